package com.baidu.netdisk.ui.cloudfile;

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
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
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
import java.util.List;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search page's cloud search: a name typed into the search box and sent with Enter asks the
 * cloud stand-in's drive, and the drive's matching file shows as a row of the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSearchTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @After
    public void stopServer() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void aNameSentWithEnterShowsTheDrivesMatchingFile() throws Exception {
        // No file list synced yet, so typing runs no local search: the rows come from the cloud search.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        app.onPrivacyAgreed();
        cloud = LocalCloudServer.startStandIn(app);
        new File(cloud.drive.folder(), "Photos").mkdirs();
        Files.write(new File(cloud.drive.folder(), "Photos/beach.jpg").toPath(), new byte[300]);
        Files.writeString(new File(cloud.drive.folder(), "notes.txt").toPath(), "hi");
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-search";
        auth.bduid = "47";
        AccountUtils.getInstance().saveAuthBean(auth);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        EditText box = search.findViewById(R.id.search_text);
        box.setText("beach");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ListView list = ((SearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.fragment)).mListView;
        for (long end = System.currentTimeMillis() + 30_000; !shownTexts(list).contains("beach.jpg")
                && System.currentTimeMillis() < end; ) {
            runServices();
            // the result list's loader delivers at most every 400 ms, on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertTrue(shownTexts(list).toString(), shownTexts(list).contains("beach.jpg"));
    }

    /** Starts the search jobs the page sends; their results reach the page on the main thread, as the system delivers them. */
    private void runServices() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (NetdiskService.class.getName().equals(started.getComponent().getClassName())) {
                ResultReceiver receiver = started.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
                if (receiver != null) {
                    started.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            new Handler(Looper.getMainLooper()).post(() -> receiver.send(resultCode, resultData));
                        }
                    });
                }
                Robolectric.buildService(NetdiskService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** The texts the list's rows show on screen. */
    private static List<String> shownTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, ".", View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view.isShown() && view.getHeight() > 0) {
                    texts.add(((TextView) view).getText().toString());
                }
            }
        }
        return texts;
    }
}
