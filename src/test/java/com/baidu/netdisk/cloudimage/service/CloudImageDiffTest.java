package com.baidu.netdisk.cloudimage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud photos are fetched the way the app fetches them once a cloud-file diff has finished
 * (CloudImageDelegate.startDiffIfNeeded, on the application's job scheduler): the image diff asks
 * the cloud stand-in for the drive's photos changed since its cursor and stores them in the cloud
 * image provider, from which the photo list and the timeline read them.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudImageDiffTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    /** An account of its own for each test, so that each starts with an empty photo store. */
    private final String BDUSS = "bduss-photos-" + System.nanoTime();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = requests::add;
        // What the application registers at start: the cloud-file hooks (the album refresh).
        CloudFileRegistrar.Companion.init();

        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "1001";
        AccountUtils.getInstance().saveAuthBean(account);
        // As after a fresh install: no image diff has finished yet.
        AppConfig4.getInstance().remove("is_diff_cloud_image_success");
        AppConfig4.getInstance().commit();

        // The application's job scheduler, bound to the service host as at start.
        ((NetDiskApplication) app).onPrivacyAgreed();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetdiskService.class),
                Robolectric.buildService(NetdiskService.class).create().get().onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** Puts a picture on the drive at path, taken (its file time) at noon of the day. */
    private File photo(String path, int year, int month, int day) throws Exception {
        File file = cloud.drive.file(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes("UTF-8"));
        file.setLastModified(LocalDate.of(year, month, day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return file;
    }

    /**
     * Runs one diff round and waits for its result code: as after a cloud-file diff, or at once as
     * the photo jobs start it again.
     */
    private int diff(boolean now) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = {-1};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                done.countDown();
            }
        };
        // A round still finishing after its result was sent would make the next one a duplicate.
        for (int i = 0; i < 200 && CloudImageDiffJob.isDiffRunning(); i++) {
            Thread.sleep(50);
        }
        if (now) {
            CloudImageDelegate.startDiff(app, receiver);
        } else {
            CloudImageDelegate.startDiffIfNeeded(app, receiver, false);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return code[0];
    }

    /** The timeline's photos (those the phones backed up), newest first. */
    private List<String> photoList() {
        List<String> files = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(
                CloudImageContract.SummaryQueryUris.buildAlbumFilesUri(BDUSS, 1, 3, 2),
                new String[]{"server_path"}, null, null, "date_taken DESC")) {
            while (cursor.moveToNext()) {
                files.add(cursor.getString(0));
            }
        }
        return files;
    }

    /** The photos in the account's cloud image store. */
    private List<String> storedPhotos() {
        List<String> files = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(
                CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri2(BDUSS),
                new String[]{"server_path"}, null, null, "server_path")) {
            while (cursor.moveToNext()) {
                files.add(cursor.getString(0));
            }
        }
        return files;
    }

    /** The timeline's day sections: year-month-day and the number of photos of the day. */
    private List<String> timelineDays() {
        List<String> days = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(
                CloudImageContract.SummaryQueryUris.buildSummarySortByDayUri(BDUSS, 1, 3, 2),
                CloudImageContract.CloudImageSimpleSummaryQuery.COLUMNS, null, null, "year DESC, month DESC, day DESC")) {
            while (cursor.moveToNext()) {
                days.add(cursor.getInt(1) + "-" + cursor.getInt(2) + "-" + cursor.getInt(3) + ":" + cursor.getInt(4));
            }
        }
        return days;
    }

    @Test
    public void theDrivesPhotosAreStoredFromTheServersDiff() throws Exception {
        photo("/来自：Phone/a.jpg", 2024, 5, 1);
        photo("/来自：Phone/b.jpg", 2024, 5, 2);
        Files.write(cloud.drive.file("/来自：Phone/notes.txt").toPath(), new byte[]{1});

        assertEquals(1, diff(false));

        assertTrue(requests.toString(), requests.toString().contains("/api/diff "));
        assertEquals(List.of("/来自：Phone/b.jpg", "/来自：Phone/a.jpg"), photoList());
    }

    @Test
    public void aPhotoDeletedFromTheDriveLeavesTheStore() throws Exception {
        File a = photo("/来自：Phone/a.jpg", 2024, 5, 1);
        photo("/来自：Phone/b.jpg", 2024, 5, 2);
        diff(false);
        assertTrue(a.delete());

        assertEquals(1, diff(true));

        assertEquals(List.of("/来自：Phone/b.jpg"), storedPhotos());
        assertEquals(List.of("/来自：Phone/b.jpg"), photoList());
    }

    @Test
    public void aFirstDiffOfThirtyPhotosStoresThemAll() throws Exception {
        // As in a release build: its quick diff switch is off, so a page's rows are inserted as
        // values, and the first page of 30 or more clears the store once.
        AppConfig4.getInstance().putBoolean("key_cloud_image_quick_diff_switch", false);
        AppConfig4.getInstance().commit();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            String path = String.format("/来自：Phone/p%02d.jpg", i);
            photo(path, 2024, 5, 1);
            expected.add(path);
        }

        assertEquals(1, diff(false));

        assertEquals(expected, storedPhotos());
    }

    @Test
    public void aQuickDiffWhosePageHasNoMoreReportsAndClearsItsStats() throws Exception {
        // The new diff flow with the quick diff switch (on in a debug run) reads the streamed
        // batch diff: one page of no more data.
        AppConfig4.getInstance().putBoolean("album_config_new_diff_open", true);
        AppConfig4.getInstance().commit();
        cloud.serve("/api/batch/imagediff", call -> call.answer(200, "text/plain",
                "1\n{\"errno\":0,\"cursor\":\"c1\",\"has_more\":false,\"list\":[]}\n0\n".getBytes("UTF-8")));

        assertEquals(1, diff(false));
        // The page's result is sent before the job finishes the diff's stats.
        for (int i = 0; i < 200 && CloudImageDiffJob.isDiffRunning(); i++) {
            Thread.sleep(50);
        }

        assertTrue(requests.toString(), requests.toString().contains("/api/batch/imagediff"));
        assertEquals(0, AppConfig4.getInstance().getInt("key_diff_image_key_diff_read_count", 0));
    }

    @Test
    public void theTimelineGroupsThePhotosByDay() throws Exception {
        photo("/来自：Phone/a.jpg", 2024, 5, 1);
        photo("/来自：Phone/b.jpg", 2024, 5, 1);
        photo("/来自：Phone/c.jpg", 2024, 6, 9);

        diff(false);

        assertEquals(List.of("2024-6-9:1", "2024-5-1:2"), timelineDays());
    }
}
