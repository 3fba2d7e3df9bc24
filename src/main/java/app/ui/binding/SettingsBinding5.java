/*
 * Collects fourteen child views of a layout with a RelativeLayout root: a Banner, two
 * AppCompatCheckBox views, a Switch, a divider, four LinearLayout rows, two RelativeLayout
 * sections and three TextViewExt labels. An inflate overload inflates the layout and passes its
 * root to bind, and a root built elsewhere can go to bind directly. bind looks up each child in
 * ascending id order and returns an instance only when none is absent, so code holding an instance
 * can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

public final class SettingsBinding5 {
    /**
     * The view bind received, cast to RelativeLayout; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final Banner adBanner;

    public final AppCompatCheckBox firstCheckBox;

    public final AppCompatCheckBox secondCheckBox;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    public final View divider;

    public final LinearLayout row1;

    public final LinearLayout row2;

    public final LinearLayout row3;

    public final LinearLayout row4;

    public final RelativeLayout sectionOne;

    public final RelativeLayout sectionTwo;

    /**
     * The framework Switch class, unlike the check boxes above, which are AppCompat widgets.
     */
    public final Switch toggle;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    public final TextViewExt valueText;

    /**
     * Private; root first, then the fields in the same order bind looks them up.
     */
    private SettingsBinding5(RelativeLayout rootView, Banner adBanner,
            AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox, View divider,
            LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4,
            RelativeLayout sectionOne, RelativeLayout sectionTwo, Switch toggle,
            TextViewExt titleText, TextViewExt subtitleText, TextViewExt valueText) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.divider = divider;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding5 inflate(LayoutInflater inflater) {
        // The result is detached, and its root has no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is forced to false here so that attaching, when wanted, goes through the
        // explicit addView below, while parent still shapes the layout parameters.
        View root = inflater.inflate(2131558462, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding5 bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Each failed lookup breaks here with id set to the missing view's id; later views are not
        // checked, so a layout missing several views reports only the first.
        missingId: {
            // The same id as adBanner in BannerRecyclerBinding3.
            id = 2131362167;
            Banner adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = 2131362239;
            AppCompatCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = 2131362245;
            AppCompatCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = 2131362752;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362777;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362788;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362792;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = 2131362809;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            // The same id that BannerRecyclerBinding3 binds as header.
            id = 2131363271;
            RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            // The same id that DraweeCardBinding binds as footer.
            id = 2131363288;
            RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = 2131363514;
            Switch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = 2131363636;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363637;
            TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363762;
            TextViewExt valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // With all fourteen lookups done, only the cast can still fail, throwing
            // ClassCastException when the root is not a RelativeLayout.
            return new SettingsBinding5((RelativeLayout) rootView, adBanner, firstCheckBox,
                    secondCheckBox, divider, row1, row2, row3, row4, sectionOne, sectionTwo, toggle,
                    titleText, subtitleText, valueText);
        }
        // Reached only through a break, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
