/*
 * Single-method callback taking an int, called to report a successful payment.
 */
package com.evdelia.newFdUI.utils;

public interface PAYListener {
    public void onPaySuccess(int i);
}
