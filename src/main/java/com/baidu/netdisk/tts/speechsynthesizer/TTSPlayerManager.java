/*
 * Runs offline text-to-speech. It downloads the text model and the speaker voice models,
 * configures and authorizes the SDK's SpeechSynthesizer, and wraps a TTSPlayer built on top of it.
 * init() calls downloadTXTModel first, then configures the engine through ttsConfig(), and creates
 * the player only when that returns 0. Playback calls go to the player when one exists and keep
 * isPlaying in step. Speed and speaker changes are written to ConfigManager, and update() then
 * reapplies them to the engine. Speaker models download in a fixed chain, where the success or
 * failure of each one starts the next.
 */
package com.baidu.netdisk.tts.speechsynthesizer;

import android.content.Context;

import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.actions.IPlayer;
import com.baidu.netdisk.tts.speechsynthesizer.actions.IPlayerSetting;
import com.baidu.netdisk.tts.speechsynthesizer.actions.IPlayerStatus;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdModelDownloadListener;
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager.Speaker;
import com.baidu.netdisk.tts.speechsynthesizer.manager.DownloadHelper;
import com.baidu.netdisk.tts.speechsynthesizer.manager.DownloaderManager;
import com.baidu.netdisk.tts.speechsynthesizer.utils.AssetUtil;
import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SynthesizerTool;
import com.baidu.tts.client.TtsMode;

import java.io.File;

public class TTSPlayerManager implements IPlayer, IPlayerSetting, IPlayerStatus {
    private static final String TAG = "NetdiskNovel/TTSPlrMagr";
    /**
     * Public and lazily created; quit() sets it back to null, so the next getInstance() builds a
     * new manager with a new DownloaderManager and a PRE download state.
     */
    public static TTSPlayerManager sInstance = null;
    /**
     * ttsConfig() must return this value for init() to build the player; it returns -1 when
     * initTts throws.
     */
    public static final int TTS_INIT_SUCCESS_CODE = 0;
    private Context mContext;
    public IPlayer player;
    private DownloaderManager mDownloaderManager;
    /**
     * Set only by this class's own play/pause/resume/stop/release/quit calls; it is never read
     * back from the player.
     */
    private boolean isPlaying;
    /**
     * The engine set up by ttsConfig(). When it is null (before init or after quit),
     * resetPlayerConfig, speak, setParaSpeed and releaseTTs do nothing.
     */
    private SpeechSynthesizer ttsConfig;

    private BdModelDownloadListener modelDownloadListener;
    /**
     * Stops a second text-model download from starting while one is running. The download
     * callbacks move it from DOWNLOADING to SUC or FAIL.
     */
    private DownloadState txtModelDownloadState = DownloadState.PRE;

    private enum DownloadState {
        PRE,
        DOWNLOADING,
        SUC,
        FAIL
    }

    public TTSPlayerManager() {
        mDownloaderManager = new DownloaderManager();
    }

    /**
     * Double-checked creation: the synchronized block is entered only while no instance exists.
     */
    public static TTSPlayerManager getInstance() {
        if (null == sInstance) {
            synchronized (TTSPlayerManager.class) {
                if (null == sInstance) {
                    sInstance = new TTSPlayerManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean init() {
        // The application context is stored here because ttsConfig() passes it to setContext.
        mContext = BaseApplication.mContext;
        // False only when a text-model download is already running. When this call starts a
        // download it returns true, so configuration continues while that download runs in the
        // background.
        boolean flag = downloadTXTModel();
        if (flag) {
            // initialEnv is queued on an IO thread, and this call does not wait for it.
            checkModelFile();
            int initCode = ttsConfig();
            if (initCode == TTS_INIT_SUCCESS_CODE) {
                LogUtil.i(TAG, "tts 离线鉴权成功");
                // ttsConfig() has already quit and cleared any earlier player, so this is the only
                // live player, and it runs on the engine just configured.
                player = new TTSPlayer(ttsConfig);
                player.init();
                return true;
            } else {
                LogUtil.i(TAG,  "tts 离线鉴权失败，当前错误码是 = " + initCode);
                return false;
            }
        } else {
            LogUtil.i(TAG,  "player.init() fail");
            return false;
        }
    }

    @Override
    public void update(boolean first) {
        // While playing, first=false pauses, reloads and resumes so playback continues with the
        // new settings. First=true, or the not-playing case, stops before reloading.
        if (isPlaying) {
            if (first) {
                stop();
                resetPlayerConfig();
            } else {
                pause();
                resetPlayerConfig();
                resume();
            }
        } else {
            stop();
            resetPlayerConfig();
        }
    }

    @Override
    public TTSPlayerService getService() {
        // Always null here; the service binder returns the service itself instead.
        return null;
    }

    @Override
    public void quit() {
        // If player.quit() throws, the rest of the try block (clearing the engine and the
        // singleton) is skipped, and the exception is only printed.
        try {
            isPlaying = false;
            if (player != null) {
                player.quit();
                player = null;
            }
            ttsConfig = null;
            sInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void play(String content) {
        // Delegates with position 0.
        play(content, 0);
    }

    @Override
    public void play(String content, int position) {
        // Without a player the call is ignored and isPlaying keeps its old value.
        if (player != null) {
            player.play(content, position);
            isPlaying = true;
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
            isPlaying = false;
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
            isPlaying = true;
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
            isPlaying = false;
        }

    }

    @Override
    public void release() {
        // stop() runs before release, so the player is halted first. Nothing happens when there is
        // no player.
        if (player != null) {
            stop();
            player.release();
            isPlaying = false;
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void setSpeechRate(int speed) {
        // The speed is stored first so that update(true), through resetPlayerConfig, reads it.
        // This stops any playback that is in progress.
        ConfigManager.getInstance().setCurrentSpeed(speed);
        update(true);
    }

    @Override
    public void setTone(String tone) {
        LogUtil.i(TAG,  "setTone speaker = " + tone);
        // Same flow as setSpeechRate: store the speaker, then stop and reload the models for it.
        ConfigManager.getInstance().setCurrentSpeak(tone);
        update(true);
    }

    @Override
    public void setTimerTime(int time) {
        // Only stored. No engine parameter depends on it here, so update is not called.
        ConfigManager.getInstance().setCurrentTimer(time);
    }


    @Override
    public void registerSpeechListener(IBdPlayerListener listener) {
        // Listeners passed before init or after quit are dropped, because the player is null then.
        if (player != null) {
            player.registerSpeechListener(listener);
        }
    }

    @Override
    public void unregisterSpeechListener(IBdPlayerListener listener) {
        if (player != null) {
            player.unregisterSpeechListener(listener);
        }
    }

    @Override
    public void setModelDownloadListener(BdModelDownloadListener innerListener) {
        // Kept even before a player exists, because the text-model download callbacks read it.
        this.modelDownloadListener = innerListener;
    }

    @Override
    public void setSpeechListener(IBdPlayerListener listener) {
        if (player != null) {
            player.setSpeechListener(listener);
        }
    }


    public void preDownloadTXTModelAndMaleVoice() {
        // On an IO thread it creates the model folder when it is missing, queues initialEnv, then
        // starts the text-model download and the speaker chain. The boolean result is ignored.
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                File folder = new File(Config.SAVE_MODEL_SD_FOLDER_PATH);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                checkModelFile();
                TTSPlayerManager.this.downloadTXTModel();
            }
        }).onIO().execute();

    }

    /**
     * Logs the engine version, the engine info, and the model info for the text model and the
     * current speaker.
     */
    private void printEngineInfo() {
        LogUtil.i(TAG,  "EngineVersioin=" + SynthesizerTool.getEngineVersion());
        LogUtil.i(TAG,  "EngineInfo=" + SynthesizerTool.getEngineInfo());

        String beforeTextModelVersion =
                SynthesizerTool.getModelInfo(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        LogUtil.i(TAG,  "textModelInfo=" + beforeTextModelVersion);

        Speaker currentSpeaker = ConfigManager.getInstance().getCurrentSpeak();
        String speechModelInfo = SynthesizerTool.getModelInfo(currentSpeaker.getSavePath());
        LogUtil.i(TAG,  "speechModelInfo=" + speechModelInfo);
    }

    /**
     * 下载文本模型
     */
    private boolean downloadTXTModel() {
        //不要反复的重试
        if (txtModelDownloadState.equals(DownloadState.DOWNLOADING)) {
            // Repeated init() calls during a download return false here instead of starting
            // another one.
            return false;
        }

        File txtModel = new File(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        // When the text model is missing, it is downloaded, and either outcome then starts the
        // speaker chain at MAGNETIC_MALE. When it is present, the chain starts at once.
        if (!txtModel.exists()) {
            txtModelDownloadState = DownloadState.DOWNLOADING;
            mDownloaderManager.downloadTXTModle(BaseApplication.mContext, new DownloadHelper
                    .OnDownloadProgressListener() {
                @Override
                public void onStart(String s) {
                    LogUtil.d(TAG,  "onStart s =" + s);
                }

                @Override
                public void onProgress(long downloaded, long total) {
                    // Example: downloaded 512 of total 2048 gives 0.25 * 100, so a percent of 25.
                    int percent = (int) ((downloaded * 1f / total) * 100);
                    LogUtil.d(TAG,  "downloadTXTModle progress=" +
                            percent);
                    if (modelDownloadListener != null) {
                        modelDownloadListener.onProgress(percent);
                    }
                }

                @Override
                public void onSuccess(String filename) {
                    txtModelDownloadState = DownloadState.SUC;
                    LogUtil.d(TAG,  "downloadTXTModle onSuccess filename =" +
                            filename);
                    if (modelDownloadListener != null) {
                        modelDownloadListener.onSuccess();
                    }
                    // The speaker chain starts only after the text model is done.
                    TTSPlayerManager.this.download(ConfigManager.Speaker.MAGNETIC_MALE);
                }

                @Override
                public void onFail() {
                    LogUtil.d(TAG,  "downloadTXTModle onFail");
                    txtModelDownloadState = DownloadState.FAIL;
                    if (modelDownloadListener != null) {
                        modelDownloadListener.onFail();
                    }
                    // A failed download leaves no partial file, so the next existence check sees
                    // the model as missing and downloads it again.
                    File file = new File(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The speaker chain still runs after a text-model failure.
                    TTSPlayerManager.this.download(ConfigManager.Speaker.MAGNETIC_MALE);
                }

                @Override
                public void fileAlreadyExits(File file) {
                    LogUtil.d(TAG,  "文件已存在");
                }
            });
            return true;
        } else {
            download(ConfigManager.Speaker.MAGNETIC_MALE);
        }

        return true;
    }

    /**
     * An existing model file skips the download and goes on to the next speaker. Otherwise the
     * next speaker starts after the download succeeds or fails, so one failure does not block the
     * later speakers.
     */
    public void download(Speaker speaker) {
        File file = new File(speaker.getSavePath());
        if (file.exists()) {
            LogUtil.i(TAG,  speaker.getSavePath() + "文件已存在");
            executeConcurrent(speaker);
            return;
        }
        mDownloaderManager.download(BaseApplication.mContext, speaker,
                new DownloadHelper.OnDownloadProgressListener() {
                    @Override
                    public void onStart(String s) {
                        LogUtil.d(TAG,  "download onStart s =" + s);
                    }

                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Only logged; speaker progress is not forwarded to modelDownloadListener.
                        int percent = (int) ((downloaded * 1f / total) * 100);
                        LogUtil.d(TAG,  "download progress=" + percent);
                    }

                    @Override
                    public void onSuccess(String filename) {
                        LogUtil.d(TAG,  "download onSuccess filename =" +
                                filename);
                        executeConcurrent(speaker);
                    }

                    @Override
                    public void onFail() {
                        LogUtil.d(TAG,  "download onFail speak.getDownLoadPath() = " +
                                speaker.getSavePath());
                        // The partial file is removed so the existence check at the top treats
                        // this speaker as missing next time.
                        File file = new File(speaker.getSavePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        executeConcurrent(speaker);
                    }

                    @Override
                    public void fileAlreadyExits(File file) {
                        LogUtil.d(TAG,  "download 文件已存在");
                    }
                });
    }

    // Chains the speaker model downloads one after another
    private void executeConcurrent(Speaker speaker) {
        // Fixed order, matched by id: MAGNETIC_MALE, KONGFU_BOY, MAGNETIC_WOMAN, CITY_GIRL, CHILD.
        // CHILD, or any other id, ends the chain.
        if (speaker.getId() == ConfigManager.Speaker.MAGNETIC_MALE.getId()) {
            TTSPlayerManager.this.download(ConfigManager.Speaker.KONGFU_BOY);
        } else if (speaker.getId() == ConfigManager.Speaker.KONGFU_BOY.getId()) {
            TTSPlayerManager.this.download(ConfigManager.Speaker.MAGNETIC_WOMAN);
        } else if (speaker.getId() == ConfigManager.Speaker.MAGNETIC_WOMAN.getId()) {
            TTSPlayerManager.this.download(ConfigManager.Speaker.CITY_GIRL);
        } else if (speaker.getId() == ConfigManager.Speaker.CITY_GIRL.getId()) {
            TTSPlayerManager.this.download(ConfigManager.Speaker.CHILD);
        }
    }

    /**
     * A single download with the caller's listener. It checks no existing file and does not
     * continue the chain.
     */
    public void download(Speaker speaker, DownloadHelper.OnDownloadProgressListener listener) {
        mDownloaderManager.download(BaseApplication.mContext, speaker, listener);
    }

    private void checkModelFile() {
        // Returns at once; the directory is created later on an IO thread.
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                initialEnv();
            }
        }).onIO().execute();

    }

    public void initialEnv() {
        AssetUtil.makeDir(Config.SAMPLE_DIR_NAME);
    }

    public int ttsConfig() {
        // An existing player is quit and cleared first, so no player is left using the previous
        // engine setup.
        if (player != null) {
            try {
                player.quit();
                ttsConfig = null;
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Parameters are applied in order: speed, product and key, app id, speaker, models, mix
        // mode. Authorization and initTts come last, once the engine is fully set.
        ttsConfig = SpeechSynthesizer.getInstance();
        ttsConfig.setContext(mContext);
        LoggerProxy.printable(true);
        // 设置语速
        ttsConfig.setParam(SpeechSynthesizer.PARAM_SPEED,
                "" + ConfigManager.getInstance().getCurrentSpeed().getValue());
        ttsConfig.setParam(SpeechSynthesizer.PARAM_PRODUCT_ID, "YOUR_PRODUCT_ID");
        ttsConfig.setParam(SpeechSynthesizer.PARAM_KEY, "YOUR_APP_KEY");

        ttsConfig.setAppId("YOUR_APP_ID");

        Speaker speaker = ConfigManager.getInstance().getCurrentSpeak();
        // The speaker id comes from ConfigManager, so a setTone call before init takes effect
        // here.
        ttsConfig.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker.getSpeakId());
        // 初始化模型资源
        ttsConfig.loadModel(ConfigManager.getInstance().getCurrentSpeak().getSavePath(),
                Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        ttsConfig.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
                Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        ttsConfig.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                ConfigManager.getInstance().getCurrentSpeak().getSavePath());
        // 混合和离线
        ttsConfig.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        //授权检测接口(可以不使用，只是验证授权是否成功)
        AuthInfo authInfo = ttsConfig.auth(TtsMode.MIX);
        LogUtil.i(TAG,  "声学模型 = " + ConfigManager.getInstance().getCurrentSpeak().getSavePath() +
                " 文本模型 = " + Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        if (authInfo.isSuccess()) {
            LogUtil.i(TAG,  "auth success");
        } else {
            // Deleting the text model makes the next downloadTXTModel find it missing and download
            // it again.
            File txtModel = new File(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
            if (txtModel.exists()) {
                txtModel.delete();
            }
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            LogUtil.i(TAG,  "auth failed errorMsg=" + errorMsg);
        }
        // Stays -1 when initTts throws, so init() reports failure.
        int finitCode = -1;
        try {
            finitCode = ttsConfig.initTts(TtsMode.MIX);
        } catch (Exception e) {
            LogUtil.i(TAG,  "initTts failed errorMsg=" + e.toString());
        }
        LogUtil.i(TAG,  "auth finitCode= " + finitCode);
        printEngineInfo();
        return finitCode;
    }

    /**
     * Reapplies the speed and speaker and reloads the models on the existing engine, without
     * authorizing again or running initTts. It does nothing before init.
     */
    public void resetPlayerConfig() {
        LogUtil.e(TAG,  "resetPlayerConfig " + ConfigManager.getInstance().getCurrentSpeak().getName());
        if (ttsConfig == null) {
            return;
        }
        // 设置语速
        ttsConfig.setParam(SpeechSynthesizer.PARAM_SPEED,
                "" + ConfigManager.getInstance().getCurrentSpeed().getValue());
        Speaker speaker = ConfigManager.getInstance().getCurrentSpeak();
        ttsConfig.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker.getSpeakId());
        // 初始化模型资源
        ttsConfig.loadModel(ConfigManager.getInstance().getCurrentSpeak().getSavePath(),
                Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        printEngineInfo();
    }

    /**
     * 是否适合调整语速
     */
    public boolean isVoiceSpeedReady() {
        // True only when both the MAGNETIC_MALE voice model and the text model file exist locally.
        File textModelFile = new File(Config.SAVE_TEXT_MODEL_NAME_FOLDER_PATH);
        boolean magneticMaleReadly = ConfigManager.Speaker.MAGNETIC_MALE.hasLocal();
        boolean txtModleReadly = textModelFile.exists();
        LogUtil.i(TAG,  "magneticMaleReadly = " + magneticMaleReadly +
                " txtModleReadly = " + txtModleReadly);
        if (!magneticMaleReadly || !txtModleReadly) {
            return false;
        }
        return true;
    }

    public void speak(String text) {
        if (ttsConfig != null) {
            // Speaks directly through the engine, bypassing the player and isPlaying.
            ttsConfig.speak(text);
        }
    }

    public void speak(String text, String id) {
        if (ttsConfig != null) {
            ttsConfig.speak(text, id);
        }
    }

    public void setParaSpeed(String value) {
        if (ttsConfig != null) {
            // The string is passed to the engine as given.
            ttsConfig.setParam(SpeechSynthesizer.PARAM_SPEED,
                    value);
        }
    }

    public void releaseTTs() {
        if (ttsConfig != null) {
            // Releases the engine but keeps the reference and leaves the player untouched.
            ttsConfig.release();
        }
    }
}
