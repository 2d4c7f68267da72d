package com.baidu.netdisk.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.router.RouterStartup;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Moving files into a folder of a directory the user shares: the move's folder picker asks the
 * cloud-p2p module (through the communication proxy) whether the folder or one above it is
 * shared, from the user's shared directories the share-directory service listed from the cloud
 * stand-in (where the user shared /team: its invitation link made), and warns before the move goes
 * on, unless the user turned that off there.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedFolderNoticeTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        cloud = LocalCloudServer.startStandIn(app);
        File folder = cloud.drive.folder();
        new File(folder, "team/docs").mkdirs();
        new File(folder, "notes").mkdirs();
        new File(folder, ".cloud").mkdirs();
        Files.write(new File(folder, ".cloud/account.json").toPath(), "{\"uk\":77}".getBytes(StandardCharsets.UTF_8));
        CloudFileRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-n";
        account.bduid = "uid-n";
        AccountUtils.getInstance().saveAuthBean(account);
        CloudUserInfoBean user = new CloudUserInfoBean();
        user.mUK = 77;
        AccountUtils.getInstance().saveCloudUserInfo(app, user);
        // The folders of the file list the user browsed.
        for (String path : new String[] {"/team", "/team/docs", "/notes"}) {
            ContentValues values = new ContentValues();
            values.put("fid", cloud.drive.meta(path).getLong("fs_id"));
            values.put("server_path", path);
            values.put("file_name", path.substring(path.lastIndexOf('/') + 1));
            values.put("parent_path", path.substring(0, path.lastIndexOf('/') + 1));
            values.put("isdir", 1);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-n"), values);
        }
        long team = cloud.drive.meta("/team").getLong("fs_id");
        String link = new ShareDirectoryApi("bduss-n", "uid-n").createLink(team, false, null, true).link;
        assertTrue(link, link.contains("uk=77&fid=" + team + "&"));
        CountDownLatch listed = new CountDownLatch(1);
        Intent intent = ServiceErrorHandler.createIntent(app, "bduss-n", "uid-n", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                listed.countDown();
            }
        }).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25).setAction("com.baidu.netdisk.share_directory.LIST_MY_SHARE");
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        assertTrue(listed.await(10, TimeUnit.SECONDS));
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void movingIntoASharedDirectorysFolderWarnsBeforeTheMoveGoesOn() throws Exception {
        SelectFolderActivity picker = confirmMoveInto("/team/docs");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != null && notice.isShowing());
        assertEquals(app.getString(R.string.dialog_my_share_confirm_tips), ((TextView) notice.findViewById(R.id.notice)).getText().toString());
        for (int control : new int[] {R.id.donot_notify_me_anymore, R.id.continue_visit, R.id.cancel_share, R.id.close_dialog}) {
            assertFalse(((TextView) notice.findViewById(control)).getText().toString().isEmpty()); // every control has words
        }
        assertFalse(picker.isFinishing());

        notice.findViewById(R.id.continue_visit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/team/docs", ((CloudFile) shadowOf(picker).getResultIntent().getParcelableExtra(SelectFolderActivity.SELECT_PATH)).getFilePath());
    }

    @Test
    public void noNoticeOutsideASharedDirectoryNorWhereTheUserTurnedItOff() throws Exception {
        assertTrue(confirmMoveInto("/notes").isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        confirmMoveInto("/team");
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.donot_notify_me_anymore).performClick();
        notice.findViewById(R.id.continue_visit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();

        assertTrue(confirmMoveInto("/team").isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theNoticesManageButtonOpensTheShareListWithTheSharedFoldersIds() throws Exception {
        // ARouter keeps the first test's application in statics shared by the test classes; the
        // share list is not in this build, so a plain screen answers its route here
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        RouterStartup.init(app);
        String route = "/netdisk/native/MyShareListActivity";
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(route,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, route, "netdisk", null, -1, Integer.MIN_VALUE)));
        java.lang.reflect.Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        try {
            confirmMoveInto("/team/docs");
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_share).performClick();
            Intent opened = null;
            for (int i = 0; i < 100 && opened == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(new HashSet<>(Arrays.asList(String.valueOf(cloud.drive.meta("/team").getLong("fs_id")),
                    String.valueOf(cloud.drive.meta("/team/docs").getLong("fs_id")))),
                    new HashSet<>(Arrays.asList(String.valueOf(opened.getExtras().get("fsids")).split(","))));
        } finally {
            ((Map<?, ?>) routes.get(null)).remove(route);
        }
    }

    /** Opens the move's folder picker on the folder as the move action does and confirms it. */
    private SelectFolderActivity confirmMoveInto(String folder) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectFolderActivity.startActivityForResult(host, new CloudFile(folder), SelectFolderActivity.FILE_MOVE_STYLE, 110);
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        picker.findViewById(com.baidu.netdisk.filesystemcommon.R.id.tv_confirm).performClick();
        // The share check runs on a background task and comes back on the main thread.
        for (int i = 0; i < 100 && !picker.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picker;
    }
}
