/*
 * Moves downloaded offline books out of older storage locations and later deletes the originals.
 * moveOfflineBooks copies, for each book, its gid folder, then its catalog folder, then the book
 * file. Each successful copy is recorded as a JSON list in the "sp_novel" SharedPreferences.
 * deleteOfflineBooks reads the three lists back, deletes the recorded source locations and removes
 * each entry. Every list update is a read-modify-write of the whole stored string. For that reason
 * moveOfflineBooks and deleteOfflineBooks hold one lock per list: lock for gid folders,
 * catalogLock for catalogs and the class monitor for file paths. Both entry points return silently
 * without the storage permission or when called on the main thread.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.android.util.io.FileUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.permission.DangerousPermissionUtils;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载在线阅读书籍优化工具类
 *
 */
public class NovelThreadUtils {

    private static final String TAG = "NovelFileUtils";
    /**
     * Preference keys in "sp_novel" for the three JSON lists: copied book file paths, copied gid
     * folders and copied catalog folders, each keyed by gid.
     */
    private static final String KEY_OFFLINE_BOOK = "Key_novel_offline_book";
    private static final String KEY_OFFLINE_BOOK_GID = "Key_novel_offline_book_gid";
    private static final String KEY_OFFLINE_CATALOG_GID = "Key_novel_offline_book_catalog_gid";
    /**
     * Permissions passed to the permission-group check in isStorageGranted.
     */
    private static String[] STORAGE_PERMISSIONS =
            {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
            };

    /**
     * Serialises updates to the gid-folder record list. catalogLock does the same for the catalog
     * record list.
     */
    private static Object lock = new Object();
    private static Object catalogLock = new Object();

    /**
     * 迁移离线书籍的文件夹、目录及书籍文件，最多迁移 copyNum 本
     *
     */
    public static void moveOfflineBooks(int copyNum) {
        // Both guards return before any disk work is done. The copy is blocking file I/O, which
        // this method will not run on the main thread.
        if (!isStorageGranted()) {
            NovelLog.d(TAG, "offlineBooksMove 无存储权限");
            return;
        }
        if (isMainThread()) {
            NovelLog.d(TAG, "offlineBooksMove 需要在子线程调用");
            return;
        }
        // null means the database read failed. An empty list simply skips the loop.
        List<BookStatusRecord> bookList = getOfflineBookInfo();
        if (bookList == null) {
            return;
        }
        int bookSize = bookList.size();
        // Caps the work at copyNum books. For example, 7 candidates with copyNum 5 copies the
        // first 5 in query order, and a copyNum of 0 or less copies nothing.
        int finalSize = bookSize > copyNum ? copyNum : bookSize;
        for (int i = 0; i < finalSize; i++) {
            NovelLog.d(TAG, "offlineBooksMove copy " + i + " 个");
            BookStatusRecord bookStatusRecord = bookList.get(i);
            long gid = bookStatusRecord.getGId();
            String externalFolderPath = NovelDiffUtility.getExternalGidDirectory(gid);
            String newGidPath = NovelDiffUtility.getGidDirectory(gid);
            NovelLog.d(TAG, "offlineBooksMove copy folder " + externalFolderPath + " to " + newGidPath);
            // Each step runs only if the step before it succeeded. A book whose gid folder copy
            // fails therefore gets no catalog or file record, and its sources are never scheduled
            // for deletion.
            if (copyFolder(externalFolderPath, newGidPath)) {
                // The gid is recorded only after the whole folder copy returned true, so
                // deleteOfflineBooks never removes a folder that was only partly copied.
                synchronized (lock) {
                    recordFolderCopy(gid);
                }
                // 拷贝目录数据
                String externalCatalogFolderPath = ClickThrottle.getExternalFilePath("/baidu/searchbox/download_novel_cache") + "/" + gid;
                // Source and destination are the cache directory plus "/" plus the gid.
                // deleteOfflineBooks rebuilds the same source path, so the two must stay in step.
                String newCatalogPath = ClickThrottle.getAppFilePath("download_novel_cache") + "/" + gid;
                NovelLog.d(TAG, "offlineBooksMove copy catalog " + externalCatalogFolderPath + " to " + newCatalogPath);
                if (copyFolder(externalCatalogFolderPath, newCatalogPath)) {
                    synchronized (catalogLock) {
                        recordCatalogFolderCopy(gid);
                    }
                    // Copies the book into the directory from
                    // ClickThrottle.getExternalDownloadsDir under its own file name. An empty
                    // result means directory creation or the copy failed.
                    String newBookPath = copyFileToDir(bookStatusRecord.getBookPath(), ClickThrottle.getExternalDownloadsDir());
                    if (!TextUtils.isEmpty(newBookPath)) {
                        // The database row is pointed at the new copy before the old path is
                        // recorded for deletion. This way the stored book path stays valid once
                        // the source is removed.
                        NovelSqlOperator.getInstance().updateBookPath(bookStatusRecord.getDownloadId(), newBookPath);
                        synchronized (NovelThreadUtils.class) {
                            // Records the old path, not the new one. recordFileCopy drops it
                            // unless it lies under the downloads path from ClickThrottle, so only
                            // those files are later deleted.
                            recordFileCopy(bookStatusRecord.getBookPath());
                        }
                    } else {
                        NovelLog.d(TAG, "offlineBooksMove copy fail");
                    }
                } else {
                    NovelLog.d(TAG, "offlineBooksMove copy CatalogFolder fail");

                }

            } else {
                NovelLog.d(TAG, "offlineBooksMove copy folder fail");
            }
        }
    }

    // 删除数据
    public static void deleteOfflineBooks() {
        if (!isStorageGranted()) {
            NovelLog.d(TAG, "deleteOfflineBooks 无存储权限");
            return;
        }
        if (isMainThread()) {
            NovelLog.d(TAG, "deleteOfflineBooks 需要在子线程调用");
            return;
        }
        // Deletes each recorded book file, then drops its record whether or not the delete
        // succeeded, so a failed delete is not tried again on a later run.
        ArrayList<String> fileRecordList = NovelThreadUtils.getOfflineCopyRecords();
        if (fileRecordList != null && fileRecordList.size() > 0) {
            for (String fileAbsPath : fileRecordList) {
                NovelThreadUtils.delete(fileAbsPath);
                NovelLog.d(TAG, "deleteOfflineBooks path = " + fileAbsPath);
                synchronized (NovelThreadUtils.class) {
                    NovelThreadUtils.removeFileRecord(fileAbsPath);
                }
            }
        }

        ArrayList<Long> gidList = NovelThreadUtils.getOfflineGidCopyRecords();
        if (gidList != null && gidList.size() > 0) {
            // The loop walks a list parsed once up front. Each removeFolderRecord call re-reads
            // and rewrites the stored list, not this local copy.
            for (long gid : gidList) {
                // Deletes the external gid directory of a book whose folder was fully copied
                // earlier.
                FileUtils.deleteFile(NovelDiffUtility.getExternalGidDirectory(gid));
                NovelLog.d(TAG, "deleteOfflineBooks folder path = " + NovelDiffUtility.getExternalGidDirectory(gid));
                synchronized (lock) {
                    NovelThreadUtils.removeFolderRecord(gid);
                }
            }
        }

        ArrayList<Long> catalogGidList = NovelThreadUtils.getOfflineCatalogGidCopyRecords();
        if (catalogGidList != null && catalogGidList.size() > 0) {
            for (long gid : catalogGidList) {
                // Rebuilt exactly as the catalog source path in moveOfflineBooks, so it names the
                // folder that was copied.
                String folderAbsPath = ClickThrottle.getExternalFilePath("/baidu/searchbox/download_novel_cache") + "/" + gid;
                FileUtils.deleteFile(folderAbsPath);
                NovelLog.d(TAG, "deleteOfflineBooks catalog path = " + folderAbsPath);
                synchronized (catalogLock) {
                    NovelThreadUtils.removeCatalogFolderRecord(gid);
                }
            }
        }

    }

    public static boolean isMainThread() {
        boolean isMainThread;
        // Compares the main Looper's thread with the calling thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            isMainThread = true;
        } else {
            isMainThread = false;
        }
        return isMainThread;
    }

    // 记录文件路径
    public static void recordFileCopy(String fileAbsPath) {

        if (TextUtils.isEmpty(fileAbsPath)) {
            return;
        }

        String baiduBoxPath = null;
        try {
            // If the downloads path cannot be read, it stays null and the path is not recorded.
            baiduBoxPath = ClickThrottle.getBaiduBoxDownloadsPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // contains is a substring test: the path qualifies if the downloads path appears anywhere
        // in it.
        if (baiduBoxPath == null || !fileAbsPath.contains(baiduBoxPath)) {
            return;
        }

        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Reads the whole stored list, appends to it and writes it back. moveOfflineBooks calls
        // this under the class monitor so that two appends cannot overwrite each other. A
        // duplicate path is appended again rather than skipped.
        ArrayList<String> bookList = getOfflineCopyRecords();
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        NovelLog.d(TAG, "recordFileCopy bookPath = " + fileAbsPath);
        bookList.add(fileAbsPath);
        try {
            editor.putString(KEY_OFFLINE_BOOK, new Gson().toJson(bookList));
            // commit writes synchronously, so the next getOfflineCopyRecords call sees the new
            // list.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-append-write as recordFileCopy, for gid folder records, with no path filter.
     * Duplicate gids are kept.
     */
    public static void recordFolderCopy(long gid) {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList<Long> bookGidList = getOfflineGidCopyRecords();
        if (bookGidList == null) {
            bookGidList = new ArrayList<>();
        }
        NovelLog.d(TAG, "recordFolderCopy gid = " + gid);
        bookGidList.add(gid);
        try {
            editor.putString(KEY_OFFLINE_BOOK_GID, new Gson().toJson(bookGidList));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for catalog folder records. Callers in this file hold catalogLock around it.
     */
    public static void recordCatalogFolderCopy(long gid) {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList<Long> bookGidList = getOfflineCatalogGidCopyRecords();
        if (bookGidList == null) {
            bookGidList = new ArrayList<>();
        }
        NovelLog.d(TAG, "recordCatalogFolderCopy gid = " + gid);
        bookGidList.add(gid);
        try {
            editor.putString(KEY_OFFLINE_CATALOG_GID, new Gson().toJson(bookGidList));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 文件路径从记录中删除
    public static void removeFileRecord(String fileAbsPath) {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList<String> bookList = getOfflineCopyRecords();
        // Nothing is written when the stored list is missing, empty or does not hold the path.
        // Only the first matching occurrence is removed.
        if (bookList != null && bookList.size() > 0) {
            try {
                if (bookList.contains(fileAbsPath)) {
                    bookList.remove(fileAbsPath);
                    editor.putString(KEY_OFFLINE_BOOK, new Gson().toJson(bookList));
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 文件夹从记录中删除
    public static void removeFolderRecord(long gid) {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList<Long> bookList = getOfflineGidCopyRecords();
        if (bookList != null && bookList.size() > 0) {
            try {
                if (bookList.contains(gid)) {
                    // gid is boxed to Long here, so this is remove(Object): it deletes the
                    // matching value rather than the element at index gid.
                    bookList.remove(gid);
                    editor.putString(KEY_OFFLINE_BOOK_GID, new Gson().toJson(bookList));
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void removeCatalogFolderRecord(long gid) {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList<Long> bookList = getOfflineCatalogGidCopyRecords();
        if (bookList != null && bookList.size() > 0) {
            try {
                if (bookList.contains(gid)) {
                    // Boxed like removeFolderRecord, so the value is removed, not an index.
                    bookList.remove(gid);
                    editor.putString(KEY_OFFLINE_CATALOG_GID, new Gson().toJson(bookList));
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取要删除的文件列表
    public static ArrayList<String> getOfflineCopyRecords() {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = prefs.getString(KEY_OFFLINE_BOOK, "");
        NovelLog.d(TAG, "getOfflineCopyRecords offlineStr = " + offlineStr);
        // Returns null both when nothing is stored and when the JSON cannot be parsed. Callers
        // here check for null before using the list.
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                return new Gson().fromJson(offlineStr, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 获取要删除的文件夹列表
    public static ArrayList<Long> getOfflineGidCopyRecords() {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = prefs.getString(KEY_OFFLINE_BOOK_GID, "");
        NovelLog.d(TAG, "getOfflineGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                // The TypeToken carries the element type, so Gson builds Long values instead of
                // the Doubles a raw list would hold. That keeps contains and remove with boxed
                // gids working.
                return new Gson().fromJson(offlineStr, new TypeToken<ArrayList<Long>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 获取要删除的目录列表
    public static ArrayList<Long> getOfflineCatalogGidCopyRecords() {
        SharedPreferences prefs = NovelAppContext.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = prefs.getString(KEY_OFFLINE_CATALOG_GID, "");
        NovelLog.d(TAG, "getOfflineCatalogGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                return new Gson().fromJson(offlineStr, new TypeToken<ArrayList<Long>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static List<BookStatusRecord> getOfflineBookInfo() {
        try {
            // Any exception, including a null result from the query reaching the for-each, ends in
            // the catch and a null return.
            List<BookStatusRecord> bookList = NovelSqlOperator.getInstance().getDownloadedBooks();
            String oldDirPath = ClickThrottle.getExternalDownloadsDir();
            List<BookStatusRecord> offlineBookList = new ArrayList<>();
            NovelLog.d(TAG, "getOfflineBookInfo oldDirPath" + oldDirPath);
            for (BookStatusRecord item : bookList) {
                String bookPath = item.getBookPath();
                NovelLog.d(TAG, "getOfflineBookInfo item" + bookPath);
                // Keeps only books whose path does not contain the downloads directory that
                // copyFileToDir writes into. Books already moved there are therefore skipped on
                // later runs.
                if (!TextUtils.isEmpty(bookPath) && !bookPath.contains(oldDirPath)) {
                    offlineBookList.add(item);
                }
            }
            return offlineBookList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isStorageGranted() {
        boolean isGranted = DangerousPermissionUtils.isPermissionGroupGranted(NovelAppContext.getAppContext(), STORAGE_PERMISSIONS);
        NovelLog.d(TAG, "isStorageGranted = " + isGranted);
        return isGranted;
    }

    public static boolean copyFolder(String oldPath, String newPath) {
        // Copies oldPath's contents into newPath, recursing into subfolders and creating newPath
        // if needed. It returns false at the first entry that fails, and files copied before that
        // stay in place.
        try {
            File newFolder = new File(newPath);
            if (!(newFolder.exists())) {
                if (!newFolder.mkdirs()) {
                    NovelLog.d(TAG, "copyFolder: cannot create directory.");
                    return false;
                }
            }
            File oldFolder = new File(oldPath);
            // list returns null when oldPath is not a readable directory. The for-each then
            // throws, and the catch returns false.
            String[] fileList = oldFolder.list();
            File temp;
            for (String aFileList : fileList) {
                // Avoids a doubled separator when oldPath already ends with one. For example,
                // "/a/" and "x" give "/a/x".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + aFileList);
                } else {
                    temp = new File(oldPath + File.separator + aFileList);
                }

                if (temp.isDirectory()) {
                    if (!copyFolder(oldPath + "/" + aFileList, newPath + "/" + aFileList)) {
                        return false;
                    }
                } else {
                    if (!temp.exists()) {
                        NovelLog.d(TAG, "copyFolder:  oldFile not exist.");
                        return false;
                    }

                    if (!temp.isFile()) {
                        NovelLog.d(TAG, "copyFolder:  oldFile not file.");
                        return false;
                    }
                    if (!temp.canRead()) {
                        NovelLog.d(TAG, "copyFolder:  oldFile cannot read.");
                        return false;
                    }

                    // Each file keeps its own name inside newPath.
                    if (!copyFile(temp.getAbsolutePath(), newPath + "/" + (temp.getName()))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String copyFileToDir(String filePath, String dir) {
        // Returns the destination path on success and "" on any failure, which moveOfflineBooks
        // tests with TextUtils.isEmpty.
        File destDir = new File(dir);
        if (!(destDir.exists())) {
            if (!destDir.mkdirs()) {
                NovelLog.d(TAG, "copyFolder: cannot create directory.");
                return "";
            }
        }
        File temp = new File(filePath);
        if (temp.exists() && temp.isFile() && temp.canRead()) {
            String bookPath = temp.getName();
            // For example, "/s/book.txt" copied into "/d" gives "/d/book.txt". FileOutputStream
            // truncates an existing file of that name.
            String dstPath = dir + File.separator + bookPath;
            if (copyFile(temp.getAbsolutePath(), dstPath)) {
                return dstPath;
            }
        }
        return "";
    }

    public static boolean copyFile(String oldPath, String newPath) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteread;
            inStream = new FileInputStream(oldPath); // 读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            // Writes exactly byteread bytes on each pass, because the last read can fill only part
            // of the 1 KB buffer.
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.flush();
            fs.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the streams on the failure path. Closing an already closed file stream again
            // has no effect.
            Closeables.closeSafely(inStream);
            Closeables.closeSafely(fs);
        }
    }

    public static boolean delete(String fileAbsPath) {
        boolean isSuccess = false;
        try {
            File file = new File(fileAbsPath);
            // Only existing, writable regular files are deleted. Directories and missing paths
            // leave the result false.
            if (file.exists() && file.isFile() && file.canWrite()) {
                isSuccess = file.delete();
            }
            NovelLog.d(TAG, "delete fileAbsPath = " + fileAbsPath + " success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

}
