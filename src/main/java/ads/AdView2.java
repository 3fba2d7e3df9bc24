package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.util.Logger;

// The banner shown in the ad rows of lists (AdManager.getAdView): a medium rectangle, centred.
public class AdView2 extends FrameLayout {
    private final AdView adView;
    private boolean loading;
    private boolean loaded;

    public AdView2(Context context) {
        super(context);
        adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(AdManager.getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                loaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loading = false;
                loaded = false;
                Logger.debug(AdManager.TAG + " list banner not loaded " + adError.getCode() + " " + adError.getMessage());
            }
        });
        addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        if (loading || loaded) {
            return;
        }
        loading = true;
        adView.loadAd(new AdRequest.Builder().build());
    }
}
