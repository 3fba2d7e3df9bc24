/*
 * Binds the item_frame layout: a FrameLayout root holding an icon, a LinearLayout and four text
 * views, each exposed as a typed field. inflate builds the layout and optionally attaches it, then
 * passes the root to bind. bind casts the root first, then looks up six children in a fixed order
 * and throws, naming the first id it cannot find. The private constructor is reached only from
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class FrameItemBinding {
    /**
     * The root view itself rather than a child, so it is the same object as rootView.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageViewExt imageIcon;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final TextViewExt textOne;

    /**
     * bind fills this from R.id.text_fifth. Field names and id names do not pair up by number
     * here, so check bind before renaming either.
     */
    @NonNull
    public final TextViewExt textTwo;

    @NonNull
    public final TextViewExt textThree;

    /**
     * bind fills this from R.id.text_five.
     */
    @NonNull
    public final TextViewExt textFour;

    @NonNull
    private final FrameLayout rootView;

    private FrameItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
            @NonNull ImageViewExt imageIcon, @NonNull LinearLayout linearContainer,
            @NonNull TextViewExt textOne, @NonNull TextViewExt textTwo,
            @NonNull TextViewExt textThree, @NonNull TextViewExt textFour) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.linearContainer = linearContainer;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params come from a container and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item_frame root. With true the
        // inflater would return parent, and the cast in bind would be applied to it.
        View root = inflater.inflate(R.layout.item_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before any missing id can be reported.
            final FrameLayout frameContainer = (FrameLayout) rootView;

            id = R.id.image_icon;
            // findChildViewById searches the root's children and their descendants, so the root's
            // own id never matches here.
            final ImageViewExt imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // The id linear_item fills linearContainer.
            id = R.id.linear_item;
            final LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.text_item_one;
            final TextViewExt textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_fifth;
            final TextViewExt textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_item_three;
            final TextViewExt textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.text_five;
            final TextViewExt textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            return new FrameItemBinding((FrameLayout) rootView, frameContainer, imageIcon,
                    linearContainer, textOne, textTwo, textThree, textFour);
        }
        // Reached only through a break. id still holds the last id tried, e.g.
        // R.id.text_item_three if that was the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
