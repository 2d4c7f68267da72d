package com.baidu.netdisk.myshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDbApi;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.share.ShareData;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import localcloud.CloudServer;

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
 * The share-link list as a shared folder's notice opens it (its route's from=1 and path): it lists
 * the folder's link made on the cloud stand-in, with its extraction code, and keeps it in the
 * share-link tables the notices read; stopping the link there cancels it on the stand-in, and its
 * row and its notice go.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkListTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        Files.createDirectories(cloud.drive.file("/photos").toPath());
        Files.write(cloud.drive.file("/notes.txt").toPath(), new byte[]{1});
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    private void share(String path, String code) throws Exception {
        new ShareApi("uid-1", "bduss-1").setShareParams(new ShareData(new ArrayList<>(Collections.singletonList(path)),
                7, code, 0, 0, 0, 0, 0, 0, false, null, false));
    }

    private void waitFor(ListView list, int rows) throws Exception {
        for (int i = 0; i < 100 && list.getAdapter().getCount() != rows; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void folderLinkIsListedAndStoppedOnTheServer() throws Exception {
        share("/photos", "ab12");
        share("/notes.txt", "");
        Intent route = new Intent(app, ShareLinkListActivity.class).putExtra("from", "1").putExtra("path", "/photos");
        Activity activity = Robolectric.buildActivity(ShareLinkListActivity.class, route).setup().get();
        ListView list = activity.findViewById(R.id.share_link_list);
        waitFor(list, 1);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("photos", ((TextView) row.findViewById(R.id.share_link_name)).getText().toString());
        String info = ((TextView) row.findViewById(R.id.share_link_info)).getText().toString();
        assertTrue(info, info.endsWith("· extraction code ab12"));
        CloudP2pDbApi notices = new CloudP2pDbApi();
        ArrayList<String> folder = new ArrayList<>(Collections.singletonList("/photos"));
        assertTrue(notices.isDirecctoryShared(null, folder, null));

        row.findViewById(R.id.share_link_cancel).performClick();
        UserTap.on(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok));
        waitFor(list, 0);

        String kept = new String(Files.readAllBytes(cloud.drive.file("/.cloud/shares.json").toPath()), "UTF-8");
        assertEquals(1, new JSONObject(kept).getJSONArray("links").length());
        assertFalse(kept.contains("ab12"));
        assertFalse(notices.isDirecctoryShared(null, folder, null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
