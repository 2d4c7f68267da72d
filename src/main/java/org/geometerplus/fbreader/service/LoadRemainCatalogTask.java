/*
 * Fetches the chapters that follow the current book directory and appends them to it. The request
 * carries a catalog built from the existing directory, including its last entry's cid, and the
 * call blocks until the service answers. When nothing is appended the result is notifyResult(0,
 * false). When chapters are added it is notifyResult(0, true, offset), with the index of the first
 * new chapter. Setup failures mark the directory dirty and report 1.
 */
package org.geometerplus.fbreader.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.ReaderServiceHelper;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

public class LoadRemainCatalogTask extends ServiceTask {

    private Book book;

    private ZLTextModelList modelList;

    public LoadRemainCatalogTask(Context context, String key, Book book, ZLTextModelList modelList, ResultListener listener) {
        super(context, key, listener);
        this.book = book;
        this.modelList = modelList;
    }

    /**
     * Returns true once a Catalog result has been reported; false leads execute to report no new
     * chapters.
     */
    private boolean handleRemainCatalogResult(ZLModelServiceCallback serviceCallback) {
        final Object[] extras = serviceCallback.getResultObject();
        if (extras != null && extras.length > 0) {
            if (extras[0] instanceof Catalog) {
                final Catalog fetchedCatalog = (Catalog) extras[0];
                final ChapterList chapterList = modelList.getBookDirectory();
                if (chapterList == null || fetchedCatalog == null || fetchedCatalog.length() == 0) {
                    notifyResult(0, false);
                    return true;
                }

                // mergeOffset is the index of the first appended chapter; for example, a
                // 50-chapter directory gaining 10 items reports offset 50 and then holds 60.
                final int mergeOffset = chapterList.getChapterCount();
                for (int i = 0; i < fetchedCatalog.length(); ++i) {
                    final CatalogItem item = fetchedCatalog.getItem(i);
                    // Items with an empty chapter id are dropped, so a catalog holding only such
                    // items reports no change.
                    if (item != null && !TextUtils.isEmpty(item.getChapterId())) {
                        chapterList.addItem(item, book.getReadType());
                    }
                }
                
                if (chapterList.getChapterCount() > mergeOffset) {
                    chapterList.setLoaded(true);
                    modelList.setDirectoryDirty(false);
                    modelList.setBookDirectory(chapterList);
                    notifyResult(0, true, mergeOffset);
                } else {
                    notifyResult(0, false);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute() {
        ensureDirectories();
        ZLService modelService = ReaderServiceHelper.getModelService(getContext());
        if (modelService == null) {
            // ZLService 未就绪
            modelList.setDirectoryDirty(true);
            notifyResult(1);
            return;
        }

        ZLModelServiceCallback serviceCallback = modelService.getServiceCallback();
        if (serviceCallback == null) {
            // service callback 未就绪
            modelList.setDirectoryDirty(true);
            notifyResult(1);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            modelList.setDirectoryDirty(true);
            notifyResult(1);
            return;
        }

        final ChapterList bookDirectory = modelList.getBookDirectory();
        Catalog catalog = null;
        if (bookDirectory != null) {
            catalog = new Catalog(bookDirectory.getCatalogId(), bookDirectory.getOfflineNum(), bookDirectory.isCatalogStable());
            // The last entry is looked up at count minus one. When it is null, the last cid is
            // sent as an empty string.
            ChapterList.ChapterEntry lastEntry = bookDirectory.getChapterEntry(bookDirectory.getChapterCount() - 1);
            catalog.setLastCid(lastEntry != null ? lastEntry.getCid() : "");
        }

        // Blocks until the service callback holds a result code and result objects.
        serviceCallback.waitToLoadRemainCatalog(book.createBookInfo(), catalog);

        int code = serviceCallback.getResultCode();
        if (code == 0) // 加载远程数据成功
        {
            if (handleRemainCatalogResult(serviceCallback)) {
                return;
            }
        }

        // Any non-zero code or non-Catalog result is reported as success with no new chapters.
        notifyResult(0, false);
    }
}
