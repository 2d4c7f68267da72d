/*
 * Singleton that opens the reader database file and passes its whole length to
 * FileChannel.transferTo. The file's path is the app database path for DBManager's reader name
 * plus a ".db" suffix. Errors are printed rather than thrown, and the channel is closed in
 * finally.
 */
package com.baidu.bdreader.bdnetdisk.database;

import com.baidu.bdreader.BDReaderOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DBFileOperationManager {
    private static DBFileOperationManager instance;
    public static final String FILE_NAME_DB = "revertreader";
    public static final String FILE_NAME = FILE_NAME_DB + ".db";
    public static final String BASE_DB = "reader.db";

    //单例
    public static DBFileOperationManager getInstance() {
        // The class lock is taken on every call, not only on the first creation.
        synchronized (DBFileOperationManager.class) {
            if (instance == null) {
                instance = new DBFileOperationManager();
            }
            return instance;
        }
    }

    /**
     * 打开数据库文件通道；目标通道为空，不写出任何文件
     */
    public void copyDataBaseToSD() {
        // getDatabasePath("reader") gives a path without an extension, so ".db" is appended to the
        // string form of that path.
        File dbFile = new File(BDReaderOpenHelper.mContext.getApplicationContext().getDatabasePath(DBManager.DATABASE_NAME_READER) + ".db");
        FileChannel inChannel = null;
        try {
            inChannel = new FileInputStream(dbFile).getChannel();
            inChannel.transferTo(0, inChannel.size(), null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // inChannel stays null when FileInputStream throws, for example if the file is absent,
            // so close runs only for a channel that was opened.
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
