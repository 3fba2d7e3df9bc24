/*
 * Binds an item layout whose root is a LinearLayout and holds two ImageViewExt images, a
 * TemplateView, a ProgressBar and two TextViewExt texts. bind resolves six child ids in a fixed
 * order and builds the binding only when all are found; otherwise it throws naming the first id
 * not found. The inflate overloads produce the root from a layout resource, optionally attach it,
 * and delegate to bind. contentRow is not a separate child: it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class NativeAdItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewExt iconView;

    @NonNull
    public final ImageViewExt mediaImage;

    /**
     * bind passes the root view here, so contentRow and getRoot() return the same LinearLayout
     * object.
     */
    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final TemplateView nativeAdView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextViewExt titleView;

    @NonNull
    public final TextViewExt bodyView;

    /**
     * In bind, the first and fourth arguments are the same LinearLayout, so rootView and
     * contentRow are one view.
     */
    private NativeAdItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageViewExt imageViewExt, @NonNull ImageViewExt imageViewExt2, @NonNull LinearLayout linearLayout2, @NonNull TemplateView templateView, @NonNull ProgressBar progressBar, @NonNull TextViewExt textViewExt, @NonNull TextViewExt textViewExt2) {
        this.rootView = linearLayout;
        this.iconView = imageViewExt;
        this.mediaImage = imageViewExt2;
        this.contentRow = linearLayout2;
        this.nativeAdView = templateView;
        this.progressBar = progressBar;
        this.titleView = textViewExt;
        this.bodyView = textViewExt2;
    }

    @NonNull
    public static NativeAdItemBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the throw at the end reports the
        // failing id.
        int i = 2131362653;
        ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362653);
        if (imageViewExt != null) {
            i = 2131362684;
            ImageViewExt imageViewExt2 = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362684);
            if (imageViewExt2 != null) {
                // The root is cast here, after the two image lookups. If the view is not a
                // LinearLayout, ClassCastException is thrown only when both images were found; if
                // either image is missing, the NullPointerException comes first.
                LinearLayout linearLayout = (LinearLayout) view;
                i = 2131363121;
                TemplateView templateView = (TemplateView) ViewBindings.findChildViewById(view, 2131363121);
                if (templateView != null) {
                    i = 2131363197;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363197);
                    if (progressBar != null) {
                        i = 2131363633;
                        TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, 2131363633);
                        if (textViewExt != null) {
                            i = 2131363714;
                            TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, 2131363714);
                            if (textViewExt2 != null) {
                                // linearLayout is passed twice, once as the root and once as
                                // contentRow.
                                return new NativeAdItemBinding(linearLayout, imageViewExt, imageViewExt2, linearLayout, templateView, progressBar, textViewExt, textViewExt2);
                            }
                        }
                    }
                }
            }
        }
        // i is the id whose lookup returned null. For example, if the ProgressBar is missing, i
        // still holds its id, because the title lookup that would reassign i never runs.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NativeAdItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a container
        // itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NativeAdItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false and attaching is done by addView, which throws if attachToParent
        // is true and viewGroup is null.
        View inflate = layoutInflater.inflate(2131558598, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
