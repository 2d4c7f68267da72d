/*
 * Builds the content URIs the safe box provider is queried through, all under BASE_CONTENT_URI.
 * The file list URIs sit under safeboxfiles/files and the search URIs under safeboxfiles/search.
 * Most builders add the account's bduss as a query parameter. Path values are passed through
 * Uri.encode before appendPath, which encodes them a second time, so getPathFromUri has to decode
 * twice. FileColumns gives a projection whose positions callers can read by index.
 */
package com.baidu.netdisk.secondpwd.safebox.storage;

import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.List;

/**
 * 密保保存箱 Contract 类
 */
public class SafeBoxContract extends SecondPwdContract {

    private static final String TAG = "SafeBoxContract";

    /**
     * Path segments that the builders below join in a fixed order. For example, a directory URI is
     * BASE_CONTENT_URI/safeboxfiles/files/directory/<path>, followed by a bduss parameter.
     */
    private static final String filesPath = "files";

    private static final String directoryPath = "directory";

    private static final String serverPathSegment = "serverpath";

    private static final String fsidSegment = "fsid";

    private static final String categoryPath = "category";

    private static final String searchPath = "search";

    private static final String safeBoxFilesPath = "safeboxfiles";

    private static final String localSearchPath = "local_search";

    /**
     * The columns array is the projection querySearchResults asks for, so a cursor from it can be
     * read by these positions.
     */
    public static class FileColumns {
        int idColumn = 0;

        int fidColumn = 1;

        int stateColumn = 2;

        int isDirColumn = 3;

        int fileSizeColumn = 4;

        int serverCtimeColumn = 5;

        int serverMtimeColumn = 6;

        int clientCtimeColumn = 7;

        int clientMtimeColumn = 8;

        int serverPathColumn = 9;

        int fileNameColumn = 10;

        int fileMd5Column = 11;

        int filePropertyColumn = 12;

        int parentPathColumn = 13;
        /**
         * The order of these names must match the index fields above, counting from 0 for "_id";
         * "file_category" is the fifteenth entry and has no index field.
         */
        public static final String[] columns = {
                "_id",
                "fid",
                "state",
                "isdir",
                "file_size",
                "server_ctime",
                "server_mtime",
                "client_ctime",
                "client_mtime",
                "server_path",
                "file_name",
                "file_md5",
                "file_property",
                "parent_path",
                "file_category",
        };
    }
    /**
     * 保险箱搜索表
     */
    public static class SafeBoxSearch extends CloudFileContract.CloudSearchContract {

        /**
         * Resolves to BASE_CONTENT_URI/safeboxfiles/search. The remote search results and the
         * local search both hang off this URI.
         */
        private static final Uri CONTENT_URI = SafeBoxContract.BASE_CONTENT_URI.buildUpon()
                .appendPath(safeBoxFilesPath).appendPath(searchPath).build();

        public static final int SEARCH_TYPE_FILE = 0;

        public static final int SEARCH_TYPE_DIRECTORY = 1;


        public static Uri buildSearchUri(String bduss) {
           // bduss is encoded by Uri.encode and then again by appendQueryParameter, so the
           // provider must decode it the same way.
           return CONTENT_URI.buildUpon().appendQueryParameter("bduss",
                    Uri.encode(bduss)).build();
        }

        public static Uri buildLocalSearchUri(String bduss) {
            // Adds a local_search segment after the search path, so the provider can tell this
            // query apart from the search table URI.
            return CONTENT_URI.buildUpon().appendPath(localSearchPath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }


    /**
     * 保险箱文件及文件夹列表，用来获取所有文件，或者当前目录下所有文件
     */
    public static class SafeBoxFiles extends CloudFileContract.CloudFileSelection {
        /**
         * Base of every file list URI, BASE_CONTENT_URI/safeboxfiles/files. The directory,
         * serverpath, fsid and category forms append further segments to it.
         */
        private static final Uri CONTENT_URI = SafeBoxContract.BASE_CONTENT_URI.buildUpon()
                .appendPath(safeBoxFilesPath).appendPath(filesPath).build();


        public static Uri buildFilesUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss",
                    Uri.encode(bduss)).build();
        }

        /** 获得保险箱指定路径的直属文件 */
        public static Uri buildDirectoryFilesUri(String parentPath, String bduss) {
            // Unlike the NoNotify and directory variants, this does not add a trailing connector
            // to parentPath. querySafeBoxFileCount adds one before calling it.
            return CONTENT_URI.buildUpon()
                    .appendPath(directoryPath)
                    .appendPath(Uri.encode(parentPath))
                    .appendPath(filesPath)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /** 获得保险箱指定路径的直属文件，不用发通知 */
        public static Uri buildDirectoryFilesUriNoNotify(String parentPath, String bduss) {
            // Makes sure the path ends with the connector, so "/docs" and "/docs" plus connector
            // give the same URI. An existing trailing connector is left alone.
            String checkedPath = parentPath.endsWith(FileUtils2.PATH_CONNECTOR) ?
                    parentPath : parentPath + FileUtils2.PATH_CONNECTOR;
            return CONTENT_URI.buildUpon()
                    .appendPath(directoryPath)
                    .appendPath(Uri.encode(checkedPath))
                    .appendPath(filesPath)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss))
                    .appendQueryParameter("is_notify",
                            String.valueOf(false))
                    .build();
        }

        /** 更新保险箱指定文件/目录 */
        public static Uri buildFileUri(String files) {
            // The segment is appended without Uri.encode and without a bduss parameter, unlike the
            // other builders.
            return CONTENT_URI.buildUpon().appendPath(files).build();
        }

        public static Uri buildFsidUri(String fsid, String bduss) {
            // fsid is not pre-encoded, while bduss is. appendPath still encodes fsid once.
            return CONTENT_URI.buildUpon().appendPath(fsidSegment).appendPath(fsid)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildServerPathUri(String serverPath, String bduss) {
            // The path is encoded here and again by appendPath, so slashes inside serverPath stay
            // within a single segment.
            String encodePath = Uri.encode(serverPath);
            return CONTENT_URI.buildUpon().appendPath(serverPathSegment).appendPath(encodePath)
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildCategoryFilesUri(int category, String bduss) {
            // The category number becomes its own segment between category and files.
            return CONTENT_URI.buildUpon()
                    .appendPath(categoryPath)
                    .appendPath(String.valueOf(category))
                    .appendPath(filesPath)
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /** 获得保险箱指定路径的直属文件（包含下级文件夹） */
        public static Uri buildDirectoryUri(String parentPath, String bduss) {
            // Has no trailing files segment, which distinguishes this URI from
            // buildDirectoryFilesUri. isDirectoryExist-style callers and directory inserts and
            // deletes use this form.
            String checkedPath = parentPath.endsWith(FileUtils2.PATH_CONNECTOR) ?
                    parentPath : parentPath + FileUtils2.PATH_CONNECTOR;
            return CONTENT_URI.buildUpon()
                    .appendPath(directoryPath)
                    .appendPath(Uri.encode(checkedPath))
                    .appendQueryParameter("bduss",
                            Uri.encode(bduss)).build();
        }

        /**
         * 从Uri路径信息中获取文件/文件夹路径信息
         */
        public static String getPathFromUri(Uri uri) {
            // getPathSegments decodes each segment once, and Uri.decode undoes the Uri.encode that
            // the builders applied first. Index 3 is the segment after directory only when
            // BASE_CONTENT_URI itself has no path segments. A URI with fewer segments throws
            // IndexOutOfBoundsException.
            List<String> paths = uri.getPathSegments();
            String checkedPath = paths.get(3);
            return Uri.decode(checkedPath);
        }

    }

}
