/*
 * Shows a single app widget's preview image, or its icon when it has no preview, together with its
 * label. The info can be given through setWidgetInfo before or after the view exists. bindPreview
 * does nothing until the info, the binding and a context are all present, and it is called both
 * from setWidgetInfo and from the first onCreateView, so either order ends with the preview shown.
 */
package app.fragment;

import app.ui.binding.ImageTextItemBinding;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class WidgetPreviewFragment extends Fragment {
    private ImageTextItemBinding binding;
    private FrameLayout container;
    private AppWidgetProviderInfo widgetInfo;

    private void bindPreview() {
        Drawable previewDrawable;
        AppWidgetProviderInfo appWidgetProviderInfo = widgetInfo;
        // Returns early when the info is unset, the view is not yet inflated or the fragment is
        // detached.
        if (appWidgetProviderInfo == null || binding == null || getContext() == null) return;
        // Both drawables are requested at density 640 dpi; loadPreviewImage gives null when the
        // provider declares no preview image, and the icon is used instead.
        if ((previewDrawable = appWidgetProviderInfo.loadPreviewImage(getContext(), 640)) != null) {
            binding.ic.setImageDrawable(previewDrawable);
        } else {
            binding.ic.setImageDrawable(widgetInfo.loadIcon(getContext(), 640));
        }
        binding.name.setText(widgetInfo.loadLabel(getContext().getPackageManager()));
    }

    private void updatePreview() {
        bindPreview();
    }

    public void setWidgetInfo(AppWidgetProviderInfo info) {
        widgetInfo = info;
        bindPreview();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        // The binding is inflated once and bound at that moment; a later setWidgetInfo updates the
        // same views.
        if (binding == null) {
            this.binding = ImageTextItemBinding.inflate(inflater, container, false);
            updatePreview();
        }
        this.container.addView(this.binding.getRoot());
        return this.container;
    }
}
