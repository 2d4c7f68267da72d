package com.baidu.netdisk.youth.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.ui.lottie.LottieRadioButton;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A tap on the transfer notification's download entry, broadcast to the manifest's
 * NotificationReceiver, brings the home screen to its transfer tab at the download list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void aDownloadTapOpensTheTransferTab() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup();

        app.sendBroadcast(new Intent(ToolsNotificationStatistics.ACTION_TOOLS_NOTIFICATION)
                .putExtra(ToolsNotificationStatistics.EXTRA_TARGET_EXTRA, ClickSourceConstants.CLICK_DOWNLOAD));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("transfer_tab_index_extra", -1));
        home.newIntent(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LottieRadioButton) home.get().findViewById(com.baidu.netdisk.youth.main.R.id.rb_trans)).isChecked());
    }
}
