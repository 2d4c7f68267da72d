package com.baidu.netdisk.ui.sharedirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.android.controller.ActivityController;

/**
 * A shared folder's info page shows its members: the member list on the page asks the service
 * host for them, the service host asks the cloud stand-in (where the user shares /team and uk 8
 * joined it through its invitation), and the page's grid shows the rows the answer left in the
 * members table, the owner first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDirectoryMemberListTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private CloudServer cloud;
    private long team;

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = seen::add;
        File folder = cloud.drive.folder();
        new File(folder, "team").mkdirs();
        new File(folder, ".cloud").mkdirs();
        Files.write(new File(folder, ".cloud/account.json").toPath(), "{\"uk\":77,\"uname\":\"ann\"}".getBytes(StandardCharsets.UTF_8));
        CloudFileRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-m";
        account.bduid = "uid-m";
        AccountUtils.getInstance().saveAuthBean(account);
        CloudUserInfoBean user = new CloudUserInfoBean();
        user.mUK = 77;
        AccountUtils.getInstance().saveCloudUserInfo(app, user);
        team = cloud.drive.meta("/team").getLong("fs_id");
        new ShareDirectoryApi("bduss-m", "uid-m").createLink(team, false, null, true);
        File state = new File(folder, ".cloud/sharedir.json");
        JSONObject dirs = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8));
        dirs.getJSONObject("own").getJSONObject(String.valueOf(team))
                .put("members", new JSONArray().put(new JSONObject().put("uk", 8).put("uname", "bob").put("ctime", 1700000000)));
        Files.write(state.toPath(), dirs.toString().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void theInfoPageOfASharedFolderShowsItsMembersFromTheCloud() throws Exception {
        CloudFile folder = new CloudFile("/team");
        folder.id = team;
        folder.setDir(true);
        folder.setMySharedRootDirectory(true);
        ActivityController<DirectorInfoActivity> page = Robolectric.buildActivity(DirectorInfoActivity.class,
                new Intent(app, DirectorInfoActivity.class).putExtra(DirectorInfoActivity.EXTRA_KEY_FILE, folder)).setup();
        Intent request = shadowOf(app).getNextStartedService();
        while (request != null && !"com.baidu.netdisk.ACTION_LIST_SHARE_DIRECTORY_MEMBERS".equals(request.getAction())) {
            request = shadowOf(app).getNextStartedService();
        }
        assertNotNull(request);
        Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1).destroy();

        GridView grid = page.get().findViewById(R.id.group_grid);
        for (int i = 0; i < 200 && (grid.getAdapter().getCount() < 4); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount() - 2; i++) { // the last two cells add and remove members
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.member_name)).getText().toString());
        }
        assertTrue(seen.toString(), seen.toString().contains("/api/sharedir/member/list"));
        assertEquals("[ann, bob]", names.toString());
        assertEquals(app.getString(R.string.cancel_share_directory),
                ((TextView) page.get().findViewById(R.id.out_share_directory_text)).getText().toString());
        page.destroy();
    }
}
