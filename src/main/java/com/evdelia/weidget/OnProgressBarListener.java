package com.evdelia.weidget;

/**
 * Callback that reports a progress change as a current value and a maximum.
 */
public interface OnProgressBarListener {
    public void onProgressChange(int current, int max);
}
