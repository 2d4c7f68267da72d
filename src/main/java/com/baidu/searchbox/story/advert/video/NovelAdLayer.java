/*
 * Draws the control overlay for a novel ad video: a mute toggle, a remaining-seconds counter, a
 * total-length label, a play icon, a poster background and, for reader ads, a forced-watch
 * countdown. The overridden controlEvent, playerEvent and systemEvent hooks each show or hide
 * views and may drive the bound player, for example by muting or pausing it. initLayer must run
 * before the other methods, because every view field is looked up there from the inflated layout.
 * Mute state is read from PlayerStateUtil and written to both the bound player and
 * ScreenLockManager, so the icon, the player and the lock state stay in step.
 */
package com.baidu.searchbox.story.advert.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.time.DateTimeUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.videoplayeradapter.CyberPlayerConstants;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.ScreenLockManager;
import com.baidu.searchbox.novel.videoplayeradapter.___.PlayerStateUtil;
import com.baidu.searchbox.novel.videoplayeradapter.util.VolumeUtils;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.PlayerExtraData;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoData;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoInfo;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.ad.AdImageHelper;
import com.baidu.searchbox.story.ad.ReaderAdVideoPlayerManager;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper;
import com.baidu.searchbox.story.chapteradvert.video.NovelAdForceTimeView;

public class NovelAdLayer extends BasePlayerLayer {

    private static final String TAG = "NovelAdLayer";

    private static final String REMAIN_TIME_FORMAT_DEFAULT = "%d s";

    private static final String REMAIN_TIME_FORMAT_WITH_PREFIX_0 = "%02d s";

    /**
     * At or below this many seconds the zero-padded format is used, so 9 shows as "09 s" and 10
     * shows as "10 s".
     */
    private static final int REMAIN_TIME_SECOND_9 = 9;
    /**
     * Kept in a field so the runnable posted by setPostImage reads the latest bitmap when it
     * finally runs.
     */
    private Bitmap bitmap;
    protected ViewGroup mContainer;
    private TextView videoTimeView;
    private TextView remainTimeView;
    private NovelAdForceTimeView forceTimeView;
    private ImageView muteImage;
    private ImageView playImage;
    private BaseNovelImageView bgImage;
    private String posterUrl;

    public NovelAdLayer(Context context) {
        super(context);
    }

    @Override
    protected void initLayer() {
        // Inflated with no parent; getContentView hands this container out, and it stays null
        // until this method runs.
        mContainer = (ViewGroup) View.inflate(getContext(), R.layout.novel_layout_ad_video_layer, null);
        videoTimeView = mContainer.findViewById(R.id.tv_video_time);
        remainTimeView = mContainer.findViewById(R.id.tv_ad_remain_time);
        forceTimeView = mContainer.findViewById(R.id.novel_ad_force_time_view);
        muteImage = mContainer.findViewById(R.id.img_mute);
        playImage = mContainer.findViewById(R.id.img_play);

        muteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged before switching so that isMute() still reports the state before the
                // click; logging after the toggle would record the opposite action.
                logClickEvent();

                switchVolumeMode();

            }
        });

        bgImage = mContainer.findViewById(R.id.ad_video_layer_bg);
        NovelLog.d(TAG, "initLayer");
        // The mute icon and the total length stay hidden until controlEventOnStart and
        // playerEventSetData show them.
        muteImage.setVisibility(View.INVISIBLE);
        videoTimeView.setVisibility(View.INVISIBLE);
        videoTimeView.setTextColor(getResources().getColor(R.color.novel_video_ad_btn_text_white));
    }

    /**
     * Flips the mute state read from PlayerStateUtil, then pushes the new state to the icon, the
     * bound player and ScreenLockManager.
     */
    protected void switchVolumeMode() {
        boolean isCurrentMute = isMute();

        boolean isMute = isCurrentMute;
        if (isCurrentMute) { // 当前是静音时，点击则打开静音
            int curVolume = VolumeUtils.getVolume(getContext());
            // Unmuting while the system volume is 0 would still be silent, so the volume is raised
            // first.
            if (curVolume == 0) {// 如果当前系统音量是0，则设置音量到35%
                int maxVolume = VolumeUtils.getMaxVolume(getAppContext());
                // Truncated to an int, e.g. a maximum of 15 gives (int) 5.25 = 5.
                int tmpVolume = (int) (maxVolume * 0.35);
                VolumeUtils.setVolume(getAppContext(), tmpVolume);
            }
            isMute = false;
        } else {
            // 当前是打开声音时，点击则静音
            isMute = true;
        }
        updateMuteIconImg(isMute);

        getBindPlayer().setMute(isMute);
        // Stores the new mute state in ScreenLockManager, which sycVideoMute reads on later starts
        // and foreground returns.
        ScreenLockManager.setScreenLock(isMute);
        ScreenLockManager.releaseScreenLock();
    }

    /**
     * clkState names the action the click performs, so "openvoice" is logged when the player is
     * currently muted. videoType falls back to "largeVideo" when there is no player, no info or an
     * empty type, and reader ad videos go to a separate report.
     */
    private void logClickEvent() {
        // 记录统计日志
        String clkState = "closevoice";
        if (isMute()) {
            clkState = "openvoice";
        }

        NovelBaseVideoPlayerWrapper bindPlayer = getBindPlayer();
        String videoType;
        if (bindPlayer != null) {
            VideoInfo videoInfo = bindPlayer.getVideoInfo();
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoType())) {
                videoType = videoInfo.getVideoType();
            } else {
                videoType = "largeVideo";
            }
        } else {
            videoType = "largeVideo";
        }

        if (AdDataHelper.isReaderAdVideo()) {
            NovelAdUbcReporter.reportReaderAdEvent("click", clkState, videoType);
        } else {
            NovelAdUbcReporter.reportEvent("click", clkState, videoType);
        }
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void controlEventOnStart() {

        // The container may have been hidden by playerEventOnComplete, so it is shown again on
        // each start.
        mContainer.setVisibility(View.VISIBLE);

        NovelLog.d(TAG, "onControlEventNotify start");

        if (AdDataHelper.isReaderAdVideo()) {
            int videoTimeDuration = ChapterAdvertHelper.getForcePlayTime(true);
            // A reader ad with zero forced time and the force-play flag off ends at once, and the
            // return skips the mute icon and poster handling below.
            if (videoTimeDuration == 0 && !ReaderAdVideoPlayerManager.getForcePlayState().get()) {
                ReaderAdVideoPlayerManager.finishAdVideo();
                return;
            }
            if (forceTimeView != null) {
                // When the countdown ends, the ad is finished and the countdown view hides itself.
                forceTimeView.startTimeCountDown(videoTimeDuration, new NovelAdForceTimeView.ForcePlayTimeListener() {
                    @Override
                    public void onFinish() {
                        ReaderAdVideoPlayerManager.finishAdVideo();
                        forceTimeView.setVisibility(View.GONE);
                    }
                });

                // The countdown runs either way, but it is shown only when the force-play flag is
                // set.
                if (ReaderAdVideoPlayerManager.getForcePlayState().get()) {
                    forceTimeView.setVisibility(View.VISIBLE);
                }
            }
        }

        muteImage.setVisibility(View.VISIBLE);
        // Mute is derived again from the system volume and the lock state on each start.
        sycVideoMute();
        videoTimeView.setVisibility(View.INVISIBLE);
        playImage.setVisibility(View.INVISIBLE);
        bgImage.setVisibility(View.GONE);
        NovelLog.e(TAG, "ACTION_START mBg.setVisibility(View.GONE)");
    }

    @Override
    public void controlEventOnSyncProcess(
            int duration,
            int currentPos,
            PlayerExtraData data
    ) {
        refreshVideoRemainTime(duration, currentPos);
        bgImage.setVisibility(View.GONE);
        NovelLog.e(TAG, "ACTION_SYNC_PROGRESS mBg.setVisibility(View.GONE)");
    }

    @Override
    public void controlEventOnPause() {
        playImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void controlEventOnResume() {
        playImage.setVisibility(View.INVISIBLE);
        bgImage.setVisibility(View.GONE);
        NovelLog.e(TAG, "ACTION_RESUME mBg.setVisibility(View.GONE)");
    }

    /**
     * 更新剩余时间
     */
    private void refreshVideoRemainTime(int totalDuration, int position) {
        // A zero total means the length is unknown, so the counter is hidden instead of showing 0.
        if (totalDuration == 0) {// 隐藏视频剩余时间 length 为空隐藏时间
            if (remainTimeView != null) {
                remainTimeView.setVisibility(View.GONE);
            }
            return;
        }

        // Example: total 30 and position 12 give 18, shown as "18 s"; position 32 gives -2, which
        // is clamped to 0 and shown as "00 s".
        int videoLeftTime = totalDuration - position;

        if (videoLeftTime <= 0) {
            videoLeftTime = 0;
        }

        if (remainTimeView != null) {
            remainTimeView.setText(formatVideoRemainTime(videoLeftTime));
            remainTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化剩余时间
     *
     * @param videoLeftTime 单位 s
     * @return 格式化后的时间
     */
    private String formatVideoRemainTime(int videoLeftTime) {
        String format = REMAIN_TIME_FORMAT_DEFAULT;
        if (videoLeftTime <= REMAIN_TIME_SECOND_9) {
            format = REMAIN_TIME_FORMAT_WITH_PREFIX_0;
        }
        return String.format(format, videoLeftTime);
    }

    @Override
    public void playerEventOnComplete() {

        // The container and the countdown are hidden only when both exist; finishAdVideo runs in
        // every case.
        if (mContainer != null) {
            if (forceTimeView != null) {
                mContainer.setVisibility(View.INVISIBLE);
                forceTimeView.setVisibility(View.INVISIBLE);
            }
        }
        ReaderAdVideoPlayerManager.finishAdVideo();

    }

    @Override
    public void playerEventOnInfo(int extra) {
        switch (extra) {

            // Once the first frame is displayed, the poster background is cleared and hidden so
            // the video shows through.
            case CyberPlayerConstants.MEDIA_INFO_FIRST_DISP_INTERVAL:    // 加载完毕
                playImage.setVisibility(View.INVISIBLE);
                bgImage.setBackground(null);
                bgImage.setVisibility(View.GONE);
                NovelLog.e(TAG, "MEDIA_INFO_FIRST_DISP_INTERVAL mBg.setVisibility(View.GONE)");
                NovelLog.d(TAG, "onPlayerEventNotify post hide");
                break;

        }
    }

    @Override
    public void playerEventSetData() {
        showTotalDuration();
    }

    @Override
    public void playerEventBackOfForeground(boolean isForeground, PlayerExtraData data) {
        if (isForeground) {
            // Only on returning to the foreground is mute derived again from the current volume
            // and lock state.
            sycVideoMute();
        }
    }

    @Override
    public void systemEventVolumeChange(int volume) {
        //音量变化，同步播放器静音状态
        if (getBindPlayer().isStop() || getBindPlayer().isComplete()) {
            return;
        }

        boolean isMute = isMute();
        // The mode is toggled only on a mismatch: muted with volume above 0 unmutes, unmuted with
        // volume 0 mutes, and volume 0 while already muted does nothing.
        if (isMute && volume > 0) {
            switchVolumeMode();
        } else if (!isMute && volume == 0) {
            switchVolumeMode();
        }
    }

    @Override
    public void systemEventConnectChange() {
        // Pauses only on mobile data without Wi-Fi while the player is actively playing (not
        // paused, stopped or completed), and shows a toast explaining the pause.
        if (!NetWorkUtils.isWifiNetworkConnected() && NetWorkUtils.isMobileNetworkConnected()
                && !getBindPlayer().isPause() && !getBindPlayer().isStop() && !getBindPlayer()
                .isComplete()) {
            getBindPlayer().pause();
            UniversalToast.makeText(NovelAppContext.getAppContext(),
                    R.string.novel_video_pause_tips).showToast();
        }
    }

    private void showTotalDuration() {
        videoTimeView.setVisibility(View.VISIBLE);
        // The raw total-length string is passed through DateTimeUtil; it is "" when the player,
        // info or data is missing.
        videoTimeView.setText(DateTimeUtil.convertSecondToHumanView(getTotalLengthText()));
    }

    private String getTotalLengthText() {
        // Walks player, then info, then data, and returns "" at the first null link.
        NovelBaseVideoPlayerWrapper player = getBindPlayer();
        if (player == null) {
            return "";
        }
        VideoInfo videoInfo = player.getVideoInfo();
        if (videoInfo == null) {
            return "";
        }
        VideoData videoData = videoInfo.getVideoData();
        if (videoData == null) {
            return "";
        }
        return videoData.getTotalLength();
    }

    private int getTotalLengthInt() {
        int total = 0;
        try {
            // An empty or non-numeric length throws here; the exception is printed and 0 is
            // returned.
            total = Integer.parseInt(getTotalLengthText());
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
        return total;
    }

    @Override
    public int[] getSubscribeEvent() {
        // The layer subscribes to exactly three event codes.
        return new int[]{
                PlayerEventCodes.PERSENTER,
                PlayerEventCodes.ERROR,
                PlayerEventCodes.PAUSE,
        };
    }

    //同步播放器静音状态
    protected void sycVideoMute() {
        int curVolume = VolumeUtils.getVolume(getContext());
        boolean syc = false;
        // Mute is forced when the screen-lock state is set or the system volume is at most 0;
        // otherwise the player is unmuted.
        if (ScreenLockManager.isScreenLocked() || curVolume <= 0) {
            syc = true;
        }

        getBindPlayer().setMute(syc);
        updateMuteIconImg(syc);
    }

    //当前静音状态
    protected boolean isMute() {
        // Read from the shared PlayerStateUtil, not from a field of this layer.
        return PlayerStateUtil.isMute();
    }

    //更新音量图标
    protected void updateMuteIconImg(boolean isMute) {
        // Chooses between the two selector drawables according to the given state.
        if (isMute) {
            muteImage.setImageDrawable(getResources().getDrawable(
                    com.baidu.searchbox.videoplayer.R.drawable.new_player_mute_open_selector));
        } else {
            muteImage.setImageDrawable(getResources().getDrawable(
                    com.baidu.searchbox.videoplayer.R.drawable.new_player_mute_close_selector));
        }
    }

    public void onNightModeChanged(boolean isNightMode) {

        // Before initLayer the container is null, so night-mode changes are ignored.
        if (mContainer == null){
            return;
        }

        if (isNightMode) {
            mContainer.findViewById(R.id.layout_night_mask).setVisibility(View.VISIBLE);
        } else {
            mContainer.findViewById(R.id.layout_night_mask).setVisibility(View.GONE);
        }

    }

    public void setPoster(String posterUrl, boolean pirated){
        this.posterUrl = posterUrl;
        // The URL is always stored, but the image loads only once bgImage exists; the pirated flag
        // goes straight to AdImageHelper.
        if (bgImage != null){
            AdImageHelper.loadImage(bgImage, posterUrl, pirated);
        }
    }

    public void setPostImage(final Bitmap srcbmp){
        bitmap = srcbmp;
        // Requires initLayer to have run. The runnable executes later through the view's queue and
        // checks at that time that the bitmap is present and not recycled; a newer call made
        // before it runs replaces the field, so the newest bitmap is shown.
        bgImage.post(new Runnable() {
            @Override
            public void run() {
                if(bitmap != null && !bitmap.isRecycled() && bgImage != null){
                    bgImage.setImageBitmap(bitmap);
                    bgImage.setVisibility(View.VISIBLE);
                    NovelLog.d(TAG, "NovelAdLayer setPostImage success");
                }
            }
        });
        NovelLog.d(TAG, "NovelAdLayer setPostImage");
    }
}
