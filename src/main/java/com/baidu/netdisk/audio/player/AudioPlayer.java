/*
 * Drives audio playback through a VastView engine and fans its events out to registered
 * IPlayerListener objects. The state field is set both by the control methods (resume, pause,
 * stop) and by engine callbacks (prepared sets playing, completion or error sets finish), and each
 * change is broadcast to listeners. From onPrepared until completion, error or onDestroy, a
 * main-looper Handler reports position and duration every 100 ms. Engine statistics JSON is
 * uploaded under fixed event names. Callers add listeners after construction, then call playUrl,
 * and call onDestroy to release the engine.
 */
package com.baidu.netdisk.audio.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.netdisk.audio.player.listener.IPlayerListener;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.video.stats.StatsLogger;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.JsonUtils;
import com.baidu.vast.IPlayer;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 音频播放器
 *
 */
public class AudioPlayer implements IPlayer.IBufferingStatusListener, IPlayer.IBufferingUpdateListener,
        IPlayer.ICompletionListener, IPlayer.IErrorListener, IPlayer.IFrameShowStatsListener,
        IPlayer.IPlayErrorStatsListener, IPlayer.IPreparedListener, IPlayer.ISeekCompleteListener,
        IPlayer.IUserNumberStatsListener, IPlayer.IVideoStutterStatsListener {

    private static final String TAG = "AudioPlayer";

    /**
     * Set only by startPlayback after the empty-path check. It stays null until a playback has
     * been started.
     */
    private String currentPath;
    private VastView mVastView;
    private AudioState state;
    /**
     * CopyOnWriteArraySet lets a listener add or remove listeners while a broadcast is iterating.
     * Each loop iterates a snapshot, and set semantics prevent duplicates.
     */
    private Set<IPlayerListener> playerListeners = new CopyOnWriteArraySet<IPlayerListener>();
    //timer停止标志
    private boolean timerStopped = false;
    /**
     * Bound to the main looper, so it is not tied to whichever thread constructed the player.
     */
    private Handler mTimerHandle;
    private Runnable progressRunnable;

    /**
     * True between a buffering-start status and the next other status. It gates whether
     * onBufferingUpdate forwards progress.
     */
    private boolean buffering = false;

    /**
     * Kept in a field so the same listener object is registered on the view. It forwards to the
     * static reportSummaryInfo.
     */
    private IPlayer.ISummaryInfoStatsListener summaryInfoStatsListener = (player,json) -> {
        reportSummaryInfo(player, json);
    };

    /**
     * 构造函数
     * @param appContext    应用程序Context
     */
    public AudioPlayer(Context appContext, IPlayer.IAudioFocusChangeListener audioFocusChangeListener) {
        if (mVastView == null) {
            mVastView = new VastView(appContext.getApplicationContext());
        }

        if (mVastView != null) {
            mVastView.initPlayer();
            if (Logger2.isDebug()) {
                mVastView.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
            }
            // Registers this object for every IPlayer listener interface it implements. The
            // summary listener is added separately because this class does not implement that
            // interface.
            mVastView.addListener(this);
            mVastView.addListener(summaryInfoStatsListener);
            mVastView.setAudioFocusChangeListener(audioFocusChangeListener);
        }

        // Progress ticks run on the main looper, so onProgressUpdate is always called on the UI
        // thread.
        mTimerHandle = new Handler(appContext.getMainLooper());
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mVastView != null) {
                    // The engine reports milliseconds, which are truncated to whole seconds. For
                    // example, 125700 ms becomes 125.
                    int currentPos = (int) (mVastView.getCurrentPosition() / 1000L);
                    int totalDuration = (int) (mVastView.getDuration() / 1000L);
                    for (IPlayerListener l : playerListeners) {
                        l.onProgressUpdate(currentPos, totalDuration);
                    }

                    // Reschedules itself every 100 ms. If timerStopped is already true, the tick
                    // still notifies listeners once and then stops rescheduling.
                    if (!timerStopped) {
                        mTimerHandle.postDelayed(this, 100L);
                    }

                }
            }
        };
        // The listener set is still empty here, so this initial idle broadcast reaches no one.
        // Later listeners must call notifyListeners to learn the state.
        state = AudioState.idle;
        notifyStateChanged();
    }

    @Override
    public void onPrepared(IPlayer player) {
        Logger2.d(TAG, TAG + " onPrepared(),mPlayerListeners length=" + playerListeners.size());
        // The flag is reset before posting, otherwise the first tick would stop the chain.
        timerStopped = false;
        mTimerHandle.post(progressRunnable);
        // State is set and broadcast before onPrepared is forwarded, so listeners already see
        // playing.
        state = AudioState.playing;
        notifyStateChanged();
        for (IPlayerListener l : playerListeners) {
            l.onPrepared();
        }
    }

    @Override
    public void onCompletion(IPlayer player) {
        timerStopped = true;
        state = AudioState.finish;
        notifyStateChanged();
        for (IPlayerListener l : playerListeners) {
            l.onCompletion();
        }
    }

    @Override
    public boolean onError(IPlayer player, int i, int i1) {
        timerStopped = true;
        state = AudioState.finish;
        notifyStateChanged();
        for (IPlayerListener l : playerListeners) {
            l.onError(i,i1);
        }
        return false;
    }

    @Override
    public void onSeekComplete(IPlayer player) {
        for (IPlayerListener l : playerListeners) {
            l.onSeekComplete();
        }
    }


    /**
     * onStartUrl is sent before startPlayback checks the path, so listeners receive it even when
     * an empty path starts nothing.
     */
    public void playUrl(String path, boolean isCustomUrl, String onlineUrl) {
        for (IPlayerListener l : playerListeners) {
            l.onStartUrl();
        }
        startPlayback(path, isCustomUrl, onlineUrl);

    }

    /**
     * 缓存状态变化监听器
     */
    @Override
    public void onBufferingStatus(IPlayer iPlayer, int i, int i1) {
        // Status 0 starts buffering, and listeners get progress 0 while a block counter is
        // incremented. Any other status ends buffering with progress 100.
        if (i == 0) {
            buffering = true;
            for (IPlayerListener l : playerListeners) {
                l.onPlayingBufferCache(0);
            }
            //上报统计数据点
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_block_count");
        } else {
            buffering = false;
            for (IPlayerListener l : playerListeners) {
                l.onPlayingBufferCache(100);
            }
        }
        notifyStateChanged();
    }

    /**
     * 缓存进度变化监听器
     */
    @Override
    public void onBufferingUpdate(IPlayer iPlayer, int i, int i1) {
        if (buffering) {
            Log.d("UpdateListener", "   cachePos =: " + i + "   cachePercent=" + i1);
            // Percentages above 100 are clamped, so 120 is reported as 100.
            int progress = i1 > 100 ? 100 : i1;
            for (IPlayerListener l : playerListeners) {
                l.onPlayingBufferCache(progress);
            }
        }
    }

    /**
     * 向模块外部的播放器监听者告知播放器状态
     *
     */
    public void notifyListeners() {
        // Re-broadcasts the current state without changing it, for callers that register after
        // construction.
        for (IPlayerListener l : playerListeners) {
            l.onAudioStateChanged(state);
        }
    }

    /**
     * 开始播放给定的音频
     *
     * @param path 音频本地路径
     */
    private synchronized void startPlayback(String path,boolean isCustomUrl, String onlineUrl) {
        // Synchronized so two concurrent starts cannot interleave the stop and reconfigure steps
        // on the same view.
        if (mVastView == null) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }
        //先停止之前的音频播放
        mVastView.stop();
        // The previous track is stopped before the path and options are replaced.
        currentPath = path;
        mVastView.setEnableCustomHls(isCustomUrl);
        mVastView.setUserAgent(RequestCommonParams.getUserAgent());
        mVastView.setCustomHttpHeader(AudioPlayerActivity.getHttpHeader());
        mVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AUDIO_FILE_SOURCE);
        mVastView.setPlayErrorEnable(true);
        mVastView.setFrameShowStatsEnable(true);
        mVastView.setVideoStutterStatsEnable(true);
        mVastView.setFilePath(path);
        // The online URL is passed only for paths containing .m3u8.
        if (path.contains(".m3u8")) {
            mVastView.setOnlineUrl(onlineUrl);
        }
        mVastView.start();
        //上报统计数据点
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_count");
    }

    /**
     * 继续播放音频
     */
    public void resume() {
        if (mVastView != null && !mVastView.isPlaying()) {
            mVastView.play();
        }

        // State becomes playing and is broadcast even when the view is null or already playing.
        state = AudioState.playing;
        notifyStateChanged();
    }

    /**
     * 暂停播放音频
     */
    public void pause() {
        if (null != mVastView && mVastView.isPlaying()) {
            mVastView.pause();
        }

        state = AudioState.pause;
        notifyStateChanged();
    }

    /**
     * 播放定位至给定位置
     * @param position      给定的播放位置
     */
    public void seekTo(long position) {
        if (mVastView != null) {
            mVastView.seekTo(position);
        }
    }

    /**
     * 取得当前播放位置
     * @return  当前播放位置
     */
    public long getCurrentPosition() {
        if (mVastView != null) {
            return mVastView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 取得当前播放文件的全路径
     * @return  文件全路径，若尚未播放过音频，则返回为“null”
     */
    public String getFilePath() {
        return currentPath;
    }

    /**
     * 当前音频是否正在播放中
     * @return  若正在播放中，则返回true；否则返回false
     */
    public boolean isPlaying() {
        if (mVastView == null) {
            return false;
        }
        // True if either the engine reports playing or the local state is playing, which covers
        // the gap between resume and the engine actually starting.
        return mVastView.isPlaying() || this.state == AudioState.playing;
    }

    /**
     * 当前音频是否已被暂停
     *
     * @return 为暂停，则返回true；否则返回false
     */
    public boolean isPaused() {
        if (mVastView == null) {
            return false;
        }
        return mVastView.isPaused();
    }

    /**
     * 当前音频是否已被停止
     *
     * @return 为停止，则返回true；否则返回false
     */
    public boolean isStopped() {
        if (mVastView == null) {
            return false;
        }
        // Only stop() sets this state. Completion and error set finish, so they do not count as
        // stopped.
        return this.state == AudioState.stop;
    }

    /**
     * 停止音频播放
     */
    public void stop() {
        if (mVastView == null) {
            return;
        }
        mVastView.stop();

        state = AudioState.stop;
        notifyStateChanged();
    }

    /**
     * 向播放器增加播放状态的监听者
     *
     * @param playerListener 监听者
     */
    public void addListener(IPlayerListener playerListener) {
        if (playerListener != null && !playerListeners.contains(playerListener)) {
            playerListeners.add(playerListener);
        }
    }

    /**
     * 移除播放器监听者
     *
     * @param playerListener 要移除的监听者
     */
    public void removeListener(IPlayerListener playerListener) {
        if (playerListener != null && playerListeners.contains(playerListener)) {
            playerListeners.remove(playerListener);
        }
    }

    public void setPlaySpeed(float speed, int seekMode, IPlayer.IPlaySpeedStatsListener listener) {
        if (mVastView == null) {
            return;
        }
        // Registers the given stats listener on the view, then applies the new rate.
        mVastView.addListener(listener);
        mVastView.setPlayRate(speed);
    }

    /**
     * 向外部监听者通告播放器控制层状态
     */
    private void notifyStateChanged() {
        for (IPlayerListener l : playerListeners) {
            l.onAudioStateChanged(state);
        }
    }

    /**
     * 本地释放播放资源
     */
    public void onDestroy() {
        // Removes any queued tick, and sets the flag so a tick already running will not
        // reschedule, before the engine is destroyed.
        mTimerHandle.removeCallbacks(progressRunnable);
        timerStopped = true;
        if (mVastView != null) {
            mVastView.destroyPlayer();
        }
    }

    /**
     * @param json    加入统计上报结果命令
     */
    @Override
    public void onFrameShowStats(IPlayer iPlayer, String json) {
        // Empty JSON is skipped. Each upload uses a fresh StatsLogger, and the three stats
        // callbacks below follow the same pattern with their own event names.
        if (!TextUtils.isEmpty(json)) {
            new StatsLogger().upload("vast_player_frame_show",json);
        }
    }

    /**
     * @param json    加入统计上报结果命令
     */
    @Override
    public void onPlayErrorStats(IPlayer iPlayer, String json) {
        if (!TextUtils.isEmpty(json)) {
            new StatsLogger().upload("vast_player_play_error",json);
        }
    }

    /**
     * @param json    加入统计上报结果命令
     */
    @Override
    public void onUserNumberStats(IPlayer iPlayer, String json) {
        if (!TextUtils.isEmpty(json)) {
            new StatsLogger().upload("vast_player_user_number",json);
        }
    }

    /**
     * @param json    加入统计上报结果命令
     */
    @Override
    public void onVideoStutterStats(IPlayer iPlayer, String json) {
        if (!TextUtils.isEmpty(json)) {
            new StatsLogger().upload("vast_player_video_stutter",json);
        }
    }

    public VastView getVastView() {
        return mVastView;
    }

    /**
     * 上报播放统计数据
     */
    private static void reportSummaryInfo(IPlayer player, String json) {
        // Wraps the parsed JSON under one key before upload. For example, {"a":1} is sent as
        // {"netdisk_audio_summary_info":{"a":1}}.
        JsonObject netdisk_audio_summary_info = JsonUtils.parseJsonObject(json);
        JsonObject root = new JsonObject();
        root.add("netdisk_audio_summary_info", netdisk_audio_summary_info);
        Logger2.d(TAG, json);
        Logger2.d(TAG, root.toString());
        new StatsLogger().upload("vast_player_summary_info", root.toString());
    }
}
