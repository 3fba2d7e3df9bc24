/*
 * Holds the views of a RelativeLayout-rooted item: a divider, an image and a text view. A binding
 * comes either from inflate, which inflates a fixed layout resource, optionally adds it to a
 * parent and then calls bind, or from calling bind on a tree that already exists. Field and
 * constructor order here is divider, image, text, matching the order in which bind looks them up.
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

public final class CardItemBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageViewExt imageView;
    @NonNull
    public final TextViewExt textView;

    private CardItemBinding(@NonNull RelativeLayout rootView,
            @NonNull View divider,
            @NonNull ImageViewExt imageView,
            @NonNull TextViewExt textView) {
        this.rootView = rootView;
        this.divider = divider;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558609, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362559;
            // The divider is kept as a plain View, so any view type with this id satisfies the
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362680;
            ImageViewExt iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = 2131363687;
            TextViewExt tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new CardItemBinding((RelativeLayout) rootView, divider, iconImageView, tvInfo);
        }
        // getResourceName turns the failing id into its package:type/entry form. If the id is
        // unknown to the resources, it throws Resources.NotFoundException instead of reaching the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
