package com.baidu.recyclerbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.router.BuiltModules;
import com.baidu.netdisk.share.component.provider.OfflineTaskDeleteTest;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_recyclebin.RecyclebinContext;

/**
 * The recycle bin opened the app's way (its route): the list asks the service host for the
 * recycle bin of the cloud stand-in's drive, stores it and lists the deleted files; emptying it,
 * once confirmed, empties the drive's bin and the list shows the empty bin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfflineTaskDeleteTest.HandlerResultReceiver.class)
public class RecycleBinTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private RecycleBinActivity screen;

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        cloud = LocalCloudServer.startStandIn(app);
        for (String path : new String[]{"docs/plan.txt", "photos/beach.jpg"}) {
            new File(cloud.drive.folder(), path).getParentFile().mkdirs();
            Files.writeString(new File(cloud.drive.folder(), path).toPath(), path);
            cloud.drive.recycle("/" + path);
        }
        AuthBean account = new AuthBean();
        account.bduss = "bduss-bin";
        account.bduid = "uid-bin";
        AccountUtils.getInstance().saveAuthBean(account);
        BuiltModules.register();
        // the restore job runs on the scheduler the service host hands over when bound
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetdiskService.class),
                Robolectric.buildService(NetdiskService.class).create().get().onBind(null));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclebinContext.Companion.pageStartRecycleBin(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(RecycleBinActivity.class, started).setup().get();
        runService("com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST");
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void theRecycleBinListsTheDeletedFilesTheServerHolds() throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> names(list).size() == 2);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(names(list).toString(), names(list).contains("plan.txt") && names(list).contains("beach.jpg"));
    }

    @Test
    public void emptyingTheBinGoesToTheServerAndTheListShowsItEmpty() throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> names(list).size() == 2);

        screen.findViewById(R.id.right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        runService("com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN");
        waitFor(() -> names(list).isEmpty() && screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        assertTrue(cloud.drive.recycled().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aRestoredFileLeavesTheListAndIsBackOnTheDrive() throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> names(list).size() == 2);

        int row = names(list).indexOf("plan.txt");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, list.getItemIdAtPosition(row));
        UserTap.on(screen.findViewById(R.id.btn_to_restore));
        waitFor(() -> names(list).equals(List.of("beach.jpg")));

        assertTrue(new File(cloud.drive.folder(), "docs/plan.txt").isFile());
    }

    @Test
    public void aTappedFileThatCannotBeViewedOffersToRestoreThatFile() throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> names(list).size() == 2);

        int row = names(list).indexOf("plan.txt");
        long id = list.getItemIdAtPosition(row);
        // the list has just drawn the other row, as it does while scrolling
        list.getAdapter().getView(1 - row, null, list);
        list.performItemClick(list.getChildAt(row), list.getHeaderViewsCount() + row, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> names(list).equals(List.of("beach.jpg")));

        assertTrue(new File(cloud.drive.folder(), "docs/plan.txt").isFile());
        assertTrue(!new File(cloud.drive.folder(), "photos/beach.jpg").exists());
    }

    /** Hands the screen's request with this action to the service host, as the system would. */
    private void runService(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent;
        do {
            sent = shadowOf(app).getNextStartedService();
        } while (sent != null && !action.equals(sent.getAction()));
        // The system hands a result to the screen's receiver on its handler (the main thread);
        // Robolectric's ResultReceiver answers on the job's thread, so the answer is posted here.
        ResultReceiver screenReceiver = sent.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
        Handler main = new Handler(Looper.getMainLooper());
        sent.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                main.post(() -> screenReceiver.send(resultCode, resultData));
            }
        });
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.text1)).getText().toString());
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // the list reloads at most every 400 ms (its loader's throttle), on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
