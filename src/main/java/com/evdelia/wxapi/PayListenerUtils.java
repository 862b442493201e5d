/*
 * Keeps one process-wide list of PayResultListener and passes each outcome to every listener in
 * it. Screens add themselves before paying and remove themselves afterwards, because the list
 * holds them until they are removed.
 */
package com.evdelia.wxapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands WeChat payment outcomes to the screens waiting for them.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    /**
     * Creates the single instance on first use; the Context argument is not kept.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // Duplicates, judged by equals, are ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    // Copies, so a listener may remove itself while being told.
    public void addSuccess() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
