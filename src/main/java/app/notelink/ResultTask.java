/*
 * Delivers the outcome of a link request. On success the URL is logged and then copied to the
 * clipboard when oneTime is set, or sent to WhatsApp when it is not. On failure a toast is shown.
 */
package app.notelink;

import android.util.Log;
import android.widget.Toast;

public final class ResultTask implements Runnable {

    public final ShareLinkFragment.GenerateLinkTask request;

    @Override
    public void run() {
        if (!this.request.failed) {
            final ShareBase controller = new ShareLinkFragment(this.request.fragment);

            Log.e("Response: ", this.request.getUrl());
            // Copy Generated Link.
            if (this.request.oneTime) {
                controller.copyText(this.request.getUrl());
            }

            // Share Generated Link.
            else if (!this.request.oneTime) {
                controller.shareText(this.request.getUrl());
            }
        }
        else {
            Toast.makeText(this.request.fragment.f(), "Cannot Generate Link!", Toast.LENGTH_SHORT).show();
        }
    }

    public ResultTask(ShareLinkFragment.GenerateLinkTask request) {
        super();
        this.request = request;
    }
}
