/*
 * Binds the photo-with-caption layout's RelativeLayout root to an image, a plain View and a
 * caption TextViewExt. inflate builds the layout and calls bind, which returns a complete binding
 * or throws NullPointerException naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class PhotoCaptionBinding {
    @NonNull
    public final TextViewExt captionText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageViewExt photoImage;

    @NonNull
    private final RelativeLayout rootView;

    private PhotoCaptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt photoImage,
            @NonNull View divider, @NonNull TextViewExt captionText) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.divider = divider;
        this.captionText = captionText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up icon_image, divider and caption_text in that order; the field photoImage is filled
     * from R.id.icon_image. Example: if icon_image and divider exist but caption_text does not, id
     * is R.id.caption_text at the throw. The root must be a RelativeLayout.
     */
    @NonNull
    public static PhotoCaptionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon_image;
        ImageViewExt photoImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
        if (photoImage == null) {
        } else {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
            } else {
                id = R.id.caption_text;
                TextViewExt captionText = ViewBindings.findChildViewById(rootView, R.id.caption_text);
                if (captionText == null) {
                } else {
                    return new PhotoCaptionBinding((RelativeLayout) rootView, photoImage, divider,
                            captionText);
                }
            }
        }
        // Shared failure path for all three empty branches; getResourceName converts the last
        // recorded ID into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates unattached so the layout root reaches bind, and adds it to parent only when
     * requested, which needs a non-null parent.
     */
    @NonNull
    public static PhotoCaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
