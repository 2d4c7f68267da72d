/*
 * Music controller shown over the lock screen: the window is flagged to appear above the keyguard
 * in immersive mode, then the activity binds AudioPlayService and, once connected, builds an
 * AudioPlayerPresenter with itself as the view. The progress, prepare, state, seek and transcoding
 * callbacks post message codes to a SafeHandler, and handleMessage applies them to the play
 * button, seek bar, time labels and spinner; the same handler redraws the clock every second. Back
 * and menu are swallowed, leaving the slide gesture as the exit. onDestroy stops the handler,
 * unregisters the presenter and unbinds.
 */
package com.baidu.netdisk.audio.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ui.player.AudioPlayerPresenter;
import com.baidu.netdisk.audio.ui.view.AudioCircleViewManager;
import com.baidu.netdisk.audio.ui.view.IAudioPlayerView;
import com.baidu.netdisk.audio.ui.view.LockScreenSildingLayout;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.view.OnCheckDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @description 听单锁屏
 */
public class LockScreenActivity extends Activity implements ServiceConnection, IAudioPlayerView,
        SafeHandler.IHandlerHost, OnCheckDoubleClickListener.OnCheckDoubleClick {

    private TextView tvYear;
    private TextView tvWeek;
    private TextView tvTime;

    private TextView tvStart;
    private TextView tvEnd;

    private TextView tvName;

    private ImageView mPre;
    private ImageView mPlay;
    private ImageView mNext;

    /**
     * Built in onCreate with this activity as host; handleMessage switches on the codes posted to
     * it, and onDestroy clears its queue and nulls it, so callbacks that check it post nothing
     * afterwards.
     */
    private SafeHandler mSafeHandler;

    private LockScreenSildingLayout mLockScreenSildingLayout;

    public static final String ISLOCK = "mIslock";

    /**
     * Both stay null until onServiceConnected receives the local binder, which is why the uses
     * below check the presenter first.
     */
    public AudioPlayerPresenter mAudioPlayerPresenter;
    public AudioPlayService mAudioPlayService;

    private static final int MSG_TIME = 10;

    private OnCheckDoubleClickListener mOnCheckDoubleClickListener;

    private ImageView vPlayAnimation;
    private ObjectAnimator rotateAnimator;
    private SeekBar mSeekBar;
    /**
     * True from the start of a drag until code 9 arrives 300 ms after the seek completes; while
     * true, refreshUIProgress leaves the bar alone so the thumb is not pulled back under the
     * finger.
     */
    private boolean seekBarChanging = false;

    /**
     * Latest values from updateProgress, read by refreshUIProgress on the handler; resetProgress
     * zeroes both when the source changes.
     */
    private int mDuration;
    private int mCurrentProgress;

    private static final String TAG = "LockScreenActivity";

    private Vibrator vibrator; // 震动器

    private Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Sent first and without the ISLOCK extra, whereas onUserLeaveHint and onDestroy send the
        // same action with ISLOCK false.
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("com.baidu.netdisk.lock");
        sendBroadcast(intentBroadcast);

        // Window features must be requested before content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setPortrait();

        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the keyguard and immersive flags are in place before the
        // layout is inflated.
        init();
        setContentView(R.layout.activity_lock_screen);
        Intent serviceIntent = new Intent(this, AudioPlayService.class);
        // BIND_AUTO_CREATE starts the service if needed; the presenter only exists after
        // onServiceConnected, so until then the buttons only count the click.
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        mSafeHandler = new SafeHandler(LockScreenActivity.this);
        // Starts the clock loop: each MSG_TIME handled re-posts itself one second later until
        // onDestroy removes pending messages.
        mSafeHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);

        initView();
        initDate();

        mSeekBar = (SeekBar) findViewById(R.id.play_seek);

        // A seek is issued only when the finger lifts; onProgressChanged is empty, so dragging
        // sends no intermediate seeks.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mAudioPlayerPresenter != null) {
                    // The bar's max is set from mDuration in refreshUIProgress, so this position
                    // is on the same scale as the values from updateProgress.
                    mAudioPlayerPresenter.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarChanging = true;

                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_lock_screen_seekbar_count");

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

    }

    /**
     * 锁定竖屏
     */
    private void setPortrait() {
        // Every other API level is locked to portrait, e.g. 25 and 27 both are.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) { // 8.0 不锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioCircleViewManager.getInstance().hide();
    }

    private void initView() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        tvYear = (TextView) findViewById(R.id.tv_year);
        tvWeek = (TextView) findViewById(R.id.tv_week);
        tvTime = (TextView) findViewById(R.id.tv_time);

        tvStart = (TextView) findViewById(R.id.music_duration_played);
        tvEnd = (TextView) findViewById(R.id.music_duration);

        tvName = (TextView) findViewById(R.id.lockscreen_music_name);

        mPre = (ImageView) findViewById(R.id.lock_music_pre);
        mPlay = (ImageView) findViewById(R.id.lock_music_play);
        mNext = (ImageView) findViewById(R.id.lock_music_next);

        vPlayAnimation = (ImageView) findViewById(R.id.v_play_animation);
        mOnCheckDoubleClickListener = new OnCheckDoubleClickListener(this);

        // Finishing the slide vibrates for 100 ms and closes the activity; with back and menu
        // consumed in onKeyDown, this is the activity's own way out.
        mLockScreenSildingLayout = (LockScreenSildingLayout) findViewById(R.id.lock_root);
        mLockScreenSildingLayout.setOnSildingFinishListener(new LockScreenSildingLayout.OnSildingFinishListener() {

            @Override
            public void onSlidingFinish() {
                vibrator.vibrate(100);
                finish();
            }
        });
        mLockScreenSildingLayout.setTouchView(getWindow().getDecorView());
        // All three buttons share one listener that forwards to onCheckDoubleClick, which tells
        // them apart by view identity.
        mPre.setOnClickListener(mOnCheckDoubleClickListener);
        mPlay.setOnClickListener(mOnCheckDoubleClickListener);
        mNext.setOnClickListener(mOnCheckDoubleClickListener);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Only the in-process LocalBinder is accepted; any other binder leaves service and
        // presenter null.
        if (iBinder instanceof AudioPlayService.LocalBinder) {
            mAudioPlayService = ((AudioPlayService.LocalBinder) iBinder).getService();
            if (mAudioPlayService != null) {
                mAudioPlayerPresenter = new AudioPlayerPresenter(this, LockScreenActivity.this, mAudioPlayService);
                // Registered here and unregistered in onDestroy, pairing with the bind and unbind
                // of the service.
                mAudioPlayerPresenter.registerListeners();
                // Syncs the button and title with whatever is already loaded when the connection
                // arrives.
                initData();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Logger2.v(TAG, "LockScreenActivity onServiceDisconnected");
    }

    private void initData() {
        if (mAudioPlayerPresenter != null) {
            // The argument means show the play icon: while playing it is false and the stop icon
            // appears, while paused it is true.
            onPlayButtonStateChange(!mAudioPlayerPresenter.isPlaying());
            setPlayTitle(mAudioPlayerPresenter.getCurrentSource());
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void initDate() {

        long curTime = System.currentTimeMillis();
        Date curDate = new Date(curTime);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEE");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat formatter3 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatter4 = new SimpleDateFormat("EEEE");
        SimpleDateFormat formatter5 = new SimpleDateFormat("E");
        // Three patterns fill the header: month and day into tvYear, hour and minute into tvTime,
        // full weekday into tvWeek; without a Locale argument SimpleDateFormat uses the device
        // default, so weekday names follow the system language.
        String c = formatter2.format(curDate);
        tvYear.setText(c);
        String b = formatter3.format(curDate);
        tvTime.setText(b);
        String a = formatter4.format(curDate);
        tvWeek.setText(a);
    }

    private void init() {

        Window currentWindw = LockScreenActivity.this.getWindow();
        // Shows this window above the keyguard and asks the system to dismiss a non-secure
        // keyguard when it appears.
        currentWindw.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Low-profile is set through the layout params; on Lollipop and above the decor view also
        // receives the immersive flags below.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        window.setAttributes(lp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 取消透明状态栏和透明导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 全屏沉浸，隐藏导航栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // IMMERSIVE_STICKY lets a swipe reveal the navigation bar only briefly, and the LAYOUT
            // flags let content extend behind both bars.
            window.getDecorView().setSystemUiVisibility(option);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCheckDoubleClick(View view) {
        // Each button's statistic is counted even when the presenter is not yet connected and the
        // action is skipped.
        if (view == mPre) {
            if (mAudioPlayerPresenter != null) {
                mAudioPlayerPresenter.onPrevAudio();
            }
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_lock_screen_prev_count");
        } else if (view == mPlay) {
            pauseOrPlay();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_lock_screen_play_pause_count");
        } else if (view == mNext) {
            if (mAudioPlayerPresenter != null) {
                mAudioPlayerPresenter.onSwitchNext();
            }
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_lock_screen_next_count");
        }
    }

    @Override
    public void onPlayDataChange(NormalVideoSource playVideoSource) {
        setPlayTitle(playVideoSource);
        resetProgress();
        startTrans();
    }

    /**
     * Clears the previous track's position on a source change; max is set to 0 before progress so
     * the progress stays within range.
     */
    private void resetProgress() {
        mDuration = 0;
        mCurrentProgress = 0;
        mSeekBar.setMax(0);
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        tvStart.setText(R.string.audio_play_default_duration);
        tvEnd.setText(R.string.audio_play_default_duration);
    }

    /**
     * 播放/暂停
     */
    private void pauseOrPlay() {
        if (mAudioPlayerPresenter == null) {
            return;
        }
        boolean isPlaying = mAudioPlayerPresenter.isPlaying();
        // The icon flips before the command: while playing it passes true, showing the play icon,
        // then stops; while paused it shows the stop icon and calls onNextAudio.
        onPlayButtonStateChange(isPlaying);
        if (isPlaying) {
            mAudioPlayerPresenter.onPlayStopped();
        } else {
            mAudioPlayerPresenter.onNextAudio();
        }
    }

    @Override
    public void onPlayStateChanged() {
        if (mSafeHandler != null) {
            // Posts code 6 rather than changing the button here, so the update runs in
            // handleMessage.
            mSafeHandler.sendEmptyMessage(6);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and menu, so neither closes the activity nor opens a menu.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Logger2.v(TAG, " on onUserLeaveHint");
        // Leaving by the home key sends the lock action with ISLOCK false, as onDestroy does.
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("com.baidu.netdisk.lock");
        intentBroadcast.putExtra(ISLOCK, false);
        sendBroadcast(intentBroadcast);
    }

    @Override
    protected void onDestroy() {

        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("com.baidu.netdisk.lock");
        intentBroadcast.putExtra(ISLOCK, false);
        sendBroadcast(intentBroadcast);

        super.onDestroy();

        if (mSafeHandler != null) {
            // Removes every pending message, including the self-reposting MSG_TIME, then nulls the
            // handler so later callbacks that check it post nothing.
            mSafeHandler.removeCallbacksAndMessages(null);
            mSafeHandler = null;
        }

        if (mAudioPlayerPresenter != null) {
            mAudioPlayerPresenter.unregisterListeners();
        }

        // Pairs with bindService in onCreate; the activity itself is the ServiceConnection.
        unbindService(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void handleMessage(Message msg) {
        // The posted codes land here; a code with no case is ignored.
        switch (msg.what) {
            case 1: // 准备完成
                if (mAudioPlayerPresenter != null) {
                    onPlayButtonStateChange(!mAudioPlayerPresenter.isPlaying());
                }
                break;

            case 2: // 刷新界面
                refreshUIProgress();
                break;

            case 3: // 文件转码中
                startTrans();
                break;

            case 5: // 文件转码完成
                stopTrans();
                break;

            case 6: // 播放状态改变，更新按钮
                if (mAudioPlayerPresenter != null) {
                    onPlayButtonStateChange(!mAudioPlayerPresenter.isPlaying());
                }
                break;

            case 9: // seek到某处，持续刷新
                // Ends the drag guard so the next code 2 refresh moves the bar again.
                seekBarChanging = false;
                break;

            case MSG_TIME:

                long curTime = System.currentTimeMillis();
                Date curDate = new Date(curTime);
                SimpleDateFormat formatterHour = new SimpleDateFormat("HH:mm");
                String formatterHour1 = formatterHour.format(curDate);
                tvTime.setText(formatterHour1);

                // Re-arms the one-second tick; mSafeHandler is non-null here because onDestroy
                // removes this message before nulling it.
                mSafeHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
                break;
        }

    }

    @Override
    public void onPrepared() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 刷新进度条
     */
    private void refreshUIProgress() {
        // Skipped while dragging so the thumb is not pulled back; the labels below still update.
        if (mSeekBar != null && !seekBarChanging) {
            mSeekBar.setMax(mDuration);
            mSeekBar.setProgress(mCurrentProgress);
            // Secondary progress runs 3 units ahead of the current position, e.g. 120 gives 123.
            mSeekBar.setSecondaryProgress(mCurrentProgress + 3);
        }

        // Both strings come from AudioPlayerActivity.formatTime; the labels change only when both
        // are non-null.
        String currentString = AudioPlayerActivity.formatTime(mCurrentProgress);
        String durationString = AudioPlayerActivity.formatTime(mDuration);

        if (currentString != null && durationString != null) {
            tvStart.setText(currentString);
            tvEnd.setText(durationString);
        }
    }

    @Override
    public void playError() {

    }

    @Override
    public void onStartUrl() {

    }

    @Override
    public void updateProgress(int currentPostion, int duration) {
        // Stored first, then code 2 asks handleMessage to draw them; several calls before the
        // handler runs draw only the latest pair.
        mDuration = duration;
        mCurrentProgress = currentPostion;
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onPlayingBufferCache(int percent) {

    }

    @Override
    public void notifyPlay(int position) {

    }

    @Override
    public void onPlayButtonStateChange(boolean isPlay) {
        // True shows the play drawable and false the stop drawable, so callers pass the inverse of
        // isPlaying.
        if (isPlay) {
            mPlay.setImageResource(R.drawable.audio_play_selector);
        } else {
            mPlay.setImageResource(R.drawable.audio_stop_selector);
        }
    }

    @Override
    public void showFlowAlertDialog(boolean isNext) {

    }

    public void setPlayTitle(NormalVideoSource source) {
        if (source == null) {
            return;
        }

        if (TextUtils.isEmpty(source.getTitle())) { // 标题为空时先显示默认标题，再异步获取
            tvName.setText(R.string.audio_play_empty_title_default_title);
            // The callback writes whatever title it receives into tvName, replacing the default
            // text.
            source.getVideoTitle(this, new VideoTaskCallbackAdapter() {
                @Override
                public void onVideoTitleFinish(String title) {
                    super.onVideoTitleFinish(title);
                    tvName.setText(title);
                }
            });
        } else {
            tvName.setText(source.getTitle());
        }
    }


    @Override
    public void onRecordToast() {

    }

    @Override
    public void onAudioTraning() {
        // Code 3 starts the spinner and code 5 stops it; both go through the handler.
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onAudioTranSuccess() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(5);
        }

    }

    private void startTrans() {

        vPlayAnimation.setVisibility(View.VISIBLE);
        // Each call cancels the previous infinite animator before creating a new one, so only one
        // runs and stopTrans can stop it.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // One full turn every 500 ms, repeated without end until stopTrans or the next startTrans
        // cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(vPlayAnimation, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    private void stopTrans() {
        vPlayAnimation.setVisibility(View.INVISIBLE);
        // The field keeps the cancelled animator, so a later startTrans cancels it again before
        // replacing it.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onSeekComplete() {
        // The drag guard is cleared via code 9 after 300 ms rather than at once, so progress
        // updates in that window still leave the bar alone.
        mSafeHandler.sendEmptyMessageDelayed(9, 300);
    }

    @Override
    public void showAudioSource(VideoSource resolutionList) {
    }
}
