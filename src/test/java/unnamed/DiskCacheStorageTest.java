/*
 * Tests DiskCache against a temporary folder. Entries are written with an edit-write-commit
 * sequence, then read, listed, removed and purged. newStorage fills the public fields by hand: a
 * v2 root under the cache folder, a clock and an error logger. store performs one full write for a
 * key.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheStorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DiskCache newStorage() throws IOException {
        DiskCache cache = new DiskCache();
        cache.cacheDir = tmp.newFolder("cache");
        cache.root = new File((File) cache.cacheDir, "v2");
        cache.lock = new CacheClock();
        cache.host = new CacheErrorLogger();
        return cache;
    }

    private static void store(DiskCache cache, String key, String data) throws IOException {
        TempFileInserter inserter = cache.edit(key, new Object());
        inserter.write(data.getBytes(StandardCharsets.UTF_8));
        inserter.commit();
    }

    @Test
    public void keyIsStoredReadListedAndRemoved() throws IOException {
        DiskCache cache = newStorage();
        store(cache, "photo-1", "hello");
        // This edit is never committed, so photo-2 must not appear among the entries.
        cache.edit("photo-2", new Object());

        assertTrue(cache.contains("photo-1", null));
        FileResource resource = cache.get("photo-1", null);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(resource.file.toPath()));
        Collection entries = cache.entries();
        assertEquals(1, entries.size());
        CacheEntry entry = (CacheEntry) entries.iterator().next();
        assertEquals("photo-1", entry.id);

        // removeEntry returns the size removed, 5 bytes for "hello". Afterwards the key is gone
        // from get, contains and the listing.
        assertEquals(5L, cache.removeEntry(entry));
        assertNull(cache.get("photo-1", null));
        assertFalse(cache.contains("photo-1", null));
        assertTrue(cache.entries().isEmpty());
    }

    @Test
    public void purgeDeletesStrayFilesAndKeepsEntries() throws IOException {
        DiskCache cache = newStorage();
        store(cache, "kept-key", "data");
        // A file in a folder outside the v2 root and a stray file beside the kept entry must both
        // be deleted by clear, along with the emptied folder. The committed entry must survive.
        File outside = new File((File) cache.cacheDir, "old/stale.cnt");
        outside.getParentFile().mkdirs();
        Files.write(outside.toPath(), new byte[]{1});
        File unparsable = new File(cache.directoryFor("kept-key"), "notes.txt");
        Files.write(unparsable.toPath(), new byte[]{2});

        cache.clear();

        assertFalse(outside.exists());
        assertFalse(outside.getParentFile().exists());
        assertFalse(unparsable.exists());
        assertTrue(cache.contains("kept-key", null));
        assertEquals(1, cache.entries().size());
    }
}
