/*
 * Wraps the shared TTS player controller to read book text aloud. Speed and voice are kept in a
 * shared model, and playback state is mirrored to an audio-control client labelled with the
 * current chapter. Callers set text and a tag, then speak, pause, resume or stop. Speaking
 * registers this object as the speech listener, so player events come back here and are reposted
 * through the task executor to one engine callback. A requestStop flag, cleared by speak and set
 * by stop or release, decides listen mode.
 */
package com.baidu.bdreader.tts.listenr.imp;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.ConfigureCenter;
import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.tts.controller.BookController;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.listenr.ListenBookManager;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.modle.ListenBookModel;
import com.baidu.bdreader.tts.notification.NovelNotificationClientImpl;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.AudioInfo;
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;
import com.baidu.tts.client.SpeechError;

/**
 * 对外提供的简单接口封装
 */
public class ListenBookManagerImp implements ListenBookManager, IBdPlayerListener{
    private final static String TAG = "NetdiskNovel/ListenBookManagerImp";

    private final static boolean DEBUG = ConfigureCenter.GLOABLE_DEBUG;

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_PRODUCT_ID = "YOUR_PRODUCT_ID";

    private String mTag;
    ListenBookManager.ListenEngineCallback mEngineStateCallback = null;
    private ListenBookModel mListenBookModel;

    private Context mContext;
    private String mContent;
    private boolean requestStop = false;
    private NovelNotificationClientImpl mClientImpl;

    /**
     * Takes the application context and the shared model from ListenBookModelManager. It also
     * registers a notification client under the same app key that changeNotifyView later updates.
     */
    public ListenBookManagerImp(){
        mTag = TAG;
        mContext = BaseApplication.mContext;
        mListenBookModel = ListenBookModelManager.getInstance().init();
        mClientImpl = new NovelNotificationClientImpl();
        AudioControlManager.getInstance().registerClient("com.baidu.netdisk.novel",
                mClientImpl);

    }

    private static void logDebug(String tag, Object message){
        if(DEBUG){
            LogUtil.e(tag, ""+message);
        }
    }


    public synchronized void initSpeech() {
        logDebug(TAG, "manager开始初始化");
    }

    /**
     * 重新配置Speech
     */
    public void resetSpeech(){
        // Hooks this object back in as the listener before the player configuration is updated
        // with the newly chosen voice.
        PlayerController.getInstance().setSpeechListener(ListenBookManagerImp.this);
        PlayerController.getInstance().updateConfig(true);
    }

    @Override
    public ConfigManager.SpeedItem getSpeed() {
        return mListenBookModel.getSpeed();
    }

    @Override
    public void setSpeed(int speed) {
        mListenBookModel.setSpeed(speed);
        // The model keeps the value for getSpeed, while the player receives it as a string
        // parameter; for example, speed 5 is sent as "5".
        PlayerController.getInstance().setParaSpeed(""+speed);
    }

    @Override
    public String getSpeakSex() {
        return mListenBookModel.getSpeakSex().getName();
    }


    @Override
    public void setListenEngineCallback(ListenEngineCallback pCallback) {
        mEngineStateCallback = pCallback;
    }

    @Override
    public void init() {
        mContext = BaseApplication.mContext;
        // Only fills a missing model. The context is re-read on every call, and ListenBookFactory
        // makes that call each time it returns this manager.
        if(mListenBookModel == null){
            mListenBookModel = ListenBookModelManager.getInstance().init();
        }
    }

    @Override
    public void useModel(final ConfigManager.Speaker speaker, final ICallback callback) {
        // Runs on the UI thread. Speech in progress is stopped first, which also sets requestStop,
        // then the new speaker is stored and the player reconfigured. The callback gets code 0 and
        // the chosen speaker.
        HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSpeaking()) {
                    stop();
                }
                mListenBookModel.setSpeakSex(speaker);
                resetSpeech();
                if (callback != null) {
                    callback.onSuccess(0, speaker);
                }
            }
        });
    }

    @Override
    public void set(String tag, String content) {
        mContent = content;
        // A null or empty tag falls back to TAG, so events reported with mTag never carry an empty
        // tag.
        mTag = TextUtils.isEmpty(tag) ? TAG : tag;
    }

    @Override
    public void speak() {
        LogUtil.e(TAG, "speak mContent = " + mContent);
        PlayerController.getInstance().setSpeechListener(ListenBookManagerImp.this);
        // The notification shows playing even when mContent is empty and nothing is sent to the
        // player.
        changeNotifyView(AudioState.playing);
        requestStop = false;
        if(!TextUtils.isEmpty(mContent)){
            PlayerController.getInstance().speak(mContent, mTag);
        }
    }

    @Override
    public boolean speak(String content) {
        LogUtil.e(TAG, "speak tag content = " + content);
        PlayerController.getInstance().setSpeechListener(ListenBookManagerImp.this);
        requestStop = false;
        changeNotifyView(AudioState.playing);
        if(!TextUtils.isEmpty(content)){
            mContent = content;
            // Unlike the no-arg speak, this sends no tag and leaves mTag unchanged, so later
            // events still report the tag from the last set call. It returns true even for empty
            // content.
            PlayerController.getInstance().speak(content);
        }
        return true;
    }

    @Override
    public boolean isSpeaking() {
        return PlayerController.getInstance().isPlaying();
    }

    @Override
    public boolean isListenMode() {
        // requestStop starts false, so listen mode is on before anything is spoken. It reflects
        // requests, not whether the player is producing sound; isSpeaking asks the player for
        // that.
        return !requestStop;
    }

    @Override
    public void pause() {
        LogUtil.e(TAG, "pause");
         // The notification switches to paused only if playback was running, but the pause request
         // goes to the player either way.
         if(isSpeaking()){
            changeNotifyView(AudioState.pause);
        }
        PlayerController.getInstance().pause();
    }

    @Override
    public void resume() {
        changeNotifyView(AudioState.playing);
        PlayerController.getInstance().resume();
        LogUtil.e(TAG, "resume reuslt code" );
    }

    private void changeNotifyView(AudioState audioState) {
        // Recreates and registers the client if it is missing, so the state set below has a client
        // to update.
        if (mClientImpl == null) {
            mClientImpl = new NovelNotificationClientImpl();
            AudioControlManager.getInstance().registerClient("com.baidu.netdisk.novel",
                    mClientImpl);
        }
        Book bookInfo = BookController.getInstance().getBookInfo();
        // The title is updated only when a book and its current chapter are known; otherwise the
        // previous audio info stays and only the state changes.
        if (bookInfo != null) {
            Chapter curChapter = bookInfo.currentChapter;
            if (curChapter != null) {
                String title = curChapter.name;
                AudioControlManager.getInstance().setAudioInfo("com.baidu.netdisk.novel",
                        new AudioInfo(title));

            }
        }
        AudioControlManager.getInstance().setAudioState("com.baidu.netdisk.novel",
                audioState);
    }

    @Override
    public void stop() {
        LogUtil.e(TAG, "stop" );
        // Turns listen mode off. Only the two speak methods turn it back on.
        requestStop = true;
        PlayerController.getInstance().stop();

    }

    @Override
    public void release() {
        LogUtil.e(TAG, "release");
        requestStop = true;
        PlayerController.getInstance().stop();
        // The player is stopped before its controller is released.
        PlayerController.getInstance().release();
    }

    @Override
    public boolean hasLocal(){
        // 判断该用户是否下载了相应的资源
        boolean hasOfflineResouce = mListenBookModel.getSpeakSex().hasLocal();

        return hasOfflineResouce;
    }

    /* *************IBdPlayerListener监听回调********* */
    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i2) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSpeechStart(final String s) {
        // Player callbacks are handed to the task executor, and the engine callback is checked for
        // null only when the task runs, not when the event arrives.
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                if(mEngineStateCallback != null) {
                    mEngineStateCallback.onSpeechStart(mTag);
                }
            }
        });
    }
    @Override
    public void onSpeechProgressChanged(final String s, final int i) {
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                if(mEngineStateCallback != null){
                    mEngineStateCallback.onSpeechProgressChanged(mTag, i);
                }
            }
        });
    }
    @Override
    public void onSpeechFinish(final String s) {
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                if (mEngineStateCallback != null){
                    // Reports the id the player gave rather than mTag, unlike the other events.
                    mEngineStateCallback.onSpeechFinish(s);
                }
            }
        });
    }

    @Override
    public void onError(final String s, final SpeechError speechError) {
        HandlerTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // Errors with code -13 are dropped. Others reach the callback as an Exception
                // carrying the error description, tagged with the current mTag.
                if (mEngineStateCallback != null && speechError.code != -13){
                    mEngineStateCallback.onSpeechError(mTag, new Exception(speechError.description));
                }
            }
        });
    }

    @Override
    public void onLipDataArrived(String s, byte[] bytes) {

    }
}
