/*
 * Binds a RelativeLayout-rooted banner layout with an image, two plain views, two text views and a
 * pager. inflate builds the tree from its layout resource and calls bind, which resolves the six
 * looked-up children in a fixed order. The constructor arguments run in a different order from the
 * field declarations, so edits must follow the constructor signature and the call in bind, not the
 * field list.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.widget.ViewPagerSMBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

/**
 * A view binding holding the child views of its layout.
 * - Hàm {@code bind} lấy ra các subviews từ {@code view} và ném lỗi nếu thiếu một view bắt buộc.
 */
public final class ViewPagerBannerBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final ImageViewExt image;
    @NonNull
    public final ViewPagerSMBanner pager;
    @NonNull
    public final TextViewExt subtitleText;
    @NonNull
    public final TextViewExt titleText;
    private final RelativeLayout rootView;

    /**
     * Takes the root first and contentLayout seventh; bind passes the same object for both, so the
     * two fields never differ.
     */
    private ViewPagerBannerBinding(RelativeLayout rootView, ImageViewExt image, View firstView, View secondView, TextViewExt titleText, TextViewExt subtitleText, RelativeLayout contentLayout, ViewPagerSMBanner pager) {
        this.rootView = rootView;
        this.image = image;
        this.firstView = firstView;
        this.secondView = secondView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    /**
     * id is advanced before every lookup, so the exception names the first child not found; for
     * example, if all five views before the pager exist but the pager does not, id is 2131363854.
     */
    public static ViewPagerBannerBinding bind(View rootView) {
        int id = 2131362168;
        ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131362168);
        if (image != null) {
            id = 2131362169;
            View firstView = ViewBindings.findChildViewById(rootView, 2131362169);
            if (firstView != null) {
                id = 2131362170;
                View secondView = ViewBindings.findChildViewById(rootView, 2131362170);
                if (secondView != null) {
                    id = 2131362171;
                    TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131362171);
                    if (titleText != null) {
                        id = 2131362172;
                        TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131362172);
                        if (subtitleText != null) {
                            // the root view itself serves as contentLayout
                            RelativeLayout contentLayout = (RelativeLayout) rootView;
                            // The root cast comes before the pager lookup, so a root that is not a
                            // RelativeLayout throws ClassCastException even when the pager is
                            // missing.
                            id = 2131363854;
                            // The pager must be a ViewPagerSMBanner; another widget under this id
                            // fails the cast instead of yielding null.
                            ViewPagerSMBanner pager = (ViewPagerSMBanner) ViewBindings.findChildViewById(rootView, 2131363854);
                            if (pager != null) {
                                return new ViewPagerBannerBinding(contentLayout, image, firstView, secondView, titleText, subtitleText, contentLayout, pager);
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
    public static ViewPagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation, and it must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(2131558801, parent, false);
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
