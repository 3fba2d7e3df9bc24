/*
 * Wraps one inflated layout whose root is a RelativeLayout and exposes three required children as
 * final fields. Callers either use inflate, which creates the view tree and hands it to bind, or
 * pass an existing tree straight to bind. bind looks the children up in a fixed order and builds
 * the instance only when all three are present; otherwise it throws, so a constructed binding
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class BannerItemBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageViewExt imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextViewExt textView;

    private BannerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt imageView,
            @NonNull View divider,
            @NonNull TextViewExt textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.divider = divider;
        this.textView = textView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // the parent without adding the view. The add happens below, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(2131558607, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362650;
            ImageViewExt imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362752;
            View lnInfo = ViewBindings.findChildViewById(rootView, id);
            if (lnInfo == null) {
                break missingId;
            }

            id = 2131363762;
            TextViewExt tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new BannerItemBinding((RelativeLayout) rootView, imageView, lnInfo, tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
