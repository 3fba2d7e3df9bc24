// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdValue (the SDK is not served here); no ad earns anything, so none is made.
package com.google.android.gms.ads;

public final class AdValue {

    private AdValue() {
    }
}
