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

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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
 * The personal page's calls: the delegate hands each job to the app's scheduler, which runs it
 * once the scheduler service is bound; the job asks the server (a local one here) and tells the
 * caller's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageServiceDelegateTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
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
        server.start(app);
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
        server.stop();
    }

    private void awaitResult() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Object[] next = results.poll(10, TimeUnit.SECONDS);
        code = (Integer) next[0];
        result = (Bundle) next[1];
    }

    @Test
    public void signatureIsPostedAndConfirmed() throws Exception {
        server.answer = "{\"errno\":0}";
        PersonalPageServiceDelegate.setUserSignature(app, receiver, "hello there", "add");
        awaitResult();

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.startsWith("/pcloud/user/editinfo ") && server.seen.contains("intro=hello there")
                && server.seen.contains("action=add"));
    }

    @Test
    public void userInfoComesBackAndIsKeptAsTheAccountsPage() throws Exception {
        server.answer = "{\"errno\":0,\"user_info\":{\"uname\":\"lin\",\"intro\":\"hi\",\"fans_count\":3}}";
        PersonalPageServiceDelegate.getUserInfo(app, receiver, "42", false);
        awaitResult();

        assertEquals(1, code);
        result.setClassLoader(UserInfo.class.getClassLoader());
        UserInfo info = result.getParcelable("com.torsavio.RESULT");
        assertEquals("lin", info.name);
        assertEquals("42", info.uk);
        assertTrue(server.seen, server.seen.startsWith("/pcloud/user/getinfo ") && server.seen.contains("query_uk=42"));
        assertEquals("42", AccountUtils.getInstance().getPersonalPageUk());
    }

    @Test
    public void refusalsReachTheCallerTheBirthdayOneWithoutItsErrno() throws Exception {
        server.answer = "{\"errno\":-6}";
        PersonalPageServiceDelegate.refreshCount(app, receiver, "2000-01-02");
        awaitResult();
        assertEquals(2, code);
        assertTrue(result.isEmpty());
        assertTrue(server.seen, server.seen.contains("method=setBirthday") && server.seen.contains("birthday=2000-01-02"));

        PersonalPageServiceDelegate.setUserSignature(app, receiver, "spam", "add");
        awaitResult();
        assertEquals(2, code);
        assertEquals(-6, result.getInt("com.torsavio.ERROR"));
    }
}
