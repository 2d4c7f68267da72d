/*
 * Gathers the event names used for album statistics, grouped by feature: the union tab, bucket
 * creation, actions in album detail, found albums and person thumbnails. Most values are the
 * lowercase constant name with an album_ prefix, but the found, person and image pager events use
 * other prefixes.
 */
package com.baidu.netdisk.album.stats

/**
 * 相册模块事件
 */
object AlbumStatEvents {

    const val UNION_TAB_CLICK = "album_union_tab_click"

    /**
     * These four bucket and local events share the album_bucket_ or album_union_ prefix of their
     * constant names.
     */
    const val BUCKET_CREATE_CLICK = "album_bucket_create_click"
    const val BUCKET_CREATE_SUCCESS = "album_bucket_create_success"
    const val UNION_LOCAL_SHOW = "album_union_local_show"
    const val UNION_LOCAL_MORE_CLICK = "album_union_local_more_click"

    const val GO_LOCAL_DETAIL_CLICK = "album_go_local_detail_click"
    const val GO_CLOUD_DETAIL_CLICK = "album_go_cloud_detail_click"
    const val ADD_MEDIA_CLICK = "album_add_media_click"
    const val UPDATE_ALBUM_NAME_CLICK = "album_update_album_name_click"
    const val ADD_COUNTS = "album_add_counts"
    /**
     * These three hold bare digit strings rather than event names.
     */
    const val OPTION_0 = "0"
    const val OPTION_1 = "1"
    const val OPTION_2 = "2"
    const val SETTING_CLICK = "album_setting_click"
    const val DELETE_ALBUM_BUTTON_CLICK = "album_delete_album_button_click"
    const val DOWNLOAD_CLICK = "album_download_click"
    const val SHARE_CLICK = "album_share_click"
    const val REMOVE_CLICK = "album_remove_click"
    const val MORE_ACTION_CLICK = "album_more_action_click"
    const val CREATE_CLICK = "album_create_click"
    const val DELETE_CLICK = "album_delete_click"
    const val MOVE_TO_SAFE_BOX = "album_move_to_safe_box"
    const val PRINT_CLICK = "album_print_click"
    /**
     * This value lacks the album_ prefix that the surrounding events carry.
     */
    const val GO_ALBUM_FROM_IMAGE_PAGER_CLICK = "go_album_from_image_pager_click"

    /**
     * Found-album events use a found_album_ prefix, not album_.
     */
    const val FOUND_SHOW_ALL_CLICK = "found_album_show_all_click"
    const val FOUND_ITEM_CLICK = "found_album_item_click"
    const val FOUND_LIST_SHOW = "found_album_list_show"
    const val FOUND_LIST_ITEM_CLICK = "found_album_list_item_click"
    const val FOUND_DETAIL_SHOW = "found_album_detail_show"
    const val FOUND_IGNORE_CLICK = "found_album_ignore_click"
    const val FOUND_IMPORT_CLICK = "found_album_import_click"
    const val FOUND_IGNORE_SUCCESS = "found_album_ignore_success"
    const val FOUND_IMPORT_SUCCESS = "found_album_import_success"

    /**
     * Person thumbnail events carry no album prefix.
     */
    const val PERSON_THUMB_LOAD_FAILED = "person_thumb_load_failed"
    const val PERSON_THUMB_RETRY_LOAD_FAILED = "person_thumb_retry_load_failed"

}
