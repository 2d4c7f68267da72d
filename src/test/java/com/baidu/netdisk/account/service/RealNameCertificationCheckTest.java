package com.baidu.netdisk.account.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The real-name check as the app asks for it: AccountService sends the "account" component's
 * intent to the service host, whose account component (added by the account module at start-up)
 * runs the check against the server (a local one here) and answers the caller's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameCertificationCheckTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final CountDownLatch replied = new CountDownLatch(1);
    private int code;
    private Bundle data;
    private final ResultReceiver reply = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
            replied.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        ((NetDiskApplication) app).onPrivacyAgreed();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void check(String answer) throws InterruptedException {
        server.answer = answer;
        AccountService.checkRealNameCertification(app, reply);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);
        assertTrue(replied.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void certifiedUserIsStoredAndReported() throws Exception {
        check("{\"errno\":0,\"flag\":1}");
        assertEquals(1, code);
        assertFalse(data.getBoolean(Extras.EXTRA_NOT_REAL_NAME_USER, true));
        assertTrue(server.seen, server.seen.startsWith("/api/auth/check"));
        assertTrue(AppConfig4.getInstance().getBoolean("user_has_real_name_certification", false));
    }

    @Test
    public void uncertifiedUserIsReportedAsNotRealName() throws Exception {
        check("{\"errno\":0,\"flag\":0}");
        assertEquals(1, code);
        assertTrue(data.getBoolean(Extras.EXTRA_NOT_REAL_NAME_USER, false));
    }

    @Test
    public void serverErrorReachesTheReceiverAsAFailure() throws Exception {
        check("{\"errno\":2,\"flag\":1}");
        assertEquals(2, code);
    }
}
