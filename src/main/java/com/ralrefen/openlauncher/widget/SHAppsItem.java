/*
 * Inflates a small app cell and binds it to one app by setting the app view and the label text.
 * When labels are hidden, only the cell at position 0 gets a square background, chosen by whether
 * an icon pack or the default is in use. Every other cell has its background cleared, which also
 * resets a cell that is bound again.
 */
package com.ralrefen.openlauncher.widget;

import app.ui.binding.AppItemTinyBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.App;

public class SHAppsItem extends FrameLayout {

    private AppItemTinyBinding binding;

    public SHAppsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = AppItemTinyBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(App app, boolean labelVisible, int position) {
        binding.appItemTiny.setApp(app);
        binding.textLabel.setText(app.getLabel());
        // Example: with labels hidden, position 0 takes the else branch, while position 3, or any
        // position with labels shown, has its background cleared.
        if (labelVisible || position != 0) {
            binding.rowContainer.setBackground(null);
        } else {
            if (Application.getInstance().isIconPackOrDefault()) {
                binding.rowContainer.setBackgroundResource(R.drawable.icon_pack_square_background);
            } else {
                binding.rowContainer.setBackgroundResource(R.drawable.square_selector_background_icon_hack);
            }
        }
    }
}
