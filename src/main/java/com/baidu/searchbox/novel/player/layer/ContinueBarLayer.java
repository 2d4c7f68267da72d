/*
 * Shows a bottom bar after playback finishes that presents the first recommended video, with a
 * strip that scales from zero to full width as a countdown; when the countdown ends the bar
 * reports action 0 to the player callback and hides. The views are built in the constructor but
 * looked up in initLayer, so initLayer must run before any event arrives. Layer events switch bar
 * height, poster and countdown length between half and full screen, player events decide whether
 * to fill data and show the bar, and control events start or stop the countdown. resumeEnabled,
 * continuePlay and mIsStop together decide whether show and resume start the strip and which label
 * the action button shows.
 */
package com.baidu.searchbox.novel.player.layer;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContinueBarLayer extends Layer {


    /**
     * JSON keys read from the first element of the series recommend list.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_POSTER = "poster";
    private static final String KEY_RECOMMEND_VID = "recommendVid";

    // 动画时长 ms
    private static final int LONG_ANIM_DURATION = 6000;
    private static final int SHORT_ANIM_DURATION = 4000;

    /**
     * Heights in dp, converted to pixels in updateBarHeight and applied to the progress strip.
     */
    private static final int BAR_HEIGHT_FULL_DP = 57;
    private static final int BAR_HEIGHT_HALF_DP = 50;

    // action
    private static final int ACTION_SWITCH_HALF = 0;
    private static final int ACTION_SWITCH_FULL = 1;
    private static final int ACTION_SHARE = 2;
    private static final int ACTION_REPLAY = 3;

    private FrameLayout mContainer;
    private RelativeLayout barLayout;
    protected ImageView posterView;
    private View progressView;// 继播进度条
    private Button actionButton;
    protected TextView mTitle;// 视频标题

    private ScaleAnimation scaleAnimation;

    /**
     * Re-read from ContinueBarUtils in initLayer and show, and set directly by the action button;
     * resume does nothing while it is false.
     */
    private boolean resumeEnabled;// 从设置界面看，是否开启继播
    protected String recommendVid;// 推荐列表第一个视频id
    protected boolean hasRecommend;// 是否有推荐
    /**
     * Starts equal to resumeEnabled and afterwards follows control_event_continue_play; show uses
     * it to pick the close or open label.
     */
    private boolean continuePlay;// true:继播

    /**
     * resume restarts the strip only while this is true, so a running countdown is never
     * restarted.
     */
    private boolean mIsStop;// ture:动画暂停 false：动画开始

    public ContinueBarLayer() {
        // Container and bar both start GONE; stop does nothing while the container is GONE.
        mContainer = new FrameLayout(mContext);
        barLayout = new RelativeLayout(mContext);
        LayoutInflater.from(mContext).inflate(R.layout.bd_main_continue_bar_new, barLayout);
        barLayout.setBackgroundColor(mContext.getResources().getColor(R.color.video_player_continue_bar_background));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        mContainer.addView(barLayout, lp);
        mContainer.setVisibility(View.GONE);
        barLayout.setVisibility(View.GONE);
    }

    @Override
    public void initLayer() {
        posterView = (ImageView) barLayout.findViewById(R.id.iv_poster);
        actionButton = (Button) barLayout.findViewById(R.id.bt_stop);
        progressView = barLayout.findViewById(R.id.progress);
        mTitle = (TextView) barLayout.findViewById(R.id.tv_title);

        // Starts at half-screen height; progressView must be looked up first because
        // updateBarHeight changes its layout params.
        updateBarHeight(false);

        ContinueBarClickListener clickListener = new ContinueBarClickListener();
        actionButton.setOnClickListener(clickListener);
        // One listener serves both views; onClick tells them apart by identity.
        barLayout.setOnClickListener(clickListener);

        // 进度条初始化
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.5f);
        scaleAnimation.setDuration(SHORT_ANIM_DURATION);
        scaleAnimation.setAnimationListener(animationListener);
        scaleAnimation.setFillAfter(true);
        resumeEnabled = ContinueBarUtils.isContinuePlayEnabled();
        // Until a control event says otherwise, the countdown follows the saved setting.
        continuePlay = resumeEnabled;
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        int action = -1;
        switch (event.getAction()) {
            case "layer_event_click_share":
                action = ACTION_SHARE;
                break;
            case "layer_event_click_replay":
                action = ACTION_REPLAY;
                break;
            case "layer_event_switch_full":
                action = ACTION_SWITCH_FULL;
                break;
            case "layer_event_switch_half":
                action = ACTION_SWITCH_HALF;
                break;
        }
        switch (action) {
            case ACTION_SWITCH_HALF:
                // 动画缩短，头图缩小，样式大小变化
                stop();
                updateBarHeight(false);
                posterView.setVisibility(View.GONE);
                scaleAnimation.setDuration(SHORT_ANIM_DURATION);
                // Only after completion: source index 0 with continuePlay resumes the countdown,
                // any other case refills the recommendation and tries to show the bar.
                if (getBindPlayer().isComplete()) {
                    if (getBindPlayer().isComplete() && 0 == getBindPlayer().getSourceIndex() && continuePlay) {// 真 && 继播开关
                        resume();
                    } else {
                        fillRecommendData();
                        show();
                    }
                }
                break;
            case ACTION_SWITCH_FULL:
                // 动画时间拉长，头图放大，样式变化
                if (shouldShowBar()) {
                    stop();
                    updateBarHeight(true);
                    posterView.setVisibility(View.VISIBLE);
                    scaleAnimation.setDuration(LONG_ANIM_DURATION);
                    if (continuePlay) {
                        resume();
                    }
                } else {
                    mContainer.setVisibility(View.GONE);
                    dismiss();
                }
                break;
            case ACTION_SHARE:
                // Sharing only halts the countdown and leaves the bar on screen, while replay
                // removes it.
                stop();
                break;
            case ACTION_REPLAY:
                dismiss();
                break;
        }
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        if ("control_event_continue_play".equals(event.getAction())) {
            // Extra 6 is cast and unboxed, so it must be present as a Boolean.
            boolean play = (Boolean) event.getExtra(6);
            if (play) {
                resume();
            } else {
                stop();
            }
            // Stored after acting so later calls to show follow the same choice.
            continuePlay = play;
        }
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        // Local codes: 0 return to foreground, 1 completion, 2 attach, 3 new data set, 4 prepared;
        // 2 and unmatched names do nothing.
        int action = -1;
        switch (event.getAction()) {
            case "player_event_on_complete":
                action = 1;
                break;
            case "player_event_set_data":
                action = 3;
                break;
            case "player_event_on_prepared":
                action = 4;
                break;
            case "player_event_attach":
                action = 2;
                break;
            case "player_event_go_back_or_foreground":
                action = 0;
                break;
        }
        switch (action) {
            case 0:
            case 1:
                // shouldShowBar is false in floating mode, so there the countdown is stopped and
                // action 0 is reported straight away.
                if (shouldShowBar()) {
                    fillRecommendData();
                    show();
                } else {
                    stop();
                }
                if (getBindPlayer().isFloatingMode()) {
                    sendActionToPlayer(0);// 小窗的时候不开启继播
                }
                break;
            case 2:
                break;
            case 3:
            case 4:
                // Hiding only the container is enough: barLayout.isShown then returns false, so
                // the next show is not skipped.
                mContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 3, 2};
    }

    /**
     * Fills title, id and poster from the first recommendation; a null series, malformed JSON or
     * an empty array (getJSONObject(0) throws) leaves hasRecommend false, and missing keys give
     * empty strings via optString.
     */
    protected void fillRecommendData() {
        BdVideoSeries series = getBindPlayer().getVideoSeries();
        if (series == null) {
            hasRecommend = false;
            return;
        }
        try {
            JSONArray arr = new JSONArray(series.getRecommendList());
            JSONObject obj = arr.getJSONObject(0);
            if (obj != null) {
                // 填充标题
                mTitle.setText(obj.optString(KEY_TITLE));
                recommendVid = obj.optString(KEY_RECOMMEND_VID);
                posterView.setImageURI(Uri.parse(obj.optString(KEY_POSTER)));
                hasRecommend = true;
            }
        } catch (JSONException e) {
            hasRecommend = false;
            e.printStackTrace();
        }
    }

    /**
     * 是否显示 个人分享 or 继播
     */
    private boolean shouldShowBar() {
        BaseVideoPlayer player = getBindPlayer();
        return player.isComplete() && player.supportContinuePlay()
                && (!player.isFullMode() || player.getSourceIndex() != 1) && !player.isFloatingMode();
    }

    public void show() {
        // Returns early without touching visibility, so a skipped call leaves the bar as it was.
        if (shouldSkipShow()) {
            return;
        }
        mContainer.setVisibility(View.VISIBLE);
        barLayout.setVisibility(View.VISIBLE);
        scaleAnimation.setAnimationListener(animationListener);
        posterView.setVisibility(getBindPlayer().isFullMode() ? View.VISIBLE : View.GONE);
        resumeEnabled = ContinueBarUtils.isContinuePlayEnabled();
        // The strip starts only when the setting is on, the callback reports no full-screen
        // playback and continuePlay is true; every other case shows the open label and marks the
        // countdown stopped.
        if (resumeEnabled && !isFullScreenPlaying()) {
            if (continuePlay) {
                progressView.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.continue_bar_close);
                progressView.startAnimation(scaleAnimation);
                mIsStop = false;
            } else {
                progressView.clearAnimation();
                progressView.setVisibility(View.INVISIBLE);
                actionButton.setText(R.string.continue_bar_open);
                mIsStop = true;
            }
        } else {
            actionButton.setText(R.string.continue_bar_open);
            mIsStop = true;
        }
    }

    // 是否应该跳过继播展示 无推荐或已经展示时跳过
    protected boolean shouldSkipShow() {
        // Skipped with no recommendation, when the bar is already on screen, or on a non-Wi-Fi
        // network when mobile data is not allowed.
        return !hasRecommend || barLayout.isShown() || (!BdNetUtils.isWifiNetwork() && !ContinueBarUtils.isMobileNetAllowed());
    }

    public void dismiss() {
        // Leaves the container's visibility untouched; only the bar is hidden.
        barLayout.setVisibility(View.GONE);
        progressView.clearAnimation();
        progressView.setVisibility(View.INVISIBLE);
        // The listener is removed before cancel because cancelling a running animation fires
        // onAnimationEnd, which would report action 0 and dismiss again.
        scaleAnimation.setAnimationListener(null);
        scaleAnimation.cancel();
        scaleAnimation.reset();
    }

    public void stop() {
        // While the container is GONE nothing is running, so the button label and mIsStop are left
        // as they are.
        if (mContainer.getVisibility() == View.GONE) {
            return;
        }
        progressView.clearAnimation();
        progressView.setVisibility(View.INVISIBLE);
        actionButton.setText(R.string.continue_bar_open);
        scaleAnimation.setAnimationListener(null);
        scaleAnimation.cancel();
        scaleAnimation.reset();
        mIsStop = true;
    }

    public void resume() {
        if (resumeEnabled && !isFullScreenPlaying()) {
            if (mIsStop && mContainer.getVisibility() == View.VISIBLE) {
                // stop and dismiss clear the listener, so it must be attached again before the
                // strip restarts.
                scaleAnimation.setAnimationListener(animationListener);
                progressView.startAnimation(scaleAnimation);
                progressView.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.continue_bar_close);
                mIsStop = false;
            }
        }
    }

    private void sendActionToPlayer(int action) {
        // Clears the strip before notifying so the callback never runs alongside a live countdown.
        progressView.clearAnimation();
        getBindPlayer().getCallbackHelper().notifyContinueBarAction(action);
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Reached when the countdown runs to its end with the listener attached.
            sendActionToPlayer(0);
            dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    };

    private boolean isFullScreenPlaying() {
        return getBindPlayer().getCallbackHelper().isFullScreenPlaying();
    }

    private class ContinueBarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.equals(actionButton)) {
                // The button label decides the branch: the open label turns the setting on, sends
                // action 2 and hides the bar; the close label turns it off and only stops the
                // countdown.
                if (TextUtils.equals(actionButton.getText(), mContext.getResources().getString(R.string.continue_bar_open))) {
                    sendActionToPlayer(2);
                    ContinueBarUtils.setContinuePlayEnabled(true);
                    resumeEnabled = true;
                    dismiss();
                } else {
                    ContinueBarUtils.setContinuePlayEnabled(false);
                    resumeEnabled = false;
                    stop();
                }
            } else if (v.equals(barLayout)) {
                // Tapping the bar sends 3 when the countdown is stopped and 1 while it runs, then
                // hides the bar.
                sendActionToPlayer(mIsStop ? 3 : 1);
                dismiss();
            }
        }
    }

    // 根据大小窗显示高度不同
    private void updateBarHeight(boolean isFull) {
        if (isFull) {
            progressView.getLayoutParams().height = DeviceUtil.ScreenInfo.dp2px(AppRuntime.getAppContext(), BAR_HEIGHT_FULL_DP);
        } else {
            progressView.getLayoutParams().height = DeviceUtil.ScreenInfo.dp2px(AppRuntime.getAppContext(), BAR_HEIGHT_HALF_DP);
        }
        barLayout.invalidate();
    }

}
