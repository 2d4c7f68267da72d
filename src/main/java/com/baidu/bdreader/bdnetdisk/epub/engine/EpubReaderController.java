/*
 * Connects an EPUB book to the shared BDReaderActivity. It supplies page text, the catalog,
 * images, bookmarks and reading history, and handles the menu, search and note callbacks that the
 * activity raises through its static listener setters. openBook must run first: it stores the
 * book, builds the EpubReader instances and registers this controller as a listener. The activity
 * then calls onOpenBook, onLoadToScreen, the page-turn hooks and onSaveViewHistory while the user
 * reads. onBookFinish calls release, which drops every reference and the singleton itself, so the
 * next getInstance builds a fresh controller. Old colon-separated positions and bookmarks are
 * rewritten into a URI-prefixed form on open.
 */
package com.baidu.bdreader.bdnetdisk.epub.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.IYueduListener;
import com.baidu.bdreader.bdnetdisk.OpenBookHelper;
import com.baidu.bdreader.bdnetdisk.TaskManager;
import com.baidu.bdreader.bdnetdisk.bookmark.BookRecordEntity;
import com.baidu.bdreader.bdnetdisk.bookmark.BookmarkManager;
import com.baidu.bdreader.bdnetdisk.bookmark.BookmarkManagerOld;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.manager.FTSSearchManager;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.ui.ReaderSearchActivity;
import com.baidu.bdreader.bdnetdisk.menu.BDReaderMenu;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationDBListener;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.bdnetdisk.note.INoteEventListener;
import com.baidu.bdreader.bdnetdisk.util.FileUtils;
import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.bdnetdisk.widget.YueduMsgDialog;
import com.baidu.bdreader.bdnetdisk.widget.YueduToast;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.ReaderSettings;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.taskcenter.ITaskCenter;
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
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts at once as content source, bookmark handler, history store and reader event sink, so one
 * instance serves every role the activity asks for. The page-turn timing fields and the static
 * note fields carry state between separate callbacks.
 */
public class EpubReaderController implements IYueduListener, INoteEventListener, EventHandler,
        BDReaderActivity.OnEpubContentListener, BDReaderActivity.OnReadContentListener,
        IBookMarkEventListener, IReaderEventListener, IReaderHistroyEventListener{
    private static final String TAG = "NetdiskNovel/EpubReaderController";
    private static final String PREV_PAGE = "prev";
    private static final String NEXT_PAGE = "next";
    /**
     * Lazily created by getInstance and set back to null by release, so each finished book leads
     * to a new controller with its own BookmarkManager and data helper.
     */
    private static EpubReaderController mInstance = null;
    private BookmarkManager mBookmarkManager = null;
    private BookEntity mBook = null;
    private WKBook mWkBook = null;
    /**
     * Serves simplified text in onReadContent and is also the source for the catalog and the
     * file-count check in onReadExists.
     */
    private EpubReader mReader = null;
    /**
     * Always a separate reader built for the same book; it serves the non-simplified branch of
     * onReadContent.
     */
    private EpubReader mFullReader = null;
    private BDReaderActivity mBDReaderActivity = null;
    private YueduMsgDialog mDelNoteDialog;
    private IControllerListner mController;
    private YueduToast mToast = null;
    /**
     * Incremented on every onLoadToScreen and reset to zero by onReadEnd and onBookFinish, so it
     * counts screens loaded in one reading session.
     */
    private int mReadPageCount;//翻页次数。
    private boolean tForceShowDeleteToast = false;
    private String mCurrentBookUri;
    private EpubDataHelper mHelper;
    /**
     * Static, so listeners captured by showEditNoteActivity are still available when
     * onActivityResultEvent runs later; release clears both listeners.
     */
    private static IBDReaderNotationListener tIbdReaderNotationListener = null;
    private static IBDReaderNotationDBListener tIbdReaderNotationDBListener = null;
    private static BDReaderNotationOffsetInfo tNote = null;
    private static int tNotationTag = 0;
    private static int tScreenIndex = 0;
    private static boolean tHaveCustomeStr = false;
    private static int[] tDeleteTags = null;
    /**
     * Set on the first onLoadToScreen and cleared in onBookFinish; onReadStart only records
     * mStartLoadTime while this is still false.
     */
    private boolean mLoaded;
    private long mStartLoadTime = 0;
    private long mLastReadPageTimeStamp;//上次阅读 翻页的时间戳。

    /**
     * The anonymous controller listener reports a fixed type of 1 to the activity through
     * setIControllerLinstner in openBook.
     */
    private EpubReaderController() {
        mBookmarkManager = new BookmarkManager();
        mController = new IControllerListner() {
            @Override
            public int getControllerType() {
                return 1;
            }
        };
        if(mHelper == null) {
            mHelper = EpubDataHelper.create();
        }
    }

    /**
     * Creates the instance only when none exists, so after release the next call yields a new
     * controller rather than the released one.
     */
    public static EpubReaderController getInstance() {
        if (mInstance == null) {
            mInstance = new EpubReaderController();
        }
        return mInstance;
    }

    /**
     * Returns without touching any state when either book object is null. Otherwise it replaces
     * the current book, so a second call simply switches the controller to the new book.
     */
    public synchronized void openBook(Context context, final WKBook wkBook, BookEntity book,
                                      Bundle bundle, EpubReader reader, int position) {
        if (wkBook == null || book == null) {
            return;
        }

        OpenBookHelper.CURRENT_READER_CONTROLLER_NAME = EpubReaderController.class.getName();
        mBook = book;
        mWkBook = wkBook;
        // A caller-supplied reader is reused as is. Otherwise a new one is built from the URI; if
        // the file is missing, the exception is only printed and mReader keeps whatever it held
        // before.
        if (reader == null) {
            try {
                mReader = new EpubReader(mBook, wkBook.mUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            mReader = reader;
        }
        // Built on every open, even when a reader was passed in, so the simplified and full
        // readers are always distinct objects.
        try {
            mFullReader = new EpubReader(mBook, wkBook.mUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // When updateReadHistory rewrites an old-format position, the stored bookmarks are
        // migrated too, on an IO thread so the open is not blocked. In both branches the
        // view-history mark is parsed from the position as it stands after the rewrite.
        if(updateReadHistory()) {
            BookmarkManagerOld.getInstance().mViewHistoryMark = WKBookmark.parseBookmark(mBook.pmBookReadPosition);
            FunctionalThread.start()
                    .submit(new Runnable() {
                        @Override
                        public void run() {
                            updateBookMark(wkBook.mUri);
                        }
                    })
                    .onIO()
                    .execute();
        } else {
            BookmarkManagerOld.getInstance().mViewHistoryMark = WKBookmark.parseBookmark(mBook.pmBookReadPosition);
        }

        // All listeners and screen-hole settings are passed to BDReaderActivity before its
        // openBook call below, so they are in place by the time that call runs.
        BDReaderActivity.initDictFileInfo(null);
        BDReaderActivity.setReadContentListener(EpubReaderController.this);
        BDReaderActivity.setOnEpubContentListener(EpubReaderController.this);
        BDReaderActivity.setReaderEventListener(EpubReaderController.this);
        BDReaderActivity.setINoteEventListener(EpubReaderController.this);
        BDReaderActivity.setIsHoleScreenPhone(HoleScreenPhoneUtil.checkHoleScreen(context, DeviceUtils.getDeviceBrand()));
        BDReaderActivity.setIsMeizuScreenPhone(HoleScreenPhoneUtil.isMeizuPhone(DeviceUtils.getDeviceBrand()));
        BDReaderActivity.setIsUseMZPhoneScreenHoleArea(!HoleScreenPhoneUtil.isMeizuFringeHidden(context));
        BDReaderActivity.setAndroidPHoleScreenFit(HoleScreenPhoneUtil.checkAndroidPFitList(context, DeviceUtils.getDeviceBrand(), DeviceUtils.getDeviceType()));
        if (BDReaderActivity.isHoleScreen) {
            BDReaderActivity.setScreenHoleSize(HoleScreenPhoneUtil.getScreenHoleSize(context, DeviceUtils.getDeviceBrand()));
        }
        BDReaderActivity.setIReaderMenuListener(mReaderMenuEventListener);
        BDReaderActivity.setITaskCenter(mTaskCenter);
        // The file count is taken from the file array before the book is handed to the activity; a
        // null mFiles would throw here.
        wkBook.mBookFileCount = wkBook.mFiles.length;
        // Opening uses the caller's position; the saved view history reaches the activity later
        // through onLoadViewHistory.
        BDReaderActivity.openBook(context, wkBook, bundle, position);
        BDReaderActivity.setRetrievalListener(FTSSearchManager.getInstance().getRetrievalListener("epub_book"));
        BDReaderActivity.setIControllerLinstner(mController);
    }

    public BDReaderActivity getBDReaderActivity() {
        return mBDReaderActivity;
    }

    @Override
    public String onReadContent(int screenIndex, String[] pinyinContext, boolean simplified) throws Exception {
        if (mReader != null && mFullReader != null) {
            return simplified ? mReader.getContent(screenIndex) : mFullReader.getContent(screenIndex);
        } else {
            return null;
        }
    }

    @Override
    public String onReadOriginFileContent(int screenIndex, boolean simplified) throws Exception {
        return onReadContent(screenIndex, null, simplified);
    }

    @Override
    public String onReadPinYinContent(int screenIndex, String[] pinyinContext) throws Exception {
        return onReadContent(screenIndex, null, false);
    }

    /**
     * The type argument is ignored; a screen counts as present when its index is below the number
     * of HTML files in the book, e.g. indexes 0 to 11 for 12 files.
     */
    @Override
    public boolean onReadExists(int screenIndex, String type) {
        return mReader != null && screenIndex < mReader.getEpubHtmlFiles().size();
    }

    @Override
    public String onReadUid() {
        return "0";
    }

    @Override
    public void onSavePinYinFile(int screenIndex, String[] content, String type) throws Exception {
    }

    @Override
    public boolean onLoadToEnd(BDReaderActivity activity) {
        return true;
    }

    @Override
    public boolean onLoadToStart(BDReaderActivity activity) {
        return true;
    }

    @Override
    public String onLoadCacheDir(String cacheDir) {
        // The local cache folder is used only if makeDir reports success; otherwise the directory
        // the activity suggested is returned unchanged.
        return FileUtils.makeDir(ReaderSettings.CACHE_LDF_LOCAL_FOLDER) ? ReaderSettings.CACHE_LDF_LOCAL_FOLDER
                : cacheDir;
    }

    @Override
    public void onLoadToScreen(BDReaderActivity activity, int screenIndex, int type, boolean isCache, int diffPinyin) {
        // The activity reference and the page counter are updated before the null-book check, so
        // screens loaded before a book is set are still counted.
        mBDReaderActivity = activity;
        mReadPageCount += 1;
        if (mBook == null) {
            return;
        }

        JSONObject extraInfo = new JSONObject();

        if (!mLoaded) {
            mLoaded = true;
        }
    }

    @Override
    public void onGotoPreScreen(BDReaderActivity activity, boolean isCache, int screenIndex, int type) {

        if (mBDReaderActivity == null) {
            return;
        }
        long currentTimeStamp = System.currentTimeMillis();
        // The guard skips the update when the clock has not moved forward, so the offset is always
        // positive. Example: last turn at 10,000 ms, now 13,500 ms gives an offset of 3,500 ms,
        // and the timestamp becomes 13,500.
        if (currentTimeStamp > mLastPageTimeStamp) {
            long offset = currentTimeStamp - mLastPageTimeStamp;
            mLastPageTimeStamp = currentTimeStamp;
            ctjLogPageOffset(mBDReaderActivity.getBookMark(false), mBook, PREV_PAGE, offset);
            checkExperience(offset, mBDReaderActivity.getBookMark(false), false, false, false);
            checkRealTimeExperience(false, false);
        }
    }

    @Override
    public void onGotoNextScreen(BDReaderActivity activity, boolean isCache, int screenIndex, int type) {
        // Unlike the previous-screen path, this one first stores the activity passed in, then
        // applies the same timing rule, tagged as a next-page turn.
        mBDReaderActivity = activity;
        if (mBook == null) {
            return;
        }

        if (mBDReaderActivity == null) {
            return;
        }
        long currentTimeStamp = System.currentTimeMillis();
        if (currentTimeStamp > mLastPageTimeStamp) {
            long offset = currentTimeStamp - mLastPageTimeStamp;
            mLastPageTimeStamp = currentTimeStamp;
            ctjLogPageOffset(mBDReaderActivity.getBookMark(false), mBook, NEXT_PAGE, offset);
            checkExperience(offset, mBDReaderActivity.getBookMark(false), false, true, false);
            checkRealTimeExperience(false, false);
        }
    }

    @Override
    public void onSyncToCloud() {
    }

    @Override
    public boolean onAddBookmark(BDReaderActivity activity, WKBookmark bookmark) {
        // The boolean flags are forwarded as false in every bookmark call of this controller.
        mBookmarkManager.addBookmark(bookmark, false, false, false);
        return true;
    }

    @Override
    public void onDeleteBookmark(BDReaderActivity activity, WKBookmark bookmark,
                                 WKBookmark pageBookmark) {
        // A null page bookmark deletes the bookmark directly. When one is given, the page-aware
        // delete is used, as the side-menu path below shows by passing null.
        if (pageBookmark == null) {
            mBookmarkManager.deleteBookmark(bookmark, false, false, false);
        } else {
            mBookmarkManager.deletePageBookmark(bookmark, pageBookmark, false, false, false);
        }
    }

    @Override
    public void onDeleteBookmarkFromSideMenu(BDReaderActivity activity, WKBookmark bookmark) {
        onDeleteBookmark(activity, bookmark, null);
    }

    @Override
    public void onDeleteAllBookmark(BDReaderActivity activity, String uri) {
        mBookmarkManager.deleteAllBookmark(uri, false);
    }

    @Override
    public WKBookmark onCheckBookmark(BDReaderActivity activity, WKBook book,
                                      WKBookmark bookmark, WKBookmark pageBookmark) {
        return mBookmarkManager.hasBookmark(book, bookmark, pageBookmark, false);
    }

    @Override
    public WKBookmark onLoadViewHistory(BDReaderActivity activity, String uri) {
        // Returns the in-memory mark that openBook parsed and onSaveViewHistory replaces, without
        // reading any store; the uri is not used.
        return BookmarkManagerOld.getInstance().mViewHistoryMark;
    }

    @Override
    public void onSaveViewHistory(BDReaderActivity activity, String uri, WKBookmark viewHistory,
                                  float progress) {
        if (viewHistory == null || mBook == null) {
            return;
        }
        BookmarkManagerOld.getInstance().mViewHistoryMark = viewHistory;
        // Progress above 100 is capped before rounding. Example: 120.5 becomes 100.0 and is stored
        // as "100.0".
        if (progress > 100) {
            progress = 100.0f;
        }
        // Rounding mode 4 in BigDecimal is ROUND_HALF_UP, so 45.678 becomes 45.68 and is stored as
        // the string "45.68".
        mBook.pmBookReadPercentage = new BigDecimal(progress).setScale(2, 4).floatValue() + "";
        mBook.pmBookReadPosition = viewHistory.toString();

        // An empty or unparsable stored page percentage leaves the value at 0, which selects the
        // old-version calculation below.
        double mBookReadPagePer = 0;
        try {
            if (!TextUtils.isEmpty(mBook.pmBookReadPagePercentage)) {
                mBookReadPagePer = Double.valueOf(mBook.pmBookReadPagePercentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no positive earlier value the activity computes the percentage from scratch;
        // otherwise it refines the earlier value. Both calls use the URI saved in onOpenBook.
        if (mBookReadPagePer <= 0) {
            mBook.pmBookReadPagePercentage = activity.getOldVersionBookPagePercent(mCurrentBookUri, 0) + "";
        } else {
            mBook.pmBookReadPagePercentage = activity.getBookPagePercent(mCurrentBookUri, mBookReadPagePer, 0) + "";
        }
        mBookReadPagePer = 0;
        try {
            if (!TextUtils.isEmpty(mBook.pmBookReadPagePercentage)) {
                mBookReadPagePer = Double.valueOf(mBook.pmBookReadPagePercentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new value is parsed again so the finished flag is set only from the freshly computed
        // percentage. It is set to 1 here and never reset to 0 on this path.
        if (mBookReadPagePer >= OpenBookHelper.READ_ALL_PAGE_PERCENT) {
            mBook.finishRead = 1;
        }
    }

    @Override
    public ArrayList<ContentChapter> onLoadCatalog(BDReaderActivity activity, String path) {
        if (mReader == null) {
            return null;
        }
        return mReader.getChapters();
    }

    @Override
    public synchronized void onBookFinish() {
        // The last reading interval, measured from the last page turn, is reported before release
        // clears the activity and book references.
        checkExperience(System.currentTimeMillis() - mLastPageTimeStamp, mBDReaderActivity.getBookMark(false), true, false, false);
        checkRealTimeExperience(true, false);
        // After release the singleton is gone, so the resets below act on this detached object
        // only, and the menu is removed from the shared BDReaderMenu.
        release();
        OpenBookHelper.CURRENT_READER_CONTROLLER_NAME = "";
        mLoaded = false;
        mStartLoadTime = 0L;
        mReadPageCount = 0;
        BDReaderMenu.getInstance().removeMenu();
    }

    @Override
    public List<WKBookmark> onLoadBookmarks(BDReaderActivity activity, String uri) {
        return mBookmarkManager.getWKBookmarks(ResUtils.getDocIdByUri(uri), false, false);
    }

    @Override
    public List<BDReaderNotationOffsetInfo> onLoadNotes(BDReaderActivity activity, String cookie, int fromScreen, int toScreen) {
        return null;
    }

    @Override
    public boolean onSaveNotation(Activity activity, int screenIndex, int notationTag, boolean haveCustomeStr, BDReaderNotationOffsetInfo tmp, int[] deleteNoteTags, IBDReaderNotationListener ibdReaderNotationListener, IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        return false;
    }

    @Override
    public void onChangeNoteStyle(Activity activity, int notationTag, int styleIndex, IBDReaderNotationListener ibdReaderNotationListener, IBDReaderNotationDBListener ibdReaderNotationDBListener) {

    }

    @Override
    public void onChangeNoteContent(Activity activity, int notationTag, int styleIndex, int isPub, String noteContent, boolean isNoteFlow, boolean isForReader, final IBDReaderNotationListener ibdReaderNotationListener, final IBDReaderNotationDBListener ibdReaderNotationDBListener) {

    }

    @Override
    public BDReaderNotationOffsetInfo getNote(int tag) {
        return null;
    }

    @Override
    public List<BDReaderNotationOffsetInfo> loadNoteFromDB() {
        return null;
    }


    @Override
    public void executeRightTopIcon(ImageView rightTopIcon) {
    }


    @Override
    public void onLoadImage(String cardId, String uri, ImageView imageView, int screenIndex, int startX) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            // The image is fetched synchronously on the calling thread; a null bitmap leaves the
            // view unchanged, and an IOException is printed and ignored.
            Bitmap bitmap = EpubDataHelper.getImage(cardId, uri, screenIndex, startX);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpenBook(BDReaderActivity activity, String path) {
        mBDReaderActivity = activity;
        BDReaderOpenHelper.getInstance().setmWeakReference(activity);
        // The path kept here is the URI later passed to the page-percentage calls in
        // onSaveViewHistory.
        mCurrentBookUri = path;
        String bookPath = "";

        if (mBook != null && !TextUtils.isEmpty(mBook.pmBookPath)) {
            bookPath = mBook.pmBookPath;
        }

        // Both timestamps start at open time, so the first page turn measures from when the book
        // opened.
        mLastPageTimeStamp = System.currentTimeMillis();
        mLastReadPageTimeStamp = System.currentTimeMillis();

        BDReaderActivity.setReaderEventListener(this);
        BDReaderActivity.setIBookMarkEventListener(this);
        BDReaderActivity.setIReaderHistroyEventListener(this);
        BDReaderActivity.setINoteEventListener(this);
        // The menu is set up for an EPUB book, the current entity and this controller before it is
        // attached to the activity.
        BDReaderMenu.getInstance(activity).setBookType(false);
        BDReaderMenu.getInstance(activity).setBookEntity(mBook);
        BDReaderMenu.getInstance(activity).setIYueduListener(this);
        mBDReaderActivity.setBDReaderMenu(BDReaderMenu.getInstance(activity));
        BDReaderMenu.getInstance(activity).setIYueduListener(EpubReaderController.this);
        checkCTJ1197();
    }

    @Override
    public void onComposed(BDReaderActivity activity, final String bookUri) {
        mBDReaderActivity = activity;
        // Screen numbers depend on the composed layout, so they are refreshed here on an IO thread
        // after composition. Each is the activity's zero-based bookmark screen plus one; screen 0
        // is stored as 1. Any exception is swallowed, leaving the remaining numbers unchanged.
        FunctionalThread.start()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<WKBookmark> wkBookmarks = mBookmarkManager.getWKBookmarks(ResUtils.getDocIdByUri(bookUri), false, false);
                            int size = wkBookmarks.size();
                            for (int i = 0; i < size; i++) {
                                wkBookmarks.get(i).mScreenNum = mBDReaderActivity.getBookmarkScreen(wkBookmarks.get(i)) + 1;
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .onIO()
                .execute();
    }

    /**
     * Returns true only when a non-empty saved position does not begin with the first six
     * characters of the book URI, and in that case rewrites it in place. Example: "2:15:0:9"
     * becomes the URI followed by "#2|15|0". A URI shorter than six characters makes substring
     * throw.
     */
    private boolean updateReadHistory() {
        if(mBook == null || mWkBook == null) {
            return false;
        }
        String position = mBook.pmBookReadPosition;
        if(TextUtils.isEmpty(position)) {
            return false;
        }
        if (!position.startsWith(mWkBook.mUri.substring(0, 6))) {
            StringBuilder sb = new StringBuilder();
            sb.append(mWkBook.mUri)
                    .append("#")
                    .append(oldPositionToNew(position, "|"));
            mBook.pmBookReadPosition = sb.toString();
            return true;
        }
        return false;
    }

    /**
     * Reads mWkBook and mBookmarkManager into locals once because it runs on an IO thread while
     * release may clear the fields; if either is already null it does nothing.
     */
    private void updateBookMark(String uri) {
        final WKBook wkBook = mWkBook;
        final BookmarkManager bookmarkManager = mBookmarkManager;
        if(wkBook == null || bookmarkManager == null) {
            return;
        }

        ArrayList<BookRecordEntity> marks =
                bookmarkManager.getBookmarks(ResUtils.getDocIdByUri(uri), false);

        if(marks == null || marks.size() == 0) {
            return;
        }

        // Only records whose detail lacks the URI prefix are rewritten, so records that are
        // already migrated are skipped if this runs again.
        for(BookRecordEntity entity : marks) {
            String detail = entity.pmRecordDetail;
            if(!TextUtils.isEmpty(detail)
                    && !detail.startsWith(wkBook.mUri.substring(0, 6))) {
                // The record is deleted while its fields still hold the old values, then changed
                // and added back. The stored copy ends up in the new form, with the title cleared.
                bookmarkManager.deleteBookmark(entity, false, false);
                entity.pmRecordTitle = "";
                StringBuilder sb = new StringBuilder(wkBook.mUri);
                // The new detail is the URI, "#", the start position joined with "|", then "|" and
                // the old detail URL-encoded as UTF-8. If encoding fails, the detail ends at the
                // trailing "|".
                sb.append("#")
                        .append(oldPositionToNew(entity.pmRecordStartPosition, "|"))
                        .append("|");
                try {
                    sb.append(URLEncoder.encode(entity.pmRecordDetail, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                entity.pmRecordDetail = sb.toString();
                // The start position keeps ":" as its separator but is cut to its first three
                // parts, e.g. "4:30:2:8" becomes "4:30:2".
                entity.pmRecordStartPosition = oldPositionToNew(entity.pmRecordStartPosition, ":");
                bookmarkManager.addBookmark(entity, false, false);
            }
        }
    }

    /**
     * Returns null for an empty input; otherwise it keeps at most the first three ":"-separated
     * parts and joins them with the given separator.
     */
    private String oldPositionToNew(String positionStr, String split) {
        if(TextUtils.isEmpty(positionStr)) {
            return null;
        }

        // Example with "|": "3:12:40:7" splits into four parts, the loop stops at index 3, and the
        // result is "3|12|40". An input without ":" such as "5" comes back as "5".
        String[] info = positionStr.split(":");
        StringBuilder sb = new StringBuilder();
        int index = 0;
        while (index < info.length) {

            if(index > 2) {
                break;
            }

            if(index != 0) {
                sb.append(split);
            }

            sb.append(info[index]);
            index++;
        }
        return sb.toString();
    }

    /**
     * 销毁各种引用, 防止内存泄漏, 需要同步
     */
    private synchronized void release() {

        // Clearing the static instance makes getInstance build a new controller, and clearing the
        // two static note listeners stops them from outliving the book. The activity's static read
        // and event listeners are also unset.
        mInstance = null;
        mBookmarkManager = null;
        mBook = null;
        mWkBook = null;
        mReader = null;
        mFullReader = null;
        tIbdReaderNotationDBListener = null;
        tIbdReaderNotationListener = null;
        BDReaderActivity.setReaderEventListener(null);
        BDReaderActivity.setReadContentListener(null);
        mBDReaderActivity = null;
        mToast = null;
    }

    @Override
    public void onEvent(int what, Object arg) {

    }

    @Override
    public View setContent(Context context, int resid) {
        return null;
    }

    @Override
    public void onReadStart(Activity activity) {

        checkFloatingStatus();
        // The start time is taken only while the first screen has not loaded yet, so later resumes
        // do not overwrite it.
        if (!mLoaded) {
            mStartLoadTime = System.currentTimeMillis();
        }
        // When the activity's listen switch is enabled, the page-turn timestamps are left as they
        // are, so the next offset still counts from the last real turn.
        if (mBDReaderActivity != null && !mBDReaderActivity.isListenSwitchEnable()) {
            mLastPageTimeStamp = System.currentTimeMillis();
            mLastReadPageTimeStamp = System.currentTimeMillis();
        }
        if (mBook == null) {
            return;
        }
        JSONObject extraInfo = new JSONObject();

        // The duration tracker is started with an empty key; onReadEnd stops it with the same key.
        ReadDurationUtil.onStartRead("");
    }

    @Override
    public void onReadEnd(Activity activity) {
        long currentTimeStamp = System.currentTimeMillis();
        // The interval is measured up to now without updating mLastPageTimeStamp; onReadStart or
        // the next page turn resets it.
        final long offset = currentTimeStamp - mLastPageTimeStamp;
        if (mBDReaderActivity != null) {
            checkExperience(offset, mBDReaderActivity.getBookMark(false), false, false, true);
            checkRealTimeExperience(false, true);
        }
        if (mBook == null) {
            return;
        }
        JSONObject extraInfo = new JSONObject();

        // The duration tracking is stopped and the page counter reset only when a book is still
        // set.
        ReadDurationUtil.onEndRead("");
        mReadPageCount = 0;
    }

    @Override
    public void onReadDestroy(Activity activity) {

    }

    @Override
    public void onPageChanged(int screen, View controlView) {

    }

    @Override
    public void onLackOfFile(BDReaderActivity activity, String path, int pageType, String[] box, int index) {

    }

    @Override
    public void onCancelLackOfFile(BDReaderActivity activity, String path, int pageType, String[] box, int index) {
    }

    @Override
    public void onErrorFile(BDReaderActivity activity, String path) {

    }

    @Override
    public void onShowToast(Activity activity, CharSequence msg, boolean isLong) {
        // One toast object is created lazily and reused for every message, including those from
        // the menu listener below.
        if (mToast == null) {
            mToast = new YueduToast(activity);
        }
        mToast.setMsg(msg.toString(), isLong).show(true);
    }

    @Override
    public void onOpenBookDoInBackground() {
    }

    @Override
    public void bdreaderMenuShowOrHide(boolean isShow) {
    }

    @Override
    public void onCategoryClick(BDReaderActivity activity, WKBookmark bookmark) {
    }

    @Override
    public void vipbuyActionClickEvent() {

    }

    @Override
    public void compaignClickEvent() {
    }

    @Override
    public void onLogedBuyCheckVip() {
    }

    @Override
    public void onLogedCheckVip() {
    }

    @Override
    public void onBookmarkClick(BDReaderActivity activity, WKBookmark bookmark) {

    }


    @Override
    public void onDirClick(BDReaderActivity activity, String dir) {

    }

    @Override
    public void onActivityResultEvent(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code. Each note branch forwards to the note methods of
        // this class, together with the listeners stored by showEditNoteActivity.
        switch (requestCode) {
            case 1004:
                // Extras are read with defaults, -1 for tag and screen and true for showToast, so
                // a missing extra does not stop the call. Any exception is ignored.
                if (data != null) {
                    try {
                        int notationTag = data.getIntExtra("notationTag", -1);
                        int screenIndex = data.getIntExtra("screenIndex", -1);
                        String notationText = data.getStringExtra("notationText");
                        int notationIsPub = data.getIntExtra("notation_is_pub", 0);
                        boolean showContentFlowBar = data.getBooleanExtra("showContentFlowBar", false);
                        boolean mShowToast = data.getBooleanExtra("showToast", true);
                        onChangeNoteContent(mBDReaderActivity, notationTag, screenIndex, notationIsPub, notationText, showContentFlowBar, mShowToast, tIbdReaderNotationListener, tIbdReaderNotationDBListener);
                    } catch (Exception e) {
                    }
                }
                break;
            case 1000:
                // Replays the note state held in the static fields, so these must be set before
                // this result arrives.
                onSaveNotation(mBDReaderActivity, tScreenIndex, tNotationTag, tHaveCustomeStr, tNote, tDeleteTags, tIbdReaderNotationListener, tIbdReaderNotationDBListener);
                break;
            case 1009:
                // Only result codes 1010 and 1012 are handled, and the screen index is passed as
                // -1. Other results for this request are ignored.
                if (resultCode == 1010 || resultCode == 1012) {
                    try {
                        int notationTag = data.getIntExtra("notationTag", -1);
                        String notationText = data.getStringExtra("notationText");
                        int notationIsPub = data.getIntExtra("notation_is_pub", -1);
                        boolean likestutas = data.getBooleanExtra("likestutas", false);
                        onChangeNoteContent(mBDReaderActivity, notationTag, -1, notationIsPub, notationText, false, false, tIbdReaderNotationListener, tIbdReaderNotationDBListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteBookmark(final BDReaderActivity activity, final IBookMarkWidgetProxyListener listener, final WKBookmark mark) {
        // The dialog is built once with the stored activity, but its message, button text and
        // click listener are set again on each call. The listener therefore always refers to the
        // latest bookmark and widget listener.
        if (mDelNoteDialog == null) {
            mDelNoteDialog = new YueduMsgDialog(mBDReaderActivity);
        }
        mDelNoteDialog.setMsg(activity.getString(R.string.bookmark_delete_confirm));
        mDelNoteDialog.setPositiveButtonText(activity.getString(R.string.confirm));
        mDelNoteDialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the positive button deletes; any click, including cancel, dismisses the
                // dialog.
                if (R.id.positive == id) {
                    //确认删除
                    listener.onBookMarkDel(mark);
                }
                mDelNoteDialog.dismiss();
            }
        });
        mDelNoteDialog.show(false);
    }

    @Override
    public void onBackPressed() {
        // The back action goes to the global event listener if one is set, together with the
        // activity held by BDReaderOpenHelper, which onOpenBook set.
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderBackClick(BDReaderOpenHelper.getInstance().getmWeakReference());
        }
    }

    @Override
    public void bookmarkCloudSync(Activity context, IBDReaderNotationListener ibdReaderNotationListener, IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        // Cloud sync is not performed here; the DB listener, when present, is told the bookmark
        // sync was cancelled. The history variant below does the same with a null third argument.
        if (ibdReaderNotationDBListener != null) {
            ibdReaderNotationDBListener.onSyncBookMarkCancel(context, ibdReaderNotationListener);
        }
    }

    @Override
    public void historyCloudSync(Activity context, IBDReaderNotationListener ibdReaderNotationListener, IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        if (ibdReaderNotationDBListener != null) {
            ibdReaderNotationDBListener.onSyncHistoryCancel(context, ibdReaderNotationListener, null);
        }
    }

    @Override
    public void addToBook() {

    }

    @Override
    public void detectFiveStarFeedback() {

    }

    @Override
    public void onCloseCurrentDialog() {
        if (mDelNoteDialog != null) {
            mDelNoteDialog.dismiss();
        }
    }

    @Override
    public boolean showEditNoteActivity(Activity context, int notationTag, int screenIndex, boolean isPubDefaultStatius, IBDReaderNotationListener ibdReaderNotationListener, IBDReaderNotationDBListener ibdReaderNotationDBListener, BDReaderNotationOffsetInfo tmpNote) {
        // The editor is not opened here. The listeners are kept in static fields for
        // onActivityResultEvent, and true is returned.
        tIbdReaderNotationDBListener = ibdReaderNotationDBListener;
        tIbdReaderNotationListener = ibdReaderNotationListener;
        return true;
    }

    @Override
    public void noteToReade(int notationTag) {

    }

    @Override
    public void noteCloudSync(Activity context, IBDReaderNotationListener ibdReaderNotationListener, IBDReaderNotationDBListener ibdReaderNotationDBListener) {
        // Reports success to the DB listener immediately without syncing; unlike the two methods
        // above, there is no null check on the listener.
        ibdReaderNotationDBListener.onSyncNoteSuccess(context, ibdReaderNotationListener);
    }

    @Override
    public void flowDisplayStatistics(int state) {

    }

    @Override
    public void copyButtonStatistic(int state) {

    }

    @Override
    public void noteFlowScribLineStatistic(int state) {

    }

    @Override
    public void readPageNoteStatistic() {

    }

    @Override
    public void readerViewNoteButtonStatistic() {

    }

    /*******
     * CTJLOG begin
    *******/
    private long mLastPageTimeStamp;//上次阅读 翻页的时间戳。
    
    private void ctjLogPageOffset(WKBookmark wkBookmark, BookEntity bookEntity, String type, long timeOffset) {
        
    }


    private void checkExperience(long timeOffset, WKBookmark currentPositionForPage,
                                 boolean finishRead, boolean turnType, boolean showShareTips) {
        
    }

    private void checkRealTimeExperience(boolean finishRead, boolean showShareTips) {
       
    }

    private void checkCTJ1197() {


    }


    public void checkFloatingStatus() {
        
    }

    /********
     * CTJLOG end
     *******/

    /**进入搜索模式**/
    public void enterSearchMode(int modeType) {

        // Ignored when no activity is attached. The two search methods below call the activity
        // directly, so they need onOpenBook or a screen callback to have set it.
        if (mBDReaderActivity != null) {
            mBDReaderActivity.enterSearchMode(modeType);
        }
    }

    /**
     * 开始全文检索
     */
    public void startFullTextSearch(String query) {
        mBDReaderActivity.startSearch(query);
    }

    /**
     * 停止全文检索
     */
    public void stopFullTextSearch() {
        mBDReaderActivity.stopSearch();
    }

    private int getReadingProgress(String uri) {
        // Falls back to 0 when no activity is attached.
        return mBDReaderActivity != null ? mBDReaderActivity.getReadingProgress(uri) : 0;
    }

    /**
     * Passed to the activity in openBook. It routes menu actions to the shared BDReaderMenu, the
     * shared toast and the search screen.
     */
    private IReaderMenuEventListener mReaderMenuEventListener = new IReaderMenuEventListener() {

        @Override
        public void onBookMarkClick(boolean hasBookmark) {
            BDReaderMenu.getInstance().setBookmark(hasBookmark);
        }

        @Override
        public void onPagingUnfinish(Activity activity) {
                if(mToast == null){
                    mToast = new YueduToast(activity);
                }
                mToast.setMsg(activity.getString(R.string.reader_paging_unfinish), false).show(true);
        }

        @Override
        public void onBackClick() {
            if (NetDiskEvent.ibdReaderEventListener != null) {
                NetDiskEvent.ibdReaderEventListener.bdreaderBackClick(BDReaderOpenHelper.getInstance().getmWeakReference());
            }
        }

        @Override
        public void onSearchClick(Context context, boolean isNightMode, List<FullTextSearchEntity> results, String query, boolean pagingfinish) {
            // Search needs the full paging to be finished; until then a prompt is shown and no
            // search screen is opened.
            if(!mBDReaderActivity.getFullPagingState()) {
                if(mToast == null){
                    mToast = new YueduToast(mBDReaderActivity);
                }
                mToast.setMsg(context.getString(R.string.reader_paging_search_prompt), true).show(true);
                return;
            }
            Intent intent = new Intent(context, ReaderSearchActivity.class);
            Bundle data = new Bundle();
            data.putString("search_word", query);
            data.putBoolean("search_complete", pagingfinish);
            data.putBoolean("is_night_mode", isNightMode);
            if (mBook != null) {
                data.putString("doc_id", mBook.pmBookId);
            }
            data.putInt("book_type", 2);
            intent.putExtras(data);
            // The result list is not put in the bundle; it is handed over through the
            // FTSSearchManager singleton before the search activity starts.
            FTSSearchManager.getInstance().setmResultList(results);
            context.startActivity(intent);
        }

        @Override
        public void isFirstResult() {
            if (mToast == null){
                mToast = new YueduToast(mBDReaderActivity);
            }
            mToast.setMsg(mBDReaderActivity.getString(R.string.is_first_result), true).show(true);
        }

        @Override
        public void isLastResult() {
            if (mToast == null){
                mToast = new YueduToast(mBDReaderActivity);
            }
            mToast.setMsg(mBDReaderActivity.getString(R.string.is_last_result), true).show(true);
        }

        @Override
        public void onOpenRenew(boolean hide) {

        }
    };

    /**
     * Passed to the activity in openBook; each task callback only marks the matching task as
     * finished in the TaskManager singleton.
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

}
