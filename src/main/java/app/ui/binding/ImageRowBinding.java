/*
 * Binds the image_row layout, a RelativeLayout root holding two ImageViewExt children and one
 * TextViewExt. inflate creates the tree and calls bind, which looks up icon, then image, then
 * subtitle, and stops at the first that is missing. The result is an immutable holder whose fields
 * cannot be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding {
    private final RelativeLayout root;

    public final ImageViewExt icon;

    public final ImageViewExt image;

    public final TextViewExt label;

    private ImageRowBinding(@NonNull RelativeLayout root, @NonNull ImageViewExt icon,
                            @NonNull ImageViewExt image, @NonNull TextViewExt label) {
        this.root = root;
        this.icon = icon;
        this.image = image;
        this.label = label;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * parent is declared non-null here, unlike most sibling bindings, and there is no overload
     * without one.
     */
    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order icon, image, subtitle decides which id is reported when more than
            // one is absent.
            id = R.id.icon;
            ImageViewExt icon = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.image;
                ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image);
                if (image != null) {
                    id = R.id.subtitle;
                    // The label field holds the view with id subtitle.
                    TextViewExt label = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                    if (label != null) {
                        // The cast requires the root of image_row to be a RelativeLayout.
                        return new ImageRowBinding((RelativeLayout) rootView, icon, image, label);
                    }
                }
            }
        }
        // getResourceName turns the stored int id into its package:id/name text, for example
        // ending in id/image if only icon was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
