/*
 * Holds the schema steps shared by the cloud-file migrations: building the v_cloud_file_ext view
 * that joins cachefilelist with cloud_file_ext, dropping the old image view, and indexing
 * cloud_file_ext by server_path. Subclasses override doUpgrade and call these helpers from it.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 封装了CloudImageFiles upgrade的公共部分.
 */
public class CloudFileUpgradeBase extends DbMigration {

    private static final String CLOUD_IMAGE_VIEW = "v_cloud_file_image";

    /**
     * The base step only logs; the schema work happens in subclass overrides.
     */
    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.e("Version61", "onHandle");

    }

    /**
     * 创建视图
     *
     * @param db
     */
    protected void createFileExtView(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing v_cloud_file_ext untouched, so a column added to this
        // select list reaches old databases only if the view is dropped first.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE VIEW IF NOT EXISTS v_cloud_file_ext AS SELECT ");
        sb.append("cachefilelist._id, ");
        sb.append("cachefilelist.fid, ");
        sb.append("cachefilelist.server_path, ");
        sb.append("cachefilelist.file_name, ");
        sb.append("cachefilelist.isdir, ");
        sb.append("cachefilelist.state, ");
        sb.append("cachefilelist.file_category, ");
        sb.append("cachefilelist.file_property, ");
        sb.append("cachefilelist.parent_path, ");
        sb.append("cachefilelist.blocklist, ");
        sb.append("cachefilelist.file_md5, ");
        sb.append("cachefilelist.s3_handle, ");
        sb.append("cachefilelist.file_size, ");
        sb.append("cachefilelist.server_ctime, ");
        sb.append("cachefilelist.server_mtime, ");
        sb.append("cachefilelist.client_ctime, ");
        sb.append("cachefilelist.client_mtime, ");
        sb.append("cachefilelist.is_my_shared_root_directory, ");
        sb.append("cachefilelist.file_is_collection, ");
        sb.append("cachefilelist.server_atime, ");
        sb.append("cachefilelist.wp_file, ");
        sb.append("cachefilelist.pl, ");
        sb.append("cachefilelist.file_sort_name, ");
        sb.append("cloud_file_ext.image_width, ");
        sb.append("cloud_file_ext.image_height, ");
        sb.append("cloud_file_ext.duration, ");
        sb.append("cloud_file_ext.image_orientation ");
        // The LEFT JOIN keeps every cachefilelist row; files with no cloud_file_ext row at the
        // same server_path come back with null width, height, duration and orientation.
        sb.append(" FROM cachefilelist LEFT JOIN cloud_file_ext ON ");
        sb.append("cachefilelist.server_path = cloud_file_ext.server_path");
        db.execSQL(sb.toString());
        // v_cloud_file_image is dropped only after the new view is created, so a failure in the
        // CREATE leaves the old view in place.
        db.execSQL("DROP VIEW IF EXISTS " + CLOUD_IMAGE_VIEW);
        KernelLog.e("Version61", "begin create tv table 4");
    }

    /**
     * 为CloudFileExt表格创建索引server_path
     *
     * @param db
     */
    protected void createServerPathIndex(SQLiteDatabase db) {
        // Its own name: cachefilelist's server_path index is named FILE_SERVER_PATH.
        db.execSQL("CREATE INDEX IF NOT EXISTS CLOUD_FILE_EXT_SERVER_PATH ON cloud_file_ext(server_path)");
    }
}
