package com.baidu.netdisk.tts.speechsynthesizer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdPlayerListener;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reading aloud needs the speech engine's licence. With no licence server every check is refused,
 * so the player does not start even with the text model and the voices on the phone; the text
 * model is dropped so that the next start fetches it again, and a text played meanwhile is not
 * spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class TTSPlayerManagerTest {

    @After
    public void tearDown() {
        TTSPlayerManager.getInstance().quit();
        for (ConfigManager.Speaker voice : ConfigManager.Speaker.values()) {
            new File(voice.getSavePath()).delete();
        }
    }

    private static void model(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
    }

    @Test
    public void refusedLicenceKeepsThePlayerOffAndDropsTheTextModel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = context;
        BDReaderPreferenceHelper.init(context);
        model(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        for (ConfigManager.Speaker voice : ConfigManager.Speaker.values()) {
            model(voice.getSavePath());
        }
        TTSPlayerManager manager = TTSPlayerManager.getInstance();

        assertFalse(manager.init());
        assertFalse(new File(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH).exists());

        final BlockingQueue<String> spoken = new LinkedBlockingQueue<>();
        manager.registerSpeechListener(new BdPlayerListener() {
            @Override
            public void onSpeechFinish(String utteranceId) {
                spoken.add(utteranceId);
            }
        });
        manager.play("The first chapter.", 7);
        assertNull(spoken.poll(1, TimeUnit.SECONDS));
        assertFalse(manager.isPlaying());
    }
}
