// Stand-in for the TemplateView of the app's customised Google nativetemplates module (not served here): an empty frame
// that keeps the native ad it is given; the stand-in ad SDK never delivers one, so it shows nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private TemplateTypes templateType = TemplateTypes.defaultType;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Whether the template is visible before an ad has arrived.
    public void setVisible_start(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTemplateType(TemplateTypes templateType) {
        this.templateType = templateType;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
