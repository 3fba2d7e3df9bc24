/*
 * Binds a LinearLayout root to an image, a divider, a RelativeLayout container and two texts,
 * either by inflating the layout or from an existing tree. bind checks the five children in a
 * fixed order. It either returns a fully populated instance or throws an exception naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class ImageTextPairBinding {
    private final LinearLayout root;

    public final RelativeLayout container;

    /**
     * Kept as a plain View, so any view type with that id satisfies bind without a cast.
     */
    public final View divider;

    public final ImageViewExt image;

    public final TextViewExt subtitleText;

    public final TextViewExt titleText;

    private ImageTextPairBinding(LinearLayout root, ImageViewExt image, View divider,
            RelativeLayout container, TextViewExt titleText, TextViewExt subtitleText) {
        this.root = root;
        this.image = image;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        final View layout = inflater.inflate(2131558800, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        // The returned binding's root is the inflated view, which is attached to parent only if
        // attachToParent was true.
        return bind(layout);
    }

    public static ImageTextPairBinding bind(View view) {
        int id;
        missingId: {
            // image is checked first, so a tree lacking all five children reports the image id.
            id = 2131362680;
            final ImageViewExt image = (ImageViewExt)ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = 2131362753;
                final View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = 2131363275;
                    final RelativeLayout container = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = 2131363679;
                        final TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = 2131363687;
                            final TextViewExt subtitleText = (TextViewExt)ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                return new ImageTextPairBinding((LinearLayout)view, image, divider,
                                        container, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id holds the lookup that failed. For example, if titleText is missing, then image,
        // divider and container were found, id was last set for titleText, and subtitleText was
        // never searched.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
