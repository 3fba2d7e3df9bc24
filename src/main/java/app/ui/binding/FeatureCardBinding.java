/*
 * Binds a RelativeLayout-rooted layout holding a CardView, four image views and a title text view.
 * inflate produces the tree from a fixed layout resource and passes it to bind. bind checks six
 * child ids one after another and builds the binding only if all of them resolve, so each public
 * field is non-null for the life of the object. The first id that does not resolve is reported by
 * name in a NullPointerException, and later ids are not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class FeatureCardBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageViewExt imageFirst;
    @NonNull
    public final ImageViewExt imageSecond;
    @NonNull
    public final ImageViewExt imageThird;
    @NonNull
    public final ImageViewExt imageFourth;
    @NonNull
    public final TextViewExt titleText;

    private FeatureCardBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardView,
            @NonNull ImageViewExt imageFirst,
            @NonNull ImageViewExt imageSecond,
            @NonNull ImageViewExt imageThird,
            @NonNull ImageViewExt imageFourth,
            @NonNull TextViewExt titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.titleText = titleText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root instead of parent, which bind
        // needs; parent, when given, still supplies layout params.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureCardBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in field order. With a missing second image, cardView and imageFirst
        // resolve, imageSecond is null, and the break fires with id still at 2131362641; that id
        // is the one named in the exception.
        missingId: {
            id = 2131362356;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362631;
            ImageViewExt imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131362641;
            ImageViewExt imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131362650;
            ImageViewExt imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = 2131362662;
            ImageViewExt imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = 2131363769;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; any other root type throws
            // ClassCastException, and only after all six lookups have succeeded.
            return new FeatureCardBinding((RelativeLayout) rootView, cardView, imageFirst,
                    imageSecond, imageThird, imageFourth, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
