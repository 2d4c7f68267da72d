/*
 * Loads one chapter of an online book into a shared ZLTextModelList slot and reports the outcome
 * through notifyResult. execute first checks the service, its callback, the book and the
 * directory. It then tries to reuse a stored native model for the chapter's file key; otherwise it
 * asks the model service callback to fetch the chapter, which blocks, and branches on the result
 * code. On success the fetched text is written to a temp file named by the current time, parsed
 * into a ZLTextModel and stored in the list, and the directory entry is updated; the other codes
 * map to a chapter state and a result code. Most exit paths then call refreshReaderView so the
 * reader redraws the chapter's new state.
 */
package org.geometerplus.fbreader.service;

import reader.host.stats.recorder.ChapterStatsRecorder;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.io.File;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModelFactory;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.ui.android.view.AndroidViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadOnlineChapterTask extends ServiceTask {
    private Book book;
    private int chapterIndex;
    /**
     * Read mode sent to the service. The value 3 skips the stored-model reuse check in execute and
     * is rewritten to 0 before the request.
     */
    private int readMode;
    /**
     * Shared per-book model list. This task reads the book directory from it and writes the text
     * model and state for slot (chapterIndex, 1).
     */
    private ZLTextModelList modelList;

    public LoadOnlineChapterTask(Context context, String key, Book book, int chapterIndex, int readMode, ZLTextModelList modelList, ResultListener listener) {
        super(context, key, listener);
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.readMode = readMode;
        this.modelList = modelList;
    }

    // 构建 chapter
    private Chapter buildChapter(ChapterList.ChapterEntry entry) {
        if (entry == null) {
            return null;
        }

        // The id prefers the extra's cid and falls back to the entry's chapter id when there is no
        // extra or its cid is empty; for example, an entry with no extra uses getChapterId().
        String chapterId = null;
        if (entry.getChapterExtra() != null) {
            chapterId = entry.getChapterExtra().getCid();
        }
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = entry.getChapterId();
        }

        // The chapter takes this task's chapterIndex, not an index read from the entry.
        // ReaderUtility then copies the entry's extra fields onto it.
        Chapter chapter = new Chapter(chapterId, entry.getTitle(), null, entry.getCid(),
                chapterIndex, entry.getFree());
        ReaderUtility.setExtrasFromInfoToChapter(chapter, entry);
        return chapter;
    }

    // 应用广告间隔
    private void applyIntervalSettings(String intervalDoc, String intervalBtnDoc, int intervalTime) {
        // Stores the three values in ReaderUtility's global settings. execute passes null, null,
        // -1 to reset them when the service returns no usable values.
        ReaderUtility.setIntervalDoc(intervalDoc);
        ReaderUtility.setIntervalBtnDoc(intervalBtnDoc);
        ReaderUtility.setIntervalTime(intervalTime);
    }

    // 通知宿主章节加载参数
    private void notifyChapterStart(boolean isCacheAd, int chapterIndex) {
        // Reports only when ChapterStatsRecorder.enabled is set. The host receives a JSON string
        // holding chapterIndex and useCache, for example index 5 with useCache true, under the
        // start_reader_params event.
        if (ChapterStatsRecorder.enabled) {
            try {
                JSONObject status = new JSONObject();
                status.put("chapterIndex", chapterIndex);
                status.put("useCache", isCacheAd);
                ReaderUtility.notifyHost("start_reader_params", status.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // useCache 判定
    private boolean usesNativeCache(String extraInfo) {
        // Empty or unparsable extra info counts as no cache. Otherwise the use_native_cache
        // boolean is read, and a missing key gives false.
        if (TextUtils.isEmpty(extraInfo)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(extraInfo);
            return json.optBoolean("use_native_cache", false);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 如果时间戳 key 存在，则删除时间戳文件
     *
     * @param uniqueKey 指定的key
     */
    private void deleteTimestamp(String uniqueKey) {
        // The timestamp file sits in the directory that Paths.getFileName derives from the key
        // under the cache directory. The result of delete is ignored.
        final String filePath = Paths.getFileName(Paths.cacheDirectory(), uniqueKey)
                + File.separator + "timestamp";
        final File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 尝试从章节缓存中加载 model
     *
     * @param fileKey 当前节点缓存路径 key
     * @return true 代表从缓存成功读取到 model 并从该 model 加载章节，否则返回 false
     */
    private boolean loadCachedModel(String fileKey) {
        // A NativeBookModel is built from a Book that has only the key and no file. Its mInit flag
        // is read as whether a stored model exists for that key.
        Book aBook = new Book(null, fileKey);
        NativeBookModel aModel = new NativeBookModel(aBook, false);
        boolean hasInit = aModel.mInit;
        if (hasInit) {
            ZLTextModel textModel = aModel.getTextModel();
            modelList.setTextModel(chapterIndex, 1, textModel, book.getReadType(), fileKey, null);
            modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.READY);
            notifyResult(0, chapterIndex);
            return true;
        } else {
            // On a miss the key's timestamp file is removed. The caller then falls through to
            // writing and parsing the fetched text.
            deleteTimestamp(fileKey);
            return false;
        }
    }

    @Override
    public void execute() {
    ReaderLog.d("ReaderStart", "s3-2 - LoadOnlineChapterServiceTask");
    ensureDirectories();

    ZLService modelService = ReaderServiceHelper.getModelService(getContext());
    // Each failed precondition below marks the slot FAILED_NETWORK_DATA_ERROR and reports result
    // 1. The null modelList case only reports.
    if (modelService == null) {
        // ZLService 未就绪
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
        notifyResult(1, chapterIndex);
        return;
    }

    ZLModelServiceCallback modelServiceCallback = modelService.getServiceCallback();
    if (modelServiceCallback == null) {
        // service callback 未就绪
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
        notifyResult(1, chapterIndex);
        return;
    }

    if (modelList == null) {
        notifyResult(1, chapterIndex);
        return;
    }

    if (book == null || TextUtils.isEmpty(book.getNovelId())) {
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
        notifyResult(1, chapterIndex);
        return;
    }

    ChapterList chapterList = modelList.getBookDirectory();
    if (chapterList == null) {
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
        notifyResult(1, chapterIndex);
        return;
    }

    // The index must lie inside the directory; for example, with 10 chapters, indices 0 to 9 pass
    // and 10 fails.
    if (chapterIndex < 0 || chapterIndex >= chapterList.getChapterCount()) {
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
        notifyResult(1, chapterIndex);
        return;
    }

    ChapterList.ChapterEntry chapterEntry = chapterList.getChapterEntry(chapterIndex);
    // The file key is built from the read type, novel id, index and a key form of the directory
    // entry's chapter id. It names both the stored native model and the model the slot currently
    // holds.
    String title = chapterIdToKey(chapterEntry.getChapterId());
    String fileKey = buildFileKey(book.getReadType(), book.getNovelId(), chapterIndex, title);

    // A stored model is tried when the slot already holds this key and readMode is not 3, or when
    // ReaderUtility flags the first chapter load. The flag is cleared here, so only one load takes
    // that route through it.
    if ((fileKey.equals(modelList.getModelKey(chapterIndex, 1)) && readMode != 3) || ReaderUtility.isFirstLoadChapter()) {
        ReaderUtility.setFirstLoadChapter(false);
        Book aBook = new Book(null, fileKey);
        NativeBookModel aModel = new NativeBookModel(aBook, false);
        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        // A hit installs the stored model, marks it READY and reports 0, then returns without any
        // network request.
        if (aModel.mInit) {
            notifyChapterStart(true, chapterIndex);
            ZLTextModel textModel = aModel.getTextModel();
            modelList.setTextModel(chapterIndex, 1, textModel, book.getReadType(), fileKey, null);
            modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.READY);
            notifyResult(0, chapterIndex);
            //只有再次加载本地章节的时候，否则不要设置为使用了缓存型广告
            if (fbReaderApp != null) {
                // useCacheAd is set true only on this reuse path. When ReaderUtility gives this
                // chapter no positive ad frequency, cached ad info is requested for the current
                // book's novel id and the chapter id.
                fbReaderApp.useCacheAd = true;
                int adFreq = ReaderUtility.getAdFreq(chapterIndex);
                if (adFreq <= 0) {
                    String novelId = fbReaderApp.getCurrentBook().getNovelId();
                    ReaderUtility.getCacheAdInfo(novelId + "", chapterEntry.getChapterId(),chapterIndex);
                }
            }
            return;
        } else {
            // A miss clears useCacheAd, reports the start with useCache false, and goes on to the
            // network load.
            if (fbReaderApp != null) {
                fbReaderApp.useCacheAd = false;
            }

            notifyChapterStart(false, chapterIndex);
        }
    }

    BookInfo bookInfo = book.createBookInfo();
    // readMode 3 is sent to the service as 0. The field itself is overwritten, so it stays 0 after
    // this point.
    if (readMode == 3) {
        readMode = 0;
    }
    bookInfo.setReadMode(readMode);

    Chapter chapter = buildChapter(chapterEntry);
    // The chapter's extra records the file key as its model site.
    if (chapter.getChapterExtra() != null) {
        chapter.getChapterExtra().setModelSite(fileKey);
    }
    // Blocks until the service callback has a result. The outcome is then read from getResultCode
    // and getResultObject.
    modelServiceCallback.waitToLoadOrganizedChapter(bookInfo, new Catalog(chapterList.getCatalogId(), chapterList.getOfflineNum(), chapterList.isCatalogStable()), chapter, false);
    // If the task was finished during the wait, nothing is stored. Result 3 is sent only when this
    // chapter is still the reader's current chapter.
    if (isFinished()) {
        if (chapterIndex == ReaderManager.getInstance(getContext()).getCurrentChapterIndex()) {
            notifyResult(3, chapterIndex);
        }
        return;
    }
    int code = modelServiceCallback.getResultCode();
    // The only success path is code 0 with a Chapter in extras[0] and a non-empty id. Any other
    // code 0 result falls through to the generic failure at the end.
    if (code == 0) {
        final Object[] extras = modelServiceCallback.getResultObject();
        if (extras != null && extras.length > 0) {
            if (extras[0] instanceof Chapter) {
                final Chapter fechedChapter = (Chapter) extras[0];
                String id = fechedChapter.getId();
                if (!TextUtils.isEmpty(id)) {
                    String newTitle = chapterIdToKey(id);
                    // The key is rebuilt from the fetched chapter's id, which may differ from the
                    // directory entry's id that fileKey used.
                    final String newFileKey = buildFileKey(book.getReadType(), book.getNovelId(), chapterIndex, newTitle);

                    //如果使用了缓存
                    if (usesNativeCache(fechedChapter.getExtraInfo())) {
                        // When the service reports a native cache, the model stored under the new
                        // key is used. On a miss its timestamp is deleted and the text path below
                        // runs.
                        final boolean loaded = loadCachedModel(newFileKey);
                        if(loaded){
                            refreshReaderView();
                            return;
                        }
                    }

                    final String realChapterTitle = chapterEntry.getTitle();
                    final String text = fechedChapter.getContent();
                    // The current time in milliseconds names the temp file, and every exit after
                    // the write deletes it.
                    final String tempFileName = String.valueOf(System.currentTimeMillis());
                    int ret = writeChapterFile(tempFileName, realChapterTitle, text);
                    // A negative return means the write failed. -2 reports result 4 and any other
                    // negative value reports result 1, both with FAILED_NETWORK_DATA_ERROR.
                    if (ret < 0) {
                        deleteCache(tempFileName);
                        if (ret == -2) {
                            modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
                            notifyResult(4, chapterIndex);
                            refreshReaderView();
                            return;
                        }
                        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
                        notifyResult(1, chapterIndex);
                        refreshReaderView();
                        return;
                    }
                    // The temp file is parsed through BookModelFactory under newFileKey. An
                    // exception reports result 4, the same as a -2 write failure.
                    final Book aBook = new Book(ZLFile.createFileByPath(getTempFilePath(tempFileName)), newFileKey);
                    ZLTextModel textModel = null;
                    try {
                        textModel = BookModelFactory.createModel(aBook, true).
                                getTextModel();
                    } catch (Exception e) {
                        deleteCache(tempFileName);
                        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
                        notifyResult(4, chapterIndex);
                        refreshReaderView();
                        return;
                    }
                    deleteCache(tempFileName);
                    // A null model skips this block and ends in the generic failure at the bottom.
                    if (textModel != null) {
                        // The directory entry is refreshed from the fetched chapter but keeps the
                        // entry's own title and status. The slot then gets the model under
                        // newFileKey.
                        chapterList.updateChapter(chapterIndex, fechedChapter, realChapterTitle,
                                fechedChapter.getExtraInfo(), -1L, book.getReadType(), chapterEntry.getStatus(),
                                fechedChapter.getFree());
                        modelList.setTextModel(chapterIndex, 1, textModel, book.getReadType(), newFileKey, null);
                        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.READY);
                        notifyResult(0, chapterIndex);
                        refreshReaderView();
                        return;
                    }
                }
            }
        }
    } else if (code == 2) {
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_SITE_ERROR);
        notifyResult(2, chapterIndex);
        refreshReaderView();
        return;
    } else if (code == 3) {
        final Object[] extras = modelServiceCallback.getResultObject();
        if (extras != null && extras.length > 0) {
            if (extras[0] instanceof Chapter) {
                final Chapter fetchedChapter = (Chapter) extras[0];
                fetchedChapter.setChapterIndex(chapterIndex);
                modelList.updateChapterInfo(fetchedChapter);
            }
        }
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_LOGIN_ERROR);
        ReaderLog.d("ShiftPageViewController", "failed login:" + chapterIndex);
        notifyResult(5, chapterIndex);
        refreshReaderView();
        return;
    } else if (code == 4) {
        final Object[] extras = modelServiceCallback.getResultObject();
        if (extras != null && extras.length > 0) {
            if (extras[0] instanceof Chapter) {
                final Chapter fetchedChapter = (Chapter) extras[0];
                fetchedChapter.setChapterIndex(chapterIndex);
                modelList.updateChapterInfo(fetchedChapter);
            }
        }
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_PAY_ERROR);
        ReaderLog.d("ShiftPageViewController", "failed pay chapter:" + chapterIndex);
        notifyResult(6, chapterIndex);
        refreshReaderView();
        return;
    } else if (code == 5) {
        final Object[] extras = modelServiceCallback.getResultObject();
        if (extras != null && extras.length > 0) {
            if (extras[0] instanceof Chapter) {
                final Chapter fetchedChapter = (Chapter) extras[0];
                fetchedChapter.setChapterIndex(chapterIndex);
                modelList.updateChapterInfo(fetchedChapter);
                ReaderLog.d("ShiftPageViewController", "failed introduce chapter:" + chapterIndex);
            }
        }
        modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_INTRODUCE_ERROR);
        notifyResult(7, chapterIndex);
        refreshReaderView();
        return;
    } else if (code == 6) {
        refreshReaderView();
        return;
    } else if(code == 7){
        notifyResult(8, chapterIndex);
        refreshReaderView();
        return;
    }else if (code == 1) {
        Object[] extras = modelServiceCallback.getResultObject();
        boolean isSetted = false;
        if (extras != null && extras.length > 1) {
            if (extras[0] instanceof String && extras[1] instanceof String) {
                String intervalDoc = (String) extras[0];
                String intervalBtnDoc = (String) extras[1];
                String intervalTime = "-1";
                if (extras.length > 2 && extras[2] instanceof Integer) {
                    intervalTime = extras[2]+"";
                }

                if (!TextUtils.isEmpty(intervalDoc) && !TextUtils.isEmpty(intervalBtnDoc)){
                    applyIntervalSettings(intervalDoc, intervalBtnDoc, Integer.valueOf(intervalTime));
                    isSetted = true;
                }
            }
        }

        if(!isSetted){
            applyIntervalSettings(null, null, -1);
        }
    }
    // Reached by code 1, unknown codes and unusable success results. Unlike the other exits, the
    // view is redrawn before the listener is told.
    modelList.setChapterState(chapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
    refreshReaderView();
    notifyResult(1, chapterIndex);
}

    public void refreshReaderView() {
        AndroidViewUtils androidViewUtils = AndroidViewUtils.getInstance();
        // Skips the redraw when AndroidViewUtils has no instance.
        if (androidViewUtils != null) {
            androidViewUtils.refreshView();
        }
    }
}
