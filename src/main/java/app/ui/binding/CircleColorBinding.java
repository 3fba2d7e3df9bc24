/*
 * Wraps the circle_color layout, whose root is itself a CircleColor, so the binding holds that one
 * view twice: as the root and as colorView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.CircleColor;

public final class CircleColorBinding {
    /**
     * Same object as rootView; bind does no child lookup.
     */
    @NonNull
    public final CircleColor colorView;

    @NonNull
    private final CircleColor rootView;

    private CircleColorBinding(@NonNull CircleColor rootView, @NonNull CircleColor colorView) {
        this.rootView = rootView;
        this.colorView = colorView;
    }

    @NonNull
    public CircleColor getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here, so callers always choose parent and
     * attachToParent.
     */
    @NonNull
    public static CircleColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleColorBinding bind(@NonNull View rootView) {
        // Casting null succeeds, so without this check bind would return a binding with null
        // views; this turns a null root into an immediate NullPointerException with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a CircleColor.
        CircleColor colorView = (CircleColor) rootView;

        return new CircleColorBinding((CircleColor) rootView, colorView);
    }
}
