package com.baidu.netdisk.ui.sharedirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.provider.FSCommonApi;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import com.google.gson.Gson;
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
        signIn("bduss-m", 77);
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
        ActivityController<DirectorInfoActivity> page = openInfoPage();
        assertEquals("[ann, bob]", membersShown(page, 2).toString());
        assertTrue(seen.toString(), seen.toString().contains("/api/sharedir/member/list"));
        assertEquals(app.getString(R.string.cancel_share_directory),
                ((TextView) page.get().findViewById(R.id.out_share_directory_text)).getText().toString());
        page.destroy();
    }

    /**
     * Choosing the baby album type shows its settings rows under the type buttons: the last row's
     * title lies whole on the screen once the page is scrolled to the row.
     */
    @Test
    public void theChosenTypesItemsCanBeScrolledOntoTheScreen() throws Exception {
        ActivityController<DirectorInfoActivity> page = openInfoPage();
        membersShown(page, 2); // the member grid above the rows at its full height
        page.get().findViewById(R.id.rb_baby_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View last = page.get().findViewById(R.id.edit_baby_relationship);
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View title = last.findViewById(R.id.item_title);
        Rect shown = new Rect();
        assertTrue("the last row's title is off the screen",
                title.getGlobalVisibleRect(shown) && shown.height() == title.getHeight());
        page.destroy();
    }

    /**
     * Another account opens the folder's invitation link (the screen the app's link handler opens,
     * from the link's values, accepting at once): the accept reaches the stand-in, and the owner's
     * info page then lists the new member after ann and bob.
     */
    @Test
    public void anAcceptedInvitationAddsItsAccountToTheMembers() throws Exception {
        String link = new ShareDirectoryApi("bduss-m", "uid-m").createLink(team, false, null, false).link;
        JSONObject values = new JSONObject();
        for (String pair : Uri.parse(link).getEncodedQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(kv[0], kv[0].equals("sign") || kv[0].equals("filename") ? kv[1] : Long.parseLong(kv[1]));
        }
        signIn("bduss-g", 99);
        Intent accept = new FSCommonApi().getAcceptShareDirectoryMemberActivityIntent(
                Robolectric.buildActivity(Activity.class).setup().get(),
                new Gson().fromJson(values.toString(), AcceptShareDirectoryParam.class));
        ActivityController<AcceptShareDirectoryMemberActivity> screen =
                Robolectric.buildActivity(AcceptShareDirectoryMemberActivity.class, accept).setup();
        serve("com.baidu.netdisk.share_directory.ACCEPT_SHARE_DIRECTORY");
        serve("com.baidu.netdisk.ACTION_LIST_SHARE_DIRECTORY_MEMBERS"); // asked once the accept went through
        assertTrue(seen.toString(), seen.toString().contains("/api/sharedir/invite/accept -> 200"));
        screen.destroy();
        LeftoverWork.drain(); // bduss-g's member list lands first: landing after the switch, it closes ann's database under the page

        signIn("bduss-m", 77);
        ActivityController<DirectorInfoActivity> page = openInfoPage();
        List<String> names = membersShown(page, 3);
        assertEquals(names.toString(), 3, names.size());
        assertEquals("[ann, bob]", names.subList(0, 2).toString());
        page.destroy();
    }

    private void signIn(String bduss, long uk) {
        AuthBean account = new AuthBean();
        account.bduss = bduss;
        account.bduid = "uid-" + uk;
        AccountUtils.getInstance().saveAuthBean(account);
        CloudUserInfoBean user = new CloudUserInfoBean();
        user.mUK = uk;
        AccountUtils.getInstance().saveCloudUserInfo(app, user);
    }

    /** Runs the request (action) the screen sent, once it has, the way the service host does. */
    private void serve(String action) throws Exception {
        Intent request = shadowOf(app).getNextStartedService();
        for (int i = 0; i < 200 && (request == null || !action.equals(request.getAction())); i++) {
            if (request == null) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            request = shadowOf(app).getNextStartedService();
        }
        assertNotNull(request);
        Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1).destroy();
    }

    /** The info page of /team, its member list asked for. */
    private ActivityController<DirectorInfoActivity> openInfoPage() throws Exception {
        CloudFile folder = new CloudFile("/team");
        folder.id = team;
        folder.setDir(true);
        folder.setMySharedRootDirectory(true);
        ActivityController<DirectorInfoActivity> page = Robolectric.buildActivity(DirectorInfoActivity.class,
                new Intent(app, DirectorInfoActivity.class).putExtra(DirectorInfoActivity.EXTRA_KEY_FILE, folder)).setup();
        serve("com.baidu.netdisk.ACTION_LIST_SHARE_DIRECTORY_MEMBERS");
        return page;
    }

    /** The member names the page's grid shows, once it shows count of them. */
    private List<String> membersShown(ActivityController<DirectorInfoActivity> page, int count) throws Exception {
        GridView grid = page.get().findViewById(R.id.group_grid);
        for (int i = 0; i < 200 && (grid.getAdapter().getCount() < count + 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount() - 2; i++) { // the last two cells add and remove members
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.member_name)).getText().toString());
        }
        return names;
    }
}
