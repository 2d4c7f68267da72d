/*
 * Adapts the shared audio-control notification to the novel reader: each IAudioControlClient
 * callback is logged and turned into a PlayerController call. Stopping and chapter changes also
 * notify the listen-book listener from ListenBookFactory, when one is set, so it can leave listen
 * mode or reset its defaults. The has-next and has-previous queries are answered by sending an
 * AudioDirective to AudioControlManager under CLIENT_TAG, not by a return value.
 */
package com.baidu.bdreader.tts.notification;

import android.content.Context;

import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.AudioDirective;
import com.baidu.netdisk.player.control.IAudioControlClient;

/**
 * 小说的client
 */
public class NovelNotificationClientImpl implements IAudioControlClient {

    private static final String TAG = "NetdiskNovel/NovelNotificationClientImpl";

    /**
     * 表示是小说的client
     */
    public static final String CLIENT_TAG = "com.baidu.netdisk.novel";

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#onFocusedStateChange(boolean)
     */
    @Override
    public void onFocusedStateChange(boolean focusedState) {
        LogUtil.d(TAG, "NovelNotificationClientImpl::onFocusedStateChange : " + focusedState);
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#onNotificationClick(android.content.Context)
     */
    @Override
    public void onNotificationClick(Context context) {
        LogUtil.d(TAG, "NovelNotificationClientImpl::onNotificationClick");
        // A click on the notification opens the reader screen using the context the notification
        // supplies.
        BDReaderActivity.startActivity(context);
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#startAudio()
     */
    @Override
    public void startAudio() {
        LogUtil.d(TAG, "NovelNotificationClientImpl::startAudio");
        // Resume runs only when idle, so a repeated start request from the notification does not
        // act on playback that is already running.
        if (!PlayerController.getInstance().isPlaying()) {
            PlayerController.getInstance().resume();
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#pauseAudio()
     */
    @Override
    public void pauseAudio() {
        LogUtil.d(TAG, "NovelNotificationClientImpl::pauseAudio");
        // Pause is guarded the same way, so pausing an already paused book does nothing.
        if (PlayerController.getInstance().isPlaying()) {
            PlayerController.getInstance().pause();
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#stopAudio()
     */
    @Override
    public void stopAudio() {
        LogUtil.d(TAG, "NovelNotificationClientImpl::stopAudio");
        //通知退出听书模式
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().exitListenMode();
        }

        // The listener is told to leave listen mode before the player stops; with no listener set,
        // only the player is stopped.
        PlayerController.getInstance().stop();
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#playNextAudio()
     */
    @Override
    public void playNextAudio() {
        LogUtil.d(TAG, "NovelNotificationClientImpl::playNextAudio");
        // The listener defaults are reset after the chapter switch is requested, so its state
        // follows the new chapter.
        PlayerController.getInstance().playNextChapter();
        //切换章节后重置默认值
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().setDefaultValue();
        }

    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#playPreviousAudio()
     */
    @Override
    public void playPreviousAudio() {
        LogUtil.d(TAG, "NovelNotificationClientImpl::playPreviousAudio");
        PlayerController.getInstance().playPreChapter();
        //切换章节后重置默认值
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().setDefaultValue();
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#hasNextAudio(int)
     */
    @Override
    public void hasNextAudio(int hasNext) {
        LogUtil.d(TAG, "NovelNotificationClientImpl::hasNextAudio : " + hasNext);
        // The incoming value is sent back unchanged in the directive. The second argument, true,
        // is the only difference from the reply built in hasPreviousAudio, and the third carries
        // whether PlayerController has a later chapter.
        boolean hasNextChapter = PlayerController.getInstance().hasNextChapter();
        AudioDirective directive = new AudioDirective(hasNext, true, hasNextChapter);
        AudioControlManager.getInstance().sendDirective(CLIENT_TAG, directive);
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.player.control.IAudioControlClient#hasPreviousAudio(int)
     */
    @Override
    public void hasPreviousAudio(int hasPrevious) {
        LogUtil.d(TAG, "NovelNotificationClientImpl::hasPreviousAudio : " + hasPrevious);
        // Mirrors hasNextAudio, with false as the second argument and the previous-chapter check
        // as the third.
        boolean hasPreChapter = PlayerController.getInstance().hasPreChapter();
        AudioDirective directive = new AudioDirective(hasPrevious, false, hasPreChapter);
        AudioControlManager.getInstance().sendDirective(CLIENT_TAG, directive);
    }
}
