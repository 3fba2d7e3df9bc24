/*
 * Shows a prompt card inset from the screen edges, with the tutorial title in quotes as its
 * subtitle. A tap anywhere sends ACION_REMOVE_ALL_EXT to OverlayService.
 */
package app.overlay;

import app.ui.binding.ImageTextsBinding;
import app.util.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;

public class PromptView extends FrameLayout {
    private ImageTextsBinding binding;

    public PromptView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = ImageTextsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp so the inset matches on every density: 12 dp on the sides,
        // 36 dp on top, none at the bottom.
        layoutParams.setMargins(ViewUtils.dpToPx(getContext(), 12), ViewUtils.dpToPx(getContext(), 36), ViewUtils.dpToPx(getContext(), 12), 0);
        addView(binding.getRoot(), layoutParams);

        // Wraps the title in literal double quotes, e.g. a title Clear is shown as "Clear".
        String text = "\"" + getContext().getString(R.string.tutorial_title) + "\"";
        binding.subtitleText.setText(text);

        setOnClickListener(v -> OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT"));
    }
}
