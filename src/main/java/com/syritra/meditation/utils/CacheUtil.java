package com.syritra.meditation.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache dirs).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir(), false);
        deleteDir(context.getExternalCacheDir(), false);
    }

    /**
     * Deletes everything under filePath, and the folder itself when deleteThisPath is true.
     */
    public static void deleteFoldeFile(String filePath, boolean deleteThisPath) {
        deleteDir(new File(filePath), deleteThisPath);
    }

    /**
     * A byte count as text: under 1 KB gives "0K", then KB, MB, GB and TB with two decimals,
     * e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDir(File dir, boolean deleteThis) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child, true);
            }
        }
        if (deleteThis) {
            dir.delete();
        }
    }
}
