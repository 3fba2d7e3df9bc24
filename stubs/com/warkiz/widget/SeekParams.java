// Stand-in for com.warkiz.widget.SeekParams (IndicatorSeekBar, not served by the Maven registry).
package com.warkiz.widget;

/** What {@link OnSeekChangeListener#onSeeking(SeekParams)} reports. */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
