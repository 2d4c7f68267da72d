package com.baidu.netdisk.ui.sharedirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.filesystemcommon.R.string;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaving or cancelling a shared folder from its screen: the presenter asks first, then sends the
 * request through the app's share-directory manager to the service host and the cloud stand-in,
 * and tells the screen how it went.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitShareDirectoryPresenterTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String CANCEL = "com.baidu.netdisk.share_directory.ACTION_CANCEL";
    private static final String CLEAN_LOCAL_MEMBER = "com.baidu.netdisk.CLEAN_LOCAL_MEMBER";

    private final List<String> seen = new CopyOnWriteArrayList<>();
    private CloudServer cloud;
    private final List<String> shown = new ArrayList<>();
    private Activity activity;
    private QuitShareDirectoryPresenter presenter;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        cloud = LocalCloudServer.startStandIn(activity.getApplication());
        cloud.log = seen::add;
        CloudFileRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-q";
        account.bduid = "uid-q";
        AccountUtils.getInstance().saveAuthBean(account);
        presenter = new QuitShareDirectoryPresenter(new IQuitShareDirectoryView() {
            public Activity getActivity() {
                return activity;
            }

            public void showCancelSuccess() {
                shown.add("cancelled");
            }

            public void showCancelFailed(int errorCode) {
                shown.add("cancel failed " + errorCode);
            }

            public void showLeaveSuccess() {
                shown.add("left");
            }

            public void showLeaveFailed(int errorCode) {
                shown.add("leave failed " + errorCode);
            }
        }, new ShareDirectoryServiceProxy());
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    private static CloudFile myFolder(long id) {
        CloudFile folder = new CloudFile("/shared" + id);
        folder.id = id;
        folder.setMySharedSubDirectory(true);
        return folder;
    }

    /**
     * Taps the confirm dialog's OK and runs the requests (actions) in turn, each once it is sent,
     * the way the service host does; other services started meanwhile (a former test's clean-up)
     * are passed over.
     */
    private void confirmAndServe(String... actions) throws InterruptedException {
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        for (String action : actions) {
            Intent request = null;
            for (int i = 0; i < 200 && request == null; i++) {
                Intent next = shadowOf(activity.getApplication()).getNextStartedService();
                if (next == null) {
                    Thread.sleep(25);
                } else if (action.equals(next.getAction())) {
                    request = next;
                }
            }
            assertNotNull(action, request);
            Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1).destroy();
        }
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The folder's member rows the app keeps (the members table), after adding one for uk 5 when add is true. */
    private int members(long fid, long ownerUk, boolean add) {
        Uri members = CloudP2PContract.ShareDirectoryMembers.buildMembersUri(fid, ownerUk, "bduss-q");
        if (add) {
            ContentValues member = new ContentValues();
            member.put("uk", 5);
            activity.getContentResolver().insert(members, member);
        }
        try (Cursor rows = activity.getContentResolver().query(members, null, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void ownerCancellingASharedFolderHearsItStoppedAndItsMembersGo() throws Exception {
        File dirs = new File(cloud.drive.folder(), ".cloud/sharedir.json");
        dirs.getParentFile().mkdirs();
        Files.write(dirs.toPath(), "{\"own\":{\"77\":{\"ctime\":1}}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, members(77, AccountUtils.getInstance().getUk(), true));
        presenter.onQuit(myFolder(77));
        confirmAndServe(CANCEL, CLEAN_LOCAL_MEMBER);

        assertEquals(List.of("cancelled"), shown);
        assertEquals(0, members(77, AccountUtils.getInstance().getUk(), false));
        assertFalse(new String(Files.readAllBytes(dirs.toPath()), StandardCharsets.UTF_8).contains("77"));
    }

    @Test
    public void ownerCancellingARefusedShareHearsTheServersError() throws Exception {
        presenter.onQuit(myFolder(77));
        confirmAndServe(CANCEL);

        assertTrue(seen.toString(), seen.get(0).contains("/api/sharedir/cancel"));
        assertEquals("cancel failed 2", shown.get(0));
    }

    @Test
    public void memberLeavingSendsTheFolderAndTheDeleteChoice() throws Exception {
        // The account is a member of uk 8's folder 2 (another account's invitation, written by hand).
        File dirs = new File(cloud.drive.folder(), ".cloud/sharedir.json");
        dirs.getParentFile().mkdirs();
        Files.write(dirs.toPath(), "{\"joined\":{\"8-2\":{\"path\":\"/team\",\"server_filename\":\"team\",\"uk\":8}}}"
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(1, members(2, 8, true));
        presenter.onQuit(new CloudFile("/<share>8-2"));
        presenter.onCheckedChanged(null, true);
        confirmAndServe("com.baidu.netdisk.share_directory.ACTION_LEAVE", CLEAN_LOCAL_MEMBER);

        assertTrue(seen.toString(), seen.get(0).contains("/api/sharedir/member/leave"));
        assertFalse(new String(Files.readAllBytes(dirs.toPath()), StandardCharsets.UTF_8).contains("8-2"));
        // the folder's member rows go too (the leave's one fid), and the screen, told by the leave, hears it once
        for (int i = 0; i < 200 && members(2, 8, false) > 0; i++) {
            Thread.sleep(25);
        }
        assertEquals(0, members(2, 8, false));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("left"), shown);
    }

    @Test
    public void aLeaveAfterAnEarlierTickedDialogKeepsTheFiles() throws Exception {
        presenter.onQuit(new CloudFile("/<share>8-2"));
        presenter.onCheckedChanged(null, true);
        // that dialog is cancelled; the member asks again and leaves without ticking the box
        presenter.onQuit(new CloudFile("/<share>8-2"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();

        Intent leave = null;
        for (int i = 0; i < 200 && leave == null; i++) {
            Intent next = shadowOf(activity.getApplication()).getNextStartedService();
            if (next == null) {
                Thread.sleep(25);
            } else if ("com.baidu.netdisk.share_directory.ACTION_LEAVE".equals(next.getAction())) {
                leave = next;
            }
        }
        assertNotNull(leave);
        assertFalse(leave.getBooleanExtra("com.baidu.netdisk.extra.IS_DELETE_FILES", true));
    }

    @Test
    public void tooManyFoldersAreRefusedWithoutAsking() {
        List<CloudFile> folders = new ArrayList<>();
        for (int i = 0; i <= QuitShareDirectoryPresenter.MAX_FILE; i++) {
            folders.add(myFolder(i));
        }
        presenter.onQuit(folders);

        assertEquals(activity.getString(string.chose_file_cancel_too_much), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBatchWithAFolderOfAnotherOwnerSendsNothing() {
        List<CloudFile> folders = new ArrayList<>();
        folders.add(myFolder(1));
        folders.add(new CloudFile("/<share>8-2"));
        presenter.onQuit(folders);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();

        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(CANCEL, started.getAction());
        }
        assertTrue(seen.isEmpty());
    }
}
