package com.baidu.netdisk.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import localcloud.CloudServer;

import org.json.JSONArray;
import org.json.JSONObject;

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
 * Sharing selected cloud files the way the file list's share function starts it: the share panel
 * comes from the share module's controller (through the caller proxy), "Copy link" has the service
 * host create the link on the cloud stand-in, which keeps it with its code, expiry and views, and
 * the panel shows it; a backed-up folder's "Limited view" has the share module's common api make
 * the link with a number of views.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSharePanelTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        Files.createDirectories(cloud.drive.file("/photos").toPath());
        Files.write(cloud.drive.file("/photos/a.jpg").toPath(), new byte[]{1, 2, 3});
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        ThemeSkinLoader.getInstance().init(app); // as the application does once the privacy agreement is accepted
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** The last link the stand-in keeps. */
    private JSONObject keptLink() throws Exception {
        JSONArray links = new JSONObject(new String(Files.readAllBytes(
                cloud.drive.file("/.cloud/shares.json").toPath()), "UTF-8")).getJSONArray("links");
        return links.getJSONObject(links.length() - 1);
    }

    private Dialog openPanel() {
        return openPanel("/photos/a.jpg");
    }

    private Dialog openPanel(String path) {
        CloudFile file = new CloudFile("a.jpg", 0, 1024, path, "md5", null);
        file.id = 11;
        new ShareSelectionFunction(activity, 0).shareSelectedFiles(Collections.singletonList(file), new ArrayList<>());
        return ShadowDialog.getLatestDialog();
    }

    private void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "Copy link", runs the share request the panel sent to the service host, and waits for the answer. */
    private TextView copyLink(Dialog panel) throws Exception {
        tap(panel, "Copy link");
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1);
        TextView link = panel.findViewById(R.id.share_panel_link);
        for (int i = 0; i < 100 && link.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return link;
    }

    @Test
    public void copiedLinkIsShownInThePanelWithItsExtractionCode() throws Exception {
        TextView link = copyLink(openPanel());

        JSONObject kept = keptLink();
        String code = kept.getString("pwd");
        assertEquals(4, code.length());
        assertEquals(cloud.drive.meta("/photos/a.jpg").getLong("fs_id"), kept.getJSONArray("fsids").getLong(0));
        assertEquals("http://127.0.0.1:" + cloud.port() + "/s/1" + kept.getString("surl") + " Extraction code: " + code,
                link.getText().toString());
    }

    @Test
    public void periodAndCodeChosenInTheirDialogsGoIntoTheLink() throws Exception {
        Dialog panel = openPanel();

        tap(panel, "Valid: 30 days");
        tap(ShadowDialog.getLatestDialog(), "7 days");
        tap(panel, "Extraction code: ");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        tap(codeDialog, "Set my own");
        ((EditText) codeDialog.findViewById(R.id.password_self_content)).setText("ab12");
        tap(codeDialog, "Done");
        TextView link = copyLink(panel);

        JSONObject kept = keptLink();
        assertEquals("ab12", kept.getString("pwd"));
        assertEquals(7 * 86400, kept.getLong("expiretime") - kept.getLong("ctime"));
        assertTrue(link.getText().toString(), link.getText().toString().endsWith("/s/1" + kept.getString("surl") + " Extraction code: ab12"));
    }

    @Test
    public void limitedViewOfABackedUpFolderMakesALinkViewedTheChosenTimes() throws Exception {
        Files.createDirectories(cloud.drive.file("/MyBackup").toPath());
        CloudFile folder = new CloudFile("MyBackup", 1, 0, "/MyBackup", null, null);
        folder.id = 12;
        new ShareSelectionFunction(activity, 0).shareSelectedFiles(Collections.singletonList(folder),
                new ArrayList<>(Collections.singletonList("MyBackup")));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick(); // "Limited view"
        shadowOf(Looper.getMainLooper()).idle();
        Dialog limit = ShadowDialog.getLatestDialog();
        ((EditText) limit.findViewById(R.id.count)).setText("3");
        tap(limit, "Done");
        TextView link = copyLink(ShadowDialog.getLatestDialog());

        JSONObject kept = keptLink();
        assertEquals(3, kept.getInt("view_cnt"));
        assertEquals(cloud.drive.meta("/MyBackup").getLong("fs_id"), kept.getJSONArray("fsids").getLong(0));
        assertTrue(link.getText().toString(), link.getText().toString().contains("/s/1" + kept.getString("surl") + " Extraction code: "));
    }

    @Test
    public void aFileNoLongerOnTheDriveGetsNoLink() throws Exception {
        TextView link = copyLink(openPanel("/photos/gone.jpg"));

        assertEquals(app.getString(R.string.share_panel_link_failed), link.getText().toString());
    }
}
