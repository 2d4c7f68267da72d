package com.baidu.netdisk.discern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.ConfigPreferences;
import com.baidu.netdisk.discern.helper.DiscernImageHelper;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.vis.pornterroridentify.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image pager hands a picture's classification to DiscernImageHelper, which reports the
 * categories the server config names above its threshold: the report goes as service type 50
 * through the service host to DiscernSchedulerService, whose DiscernReportJob posts it to the
 * image-sense endpoint. (Under test the classifier itself does not run: its native engine is
 * absent and its licence check refuses, so the test starts where the pager hands over the answer.)
 */
@RunWith(RobolectricTestRunner.class)
public class DiscernReportTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void setUp() throws Exception {
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        ConfigPreferences.getInstance().putString(ServerConfigKey.GlobalServerEncryptConfigKey.Private.DISCERN_IMAGE_CONFIG,
                "{\"switch_on\":1,\"porn_check_category\":[3],\"terror_check_category\":[1],\"probability\":0.8}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AccountUtils.getInstance().logout(app);
    }

    private static Response classified(float porn3, float terror1) {
        Response response = new Response();
        response.pornCategoryProbability = new float[]{0.95f, 0f, 0f, porn3};
        response.terrorCategoryProbability = new float[]{0.9f, terror1};
        return response;
    }

    @Test
    public void aClassifiedPictureIsReportedToTheServer() throws Exception {
        server.answer = "{\"errno\":0}";

        DiscernImageHelper.Companion.getInstance().uploadRecognitionResult(classified(0.875f, 0.125f), "11", "md5-a");

        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(50, intent.getIntExtra("com.torsavio.EXTRA_SERVICE_TYPE", -1));
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        // the job posts from a background thread: wait for the request itself
        for (int i = 0; i < 100 && (server.seen == null || !server.seen.contains("/edge/img/sense")); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.seen, server.seen.contains("/edge/img/sense "));
        // only the configured categories over the threshold go, keyed by the file's fsid
        assertTrue(server.seen, server.seen.contains("list={\"11\":{\"porn\":{\"3\":0.875},\"md5\":\"md5-a\"}}"));
        assertTrue(server.seen, server.seen.contains("sign="));
    }

    @Test
    public void aPictureWithNoCategoryOverTheThresholdIsNotReported() {
        DiscernImageHelper.Companion.getInstance().uploadRecognitionResult(classified(0.5f, 0.7f), "12", "md5-b");

        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aConfigWithoutTerrorCategoriesStillReportsThePornOnes() {
        ConfigPreferences.getInstance().putString(ServerConfigKey.GlobalServerEncryptConfigKey.Private.DISCERN_IMAGE_CONFIG,
                "{\"switch_on\":1,\"porn_check_category\":[3],\"probability\":0.8}");

        DiscernImageHelper.Companion.getInstance().uploadRecognitionResult(classified(0.875f, 0.9f), "13", "md5-c");

        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
