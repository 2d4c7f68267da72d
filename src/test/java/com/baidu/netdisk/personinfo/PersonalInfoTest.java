package com.baidu.netdisk.personinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.mysettings.personinfo.PersonalInfoActivity;
import com.baidu.netdisk.router.ActivityRouterCallback;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.router.RouterPaths2;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.widget.AboveInputDialog;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's own profile on the cloud: the home screen of a signed-in account with no profile yet
 * fetches it through the service host and the drawer shows the nickname; the personal-info page,
 * opened through its route, shows it too, and a nickname set there reaches the cloud stand-in
 * (the profile kept in its drive's folder); a new nickname also replaces the one in the account's
 * own row of the chats' people table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtilPinyin.class)
public class PersonalInfoTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void signIn() throws Exception {
        app.onPrivacyAgreed();
        // as a new install: no profile kept from an earlier sign-in (the account's store outlives a test here)
        AccountUtils.getInstance().logout(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        auth.passportUname = "passport_lin";
        AccountUtils.getInstance().saveAuthBean(auth);
        cloud = LocalCloudServer.startStandIn(app);
        File folder = new File(cloud.drive.folder(), ".cloud");
        folder.mkdirs();
        Files.write(new File(folder, "account.json").toPath(), "{\"uk\":4242,\"nick_name\":\"Lin\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "avatar.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
    }

    @After
    public void stop() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** Hands the requests the app sent to the service host to it, as the system would. */
    private void runServiceHost() {
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (NetdiskService.class.getName().equals(sent.getComponent().getClassName())) {
                Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void homeFetchesTheOwnProfileAndTheDrawerShowsTheNickname() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        runServiceHost();
        for (int i = 0; i < 100 && AccountUtils.getInstance().getCloudAvatarURL() == null; i++) Thread.sleep(50);

        assertEquals("http://127.0.0.1:" + cloud.port() + "/api/user/avatar", AccountUtils.getInstance().getCloudAvatarURL());
        UserTap.on(home.findViewById(R.id.topbar_avatar));
        SlidingPaneLayout drawer = home.findViewById(R.id.root_slide_pane_layout);
        for (int i = 0; i < 20; i++) { // the drawer slides open, frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertEquals("Lin", ((TextView) home.findViewById(R.id.left_side_name)).getText().toString());
    }

    @Test
    public void thePersonalInfoPageShowsTheNicknameAndSetsANewOne() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        runServiceHost();
        for (int i = 0; i < 100 && AccountUtils.getInstance().getCloudNickName() == null; i++) Thread.sleep(50);

        Router.INSTANCE.navigate(RouterPaths2.PERSONAL_INFO_URL, new ActivityRouterCallback(home, -1, null), null);
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (PersonalInfoActivity.class.getName().equals(next.getComponent().getClassName())) opened = next;
            }
        }
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View nickname = page.findViewById(R.id.nick_name_item);
        assertEquals("Lin", ((TextView) nickname.findViewById(R.id.item_status_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.avatar_item).findViewById(R.id.item_status_image).getVisibility());

        nickname.performClick();
        AboveInputDialog dialog = (AboveInputDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("Lin_2");
        dialog.findViewById(R.id.above_input_ok).performClick();
        runServiceHost();
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Lin_2", new JSONObject(new String(Files.readAllBytes(
                new File(cloud.drive.folder(), ".cloud/account.json").toPath()), StandardCharsets.UTF_8)).getString("nick_name"));
        assertEquals("Lin_2", ((TextView) nickname.findViewById(R.id.item_status_text)).getText().toString());
    }

    @Test
    public void aNewNicknameReplacesTheOneKeptInTheOwnPeopleRow() throws Exception {
        ContentValues self = new ContentValues();
        self.put("uk", 4242L);
        self.put("nick_name", "Lin");
        app.getContentResolver().insert(CloudP2PContract.UserContract.buildUri("bduss-1"), self);
        CountDownLatch answered = new CountDownLatch(1);
        PersonInfoErrorHandler.setNickname(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answered.countDown();
            }
        }, "Lin_2");
        runServiceHost();
        answered.await(10, TimeUnit.SECONDS);

        try (Cursor row = app.getContentResolver().query(CloudP2PContract.UserContract.buildUri("bduss-1"),
                new String[]{"nick_name"}, "uk=?", new String[]{"4242"}, null)) {
            row.moveToFirst();
            assertEquals("Lin_2", row.getString(0));
        }
    }
}
