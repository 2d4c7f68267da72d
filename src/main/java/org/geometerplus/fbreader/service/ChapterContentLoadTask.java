/*
 * Loads one chapter's text through the model service, writes it to a temporary cache file, parses
 * that file into a text model, and stores the model and the updated chapter entry in the shared
 * ZLTextModelList. When the directory's catalog is not stable, the service is asked for a single
 * chapter. The chapter list is then rebuilt from the catalog returned with that chapter and
 * replaces the model list's directory. The listener gets a code: 0 with the chapter index, 2 when
 * the service returns 2, 3 when isFinished() is true after the wait or the parse, and 4 when
 * writeCache returns -2 or parsing throws. Every other failure gives 1.
 */
package org.geometerplus.fbreader.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderServiceHelper;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModelFactory;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

public class ChapterContentLoadTask extends ServiceTask {
    private Book book;
    private int chapterIndex;
    private String chapterId;
    private String chapterTitle;
    private String chapterExtra;
    private ZLTextModelList modelList;

    public ChapterContentLoadTask(Context context, String serviceId,
            Book book, int chapterIndex, String chapterId, String chapterTitle, String chapterExtra,
            ZLTextModelList modelList, ServiceTask.ResultListener l) {
        super(context, serviceId, l);
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chapterExtra = chapterExtra;
        this.modelList = modelList;
    }

    @Override
    public void execute() {
        ServiceTask.ensureDirectories();

        ZLService freeModelService = ReaderServiceHelper.getModelService(getContext());
        if (freeModelService == null) {
            notifyResult(1);
            return;
        }

        ZLModelServiceCallback callback = freeModelService.getServiceCallback();
        if (callback == null) {
            notifyResult(1);
            return;
        }

        // modelList is required because the directory is read from it and the finished model and
        // directory are written back to it.
        if (book == null || TextUtils.isEmpty(book.getNovelId()) || modelList == null) {
            notifyResult(1);
            return;
        }

        ChapterList bookDirectory = modelList.getBookDirectory();

        if (bookDirectory == null) {
            notifyResult(1);
            return;
        }

        // The index must address an existing entry of the current directory. For example, with 10
        // chapters only 0 to 9 pass.
        if (chapterIndex < 0 || chapterIndex >= bookDirectory.getChapterCount()) {
            notifyResult(1);
            return;
        }

        // An unstable catalog makes this a single-chapter request, and the catalog returned with
        // the chapter then replaces the local directory.
        boolean singleChapter = !bookDirectory.isCatalogStable();

        callback.waitToLoadOrganizedChapter(book.createBookInfo(),
                new Catalog(bookDirectory.getCatalogId(),bookDirectory.isCatalogStable(),bookDirectory.getCatalogExtraInfo()),
                new Chapter(chapterId, chapterTitle, null, chapterExtra),
                singleChapter);

        // Checked right after the wait, so a task that finished in the meantime reports 3 and the
        // callback's result is not used.
        if (isFinished()) {
            notifyResult(3);
            return;
        }

        int resultCode = callback.getResultCode();

        if (resultCode == 0) {
            Object[] objects = callback.getResultObject();

            if (objects == null || objects.length <= 0 ||
                    !(objects[0] instanceof Chapter)) {
                notifyResult(1);
                return;
            }

            Chapter chapter = (Chapter) objects[0];
            ChapterList chapterList = new ChapterList();
            // Starts as the requested index. In single-chapter mode it is replaced by the position
            // of the returned chapter id in the rebuilt list.
            int indexOfChapters = chapterIndex;

            if (singleChapter) {
                Catalog catalog = chapter.getCatalog();

                if (catalog == null) {
                    notifyResult(1);
                    return;
                }

                chapterList.setCatalogId(catalog.getId());
                chapterList.setCatalogExtraInfo(catalog.getExtraInfo());
                chapterList.setTitle(book.getDisplayName());
                chapterList.setReadType(book.getReadType());
                chapterList.setCatalogStable(catalog.isStable());

                // Items without a chapter id are skipped, and the count check below then fails the
                // task. For example, 50 items with one blank id give 49 entries, so the result is
                // 1.
                for (int i=0; i<catalog.length(); i++) {
                    CatalogItem catalogItem = catalog.getItem(i);
                    if (catalogItem == null || TextUtils.isEmpty(catalogItem.getChapterId())) {
                        continue;
                    }
                    chapterList.addChapter(catalogItem, book.getReadType());
                }

                if (chapterList.getChapterCount() != catalog.length()) {
                    notifyResult(1);
                    return;
                }

                // The returned chapter's id is looked up in the rebuilt list. A negative index
                // means it is absent and fails the task.
                indexOfChapters = ServiceTask.findIndexByTitle(chapterList, chapter.getId(), false);

                if (indexOfChapters < 0) {
                    notifyResult(1);
                    return;
                }
            }

            String chapterIdReturned = chapter.getId();

            if (TextUtils.isEmpty(chapterIdReturned)) {
                notifyResult(1);
                return;
            }

            // The entry supplies the title written into the cache and the status kept when the
            // chapter is updated.
            ChapterList.ChapterEntry entry = null;
            if (singleChapter) {
                entry = chapterList.getChapterEntry(indexOfChapters);
            } else {
                entry = bookDirectory.getChapterEntry(indexOfChapters);
            }

            if (entry == null) {
                notifyResult(1);
                return;
            }

            String title = entry.getChapterTitle();

            String content = chapter.getContent();
            // The current time in milliseconds names the temporary cache file. The same id builds
            // its path below and deletes it.
            String id = String.valueOf(System.currentTimeMillis());
            int cacheResult = ServiceTask.writeCache(id, title, content);

            // A failed write removes the file. A result of -2 is reported as 4, and any other
            // negative value as 1.
            if (cacheResult < 0) {
                ServiceTask.deleteCache(id);
                if (cacheResult == -2) {
                    notifyResult(4);
                    return;
                }
                notifyResult(1);
                return;
            }

            // The model key combines the read type, the novel id, the chapter index and an MD5 hex
            // of the chapter id returned by the service, not the requested one.
            String chapterIdHash = ServiceTask.md5Hex(chapterIdReturned);
            String key = ServiceTask.buildFileKey(book.getReadType(), book.getNovelId(), indexOfChapters, chapterIdHash);
            // Wraps the temporary file in a Book so that BookModelFactory can parse it like any
            // book file.
            Book cachedBook = new Book(
                    ZLFile.createFileByPath(ServiceTask.getTempFilePath(id)), key);

            ZLTextModel chapterModel = null;
            try {
                //parse chapter content
                chapterModel = BookModelFactory.createModel(
                        cachedBook, true).getTextModel();
            } catch (Exception e) {
                ServiceTask.deleteCache(id);
                notifyResult(4);
                return;
            }
            // The cache file is needed only for parsing, so it is deleted both on the exception
            // path and here.
            ServiceTask.deleteCache(id);

            if (isFinished()) {
                notifyResult(3);
                return;
            }

            // A null model falls through to result 1 at the end.
            if (chapterModel != null) {
                //set new chapter to directory
                if (singleChapter) {
                    chapterList.updateChapter(indexOfChapters, chapter, title, chapter.getExtraInfo(),
                            -1L, book.getReadType(), entry.getStatus(), "1");
                    // The old directory is reset before the rebuilt list takes its place. The
                    // rebuilt list is then saved under the book's novel id and read type.
                    modelList.resetBookDirectory();
                    modelList.setBookDirectory(chapterList);
                    chapterList.setModified(true);
                    chapterList.save(book.getNovelId(), book.getReadType());
                } else {
                    bookDirectory.updateChapter(indexOfChapters, chapter, title, chapter.getExtraInfo(),
                            -1L, book.getReadType(), entry.getStatus(), "1");
                    bookDirectory.save(book.getNovelId(), book.getReadType());
                }

                //set model to modellist
                modelList.setChapterModel(indexOfChapters, 1, chapterModel,
                        book.getReadType(), key, null);
                modelList.save(book.getNovelId(), book.getReadType());
                // The chapter is marked READY only after its model is stored and the model list is
                // saved.
                modelList.setChapterState(indexOfChapters, 1, ZLTextModelList.ChapterState.READY);

                // Reports the index within the directory that modelList now holds. In
                // single-chapter mode this index may differ from chapterIndex.
                notifyResult(0, indexOfChapters);
                return;
            }

        } else if (resultCode == 2) {
            notifyResult(2);
            return;
        }

        // Reached for any result code other than 0 or 2, and when parsing gives a null model.
        notifyResult(1);
    }
}
