/*
 * Tracks cache entries under one directory and keeps their total size under maxSize by deleting
 * the entry with the oldest timestamp. The constructor creates the directory, scans it with the
 * subclass's isCacheEntry filter, and seeds fileTimestamps and currentSize. addFile calls the
 * subclass hook evictForSpace first, then ensureSpace evicts entries oldest-first. Subclasses read
 * and change the shared map and counter directly.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCacheManager {
    private static final String TAG = "BaseCacheManager";

    protected final int maxSize;
    protected final String cacheDir;
    protected final File cacheDirFile;
    /**
     * Timestamp for each tracked entry; the smallest value picks the next entry to evict. The map
     * is synchronized, but iterating it needs its monitor held, as evictOldest and clear do.
     */
    protected Map<File, Long> fileTimestamps;

    /**
     * Running byte total that only ever changes by deltas, so any tracked add or remove that skips
     * it leaves the total off.
     */
    protected AtomicInteger currentSize;


    public BaseCacheManager(int maxSize, String cacheDir) {
        this.maxSize = maxSize;
        this.cacheDir = cacheDir;
        cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        createNoMediaFile(cacheDir);
        fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());
        currentSize = new AtomicInteger(0);
        // Runs from the constructor before subclass constructors finish, so isCacheEntry may use
        // only base fields and constants.
        loadExistingFiles();
    }

    /**
     * 在文件夹下面新增1个不显示的 .nomedia 文件
     */
    private void createNoMediaFile(String filePath) {
        String mNoMediaPath = filePath + ".nomedia";
        File mNoMediaFile = new File(mNoMediaPath);
        try {
            if (!mNoMediaFile.exists()) {
                Logger2.d(TAG, "创建 .nomedia文件" + mNoMediaPath);
                mNoMediaFile.createNewFile();
            }
        } catch (IOException e) {
            Logger2.d(TAG, "", e);
        }
    }


    /**
     * Only accepted direct children are tracked. Each is stamped with its on-disk modification
     * time, so files from earlier runs are evicted first. An unreadable directory leaves the size
     * at zero.
     */
    private void loadExistingFiles() {
        File[] files = cacheDirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return isCacheEntry(pathname);
            }
        });
        if (files != null) {
            int cacheSize = 0;
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                cacheSize += calculateSize(file);
                fileTimestamps.put(file, file.lastModified());
            }
            currentSize.set(cacheSize);
        }
    }

    /**
     * Sums file lengths recursively. For example, a directory with a 100-byte file and a
     * subdirectory holding 50 bytes gives 150.
     */
    private int calculateSize(File file) {
        int size = 0;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    File f = files[i];
                    if (f.isDirectory()) {
                        size += calculateSize(f);
                    } else {
                        size += f.length();
                    }
                }
            }
        } else {
            size += file.length();
        }

        return size;
    }

    /**
     * Example with maxSize 1000, currentSize 900 and a 200-byte file: evictForSpace runs,
     * ensureSpace deletes oldest entries until the total plus 200 fits, then 200 is added. A file
     * that is already tracked only gets a new timestamp; its size is not added again.
     */
    public void addFile(File file) {
        int addSize = calculateSize(file);

        if (currentSize.get() + addSize > maxSize) {
            evictForSpace();
        }

        ensureSpace(addSize);

        if (!fileTimestamps.containsKey(file)) {
            currentSize.addAndGet(addSize);
        }
        fileTimestamps.put(file, System.currentTimeMillis());
    }

    /**
     * Subtracts each freed size until size + addSize fits. A -1 from evictOldest means nothing is
     * tracked, and the loop stops even if the total is still over the limit.
     */
    protected void ensureSpace(int addSize) {
        int size = currentSize.get();
        int frSize = 0;
        while (size + addSize > maxSize) {
            frSize = evictOldest();
            if (frSize == -1) {
                break;
            }
            size = currentSize.addAndGet(-frSize);
        }
    }

    /**
     * Subclass hook called by addFile when the new entry would overflow maxSize, before
     * oldest-first eviction; it may lower currentSize itself.
     */
    protected abstract void evictForSpace();

    /**
     * Returns the freed byte count, or 0 for an entry whose file is already gone (it is only
     * untracked, so ensureSpace loops again), or -1 when the map is empty.
     */
    private int evictOldest() {
        Logger2.d(TAG, this.getClass().getSimpleName() + "缓存空间不够，删除文件");

        if (fileTimestamps.isEmpty()) {
            return -1;
        }
        long oldestTimestamp = 0;
        int freeSize = 0;

        File oldestFile = null;
        Set<Map.Entry<File, Long>> entrySet = fileTimestamps.entrySet();
        synchronized (fileTimestamps) {
            for (Map.Entry<File, Long> entry : entrySet) {
                if (oldestFile == null) {
                    oldestFile = entry.getKey();
                    oldestTimestamp = entry.getValue();
                } else {
                    long tmp = entry.getValue();
                    if (tmp < oldestTimestamp) {
                        oldestFile = entry.getKey();
                        oldestTimestamp = tmp;
                    }
                }
            }
        }
        if (oldestFile != null) {
            if (oldestFile.exists()) {
                freeSize = calculateSize(oldestFile);
                delete(oldestFile);
                fileTimestamps.remove(oldestFile);
            } else {
                fileTimestamps.remove(oldestFile);
            }

        }

        return freeSize;
    }

    /**
     * Empties directories depth-first before removing them, since File.delete cannot remove a
     * non-empty directory.
     */
    protected void delete(File path) {
        Logger2.i(TAG, "delete:" + path.getPath());
        if (!path.isDirectory()) {
            path.delete();
            return;
        }
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    delete(file);
                } else {
                    file.delete();
                }
            }
        }
        path.delete();
    }

    public void clear() {
        Logger2.i(TAG, "clear ");
        Set<Map.Entry<File, Long>> entrySet = fileTimestamps.entrySet();
        synchronized (fileTimestamps) {
            for (Map.Entry<File, Long> entry : entrySet) {
                File file = entry.getKey();
                delete(file);
            }
            fileTimestamps.clear();
            currentSize.set(0);
        }
    }

    protected abstract boolean isCacheEntry(File pathname);


    /**
     * Untracks the file without deleting it from disk. A missing or untracked file changes
     * nothing, so call this before deleting the file, while its size can still be read.
     */
    public void removeFile(File file) {
        if (file.exists()) {
            int rmSize = calculateSize(file);
            if (fileTimestamps.containsKey(file)) {
                fileTimestamps.remove(file);
                currentSize.addAndGet(-rmSize);
                Logger2.d(TAG, "remove file :" + currentSize.get());
            }
        }
    }
}
