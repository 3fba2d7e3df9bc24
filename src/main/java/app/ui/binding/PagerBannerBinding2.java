/*
 * Wraps a layout with a RelativeLayout root that holds a banner, a checkbox, a layout, a progress
 * bar, a container, three texts and a pager. Both inflate overloads end in bind, which can also be
 * used on an existing tree. bind resolves the nine children one after another and builds the
 * binding only after all of them are non-null, so no field on a built instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

public final class PagerBannerBinding2 {
    private final RelativeLayout root;

    /**
     * Found by id as a descendant, so it is a different view from root.
     */
    public final RelativeLayout container;

    public final Banner banner;

    public final LinearLayout layout;

    public final TextViewExt textFirst;

    public final TextViewExt textSecond;

    public final AppCompatCheckBox checkBox;

    public final TextViewExt textThird;

    public final ViewPager pager;

    public final ProgressBar progress;

    private PagerBannerBinding2(RelativeLayout root, Banner banner, AppCompatCheckBox checkBox,
            LinearLayout layout, ProgressBar progress, RelativeLayout container,
            TextViewExt textFirst, TextViewExt textSecond, TextViewExt textThird,
            ViewPager pager) {
        this.root = root;
        this.banner = banner;
        this.checkBox = checkBox;
        this.layout = layout;
        this.progress = progress;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.pager = pager;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so attaching cannot happen and the root is inflated with no parent
     * layout params.
     */
    public static PagerBannerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerBannerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that addView below controls attaching. The parent's layout
        // params still apply during inflation, and parent must be non-null when attachToParent is
        // true.
        final View layout = inflater.inflate(2131558448, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static PagerBannerBinding2 bind(View view) {
        int id;
        // The labeled block gives the nine null checks a single exit: any failed check falls to
        // the break, carrying the id of the view it just searched for.
        missingId: {
            id = 2131362167;
            final Banner banner = (Banner)ViewBindings.findChildViewById(view, id);
            if (banner != null) {
                id = 2131362241;
                // Typed as AppCompatCheckBox, so a checkbox of another class under this id fails
                // the cast with ClassCastException instead of producing the missing-view error.
                final AppCompatCheckBox checkBox = (AppCompatCheckBox)ViewBindings.findChildViewById(view, id);
                if (checkBox != null) {
                    id = 2131362777;
                    final LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                    if (layout != null) {
                        id = 2131363196;
                        final ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = 2131363271;
                            final RelativeLayout container = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = 2131363701;
                                final TextViewExt textFirst = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                if (textFirst != null) {
                                    id = 2131363740;
                                    final TextViewExt textSecond = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                    if (textSecond != null) {
                                        id = 2131363766;
                                        final TextViewExt textThird = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                        if (textThird != null) {
                                            id = 2131363852;
                                            final ViewPager pager = (ViewPager)ViewBindings.findChildViewById(view, id);
                                            if (pager != null) {
                                                // The root cast is unchecked; a root that is not a
                                                // RelativeLayout throws ClassCastException here
                                                // after all the children were found.
                                                return new PagerBannerBinding2((RelativeLayout)view, banner,
                                                        checkBox, layout, progress, container, textFirst,
                                                        textSecond, textThird, pager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For instance, if the pager is the only missing view, every earlier check passes, id ends
        // on the pager's lookup, and the message names that resource.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
