/*
 * Binds a RelativeLayout-rooted layout that holds two images and a title text. inflate builds the
 * tree from its layout resource and hands the root to bind, which finds the three children in
 * order and throws on the first one missing. No single-argument inflate exists here, so every
 * caller supplies a parent argument, which may be null.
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
import com.alnolor.base.view.TextViewExt;

/**
 * A view binding holding the child views of its layout.
 * - Hàm {@code bind} lấy ra các subviews từ {@code view} và ném lỗi nếu thiếu một view bắt buộc.
 */
public final class ImageTextBinding3 {
    @NonNull
    public final ImageViewExt image;
    @NonNull
    public final ImageViewExt secondImage;
    @NonNull
    public final TextViewExt titleText;
    private final RelativeLayout rootView;

    private ImageTextBinding3(RelativeLayout rootView, ImageViewExt image, ImageViewExt secondImage, TextViewExt titleText) {
        this.rootView = rootView;
        this.image = image;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    /**
     * id starts at the image's resource and is advanced before each later lookup; if only
     * titleText is missing, the message names 2131363687.
     */
    public static ImageTextBinding3 bind(View rootView) {
        int id = 2131362662;
        ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131362662);
        if (image != null) {
            id = 2131362680;
            ImageViewExt secondImage = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131362680);
            if (secondImage != null) {
                id = 2131363687;
                TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363687);
                if (titleText != null) {
                    return new ImageTextBinding3((RelativeLayout) rootView, image, secondImage, titleText);
                }
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId2);
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(2131558452, parent, false);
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
