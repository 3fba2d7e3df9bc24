/*
 * Holds typed references to five text labels inside a RelativeLayout row, found by fixed resource
 * IDs when bind runs. inflate builds the tree from a layout resource, attaches it only when asked,
 * and always finishes in bind, so both entry points share the same checks. The first label that
 * cannot be found aborts binding with a NullPointerException carrying its resource name. The root
 * is the only container, reachable both through the public container field and through
 * getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class FiveLabelBinding {

    private final RelativeLayout rootLayout;

    public final RelativeLayout container;

    public final TextViewExt labelOne;

    public final TextViewExt labelTwo;

    public final TextViewExt labelThree;

    public final TextViewExt labelFour;

    public final TextViewExt labelFive;

    private FiveLabelBinding(
            RelativeLayout rootLayout,
            RelativeLayout container,
            TextViewExt labelOne,
            TextViewExt labelTwo,
            TextViewExt labelThree,
            TextViewExt labelFour,
            TextViewExt labelFive
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public static FiveLabelBinding bind(View rootView) {

        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before a missing label can be reported.
        RelativeLayout container = (RelativeLayout) rootView;

        // Each label follows the same find-then-check pattern. If the third label is absent, for
        // example, the first two lookups succeed, the third throws, and labels four and five are
        // never examined.
        int labelOneId = 2131363628;
        TextViewExt labelOne = (TextViewExt) ViewBindings.findChildViewById(rootView, labelOneId);
        if (labelOne == null) {
            throw nullRequiredViewException(rootView, labelOneId);
        }

        int labelTwoId = 2131363697;
        TextViewExt labelTwo = (TextViewExt) ViewBindings.findChildViewById(rootView, labelTwoId);
        if (labelTwo == null) {
            throw nullRequiredViewException(rootView, labelTwoId);
        }

        int labelThreeId = 2131363707;
        TextViewExt labelThree = (TextViewExt) ViewBindings.findChildViewById(rootView, labelThreeId);
        if (labelThree == null) {
            throw nullRequiredViewException(rootView, labelThreeId);
        }

        int labelFourId = 2131363741;
        TextViewExt labelFour = (TextViewExt) ViewBindings.findChildViewById(rootView, labelFourId);
        if (labelFour == null) {
            throw nullRequiredViewException(rootView, labelFourId);
        }

        int labelFiveId = 2131363755;
        TextViewExt labelFive = (TextViewExt) ViewBindings.findChildViewById(rootView, labelFiveId);
        if (labelFive == null) {
            throw nullRequiredViewException(rootView, labelFiveId);
        }

        // The root goes into both the rootLayout and container slots, so the two fields always
        // refer to the same view.
        return new FiveLabelBinding(
                container,
                container,
                labelOne,
                labelTwo,
                labelThree,
                labelFour,
                labelFive
        );
    }

    public static FiveLabelBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The container is used only for layout params here. Attaching happens in the explicit
        // addView, which needs a non-null container when attachToRoot is true.
        View rootView = inflater.inflate(2131558519, container, false);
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
        // An ID unknown to the root's resources makes getResourceName throw
        // Resources.NotFoundException instead of building this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
