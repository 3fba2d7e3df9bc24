/*
 * Wraps a layout whose root is a LinearLayout and keeps a typed reference to its one required
 * child, img. Both entry points end in bind, so a layout without that child is rejected at once
 * with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewExt img;

    private ImageItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageViewExt imageViewExt) {
        this.rootView = linearLayout;
        this.img = imageViewExt;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        // If the child is found but the view passed in is not a LinearLayout, the cast on the next
        // line throws ClassCastException.
        ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362726);
        if (imageViewExt != null) {
            return new ImageItemBinding((LinearLayout) view, imageViewExt);
        }
        String resourceName = view.getResources().getResourceName(2131362726);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. The addView below does
        // the attaching and dereferences viewGroup, so attachToParent true with a null parent
        // throws.
        View inflate = layoutInflater.inflate(2131558587, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
