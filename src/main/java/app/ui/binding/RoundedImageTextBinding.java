/*
 * Binds the rounded_image_text layout, a LinearLayout root containing a RoundedImageView with id
 * item_image and a TextViewExt with id item_title. inflate creates the tree and passes it to bind,
 * which fetches both children in that order and throws a NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class RoundedImageTextBinding {
    private final LinearLayout root;

    public final RoundedImageView image;

    public final TextViewExt title;

    private RoundedImageTextBinding(@NonNull LinearLayout root, @NonNull RoundedImageView image,
                                    @NonNull TextViewExt title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoundedImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at this step; the view is added to it below only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.rounded_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Looked up first, so if both ids are missing, the error names item_image.
            id = R.id.item_image;
            RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.item_image);
            if (image != null) {
                id = R.id.item_title;
                // Checked only after the image lookup has succeeded.
                TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.item_title);
                if (title != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new RoundedImageTextBinding((LinearLayout) rootView, image, title);
                }
            }
        }
        // id holds R.id.item_image or R.id.item_title, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
