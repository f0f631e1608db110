package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: a request carries nothing, and no ad is
 * ever served for it.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
