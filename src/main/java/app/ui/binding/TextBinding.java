/*
 * Wraps the text layout, whose root is the TextViewExt itself, so bind casts the root and stores
 * it as both root and text without any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;

public final class TextBinding {
    private final TextViewExt root;

    public final TextViewExt text;

    private TextBinding(@NonNull TextViewExt root, @NonNull TextViewExt text) {
        this.root = root;
        this.text = text;
    }

    public TextViewExt getRoot() {
        return root;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        // Guards against null, because a null rootView would pass the cast below and be stored in
        // both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a TextViewExt.
        TextViewExt text = (TextViewExt) rootView;
        return new TextBinding(text, text);
    }
}
