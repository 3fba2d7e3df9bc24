/*
 * Binds a LinearLayout root to its two required children, a CategoryFolder and a label, either
 * after inflating the layout or from an existing view tree, and throws an exception naming the
 * first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.al.CategoryFolder;
import com.alnolor.base.view.TextViewExt;

public final class FolderItemBinding {
    private final LinearLayout root;

    public final CategoryFolder folder;

    public final TextViewExt label;

    private FolderItemBinding(LinearLayout root, CategoryFolder folder, TextViewExt label) {
        this.root = root;
        this.folder = folder;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Only this three-argument form exists here, so callers pass parent explicitly; it may be
        // null only when attachToParent is false.
        final View layout = inflater.inflate(2131558799, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static FolderItemBinding bind(View view) {
        int id;
        // If the folder lookup fails, id still holds the folder's value and the label is never
        // searched.
        missingId: {
            id = 2131362231;
            final CategoryFolder folder = (CategoryFolder)ViewBindings.findChildViewById(view, id);
            if (folder != null) {
                id = 2131363707;
                final TextViewExt label = (TextViewExt)ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    return new FolderItemBinding((LinearLayout)view, folder, label);
                }
            }
            break missingId;
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
