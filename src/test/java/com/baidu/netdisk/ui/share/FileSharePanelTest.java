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

import java.util.ArrayList;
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
 * Sharing selected cloud files the way the file list's share function starts it: the share panel
 * comes from the share module's controller (through the caller proxy), "Copy link" has the service
 * host create the link on the server (a local one here), and the panel shows it; a backed-up
 * folder's "Limited view" has the share module's common api make the link with a number of views.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSharePanelTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        ThemeSkinLoader.getInstance().init(app); // as the application does once the privacy agreement is accepted
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Dialog openPanel() {
        CloudFile file = new CloudFile("a.jpg", 0, 1024, "/photos/a.jpg", "md5", null);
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
        server.answer = "{\"errno\":0,\"shareid\":9,\"link\":\"https://pan.baidu.com/s/1abc\",\"premis\":true}";
        TextView link = copyLink(openPanel());

        String code = server.seen.replaceAll("(?s).*pwd=(\\w+).*", "$1");
        assertEquals(4, code.length());
        assertTrue(server.seen, server.seen.startsWith("/share/pset ") && server.seen.contains("path_list=[\"\\/photos\\/a.jpg\"]"));
        assertEquals("https://pan.baidu.com/s/1abc Extraction code: " + code, link.getText().toString());
    }

    @Test
    public void periodAndCodeChosenInTheirDialogsGoIntoTheLink() throws Exception {
        server.answer = "{\"errno\":0,\"shareid\":9,\"link\":\"https://pan.baidu.com/s/1def\"}";
        Dialog panel = openPanel();

        tap(panel, "Valid: 30 days");
        tap(ShadowDialog.getLatestDialog(), "7 days");
        tap(panel, "Extraction code: ");
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        tap(codeDialog, "Set my own");
        ((EditText) codeDialog.findViewById(R.id.password_self_content)).setText("ab12");
        tap(codeDialog, "Done");
        TextView link = copyLink(panel);

        assertTrue(server.seen, server.seen.contains("period=7") && server.seen.contains("pwd=ab12"));
        assertEquals("https://pan.baidu.com/s/1def Extraction code: ab12", link.getText().toString());
    }

    @Test
    public void limitedViewOfABackedUpFolderMakesALinkViewedTheChosenTimes() throws Exception {
        server.answer = "{\"errno\":0,\"shareid\":9,\"link\":\"https://pan.baidu.com/s/1lim\"}";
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

        assertTrue(server.seen, server.seen.contains("view_cnt=3") && server.seen.contains("path_list=[\"\\/MyBackup\"]"));
        assertTrue(link.getText().toString(), link.getText().toString().startsWith("https://pan.baidu.com/s/1lim Extraction code: "));
    }

    @Test
    public void refusedLinkShowsTheServersMessage() throws Exception {
        server.answer = "{\"errno\":115,\"prompt_type\":2,\"alertmsg\":\"already shared\",\"shareid\":5,\"shorturl\":\"1xyz\"}";
        TextView link = copyLink(openPanel());

        assertEquals("already shared", link.getText().toString());
    }
}
