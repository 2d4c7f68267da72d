/*
 * Defines the content URIs, SQL fragments and cursor layouts for querying cloud and local image
 * data. Each builder starts from a base URI and appends fixed labels such as at, summary and
 * sort_by around caller values. It attaches bduss, and for album queries some filter numbers, as
 * query parameters. Uri.Builder keeps path and query apart, so the order of appendPath and
 * appendQueryParameter calls never changes the path. The static getters read values back by fixed
 * segment position. Each query interface pairs a COLUMNS projection with int constants for
 * positions in it.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;

/**
 * Extends BaseCloudImageContract so the nested classes can use its CONTENT_URI and base table
 * classes without qualification, e.g. CLOUD_IMAGE_FILES_URI and CLOUD_MEDIA_FILE_URI through
 * BaseCloudImageFileTable.
 */
public class CloudImageContract extends BaseCloudImageContract {
    private static final String TAG = "CloudImageContract";

    /**
     * Path labels are appended to URIs as literal segments. Changing a value changes the path of
     * every URI built with it. The getters below find values by position, not by label, so a
     * label's text can change without moving any index.
     */
    private static final String PATH_SORT_BY 			= "sort_by";
    private static final String PATH_SUMMARY 			= "summary";
    private static final String PATH_ACTION             = "action";
    private static final String PATH_DAY 				= "day";
    private static final String PATH_LOCATION			= "location";
    private static final String PATH_MONTH 				= "month";
    private static final String PATH_ID                 = "id";
    private static final String PATH_SEARCH             = "search";

    /**
     * Table names used as path segments on the base URIs. TABLE_CLOUD_ALBUM_FILES is protected so
     * that subclasses can build URIs over the album table too.
     */
    private static final String TABLE_CLOUD_IMAGE_FILES_CACHE           = "cloud_image_files_cache";
    private static final String TABLE_CLOUD_ALBUM_FILES_CACHE           = "cloud_album_files_cache";
    protected static final String TABLE_CLOUD_ALBUM_FILES                = "cloud_album_files";
    /**
     * Holds the same text as PATH_PHOTO_PERSON. Person URIs under cloud_image_files, the persons
     * URI in CloudImageContractExtras and story photo URIs therefore all use the segment "person".
     */
    private static final String PATH_PERSON 			= "person";
    private static final String PATH_TAGS 				= "tags";
    private static final String PATH_POIS 			    = "pois";
    private static final String PATH_TAG_CONFIG         = "tag_config";
    private static final String PATH_TAG_SEARCH         = "tag_search";
    private static final String PATH_TAG_ALL            = "tag_all";
    private static final String PATH_TAG_TOP10_COUNT    = "tag_top10_count";
    private static final String PATH_PARENT_PATH 		= "parent_path";
    private static final String PATH_FILE_ID            = "file_id";
    private static final String PATH_PERSON_ID 			= "person_id";
    /**
     * Written before each caller value in the date and location builders, so every level adds the
     * triple at, value, label. That fixed step of three is what the getters rely on.
     */
    private static final String PATH_AT 				= "at";
    private static final String PATH_YEAR 				= "year";
    private static final String PATH_COUNTRY 			= "country";
    private static final String PATH_PROVINCE 			= "province";
    /**
     * Plain string keys. Their text is what callers compare or store, so renaming the value would
     * break any lookup made under the old key.
     */
    public static final String SQL_KEY_CLOUD_IMAGE = "CLOUD_IMAGE_SQL";
    public static final String SQL_KEY_FROM_CLOUD_IMAGE_DIFF = "CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL";
    /**
     * Starts with a space so it can be appended straight onto a SELECT statement. Rows sort newest
     * action day first. Within one day the CASE ranks action_type '1' as 1, '3' as 2, '2' as 3 and
     * anything else as 10, ascending. So a type '3' row comes before a type '2' row on the same
     * day. Ties fall back to date_taken, newest first.
     */
    public static final String ORDER_BY_ACTION_DATE_SQL = " ORDER BY action_year DESC, " +
            "action_month DESC, " +
            "action_day DESC, " +
            "(CASE WHEN action_type='1' THEN 1 WHEN action_type='2' THEN 3 WHEN action_type='3' THEN 2 ELSE 10 END) ASC, " +
            "date_taken DESC ";
    private static final String PATH_CITY 				= "city";
    private static final String PATH_DISTRICT 			= "district";
    private static final String PATH_STREET 			= "street";
    private static final String PATH_IMAGE_ID           = "imageid";
    private static final String PATH_SELECTED = "selected";
    private static final String PATH_GUIDE_MARK_FACE    = "guide_mark_face";
    private static final String PATH_CLOUD_MEDIA_FILE   = "path_cloud_media_file";
    private static final String PATH_IMAGE_OPERATE      = "image_operate";
    private static final String PATH_VIDEO_OPERATE      = "video_operate";
    private static final String PATH_STORY              = "story";
    private static final String PATH_PHOTO              = "photo";
    private static final String PATH_PHOTO_PERSON       = "person";
    private static final String PATH_COVER_PATH         = "cover_path";
    private static final String PATH_SAMPLE_INFO        = "sample_info";
    private static final String PATH_STORY_INFO         = "story_info";
    private static final String PATH_HOME_STORY_ENTER_INFO = "home_story_enter_info";
    /**
     * Segment names for the thumbnail preload URIs. One covers all media rows, the other image
     * rows only, judging by the builders that use them.
     */
    private static final String PATH_PRELOAD_ONLY_IMAGE_THUMBNAILS = "cloud_only_image_thumbnails_preload";
    private static final String PATH_PRELOAD_ALL_THUMBNAILS = "cloud_all_thumbnails_preload";
    private static final String PATH_MGIDS_FSIDS  = "mgids_fsids";
    private static final String PATH_LOCAL_SIMILARITY_OPTIMAL  = "local_similarity_update_is_optimal";
    private static final String PATH_IMAGE_WITH_FGID    = "cloud_image_with_fgid";
    private static final String PATH_IMAGE_WITHOUT_FGID = "cloud_image_without_fgid";
    private static final String PATH_SIMILARITY_IN_CLOUD_IMAGE  = "similarity_in_cloud_image";
    private static final String PATH_IMAGE_WITH_TAG_FACE = "cloud_image_with_tag_face";
    private static final String PATH_IMAGE_UPDATE_FGID  = "cloud_image_update_fgid";
    private static final String PATH_IMAGE_UPDATE_OPTIMAL = "cloud_image_update_is_optimal";

    /**
     * A separate base URI under CONTENT_URI with its own label. Queries sent here do not share a
     * path prefix with CLOUD_IMAGE_FILES_URI.
     */
    public static final Uri CLOUD_IMAGE_FILES_READ_ONLY_URI = CONTENT_URI.buildUpon().appendPath("cloud_image_files_read_only").build();
    /**
     * Notified when cloud image rows change; every cloud_image_files query URI lies under it, so
     * their observers hear it.
     */
    public static final Uri CLOUD_IMAGE_CHANGE_URI = BaseCloudImageFileTable.CLOUD_IMAGE_FILES_URI;

    /**
     * Undoes the extra Uri.encode every builder applies to bduss. appendQueryParameter encodes
     * once more and getQueryParameter decodes that layer, so this Uri.decode restores the caller's
     * original text. Example: "a b" is stored as a%2520b, comes back from getQueryParameter as
     * a%20b, and decodes to "a b".
     */
    public static String getBduss(Uri uri) {
        String bduss = uri.getQueryParameter("bduss");
        return Uri.decode(bduss);
    }

    /**
     * Builds the indices URI under CLOUD_MEDIA_FILE_URI.
     */
    public static class IndexUris {
        private static final String PATH_INDICES = "indices";
        /**
         * This private CONTENT_URI hides the outer CONTENT_URI inside IndexUris. Here the base is
         * CLOUD_MEDIA_FILE_URI plus "indices", not the contract root.
         */
        private static final Uri CONTENT_URI = BaseCloudImageFileTable.CLOUD_MEDIA_FILE_URI.buildUpon().appendPath(PATH_INDICES).build();

        /**
         * Adds only bduss. Like every builder here, it applies Uri.encode before
         * appendQueryParameter, so the value is encoded twice and must be read back through
         * getBduss to get the original text.
         */
        public static Uri buildIndicesUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Builders and getters for the cloud_image_files URI family. CLOUD_IMAGE_FILES_URI is
     * inherited through CloudMediaUris from BaseCloudImageFileTable. The getters at the end assume
     * the segment layout these builders produce.
     */
    public static class CloudImageContractUris extends CloudMediaUris {

        /**
         * MIME types in Android's vnd.android.cursor.item / dir form, one for a single row and one
         * for a set of rows of cloud_image_files.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.cloud_image_files";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.cloud_image_files";

        /**
         * CACHE_URI and SEARCH_URI hang directly off the contract root, not off
         * CLOUD_IMAGE_FILES_URI, so their paths share no prefix with the cloud_image_files URIs.
         */
        public static final Uri CACHE_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(TABLE_CLOUD_IMAGE_FILES_CACHE).build();
        public static final Uri SEARCH_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_SEARCH).build();
        /**
         * Carries a LIMIT inside the sort-order text. It has an effect only where the order string
         * is pasted verbatim at the end of the SQL statement. It yields the one row with the
         * smallest server_ctime.
         */
        public static final String ORDER_SERVER_CTIME_ASC_LIMIT_1 = "server_ctime"
                + " ASC LIMIT 1";
        /**
         * Newest date_taken first, cut to 40 rows by the LIMIT embedded in the order string.
         */
        public static final String ORDER_DATE_TAKEN_LIMIT_40 = CloudImageColumns.DATE_TAKEN
                + " DESC LIMIT 40";
        /**
         * Text is "date_taken DESC ,MAX(date_taken)". The MAX expression becomes a second sort key
         * after the descending date.
         */
        public static final String ORDER_DATE_TAKEN_DESC_MAX = CloudImageColumns.DATE_TAKEN
                + " DESC ,MAX(" + CloudImageColumns.DATE_TAKEN + ")";
        /**
         * Comma-separated column lists for a GROUP BY clause. Day grouping needs all three date
         * columns, because a day number alone repeats across months and years.
         */
        public static final String GROUP_YEAR_MONTH_DAY = CloudImageColumns.YEAR + ","
                + CloudImageColumns.MONTH + "," + CloudImageColumns.DAY;
        public static final String GROUP_YEAR_MONTH = CloudImageColumns.YEAR + ","
                + CloudImageColumns.MONTH;
        /**
         * Day grouping refined by country, province and city. The same date in two cities yields
         * two groups.
         */
        public static final String GROUP_YEAR_MONTH_DAY_LOCATION = GROUP_YEAR_MONTH_DAY
                + ","
                + CloudImageColumns.COUNTRY
                + ","
                + CloudImageColumns.PROVINCE
                + ","
                + CloudImageColumns.CITY;
        /**
         * Location groupings from coarse to fine. Each adds one column, so a province splits into
         * cities, a city into districts, and so on.
         */
        public static final String GROUP_PROVINCE = CloudImageColumns.PROVINCE;
        public static final String GROUP_PROVINCE_CITY = CloudImageColumns.PROVINCE
                + ","
                + CloudImageColumns.CITY;
        public static final String GROUP_PROVINCE_CITY_DISTRICT = CloudImageColumns.PROVINCE
                + ","
                + CloudImageColumns.CITY
                + ","
                + CloudImageColumns.DISTRICT;
        public static final String GROUP_PROVINCE_CITY_DISTRICT_STREET = CloudImageColumns.PROVINCE
                + ","
                + CloudImageColumns.CITY
                + ","
                + CloudImageColumns.DISTRICT
                + ","
                + CloudImageColumns.STREET;

        /**
         * Bare cloud_image_files URI with only bduss. Every other builder in this class adds
         * segments on top of the same base.
         */
        public static Uri buildCloudImageFilesUri2(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * appendPath encodes the path, so a server path like /a/b stays one encoded segment.
         * getServerPath then reads it back decoded from segment 3, provided the base has two
         * segments.
         */
        public static Uri buildServerPathImageFilesUri(String path, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath("server_path").appendPath(path).build();
        }

        public static Uri buildCacheUri(String bduss) {
            return CACHE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Both preload builders put bduss in the query and the preload label as the path's last
         * segment.
         */
        public static Uri buildAllThumbnailsPreloadUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_PRELOAD_ALL_THUMBNAILS).build();
        }

        public static Uri buildOnlyImageThumbnailsPreloadUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_PRELOAD_ONLY_IMAGE_THUMBNAILS).build();
        }

        /**
         * Image and video operate URIs differ only in their final segment.
         */
        public static Uri buildImageOperateUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_IMAGE_OPERATE).build();
        }

        public static Uri buildVideoOperateUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_VIDEO_OPERATE).build();
        }

        /**
         * Search URI built on SEARCH_URI at the contract root, carrying only bduss.
         */
        public static Uri buildSearchUri(String bduss) {
            return SEARCH_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Example: buildYearUri(b, 2021) appends at, 2021, year. With a two-segment base, getYear
         * reads index 3 and gets 2021.
         */
        public static Uri buildYearUri(String bduss, int year) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(String.valueOf(year))
                    .appendPath(PATH_YEAR).build();
        }

        /**
         * Appends a second at, value, label triple. The month lands at index 6 for getMonth, e.g.
         * 2021 at 3 and 5 at 6 for (2021, 5).
         */
        public static Uri buildYearMonthUri(String bduss, int year, int month) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(String.valueOf(year))
                    .appendPath(PATH_YEAR)
                    .appendPath(PATH_AT).appendPath(String.valueOf(month))
                    .appendPath(PATH_MONTH).build();
        }

        /**
         * Trace for (2021, 5, 9) with a two-segment base: at 2, 2021 at 3, year 4, at 5, 5 at 6,
         * month 7, at 8, 9 at 9, day 10. getYear, getMonth and getDay read 3, 6 and 9.
         */
        public static Uri buildYearMonthDayUri(String bduss, int year, int month, int day) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(String.valueOf(year))
                    .appendPath(PATH_YEAR)
                    .appendPath(PATH_AT).appendPath(String.valueOf(month))
                    .appendPath(PATH_MONTH)
                    .appendPath(PATH_AT).appendPath(String.valueOf(day))
                    .appendPath(PATH_DAY).build();
        }

        /**
         * The value before the "country" label is the argument named year. With a two-segment
         * base, getCountry reads index 3 and returns that argument.
         */
        public static Uri buildCountryUri(String bduss, String year) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(year)
                    .appendPath(PATH_COUNTRY).build();
        }

        /**
         * Segments after the base are at, year, country, at, country, province. getCountry returns
         * the year argument at 3 and getProvince the country argument at 6.
         */
        public static Uri buildProvinceUri(String bduss, String year, String country) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT).appendPath(country)
                    .appendPath(PATH_PROVINCE).build();
        }

        /**
         * Adds at, province, city after the province triple, so getCity at index 9 returns the
         * province argument.
         */
        public static Uri buildCityUri(String bduss, String year, String country, String province) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT).appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT).appendPath(province)
                    .appendPath(PATH_CITY).build();
        }

        /**
         * Four triples. getDistrict at index 12 returns the city argument.
         */
        public static Uri buildDistrictUri(String bduss, String year, String country, String province, String city) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT).appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT).appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_AT).appendPath(city)
                    .appendPath(PATH_DISTRICT).build();
        }

        /**
         * Five triples. Trace for a two-segment base: district label at 13, at 14, district
         * argument 15, street 16. getStreet reads 15, the district argument.
         */
        public static Uri buildStreetUri(String bduss, String year, String country, String province, String city, String district) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_AT).appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT).appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT).appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_AT).appendPath(city)
                    .appendPath(PATH_DISTRICT)
                    .appendPath(PATH_AT).appendPath(district)
                    .appendPath(PATH_STREET).build();
        }

        /**
         * Same as buildClusterYearUri with withPath false. Day and month have the same pair of
         * wrappers below.
         */
        public static Uri buildYearSummaryUri(String bduss) {
            return buildClusterYearUri(bduss, false);
        }

        /**
         * query_cluster_with_path carries "true" or "false". Uri.encode leaves those words
         * unchanged. The path ends summary, sort_by, year.
         */
        public static Uri buildClusterYearUri(String bduss, boolean withPath) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(withPath)))
                    .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_YEAR).build();
        }

        public static Uri buildMonthSummaryUri2(String bduss) {
            return buildClusterMonthUri(bduss, false);
        }

        /**
         * Same shape as the year cluster URI, with month as the final label.
         */
        public static Uri buildClusterMonthUri(String bduss, boolean withPath) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(withPath)))
                    .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build();
        }

        public static Uri buildDaySummaryUri2(String bduss) {
            return buildClusterDayUri(bduss, false);
        }

        /**
         * Same shape as the year cluster URI, with day as the final label.
         */
        public static Uri buildClusterDayUri(String bduss, boolean withPath) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(withPath)))
                    .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        /**
         * Adds parent_path and the encoded parent path after summary/sort_by/day. Unlike
         * buildClusterDayParentPathUri, it sets no query_cluster_with_path parameter and uses
         * CLOUD_IMAGE_FILES_URI.
         */
        public static Uri buildParentPathDaySummaryUri(String bduss, String parentPath) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY)
                    .appendPath(PATH_PARENT_PATH).appendPath(parentPath).build();
        }

        /**
         * Same summary/sort_by/day path as the day summary, but on CACHE_URI.
         */
        public static Uri buildCacheDaySummaryUri(String bduss) {
            return CACHE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        /**
         * Summary builders put "summary" before the at triples. Trace with a two-segment base:
         * summary 2, at 3, year 4, country 5, sort_by 6, province 7. getSummaryCountry reads 4,
         * the year argument.
         */
        public static Uri buildCountryProvinceSummaryUri(String year, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_PROVINCE).build();
        }

        public static Uri buildCountryCitySummaryUri(String year, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_CITY).build();
        }

        public static Uri buildCountryDistrictSummaryUri(String year, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DISTRICT).build();
        }

        public static Uri buildCountryStreetSummaryUri(String year, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_STREET).build();
        }

        /**
         * Trace: summary 2, at 3, year 4, country 5, at 6, country 7, province 8, sort_by 9, city
         * 10. getSummaryProvince reads 7 and gets the country argument.
         */
        public static Uri buildProvinceCitySummaryUri(String bduss, String year, String country) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_CITY).build();
        }

        /**
         * The province triple adds at 9 and province 10. getSummaryCity at 10 returns the province
         * argument. The sort_by label and grouping label follow.
         */
        public static Uri buildCityDistrictSummaryUri(String bduss, String year, String country, String province) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT)
                    .appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DISTRICT).build();
        }

        /**
         * Location summaries come in day and month variants. They differ only in the last label
         * after sort_by.
         */
        public static Uri buildCountryDaySummaryUri(String bduss, String year) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DAY).build();
        }

        public static Uri buildCountryMonthSummaryUri(String bduss, String year) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_MONTH).build();
        }

        public static Uri buildProvinceDaySummaryUri(String bduss, String year, String country) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DAY).build();
        }

        public static Uri buildProvinceMonthSummaryUri(String bduss, String year, String country) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_MONTH).build();
        }

        /**
         * With a two-segment base, the province argument sits at 10 and the final day label at 13.
         */
        public static Uri buildCityDaySummaryUri(String bduss, String year, String country, String province) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT)
                    .appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DAY).build();
        }

        public static Uri buildCityMonthSummaryUri(String bduss, String year, String country, String province) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT)
                    .appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_MONTH).build();
        }

        /**
         * District-level day summary. getSummaryDistrict at 13 returns the city argument.
         */
        public static Uri buildDistrictDaySummaryUri(String bduss, String year, String country, String province, String city) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT)
                    .appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_AT)
                    .appendPath(city)
                    .appendPath(PATH_DISTRICT)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DAY).build();
        }

        /**
         * Deepest summary path. Trace: summary 2, then triples at 3-5, 6-8, 9-11, 12-14, 15-17,
         * then sort_by 18 and day 19. getSummaryStreet at 16 returns the district argument.
         */
        public static Uri buildStreetDaySummaryUri(String bduss, String year, String country, String province, String city, String district) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_AT)
                    .appendPath(year)
                    .appendPath(PATH_COUNTRY)
                    .appendPath(PATH_AT)
                    .appendPath(country)
                    .appendPath(PATH_PROVINCE)
                    .appendPath(PATH_AT)
                    .appendPath(province)
                    .appendPath(PATH_CITY)
                    .appendPath(PATH_AT)
                    .appendPath(city)
                    .appendPath(PATH_DISTRICT)
                    .appendPath(PATH_AT)
                    .appendPath(district)
                    .appendPath(PATH_STREET)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DAY).build();
        }

        /**
         * City summary with no location values in the path. The label after sort_by is city.
         */
        public static Uri buildCitySummaryUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_CITY).build();
        }

        /**
         * Carries no bduss parameter. The id goes in as decimal text after the id label, e.g. 42
         * gives id/42.
         */
        public static Uri buildIdPathUri(long mediaId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_ID).appendPath(String.valueOf(mediaId)).build();
        }

        /**
         * The person label comes before the query parameter in the call chain. The resulting path
         * is still base/person.
         */
        public static Uri buildPersonUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * personId is appended as one encoded segment. getPersonIds reads it back from index 3
         * with a two-segment base, so a comma-separated list stays a single segment.
         */
        public static Uri buildPersonByIdUri(String bduss, String personId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON)
                    .appendPath(personId).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * bduss is appended between path calls, but the path still reads person/{id}/sort_by/day.
         */
        public static Uri buildPersonDaySummaryUri(String bduss, String personId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON)
                    .appendPath(personId).appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        public static Uri buildPersonMonthSummaryUri(String bduss, String personId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON)
                    .appendPath(personId).appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build();
        }

        /**
         * Path person/{id}/parent_path/{parentPath}. Each value is encoded as one segment.
         */
        public static Uri buildPersonParentPathUri(String bduss, String personId, String parentPath) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON)
                    .appendPath(personId).appendPath(PATH_PARENT_PATH).appendPath(parentPath).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildPersonParentPathDayUri(String bduss, String personId, String parentPath) {
            return CloudImageContractUris.CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON)
                    .appendPath(personId).appendPath(PATH_PARENT_PATH).appendPath(parentPath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        public static Uri buildPersonParentPathMonthUri(String bduss, String personId, String parentPath) {
            return CloudImageContractUris.CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_PERSON)
                    .appendPath(personId).appendPath(PATH_PARENT_PATH).appendPath(parentPath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build();
        }

        /**
         * Tag URIs mirror the person URIs, with tags as the label. getTagIds reads the id from
         * index 3 just as getPersonIds does.
         */
        public static Uri buildTagsUri(String bduss) {
            return CloudImageContractUris.CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * POI URI with only the pois label and bduss.
         */
        public static Uri buildPoisUri(String bduss) {
            return CloudImageContractUris.CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_POIS).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildTagByIdUri(String bduss, String tagId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS)
                    .appendPath(tagId).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildTagDayUri(String bduss, String tagId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS)
                    .appendPath(tagId).appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        public static Uri buildTagMonthUri(String bduss, String tagId) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS)
                    .appendPath(tagId).appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build();
        }

        /**
         * Same layout as buildPersonParentPathUri with tags in place of person.
         */
        public static Uri buildTagParentPathUri(String bduss, String tagId, String parentPath) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS)
                    .appendPath(tagId).appendPath(PATH_PARENT_PATH).appendPath(parentPath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildTagParentPathDayUri(String bduss, String tagId, String parentPath) {
            return CloudImageContractUris.CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS)
                    .appendPath(tagId).appendPath(PATH_PARENT_PATH).appendPath(parentPath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        public static Uri buildTagParentPathMonthUri(String bduss, String tagId, String parentPath) {
            return CloudImageContractUris.CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_TAGS)
                    .appendPath(tagId).appendPath(PATH_PARENT_PATH).appendPath(parentPath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build();
        }

        /**
         * Integer.valueOf throws NumberFormatException when segment 3 is not a whole number. get
         * throws IndexOutOfBoundsException when the URI has four or fewer segments. Both can
         * happen if a URI of another shape is passed.
         */
        public static int getYear(Uri uri) {
            return Integer.valueOf(uri.getPathSegments().get(3));
        }

        /**
         * Index 6 holds the month only in URIs from buildYearMonthUri or buildYearMonthDayUri.
         */
        public static int getMonth(Uri uri) {
            return Integer.valueOf(uri.getPathSegments().get(6));
        }

        /**
         * Index 9 exists only in URIs from buildYearMonthDayUri. A year-month URI has just eight
         * segments, so get throws.
         */
        public static int getDay(Uri uri) {
            return Integer.valueOf(uri.getPathSegments().get(9));
        }

        /**
         * For the location builders (buildCountryUri ... buildStreetUri) each level adds at, value
         * and label after the two base segments, so country, province and city sit at 3, 6 and 9.
         */
        public static String getCountry(Uri uri) {
            // With buildProvinceUri(b, y, c, ...) style arguments, index 3 holds y, the argument
            // named year.
            return uri.getPathSegments().get(3);
        }

        public static String getProvince(Uri uri) {
            // Index 6 holds the second caller value in the location builders, i.e. the country
            // argument.
            return uri.getPathSegments().get(6);
        }

        public static String getCity(Uri uri) {
            // Index 9 holds the third caller value, i.e. the province argument of buildCityUri and
            // deeper builders.
            return uri.getPathSegments().get(9);
        }

        /**
         * The location parsers read fixed positions, and the indexes step by three because every
         * level adds the three segments at, value and label. Adding, removing or reordering a
         * segment earlier in any location builder shifts every index here and must be matched in
         * these methods. The getSummary* ones read the summary builders, whose extra "summary"
         * segment moves each value one on (4, 7, 10, 13, 16).
         */
        public static String getDistrict(Uri uri) {
            // In a buildStreetUri URI, index 12 is the city argument.
            return uri.getPathSegments().get(12);
        }

        public static String getStreet(Uri uri) {
            // Index 15 is the district argument of buildStreetUri.
            return uri.getPathSegments().get(15);
        }

        public static String getSummaryCountry(Uri uri) {
            // In summary URIs the first caller value is the year argument, at index 4.
            return uri.getPathSegments().get(4);
        }

        public static String getSummaryProvince(Uri uri) {
            return uri.getPathSegments().get(7);
        }

        public static String getSummaryCity(Uri uri) {
            return uri.getPathSegments().get(10);
        }

        public static String getSummaryDistrict(Uri uri) {
            // Index 13 exists only in the district and street day summaries and holds the city
            // argument.
            return uri.getPathSegments().get(13);
        }

        public static String getSummaryStreet(Uri uri) {
            return uri.getPathSegments().get(16);
        }

        /**
         * Position 3: the value after server_path, person or tags (comma-separated ids for the
         * latter two).
         */
        public static String getServerPath(Uri uri) {
            // Works for URIs from buildServerPathImageFilesUri: base, server_path, then the
            // encoded path at 3. getPathSegments returns it decoded.
            return uri.getPathSegments().get(3);
        }

        public static String getPersonIds(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        public static String getTagIds(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        /**
         * Reads index 2, the segment right after a two-segment base. The URI passed must carry the
         * wanted value there. In buildPersonParentPathUri that slot holds the person label, not
         * the path.
         */
        public static String getParentPath(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Same index as getParentPath and parseServerPath. Each returns whatever sits right after
         * a two-segment base.
         */
        public static String getFileId(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String parseServerPath(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * The fid is appended as one segment after the path_baby_person_fid label.
         */
        public static Uri buildBabyPersonFidUri(String bduss, String fid) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath("path_baby_person_fid").appendPath(fid).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * The fgid-related builders share one pattern: a single label segment plus bduss.
         */
        public static Uri buildImageWithFgidUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PATH_IMAGE_WITH_FGID)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildImageWithoutFgidUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PATH_IMAGE_WITHOUT_FGID)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildImageWithTagFaceUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PATH_IMAGE_WITH_TAG_FACE)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildImageUpdateFgidUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PATH_IMAGE_UPDATE_FGID)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildImageUpdateOptimalUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendPath(PATH_IMAGE_UPDATE_OPTIMAL)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Builders on CLOUD_MEDIA_FILE_URI, plus order strings. CloudImageContractUris and
     * SummaryQueryUris inherit from it.
     */
    public static class CloudMediaUris extends BaseCloudImageFileTable {
        /**
         * Trailing space lets more text follow without joining words.
         */
        public static final String ORDER_DATE_DESC = CloudImageColumns.DATE_TAKEN + " DESC ";
        /**
         * Rows with a nonzero date_taken get 0 and sort first, then ascending by date. A NULL
         * date_taken fails the != test and also gets 1, so it joins the zero rows at the end.
         * Example: 0, 5, 3 sorts to 3, 5, 0.
         */
        public static final String ORDER_NULL_DATE_LAST = "(case when "
                + CloudImageColumns.DATE_TAKEN + "!=0 then 0 else 1 end),"
                + CloudImageColumns.DATE_TAKEN + " ASC";

        /**
         * Reads index 2, like getParentPath, so the key must sit right after a two-segment base.
         */
        public static String parseCloudKey(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static Uri buildDaySummaryByParentPathUri(String parentPath, String bduss) {
            return buildClusterDayParentPathUri(parentPath, bduss, false);
        }

        /**
         * Parent-path cluster URI on CLOUD_MEDIA_FILE_URI. It carries query_cluster_with_path,
         * unlike buildParentPathDaySummaryUri on cloud_image_files.
         */
        public static Uri buildClusterDayParentPathUri(String parentPath, String bduss, boolean withPath) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(withPath)))
                    .appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY)
                    .appendPath(PATH_PARENT_PATH).appendPath(parentPath).build();
        }

        public static Uri buildClusterMonthParentPathUri(String parentPath, String bduss, boolean withPath) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(withPath)))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_SORT_BY).appendPath(PATH_MONTH)
                    .appendPath(PATH_PARENT_PATH).appendPath(parentPath).build();
        }

        public static Uri buildClusterYearParentPathUri(String parentPath, String bduss, boolean withPath) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("query_cluster_with_path", Uri.encode(String.valueOf(withPath)))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_SORT_BY).appendPath(PATH_YEAR)
                    .appendPath(PATH_PARENT_PATH).appendPath(parentPath).build();
        }

        /**
         * Same path as buildDaySummaryUri2, but on CLOUD_MEDIA_FILE_URI instead of
         * CLOUD_IMAGE_FILES_URI.
         */
        public static Uri buildDaySummaryUri(String bduss) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).build();
        }

        public static Uri buildMonthSummaryUri(String bduss) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).build();
        }

        /**
         * Like buildIdPathUri, but under CLOUD_MEDIA_FILE_URI. No bduss is added.
         */
        public static Uri buildMediaIdUri(long mediaId) {
            return CLOUD_MEDIA_FILE_URI.buildUpon().appendPath(PATH_ID).appendPath(String.valueOf(mediaId)).build();
        }
    }

    /**
     * Album-file URIs under CLOUD_MEDIA_FILE_URI. The sort and count variants add a path label and
     * the same three filter parameters.
     */
    public static class SummaryQueryUris extends CloudMediaUris {
        public static final Uri ALBUM_FILES_URI = CloudImageContract.SummaryQueryUris.CLOUD_MEDIA_FILE_URI.buildUpon().appendPath(TABLE_CLOUD_ALBUM_FILES).build();
        /**
         * appendEncodedPath adds the table name without encoding. The name has only letters and
         * underscores, so the result matches appendPath.
         */
        public static final Uri ALBUM_FILES_CACHE_URI = CloudImageContract.SummaryQueryUris.CLOUD_MEDIA_FILE_URI.buildUpon().appendEncodedPath(TABLE_CLOUD_ALBUM_FILES_CACHE).build();

        /**
         * Parameter names differ from argument names: folderType goes to view_filter_type and
         * viewType to query_fragment_type. Each int is written as decimal text, e.g. 2 as "2".
         */
        public static Uri buildAlbumFilesUri(String bduss, int folderType, int viewType, int queryCacheType) {
            return ALBUM_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("view_filter_type", String.valueOf(folderType))
                    .appendQueryParameter("query_fragment_type", String.valueOf(viewType))
                    .appendQueryParameter("query_cache_type", String.valueOf(queryCacheType))
                    .build();
        }

        /**
         * Path summary/sort_by/day on the album URI, plus the three filter parameters and bduss.
         */
        public static Uri buildSummarySortByDayUri(String bduss, int folderType, int viewType, int queryCacheType) {
            return ALBUM_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_DAY)
                    .appendQueryParameter("view_filter_type", String.valueOf(folderType))
                    .appendQueryParameter("query_fragment_type", String.valueOf(viewType))
                    .appendQueryParameter("query_cache_type", String.valueOf(queryCacheType))
                    .build();
        }

        public static Uri buildSummarySortByMonthUri(String bduss, int folderType, int viewType, int queryCacheType) {
            return ALBUM_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_MONTH)
                    .appendQueryParameter("view_filter_type", String.valueOf(folderType))
                    .appendQueryParameter("query_fragment_type", String.valueOf(viewType))
                    .appendQueryParameter("query_cache_type", String.valueOf(queryCacheType))
                    .build();
        }


        /**
         * Action sort label, used with ORDER_BY_ACTION_DATE_SQL's ordering by action date and
         * type.
         */
        public static Uri buildSummarySortByActionUri(String bduss, int folderType, int viewType, int queryCacheType) {
            return ALBUM_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_ACTION)
                    .appendQueryParameter("view_filter_type", String.valueOf(folderType))
                    .appendQueryParameter("query_fragment_type", String.valueOf(viewType))
                    .appendQueryParameter("query_cache_type", String.valueOf(queryCacheType))
                    .build();
        }


        /**
         * Location sort label. Otherwise the URI matches the day and month sort URIs.
         */
        public static Uri buildSummarySortByLocationUri(String bduss, int folderType, int viewType, int queryCacheType) {
            return ALBUM_FILES_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendPath(PATH_SUMMARY)
                    .appendPath(PATH_SORT_BY)
                    .appendPath(PATH_LOCATION)
                    .appendQueryParameter("view_filter_type", String.valueOf(folderType))
                    .appendQueryParameter("query_fragment_type", String.valueOf(viewType))
                    .appendQueryParameter("query_cache_type", String.valueOf(queryCacheType))
                    .build();
        }

        /**
         * Cache URI carries only bduss, with none of the three filter parameters.
         */
        public static Uri buildAlbumFilesCacheUri(String bduss) {
            return ALBUM_FILES_CACHE_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Appends count directly after the album table segment, then the same parameters as
         * buildAlbumFilesUri.
         */
        public static Uri buildAlbumCountUri(String bduss, int folderType, int viewType, int queryCacheType) {
            return ALBUM_FILES_URI.buildUpon().appendPath("count").appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("view_filter_type", String.valueOf(folderType))
                    .appendQueryParameter("query_fragment_type", String.valueOf(viewType))
                    .appendQueryParameter("query_cache_type", String.valueOf(queryCacheType))
                    .build();
        }
    }

    /**
     * Story URIs hang off the contract root under "story".
     */
    public static class StoryUris {
        /**
         * Sort order for story rows, newest ctime first.
         */
        public static final String ORDER_CTIME_DESC = "ctime DESC ";

        public static Uri buildStoryUri(String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildStoryCoverPathUri(String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY).appendPath(PATH_COVER_PATH)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Path story/cover_path/story_id/{storyId}. The id is encoded as one segment.
         */
        public static Uri buildStoryCoverPathByIdUri(String storyId, String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY).appendPath(PATH_COVER_PATH)
                    .appendPath("story_id").appendPath(storyId).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildHomeStoryEnterInfoUri(String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY)
                    .appendPath(PATH_HOME_STORY_ENTER_INFO).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Path story/story_info/file_id/{fileId}.
         */
        public static Uri buildStoryInfoByFileIdUri(String fileId, String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY).appendPath(PATH_STORY_INFO)
                    .appendPath(PATH_FILE_ID).appendPath(fileId).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * The query parameter is appended before photo, but the path is still story/photo.
         */
        public static Uri buildStoryPhotoUri(String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_PHOTO).build();
        }

        /**
         * PATH_PHOTO_PERSON is "person", giving story/photo/person/{personId}.
         */
        public static Uri buildStoryPhotoPersonUri(String bduss, String personId) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY).appendPath(PATH_PHOTO)
                    .appendPath(PATH_PHOTO_PERSON).appendPath(personId).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildStoryPhotoSampleInfoUri(String bduss) {
            return BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_STORY)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_PHOTO).appendPath(PATH_SAMPLE_INFO).build();
        }
    }

    /**
     * Inherits CLOUD_IMAGE_FILES_URI. The id goes in as decimal text after guide_mark_face.
     */
    public static class GuideMarkFaceUris extends BaseCloudImageFileTable {
        public static Uri buildGuideMarkFaceUri(String bduss, long id) {
            return CLOUD_IMAGE_FILES_URI.buildUpon().appendPath(PATH_GUIDE_MARK_FACE).appendPath(String.valueOf(id))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Its private CONTENT_URI, root plus "databases", hides the outer CONTENT_URI here.
     */
    public static class DatabaseUris {
        private static final Uri CONTENT_URI = BaseCloudImageContract.CONTENT_URI.buildUpon().appendPath("databases")
                .build();

        /**
         * Package-private, so only classes in this package can build the database URI.
         */
        static Uri buildDatabaseUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Builders on LOCAL_MEDIA_URI, which it inherits from LocalMediaUris. Each passes taskType as
     * insert_file_type.
     */
    public static class BackupTable extends LocalMediaUris implements LocalMediaFileColumns {
        public static final String ORDER_DATE_TAKEN_DESC = LocalMediaFileColumns.DATE_TAKEN + " DESC ";

        /**
         * taskType is written as decimal text in insert_file_type. Day and month summary variants
         * add summary/sort_by plus the period label.
         */
        public static Uri buildLocalMediaFileUri(String bduss, int taskType) {
            return LOCAL_MEDIA_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendQueryParameter("insert_file_type", String.valueOf(taskType)).build();
        }

        public static Uri buildLocalMediaDaySummaryUri(String bduss, int taskType) {
            return LOCAL_MEDIA_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_DAY).appendQueryParameter("insert_file_type", String.valueOf(taskType)).build();
        }

        public static Uri buildLocalMediaMonthSummaryUri(String bduss, int taskType) {
            return LOCAL_MEDIA_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath(PATH_SUMMARY).appendPath(PATH_SORT_BY).appendPath(PATH_MONTH).appendQueryParameter("insert_file_type", String.valueOf(taskType)).build();
        }
    }

    /**
     * BaseColumns has no CONTENT_URI, so CONTENT_URI here resolves to the enclosing contract's
     * root URI.
     */
    public static class RecentMediaUris implements BaseColumns {
        public static final String FS_ID = "fs_id";
        public static final String RECORD = "record";

        public static Uri buildRecentMediaUri(int type, String bduss) {
            // Only the exact value 20 picks the twenty segment. Any other type, e.g. 9, 0 or 50,
            // gets nine.
            if (type == 20) {
                return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath("cloud_media_file")
                        .appendPath("cloud_image_video_recent").appendPath("twenty").build();
            } else {
                return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).appendPath("cloud_media_file")
                        .appendPath("cloud_image_video_recent").appendPath("nine").build();
            }
        }
    }

    /**
     * Persons URIs under the contract root. PersonColumns supplies the column names used by the
     * order strings and PersonQuery.
     */
    public static final class CloudImageContractExtras implements PersonColumns {
        public static final String RELATION_MYSELF =  "myself";
        /**
         * Ranks the myself relation first, then persons whose name is not NULL, then by count
         * descending. Example: an unnamed count-9 person sorts after a named count-2 person.
         */
        public static final String ORDER_MYSELF_NAMED_COUNT_DESC =  "(CASE WHEN " +
                PersonColumns.RELATION + "='" + RELATION_MYSELF + "' THEN 1 ELSE 0 END) DESC," +
                "(CASE WHEN " +
                PersonColumns.NAME + " IS NOT NULL THEN 1 ELSE 0 END) DESC," +
                PersonColumns.COUNT + " DESC ";
        /**
         * COUNT here is PersonColumns.COUNT, i.e. the text "count".
         */
        public static final String ORDER_COUNT_DESC =  CloudImageContractExtras.COUNT + " DESC";

        /**
         * Hides the outer CONTENT_URI inside this class. It is the root plus person, so every
         * builder below starts from it.
         */
        public static final Uri CONTENT_URI = CloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_PERSON).build();

        public static Uri buildPersonsUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * parent_path and file_id variants put a label, then the value as one encoded segment.
         * fileId is written as decimal text.
         */
        public static Uri buildParentPathPersonsUri(String bduss, String parentPath) {
            return CONTENT_URI.buildUpon().appendPath(PATH_PARENT_PATH).appendPath(parentPath).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildFileIdPersonsUri(String bduss, long fileId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_FILE_ID).appendPath(String.valueOf(fileId)).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Argument order is personId first, then bduss, the reverse of most builders.
         */
        public static Uri buildPersonIdUri(String personId, String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_PERSON_ID).appendPath(personId).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Tag URIs under root/tags. TagColumns supplies the names used in the order strings.
     */
    public static final class ImageTagContentUris implements TagColumns {
        /**
         * The tag named '其它' gets 0 and every other tag gets 1. Sorting descending puts it last,
         * then counts run highest first.
         */
        public static final String ORDER_OTHER_LAST_COUNT_DESC = "(CASE WHEN " +
                TagColumns.TAG_NAME + "='其它' THEN 0 ELSE 1 END) DESC," +
                TagColumns.COUNT + " DESC ";

        /**
         * Keeps the same tag last, then orders names with Android's LOCALIZED collation, which
         * sorts by the device locale.
         */
        public static final String ORDER_OTHER_LAST_TAG_NAME_ASC = "(CASE WHEN " +
                TagColumns.TAG_NAME + "='其它' THEN 0 ELSE 1 END) DESC," +
                TagColumns.TAG_NAME + " COLLATE LOCALIZED ASC ";

        /**
         * Limit kept as text, for APIs that take the limit as a string.
         */
        public static final String LIMIT_2000 = "2000";

        public static final Uri CONTENT_URI = CloudImageContract.CONTENT_URI.buildUpon().appendPath(PATH_TAGS).build();

        public static Uri buildTagsUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildTagAllUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_TAG_ALL).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildTagConfigUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_TAG_CONFIG).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildParentPathTagsUri(String bduss, String parentPath) {
            return CONTENT_URI.buildUpon().appendPath(PATH_PARENT_PATH).appendPath(parentPath).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildFileIdTagsUri(String bduss, long fileId) {
            return CONTENT_URI.buildUpon().appendPath(PATH_FILE_ID).appendPath(String.valueOf(fileId)).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * The search text becomes one encoded path segment after tag_search. Slashes in it do not
         * add segments.
         */
        public static Uri buildTagSearchUri(String bduss, String search) {
            return CONTENT_URI.buildUpon().appendPath(PATH_TAG_SEARCH).appendPath(search).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildTagTop10CountUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath(PATH_TAG_TOP10_COUNT).appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }

    /**
     * Every query interface pairs its int constants with positions in COLUMNS. Reordering or
     * inserting an entry means updating each constant after it.
     */
    public interface StoryPhotoQuery {
        int STORY_ID = 0;
        int PHOTO_ID = 1;

        String[] COLUMNS = {
                "story_id",//0
                "photo_id"//1
        };
    }

    /**
     * Index 0, _id, has no constant. The constants start at cover_url.
     */
    public interface StoryCoverUrlQuery {
        int COVER_URL = 1;
        int TITLE = 2;
        int DATE = 3;

        String[] COLUMNS = {
                "_id",//0
                "cover_url",//1
                "title",//2
                "date"//3
        };
    }

    /**
     * story_count at 0 is an alias the query must define. story_table._id at 1 has no constant.
     */
    public interface StoryLastWithCountQuery {
        int STORY_COUNT = 0;
        int STORY_ID = 2;
        int TITLE = 3;
        int DATE = 4;
        int CITY = 5;
        int LIKE = 6;
        int STRATEGY = 7;
        int COVER_URL = 8;
        int CORVER_FID = 9;
        int CTIME = 10;
        int SERVER_PATH = 11;
        int IMAGE_COUNT = 12;

        String STORY_COUNT_ALIAS = "story_count";
        /**
         * Selections with ? placeholders take ctime, and ctime plus story_id, as bound arguments
         * in that order.
         */
        String SELECTION_CTIME_AFTER = "story_table.ctime > ?";
        String SELECTION_CTIME_AFTER_AND_STORY_ID = "story_table.ctime > ? AND story_table.story_id = ?";
        /**
         * The form without ORDER BY suits a sort-order argument. The forms with a leading " ORDER
         * BY" below suit direct appending to raw SQL.
         */
        String ORDER_CTIME_DESC_LIMIT_1 = "story_table.ctime DESC limit 1";
        String ORDER_BY_CTIME_DESC_LIMIT_3 = " ORDER BY story_table.ctime DESC limit 3";
        /**
         * RANDOM() with limit 1 returns one story picked at random on each run.
         */
        String ORDER_BY_RANDOM_LIMIT_1 = " ORDER BY RANDOM() limit 1";
        /**
         * Has no placeholder or value. The caller must append the comparison value itself.
         */
        String SELECTION_CTIME_BEFORE = "story_table.ctime <";

        /**
         * Columns are qualified with story_table. where the query joins tables that share column
         * names. story_id, corver_fid and server_path are left unqualified.
         */
        String[] COLUMNS = {
                STORY_COUNT_ALIAS,//0
                "story_table._id",//1
                "story_id",//2
                "story_table.title",//3
                "story_table.date",//4
                "story_table.city",//5
                "story_table.like",//6
                "story_table.strategy",//7
                "story_table.cover_url",//8
                "corver_fid",//9
                "story_table.ctime",//10
                "server_path",//11
                "story_table.image_count"//12
        };
    }

    /**
     * Like StoryWithCoverPathQuery but without server_path, so cover_path is at 10 instead of 11.
     */
    public interface StoryListQuery {
        int STORY_ID = 1;
        int TITLE = 2;
        int DATE = 3;
        int CITY = 4;
        int LIKE = 5;
        int STRATEGY = 6;
        int COVER_URL = 7;
        int CORVER_FID = 8;
        int CTIME = 9;
        int COVER_PATH = 10;

        String[] COLUMNS = {
                "story_table._id",//0
                "story_id",//1
                "story_table.title",//2
                "story_table.date",//3
                "story_table.city",//4
                "story_table.like",//5
                "story_table.strategy",//6
                "story_table.cover_url",//7
                "corver_fid",//8
                "story_table.ctime",//9
                "story_table.cover_path"//10
        };
    }

    public interface StoryWithCoverPathQuery {
        int STORY_ID = 1;
        int TITLE = 2;
        int DATE = 3;
        int CITY = 4;
        int LIKE = 5;
        int STRATEGY = 6;
        int COVER_URL = 7;
        int CORVER_FID = 8;
        int CTIME = 9;
        int SERVER_PATH = 10;
        int COVER_PATH = 11;

        String[] COLUMNS = {
                "story_table._id",//0
                "story_id",//1
                "story_table.title",//2
                "story_table.date",//3
                "story_table.city",//4
                "story_table.like",//5
                "story_table.strategy",//6
                "story_table.cover_url",//7
                "corver_fid",//8
                "story_table.ctime",//9
                "server_path",//10
                "story_table.cover_path"//11
        };
    }

    /**
     * Unqualified single-table layout with cover size, orientation and face box at 9 to 15 and
     * ctime at 16.
     */
    public interface StoryQuery {
        int STORY_ID = 1;
        int TITLE = 2;
        int DATE = 3;
        int CITY = 4;
        int LIKE = 5;
        int STRATEGY = 6;
        int COVER_URL = 7;
        int CORVER_FID = 8;
        int COVER_WIDTH = 9;
        int COVER_HEIGHT = 10;
        int COVER_ORIENTATION = 11;
        int COVER_FACE_START_X = 12;
        int COVER_FACE_START_Y = 13;
        int COVER_FACE_WIDTH = 14;
        int COVER_FACE_HEIGHT = 15;
        int CTIME = 16;

        String[] COLUMNS = {
                "_id",//0
                "story_id",//1
                "title",//2
                "date",//3
                "city",//4
                "like",//5
                "strategy",//6
                "cover_url",//7
                "corver_fid",//8
                "cover_width",//9
                "cover_height",//10
                "cover_orientation",//11
                "cover_face_start_x",//12
                "cover_face_start_y",//13
                "cover_face_width",//14
                "cover_face_height",//15
                "ctime"//16
        };
    }

    /**
     * Tag search rows keep _id at 0, as Android cursor adapters require, and the search fields at
     * 1 to 5.
     */
    public interface ImageTagsSearchQuery {
        public static final int TAG_ID = 1;
        public static final int NAME = 2;
        public static final int COVER_URL = 3;
        public static final int EXTRA = 4;
        public static final int TYPE = 5;

        public static final String[] COLUMNS = {
                BaseColumns._ID,//0
                SearchColumns.TAG_ID,//1
                SearchColumns.NAME,//2
                SearchColumns.URL,//3
                SearchColumns.EXTRA,//4
                SearchColumns.TYPE//5
        };
    }

    /**
     * Constants are declared out of order, but each value matches its COLUMNS entry, with
     * server_path at 4.
     */
    public interface ImageTagsQuery {
        public static final int TAG_ID = 1;
        public static final int SERVER_PATH = 4;
        public static final int TAG_NAME = 2;
        public static final int IS_SHOW = 3;

        public static final String[] COLUMNS = {
                BaseColumns._ID,//0
                TagColumns.TAG_ID,//1
                TagColumns.TAG_NAME,//2
                TagColumns.IS_SHOW,//3
                "server_path",//4
        };

    }

    /**
     * Column names come from CloudImageContractExtras, which inherits them from PersonColumns.
     */
    public interface PersonQuery {
        public static final int PERSON_ID = 1;
        public static final int NAME = 2;
        public static final int COVER_URL = 3;
        public static final int RELATION = 4;
        public static final int UK = 5;
        public static final int PHONE = 6;
        public static final int COUNT = 7;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            CloudImageContractExtras.PERSON_ID,//1
            CloudImageContractExtras.NAME,//2
            CloudImageContractExtras.COVER_URL,//3
            CloudImageContractExtras.RELATION,//4
            CloudImageContractExtras.UK,//5
            CloudImageContractExtras.PHONE,//6
            CloudImageContractExtras.COUNT//7
        };

    }

    /**
     * Location summary rows: location at 1 to 3, then file details at 4 to 7.
     */
    public interface CloudImageLocationSummaryQuery {
        public static final int COUNTRY = 1;
        public static final int PROVINCE = 2;
        public static final int CITY = 3;
        public static final int FILE_NAME = 4;
        public static final int SERVER_PATH = 5;
        public static final int DATE_TAKEN = 6;
        public static final int FILE_MD5 = 7;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            CloudImageColumns.COUNTRY,//1
            CloudImageColumns.PROVINCE,//2
            CloudImageColumns.CITY,//3
            "file_name",//4
            "server_path", //5
            CloudImageColumns.DATE_TAKEN, //6
            "file_md5", //7
        };
    }

    /**
     * COUNT(*) at 19 is an aggregate, so this projection suits the grouped summary queries. The
     * other columns come from one row of each group.
     */
    public interface CloudImageFileSummaryQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int YEAR = 7;
        public static final int MONTH = 8;
        public static final int DAY = 9;
        public static final int CLIENT_CTIME = 10;
        public static final int CLIENT_MTIME = 11;
        public static final int FILE_MD5 = 12;
        public static final int STATE = 13;
        public static final int FILE_NAME = 14;
        public static final int SERVER_CTIME = 15;
        public static final int SERVER_MTIME = 16;
        public static final int SERVER_PATH = 17;
        public static final int FILE_SIZE = 18;
        public static final int COUNT_ALL = 19;
        public static final int DATE_TAKEN = 20;
        public static final int LATITUDE = 21;
        public static final int LONGITUDE = 22;
        public static final int RECOVERY = 23;


        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.YEAR,//7
            CloudImageColumns.MONTH,//8
            CloudImageColumns.DAY,//9
            "client_ctime",//10
            "client_mtime",//11
            "file_md5",//12
            "state",//13
            "file_name",//14
            "server_ctime",//15
            "server_mtime",//16
            "server_path",//17
            "file_size",//18
            "COUNT(*)",//19
            CloudImageColumns.DATE_TAKEN,//20
            CloudImageColumns.LATITUDE,//21
            CloudImageColumns.LONGITUDE,//22
            CloudImageColumns.RECOVERY//23
        };
    }

    /**
     * group_image_count at 4 is an alias the query must produce. Declaring it as a constant keeps
     * the projection and that SQL in step.
     */
    public interface CloudImageSimpleSummaryWithFilePathQuery {
        public static final int YEAR = 1;
        public static final int MONTH = 2;
        public static final int DAY = 3;
        public static final int GROUP_IMAGE_COUNT = 4;
        public static final int SERVER_PATH = 5;
        public static final int FILE_MD5 = 6;

        public static final String GROUP_IMAGE_COUNT_ALIAS = "group_image_count";

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            CloudImageColumns.YEAR, //1
            CloudImageColumns.MONTH, //2
            CloudImageColumns.DAY, //3
            GROUP_IMAGE_COUNT_ALIAS,//4
            "server_path", //5
            "file_md5" //6
        };
    }

    /**
     * MAX(_id) AS _id keeps an _id column in grouped rows, which Android's CursorAdapter needs.
     * Each group takes its largest id.
     */
    public interface CloudImageSimpleSummaryQuery {
        public static final int YEAR = 1;
        public static final int MONTH = 2;
        public static final int DAY = 3;
        public static final int COUNT_ALL = 4;


        public static final String[] COLUMNS = {
            "MAX(_id) AS _id",//0
            CloudImageColumns.YEAR, //1
            CloudImageColumns.MONTH, //2
            CloudImageColumns.DAY, //3
            "COUNT(*)",//4
        };
    }

    /**
     * Grouped like CloudImageSimpleSummaryQuery, but on the action date columns. The YEAR, MONTH
     * and DAY constants here point at action_year, action_month and action_day.
     */
    public interface CloudImageActionSimpleSummaryQuery {
        int YEAR = 1;
        int MONTH = 2;
        int DAY = 3;
        int ACTION_TYPE = 4;
        int CLIENT_CTIME = 5;
        int SERVER_CTIME = 6;
        int COUNT_ALL = 7;

        String[] COLUMNS = {
            "MAX(_id) AS _id",//0
            CloudImageColumns.ACTION_YEAR,//1
            CloudImageColumns.ACTION_MONTH,//2
            CloudImageColumns.ACTION_DAY,//3
            CloudImageColumns.ACTION_TYPE,//4
            "client_ctime",//5
            "server_ctime",//6
            "COUNT(*)"//7
        };
    }

    /**
     * Cloud media row layout: location 2 to 6, date 7 to 9, file fields 10 to 17, size 18 and 19,
     * category and duration 20 and 21.
     */
    public interface CloudMediaFileQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int YEAR = 7;
        public static final int MONTH = 8;
        public static final int DAY = 9;
        public static final int FILE_MD5 = 10;
        public static final int STATE = 11;
        public static final int FILE_NAME = 12;
        public static final int SERVER_CTIME = 13;
        public static final int SERVER_MTIME = 14;
        public static final int SERVER_PATH = 15;
        public static final int FILE_SIZE = 16;
        public static final int DATE_TAKEN = 17;
        public static final int IMAGE_WIDTH = 18;
        public static final int IMAGE_HEIGHT = 19;
        public static final int FILE_CATEGORY = 20;
        public static final int DURATION = 21;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.YEAR,//7
            CloudImageColumns.MONTH,//8
            CloudImageColumns.DAY,//9
            "file_md5",//10
            "state",//11
            "file_name",//12
            "server_ctime",//13
            "server_mtime",//14
            "server_path",//15
            "file_size",//16
            CloudImageColumns.DATE_TAKEN,//17
            CloudImageColumns.IMAGE_WIDTH,//18
            CloudImageColumns.IMAGE_HEIGHT,//19
            "file_category",//20
            "duration",//21
        };
    }

    /**
     * Its COLUMNS hides the parent's and lists 17 entries in its own order, dropping the location
     * and state columns. PARENT_PATH, 16, is the only constant declared here and matches the last
     * entry.
     */
    public interface CloudVideoFileQuery extends CloudAlbumFileQuery {
        public static final int PARENT_PATH = 16;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.YEAR,//2
            CloudImageColumns.MONTH,//3
            CloudImageColumns.DAY,//4
            "file_md5",//5
            "file_name",//6
            "server_ctime",//7
            "server_mtime",//8
            "server_path",//9
            "file_size",//10
            CloudImageColumns.DATE_TAKEN,//11
            CloudImageColumns.IMAGE_WIDTH,//12
            CloudImageColumns.IMAGE_HEIGHT,//13
            "file_category",//14
            "duration",//15
            "parent_path",//16
        };
    }

    /**
     * A reduced joined layout with no location or state. The two local-file columns sit at 16 and
     * 17.
     */
    public interface CloudAlbumAndLocalFileQueryMin {
        public static final int FS_ID = 1;
        public static final int YEAR = 2;
        public static final int MONTH = 3;
        public static final int DAY = 4;
        public static final int FILE_MD5 = 5;
        public static final int FILE_NAME = 6;
        public static final int SERVER_CTIME = 7;
        public static final int SERVER_MTIME = 8;
        public static final int SERVER_PATH = 9;
        public static final int FILE_SIZE = 10;
        public static final int DATE_TAKEN = 11;
        public static final int IMAGE_WIDTH = 12;
        public static final int IMAGE_HEIGHT = 13;
        public static final int FILE_CATEGORY = 14;
        public static final int DURATION = 15;
        public static final int LOCAL_URL = 16;
        public static final int THUMBNAIL_URL = 17;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id", //1
            CloudImageColumns.YEAR,//2
            CloudImageColumns.MONTH,//3
            CloudImageColumns.DAY,//4
            "file_md5",//5
            "file_name",//6
            "server_ctime",//7
            "server_mtime",//8
            "server_path",//9
            "file_size",//10
            CloudImageColumns.DATE_TAKEN,//11
            CloudImageColumns.IMAGE_WIDTH,//12
            CloudImageColumns.IMAGE_HEIGHT,//13
            "file_category",//14
            "duration",//15
            LocalMediaFileColumns.LOCAL_URL, //16
            LocalMediaFileColumns.THUMBNAIL_URL //17
        };

    }

    /**
     * Several names appear twice: file_size at 16 and 26, file_category at 20 and 23, image_width
     * at 18 and 28, image_height at 19 and 29, date_taken at 17 and 31, duration at 21 and 32.
     * getColumnIndex can return only one of each, so the ALIAS constants read the local copies by
     * position.
     */
    public interface CloudAlbumAndLocalFileQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int YEAR = 7;
        public static final int MONTH = 8;
        public static final int DAY = 9;
        public static final int FILE_MD5 = 10;
        public static final int STATE = 11;
        public static final int FILE_NAME = 12;
        public static final int SERVER_CTIME = 13;
        public static final int SERVER_MTIME = 14;
        public static final int SERVER_PATH = 15;
        public static final int FILE_SIZE = 16;
        public static final int DATE_TAKEN = 17;
        public static final int IMAGE_WIDTH = 18;
        public static final int IMAGE_HEIGHT = 19;
        public static final int FILE_CATEGORY = 20;
        public static final int DURATION = 21;
        public static final int LOCAL_URL = 22;
        public static final int FILE_CATEGORY_ALIAS = 23;
        public static final int BACKUP_STATE = 24;
        public static final int THUMBNAIL_URL = 25;
        public static final int FILE_SIZE_ALIAS = 26;
        public static final int SUFFIX_NAME = 27;
        public static final int IMAGE_WIDTH_ALIAS = 28;
        public static final int IMAGE_HEIGHT_ALIAS = 29;
        public static final int TAG_ID = 30;
        public static final int DATE_TAKEN_ALIAS = 31;
        public static final int DURATION_ALIAS = 32;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id", //1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.YEAR,//7
            CloudImageColumns.MONTH,//8
            CloudImageColumns.DAY,//9
            "file_md5",//10
            "state",//11
            "file_name",//12
            "server_ctime",//13
            "server_mtime",//14
            "server_path",//15
            "file_size",//16
            CloudImageColumns.DATE_TAKEN,//17
            CloudImageColumns.IMAGE_WIDTH,//18
            CloudImageColumns.IMAGE_HEIGHT,//19
            "file_category",//20
            "duration",//21
            LocalMediaFileColumns.LOCAL_URL,//22
            LocalMediaFileColumns.CATEGORY, //23
            LocalMediaFileColumns.BACKUP_STATE, //24
            LocalMediaFileColumns.THUMBNAIL_URL, //25
            LocalMediaFileColumns.FILE_SIZE,//26
            LocalMediaFileColumns.SUFFIX_NAME,//27
            LocalMediaFileColumns.IMAGE_WIDTH,//28
            LocalMediaFileColumns.IMAGE_HEIGHT,//29
            LocalMediaFileColumns.TAG,//30
            LocalMediaFileColumns.DATE_TAKEN,//31
            LocalMediaFileColumns.DURATION, //32
        };

    }

    /**
     * Same first 22 entries as CloudMediaFileQuery, in the same order.
     */
    public interface CloudAlbumFileQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int YEAR = 7;
        public static final int MONTH = 8;
        public static final int DAY = 9;
        public static final int FILE_MD5 = 10;
        public static final int STATE = 11;
        public static final int FILE_NAME = 12;
        public static final int SERVER_CTIME = 13;
        public static final int SERVER_MTIME = 14;
        public static final int SERVER_PATH = 15;
        public static final int FILE_SIZE = 16;
        public static final int DATE_TAKEN = 17;
        public static final int IMAGE_WIDTH = 18;
        public static final int IMAGE_HEIGHT = 19;
        public static final int FILE_CATEGORY = 20;
        public static final int DURATION = 21;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.YEAR,//7
            CloudImageColumns.MONTH,//8
            CloudImageColumns.DAY,//9
            "file_md5",//10
            "state",//11
            "file_name",//12
            "server_ctime",//13
            "server_mtime",//14
            "server_path",//15
            "file_size",//16
            CloudImageColumns.DATE_TAKEN,//17
            CloudImageColumns.IMAGE_WIDTH,//18
            CloudImageColumns.IMAGE_HEIGHT,//19
            "file_category",//20
            "duration",//21
        };
    }

    /**
     * CloudImageFileQuery's 20 entries plus fgid at 20 and is_optimal at 21.
     */
    public interface CloudImageSimilarityFileQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int YEAR = 7;
        public static final int MONTH = 8;
        public static final int DAY = 9;
        public static final int FILE_MD5 = 10;
        public static final int STATE = 11;
        public static final int FILE_NAME = 12;
        public static final int SERVER_CTIME = 13;
        public static final int SERVER_MTIME = 14;
        public static final int SERVER_PATH = 15;
        public static final int FILE_SIZE = 16;
        public static final int DATE_TAKEN = 17;
        public static final int IMAGE_WIDTH = 18;
        public static final int IMAGE_HEIGHT = 19;
        public static final int FGID = 20;
        public static final int IS_OPTIMAL = 21;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.YEAR,//7
            CloudImageColumns.MONTH,//8
            CloudImageColumns.DAY,//9
            "file_md5",//10
            "state",//11
            "file_name",//12
            "server_ctime",//13
            "server_mtime",//14
            "server_path",//15
            "file_size",//16
            CloudImageColumns.DATE_TAKEN,//17
            CloudImageColumns.IMAGE_WIDTH,//18
            CloudImageColumns.IMAGE_HEIGHT,//19
            CloudImageColumns.FGID,//20
            CloudImageColumns.IS_OPTIMAL,//21
        };
    }

    /**
     * Base cloud image layout with entries 0 to 19 and no category or duration.
     */
    public interface CloudImageFileQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int YEAR = 7;
        public static final int MONTH = 8;
        public static final int DAY = 9;
        public static final int FILE_MD5 = 10;
        public static final int STATE = 11;
        public static final int FILE_NAME = 12;
        public static final int SERVER_CTIME = 13;
        public static final int SERVER_MTIME = 14;
        public static final int SERVER_PATH = 15;
        public static final int FILE_SIZE = 16;
        public static final int DATE_TAKEN = 17;
        public static final int IMAGE_WIDTH = 18;
        public static final int IMAGE_HEIGHT = 19;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.YEAR,//7
            CloudImageColumns.MONTH,//8
            CloudImageColumns.DAY,//9
            "file_md5",//10
            "state",//11
            "file_name",//12
            "server_ctime",//13
            "server_mtime",//14
            "server_path",//15
            "file_size",//16
            CloudImageColumns.DATE_TAKEN,//17
            CloudImageColumns.IMAGE_WIDTH,//18
            CloudImageColumns.IMAGE_HEIGHT,//19
        };

    }

    /**
     * Same slots as CloudAlbumFileQuery, but 7 to 9 hold the action date columns, and action_type
     * and client_ctime are added at 22 and 23.
     */
    public interface CloudImageBehaviorFileQuery {
        public static final int FS_ID = 1;
        public static final int COUNTRY = 2;
        public static final int PROVINCE = 3;
        public static final int CITY = 4;
        public static final int DISTRICT = 5;
        public static final int STREET = 6;
        public static final int ACTION_YEAR = 7;
        public static final int ACTION_MONTH = 8;
        public static final int ACTION_DAY = 9;
        public static final int FILE_MD5 = 10;
        public static final int STATE = 11;
        public static final int FILE_NAME = 12;
        public static final int SERVER_CTIME = 13;
        public static final int SERVER_MTIME = 14;
        public static final int SERVER_PATH = 15;
        public static final int FILE_SIZE = 16;
        public static final int DATE_TAKEN = 17;
        public static final int IMAGE_WIDTH = 18;
        public static final int IMAGE_HEIGHT = 19;
        public static final int FILE_CATEGORY = 20;
        public static final int DURATION = 21;
        public static final int ACTION_TYPE = 22;
        public static final int CLIENT_CTIME = 23;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            "fs_id",//1
            CloudImageColumns.COUNTRY,//2
            CloudImageColumns.PROVINCE,//3
            CloudImageColumns.CITY,//4
            CloudImageColumns.DISTRICT,//5
            CloudImageColumns.STREET,//6
            CloudImageColumns.ACTION_YEAR,//7
            CloudImageColumns.ACTION_MONTH,//8
            CloudImageColumns.ACTION_DAY,//9
            "file_md5",//10
            "state",//11
            "file_name",//12
            "server_ctime",//13
            "server_mtime",//14
            "server_path",//15
            "file_size",//16
            CloudImageColumns.DATE_TAKEN,//17
            CloudImageColumns.IMAGE_WIDTH,//18
            CloudImageColumns.IMAGE_HEIGHT,//19
            "file_category",//20
            "duration",//21
            CloudImageColumns.ACTION_TYPE, //22
            "client_ctime",//23
        };
    }

    /**
     * Local rows mixed with cloud date columns. Day, month and year are at 12, 13 and 14, the
     * reverse of the cloud layouts.
     */
    public interface AlbumLocalMediaFileQuery {
        public static final int LOCAL_URL = 1;
        public static final int FILE_CATEGORY = 2;
        public static final int BACKUP_STATE = 3;
        public static final int THUMBNAIL_URL = 4;
        public static final int FILE_SIZE = 5;
        public static final int TAG = 6;
        public static final int SUFFIX_NAME = 7;
        public static final int IMAGE_WIDTH = 8;
        public static final int IMAGE_HEIGHT = 9;
        public static final int DATE_TAKEN = 10;
        public static final int DURATION = 11;
        public static final int DAY = 12;
        public static final int MONTH = 13;
        public static final int YEAR = 14;
        public static final int CLIENT_CTIME = 15;
        public static final int FILE_NAME = 16;
        public static final int MGID = 17;
        public static final int IS_OPTIMAL = 18;

        public static final String[] COLUMNS = {
            BaseColumns._ID,//0
            LocalMediaFileColumns.LOCAL_URL,//1
            LocalMediaFileColumns.CATEGORY,//2
            LocalMediaFileColumns.BACKUP_STATE,//3
            LocalMediaFileColumns.THUMBNAIL_URL,//4
            LocalMediaFileColumns.FILE_SIZE,//5
            LocalMediaFileColumns.TAG,//6
            LocalMediaFileColumns.SUFFIX_NAME,//7

            LocalMediaFileColumns.IMAGE_WIDTH,//8
            LocalMediaFileColumns.IMAGE_HEIGHT,//9
            LocalMediaFileColumns.DATE_TAKEN,//10
            LocalMediaFileColumns.DURATION,//11

            CloudImageColumns.DAY,//12
            CloudImageColumns.MONTH,//13
            CloudImageColumns.YEAR,//14
            "client_ctime",//15

            "file_name",//16
            LocalMediaFileColumns.MGID,//17
            LocalMediaFileColumns.IS_OPTIMAL,//18
        };
    }

    /**
     * Column names for cloud image rows. Location and date columns feed the GROUP strings and
     * projections above.
     */
    public interface CloudImageColumns extends BaseCloudImageContract.BaseCloudVideoColumns{
        String COUNTRY = "country";
        String PROVINCE = "province";
        String CITY = "city";
        String DISTRICT = "district";
        String STREET = "street";
        String YEAR = "year";
        String MONTH = "month";
        String DAY = "day";
        String DATE_TAKEN = "date_taken";
        String FORMATTED_ADDRESS = "formatted_address";
        String LATITUDE = "latitude";
        String LONGITUDE = "longitude";
        String RECOVERY = "recovery";
        String IMAGE_WIDTH = "image_width";
        String IMAGE_HEIGHT = "image_height";
        String IMAGE_ORIENTATION = "image_orientation";
        String FACE_INFO = "face_info";
        String FGID  = "fgid";
        String IS_OPTIMAL  = "is_optimal";
        String CTIME  = "ctimte";
        String ACTION_YEAR   = "action_year";
        String ACTION_MONTH  = "action_month";
        String ACTION_DAY    = "action_day";
        String ACTION_TYPE  = "action_type";
    }

    /**
     * Plain numbered values, with TYPE_NONE as 0 and the rest 1 to 3.
     */
    public static class QueryTypes {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
        public static final int TYPE_THIRD = 3;
    }

    /**
     * Numbered values 1 to 4, with no meaning attached here.
     */
    public static class ViewTypes {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    public interface CloudImageThumbnailColumns extends BaseColumns {
        String THUMBNAIL_STATE = "thumbnail_state";
    }

    /**
     * Local media column names. CATEGORY is the text file_category and TAG is tag_id, which differ
     * from their constant names.
     */
    public interface LocalMediaFileColumns extends BaseColumns {
        String LOCAL_URL = "local_url";
        String CATEGORY = "file_category";
        String FILE_SIZE = "file_size";
        String BACKUP_STATE = "backup_state";
        String THUMBNAIL_URL = "thumbnail_url";
        String TAG = "tag_id";
        String SUFFIX_NAME = "suffix_name";
        String IMAGE_WIDTH = "image_width";
        String IMAGE_HEIGHT = "image_height";
        String DURATION = "duration";
        String DATE_TAKEN = "date_taken";
        String MGID  = "mgid";
        String IS_OPTIMAL  = "is_optimal";
    }

    /**
     * Builds the ready-upload similarity URI from READY_UPLOAD_SIMILARITY_URI with only bduss.
     */
    public static class HiddenTable implements ReadyUploadSimilarityFileColumns{
        public static Uri buildReadyUploadUri(String bduss) {
            return ReadyUploadSimilarityUris.READY_UPLOAD_SIMILARITY_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Builders on LOCAL_MEDIA_SIMILARITY_URI. Each variant appends one label segment plus bduss.
     */
    public static class SimilarityTable extends LocalMediaSimilarityUris
            implements LocalMediaSimilarityFileColumns {

        public static Uri buildSimilarityFileUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildMgidsFsidsUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendPath(PATH_MGIDS_FSIDS)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildLocalSimilarityOptimalUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendPath(PATH_LOCAL_SIMILARITY_OPTIMAL)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildSimilarityInCloudImageUri(String bduss) {
            return LOCAL_MEDIA_SIMILARITY_URI.buildUpon()
                    .appendPath(PATH_SIMILARITY_IN_CLOUD_IMAGE)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    /**
     * Only the values 1 and 3 are defined, with no value 2.
     */
    public static class SimilarityFlags {
        public static final int VALUE_1 = 1;
        public static final int VALUE_3 = 3;
    }

    /**
     * URL maps to the column name cover_url and TYPE to tag_type, which differ from their constant
     * names.
     */
    public interface SearchColumns extends BaseColumns {
        String TAG_ID = "tag_id";
        String NAME = "name";
        String URL = "cover_url";
        String TYPE = "tag_type";
        String EXTRA = "extra";
    }

    public interface PoiColumns extends BaseColumns {
        String POI_TAG = "poi_tag";
        String POI_NAME = "poi_name";
        String POI_ADDR = "poi_addr";
        String POI_DISTANCE = "poi_distance";
        String POI_DIRECTION = "poi_direction";
    }

    /**
     * Tag columns. TAG_NAME and COUNT feed the order strings in ImageTagContentUris.
     */
    public interface TagColumns extends BaseColumns {
        String TAG_ID = "tag_id";
        String TAG_NAME = "tag_name";
        String COUNT = "count";
        String IS_SHOW = "is_show";
        String IS_MODIFY = "is_modify";
    }


    /**
     * Person column names. NAME's text is person_name, not name.
     */
    public interface PersonColumns extends BaseColumns{
        /**人物id*/
        String PERSON_ID = "person_id";
        /**人物名称*/
        String NAME = "person_name";
        /**封面url*/
        String COVER_URL = "cover_url";
        String COUNT = "count";
        String UK = "uk";

        /**人物关系*/
        String RELATION = "relation";

        String SEARCH_TYPE = "search_type";
        /**手机号码*/
        String PHONE = "phone";
    }

    /**
     * CORVER_FID's text is corver_fid, the same spelling the story projections use.
     */
    public interface StoryColumns extends BaseColumns{
        String STORY_ID = "story_id";
        String TITLE = "title";
        String COVER_URL = "cover_url";
        String COVER_PATH = "cover_path";
        String COVER_WIDTH = "cover_width";
        String COVER_HEIGHT = "cover_height";
        String COVER_ORIENTATION = "cover_orientation";
        String COVER_FACE_START_X = "cover_face_start_x";
        String COVER_FACE_START_Y = "cover_face_start_y";
        String COVER_FACE_WIDTH = "cover_face_width";
        String COVER_FACE_HEIGHT = "cover_face_height";
        String CITY = "city";
        String DATE = "date";
        String LIKE = "like";
        String STRATEGY = "strategy";
        String CORVER_FID = "corver_fid";
        String IMAGE_COUNT = "image_count";
        String CTIME = "ctime";
    }
    public interface StoryPhotosColumns extends BaseColumns{
        String PHOTO_ID = "photo_id";
        String STORY_ID = "story_id";
    }


    /**
     * Two column names for ready-upload similarity rows, on top of BaseColumns.
     */
    public interface ReadyUploadSimilarityFileColumns extends BaseColumns {
        String FS_ID = "fs_id";
        String FGID = "fgid";
    }
    public interface LocalMediaSimilarityFileColumns extends BaseColumns {
        String FILE_MD5 = "file_md5";
        String MGID  = "mgid";
        String IS_OPTIMAL  = "is_optimal";
    }

    /**
     * Adds no members. It brings the BaseColumns and CloudImageColumns names together under one
     * class.
     */
    public static class CloudImageFileTable implements BaseColumns, CloudImageColumns {

    }
}
