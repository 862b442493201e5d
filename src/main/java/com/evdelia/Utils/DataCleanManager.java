package com.evdelia.Utils;

import java.io.File;
import java.util.Locale;

/**
 * Size and removal of the app's cached pictures.
 */
public class DataCleanManager {

    /**
     * Total size of the folder, e.g. "0.0KB", "356.2KB", "1.2MB".
     */
    public static String getCacheSize(File file) throws Exception {
        double kb = getFolderSize(file) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.1fMB", mb);
        }
        return String.format(Locale.CHINA, "%.1fGB", mb / 1024);
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Deletes everything under filePath; with deleteThisPath the folder itself goes too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
