/*
 * Maps AudioControlManager's client callbacks onto a single AudioPlayService: notification actions
 * become service calls, and navigation queries are answered by sending an AudioDirective tagged
 * with this client's tag. The service is given at construction and never replaced, so it must be
 * non-null before any playback callback arrives. A panel click opens the player activity rather
 * than touching the service.
 */
package com.baidu.netdisk.audio.notification;

import android.content.Context;

import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.AudioDirective;
import com.baidu.netdisk.player.control.IAudioControlClient;

public class AudioNotificationClient implements IAudioControlClient {
    /**
     * Sender tag passed with every directive this client sends to AudioControlManager.
     */
    public static final String CLIENT_TAG = "com.baidu.netdisk";

    private AudioPlayService audioService;

    public AudioNotificationClient(AudioPlayService service) {
        audioService = service;
    }

    @Override
    public void onFocusedStateChange(boolean state) {
        // Focus changes are only logged; playback is neither paused nor resumed here.
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::onFocusedStateChange : " + state);
    }

    @Override
    public void onNotificationClick(Context context) {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::onNotificationClick");
        AudioPlayerActivity.startAudioPlayerActivity(context, false, false);
    }

    @Override
    public void startAudio() {
        // An active service is resumed in place; otherwise start is called, so play from the
        // notification works both after a pause and when the service is not active.
        if (audioService.isActive()) {
            Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::resumeAudio");
            audioService.resume();
        } else {
            Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::startAudio");
            audioService.start();
        }
    }

    @Override
    public void pauseAudio() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::pauseAudio");
        audioService.pause();
    }

    @Override
    public void stopAudio() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::stopAudio");
        // Stop is carried out as a pause on the service; removing the notification is done by the
        // caller, as the broadcast receiver does after this call.
        audioService.pause();
    }

    @Override
    public void playNextAudio() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::playNextAudio");
        audioService.playNext();
    }

    @Override
    public void playPreviousAudio() {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::playPreviousAudio");
        audioService.playPrevious();
    }

    @Override
    public void hasNextAudio(int id) {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::hasNextAudio : " + id);

        // The reply carries the same id, true for the next direction, and whether the play list is
        // empty; hasPreviousAudio differs only in passing false for the direction.
        boolean isListEmpty = AudioPlayListHelper.getInstance().isListEmpty();
        AudioDirective directive = new AudioDirective(id, true, isListEmpty);
        AudioControlManager.getInstance().sendDirective(CLIENT_TAG, directive);
    }

    @Override
    public void hasPreviousAudio(int id) {
        Logger2.d(AudioNotificationConstants.TAG, "AudioNotificationClientImpl::hasPreviousAudio : " + id);

        boolean isListEmpty = AudioPlayListHelper.getInstance().isListEmpty();
        AudioDirective directive = new AudioDirective(id, false, isListEmpty);
        AudioControlManager.getInstance().sendDirective(CLIENT_TAG, directive);
    }
}
