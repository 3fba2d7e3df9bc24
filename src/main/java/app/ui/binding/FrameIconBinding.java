/*
 * Binds the icon layout's FrameLayout root and its single ImageViewExt child, found under
 * R.id.thumbnail, creating it through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;

public final class FrameIconBinding {
    @NonNull
    public final ImageViewExt iconView;

    @NonNull
    private final FrameLayout rootView;

    private FrameIconBinding(@NonNull FrameLayout rootView, @NonNull ImageViewExt iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up one child; if it is absent, id still holds R.id.thumbnail and the exception names
     * it. A non-FrameLayout root fails the cast.
     */
    @NonNull
    public static FrameIconBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.thumbnail;
        ImageViewExt iconView = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        if (iconView == null) {
        } else {
            return new FrameIconBinding((FrameLayout) rootView, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates unattached so bind receives the layout root, then adds it to parent only on
     * request; parent must be non-null in that case.
     */
    @NonNull
    public static FrameIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
