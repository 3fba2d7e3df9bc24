/*
 * Binds a layout whose root is itself a TextView, so the root and the text field refer to the same
 * view object. inflate builds the view and hands it to bind, which performs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextItemBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView text;

    private TextItemBinding(@NonNull TextView rootView,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558479, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // There is no child id to resolve, so a null root is the only missing-view case bind
        // reports, and it is named as rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView text = (TextView) rootView;

        return new TextItemBinding((TextView) rootView, text);
    }
}
