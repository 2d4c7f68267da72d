package com.baidu.netdisk.audio.notification;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.IAudioControlClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification's buttons drive the audio client that holds the focus. */
@RunWith(RobolectricTestRunner.class)
public class AudioNotificationBroadcastTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** On mobile data (the test's network) with its use not allowed, pause still pauses. */
    @Test
    public void pauseOnMobileDataPauses() {
        boolean[] paused = {false};
        IAudioControlClient client = new IAudioControlClient() {
            @Override public void onFocusedStateChange(boolean focusedState) { }
            @Override public void onNotificationClick(Context context) { }
            @Override public void startAudio() { }
            @Override public void pauseAudio() { paused[0] = true; }
            @Override public void stopAudio() { }
            @Override public void playNextAudio() { }
            @Override public void playPreviousAudio() { }
            @Override public void hasNextAudio(int hasNext) { }
            @Override public void hasPreviousAudio(int hasPrevious) { }
        };
        AudioControlManager.getInstance().register("test", client);
        try {
            Intent pause = new Intent(AudioNotificationConstants.ACTION_CLICK_PAUSE).setPackage(app.getPackageName());
            new AudioNotificationBroadcast(null).onReceive(app, pause);
        } finally {
            AudioControlManager.getInstance().unregister("test", client);
        }

        assertTrue(paused[0]);
    }
}
