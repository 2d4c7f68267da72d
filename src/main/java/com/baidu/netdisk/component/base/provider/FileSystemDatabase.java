/*
 * Opens one SQLite file per account, named by putting the user info string in front of
 * "filelist.db". Its schema comes from the cloud-file database plus seven feature openers for
 * upload, preview, video, office, recent, audio and download tables. onCreate runs each part's
 * onCreate. getUpgrader hands the same parts, cloud-file first, to an Upgrader for the base
 * helper.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.audioservice.db.AudioServiceDatabaseInfo;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabase;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.Upgrader;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoDatabaseInfo;
import com.baidu.netdisk.provider.OfficeDatabaseOpener;
import com.baidu.netdisk.recent.db.RecentDatabaseOpener;
import com.baidu.netdisk.transfer.storage.db.download.DownloadTaskDatabase;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewDatabaseCreator;
import com.baidu.netdisk.transfer.storage.db.upload.UploadDatabaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件系统数据库同FileSystemProvider一样定义在基础组件用于隔离多账号用户数据。<br/>
 */
public class FileSystemDatabase extends DatabaseOpenHelper {

    /**
     * Passed to the base helper as the schema version that the parts returned by getUpgrader bring
     * a file up to.
     */
    private static final int DATABASE_VERSION = 69;

    static final String DATABASE_NAME = "filelist.db";

    /**
     * Keys serve only as log labels. Each value is both created in onCreate and upgraded through
     * getUpgrader, so an entry added in initDatabaseInfos takes part in both.
     */
    private Map<String, IDatabaseOpenable> databaseInfos = new HashMap<>();

    private final CloudFileDatabase cloudFileDatabase;

    private boolean hasInitMap = false;

    private static final String TAG = "FileSystemDatabase";

    public FileSystemDatabase(final Context context, final String userInfo) {
        // buildDatabaseFileName is static so it can run before super. For example, user info "abc"
        // gives "abcfilelist.db", which keeps each account's data in its own file.
        super(context, buildDatabaseFileName(userInfo), null, DATABASE_VERSION);
        cloudFileDatabase = new CloudFileDatabase();
        if (!hasInitMap) {
            initDatabaseInfos(context);
        }
    }

    private void initDatabaseInfos(final Context context) {
        hasInitMap = true;
        databaseInfos.put("UploadTaskDatabaseInfo", new UploadDatabaseInfo(context));
        databaseInfos.put("PreviewTaskDatabaseInfo", new PreviewDatabaseCreator(context));
        databaseInfos.put("VideoDatabaseInfo", new VideoDatabaseInfo(context));
        databaseInfos.put("OfficeDatabaseInfo", new OfficeDatabaseOpener(context));
        databaseInfos.put("CommonRecentDatabaseInfo", new RecentDatabaseOpener(context));
        databaseInfos.put("AudioServiceDatabaseInfo", new AudioServiceDatabaseInfo(context));
        databaseInfos.put("DownloadTaskDatabaseInfo", new DownloadTaskDatabase(context));

    }


    static String buildDatabaseFileName(String userInfo) {
        KernelLog.d(TAG, "buildDatabaseFileName userinfo:" + userInfo);
        return userInfo + DATABASE_NAME;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        KernelLog.d(TAG, "onCreate database from version " + db.getVersion());
        cloudFileDatabase.onCreate(db);
        // HashMap iteration gives the feature openers no fixed order. Only the cloud-file tables
        // are sure to exist before they run.
        for (Map.Entry<String, IDatabaseOpenable> entry : databaseInfos.entrySet()) {
            KernelLog.d(TAG , "onCreate Key = " + entry.getKey() + ", Value = " + entry.getValue());
            entry.getValue().onCreate(db);
        }
    }

    @Override
    protected IUpgradable getUpgrader() {
        // The cloud-file part goes first in the list, matching the order used in onCreate.
        final ArrayList<IDatabaseOpenable> upgradables = new ArrayList<>();
        upgradables.add(cloudFileDatabase);
        for (Map.Entry<String, IDatabaseOpenable> entry : databaseInfos.entrySet()) {
            KernelLog.d(TAG , "getUpgrader Key = " + entry.getKey() + ", Value = " + entry.getValue());
            upgradables.add(entry.getValue());
        }
        return new Upgrader(upgradables);
    }
}
