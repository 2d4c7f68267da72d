package com.baidu.netdisk.tts.speechsynthesizer.manager;

import android.content.Context;

import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.baidu.netdisk.tts.speechsynthesizer.Config;

/**
 * Fetches the speech models in the background: a speaker's voice model, or the text model.
 */
public class DownloaderManager {

    public void download(Context context, final ConfigManager.Speaker speaker,
            final DownloadHelper.OnDownloadProgressListener listener) {
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.download(speaker.getOnlineUrl(), speaker.getSavePath(), listener);
            }
        });
    }

    public void downloadTXTModle(Context context, final DownloadHelper.OnDownloadProgressListener listener) {
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.download(Config.TXT_DOWNLOAD_URL, Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH, listener);
            }
        });
    }
}
