/*
 * Runs audio playback as a media-browser service that clients bind to through LocalBinder and feed
 * sources through onPlay. Each source is resolved to a playable URL before AudioPlayer is driven.
 * The order tried is a prefetched next source, then a downloaded copy, then an online stream, and
 * a cached m3u8 file wins when it exists and storage permission is granted. The nonPrefetch flag
 * decides whether a resolved URL starts playback or is only stored on the source for later reuse.
 * The service listens to its own player to restore a saved position on prepare, throttle progress
 * saves, and advance the play list or end a stop timer on completion; receivers, the network
 * monitor and audio focus pause playback on disconnections, mobile data or focus loss. onCreate
 * registers the receivers, listeners and control client that onDestroy releases, so the two must
 * change together.
 */
package com.baidu.netdisk.audio.service;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.helper.AudioPlayStateHelper;
import com.baidu.netdisk.audio.notification.AudioNotificationClient;
import com.baidu.netdisk.audio.player.AudioPlayer;
import com.baidu.netdisk.audio.player.listener.IPlayDataListener;
import com.baidu.netdisk.audio.player.listener.IPlayerListener;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.audio.ui.LockScreenActivity;
import com.baidu.netdisk.audio.ui.view.AudioCircleManagerHolder;
import com.baidu.netdisk.audio.ui.view.IAlarmFinish;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCacheCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.FSCommonApiCaller;
import com.baidu.netdisk.component.ocr.caller.CommonApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.executor.job.AppForegroundState;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.speedup.VipSpeedUpStrategy;
import com.baidu.netdisk.media.video.playerutil.VideoPlayerUtil;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.AudioInfo;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.preview.video.IBaseVideoSource;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.storage.db.VideoContract;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.activation.ActivationStatistics;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.wire.control.WireControlManager;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext;

/**
 * 文件在线弹窗播放，在service中启动的播放器模块
 *
 */
public class AudioPlayService extends MediaBrowserServiceCompat implements IPlayerListener, OnAudioListPlayListener, IPlayer.IAudioFocusChangeListener {
    private static final String TAG = "AudioPlayService";
    /**
     * Local broadcast action handled by stopPlayReceiver; any sender on the application's
     * LocalBroadcastManager can stop the current player with it.
     */
    public static final String ACTION_STOP_AUDIO_PLAY_FIELD = "com.baidu.netdisk.ui.preview.player.ACTION_STOP_AUDIO_PLAY";
    /**
     * Used by isM3u8Url and isLocalFile; any path containing this suffix, even a file in the local
     * cache, is treated as non-local.
     */
    public static final String M3U8_SUFFIX = ".m3u8";
    private AudioPlayer audioPlayer;
    /**
     * Source being played now; onPlay replaces it before resolution starts, and the async lookup
     * callbacks compare against it to drop results for a source the user has already left.
     */
    private NormalVideoSource currentSource;
    /**
     * Source peeked from the play list after each prepare and resolved ahead of time; onPlay
     * reuses its URL only when its server path matches the request and the URL is non-empty. It is
     * overwritten on every prepare, including with null.
     */
    private NormalVideoSource nextSource;
    // 播放进度保存间隔（毫秒）
    private static final long PROGRESS_SAVE_INTERVAL = 3 * 1000;
    /**
     * Wall-clock milliseconds of the last throttled save; starting at 0 makes the first progress
     * update after creation save.
     */
    private long lastSaveTime;// 上次保存播放历史时间

    /**
     * Last values reported through onProgressUpdate, in the player's units; reportPlayError sends
     * currentPosition as the play seconds field and getRemainingTime subtracts one from the other.
     */
    public long currentPosition;
    public long currentDuration;

    /**
     * Created in onCreate; onStartCommand hands media-button intents to its session, and each
     * handle*Command method refreshes its playback state afterwards.
     */
    private MediaSessionManager sessionHelper;

    //监控网络的框家
    private NetWorkMonitor netWorkMonitor;
    // 锁屏状态标记
    private boolean screenLocked;
    //播放流类型，为空，smooth，original
    private String playStreamType = "";

    /**
     * Registered with AudioControlManager under the package key; onDestroy sets it to null, so
     * resume and onPlay recreate it when missing before registering again.
     */
    private AudioNotificationClient notificationManager;

    // 定时关闭模式常量
    private static final int TIMER_MODE_OFF = 0;
    /**
     * onCompletion checks only TIMER_MODE_STOP_AFTER_CURRENT, while a countdown ends through the
     * task scheduleTimer posts, whatever timerMode holds.
     */
    private static final int TIMER_MODE_STOP_AFTER_CURRENT = 1;
    private static final int TIMER_MODE_COUNTDOWN = 2;

    // 定时关闭相关变量
    private int timerMode = TIMER_MODE_OFF;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Optional callback that onTimerFinished calls before playback is stopped.
     */
    private IAlarmFinish alarmFinishListener;
    private LockScreenReceiver lockScreenReceiver;
    private LocalServiceReceiver localServiceReceiver;// 本地服务广播接收器
    private BroadcastReceiver mediaButtonReceiver;
    /**
     * Set by scheduleTimer to the length it was given, which startSleepTimer passes in seconds;
     * read back through getTimerMinutes.
     */
    private int timerMinutes;
    /**
     * Holds SystemClock.elapsedRealtime() at scheduling, so elapsed time since then is unaffected
     * by wall-clock changes.
     */
    private long timerStartTime;

    /**
     * Last URL handed to the player; start() replays it and beginPlay classifies it into
     * playStreamType.
     */
    public String mPlayUrl;

    public static final int PLAY_MODE_0 = 0;
    public static final int PLAY_MODE_1 = 1;

    public static final int PLAY_MODE_2 = 2;
    public static final int PLAY_MODE_3 = 3;
    public static final int PLAY_MODE_4 = 4;
    public static final int PLAY_MODE_5 = 5;
    public static final int PLAY_MODE_6 = 6;

    /**
     * Extra key of ACTION_HEADSET_PLUG broadcasts, where 0 means unplugged and 1 plugged.
     */
    public static final String STATE_KEY = "state";

    /**
     * Broadcast whose mIslock extra sets screenLocked, which decides whether screen-off opens
     * LockScreenActivity.
     */
    public static final String ACTION_AUDIO_LOCK = "com.baidu.netdisk.lock";

    // 缓存清理时间记录
    private static final long CACHE_CLEAR_INTERVAL = 5 * 60 * 1000; // 5分钟清理一次
    /**
     * Starting at 0 makes the first remote playSource after creation run a cache sweep.
     */
    private long lastCacheClearTime = 0;

    // 上传播放记录最近数据
    private boolean reportEnabled = true;

    // 定时关闭结束广播
    public static final String ACTION_ALARM_FINISH = "ACTION_ALARM_FINISH";

    /**
     * Copy-on-write so a listener may add or remove itself while notifyPlayDataListeners or an
     * error callback is iterating; duplicates collapse to one entry.
     */
    protected Set<IPlayDataListener> playDataListeners = new CopyOnWriteArraySet<IPlayDataListener>();

    /**
     * Permission to play over mobile data for this service instance only, unlike the value
     * saveInternetAudioPlay persists.
     */
    private boolean useInternetAudioPlay = false;

    /**
     * While true, onPrepared skips restoring the saved position; onPrepared does not clear it.
     */
    private boolean isSeekBarChanging = false;

    /**
     * Registered in onCreate and removed in onDestroy; it stops the player directly, without the
     * history save that stop() performs.
     */
    private BroadcastReceiver stopPlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        }
    };

    /**
     * The player is created before addPlayerListener(this), which does nothing while audioPlayer
     * is null; that call connects onPrepared, onProgressUpdate, onCompletion and onError to the
     * player. Each registration made here is undone in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        KernelLog.Logger2.d(TAG, "AudioPlayService onCreate()");
        timerMode = TIMER_MODE_OFF;
        notificationManager = new AudioNotificationClient(this);
        AudioControlManager.getInstance().register("com.baidu.netdisk", notificationManager);
        audioPlayer = new AudioPlayer(getApplicationContext(), this);
        registerMediaButtonReceiver();
        registerReceiver();
        registerLocalReceiver();
        sessionHelper = new MediaSessionManager(this);
        addPlayerListener(this);
        AudioPlayListHelper.getInstance().registerOnAudioListPlayListener(this);
        registerNetworkMonitor();
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(stopPlayReceiver, new IntentFilter(ACTION_STOP_AUDIO_PLAY_FIELD));
        WireControlManager.INSTANCE.getWireHelper().registerReceiver();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_has_systemlock_screen_count");
    }

    /**
     * Each bind reads extra_key_report, defaulting to true, into reportEnabled, so the latest bind
     * or start command decides it; the returned binder hands out this service instance directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        KernelLog.Logger2.d(TAG, "AudioPlayService onBind()");
        reportEnabled = intent.getBooleanExtra("extra_key_report", true);
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    /**
     * Accepts every client and returns a root with id MediaSessionManager and no extras.
     */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("MediaSessionManager", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
    }

    /**
     * Returning false asks the system not to call onRebind when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        KernelLog.Logger2.d(TAG, "AudioPlayService onUnbind()");
        return false;
    }

    /**
     * MediaButtonReceiver.handleIntent passes media-button key events in the intent to the
     * session's controller and ignores other intents; START_NOT_STICKY keeps the system from
     * restarting the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(sessionHelper.getMediaSession(), intent);
        KernelLog.Logger2.d(TAG, "AudioPlayService onStartCommand()");
        reportEnabled = intent.getBooleanExtra("extra_key_report", true);

        return START_NOT_STICKY;
    }


    /**
     * Releases what onCreate registered; cancelTimer keeps a pending sleep task from posting
     * onTimerFinished after destruction, and stopForegroundNotification also removes the
     * foreground notification.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KernelLog.Logger2.d(TAG, "AudioPlayService onDestroy()");
        removePlayerListener(this);
        AudioPlayListHelper.getInstance().unregisterOnAudioListPlayListener(this);
        if (netWorkMonitor != null) {
            netWorkMonitor.unregisterMonitor(getApplicationContext());
            netWorkMonitor = null;
        }
        if (sessionHelper != null) {
            sessionHelper.release();
        }
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(stopPlayReceiver);
        audioPlayer.onDestroy();
        unregisterLockScreenReceiver();
        unregisterLocalReceiver();
        cancelTimer();
        stopForegroundNotification();
        if (notificationManager != null) {
            AudioControlManager.getInstance().unregister("com.baidu.netdisk", notificationManager);
            notificationManager = null;
        }
        unregisterMediaButtonReceiver();
        WireControlManager.INSTANCE.getWireHelper().unregisterReceiver();
    }

    /**
     * Builds a fixed notification on channel id 100001 with maximum priority and the same string
     * as title and text; the foreground notification actually shown arrives through the local
     * notification broadcast.
     */
    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, "100001")
                .setSmallIcon(R.drawable.ic_element_appicon_netdisk)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(getString(R.string.audioplay_audio_info))
                .setContentText(getString(R.string.audioplay_audio_info))
                .setTicker(getString(R.string.audioplay_playing))
                .build();
    }

    /**
     * True only while playback is paused by a transient focus loss; AUDIOFOCUS_GAIN resumes only
     * in that case, so a user pause or a permanent loss is not undone.
     */
    private boolean pausedByFocus = false;

    @Override
    public void onAudioStateChanged(AudioState audioState) {
        // Mirrors each player state to the shared control manager under the package key and to
        // AudioCircleManagerHolder.
        KernelLog.Logger2.d("AudioControl", "onStateChanged = " + audioState);
        AudioControlManager.getInstance().updateState("com.baidu.netdisk", audioState);
        AudioCircleManagerHolder.getInstance().onStateChanged(audioState);
    }

    /**
     * 播放器 onPrepared 回调
     */
    @Override
    public void onPrepared() {
        // A track started from the play list, or prepared while the seek bar is being dragged,
        // keeps its start position; only the play-list flag is cleared here, so it affects one
        // prepare. Otherwise the stored position is clamped by computeSeekPosition and sought, and
        // listeners are notified only when that seek is not to 0.
        if (AudioPlayListHelper.getInstance().isFromPlayList() || isSeekBarChanging()) {
            AudioPlayListHelper.getInstance().setFromPlayList(false);
        } else {
            long lastPlayPosition = getLastPlayPosition();
            if (lastPlayPosition != 0) {
                long seekPosition = computeSeekPosition(lastPlayPosition);
                seekTo(seekPosition);
                if (seekPosition != 0) {
                    audioPlayer.notifyListeners();
                }
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_page_show_record_toast");
            }
        }
        // Only for accounts where isSVip is true, the speed saved by VipSpeedUpStrategy is applied
        // on every prepare, so each new track keeps the chosen speed.
        if (BooleanExtKt.isTrue(AccountContext.isSVip())) {
            float speed = new VipSpeedUpStrategy().loadSpeed().getSpeed();
            getPlayer().setPlaySpeed(speed, 0, null);
        }

        // Prefetching after each prepare gives onPlay a chance to reuse nextSource's resolved URL
        // when the next track is requested; reportPlayAudio runs once per prepared source.
        preloadNextSource();
        reportPlayAudio();
    }

    /**
     * 记录播放位置
     */
    public void saveAudioPlayHistory(long progress) {
        // Called by pause, stop, seek completion, track completion with 0, and the throttled save
        // during playback.
        KernelLog.Logger2.d(TAG, "saveAudioPlayHistory = " + progress);
    }

    /**
     * Clamps a resume position given in the same units as getDuration; a null current source
     * throws here. Positions at or past the duration restart at 0. For tracks of length up to 30,
     * a position up to 15 becomes 0 and a later one becomes 15: length 20 with 18 gives 15. For
     * longer tracks, up to 15 becomes 0, beyond length minus 15 becomes length minus 15, others
     * stay: length 200 gives 10→0, 100→100, 190→185. A length of 0 or less returns 0 for any
     * non-negative position.
     */
    private long computeSeekPosition(long lastPlayPosition) {

        // 根据音频时长修正续播位置
        long audioTotalLength = getCurrentSource().getDuration();

        if (lastPlayPosition >= audioTotalLength) {
            return 0;
        } else if (audioTotalLength <= 30 && audioTotalLength > 0) {
            if (lastPlayPosition > 0 && lastPlayPosition <= 15) {
                lastPlayPosition = 0;
            } else if (lastPlayPosition >= 15) {
                lastPlayPosition = 15;
            }
        } else if (audioTotalLength > 30) {

            if (lastPlayPosition > 0 && lastPlayPosition <= 15) {
                lastPlayPosition = 0;
            } else if (lastPlayPosition > 15 && lastPlayPosition <= audioTotalLength - 15) {
                lastPlayPosition = lastPlayPosition;
            } else {
                lastPlayPosition = audioTotalLength - 15;
            }
        }

        return lastPlayPosition;
    }

    //获取上次播放位置
    private long getLastPlayPosition() {
        // Looks up the record for the account value from getBduss and the current source's title;
        // column 2 is divided by 1000, so a stored 125000 gives 125, the unit seekTo multiplies
        // back by 1000. No row, a null cursor or any exception, including a null current source,
        // yields 0, which callers treat as nothing to resume.
        long audioRecord = 0;
        Cursor cursor = null;
        try {
            Uri uri = VideoContract.VideoRecordContract.getFileNameUri(AccountUtils.getInstance().getBduss(), getCurrentSource().getTitle());
            cursor = BaseApplication.getInstance().getContentResolver()
                    .query(uri, VideoContract.Projection.PROJECTION,
                            null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                audioRecord = cursor.getLong(2) / 1000;
                KernelLog.Logger2.d(TAG, "audioRecord = " + audioRecord);
            }
        } catch (Exception e) {
            KernelLog.Logger2.w(TAG, "audioRecord", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return audioRecord;
    }

    /**
     * nextSource is replaced even when peekNextSource returns null, discarding a prefetch from an
     * earlier track, and loadOfflineSource then returns early; passing false stores the resolved
     * URL on the source without starting playback.
     */
    public void preloadNextSource() {
        NormalVideoSource nextVideoSource = getPreloadSource();
        nextSource = nextVideoSource;
        // 预取音频文件
        loadOfflineSource(nextVideoSource, false);
    }

    /**
     * 获取要预加载的音频数据源
     */
    public NormalVideoSource getPreloadSource() {
        return AudioPlayListHelper.getInstance().peekNextSource();
    }

    /**
     * Caching the reported values lets reportPlayError and getRemainingTime work without asking
     * the player, and savePositionIfDue limits saves to one per PROGRESS_SAVE_INTERVAL.
     */
    @Override
    public void onProgressUpdate(int position, int duration) {
        currentPosition = position;
        currentDuration = duration;
        savePositionIfDue();
    }

    @Override
    public void onBufferingUpdate(int percent, int speed) {
    }

    /**
     * Saves after every completed seek, outside the three-second throttle used during playback.
     */
    @Override
    public void onSeekComplete() {
        //拖动完成时记录当前位置
        long currentPosition = getCurrentPosition();
        saveAudioPlayHistory(getCurrentPosition());
        KernelLog.Logger2.d(TAG, "Saved position on seek completed: " + currentPosition);
    }

    /**
     * A non-zero stored position is reset to 0 so a finished track is not resumed near its end.
     * With stop-after-current set, onTimerFinished stops and clears the list and cancelTimer
     * resets the mode; otherwise the play list helper handles the end of the track.
     */
    @Override
    public void onCompletion() {
        if (getLastPlayPosition() != 0) {
            saveAudioPlayHistory(0);
        }
        if (timerMode == TIMER_MODE_STOP_AFTER_CURRENT) {
            KernelLog.Logger2.d(TAG, "设置播完关闭，播完了");
            onTimerFinished();
            cancelTimer();
        } else {
            AudioPlayListHelper.getInstance().onTrackCompleted();
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onStartUrl() {

    }

    @Override
    public void onError(final int i, final int i1) {
        // Player errors are classed as type 0, the SDK kind, in handlePlayError.
        KernelLog.Logger2.d(TAG, "onError in audioService: i=" + i + "  i1=" + i1);
        handlePlayError(i, i1, 0);
    }

    /**
     * 错误分类及展示
     *
     * @param errorType 0 SDK  1 在线播放  2 离线播放
     */
    private void handlePlayError(int i, int i1, int errorType) {
        // Reporting comes first, so every error is counted even without a network. Without a
        // connection the network message is shown whatever the code; otherwise listed codes map to
        // their own message resources and any other code gets the generic load-error text.
        KernelLog.Logger2.d(TAG, "audio error : \n"
                + " i = " + i
                + " i1 = " + i1
                + " errorType = " + errorType);
        reportPlayError(i, i1, errorType);

        if (!NetworkState.isNetworkConnected(getApplicationContext())) {
            showErrorToast(R.string.audio_play_net_error, i);
            return;
        }

        if (i == -31390 || i == -31391) {
            // - 文件被和谐，无法继续播放
            showErrorToast(R.string.error_audio_file_violation, i);
        } else if (i == -31066 || i == -31064 || i == -2) {
            // 本文件不存在
            showErrorToast(R.string.error_audio_file_not_exit, i);
        } else if (i == -22) {
            showErrorToast(R.string.error_audio_file_invalid, i);
        } else if (i == -31339) {
            showErrorToast(R.string.error_audio_streaming_illegal, i);
        } else if (i == -133) {
            showErrorToast(R.string.error_audio_advertisement_failed, i);
        } else if (i == -500009) {
            showErrorToast(R.string.error_audio_tcp_dns_failed, i);
        } else {
            // 其他情况
            showErrorToast(R.string.audio_play_load_error_will_end, i);
        }
    }

    /**
     * Missing source or player values become empty strings and the file path is URL-encoded before
     * sending; if encoding throws, the raw path is sent. errorType picks the counter name, and any
     * value other than 0, 1 or 2 records nothing.
     */
    private void reportPlayError(int i, int i1, int errorType) {

        String audioErrncode = String.valueOf(i);
        String audioErrInter = String.valueOf(i1);
        String audioFid = currentSource == null ? "" : currentSource.getFsId();
        String audiUrl = audioPlayer == null ? "" : audioPlayer.getFilePath();
        if (!TextUtils.isEmpty(audiUrl)) {
            try {
                audiUrl = URLEncoder.encode(audiUrl);
            } catch (Exception e) {
                KernelLog.Logger2.d(TAG, "audiUrl encode error");
            }
        }
        String audioFpath = currentSource == null ? "" : currentSource.getServerPath();
        String playSeconds = String.valueOf(currentPosition);

        if (errorType == 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_player_sdk_error", audioErrncode, audioErrInter, audioFid, audiUrl, audioFpath, playSeconds);
        } else if (errorType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_player_online_error", audioErrncode, audioErrInter, audioFid, audiUrl, audioFpath, playSeconds);
        } else if (errorType == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_player_offline_error", audioErrncode, audioErrInter, audioFid, audiUrl, audioFpath, playSeconds);
        }
    }

    /**
     * Posting to the main looper lets this be called from any thread, since a Toast needs a Looper
     * thread; debug builds append the code, as in "message (error = -22)".
     */
    private void showErrorToast(final int showStr, final int errorNo) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                String errInfo = getApplication().getResources().getString(showStr);
                if (KernelLog.Logger2.isDebug()) {
                    errInfo = String.format("%s (error = %s)", errInfo, errorNo);
                }
                SafeToast.makeText(getApplicationContext(), errInfo,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onPlayingBufferCache(int videoQuality) {
    }

    /**
     * Focus values other than LOSS, LOSS_TRANSIENT and GAIN, such as LOSS_TRANSIENT_CAN_DUCK, are
     * ignored and playback continues.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        KernelLog.Logger2.d("AudioControl", "onAudioFocusChange focusChange : " + focusChange);
        switch (focusChange) {

            // A permanent loss clears pausedByFocus, so a later GAIN leaves playback paused.
            case AudioManager.AUDIOFOCUS_LOSS:
                // 失去焦点
                pausedByFocus = false;
                if (isPlaying()) {
                    pause();
                    reportStop("stop by focus change");
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时失去焦点
                if (isPlaying()) {
                    pausedByFocus = true;
                    pause();
                    reportStop("stop by focus change (transient)");
                }
                break;
            // Resumes only if this service paused for a transient loss and the player is still
            // paused, so a pause or stop made in between is not overridden.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocus && audioPlayer.isPaused()) {
                    resume();
                }
                pausedByFocus = false;
                break;
        }
    }

    public AudioPlayer getPlayer() {
        return audioPlayer;
    }

    /**
     * Replays the last URL; with none set it does nothing.
     */
    public void start() {
        if (TextUtils.isEmpty(mPlayUrl)) {
            return;
        }
        start(mPlayUrl);
    }

    /**
     * Unlike playSource, this sets no cache path and runs no cache sweep before beginPlay.
     */
    public void start(String url) {
        mPlayUrl = url;
        beginPlay();
    }

    /**
     * Creates the control client if it was set to null and registers it again with the current
     * title before resuming the player.
     */
    public void resume() {
        if (notificationManager == null) {
            notificationManager = new AudioNotificationClient(this);
        }
        AudioControlManager.getInstance().register("com.baidu.netdisk", notificationManager);
        NormalVideoSource source = currentSource;
        if (source != null) {
            String videoTitle = source.getTitle();
            AudioControlManager.getInstance().setAudioInfo("com.baidu.netdisk", new AudioInfo(videoTitle));
        }
        if (audioPlayer != null) {
            audioPlayer.resume();
        }
    }

    /**
     * History is saved even when nothing is playing; the player is paused only while it reports
     * playing.
     */
    public void pause() {
        saveAudioPlayHistory(getCurrentPosition());
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    /**
     * Saves the position before stopping; onTimerFinished and onPlay stop through here.
     */
    public void stop() {
        saveAudioPlayHistory(getCurrentPosition());
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Takes seconds, as produced by getLastPlayPosition and computeSeekPosition, and multiplies by
     * 1000 for the player: seekTo(95) asks for 95000.
     */
    public void seekTo(long time) {
        if (null != audioPlayer) {
            audioPlayer.seekTo(time * 1000);
        }
    }

    public long getCurrentPosition() {
        if (null != audioPlayer) {
            return audioPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void playNext() {
        AudioPlayListHelper.getInstance().playNext();
    }

    public void playPrevious() {
        AudioPlayListHelper.getInstance().playPrevious();
    }

    public boolean isPlaying() {
        if (null == audioPlayer) {
            return false;
        }
        return audioPlayer.isPlaying();
    }

    public boolean isPaused() {
        if (null == audioPlayer) {
            return false;
        }
        return audioPlayer.isPaused();
    }

    public boolean isStopped() {
        if (null == audioPlayer) {
            return false;
        }
        return audioPlayer.isStopped();
    }

    /**
     * 音频播放器是否激活
     * 播放中或暂停中为激活状态
     *
     * @return 当前状态是否处于激活状态
     */
    public boolean isActive() {
        if (null == audioPlayer) {
            return false;
        }
        return audioPlayer.isPlaying() || audioPlayer.isPaused();
    }

    /**
     * The cast means a source that is not a NormalVideoSource throws. A request with the same
     * server path while playing or paused is ignored, so choosing the current track does not
     * restart it; a different path stops the active one first.
     */
    @Override
    public void onPlay(IBaseVideoSource sourceInfo, int playMode) {
        NormalVideoSource source = (NormalVideoSource) sourceInfo;
        if (null == source) {
            KernelLog.Logger2.d(TAG, "AudioPlayService onPlay() NormalVideoSource is Null");
            return;
        }
        /*
            音频在播放时  去判断重新播放同一个音频
         */
        // 重复播放
        if (currentSource != null && currentSource.getServerPath() != null && source.getServerPath() != null && currentSource.getServerPath().equals(source.getServerPath()) && isActive()) {
            KernelLog.Logger2.d(TAG, "AudioPlayService onPlay() The Same NormalVideoSource");
            return;
        }

        if (isActive()) {
            stop();
        }

        // currentSource is set before any async lookup so later callbacks can tell whether the
        // user has moved on.
        currentSource = source;
        notifyPlayDataListeners(source, playMode);
        // The prefetched source is used only when its server path matches and it already has a
        // play URL; otherwise resolution starts at the offline lookup with nonPrefetch true.
        if (null != nextSource && source.getServerPath() != null && source.getServerPath().equals(nextSource.getServerPath()) && !TextUtils.isEmpty(nextSource.getPlayUrl())) {
            KernelLog.Logger2.d(TAG, "AudioPlayService onPlay() ===============【预取】开始播放音频");

            // 优先播放本地文件 preLoop 播放本地文件
            if (AudioCacheCaller.isM3u8AvailableNoTimeLimit(nextSource.getVideoMd5(this)) && CommonApiCaller.isAllPermissionGranted(this, IPermission.STORAGE_PERMISSIONS)) {
                nextSource.setPlayUrl(AudioCacheCaller.getM3u8CacheFilePath(nextSource.getVideoMd5(this)));
                String onlineSmoothPath = nextSource.getAudioOnlineSmoothPath(getApplicationContext());
                String preLoopOnlineUrl = AudioPlayerActivity.handlerUrl(getApplicationContext(), onlineSmoothPath);
                nextSource.setOnlineSmoothPlayUrl(preLoopOnlineUrl);
            }
            // The prefetched instance becomes currentSource because it is the one holding the
            // resolved URLs.
            currentSource = nextSource;
            playSource(nextSource.getPlayUrl(), nextSource.getOnlineSmoothPlayUrl());
        } else {
            loadOfflineSource(source, true);
        }

        // Registration and title updates happen for every accepted request, even while the URL is
        // still being resolved.
        if (notificationManager == null) {
            notificationManager = new AudioNotificationClient(this);
        }
        AudioControlManager.getInstance().register("com.baidu.netdisk", notificationManager);
        AudioControlManager.getInstance().setAudioInfo("com.baidu.netdisk", new AudioInfo(source.getTitle()));

        if (sessionHelper != null) {
            sessionHelper.updateTitle(source.getTitle());
        }
    }

    /**
     * A null source notifies nobody.
     */
    public void notifyPlayDataListeners(NormalVideoSource source, int playMode) {
        if (null == playDataListeners) {
            return;
        }
        if (null == source) {
            return;
        }
        for (IPlayDataListener dataListener : playDataListeners) {
            dataListener.onPlayData(source, playMode);
        }
    }

    /**
     * 播放音频
     *
     * @param playUrl
     */
    public void playSource(String playUrl, String sourceName) {
        // A missing player or empty URL leaves state unchanged. For a remote URL, currentSource
        // must be set, since its md5 names the cache entry when storage permission is granted, and
        // a sweep runs at most once per CACHE_CLEAR_INTERVAL: a play 4 minutes after the last
        // sweep skips it, one 6 minutes after runs it.
        KernelLog.Logger2.d("AudioM3u8Preload", "playSource() play_url=" + playUrl);
        if (audioPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        mPlayUrl = playUrl;
        if (!isLocalFile(mPlayUrl)) {
            if (CommonApiCaller.isAllPermissionGranted(this, IPermission.STORAGE_PERMISSIONS)) {
                String videoCacheDir = AudioCacheCaller.getAudioDefaultCachePath();
                String videoMd5 = currentSource.getVideoMd5(getApplicationContext());
                KernelLog.Logger2.d(TAG, "cacheDir:" + videoCacheDir + " md5:" + videoMd5);
                getVastView().setPlayCachePath(videoCacheDir, videoMd5);
            }

            // 定期清理缓存
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCacheClearTime > CACHE_CLEAR_INTERVAL) {
                KernelLog.Logger2.d(TAG, "checkToClearPlayAudioCache");
                clearPlayAudioCache();
                lastCacheClearTime = currentTime;
            }
        }

        KernelLog.Logger2.d(TAG, "getPlayerActive true");
        start(mPlayUrl);
        KernelLog.Logger2.d("recent_report", "开始播放音频");
        if (!reportEnabled) {
            KernelLog.Logger2.d("recent_report", "不需要上报，千辛万苦传进来的参数");
        }
    }

    /**
     * The md5 is read from currentSource on the calling thread, which requires it to be non-null,
     * and the sweep runs in the background; an empty md5 skips the sweep.
     */
    private void clearPlayAudioCache() {

        new CompatAsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                if (params != null && !TextUtils.isEmpty(params[0])) {
                    String currentVideoM3u8Path = params[0];
                    AudioCacheCaller.checkToClearPlayAudioCache(currentVideoM3u8Path);
                }
                return null;
            }

        }.execute(currentSource.getVideoMd5(getApplicationContext()));
    }

    /**
     * 开始播放音频
     */
    private void beginPlay() {
        // The stream type is recomputed from the URL first; the player gets smooth handling when
        // the type is smooth or the URL contains .m3u8. Nothing plays while currentSource is null,
        // even with a URL set.
        KernelLog.Logger2.d(TAG, "beginPlay");
        updatePlayStreamType(mPlayUrl);
        if (audioPlayer != null && mPlayUrl != null && currentSource != null) {
            audioPlayer.playUrl(mPlayUrl, "smooth".equals(playStreamType) || isM3u8Url(), currentSource.getOnlineSmoothPlayUrl());
        }
    }

    //判断是不是音频M3u8
    private boolean isM3u8Url() {
        // Null and empty URLs are not m3u8; otherwise any occurrence of the suffix counts,
        // including one inside a query string.
        return null == mPlayUrl ? false : TextUtils.isEmpty(mPlayUrl) ? false : mPlayUrl.contains(M3U8_SUFFIX);
    }

    /**
     * 获取流类型
     *
     * @return
     */
    public String getPlayStreamType() {
        return playStreamType;
    }

    /**
     * 判断播放的视频流类型
     *
     * @param playUrl
     */
    private void updatePlayStreamType(String playUrl) {
        // An empty URL keeps the previous type. A downloaded file gives the empty type, a URL
        // containing one of the three streaming paths gives smooth, and any other gives original:
        // an https URL containing /api/streaming is smooth.
        if (!TextUtils.isEmpty(playUrl)) {
            if (VideoPlayerUtil.isVideoDownloaded(getApplicationContext(), playUrl)) {
                // 本地视频
                playStreamType = "";
            } else if (playUrl.contains("/api/streaming")
                    || playUrl.contains("/share/streaming")
                    || playUrl.contains("/mbox/msg/streaming")) {
                // 流畅版视频路径包含“/api/streaming”
                playStreamType = "smooth";

            } else {
                // 原画视频
                playStreamType = "original";
            }
        }
    }

    /**
     * 获取离线音频
     *
     * @param normalAudioSource
     */
    public void loadOfflineSource(final NormalVideoSource normalAudioSource, final boolean nonPrefetch) {
        // With nonPrefetch true, playback starts once a URL is found; with false, the URL is only
        // stored on the source for onPlay to reuse. A downloaded file is used only if it exists at
        // ORIGINAL quality; otherwise the online lookup takes over with the same flag.
        if (normalAudioSource == null) {
            KernelLog.Logger2.d(TAG, "getOffine() normalVideoSource is null");
            return;
        }
        normalAudioSource.getOfflineVideoInfo(getApplicationContext(), new VideoTaskCallbackAdapter() {
            @Override
            public void onOfflineVideoInfoFinish(String offlinePath) {
                KernelLog.Logger2.d(TAG, "onGetOfflineVideoInfoFinish() " + ((nonPrefetch ? "【非预取】" : "【预取】") + "：offlinePath = " + offlinePath + "  title:" + normalAudioSource.getTitle()));
                if (!TextUtils.isEmpty(offlinePath) && normalAudioSource.checkOfflineFileExistByQuality(getApplicationContext(), offlinePath, VideoPlayerConstants.VideoPlayQuality.ORIGINAL)) {
                    normalAudioSource.setPlayUrl(offlinePath);
                    if (nonPrefetch) {
                        // If another source was picked while the lookup ran, the URL stays stored
                        // on this source but playback is not started.
                        if (currentSource != null && !currentSource.equals(normalAudioSource)) {
                            KernelLog.Logger2.d(TAG, "onGetOfflineVideoInfoFinish() User FastClick！Continue Play");
                            return;
                        }
                        KernelLog.Logger2.d(TAG, "AudioPlayService onPlay() ===============【非预取】开始播放本地音频");
                        playSource(offlinePath, normalAudioSource.getOnlineSmoothPlayUrl());
                    }
                } else {
                    loadOnlineSource(normalAudioSource, nonPrefetch);
                }
            }

            @Override
            public void onOnlineInfoError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError videoInfoError, int errorno, String msg) {
                // Errors during prefetch are silent; for a user request they are reported as type
                // 2 with the error enum's ordinal, or -1, as the secondary code, and every data
                // listener is told.
                if (nonPrefetch) {
                    KernelLog.Logger2.e(TAG, "offline get video asyn task error :" + (videoInfoError == null ? "" : videoInfoError.name()) + " errorno:" + errorno + " msg:" + msg + " title:" + normalAudioSource.getTitle());
                    handlePlayError(errorno,
                            videoInfoError == null ? -1 : videoInfoError.ordinal(), 2);
                    for (IPlayDataListener listener : playDataListeners) {
                        listener.onVideoInfoError(videoInfoError);
                    }
                }
            }
        });
    }

    /**
     * A source without a server path reports -401 and notifies no listeners. Otherwise the server
     * is asked whether the path still exists: if it does, the original errno is shown, and if not,
     * -9 is shown; both async outcomes then notify every data listener with a null error.
     */
    public void checkServerPathExists(final NormalVideoSource normalAudioSource, final int errorno) {
        String fpath = normalAudioSource.getServerPath();
        if (TextUtils.isEmpty(fpath)) {
            handlePlayError(-401, 0, 1);
            KernelLog.Logger2.e(TAG, normalAudioSource.getTitle() + " normalVideoSource server path is null .");
            return;
        }
        // The result is delivered through a Handler created for the calling thread's looper, so
        // this must be called from a thread that has one.
        FSCommonApiCaller.isFilePathExist(getApplicationContext(), fpath, new BaseResultReceiver<NormalVideoSource>(normalAudioSource, new Handler(), null) {
            @Override
            protected void onSuccess(NormalVideoSource data, Bundle resultData) {
                super.onSuccess(data, resultData);
                boolean isFilePathExist = resultData != null && resultData.getBoolean("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST");

                if (isFilePathExist) {
                    // 文件存在，kernel提供的错误码
                    handlePlayError(errorno, 0, 1);
                } else {
                    // 展示资源已被删除
                    handlePlayError(-9, 0, 1);
                    KernelLog.Logger2.e(TAG, normalAudioSource.getTitle() + " : resource has been delete.");
                }

                for (IPlayDataListener playDataListener : playDataListeners) {
                    playDataListener.onVideoInfoError(null);
                }

            }
        });
    }

    /**
     * 获取在线视频
     *
     * @param normalAudioSource 数据
     * @param nonPrefetch       非预取
     */
    public void loadOnlineSource(final NormalVideoSource normalAudioSource, final boolean nonPrefetch) {
        // Resolves an online URL for the source and, like loadOfflineSource, starts playback only
        // when nonPrefetch is true.
        normalAudioSource.getOnlineVideoInfo(getApplicationContext(), IVideoSource.MediaType.AUDIO, new VideoTaskCallbackAdapter() {
            @Override
            public void onOnlineVideoInfoFinish(String onlinePath) {
                KernelLog.Logger2.d(TAG, "onGetOnlineVideoInfoFinish() " + ((nonPrefetch ? "【非预取】" : "【预取】") + "：onlinePath = " + onlinePath + "  title:" + normalAudioSource.getTitle()));
                VideoPlayerConstants.VideoPlayQuality quality =
                        normalAudioSource.getOnlinePlayDefaultQuality(getApplicationContext());
                String onlineVideoSmooth = "";
                // Only ORIGINAL and SMOOTH default qualities build a smooth URL; any other leaves
                // it empty, and when no m3u8 cache exists that empty string reaches playSource,
                // which then returns without playing.
                switch (quality) {
                    case ORIGINAL:
                    case SMOOTH:
                        String onlineSmoothPath = normalAudioSource.getAudioOnlineSmoothPath(getApplicationContext());
                        onlineVideoSmooth = AudioPlayerActivity.handlerUrl(getApplicationContext(), onlineSmoothPath);
                        break;
                    default:
                        break;
                }
                normalAudioSource.setOnlineSmoothPlayUrl(onlineVideoSmooth);
                // 命中m3u8
                final boolean isAudioM3u8Available = AudioCacheCaller.isM3u8AvailableNoTimeLimit(normalAudioSource.getVideoMd5(getApplicationContext()));
                // A cached m3u8, checked without an age limit, takes precedence over the online
                // URL when storage permission allows.
                if (isAudioM3u8Available) {
                    KernelLog.Logger2.d(TAG, "命中m3u8播放");
                    playCachedM3u8(onlineVideoSmooth);
                } else {
                    playResolvedUrl(onlineVideoSmooth);
                }
            }

            @Override
            public void onOnlineInfoError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError videoInfoError, int errorno, String msg) {
                // For user requests, a source with a server path goes through
                // checkServerPathExists to pick the message; one without is reported directly as
                // type 1.
                if (nonPrefetch) {
                    KernelLog.Logger2.e(TAG, "online get video asyn task error :" + (videoInfoError == null ? "" : videoInfoError.name()) + " errorno:" + errorno + " msg:" + msg + " title:" + normalAudioSource.getTitle());
                    if (!TextUtils.isEmpty(normalAudioSource.getServerPath())) {
                        // 在线播放失败，返回错误码与文件删除校验
                        checkServerPathExists(normalAudioSource, errorno);
                    } else {
                        // 本地死文件播放错误
                        handlePlayError(errorno, videoInfoError == null ? -1 : videoInfoError.ordinal(), 1);
                        for (IPlayDataListener playDataListener : playDataListeners) {
                            playDataListener.onVideoInfoError(videoInfoError);
                        }
                    }

                }
            }

            // The permission state arrives through a callback, so the URL is chosen inside it: the
            // cache file path when all storage permissions are granted, the online smooth URL
            // otherwise.
            private void playCachedM3u8(final String onlineVideoSmooth) {
                PermissionContext.pagePermissionIsAllPermissionGranted(AudioPlayService.this, IPermission.STORAGE_PERMISSIONS, isAllPermissionGranted -> {
                    if (isAllPermissionGranted) {
                        String m3u8PlayUrl = AudioCacheCaller.getM3u8CacheFilePath(normalAudioSource.getVideoMd5(getApplicationContext()));
                        KernelLog.Logger2.d(TAG, "命中m3u8播放 m3u8PlayUrl " + m3u8PlayUrl);
                        playResolvedUrl(m3u8PlayUrl);
                    } else {
                        playResolvedUrl(onlineVideoSmooth);
                    }
                    return null;
                });

            }

            // The URL is always stored on the source, so a prefetched source keeps it for onPlay;
            // playback starts only for a user request whose source is still current.
            private void playResolvedUrl(String playUrl) {
                normalAudioSource.setPlayUrl(playUrl);
                if (nonPrefetch) {
                    // 解决多链取数据的快速点击问题
                    if (currentSource != null && !currentSource.equals(normalAudioSource)) {
                        KernelLog.Logger2.d(TAG, "onGetOnlineVideoInfoFinish()  User FastClick！Continue Play");
                        return;
                    }
                    KernelLog.Logger2.d(TAG, "AudioPlayService onPlay() ===============【非预取】开始播放在线音频");
                    playSource(playUrl, normalAudioSource.getOnlineSmoothPlayUrl());
                }
            }
        });
    }

    public NormalVideoSource getCurrentSource() {
        return currentSource;
    }

    /**
     * 注册网络监听接收器
     */
    private void registerNetworkMonitor() {
        // On a switch to mobile data, a remote file is paused and every data listener is asked to
        // show the data-use alert, unless mobile play was allowed this session or saved. Wi-Fi,
        // disconnection and local files leave playback alone; listeners are alerted even when the
        // player was already paused.
        netWorkMonitor = new NetWorkMonitor(new NetWorkMonitor.NetWorkChangeListener() {
            @Override
            public void onNetworkChanged(boolean isConnected, boolean isWifiConnected) {
                if (isConnected && !isWifiConnected && audioPlayer != null && !isInternetAudioPlaySaved() && !useInternetAudioPlay && !isLocalFile(audioPlayer.getFilePath())) {
                    //网络可用,流量,  在播放，则停止播放, 提示流量风险
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                    }
                    for (IPlayDataListener playDataListener : playDataListeners) {
                        playDataListener.showFlowAlert();
                    }
                }
            }

            @Override
            public void onNetworkLost() {
            }
        }, getApplicationContext());
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // One receiver handles screen off, the lock-state broadcast, wired headset plug and
        // Bluetooth headset connection changes; onDestroy removes it.
        lockScreenReceiver = new LockScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 注册屏幕关闭广播
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(ACTION_AUDIO_LOCK);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(lockScreenReceiver, intentFilter);
    }

    /**
     * Does nothing until audioPlayer exists, which is why onCreate calls it after creating the
     * player.
     */
    public void addPlayerListener(IPlayerListener playerListener) {
        if (null != audioPlayer) {
            audioPlayer.addListener(playerListener);
        }
    }

    public void removePlayerListener(IPlayerListener playerListener) {
        if (null != audioPlayer) {
            audioPlayer.removeListener(playerListener);
        }
    }

    /**
     * Null and already present listeners are ignored, so adding twice still gives one callback per
     * event.
     */
    public void addPlayDataListener(IPlayDataListener playDataListener) {
        if (null == playDataListener) {
            return;
        }
        if (playDataListeners.contains(playDataListener)) {
            return;
        }
        playDataListeners.add(playDataListener);
    }

    public void removePlayDataListener(IPlayDataListener playDataListener) {
        if (null == playDataListener) {
            return;
        }
        if (playDataListeners.contains(playDataListener)) {
            playDataListeners.remove(playDataListener);
        }
    }

    /**
     * 允许使用非Wlan网络播放
     */
    public void enableInternetAudioPlay() {
        // Lasts for this service instance only; saveInternetAudioPlay is the persisted
        // counterpart.
        useInternetAudioPlay = true;
    }

    public boolean isInternetAudioPlayEnabled() {
        return useInternetAudioPlay;
    }

    /**
     * 保存流量可播放状态
     */
    public void saveInternetAudioPlay() {
        // Persists the choice; isInternetAudioPlaySaved reads it back with false as the default.
        AppConfig4.getInstance().putBoolean("key_use_internet_audio_play", true);
        AppConfig4.getInstance().asyncCommit();
    }

    public boolean isInternetAudioPlaySaved() {
        return AppConfig4.getInstance().getBoolean("key_use_internet_audio_play", false);
    }

    /**
     * Each handle*Command method performs its action and then refreshes the session's playback
     * state.
     */
    public void handlePlayCommand() {
        KernelLog.Logger2.w(AudioPlayService.class.getName(), "handleStartPlay");
        resume();
        if (sessionHelper != null) {
            sessionHelper.updatePlaybackState();
        }
    }

    public void handlePauseCommand() {
        KernelLog.Logger2.w(AudioPlayService.class.getName(), "handlePausePlay");
        pause();
        if (sessionHelper != null) {
            sessionHelper.updatePlaybackState();
        }
    }

    /**
     * Next and previous are ignored without a network connection, and in that case the session
     * state is not refreshed.
     */
    public void handleNextCommand() {
        if (!NetworkState.isNetworkConnected(getApplicationContext())) {
            return;
        }
        KernelLog.Logger2.w(AudioPlayService.class.getName(), "handleNextPlay");
        playNext();
        if (sessionHelper != null) {
            sessionHelper.updatePlaybackState();
        }
    }

    public void handlePrevCommand() {
        if (!NetworkState.isNetworkConnected(getApplicationContext())) {
            return;
        }
        KernelLog.Logger2.w(AudioPlayService.class.getName(), "handlePrePlay");
        playPrevious();
        if (sessionHelper != null) {
            sessionHelper.updatePlaybackState();
        }
    }

    /**
     * Inner receiver so it can reach audioPlayer and screenLocked of this service.
     */
    public class LockScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Opens the lock screen activity only while playing and not marked locked;
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an activity,
            // and a failed start is only logged.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {//变成锁屏状态时
                if (audioPlayer != null && audioPlayer.isPlaying() && !screenLocked) {
                    //锁屏状态时,打开
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_has_lock_screen_count");
                    Intent lockScreenIntent = new Intent(context, LockScreenActivity.class);
                    lockScreenIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(lockScreenIntent);
                    } catch (Exception e) {
                        KernelLog.Logger2.e(TAG, e.getMessage(), e);
                    }
                }
            } else if (ACTION_AUDIO_LOCK.equals(action)) {//解锁完成时
                // Defaults to true when the extra is missing, which suppresses the lock screen
                // activity on later screen-off events.
                String mIslock = "mIslock";
                screenLocked = intent.getBooleanExtra(mIslock, true);
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                int state = intent.getIntExtra(STATE_KEY, -1);
                // Only an unplug, state 0, pauses; plugging back in does not resume.
                switch (state) {
                    case 0:
                        KernelLog.Logger2.d(TAG, "耳机拔出");
                        if (audioPlayer != null && audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                        }
                        break;
                    case 1:
                        KernelLog.Logger2.d(TAG, "耳机插入");
                        break;
                    default:
                        break;
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The adapter's overall HEADSET profile state is read instead of the broadcast's
                // extras, so playback pauses only when that profile reports disconnected.
                BluetoothAdapter mbtAdapter = BluetoothAdapter.getDefaultAdapter();
                int a2dp = mbtAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (a2dp == BluetoothProfile.STATE_DISCONNECTED) {
                    KernelLog.Logger2.d(TAG, "蓝牙耳机断开");
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                    }
                }
            }
        }

    }

    private void unregisterLockScreenReceiver() {
        if (null != lockScreenReceiver) {
            unregisterReceiver(lockScreenReceiver);
        }
    }

    /**
     * Local broadcasts carry the notification to show in the foreground and the request to remove
     * it.
     */
    private void registerLocalReceiver() {
        localServiceReceiver = new LocalServiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.audio.notification");
        intentFilter.addAction("com.baidu.netdisk.audio.close_notification");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(localServiceReceiver, intentFilter);
    }

    /**
     * Inner receiver so it can call startForeground and stopForegroundNotification on this
     * service.
     */
    public class LocalServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.baidu.netdisk.audio.notification".equals(action)) {
                KernelLog.Logger2.d(TAG, "音频通知栏展示");
                Notification notification = intent.getParcelableExtra("notification");
                if (notification != null) {
                    // The fixed id 4001 makes each new notification replace the previous
                    // foreground one.
                    startForeground(4001, notification);
                }
            } else if ("com.baidu.netdisk.audio.close_notification".equals(action)) {
                stopForegroundNotification();
            }
        }
    }

    private void unregisterLocalReceiver() {
        if (null != localServiceReceiver) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(localServiceReceiver);
        }
    }

    /**
     * Registers the library's MediaButtonReceiver dynamically for ACTION_MEDIA_BUTTON; onDestroy
     * unregisters it.
     */
    private void registerMediaButtonReceiver() {
        mediaButtonReceiver = new MediaButtonReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(mediaButtonReceiver, filter);
    }

    private void unregisterMediaButtonReceiver() {
        if (null != mediaButtonReceiver) {
            unregisterReceiver(mediaButtonReceiver);
        }
    }

    private boolean isLocalFile(String filePath) {
        if (null == audioPlayer) {
            return false;
        } else {
            return !TextUtils.isEmpty(filePath) &&
                    !filePath.startsWith("http") &&
                    !filePath.contains(M3U8_SUFFIX);
        }
    }

    /**
     * 停止前台服务
     */
    private void stopForegroundNotification() {
        // stopForeground(true) also removes the notification; any exception is swallowed so
        // teardown continues.
        try {
            stopForeground(true);
        } catch (Exception e) {
            KernelLog.Logger2.d(TAG, "关闭前台服务");
        }
    }

    /**
     * 设置定时关闭结束监听器
     *
     * @param listener 定时关闭结束监听器
     */
    public void setAlarmFinishListener(IAlarmFinish listener) {
        this.alarmFinishListener = listener;
    }

    /**
     * 取消定时关闭
     */
    public void cancelTimer() {
        // Resets the mode and cancels both the Timer thread and its task; repeated calls find both
        // fields null and only reset the mode.
        timerMode = TIMER_MODE_OFF;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 发送定时关闭结束广播
     */
    private void sendAlarmFinishBroadcast() {
        sendBroadcast(new Intent(ACTION_ALARM_FINISH));
    }

    /**
     * 播完关闭
     */
    public void enableStopAfterCurrent() {
        // Cancels any countdown first; the mode has to be set after cancelTimer, which resets it
        // to off.
        cancelTimer();
        timerMode = TIMER_MODE_STOP_AFTER_CURRENT;
        KernelLog.Logger2.d(TAG, "开启定时，播完当前音频后关闭");
    }

    /**
     * 倒计时播完关闭
     */
    public void startSleepTimer(int time) {
        // Takes seconds, as the log message states, and leaves timerMode unchanged.
        KernelLog.Logger2.d(TAG, "开启定时，定时时长" + time + "秒");
        scheduleTimer(time);
    }

    public void setTimerMinutes(int timerMinutes) {
        this.timerMinutes = timerMinutes;
    }

    public int getTimerMinutes() {
        return this.timerMinutes;
    }

    public void setTimerStartTime(long timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public long getTimerStartTime() {
        return this.timerStartTime;
    }

    /**
     * Records the start time and length, then replaces any previous Timer and task, so only the
     * latest countdown fires.
     */
    private void scheduleTimer(int timeSeconds) {
        setTimerStartTime(SystemClock.elapsedRealtime());
        setTimerMinutes(timeSeconds);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so onTimerFinished is posted to the
                // main looper to stop the player there.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTimerFinished();
                    }
                });
            }
        };
        // The delay is computed in int arithmetic: 1800 seconds gives 1800000 ms, and values above
        // 2147483 seconds do not fit.
        timer.schedule(timerTask, timeSeconds * 1000);
    }

    /**
     * 获取剩余时间
     *
     * @return 剩余时间
     */
    public int getRemainingTime() {
        // This uses the last values reported by onProgressUpdate, in the player's own units, and is
        // cast to int.
        return (int) (currentDuration - currentPosition);
    }

    /**
     * 定时播完关闭
     */
    private void onTimerFinished() {
        // The listener is told before stop; the play list is then cleared, the empty-playing
        // notice is sent, and the stop is reported last.
        timerMode = TIMER_MODE_OFF;

        if (alarmFinishListener != null) {
            alarmFinishListener.onAlarmFinish();
        }

        stop();
        AudioPlayListHelper.getInstance().clear();
        AudioPlayStateHelper.sendPlayingEmptyService(getApplicationContext());
        reportStop("stop by timer");
    }

    public int getTimerMode() {
        return timerMode;
    }

    public void setTimerMode(int timerMode) {
        this.timerMode = timerMode;
    }

    public VastView getVastView() {
        return audioPlayer.getVastView();
    }

    public boolean isSeekBarChanging() {
        return isSeekBarChanging;
    }

    public void setSeekBarChanging(boolean seekBarChanging) {
        isSeekBarChanging = seekBarChanging;
    }

    /**
     * Saves at most once per PROGRESS_SAVE_INTERVAL of wall-clock time, using a strict comparison:
     * after a save at time T, updates at T+1000 and T+3000 are skipped and one at T+3001 saves.
     */
    private void savePositionIfDue() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastSaveTime) > PROGRESS_SAVE_INTERVAL) {
            lastSaveTime = System.currentTimeMillis();
            long current = getCurrentPosition();
            //适当间隔时保存
            saveAudioPlayHistory(current);
            KernelLog.Logger2.d(TAG, "Position saved with interval during playback: " + current);
        }
    }

    /**
     * Static, so it can be called without an instance; it sends the message, a minute-resolution
     * local date and the foreground flag, and any failure while building or sending the event is
     * only logged.
     */
    public static void reportStop(String msg) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
            String date = formatter.format(new Date(System.currentTimeMillis()));
            JSONObject data = new JSONObject();
            data.put("message", msg);
            data.put("date", date);
            data.put("foreground", new AppForegroundState().isForeground());
            //4116 操作类型,音频
            UBCStatistics.onEventStatistics("4116", "audio", "", "", "", "", data);
        } catch (Exception e) {
            KernelLog.Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Called from onPrepared, so it reports once for each prepared source.
     */
    public static void reportPlayAudio() {
        ActivationStatistics.reportActivation("REPORT_USER_PLAY_AUDIO", true);
    }


}
