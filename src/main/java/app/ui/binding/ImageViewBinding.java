/*
 * Wraps a layout whose root is itself the single ImageViewExt, so bind needs no child lookup: it
 * checks for null and casts. Both rootImage and image point to that one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnolor.base.view.ImageViewExt;

public final class ImageViewBinding {

    private final ImageViewExt rootImage;

    public final ImageViewExt image;

    private ImageViewBinding(
            ImageViewExt rootImage,
            ImageViewExt image
    ) {
        this.rootImage = rootImage;
        this.image = image;
    }

    public static ImageViewBinding bind(View rootView) {

        // Casting null succeeds in Java. Without this check, a null root would pass the cast and
        // yield a binding whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageViewExt image = (ImageViewExt) rootView;

        return new ImageViewBinding(
                image,
                image
        );
    }

    public static ImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The container only supplies layout params; attaching is done by the explicit addView,
        // which needs a non-null container when attachToRoot is true.
        View rootView = inflater.inflate(2131558813, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public ImageViewExt getRootImage() {
        return rootImage;
    }

}
