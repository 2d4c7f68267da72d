/*
 * Key strings naming the source space, cid and path, and the space, tab and cid chosen for
 * selection.
 */
package com.baidu.netdisk.ui.localfile.selectfile

object SelectFileExtraKeys {

    const val FROM_SPACE_KEY = "from_space"

    const val FROM_CID_KEY = "from_cid"

    const val FROM_PATH_KEY = "from_path"

    const val SELECT_SPACE_KEY = "select_space"

    const val SELECT_TAB_KEY = "select_tab"

    const val SELECT_CID_KEY = "select_cid"
}
