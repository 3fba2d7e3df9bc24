/*
 * Holds typed references to the views of the theme_item layout, one of which is an included layout
 * wrapped in a nested ThemeInfoBinding. inflate builds the layout and passes its root to bind.
 * bind looks up twelve children in a fixed order and constructs the binding only if every lookup
 * succeeds. Otherwise it throws with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.R;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ThemeItemBinding {
    /**
     * Kept as a plain View because bind never casts the root, so theme_item may use any root view
     * class.
     */
    private final View rootView;

    public final ImageViewExt previewImage;

    public final RoundedImageView avatarImage;

    public final LinearLayout firstContainer;

    public final LinearLayout secondContainer;

    public final LinearLayout thirdContainer;

    /**
     * A nested binding rather than a view: the included layout's own children are reached through
     * it, not through fields here.
     */
    public final ThemeInfoBinding itemInfo;

    public final RelativeLayout overlayLayout;

    public final ThemeBackground background;

    public final View separator;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    public final TextViewExt actionText;

    /**
     * Stores arguments in the order bind passes them. The three LinearLayout and three TextViewExt
     * parameters sit next to each other, so a swap would compile silently and wire the wrong
     * views.
     */
    private ThemeItemBinding(View rootView, ImageViewExt previewImage,
            RoundedImageView avatarImage, LinearLayout firstContainer,
            LinearLayout secondContainer, LinearLayout thirdContainer, ThemeInfoBinding itemInfo,
            RelativeLayout overlayLayout, ThemeBackground background, View separator,
            TextViewExt titleText, TextViewExt subtitleText, TextViewExt actionText) {
        this.rootView=rootView;
        this.previewImage=previewImage;
        this.avatarImage=avatarImage;
        this.firstContainer=firstContainer;
        this.secondContainer=secondContainer;
        this.thirdContainer=thirdContainer;
        this.itemInfo=itemInfo;
        this.overlayLayout=overlayLayout;
        this.background=background;
        this.separator=separator;
        this.titleText=titleText;
        this.subtitleText=subtitleText;
        this.actionText=actionText;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Uses the same scheme as the prefs binding: id is set before each lookup, so a failed lookup
     * leaves it naming the missing view for the exception after the block.
     */
    public static ThemeItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.preview_image;
            ImageViewExt previewImage = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.first_container;
            LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }
            id = R.id.second_container;
            LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }
            id = R.id.third_container;
            LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }
            id = R.id.item_info;
            View itemInfoView = ViewBindings.findChildViewById(rootView, id);
            // The null check comes before the nested bind, so a missing include is reported under
            // item_info. What happens to the include's own children is decided inside
            // ThemeInfoBinding.bind.
            if (itemInfoView == null) {
                break missingId;
            }
            ThemeInfoBinding itemInfo = ThemeInfoBinding.bind(itemInfoView);
            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            id = R.id.background;
            ThemeBackground background = (ThemeBackground) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            // The field titleText is found under theme_title_text, not title_text, so renaming the
            // view in the layout means updating this ID, not the field name. subtitleText below
            // works the same way.
            id = R.id.theme_title_text;
            TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.theme_subtitle_text;
            TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // actionText uses the action_label ID, the same ID name prefs_screen uses for its
            // actionLabel. Each lookup is limited to its own root, so the shared name does not
            // clash.
            id = R.id.action_label;
            TextViewExt actionText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            // rootView is passed on with no cast, so getRoot returns the inflated view as it is.
            return new ThemeItemBinding(rootView, previewImage, avatarImage, firstContainer,
                    secondContainer, thirdContainer, itemInfo, overlayLayout, background, separator,
                    titleText, subtitleText, actionText);
        }
        // Reached only through a break. getResourceName maps id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * There is no one-argument overload here. The layout is inflated without attaching so that
     * inflate returns the item root, which is added by hand when attachToParent is true; parent
     * must be non-null in that case.
     */
    public static ThemeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
