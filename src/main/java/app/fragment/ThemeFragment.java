/*
 * Shows one theme choice in a fragment. The binding is inflated once and wrapped in a fresh
 * FrameLayout each time onCreateView runs. updateView fills in the preview, label and typeface
 * from the theme item. showSelectedPreview and showUnselectedPreview swap the preview and the
 * marker icon. The fullscreen flag picks which preview to use, and it only takes effect on the
 * next update or show call.
 */
package app.fragment;

import app.util.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.device.AppSettings;
import app.ui.binding.ImageTextItemBinding3;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;

public class ThemeFragment extends Fragment {
    private FrameLayout container;
    private ImageTextItemBinding3 binding;
    private SelectThemeItem themeItem;
    /**
     * Read from AppSettings when the fragment is constructed. setFullscreen can override it later.
     */
    private boolean fullscreen = AppSettings.get().isFullScreen();

    /**
     * Leaves themeItem null, so updateView only resets the marker until setThemeItem is called.
     */
    public ThemeFragment() {

    }

    public ThemeFragment(SelectThemeItem themeItem) {
        this.themeItem = themeItem;
    }

    private void openThemeActivity(View v) {
        Intent intent = new Intent(getContext(), ThemeActivity.class);
        startActivity(intent);
    }

    private static void doNothing(View v){}

    public SelectThemeItem getThemeItem() {
        return themeItem;
    }

    /**
     * Needs binding to exist, which means onCreateView must have run first. The marker is reset
     * before the null check, so a fragment with no item still shows the unselected marker.
     */
    public void updateView() {
        // unselected marker drawable
        binding.primaryIcon.setImageResource(2131231843);
        if (themeItem == null) {
            return;
        }
        if (fullscreen) {
            binding.secondaryIcon.setImageDrawable(themeItem.getPreviewFullScreen());
        } else {
            binding.secondaryIcon.setImageDrawable(themeItem.getPreview());
        }
        binding.label.setTypeface(themeItem.getTypeface());
        binding.label.setText(themeItem.getLabel());

        // item with id 2 opens the theme screen instead of showing the content
        if (themeItem.getIdInt() == 2) {
            binding.content.setVisibility(View.INVISIBLE);
            binding.secondaryIcon.setOnClickListener(this::openThemeActivity);
        } else {
            binding.content.setVisibility(View.VISIBLE);
            binding.secondaryIcon.setOnClickListener(ThemeFragment::doNothing);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the old container's children detaches the reused binding root from its previous
        // parent. Without this, addView below throws because a View cannot have two parents.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        // The binding survives view recreation, so updateView runs only on the first inflation.
        // Later item changes need an explicit updateView call.
        if (binding == null) {
            // Not attached here because its root is added to this.container instead.
            binding = ImageTextItemBinding3.inflate(inflater, container, false);
            updateView();
        }

        this.container.addView(binding.getRoot());
        return this.container;
    }

    public void showSelectedPreview() {
        // Any exception, such as a null item or binding, is logged. If setting the preview fails,
        // the marker stays unchanged.
        try {
            if (fullscreen) {
                binding.secondaryIcon.setImageDrawable(themeItem.getPreviewSelectedFullScreen());
            } else {
                binding.secondaryIcon.setImageDrawable(themeItem.getPreviewSelected());
            }
            // selected marker drawable
            binding.primaryIcon.setImageResource(2131231842);
        } catch (Exception e) {
            Logger.error("select theme", e);
        }
    }

    /**
     * Does not redraw. Call updateView or one of the show methods afterwards.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        Logger.debug("setFullscreen " + this.fullscreen);
    }

    /**
     * Does not refresh the view. Call updateView afterwards.
     */
    public void setThemeItem(SelectThemeItem themeItem) {
        this.themeItem = themeItem;
    }

    public void showUnselectedPreview() {
        try {
            if (fullscreen) {
                binding.secondaryIcon.setImageDrawable(themeItem.getPreviewFullScreen());
            } else {
                binding.secondaryIcon.setImageDrawable(themeItem.getPreview());
            }
            // unselected marker drawable
            binding.primaryIcon.setImageResource(2131231843);
        } catch (Exception e) {
            Logger.error("unSelect theme", e);
        }
    }
}
