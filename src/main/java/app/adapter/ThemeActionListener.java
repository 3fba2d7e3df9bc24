/*
 * Declares three argument-free callbacks named for applying, resetting and dismissing.
 */
package app.adapter;

public interface ThemeActionListener {
    void onApply();
    void onReset();
    void onDismiss();
}
