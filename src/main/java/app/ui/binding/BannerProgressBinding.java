/*
 * Wraps one inflated layout whose root is a RelativeLayout and exposes its banner, container,
 * progress bar, list, empty and error layouts and title as final fields. The inflate overloads
 * turn the layout resource into a view tree and hand its root to bind. bind looks up each required
 * child in a fixed order and builds the instance through the private constructor. Callers may also
 * call bind directly on a view they inflated themselves. The fields never change after
 * construction, and getRoot returns the same root that bind cast.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

public final class BannerProgressBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextViewExt titleText;
    /**
     * Holds the view passed to bind; contentLayout refers to this same object.
     */
    private final RelativeLayout rootView;

    private BannerProgressBinding(RelativeLayout rootView, Banner banner, LinearLayout container, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout emptyLayout, RelativeLayout contentLayout, RelativeLayout errorLayout, TextViewExt titleText) {
        this.rootView = rootView;
        this.banner = banner;
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.titleText = titleText;
    }

    /**
     * Each lookup runs only if the one before it returned a view, and id is reassigned just before
     * each lookup, so on failure id holds the first missing child. For example, if the banner is
     * found but the container is not, id is 2131362777 and the exception names that resource. A
     * root that is not a RelativeLayout passes every lookup and then fails with ClassCastException
     * at the constructor call.
     */
    public static BannerProgressBinding bind(View rootView) {
        int id = 2131362167;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, 2131362167);
        if (banner != null) {
            id = 2131362777;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362777);
            if (container != null) {
                id = 2131363196;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131363196);
                if (progressBar != null) {
                    id = 2131363240;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363240);
                    if (recyclerView != null) {
                        id = 2131363271;
                        RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363271);
                        if (emptyLayout != null) {
                            id = 2131363288;
                            RelativeLayout errorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363288);
                            if (errorLayout != null) {
                                id = 2131363762;
                                TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363762);
                                if (titleText != null) {
                                    // the root view itself serves as contentLayout
                                    return new BannerProgressBinding((RelativeLayout) rootView, banner, container, progressBar, recyclerView, emptyLayout, (RelativeLayout) rootView, errorLayout, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message; if the id has
        // no resource it throws Resources.NotFoundException instead of the NullPointerException
        // below.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId2);
    }

    @NonNull
    public static BannerProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent
        // without adding the view; the add happens separately below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(2131558451, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
