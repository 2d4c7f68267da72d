package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.image.component.caller.VideoRouterCaller;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The player screen as the preview opener opens it (through the video provider): a cloud video's
 * screen stays open and shows the video's name without its extension, with no download or save in
 * its title bar (its source offers neither), and its more panel and resolution list hidden until asked
 * for; a page opened with no video
 * closes at once and says so.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the blank start runs before a video is handed over
public class VideoPlayerScreenTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCloudVideoOpenedByThePreviewOpenerShowsItsTitle() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-video";
        account.bduid = "uid-video";
        AccountUtils.getInstance().saveAuthBean(account);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS); // else the page closes for the permission dialog
        CloudFile file = new CloudFile();
        file.path = "/movies/holiday.mp4";
        file.filename = "holiday.mp4";
        file.id = 42;

        VideoRouterCaller.playVideo(app, Collections.singletonList(file), null, true, 0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();

        assertFalse(screen.isFinishing());
        assertEquals("holiday", ((TextView) screen.findViewById(R.id.video_title)).getText().toString());
        // a cloud file's source offers no download or save in the title bar (shown only for sources that offer them)
        assertFalse(screen.findViewById(R.id.imv_download).isShown() || screen.findViewById(R.id.imv_save).isShown());
        // the more panel and the resolution list open on demand (the title bar's more button, the resolution button)
        assertFalse(screen.findViewById(R.id.view_more_operation).isShown());
        assertFalse(screen.findViewById(R.id.resolution_root_view).isShown());
    }

    @Test
    public void aChosenVideoOfAListIsTheOneShown() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-video";
        account.bduid = "uid-video";
        AccountUtils.getInstance().saveAuthBean(account);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        CloudFile first = new CloudFile();
        first.path = "/movies/beach.mp4";
        first.filename = "beach.mp4";
        CloudFile chosen = new CloudFile();
        chosen.path = "/movies/holiday.mp4";
        chosen.filename = "holiday.mp4";

        VideoRouterCaller.playVideo(app, Arrays.asList(first, chosen), chosen, true, 0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("holiday", ((TextView) screen.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void aShareTypeTappedInTheShareBarOpensTheSharePanel() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-video";
        account.bduid = "uid-video";
        AccountUtils.getInstance().saveAuthBean(account);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        CloudFile file = new CloudFile();
        file.path = "/movies/holiday.mp4";
        file.filename = "holiday.mp4";
        VideoRouterCaller.playVideo(app, Collections.singletonList(file), null, true, 0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        Dialog before = ShadowDialog.getLatestDialog();
        screen.showShareView();
        screen.findViewById(R.id.video_share_to_link).performClick();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel != before && panel.isShowing());
    }

    @Test
    public void aBlankStartClosesThePageAndSaysSo() {
        // the handed-over source is static: another test class in this JVM may have left one behind
        ReflectionHelpers.setStaticField(VideoPlayerActivity.class, "mMediaSourceInfo", null);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class)).create().get();

        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.video_play_find_no_source), ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
