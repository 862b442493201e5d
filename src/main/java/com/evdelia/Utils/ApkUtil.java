/*
 * Reads the installed version name and the device's ANDROID_ID, returning "" when either is
 * unavailable.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.provider.Settings;

/**
 * App version and device id.
 */
public class ApkUtil {

    public static String getEclipseVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An unknown package or any lookup error gives "" instead of an exception.
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
