/*
 * Deletes cached reader files from the cache directory when leaving the reader. deleteCacheFile
 * walks the tree and recurses only into entries that are older than three days or whose path
 * contains the book id. It removes any directory left empty, and it spares files whose path
 * contains sCurrentModelSite or "bookmark". setCurrentModelSite therefore needs to run before
 * cleaning so the current model's files are kept. needClearWhenExitReader decides from host state
 * whether this cleanup applies.
 */
package com.baidu.searchbox.reader.view;

import android.text.TextUtils;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManagerCallback;

import java.io.File;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.service.a_2;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

public final class ReaderCleanHelper {
    /**
     * Path fragment built from the current read type, book id, offset and chapter id; files whose
     * path contains it are never deleted here.
     */
    private static String sCurrentModelSite;

    public static void clearChapterFiles(BookInfo bookInfo) {
        File cache = new File(Paths.cacheDirectory());
        if (!cache.exists()) {
            return;
        }
        // bookInfo must be non-null; its id selects which entries are deleted regardless of age.
        deleteCacheFile(cache, bookInfo.getId());
    }

    // 递归删除文件夹里所有文件
    public static void deleteCacheFile(File curFile, String bookId) {
        if (curFile == null) {
            return;
        }
        try {
            if (curFile.isDirectory()) {
                File[] files = curFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // 3*24*60*60*1000 = 259,200,000 ms, which fits in an int. Children that are
                    // neither older than this nor part of the book are left untouched.
                    if (System.currentTimeMillis() - files[i].lastModified() > 3 * 24 * 60
                            * 60 * 1000 || files[i].getAbsolutePath().contains(bookId)) {
                        //3天
                        deleteCacheFile(files[i], bookId);
                    }
                }
                // A directory is removed only once the pass has left it empty; a null listing
                // counts as empty.
                if (curFile.listFiles() == null || curFile.listFiles().length == 0) {
                    curFile.delete();
                }
            } else {
                if (curFile.exists()) {
                    // Files on protected paths are skipped. Any exception is logged and ends only
                    // the current branch of the walk.
                    if (TextUtils.isEmpty(curFile.getAbsolutePath()) || curFile.getAbsolutePath().contains(sCurrentModelSite) || curFile.getAbsolutePath().contains("bookmark")) {
                        return;
                    }
                    curFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean needClearWhenExitReader() {
        ReaderManagerCallback readerManagerCallback = ReaderUtility.getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return false;
        }
        // 1.7日去广告赠送章节
        boolean is7daysfreenovel = readerManagerCallback.isNovelLimitFree();
        // 2.广告章节
        boolean isAd = "1".equals(readerManagerCallback.getStateByKey("ad_mode"));
        // True for a limited-time free novel or when the host reports ad_mode "1".
        return is7daysfreenovel || isAd;
    }

    public static void setCurrentModelSite(ZLTextModelList.ReadType read_type, String bookId, int offset, String cid) {
        sCurrentModelSite = a_2.a(read_type, bookId, offset, a_2.b(cid));
    }
}
