package com.baidu.netdisk.platform.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The platform's permission request: its rationale dialog's confirm opens the permission screen,
 * which, the permission granted, tells the caller and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformPermissionActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void confirmedRequestOpensTheScreenThatReportsTheGrant() {
        final List<String> heard = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new PermissionManager().requestWithRationale(caller, new String[]{Manifest.permission.CAMERA},
                new IPermissionListener() {
                    public void onSuccess() { heard.add("granted"); }
                    public void onFailed() { heard.add("refused"); }
                }, "The camera scans codes");
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), opened.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = Robolectric.buildActivity(PermissionActivity.class, opened).setup().get();
        assertEquals("[granted]", heard.toString());
        assertTrue(screen.isFinishing());
    }
}
