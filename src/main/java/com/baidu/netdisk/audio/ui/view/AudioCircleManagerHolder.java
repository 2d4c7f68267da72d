/*
 * Keeps floating audio views shown on whichever activity is resumed, and times audio playback for
 * statistics. A lifecycle watcher counts started activities to tell when the app goes to the
 * foreground or background. On each resume it moves every listed view from the old activity's
 * content frame into the new one. Views marked auto-clear are dropped when the host activity
 * pauses. Playback states pushed through onStateChanged open and close a timed event flow; a
 * foreground or background switch during playback closes the open flow and starts a new one, so
 * each flow covers one visibility mode.
 */
package com.baidu.netdisk.audio.ui.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.component.ocr.caller.CommonApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext;

/**
 * 纯语音悬浮小树 全局管理类
 */
public class AudioCircleManagerHolder {

    private static final String TAG = "AudioCircleViewHelper";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built holder.
     */
    private static volatile AudioCircleManagerHolder instance;

    /**
     * Held weakly so a finished activity's content frame can be collected; every resume replaces
     * it.
     */
    private WeakReference<FrameLayout> layoutRef;  //Activity ContentView

    /**
     * Every view the caller has added and not removed; a view stays listed while it is moved
     * between activities.
     */
    private List<AudioCircleView> audioCircleViews;

    /**
     * Goes up on each start and down when a stop is reported for a non-agreement page; zero means
     * the app is in the background.
     */
    private int activitiesCount = 0; // 应用程序所有Activity 数量

    private boolean mInit; // 防止二次初始化

    /**
     * Position of the last view detached by removeView. It is applied to views added with caller
     * params when both coordinates are positive, and clearAudioLocation resets it to zero.
     */
    private volatile float savedX, savedY;

    /**
     * Last state given to onStateChanged; foreground and background switches restart the flow only
     * while this is playing.
     */
    private AudioState audioState;

    private long startTime = 0; // 计算app活跃使用时间

    private boolean isBroughtForeground = false; // 程序是否切换到前台

    /**
     * Non-null exactly while a duration flow is open; startUbcDurationFlow refuses to open a
     * second one.
     */
    private Bundle ubcBundle; // 用于监控播放到退出时间



    private AudioCircleManagerHolder() {
        audioCircleViews = new LinkedList<>();
    }

    public static AudioCircleManagerHolder getInstance() {
        if (instance == null) {
            synchronized (AudioCircleManagerHolder.class) {
                if (instance == null) {
                    instance = new AudioCircleManagerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the watcher through the caller helper. This overload and the Application one share
     * mInit, so only the first call of either one registers.
     */
    public void init() {
        // 防止二次初始化
        if (mInit) {
            return;
        }
        mInit = true;
        CommonApiCaller.registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher());
    }

    public void init(Application application) {
        // 防止二次初始化
        if (mInit) {
            return;
        }
        mInit = true;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher());
    }

    private class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

            Logger2.d(TAG, "onStart mActivitiesCount:" + activitiesCount + " activity: " + activity);

            // The first start after the count drops to zero opens a foreground session and records
            // its start time.
            if (activitiesCount == 0) {
                startTime = System.currentTimeMillis();
                onForeground(activity);
            }
            activitiesCount++;

            Logger2.d(TAG, "onActivityStarted mActivitiesCount = " + activitiesCount);

        }

        @Override
        public void onActivityResumed(Activity activity) {

            onActivityResumedInternal(activity);

        }

        @Override
        public void onActivityPaused(Activity activity) {

            onActivityPausedInternal(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {

            Logger2.d(TAG, "onStop mActivitiesCount:" + activitiesCount + "activity: " + activity);

            // The count changes inside the callback, so only once the agreement-page check reports
            // back; a stop on an agreement page leaves the count as it is.
            HomeContext.pageHomeIsAgreementPage(activity, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isAgreement) {

                    if (activitiesCount > 0 && !isAgreement) {
                        activitiesCount--;
                    }

                    if (activitiesCount == 0) {
                        long currentTime = System.currentTimeMillis();
                        if (startTime > 0) {
                            // The cast applies before the division, so elapsed milliseconds become
                            // whole seconds rounded down, e.g. 90500 ms gives 90; sessions under
                            // one second are not counted.
                            int durtion = (int)(currentTime - startTime) / 1000;
                            if (durtion > 0) {
                                NetdiskStatisticsLogForMutilFields.getInstance().addCount("1001010010", durtion);
                            }
                            // Cleared so a later zero count without a new start is not counted
                            // again.
                            startTime = 0;
                        }
                        onBackground(activity);
                    }
                    Logger2.d(TAG, "onActivityStopped mActivitiesCount = " + activitiesCount);
                    return null;
                }
            });

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Attaches each listed view to the current host frame with fresh wrap-content params.
     */
    private void reAddViews() {
        for (AudioCircleView audioCircleView: audioCircleViews) {
            addViewInternal(audioCircleView, null);
        }

    }

    /**
     * Does nothing without a host frame. Null params mean a re-add and get wrap-content. Caller
     * params are swapped for wrap-content plus the saved coordinates when both are positive. A
     * failed attach is only logged, and the manual-close flag is then stored as false either way.
     */
    private void addViewInternal(AudioCircleView audioCircleView, FrameLayout.LayoutParams layoutParams) {

        FrameLayout layout = getLayout();
        if (layout == null || audioCircleView == null) return;
        try {
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                audioCircleView.setLayoutParams(layoutParams);
            } else {
                if (savedX > 0 && savedY > 0) {
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    audioCircleView.setLayoutParams(layoutParams);

                    audioCircleView.setX(savedX);
                    audioCircleView.setY(savedY);
                } else {
                    audioCircleView.setLayoutParams(layoutParams);
                }
            }
            layout.addView(audioCircleView);
        } catch (Exception e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        AppConfig4.getInstance().putBoolean("is_manual_close_audio_circle", false);
        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * Rejects null views, views already listed and views attached to a window. Otherwise the view
     * is listed before it is attached, so a view added while no host frame exists is attached on
     * the next resume.
     */
    public void addView(AudioCircleView audioCircleView, FrameLayout.LayoutParams layoutParams) {

        if (audioCircleView == null) return;
        // 添加已经添加过的view
        if (audioCircleViews.contains(audioCircleView)) {
            Logger2.d(TAG, "Already added this view " + audioCircleView);
            return;
        }

        if (ViewCompat.isAttachedToWindow(audioCircleView)) {
            Logger2.e(TAG, "Can not add a attached view " +audioCircleView);
            return;
        }
        audioCircleViews.add(audioCircleView);

        addViewInternal(audioCircleView, layoutParams);

    }

    /**
     * Detaches every listed view but keeps the list, so reAddViews can attach them to the next
     * activity.
     */
    private void removeAllViews() {
        for (AudioCircleView audioCircleView : audioCircleViews) {
            removeView(audioCircleView);
        }
    }

    /**
     * 清除可以自动清除的view
     */
    private void removeAutoClearViews() {

        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<AudioCircleView> iterator = audioCircleViews.iterator();
        while (iterator.hasNext()) {
            AudioCircleView view = iterator.next();
            if (view.isAutoClear()) {
                iterator.remove();
                removeView(view);
            }
        }

    }

    /**
     * Records the view's position before detaching so a later add can restore it. A view with no
     * parent is skipped and leaves the saved position unchanged.
     */
    private void removeView(View audioCircleView) {

        FrameLayout layout = getLayout();
        if (layout == null || audioCircleView == null || audioCircleView.getParent() == null) return;
        try {
            savedX = audioCircleView.getX();
            savedY = audioCircleView.getY();

            layout.removeView(audioCircleView);
        } catch (Exception e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

    }

    /**
     * Only a listed view is detached and unlisted; any other view is just logged.
     */
    public void removeAudioCircleView(AudioCircleView audioCircleView) {

        if (audioCircleView == null) return;
        // 没 添加过的view
        if (!audioCircleViews.contains(audioCircleView)) {
            Logger2.d(TAG, "Already removed this view " + audioCircleView);
            return;
        }
        removeView(audioCircleView);

        audioCircleViews.remove(audioCircleView);
    }

    /**
     * Runs on every resume. The views are detached from the old host frame before the switch to
     * the new content frame and re-attached after it, so no view ends up in two parents.
     */
    private void onActivityResumedInternal(Activity activity) {

        // 移除所有的 AudioCircleView
        removeAllViews();
        // 更换Activity content view
        setLayout(findContentLayout(activity));

        reAddViews();
    }

    private void onActivityPausedInternal(Activity activity) {

        FrameLayout layout = findContentLayout(activity);
        // 如果之前activity onPause
        if (getLayout() != layout) return;

        // 清除可以自动清除的view
        removeAutoClearViews();

    }

    private FrameLayout getLayout() {
        return layoutRef == null ? null : layoutRef.get();
    }

    /**
     * Null leaves no host, so adds and removes do nothing until the next resume.
     */
    private void setLayout(FrameLayout layout) {
        layoutRef = null;

        if (layout != null) {
            layoutRef = new WeakReference<>(layout);
        }
    }

    public void clearAudioLocation() {
        savedX = 0;
        savedY = 0;
    }

    /**
     * Returns null for a null activity or when the lookup throws, including when the content view
     * is not a FrameLayout.
     */
    private FrameLayout findContentLayout(Activity activity) {
        FrameLayout layout = null;
        if (activity == null) return null;
        try {

            layout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            Logger2.d(TAG, e.getMessage(), e);
        }
        return layout;
    }

    /**
     * Playing opens a flow unless one is already open. Stop and pause fall through to finish, and
     * all three close the flow, labelled by the current foreground flag.
     */
    public void onStateChanged(AudioState state) {

        Logger2.d(TAG, "onStateChanged = " + state);
        audioState = state;
        switch (state) {
            case playing:
                // 开启播放 ubc
                startUbcDurationFlow();
                break;
            case stop:
                // 播放停止
            case pause:
                // 播放暂停
            case finish:
                // 播放完成
                endUbcDurationFlow();
                break;
            default:
                break;
        }
    }

    /**
     * 应用切换到前台
     */
    private void onForeground(Activity activity) {

        // Set before the check so the flag stays correct even when nothing is playing.
        isBroughtForeground = true;

        if (audioState != AudioState.playing) {
            return;
        }

        if (ubcBundle != null) {
            // The flag is already true here, so the closed flow is labelled BackPlayTime, matching
            // the background period that just ended; onBackground mirrors this with AudioPlayTime.
            endUbcDurationFlowWith(!isBroughtForeground); // 重新开启新的ubc时，结束上一个
        }

        // 重新开启新的ubc
        startUbcDurationFlow();

    }

    /**
     * 应用切换到后台
     */
    private void onBackground(Activity activity) {

        isBroughtForeground = false;

        if (audioState != AudioState.playing) {
            return;
        }

        if (ubcBundle != null) {
            endUbcDurationFlowWith(!isBroughtForeground);
        }
        startUbcDurationFlow();
    }

    private void startUbcDurationFlow() {

        if (ubcBundle != null) return;
        Logger2.d(TAG, "onUbcDurationFlowStart isBroughtForeground = " + isBroughtForeground);
        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("4171", new JSONObject());

    }


    private void endUbcDurationFlow() {
       endUbcDurationFlowWith(isBroughtForeground);
    }

    /**
     * Labels the flow AudioPlayTime when the argument is true and BackPlayTime otherwise, records
     * it against the open bundle, then clears the bundle so a new flow can start.
     */
    private void endUbcDurationFlowWith(boolean isBroughtForeground) {

        String type = isBroughtForeground ? "AudioPlayTime" : "BackPlayTime";
        Logger2.d(TAG, "onUbcDurationFlowEnd isBroughtForeground = " + isBroughtForeground);
        String value =new PlaybackUbcParams().buildPlaybackParams(type ,"");
        UBCStatistics.recordBundleEvent(ubcBundle, value);
        ubcBundle = null;
    }

}
