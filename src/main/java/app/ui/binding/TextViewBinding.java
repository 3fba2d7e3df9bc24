package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;

/**
 * A view binding whose layout root is a single {@code TextViewExt}.
 * - Hàm {@code bind} lấy ra {@code text} từ {@code view}, cũng chính là {@code view}.
 */
public final class TextViewBinding {
    @NonNull
    public final TextViewExt text;
    private final TextViewExt rootView;

    private TextViewBinding(TextViewExt rootView, TextViewExt text) {
        this.rootView = rootView;
        this.text = text;
    }

    /**
     * No child lookup is done, because the root itself is the text view. text and getRoot()
     * therefore return the same object. A null root is rejected first, and a root of another type
     * fails with ClassCastException.
     */
    public static TextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextViewExt text = (TextViewExt) rootView;

        return new TextViewBinding(text, text);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558510, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public TextViewExt getRoot() {
        return rootView;
    }
}
