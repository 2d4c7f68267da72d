package com.baidu.netdisk.preview.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image pager's loader for a file-list tap: the folder's rows as the list queries them, the
 * tapped row's position; only the images become pages, each with its cloud thumbnail address, and
 * the tapped image is the page the pager opens on.
 */
@RunWith(RobolectricTestRunner.class)
public class FileImagePreviewBeanLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onlyTheFoldersImagesBecomePagesStartingAtTheTappedOne() {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-img";
        account.bduid = "uid-img";
        AccountUtils.getInstance().saveAuthBean(account);
        String[] names = {"a.jpg", "notes.txt", "b.png", "trip", "c.jpg"};
        for (String name : names) {
            ContentValues row = new ContentValues();
            row.put("fid", String.valueOf(name.hashCode()));
            row.put("server_path", "/photos/" + name);
            row.put("file_name", name);
            row.put("parent_path", "/photos/");
            row.put("isdir", name.equals("trip") ? 1 : 0);
            row.put("file_size", 100L);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-img"), row);
        }
        // what the list hands over when b.png (row 1 in name order) is tapped
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(
                CloudFileUris.getDirectoryFilesUri("/photos/", "bduss-img"), CloudFileContract.Query.PROJECTION,
                "", null, "file_name ASC", 1, 4);

        FileImagePreviewBeanLoader loader = FileImagePreviewBeanLoader.create(params);
        int current = loader.init();

        List<String> pages = new ArrayList<>();
        for (PreviewBean bean : loader.getList()) {
            pages.add(bean.getFileName());
        }
        assertEquals(List.of("a.jpg", "b.png", "c.jpg"), pages);
        assertEquals("b.png", loader.getList().get(current).getFileName());
        String url = loader.getList().get(current).getUrl();
        assertEquals(url, true, url.startsWith("https://pcs.baidu.com/rest/2.0/pcs/thumbnail?method=generate&path=%2Fphotos%2Fb.png"));
    }
}
