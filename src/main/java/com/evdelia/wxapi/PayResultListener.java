package com.evdelia.wxapi;

/**
 * Outcome of a WeChat payment.
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
