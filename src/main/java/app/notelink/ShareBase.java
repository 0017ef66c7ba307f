/*
 * Shared base for screens that copy text, send it to WhatsApp, cross-fade two views and show
 * full-screen ads. Subclasses must set fragment before any helper runs, because every helper reads
 * the host activity from it. keyData and keyDatabase are needed only by callers of the key
 * getters. loadInterstitial registers this object as the ad listener, so each ad is shown as soon
 * as it loads.
 */
package app.notelink;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.storage.KeyData;
import app.storage.KeyDatabase;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import e.i.b.Intrinsics;

public abstract class ShareBase implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Second half of a cross-fade: once the outgoing view is fully transparent, it is removed from
     * layout and the incoming view fades from alpha 0 to 1 over 500 ms.
     */
    private class FadeOutListener extends AnimatorListenerAdapter {

        private final View fadeOutView;
        private final View fadeInView;

        @Override
        public void onAnimationEnd(final Animator animation) {
            // A null animation throws instead of being ignored.
            if (animation != null) {
                this.fadeOutView.setVisibility(View.GONE);
                final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.fadeInView, "alpha", 0.0F, 1.0F);
                Intrinsics.b(fadeIn,"fadeIn");
                fadeIn.setDuration(500L);
                fadeIn.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animation) {
                        // The incoming view becomes visible only when its fade starts, with alpha
                        // reset to 0 to match the animation's first value.
                        FadeOutListener.this.fadeInView.setVisibility(View.VISIBLE);
                        FadeOutListener.this.fadeInView.setAlpha(0.0F);
                    }
                });
                fadeIn.start();
            }
            else {
                Intrinsics.e("animation");
                throw null;
            }
        }

        public FadeOutListener(final View fadeOutView, final View fadeInView) {
            super();
            this.fadeOutView = fadeOutView;
            this.fadeInView = fadeInView;
        }
    }

    /**
     * Replaced on every loadInterstitial call, and the previous one is destroyed first.
     */
    public MoPubInterstitial interstitial;
    public KeyDatabase keyDatabase;
    public KeyData keyData;
    public Fragment fragment;

    /**
     * Puts the text on the clipboard under the label "copy" and then shows a toast. With no
     * activity the clipboard step is skipped.
     */
    public final void copyText(final String textToCopy) {
        if (textToCopy != null) {
            Activity activity = this.fragment.f();
            final ClipboardManager myClipboard = (ClipboardManager)(activity != null ? activity.getSystemService(Context.CLIPBOARD_SERVICE) : null);
            final ClipData myClip = ClipData.newPlainText("copy",textToCopy);
            if (myClipboard != null) {
                myClipboard.setPrimaryClip(myClip);
            }

            Toast.makeText(this.fragment.f(),"Text Copied",Toast.LENGTH_SHORT).show();
        }
        else {
            Intrinsics.e("textToCopy");
            throw null;
        }
    }

    /**
     * The send intent is pinned to the WhatsApp package, so only that app can receive it. When no
     * matching app handles it, the ActivityNotFoundException becomes a toast. With no activity,
     * nothing is started.
     */
    public final void shareText(final String textToShare) {
        if (textToShare != null) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");

            try {
                intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                final Activity activity = this.fragment.f();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(this.fragment.f(),"WhatsApp not Installed",Toast.LENGTH_SHORT).show();
            }
        } else {
            Intrinsics.e("textToShare");
            throw null;
        }
    }

    public final void setFragment(final Fragment fragment) {
        if (fragment != null) {
            this.fragment = fragment;
        }
        else {
            Intrinsics.e("<set-?>");
            throw null;
        }
    }

    /**
     * Fades fadeOut from 1 to 0 over 500 ms, and then FadeOutListener hides it and fades fadeIn
     * in, so the whole swap takes about 1000 ms.
     */
    public final void crossFade(final View fadeIn, final View fadeOut) {
        final ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(fadeOut, "alpha", 1.0F, 0.0F);
        Intrinsics.b(fadeOutAnimation,"fadeOut");
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.addListener(new FadeOutListener(fadeOut, fadeIn));
        fadeOutAnimation.start();
    }

    /**
     * Both getters throw rather than return null, so callers can use the result directly.
     */
    public final KeyDatabase getKeyDatabase() {
        if (this.keyDatabase == null) {
            Intrinsics.f("keyDatabase");
            throw null;
        }
        return this.keyDatabase;
    }

    public final KeyData getKeyData() {
        if (this.keyData == null) {
            Intrinsics.f("keyData");
            throw null;
        }
        return this.keyData;
    }

    /**
     * Destroys any previous ad, creates a new one for the host activity, registers this object as
     * the listener and starts loading. A fragment with no activity makes it throw.
     */
    public final void loadInterstitial() {
        final d.k.a.d_2 activity = this.fragment.f();
        if (activity != null) {
            if (this.interstitial != null) {
                this.interstitial.destroy();
            }
            this.interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_AD_UNIT_ID");
            if (this.interstitial != null) {
                this.interstitial.setInterstitialAdListener(this);
                if (this.interstitial != null) {
                    this.interstitial.load();
                }
                else {
                    Intrinsics.f("interstitial");
                    throw null;
                }
            }
            else {
                Intrinsics.f("interstitial");
                throw null;
            }
        }
        else {
            Intrinsics.d();
            throw null;
        }
    }

    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
        // Each loaded ad is shown at once, and the other callbacks ignore failure, show, click and
        // dismiss events.
        interstitial.show();
    }

    @Override
    public void onInterstitialFailed(final MoPubInterstitial interstitial, final MoPubErrorCode errorCode) { }

    @Override
    public void onInterstitialShown(final MoPubInterstitial interstitial) { }

    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) { }

    @Override
    public void onInterstitialDismissed(final MoPubInterstitial interstitial) { }
}
