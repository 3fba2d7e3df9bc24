/*
 * Gives typed access to a RelativeLayout-rooted card layout with one CardView and five TextViewExt
 * children. inflate builds the tree and delegates to bind. bind resolves the six children by ID in
 * a fixed order, then either constructs the binding or throws a NullPointerException with the
 * resource name of the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;

/**
 * ViewBinding for a card layout with five text views.
 *
 * Mendapatkan reference ke semua views di dalam layout
 * tanpa perlu menulis findViewById() satu per satu.
 *
 * Penggunaan:
 *   CardTextsBinding binding = CardTextsBinding.inflate(getLayoutInflater(), parent, true);
 *   binding.textOne.setTextColor(Color.RED);
 *   binding.textTwo.setText("Hello");
 */
public final class CardTextsBinding {

    /**
     * Top view of the layout, the one inflate adds to parent and getRoot returns; cardView is a
     * child found under it.
     */
    private final RelativeLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────

    public final CardView    cardView;
    public final TextViewExt textOne;
    public final TextViewExt textTwo;
    public final TextViewExt textThree;
    public final TextViewExt textFour;
    public final TextViewExt textFive;

    /**
     * The five text parameters share one type and are matched only by position, so bind must pass
     * them in the same order as declared here.
     */
    private CardTextsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CardView cardView,
            @NonNull TextViewExt textOne,
            @NonNull TextViewExt textTwo,
            @NonNull TextViewExt textThree,
            @NonNull TextViewExt textFour,
            @NonNull TextViewExt textFive) {

        this.rootView  = rootView;
        this.cardView  = cardView;
        this.textOne   = textOne;
        this.textTwo   = textTwo;
        this.textThree = textThree;
        this.textFour  = textFour;
        this.textFive  = textFive;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ── Factory methods ───────────────────────────────────────────────────────

    @NonNull
    public static CardTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; the caller places getRoot() in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        View root = inflater.inflate(2131558577, parent, false);
        // Attaching by hand after inflating with attachToRoot false keeps the inflated view as the
        // value passed to bind. With attachToParent true, parent must be non-null for this addView
        // call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CardTextsBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // A missing child breaks out with id still set to its ID, so the error names it. If
        // textTwo and textFour are both missing, only textTwo's ID is reported because it is
        // searched first.
        missingId: {
            id = 2131362358;
            CardView    cardView  = ViewBindings.findChildViewById(root, id);
            if (cardView == null) break missingId;
            id = 2131363661;
            TextViewExt textOne   = ViewBindings.findChildViewById(root, id);
            if (textOne == null) break missingId;
            id = 2131363701;
            TextViewExt textTwo   = ViewBindings.findChildViewById(root, id);
            if (textTwo == null) break missingId;
            id = 2131363709;
            TextViewExt textThree = ViewBindings.findChildViewById(root, id);
            if (textThree == null) break missingId;
            id = 2131363762;
            TextViewExt textFour  = ViewBindings.findChildViewById(root, id);
            if (textFour == null) break missingId;
            id = 2131363774;
            TextViewExt textFive  = ViewBindings.findChildViewById(root, id);
            if (textFive == null) break missingId;

            return new CardTextsBinding(
                    (RelativeLayout) root,
                    cardView, textOne, textTwo, textThree, textFour, textFive);
        }
        // Runs only after a break; getResourceName maps the missing ID to its resource name for
        // the exception text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
