/*
 * Declares the content URIs, column names and query projections for three tables: play lists,
 * audio files in a play list, and audio play history. All URIs are built under BASE_URI, which is
 * the content scheme, the inherited CONTENT_AUTHORITY and an "audio_service" segment. The Query
 * interfaces fix the column order of a projection. For the history projection, the index constants
 * let callers read a cursor by position, so those indexes must change together with PROJECTION.
 */
package com.baidu.netdisk.audioservice.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class AudioServiceContract implements BaseContract {
    /**
     * 播单查询的列
     */
    public interface PlayListQuery {
        /**
         * Column order used when querying play lists; COVER_URL is the only nullable column in the
         * table.
         */
        String[] PROJECTION = {
                PlayListColumns._ID, PlayListColumns.MD_ID,
                PlayListColumns.NAME, PlayListColumns.CREATE_TIME,
                PlayListColumns.MODIFY_TIME, PlayListColumns.BS_TYPE,
                PlayListColumns.FILE_COUNT, PlayListColumns.COVER_URL
        };
    }

    public interface PlayListColumns extends BaseColumns {
        /**
         * 唯一id
         */
        String MD_ID = "md_id";
        /**
         * 播单名称
         */
        String NAME = "name";
        /**
         * 创建时间
         */
        String CREATE_TIME = "create_time";
        /**
         * 最近修改时间
         */
        String MODIFY_TIME = "modify_time";
        /**
         * 关联的业务类型
         */
        String BS_TYPE = "bs_type";
        /**
         * 包含的文件数目
         */
        String FILE_COUNT = "file_count";
        /**
         * 封面url
         */
        String COVER_URL = "cover_url";
    }

    /**
     * 音乐播单列表Uri相关操作
     */
    public static class PlayListUri {

        /**
         * 获取标准播放列表URI
         *
         * @return 标准播放列表URI
         */
        public static Uri getUri() {
            return BASE_URI.buildUpon().appendPath("play_list").build();
        }
    }

    public interface AudioFileListQuery {
        /**
         * FILE_SORT_NAME is not part of this projection, so it can be used for ordering but is not
         * returned.
         */
        String[] PROJECTION = {
                AudioFileListColumns._ID, AudioFileListColumns.FS_ID,
                AudioFileListColumns.FILE_NAME, AudioFileListColumns.SERVER_PATH,
                AudioFileListColumns.MODIFY_TIME, AudioFileListColumns.SIZE,
                AudioFileListColumns.MD_ID
        };
    }

    public interface AudioFileListColumns extends BaseColumns {
        /**
         * 文件唯一id
         */
        String FS_ID = "fs_id";
        /**
         * 文件名字
         */
        String FILE_NAME = "file_name";
        /**
         * 文件路径
         */
        String SERVER_PATH = "server_path";
        /**
         * 文件修改时间
         */
        String MODIFY_TIME = "modify_time";
        /**
         * 文件大小
         */
        String SIZE = "size";
        /**
         * 关联的播单主键
         */
        String MD_ID = "md_id";
        /**
         * 文件排序用的名称
         */
        String FILE_SORT_NAME = "file_sort_name";
    }

    public static class AudioFileListUri {
        /**
         * 获取标准播放文件列表URI
         *
         * @return 播放文件列表URI
         */
        public static Uri getUri() {
            return BASE_URI.buildUpon().appendPath("play_list").appendPath("audio_file_list").build();
        }
    }

    public interface AudioHistoryFileListQuery {
        String[] PROJECTION = {
                AudioHistoryFileListColumns._ID, AudioHistoryFileListColumns.FS_ID,
                AudioHistoryFileListColumns.FILE_NAME, AudioHistoryFileListColumns.SERVER_PATH,
                AudioHistoryFileListColumns.MODIFY_TIME, AudioHistoryFileListColumns.SIZE,
                AudioHistoryFileListColumns.SOURCE_TYPE, AudioHistoryFileListColumns.EXTRA_DATA
        };

        /**
         * Positional indexes into PROJECTION above. For example, EXTRA_DATA_INDEX = 7 is the
         * eighth entry, EXTRA_DATA. Reordering PROJECTION without updating these makes cursor
         * reads return the wrong column.
         */
        int ID = 0;
        int FS_ID = 1;
        int FILE_NAME = 2;
        int SERVER_PATH = 3;
        int MODIFY_TIME = 4;
        int SIZE = 5;
        int SOURCE_TYPE = 6;
        int EXTRA_DATA_INDEX = 7;
    }

    public interface AudioHistoryFileListColumns extends BaseColumns {
        /**
         * 文件唯一id
         */
        String FS_ID = "fs_id";
        /**
         * 文件名字
         */
        String FILE_NAME = "file_name";
        /**
         * 文件路径
         */
        String SERVER_PATH = "server_path";
        /**
         * 文件修改时间
         */
        String MODIFY_TIME = "modify_time";
        /**
         * 文件大小
         */
        String SIZE = "size";
        /**
         * 文件排序用的名称
         */
        String FILE_SORT_NAME = "file_sort_name";
        /**
         * 音频来源
         */
        String SOURCE_TYPE = "source_type";
        /**
         * 额外数据
         */
        String EXTRA_DATA = "extra_data";
    }

    public static class AudioHistoryFileListUri {
        /**
         * 获取音频播放历史列表URI
         *
         * @return 播放历史列表URI
         */
        public static Uri getUri() {
            return BASE_URI.buildUpon().appendPath("audio_history_file_list").build();
        }
    }

    /**
     * This static field is declared last but is already set before any getUri() runs, because
     * those calls happen after class initialization.
     */
    public static final Uri BASE_URI = Uri.parse("content://"
            + AudioServiceContract.CONTENT_AUTHORITY).buildUpon().appendPath("audio_service").build();
}
