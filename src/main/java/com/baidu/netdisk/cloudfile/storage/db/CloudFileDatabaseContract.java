/*
 * Builds the content URIs of the share_cloud_image provider under the app's package authority.
 * Each URI points at the cloud_image_files path and carries the account as a bduss query
 * parameter.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class CloudFileDatabaseContract implements BaseContract {

    public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME + ".share_cloud_image";

    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    protected static final String SERVER_PATH = "server_path";

    /**
     * Addresses the whole cloud_image_files table for one account.
     */
    public static Uri buildImageFilesUri(String account) {
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendQueryParameter("bduss", Uri.encode(account)).build();
    }

    /**
     * The image rows under the given directory, as the provider's server_path update reads it: a
     * parent_path value moves them to that directory.
     */
    public static Uri buildParentPathUri(String parentPath, String account) {
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendQueryParameter("bduss", Uri.encode(account))
                .appendPath(SERVER_PATH).appendPath(parentPath)
                .build();
    }

    /**
     * Same shape as buildParentPathUri. appendPath encodes its argument as one segment, so a path
     * such as /a/b becomes server_path/%2Fa%2Fb rather than nested segments.
     */
    public static Uri buildImageFileUri(String serverPath, String account) {
        return CONTENT_URI.buildUpon().appendPath("cloud_image_files")
                .appendQueryParameter("bduss", Uri.encode(account))
                .appendPath(SERVER_PATH).appendPath(serverPath)
                .build();
    }
}
