/*
 * Binds the icon-and-label layout's LinearLayout root to an ImageViewExt and a TextViewExt.
 * inflate creates the views and calls bind, and bind either returns a binding with both children
 * set or throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class LinearIconTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewExt iconImage;

    @NonNull
    public final TextViewExt labelText;

    private LinearIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageViewExt iconImage,
            @NonNull TextViewExt labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks icon_image first, then label_text. Example: with icon_image present and label_text
     * absent, id ends as R.id.label_text and that name goes into the message. The root must be a
     * LinearLayout for the cast to succeed.
     */
    @NonNull
    public static LinearIconTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon_image;
        ImageViewExt iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
        if (iconImage == null) {
        } else {
            id = R.id.label_text;
            TextViewExt labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
            if (labelText == null) {
            } else {
                return new LinearIconTextBinding((LinearLayout) rootView, iconImage, labelText);
            }
        }
        // Falls through here from either empty branch; id still holds whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching so the root returned is this layout's, then attaches manually if
     * asked; a null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
