package com.baidu.netdisk.account.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTimeHelper;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.IdentityStore;
import com.baidu.netdisk.account.MemberManager;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.business.privillege.feature.UnzipPrivilege;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

/**
 * The member's identity as the app asks for it: VipServiceImpl's intents, scheduled for the job
 * service and handed by the service host to VipService, whose jobs fetch the identity from the
 * cloud stand-in into MemberManager, where the privilege features read it. The stand-in answers
 * unpaid; only the test's own call sets a paid membership.
 */
@RunWith(RobolectricTestRunner.class)
public class VipServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private CloudServer cloud;
    private final Evidence evidence = new Evidence("uid-1", "bduss-1");

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = seen::add;
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /**
     * Runs the scheduled intent through the service host, as the job service does. Robolectric's
     * ResultReceiver answers on the job's thread, where the client's LiveResultReceiver may not
     * set its value, so the reply is taken by the test's receiver instead.
     */
    private void runHost() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            if (intent.hasExtra(RECEIVER)) {
                intent.putExtra(RECEIVER, reply);
            }
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
        scheduler.cancelAll();
    }

    private static final String RECEIVER = "android.os.ResultReceiverresultReceiver";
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

    private void askLevel(Evidence who) throws InterruptedException {
        new VipServiceImpl(app).getVipLevel(who);
        runHost();
        assertTrue(replied.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void vipLevelOfAPaidMembershipLandsInTheMemberState() throws Exception {
        cloud.paid = new JSONObject().put("identityLevel", 1).put("growthLevel", 5).put("growthValue", 1200);
        askLevel(evidence);

        assertEquals(1, code);
        assertEquals(1, data.getInt("com.torsavio.RESULT"));
        assertTrue(seen.toString(), seen.get(0).contains("/api/membership/identity"));
        assertEquals(5, MemberManager.getGrowthLevel());
        // The svip unzip limit grows with the growth level: 8 GB, plus 2 GB at level 5.
        assertEquals(10L << 30, UnzipPrivilege.getSVipUnzipFileSize());
        // The growth value is kept in the settings; its live data is static and may still hold another test's pending post.
        assertEquals(1200L, AccountTimeHelper.INSTANCE.getGrowthValue(MemberManager.INSTANCE));
    }

    @Test
    public void theServiceAnswersUnpaid() throws Exception {
        askLevel(evidence);
        assertEquals(1, code);
        assertEquals(0, data.getInt("com.torsavio.RESULT"));
        assertEquals(0, MemberManager.getGrowthLevel());
    }

    @Test
    public void anotherAccountsEvidenceIsRefusedWithoutAsking() throws Exception {
        askLevel(new Evidence("uid-2", "bduss-2"));
        assertEquals(2, code);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void adIdentityFromTheServerIsStoredByType() throws Exception {
        cloud.paid = new JSONObject().put("identityLevel", 1);
        new VipServiceImpl(app).setVipCluster(evidence, "home_ad");
        runHost();

        IdentityStore store = new IdentityStore();
        for (int i = 0; i < 200 && store.getUserIdentity("home_ad") != 1; i++) {
            Thread.sleep(25);
        }
        assertEquals(1, store.getUserIdentity("home_ad"));
        assertTrue(seen.toString(), seen.get(0).contains("/api/membership/adidentity"));
    }
}
