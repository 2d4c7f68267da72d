/*
 * Layout that plays a video URL in a VastView supplied through IVideoPlayListener, moving that
 * player into its own full-size container before each start. VideoPlayerPresenter2, built with
 * this view, is attached to the player in start() and removed from it in stop(). The
 * IVideoPlayerView callbacks turn player events into message codes on a Handler, and
 * PlayStateHandler relays those codes to the IVideoPlayStatesListener passed to start().
 * setOnVideoFullScreenListener() must be called first: without it, start() and stop() do nothing
 * and isPlaying() returns false.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preview.component.account.AccountLevelHelper;
import com.baidu.netdisk.preview.image.ui.IVideoPlayerView;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

public class VideoPlayerView extends RelativeLayout implements IVideoPlayerView {

    private static final String TAG = "VideoPlayerView";

    /**
     * Message codes posted to mUIHandler and dispatched in PlayStateHandler.handleMessage().
     */
    protected static final int START = 0;

    protected static final int COMPLETION = 1;

    protected static final int COMPLETION_WITH_ERROR = 2;

    protected static final int CACHE_START = 3;

    protected static final int CACHE_END = 4;

    protected static final int PLAY_START = 5;

    private Context mContext;

    private RelativeLayout mPlayerContainer;

    private VideoPlayerPresenter2 mPresenter;

    /**
     * Built with Handler()'s no-argument constructor, so it posts to the Looper of the thread that
     * constructs this view, and the states listener is called on that thread.
     */
    private PlayStateHandler mUIHandler = new PlayStateHandler();

    private IVideoPlayListener mListener;

    public interface IVideoPlayStatesListener {
        /**
         * 开始播放的回调
         */
        void onStart();

        /**
         * 播放完成
         */
        void onCompletion();

        /**
         * 播放错误
         */
        void onError();

        /**
         * 播放出现卡顿开始
         */
        void onCacheStart();

        /**
         * 播放出现卡顿结束
         */
        void onCacheEnd();

        /**
         * 视频正式开始播放,即开始播放第一帧
         */
        void onPlayStart();
    }

    public interface IVideoPlayListener {

        VastView getVastView();

        boolean supportVideoPlay();

        void playVideoError();

        void startPlayVideo();
    }

    public VideoPlayerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mPresenter = new VideoPlayerPresenter2(mContext, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        mPlayerContainer = new RelativeLayout(mContext);
        // The container fills this view and holds the VastView at index 0 while it plays here.
        addView(mPlayerContainer, params);
    }

    public void setOnVideoFullScreenListener(IVideoPlayListener listener) {
        mListener = listener;
    }

    public void stop() {
        if (mListener != null) {
            VastView player = mListener.getVastView();
            if (player != null) {
                player.removeListener(mPresenter);
                player.stop();
            }
        }
    }

    public void start(String url, IVideoPlayStatesListener listener) {
        KernelLog.Logger2.d(TAG, " start ");
        // A null or empty URL returns without touching either the player or the states listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mListener != null) {
            VastView player = mListener.getVastView();
            // With no player the listener is still informed: COMPLETION is posted, so the listener
            // gets onCompletion() later on the handler thread and is then cleared.
            if (player == null) {
                mUIHandler.setListener(listener);
                mUIHandler.sendEmptyMessage(COMPLETION);
                return;
            }
            // Locking on the shared player instance stops two start() calls that use the same
            // VastView from reconfiguring it at the same time.
            synchronized (player) {
                mUIHandler.setListener(listener);
                // A View can have only one parent, so the player is removed from any other
                // container before it is added here at index 0. A player already in this container
                // stays where it is.
                if ((mPlayerContainer != player.getParent()) && (null != mPlayerContainer)) {
                    if (player.getParent() != null) {
                        ((ViewGroup) player.getParent()).removeView(player);
                    }

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    mPlayerContainer.addView(player, 0, lp);
                }
                player.setPlayErrorEnable(true);
                player.setFrameShowStatsEnable(true);
                player.setVideoStutterStatsEnable(true);
                player.setMediaSource(ISettingConstant.MediaSourceEnum.LIVE_PHOTO_SOURCE);
                player.setFilePath(url);
                if (mPresenter != null) {
                    mPresenter.attachPlayer(player);
                }
                // A player that is already playing is only stopped by this call. Otherwise it is
                // stopped, given headers, a user agent and software decoding, and then started.
                if (player.isPlaying()) {
                    player.stop();
                } else {
                    player.stop();

                    String cookieHeader = CookieUtils.getEncodedCookieHeader();
                    if (null != mContext) {
                        // Builds the header text. With cookies "A=1" and level 2 it becomes "A=1;
                        // vip:2\r\n", and with no cookies it is just "vip:2\r\n". Without a
                        // context, a non-empty cookie string only gets the trailing CRLF.
                        cookieHeader += (TextUtils.isEmpty(cookieHeader) ? "" : "; ") + "vip" + ":"
                                + AccountLevelHelper.getAccountLevel() + "\r\n";
                    } else {
                        if (!TextUtils.isEmpty(cookieHeader)) {
                            cookieHeader += "\r\n";
                        }
                    }

                    player.setCustomHttpHeader(cookieHeader);
                    final String userAgent = RequestCommonParams.getUserAgent();
                    player.setUserAgent(userAgent);
                    player.setDecodeMode(ISettingConstant.DecodeMode.DECODE_SW);
                    player.start();
                }
            }
        }
    }

    public boolean isPlaying() {
        if (mListener == null) {
            return false;
        }
        VastView player = mListener.getVastView();
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void onPrepared() {
        // The states listener runs only when the handler processes START, so
        // mListener.startPlayVideo() comes first when this runs on the handler's own thread.
        mUIHandler.sendEmptyMessage(START);
        if (mListener != null) {
            mListener.startPlayVideo();
        }
    }

    @Override
    public void onStartLoading() {
        mUIHandler.sendEmptyMessage(CACHE_START);
    }

    @Override
    public void onEndLoading() {
        mUIHandler.sendEmptyMessage(CACHE_END);
    }

    @Override
    public void onCompletion() {
        mUIHandler.sendEmptyMessage(COMPLETION);
    }

    public View getContainer() {
        return mPlayerContainer;
    }

    @Override
    public VastView getVastView() {
        // Returns null when no IVideoPlayListener is set or when it has no player.
        VastView player = null;
        if (mListener != null) {
            player = mListener.getVastView();
        }

        return player;
    }

    @Override
    public void onVideoRenderingStart() {
        mUIHandler.sendEmptyMessage(PLAY_START);
    }

    /**
     * 移除播放器VastView
     */
    public void removeVideoPlayer() {
        // Removes every child of the container, including the VastView if start() put it here; the
        // player itself is not stopped.
        mPlayerContainer.removeAllViews();
    }

    private static class PlayStateHandler extends Handler {

        private IVideoPlayStatesListener listener;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case ignores the message when no listener is set.
            switch (msg.what) {
                case START:
                    if (null != listener) {
                        listener.onStart();
                    }
                    break;
                case COMPLETION:
                    if (null != listener) {
                        listener.onCompletion();
                        // Completion ends the notifications for this playback: the listener is
                        // cleared, so later codes are dropped until start() sets a new one. The
                        // error case below does the same.
                        setListener(null);
                    }
                    break;
                case COMPLETION_WITH_ERROR:
                    if (null != listener) {
                        listener.onError();
                        setListener(null);
                    }
                    break;
                case CACHE_START:
                    if (null != listener) {
                        listener.onCacheStart();
                    }
                    break;
                case CACHE_END:
                    if (null != listener) {
                        listener.onCacheEnd();
                    }
                    break;
                case PLAY_START:
                    if (null != listener) {
                        listener.onPlayStart();
                    }
                    break;
            }
        }

        public void setListener(IVideoPlayStatesListener listener) {
            this.listener = listener;
        }
    }

}
