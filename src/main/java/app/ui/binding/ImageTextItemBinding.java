/*
 * Binds an item layout rooted at a RelativeLayout with two required children, an ImageViewExt kept
 * in ic and a TextViewExt kept in name. inflate creates the root and passes it to bind, which
 * resolves the two ids in that order and throws NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageViewExt ic;

    @NonNull
    public final TextViewExt name;

    private ImageTextItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageViewExt imageViewExt, @NonNull TextViewExt textViewExt) {
        this.rootView = relativeLayout;
        this.ic = imageViewExt;
        this.name = textViewExt;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View view) {
        // i is set before each lookup. The error therefore names the ImageViewExt id when that
        // view is missing, and names the text view's id only when the image was found but the text
        // view was not.
        int i = 2131362706;
        ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362706);
        if (imageViewExt != null) {
            i = 2131363687;
            TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, 2131363687);
            if (textViewExt != null) {
                // The root cast runs only after both children are found, so a root of the wrong
                // type yields ClassCastException only in that case.
                return new ImageTextItemBinding((RelativeLayout) view, imageViewExt, textViewExt);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This class has no single-argument overload, so callers always pass a parent, possibly
        // null, and the attach flag. Passing true with a null parent fails in addView.
        View inflate = layoutInflater.inflate(2131558588, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
