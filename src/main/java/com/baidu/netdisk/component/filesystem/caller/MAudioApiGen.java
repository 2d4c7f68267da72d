/*
 * Declares the audio-module operations that filesystem code calls through an interface. The
 * @Caller annotation names the provider only by a string, so this file never imports that class.
 * The calls fall into a few groups: string getters for keys and log identifiers, listener
 * registration for play-list events, getting and setting the playing VideoSource, launching the
 * player screen, and showing or hiding a floating audio circle and its guide.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * This string must match the provider's fully qualified class name exactly, because nothing here
 * refers to that class as a type.
 */
@Caller("com.baidu.netdisk.audio.main.provider.MAudioApi")
public interface MAudioApiGen {
    String getCurrentTaskId();
    String isManualCloseAudioCircleKey();
    String getAudioSpeedRecordKey();
    String actionStopAudioPlayKey();
    String getUbcAudioLogSpace();
    String getUbcAudioLogModuleId();
    String getAudioPlayerHasPlayHistory();
    String getAudioPlayerCanAsPlayHistory();
    String getAudioPlayerHasShowAudioCircleGuide();
    void destoryAudioPlayListHelper();
    /**
     * Two overloads exist: one receives the Application and one takes no argument.
     */
    void audioCircleViewInit(Application app);
    void audioCircleViewInit();
    /**
     * Unregistering takes the listener as its argument, so callers must keep the instance they
     * registered in order to remove it.
     */
    void registerOnAudioListPlayListener(OnAudioListPlayListener onAudioListPlayListener);
    void unregisterOnAudioListPlayListener(OnAudioListPlayListener onAudioListPlayListener);
    void setShowClose(boolean showClose);
    void setShowGuide(boolean showGuide);
    void addPreloadM3u8Task(Context mContext, IAudioServiceFileFragment iAudioServiceFileFragment);
    void clearPlayingAudios();
    /**
     * Playing audio is described by VideoSource in this call, in updateAudioSource and in
     * getPlayingAudios.
     */
    void setAudioSource(VideoSource audioSource);
    void updateAudioSource(VideoSource to);
    VideoSource getPlayingAudios();
    void clearAudioLocation();
    void audioControlAddImplement();
    void audioControlSetDebug();
    void startAudioPlayerActivity(Context mContext,boolean fromMost,int currentAudioPos,boolean isThirdParty,boolean shouldReset);
    /**
     * Same as the previous overload plus a trailing int where argument.
     */
    void startAudioPlayerActivity(Context mContext,boolean fromMost,int currentAudioPos,boolean isThirdParty,boolean shouldReset,int where);
    void setAudioCircleViewManagerShowGuide(boolean showGuide);
    void setAudioCircleViewManagerAudioCircleVisible(boolean visible);
    void setAudioCircleViewManagerGuideVisible(boolean visible);
    void setKeepShowAudioCircle(boolean keep);
    void hideAudioCircleViewManagerAudio();
    void showAudioCircleViewManagerAudio();
    boolean isAudioCircleViewManagerAudioActive();
    boolean isAudioCircleViewManagerNetdiskActive();
    boolean isAudioCircleViewManagerTradeActive();
    /**
     * Overload of the no-argument show call that also receives the Activity to show on.
     */
    void showAudioCircleViewManagerAudio(Activity activity);
    void closeAudio();
    void unBindPlayerService();
    void onDarkModeChange();

}
