/*
 * Builds the chapter models for a locally stored plain-text book, stores them in the shared
 * ZLTextModelList and reports status through notifyResult. execute tries the saved model and
 * chapter caches first, then takes the book file from book.File or asks the model service callback
 * for its path. A native model that is ready at once is filled in a single pass. A cached book is
 * rebuilt chapter by chapter from its file keys. Otherwise the text is parsed in batches, each one
 * filled by fillModel and announced by finishModel, and finish sets a cancel flag on the model
 * being built.
 */
package org.geometerplus.fbreader.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.enums.ReaderBaseEnum;

import java.util.regex.Pattern;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.text.model.BookDirectory;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

/**
 * 载入书的所有的chapter
 * 这里只是通知Service去载入相关的模型，并把结果保存到modelList里面去
 */
public class LoadBookModelServiceTask extends ServiceTask {

    private Book book;

    private boolean skipCache; // 是否跳过缓存

    private ZLTextModelList modelList;

    /**
     * Holds the model currently being built, so that finish can flag it as cancelled.
     */
    private BookModel bookModel;

    /**
     * Static, so the value is shared by every instance; execute resets it on each run before
     * handing it to the native model.
     */
    private static int analyzeChapterThreshold = 200;

    /**
     * 构造
     *
     * @param context      上下文
     * @param bookKey      书的key
     * @param book         书
     * @param modelList    模型集合
     * @param skipCache 是否跳过缓存
     * @param resultListener 任务结果监听
     */
    public LoadBookModelServiceTask(Context context, String bookKey, Book book, ZLTextModelList modelList,
                                    boolean skipCache, ResultListener resultListener) {
        super(context, bookKey, resultListener);
        this.book = book;
        this.modelList = modelList;
        this.skipCache = skipCache;
    }

    /**
     * Returns true only for a book with no old read position type (-1) whose non-empty chapter
     * offset matches the pattern and whose chapter index is above 200; execute then raises the
     * first threshold to that index plus 200.
     */
    private boolean needsReanalysis(Book book) {
        if (book == null) {
            return false;
        }

        if (book.getOldReadPositionType() != -1) {
            return false;
        }

        String chapterOffset = book.getChapterOffset();
        if (TextUtils.isEmpty(chapterOffset)) {
            return false;
        }

        Pattern pattern = Pattern.compile("");

        return pattern.matcher(chapterOffset).matches() && book.getChapterIndex() > 200;
    }


    /**
     * 填充modelList，数据不完整或保存失败时返回false
     *
     * @param chapterList  章节列表
     * @param bookTextModel 书的TextModel
     * @param readType     读类型
     * @param bookPath     书在本地的地址
     * @param index        索引
     * @param over         是解析结束信号
     * @return 是否填充成功
     */
    private boolean fillModel(final ChapterList chapterList, final ZLTextModel bookTextModel,
                              final ZLTextModelList.ReadType readType, final String bookPath, final String bookKey, final int index, boolean over) {

        if (bookTextModel == null || chapterList == null || bookTextModel.getBookDirectory() == null) {
            modelList.setModelLoadFailed(true);
            notifyResult(1, new Object[0]);
            return false;
        }
        int chapterCount = bookTextModel.getBookDirectory().getChapterCount();
        // A book whose directory has no chapters still gets one chapter, but only on the first
        // batch: a count of 0 at index 0 becomes 1, while a count of 0 at index 5 adds nothing.
        int chapterIndexs = chapterCount == 0 && index == 0 ? 1 : chapterCount; // 0章的情况下也需要增加一章
        //填充章节
        modelList.addChapters(index, chapterIndexs, bookTextModel, readType, bookKey, bookPath);
        //设置已经加载到了第几章
        modelList.setChapterState(0, chapterList.getChapterCount(), ZLTextModelList.ChapterState.READY);

        // Both caches are saved only on the final batch; either save failing reports code 4 and
        // marks the model load failed.
        if (over) {
            if (!modelList.saveCache(book.getNovelId(), readType)) {
                modelList.setModelLoadFailed(true);
                notifyResult(4, new Object[0]);
                return false;
            }

            if (!chapterList.saveCache(book.getNovelId(), readType)) {
                modelList.setModelLoadFailed(true);
                notifyResult(4, new Object[0]);
                return false;
            }
        }

        return true;
    }

    /**
     * Marks the chapter list complete, clears the failed flag, sets every chapter from 0 to READY,
     * and reports code 0. In batch parsing it runs once per batch, so the listener can get several
     * code 0 results in one task.
     */
    private boolean finishModel(ChapterList chapterList, boolean resetChapter) {

        if (chapterList == null) {
            modelList.setModelLoadFailed(true);
            notifyResult(1, new Object[0]);
            return false;
        }
        //标记已经加载完成了
        chapterList.setComplete(true);
        modelList.setModelLoadFailed(false);

        int total = chapterList.getChapterCount();
        // An empty list is treated as one chapter, matching the single chapter fillModel adds for
        // an empty first batch.
        total = total == 0 ? 1 : total; // 0章的情况下也需要增加一章
        modelList.setChapterState(0, total, ZLTextModelList.ChapterState.READY);
        notifyResult(0, new Object[]{});
        return true;
    }

    @Override
    public void finish() {

        // Only the model now held is flagged; bookModel is null before execute creates one.
        if (bookModel != null) {
            bookModel.mCancel = true;
        }
        super.finish();
    }

    @Override
    public void execute() {
        ensureDirectories();
        //获取service
        ZLService service = ReaderServiceHelper.getModelService(getContext());
        //联系不上service
        if (service == null) {
            modelList.setModelLoadFailed(true);
            notifyResult(1, new Object[0]);
            return;
        }
        ZLModelServiceCallback callback = service.getServiceCallback();

        //联系不上service
        if (callback == null) {
            modelList.setModelLoadFailed(true);
            notifyResult(1, new Object[0]);
            return;
        }

        // Every later step keys caches and files by the novel id, so a book without one fails with
        // code 1.
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            modelList.setModelLoadFailed(true);
            notifyResult(1, new Object[0]);
            return;
        }

        final ZLTextModelList.ReadType readType = ZLTextModelList.ReadType.PLAIN_OFFLINE;
        //先尝试从本地缓存读取
        boolean fromCache = false;
        // With skipCache set, fromCache stays false, which forces a fresh parse.
        if (!skipCache) {
            fromCache = modelList.loadCache(book.getNovelId(), readType);

            if (!fromCache) {
                fromCache = modelList.loadCacheFallback(book.getNovelId(), readType);
            }
        }

        String chapterDir = null;
        ChapterList chapterList = null; // 书籍章节集合
        //本地缓存了
        if (fromCache) {
            // A cached model list is used only if its chapter list also loads from the cache or
            // its fallback; otherwise both are ignored.
            chapterList = new ChapterList();
            //读取缓存的章节列表
            if (chapterList.loadCache(book.getNovelId(), readType) || chapterList.loadCacheFallback(book.getNovelId(), readType)) {
                fromCache = true;
            } else {
                fromCache = false;
                chapterList = null;
            }
        }

        //获取书籍文件
        String bookKey = book.getNovelId();
        ZLFile file = null;
        if (book.File != null) {
            file = book.File;
            chapterDir = file.getPath();
        } else {
            // With no file on the book, the service is asked for its local path, which is taken
            // from the first result slot when that slot holds a String.
            callback.waitToLoadPlainLocalData(book.createBookInfo());
            if (callback.getResultCode() == 0) {
                //对返回值进行处理
                Object[] objects = callback.getResultObject();
                if (objects != null && objects.length > 0) {
                    if (objects[0] instanceof String) {
                        chapterDir = (String) objects[0];
                    }
                }
                file = ZLFile.createFileByPath(chapterDir);
            } else {
                modelList.setModelLoadFailed(true);
                notifyResult(1, new Object[0]);
                return;
            }
        }

        //文本位置是空的
        if (file == null) {
            modelList.setModelLoadFailed(true);
            notifyResult(1, new Object[0]);
            return;
        }

        // A working Book bound to the resolved file; its novel id is changed later to each
        // chapter's or batch's file key.
        Book fbook = new Book(file, bookKey);
        fbook.setOldReadPosition(book.getOldReadPositionType(), book.getOldReadPosition());
        // Building the native model here decides the path taken: mInit set with no cache goes to
        // the single-pass branch.
        bookModel = new NativeBookModel(fbook, false);
        //如果还没解析txt，那么这里尽可能快的获取一帧目录信息。再后面继续做工作
        if (!fromCache && !skipCache && bookModel.mInit) {
            //只有标题时的章节列表
            chapterList = new ChapterList(book.getNovelId(), bookModel.getBookName(), -1, readType,
                    null, true);
            modelList.setChapterList(chapterList);

            ZLTextModel textModel = bookModel.getTextModel();
            BookDirectory bookDir = textModel.getBookDirectory();

            // When no directory comes back, control falls through to the batch parse below,
            // because fromCache is false here.
            if (bookDir == null) { // 读取标题没有成功，交给下面处理
            } else {
                for (int i = 0; i < bookDir.getChapterCount(); i++) {
                    chapterList.addChapter("", bookDir.getChapterTitle(i), chapterDir, -1L, readType);
                }

                //填充章节
                if (!fillModel(chapterList, textModel, readType, chapterDir, bookKey, 0, bookModel.mInit)) {
                    return;
                }

                //标记已经加载完成了
                if (!finishModel(chapterList, true)) {
                    return;
                }

                // Returning here skips the parse block, so setAnalyzeFinished and the pending task
                // runner are not called on this path.
                return; //不继续分析
            }
        }

        //尝试从缓存中读取
        if (fromCache && !skipCache) {
            boolean hasChapter = true;
            int currentChapter = 0;
            int offset = 0;
            // Each cached chapter is reopened through its file key; one missing chapter or one
            // model that is not ready drops the cache and falls through to a full parse.
            while (currentChapter < modelList.getChapterCount()) {
                ZLTextModelList.ChapterModel item = modelList.getChapter(currentChapter);
                if (item != null) {
                    fbook.setNovelId(item.getFileKey());
                    bookModel = new NativeBookModel(fbook, false);
                    ZLTextModel textModel = bookModel.getTextModel();
                    if (!bookModel.mInit || textModel == null) {
                        hasChapter = false;
                        break;
                    }

                    // Chapter lengths add up to the book's text length: chapters of 1200 and 800
                    // give 2000. An empty model list leaves hasChapter true and the length 0.
                    int chapterlen = textModel.getTextLength(textModel.getParagraphsNumber());
                    offset += chapterlen;
                    item.setTextModel(textModel);

                    currentChapter++;
                } else {
                    hasChapter = false;
                    break;
                }
            }

            if (hasChapter) {
                modelList.setTextLength(offset);
                //把读取的完整的chapterlist放到modellist中去
                modelList.setChapterList(chapterList);
                //填充,标记已经加载完成了
                if (!finishModel(chapterList, true)) {
                    return;
                }
                return;
            }
        }

        //解析txt文本
        try {
            // The hash of the book's aux info is part of every batch's file key.
            String fileMd5 = md5Hex(book.getAuxInfo());
            // 只有标题时的章节列表
            chapterList = new ChapterList(book.getNovelId(), bookModel.getBookName(), -1, readType,
                    null, true);
            modelList.setChapterList(chapterList);

            // Reset to 0 so that books with old read position type 0 or 1, and offline tasks, keep
            // threshold 0. Any other book gets 200, or its chapter index plus 200 when
            // needsReanalysis holds; an index of 350 gives 550.
            analyzeChapterThreshold = 0;
            //设置首次解析的章节阈值
            if (book.getOldReadPositionType() != 1
                    && book.getOldReadPositionType() != 0
                    && getTaskType() != ReaderBaseEnum.ServiceTaskType.OFFLINE) {
                analyzeChapterThreshold = needsReanalysis(book) ? book.getChapterIndex()
                        + 200 : 200;
            }
            ((NativeBookModel) bookModel).setAnalyzeChapterThreshold(analyzeChapterThreshold);
            // Held false while batches are parsed, and set back to true in the finally block.
            modelList.setAnalyzeFinished(false);

            // Each pass parses one batch and the loop stops once the model reports mInit; index is
            // the number of chapters already listed, so each batch appends after the last.
            do {
                int index = chapterList.getChapterCount();
                // The chapter count is part of the key, so each batch gets its own file key.
                bookKey = ServiceTask.buildFileKey(book.getReadType(), book.getNovelId(),
                        chapterList.getChapterCount(), fileMd5);
                fbook.setNovelId(bookKey);

                //关键解析过程
                bookModel = BookModel.createModel(bookModel);
                // Checked after each parse call, so a finished task reports code 3 and stops with
                // the chapters gathered so far.
                if (isFinished()) {
                    notifyResult(3, new Object[0]);
                    break;
                }

                ZLTextModel textModel = bookModel.getTextModel();
                for (int i = 0; i < textModel.getBookDirectory().getChapterCount(); i++) {
                    chapterList.addChapter("", textModel.getBookDirectory().getChapterTitle(i), chapterDir, -1L
                            , readType);
                }

                //填充章节
                if (!fillModel(chapterList, textModel, readType,
                        chapterDir, bookKey, index, bookModel.mInit)) {
                    // fillModel has already reported the failure, so the loop just stops.
                    break;
                }

                //标记已经加载完成了
                if (!finishModel(chapterList, index == 0 ? true : false)) {
                    break;
                }

                //加载下一个子章节
                ((NativeBookModel) bookModel).setAnalyzeChapterThreshold(200);
            } while (!bookModel.mInit);
        } catch (Exception e) {
            //解析过程发生错误，返回
            modelList.setModelLoadFailed(true);
            // Any exception during parsing marks the load failed and reports code 4, even if
            // earlier batches already reported success.
            notifyResult(4, new Object[0]);
        } finally {
            // This runs after success, break or exception alike, so tasks queued while analysis
            // was running are started here.
            modelList.setAnalyzeFinished(true);
            if (modelList.hasPendingTask()) {
                modelList.runPendingTask();
            }
        }
    }
}
