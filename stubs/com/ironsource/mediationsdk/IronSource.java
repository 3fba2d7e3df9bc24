// Stand-in for IronSource's com.ironsource.mediationsdk.IronSource (the SDK is not served here): it initialises, but no ad
// network answers, so interstitials never become ready, showing one fails, and banners report "no fill".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public abstract class IronSource {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile LevelPlayInterstitialListener interstitialListener;
    private static volatile boolean initialized;

    public static void init(Context context, String appKey, InitializationListener listener) {
        mainHandler.post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        mainHandler.post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW,
                        initialized ? "No ads to show" : "init() had failed or was not called"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        mainHandler.post(() -> {
            LevelPlayInterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"), null);
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        mainHandler.post(() -> {
            LevelPlayBannerListener listener = banner.getLevelPlayBannerListener();
            if (!banner.isDestroyed() && listener != null) {
                listener.onAdLoadFailed(new IronSourceError(IronSourceError.ERROR_BN_LOAD_NO_FILL, "Banner no fill"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroy();
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
