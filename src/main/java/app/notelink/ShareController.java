/*
 * Share helper bound to a HelpFragment that starts loading an interstitial as soon as it is built.
 */
package app.notelink;

import app.ralvanor.HelpFragment;

public final class ShareController extends ShareBase {
    public ShareController(HelpFragment fragment) {
        super();
        this.fragment = fragment;
        this.loadInterstitial();
    }
}
