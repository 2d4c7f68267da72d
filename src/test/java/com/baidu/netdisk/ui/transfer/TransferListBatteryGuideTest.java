package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.file.download.component.caller.TransferListApiCaller;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.PermissionDialogActivity;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The transfer list as the file pages open it (their transfer button's intent) opens on its
 * download tab and asks once to let transfers run in the background; it does not ask again within
 * the guide interval, nor when background running is already allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferListBatteryGuideTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private NetDiskApplication app;

    @Before
    public void signIn() {
        app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        // Another test class that opened the transfer list may have left its guide time (the clock
        // restarts each test, so that time reads as just now).
        AppConfig4.getInstance().remove("battery_privilege_guide_time");
    }

    @Test
    public void theListOpensOnDownloadsAndAsksOnceToRunInTheBackground() {
        Intent intent = TransferListApiCaller.getTransferListTabIntent(app);
        assertEquals(TransferListTabActivity.INDEX_DOWNLOAD_TAB,
                intent.getIntExtra(TransferListTabActivity.EXTRA_TAB_INDEX_KEY, -9));
        assertTrue(opensBatteryGuide(intent));
        assertFalse(opensBatteryGuide(TransferListApiCaller.getTransferListTabIntent(app)));
    }

    @Test
    public void noGuideWhenBackgroundRunningIsAllowed() {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertFalse(opensBatteryGuide(TransferListApiCaller.getTransferListTabIntent(app)));
    }

    /** The guide's Got it asks the system for the permission (the manifest declares it); allowed, the guide closes. */
    @Test
    public void theGuidesGotItAsksTheSystemAndClosesOnceAllowed() throws Exception {
        Robolectric.buildActivity(TransferListTabActivity.class, TransferListApiCaller.getTransferListTabIntent(app)).setup();
        Intent guide = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            guide = PermissionDialogActivity.class.getName().equals(next.getComponent().getClassName()) ? next : guide;
        }
        PermissionDialogActivity dialog = Robolectric.buildActivity(PermissionDialogActivity.class, guide).setup().get();
        UserTap.on(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        assertNotNull("the system was not asked", request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(dialog.isFinishing());
    }

    private boolean opensBatteryGuide(Intent intent) {
        Robolectric.buildActivity(TransferListTabActivity.class, intent).setup();
        boolean guide = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            guide |= next.getComponent() != null
                    && PermissionDialogActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return guide;
    }
}
