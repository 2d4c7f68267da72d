package com.baidu.netdisk.statistics;

/**
 * This class holds only the nested StatisticsKeys interface. Interface fields are implicitly
 * public, static and final, and a nested interface is implicitly static. Every key is therefore a
 * public constant reachable as NetdiskStatisticsLogForMutilFields.StatisticsKeys.name without an
 * instance.
 */
public class NetdiskStatisticsLogForMutilFields {

    // String keys used for statistics logging.
    public interface StatisticsKeys {
        // 最近
        static final String recentSearch = "recent_search";
        /**
         * All keys are compile-time constant strings, so the Java compiler copies each value into
         * every class that reads it. After changing a value, recompile every class that uses the
         * key, or those classes keep sending the old string. The compiler rejects a duplicate
         * field name but not a duplicate value. A new key must therefore not reuse an existing
         * value, or two events would become the same string in the log.
         */
        static final String recentClickMore = "recent_click_more";
        static final String recentItemShow = "recent_item_show";
        static final String recentItemClick = "recent_item_click";
        static final String recentSecondActivityShow = "recent_second_activity_show";
        static final String recentShowMaxCount = "recent_show_max_count";
        static final String recentSecondCopy = "recent_second_copy";
        static final String recentSecondMove = "recent_second_move";
        static final String paySuccessOrderFail = "pay_success_order_fail";
        static final String activityPromptOneTerabyteSpace = "activity_prompt_one_terabyte_space";
        static final String activityCloseOneTerabyteSpace = "activity_close_one_terabyte_space";
        static final String activityForwardIndexPage = "activity_forward_index_page";
        static final String activityRequestPermissionNotification = "activity_request_permission_notification";
        static final String activityRequestPermissionBatteryOptimization = "activity_request_permission_battery_optimization";
        static final String activityShareSuccessP2p = "activity_share_success_p2p";
        static final String activityShareSuccessCopyLink = "activity_share_success_copy_link";
        static final String activityShareSuccessWeixin = "activity_share_success_weixin";
        static final String activityShareSuccessOthers = "activity_share_success_others";
        static final String activityClickCloseCommandPrompt = "activity_click_close_command_prompt";
        static final String audioPlayerSdkError = "audio_player_sdk_error";
        static final String audioPlayerOnlineError = "audio_player_online_error";
        static final String videoStatusErrorQuit = "video_status_error_quit";
        static final String videoStatusErrorPlay = "video_status_error_play";
        static final String videoPlayNextSpeedUpChange = "video_play_next_speed_up_change";
        static final String visitVideoFromCommonCloudfileListCount = "visit_video_from_common_cloudfile_list_count";
        /**
         * The field name ends in 2, but the value has no suffix and follows the same
         * visit_video_from_*_list_count pattern as its neighbours. Renaming the field leaves the
         * logged string unchanged. Changing the value gives a different key.
         */
        static final String visitVideoFromCategoryListCount2 = "visit_video_from_category_list_count";
        static final String visitVideoFromSearchListCount = "visit_video_from_search_list_count";
        static final String visitVideoFromSafeboxListCount = "visit_video_from_safebox_list_count";
        static final String visitVideoFromCloudp2pListCount = "visit_video_from_cloudp2p_list_count";
        static final String visitVideoFromFeedListCount = "visit_video_from_feed_list_count";
        static final String visitVideoFromTransmitListCount = "visit_video_from_transmit_list_count";
        static final String visitVideoFromServiceListCount = "visit_video_from_service_list_count";
        static final String visitVideoFromRecentListCount = "visit_video_from_recent_list_count";
        static final String visitAudioFromRecentListCount = "visit_audio_from_recent_list_count";
        static final String downloadListSpeedUpError = "download_list_speed_up_error";
        static final String recentOpenDir = "recent_open_dir";
        static final String recentDownload = "recent_download";
        static final String recentShare= "recent_share";
        static final String recentDelete = "recent_delete";
        static final String recentPreviewAll= "recent_preview_all";
        static final String myresourcePreviewFile= "myresource_preview_file";
        static final String enterMyresource= "enter_myresource";
        static final String transferFragmentClick = "transfer_fragment_click";
        static final String transferFragmentPreview = "transfer_fragment_preview";
        static final String storyTabClickCount = "story_tab_click_count";
        static final String viewStoryMaxCount = "view_story_max_count";
        static final String storyCardClickCount = "story_card_click_count";
        static final String unzipDialogClose = "unzip_dialog_close";
        static final String unzipVippayClose = "unzip_vippay_close";
        // 解压免费使用特权相关
        static final String cloudUnzipFreeDialogShowNormal = "cloud_unzip_free_dialog_show_normal";
        static final String cloudUnzipFreeDialogShowVip = "cloud_unzip_free_dialog_show_vip";
        static final String cloudUnzipFreeDialogHide = "cloud_unzip_free_dialog_hide";
        static final String cloudUnzipFreeUsePrivilegeNormal = "cloud_unzip_free_use_privilege_normal";
        static final String cloudUnzipFreeUsePrivilegeVip = "cloud_unzip_free_use_privilege_vip";
        static final String cloudUnzipFreeUsePrivilegeSuccessNormal = "cloud_unzip_free_use_privilege_success_normal";
        static final String cloudUnzipFreeUsePrivilegeSuccessVip = "cloud_unzip_free_use_privilege_success_vip";
        static final String cloudUnzipFreeDialogClickToSvipNormal = "cloud_unzip_free_dialog_click_to_svip_normal";
        static final String cloudUnzipFreeDialogClickToSvipVip = "cloud_unzip_free_dialog_click_to_svip_vip";
        static final String activityClickCloseCount = "activity_click_close_count";
        static final String fscreenPopupShow = "fscreen_popup_show";
        static final String fscreenPopupClose = "fscreen_popup_close";

        // 下载列表页展示
        static final String downloadListPageShow = "download_list_page_show";
        static final String downloadListSpeedUpActivityShow = "download_list_speed_up_activity_show";
        static final String downloadListSpeedUpActivityClick = "download_list_speed_up_activity_click";
        static final String downloadListSpeedUpActivityClose = "download_list_speed_up_activity_close";

        static final String showListIconInMainPageRecharge = "show_list_icon_in_main_page_recharge";
        static final String clickListIconInMainPageRecharge = "click_list_icon_in_main_page_recharge";
        static final String closeListIconInMainPageRecharge = "close_list_icon_in_main_page_recharge";

        // 口令没有拿到活动id
        static final String commandHaveNoActId = "command_have_no_act_id";
        /**
         * The play-next keys are split by player state (finish, playing, error) and by position
         * (middle, left bottom). Only some combinations have a key.
         */
        static final String videoStatusFinishPlayNextMiddle = "video_status_finish_play_next_middle";
        static final String videoStatusFinishPlayNextLeftBottom = "video_status_finish_play_next_left_bottom";
        static final String videoStatusPlayingPlayNextLeftBottom = "video_status_playing_play_next_left_bottom";
        static final String videoStatusErrorPlayNextLeftBottom = "video_status_error_play_next_left_bottom";
        // 在故事集群停留时间
        static final String stayOnStoryClusterTime = "stay_on_story_cluster_time";
        // 在故事详情停留时间
        static final String stayOnStoryDetailTime = "stay_on_story_detail_time";

        /**
         * These four values are bucket labels, not event names, so unlike the keys around them
         * they contain digits, '-' and '>'. The buckets share the endpoints 1, 2 and 5. Whether a
         * value of exactly 2 is labelled "1-2" or "2-5" is decided by the caller, not here.
         * Together the labels cover 0 to 5 with no gap, and anything above 5 goes to ">5". The
         * unit is not fixed by this file.
         */
        static final String durationRange0To1 = "0-1";
        static final String durationRange1To2 = "1-2";
        static final String durationRange2To5 = "2-5";
        static final String durationRangeOver5 = ">5";

        static final String transferReloadBtnClick = "transfer_reload_btn_click";
        static final String fileTabUploadClick = "file_tab_upload_click";
        static final String friendTabDisplay = "friend_tab_display";
        static final String friendTitleBarContactClick = "friend_title_bar_contact_click";
        static final String userInfoAddFriendClick = "user_info_add_friend_click";
        static final String addFollowPageAllContactBtnClick = "add_follow_page_all_contact_btn_click";
        static final String allContactPageAddFollowBtnClick = "all_contact_page_add_follow_btn_click";
        static final String allContactPageInviteFollowBtnClick = "all_contact_page_invite_follow_btn_click";
        static final String conversationPageSendMessage = "conversation_page_send_message";
        static final String fileCategoryAllFile = "file_category_all_file";
        static final String followListPageTitleBarAddFriendClick = "follow_list_page_title_bar_add_friend_click";
        static final String createGroupSuccess = "create_group_success";
        static final String fileDetailPageSaveClick = "file_detail_page_save_click";
        static final String fileDetailPageDownloadClick = "file_detail_page_download_click";

        static final String homeStoryCardShow = "home_story_card_show";
        static final String homeStoryCardClick = "home_story_card_click";
        static final String homeStoryMoreClick = "home_story_more_click";
        static final String homeStoryCardClose = "home_story_card_close";

        static final String storyDetailSlideShow = "story_detail_slide_show";
        static final String storyDetailSlideClick = "story_detail_slide_click";
        static final String storyDetailShow = "story_detail_show";
        static final String storyDetailPeopleShow = "story_detail_people_show";
        static final String storyDetailPeopleClick = "story_detail_people_click";
        static final String storyDetailFeedbackCardShow = "story_detail_feedback_card_show";
        static final String storyDetailFeedbackCardClick = "story_detail_feedback_card_click";
        static final String storyDetailMoreFeedbackClick = "story_detail_more_feedback_click";
        static final String storyDetailLike = "story_detail_like";
        static final String storyDetailUnlike = "story_detail_unlike";
        static final String storyDetailDeleteAlbumClick = "story_detail_delete_album_click";
        static final String storyDetailDeleteAlbumConfirm = "story_detail_delete_album_confirm";
        static final String storyDetailEnterEdit = "story_detail_enter_edit";
        static final String storyDetailDeletePhoto = "story_detail_delete_photo";
        static final String storyDetailSharePhoto = "story_detail_share_photo";
        static final String storyDetailCancelDeletePhoto = "story_detail_cancel_delete_photo";

        static final String storyGuideMainpageShow = "story_guide_mainpage_show";
        static final String storyGuideMainpageClick = "story_guide_mainpage_click";
        static final String storyGuideMainpageClose = "story_guide_mainpage_close";
        static final String storyClusterShowCount = "story_cluster_show_count";

        static final String transPlatformClick = "trans_platform_click";
        static final String myIntergral = "my_intergral";
        static final String showVideoFeedback = "show_video_feedback";
        static final String clickReportVideoFeeback = "click_report_video_feeback";
        static final String clickCancelFeedbackButton = "click_cancel_feedback_button";

        static final String noSdcardSpace = "no_sdcard_space";
        static final String tooMuchFilesDialog = "too_much_files_dialog";
        static final String tooMuchFilesKnown = "too_much_files_known";
        static final String storyVideoGenerateCancleSaveClick = "story_video_generate_cancle_save_click";
        static final String storyVideoSaveSuccess = "story_video_save_success";
        static final String storyVideoSaveFail = "story_video_save_fail";

        /**
         * These are four count buckets for one measurement. Only the labels are defined here; the
         * thresholds between Ten, Twenty, Thirty and More are chosen by the caller.
         */
        static final String storyVideoGeneratePictureNumberTen = "story_video_generate_picture_number_ten";
        static final String storyVideoGeneratePictureNumberTwenty = "story_video_generate_picture_number_twenty";
        static final String storyVideoGeneratePictureNumberThirty = "story_video_generate_picture_number_thirty";
        static final String storyVideoGeneratePictureNumberMore = "story_video_generate_picture_number_more";

        /**
         * These are four bucket labels for total generation time. The order of Small, Less, More
         * and Long is not fixed by anything in this file, only by the caller that picks one.
         */
        static final String storyVideoGenerateAllTimeSmall = "story_video_generate_all_time_small";
        static final String storyVideoGenerateAllTimeLess = "story_video_generate_all_time_less";
        static final String storyVideoGenerateAllTimeMore = "story_video_generate_all_time_more";
        static final String storyVideoGenerateAllTimeLong = "story_video_generate_all_time_long";

        static final String homeCategoryBarScroll = "home_category_bar_scroll";
        static final String homeCategoryBarImageClick = "home_category_bar_image_click";
        static final String homeCategoryBarVideoClick = "home_category_bar_video_click";
        static final String homeCategoryBarNovelClick = "home_category_bar_novel_click";
        static final String homeCategoryBarFileClick = "home_category_bar_file_click";
        static final String homeCategoryBarMusicClick = "home_category_bar_music_click";
        static final String homeCategoryBarAppClick = "home_category_bar_app_click";
        static final String homeCategoryBarOtherClick = "home_category_bar_other_click";
        static final String homeCategoryBarBtClick = "home_category_bar_bt_click";

        static final String aboutMeMoreServiceArrowClickToOpen = "about_me_more_service_arrow_click_to_open";
        static final String aboutMeMoreServiceArrowClickToClose = "about_me_more_service_arrow_click_to_close";
        static final String aboutMePersonalMemberAndActivityBarClick = "about_me_personal_member_and_activity_bar_click";
        static final String aboutMeMyPointsCenterClick = "about_me_my_points_center_click";
        static final String dynamicTipsPhotoBackupShowCount = "dynamic_tips_photo_backup_show_count";
        static final String dynamicTipsPhotoBackupFinishShowCount = "dynamic_tips_photo_backup_finish_show_count";

        static final String storyVideoLoadingOvertime = "story_video_loading_overtime";
        static final String storyVideoPlayPageShow = "story_video_play_page_show";
        static final String storyVideoPlayPageShareClick = "story_video_play_page_share_click";
        static final String storyVideoPlayPageShareCircle = "story_video_play_page_share_circle";
        static final String storyVideoPlayPageShareWechat = "story_video_play_page_share_wechat";
        static final String storyVideoPlayPageShareNetdisk = "story_video_play_page_share_netdisk";
        static final String storyVideoShareNetdiskFriendClick = "story_video_share_netdisk_friend_click";
        static final String storyVideoGeneratePageShow = "story_video_generate_page_show";
        /**
         * These are two more wait-time bucket labels for the generate page. As with the other
         * buckets, the caller decides which one applies.
         */
        static final String storyVideoGeneratePageWaitTimeBest = "story_video_generate_page_wait_time_best";
        static final String storyVideoGeneratePageWaitTimeGood = "story_video_generate_page_wait_time_good";
        static final String storyVideoGenerateBackClick = "story_video_generate_back_click";
        static final String storyVideoGenerateWaitClick = "story_video_generate_wait_click";
        static final String storyVideoGenerateLeaveClick = "story_video_generate_leave_click";
        static final String storyVideoGenerateSuccess = "story_video_generate_success";
        static final String storyVideoGenerateFail = "story_video_generate_fail";
        static final String storyVideoGenerateGoshareClick = "story_video_generate_goshare_click";
        static final String storyVideoGenerateCancleClick = "story_video_generate_cancle_click";
        static final String slidePlayPagePauseClick = "slide_play_page_pause_click";
        static final String slidePlayPagePlayClick = "slide_play_page_play_click";
        static final String slidePlayPageSeekbarClick = "slide_play_page_seekbar_click";

        /**
         * These are wait-time bucket labels. The boundaries between Ten, Twenty, Fourty, Sixty and
         * More are set by the caller.
         */
        static final String slidePlayPageWaitTimeTen = "slide_play_page_wait_time_ten";
        static final String slidePlayPageWaitTimeTwenty = "slide_play_page_wait_time_twenty";
        static final String slidePlayPageWaitTimeFourty = "slide_play_page_wait_time_fourty";
        static final String slidePlayPageWaitTimeSixty = "slide_play_page_wait_time_sixty";
        static final String slidePlayPageWaitTimeMore = "slide_play_page_wait_time_more";
        static final String storyVideoGenerateSaveClick = "story_video_generate_save_click";

        /**
         * These match the homePageCategoryPhoto keys one for one, with the value prefix
         * filelist_page_ instead of home_page_. A cluster type added to one set has no counterpart
         * in the other unless it is added there too.
         */
        static final String filelistPageCategoryPhotoTimelineClickCount = "filelist_page_category_photo_timeline_click_count";
        static final String filelistPageCategoryPhotoClassificationClickCount = "filelist_page_category_photo_classification_click_count";
        static final String filelistPageCategoryPhotoStoryClickCount = "filelist_page_category_photo_story_click_count";
        static final String filelistPageCategoryPhotoLatestClickCount = "filelist_page_category_photo_latest_click_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeAllCount = "filelist_page_category_photo_timeline_cluster_type_all_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeDefaultCount = "filelist_page_category_photo_timeline_cluster_type_default_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeYearCount = "filelist_page_category_photo_timeline_cluster_type_year_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeMonthCount = "filelist_page_category_photo_timeline_cluster_type_month_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeDayCount = "filelist_page_category_photo_timeline_cluster_type_day_count";

        static final String titlebarMoreClick = "titlebar_more_click";
        static final String fileChooseClick = "file_choose_click";
        static final String fileDirinfoClick = "file_dirinfo_click";
        static final String recentShareSelectedItems = "recent_share_selected_items";
        static final String recentViewSelectedDetail = "recent_view_selected_detail";
        static final String recentMoveToSafeBox = "recent_move_to_safe_box";
        static final String recentRename= "recent_rename";

        static final String homeTextBannerClick= "home_text_banner_click";
        static final String homeTextBannerClose= "home_text_banner_close";
        static final String homeTextBannerShow= "home_text_banner_show";
        static final String homeImageBannerClick= "home_image_banner_click";
        static final String homeImageBannerClose= "home_image_banner_close";
        static final String homeImageBannerShow= "home_image_banner_show";
        /**
         * This is a separate key whose value starts with the whole value of recentSecondCopy.
         * Anything that groups keys by prefix would count the two together.
         */
        static final String recentSecondCopyNoCount = "recent_second_copy_no_count";
        static final String homeNewUserGuideShow = "home_new_user_guide_show";
        static final String homeNewUserGuideClick = "home_new_user_guide_click";
        static final String recentViewVideoTime = "recent_view_video_time";
        static final String dynamicTipsDateShowCount = "dynamic_tips_date_show_count";
        static final String dynamicTipsHomeShowCount = "dynamic_tips_home_show_count";

        static final String homePagePersonalInfoCount = "home_page_personal_info_count";
        static final String homePageVipInfoCount = "home_page_vip_info_count";
        static final String homePagePlusSignClickCount = "home_page_plus_sign_click_count";
        static final String homePageSearchClickCount = "home_page_search_click_count";
        static final String homePageEntryNewFolderCount = "home_page_entry_new_folder_count";
        static final String homePageEntryUploadPhotoCount = "home_page_entry_upload_photo_count";
        static final String homePageEntryUploadVideoCount = "home_page_entry_upload_video_count";
        static final String homePageEntryQrScanCount = "home_page_entry_qr_scan_count";
        static final String filelistPageEntryNewFolderCount = "filelist_page_entry_new_folder_count";
        static final String filelistPageEntryUploadPhotoCount = "filelist_page_entry_upload_photo_count";
        static final String filelistPageEntryUploadVideoCount = "filelist_page_entry_upload_video_count";
        static final String filelistPageEntryQrScanCount = "filelist_page_entry_qr_scan_count";
        static final String filelistPageEntryUploadDocumentCount = "filelist_page_entry_upload_document_count";
        static final String filelistPageEntryUploadMusicCount = "filelist_page_entry_upload_music_count";
        static final String filelistPageEntryUploadOtherCount = "filelist_page_entry_upload_other_count";

        /**
         * These are the home-page counterparts of the filelistPageCategoryPhoto keys, with the
         * same suffixes after the home_page_ prefix.
         */
        static final String homePageCategoryPhotoTimelineClickCount = "home_page_category_photo_timeline_click_count";
        static final String homePageCategoryPhotoClassificationClickCount = "home_page_category_photo_classification_click_count";
        static final String homePageCategoryPhotoStoryClickCount = "home_page_category_photo_story_click_count";
        static final String homePageCategoryPhotoLatestClickCount = "home_page_category_photo_latest_click_count";
        static final String homePageCategoryPhotoTimelineClusterTypeAllCount = "home_page_category_photo_timeline_cluster_type_all_count";
        static final String homePageCategoryPhotoTimelineClusterTypeDefaultCount = "home_page_category_photo_timeline_cluster_type_default_count";
        static final String homePageCategoryPhotoTimelineClusterTypeYearCount = "home_page_category_photo_timeline_cluster_type_year_count";
        static final String homePageCategoryPhotoTimelineClusterTypeMonthCount = "home_page_category_photo_timeline_cluster_type_month_count";
        static final String homePageCategoryPhotoTimelineClusterTypeDayCount = "home_page_category_photo_timeline_cluster_type_day_count";

        // 推荐安装页面展示次数
        static final String previewRecommendSoftwarePage = "preview_recommend_software_page";

        // 微信备份功能打点
        static final String wechatBackupChooseClick = "wechat_backup_choose_click";
        static final String wechatBackupFilePreviewClick = "wechat_backup_file_preview_click";
        static final String wechatBackupUploadBtnClick = "wechat_backup_upload_btn_click";
        static final String wechatBackupOnlyWifiDialogDisplay = "wechat_backup_only_wifi_dialog_display";
        static final String wechatBackupOnlyWifiDialogCancelBtnClick = "wechat_backup_only_wifi_dialog_cancel_btn_click";
        static final String wechatBackupOnlyWifiDialogSettingBtnClick = "wechat_backup_only_wifi_dialog_setting_btn_click";
        static final String wechatBackupAutoBackupGuideDialogDisplay = "wechat_backup_auto_backup_guide_dialog_display";
        static final String wechatBackupAutoBackupGuideDialogSettingBtnClick = "wechat_backup_auto_backup_guide_dialog_setting_btn_click";
        static final String wechatBackupAuthorizationDisplay = "wechat_backup_authorization_display";
        static final String wechatBackupAuthorizationStartBtnClick = "wechat_backup_authorization_start_btn_click";

        static final String wechatBackupUploadByUser = "wechat_backup_upload_by_user";
        /**
         * wechatBackupPhotoEnable, wechatBackupSettingsPhotoEnable and
         * wechatBackupPhotoBackupEnable are three distinct keys for enabling photo backup in
         * different places. The same split exists for video, file and other-file. Merging them
         * would merge their counts.
         */
        static final String wechatBackupPhotoEnable = "wechat_backup_photo_enable";
        static final String wechatBackupVideoEnable = "wechat_backup_video_enable";
        static final String wechatBackupFileEnable = "wechat_backup_file_enable";
        static final String wechatBackupOtherFileEnable = "wechat_backup_other_file_enable";
        static final String wechatBackupOneMoreEnable = "wechat_backup_one_more_enable";

        static final String wechatBackupPhotoExecute = "wechat_backup_photo_execute";
        static final String wechatBackupVideoExecute = "wechat_backup_video_execute";
        static final String wechatBackupFileExecute = "wechat_backup_file_execute";
        static final String wechatBackupOtherFileExecute = "wechat_backup_other_file_execute";
        static final String wechatBackupOneMoreExecute = "wechat_backup_one_more_execute";

        static final String wechatBackupClickAutoBackup = "wechat_backup_click_auto_backup";
        static final String wechatBackupClickViewBackupedFiles = "wechat_backup_click_view_backuped_files";

        static final String audioNotificationShow = "audio_notification_show";
        static final String audioNotificationNextClick = "audio_notification_next_click";

        static final String recentViewAudioTime = "recent_view_audio_time";
        static final String recentViewImageTime = "recent_view_image_time";
        /**
         * These two are distinct from vastVideoPlayOnceDuration, whose value carries the vast_
         * prefix.
         */
        static final String videoPlayOnceDuration = "video_play_once_duration";
        static final String audioPlayOnceDuration = "audio_play_once_duration";

        // 搜索相关打点
        static final String filelistSearchButtonClickCount = "filelist_search_button_click_count";
        static final String filelistSearchStartActionCount = "filelist_search_start_action_count";

        // 图片搜索按钮点击次数
        static final String imageSearchButtonClickCount = "image_search_button_click_count";

        // 微信扫描到存在新文件（未备份过）次数
        static final String wechatScanExistNewFile = "wechat_scan_exist_new_file";

        // 微信扫描到存在文件（已经备份过）次数
        static final String wechatScanExistFile = "wechat_scan_exist_file";

        // 播放器SDK错误次数
        static final String videoPlayerSdkError = "video_player_sdk_error";

        // 微信备份引导显示次数
        static final String wechatBackupGuideShowCount = "wechat_backup_guide_show_count";
        // 微信备份引导点击立即备份次数
        static final String wechatBackupGuideClickCount = "wechat_backup_guide_click_count";
        // 微信备份引导点击关闭次数
        static final String wechatBackupGuideCloseCount = "wechat_backup_guide_close_count";

        // 微信备份新文件引导显示次数
        static final String wechatHasNewFileGuideShowCount = "wechat_has_new_file_guide_show_count";
        // 微信备份新文件引导点击立即备份次数
        static final String wechatHasNewFileGuideClickCount = "wechat_has_new_file_guide_click_count";
        // 微信备份新文件备份图标点击关闭次数
        static final String wechatHasNewFileGuideCloseCount = "wechat_has_new_file_guide_close_count";

        static final String videoUploadBackupBugVip = "video_upload_backup_bug_vip";
        static final String videoUploadBackupBugSvip = "video_upload_backup_bug_svip";

        static final String clientActiveByOperation = "client_active_by_operation";
        static final String clientActiveByOperationH5Show = "client_active_by_operation_h5_show";

        // 从备份中心进入微信备份打点
        static final String wechatBackupClickFromBackupCenter = "wechat_backup_click_from_backup_center";

        // 从首页进入微信备份打点
        static final String wechatBackupClickFromHome = "wechat_backup_click_from_home";

        // 微信备份页文档tab
        static final String wechatBackupPageDocumentTab = "wechat_backup_page_document_tab";

        // 微信备份页其他tab
        static final String wechatBackupPageOtherTab = "wechat_backup_page_other_tab";

        // 微信备份页每一个tab的点击量
        static final String wechatBackupTabClick = "wechat_backup_tab_click";

        // 备份所有文件的总时间
        static final String wechatBackupAllFileTime = "wechat_backup_all_file_time";

        static final String vastVideoOriginalP2pPlayError = "vast_video_original_p2p_play_error";
        static final String vastVideoAutoP2pPlayError = "vast_video_auto_p2p_play_error";
        static final String vastVideoAutoNotP2pPlayError = "vast_video_auto_not_p2p_play_error";

        /**
         * These are three separate duration keys for the same player: once, real and overall. Only
         * the value tells them apart in the log.
         */
        static final String vastVideoPlayCount = "vast_video_play_count";
        static final String vastVideoPlayCountFreeIsp = "vast_video_play_count_free_isp";
        static final String vastVideoPlayOnceDuration = "vast_video_play_once_duration";
        static final String vastVideoPlayRealDuration = "vast_video_play_real_duration";
        static final String vastVideoPlayDuration = "vast_video_play_duration";
        static final String vastVideoP2pPlayCount = "vast_video_p2p_play_count";
        static final String vastVideoP2pSmoothPlayCount = "vast_video_p2p_smooth_play_count";
        static final String vastVideoP2pOriginalPlayCount = "vast_video_p2p_original_play_count";
        /**
         * The resolution keys keep an uppercase P in the value, e.g.
         * "vast_video_p2p_360P_play_count". Java string comparison is case-sensitive, so "360p"
         * written elsewhere would be a different key.
         */
        static final String vastVideoP2p360PPlayCount = "vast_video_p2p_360P_play_count";
        static final String vastVideoP2p480PPlayCount = "vast_video_p2p_480P_play_count";
        static final String vastVideoP2p720PPlayCount = "vast_video_p2p_720P_play_count";
        static final String vastVideoP2p1080PPlayCount = "vast_video_p2p_1080P_play_count";
        static final String vastVideoP2pAutoPlayCount = "vast_video_p2p_auto_play_count";
        /**
         * Like the play-count keys, these values keep the uppercase P. The auto variant has no
         * resolution and no P.
         */
        static final String videoClick360PPainting = "video_click_360P_painting";
        static final String videoClickAutoPainting = "video_click_auto_painting";
        static final String videoClick480PPainting = "video_click_480P_painting";
        static final String videoClick720PPainting = "video_click_720P_painting";
        static final String videoClick1080PPainting = "video_click_1080P_painting";
        static final String videoResolutionClickToVip = "video_resolution_click_to_vip";
        static final String vastVideoRetryPlayWithoutP2p = "vast_video_retry_play_without_p2p";
        static final String vastVideoClickHwDecode = "vast_video_click_hw_decode";
        static final String vastVideoClickSwDecode = "vast_video_click_sw_decode";

        static final String recentClickHide = "recent_click_hide";
        static final String audioNotificationPreviousClick = "audio_notification_previous_click";
        static final String audioNotificationPlayPauseClick = "audio_notification_play_pause_click";
        static final String audioNotificationCloseClick = "audio_notification_close_click";
        static final String audioNotificationPanelClick = "audio_notification_panel_click";

        // Vast获取视频信息
        static final String vastGetVideoInfoStart = "vast_get_video_info_start";
        static final String vastGetVideoInfoFailed = "vast_get_video_info_failed";
        static final String vastGetVideoInfoSuccess = "vast_get_video_info_success";

        /**
         * These are ad counters: plays, failures, timeouts and loop times. They are separate from
         * the video play counters above.
         */
        static final String vastAdPlayCount = "vast_ad_play_count";
        static final String vastAdFailCount = "vast_ad_fail_count";
        static final String vastAdTimeoutCount = "vast_ad_timeout_count";
        static final String vastAdLoopTimes = "vast_ad_loop_times";

        /**
         * These are seek-step keys split by gesture: fling, slide and seek bar. One gesture maps
         * to one key.
         */
        static final String vastFlingVideoSeekStep = "vast_fling_video_seek_step";
        static final String vastSlideVideoSeekStep = "vast_slide_video_seek_step";
        static final String vastSeekBarVideoSeekStep = "vast_seek_bar_video_seek_step";

        // Vast视频播放错误通用统计
        static final String vastVideoPlayError = "vast_video_play_error";
        // Vast视频流畅，走非p2p播放错误
        static final String vastVideoSmoothNotP2pPlayError = "vast_video_smooth_not_p2p_play_error";
        // Vast视频原画，走非p2p播放错误
        static final String vastVideoOriginalNotP2pPlayError = "vast_video_original_not_p2p_play_error";
        static final String vastVideoSmoothP2pPlayError = "vast_video_smooth_p2p_play_error";
        /**
         * For each of 360P, 480P, 720P and 1080P there is one P2p and one NotP2p error key. Smooth
         * and Original follow the same pairing. Adding a resolution means adding both keys, plus
         * the matching vastVideoP2p...PlayCount and videoClick...Painting keys, or the sets no
         * longer line up.
         */
        static final String vastVideo360PP2pPlayError = "vast_video_360P_p2p_play_error";
        static final String vastVideo480PP2pPlayError = "vast_video_480P_p2p_play_error";
        static final String vastVideo720PP2pPlayError = "vast_video_720P_p2p_play_error";
        static final String vastVideo1080PP2pPlayError = "vast_video_1080P_p2p_play_error";
        static final String vastVideo360PNotP2pPlayError = "vast_video_360P_not_p2p_play_error";
        static final String vastVideo480PNotP2pPlayError = "vast_video_480P_not_p2p_play_error";
        static final String vastVideo720PNotP2pPlayError = "vast_video_720P_not_p2p_play_error";
        static final String vastVideo1080PNotP2pPlayError = "vast_video_1080P_not_p2p_play_error";

        // 微信小程序展示默认文件
        static final String wechatMiniprogramShowDefaultFile = "wechat_miniprogram_show_default_file";

        // 返回上个网页点击
        static final String webviewBackLastPageClick = "webview_back_last_page_click";

        // 关闭所有网页点击
        static final String webviewCloseAllClick = "webview_close_all_click";

        // 显示设备信息
        static final String homeDeviceInfoShow = "home_device_info_show";

        // 设备详情点击
        static final String homeDeviceInfoClick = "home_device_info_click";

        // 文件列表已购入口点击
        static final String filelistPurchasedClick = "filelist_purchased_click";

        // 订单入口点击
        static final String orderEntranceClick = "order_entrance_click";

        // push通知开关状态
        static final String pushNotificationSwitchState = "push_notification_switch_state";
        /**
         * These differ from cloudUnzipFreeDialogClickToSvipVip and
         * cloudUnzipFreeDialogClickToSvipNormal only by the missing "free" in name and value, so
         * they are two separate pairs of keys.
         */
        static final String cloudUnzipDialogClickToSvipVip = "cloud_unzip_dialog_click_to_svip_vip";
        static final String cloudUnzipDialogClickToSvipNormal = "cloud_unzip_dialog_click_to_svip_normal";

        // 故事入口展示开关
        static final String displayHomePageStoryOn = "display_home_page_story_on";
        /**
         * These are on/off pairs for two story switches. Each switch has one key per state rather
         * than one key with a value.
         */
        static final String displayHomePageStoryOff = "display_home_page_story_off";
        static final String displayCreatorNewStoryOn = "display_creator_new_story_on";
        static final String displayCreatorNewStoryOff = "display_creator_new_story_off";

        // 新浪分享入口点击
        static final String shareClickSina = "share_click_sina";
        // qq分享入口点击
        static final String shareClickQq = "share_click_qq";
        // qq空间分享入口点击
        static final String shareClickQqZone = "share_click_qq_zone";
        // 新浪分享成功
        static final String shareClickSinaSucc = "share_click_sina_succ";
        // qq分享成功
        static final String shareClickQqSucc = "share_click_qq_succ";
        // qq空间分享成功
        static final String shareClickQqZoneSucc = "share_click_qq_zone_succ";

        // 设置 打开全部备份
        static final String wechatBackupSettingsOpenAllBackup = "wechat_backup_settings_open_all_backup";
        // 设置 查看备份到网盘的内容
        static final String wechatBackupSettingsClickViewBackupedFiles = "wechat_backup_settings_click_view_backuped_files";
        // 设置 查看本地文件
        static final String wechatBackupSettingsClickViewLocalFiles = "wechat_backup_settings_click_view_local_files";
        // 设置 全部开启
        static final String wechatBackupSettingsAllEnable = "wechat_backup_settings_all_enable";
        // 设置 全部关闭
        static final String wechatBackupSettingsAllDisable = "wechat_backup_settings_all_disable";
        // 设置 图片备份开启
        static final String wechatBackupSettingsPhotoEnable = "wechat_backup_settings_photo_enable";

        // 最近文件tab栏隐藏次数
        static final String recentStatusHide = "recent_status_hide";
        // 最近文件tab栏展现次数
        static final String recentStatusDisplay = "recent_status_display";

        // 点击分享生成二维码图片按钮
        static final String shareCreateQrCodeBtnClick = "share_create_qr_code_btn_click";
        // 内容图片下载失败，采用默认图打底
        static final String qrCodeCardLoadContentImgFailUseDefaultPic = "qr_code_card_load_content_img_fail_use_default_pic";
        // 生成二维码图片失败
        static final String createQrCodeImgFail = "create_qr_code_img_fail";
        // 内容图片由多个文件组合生成
        static final String qrCodeCardContentImgIsMultiFiles = "qr_code_card_content_img_is_multi_files";
        // 内容图片来自单个文件
        static final String qrCodeCardContentImgIsSingleFile = "qr_code_card_content_img_is_single_file";
        // 内容图片用图片文件生成
        static final String qrCodeCardContentImgIsPic = "qr_code_card_content_img_is_pic";
        // 内容图片用视频文件生成
        static final String qrCodeCardContentImgIsVideo = "qr_code_card_content_img_is_video";
        // 内容图片使用默认图
        static final String qrCodeCardContentImgIsDefaultImg = "qr_code_card_content_img_is_default_img";
        // 保存到本地按钮
        static final String qrCodeCardDownloadClick = "qr_code_card_download_click";
        // 保存到本地成功
        static final String qrCodeCardDownloadSuccess = "qr_code_card_download_success";
        // 保存到本地需要权限
        static final String qrCodeCardDownloadNeedPermission = "qr_code_card_download_need_permission";
        // 分享到微信按钮
        static final String qrCodeCardWxShareClick = "qr_code_card_wx_share_click";
        // 分享到微信成功
        static final String qrCodeCardWxShareSuccess = "qr_code_card_wx_share_success";
        // 分享到朋友圈按钮
        static final String qrCodeCardWxQuanShareClick = "qr_code_card_wx_quan_share_click";
        // 分享到朋友圈成功
        static final String qrCodeCardWxQuanShareSuccess = "qr_code_card_wx_quan_share_success";
        // 关闭按钮
        static final String qrCodeCardCloseBtnClick = "qr_code_card_close_btn_click";
        // 上传入口弹窗活动点击
        static final String uploadEntryActivityClick = "upload_entry_activity_click";

        // 点击推送通知
        static final String clickNotificationFromPush = "click_notification_from_push";
        // push消息
        static final String messageFromPush = "message_from_push";

        // glide磁盘缓存使用率
        static final String glideDiskCacheUsage = "glide_disk_cache_usage";

        // 微信小程序展示多个文件
        static final String wechatMiniprogramShowMultiFile = "wechat_miniprogram_show_multi_file";
        // 微信小程序展示单个文件
        static final String wechatMiniprogramShowSingleFile = "wechat_miniprogram_show_single_file";
        // 微信小程序展示图片文件
        static final String wechatMiniprogramShowImageFile = "wechat_miniprogram_show_image_file";
        // 微信小程序展示视频文件
        static final String wechatMiniprogramShowVideoFile = "wechat_miniprogram_show_video_file";


        // 分享链接空间不足弹框
        static final String shareUrlNotEnoughStorageDialogDisplay = "share_url_not_enough_storage_dialog_display";
        // 按钮点击
        static final String shareUrlNotEnoughStorageDialogBtnClicked = "share_url_not_enough_storage_dialog_btn_clicked";

        // 文件详情页空间不足弹框
        static final String fileDetailPageNotEnoughStorageDialogDisplay = "file_detail_page_not_enough_storage_dialog_display";
        // 按钮点击
        static final String fileDetailPageNotEnoughStorageDialogBtnClicked = "file_detail_page_not_enough_storage_dialog_btn_clicked";

        // 分享本地文件空间不足弹框
        static final String shareLocalFileNotEnoughStorageDialogDisplay = "share_local_file_not_enough_storage_dialog_display";
        // 按钮点击
        static final String shareLocalFileNotEnoughStorageDialogBtnClicked = "share_local_file_not_enough_storage_dialog_btn_clicked";

        // 新建离线下载任务空间不足弹框
        static final String offlineJobCreateNotEnoughStorageDialogDisplay = "offline_job_create_not_enough_storage_dialog_display";
        // 按钮点击
        static final String offlineJobCreateNotEnoughStorageDialogBtnClicked = "offline_job_create_not_enough_storage_dialog_btn_clicked";

        // 离线下载列表页空间不足弹框
        static final String offlineListNotEnoughStorageDialogDisplay = "offline_list_not_enough_storage_dialog_display";
        // 按钮点击
        static final String offlineListNotEnoughStorageDialogBtnClicked = "offline_list_not_enough_storage_dialog_btn_clicked";

        // 复制任务空间不足弹框
        static final String copyJobNotEnoughStorageDialogDisplay = "copy_job_not_enough_storage_dialog_display";
        // 按钮点击
        static final String copyJobNotEnoughStorageDialogBtnClicked = "copy_job_not_enough_storage_dialog_btn_clicked";

        // Wap启动activity
        static final String wapLaunchActivity = "wap_launch_activity";

        // 通过活动打开弹窗WebView
        static final String openPopupWebviewByActivity = "open_popup_webview_by_activity";

        // 上传失败根据不同原因分类打点
        static final String uploadFailByReason = "upload_fail_by_reason";

        // 备份上传失败根据不同原因分类打点
        static final String uploadFailReasonByBackup = "upload_fail_reason_by_backup";

        // 上传失败根据md5list为空打点
        static final String uploadFailByMd5listNull = "upload_fail_by_md5list_null";

        // wap launch activity by qq friend share
        static final String wapLaunchShareToQqFriend = "wap_launch_share_to_qq_friend";

        // wap launch activity by qq zone share
        static final String wapLaunchShareToQqZone = "wap_launch_share_to_qq_zone";

        // wap launch activity by sina share
        static final String wapLaunchShareToSina = "wap_launch_share_to_sina";

        // qq friend share success
        static final String activityShareSuccessQqFriend = "activity_share_success_qq_friend";

        // qq zone share success
        static final String activityShareSuccessQqZone = "activity_share_success_qq_zone";

        // sina share success
        static final String activityShareSuccessSina = "activity_share_success_sina";

        // 音频播放页展示录音toast
        static final String audioPageShowRecordToast = "audio_page_show_record_toast";

        // 设置页点击账号管理
        static final String activitySettingAccountManage = "activity_setting_account_manage";

        // 设置页点击二级密码
        static final String activitySettingSecondPwd = "activity_setting_second_pwd";


        // 设置 图片备份关闭
        static final String wechatBackupSettingsPhotoDisable = "wechat_backup_settings_photo_disable";
        // 设置 视频备份开启
        static final String wechatBackupSettingsVideoEnable = "wechat_backup_settings_video_enable";
        // 设置 视频备份关闭
        static final String wechatBackupSettingsVideoDisable = "wechat_backup_settings_video_disable";
        // 设置 文档备份开启
        static final String wechatBackupSettingsFileEnable = "wechat_backup_settings_file_enable";
        // 设置 文档备份关闭
        static final String wechatBackupSettingsFileDisable = "wechat_backup_settings_file_disable";
        // 设置 其他备份开启
        static final String wechatBackupSettingsOtherFileEnable = "wechat_backup_settings_other_file_enable";
        // 设置 其他备份关闭
        static final String wechatBackupSettingsOtherFileDisable = "wechat_backup_settings_other_file_disable";

        // 全部开启
        static final String wechatBackupAllEnable = "wechat_backup_all_enable";
        // 全部关闭
        static final String wechatBackupAllDisable = "wechat_backup_all_disable";
        // 图片备份关闭
        static final String wechatBackupPhotoDisable = "wechat_backup_photo_disable";
        // 视频备份关闭
        static final String wechatBackupVideoDisable = "wechat_backup_video_disable";
        // 文档备份关闭
        static final String wechatBackupFileDisable = "wechat_backup_file_disable";
        // 其他备份关闭
        static final String wechatBackupOtherFileDisable = "wechat_backup_other_file_disable";



        // 四个备份开关总开关
        static final String wechatBackupAllBackupEnable = "wechat_backup_all_backup_enable";
        // 四个备份开关总开关下的图片备份开关
        static final String wechatBackupPhotoBackupEnable = "wechat_backup_photo_backup_enable";
        // 四个备份开关总开关下的视频备份开关
        static final String wechatBackupVideoBackupEnable = "wechat_backup_video_backup_enable";
        // 四个备份开关总开关下的文档备份开关
        static final String wechatBackupFileBackupEnable = "wechat_backup_file_backup_enable";
        // 四个备份开关总开关下的其他文件备份开关
        static final String wechatBackupOtherFileBackupEnable = "wechat_backup_other_file_backup_enable";
        // 快速设置中4个tab都开启了
        static final String wechatBackupAllEnableInQuickSettings = "wechat_backup_all_enable_in_quick_settings";
        // 快速设置中4个tab都关闭了
        static final String wechatBackupAllDisableInQuickSettings = "wechat_backup_all_disable_in_quick_settings";

        // 上传列表空间不足弹框展示
        static final String uploadListNotEnoughStorageDialogDisplay = "upload_list_not_enough_storage_dialog_display";

    }
}
