/*
 * Binds the image layout's RelativeLayout root and its single ImageViewExt child, found under
 * R.id.image_view. inflate creates the views and calls bind, which throws NullPointerException if
 * that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;

public final class RelativeImageBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageViewExt imageView;

    private RelativeImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * One lookup; on failure id still holds R.id.image_view and the message names it. A root that
     * is not a RelativeLayout fails the cast.
     */
    @NonNull
    public static RelativeImageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image_view;
        ImageViewExt imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) {
        } else {
            return new RelativeImageBinding((RelativeLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root is detached and gets no parent-based layout params.
     */
    @NonNull
    public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is never attached by the inflater itself, so the returned root is this layout's;
     * attaching afterwards requires a non-null parent.
     */
    @NonNull
    public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
