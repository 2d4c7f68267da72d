/*
 * Full-screen prompt offering to install the video player plugin, which reports back through an
 * optional ResultReceiver. The two static launchers build the intent and, when a callbacker is
 * given, wrap it in InstallVideoPluginResultReceiver; initParam reads that receiver back out of
 * the extras. button1 calls close, which sends result code 1 and finishes. button2 calls install,
 * which finishes without sending a code and shows a toast when no receiver came with the intent.
 * The receiver turns code 0 into onInstallFailure and code 1 into onInstallSuccess.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.plugins.accessor.helper.ActivityLauncher;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.video.R;

public class InstallVideoPlayerPluginActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_IS_SHOW_INSTALL_DIALOG = "com.baidu.netdisk.IS_SHOW_INSTALL_DIALOG";
    public static final String KEY_HAS_SHOWN = "com.baidu.netdisk.HAS_SHOWN";
    public static final String KEY_IS_OPEN_WITH_OTHER_APP = "com.baidu.netdisk.KEY_IS_OPEN_WITH_OTHER_APP";
    /**
     * Null when the launcher was given no callbacker; both close and install check for that case.
     */
    private ResultReceiver mResultReceiver;

    private boolean mIsShowDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.install_video_player_plugin_activity);

        findViewById(android.R.id.button1).setOnClickListener(this);
        findViewById(android.R.id.button2).setOnClickListener(this);
        initParam();
    }

    private void initParam() {
        Intent intent = getIntent();
        // Defaults to true when the extra is absent; both launchers set it to true.
        mIsShowDialog = intent.getBooleanExtra(KEY_IS_SHOW_INSTALL_DIALOG, true);
        mResultReceiver = intent
                .getParcelableExtra("com.baidu.netdisk.videoplayer.VIDEO_PLAYER_PLUGIN_RECEIVER");
    }

    private void close() {
        if (mResultReceiver != null) {
            // Code 1 maps to onInstallSuccess in InstallVideoPluginResultReceiver.onResult.
            // resultData is null because onResult never reads it.
            mResultReceiver.send(1, null);
        }
        finish();
    }

    private void install() {
        if (mResultReceiver == null) {
            // The toast appears only when nobody is listening for a result; when a receiver is
            // present, install sends it nothing.
            ToastUtils2.showToast(getApplicationContext(), R.string.open_video_file_button_install_toast);
        }
        finish();
    }

    /**
     * new Handler() binds the receiver to the calling thread's Looper, so this must be called from
     * a thread that has one. Results sent to the receiver are posted to that thread.
     */
    public static void showVideoPlayerPluginInstallActivity(Context context, IVideoPluginInstallCallbacker callbacker) {

        Intent intent = new Intent(context, InstallVideoPlayerPluginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_IS_SHOW_INSTALL_DIALOG, true);
        if (callbacker != null) {
            intent.putExtra("com.baidu.netdisk.videoplayer.VIDEO_PLAYER_PLUGIN_RECEIVER",
                    new InstallVideoPluginResultReceiver(callbacker, new Handler()));
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as the method above, but without FLAG_ACTIVITY_NEW_TASK, and starts
     * it through the given ActivityLauncher instead of context.startActivity. activityLauncher
     * must be non-null.
     */
    public static void showVideoPlayerPluginInstallActivityFromPlatform(
            Context context, IVideoPluginInstallCallbacker callbacker, ActivityLauncher activityLauncher) {

        Intent intent = new Intent(context, InstallVideoPlayerPluginActivity.class)
                .putExtra(KEY_IS_SHOW_INSTALL_DIALOG, true);
        if (callbacker != null) {
            intent.putExtra("com.baidu.netdisk.videoplayer.VIDEO_PLAYER_PLUGIN_RECEIVER",
                    new InstallVideoPluginResultReceiver(callbacker, new Handler()));
        }
        activityLauncher.startIntent(context, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                close();
                break;

            case android.R.id.button2:
                install();
                break;

            default:
                break;
        }

    }

    /**
     * Carries the callbacker across the intent as a Parcelable ResultReceiver. onResult is handed
     * the owner by the base class, so this class keeps no reference of its own.
     */
    private static class InstallVideoPluginResultReceiver extends WeakRefResultReceiver<IVideoPluginInstallCallbacker> {

        InstallVideoPluginResultReceiver(IVideoPluginInstallCallbacker owner, Handler handler) {
            super(owner, handler);
        }

        @Override
        protected void onResult(IVideoPluginInstallCallbacker owner, int resultCode, Bundle resultData) {
            // Codes other than 0 and 1 are ignored; close is the only sender shown here, and it
            // always sends 1.
            switch (resultCode) {
                case 0:
                    owner.onInstallFailure();
                    break;
                case 1:
                    owner.onInstallSuccess();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout is set in initView through setContentView, not through this value.
        return 0;
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

}
