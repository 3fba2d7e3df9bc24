/*
 * Wraps a compact list item that the caller has already inflated, giving typed access to its icon,
 * its two labels and its root row. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Otherwise it
 * passes every view to the private constructor, so a returned instance never holds a null field.
 * No inflate method is offered here, so callers must inflate the layout themselves and then call
 * bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

final public class ItemCompactBinding {
    private final LinearLayout root;

    public final ImageViewExt imageIcon;

    /**
     * Same object as root, because bind casts rootView itself instead of searching for a child.
     * Since root has no getter, this field is the public handle on the row.
     */
    public final LinearLayout container;

    public final TextViewExt labelTitle;

    public final TextViewExt labelSubtitle;

    private ItemCompactBinding(LinearLayout rootView, ImageViewExt imageIcon,
            LinearLayout container, TextViewExt labelTitle,
            TextViewExt labelSubtitle) {
        this.root = rootView;
        this.imageIcon = imageIcon;
        this.container = container;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
    }

    /**
     * The icon lookup runs before the LinearLayout cast. A tree without the icon therefore reports
     * the missing id even when its root is also the wrong type. A tree with the icon but a
     * non-LinearLayout root fails with ClassCastException instead.
     */
    public static ItemCompactBinding bind(View rootView) {
        // Breaking out of the block reports the first view that was not found.
        int id;
        missingId: {
            id = 2131362690;
            ImageViewExt imageIcon = ViewBindings.findChildViewById(rootView, 2131362690);
            if (imageIcon == null) {
                break missingId;
            }

            LinearLayout container = (LinearLayout) rootView;

            id = 2131363655;
            TextViewExt labelTitle = ViewBindings.findChildViewById(rootView, 2131363655);
            if (labelTitle == null) {
                break missingId;
            }

            id = 2131363757;
            TextViewExt labelSubtitle = ViewBindings.findChildViewById(rootView, 2131363757);
            if (labelSubtitle == null) {
                break missingId;
            }

            return new ItemCompactBinding((LinearLayout) rootView, imageIcon, container, labelTitle,
                    labelSubtitle);
        }
        // id is assigned before each lookup, so at this point it still holds the id of the lookup
        // that broke out. If the icon is found but the title is not, the message names the
        // resource for 2131363655.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
