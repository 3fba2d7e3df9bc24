/*
 * Binds the recycler layout, a RelativeLayout root with a single RecyclerView child under id list.
 * inflate creates the tree and calls bind, which returns the holder or throws a
 * NullPointerException naming list when that child cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding {
    private final RelativeLayout root;

    public final RecyclerView list;

    private RecyclerBinding(@NonNull RelativeLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The view is added to parent only by the explicit addView below, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.list;
            // The only required child; a null result drops to the throw after the block.
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
            if (list != null) {
                return new RecyclerBinding((RelativeLayout) rootView, list);
            }
        }
        // id can only be R.id.list here, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
