// Stand-in for com.warkiz.widget.OnSeekChangeListener (IndicatorSeekBar, not served by the Maven registry).
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** The progress changed, by the user or by code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
