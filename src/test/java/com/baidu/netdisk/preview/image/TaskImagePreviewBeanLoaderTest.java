package com.baidu.netdisk.preview.image;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image pager's loader for a tap in the finished download list: the list's rows (newest
 * first) with the tapped row's position; only the downloaded images become pages, and the tapped
 * one is the page the pager opens on.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskImagePreviewBeanLoaderTest {

    @Test
    public void onlyDownloadedImagesBecomePagesStartingAtTheTappedOne() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-task";
        account.bduid = "uid-task";
        AccountUtils.getInstance().saveAuthBean(account);
        for (String name : new String[]{"a.jpg", "b.txt", "c.png"}) {
            ContentValues task = new ContentValues();
            task.put("local_url", new File(app.getFilesDir(), name).getPath());
            task.put("remote_url", "/photos/" + name);
            task.put("size", 100L);
            task.put("offset_size", 100L);
            task.put("state", 110);
            task.put("type", 0);
            task.put("date", System.currentTimeMillis());
            app.getContentResolver().insert(TransferContract.DownloadTasks.getTasksUri("bduss-task"), task);
        }
        // what the download list hands over when a.jpg (the last row, newest first) is tapped
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(
                TransferContract.DownloadTasks.getFinishedUri("bduss-task", true),
                new String[]{"local_url", "transmitter_type", "remote_url"}, null, null, "_id DESC", 2, 0);

        TaskImagePreviewBeanLoader loader = new TaskImagePreviewBeanLoader(params);
        int current = loader.init();

        List<String> pages = new ArrayList<>();
        for (PreviewBean bean : loader.getList()) {
            pages.add(bean.getFileName());
        }
        assertEquals(List.of("c.png", "a.jpg"), pages);
        assertEquals("a.jpg", loader.getList().get(current).getFileName());
    }
}
