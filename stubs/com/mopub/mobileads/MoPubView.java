package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad SDK's banner view: it takes the calls and never serves an ad. */
public class MoPubView extends View {

    public enum MoPubAdSize {
        HEIGHT_50
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing, where the SDK requests and shows a banner.
     */
    public void loadAd(MoPubAdSize adSize) {
    }

    public void destroy() {
    }
}
