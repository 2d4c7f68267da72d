package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The upload album picker opens an album's file picker and hands its result to its own caller. */
@RunWith(RobolectricTestRunner.class)
public class BucketActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void theFilePickersResultReachesTheCaller() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-bucket";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BucketActivity.startActivityForUpload(caller, new CloudFile("/docs"), 7);
        BucketActivity albums = Robolectric.buildActivity(BucketActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        albums.onClick("camera", "Camera");
        ShadowActivity.IntentForResult filePicker = shadowOf(albums).getNextStartedActivityForResult();
        assertEquals(UploadFileSelectActivity.class.getName(), filePicker.intent.getComponent().getClassName());

        Intent picked = new Intent().putExtra(UploadFileSelectActivity.TO_CLOSE_BUCKETACTIVITY, "close");
        shadowOf(albums).receiveResult(filePicker.intent, Activity.RESULT_OK, picked);
        assertTrue(albums.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        assertSame(picked, shadowOf(albums).getResultIntent());
    }
}
