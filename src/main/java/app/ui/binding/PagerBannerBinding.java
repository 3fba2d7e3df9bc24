/*
 * Binds the banner screen's RelativeLayout root to ten required children: a Banner, a ViewPager
 * with a PagerIndicatorNormal, panels and containers, and three TextViewExt labels. Construction
 * always goes through bind, either directly or after inflate builds the layout. bind resolves the
 * children one by one in a fixed order and returns only when all ten are found; otherwise it
 * throws NullPointerException naming the first absent ID. Callers use the public fields directly
 * and reach the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

/**
 * All references are final and assigned once by the private constructor, so a binding never holds
 * a partly resolved view set.
 */
public final class PagerBannerBinding {
    @NonNull
    public final Banner adBanner;

    @NonNull
    public final TextViewExt actionText;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PagerIndicatorNormal pagerIndicator;

    @NonNull
    public final TextViewExt subtitleText;

    @NonNull
    public final TextViewExt titleText;

    @NonNull
    public final ViewPager viewPager;

    private PagerBannerBinding(@NonNull RelativeLayout rootView, @NonNull Banner adBanner,
            @NonNull FrameLayout frameContainer, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull PagerIndicatorNormal pagerIndicator,
            @NonNull RelativeLayout contentLayout, @NonNull TextViewExt titleText,
            @NonNull TextViewExt subtitleText, @NonNull TextViewExt actionText,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.frameContainer = frameContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.pagerIndicator = pagerIndicator;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves ad_banner, frame_container, left_panel, right_panel, pager_indicator,
     * content_layout, title_text, subtitle_text, action_text and view_pager in that order, one
     * nesting level per view. id is updated before every lookup, so the first null stops the chain
     * with id naming it. For example, if the first five are present and content_layout is absent,
     * the message names content_layout and the last four are never searched.
     */
    @NonNull
    public static PagerBannerBinding bind(@NonNull View rootView) {
        int id;
        // id starts at the first view to check, so a missing ad_banner is reported even though no
        // other lookup ran.
        id = R.id.ad_banner;
        Banner adBanner = ViewBindings.findChildViewById(rootView, R.id.ad_banner);
        if (adBanner == null) {
        } else {
            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frame_container);
            if (frameContainer == null) {
            } else {
                id = R.id.left_panel;
                LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.left_panel);
                if (leftPanel == null) {
                } else {
                    id = R.id.right_panel;
                    LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.right_panel);
                    if (rightPanel == null) {
                    } else {
                        id = R.id.pager_indicator;
                        PagerIndicatorNormal pagerIndicator = ViewBindings.findChildViewById(rootView, R.id.pager_indicator);
                        if (pagerIndicator == null) {
                        } else {
                            id = R.id.content_layout;
                            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
                            if (contentLayout == null) {
                            } else {
                                id = R.id.title_text;
                                TextViewExt titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                                if (titleText == null) {
                                } else {
                                    id = R.id.subtitle_text;
                                    TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                    if (subtitleText == null) {
                                    } else {
                                        id = R.id.action_text;
                                        TextViewExt actionText = ViewBindings.findChildViewById(rootView, R.id.action_text);
                                        if (actionText == null) {
                                        } else {
                                            id = R.id.view_pager;
                                            ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
                                            if (viewPager == null) {
                                            } else {
                                                // Reached only when all ten lookups succeeded; the
                                                // root must be a RelativeLayout, or the cast throws
                                                // ClassCastException.
                                                return new PagerBannerBinding((RelativeLayout) rootView, adBanner,
                                                        frameContainer, leftPanel, rightPanel, pagerIndicator,
                                                        contentLayout, titleText, subtitleText, actionText, viewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each empty null branch falls through to here, so this is the single failure path for all
        // ten checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent; the root stays detached and takes no layout params from a
     * container.
     */
    @NonNull
    public static PagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the layout root for bind instead of parent, then
     * attaches only when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static PagerBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pager_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
