package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The plugin's cloud folder picker hands the chosen folder back to the plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginFolderPickerTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-pick";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    @Test
    public void pluginFolderPickerSendsTheChosenFolderToThePlugin() {
        PluginCallbackInfo plugin = new PluginCallbackInfo(new ResultReceiver(null));
        Intent intent = new Intent(app, PickCloudDirActivity.class)
                .putExtra(PickCloudDirActivity.KEY_PATH, "/docs")
                .putExtra("EXTRA_CALLBACK_INFO", plugin);
        ActivityController<PickCloudDirActivity> controller = Robolectric.buildActivity(PickCloudDirActivity.class, intent).setup();
        PickCloudDirActivity picker = controller.get();
        ShadowActivity.IntentForResult folders = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(SelectFolderActivity.class.getName(), folders.intent.getComponent().getClassName());
        assertEquals("/docs", ((CloudFile) folders.intent.getParcelableExtra("SELECT_PATH")).getFilePath());

        final List<String> heard = new ArrayList<>();
        BroadcastReceiver pluginSide = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                heard.add(received.getStringExtra("com.baidu.netdisk.EXTRA_PATH"));
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(pluginSide, new IntentFilter(AppInfo.PACKAGE_NAME + "_" + plugin));
        shadowOf(picker).receiveResult(folders.intent, Activity.RESULT_OK,
                new Intent().putExtra("SELECT_PATH", new CloudFile("/docs/photos")));
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(pluginSide);
        assertEquals("[/docs/photos]", heard.toString());
        assertTrue(picker.isFinishing());
    }
}
