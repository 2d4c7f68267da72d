/*
 * Serves a plain-text book to the reader activity and handles that activity's bookmark,
 * view-history, note, menu and read-aloud callbacks through one lazily created singleton. openBook
 * stores the book entity, registers this object on BDReaderActivity's static hooks and opens the
 * reader. The reader then calls onOpenBook, which builds the table of section start offsets, loads
 * or parses chapters, and converts an old colon-separated read position. After that, onReadContent
 * cuts the text file into sections by index. Background tasks share the instance fields with the
 * UI thread and compare mBookUri to notice that a different book has replaced theirs. onBookFinish
 * clears the state and drops the singleton, so the next getInstance starts fresh.
 */
package com.baidu.bdreader.bdnetdisk.txt.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.BookEntityHelper;
import com.baidu.bdreader.bdnetdisk.IYueduListener;
import com.baidu.bdreader.bdnetdisk.OpenBookHelper;
import com.baidu.bdreader.bdnetdisk.TaskManager;
import com.baidu.bdreader.bdnetdisk.bookmark.BookRecordEntity;
import com.baidu.bdreader.bdnetdisk.bookmark.BookmarkHelper;
import com.baidu.bdreader.bdnetdisk.bookmark.BookmarkManager;
import com.baidu.bdreader.bdnetdisk.bookmark.BookmarkManagerOld;
import com.baidu.bdreader.bdnetdisk.bookmark.BookmarkModel;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.manager.FTSSearchManager;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.ui.ReaderSearchActivity;
import com.baidu.bdreader.bdnetdisk.menu.BDReaderMenu;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationDBListener;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.bdnetdisk.note.INoteEventListener;
import com.baidu.bdreader.bdnetdisk.txt.entity.WkTxtBook;
import com.baidu.bdreader.bdnetdisk.txt.model.TxtChapterModel;
import com.baidu.bdreader.bdnetdisk.txt.model.TxtContentModel;
import com.baidu.bdreader.bdnetdisk.util.FileUtils;
import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.bdnetdisk.widget.YueduMsgDialog;
import com.baidu.bdreader.bdnetdisk.widget.YueduToast;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.ReaderSettings;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.taskcenter.ITaskCenter;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.OnReadPageListener;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.provider.BookProvider;
import com.baidu.bdreader.tts.provider.PositionProvider;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.listener.IBookMarkEventListener;
import com.baidu.bdreader.ui.listener.IBookMarkWidgetProxyListener;
import com.baidu.bdreader.ui.listener.IControllerListner;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderHistroyEventListener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.HoleScreenPhoneUtil;
import com.baidu.bdreader.utils.ReadDurationUtil;
import com.baidu.bdreader.utils.StringUtils;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The reader reaches this single object through the static setters called in openBook and
 * onOpenBook. It answers content, bookmark, history, note, menu and read-aloud callbacks until
 * onBookFinish unregisters the content and event listeners.
 */
public class TxtReaderController implements IYueduListener, INoteEventListener, EventHandler, OnReadPageListener,
        BDReaderActivity.OnReadContentListener, IBookMarkEventListener, IReaderEventListener, IReaderHistroyEventListener {

    /**
     * Direction labels that the page-turn callbacks pass to ctjLogPageOffset, together with the
     * time spent on the page just left.
     */
    private static final String PREV_PAGE = "prev";
    private static final String NEXT_PAGE = "next";
    /**
     * Created on the first getInstance and set back to null by onBookFinish, so a book opened
     * after a finish never sees the previous book's fields.
     */
    private static TxtReaderController sInstance;
    private static int[] tDeleteTags;
    private static boolean tHaveCustomeStr;
    /**
     * Set by showEditNoteActivity and read back in onActivityResultEvent, because the note editor
     * answers through an activity result rather than a direct call. Being static, they are not
     * tied to one instance, which is why onBookFinish nulls them explicitly.
     */
    private static IBDReaderNotationDBListener tIbdReaderNotationDBListener;
    private static IBDReaderNotationListener tIbdReaderNotationListener;
    private static int tNotationTag;
    private static BDReaderNotationOffsetInfo tNote;
    private static int tScreenIndex;
    /**
     * Refreshed by onOpenBook, onLoadToScreen, onGotoNextScreen, onLoadNotes and onComposed, and
     * nulled by onBookFinish. Most users check it for null before calling into the activity.
     */
    private BDReaderActivity mBDReaderActivity;
    /**
     * Built in onOpenBook for the current book URI. Until then onLoadCatalog returns null and
     * change2Book adds no chapters.
     */
    private TxtChapterModel mChapterModel;
    /**
     * Reads the book file in ranges given by a start offset and a length. openBook and
     * onReadContent create it only when it is null, and onBookFinish nulls it.
     */
    private TxtContentModel mTxtContentModel;
    /**
     * Holds pmFileSection, the start offset of each section. Section i ends where section i+1
     * starts, and the last section ends at the file length.
     */
    private WkTxtBook mWkTxtBook;
    /**
     * Created on first use by each bookmark callback and by the conversion task in onOpenBook.
     * onBookFinish drops it.
     */
    private BookmarkManager mBookmarkManager;
    /**
     * One dialog is reused for every delete confirmation, so onCloseCurrentDialog can dismiss
     * whichever confirmation is showing.
     */
    private YueduMsgDialog mDelNoteDialog;
    private BookEntity mBookEntity;
    private boolean tForceShowDeleteToast = false;
    private static final String TAG = "NetdiskNovel/TxtReaderController";


    /**
     * True once chapters came from the cached chapter file or a background parse has been started
     * for this open.
     */
    private boolean mIsGetChapter;

    /**
     * One toast is shared by every message path, so a new message replaces the text of the visible
     * one. onBookFinish dismisses and drops it.
     */
    private YueduToast mToast;
    private YueduMsgDialog mFontDialog;
    private YueduMsgDialog mFontToDownloadDialog;
    /**
     * Time of the last page turn. Each turn logs the gap since this value and then moves it
     * forward. onOpenBook and onReadStart reset it so the first gap is measured from opening or
     * resuming.
     */
    private long mLastPageTimeStamp;

    /**
     * Becomes true on the first onLoadToScreen. While it is false, onReadStart keeps restarting
     * mStartLoadTime.
     */
    private boolean mLoaded;
    private long mStartLoadTime = 0;
    /**
     * Counts the screens shown since the last onReadEnd; onBookFinish also resets it.
     */
    private int mReadPageCount;

    private long mLastReadPageTimeStamp = 0;

    /**
     * Written on the calling thread by openBook and onBookFinish and read by the chapter-parse
     * task on an IO thread. volatile makes a change of book visible to that loop without locking.
     */
    private volatile String mBookUri;

    private TxtReaderController() {
    }

    /**
     * Returns the current instance, creating one when none exists, including after onBookFinish
     * has dropped the previous one.
     */
    public static TxtReaderController getInstance() {
        if (sInstance == null) {
            sInstance = new TxtReaderController();
        }
        return sInstance;
    }

    /**
     * Must run before the reader activity starts, because the activity calls back onOpenBook and
     * onReadContent, which need mWkTxtBook, mBookEntity and mTxtContentModel. A null book returns
     * at once with nothing registered. The method is synchronized on this instance, as is
     * onBookFinish, but onBookFinish also replaces the singleton.
     */
    public synchronized void openBook(Context context, WkTxtBook book,
                                      BookEntity bookEntity, Bundle bundle, int openType) {
        long start = System.currentTimeMillis();
        if (book == null) {
            return;
        }
        // Marks this class as the active reader controller; onBookFinish resets the marker to an
        // empty string.
        OpenBookHelper.CURRENT_READER_CONTROLLER_NAME = TxtReaderController.class.getName();
        mBookEntity = bookEntity;
        mWkTxtBook = book;
        // An existing model is kept, so the path and encoding are taken from the entity only when
        // no model is held.
        if (mTxtContentModel == null) {
            mTxtContentModel = new TxtContentModel(bookEntity.pmBookPath,
                    BookEntityHelper.getBookEncoding(bookEntity));
        }
        // This URI becomes the identity that a running chapter parse compares against.
        mBookUri = mWkTxtBook.mUri;
        BDReaderActivity.initDictFileInfo(null);
        BDReaderActivity.setReadContentListener(this);
        BDReaderActivity.setINoteEventListener(this);
        BDReaderActivity.setReaderEventListener(this);

        // The screen-cutout and brand-specific notch settings are pushed before
        // BDReaderActivity.openBook so that the first layout already accounts for them.
        BDReaderActivity.setIsHoleScreenPhone(HoleScreenPhoneUtil.checkHoleScreen(context,
                DeviceUtils.getDeviceBrand()));
        BDReaderActivity.setIsMeizuScreenPhone(HoleScreenPhoneUtil.isMeizuPhone(DeviceUtils.getDeviceBrand()));
        BDReaderActivity.setIsUseMZPhoneScreenHoleArea(!HoleScreenPhoneUtil.isMeizuFringeHidden(context));
        BDReaderActivity.setAndroidPHoleScreenFit(HoleScreenPhoneUtil
                .checkAndroidPFitList(context, DeviceUtils.getDeviceBrand(), DeviceUtils.getDeviceType()));
        // The hole size is only queried when BDReaderActivity.isHoleScreen is set.
        if (BDReaderActivity.isHoleScreen) {
            BDReaderActivity.setScreenHoleSize(HoleScreenPhoneUtil.getScreenHoleSize(context,
                    DeviceUtils.getDeviceBrand()));
        }

        BDReaderActivity.setITaskCenter(mTaskCenter);
        BDReaderActivity.setIReaderMenuListener(mReaderMenuEventListener);
        // Seeds the view-history mark from the stored read position so onLoadViewHistory has a
        // value at once. onOpenBook replaces it when the stored position is in the old format.
        BookmarkManagerOld.getInstance().mViewHistoryMark = WKBookmark
                .parseBookmark(mBookEntity.pmBookReadPosition);

        // Copies the number of file entries into the count field before the reader opens the book.
        book.mBookFileCount = book.mFiles.length;
        BDReaderActivity.openBook(context, book, bundle, openType);

        BDReaderActivity.setIControllerLinstner(mController);

        // Full-text search inside the reader goes through the search manager's listener for the
        // "txt_book" type.
        BDReaderActivity.setRetrievalListener(FTSSearchManager.getInstance()
                .getRetrievalListener("txt_book"));
    }

    /**
     * The reader calls this once its activity exists. The method binds the activity and the menu
     * to this controller, then prepares the section table, the chapters and, when needed, the
     * conversion of an old read position.
     */
    @Override
    public void onOpenBook(BDReaderActivity activity, String uri) {
        mBDReaderActivity = activity;
        // Keeps a weak reference to the activity. onBackPressed and the menu's back handler read
        // it later without holding the activity alive.
        BDReaderOpenHelper.getInstance().setmWeakReference(activity);
        if (mBookEntity != null) {
            TextUtils.isEmpty(mBookEntity.pmBookPath);
        }

        // Both timestamps restart here, so the first page turn is measured from opening rather
        // than from an earlier session.
        mLastPageTimeStamp = System.currentTimeMillis();
        mLastReadPageTimeStamp = System.currentTimeMillis();

        BDReaderActivity.setReaderEventListener(this);
        BDReaderActivity.setIBookMarkEventListener(this);
        BDReaderActivity.setIReaderHistroyEventListener(this);
        BDReaderActivity.setINoteEventListener(this);

        BDReaderMenu.getInstance(activity).setBookType(false);
        BDReaderMenu.getInstance(activity).setBookEntity(mBookEntity);
        BDReaderMenu.getInstance(activity).setIYueduListener(this);

        // The menu singleton is configured for this book and this listener before the activity
        // receives it.
        activity.setBDReaderMenu(BDReaderMenu.getInstance(activity));

        // Without a prior openBook, or after onBookFinish, the setup stops here with only the
        // listeners and the menu wired.
        if (mTxtContentModel == null || mWkTxtBook == null || mBookEntity == null) {
            return;
        }
        // Must come before the chapter parse and the position conversion, because both index into
        // pmFileSection.
        buildFileSection();
        mChapterModel = new TxtChapterModel(mWkTxtBook.mUri);
        // readChapter loads a saved chapter list. When none is found, the flag is set true and the
        // parse is queued in the background, so chapters can still be missing when the catalog is
        // first asked for.
        mIsGetChapter = mChapterModel.readChapter();
        if (!mIsGetChapter) {
            mIsGetChapter = true;
            parseCharpter();
        }
        String readPosition = mBookEntity.pmBookReadPosition;
        // A non-empty position without the "bdjson" marker is taken as the old colon-separated
        // form. An empty position, or one containing the marker, skips the conversion entirely.
        boolean isOldReadPosition = !TextUtils.isEmpty(readPosition) && readPosition.indexOf("bdjson") < 0;
        if (isOldReadPosition) {
            // Replaces the seeded mark with the converted one. This becomes null when the
            // conversion fails, for example when there are fewer than four fields.
            BookmarkManagerOld.getInstance().mViewHistoryMark = upgradeOldReadPosition(readPosition);

            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBookmarkManager == null) {
                            mBookmarkManager = new BookmarkManager();
                        }
                        if (mBookEntity == null) {
                            return;
                        }
                        // Bookmark conversion runs off the UI thread. Any exception drops the
                        // whole batch and is logged; stored bookmarks then stay in the old format,
                        // and a later open does not convert them again once the position is new.
                        ArrayList<BookRecordEntity> list = mBookmarkManager.getBookmarks(
                                mBookEntity.pmBookId, false);
                        if (list == null || list.isEmpty()) {
                        } else {
                            for (BookRecordEntity entity : list) {
                                // Each stored bookmark's start position is converted the same way
                                // as the read position. The old detail text becomes the bookmark's
                                // content and the detail is replaced by the bookmark's string
                                // form. Entities that fail to convert keep their detail unchanged.
                                WKBookmark bookmark = upgradeOldReadPosition(entity.pmRecordStartPosition);
                                if (bookmark != null) {
                                    bookmark.mContent = entity.pmRecordDetail;
                                    entity.pmRecordDetail = bookmark.toString();
                                }
                            }
                        }
                        // Writes the whole list back, converted or not, in one update.
                        new BookmarkModel().updateBookmarks(list);
                    } catch (Exception e) {
                        LogUtil.i(TAG, "bookmark upgrade failed: " + e);
                    }
                }
            }).onIO().execute();
        }
    }


    /**
     * Returns the text of one section. Example: with sections {0, 4000, 8000} and a file length of
     * 10500, index 1 reads 4000 units from 4000 and index 2 reads 2500 units from 8000. An index
     * outside the table throws to the caller. The pinyin array is not used.
     */
    @Override
    public String onReadContent(int fileIndex, String[] pinyinArray, boolean isOriginal) throws Exception {
        // Recreates the model when onBookFinish has nulled it; this relies on mBookEntity still
        // being set.
        if (mTxtContentModel == null) {
            mTxtContentModel = new TxtContentModel(mBookEntity.pmBookPath,
                    BookEntityHelper.getBookEncoding(mBookEntity));
        }
        int fileStart = mWkTxtBook.pmFileSection[fileIndex];
        int fileEnd = (fileIndex < (mWkTxtBook.pmFileSection.length - 1))
                ? mWkTxtBook.pmFileSection[fileIndex + 1]
                : mTxtContentModel.getFileLength();
        int fileLen = fileEnd - fileStart;
        return mTxtContentModel.readContent(fileStart, fileLen, isOriginal);
    }

    @Override
    public String onReadOriginFileContent(int pageIndex, boolean needOrigin) throws Exception {
        // The page index is used directly as the section index, and the origin flag is passed
        // through.
        return onReadContent(pageIndex, null, needOrigin);
    }

    @Override
    public String onReadPinYinContent(int fileIndex, String[] pinyinArray) throws Exception {
        // Pinyin requests get the plain section text, read the same way as a non-original read.
        return onReadContent(fileIndex, null, false);
    }

    @Override
    public void onSavePinYinFile(int pageIndex, String[] pinYinData, String pinYinLine) throws Exception {
    }

    /**
     * Fills pmFileSection from the saved section info when readFileSectionInfo succeeds. Otherwise
     * splitFile divides the text into as many sections as the array already holds and the result
     * is saved on an IO thread. The array is never resized, so its length fixes the section count,
     * and splitFile must return at least that many offsets.
     */
    private void buildFileSection() {
        if (mTxtContentModel != null && mWkTxtBook != null) {
            long start = System.currentTimeMillis();
            boolean getInfo = mWkTxtBook.readFileSectionInfo();
            if (!getInfo) {
                int fileCount = mWkTxtBook.pmFileSection.length;
                // Splitting happens on the calling thread, so the section table is complete before
                // onOpenBook goes on to the chapters and the old position.
                int[] fileSections = mTxtContentModel.splitFile(fileCount);
                for (int i = 0; i < fileCount; i++) {
                    mWkTxtBook.pmFileSection[i] = fileSections[i];
                }
                if (mWkTxtBook != null) {
                    FunctionalThread.start().submit(new Runnable() {
                        @Override
                        public void run() {
                            if (mWkTxtBook != null) {
                                mWkTxtBook.writeFileSectionInfo();
                            }
                        }
                    }).onIO().execute();
                }
            }
        }
    }

    /**
     * Reads every section on an IO thread and passes each one, with its index, to parseChapters.
     * The chapter list is saved only when the book is still current. Any exception ends the task
     * silently; when that happens before the save, no chapter file is written.
     */
    private void parseCharpter() {
        if (mWkTxtBook == null || mTxtContentModel == null || mChapterModel == null) {
            return;
        }
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                // Snapshots taken when the task starts; the section reads and parseChapters calls
                // go through them.
                TxtContentModel txtContentModel = mTxtContentModel;
                TxtChapterModel txtChapterModel = mChapterModel;
                WkTxtBook book = mWkTxtBook;
                try {
                    int length = mWkTxtBook.pmFileSection.length;
                    String tempUri = mWkTxtBook.mUri;
                    if (book == null || txtChapterModel == null) {
                        return;
                    }
                    // stop early if another book was opened meanwhile
                    for (int i = 0; i < length && tempUri.equals(mBookUri); i++) {
                        int fileStart = book.pmFileSection[i];
                        int fileEnd = (i < length - 1)
                                ? book.pmFileSection[i + 1]
                                : mTxtContentModel.getFileLength();
                        int fileLen = fileEnd - fileStart;
                        String content = txtContentModel.readContent(fileStart, fileLen, false);
                        txtChapterModel.parseChapters(i, content);
                    }
                    // Checked again after the loop, so a parse cut short by a newer book never
                    // overwrites the saved chapters.
                    if (tempUri.equals(mBookUri)) {
                        txtChapterModel.saveChapter();
                    }
                } catch (Exception e) {
                }
            }
        }).onIO().execute();
    }

    /**
     * Takes the fourth colon field as an absolute offset and finds the section holding it. It
     * reads the text from that section's start up to the offset and lets BookmarkHelper build a
     * bookmark from the text and the section index. Example: sections {0, 4000, 8000} and the
     * field "5200" give section 1 and 1200 units read from 4000. Empty input, fewer than four
     * fields, no matching section or any exception all give null.
     */
    private WKBookmark upgradeOldReadPosition(String oldReadPosition) {
        if (TextUtils.isEmpty(oldReadPosition)) {
            return null;
        }
        String[] positionArray = oldReadPosition.split(":");
        if (positionArray.length < 4) {
            return null;
        }
        try {
            int readIndex = StringUtils.str2Int(positionArray[3]);
            int fileCount = mWkTxtBook.pmFileSection.length;
            for (int i = 0; i < fileCount; i++) {
                int startPos = mWkTxtBook.pmFileSection[i];
                // The last section ends at the book size reported for the entity. Because both
                // ends are inclusive, an offset equal to a section start, such as 4000, matches
                // the earlier section first.
                int endPos = ((i + 1) >= fileCount) ? BookEntityHelper.getBookSize(mBookEntity) :
                        mWkTxtBook.pmFileSection[i + 1];
                if (readIndex >= startPos && readIndex <= endPos) {
                    String content = mTxtContentModel.readContent(startPos,
                            readIndex - startPos, false);
                    return BookmarkHelper.getTxtReadPositionFromContent(mWkTxtBook.mUri, i, content);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public String onLoadCacheDir(String dir) {
        // The shared cache folder is used when it exists or can be created; otherwise the
        // directory the reader proposed is returned unchanged.
        if (FileUtils.makeDir(ReaderSettings.CACHE_LDF_LOCAL_FOLDER)) {
            dir = ReaderSettings.CACHE_LDF_LOCAL_FOLDER;
        }
        return dir;
    }

    @Override
    public boolean onReadExists(int fileIndex, String filePath) {
        // Every section is reported as present, so the reader always reads through onReadContent.
        return true;
    }

    @Override
    public String onReadUid() {
        return "0";
    }

    @Override
    public void onLoadToScreen(BDReaderActivity activity, int startOffset, int endOffset,
                               boolean isSelection, int length) {
        mBDReaderActivity = activity;
        mReadPageCount += 1;
        if (mBookEntity == null) {
            return;
        }
        JSONObject ext = new JSONObject();

        if (!mLoaded) {
            mLoaded = true;
        }
    }

    @Override
    public void onGotoPreScreen(BDReaderActivity activity, boolean base,
                                int startOffset, int endOffset) {
        if (mBDReaderActivity == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime > mLastPageTimeStamp) {
            long diff = currentTime - mLastPageTimeStamp;
            mLastPageTimeStamp = currentTime;
            WKBookmark bookmark = mBDReaderActivity.getBookMark(false);
            ctjLogPageOffset(bookmark, mBookEntity, PREV_PAGE, diff);
        }
    }

    public BDReaderActivity getBDReaderActivity() {
        return mBDReaderActivity;
    }


    @Override
    public void onGotoNextScreen(BDReaderActivity activity, boolean base,
                                 int startOffset, int endOffset) {
        mBDReaderActivity = activity;
        if (mBookEntity == null) {
            return;
        }
        if (mBDReaderActivity == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime > mLastPageTimeStamp) {
            long diff = currentTime - mLastPageTimeStamp;
            mLastPageTimeStamp = currentTime;
            WKBookmark bookmark = mBDReaderActivity.getBookMark(false);
            ctjLogPageOffset(bookmark, mBookEntity, NEXT_PAGE, diff);
        }
    }

    @Override
    public WKBookmark onLoadViewHistory(BDReaderActivity activity, String bookUri) {
        return BookmarkManagerOld.getInstance().mViewHistoryMark;
    }

    @Override
    public void onSaveViewHistory(BDReaderActivity activity, String bookUri,
                                  WKBookmark bookmark, float percent) {
        if (bookmark == null || mBookEntity == null) {
            return;
        }
        BookmarkManagerOld.getInstance().mViewHistoryMark = bookmark;
        percent = percent > 100 ? 100 : percent;
        mBookEntity.pmBookReadPercentage =
                new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        mBookEntity.pmBookReadPosition = bookmark.toString();
        double pageRead = 0d;
        // A stored page percentage that is not numeric is logged and treated as 0.
        try {
            pageRead = TextUtils.isEmpty(mBookEntity.pmBookReadPagePercentage) ? 0d :
                    Double.valueOf(mBookEntity.pmBookReadPagePercentage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no earlier page percentage the activity's old-version calculation is used;
        // otherwise the previous value is passed to getBookPagePercent.
        if (pageRead <= 0) {
            mBookEntity.pmBookReadPagePercentage = activity.getOldVersionBookPagePercent(mBookUri, 0) + "";
        } else {
            mBookEntity.pmBookReadPagePercentage = (activity.getBookPagePercent(mBookUri, pageRead, 0)) + "";
        }

        // Parses the newly stored value again to compare it with the finished threshold.
        double pageReaded = 0d;
        try {
            pageReaded = TextUtils.isEmpty(mBookEntity.pmBookReadPagePercentage) ? 0d :
                    Double.valueOf(mBookEntity.pmBookReadPagePercentage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The finished flag is only ever raised here, never cleared, so going back to an earlier
        // page keeps the book marked as finished.
        if (pageReaded >= OpenBookHelper.READ_ALL_PAGE_PERCENT) {
            mBookEntity.finishRead = 1;
        }
    }

    @Override
    public synchronized void onBookFinish() {
        long start = System.currentTimeMillis();
        OpenBookHelper.CURRENT_READER_CONTROLLER_NAME = "";
        mTxtContentModel = null;
        mChapterModel = null;
        mBookmarkManager = null;
        mIsGetChapter = false;
        if (mToast != null) {
            mToast.dismiss();
        }
        mToast = null;
        mDelNoteDialog = null;
        mFontDialog = null;
        mFontToDownloadDialog = null;
        tIbdReaderNotationDBListener = null;
        tIbdReaderNotationListener = null;

        BDReaderActivity.setReaderEventListener(null);
        BDReaderActivity.setReadContentListener(null);

        mBDReaderActivity = null;
        mLoaded = false;
        mStartLoadTime = 0;
        mReadPageCount = 0;
        mWkTxtBook = null;

        mBookUri = null;
        sInstance = null;
        BDReaderMenu.getInstance().removeMenu();
    }

    @Override
    public boolean onSaveNotation(Activity activity, int screenIndex, int notationTag,
                                  boolean haveCustomeStr, BDReaderNotationOffsetInfo note, int[] deleteTags,
                                  IBDReaderNotationListener ibdReaderNotationListener,
                                  IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        return false;
    }

    @Override
    public BDReaderNotationOffsetInfo getNote(int position) {
        return null;
    }

    @Override
    public void onChangeNoteStyle(Activity activity, int tag, int notationIsPub,
                                  IBDReaderNotationListener ibdReaderNotationListener,
                                  IBDReaderNotationDBListener ibdReaderNotationDBListener) {

    }

    @Override
    public void onChangeNoteContent(Activity activity, int tag, int screenIndex,
                                    int notationIsPub, String content, boolean showContentFlowBar, boolean showToast,
                                    IBDReaderNotationListener ibdReaderNotationListener,
                                    IBDReaderNotationDBListener ibdReaderNotationDBListener) {

    }

    @Override
    public void noteCloudSync(Activity activity, IBDReaderNotationListener ibdReaderNotationListener,
                              IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        ibdReaderNotationDBListener.onSyncNoteSuccess(activity, ibdReaderNotationListener);
    }

    @Override
    public void bookmarkCloudSync(Activity activity, IBDReaderNotationListener ibdReaderNotationListener,
                                  IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        if (ibdReaderNotationDBListener != null) {
            ibdReaderNotationDBListener.onSyncBookMarkCancel(activity, ibdReaderNotationListener);
        }
    }

    @Override
    public void historyCloudSync(Activity activity, IBDReaderNotationListener ibdReaderNotationListener,
                                 IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        if (ibdReaderNotationDBListener != null) {
            ibdReaderNotationDBListener.onSyncHistoryCancel(activity, ibdReaderNotationListener, null);
        }
    }

    @Override
    public List<BDReaderNotationOffsetInfo> loadNoteFromDB() {
        return null;
    }

    @Override
    public void onShowToast(Activity activity, CharSequence msg, boolean isShort) {
        if (mToast == null) {
            mToast = new YueduToast(activity);
        }
        mToast.setMsg(msg.toString(), isShort).show(true);
    }

    @Override
    public boolean showEditNoteActivity(Activity activity, int notationTag, int screenIndex,
                                        boolean showContentFlowBar,
                                        IBDReaderNotationListener ibdReaderNotationListener,
                                        IBDReaderNotationDBListener ibdReaderNotationDBListener,
                                        BDReaderNotationOffsetInfo note) {
        tIbdReaderNotationDBListener = ibdReaderNotationDBListener;
        tIbdReaderNotationListener = ibdReaderNotationListener;
        return true;
    }

    @Override
    public void onEvent(int eventType, Object var) {
    }

    @Override
    public void onBookmarkClick(BDReaderActivity activity, WKBookmark bookmark) {
    }

    @Override
    public boolean onAddBookmark(BDReaderActivity activity, WKBookmark bookmark) {
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager();
        }
        mBookmarkManager.addBookmark(bookmark, false, false, false);
        return true;
    }

    @Override
    public void onDeleteBookmark(BDReaderActivity activity, WKBookmark center, WKBookmark bookmark) {
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager();
        }
        if (bookmark == null) {
            mBookmarkManager.deleteBookmark(center, false, false, false);
        } else {
            mBookmarkManager.deletePageBookmark(center, bookmark, false, false, false);
        }
    }

    @Override
    public void onDeleteBookmarkFromSideMenu(BDReaderActivity activity, WKBookmark bookmark) {
        // Passing null as the second bookmark selects the single-bookmark deletion above.
        onDeleteBookmark(activity, bookmark, null);
    }

    @Override
    public void onDeleteBookmark(BDReaderActivity activity,
                                 final IBookMarkWidgetProxyListener listener, final WKBookmark bookmark) {
        if (mDelNoteDialog == null) {
            mDelNoteDialog = new YueduMsgDialog(mBDReaderActivity);
        }
        mDelNoteDialog.setMsg(activity.getString(R.string.bookmark_delete_confirm));
        mDelNoteDialog.setPositiveButtonText(activity.getString(R.string.confirm));
        mDelNoteDialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.positive == id) {
                    listener.onBookMarkDel(bookmark);
                }
                mDelNoteDialog.dismiss();
            }
        });
        mDelNoteDialog.show(false);
    }

    @Override
    public void onDeleteAllBookmark(BDReaderActivity activity, String bookUri) {
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager();
        }
        mBookmarkManager.deleteAllBookmark(bookUri, false);
    }

    @Override
    public WKBookmark onCheckBookmark(BDReaderActivity activity, WKBook book,
                                      WKBookmark leftBookmark, WKBookmark rightBookmark) {
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager();
        }
        // Returns whatever the manager finds for the page between the left and right bookmarks.
        return mBookmarkManager.hasBookmark(
                book, leftBookmark, rightBookmark, false);
    }

    @Override
    public ArrayList<ContentChapter> onLoadCatalog(BDReaderActivity activity, String bookUri) {
        if (mChapterModel != null) {
            return mChapterModel.getChapters();
        }
        return null;
    }

    @Override
    public boolean onLoadToStart(BDReaderActivity activity) {
        return true;
    }

    @Override
    public boolean onLoadToEnd(BDReaderActivity activity) {
        return true;
    }

    @Override
    public void onCloseCurrentDialog() {
        if (mDelNoteDialog != null) {
            mDelNoteDialog.dismiss();
        }
    }

    @Override
    public List<WKBookmark> onLoadBookmarks(BDReaderActivity activity, String bookUri) {
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager();
        }
        // Bookmarks are stored per document id, which is derived from the book URI.
        return mBookmarkManager.getWKBookmarks(ResUtils.getDocIdByUri(bookUri), false, false);
    }

    @Override
    public List<BDReaderNotationOffsetInfo> onLoadNotes(BDReaderActivity activity,
                                                        String bookUri, int screenIndex, int fontSize) {
        mBDReaderActivity = activity;
        return null;
    }

    @Override
    public void onCategoryClick(BDReaderActivity activity, WKBookmark bookmark) {

    }

    @Override
    public void onComposed(final BDReaderActivity activity, final String bookUri) {
        mBDReaderActivity = activity;
        if (mBookmarkManager == null) {
            mBookmarkManager = new BookmarkManager();
        }
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<WKBookmark> marks = mBookmarkManager.getWKBookmarks(
                            ResUtils.getDocIdByUri(bookUri), false, false);
                    if (marks == null || mBDReaderActivity == null) {
                        return;
                    }
                    int len = marks.size();
                    for (int i = 0; i < len; i++) {
                        int screenNum = mBDReaderActivity.getBookmarkScreen(marks.get(i));
                        marks.get(i).mScreenNum = screenNum + 1;
                    }
                    BookEntity book = mBookEntity;
                } catch (Exception e) {
                }
            }
        }).onIO().execute();
    }

    @Override
    public void onReadStart(Activity activity) {
        if (!mLoaded) {
            mStartLoadTime = System.currentTimeMillis();
        }
        if (mBDReaderActivity != null && !mBDReaderActivity.isListenSwitchEnable()) {
            mLastPageTimeStamp = System.currentTimeMillis();
            mLastReadPageTimeStamp = System.currentTimeMillis();
        }
        if (mBookEntity == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        ReadDurationUtil.onStartRead("");
    }

    @Override
    public void onReadEnd(Activity activity) {
        long end = System.currentTimeMillis();
        if (mBookEntity == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        ReadDurationUtil.onEndRead("");
        mReadPageCount = 0;
    }

    @Override
    public void onReadDestroy(Activity activity) {
    }

    @Override
    public void onBackPressed() {
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderBackClick(BDReaderOpenHelper.getInstance()
                    .getmWeakReference());
        }
    }

    @Override
    public void onDirClick(BDReaderActivity activity, String path) {
    }

    @Override
    public void onPageChanged(int pageNum, View bookView) {
    }

    @Override
    public void onLackOfFile(BDReaderActivity activity, String longUrl, int fileIndex,
                             String[] pinyinArray, int offset) {

    }

    @Override
    public void onCancelLackOfFile(BDReaderActivity activity, String longUrl, int fileIndex,
                                   String[] pinyinArray, int offset) {

    }

    @Override
    public void onErrorFile(BDReaderActivity activity, String longUrl) {
    }

    @Override
    public void onLogedCheckVip() {

    }

    @Override
    public void onLogedBuyCheckVip() {

    }

    @Override
    public void onOpenBookDoInBackground() {

    }

    @Override
    public void onSyncToCloud() {

    }

    /**
     * Auto-flip and night-mode events from the reader mark the matching tasks as finished in the
     * task manager.
     */
    private ITaskCenter mTaskCenter = new ITaskCenter() {
        @Override
        public void onAutoFlipTask() {
            TaskManager.getInstance().finishAutoFlipTask();
        }

        @Override
        public void onNightChangedTask() {
            TaskManager.getInstance().finishNightChangeTask();
        }

    };

    /**
     * Handles menu events. Back clicks are forwarded like onBackPressed, and search clicks either
     * open the search screen or explain why it cannot open yet.
     */
    private IReaderMenuEventListener mReaderMenuEventListener = new IReaderMenuEventListener() {
        @Override
        public void onBookMarkClick(boolean isBookMark) {
        }

        @Override
        public void onOpenRenew(boolean autoFlipping) {
        }

        @Override
        public void onBackClick() {
            if (NetDiskEvent.ibdReaderEventListener != null) {
                NetDiskEvent.ibdReaderEventListener.bdreaderBackClick(BDReaderOpenHelper.getInstance()
                        .getmWeakReference());
            }
        }

        @Override
        public void onPagingUnfinish(Activity activity) {
            if (mToast == null) {
                mToast = new YueduToast(activity);
            }
            mToast.setMsg(activity.getString(R.string.reader_paging_unfinish), false).show(true);
        }

        @Override
        public void onSearchClick(Context context, boolean nightMode,
                                  List<FullTextSearchEntity> resultList, String searchWord, boolean isComplete) {
            if (!mBDReaderActivity.getFullPagingState()) {
                if (mToast == null) {
                    mToast = new YueduToast(mBDReaderActivity);
                }
                mToast.setMsg(context.getString(R.string.reader_paging_search_prompt),
                        true).show(true);
            } else {
                Intent intent = new Intent(context, ReaderSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search_word", searchWord);
                bundle.putBoolean("search_complete", isComplete);
                bundle.putBoolean("is_night_mode", nightMode);
                if (mBookEntity != null) {
                    // The doc id is omitted when no entity is held.
                    bundle.putString("doc_id", mBookEntity.pmBookId);
                }
                bundle.putInt("book_type", 1);
                intent.putExtras(bundle);

                FTSSearchManager.getInstance().setmResultList(
                        resultList);
                context.startActivity(intent);
            }

        }

        @Override
        public void isFirstResult() {
            if (mToast == null) {
                mToast = new YueduToast(mBDReaderActivity);
            }
            String firstResultPrompt = mBDReaderActivity.getString(R.string.is_first_result);
            mToast.setMsg(firstResultPrompt, true).show(true);
        }

        @Override
        public void isLastResult() {
            if (mToast == null) {
                mToast = new YueduToast(mBDReaderActivity);
            }
            String lastResultPrompt = mBDReaderActivity.getString(R.string.is_last_result);
            mToast.setMsg(lastResultPrompt, true).show(true);
        }
    };

    @Override
    public void onActivityResultEvent(int i, int i1, Intent intent) {
        switch (i) {
            case 1004:
                if (intent != null) {
                    // An exception while reading the extras or applying them is swallowed, so a
                    // bad result leaves the note unchanged.
                    try {
                        int notationTag = intent.getIntExtra("notationTag", -1);
                        int screenIndex = intent.getIntExtra("screenIndex", -1);
                        String content = intent.getStringExtra("notationText");
                        int notationIsPub = intent.getIntExtra("notation_is_pub", -1);
                        boolean showContentFlowBar = intent.getBooleanExtra("showContentFlowBar", false);
                        boolean showToast = intent.getBooleanExtra("showToast", true);
                        onChangeNoteContent(mBDReaderActivity, notationTag, screenIndex, notationIsPub, content,
                                showContentFlowBar, showToast,
                                tIbdReaderNotationListener, tIbdReaderNotationDBListener);
                    } catch (Exception e) {
                    }
                }
                break;
            case 1000:
                onSaveNotation(mBDReaderActivity, tScreenIndex, tNotationTag, tHaveCustomeStr, tNote,
                        tDeleteTags, tIbdReaderNotationListener, tIbdReaderNotationDBListener);
                break;
            default:
                break;
        }

    }

    @Override
    public void flowDisplayStatistics(int flowDisType) {
    }

    @Override
    public void clearHighLight() {

    }

    @Override
    public void detectFiveStarFeedback() {

    }

    @Override
    public void vipbuyActionClickEvent() {

    }

    @Override
    public void compaignClickEvent() {

    }

    @Override
    public void addToBook() {

    }

    @Override
    public void bdreaderMenuShowOrHide(boolean show) {

    }

    @Override
    public void executeRightTopIcon(ImageView showLoadingView) {

    }

    @Override
    public void copyButtonStatistic(int type) {

    }

    @Override
    public void readerViewNoteButtonStatistic() {

    }

    @Override
    public void readPageNoteStatistic() {

    }

    @Override
    public void noteFlowScribLineStatistic(int type) {

    }

    @Override
    public View setContent(Context context, int bookCityType) {
        return null;
    }

    @Override
    public void noteToReade(int flowNoteValue) {

    }

    @Override
    public void onLight(String filePath, int pageIndex, int lineIndex, int wordIndex, int wordLen, int type, int len) {
        if (mBDReaderActivity == null) {
            return;
        }
        mBDReaderActivity.onLight(0, filePath, pageIndex, lineIndex, wordIndex, wordLen, type, len);
    }

    @Override
    public void onAutoPage(String filePath, int lineGap, int wordCount, int wordOffset, int offsest) {
        if (mBDReaderActivity == null) {
            return;
        }
        mBDReaderActivity.onAutoPage(0, filePath, lineGap, wordCount, wordOffset, offsest);
    }

    @Override
    public void onReadWordPosition(String filepath, int linegap, int wordOffset, int wordXpostion, int wordYpostion,
                                   String word, int wordIndex, int len) {
        if (mBDReaderActivity == null) {
            return;
        }
        mBDReaderActivity.onReadWordPosition(0, filepath, linegap, wordOffset, wordXpostion,
                wordYpostion, word, wordIndex, len);
    }

    @Override
    public boolean isShowAnchor(String filePath, int wordIndex, int wordOffset, int offset) {
        if (mBDReaderActivity == null) {
            return false;
        }
        return mBDReaderActivity.isShowAnchor(0, filePath, wordIndex, wordOffset, offset);
    }

    /**
     * Supplies the title, cover and chapter name for the read-aloud screen. Each getter returns an
     * empty string when the needed entity or activity is missing.
     */
    private IBDListenBookListener.BookInfoInterface mBookInterface = new IBDListenBookListener.BookInfoInterface() {
        @Override
        public String getBookName() {
            if (mBookEntity != null) {
                return mBookEntity.pmBookName;
            }
            return "";
        }

        @Override
        public String getCoverUrl() {
            if (mBookEntity != null) {
                // For EPUB entities the book path is returned as the cover; all other books use
                // the cover URL.
                if (BookEntityHelper.isEpub(mBookEntity)) {
                    return mBookEntity.pmBookPath;
                } else {
                    return mBookEntity.getBookCoverUrl();
                }
            }
            return "";
        }

        @Override
        public String getChapterName() {
            if (mBDReaderActivity != null) {
                // The chapter title comes from the current reading position. Any exception in the
                // lookup, or no match, gives an empty string.
                WKBookmark readPosition = mBDReaderActivity.getBookMark(false);
                if (readPosition != null) {
                    ChapterInfoModel chapterInfoModel = null;
                    try {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(readPosition);
                    } catch (Exception e) {
                    }
                    if (chapterInfoModel != null) {
                        return chapterInfoModel.title;
                    }
                }
            }
            return "";
        }

    };

    public void enterSearchMode(int pageIndex) {
        if (mBDReaderActivity != null) {
            mBDReaderActivity.enterSearchMode(pageIndex);
        }
    }

    public void startFullTextSearch(String key) {
        // No null check is made, so this must only be called while an activity is bound.
        mBDReaderActivity.startSearch(key);
    }

    public void stopFullTextSearch() {
        if (mBDReaderActivity != null) {
            mBDReaderActivity.stopSearch();
        }
    }

    /**
     * Returns 0 while no activity is bound.
     */
    private int getReadingProgress(String bookId) {
        if (mBDReaderActivity != null) {
            return mBDReaderActivity.getReadingProgress(bookId);
        }
        return 0;
    }

    /**
     * Registered through setIControllerLinstner in openBook; the reader reads this fixed type.
     */
    private IControllerListner mController = new IControllerListner() {
        @Override
        public int getControllerType() {
            return 2;
        }
    };

    /**
     * Builds the read-aloud Book, saves it in BookProvider and returns it. Returns null when no
     * entity is held. Building it also saves the current reading position.
     */
    public Book prepareBookInfo() {
        LogUtil.i(TAG, "prepareBookInfo ");
        if (mBookEntity == null) {
            return null;
        }
        Book book = change2Book();
        BookProvider.getInstance().saveBook(book);
        return book;
    }


    /**
     * Copies the entity's fields into a paid TXT Book. Each parsed chapter is added with a
     * section-paragraph link, or a single whole-book chapter when none were parsed. No chapters
     * are added when there is no chapter model.
     */
    private Book change2Book() {
        LogUtil.i(TAG, "change2Book ");
        Book book = new Book();

        book.bookEntity = mBookEntity;
        book.bookId = mBookEntity.pmBookId;
        book.bookName = mBookEntity.pmBookName;

        book.bookVersion = mBookEntity.pmCurrentVersion;
        book.bigCoverUrl = mBookEntity.pmBookCover;
        book.hasPaid = true;
        book.localPath = mBookEntity.pmBookPath;
        book.bookType = Book.BookType.TXT;
        book.bdjsonType = Book.BDJSONType.TXT;

        if (mChapterModel != null) {
            if (mChapterModel.getChapters() == null || mChapterModel.getChapters().size() <= 0) {
                // no parsed chapters: treat the whole book as one chapter
                Chapter chapter = new Chapter();
                chapter.name = "整本";
                chapter.href = "1-0";
                chapter.hasPaid = 1;
                chapter.level = 1;
                book.chapters.add(chapter);
            } else {
                ArrayList<ContentChapter> contentChapterList = mChapterModel.getChapters();
                if (contentChapterList != null && contentChapterList.size() > 0) {
                    // The loop walks a copy of the list, so it works on a snapshot of the
                    // chapters.
                    ArrayList<ContentChapter> newContentChapterList = new ArrayList<>();
                    newContentChapterList.addAll(contentChapterList);
                    for (ContentChapter chapterInfo : newContentChapterList) {
                        Chapter chapter = new Chapter();
                        chapter.name = chapterInfo.mChapterName;
                        // The section is stored 1-based and the paragraph as stored. A chapter at
                        // section 2, paragraph 15 gets "3-15".
                        chapter.href = (chapterInfo.mPageInt + 1) + "-" + chapterInfo.mParagraph;
                        chapter.hasPaid = 1;
                        chapter.level = 1;
                        book.chapters.add(chapter);
                    }
                }
            }
        }

        if (mWkTxtBook != null) {
            if (mWkTxtBook.pmFileSection != null) {
                // fileNum is the section count, or 0 when there is no section table.
                book.fileNum = mWkTxtBook.pmFileSection.length;
            } else {
                book.fileNum = 0;
            }
        }

        if (mBDReaderActivity != null) {
            WKBookmark wkBookmark = mBDReaderActivity.getBookMark(false);
            if (wkBookmark != null) {
                int fileIndex = wkBookmark.getFileIndex();
                int paraIndex = wkBookmark.getParagraphIndex();
                int wordIndex = wkBookmark.getWordIndex();
                // File and paragraph become 1-based while the word index stays as stored. File 0,
                // paragraph 4, word 12 gives "1-5-12".
                fileIndex += 1;
                paraIndex += 1;
                LogUtil.i(TAG, "fileIndex = " + fileIndex + " paraIndex = " + paraIndex + " wordIndex = " + wordIndex);
                String position = fileIndex + "-" + paraIndex + "-" + wordIndex;
                PositionProvider.getInstance().savePosition(position);
            }
        }
        return book;
    }

    private void ctjLogPageOffset(WKBookmark bookmark, BookEntity bookEntity, String pageName, long readTime) {
    }

}
