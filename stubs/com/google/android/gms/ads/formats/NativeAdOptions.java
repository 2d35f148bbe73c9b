package com.google.android.gms.ads.formats;

/**
 * Stand-in for the AdMob SDK (an ad service, not rebuilt here): native ad options.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
