package com.baidu.netdisk.sharedirectory.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.util.List;

/**
 * 分享目录的Contract.
 *
 */
public class ShareDirectoryContract implements BaseContract {
    private static final String TAG = "ShareDirectoryContract";

    /**
     * {@link Directories#buildOwnedDirectoriesUri(String)} 中的参数名.<br>
     * 用于区分我分享的目录与共享给我的目录.
     */
    public static final String IS_OWNER = "is_owner";

    /**
     * 分享目录Content Provider的Authority.
     */
    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".share_directory";
    /**
     * 分享目录Content Provider的Uri.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Undoes the builders' double encoding: getQueryParameter removes the builder's layer and
     * Uri.decode removes the first. For example, a bduss of "a b" is sent as a%2520b, read back as
     * a%20b and returned as "a b".
     */
    static String getBdussParameter(Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }

    /**
     * True only for the exact value y that buildOwnedDirectoriesUri sets; an absent parameter, Y
     * or yes all read as not owner.
     */
    static boolean isOwnerQuery(Uri uri) {
        String isOwner = uri.getQueryParameter(ShareDirectoryContract.IS_OWNER);
        return !TextUtils.isEmpty(isOwner) && "y".equals(isOwner);
    }

    /**
     * Table name, URI and query parameter names for per-path file permissions. The table's
     * server_path is UNIQUE with ON CONFLICT REPLACE, so a second insert for a path replaces the
     * first row, unless the permission_insert_check trigger in Triggers drops the insert because
     * the stored permissions_priority is higher.
     */
    public static class SharedFilesPermissions implements CloudFileContract.FilePermissionsColumns {

        public static final String FILES_PERMISSIONS = "files_permissions";

        /**
         * Query parameter that buildServerPathPermissionsUri repeats once per parent path;
         * IS_QUERY_PERMISSION below is the flag it sets to 1.
         */
        public static final String PARENT_PATH_PERMISSION = "parent_path_permission";

        public static final String IS_QUERY_PERMISSION = "is_query_permission";

        /**
         * 创建共享目录文件权限表的sql.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + Tables.SHARE_DIRECTORY_FILES_PERMISSION + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "fid BIGINT NOT NULL,"
                + "server_path TEXT NOT NULL,"
                + "permissions_priority INTEGER DEFAULT 0,"
                + "permissions_code INTEGER DEFAULT 0, "
                + "permissions_source INTEGER DEFAULT 0, "
                + "UNIQUE(server_path) ON CONFLICT REPLACE)";

        public static Uri buildFilesPermissionsUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath(FILES_PERMISSIONS)
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * 文件查询的projection及各列在其中的索引.
     */
    public interface Query {
        /**
         * The 17 columns a file query asks for, in the order the cursor returns them.
         */
        String[] PROJECTION = {"_id", "fid", "state", "isdir", "file_size", "server_ctime", "server_mtime",
                "client_ctime", "client_mtime", "server_path", "file_name", "file_md5", "file_property",
                "parent_path", "file_category", "is_my_shared_root_directory", "owner_uk"};

        /**
         * Each constant is its column's position in PROJECTION, e.g. PROJECTION[9] is server_path
         * and SERVER_PATH is 9. Inserting or reordering a column shifts every later index, so the
         * two lists must change together.
         */
        int ID = 0;
        int FID = 1;
        int STATE = 2;
        int ISDIR = 3;
        int FILE_SIZE = 4;
        int SERVER_CTIME = 5;
        int SERVER_MTIME = 6;
        int CLIENT_CTIME = 7;
        int CLIENT_MTIME = 8;
        int SERVER_PATH = 9;
        int FILE_NAME = 10;
        int FILE_MD5 = 11;
        int FILE_PROPERTY = 12;
        int PARENT_PATH = 13;
        int FILE_CATEGORY = 14;
        int IS_MY_SHARED_ROOT_DIRECTORY = 15;
        int OWNER_UK = 16;
    }

    /**
     * Operation Log表的Column.
     */
    public interface OperationLogColumns {
        /**
         * 变更人id.
         */
        public static final String UK = "uk";
        /**
         * 操作类型.
         */
        public static final String OPERATION = "operation";
        /**
         * 分类.
         */
        public static final String CATEGORY = "category";
        /**
         * 组id.
         */
        public static final String GID = "gid";
        /**
         * 操作时间.
         */
        public static final String CTIME = "ctime";
        /**
         * 变更人用户名(可能为null).
         */
        public static final String UNAME = "uname";
        /**
         * 变更人头像.
         */
        public static final String AVATAR = "avatar";

        public static final String TPL = "tpl";
        /**
         * 变更内容.
         */
        public static final String EXTRA = "extra";
        /**
         * 最后操作时间 .
         */
        public static final String LTIME = "ltime";
    }

    /**
     * Operation Log的Uri.
     */
    public static class OperationLogs implements BaseColumns, OperationLogColumns {
        public static Uri buildOperationLogsUri(long id, String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(id))
                    .appendPath("operation_logs")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * 差异体的Uri.
     */
    public static class CursorUris implements BaseColumns, DifferencesColumns {
        /**
         * 构建/differences的Uri.
         */
        public static Uri buildDifferencesUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("differences")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * 差异体表的Columns.
     */
    interface DifferencesColumns {
        /**
         * 差异体的cursor.
         * <P>Type: TEXT</P>
         */
        public static final String CURSOR = "cursor";

        /**
         * 差异体的最后差异时间.
         * <p>Type: INTEGER</p>
         */
        public static final String LAST_DIFF_TIME = "last_diff_time";
    }

    /**
     * 刷新文件的Uri.
     */
    public static class ShareFileEntries implements BaseColumns {

        /**
         * The bare /refresh_files URI has no second segment, so decodeRefreshFileName cannot be
         * used on it.
         */
        public static Uri buildRefreshFilesUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("refresh_files")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Reads segment 1, where buildRefreshFileUri and buildRefreshFileStateUri place the folder
         * path. Because the path was Uri.encode-d before appendPath, its slashes stay inside one
         * segment. getPathSegments removes the builder's encoding and Uri.decode removes the
         * first, so /a/b/ comes back as /a/b/. A URI with only one segment makes get(1) throw
         * IndexOutOfBoundsException.
         */
        static String decodeRefreshFileName(Uri uri) {
            return Uri.decode(uri.getPathSegments().get(1));
        }

        /**
         * The path gets a trailing PathUtils.PATH_CONNECTOR when it lacks one, so a folder path
         * written with or without it maps to the same URI. A null path throws NullPointerException
         * at endsWith, and an empty one becomes the connector alone.
         */
        public static Uri buildRefreshFileUri(String path, String bduss) {
            String encodedPath = !path.endsWith(PathUtils.PATH_CONNECTOR) ? path + PathUtils.PATH_CONNECTOR : path;
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("refresh_files")
                    .appendPath(Uri.encode(encodedPath))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Same path handling as buildRefreshFileUri, plus a trailing state segment at index 2, so
         * decodeRefreshFileName still finds the path at index 1.
         */
        public static Uri buildRefreshFileStateUri(String path, String bduss) {
            String encodedPath = !path.endsWith(PathUtils.PATH_CONNECTOR) ? path + PathUtils.PATH_CONNECTOR : path;
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("refresh_files")
                    .appendPath(Uri.encode(encodedPath))
                    .appendPath("state")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }


    protected interface ChangeNotificationColumns {
        /**
         * 变更人id.
         */
        public static final String UK = "uk";
        /**
         * 文件id.
         */
        public static final String FID = "fid";
        /**
         * 是否为拥有者.
         */
        public static final String IS_OWNER = "is_owner";
        /**
         * 文件名 .
         */
        public static final String FILE_NAME = "filename";
        /**
         * 父目录路径 .
         */
        public static final String PARENT_PATH = "parent_path";
        /**
         * 状态/操作类型: 1文件add，2文件update，3文件移动，4文件删除，5文件重命名.
         */
        public static final String STATUS = "status";
        /**
         * 路径.
         */
        public static final String PATH = "path";
        /**
         * 组id .
         */
        public static final String GROUP_ID = "groupid";
    }

    public static class ChangeNotifications implements BaseColumns, ChangeNotificationColumns {

        /**
         * 状态码为1:文件add.
         */
        public static final int NOTIFY_TYPE_ADD = 1;
        /**
         * 状态码为2:文件update.
         */
        public static final int NOTIFY_TYPE_UPDATE = 2;
        /**
         * 状态码为4:文件删除.
         */
        public static final int NOTIFY_TYPE_DELETE = 4;
        /**
         * 状态码为5:文件重命名.
         */
        public static final int NOTIFY_TYPE_RENAME = 5;

        /**
         * 变更的is_owner标志:0,变更人为登录人.
         */
        public static final int FLAG_SELF_CHANGE = 0;
        /**
         * 变更的is_owner标志:1,变更人不是登录人.
         */
        public static final int FLAG_OTHER_CHANGE = 1;

        public static Uri buildChangeNotificationUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("change_notification")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

    }

    /**
     * 亲子类型目录的Uri.
     */
    public static class BabyTypes {

        /**
         * 根目录fid的参数key.
         */
        public static final String ROOT_FID = "root_fid";

        /**
         * Same segment name as Tables.BABY_TYPE_INFORMATION. With no id segments, this URI cannot
         * go through parsePathIds.
         */
        public static Uri buildBabyTypeUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("baby_type_information")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Places rootFid at segment 1 and fid at segment 2, where parsePathIds reads them: rootFid
         * 100 and fid 7 give /baby_type_information/100/7.
         */
        public static Uri buildBabyTypeUriForIds(long rootFid, long fid, String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("baby_type_information")
                    .appendPath(String.valueOf(rootFid))
                    .appendPath(String.valueOf(fid))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segments 1 and 2 as longs, and a non-numeric segment gives (0, 0). Only
         * NumberFormatException is caught, so a URI with fewer than three segments throws
         * IndexOutOfBoundsException.
         */
        static Pair<Long, Long> parsePathIds(Uri url) {
            List<String> paths = url.getPathSegments();
            try {
                return Pair.create(Long.parseLong(paths.get(1)), Long.parseLong(paths.get(2)));
            } catch (NumberFormatException e) {
                return Pair.create(0L, 0L);
            }
        }
    }

    /**
     * 旅行类型目录的Uri.
     */
    public static class TravelTypes {

        /**
         * 根目录fid的参数key.
         */
        public static final String ROOT_FID = "root_fid";

        public static Uri buildTravelTypeUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("travel_type_information")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * rootFid goes to segment 1 and fid to segment 2 for parsePathIds below: rootFid 5 and fid
         * 9 give /travel_type_information/5/9.
         */
        public static Uri buildTravelTypeUriForIds(long rootFid, long fid, String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("travel_type_information")
                    .appendPath(String.valueOf(rootFid))
                    .appendPath(String.valueOf(fid))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses the same way as BabyTypes.parsePathIds: non-numeric ids give (0, 0), and a URI
         * with fewer than three segments throws IndexOutOfBoundsException.
         */
        static Pair<Long, Long> parsePathIds(Uri url) {
            List<String> paths = url.getPathSegments();
            try {
                return Pair.create(Long.parseLong(paths.get(1)), Long.parseLong(paths.get(2)));
            } catch (NumberFormatException e) {
                return Pair.create(0L, 0L);
            }
        }
    }

    /**
     * 分享目录表的Columns.
     */
    public interface ShareDirectoryColumns {
        /**
         * 分享(或加入)该目录的人的uk.
         * <p>Type: String</p>
         */
        public static final String OWNER_UK = "owner_uk";
        /**
         * 分享(或加入)该目录的人的uname.
         * <p>Type: String</p>
         */
        public static final String OWNER_UNAME = "owner_uname";
        /**
         * 分享(或加入)该目录的人的备注.
         * <p>Type: String</p>
         */
        public static final String OWNER_REMARK = "owner_remark";
        /**
         * 知识库的group_id.
         */
        public static final String GROUP_ID = "group_id";

        /**
         * 标识目录图片的信息是否就绪.如果就绪,则可以根据图片的相关信息动态显示目录图片.
         * <p>Type: INTEGER</p>
         */
        public static final String IMAGE_STATUS = "image_status";
        /**
         * update_time.
         * <p>Type: INTEGER</p>
         */
        public static final String UPDATE_TIMESTAMP = "update_timestamp";
    }

    /**
     * 分享目录的Uri及路径工具.
     */
    public static class Directories implements BaseColumns, ShareDirectoryColumns {

        /**
         * The share directory a path lies in, its first four segments: /_pcs_.appdata/ent/sharedir/12
         * of /_pcs_.appdata/ent/sharedir/12/a/b.
         */
        public static String getRootPath(String path) {
            int end = -1;
            // The empty loop does its work in the condition: each pass moves end to the next '/',
            // at most five times, and a miss sets end to -1 and ends the loop.
            for (int i = 0; i < 5 && (end = path.indexOf('/', end + 1)) >= 0; i++) {
            }
            // With fewer than five slashes, end is -1 and the path is returned whole;
            // /<share>8-2/a/b has only three slashes, so it comes back unchanged.
            return end < 0 ? path : path.substring(0, end);
        }

        /**
         * The owner's uk of a folder shared with the account (8 of /<share>8-2/a), else the number that
         * ends a path's share root (12 of /_pcs_.appdata/ent/sharedir/12/a), 0 when it is none, with the
         * root path.
         */
        public static Pair<Long, String> getRootFid(String path) {
            String root = getRootPath(path);
            // The root still comes from getRootPath, which returns a short /<share> path whole, so
            // /<share>8-2/a pairs 8 with /<share>8-2/a itself.
            if (path.startsWith(SHARE_ROOT_PATH)) {
                return Pair.create(parseShareIds(path).first, root);
            }
            try {
                // Parses the root's last segment. /_pcs_.appdata/ent/sharedir has only three
                // slashes, so getRootPath returns it whole; sharedir is not a number, and the
                // catch yields 0.
                return Pair.create(Long.parseLong(root.substring(root.lastIndexOf('/') + 1)), root);
            } catch (NumberFormatException e) {
                return Pair.create(0L, root);
            }
        }

        /**
         * The number of pieces split("/") yields for a path of five segments: a leading empty
         * piece plus five. normalizePathPrefix, getUserPathPrefix and isUserRootPath compare
         * against the same count as a literal 6.
         */
        public static final int PATH_SEGMENT_COUNT = 6;

        /**
         * MIME types for a list and for a single row, built on Android's vnd.android.cursor.dir
         * and vnd.android.cursor.item bases.
         */
        static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.share_directory";
        static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.share_directory";

        /**
         * Prefix of a folder shared with the account. It is followed by two ids joined by '-',
         * which parseShareIds splits.
         */
        public static final String SHARE_ROOT_PATH = "/<share>";
        /**
         * Matched only as a whole path, by isMyShareRootPath; no helper here treats it as a
         * prefix.
         */
        public static final String MY_SHARE_ROOT_PATH = "/<myshare>";

        /**
         * 目录的imageState的取值范围.
         */
        public interface ImageStatus {
            /**
             * 该目录对应的图片的信息未就绪,不能显示该目录的图片.
             */
            public static final int NOT_READY = 0;

            /**
             * 该目录对应的图片的信息已经就绪,可以根据图片的路径以及相关信息显示该目录的图片.
             */
            public static final int READY = 1;
        }

        /**
         * Carries no is_owner parameter, so isOwnerQuery reads it as false.
         * buildOwnedDirectoriesUri adds is_owner=y to the same path.
         */
        public static Uri buildDirectoriesUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * The entries listed in sharePath: a share root's (the folders shared with the user, as the
         * Shared with me list reads them), else those of the folder at sharePath.
         */
        public static Uri buildDirectoriesUri(String sharePath, String bduss) {
            // isShareRootPath is true only for the exact enterprise root or the exact /<share>;
            // every other path, an empty one included, goes to buildServerPathUri.
            return isShareRootPath(sharePath) ? buildSharedToMeDirectoriesUri(bduss) : buildServerPathUri(sharePath, bduss);
        }

        public static Uri buildSharedToMeDirectoriesUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendPath("sharetome")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }


        /**
         * 通过指定is_owner的url查询分享人自己分享的目录.
         */
        public static Uri buildOwnedDirectoriesUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(IS_OWNER, "y")
                    .build();
        }

        /**
         * Puts categoryId at segment 1, the position parseCategoryId reads; categoryId 3 gives
         * /category/3.
         */
        public static Uri buildCategoryUri(int categoryId, String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("category")
                    .appendPath(String.valueOf(categoryId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Unlike parsePathIds, nothing is caught here: a non-numeric segment throws
         * NumberFormatException, and a URI with no second segment throws
         * IndexOutOfBoundsException.
         */
        public static int parseCategoryId(Uri url) {
            return Integer.parseInt(url.getPathSegments().get(1));
        }

        /**
         * Encodes serverPath like buildRefreshFileUri: the trailing connector is ensured and the
         * whole path sits in one segment after /directories/serverpath. CONFLICT then carries
         * conflict in decimal, so 2 becomes CONFLICT=2. There is no empty check, so an empty path
         * becomes the connector alone and null throws at endsWith.
         */
        public static Uri buildServerPathConflictUri(String serverPath, String bduss, int conflict) {
            String encodedPath = !serverPath.endsWith(PathUtils.PATH_CONNECTOR) ? serverPath + PathUtils.PATH_CONNECTOR : serverPath;
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendPath("serverpath")
                    .build()
                    .buildUpon()
                    .appendPath(Uri.encode(encodedPath))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("CONFLICT", String.valueOf(conflict))
                    .build();
        }

        /**
         * Adds is_query_permission=1, then one parent_path_permission parameter per list entry, in
         * list order. These values skip Uri.encode, so they are encoded once while bduss is
         * encoded twice; a list that CollectionUtils.isNotEmpty rejects adds none. For example,
         * parents /a and /a/b add parent_path_permission=%2Fa&parent_path_permission=%2Fa%2Fb.
         */
        public static Uri buildServerPathPermissionsUri(String serverPath, String bduss,List<String> parentPaths) {
            // An empty or null serverPath skips the connector step. A non-empty one gets the
            // connector only when it is missing, so the URI is the same with or without it.
            String encodedPath = !TextUtils.isEmpty(serverPath) && !serverPath.endsWith(PathUtils.PATH_CONNECTOR) ? serverPath
                    + PathUtils.PATH_CONNECTOR : serverPath;

            Uri.Builder serverPathPermissionsUriBuilder = ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendPath("serverpath")
                    .build()
                    .buildUpon()
                    .appendPath(Uri.encode(encodedPath))
                    .appendQueryParameter(SharedFilesPermissions.IS_QUERY_PERMISSION,"1")
                    .appendQueryParameter("bduss", Uri.encode(bduss));
            if(CollectionUtils.isNotEmpty(parentPaths)){
                for(String path:parentPaths){
                    serverPathPermissionsUriBuilder.appendQueryParameter(SharedFilesPermissions.PARENT_PATH_PERMISSION,path);
                }
            }
           return serverPathPermissionsUriBuilder.build();
        }

        /**
         * Same path normalization as buildServerPathPermissionsUri, without its permission
         * parameters.
         */
        public static Uri buildServerPathUri(String serverPath, String bduss) {
            String encodedPath = !TextUtils.isEmpty(serverPath) && !serverPath.endsWith(PathUtils.PATH_CONNECTOR) ? serverPath
                    + PathUtils.PATH_CONNECTOR : serverPath;
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendPath("serverpath")
                    .build()
                    .buildUpon()
                    .appendPath(Uri.encode(encodedPath))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildServerPathBdussUri(String bduss) {
            return ShareDirectoryContract.CONTENT_URI.buildUpon()
                    .appendPath("directories")
                    .appendPath("serverpath")
                    .build()
                    .buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * 解析路径中的分享者id与文件id.
         *
         * @return first:sharerId,second:fileId.
         */
        public static Pair<Long, Long> parseShareIds(String serverPath) {
            // getRelativeServerPath keeps only the first segment, and dropping /<share> leaves the
            // two ids joined by '-'. A relative path /<share>8-2 becomes 8-2 and yields (8, 2);
            // 8-2-5 also yields (8, 2) because extra pieces are ignored. A path with no '-' or
            // with a non-numeric id yields (0, 0).
            String relativePath = getRelativeServerPath(serverPath);
            relativePath = relativePath.replace(SHARE_ROOT_PATH, "");
            String[] ids = relativePath.split("-");
            if (ids.length < 2) {
                return Pair.create(0L, 0L);
            }

            try {
                return Pair.create(Long.parseLong(ids[0]), Long.parseLong(ids[1]));
            } catch (NumberFormatException e) {
                return Pair.create(0L, 0L);
            }
        }

        /**
         * Paths under the enterprise root are cut to their first five segments by
         * normalizePathPrefix. Any other path is split on PathUtils.PATH_CONNECTOR, where piece 0
         * is the empty text before a leading connector, and keeps only the connector plus piece 1.
         * Fewer than two pieces, as for an empty path, give an empty string.
         */
        public static String getRelativeServerPath(String path) {

            if (path.startsWith(CloudFileContext.getEnterprise().getEnterpriseRoot())) {
                return normalizePathPrefix(path);
            }

            String[] subpaths = path.split(PathUtils.PATH_CONNECTOR);
            if(subpaths.length<2){
                return "";
            }
            return PathUtils.PATH_CONNECTOR + subpaths[1];
        }

        /**
         * Splits on / and rebuilds the first five segments with File.separator, which is / on
         * Android: /p/q/r/s/t/u/v gives /p/q/r/s/t. A path of exactly five segments is returned
         * unchanged, a trailing slash included, since split drops trailing empty pieces. Fewer
         * segments give the enterprise root itself.
         */
        private static String normalizePathPrefix(String path) {
            String[] subpaths = path.split("/");
            if (subpaths.length < 6) {
                return CloudFileContext.getEnterprise().getEnterpriseRoot();
            }

            if (subpaths.length == 6) {
                return path;
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 1; i < 6; i++) {
                stringBuilder.append(File.separator);
                stringBuilder.append(subpaths[i]);
            }
            return stringBuilder.toString();
        }

        /**
         * Keeps four segments, but the length check still needs five: /p/q/r/s/t gives /p/q/r/s,
         * while /p/q/r/s, which has only four, gives the enterprise root.
         */
        public static String getUserPathPrefix(String path) {
            String[] subpaths = path.split("/");
            if (subpaths.length < 6) {
                return CloudFileContext.getEnterprise().getEnterpriseRoot();
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 1; i < 5; i++) {
                stringBuilder.append(File.separator);
                stringBuilder.append(subpaths[i]);
            }
            return stringBuilder.toString();
        }

        /**
         * Exact matches only: /<share> is a root, but /<share>/ and /<share>8-2 are not.
         */
        public static boolean isShareRootPath(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            if (path.equals(CloudFileContext.getEnterprise().getEnterpriseRoot())) {
                return true;
            }
            return SHARE_ROOT_PATH.equals(path);
        }

        /**
         * A path below either root by plain string prefix: /<share>8-2/a counts, /<share> itself
         * does not. The prefix test does not check for a separator, so any longer path starting
         * with /<share> counts.
         */
        public static boolean isSharePath(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            if (path.startsWith(CloudFileContext.getEnterprise().getEnterpriseRoot()) && !isShareRootPath(path)) {
                return true;
            }
            return !isShareRootPath(path) && path.startsWith(SHARE_ROOT_PATH);
        }

        /**
         * Under the enterprise root with exactly five segments, the depth that normalizePathPrefix
         * returns unchanged; a trailing slash does not change the count.
         */
        public static boolean isUserRootPath(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            return path.startsWith(CloudFileContext.getEnterprise().getEnterpriseRoot()) && path.split("/").length == 6;
        }

        /**
         * Finds the marker anywhere in the path, so /a/<share>b is true here even though it does
         * not start with /<share>.
         */
        public static boolean containsShareMarker(String path) {
            if (android.text.TextUtils.isEmpty(path)) {
                return false;
            }

            return path.contains(SHARE_ROOT_PATH);
        }

        public static boolean isMyShareRootPath(String path)
        {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            return MY_SHARE_ROOT_PATH.equals(path);

        }

        /**
         * A path in the enterprise's shared folders, its root (/_pcs_.appdata/ent/sharedir) too; a
         * folder shared with the account (/<share>UK-FID/...) is a user's share, not one of these.
         */
        public static boolean isShareDirectoryPath(String path) {
            return !TextUtils.isEmpty(path) && path.startsWith(CloudFileContext.getEnterprise().getEnterpriseRoot());
        }

        /** The youth list's fetch names for the share-path checks above and for getRootPath. */
        public static boolean isSharedToMeDirectory(String path) {
            return isSharePath(path);
        }

        public static boolean isSharedToMeRootDirectory(String path) {
            return isShareRootPath(path);
        }

        public static boolean isMySharedRootDirectory(String path) {
            return isMyShareRootPath(path);
        }

        /**
         * Returns getRootPath's result, so a /<share> path with fewer than five slashes is
         * returned whole.
         */
        public static String getSharedToMeDirectoryRootPath(String path) {
            return getRootPath(path);
        }
    }

    /**
     * 获取数据库列表的Uri.
     */
    public static class Databases {

        /**
         * Built once as the /databases URI, which buildDatabasesUri extends with bduss.
         */
        private static final Uri CONTENT_URI = ShareDirectoryContract.CONTENT_URI.buildUpon()
                .appendPath("databases")
                .build();

        public static Uri buildDatabasesUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }
}
