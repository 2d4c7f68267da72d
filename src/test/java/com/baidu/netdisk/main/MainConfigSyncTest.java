package com.baidu.netdisk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.search.OperationalNode;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.cloudp2p.tools.model.GetConfigSucceed;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.ui.cloudfile.OperationalSearchViewModel;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.bralatec.library.objectpersistence.PersistentStoreCompat;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's config sync: the app asks the service host for it, the config handler fetches the
 * system config, keeps its areas and copies them to where the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainConfigSyncTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void setUp() throws Exception {
        server.answer = "{\"errno\":0,\"operational_activities_area\":{\"cfg_version\":3,\"cfg_list\":[{\"cfg_version\":3,"
                + "\"node_key\":\"op_photo\",\"node_name\":\"Photos\",\"match_words\":\"[\\\"photo\\\"]\",\"image_url\":\"img\","
                + "\"skip_url\":\"skip\",\"title\":\"Photo week\",\"desc\":\"Backup your photos\",\"label_image_url\":\"label\"}]}}";
        server.start(app);
        // The settings store outlives a test: no operational activities left by another one.
        AppConfig4.getPreferences().remove("key_operational_activities_area");
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Runs what the app scheduled for the service host, as the job scheduler would. */
    private void runScheduledJobs() {
        for (JobInfo job : app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
    }

    @Test
    public void syncedOperationalActivityIsFoundByTheSearchScreen() throws Exception {
        new MainPageHelper(app).saveConfig(new Evidence("uid-1", "bduss-1"), new AmisParms(0, "BDUSS=bduss-1", false, false));
        runScheduledJobs();

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<OperationalNode> found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(50);
            found = new OperationalSearchViewModel(screen, screen).queryOperationalActivities("photo").getValue();
        }
        assertEquals(1, found.size());
        assertEquals("Photo week", found.get(0).getTitle());
        assertEquals("Backup your photos", found.get(0).getDescription());
        assertTrue(server.seen, server.seen.startsWith("/api/getsyscfg "));
        assertTrue(new OperationalSearchViewModel(screen, screen).queryOperationalActivities("video").getValue().isEmpty());
    }

    @Test
    public void syncForAnotherAccountFetchesNothing() throws Exception {
        new MainPageHelper(app).saveConfig(new Evidence("uid-2", "bduss-2"), new AmisParms(0, "BDUSS=bduss-2", false, false));
        runScheduledJobs();

        Thread.sleep(500);
        assertNull(server.seen);
    }

    @Test
    public void syncWithADatabaseAreaTurnsTheSearchDatabaseOnAndGoesOn() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        server.answer = "{\"errno\":0,\"database\":{\"cfg_version\":1,\"cfg_list\":[{\"cfg_version\":1,"
                + "\"node_key\":\"database\",\"node_name\":\"db\",\"switch\":1}]}}";
        new MainPageHelper(app).saveConfig(new Evidence("uid-1", "bduss-1"), new AmisParms(0, "BDUSS=bduss-1", false, false));
        runScheduledJobs();

        GetConfigSucceed done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            Thread.sleep(50);
            done = new PersistentStoreCompat(app).get("config_job_succeed", GetConfigSucceed.class);
        }
        assertTrue(done.getSucceed());
        assertTrue(AppConfig2.getInstance().getBoolean("key_database", false));
    }
}
