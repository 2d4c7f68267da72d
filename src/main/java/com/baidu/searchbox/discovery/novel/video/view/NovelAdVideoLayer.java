/*
 * Draws the overlay over an incentive video ad, made of a progress bar, a sound toggle and a
 * remaining-time view with a close button, and reports user actions through NovelAdUbcStats. The
 * bound player drives it: prepare sets the bar maximum, sync and return-to-foreground events pass
 * position, duration and buffered position, and buffering start and end run a CountdownTask on the
 * main handler. When the position reaches taskTime, or playback completes, handleTaskComplete
 * marks the bound NovelAdVideoView done and posts AdPlaceholderEvent. setNovelAdDataInfo,
 * setUbcValue and tranNovelAdVideoViewObject feed the fields that the listeners and
 * setRemainTimeViewState read. Mute state is shared with other players through PlayerStateUtil and
 * ScreenLockManager.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdUbcStats;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJvRemainTimeView;
import com.baidu.searchbox.novel.videoplayeradapter.CyberPlayerConstants;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.ScreenLockManager;
import com.baidu.searchbox.novel.videoplayeradapter.___.NovelAdVoicePrefs;
import com.baidu.searchbox.novel.videoplayeradapter.___.PlayerStateUtil;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.PlayerExtraData;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.BookSyncState;

public class NovelAdVideoLayer extends BasePlayerLayer implements View.OnClickListener {

    private View mContainer;

    private ImageView mMuteButton;

    private ProgressBar mVideoProgressBar;

    /**
     * Shows the countdown text and the close button; its close state is changed only through
     * setRemainTimeViewState.
     */
    private NovelAdJvRemainTimeView remainTimeView;

    /**
     * Playback position the user must reach to earn the reward, compared directly with the player
     * position. It stays 0 until setNovelAdDataInfo sets it, and while it is 0 no countdown text
     * is shown and progress never triggers completion.
     */
    private int taskTime;

    /**
     * Created on the first buffering start and reused for every later buffering spell.
     */
    private CountdownTask mNovelAdBufTask;

    /**
     * Budget for CountdownTask, which subtracts one from it on each step.
     */
    private static final int NOVEL_AD_BUFFER_TIMEOUT = 2000;

    public NovelAdVideoLayer(Activity context) {
        super(context);
    }

    /**
     * Inflates the layout and wires the sound button and the close listener. The player is muted
     * here before any sync, so the ad starts silent. The progress bar is made non-interactive so
     * it only displays progress and cannot be used to seek.
     */
    @Override
    protected void initLayer() {
        mContainer = LayoutInflater.from(getContext()).inflate(R.layout.novel_advertisement_video_layer, null);
        mVideoProgressBar = (ProgressBar) mContainer.findViewById(R.id.video_seekbar);
        remainTimeView = (NovelAdJvRemainTimeView) mContainer.findViewById(R.id.novel_ad_jv_remain_time_view);
        mMuteButton = (ImageView) mContainer.findViewById(R.id.mute_btn);
        mMuteButton.setOnClickListener(this);
        initVideoMute();
        mMuteButton.setVisibility(View.VISIBLE);
        // A close from the remaining-time view backs out of the video view first and logs closead
        // after; each step is skipped if its object has not been set yet.
        remainTimeView.setListener(new NovelAdJvRemainTimeView.Listener() {
            @Override
            public void onAdCloseBtnClick() {
                //点击离开视频页面
                if (mNovelAdVideoView != null) {
                    mNovelAdVideoView.onBackPressed();
                }
                if (mNovelAdDataInfo != null) {
                    NovelAdUbcStats.sendCloseAdClick(mNovelAdDataInfo.invokeSource, mAdLayout, mNovelAdDataInfo.chapterId, mUbcValue);
                }
            }
        });
        mVideoProgressBar.setClickable(false);
        mVideoProgressBar.setEnabled(false);
        mVideoProgressBar.setProgressDrawable(getResources().getDrawable(
                R.drawable.novel_bg_video_progressbar));
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public int[] getSubscribeEvent() {
        int[] events = {PlayerEventCodes.STATE_PREPARED,
                PlayerEventCodes.STATE_PAUSED,
                PlayerEventCodes.STATE_ERROR,
        };
        return events;
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    /**
     * Extras 1, 2 and 3 carry position, duration and buffered position, in the order
     * syncProgressBarPosition takes them.
     */
    @Override
    public void controlEventOnSyncProcess(int state, int what, PlayerExtraData extraData) {
        syncProgressBarPosition((int) extraData.getExtra(1),
                (int) extraData.getExtra(2),
                (int) extraData.getExtra(3));
    }

    /**
     * Ignored once the player is stopped or complete. A volume change that crosses zero against
     * the current mute state flips mute: raising volume from 0 while muted unmutes, and dropping
     * to 0 while unmuted mutes. Any other change only redraws the icon from the current state.
     */
    @Override
    public void systemEventVolumeChange(int currentVolume) {
        if (getBindPlayer().isStop() || getBindPlayer().isComplete()) {
            return;
        }

        boolean isMute = isMute();
        //静音状态开启声音的时候，修改图标为开启状态
        if ((isMute && (currentVolume > 0)) || !isMute && (currentVolume == 0)) {
            switchVolumeMode();
        } else {
            updateMuteIconImage(isMute());
        }
    }

    /**
     * Hides the whole overlay and treats completion of playback as finishing the task, even when
     * progress updates never reached taskTime.
     */
    @Override
    public void playerEventOnComplete() {
        if (this.mContainer != null) {
            this.mContainer.setVisibility(View.GONE);
        }

        handleTaskComplete();
    }

    /**
     * Buffering start resumes the countdown; resume does nothing while already running, so
     * repeated start events do not stack posts. Buffering end pauses and resets it through
     * terminate, so only one unbroken buffering spell that spends the whole budget shows the close
     * button.
     */
    @Override
    public void playerEventOnInfo(int event) {
        // 进入buffer状态我们启动一个时间为2000的CountdownTask
        int START_TIME = CyberPlayerConstants.MEDIA_INFO_BUFFERING_START;
        if (event == START_TIME) {

            if (mNovelAdBufTask == null) {
                mNovelAdBufTask = new CountdownTask(NOVEL_AD_BUFFER_TIMEOUT);
            }
            mNovelAdBufTask.resume();
        } else {
            int END_TIME = CyberPlayerConstants.MEDIA_INFO_BUFFERING_END;
            if (event == END_TIME) {
                if (mNovelAdBufTask != null) {
                    mNovelAdBufTask.terminate(); //buffer结束，终止倒计时
                }
            }
        }
    }

    @Override
    public void playerEventSetData() {
        super.playerEventSetData();
    }

    /**
     * Sets the bar maximum from the player's duration; later sync events overwrite it with the
     * duration they carry.
     */
    @Override
    public void playerEventOnPrepare() {
        //设置进度条总时长
        setProgressBarDuration(getBindPlayer().getDuration());
    }

    /**
     * On returning to the foreground the mute state is rebuilt from system volume and the global
     * mute flag, which are read fresh rather than kept in this layer, and the bar is resynced from
     * the extras.
     */
    @Override
    public void playerEventBackOfForeground(boolean isForeground, PlayerExtraData extraData) {
        if (isForeground) {
            syncVideoMute();
            syncProgressBarPosition((int) extraData.getExtra(1),
                    (int) extraData.getExtra(2),
                    (int) extraData.getExtra(3));
        }
    }

    /**
     * The click is logged from the state before the toggle, so muted logs openvoice and unmuted
     * logs closevoice, and switchVolumeMode flips it afterwards. Without ad data the logging is
     * skipped but the toggle still happens.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(mMuteButton)) {
            //点击开启/关闭声音图标
            if (mNovelAdDataInfo != null) {
                if (isMute()) {
                    NovelAdUbcStats.sendOpenVoiceClick(mNovelAdDataInfo.invokeSource, mAdLayout, mNovelAdDataInfo.chapterId, mUbcValue);
                } else {
                    NovelAdUbcStats.sendCloseVoiceClick(mNovelAdDataInfo.invokeSource, mAdLayout, mNovelAdDataInfo.chapterId, mUbcValue);
                }
            }
            switchVolumeMode();
        }
    }

    /**------------------------------------------------------------*/
    /////////////////// ↓↓↓↓ 声音相关逻辑 ↓↓↓↓////////////////
    /**------------------------------------------------------------*/
    /**
     * 初始化静音状态：视频默认静音播放
     */
    private void initVideoMute() {
        getBindPlayer().setMute(true);
        updateMuteIconImage(true);
    }

    /**
     * 根据播放器的状态同步视频的声音状态
     */
    private void syncVideoMute() {
        // Muted when the global mute flag is set or the system volume is zero or less; otherwise
        // the player plays with sound.
        boolean isMute;

        int volume = NovelAdVoicePrefs.getCurrentVolume(getContext());
        if (ScreenLockManager.isGlobalMute() || volume <= 0) {
            isMute = true;
        } else {
            isMute = false;
        }

        getBindPlayer().setMute(isMute);
        updateMuteIconImage(isMute);
    }

    /**
     * 更新声音图标
     */
    private void updateMuteIconImage(boolean isMute) {
        // Returns early if initLayer has not yet found the button. The night filter is applied or
        // cleared on every call so the icon follows the current skin, whichever state it shows.
        if (mMuteButton == null) {
            return;
        }

        if (isMute) {
            mMuteButton.setImageResource(R.drawable.new_player_mute_open);
        } else {
            mMuteButton.setImageResource(R.drawable.new_player_mute_close);
        }
        if (SkinManager.isNightModeEnabled()) {
            mMuteButton.setColorFilter(NightColorFilters.createNightColorFilter());
        } else {
            mMuteButton.clearColorFilter();
        }
    }

    /**
     * Toggles mute for this player, writes the new value to the global flag and syncs it. Unmuting
     * at zero system volume first raises volume to 35% of the maximum, truncated: a maximum of 15
     * gives 5, since 15 × 0.35 = 5.25. Without that step the user would unmute into silence.
     */
    private void switchVolumeMode() {
        boolean isMute = isMute();

        // 静音且系统音量为0时，先把音量调到最大音量的35%
        if (isMute && (NovelAdVoicePrefs.getCurrentVolume(getContext()) == 0)) {
            int maxVolume = NovelAdVoicePrefs.getMaxVolume(getAppContext());
            NovelAdVoicePrefs.setVolume(getAppContext(), (int) (maxVolume * 0.35));
        }

        isMute = !isMute;
        updateMuteIconImage(isMute);

        getBindPlayer().setMute(isMute);
        ScreenLockManager.setGlobalMute(isMute);
        ScreenLockManager.syncGlobalMute();
    }

    /**
     * Reads mute from PlayerStateUtil rather than from a field here, so it reflects the shared
     * player state.
     */
    private boolean isMute() {
        return PlayerStateUtil.isMute();
    }

    private void syncProgressBarPosition(int position, int duration, int bufferingPosition) {
        setProgressBarPosition(position);
        setProgressBarDuration(duration);
        setBufferingPosition(bufferingPosition);
    }

    /**
     * Remaining time is taskTime minus position: taskTime 15000 and position 12000 leave 3000 to
     * format. At zero or below the reward text is shown, the close button is enabled and
     * handleTaskComplete runs. Because that check repeats on every later update,
     * handleTaskComplete relies on its taskComplete flag to act only once.
     */
    private void setProgressBarPosition(int position) {
        if (mVideoProgressBar != null) {
            mVideoProgressBar.setProgress(position);
        }

        if (taskTime > 0) {
            int exceedTime = taskTime - position;
            if (exceedTime > 0) {
                String timeText = NovelAdVideoUtils.formatVideoRemainTime(exceedTime) + "后领奖励";
                remainTimeView.setRemainTimeTextDesc(timeText);
                //开始计时后，不允许点击关闭
                setRemainTimeViewState(false);
            } else {
                remainTimeView.setRemainTimeTextDesc("已领取奖励");
                //计时结束后，可以随时点击关闭
                setRemainTimeViewState(true);
                // 播放时长一旦满足，可认为任务完成
                handleTaskComplete();
            }
        }
    }

    /*处理激励视频任务完成的所有状态数据*/
    private void handleTaskComplete() {

        // Acts at most once per video view: taskComplete is set before any side effect, so later
        // progress updates or a completion event return here.
        if (mNovelAdVideoView == null || mNovelAdVideoView.taskComplete) {
            return;
        }

        mNovelAdVideoView.taskComplete = true;

        // 1. complete后本地状态存储
        // 2. 在事件总线中post完成事件
        if (!mNovelAdVideoView.isSignInJili()) {
            // Sign-in entries skip storing the complete state, but every path that reaches this
            // point still posts the event and adds the download record.
            BookSyncState.setNovelEvaVideoState("complete");
        }
        EventBusWrapper.post(new NovelAdVideoView.AdPlaceholderEvent());
        BookSyncState.addDownloadRecord("eva_complete_times");
    }

    private void setBufferingPosition(int bufferingPosition) {
        if (mVideoProgressBar != null) {
            mVideoProgressBar.setSecondaryProgress(bufferingPosition);
        }
    }

    private void setProgressBarDuration(int duration) {
        if (mVideoProgressBar != null) {
            mVideoProgressBar.setMax(duration);
        }
    }

    //接入端传入的数据
    private NovelAdDataInfo mNovelAdDataInfo;
    /**
     * Stays null unless videoType is 1 or 2; sendUbc then leaves adtype out of the events it
     * sends.
     */
    private String mAdLayout; //生成的广告样式
    /**
     * Set only by setUbcValue with a non-empty value; used as the tag in scene 3000 events.
     */
    private String mUbcValue;

    /**
     * Clamps the reward's videoJudgeTime against the video duration parsed from text to get
     * taskTime. A non-numeric duration or a null afdRewardInfo throws inside the try, is logged,
     * and leaves taskTime at its earlier value, so with no earlier value no countdown appears. The
     * layout is chosen after the try, so it is still set when parsing fails.
     */
    public void setNovelAdDataInfo(NovelAdDataInfo novelAdDataInfo) {
        mNovelAdDataInfo = novelAdDataInfo;
        if (mNovelAdDataInfo != null && mNovelAdDataInfo.video != null) {
            //需要悬浮剩余时间
            try {
                int videoLenth = Integer.parseInt(mNovelAdDataInfo.video.duration); //视频时长
                taskTime = NovelAdVideoUtils.clampForceTime(mNovelAdDataInfo.afdRewardInfo.videoJudgeTime, videoLenth);
            } catch (Exception e) {
                NovelLog.e(e.toString());
            }

            //设置跟ubc统计相关的id
            if (this.mNovelAdDataInfo.video.videoType == 1) {
                mAdLayout = NovelAdUbcStats.HORIZONTAL; //横版视频;
            } else if (this.mNovelAdDataInfo.video.videoType == 2) {
                mAdLayout = NovelAdUbcStats.VERTICAL; //竖版视频;
            }
        }
    }
    private NovelAdVideoView mNovelAdVideoView;

    /**
     * Gives the layer the view whose taskComplete flag, back handling and close state it drives.
     */
    public void tranNovelAdVideoViewObject(NovelAdVideoView obj) {
        mNovelAdVideoView = obj;
    }

    /**
     * Null or empty values are ignored, so an earlier non-empty value is kept.
     */
    public void setUbcValue(String ubcValue) {
        if (!TextUtils.isEmpty(ubcValue)) {
            mUbcValue = ubcValue;
        }
    }

    /**
     * Once remainTimeView reports isShowTvAdClose as true, every later call returns early, so a
     * call with false after the reward cannot take the close button away. Otherwise the state goes
     * to both the remaining-time view and the bound video view.
     */
    public void setRemainTimeViewState(boolean showTvAdClose) {
        if (remainTimeView.isShowTvAdClose()) {
            return;
        }

        if (remainTimeView != null) {
            remainTimeView.setCloseBtnState(showTvAdClose);
            mNovelAdVideoView.setRemainTimeViewState(showTvAdClose);
        }
    }

    /**
     * Counts down on the main handler, one unit per post, each post delayed by 1 ms, while not
     * paused. It starts paused, and resume begins the chain of posts.
     */
    private class CountdownTask implements Runnable {
        private static final int DEFAULT_STEP = 1;

        private long remainingTime = 0; // ms unit
        private volatile boolean paused = true;

        public CountdownTask(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        @Override
        public void run() {
            // A pause takes effect only at the next run, which drops any pending post and ends the
            // chain.
            if (paused) {
                UiThreadUtil.getMainHandler().removeCallbacks(this);
                return;
            }

            // Clamped at 0 so getRemainingTime never reports a negative value.
            remainingTime -= DEFAULT_STEP;
            if (remainingTime < 0) {
                remainingTime = 0;
            }

            if (remainingTime > 0) {
                UiThreadUtil.getMainHandler().postDelayed(this, DEFAULT_STEP);
                return;
            }

            UiThreadUtil.getMainHandler().removeCallbacks(this);

            //缓冲超过一定时间后需显示一个退出按钮
            setRemainTimeViewState(true);
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        /**
         * Does nothing while running, so a second start cannot queue a second chain;
         * removeCallbacks clears any earlier post before the new one.
         */
        public void resume() {
            if (!paused) {
                return;
            }
            paused = false;
            UiThreadUtil.getMainHandler().removeCallbacks(this);
            UiThreadUtil.getMainHandler().postDelayed(this,
                    DEFAULT_STEP);
        }

        public void pause() {
            paused = true;
        }

        /**
         * remainingTime is reset. A later buffering start counts from the full timeout, so each
         * buffering spell gets its own 2000 ms budget.
         */
        public void terminate() {
            pause();
            remainingTime = NOVEL_AD_BUFFER_TIMEOUT;
        }
    }
}
