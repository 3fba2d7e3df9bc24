/*
 * Callback that receives the new value chosen in showNumberPickerDialog.
 */
package app.device;

public interface OnValueSelectedListener {
    void onValueSelected(int value);
}
