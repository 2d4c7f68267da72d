/*
 * Declares content URIs, column names and cursor projections for recent records and the files that
 * belong to them. Every URI derives from RECENT_RECORD_URI, itself built on the authority from
 * BaseContract, by appending fixed path segments. Each projection interface pairs a String array
 * with int index constants, so reading a cursor by index depends on the array order; reordering or
 * inserting a column means updating the matching constants. VideoRecentColumns chooses between its
 * two video URIs by an int type.
 */
package com.baidu.netdisk.recent.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 最近使用 架构层的contract
 */
public class RecentContract implements BaseContract {

    /**
     * Uses the CONTENT_AUTHORITY inherited from BaseContract; every URI below derives from this
     * one, so changing it moves them all.
     */
    public static final Uri BASE_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final Uri RECENT_RECORD_URI = BASE_URI.buildUpon()
            .appendPath("recent_record")
            .build();

    /**
     * Returned by RecordColumns.getRecordUri.
     */
    public static final Uri RECORD_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .build();

    /**
     * Gives .../recent_record/record/file; no getter in this class returns it.
     */
    public static final Uri FILE_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("file")
            .build();

    /**
     * The four record/cloudfile* URIs share the record segment and differ only in the last one;
     * CloudFileColumns returns each through its own getter.
     */
    public static final Uri CLOUDFILE_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("cloudfile")
            .build();
    public static final Uri CLOUDFILE_AUDIO_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("cloudfile_audio")
            .build();
    public static final Uri CLOUDFILE_IMAGE_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("cloudfile_image")
            .build();
    /**
     * Segment order is file then cloudfile, so this path sits outside the record segment that
     * CLOUDFILE_URI uses.
     */
    public static final Uri CLOUDFILE_BY_FILE_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("file")
            .appendPath("cloudfile")
            .build();
    public static final Uri CLOUDFILE_VIDEO_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("cloudfile_video")
            .build();

    /**
     * Uses the plural records segment, unlike the singular record of most URIs here; returned by
     * CloudFileColumns.getFsidsUri.
     */
    public static final Uri FSIDS_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("records")
            .appendPath("fsids")
            .build();

    public static final Uri CLOUDFILES_BY_FIDS_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("cloudfiles_by_fids")
            .build();

    /**
     * Returned by getVideoRecentUri for any type other than TWENTY_TYPE.
     */
    public static final Uri VIDEO_RECENT_NINE_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("video_recent_by_fids")
            .appendPath("nine")
            .build();

    /**
     * Returned only when getVideoRecentUri receives TWENTY_TYPE, 20.
     */
    public static final Uri VIDEO_RECENT_TWENTY_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("record")
            .appendPath("video_recent_by_fids")
            .appendPath("twenty")
            .build();

    /**
     * Also under the plural records segment, next to FSIDS_URI.
     */
    public static final Uri LOCAL_FSIDS_URI = RECENT_RECORD_URI.buildUpon()
            .appendPath("records")
            .appendPath("local_fsids")
            .build();

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Each index constant equals its column's position in PROJECTION; _ID sits at 0 with no
     * constant, and IS_LOCAL is not in this projection.
     */
    public interface Query {
        String[] PROJECTION = {
                RecordColumns._ID,
                RecordColumns.RECORD_ID,
                RecordColumns.TYPE,
                RecordColumns.CLIENT_TYPE,
                RecordColumns.TOTAL_NUM,
                RecordColumns.VIDEO_NUM,
                RecordColumns.PICTURE_NUM,
                RecordColumns.AUDIO_NUM,
                RecordColumns.STATUS,
                RecordColumns.NEEDMORE,
                RecordColumns.CTIME,
                RecordColumns.MTIME,
                RecordColumns.DELETED,
                RecordColumns.EXTRA_INFO,
        };

        int RECORD_ID_INDEX = 1;
        /**
         * TYPE and PENDING lack the _INDEX suffix but are indices as well; PENDING, 8, lands on
         * the STATUS column.
         */
        int TYPE = 2;
        int CLIENT_TYPE_INDEX = 3;
        int TOTAL_NUM_INDEX = 4;
        int VIDEO_NUM_INDEX = 5;
        int PICTURE_NUM_INDEX = 6;
        int AUDIO_NUM_INDEX = 7;
        int PENDING = 8;
        int NEEDMORE_INDEX = 9;
        int CTIME_INDEX = 10;
        int MTIME_INDEX = 11;
        int DELETED_INDEX = 12;
        int EXTRA_INFO_INDEX = 13;
    }

    /**
     * 文件信息。
     */
    public interface CloudFileQuery {
        /**
         * Every column except _ID is a literal name, and the trailing numbers give the position
         * each index constant below must match.
         */
        String[] PROJECTION = {
                CloudFileColumns._ID,  // 0
                "fid",  // 1
                "state",  // 2
                "isdir",  // 3
                "file_size",  // 4
                "server_ctime",  // 5
                "server_mtime",  // 6
                "client_ctime", //7
                "client_mtime", //8
                "server_path", //9
                "file_name", //10
                "file_md5", //11
                "file_property", //12
                "parent_path", //13
                "file_category", //14
                "is_my_shared_root_directory", //15
                "file_is_collection", //16
        };

        int ID_INDEX = 0;
        int FID_INDEX = 1;
        int STATE_INDEX = 2;
        int ISDIR_INDEX = 3;
        int FILE_SIZE_INDEX = 4;
        int SERVER_CTIME_INDEX = 5;
        int SERVER_MTIME_INDEX = 6;
        int CLIENT_CTIME_INDEX = 7;
        int CLIENT_MTIME_INDEX = 8;
        int SERVER_PATH_INDEX = 9;
        int FILE_NAME_INDEX = 10;
        int FILE_MD5_INDEX = 11;
        int FILE_PROPERTY_INDEX = 12;
        int PARENT_PATH_INDEX = 13;
        int FILE_CATEGORY_INDEX = 14;
        int IS_MY_SHARED_ROOT_INDEX = 15;
        int FILE_IS_COLLECTION_INDEX = 16; // 是否是收藏
    }

    public interface QueryLocalRecordsFsIds {
        /**
         * Table prefixes keep columns unambiguous in a query over both tables, since RecordColumns
         * and CloudFileColumns both define record_id and _id.
         */
        String[] PROJECTION = {
                Tables.RECENT_RECORD_TABLE + "." + RecordColumns._ID,  // 0
                Tables.RECENT_RECORD_TABLE + "." + RecordColumns.RECORD_ID,  // 1
                Tables.RECENT_RECORD_TABLE + "." + RecordColumns.MTIME,  // 2
                Tables.RECENT_FILE_TABLE + ".fsid",  // 3
                Tables.RECENT_FILE_TABLE + "." + CloudFileColumns.VIEW_TIME,  // 4
        };

        /**
         * Index 0, the record table's _ID, has no constant.
         */
        int RECORD_ID_INDEX = 1;
        int MTIME_INDEX = 2;
        int FSID_INDEX = 3;
        int VIEW_TIME_INDEX = 4;
    }

    public interface QueryFsid {
        /**
         * Uses the CloudFileColumns constants, so renaming one of them changes this projection
         * too; index 0 has no constant.
         */
        String[] PROJECTION = {
                CloudFileColumns._ID, // 0
                CloudFileColumns.FSID, //1
                CloudFileColumns.RECORD_ID, //2
                CloudFileColumns.VIEW_TIME //3
        };
        int FSID_INDEX = 1;
        int RECORD_ID_INDEX = 2;
        int VIEW_TIME_INDEX = 3;
    }

    public interface VideoRecentByCloudFileQuery {
        /**
         * No index constants: positions are _ID 0, fid 1, file_name 2.
         */
        String[] PROJECTION = {
                CloudFileColumns._ID,
                "fid",
                "file_name",
        };
    }

    /**
     * Column names for RECENT_RECORD_TABLE; Query.PROJECTION lists every one of them except
     * IS_LOCAL.
     */
    public static class RecordColumns implements BaseColumns {

        public static Uri getRecordUri() {
            return RECORD_URI;
        }

        // 记录的id
        public static final String RECORD_ID = "record_id";
        // 记录的type
        public static final String TYPE = "type";
        // 客户端的type
        public static final String CLIENT_TYPE = "clienttype";
        // 记录中的文件个数
        public static final String TOTAL_NUM = "total_num";
        // 视频文件的个数
        public static final String VIDEO_NUM = "video_num";
        // 照片文件的个数
        public static final String PICTURE_NUM = "picture_num";
        // 音频文件的个数
        public static final String AUDIO_NUM = "audio_num";
        // 状态
        public static final String STATUS = "status";
        // 标记此条记录没有加载完成
        public static final String NEEDMORE = "needmore";
        // 历史记录时间
        public static final String CTIME = "ctime";
        // 历史记录更新时间
        public static final String MTIME = "mtime";
        // 是否已经被删除了
        public static final String DELETED = "deleted";
        // record补充信息
        public static final String EXTRA_INFO = "extra_info";

        // 是否为本地记录
        public static final String IS_LOCAL = "is_local";
    }

    /**
     * Its RECORD_ID has the same value, record_id, as RecordColumns.RECORD_ID.
     */
    public static class CloudFileColumns implements BaseColumns {

        public static Uri getCloudFileUri() {
            return CLOUDFILE_URI;
        }

        public static Uri getCloudFileAudioUri() {
            return CLOUDFILE_AUDIO_URI;
        }

        public static Uri getCloudFileImageUri() {
            return CLOUDFILE_IMAGE_URI;
        }

        public static Uri getCloudFileVideoUri() {
            return CLOUDFILE_VIDEO_URI;
        }

        public static Uri getFsidsUri() {
            return FSIDS_URI;
        }

        // 文件 id, fsid
        public static final String FSID = "fsid";
        // 视频文件的播放时间
        public static final String VIEW_TIME = "view_time";
        // 该文件属于的record id
        public static final String RECORD_ID = "record_id";

    }

    public static class VideoRecentColumns implements BaseColumns {

        /**
         * Only TWENTY_TYPE is compared in getVideoRecentUri; NINE_TYPE simply matches the default
         * branch.
         */
        public static final int NINE_TYPE = 9;
        public static final int TWENTY_TYPE = 20;

        /**
         * FS_ID is fs_id with an underscore, unlike CloudFileColumns.FSID, which is fsid.
         */
        public static final String FS_ID = "fs_id";
        public static final String RECORD = "record";

        /**
         * Example: 20 gives .../video_recent_by_fids/twenty, while 9, 0 or any other value gives
         * .../nine.
         */
        public static Uri getVideoRecentUri(int type){
            if(type == TWENTY_TYPE) {
                return VIDEO_RECENT_TWENTY_URI;
            } else {
                return VIDEO_RECENT_NINE_URI;
            }
        }
    }
}
