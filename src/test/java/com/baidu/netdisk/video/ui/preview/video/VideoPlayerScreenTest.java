package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.image.component.caller.VideoRouterCaller;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.domain.common.VideoScreenshotUseCase;
import com.baidu.netdisk.video.ui.preview.video.view.VideoScreenShotView;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel;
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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The player screen as the preview opener opens it (through the video provider): a cloud video's
 * screen stays open and shows the video's name without its extension, with no download or save in
 * its title bar (its source offers neither), and its more panel and resolution list hidden until asked
 * for; a list opens on its chosen video; the share bar and a saved screenshot's preview open the
 * share panel; a page opened with no video closes at once and says so.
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
        VideoPlayerActivity screen = openPlayer(Arrays.asList(video("beach.mp4"), video("holiday.mp4")), 1);

        assertEquals("holiday", ((TextView) screen.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void aShareTypeTappedInTheShareBarOpensTheSharePanel() throws Exception {
        VideoPlayerActivity screen = openPlayer(Collections.singletonList(video("holiday.mp4")), -1);

        Dialog before = ShadowDialog.getLatestDialog();
        screen.showShareView();
        screen.findViewById(R.id.video_share_to_link).performClick();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel != before && panel.isShowing());
    }

    @Test
    public void aSavedScreenshotShowsItsPreviewWhichOpensTheSharePanel() throws Exception {
        VideoPlayerActivity screen = openPlayer(Collections.singletonList(video("holiday.mp4")), -1);
        screen.initVideoRightFloatBar();
        VideoScreenshotUseCase useCase = new VideoScreenshotUseCase();
        useCase.evaluate((VideoMarkViewModel) ReflectionHelpers.getField(screen, "mVideoMarkViewModel"),
                Collections.singletonMap("video_activity_key", screen));
        VideoScreenShotView preview = screen.mVideoRightFloatBar.screenShotView;

        // the frame the player hands over is saved as the button's tap does it
        ReflectionHelpers.callInstanceMethod(useCase, "saveScreenshot",
                ClassParameter.from(String.class, "holiday.png"),
                ClassParameter.from(Bitmap.class, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888)));
        waitFor(() -> preview.getVisibility() == View.VISIBLE);

        assertNotNull(((ImageView) preview.findViewById(R.id.screen_shot_view)).getDrawable());
        preview.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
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

    /** Signs in and opens the player the way the preview opener does, on the list's chosen entry (-1: none given). */
    private VideoPlayerActivity openPlayer(List<CloudFile> videos, int chosen) throws InterruptedException {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-video";
        account.bduid = "uid-video";
        AccountUtils.getInstance().saveAuthBean(account);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        VideoRouterCaller.playVideo(app, videos, chosen < 0 ? null : videos.get(chosen), true, 0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static CloudFile video(String name) {
        CloudFile file = new CloudFile();
        file.path = "/movies/" + name;
        file.filename = name;
        return file;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
