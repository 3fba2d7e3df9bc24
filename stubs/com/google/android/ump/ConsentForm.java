// Stand-in for Google UMP's com.google.android.ump.ConsentForm (the SDK is not served here); only the members the app calls.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
