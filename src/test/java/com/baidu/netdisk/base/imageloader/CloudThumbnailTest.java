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
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A cloud picture's thumbnail in the home screen's file tab: the row asks the image loader for the
 * thumbnail of the file's cloud path, which reads the PCS thumbnail address (the debug setting's
 * pcs host) with the session's cookie, shows the picture and keeps it in the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class CloudThumbnailTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer cloud = new LocalCloudServer();
    private HttpServer pcs;
    private volatile String asked;
    private volatile String cookie;

    @After
    public void stopServers() throws Exception {
        cloud.stop();
        pcs.stop(0);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void aCloudPicturesRowShowsItsThumbnailReadWithTheSession() throws Exception {
        RecyclerView list = openFileTabWith("/cat.jpg");

        ImageView thumbnail = await(list);

        assertTrue(thumbnail.isShown());
        assertEquals(4, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        assertEquals("/rest/2.0/pcs/thumbnail?method=generate&path=/cat.jpg&quality=80&size=c256_u256&app_id="
                + AppInfo.APP_ID,
                asked);
        assertEquals("BDUSS=bduss-1", cookie);
        assertNotNull(ImageLoader.getInstance().getCacheFile(ImageLoader.getInstance().getThumbnailPath(
                new ImageLoadRequest("/cat.jpg", null), ThumbnailSizeType.GRID_THUMBNAIL_SIZE)));
    }

    /** Opens the home screen signed in, the cloud listing path at the root, and taps the file tab. */
    private RecyclerView openFileTabWith(String path) throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        cloud.start(app);
        cloud.serveFiles(path);
        cloud.answer = "{\"errno\":0,\"total\":2199023255552,\"used\":1024}";
        byte[] png = png();
        pcs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pcs.createContext("/", exchange -> {
            asked = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            cookie = exchange.getRequestHeaders().getFirst("Cookie");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        pcs.start();
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"), true)) {
            writer.write("pcs_domain=127.0.0.1:" + pcs.getAddress().getPort() + "\n");
        }
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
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

    /** Runs the services the list starts until its first row shows a thumbnail (30 s at most). */
    private ImageView await(RecyclerView list) throws InterruptedException {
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
            ImageView thumbnail = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.thumbnail);
            if (thumbnail != null && thumbnail.getDrawable() instanceof BitmapDrawable) {
                return thumbnail;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no thumbnail shown");
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
