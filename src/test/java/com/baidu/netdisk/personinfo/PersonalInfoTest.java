package com.baidu.netdisk.personinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user's own profile on the cloud: the home screen of a signed-in account with no profile yet
 * fetches it through the service host and the drawer shows the nickname; a nickname change reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtilPinyin.class)
public class PersonalInfoTest {

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void signIn() throws Exception {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        auth.passportUname = "passport_lin";
        AccountUtils.getInstance().saveAuthBean(auth);
        server.start(app);
        server.serveProfile("Lin");
    }

    @After
    public void stop() throws Exception {
        server.stop();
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

        assertEquals("http://127.0.0.1:1/avatar.png", AccountUtils.getInstance().getCloudAvatarURL());
        home.findViewById(R.id.topbar_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lin", ((TextView) home.findViewById(R.id.left_side_name)).getText().toString());
    }

    @Test
    public void aNewNicknameReachesTheServer() throws Exception {
        AtomicInteger status = new AtomicInteger();
        PersonInfoErrorHandler.setNickname(app, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                status.set(resultCode);
            }
        }, "Lin_2");

        runServiceHost();
        for (int i = 0; i < 100 && status.get() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, status.get());
        assertEquals("Lin_2", server.nickname);
    }
}
