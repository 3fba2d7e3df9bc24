package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;

import java.io.Serializable;

import app.network.AppContext;
import app.util.FontPrefs;
import app.util.Logger;

// Entry point of the ad code for the screens: sets the ad SDKs up after consent, gates actions behind an
// interstitial (the action always continues in AdCallback.onComplete), and gives the in-list ad view.
// Nothing is shown to a premium user.
public class AdManager {
    public static final String TAG = "AdManager";

    // AdMob ad units (replace with the app's own).
    private static final String BANNER_AD_UNIT_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    private static final String NATIVE_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";

    // Collapsible banners are a remote switch; no remote config is read in this build, so they stay off.
    private static final boolean COLLAPSIBLE_ENABLED = false;
    private static final int COLLAPSIBLE_REFRESH_SECONDS = 0;

    private static Context appContext;
    private static AdView2 listAdView;

    public interface AdCallback {
        void onComplete();
    }

    // A list row that is either content or an ad placeholder (isAds).
    public static class BaseItem implements Serializable {
        public boolean isAds;

        public BaseItem(boolean isAds) {
            this.isAds = isAds;
        }
    }

    private static void remember(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    // After consent: starts the ad SDKs (IronSource loads its interstitial once initialised).
    public static void setUp(Activity activity) {
        remember(activity);
        if (!isAdsEnabled()) {
            Logger.debug(TAG + " setUp skipped: premium");
            return;
        }
        IronSourceAds.setUp(appContext);
    }

    public static String getAdUnitId() {
        return BANNER_AD_UNIT_ID;
    }

    public static String getNativeAdUnitId() {
        return NATIVE_AD_UNIT_ID;
    }

    public static boolean isCollapsibleEnabled() {
        return COLLAPSIBLE_ENABLED;
    }

    public static int getCollapsibleRefreshSeconds() {
        return COLLAPSIBLE_REFRESH_SECONDS;
    }

    public static boolean isAdsEnabled() {
        return !FontPrefs.getInstance().isPremium();
    }

    public static boolean isNativeAdEnabled() {
        return isAdsEnabled();
    }

    // Starts loading an interstitial unless one is ready.
    public static void preload(Activity activity) {
        remember(activity);
        if (!isAdsEnabled() || IronSource.isInterstitialReady()) {
            return;
        }
        IronSource.loadInterstitial();
    }

    public static boolean isReady() {
        return appContext != null && isAdsEnabled() && IronSourceAds.isPopupReady(appContext);
    }

    // Shows an interstitial if one is ready, then continues with callback.onComplete(); without an ad it continues at once.
    public static void showAd(final Activity activity, final AdCallback callback) {
        remember(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdsEnabled() || !IronSourceAds.isPopupReady(activity)) {
                    callback.onComplete();
                    return;
                }
                setAdsVisible(activity, true);
                IronSourceAds.showPopup(activity, new AdCallback() {
                    @Override
                    public void onComplete() {
                        setAdsVisible(activity, false);
                        callback.onComplete();
                    }
                });
            }
        });
    }

    // Overlay controls hide while an interstitial is on screen.
    private static void setAdsVisible(Activity activity, boolean visible) {
        if (activity.getApplication() instanceof AppContext) {
            ((AppContext) activity.getApplication()).setAdsVisible(visible);
        }
    }

    // A screen that gates on interstitials came back: have one loading.
    public static void onResume(Activity activity) {
        preload(activity);
    }

    // The ad for an ad row of a list, detached and ready to add, or null while none is loaded.
    public static AdView2 getAdView() {
        if (appContext == null || !isAdsEnabled()) {
            return null;
        }
        if (listAdView == null) {
            listAdView = new AdView2(appContext);
        }
        if (!listAdView.isLoaded()) {
            listAdView.loadAd();
            return null;
        }
        if (listAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listAdView.getParent()).removeView(listAdView);
        }
        return listAdView;
    }
}
