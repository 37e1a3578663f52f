/*
 * Stores Serializable objects as separate files named Cache_<simple class name>@<hashCode>.cache
 * in one directory. It tracks them in a synchronized, access-ordered LinkedHashMap from file name
 * to absolute path. openCache creates the directory and an instance that indexes any existing
 * Cache_ files. put serializes a new object, records it, then trims the eldest entries once the
 * count passes maxCacheItemSize. getFirstCache and removeFirst read or drop the eldest entry, so
 * callers can drain it like a queue.
 */
package com.wa.sdk.common.utils;

import android.content.Context;

import com.wa.sdk.WAConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskLruCache {
    /**
     * The LinkedHashMap initial capacity.
     */
    private static final int INITIAL_CAPACITY = 32;
    /**
     * LinkedHashMap load factor.
     */
    private static final float LOAD_FACTOR = 0.75f;
    /**
     * Single call remove old cache max count.
     */
    private static final int MAX_REMOVALS = 4;
    /**
     * Shared by the keys and the file filter, so clearCache and loadAllCache only touch files that
     * this class names.
     */
    private static final String CACHE_FILENAME_PREFIX = "Cache_";

    /**
     * The cache directory
     */
    private final File mCacheDir;

    /**
     * 实际操作缓存的map
     */
    private final Map<String, String> mLinkedHashMap = Collections.synchronizedMap(new LinkedHashMap<String, String>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    /**
     * flushCache compares against this limit. mCacheItemSize is reset to the map size after every
     * private put or remove.
     */
    private int maxCacheItemSize = 20;
    private int mCacheItemSize = 0;
    
    private static final FilenameFilter mCacheFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.startsWith(CACHE_FILENAME_PREFIX);
        }
    };

    /**
     * Returns null when the path cannot become a writable directory, for example when it already
     * exists as a plain file, so callers must handle null. The result of mkdirs is ignored because
     * the isDirectory check catches a failure.
     */
    public static DiskLruCache openCache(File cacheDir) {
        if (!cacheDir.exists())
            cacheDir.mkdirs();

        if (!cacheDir.isDirectory() || !cacheDir.canWrite())
            return null;
        else
            return new DiskLruCache(cacheDir);
    }

    /**
     * Resolves the named subdirectory using getDiskCacheDir's fallback rules, then deletes only
     * the Cache_ files in it; the directory and any other files are kept.
     */
    public static void clearCache(Context context, File cacheDir, String name) {
        File cacheFile = getDiskCacheDir(context, cacheDir, name);
        clearCache(cacheFile);
    }

    private static void clearCache(File cacheDir) {
        File[] fs = cacheDir.listFiles(mCacheFileFilter);
        
        // listFiles returns null when the path is not a directory or cannot be read, and in that
        // case there is nothing to delete.
        if (null == fs) {
            return;
        }
        
        for (File f : fs) {
            f.delete();
        }
    }

    /**
     * Falls back to the system cache directory when cacheFile is null, or is missing and cannot be
     * created. For example, (context, null, "events") gives <system cache dir>/events. The
     * returned subdirectory itself is not created here.
     */
    public static File getDiskCacheDir(Context context, File cacheFile, String uniqueName) {
        if (cacheFile == null || (!cacheFile.exists() && !cacheFile.mkdirs()))
            cacheFile = new File(getSystemCacheDir(context), uniqueName);
        else
            cacheFile = new File(cacheFile, uniqueName);

        return cacheFile;
    }

    private static File getSystemCacheDir(Context context) {
        if (FileUtil.hasExternalStorage() || !FileUtil.isExternalStorageRemovable()) {
            return FileUtil.getExternalCacheDir(context);
        } else
            return context.getCacheDir();
    }

    private DiskLruCache(File cacheDir) {
        mCacheDir = cacheDir;
        // Indexing in the constructor makes files left from earlier runs visible to getFirstCache
        // and removeFirst straight away.
        loadAllCache();
    }

    public void loadAllCache() {
        if (null == mCacheDir) {
            return;
        }

        if (!mCacheDir.exists() || !mCacheDir.isDirectory()) {
            return;
        }

        synchronized (mLinkedHashMap) {
            File[] fileCaches = mCacheDir.listFiles(mCacheFileFilter);
            
            if (null == fileCaches) {
                return;
            }
            
            for (File cache : fileCaches) {
                // Files are indexed in listFiles order, which is unspecified, so the eldest entry
                // after loading is not necessarily the oldest file. The private put does not call
                // flushCache, so a directory holding more than the limit is only trimmed on the
                // next object put.
                put(cache.getName(), cache.getAbsolutePath());
            }
        }
    }

    public void put(Object o) {
        synchronized (mLinkedHashMap) {
            String key = createCacheKey(o);
            if (null == mLinkedHashMap.get(key)) {
                //If cache not exist, add cache into LinkedHashMap
                try {
                    String filePath = new File(mCacheDir, key).getAbsolutePath();
                    // A non-Serializable object returns false, so nothing is recorded or trimmed.
                    // Trimming runs only after a successful write, while the map lock is still
                    // held.
                    if (writeObjectToFile(o, filePath)) {
                        put(key, filePath);
                        flushCache();
                        LogUtil.i(WAConstants.TAG, "Add an object to cache: " + filePath);
                    }
                } catch (IOException e) {
                    LogUtil.e(WAConstants.TAG, "Error in put object to file : " + LogUtil.getStackTrace(e));
                }
            }

        }
    }

    /**
     * 获取第一个对象，但是不移除
     */
    public Object getFirstCache() {
        // Returns the eldest entry's object without removing it. It returns null when the map is
        // empty or when that entry's file cannot be read.
        if (mLinkedHashMap.isEmpty()) {
            return null;
        }

        Map.Entry<String, String> entry = mLinkedHashMap.entrySet().iterator().next();
        return get(entry.getValue());
    }

    /**
     * Takes a file path, not a cache key. Read failures and unknown classes are logged and return
     * null.
     */
    public Object get(String filePath) {
        try {
            return readObjectFromFile(filePath);
        } catch (IOException e) {
            LogUtil.e(WAConstants.TAG, "Read object from file error: " + filePath + "\n" + LogUtil.getStackTrace(e));
            return null;
        } catch (ClassNotFoundException e) {
            LogUtil.e(WAConstants.TAG, "Read object from file error: " + filePath + "\n" + LogUtil.getStackTrace(e));
            return null;
        }
    }

    /**
     * 移除第一个对象
     */
    public void removeFirst(boolean deleteFile) {
        if (mLinkedHashMap.isEmpty()) {
            return;
        }

        Map.Entry<String, String> eldest = mLinkedHashMap.entrySet().iterator().next();
        // With deleteFile false only the index entry goes, so the file stays on disk and
        // loadAllCache would index it again on a later open.
        if (deleteFile) {
            File file = new File(eldest.getValue());
            if (file.exists()) {
                file.delete();
            }
        }
        remove(eldest.getKey());
    }

    /**
     * Deletes every Cache_ file in the directory, not only the indexed ones, then empties the
     * index under the map lock.
     */
    public void clearCache() {
        synchronized (mLinkedHashMap) {
            clearCache(mCacheDir);
            mLinkedHashMap.clear();
        }
    }

    /**
     * A lower value only takes effect on the next put; nothing is trimmed when it is set.
     */
    public void setMaxCacheItemSize(int value) {
        this.maxCacheItemSize = value;
    }

    private static String createCacheKey(Object o) {
        return CACHE_FILENAME_PREFIX + o.getClass().getSimpleName() + "@" + o.hashCode() + ".cache";
    }

    private void flushCache() {
        // Removes at most MAX_REMOVALS (4) eldest entries per call. For example, with a limit of
        // 20, a put that reaches 26 entries trims to 22, and later puts remove the rest.
        for (int i = 0; i < MAX_REMOVALS && mCacheItemSize > maxCacheItemSize; i++) {
            Map.Entry<String, String> eldest = mLinkedHashMap.entrySet().iterator().next();
            File file = new File(eldest.getValue());
            // The file is deleted after its index entry is removed; the size is then recomputed to
            // end the loop.
            mLinkedHashMap.remove(eldest.getKey());
            file.delete();
            mCacheItemSize = mLinkedHashMap.size();
            LogUtil.d(WAConstants.TAG, "flushCache - Removed cache file, " + file);
        }
    }

    private void put(String key, String value) {
        mLinkedHashMap.put(key, value);
        mCacheItemSize = mLinkedHashMap.size();
    }

    private void remove(String key) {
        if (mLinkedHashMap.containsKey(key)) {
            mLinkedHashMap.remove(key);
            mCacheItemSize = mLinkedHashMap.size();
        }
    }

    private boolean writeObjectToFile(Object o, String filePath) throws IOException {
        FileOutputStream os = null;
        ObjectOutputStream oos = null;

        // Non-Serializable objects return false before any file is opened, so no empty file is
        // created.
        if (o instanceof Serializable) {
            try {
                os = new FileOutputStream(filePath);
                oos = new ObjectOutputStream(os);

                oos.writeObject(o);
                return true;
            } finally {
                if (null != oos) {
                    oos.close();
                }

                if (null != os) {
                    os.close();
                }
            }
        }

        return false;
    }

    private Object readObjectFromFile(String filePath) throws IOException, ClassNotFoundException {
        Object o;
        FileInputStream is = null;
        ObjectInputStream ois = null;

        try {
            is = new FileInputStream(new File(filePath));
            ois = new ObjectInputStream(is);

            // A missing file raises FileNotFoundException, which is an IOException, so get turns
            // it into null.
            o = ois.readObject();
        } finally {
            if (null != ois) {
                ois.close();
            }
            if (null != is) {
                is.close();
            }
        }
        return o;
    }

}
