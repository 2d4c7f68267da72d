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
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.PreviewHandlerHolder;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A finished offline download of a picture, tapped on the transfer screen's offline tab, opens the
 * image pager on the account's offline pictures (the share module's offline provider builds their
 * loader and hands it to this provider); a finished document opens the open page.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineImagePreviewTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void aTappedFinishedOfflinePictureOpensTheImagePager() throws Exception {
        assertEquals(ImagePagerActivity.class.getName(),
                tapFinishedOfflineFile("bduss-img", "/offline/cat.jpg", 501, 3, ImagePagerActivity.class.getName()));
        assertTrue(PreviewHandlerHolder.INSTANCE.getHandler() instanceof OfflineImagePreviewBeanLoader);
    }

    /** A finished offline document is opened the way the file list opens a cloud file: the open page, which fetches it. */
    @Test
    public void aTappedFinishedOfflineDocumentIsOpened() throws Exception {
        assertEquals(OpenFileDialog.class.getName(),
                tapFinishedOfflineFile("bduss-doc", "/offline/report.pdf", 502, 4, OpenFileDialog.class.getName()));
    }

    /** Taps the one finished offline download on the offline tab; answers the screen it opens. */
    private String tapFinishedOfflineFile(String bduss, String path, long fsid, int category, String awaited)
            throws Exception {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = bduss;
        auth.bduid = "7";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        RestTaskInfo task = RestTaskInfo.obtainHttpRestTaskInfo();
        task.savePath = path;
        task.status = OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf();
        task.fsid = fsid;
        new OfflineResourcesProviderHelper(bduss).insertOfflineResources(app,
                Collections.singletonList(OfflineResource.changeRestTaskInfo2OfflineResource("t" + fsid, task)));
        ContentValues file = new ContentValues();
        file.put("fid", String.valueOf(fsid));
        file.put("server_path", path);
        file.put("file_name", path.substring(path.lastIndexOf('/') + 1));
        file.put("parent_path", "/offline/");
        file.put("isdir", 0);
        file.put("file_category", category);
        app.getContentResolver().insert(CloudFileUris.getUriWithBduss(bduss), file);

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
        for (int i = 0; i < 200 && !opened.equals(awaited); i++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            opened = next == null ? "" : next.getComponent().getClassName();
        }
        return opened;
    }

    /** Lets the loaders and the preview's background task (on their threads) deliver on the main thread. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }
}
