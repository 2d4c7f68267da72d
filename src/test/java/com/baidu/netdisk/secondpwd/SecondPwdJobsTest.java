package com.baidu.netdisk.secondpwd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The second password's jobs against the cloud stand-in: the account (with a bound email) sets
 * it, a wrong one is refused, the right one unlocks the safe box, whose listing a lock refuses
 * again; signing in locks the safe box and fetches the account's info.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondPwdJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = seen::add;
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** Binds an email to the account, as the sign-in service does (its file in the drive's folder). */
    private void bindEmail() throws Exception {
        File account = new File(cloud.drive.folder(), ".cloud/account.json");
        account.getParentFile().mkdirs();
        Files.write(account.toPath(), "{\"uk\":4242,\"mail\":\"a@example.com\"}".getBytes(StandardCharsets.UTF_8));
    }

    /** A receiver that hands each result (code, errno) to the test thread. */
    private static final class Results extends ResultReceiver {
        final BlockingQueue<int[]> codes = new LinkedBlockingQueue<>();

        Results() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(new int[]{resultCode, resultData == null ? 0 : resultData.getInt(BaseExtras.ERROR)});
        }

        int[] next() throws InterruptedException {
            int[] result = codes.poll(10, TimeUnit.SECONDS);
            assertTrue("no result", result != null);
            return result;
        }
    }

    @Test
    public void theSecondPasswordIsSetARightOneUnlocksAndAWrongOneIsRefused() throws Exception {
        bindEmail();
        Files.createDirectories(new File(cloud.drive.folder(), "_pcs_.safebox").toPath());
        Files.write(new File(cloud.drive.folder(), "_pcs_.safebox/id.jpg").toPath(), new byte[10]);
        Results results = new Results();
        BindStatusCallback callback = new BindStatusCallback(app, results);

        SafeBoxApiHelper.initSecondPwd(callback, "2468", 0);
        assertEquals(1, results.next()[0]);
        SafeBoxApiHelper.querySecondPwdInfo(callback);
        assertEquals(1, results.next()[0]);
        SecondPwdInfoCatchHelper info = new SecondPwdInfoCatchHelper();
        assertTrue(info.isSecondPwdSet());
        assertTrue(info.isSafeBoxPath("/_PCS_.SafeBox/id.jpg"));
        assertEquals("a@example.com", info.getEmail());

        SafeBoxApiHelper.lockSecondPwd(callback, 0);
        assertEquals(1, results.next()[0]);
        SafeBoxApiHelper.checkSafeBoxPasswd(callback, "/_pcs_.safebox");
        assertArrayEquals(new int[]{2, SecondPwdErrorCode.ERROR_CODE_27}, results.next());
        SafeBoxApiHelper.unlockSafeBox(callback, "1357", null, null, 0);
        assertArrayEquals(new int[]{2, SecondPwdErrorCode.ERROR_CODE_26}, results.next());
        SafeBoxApiHelper.unlockSafeBox(callback, "2468", null, null, 0);
        assertEquals(1, results.next()[0]);
        SafeBoxApiHelper.checkSafeBoxPasswd(callback, "/_pcs_.safebox");
        assertEquals(1, results.next()[0]);
    }

    @Test
    public void withoutABoundPhoneOrEmailTheSecondPasswordIsRefused() throws Exception {
        Results results = new Results();
        SafeBoxApiHelper.initSecondPwd(new BindStatusCallback(app, results), "2468", 0);

        assertArrayEquals(new int[]{2, SecondPwdErrorCode.ERROR_BIND_PHONE_REQUIRED}, results.next());
    }

    @Test
    public void signInBroadcastLocksTheSafeBoxAndFetchesTheNewAccountsInfo() throws Exception {
        AppConfig4.getInstance().putBoolean("safe_box_lock", false);
        AppConfig4.getInstance().commit();

        Intent login = new Intent("com.baidu.netdisk.ACTION_LOGIN").setPackage(app.getPackageName());
        app.sendBroadcast(login);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppConfig4.getInstance().getBoolean("safe_box_lock", false));
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(seen.toString(), seen.get(0).contains("/api/safebox/userinfo"));
        assertFalse(new SecondPwdInfoCatchHelper().isSecondPwdSet());
    }
}
