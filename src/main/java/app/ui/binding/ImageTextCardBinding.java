/*
 * Binds a card layout made of one ImageViewExt and one TextViewExt under a RelativeLayout root and
 * exposes them as final fields. inflate creates the tree from a fixed layout and hands it to bind.
 * bind looks up both children, throws a NullPointerException naming the first one absent, and
 * casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageTextCardBinding {

    private final RelativeLayout rootLayout;

    public final ImageViewExt image;

    public final TextViewExt label;

    private ImageTextCardBinding(
            RelativeLayout rootLayout,
            ImageViewExt image,
            TextViewExt label
    ) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.label = label;
    }

    public static ImageTextCardBinding bind(View rootView) {
        // This ID and the label's ID have the same values AvatarRowBinding uses. Each lookup is
        // confined to its own root, so the reuse does not clash. Here, though, the view must be an
        // ImageViewExt, or the cast throws ClassCastException.
        int imageId = 2131362625;
        ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, imageId);
        if (image == null) {
            throw nullRequiredViewException(rootView, imageId);
        }

        int labelId = 2131363616;
        TextViewExt label = (TextViewExt) ViewBindings.findChildViewById(rootView, labelId);
        if (label == null) {
            throw nullRequiredViewException(rootView, labelId);
        }

        // The root is cast only after both lookups succeed, so a missing child is reported before
        // a wrong root type.
        return new ImageTextCardBinding(
                (RelativeLayout) rootView,
                image,
                label
        );
    }

    public static ImageTextCardBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Params come from the container, but the view is added only through the explicit addView,
        // which needs a non-null container when attachToRoot is true.
        View rootView = inflater.inflate(2131558457, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    // Names the missing child view by its resource name.
    private static NullPointerException nullRequiredViewException(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
