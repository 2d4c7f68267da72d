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
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.entity.ShareLinkInfo;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.parser.EnterpriseShareParser;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.share.EnterpriseShareData;
import com.baidu.share.ShareData;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Share links the way the share screen and a link's opener ask for them: ShareServiceHelper's
 * intents, handed by the service host to the share handler, whose jobs make a link on the cloud
 * stand-in, open it by its address (its short code), verify its extraction code and list the
 * drive's files it shares.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        Files.createDirectories(cloud.drive.file("/photos").toPath());
        Files.write(cloud.drive.file("/photos/a.jpg").toPath(), new byte[]{1});
        Files.write(cloud.drive.file("/photos/b.jpg").toPath(), new byte[]{2});

        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** Sends the helper's request, runs it through the service host and returns the reply, its code under "code". */
    private Bundle ask(Consumer<ResultReceiver> request) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Bundle reply = new Bundle();
        request.accept(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                reply.putAll(resultData);
                reply.putInt("code", resultCode);
                done.countDown();
            }
        });
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return reply;
    }

    /** The short code of a link's address http://HOST/s/1CODE, as a link's opener hands it on. */
    private static String shortCode(String address) {
        return address.substring(address.indexOf("/s/1") + 4);
    }

    @Test
    public void aLinkOpenedByItsAddressListsTheSharedFilesOnceItsCodeIsGiven() throws Exception {
        Bundle made = ask(receiver -> ShareServiceHelper.shareBySecret(app, receiver,
                new ShareData(List.of("/photos/a.jpg"), 7, "k3y9", 0, 0, 0, 0, 0, 0, false, null, false)));
        assertEquals(1, made.getInt("code"));
        assertEquals("k3y9", made.getString("com.baidu.netdisk.EXTRA_PASSWORD"));

        Bundle locked = ask(receiver -> ShareServiceHelper.getChainShareInfo(app, receiver,
                shortCode(made.getString(Intent.EXTRA_TEXT)), null));
        assertEquals(-9, locked.getInt("com.torsavio.ERROR"));
        String shareId = locked.getString("com.baidu.netdisk.share.extra.SHARE_ID");
        String uk = locked.getString("com.baidu.netdisk.share.extra.SHARE_UK");
        Bundle wrong = ask(receiver -> ShareServiceHelper.verifyChainExtraction(app, receiver, shareId, uk, "0000", null, null));
        assertEquals(-9, wrong.getInt("com.torsavio.ERROR"));
        String key = ask(receiver -> ShareServiceHelper.verifyChainExtraction(app, receiver, shareId, uk, "k3y9", null, null))
                .getString("com.baidu.netdisk.share.extra.SHARE_SEC_KEY");
        Bundle listed = ask(receiver -> ShareServiceHelper.getShareList(app, receiver, null, uk, shareId, key, null));

        assertEquals(1, listed.getInt("code"));
        List<String> paths = new ArrayList<>();
        for (CloudFile file : listed.<CloudFile>getParcelableArrayList("com.torsavio.RESULT")) {
            paths.add(file.path);
        }
        assertEquals(List.of("/photos/a.jpg"), paths);
    }

    @Test
    public void anEnterpriseShareWithoutPasswordOpensWithoutCodeAndKeepsItsCover() throws Exception {
        Bundle made = ask(receiver -> ShareServiceHelper.enterpriseShareBySecret(app, receiver,
                new ShareData(List.of("/photos/a.jpg", "/photos/b.jpg"), 0, null, 0, 0, 0, 0, 0, 0,
                        false, new EnterpriseShareData("/photos/a.jpg", "Q3 plan", 2, null), false)));
        assertEquals(1, made.getInt("code"));

        Bundle opened = ask(receiver -> ShareServiceHelper.getChainShareInfo(app, receiver,
                shortCode(made.getString(Intent.EXTRA_TEXT)), null));

        assertEquals(1, opened.getInt("code"));
        ShareLinkInfo info = opened.getParcelable("com.baidu.netdisk.share.link_info");
        assertEquals(2, info.getFileCount());
        assertEquals(2, info.getForbid());
        String kept = new String(Files.readAllBytes(cloud.drive.file("/.cloud/shares.json").toPath()), "UTF-8");
        assertTrue(kept, kept.contains("\"cover_path\":\"\\/photos\\/a.jpg\"") && kept.contains("\"memo\":\"Q3 plan\""));
    }

    @Test
    public void anEnterpriseShareReplyGivesTheLinksShortUrlAndShareId() throws Exception {
        Bundle made = new ShareApi("uid-1", "bduss-1").setEnterpriseShareParams(
                new ShareData(List.of("/photos/a.jpg"), 0, null, 0, 0, 0, 0, 0, 0,
                        false, new EnterpriseShareData("/photos/a.jpg", "Q3 plan", 2, null), false));

        String link = made.getString(EnterpriseShareParser.KEY_LINK);
        assertEquals(link.substring(link.indexOf("/s/") + 3), made.getString(EnterpriseShareParser.KEY_SHORT_URL));
        assertEquals(1L, made.getLong(EnterpriseShareParser.KEY_SHARE_ID));
    }
}
