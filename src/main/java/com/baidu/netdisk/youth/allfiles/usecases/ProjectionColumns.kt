/*
 * Holds the fixed column projection that the loader bundle uses when querying the shared-directory
 * root lists.
 */
package com.baidu.netdisk.youth.allfiles.usecases

private val ROOT_LIST_PROJECTION = arrayOf(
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

    "owner_uk",
    "owner_remark",
    "owner_uname",
    "group_id",
    "image_status",
    "permissions_source",
    "permissions_code"
)

/**
 * Returns the same array on every call, so a caller that changes it changes the projection for
 * every later query.
 */
fun getProjection(): Array<String> {
    return ROOT_LIST_PROJECTION
}
