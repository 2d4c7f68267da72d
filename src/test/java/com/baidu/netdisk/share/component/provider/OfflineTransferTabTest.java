package com.baidu.netdisk.share.component.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
 * tab with a red dot; with none running the tab stays unmarked. Its tabs lie on the screen, below
 * the title bar.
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

    @Test
    public void theTabsLieOnTheScreenBelowTheTitleBar() {
        TransferListTabActivity screen = open();
        View window = screen.getWindow().getDecorView();
        int titleBottom = bottomOf(screen.findViewById(R.id.fl_root));
        ViewGroup strip = screen.findViewById(R.id.pager_tab_strip);
        assertEquals(3, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            int[] at = new int[2];
            tab.getLocationInWindow(at);
            String where = "tab " + i + " at " + at[0] + "," + at[1] + " size " + tab.getWidth() + "x" + tab.getHeight()
                    + " in a window of " + window.getWidth() + "x" + window.getHeight() + ", title bar ending at " + titleBottom;
            assertTrue(where, tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
            assertTrue(where, at[0] >= 0 && at[0] + tab.getWidth() <= window.getWidth());
            assertTrue(where, at[1] >= titleBottom && at[1] + tab.getHeight() <= window.getHeight());
        }
    }

    private static int bottomOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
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
