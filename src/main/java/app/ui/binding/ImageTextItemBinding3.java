/*
 * Binds a RelativeLayout root to four required descendants: a content layout, two ImageViewExt
 * icons and a plain TextView label. inflate creates the tree and passes it to bind, which checks
 * the children in order. If one is missing, bind throws an exception naming the first missing one
 * instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;

public final class ImageTextItemBinding3 {
    private final RelativeLayout root;

    public final LinearLayout content;

    public final ImageViewExt primaryIcon;

    public final ImageViewExt secondaryIcon;

    public final TextView label;

    private ImageTextItemBinding3(RelativeLayout root, LinearLayout content, ImageViewExt primaryIcon,
            ImageViewExt secondaryIcon, TextView label) {
        this.root = root;
        this.content = content;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.label = label;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ImageTextItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against parent without attaching, then added by hand only when
        // asked. No single-argument overload exists here, so callers pass parent explicitly, and
        // null is allowed only with attachToParent false.
        final View layout = inflater.inflate(2131558446, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static ImageTextItemBinding3 bind(View view) {
        int id;
        missingId: {
            id = 2131361888;
            final LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (content != null) {
                id = 2131362648;
                final ImageViewExt primaryIcon = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                if (primaryIcon != null) {
                    id = 2131362706;
                    final ImageViewExt secondaryIcon = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                    if (secondaryIcon != null) {
                        id = 2131363751;
                        // The label is typed TextView, so a plain TextView or any subclass in the
                        // layout satisfies the cast.
                        final TextView label = (TextView)ViewBindings.findChildViewById(view, id);
                        if (label != null) {
                            // The root cast is unchecked; a root of another type throws
                            // ClassCastException after all the lookups succeed.
                            return new ImageTextItemBinding3((RelativeLayout)view, content, primaryIcon,
                                    secondaryIcon, label);
                        }
                    }
                }
            }
            break missingId;
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
