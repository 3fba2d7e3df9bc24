/*
 * Wraps the recycler_list layout, whose root is itself the RecyclerView, so bind needs no child
 * lookup and the root and list fields point to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    private final RecyclerView root;

    public final RecyclerView list;

    private RecyclerListBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java, so without this check a null argument would end up
        // stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView list = (RecyclerView) rootView;
        // The cast throws ClassCastException if the layout root is not a RecyclerView.
        return new RecyclerListBinding(list, list);
    }
}
