/*
 * Binds a RelativeLayout-rooted layout that holds a banner, a container, a list, header and footer
 * layouts and two text views. inflate builds the view tree from its layout resource and passes the
 * root to bind, which resolves the seven children one after another and fails on the first one
 * that is absent. The resulting object only carries references to views already in the tree, and
 * the tree stays with whoever holds the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

/**
 * A view binding holding the child views of its layout.
 * - Hàm {@code bind} lấy ra các subviews từ {@code view} và ném lỗi nếu thiếu một view bắt buộc.
 */
public final class BannerRecyclerBinding2 {
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextViewExt subtitleText;
    @NonNull
    public final TextViewExt titleText;
    /**
     * Returned by getRoot; it is the argument of bind cast to RelativeLayout, and no child field
     * refers to it.
     */
    private final RelativeLayout rootView;

    private BannerRecyclerBinding2(RelativeLayout rootView, Banner banner, LinearLayout container, RecyclerView recyclerView, RelativeLayout headerLayout, RelativeLayout footerLayout, TextViewExt titleText, TextViewExt subtitleText) {
        this.rootView = rootView;
        this.banner = banner;
        this.container = container;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches beneath the root, so the
     * root's own id never matches. id always tracks the current lookup: if every view up to
     * titleText is found but subtitleText is not, id is 2131363727 at the throw.
     */
    public static BannerRecyclerBinding2 bind(View rootView) {
        int id = 2131362167;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, 2131362167);
        if (banner != null) {
            id = 2131362777;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362777);
            if (container != null) {
                id = 2131363240;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363240);
                if (recyclerView != null) {
                    id = 2131363271;
                    RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363271);
                    if (headerLayout != null) {
                        id = 2131363288;
                        RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363288);
                        if (footerLayout != null) {
                            id = 2131363701;
                            TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363701);
                            if (titleText != null) {
                                id = 2131363727;
                                TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363727);
                                if (subtitleText != null) {
                                    // The root is cast only here, after all seven children are
                                    // found, so a wrong root type surfaces as ClassCastException
                                    // rather than as a missing-view error.
                                    return new BannerRecyclerBinding2((RelativeLayout) rootView, banner, container, recyclerView, headerLayout, footerLayout, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId2);
    }

    @NonNull
    public static BannerRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so this path never reaches addView on a
        // null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerRecyclerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558450, parent, false);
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
