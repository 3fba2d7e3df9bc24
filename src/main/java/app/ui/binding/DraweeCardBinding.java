/*
 * Binds eleven children of a card layout into public final fields: a SimpleDraweeView thumbnail
 * and its FrameLayout, three ImageViewExt icons, a footer and four TextViewExt labels. The inflate
 * overloads inflate the layout and hand the root to bind, which also works on a root inflated
 * elsewhere. bind checks each child in a fixed order and throws on the first one that is absent,
 * so a constructed instance never holds a null field. The root RelativeLayout is stored twice, as
 * the private root and as contentContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class DraweeCardBinding {
    private final RelativeLayout rootView;

    public final SimpleDraweeView thumbnail;

    public final FrameLayout thumbnailContainer;

    public final ImageViewExt badge;

    public final ImageViewExt actionIcon;

    /**
     * The same object as the root returned by getRoot, not a separate child view.
     */
    public final RelativeLayout contentContainer;

    public final RelativeLayout footer;

    public final ImageViewExt arrowIcon;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    public final TextViewExt priceText;

    public final TextViewExt ratingText;

    /**
     * Private; only bind calls it, and bind passes one view as both rootView and contentContainer.
     */
    private DraweeCardBinding(RelativeLayout rootView, SimpleDraweeView thumbnail,
            FrameLayout thumbnailContainer, ImageViewExt badge, ImageViewExt actionIcon,
            RelativeLayout contentContainer, RelativeLayout footer, ImageViewExt arrowIcon,
            TextViewExt titleText, TextViewExt subtitleText, TextViewExt priceText,
            TextViewExt ratingText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.thumbnailContainer = thumbnailContainer;
        this.badge = badge;
        this.actionIcon = actionIcon;
        this.contentContainer = contentContainer;
        this.footer = footer;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DraweeCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root is detached and has no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    public static DraweeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the view by hand afterwards still lets
        // the inflater build layout parameters from parent when one is given.
        View root = inflater.inflate(2131558567, parent, false);
        // Requires a non-null parent when true. The one-argument overload passes false, so it
        // never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DraweeCardBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks to the throw after this block. id then holds the failing view's
        // id, so the first absent child in this order is the one reported.
        missingId: {
            id = 2131362454;
            SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131362525;
            FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            id = 2131362680;
            ImageViewExt badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = 2131362727;
            ImageViewExt actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            // The root itself serves as contentContainer, so no lookup is made and id is not
            // updated. If the root is not a RelativeLayout, this cast throws ClassCastException
            // instead of the missing-view exception, and it does so only after the four lookups
            // above have passed.
            RelativeLayout contentContainer = (RelativeLayout) rootView;

            id = 2131363288;
            RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = 2131363396;
            ImageViewExt arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = 2131363660;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This id is also used for subtitleText in BannerRecyclerBinding3, so both layouts
            // give this view the same resource name.
            id = 2131363665;
            TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363685;
            TextViewExt priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131363687;
            TextViewExt ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            // contentContainer fills both the root parameter and the contentContainer parameter,
            // so those two fields refer to one view.
            return new DraweeCardBinding(contentContainer, thumbnail, thumbnailContainer,
                    badge, actionIcon, contentContainer, footer, arrowIcon, titleText, subtitleText,
                    priceText, ratingText);
        }
        // Only reachable through a break out of the block, with id naming the first child that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
