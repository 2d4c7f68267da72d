package com.baidu.netdisk.audio.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.audio.AudioUbcLog;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ui.fragment.AudioPlayerFragment;
import com.baidu.netdisk.audio.ui.player.AudioPlayerPresenter;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.util.CookieUtils;

import java.util.Locale;

/**
 * The audio player screen. It binds the app's AudioPlayService, gives the service and a presenter
 * to its player page (AudioPlayerFragment) and, when opened for a new play list
 * (key_need_load_data), starts that list at the item it was opened on. The extras are the ones its
 * ARouter injector reads. Also the time format and the play address and header helpers that the
 * player, the service and the seek bars read from here.
 */
public class AudioPlayerActivity extends BaseActivity implements ServiceConnection {

    boolean isNeedLoadData;
    boolean isFromRecent;
    boolean isReport = true;
    int mAudioFrom = AudioApiCaller.getAudioFromOtherKey();
    int mInitSelectTabIndex;

    private AudioPlayerFragment mPlayerFragment;
    private AudioPlayService mAudioPlayService;
    private AudioPlayerPresenter mAudioPlayerPresenter;
    private boolean mServiceBound;

    public static void startAudioPlayerActivity(Context context, boolean needLoadData, boolean fromRecent) {
        startAudioPlayerActivity(context, needLoadData, fromRecent, true);
    }

    public static void startAudioPlayerActivity(Context context, boolean needLoadData, boolean fromRecent,
                                                boolean report) {
        start(context, needLoadData, AudioApiCaller.getAudioFromOtherKey(), fromRecent, report, 0);
    }

    public static void startAudioPlayerActivity(Context context, boolean needLoadData, int audioFrom,
                                                boolean fromRecent, boolean report) {
        start(context, needLoadData, audioFrom, fromRecent, report, 0);
    }

    public static void startAudioPlayerActivity(Context context, boolean needLoadData, int audioFrom,
                                                boolean fromRecent, boolean report, int selectTabIndex) {
        start(context, needLoadData, audioFrom, fromRecent, report, selectTabIndex);
    }

    private static void start(Context context, boolean needLoadData, int audioFrom, boolean fromRecent,
                              boolean report, int selectTabIndex) {
        Intent intent = new Intent(context, AudioPlayerActivity.class)
                .putExtra("key_need_load_data", needLoadData)
                .putExtra("extra_audio_from", audioFrom)
                .putExtra("extra_from_recent", fromRecent)
                .putExtra("extra_key_report", report)
                .putExtra("extra_select_tab_index", selectTabIndex);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on; empty for a negative time. */
    public static String formatTime(int seconds) {
        if (seconds < 0) {
            return "";
        }
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The online play address signed for the account and device, as the video player signs it. */
    public static String handlerUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String signed = IpAddressUtils.buildUrlWithAccount(url, AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        return IpAddressUtils.buildUrlWithContext(context, signed);
    }

    /** The account's cookie for the player's requests, ended by CRLF when there is one. */
    public static String getHttpHeader() {
        String cookie = CookieUtils.getEncodedCookieHeader();
        return TextUtils.isEmpty(cookie) ? cookie : cookie + "\r\n";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (AudioPlayListHelper.getInstance().getPlayingAudios() == null) {
            finish();
            return;
        }
        mPlayerFragment = new AudioPlayerFragment();
        mPlayerFragment.setInitParams(mAudioFrom, new AudioUbcLog());
        getSupportFragmentManager().beginTransaction().replace(R.id.audio_player_container, mPlayerFragment)
                .commitNow();
        mServiceBound = bindService(new Intent(this, AudioPlayService.class).putExtra("extra_key_report", isReport),
                this, BIND_AUTO_CREATE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_player;
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mAudioPlayService = ((AudioPlayService.LocalBinder) service).getService();
        mAudioPlayerPresenter = new AudioPlayerPresenter(this, mPlayerFragment, mAudioPlayService);
        mAudioPlayerPresenter.registerListeners();
        mPlayerFragment.onDataInit(mAudioPlayService, mAudioPlayerPresenter, null, !isNeedLoadData);
        // a list opened for playing starts at its item (after the page's data init, which would clear
        // the file the started item hands the page); otherwise the page shows what plays
        if (isNeedLoadData) {
            AudioPlayListHelper.getInstance().playNext();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mAudioPlayService = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAudioPlayerPresenter != null) {
            mAudioPlayerPresenter.unregisterListeners();
        }
        if (mServiceBound) {
            mServiceBound = false;
            unbindService(this);
        }
    }
}
