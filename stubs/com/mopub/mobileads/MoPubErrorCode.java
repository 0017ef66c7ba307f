package com.mopub.mobileads;

/** Stand-in for the ad SDK's error codes: the stand-in never has an ad to serve. */
public enum MoPubErrorCode {
    /**
     * The SDK's enum has many more codes than NO_FILL.
     */
    NO_FILL
}
