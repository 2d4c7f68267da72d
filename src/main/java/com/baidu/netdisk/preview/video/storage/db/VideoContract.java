/*
 * Defines the content Uris, column names and cursor column order used to reach the video playback
 * record table through a content provider. Callers build Uris with the static helpers in
 * VideoRecordContract, which put the bduss value in a query parameter and the file name or md5 in
 * path segments. The provider side reads them back with getFileName, parseId and
 * getPathSegmentName. Projection pairs a column array with index constants for reading cursors.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class VideoContract implements BaseContract {

    public static final String CONTENT_AUTHORITY = BaseContract.CONTENT_AUTHORITY + ".videorecord";


    public static class VideoRecordContract implements BaseColumns {

        static final String COLUMN_NAME = "video_name";

        static final String COLUMN_POSITION = "video_position";

        static final String COLUMN_SUBTITLE_ID = "video_subtitle_id";

        static final String COLUMN_SUBTITLE_FILEPATH = "video_subtitle_filepath";

        static final String COLUMN_SUBTITLE_NAME = "video_subtitle_name";

        static final String COLUMN_SUBTITLE_DISPLAYNAME = "video_subtitle_displayname";

        static final String COLUMN_SUBTITLE_ADJUST = "video_subtitle_adjust";

        static final String COLUMN_SUBTITLE_LOCAL_FILEPATH = "video_subtitle_loacl_filepath";

        static final String COLUMN_MD5 = "video_md5";

        static final String COLUMN_SUBTITLE_CALLBACK = "video_subtitle_callback";

        private static final String PATH_DATABASES = "databases";

        /**
         * Base Uri with no path; each builder below starts from it, so the bduss parameter and the
         * path segments always come after the authority.
         */
        private static final Uri CONTENT_URI = Uri.parse(
                "content://" + VideoContract.CONTENT_AUTHORITY);

        public static Uri getBdussUri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(
                    "bduss", Uri.encode(bduss)).build();
        }

        /**
         * Gives path segments [video_filename, filename]; appendPath encodes the file name, so a
         * name such as /movies/a.mp4 stays one segment and comes back decoded at index 1.
         */
        public static Uri getFileNameUri(final String bduss, final String filename) {
            return CONTENT_URI.buildUpon().appendQueryParameter(
                    "bduss", Uri.encode(bduss)).appendPath("video_filename").appendPath(filename).build();
        }

        public static Uri getMd5Uri(final String bduss, final String md5) {
            return CONTENT_URI.buildUpon().appendQueryParameter(
                    "bduss", Uri.encode(bduss)).appendPath("video_md5").appendPath(md5).build();
        }

        /**
         * Has only the video_md5 segment, so getFileName and getPathSegmentName cannot be used on
         * it, because both read a second segment.
         */
        public static Uri getAllMd5Uri(final String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(
                    "bduss", Uri.encode(bduss)).appendPath("video_md5").build();
        }

        /**
         * Built from the row id returned by an insert; parseId reads it back from the last
         * segment, so an id of -1 from a failed insert yields -1 there.
         */
        static Uri getIdUri(final long videoId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(videoId)).build();
        }

        static String getFileName(final Uri uri) {
            return uri.getPathSegments().get(1);
        }

        static long parseId(final Uri uri) {
            return ContentUris.parseId(uri);
        }

        /**
         * Returns the second path segment, which is the md5 for a getMd5Uri Uri and the file name
         * for a getFileNameUri Uri.
         */
        static String getPathSegmentName(final Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static class VideoPreviewUris {

            /**
             * Shadows the outer CONTENT_URI and adds the databases path segment to it.
             */
            private static final Uri CONTENT_URI = VideoRecordContract.CONTENT_URI.buildUpon().appendPath(PATH_DATABASES).build();

            public static Uri getDatabaseUri(final String bduss) {
                return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
            }
        }
    }

    public static class Projection {

        /**
         * Each INDEX constant below is the position of its column in this array; adding or
         * reordering a column means updating both.
         */
        public static final String[] PROJECTION = {
                VideoRecordContract._ID,
                VideoRecordContract.COLUMN_NAME,
                VideoRecordContract.COLUMN_POSITION,
                VideoRecordContract.COLUMN_SUBTITLE_ID,
                VideoRecordContract.COLUMN_SUBTITLE_FILEPATH,
                VideoRecordContract.COLUMN_SUBTITLE_NAME,
                VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME,
                VideoRecordContract.COLUMN_SUBTITLE_ADJUST,
                VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH,
                VideoRecordContract.COLUMN_MD5,
                VideoRecordContract.COLUMN_SUBTITLE_CALLBACK,
        };

        public static final int ID = 0;
        public static final int INDEX_NAME = 1;
        public static final int INDEX_POSITION = 2;
        public static final int INDEX_SUBTITLE_ID = 3;
        public static final int INDEX_SUBTITLE_FILEPATH = 4;
        public static final int INDEX_SUBTITLE_NAME = 5;
        public static final int INDEX_SUBTITLE_DISPLAYNAME = 6;
        public static final int INDEX_SUBTITLE_ADJUST = 7;
        public static final int INDEX_SUBTITLE_LOCAL_FILEPATH = 8;
        public static final int INDEX_MD5 = 9;
        public static final int INDEX_SUBTITLE_CALLBACK = 10;
    }
}
