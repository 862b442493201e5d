package com.evdelia.weidget;

/**
 * Single-method callback that reports a tap and carries no arguments.
 */
public interface OnDialogTapListener {
    public void onViewTap();
}
