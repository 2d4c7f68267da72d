package com.baidu.netdisk.ui.preview.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The picture pager's original-image download (its scan button's step): the download is stored as
 * a preview task, and when the task ends the listener hears whether it succeeded or failed.
 */
@RunWith(RobolectricTestRunner.class)
public class OriginalImageDownloaderTest {

    private static final String BDUSS = "bduss-original";

    private final List<String> heard = new ArrayList<>();

    @Before
    public void signIn() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-original";
        AccountUtils.getInstance().saveAuthBean(account);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aFinishedDownloadIsReportedAsSucceeded() throws Exception {
        assertEquals("succeeded", downloadEndingIn(110));
    }

    @Test
    public void aFailedDownloadIsReportedAsFailed() throws Exception {
        assertEquals("failed", downloadEndingIn(106));
    }

    /** Starts the download of a cloud picture, ends its task in the state given, and returns what the listener heard last. */
    private String downloadEndingIn(int state) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OriginalImageDownloader downloader = new OriginalImageDownloader(activity, new OriginalImageDownloadListener() {
            @Override
            public void onDownloadStarted() {
                heard.add("started");
            }

            @Override
            public void onDownloadSucceeded() {
                heard.add("succeeded");
            }

            @Override
            public void onDownloadFailed() {
                heard.add("failed");
            }

            @Override
            public void onDownloadProgress(long currentSize, double currentProgress) {
                heard.add("progress");
            }

            @Override
            public void onDownloadCancel() {
                heard.add("cancel");
            }
        });
        CloudFile file = new CloudFile("sun.jpg", 0, 100L, "/photos/sun.jpg", "md5", null);
        assertTrue(downloader.startDownload(new ImageBean(null, file)));
        // The downloading picture's task as the download leaves it.
        ContentValues values = new ContentValues();
        values.put("state", state);
        RuntimeEnvironment.getApplication().getContentResolver().update(
                PreviewContract.PreviewTasks.buildTasksUri(BDUSS), values, null, null);

        for (int i = 0; i < 100 && !(heard.contains("succeeded") || heard.contains("failed")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.isEmpty() ? null : heard.get(heard.size() - 1);
    }
}
