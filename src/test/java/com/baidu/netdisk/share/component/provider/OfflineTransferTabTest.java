package com.baidu.netdisk.share.component.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.file.download.component.caller.TransferListApiCaller;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The transfer screen, opened the way the file pages open it, counts the account's running
 * offline downloads through the share module's offline-resources provider and marks the offline
 * tab with a red dot; with none running the tab stays unmarked.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTransferTabTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-off";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "7";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
    }

    @Test
    public void aRunningOfflineDownloadMarksTheOfflineTab() {
        addOffline("77", OfflineResourceEnum.DOWNLOADING);
        assertEquals(View.VISIBLE, offlineTabDot());
    }

    @Test
    public void finishedOfflineDownloadsLeaveTheTabUnmarked() {
        addOffline("78", OfflineResourceEnum.DOWNLOAD_COMPLETE);
        assertEquals(View.GONE, offlineTabDot());
    }

    private void addOffline(String taskId, OfflineResourceEnum status) {
        RestTaskProgressInfo info = new RestTaskProgressInfo();
        info.status = status.valueOf();
        info.savePath = "/downloads/" + taskId + ".zip";
        new OfflineResourcesProviderHelper(BDUSS).insertOfflineResources(app,
                Collections.singletonList(OfflineResource.changeRestTaskInfo2OfflineResource(taskId, info)));
    }

    /** Opens the transfer screen with the intent the file pages start it with; the offline tab's dot. */
    private int offlineTabDot() {
        ViewGroup strip = open().findViewById(R.id.pager_tab_strip);
        ViewGroup offlineTab = (ViewGroup) strip.getChildAt(TransferListTabActivity.INDEX_OFFLINE_TAB);
        return offlineTab.getChildAt(1).getVisibility();
    }

    private TransferListTabActivity open() {
        TransferListTabActivity screen = Robolectric.buildActivity(TransferListTabActivity.class,
                TransferListApiCaller.getTransferListTabIntent(app)).setup().get();
        settle();
        return screen;
    }

    /** Lets the loaders query on their threads and deliver to the screen. */
    private static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
