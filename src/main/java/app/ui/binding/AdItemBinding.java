package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Binding of a list's ad row: one full-width frame, the container the ad view goes into. The row has no
// layout resource of its own, so the frame is built here.
public final class AdItemBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;

    private AdItemBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent) {
            parent.addView(frame);
        }
        return new AdItemBinding(frame, frame);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
