package com.baidu.netdisk.filelist.selectionfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.filelist.filejudgemanager.ui.DeleteOperateActivity;
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.ServiceHostRequests;

import java.util.Collections;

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
 * Delete from the selection bar (DeleteSelectionFunction) asks first whether the files are shared:
 * RemoteDeleteOperateService sends the question to the service host, whose DeleteOperateService
 * checks the account's share links (the share-link list's records), and its answer decides what
 * the user sees: the shared file's delete notice, or the plain delete confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteShareCheckTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity screen;
    /** Held as the selection bar holds its functions: the delete's receivers keep it only weakly. */
    private DeleteSelectionFunction function;

    @Before
    public void setUp() {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-d";
        account.bduid = "uid-d";
        AccountUtils.getInstance().saveAuthBean(account);
        // The share-link list's record of a link that shares /photos/a.jpg.
        ContentValues link = new ContentValues();
        link.put("share_id", 5);
        link.put("sfsid", "11");
        link.put("share_server_path", "/photos/a.jpg");
        link.put("status", 0);
        link.put("expired_time", 0);
        app.getContentResolver().insert(CloudP2PContract.ShareLinkFiles.buildUri("bduss-d"), link);
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountUtils.getInstance().logout(app);
    }

    /** Deletes the file as the selection bar does and runs the share check on the service host. */
    private void delete(long id, String path) throws InterruptedException {
        CloudFile file = new CloudFile(path.substring(path.lastIndexOf('/') + 1), 0, 1024, path, "md5", null);
        file.id = id;
        function = new DeleteSelectionFunction(screen, 0, "page_normal");
        function.execute(Collections.singletonList(file), new CloudFile("/photos"));
        ServiceHostRequests.INSTANCE.serve(app, "DeleteOperateService");
        for (int i = 0; i < 200 && shadowOf(screen).peekNextStartedActivity() == null
                && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSharedFileOpensTheDeleteNotice() throws Exception {
        delete(11, "/photos/a.jpg");

        Intent notice = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeleteOperateActivity.class.getName(), notice.getComponent().getClassName());
        DeleteFileOperateDataInfo info = notice.getParcelableExtra("extra_share_data_content");
        assertEquals(1, info.getType());
    }

    @Test
    public void aFileNotSharedIsAskedToConfirm() throws Exception {
        delete(12, "/photos/b.jpg");

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
    }
}
