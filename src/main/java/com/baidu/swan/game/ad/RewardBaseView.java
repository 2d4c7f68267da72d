/*
 * Builds and drives the full-screen rewarded video ad screen. A subclass supplies the inflated
 * layout and the banner placement, and the constructor wires up the video view, the volume and
 * close controls, and either an HTML banner or a native one. Once show is called, a Handler loop
 * runs progressRunnable every 100 ms and refreshes the countdown text, the progress bar and the
 * close controls from the player position. onPause and onResume stop and restart that loop,
 * onVideoComplete and onVideoError swap in an end frame with its own close button, and destroy
 * stops the timer and releases the web views.
 */
package com.baidu.swan.game.ad;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.swan.apps.media.video.VideoPlayer2;
import com.baidu.swan.apps.util.DisplayUtils;
import com.baidu.swan.game.ad.config.AdConfig;
import com.baidu.swan.game.ad.stat.AdStatHelper;
import com.baidu.swan.game.ad.component.AdImageVIew;
import com.baidu.swan.game.ad.component.RewardVideoView;
import com.baidu.swan.game.ad.entity.AdElementInfo;
import com.baidu.swan.game.ad.interfaces.AdCallBackManager;
import com.baidu.swan.game.ad.jsbridge.JsBridgeHandler;
import com.baidu.swan.game.ad.video.AdVideoRequest;
import com.baidu.swan.games.view.util.ScreenSizeUtils;

/**
 * The three abstract methods are called from this constructor through initView, so they run before
 * any subclass constructor body or subclass field initializer.
 */
public abstract class RewardBaseView {
    /**
     * 激励广告的container
     */
    private RelativeLayout rewardRootLayout;

    /**
     * 激励视频播放的VideoView
     */
    private RewardVideoView videoView;

    /**
     * Taken from the video view at the end of initView; every method that reads the player first
     * checks it for null.
     */
    private VideoPlayer2 mPlayer;
    private ProgressBar mProgressBar;
    private TextView closeAdHeaderText;
    private TextView closeAdButton;
    private ImageView volumeButton;
    private LinearLayout volumeCloseLayout;
    private View closeAdMiddleView;
    private RelativeLayout bannerLayout;
    public Context mContext;

    /**
     * 激励视频的Root View
     */
    private View rootView;

    private static final int PROGRESS_INTERVAL_MS = 100;
    protected Resources mResources;
    /**
     * Video length in milliseconds. onPrepared caches it and each countdown update refreshes it,
     * and progressRunnable uses it as the point where the loop stops.
     */
    private int mDuration;
    private RewardLoadWebView bannerWebView;
    private AdElementInfo adInfo;
    private AdCallBackManager.IDialogEventListener dialogEventListener;
    private JsBridgeHandler mBridgeHandler;
    private RewardLoadWebView endFrameWebView;
    /**
     * Read once from AdConfig when the view is built. When true, taps on the video go to the
     * download listener, and updateCloseControls decides which controls are visible.
     */
    private boolean closeControlEnabled;
    private AdCallBackManager.IGdtDownloadListener gdtDownloadListener;
    //原生结束帧
    private InteractiveEndFrameView interactiveEndFrameView;

    public int screenWidth;
    public int screenHeight;
    private AdVideoRequest mRequest;

    /**
     * initView runs before mRequest is created, so nothing reached from initView may use mRequest;
     * only showEndFrame uses it, after playback ends.
     */
    public RewardBaseView(Context context, AdElementInfo info,
                          JsBridgeHandler jsInterface) {
        mContext = context;
        adInfo = info;
        screenWidth = ScreenSizeUtils.getScreenWidth();
        screenHeight = ScreenSizeUtils.getScreenHeight();
        mResources = mContext.getResources();
        mBridgeHandler = jsInterface;
        closeControlEnabled = AdConfig.isCloseControlEnabled();
        initView();
        mRequest = new AdVideoRequest(mContext);
    }

    private void initView() {
        rootView = createContentView();
        // The root is sized to the screen size captured in the constructor, not to any parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                screenWidth,
                screenHeight);
        rootView.setLayoutParams(layoutParams);
        rewardRootLayout = rootView.findViewById(R.id.reward_relative);
        videoView = rootView.findViewById(R.id.video_view);
        videoView.setVolumeChangeListener(createVolumeChangeListener());

        // With close control enabled, tapping the video itself counts as a download click.
        if (closeControlEnabled) {
            videoView.setOnClickListener(downloadClickListener);
        }

        mProgressBar = rootView.findViewById(R.id.swangame_game_ad_video_progress_horizontal);

        volumeCloseLayout = rootView.findViewById(R.id.vol_clo);
        volumeButton = rootView.findViewById(R.id.volume);
        // The volume icon starts in the muted state only when the player is muted; otherwise it
        // keeps the icon set in the layout.
        if (videoView.isMute()) {
            volumeButton.setImageResource(R.drawable.ng_game_vol_close);
        }
        closeAdButton = rootView.findViewById(R.id.close_ad);
        closeAdHeaderText = rootView.findViewById(R.id.close_ad_header);
        closeAdMiddleView = rootView.findViewById(R.id.close_ad_middle);

        bannerLayout = rootView.findViewById(R.id.banner);
        // A non-empty banner HTML selects a web banner placed by the subclass. Otherwise a native
        // banner is inflated and filled from the ad info.
        if (!TextUtils.isEmpty(adInfo.getBannerHtml())) {
            bannerWebView = new RewardLoadWebView(mContext);
            RelativeLayout.LayoutParams layoutParamsWeb = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            bannerLayout.addView(bannerWebView, layoutParamsWeb);
            // setupBanner runs right before getBannerHtmlName, so a subclass can set state in
            // setupBanner that decides the HTML name.
            setupBanner(bannerLayout, adInfo);

            String htmlName = getBannerHtmlName();
            bannerWebView.addWebView(htmlName, adInfo, mBridgeHandler);
        } else {
            View bannerContentView = LayoutInflater.from(mContext).inflate(R.layout.ng_game_reward_banner, null);
            bannerLayout.addView(bannerContentView);

            AdImageVIew adIconView = bannerContentView.findViewById(R.id.reward_icon);
            adIconView.setImageUrl(adInfo.getIconUrl());

            TextView adTitleView = bannerContentView.findViewById(R.id.title);
            adTitleView.setText(adInfo.getTitle());

            TextView adDescriptionView = bannerContentView.findViewById(R.id.desc);
            adDescriptionView.setText(adInfo.getDescription());

            Button button = bannerContentView.findViewById(R.id.download);
            // Only action types 1 and 2 change the label; any other value keeps the button text
            // from the layout.
            if (adInfo.getActionType() == 1) {
                button.setText(mContext.getResources().getString(R.string.see_detail));
            }
            if (adInfo.getActionType() == 2) {
                button.setText(mContext.getResources().getString(R.string.down_immediately));
            }
            // Both the whole banner and its button forward to the download listener.
            bannerLayout.setOnClickListener(downloadClickListener);
            button.setOnClickListener(downloadClickListener);
        }

        mPlayer = videoView.getPlayer();
        bindListeners();
    }

    private void bindListeners() {
        // Returning true consumes every touch that reaches the ad root, so touches do not fall
        // through to the views behind it.
        rewardRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        volumeButton.setOnClickListener(volumeClickListener);
        closeAdButton.setOnClickListener(closeClickListener);
    }

    /**
     * Set the dialog event listener
     *
     * @param eventListener the IDialogEventListener instance
     */
    public void setDialogEventListener(AdCallBackManager.IDialogEventListener eventListener) {
        dialogEventListener = eventListener;
    }

    /**
     * Get the root view
     *
     * @return the reward root view
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Start play reward video
     */
    public void start(String videoUrl) {
        if (videoView != null) {
            videoView.start(videoUrl);
        }
    }

    /**
     * Get the video player
     *
     * @return the video player
     */
    public VideoPlayer2 getPlayer() {
        return videoView != null ? videoView.getPlayer() : null;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * progressRunnable runs on that thread.
     */
    private final Handler handler = new Handler();

    private void startTimer() {
        if (mProgressBar != null) {
            // Clearing the queue before posting keeps a single progress loop even when startTimer
            // runs twice, for example show followed by onResume.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(progressRunnable, 0);
        }
    }

    private void stopTimer() {
        if (mProgressBar != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void show() {
        startTimer();
        if (mProgressBar != null && mPlayer != null) {
            // The maximum is in whole seconds, and integer division truncates: a duration of 30500
            // ms gives 30.
            mProgressBar.setMax(mPlayer.getDuration() / 1000);
            // The bar is hidden here, but progressRunnable still updates its progress.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        if (closeAdHeaderText != null && mPlayer != null && adInfo != null) {
            // The reward time is capped at the video length. For example, a reward time of 15, a
            // 30 s video and a skip time of 5 show 15.
            int rewardTime = Math.min(adInfo.getRewardTime(), mPlayer.getDuration() / 1000);
            closeAdHeaderText.setText(String.format(mContext.getResources()
                    .getString(R.string.swangame_game_ad_video_reward_time_surplus), Math.max(
                    adInfo.getSkipTime(), rewardTime)));
            // 无法跳过
            if (adInfo.getSkipTime() >= 0) {
                closeAdButton.setVisibility(View.GONE);
                closeAdMiddleView.setVisibility(View.GONE);
            }
        }
        if (volumeCloseLayout.getVisibility() != View.VISIBLE) {
            volumeCloseLayout.setVisibility(View.VISIBLE);
        }

        if (bannerLayout.getVisibility() != View.VISIBLE) {
            bannerLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ng_game_ad_open));
            bannerLayout.setVisibility(View.VISIBLE);
        }
        // Applies the close-control timing at once instead of waiting for the first runnable tick.
        if (mPlayer != null) {
            updateCloseControls(mPlayer.getDuration(), mPlayer.getCurrentPosition());
        }
    }

    public void onPrepared() {
        if (mPlayer != null) {
            mDuration = mPlayer.getDuration();
        }
    }

    public void onPause() {
        stopTimer();
    }

    public void onResume() {
        startTimer();
    }

    /**
     * Stops the timer first so that no pending progress tick touches views after their web content
     * is destroyed.
     */
    public void destroy() {
        stopTimer();
        if (bannerWebView != null) {
            bannerWebView.destroy();
            bannerWebView = null;
        }
        if (endFrameWebView != null) {
            endFrameWebView.destroy();
            endFrameWebView = null;
        }
        if (interactiveEndFrameView != null) {
            interactiveEndFrameView.destroy();
            interactiveEndFrameView = null;
        }
    }

    /**
     * Completion and error share one path: the end frame replaces the controls and the progress
     * loop stops.
     */
    public void onVideoComplete() {
        showEndFrame();
        stopTimer();
    }

    public void onVideoError() {
        showEndFrame();
        stopTimer();

    }

    /**
     * Hides the playback controls and overlays one end frame on the root layout. The URL-based
     * interactive view comes first, then the HTML web view, then a native fallback banner.
     */
    private void showEndFrame() {
        if (rewardRootLayout != null) {
            // isEndFrameShown reports this flag to the owner.
            endFrameShown = true;
            volumeCloseLayout.setVisibility(View.INVISIBLE);
            bannerLayout.setVisibility(View.INVISIBLE);
            closeAdButton.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(adInfo.getEndFrameUrl())) {
                interactiveEndFrameView = new InteractiveEndFrameView(mContext);
                interactiveEndFrameView.addWebView(adInfo, rewardRootLayout);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                rewardRootLayout.addView(interactiveEndFrameView, layoutParams);
                // 为原生互动页补充打点
                AdStatHelper.reportEndFrameShow(adInfo, mRequest);
            } else if (!TextUtils.isEmpty(adInfo.getEndFrameHtml())) {
                // The HTML end frame fills the root and is released in destroy.
                endFrameWebView = new RewardLoadWebView(mContext);
                endFrameWebView.addWebView("reward_end_frame_html",
                        adInfo, mBridgeHandler);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                rewardRootLayout.addView(endFrameWebView, layoutParams);
                AdStatHelper.reportEndFrameShow(adInfo, mRequest);
            } else {
                // The native fallback reuses the banner fields and the download listener but
                // reports no end-frame stat.
                View closeInterActiveBannerView = LayoutInflater.from(mContext)
                        .inflate(R.layout.ng_game_reward_close_banner, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                rewardRootLayout.addView(closeInterActiveBannerView, layoutParams);

                AdImageVIew adIconView = closeInterActiveBannerView.findViewById(R.id.reward_icon);
                adIconView.setImageUrl(adInfo.getIconUrl());

                TextView adTitleView = closeInterActiveBannerView.findViewById(R.id.title);
                adTitleView.setText(adInfo.getTitle());

                TextView adDescriptionView = closeInterActiveBannerView.findViewById(R.id.desc);
                adDescriptionView.setText(adInfo.getDescription());

                Button button = closeInterActiveBannerView.findViewById(R.id.download);
                if (adInfo.getActionType() == 1) {
                    button.setText(mContext.getResources().getString(R.string.see_detail));
                }
                if (adInfo.getActionType() == 2) {
                    button.setText(mContext.getResources().getString(R.string.down_immediately));
                }
                closeInterActiveBannerView.findViewById(R.id.content_des).setOnClickListener(downloadClickListener);
                button.setOnClickListener(downloadClickListener);
            }
            // The end frame covers the original close button, which was hidden above, so a new
            // close button is layered on top.
            addCloseAdButton();
        }
    }

    /**
     * Creates a 96 by 30 dp close label with 16 sp text, anchored to the top-right of the root.
     * Clicks go through closeClickListener, just like the original close button.
     */
    private void addCloseAdButton() {
        TextView closeAdTextView = new TextView(mContext);
        closeAdTextView.setBackground(mResources.getDrawable(R.drawable.ng_game_bg_close_ad));
        closeAdTextView.setTextColor(mResources.getColor(R.color.close_ad_text_color));
        closeAdTextView.setText(mResources.getString(R.string.close_ad_des));
        closeAdTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeAdTextView.setOnClickListener(closeClickListener);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtils.dip2px(mContext, 96f), DisplayUtils.dip2px(mContext, 30f));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeAdTextView.setGravity(Gravity.CENTER);

        // The same dimension is used for both the top margin and the right margin.
        int margin = mResources.getDimensionPixelSize(R.dimen.include_land_close_ad_margin);
        params.setMargins(0, mResources.getDimensionPixelSize(R.dimen.include_land_close_ad_margin), margin, 0);
        rewardRootLayout.addView(closeAdTextView, params);
    }

    /**
     * One progress tick: it refreshes the countdown, applies the close-control timing, then
     * advances the bar and reschedules itself every 100 ms.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                updateCountdownText();

                int pos = mPlayer.getCurrentPosition();
                updateCloseControls(mDuration, pos);
                // The bar shows one second ahead. With mDuration 30000 and pos 12400, next is
                // 13400 and progress is 13; at pos 29500, next becomes 30000.
                int next = Math.min(pos + 1000, mDuration);
                mProgressBar.setProgress(next / 1000);

                // The loop ends once next reaches the duration. A duration of 0 makes next 0, so
                // the loop stops after one tick.
                if (next<mDuration) {
                    handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
                }
            }
        }
    };


    /**
     * Works in whole seconds. The header counts down to the reward while the position is within
     * the reward time, and after that counts down the rest of the video. The close button stays
     * hidden until the position passes the skip time.
     */
    private void updateCountdownText() {
        if (adInfo != null && mPlayer != null) {
            mDuration = mPlayer.getDuration();
            int duration = mDuration /1000;
            int rewardTime = Math.min(adInfo.getRewardTime(), duration);
            int skipTime = adInfo.getSkipTime();
            int position = mPlayer.getCurrentPosition() / 1000;
            String remainRewardFormat = mContext.getResources()
                    .getString(R.string.swangame_game_ad_video_reward_time_surplus);
            String remainTimeFormat = mContext.getResources()
                    .getString(R.string.swangame_game_ad_video_time_surplus);
            // For a 30 s video with reward time 15: at 10 s the header shows 5 from the reward
            // format, and at 20 s it shows 10 from the general remaining-time format.
            if (position <= rewardTime) {
                closeAdHeaderText.setText(String.format(remainRewardFormat, rewardTime - position));
            } else {
                closeAdHeaderText.setText(String.format(remainTimeFormat, duration - position));
            }
            // The check is inclusive: with a skip time of 5, the close button first appears at
            // second 6.
            if (position <= skipTime) {
                closeAdButton.setVisibility(View.GONE);
                closeAdMiddleView.setVisibility(View.GONE);
            } else {
                closeAdButton.setVisibility(View.VISIBLE);
                closeAdMiddleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the root layout. It must contain the views whose ids initView looks up.
     */
    public abstract View createContentView();

    /**
     * Called only for HTML banners, after the web view has been added to the layout, so the
     * subclass can resize or reposition it.
     */
    public abstract void setupBanner(RelativeLayout layout, AdElementInfo info);

    /**
     * Resource name passed to RewardLoadWebView for the HTML banner.
     */
    public abstract String getBannerHtmlName();

    /**
     * Flips the player's mute state and swaps the icon to match.
     */
    private final OnClickListener volumeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoView == null) {
                return;
            }
            if (videoView.isMute()) {
                volumeButton.setImageResource(R.drawable.ng_game_vol_open);
                videoView.mute(false);
            } else {
                volumeButton.setImageResource(R.drawable.ng_game_vol_close);
                videoView.mute(true);
            }
        }
    };

    /**
     * Clicks are dropped until setDialogEventListener provides a listener.
     */
    private final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogEventListener != null) {
                dialogEventListener.onCloseClick(v);
            }
        }
    };
    /**
     * Clicks are dropped until setGdtDownloadListener provides a listener.
     */
    private final OnClickListener downloadClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gdtDownloadListener != null) {
                gdtDownloadListener.onDownloadClick(v);
            }
        }
    };

    private boolean endFrameShown = false;

    /**
     * Does nothing unless close control is enabled. Only videos longer than 15 s get staged
     * controls, and only during their first 15 s; otherwise the close controls show with the
     * reward tip text.
     */
    private void updateCloseControls(long duration, int pos) {
        if (!closeControlEnabled) {
            return;
        }
        // For a 30000 ms video: at 3000 all controls are hidden, at 7000 the volume layout and
        // header show, and at 12000 the close button shows too. A 12000 ms video always takes the
        // else branch.
        if (duration > 15000 && pos <= 15000) {
            if (pos < 5000) {
                volumeCloseLayout.setVisibility(View.GONE);
                closeAdHeaderText.setVisibility(View.GONE);
                closeAdMiddleView.setVisibility(View.GONE);
                closeAdButton.setVisibility(View.GONE);
            } else if (pos < 10000) {
                volumeCloseLayout.setVisibility(View.VISIBLE);
                closeAdHeaderText.setVisibility(View.VISIBLE);
                closeAdMiddleView.setVisibility(View.GONE);
                closeAdButton.setVisibility(View.GONE);
            } else {
                volumeCloseLayout.setVisibility(View.VISIBLE);
                closeAdHeaderText.setVisibility(View.VISIBLE);
                closeAdMiddleView.setVisibility(View.VISIBLE);
                closeAdButton.setVisibility(View.VISIBLE);
            }
        } else {
            // This replaces the countdown text that updateCountdownText set earlier in the same
            // tick.
            closeAdHeaderText.setText(R.string.swangame_game_ad_reward_tip);
            closeAdButton.setVisibility(View.VISIBLE);
            closeAdMiddleView.setVisibility(View.VISIBLE);
            closeAdHeaderText.setVisibility(View.VISIBLE);
        }
    }

    public void setGdtDownloadListener(AdCallBackManager.IGdtDownloadListener listener) {
        gdtDownloadListener = listener;
    }

    public boolean isEndFrameShown() {
        return endFrameShown;
    }

    /**
     * Keeps the mute state in step with the device volume: volume above the stream minimum
     * unmutes, and volume at or below it mutes.
     */
    RewardVideoView.IVolumeChangeListener createVolumeChangeListener() {
        return new RewardVideoView.IVolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                int minVolume;
                // getStreamMinVolume needs API 28; older versions treat 0 as the minimum.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    minVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
                } else {
                    minVolume = 0;
                }
                // With a minimum of 0, volume 0 mutes a playing video, and any positive volume
                // unmutes a muted one.
                if (volume > minVolume && videoView.isMute()) {
                    volumeButton.setImageResource(R.drawable.ng_game_vol_open);
                    videoView.mute(false);
                } else if (volume <= minVolume && !videoView.isMute()) {
                    volumeButton.setImageResource(R.drawable.ng_game_vol_close);
                    videoView.mute(true);
                }
            }
        };
    }
}
