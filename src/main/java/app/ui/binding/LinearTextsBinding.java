/*
 * Gives typed access to a LinearLayout-rooted layout with three TextViewExt children. inflate
 * builds the tree and delegates to bind. bind resolves the children by ID, then either returns the
 * binding or throws a NullPointerException with the resource name of the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;

/**
 * ViewBinding for a LinearLayout with three text views.
 *
 * Mendapatkan reference ke semua views di dalam layout
 * tanpa perlu menulis findViewById() satu per satu.
 *
 * Penggunaan:
 *   LinearTextsBinding binding = LinearTextsBinding.inflate(getLayoutInflater(), parent, true);
 *   binding.textOne.setMaxLines(5);
 *   binding.textOne.setText("Hello");
 */
public final class LinearTextsBinding {

    private final LinearLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────
    public final TextViewExt textOne;
    public final TextViewExt textTwo;
    public final TextViewExt textThree;

    /**
     * Three parameters of one type, bound only by position; bind passes them as textOne, textTwo,
     * textThree.
     */
    private LinearTextsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextViewExt textOne,
            @NonNull TextViewExt textTwo,
            @NonNull TextViewExt textThree) {

        this.rootView   = rootView;
        this.textOne    = textOne;
        this.textTwo    = textTwo;
        this.textThree  = textThree;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // ── Factory methods ───────────────────────────────────────────────────────

    @NonNull
    public static LinearTextsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // parent only supplies layout params here. Attaching happens on the next line, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558579, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LinearTextsBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // Children are searched under this root only, so IDs that also appear in other layouts
        // here do not clash. A break leaves id on the missing child: a missing textTwo is reported
        // even when textThree is missing too.
        missingId: {
            id = 2131363744;
            TextViewExt textOne   = ViewBindings.findChildViewById(root, id);
            if (textOne == null) break missingId;
            id = 2131363746;
            TextViewExt textTwo   = ViewBindings.findChildViewById(root, id);
            if (textTwo == null) break missingId;
            id = 2131363747;
            TextViewExt textThree = ViewBindings.findChildViewById(root, id);
            if (textThree == null) break missingId;

            // The cast fails with ClassCastException unless the inflated top view is a
            // LinearLayout.
            return new LinearTextsBinding((LinearLayout) root, textOne, textTwo, textThree);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
