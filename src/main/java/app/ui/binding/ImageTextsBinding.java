/*
 * Gives typed access to a ConstraintLayout-rooted layout with one ImageViewExt and three
 * TextViewExt children. inflate builds the tree and passes it to bind. bind finds the four
 * children by ID in order, then either constructs the binding or throws a NullPointerException
 * with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

/**
 * ViewBinding for a layout with an image and three text views.
 *
 * Mendapatkan reference ke semua views di dalam layout
 * tanpa perlu menulis findViewById() satu per satu.
 *
 * Penggunaan:
 *   ImageTextsBinding binding = ImageTextsBinding.inflate(getLayoutInflater(), parent, true);
 *   binding.titleText.setText("Hello");
 *   binding.subtitleText.setAllCaps(true);
 */
public final class ImageTextsBinding {

    private final ConstraintLayout rootView;

    // ── Public fields — langsung diakses tanpa findViewById ──────────────────

    public final ImageViewExt imageView;
    public final TextViewExt  titleText;
    public final TextViewExt  subtitleText;
    public final TextViewExt  captionText;

    /**
     * The three text parameters share one type and are matched by position only; bind must keep
     * titleText, subtitleText and captionText in this order.
     */
    private ImageTextsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageViewExt imageView,
            @NonNull TextViewExt  titleText,
            @NonNull TextViewExt  subtitleText,
            @NonNull TextViewExt  captionText) {

        this.rootView     = rootView;
        this.imageView    = imageView;
        this.titleText    = titleText;
        this.subtitleText = subtitleText;
        this.captionText  = captionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // ── Factory methods — konsisten dengan pola ViewBinding standar ───────────

    @NonNull
    public static ImageTextsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflating with attachToRoot false makes inflate return the new root rather than parent,
        // while parent still supplies the layout params. The following line attaches the root when
        // requested, and then parent must be non-null.
        View root = inflater.inflate(2131558578, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageTextsBinding bind(@NonNull View root) {
        // ID of the view being looked up; reported when that view is missing
        int id;
        // Breaking out leaves id on the view that was not found. A missing subtitleText is
        // reported even if captionText is missing too, since the search stops there.
        missingId: {
            id = 2131362531;
            ImageViewExt imageView    = ViewBindings.findChildViewById(root, id);
            if (imageView == null) break missingId;
            id = 2131363744;
            TextViewExt  titleText    = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingId;
            id = 2131363745;
            TextViewExt  subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) break missingId;
            id = 2131363746;
            TextViewExt  captionText  = ViewBindings.findChildViewById(root, id);
            if (captionText == null) break missingId;

            // The root cast fails with ClassCastException unless the layout's top view is a
            // ConstraintLayout.
            return new ImageTextsBinding(
                    (ConstraintLayout) root,
                    imageView, titleText, subtitleText, captionText);
        }
        // getResourceName gives the readable name of the missing ID for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
