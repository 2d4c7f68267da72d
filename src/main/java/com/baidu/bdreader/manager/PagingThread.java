/*
 * Lays out a book's files into pages on a background HandlerThread. start, continuePaging and
 * resume post one runnable, which creates the layout engine if needed, reads each file's text
 * through the read-content listener and writes it to the engine. In a partial run, event 10142
 * from the engine can end the run early and report the next file index; otherwise the run flushes
 * the engine and dispatches event 10010. Engine event 10140 is enriched with running screen totals
 * and a per-run sdf counter before being re-dispatched. The caller thread and the handler thread
 * share the mActive, mPausing and mCancelTag flags, which steer each step.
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
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.VersionUtils;

import java.util.Hashtable;

/**
 * Paging in a thread.
 */
public class PagingThread extends EventBaseObject {
    /* Static constant */
    private final static String LOG_TAG = "PagingThread";

    private static final String COVER_FILE = "coverpage.json";
    private static final String TITLEPAGE_FILE = "titlepage.json";
    private static final String COPYRIGHT_FILE = "copyright.json";
    private static final String CHAPTER_BUY_FILE = "chapterbuypage.json";
    private static final String RECOMMAND_BUY_FILE = "recommendpage.json";

    /* Private variables */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Context mContext;
    /**
     * The book file index a run starts from; set by the constructor, continuePaging and
     * reInitPaging, and reported in dispatched events.
     */
    private int mFileOffset = 0;
    private String mBookUri = null;
    private int mCount;
    /**
     * The exclusive upper bound of the file loop when the run is not partial.
     */
    private int mFragmentFileCount;
    private String[] mBookFiles = null;
    private WKLayoutStyle mLayoutStyle = null;
    private String mCssFile;
    private String mGeneralStyleFile;
    /**
     * True from start or continuePaging until the runnable finishes or cancel clears it; start and
     * continuePaging do nothing while it is set.
     */
    private boolean mActive = false;
    /**
     * Set by pause and checked once per loop step, so a pause takes effect only between two file
     * writes.
     */
    private boolean mPausing = false;
    private LayoutEngineInterface mLayoutEngineInterface = null;

    private BDReaderActivity.OnReadContentListener mReadContentListener;

    /**
     * Pages per sdf; it is passed to the engine and added to events. The constructor always
     * overwrites this default.
     */
    private int mPageInSdf = 13;

    private boolean mIsInit = false;
    private int mFileType = 0;

    /**
     * Running screen total and the next sdf sequence number; start and reInitPaging reset both to
     * 0, but continuePaging keeps them.
     */
    private int mScreenCount = 0;
    private int mSdfIndex = 0;

    /**
     * When true, each run writes only the file at mFileIndex.
     */
    private boolean mIsPartial = false;
    /**
     * The next file index to write; it advances only after a successful write, so a paused run
     * resumes at the first file not yet written.
     */
    private  int mFileIndex = 0;

    /**
     * The preload count passed to the engine on creation.
     */
    private static final int PAGE_PreLoad_LDF_Single = 5;

    /**
     * These three values are forwarded unchanged to every engine write; start, continuePaging and
     * reInitPaging set them.
     */
    private boolean _probation = false;
    private int _end_file_index = 0;
    private int _end_para_index = 0;

    /**
     * 是否需要取消排版过程
     */
    public volatile boolean mCancelTag = false;

    /**
     * 是否需要继续排版下一个文件
     */
    public boolean mNeedNextFileTag = false;

    private String mDefineStyle = "";
    private int mLayoutProcessType = 0;
    private String mHyphenFilePath = "";

    /**
     * The body of every run, executed on the handler thread; each exit path either keeps the
     * engine for reuse or frees it and resets mIsInit so that init builds a new one.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            /* Init the layout engine */
            init();

            /* Write the book files */
            int count = mIsPartial ? mFileIndex + 1 : mFragmentFileCount;
            // A partial run with mFileIndex 4 gives count 5, so only i = 4 is written; a full run
            // goes from mFileIndex up to mFragmentFileCount - 1.
            for (int i = mFileIndex; i < count; i++) {
                // cancel on the caller thread can null the engine; the run then stops without
                // dispatching anything.
                if (mLayoutEngineInterface == null) {
                    return;
                }
                // mActive cleared by cancel means the run was abandoned, so the engine is released
                // here on the handler thread.
                if (!mActive) {
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                    mIsInit = false;
                    return;
                }
                // Returns without freeing the engine or clearing mActive, so resume can repost the
                // runnable and continue from mFileIndex.
                if (mPausing) {
                    return;
                }
                // The volatile cancel flag is checked on every iteration, so a cancel takes effect
                // before the next file is written.
                if (mCancelTag) {
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                    mIsInit = false;
                    return;
                }
                String tmpStr = textFromFileIndex(i);
                // Empty or null text counts as missing content only for file types 0 and 3. The
                // run then pauses and reports its position with event 10130. mFileIndex is left
                // unchanged, so a later resume retries this file. For other file types, the empty
                // text is written anyway.
                if (TextUtils.isEmpty(tmpStr)// 如果tmpStr为空
                        && (mFileType == 0
                            || mFileType == 3)) {
                    PagingThread.this.pause();
                    dispatchEvent(10130,
                            WKEvents.paramBuilder().add(10010, mBookUri)
                            .add(10160, mFileIndex).add(10040, mFileOffset)
                            .add(10430, mPageInSdf).build());

                    return;
                }
                mLayoutEngineInterface.write(i, tmpStr, 0, _probation, _end_file_index, _end_para_index);
                mFileIndex = i + 1;
            }

            // Checked again after the loop because a cancel can arrive during the last write,
            // after the loop's final check.
            if (mCancelTag) {
                mLayoutEngineInterface.cancel();
                mLayoutEngineInterface.free();
                mLayoutEngineInterface = null;
                mIsInit = false;
                return;
            }

            // The engine handler sets this flag in a partial run. The run then ends without a
            // flush and reports the next file index under key 10040. mActive is cleared so that
            // continuePaging is accepted.
            if (mNeedNextFileTag) {
                mNeedNextFileTag = false;
                mActive = false;
                dispatchEvent(10142,
                        WKEvents.paramBuilder().add(10040, mFileIndex).build());
            } else {
                mLayoutEngineInterface.flush();

                // The engine is kept after a partial run so later continuePaging calls reuse it;
                // it is freed once a full run has covered every book file, or on a cancel that
                // came during the flush.
                if (mCancelTag || !mIsPartial && mFileIndex >= mBookFiles.length) {
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                    mIsInit = false;
                }
                // Cleared before dispatching, so that a listener calling start or continuePaging
                // from the event is not rejected by the mActive guard.
                mActive = false;
                dispatchEvent(10010,
                        WKEvents.paramBuilder().add(10010, mBookUri)
                        .add(10040, mFileOffset).add(10060, mScreenCount)
                        .add(10430, mPageInSdf).build());
            }
        }
    };

    /**
     * Only stores the configuration; no thread or engine exists until start, continuePaging or
     * resume posts the runnable.
     */
    public PagingThread(Context context, String bookUri, WKLayoutStyle layoutStyle,
                        String cssFile, String styleFile, String[] bookFiles, int fileOffset,
                        int pageInSdf, boolean isPartial, BDReaderActivity.OnReadContentListener listener, int fileType,
                        int count, int fragmentCount, String defineStyle, int layoutProcessType, String hyphenPath) {
        mContext = context;
        mBookUri = bookUri;
        mLayoutStyle = layoutStyle;
        mBookFiles = bookFiles;
        mFileOffset = fileOffset;
        mCssFile = cssFile;
        mGeneralStyleFile = styleFile;
        mPageInSdf = pageInSdf;
        mIsPartial = isPartial;
        mReadContentListener = listener;
        mFileType = fileType;
        mCount = count;
        mCancelTag = false;
        mNeedNextFileTag = false;
        mFragmentFileCount = fragmentCount;
        mDefineStyle = defineStyle;
        mLayoutProcessType = layoutProcessType;
        mHyphenFilePath = hyphenPath;
    }

    /**
     * 获取目前所排到的书文件位置
     * @return 当前排版的文件的下标
     */
    public int getFileOffset() {
        return mFileOffset;
    }

    /**
     * 判断是否处于暂停状态
     * @return 是否暂停
     */
    public boolean getPausing() {
        return mPausing;
    }

    /**
     * Init
     */
    public void init() {
        // Makes repeated calls do nothing while an engine exists; every path that frees the engine
        // resets mIsInit so that the next run recreates it.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        // Event 10140 is enriched and re-dispatched, and event 10122 is forwarded unchanged. Event
        // 10142 sets mNeedNextFileTag only in partial mode when mFileOffset is not the last file:
        // with 5 book files, offset 3 sets it and offset 4 does not.
        EventHandler handler = new EventHandler() {
            @Override
            public void onEvent(int eventType, Object target) {
                Hashtable<Object, Object> data = (Hashtable<Object, Object>) target;
                if (10140 == eventType) {
                    handleSdfOutputEvent(eventType, data);
                } else if (10142 == eventType) {
                    if (mIsPartial) {
                        if (mFileOffset >= 0 && mFileOffset < mBookFiles.length - 1) {
                            mNeedNextFileTag = true;
                        }
                    }
                } else if (10122 == eventType) {
                    dispatchEvent(eventType, target);
                }
            }
        };

        /* Get the default css file */
        String defaultCssText = LayoutManager.textFromFile(mContext, mCssFile);
        // The default CSS text is passed through the layout style's correction before the engine
        // receives it.
        String cssText = mLayoutStyle.correctCommonStyle(defaultCssText);

        String generalText = LayoutManager.textFromFile(mContext, mGeneralStyleFile);
        /* Create the layout engine instance */
        mLayoutEngineInterface = LayoutEngineInterface.create(mLayoutStyle,
                cssText, generalText, mDefineStyle, false,
                mPageInSdf, PAGE_PreLoad_LDF_Single, mFileType, mCount, mIsPartial,
                1, mLayoutProcessType, mHyphenFilePath, BDReaderActivity.mWkBook);

        mLayoutEngineInterface.addEventHandler(10140, handler);
        mLayoutEngineInterface.addEventHandler(10142, handler);
        mLayoutEngineInterface.addEventHandler(10122, handler);
    }

    /**
     * Handle sdf output event
     * @param eventType
     * @param data
     */
    protected void handleSdfOutputEvent(int eventType, Hashtable<Object, Object> data) {
        // Converts the engine's per-sdf screen count into running totals. With 20 screens already
        // counted and an sdf of 7, key 10070 gets 20 (the start), key 10060 gets 27 (the end), and
        // key 10420 gets the current sdf index.
        int screenCount = (Integer) data.get(10210);
        mScreenCount += screenCount;

        data.put(10070, mScreenCount - screenCount);
        data.put(10060, mScreenCount);
        data.put(10420, mSdfIndex);
        data.put(10040, mFileOffset);
        data.put(10430, mPageInSdf);

        dispatchEvent(eventType, data);
        // Incremented after the dispatch, so the first sdf of a run carries index 0.
        mSdfIndex++;
    }

    private void initHandler() {
        // Builds a new HandlerThread when none exists or the previous looper thread has ended
        // after a quit in cancel or brackOff, so that posts always reach a live looper.
        if (null == mHandler || !mHandler.getLooper().getThread().isAlive()) {
            mHandlerThread = new HandlerThread(String.format("PagingThread$%s$%s",
                    mFileIndex, mPageInSdf));
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /* Start multithread paging */
    /** start */
    public void start(boolean probation, int end_file_index, int end_para_index) {
        // Ignored while a run is active. Otherwise it resets the counters and flags and starts
        // writing from mFileOffset.
        if (mActive) {
            return;
        }
        mFileIndex = mFileOffset;
        mActive = true;
        mPausing = false;
        mScreenCount = 0;
        mSdfIndex = 0;

        mCancelTag = false;
        mNeedNextFileTag = false;
        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;
        initHandler();
        mHandler.post(mRunnable);
    }

    /**
     * Setting mCancelTag makes a running loop free the engine at its next check. If idle, the
     * thread is quit. A partial idle run has its engine freed here on the caller thread. An active
     * run loses its handlers and mActive, is reposted if paused so the runnable passes the
     * !mActive branch and frees the engine, then its looper quits, safely on API 18 and later.
     */
    public void cancel() {
        try {
            mCancelTag = true;
            if (!mActive && null != mHandlerThread) {
                mHandlerThread.quit();
            }
            if (null != mLayoutEngineInterface) {
                if (mIsPartial && !mActive) {
                    removeEventHandler();
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                    mActive = false;
                    mIsInit = false;
                } else if (mActive) {
                    removeEventHandler();
                    mActive = false;
                    if (mPausing) {
                        mHandler.post(mRunnable);
                    }
                    if (null != mHandlerThread) {
                        if (VersionUtils.hasJellyBeanMR2()) {
                            mHandlerThread.quitSafely();
                        } else {
                            Looper looper = mHandlerThread.getLooper();
                            if (looper != null) {
                                looper.quit();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        } catch (Error e) {
            Looper looper = mHandlerThread.getLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    /**
     * 判断是否排版线程没有开始排版，action为false，并且排版线程没有暂停，pause为false
     *
     * @return true：可以排版，false处于排版线程中
     */
    public boolean getRunning() {
        // True only when no run is active and none is paused, which is the state continuePaging
        // requires.
        return !mActive && !mPausing;
    }

    /* Pause multithread paging */
    /** pause */
    public void pause() {
        // Only sets a flag; the file currently being written completes before the runnable notices
        // it.
        if (mActive && !mPausing) {
            mPausing = true;
        }
    }

    /* Resume multithread paging */
    /** resume */
    public void resume() {
        // Applies only to a paused active run; the reposted runnable skips init because the paused
        // run kept its engine.
        if (mActive && mPausing) {
            mPausing = false;
            mCancelTag = false;
            mNeedNextFileTag = false;
            initHandler();
            mHandler.post(mRunnable);
        }
    }

    /**
     * 继续排版
     * @param fileIndex 从第几个文件开始
     */
    public void continuePaging(int fileIndex, boolean probation, int end_file_index, int end_para_index) {
        // Rejected while active or paused. Unlike start, it keeps mScreenCount and mSdfIndex, so
        // screen totals keep accumulating across continued partial runs.
        if (mActive || mPausing) {
            return;
        }
        mActive = true;
        mCancelTag = false;
        mNeedNextFileTag = false;
        mFileOffset = fileIndex;
        mFileIndex = fileIndex;

        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;
        initHandler();
        mHandler.post(mRunnable);
    }

    /**
     * 释放引擎
     */
    public void brackOff() {
        // Applies only to a paused active run. It flushes what has been written, frees the engine,
        // returns to idle and quits the thread.
        if (mActive && mPausing) {
            mLayoutEngineInterface.flush();
            mLayoutEngineInterface.free();
            mLayoutEngineInterface = null;
            mPausing = false;
            mActive = false;
            mIsInit = false;
            if (null != mHandlerThread) {
                mHandlerThread.quit();
            }
        }
    }

    /**
     * Get text from bookFile's index
     * @param index
     * @return
     */
    private String textFromFileIndex(int index) {
        // Returns "" for an index out of range and null when there is no listener or the listener
        // throws; the runnable treats both as empty text.
        String text = null;
        if (index < 0 || index >= mBookFiles.length) {
            return "";
        }
        if (null != mReadContentListener) {
            try {
                getFileType(index);
                text = mReadContentListener.onReadContent(index, mBookFiles, mIsPartial);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * Re-init paging
     * @param fileOffset
     */
    public void reInitPaging(int fileOffset, boolean probation, int end_file_index, int end_para_index) {
        // Resets positions and counters to fileOffset and re-initialises an existing engine
        // without posting anything; clearing mActive and mPausing lets a later start or
        // continuePaging run.
        mActive = false;
        mPausing = false;
        mScreenCount = 0;
        mSdfIndex = 0;
        mFileIndex = fileOffset;
        mFileOffset = fileOffset;
        mCancelTag = false;
        mNeedNextFileTag = false;

        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;
        if (null != mLayoutEngineInterface) {
            mLayoutEngineInterface.reInit();
        }
    }

    private int getFileType(int index) {
        int type = 0;
        if (mBookFiles[index].endsWith(COVER_FILE)) {
            type = 1;
        } else if (mBookFiles[index].endsWith(TITLEPAGE_FILE)) {
            type = 2;
        } else if (mBookFiles[index].endsWith(COPYRIGHT_FILE)) {
            type = 3;
        }  else if (mBookFiles[index].endsWith(CHAPTER_BUY_FILE)) {
            type = 6;
        }  else if (mBookFiles[index].endsWith(RECOMMAND_BUY_FILE)) {
            type = 5;
        }
        return type;
    }
}
