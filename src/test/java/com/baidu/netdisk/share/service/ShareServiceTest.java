package com.baidu.netdisk.share.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.share.EnterpriseShareData;
import com.baidu.share.ShareData;

import java.util.Collections;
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
 * A share link is made the way the share screen asks for one: ShareServiceHelper's intent, handed
 * by the service host to the share handler, whose job posts the share to the server (a local one here) and hands the
 * link, or the server's refusal, to the caller's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final CountDownLatch done = new CountDownLatch(1);
    private int code;
    private Bundle result;

    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            result = resultData;
            done.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(app);

        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void share(String password) throws Exception {
        share(new ShareData(Collections.singletonList("/photos/a.jpg"), 7, password,
                0, 0, 0, 0, 0, 0, false, null, false));
    }

    private void share(ShareData data) throws Exception {
        if (data.getEnterpriseShareData() == null) {
            ShareServiceHelper.shareBySecret(app, receiver, data);
        } else {
            ShareServiceHelper.enterpriseShareBySecret(app, receiver, data);
        }
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void shareLinkComesBackWithThePasswordTheUserChose() throws Exception {
        server.answer = "{\"errno\":0,\"shareid\":9,\"link\":\"https://pan.baidu.com/s/1abc\",\"premis\":true}";
        share("k3y9");

        assertEquals(1, code);
        assertEquals("https://pan.baidu.com/s/1abc", result.getString(Intent.EXTRA_TEXT));
        assertEquals("k3y9", result.getString("com.baidu.netdisk.EXTRA_PASSWORD"));
        assertTrue(result.getBoolean("com.torsavio.RESULT"));
        assertTrue(server.seen, server.seen.startsWith("/share/pset "));
        assertTrue(server.seen, server.seen.contains("path_list=[\"\\/photos\\/a.jpg\"]") && server.seen.contains("pwd=k3y9")
                && server.seen.contains("period=7"));
    }

    @Test
    public void enterpriseShareWithoutPasswordIsPublicAndCarriesItsCover() throws Exception {
        server.answer = "{\"errno\":0,\"link\":\"https://pan.baidu.com/s/1ent\"}";
        share(new ShareData(Collections.singletonList("/team/plan.doc"), 0, null, 0, 0, 0, 0, 0, 0,
                false, new EnterpriseShareData("/team/cover.png", "Q3 plan", 2, null), false));

        assertEquals(1, code);
        assertEquals("https://pan.baidu.com/s/1ent", result.getString(Intent.EXTRA_TEXT));
        assertTrue(server.seen, server.seen.contains("public=1") && server.seen.contains("cover_path=/team/cover.png")
                && server.seen.contains("memo=Q3 plan") && server.seen.contains("forbidbit=2") && !server.seen.contains("pwd="));
    }

    @Test
    public void refusedShareTellsTheCallerTheServersMessageAndExistingLink() throws Exception {
        server.answer = "{\"errno\":115,\"prompt_type\":2,\"alertmsg\":\"already shared\",\"shareid\":5,\"shorturl\":\"1xyz\"}";
        share((String) null);

        assertEquals(2, code);
        assertEquals(115, result.getInt("com.torsavio.ERROR"));
        assertEquals("already shared", result.getString("com.torsavio.server_alert_message"));
        assertEquals("1xyz", result.getString("key_short_url"));
        assertEquals(5L, result.getLong("key_share_id"));
    }
}
