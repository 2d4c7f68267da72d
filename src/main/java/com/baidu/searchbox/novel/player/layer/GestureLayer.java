/*
 * Builds the player's touch overlay: a full-size FrameLayout holding a buffering spinner, a thin
 * bottom progress bar, an orientation-lock button and popups for seek, volume and brightness.
 * Touches pass first through the player's update strategy, then a GestureDetector for taps, then
 * (on full-screen phones) the VideoGestureHelper, which calls back into the
 * IBdVideoGestureListener methods here to move the position, volume or brightness and show the
 * matching popup. Player, control and layer events switch the spinner, progress bar and lock
 * button on or off. mIsPanelShow links the panel-visibility event to the delayed message that
 * hides the lock button.
 */
package com.baidu.searchbox.novel.player.layer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.util.devices.ScreenBrightUtils;
import com.baidu.android.util.math.BdMathUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.player.helper.BdVideoGesture;
import com.baidu.searchbox.novel.player.helper.VideoGestureHelper;
import com.baidu.searchbox.novel.player.interfaces.IBdVideoGestureListener;
import com.baidu.searchbox.novel.player.strategy.IVideoUpdateStrategy;
import com.baidu.searchbox.novel.video.videoplayer.common.DimenUtils;
import com.baidu.searchbox.novel.video.videoplayer.common.PlayerConfig;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdThumbSeekBar;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdVideoCacheView;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdVideoNewCacheView;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdVideoPopImageView;
import com.baidu.searchbox.novel.video.videoplayer.ui.full.BdVideoSeekbarImageView;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.PaddingUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.TimeUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.VolumeUtils;
import com.baidu.searchbox.novel.video.videoplayer.widget.LockImageView;
import com.baidu.searchbox.novelplayer.core.EventDispatcher;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

public class GestureLayer extends Layer implements View.OnClickListener, IBdVideoGestureListener {
    private static final String TAG = "GestureLayer";
    private BdVideoPopImageView mVolumeOpen;
    private BdVideoPopImageView mVolumeClose;
    private BdVideoPopImageView mBrightView;
    private BdVideoSeekbarImageView mSeekBarBack, mSeekBarForward;
    /**
     * Set from the panel-visibility event. Read by the delayed lock-hide message so the lock
     * button is not hidden while the control panel is up.
     */
    private boolean mIsPanelShow = false;
    protected GestureDetector mGestureDetector;
    private BdVideoGesture mGestureHelper;
    protected BdThumbSeekBar mThumbSeekBar;
    protected FrameLayout mContainer;
    protected BdVideoCacheView mCacheView;
    protected LockImageView mOrientationLock;

    /**
     * When true, the old volume popups are never created, so mVolumeOpen and mVolumeClose stay
     * null; every use of them is guarded by this flag.
     */
    protected boolean isNewVolumeBar = false;

    public GestureLayer() {
        super();
    }

    public GestureLayer(Activity activity) {
        super(activity);
    }

    public GestureLayer(Activity activity, boolean isNewVolumeBar) {
        super(activity);
        this.isNewVolumeBar = isNewVolumeBar;
    }

    public GestureLayer(boolean isNewVolumeBar) {
        super();
        this.isNewVolumeBar = isNewVolumeBar;
    }


    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void initLayer() {
        initGesture();
        // The gesture helper and detector must exist before this view, because its touch handler
        // and configuration handler use them.
        mContainer = new FrameLayout(mContext) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Order matters: if the strategy disallows gestures, default handling runs; if it
                // disallows touch, the event is swallowed; otherwise taps go to the detector
                // first, then swipes go to the helper, but only on non-tablet devices in full
                // screen.
                IVideoUpdateStrategy strategy = getBindPlayer().getUpdateStrategy();
                if (!strategy.isGestureAllowed()) {
                    return super.onTouchEvent(event);
                }
                if (!strategy.isTouchAllowed())
                    return true;

                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                }
                if (!BaseVideoPlayer.isTablet() &&
                        getBindPlayer().isFullScreen() &&
                        mGestureHelper.handleTouch(event)) {
                    return true;
                }
                // Consuming ACTION_DOWN keeps the following MOVE and UP events coming to this
                // view, so the detector and helper see the full gesture even when neither claimed
                // the down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    /**
                     * 自动保持消费第一次down事件
                     */
                    return true;
                }

                return super.onTouchEvent(event);
            }

            @Override
            protected void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                if (GestureLayer.this.mContext != null) {
                    // Refreshes the helper's screen size after rotation so slide distances are
                    // measured against the new dimensions.
                    mGestureHelper.updateScreenSize(GestureLayer.this.mContext);
                }
            }
        };

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dpToPx(300), DimenUtils.dpToPx(300));
        mCacheView = new BdVideoNewCacheView(mContext);
        // The spinner starts with rotation mode 4 and hidden; control and player events later
        // switch it between 0 and 4.
        mCacheView.startCacheRotation(4);
        mCacheView.setVisibility(View.INVISIBLE);
        params.gravity = Gravity.CENTER;
        mContainer.addView(mCacheView, params);

        /**
         * 初始化底部seekbar
         */
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM;
        // The negative bottom margin pushes the thin seek bar partly past the container's bottom
        // edge. It starts non-draggable with its thumb scale hidden, so here it only shows
        // progress.
        params1.bottomMargin = DimenUtils.dpToPxExact(-4.3f);
        mThumbSeekBar = new BdThumbSeekBar(mContext, 2);
        mThumbSeekBar.setThumbScaleVisible(false);
        mThumbSeekBar.setDragable(false);
        mContainer.addView(mThumbSeekBar, params1);
        //初始化屏幕旋转锁
        FrameLayout.LayoutParams LockParamsLand = new FrameLayout.LayoutParams(DimenUtils.dpToPx(37), DimenUtils.dpToPx(37));
        LockParamsLand.gravity = Gravity.CENTER_VERTICAL;
        LockParamsLand.leftMargin = DimenUtils.dpToPxExact(15f);
        mOrientationLock = new LockImageView(mContext);
        mOrientationLock.setBackground(mContext.getResources().getDrawable(R.drawable.video_player_playbtn_bg));
        // Tablets and phones get different lock states (1000 versus 2000). The same choice is made
        // again on the lock-screen event.
        mOrientationLock.updateLockState(BaseVideoPlayer.isTablet() ? 1000 : 2000);
        mOrientationLock.setOnClickListener(this);
        mOrientationLock.setVisibility(View.INVISIBLE);
        mContainer.addView(mOrientationLock, LockParamsLand);

        // MATCH_PARENT in both directions, centered. The seek, volume and brightness popups all
        // share this one params object.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-1, -1);
        params2.gravity = Gravity.CENTER;

        mSeekBarForward = new BdVideoSeekbarImageView(mContext);
        mSeekBarForward.setIcon(R.drawable.player_seek_forward);
        mSeekBarForward.setWidth(DimenUtils.dpToPx(124));
        mSeekBarForward.setHeight(DimenUtils.dpToPx(85));
        mSeekBarForward.setVisibility(View.INVISIBLE);
        mContainer.addView(mSeekBarForward, params2);

        mSeekBarBack = new BdVideoSeekbarImageView(mContext);
        mSeekBarBack.setIcon(R.drawable.player_seek_back);
        mSeekBarBack.setWidth(DimenUtils.dpToPx(124));
        mSeekBarBack.setHeight(DimenUtils.dpToPx(85));
        mSeekBarBack.setVisibility(View.INVISIBLE);
        mContainer.addView(mSeekBarBack, params2);

        if (!isNewVolumeBar) {
            mVolumeOpen = new BdVideoPopImageView(mContext);
            mVolumeOpen.setIcon(R.drawable.player_volume_open_big);
            mVolumeOpen.setMsg("100%");
            mVolumeOpen.setVisibility(View.INVISIBLE);
            mContainer.addView(mVolumeOpen, params2);

            mVolumeClose = new BdVideoPopImageView(mContext);
            mVolumeClose.setMsg("0%");
            mVolumeClose.setIcon(R.drawable.player_volume_close_big);
            mVolumeClose.setVisibility(View.INVISIBLE);
            mContainer.addView(mVolumeClose, params2);
        }

        mBrightView = new BdVideoPopImageView(mContext);
        mBrightView.setMsg("0%");
        mBrightView.setIcon(R.drawable.player_bright);
        mBrightView.setVisibility(View.INVISIBLE);
        mContainer.addView(mBrightView, params2);
    }

    private void initGesture() {
        mGestureHelper = new VideoGestureHelper(mContext, this);
        // OnDoubleClick extends SimpleOnGestureListener, which also implements the double-tap
        // interface. Single taps therefore arrive through onSingleTapConfirmed, after the
        // double-tap timeout.
        mGestureDetector = new GestureDetector(mContext, new OnDoubleClick());
    }

    public class OnDoubleClick extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return onSingleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true on tap-up lets the detector go on to confirm the single tap.
            return true;
        }

        /**
         * Taps after completion or an error are consumed and ignored. In tablet full screen a tap
         * toggles the lock button; otherwise the layer reports a touch-down.
         */
        private boolean onSingleTap(MotionEvent e) {
            if (getBindPlayer().isComplete() || getBindPlayer().isError()) {
                return true;
            }

            if (getBindPlayer().isFullScreen() && BaseVideoPlayer.isTablet()) {
                toggleLockVisibility();
            } else {
                touchEvent(e);
            }

            return true;
        }

        /**
         * The event here is the tap's down event from onSingleTapConfirmed, so the ACTION_DOWN
         * check normally passes. The container is made visible even when false is returned.
         */
        private boolean touchEvent(MotionEvent event) {
            mContainer.setVisibility(View.VISIBLE);
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }

            if (getBindPlayer().isComplete()) {
                return false;
            }
            sendEvent(ComponentEventFactory.createEvent("layer_event_touch_down"));
            return true;
        }
    }

    private boolean onDanmakuViewTouchEvent(MotionEvent event){
        if (BaseVideoPlayer.isTablet()) {
        }
        return false;
    }

    public void setEnableUpDownGesture(boolean enable){
        mGestureHelper.setEnableUpDownGesture(enable);
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus newStatus, PlayerStatus oldStatus) {
        super.onPlayerStatusChanged(newStatus, oldStatus);
        // Only PLAYING reacts: the overlay is shown and the spinner is hidden and taken out of
        // layout.
        if (newStatus == PlayerStatus.PLAYING) {
            mContainer.setVisibility(View.VISIBLE);
            mCacheView.hideLoadingView();
            mCacheView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        switch (event.getAction()) {
            case "control_event_sync_progress"://同步进度
                // Extras 1, 2 and 3 are cast to int and passed on as position, duration and
                // buffered position for the bottom bar.
                syncPos((int) event.getExtra(1),
                        (int) event.getExtra(2),
                        (int) event.getExtra(3));
                break;
            case "control_event_start":// 开始播放
                mCacheView.startCacheRotation(0);
                mContainer.setVisibility(View.VISIBLE);
                break;
            case "control_event_resume":
                mContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        switch (event.getAction()) {
            case "player_event_on_info":// 播放器信息回调
                int what = (int) event.getExtra(1);
                // Info code 701 sets the spinner to rotation mode 0; codes 702, 904 and 956 set it
                // to mode 4, the same as prepared and error.
                if (701 == what) {
                    mCacheView.startCacheRotation(0);
                } else if (702 == what) {
                    mCacheView.startCacheRotation(4);
                } else if (904 == what || what == 956) {
                    mCacheView.startCacheRotation(4);
                }
                break;
            case "player_event_on_prepared":
                mCacheView.startCacheRotation(4);
                break;
            case "player_event_on_error"://播放错误
                mCacheView.startCacheRotation(4);
                break;
            case "player_event_on_complete":
                mContainer.setVisibility(View.INVISIBLE);
                break;
            case "player_event_set_data":
                // New data resets the bottom bar to zero so the last video's progress is not
                // shown.
                mThumbSeekBar.setProgress(0);
                break;
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        if ("layer_event_click_retry".equals(event.getAction())) {
            // Retry restarts the spinner only when the network is reachable; otherwise the spinner
            // is left as it was.
            if (BdNetUtils.isNetworkAvailable()) {
                mCacheView.startCacheRotation(0);
            }

        } else if ("layer_event_switch_half".equals(event.getAction())) {
            mOrientationLock.setVisibility(View.INVISIBLE);
            // Leaving full screen also hides any open gesture popup, and hideGestureIcons sends a
            // slide-complete event.
            hideGestureIcons();
            resetPadding();
        } else if ("layer_event_switch_full".equals(event.getAction())) {
            setPaddingForFullScreen();
        } else if ("layer_event_net_error_show".equals(event.getAction())) {
            mCacheView.startCacheRotation(4);
        } else if ("layer_event_hide_cache_loading".equals(event.getAction())) {
            mCacheView.hideLoadingView();
        } else if ("layer_event_panel_visible_changed".equals(event.getAction())) {
            // The thumb bar is the opposite of the panel: hidden while the panel shows, visible
            // once it closes.
            mIsPanelShow = (Boolean) event.getExtra(9);
            if (mIsPanelShow) {
                mThumbSeekBar.setVisibility(View.INVISIBLE);
            } else {
                mThumbSeekBar.setVisibility(View.VISIBLE);
            }

            if (getBindPlayer().isFullScreen()) {
                // Any pending auto-hide is cancelled first. Phones then tie the lock button
                // directly to the panel, while tablets schedule a hide after three seconds.
                mHandler.removeMessages(MSG_HIDE_LOCK_DELAY);
                if (!BaseVideoPlayer.isTablet()) {
                    mOrientationLock.setVisibility(mIsPanelShow ? View.VISIBLE : View.INVISIBLE);
                } else {
                    hideLockDelay();
                }


            } else if (getBindPlayer().isFloating()) {
                // In the floating window the thumb bar stays visible whatever the panel state.
                mThumbSeekBar.setVisibility(View.VISIBLE);
            }
        } else if ("layer_event_lock_screen".equals(event.getAction())) {
            mOrientationLock.updateLockState(BaseVideoPlayer.isTablet() ? 1000 : 2000);
        } else if ("layer_event_switch_floating".equals(event.getAction())) {
            mThumbSeekBar.setVisibility(View.VISIBLE);
        }
    }

    protected void syncPos(int pos, int duration, int bufferPos) {
        mThumbSeekBar.syncPos(pos, duration, bufferPos);
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 2, 3, 5};
    }

    @Override
    public void onClick(View v) {
        // The lock-screen event goes through the global EventDispatcher singleton rather than this
        // layer's sendEvent.
        if (v.equals(mOrientationLock)) {
            getBindPlayer().toggleOrientationLock();
            mOrientationLock.animateToggle();
            VideoEvent event = ComponentEventFactory.createEvent("layer_event_lock_screen");
            EventDispatcher.getInstance().dispatch(event);
        }
    }

    /**
     * Clamps target into 0..duration. For example, target -2000 gives 0 and target 65000 with
     * duration 60000 gives 60000.
     */
    private int limitPosition(int target, int duration) {
        int position;
        if (target < 0) {
            position = 0;
        } else if (target > duration) {
            position = duration;
        } else {
            position = target;
        }
        return position;
    }

    @Override
    public void onPlayPositionSlide(int currentPosition, int deltaPosition) {
        int duration = getBindPlayer().getDuration();
        // The target is clamped, and gap is measured from the clamped position, so it can be
        // smaller than delta. Example: current 55000, delta 10000, duration 60000 gives position
        // 60000 and gap 5000, so the forward popup shows. Current 3000, delta -5000 gives 0 and
        // gap -3000, so the back popup shows.
        int position = limitPosition(currentPosition + deltaPosition, duration);
        int gap = position - currentPosition;
        // Durations at or above the long threshold switch both time labels to the longer format,
        // so position and total use the same format.
        boolean islonglong = duration >= TimeUtils.LONG_DURATION_THRESHOLD;
        String totime = BdMathUtils.getTextWithSecond(position, islonglong);
        String duringtime = BdMathUtils.getTextWithSecond(duration, islonglong);
        if (gap >= 0) {
            mSeekBarForward.setVisibility(View.VISIBLE);
            mSeekBarBack.setVisibility(View.GONE);
            mSeekBarForward.setMsg(totime, duringtime);
            mSeekBarForward.refreshPositionAndDuration(position, duration);
        } else {
            mSeekBarForward.setVisibility(View.GONE);
            mSeekBarBack.setVisibility(View.VISIBLE);
            mSeekBarBack.setMsg(totime, duringtime);
            mSeekBarBack.refreshPositionAndDuration(position, duration);
        }

        // Both popups request layout because one has just changed from visible to GONE and the
        // other the other way round.
        mSeekBarBack.requestLayout();
        mSeekBarForward.requestLayout();

        VideoEvent event = ComponentEventFactory.createEvent("layer_event_position_slide");
        event.put(2, currentPosition);
        // The event carries the start position and the clamped gap, not the raw delta.
        event.put(3, gap);
        sendEvent(event);
    }

    @Override
    public void onSeekComplete(int currentPosition,float currentItemX) {
        // The float offset is added to the int position and the sum is truncated toward zero
        // before seeking.
        seekTo( (int)(currentPosition+currentItemX));
    }

    /**
     * 设置视频播放位置
     */
    private void seekTo(int targetMs) {
        final int duration = getBindPlayer().getDuration();
        int fixedTargetMs = targetMs;
        // Only durations longer than the end offset are adjusted: a target inside the last offset
        // milliseconds is pulled back to duration minus offset. Shorter videos seek to the raw
        // target.
        if (duration > PlayerConfig.SEEK_END_OFFSET &&
                targetMs > duration - PlayerConfig.SEEK_END_OFFSET) {
            fixedTargetMs = duration - PlayerConfig.SEEK_END_OFFSET;
        }
        getBindPlayer().seekTo(fixedTargetMs);
    }

    @Override
    public void onVolumeSlide(float percentage) {
        // In gesture state 1 the slide only ends the gesture through the controller; volume is
        // neither shown nor changed.
        if (getBindPlayer().getGestureState() == 1) {
            getBindPlayer().getGestureController().onGestureFinish();
            return;
        }

        // The argument is a volume level, not a percent. For example, level 7 with maximum 15
        // gives 7/15*100 = 46.67, shown as 46%. A current system volume of 0 forces 0%.
        int currentPos = (int) (percentage / VolumeUtils.getMaxVolume(mContext) * 100);
        if (VolumeUtils.getCurrentVolume(mContext) == 0) {
            currentPos = 0;
        }
        if (!isNewVolumeBar) {
            // At 0% the muted popup replaces the open one; above 0 the open popup comes back. Each
            // swap only happens when the target popup is hidden, so repeated slides just update
            // the text.
            if (currentPos == 0) {
                if (mVolumeClose.getVisibility() == View.INVISIBLE) {
                    if (mVolumeOpen.getVisibility() == View.VISIBLE) {
                        mVolumeOpen.setVisibility(View.INVISIBLE);
                        mVolumeOpen.requestLayout();
                    }
                    mVolumeClose.setVisibility(View.VISIBLE);
                    mVolumeClose.requestLayout();
                }
            } else {
                if (mVolumeOpen.getVisibility() == View.INVISIBLE) {
                    if (mVolumeClose.getVisibility() == View.VISIBLE) {
                        mVolumeClose.setVisibility(View.INVISIBLE);
                        mVolumeClose.requestLayout();
                    }
                    mVolumeOpen.setVisibility(View.VISIBLE);
                    mVolumeOpen.requestLayout();
                }
            }
            mVolumeOpen.setMsg(currentPos + "%");
            mVolumeClose.setMsg(currentPos + "%");
        }
        // The level is truncated to int before it is applied, and the displayed percent is sent
        // with the event under key 20.
        VolumeUtils.setVolume(AppRuntime.getAppContext(), (int) percentage);
        VideoEvent event = ComponentEventFactory.createEvent("layer_event_adjust_volume");
        event.put(20, currentPos);
        sendEvent(event);
    }

    @Override
    public void onVolumeComplete() {
        VideoEvent event = ComponentEventFactory.createEvent("action_adjust_volume_complete");
        sendEvent(event);
    }

    @Override
    public void onBrightSlide(float percentage) {
        // As with volume, gesture state 1 ends the gesture and skips any brightness change.
        if (getBindPlayer().getGestureState() == 1) {
            getBindPlayer().getGestureController().onGestureFinish();
            return;
        }

        mBrightView.setVisibility(View.VISIBLE);
        mBrightView.requestLayout();
        // The argument is a 0..255 brightness value. For example, 128 gives 128/255*100 = 50.19,
        // shown as 50%. The truncated raw value is applied to the activity.
        int currentValue = (int) (percentage / 255 * 100);
        mBrightView.setMsg(currentValue + "%");
        ScreenBrightUtils.setBrightness(getActivity(), (int) percentage);

        VideoEvent event = ComponentEventFactory.createEvent("layer_event_adjust_light");
        sendEvent(event);
    }

    @Override
    public void onSlideUp(BdVideoGesture.VideoPluginGesture gesture) {
        // Every popup is hidden before the controller is told the gesture begins (InitChange) or
        // finishes (any other value).
        hideGestureIcons();
        if (gesture == BdVideoGesture.VideoPluginGesture.InitChange) {
            getBindPlayer().getGestureController().onGestureBegin();
        } else {
            getBindPlayer().getGestureController().onGestureFinish();
        }
    }

    private void hideGestureIcons() {
        mSeekBarForward.setVisibility(View.INVISIBLE);
        mSeekBarBack.setVisibility(View.INVISIBLE);
        if (!isNewVolumeBar) {
            mVolumeOpen.setVisibility(View.INVISIBLE);
            mVolumeClose.setVisibility(View.INVISIBLE);
        }
        mBrightView.setVisibility(View.INVISIBLE);

        // Sent on every hide, including those from leaving full screen and from the up-slide
        // callback, not only after a seek slide.
        VideoEvent event = ComponentEventFactory.createEvent("layer_event_position_slide_complete");
        sendEvent(event);
    }

    @Override
    public int getCurrentPosition() {
        return getBindPlayer().getPosition();
    }

    @Override
    public boolean isPlayerEnd() {
        return getBindPlayer().isComplete();
    }

    @Override
    public Activity getBindActivity() {
        return getActivity();
    }

    /**
     * A message code on the layer's handler. Its message hides the lock button after
     * TIME_MS_HIDE_LOCK_DELAY.
     */
    protected static final int MSG_HIDE_LOCK_DELAY = 0x0014;
    private static final int TIME_MS_HIDE_LOCK_DELAY = 3000;//3秒

    protected void toggleLockVisibility() {
        // The pending hide is cleared first, so showing restarts the full three seconds and hiding
        // leaves no stale message behind.
        mHandler.removeMessages(MSG_HIDE_LOCK_DELAY);
        if (mOrientationLock.getVisibility() != View.VISIBLE) {
            mOrientationLock.setVisibility(View.VISIBLE);
            hideLockDelay();
        } else {
            mOrientationLock.setVisibility(View.INVISIBLE);
        }
    }

    protected void hideLockDelay() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK_DELAY, TIME_MS_HIDE_LOCK_DELAY);
    }

    @Override
    protected void handleLayerMessage(Message msg) {
        super.handleLayerMessage(msg);
        if (msg != null) {
            // The lock button is hidden only if the panel is closed; when the panel is open the
            // message is dropped and the button stays.
            if (msg.what == MSG_HIDE_LOCK_DELAY && !mIsPanelShow) {
                mOrientationLock.setVisibility(View.INVISIBLE);
                mHandler.removeMessages(MSG_HIDE_LOCK_DELAY);
            }
        }
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        // The helper is released and the detector's double-tap listener is detached when the layer
        // goes away.
        mGestureHelper.release();
        mGestureDetector.setOnDoubleTapListener(null);
    }

    public void setPaddingForFullScreen() {
        PaddingUtils.applyFullScreenPadding(this);
    }

    public void resetPadding() {
        PaddingUtils.resetPaddingLayout(this);
    }
}
