package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A folder changed in a directory shared with the user: the file page's share-notification
 * presenter reads the change from the share-directory provider's change notifications and marks
 * it; entering the folder (as the file page does) removes the record, and the mark goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDirectoryChangeMarkTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private List<String> marked;

    @Test
    public void changedSharedFolderIsMarkedUntilItIsEntered() throws Exception {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-mark";
        auth.bduid = "9";
        AccountUtils.getInstance().saveAuthBean(auth);
        ContentValues change = new ContentValues();
        change.put("path", "/<share>8-2/docs");
        change.put("filename", "docs");
        change.put("parent_path", "/<share>8-2");
        change.put("status", 4);
        change.put("is_owner", 0);
        app.getContentResolver().insert(ShareDirectoryContract.ChangeNotifications.buildChangeNotificationUri("bduss-mark"), change);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDirectoryNotificationPresenter presenter = new ShareDirectoryNotificationPresenter();
        presenter.startLoaders(page, "/<share>8-2", new IShareDirectoryChangeNoticeable() {
            public void setShareToMeChangedPaths(List<String> paths) {
                marked = paths;
            }

            public void setMyShareChangedPaths(List<String> rootPath) {
            }

            public void refreshNotificationUI() {
            }
        });
        for (int i = 0; i < 200 && (marked == null || marked.isEmpty()); i++) {
            settle();
        }
        assertEquals("[/<share>8-2/docs]", String.valueOf(marked));

        presenter.deleteSharedDirectoryRecords("/<share>8-2/docs", false);
        for (int i = 0; i < 200 && !marked.isEmpty(); i++) {
            settle();
        }
        assertEquals("[]", marked.toString());
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
