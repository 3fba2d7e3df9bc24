/*
 * Binds a RelativeLayout root that holds a search input, a search icon, a divider, a progress bar,
 * a list and a text view. inflate builds the tree and passes it to bind, which checks the six
 * children in order. If any child is missing, bind throws an exception naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class SearchListBinding2 {
    private final RelativeLayout root;

    /**
     * Refers to the root itself instead of a child, so container and getRoot return the same
     * object.
     */
    public final RelativeLayout container;

    public final EditTextExt searchInput;

    public final ImageViewExt searchIcon;

    public final TextViewExt emptyText;

    /**
     * Plain View type; bind accepts any class under this id because it does not cast.
     */
    public final View divider;

    public final ProgressBar progress;

    public final RecyclerView list;

    private SearchListBinding2(RelativeLayout root, EditTextExt searchInput, ImageViewExt searchIcon,
            View divider, ProgressBar progress, RecyclerView list, RelativeLayout container,
            TextViewExt emptyText) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.divider = divider;
        this.progress = progress;
        this.list = list;
        this.container = container;
        this.emptyText = emptyText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * No parent, so the root is inflated without a container's layout params and is left detached.
     */
    public static SearchListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView below is called
        // on it.
        final View layout = inflater.inflate(2131558444, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static SearchListBinding2 bind(View view) {
        int id;
        missingId: {
            id = 2131362488;
            final EditTextExt searchInput = (EditTextExt)ViewBindings.findChildViewById(view, id);
            if (searchInput != null) {
                id = 2131362635;
                final ImageViewExt searchIcon = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                if (searchIcon != null) {
                    id = 2131362753;
                    final View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = 2131363196;
                        final ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = 2131363240;
                            final RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
                            if (list != null) {
                                // Taken from the root instead of a lookup, so id keeps the list's
                                // value and this step cannot trigger the missing-view error; the
                                // cast throws ClassCastException for a root that is not a
                                // RelativeLayout.
                                final RelativeLayout container = (RelativeLayout)view;
                                id = 2131363710;
                                final TextViewExt emptyText = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                if (emptyText != null) {
                                    return new SearchListBinding2((RelativeLayout)view, searchInput,
                                            searchIcon, divider, progress, list, container, emptyText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with the input, icon and divider present but no progress bar, id was last set
        // for the progress lookup, the list and the text are never searched, and the message names
        // the progress bar's id.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
