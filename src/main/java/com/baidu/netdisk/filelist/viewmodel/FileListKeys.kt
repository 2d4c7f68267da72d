package com.baidu.netdisk.filelist.viewmodel

/**
 * FileList 页面常量
 */
object FileListKeys {

    // --- Route ---
    const val FILELIST_ROUTE = "filelist"

    // --- View State ---
    const val VIEW_STATE_IDLE = 0
    /**
     * These plain Int codes are told apart only by value, so loading, empty and failed (1 to 3)
     * must stay distinct from each other and from idle (0).
     */
    const val VIEW_STATE_LOADING = 1
    const val VIEW_STATE_EMPTY = 2
    /**
     * Anything that switches on view state needs a branch for each of these four codes. A new
     * state needs a new, unused number.
     */
    const val VIEW_STATE_FAILED = 3

    // --- Keys ---
    /** Cursor 位置 */
    const val CURSOR_POSITION_KEY = "cursor_position"
    /** 视图资源 id */
    const val VIEW_RES_ID_KEY = "view_res_id"
    /** 云文件 */
    const val CLOUD_FILE_KEY = "cloud_file"
    /** Loading 状态容器 */
    const val LOADING_CONTAINER_KEY = "loading_container"
    /** 空状态容器 */
    const val EMPTY_CONTAINER_KEY = "empty_container"

    /** 空态分类容器 */
    const val EMPTY_CATEGORY_CONTAINER_KEY = "empty_category_container"
    /** 列表位置 */
    const val LIST_POSITION_KEY = "list_position"
    /** 当前列表数量 */
    const val CURRENT_LIST_COUNT_KEY = "current_list_count"
    /** Activity requestCode */
    const val ACTIVITY_REQUEST_CODE_KEY = "activity_request_code"
    /** Activity resultCode */
    const val ACTIVITY_RESULT_CODE_KEY = "activity_result_code"

    /** Activity resultData */
    const val ACTIVITY_RESULT_DATA_KEY = "activity_result_data"


    /** 锚点视图 */
    const val ANCHOR_VIEW_KEY = "anchor_view"
    /** 目标路径 */
    const val TARGET_PATH_KEY = "target_path"

    /** 当前预加载项 */
    const val PRELOAD_ITEMS_CURRENT_KEY = "preload_items_current"
    /** 预加载项（下一页） */
    const val PRELOAD_ITEMS_NEXT_KEY = "preload_items_next"

    /** 文件筛选条件 */
    const val FILE_FILTER_KEY = "file_filter"

    // --- Position ---
    /** 未定位位置标记 */
    const val NO_POSITION = -1
}
