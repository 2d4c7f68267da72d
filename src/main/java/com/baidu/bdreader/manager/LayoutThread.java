/*
 * Lays out a book one file per pass on a background HandlerThread: file text comes from a
 * read-content listener, goes into a native layout engine, and the engine's events are passed on
 * to this object's listeners. Callers drive two flags, mActive and mPausing, through start,
 * resume, continueLayout, requestLayoutWithSdfPage, pause, brackOff and cancel, and every pass
 * runs the shared mRunnable. The runnable builds the engine lazily, loads or reuses the current
 * file's text, and lays it out from the paragraph, word and char position of mCurrSdfPage, then
 * clears mActive. Engine event 10050 gets running screen totals added before it is re-dispatched,
 * and 10141 decides whether the next file is announced with event 10143 or output is forced.
 */
package com.baidu.bdreader.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.bdreader.event.EventBaseObject;
import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.jni.LayoutEngineInterface;
import com.baidu.bdreader.model.WKEvents;
import com.baidu.bdreader.model.WKLayoutStyle;
import com.baidu.bdreader.sdf.WKSdfPage;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.VersionUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.util.Hashtable;

public class LayoutThread extends EventBaseObject {

    /**
     * Suffixes that getFileType matches against entries of mBookFiles to pick a per-file type code
     * for the engine.
     */
    private static final String COVER_FILE = "coverpage.json";
    private static final String TITLEPAGE_FILE = "titlepage.json";
    private static final String COPYRIGHT_FILE = "copyright.json";
    private static final String CHAPTER_BUY_FILE = "chapterbuypage.json";
    private static final String RECOMMAND_BUY_FILE = "recommendpage.json";
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private LayoutEngineInterface mLayoutEngineInterface;
    private Context mContext;

    /**
     * Index of the file layout starts from; handleLdfOutput and the read-error event both report
     * it.
     */
    private int mFileOffset = 0;
    private String mBookUri = null;
    private String[] mBookFiles = null;
    private WKLayoutStyle mLayoutStyle = null;
    /**
     * mActive and mPausing together give the state: inactive and not paused is idle, active and
     * paused is started but held, and active and not paused is a pass queued or running.
     */
    private boolean mActive = false;
    public boolean mCancelTag = false;
    private boolean mPausing = true;
    private String mCssFile;
    private String mGeneralStyleFile;
    /**
     * The count passed straight to the engine factory in init.
     */
    private int mCount;

    private static final String LOG_TAG = "LayoutThread";

    private WKSdfPage mCurrSdfPage = null;
    private boolean _probation = false;
    private int _end_file_index = 0;
    private int _end_para_index = 0;

    private boolean mNeedNextFileStatus = false;
    /**
     * Pages per ldf; it is passed to the engine, added to every ldf output event and used in the
     * handler thread's name.
     */
    private int mPageInLdf = 13;
    private boolean mIsInit = false;
    private int mFileType = 0;
    private int mLayoutType = 0;
    private String mDefineStyle = "";
    private int mLayoutProcessType = 0;
    private String mHyphenFilePath = "";

    private int mScreenCount = 0;
    private boolean mIsPartial = false;
    private boolean mPartialPaging = false;
    private BDReaderActivity.OnReadContentListener mReadContentListener;
    private int mFileIndex = 0;
    private int mPreFileIndex = 0;
    /**
     * Text of file mPreFileIndex, kept so a repeated pass on the same file skips the listener
     * read.
     */
    private String mtext = null;
    private boolean mNeedRefresh = false;

    private static final int PAGE_PreLoad_LDF_Single = 5;

    public int getFileOffset() {
        return mFileOffset;
    }

    /**
     * Returns true only when the thread is neither active nor paused, which is the same state
     * continueLayout requires before it will run.
     */
    public boolean getRunning() {
        if (!mActive && !mPausing)
            return true;
        else
            return false;
    }

    public boolean getPausing() {
        return mPausing;
    }

    public LayoutThread(Context context, final String uri, final WKLayoutStyle style,
                        final String cssFile, final String generalStyleFile,
                        final String[] files, final int start_file_index,
                        int jniLayoutPaging, final int pageOfLDF, final boolean partial,
                        final BDReaderActivity.OnReadContentListener readContentListener, int type,
                        int count, boolean partialPaging, int layoutType,
                        String defineStyle, int layoutProcessType, String hyphenFilePath) {
        mContext = context;
        mBookUri = uri;
        mLayoutStyle = style;
        mBookFiles = files;
        mFileOffset = start_file_index;
        mCssFile = cssFile;
        mGeneralStyleFile = generalStyleFile;
        mPageInLdf = pageOfLDF;
        mIsPartial = partial;
        mReadContentListener = readContentListener;
        mFileType = type;
        mCount = count;
        mPartialPaging = partialPaging;
        mCancelTag = false;
        mNeedNextFileStatus = false;
        mLayoutType = layoutType;
        mDefineStyle = defineStyle;
        mLayoutProcessType = layoutProcessType;
        mHyphenFilePath = hyphenFilePath;
    }

    public void init() {
        // Skips only when an engine already exists, so after cancel, brackOff or the runnable set
        // the engine to null, the next pass builds a new one.
        if (mIsInit && mLayoutEngineInterface != null) {
            return;
        }

        mIsInit = true;

        EventHandler ldfEventHandler = new EventHandler() {
            @Override
            public void onEvent(int i, Object o) {
                Hashtable<Object, Object> params = (Hashtable<Object, Object>) o;
                // 10050: ldf输出, 10141: 请求下一文件状态
                if (10050 == i) {
                    handleLdfOutput(i, params);
                } else if (10141 == i) {

                    // Only a file that is not the last, with mLayoutType other than 1, sets the
                    // flag; the runnable clears the flag before requestLayoutWithBookmark and
                    // reads it afterwards, so this event only leads to the next-file dispatch if
                    // it is handled during that call.
                    if (mFileIndex >= 0 &&
                            mFileIndex < (mBookFiles.length - 1) &&
                            mLayoutType != 1) {
                        // 非最后一个文件, 发送mNeedNextFileStatus
                        mNeedNextFileStatus = true;
                    } else {
                        // 最后一个文件, 直接输出ldf
                        mNeedNextFileStatus = false;
                        if (mLayoutEngineInterface != null) {
                            mLayoutEngineInterface.forceLdfOutput();
                        }
                    }
                }
            }
        };

        // The CSS text is passed through the layout style's correction before it reaches the
        // engine, while the general style sheet is passed as read.
        final String cssStr = LayoutManager.textFromFile(mContext, mCssFile);

        final String styleSheet = this.mLayoutStyle.correctCommonStyle(cssStr);

        final String generalStyleSheet = LayoutManager.textFromFile(mContext, mGeneralStyleFile);
        mLayoutEngineInterface = LayoutEngineInterface.create(this.mLayoutStyle, styleSheet,
                generalStyleSheet, mDefineStyle, mIsPartial, mPageInLdf,
                PAGE_PreLoad_LDF_Single, mFileType, mCount, mPartialPaging, 2,
                mLayoutProcessType, mHyphenFilePath, BDReaderActivity.mWkBook);

        // The same handler is registered for both event ids, and its if/else on the id separates
        // the two cases.
        mLayoutEngineInterface.addEventHandler(10050, ldfEventHandler);
        mLayoutEngineInterface.addEventHandler(10141, ldfEventHandler);
    }

    protected void handleLdfOutput(int eventId, Hashtable<Object, Object> params) {
        // mScreenCount is a running total across ldf outputs until resetScreenCount, start or
        // reInitLayout clears it; for example, a total of 20 and an ldf reporting 5 give 25, so
        // key 10070 gets 20 (the ldf's first screen) and key 10060 gets 25.
        int ldfScreenCount = (Integer) params.get(10210);

        // 增加mScreenCount的值
        mScreenCount += ldfScreenCount;

        params.put(10070, mScreenCount - ldfScreenCount);
        params.put(10060, mScreenCount);
        params.put(10040, mFileOffset);
        params.put(10080, mPageInLdf);
        params.put(10440, mNeedRefresh);

        dispatchEvent(eventId, params);
    }

    private void initHandler() {
        // Reuses the looper while its thread is alive; once cancel has quit it, the next call
        // starts a fresh HandlerThread named after the current file index and pages per ldf.
        if (mHandler != null && mHandler.getLooper().getThread().isAlive()) {
            return;
        }

        mHandlerThread = new HandlerThread(String.format("LayoutThread$%s$%s", mFileIndex, mPageInLdf));
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void resetScreenCount() {
        mScreenCount = 0;
    }

    // 从某个章节的某一页开始分页
    public void requestLayoutWithSdfPage(WKSdfPage sdfPage, boolean timeConsuming, boolean probation, int end_file_index, int end_para_index) {
        // Unlike start and continueLayout, this runs whatever the current flags are and leaves
        // mScreenCount as it is, so totals keep growing from the earlier output.
        mCurrSdfPage = sdfPage;
        mFileIndex = mCurrSdfPage.startFileIndex;
        mFileOffset = mCurrSdfPage.startFileIndex;
        mNeedRefresh = timeConsuming;
        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;

        mActive = true;
        mCancelTag = false;
        mPausing = false;
        initHandler();
        mHandler.post(mRunnable);
    }

    // 从起始文件开始分页
    public void start(boolean timeConsuming) {
        if (mActive)
            return;

        mActive = true;
        // mPausing is set to true on purpose so that resume's guard passes; resume then clears it
        // and posts the runnable.
        mPausing = true;
        mFileIndex = mFileOffset;
        mScreenCount = 0;
        mCancelTag = false;
        mNeedNextFileStatus = false;
        resume(timeConsuming);
    }

    public void setCurrentSdfPage(WKSdfPage sdfPage, boolean probation, int end_file_index, int end_para_index) {
        // Only records the bookmark; nothing is posted, so it takes effect on the next pass.
        if (sdfPage == null)
            return;

        mCurrSdfPage = sdfPage;
        mFileIndex = mCurrSdfPage.startFileIndex;
        mFileOffset = mCurrSdfPage.startFileIndex;

        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;
    }

    public void cancel() {
        try {
            mCancelTag = true;
            mNeedRefresh = false;
            if (mLayoutEngineInterface != null) {
                removeEventHandler();
                // With no pass in flight the engine is freed here on the caller's thread;
                // otherwise mActive is cleared so the runnable frees it, and a paused thread gets
                // a post because no pass is queued that would do it.
                if (!mActive) {
                    // 再次释放
                    mLayoutEngineInterface.flush();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                } else {
                    mActive = false;
                    if (mPausing == true) {
                        mHandler.post(mRunnable);
                    }
                }
            }

            //quit HandlerThread
            if (mHandlerThread != null) {
                //对于jb mr2版本以上调用quitSafely方法,以下调用quit
                if (VersionUtils.hasJellyBeanMR2()) {
                    // quitSafely still runs messages already due, such as the runnable posted
                    // above, so the engine is still freed on the handler thread.
                    mHandlerThread.quitSafely();
                } else {
                    Looper looper = mHandlerThread.getLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                }
            }
        } catch (Exception e) {
        } catch (Error error) {
            Looper looper = mHandlerThread.getLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    public void pause() {
        if (!mActive) return;
        // Only sets the flag; the runnable checks it at its start, so a pass already inside
        // requestLayoutWithBookmark is not interrupted.
        if (mPausing) return;
        mPausing = true;
    }

    public void resume(boolean timeConsuming) {
        if (!mActive) return;
        if (!mPausing) return;
        mPausing = false;
        mCancelTag = false;
        mNeedRefresh = timeConsuming;

        initHandler();
        mHandler.post(mRunnable);
    }

    // 使用off_set作为断点继续排版

    public void continueLayout(int off_set, boolean timeConsuming, boolean probation, int end_file_index, int end_para_index) {
        // Runs only from the idle state; since each pass clears mActive when it ends, this is how
        // the caller asks for the next file after event 10143.
        if (mActive || mPausing) {
            return;
        }

        mActive = true;
        mCancelTag = false;
        mPausing = false;
        mFileOffset = off_set;
        mFileIndex = off_set;
        mNeedRefresh = timeConsuming;
        // A fresh bookmark is built because the runnable reads its start paragraph, word and char
        // indexes.
        mCurrSdfPage = new WKSdfPage(0, off_set, 0, 0, 0, off_set, 0, 0, 0);

        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;

        initHandler();
        mHandler.post(mRunnable);
    }

    /**
     * Only a thread that is active and paused is stopped, and its engine is freed on the handler
     * thread rather than the calling thread.
     */
    public void brackOff() {
        if (!mActive) return;
        if (!mPausing) return;

        if (mLayoutEngineInterface != null) {
            final LayoutEngineInterface engine = mLayoutEngineInterface;
            mLayoutEngineInterface = null;
            mHandler.post(new Runnable() {
                public void run() {
                    engine.flush();
                    engine.free();
                }
            });
        }

        mPausing = false;
        mActive = false;
    }

    private String textFromFileIndex(int fileIndex) {
        // An out-of-range index returns an empty string, while a missing listener or one that
        // throws gives null; the runnable treats both as empty text.
        if ((0 <= fileIndex) && (fileIndex < mBookFiles.length)) {
            String text = null;

            if (mReadContentListener != null) {
                try {
                    text = mReadContentListener.onReadContent(fileIndex, mBookFiles, mIsPartial);
                    LogUtil.i("BDReaderTest", " fileIndex = " + fileIndex + "content = >>>>>>>>>>> " + text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return text;
        }

        return "";
    }

    public void reInitLayout(int off_set) {
        // Resets position and flags and reinitializes the engine in place without posting a pass,
        // so layout only restarts after a later call such as continueLayout.
        mActive = false;
        mPausing = false;
        mScreenCount = 0;
        mFileIndex = off_set;
        mFileOffset = off_set;
        mCancelTag = false;
        mNeedNextFileStatus = false;

        if (mLayoutEngineInterface != null) {
            mLayoutEngineInterface.reInit();
        }
    }

    private Runnable mRunnable = new Runnable() {
        public void run() {
            // 首次运行时初始化排版引擎
            init();

            final int len = mBookFiles.length;

            boolean loadText = false;

            // Checked in this order: an inactive state (set by cancel) frees the engine, a paused
            // state returns and keeps everything, and a cancel tag frees the engine.
            if (!mActive) {
                if (mLayoutEngineInterface != null) {
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                }

                return;
            }

            if (mPausing)
                return;

            if (mCancelTag) { // cancel layout
                if (mLayoutEngineInterface != null) {
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                }

                return;
            }

            // An index past either end means nothing is left to read, so the engine is told to
            // output what it holds; mActive stays set.
            if (mFileIndex < 0 || mFileIndex >= len) {
                mNeedNextFileStatus = false;

                if (mLayoutEngineInterface != null) {
                    mLayoutEngineInterface.forceLdfOutput();
                }

                return;
            }

            // 当text为null或者为空时，都要做一次Load操作
            if ((mtext == null) || (mtext.length() == 0)) {
                loadText = true;
                mtext = textFromFileIndex(mFileIndex);
            } else {
                // 已经在缓存中的，跳过
                if (mPreFileIndex == mFileIndex) {
                    loadText = false;
                } else {
                    loadText = true;
                    mtext = textFromFileIndex(mFileIndex);
                }
            }

            // 如果新加载出来的text为空时
            if (loadText && TextUtils.isEmpty(mtext)) {
                // For file types other than 0 and 3 an empty file is skipped: the thread goes idle
                // and either asks for file index + 1 through event 10143 or, on the last file,
                // forces output. Types 0 and 3 instead pause and report a read error.
                if (mFileType != 0 && mFileType != 3) {

                    mPreFileIndex = mFileIndex;

                    mActive = false;

                    int file_index = mFileIndex + 1;

                    if (file_index < mBookFiles.length) {
                        dispatchEvent(10143, WKEvents.paramBuilder()
                                .add(10040, file_index)
                                .build());
                    } else {
                        // 最后一个文件, 那么直接出本文件的ldf
                        if (mLayoutEngineInterface != null) {
                            mLayoutEngineInterface.forceLdfOutput();
                        }
                    }
                } else {
                    pause();

                    // 发送读取文件错误的事件
                    dispatchEvent(10130, WKEvents.paramBuilder()
                            .add(10010, mBookUri)
                            .add(10160, mFileIndex)
                            .add(10040, mFileOffset)
                            .add(10080, mPageInLdf).build());
                }

                return;
            }

            // Recorded only after text loads successfully, so a failed file is read again on the
            // next pass.
            mPreFileIndex = mFileIndex;

            int fileIndex = mFileIndex;
            int paraIndex = mCurrSdfPage.startParagraphIndex;
            int wordIndex = mCurrSdfPage.startWordIndex;
            int charIndex = mCurrSdfPage.startCharIndex;
            int fileType = getFileType(fileIndex);
            mNeedNextFileStatus = false;

            if (mLayoutEngineInterface == null)
                return;

            mLayoutEngineInterface.requestLayoutWithBookmark(fileIndex, mtext,
                    paraIndex, wordIndex, charIndex,
                    fileType,
                    _probation, _end_file_index, _end_para_index);

            // One file per pass: clearing mActive here means further files need a new call rather
            // than a loop.
            mActive = false;

            //如果此时已经取消分页，不派发NextFile分页事件
            if (mCancelTag) {
                if (mLayoutEngineInterface != null) {
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                }
                return;
            }

            if (mNeedNextFileStatus) {
                dispatchEvent(10143, WKEvents.paramBuilder()
                        .add(10040, mFileIndex + 1)
                        .build());
            }
        }
    };

    private int getFileType(int fileIndex) {
        // The suffixes are tested in order and the first match wins: a name ending in
        // recommendpage.json gives 5 and chapterbuypage.json gives 6, and any name matching none
        // of them gives 0.
        return mBookFiles[fileIndex].endsWith(COVER_FILE) ? 1 :
                mBookFiles[fileIndex].endsWith(TITLEPAGE_FILE) ? 2 :
                        mBookFiles[fileIndex].endsWith(COPYRIGHT_FILE) ? 3 :
                                mBookFiles[fileIndex].endsWith(CHAPTER_BUY_FILE) ? 6 :
                                        mBookFiles[fileIndex].endsWith(RECOMMAND_BUY_FILE) ? 5 :
                                                0;
    }
}
