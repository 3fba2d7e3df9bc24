// Stand-in for Google UMP's com.google.android.ump.ConsentRequestParameters (the SDK is not served here); only the members the app calls.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
