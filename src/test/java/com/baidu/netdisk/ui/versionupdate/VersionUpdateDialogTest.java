package com.baidu.netdisk.ui.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.upgrade.binaryapi.caller.UpgradeCaller;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The version update the home screen offers: the upgrade component's helper, reached through
 * UpgradeCaller as HomeActivity reaches it, shows the update dialog and downloads on "update now".
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDialogTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private Application app;

    private HomeActivity home;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        ((NetDiskApplication) app).onPrivacyAgreed();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private UpdateInfo update(String force) {
        UpdateInfo info = new UpdateInfo();
        info.mVername = "99.0.0";
        info.mVercode = "990";
        info.mChangelog = "Faster uploads";
        info.mIsForceUpdate = force;
        return info;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog show(UpdateInfo info) {
        ILCUpdateHelper helper = UpgradeCaller.getVersionUpdateHelper();
        assertSame(VersionUpdateHelper.getInstance(), helper);
        helper.showUpdateDialog(home, info);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateNowDownloadsTheNewVersion() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Dialog dialog = show(update("0"));
        assertTrue(dialog.isShowing());
        assertEquals("A new version is available", text(dialog, R.id.txt_confirmdialog_title));
        assertTrue(text(dialog, R.id.content_info).contains("Version 99.0.0 is available."));
        assertTrue(text(dialog, R.id.content_info).contains("Faster uploads"));

        dialog.findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(manager).getNotification(1010);
        assertEquals("Downloading version 99.0.0",
                progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void aForcedUpdateOffersNoLaterChoice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Dialog dialog = show(update("1"));
        assertTrue(dialog.isShowing());
        assertEquals("Update now", text(dialog, R.id.dialog_button_ok));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_cancel).getVisibility());
    }

    @Test
    public void withoutStorageNoDialogIsShown() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowDialog.reset();
        assertNull(show(update("0")));
    }
}
