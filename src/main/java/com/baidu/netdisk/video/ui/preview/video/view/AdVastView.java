/*
 * Plays an ad in a VastView subclass and drives its own progress timer. initVastView must run
 * first: it takes the callbacks, the stats recorder and a fresh AdProgressPresenter. It also
 * registers player listeners that forward prepare, buffering, completion and error events with
 * this view's id and write stats strings to the recorder. start() sets the presenter's duration
 * and starts a background HandlerThread whose runnable polls every 100 ms, feeds pause or play
 * state into the presenter, and reports ticks, timeout and the final result through
 * IAdProgressCallback. stop() or a restart removes the runnable and quits the thread.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.video.ui.preview.video.presenter.AdProgressPresenter;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

public class AdVastView extends VastView {

    public static final String TAG = "AdVastView";

    private IVastViewCallback mVastViewCallback;
    private VideoStatsRecorder mVideoStatsRecorder;

    private AdProgressPresenter mAdProgressPresenter;
    private IAdProgressCallback mAdProgressCallback;
    private Handler mTimerHandle;
    private HandlerThread mHandlerThread;
    private Runnable mTimerRunable;
    /**
     * Counts plays, starting at 1 and rising by one per next-loop event; e.g. two loop events
     * report 3 at the end.
     */
    private int mLoopTimes = 1;

    /**
     * Volatile because setLoadingVideoStatus writes these on the caller's thread while the timer
     * runnable reads them on its own HandlerThread.
     */
    private volatile boolean isLoadingVideoDone = false;
    private volatile boolean isLoadingVideoSuccess = false;

    private String mAdId;
    /**
     * Passed to the presenter's setDuration on each start; these defaults apply if setAdInfo was
     * never called.
     */
    private int mAdTime = 0;
    private int mAdOverTime = 60;

    public AdVastView(Context context) {
        super(context);
    }

    public AdVastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdVastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must precede start(), since it creates the progress presenter that start() uses; the
     * callback must return a non-null stats recorder, which the stats listeners use without
     * checks.
     */
    public void initVastView(int adViewId, IVastViewCallback vastViewCallback, IAdProgressCallback progressCallback) {
        setId(adViewId);
        mVastViewCallback = vastViewCallback;
        mVideoStatsRecorder = mVastViewCallback.getVideoStatsRecorder();
        mVideoStatsRecorder.putClientTime("ad_vast_view_create", System.currentTimeMillis());

        mAdProgressCallback = progressCallback;
        mAdProgressPresenter = new AdProgressPresenter();
        isLoadingVideoDone = false;
        isLoadingVideoSuccess = false;
        initPlayer();
        // Each listener forwards getId(), the adViewId set above, not mAdId.
        addListener(mPreparedListener);
        addListener(mBufferingStatusListener);
        addListener(mBufferingUpdateListener);
        addListener(mCompletionListener);
        addListener(mErrorListener);
        addListener(mPlayNextLoopListener);
        addListener(mUserNumberStatsListener);
        addListener(mPlayErrorStatsListener);
        addListener(mFrameShowStatsListener);
    }

    // 设置广告初始相关属性
    public void setAdVastViewSetting() {
        setPlayLoop(-1);
        setVideoStutterStatsEnable(false);
        setPlayErrorEnable(true);
        setFrameShowStatsEnable(true);
    }

    private void startTimeHandler() {
        // The previous timer is stopped first, so at most one HandlerThread and runnable live per
        // view.
        if (mHandlerThread != null) {
            stopTimerProgress();
        }
        mHandlerThread = new HandlerThread("AdVastView-handler");
        mHandlerThread.start();
        mTimerHandle = new Handler(mHandlerThread.getLooper());
        // Captured locally so the runnable keeps reposting to its own handler even after a restart
        // replaces mTimerHandle.
        final Handler timerHandle = mTimerHandle;

        mTimerRunable = new Runnable() {

            @Override
            public void run() {
                // A timeout ends the loop: the runnable is not reposted, and only onAdLoadFailed
                // is reported.
                if (mAdProgressPresenter.isProgressTimedOut()) {
                    if (mAdProgressCallback != null) {
                        mAdProgressCallback.onAdLoadFailed();
                    }
                    return;
                }
                // Pausing freezes the presenter's progress; resuming play restarts it on the next
                // tick.
                if (isPaused()) {
                    mAdProgressPresenter.stopProgressAndUpdate();
                } else if (isPlaying()) {
                    mAdProgressPresenter.startProgress();
                }

                int progress = mAdProgressPresenter.computeCurrentProgress();
                if (mAdProgressCallback != null) {
                    mAdProgressCallback.onAdProgressTick(progress);
                }
                // On completion it reports the finish, the loop count, then success or failure
                // taken from isLoadingVideoSuccess, and stops polling. With a null callback this
                // branch is skipped and polling goes on until timeout.
                if (mAdProgressPresenter.isProgressCompleted() && mAdProgressCallback != null) {
                    if (mVideoStatsRecorder != null) {
                        mVideoStatsRecorder.putClientTime("ad_vast_view_progress_end", System.currentTimeMillis());
                    }
                    mAdProgressCallback.onAdPlayFinished();
                    mAdProgressCallback.onAdLoopFinished(mLoopTimes);
                    if (!isLoadingVideoSuccess) {
                        mAdProgressCallback.onAdLoadFailed();
                    } else {
                        mAdProgressCallback.onAdLoadSucceeded();
                    }
                    return;
                }

                // Once setLoadingVideoStatus reports loading done, startLoop is called on every
                // later tick.
                if (isLoadingVideoDone) {
                    mAdProgressPresenter.startLoop();
                }
                // Every callback in this runnable runs on the timer thread, not the main thread.
                timerHandle.postDelayed(this, 100L);
            }
        };
        mTimerHandle.postDelayed(mTimerRunable, 10);
    }

    IPlayer.IPreparedListener mPreparedListener = new IPlayer.IPreparedListener() {

        @Override
        public void onPrepared(IPlayer iPlayer) {
            KernelLog.d(TAG,"adview onPrepared");
            if (mVastViewCallback != null) {
                mVastViewCallback.onAdPrepared(getId());
            }
        }
    };

    IPlayer.IBufferingStatusListener mBufferingStatusListener = new IPlayer.IBufferingStatusListener() {

        @Override
        public void onBufferingStatus(IPlayer iPlayer, int bufferingStart, int status) {
            KernelLog.d(TAG,"adview onBufferingStatus");
            if (mVastViewCallback != null) {
                mVastViewCallback.onAdBufferingStatus(getId(), bufferingStart, status);
            }
        }
    };

    IPlayer.IBufferingUpdateListener mBufferingUpdateListener = new IPlayer.IBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(IPlayer iPlayer, int currentPercent, int totalDuration) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onAdBufferingUpdate(getId(), currentPercent, totalDuration);
            }
        }
    };

    IPlayer.ICompletionListener mCompletionListener = new IPlayer.ICompletionListener() {

        @Override
        public void onCompletion(IPlayer iPlayer) {
            KernelLog.d(TAG,"adview onCompletion");
            if (mVastViewCallback != null) {
                mVastViewCallback.onAdCompletion(getId());
            }
        }
    };

    IPlayer.IErrorListener mErrorListener = new IPlayer.IErrorListener() {

        @Override
        public boolean onError(IPlayer iPlayer, int i, int i1) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onAdError(getId(), i);
            }
            // Only the first error code is forwarded; the second is dropped.
            return false;
        }
    };

    IPlayer.IFrameShowStatsListener mFrameShowStatsListener = new IPlayer.IFrameShowStatsListener() {
        @Override
        public void onFrameShowStats(IPlayer iPlayer, String s) {
            KernelLog.d(TAG, "   frameShow =: " + s);
            mVideoStatsRecorder.putFrameShow("ad_source_frame_show", s);
        }
    };

    IPlayer.IPlayErrorStatsListener mPlayErrorStatsListener = new IPlayer.IPlayErrorStatsListener() {
        @Override
        public void onPlayErrorStats(IPlayer iPlayer, String s) {
            KernelLog.d(TAG, "   playError =: " + s);
            mVideoStatsRecorder.putPlayError("ad_source_play_error", s);
        }
    };

    IPlayer.IUserNumberStatsListener mUserNumberStatsListener = new IPlayer.IUserNumberStatsListener() {
        @Override
        public void onUserNumberStats(IPlayer iPlayer, String s) {
            KernelLog.d(TAG, "   userNumber =: " + s);
            mVideoStatsRecorder.putUserNumber("ad_source_user_number", s);
        }
    };

    IPlayer.IPlayNextLoopListener mPlayNextLoopListener = new IPlayer.IPlayNextLoopListener() {
        @Override
        public void onPlayNextLoop(IPlayer iPlayer, int i) {
            KernelLog.d(TAG, "onPlayNextLoop " + i);
            mLoopTimes ++;
        }
    };

    public void setAdInfo(int adTime, int adOverTime) {
        mAdTime = adTime;
        mAdOverTime = adOverTime;
    }

    @Override
    public int start() {
        super.start();
        // The duration is set after super.start() and before the timer starts, so the first tick
        // already sees it.
        mAdProgressPresenter.setDuration(mAdTime, mAdOverTime);
        startTimeHandler();
        return 0;
    }

    @Override
    public int stop() {
        super.stop();
        stopTimerProgress();
        return 0;
    }

    /**
     * Picked up by the timer thread on its next tick, at most about 100 ms later.
     */
    public void setLoadingVideoStatus(boolean isLoadingVideoDone, boolean isLoadingVideoSuccess) {
        this.isLoadingVideoDone = isLoadingVideoDone;
        this.isLoadingVideoSuccess = isLoadingVideoSuccess;
    }

    /**
     * True once the presenter reports its progress as completed.
     */
    public boolean end() {
        return mAdProgressPresenter.isProgressCompleted();
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public String getAdId() {
        return mAdId;
    }

    /**
     * Expects start() to have run, since it uses the handler and thread created there; quitting
     * drops any ticks still queued.
     */
    public void stopTimerProgress() {
        mTimerHandle.removeCallbacks(mTimerRunable);
        mHandlerThread.quit();
    }
}
