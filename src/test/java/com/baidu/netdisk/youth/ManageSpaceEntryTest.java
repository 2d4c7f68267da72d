package com.baidu.netdisk.youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.config.ConfigPreferences;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.web.WebPreviewActivity;

import java.time.Duration;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "me" drawer's manage-space entry: with the server's capacity-bar config and a nearly full
 * cloud, the drawer shows the entry's title, and a tap opens the entry's page in the app's web
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSpaceEntryTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String MANAGE_URL = "https://cloud.example/wap/manage";

    @Test
    public void theManageSpaceEntryOpensItsPage() throws Exception {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        auth.passportUname = "passport_lin";
        AccountUtils.getInstance().saveAuthBean(auth);
        Properties configs = new Properties();
        configs.setProperty("private_new_capacity_bar_config", "{\"user_max_capacity\":3,\"remain_capacity\":10,"
                + "\"capacity_usage_rate\":50,\"normal_text\":\"Manage space\",\"will_full_text\":\"Almost full\","
                + "\"already_full_text\":\"Full\",\"manage_space_url\":\"" + MANAGE_URL + "\",\"is_show_manage_space\":true}");
        ConfigPreferences.getInstance().updateConfigs(configs);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        // The service host answers the drawer's quota request: 3 of 4 GB used.
        ResultReceiver receiver = null;
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.baidu.netdisk.ACTION_GET_QUOTA".equals(sent.getAction())) {
                receiver = sent.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
            }
        }
        Quota quota = new Quota();
        quota.used = 3L << 30;
        quota.total = 4L << 30;
        Bundle result = new Bundle();
        result.putParcelable("com.torsavio.RESULT", quota);
        receiver.send(BaseStatus.SUCCESS, result);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.on(home.findViewById(R.id.topbar_avatar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView entry = home.findViewById(R.id.left_side_manage_space);
        assertEquals("Almost full", entry.getText().toString());
        entry.performClick();
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (WebPreviewActivity.class.getName().equals(next.getComponent().getClassName())) opened = next;
            }
            if (opened == null) Thread.sleep(50);
        }
        assertNotNull(opened);
        assertEquals(MANAGE_URL, opened.getStringExtra("extra_url"));
    }
}
