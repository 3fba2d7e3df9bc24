/*
 * Wraps the item_app_tiny layout so its three child views are reached as typed fields instead of
 * repeated lookups. inflate builds the layout, optionally attaches it, and hands the root to bind.
 * bind finds each child by id in a fixed order and, if one is absent, fails with that id's
 * resource name. Only bind creates instances, through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.alnolor.base.view.TextViewExt;

public final class AppItemTinyBinding {
    /**
     * Found under R.id.app_item_tiny, the first lookup in bind, so its absence is reported before
     * the other two.
     */
    @NonNull
    public final AppItemViewTiny appItemTiny;

    @NonNull
    public final TextViewExt textLabel;

    /**
     * Declared after textLabel, but bind looks it up and passes it to the constructor before
     * textLabel.
     */
    @NonNull
    public final RelativeLayout rowContainer;

    /**
     * The view handed to bind, cast to RelativeLayout; it is not found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    private AppItemTinyBinding(@NonNull RelativeLayout rootView, @NonNull AppItemViewTiny appItemTiny,
            @NonNull RelativeLayout rowContainer, @NonNull TextViewExt textLabel) {
        this.rootView = rootView;
        this.appItemTiny = appItemTiny;
        this.rowContainer = rowContainer;
        this.textLabel = textLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemTinyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemTinyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passing false keeps the returned view the layout's own root. With true the
        // inflater would return parent, and bind would search and cast the wrong view. parent here
        // only supplies layout params; attaching is done below by hand.
        View root = inflater.inflate(R.layout.item_app_tiny, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemTinyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup breaks out of this block to the error code, and full success returns
        // from inside it, so the throw below runs only after a break. Lookups stop at the first
        // gap: if row_container is absent, text_label is never checked.
        missingId: {
            id = R.id.app_item_tiny;
            final AppItemViewTiny appItemTiny = ViewBindings.findChildViewById(rootView, id);
            if (appItemTiny == null) {
                break missingId;
            }

            id = R.id.row_container;
            final RelativeLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowContainer == null) {
                break missingId;
            }

            id = R.id.text_label;
            final TextViewExt textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // all three children were found.
            return new AppItemTinyBinding((RelativeLayout) rootView, appItemTiny, rowContainer,
                    textLabel);
        }
        // getResourceName turns the numeric id into text of the form package:id/row_container for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
