/*
 * Declares the audio calls made to the provider named in @Caller. They cover string keys and log
 * values, starting the audio player screen, preload tasks and listener registration. They also
 * cover the floating audio circle view and its visibility flags, the current audio source, and
 * teardown calls such as closing audio and unbinding the player service.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

/**
 * @brief audio组件
 */
@Caller("com.baidu.netdisk.audio.main.provider.MAudioApi")
public interface MAudioApiGen {


    //-----------UBC参数---------------
    String getUbcAudioLogSpace();

    String getUbcAudioLogModuleId();

    String getAudioPlayerHasPlayHistory();

    String getAudioPlayerCanAsPlayHistory();
    String getAudioPlayerHasShowAudioCircleGuide();

    void startAudioPlayerActivity(Context context, boolean deleteAudio, int position, boolean islocal,boolean isStartAudioPlayIncentive);

    /**
     * Same as the overload above, plus an int requestCode.
     */
    void startAudioPlayerActivity(Context context, boolean deleteAudio, int position, boolean islocal,boolean isStartAudioPlayIncentive,int requestCode);



    void setShowGuide(boolean isStartAudioPlayIncentive);

    //生成自动预加载任务
    void addPreloadM3u8Task(Context context, IAudioServiceFileFragment mListFragment);

    String getAudioSpeedRecordKey();

    String actionStopAudioPlayKey();

    String isManualCloseAudioCircleKey();

    void showAudioCircleViewManagerAudio(Activity activity);
    void registerOnAudioListPlayListener(OnAudioListPlayListener listener);
    void audioControlAddImplement();
    void audioControlSetDebug();

    /**
     * The playing audio list is handled as a VideoSource; setAudioSource and updateAudioSource
     * take the same type.
     */
    VideoSource getPlayingAudios();

    void clearPlayingAudios();
    String getCurrentTaskId();
    /**
     * Overloaded: one form takes an Application, the other takes no arguments.
     */
    void audioCircleViewInit(Application context);
    void audioCircleViewInit();
    void setAudioSource(VideoSource audioSource);
    void updateAudioSource(VideoSource audioSource);
    void hideAudioCircleViewManagerAudio();
    void showAudioCircleViewManagerAudio();
    void setAudioCircleViewManagerShowGuide(boolean visible);
    void setAudioCircleViewManagerGuideVisible(boolean visible);
    void setAudioCircleViewManagerAudioCircleVisible(boolean visible);
    /**
     * This and the next two are boolean queries, each for one kind of active state of the circle
     * view manager.
     */
    boolean isAudioCircleViewManagerAudioActive();
    boolean isAudioCircleViewManagerNetdiskActive();
    boolean isAudioCircleViewManagerTradeActive();
    void setShowClose(boolean show);
    void setKeepShowAudioCircle(boolean keep);

    /**
     * The remaining calls take no arguments and return nothing; they cover the dark mode change
     * and teardown of playback state.
     */
    void onDarkModeChange();

    void closeAudio();

    void destoryAudioPlayListHelper();

    void unBindPlayerService();

    void clearAudioLocation();
}
