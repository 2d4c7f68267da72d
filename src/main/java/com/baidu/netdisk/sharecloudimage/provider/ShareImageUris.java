/*
 * Builds the content uris that address the shared-album database, each rooted at the inherited
 * CONTENT_URI and carrying the account token as the "bduss" query parameter. A uri's path selects
 * the table or query: image files, summaries sorted by day, month, year or city, location filters,
 * tags, people and image-person links. The static getters read values back out of those paths by
 * fixed index or by the position after "parent_path", so the segment order built here is a
 * contract with whatever parses it. Adding or moving a segment in a builder shifts every index
 * that reads it.
 */
package com.baidu.netdisk.sharecloudimage.provider;

import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabaseContract;

/**
 * 分享相册数据库 Uri
 */
public class ShareImageUris extends CloudFileDatabaseContract {

    /**
     * Query key whose value is "true" or "false"; Uri.encode leaves both words unchanged.
     */
    public static final String queryClusterWithPath = "query_cluster_with_path";
    private static final String dayValue = "day";
    private static final String monthValue = "month";
    private static final String parentPath = "parent_path";
    private static final String tagConfig = "tag_config";
    private static final String sortByKey = "sort_by";
    /**
     * Package-visible key; buildPersonRelationUri differs from buildPersonParentPathUri only by
     * relation=true.
     */
    static final String relation = "relation";

    public static class DatabaseUris {

        /**
         * 分享相册数据库的 uri
         *
         * @param bduss bduss
         * @return {@link Uri}
         */
        public static Uri buildDatabasesUri(final String bduss) {
            // Uri.encode runs before appendQueryParameter, which encodes again, so
            // getQueryParameter returns the once-encoded token and a reader must decode it once
            // more. Every builder here does the same.
            return CONTENT_URI.buildUpon()
                    .appendPath("databases")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }
    /**
     * 按日汇总的 uri
     */
    public static Uri buildDaySummaryUri(String bduss) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath(sortByKey)
                .appendPath(dayValue).build();
    }
    /**
     * 日视图的 uri，cluster 为 false
     */
    public static Uri buildDayParentPathUri(String parentPath,
                                            String bduss) {
        // Same uri as buildDayClusterUri with cluster set to false.
        return buildDayClusterUri(parentPath,bduss, false);
    }
    public static Uri buildDayClusterUri(String parentPath, String bduss,
                                         boolean cluster) {
        // Path order is summary, sort_by, the granularity, parent_path, then the path value.
        // appendPath encodes "/" so a folder such as "/a/b" stays a single segment, and
        // getPathSegments returns it decoded.
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendQueryParameter(queryClusterWithPath, Uri.encode(String.valueOf(cluster)))
                .appendPath("summary")
                .appendPath(sortByKey)
                .appendPath(dayValue)
                .appendPath(ShareImageUris.parentPath)
                .appendPath(parentPath)
                .build();
    }

    /**
     * 月视图的 uri
     */
    public static Uri buildMonthClusterUri(String parentPath, String bduss,
                                           boolean cluster) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendQueryParameter(queryClusterWithPath, Uri.encode(String.valueOf(cluster)))
                .appendPath("summary")
                .appendPath(sortByKey)
                .appendPath(monthValue)
                .appendPath(ShareImageUris.parentPath)
                .appendPath(parentPath)
                .build();
    }

    /**
     * 年视图的 uri
     */
    public static Uri buildYearClusterUri(String parentPath, String bduss,
                                          boolean cluster) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendQueryParameter(queryClusterWithPath, Uri.encode(String.valueOf(cluster)))
                .appendPath("summary")
                .appendPath(sortByKey)
                .appendPath("year")
                .appendPath(ShareImageUris.parentPath)
                .appendPath(parentPath)
                .build();
    }

    /**
     * 按城市汇总的 uri
     */
    public static Uri buildCitySummaryUri(String bduss) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath(sortByKey)
                .appendPath("city").build();
    }

    /**
     * Each level is written as "at", the value, then the level name. So buildCountryUri's path is
     * a prefix of buildProvinceUri's, which is a prefix of this one.
     */
    public static Uri buildLocationUri(String bduss,
                                       String country,
                                       String province,
                                       String city) {
        // If CONTENT_URI has no path of its own, the segments are cloud_image_files, at, country
        // value, country, at, province value, province, at, city value, city. That puts the values
        // at indexes 2, 5 and 8, which getSegmentTwo, getSegmentFive and getSegmentEight read.
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath("at").appendPath(province).appendPath("province")
                .appendPath("at").appendPath(city).appendPath("city")
                .build();
    }

    public static Uri buildProvinceUri(String bduss, String country, String province) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath("at").appendPath(province).appendPath("province")
                .build();
    }

    public static Uri buildCountryUri(String bduss, String country) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("at").appendPath(country).appendPath("country")
                .build();
    }

    public static Uri buildLocationSummaryDayUri(String bduss, String country, String province,
                                                 String city) {
        // "summary" comes before the location here, pushing each value one place right to indexes
        // 3, 6 and 9 (read by getSegmentThree, getSegmentSix and getSegmentNine), with sort_by and
        // day after the city.
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath("at").appendPath(province).appendPath("province")
                .appendPath("at").appendPath(city).appendPath("city")
                .appendPath(sortByKey)
                .appendPath(dayValue)
                .build();
    }

    public static Uri buildLocationSummaryMonthUri(String bduss, String country, String province,
                                                   String city) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath("at").appendPath(province).appendPath("province")
                .appendPath("at").appendPath(city).appendPath("city")
                .appendPath(sortByKey)
                .appendPath("month")
                .build();
    }

    public static Uri buildCountrySummaryDayUri(String bduss, String country) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath(sortByKey)
                .appendPath(dayValue)
                .build();
    }

    public static Uri buildCountrySummaryMonthUri(String bduss, String country) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath(sortByKey)
                .appendPath(monthValue)
                .build();
    }

    public static Uri buildProvinceSummaryDayUri(String bduss, String country, String province) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath("at").appendPath(province).appendPath("province")
                .appendPath(sortByKey)
                .appendPath(dayValue)
                .build();
    }

    public static Uri buildProvinceSummaryMonthUri(String bduss, String country,
                                                   String province) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath("summary")
                .appendPath("at").appendPath(country).appendPath("country")
                .appendPath("at").appendPath(province).appendPath("province")
                .appendPath(sortByKey)
                .appendPath(monthValue)
                .build();
    }

    public static Uri buildTagsByParentPathUri(String bduss, String tagid, String parentPath) {
        // parentPath is encoded here and again by appendPath, so getPathSegments yields the
        // once-encoded form: "/a/b" comes back as "%2Fa%2Fb".
        return CONTENT_URI.buildUpon().appendPath(Tables.cloudImageFilesTable)
                .appendPath("tags")
                .appendPath(tagid)
                .appendPath("parent_path")
                .appendPath(Uri.encode(parentPath))
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildTagsByParentPathDayUri(String bduss, String tagid, String parentPath) {
        // The bduss parameter is added mid-chain, but query parameters do not affect path order,
        // so sort_by and day still follow the parent path.
        return CONTENT_URI.buildUpon().appendPath(Tables.cloudImageFilesTable)
                .appendPath("tags")
                .appendPath(tagid)
                .appendPath("parent_path")
                .appendPath(Uri.encode(parentPath))
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath(sortByKey)
                .appendPath(dayValue)
                .build();
    }

    public static Uri buildTagsByParentPathMonthUri(String bduss, String tagid, String parentPath) {
        return CONTENT_URI.buildUpon().appendPath(Tables.cloudImageFilesTable)
                .appendPath("tags")
                .appendPath(tagid)
                .appendPath("parent_path")
                .appendPath(Uri.encode(parentPath))
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath(sortByKey)
                .appendPath(monthValue)
                .build();
    }

    /**
     * Path is cloud_image_files.
     */
    public static Uri buildCloudImagesUri(String bduss) {
        return CONTENT_URI.buildUpon().appendPath(Tables.cloudImageFilesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss)).build();
    }

    public static Uri buildTagsUri(String bduss) {
        return CONTENT_URI.buildUpon().appendPath(Tables.cloudImageFilesTable).appendPath("tags")
                .appendQueryParameter("bduss", Uri.encode(bduss)).build();
    }

    public static Uri buildParentPathTagsUri(String bduss, String parentPath) {
        // Rooted at "tags" rather than cloud_image_files, unlike buildTagsUri.
        return CONTENT_URI.buildUpon().appendPath("tags")
                .appendPath("parent_path")
                .appendPath(Uri.encode(parentPath))
                .appendQueryParameter("bduss", Uri.encode(bduss)).build();
    }

    public static Uri buildServerPathTagsUri(String bduss, String serverPath) {
        return CONTENT_URI.buildUpon().appendPath("tags")
                .appendPath("server_path")
                .appendPath(Uri.encode(serverPath))
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildDifferencesUri(String bduss) {
        return CONTENT_URI.buildUpon()
                .appendPath(Tables.differencesTable)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildTagConfigUri(String bduss) {
        // Shares the "tags" first segment with the parent_path and server_path tag uris; the
        // second segment tells them apart.
        return CONTENT_URI.buildUpon()
                .appendPath("tags")
                .appendPath(tagConfig)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildPersonUri(String bduss) {
        return CONTENT_URI.buildUpon().appendPath("person").appendQueryParameter("bduss", Uri.encode(bduss)).build();
    }

    public static Uri buildPersonParentPathUri(String bduss, String parentPath) {
        // parentPath is appended once, so the decoded segment equals the original path, unlike the
        // tag uris that pre-encode it.
        return CONTENT_URI.buildUpon().appendPath("person")
                .appendPath("parent_path")
                .appendPath(parentPath)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildPersonRelationUri(String bduss, String parentPath) {
        // Same path as buildPersonParentPathUri; only the relation=true query parameter
        // distinguishes the two.
        return CONTENT_URI.buildUpon().appendPath("person")
                .appendPath("parent_path")
                .appendPath(parentPath)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendQueryParameter(relation, String.valueOf(true))
                .build();
    }

    public static Uri buildPersonServerPathUri(String bduss, String serverPath) {
        return CONTENT_URI.buildUpon().appendPath("person")
                .appendPath("server_path")
                .appendPath(serverPath)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    /**
     * The path segment that follows "parent_path" in the person and tag uris.
     */
    public static String getParentPathSegment(Uri uri) {
        // Takes the segment after the first "parent_path". If none is present, indexOf gives -1
        // and get(0) returns the first segment instead of failing; if "parent_path" is the last
        // segment, get throws IndexOutOfBoundsException.
        java.util.List<String> segments = uri.getPathSegments();
        return segments.get(segments.indexOf(parentPath) + 1);
    }

    public static Uri buildImagePersonUri(String bduss) {
        // Writes the table name as a literal rather than Tables.cloudImageFilesTable, so renaming
        // the table must also change it here and in the three builders below.
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendPath("person")
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildImagePersonParentPathUri(String bduss,String serverPath,
                                                    String parentPath) {
        // The serverPath value comes before "parent_path", so a serverPath equal to "parent_path"
        // would make getParentPathSegment read the wrong segment.
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendPath("person")
                .appendPath(serverPath)
                .appendPath("parent_path")
                .appendPath(parentPath)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    public static Uri buildImagePersonParentPathDayUri(String bduss, String serverPath,
                                                       String parentPath) {
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendPath("person")
                .appendPath(serverPath)
                .appendPath("parent_path")
                .appendPath(parentPath)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath(sortByKey)
                .appendPath(dayValue)
                .build();
    }

    public static Uri buildImagePersonParentPathMonthUri(String bduss, String serverPath,
                                                         String parentPath) {
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendPath("person")
                .appendPath(serverPath)
                .appendPath("parent_path")
                .appendPath(parentPath)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .appendPath(sortByKey)
                .appendPath(monthValue)
                .build();
    }

    public static int parseSegmentTwoInt(Uri uri) {
        // Throws NumberFormatException if the segment is not an integer and
        // IndexOutOfBoundsException if the path is too short; the two methods below behave the
        // same way.
        return Integer.valueOf(uri.getPathSegments().get(2));
    }

    public static int parseSegmentFiveInt(Uri uri) {
        return Integer.valueOf(uri.getPathSegments().get(5));
    }

    public static int parseSegmentEightInt(Uri uri) {
        return Integer.valueOf(uri.getPathSegments().get(8));
    }

    public static String getSegmentTwo(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    public static String getSegmentFive(Uri uri) {
        return uri.getPathSegments().get(5);
    }

    public static String getSegmentEight(Uri uri) {
        return uri.getPathSegments().get(8);
    }

    public static String getSegmentEleven(Uri uri) {
        // Read by fixed index, so the caller must pass a uri whose builder puts the wanted value
        // at this position.
        return uri.getPathSegments().get(11);
    }

    public static String getSegmentFourteen(Uri uri) {
        return uri.getPathSegments().get(14);
    }

    public static String getSegmentThree(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    public static String getSegmentSix(Uri uri) {
        return uri.getPathSegments().get(6);
    }

    public static String getSegmentNine(Uri uri) {
        return uri.getPathSegments().get(9);
    }

    public static String getSegmentTwelve(Uri uri) {
        return uri.getPathSegments().get(12);
    }

    public static String getSegmentFifteen(Uri uri) {
        return uri.getPathSegments().get(15);
    }

    public static String getSegmentTwoValue(Uri uri) {
        // Reads the same index as getSegmentTwo; the next two methods do too.
        return uri.getPathSegments().get(2);
    }

    public static String getSegmentTwoText(Uri uri) {
        return uri.getPathSegments().get(2);
    }

    public static String getSegmentTwoPath(Uri uri) {
        return uri.getPathSegments().get(2);
    }

}
