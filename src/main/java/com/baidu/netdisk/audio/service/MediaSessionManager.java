/*
 * Publishes the audio service to the system as a media session, so media buttons and transport
 * controls reach the service and outside controllers can see its play state and title. The
 * constructor builds and activates the session immediately. Play, pause, next and previous
 * commands from the session are routed to the matching handle command methods on the service.
 * updatePlaybackState and updateTitle push the current state and metadata, and release detaches
 * the callback, deactivates and frees the session.
 */
package com.baidu.netdisk.audio.service;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.baidu.netdisk.kernel.KernelLog.Logger;

public class MediaSessionManager {

    /**
     * Passed as the session's tag when the session is created; TAG serves for log lines.
     */
    public static final String LOG_TAG = "MediaSessionManager";
    private static final String TAG = "MediaSessionManager";

    private AudioPlayService audioPlayService;
    private MediaSessionCompat mediaSession;
    private PlaybackStateCompat.Builder playbackStateBuilder;

    /**
     * Each handler calls the super implementation, logs, then forwards to the service only if one
     * is set.
     */
    private MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {
            super.onPlay();
            Logger.i(TAG, "onPlay");
            if (null != audioPlayService) {
                audioPlayService.handlePlayCommand();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            Logger.i(TAG, "onPause");
            if (null != audioPlayService) {
                audioPlayService.handlePauseCommand();
            }
        }

        @Override
        public void onSkipToNext() {
            Logger.i(TAG, "onSkipToNext");
            super.onSkipToNext();
            if (null != audioPlayService) {
                audioPlayService.handleNextCommand();
            }
        }

        @Override
        public void onSkipToPrevious() {
            Logger.i(TAG, "onSkipToPrevious");
            super.onSkipToPrevious();
            if (null != audioPlayService) {
                audioPlayService.handlePrevCommand();
            }
        }
    };

    public MediaSessionManager(AudioPlayService service) {
        audioPlayService = service;
        initSession();
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    private void initSession() {
        try {
            mediaSession = new MediaSessionCompat(audioPlayService, LOG_TAG);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            // The builder is kept in a field so updatePlaybackState can reuse these advertised
            // actions when it sets a new state.
            playbackStateBuilder = new PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_PLAY
                            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
            // Publishes the actions with the builder's default state before any play state is
            // known.
            mediaSession.setPlaybackState(playbackStateBuilder.build());
            mediaSession.setCallback(sessionCallback);
            mediaSession.setActive(true);
            Logger.i(TAG, "init session");
        } catch (Exception e) {
            Logger.w("MediaSessionManager", "mCursor.getCount:" + e.toString());
        }
    }

    public void updatePlaybackState() {
        Logger.i(TAG, "updatePlaybackState");
        // Returns silently when the service, its player, the builder or the session is missing,
        // for example after a failed init.
        if (audioPlayService != null && audioPlayService.getPlayer() != null
                && playbackStateBuilder != null && mediaSession != null) {
            // Any state other than playing, stopped included, is published as paused.
            int state = audioPlayService.getPlayer().isPlaying() ? PlaybackStateCompat.STATE_PLAYING :
                    PlaybackStateCompat.STATE_PAUSED;
            // Position 0 and speed 1 are always reported, so controllers get no real position or
            // speed.
            playbackStateBuilder.setState(state, 0, 1);
            mediaSession.setPlaybackState(playbackStateBuilder.build());
        }
    }

    public void updateTitle(String msg) {

        Logger.i(TAG, "updateLocMsg  " + msg);

        if (mediaSession == null) return;

        try {
            // A fresh builder means each call replaces the whole metadata with one holding only
            // the title.
            MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, msg);
            mediaSession.setMetadata(metadataBuilder.build());
        } catch (Exception e) {
            Logger.v(TAG, "updateLocMsg() error=" + e.toString());
        }
    }

    public void release() {
        Logger.i(TAG, "release");
        if (mediaSession != null) {
            // The callback is cleared first so no further command reaches the service while the
            // session is deactivated and released.
            mediaSession.setCallback(null);
            mediaSession.setActive(false);
            mediaSession.release();
        }
    }
}
