/*
 * Holds typed references to seven child views of one inflated layout whose root is a
 * RelativeLayout: a Banner, an ImageViewExt, a LinearLayout, a RecyclerView, a RelativeLayout
 * header and two TextViewExt labels. Callers either use an inflate overload, which delegates to
 * bind, or pass a root inflated elsewhere straight to bind. bind looks up each child in a fixed
 * order and builds the instance only when every lookup succeeds. Otherwise it throws before any
 * object exists, so every public field of a constructed instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class BannerRecyclerBinding3 {
    /**
     * The same view that bind received, cast to RelativeLayout; callers reach it only through
     * getRoot.
     */
    private final RelativeLayout rootView;

    public final Banner adBanner;

    public final ImageViewExt imageView;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final RelativeLayout header;

    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BannerRecyclerBinding3(RelativeLayout rootView, Banner adBanner, ImageViewExt imageView,
            LinearLayout container, RecyclerView recyclerView, RelativeLayout header,
            TextViewExt titleText, TextViewExt subtitleText) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BannerRecyclerBinding3 inflate(LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no layout parameters from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static BannerRecyclerBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView below keeps attaching in this method, while the
        // parent is still handed to the inflater so the root's layout parameters are generated for
        // it.
        View root = inflater.inflate(2131558522, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerRecyclerBinding3 bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Any null lookup breaks out of this block to the throw below, with id still holding the
        // failed id. Only the first missing view in lookup order is reported, because later
        // lookups never run.
        missingId: {
            id = 2131362167;
            Banner adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = 2131362635;
            ImageViewExt imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362797;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131363240;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363271;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131363665;
            TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363666;
            TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a RelativeLayout, and
            // that can happen only after all seven lookups have succeeded.
            return new BannerRecyclerBinding3((RelativeLayout) rootView, adBanner, imageView,
                    container, recyclerView, header, titleText, subtitleText);
        }
        // Reached only through a break; the integer id is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
