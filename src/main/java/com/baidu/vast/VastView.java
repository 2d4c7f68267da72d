package com.baidu.vast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.vast.networkping.IPingResultListener;
import com.baidu.vast.networkping.NetworkPing;
import com.baidu.vast.utils.VastLog;

public class VastView extends FrameLayout implements ISettingConstant {
    private String TAG = "VastView";

    // settable by the client
    private String mFilePath = null;

    private IRenderView mRenderView;

    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;

    private IRenderView.ISurfaceHolder mSurfaceHolder = null;

    private IPlayer mMediaPlayer = null;

    private AudioManager mAudioManager = null;

    private long mSeekWhenPrepared; // recording the seek position while preparing
    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;
    private boolean mAutoPlay = true;
    private boolean mIsNoDisplay = false; /**< 是否不需要video display(纯音频播放) */

    private Context mAppContext;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private FrameLayout mViewContainer;

    // subtitle display
    private TextView mSubtitleDisplay = null;
    private int mSubtitleTextSize = 20;
    private int mSubtitleTextColor = Color.WHITE;
    private int mSubtitleTextBottomMargin = 64;

    // Listener to Get image for render
    private IPlayer.IGetBitmapReadyListener mGetBitmapReadyListener = null;

    // Listener to notify Audio focus change to UI.
    private IPlayer.IAudioFocusChangeListener mAudioFocusChangeListener = null;

    private int mVideoRotationDegree;

    private AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager
            .OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (mAudioFocusChangeListener != null) {
                mAudioFocusChangeListener.onAudioFocusChange(focusChange);
            }
        }
    };

    IPlayer.IPreparedListener mPreparedListener = new IPlayer.IPreparedListener() {
        @Override
        public void onPrepared(IPlayer mp) {
            mCurrentState = STATE_PREPARED;
            long seekToPosition = mSeekWhenPrepared; // mSeekWhenPrepared may be
            // changed after seekTo() call
            mSeekWhenPrepared = 0;

            if (seekToPosition != 0 && getDuration() > seekToPosition) {
                seekTo(seekToPosition);
            }

            if (mTargetState == STATE_PLAYING) {
                play();
            }
        }
    };

    private IPlayer.ICompletionListener mCompletionListener = new IPlayer.ICompletionListener() {
        @Override
        public void onCompletion(IPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
        }
    };

    private IPlayer.IErrorListener mErrorListener = new IPlayer.IErrorListener() {
        @Override
        public boolean onError(IPlayer mp, int what, int extra) {
            VastLog.d(TAG, "Player Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return true;
        }
    };

    private IPlayer.ISubtitleTextListener mSubtitleTextListener = new IPlayer
            .ISubtitleTextListener() {

        @Override
        public void onSubtitleText(IPlayer mp, String text) {
            if (mSubtitleDisplay != null) {
                mSubtitleDisplay.setText(text);
            }
        }
    };

    /**
     * 网络ping结果回调的listener.
     */
    private IPlayer.INetworkPingListener mNetworkPingListener = new IPlayer
            .INetworkPingListener() {

        @Override
        public void onPingNetwork(final IPlayer mediaPlayer, final int sessionId,
                                  final int timeout, final String targetUrl) {
            NetworkPing networkPing = new NetworkPing(mAppContext);
            networkPing.pingHostName(sessionId, timeout, targetUrl, new IPingResultListener() {
                @Override
                public void receivePingResult(String pingResult, String targetUrl) {
                    if (null != mediaPlayer) {
                        mediaPlayer.setPingResult(pingResult, targetUrl);
                    }
                }
            });
        }
    };

    private IPlayer.IVideoSizeChangedListener mVideoSizeChangedListener = new IPlayer
            .IVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(IPlayer mp, int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            if (mRenderView != null) {
                mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
            }
        }
    };

    private IPlayer.IVideoSarChangedListener mVideoSarChangedListener = new IPlayer
            .IVideoSarChangedListener() {
        @Override
        public void onVideoSarChanged(IPlayer mp, int width, int height) {
            mVideoSarNum = width;
            mVideoSarDen = height;
            if (mRenderView != null) {
                mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
            }
        }
    };

    private IPlayer.IGetBitmapReadyListener mIntGetBitmapReadyListener = new IPlayer
            .IGetBitmapReadyListener() {
        @Override
        public void onBitmapReady(IPlayer mp, Bitmap bitmap) {

        }
    };

    private void initViewContainer(Context context) {
        if (mViewContainer != null) {
            removeView(mViewContainer);
            mViewContainer = null;
        }

        mViewContainer = new FrameLayout(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        mViewContainer.setLayoutParams(layoutParams);
        addView(mViewContainer);
    }

    private void initSubtitle() {

        if (mSubtitleDisplay != null) {
            mViewContainer.removeView(mSubtitleDisplay);
            mSubtitleDisplay = null;
        }

        // init The Text subtitle
        mSubtitleDisplay = new TextView(mAppContext);
        mSubtitleDisplay.setTextSize(mSubtitleTextSize);
        mSubtitleDisplay.setTextColor(mSubtitleTextColor);
        mSubtitleDisplay.setGravity(Gravity.CENTER);

        LayoutParams layoutParams_txt = new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        layoutParams_txt.bottomMargin = mSubtitleTextBottomMargin;

        mSubtitleDisplay.setLayoutParams(layoutParams_txt);
        mViewContainer.addView(mSubtitleDisplay, layoutParams_txt);
    }

    public VastView(Context context) {
        super(context);
        initView(context);
    }

    public VastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mAppContext = context.getApplicationContext();
        setFocusable(true);
        setFocusableInTouchMode(true);

        initViewContainer(context);

        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;

        mGetBitmapReadyListener = mIntGetBitmapReadyListener;
        mAudioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean isIdel() {
        return ((mCurrentState == STATE_IDLE)
                || (mCurrentState == STATE_ERROR)
                || (mCurrentState == STATE_PLAYBACK_COMPLETED));
    }

    public int initPlayer() {
        if (!isIdel()) {
            return -1;
        }

        mVideoWidth = 0;
        mVideoHeight = 0;
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;

        mVideoSarNum = 0;
        mVideoSarDen = 0;

        mVideoRotationDegree = 0;

        if(VastMediaSetting.getInstance().getIsBuildSuperResolution()) {
            VastMediaSetting.getInstance().loadSuperResolutionDependSo();
        }
        if (!VastMediaSetting.getInstance().loadPlayerDependSo()) {
            return -1;
        }

        mMediaPlayer = createPlayer();
        if (mMediaPlayer == null) {
            return -1;
        }

        int ret = mMediaPlayer.init();
        if (ret != 0) {
            return ret;
        }

        mMediaPlayer.addVastListener(mPreparedListener);
        mMediaPlayer.addVastListener(mCompletionListener);
        mMediaPlayer.addVastListener(mErrorListener);
        mMediaPlayer.addVastListener(mSubtitleTextListener);
        mMediaPlayer.addVastListener(mNetworkPingListener);
        mMediaPlayer.addVastListener(mVideoSizeChangedListener);
        mMediaPlayer.addVastListener(mVideoSarChangedListener);

        return 0;
    }

    public void destroyPlayer() {
        mAudioManager.abandonAudioFocus(mFocusChangeListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer.clearListeners();
            mMediaPlayer = null;
        }
        setRenderView(null);

        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * Adding listener.
     *
     * @param listener the listener you want to add
     */
    public void addListener(final IPlayer.IPlayerListener listener) {
        if (mMediaPlayer == null) {
            return;
        }

        if (listener instanceof IPlayer.IGetBitmapReadyListener) {
            mGetBitmapReadyListener = (IPlayer.IGetBitmapReadyListener) listener;
            if ((mRenderView instanceof GLSurfaceRenderView)) {
                ((GLSurfaceRenderView) mRenderView).setGetBitmapReadyListener(
                        mGetBitmapReadyListener);
            }
        } else {
            mMediaPlayer.addClientListener(listener);
        }
    }

    /**
     * Remove listener.
     *
     * @param listener the listener you want to remove
     */
    public void removeListener(final IPlayer.IPlayerListener listener) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.removeClientListener(listener);
    }

    /**
     * Set listener to Watch audio focus change.
     *
     * @param listener The listener to watch audio focus change.
     */
    public void setAudioFocusChangeListener(IPlayer.IAudioFocusChangeListener listener) {
        if (listener != null) {
            mAudioFocusChangeListener = listener;
        }
    }

    public void removeAudioFocusChangeListener() {
        mAudioFocusChangeListener = null;
    }

    /**
     * Set PlayRate.
     *
     * @param ratio Play rate. For example, when the rate is 1.05, the play rate is normal * 1.05
     * @return is success.
     */
    public boolean setPlayRate(final float ratio) {
        boolean success = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.setPlayRate(ratio);
            success = true;
        }

        return success;
    }

    /**
     * Get PlayRate.
     *
     * @return play rate.
     */
    public float getPlayRate() {
        float res = 1.0f;

        if (mMediaPlayer != null) {
            res = mMediaPlayer.getPlayRate();
        }

        return res;
    }

    /**
     * Set Speed Limit.
     *
     * @param speed Speed limit
     * @return is success.
     */
    public boolean setSpeedLimit(final int speed) {
        boolean success = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeedLimit(speed);
            success = true;
        }

        return success;
    }

    /**
     * Set Play Loop.
     *
     * @param loop The loop mode.
     * @return is success.
     */
    public boolean setPlayLoop(final int loop) {
        boolean success = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.setPlayLoop(loop);
            success = true;
        }

        return success;
    }

    /**
     * Get Play Loop.
     *
     * @return play loop values.
     */
    public int getPlayLoop() {
        int res = 1;

        if (mMediaPlayer != null) {
            res = mMediaPlayer.getPlayLoop();
        }

        return res;
    }

    public void setDecodeMode(final DecodeMode mode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDecodeMode(mode);
        }
    }

    public DecodeMode getDecodeMode() {
        DecodeMode mode = DecodeMode.DECODE_MHW_AUTO;

        if (mMediaPlayer != null) {
            mode = mMediaPlayer.getDecodeMode();
        }

        return mode;
    }

    public void setVolumeSize(final int volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolumeSize(volume);
        }
    }

    public int getVolumeSize() {
        int res = -1;

        if (mMediaPlayer != null) {
            res = mMediaPlayer.getVolumeSize();
        }

        return res;
    }

    public void setEnableMute(final boolean isMute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableMute(isMute);
        }
    }

    public boolean isEnableMute() {
        boolean res = false;

        if (mMediaPlayer != null) {
            res = mMediaPlayer.isEnableMute();
        }

        return res;
    }

    public void setTargetInfo(final ResolutionType resolutionType, final String fps) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setTargetInfo(resolutionType, fps);
        }
    }

    /**
     * Set the file path.
     *
     * @param path
     *            The file path
     */
    public void setFilePath(final String path) {
        mFilePath = path;
    }

    /**
     * Set the file URI.
     *
     * @param uri
     *            The URI of the file
     */
    public void setFilePath(final Uri uri) {
        mFilePath = uri.toString();
    }

    /**
     * Set the file FD.
     *
     * @param fd
     *            The file descriptor
     */
    public void setFileFd(final int fd) {
        mFilePath = String.format("vastfd:%d", fd);
    }

    /**
     * Set File md5.
     *
     * @param md5 The md5 string of the file.
     */
    public void setFileMd5(final String md5) {
        if (mMediaPlayer != null && md5 != null) {
            mMediaPlayer.setFileMd5(md5);
        }
    }

    /**
     * Set Fs id.
     *
     * @param fsid The id of the file.
     */
    public void setFsid(final String fsid) {
        if (mMediaPlayer != null && fsid != null) {
            mMediaPlayer.setFsid(fsid);
        }
    }

    /**
     * Set User-Agent
     *
     * @param UserAgent The User-Agent of the player.
     */
    public void setUserAgent(final String UserAgent) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setUserAgent(UserAgent);
        }
    }

    /**
     * Set Referer
     *
     * @param Referer The Referer of the player.
     */
    public void setReferer(final String Referer) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setReferer(Referer);
        }
    }

    /**
     * Set Custom Http Header
     *
     * @param CustomHttpHeader The string of the customized header.
     */
    public void setCustomHttpHeader(final String CustomHttpHeader) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setCustomHttpHeader(CustomHttpHeader);
        }
    }

    /**
     * Set Enable Custom Hls
     *
     * @param EnableCustomHls The boolean of vast custom hls.
     */
    public void setEnableCustomHls(final boolean EnableCustomHls) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableCustomHls(EnableCustomHls);
        }
    }

    /**
     * Set Enable Accurate Seek
     *
     * @param EnableAccurateSeek Enable Accurate Seek The boolean to control Accurate Seek.
     */
    public void setEnableAccurateSeek(final boolean EnableAccurateSeek) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableAccurateSeek(EnableAccurateSeek);
        }
    }

    /**
     * Set whether play the first segment of video
     *
     * @param EnablePlayFirstSegment The boolean to control whether play the first segment of video
     */
    public void setEnablePlayFirstSegment(final boolean EnablePlayFirstSegment) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnablePlayFirstSegment(EnablePlayFirstSegment);
        }
    }

    /**
     * Set network mode.
     *
     * @param NetworkMode The network mode.
     */
    public void setNetworkMode(final PlayNetworkMode NetworkMode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setNetworkMode(NetworkMode.valueOf());
        }
    }

    /**
     * @param key The key
     * @param iv  The iv
     */
    public void enableCryptoPlay(final String key, final String iv) {
        if (mMediaPlayer != null) {
            mMediaPlayer.enableCryptoPlay(key, iv);
        }
    }

    public void disableCryptoPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.disableCryptoPlay();
        }
    }

    /**
     * Set Cache Path.
     *
     * @param fileDir  The dir path for file.
     * @param cacheDir The dir path for cache.
     */
    public void setPlayCachePath(final String fileDir, final String cacheDir) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setCachePath(fileDir, cacheDir);
        }
    }

    /**
     * Set online url.
     *
     * @param url     The url list string.
     */
    public void setOnlineUrl(final String url) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnlineUrl(url);
        }
    }

    public void setKeyframeHttpRequestInfo(final String httpVersion, final String httpHeader,
                                           final String httpBody) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setKeyframeHttpRequestInfo(httpVersion, httpHeader, httpBody);
        }
    }

    public boolean startLoadKeyframes(final String keyframesUrl, final String jsonIndex,
                                      final String httpVersion) {
        boolean ret = false;

        if (mMediaPlayer != null) {
            ret = mMediaPlayer.startLoadKeyframes(keyframesUrl, jsonIndex, httpVersion);
        }

        return ret;
    }

    public void sotpLoadKeyframes() {
        if (mMediaPlayer != null) {
            mMediaPlayer.sotpLoadKeyframes();
        }
    }

    public void requestKeyframes(final int wantCount, final int seconds) {
        if (mMediaPlayer != null) {
            mMediaPlayer.requestKeyframes(wantCount, seconds);
        }
    }

    public void setVideoCoverHttpRequestInfo(final String httpVersion, final String httpHeader,
                                             final String httpBody) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoCoverHttpRequestInfo(httpVersion, httpHeader, httpBody);
        }
    }

    public boolean startGetVideoCover(final String filepath, final String jsonIndex,
                                      final String outputPath,
                                      final int storeType) {
        boolean ret = false;

        if (mMediaPlayer != null) {
            ret = mMediaPlayer.startGetVideoCover(filepath, jsonIndex, outputPath, storeType);
        }

        return ret;
    }

    public void stopGetVideoCover() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stopGetVideoCover();
        }
    }

    public void setPaninsideSubtitleOption(final boolean isEnable, final String option) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setPaninsideSubtitleOption(isEnable, option);
        }
    }

    public String getInsideSubtitleList() {
        String res = "";

        if (mMediaPlayer != null) {
            res = mMediaPlayer.getInsideSubtitleList();

            if (res == null) {
                res = "";
            }
        }

        return res;
    }

    public void disableSubtitle() {
        if (mMediaPlayer != null) {
            mMediaPlayer.disableSubtitle();
        }
    }

    public void changeSubtitle(final int index, final String path) {
        if (mMediaPlayer != null) {
            mMediaPlayer.changeSubtitle(index, path);
        }
    }

    public void setSubtitleOffsetTime(final int offTime) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSubtitleOffsetTime(offTime);
        }
    }

    public int getSubtitleOffsetTime() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getSubtitleOffsetTime();
        }

        return -1;
    }

    /**
     * Set subtitle text size.
     *
     * @param size The size of the subtitle.
     */
    public void setSubtitleTextSize(final int size) {
        mSubtitleTextSize = size;
    }

    /**
     * Set subtitle text color
     *
     * @param color The color of the subtitle.
     */
    public void setSubtitleTextColor(final int color) {
        mSubtitleTextColor = color;
    }

    /**
     * Set subtitle text bottom margin.
     *
     * @param margin The bottom margin of the subtitle.
     */
    public void setSubtitleTextBottomMargin(final int margin) {
        mSubtitleTextBottomMargin = margin;
    }

    /**
     * Yes for auto play on prepare. by default this is true;
     *
     * @param isAutoPlay
     *            is AutoPlay on Prepare
     */
    public void setAutoPlay(final boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
    }

    /**
     * Set the start pos of the video when playing.
     *
     * @param pos The Start Pos
     */
    public void setStartPos(final long pos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setStartPos(pos);
        }
    }

    /**
     * 设置播放时不需要video display(不创建渲染视图和字幕).
     *
     * @param status true for no display
     */
    public void setIsNoDisplay(boolean status) {
        mIsNoDisplay = status;
    }

    /**
     * 得到是否不需要video display.
     *
     * @return true for no display
     */
    public boolean getIsNoDisplay() {
        return mIsNoDisplay;
    }


    /**
     * Start play thread. The file path MUST be valid.
     *
     * @return The Errorcode.
     */
    public int start() {
        if (mFilePath == null || mFilePath.isEmpty()) {
            return -1;
        }

        if (mMediaPlayer == null) {
            return -1;
        }

        if (!isIdel()) {
            return -2;
        }

        mAudioManager.requestAudioFocus(mFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            mMediaPlayer.setSource(mFilePath);
            int ret = mMediaPlayer.prepareAsync();
            if (ret != 0) {
                return ret;
            }

            if (!mIsNoDisplay) {
                initRenders();
                initSubtitle();
            }

            mCurrentState = STATE_PREPARING;
            if (mAutoPlay) {
                mTargetState = STATE_PLAYING;
            }
        } catch (IllegalArgumentException ex) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, STATE_ERROR, 0);
            return -1;
        }

        return 0;
    }

    /**
     * To play.
     *
     * @return The ErrorCode.
     */
    public int play() {
        if (mMediaPlayer == null) {
            return -1;
        }

        mAudioManager.requestAudioFocus(mFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPaused()) {
                int ret = mMediaPlayer.start();
                if (ret != 0) {
                    return ret;
                }

                mCurrentState = STATE_PLAYING;
            }
        }

        mTargetState = STATE_PLAYING;

        return 0;
    }

    /**
     * Stop play thread.
     *
     * @return The ErrorCode.
     */
    public int stop() {
        if (mMediaPlayer == null) {
            return -1;
        }

        if (isIdel()) {
            return -2;
        }

        mAudioManager.abandonAudioFocus(mFocusChangeListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            setRenderView(null);
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }

        return 0;
    }

    /**
     * To pause the playback
     *
     * @return The ErrorCode.
     */
    public int pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                int ret = mMediaPlayer.pause();
                if (ret != 0) {
                    return ret;
                }

                mCurrentState = STATE_PAUSED;
            }
        }

        mTargetState = STATE_PAUSED;
        return 0;
    }

    /**
     * seek to the position.
     *
     * @param location The position to seek.
     */
    public void seekTo(final long location) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(location);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = location;
        }
    }

    /**
     * To Accurate seek to the position.
     *
     * @param location The position to seek.
     */
    public void accurateSeek(final long location) {
        if (isInPlaybackState()) {
            mMediaPlayer.accurateSeek(location);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = location;
        }
    }

    private void initRenders() {
        IRenderView renderView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            renderView = new GLSurfaceRenderView(getContext());
            if (mGetBitmapReadyListener != null) {
                ((GLSurfaceRenderView) renderView).setGetBitmapReadyListener(
                        mGetBitmapReadyListener);
            }
        } else {
            // 21以下使用SurfaceView渲染
            renderView = new SurfaceRenderView(getContext());
        }

        renderView.setPlayer(mMediaPlayer);
        setRenderView(renderView);
    }

    private void setRenderView(IRenderView renderView) {
        if (mRenderView != null) {
            // 释放之前的SurfaceHolder
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }

            View renderUIView = mRenderView.getView();

            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView.destroyRender();
            mRenderView = null;

            mViewContainer.removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }

        mRenderView = renderView;
        renderView.setAspectRatio(mCurrentAspectRatio);

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        }

        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        mViewContainer.addView(renderUIView);

        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                VastLog.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            VastLog.d("test_render", "onSurfaceChanged\n");
            mSurfaceWidth = w;
            mSurfaceHeight = h;
        }

        @Override
        public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                VastLog.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            VastLog.d("test_render", "onSurfaceCreated\n");
            mSurfaceHolder = holder;
            if (mSurfaceHolder != null && mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            }
        }

        @Override
        public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                VastLog.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            VastLog.d("test_render", "onSurfaceDestroyed\n");
            // after we return from this we can't use the surface any more
            mSurfaceHolder = null;
            releaseDisplay();
        }
    };

    private void bindSurfaceHolder(IPlayer mp, IRenderView.ISurfaceHolder holder) {
        if (mp == null) {
            return;
        }

        if (holder == null) {
            releaseDisplay();
        } else {
            holder.bindToMediaPlayer(mp);
        }
    }

    private void releaseDisplay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    public long getDuration() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }

        return -1;
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return isInPlaybackState() && mMediaPlayer.isPaused();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    // -------------------------
    // Extend: Aspect Ratio
    // -------------------------

    // fit parent, fill parent, wrap content, match parent, 16:9 fit parent, 4:3 fit parent
    private static final int[] s_allAspectRatio = {0, 1, 2, 3, 4, 5};
    private int mCurrentAspectRatioIndex = 0;
    private int mCurrentAspectRatio = s_allAspectRatio[0];

    /**
     * Toggle Aspect Ratio Mode when click a button.
     *
     * @return The Aspect Ratio index.
     */
    private int toggleAspectRatio() {
        mCurrentAspectRatioIndex++;
        mCurrentAspectRatioIndex %= s_allAspectRatio.length;

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }

        return mCurrentAspectRatio;
    }

    /**
     * Set the VastViewSizeMode which will display the viewsize.
     *
     * @param sizeMode The view size mode.
     */
    public void setVastViewSizeMode(final VastViewSizeMode sizeMode) {
        switch (sizeMode) {
            case ASPECT_FIT_PARENT:
                mCurrentAspectRatio = 0;
                break;
            case ASPECT_FILL_PARENT:
                mCurrentAspectRatio = 1;
                break;
            case ASPECT_WRAP_CONTENT:
                mCurrentAspectRatio = 2;
                break;
            case MATCH_PARENT:
                mCurrentAspectRatio = 3;
                break;
            case VIEW_16_9_FIT_PARENT:
                mCurrentAspectRatio = 4;
                break;
            case VIEW_4_3_FIT_PARENT:
                mCurrentAspectRatio = 5;
                break;
            default:
                mCurrentAspectRatio = 0;
                break;
        }

        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }
    }

    /**
     * 创建播放器.
     *
     * @return instance of IPlayer
     */
    private IPlayer createPlayer() {
        return new TextureMediaPlayer(mAppContext);
    }

    /**
     * Set frame show stats enable.
     *
     * @param enable the enable flag.
     */
    public void setFrameShowStatsEnable(final boolean enable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setFrameShowStatsEnable(enable);
    }

    /**
     * Set video stutter stats enable.
     *
     * @param enable the enable flag.
     */
    public void setVideoStutterStatsEnable(final boolean enable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setVideoStutterStatsEnable(enable);
    }

    /**
     * Set network info stats enable.
     *
     * @param enable the enable flag.
     */
    public void setNetworkInfoStatsEnable(final boolean enable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setnetworkInfoStatsEnable(enable);
    }

    /**
     * Set the error enable.
     *
     * @param enable the enable flag.
     */
    public void setPlayErrorEnable(final boolean enable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setPlayErrorEnable(enable);
    }

    /**
     * Set the out sync enable.
     *
     * @param enable the enable flag.
     */
    public void setOutSyncEnable(final boolean enable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setOutSyncEnable(enable);
    }

    public void setEnableVpp(final boolean enable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setEnableVpp(enable);
    }

    public void setMediaSource(final MediaSourceEnum mediaSource) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setMediaSource(mediaSource.valueOf());
    }

    public void setMediaFrom(final MediaFromEnum mediaFrom) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setMediaFrom(mediaFrom.valueOf());
    }

    public void setP2pCommonParam(final String appId, final String appSecret,
                                  final String uId, final int totalP2PSpace,
                                  final String cacheDir, final String resId) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setP2pCommonParam(appId, appSecret, uId, totalP2PSpace, cacheDir, resId);
    }

    public void setP2pSmoothParam(final String machIp, final String fileId) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setP2pSmoothParam(machIp, fileId);
    }

    public void setP2pOriginParam(final String savePath, final String webUrl) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setP2pOriginParam(savePath, webUrl);
    }

    public void setUincomParam(final String param) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setUincomParam(param);
    }

    public void setLogLevel(final LogLevel level) {
        //sdk日志控制方式
        VastLog.setLogLevel(level);

        //播放器内核日志控制方式
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setLogLevel(level.valueOf());
    }

    public void setLogUploadLevel(final LogLevel level) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setLogLevel(level.valueOf());
    }

    public String getFormat() {
        if (mMediaPlayer == null) {
            return "";
        }

        return mMediaPlayer.getFormat();
    }

    public String getSummaryInfo() {
        if (mMediaPlayer == null) {
            return "";
        }

        return mMediaPlayer.getSummaryInfo();
    }

    public MediaInfo getMediaInfo() {
        if (mMediaPlayer == null) {
            return null;
        }

        return new MediaInfo(mMediaPlayer.getMediaInfo());
    }

    public void setVideoDisable(final boolean videoDisable) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setVideoDisable(videoDisable);
    }

    /**
     * 截屏.
     *
     * @return is success.
     */
    public boolean thumbnailImageAtCurrentTime() {
        boolean res = false;

        if (mMediaPlayer == null) {
            return res;
        }

        if ((mRenderView != null)
                && (mRenderView instanceof GLSurfaceRenderView)) {
            ((GLSurfaceRenderView) mRenderView).snapshotBitmap();
            res = true;
        }

        return res;
    }

    /**
     * Set enable super resolution.
     *
     * @param value whether enable super resolution.
     */
    public void setEnableSuperResolution(final boolean value) {
        if (mMediaPlayer == null) {
            return;
        }

        if (VastMediaSetting.getInstance().getPaddleMobileLoadSoSatus() != 3) {
            return;
        }

        mMediaPlayer.setEnableSuperResolution(value);
    }

    /**
     * Super low resolution model file
     *
     * @param modelPath  Super low resolution model file path
     * @param modelParam Super low resolution model file parameters
     */
    public void setSuperResolutionModeFile(final String modelPath, final String modelParam) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperResolutionModeFile(modelPath, modelParam);
    }

    /**
     * Super resolution mode
     *
     * @param superResolutionMode Super resolution mode
     */
    public void setSuperResolutionMode(final SuperResolutionMode superResolutionMode) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperResolutionMode(superResolutionMode.valueOf());
    }

    /**
     * Super resolution limitation on video length.
     * @param min min video length
     * @param max max video length
     */
    public void setSuperLimitVideoFileDuration(final int min, final int max) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperLimitVideoFileDuration(min, max);
    }

    /**
     * Super resolution limitation on play time.
     * @param time min play time
     */
    public void setSuperLimitTime(final int time) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperLimitTime(time);
    }

    /**
     * Super resolution limitation on video bit rate.
     * @param max max bit rate
     */
    public void setSuperLimitVideoFileBitrate(final int max) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperLimitVideoFileBitrate(max);
    }

    /**
     * Super resolution limitation on decoded frame number.
     * @param number frame number
     */
    public void setSuperLimitFirstFrameNumber(final int number) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperLimitFirstFrameNumber(number);
    }

    /**
     * Super resolution limitation, timeout for one frame.
     * @param timeout timeout for one frame
     */
    public void setSuperLimitOneFrameTimeout(final int timeout) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setSuperLimitOneFrameTimeout(timeout);
    }

    /**
     * Super resolution mode, frame drop number
     * @param frameDrop frameDrop number
     */
    public void setFrameDrop(final int frameDrop) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setFrameDrop(frameDrop);
    }

    /**
     * Set uid string.
     *
     * @param uid The uid string.
     */
    public void setUid(final String uid) {
        if (mMediaPlayer == null) {
            return;
        }

        if (uid == null || uid.isEmpty()) {
            return;
        }

        mMediaPlayer.setUid(uid);
    }

    /**
     * Set client type.
     *
     * @param clientType The client type.
     */
    public void setClientType(final String clientType) {
        if (mMediaPlayer == null) {
            return;
        }

        if (clientType == null || clientType.isEmpty()) {
            return;
        }

        mMediaPlayer.setClientType(clientType);
    }

    /**
     * Set device model.
     *
     * @param deviceModel The device model.
     */
    public void setDeviceModel(final String deviceModel) {
        if (mMediaPlayer == null) {
            return;
        }

        if (deviceModel == null || deviceModel.isEmpty()) {
            return;
        }

        mMediaPlayer.setDeviceModel(deviceModel);
    }

    /**
     * Set log relation IDs for log.
     *
     * @param sessionId session id
     * @param moduleId module id
     * @param taskId task id
     */
    public void setLogRelationIds(final String sessionId, final String moduleId,
                                  final String taskId) {
        if (mMediaPlayer == null) {
            return;
        }

        if (null != sessionId && !sessionId.isEmpty()) {
            mMediaPlayer.setLogSessionId(sessionId);
        }

        if (null != moduleId && !moduleId.isEmpty()) {
            mMediaPlayer.setLogModuleId(moduleId);
        }

        if (null != taskId && !taskId.isEmpty()) {
            mMediaPlayer.setLogTaskId(taskId);
        }
    }

    public static void setPlayerLogListener(final IPlayer.IPlayerLogListener playerLogListener) {
        Media.setPlayerLogListener(playerLogListener);
    }

    public void setUpdateM3u8Listener(
            final IPlayer.IUpdateM3u8Listener updateM3u8Listener) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setUpdateM3u8Listener(updateM3u8Listener);
    }

    /**
     * Whether the peer performs backhost(multi-host) operation.
     *
     * @param enable whether enabling backhost.
     * @param option the pattern string.
     */
    public void setControlBackhostOption(final boolean enable, final String option) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setControlBackhostOption(enable, option);
    }

    /**
     * Setting the backhost(multi-host) attributes for the peer.
     *
     * @param enablePingBackhost Backhost (true enable /false disable)
     * @param pingBackhostInterval Backhost interval
     * @param backhostPlayerTimeout Backhost player timeout
     */
    public void setBackhostOption(final boolean enablePingBackhost,
                                  final long pingBackhostInterval,
                                  final long backhostPlayerTimeout) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setBackhostOption(enablePingBackhost, pingBackhostInterval, backhostPlayerTimeout);
    }

    /**
     * Setting the https rollback attributes for the peer.
     *
     * @param tryDowngradeEnable true : open /false : close
     * @param tryCount the maximum number of HTTP and HTTPS conversions
     * @param tryDowngradeInterval wait period between conversions
     * @param getMediaResponseTimeout http get media file timeout For Rollback
     */
    public void setHttpsRollbackOption(final boolean tryDowngradeEnable,
                                       final boolean getMediaResponseTimeout,
                                       final long tryDowngradeInterval,
                                       final int tryCount) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setHttpsRollbackOption(tryDowngradeEnable, getMediaResponseTimeout, tryDowngradeInterval, tryCount);
    }

    /**
     * Use httpdns options.
     *
     * @param enable true:open /false:close
     * @param server the httpdns server
     * @param account the httpdns account
     */
    public void setHttpdnsOption(final boolean enable,
                                 final String server,
                                 final String account) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setHttpdnsOption(enable, server, account);
    }

    /**
     * Set dns cache option for the peer.
     *
     * @param dnsCacheOption the dns cache option.
     */
    public void setDnsCacheOption(final int dnsCacheOption) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setDnsCacheOption(dnsCacheOption);
    }

    public void setNoblockaddrinfoOption(final int isNoBlockDNS) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setNoblockaddrinfoOption(isNoBlockDNS);
    }

    public void setEnableDisposeAdError(final boolean enableDisposeAdError) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setEnableDisposeAdError(enableDisposeAdError);
    }

    /**
     * Delete cache files that have been played.
     *
     * @param enableDelHasbeenPlayCache the enable flag.
     */
    public void setEnableDelHasbeenPlayCache(final boolean enableDelHasbeenPlayCache) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setEnableDelHasbeenPlayCache(enableDelHasbeenPlayCache);
    }

    /**
     * Setting the amount of cache when playing for the first time
     *
     * @param firstHighWaterMarkMs Unit: ms
     */
    public void setFirstHighWaterMarkInMs(final int firstHighWaterMarkMs) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setFirstHighWaterMarkInMs(firstHighWaterMarkMs, firstHighWaterMarkMs);
    }

    /**
     * Setting the amount of cache when playing for the first time
     *
     * @param firstLowWaterMarkMs  Minimum cache  Unit: ms
     * @param firstHighWaterMarkMs Maximum cache  Unit: ms
     */
    public void setFirstHighWaterMarkInMs(final int firstLowWaterMarkMs,
                                          final int firstHighWaterMarkMs) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setFirstHighWaterMarkInMs(firstLowWaterMarkMs, firstHighWaterMarkMs);
    }

    /**
     * Setting http post data
     *
     * @param data http post body
     */
    public void setHttpPostData(final String data) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setHttpPostData(data);
    }
}
