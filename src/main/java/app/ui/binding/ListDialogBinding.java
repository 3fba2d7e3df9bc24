/*
 * Binds a dialog layout whose LinearLayout root holds six option views and three RelativeLayout
 * panels, all looked up by fixed resource IDs. The options are kept as plain View, so no cast can
 * fail for them, and callers must cast them if they need a subtype. inflate builds the tree and
 * ends in bind. bind checks the nine children in declaration order and throws a
 * NullPointerException naming the first one absent. The root is stored twice, as rootLayout and as
 * optionList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ListDialogBinding {

    private final LinearLayout rootLayout;

    public final View option1;

    public final View option2;

    public final View option3;

    public final View option4;

    public final View option5;

    public final View option6;

    public final LinearLayout optionList;

    public final RelativeLayout panelOne;

    public final RelativeLayout panelTwo;

    public final RelativeLayout panelThree;

    private ListDialogBinding(
            LinearLayout rootLayout,
            View option1,
            View option2,
            View option3,
            View option4,
            View option5,
            View option6,
            LinearLayout optionList,
            RelativeLayout panelOne,
            RelativeLayout panelTwo,
            RelativeLayout panelThree
    ) {
        this.rootLayout = rootLayout;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.optionList = optionList;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
    }

    public static ListDialogBinding bind(View rootView) {
        int option1Id = 2131362657;
        // There is no cast here. option1 through option6 accept any View subtype the layout places
        // under these IDs; only their presence is checked.
        View option1 = ViewBindings.findChildViewById(rootView, option1Id);
        if (option1 == null) {
            throw nullRequiredViewException(rootView, option1Id);
        }

        int option2Id = 2131362658;
        View option2 = ViewBindings.findChildViewById(rootView, option2Id);
        if (option2 == null) {
            throw nullRequiredViewException(rootView, option2Id);
        }

        int option3Id = 2131362659;
        View option3 = ViewBindings.findChildViewById(rootView, option3Id);
        if (option3 == null) {
            throw nullRequiredViewException(rootView, option3Id);
        }

        int option4Id = 2131362717;
        View option4 = ViewBindings.findChildViewById(rootView, option4Id);
        if (option4 == null) {
            throw nullRequiredViewException(rootView, option4Id);
        }

        int option5Id = 2131362718;
        View option5 = ViewBindings.findChildViewById(rootView, option5Id);
        if (option5 == null) {
            throw nullRequiredViewException(rootView, option5Id);
        }

        int option6Id = 2131362719;
        View option6 = ViewBindings.findChildViewById(rootView, option6Id);
        if (option6 == null) {
            throw nullRequiredViewException(rootView, option6Id);
        }

        // optionList is the root, not a child, so it needs no null check. This cast also pins the
        // root type: a non-LinearLayout root fails here, after the six options were found and
        // before any panel is checked.
        LinearLayout optionList = (LinearLayout) rootView;

        int panelOneId = 2131363264;
        // Panel lookups cast to RelativeLayout, so a panel ID held by another view type throws
        // ClassCastException rather than the missing-view error.
        RelativeLayout panelOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, panelOneId);
        if (panelOne == null) {
            throw nullRequiredViewException(rootView, panelOneId);
        }

        int panelTwoId = 2131363266;
        RelativeLayout panelTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, panelTwoId);
        if (panelTwo == null) {
            throw nullRequiredViewException(rootView, panelTwoId);
        }

        int panelThreeId = 2131363268;
        RelativeLayout panelThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, panelThreeId);
        if (panelThree == null) {
            throw nullRequiredViewException(rootView, panelThreeId);
        }

        // The root is cast again for rootLayout and is the same object as optionList.
        return new ListDialogBinding(
                (LinearLayout) rootView,
                option1,
                option2,
                option3,
                option4,
                option5,
                option6,
                optionList,
                panelOne,
                panelTwo,
                panelThree
        );
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is attached to
     * nothing.
     */
    public static ListDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListDialogBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The container supplies only layout params here. The explicit addView does the attaching
        // and needs a non-null container when attachToRoot is true.
        View rootView = inflater.inflate(2131558812, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    // Names the missing child view by its resource name.
    private static NullPointerException nullRequiredViewException(View rootView, int id) {
        // If the root's resources lack the ID, getResourceName throws Resources.NotFoundException
        // instead of this NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
