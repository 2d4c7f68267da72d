/*
 * Searches a book's files for a text query by passing each file's original content to a layout
 * engine on a background HandlerThread. start posts a runnable that creates the engine if needed.
 * The runnable walks file indices up to mBookFilesCount inclusive and calls startRetrieval for
 * each non-empty file. Engine events 10200, 10201 and 10202 are forwarded unchanged. Event 10204
 * is dispatched when the walk completes, while cancel and stopRetrieval end it early through the
 * shared volatile flags.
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
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.VersionUtils;

/**
 * Retrieval in a thread.
 */
public class RetrievalThread extends EventBaseObject {

    /* Private variables */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private String mBookUri = null;
    /**
     * The highest file index searched, inclusive; for file types 1 to 3 it is one less than the
     * count passed in, and for other types it stays 0.
     */
    private int mBookFilesCount = 0;
    private boolean mActive = false;
    private LayoutEngineInterface mLayoutEngineInterface = null;

    private boolean mIsInit = false;
    private int mFileType = 0;

    private  int mFileIndex = 0;

    /**
     * 是否需要取消排版过程
     */
    public volatile boolean mCancelTag = false;
    /**
     * Set by stopRetrieval; the loop then returns without freeing the engine or dispatching the
     * finish event.
     */
    public volatile boolean mStopTag = false;

    private String mRetrievalContent;
    private BDReaderActivity.OnReadContentListener mReadContentListener;

    private Runnable mRunnable = new Runnable() {
        public void run() {
            /* Init the layout engine */
            init();

            /* Search the book files */
            for (int i = mFileIndex; i <= mBookFilesCount; i++) {
                if (mLayoutEngineInterface == null) {
                    return;
                }

                // A cancel frees the engine on the handler thread and resets mIsInit, so the next
                // start creates a new one.
                if (mCancelTag) {
                    mLayoutEngineInterface.cancel();
                    mLayoutEngineInterface.free();
                    mLayoutEngineInterface = null;
                    mIsInit = false;
                    return;
                }

                if (mStopTag) {
                    return;
                }

                String tmpStr = textFromFileIndex(i);
                // Files whose text is null or empty are skipped, but the loop goes on to the next
                // index.
                if (!TextUtils.isEmpty(tmpStr)) {
                    mLayoutEngineInterface.startRetrieval(i, tmpStr, mRetrievalContent);
                }
            }
            // Reached only when the loop runs to its end, so a cancelled or stopped search never
            // dispatches event 10204 or clears mActive here.
            mActive = false;
            dispatchEvent(10204,
                    WKEvents.paramBuilder().add(10010, mBookUri).build());
        }
    };

    public RetrievalThread(Context context, String bookUri, int bookFilesCount,
            BDReaderActivity.OnReadContentListener listener, int fileType) {
        mBookUri = bookUri;
        mReadContentListener = listener;
        mFileType = fileType;

        // With 10 files, type 0 keeps 10 and types 1 to 3 give 9; any other type leaves 0, so only
        // index 0 can be searched.
        if (fileType == 0) {
            mBookFilesCount = bookFilesCount;
        } else if (fileType == 1
                    || fileType == 2
                    || fileType == 3) {
            mBookFilesCount = bookFilesCount - 1;
        }

        mCancelTag = false;
        mStopTag = false;
        mFileIndex = 0;
        mRetrievalContent = "";
        mActive = false;
    }

    /**
     * Init
     */
    public void init() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        // Each of the three registered event types is re-dispatched unchanged to this object's own
        // listeners.
        EventHandler handler = new EventHandler() {
            @Override
            public void onEvent(int eventType, Object target) {
                if (10202 == eventType) {
                    dispatchEvent(eventType, target);
                } else if (10200 == eventType
                                || 10201 == eventType) {
                    dispatchEvent(eventType, target);
                }
            }
        };

        /* Create the layout engine instance */
        mLayoutEngineInterface = LayoutEngineInterface.create(null,
                null, null, null, false,
                0, 0, mFileType, mBookFilesCount, false,
                4, 0, "", BDReaderActivity.mWkBook);

        mLayoutEngineInterface.addEventHandler(10202, handler);
        mLayoutEngineInterface.addEventHandler(10200, handler);
        mLayoutEngineInterface.addEventHandler(10201, handler);
    }

    private void initHandler() {
        // Recreates the thread when none exists or when a previous cancel has quit its looper.
        if (null == mHandler || !mHandler.getLooper().getThread().isAlive()) {
            mHandlerThread = new HandlerThread("RetrievalThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /* Start retrieval in the handler thread */
    /** start */
    public void start(int fileOffset, String retrievalContent) {
        // For types 1 to 3 the offset is shifted down by one, so offset 5 starts at index 4; for
        // other types mFileIndex keeps its previous value.
        if (mFileType == 0) {
            mFileIndex = fileOffset;
        } else if (mFileType == 1
                    || mFileType == 2
                    || mFileType == 3) {
            mFileIndex = fileOffset - 1;
        }
        mCancelTag = false;
        mStopTag = false;
        mRetrievalContent = retrievalContent;
        mActive = true;
        initHandler();
        mHandler.post(mRunnable);
    }

    /**
     * Handlers are removed and the looper quit only once an engine exists; the runnable frees the
     * engine itself when it sees mCancelTag. mActive is not cleared here.
     */
    public void cancel() {
        try {
            mCancelTag = true;
            if (null != mLayoutEngineInterface) {
                removeEventHandler();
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
        } catch (Exception e) {
        } catch (Error e) {
            Looper looper = mHandlerThread.getLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    /**
     * Get text from bookFile's index
     * @param index
     * @return
     */
    private String textFromFileIndex(int index) {
        String text = null;
        // Uses the same inclusive bound as the loop, so index mBookFilesCount is still read.
        if (index < 0 || index > mBookFilesCount) {
            return "";
        }

        if (null != mReadContentListener) {
            try {
                text = mReadContentListener.onReadOriginFileContent(index, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * Re-init retrieval
     */
    public void reInitRetrieval() {
        // Requires an engine, which exists only after a run has called init and before a cancel
        // frees it.
        mActive = false;
        mLayoutEngineInterface.reInitRetrieval();
    }

    /**
     * Also requires an engine. It makes the loop exit at its next check and asks the engine to
     * stop the current search.
     */
    public void stopRetrieval() {
        mActive = false;
        mStopTag = true;
        mLayoutEngineInterface.cancelRetrieval();
    }

    /**
     * 判断检索线程是否空闲，mActive为false
     *
     * @return true：空闲，false：检索中
     */
    public boolean getRunning() {
        // True when no search is running, meaning a started search has completed or been stopped.
        return !mActive;
    }
}
