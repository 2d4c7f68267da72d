package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.component.filesystem.caller.UiRouterCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.cloudp2p.pickfile.CloudP2PNetdiskFileFragment;
import com.baidu.netdisk.ui.cloudp2p.pickfile.FileCategoryActivity;
import com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileCategoryFragment;
import com.baidu.netdisk.ui.cloudp2p.pickfile.ShareFileGuideActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The file module's UI router opens the push picker, which pushes the chosen cloud files to the
 * bound device, and the share guide, which opens the share file picker with its cloud and phone
 * tabs, telling it the guide was seen for the first time.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndShareFilePickersTest {

    private static final String PAGE = "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE";
    private static final String SHOW_GUIDE = "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE";

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void signIn() throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        server.serveFiles("/notes.txt");
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void thePushPickerPushesNothingWhileNoDeviceIsBound() throws Exception {
        ContentValues file = new ContentValues();
        file.put("fid", "7");
        file.put("server_path", "/notes.txt");
        file.put("file_name", "notes.txt");
        file.put("parent_path", "/");
        file.put("isdir", 0);
        app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-1"), file);

        Activity devices = Robolectric.buildActivity(Activity.class).setup().get();
        UiRouterCaller.pickPickNetdiskActivityToPush(devices, "pc-1", 6);
        Intent opened = shadowOf(devices).getNextStartedActivity();
        PickNetdiskActivity picker = Robolectric.buildActivity(PickNetdiskActivity.class, opened).setup().get();
        assertTrue(picker.getSupportFragmentManager().findFragmentByTag(PickToPushFragment.TAG) instanceof PickToPushFragment);
        ListView list = picker.findViewById(R.id.listview);
        int row = -1;
        for (int i = 0; i < 200 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            for (int p = 0; p < list.getCount(); p++) {
                if (list.getItemAtPosition(p) instanceof ObjectCursor
                        && ((CloudFile) ((ObjectCursor<?>) list.getItemAtPosition(p)).createObject()).getFileName().equals("notes.txt")) {
                    row = p;
                }
            }
        }
        list.performItemClick(null, row, 0);
        assertTrue(picker.findViewById(R.id.push_file_btn).isEnabled());

        picker.findViewById(R.id.push_file_btn).performClick();
        assertEquals(app.getString(R.string.current_device_never_bind), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareGuideOpensTheFilePickerWithItsCloudAndPhoneTabs() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putInt(PAGE, 1);
        com.baidu.netdisk.ufo.caller.UiRouterCaller.startShareFileGuideActivity(chat, extras);
        ShareFileGuideActivity guide = Robolectric.buildActivity(ShareFileGuideActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        guide.findViewById(R.id.select_file_button).performClick();
        Intent pick = shadowOf(guide).getNextStartedActivity();
        assertEquals(FileCategoryActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra(SHOW_GUIDE, false));
        assertTrue(AppConfig4.getPreferences().getBoolean("show_share_novice_guide"));

        FileCategoryActivity picker = Robolectric.buildActivity(FileCategoryActivity.class, pick).setup().get();
        CloudP2PNetdiskFileFragment cloud = (CloudP2PNetdiskFileFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("CloudP2PNetdiskFileFragment");
        LocalFileCategoryFragment local = (LocalFileCategoryFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("LocalFileCategoryFragment");
        assertEquals(1, cloud.getArguments().getInt(PAGE));
        assertFalse(cloud.isHidden());
        assertTrue(local.isHidden());

        picker.findViewById(R.id.file_category_local).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cloud.isHidden());
        assertEquals(7, ((ListView) local.getView().findViewById(R.id.local_file_category_list)).getCount());
    }
}
