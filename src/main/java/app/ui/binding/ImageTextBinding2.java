/*
 * Binds the image_row_2 layout, a RelativeLayout containing one ImageViewExt and one TextViewExt.
 * inflate builds the tree and delegates to bind, which finds both children by id and throws with
 * the first missing id's name. The fields take different names from their ids, as noted below.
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

public final class ImageTextBinding2 {
    private final RelativeLayout root;

    public final ImageViewExt icon;

    public final TextViewExt title;

    private ImageTextBinding2(@NonNull RelativeLayout root, @NonNull ImageViewExt icon,
                              @NonNull TextViewExt title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_row_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.image;
            // The icon field is looked up under the id image.
            ImageViewExt icon = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.image);
            if (icon != null) {
                id = R.id.subtitle;
                // The title field is looked up under the id subtitle.
                TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                if (title != null) {
                    // Reached only when both lookups are non-null; the root must be a
                    // RelativeLayout or the cast throws.
                    return new ImageTextBinding2((RelativeLayout) rootView, icon, title);
                }
            }
        }
        // If image is missing, id stays R.id.image; if only subtitle is missing, id is
        // R.id.subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
