/*
 * Binds a layout rooted at a LinearLayout with two required child views, both held as plain View.
 * inflate creates the tree from its layout resource and passes the root to bind. bind finds the
 * children in order and builds the instance, or throws an exception naming the first missing one.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding whose layout root is a {@code LinearLayout}.
 * - Hàm {@code bind} lấy ra {@code firstView} và {@code secondView} lần lượt từ {@code view}.
 */
public final class LinearPairBinding {
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    private final LinearLayout rootView;

    private LinearPairBinding(LinearLayout rootView, View firstView, View secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * The root is cast to LinearLayout only after both lookups succeed, and a root of another type
     * throws ClassCastException there. With firstView present and secondView absent, id is
     * 2131363260 at the throw.
     */
    public static LinearPairBinding bind(View rootView) {
        int id = 2131362748;
        View firstView = ViewBindings.findChildViewById(rootView, 2131362748);
        if (firstView != null) {
            id = 2131363260;
            View secondView = ViewBindings.findChildViewById(rootView, 2131363260);
            if (secondView != null) {
                return new LinearPairBinding((LinearLayout) rootView, firstView, secondView);
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId2);
    }

    @NonNull
    public static LinearPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done through addView rather than by the inflater, and that step needs a
        // non-null parent.
        View root = inflater.inflate(2131558803, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
