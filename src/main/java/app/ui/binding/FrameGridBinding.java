/*
 * Binds the grid layout's FrameLayout root to six required children: two ImageViewExt views, three
 * LinearLayout panels and a RelativeLayout. inflate builds the layout and passes its root to bind.
 * bind resolves each child by ID in a fixed order and either returns a fully populated binding or
 * throws NullPointerException naming the first missing view. The root is kept private and reached
 * only through getRoot.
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

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;

/**
 * Each public field is final and set once in the private constructor, so a binding always reflects
 * the views found when bind ran.
 */
public final class FrameGridBinding {
    @NonNull
    public final ImageViewExt badgeImage;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ImageViewExt topImage;

    private FrameGridBinding(@NonNull FrameLayout rootView, @NonNull ImageViewExt topImage,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout centerPanel,
            @NonNull LinearLayout rightPanel, @NonNull RelativeLayout bottomPanel,
            @NonNull ImageViewExt badgeImage) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.badgeImage = badgeImage;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks top_image, grid_left_panel, center_panel, grid_right_panel, bottom_panel and
     * badge_image in that order. id is overwritten just before each lookup, so when a lookup
     * returns null the fall-through code sees the ID that failed. For example, if the first three
     * are present and grid_right_panel is absent, the message names grid_right_panel and the later
     * two are never searched. The root must be a FrameLayout or the cast throws.
     */
    @NonNull
    public static FrameGridBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.top_image;
        ImageViewExt topImage = ViewBindings.findChildViewById(rootView, R.id.top_image);
        if (topImage == null) {
        } else {
            id = R.id.grid_left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.grid_left_panel);
            if (leftPanel == null) {
            } else {
                id = R.id.center_panel;
                LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, R.id.center_panel);
                if (centerPanel == null) {
                } else {
                    id = R.id.grid_right_panel;
                    LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.grid_right_panel);
                    if (rightPanel == null) {
                    } else {
                        id = R.id.bottom_panel;
                        RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
                        if (bottomPanel == null) {
                        } else {
                            id = R.id.badge_image;
                            ImageViewExt badgeImage = ViewBindings.findChildViewById(rootView, R.id.badge_image);
                            if (badgeImage == null) {
                            } else {
                                return new FrameGridBinding((FrameLayout) rootView, topImage, leftPanel,
                                        centerPanel, rightPanel, bottomPanel, badgeImage);
                            }
                        }
                    }
                }
            }
        }
        // Only the failure path reaches this point, because every successful branch returns from
        // inside the nested checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for inflating with no parent, which leaves the root detached and without
     * parent-derived layout params.
     */
    @NonNull
    public static FrameGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached so the inflater returns the layout root rather than
     * parent; when attachToParent is true the root is added afterwards, and parent must then be
     * non-null.
     */
    @NonNull
    public static FrameGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
