/*
 * String constants used as lookup keys. Each string, not the field name, identifies a stored
 * entry. Most values carry a "key_" prefix, but several do not, and some field names differ from
 * the text of their strings. The class has no methods and no state beyond these constants.
 */
package com.baidu.netdisk.filelist.misc;

public class FileListPreferenceKeys {
    /**
     * The value is the key itself. Renaming the field is harmless, but editing the string stops
     * lookups from finding entries written under the old text.
     */
    public static final String hasDisplayedMyCardGuide = "key_has_displayed_mycard_guide";
    public static final String playMyCardLottie = "key_play_mycard_lottie";
    public static final String hasDisplayedSafeBoxGuide = "key_has_displayed_safebox_guide";
    public static final String hasDisplayedPurchasedGuide = "key_has_displayed_purchased_guide";
    /**
     * This string differs from uploadSuccessRefreshFileList further down, so writing one key
     * leaves the other unchanged.
     */
    public static final String refreshFileList = "key_refresh_filelist";
    public static final String searchRecommend = "key_search_recommend";
    public static final String usedCategorySearchInHome = "key_used_category_search_in_home";
    public static final String usedCategorySearchInFileTab = "key_used_category_search_in_file_tab";
    public static final String fileListDistribution = "key_file_list_distribution";
    /**
     * This is a separate entry from isViewMode below, whose string is "is_view_mode" and has no
     * prefix.
     */
    public static final String documentViewMode = "key_document_view_mode";
    public static final String uploadPageClickSafetyClose = "key_upload_page_click_safety_close";
    public static final String documentUploadState = "key_document_upload_state";
    public static final String personalTagHardwareNoRemindChecked = "key_personal_tag_hardware_no_remind_checked";
    // 垃圾清理引导相关
    public static final String garbageCleanGuideShownTimes = "garbage_clean_guide_has_shown_times";
    public static final String lastShowGarbageCleanTime = "last_show_garbage_clean_time";
    //多选图片手势滑动提示是否已展示
    public static final String selectPicGestureGuideShown = "key_select_pic_gesture_guide_shown";

    /**
     * This key and showFileTabGuideTransfer are two distinct strings, even though both fields name
     * the transfer guide.
     */
    public static final String tabTransferGuideShownCount = "key_tab_transfer_guide_shown_count";
    public static final String showFileTabGuideTransfer = "key_show_file_tab_guide_transfer";

    //记录已购资源提示条显示的次数
    public static final String showCountPurchasedResourceGuide = "key_show_count_purchased_resource_guide";
    //是否已经显示过已购资源提示
    public static final String showPurchasedResourceGuide = "key_show_purchased_resource_guide";

    /**
     * There is no "key_" prefix here, so this is a different key from documentViewMode above.
     */
    public static final String isViewMode = "is_view_mode";

    /**
     * The three face-ID keys share the "prompt_use_face_id" stem, and none of them carries the
     * "key_" prefix.
     */
    public static final String countOfPromptUseFaceId = "count_of_prompt_use_face_id";
    /**
     * The string reads "timestamp_of_the_last", but the field name drops "the". Lookups must use
     * the string exactly as written.
     */
    public static final String timestampOfLastPromptUseFaceId = "timestamp_of_the_last_prompt_use_face_id";
    public static final String isPromptUseFaceId = "is_prompt_use_face_id";

    // 云文件数据库升级状态
    public static final String cloudFileDatabaseUpgraded = "key_cloud_file_database_upgraded";

    // 用于是否一直不再显示自启动设置引导
    public static final String isCloseAutoStartGuideViewForever = "is_close_auto_start_guide_view_forever";
    /**
     * This key uses the same prefix-less "is_" form as isViewMode and the auto-start guide key
     * just above it.
     */
    public static final String isAutoScanBtFile = "is_auto_scan_bt_file";

    //文档过滤条件是否显示
    public static final String documentIsFilterShow = "key_document_is_filter_show";

    // 文件列表备份引导 展示次数
    public static final String filelistBackupGuideShowCount = "key_filelist_backup_guide_show_count";
    /**
     * This key is the companion of the show-count key above, and both share the
     * "filelist_backup_guide_show" stem.
     */
    public static final String filelistBackupGuideShowLastTime = "key_filelist_backup_guide_show_lasttime";

    //上传成功后，刷新当前列表
    public static final String uploadSuccessRefreshFileList = "key_upload_success_refresh_filelist";
    // 文档主页收藏展示标记
    public static final String documentMainCollectionShowFlag = "key_document_main_collection_show_flag";

    //psd文件显示时间
    public static final String psdFileShowTime = "psd_file_show_time";
    //dwg文件显示时间
    public static final String dwgFileShowTime = "dwg_file_show_time";
    // 上次更新额度的时间
    public static final String lastRefreshQuotaTime = "key_last_refresh_quota_time";
    // 上次更新额度成功的时间
    public static final String lastRefreshQuotaSuccessTime = "key_last_refresh_quota_success_time";
    // 上次更新额度出现超行为的时间
    public static final String lastRefreshQuotaOverLimitTime = "key_last_refresh_quota_over_limit_time";

    //编辑底条建议去重key
    public static final String fileListSuggestEditBottomBarDual = "key_file_list_suggest_edit_bottom_bar_dual";

    //编辑底条去重
    public static final String fileListEditBottomBarDual = "key_file_list_edit_bottom_bar_dual";

    // 键前缀
    public static final String hasBeenSetToAlbum = "key_has_been_set_to_album_";

    // 自启动引导头部视图关闭时间记录
    public static final String lastCloseAutoStartGuideHeaderViewTime = "last_close_auto_start_guide_headerview_time";

    /**
     * The trailing "81" is part of the key text, so the key must be written exactly as shown.
     */
    public static final String shareDirectoryGuideShownIn81 = "key_share_directory_guide_shown_in_81";

    // 是否显示过共享目录的任务引导
    public static final String shareDirectoryMissionGuide = "key_share_directory_mission_guide";

    // 是否显示过上传设置按相册分目录上传属性的引导
    public static final String showSwitchAutoBackupAlbumPropertyGuide = "key_show_switch_auto_backup_album_property_guide";

    // 记录上传设置按相册分目录上传属性开关状态
    public static final String switchAutoBackupAlbumStat = "key_switch_auto_backup_album_stat";

    /**
     * This key is distinct from both shareDirectoryGuideShownIn81 and shareDirectoryMissionGuide,
     * though all three fields name the share-directory guide.
     */
    public static final String shareDirectoryGuideInfoShown = "key_share_directory_guide_info_shown";

    /**
     * This key and the two after it omit the "key_" prefix.
     */
    public static final String shownDeleteFileVipGuide = "shown_delete_file_vip_guide";

    public static final String showShareNoviceGuide = "show_share_novice_guide";

    public static final String fileTabIsShownCollectionGuide = "file_tab_is_shown_collection_guide";
}
