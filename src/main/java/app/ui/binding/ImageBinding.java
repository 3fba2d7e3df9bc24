/*
 * Gives typed access to the single ImageViewExt with id preview_image inside the image layout,
 * whose root must be a RelativeLayout. inflate creates the tree from R.layout.image, and bind
 * fetches the child, throwing a NullPointerException that names the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageBinding {
    private final RelativeLayout root;

    public final ImageViewExt image;

    private ImageBinding(@NonNull RelativeLayout root, @NonNull ImageViewExt image) {
        this.root = root;
        this.image = image;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // parent supplies layout params only; it receives the view only through the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.preview_image;
            ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.preview_image);
            if (image != null) {
                return new ImageBinding((RelativeLayout) rootView, image);
            }
        }
        // Only reached when preview_image was not found, because id is never reassigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
