/*
 * Checks DiskLruCache over real temporary folders. Each put becomes one file whose name starts
 * with Cache_, and getFirstCache gives the eldest object. removeFirst(true) deletes that object's
 * file, while removeFirst(false) leaves it on disk. A new cache over the same folder finds the
 * files again. The max item count drops the eldest, an object that can't be serialized is not
 * kept, and clearCache removes the cache files of a folder but leaves its other files.
 */
package com.wa.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DiskLruCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Empties a cache through getFirstCache and removeFirst(false), so the files stay on disk. It
     * returns a set because the order after reopening is not asserted.
     */
    private static Set<Object> drain(DiskLruCache cache) {
        Set<Object> found = new HashSet<Object>();
        for (Object o = cache.getFirstCache(); null != o; o = cache.getFirstCache()) {
            found.add(o);
            cache.removeFirst(false);
        }
        return found;
    }

    @Test
    public void keepsObjectsAsFilesFoundAgainByANewCache() {
        File dir = new File(tmp.getRoot(), "new");
        DiskLruCache cache = DiskLruCache.openCache(dir);
        assertTrue(dir.isDirectory());
        cache.put("first");
        cache.put("second");
        // One file for each put.
        assertEquals(2, dir.list().length);
        assertTrue(dir.list()[0].startsWith("Cache_"));

        assertEquals("first", cache.getFirstCache());
        // True also deletes the file, so two files become one.
        cache.removeFirst(true);
        assertEquals(1, dir.list().length);
        assertEquals("second", cache.getFirstCache());

        cache.put("third");
        // A new cache over the same folder finds second and third; draining it with
        // removeFirst(false) leaves both files in place.
        assertEquals(new HashSet<Object>(Arrays.asList("second", "third")), drain(DiskLruCache.openCache(dir)));
        assertEquals(2, dir.list().length);
    }

    @Test
    public void dropsTheEldestBeyondTheMaxCountAndSkipsWhatIsNotSerializable() {
        File dir = tmp.getRoot();
        DiskLruCache cache = DiskLruCache.openCache(dir);
        cache.setMaxCacheItemSize(2);
        cache.put(new Object());
        // new Object() can't be serialized, so nothing was kept and the cache is still empty.
        assertNull(cache.getFirstCache());
        cache.put("a");
        cache.put("b");
        cache.put("c");
        // With a maximum of two, putting c drops a, the eldest, leaving two files with b first.
        assertEquals(2, dir.list().length);
        assertEquals("b", cache.getFirstCache());
    }

    @Test
    public void clearCacheOfAFolderRemovesItsCacheFilesAndFallsBackToTheSystemCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sub = tmp.newFolder("games");
        DiskLruCache.openCache(sub).put("x");
        // A file the cache did not make, which clearCache must leave alone.
        assertTrue(new File(sub, "keep.txt").createNewFile());

        DiskLruCache.clearCache(context, tmp.getRoot(), "games");
        assertEquals(Arrays.asList("keep.txt"), Arrays.asList(sub.list()));
        // A cache reopened over the folder no longer finds x.
        assertFalse(drain(DiskLruCache.openCache(sub)).contains("x"));

        // Without a folder of the game's, the system's cache folder
        assertEquals(new File(context.getExternalCacheDir(), "games"), DiskLruCache.getDiskCacheDir(context, null, "games"));
    }
}
