/*
 * Singleton that drives listen-book text-to-speech playback: it binds to TTSPlayerService,
 * initializes the IPlayer the service returns, and turns the speech callbacks (start, word
 * progress, finish, error) into line advancement in BookController, page highlighting through
 * ReadPageListenerWrapper and progress and state reports through PlayListenerWrapper. Every state
 * change goes through updateState, which stores controllerState and mirrors it into
 * AudioControlManager for the system audio notification. play and onSuccess send a book-ready
 * local broadcast carrying a read position, and handlePlay sets the book, prepares and loads a
 * chapter, while each finished line calls prepareLine for the next one. The isFirstIn flag guards
 * one-time registration of the media button and noisy-audio receivers until stop or stopService
 * sets it back.
 */
package com.baidu.bdreader.tts.controller;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.bdreader.tts.PlayListenerWrapper;
import com.baidu.bdreader.tts.ReadPageListenerWrapper;
import com.baidu.bdreader.tts.broadcast.LocalBroadcast;
import com.baidu.bdreader.tts.broadcast.PlayerControllerReceiver;
import com.baidu.bdreader.tts.entity.TTSRecordEntity;
import com.baidu.bdreader.tts.listenr.OnPlayListener;
import com.baidu.bdreader.tts.listenr.ReaderSpeechListener;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.modle.Line;
import com.baidu.bdreader.tts.modle.Paragraph;
import com.baidu.bdreader.tts.modle.TTSPlayUtil;
import com.baidu.bdreader.tts.notification.AudioFocusManager;
import com.baidu.bdreader.tts.notification.NovelNotificationClientImpl;
import com.baidu.bdreader.tts.notification.receiver.NoisyAudioReceiver;
import com.baidu.bdreader.tts.provider.BookProvider;
import com.baidu.bdreader.tts.utils.ToastUtils;
import com.baidu.bdreader.tts.utils.TypeParseUtil;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.AudioInfo;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerManager;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerService;
import com.baidu.netdisk.tts.speechsynthesizer.actions.IPlayer;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdModelDownloadListener;
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener;
import com.baidu.tts.client.SpeechError;

import java.util.List;

/**
 * Implementing BdModelDownloadListener lets the service connection forward model download success,
 * progress and failure straight to this class's onSuccess, onProgress and onFail.
 */
public class PlayerController implements IPlayerController, IPlayerError, BdModelDownloadListener {
    private static String TAG = "NetdiskNovel/PlayerController";

    //行对象
    private Line currentLine;

    public static final String PARAM_FROM = "sourceType";
    /**
     * 从通知栏进入停止
     */
    public static final int FROM_NOTIFYCATION = 2;
    /**
     * Number of accepted word-progress callbacks not yet added to the read count; it is flushed to
     * BookController when it reaches 5 and on the recoverable error codes.
     */
    private int timeCount;
    /**
     * Last word index passed to the page listener, used to drop repeated progress callbacks for
     * the same index; it starts at 0 and is never reset between lines.
     */
    private int lastIndex;

    /**
     * Current playback state; written by updateState and, for errorCode 2 only, directly by
     * playError.
     */
    private OnPlayListener.State controllerState = OnPlayListener.State.NONE;

    private NovelNotificationClientImpl mClientImpl;

    private IPlayer player;
    private NoisyAudioReceiver mNoisyReceiver;
    private IntentFilter mNoisyFilter;
    private AudioFocusManager mAudioFocusManager;
    /**
     * True when no line is being spoken (after play or a finished line), false once a line starts
     * or reports progress; playOrPause uses it to decide whether to broadcast line-ready before
     * resuming the player.
     */
    private boolean replay = true;
    /**
     * While true, the next startService creates the media managers and registers the media button
     * and noisy receivers; stop and stopService set it back to true.
     */
    private boolean isFirstIn = true;
    /**
     * Result of the last player.init(); play only broadcasts book-ready itself when this is true,
     * and stopService clears it.
     */
    private boolean initSuc = false;
    private static boolean IS_WARN = false;
    /**
     * Read position stored by play so that onSuccess can send it in the book-ready broadcast once
     * the engine initializes after the service connects.
     */
    private String position = "";
    private ReaderSpeechListener mReaderSpeechListener = new ReaderSpeechListener(this);

    //tts播放连接
    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected");
            player = (IPlayer) service;
            player.setModelDownloadListener(new BdModelDownloadListener() {
                @Override
                public void onSuccess() {
                    initSuc = player.init();
                    LogUtil.i(TAG, "onServiceConnected initSuc = " + initSuc);
                    if (initSuc) {
                        PlayerController.this.onSuccess();
                    } else {
                        PlayerController.this.onFail();
                    }
                }

                @Override
                public void onProgress(long progress) {
                    PlayerController.this.onProgress(progress);
                }

                @Override
                public void onFail() {
                    PlayerController.this.onFail();
                }
            });
            initSuc = player.init();
            LogUtil.i(TAG, "onServiceConnected player.init() = " + initSuc);
            if (initSuc) {
                PlayerController.this.onSuccess();
            } else {
                PlayerController.this.onFail();
            }
            // Attached after the init result has been reported; ttsPlay attaches the same listener
            // again before each play call.
            player.setSpeechListener(mReaderSpeechListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected");
        }
    };
    private BookController bookController;
    private ReadPageListenerWrapper readPageListener;
    private PlayListenerWrapper playListener;
    PlayerControllerReceiver receiver = new PlayerControllerReceiver();
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile PlayerController sPlayerController = null;

    /**
     * Registers the notification client and the local broadcast receiver once per instance;
     * stopService later unregisters and nulls mClientImpl, and setNotifyTitle creates a new one.
     */
    private PlayerController() {
        bookController = BookController.getInstance();
        readPageListener = new ReadPageListenerWrapper();
        playListener = new PlayListenerWrapper();
        mClientImpl = new NovelNotificationClientImpl();
        AudioControlManager.getInstance().register("com.baidu.netdisk.novel", mClientImpl);
        LocalBroadcast.register(receiver, receiver.actions);
    }

    /**
     * Captures the line BookController is playing, so later progress, finish and error callbacks
     * refer to that line.
     */
    public void onReaderSpeechStart(String utteranceId) {
        if (IS_WARN) {
            return;
        }
        this.currentLine = bookController.getPlayLine();
        replay = false;
    }

    /**
     * The page listener gets the finished line to turn pages when needed, then prepareLine moves
     * on to the next line and replay is set so a resume re-broadcasts line-ready.
     */
    public void onReaderSpeechFinish(String utteranceId) {
        if (IS_WARN) {
            return;
        }
        if (currentLine != null) {
            readPageListener.onAutoPage(getBookId(), currentLine);
        }
        bookController.prepareLine();
        replay = true;
    }

    public void onReaderError(String utteranceId, final SpeechError error) {
        if (IS_WARN) {
            return;
        }
        // Error codes -10, -7 and -111 are handled by flushing the pending read count, reporting
        // chapter progress and moving on with prepareLine; any other code reports error 0, sets
        // END and stops playback.
        switch (error.code) {
            case -10:
            case -7:
            case -111:
                if (currentLine != null) {
                    timeCount += 0;
                    bookController.updateReadCount(timeCount);
                    timeCount = 0;
                    if (bookController.getBookInfo() != null && bookController.getBookInfo().currentChapter != null) {
                        // Both totals come from TTSPlayUtil.getTotalTime and are divided by 1000
                        // with integer truncation before reporting, so 65400 and 310999 are sent
                        // as 65 and 310.
                        long seconds = TTSPlayUtil.getTotalTime(bookController.getBookInfo().currentChapter.readLength);
                        long totalseconds = TTSPlayUtil.getTotalTime(bookController.getBookInfo().currentChapter);
                        playListener.onProgress((int) (seconds / 1000), (int) (totalseconds / 1000));
                    }
                }
                bookController.prepareLine();
                break;
            default:
                playListener.onError(0, "未知错误");
                updateState(OnPlayListener.State.END);
                stopPlay();
                break;

        }
    }

    /**
     * Full teardown: clears initSuc, reports STOP, resets the play timer, unbinds the service,
     * drops the media button receiver, unregisters the noisy receiver and unregisters the
     * notification client. The context argument is only used for the null check and the
     * running-service lookup; the actual calls use BaseApplication.mContext.
     */
    public void stopService(Context context) {
        initSuc = false;
        getInstance().updateState(OnPlayListener.State.STOP);
        PlayTimerController.getInstance().resetTimer();
        if (context == null) {
            LogUtil.i(TAG, "startService , context = null");
            return;
        }
        // Unbinding is only tried when the service shows up as running, and exceptions from
        // unbinding or unregistering are swallowed so a receiver that was never registered does
        // not stop the teardown.
        boolean isServerRunning = isServiceRunning(context, TTSPlayerService.class.getName());
        LogUtil.i(TAG, "stopService , isFirstIn = " + isFirstIn + " isServiceRunning = " + isServerRunning);
        if (isServerRunning) {
            try {
                BaseApplication.mContext.unbindService(connection);
            } catch (Exception e) {
            }
        }
        if (mAudioFocusManager != null) {
            mAudioFocusManager.removeMediaButtonReceiver();
        }
        try {
            BaseApplication.mContext.unregisterReceiver(mNoisyReceiver);
        } catch (Exception e) {
        }
        // isFirstIn is set back to true here, so startService registers the media button and
        // noisy receivers again.
        isFirstIn = true;
        // The notification is set to stop before the client is unregistered; mClientImpl is nulled
        // so the next setNotifyTitle builds a fresh client.
        if (mClientImpl != null) {
            AudioControlManager.getInstance().updateState("com.baidu.netdisk.novel", AudioState.stop);
            AudioControlManager.getInstance().unregister("com.baidu.netdisk.novel", mClientImpl);
            mClientImpl = null;
        }
    }

    /**
     * Drops callbacks that repeat the previous index, arrive with no current line, or carry an
     * index equal to the line length. Each accepted index highlights that word; every fifth
     * accepted callback adds 5 to the read count and reports chapter progress. With lastIndex 0
     * and indexes 1, 2, 2, 3, 4, 5, the second 2 is dropped and index 5 triggers the flush.
     */
    public void onReaderSpeechProgressChanged(String utteranceId, int index) {
        LogUtil.i(TAG, "IS_WARN = " + IS_WARN + " index = " + index + " lastIndex = " + lastIndex + " currentLine = " + (currentLine != null ? currentLine.desc : null) + " currentLine.length = " + (currentLine != null ? currentLine.length : 0));
        if (IS_WARN) {
            return;
        }
        if (lastIndex == index) {
            return;
        }
        if (currentLine == null) {
            return;
        }
        if (index == currentLine.length) {
            return;
        }
        lastIndex = index;
        readPageListener.onReadWordPosition(getBookId(), currentLine, index);
        timeCount++;
        if (timeCount == 5) {
            bookController.updateReadCount(timeCount);
            timeCount = 0;
            if (bookController.getBookInfo() != null && bookController.getBookInfo().currentChapter != null) {
                long seconds = TTSPlayUtil.getTotalTime(bookController.getBookInfo().currentChapter.readLength);
                long totalseconds = TTSPlayUtil.getTotalTime(bookController.getBookInfo().currentChapter);
                playListener.onProgress((int) (seconds / 1000), (int) (totalseconds / 1000));
            }
        }
        replay = false;
    }

    /**
     * Order matters: the notification state is updated before the field and listener, PLAYING
     * requests audio focus only once startService has created the focus manager, and PAUSE, STOP
     * and END clear the page highlight. The listen-book listener, when present, is reset to its
     * defaults on every state change.
     */
    public void updateState(OnPlayListener.State state) {
        LogUtil.i(TAG, "state = " + state + LogUtil.getStackTrace("updateState"));
        updateAudioNotifaiState(state);
        controllerState = state;
        playListener.onStateChanged(state);
        if (state == OnPlayListener.State.PLAYING) {
            if (mAudioFocusManager != null) {
                mAudioFocusManager.requestAudioFocus();
            }
        } else if (state == OnPlayListener.State.PAUSE) {
            clearHighLight();
        } else if (state == OnPlayListener.State.STOP) {
            clearHighLight();
        } else if (state == OnPlayListener.State.END) {
            clearHighLight();
        }
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().setDefaultValue();
        }
    }

    /**
     * Loading states map to idle, PLAYING to playing, PAUSE to pause, and STOP, END and both error
     * states to stop; any other state leaves the idle default.
     */
    public void updateAudioNotifaiState(OnPlayListener.State state) {
        AudioState audioState = AudioState.idle;
        switch (state) {
            case NONE:
                audioState = AudioState.idle;
                break;
            case LOAD_BOOK:
                audioState = AudioState.idle;
                break;
            case LOAD_CHAPTER:
                audioState = AudioState.idle;
                break;
            case PLAYING:
                audioState = AudioState.playing;
                break;
            case PAUSE:
                audioState = AudioState.pause;
                break;
            case STOP:
                audioState = AudioState.stop;
                break;
            case END:
                audioState = AudioState.stop;
                break;
            case CHAPTER_ERROR:
                audioState = AudioState.stop;
                break;
            case BOOK_ERROR:
                audioState = AudioState.stop;
                break;
            default:
                break;
        }
        LogUtil.i(TAG, "state = " + state + " audioState = " + audioState);
        AudioControlManager.getInstance().updateState("com.baidu.netdisk.novel", audioState);
    }

    public PlayListenerWrapper getPlayListener() {
        return playListener;
    }

    public ReadPageListenerWrapper getReadPageListener() {
        return readPageListener;
    }

    /**
     * Same as the three-argument play with an empty read position and no listener.
     */
    public void play(String bookId) {
        play(bookId, "", null);
    }

    @Override
    public void play(String bookId, String readPosition, IBdPlayerListener listener) {
        setNotifyTitle();
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (listener != null) {
            setSpeechListener(listener);
        }
        replay = true;
        startService(BaseApplication.mContext);
        this.position = readPosition;
        LogUtil.i(TAG, "play bookId = " + bookId + " readPosition = " + readPosition + " initSuc = " + initSuc);
        if (initSuc) {
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "play begin send brodcast");
                    LocalBroadcast.sendBroadcast("netdisk_action_listenbook_book_ready", readPosition);
                }
            }).onIO().execute();
        } else {
            LogUtil.i(TAG, "TTS初始化还未准备好");
        }
    }

    /**
     * An unloaded current chapter is loaded before anything else. While PLAYING it pauses;
     * otherwise it binds the service and clears IS_WARN. CHAPTER_ERROR reloads the chapter, STOP
     * and END call stopPlay, and any other state resumes the player, broadcasting line-ready first
     * when replay is set. Every path except the reload then reports PLAYING and the chapter length
     * in seconds.
     */
    @Override
    public void playOrPause() {
        if (bookController.getBookInfo() != null) {
            Chapter chapter = bookController.getBookInfo().currentChapter;
            if (chapter != null) {
                if (chapter.state == Chapter.ChapterState.NO_LOADED) {
                    updateState(OnPlayListener.State.LOAD_CHAPTER);
                    bookController.loadChapter(playListener);
                    return;
                }
            }
        }
        if (controllerState == OnPlayListener.State.PLAYING) {
            pause();
        } else {
            startService(BaseApplication.mContext);
            IS_WARN = false;
            if (controllerState == OnPlayListener.State.CHAPTER_ERROR) {
                updateState(OnPlayListener.State.LOAD_CHAPTER);
                bookController.loadChapter(playListener);
                return;
            } else if (controllerState == OnPlayListener.State.STOP) {
                stopPlay();
            } else if (controllerState == OnPlayListener.State.END) {
                stopPlay();
                if (bookController.getBookInfo() != null) {
                    long seconds = TTSPlayUtil.getTotalTime(bookController.getBookInfo().currentChapter);
                    playListener.onPlay((int) (seconds / 1000));
                }
            } else {
                if (player != null) {
                    if (replay) {
                        LocalBroadcast.sendBroadcast("netdisk_action_listenbook_line_ready");
                    }
                    player.resume();
                }
            }
            updateState(OnPlayListener.State.PLAYING);
            if (bookController.getBookInfo() != null) {
                long seconds = TTSPlayUtil.getTotalTime(bookController.getBookInfo().currentChapter);
                playListener.onPlay((int) (seconds / 1000));
            }
        }
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().setDefaultValue();
        }
    }

    /**
     * Unlike stopService, this keeps the service bound and initSuc unchanged; it releases audio
     * focus and sets isFirstIn so the next startService registers new receivers.
     */
    @Override
    public void stop() {
        stopPlay();
        try {
            BaseApplication.mContext.unregisterReceiver(mNoisyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAudioFocusManager != null) {
            mAudioFocusManager.release();
        }
        isFirstIn = true;
    }

    @Override
    public void playNextChapter() {
        stopPlay();
        if (!hasNextChapter()) {
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_end", "已经是最后一章了");
            IS_WARN = false;
            updateState(OnPlayListener.State.END);
            return;
        }
        updateState(OnPlayListener.State.LOAD_CHAPTER);
        bookController.playNext(playListener);
    }

    @Override
    public void playPreChapter() {
        stopPlay();
        if (!hasPreChapter()) {
            LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_warn", "已经是第一章了");
            IS_WARN = false;
            updateState(OnPlayListener.State.STOP);
            return;
        }
        updateState(OnPlayListener.State.LOAD_CHAPTER);
        bookController.playPre(playListener);
    }

    @Override
    public boolean hasNextChapter() {
        return bookController.hasNextChapter();
    }

    @Override
    public boolean hasPreChapter() {
        return bookController.hasPreChapter();
    }

    @Override
    public void seek(float percent) {
        if (controllerState == OnPlayListener.State.CHAPTER_ERROR) {
            updateState(OnPlayListener.State.LOAD_CHAPTER);
            bookController.loadChapter(playListener);
            return;
        }
        stopPlay();
        bookController.seek(percent);
    }

    @Override
    public String getPlayChapterPosition() {
        return null;
    }

    @Override
    public void release() {
        LocalBroadcast.unRegister(receiver);
    }

    /**
     * 当前章节所需时间
     *
     * @return int
     */
    @Override
    public int getWholeTime() {
        if (bookController.getBookInfo() != null) {
            long time = TTSPlayUtil.getTotalTime(bookController.getBookInfo().getCurrentChapterWholeWords());
            return (int) (time / 1000);
        }
        return 0;
    }

    //已经听了多少秒
    @Override
    public int getCurrentTime() {
        if (bookController.getBookInfo() != null) {
            long time = TTSPlayUtil.getTotalTime(bookController.getBookInfo().getReadWords());
            return (int) (time / 1000);
        }
        return 0;
    }

    //获取读到哪里了,某某页
    @Override
    public String getReadPosition() {
        if (bookController.getBookInfo() != null) {
            return bookController.getBookInfo().getReadPosition();
        }
        return "";
    }

    @Override
    public String getBookId() {
        Book book = bookController.getBookInfo();
        if (book != null) {
            return book.bookId;
        }
        return "";
    }

    @Override
    public String getBookImgUrl() {
        Book book = bookController.getBookInfo();
        if (book != null) {
            return book.coverUrl;
        }
        return "";
    }

    @Override
    public String getBookMaxImgUrl() {
        Book book = bookController.getBookInfo();
        if (book != null) {
            return book.bigCoverUrl;
        }
        return "";
    }

    @Override
    public boolean isPlaying() {
        return controllerState == OnPlayListener.State.PLAYING;
    }

    @Override
    public void updateConfig(boolean isNight) {
        if (player != null) {
            player.update(isNight);
        }
    }

    @Override
    public OnPlayListener.State getState() {
        return controllerState;
    }

    @Override
    public void playError(int errorCode, String msg) {
        if (errorCode == 2) {
            controllerState = OnPlayListener.State.END;
            playListener.onError(2, "精准试读结束");
        }
    }

    @Override
    public void onSuccess() {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                BookProvider.getInstance().getBookInfo();
                LocalBroadcast.sendBroadcast("netdisk_action_listenbook_book_ready", position);
            }
        }).onIO().execute();
    }

    @Override
    public void onProgress(long percent) {
        playListener.onError(5, "TTS 下载中");
    }

    @Override
    public void onFail() {
        LogUtil.i(TAG, "onFail,鉴权证书拉去失败");
        TTSPlayerManager.getInstance().releaseTTs();
        playListener.onError(4, "TTS 准备失败");
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().exitListenMode(false);
        }
        PlayerController.getInstance().stop();
        ToastUtils.showToast("首次使用该功能需要连接网络");
    }

    /**
     * Three cases, each ending in setProgress, LOAD_BOOK, prepareChapter, LOAD_CHAPTER and
     * loadChapter, with an empty position defaulting to "1-1". With no current book the fetched
     * book is loaded. A different bookId or a book marked forceRefresh first stops and clears the
     * old book. For the same book, loading happens only when not playing, so a repeat call during
     * playback does nothing.
     */
    public void handlePlay(String bookId, String position) {
        LogUtil.i(TAG, "position = " + position + " bookId = " + bookId);
        Book book = BookProvider.getInstance().getBookInfo();
        if (bookController.getBookInfo() == null) {
            bookController.setBookInfo(book);
            if (TextUtils.isEmpty(position)) {
                position = "1-1";
            }
            bookController.setProgress(position);
            updateState(OnPlayListener.State.LOAD_BOOK);
            bookController.prepareChapter(position);
            updateState(OnPlayListener.State.LOAD_CHAPTER);
            bookController.loadChapter(playListener);
        } else if (!bookId.equals(getBookId()) || book.forceRefresh) {
            if (player != null && bookController.getBookInfo() != null) {
                stopPlay();
                //清除bookController中的内容
                bookController.clearBook();
            }
            if (TextUtils.isEmpty(position)) {
                position = "1-1";
            }
            // The flag is cleared and saved, so the next call for the same book falls into the
            // same-book case.
            book.forceRefresh = false;
            BookProvider.getInstance().saveBook(book);
            bookController.setBookInfo(book);
            bookController.setProgress(position);
            updateState(OnPlayListener.State.LOAD_BOOK);
            bookController.prepareChapter(position);
            updateState(OnPlayListener.State.LOAD_CHAPTER);
            bookController.loadChapter(playListener);
        } else {
            LogUtil.i(TAG, "isPlaying() = " + isPlaying());
            if (!isPlaying()) {
                if (TextUtils.isEmpty(position)) {
                    position = "1-1";
                }
                bookController.setBookInfo(book);
                bookController.setProgress(position);
                updateState(OnPlayListener.State.LOAD_BOOK);
                bookController.prepareChapter(position);
                updateState(OnPlayListener.State.LOAD_CHAPTER);
                bookController.loadChapter(playListener);
            }
        }
    }

    /**
     * getRecord can return null or a partly filled entity if reading the book fails; it is
     * broadcast as is.
     */
    public void saveProcess() {
        LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_save_progress", getRecord(), null);
    }

    /**
     * Resumes the player and reports PLAYING without checking the current state.
     */
    public void resume() {
        setNotifyTitle();
        if (player != null) {
            player.resume();
        }
        updateState(OnPlayListener.State.PLAYING);
    }

    /**
     * Recreates the notification client if stopService cleared it, registers it again, and sets
     * the current chapter's name as the notification text when a chapter exists.
     */
    private void setNotifyTitle() {
        if (mClientImpl == null) {
            mClientImpl = new NovelNotificationClientImpl();
        }
        AudioControlManager.getInstance().register("com.baidu.netdisk.novel", mClientImpl);
        Book book = BookController.getInstance().getBookInfo();
        if (book != null) {
            Chapter chapter = book.currentChapter;
            if (chapter != null) {
                String desc = chapter.name;
                AudioControlManager.getInstance().setAudioInfo("com.baidu.netdisk.novel", new AudioInfo(desc));
            }
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        updateState(OnPlayListener.State.PAUSE);
    }

    /**
     * Binding with BIND_AUTO_CREATE happens only when the service is not listed as running.
     * initMediaManager must run before the two registrations because it creates the receiver,
     * filter and focus manager they use.
     */
    private void startService(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "startService , context = null");
            return;
        }
        LogUtil.i(TAG, "startService , isFirstIn = " + isFirstIn);
        if (!isServiceRunning(context, TTSPlayerService.class.getName())) {
            Intent it = new Intent(BaseApplication.mContext, TTSPlayerService.class);
            BaseApplication.mContext.bindService(it, connection, Context.BIND_AUTO_CREATE);
        }
        if (isFirstIn) {
            initMediaManager();
            mAudioFocusManager.registerMediaButtonReceiver();
            BaseApplication.mContext.registerReceiver(mNoisyReceiver, mNoisyFilter);
            isFirstIn = false;
        }
    }

    /**
     * Does nothing when no book is set; STOP is reported only if a player is connected.
     */
    public void stopPlay() {
        if (TextUtils.isEmpty(getBookId())) {
            return;
        }
        if (player != null) {
            player.stop();
            updateState(OnPlayListener.State.STOP);
        }
    }

    //初始化
    private void initMediaManager() {
        mNoisyReceiver = new NoisyAudioReceiver();
        mNoisyFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        mAudioFocusManager = new AudioFocusManager();
    }

    //service 是否存活
    private boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if (mContext == null) {
            LogUtil.i(TAG, "startService , context = null");
            return false;
        }else{
            ActivityManager activityManager = (ActivityManager) (mContext.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(200);
            if (!(serviceList.size() > 0)) {
                return false;
            }
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                    isRunning = true;
                    break;
                }
            }
            return isRunning;
        }
    }

    /**
     * Position comes from the current line, with the word index stored one higher (word 4 is saved
     * as 5). Without a current line it parses chapter.href as file-para[-word], so "3-12" gives 3,
     * 12, 0 and "3-12-7" gives 3, 12, 7. Update time and extra file count are set only when a
     * chapter exists. If no book is set, reading bookId throws, and the empty entity built just
     * before is returned.
     */
    private TTSRecordEntity getRecord() {
        Book book = null;
        TTSRecordEntity entity = null;
        try {
            book = BookController.getInstance().getBookInfo();
            entity = new TTSRecordEntity();
            entity.setDocId(book.bookId);
            Chapter chapter = book.currentChapter;
            if (chapter != null) {
                entity.setChapterName(chapter.name);
                entity.setReadTime((int) (TTSPlayUtil.getTotalTime(chapter.readLength) / 1000));
                Paragraph paragraph = chapter.getCurrentParagraph();
                if (paragraph != null && paragraph.getCurrentLine() != null) {
                    entity.setFileIndex(paragraph.getCurrentLine().getFileIndex());
                    entity.setParagraphIndex(paragraph.getCurrentLine().getParagraphIndex());
                    entity.setWordIndex(paragraph.getCurrentLine().getWordIndex() + 1);
                } else if (chapter != null && chapter.href != null) {
                    String[] positions = chapter.href.split("-");
                    if (positions != null && positions.length >= 2) {
                        int file = TypeParseUtil.string2Int(positions[0]);
                        int para = TypeParseUtil.string2Int(positions[1]);
                        int word = 0;
                        if (positions.length > 2) {
                            word = TypeParseUtil.string2Int(positions[2]);
                        }
                        entity.setFileIndex(file);
                        entity.setParagraphIndex(para);
                        entity.setWordIndex(word);
                    }
                }
                entity.setUpdateTime(System.currentTimeMillis());
                entity.setPreFileCount(book.extraFileS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Empty text or a missing player makes this a no-op; the reader speech listener is attached
     * again before each play.
     */
    public void ttsPlay(String text) {
        LogUtil.i(TAG, "ttsPlay content = " + text);
        if (player != null && !TextUtils.isEmpty(text)) {
            player.setSpeechListener(mReaderSpeechListener);
            player.play(text);
        }
    }

    /**
     * readPage部分
     */
    public void onLight(String filePath, Line line) {
        readPageListener.onLight(filePath, line);
    }

    public boolean isShowAnchor(String filePath, int fileIndex, int paragraIndex, int textIndex) {
        return readPageListener.isShowAnchor(filePath, fileIndex, paragraIndex, textIndex);
    }

    /**
     * Called from updateState on PAUSE, STOP and END.
     */
    public void clearHighLight() {
        readPageListener.clearHighLight();
    }

    /**
     * 剩余章节时间
     *
     * @return
     */
    public int getCurrentChapterRemainTime() {
        Chapter chapter = bookController.getBookInfo().currentChapter;
        if (chapter != null) {
            long readLength = TTSPlayUtil.getTotalTime(chapter.readLength);
            long count = TTSPlayUtil.getTotalTime(chapter) / 1000 - readLength / 1000;
            return (int) count;
        } else {
            return 0;
        }
    }

    /**
     * Double-checked locking: the synchronized block is entered only while the instance is still
     * null.
     */
    public static PlayerController getInstance() {
        if (sPlayerController == null) {
            synchronized (PlayerController.class) {
                if (sPlayerController == null) {
                    sPlayerController = new PlayerController();
                }
            }
        }
        return sPlayerController;
    }

    /**
     * Loads book info on an IO thread and discards the result.
     */
    public void gotoPlayerPage() {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                BookProvider.getInstance().getBookInfo();
            }
        }).onIO().execute();
    }

    /**
     * Skipped while isFirstIn is set, meaning the receivers have not been registered since the
     * last stop. Otherwise it stops, then clears the book in BookController and BookProvider.
     */
    public void reset() {
        if (isFirstIn) {
            return;
        }
        stop();
        BookController.getInstance().clearBook();
        BookProvider.getInstance().reset();
    }

    /**
     * This and the following methods forward directly to the TTSPlayerManager singleton.
     */
    public int initTTsConfig() {
        return TTSPlayerManager.getInstance().ttsConfig();
    }

    public void resetPlayerConfig() {
        TTSPlayerManager.getInstance().resetPlayerConfig();
    }

    public void speak(String text) {
        TTSPlayerManager.getInstance().speak(text);
    }

    public void speak(String content, String avatarUrl) {
        TTSPlayerManager.getInstance().speak(content, avatarUrl);
    }

    public void setParaSpeed(String spd) {
        TTSPlayerManager.getInstance().setParaSpeed(spd);
    }

    /**
     * Sets the listener on TTSPlayerManager; the reader speech listener on the bound player is
     * separate and not changed here.
     */
    public void setSpeechListener(IBdPlayerListener ibdListener) {
        TTSPlayerManager.getInstance().setSpeechListener(ibdListener);
    }

    /**
     * The line captured at the most recent speech start, or null before any line has started.
     */
    public Line getCurrentLine() {
        return currentLine;
    }

}
