/*
 * Binds a RelativeLayout-rooted item with three image views, a divider view and three text views.
 * inflate creates the tree from a fixed layout resource, attaches it to parent only on request,
 * and then calls bind. bind resolves seven ids in order and returns a binding whose fields are all
 * non-null, or throws naming the first id it could not find. Local names in bind differ from the
 * fields: lnInfo fills divider, title fills titleText, tvInfo fills subtitleText and tvAction
 * fills actionText.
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

public final class MediaItemBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageViewExt imageFirst;
    @NonNull
    public final ImageViewExt imageSecond;
    @NonNull
    public final ImageViewExt imageThird;
    @NonNull
    public final View divider;
    @NonNull
    public final TextViewExt titleText;
    @NonNull
    public final TextViewExt subtitleText;
    @NonNull
    public final TextViewExt actionText;

    private MediaItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt imageFirst,
            @NonNull ImageViewExt imageSecond,
            @NonNull ImageViewExt imageThird,
            @NonNull View divider,
            @NonNull TextViewExt titleText,
            @NonNull TextViewExt subtitleText,
            @NonNull TextViewExt actionText) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this call returns the new root for bind; with a non-null
        // parent, the inflater still derives layout params from it.
        View root = inflater.inflate(2131558601, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362646;
            ImageViewExt imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131362721;
            ImageViewExt imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131362727;
            ImageViewExt imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = 2131362752;
            // lnInfo is typed as a plain View, so whatever view carries this id is accepted as the
            // divider.
            View lnInfo = ViewBindings.findChildViewById(rootView, id);
            if (lnInfo == null) {
                break missingId;
            }

            id = 2131363707;
            TextViewExt title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131363716;
            TextViewExt tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // tvAction is the last lookup, so it is checked only when the six earlier views were
            // all found.
            id = 2131363756;
            TextViewExt tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            return new MediaItemBinding((RelativeLayout) rootView, imageFirst, imageSecond,
                    imageThird, lnInfo, title, tvInfo, tvAction);
        }
        // With imageThird missing, id is 2131362727 when control arrives here, and the exception
        // text is the fixed prefix followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
