/*
 * Builds a card describing auto-clear mode. Its message text has the tutorial title substituted
 * in. A tap on tv2 checks the default-launcher status asynchronously and then makes a request
 * based on the result. Taps on s1 or imv2 send ACION_REMOVE_ALL_EXT to OverlayService.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.device.StatusUtils;
import app.ui.binding.CardBinding;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;

public class ClearAllView extends FrameLayout {
    private CardBinding binding;

    public ClearAllView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = CardBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(binding.getRoot(), layoutParams);

        String text = getContext().getString(R.string.text_auto_clear_mode);
        // The xxxxxx placeholder in the resource string is swapped for the tutorial title, e.g.
        // "Turn on xxxxxx" becomes "Turn on " followed by the title.
        text = text.replace("xxxxxx", getContext().getString(R.string.tutorial_title));
        binding.tv3.setText(text);

        binding.tv2.setOnClickListener(v -> StatusUtils.checkDefaultLauncherAsync(getContext(), new StatusUtils.DefaultLauncherCallback() {
            @Override
            public void onResult(int result) {
                // Result 1 requests with true and result 2 with false; any other result value
                // makes no request.
                if (result == 1) {
                    StatusUtils.requestDefaultLauncherAsync(getContext(), true);
                } else if (result == 2) {
                    StatusUtils.requestDefaultLauncherAsync(getContext(), false);
                }
            }
        }));
        binding.s1.setOnClickListener(v -> OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT"));
        // consumes clicks so they don't reach the panel behind the card
        binding.cardView.setOnClickListener(v -> {

        });
        binding.imv2.setOnClickListener(v -> OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT"));
    }
}
