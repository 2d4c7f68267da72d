/*
 * Hosts a shared VastView player inside a full-size container and turns playback callbacks into
 * main-looper state events. The player itself is obtained from the IVideoPlayListener given to
 * setOnVideoFullScreenListener. start moves it into this view's container, configures it, binds
 * the VideoPlayerPresenter built in init, and starts it. The IVideoPlayerView callbacks post
 * message codes to PlayStateHandler, which forwards them to the IVideoPlayStatesListener from the
 * latest start and drops that listener after a completion. With no listener set, start and stop do
 * nothing and isPlaying returns false.
 */
package com.baidu.netdisk.preview.image.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.netdisk.account.AccountInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.util.HttpHeaderUtil;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

/**
 * 自定义真力播放视图，整合VastView和Presenter<br>
 * 各种播放事件的消息传递、初始化、释放等<br>
 *
 */
public class VideoPlayerView extends RelativeLayout implements IVideoPlayerView {
    private static final String TAG = "VideoPlayerView";

    /** 播放开始**/
    protected static final int START = 0;
    /** 播放结束 **/
    protected static final int COMPLETION = 1;
    /** 播放结束,因为出错 **/
    protected static final int COMPLETION_WITH_ERROR = 2;
    /** 开始缓冲 **/
    protected static final int CACHE_START = 3;
    /** 缓冲结束 **/
    protected static final int CACHE_END = 4;
    /** 视频开始渲染 **/
    protected static final int PLAY_START = 5;
    /** 业务实现播放和视图 **/
    private VideoPlayerPresenter mPresenter;
    /** presenter和业务层交互 **/
    private IVideoPlayListener mListener;
    /** 承载播放的容器 **/
    private RelativeLayout mPlayerContainer;
    
    private Context mContext;
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructed this view.
     */
    private PlayStateHandler mUIHandler = new PlayStateHandler();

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

    /**
     * 初始化播放容器，Presenter
     */
    private void init() {
        // The presenter is given this view and later bound to the player in start; stop
        // unregisters it from the player again.
        mPresenter = new VideoPlayerPresenter(mContext, this);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mPlayerContainer = new RelativeLayout(mContext);
        // The container fills this view and is where start places the player.
        addView(mPlayerContainer, containerParams);
    }

    /**
     * 真力播放各种事件的监听器
     *
     * @param listener
     */
    public void setOnVideoFullScreenListener(IVideoPlayListener listener) {
        mListener = listener;
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mListener != null) {
            VastView vastView = mListener.getVastView();
            if (vastView != null) {
                // The presenter is unregistered before stopping; a later start binds it again.
                vastView.removeListener(mPresenter);
                vastView.stop();
            }
        }
    }

    /**
     * 开始播放视频
     */
    public void start(String filePath, IVideoPlayStatesListener statesListener) {
        KernelLog.Logger.d(TAG, " start ");
        // An empty path or a missing listener returns without any state callback, so the caller's
        // listener never hears back.
        if (TextUtils.isEmpty(filePath) || mListener == null) {
            return;
        }

        VastView vastView = mListener.getVastView();
        if (vastView == null) {
            // This is posted after the new states listener is stored, so it reaches the caller's
            // listener and not one left over from an earlier start.
            mUIHandler.setStatesListener(statesListener);
            // Reported as a plain completion, so the caller gets onCompletion and the handler then
            // clears the listener.
            mUIHandler.sendEmptyMessage(COMPLETION);
            return;
        }

        // Locks on the shared player so two start calls on the same player do not move and
        // configure it at the same time.
        synchronized (vastView) {
            mUIHandler.setStatesListener(statesListener);
            // 从其他的ViewGroup中去除，放入当前ViewGroup中
            if (mPlayerContainer != vastView.getParent() && mPlayerContainer != null) {

                // A View can have only one parent, and adding it elsewhere while still attached
                // throws, so it is detached first.
                if (vastView.getParent() != null) {
                    ((ViewGroup)vastView.getParent()).removeView(vastView);
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Index 0 places the player beneath any other children of the container.
                mPlayerContainer.addView(vastView, 0, params);
            }

            vastView.setPlayErrorEnable(true);
            vastView.setFrameShowStatsEnable(true);
            vastView.setVideoStutterStatsEnable(true);
            vastView.setMediaSource(ISettingConstant.MediaSourceEnum.LIVE_PHOTO_SOURCE);
            vastView.setFilePath(filePath);
            if (mPresenter != null) {
                // 先设置好presenter监听，确保VastView回调都能传给它
                mPresenter.bindVastView(vastView);
            }

            // If the player is already playing it is only stopped and not restarted, so calling
            // start during playback acts as a stop.
            if (vastView.isPlaying()) {
                vastView.stop();
            } else {
                // Stopping first resets the player before the headers and decode mode are applied
                // and playback begins.
                vastView.stop();

                // 设置ua，标识用户说明
                String header = HttpHeaderUtil.getCustomHttpHeader();
                if (mContext != null) {
                    // Worked example with level 3: a header "A: b" becomes "A: b; vip:3\r\n", and
                    // an empty header becomes "vip:3\r\n". With a null context, a non-empty header
                    // only gains "\r\n".
                    header += TextUtils.isEmpty(header) ? "" : "; ";
                    header += "vip" + ":" + AccountInfo.getLevel() + "\r\n";
                } else if (!TextUtils.isEmpty(header)) {
                    header += "\r\n";
                }
                vastView.setCustomHttpHeader(header);

                vastView.setUserAgent(RequestCommonParams.getUserAgent());
                // Software decoding is chosen on every start.
                vastView.setDecodeMode(ISettingConstant.DecodeMode.DECODE_SW);
                vastView.start();
            }
        }
    }
    
    public boolean isPlaying() {
        // False whenever there is no listener or it has no player, without touching the handler.
        if (mListener == null) {
            return false;
        }
        
        VastView vastView = mListener.getVastView();
        if (vastView == null) {
            return false;
        }
        
        return vastView.isPlaying();
    }

    /**
     * 真力播放事件开始 , 将消息分发给主线程 并回调外部holder 实现UI变更
     */
    @Override
    public void onPrepared() {
        // START is queued while startPlayVideo runs at once, so the play listener's startPlayVideo
        // runs before the states listener's onStart.
        mUIHandler.sendEmptyMessage(START);
        if (mListener != null) {
            mListener.startPlayVideo();
        }
    }
    

    /**
     * 真力开启缓存 , 将消息分发给主线程 并回调外部holder 实现UI变更
     */
    @Override
    public void onStartLoading() {
        mUIHandler.sendEmptyMessage(CACHE_START);
    }

    /**
     * 真力缓存结束 , 将消息分发给主线程 并回调外部holder 实现UI变更
     */
    @Override
    public void onEndLoading() {
        mUIHandler.sendEmptyMessage(CACHE_END);
    }

    /**
     * 真力播放完成
     */
    @Override
    public void onCompletion() {
        mUIHandler.sendEmptyMessage(COMPLETION);
    }

    /**
     * 获取容器View
     */
    public View getContainer() {
        return mPlayerContainer;
    }

    @Override
    public VastView getVastView() {
        // Same lookup as in start and stop, so each call reflects whatever player the listener
        // returns at that moment.
        return mListener != null ? mListener.getVastView() : null;
    }
    
    @Override
    public void onVideoRenderingStart() {
        mUIHandler.sendEmptyMessage(PLAY_START);
    }
    
    public void removeVideoPlayer() {
        // If the player sits in the container it is detached too; the next start adds it back.
        mPlayerContainer.removeAllViews();
    }

    /**
     * 播放事件处理Handler，处理完后向外回调
     *
     */
    private static class PlayStateHandler extends Handler {
        /**
         * Set by each start and cleared after a completion, so an event arriving after completion,
         * such as CACHE_END, is dropped until the next start.
         */
        private IVideoPlayStatesListener statesListener;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    if (statesListener != null) {
                        statesListener.onStart();
                    }
                    break;
                case PLAY_START:
                    if (statesListener != null) {
                        statesListener.onPlayStart();
                    }
                    break;
                case COMPLETION:
                    if (statesListener != null) {
                        statesListener.onCompletion();
                        // Cleared only when a listener was present, so a second completion message
                        // finds it null and does nothing.
                        setStatesListener(null);
                    }
                    break;
                case COMPLETION_WITH_ERROR:
                    if (statesListener != null) {
                        statesListener.onCompletionWithError();
                        setStatesListener(null);
                    }
                    break;
                case CACHE_START:
                    if (statesListener != null) {
                        statesListener.onCacheStart();
                    }
                    break;
                case CACHE_END:
                    if (statesListener != null) {
                        statesListener.onCacheEnd();
                    }
                    break;
                 default:
                    break;
            }
        }

        public void setStatesListener(IVideoPlayStatesListener statesListener) {
            this.statesListener = statesListener;
        }
    }

    /**
     * 播放事件回调,关联界面的holder.外部只需要关注各种事件做出相应的UI处理
     *
     */
    public interface IVideoPlayStatesListener {
        void onStart();

        void onPlayStart();

        void onCompletion();

        void onCompletionWithError();

        void onCacheStart();

        void onCacheEnd();
    }

    /**
     * 播放事件发起的监听，由外部处理后，与内部消息同步
     *
     */
    public interface IVideoPlayListener {
        /**
         * 支持播放
         */
        boolean supportVideoPlay();

        /**
         * 开始播放视频
         */
        void startPlayVideo();

        /**
         * 播放失败
         */
        void playVideoError();
        
        /**
         * Source of the single player that start moves into this view; returning null makes start
         * report completion and isPlaying return false.
         */
        VastView getVastView();
    }
}
