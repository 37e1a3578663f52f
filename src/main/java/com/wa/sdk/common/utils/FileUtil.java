/*
 * Thin static wrappers over Environment and Context for external storage: whether it is mounted,
 * whether it is removable, and the app's cache folder on it.
 */
package com.wa.sdk.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Answers about the device's external storage.
 */
public final class FileUtil {
    private FileUtil() {}

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
