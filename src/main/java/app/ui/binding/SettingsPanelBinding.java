/*
 * Binds the settings_panel layout and exposes each of its children as a typed field. The
 * RelativeLayout root holds two images, a banner, a card, two check boxes, a LinearLayout, six
 * rows, a scroll container, two switches, a tutorial view and five text views. inflate builds the
 * layout and optionally attaches it, then bind resolves all twenty-two children by id in one fixed
 * order. The first id not found stops the lookups and is reported by resource name in a
 * NullPointerException. Only when every child is present does bind cast the root and call the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class SettingsPanelBinding {
    /**
     * Found by R.id.ad_banner as the third lookup in bind, so a layout without it fails binding
     * even if every later view exists.
     */
    @NonNull
    public final Banner adBanner;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final AppCompatCheckBox checkboxFirst;

    @NonNull
    public final AppCompatCheckBox checkboxSecond;

    @NonNull
    public final ImageViewExt primaryImage;

    @NonNull
    public final ImageViewExt secondaryImage;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * rowOne and rowSix are declared here, apart from rowTwo to rowFive further down, but bind
     * looks all six up one after another from row_one to row_six.
     */
    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final RelativeLayout rowSix;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final Switch switchFirst;

    @NonNull
    public final Switch switchSecond;

    @NonNull
    public final TextViewExt textOne;

    @NonNull
    public final TextViewExt textTwo;

    @NonNull
    public final TextViewExt textThree;

    @NonNull
    public final TextViewExt textFour;

    @NonNull
    public final TextViewExt textFive;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final RelativeLayout rowFour;

    @NonNull
    public final RelativeLayout rowFive;

    /**
     * Looked up after both switches and before the five text views.
     */
    @NonNull
    public final TutorialView tutorialOverlay;

    /**
     * Not looked up by id: this is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parameter order follows the lookup order in bind rather than the field order, so a new view
     * must go in matching positions in this signature, in the call in bind and in the assignments
     * below.
     */
    private SettingsPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt primaryImage,
            @NonNull ImageViewExt secondaryImage, @NonNull Banner adBanner,
            @NonNull CardView cardContainer, @NonNull AppCompatCheckBox checkboxFirst,
            @NonNull AppCompatCheckBox checkboxSecond, @NonNull LinearLayout linearContainer,
            @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo,
            @NonNull RelativeLayout rowThree, @NonNull RelativeLayout rowFour,
            @NonNull RelativeLayout rowFive, @NonNull RelativeLayout rowSix,
            @NonNull ScrollView scrollContainer, @NonNull Switch switchFirst,
            @NonNull Switch switchSecond, @NonNull TutorialView tutorialOverlay,
            @NonNull TextViewExt textOne, @NonNull TextViewExt textTwo, @NonNull TextViewExt textThree,
            @NonNull TextViewExt textFour, @NonNull TextViewExt textFive) {
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.adBanner = adBanner;
        this.cardContainer = cardContainer;
        this.checkboxFirst = checkboxFirst;
        this.checkboxSecond = checkboxSecond;
        this.linearContainer = linearContainer;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.scrollContainer = scrollContainer;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.tutorialOverlay = tutorialOverlay;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false so the inflater returns the settings_panel root itself;
        // parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.settings_panel, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each successful lookup falls through to the next, and a null result breaks out to the
        // reporting code, which reads id to know which view failed. Because the return sits inside
        // the block, reaching the code after it always means some lookup failed.
        missingId: {
            id = R.id.primary_image;
            // The assignment casts the result, so a view with this id that is not an ImageViewExt
            // throws ClassCastException here rather than taking the missing-id path.
            final ImageViewExt primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }

            id = R.id.secondary_image;
            final ImageViewExt secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = R.id.ad_banner;
            final Banner adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = R.id.card_container;
            final CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.checkbox_first;
            final AppCompatCheckBox checkboxFirst = ViewBindings.findChildViewById(rootView, id);
            if (checkboxFirst == null) {
                break missingId;
            }

            id = R.id.checkbox_second;
            final AppCompatCheckBox checkboxSecond = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSecond == null) {
                break missingId;
            }

            id = R.id.linear_container;
            final LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            // The six rows are checked in order. If row_four is absent, rows five and six and
            // everything after them go unchecked, and the message names row_four.
            id = R.id.row_one;
            final RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.row_two;
            final RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.row_three;
            final RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.row_four;
            final RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.row_five;
            final RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.row_six;
            final RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            final ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.switch_first;
            final Switch switchFirst = ViewBindings.findChildViewById(rootView, id);
            if (switchFirst == null) {
                break missingId;
            }

            id = R.id.switch_second;
            final Switch switchSecond = ViewBindings.findChildViewById(rootView, id);
            if (switchSecond == null) {
                break missingId;
            }

            // The tutorial view is required like the rest; no lookup in this bind is optional.
            id = R.id.tutorial_overlay;
            final TutorialView tutorialOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tutorialOverlay == null) {
                break missingId;
            }

            // The five text views come last, so a missing one is reported only after all seventeen
            // earlier views were found.
            id = R.id.text_one;
            final TextViewExt textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            final TextViewExt textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            final TextViewExt textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.text_four;
            final TextViewExt textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.text_five;
            final TextViewExt textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded. The root cast still throws
            // ClassCastException if the root is not a RelativeLayout.
            return new SettingsPanelBinding((RelativeLayout) rootView, primaryImage, secondaryImage,
                    adBanner, cardContainer, checkboxFirst, checkboxSecond, linearContainer, rowOne,
                    rowTwo, rowThree, rowFour, rowFive, rowSix, scrollContainer, switchFirst,
                    switchSecond, tutorialOverlay, textOne, textTwo, textThree, textFour, textFive);
        }
        // Example: if card_container is missing, id holds R.id.card_container and the message ends
        // with package:id/card_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
