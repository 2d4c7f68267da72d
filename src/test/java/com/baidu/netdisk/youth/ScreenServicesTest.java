package com.baidu.netdisk.youth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;

import com.baidu.netdisk.cloudfile.CloudFileService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Once the user has agreed, the app registers its screens' service lookup: a screen (here the home
 * screen) gets the cloud-file service by name and no service for a name it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenServicesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void openHome() {
        app.onPrivacyAgreed();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
    }

    @Test
    public void homeScreenFindsTheCloudFileServiceByName() {
        assertTrue(home.<Object>getService("cloud_file_service") instanceof CloudFileService);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownServiceNameIsRefused() {
        home.getService("no_such_service");
    }
}
