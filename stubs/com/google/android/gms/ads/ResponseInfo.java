// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo (the SDK is not served here); no ad is ever loaded, so none is made.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
