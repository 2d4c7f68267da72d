package com.baidu.netdisk.mysettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.notification.NotificationUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The mobile-data alert notification opens the settings screen, where the transfer network
 * setting shows the user's choice and a change is kept as the lasting choice.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowAlertSettingsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The choice in effect is kept in memory as well: back to none made. */
    @After
    public void forgetTheChoice() {
        ReflectionHelpers.setStaticField(NetConfigUtil.class, "wifiOnlyCached", true);
        ReflectionHelpers.setStaticField(NetConfigUtil.class, "wifiOnlyCachedSet", false);
    }

    @Test
    public void theAlertOpensTheSettingsWhereWifiOnlyIsChosen() {
        NetConfigUtil.setPersistWiFiOnly(true);
        NotificationUtil.showFlowAlertNotification(app);
        Notification alert = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(3002);
        Intent opened = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        CheckBox wifiOnly = settings.findViewById(R.id.settings_wifi_only);
        assertTrue(wifiOnly.isChecked());
        wifiOnly.performClick();
        assertFalse(NetConfigUtil.isWiFiOnlyChecked());
        assertEquals(0, NetConfigUtil.getWifiOnlyConfig());
    }
}
