/*
 * Loads a book's chapter directory and installs it in the shared ZLTextModelList. When
 * ReaderManager asks for saved directory data, a local copy is first read from file or cache and
 * sent as the local catalog with the service request, which blocks. After the request, read
 * progress from the host callback is restored into the Book. A code 0 result with a complete
 * catalog either becomes the directory or, when saved data is wanted, only marks it dirty and
 * reports 4. Otherwise the local copy is installed if there is one; setup failures mark the
 * directory dirty and report 1, and a finished task reports 3.
 */
package org.geometerplus.fbreader.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.utils.ReaderLog;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

public class LoadOnlineDirectoryTask extends ServiceTask {

    private Book book;
    private ZLTextModelList modelList;

    public LoadOnlineDirectoryTask(Context context, String key, Book book, ZLTextModelList modelList, ResultListener listener) {
        super(context, key, listener);
        this.book = book;
        this.modelList = modelList;
    }

    /**
     * Saved progress overrides the index and offset only when the Book lacks one of them. For
     * example, a Book at index -1 takes saved index 7 and its offset, while a Book with both set
     * keeps them. gotoLast is always copied; the old position and chapter id are copied only when
     * present.
     */
    private void restoreReadProgress(Book book) {
        if (book != null) {
            ReaderManagerCallback callback = ReaderManager.getInstance(getContext()).getReaderManagerCallback();
            if (callback != null) {
                final BookInfo info = callback.loadReadProgress(book.createBookInfo());
                if (info != null) {
                    if (info.getChapterIndex() >= 0 && !TextUtils.isEmpty(info.getChapterOffset())
                            && (book.getChapterIndex() < 0 || TextUtils.isEmpty(book.getChapterOffset()))) {
                        book.setChapterIndex(info.getChapterIndex());
                        book.setChapterOffset(info.getChapterOffset());
                    }

                    book.setGotoLast(info.getGotoLast());
                    if (info.getOldReadPositionType() != -1 && !TextUtils.isEmpty(info.getOldReadPosition())) {
                        book.setOldReadPosition(info.getOldReadPositionType(), info.getOldReadPosition());
                    }
                    if (!TextUtils.isEmpty(info.getChapterId())) {
                        book.setChapterId(info.getChapterId());
                    }
                }
            }
        }
    }

    /**
     * Returns true once it has reported a result; false sends execute to the local-directory
     * fallback.
     */
    private boolean handleCatalogResult(ZLModelServiceCallback serviceCallback) {
        ReaderLog.d("ReaderStart", "s2-end2:onSuccessResultCode()");
        long startTime = System.currentTimeMillis();
        final Object[] extras = serviceCallback.getResultObject();
        if (extras != null && extras.length > 0) {
            if (extras[0] instanceof Catalog) {
                final Catalog fetchedCatalog = (Catalog) extras[0];
                final ChapterList chapterList = new ChapterList(fetchedCatalog.getId(), book.getDisplayName(), -1L, book.getReadType(), String.valueOf(fetchedCatalog.getOfflineNum()), fetchedCatalog.isStable());
                // Items are kept only when their id is non-empty, using the extra's cid when an
                // extra exists and the chapter id otherwise.
                for (int i = 0; i < fetchedCatalog.length(); ++i) {
                    final CatalogItem item = fetchedCatalog.getItem(i);
                    if (item != null && !TextUtils.isEmpty(item.getChapterExtra() != null ? item.getChapterExtra().getCid()
                            : item.getChapterId())) {
                        chapterList.addItem(item, book.getReadType());
                    }
                }


                ReaderLog.d("ReaderStart", "s2 - catalog2ZLModelListDirectory--->" + (System.currentTimeMillis() - startTime));

                // The catalog is accepted only if no item was dropped; for example, 100 items with
                // one empty id give 99 entries, and the result is rejected.
                if (fetchedCatalog.length() == chapterList.getChapterCount()) {
                    // Cached data in the model list is cleared before the directory is installed,
                    // when ReaderManager asks for it.
                    if (ReaderManager.getInstance(getContext()).isClearCachedOrganizedData()) {
                        modelList.clearCachedData();
                    }


                    // When saved directory data is wanted, the fetched list is not installed. The
                    // directory is marked dirty and result 4 is reported.
                    if (ReaderManager.getInstance(getContext()).needSaveNovelDirectoryData()) {
                        modelList.setDirectoryDirty(true);
                        notifyResult(4);
                        return true;
                    } else {
                        startTime = System.currentTimeMillis();
                        ReaderLog.d("ReaderStart", "s2 saveToPbFile --->" + (System.currentTimeMillis() - startTime));

                        chapterList.setLoaded(true);
                        modelList.setDirectoryDirty(false);
                        modelList.setBookDirectory(chapterList);
                        // A saved index past the end, for example index 120 in a 120-chapter
                        // catalog, makes the book go to the last chapter.
                        if (fetchedCatalog.length() <= book.getChapterIndex()) {
                            book.setGotoLast(true);
                        }
                        // The second argument is the index that findIndexByTitle picks from the
                        // saved chapter id and the gotoLast flag.
                        notifyResult(0, findIndexByTitle(chapterList, book.getChapterId(), book.getGotoLast()));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void execute() {
        ReaderLog.d("ReaderStart", "s2-end1:LoadOnlineDirectoryServiceTask run() ");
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

        final Catalog localCatalog;
        final ZLTextModelList.ReadType readType = book.getReadType();
        ChapterList chapterList = null;
        // A local directory is read only when saved data is wanted, trying the file first and then
        // the cache. If both loads fail, chapterList stays null.
        if (ReaderManager.getInstance(getContext()).needSaveNovelDirectoryData()) {
            if (modelList.hasDirectoryFile(book.getNovelId(), readType) || modelList.hasDirectoryCache(book.getNovelId(), readType)) {
                chapterList = new ChapterList();
                if (!chapterList.loadFromFile(book.getNovelId(), readType)
                        && !chapterList.loadFromCache(book.getNovelId(), readType)) {
                    chapterList = null;
                }
            }
            localCatalog = chapterList != null ? new Catalog(chapterList.getCatalogId(), chapterList.getOfflineNum(), chapterList.isCatalogStable()) : null;
        } else {
            localCatalog = null;
        }

        boolean hasLocalCatalog = (chapterList != null);
        // Blocks until the service answers. The local catalog, which may be null, is sent along.
        serviceCallback.waitToLoadOrganizedCatalog(book.createBookInfo(), localCatalog);
        if (isFinished()) {
            modelList.setDirectoryDirty(true);
            notifyResult(3);
            return;
        }

        // 恢复阅读进度
        restoreReadProgress(book);

        int code = serviceCallback.getResultCode();
        if (code == 0) // 加载远程数据成功
        {
            if (handleCatalogResult(serviceCallback)) {
                return;
            }
        }


        // Fallback after a failed or rejected remote result. The local directory is installed as
        // loaded; without one, the directory is marked dirty and result 1 is reported.
        if (hasLocalCatalog) {
            chapterList.setLoaded(true);
            modelList.setDirectoryDirty(false);
            modelList.setBookDirectory(chapterList);
            notifyResult(0, findIndexByTitle(chapterList, book.getChapterId(), book.getGotoLast()));
        } else {
            modelList.setDirectoryDirty(true);
            notifyResult(1);
        }
    }
}
