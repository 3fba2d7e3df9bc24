/*
 * Holds typed references to the views of the pager layout and offers two ways to get them: inflate
 * builds the layout from R.layout.pager and hands its root to bind, while bind alone wraps a view
 * tree that was inflated elsewhere. bind looks up seven required children by id, one after
 * another, and either returns a binding whose public final fields point at them or throws, naming
 * the first id it could not find. getRoot returns the LinearLayout the binding was built on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.google.android.ads.nativetemplates.TemplateView;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class PagerBinding {
    private final LinearLayout rootLayout;

    public final TemplateView adTemplate;

    public final FrameLayout frame;

    public final PagerIndicatorNormal pagerIndicator;

    public final TextViewExt text1;

    public final TextViewExt text2;

    public final TextViewExt text3;

    public final ViewPager viewPager;

    private PagerBinding(@NonNull final LinearLayout rootLayout,
            @NonNull final FrameLayout frame, @NonNull final TemplateView adTemplate,
            @NonNull final PagerIndicatorNormal pagerIndicator,
            @NonNull final TextViewExt text1, @NonNull final TextViewExt text2,
            @NonNull final TextViewExt text3, @NonNull final ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.adTemplate = adTemplate;
        this.pagerIndicator = pagerIndicator;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PagerBinding bind(@NonNull final View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and the nested ifs
        // fall through without returning, it holds the id of the view that was missing.
        int id;
        id = R.id.frame;
        // findChildViewById searches the descendants of rootView, not rootView itself; a view with
        // this id but of another class fails the cast with ClassCastException and never reaches
        // the null check.
        final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame);
        if (frame != null) {
            id = R.id.ad_template;
            final TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(rootView, R.id.ad_template);
            if (adTemplate != null) {
                id = R.id.pager_indicator;
                final PagerIndicatorNormal pagerIndicator = (PagerIndicatorNormal) ViewBindings.findChildViewById(rootView, R.id.pager_indicator);
                if (pagerIndicator != null) {
                    id = R.id.text_1;
                    final TextViewExt text1 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_1);
                    if (text1 != null) {
                        id = R.id.text_2;
                        final TextViewExt text2 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_2);
                        if (text2 != null) {
                            id = R.id.text_3;
                            final TextViewExt text3 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_3);
                            if (text3 != null) {
                                id = R.id.view_pager;
                                final ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                                if (viewPager != null) {
                                    // The root is cast without a check, so bind accepts only a
                                    // tree whose root is a LinearLayout.
                                    return new PagerBinding((LinearLayout) rootView, frame, adTemplate, pagerIndicator, text1, text2, text3, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. With several views absent, only the first in
        // lookup order is reported: if text_2 and view_pager are both gone, the message names
        // text_2.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params for
        // that parent without adding the view yet.
        final View root = inflater.inflate(R.layout.pager, parent, false);
        if (attachToParent) {
            // parent must be non-null here. The view is attached before bind runs, so it stays in
            // parent even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
