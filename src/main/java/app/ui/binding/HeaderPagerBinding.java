/*
 * Collects fourteen typed view references from one layout with a RelativeLayout root, among them a
 * banner, four icons, two texts, a progress bar, a list, a pager and an image. inflate creates the
 * tree and hands it to bind, which looks up each required child in a fixed order and builds the
 * instance only when all of them are present. A missing child aborts binding with an exception
 * naming its resource, so a built instance never holds nulls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class HeaderPagerBinding {
    /**
     * Same object as container; see bind.
     */
    private final RelativeLayout root;

    public final Banner banner;

    public final ImageViewExt iconFirst;

    public final ImageViewExt iconSecond;

    public final ImageViewExt iconThird;

    public final ImageViewExt iconFourth;

    public final LinearLayout layout;

    public final TextViewExt titleText;

    public final TextViewExt footerText;

    public final ProgressBar progress;

    /**
     * Not a child view: bind fills it with the root itself, so container and getRoot return the
     * same RelativeLayout.
     */
    public final RelativeLayout container;

    public final RelativeLayout headerContainer;

    public final ViewPager pager;

    public final RecyclerView list;

    public final ImageView image;

    private HeaderPagerBinding(RelativeLayout root, RelativeLayout headerContainer, Banner banner,
            ImageViewExt iconFirst, ImageViewExt iconSecond, ImageViewExt iconThird,
            ImageViewExt iconFourth, TextViewExt titleText, LinearLayout layout,
            ProgressBar progress, RecyclerView list, RelativeLayout container,
            TextViewExt footerText, ViewPager pager, ImageView image) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.banner = banner;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.titleText = titleText;
        this.layout = layout;
        this.progress = progress;
        this.list = list;
        this.container = container;
        this.footerText = footerText;
        this.pager = pager;
        this.image = image;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, with no parent to supply layout params; the caller attaches the root
     * later if needed.
     */
    public static HeaderPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so addView below does the
        // attaching, and the layout params have already been generated from parent; parent must be
        // non-null when attachToParent is true.
        final View layout = inflater.inflate(2131558509, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static HeaderPagerBinding bind(View view) {
        int id;
        // The nested null checks run from headerContainer to image, and id is updated before each
        // lookup so that a failure leaves it on the missing view. For example, if iconThird is
        // absent, id ends on its lookup and neither iconFourth nor any later view is searched.
        missingId: {
            id = 2131362066;
            final RelativeLayout headerContainer = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (headerContainer != null) {
                id = 2131362167;
                final Banner banner = (Banner)ViewBindings.findChildViewById(view, id);
                if (banner != null) {
                    id = 2131362187;
                    final ImageViewExt iconFirst = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                    if (iconFirst != null) {
                        id = 2131362188;
                        final ImageViewExt iconSecond = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                        if (iconSecond != null) {
                            id = 2131362189;
                            final ImageViewExt iconThird = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                            if (iconThird != null) {
                                id = 2131362190;
                                final ImageViewExt iconFourth = (ImageViewExt)ViewBindings.findChildViewById(view, id);
                                if (iconFourth != null) {
                                    id = 2131362206;
                                    final TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = 2131362784;
                                        final LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                        if (layout != null) {
                                            id = 2131363196;
                                            final ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                            if (progress != null) {
                                                id = 2131363233;
                                                final RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                if (list != null) {
                                                    // The root itself is cast instead of being looked
                                                    // up, and id is left unchanged because this step
                                                    // cannot report a missing view; the cast throws
                                                    // ClassCastException if the root is not a
                                                    // RelativeLayout.
                                                    final RelativeLayout container = (RelativeLayout)view;
                                                    id = 2131363672;
                                                    final TextViewExt footerText = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                                    if (footerText != null) {
                                                        id = 2131363795;
                                                        final ViewPager pager = (ViewPager)ViewBindings.findChildViewById(view, id);
                                                        if (pager != null) {
                                                            id = 2131363856;
                                                            final ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
                                                            if (image != null) {
                                                                // The root is cast a second time for the root field,
                                                                // so container and root hold the same reference.
                                                                return new HeaderPagerBinding((RelativeLayout)view, headerContainer, banner,
                                                                        iconFirst, iconSecond, iconThird, iconFourth, titleText, layout, progress,
                                                                        list, container, footerText, pager, image);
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
                    }
                }
            }
            // Any failed check falls through to here, because the one success path returns from
            // inside the nesting.
            break missingId;
        }
        // getResourceName maps the stored id to its resource name, so the message names the view's
        // id resource instead of showing a bare integer.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
