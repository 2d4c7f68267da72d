/*
 * Defines the content-URI contract for the ".cloudp2p" authority: column-name constants for its
 * tables, and static builders that produce the URIs used to address people, groups, messages,
 * conversations, share links and related rows. Each builder starts from the root CONTENT_URI or
 * from a nested class's base URI, appends path segments that name the resource, and in most cases
 * adds the bduss query parameter plus optional flags such as is_notify, is_aggregation, category
 * and msg_id. The package-private readers getBduss, isNotify, isAggregation, getCategory, getMsgId
 * and getSecondPathSegment parse those same keys back, so builders and readers must keep the same
 * keys and encoding. Many builders come in pairs whose only difference is an added
 * is_notify=false. Nothing here holds mutable state; every URI is an immutable value built on
 * demand from static base URIs.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.List;

/**
 * Serves only as a namespace: every field, method and nested type in it is static, so it is never
 * instantiated and nothing in it depends on call order.
 */
public class CloudP2PContract implements BaseContract {

    /**
     * Every URI in this contract descends from this authority, so the suffix here decides the
     * authority part of all of them at once.
     */
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".cloudp2p";
    /**
     * Root URI with no path; each nested class adds its own first segment such as "people",
     * "groups", "conversations" or "share_link_list".
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Builders pass the value through Uri.encode before appendQueryParameter, which encodes it
     * again, so the stored value is encoded twice and getBduss has to remove both layers.
     */
    public static final String QUERY_BDUSS = "bduss";
    /**
     * Private query keys read back by the static readers below; msg_id and category are also the
     * spelling of column names in MessagesColumns and FilesColumns, though here they serve only as
     * query keys.
     */
    private static final String IS_NOTIFY = "is_notify";
    private static final String IS_AGGREGATION = "is_aggregation";
    private static final String CATEGORY = "category";
    private static final String MSG_ID = "msg_id";
    public static final String SORT_MESSAGES = "sort_messages";
    public static final String SORT_MESSAGES_ORDER = "sort_messages_order";
    /**
     * Query key used by ShareLinkList.buildFilePathUri; unlike bduss, its value is not
     * pre-encoded, so a single getQueryParameter call returns the original path.
     */
    public static final String SHARE_LINK_LIST_PATH = "share_link_list_path";
    public static final int CLOSE = -1;
    public static final int OPEN = 1;
    public static final int FLAG_TRUE = 1;
    public static final int FLAG_FALSE = 0;

    /**
     * getQueryParameter undoes the builder's encoding layer and Uri.decode undoes the explicit
     * Uri.encode layer; for example "a+b/c" is stored as "a%252Bb%252Fc", read as "a%2Bb%2Fc",
     * then decoded back to "a+b/c".
     */
    static String getBduss(Uri uri) {
        return Uri.decode(uri.getQueryParameter(QUERY_BDUSS));
    }

    /**
     * Defaults to true: a missing or empty is_notify yields true, and otherwise
     * Boolean.parseBoolean decides, so only "true" in any letter case gives true while "false",
     * "0" or "no" give false; the builders only ever write "false".
     */
    static boolean isNotify(Uri uri) {
        String isNoify = uri.getQueryParameter(IS_NOTIFY);
        return TextUtils.isEmpty(isNoify) || Boolean.parseBoolean(isNoify);
    }

    static String getSecondPathSegment(Uri uri) {
        final List<String> pathSegments = uri.getPathSegments();
        return pathSegments.size() >= 2 ? pathSegments.get(1) : "";
    }

    /**
     * Same default-true rule as isNotify: a URI without is_aggregation counts as aggregated, so
     * builders that omit the parameter behave like ones that write "true".
     */
    static boolean isAggregation(Uri uri) {
        String isAggregation = uri.getQueryParameter(IS_AGGREGATION);
        return TextUtils.isEmpty(isAggregation) || Boolean.parseBoolean(isAggregation);
    }

    /**
     * Returns the raw string, or null when the parameter is absent; no number parsing happens
     * here, so callers convert it themselves.
     */
    static String getCategory(Uri uri) {
        return uri.getQueryParameter(CATEGORY);
    }

    /**
     * Returns the raw msg_id string or null; builders fill it either with a decimal long or with a
     * caller-supplied string that is appended unchanged.
     */
    static String getMsgId(Uri uri) {
        return uri.getQueryParameter(MSG_ID);
    }

    /**
     * Shared by Messages and GroupMessages, so private and group message tables use identical
     * column names; the five IMAGE_PREV_URL names are also collected in order into
     * Messages.IMAGE_PREV_URLS.
     */
    protected interface MessagesColumns {
        String ACCOUNT_TYPE = "account_type";
        String MSG_ID = "msg_id";
        String MSG_TYPE = "msg_type";
        String STATUS = "status"; // 消息状态
        String CTIME = "ctime";
        String CTIME_MONTH = "ctime_month";
        String FILES_COUNT = "files_count";
        String MSG_CONTENT = "msg_content";
        String RICH_TEXT = "rich_text";
        String RICH_TEXT_TITLE = "rich_text_title";
        String RICH_TEXT_CONTENT = "rich_text_content";
        String RICH_TEXT_URL = "rich_text_url";
        String RICH_TEXT_THUMB_URL = "rich_text_thumb_url";
        String RICH_TEXT_LINK_TYPE = "rich_text_link_type";
        String IS_OFFICIAL = "is_official";
        String IMAGE_PREV_URL2 = "image_prev_url2";
        String IMAGE_PREV_URL3 = "image_prev_url3";
        String IMAGE_PREV_URL4 = "image_prev_url4";
        String IMAGE_PREV_URL5 = "image_prev_url5";
        String IMAGE_PREV_URL6 = "image_prev_url6";

        String LOCAL_INSERT_TIME = "local_insert_time";
        String SEND_STATE = "send_state";
        String MIN_SERVER_CTIME_FSID = "min_server_ctime_fsid";
        // 1可读,0未读
        String READ_STATUS = "read_status";
    }

    /**
     * Exposed to callers through RemarkUris, which pairs these names with the BaseColumns _ID and
     * _COUNT names.
     */
    protected interface FollowlistColumns {
        String SOURCE = "source"; //1.通过微信添加，2.通过百度好友添加
        String IS_FRIEND = "is_friend"; //添加好友 1代表双向加好友 0 单向加好友
    }

    /**
     * Exposed through the empty class NewFollowRecommend together with BaseColumns.
     */
    protected interface NewFollowRecommendColumns {
        String MSG_ID = "msg_id";
        String STATUS = "status";
        String MTIME = "mtime";
        String CTIME = "ctime";
        //显示的文案内容
        String NEWFRIEND_CONTENT = "newfriend_content";
        //新好友类型，1：已组群加入好友，2可能认识的人
        String NEWFRIEND_TYPE = "newfriend_type";
        //新好友状态 0：新好友，1：已加为好友，2：已发送加好友请求
        String NEWFRIEND_STATUS = "newfriend_status";
    }

    /**
     * Implemented by ImageFiles; the CATEGORY column name is the same string as the private
     * category query key, but the two are separate constants.
     */
    public interface FilesColumns {
        String CATEGORY = "category";
        String SIZE = "size";
        String FILE_NAME = "server_filename";
        String MD5 = "md5";
        String PATH = "path";
        String FSID = "fsid";
        String SERVER_MTIME = "server_mtime";
        String SERVER_CTIME = "server_ctime";
        String LOCAL_MTIME = "local_mtime";
        String LOCAL_CTIME = "local_ctime";
        String IS_DIR = "is_dir";
        String THUMBNAIL_URL = "thumbnail_url";
        String THUMBNAIL_SMALL_URL = "thumbnail_small_url";
        String FILE_STATUS = "file_status";
        String DLINK = "dlink";
        String PARENT_DIR_ID = "parent_dir_id";
        String DLINK_TIME = "dlink_time";
        // 标识文件是通过什么类型的消息收到的
        String FILES_MSG_TYPE = "files_msg_type";
    }

    /**
     * Implemented by GroupMessageFilesUris, so group column names and the group URI builders are
     * reached through one class name.
     */
    public interface GroupsColumns {
        String GROUP_ID = "group_id";
        String NAME = "name";
        String STATUS = "status"; // 群组状态  0:群组connect创建中，1：正常，2：解散
        String TYPE = "type";
        String CTIME = "ctime";
        String PINYIN_INDEX = "pinyin_index";
        String IS_SAVE_TO_CONTACTS = "is_save_to_contacts";
        String IS_BANDED = "is_banded";
        String LAST_SYNC_MSG_ID = "last_sync_msg_id";
        String AVATAR_PART1_URL = "avatar_part1_url";
        String AVATAR_PART2_URL = "avatar_part2_url";
        String AVATAR_PART3_URL = "avatar_part3_url";
        String AVATAR_PART4_URL = "avatar_part4_url";
        String PEOPLE_LIMIT = "people_limit";
        String IS_GROUP_MEMBERS_NAME_VISIBLE = "is_group_members_name_visible";
        String INVITE_STATUS = "invite_status";
        // 群冻结标志位第1位，1:被冻结，0:未被冻结，2-32位预留
        String FREEZE_BIT = "freeze_bit";
        // 冻结结束时间 永久为-1
        String FREEZE_END_TIME = "freeze_end_time";
        String GROUP_NUMBER = "group_number";
        String SEARCH_STATUS = "search_status";
        String DESC = "desc";
        String ANNOUNCE = "announce";
        String CREATE_UK = "create_uk";
    }

    /**
     * Implemented by GroupPeople together with BaseColumns.
     */
    public interface GroupsPeopleColumns {
        String STATUS = "status";
        String MTIME = "mtime";
        String CTIME = "ctime";
        String ROLE = "role";
        String NAME_CARD = "name_card";
        String NAME_CARD_PINYIN_INDEX = "name_card_pinyin_index";
    }


    /**
     * Implemented by Downloads together with BaseColumns.
     */
    protected interface DownloadsColumns {
        String TASK_ID = "task_id";
        String NETDISK_PATH = "netdisk_path";
        String FROM_UK = "from_uk";
        String FILE_ID = "file_id";
    }

    /**
     * Its key column has the same string as ConversationsColumns.GROUP_ID_CONVERSATION_UK, so both
     * tables can be matched on one column name.
     */
    protected interface NotificationCountsColumns {
        String GROUP_ID_CONVERSATION_UK = "group_id_conversation_uk";
        String NOTIFICATION_COUNT = "notification_count";
    }

    /**
     * Combined with DraftsColumns and ConversationDetailsColumns in ConversationContract.
     */
    protected interface ConversationsColumns {
        String GROUP_ID_CONVERSATION_UK = "group_id_conversation_uk";
        String CONVERSATION_NAME = "conversation_name";
        // 0群会话，1私信会话
        String CONVERSATION_TYPE = "conversation_type";
        // 私信未读消息数量
        String PEOPLE_MESSAGE_UNREAD_COUNT = "people_message_unread_count";
        // 群消息未读消息
        String GROUP_MESSAGE_UNREAD_COUNT = "group_message_unread_count";
    }

    /**
     * Pulled into ConversationContract; the draft_ prefix keeps these names distinct from the
     * conversation columns they sit beside.
     */
    protected interface DraftsColumns {
        //id是drafts_group_id_conversation_uk
        String DRAFTS_GROUP_ID_CONVERSATION_UK = "drafts_group_id_conversation_uk";
        String DRAFT_CONTENT = "draft_content";
        String DRAFT_CONVERSATION_TYPE = "draft_conversation_type";
        String DRAFT_CTIME = "draft_ctime";
    }

    /**
     * Implemented by PeopleListUris; PINYIN_INDEX repeats the same string as
     * UserContract.PINYIN_INDEX.
     */
    protected interface ContactsColumns {
        String PHONE = "phone";
        String CONTACT_NAME = "contact_name";
        String PINYIN_INDEX = "pinyin_index";
        String IS_FOLLOW = "is_follow";
        String IS_BAIDU_MEMBER = "is_baidu_member";
        String IS_BAIDUYUN_MEMBER = "is_baiduyun_member";
    }

    /**
     * REMARK and REMARK_PINYIN_INDEX carry the same strings as the PeopleColumns entries of those
     * names.
     */
    protected interface RecommendPeoplelistColumns {
        String MESSAGE_COUNT = "message_count";
        String IS_NEW = "is_new";
        String REMARK = "remark";
        String REMARK_PINYIN_INDEX = "remark_pinyin_index";
    }

    /**
     * Implemented by UserContract, which adds further people-table names of its own.
     */
    protected interface PeopleColumns {
        String UK = "uk";
        String EMAIL = "email";
        String UNAME = "uname";
        String MOBILE = "mobile";
        String NICK_NAME = "nick_name";
        String AVATAR_URL = "avatar_url";
        String WIDGET_ID = "widget_id";//Vip皇冠类型
        String WIDGET_URL = "widget_url"; //Vip皇冠备注
        String THIRD = "third";
        String INTRO = "intro";
        String USER_LABEL = "user_label";//vip用户标签
        String CERTIFICATION_NAME = "certification_name";
        String CERTIFICATION_TYPE = "certification_type";
        String UNAME_PINYIN_INDEX = "uname_pinyin_index";
        String NICK_NAME_PINYIN_INDEX = "nick_name_pinyin_index";
        String REMARK = "remark";
        String REMARK_PINYIN_INDEX = "remark_pinyin_index";
        String VIP_TYPE = "vip_type";
        String VIP_LEVEL = "vip_level";
    }

    /**
     * Implemented by both PeopleCategories and MessageCategories, so the private and group
     * category URI families read the same column names.
     */
    public interface CategoryColumns {
        String MSG_COUNT = "msg_count";
        // 是否为tag，0不是，1是
        String IS_TAG = "is_tag";
        // 是否有父tag，0没有，或者没有tag
        String PARENT_TAG = "parent_tag";
        String TAG_MSG_ID = "tag_msg_id";
        String TAG_MSG_MTIME = "tag_msg_mtime";
        String TAG_MSG_CTIME = "tag_msg_ctime";
        String TAG_MSG_COUNT = "tag_msg_count";
        String TAG_MSG_FSID = "tag_msg_fsid";
        String TAG_NAME = "tag_name";
    }

    /**
     * Implemented by ConversationContract alongside the conversation and draft columns.
     */
    protected interface ConversationDetailsColumns {
        String LOAD_TIME = "load_time";
    }

    /**
     * Implemented by Cursors.
     */
    protected interface CursorColumns {
        String CURSOR = "cursor";
    }

    /** The P2P download tasks of an account; task_id is the download task's id. */
    public static class P2PTasks {
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("p2p_tasks").build();

        /**
         * Uses the literal "bduss" instead of QUERY_BDUSS; the string is the same and the value is
         * pre-encoded the same way, so getBduss reads it back normally.
         */
        public static Uri buildP2PTasksUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Delegates to buildP2PTasksUri and returns exactly the same URI; no task-specific segment
         * is added.
         */
        public static Uri buildP2PTaskUri(String bduss) {
            return buildP2PTasksUri(bduss);
        }
    }

    /**
     * Root of every "people" URI; its CONTENT_URI is private, yet Cursors, PeopleFiles,
     * PeopleFilesUris, RemarkUris, PeopleListUris and GroupUris all build on it because Java
     * grants private access to every class nested in the same top-level class.
     */
    public static class UserContract implements BaseColumns, PeopleColumns {
        private static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("people").build();
        public static final String IS_NEW = "is_new";
        public static final String IS_FOLLOW = "is_follow";
        public static final String IS_BLACKLIST = "is_blacklist";
        public static final String NAME = "name";
        public static final String PINYIN_INDEX = "pinyin_index";
        public static final long CONSTANT_1 = 2890734439L;
        public static final long CONSTANT_2 = 282335L;
        public static final long CONSTANT_3 = 1100218754820L;
        // 1代表有新的粉丝关注,0代表无
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 0;


        /**
         * True whenever the first path segment is "people", which covers everything built from
         * UserContract.CONTENT_URI, including cursors, files, messages, contacts and follow URIs;
         * the size check avoids an IndexOutOfBoundsException on the bare authority URI.
         */
        public static boolean isPeopleUri(Uri uri) {
            final List<String> pathSegments = uri.getPathSegments();
            return pathSegments.size() >= 1 && "people".equals(pathSegments.get(0));
        }

        /**
         * Produces ".../people?bduss=...&is_notify=false", so isNotify returns false for it even
         * though it names no specific user.
         */
        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Produces ".../people/<uk>?bduss=..."; for uk 123 the path is "people/123" and
         * getSecondPathSegment returns "123".
         */
        public static Uri buildUserUri(long uk, String bduss) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(uk))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * This builder and the four after it place a fixed word where buildUserUri places the uk,
         * so getSecondPathSegment returns text such as "extendinfos", and parsing that segment as
         * a number would throw NumberFormatException.
         */
        public static Uri buildExtendInfosUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath("extendinfos")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../people/blacklist"; shares the segment-1 position with the uk form, as
         * described for buildExtendInfosUri.
         */
        public static Uri buildBlacklistUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath("blacklist")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../people/recommend" with the bduss parameter and no notify flag, so isNotify
         * reads true.
         */
        public static Uri buildRecommendUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath("recommend")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../people/weixinrecommend"; only the fixed second segment distinguishes it from
         * the recommend URI.
         */
        public static Uri buildWeixinRecommendUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath("weixinrecommend")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../people/newfollow"; like the others in this group it carries bduss only.
         */
        public static Uri buildNewFollowUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath("newfollow")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    // 用户游标
    public static class Cursors implements CursorColumns {
        /**
         * Produces ".../people/<uk>/cursors?bduss=...", a three-segment path whose second segment
         * is the uk.
         */
        public static Uri buildCursorsUri(long uk, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("cursors")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    // 查询用户与关注人或者粉丝的私信消息文件列表接口
    public static class PeopleFiles {
        /**
         * Produces ".../people/<uk>/files?bduss=..." without is_aggregation, so isAggregation
         * falls back to true for it.
         */
        public static Uri buildFilesUri(long uk, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Same path as buildFilesUri but writes is_aggregation explicitly, so passing false is the
         * only way to make isAggregation return false on a people files URI.
         */
        public static Uri buildAggregationFilesUri(long uk, String bduss, boolean isAggregation) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggregation))
                    .build();
        }

        /**
         * Adds msg_id as a decimal long next to is_aggregation; the order of query parameters does
         * not matter to getQueryParameter.
         */
        public static Uri buildMsgFilesUri(long uk, long msgId, String bduss, boolean isAggregation) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(MSG_ID, String.valueOf(msgId))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggregation))
                    .build();
        }

        /**
         * uk arrives as a string and is appended verbatim, is_aggregation is forced to false and
         * countTag becomes msg_id; with uk "123", category 3 and countTag "77" the result is
         * ".../people/123/files?bduss=...&is_aggregation=false&category=3&msg_id=77", and
         * getCategory and getMsgId return "3" and "77".
         */
        public static Uri buildCategoryFilesUri(String uk, String bduss, int category, String countTag) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(uk)
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(false))
                    .appendQueryParameter(CATEGORY, String.valueOf(category))
                    .appendQueryParameter(MSG_ID, countTag)
                    .build();
        }
    }

    /**
     * Implemented by ShareDirectoryMembers together with BaseColumns.
     */
    protected interface ShareDirectoryMembersColumns {
        String STATUS = "status";
        String MTIME = "mtime";
        String CTIME = "ctime";
        String ROLE = "role";
        String SHOW_NAME = "show_name";
        String FACE_URL = "face_url";
        String SHARE_UK = "share_uk";
        String SHARE_FID = "share_fid";
        String RELATION = "relation";
    }

    /**
     * Implemented by ShareDirectoryMembersDifferences; its single name has the same string as
     * CursorColumns.CURSOR.
     */
    protected interface ShareDirectoryMembersDifferencesColumns {
        String CURSOR = "cursor";
    }

    /**
     * Public so ShareFileNotices can expose it; FSID has the same string as FilesColumns.FSID.
     */
    public interface ShareFileNoticeColumns {
        String FILE_NOTICES = "file_notices";
        String FSID = "fsid";
    }

    /**
     * Implemented by ShareLinkFiles; SHARE_ID and EXPIRED_TIME repeat the strings used in
     * ShareLinkListColumns.
     */
    protected interface ShareLinkFilesColumns {
        String SHARE_SERVER_PATH = "share_server_path";
        String SHARE_ID = "share_id";
        String EXPIRED_TIME = "expired_time";
        String SHARE_FSID = "sfsid";
        String STATUS = "status";
    }

    /**
     * Implemented by ShareLinkList; VALUE_ZERO and VALUE_TEN are strings rather than ints.
     */
    protected interface ShareLinkListColumns {
        String DIFF_RECORD_TYPE = "diff_record_type";
        String SHARE_ID = "share_id";
        String PUBLIC = "public";
        String SHARE_TYPE = "sharetype";
        String FS_IDS_AND_PATHS = "fs_ids_and_paths";
        String CTIME = "ctime";
        String MTIME = "mtime";
        String EXPIRED_TIME = "expired_time";
        String EXPIRED_TYPE = "expired_type";
        String DTIME = "dtime";
        String STATUS = "status";
        String VALUE_ZERO = "0";
        String VALUE_TEN = "10";
        String STATUS_TIPS = "status_tips";
        String IS_NEW = "is_new";
        String TYPICAL_CATEGORY = "typical_category";
        String TYPICAL_PATH = "typical_path";
        String SHORT_LINK = "short_link";
        String EXPIRED_FEEDBACK_COUNT = "expired_feedback_count";
        String VIEW_CNT = "view_cnt";

        String ENTERPRISE_RIGHT = "enterprise_right";
        String CREATOR_UK = "creator_uk";
        String CREATOR_INFO= "creator_info";
    }

    /**
     * Groups notice column names with the share_file_notice URIs; the VALUE_ constants below are
     * plain ints.
     */
    public static class ShareFileNotices implements BaseColumns, ShareFileNoticeColumns {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("share_file_notice").build();

        /**
         * Base notice URI with only the bduss parameter.
         */
        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Appends one more segment under share_file_notice, so both notice URIs share their first
         * segment and differ only in the second.
         */
        public static Uri buildShareDirectoryNoticeUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath("share_direcotory_notice")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    public static class ShareLinkFiles implements BaseColumns, ShareLinkFilesColumns {
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("share_link_path").build();

        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

    public static class ShareLinkList implements BaseColumns, ShareLinkListColumns {
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("share_link_list").build();

        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Produces ".../share_link_list/file_path?share_link_list_path=<path>&bduss=...", where
         * the path is encoded only once by the builder and the bduss twice, so each needs its own
         * way of reading back.
         */
        public static Uri buildFilePathUri(String bduss, String path) {
            return CONTENT_URI.buildUpon()
                    .appendPath("file_path")
                    .appendQueryParameter(SHARE_LINK_LIST_PATH, path)
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    public static class ShareDirectoryMembersDifferences implements BaseColumns,
            ShareDirectoryMembersDifferencesColumns {
        /**
         * Builds on ShareDirectoryMembers.CONTENT_URI, which gives
         * ".../share_directory/<shareUk>/<shareFid>/members_differences"; it differs from
         * buildMembersUri only in the last segment.
         */
        public static Uri buildMembersDifferencesUri(long shareUk, long shareFid, String bduss) {
            return ShareDirectoryMembers.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(shareUk))
                    .appendPath(String.valueOf(shareFid))
                    .appendPath("members_differences")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    public static class ShareDirectoryMembers implements BaseColumns, ShareDirectoryMembersColumns {
        public static final int VALUE_1 = 1;
        public static final int VALUE_0 = 0;
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("share_directory").build();

        /**
         * Produces ".../share_directory/<shareUk>/<shareFid>/members?bduss=...", with both ids
         * written as decimal longs.
         */
        public static Uri buildMembersUri(long shareUk, long shareFid, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(shareUk))
                    .appendPath(String.valueOf(shareFid))
                    .appendPath("members")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * 查询用户与关注人或者粉丝的私信消息表
     */
    public static class PeopleFilesUris {
        /**
         * 查询用户与关注人或者粉丝的私信消息表
         *
         * @param uk    用户uk
         * @param bduss 账号bduss
         * @return 私信消息uri
         */
        public static Uri buildMessagesUri(long uk, String bduss) {
            // Produces ".../people/<uk>/messages?bduss=..."; every PeopleCategories builder
            // extends this URI, so a change here changes that whole family.
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Same path as buildMessagesUri plus an explicit is_aggregation flag.
         */
        public static Uri buildMessagesAggregationUri(long uk, String bduss, boolean isAggragation) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggragation))
                    .build();
        }

        /**
         * Same path as buildMessagesUri plus is_notify=false, which makes isNotify return false.
         */
        public static Uri buildMessagesNoNotifyUri(long uk, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Produces ".../people/<uk>/messages/<msgId>", a four-segment path with the message id
         * last.
         */
        public static Uri buildMessageUri(long uk, long msgId, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon().appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Puts is_notify before bduss; query order is irrelevant to getQueryParameter, so the
         * result reads the same as buildMessageUri plus the flag.
         */
        public static Uri buildMessageNoNotifyUri(long uk, long msgId, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon().appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Adds orderBy and msgId as two numeric segments, so uk 5, orderBy 1 and msgId 9 give
         * ".../people/5/messages/1/9?bduss=..."; it differs from buildMessageUri only by having
         * one more segment.
         */
        public static Uri buildMessageFilesUri(long uk, long orderBy, long msgId, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendPath(String.valueOf(orderBy))
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Five-segment path like buildMessageFilesUri, plus is_notify=false.
         */
        public static Uri buildMessageFilesNoNotifyUri(long uk, long orderBy, long msgId, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendPath(String.valueOf(orderBy))
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Has no uk segment, so index 1 holds "messages"; getSecondPathSegment returns that word,
         * and getGroupId would throw NumberFormatException on this URI.
         */
        public static Uri buildConversationUri(String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath("messages")
                    .appendPath("conversation")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../people/messages/last_time"; like the conversation URI, segment 1 is
         * "messages", not a number.
         */
        public static Uri buildLastTimeUri(String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon().appendPath("messages")
                    .appendPath("last_time")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Produces ".../people/<uk>/messages/detail", where the word "detail" sits in the slot
         * that buildMessageUri uses for the message id.
         */
        public static Uri buildDetailUri(long uk, String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon().appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendPath("detail")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses path segment 1 as a long, which is the uk for URIs from this class; it throws
         * IndexOutOfBoundsException for fewer than two segments and NumberFormatException when the
         * segment is not decimal, as with the conversation and last_time URIs.
         */
        public static long getGroupId(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(1));
        }

        /**
         * Path ".../people/messages" with no uk, the prefix shared by the conversation and
         * last_time URIs.
         */
        public static Uri buildAllMessagesUri(String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        public static final String CONVERSATION_UK = "conversation_uk";
    }

    public static class PeopleCategories implements CategoryColumns {
        /**
         * Extends buildMessagesUri, whose query already holds bduss; Uri.Builder keeps path and
         * query apart, so the new segments join the path as
         * ".../people/<groupId>/messages/category/months". The groupId argument fills the uk
         * position.
         */
        public static Uri buildMonthsUri(long groupId, String bduss) {
            return PeopleFilesUris.buildMessagesUri(groupId, bduss)
                    .buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .build();
        }

        /**
         * Same path as buildMonthsUri plus is_notify=false.
         */
        public static Uri buildMonthsNoNotifyUri(long groupId, String bduss) {
            return PeopleFilesUris.buildMessagesUri(groupId, bduss)
                    .buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Adds "detail" and the month as a decimal segment after the months path, giving a path of
         * seven segments.
         */
        public static Uri buildMonthDetailUri(long groupId, String bduss, long month) {
            return PeopleFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .appendPath("detail")
                    .appendPath(String.valueOf(month))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Seven-segment month detail path plus is_notify=false.
         */
        public static Uri buildMonthDetailNoNotifyUri(long groupId, String bduss, long month) {
            return PeopleFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .appendPath("detail")
                    .appendPath(String.valueOf(month))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Path ".../people/<uk>/messages/category/from_users".
         */
        public static Uri buildFromUsersUri(long uk, String bduss) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .build();
        }

        /**
         * The query parameter is appended between two path calls, but the builder still places it
         * in the query, so the URI equals from_users plus is_notify=false.
         */
        public static Uri buildFromUsersNoNotifyUri(long uk, String bduss) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendPath("from_users")
                    .build();
        }

        /**
         * Appends "detail" and the fromUser id as a decimal segment after from_users.
         */
        public static Uri buildFromUsersDetailUri(long uk, String bduss, long fromUser) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .appendPath("detail")
                    .appendPath(String.valueOf(fromUser))
                    .build();
        }

        /**
         * From-user detail path plus is_notify=false.
         */
        public static Uri buildFromUsersDetailNoNotifyUri(long uk, String bduss, long fromUser) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .appendPath("detail")
                    .appendPath(String.valueOf(fromUser))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Uses the fixed word "all" where other detail paths name a grouping, and adds no id
         * segment after "detail".
         */
        public static Uri buildAllDetailUri(long uk, String bduss) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("all")
                    .appendPath("detail")
                    .build();
        }

        /**
         * Path ".../people/<uk>/messages/category/filetypes".
         */
        public static Uri buildFiletypesUri(long uk, String bduss) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .build();
        }

        /**
         * Same interleaving as buildFromUsersNoNotifyUri; the result is the filetypes path plus
         * is_notify=false.
         */
        public static Uri buildFiletypesNoNotifyUri(long uk, String bduss) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendPath("filetypes")
                    .build();
        }

        /**
         * Appends "detail" and the filetypes value as a decimal segment.
         */
        public static Uri buildFiletypesDetailUri(long uk, String bduss, long filetypes) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .appendPath("detail")
                    .appendPath(String.valueOf(filetypes))
                    .build();
        }

        /**
         * File-type detail path plus is_notify=false.
         */
        public static Uri buildFiletypesDetailNoNotifyUri(long uk, String bduss, long filetypes) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .appendPath("detail")
                    .appendPath(String.valueOf(filetypes))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Uses "categories" (plural) directly under messages, not under the "category" branch,
         * followed by the category int; for category 3 the path ends in "messages/categories/3".
         */
        public static Uri buildCategoriesUri(long uk, String bduss, int category) {
            return PeopleFilesUris.buildMessagesUri(uk, bduss).buildUpon()
                    .appendPath("categories")
                    .appendPath(String.valueOf(category))
                    .build();
        }
    }

    /**
     * Pairs the follow URIs with FollowlistColumns and BaseColumns; both builders put a fixed word
     * at path segment 1 under people.
     */
    public static class RemarkUris implements BaseColumns, FollowlistColumns {
        public static Uri buildFollowUri(String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath("follow")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../people/allfollow"; only the segment text separates it from buildFollowUri.
         */
        public static Uri buildAllFollowUri(String bduss) {
            return CloudP2PContract.UserContract.CONTENT_URI.buildUpon()
                    .appendPath("allfollow")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    public static class PeopleListUris implements BaseColumns, ContactsColumns {
        /**
         * Resolves to ".../people/contacts", so isPeopleUri is true for contact URIs.
         */
        static final Uri CONTENT_URI = UserContract.CONTENT_URI.buildUpon().appendPath("contacts").build();

        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Contacts URI plus is_notify=false; buildUri above leaves the flag out, so isNotify reads
         * true for it.
         */
        public static Uri buildNoNotifyUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }
    }

    /**
     * Has an empty body and exists only to bring BaseColumns and RecommendPeoplelistColumns
     * together under one name.
     */
    public static class RecommendPeopleList implements BaseColumns, RecommendPeoplelistColumns {
    }

    /**
     * Has an empty body and only combines BaseColumns with NewFollowRecommendColumns.
     */
    public static class NewFollowRecommend implements BaseColumns, NewFollowRecommendColumns {

    }

    public static class Databases {
        private static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("databases").build();

        /**
         * Package-private, unlike most builders here, so only code in this package can build the
         * databases URI.
         */
        static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

    public static class Downloads implements BaseColumns, DownloadsColumns {
        private static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("downloads").build();

        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

    public static class NotificationCounts implements BaseColumns, NotificationCountsColumns {
        private static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("notification_counts").build();

        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }
    }

    /**
     * Gathers the conversation, draft and detail column names with BaseColumns; the two
     * unread-file-count names are declared here rather than in any column interface.
     */
    public static class ConversationContract implements BaseColumns, ConversationsColumns, DraftsColumns,
            ConversationDetailsColumns {
        public static final String PEOPLE_MESSAGE_UNREAD_FILE_COUNT = "people_message_unread_file_count";
        public static final String GROUP_MESSAGE_UNREAD_FILE_COUNT = "group_message_unread_file_count";
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("conversations").build();

        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        public static Uri buildDraftsUri(String bduss, long groupId) {
            return buildUri(bduss).buildUpon().appendPath("drafts").appendPath(String.valueOf(groupId)).build();
        }

        /**
         * Same construction as buildDraftsUri, with "loaddetailtime" and the time value as the
         * last two segments.
         */
        public static Uri buildLoadDetailTimeUri(String bduss, long loadDetailTime) {
            return buildUri(bduss).buildUpon().appendPath("loaddetailtime").appendPath(String.valueOf(loadDetailTime)).build();
        }

    }

    /**
     * Mixes builders on the people base, on the groups base and on its own localshare base.
     */
    public static class GroupUris {

        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        static final Uri LOCAL_SHARE_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("localshare").build();

        /**
         * Produces ".../people/<uk>/uploads/<groupId>"; the argument order (bduss, uk, groupId) is
         * the reverse of buildGroupUploadsUri and both ids are longs, so swapped arguments still
         * compile.
         */
        public static Uri buildUserUploadsUri(String bduss, long uk, long groupId, boolean isAggragation) {
            return UserContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("uploads")
                    .appendPath(String.valueOf(groupId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggragation))
                    .build();
        }

        /**
         * Produces ".../groups/<groupId>/uploads/<uk>", the group-side mirror of
         * buildUserUploadsUri.
         */
        public static Uri buildGroupUploadsUri(String bduss, long groupId, long uk, boolean isAggragation) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("uploads")
                    .appendPath(String.valueOf(uk))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggragation))
                    .build();
        }

        public static final String DEVICE_ID = "device_id";
        public static final String IS_ORIGIN_PHOTO = "is_origin_photo";
        public static final String IS_VIDEO = "is_video";

        /**
         * Localshare URI with only the bduss parameter.
         */
        public static Uri buildLocalShareUri(String bduss) {
            return LOCAL_SHARE_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Despite the name, it adds is_notify=false, so isNotify returns false for this URI.
         */
        public static Uri buildLocalShareNotifyUri(String bduss) {
            return LOCAL_SHARE_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }
    }

    public static class GroupMessageFilesUris implements BaseColumns, GroupsColumns {
        static final Uri CONTENT_URI = CloudP2PContract.CONTENT_URI.buildUpon().appendPath("groups").build();


        /**
         * Returns false for a null URI and when CollectionUtils.isEmpty reports no path segments,
         * and otherwise checks that the first segment is "groups";
         * ConversationFiles.buildPeopleFilesUri therefore counts as a groups URI even though it
         * contains "people".
         */
        public static boolean isGroupsUri(Uri uri) {
            if (uri == null) {
                return false;
            }
            final List<String> pathSegments = uri.getPathSegments();
            if (CollectionUtils.isEmpty(pathSegments)) {
                return false;
            }
            return pathSegments.size() >= 1 && "groups".equals(pathSegments.get(0));
        }

        /**
         * 构建群信息的uri
         * @param bduss 账号bduss
         * @return 群消息uri
         */
        public static Uri buildUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * 构建群信息的uri，不通知界面数据改变
         */
        public static Uri buildNoNotifyUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false)).build();
        }

        /**
         * When isIgnoreOnConflict is true, adds a "CONFLICT" parameter holding
         * SQLiteDatabase.CONFLICT_IGNORE written as decimal; otherwise it returns the same URI as
         * buildUri. The key is uppercase, and getQueryParameter matches keys case-sensitively.
         */
        public static Uri buildConflictUri(String bduss, boolean isIgnoreOnConflict) {
            if (isIgnoreOnConflict) {
                return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                        .appendQueryParameter("CONFLICT", String.valueOf(SQLiteDatabase.CONFLICT_IGNORE)).build();
            }
            return CONTENT_URI.buildUpon().appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * 构建指定群的uri
         */
        public static Uri buildGroupUri(long groupId, String bduss) {
            // Produces ".../groups/<groupId>", so getGroupId and getSecondPathSegment both read
            // the group id from segment 1.
            return CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    public static class GroupFilesUris {

        /**
         * Produces ".../groups/<groupId>/messages?bduss=..."; every MessageCategories builder
         * except buildTagUri extends this URI.
         */
        public static Uri buildMessagesUri(long groupId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * 查询群聚合消息表或未聚合的消息表
         *
         * @param uk            群id
         * @param bduss         账号bduss
         * @param isAggregation 是否聚合
         * @return 群消息uri
         */
        public static Uri buildMessagesAggregationUri(long uk, String bduss, boolean isAggregation) {
            // The parameter named uk fills the group-id segment, exactly as groupId does in
            // buildMessagesUri.
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(uk))
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggregation))
                    .build();
        }

        // 消息不发送hasContentChanged
        public static Uri buildMessagesNoNotifyUri(long groupId, String bduss) {
            // Group messages path plus is_notify=false, so isNotify returns false.
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Produces ".../groups/<groupId>/messages/<msgId>".
         */
        public static Uri buildMessageUri(long groupId, long msgId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("messages")
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        // 消息不发送hasContentChanged
        public static Uri buildMessageNoNotifyUri(long groupId, long msgId, String bduss) {
            // Message path plus is_notify=false; query order does not change what the readers
            // return.
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("messages")
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Has no group id, so segment 1 is "messages" and getGroupId would throw
         * NumberFormatException here.
         */
        public static Uri buildLastTimeUri(String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon().appendPath("messages")
                    .appendPath("last_time")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Puts orderBy and msgId as two numeric segments after messages; groupId 7, orderBy 1 and
         * msgId 9 give ".../groups/7/messages/1/9".
         */
        public static Uri buildMessageFilesUri(long groupId, long orderBy, long msgId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("messages")
                    .appendPath(String.valueOf(orderBy))
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        // 消息不发送hasContentChanged
        public static Uri buildMessageFilesNoNotifyUri(long groupId, long orderBy, long msgId, String bduss) {
            // Five-segment message-files path plus is_notify=false.
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("messages")
                    .appendPath(String.valueOf(orderBy))
                    .appendPath(String.valueOf(msgId))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../groups/messages/conversation", with no group id segment.
         */
        public static Uri buildConversationUri(String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath("messages")
                    .appendPath("conversation")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Same parsing as PeopleFilesUris.getGroupId: segment 1 is parsed as a long, with
         * IndexOutOfBoundsException for short paths and NumberFormatException for non-numeric
         * segments.
         */
        public static long getGroupId(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(1));
        }

        /**
         * Same string as MessagesColumns.FILES_COUNT.
         */
        public static final String FILES_COUNT = "files_count";
    }

    public static class ConversationFiles {
        // 群消息文件列表
        public static Uri buildFilesUri(long groupId, String bduss, boolean isAggregation) {
            // Produces ".../groups/<groupId>/files?bduss=...&is_aggregation=<flag>".
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(isAggregation))
                    .build();
        }

        // 指定msgId下的group messagefiles
        public static Uri buildMsgFilesUri(long groupId, long msgId, String bduss) {
            // Writes msg_id but no is_aggregation, so isAggregation reads true for it by default.
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("files")
                    .appendQueryParameter(MSG_ID, String.valueOf(msgId))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Writes neither msg_id nor is_aggregation, so it reads as aggregated and unfiltered; it
         * is buildFilesUri with the flag left out.
         */
        public static Uri buildUserFilesUri(long groupId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Both ids are strings appended verbatim and is_aggregation is forced to false; groupId
         * "7" and msgId "9" give ".../groups/7/files?bduss=...&is_aggregation=false&msg_id=9".
         */
        public static Uri buildFilesByMsgIdUri(String groupId, String bduss, String msgId) {
            return GroupMessageFilesUris.CONTENT_URI
                    .buildUpon()
                    .appendPath(groupId)
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .appendQueryParameter(IS_AGGREGATION, String.valueOf(false))
                    .appendQueryParameter(MSG_ID, msgId)
                    .build();
        }

        /**
         * Appends "files" to whatever URI is passed in and keeps its query, so passing
         * GroupFilesUris.buildMessagesUri(7, b) yields ".../groups/7/messages/files?bduss=...".
         */
        public static Uri buildFilesFromUri(Uri conversationUri) {
            return conversationUri.buildUpon().appendPath("files").build();
        }

        /**
         * Same body as buildFilesFromUri; the only difference is the parameter name.
         */
        public static Uri buildFilesFromUriAlt(Uri messagesUri) {
            return messagesUri.buildUpon().appendPath("files").build();
        }

        /**
         * Produces ".../groups/<groupId>/people/<uk>/files"; the first segment is "groups", so
         * isGroupsUri is true and UserContract.isPeopleUri is false.
         */
        public static Uri buildPeopleFilesUri(long groupId, String bduss, long uk) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("people")
                    .appendPath(String.valueOf(uk))
                    .appendPath("files")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * 查询群成员信息
     */
    public static class GroupPeople implements BaseColumns, GroupsPeopleColumns {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;

        /**
         * Produces ".../groups/<groupId>/people?bduss=...".
         */
        public static Uri buildPeopleUri(long groupId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("people")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Group people path plus is_notify=false.
         */
        public static Uri buildPeopleNoNotifyUri(long groupId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(groupId))
                    .appendPath("people")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * Holds message column names and int codes only, with no URI builders; the existing comments
     * pair the numbered CODE_ constants with their values.
     */
    public static class Messages implements BaseColumns, MessagesColumns {
        public static final int STATUS_CANCELED = 4;

        public static final int CODE_1 = 0;
        public static final int CODE_2 = 1;
        public static final int CODE_3 = 2;
        // 离线拉消息是否下载原图， 1下载原图(对应于已读状态)
        public static final int CODE_4 = 0;
        public static final int CODE_5 = 1;

        public static final int CODE_6 = 3;
        // 消息的发送状态 0正在发送，1发送失败, 2发送成功, 3：发送取消， 4：发送拒绝
        // 0正在发送
        public static final int CODE_7 = 0;
        // 1发送失败
        public static final int CODE_8 = 1;
        // 2发送成功
        public static final int CODE_9 = 2;
        // 3：发送取消
        public static final int CODE_10 = 3;
        // 4：发送拒绝
        public static final int CODE_11 = 4;
        // 0普通消息，1退群，2加群，3群转让改名，4修改群或人的名片名，5解散群，6群号修改，7群人数被设置系统通知，8群人数被取消限制系统通知
        // 9表情消息 10系统消息，11分享文件到聊天室消息，12:禁言开关，13:禁言模式下被加入黑名单 14:群名称修改提示消息，15:群昵称被删系统通知，
        // 16:群头像被删系统通知，17:群名称被删系统通知，18:禁言模式下白名单中的成员发送的消息 19：群组或期间群员主动退群隐藏入群消息和同意入群消息
        // 20:群组或期间群员主动退群隐藏修改群名称、群创建、群头像修改消息 21:图文消息 22:公告消息  23:群加入白名单消息提示
        // 24:图文消息type，图文和文字和文件  25:图文消息type，图文超过3张图
        public static final int CODE_12 = 2;
        /**
         * CODE_12 through CODE_35 run from 2 to 25 with no gaps, so each value equals its name's
         * number minus 10.
         */
        public static final int CODE_13 = 3;
        public static final int CODE_14 = 4;
        public static final int CODE_15 = 5;
        public static final int CODE_16 = 6;
        public static final int CODE_17 = 7;
        public static final int CODE_18 = 8;
        public static final int CODE_19 = 9;
        public static final int CODE_20 = 10;
        public static final int CODE_21 = 11;
        public static final int CODE_22 = 12;
        public static final int CODE_23 = 13;
        public static final int CODE_24 = 14;
        public static final int CODE_25 = 15;
        public static final int CODE_26 = 16;
        public static final int CODE_27 = 17;
        public static final int CODE_28 = 18;
        public static final int CODE_29 = 19;
        public static final int CODE_30 = 20;
        public static final int CODE_31 = 21;
        public static final int CODE_32 = 22;
        public static final int CODE_33 = 23;
        public static final int CODE_34 = 24;
        public static final int CODE_35 = 25;

        public static final int CODE_36 = 0;
        public static final int CODE_37 = 1;
        // 图文消息预览图列表field
        public static final String[] IMAGE_PREV_URLS = {IMAGE_PREV_URL2, IMAGE_PREV_URL3, IMAGE_PREV_URL4,
                IMAGE_PREV_URL5, IMAGE_PREV_URL6};
        public static final String IS_IGNORE_NOTIFY = "is_ignore_notify";
        public static final String IS_TOP = "is_top";
    }

    /**
     * Implements GroupsLastMessagesColumns, which is declared at the end of this file; Java lets
     * member types be used before their declaration.
     */
    public static class GroupMessages implements BaseColumns, GroupsLastMessagesColumns, MessagesColumns {

        /**
         * Path ".../groups/messages" with no group id, the same prefix that GroupFilesUris uses
         * for its last_time and conversation URIs.
         */
        public static Uri buildMessagesUri(String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath("messages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

        /**
         * Path ".../groups/lastmessages"; its segment 1 is a word, not a group id.
         */
        public static Uri buildLastMessagesUri(String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath("lastmessages")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }
    }

    public static class ImageFiles implements BaseColumns, FilesColumns {
        public static final int CATEGORY_IMAGE = 3;
    }

    /**
     * Mirrors PeopleCategories on group messages; all builders except buildTagUri extend
     * GroupFilesUris.buildMessagesUri, so bduss comes from there and appears once.
     */
    public static class MessageCategories implements CategoryColumns {
        /**
         * Path ".../groups/<groupId>/messages/category/months".
         */
        public static Uri buildMonthsUri(long groupId, String bduss) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .build();
        }

        /**
         * Months path plus is_notify=false.
         */
        public static Uri buildMonthsNoNotifyUri(long groupId, String bduss) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Path ".../groups/<groupId>/messages/category/from_users".
         */
        public static Uri buildFromUsersUri(long groupId, String bduss) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .build();
        }

        /**
         * From-users path plus is_notify=false, appended after the path this time; the result has
         * the same form as the people variant.
         */
        public static Uri buildFromUsersNoNotifyUri(long groupId, String bduss) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Path ".../groups/<groupId>/messages/category/filetypes".
         */
        public static Uri buildFiletypesUri(long groupId, String bduss) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .build();
        }

        /**
         * File-types path plus is_notify=false.
         */
        public static Uri buildFiletypesNoNotifyUri(long groupId, String bduss) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Appends "detail" and the month as a decimal segment after months.
         */
        public static Uri buildMonthDetailUri(long groupId, String bduss, long month) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .appendPath("detail")
                    .appendPath(String.valueOf(month))
                    .build();
        }

        /**
         * Month detail path plus is_notify=false.
         */
        public static Uri buildMonthDetailNoNotifyUri(long groupId, String bduss, long month) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("months")
                    .appendPath("detail")
                    .appendPath(String.valueOf(month))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Appends "detail" and the fromUser id after from_users.
         */
        public static Uri buildFromUsersDetailUri(long groupId, String bduss, long fromUser) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .appendPath("detail")
                    .appendPath(String.valueOf(fromUser))
                    .build();
        }

        /**
         * From-user detail path plus is_notify=false.
         */
        public static Uri buildFromUsersDetailNoNotifyUri(long groupId, String bduss, long fromUser) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("from_users")
                    .appendPath("detail")
                    .appendPath(String.valueOf(fromUser))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Appends "detail" and the filetypes value after filetypes.
         */
        public static Uri buildFiletypesDetailUri(long groupId, String bduss, long filetypes) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .appendPath("detail")
                    .appendPath(String.valueOf(filetypes))
                    .build();
        }

        /**
         * File-type detail path plus is_notify=false.
         */
        public static Uri buildFiletypesDetailNoNotifyUri(long groupId, String bduss, long filetypes) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("category")
                    .appendPath("filetypes")
                    .appendPath("detail")
                    .appendPath(String.valueOf(filetypes))
                    .appendQueryParameter(IS_NOTIFY, String.valueOf(false))
                    .build();
        }

        /**
         * Uses the plural "categories" branch directly under messages, matching
         * PeopleCategories.buildCategoriesUri on the groups side.
         */
        public static Uri buildCategoryUri(long groupId, String bduss, int category) {
            return GroupFilesUris.buildMessagesUri(groupId, bduss).buildUpon()
                    .appendPath("categories")
                    .appendPath(String.valueOf(category))
                    .build();
        }

        /**
         * Builds straight from the groups base with tagId in the group-id slot, giving
         * ".../groups/<tagId>/messages/category/tag", so GroupFilesUris.getGroupId on it returns
         * the tagId.
         */
        public static Uri buildTagUri(long tagId, String bduss) {
            return GroupMessageFilesUris.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(tagId))
                    .appendPath("messages")
                    .appendPath("category")
                    .appendPath("tag")
                    .appendQueryParameter(QUERY_BDUSS, Uri.encode(bduss))
                    .build();
        }

    }

    /**
     * Adds the single sync column that GroupMessages uses next to the shared message columns.
     */
    protected interface GroupsLastMessagesColumns {
        String IS_SYNCED = "is_synced";
    }
}
