/*
 * Binds a RelativeLayout-rooted layout with one image and two plain views. inflate creates the
 * tree from its layout resource and calls bind, which finds the three children in turn and throws
 * an exception naming the first absent one. firstView and secondView are held as plain View, so
 * any widget type under their ids is accepted without a cast.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;

/**
 * A view binding holding the child views of its layout.
 * - Hàm {@code bind} lấy ra các subviews từ {@code view} và ném lỗi nếu thiếu một view bắt buộc.
 */
public final class ImageTwoViewBinding {
    @NonNull
    public final ImageViewExt image;
    /**
     * Typed as View, so bind casts nothing for this lookup, and only absence, not type, can make
     * it fail.
     */
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    private final RelativeLayout rootView;

    private ImageTwoViewBinding(RelativeLayout rootView, ImageViewExt image, View firstView, View secondView) {
        this.rootView = rootView;
        this.image = image;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static ImageTwoViewBinding bind(View rootView) {
        // If the image is found but firstView is not, id has just been set to 2131362753 and that
        // resource is named in the exception.
        int id = 2131362695;
        ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131362695);
        if (image != null) {
            id = 2131362753;
            View firstView = ViewBindings.findChildViewById(rootView, 2131362753);
            if (firstView != null) {
                id = 2131362754;
                View secondView = ViewBindings.findChildViewById(rootView, 2131362754);
                if (secondView != null) {
                    return new ImageTwoViewBinding((RelativeLayout) rootView, image, firstView, secondView);
                }
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId2);
    }

    @NonNull
    public static ImageTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTwoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because the root is added to it
        // with addView below.
        View root = inflater.inflate(2131558802, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
