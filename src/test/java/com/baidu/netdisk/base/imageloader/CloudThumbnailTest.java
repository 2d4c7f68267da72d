package com.baidu.netdisk.base.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A cloud picture's thumbnail in the home screen's file tab: the row asks the image loader for the
 * thumbnail of the file's cloud path, which reads the PCS thumbnail address (the debug setting's
 * pcs host, the cloud stand-in, which answers only a request with the session's cookie), shows the
 * picture and keeps it in the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class CloudThumbnailTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @After
    public void stopServers() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void aCloudPicturesRowShowsItsThumbnailReadWithTheSession() throws Exception {
        RecyclerView list = openFileTabWith("cat.jpg");

        ImageView thumbnail = await(list, 1);

        assertTrue(thumbnail.isShown());
        // the stand-in's thumbnail of the stored 4 x 3 picture, which fits the row's 256 x 256
        assertEquals(4, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        assertNotNull(ImageLoader.getInstance().getCacheFile(ImageLoader.getInstance().getThumbnailPath(
                new ImageLoadRequest("/cat.jpg", null), ThumbnailSizeType.GRID_THUMBNAIL_SIZE)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPicturesInTheRootBothShowTheirThumbnails() throws Exception {
        // decoded by the native graphics the start command draws with, the two at about the same time
        RecyclerView list = openFileTabWith("sun.jpg", "rose.png");

        await(list, 2);

        assertTrue(list.getChildAt(1).findViewById(R.id.thumbnail).isShown());
    }

    /** Opens the home screen signed in, with the picture names in the drive's root, and taps the file tab. */
    private RecyclerView openFileTabWith(String... names) throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        cloud = LocalCloudServer.startStandIn(app);
        for (String name : names) {
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3),
                    new File(cloud.drive.folder(), name));
        }
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        UserTap.on(home.findViewById(R.id.rb_filelist));
        return home.findViewById(R.id.main_list_container).findViewById(R.id.list_recycler_view);
    }

    /** Runs the services the list starts until its first count rows show a thumbnail (30 s at most); the first's. */
    private ImageView await(RecyclerView list, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (started.getComponent().getClassName().endsWith(".NetdiskService")) {
                    ResultReceiver receiver = started.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
                    if (receiver != null) {
                        // the result reaches the screen on the main thread, as the system delivers it
                        started.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int code, Bundle data) {
                                new Handler(Looper.getMainLooper()).post(() -> receiver.send(code, data));
                            }
                        });
                    }
                    Robolectric.buildService(com.baidu.netdisk.youth.service.NetdiskService.class, started)
                            .create().startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int shown = 0;
            while (shown < Math.min(count, list.getChildCount())
                    && ((ImageView) list.getChildAt(shown).findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable) {
                shown++;
            }
            if (shown == count) {
                return list.getChildAt(0).findViewById(R.id.thumbnail);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no thumbnail shown");
    }
}
