/*
 * Loads Google Mobile Ads native ads into TemplateViews and keeps one loaded ad per named slot, so
 * later requests for that slot reuse it without a network call. Three static TemplateViews (top,
 * main, bottom) are created on first use with fixed ids and the default template type, and the
 * apply methods set their layout. loadNativeAdInto checks the premium flag, then the slot cache,
 * then the slot's loading flag, and only then starts an AdLoader. The AdLoader's callbacks fill
 * the cache, show the ad, notify the caller and clear the flag. Slot "-1" skips both the cache and
 * the loading guard.
 */
package ads;

import app.util.FontPrefs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.network.AppContext;
import app.network.ViewIds;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;

import com.google.android.ads.nativetemplates.TemplateTypes;

import app.util.ViewUtils;

public abstract class NativeAds {
    /**
     * Each view is created once and then reused, keeping the Context it was first built with.
     */
    public static TemplateView topTemplate = null;
    public static TemplateView mainTemplate = null;
    public static TemplateView bottomTemplate = null;


    public static TemplateView getTopTemplate(Context context) {
        if (topTemplate == null) {
            topTemplate = new TemplateView(context);
            topTemplate.setId(com.ralrefen.openlauncher.R.id.native_top);
            topTemplate.setVisible_start(true);
            topTemplate.setTemplateType(TemplateTypes.defaultType);
        }
        return topTemplate;
    }


    public static TemplateView getMainTemplate(Context context) {
        if (mainTemplate == null) {
            mainTemplate = new TemplateView(context);
            mainTemplate.setId(com.ralrefen.openlauncher.R.id.native_main);
            mainTemplate.setVisible_start(true);
            mainTemplate.setTemplateType(TemplateTypes.defaultType);
            // Only the main view gets layout params at creation: full width, wrapped height and a
            // 12dp bottom margin. Top and bottom get theirs through the apply methods.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = ViewUtils.dpToPx(context, 12);
            mainTemplate.setLayoutParams(layoutParams);
        }
        return mainTemplate;
    }

    public static TemplateView getBottomTemplate(Context context) {
        if (bottomTemplate == null) {
            bottomTemplate = new TemplateView(context);
            bottomTemplate.setId(com.ralrefen.openlauncher.R.id.native_bottom);
            bottomTemplate.setVisible_start(true);
            bottomTemplate.setTemplateType(TemplateTypes.defaultType);
        }
        return bottomTemplate;
    }

    public static void applyTopParams(Context context, LinearLayout.LayoutParams params) {
        // Creates the view first if needed, so the params are never set on a null field.
        if (topTemplate == null) getTopTemplate(context);
        topTemplate.setLayoutParams(params);
    }

    public static void applyBottomParams(Context context, LinearLayout.LayoutParams params) {
        if (bottomTemplate == null) getBottomTemplate(context);
        bottomTemplate.setLayoutParams(params);
    }

    private static void showNativeAd(NativeAd nativeAd, TemplateView nativeAdView) {
        Log.d(AdManager.TAG, "showNativeView " + nativeAd + " " + nativeAdView);
        // A null ad or view is ignored. Otherwise the view is made visible, which undoes a GONE
        // left by an earlier failure.
        if (nativeAdView != null && nativeAd != null) {
            nativeAdView.setNativeAd(nativeAd);
            nativeAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keyed by slot name. A missing or null cache entry means no ad is held, and a missing flag
     * counts as not loading.
     */
    private static final HashMap<String, NativeAd> nativeAdCache = new HashMap<>();
    private static final HashMap<String, Boolean> loadingFlags = new HashMap<>();

    /**
     * Resets the slot to empty and not loading. Calling it on a slot that holds an ad drops that
     * ad from the cache.
     */
    public static void registerAdSlot(String slot) {
        nativeAdCache.put(slot, null);
        loadingFlags.put(slot, false);
    }

    public interface NativeAdCallback {
        void onSuccess();

        void onFailed();
    }

    public static void loadNativeAd(Context context, TemplateView nativeView, String adSlot, boolean hideIfFail) {
        loadNativeAdInto(context, nativeView, adSlot, hideIfFail, null);
    }

    public static void loadNativeAdInto(Context context, TemplateView nativeView, String adSlot, boolean hideIfFail, NativeAdCallback callback) {
        Log.v(AdManager.TAG, "singleNative" + " " + adSlot + " " + nativeAdCache.get(adSlot));
        // Premium users get no request. The view is hidden only when hideIfFail is set, and the
        // callback reports failure.
        if (FontPrefs.getInstance().isPremium()) {
            if (hideIfFail && nativeView != null) nativeView.setVisibility(View.GONE);
            if (callback != null) callback.onFailed();
            return;
        }
        // A cached ad is bound again to the given view and reported as success without a new
        // request.
        if (nativeAdCache.get(adSlot) != null) {
            if (nativeView != null) showNativeAd(nativeAdCache.get(adSlot), nativeView);
            if (callback != null) callback.onSuccess();
            return;
        }

        // The "-1" slot is never cached and skips the loading guard
        if (!adSlot.equals("-1")) {
            // While a load for this slot is pending, a second call returns without touching its
            // view or calling its callback.
            if (loadingFlags.get(adSlot) != null && loadingFlags.get(adSlot)) {
                Log.v(AdManager.TAG, "singleNative" + " " + adSlot + " đang loading rồi bỏ qua");
                return;
            }
            loadingFlags.put(adSlot, true);
        }
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build();
        AdLoader adLoader = new AdLoader.Builder(context, AdManager.getNativeAdUnitId())
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        AppContext.getInstance().logEvent("im0td7");
                        Log.d(AdManager.TAG, "Ad NativeAd was loaded " + " " + nativeAd);

                        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                AppContext.getInstance().logPaidEvent(adValue, nativeAd.getResponseInfo(), "Native Ads");
                            }
                        });

                        // Only named slots are cached. An ad for "-1" is shown once and then
                        // forgotten.
                        if (!adSlot.equals("-1")) {
                            nativeAdCache.put(adSlot, nativeAd);
                        }
                        if (nativeView != null) {
                            showNativeAd(nativeAd, nativeView);
                        }

                        if (callback != null) callback.onSuccess();

                        // The flag is cleared after the caller is notified. For "-1" this writes
                        // an entry that the guard never reads.
                        loadingFlags.put(adSlot, false);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(AdManager.TAG, "Ad NativeAd NOT load  " + adError.getMessage());
                        if (hideIfFail) {
                            if (nativeView != null) nativeView.setVisibility(View.GONE);
                        }
                        if (callback != null) callback.onFailed();
                        // Clearing the flag on failure lets the next call for this slot try again.
                        loadingFlags.put(adSlot, false);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // This event is logged as soon as the request is issued, before any load result arrives.
        AppContext.getInstance().logEvent("jp2xak");
    }
}
