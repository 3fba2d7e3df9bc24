/*
 * Gives typed access to five parts of a small RelativeLayout item: a RoundedImageView avatar, an
 * ImageViewExt, a divider, a container and a TextViewExt label. Its four lookups use exactly the
 * avatar, badge, divider and title ids of RoundedCardBinding2, so the two layouts share those view
 * names. bind builds an instance only when all four looked-up views exist, and the container is
 * the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedItemBinding {
    private final RelativeLayout rootView;

    public final RoundedImageView avatar;

    public final ImageViewExt imageView;

    public final View divider;

    /**
     * The same object as the root, not a separate child.
     */
    public final RelativeLayout container;

    public final TextViewExt titleText;

    private RoundedItemBinding(RelativeLayout rootView, RoundedImageView avatar,
            ImageViewExt imageView, View divider, RelativeLayout container, TextViewExt titleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.imageView = imageView;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RoundedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoundedItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached here by the inflater; the addView below does that only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(2131558819, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoundedItemBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // On the first null lookup, control leaves the block with id holding that lookup's id.
        missingId: {
            id = 2131362625;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131362634;
            ImageViewExt imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362753;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A cast instead of a lookup, so id is untouched here; a non-RelativeLayout root
            // throws ClassCastException after the three lookups above.
            RelativeLayout container = (RelativeLayout) rootView;

            id = 2131363616;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast again and passed alongside container, the same view, so both fields
            // refer to one object.
            return new RoundedItemBinding((RelativeLayout) rootView, avatar, imageView, divider,
                    container, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
