package com.evdelia.newFdUI.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permissions needed to play a video. The order of PERMISSIONS is the grantResults order the
 * callers' onRequestPermissionsResult (code 222) reads.
 */
public class PermissionUtil {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** True when all are granted; otherwise requests them with code 222 and returns false. */
    public static boolean checkPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 222);
                return false;
            }
        }
        return true;
    }
}
