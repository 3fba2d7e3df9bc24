// Stand-in for IronSource's com.ironsource.mediationsdk.sdk.InitializationListener (the SDK is not served here).
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
