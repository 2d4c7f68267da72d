/*
 * Supplies the voice-selection dialog with its list of speakers and downloads a chosen speaker's
 * voice data. getVoiceData builds the list in a background task and delivers it sorted on the UI
 * thread. download forwards the TTS player manager's download events to a caller's listener,
 * reposting each one to the UI thread. No state is kept between calls.
 */
package com.baidu.bdreader.tts.manager;

import com.baidu.bdreader.tts.entity.ListenListItemInfo;
import com.baidu.bdreader.tts.listenr.ICallEnd;
import com.baidu.bdreader.tts.utils.IdNameUtils;
import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 选择发音人对话框的管理器
 */
public class SelectVoiceDlgManager{
    /**
     * 支持最大的发音人数量
     */
    private static final int MAX_VOICES = 5;

    public SelectVoiceDlgManager(){

    }

    public void getVoiceData(final ICallEnd callEnd) {
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // Sized for the five speakers added below. Because it is a set, entries that
                // compare equal would collapse into one, and its iteration order is undefined,
                // which is why the list is sorted before delivery.
                final Set mSpeakerItems = new HashSet(MAX_VOICES);
                mSpeakerItems.add(new ListenListItemInfo(ConfigManager.Speaker.MAGNETIC_MALE));
                mSpeakerItems.add(new ListenListItemInfo(ConfigManager.Speaker.KONGFU_BOY));
                mSpeakerItems.add(new ListenListItemInfo(ConfigManager.Speaker.MAGNETIC_WOMAN));
                mSpeakerItems.add(new ListenListItemInfo(ConfigManager.Speaker.CITY_GIRL));
                mSpeakerItems.add(new ListenListItemInfo(ConfigManager.Speaker.CHILD));
                HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callEnd != null) {
                            // The set is copied into a list, sorted by IdNameUtils and handed over
                            // on the UI thread with result code 0. With a null callEnd the list is
                            // still built but nothing is reported.
                            callEnd.onEnd(0, IdNameUtils.sort(new ArrayList(mSpeakerItems)));
                        }
                    }
                });
            }
        });
    }


    /**
     * 下载回调接口
     */
    public static interface OnDownloadProgressChange {
        /**
         * All four callbacks are delivered on the UI thread, in the order the download helper
         * reports them.
         */
        void onStart(String fileName);
        void onProgress(long downloadedSize, long totalSize);
        void onSuccess(String fileName);
        void onFail();
    }
    public void download(final ListenListItemInfo item, final OnDownloadProgressChange listener) {
        // Passes the item's speaker to the TTS player manager. Each helper event is wrapped in a
        // UI-thread task so the listener can touch views, and a null listener turns every event
        // into a no-op.
        TTSPlayerManager.getInstance().download(item.mSpeak, new DownloadHelper.OnDownloadProgressListener(){
            @Override
            public void onStart(final String s) {
                HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStart(s);
                        }
                    }
                });
            }

            @Override
            public void onProgress(final long downloadSize, final long totalSize) {
                HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgress(downloadSize, totalSize);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String filePath) {
                HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(filePath);
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
            }

            @Override
            public void fileAlreadyExits(File file) {

            }
        });
    }

    /**
     * Holds nothing to free, so calling it has no effect.
     */
    public void release(){
    }
}
