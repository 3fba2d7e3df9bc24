/*
 * Gives typed access to a ConstraintLayout-rooted layout with twelve plain View children. inflate
 * creates the tree, and bind looks up the twelve children one after another by ID. bind stops at
 * the first absent child and throws a NullPointerException with that ID's resource name; if all
 * are present, it casts the root and builds the binding. The children are typed only as View, so
 * callers needing a subtype must cast them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for a ConstraintLayout with twelve views.
 *
 * Layout ini berisi 12 view.
 *
 * Penggunaan di Kotlin:
 *   val binding = ConstraintViewsBinding.inflate(layoutInflater)
 *   binding.viewOne.setBackgroundColor(Color.RED)
 *   binding.viewTwo.background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
 */
public final class ConstraintViewsBinding {

    /**
     * Returned by getRoot; holds the same object bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;
    public final View viewFour;
    public final View viewFive;
    public final View viewSix;
    public final View viewSeven;
    public final View viewEight;
    public final View viewNine;
    public final View viewTen;
    public final View viewEleven;
    public final View viewTwelve;

    /**
     * All twelve child parameters share type View, so nothing but position ties each to its field;
     * bind must pass them in this exact order.
     */
    private ConstraintViewsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View viewOne,    @NonNull View viewTwo,
            @NonNull View viewThree,  @NonNull View viewFour,
            @NonNull View viewFive,   @NonNull View viewSix,
            @NonNull View viewSeven,  @NonNull View viewEight,
            @NonNull View viewNine,   @NonNull View viewTen,
            @NonNull View viewEleven, @NonNull View viewTwelve) {

        this.rootView    = rootView;
        this.viewOne     = viewOne;
        this.viewTwo     = viewTwo;
        this.viewThree   = viewThree;
        this.viewFour    = viewFour;
        this.viewFive    = viewFive;
        this.viewSix     = viewSix;
        this.viewSeven   = viewSeven;
        this.viewEight   = viewEight;
        this.viewNine    = viewNine;
        this.viewTen     = viewTen;
        this.viewEleven  = viewEleven;
        this.viewTwelve  = viewTwelve;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // ── Factory methods ───────────────────────────────────────────────────────

    @NonNull
    public static ConstraintViewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintViewsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // parent is given to the inflater only so the root gets layout params of the parent's
        // type. Attaching is done separately below, because inflating with attachToRoot true would
        // return the parent instead of the inflated view.
        View root = inflater.inflate(2131558824, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ConstraintViewsBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // The missingId label is the single exit for failures: every null check breaks to the code
        // after the block, where id still holds the last ID tried.
        missingId: {
            id = 2131363799;
            View viewOne = ViewBindings.findChildViewById(root, id);
            if (viewOne == null) break missingId;
            id = 2131363800;
            View viewTwo = ViewBindings.findChildViewById(root, id);
            if (viewTwo == null) break missingId;
            id = 2131363801;
            View viewThree = ViewBindings.findChildViewById(root, id);
            if (viewThree == null) break missingId;
            id = 2131363802;
            View viewFour = ViewBindings.findChildViewById(root, id);
            if (viewFour == null) break missingId;
            id = 2131363809;
            View viewFive = ViewBindings.findChildViewById(root, id);
            if (viewFive == null) break missingId;
            id = 2131363810;
            View viewSix = ViewBindings.findChildViewById(root, id);
            if (viewSix == null) break missingId;
            id = 2131363811;
            View viewSeven = ViewBindings.findChildViewById(root, id);
            if (viewSeven == null) break missingId;
            id = 2131363812;
            View viewEight = ViewBindings.findChildViewById(root, id);
            if (viewEight == null) break missingId;
            id = 2131363813;
            View viewNine = ViewBindings.findChildViewById(root, id);
            if (viewNine == null) break missingId;
            id = 2131363814;
            View viewTen = ViewBindings.findChildViewById(root, id);
            if (viewTen == null) break missingId;
            id = 2131363815;
            View viewEleven = ViewBindings.findChildViewById(root, id);
            if (viewEleven == null) break missingId;
            id = 2131363816;
            View viewTwelve = ViewBindings.findChildViewById(root, id);
            if (viewTwelve == null) break missingId;

            // Reached only when all twelve lookups returned non-null; the cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ConstraintViewsBinding(
                    (ConstraintLayout) root,
                    viewOne, viewTwo,
                    viewThree, viewFour,
                    viewFive, viewSix,
                    viewSeven, viewEight,
                    viewNine, viewTen,
                    viewEleven, viewTwelve);
        }
        // If viewNine alone is missing, id holds the ID assigned just before its lookup, and the
        // message carries that ID's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
