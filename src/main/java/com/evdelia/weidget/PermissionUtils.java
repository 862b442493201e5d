/*
 * Checks a fixed pair of permissions, storage write and camera, against the context and collects
 * the ones not granted into mPermissionList.
 */
package com.evdelia.weidget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    Context context;
    String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Appends to the list without clearing it first, so each repeated call adds a permission that
     * is still denied again.
     */
    public void checkPermisss() {
        for (String permission : permiss) {
            int i = ContextCompat.checkSelfPermission(context, permission);
            if (i != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
    }

    private void startRequestPermissions(List<String> mPermissionList) {
        int size = mPermissionList.size();

    }

}
