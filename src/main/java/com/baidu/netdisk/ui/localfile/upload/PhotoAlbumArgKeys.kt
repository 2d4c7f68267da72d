package com.baidu.netdisk.ui.localfile.upload

object PhotoAlbumArgKeys {
    /**
     * Keys follow the fragments' convention: "param1" for bucket id, "param2" for bucket name.
     */
    private const val ARG_BUCKET_ID = "param1"
    private const val ARG_BUCKET_NAME = "param2"
}
