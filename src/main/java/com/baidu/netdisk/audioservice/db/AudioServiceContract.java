/*
 * Defines the content URIs and column names for the audio service tables: a listening history
 * list, an audio file list and play lists. Each URI builder extends the shared CONTENT_URI. Each
 * Query interface pairs a projection array with its table's column constants, so code reading a
 * cursor from one of these projections finds each column at its position in that array.
 */
package com.baidu.netdisk.audioservice.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 语音服务数据库contract
 */
public class AudioServiceContract implements BaseContract {

    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY)
            .buildUpon().appendPath("audio_service").build();

    /**
     * 历史列表
     */
    public static class AudioHistoryFileListUri {
        public static Uri buildAudioHistoryFileListUri() {
            return CONTENT_URI.buildUpon().appendPath("audio_history_file_list").build();
        }
    }

    public interface AudioHistoryFileListColumns extends BaseColumns {
        public static final String FS_ID = "fs_id";
        public static final String FILE_NAME = "file_name";
        public static final String SERVER_PATH = "server_path";
        public static final String MODIFY_TIME = "modify_time";
        public static final String SIZE = "size";
        public static final String SOURCE_TYPE = "source_type";
        public static final String EXTRA_DATA = "extra_data";
        /**
         * Not part of AudioHistoryFileListQuery.COLUMNS, so a cursor from that projection does not
         * carry this column.
         */
        public static final String FILE_SORT_NAME = "file_sort_name";
    }

    public static class AudioFileListUri {
        public static Uri buildAudioFileListUri() {
            return CONTENT_URI.buildUpon().appendPath("play_list").appendPath("audio_file_list").build();
        }
    }

    public interface AudioFileListColumns extends BaseColumns {
        public static final String FS_ID = "fs_id";
        public static final String FILE_NAME = "file_name";
        public static final String SERVER_PATH = "server_path";
        public static final String MODIFY_TIME = "modify_time";
        public static final String SIZE = "size";
        public static final String MD_ID = "md_id";
        public static final String FILE_SORT_NAME = "file_sort_name";
    }

    /**
     * 歌单
     */
    public static class PlayListUri {
        public static Uri buildPlayListUri() {
            return CONTENT_URI.buildUpon().appendPath("play_list").build();
        }
    }

    public interface AudioHistoryFileListQuery {

        /**
         * Each index equals its column's position in COLUMNS below. For example FILE_NAME is 2 and
         * COLUMNS[2] is file_name, so cursor.getString(FILE_NAME) reads the file name. Reordering
         * COLUMNS without changing these indexes reads the wrong column.
         */
        int ID = 0;
        int FS_ID = 1;
        int FILE_NAME = 2;
        int SERVER_PATH = 3;
        int MODIFY_TIME = 4;
        int SIZE = 5;
        int SOURCE_TYPE = 6;
        int EXTRA_DATA = 7;

        String[] COLUMNS = {AudioHistoryFileListColumns._ID,
                AudioHistoryFileListColumns.FS_ID,
                AudioHistoryFileListColumns.FILE_NAME,
                AudioHistoryFileListColumns.SERVER_PATH,
                AudioHistoryFileListColumns.MODIFY_TIME,
                AudioHistoryFileListColumns.SIZE,
                AudioHistoryFileListColumns.SOURCE_TYPE,
                AudioHistoryFileListColumns.EXTRA_DATA};
    }

    public interface AudioFileListQuery {

        /**
         * No index constants here; cursor positions follow this array's order, from _ID at 0 to
         * MD_ID at 6, and FILE_SORT_NAME is left out.
         */
        String[] COLUMNS = {AudioFileListColumns._ID,
                AudioFileListColumns.FS_ID,
                AudioFileListColumns.FILE_NAME,
                AudioFileListColumns.SERVER_PATH,
                AudioFileListColumns.MODIFY_TIME,
                AudioFileListColumns.SIZE,
                AudioFileListColumns.MD_ID};
    }

    public interface PlayListColumns extends BaseColumns {
        public static final String MD_ID = "md_id";
        public static final String NAME = "name";
        public static final String CREATE_TIME = "create_time";
        public static final String MODIFY_TIME = "modify_time";
        public static final String BS_TYPE = "bs_type";
        public static final String FILE_COUNT = "file_count";
        public static final String COVER_URL = "cover_url";
    }

    public interface PlayListQuery {

        /**
         * Projection of _ID plus every PlayListColumns name, in order from _ID at 0 to COVER_URL
         * at 7.
         */
        String[] COLUMNS = {PlayListColumns._ID,
                PlayListColumns.MD_ID,
                PlayListColumns.NAME,
                PlayListColumns.CREATE_TIME,
                PlayListColumns.MODIFY_TIME,
                PlayListColumns.BS_TYPE,
                PlayListColumns.FILE_COUNT,
                PlayListColumns.COVER_URL};
    }
}
