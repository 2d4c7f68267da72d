package com.baidu.netdisk.album.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.album.AlbumActions;
import com.baidu.netdisk.album.io.model.AddMedia;
import com.baidu.netdisk.album.provider.AlbumContract;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.share.LocalCloudServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The albums are kept the way the album service handles its actions: the jobs make albums and add
 * the drive's pictures to them on the cloud stand-in, and its list actions store the account's
 * albums (page by page) and an album's photos in the album provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumServiceTest {

    private static final String BDUSS = "bduss-albums";
    private static final String UID = "uid-albums";

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        // What the application registers at start: the databases' account (the photo store the album jobs read).
        DbRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = UID;
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** Hands the action to the album service and returns the first result code it sends (its data into data[0]). */
    private int handle(Intent intent, Bundle[] data) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        intent.putExtra("com.torsavio.extra.BDUSS", BDUSS)
                .putExtra("com.torsavio.extra.UID", UID)
                .putExtra("com.torsavio.extra.RESULT_RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code[0] = resultCode;
                        if (data != null) {
                            data[0] = resultData;
                        }
                        done.countDown();
                    }
                });
        new AlbumService(new JobScheduler()).onHandleIntent(intent, app);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return code[0];
    }

    /** Reads one column of the rows behind uri, waiting a little for rows a job is still writing. */
    private List<String> read(android.net.Uri uri, String column, int expected) throws Exception {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < 100 && values.size() < expected; i++) {
            values.clear();
            try (Cursor cursor = app.getContentResolver().query(uri, new String[]{column}, null, null, "_id")) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            Thread.sleep(100);
        }
        return values;
    }

    /** Makes an album with the create action and returns its id. */
    private long createAlbum(String name) throws Exception {
        Bundle[] made = new Bundle[1];
        assertEquals(1, handle(new Intent(AlbumActions.CREATE_ALBUM_ACTION)
                .putExtra("com.baidu.netdisk.album.ALBUM_TYPE", 1)
                .putExtra("com.baidu.netdisk.album.ALBUM_NAME", name), made));
        return ((com.baidu.netdisk.album.io.model.CreateAlbumResponse) made[0].getParcelable("com.torsavio.RESULT"))
                .getAlbum().getAlbumId();
    }

    @Test
    public void theAlbumsMadeAreListedPageByPage() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            names.add("Trip " + i);
            createAlbum("Trip " + i);
        }

        assertEquals(1, handle(new Intent(AlbumActions.LIST_ALBUMS_ACTION), null));

        assertEquals(names, read(AlbumContract.AlbumTableContract.Companion.buildAlbumsUri(BDUSS), "name", 12));
    }

    @Test
    public void picturesAddedToAnAlbumAreStoredUnderIt() throws Exception {
        ArrayList<AddMedia> pictures = new ArrayList<>();
        for (String path : new String[]{"/trip/a.jpg", "/trip/b.jpg"}) {
            Files.createDirectories(cloud.drive.file("/trip").toPath());
            Files.write(cloud.drive.file(path).toPath(), path.getBytes("UTF-8"));
            pictures.add(new AddMedia(cloud.drive.meta(path).getLong("fs_id"), 3));
        }
        long album = createAlbum("Trip");
        assertEquals(1, handle(new Intent(AlbumActions.ADD_PHOTO_ACTION)
                .putExtra("com.baidu.netdisk.album.ALBUM_ID", album)
                .putParcelableArrayListExtra("com.baidu.netdisk.album.ALBUM_FSID", pictures), null));

        assertEquals(1, handle(new Intent(AlbumActions.LIST_PHOTO_ACTION)
                .putExtra("com.baidu.netdisk.album.ALBUM_ID", album), null));

        assertEquals(List.of("/trip/a.jpg", "/trip/b.jpg"),
                read(AlbumContract.AlbumColumns.INSTANCE.buildAlbumImagesUri(album, BDUSS), "server_path", 2));
    }
}
