/*
 * Inflates or binds an item layout with start and end images, a container and title and body
 * labels, exposing each as a typed public field. inflate creates the tree detached and attaches it
 * only on request, then hands it to bind. bind resolves five children by id in a fixed order,
 * fails on the first absent one with a NullPointerException naming its resource, and only then
 * builds the immutable holder. The top view is kept as a plain View, so bind places no type
 * requirement on it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

final public class ItemImageBinding {
    /**
     * Kept as View rather than a layout class, so bind never casts the root and any top-level view
     * type is accepted.
     */
    private final View root;

    public final ImageViewExt imageStart;

    public final ImageViewExt imageEnd;

    public final LinearLayout container;

    public final TextViewExt labelTitle;

    public final TextViewExt labelBody;

    private ItemImageBinding(View rootView, ImageViewExt imageStart,
            ImageViewExt imageEnd, LinearLayout container,
            TextViewExt labelTitle, TextViewExt labelBody) {
        this.root = rootView;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.container = container;
        this.labelTitle = labelTitle;
        this.labelBody = labelBody;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The inflater is always told not to attach. When attaching, it would return parent instead of
     * the new view, and bind would then search the wrong tree. parent is still passed so the
     * inflater can build layout params from it. Attaching is then done by hand with addView. When
     * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
     */
    public static ItemImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558757, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is found by ViewBindings.findChildViewById, which searches below rootView. Each
     * assignment casts the generic result to the field's type. A view that carries the expected id
     * but has a different class therefore fails with ClassCastException rather than the
     * missing-view exception.
     */
    public static ItemImageBinding bind(View rootView) {
        // Breaking out of the block reports the first view that was not found.
        int id;
        missingId: {
            id = 2131362655;
            ImageViewExt imageStart = ViewBindings.findChildViewById(rootView, 2131362655);
            if (imageStart == null) {
                break missingId;
            }

            id = 2131362662;
            ImageViewExt imageEnd = ViewBindings.findChildViewById(rootView, 2131362662);
            if (imageEnd == null) {
                break missingId;
            }

            id = 2131362827;
            LinearLayout container = ViewBindings.findChildViewById(rootView, 2131362827);
            if (container == null) {
                break missingId;
            }

            id = 2131363633;
            TextViewExt labelTitle = ViewBindings.findChildViewById(rootView, 2131363633);
            if (labelTitle == null) {
                break missingId;
            }

            id = 2131363648;
            TextViewExt labelBody = ViewBindings.findChildViewById(rootView, 2131363648);
            if (labelBody == null) {
                break missingId;
            }

            return new ItemImageBinding(rootView, imageStart, imageEnd, container, labelTitle,
                    labelBody);
        }
        // If imageStart and imageEnd are found but container is not, id still holds 2131362827
        // here, and the message names that resource. Only the first absent view is ever reported,
        // even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
