/*
 * Records which parts of the open book the current user has read, so that later checks can tell
 * whether a chapter counts as read. open() binds a layout manager, a ChapterHelper built from two
 * offset files and a listener, then loads a serialized ChargeLogModel on an IO thread from a file
 * keyed by book and user. Each screen turn goes through chargeScreen(): it starts a timer for the
 * new screen, then marks the previous screen's file and paragraph range read if that screen stayed
 * up at least mDuration ms and the network was available. Screen bookmarks come from the layout
 * manager and are converted through the listener, which is cast to BDReaderActivity.
 * saveOfflineLogAsync() writes the log back, and several methods synchronize on the singleton
 * while touching the log.
 */
package com.baidu.bdreader.charge;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.ChargeLogModel;
import com.baidu.bdreader.charge.model.JsonLogModel;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.bdreader.utils.NetworkUtil;
import com.baidu.bdreader.utils.StringUtils;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class ChargeManeger {
    private static final String TAG = "NetdiskNovel/ChargeManeger";
    public static final boolean DEBUG = false;

    /** 章节日志版本号--每次文件格式变化，需要升级 */
    private static final String LOG_VERSION = "_v1";

    /** 文件路径 */
    private static final String ROOT_PATH = FileUtil.getAppWorkPath() + File.separator + ".log";

    /** 当前使用 */
    private static ChargeManeger mInstance;

    /** 用于记录计时 */
    private SparseArray<Long> timerArray = new SparseArray<Long>();

    /** 当前用户Uid,每次切换用户，uid会发生变化 */
    private String mUid = "0";
    /** 最小曝光时长，在此时长内的阅读不予以统计(单位ms) */
    public static final long MIN_DURARION = 3000;
    /** 计费日志模型，每个按照格式存储阅读进度与文件 */
    private ChargeLogModel mChargeLogModel = new ChargeLogModel();
    /** 当前日志路径 */
    private String mLogPath;
    /** 书籍的唯一ID */
    private String mBookUri;
    /** 计费控制，当前章节需要阅读的时长 */
    private long mDuration;
    /** 计费控制，不收费章节的阅读比例 */
    private int mPercent;

    /** 主要判断toast提示未付费章节的显示时机。保存已显示过的章节id列表
     * < md5(bdraid, uid), set<chapterid> >
     * bdraid 表示bdr-xxxxxxxxxxxxxxxx-0-0，唯一书籍标识符
     * uid 当前用户的id
     * */
    private static final Hashtable<String, Set<Integer>> HAS_TOAST_MAP = new Hashtable<String, Set<Integer>>();

    /** 获取总章节数量*/
    public int getTotalChapterCount() {
        if (mChapterHelper != null) {
            return mChapterHelper.getChapterListSize();
        }
        // 0 when no book is open, because close() drops the helper.
        return 0;
    }

    /**
     * Floor that open() applies to the percent argument.
     */
    public static final int MIN_PERCENT = 1;

    /**
     * Synchronized on the class and re-checks for null, so two threads that both saw null in
     * instance() still end up sharing one object.
     */
    private synchronized static void asyncInit() {
        if (mInstance == null) {
            mInstance = new ChargeManeger();
        }
    }

    public static ChargeManeger instance() {
        if (mInstance == null) {
            asyncInit();
        }
        return mInstance;
    }

    private ChargeManeger() {
    }

    // 布局管理器
    private LayoutManager mLayoutManager;
    // 关系映射
    private ChapterHelper mChapterHelper;

    /**
     * Weak, so the manager does not keep the listener alive; the screen-bookmark methods check
     * get() for null and then skip conversion.
     */
    private WeakReference<IChargeListener> mIChargeListener;

    /**
     * 初始化
     * @param bkUri 当前书籍的唯一标示
     * @param notationOffsetPath
     * @param pageOffsetFilePath
     * @param layoutManager 布局管理器
     * @param duration 固定的最小阅读时长(ms)，不小于3000ms
     * @param percent 固定阅读的比例，不小于1%
     * @param listener 回调
     */
    public boolean open(String bkUri, String notationOffsetPath,
                        String pageOffsetFilePath, LayoutManager layoutManager, long duration,
                        int percent, IChargeListener listener) {
        // Clears the log and the last-screen state first so nothing recorded for the previous book
        // carries over.
        close();
        mBookUri = bkUri;
        // Clamped to the floor: a duration of 1000 becomes 3000, while 5000 stays 5000.
        mDuration = duration < MIN_DURARION ? MIN_DURARION : duration;
        // A percent of 0 becomes 1; larger values pass through.
        mPercent = percent < MIN_PERCENT ? MIN_PERCENT : percent;
        mLayoutManager = layoutManager;
        mIChargeListener = new WeakReference<IChargeListener>(listener);
        mChapterHelper = new ChapterHelper(notationOffsetPath, pageOffsetFilePath);
        // The load runs asynchronously, so on return the log may not yet hold the saved entries;
        // the loader merges whatever is recorded in the meantime. The return value reflects only
        // whether the helper reported an error.
        loadOfflineLog();
        return !mChapterHelper.hasError();
    }

    /**
     * 更新用户
     * @param uid
     */
    public void updataUid(String uid) {
        // Reloads only when the uid actually changes or none is set; calling again with the same
        // uid does nothing. The log is cleared before loading so the new user's file is not merged
        // with the old user's entries.
        if (TextUtils.isEmpty(mUid) || !mUid.equals(uid)) {
            mUid = uid;
            mChargeLogModel.clear();
            loadOfflineLog();
        }
    }

    /**
     * Keeps mBookUri, mLogPath, the timers and the static toast map; only the log contents,
     * collaborators and last-screen state are reset.
     */
    public synchronized void close() {
        mChargeLogModel.clear();
        mLayoutManager = null;
        mIChargeListener = null;
        mChapterHelper = null;
        // -1 marks that no screen has been charged since open.
        lastIndex = -1;
        lasChapterInfoModel = null;
        lastEndWkBookmark = null;
        lastStartWkBookmark = null;
    }

    public void print() {
        if (mChapterHelper != null && !mChapterHelper.hasError()) {
            ArrayList<Integer> paraList = mChapterHelper.getParaOfPageList();
            // JSON files are numbered from 1 in the log model, hence i + 1.
            for (int i = 0; i < paraList.size(); i++) {
                JsonLogModel mJsonLogModel = mChargeLogModel.getJsonLogModel(i
                        + 1);
                if (mJsonLogModel == null) {
                    continue;
                }
                mJsonLogModel.getReadedCount();
            }
        }

    }

    public void markAll() {
        if (mChapterHelper != null && !mChapterHelper.hasError()) {
            // The last element of the per-file paragraph list is the paragraph count of the last
            // file. With a list of [12, 30, 7], this marks file 1 paragraph 1 through file 3
            // paragraph 7. An empty list would make get(-1) throw.
            int totalJsonFileCount = mChapterHelper.getParaOfPageList().size();
            int totalParaCount = mChapterHelper.getParaOfPageList().get(
                    totalJsonFileCount - 1);
            mChargeLogModel.markReaded(1, 1, totalJsonFileCount,
                    totalParaCount, mChapterHelper.getParaOfPageList());
        }
    }

    /**
     * 获取总已读内容
     */
    public void getTotalReaded() {
        if (mChapterHelper != null && !mChapterHelper.hasError()) {
            int totalChapter = mChapterHelper.getParaOfPageList().size();
            // Checks chapters 1 through the number of JSON files, using mPercent as the threshold.
            mChargeLogModel.getChapterIsReaded(1, totalChapter,
                    mChapterHelper.getParaOfPageList(), mPercent);
        }
    }

    /**
     * 本地保存阅读序号
     */
    public void saveOfflineLogAsync() {
        if (mChapterHelper != null && !mChapterHelper.hasError()) {
            // The write runs on an IO thread. saveOfflineLog is synchronized, so it does not
            // interleave with endScreenCharge or close.
            FunctionalThread.start()
                    .submit(new Runnable() {
                        @Override
                        public void run() {
                            saveOfflineLog();
                        }
                    }).onIO().execute();
        }
    }

    public ChapterInfoModel getChapterInfoModel(int index) {
        if (mChapterHelper == null || mChapterHelper.hasError()) {
            return null;
        }

        // Both bookmarks are the layout manager's own objects, already rewritten to real
        // coordinates; the adjustments below modify them in place.
        WKBookmark start = getScreenStart(index, true);
        WKBookmark end = getScreenEnd(index, true);
        if (start == null || end == null) {
            return null;
        }
        if (!start.hasConvert2Dict) {
            // Shifts the reader's file numbering to the dictionary numbering when conversion did
            // not already do so; with preFileCount 3, file 5 becomes 5 - (3 - 1) = 3.
            start.mFileIndex -= BDReaderActivity.preFileCount - 1;
        }
        if (!end.hasConvert2Dict) {
            end.mFileIndex -= BDReaderActivity.preFileCount - 1;
        }
        // For layout file type 2 both paragraphs are forced to 0, so the lookup passes paragraph 1
        // and only the file indexes decide the chapter.
        if (mLayoutManager != null && mLayoutManager.getFileType() == 2) {
            start.mParagraphIndex = 0;
            end.mParagraphIndex = 0;
        }
        // Bookmark paragraph indexes are 0-based and shifted by one for the helper, as elsewhere
        // in this class.
        return mChapterHelper.getChapterInPosition(start.getFileIndex(),
                start.getParagraphIndex() + 1, end.getFileIndex(),
                end.getParagraphIndex() + 1);
    }

    /**
     * 根据目录是否含有paragraph确认选中位置
     * @param data 目录列表list
     * @param index 屏幕index
     * @return 选中的目录position
     */
    public int selectPosition(List<ContentChapter> data, int index) {
        // Returns -1 for an empty list, missing bookmarks, or when no entry matches.
        int selectPosition = -1;
        if(data == null || data.isEmpty()) {
            return selectPosition;
        }
        int size = data.size();
        int position = 0;

        WKBookmark start = getScreenStart(index, true);
        WKBookmark end = getScreenEnd(index, true);
        // A screen whose start and end paragraphs are both negative has no paragraph to match
        // against.
        if (start == null || end == null || (start.mParagraphIndex < 0 && end.mParagraphIndex < 0)) {
            return selectPosition;
        }
        // The bound lets position reach size, where neither branch reads data, so the loop simply
        // ends.
        while (position <= size) {
            if (position < size - 1 && data.get(position) != null
                    && data.get(position + 1) != null) {
                if (!TextUtils.isEmpty(data.get(position).mParagraph)
                        && !TextUtils.isEmpty(data.get(position + 1).mParagraph)) {
                    // Catalog paragraphs are 1-based numeric strings; a non-numeric string makes
                    // Integer.valueOf throw NumberFormatException.
                    int paraIndex = Integer.valueOf(data.get(position).mParagraph) - 1;
                    // The last 0-based paragraph before the next entry. For entries "10" and "20",
                    // the range is 9..18, and a screen spanning 12..15 selects the first entry
                    // through the second condition.
                    int nextParaIndex = Integer.valueOf(data.get(position + 1).mParagraph) - 2;
                    if ((paraIndex <= end.mParagraphIndex && paraIndex >= start.mParagraphIndex)
                            || (start.mParagraphIndex >= paraIndex && end.mParagraphIndex <= nextParaIndex)) {
                        selectPosition = position;
                        break;
                    }
                }
            }
            // The last entry has no successor, so it is chosen once the screen starts at or after
            // its paragraph.
            if (position == size - 1) {
                if (data.get(position) == null || TextUtils.isEmpty(data.get(position).mParagraph)) {
                    break;
                }
                if (start.mParagraphIndex >= Integer.valueOf(data.get(position).mParagraph) - 1) {
                    selectPosition = position;
                    break;
                }
            }
            position ++;
        }
        return selectPosition;
    }

    /**
     * 根据目录是否含有paragraphIndex、fileIndex、offset确认选中位置
     * @param data 目录列表list
     * @param index 屏幕index
     * @return 选中的目录position
     */
    public int selectTxtPosition(List<ContentChapter> data, int index) {
        // Positions are compared as (file, paragraph, offset) triples through comparaBookMark.
        // Returns -1 for an empty list or missing bookmarks, and also when the screen ends at or
        // before the first usable entry (position - 1 at position 0).
        int selectPosition = -1;
        if(data == null || data.isEmpty()) {
            return selectPosition;
        }
        int size = data.size();
        int position = 0;

        WKBookmark start = getScreenStart(index, true);
        WKBookmark end = getScreenEnd(index, true);
        if (start == null || end == null) {
            return selectPosition;
        }
        while (position <= size) {
            if (position < size - 1 && data.get(position) != null && data.get(position + 1) != null) {
                // Entries lacking a file index, paragraph or offset, or followed by such an entry,
                // are skipped without a comparison.
                if (data.get(position).mFileIndex < 0 || data.get(position + 1).mFileIndex < 0
                        || TextUtils.isEmpty(data.get(position).mParagraph) || TextUtils.isEmpty(data.get(position + 1).mParagraph)
                        || TextUtils.isEmpty(data.get(position).mOffset) || TextUtils.isEmpty(data.get(position + 1).mOffset)) {
                    position ++;
                    continue;
                }
                int fileIndex = data.get(position).mFileIndex;
                int nextFileIndex = data.get(position + 1).mFileIndex;
                int paragraphIndex = Integer.valueOf(data.get(position).mParagraph);
                int nextParagraphIndex = Integer.valueOf(data.get(position + 1).mParagraph);
                int offset = Integer.valueOf(data.get(position).mOffset);
                int nextOffset = Integer.valueOf(data.get(position + 1).mOffset);
                // The screen ends at or before this entry, so it belongs to the previous entry.
                if (comparaBookMark(end, fileIndex, paragraphIndex, offset) <= 0) {
                    selectPosition = position - 1;
                    break;
                }
                // The screen ends between this entry and the next. If it also starts at or after
                // this entry, this entry is chosen. For entries (1,0,0) and (1,10,0) and a screen
                // (1,4,0)..(1,8,0), this selects position 0.
                if (comparaBookMark(end, fileIndex, paragraphIndex, offset) >= 0 && comparaBookMark(end, nextFileIndex, nextParagraphIndex, nextOffset) <= 0) {
                    if (comparaBookMark(start, fileIndex, paragraphIndex, offset) >= 0) {
                        selectPosition = position;
                        break;
                    } else {
                        selectPosition = position - 1;
                        break;
                    }
                }
                // The screen ends at or past the next entry. A start at or before this entry
                // selects the previous one, a start strictly between this entry and the next
                // selects this one, and a start equal to the next selects position + 1. Otherwise
                // the scan moves on.
                if (comparaBookMark(end, nextFileIndex, nextParagraphIndex, nextOffset) >= 0) {
                    if (comparaBookMark(start, fileIndex, paragraphIndex, offset) <= 0) {
                        selectPosition = position - 1;
                        break;
                    }
                    if (comparaBookMark(start, fileIndex, paragraphIndex, offset) >= 0) {
                        if (comparaBookMark(start, nextFileIndex, nextParagraphIndex, nextOffset) < 0) {
                            selectPosition = position;
                            break;
                        } else if (comparaBookMark(start, nextFileIndex, nextParagraphIndex, nextOffset) == 0) {
                            selectPosition = position + 1;
                            break;
                        }
                    }
                }
            }
            // Same field requirements as above apply to the last entry.
            if (position == size - 1) {
                if (data.get(position) == null || data.get(position).mFileIndex < 0 || TextUtils.isEmpty(data.get(position).mParagraph) || TextUtils.isEmpty(data.get(position).mOffset)) {
                    break;
                }
                // The last entry matches only if it lies between the screen start and end in the
                // lexicographic order used by comparaBookMark.
                if (comparaBookMark(end, data.get(position).mFileIndex,
                        Integer.valueOf(data.get(position).mParagraph), Integer.valueOf(data.get(position).mOffset)) >= 0
                        && comparaBookMark(start, data.get(position).mFileIndex,
                        Integer.valueOf(data.get(position).mParagraph), Integer.valueOf(data.get(position).mOffset)) <= 0) {
                    selectPosition = position;
                    break;
                }
            }
            position ++;
        }
        return selectPosition;
    }

    /**
     * Orders the bookmark against the given position by file, then paragraph, then word index,
     * returning -1, 0 or 1. For example, bookmark (2,5,0) against (2,7,3) gives -1. Every call is
     * logged.
     */
    public int comparaBookMark(WKBookmark bookMark, int fileIndex, int paragraphIndex, int offset) {
        int result = -1;
        LogUtil.i(TAG, "comparaBookMark bookMark.mFileIndex = " + bookMark.mFileIndex + " comparaBookMark bookMark.mParagraphIndex = " + bookMark.mParagraphIndex + "  fileIndex =  " + fileIndex + " paraIndex = " + paragraphIndex
                + " wordIndex = " + offset + " bookMark.mWordIndex = " + bookMark.mWordIndex);
        if (bookMark.mFileIndex == fileIndex && bookMark.mParagraphIndex == paragraphIndex && bookMark.mWordIndex == offset) {
            result = 0;
        } else if (bookMark.mFileIndex < fileIndex || (bookMark.mFileIndex == fileIndex && bookMark.mParagraphIndex < paragraphIndex) || (bookMark.mFileIndex == fileIndex && bookMark.mParagraphIndex == paragraphIndex && bookMark.mWordIndex < offset)) {
            result = -1;
        } else {
            result = 1;
        }
        return result;
    }

    //这里传入第一个有效屏的position
    public float getChapterPercent(int index) {
        if (mChapterHelper == null || mChapterHelper.hasError()) {
            return 0f;
        }
        WKBookmark start = getScreenStart(index, true);
        WKBookmark end = getScreenEnd(index, true);
        if (start == null || end == null) {
            return 0f;
        }
        if (!start.hasConvert2Dict) {
            start.mFileIndex -= BDReaderActivity.preFileCount - 1;
        }
        if (!end.hasConvert2Dict) {
            end.mFileIndex -= BDReaderActivity.preFileCount - 1;
        }
        // Same index shifting as getChapterInfoModel(int), repeated here because the bookmarks
        // come fresh from the layout manager.
        ChapterInfoModel chapterModel = mChapterHelper.getChapterInPosition(start.getFileIndex(),
                start.getParagraphIndex() + 1, end.getFileIndex(),
                end.getParagraphIndex() + 1);
        if (chapterModel == null) {
            // With no chapter found, a start file at or past getChapterMaxFileID() reports the
            // book as finished (1), and anything else reports 0.
            if (start.getFileIndex() >= getChapterMaxFileID()) {
                return 1f;
            } else {
                return 0f;
            }
        }
        // Chapter id divided by the chapter count: chapter 5 of 20 gives 0.25.
        return (float) chapterModel.id / mChapterHelper.getChapterListSize();
    }

    /**
     * 获取书签所在的1级目录
     * @param start
     * @return
     */
    public ChapterInfoModel getChapterInfoModelLv1(WKBookmark start) {
        // Returns null when no valid helper exists or the bookmark is null.
        if (mChapterHelper == null || mChapterHelper.hasError() || start == null) {
            return null;
        }
        int fileIndex = start.mFileIndex;
        // For bookmarks converted from notation offset info, subtract a positive noteAdjust,
        // subtract 1 when isNotOldOneFileOffsetData is 0, then add 1. File 8 with noteAdjust 2 and
        // flag 0 gives 8 - 2 - 1 + 1 = 5; with flag 1 it gives 7. Other unconverted bookmarks get
        // the preFileCount shift.
        if (start.hasConvertFromNotationOffsetInfo) {
            if (start.noteAdjust > 0) {
                fileIndex -= start.noteAdjust;
            }

            if (start.isNotOldOneFileOffsetData == 0) {
                fileIndex -= 1;
            }

            fileIndex += 1;
        } else if (!start.hasConvert2Dict) {
            fileIndex -= BDReaderActivity.preFileCount - 1;
        }
        // The same file is passed as start and end, so the lookup covers that single file.
        return mChapterHelper.getChapterLv1Info(fileIndex, fileIndex);
    }

    /**
     * 获取章节模型书签
     * @param start
     * @return
     */
    public ChapterInfoModel getChapterInfoModel(WKBookmark start) {
        if (mChapterHelper == null || mChapterHelper.hasError() || start == null) {
            return null;
        }
        // Applies the same file index adjustment as getChapterInfoModelLv1, then looks up the
        // chapter at that single position.
        int fileIndex = start.mFileIndex;
        if (start.hasConvertFromNotationOffsetInfo) {
            if (start.noteAdjust > 0) {
                fileIndex -= start.noteAdjust;
            }

            if (start.isNotOldOneFileOffsetData == 0) {
                fileIndex -= 1;
            }

            fileIndex += 1;
        } else if (!start.hasConvert2Dict) {
            fileIndex -= BDReaderActivity.preFileCount - 1;
        }
        return mChapterHelper.getChapterInPosition(fileIndex, start.getParagraphIndex() + 1, fileIndex,
                start.getParagraphIndex() + 1);
    }

    public ChapterInfoModel getChapterInfo(int index) {
        // Unlike most lookups here, this one does not check hasError.
        if (mChapterHelper == null) {
            return null;
        }

        return mChapterHelper.getChapterInfo(index);
    }

    public WKBookmark getValidateBookmark(boolean fromeCatalog) {
        // Uses the activity's static current screen index.
        return getValidateScreenStart(BDReaderActivity.mScreenIndex, fromeCatalog);
    }

    /**
     * Describe the screen handled by the previous chargeScreen call, so the next call can charge
     * it once the user leaves it.
     */
    private int lastIndex = -1;
    private WKBookmark lastStartWkBookmark;
    private WKBookmark lastEndWkBookmark;
    private ChapterInfoModel lasChapterInfoModel;

    /**
     * 翻屏计费
     * @param index
     * @param context
     */
    public void chargeScreen(int index, Context context) {

        if (mChapterHelper == null || mChapterHelper.hasError()) {
            return;
        }

        // Nothing is charged until a book is open and the layout manager can produce both
        // bookmarks for this screen.
        WKBookmark start = getScreenStart(index, true);
        WKBookmark end = getScreenEnd(index, true);
        if (start == null || end == null) {
            return;
        }

        ChapterInfoModel infoModel = getChapterLv1InfoModel(start, end);
        if (lasChapterInfoModel == null) {
            lasChapterInfoModel = getChapterLv1InfoModel(lastIndex);
        }

        // The new timer starts before the previous screen is settled. If index equals lastIndex,
        // the timer is overwritten first, so the measured time is near zero and nothing is marked.
        startScreenCharge(index);  //记录阅读
        endScreenCharge(context, lastIndex, lastStartWkBookmark, lastEndWkBookmark); // 统计阅读，但是需要等待时间满足时间要求，以及网络连接正常才会真的保存

        // At the first or last chapter boundary the remembered chapter always becomes the current
        // one, even null. Elsewhere it changes only when a different non-null chapter appears.
        if (isEndOfBook(end) || isStartOfBook(start)) {

            if (lasChapterInfoModel == null) {
                lasChapterInfoModel = infoModel;
            }
            lasChapterInfoModel = infoModel;
        } else {
            if (infoModel != null && !infoModel.equals(lasChapterInfoModel)) {
                if (lasChapterInfoModel == null) {
                    lasChapterInfoModel = infoModel;
                }

                lasChapterInfoModel = infoModel;
            }
        }
        // Saved so the next call can settle this screen with the bookmarks seen now.
        lastIndex = index;
        lastStartWkBookmark = start;
        lastEndWkBookmark = end;
    }

    /**
     * 保存本地日志
     */
    private synchronized void saveOfflineLog() {
        FileOutputStream fis = null;
        ObjectOutputStream oos = null;
        try {
            // mLogPath is set by loadOfflineLog. If it is still null, File throws, the exception
            // is caught, and nothing is written.
            File book = new File(mLogPath);
            if (book.exists()) {
                // Deleted first so the file holds only this serialization. Any failure afterwards
                // is swallowed, leaving no saved log.
                book.delete();
            }
            fis = new FileOutputStream(book);
            oos = new ObjectOutputStream(fis);
            // 将ChargeLogModel对象序列化写入文件
            oos.writeObject(mChargeLogModel);
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 加载离线文件
     */
    private void loadOfflineLog() {

        FunctionalThread.start()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        // Without a book uri there is no key, and the log path is left as it was.
                        if (TextUtils.isEmpty(mBookUri)) {
                            return;
                        }

                        FileUtil.makeDir(ROOT_PATH);
                        // Path is ROOT_PATH/md5(bookUri@uid)_v1, so each book and user pair has
                        // its own file, and bumping LOG_VERSION makes older files unreachable.
                        mLogPath = ROOT_PATH + File.separator + getKey(mBookUri, mUid)
                                + LOG_VERSION;
                        InputStream is = null;
                        ObjectInputStream ois = null;
                        try {
                            // Captured before the slow read so that a switch to another book in
                            // the meantime can be detected below.
                            String mCurrentBkUri = mBookUri;
                            is = new FileInputStream(mLogPath);
                            ois = new ObjectInputStream(is);
                            ChargeLogModel mCurrentLogModel = (ChargeLogModel) ois
                                    .readObject();
                            ois.close();
                            if (mCurrentLogModel == null) {
                                return;
                            }
                            // Under the lock, entries recorded in memory during the read are
                            // appended into the loaded model before it replaces the current one.
                            // If the book changed, the loaded model is dropped. A missing file
                            // throws, which is caught, and the in-memory log stays.
                            synchronized (ChargeManeger.this) {
                                if (mCurrentBkUri.equals(mBookUri)) {
                                    mCurrentLogModel.append(mChargeLogModel);
                                    mChargeLogModel = mCurrentLogModel;
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (ois != null) {
                                    ois.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).onIO().execute();
    }

    /**
     * 标记预览的起始时间
     * @param index 页码
     */
    private void startScreenCharge(int index) {
        // SparseArray.append replaces any earlier value for the same key.
        timerArray.append(index, System.currentTimeMillis());
    }

    /**
     * 结束阅读
     * @param context
     * @param index
     */
    private synchronized void endScreenCharge(Context context, int index,
                                 WKBookmark startBK, WKBookmark endBK) {
        // Requires mChapterHelper to be set, since marking uses it directly.
        if (timerArray.get(index) == null) {
            return;
        }
        // Shown at t=1000 and left at t=5000 with mDuration 3000: 4000 >= 3000, so the range is
        // marked. Left at t=3500 instead: 2500 < 3000, so nothing is recorded.
        long costTime = System.currentTimeMillis() - timerArray.get(index);
        if (costTime >= mDuration) {
            // Without a network connection the time is lost rather than deferred, since the timer
            // is not kept for retry.
            if (startBK != null && endBK != null && NetworkUtil.isNetworkAvailable(context)) {
                mChargeLogModel.markReaded(startBK.getFileIndex(),
                        startBK.getParagraphIndex() + 1, endBK.getFileIndex(),
                        endBK.getParagraphIndex() + 1,
                        mChapterHelper.getParaOfPageList());
            }
        }
    }

    /**
     * 获取开始-结束的1级目录
     * @param startBookmark
     * @param endBookmark
     */
    private ChapterInfoModel getChapterLv1InfoModel(WKBookmark startBookmark, WKBookmark endBookmark) {
        if (startBookmark == null || endBookmark == null) {
            return null;
        }

        // Only the file indexes select the level-1 chapter; paragraphs are ignored.
        return mChapterHelper.getChapterLv1Info(
                startBookmark.getFileIndex(), endBookmark.getFileIndex());
    }

    /**
     * Re-reads both bookmarks for the given screen from the layout manager. Requires
     * mChapterHelper to be set.
     */
    private ChapterInfoModel getChapterLv1InfoModel(int screenIndex) {
        WKBookmark startBookmark = getScreenStart(screenIndex, true);
        WKBookmark endBookmark = getScreenEnd(screenIndex, true);
        if (startBookmark == null || endBookmark == null) {
            return null;
        }

        return mChapterHelper.getChapterLv1Info(
                startBookmark.getFileIndex(), endBookmark.getFileIndex());
    }

    /**
     * 获取屏幕上最后一段文字书签
     * @param screenIndex 页码
     * @param fromCatalog 目录跳转的计算偏移量不同
     */
    public WKBookmark getScreenEnd(int screenIndex, boolean fromCatalog) {
        // The listener must be a BDReaderActivity or the casts throw. The activity is handed the
        // layout manager before converting.
        LogUtil.i(TAG, "getScreenEnd screenIndex = " + screenIndex + " catalogJump = " + fromCatalog + LogUtil.getStackTrace("getScreenEnd"));
        if (mLayoutManager != null) {
            WKBookmark convBookmark = null;
            WKBookmark bookmark = mLayoutManager.endBookmarkFrom(screenIndex);
            if (bookmark != null) {
                if (mIChargeListener.get() != null) {
                    ((BDReaderActivity) mIChargeListener.get()).setLayoutManager(mLayoutManager);
                    convBookmark = ((BDReaderActivity) mIChargeListener.get()).convertDictBK2RealBK(bookmark, fromCatalog);
                }

                // The converted coordinates are copied into the layout manager's own bookmark
                // object, so callers get that object rewritten. If the listener is gone, the
                // bookmark comes back unconverted with its hasConvert2Dict flag unchanged.
                if (convBookmark != null) {
                    bookmark.mFileIndex = convBookmark.mFileIndex;
                    bookmark.mParagraphIndex = convBookmark.mParagraphIndex;
                    bookmark.mWordIndex = convBookmark.mWordIndex;
                    bookmark.hasConvert2Dict = convBookmark.hasConvert2Dict;
                }
            }
            return bookmark;
        }
        return null;
    }

    /**
     * 获取屏幕上第一段文字书签
     * @param screenIndex 页码
     * @param fromCatalog 是否是目录页跳转，因为目录页跳转和阅读器排版存在计算偏差
     * @return
     */
    public WKBookmark getScreenStart(int screenIndex, boolean fromCatalog) {
        // Same conversion as getScreenEnd, applied to the first bookmark on the screen.
        if (mLayoutManager != null) {
            WKBookmark convBookmark = null;
            WKBookmark bookmark = mLayoutManager
                    .startBookmarkFrom(screenIndex);
            if (bookmark != null) {
                if (mIChargeListener.get() != null) {
                    ((BDReaderActivity) mIChargeListener.get()).setLayoutManager(mLayoutManager);
                    convBookmark = ((BDReaderActivity) mIChargeListener.get())
                            .convertDictBK2RealBK(bookmark, fromCatalog);
                }

                if (convBookmark != null) {
                    bookmark.mFileIndex = convBookmark.mFileIndex;
                    bookmark.mParagraphIndex = convBookmark.mParagraphIndex;
                    bookmark.mWordIndex = convBookmark.mWordIndex;
                    bookmark.hasConvert2Dict = convBookmark.hasConvert2Dict;
                }
            }
            return bookmark;
        }
        return null;
    }

    /**
     * 获取书签校验，得到有效缓存的书签
     * @param screenIndex 分页号
     * @param fromCatalog 是否是从目录跳转的
     * @return 忽略一个index获取书签
     */
    private WKBookmark getValidateScreenStart(int screenIndex, boolean fromCatalog) {
        if (mLayoutManager != null) {
            WKBookmark convBookmark = null;
            int i = screenIndex;
            // When recommandPageScreen is true for this screen, the previous screen, clamped at 0,
            // supplies the bookmark instead.
            if (mLayoutManager.recommandPageScreen(screenIndex)) {
                i--;
                if (i < 0) {
                    i = 0;
                }
            }
            WKBookmark bookmark = mLayoutManager.startBookmarkFrom(i);
            if (bookmark != null) {
                if (mIChargeListener.get() != null) {
                    ((BDReaderActivity) mIChargeListener.get()).setLayoutManager(mLayoutManager);
                    convBookmark = ((BDReaderActivity) mIChargeListener.get())
                            .convertDictBK2RealBK(bookmark, fromCatalog);
                }

                if (convBookmark != null) {
                    bookmark.mFileIndex = convBookmark.mFileIndex;
                    bookmark.mParagraphIndex = convBookmark.mParagraphIndex;
                    bookmark.mWordIndex = convBookmark.mWordIndex;
                    bookmark.hasConvert2Dict = convBookmark.hasConvert2Dict;
                }
            }
            return bookmark;
        }
        return null;
    }

    private boolean getChapterIsReaded(int startIndex, int endIndex) {
        // Uses mPercent as the threshold for counting the range as read.
        return mChargeLogModel.getChapterIsReaded(startIndex, endIndex,
                mChapterHelper.getParaOfPageList(), mPercent);
    }

    /**
     * 书签是否位于首章的开头
     * @param startBookmark
     * @return
     */
    private boolean isStartOfBook(WKBookmark startBookmark) {
        ChapterInfoModel firstChapterLv1InfoModel = mChapterHelper.getFirstChapterLv1InfoModel();
        if (firstChapterLv1InfoModel == null) {
            return false;
        }

        // Both comparisons must hold. If the first chapter starts at JSON file 1, paragraph 3,
        // then a bookmark at file 1, 0-based paragraph 1 gives 2 <= 3, which counts as the start
        // of the book.
        return startBookmark.getFileIndex() <= firstChapterLv1InfoModel.startJsonId
                && startBookmark.getParagraphIndex() + 1 <= firstChapterLv1InfoModel.startParaId;
    }

    /**
     * 末章的末尾书签，要考虑计费需要
     * @param endBookMark
     * @return
     */
    private boolean isEndOfBook(WKBookmark endBookMark) {
        ChapterInfoModel lastChapterLv1InfoModel = mChapterHelper.getLastChapterLv1InfoModel();
        if (lastChapterLv1InfoModel == null) {
            return false;
        }
        // Mirror of isStartOfBook: the end bookmark must be at or past both the last level-1
        // chapter's end file and its end paragraph.
        return endBookMark.getFileIndex() >= lastChapterLv1InfoModel.endJsonId
                && endBookMark.getParagraphIndex() + 1 >= lastChapterLv1InfoModel.endParaId;
    }

    /**
     * 显示卡片需要手动调用
     *
     * @param info 当前的章节信息
     */
    public void onShowChargeAlert(ChapterInfoModel info) {
        if (info == null) {
            return;
        }
        // Records the chapter id under the book and user key so onCheckShowChargeAlert reports it
        // afterwards.
        String key = getKey(mBookUri, mUid);
        Set<Integer> set = HAS_TOAST_MAP.get(key);
        if (set == null) {
            set = new HashSet<Integer>();
            HAS_TOAST_MAP.put(key, set);
        }
        set.add(info.id);
    }

    /**
     * 检测章节信息是否需要进行扣费提醒
     * @param info
     * @return true: 已经不用重复提示，||info为null无法检测
     */
    public boolean onCheckShowChargeAlert(ChapterInfoModel info) {
        // Returns false both for null info and when nothing has been recorded for this book and
        // user.
        if (info == null) {
            return false;
        }
        String key = getKey(mBookUri, mUid);
        Set<Integer> set = HAS_TOAST_MAP.get(key);
        if (set == null) {
            return false;
        }
        return set.contains(info.id);
    }

    /**
     * 根据书籍唯一标识与用户id生成唯一key
     * @return
     */
    private String getKey(String bkUri, String uid) {
        // An empty uid becomes "0", so the key is md5 of, for example, bookUri + "@0".
        return StringUtils.md5(bkUri + "@" + (TextUtils.isEmpty(uid) ? "0" : uid));
    }

    /**
     * 获取当前目录dic的最大id值
     */
    public int getChapterMaxFileID() {
        // Returns the id of the last level-1 chapter, or 0 when there is no helper or no chapter.
        int max = 0;
        if (mChapterHelper != null) {
            ChapterInfoModel lastFileNo = mChapterHelper.getLastChapterLv1InfoModel();
            if (lastFileNo != null) {
                max = lastFileNo.id;
            }
        }
        return max;
    }

    /**
     * 获取当前lv1目录的id排序
     * @param chapterId
     * @return
     */
    public int getChapterIndex(int chapterId) {
        // Returns 0 when no book is open or the helper reported an error.
        if (mChapterHelper == null || mChapterHelper.hasError()) {
            return 0;
        }
        return mChapterHelper.getChapterIndex(chapterId);
    }

    public ChapterInfoModel getChapterModel(int chapterId) {
        // Returns null when no book is open or the helper reported an error.
        if (mChapterHelper == null || mChapterHelper.hasError()) {
            return null;
        }
        return mChapterHelper.getChapterInfoModel(chapterId);
    }

    /**
     * 用于控制目录分页数据是否续加载
     * @param chapterIndex 目录的全局id
     */
    public boolean[] getChapterLevel1Info(final int chapterIndex, boolean isFirstLength) {
        // Requires open() to have run, since the helper is used without a null check.
        return mChapterHelper.getChapterLevel1Info(chapterIndex, isFirstLength);
    }
}
