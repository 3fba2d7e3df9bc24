/*
 * Binds the rounded_image_constraint layout, a ConstraintLayout root with one RoundedImageView
 * under id detail_image. inflate creates the tree and calls bind, which either returns a holder
 * with both fields set or throws a NullPointerException naming detail_image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class RoundedImageConstraintBinding {
    private final ConstraintLayout root;

    public final RoundedImageView image;

    private RoundedImageConstraintBinding(@NonNull ConstraintLayout root,
                                          @NonNull RoundedImageView image) {
        this.root = root;
        this.image = image;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoundedImageConstraintBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params; the addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rounded_image_constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedImageConstraintBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.detail_image;
            // The lookup result is cast to RoundedImageView, so a view of another type under this
            // id throws ClassCastException.
            RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.detail_image);
            if (image != null) {
                // The root must be a ConstraintLayout, unlike the RelativeLayout roots of most
                // sibling bindings.
                return new RoundedImageConstraintBinding((ConstraintLayout) rootView, image);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
