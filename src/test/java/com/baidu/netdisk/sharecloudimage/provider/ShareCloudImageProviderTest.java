package com.baidu.netdisk.sharecloudimage.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.youth.LeftoverWork;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share album's pictures, as its provider stores and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCloudImageProviderTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-share-tags";

    @Test
    public void thePicturesOfATagAreListed() {
        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-share-tags";
        AccountUtils.getInstance().saveAuthBean(account);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String path : new String[]{"/trip/a.jpg", "/trip/b.jpg"}) {
            ContentValues image = new ContentValues();
            image.put("server_path", path);
            image.put("fs_id", path);
            resolver.insert(ShareImageUris.buildCloudImagesUri(BDUSS), image);
        }
        ContentValues tag = new ContentValues();
        tag.put("server_path", "/trip/b.jpg");
        tag.put("tag_id", "7");
        resolver.insert(ShareImageUris.buildTagsUri(BDUSS), tag);

        Uri byTag = ShareImageUris.buildTagsUri(BDUSS).buildUpon().appendPath("7").build();
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = resolver.query(byTag, new String[]{"server_path"}, null, null, "server_path")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        assertEquals(List.of("/trip/b.jpg"), paths);
    }
}
