// Stand-in for IronSource's com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo (the SDK is not served here); no ad is ever shown, so none is made.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {

    private AdInfo() {
    }
}
