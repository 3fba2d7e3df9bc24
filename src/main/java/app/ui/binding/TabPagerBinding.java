/*
 * Binds the tabbed screen's RelativeLayout root to a LinearLayout, found under R.id.left_panel,
 * and a ViewPager, found under R.id.view_pager. inflate builds the layout and calls bind, which
 * returns a binding with both set or throws NullPointerException naming the first ID that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;

public final class TabPagerBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ViewPager contentPager;

    private TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout tabLayout,
            @NonNull ViewPager contentPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.contentPager = contentPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Checks left_panel, then view_pager. Example: if left_panel is found and view_pager is not,
     * id is R.id.view_pager when control falls through, and that name is reported. The root must
     * be a RelativeLayout for the cast.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.left_panel;
        LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.left_panel);
        if (tabLayout == null) {
        } else {
            id = R.id.view_pager;
            ViewPager contentPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
            if (contentPager == null) {
            } else {
                return new TabPagerBinding((RelativeLayout) rootView, tabLayout, contentPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached so the returned root is this layout's own, then attaches it when
     * attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
