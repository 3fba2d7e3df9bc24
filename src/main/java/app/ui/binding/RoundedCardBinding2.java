/*
 * Wraps a card layout whose RelativeLayout root holds a RoundedImageView avatar, an ImageViewExt
 * badge, a divider, a LinearLayout action bar and two TextViewExt labels. inflate creates the
 * layout and passes its root to bind. bind resolves the six children in order and either returns a
 * fully populated instance or throws naming the first missing one. As in DraweeCardBinding, the
 * root also fills the contentContainer field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedCardBinding2 {
    private final RelativeLayout rootView;

    public final RoundedImageView avatar;

    public final ImageViewExt badge;

    /**
     * Typed as plain View, so the lookup accepts any view class under that id.
     */
    public final View divider;

    public final LinearLayout actionBar;

    /**
     * The same object as the root, not a looked-up child.
     */
    public final RelativeLayout contentContainer;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    private RoundedCardBinding2(RelativeLayout rootView, RoundedImageView avatar,
            ImageViewExt badge, View divider, LinearLayout actionBar,
            RelativeLayout contentContainer, TextViewExt titleText, TextViewExt subtitleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.divider = divider;
        this.actionBar = actionBar;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RoundedCardBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoundedCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters; attaching happens through the addView call
        // below when requested.
        View root = inflater.inflate(2131558820, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RoundedCardBinding2 bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Breaking out leaves id at the failed lookup's value for the message after the block.
        missingId: {
            id = 2131362625;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131362634;
            ImageViewExt badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = 2131362753;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362832;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // Not looked up: the root is cast and reused. This throws ClassCastException instead
            // of the missing-view error when the root is another type.
            RelativeLayout contentContainer = (RelativeLayout) rootView;

            id = 2131363616;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This id is the one DraweeCardBinding looks up as titleText, so match views across
            // these bindings by id rather than by field name.
            id = 2131363660;
            TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The first and sixth arguments are the same view.
            return new RoundedCardBinding2(contentContainer, avatar, badge, divider,
                    actionBar, contentContainer, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
