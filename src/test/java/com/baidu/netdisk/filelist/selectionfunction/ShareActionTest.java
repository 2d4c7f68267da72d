package com.baidu.netdisk.filelist.selectionfunction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.filetag.FileTagNode;
import com.baidu.netdisk.filetag.job.FileTagOperation;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The file list's share action on the home screen: it waits for the account's file tags (the file
 * tag provider), then opens the share panel, or first asks about a backed-up folder (a folder named
 * by the "my backup" tag's rule) in a dialog whose own buttons answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private NetDiskApplication app;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    @Test
    public void sharingASelectedFileOpensTheSharePanel() {
        Dialog panel = share(new CloudFile("a.jpg", 0, 1024, "/photos/a.jpg", "md5", null));

        assertTrue(panel.isShowing());
        assertNotNull(panel.findViewById(R.id.share_panel_link));
    }

    @Test
    public void secondShareOnTheSameScreenOpensThePanelAgain() {
        share(new CloudFile("a.jpg", 0, 1024, "/photos/a.jpg", "md5", null)).dismiss();
        Dialog panel = share(new CloudFile("b.jpg", 0, 1024, "/photos/b.jpg", "md5", null));

        assertTrue(panel.isShowing());
        assertNotNull(panel.findViewById(R.id.share_panel_link));
    }

    @Test
    public void aBackedUpFolderIsAskedAboutAndTheCloseMarkDropsTheShare() {
        Dialog ask = share(backedUpFolder());
        assertTrue(ask.isShowing());
        assertTrue(((TextView) ask.findViewById(R.id.txt_confirmdialog_title)).getText().toString().contains("Backed-up"));

        ask.findViewById(R.id.dialog_top_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ask.isShowing());
        assertSame(ask, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareAnywayOnTheBackupQuestionOpensTheSharePanel() {
        Dialog ask = share(backedUpFolder());
        assertNull(ask.findViewById(R.id.share_panel_link));

        ask.findViewById(R.id.dialog_button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ask.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_panel_link));
    }

    private CloudFile backedUpFolder() {
        new FileTagOperation(app).insertTags(new Evidence("42", "bduss-1"), Collections.singletonList(
                new FileTagNode(0, "file_tag_my_backup", "My backup", 1, 1, "[{\"type\":2,\"value\":\"MyBackup\"}]")));
        return new CloudFile("MyBackup", 1, 0, "/MyBackup", null, null);
    }

    /** Runs the share action on the file as the list's bottom bar does, and waits for the tags. */
    private Dialog share(CloudFile file) {
        file.id = 11;
        Dialog before = ShadowDialog.getLatestDialog();
        new ShareSelectionFunction(home, 0).execute(Collections.singletonList(file), new CloudFile("/"));
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return ShadowDialog.getLatestDialog();
    }
}
