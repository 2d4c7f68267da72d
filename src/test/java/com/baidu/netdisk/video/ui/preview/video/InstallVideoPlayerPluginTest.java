package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The video player plugin question, opened by its starter: closing it tells the caller, and
 * installing with no caller to tell shows the install toast.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallVideoPlayerPluginTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    private final List<String> heard = new ArrayList<>();

    /** The caller, held here as its screen holds itself: the question's result holds it weakly. */
    private final IVideoPluginInstallCallbacker caller = new IVideoPluginInstallCallbacker() {
        public void onInstallStart() { heard.add("start"); }
        public void onInstallSuccess() { heard.add("success"); }
        public void onInstallFailure() { heard.add("failure"); }
    };

    @Test
    public void closingTellsTheCallerAndInstallingWithoutOneShowsTheToast() {
        InstallVideoPlayerPluginActivity.showVideoPlayerPluginInstallActivity(app, caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        Activity question = Robolectric.buildActivity(InstallVideoPlayerPluginActivity.class, opened).setup().get();
        question.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success]", heard.toString());
        assertTrue(question.isFinishing());

        Activity plain = Robolectric.buildActivity(InstallVideoPlayerPluginActivity.class,
                new Intent(app, InstallVideoPlayerPluginActivity.class)).setup().get();
        plain.findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.baidu.netdisk.video.R.string.open_video_file_button_install_toast),
                ShadowToast.getTextOfLatestToast());
        assertTrue(plain.isFinishing());
    }
}
