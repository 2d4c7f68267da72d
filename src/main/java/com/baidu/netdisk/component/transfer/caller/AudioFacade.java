/*
 * Routes audio requests such as opening the player screen, setting or reading the play list, and
 * showing or hiding the floating audio circle to whatever CommunicationManager's proxy returns for
 * MAudioApiGen. Each method repeats one pattern: get the CommunicationManager singleton, call
 * getProxy().create(MAudioApiGen.class), and forward its arguments when the result is non-null.
 * Nothing is cached, so the lookup is repeated per call and no state is held here. Fallbacks
 * differ by return type: String and VideoSource getters give null, boolean checks give false, and
 * void actions are skipped without any signal to the caller.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * 连接音频播放模块的FACADE，音频模块未提供实现时各方法不做操作或返回默认值。
 */
public final class AudioFacade {

    /*
     * 音频倍速记录的 Key
     */
    public static String getAudioSpeedRecordKey() {
        // Looked up on every call instead of stored, so the result tracks whether the audio module
        // is reachable through the proxy right now.
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.getAudioSpeedRecordKey();
        }
        // This null doubles as "no module"; a key getter that itself returns null looks the same,
        // so callers should null-check the key before using it to store or read a value.
        return null;
    }

    /*
     * 是否手动关闭音频圆圈的 Key
     */
    public static String isManualCloseAudioCircleKey() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.isManualCloseAudioCircleKey();
        }
        return null;
    }

    /*
     * 停止音频播放的 Action Key
     */
    public static String actionStopAudioPlayKey() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Forwarded as is; this facade adds no prefix or default to the action name.
            return audio.actionStopAudioPlayKey();
        }
        return null;
    }

    /*
     * 音频播放器是否可作为播放历史的 Key
     */
    public static String getAudioPlayerCanAsPlayHistory() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.getAudioPlayerCanAsPlayHistory();
        }
        return null;
    }

    /*
     * 音频播放器是否有播放历史的 Key
     */
    public static String getAudioPlayerHasPlayHistory() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.getAudioPlayerHasPlayHistory();
        }
        return null;
    }

    /*
     * 是否已展示音频圆圈引导的 Key
     */
    public static String getAudioPlayerHasShowAudioCircleGuide() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.getAudioPlayerHasShowAudioCircleGuide();
        }
        return null;
    }

    /**
     * 启动播放模块的界面
     */
    public static void startAudioPlayerActivity(
            Context playerCallback, boolean isLocal, int index, boolean isNeedExit, boolean isNeedExitWithMusicService) {
        // With no proxy the call is dropped silently: no screen opens and no exception or return
        // value tells the caller, so code that relies on the player must not assume it started.
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.startAudioPlayerActivity(playerCallback, isLocal, index, isNeedExit, isNeedExitWithMusicService);
        }
    }

    /**
     * 启动播放模块的界面，并带上类型
     */
    public static void startAudioPlayerActivity(
            Context playerCallback, boolean isLocal, int index, boolean isNeedExit, boolean isNeedExitWithMusicService, int type) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Same as the five-argument form but also passes type; each overload does its own
            // proxy lookup rather than one calling the other.
            audio.startAudioPlayerActivity(playerCallback, isLocal, index, isNeedExit, isNeedExitWithMusicService, type);
        }
    }

    /**
     * 设置音频列表
     */
    public static void setAudioSource(VideoSource vs) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Nothing is stored here: if the proxy is absent the list is discarded, and
            // getPlayingAudios returns null rather than this vs while the proxy stays absent.
            audio.setAudioSource(vs);
        }
    }

    public static void updateAudioSource(VideoSource vs) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Forwards vs to the module's updateAudioSource; like setAudioSource it is a no-op
            // when the proxy is null.
            audio.updateAudioSource(vs);
        }
    }

    /**
     * 获取当前音频列表
     */
    public static VideoSource getPlayingAudios() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // The module's answer is returned unchanged, including any null it gives, so a null
            // result does not by itself prove the proxy was missing.
            VideoSource createTaskVideoSource = audio.getPlayingAudios();
            return createTaskVideoSource;
        }
        return null;
    }

    /**
     * 提前准备m3u8数据
     */
    public static void addPreloadM3u8Task(Context context, IAudioServiceFileFragment dataSource) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Context and dataSource are handed straight to the module; without the proxy no
            // preload task is queued and the caller is not told.
            audio.addPreloadM3u8Task(context, dataSource);
        }
    }

    /**
     * 注册音频列表播放监听器
     */
    public static void registerOnAudioListPlayListener(OnAudioListPlayListener listener) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Registration is lost when the proxy is null and the listener then gets no callbacks;
            // this facade keeps no reference to retry later.
            audio.registerOnAudioListPlayListener(listener);
        }
    }

    /**
     * 关闭音频播放
     */
    public static void closeAudio() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Like every void method here, a missing proxy makes this a silent no-op, so stopping
            // playback cannot be confirmed from the caller side.
            audio.closeAudio();
        }
    }

    /**
     * 清理音频列表
     */
    public static void clearPlayingAudios() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.clearPlayingAudios();
        }
    }

    /**
     * 销毁音频播放列表帮助类
     */
    public static void destoryAudioPlayListHelper() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Skipped like the other void calls when the proxy is null.
            audio.destoryAudioPlayListHelper();
        }
    }

    /**
     * 设置音频圆圈是否可见
     */
    public static void setAudioCircleViewManagerAudioCircleVisible(boolean visible) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.setAudioCircleViewManagerAudioCircleVisible(visible);
        }
    }

    /**
     * 显示音频圆圈
     */
    public static void showAudioCircleViewManagerAudio() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.showAudioCircleViewManagerAudio();
        }
    }

    public static void showAudioCircleViewManagerAudio(Activity activity) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Overload that hands an explicit Activity to the module; each overload calls its own
            // proxy method of the same name.
            audio.showAudioCircleViewManagerAudio(activity);
        }
    }

    /**
     * 隐藏音频圆圈
     */
    public static void hideAudioCircleViewManagerAudio() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.hideAudioCircleViewManagerAudio();
        }
    }

    /**
     * 音频圆圈是否激活
     */
    public static boolean isAudioCircleViewManagerAudioActive() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // false here means either "not active" from the module or no module at all; both read
            // the same to callers.
            return audio.isAudioCircleViewManagerAudioActive();
        }
        return false;
    }

    /**
     * 设置是否显示引导
     */
    public static void setAudioCircleViewManagerShowGuide(boolean showGuide) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.setAudioCircleViewManagerShowGuide(showGuide);
        }
    }

    /**
     * 设置引导是否可见
     */
    public static void setAudioCircleViewManagerGuideVisible(boolean visible) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.setAudioCircleViewManagerGuideVisible(visible);
        }
    }

    /**
     * 网盘界面是否激活
     */
    public static boolean isAudioCircleViewManagerNetdiskActive() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.isAudioCircleViewManagerNetdiskActive();
        }
        return false;
    }

    /**
     * 交易界面是否激活
     */
    public static boolean isAudioCircleViewManagerTradeActive() {
        // Same false fallback as the other isAudioCircleViewManager checks.
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.isAudioCircleViewManagerTradeActive();
        }
        return false;
    }

    /**
     * 解绑定播放服务
     */
    public static void unBindPlayerService() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.unBindPlayerService();
        }
    }

    /**
     * 清除播放进度
     */
    public static void clearAudioLocation() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.clearAudioLocation();
        }
    }

    /**
     * 日间/夜间模式改变
     */
    public static void onDarkModeChange() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // No mode value is passed, so the call carries only the signal that the mode changed
            // and nothing about the new mode.
            audio.onDarkModeChange();
        }
    }

    public static void audioCircleViewInit() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.audioCircleViewInit();
        }
    }

    /**
     * Init overloads: one forwards nothing, the other forwards the Application; either is skipped
     * when the proxy is null.
     */
    public static void audioCircleViewInit(Application application) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.audioCircleViewInit(application);
        }
    }

    /**
     * 是否展示关闭按钮
     */
    public static void setShowClose(boolean isShow) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.setShowClose(isShow);
        }
    }

    /**
     * 是否展示引导
     */
    public static void setShowGuide(boolean isShow) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.setShowGuide(isShow);
        }
    }

    public static void setKeepShowAudioCircle(boolean isShow) {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.setKeepShowAudioCircle(isShow);
        }
    }

    /**
     * Both control calls take and return nothing, so their whole effect lies in the module behind
     * the proxy.
     */
    public static void audioControlSetDebug() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.audioControlSetDebug();
        }
    }

    public static void audioControlAddImplement() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            audio.audioControlAddImplement();
        }
    }

    /**
     * Logging identifiers: callers get null when the proxy is absent and must not pass that on as
     * a log space or module id without a check.
     */
    public static String getUbcAudioLogSpace() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.getUbcAudioLogSpace();
        }
        return null;
    }

    public static String getUbcAudioLogModuleId() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            return audio.getUbcAudioLogModuleId();
        }
        return null;
    }

    public static String getCurrentTaskId() {
        MAudioApiGen audio = CommunicationManager.getInstance().getProxy().create(MAudioApiGen.class);
        if (audio != null) {
            // Same pattern as the other String getters; null covers both a missing proxy and a
            // null id from the module.
            return audio.getCurrentTaskId();
        }
        return null;
    }
}
