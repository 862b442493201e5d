package com.evdelia.Utils;

import android.hardware.Camera;

/**
 * Whether the camera can actually be opened (some ROMs report the permission granted anyway).
 */
public class CameraPremissutils {

    public static boolean isCameraUseable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
