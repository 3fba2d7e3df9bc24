/*
 * Shows a one-row prompt that can launch an Intent held in the static pendingIntent field. A tap
 * anywhere else on the overlay sends ACION_REMOVE_ALL_EXT to OverlayService and drops the stored
 * intent. A tap on imageView sends the same action, starts the intent if an activity resolves it,
 * and clears it. It then hides the control center panel when both the service and its panel exist.
 */
package app.overlay;

import app.controlcenter.ControlCenterView;
import app.ui.binding.LinearRowBinding;
import app.util.Logger;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.OverlayService;

public class PendingIntentOverlayView extends FrameLayout {
    /**
     * Static and read at click time, so callers can set it independently of any instance. Both
     * click paths null it, so this view starts a given intent at most once.
     */
    public static Intent pendingIntent;
    private LinearRowBinding binding;

    public PendingIntentOverlayView(Context context) {
        super(context);
        setUpViews();
    }

    private void setUpViews() {
        binding = LinearRowBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(binding.getRoot(), layoutParams);

        setOnClickListener(v -> {
            OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
            pendingIntent = null;
        });

        // imageView handles its own clicks, so a tap on it does not also reach the outer listener.
        binding.getRoot().findViewById(R.id.imageView).setOnClickListener(v -> {
            OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");

            if (pendingIntent != null) {
                // An intent that no activity resolves is dropped rather than started, since
                // startActivity would throw for it.
                if (pendingIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(pendingIntent);
                }
                pendingIntent = null;
            }

            OverlayService overlayService = OverlayService.overlayService;
            if (overlayService != null) {
                ControlCenterView controlCenterView = overlayService.controlCenter;
                if(controlCenterView != null) {
                    controlCenterView.setPanelVisible(false);
                }
            }
        });
    }

    /**
     * Any exception is logged; fields after the failing call keep their old values.
     */
    public void setContent(int resImage, String message, String but) {
        try {
            binding.imv1.setImageResource(resImage);
            binding.tv2.setText(message);
            binding.tv1.setText(but);
        } catch (Exception e) {
            Logger.error("setContent", e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            // Reapplies Home.fullScreen on each focus change; exceptions are swallowed so focus
            // handling still completes.
            Home.fullScreen(this);
        } catch (Exception e) {
            // ignored
        }
    }
}
