package com.baidu.netdisk.safebox.secondpwd.safebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A safe box folder that the search lists (SearchFragment's tap on a folder) opens the safe box
 * screen, whose file list starts at that folder and knows it came from a search result.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSafeBoxDirTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void aSearchedSafeBoxFolderOpensTheSafeBoxAtIt() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        OpenActivityCaller.openSafeBoxDir(search, new CloudFile("/_pcs_.safebox/docs"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MySafeBoxActivity.class.getName(), started.getComponent().getClassName());

        MySafeBoxActivity box = Robolectric.buildActivity(MySafeBoxActivity.class, started).setup().get();
        Bundle list = box.getSupportFragmentManager().findFragmentByTag("MySafeBoxFragment").getArguments();
        assertEquals("/_pcs_.safebox/docs", ((CloudFile) list.getParcelable("dir_path_safe_box_extra")).path);
        assertTrue(list.getBoolean("in_safe_box_extra") && list.getBoolean("in_search_result_extra"));
    }
}
