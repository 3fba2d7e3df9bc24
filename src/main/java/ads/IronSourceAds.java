/*
 * Controls IronSource banner and interstitial ads behind a server-supplied status and percentage.
 * setUp runs on a background thread: it caches the advertising ID and a country looked up from an
 * IP-info host in default SharedPreferences, then fetches a status and a percentage from an
 * ad-status host and stores them. Unless the status is 0, it initializes the SDK. When
 * initialization completes, isInitialized is set and an interstitial listener reloads an
 * interstitial after each close or failed show, reporting to popupCallback. showBanner and
 * isPopupReady use one gate: status 2 passes outright, and any other status passes on a random
 * roll within the stored percentage.
 */
package ads;

import app.util.FontPrefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.alnolor.base.adsnew.Banner;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.Random;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.util.ViewUtils;

public abstract class IronSourceAds {
    /**
     * showPopup sets this, and the interstitial listener calls it when an ad closes or fails to
     * show. It only ever holds the most recent caller's callback.
     */
    public static AdManager.AdCallback popupCallback;

    /**
     * The one banner view currently in use. showBanner destroys the previous one before it creates
     * the next.
     */
    private static IronSourceBannerLayout bannerLayout;

    /**
     * The body is empty, so none of the log calls in this class produce output.
     */
    public static void log(String s) {
    }

    private static SharedPreferences prefs;

    /**
     * Caches the preferences obtained from the first context passed in. Contexts passed later are
     * not used to look them up again.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    /**
     * Set only in the SDK's initialization-complete callback. Until then, banners are refused, and
     * a repeated setUp runs the whole sequence again, including the status request.
     */
    private static boolean isInitialized;

    /*
    0 tạm dừng
    1 check random
    2 ko check random
     */
    private static int readAdsStatus(Context context) {
        // The default of 1 applies until a status response has been stored.
        return getPrefs(context).getInt("pref_key_status_ads", 1);
    }

    private static void saveAdsStatus(Context context, int status) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("pref_key_status_ads", status);
        editor.apply();
    }

    private static String readAdsIdPref(Context context) {
        return getPrefs(context).getString("pref_key_ads_id", "");
    }

    private static void saveAdsId(Context context, String id) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pref_key_ads_id", id);
        editor.apply();
    }

    private static String readCountryInfo(Context context) {
        return getPrefs(context).getString("pref_key_country_ip_info", "");
    }

    private static void saveCountryInfo(Context context, String info) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pref_key_country_ip_info", info);
        editor.apply();
    }

    private static int readRandomValue(Context context) {
        // The default of 20 applies before any server value is stored. With it, a roll of 0 to 99
        // passes when it is at most 20, which is 21 of 100 outcomes.
        return getPrefs(context).getInt("pref_key_random_value_ads", 20);
    }

    private static void saveRandomValue(Context context, int rd) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt("pref_key_random_value_ads", rd);
        editor.apply();
    }

    public static void setUp(final Context context) {
        // Returns only once initialization has completed, so calls made while a setUp thread is
        // still running start another thread.
        if (isInitialized) {
            log("sdk đã init. bỏ qua");
            return;
        }
        log("setUp ISExt");
        // The advertising-ID lookup and the HTTP calls block, so they run on a new thread. Each
        // step has its own try block, so a failure in one still lets the next step run with
        // whatever is cached.
        new Thread() {
            public void run() {
                try {
                    // The advertising ID is fetched only while none is stored. An empty result is
                    // not saved, so a later setUp tries again.
                    if (!TextUtils.isEmpty(readAdsId(context))) {
                        log("adsID " + readAdsId(context));
                    } else {
                        String adsIDNew = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        log("adsIDNew " + adsIDNew);
                        if (!TextUtils.isEmpty(adsIDNew)) {
                            saveAdsId(context, adsIDNew);
                        }
                    }
                } catch (Exception e) {
                    log("adsID: " + e.getMessage());
                }
                try {
                    if (!TextUtils.isEmpty(readCountry(context))) {
                        log("country " + readCountry(context));
                    } else {
                        // The country field of the IP-info JSON is lowercased and cached. Any
                        // failure leaves it empty, and the status URL then carries an empty
                        // country.
                        Request.Builder builder = new Request.Builder().url(app.network.AppContext.getInstance().getConfig().getIpInfoHost() + "/json");
                        String responseJson = new OkHttpClient.Builder().build().newCall(builder.build()).execute().body().string();
                        JSONObject obj = new JSONObject(responseJson);
                        String countryName = obj.getString("country").toLowerCase();
                        log("country get ----- " + countryName);
                        saveCountryInfo(context, countryName);
                    }
                } catch (Exception e) {
                    log("country: " + e.getMessage());
                }
                try {
                    // Stays "0" when the package lookup fails, so the status request still goes
                    // out.
                    String versionCode = 0 + "";
                    try {
                        versionCode = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) + "";
                    } catch (PackageManager.NameNotFoundException ignored) {

                    }
                    // Builds the request from the stored values. For example, with version code 42
                    // and nothing cached, the query ends in "&adsID=&country=&version=42".
                    String url = app.network.AppContext.getInstance().getConfig().getAdStatusHost() + "/status_v2.php"
                            + "?packageName=" + context.getPackageName()
                            + "&adsID=" + readAdsId(context)
                            + "&country=" + readCountry(context)
                            + "&version=" + versionCode;
                    log("url " + url);
                    Request.Builder builder = new Request.Builder().url(url);
                    String responseJson = new OkHttpClient.Builder().build().newCall(builder.build()).execute().body().string();
                    JSONObject obj = new JSONObject(responseJson);
                    // Needs integer fields s and r. If the request fails or either field is
                    // missing, the code throws before any save, so the previously stored values
                    // stay.
                    int statusAds = obj.getInt("s");
                    int randomAds = obj.getInt("r");

                    log("status ads get ----- " + statusAds + " " + randomAds);
                    saveAdsStatus(context, statusAds);
                    saveRandomValue(context, randomAds);
                } catch (Exception e) {
                    log("statusAds get " + e.getMessage());
                }

                // Status 0, whether fresh or left over from an earlier run, stops here. The SDK is
                // then not initialized and isInitialized stays false.
                if (readAdsStatus(context) == 0) {
                    log("statusAds = 0. bỏ qua");
                    return;
                }
                log("init sdk is");
                IronSource.init(context, "YOUR_IRONSOURCE_APP_KEY", new InitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        isInitialized = true;
                        log("is onInitializationComplete");
                        // The listener is registered only after initialization, followed by the
                        // first load. Every close or failed show triggers another load, so a fresh
                        // interstitial can be ready for the next isPopupReady.
                        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                            @Override
                            public void onAdReady(AdInfo adInfo) {
                                log("IS onAdReady");
                            }

                            @Override
                            public void onAdLoadFailed(IronSourceError ironSourceError) {
                                log("IS onAdLoadFailed");
                            }

                            @Override
                            public void onAdOpened(AdInfo adInfo) {
                                log("IS onAdOpened");
                            }

                            @Override
                            public void onAdShowSucceeded(AdInfo adInfo) {
                                log("IS onAdShowSucceeded");
                            }

                            @Override
                            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                                // The popup callback is still completed on a failed show, so the
                                // caller continues the same way as after a close.
                                log("IS onAdShowFailed");
                                if (popupCallback != null) {
                                    popupCallback.onComplete();
                                }
                                IronSource.loadInterstitial();
                            }

                            @Override
                            public void onAdClicked(AdInfo adInfo) {

                            }

                            @Override
                            public void onAdClosed(AdInfo adInfo) {
                                log("IS onAdClosed");
                                // Stores the close time in FontPrefs under time_showed_inter_ads
                                // before the caller is notified.
                                FontPrefs.getInstance().putLong("time_showed_inter_ads", System.currentTimeMillis());
                                if (popupCallback != null) {
                                    popupCallback.onComplete();
                                }
                                IronSource.loadInterstitial();
                            }
                        });
                        IronSource.loadInterstitial();
                    }
                });
            }
        }.start();
    }

    static String readAdsId(Context context) {
        return readAdsIdPref(context);
    }

    static String readCountry(Context context) {
        return readCountryInfo(context);
    }

    /**
     * Returns false without touching the container when the gate fails or the container's context
     * is not an Activity. Otherwise it replaces the banner and starts loading, and returns true
     * before any ad has loaded.
     */
    public static boolean showBanner(final Banner banner, boolean isLarge) {
        if (!shouldShowBanner(banner.getContext())) {
            return false;
        }
        if (!(banner.getContext() instanceof Activity)) {
            return false;
        }
        log("initIS banner " + bannerLayout + " " + banner.getContext());
        Activity context = (Activity) banner.getContext();
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
            bannerLayout = null;
        }
        // isLarge selects RECTANGLE with a 250dp-high slot. Otherwise the size is BANNER with a
        // 50dp-high slot, set below.
        bannerLayout = IronSource.createBanner(context, isLarge ? ISBannerSize.RECTANGLE : ISBannerSize.BANNER);
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                log("IS Banner onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                log("IS Banner onAdLoadFailed " + ironSourceError.getErrorCode() + " " + ironSourceError.getErrorMessage());
                // A failed load removes the banner view from the container.
                banner.removeAllViews();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {

            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {

            }
        });
        // The container is cleared so the new banner layout is its only child.
        banner.removeAllViews();

        int sizeH = ViewUtils.dpToPx(context, (isLarge ? 250 : 50));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, sizeH);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        banner.addView(bannerLayout, layoutParams);
        IronSource.loadBanner(bannerLayout);
        return true;
    }

    private static boolean shouldShowBanner(Context context) {
        log("checkBanner " + isInitialized + "  " + readAdsStatus(context));
        // Example: with status 1 and a stored value of 20, nextInt(100) gives 0 to 99 and passes
        // for 0 to 20. Every call rolls again, so repeated calls can differ. Status 2 skips the
        // roll.
        if (isInitialized && (readAdsStatus(context) == 2 || new Random().nextInt(100) <= readRandomValue(context))) {
            log("checkBanner true");
            return true;
        } else {
            log("checkBanner false");
            return false;
        }
    }

    /**
     * Does nothing when no banner exists. Clearing the field means the next showBanner has no old
     * layout to destroy.
     */
    public static void destroyBanner() {
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
            bannerLayout = null;
        }
    }

    public static boolean isPopupReady(Context context) {
        log("isReadyPopup " + IronSource.isInterstitialReady() + "  " + readAdsStatus(context));
        // Uses the same status and roll gate as banners, but requires a loaded interstitial in
        // place of isInitialized.
        if (IronSource.isInterstitialReady() && (readAdsStatus(context) == 2 || new Random().nextInt(100) <= readRandomValue(context))) {
            log("--- isReadyPopup true");
            return true;
        } else {
            log("--- isReadyPopup false");
            return false;
        }
    }

    /**
     * Replaces popupCallback before showing, so any earlier caller's callback is no longer called.
     * Readiness is not checked here.
     */
    public static void showPopup(Activity activity, AdManager.AdCallback adCallback) {
        log("IS showPopup -----");
        popupCallback = adCallback;
        IronSource.showInterstitial();
    }
}
