package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ufo.UfoCallbackReceiver;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback page's "refreshQuota" scheme (UfoCallbackReceiver) opens the quota refresh dialog
 * (FSDialogApi, QuotaErrorActivity); its button asks the server to refresh the space and tells the
 * answer. A refusal for refreshing too often is kept: a tap within the refresh interval asks no
 * more and tells to try tomorrow.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotaRefreshTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-quota";
        account.bduid = "uid-quota";
        AccountUtils.getInstance().saveAuthBean(account);
        AppConfig4.getPreferences().putLong("key_last_refresh_quota_time", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theRefreshQuotaSchemeAsksTheServerToRefreshTheSpace() throws Exception {
        server.answer = "{\"errno\":0,\"total\":2199023255552,\"used\":1024}";
        QuotaErrorActivity screen = openDialogAndTapRefresh();

        assertTrue(screen.isFinishing());
        runService();
        waitFor(() -> "Your space is being refreshed; check again in 5 minutes".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.seen, server.seen.startsWith("/api/refreshquota"));
    }

    @Test
    public void aRefusalForRefreshingTooOftenHoldsFurtherTapsUntilTomorrow() throws Exception {
        server.answer = "{\"errno\":31034}";
        openDialogAndTapRefresh();
        runService();
        String tomorrow = "Space was refreshed too often today; try again tomorrow";
        waitFor(() -> tomorrow.equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        server.seen = null;
        openDialogAndTapRefresh();
        assertEquals(tomorrow, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(server.seen);
    }

    /** The feedback SDK's scheme event reaches the app's receiver; the dialog's button is tapped. */
    private QuotaErrorActivity openDialogAndTapRefresh() {
        Intent event = new Intent().putExtra("event_type", 103)
                .putExtra("bd_scheme", "bdnetdisk://ufo/service?fun=refreshQuota");
        new UfoCallbackReceiver().onReceive(app, event);
        Intent started = shadowOf(app).getNextStartedActivity();
        QuotaErrorActivity screen = Robolectric.buildActivity(QuotaErrorActivity.class, started).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Storage space looks wrong?", ((TextView) dialog.findViewById(R.id.txt_confirmdialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        return screen;
    }

    /** Hands the dialog's request to the service host, as the system would. */
    private void runService() {
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.baidu.netdisk.ACTION_REFRESH_QUOTA", sent.getAction());
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
