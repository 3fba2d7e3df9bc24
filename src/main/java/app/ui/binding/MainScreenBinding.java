/*
 * Binds the main screen layout, exposing nineteen typed views under a RelativeLayout root:
 * layouts, text and image views, an ad Banner, a search field and a RecyclerView. Eighteen of them
 * are children looked up by fixed resource IDs; the remaining one is the root. inflate creates the
 * tree from a fixed layout resource, attaches it only when asked, and always finishes in bind.
 * bind resolves the children in a fixed order and throws a NullPointerException naming the first
 * one it cannot find, so it returns either a complete binding or nothing. The root is referenced
 * twice, as rootLayout and as panelTwo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding {

    /**
     * Holds the same object as panelTwo, because bind passes the root view for both.
     */
    private final RelativeLayout rootLayout;

    public final LinearLayout header;

    public final ImageViewExt backButton;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    public final Banner adBanner;

    public final EditTextExt searchInput;

    public final FrameLayout frameContainer;

    public final ImageViewExt iconOne;

    public final ImageViewExt iconTwo;

    public final ImageViewExt iconThree;

    public final LinearLayout footer;

    public final RecyclerView listView;

    public final RelativeLayout panelOne;

    public final RelativeLayout panelTwo;

    public final RelativeLayout panelThree;

    public final RelativeLayout panelFour;

    public final TextViewExt labelOne;

    public final TextViewExt labelTwo;

    public final TextViewExt labelThree;

    private MainScreenBinding(
            RelativeLayout rootLayout,
            LinearLayout header,
            ImageViewExt backButton,
            TextViewExt titleText,
            TextViewExt subtitleText,
            Banner adBanner,
            EditTextExt searchInput,
            FrameLayout frameContainer,
            ImageViewExt iconOne,
            ImageViewExt iconTwo,
            ImageViewExt iconThree,
            LinearLayout footer,
            RecyclerView listView,
            RelativeLayout panelOne,
            RelativeLayout panelTwo,
            RelativeLayout panelThree,
            RelativeLayout panelFour,
            TextViewExt labelOne,
            TextViewExt labelTwo,
            TextViewExt labelThree
    ) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.adBanner = adBanner;
        this.searchInput = searchInput;
        this.frameContainer = frameContainer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.footer = footer;
        this.listView = listView;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public static MainScreenBinding bind(View rootView) {
        // Each of the eighteen lookups casts to its field's declared type. A view present under
        // the right ID but of another type throws ClassCastException rather than the missing-view
        // error, and nothing after it is checked.
        int headerId = 2131361898;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, headerId);
        if (header == null) {
            throw nullRequiredViewException(rootView, headerId);
        }

        int backButtonId = 2131361900;
        ImageViewExt backButton = (ImageViewExt) ViewBindings.findChildViewById(rootView, backButtonId);
        if (backButton == null) {
            throw nullRequiredViewException(rootView, backButtonId);
        }

        int titleTextId = 2131361904;
        TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw nullRequiredViewException(rootView, titleTextId);
        }

        int subtitleTextId = 2131361905;
        TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, subtitleTextId);
        if (subtitleText == null) {
            throw nullRequiredViewException(rootView, subtitleTextId);
        }

        int adBannerId = 2131362167;
        // Banner goes through the same required check as every other child, so a layout without a
        // view under this ID fails to bind entirely.
        Banner adBanner = (Banner) ViewBindings.findChildViewById(rootView, adBannerId);
        if (adBanner == null) {
            throw nullRequiredViewException(rootView, adBannerId);
        }

        int searchInputId = 2131362488;
        EditTextExt searchInput = (EditTextExt) ViewBindings.findChildViewById(rootView, searchInputId);
        if (searchInput == null) {
            throw nullRequiredViewException(rootView, searchInputId);
        }

        int frameContainerId = 2131362522;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, frameContainerId);
        if (frameContainer == null) {
            throw nullRequiredViewException(rootView, frameContainerId);
        }

        int iconOneId = 2131362654;
        ImageViewExt iconOne = (ImageViewExt) ViewBindings.findChildViewById(rootView, iconOneId);
        if (iconOne == null) {
            throw nullRequiredViewException(rootView, iconOneId);
        }

        int iconTwoId = 2131362710;
        ImageViewExt iconTwo = (ImageViewExt) ViewBindings.findChildViewById(rootView, iconTwoId);
        if (iconTwo == null) {
            throw nullRequiredViewException(rootView, iconTwoId);
        }

        int iconThreeId = 2131362714;
        ImageViewExt iconThree = (ImageViewExt) ViewBindings.findChildViewById(rootView, iconThreeId);
        if (iconThree == null) {
            throw nullRequiredViewException(rootView, iconThreeId);
        }

        int footerId = 2131362777;
        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, footerId);
        if (footer == null) {
            throw nullRequiredViewException(rootView, footerId);
        }

        // This ID has the same value as recyclerView in RecyclerPanelBinding. The search is
        // confined to this root, so it finds only this screen's list.
        int listViewId = 2131363240;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, listViewId);
        if (listView == null) {
            throw nullRequiredViewException(rootView, listViewId);
        }

        int panelOneId = 2131363271;
        RelativeLayout panelOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, panelOneId);
        if (panelOne == null) {
            throw nullRequiredViewException(rootView, panelOneId);
        }

        // panelTwo is the root itself, so it needs no lookup or null check. Because the cast sits
        // between lookups, a root that is not a RelativeLayout is reported only after the first
        // thirteen children were found, and the last five are then never checked.
        RelativeLayout panelTwo = (RelativeLayout) rootView;

        int panelThreeId = 2131363288;
        RelativeLayout panelThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, panelThreeId);
        if (panelThree == null) {
            throw nullRequiredViewException(rootView, panelThreeId);
        }

        // Lookups resume after the root cast. Together with the earlier ones they cover every
        // public field except panelTwo.
        int panelFourId = 2131363339;
        RelativeLayout panelFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, panelFourId);
        if (panelFour == null) {
            throw nullRequiredViewException(rootView, panelFourId);
        }

        int labelOneId = 2131363695;
        TextViewExt labelOne = (TextViewExt) ViewBindings.findChildViewById(rootView, labelOneId);
        if (labelOne == null) {
            throw nullRequiredViewException(rootView, labelOneId);
        }

        int labelTwoId = 2131363703;
        TextViewExt labelTwo = (TextViewExt) ViewBindings.findChildViewById(rootView, labelTwoId);
        if (labelTwo == null) {
            throw nullRequiredViewException(rootView, labelTwoId);
        }

        int labelThreeId = 2131363762;
        TextViewExt labelThree = (TextViewExt) ViewBindings.findChildViewById(rootView, labelThreeId);
        if (labelThree == null) {
            throw nullRequiredViewException(rootView, labelThreeId);
        }

        // panelTwo fills both the rootLayout slot and its own slot, keeping the two fields
        // identical for the life of the binding.
        return new MainScreenBinding(
                panelTwo,
                header,
                backButton,
                titleText,
                subtitleText,
                adBanner,
                searchInput,
                frameContainer,
                iconOne,
                iconTwo,
                iconThree,
                footer,
                listView,
                panelOne,
                panelTwo,
                panelThree,
                panelFour,
                labelOne,
                labelTwo,
                labelThree
        );
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached
     * until the caller adds it somewhere.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflating against the container with attachToRoot false lets it provide layout params
        // without adding the view. The explicit addView below then attaches it, which requires a
        // non-null container when attachToRoot is true.
        View rootView = inflater.inflate(2131558458, container, false);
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
        // For an ID the root's resources do not define, getResourceName throws
        // Resources.NotFoundException, and that replaces this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
