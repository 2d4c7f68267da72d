/*
 * Serves a per-account SQLite store of cloud image, person and tag records through a
 * ContentProvider. attachInfo maps URI paths to integer route codes, and onQuery, onInsert,
 * onUpdate, onDelete and onBulkInsert switch on those codes to pick a table, a SelectionBuilder2
 * filter or a hand-built SQL string. Each of these operations, except the DATABASES update, first
 * gets the shared DatabaseOpenHelper from getOpenHelper and checks that the bduss carried by the
 * URI equals the logged-in account's bduss. If either step fails, the operation returns null or a
 * negative value. The helper is built lazily under GET_HELPER_LOCK for the current uid and dropped
 * by close(), which the DATABASES route and the batch hooks call. Writes end in notify(), which
 * stays silent while the thread is inside a batch transaction and otherwise also signals the tags
 * URI.
 */
package com.baidu.netdisk.sharecloudimage.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract.CloudImageContractUris;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.LikeEscapeUtils;

import java.util.List;

/**
 * 各路由的具体SQL语句封装类
 */
public class ShareCloudImageProvider extends BaseContentProvider {

    private static final String TAG = "ShareCloudImageProvider";

    /**
     * Route codes returned by mUriMatcher.match. They only need to differ from each other and from
     * UriMatcher.NO_MATCH (-1), because every switch below keys on them.
     */
    private static final int CLOUD_IMAGE_FILE = 4200;
    private static final int CLOUD_IMAGE_FILE_DAY = 4103;
    private static final int CLOUD_IMAGE_FILE_MONTH = 4102;
    private static final int CLOUD_IMAGE_FILE_YEAR = 4101;
    private static final int CLOUD_IMAGE_FILE_COUNTRY = 4104;
    private static final int CLOUD_IMAGE_FILE_PROVINCE = 4105;
    private static final int CLOUD_IMAGE_FILE_CITY = 4106;
    private static final int CLOUD_IMAGE_FILE_DISTRICT = 4107;
    private static final int CLOUD_IMAGE_FILE_STREET = 4108;

    /**
     * Codes for grouped summaries over the whole table. They give one result row per year, per
     * year and month, or per year, month and day.
     */
    private static final int CLOUD_IMAGE_FILE_SUMMARY_YEAR =4113;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_MONTH =4114;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_DAY =4115;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY = 4116;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT = 4117;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE = 4109;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET = 4118;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY = 4110;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET = 4112;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT = 4111;

    /**
     * Codes for summaries inside one named place, grouped by calendar day.
     */
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY = 4119;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY = 4120;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY = 4121;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY = 4122;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY = 4123;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_CITY = 4124;


    /**
     * Route whose wildcard is a folder path. It drives a prefix query in buildQuerySelection and
     * the folder rename in onUpdate.
     */
    private static final int CLOUD_IMAGE_FILE_SERVER_PATH = 4125;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH = 4126;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_MONTH_BY_PATH = 4127;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_YEAR_BY_PATH = 4128;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_MONTH = 4129;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_MONTH = 4130;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_MONTH = 4131;

    /**
     * Route to the differences table. An insert there returns the request URI with the encoded
     * server_path appended, not a row id.
     */
    private static final int DIFFERENCES = 8000;

    /**
     * Codes for the person and tag tables, and for image lists filtered by a person or tag
     * together with a folder path.
     */
    private static final int PERSON = 6000;
    private static final int IMAGE_PERSON = 6001;
    private static final int TAGS = 6002;
    private static final int TAGS_CONFIG = 6003;
    private static final int IMAGE_TAGS = 6004;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH = 6005;
    private static final int CLOUD_IMAGE_FILE_BY_TAG = 6006;
    private static final int CLOUD_IMAGE_FILE_BY_TAG_AND_PATH = 6007;
    private static final int IMAGE_PERSON_BY_PARENT_PATH = 6008;
    private static final int IMAGE_PERSON_BY_SERVER_PATH = 6009;
    private static final int IMAGE_TAGS_BY_PATH = 6010;
    private static final int IMAGE_TAGS_BY_SERVER_PATH = 6011;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SORT_BY_DAY = 6012;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SORT_BY_MONTH = 6013;

    /**
     * Control route used only by updates and batch hooks. onUpdate closes the helper for it
     * without any account check, and onBeforeApply ends an open transaction for it.
     */
    private static final int DATABASES = 10000;

    /**
     * Guards the creation and clearing of mOpenHelper. Concurrent callers therefore neither build
     * two helpers nor race with close() while it nulls the field.
     */
    private static final Object GET_HELPER_LOCK = new Object();

    /**
     * Filled once in attachInfo and only read afterwards, so every operation depends on attachInfo
     * having run first.
     */
    private UriMatcher mUriMatcher;

    /**
     * Volatile so the unlocked null check in getOpenHelper sees a helper that another thread
     * published. It is null until the first call made with a logged-in account, and null again
     * after close().
     */
    private volatile DatabaseOpenHelper mOpenHelper;

    /**
     * Registers every route before the provider serves calls. A '#' segment matches only digits
     * and a '*' segment matches any single segment. Wildcard values are later read back by their
     * position in getPathSegments(), so changing a pattern's shape means changing the index used
     * to read it.
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Bare table path. Queries on it apply the caller's selection through buildQuerySelection.
        // It is also a valid target for single inserts, updates and deletes.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files",
                CLOUD_IMAGE_FILE);
        // The wildcard is a folder path. It becomes a LIKE prefix for queries, and the old folder
        // prefix for the rename in onUpdate.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/server_path/*",
                CLOUD_IMAGE_FILE_SERVER_PATH);


        // 查询条件为年
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/at/#/year",
                CLOUD_IMAGE_FILE_YEAR);

        // 查询条件为年,月
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/at/#/year/at/#/month",
                CLOUD_IMAGE_FILE_MONTH);
        // 查询条件为年,月,日
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/at/#/year/at/#/month/at/#/day",
                CLOUD_IMAGE_FILE_DAY);

        // 找到特定国家条件
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/at/*/country",
                CLOUD_IMAGE_FILE_COUNTRY);
        // 找到特定国家+省的条件，例如：北京市
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/at/*/country/at/*/province",
                CLOUD_IMAGE_FILE_PROVINCE);
        // 找到特定国家+省+市的条件，例如：北京市 北京市
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/at/*/country/at/*/province/at/*/city",
                CLOUD_IMAGE_FILE_CITY);
        // 找到特定国家+省+市+区的条件，例如：北京市 北京市 朝阳区
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY,
                "cloud_image_files/at/*/country/at/*/province/at/*/city/at/*/district",
                CLOUD_IMAGE_FILE_DISTRICT);
        // 找到特定国家+省+市+区+街道的条件
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY,
                "cloud_image_files/at/*/country/at/*/province/at/*/city/at/*/district/at/*/street",
                CLOUD_IMAGE_FILE_STREET);


        // 新版汇总，按年份汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/year",
                CLOUD_IMAGE_FILE_SUMMARY_YEAR);

        // 新版汇总，按年月汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_MONTH);

        // 新版汇总，按年月日汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_DAY);

        // 新版汇总，按年月日汇总(针对某parentPath)
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/day/parent_path/*",
                CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH);

        // 新版汇总，按年月汇总(针对某parentPath)
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/month/parent_path/*",
                CLOUD_IMAGE_FILE_SUMMARY_MONTH_BY_PATH);

        // 新版汇总，按年汇总(针对某parentPath)
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/year/parent_path/*",
                CLOUD_IMAGE_FILE_SUMMARY_YEAR_BY_PATH);


        // 新版汇总，按国家的汇总，含这国家的省 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/sort_by/province",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE);

        // 新版汇总，按国家的汇总，含这国家的地级市 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY);

        // 新版汇总，按国家的汇总，含这国家的区 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/sort_by/district",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT);

        // 新版汇总，按国家的汇总，含这个国家的街道信息 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/sort_by/street",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET);


        // 新版汇总，按省份的汇总，含这省份的市 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY);
        // 新版汇总，按城市的汇总，含这城市的区 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/district",
                CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT);
        // 新版汇总，按区的汇总，含这区的街道信息 处理
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/sort_by/street",
                CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET);

        // In the summary/at patterns the place wildcards sit at segment indexes 3, 6, 9, 12 and
        // 15. For example, summary/at/X/country/sort_by/day splits into [cloud_image_files,
        // summary, at, X, country, sort_by, day], which puts X at index 3. These are the positions
        // the getSegmentThree, getSegmentSix, getSegmentNine, getSegmentTwelve and
        // getSegmentFifteen helpers are named for.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY);

        // Summary of one country, grouped by year and month.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_MONTH);


        // Summary of one province, grouped by day.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY);
        // Summary of one province, grouped by year and month.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_MONTH);

        // 新版汇总，某城市按年月日汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY);

        // Summary of one city, grouped by year and month.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_MONTH);

        // 新版汇总，某区按年月日汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY);
        // 新版汇总，某街道按年月日汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY,
                "cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/at/*/street/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY);

        // 新版汇总，按国家、省份、城市汇总
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/summary/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_CITY);

        // PERSON_CLUSTER
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "person", PERSON);

        // Person lists for a folder, matched as a path prefix, or for one exact file path. The
        // wildcard holds the path.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "person/parent_path/*", IMAGE_PERSON_BY_PARENT_PATH);
        // The file-path variant matches server_path exactly in onQuery, not by prefix.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "person/server_path/*", IMAGE_PERSON_BY_SERVER_PATH);

        // PERSON
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/person", IMAGE_PERSON);

        // Segment 2 is the person id and segment 4 the folder path. onQuery reads both by index.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/person/*/parent_path/*",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH);

        // 按天分组
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/person/*/parent_path/*/sort_by/day",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SORT_BY_DAY);

        // 按月分组
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/person/*/parent_path/*/sort_by/month",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SORT_BY_MONTH);

        // TAGS_CLUSTER
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "tags", TAGS);

        // TAG_CONFIG
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "tags/tag_config", TAGS_CONFIG);

        // Tag summaries under a folder prefix. onQuery decodes the wildcard before using it.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "tags/parent_path/*",
                IMAGE_TAGS_BY_PATH);
        // Tags attached to one exact file. onQuery reads the file path as the last path segment.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "tags/server_path/*",
                IMAGE_TAGS_BY_SERVER_PATH);

        // IMAGE_TAGS
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/tags", IMAGE_TAGS);
        // Segment 2 holds the tag id for images carrying that tag.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/tags/*",
                CLOUD_IMAGE_FILE_BY_TAG);
        // Segments 2 and 4 hold the tag id and the folder path.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "cloud_image_files/tags/*/parent_path/*",
                CLOUD_IMAGE_FILE_BY_TAG_AND_PATH);

        // Table route for difference records.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "differences", DIFFERENCES);
        // Control route with no table behind it.
        mUriMatcher.addURI(ShareImageUris.CONTENT_AUTHORITY, "databases", DATABASES);
    }


    /**
     * Gate first. With no helper (no uid, or no bduss before any helper exists), or with a URI
     * bduss that differs from the account's, the method returns null instead of a cursor. Every
     * branch sets the cursor's notification URI to the request URI, so a notify() on that same URI
     * makes observers re-query.
     */
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        String bduss = CloudImageContract.getBduss(uri);
        if (openHelper == null || !checkBduss(bduss)) {
            return null;
        }
        Cursor cursor;
        // All branches read through this one readable handle from the shared helper.
        final SQLiteDatabase db = openHelper.getReadableDatabase();
        final int match = mUriMatcher.match(uri);
        switch (match) {
            // Whole-table grouping with no WHERE clause, so the caller's selection and
            // selectionArgs are ignored. GROUP BY year collapses the rows to one per year, and the
            // projection decides which per-year values come back.
            case CLOUD_IMAGE_FILE_SUMMARY_YEAR:
                cursor = db.query("cloud_image_files", projection, null,
                        null, "year", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Same as the year summary, grouped by year and month. The caller's selection is
            // ignored here too.
            case CLOUD_IMAGE_FILE_SUMMARY_MONTH:
                cursor = db.query("cloud_image_files", projection, null, null,
                        "year,month", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Same again, grouped by calendar day. The caller's selection is ignored.
            case CLOUD_IMAGE_FILE_SUMMARY_DAY:
                cursor = db.query("cloud_image_files", projection, null, null,
                        "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Segment 5 of cloud_image_files/summary/sort_by/day/parent_path/<path> is the folder.
            // pathAppendSlash turns '/photos' into '/photos/', so the LIKE prefix does not also
            // catch '/photos2/'.
            case CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH:
                String parentPath = uri.getPathSegments().get(5);
                parentPath = pathAppendSlash(parentPath);
                // Boolean.parseBoolean returns false for a missing parameter or any value other
                // than 'true', and false selects the plain grouped query.
                boolean isClusterWithPath = Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"));
                if (isClusterWithPath) {
                    // Columns that subquery b exposes for each image row in the join.
                    String[] rightProjection = {"_id", "year", "month", "day", "date_taken", "server_path"};
                    // Subquery a gives each day's newest date_taken and the count of its images in
                    // the folder. Subquery b collapses the folder's rows to one per date_taken.
                    // The LEFT JOIN attaches that newest image's columns to each day. Example:
                    // three images on one day taken at 10, 20 and 20 give one row with date_taken
                    // 20, group_image_count 3 and the columns of one image taken at 20. sortOrder
                    // is prefixed with 'a.', so it must name a column of a.
                    String rawSql = "SELECT " + TextUtils.join(",", projection)
                            + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                            + LikeEscapeUtils.escapeLike(parentPath, "%") + " GROUP BY year,month,day) AS a LEFT JOIN (SELECT "
                            + TextUtils.join(",", rightProjection)
                            + " FROM cloud_image_files WHERE parent_path LIKE " + LikeEscapeUtils.escapeLike(parentPath, "%")
                            + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                    cursor = db.rawQuery(rawSql, null);
                } else {
                    // The non-cluster branch keeps the caller's selection and its args, placed
                    // after the folder prefix with AND.
                    String selectionWithParentPath = "parent_path LIKE " + LikeEscapeUtils.escapeLike(parentPath, "%");
                    cursor = db.query("cloud_image_files", projection,
                            TextUtils.isEmpty(selection) ? selectionWithParentPath : selectionWithParentPath + " AND " + selection,
                            selectionArgs,
                            "year,month,day", null, sortOrder);
                }
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Same as the day route but grouped by year and month. Here subquery b is SELECT *, so
            // any cloud_image_files column can be projected.
            case CLOUD_IMAGE_FILE_SUMMARY_MONTH_BY_PATH:
                parentPath = uri.getPathSegments().get(5);
                parentPath = pathAppendSlash(parentPath);
                isClusterWithPath = Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"));
                if (isClusterWithPath) {
                    String rawSql = "SELECT " + TextUtils.join(",", projection)
                            + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                            + LikeEscapeUtils.escapeLike(parentPath, "%")
                            + " GROUP BY year,month) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                            + LikeEscapeUtils.escapeLike(parentPath, "%")
                            + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                    cursor = db.rawQuery(rawSql, null);
                } else {
                    // This branch binds the prefix as an argument instead. Backslash is doubled
                    // first, then % and _ get a backslash, so the ESCAPE '\' clause treats them
                    // literally; '/a_b/' becomes '/a\_b/%'. Doubling backslashes last would double
                    // the escapes just added. The caller's selection and args are not applied.
                    cursor = db.query("cloud_image_files", projection, "parent_path LIKE ? ESCAPE '\\'", new String[]{parentPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"}, "year,month", null, sortOrder);
                }
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Year-level version of the same folder summary, with the same cluster and non-cluster
            // split.
            case CLOUD_IMAGE_FILE_SUMMARY_YEAR_BY_PATH:
                parentPath = uri.getPathSegments().get(5);
                parentPath = pathAppendSlash(parentPath);
                isClusterWithPath = Boolean.parseBoolean(uri.getQueryParameter("query_cluster_with_path"));
                if (isClusterWithPath) {
                    String rawSql = "SELECT " + TextUtils.join(",", projection)
                            + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                            + LikeEscapeUtils.escapeLike(parentPath, "%")
                            + " GROUP BY year) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                            + LikeEscapeUtils.escapeLike(parentPath, "%")
                            + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                    cursor = db.rawQuery(rawSql, null);
                } else {
                    // Same bound, escaped prefix as the month branch, grouped by year only. The
                    // caller's selection is not applied.
                    cursor = db.query("cloud_image_files", projection, "parent_path LIKE ? ESCAPE '\\'", new String[]{parentPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"}, "year", null, sortOrder);
                }
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Groups by country, province and city, keeping only rows whose country and city are
            // known. selectionArgs are not passed, so any selection appended here must not contain
            // ? placeholders.
            case CLOUD_IMAGE_FILE_SUMMARY_CITY:
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country IS NOT NULL AND city IS NOT NULL", selection),
                        null, "country,province,city", null,
                        sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;

            // The country from the URI is the only bound argument. appendSelection adds the
            // caller's clause after it, but the caller's selectionArgs are not merged in, so that
            // clause must be literal. Rows group per province.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE:
                String country = ShareImageUris.getSegmentThree(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? ", selection),
                        new String[]{country},
                        "province", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Groups by province and city together, so equal city names in different provinces
            // stay in separate rows.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY:
                country = ShareImageUris.getSegmentThree(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? ", selection),
                        new String[]{country},
                        "province,city", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Country and province bind in the same order as their ? marks, and rows group per
            // city.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY:
                country = ShareImageUris.getSegmentThree(uri);
                String province = ShareImageUris.getSegmentSix(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? ", selection),
                        new String[]{country, province},
                        "city", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Within a country, one row per distinct province, city and district combination.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT:
                country = ShareImageUris.getSegmentThree(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? ", selection),
                        new String[]{country},
                        "province,city,district", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Narrows to one city of one province and country, and rows group per district. The
            // argument order must match the order of the ? marks.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                String city = ShareImageUris.getSegmentNine(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? AND city=? ", selection), new String[]
                        {country, province, city},
                        "district", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Four bound place levels, with one row per street in the named district.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                city = ShareImageUris.getSegmentNine(uri);
                String district = ShareImageUris.getSegmentTwelve(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? AND city=? AND district=? ", selection),
                        new String[]{country,
                                province, city, district},
                        "street", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Whole-country street summary. Grouping by all four finer levels keeps identically
            // named streets in different districts apart.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET:
                country = ShareImageUris.getSegmentThree(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=?", selection),
                        new String[]{country},
                        "province,city,district,street", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Province-wide day grouping. The only bound values are country and province.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? ", selection),
                        new String[]{country, province},
                        "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // City-wide day grouping with three bound place values.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                city = ShareImageUris.getSegmentNine(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? AND city=? ", selection), new String[]
                        {country, province, city}, "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // District-wide day grouping with four bound place values.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                city = ShareImageUris.getSegmentNine(uri);
                district = ShareImageUris.getSegmentTwelve(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? AND city=? AND district=? ", selection), new String[]
                        {country, province, city, district},
                        "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // The most specific day grouping, narrowed by all five place levels taken from
            // segments 3 to 15.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                city = ShareImageUris.getSegmentNine(uri);
                district = ShareImageUris.getSegmentTwelve(uri);
                final String street = ShareImageUris.getSegmentFifteen(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? AND city=? AND district=? AND street=? ", selection),
                        new String[]{country, province, city, district, street},
                        "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Country-wide day grouping. Compared with the province variant, only the number of
            // bound place values changes.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY:
                country = ShareImageUris.getSegmentThree(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=?", selection),
                        new String[]{country},
                        "year,month,day", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Country-wide grouping by year and month.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_MONTH:
                country = ShareImageUris.getSegmentThree(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=?", selection),
                        new String[]{country},
                        "year,month", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Province-wide grouping by year and month.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_MONTH:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? ", selection),
                        new String[]{country, province},
                        "year,month", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // City-wide grouping by year and month.
            case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_MONTH:
                country = ShareImageUris.getSegmentThree(uri);
                province = ShareImageUris.getSegmentSix(uri);
                city = ShareImageUris.getSegmentNine(uri);
                cursor = db.query("cloud_image_files", projection,
                        appendSelection("country=? AND province=? AND city=? ", selection), new String[]
                        {country, province, city}, "year,month", null, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Whole-table routes go through buildQuerySelection, and SelectionBuilder2 applies the
            // caller's selection and args.
            case CLOUD_IMAGE_FILE:
            case DIFFERENCES:
            case PERSON:
            case TAGS_CONFIG:
            case IMAGE_PERSON:
            case IMAGE_TAGS:
                cursor = buildQuerySelection(uri, match).where(selection, selectionArgs)
                        .query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            case IMAGE_PERSON_BY_PARENT_PATH:
                // The subquery counts a person's image rows under the folder prefix for each
                // person_id and owner_uk pair. fs_id comes from one row of each group.
                String groupTable = "((SELECT person_id,fs_id,owner_uk,COUNT(_id) AS count FROM image_person_table WHERE parent_path LIKE "
                        + LikeEscapeUtils.escapeLike(pathAppendSlash(ShareImageUris.getParentPathSegment(uri)), "%")
                        + " GROUP BY person_id,owner_uk ) AS group_table)";
                String sql;
                // relation=true returns the grouped counts directly. Otherwise the groups are
                // inner-joined to person_table on both person_id and owner_uk, so the name and
                // cover columns become selectable and groups without a person row are dropped.
                if (uri.getBooleanQueryParameter("relation", false)) {
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + groupTable;
                } else {
                    groupTable = "(SELECT " + TextUtils.join(",", new String[] {
                            "_id",
                            "person_table.person_id",
                            "person_name",
                            "cover_url",
                            "relation",
                            "uk",
                            "phone",
                            "group_table.count",
                    }) + " FROM " + groupTable
                            + " INNER JOIN person_table ON group_table.person_id=person_table.person_id AND group_table.owner_uk=person_table.owner_uk)";
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + groupTable;
                }
                // ORDER BY is added only when sortOrder is non-empty.
                if (!TextUtils.isEmpty(sortOrder)){
                    sql = sql + " ORDER BY " + sortOrder;
                }
                Logger2.d(TAG, "sql: " + sql);
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            case IMAGE_PERSON_BY_SERVER_PATH:
                // Finds the people linked to one exact file. sqlEscapeString wraps the path in
                // single quotes and doubles any quote inside it, so it's.jpg becomes 'it''s.jpg'.
                String runSubQuery = "SELECT person_id FROM image_person_table WHERE server_path="
                        + DatabaseUtils.sqlEscapeString(ShareImageUris.getSegmentTwoText(uri));
                groupTable = "(" + runSubQuery + ")";
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM person_table" +
                        " WHERE person_id IN " + groupTable;
                if (!TextUtils.isEmpty(sortOrder)){
                    sql = sql + " ORDER BY " + sortOrder;
                }
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Segment 2 is the person id and segment 4 the folder. An image qualifies when
            // image_person_table links its fs_id to that person and its parent_path lies under the
            // folder. ORDER BY is always appended in this branch, so sortOrder must be non-empty.
            case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH:
                List<String> paths = uri.getPathSegments();
                String persionId = paths.get(2);
                String serverPath = pathAppendSlash(paths.get(4));
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM cloud_image_files" +
                        " WHERE fs_id IN  (SELECT fs_id" +
                        " FROM image_person_table WHERE person_id=" + DatabaseUtils.sqlEscapeString(persionId) +
                        ")" + " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(serverPath, "%") + " ORDER BY " + sortOrder;
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Same filter as the previous branch, with one row per day that has at least one of
            // the person's images in the folder.
            case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SORT_BY_DAY:
                List<String> paths2 = uri.getPathSegments();
                persionId = paths2.get(2);
                serverPath = pathAppendSlash(paths2.get(4));
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM cloud_image_files" +
                        " WHERE fs_id IN  (SELECT fs_id" +
                        " FROM image_person_table WHERE person_id=" + DatabaseUtils.sqlEscapeString(persionId) +
                        ")" + " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(serverPath, "%") +
                        " GROUP BY " + "year" + "," + "month" + "," + "day" +
                        " ORDER BY " + sortOrder;
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Same filter, with one row per year and month.
            case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SORT_BY_MONTH:
                List<String> paths3 = uri.getPathSegments();
                persionId = paths3.get(2);
                serverPath = pathAppendSlash(paths3.get(4));
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM cloud_image_files" +
                        " WHERE fs_id IN  (SELECT fs_id" +
                        " FROM image_person_table WHERE person_id=" + DatabaseUtils.sqlEscapeString(persionId) +
                        ")" + " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(serverPath, "%") +
                        " GROUP BY " + "year" + "," + "month" +
                        " ORDER BY " + sortOrder;
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            case IMAGE_TAGS_BY_PATH:
                // The path segment is decoded with Uri.decode before the slash and the prefix are
                // added. Each tag group carries the newest date_taken and the image count for that
                // tag.
                groupTable = "((SELECT tag_id,server_path,max(date_taken) AS date_taken,count(server_path) AS count FROM image_tag_table WHERE parent_path LIKE "
                        + LikeEscapeUtils.escapeLike(pathAppendSlash(Uri.decode(ShareImageUris.getParentPathSegment(uri))), "%")
                        + "GROUP BY tag_id) AS tag_group)";
                // The inner join keeps only tags whose config has is_show=1. The left join adds
                // the file row that matches the group's server_path, or NULL columns when no such
                // row exists.
                groupTable = "(SELECT tags_config_table._id,tag_group.tag_id,tag_group.server_path,tag_name,is_show,count FROM "
                        + groupTable
                        + " INNER JOIN tags_config_table ON tag_group.tag_id=tags_config_table.tag_id AND is_show=1"
                        + " LEFT JOIN cloud_image_files ON tag_group.server_path=cloud_image_files.server_path)";
                        sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + groupTable;
                        if (!TextUtils.isEmpty(sortOrder)){
                            sql = sql + " ORDER BY " + sortOrder;
                        }
                        cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            case IMAGE_TAGS_BY_SERVER_PATH:
                // Tags attached to one exact file. The decoded last segment is quoted, and the
                // tag_ids it yields select rows of tags_config_table.
                runSubQuery = "SELECT tag_id FROM image_tag_table WHERE server_path="
                        + DatabaseUtils.sqlEscapeString(Uri.decode(uri.getLastPathSegment()));
                groupTable = "(" + runSubQuery + ")";
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM tags_config_table" +
                        " WHERE tag_id IN " + groupTable;
                if (!TextUtils.isEmpty(sortOrder)){
                    sql = sql + " ORDER BY " + sortOrder;
                }
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            case CLOUD_IMAGE_FILE_BY_TAG:
                // EXISTS keeps each image that has at least one image_tag_table row with this
                // tag_id and the same server_path, so an image tagged twice still appears once.
                // sortOrder must be non-empty.
                String tagId = ShareImageUris.getSegmentTwoValue(uri);
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM cloud_image_files" +
                        " WHERE EXISTS " +
                        " (SELECT " + "1" + " FROM image_tag_table WHERE tag_id=" +
                        DatabaseUtils.sqlEscapeString(tagId) + " AND cloud_image_files.server_path="
                        + "server_path" + ")" + " ORDER BY " + sortOrder;
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            case CLOUD_IMAGE_FILE_BY_TAG_AND_PATH:
                paths = uri.getPathSegments();
                // The tag id is taken raw from segment 2, while the folder in segment 4 is decoded
                // before the slash is appended.
                tagId = paths.get(2);
                serverPath = pathAppendSlash(Uri.decode(paths.get(4)));
                sql = "SELECT " + TextUtils.join(",", projection) + " FROM cloud_image_files" +
                        " WHERE server_path IN " + " (SELECT server_path FROM " +
                        "image_tag_table WHERE tag_id=" + DatabaseUtils.sqlEscapeString(tagId) + ") AND " +
                        "parent_path LIKE " + LikeEscapeUtils.escapeLike(serverPath, "%") + " ORDER BY " + sortOrder;
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
            // Filtered routes such as year, place and server_path arrive here. An unmatched URI
            // (-1) makes buildQuerySelection throw UnsupportedOperationException.
            default:
                cursor = buildQuerySelection(uri, match).where(selection, selectionArgs)
                        .query(db, projection, sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                return cursor;
        }
    }

    /**
     * Joins a route's base clause to a caller clause. ('country=? ', 'year=2020') gives 'country=?
     * AND year=2020'. A null or empty append returns the base unchanged.
     */
    private String appendSelection(String base, String append) {
        return !TextUtils.isEmpty(append) ? base + " AND " + append : base;
    }

    /**
     * On a failed gate the method returns the request URI with -1 appended rather than throwing;
     * '.../cloud_image_files' becomes '.../cloud_image_files/-1'. Only the five table routes and
     * DIFFERENCES accept inserts, and any other code throws UnsupportedOperationException.
     */
    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        String bduss = CloudImageContract.getBduss(uri);
        if (openHelper == null || !checkBduss(bduss)) {
            return ContentUris.withAppendedId(uri, -1);
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);
        switch (match) {
            case CLOUD_IMAGE_FILE:
                // insertOrThrow raises SQLException on failure, so the notification and the id URI
                // below follow only a real insert.
                final long id = db.insertOrThrow("cloud_image_files", null, values);
                onInsertNotify(uri, values);
                return CloudImageContractUris.buildIdPathUri(id);
            // For these tables the request URI itself is returned, not a row URI, and notification
            // follows a non-negative row id.
            case IMAGE_TAGS:
                if (db.insertOrThrow("image_tag_table", null, values) >= 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            case TAGS_CONFIG:
                if (db.insertOrThrow("tags_config_table", null, values) >= 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            case IMAGE_PERSON:
                if (db.insertOrThrow("image_person_table", null, values) >= 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            case PERSON:
                if (db.insertOrThrow("person_table", null, values) >= 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            // A plain insert returns -1 on failure instead of throwing, and a disk I/O error is
            // only logged. Notification and the returned URI happen either way. The server_path is
            // encoded into a single segment, so '/a b.jpg' becomes '%2Fa%20b.jpg'.
            case DIFFERENCES:
                try {
                    long inserId = db.insert("differences", null, values);
                    Logger2.d(TAG, "id:" + inserId);
                } catch (SQLiteDiskIOException e) {
                    Logger2.w(TAG, "insert failed", e);
                }
                onInsertNotify(uri, values);
                String filePath = values.getAsString("server_path");
                uri = uri.buildUpon().appendPath(Uri.encode(filePath)).build();
                return uri;
            default:
                Logger2.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Returns -1 on a failed gate. Only table routes pass buildEditSelection, so the caller's
     * selection alone narrows which rows are deleted. Observers are notified even when no row
     * matched.
     */
    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        String bduss = CloudImageContract.getBduss(uri);
        if (openHelper == null || !checkBduss(bduss)) {
            return -1;
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);

        int rows = buildEditSelection(uri, match).where(selection,
                selectionArgs).delete(db);
        onDeleteNotify(uri);
        return rows;
    }

    /**
     * Maps a route to its table, plus one where() clause for each value taken from the URI. An
     * unmatched route throws, so every query that lands here needs a registered, supported code.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            // cloud_image_files
            case CLOUD_IMAGE_FILE: {
                return builder.table("cloud_image_files");
            }
            case CLOUD_IMAGE_FILE_YEAR: {
                // The year is read from the URI as an int and bound back as its decimal text.
                final int year = ShareImageUris.parseSegmentTwoInt(uri);
                return builder.table("cloud_image_files")
                        .where("year=?", String.valueOf(year));
            }
            case CLOUD_IMAGE_FILE_MONTH: {
                final int year = ShareImageUris.parseSegmentTwoInt(uri);
                // Year and month are bound as separate clauses, one for each segment read from the
                // URI.
                final int month = ShareImageUris.parseSegmentFiveInt(uri);
                return builder.table("cloud_image_files")
                        .where("year=?", String.valueOf(year))
                        .where("month=?", String.valueOf(month));
            }
            case CLOUD_IMAGE_FILE_DAY: {
                // The day route adds a third clause from segment 8 of
                // cloud_image_files/at/Y/year/at/M/month/at/D/day.
                final int year = ShareImageUris.parseSegmentTwoInt(uri);
                final int month = ShareImageUris.parseSegmentFiveInt(uri);
                final int day = ShareImageUris.parseSegmentEightInt(uri);
                return builder.table("cloud_image_files")
                        .where("year=?", String.valueOf(year))
                        .where("month=?", String.valueOf(month))
                        .where("day=?", String.valueOf(day));
            }

            case CLOUD_IMAGE_FILE_COUNTRY: {
                // Segment 2 of cloud_image_files/at/<country>/country holds the country.
                final String country = ShareImageUris.getSegmentTwo(uri);
                return builder.table("cloud_image_files")
                        .where("country=?", country);
            }

            case CLOUD_IMAGE_FILE_PROVINCE: {
                // Filters on province only. The country segment in the URI is not used.
                final String province = ShareImageUris.getSegmentFive(uri);
                return builder.table("cloud_image_files")
                        .where("province=?", province);
            }

            case CLOUD_IMAGE_FILE_CITY: {
                // Filters on province and city. The country is not used, so equal province and
                // city pairs in different countries both match.
                final String province = ShareImageUris.getSegmentFive(uri);
                final String city = ShareImageUris.getSegmentEight(uri);
                return builder.table("cloud_image_files")
                        .where("province=?", province)
                        .where("city=?", city);
            }

            case CLOUD_IMAGE_FILE_DISTRICT: {
                // Adds district to the province and city filters. The country is still not used.
                final String province = ShareImageUris.getSegmentFive(uri);
                final String city = ShareImageUris.getSegmentEight(uri);
                final String district = ShareImageUris.getSegmentEleven(uri);
                return builder.table("cloud_image_files")
                        .where("province=?", province)
                        .where("city=?", city)
                        .where("district=?", district);
            }

            case CLOUD_IMAGE_FILE_STREET: {
                // Street is the fourth clause. The four place values come from segments 5, 8, 11
                // and 14.
                final String province = ShareImageUris.getSegmentFive(uri);
                final String city = ShareImageUris.getSegmentEight(uri);
                final String district = ShareImageUris.getSegmentEleven(uri);
                final String street = ShareImageUris.getSegmentFourteen(uri);
                return builder.table("cloud_image_files")
                        .where("province=?", province)
                        .where("city=?", city)
                        .where("district=?", district)
                        .where("street=?", street);
            }

            case CLOUD_IMAGE_FILE_SERVER_PATH: {
                // Prefix match on server_path under the slash-terminated path, so '/a' matches
                // '/a/x.jpg' but not '/ab/x.jpg'.
                String serverPath = pathAppendSlash(ShareImageUris.getSegmentTwoText(uri));
                return builder.table("cloud_image_files")
                        .where("server_path LIKE " + LikeEscapeUtils.escapeLike(serverPath, "%"));
            }
            // image_person_table
            case IMAGE_PERSON: {
                // Whole-table routes below map one-to-one onto table names and add no filter.
                return builder.table("image_person_table");
            }
            // differences
            case DIFFERENCES: {
                return builder.table("differences");
            }
            // person_table
            case PERSON: {
                return builder.table("person_table");
            }
            // tags_config_table
            case TAGS_CONFIG: {
                return builder.table("tags_config_table");
            }
            // image_tag_table
            case IMAGE_TAGS: {
                return builder.table("image_tag_table");
            }
            default: {
                // Unknown route: the URI is logged, then an exception tells the caller it is
                // unsupported.
                Logger2.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * Only whole-table routes are editable. Filtered routes such as year or country are valid for
     * queries but throw UnsupportedOperationException here, so updates and deletes narrow rows
     * only through the caller's selection.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri, int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            // cloud_image_files
            case CLOUD_IMAGE_FILE: {
                return builder.table("cloud_image_files");
            }
            // image_person_table
            case IMAGE_PERSON: {
                return builder.table("image_person_table");
            }
            // differences
            case DIFFERENCES: {
                return builder.table("differences");
            }
            // person_table
            case PERSON: {
                return builder.table("person_table");
            }
            // tags_config_table
            case TAGS_CONFIG: {
                return builder.table("tags_config_table");
            }
            // image_tag_table
            case IMAGE_TAGS: {
                return builder.table("image_tag_table");
            }
            default: {
                Logger2.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * The DATABASES route is handled before any account check. It closes the helper, notifies and
     * reports 1 row, so the next getOpenHelper call builds a fresh helper for whatever account is
     * then current.
     */
    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = mUriMatcher.match(uri);
        if (DATABASES == match) {
            close();
            onUpdateNotify(uri, values);
            return 1;
        }
        final DatabaseOpenHelper openHelper = getOpenHelper();
        String bduss = CloudImageContract.getBduss(uri);
        // Every other route requires a helper and a matching bduss, and returns -1 otherwise.
        if (openHelper == null || !checkBduss(bduss)) {
            return -1;
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        switch (match) {
            case CLOUD_IMAGE_FILE_SERVER_PATH: {
                // Moving a folder requires a non-empty parent_path in values. Without one the call
                // throws UnsupportedOperationException.
                String newParentPath = values.getAsString("parent_path");
                if (TextUtils.isEmpty(newParentPath)) {
                    Logger2.d(TAG, "Unknown uri: " + uri);
                    throw new UnsupportedOperationException("Unknown uri: " + uri);
                }

                newParentPath = pathAppendSlash(newParentPath);
                String orignParentPath = pathAppendSlash(ShareImageUris.getSegmentTwoText(uri));
                // SQLite substr is 1-based, so start + 1 skips the old prefix. Example: old '/a/'
                // (length 3) and new '/b/' turn parent_path '/a/x/' into '/b/' || substr('/a/x/',
                // 4) = '/b/x/', and server_path '/a/x/p.jpg' into '/b/x/p.jpg'. Only rows whose
                // parent_path lies under the old folder change.
                int start = orignParentPath.length();
                StringBuilder query = new StringBuilder();
                query.append("UPDATE ").append("cloud_image_files")
                        .append(" SET ")
                        .append("parent_path").append("=")
                        .append(DatabaseUtils.sqlEscapeString(newParentPath))
                        .append("||").append("substr(").append("parent_path").append(",").append(start + 1).append(")")
                        .append(",")
                        .append("server_path").append("=")
                        .append(DatabaseUtils.sqlEscapeString(newParentPath))
                        .append("||").append("substr(").append("server_path").append(",").append(start + 1).append(")")
                        .append(" WHERE ")
                        .append("parent_path")
                        .append(" LIKE ").append(LikeEscapeUtils.escapeLike(orignParentPath, "%"));
                Logger2.d(TAG, query.toString());
                // Can't get affected rows count  which caused by SQL operation;
                db.execSQL(query.toString());
                // Notification still fires, because the rewritten paths change what every
                // folder-based route returns.
                onUpdateNotify(uri, values);
                break;
            }
            default: {
                // Other routes update through SelectionBuilder2, and the affected row count is
                // both logged and returned.
                int rows = buildEditSelection(uri, match).where(selection, selectionArgs).update
                        (db, values);
                Logger2.d(TAG, "result:"+rows+","+uri);
                onUpdateNotify(uri, values);
                return rows;
            }
        }
        // The rename branch reaches this point and reports 0 rows.
        return 0;
    }

    /**
     * Sends a second notification for changes to tags, tag config or the image table. All three of
     * those tables feed the tags-by-folder query, so observers of the tags URI built for this
     * bduss with an empty path are told too.
     */
    private void notifyImageTagsUri(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case IMAGE_TAGS:
            case TAGS_CONFIG:
            case CLOUD_IMAGE_FILE:
                getContext().getContentResolver().notifyChange(ShareImageUris.buildParentPathTagsUri(CloudImageContract.getBduss(uri), ""), null);
                break;
        }
    }

    /**
     * All three notification hooks forward to notify(), and the ContentValues are not used.
     */
    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    /**
     * A null database closes the helper and returns without further checks. If no account is
     * logged in, or the URI carries a bduss other than the account's, any open transaction is
     * ended and the helper closed before OperationApplicationException is thrown. A URI with an
     * empty bduss passes this check as long as an account is logged in.
     */
    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        if (null == db) {
            close();
            return;
        }

        String bduss = CloudImageContract.getBduss(uri);
        String myBduss = AccountUtils.getInstance().getBduss();

        if (TextUtils.isEmpty(myBduss) || (!TextUtils.isEmpty(bduss) && !bduss.equals(myBduss))) {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }

        int match = mUriMatcher.match(uri);
        // On the DATABASES route any open transaction is ended here.
        if (DATABASES == match && db.inTransaction()) {
            db.endTransaction();
        }
    }

    /**
     * Returns false only for the DATABASES route and true for every other route, including
     * unmatched ones.
     */
    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        int match = mUriMatcher.match(uri);
        if (DATABASES != match) {
            return true;
        }
        return false;
    }

    /**
     * While mThreadInTransaction is set for the calling thread, every change notification is
     * skipped. The final false argument asks the resolver not to sync the change to the network.
     */
    private void notify(Uri uri) {
        if (mThreadInTransaction.get()) {
            return;
        }
        notifyImageTagsUri(uri);
        getContext().getContentResolver()
                .notifyChange(uri, null, false);
    }

    /**
     * Always writes to cloud_image_files, whatever the URI route. Returns -1 on a failed gate or
     * empty input, -2 when DatabaseChecks says the database is not ready, and 0 otherwise. Only
     * values[0] is checked for emptiness.
     */
    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        String bduss = CloudImageContract.getBduss(uri);
        if (openHelper == null || !checkBduss(bduss)) {
            return -1;
        }

        try {
            SQLiteDatabase database = openHelper.getWritableDatabase();
            if (!DatabaseChecks.isDatabaseReady(database)) {
                return -2;
            }

            if (database == null || values == null || values.length == 0 || values[0] == null
                    || DatabaseChecks.isEmpty(values[0])) {
                return -1;
            }

            // All rows go in as one multi-row INSERT, so a constraint failure in any row fails the
            // whole statement.
            database.execSQL(buildInsertStatement(values));
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught. After it is logged, the method still notifies
            // and returns 0.
            Logger2.w(TAG, "onBulkInsert", e);
        }
        onInsertNotify(uri, null);

        return 0;
    }

    /**
     * Builds one INSERT with a fixed list of 23 columns and one parenthesised tuple per
     * ContentValues, in the same column order. Two rows give 'VALUES (...),(...)'. Adding a column
     * means changing both the list and the tuple code in step.
     */
    private String buildInsertStatement(ContentValues[] values) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ");
        sql.append("cloud_image_files");
        sql.append(" (");
        sql.append("fs_id");
        sql.append(",");

        sql.append("country");
        sql.append(",");
        sql.append("province");
        sql.append(",");
        sql.append("city");
        sql.append(",");
        sql.append("district");
        sql.append(",");
        sql.append("street");
        sql.append(",");

        sql.append("year");
        sql.append(",");
        sql.append("month");
        sql.append(",");
        sql.append("day");
        sql.append(",");
        sql.append("date_taken");
        sql.append(",");
        sql.append("latitude");
        sql.append(",");
        sql.append("longitude");
        sql.append(",");
        sql.append("image_width");
        sql.append(",");
        sql.append("image_height");
        sql.append(",");
        sql.append("client_ctime");
        sql.append(",");
        sql.append("client_mtime");
        sql.append(",");
        sql.append("file_md5");
        sql.append(",");
        sql.append("file_name");
        sql.append(",");
        sql.append("server_ctime");
        sql.append(",");
        sql.append("server_mtime");
        sql.append(",");
        sql.append("server_path");
        sql.append(",");

        sql.append("file_size");
        sql.append(",");
        sql.append("parent_path");
        sql.append(")");
        sql.append(" VALUES ");
        for (int i = 0; i < values.length; i++) {
            sql.append("(");
            // fs_id is written inside single quotes directly, not through sqlEscapeString.
            sql.append("'").append(values[i].get("fs_id")).append("'").append(",");

            // Nullable text columns become either the SQL keyword NULL or a literal from
            // sqlEscapeString, which quotes the text and doubles inner quotes.
            if (values[i].get("country") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("country")));
            }
            sql.append(",");

            if (values[i].get("province") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("province")));
            }
            sql.append(",");

            if (values[i].get("city") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("city")));
            }
            sql.append(",");

            if (values[i].get("district") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("district")));
            }
            sql.append(",");

            if (values[i].get("street") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("street")));
            }
            sql.append(",");

            // Numeric columns are appended unquoted via their string form. A missing key appends
            // the text null, which SQLite reads as the keyword NULL.
            sql.append(values[i].get("year")).append(",");
            sql.append(values[i].get("month")).append(",");
            sql.append(values[i].get("day")).append(",");
            sql.append(values[i].get("date_taken")).append(",");
            sql.append(values[i].get("latitude")).append(",");
            sql.append(values[i].get("longitude")).append(",");
            sql.append(values[i].get("image_width")).append(",");
            sql.append(values[i].get("image_height")).append(",");
            sql.append(values[i].get("client_ctime")).append(",");
            sql.append(values[i].get("client_mtime")).append(",");
            // file_md5 is wrapped in quotes directly, like fs_id.
            sql.append("'").append(values[i].get("file_md5")).append("'").append(",");

            if (values[i].get("file_name") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("file_name")));
            }
            sql.append(",");

            sql.append(values[i].get("server_ctime")).append(",");
            sql.append(values[i].get("server_mtime")).append(",");
            // server_path has no null branch and is always passed to sqlEscapeString.
            sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("server_path")));
            sql.append(",");
            sql.append(values[i].get("file_size")).append(",");
            if (values[i].get("parent_path") == null) {
                sql.append("NULL");
            } else {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[i].get("parent_path")));
            }

            sql.append(")");

            // A comma separates tuples, and none follows the last one.
            if (i != values.length - 1) {
                sql.append(",");
            }
        }

        return sql.toString();
    }

    /**
     * Adds one trailing slash when missing. '/photos' becomes '/photos/', '/photos/' stays as it
     * is, and null or '' is returned unchanged. This keeps prefix LIKE matches on whole folder
     * names.
     */
    private String pathAppendSlash(String sourcePath) {
        if (!TextUtils.isEmpty(sourcePath) && !sourcePath.endsWith("/")) {
            sourcePath = sourcePath + "/";
        }
        return sourcePath;
    }

    /**
     * Reports no MIME type for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Routes are registered in attachInfo and the helper is built lazily, so creation has nothing
     * to do.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Returns null when no uid is set. The helper is created with double-checked locking, and the
     * bduss is read again inside the lock because the account may change between the two reads.
     * Once built, the same helper is returned even after the uid or bduss changes, until close()
     * clears it.
     */
    @Override
    public DatabaseOpenHelper getOpenHelper() {
        String currentUid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(currentUid)) {
            return null;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new ShareCloudImageDatabase(getContext(), currentUid);
                }
            }
        }
        return mOpenHelper;
    }

    /**
     * Closes and forgets the helper under the same lock used for creation. Calling it when no
     * helper exists does nothing.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    /**
     * A null or empty bduss fails. Otherwise the result is exact string equality with the current
     * account's bduss.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }
}
