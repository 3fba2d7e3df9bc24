// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (the SDK is not served here); only the members the app calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
