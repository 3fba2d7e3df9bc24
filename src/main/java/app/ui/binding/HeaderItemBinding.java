/*
 * Exposes the two text views of a RelativeLayout-rooted header layout. inflate builds the tree and
 * forwards it to bind, which resolves the first and then the second text view. It constructs the
 * binding only if both exist; otherwise it throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextViewExt textFirst;
    @NonNull
    public final TextViewExt textSecond;

    private HeaderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewExt textFirst,
            @NonNull TextViewExt textSecond) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558608, parent, false);
        // parent is dereferenced here, so a true attachToParent with a null parent ends in a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // If textFirst is absent, the second id is never looked up, so the message names only one
        // missing view even when both are absent.
        missingId: {
            id = 2131363660;
            TextViewExt textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = 2131363707;
            TextViewExt textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            return new HeaderItemBinding((RelativeLayout) rootView, textFirst, textSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
