package com.baidu.netdisk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.log.transfer.TransferStatsLogger;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.BaseDownloadTask;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Downloads on the download list run by the download scheduler (the scheduler the file download
 * module builds on DownloadSchedulerFactory): a cloud file as the file list stores it is fetched
 * from the file service into the local file and its row ends finished; a video row is made the
 * task its smooth-video row names; with "Wi-Fi only" on, a download does not go over mobile data;
 * a local file that cannot be written is not reported as missing on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSchedulerTest {

    private static final String BDUSS = "bduss-sched";
    private static final String UID = "uid-sched";
    private static final String TEXT = "the minutes of the board";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final LocalCloudServer server = new LocalCloudServer();
    private final DownloadSchedulerFactory factory = new DownloadSchedulerFactory(resolver, BDUSS, UID);

    @Before
    public void setUp() throws Exception {
        server.start(app);
        server.answer = TEXT;
        File debugSet = new File(app.getExternalFilesDir(""), "netdiskdebugset");
        String port = new String(Files.readAllBytes(debugSet.toPath()), StandardCharsets.UTF_8)
                .replaceAll("(?s).*127\\.0\\.0\\.1:(\\d+).*", "$1");
        try (FileWriter writer = new FileWriter(debugSet, true)) {
            writer.write("pcs_domain=127.0.0.1:" + port + "\n");
        }
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = UID;
        AccountUtils.getInstance().saveAuthBean(account);
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aListedCloudFileIsDownloadedByTheScheduler() throws Exception {
        File local = new File(app.getExternalFilesDir(null), "BaiduNetdisk/minutes.txt");
        TransferTask scheduler = download(local, 110);
        assertEquals(TEXT, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        assertEquals("/rest/2.0/pcs/file ", server.seen);
        assertEquals(1, scheduler.getFileNum());
    }

    @Test
    public void aVideoRowIsMadeTheTaskItsSmoothVideoRowNames() throws Exception {
        File original = new File(app.getExternalFilesDir(null), "BaiduNetdisk/trip.mp4");
        BaseDownloadTask video = new BaseDownloadTask(original.getPath(), "/videos/trip.mp4", TEXT.length(), 2,
                null, BDUSS, UID, null);
        video.setParams("/videos/trip.mp4", 4096, "/videos/trip.mp4");
        video.setTransmitterTag("3");
        long id = id(new DownloadTaskProviderHelper(BDUSS).insertDownloadTask(resolver, video, true, false));

        DownloadTask task = (DownloadTask) createTask(id);
        assertTrue(task instanceof BaseDownloadTask);
        assertEquals("/videos/trip.mp4", ((BaseDownloadTask) task).getPcsPath());
        assertEquals(4096, ((BaseDownloadTask) task).getOriginSize());
        task.transfer(resolver, null);
        assertEquals(110, waitForEnd(id));
        assertEquals(TEXT, new String(Files.readAllBytes(original.toPath()), StandardCharsets.UTF_8));

        ContentValues unknown = new ContentValues();
        unknown.put("video_type", 9);
        resolver.update(TransferContract.DownloadSmoothVideoTasks.getSmoothVideoUri(BDUSS), unknown, "local_url=?",
                new String[]{original.getPath()});
        assertNull(createTask(id));
    }

    @Test
    public void aDownloadedFileIsFoundByPathsWhenTheLastFileHasNoPath() {
        ContentValues row = new ContentValues();
        row.put("server_path", "/docs/minutes.txt");
        row.put("local_path", "/sdcard/BaiduNetdisk/minutes.txt");
        resolver.insert(TransferContract.DownloadTaskFiles.getFinishedFilesUri(BDUSS), row);
        ArrayList<CloudFile> files = new ArrayList<>(List.of(new CloudFile("/docs/minutes.txt"), new CloudFile()));
        try (Cursor cursor = new DownloadTaskProviderHelper(BDUSS).queryTaskFilesByPaths(resolver, files)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void aLocalFileThatCannotBeWrittenIsNotReportedAsMissingOnTheServer() throws Exception {
        File folder = new File(app.getExternalFilesDir(null), "BaiduNetdisk/docs");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        File local = new File(folder, "minutes.txt");
        download(local, 106);
        try (Cursor cursor = resolver.query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                new String[]{"extra_info_num"}, "local_url=?", new String[]{local.getPath()}, null)) {
            assertTrue(cursor.moveToFirst());
            // 1 is the list's "file not found on the server"
            assertEquals(0, cursor.getInt(0));
        }
    }

    @Test
    public void withWifiOnlyOnACloudFileIsNotDownloadedOverMobileData() throws Exception {
        NetConfigUtil.setWifiOnlyChecked(true);
        network(ConnectivityManager.TYPE_MOBILE);
        File local = new File(app.getExternalFilesDir(null), "BaiduNetdisk/minutes.txt");
        download(local, 106);
        assertNull(server.seen);
        assertFalse(local.exists());
    }

    /**
     * The file list's download of the cloud file /docs/minutes.txt into local, run by the scheduler
     * until its row ends in the state given; the scheduler, stopped.
     */
    private TransferTask download(File local, int end) throws Exception {
        VideoDownloadTask task = new VideoDownloadTask(local.getPath(), "/docs/minutes.txt", TEXT.length(),
                "md5", BDUSS, UID);
        task.setTransmitterTag("1");
        long id = id(new DownloadTaskProviderHelper(BDUSS).insertDownloadTask(resolver, task, true, false));
        TransferTask scheduler = TransferTask.create(app, factory, null, null, null, new TransferStatsLogger());
        scheduler.start();
        try {
            assertEquals(end, waitForEnd(id));
        } finally {
            scheduler.stop(true);
        }
        return scheduler;
    }

    private void network(int type) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The scheduler's step: the factory makes the row's task from the scheduler's columns. */
    private Object createTask(long id) {
        try (Cursor cursor = resolver.query(factory.getContentUri(), factory.getProjection(), "_id=?",
                new String[]{String.valueOf(id)}, null)) {
            cursor.moveToFirst();
            return factory.createTask(app, cursor, null, null);
        }
    }

    private static long id(Uri row) {
        return Long.parseLong(row.getLastPathSegment());
    }

    /** The row's state once it is finished (110) or failed (106). */
    private int waitForEnd(long id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            try (Cursor cursor = resolver.query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                    new String[]{"state"}, "_id=?", new String[]{String.valueOf(id)}, null)) {
                if (cursor.moveToFirst() && (cursor.getInt(0) == 110 || cursor.getInt(0) == 106)) {
                    return cursor.getInt(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download " + id + " did not end");
    }
}
