/*
 * Holds string keys for file, image, video and search diff events: exceptions, API failures, job
 * runs and cancellations, parse results and timing. The trailing digits in many values are part of
 * the key, so changing a suffix produces a different key.
 */
package com.baidu.netdisk.cloudfile.base

object FileDiffConstants {

    // 异常
    const val QUICK_DIFF_EXCEPTION = "quick_file_diff_exception2"
    const val QUICK_DIFF_CALL = "quick_file_diff_call2"
    const val QUICK_DIFF_API_FAILED = "quick_file_diff_api_failed2"
    /**
     * This value ends in _new rather than a digit, so it breaks the suffix pattern of the keys
     * around it.
     */
    const val QUICK_DIFF_HAS_MORE = "quick_file_diff_api_has_more_new"
    const val FILE_DIFF_INTERFACE_SUCCESS = "file_diff_interface_success_statistics"
    const val DELETE_FILES = "delete_files"
    const val DELETE_TIMES = "delete_times"
    const val DELETE_FILES_FAILED = "delete_files_failed"
    const val FILE_DIFF_JOB_EXECUTED = "file_diff_job_executed"
    /**
     * The executed and canceled-by-frequency keys come as a pair here, and again for the file-list
     * jobs below.
     */
    const val FILE_DIFF_JOB_CANCELED = "file_diff_job_canceled_by_frequency"
    const val FILE_DIFF_EXCEPTION_STATS = "file_diff_exception_statistics"
    const val MOVE_FILES_FAILED = "move_files_failed"

    const val CLOUD_IMAGE_BULK_INSERT_ERROR = "cloud_image_provider_bulk_insert_error"
    const val THUMBNAIL_PRELOAD_PROGRESS = "thumbnail_preload_progress"
    const val GET_PERSON_LIST_ERROR = "get_person_list_error"
    const val IMAGE_DIFF_PARSER_INSERT_ERROR = "image_diff_parser_insert_error"
    const val CLOUD_IMAGE_DIFF_FAILED = "cloud_image_diff_failed"
    const val FILE_LIST_JOB_EXECUTED = "file_list_job_executed"
    const val FILE_LIST_JOB_CANCELED = "file_list_job_canceled_by_frequency"

    // 文件差异
    const val FILE_DIFF_PARSE_EMPTY = "file_diff_parse_empty2"
    /**
     * Each diff kind has an empty-parse key and an all-parse key, and file, image, video and
     * search all use suffix 2.
     */
    const val FILE_DIFF_PARSE_ALL = "file_diff_parse_all2"

    // 图片差异
    const val IMAGE_DIFF_PARSE_EMPTY = "image_diff_parse_empty2"
    const val IMAGE_DIFF_PARSE_ALL = "image_diff_parse_all2"

    // video差异
    const val VIDEO_DIFF_PARSE_EMPTY = "video_diff_parse_empty2"
    const val VIDEO_DIFF_PARSE_ALL = "video_diff_parse_all2"

    // 搜索差异
    const val SEARCH_DIFF_PARSE_EMPTY = "search_diff_parse_empty2"
    const val SEARCH_DIFF_PARSE_ALL = "search_diff_parse_all2"

    // 耗时
    const val FILE_DIFF_ALL_COST = "file_diff_all_cost3" // 全量耗时
    const val FILE_DIFF_CLIENT_COST = "file_diff_client_cost4" // 全量客户端耗时
    const val SEARCH_DIFF_ALL_COST = "search_diff_all_cost2" // 搜索全量耗时
    const val SEARCH_DIFF_CLIENT_COST = "search_diff_client_cost3" // 搜索全量客户端耗时

    /**
     * For image and video, the all-cost keys end in 3 and the client-cost keys in 4, matching the
     * file diff pair.
     */
    const val IMAGE_DIFF_ALL_COST = "image_diff_all_cost3"
    const val IMAGE_DIFF_CLIENT_COST = "image_diff_client_cost4"

    const val VIDEO_DIFF_ALL_COST = "video_diff_all_cost3"
    const val VIDEO_DIFF_CLIENT_COST = "video_diff_client_cost4"
}
