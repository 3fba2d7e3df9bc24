/*
 * Binds the search screen's RelativeLayout root to eight required children: a Banner, a search
 * EditTextExt, a clear button, a RecyclerView list and several layouts and a TextViewExt around
 * it. inflate builds the layout and delegates to bind, which resolves each child by ID in a fixed
 * order and throws NullPointerException naming the first missing one. Several fields are filled
 * from IDs whose names differ from the field names, so the ID in a failure message may not match
 * the field it belongs to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

/**
 * Every public field is final and set once by the private constructor, so a returned binding holds
 * all eight children.
 */
public final class SearchListBinding {
    @NonNull
    public final Banner adBanner;

    @NonNull
    public final ImageViewExt clearButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextViewExt footerText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditTextExt searchInput;

    private SearchListBinding(@NonNull RelativeLayout rootView, @NonNull Banner adBanner,
            @NonNull EditTextExt searchInput, @NonNull ImageViewExt clearButton,
            @NonNull LinearLayout headerLayout, @NonNull RecyclerView itemList,
            @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout loadingLayout,
            @NonNull TextViewExt footerText) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.footerText = footerText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves ad_banner, search_input, clear_button, left_panel, item_list, content_layout,
     * bottom_panel and action_text in that order. id is set before each lookup, so the first null
     * ends the chain with that ID recorded. For example, if everything up to item_list is found
     * and content_layout is absent, the message names content_layout and the last two are never
     * searched.
     */
    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ad_banner;
        Banner adBanner = ViewBindings.findChildViewById(rootView, R.id.ad_banner);
        if (adBanner == null) {
        } else {
            id = R.id.search_input;
            EditTextExt searchInput = ViewBindings.findChildViewById(rootView, R.id.search_input);
            if (searchInput == null) {
            } else {
                id = R.id.clear_button;
                ImageViewExt clearButton = ViewBindings.findChildViewById(rootView, R.id.clear_button);
                if (clearButton == null) {
                } else {
                    // headerLayout is filled from R.id.left_panel, so a missing header is reported
                    // under that name.
                    id = R.id.left_panel;
                    LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.left_panel);
                    if (headerLayout == null) {
                    } else {
                        id = R.id.item_list;
                        RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.item_list);
                        if (itemList == null) {
                        } else {
                            // emptyLayout is filled from R.id.content_layout.
                            id = R.id.content_layout;
                            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
                            if (emptyLayout == null) {
                            } else {
                                // loadingLayout is filled from R.id.bottom_panel.
                                id = R.id.bottom_panel;
                                RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
                                if (loadingLayout == null) {
                                } else {
                                    // footerText is filled from R.id.action_text.
                                    id = R.id.action_text;
                                    TextViewExt footerText = ViewBindings.findChildViewById(rootView, R.id.action_text);
                                    if (footerText == null) {
                                    } else {
                                        return new SearchListBinding((RelativeLayout) rootView, adBanner,
                                                searchInput, clearButton, headerLayout, itemList, emptyLayout,
                                                loadingLayout, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single failure path; it runs only when one of the eight lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent; the root is left detached.
     */
    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind gets the layout root instead of parent, then adds it to parent
     * only on request; parent must be non-null then.
     */
    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
