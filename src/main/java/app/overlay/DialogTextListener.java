package app.overlay;

/**
 * Callbacks for ConfirmDialogView's buttons, one method per button.
 */
public interface DialogTextListener {
    void onPrimaryClick();

    void onTertiaryClick();

    void onSecondaryClick();
}
