/*
 * Stores string entries under a key in a folder, one file per value named key.index, with a
 * version file that empties the folder whenever the app version or value count changes. Reads go
 * through get, which needs every value file and touches their modification times so they count as
 * recently used; writes go through an Editor, which buffers values until commit writes each one
 * through a temporary file and a rename. After each commit, and on flush, trimToSize deletes value
 * files oldest-modified first until their total fits maxSize. All file work runs while holding the
 * cache's monitor.
 */
package com.ralvevo.haoqiu.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded cache of text values on disk. Each entry is a key with valueCount values, one
 * file per value (key.0, key.1 ...); when the folder grows past maxSize the least recently used
 * entries are deleted. A cache opened with another app version starts empty.
 */
public final class DiskLruCache {

    private static final String VERSION_FILE = "cache.version";
    private static final String TEMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, float appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File versionFile = new File(directory, VERSION_FILE);
        // The stamp joins version and value count, so 2.1f and 2 give "2.1,2"; any difference from
        // the stored stamp, or no stored stamp at all, empties the folder before use.
        String version = appVersion + "," + valueCount;
        String old = versionFile.exists() ? new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.UTF_8) : null;
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        if (!version.equals(old)) {
            cache.deleteEntries();
            Files.write(versionFile.toPath(), version.getBytes(StandardCharsets.UTF_8));
        }
        return cache;
    }

    /** The entry's values, or null when it has none. */
    public synchronized Snapshot get(String key) throws IOException {
        String[] values = new String[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File f = valueFile(key, i);
            // One missing value file means the whole entry counts as absent.
            if (!f.exists()) {
                return null;
            }
            values[i] = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        long now = System.currentTimeMillis();
        // Touching the files after a full read moves the entry to the newest end of the order
        // trimToSize deletes in.
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).setLastModified(now);
        }
        return new Snapshot(values);
    }

    /** An editor for the entry; its values show in get only after commit. */
    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    /** Keeps the cache within its size (values are written through on commit). */
    public synchronized void flush() {
        trimToSize();
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private void deleteEntries() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !VERSION_FILE.equals(f.getName())) {
                    f.delete();
                }
            }
        }
    }

    private void trimToSize() {
        // Only value files count toward the size: names of the form something.digits, excluding
        // the version file and unfinished .tmp files.
        File[] files = directory.listFiles((dir, name) -> !VERSION_FILE.equals(name) && !name.endsWith(TEMP)
                && name.matches(".+\\.\\d+"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Deletion runs oldest first and stops once the total fits: with maxSize 100 and files of
        // 60, 50 and 30 bytes in age order, the total of 140 loses the 60-byte file and 80
        // remains. Trimming works per file, so get treats an entry that lost any one of its files
        // as absent.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            size -= f.length();
            f.delete();
        }
    }

    public final class Snapshot {
        private final String[] values;

        private Snapshot(String[] values) {
            this.values = values;
        }

        public String getString(int index) {
            return values[index];
        }
    }

    public final class Editor {
        private final String key;
        /**
         * Null slots mean "not changed"; set takes an index from 0 to valueCount − 1.
         */
        private final String[] values = new String[valueCount];

        private Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) {
            values[index] = value;
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    // A new entry has no files to fall back on, so every value must be set; an
                    // existing entry may update only some of its values.
                    if (values[i] == null && !valueFile(key, i).exists()) {
                        throw new IllegalStateException("value " + i + " of a new entry was not set");
                    }
                }
                for (int i = 0; i < valueCount; i++) {
                    if (values[i] == null) {
                        continue;
                    }
                    // Writing to a temporary name first keeps a partly written value from
                    // appearing under the target name.
                    File tmp = new File(directory, key + "." + i + TEMP);
                    Files.write(tmp.toPath(), values[i].getBytes(StandardCharsets.UTF_8));
                    File target = valueFile(key, i);
                    if (target.exists()) {
                        // File.renameTo does not replace an existing file on every platform, so
                        // the old value is removed first.
                        target.delete();
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                }
                trimToSize();
            }
        }
    }
}
