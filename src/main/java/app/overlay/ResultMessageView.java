/*
 * Shows a text message card whose contents are chosen by setUp(type); a tap anywhere sends
 * ACION_REMOVE_ALL_EXT to OverlayService.
 */
package app.overlay;

import app.ui.binding.LinearTextsBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;

public class ResultMessageView extends FrameLayout {
    private LinearTextsBinding binding;

    public ResultMessageView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = LinearTextsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(binding.getRoot(), layoutParams);

        setOnClickListener(v -> OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT"));
    }

    /**
     * Type 1 sets only textTwo. Type 2 sets textOne and textTwo and hides textThree. Type 3 sets
     * all three. Any other value leaves the inflated layout unchanged. Each message has its xxxxxx
     * placeholder replaced by the tutorial title.
     */
    public void setUp(int type) {
        if (type == 1) {
            String text = getContext().getString(2131952577);
            text = text.replace("xxxxxx", getContext().getString(R.string.tutorial_title));
            binding.textTwo.setText(text);
        } else if (type == 2) {
            String text = getContext().getString(R.string.text_can_not_enable);
            text = text.replace("xxxxxx", getContext().getString(R.string.tutorial_title));
            binding.textOne.setText(text);
            binding.textTwo.setText(getContext().getString(R.string.text_auto_clear_already_installed));
            // Only type 2 hides textThree. A later setUp(3) on the same view sets its text but
            // does not make it visible again.
            binding.textThree.setVisibility(View.GONE);
        } else if (type == 3) {
            String text = getContext().getString(R.string.text_overlay_permission_dialog_title);
            text = text.replace("xxxxxx", getContext().getString(R.string.tutorial_title));
            binding.textOne.setText(text);

            text = getContext().getString(R.string.text_overlay_permission_dialog_message);
            text = text.replace("xxxxxx", getContext().getString(R.string.tutorial_title));
            binding.textTwo.setText(text);

            binding.textThree.setText(getContext().getString(R.string.text_overlay_permission_dialog_btn_two));
        }
    }
}
