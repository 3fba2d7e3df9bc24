/*
 * Binds a RelativeLayout-rooted layout with one required rounded image. inflate builds the tree
 * from its layout resource and calls bind, which looks up the image and either builds the instance
 * or throws. There is no single-argument inflate.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding holding a single {@code RoundedImageView} inside a {@code RelativeLayout}.
 * - Hàm {@code bind} lấy ra {@code image} từ {@code view} và ném lỗi nếu không tìm thấy.
 */
public final class RoundedImageBinding {
    @NonNull
    public final RoundedImageView image;
    private final RelativeLayout rootView;

    private RoundedImageBinding(RelativeLayout rootView, RoundedImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    /**
     * With only one child, no running id variable is needed: the same resource id serves the
     * lookup and the error message, and the root is cast only after the image is found.
     */
    public static RoundedImageBinding bind(View rootView) {
        RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, 2131362706);
        if (image == null) {
            String missingId2 = rootView.getResources().getResourceName(2131362706);
            throw new NullPointerException("Missing required view with ID: " + missingId2);
        }
        return new RoundedImageBinding((RelativeLayout) rootView, image);
    }

    @NonNull
    public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558512, parent, false);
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
