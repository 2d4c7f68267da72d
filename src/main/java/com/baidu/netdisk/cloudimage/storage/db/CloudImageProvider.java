/*
 * Serves a per-account SQLite store of cloud images, videos, local media, people, tags, POIs and
 * stories through content URIs. attachInfo registers each URI pattern with a UriMatcher, and
 * onQuery, onInsert, onBulkInsert, onUpdate and onDelete turn the matched integer code into either
 * raw SQL built inline or a SelectionBuilder2 target from buildQuerySelection or
 * buildEditSelection. Before touching the database those paths, apart from the DATABASES update,
 * get the open helper, which exists only while an account uid and BDUSS are present, and require
 * the URI's BDUSS to equal the current account's. Writes end in change notifications through
 * notify, which is skipped while mThreadInTransaction is set or when the URI carries
 * is_notify=false. close() discards the shared helper, and both the DATABASES update and the
 * logout branch of onBeforeApply call it.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.storage.db.SortNameConverter;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract.CloudImageContractUris;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract.ImageTagContentUris;
import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.LikeEscapeUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

import android.database.DatabaseUtils;

/**
 * The base class drives the on* hooks overridden below; each hook resolves the URI with
 * mUriMatcher and switches on the integer codes declared here, so the code values only need to be
 * distinct from one another.
 */
public class CloudImageProvider extends BaseContentProvider {
    /**
     * Codes for grouped local-media timelines and index management; INDICES creates indexes on
     * insert and drops them on delete.
     */
    private static final int LOCAL_MEDIA_FILE_SORT_BY_DAY = 9101;
    private static final int LOCAL_MEDIA_FILE_SORT_BY_MONTH = 9102;
    private static final int INDICES = 9103;
    /**
     * Shared converter used by buildFileValue to render each file's sort name as an SQL literal;
     * onInsert and updateContentValueAddSortName create a fresh SortNameConverter per call
     * instead.
     */
    private static SortNameConverter sFileSortNameConverter = new SortNameConverter();

    /**
     * A bulk insert whose array holds exactly this many ContentValues and carries a prebuilt-SQL
     * key is run as a pre-rendered VALUES list rather than as row data;
     * bulkInsertDiffFromCloudImage reads index BULK_INSERT_DIFF_DATA_SQL_LENGTH - 1, which is 0.
     */
    static final int BULK_INSERT_DIFF_DATA_SQL_LENGTH = 1;
    /**
     * Prefix for the cloud-file diff path; the caller's text is appended straight after VALUES, so
     * its tuples must follow these 19 columns in order, and OR IGNORE lets a tuple that hits a
     * conflicting constraint be skipped without aborting the rest.
     */
    private static final String BULK_INSERT_CLOUD_IMAGE_FROM_CLOUD_FILE_DIFF =
            "INSERT OR IGNORE INTO cloud_image_files(fs_id,file_name,server_path,parent_path,file_sort_name,"
            + "file_md5,file_size,file_category,server_ctime,server_mtime,client_ctime,client_mtime,date_taken,"
            + "year,month,day,action_year,action_month,action_day) VALUES ";

    /**
     * Prefix for row-data image inserts; buildFileValue emits its 35 values in exactly this column
     * order, ending with file_sort_name, so adding or moving a column means changing both
     * together. A plain INSERT aborts the whole multi-row statement on the first conflict.
     */
    private static final String BULK_INSERT_IMAGE_PREFIX = "INSERT INTO cloud_image_files (fs_id,country,province,"
            + "city,district,street,formatted_address,year,month,day,action_year,action_month,action_day,action_type,"
            + "ctimte,date_taken,latitude,longitude,image_width,image_height,client_ctime,client_mtime,file_md5,"
            + "file_name,server_ctime,server_mtime,server_path,file_size,parent_path,file_category,duration,"
            + "image_orientation,face_info,fgid,file_sort_name) VALUES ";

    /**
     * Column order matched by buildTagValue: fs_id, tag_id, date_taken, parent_path.
     */
    public static final String BULK_INSERT_TAG_PREFIX =
            "INSERT INTO image_tag_table (fs_id,tag_id,date_taken,parent_path) VALUES ";

    /**
     * Column order matched by buildPersonValue: fs_id, person_id, parent_path.
     */
    public static final String BULK_INSERT_PERSON_PREFIX =
            "INSERT INTO image_person_table (fs_id,person_id,parent_path) VALUES ";

    /**
     * Column order matched by buildPoiValue: fs_id followed by the five nullable POI text fields.
     */
    public static final String BULK_INSERT_POI_PREFIX =
            "INSERT INTO image_poi (fs_id,poi_tag,poi_name,poi_addr,poi_distance,poi_direction) VALUES ";

    /**
     * Log tag for this provider; ALBUM_TAG below is used for album-screen logging.
     */
    private static final String TAG = "CloudImageProvider";

    /**
     * An update on the "databases" URI closes the open helper instead of writing anything, and
     * onAfterApply returns false for it.
     */
    private static final int DATABASES = 10000;
    /**
     * Story codes: the story list, story photos, people in a story, cover paths, the photo sample
     * table, the home-screen entry row, stories containing one file, and covers for listed story
     * ids.
     */
    private static final int MATCH_CODE_STORY = 8000;
    private static final int MATCH_CODE_STORY_PHOTO = 8001;
    private static final int STORY_PERSON_BY_STORY_ID = 8002;
    private static final int STORY_COVER_PATH = 8003;
    private static final int STORY_PHOTO_SAMPLE_INFO = 8004;
    private static final int HOME_STORY_ENTER_INFO = 8005;
    private static final int STORY_INFO_BY_FSID = 8006;
    private static final int STORY_COVER = 8007;
    /**
     * CLOUD_IMAGE_FILE reads go to the image_filter view while writes go to cloud_image_files; the
     * cache code targets cloud_image_files_cache, which an insert rebuilds from the 500 newest
     * image_filter rows.
     */
    private static final int CLOUD_IMAGE_FILE = 4200;
    private static final int CLOUD_IMAGE_FILE_CACHE = 5200;
    private static final int CLOUD_IMAGE_FILE_CACHE_SUMMARY_DAY = 5115;
    /**
     * Both recent-video codes read the recent table joined with cloud_image_files, limited to 9
     * and 20 rows; a bulk insert on NINE replaces the recent table and a delete on TWENTY edits
     * it.
     */
    private static final int CLOUD_IMAGE_VIDEO_RECENT_NINE = 5202;
    private static final int CLOUD_IMAGE_VIDEO_RECENT_TWENTY = 5203;
    /**
     * Drill-down filters by date and by address level; buildQuerySelection turns each into
     * equality conditions on image_filter using values parsed from the URI.
     */
    private static final int CLOUD_IMAGE_FILE_YEAR = 4101;
    private static final int CLOUD_IMAGE_FILE_MONTH = 4102;
    private static final int CLOUD_IMAGE_FILE_DAY = 4103;
    private static final int CLOUD_IMAGE_FILE_COUNTRY = 4104;
    private static final int CLOUD_IMAGE_FILE_PROVINCE = 4105;
    private static final int CLOUD_IMAGE_FILE_CITY = 4106;
    private static final int CLOUD_IMAGE_FILE_DISTRICT = 4107;
    private static final int CLOUD_IMAGE_FILE_STREET = 4108;
    /**
     * Grouped summaries over image_filter: one row per year, per year and month, or per day,
     * optionally paired with a representative image when query_cluster_with_path=true.
     */
    private static final int CLOUD_IMAGE_FILE_SUMMARY_YEAR = 4113;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_MONTH = 4114;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_DAY = 4115;

    /**
     * Daily summary restricted to one folder subtree, taken from the path segment after
     * parent_path.
     */
    private static final int CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH = 4126;

    /**
     * Location summaries that fix the higher address levels from the URI and group by the next
     * level down; the groups below also group by day or month within a fixed location.
     */
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY = 4110;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT = 4111;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET = 4112;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE = 4109;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_CITY = 4124;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY = 4116;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT = 4117;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET = 4118;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY = 4119;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY = 4120;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY = 4121;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY = 4122;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY = 4123;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORT_BY_MONTH = 4133;

    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORT_BY_MONTH = 4132;
    private static final int CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORT_BY_MONTH = 4131;

    /**
     * Tag codes: adding image/tag links, listing all tags with counts, the top ten, the visible
     * list, tag configuration rows, and a name search across people, places and tags.
     */
    private static final int IMAGE_TAGS = 6004;
    private static final int TAGS_All = 1345;
    private static final int TAGS_TOP10_BY_COUNT = 6016;
    private static final int TAGS = 6002;
    private static final int TAGS_CONFIG = 6003;
    private static final int TAGS_SEARCH_BY_NAME = 6005;
    /**
     * Path-scoped variants pass the folder to buildTagQuery so counts cover only that subtree.
     */
    private static final int IMAGE_TAGS_BY_PATH = 6012;  // 单个图片或文件夹 tag列表
    private static final int IMAGE_TAGS_BY_FILEID = 6013;  // 单个图片 tag列表
    private static final int CLOUD_IMAGE_FILE_BY_TAG = 6008;  // 单个/多个tag,分组后的图片列表
    private static final int CLOUD_IMAGE_FILE_BY_TAG_AND_PATH = 6009;  // 某个文件夹下根据tag分组后的图片列表
    private static final int CLOUD_IMAGE_FILE_BY_TAG_SORT_BY_DAY = 6021;// 单个/多个tag,分组后的图片列表，按天排序
    private static final int CLOUD_IMAGE_FILE_BY_TAG_SORT_BY_MONTH = 6023;// 单个/多个tag,分组后的图片列表，按月排序

    private static final int CLOUD_IMAGE_FILE_BY_TAG_AND_PATH_SORT_BY_DAY = 6022;// 某个文件夹下根据tag分组后的图片列表，按天排序
    private static final int CLOUD_IMAGE_FILE_BY_TAG_AND_PATH_SORT_BY_MONTH = 6024;// 某个文件夹下根据tag分组后的图片列表，按月排序
    /**
     * Server-path prefix match on image_filter; the path is one URI segment and gets a trailing
     * slash before matching.
     */
    private static final int CLOUD_IMAGE_FILE_SERVER_PATH = 4125;
    /**
     * Edit targets on cloud_image_files restricted to file_category 3 and file_category 1
     * respectively.
     */
    private static final int CLOUD_IMAGE_FILE_IMAGE_OPERATE = 7502;
    private static final int CLOUD_IMAGE_FILE_VIDEO_OPERATE = 7507;

    /**
     * Queries on the read-only code use image_filter; deletes and updates on it also post
     * CLOUD_IMAGE_CHANGE_URI.
     */
    private static final int CLOUD_IMAGE_FILE_READ_ONLY = 7201;
    private static final int CLOUD_IMAGE_SEARCH = 7200;

    /**
     * Unlike CLOUD_IMAGE_FILE, this code reads and writes the cloud_image_files table directly.
     */
    private static final int CLOUD_MEDIA_FILE = 7500;
    /**
     * Album codes choose their table from the query_fragment_type, query_cache_type and
     * view_filter_type parameters through getAlbumQueryTable.
     */
    private static final int CLOUD_ALBUM_FILE = 4201;
    private static final int CLOUD_ALBUM_FILE_CACHE = 5201;
    private static final int CLOUD_ALBUM_FILE_SUMMARY_DAY = 4127;
    private static final int CLOUD_ALBUM_FILE_SUMMARY_MONTH = 4130;
    private static final int CLOUD_ALBUM_FILE_SUMMARY_LOCATION = 4128;
    private static final int CLOUD_ALBUM_FILE_COUNT = 4129;

    /**
     * Media summaries over cloud_image_files scoped to a folder subtree, plus an unscoped daily
     * one.
     */
    private static final int CLOUD_MEDIA_FILE_SUMMARY_DAY_BY_PATH = 7503;
    private static final int CLOUD_MEDIA_FILE_SUMMARY_DAY = 7504;

    private static final int CLOUD_MEDIA_FILE_SUMMARY_MONTH_BY_PATH = 7505;
    private static final int CLOUD_MEDIA_FILE_SUMMARY_YEAR_BY_PATH = 7506;
    private static final int CLOUD_MEDIA_FILE_SERVER_PATH = 7501;

    /**
     * Grouping-id (fgid) lookups used together with the local similarity tables.
     */
    private static final int CLOUD_IMAGE_WITH_FGID = 4302;
    private static final int CLOUD_IMAGE_WITHOUT_FGID = 4303;
    private static final int CLOUD_IMAGE_WITH_TAG_FACE = 4304;
    /**
     * Preload reads are capped at the configured fullPreloadMaxSize newest rows; updates on these
     * codes return 0 and post no notification.
     */
    private static final int IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD = 4301;
    private static final int ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD = 4300;

    /**
     * Raw-SQL updates: fgid through the edit builder, is_optimal through a statement built from
     * values and selection.
     */
    private static final int CLOUD_IMAGE_UPDATE_FGID = 4305;
    private static final int CLOUD_IMAGE_UPDATE_IS_OPTIMAL = 4306;

    /**
     * Local similarity codes over local_media_similarity_files, including joins to cloud images by
     * md5.
     */
    private static final int LOCAL_SIMILARITY_FILE = 9001;
    private static final int LOCAL_SIMILARITY_FILE_MGIDS_FSIDS = 9002;
    private static final int LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL = 9003;
    private static final int LOCAL_SIMILARITY_IN_CLOUD_IMAGE = 9004;

    /**
     * Queue of similarity rows; supports plain insert, full read and delete by selection.
     */
    private static final int READY_UPLOAD_SIMILARITY_FILE = 9005;

    /**
     * Album summary grouped by action date and action_type, with a fixed ranking of action types.
     */
    private static final int CLOUD_ALBUM_FILE_SUMMARY_ACTION = 4307;

    /**
     * Local media rows; bulk inserts first clear the rows of the chosen category, then insert the
     * new batch.
     */
    private static final int LOCAL_MEDIA_FILE = 9000;
    /**
     * Guards creation and closing of mOpenHelper so two threads never build or tear down the
     * helper at once.
     */
    private static final Object GET_HELPER_LOCK = new Object();
    /**
     * Built in attachInfo and only read afterwards.
     */
    private UriMatcher mUriMatcher;
    /**
     * Volatile so the unlocked null check in getOpenHelper sees a helper published by another
     * thread.
     */
    private volatile DatabaseOpenHelper mOpenHelper;
    /**
     * Public log tag used for album query and notification messages.
     */
    public static final String ALBUM_TAG = "album_tag";
    /**
     * People codes: person rows, image-to-person links, people within a folder or one file, and
     * person rows for a list of ids.
     */
    private static final int IMAGE_PERSON_BY_FILEID = 6011;
    private static final int IMAGE_PERSON_BY_PATH = 6010;
    private static final int IMAGE_PERSON = 6001;
    private static final int PERSON = 6000;
    private static final int IMAGE_POIS = 6025;
    private static final int IMAGE_POIS_SEARCH = 6026;

    private static final int IMAGE_PERSON_BY_PERSONID = 6027;

    /**
     * Takes a numeric person id in segment 3 and a caller selection that must be non-empty.
     */
    private static final int GUIDE_MARK_FACE = 6015;
    /**
     * Timeline variants for one or more people, optionally restricted to a folder, grouped by day
     * or month.
     */
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_SUMMERY_SORT_BY_DAY = 6017;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_SUMMERY_SORT_BY_MONTH = 6019;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SUMMERY_SORT_BY_DAY = 6018;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SUMMERY_SORT_BY_MONTH = 6020;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH = 6007;
    private static final int CLOUD_IMAGE_FILE_BY_PERSON = 6006;
    /**
     * Pairs of person_id and fs_id for images carrying one tag id.
     */
    private static final int CLOUD_IMAGE_BABY_PERSON_FID = 6014;

    /**
     * The matcher is filled after super.attachInfo, which runs onCreate, so it exists once
     * attachInfo returns; onCreate itself does nothing.
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // NO_MATCH makes unregistered URIs resolve to -1, which reaches the default branches and
        // throws UnsupportedOperationException there.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // All patterns share CONTENT_AUTHORITY; a '*' segment matches exactly one path segment, so
        // a path or id list placed there must be encoded as a single segment.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files",
                CLOUD_IMAGE_FILE);
        // Literal children are checked in insertion order and the first fitting child is taken, so
        // these fixed names never collide with the numeric or wildcard children below.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_all_thumbnails_preload",
                ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_only_image_thumbnails_preload",
                IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_image_files_cache", CLOUD_IMAGE_FILE_CACHE);
        // The whole server path travels in this one segment and is read back by
        // CloudImageContractUris.getServerPath.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/server_path/*",
                CLOUD_IMAGE_FILE_SERVER_PATH);
        // 图片操作
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/image_operate",
                CLOUD_IMAGE_FILE_IMAGE_OPERATE);
        //视频操作
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/video_operate",
                CLOUD_IMAGE_FILE_VIDEO_OPERATE);
        // '#' accepts only digits, which lets getYear, getMonth and getDay parse the segments as
        // integers.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/at/#/year",
                CLOUD_IMAGE_FILE_YEAR);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/at/#/year/at/#/month",
                CLOUD_IMAGE_FILE_MONTH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/at/#/year/at/#/month/at/#/day", CLOUD_IMAGE_FILE_DAY);
        // The numeric "at/#" child was registered first, and UriMatcher takes the first child that
        // fits without trying others, so a country segment made only of digits follows the year
        // branch and ends as no match.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/at/*/country",
                CLOUD_IMAGE_FILE_COUNTRY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/at/*/country/at/*/province", CLOUD_IMAGE_FILE_PROVINCE);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/at/*/country/at/*/province/at/*/city", CLOUD_IMAGE_FILE_CITY);
        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/at/*/country/at/*/province/at/*/city/at/*/district",
                        CLOUD_IMAGE_FILE_DISTRICT);
        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/at/*/country/at/*/province/at/*/city/at/*/district/at/*/street",
                        CLOUD_IMAGE_FILE_STREET);
        // 根据年分组统计
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/sort_by/year", CLOUD_IMAGE_FILE_SUMMARY_YEAR);
        // 根据月分组统计
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/sort_by/month", CLOUD_IMAGE_FILE_SUMMARY_MONTH);
        // 根据日分组统计
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/sort_by/day", CLOUD_IMAGE_FILE_SUMMARY_DAY);
        // 在某个文件夹下，根据日分组统计
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/sort_by/day/parent_path/*",
                CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH);
        // Summary over the cache table; the query branch ignores the caller's selection.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_image_files_cache/summary/sort_by/day",
                CLOUD_IMAGE_FILE_CACHE_SUMMARY_DAY);
        // In these location summaries each '*' holds a country, province, city or district read
        // back by the getSummary* helpers.
        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/province",
                        CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/district",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/street",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY);
        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/district",
                        CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT);
        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/sort_by/street",
                        CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORT_BY_MONTH);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/sort_by/day",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORT_BY_MONTH);

        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/day",
                        CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/sort_by/month",
                CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORT_BY_MONTH);

        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/sort_by/day",
                        CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY);
        mUriMatcher
                .addURI(CloudImageContract.CONTENT_AUTHORITY,
                        "cloud_media_file/cloud_image_files/summary/at/*/country/at/*/province/at/*/city/at/*/district/at/*/street/sort_by/day",
                        CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY);
        // City summary with no fixed location: groups by country, province and city and skips rows
        // lacking country or city.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY,
                "cloud_media_file/cloud_image_files/summary/sort_by/city",
                CLOUD_IMAGE_FILE_SUMMARY_CITY);

        // 人物相册
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "person", PERSON);
        // The folder path is segment 2 and the file id is segment 2 of their URIs.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "person/parent_path/*",
                IMAGE_PERSON_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "person/file_id/*", IMAGE_PERSON_BY_FILEID);

        // 人物
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person",
                IMAGE_PERSON);
        // 根据人物id查询所有图片
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person/*", CLOUD_IMAGE_FILE_BY_PERSON);
        //根据人物id的时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person/*/sort_by/day", CLOUD_IMAGE_FILE_BY_PERSON_SUMMERY_SORT_BY_DAY);
        //根据人物id的按月时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person/*/sort_by/month", CLOUD_IMAGE_FILE_BY_PERSON_SUMMERY_SORT_BY_MONTH);

        // For person-plus-folder URIs the person id is segment 3 and the folder is segment 5.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person/*/parent_path/*",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH);
        //根据人物和某个目录下的时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person/*/parent_path/*/sort_by/day",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SUMMERY_SORT_BY_DAY);
        //根据人物和某个目录下的时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/person/*/parent_path/*/sort_by/month",
                CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SUMMERY_SORT_BY_MONTH);

        // 查询所有tag
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags", TAGS);
        // Tag list variants: all tags regardless of is_show, and the ten with the highest counts.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags/tag_all", TAGS_All);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags/tag_top10_count", TAGS_TOP10_BY_COUNT);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags/tag_config", TAGS_CONFIG);
        // 根据名称模糊查询tag
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags/tag_search/*", TAGS_SEARCH_BY_NAME);
        // 获取单个图片或文件夹 图像分类tag
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags/parent_path/*", IMAGE_TAGS_BY_PATH);
        // 获取单个图片 图像分类tag
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "tags/file_id/*", IMAGE_TAGS_BY_FILEID);

        // 根据tag分组图片
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags", IMAGE_TAGS);
        // 查询单个/多个tag下的所有图片
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags/*", CLOUD_IMAGE_FILE_BY_TAG);
        //根据tag分组后的图片时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags/*/sort_by/day", CLOUD_IMAGE_FILE_BY_TAG_SORT_BY_DAY);
        //根据tag分组后的图片按月时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags/*/sort_by/month", CLOUD_IMAGE_FILE_BY_TAG_SORT_BY_MONTH);
        // 查询单个/多个tag,某个文件夹下的所有图片
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags/*/parent_path/*",
                CLOUD_IMAGE_FILE_BY_TAG_AND_PATH);
        //根据tag分组后的图片时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags/*/parent_path/*/sort_by/day",
                CLOUD_IMAGE_FILE_BY_TAG_AND_PATH_SORT_BY_DAY);
        //根据tag分组后的图片按月时间线
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/tags/*/parent_path/*/sort_by/month",
                CLOUD_IMAGE_FILE_BY_TAG_AND_PATH_SORT_BY_MONTH);

        // Search rows are insert-only here; queries go through the default builder to
        // cloud_image_search.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "search", CLOUD_IMAGE_SEARCH);
        // Control URI: an update closes the database helper, and batches containing it end their
        // transaction early in onBeforeApply.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "databases", DATABASES);
        // The tag id for the baby lookup is segment 3.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/path_baby_person_fid/*",
                CLOUD_IMAGE_BABY_PERSON_FID);
        // Segment 3 must be numeric here, and it is bound as the person_id.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/guide_mark_face/#", GUIDE_MARK_FACE);
        // Segment-free codes for the read-only view and the raw cloud_image_files table.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_image_files_read_only", CLOUD_IMAGE_FILE_READ_ONLY);
        // CLOUD_MEDIA_FILE is also the insert target used with an on_conflict_ignore parameter and
        // the update target that can fall back to insertOnUpdateFailed.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file", CLOUD_MEDIA_FILE);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/server_path/*", CLOUD_MEDIA_FILE_SERVER_PATH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/summary/sort_by/day/parent_path/*",
                CLOUD_MEDIA_FILE_SUMMARY_DAY_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/summary/sort_by/day",
                CLOUD_MEDIA_FILE_SUMMARY_DAY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/summary/sort_by/month/parent_path/*",
                CLOUD_MEDIA_FILE_SUMMARY_MONTH_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/summary/sort_by/year/parent_path/*",
                CLOUD_MEDIA_FILE_SUMMARY_YEAR_BY_PATH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story", MATCH_CODE_STORY);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/photo", MATCH_CODE_STORY_PHOTO);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/photo/person/*", STORY_PERSON_BY_STORY_ID);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/cover_path", STORY_COVER_PATH);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/photo/sample_info", STORY_PHOTO_SAMPLE_INFO);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/home_story_enter_info", HOME_STORY_ENTER_INFO);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/story_info/file_id/*", STORY_INFO_BY_FSID);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "story/cover_path/story_id/*", STORY_COVER);

        // Album list; the summary, cache and count codes after it read the same table chosen by
        // getAlbumQueryTable.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files", CLOUD_ALBUM_FILE);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files/summary/sort_by/day",
                CLOUD_ALBUM_FILE_SUMMARY_DAY);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files/summary/sort_by/month",
                CLOUD_ALBUM_FILE_SUMMARY_MONTH);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files/summary/sort_by/location",
                CLOUD_ALBUM_FILE_SUMMARY_LOCATION);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files_cache", CLOUD_ALBUM_FILE_CACHE);

        // The numeric words select the row limits 9 and 20 passed to queryVideoRecentByFsid.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_video_recent/nine", CLOUD_IMAGE_VIDEO_RECENT_NINE);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_video_recent/twenty", CLOUD_IMAGE_VIDEO_RECENT_TWENTY);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files/count",
                CLOUD_ALBUM_FILE_COUNT);

        // Local media and its grouped timelines; bulk insert reads insert_file_type from this URI.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_file", LOCAL_MEDIA_FILE);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_file/summary/sort_by/day",
                LOCAL_MEDIA_FILE_SORT_BY_DAY);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_file/summary/sort_by/month",
                LOCAL_MEDIA_FILE_SORT_BY_MONTH);

        // Fgid and tag/face codes are query-only; the two update codes accept writes.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_image_with_fgid",
                CLOUD_IMAGE_WITH_FGID);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_image_without_fgid",
                CLOUD_IMAGE_WITHOUT_FGID);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_image_with_tag_face",
                CLOUD_IMAGE_WITH_TAG_FACE);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_image_update_fgid",
                CLOUD_IMAGE_UPDATE_FGID);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/cloud_image_update_is_optimal",
                CLOUD_IMAGE_UPDATE_IS_OPTIMAL);

        // Similarity URIs live under cloud_media_file but act on local_media_similarity_files and
        // ready_upload_similarity_files.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_similarity_file", LOCAL_SIMILARITY_FILE);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_similarity_file/mgids_fsids",
                LOCAL_SIMILARITY_FILE_MGIDS_FSIDS);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_similarity_file/local_similarity_update_is_optimal",
                LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL);

        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/local_media_similarity_file/similarity_in_cloud_image",
                LOCAL_SIMILARITY_IN_CLOUD_IMAGE);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/ready_upload_similarity_file",
                READY_UPLOAD_SIMILARITY_FILE);

        // Action summary registered under the album branch, so it needs the same three album query
        // parameters.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_album_files/summary/sort_by/action",
                CLOUD_ALBUM_FILE_SUMMARY_ACTION);

        // POI insert target; the search child runs a cross join whose join condition comes from
        // the caller's selection.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/pois", IMAGE_POIS);
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/cloud_image_files/pois/search", IMAGE_POIS_SEARCH);

        // The comma-separated person ids are segment 2 and are split and bound by splitIdList and
        // buildPlaceholders.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "person/person_id/*", IMAGE_PERSON_BY_PERSONID);
        // Same URI for creating (insert) and dropping (delete) indexes.
        mUriMatcher.addURI(CloudImageContract.CONTENT_AUTHORITY, "cloud_media_file/indices", INDICES);
    }

    /**
     * Returns null when no helper exists or the URI's BDUSS differs from the current account's;
     * otherwise the matched code picks a hand-built query. Most branches attach the URI as
     * notification URI so a later notify on that URI refreshes the cursor; branches that skip it
     * return cursors that don't refresh.
     */
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // getOpenHelper yields null when no uid is signed in, which sends the call to the final
        // return null.
        final DatabaseOpenHelper openHelper = getOpenHelper();

        // Comparing the URI's BDUSS with the live account blocks reads from a URI built for a
        // previous account after a switch.
        if (openHelper != null && checkBduss(CloudImageContract.getBduss(uri))) {
            // Reads share the writable connection's database via the helper; each branch builds
            // its own SQL from here.
            SQLiteDatabase db = openHelper.getReadableDatabase();
            final int match = mUriMatcher.match(uri);
            String sql = null;
            Cursor result = null;
            switch (match) {
                // Same query with two limits; the content resolver is passed in so the helper can
                // set the notification URI.
                case CLOUD_IMAGE_VIDEO_RECENT_NINE:
                    return queryVideoRecentByFsid(db, uri, getContext().getContentResolver(), 9);
                case CLOUD_IMAGE_VIDEO_RECENT_TWENTY:
                    return queryVideoRecentByFsid(db, uri, getContext().getContentResolver(), 20);
                case IMAGE_POIS_SEARCH:
                    // A comma-joined table list is an unconstrained join, so the caller's
                    // selection has to relate cloud_image_files to image_poi.
                    result = db.query("cloud_image_files,image_poi", projection, selection, selectionArgs, null, null,
                            sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case IMAGE_PERSON_BY_PERSONID: {
                    // Segment 2 of "person/person_id/<ids>" is the id list. For example "a,'b'"
                    // splits into ["a","b"] and yields "IN (?,?)" with both bound as arguments.
                    String personId = uri.getPathSegments().get(2);
                    String[] personIdArgs = splitIdList(personId);
                    String tempTable = "(" + buildPlaceholders(personIdArgs.length) + ")";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM person_table WHERE person_id IN " + tempTable;
                    result = db.rawQuery(sql, personIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case TAGS_All: {
                    // Null path means tag counts are taken over all images; unlike TAGS, this
                    // branch applies no is_show filter.
                    String tagQuery = buildTagQuery(null);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery;
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    KernelLog.d("local_picture", "tagQuery：" + sql);
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Album list: the WHERE text comes from getAlbumQuerySelection and the table from
                // getAlbumQueryTable, both of which parse query parameters and throw
                // NumberFormatException if one is missing.
                case CLOUD_ALBUM_FILE: {
                    String selectSql = getAlbumQuerySelection(uri);
                    String tablename = getAlbumQueryTable(uri);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tablename;
                    if (!TextUtils.isEmpty(selectSql)) {
                        sql += (" WHERE " + selectSql);
                    }
                    // The caller's selection is appended verbatim with no separator or keyword,
                    // and selectionArgs are never bound, so it must be complete literal SQL
                    // including its own leading space and AND or WHERE.
                    if (!TextUtils.isEmpty(selection)) {
                        sql += selection;
                    }
                    // A sortOrder equal to this exact clause, which already starts with ORDER BY,
                    // is appended as is; one containing LIMIT gets an ORDER BY prefix; anything
                    // else, including null, is replaced by getAlbumSortOrder. The CASE ranks
                    // action_type '1' first, then '3', then '2', and any other value last.
                    if (" ORDER BY action_year DESC, action_month DESC, action_day DESC, (CASE WHEN action_type='1' THEN 1 WHEN action_type='2' THEN 3 WHEN action_type='3' THEN 2 ELSE 10 END) ASC, date_taken DESC "
                            .equals(sortOrder)) {
                        sql += sortOrder;
                    } else if (sortOrder != null && sortOrder.contains("LIMIT")) {
                        sql += " ORDER BY " + sortOrder;
                    } else {
                        sql += " ORDER BY " + getAlbumSortOrder();
                    }
                    KernelLog.d(TAG, "查询云图数据 sql:" + sql);
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        KernelLog.d(ALBUM_TAG, "查询云图数据，监听的URI ：" + uri);
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                        KernelLog.d(ALBUM_TAG, "查询云图数据，查到的数据数量" + " : " + result.getCount());
                    }
                    return result;
                }
                // Same table and WHERE assembly as the album list, but grouping by action date and
                // type gives one row per action per day, ordered by the fixed action ranking.
                case CLOUD_ALBUM_FILE_SUMMARY_ACTION: {
                    String selectSql = getAlbumQuerySelection(uri);
                    String tablename = getAlbumQueryTable(uri);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tablename;
                    if (!TextUtils.isEmpty(selectSql)) {
                        sql += (" WHERE " + selectSql);
                    }
                    if (!TextUtils.isEmpty(selection)) {
                        sql += selection;
                    }
                    sql += " GROUP BY " + getAlbumSummeryActionGroupOrder()
                            + " ORDER BY action_year DESC, action_month DESC, action_day DESC, (CASE WHEN action_type='1' THEN 1 WHEN action_type='2' THEN 3 WHEN action_type='3' THEN 2 ELSE 10 END) ASC, date_taken DESC ";
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Grouping the cache by year, month and day gives one row per day; selection and
                // selectionArgs are ignored.
                case CLOUD_IMAGE_FILE_CACHE_SUMMARY_DAY:
                    result = db.query("cloud_image_files_cache", projection, null, null, "year,month,day", null,
                            sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                // Unlike TAGS_All, hidden tags are excluded, and tags with no config row drop out
                // too because their is_show is NULL after the left join.
                case TAGS: {
                    String tagQuery = buildTagQuery(null);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery
                            + " WHERE is_show=1";
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case TAGS_SEARCH_BY_NAME: {
                    // The search text is segment 2 of "tags/tag_search/<name>" and is matched by
                    // buildSearchTagCursor; the returned cursor has no notification URI.
                    String name = uri.getPathSegments().get(2);
                    return buildSearchTagCursor(db, name);
                }
                case CLOUD_IMAGE_FILE_BY_PERSON: {
                    // Returns image_filter rows for images linked to any listed person. sortOrder
                    // is appended unconditionally, so callers must supply one.
                    String personIds = CloudImageContractUris.getPersonIds(uri);
                    String[] personIdArgs = splitIdList(personIds);
                    String fileTable = "(SELECT fs_id FROM image_person_table WHERE person_id IN ("
                            + buildPlaceholders(personIdArgs.length) + "))";
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM image_filter WHERE fs_id IN  "
                            + fileTable + " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, personIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH: {
                    // Segment 3 is a single person id bound as an argument; segment 5 is the
                    // folder. The slash makes "/photos" match "/photos/2020/" but not "/photos2/",
                    // and the "%" pattern covers every subfolder.
                    List<String> pathSegments = uri.getPathSegments();
                    String personId = pathSegments.get(3);
                    String querypath = pathSegments.get(5);
                    querypath = pathAppendSlash(querypath);
                    String fileTable = "(SELECT fs_id FROM image_person_table WHERE person_id=?)";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(querypath, "%") +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, new String[]{personId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_TAG: {
                    // Same shape as the person query, but the fs_id set comes from image_tag_table
                    // for any of the listed tag ids.
                    String tagIds = CloudImageContractUris.getTagIds(uri);
                    String[] tagIdArgs = splitIdList(tagIds);
                    String fileTable = "(SELECT fs_id FROM image_tag_table WHERE tag_id IN ("
                            + buildPlaceholders(tagIdArgs.length) + "))";
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM image_filter WHERE fs_id IN  " + fileTable
                            + " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, tagIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_TAG_AND_PATH: {
                    // Single tag id in segment 3 and folder in segment 5, combined like the
                    // person-and-folder branch.
                    List<String> pathSegments = uri.getPathSegments();
                    String tagId = pathSegments.get(3);
                    String path = pathSegments.get(5);
                    path = pathAppendSlash(path);
                    String fileTable = "(SELECT fs_id FROM image_tag_table WHERE tag_id=?)";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(path, "%") +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, new String[]{tagId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case IMAGE_PERSON_BY_PATH: {
                    // The inner query counts, per person, the face links whose parent_path falls
                    // under the folder; the join to person_table then adds the name and cover, so
                    // each row is a person with that folder-local count.
                    String sqlString = "(SELECT person_id,COUNT(_id) AS count " +
                            "FROM image_person_table WHERE parent_path LIKE " +
                            LikeEscapeUtils.escapeLike(pathAppendSlash(CloudImageContractUris.getParentPath(uri)), "%") +
                            " GROUP BY person_id)";
                    String tableName = "(" + sqlString + " AS group_table)";

                    // Fixed column list for the joined table; the caller's projection is then
                    // applied over it and may name any of these, including count.
                    sqlString = "(SELECT " + TextUtils
                            .join(",", new String[]{"_id", "person_table.person_id", "person_name",
                                    "cover_url", "relation", "uk", "phone",
                                    "group_table" + "." + "count"}) +
                            " FROM " + tableName + " INNER JOIN person_table ON group_table.person_id=person_table.person_id" +
                            ")";
                    tableName = sqlString;
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tableName;
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    result = db.rawQuery(sql, null);

                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case IMAGE_PERSON_BY_FILEID: {
                    // The file id is inlined as a quoted literal via sqlEscapeString rather than
                    // bound, so its quotes are escaped before it reaches the subquery.
                    String fileId = CloudImageContractUris.getFileId(uri);
                    String tempTable = "(SELECT person_id FROM image_person_table WHERE fs_id="
                            + DatabaseUtils.sqlEscapeString(fileId) + ")";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM person_table WHERE person_id IN " + tempTable;
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case IMAGE_TAGS_BY_PATH: {
                    // Passing the slash-terminated folder makes buildTagQuery count only tag links
                    // whose parent_path lies under it.
                    String path = CloudImageContractUris.getParentPath(uri);
                    path = pathAppendSlash(path);
                    String tagQuery = buildTagQuery(path);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery
                            + " WHERE is_show=1";
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case IMAGE_TAGS_BY_FILEID: {
                    // Returns tags_config_table rows for the tags attached to one file, using the
                    // same escaped-literal approach as the person lookup.
                    String fileId = CloudImageContractUris.getFileId(uri);
                    String tagTable = "(SELECT tag_id FROM image_tag_table WHERE fs_id="
                            + DatabaseUtils.sqlEscapeString(fileId) + ")";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM tags_config_table WHERE tag_id IN " + tagTable;
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_BABY_PERSON_FID: {
                    // Segment 3 of ".../path_baby_person_fid/<tag>" is the tag id; results are
                    // sorted by person_id so rows for one person are adjacent, and no notification
                    // URI is set.
                    String tagId = uri.getPathSegments().get(3);
                    return db.rawQuery("SELECT person_id,fs_id FROM image_person_table WHERE fs_id IN "
                            + "(SELECT fs_id FROM image_tag_table WHERE tag_id=?) ORDER BY person_id",
                            new String[]{tagId});
                }
                case GUIDE_MARK_FACE: {
                    // The caller's selection follows a fixed AND, so it must be non-empty; only
                    // the person id from segment 3 is bound.
                    String personTable = "SELECT fs_id FROM image_person_table WHERE person_id=?";
                    return db.rawQuery("SELECT fs_id FROM image_filter WHERE fs_id IN (" + personTable + ") AND "
                            + selection, new String[]{uri.getPathSegments().get(3)});
                }
                case TAGS_TOP10_BY_COUNT: {
                    // The CASE gives the tag named 其它 a 0 and all others 1, so DESC pushes it
                    // behind every other tag before count ordering. With 11 other visible tags
                    // plus that one, LIMIT 10 keeps ten of the others and drops it.
                    String tagQuery = buildTagQuery(null);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tagQuery
                            + " WHERE is_show=1 ORDER BY (CASE WHEN tag_name='其它' THEN 0 ELSE 1 END) DESC,count DESC  LIMIT 10";
                    // Wrapping the limited query lets the caller's sortOrder reorder the chosen
                    // ten without changing which ten are chosen.
                    sql = "SELECT * FROM (" + sql + ")";
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_PERSON_SUMMERY_SORT_BY_DAY: {
                    // Grouping by year, month and day returns one row per day for the listed
                    // people; aggregate columns in the projection decide what each row carries,
                    // and SQLite fills bare columns from one row of the group.
                    String personIds = CloudImageContractUris.getPersonIds(uri);
                    String[] personIdArgs = splitIdList(personIds);
                    String fileTable = "(SELECT fs_id FROM image_person_table WHERE person_id IN ("
                            + buildPlaceholders(personIdArgs.length) + "))";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " GROUP BY year,month,day" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, personIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SUMMERY_SORT_BY_DAY: {
                    // Daily timeline for one person restricted to a folder subtree; person id is
                    // segment 3 and folder segment 5.
                    List<String> pathSegments = uri.getPathSegments();
                    String personId = pathSegments.get(3);
                    String querypath = pathSegments.get(5);
                    querypath = pathAppendSlash(querypath);
                    String fileTable = "(SELECT fs_id FROM image_person_table WHERE person_id=?)";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(querypath, "%") +
                            " GROUP BY year,month,day" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, new String[]{personId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Monthly variant: grouping by year and month gives one row per month.
                case CLOUD_IMAGE_FILE_BY_PERSON_SUMMERY_SORT_BY_MONTH: {
                    String personIds = CloudImageContractUris.getPersonIds(uri);
                    String[] personIdArgs = splitIdList(personIds);
                    String fileTable = "(SELECT fs_id FROM image_person_table WHERE person_id IN ("
                            + buildPlaceholders(personIdArgs.length) + "))";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " GROUP BY year,month" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, personIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_PERSON_AND_PATH_SUMMERY_SORT_BY_MONTH: {
                    List<String> pathSegments = uri.getPathSegments();
                    String personId = pathSegments.get(3);
                    String querypath = pathSegments.get(5);
                    querypath = pathAppendSlash(querypath);
                    String fileTable = "(SELECT fs_id FROM image_person_table WHERE person_id=?)";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(querypath, "%") +
                            " GROUP BY year,month" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, new String[]{personId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Tag timelines mirror the person timelines, using image_tag_table and tag ids
                // from the URI.
                case CLOUD_IMAGE_FILE_BY_TAG_SORT_BY_DAY: {
                    String tagIds = CloudImageContractUris.getTagIds(uri);
                    String[] tagIdArgs = splitIdList(tagIds);
                    String fileTable = "(SELECT fs_id FROM image_tag_table WHERE tag_id IN ("
                            + buildPlaceholders(tagIdArgs.length) + "))";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " GROUP BY year,month,day" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, tagIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Folder-scoped daily tag timeline; tag id in segment 3, folder in segment 5.
                case CLOUD_IMAGE_FILE_BY_TAG_AND_PATH_SORT_BY_DAY: {
                    List<String> pathSegments = uri.getPathSegments();
                    String tagId = pathSegments.get(3);
                    String path = pathSegments.get(5);
                    path = pathAppendSlash(path);
                    String fileTable = "(SELECT fs_id FROM image_tag_table WHERE tag_id=?)";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(path, "%") +
                            " GROUP BY year,month,day" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, new String[]{tagId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_TAG_SORT_BY_MONTH: {
                    String tagIds = CloudImageContractUris.getTagIds(uri);
                    String[] tagIdArgs = splitIdList(tagIds);
                    String fileTable = "(SELECT fs_id FROM image_tag_table WHERE tag_id IN ("
                            + buildPlaceholders(tagIdArgs.length) + "))";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " GROUP BY year,month" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, tagIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_FILE_BY_TAG_AND_PATH_SORT_BY_MONTH: {
                    List<String> pathSegments = uri.getPathSegments();
                    String tagId = pathSegments.get(3);
                    String path = pathSegments.get(5);
                    path = pathAppendSlash(path);
                    String fileTable = "(SELECT fs_id FROM image_tag_table WHERE tag_id=?)";
                    sql = "SELECT " + TextUtils.join(",", projection) +
                            " FROM image_filter WHERE fs_id IN  " + fileTable +
                            " AND parent_path LIKE " + LikeEscapeUtils.escapeLike(path, "%") +
                            " GROUP BY year,month" +
                            " ORDER BY " + sortOrder;
                    result = db.rawQuery(sql, new String[]{tagId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case LOCAL_SIMILARITY_IN_CLOUD_IMAGE:
                    // The logged text is the same statement run next: local similarity rows whose
                    // md5 also appears in cloud_image_files, that is, files already uploaded.
                    KernelLog.d(TAG, "【本地聚类】查询已上传到云端的数据 SQL "
                            + "SELECT local_media_similarity_files.file_md5, "
                            + "local_media_similarity_files.is_optimal FROM local_media_similarity_files , "
                            + "cloud_image_files WHERE local_media_similarity_files.file_md5 = "
                            + "cloud_image_files.file_md5");
                    return db.rawQuery("SELECT local_media_similarity_files.file_md5, "
                            + "local_media_similarity_files.is_optimal FROM local_media_similarity_files , "
                            + "cloud_image_files WHERE local_media_similarity_files.file_md5 = "
                            + "cloud_image_files.file_md5", null);
                case READY_UPLOAD_SIMILARITY_FILE:
                    // Returns every column of the upload queue without a notification URI.
                    return db.rawQuery("SELECT * FROM ready_upload_similarity_files", null);
                case LOCAL_MEDIA_FILE_SORT_BY_DAY:
                    // With a selection, selectionArgs are bound; without one the statement has no
                    // WHERE. Both group by day and order by getAlbumLocalSortOrder.
                    if (!TextUtils.isEmpty(selection)) {
                        sql = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files WHERE " + selection
                                + " GROUP BY " + getAlbumSummeryDayGroupOrder() + " ORDER BY " + getAlbumLocalSortOrder();
                        result = db.rawQuery(sql, selectionArgs);
                    } else {
                        sql = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files GROUP BY "
                                + getAlbumSummeryDayGroupOrder() + " ORDER BY " + getAlbumLocalSortOrder();
                        result = db.rawQuery(sql, null);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case LOCAL_MEDIA_FILE_SORT_BY_MONTH:
                    if (!TextUtils.isEmpty(selection)) {
                        sql = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files WHERE " + selection
                                + " GROUP BY " + getAlbumSummeryMonthGroupOrder() + " ORDER BY " + getAlbumLocalSortOrder();
                        result = db.rawQuery(sql, selectionArgs);
                    } else {
                        sql = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files GROUP BY "
                                + getAlbumSummeryMonthGroupOrder() + " ORDER BY " + getAlbumLocalSortOrder();
                        result = db.rawQuery(sql, null);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_PROVINCE:
                    // The URI values are the only bound arguments, replacing the caller's
                    // selectionArgs, so a caller selection joined by appendSelection must not
                    // contain '?' placeholders.
                    result = db.query("image_filter", projection,
                            appendSelection("country=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri)
                            }, "province", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                // Each deeper location level adds one more equality bound from the URI and groups
                // one level further down.
                case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_CITY:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri),
                                CloudImageContractUris.getSummaryProvince(uri),
                            }, "city", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DISTRICT:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? AND city=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri),
                                CloudImageContractUris.getSummaryProvince(uri),
                                CloudImageContractUris.getSummaryCity(uri),
                            }, "district", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_STREET:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? AND city=? AND district=? ", selection),
                            new String[]{
                                    CloudImageContractUris.getSummaryCountry(uri),
                                    CloudImageContractUris.getSummaryProvince(uri),
                                    CloudImageContractUris.getSummaryCity(uri),
                                    CloudImageContractUris.getSummaryDistrict(uri),
                            }, "street", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_YEAR: {
                    // Boolean.parseBoolean is true only for "true" in any case, so a missing
                    // parameter takes the plain grouped query.
                    String query = uri.getQueryParameter("query_cluster_with_path");
                    boolean isQueryClusterWithPath = Boolean.parseBoolean(query);
                    if (isQueryClusterWithPath) {
                        // Columns taken from the representative image of each group in the
                        // clustered form.
                        String[] imageColumns = new String[]{
                                "_id",
                                "year",
                                "month",
                                "day",
                                "date_taken",
                                "server_path",
                                "file_md5"
                        };
                        // Subquery a gives each year its newest date_taken and image count; b
                        // keeps one image row per date_taken; the LEFT JOIN attaches the image
                        // that holds that newest date. sortOrder gets an "a." prefix, so
                        // "date_taken DESC" becomes "order by a.date_taken DESC" and must name a
                        // column of a.
                        sql = "SELECT " + TextUtils.join(",", projection)
                                + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM image_filter GROUP BY year) AS a LEFT JOIN  (SELECT "
                                + TextUtils.join(",", imageColumns)
                                + " FROM image_filter GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a."
                                + sortOrder;
                        result = db.rawQuery(sql, null);
                    } else {
                        // Plain form: image_filter grouped by year, with the caller's selection,
                        // arguments and sort.
                        result = db.query("image_filter", projection, selection, selectionArgs,
                                "year", null, sortOrder);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Same clustered and plain forms as the yearly summary, grouped by year and month.
                case CLOUD_IMAGE_FILE_SUMMARY_MONTH: {
                    String query = uri.getQueryParameter("query_cluster_with_path");
                    boolean isQueryClusterWithPath = Boolean.parseBoolean(query);
                    if (isQueryClusterWithPath) {
                        String[] imageColumns = new String[]{
                                "_id",
                                "year",
                                "month",
                                "day",
                                "date_taken",
                                "server_path",
                                "file_md5"
                        };
                        sql = "SELECT " + TextUtils.join(",", projection)
                                + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM image_filter GROUP BY year,month) AS a LEFT JOIN (SELECT "
                                + TextUtils.join(",", imageColumns)
                                + " FROM image_filter GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a."
                                + sortOrder;
                        result = db.rawQuery(sql, null);
                    } else {
                        result = db.query("image_filter", projection, selection, selectionArgs,
                                "year,month", null, sortOrder);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Same clustered and plain forms, grouped by year, month and day.
                case CLOUD_IMAGE_FILE_SUMMARY_DAY: {
                    String query = uri.getQueryParameter("query_cluster_with_path");
                    boolean isQueryClusterWithPath = Boolean.parseBoolean(query);
                    if (isQueryClusterWithPath) {
                        String[] imageColumns = new String[]{
                                "_id",
                                "year",
                                "month",
                                "day",
                                "date_taken",
                                "server_path",
                                "file_md5"
                        };
                        sql = "SELECT " + TextUtils.join(",", projection)
                                + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM image_filter GROUP BY year,month,day) AS a LEFT JOIN (SELECT "
                                + TextUtils.join(",", imageColumns)
                                + " FROM image_filter GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a."
                                + sortOrder;
                        result = db.rawQuery(sql, null);
                    } else {
                        result = db.query("image_filter", projection, selection, selectionArgs,
                                "year,month,day", null, sortOrder);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Country-level summaries grouped by progressively finer address keys;
                // "province,city" keeps equal city names in different provinces apart.
                case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_CITY:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri)
                            },
                            "province,city", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DISTRICT:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri)
                            },
                            "province,city,district", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_STREET:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri)
                            },
                            "province,city,district,street", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORTBY_DAY:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri),
                                CloudImageContractUris.getSummaryProvince(uri)
                            }, "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORTBY_DAY:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? AND city=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri),
                                CloudImageContractUris.getSummaryProvince(uri),
                                CloudImageContractUris.getSummaryCity(uri)
                            }, "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_DISTRICT_SORTBY_DAY:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? AND city=? AND district=? ", selection),
                            new String[]{
                                    CloudImageContractUris.getSummaryCountry(uri),
                                    CloudImageContractUris.getSummaryProvince(uri),
                                    CloudImageContractUris.getSummaryCity(uri),
                                    CloudImageContractUris.getSummaryDistrict(uri),
                            }, "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_STREET_SORTBY_DAY:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? AND city=? AND district=? AND street=? ",
                                    selection),
                            new String[]{
                                    CloudImageContractUris.getSummaryCountry(uri),
                                    CloudImageContractUris.getSummaryProvince(uri),
                                    CloudImageContractUris.getSummaryCity(uri),
                                    CloudImageContractUris.getSummaryDistrict(uri),
                                    CloudImageContractUris.getSummaryStreet(uri),
                            }, "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORTBY_DAY:
                    // No trailing space is needed after "country=?" because appendSelection
                    // inserts " AND " itself.
                    result = db.query("image_filter", projection,
                            appendSelection("country=?", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri)
                            }, "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_CITY:
                    // No arguments are bound, so a caller selection here must be literal SQL.
                    result = db.query("image_filter", projection,
                            appendSelection("country IS NOT NULL AND city IS NOT NULL", selection), null,
                            "country,province,city", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_DAY_BY_PATH: {
                    // Segment 6 of ".../summary/sort_by/day/parent_path/<path>" is the folder; the
                    // caller's selection and arguments are ignored.
                    String pathPattern = pathAppendSlash(uri.getPathSegments().get(6));
                    result = db.query("image_filter", projection,
                            "parent_path LIKE " + LikeEscapeUtils.escapeLike(pathPattern, "%"), null,
                            "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_ALBUM_FILE_SUMMARY_DAY: {
                    // Daily album summary: same table and WHERE assembly as the album list, always
                    // ordered by getAlbumSortOrder regardless of sortOrder.
                    String selectSql = getAlbumQuerySelection(uri);
                    String tablename = getAlbumQueryTable(uri);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tablename;
                    if (!TextUtils.isEmpty(selectSql)) {
                        sql += (" WHERE " + selectSql);
                    }
                    if (!TextUtils.isEmpty(selection)) {
                        sql += selection;
                    }
                    sql += " GROUP BY " + getAlbumSummeryDayGroupOrder() + " ORDER BY " + getAlbumSortOrder();
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_ALBUM_FILE_SUMMARY_LOCATION:
                    // The chosen album table is wrapped in parentheses and used as a subquery by
                    // generateQueryLocationInfoSql.
                    sql = generateQueryLocationInfoSql("(" + getAlbumQueryTable(uri) + ")");
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_ALBUM_FILE_COUNT: {
                    String selectSql = getAlbumQuerySelection(uri);
                    String tablename = getAlbumQueryTable(uri);
                    // Adds a COUNT column to the caller's projection and groups by file_category,
                    // giving one count per category; the caller's selection is ignored.
                    sql = "SELECT " + TextUtils.join(",", projection) + ", " + "COUNT(*)" + " AS "
                            + "COUNT" + " FROM " + tablename;
                    if (!TextUtils.isEmpty(selectSql)) {
                        sql += (" WHERE " + selectSql);
                    }
                    sql += " GROUP BY file_category";
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Monthly album summary, built like the daily one but grouped by year and month.
                case CLOUD_ALBUM_FILE_SUMMARY_MONTH: {
                    String selectSql = getAlbumQuerySelection(uri);
                    String tablename = getAlbumQueryTable(uri);
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + tablename;
                    if (!TextUtils.isEmpty(selectSql)) {
                        sql += (" WHERE " + selectSql);
                    }
                    if (!TextUtils.isEmpty(selection)) {
                        sql += selection;
                    }
                    sql += " GROUP BY " + getAlbumSummeryMonthGroupOrder() + " ORDER BY " + getAlbumSortOrder();
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // Month-grouped location summaries bind country, province and city from the URI
                // just like their day-grouped counterparts.
                case CLOUD_IMAGE_FILE_SUMMARY_AT_CITY_SORT_BY_MONTH:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? AND city=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri),
                                CloudImageContractUris.getSummaryProvince(uri),
                                CloudImageContractUris.getSummaryCity(uri)
                            }, "year,month", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_PROVINCE_SORT_BY_MONTH:
                    result = db.query("image_filter", projection,
                            appendSelection("country=? AND province=? ", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri),
                                CloudImageContractUris.getSummaryProvince(uri)
                            }, "year,month", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case CLOUD_IMAGE_FILE_SUMMARY_AT_COUNTRY_SORT_BY_MONTH:
                    result = db.query("image_filter", projection,
                            appendSelection("country=?", selection), new String[]{
                                CloudImageContractUris.getSummaryCountry(uri)
                            }, "year,month", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD: {
                    // Only the newest fullPreloadMaxSize rows by date_taken are considered; the
                    // caller's selection and sort apply inside that window. With a cap of 1000 and
                    // a selection, the result is the matching rows among those 1000 newest.
                    int DownloadSize = CloudFileConfig3.getInstance().getCloudImageConfig().fullPreloadMaxSize;
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM ( SELECT * FROM "
                            + "cloud_image_files" + " ORDER BY "
                            + "date_taken DESC " + " LIMIT " + DownloadSize + " )"
                            + (TextUtils.isEmpty(selection) ? "" : (" WHERE " + selection)) + (TextUtils
                            .isEmpty(sortOrder) ? "" : (" ORDER BY " + sortOrder));
                    result = db.rawQuery(sql, selectionArgs);
                    KernelLog.d("CloudImageThumbnailsPreLoad", "查询全量预加载缩略图，cursor数量 : "
                            + (result == null ? 0 : result.getCount()));
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD: {
                    // Same window logic as the full preload, but over image_filter instead of
                    // cloud_image_files.
                    int DownloadSize = CloudFileConfig3.getInstance().getCloudImageConfig().fullPreloadMaxSize;
                    sql = "SELECT " + TextUtils.join(",", projection) + " FROM ( SELECT * FROM "
                            + "image_filter" + " ORDER BY "
                            + "date_taken DESC " + " LIMIT " + DownloadSize + " )"
                            + (TextUtils.isEmpty(selection) ? "" : (" WHERE " + selection)) + (TextUtils
                            .isEmpty(sortOrder) ? "" : (" ORDER BY " + sortOrder));
                    result = db.rawQuery(sql, selectionArgs);
                    KernelLog.d("CloudImageThumbnailsPreLoad", "查询全量预加载缩略图，cursor数量 : "
                            + (result == null ? 0 : result.getCount()));
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_IMAGE_WITH_FGID:
                    // The subquery keeps fgid values of groups with fgid above 0; the outer query
                    // returns every fs_id belonging to those groups.
                    KernelLog.d(TAG, "【云图】查询有fgid数据 SQL "
                            + "SELECT cloud_image_files.fs_id, cloud_image_files.fgid FROM cloud_image_files "
                            + "WHERE fgid in (SELECT cloud_image_files.fgid FROM cloud_image_files "
                            + "GROUP BY cloud_image_files.fgid HAVING cloud_image_files.fgid > 0)");
                    return db.rawQuery("SELECT cloud_image_files.fs_id, cloud_image_files.fgid FROM cloud_image_files "
                            + "WHERE fgid in (SELECT cloud_image_files.fgid FROM cloud_image_files "
                            + "GROUP BY cloud_image_files.fgid HAVING cloud_image_files.fgid > 0)", null);
                case CLOUD_IMAGE_WITHOUT_FGID:
                    // Cloud images without an fgid whose md5 matches a local similarity row,
                    // returned with that row's mgid.
                    KernelLog.d(TAG, "【云图】查询无fgid数据 SQL "
                            + "SELECT cloud_image_files.file_md5, cloud_image_files.fs_id, "
                            + "local_media_similarity_files.mgid FROM local_media_similarity_files , "
                            + "cloud_image_files WHERE local_media_similarity_files.file_md5 = "
                            + "cloud_image_files.file_md5 AND cloud_image_files.fgid is NULL");
                    return db.rawQuery("SELECT cloud_image_files.file_md5, cloud_image_files.fs_id, "
                            + "local_media_similarity_files.mgid FROM local_media_similarity_files , "
                            + "cloud_image_files WHERE local_media_similarity_files.file_md5 = "
                            + "cloud_image_files.file_md5 AND cloud_image_files.fgid is NULL", null);
                case CLOUD_IMAGE_WITH_TAG_FACE:
                    // Per-image tag and face counts; the join keeps images with at least one of
                    // each, ordered by tag count then face count. The caller's selection is placed
                    // inside IN (...), so it must be a value list or subquery.
                    sql = "SELECT a.tag, b.face, a.fs_id FROM "
                            + "(SELECT count(image_tag_table.fs_id) as tag, image_tag_table.fs_id "
                            + "FROM image_tag_table GROUP BY image_tag_table.fs_id) as a,"
                            + "(SELECT count(image_person_table.fs_id) as face, image_person_table.fs_id "
                            + "FROM image_person_table GROUP BY image_person_table.fs_id) as b "
                            + "WHERE a.fs_id = b.fs_id AND a.fs_id in (" + selection + ") "
                            + "ORDER BY a.tag DESC,b.face DESC";
                    KernelLog.d(TAG, "【云图】查询云图tag、face数据 SQL " + sql);
                    return db.rawQuery(sql, null);
                case CLOUD_MEDIA_FILE_SUMMARY_DAY_BY_PATH: {
                    // Segment 5 of "cloud_media_file/summary/sort_by/day/parent_path/<path>" is
                    // the folder.
                    String parentPath = uri.getPathSegments().get(5);
                    KernelLog.d(TAG, "7503 parent path:" + parentPath);
                    String patch = pathAppendSlash(parentPath);
                    String query = uri.getQueryParameter("query_cluster_with_path");
                    boolean isQueryClusterWithPath = Boolean.parseBoolean(query);
                    // Clustered form works like the image_filter version but filters both
                    // subqueries to the folder subtree and takes all columns from
                    // cloud_image_files.
                    if (isQueryClusterWithPath) {
                        sql = "SELECT " + TextUtils.join(",", projection)
                                + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                                + LikeEscapeUtils.escapeLike(patch, "%")
                                + " GROUP BY year,month,day) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                                + LikeEscapeUtils.escapeLike(patch, "%")
                                + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                        result = db.rawQuery(sql, null);
                    } else {
                        // Plain form joins the folder filter and any caller selection with AND and
                        // binds the caller's arguments.
                        String pathSelection = "parent_path LIKE " + LikeEscapeUtils.escapeLike(patch, "%");
                        if (!TextUtils.isEmpty(selection)) {
                            pathSelection += " AND " + selection;
                        }
                        result = db.query("cloud_image_files", projection, pathSelection,
                                selectionArgs, "year,month,day", null, sortOrder);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_MEDIA_FILE_SUMMARY_DAY: {
                    // Unscoped daily groups over cloud_image_files; the caller's selection is
                    // ignored.
                    result = db.query("cloud_image_files", projection, null, null,
                            "year,month,day", null, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_MEDIA_FILE_SUMMARY_MONTH_BY_PATH: {
                    // Monthly and yearly folder summaries follow the daily one; their plain forms
                    // ignore the caller's selection.
                    String path = uri.getPathSegments().get(5);
                    String querypath = pathAppendSlash(path);
                    String query = uri.getQueryParameter("query_cluster_with_path");
                    boolean isQueryClusterWithPath = Boolean.parseBoolean(query);
                    if (isQueryClusterWithPath) {
                        sql = "SELECT " + TextUtils.join(",", projection)
                                + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                                + LikeEscapeUtils.escapeLike(querypath, "%")
                                + " GROUP BY year,month) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                                + LikeEscapeUtils.escapeLike(querypath, "%")
                                + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                        result = db.rawQuery(sql, null);
                    } else {
                        result = db.query("cloud_image_files", projection,
                                "parent_path LIKE " + LikeEscapeUtils.escapeLike(querypath, "%"), null,
                                "year,month", null, sortOrder);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case CLOUD_MEDIA_FILE_SUMMARY_YEAR_BY_PATH: {
                    String path = uri.getPathSegments().get(5);
                    String patch = pathAppendSlash(path);
                    String query = uri.getQueryParameter("query_cluster_with_path");
                    boolean isQueryClusterWithPath = Boolean.parseBoolean(query);
                    if (isQueryClusterWithPath) {
                        sql = "SELECT " + TextUtils.join(",", projection)
                                + " FROM ((SELECT MAX(date_taken) AS date_taken,COUNT(*) AS group_image_count FROM cloud_image_files WHERE parent_path LIKE "
                                + LikeEscapeUtils.escapeLike(patch, "%")
                                + " GROUP BY year) AS a LEFT JOIN (SELECT * FROM cloud_image_files WHERE parent_path LIKE "
                                + LikeEscapeUtils.escapeLike(patch, "%")
                                + " GROUP BY date_taken)AS b ON a.date_taken=b.date_taken) order by a." + sortOrder;
                        result = db.rawQuery(sql, null);
                    } else {
                        result = db.query("cloud_image_files", projection,
                                "parent_path LIKE " + LikeEscapeUtils.escapeLike(patch, "%"), null,
                                "year", null, sortOrder);
                    }
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                // 故事相关
                case MATCH_CODE_STORY:
                    // Story rows use the caller's selection, arguments and sort directly.
                    result = db.query("story_table", projection, selection,
                            selectionArgs, null, null, sortOrder);
                    KernelLog.d("StoryDB", "查询故事， cursor : " + (result == null ? 0 : result.getCount()));
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case MATCH_CODE_STORY_PHOTO:
                    // The story ids come from selectionArgs, which must be non-null: ["a","b"]
                    // becomes IN ('a','b'). Rows are story photos joined to their cloud image,
                    // ordered by date_taken.
                    sql = "SELECT cloud_image_files._id,cloud_image_files.fs_id,cloud_image_files.country,"
                            + "cloud_image_files.province,cloud_image_files.city,cloud_image_files.district,"
                            + "cloud_image_files.street,cloud_image_files.year,cloud_image_files.month,"
                            + "cloud_image_files.day,cloud_image_files.file_md5,cloud_image_files.state,"
                            + "cloud_image_files.file_name,cloud_image_files.server_ctime,cloud_image_files.server_mtime,"
                            + "cloud_image_files.server_path,cloud_image_files.file_size,cloud_image_files.date_taken,"
                            + "cloud_image_files.image_width,cloud_image_files.image_height,"
                            + "cloud_image_files.image_orientation,story_photo_table._id AS photo_table_id,"
                            + "story_photo_table.story_id AS story_id FROM story_photo_table INNER JOIN cloud_image_files "
                            + "ON story_photo_table.photo_id = cloud_image_files.fs_id WHERE story_id IN ('"
                            + TextUtils.join("','", selectionArgs) + "') ORDER BY cloud_image_files.date_taken";
                    KernelLog.d("StoryDB", "查询照片， joinResult : " + sql);
                    result = db.rawQuery("SELECT * FROM (" + sql + ")", null);
                    KernelLog.d("StoryDB", "查询照片， cursor数量 : " + (result == null ? 0 : result.getCount()));
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                case STORY_PERSON_BY_STORY_ID: {
                    // Segment 3 of "story/photo/person/<id>" is the story id, bound to the single
                    // '?' in storyTable.
                    String storyId = uri.getPathSegments().get(3);
                    KernelLog.d(TAG, "storyId:" + storyId);
                    // The story's photo ids, aliased so the join below can compare photo_id with
                    // image_person_table.fs_id.
                    String storyTable = "((SELECT photo_id FROM story_photo_table WHERE story_id=?"
                            + ") AS temp_story_photo_table)";
                    KernelLog.d(TAG, "select story person storyTable:" + storyTable);

                    // 根据图片fs_id,查找到表image_person_table中的内容，还有 有相同person_id的图片数量count
                    String photoPersonTable = "(SELECT photo_id,person_id,fs_id,COUNT(*) AS count FROM ("
                            + storyTable + " INNER JOIN image_person_table) WHERE photo_id=fs_id GROUP BY person_id) AS temp_table";
                    KernelLog.d(TAG, "select story person photoPersonTable:" + photoPersonTable);
                    // Fixed output columns; the caller's projection is not used in this branch.
                    String[] imageColumns = new String[]{
                            "person_table._id",
                            "person_table.person_id",
                            "person_name",
                            "cover_url",
                            "relation",
                            "uk",
                            "phone",
                            "temp_table" + "." + "count",
                    };
                    // Each row is a person from person_table with the number of the story's photos
                    // showing that person.
                    sql = "SELECT " + TextUtils.join(",", imageColumns) +
                            " FROM (" + photoPersonTable
                            + " INNER JOIN person_table) WHERE temp_table.person_id=person_table.person_id";
                    KernelLog.d(TAG, "select story person storyResultTable:" + sql);

                    result = db.rawQuery(sql, new String[]{storyId});
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case STORY_COVER_PATH: {
                    // Joins each story to its cover image through the corver_fid column so the
                    // cover's columns can be projected.
                    sql = "SELECT " + TextUtils.join(",", projection)
                            + " FROM story_table INNER JOIN cloud_image_files WHERE story_table.corver_fid=cloud_image_files.fs_id";
                    if (!TextUtils.isEmpty(sortOrder)) {
                        sql = sql + " ORDER BY " + sortOrder;
                    }
                    KernelLog.d(TAG, "story with cover sql:" + sql);
                    result = db.rawQuery(sql, null);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case HOME_STORY_ENTER_INFO: {
                    // The one-row story_count subquery is joined to every row, so each story row
                    // also carries the total number of stories.
                    sql = "SELECT " + TextUtils.join(",",
                            CloudImageContract.StoryLastWithCountQuery.COLUMNS)
                            + " FROM (select count(*) as story_count from story_table),story_table INNER JOIN cloud_image_files WHERE story_table.corver_fid=cloud_image_files.fs_id";
                    if (!TextUtils.isEmpty(selection)) {
                        sql = sql + " AND " + selection;
                    }
                    // sortOrder is appended with no ORDER BY keyword, so the caller passes the
                    // full clause text.
                    sql += sortOrder;
                    KernelLog.d(TAG, "story with cover sql:" + sql);
                    result = db.rawQuery(sql, selectionArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case STORY_INFO_BY_FSID:
                    try {
                        String fileId = uri.getPathSegments().get(3);
                        String tablename = "(SELECT story_id FROM story_photo_table WHERE photo_id="
                                + DatabaseUtils.sqlEscapeString(fileId) + ")";
                        sql = "SELECT " + TextUtils.join(",", projection) +
                                " FROM story_table WHERE story_id IN " + tablename;
                        result = db.rawQuery(sql, null);
                        if (result != null) {
                            result.setNotificationUri(getContext().getContentResolver(), uri);
                        }
                        return result;
                    } catch (Exception e) {
                        // Any exception while building or running this query, such as a missing
                        // segment 3, yields a null cursor instead of propagating.
                        return null;
                    }
                case STORY_COVER: {
                    // The comma list in segment 3 is split and bound as placeholders, as in the
                    // person-id branch.
                    String[] storyIdArgs = splitIdList(uri.getPathSegments().get(3));
                    String storyIds = "(" + buildPlaceholders(storyIdArgs.length) + ")";
                    result = db.rawQuery("SELECT story_id,title,strategy,ctime,cover_url,server_path FROM story_table "
                            + "INNER JOIN cloud_image_files ON story_table.corver_fid=cloud_image_files.fs_id WHERE story_id IN "
                            + storyIds, storyIdArgs);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
                }
                case LOCAL_MEDIA_FILE:
                    // With a projection the caller's selection and arguments apply and the cursor
                    // is registered for notifications; with null projection only local_url is
                    // returned and nothing is registered.
                    if (projection != null) {
                        if (!TextUtils.isEmpty(selection)) {
                            sql = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files WHERE "
                                    + selection + " ORDER BY " + getAlbumLocalSortOrder();
                            result = db.rawQuery(sql, selectionArgs);
                        } else {
                            sql = "SELECT " + TextUtils.join(",", projection) + " FROM local_media_files ORDER BY "
                                    + getAlbumLocalSortOrder();
                            result = db.rawQuery(sql, null);
                        }
                        if (result != null) {
                            result.setNotificationUri(getContext().getContentResolver(), uri);
                        }
                    } else {
                        sql = "SELECT local_media_files.local_url FROM local_media_files";
                        KernelLog.d(TAG, "【本地local】查询图片地址 SQL " + sql);
                        result = db.rawQuery(sql, null);
                    }
                    return result;
                case LOCAL_SIMILARITY_FILE:
                    // All md5 and is_optimal pairs from the similarity table, with no filter or
                    // notification URI.
                    return db.rawQuery("SELECT local_media_similarity_files.file_md5, "
                            + "local_media_similarity_files.is_optimal FROM local_media_similarity_files", null);
                case LOCAL_SIMILARITY_FILE_MGIDS_FSIDS:
                    // The join compares mgid against cloud_image_files.file_md5, pairing each
                    // similarity mgid with cloud images that lack an fgid; DISTINCT drops
                    // duplicate pairs.
                    KernelLog.d(TAG, "【本地聚类】查询mgids->fgids SQL "
                            + "SELECT DISTINCT local_media_similarity_files.mgid, cloud_image_files.fs_id FROM "
                            + "local_media_similarity_files , cloud_image_files "
                            + "WHERE local_media_similarity_files.mgid = cloud_image_files.file_md5 AND "
                            + "cloud_image_files.fgid is NULL");
                    return db.rawQuery("SELECT DISTINCT local_media_similarity_files.mgid, "
                            + "cloud_image_files.fs_id FROM local_media_similarity_files , "
                            + "cloud_image_files WHERE local_media_similarity_files.mgid = "
                            + "cloud_image_files.file_md5 AND cloud_image_files.fgid is NULL", null);
                default:
                    // Remaining codes go through buildQuerySelection, which throws
                    // UnsupportedOperationException for any code it does not map, including the -1
                    // of an unmatched URI.
                    result = buildQuerySelection(uri, match).where(selection, selectionArgs)
                            .query(db, projection, sortOrder);
                    if (result != null) {
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                    return result;
            }
        }
        // Reached when no helper exists or the BDUSS check fails.
        return null;
    }

    /**
     * Lists recently recorded videos in the order they were stored, limited to the given count,
     * with file details from cloud_image_files.
     */
    private Cursor queryVideoRecentByFsid(SQLiteDatabase database, Uri uri, ContentResolver resolver, int limit) {
        // The inner join drops recent rows whose fs_id has no cloud_image_files row, and the
        // suffix filter on server_path drops non-video names, so fewer than limit rows can come
        // back.
        String sql = "select cloud_image_video_recent_table._id,cloud_image_video_recent_table.fs_id,"
                + "cloud_image_files.file_name,cloud_image_video_recent_table.record,cloud_image_files.file_md5,"
                + "cloud_image_files.server_path,cloud_image_files.parent_path,cloud_image_files.file_size,"
                + "cloud_image_files.server_mtime,cloud_image_files.server_ctime,cloud_image_files.duration"
                + " from cloud_image_video_recent_table"
                + " inner join cloud_image_files"
                + " on (cloud_image_video_recent_table.fs_id = cloud_image_files.fs_id)"
                + " where " + FileType.getFileSelection("server_path", FileType.VIDEO_SUFFIX)
                + " order by cloud_image_video_recent_table._id ASC limit " + limit;

        // The caller's URI becomes the notification URI so a later insert notification on it
        // refreshes this list.
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    /**
     * Builds a parenthesised subquery with one row per tag: its id, a cover fs_id and server_path,
     * its name, is_show flag and image count. A non-empty parentPath restricts the counted links
     * to that folder subtree.
     */
    private String buildTagQuery(String parentPath) {
        // With exactly one max() aggregate, SQLite takes the bare fs_id from the row holding the
        // maximum, so each tag's cover is its newest linked image.
        String tagTable = "((SELECT tag_id,fs_id,max(date_taken) AS date_taken,count(fs_id) AS count FROM image_tag_table"
                + (TextUtils.isEmpty(parentPath) ? ""
                : (" WHERE parent_path LIKE " + LikeEscapeUtils.escapeLike(parentPath, "%")))
                + " GROUP BY tag_id) AS tag_group)";

        // Output columns of the subquery; callers project from these names.
        String[] imageColumns = new String[]{
                "tags_config_table._id",
                "tag_group.tag_id",
                "tag_group.fs_id",
                "server_path",
                "tag_name",
                "is_show",
                "count",
        };

        // The inner join keeps a tag only when its cover image is in image_filter with fs_id above
        // 0; the left join keeps tags without a config row, leaving tag_name and is_show NULL.
        String join = tagTable + "  INNER JOIN image_filter ON tag_group.fs_id=image_filter.fs_id"
                + " AND image_filter.fs_id>0 LEFT JOIN tags_config_table ON tag_group.tag_id=tags_config_table.tag_id";
        join = "(SELECT " + TextUtils.join(",", imageColumns) + " FROM " + join + ")";
        return join;
    }

    /**
     * Runs four name searches that share six aliased columns and concatenates the non-empty
     * results with tag_type 1 for people, 2 for cities in 中国, 3 for other countries and 4 for
     * image tags. Empty partial cursors are closed; when all are empty an empty MatrixCursor with
     * the same columns is returned.
     */
    private Cursor buildSearchTagCursor(SQLiteDatabase db, String name) {
        Cursor result;
        String queryString;
        // Collects only cursors that produced rows so MergeCursor is never built over an empty
        // array.
        List<Cursor> list = new ArrayList<>();
        // Common output columns; each search maps its own columns or literals onto these names
        // through aliasColumns.
        String[] columnNames = new String[]{
                "_id",
                "tag_id",
                "name",
                "cover_url",
                "extra",
                "tag_type",
        };
        //人物
        String[] columnValues = new String[]{
                "_id",
                "person_id",
                "person_name",
                "cover_url",
                "relation",
                String.valueOf(1),
        };
        // People whose name matches the pattern; extra holds the relation and tag_type is the
        // literal 1.
        result = db.query("person_table", LikeEscapeUtils.aliasColumns(columnValues, columnNames),
                "person_name LIKE " + LikeEscapeUtils.escapeLike(name, "%"), null, null, null, null);
        // A cursor without rows is closed right away, since it is not handed to the caller.
        if (result.getCount() > 0) {
            list.add(result);
        } else {
            result.close();
        }
        //地点(city)
        queryString = "SELECT " + TextUtils.join(",", LikeEscapeUtils.aliasColumns(
                new String[]{
                        "0",
                        "0",
                        "city",
                        "NULL",
                        "province",
                        String.valueOf(2),
                },
                columnNames))
                + " FROM (SELECT DISTINCT province,city FROM image_filter WHERE country='中国' AND city LIKE "
                + LikeEscapeUtils.escapeLike(name, "%") + ")";
        // Cities inside country 中国 matching the name, one row per distinct province and city pair,
        // with province in the extra column and literal zeros for the ids.
        result = db.rawQuery(queryString, null);
        if (result.getCount() > 0) {
            list.add(result);
        } else {
            result.close();
        }
        //国家(country)
        String[] queryValues = new String[]{
                "0",
                "0",
                "country",
                "NULL",
                "NULL",
                String.valueOf(3),
        };
        // Countries other than 中国 matching the name; cover and extra are NULL.
        queryString = "SELECT " + TextUtils.join(",", LikeEscapeUtils.aliasColumns(queryValues, columnNames))
                + " FROM (SELECT DISTINCT country FROM image_filter WHERE country<>'中国' AND country LIKE "
                + LikeEscapeUtils.escapeLike(name, "%") + ")";
        // Closed when empty, like the other partial cursors.
        result = db.rawQuery(queryString, null);
        if (result.getCount() > 0) {
            list.add(result);
        } else {
            result.close();
        }
        //图像分类
        queryString = "SELECT " + TextUtils.join(",", LikeEscapeUtils.aliasColumns(
                new String[]{
                        "_id",
                        "tag_id",
                        "tag_name",
                        "NULL",
                        "NULL",
                        String.valueOf(4),
                },
                columnNames))
                + " FROM tags_config_table WHERE tag_name LIKE " + LikeEscapeUtils.escapeLike(name, "%")
                + " AND tag_id IN (SELECT DISTINCT tag_id FROM image_tag_table)";
        // Tag config rows matching the name, kept only when at least one image link for that tag
        // exists in image_tag_table.
        result = db.rawQuery(queryString, null);
        if (result.getCount() > 0) {
            list.add(result);
        } else {
            result.close();
        }

        //cursor is not empty
        if (list.size() > 0) {
            // MergeCursor presents the kept cursors back to back in the order person, city,
            // country, tag; closing it closes them.
            Cursor[] cursors = new Cursor[list.size()];
            list.toArray(cursors);
            return new MergeCursor(cursors);
        }
        // An empty MatrixCursor keeps the column names available to the caller when no search
        // matched.
        return new MatrixCursor(columnNames);
    }

    /**
     * Turns a comma-separated id list into bind values: an empty or blank list gives an empty
     * array, each part is trimmed, and one surrounding pair of single quotes is removed with
     * doubled quotes undone. For example "'a''b', c" becomes ["a'b","c"].
     */
    private static String[] splitIdList(String ids) {
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(ids.trim())) {
            return new String[0];
        }
        // String.split drops trailing empty parts, so "a,b," gives two ids, while "a,,b" keeps an
        // empty middle id.
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            // Quotes are removed only when both ends carry one and the part has at least two
            // characters, so a lone "'" stays as is.
            if (part.length() >= 2 && part.startsWith("'") && part.endsWith("'")) {
                part = part.substring(1, part.length() - 1).replace("''", "'");
            }
            parts[i] = part;
        }
        return parts;
    }

    /**
     * Returns count question marks joined by commas: 3 gives "?,?,?" and 0 gives an empty string,
     * leaving an empty IN list.
     */
    private static String buildPlaceholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append('?');
        }
        return builder.toString();
    }

    /**
     * Joins a fixed condition and the caller's selection with AND; an empty selection leaves the
     * fixed condition unchanged. For example "country=? " and "x=1" give "country=?  AND x=1".
     */
    private String appendSelection(String selectionString, String selection) {
        if (!TextUtils.isEmpty(selection)) {
            selectionString += " AND " + selection;
        }
        return selectionString;
    }

    /**
     * Returns the row URI or the request URI on success and the request URI with id -1 when no
     * helper exists or the BDUSS check fails; codes not listed throw
     * UnsupportedOperationException.
     */
    @Override
    public Uri onInsert(final Uri uri, final ContentValues values) {
        // The helper can be null when no account uid is set, which skips straight to the -1 URI.
        final DatabaseOpenHelper openHelper = getOpenHelper();
        final String bduss = CloudImageContract.getBduss(uri);
        if (openHelper != null && checkBduss(bduss)) {
            final SQLiteDatabase db = openHelper.getWritableDatabase();

            final int match = mUriMatcher.match(uri);
            switch (match) {
                case CLOUD_IMAGE_FILE:
                case CLOUD_MEDIA_FILE: {
                    // A missing file_name sorts as the text "NULL"; the computed file_sort_name is
                    // written into the caller's ContentValues before inserting.
                    final Object fileName = values.get("file_name");
                    final String str = fileName == null ? "NULL" : (String) fileName;
                    values.put("file_sort_name", new SortNameConverter().convert2(str));
                    long insert_rowid;
                    // Any non-empty on_conflict_ignore parameter keeps the existing row on
                    // conflict; otherwise CONFLICT_REPLACE removes the conflicting row and inserts
                    // the new one.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("on_conflict_ignore"))) {
                        insert_rowid = db.insertWithOnConflict("cloud_image_files", null, values,
                                SQLiteDatabase.CONFLICT_IGNORE);
                    } else {
                        insert_rowid = db.insertWithOnConflict("cloud_image_files", null, values,
                                SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    // Besides the normal notification, CLOUD_IMAGE_CHANGE_URI is posted directly,
                    // so it fires even when notify is suppressed by is_notify=false or an open
                    // batch.
                    onInsertNotify(uri, values);
                    KernelLog.d(ALBUM_TAG, "发送插入消息通知 ：" + uri);
                    getContext().getContentResolver()
                            .notifyChange(CloudImageContract.CLOUD_IMAGE_CHANGE_URI, null, false);
                    // The returned media URI carries the row id from insertWithOnConflict.
                    return CloudImageContract.CloudMediaUris.buildMediaIdUri(insert_rowid);
                }
                case IMAGE_POIS:
                    // insertOrThrow throws on failure, so the return value mainly gates the
                    // notification; the request URI is returned either way.
                    if (db.insertOrThrow("image_poi", null, values) >= 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                case CLOUD_IMAGE_SEARCH:
                    // Search rows notify only when the returned row id is above 0.
                    if (db.insertOrThrow("cloud_image_search", null, values) > 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                case READY_UPLOAD_SIMILARITY_FILE:
                    // The upload queue insert posts no notification.
                    db.insertOrThrow("ready_upload_similarity_files", null, values);
                    return uri;
                // Values are ignored; the open helper is cast to CloudImageDatabase to build the
                // indexes on this database.
                case INDICES:
                    ((CloudImageDatabase) openHelper).createIndexesTimed(db);
                    return uri;
                // Rebuilds the cache from the 500 newest image_filter rows inside a transaction,
                // so readers never see the cache half deleted; returns null and posts no
                // notification.
                case CLOUD_IMAGE_FILE_CACHE: {
                    // Starts as true so that if inTransaction itself throws, the finally block
                    // does not end a transaction this code never began.
                    boolean isInTransaction = true;
                    try {
                        // When a caller already holds a transaction, the work joins it and the
                        // caller decides commit or rollback.
                        isInTransaction = db.inTransaction();
                        if (!isInTransaction) {
                            // Non-exclusive transactions are used when the helper allows them,
                            // otherwise an exclusive one.
                            if (openHelper.canBeginNonExclusiveTransaction(db)) {
                                db.beginTransactionNonExclusive();
                            } else {
                                db.beginTransaction();
                            }
                        }
                        // Clearing first keeps the cache at no more than the 500 rows inserted
                        // next.
                        db.execSQL("DELETE FROM cloud_image_files_cache");
                        db.execSQL("INSERT INTO cloud_image_files_cache "
                                + "(date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,"
                                + "longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,"
                                + "server_path,file_size)"
                                + " SELECT date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,"
                                + "longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,"
                                + "server_path,file_size FROM image_filter ORDER BY date_taken DESC LIMIT 500 OFFSET 0");
                        // If either statement throws, this line is skipped and the locally begun
                        // transaction rolls back on endTransaction, restoring the previous cache
                        // contents.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                    } finally {
                        if (!isInTransaction) {
                            db.endTransaction();
                        }
                    }
                    return null;
                }
                case CLOUD_ALBUM_FILE_CACHE:
                    // Refreshes both album caches, each from its own view, in separate
                    // transactions; returns null without notifying.
                    mergeDataIntoAlbumCache(db, "album_local_media_filter", "cloud_album_files_cache");
                    mergeDataIntoAlbumCache(db, "album_selected_local_media_filter", "cloud_album_selected_files_cache");
                    return null;
                case PERSON:
                    // Failed person inserts are reported to DbStatistics with the exception text
                    // instead of being thrown, and the request URI is returned regardless.
                    try {
                        if (db.insertOrThrow("person_table", null, values) >= 0) {
                            onInsertNotify(uri, values);
                        }
                    } catch (Exception e) {
                        DbStatistics.getInstance().reportError("person_insert_error", e.toString());
                    }
                    return uri;
                case IMAGE_PERSON:
                    if (db.insertOrThrow("image_person_table", null, values) >= 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                case TAGS_CONFIG:
                    if (db.insertOrThrow("tags_config_table", null, values) >= 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                case IMAGE_TAGS:
                    if (db.insertOrThrow("image_tag_table", null, values) >= 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                case MATCH_CODE_STORY: {
                    // Story and story-photo inserts notify only for a positive row id; the request
                    // URI is returned either way.
                    long id1 = db.insertOrThrow("story_table", null, values);
                    KernelLog.d("StoryDB", "插入故事，新插入数据为第 : " + id1 + "行");
                    if (id1 > 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                }
                case MATCH_CODE_STORY_PHOTO: {
                    long id = db.insertOrThrow("story_photo_table", null, values);
                    KernelLog.d("StoryDB", "插入照片，新插入数据为第 : " + id + "行");
                    if (id > 0) {
                        onInsertNotify(uri, values);
                    }
                    return uri;
                }
                default: {
                    KernelLog.d(TAG, "Unknown uri: " + uri);
                    // Unlisted codes are rejected rather than silently ignored.
                    throw new UnsupportedOperationException("Unknown uri: " + uri);
                }
            }
        }
        // The -1 id marks that nothing was inserted because no helper existed or the BDUSS did not
        // match.
        return ContentUris.withAppendedId(uri, -1);
    }

    /**
     * Returns the number of deleted rows, or -1 when no helper exists or the BDUSS check fails;
     * unsupported codes throw from buildEditSelection.
     */
    @Override
    public int onDelete(final Uri uri, final String selection, final String[] selectionArgs) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        final String bduss = CloudImageContract.getBduss(uri);
        if (openHelper != null && checkBduss(bduss)) {
            final SQLiteDatabase db = openHelper.getWritableDatabase();
            int count;
            final int match = mUriMatcher.match(uri);
            // Local media deletes log details and, when rows were removed and is_notify is not
            // false, also notify the current account's cloud image files URI.
            if (match == LOCAL_MEDIA_FILE) {
                count = buildEditSelection(uri, match).where(selection, selectionArgs).delete(db);
                KernelLog.d(ALBUM_TAG, "步骤1：【触发删除本地表数据】，共 : " + count + " 行");
                KernelLog.d(ALBUM_TAG, "uri : " + uri + " match : " + match);
                KernelLog.d(ALBUM_TAG, "selection : " + selection + " args : " + (selectionArgs != null && selectionArgs
                        .length > 0 ? selectionArgs[0] : null));
                if (count > 0) {
                    if (uri.getBooleanQueryParameter("is_notify", true)) {
                        notifyCloudImageUri();
                    }
                }
            } else if (match == INDICES) {
                ((CloudImageDatabase) openHelper).dropIndexes(db);
                // Dropping indexes reports 0 rows, so no delete notification follows.
                count = 0;
            } else if (match == READY_UPLOAD_SIMILARITY_FILE) {
                // The upload queue uses its own builder because buildEditSelection has no case for
                // it.
                SelectionBuilder2 builder = new SelectionBuilder2();
                builder.table("ready_upload_similarity_files");
                count = builder.where(selection, selectionArgs).delete(db);
                KernelLog.d(TAG, "【删除已上报的聚类数据】 num " + count);
            } else {
                // Other codes get their table and fixed filters from buildEditSelection, then the
                // caller's selection.
                count = buildEditSelection(uri, match).where(selection, selectionArgs).delete(db);
            }
            // Notifications are posted only when at least one row was deleted.
            if (count > 0) {
                onDeleteNotify(uri);
                // Read-only deletes also post CLOUD_IMAGE_CHANGE_URI; deleting from the
                // twenty-item recent list also refreshes observers of the nine-item recent URI for
                // the same BDUSS.
                if (match == CLOUD_IMAGE_FILE_READ_ONLY) {
                    getContext().getContentResolver()
                            .notifyChange(CloudImageContract.CLOUD_IMAGE_CHANGE_URI, null, false);
                } else if (match == CLOUD_IMAGE_VIDEO_RECENT_TWENTY) {
                    getContext().getContentResolver()
                            .notifyChange(CloudImageContract.RecentMediaUris.buildRecentMediaUri(9, bduss), null, false);
                }
            }
            // Row count from the SelectionBuilder2 delete; 0 for the index drop.
            return count;
        }
        // -1 tells callers the delete was refused.
        return -1;
    }

    /**
     * Maps a query code to its table plus fixed filters; the caller then adds its own selection
     * and runs the query. Codes under cloud_image_files read the image_filter view, while
     * CLOUD_MEDIA_FILE reads the base table.
     */
    private SelectionBuilder2 buildQuerySelection(final Uri uri, final int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case CLOUD_IMAGE_FILE_SERVER_PATH: {
                // The slash-terminated server path is used as a LIKE prefix, so a folder matches
                // its own contents and everything below it.
                String path = CloudImageContractUris.getServerPath(uri);
                path = pathAppendSlash(path);
                return builder.table("image_filter").where("server_path LIKE "
                        + LikeEscapeUtils.escapeLike(path, "%"));
            }
            // Image and read-only codes share the image_filter view.
            case CLOUD_IMAGE_FILE:
                return builder.table("image_filter");
            case CLOUD_IMAGE_FILE_CACHE:
                return builder.table("cloud_image_files_cache");
            case IMAGE_POIS:
                return builder.table("image_poi");
            case STORY_PHOTO_SAMPLE_INFO:
                return builder.table("story_photo_table");
            case PERSON:
                return builder.table("person_table");
            case IMAGE_PERSON:
                return builder.table("image_person_table");
            case TAGS_CONFIG:
                return builder.table("tags_config_table");
            case IMAGE_TAGS:
                return builder.table("image_tag_table");
            case CLOUD_IMAGE_SEARCH:
                return builder.table("cloud_image_search");
            case CLOUD_IMAGE_FILE_READ_ONLY:
                return builder.table("image_filter");
            // Unlike CLOUD_IMAGE_FILE, raw-table reads see every row of cloud_image_files.
            case CLOUD_MEDIA_FILE:
                return builder.table("cloud_image_files");
            case CLOUD_MEDIA_FILE_SERVER_PATH: {
                // parseServerPath is used here, while the image_filter server-path code uses
                // getServerPath.
                final String path = pathAppendSlash(CloudImageContractUris.parseServerPath(uri));
                return builder.table("cloud_image_files").where("server_path LIKE "
                        + LikeEscapeUtils.escapeLike(path, "%"));
            }
            case CLOUD_IMAGE_FILE_YEAR: {
                // URI numbers are bound as string arguments, so 2020 becomes year=? with "2020".
                int year = CloudImageContractUris.getYear(uri);
                return builder.table("image_filter").where("year=?", String.valueOf(year));
            }
            case CLOUD_IMAGE_FILE_MONTH: {
                int year = CloudImageContractUris.getYear(uri);
                int month = CloudImageContractUris.getMonth(uri);
                return builder.table("image_filter").where("year=?", String.valueOf(year))
                        .where("month=?", String.valueOf(month));
            }
            case CLOUD_IMAGE_FILE_DAY: {
                int year = CloudImageContractUris.getYear(uri);
                int month = CloudImageContractUris.getMonth(uri);
                int day = CloudImageContractUris.getDay(uri);
                return builder.table("image_filter").where("year=?", String.valueOf(year))
                        .where("month=?", String.valueOf(month)).where("day=?", String.valueOf(day));
            }
            // Address levels are read from the URI and bound one where call per level, so each
            // added level narrows the previous one.
            case CLOUD_IMAGE_FILE_COUNTRY: {
                String country = CloudImageContractUris.getCountry(uri);
                return builder.table("image_filter").where("country=?", country);
            }
            case CLOUD_IMAGE_FILE_PROVINCE: {
                String country = CloudImageContractUris.getCountry(uri);
                String province = CloudImageContractUris.getProvince(uri);
                return builder.table("image_filter").where("country=?", country).where("province=?", province);
            }
            case CLOUD_IMAGE_FILE_CITY: {
                String country = CloudImageContractUris.getCountry(uri);
                String province = CloudImageContractUris.getProvince(uri);
                String city = CloudImageContractUris.getCity(uri);
                return builder.table("image_filter").where("country=?", country).where("province=?", province)
                        .where("city=?", city);
            }
            case CLOUD_IMAGE_FILE_DISTRICT: {
                String country = CloudImageContractUris.getCountry(uri);
                String province = CloudImageContractUris.getProvince(uri);
                String city = CloudImageContractUris.getCity(uri);
                String district = CloudImageContractUris.getDistrict(uri);
                return builder.table("image_filter").where("country=?", country).where("province=?", province)
                        .where("city=?", city).where("district=?", district);
            }
            case CLOUD_IMAGE_FILE_STREET: {
                String country = CloudImageContractUris.getCountry(uri);
                String province = CloudImageContractUris.getProvince(uri);
                String city = CloudImageContractUris.getCity(uri);
                String district = CloudImageContractUris.getDistrict(uri);
                String street = CloudImageContractUris.getStreet(uri);
                return builder.table("image_filter").where("country=?", country).where("province=?", province)
                        .where("city=?", city).where("district=?", district).where("street=?", street);
            }
            // Unmapped codes, including an unmatched URI, throw so the query never runs on an
            // unknown table.
            default:
                KernelLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Maps a write code to the table it modifies, plus any fixed filter; the caller adds its
     * selection and runs delete or update.
     */
    private SelectionBuilder2 buildEditSelection(final Uri uri, final int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            // These codes all write cloud_image_files directly, including the preload and fgid
            // codes whose reads or purpose differ.
            case CLOUD_IMAGE_FILE:
            case CLOUD_IMAGE_UPDATE_FGID:
            case CLOUD_MEDIA_FILE:
            case IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD:
            case ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD: {
                return builder.table("cloud_image_files");
            }
            // Only the twenty-item recent code is writable; the nine-item code is written through
            // bulk insert instead.
            case CLOUD_IMAGE_VIDEO_RECENT_TWENTY: {
                builder.table("cloud_image_video_recent_table");
                KernelLog.d("VideoRecentDB", "修改 视频最近表");
                return builder;
            }
            case IMAGE_POIS:
                return builder.table("image_poi");
            case CLOUD_IMAGE_SEARCH:
                return builder.table("cloud_image_search");
            // Operate codes confine writes to file_category 3 and 1 respectively, ANDed with the
            // caller's selection.
            case CLOUD_IMAGE_FILE_IMAGE_OPERATE:
                builder.table("cloud_image_files");
                builder.where("file_category=?", String.valueOf(3));
                return builder;
            // The category is bound as the string "1".
            case CLOUD_IMAGE_FILE_VIDEO_OPERATE:
                builder.table("cloud_image_files");
                builder.where("file_category=?", String.valueOf(1));
                return builder;
            // Local media edits hit local_media_files with no fixed filter.
            case LOCAL_MEDIA_FILE: {
                builder.table("local_media_files");
                return builder;
            }
            case PERSON:
                return builder.table("person_table");
            case IMAGE_PERSON:
                return builder.table("image_person_table");
            case TAGS_CONFIG:
                return builder.table("tags_config_table");
            case IMAGE_TAGS:
                return builder.table("image_tag_table");
            case MATCH_CODE_STORY:
                builder.table("story_table");
                KernelLog.d("StoryDB", "修改 故事表");
                return builder;
            case MATCH_CODE_STORY_PHOTO:
                builder.table("story_photo_table");
                KernelLog.d("StoryDB", "修改 照片表");
                return builder;
            // Unlisted codes throw UnsupportedOperationException, so delete and update never touch
            // an unintended table.
            default:
                KernelLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Returns the updated row count for most codes, 0 for codes that run raw SQL or the preload
     * update, 1 for the DATABASES control URI, and -1 when no helper exists or the BDUSS check
     * fails.
     */
    @Override
    public int onUpdate(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // Matching happens before the helper lookup so the DATABASES control path works even when
        // no account is signed in.
        final int match = mUriMatcher.match(uri);
        // Closing discards the current helper; the next call to getOpenHelper builds a new one.
        if (DATABASES == match) {
            close();
            onUpdateNotify(uri, values);
            return 1;
        }

        // Runs before the BDUSS check, so a refused update still has its values changed.
        updateContentValueAddSortName(match, values);

        final DatabaseOpenHelper openHelper = getOpenHelper();
        final String bduss = CloudImageContract.getBduss(uri);
        // The remaining branches need a helper and a matching BDUSS.
        if (openHelper != null && checkBduss(bduss)) {
            final SQLiteDatabase db = openHelper.getWritableDatabase();

            // Preload updates log their count but return 0 and post no notification.
            if (match == ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD || match == IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD) {
                int count = buildEditSelection(uri, match).where(selection, selectionArgs).update(db, values);
                KernelLog.d(TAG, "更新缩略图缓存状态，共 " + count + " 行");
                return 0;
            }
            String sql;
            // Fgid updates return the count without any notification.
            if (match == CLOUD_IMAGE_UPDATE_FGID) {
                int count = buildEditSelection(uri, match).where(selection, selectionArgs).update(db, values);
                KernelLog.d(TAG, "【云图】更新fgid num:" + count + " selection:" + selection);
                return count;
            } else if (match == CLOUD_IMAGE_UPDATE_IS_OPTIMAL) {
                // The is_optimal value and the caller's selection are placed straight into the
                // statement, so the selection must be complete literal SQL; returns 0 after
                // notifying the account's cloud image files URI.
                sql = "UPDATE cloud_image_files SET is_optimal = " + values.get("is_optimal") + " WHERE "
                        + selection;
                db.execSQL(sql);
                KernelLog.d(TAG, "【云图】更新is_optimal SQL " + sql);
                notifyCloudImageUri();
                return 0;
            } else if (match == CLOUD_MEDIA_FILE_SERVER_PATH) {
                // Moves a folder: parent_path in values is the new location and must be non-empty,
                // otherwise the update is rejected with UnsupportedOperationException.
                String parentPath = values.getAsString("parent_path");
                if (TextUtils.isEmpty(parentPath)) {
                    KernelLog.d(TAG, "Unknown uri: " + uri);
                    throw new UnsupportedOperationException("Unknown uri: " + uri);
                }
                // Both paths get a trailing slash so the prefix lengths line up.
                parentPath = pathAppendSlash(parentPath);
                String path = CloudImageContractUris.parseServerPath(uri);
                path = pathAppendSlash(path);
                // With old path "/a" made "/a/" (length 3) and new "/b/", parent_path "/a/x/"
                // becomes "/b/" || substr('/a/x/', 4) = "/b/x/", and server_path "/a/x/p.jpg"
                // becomes "/b/x/p.jpg"; substr is 1-based, so b + 1 skips exactly the old prefix.
                int b = path.length();
                // The new prefix is inlined through sqlEscapeString; the statement returns 0 and
                // posts no notification.
                sql = "UPDATE cloud_image_files SET parent_path=" + DatabaseUtils.sqlEscapeString(parentPath)
                        + "||substr(parent_path," + (b + 1) + "),"
                        + "server_path=" + DatabaseUtils.sqlEscapeString(parentPath)
                        + "||substr(server_path," + (b + 1) + ") WHERE parent_path LIKE "
                        + LikeEscapeUtils.escapeLike(path, "%");
                db.execSQL(sql);
                return 0;
            } else if (match == LOCAL_MEDIA_FILE) {
                KernelLog.d(ALBUM_TAG, "步骤2：【触发更新本地表数据】，selection : " + selection + " args : " + selectionArgs);
                // Local media updates notify the current account's cloud image files URI and
                // return the count.
                int count = buildEditSelection(uri, match).where(selection, selectionArgs).update(db, values);
                notifyCloudImageUri();
                return count;
            } else if (match == LOCAL_SIMILARITY_UPDATE_IS_OPTIMAL) {
                // Same inline form as the cloud is_optimal update, but on the similarity table and
                // without a notification.
                sql = "UPDATE local_media_similarity_files SET is_optimal = " + values.get("is_optimal")
                        + " WHERE " + selection;
                db.execSQL(sql);
                KernelLog.d(TAG, "【本地聚类】更新is_optimal SQL " + sql);
                return 0;
            } else {
                // General path: edit target from buildEditSelection, the caller's selection, then
                // notifications.
                int count = buildEditSelection(uri, match).where(selection, selectionArgs).update(db, values);
                KernelLog.d("StoryDB", "更新，共 " + count + " 行");
                // For the raw media table, an update that touched no rows may be turned into an
                // insert by insertOnUpdateFailed.
                if (match == CLOUD_MEDIA_FILE && count <= 0) {
                    insertOnUpdateFailed(uri, values, db);
                }
                // Posted even when count is 0.
                onUpdateNotify(uri, values);
                if (match == CLOUD_IMAGE_FILE_READ_ONLY) {
                    getContext().getContentResolver()
                            .notifyChange(CloudImageContract.CLOUD_IMAGE_CHANGE_URI, null, false);
                }
                return count;
            }
        }
        // -1 marks an update refused for lack of a helper or a BDUSS mismatch.
        return -1;
    }

    /**
     * Inserts the values as a new cloud_image_files row when the update found nothing, but only if
     * the URI carries insert_on_update_failed, the path is outside "/apps" plus the path
     * connector, and the row is category 1 or a category 3 file below the configured
     * sizeThreshold.
     */
    private void insertOnUpdateFailed(Uri uri, ContentValues values, SQLiteDatabase db) {
        KernelLog.d(TAG, "MG DBG insertOnUpdateFailed");
        // Any non-empty value enables the fallback; without it the update simply reports 0 rows.
        String insertOnUpdateFailed = uri.getQueryParameter("insert_on_update_failed");
        if (TextUtils.isEmpty(insertOnUpdateFailed)) {
            return;
        }
        KernelLog.d(TAG, "MG DBG insert on update failed, uri = " + uri);
        // The size threshold for category 3 files comes from the shared cloud image config.
        CloudImageConfig config = CloudFileConfig3.getInstance().getCloudImageConfig();
        // Missing values default to an empty path, size 0 and category 0; category 0 fails both
        // tests below, so nothing is inserted.
        String path = values.getAsString("server_path") == null ? "" :
                values.getAsString("server_path");
        long size = values.getAsLong("file_size") == null ? 0 :
                values.getAsLong("file_size");
        int categoty = values.getAsInteger("file_category") == null ? 0 :
                values.getAsInteger("file_category");

        // Paths under the "/apps" folder are never inserted by this fallback.
        if (!path.startsWith("/apps" + FileUtils2.PATH_CONNECTOR)) {
            // For example, category 3 with a size below sizeThreshold is inserted, the same
            // category at or above it is not, and category 1 is inserted at any size.
            if ((categoty == 3 && size < config.sizeThreshold) || categoty == 1) {
                KernelLog.d(TAG, "MG DBG do insert by cloud file diff update");
                db.insertWithOnConflict("cloud_image_files", null, values,
                        SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /**
     * Insert, update and delete notifications all go through notify, which applies the transaction
     * and is_notify checks.
     */
    @Override
    public void onInsertNotify(final Uri uri, final ContentValues values) {
        notify(uri);
    }

    /**
     * Same handling as inserts; values are not used.
     */
    @Override
    public void onUpdateNotify(final Uri uri, final ContentValues values) {
        notify(uri);
    }

    /**
     * Deletes follow the same notification rules as inserts and updates.
     */
    @Override
    public void onDeleteNotify(final Uri uri) {
        notify(uri);
    }

    /**
     * Checks each batch operation against the account: a null db closes the helper and returns;
     * otherwise the batch continues only if a current BDUSS exists and the URI's BDUSS is empty or
     * equal to it. On failure any open transaction is ended, the helper closed and "user is
     * logout" thrown.
     */
    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        // With no database there is nothing to check, so the helper is dropped and the operation
        // proceeds to the base class.
        if (db == null) {
            close();
            return;
        }
        // Unlike checkBduss, an empty URI BDUSS is accepted here as long as an account BDUSS
        // exists.
        final String bduss = CloudImageContract.getBduss(uri);
        final String bdussCache = AccountUtils.getInstance().getBduss();
        if (!TextUtils.isEmpty(bdussCache) && (TextUtils.isEmpty(bduss) || bduss.equals(bdussCache))) {
            // A DATABASES operation inside a transaction ends that transaction before the helper
            // is closed by the update.
            if (mUriMatcher.match(uri) == DATABASES && db.inTransaction()) {
                db.endTransaction();
            }
        } else {
            // Ending the transaction before closing means the open batch is not committed, since
            // nothing marked it successful here.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            close();
            // The exception aborts the remaining batch operations.
            throw new OperationApplicationException("user is logout");
        }
    }

    /**
     * Returns false only for the DATABASES control URI and true for all others.
     */
    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        final int match = mUriMatcher.match(uri);
        return !(match == DATABASES);
    }

    /**
     * Posts a change for the URI and, for tag-related codes, for the tag list; it does nothing
     * while mThreadInTransaction is set or when the URI carries is_notify=false.
     */
    private void notify(final Uri uri) {
        // Suppressed while the base class marks a batch transaction, so one apply does not fire a
        // notification per operation.
        if (mThreadInTransaction.get()) {
            return;
        }

        // is_notify defaults to true, so only an explicit false silences a URI.
        if (!uri.getBooleanQueryParameter("is_notify", true)) {
            return;
        }
        KernelLog.d(TAG, "notify:" + uri);
        // Tag list observers are refreshed before the URI's own observers.
        notifyImageTagsUri(uri);
        // syncToNetwork false: the change is local only.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * Returns -2 when the database is not ready, -1 when refused, empty, written for another
     * account or failed, 1 after a cloud-file diff insert, and 0 after any other batch, which also
     * notifies the URI.
     */
    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        final String bduss = CloudImageContract.getBduss(uri);
        if (openHelper != null && checkBduss(bduss)) {
            try {
                final SQLiteDatabase db = openHelper.getWritableDatabase();
                // The readiness check comes before the content checks so an unready database
                // reports -2 rather than -1.
                if (!DatabaseChecks.isDatabaseReady(db)) {
                    return -2;
                }
                // An empty array or a first entry with no values is rejected without writing.
                if (db == null || values == null || values.length == 0 || values[0] == null
                        || DatabaseChecks.isEmpty(values[0])) {
                    return -1;
                }
                // Each code picks between a prebuilt SQL fragment from the diff parser and a
                // statement built from the row values.
                final int match = mUriMatcher.match(uri);
                if (match == CLOUD_IMAGE_FILE || match == CLOUD_MEDIA_FILE) {
                    // A single entry holding CLOUD_IMAGE_SQL carries ready VALUES tuples for the
                    // INSERT OR IGNORE prefix.
                    if (values.length == BULK_INSERT_DIFF_DATA_SQL_LENGTH && values[0].containsKey("CLOUD_IMAGE_SQL")) {
                        // If the signed-in uid differs from the uid AccountManager recorded, the
                        // account has switched, and writing this batch would put one account's
                        // rows in another's data, so it stops with -1.
                        final String uid = AccountUtils.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid) && !uid.equals(AccountManager.getInstance().getRecordedUid())) {
                            KernelLog.w(TAG, "用户切换空间，停止写数据");
                            return -1;
                        }
                        // Returns 1 and skips the common notification at the end.
                        bulkInsertDiffFromCloudFile(db, values);
                        return 1;
                    }

                    // Prebuilt fragments for the full image columns use BULK_INSERT_IMAGE_PREFIX
                    // after the same account check.
                    if (isQuickDiffInsert(values)) {
                        final String uid = AccountUtils.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid) && !uid.equals(AccountManager.getInstance().getRecordedUid())) {
                            KernelLog.w(TAG, "用户切换空间，停止写数据");
                            return -1;
                        }
                        // The fragment must follow the 35-column order of
                        // BULK_INSERT_IMAGE_PREFIX.
                        bulkInsertDiffFromCloudImage(db, BULK_INSERT_IMAGE_PREFIX, values);
                    } else {
                        // Row-data batches become one multi-row INSERT built by buildFileValue.
                        db.execSQL(buildInsertImageStatement(values));
                    }
                } else if (match == CLOUD_IMAGE_VIDEO_RECENT_NINE) {
                    // The recent list is replaced, not merged: all old rows go before the new ones
                    // are inserted in array order, which later sets their _id order.
                    db.execSQL(" DELETE FROM cloud_image_video_recent_table");
                    db.execSQL(buildInsertVideoRecent(values));
                    onInsertNotify(uri, null);
                } else if (match == IMAGE_PERSON) {
                    // Person, tag and POI batches follow the same two paths as images, each with
                    // its own prefix and tuple builder.
                    if (isQuickDiffInsert(values)) {
                        final String uid = AccountUtils.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid) && !uid.equals(AccountManager.getInstance().getRecordedUid())) {
                            KernelLog.w(TAG, "用户切换空间，停止写数据");
                            return -1;
                        }
                        bulkInsertDiffFromCloudImage(db, BULK_INSERT_PERSON_PREFIX, values);
                    } else {
                        db.execSQL(buildInsertImagePersonStatement(values));
                    }
                } else if (match == IMAGE_TAGS) {
                    if (isQuickDiffInsert(values)) {
                        final String uid = AccountUtils.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid) && !uid.equals(AccountManager.getInstance().getRecordedUid())) {
                            KernelLog.w(TAG, "用户切换空间，停止写数据");
                            return -1;
                        }
                        bulkInsertDiffFromCloudImage(db, BULK_INSERT_TAG_PREFIX, values);
                    } else {
                        db.execSQL(buildInsertImageTagStatement(values));
                    }
                } else if (match == IMAGE_POIS) {
                    if (isQuickDiffInsert(values)) {
                        final String uid = AccountUtils.getInstance().getUid();
                        if (!TextUtils.isEmpty(uid) && !uid.equals(AccountManager.getInstance().getRecordedUid())) {
                            KernelLog.w(TAG, "用户切换空间，停止写数据");
                            return -1;
                        }
                        bulkInsertDiffFromCloudImage(db, BULK_INSERT_POI_PREFIX, values);
                        KernelLog.d("CloudImageDiffParser", "poi批量写入成功");
                    } else {
                        db.execSQL(buildInsertImagePoiStatement(values));
                    }
                } else if (match == LOCAL_MEDIA_FILE) {
                    // Local media batches clear part or all of the table first, then insert the
                    // new rows, and notify the current account's cloud image files URI.
                    KernelLog.d(TAG, "【本地local】批量插入本地数据，数量为：" + values.length);
                    // insert_file_type 2 clears category 3 rows, 3 clears category 1 rows, and
                    // anything else clears the whole table; a missing or non-numeric value throws,
                    // which the catch turns into -1.
                    final String whereClause = buildDeleteLocalTableSelection(Integer.parseInt(uri.getQueryParameter
                            ("insert_file_type")));
                    // The WHERE text from buildDeleteLocalTableSelection already starts with a
                    // space.
                    db.execSQL("DELETE FROM local_media_files" + whereClause);
                    KernelLog.d(TAG, "【本地local】批量插入本地数据，第一步，清除表数据DELETE FROM local_media_files"
                            + whereClause);
                    // Inserted rows replace exactly the category that was cleared when the caller
                    // sends rows of that category.
                    db.execSQL(buildInsertLocalMediaFileStatement(values));
                    notifyCloudImageUri();
                } else if (match == LOCAL_SIMILARITY_FILE) {
                    KernelLog.d(TAG, "【本地聚类】批量插入数据开始");
                    // Similarity batches are appended without clearing existing rows.
                    db.execSQL(buildInsertLocalSimilarityFileStatement(values));
                    KernelLog.d(TAG, "【本地聚类】批量插入数据结束");
                }
            } catch (Exception e) {
                // Any failure is logged and reported with the match code, and the method returns
                // -1 without notifying.
                KernelLog.w(TAG, "onBulkInsert", e);
                DbStatistics.getInstance()
                        .reportError("cloud_image_provider_bulk_insert_error", "" + mUriMatcher.match(uri), e.toString());
                return -1;
            }

            // Reached for every successful branch except the cloud-file diff path, which returned
            // earlier.
            onInsertNotify(uri, null);
            return 0;
        }
        // -1 when no helper exists or the BDUSS check fails.
        return -1;
    }

    /**
     * True when the batch is exactly one entry carrying the key
     * CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL.
     */
    private boolean isQuickDiffInsert(ContentValues[] values) {
        return values.length == BULK_INSERT_DIFF_DATA_SQL_LENGTH && values[0].containsKey("CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL");
    }

    /**
     * Prefixes the diff fragment with the INSERT OR IGNORE statement; a null fragment runs
     * nothing, yet the caller still returns 1.
     */
    private void bulkInsertDiffFromCloudFile(SQLiteDatabase db, ContentValues[] values) {
        final String sql = values[0].getAsString("CLOUD_IMAGE_SQL");
        // getAsString returns null when the key is absent.
        if (sql != null) {
            db.execSQL(BULK_INSERT_CLOUD_IMAGE_FROM_CLOUD_FILE_DIFF + sql);
        }
    }

    /**
     * Runs the given prefix followed by the fragment from the single entry; the same key serves
     * person, tag, POI and image batches.
     */
    private void bulkInsertDiffFromCloudImage(SQLiteDatabase db, String start, ContentValues[] values) {
        // The index BULK_INSERT_DIFF_DATA_SQL_LENGTH - 1 evaluates to 0, the only entry.
        final String sql = values[BULK_INSERT_DIFF_DATA_SQL_LENGTH - 1].getAsString("CLOUD_IMAGE_FROM_CLOUD_IMAEG_DIFF_SQL");
        if (sql != null) {
            db.execSQL(start + sql);
        }
    }

    /**
     * Appends one tuple per entry and strips the final comma, so one row gives "INSERT ... VALUES
     * (123,'p1','/a/')".
     */
    private String buildInsertImagePersonStatement(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        final int length = values.length;
        for (int i = 0; i < length; i++) {
            final ContentValues value = values[i];
            buildPersonValue(sql, value);
        }
        // 去掉最后一个,
        if (sql.length() > 0 && sql.lastIndexOf(",") == sql.length() - 1) {
            // Each builder ends its tuple with "),", so exactly one trailing comma is removed
            // here.
            sql.deleteCharAt(sql.length() - 1);
        }
        // The VALUES list must match the three columns of BULK_INSERT_PERSON_PREFIX.
        return BULK_INSERT_PERSON_PREFIX + sql.toString();
    }

    /**
     * Appends "(fs_id,'person_id',parent_path)," to the builder; the caller removes the last
     * comma.
     */
    public static void buildPersonValue(StringBuilder sql, ContentValues value) {
        sql.append("(");
        // fs_id goes in unquoted, as a number; a missing value is written as the text null, which
        // SQL reads as NULL.
        sql.append(value.get("fs_id"));
        sql.append(",");
        // person_id is wrapped in single quotes directly, without sqlEscapeString.
        sql.append(
                "'" + value.get("person_id") + "'"
        );
        sql.append(",");
        // A missing parent_path becomes SQL NULL; a present one is escaped and quoted.
        if (value.get("parent_path") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("parent_path")));
        }
        sql.append("),");
    }

    private String buildInsertImageTagStatement(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        final int length = values.length;
        for (int i = 0; i < length; i++) {
            final ContentValues value = values[i];
            buildTagValue(sql, value);
        }
        // 去掉最后一个,
        if (sql.length() > 0 && sql.lastIndexOf(",") == sql.length() - 1) {
            sql.deleteCharAt(sql.length() - 1);
        }
        return BULK_INSERT_TAG_PREFIX + sql.toString();
    }

    /**
     * Appends "(fs_id,'tag_id',date_taken,parent_path),"; numbers are written unquoted.
     */
    public static void buildTagValue(StringBuilder sql, ContentValues value) {
        sql.append("(");
        sql.append(value.get("fs_id"));
        sql.append(",");
        sql.append(
                "'" + value.get("tag_id") + "'"
        );
        sql.append(",");
        // A missing date_taken appends "null", which SQLite reads as NULL.
        sql.append(value.get("date_taken"));
        sql.append(",");
        if (value.get("parent_path") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("parent_path")));
        }
        sql.append("),");
    }

    private String buildInsertImagePoiStatement(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        final int length = values.length;
        for (int i = 0; i < length; i++) {
            final ContentValues value = values[i];
            buildPoiValue(sql, value);
        }
        // 去掉最后一个,
        if (sql.length() > 0 && sql.lastIndexOf(",") == sql.length() - 1) {
            sql.deleteCharAt(sql.length() - 1);
        }
        return BULK_INSERT_POI_PREFIX + sql.toString();
    }

    /**
     * Appends "(fs_id, then five POI text values)," with each missing text field written as NULL.
     */
    public static void buildPoiValue(StringBuilder sql, ContentValues value) {
        sql.append("(");
        sql.append(value.get("fs_id"));
        sql.append(",");
        // Present fields are cast to String, so a stored non-String value throws
        // ClassCastException and fails the batch.
        if (value.get("poi_tag") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("poi_tag")));
        }
        sql.append(",");
        if (value.get("poi_name") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("poi_name")));
        }
        sql.append(",");
        if (value.get("poi_addr") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("poi_addr")));
        }
        sql.append(",");
        if (value.get("poi_distance") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("poi_distance")));
        }
        sql.append(",");
        if (value.get("poi_direction") == null) {
            sql.append("NULL");
        } else {
            sql.append(android.database.DatabaseUtils.sqlEscapeString((String) value.get("poi_direction")));
        }
        sql.append("),");
    }

    /**
     * Builds one INSERT for all recent rows in array order, writing 0 for a missing fs_id or
     * record. For two rows it yields "... VALUES (1,5),(2,0)".
     */
    private String buildInsertVideoRecent(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ")
                .append("cloud_image_video_recent_table")
                .append(" (")
                .append("fs_id").append(",")
                .append("record")
                .append(") VALUES ");
        // The comma is added between tuples only, so no trimming is needed afterwards.
        for (int index = 0; index < values.length; index++) {
            sql.append("(");
            // A missing fs_id becomes 0 rather than NULL, and such a row then finds no cloud file
            // in the recent-video join.
            if (values[index].get("fs_id") == null) {
                sql.append(0);
            } else {
                sql.append(values[index].get("fs_id"));
            }
            sql.append(",");
            if (values[index].get("record") == null) {
                sql.append(0);
            } else {
                sql.append(values[index].get("record"));
            }
            sql.append(")");
            // The last tuple gets no comma.
            if (index != values.length - 1) {
                sql.append(",");
            }
        }
        return sql.toString();
    }

    /**
     * Concatenates one tuple per ContentValues after BULK_INSERT_IMAGE_PREFIX and strips the
     * trailing comma.
     */
    private String buildInsertImageStatement(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        final int length = values.length;
        for (int i = 0; i < length; i++) {
            final ContentValues value = values[i];
            buildFileValue(sql, value);
        }
        // 去掉最后一个,
        if (sql.length() > 0 && sql.lastIndexOf(",") == sql.length() - 1) {
            sql.deleteCharAt(sql.length() - 1);
        }
        return BULK_INSERT_IMAGE_PREFIX + sql.toString();
    }

    /**
     * Writes one 35-value tuple in the column order of BULK_INSERT_IMAGE_PREFIX, ending with "),".
     * Text fields are escaped or written as NULL, numeric fields go in raw, and a missing raw
     * number becomes "null", read as SQL NULL.
     */
    public static void buildFileValue(StringBuilder sql, ContentValues value) {
        // fs_id is written inside quotes, unlike the person and tag builders.
        sql.append("('");
        sql.append(value.get("fs_id"));
        sql.append("',");
        if (value.get("country") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("country")));
        }
        sql.append(",");
        if (value.get("province") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("province")));
        }
        sql.append(",");
        if (value.get("city") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("city")));
        }
        sql.append(",");
        if (value.get("district") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("district")));
        }
        sql.append(",");
        if (value.get("street") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("street")));
        }
        sql.append(",");
        if (value.get("formatted_address") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("formatted_address")));
        }
        sql.append(",");
        // Date parts and action dates are appended raw.
        sql.append(value.get("year"));
        sql.append(",");
        sql.append(value.get("month"));
        sql.append(",");
        sql.append(value.get("day"));

        sql.append(",");
        sql.append(value.get("action_year"));
        sql.append(",");
        sql.append(value.get("action_month"));
        sql.append(",");
        sql.append(value.get("action_day"));
        sql.append(",");

        // action_type
        sql.append(DatabaseUtils.sqlEscapeString((String) value.get("action_type")));
        sql.append(",");

        // ctimte, latitude and longitude default to 0 when absent rather than NULL.
        if (value.get("ctimte") != null) {
            sql.append(value.get("ctimte"));
        } else {
            sql.append(0);
        }
        sql.append(",");

        sql.append(value.get("date_taken"));
        sql.append(",");

        // Coordinates are appended in their stored numeric form.
        if (value.get("latitude") != null) {
            sql.append(value.get("latitude"));
        } else {
            sql.append(0);
        }
        sql.append(",");

        if (value.get("longitude") != null) {
            sql.append(value.get("longitude"));
        } else {
            sql.append(0);
        }
        sql.append(",");

        sql.append(value.get("image_width"));
        sql.append(",");
        sql.append(value.get("image_height"));
        sql.append(",");

        sql.append(value.get("client_ctime"));
        sql.append(",");
        sql.append(value.get("client_mtime"));
        sql.append(",");

        // file_md5 is wrapped in quotes directly, so a missing value is stored as the text null.
        sql.append("'");
        sql.append(value.get("file_md5"));
        sql.append("'");
        sql.append(",");

        // file name
        final Object fileName = value.get("file_name");
        // A missing file_name becomes the quoted text 'NULL', not SQL NULL, and the sort name is
        // derived from the same text.
        final String str = fileName == null ? "NULL" : (String) fileName;
        // Escaping doubles any single quote, so "it's.jpg" becomes 'it''s.jpg'.
        final String escapeFileName = DatabaseUtils.sqlEscapeString(str);
        sql.append(escapeFileName);
        sql.append(",");
        // ctime mtime
        sql.append(value.get("server_ctime"));
        sql.append(",");
        sql.append(value.get("server_mtime"));
        sql.append(",");

        // Missing server_path and parent_path are written as SQL NULL.
        if (value.get("server_path") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("server_path")));
        }

        sql.append(",");
        sql.append(value.get("file_size"));
        sql.append(",");
        if (value.get("parent_path") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("parent_path")));
        }
        sql.append(",");
        sql.append(value.get("file_category"));

        sql.append(",");
        sql.append(value.get("duration"));
        sql.append(",");
        if (value.get("image_orientation") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("image_orientation")));
        }
        sql.append(",");
        if (value.get("face_info") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("face_info")));
        }

        sql.append(",");
        if (value.get("fgid") == null) {
            sql.append("NULL");
        } else {
            sql.append(DatabaseUtils.sqlEscapeString((String) value.get("fgid")));
        }

        sql.append(",");
        // toSqlSortName must return a complete SQL literal, because it is appended without quotes.
        sql.append(sFileSortNameConverter.toSqlSortName(str));
        sql.append("),");
    }

    /**
     * Builds one INSERT of 17 columns for all local media rows in array order; empty URLs become
     * NULL and the full statement is logged.
     */
    private String buildInsertLocalMediaFileStatement(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        // The column list must match the value order appended in the loop.
        sql.append("INSERT INTO ").append("local_media_files").append(" (")
                .append("local_url").append(",")
                .append("file_category").append(",")
                .append("backup_state").append(",")
                .append("thumbnail_url").append(",")
                .append("file_size").append(",")
                .append("tag_id").append(",")
                .append("suffix_name").append(",")
                .append("image_width").append(",")
                .append("image_height").append(",")
                .append("date_taken").append(",")
                .append("duration").append(",")
                .append("day").append(",")
                .append("month").append(",")
                .append("year").append(",")
                .append("client_ctime").append(",")
                .append("file_name").append(",")
                .append("is_optimal").append(")")
                .append(" VALUES ");

        // One tuple per entry, separated by commas and with none after the last.
        for (int index = 0; index < values.length; index++) {
            sql.append("(");
            // An empty or missing local_url is written as NULL, otherwise escaped.
            if (values[index] != null && !TextUtils.isEmpty((String) values[index].get("local_url"))) {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[index].get("local_url")));
            } else {
                sql.append("NULL");
            }
            sql.append(",");
            sql.append(values[index].get("file_category"));
            sql.append(",");
            sql.append(values[index].get("backup_state"));
            sql.append(",");
            if (values[index] != null && !TextUtils.isEmpty((String) values[index].get("thumbnail_url"))) {
                sql.append(DatabaseUtils.sqlEscapeString((String) values[index].get("thumbnail_url")));
            } else {
                sql.append("NULL");
            }
            sql.append(",");
            sql.append(values[index].get("file_size"));
            sql.append(",");
            sql.append(values[index].get("tag_id"));
            sql.append(",'");
            // suffix_name is wrapped in quotes directly.
            sql.append(values[index].get("suffix_name"));
            sql.append("',");
            sql.append(values[index].get("image_width"));
            sql.append(",");
            sql.append(values[index].get("image_height"));
            sql.append(",");
            sql.append(values[index].get("date_taken"));
            sql.append(",");
            sql.append(values[index].get("duration"));
            sql.append(",");
            sql.append(values[index].get("day"));
            sql.append(",");
            sql.append(values[index].get("month"));
            sql.append(",");
            sql.append(values[index].get("year"));
            sql.append(",");
            sql.append(values[index].get("client_ctime"));
            sql.append(",");
            // String.valueOf turns a missing file_name into the text "null" before escaping, so it
            // is stored as a string.
            sql.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[index].get("file_name"))));
            sql.append(",");
            sql.append(values[index].get("is_optimal"));
            sql.append(")");
            if (index != values.length - 1) {
                sql.append(",");
            }
        }
        // The logged statement contains every row's paths and names.
        KernelLog.d(TAG, "【本地local】批量插入本地数据，第二步，插入数据 SQL " + sql.toString());
        return sql.toString();
    }

    /**
     * Builds one INSERT of md5, mgid and is_optimal for all similarity rows.
     */
    private String buildInsertLocalSimilarityFileStatement(ContentValues[] values) {
        final StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ").append("local_media_similarity_files").append(" (")
                .append("file_md5").append(",")
                .append("mgid").append(",")
                .append("is_optimal").append(")")
                .append(" VALUES ");

        for (int index = 0; index < values.length; index++) {
            sql.append("(");

            // md5 and mgid are wrapped in quotes directly; is_optimal goes in unquoted.
            sql.append("'").append(values[index].get("file_md5")).append("'");
            sql.append(",");
            sql.append("'").append(values[index].get("mgid")).append("'");
            sql.append(",");
            // A missing is_optimal is written as null, read as SQL NULL.
            sql.append(values[index].get("is_optimal"));

            sql.append(")");
            if (index != values.length - 1) {
                sql.append(",");
            }
        }
        KernelLog.d(TAG, "【本地聚类】批量插入数据 SQL " + sql.toString());
        return sql.toString();
    }

    /**
     * Tag lists depend on tag config, image/tag links and the image set, so changes to any of
     * those refresh the account's tags URI.
     */
    private void notifyImageTagsUri(final Uri uri) {
        final int uriCode = mUriMatcher.match(uri);
        // Only these three codes trigger the extra tag notification.
        if (uriCode == TAGS_CONFIG || uriCode == IMAGE_TAGS || uriCode == CLOUD_IMAGE_FILE) {
            getContext().getContentResolver().notifyChange(
                    ImageTagContentUris.buildTagsUri(CloudImageContract.getBduss(uri)), null, false);
        }
    }

    /**
     * Adds a trailing slash so prefix matching respects folder boundaries: "/a" becomes "/a/",
     * "/a/" stays the same, and null or "" is returned unchanged.
     */
    private String pathAppendSlash(String path) {
        if (!TextUtils.isEmpty(path) && !path.endsWith("/")) {
            return path + "/";
        }
        return path;
    }

    /**
     * Returns null when no uid is signed in; otherwise creates the helper lazily for the current
     * uid once a BDUSS exists and then returns the same helper until close() clears it.
     */
    @Override
    public DatabaseOpenHelper getOpenHelper() {
        // Without a uid no database is opened, and every data call then returns its refusal value.
        final String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        // The unlocked check avoids taking the lock on every call once the helper exists.
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                // BDUSS is read again inside the lock because the account state may change between
                // the first check and acquiring the lock.
                final String bdussCache = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bdussCache)) {
                    // The database is keyed by uid, so each account gets its own
                    // CloudImageDatabase.
                    mOpenHelper = new CloudImageDatabase(getContext(), uid);
                }
            }
        }
        // May still be null when a uid exists but no BDUSS is set yet.
        return mOpenHelper;
    }

    /**
     * Closes and forgets the helper under the same lock used for creation, so a concurrent
     * getOpenHelper cannot hand out a helper being closed.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            // Closing twice is harmless because the second call finds null.
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    /**
     * An empty BDUSS never passes, and a non-empty one must equal the current account's exactly.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    /**
     * Keeps file_sort_name consistent with file_name on updates to cloud_image_files codes, so
     * renamed files sort by their new name.
     */
    private void updateContentValueAddSortName(int match, ContentValues contentValues) {
        if ((match == CLOUD_MEDIA_FILE || match == CLOUD_IMAGE_FILE || match == ALL_CLOUD_IMAGE_THUMBNAILS_PRELOAD ||
                match == IMAGE_CLOUD_IMAGE_THUMBNAILS_PRELOAD || match == CLOUD_IMAGE_UPDATE_FGID ||
                match == CLOUD_IMAGE_FILE_IMAGE_OPERATE || match == CLOUD_IMAGE_FILE_VIDEO_OPERATE) &&
                contentValues != null && contentValues.containsKey("file_name")) {
            // String.valueOf turns a null file_name value into the text "null" before conversion.
            contentValues.put("file_sort_name", new SortNameConverter().
                    convert2(String.valueOf(contentValues.get("file_name"))));
        }
    }

    /**
     * Notifies the current account's cloud image files URI directly, bypassing the is_notify and
     * transaction checks in notify.
     */
    private void notifyCloudImageUri() {
        final Uri uri = CloudImageContractUris.buildCloudImageFilesUri(AccountUtils.getInstance()
                .getBduss()).buildUpon().build();
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * Replaces an album cache table with the first 500 rows of a view in album sort order inside a
     * transaction; exceptions are swallowed and the method always returns null.
     */
    private Uri mergeDataIntoAlbumCache(SQLiteDatabase db, String albumViewName, String albumCacheName) {
        final DatabaseOpenHelper openHelper = getOpenHelper();
        boolean isInTransaction = true;
        try {
            // Joins an existing transaction when the caller holds one, otherwise starts its own.
            isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                if (openHelper.canBeginNonExclusiveTransaction(db)) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
            }
            // Cache and view names come from fixed strings in onInsert, never from the URI.
            db.execSQL("DELETE FROM " + albumCacheName);
            final String columns = "date_taken,fs_id,country,province,city,district,street,year,month,day,latitude,"
                    + "longitude,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime,"
                    + "server_path,file_size,file_category,image_width,image_height,parent_path,duration,local_url,"
                    + "backup_state,thumbnail_url,suffix_name,tag_id";
            // Copies the listed columns in album sort order, so the cache holds the same first 500
            // rows the view would show first.
            db.execSQL("INSERT INTO " + albumCacheName + " "
                    + "("
                    + columns
                    + ")"
                    + " SELECT "
                    + columns
                    + " FROM "
                    + albumViewName
                    + " ORDER BY "
                    + getAlbumSortOrder()
                    + " LIMIT "
                    + 500
                    + " OFFSET " + 0);
            // A failure before this point leaves a self-started transaction unmarked, and ending
            // it rolls back the delete.
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // The transaction is ended only if this method began it.
            if (!isInTransaction) {
                db.endTransaction();
            }
        }
        // The return value carries no information.
        return null;
    }

    /**
     * For each day and country, lists up to the three most photographed cities. Cities are counted
     * per day, a city is kept when at most two cities that day have a higher count, and the
     * survivors are concatenated per country.
     */
    private String generateQueryLocationInfoSql(String tableName) {
        // COUNT(city) ignores NULL cities, giving them 0, and the outer countcity > 0 filter
        // removes them.
        String aTable = " (SELECT year, month, day, country, city,  COUNT(city) AS countcity FROM " + tableName
                + " WHERE year IS NOT NULL  AND month IS NOT NULL  AND day IS NOT NULL "
                + " GROUP BY year, month, day, country, city) AS a ";
        String bTable = " (SELECT year, month, day, country, city,  COUNT(city) AS countcity FROM " + tableName
                + " WHERE year IS NOT NULL  AND month IS NOT NULL  AND day IS NOT NULL "
                + " GROUP BY year, month, day, country, city) AS b ";

        // Counts the cities on the same day, in any country, with more photos. With X:5, Y:3, Z:3,
        // W:1 the counts are 0, 1, 1, 3, so W is dropped and ties let more than three cities
        // survive.
        String countStr = "(SELECT COUNT(*) FROM" + bTable +
                " WHERE a.countcity < b.countcity AND " + " a.year=b.year and " +
                "a.month=b.month and a.day=b.day)";

        // GROUP_CONCAT joins the surviving city names with commas, in no guaranteed order, and
        // countcity is taken from one row of each group.
        String sql = "SELECT year, month, day, country, GROUP_CONCAT(city), countcity "
                + " FROM(" + aTable + " ) WHERE countcity > 0 AND "
                + countStr + "<=" + 2 + " GROUP BY year, month, day, country ORDER BY year, month, day";

        // The generated SQL is logged at error level on each call.
        KernelLog.e(TAG, "generateQueryLocationInfoSql sql = " + sql);
        return sql;
    }

    /**
     * Picks the album table from three query parameters: fragment type 1 chooses the selected
     * views or their cache, anything else the general ones; cache type 1 picks the cache table,
     * otherwise view_filter_type picks the view. A missing or non-numeric parameter throws
     * NumberFormatException.
     */
    private String getAlbumQueryTable(Uri uri) {
        // For example fragment 1, cache 0 and filter 3 give album_selected_local_image_filter;
        // fragment 2 with cache 1 gives cloud_album_files_cache.
        int fragmentType = Integer.parseInt(uri.getQueryParameter("query_fragment_type"));
        KernelLog.d(ALBUM_TAG, "查询数据，当前页面 : " + fragmentType);
        int cacheType = Integer.parseInt(uri.getQueryParameter("query_cache_type"));
        KernelLog.d(ALBUM_TAG, "查询数据，当前缓存模式 : " + cacheType);
        int albumFilterType = Integer.parseInt(uri.getQueryParameter("view_filter_type"));
        String tableName;
        // The filter type matters only when the cache is not used.
        if (fragmentType == 1) {
            if (cacheType == 1) {
                tableName = "cloud_album_selected_files_cache";
            } else {
                tableName = getAlbumSelectedFilterView(albumFilterType);
            }
        } else {
            if (cacheType == 1) {
                tableName = "cloud_album_files_cache";
            } else {
                tableName = getAlbumFilterView(albumFilterType);
            }
        }
        KernelLog.d(ALBUM_TAG, "查询数据，命中的表 : " + tableName);
        return tableName;
    }

    /**
     * Builds the album WHERE text from view_filter_type and query_fragment_type; missing or
     * non-numeric parameters throw NumberFormatException.
     */
    private String getAlbumQuerySelection(Uri uri) {
        // 缓存类型参数只做格式校验
        Integer.parseInt(uri.getQueryParameter("query_cache_type"));
        // Filter 1 keeps rows with a non-empty fs_id; 3 and 4 add rows with an empty fs_id of
        // category 3 or 1; 5 and 6 keep rows with a non-empty fs_id of category 3 or 1; other
        // types add no condition.
        int albumFilterType = Integer.parseInt(
                uri.getQueryParameter("view_filter_type"));
        int fragmentType = Integer.parseInt(
                uri.getQueryParameter("query_fragment_type"));
        String whereSql = "";
        // The OR forms have no outer parentheses, and AND binds tighter than OR, so conditions
        // appended after them combine with the right-hand side only.
        switch (albumFilterType) {
            case 1: {
                // With fragment 3, filter 1 also requires server_path to start with "/来自：" and not
                // contain "小飞机".
                if (fragmentType == 3) {
                    whereSql += "(fs_id != '' AND server_path not like '%小飞机%' AND server_path like '/来自：%')";
                } else {
                    whereSql += "fs_id != '' ";
                }
                break;
            }
            // Filters 3 and 4 mix cloud rows of any category with local rows of one category.
            case 3: {
                whereSql += "fs_id != '' ";
                whereSql += " OR ";
                whereSql += "(fs_id = '' AND file_category = 3)";
                break;
            }
            case 4: {
                whereSql += "fs_id != '' ";
                whereSql += " OR ";
                whereSql += "(fs_id = '' AND file_category = 1)";
                break;
            }
            // Filters 5 and 6 keep cloud rows of a single category.
            case 5: {
                whereSql += "fs_id != '' AND file_category = 3";
                break;
            }
            case 6: {
                whereSql += "fs_id != '' AND file_category = 1";
                break;
            }
            // An empty string makes callers skip the WHERE keyword.
            default: {
                break;
            }
        }
        return whereSql;
    }

    /**
     * Maps insert_file_type to the rows cleared before a local media bulk insert: 2 gives category
     * 3 rows, 3 gives category 1 rows, and any other value an empty string that clears every row.
     */
    private String buildDeleteLocalTableSelection(int deleteLocalTableType) {
        String whereClause = "";
        // The returned clause starts with a space so it can follow the table name directly.
        switch (deleteLocalTableType) {
            case 2:
                whereClause = " WHERE file_category = 3";
                break;
            case 3:
                whereClause = " WHERE file_category = 1";
                break;
            default:
                break;
        }
        return whereClause;
    }

    /**
     * Filter 1 and any unlisted value both fall back to album_all_filter.
     */
    private String getAlbumFilterView(int albumFilterType) {
        String viewName;
        switch (albumFilterType) {
            case 1:
                viewName = "album_all_filter";
                break;
            case 2:
                viewName = "album_local_media_filter";
                break;
            case 3:
                viewName = "album_local_image_filter";
                break;
            case 4:
                viewName = "album_local_video_filter";
                break;
            default:
                // Unknown filter types fall back to the all-media view rather than failing.
                viewName = "album_all_filter";
                break;
        }
        return viewName;
    }

    /**
     * Same mapping as getAlbumFilterView for the selected-item views, with album_selected_filter
     * as the fallback.
     */
    private String getAlbumSelectedFilterView(int albumFilterType) {
        String viewName;
        switch (albumFilterType) {
            case 1:
                viewName = "album_selected_filter";
                break;
            case 2:
                viewName = "album_selected_local_media_filter";
                break;
            case 3:
                viewName = "album_selected_local_image_filter";
                break;
            case 4:
                viewName = "album_selected_local_video_filter";
                break;
            default:
                viewName = "album_selected_filter";
                break;
        }
        return viewName;
    }

    /**
     * Newest day first, then newest capture time within the day; also used for the album cache
     * copy.
     */
    private String getAlbumSortOrder() {
        return "year DESC, month DESC, day DESC, date_taken DESC";
    }

    /**
     * Orders by date_taken descending; among rows with date_taken 0 the CASE supplies client_ctime
     * as the tie-breaker, while for other rows it yields NULL and adds nothing.
     */
    private String getAlbumLocalSortOrder() {
        return "date_taken DESC " + ", "
                + " CASE WHEN date_taken = 0 "
                + " THEN client_ctime END DESC";
    }

    /**
     * Group keys shared by the local and album daily summaries.
     */
    private String getAlbumSummeryDayGroupOrder() {
        return "year,month,day";
    }

    private String getAlbumSummeryMonthGroupOrder() {
        return "year,month";
    }

    /**
     * Groups by action date and action_type, so one day can yield several rows, one per action
     * type.
     */
    private String getAlbumSummeryActionGroupOrder() {
        return "action_year,action_month,action_day,action_type";
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * Setup happens in attachInfo and the database helper is created lazily by getOpenHelper, so
     * there is nothing to do here.
     */
    @Override
    public boolean onCreate() {
        return true;
    }
}
