/*
 * Two helpers: one reads a file into unwrapped Base64 text, the other shows a prompt that offers
 * to open the login screen.
 */
package com.evdelia.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.evdelia.activity.LoginActivity2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File encoding and the not-logged-in prompt.
 */
public class CommUtils {

    /**
     * The file's bytes as Base64 without line breaks; "" for a null or unreadable file.
     */
    public static String fileToBase64(File file) {
        if (file == null) {
            return "";
        }
        // try-with-resources closes the stream on both the success and the failure path.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The whole file is held in memory. If the file is shorter than length() by the time
            // it is read, readFully throws EOFException, an IOException, and the result is "".
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * AlertDialog needs an Activity context to show, and the same context starts the login screen.
     */
    public static void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还未登录,请先登录")
                .setPositiveButton("去登录", (dialog, which) -> {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, LoginActivity2.class));
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
