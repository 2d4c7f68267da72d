package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;

/**
 * The player's screenshot: once a captured frame is saved, its preview shows beside the screenshot
 * button with the saved picture, and tapping it opens the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenshotTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedScreenshotShowsItsPreviewWhichOpensTheSharePanel() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-shot";
        account.bduid = "uid-shot";
        AccountUtils.getInstance().saveAuthBean(account);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        CloudFile file = new CloudFile();
        file.path = "/movies/holiday.mp4";
        file.filename = "holiday.mp4";
        file.id = 42;
        VideoRouterCaller.playVideo(app, Collections.singletonList(file), null, true, 0);
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.initVideoRightFloatBar();
        VideoScreenshotUseCase useCase = new VideoScreenshotUseCase();
        useCase.evaluate((VideoMarkViewModel) ReflectionHelpers.getField(screen, "mVideoMarkViewModel"),
                Collections.singletonMap("video_activity_key", screen));
        VideoScreenShotView preview = screen.mVideoRightFloatBar.screenShotView;

        // the frame the player hands over is saved as the button's tap does it
        ReflectionHelpers.callInstanceMethod(useCase, "saveScreenshot",
                ClassParameter.from(String.class, "holiday.png"),
                ClassParameter.from(Bitmap.class, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 100 && preview.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, preview.getVisibility());
        assertNotNull(((ImageView) preview.findViewById(R.id.screen_shot_view)).getDrawable());
        preview.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
