/*
 * Builds URIs and view intents for local files so other apps can open them, switching on the
 * running API level. From API 24 it uses a FileProvider content URI plus permission grant flags;
 * below that it uses a plain file URI. UpdateManager uses it to hand a downloaded APK to the
 * package installer.
 */
package com.evdelia.newFdUI.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class CompatibleUtil {

    /**
     * Returns Uri.EMPTY for a null file instead of throwing. On API 24 and up, the file must lie
     * under a path that the provider with this authority exposes.
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri = Uri.EMPTY;
        if (file != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(context, "com.evdelia.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }
        return fileUri;
    }


    /**
     * @param intent
     *            The src intent
     * @param type
     *            mime type
     * @param file
     *            The file where this action will apply
     * @param writeAble
     *            mark this file can be writeAble
     */
    public static void setIntentDataAndType(Context context, Intent intent,
                                            String type, File file, boolean writeAble) {
        // Grants go with the content URI because the receiving app cannot read it otherwise. File
        // URIs below API 24 get no grants, so writeAble has no effect there.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getUriForFile(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }


}
