package com.baidu.netdisk.component.filesystem.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.OpenApiCaller;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A folder tapped in the search that the embedded safe box opened (SearchFragment's
 * setResultToSafeBoxActivity) goes back to the safe box as its result, under the key the safe
 * box's directory loader reads, and the search closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxSearchResultTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void aSearchedFolderGoesBackToTheSafeBox() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        OpenApiCaller.setResultToSafeBoxActivity(search, new CloudFile("/_pcs_.safebox/docs"));

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("/_pcs_.safebox/docs", ((CloudFile) result.getParcelableExtra("dir_path_extra")).path);
    }
}
