/*
 * Wraps an inflated row layout so callers get its avatar image and name text as typed fields
 * instead of repeating view lookups. Either inflate method builds the view tree from a fixed
 * layout resource and passes it to bind, or a caller hands an existing tree straight to bind. bind
 * looks up each required child and stops with a NullPointerException naming the first one it
 * cannot find, so no half-filled holder is ever built. The RelativeLayout root is stored twice, as
 * rootLayout and as contentPanel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class AvatarRowBinding {

    private final RelativeLayout rootLayout;

    public final RoundedImageView avatar;

    public final RelativeLayout contentPanel;

    public final TextViewExt nameText;

    private AvatarRowBinding(
            RelativeLayout rootLayout,
            RoundedImageView avatar,
            RelativeLayout contentPanel,
            TextViewExt nameText
    ) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.contentPanel = contentPanel;
        this.nameText = nameText;
    }

    /**
     * Lookups run in a fixed order: avatar, then the root cast, then the name. Only the first
     * absent child is reported. A root that is not a RelativeLayout throws ClassCastException at
     * the cast below, and only after the avatar was found.
     */
    public static AvatarRowBinding bind(View rootView) {
        int avatarId = 2131362625;
        RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, avatarId);
        if (avatar == null) {
            throw nullRequiredViewException(rootView, avatarId);
        }

        RelativeLayout contentPanel = (RelativeLayout) rootView;

        int nameTextId = 2131363616;
        TextViewExt nameText = (TextViewExt) ViewBindings.findChildViewById(rootView, nameTextId);
        if (nameText == null) {
            throw nullRequiredViewException(rootView, nameTextId);
        }

        return new AvatarRowBinding(
                contentPanel,
                avatar,
                contentPanel,
                nameText
        );
    }

    public static AvatarRowBinding inflate(LayoutInflater inflater) {
        // With a null container and attachToRoot false, the inflated root gets no layout params
        // from a parent and is attached to nothing.
        return inflate(inflater, null, false);
    }

    public static AvatarRowBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflating against the container with attachToRoot false lets the container supply layout
        // params without adding the view. The explicit addView below does the attaching, so
        // passing true requires a non-null container.
        View rootView = inflater.inflate(2131558814, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    // Names the missing child view by its resource name.
    private static NullPointerException nullRequiredViewException(View rootView, int id) {
        // If the ID is not defined in the root's resources, getResourceName throws
        // Resources.NotFoundException, and that exception replaces the intended message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
