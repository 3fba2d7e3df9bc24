/*
 * Binds a panel layout with two LinearLayout sections and a RecyclerView under a RelativeLayout
 * root. inflate builds the tree from a fixed layout, attaches it only on request, and ends in
 * bind. bind resolves the three children in order, throws a NullPointerException with the resource
 * name of the first absent one, and then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {

    private final RelativeLayout rootLayout;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final RecyclerView recyclerView;

    private RecyclerPanelBinding(
            RelativeLayout rootLayout,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
    }

    public static RecyclerPanelBinding bind(View rootView) {
        // The order is left panel, right panel, list. With both panels absent, only the left one
        // is named in the exception.
        int leftPanelId = 2131362801;
        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, leftPanelId);
        if (leftPanel == null) {
            throw nullRequiredViewException(rootView, leftPanelId);
        }

        int rightPanelId = 2131362823;
        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, rightPanelId);
        if (rightPanel == null) {
            throw nullRequiredViewException(rootView, rightPanelId);
        }

        // This ID has the same value as listView in MainScreenBinding. Because the search is
        // limited to this root, each binding finds only its own list.
        int recyclerViewId = 2131363240;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, recyclerViewId);
        if (recyclerView == null) {
            throw nullRequiredViewException(rootView, recyclerViewId);
        }

        // The root is cast last, after all three lookups succeeded, so a wrong root type never
        // masks a missing child.
        return new RecyclerPanelBinding(
                (RelativeLayout) rootView,
                leftPanel,
                rightPanel,
                recyclerView
        );
    }

    /**
     * No parent is given, so the root gets no layout params from a container and remains detached.
     */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Passing the container with attachToRoot false gives the root proper layout params. The
        // explicit addView then attaches it, and a true flag requires a non-null container.
        View rootView = inflater.inflate(2131558518, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    // Names the missing child view by its resource name.
    private static NullPointerException nullRequiredViewException(View rootView, int id) {
        // An ID absent from the root's resources makes getResourceName throw
        // Resources.NotFoundException, which would replace this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
