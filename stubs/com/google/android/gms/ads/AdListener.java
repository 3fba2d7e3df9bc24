// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served here); only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }
}
