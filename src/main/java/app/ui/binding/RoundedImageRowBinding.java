/*
 * Binds the rounded_image_row layout, a RelativeLayout root holding a RoundedImageView, a divider
 * view and two TextViewExt children. inflate builds the tree and delegates to bind. bind looks up
 * image, divider, title and subtitle in that order, reuses the root as the container field, and
 * throws naming the first missing id. A returned instance has all six fields set and never
 * changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class RoundedImageRowBinding {
    private final RelativeLayout root;

    public final RoundedImageView image;

    /**
     * Held as a plain View, so the divider may be any view type in the layout.
     */
    public final View divider;

    /**
     * The same object as root, taken from rootView rather than found by id.
     */
    public final RelativeLayout container;

    public final TextViewExt title;

    public final TextViewExt subtitle;

    private RoundedImageRowBinding(@NonNull RelativeLayout root, @NonNull RoundedImageView image,
                                   @NonNull View divider, @NonNull RelativeLayout container,
                                   @NonNull TextViewExt title, @NonNull TextViewExt subtitle) {
        this.root = root;
        this.image = image;
        this.divider = divider;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoundedImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundedImageRowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rounded_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedImageRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.image;
            RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image != null) {
                id = R.id.divider;
                // No cast is applied, so this lookup fails only when the id is absent.
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                if (divider != null) {
                    // id is not changed here; it moves on to R.id.title before the next lookup.
                    RelativeLayout container = (RelativeLayout) rootView;

                    id = R.id.title;
                    TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        id = R.id.subtitle;
                        TextViewExt subtitle = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                        if (subtitle != null) {
                            // The root is cast again here and passed alongside container, so both
                            // fields hold the same RelativeLayout.
                            return new RoundedImageRowBinding((RelativeLayout) rootView, image, divider,
                                    container, title, subtitle);
                        }
                    }
                }
            }
        }
        // For example, with image and divider present but title absent, id equals R.id.title and
        // the message ends in id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
