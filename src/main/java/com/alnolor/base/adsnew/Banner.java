/*
 * Provides a FrameLayout that hosts a banner ad, configured from XML attributes. The constructor
 * reads the attributes, then initView leaves the view empty for premium users; otherwise
 * IronSourceAds.showBanner is tried first unless skipAdCheck is set. When that call returns false,
 * or when skipAdCheck is set, an AdMob AdView is created, sized, wired to log paid events and
 * added. When collapsible banners are enabled with a nonzero refresh interval, each successful
 * load schedules reloadRunnable for another load. The host is expected to call pauseAd, resumeAd
 * and destroyAd from its own lifecycle so the reload timer and the AdView follow it.
 */
package com.alnolor.base.adsnew;

import app.network.AppContext;

import ads.AdManager;
import ads.IronSourceAds;

import app.util.FontPrefs;
import app.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.UUID;

public class Banner extends FrameLayout {
    /**
     * Null for premium users, when IronSource showed the banner, and after destroyAd; loadAd does
     * nothing while it is null.
     */
    private AdView adView;
    private boolean thumbnail = false;
    private boolean collapsible = true;
    private boolean loadOnInit = true;
    private boolean skipAdCheck = false;

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because initView branches on thumbnail,
        // skipAdCheck, collapsible and loadOnInit.
        setAttributes(attrs);
        initView();
    }

    private void initView() {
        Log.v(AdManager.TAG, "initView admob " + (thumbnail ? "thumbnail" : "banner") + "   " + false + " " + (FontPrefs.getInstance().isPremium()) + " " + loadOnInit + " " + collapsible);
        if (FontPrefs.getInstance().isPremium()) {
            removeAllViews();
            return;
        }
        // show admob
        if (skipAdCheck || !IronSourceAds.showBanner(this, thumbnail)) {
            adView = new AdView(getContext());
            if (thumbnail) {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else {
                adView.setAdSize(getAdSize());
            }
            adView.setAdUnitId(AdManager.getAdUnitId());
            adView.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    // Uses the same condition as loadAd, so the paid event label matches the kind
                    // of request that was made.
                    if (collapsible && AdManager.isCollapsibleEnabled()) {
                        AppContext.getInstance().logPaidEvent(adValue, adView.getResponseInfo(), "Banner Collapsible Ads");
                    } else {
                        AppContext.getInstance().logPaidEvent(adValue, adView.getResponseInfo(), "Banner Ads");
                    }
                }
            });
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AppContext.getInstance().logEvent("lih2zs");
                    Log.d(AdManager.TAG, "banner admob loaded " + getContext());
                    // A refresh of 30 seconds posts a reload after 30000 ms; pending callbacks are
                    // removed first so at most one reload is queued.
                    if (collapsible && AdManager.isCollapsibleEnabled() && AdManager.getCollapsibleRefreshSeconds()!=0) {
                        removeCallbacks(reloadRunnable);
                        postDelayed(reloadRunnable, AdManager.getCollapsibleRefreshSeconds() * 1000);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e(AdManager.TAG, "banner admob onAdFailedToLoad " + loadAdError.getMessage() + " " + loadAdError.getCode());
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
            // Clears any earlier children so that only the new AdView remains.
            removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), adView.getAdSize().getHeight()));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            addView(adView, layoutParams);
            if (loadOnInit) {
                loadAd();
            }
        }
    }

    /**
     * Anchored adaptive banners need a width in dp: a view 1080 px wide at density 2.75 yields
     * (int)(1080 / 2.75) = 392 dp.
     */
    private AdSize getAdSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = getWidth();// this view may not have been measured yet
        // getWidth returns 0 before layout, which is the usual case when this runs from the
        // constructor, so the full screen width is used instead.
        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    private void setAttributes(AttributeSet attrs) {
        //get the attributes specified in attrs.xml using the name we included
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.ralrefen.openlauncher.R.styleable.Banner);
            //get the boolean
            if (a.hasValue(com.ralrefen.openlauncher.R.styleable.Banner_thumbnail)) {
                thumbnail = a.getBoolean(com.ralrefen.openlauncher.R.styleable.Banner_thumbnail, false);
            }
            if (a.hasValue(com.ralrefen.openlauncher.R.styleable.Banner_collapsible)) {
                collapsible = a.getBoolean(com.ralrefen.openlauncher.R.styleable.Banner_collapsible, true);
            }
            if (a.hasValue(com.ralrefen.openlauncher.R.styleable.Banner_loadOnInit)) {
                loadOnInit = a.getBoolean(com.ralrefen.openlauncher.R.styleable.Banner_loadOnInit, true);
            }
            if (a.hasValue(com.ralrefen.openlauncher.R.styleable.Banner_skipAdCheck)) {
                skipAdCheck = a.getBoolean(com.ralrefen.openlauncher.R.styleable.Banner_skipAdCheck, false);
            }
            // The TypedArray must be recycled after use.
            a.recycle();
        }
    }

    /**
     * Releases the AdMob view, destroys the IronSource banner unless skipAdCheck bypassed it,
     * cancels any pending reload and empties the layout; afterwards loadAd does nothing.
     */
    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (!skipAdCheck) {
            IronSourceAds.destroyBanner();
        }
        removeCallbacks(reloadRunnable);
        removeAllViews();
    }

    /**
     * Posted on this view's message queue by onAdLoaded and resumeAd, and cleared by pauseAd and
     * destroyAd.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    public void loadAd() {
        if (adView == null) return;
        Log.d(AdManager.TAG, "loadBanner " + collapsible + "  " + AdManager.isCollapsibleEnabled());
        AppContext.getInstance().logEvent("lhxkmt");
        // A collapsible request carries the AdMob extras bundle; a fresh random request id is
        // generated for each load.
        if (collapsible && AdManager.isCollapsibleEnabled()) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            extras.putString("collapsible_request_id", UUID.randomUUID().toString());
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            adView.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    public void pauseAd() {
        Log.d(AdManager.TAG, "banner pause ----");
        if (adView != null) {
            adView.pause();
        }
        // Cancelling the reload keeps a paused banner from requesting a new ad.
        removeCallbacks(reloadRunnable);
    }

    public void resumeAd() {
        Log.d(AdManager.TAG, "banner resume ----");
        if (adView != null) {
            adView.resume();
        }
        // Resuming restarts a full refresh interval instead of continuing the time left when the
        // banner was paused.
        if (collapsible && AdManager.isCollapsibleEnabled() && AdManager.getCollapsibleRefreshSeconds() != 0) {
            removeCallbacks(reloadRunnable);
            postDelayed(reloadRunnable, AdManager.getCollapsibleRefreshSeconds() * 1000);
        }
    }

}
