package com.baidu.netdisk.share.personalinfo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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

/**
 * The personal page's calls: the delegate hands each job to the app's scheduler, which runs it
 * once the scheduler service is bound; the job asks the cloud stand-in and tells the
 * caller's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageServiceDelegateTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    private int code;
    private Bundle result;

    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(new Object[] {resultCode, resultData});
        }
    };

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        File profile = new File(cloud.drive.folder(), ".cloud/account.json");
        profile.getParentFile().mkdirs();
        Files.write(profile.toPath(), "{\"uk\":42,\"uname\":\"lin\",\"intro\":\"hi\"}".getBytes(StandardCharsets.UTF_8));
        ((NetDiskApplication) app).onPrivacyAgreed();

        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);

        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetdiskService.class),
                Robolectric.buildService(NetdiskService.class).create().get().onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    private void awaitResult() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Object[] next = results.poll(10, TimeUnit.SECONDS);
        code = (Integer) next[0];
        result = (Bundle) next[1];
    }

    @Test
    public void signatureIsPostedAndConfirmed() throws Exception {
        PersonalPageServiceDelegate.setUserSignature(app, receiver, "hello there", "add");
        awaitResult();

        assertEquals(1, code);
        assertEquals("hello there", new JSONObject(new String(Files.readAllBytes(
                new File(cloud.drive.folder(), ".cloud/account.json").toPath()), StandardCharsets.UTF_8)).getString("intro"));
    }

    @Test
    public void userInfoComesBackAndIsKeptAsTheAccountsPage() throws Exception {
        PersonalPageServiceDelegate.getUserInfo(app, receiver, "42", false);
        awaitResult();

        assertEquals(1, code);
        result.setClassLoader(UserInfo.class.getClassLoader());
        UserInfo info = result.getParcelable("com.torsavio.RESULT");
        assertEquals("lin", info.name);
        assertEquals("42", info.uk);
        assertEquals("42", AccountUtils.getInstance().getPersonalPageUk());
    }

    @Test
    public void theBirthdayIsSetOnceAndARefusalReachesTheCallerWithoutItsErrno() throws Exception {
        PersonalPageServiceDelegate.refreshCount(app, receiver, "2000-01-02");
        awaitResult();
        assertEquals(1, code);

        PersonalPageServiceDelegate.refreshCount(app, receiver, "2001-01-02");
        awaitResult();
        assertEquals(2, code);
        assertTrue(result.isEmpty());
    }
}
