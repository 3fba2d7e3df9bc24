/*
 * Shows a confirmation card with two or three buttons, whose taps are forwarded to a
 * DialogTextListener. The mode passed to the constructor is read once while the views are set up.
 * Mode 3 shows textOne as a third button wired to onTertiaryClick, and any other mode hides it. On
 * large tablets the card width is fixed to a dimension resource. setTexts fills the two message
 * fields.
 */
package app.overlay;

import app.ui.binding.CardTextsBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.R;

public class ConfirmDialogView extends FrameLayout {
    private CardTextsBinding binding;
    /**
     * Must be assigned before setUpViews runs, as the constructor does; changing it later has no
     * effect because it is read only during setup.
     */
    private int mode = 0;
    private DialogTextListener dialogTextListener;

    public ConfirmDialogView(Context context, int mode) {
        super(context);
        this.mode = mode;
        setUpViews();
    }

    private void setUpViews() {
        binding = CardTextsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(binding.getRoot(), layoutParams);

        boolean mIsLargeTablet = getResources().getBoolean(R.bool.isLargeTablet);
        // The cast requires cardView's parent to be a RelativeLayout; the new width applies on the
        // next layout pass.
        if (mIsLargeTablet) {
            ((RelativeLayout.LayoutParams) binding.cardView.getLayoutParams()).width = getResources().getDimensionPixelSize(R.dimen.set_default_dialog_width);
        }

        binding.textFive.setOnClickListener(v -> {
            // The listener is looked up at click time, so setDialogTextListener may be called
            // after construction; clicks made while it is null are ignored.
            if (dialogTextListener != null) {
                dialogTextListener.onSecondaryClick();
            }
        });
        binding.textThree.setOnClickListener(v -> {
            if (dialogTextListener != null) {
                dialogTextListener.onPrimaryClick();
            }
        });

        if (mode == 3) {
            binding.textOne.setVisibility(View.VISIBLE);
            binding.textOne.setOnClickListener(v -> {
                if (dialogTextListener != null) {
                    dialogTextListener.onTertiaryClick();
                }
            });
        } else {
            binding.textOne.setVisibility(View.GONE);
        }
    }

    public void setTexts(String primaryText, String secondaryText) {
        binding.textFour.setText(primaryText);
        binding.textTwo.setText(secondaryText);
    }

    public void setDialogTextListener(DialogTextListener dialogTextListener) {
        this.dialogTextListener = dialogTextListener;
    }
}
