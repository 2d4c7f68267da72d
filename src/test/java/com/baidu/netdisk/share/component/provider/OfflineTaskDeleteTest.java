package com.baidu.netdisk.share.component.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.file.download.component.caller.TransferListApiCaller;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.service.OfflineDownloadService;
import com.baidu.netdisk.share.service.OfflineDownloadServiceHelper;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

/**
 * Offline downloads deleted from the transfer screen's offline tab: a task for an address that is
 * not there (404 on the cloud stand-in's host) ends failed and its row's delete button deletes it;
 * a finished one (its row has no delete button) goes with the title bar's clear button. Each asks
 * first, the service host tells the stand-in, and the task leaves the stand-in, the
 * offline-resources table and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfflineTaskDeleteTest.HandlerResultReceiver.class)
public class OfflineTaskDeleteTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-offdel";

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private final OfflineResourcesProviderHelper store = new OfflineResourcesProviderHelper(BDUSS);

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        cloud = LocalCloudServer.startStandIn(app);
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "8";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void deletedFailedTaskLeavesTheServerTheTableAndTheList() throws Exception {
        ListView list = offlineTabListing("http://127.0.0.1:" + cloud.port() + "/gone.zip").findViewById(R.id.resource_list);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.baidu.netdisk.component.base.R.id.dialog_button_ok).performClick();
        serve(OfflineDownloadService.ACTION_DELETE_REST_TASK);

        assertGone(list, "gone.zip", OfflineResourceEnum.RESOURCE_NO_EXISTS);
    }

    @Test
    public void finishedTaskClearedFromTheTitleBarLeavesTheServerTheTableAndTheList() throws Exception {
        HttpServer site = LocalCloudServer.site("/done.txt", "done\n");
        try {
            TransferListTabActivity screen = offlineTabListing("http://127.0.0.1:" + site.getAddress().getPort() + "/done.txt");
            View clear = screen.findViewById(R.id.right_edit_button);
            assertEquals(View.VISIBLE, clear.getVisibility());
            clear.performClick();
            ShadowDialog.getLatestDialog().findViewById(com.baidu.netdisk.component.base.R.id.dialog_button_ok).performClick();
            serve(OfflineDownloadService.ACTION_DELETE_REST_TASK);

            assertGone(screen.findViewById(R.id.resource_list), "done.txt", OfflineResourceEnum.DOWNLOAD_COMPLETE);
        } finally {
            site.stop(0);
        }
    }

    /** Adds a task for the address, opens the transfer screen's offline tab and waits for its row. */
    private TransferListTabActivity offlineTabListing(String address) throws Exception {
        RestTaskInfo task = RestTaskInfo.obtainHttpRestTaskInfo();
        task.sourceUrl = address;
        task.savePath = "/downloads";
        CountDownLatch added = new CountDownLatch(1);
        OfflineDownloadServiceHelper.addRestTask(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                added.countDown();
            }
        }, task);
        serve(OfflineDownloadService.ACTION_ADD_REST_TASK);
        assertTrue(added.await(10, TimeUnit.SECONDS));

        TransferListTabActivity screen = Robolectric.buildActivity(TransferListTabActivity.class,
                TransferListApiCaller.getTransferListTabIntent(app)).setup().get();
        ViewGroup strip = screen.findViewById(R.id.pager_tab_strip);
        strip.getChildAt(TransferListTabActivity.INDEX_OFFLINE_TAB).performClick();
        settle();
        serve(OfflineDownloadService.ACTION_LIST_REST_TASK);
        ListView list = screen.findViewById(R.id.resource_list);
        for (int i = 0; i < 200 && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            settle();
        }
        return screen;
    }

    /** The task named is gone from the stand-in, from the table under its state, and its row from the list. */
    private void assertGone(ListView list, String name, OfflineResourceEnum state) throws Exception {
        for (int i = 0; i < 200 && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            settle();
        }
        assertFalse(new String(Files.readAllBytes(new File(cloud.drive.folder(), ".cloud/offline.json").toPath()),
                StandardCharsets.UTF_8).contains(name));
        assertEquals("[]", store.getOfflineResourcesIdByStatus(app, state).toString());
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    /** Hands the request with the action that the app sent to the service host to it, as the system does. */
    private void serve(String action) throws InterruptedException {
        Intent request = shadowOf(app).getNextStartedService();
        for (int i = 0; i < 200 && (request == null || !action.equals(request.getAction())); i++) {
            if (request == null) {
                settle();
            }
            request = shadowOf(app).getNextStartedService();
        }
        assertNotNull(request);
        Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1).destroy();
    }

    /** A result receiver made with a handler hears the result on that handler's thread, as on a device. */
    @Implements(ResultReceiver.class)
    public static class HandlerResultReceiver {
        @RealObject
        private ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
            if (handler == null) {
                deliver.run();
            } else {
                handler.post(deliver);
            }
        }
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
