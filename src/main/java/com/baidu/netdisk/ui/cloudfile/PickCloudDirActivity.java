/*
 * Runs a cloud-folder picker for a plugin and reports the choice back by local broadcast.
 * startFromPlugin packs a default path and a PluginCallbackInfo into the intent. onCreate launches
 * SelectFolderActivity for a result. onActivityResult turns the callback info into a broadcast
 * action that carries the chosen path, then finishes. The activity has no layout of its own.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 选择云端目录
 */


public class PickCloudDirActivity extends BaseActivity {
    private static final String TAG = "PickCloudDirActivity";
    /**
     * onActivityResult matches this code to recognise the folder picker's answer.
     */
    private static final int REQUEST_CODE = 10002;
    private static final String EXTRA_CALLBACK_INFO = "EXTRA_CALLBACK_INFO";

    public static final String KEY_PATH = "key_path"; // 默认路径

    // 回调信息，选择完文件夹后，需要发出，告知对方
    private PluginCallbackInfo mCallbackInfo;

    public static void startFromPlugin(Context context, String defaultPath,
                                       PluginCallbackInfo pluginCallbackInfo) {
        Intent intent = new Intent(context, PickCloudDirActivity.class);
        intent.putExtra(KEY_PATH, defaultPath);
        intent.putExtra(EXTRA_CALLBACK_INFO, pluginCallbackInfo);
        UiRouterHelper.startAccessorHelperInnerActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Read before the savedInstanceState check, so a recreated activity still has the callback
        // info when the result arrives.
        mCallbackInfo = intent.getParcelableExtra(
                EXTRA_CALLBACK_INFO);
        // On recreation the picker was already launched, so returning here avoids opening a second
        // one.
        if (savedInstanceState != null) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt("STYLE_TYPE", 103);

        if (intent.hasExtra(KEY_PATH)) {
            String defaultPath = intent.getStringExtra(KEY_PATH);
            // The picker gets a starting folder only for a non-empty path; a null or empty path
            // leaves SELECT_PATH unset.
            if (!TextUtils.isEmpty(defaultPath)) {
                b.putParcelable("SELECT_PATH", new CloudFile(defaultPath));
            }
        }

        Intent selectPathIntent = new Intent(this, SelectFolderActivity.class);
        selectPathIntent.putExtras(b);
        startActivityForResult(selectPathIntent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            CloudFile resultFile = data.getParcelableExtra("SELECT_PATH");
            if (resultFile != null) {
                // The action is the package name, an underscore, then the callback info's
                // toString, so only receivers registered for that exact action get the path.
                String intent = AppInfo.PACKAGE_NAME + "_" + mCallbackInfo.toString();
                Intent i = new Intent(intent).putExtra("com.baidu.netdisk" + ".EXTRA_PATH",
                        resultFile.getFilePath());
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
            }
        }
        // Finishes in every case, including a cancelled pick or a different request code, so the
        // screen never stays open behind the picker.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    @Override
    protected void initView() {
    }
}
