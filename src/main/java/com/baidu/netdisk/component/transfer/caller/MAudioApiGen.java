/*
 * Declares audio playback and overlay control calls for the class named in @Caller, taking Android
 * Context, Activity and Application objects plus VideoSource and listener types. No state or
 * required call order is set here.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MAudioApi
 */
@Caller(
    value = "com.baidu.netdisk.audio.main.provider.MAudioApi"
)
public interface MAudioApiGen {

    public java.lang.String getAudioSpeedRecordKey();

    public java.lang.String getCurrentTaskId();

    public boolean isAudioCircleViewManagerTradeActive();

    public void audioControlAddImplement();

    public void setAudioCircleViewManagerAudioCircleVisible(boolean arg);

    /**
     * The six-argument form adds a trailing int to the five-argument overload below. Its three
     * booleans are told apart only by position.
     */
    public void startAudioPlayerActivity(android.content.Context arg, boolean arg2, int arg3, boolean arg4, boolean arg5, int arg6);

    public void clearAudioLocation();

    public void clearPlayingAudios();

    public void unBindPlayerService();

    public java.lang.String getAudioPlayerCanAsPlayHistory();

    /**
     * setAudioSource and updateAudioSource both take a VideoSource, and getPlayingAudios returns
     * one, so the three share that type as the unit of playing content.
     */
    public void setAudioSource(com.baidu.netdisk.ui.preview.video.source.VideoSource arg);

    public void setKeepShowAudioCircle(boolean arg);

    public void onDarkModeChange();

    /**
     * Registers a listener; the interface offers no matching unregister method.
     */
    public void registerOnAudioListPlayListener(com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener arg);

    /**
     * Overloaded by a no-argument audioCircleViewInit further down.
     */
    public void audioCircleViewInit(android.app.Application arg);

    public void addPreloadM3u8Task(android.content.Context arg, com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment arg2);

    public void audioControlSetDebug();

    public boolean isAudioCircleViewManagerNetdiskActive();

    public java.lang.String actionStopAudioPlayKey();

    public void setAudioCircleViewManagerGuideVisible(boolean arg);

    public void startAudioPlayerActivity(android.content.Context arg, boolean arg2, int arg3, boolean arg4, boolean arg5);

    public void setShowGuide(boolean arg);

    public void audioCircleViewInit();

    public void destoryAudioPlayListHelper();

    public com.baidu.netdisk.ui.preview.video.source.VideoSource getPlayingAudios();

    public java.lang.String getAudioPlayerHasPlayHistory();

    public java.lang.String getUbcAudioLogSpace();

    public boolean isAudioCircleViewManagerAudioActive();

    /**
     * The overload taking an Activity appears below; hideAudioCircleViewManagerAudio has no such
     * variant.
     */
    public void showAudioCircleViewManagerAudio();

    public void closeAudio();

    public void setAudioCircleViewManagerShowGuide(boolean arg);

    public void showAudioCircleViewManagerAudio(android.app.Activity arg);

    public java.lang.String isManualCloseAudioCircleKey();

    public java.lang.String getAudioPlayerHasShowAudioCircleGuide();

    public java.lang.String getUbcAudioLogModuleId();

    public void updateAudioSource(com.baidu.netdisk.ui.preview.video.source.VideoSource arg);

    public void hideAudioCircleViewManagerAudio();

    public void setShowClose(boolean arg);

}
