// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (the SDK is not served here); the app uses it only as a class literal.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
