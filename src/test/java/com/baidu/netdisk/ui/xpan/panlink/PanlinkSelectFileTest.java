package com.baidu.netdisk.ui.xpan.panlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pan-link picker (files sent to the smart device whose code was scanned) lists the cloud
 * files, counts a tapped file in its title and sends the choice through the smart-device service
 * the app looks up; no device is reached, so it shows the failure and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class PanlinkSelectFileTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aChosenFileIsSentToTheDeviceAndTheFailureIsShown() throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        server.serveFiles("/photos/", "/notes.txt");
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        for (String path : new String[]{"/photos", "/notes.txt"}) {
            ContentValues file = new ContentValues();
            file.put("fid", String.valueOf(path.hashCode()));
            file.put("server_path", path);
            file.put("file_name", path.substring(1));
            file.put("parent_path", "/");
            file.put("isdir", path.equals("/photos") ? 1 : 0);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-1"), file);
        }

        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        PanlinkSelectFileActivity.startActivity(scanner, "device-1");
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        PanlinkSelectFileActivity picker = Robolectric.buildActivity(PanlinkSelectFileActivity.class, opened).setup().get();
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
        TextView title = picker.findViewById(R.id.edit_title);
        assertEquals(app.getString(R.string.selected_file_to_edit, 1), title.getText().toString());

        picker.findViewById(R.id.edit_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.panlink_failed_title), ((TextView) failure.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.panlink_send_failed), ((TextView) failure.findViewById(R.id.content_text)).getText().toString());
        assertFalse(picker.isFinishing());
    }
}
