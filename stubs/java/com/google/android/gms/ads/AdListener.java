// Stand-in for Google Mobile Ads' AdListener: ad events with no-op defaults for the app to
// override. The stand-in ads load nothing, so none of them is called.
package com.google.android.gms.ads;

public class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
