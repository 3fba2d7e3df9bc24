/*
 * Gives typed access to a RelativeLayout-rooted layout holding a title TextViewExt, a divider
 * View, an ImageViewExt, a LinearLayout, two inner RelativeLayouts, a RecyclerView and a Banner.
 * The inflate overloads create the tree and hand it to bind. bind resolves each child by ID, then
 * either builds the binding or throws a NullPointerException with the resource name of the first
 * missing ID. The root is exposed twice, through getRoot and through the container field, and both
 * refer to the same object.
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

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

/**
 * ViewBinding for a layout with a RecyclerView and a Banner ad.
 *
 * Berisi teks judul, ikon, RecyclerView, dan Banner ad.
 *
 * Penggunaan di Activity:
 *   BannerRecyclerBinding binding = BannerRecyclerBinding.inflate(getLayoutInflater());
 *   setContentView(binding.getRoot());
 *
 * Atau dengan RecyclerView dan Adapter:
 *   binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
 *   binding.recyclerView.setAdapter(adapter);
 */
public final class BannerRecyclerBinding {

    /**
     * Root of the bound layout; bind also stores this same object in container, so getRoot() and
     * container are interchangeable.
     */
    private final RelativeLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────

    public final RelativeLayout container;
    public final TextViewExt    titleText;
    public final View           divider;
    public final ImageViewExt   iconImage;
    public final LinearLayout   buttonsLayout;
    public final RelativeLayout contentLayout;
    public final RecyclerView   recyclerView;
    public final Banner         bannerAd;
    public final RelativeLayout footerLayout;

    /**
     * Arguments are positional, and contentLayout and footerLayout share RelativeLayout with the
     * root and container. bind must keep this order, or views would be swapped without a compile
     * error.
     */
    private BannerRecyclerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull TextViewExt    titleText,
            @NonNull View           divider,
            @NonNull ImageViewExt   iconImage,
            @NonNull LinearLayout   buttonsLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull RecyclerView   recyclerView,
            @NonNull Banner         bannerAd,
            @NonNull RelativeLayout footerLayout) {

        this.rootView      = rootView;
        this.container     = container;
        this.titleText     = titleText;
        this.divider       = divider;
        this.iconImage     = iconImage;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.recyclerView  = recyclerView;
        this.bannerAd      = bannerAd;
        this.footerLayout  = footerLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ── Factory methods ───────────────────────────────────────────────────────

    @NonNull
    public static BannerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerRecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // parent is given to the inflater only so the root gets that parent's layout params;
        // nothing is attached here. When attachToParent is true, the next line calls addView on
        // parent, so parent must be non-null.
        View root = inflater.inflate(2131558465, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BannerRecyclerBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // Lookups run in this sequence rather than field order, and the first missing child is the
        // one reported. For example, with both iconImage and bannerAd gone, the message names
        // bannerAd's ID because bannerAd is searched earlier.
        missingId: {
            id = 2131361934;
            TextViewExt     titleText     = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingId;
            id = 2131361935;
            View            divider       = ViewBindings.findChildViewById(root, id);
            if (divider == null) break missingId;
            // container adalah root itu sendiri
            RelativeLayout  container     = (RelativeLayout) root;
            // The cast above runs only after titleText and divider are found. A root that is not a
            // RelativeLayout therefore yields a ClassCastException only when those two exist;
            // otherwise the NullPointerException comes first.
            id = 2131362167;
            Banner          bannerAd      = ViewBindings.findChildViewById(root, id);
            if (bannerAd == null) break missingId;
            id = 2131362671;
            ImageViewExt    iconImage     = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) break missingId;
            id = 2131362777;
            LinearLayout    buttonsLayout = ViewBindings.findChildViewById(root, id);
            if (buttonsLayout == null) break missingId;
            id = 2131363240;
            // The RecyclerView is stored as found, with no layout manager or adapter set; the
            // caller supplies both.
            RecyclerView    recyclerView  = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;
            id = 2131363271;
            RelativeLayout  contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) break missingId;
            id = 2131363288;
            RelativeLayout  footerLayout  = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) break missingId;

            return new BannerRecyclerBinding(
                    container, container,
                    titleText, divider,
                    iconImage, buttonsLayout,
                    contentLayout, recyclerView,
                    bannerAd, footerLayout);
        }
        // Only reached by a break, when id holds the ID whose lookup returned null.
        // getResourceName converts it to the readable resource name used in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
