/*
 * Holds typed references to the views of the prefs_screen layout, so callers can reach its cards,
 * rows, labels, check boxes, switch, scroll area and banner without repeated lookups. Both inflate
 * overloads build the layout and hand its root to bind. bind resolves thirty-one child views by ID
 * in a fixed order and passes them to the private constructor. All fields are final, so a binding
 * never changes after it is created. If any ID is not found, bind throws instead of returning a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import app.R;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind or from the inflate overloads that
 * call it.
 */
public final class PrefsScreenBinding {
    /**
     * Private and exposed only through getRoot. It is typed as RelativeLayout because bind casts
     * the given root to that type, so the prefs_screen root must be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageViewExt iconView;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    public final RelativeLayout rowContainer;

    public final TextViewExt summaryText;

    public final TextViewExt detailText;

    /**
     * bind looks this up like the plain views and fails if the layout has no ad_banner. Removing
     * the banner from the layout therefore also means removing this field and its lookup.
     */
    public final Banner adBanner;

    public final CardView topCard;

    public final CardView bottomCard;

    /**
     * mainCheckBox and secondCheckBox share a type, so only their IDs in bind tell them apart.
     */
    public final AppCompatCheckBox mainCheckBox;

    public final LinearLayout contentLayout;

    /**
     * Typed as a plain View, and bind does no cast for it, so the layout may use any view class
     * under this ID. secondDivider and thirdDivider work the same way.
     */
    public final View firstDivider;

    public final TextViewExt firstLabel;

    public final TextViewExt secondLabel;

    public final RelativeLayout firstRow;

    public final RelativeLayout secondRow;

    public final RelativeLayout thirdRow;

    public final RelativeLayout fourthRow;

    public final AppCompatCheckBox secondCheckBox;

    public final RelativeLayout fifthRow;

    public final RelativeLayout sixthRow;

    public final RelativeLayout seventhRow;

    public final ScrollView scrollArea;

    public final Switch toggleSwitch;

    public final View secondDivider;

    public final TextViewExt valueLabel;

    public final TextViewExt hintLabel;

    public final View thirdDivider;

    public final TextViewExt footerLabel;

    public final TextViewExt statusLabel;

    public final TextViewExt actionLabel;

    /**
     * Only stores each argument and does no null checks, because bind has already verified every
     * view. Many parameters share a type, so swapping two TextViewExt or RelativeLayout arguments
     * in the call from bind would compile but wire the wrong views.
     */
    private PrefsScreenBinding(RelativeLayout rootView, ImageViewExt iconView,
            TextViewExt titleText, TextViewExt subtitleText, RelativeLayout rowContainer,
            TextViewExt summaryText, TextViewExt detailText, Banner adBanner, CardView topCard,
            CardView bottomCard, AppCompatCheckBox mainCheckBox, LinearLayout contentLayout,
            View firstDivider, TextViewExt firstLabel, TextViewExt secondLabel,
            RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow,
            RelativeLayout fourthRow, AppCompatCheckBox secondCheckBox, RelativeLayout fifthRow,
            RelativeLayout sixthRow, RelativeLayout seventhRow, ScrollView scrollArea,
            Switch toggleSwitch, View secondDivider, TextViewExt valueLabel, TextViewExt hintLabel,
            View thirdDivider, TextViewExt footerLabel, TextViewExt statusLabel,
            TextViewExt actionLabel) {
        this.rootView=rootView;
        this.iconView=iconView;
        this.titleText=titleText;
        this.subtitleText=subtitleText;
        this.rowContainer=rowContainer;
        this.summaryText=summaryText;
        this.detailText=detailText;
        this.adBanner=adBanner;
        this.topCard=topCard;
        this.bottomCard=bottomCard;
        this.mainCheckBox=mainCheckBox;
        this.contentLayout=contentLayout;
        this.firstDivider=firstDivider;
        this.firstLabel=firstLabel;
        this.secondLabel=secondLabel;
        this.firstRow=firstRow;
        this.secondRow=secondRow;
        this.thirdRow=thirdRow;
        this.fourthRow=fourthRow;
        this.secondCheckBox=secondCheckBox;
        this.fifthRow=fifthRow;
        this.sixthRow=sixthRow;
        this.seventhRow=seventhRow;
        this.scrollArea=scrollArea;
        this.toggleSwitch=toggleSwitch;
        this.secondDivider=secondDivider;
        this.valueLabel=valueLabel;
        this.hintLabel=hintLabel;
        this.thirdDivider=thirdDivider;
        this.footerLabel=footerLabel;
        this.statusLabel=statusLabel;
        this.actionLabel=actionLabel;
    }

    /**
     * Returns the same root that was passed to bind, which is the view to hand to whatever
     * displays the screen.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child of viewRoot with ViewBindings.findChildViewById, which yields
     * null when the ID is not found. The first null breaks out of the labeled block and skips the
     * constructor call. Example: if the layout lacks second_row, lookups stop after first_row, id
     * still holds R.id.second_row, and the exception names that resource.
     */
    public static PrefsScreenBinding bind(View viewRoot) {
        // Declared outside the labeled block so the failure path after the block can still read
        // the ID whose lookup failed.
        int id;
        // The labeled block works as a structured jump: success returns from inside it, and any
        // break lands after it, where only the error path remains.
        missingId: {
            // Each step assigns id before its lookup, so when a break fires id names the view that
            // was missing. Putting the assignment after the lookup would report the previous ID
            // instead.
            id = R.id.icon_view;
            ImageViewExt iconView = (ImageViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.row_container;
            // rowContainer and the seven row fields below are all RelativeLayout, so a wrong ID
            // here would not show up as a type error.
            RelativeLayout rowContainer = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (rowContainer == null) {
                break missingId;
            }
            id = R.id.summary_text;
            TextViewExt summaryText = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.detail_text;
            TextViewExt detailText = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.ad_banner;
            Banner adBanner = (Banner) ViewBindings.findChildViewById(viewRoot, id);
            if (adBanner == null) {
                break missingId;
            }
            id = R.id.top_card;
            CardView topCard = (CardView) ViewBindings.findChildViewById(viewRoot, id);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.bottom_card;
            CardView bottomCard = (CardView) ViewBindings.findChildViewById(viewRoot, id);
            if (bottomCard == null) {
                break missingId;
            }
            id = R.id.main_check_box;
            AppCompatCheckBox mainCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(viewRoot, id);
            if (mainCheckBox == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.first_divider;
            // No cast here, so a view of any class with this ID passes the check.
            View firstDivider = ViewBindings.findChildViewById(viewRoot, id);
            if (firstDivider == null) {
                break missingId;
            }
            id = R.id.first_label;
            TextViewExt firstLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.second_label;
            TextViewExt secondLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.first_row;
            RelativeLayout firstRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (firstRow == null) {
                break missingId;
            }
            id = R.id.second_row;
            RelativeLayout secondRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (secondRow == null) {
                break missingId;
            }
            id = R.id.third_row;
            RelativeLayout thirdRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (thirdRow == null) {
                break missingId;
            }
            id = R.id.fourth_row;
            RelativeLayout fourthRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (fourthRow == null) {
                break missingId;
            }
            id = R.id.second_check_box;
            AppCompatCheckBox secondCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(viewRoot, id);
            if (secondCheckBox == null) {
                break missingId;
            }
            id = R.id.fifth_row;
            RelativeLayout fifthRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (fifthRow == null) {
                break missingId;
            }
            id = R.id.sixth_row;
            RelativeLayout sixthRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (sixthRow == null) {
                break missingId;
            }
            id = R.id.seventh_row;
            RelativeLayout seventhRow = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, id);
            if (seventhRow == null) {
                break missingId;
            }
            id = R.id.scroll_area;
            ScrollView scrollArea = (ScrollView) ViewBindings.findChildViewById(viewRoot, id);
            if (scrollArea == null) {
                break missingId;
            }
            id = R.id.toggle_switch;
            // This is the platform Switch, not an AppCompat widget; the cast fails if the layout
            // uses a different switch class under this ID.
            Switch toggleSwitch = (Switch) ViewBindings.findChildViewById(viewRoot, id);
            if (toggleSwitch == null) {
                break missingId;
            }
            id = R.id.second_divider;
            View secondDivider = ViewBindings.findChildViewById(viewRoot, id);
            if (secondDivider == null) {
                break missingId;
            }
            id = R.id.value_label;
            TextViewExt valueLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (valueLabel == null) {
                break missingId;
            }
            id = R.id.hint_label;
            TextViewExt hintLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (hintLabel == null) {
                break missingId;
            }
            id = R.id.third_divider;
            View thirdDivider = ViewBindings.findChildViewById(viewRoot, id);
            if (thirdDivider == null) {
                break missingId;
            }
            id = R.id.footer_label;
            TextViewExt footerLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (footerLabel == null) {
                break missingId;
            }
            id = R.id.status_label;
            TextViewExt statusLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (statusLabel == null) {
                break missingId;
            }
            id = R.id.action_label;
            TextViewExt actionLabel = (TextViewExt) ViewBindings.findChildViewById(viewRoot, id);
            if (actionLabel == null) {
                break missingId;
            }
            // Reached only when all thirty-one lookups succeeded. The cast of viewRoot can still
            // throw ClassCastException if the root is not a RelativeLayout, even though every
            // child was found.
            return new PrefsScreenBinding((RelativeLayout) viewRoot, iconView, titleText,
                    subtitleText, rowContainer, summaryText, detailText, adBanner, topCard,
                    bottomCard, mainCheckBox, contentLayout, firstDivider, firstLabel, secondLabel,
                    firstRow, secondRow, thirdRow, fourthRow, secondCheckBox, fifthRow, sixthRow,
                    seventhRow, scrollArea, toggleSwitch, secondDivider, valueLabel, hintLabel,
                    thirdDivider, footerLabel, statusLabel, actionLabel);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message shows
        // the layout ID rather than a raw integer.
        String missingId = viewRoot.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, not later when a field
        // is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes no parent and no attaching, so the inflated root gets no layout parameters from a
     * parent.
     */
    public static PrefsScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrefsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested. The parent is used
        // only to build layout parameters, inflate returns the layout's own root rather than the
        // parent, and the root is added by hand below.
        View root = inflater.inflate(R.layout.prefs_screen, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }
}
