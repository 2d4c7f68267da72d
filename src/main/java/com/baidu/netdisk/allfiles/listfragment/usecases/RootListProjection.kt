/*
 * Holds the fixed column list used as the projection for the shared-to-me and my-shared root list
 * queries.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

object RootListProjection {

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
        "image_status"
    )

    /**
     * Returns the same array instance on every call, so a caller that writes into it changes the
     * projection for all later queries.
     */
    @JvmStatic
    fun getRootListProjection(): Array<String> = ROOT_LIST_PROJECTION
}
