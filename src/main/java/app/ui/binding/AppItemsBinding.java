/*
 * Gives typed access to the views of one inflated layout: a LinearLayout root, eight SHAppsItem
 * children and two LinearLayout children. The inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID in a fixed order, then either constructs the
 * binding or throws a NullPointerException with the resource name of the first ID not found. All
 * fields are final and set once in the private constructor, so a built instance holds only
 * non-null views taken from the root it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.SHAppsItem;

/**
 * ViewBinding for a layout with eight app items.
 *
 * Layout ini berisi 8 app item dan 2 LinearLayout.
 *
 * Penggunaan:
 *   AppItemsBinding binding = AppItemsBinding.inflate(getLayoutInflater());
 *   binding.leftLayout.setVisibility(View.VISIBLE);
 */
public final class AppItemsBinding {

    private final LinearLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────

    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public final SHAppsItem appItem1;
    public final SHAppsItem appItem2;
    public final SHAppsItem appItem3;
    public final SHAppsItem appItem4;
    public final SHAppsItem appItem5;
    public final SHAppsItem appItem6;
    public final SHAppsItem appItem7;
    public final SHAppsItem appItem8;

    /**
     * Parameter order differs from field order: items come first and layouts last. bind passes
     * arguments in this order, and because the eight items share one type, swapping two would
     * compile and silently mis-assign them.
     */
    private AppItemsBinding(
            @NonNull LinearLayout rootView,
            @NonNull SHAppsItem appItem1, @NonNull SHAppsItem appItem2,
            @NonNull SHAppsItem appItem3, @NonNull SHAppsItem appItem4,
            @NonNull SHAppsItem appItem5, @NonNull SHAppsItem appItem6,
            @NonNull SHAppsItem appItem7, @NonNull SHAppsItem appItem8,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout) {

        this.rootView    = rootView;
        this.appItem1    = appItem1;
        this.appItem2    = appItem2;
        this.appItem3    = appItem3;
        this.appItem4    = appItem4;
        this.appItem5    = appItem5;
        this.appItem6    = appItem6;
        this.appItem7    = appItem7;
        this.appItem8    = appItem8;
        this.leftLayout  = leftLayout;
        this.rightLayout = rightLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // ── Factory methods ───────────────────────────────────────────────────────

    @NonNull
    public static AppItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot give the root layout params from a container, so the
        // caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Passing parent with attachToRoot false lets the inflater create layout params of the
        // parent's kind for the root without adding it. The next line does the attaching, which
        // needs a non-null parent.
        View root = inflater.inflate(2131558825, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AppItemsBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was missing.
        // Only the first gap is reported: if both appItem3 and leftLayout are absent, the message
        // names appItem3's ID.
        missingId: {
            id = 2131362614;
            SHAppsItem appItem1 = ViewBindings.findChildViewById(root, id);
            if (appItem1 == null) break missingId;
            id = 2131362615;
            SHAppsItem appItem2 = ViewBindings.findChildViewById(root, id);
            if (appItem2 == null) break missingId;
            id = 2131362616;
            SHAppsItem appItem3 = ViewBindings.findChildViewById(root, id);
            if (appItem3 == null) break missingId;
            id = 2131362617;
            SHAppsItem appItem4 = ViewBindings.findChildViewById(root, id);
            if (appItem4 == null) break missingId;
            id = 2131362618;
            SHAppsItem appItem5 = ViewBindings.findChildViewById(root, id);
            if (appItem5 == null) break missingId;
            id = 2131362619;
            SHAppsItem appItem6 = ViewBindings.findChildViewById(root, id);
            if (appItem6 == null) break missingId;
            id = 2131362620;
            SHAppsItem appItem7 = ViewBindings.findChildViewById(root, id);
            if (appItem7 == null) break missingId;
            id = 2131362621;
            SHAppsItem appItem8 = ViewBindings.findChildViewById(root, id);
            if (appItem8 == null) break missingId;
            id = 2131362789;
            LinearLayout leftLayout = ViewBindings.findChildViewById(root, id);
            if (leftLayout == null) break missingId;
            id = 2131362790;
            LinearLayout rightLayout = ViewBindings.findChildViewById(root, id);
            if (rightLayout == null) break missingId;

            // The cast throws ClassCastException if the layout's top view is not a LinearLayout;
            // it runs only after all ten lookups succeed.
            return new AppItemsBinding(
                    (LinearLayout) root,
                    appItem1, appItem2,
                    appItem3, appItem4,
                    appItem5, appItem6,
                    appItem7, appItem8,
                    leftLayout,
                    rightLayout);
        }
        // getResourceName turns the missing ID into the resource's readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
