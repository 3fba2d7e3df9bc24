/*
 * Gives typed access to a RelativeLayout-rooted layout with three container layouts (two
 * LinearLayout, one RelativeLayout) and eleven plain TextView children. inflate builds the tree
 * and passes it to bind, which checks all fourteen children by ID in a fixed order: containers
 * first, then texts. The first absent child ends the search with a NullPointerException carrying
 * that ID's resource name. Otherwise the root is cast and the binding is built with every field
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for a layout with eleven text views.
 *
 * Layout ini berisi TextView dan layout pembungkusnya (tanpa ImageView atau card).
 *
 * Penggunaan di Activity:
 *   TextViewsBinding binding = TextViewsBinding.inflate(getLayoutInflater());
 *   binding.textOne.setText("ON");
 *   binding.layoutFirst.setVisibility(View.VISIBLE);
 */
public final class TextViewsBinding {

    /**
     * Top view of the layout; getRoot returns it, and it is the view inflate adds to parent.
     */
    private final RelativeLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────

    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final RelativeLayout layoutThird;

    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;

    /**
     * The parameters are positional, with many of one type: eleven TextViews, two LinearLayouts,
     * and layoutThird the same type as the root. bind must pass them in exactly this order, since
     * a swap compiles and silently mixes up fields.
     */
    private TextViewsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond,
            @NonNull RelativeLayout layoutThird,
            @NonNull TextView textOne,   @NonNull TextView textTwo,
            @NonNull TextView textThree, @NonNull TextView textFour,
            @NonNull TextView textFive,  @NonNull TextView textSix,
            @NonNull TextView textSeven, @NonNull TextView textEight,
            @NonNull TextView textNine,  @NonNull TextView textTen,
            @NonNull TextView textEleven) {

        this.rootView    = rootView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.textOne     = textOne;
        this.textTwo     = textTwo;
        this.textThree   = textThree;
        this.textFour    = textFour;
        this.textFive    = textFive;
        this.textSix     = textSix;
        this.textSeven   = textSeven;
        this.textEight   = textEight;
        this.textNine    = textNine;
        this.textTen     = textTen;
        this.textEleven  = textEleven;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ── Factory methods ───────────────────────────────────────────────────────

    @NonNull
    public static TextViewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflating with attachToRoot false keeps the return value the inflated root, not parent,
        // while parent still provides layout params. The next line attaches by hand and needs
        // parent to be non-null in that case.
        View root = inflater.inflate(2131558466, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextViewsBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // With several views missing, only the first in this sequence is reported. If layoutSecond
        // and textFive are both absent, the message names layoutSecond's ID because the search
        // stops there.
        missingId: {
            id = 2131362777;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(root, id);
            if (layoutFirst == null) break missingId;
            id = 2131362829;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(root, id);
            if (layoutSecond == null) break missingId;
            id = 2131363271;
            RelativeLayout layoutThird = ViewBindings.findChildViewById(root, id);
            if (layoutThird == null) break missingId;
            id = 2131363617;
            // Text lookups follow the containers, so a layout missing a container is reported
            // before any text check runs.
            TextView textOne = ViewBindings.findChildViewById(root, id);
            if (textOne == null) break missingId;
            id = 2131363618;
            TextView textTwo = ViewBindings.findChildViewById(root, id);
            if (textTwo == null) break missingId;
            id = 2131363619;
            TextView textThree = ViewBindings.findChildViewById(root, id);
            if (textThree == null) break missingId;
            id = 2131363620;
            TextView textFour = ViewBindings.findChildViewById(root, id);
            if (textFour == null) break missingId;
            id = 2131363621;
            TextView textFive = ViewBindings.findChildViewById(root, id);
            if (textFive == null) break missingId;
            id = 2131363622;
            TextView textSix = ViewBindings.findChildViewById(root, id);
            if (textSix == null) break missingId;
            id = 2131363623;
            TextView textSeven = ViewBindings.findChildViewById(root, id);
            if (textSeven == null) break missingId;
            id = 2131363738;
            TextView textEight = ViewBindings.findChildViewById(root, id);
            if (textEight == null) break missingId;
            id = 2131363739;
            TextView textNine = ViewBindings.findChildViewById(root, id);
            if (textNine == null) break missingId;
            id = 2131363762;
            TextView textTen = ViewBindings.findChildViewById(root, id);
            if (textTen == null) break missingId;
            id = 2131363771;
            TextView textEleven = ViewBindings.findChildViewById(root, id);
            if (textEleven == null) break missingId;

            // All fourteen lookups succeeded here; the cast throws ClassCastException if the
            // layout's top view is not a RelativeLayout.
            return new TextViewsBinding(
                    (RelativeLayout) root,
                    layoutFirst,
                    layoutSecond,
                    layoutThird,
                    textOne, textTwo,
                    textThree, textFour,
                    textFive, textSix,
                    textSeven, textEight,
                    textNine, textTen,
                    textEleven);
        }
        // Reached only by a break, so id is the ID whose lookup returned null; getResourceName
        // turns it into the resource name in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
