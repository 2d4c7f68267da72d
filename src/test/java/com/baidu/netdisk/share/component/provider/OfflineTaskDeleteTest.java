package com.baidu.netdisk.share.component.provider;

import static org.junit.Assert.assertEquals;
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
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.share.service.OfflineDownloadService;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.time.Duration;
import java.util.Collections;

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
 * A failed offline download deleted from the transfer screen's offline tab: the row's delete
 * button asks first, the service host tells the cloud download service (a local server here), and
 * the task leaves the offline-resources table and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfflineTaskDeleteTest.HandlerResultReceiver.class)
public class OfflineTaskDeleteTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-offdel";

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final OfflineResourcesProviderHelper store = new OfflineResourcesProviderHelper(BDUSS);

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        server.start(app);
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "8";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void deletedFailedTaskLeavesTheServerTheTableAndTheList() throws Exception {
        RestTaskProgressInfo info = new RestTaskProgressInfo();
        info.status = OfflineResourceEnum.DOWNLOAD_FAILED.valueOf();
        info.savePath = "/downloads/79.zip";
        store.insertOfflineResources(app, Collections.singletonList(OfflineResource.changeRestTaskInfo2OfflineResource("79", info)));
        server.answer = "{\"request_id\":3}";

        TransferListTabActivity screen = Robolectric.buildActivity(TransferListTabActivity.class,
                TransferListApiCaller.getTransferListTabIntent(app)).setup().get();
        ViewGroup strip = screen.findViewById(R.id.pager_tab_strip);
        strip.getChildAt(TransferListTabActivity.INDEX_OFFLINE_TAB).performClick();
        ListView list = screen.findViewById(R.id.resource_list);
        for (int i = 0; i < 200 && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            settle();
        }
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.baidu.netdisk.component.base.R.id.dialog_button_ok).performClick();
        Intent request = shadowOf(app).getNextStartedService();
        while (request != null && !OfflineDownloadService.ACTION_DELETE_REST_TASK.equals(request.getAction())) {
            request = shadowOf(app).getNextStartedService();
        }
        assertNotNull(request);
        Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1).destroy();
        for (int i = 0; i < 200 && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            settle();
        }

        assertTrue(server.seen, server.seen.contains("method=delete_task") && server.seen.contains("task_id=79"));
        assertEquals("[]", store.getOfflineResourcesIdByStatus(app, OfflineResourceEnum.DOWNLOAD_FAILED).toString());
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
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
