package com.baidu.bdreader.tts.notification.receiver;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.media.AudioManager;

import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unplugging the headphones never starts reading aloud through the speaker. */
@RunWith(RobolectricTestRunner.class)
public class NoisyAudioReceiverTest {

    @Test
    public void unpluggingWhilePausedKeepsReadingPaused() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        PlayerController.getInstance().pause();
        new NoisyAudioReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertFalse(PlayerController.getInstance().isPlaying());
    }
}
