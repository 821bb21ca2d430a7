/*
 * Hands out numbered files in a cache folder on external storage and can empty that folder.
 * getNextCacheFile creates the folder when it is missing and names the file after the smallest
 * non-negative integer not yet used as a name; the File it returns is not created on disk.
 */
package com.zenvinor.beauty.nav;

import android.os.Environment;

import java.io.File;

public class CacheFiles {

    private final static String cacheDir = Environment.getExternalStorageDirectory() + "/meilishenqi/cache";

    public static File getNextCacheFile() {
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String[] files = dir.list();
        String name = cacheDir + "/";
        if (files == null || files.length == 0) {
            name = name + "0";
        } else {
            name = name + nextFreeIndex(files);
        }
        return new File(name);
    }

    // 返回未被占用的最小数字文件名
    private static String nextFreeIndex(String[] files) {
        // Tries 0, 1, 2 and so on in turn until one matches no existing name, so {"0","1","3"}
        // gives "2"; names that are not numbers never block a value.
        int current = 0;
        while (true) {
            int i;
            for (i = 0; i < files.length; i++)
                if (String.valueOf(current).equals(files[i]))
                    break;

            if (i == files.length)
                return String.valueOf(current);
            current++;
        }
    }

    /**
     * Deletes only the folder's direct entries; the folder itself stays.
     */
    public static void clearCache() {
        File dir = new File(cacheDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
