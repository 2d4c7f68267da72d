/*
 * Declares the audio calls bound by @Caller to a provider. Playback state passes through
 * VideoSource objects: setAudioSource and updateAudioSource send one in, getPlayingAudios reads it
 * back and clearPlayingAudios drops it. Another group controls the floating audio circle: it is
 * initialized, shown for an Activity or without one, hidden, and has its guide and close-button
 * flags set. Several getters return strings that their comments call SP keys, so they hand back
 * key names to look up rather than the stored values. The two startAudioPlayerActivity overloads
 * differ only by the extra initPosition argument.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * 音频播放ipc接口
 */
@Caller("com.baidu.netdisk.audio.main.provider.MAudioApi")
public interface MAudioApiGen {

    /**
     * 停止播放的广播action
     */
    String actionStopAudioPlayKey();

    /**
     * 关闭音频
     */
    void closeAudio();

    /**
     * 注册回调
     */
    void registerOnAudioListPlayListener(OnAudioListPlayListener listener);

    /**
     * 释放回调
     */
    void destoryAudioPlayListHelper();

    /**
     * 修改音频地址
     */
    void updateAudioSource(VideoSource videoSource);

    /**
     * 设置播放源
     */
    void setAudioSource(VideoSource videoSource);

    /**
     * 获取正在播放的音频
     */
    VideoSource getPlayingAudios();

    /**
     * 清除播放的音频
     */
    void clearPlayingAudios();

    /**
     * SP值-视频可以播放记录
     */
    String getAudioPlayerCanAsPlayHistory();

    /**
     * SP值-视频有播放记录
     */
    String getAudioPlayerHasPlayHistory();

    /**
     * SP值-是否可显示显示拖动条
     */
    String getAudioPlayerHasShowAudioCircleGuide();

    /**
     * SP值-缓存速度key
     */
    String getAudioSpeedRecordKey();

    /**
     * 获取当前播放id
     */
    String getCurrentTaskId();

    /**
     * SP值-获取是否可显示悬浮播放器
     */
    String isManualCloseAudioCircleKey();

    /**
     * 对外返回浮层是否显示
     */
    boolean isAudioCircleViewManagerAudioActive();

    /**
     * 设置对外浮层是否显示
     */
    void setAudioCircleViewManagerAudioCircleVisible(boolean show);

    /**
     * 设置对外浮层引导是否显示
     */
    void setAudioCircleViewManagerGuideVisible(boolean isShowGuide);

    /**
     * 设置是否显示关闭按钮
     */
    void setShowClose(boolean show);

    /**
     * 设置是否显示悬浮提示按钮
     */
    void setShowGuide(boolean show);

    /**
     * 设置是否显示提示浮动
     */
    void setAudioCircleViewManagerShowGuide(boolean show);

    /**
     * 获取播放器浮层状态
     */
    boolean isAudioCircleViewManagerNetdiskActive();

    /**
     * 获取对外浮层状态
     */
    boolean isAudioCircleViewManagerTradeActive();

    /**
     * 显示浮层
     */
    void showAudioCircleViewManagerAudio(Activity activity);

    /**
     * 隐藏浮层
     */
    void hideAudioCircleViewManagerAudio();

    /**
     * 对外显示浮层
     */
    void showAudioCircleViewManagerAudio();

    /**
     * 启动音频播放容器
     * <p>
     * isAutoPlay 是否自动播放
     * sourceFrom 来源类型
     * isShowAudioList 是否可以显示播放列表
     * needAddHistory 是否需要添加入历史列表
     */
    void startAudioPlayerActivity(Context context, boolean isAutoPlay,
                                  int sourceFrom, boolean isShowAudioList, boolean needAddHistory);

    /**
     * 启动音频播放容器
     * initPosition 初始化的时候播放的位置
     */
    void startAudioPlayerActivity(Context context, boolean isAutoPlay, int sourceFrom, boolean isShowAudioList, boolean needAddHistory, int initPosition);

    /**
     * 关闭服务
     */
    void unBindPlayerService();

    /**
     * 音频浮层初始化
     */
    void audioCircleViewInit();

    /**
     * 初始化音频播放APP
     */
    void audioCircleViewInit(Application application);

    /**
     * 仅ipc内使用
     * 保持展示浮层容器context
     */
    void setKeepShowAudioCircle(boolean isKeepShowAudioCircle);

    /**
     * 设置暗黑模式回调
     */
    void onDarkModeChange();

    /**
     * 预加载任务
     */
    void addPreloadM3u8Task(Context context, IAudioServiceFileFragment iAudioServiceFileFragment);

    /**
     * Takes no arguments and returns nothing, so nothing about what it adds can be chosen by the
     * caller.
     */
    void audioControlAddImplement();

    /**
     * Takes no flag, so the caller cannot pass a debug level or turn anything off through this
     * call.
     */
    void audioControlSetDebug();

    /**
     * 清除数据
     */
    void clearAudioLocation();

    /**
     * 获取ubc日志spaceID
     */
    String getUbcAudioLogSpace();

    /**
     * 获取ubc日志模块ID
     */
    String getUbcAudioLogModuleId();
}
