/*
 * Binds a RelativeLayout-rooted layout containing three ImageViewExt images, a divider and a
 * TextViewExt label. The single inflate method inflates the layout for an optional parent and
 * delegates to bind, which resolves the five children in order and throws on the first absent one.
 * The second image's id matches DraweeCardBinding's badge, and the divider's id matches the
 * divider in the two rounded bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class ThreeImageBinding {
    private final RelativeLayout rootView;

    public final ImageViewExt firstImage;

    public final ImageViewExt secondImage;

    public final ImageViewExt thirdImage;

    public final View divider;

    public final TextViewExt titleText;

    private ThreeImageBinding(RelativeLayout rootView, ImageViewExt firstImage,
            ImageViewExt secondImage, ImageViewExt thirdImage, View divider,
            TextViewExt titleText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.divider = divider;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Callers must pass parent explicitly; null is allowed only when attachToParent is false.
     */
    public static ThreeImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view here; the addView below does so only when
        // requested.
        View root = inflater.inflate(2131558461, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeImageBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Breaking out of this block skips construction and leaves id at the failing lookup.
        missingId: {
            id = 2131362630;
            ImageViewExt firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131362680;
            ImageViewExt secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131362695;
            ImageViewExt thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = 2131362753;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363707;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, and only after all
            // five children were found.
            return new ThreeImageBinding((RelativeLayout) rootView, firstImage, secondImage,
                    thirdImage, divider, titleText);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
