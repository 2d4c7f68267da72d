/*
 * Routes each audio request from this package to an MAudioApiGen implementation fetched from
 * CommunicationManager's proxy, looking it up again on every call instead of caching it, so the
 * next call picks up a component that becomes available later. The class has no fields and shares
 * no state between methods, and it enforces no order of calls; any required order lives behind the
 * proxy. String and VideoSource getters fall back to null and boolean getters to false. Callers
 * therefore read those values both as a real answer and as "component missing".
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * Forwards calls to the audio component through the communication proxy.
 * Every call is skipped, and a default value returned, when the component is not available.
 */
public final class AudioApiCaller {

    /**
     * Null comes back both when the component is missing and when the component itself returns
     * null, and this method cannot tell the two apart.
     */
    public static String getAudioSpeedRecordKey() {

        String audio_speed_record_key = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        // The null check is the only guard. If create returns null the call is skipped, but an
        // exception thrown inside the component is not caught and reaches the caller.
        if (null != gen) {
            audio_speed_record_key = gen.getAudioSpeedRecordKey();
        }

        return audio_speed_record_key;
    }

    /**
     * Despite the is-prefix this returns a String key, not a boolean. It is null when the
     * component is unavailable.
     */
    public static String isManualCloseAudioCircleKey() {

        String is_manual_close_audio_circle_key = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            is_manual_close_audio_circle_key = gen.isManualCloseAudioCircleKey();
        }

        return is_manual_close_audio_circle_key;
    }

    /**
     * Returns the component's key string, or null, so check it before using it as a lookup key.
     */
    public static String actionStopAudioPlayKey() {

        String action_stop_audio_play_key = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            action_stop_audio_play_key = gen.actionStopAudioPlayKey();
        }

        return action_stop_audio_play_key;
    }

    /**
     * Returns a String, not a boolean, and uses the same null fallback as the other key getters.
     */
    public static String getAudioPlayerCanAsPlayHistory() {

        String audio_player_can_as_play_history = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            audio_player_can_as_play_history = gen.getAudioPlayerCanAsPlayHistory();
        }

        return audio_player_can_as_play_history;
    }

    /**
     * Returns a String key. Null means either no component or a null from the component.
     */
    public static String getAudioPlayerHasPlayHistory() {

        String audio_player_has_play_history = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            audio_player_has_play_history = gen.getAudioPlayerHasPlayHistory();
        }

        return audio_player_has_play_history;
    }

    /**
     * Returns a String key with the same null fallback.
     */
    public static String getAudioPlayerHasShowAudioCircleGuide() {

        String audio_player_has_show_audio_circle_guide = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            audio_player_has_show_audio_circle_guide = gen.getAudioPlayerHasShowAudioCircleGuide();
        }

        return audio_player_has_show_audio_circle_guide;
    }

    /**
     * All five arguments pass through unchanged and none is validated here, so a null context or a
     * negative currentPosition reaches the component as given. When the component is missing no
     * screen opens and the caller gets no signal of that.
     */
    public static void startAudioPlayerActivity(Context context,
            boolean isOnlineAudio, int currentPosition, boolean isAutoPlay, boolean isOpenInService) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.startAudioPlayerActivity(context, isOnlineAudio, currentPosition, isAutoPlay, isOpenInService);
        }
    }

    /**
     * Overload with an extra icon value. It forwards to the component's six-argument method rather
     * than delegating to the five-argument wrapper above, so each overload reaches its own
     * counterpart.
     */
    public static void startAudioPlayerActivity(Context context,
            boolean isOnlineAudio, int currentPosition, boolean isAutoPlay, boolean isOpenInService, int icon) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.startAudioPlayerActivity(context, isOnlineAudio, currentPosition, isAutoPlay, isOpenInService, icon);
        }
    }

    /**
     * setAudioSource and updateAudioSource forward to separate proxy methods. This class neither
     * relates them nor requires one before the other.
     */
    public static void setAudioSource(VideoSource videoSource) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setAudioSource(videoSource);
        }
    }

    /**
     * Forwards the VideoSource as given, with no null check on the argument.
     */
    public static void updateAudioSource(VideoSource videoSource) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.updateAudioSource(videoSource);
        }
    }

    /**
     * Null is returned when the component is unavailable, so a null result does not prove that
     * nothing is playing.
     */
    public static VideoSource getPlayingAudios() {

        VideoSource playing_audios = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            playing_audios = gen.getPlayingAudios();
        }

        return playing_audios;
    }

    /**
     * The fragment and context are forwarded as given. Nothing here checks that appContext is
     * actually an application context.
     */
    public static void addPreloadM3u8Task(Context appContext, IAudioServiceFileFragment fragment) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.addPreloadM3u8Task(appContext, fragment);
        }
    }

    /**
     * Each call forwards the listener again, so calling twice hands the same listener to the
     * component twice. With no component the listener is never registered and no callback arrives.
     */
    public static void registerOnAudioListPlayListener(OnAudioListPlayListener listener) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.registerOnAudioListPlayListener(listener);
        }
    }

    /**
     * closeAudio, clearPlayingAudios, destoryAudioPlayListHelper and unBindPlayerService are
     * independent forwards. Any teardown order has to come from the caller.
     */
    public static void closeAudio() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.closeAudio();
        }
    }

    public static void clearPlayingAudios() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.clearPlayingAudios();
        }
    }

    public static void destoryAudioPlayListHelper() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.destoryAudioPlayListHelper();
        }
    }

    /**
     * The circle-view setters below each forward one boolean unchanged and return nothing, so
     * there is no way to read back whether the change took effect.
     */
    public static void setAudioCircleViewManagerAudioCircleVisible(boolean isVisible) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setAudioCircleViewManagerAudioCircleVisible(isVisible);
        }
    }

    /**
     * The no-argument and Activity overloads forward to different proxy methods. Neither one
     * supplies a default Activity for the other.
     */
    public static void showAudioCircleViewManagerAudio() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.showAudioCircleViewManagerAudio();
        }
    }

    public static void showAudioCircleViewManagerAudio(Activity activity) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.showAudioCircleViewManagerAudio(activity);
        }
    }

    public static void hideAudioCircleViewManagerAudio() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.hideAudioCircleViewManagerAudio();
        }
    }

    /**
     * Falls back to false, so "inactive" and "component unavailable" look the same to the caller.
     */
    public static boolean isAudioCircleViewManagerAudioActive() {

        boolean is_audio_circle_view_manager_audio_active = false;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            is_audio_circle_view_manager_audio_active = gen.isAudioCircleViewManagerAudioActive();
        }

        return is_audio_circle_view_manager_audio_active;
    }

    public static void setAudioCircleViewManagerShowGuide(boolean isShow) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setAudioCircleViewManagerShowGuide(isShow);
        }
    }

    public static void setAudioCircleViewManagerGuideVisible(boolean isVisible) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setAudioCircleViewManagerGuideVisible(isVisible);
        }
    }

    /**
     * The same false fallback applies here.
     */
    public static boolean isAudioCircleViewManagerNetdiskActive() {

        boolean is_audio_circle_view_manager_netdisk_active = false;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            is_audio_circle_view_manager_netdisk_active = gen.isAudioCircleViewManagerNetdiskActive();
        }

        return is_audio_circle_view_manager_netdisk_active;
    }

    /**
     * The same false fallback applies here, so all three active checks return false together when
     * the component is missing.
     */
    public static boolean isAudioCircleViewManagerTradeActive() {

        boolean is_audio_circle_view_manager_trade_active = false;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            is_audio_circle_view_manager_trade_active = gen.isAudioCircleViewManagerTradeActive();
        }

        return is_audio_circle_view_manager_trade_active;
    }

    public static void unBindPlayerService() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.unBindPlayerService();
        }
    }

    public static void clearAudioLocation() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.clearAudioLocation();
        }
    }

    public static void onDarkModeChange() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.onDarkModeChange();
        }
    }

    /**
     * The no-argument and Application overloads forward to separate init methods on the proxy.
     * Calling both is not prevented here.
     */
    public static void audioCircleViewInit() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.audioCircleViewInit();
        }
    }

    public static void audioCircleViewInit(Application application) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.audioCircleViewInit(application);
        }
    }

    public static void setShowClose(boolean show) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setShowClose(show);
        }
    }

    public static void setShowGuide(boolean show) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setShowGuide(show);
        }
    }

    /**
     * Forwards isKeep unchanged. Like every other void method here, it does nothing when the
     * component is missing.
     */
    public static void setKeepShowAudioCircle(boolean isKeep) {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.setKeepShowAudioCircle(isKeep);
        }
    }

    /**
     * Takes no arguments and forwards only the call itself.
     */
    public static void audioControlSetDebug() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.audioControlSetDebug();
        }
    }

    public static void audioControlAddImplement() {

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            gen.audioControlAddImplement();
        }
    }

    /**
     * Both log getters fall back to null, so a caller building a log entry must handle a missing
     * space or module id.
     */
    public static String getUbcAudioLogSpace() {

        String ubc_audio_log_space = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            ubc_audio_log_space = gen.getUbcAudioLogSpace();
        }

        return ubc_audio_log_space;
    }

    public static String getUbcAudioLogModuleId() {

        String ubc_audio_log_module_id = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            ubc_audio_log_module_id = gen.getUbcAudioLogModuleId();
        }

        return ubc_audio_log_module_id;
    }

    /**
     * Null when the component is unavailable or has no task id to report.
     */
    public static String getCurrentTaskId() {

        String current_task_id = null;

        MAudioApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MAudioApiGen.class);
        if (null != gen) {
            current_task_id = gen.getCurrentTaskId();
        }

        return current_task_id;
    }
}
