package com.evdelia.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog; a new showDialog replaces the one open.
 */
public class DialLogUtils {
    private static ProgressDialog dialog;

    public static void showDialog(Context context, String msg) {
        closeDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the owning activity is already gone
            }
            dialog = null;
        }
    }
}
