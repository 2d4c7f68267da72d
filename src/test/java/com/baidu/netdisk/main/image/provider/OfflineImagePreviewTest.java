package com.baidu.netdisk.main.image.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.file.download.component.caller.TransferListApiCaller;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.preview.OfflineImagePreviewBeanLoader;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.PreviewHandlerHolder;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A finished offline download of a picture, tapped on the transfer screen's offline tab, opens the
 * image pager on the account's offline pictures (the share module's offline provider builds their
 * loader and hands it to this provider).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineImagePreviewTest {

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void aTappedFinishedOfflinePictureOpensTheImagePager() throws Exception {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-img";
        auth.bduid = "7";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        RestTaskInfo task = RestTaskInfo.obtainHttpRestTaskInfo();
        task.savePath = "/offline/cat.jpg";
        task.status = OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf();
        task.fsid = 501;
        new OfflineResourcesProviderHelper("bduss-img").insertOfflineResources(app,
                Collections.singletonList(OfflineResource.changeRestTaskInfo2OfflineResource("t1", task)));
        ContentValues file = new ContentValues();
        file.put("fid", "501");
        file.put("server_path", "/offline/cat.jpg");
        file.put("file_name", "cat.jpg");
        file.put("parent_path", "/offline/");
        file.put("isdir", 0);
        file.put("file_category", 3);
        app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-img"), file);

        TransferListTabActivity screen = Robolectric.buildActivity(TransferListTabActivity.class,
                TransferListApiCaller.getTransferListTabIntent(app)
                        .putExtra(TransferListTabActivity.EXTRA_TAB_INDEX_KEY, TransferListTabActivity.INDEX_OFFLINE_TAB))
                .setup().get();
        ListView list = screen.findViewById(R.id.resource_list);
        for (int i = 0; i < 200 && list.getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            settle();
        }
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        String opened = "";
        for (int i = 0; i < 200 && !opened.equals(ImagePagerActivity.class.getName()); i++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            opened = next == null ? "" : next.getComponent().getClassName();
        }
        assertEquals(ImagePagerActivity.class.getName(), opened);
        assertTrue(PreviewHandlerHolder.INSTANCE.getHandler() instanceof OfflineImagePreviewBeanLoader);
    }

    /** Lets the loaders and the preview's background task (on their threads) deliver on the main thread. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }
}
