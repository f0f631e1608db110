package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the ad events, all empty.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
