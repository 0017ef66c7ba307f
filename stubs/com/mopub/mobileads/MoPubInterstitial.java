package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's full-screen ad: no ad is ever served, so every load tells the
 * listener that it failed.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            // Called before load() returns, on the caller's thread, while the SDK calls back
            // later, after its ad request.
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
