/*
 * Process-wide cache of unpacked live photo archives, kept to a 200 MB budget. zipToCache unpacks
 * a live photo into a folder named from its file name and modification time and registers it with
 * addToCache, which evicts the entries with the oldest timestamps until the new folder fits. A
 * synchronized map holds the timestamps and an atomic counter holds the running byte total; both
 * are seeded from disk on construction. The image and video getters refresh an entry's timestamp
 * and return its first matching file. zipToFolder, zipImagesToFolder and scanMediaDir work on
 * other folders and leave this bookkeeping untouched.
 */
package com.baidu.netdisk.preview.image;

import android.content.Context;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.ZipUtils;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>文件功能：livemedia缓存管理</p>
 */
public class LimitedLivePhotoCache {

    private final static String TAG = "LimitedLivePhotoCache";
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, which still fits in an int.
     */
    private final static int MAX_SIZE = 200 * 1024 * 1024;
    private final static String DIR_NAME = "livephoto";
    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LimitedLivePhotoCache instance = null;
    protected File cacheDir;
    /**
     * Keys are top-level entries of cacheDir; the values are millisecond timestamps used to pick
     * eviction victims.
     */
    private Map<File, Long> fileTimestamps;
    private int sizeLimit;
    /**
     * Running total in bytes, held as an int.
     */
    private AtomicInteger currentSize;

    public static LimitedLivePhotoCache getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two racing
        // threads from both creating it.
        if (instance == null) {
            synchronized (LimitedLivePhotoCache.class) {
                if (instance == null) {
                    instance = new LimitedLivePhotoCache();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance built here keeps its own bookkeeping apart from
     * the singleton's, over the same directory.
     */
    public LimitedLivePhotoCache() {
        String path = defaultCacheDir();
        cacheDir = new File(path);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());
        sizeLimit = MAX_SIZE;
        currentSize = new AtomicInteger();
        loadExistingFiles();
    }

    /**
     * Loads all files on disk to track size constraints
     */
    private void loadExistingFiles() {
        // Each top-level entry is measured with computeSize, which counts only files inside
        // directories, so a plain file at the top level adds 0.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            int size = 0;
            for (int i=0; i<files.length; i++) {
                File file = files[i];
                size += computeSize(file);
                fileTimestamps.put(file, file.lastModified());
            }
            currentSize.set(size);
        }
    }

    /**
     * Adds file to cache, will purge old files if size constraint is broken
     *
     * @param file The file to be saved
     */
    private void addToCache(File file) {
        KernelLog.i(TAG, "put :" + file.getPath());
        int valueSize = computeSize(file);
        int curCacheSize = currentSize.get();
        // Example: with 190 MB used and a 15 MB folder, 205 MB exceeds 200 MB, so the oldest entry
        // is evicted. If that frees 8 MB, the total becomes 182 MB, 197 MB fits, and the loop
        // ends. A stale entry frees 0 and the loop runs again; an empty map returns -1 and ends
        // it.
        while (curCacheSize + valueSize > sizeLimit) {
            int freedSize = evictOldest();
            if (freedSize == -1) break;
            curCacheSize = currentSize.addAndGet(-1 * freedSize);
        }
        // The new size is added even when eviction stopped at -1, so the total can go over
        // sizeLimit.
        currentSize.addAndGet(valueSize);

        Long currentTime = System.currentTimeMillis();
        // The time is stamped on disk as well as in the map, so loadExistingFiles rebuilds the
        // same order after a restart.
        file.setLastModified(currentTime);
        fileTimestamps.put(file, currentTime);
    }

    /**
     * Returns the cache folder entry for the given name and marks it as recently used
     *
     * @param name Unique name of file
     * @return The file in cache
     */
    private File touchDir(String name) {
        // The folder need not exist; its entry is recorded anyway, and evictOldest later drops it
        // because it is missing.
        File dir = new File(cacheDir, name);
        Long currentTime = System.currentTimeMillis();
        dir.setLastModified(currentTime);
        fileTimestamps.put(dir, currentTime);

        return dir;
    }

    /**
     * Get livephoto LivePhotoFormat#IMAGE file
     * @param name  The dir name of LivePhotoCache
     */
    public File getLivePhotoImage(String name){
        KernelLog.i(TAG, "getLivePhotoImage:" + name);
        File dir = touchDir(name);
        // listFiles returns null for a missing folder, so the method then returns null.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Returns the first image in listFiles order, which File does not guarantee.
                if (FileType.isImage(file.getName())) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Get LivePhotoFormat#VIDEO file
     * @param name  The dir name of LivePhotoCache
     */
    public File getLivePhotoVideo(String name){
        KernelLog.i(TAG, "getLivePhotoVideo:" + name);
        File dir = touchDir(name);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (FileType.isVideo(file.getName())) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Removes all files from cache
     */
    public void clear() {
        KernelLog.i(TAG, "clear ");
        // Bookkeeping is reset before the files are deleted, so the counter reads 0 even while
        // deletion is in progress.
        fileTimestamps.clear();
        currentSize.set(0);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files)
                delete(file);
        }
    }

    /**
     * Removes the oldest file from cache
     *
     * @return The removed file size, or -1 if no files were removed
     */
    private int evictOldest() {
        KernelLog.i(TAG, "removeNext ");
        // -1 is addToCache's signal that nothing is left to evict.
        if (fileTimestamps.isEmpty())
            return -1;
        File oldestFile = null;
        Long oldestDate = null;

        Set<Map.Entry<File, Long>> entries = fileTimestamps.entrySet();
        // Iterating a synchronizedMap view needs a manual lock on the map to avoid concurrent
        // modification during the scan.
        synchronized (fileTimestamps) {
            for (Map.Entry<File, Long> entry : entries) {
                if (oldestFile == null || oldestDate == null) {
                    oldestFile = entry.getKey();
                    oldestDate = entry.getValue();
                } else {
                    Long lastModifiedDate = entry.getValue();
                    // On a tie the entry seen first is kept.
                    if (lastModifiedDate < oldestDate) {
                        oldestDate = lastModifiedDate;
                        oldestFile = entry.getKey();
                    }
                }
            }
        }

        // The file might have been removed already
        int fileSize = 0;
        // fileSize stays 0 when the entry no longer exists on disk, so the caller frees nothing
        // but the stale entry is still removed.
        if (oldestFile != null) {
            if (oldestFile.exists()) {
                fileSize = computeSize(oldestFile);
                // Remove file from storage
                delete(oldestFile);
                // Remove file from tracking
                fileTimestamps.remove(oldestFile);
            } else {
                // Remove reference that is wrong
                fileTimestamps.remove(oldestFile);
            }
        }
        return fileSize;
    }

    /**
     * Computes the total size of the files within a folder, recursively.
     *
     * @param location Base location
     * @return Total size of items
     */
    private int computeSize(File location) {
        // Sums regular file lengths below location at every depth; a plain file or a missing path
        // gives 0 because listFiles returns null.
        int size = 0;
        File[] childs = location.listFiles();
        if (childs != null) {
            for (File child : childs) {
                if (child.isDirectory())
                    size += computeSize(child);
                else
                    size += child.length();
            }
        }
        return size;
    }

    private void delete(File file) {
        KernelLog.i(TAG, "delete:" + file.getPath());
        // Walks the tree under file and deletes each regular file it finds at any depth.
        File[] childs = file.listFiles();
        if (childs != null) {
            for (File child : childs) {
                if (child.isDirectory()) {
                    delete(child);
                } else {
                    child.delete();
                }
            }
        }
    }

    private static String defaultCacheDir() {
        // The cache root and "livephoto" are joined with no separator between them, and the result
        // ends with a separator.
        return StorageUtils.getCacheRootPath() + DIR_NAME + File.separatorChar;
    }

    /**
     * 压缩livephoto文件并保存到缓存文件夹中
     * @param livePhoto 	需要压缩的文件
     * @return				是否压缩成功
     */
    public boolean zipToCache(File livePhoto) {
        KernelLog.e(TAG, "zipLivePhotoToCache :" + livePhoto.getPath());
        // Folder name is file name plus lastModified milliseconds, for example "x" modified at
        // 12345 gives "x12345"; LivePhotoBean looks entries up with the same key.
        String folderPath = cacheDir.getPath() + File.separatorChar
                + livePhoto.getName() + livePhoto.lastModified();
        try {
            File zipFolder = ZipUtils.unzipToFolder(livePhoto, folderPath, null);
            // The folder is registered and measured only after unzipping succeeds; on IOException
            // nothing is added.
            addToCache(zipFolder);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }
    /**
     * 压缩livephoto文件并保存到指定文件夹中
     * @param livePhoto 	需要压缩的文件
     * @param folderPath 	文件夹路径
     * @return				是否压缩成功
     */
    public boolean zipToFolder(File livePhoto,String folderPath) {
        KernelLog.e(TAG, "folderPath :" + folderPath);
        try {
            // The target folder is outside the cache's tracking, so the size limit does not count
            // it.
            ZipUtils.unzipToFolder(livePhoto, folderPath, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * 压缩LivePhotoFormat#IMAGE文件并保存到指定文件夹中
     * @param file 	        需要处理的livephoto文件
     * @param folderPath 	需要保存的文件夹路径
     * @return				是否压缩成功
     */
    public boolean zipImagesToFolder(File file,String folderPath) {
        try {
            // The filter extracts only entries whose names FileType treats as images.
            ZipUtils.unzipToFolder(file, folderPath, new ZipUtils.ZipFileFilter(){
                @Override
                public boolean accept(String filename) {
                    return FileType.isImage(filename);
                }
            });
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * 扫描指定目录下的所有文件，并告诉系统
     */
    public void scanMediaDir(Context context,File dir){
        // Recurses into subfolders and passes each regular file to StorageUtils.scanFile.
        if(dir == null){
            return;
        }
        KernelLog.i(TAG, "scanDir:"+dir.getPath());
        File[] fs = dir.listFiles();
        if (fs != null) {
            for (File child : fs) {
                if (child.isDirectory()) {
                    scanMediaDir(context,child);
                } else {
                    StorageUtils.scanFile(context,child.getPath());
                }
            }
        }
    }
}
