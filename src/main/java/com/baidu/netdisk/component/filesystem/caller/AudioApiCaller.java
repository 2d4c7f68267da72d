/*
 * Lets callers reach the audio feature through the communication layer without linking to its
 * implementation. Every method asks the CommunicationManager singleton's proxy for an
 * MAudioApiGen, passes its arguments on unchanged and returns the result. When create yields null,
 * void methods do nothing, String getters return null and boolean getters return false, so callers
 * cannot tell a missing implementation from one that returned those same values. No state is kept
 * here. The lookup is repeated on every call, and any needed order between calls, such as init
 * before show or register before unregister, is not checked by this class.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * @description 音频API外部调用托管类
 */
public final class AudioApiCaller {

    /**
     * 获取播放速度记录的key
     */
    public static String getAudioSpeedRecordKey() {
        // The interface is resolved on every call and never stored in a field, so this class holds
        // no reference between calls.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        // This null guard is what makes every method tolerate an absent implementation; without it
        // each call would fail with a NullPointerException instead of falling back.
        if (gen != null) {
            return gen.getAudioSpeedRecordKey();
        }
        // A null key here must be handled by the caller before it is used to read or write a
        // stored setting.
        return null;
    }

    /**
     * 获取 是否手动关闭音频圈的key
     */
    public static String isManualCloseAudioCircleKey() {
        // Only the key string is returned; reading or writing the flag stored under it is left to
        // the caller.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.isManualCloseAudioCircleKey();
        }
        return null;
    }

    /**
     * 停止音频播放action的key
     */
    public static String actionStopAudioPlayKey() {
        // The caller builds the stop action from this key, so it should check for the null
        // fallback first.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.actionStopAudioPlayKey();
        }
        return null;
    }

    /**
     * 获取可作为播放历史的key
     */
    public static String getAudioPlayerCanAsPlayHistory() {
        // Like the other key getters, this returns the implementation's string or null, with no
        // default key supplied here.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getAudioPlayerCanAsPlayHistory();
        }
        return null;
    }

    /**
     * 获取播放过音频的key
     */
    public static String getAudioPlayerHasPlayHistory() {
        // There is no caching, so two calls may give different results if the proxy's answer
        // changes between them.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getAudioPlayerHasPlayHistory();
        }
        return null;
    }

    /**
     * 获取是否展示过音频圈引导的key
     */
    public static String getAudioPlayerHasShowAudioCircleGuide() {
        // Returns null rather than an empty string when no implementation is reachable.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getAudioPlayerHasShowAudioCircleGuide();
        }
        return null;
    }

    /**
     * 启动音频播放页
     */
    public static void startAudioPlayerActivity(Context context, boolean autoplay,
                                                int startPlayPosition, boolean isCurrentPlay, boolean isModuleMediaPlay) {
        // With no implementation the player page is simply not opened, and the caller gets no
        // error or return value.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.startAudioPlayerActivity(context, autoplay, startPlayPosition, isCurrentPlay, isModuleMediaPlay);
        }
    }

    /**
     * 启动音频播放页
     */
    public static void startAudioPlayerActivity(Context context, boolean autoplay, int startPlayPosition,
                                                boolean isCurrentPlay, boolean isModuleMediaPlay, int startPos) {
        // Same as the overload above plus a trailing startPos, which is passed next to
        // startPlayPosition; the two are not reconciled here.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.startAudioPlayerActivity(context, autoplay, startPlayPosition, isCurrentPlay, isModuleMediaPlay, startPos);
        }
    }

    /**
     * 传递音源
     */
    public static void setAudioSource(VideoSource audioSource) {
        // The VideoSource is handed over as the same reference, with no null check, so a null
        // source reaches the implementation unchanged.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setAudioSource(audioSource);
        }
    }

    /**
     * 更新音源
     */
    public static void updateAudioSource(VideoSource videoSource) {
        // This update call is separate from setAudioSource above; whether it needs a prior set is
        // decided by the implementation, not here.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.updateAudioSource(videoSource);
        }
    }

    /**
     * 获取播放中的音源
     */
    public static VideoSource getPlayingAudios() {
        // Null has two possible causes here: no implementation, or the implementation itself
        // returning null.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getPlayingAudios();
        }
        return null;
    }

    /**
     * The fragment interface and context are handed straight on; nothing is queued here, so the
     * preload request is dropped silently when no implementation exists.
     */
    public static void addPreloadM3u8Task(Context context, IAudioServiceFileFragment iAudioServiceFileFragment) {
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.addPreloadM3u8Task(context, iAudioServiceFileFragment);
        }
    }

    /**
     * 注册音频列表播放回调
     */
    public static void registerOnAudioListPlayListener(OnAudioListPlayListener listener) {
        // The listener is passed as is; keep the same instance so that it can be handed to
        // unregister later.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.registerOnAudioListPlayListener(listener);
        }
    }

    /**
     * 取消注册音频列表播放回调
     */
    public static void unregisterOnAudioListPlayListener(OnAudioListPlayListener listener) {
        // The listener is passed straight through; matching it against a registered one is done by
        // the implementation.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.unregisterOnAudioListPlayListener(listener);
        }
    }

    /**
     * 关闭音频
     */
    public static void closeAudio() {
        // Close, clear and destroy are independent calls here; this class enforces no order
        // between them.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.closeAudio();
        }
    }

    /**
     * 清除正在播放的音频列表
     */
    public static void clearPlayingAudios() {
        // Only forwards the clear request; nothing in this class holds the list.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.clearPlayingAudios();
        }
    }

    /**
     * 销毁音频播放列表helper
     */
    public static void destoryAudioPlayListHelper() {
        // After this, other calls still create a fresh proxy object each time; nothing here
        // records that the helper was destroyed.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.destoryAudioPlayListHelper();
        }
    }

    /**
     * The boolean is forwarded as is; show and hide below are separate entry points to the same
     * circle view.
     */
    public static void setAudioCircleViewManagerAudioCircleVisible(boolean visible) {
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setAudioCircleViewManagerAudioCircleVisible(visible);
        }
    }

    /**
     * 显示音频圈
     */
    public static void showAudioCircleViewManagerAudio() {
        // This overload passes no Activity, so the implementation chooses where to show the
        // circle.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.showAudioCircleViewManagerAudio();
        }
    }

    /**
     * 显示音频圈
     */
    public static void showAudioCircleViewManagerAudio(Activity activity) {
        // This overload passes the given Activity along unchanged.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.showAudioCircleViewManagerAudio(activity);
        }
    }

    /**
     * 隐藏音频圈
     */
    public static void hideAudioCircleViewManagerAudio() {
        // With no implementation this call is a no-op, like show.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.hideAudioCircleViewManagerAudio();
        }
    }

    /**
     * 返回音频圈是否为音频激活状态
     */
    public static boolean isAudioCircleViewManagerAudioActive() {
        // False is the fallback, so a false result does not prove that audio is inactive.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.isAudioCircleViewManagerAudioActive();
        }
        return false;
    }

    /**
     * Sets the guide flag through the view-manager path; setShowGuide further down is a separate
     * method on the same interface.
     */
    public static void setAudioCircleViewManagerShowGuide(boolean isShow) {
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setAudioCircleViewManagerShowGuide(isShow);
        }
    }

    /**
     * Guide visibility is forwarded unchanged and nothing is recorded here.
     */
    public static void setAudioCircleViewManagerGuideVisible(boolean visible) {
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setAudioCircleViewManagerGuideVisible(visible);
        }
    }

    /**
     * False when no implementation exists, the same as when the implementation reports it
     * inactive.
     */
    public static boolean isAudioCircleViewManagerNetdiskActive() {
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.isAudioCircleViewManagerNetdiskActive();
        }
        return false;
    }

    /**
     * Same fallback to false as the other is…Active queries.
     */
    public static boolean isAudioCircleViewManagerTradeActive() {
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.isAudioCircleViewManagerTradeActive();
        }
        return false;
    }

    /**
     * 解绑PlayerService
     */
    public static void unBindPlayerService() {
        // Unbinding is delegated entirely; nothing here tracks whether a bind happened first.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.unBindPlayerService();
        }
    }

    /**
     * 清除音频位置信息
     */
    public static void clearAudioLocation() {
        // Fire-and-forget: there is no result and nothing is reported back when no implementation
        // exists.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.clearAudioLocation();
        }
    }

    /**
     * 黑暗模式切换
     */
    public static void onDarkModeChange() {
        // Callers notify a theme change through this; nothing is redrawn by this class itself.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.onDarkModeChange();
        }
    }

    /**
     * 音频圈初始化
     */
    public static void audioCircleViewInit() {
        // No-argument init; the overload below also passes an Application.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.audioCircleViewInit();
        }
    }

    /**
     * 音频圈初始化
     */
    public static void audioCircleViewInit(Application application) {
        // The Application is passed on as is, with no null check.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.audioCircleViewInit(application);
        }
    }

    /**
     * 设置是否显示音频圈关闭按钮
     */
    public static void setShowClose(boolean isshow) {
        // The flag is not stored here, so its current value cannot be read back through this
        // class.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setShowClose(isshow);
        }
    }

    /**
     * 设置是否显示音频圈引导
     */
    public static void setShowGuide(boolean isShow) {
        // Like setShowClose, the flag is passed through and not stored here.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setShowGuide(isShow);
        }
    }

    /**
     * 设置是否保留显示音频圈
     */
    public static void setKeepShowAudioCircle(boolean show) {
        // Only forwards the keep-showing flag; visibility changes come through the show and hide
        // calls above.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.setKeepShowAudioCircle(show);
        }
    }

    /**
     * 设置音频控制debug
     */
    public static void audioControlSetDebug() {
        // Takes no argument, so it cannot be used to turn debug off through this class.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.audioControlSetDebug();
        }
    }

    /**
     * 为音频控制添加实现
     */
    public static void audioControlAddImplement() {
        // Takes no implementation object; what gets added is decided by the implementation.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            gen.audioControlAddImplement();
        }
    }

    /**
     * 获取音频UBC日志的space
     */
    public static String getUbcAudioLogSpace() {

        // The blank line above is the only difference from the other getters; the null fallback is
        // the same.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getUbcAudioLogSpace();
        }
        return null;
    }
    
    /**
     * 获取音频UBC日志的模块id
     */
    public static String getUbcAudioLogModuleId() {
        // Returns null when the implementation cannot be reached, so check before logging with it.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getUbcAudioLogModuleId();
        }
        return null;
    }

    /**
     * 获取 CurrentTaskId
     */
    public static String getCurrentTaskId() {
        // Null when no implementation is reachable, with no placeholder ID.
        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (gen != null) {
            return gen.getCurrentTaskId();
        }
        return null;
    }
}
