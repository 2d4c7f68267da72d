package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The search page's cloud search: a word typed into the box and Enter list the drive's files whose
 * name holds it, in any folder, from the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSearchTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private ServiceController<NetdiskService> host;

    @After
    public void stop() throws Exception {
        if (host != null) {
            host.destroy();
        }
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void enterInTheSearchBoxListsTheDrivesFilesWhoseNameHoldsTheWord() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        new File(cloud.drive.folder(), "photos").mkdirs();
        Files.writeString(new File(cloud.drive.folder(), "photos/beach.jpg").toPath(), "sand");
        Files.writeString(new File(cloud.drive.folder(), "notes.txt").toPath(), "notes");
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-search";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class))
                .setup().get();

        EditText box = search.findViewById(R.id.search_text);
        box.setText("beach");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TextView count = search.findViewById(R.id.search_result_text);
        await(() -> shows(search.getWindow().getDecorView(), "beach.jpg"));

        assertEquals(search.getString(R.string.search_result_tips, 1), count.getText().toString());
        assertTrue(!shows(search.getWindow().getDecorView(), "notes.txt"));
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(view -> view.isShown() && text.equals(((TextView) view).getText().toString()));
    }

    /** Runs the service host the page starts and the main-thread work until done holds (30 s at most). */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (NetdiskService.class.getName().equals(started.getComponent().getClassName())) {
                    onMainThread(started);
                    host = host == null ? Robolectric.buildService(NetdiskService.class, started).create()
                            : host.withIntent(started);
                    host.startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A result the service sends reaches the page on the main thread, as the system delivers it. */
    private static void onMainThread(Intent request) {
        ResultReceiver receiver = request.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
        if (receiver != null) {
            request.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    new Handler(Looper.getMainLooper()).post(() -> receiver.send(resultCode, resultData));
                }
            });
        }
    }
}
