package com.evdelia.Utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Images as Base64 text without line breaks.
 */
public class Base64Utils {

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * "" when the file cannot be read.
     */
    public static String ImageToBase64ByLocal(String path) {
        return CommUtils.fileToBase64(path == null ? null : new File(path));
    }
}
