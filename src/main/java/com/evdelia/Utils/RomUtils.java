package com.evdelia.Utils;

import android.os.Build;

/**
 * Tells the phone maker, for ROMs whose permission checks differ.
 */
public class RomUtils {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
