package com.baidu.netdisk.statistics;

/**
 * 带有多字段的日志记录接口，<key,value>结构，以StatisticsKeys（ 日志参数变量）来组合
 * Key用接口禁止实例化
 * 每个StatisticsKeys的成员变量都会对应一个字符串
 *
 */
public class NetdiskStatisticsLogForMutilFields{

    /**
     * Every field here is implicitly public static final and set from a string literal, so each is
     * a compile-time constant copied into the classes that read it. A changed value only reaches a
     * caller once that caller is rebuilt too. The type is a plain String, so anything taking a key
     * also accepts strings not listed here, and the compiler does not stop two fields from holding
     * the same value.
     */
    public interface StatisticsKeys {//日志字段名对应的枚举列表
		 
    	//追加到联系人列表的保底传送失败量	
    	String cloudp2pSaveFileGuideBuyDialogClickBuySvip = "cloudp2p_save_file_guide_buy_dialog_click_buy_svip"; // 点击购买超级vip
    	String cloudp2pSaveFileGuideBuyDialogClickUpgradeSvip = "cloudp2p_save_file_guide_buy_dialog_click_upgrade_svip"; // 点击升级到超级vip
    	/**
    	 * This is the same action as cloudp2pSaveFileGuide3BuyDialogCancel but a different string.
    	 * The cancel counts for the two dialogs therefore stay apart.
    	 */
    	String cloudp2pSaveFileGuideBuyDialogCancel = "cloudp2p_save_file_guide_buy_dialog_cancel"; // 点击"取消"
    	String cloudp2pSaveFileGuide3BuyDialogShow2= "cloudp2p_save_file_guide_3_buy_dialog_show_2"; // 保底传成功失败超2次
    	String cloudp2pSaveFileGuide3BuyDialogClickBuyVip = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_vip"; // 点击购买vip按钮
    	String cloudp2pSaveFileGuide3BuyDialogClickBuySvip = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_svip"; // 点击购买超级vip按钮
    	String cloudp2pSaveFileGuide3BuyDialogCancel = "cloudp2p_save_file_guide_3_buy_dialog_cancel"; // 点击"取消"
    	
    	String saveFileOverMaxLimitDialogShow = "save_file_over_max_limit_dialog_show";
    	String deleteLessThanLimit = "delete_less_than_limit";
        String offlineMagnetAllNum = "offline_magnet_all_num"; // 所有磁力链接数
    	/**
    	 * Together with the six keys after it, this splits magnet counts into buckets with edges
    	 * at 1200, 1400, 1600, 1800, 2000 and 2500. For example, a count of 1500 belongs under
    	 * magnet_num_over_1400_less_1600. Which bucket takes a count lying exactly on an edge is
    	 * decided by whoever picks the key, not here.
    	 */
    	String offlineMagnetNumLess1200 = "offline_magnet_num_less_1200"; // 小于1200的盘数
    	/**
    	 * Unlike the two keys above, this key and the bucket keys after it lack the offline_
    	 * prefix. Filtering recorded keys on "offline_magnet" finds only offline_magnet_all_num
    	 * and offline_magnet_num_less_1200.
    	 */
    	String magnetNumOver1200Less1400 = "magnet_num_over_1200_less_1400";
    	String magnetNumOver1400Less1600 = "magnet_num_over_1400_less_1600";
    	String magnetNumOver1600Less1800 = "magnet_num_over_1600_less_1800";
    	String magnetNumOver1800Less2000 = "magnet_num_over_1800_less_2000";
    	String magnetNumOver2000Less2500 = "magnet_num_over_2000_less_2500";
    	String magnetNumOver2500 = "magnet_num_over_2500";
        String wapSelfFileDownload = "wap_self_file_download";
        String wapSelfLinkDownload = "wap_self_link_download";
        String wapSelfLinkPlay = "wap_self_link_play";
    	String applicationOncreateLoginUser = "application_oncreate_login_user";
    	
        //P2P下载耗时统计
        String p2pStartCostTime = "p2p_start_cost_time";

        String useP2pDownloadTimes = "use_p2p_download_times";
        String noUseP2pDownloadTimes = "no_use_p2p_download_times";

    	//百度云P2P加速sdk初始化与退出
        String p2pSdkInitTimes = "p2p_sdk_init_times";
        String p2pSdkExitTimes = "p2p_sdk_exit_times";
        //版本更新相关统计
        String versionUpdateDialogShowTimes = "version_update_dialog_show_times";
        String clickVersionUpdateDialogCancel = "click_version_update_dialog_cancel";
        String clickVersionUpdateDialogOk = "click_version_update_dialog_ok";
        String versionForceUpdateTimes = "version_force_update_times";
        String versionUpdateDownloadSuccessTimes = "version_update_download_success_times";
        /**
         * The three download_fail_* keys that follow do not carry the version_update_ prefix.
         * Filtering on that prefix returns this key but misses them.
         */
        String versionUpdateDownloadFailDetail = "version_update_download_fail_detail";
        String downloadFailNetworkError = "download_fail_network_error";
        String downloadFailGetPathEmpty = "download_fail_get_path_empty";
        String downloadFailLocalFileNotExist = "download_fail_local_file_not_exist";
        //应用内活动页面统计
        String newsDetailBackClicked = "news_detail_back_clicked";
        /**
         * The _click and _clicked forms for the back key, close and refresh are distinct strings
         * and count separately. Swapping one form for the other moves entries to a different key.
         */
        String newsDetailPhoneBackKeyClick = "news_detail_phone_back_key_click";
        String newsDetailPhoneBackKeyClicked = "news_detail_phone_back_key_clicked";
        String newsDetailCloseClick = "news_detail_close_click";
        String newsDetailCloseClicked = "news_detail_close_clicked";
        String newsDetailRefreshClick = "news_detail_refresh_click";
        String newsDetailRefreshClicked = "news_detail_refresh_clicked";
        String newsDetailDestroyed = "news_detail_destroyed";
        /**
         * This is a separate key from news_detail_destroyed. Entries logged under one never appear
         * under the other.
         */
        String newsDetailDestroyedWithChannel = "news_detail_destroyed_with_channel";
        String newsFeedChannelError = "news_feed_channel_error";
        String newsFeedChannelSslError = "news_feed_channel_ssl_error";
        String newsFeedDetailError = "news_feed_detail_error";
        String newsFeedDetailSslError = "news_feed_detail_ssl_error";
        String newsFeedChannelLoadTime = "news_feed_channel_load_time";
        String newsFeedDetailLoadTime = "news_feed_detail_load_time";
        
        //手机清理
        String phoneCleanStartBaiduAppsearchApp = "phone_clean_start_baidu_appsearch_app";

        //动态插件
        String dynamicPluginSync = "dynamic_plugin_sync";
        String dynamicPluginDownload = "dynamic_plugin_download";
        String dynamicPluginInstall = "dynamic_plugin_install";
        String dynamicPluginExecute = "dynamic_plugin_execute";
        //新增的动态插件统计
        String dynamicPluginExecuteSuccessFromPlugin = "dynamic_plugin_execute_success_from_plugin";
        String dynamicPluginRemoteViewExecute = "dynamic_plugin_remote_view_execute";
        String dynamicPluginRemoteViewExecuteSuccess= "dynamic_plugin_remote_view_execute_success";
        
        String dynamicPluginSyncFailed = "dynamic_plugin_sync_failed";
        String dynamicPluginDownloadFailed = "dynamic_plugin_download_failed";
        String dynamicPluginInstallFailed = "dynamic_plugin_install_failed";

        /**
         * Delete, move, recycle-bin delete and recycle-bin restore each have a less-than key and a
         * more-than key. The delete less-than key is declared further up, next to
         * saveFileOverMaxLimitDialogShow, rather than beside this one.
         */
        String deleteMoreThanLimit = "delete_more_than_limit";
        String moveLessThanLimit = "move_less_than_limit";
        String moveMoreThanLimit = "move_more_than_limit";
        String deleteRecycleBinLessThanLimit = "delete_recycle_bin_less_than_limit";
        String deleteRecycleBinMoreThanLimit = "delete_recycle_bin_more_than_limit";
        String deleteRecycleBinFilesFailed = "delete_recycle_bin_files_failed";
        String restoreRecycleBinLessThanLimit = "restore_recycle_bin_less_than_limit";
        String restoreRecycleBinMoreThanLimit = "restore_recycle_bin_more_than_limit";
        String restoreRecycleBinFilesFailed = "restore_recycle_bin_files_failed";
        String fileManagerRequestOverflow = "file_manager_request_overflow";

        String netdiskDozeDialogShow = "netdisk_doze_dialog_show";
        
        String doubtHackingShowDialog = "doubt_hacking_show_dialog";
        String doubtHackingClickAppeal = "doubt_hacking_click_appeal";
        
		String quickSettingsCallLogBackup = "quick_settings_call_log_backup";
		String callogAutoBackupSuccessCount = "callog_auto_backup_success_count";
		String personalInfoShow = "personal_info_show";
		String personalInfoAvatarClick = "personal_info_avatar_click";
		String personalInfoNickNameClick = "personal_info_nick_name_click";
		String personalInfoVipItemClick = "personal_info_vip_item_click";
		String newsFeedChannelShow = "news_feed_channel_show";
		String newsSingleFeedClick = "news_single_feed_click";
		String newsDetailShowFromChannel = "news_detail_show_from_channel";
		String newsDetailShow = "news_detail_show";
		String newsFeedChannelTimeLength = "news_feed_channel_time_length";
		String newsDetailTimeLength = "news_detail_time_length";
		String newsDetailBackClick = "news_detail_back_click";
		
        /**
         * firstLoginAgreeStatCode, firstDownloadAgreeStatCode and statCode1001010110 all hold
         * "1001010110". An entry logged through any one of them lands under the same key and
         * cannot be told apart from the others by key. Giving one of them its own value is what
         * splits them.
         */
        String firstLoginAgreeStatCode = "1001010110"; // 首次登陆/初次可下载时弹窗出现后点“同意”
        String firstDownloadAgreeStatCode = "1001010110";


        String couponNotifyOverdueShowTime = "coupon_notify_overdue_show_time";
        String couponNotifyOverdueClickTime = "coupon_notify_overdue_click_time";
        String couponDialogOverdueShowTime = "coupon_dialog_overdue_show_time";
        String couponDialogOverdueClickOkTime = "coupon_dialog_overdue_click_ok_time";
        String couponDialogOverdueClickCloseTime = "coupon_dialog_overdue_click_close_time";
        String couponPayTipInvalid = "coupon_pay_tip_invalid";
        String couponPayTipOverdue = "coupon_pay_tip_overdue";
        String couponPayTipAlreadyUsed = "coupon_pay_tip_already_used";
        
        String transformCouponNotifyOverdueShowTime = "transform_coupon_notify_overdue_show_time";
        String transformCouponDialogOverdueShowTime = "transform_coupon_dialog_overdue_show_time";
        String transformCouponAssistantShowTime = "transform_coupon_assistant_show_time";
        
        String conversationCouponShowTime = "conversation_coupon_show_time";
        String conversationCouponNotifyClickTime = "conversation_coupon_notify_click_time";
        String conversationCouponAssistantShowTime = "conversation_coupon_assistant_show_time";
        String conversationCouponAssistantClickTime = "conversation_coupon_assistant_click_time";

        String listIconShow = "list_icon_show";
        String listIconClick = "list_icon_click";
        String listIconCloseClick = "list_icon_close_click";
        String videoIconShow = "video_icon_show";
        String videoIconClick = "video_icon_click";
        String videoIconCloseClick = "video_icon_close_click";
        String imageIconShow = "image_icon_show";
        String imageIconClick = "image_icon_click";
        String imageIconCloseClick = "image_icon_close_click";
        //动态插件新增统计
        String dynamicPluginUninstallFailed = "dynamic_plugin_uninstall_failed";
        String dynamicPluginExecuteFailed = "dynamic_plugin_execute_failed";
        String dynamicPluginAutoDownload = "dynamic_plugin_auto_download";
        String dynamicPluginAutoInstall = "dynamic_plugin_auto_install";
        String dynamicPluginDownloadConfirmShow = "dynamic_plugin_download_confirm_show";
        String dynamicPluginDownloadConfirmOk = "dynamic_plugin_download_confirm_ok";
        String dynamicPluginDownloadConfirmCancel = "dynamic_plugin_download_confirm_cancel";
        //我的界面
        String personalInfoPage = "personal_info_page";
        //主界面
        String mainTabClicked = "main_tab_clicked";
        //我的文件
        String showFileListPage = "show_file_list_page";
        String showFileListItem = "show_file_list_item";
        String maxScrollListItem = "max_scroll_list_item";
        String appRecommendDownloadAppFinish = "app_recommend_download_app_finish";
        String enterAboutMe2 = "enter_about_me_2";
        String appRecommendInstallApp = "app_recommend_install_app";
        // 首页标准ios界面拉取失败量
        String statCode1003090010 = "1003090010"; // 首页我的网盘失败量
        /**
         * This holds a different value from statCode1003090010, even though both carry the same
         * note. They are two separate keys.
         */
        String statCode1003090020 = "1003090020"; // 首页我的网盘失败量
        String statCode1003090100 = "1003090100"; // 首页为你推荐失败量
        String statCode1003090110 = "1003090110"; // 首页为你推荐失败量
        // app礼包
        String statCode1004080010 = "1004080010"; // app列表接口
        String statCode1004080200 = "1004080200"; // 同声卡app列表接口
        String statCode1004080100 = "1004080100"; // 点击安装按钮
        String statCode1004080110 = "1004080110"; // 点击下载按钮
        // 图片预览高低清切换
        String statCode1001010010 = "1001010010"; // 图片预览网络请求高清图成功
        String statCode1001010100 = "1001010100"; // WAP 预览进入时选择高清图成功
        String statCode1001010110 = "1001010110"; // WAP 预览失败时点击切换高清图
        /**
         * The non-P2P error keys, video_smooth_not_p2p_play_error and
         * video_original_not_p2p_play_error, are declared later and count apart from these two.
         */
        String videoSmoothP2pPlayError = "video_smooth_p2p_play_error";
        String videoOriginalP2pPlayError = "video_original_p2p_play_error";
        String clickAppGameRankingStartButton = "click_app_game_ranking_start_button";
        String appGameRankingStartBaiduAppsearchApp = "app_game_ranking_start_baidu_appsearch_app";
        String downloadTabSecuritySacnClick = "download_tab_security_sacn_click";
        String downloadTabFileDownloadFinish = "download_tab_file_download_finish";
        String startSecurityScanByNotification = "start_security_scan_by_notification";

        String richmediaShareToWeixinQuan = "richmedia_share_to_weixin_quan";
        //照片，视频上传结果细分
        String photoFileSuccessAll = "photo_file_success_all";
        String photoFileFailAll = "photo_file_fail_all";
        String videoFileSuccessAll = "video_file_success_all";
        String videoFileFailAll = "video_file_fail_all";
        
        String appAutoBackupOpen = "app_auto_backup_open";
        String appAutoBackupClose = "app_auto_backup_close";
        
        String appAutoBackup = "app_auto_backup";
        String appBackupButtonClick = "app_backup_button_click";
        String appRestoreButtonClick = "app_restore_button_click";
        String fileBackupSuccessAll = "file_backup_success_all";
        String fileBackupFailAll = "file_backup_fail_all";
        
        String backupListInstallButtonClick = "backup_list_install_button_click";
        String backupListInstallAllButtonClick = "backup_list_install_all_button_click";
        String backupListEnsureInstallAll = "backup_list_ensure_install_all";
        String viewBackupListCount = "view_backup_list_count";
        
        String appbackupFailedDescClick = "appbackup_failed_desc_click";
        String appbackupFailedDlgButtonClick = "appbackup_failed_dlg_button_click";
        String playVideoInitTimeUsed = "play_video_init_time_used"; // 进入视频页面初始化耗时
        String bannerCouponShow = "banner_coupon_show"; // 优惠券banner显示
        String iconCouponShow = "icon_coupon_show"; // 优惠券图标显示统计
        
        String safeBoxActivityShow = "safe_box_activity_show";
        String safeBoxUploadFileSuccess = "safe_box_upload_file_success";
        String safeBoxUploadFileFailed = "safe_box_upload_file_failed";
        String safeBoxCreateFolder = "safe_box_create_folder";
        String safeBoxSortFile = "safe_box_sort_file";
        String safeBoxLockByUser = "safe_box_lock_by_user";
        String safeBoxModifyPassword = "safe_box_modify_password";
        String safeBoxForgetPasswordInLock = "safe_box_forget_password_in_lock";
        String safeBoxForgetPasswordInSetting = "safe_box_forget_password_in_setting";
        String safeBoxDownloadFileSuccess = "safe_box_download_file_success";
        String safeBoxDownloadFileFailed = "safe_box_download_file_failed";
        String safeBoxDeleteFile = "safe_box_delete_file";
        String moveFileInSafeBox = "move_file_in_safe_box";
        String moveFileOutSafeBox = "move_file_out_safe_box";
        String moveFileInsideSafeBox = "move_file_inside_safe_box";
        String safeBoxRenameFile = "safe_box_rename_file";
        String safeBoxClickEntrance = "safe_box_click_entrance";
        
        /**
         * The non-P2P counterparts of these keys appear later (video_smooth_not_p2p_play,
         * smooth_not_p2p_video_shutter and the rest) as distinct strings.
         */
        String playVideoByP2p = "play_video_by_p2p";
        String videoSmoothP2pPlay = "video_smooth_p2p_play";
        String videoOriginalP2pPlay = "video_original_p2p_play";
        String smoothP2pVideoShutter = "smooth_p2p_video_shutter";
        String originalP2pVideoShutter = "original_p2p_video_shutter";
        
        String smoothVideoExitP2p = "smooth_video_exit_p2p";
        String originalVideoExitP2p = "original_video_exit_p2p";
        
        String cloudImageImagePreview = "cloud_image_image_preview";
        String cloudFileImagePreview = "cloud_file_image_preview";
        /**
         * cloud_image_page_duration and cloud_image_page_total_time are separate keys and not
         * aliases of each other.
         */
        String cloudImagePageDuration = "cloud_image_page_duration";
        String cloudImagePageTotalTime = "cloud_image_page_total_time";
        String enterCloudImagePage = "enter_cloud_image_page";
        /**
         * Three keys share the full_screen_image_load stem: the bare key, the _time key and the
         * _time_duration key. A prefix match on "full_screen_image_load" catches all three.
         */
        String fullScreenImageLoadTimeDuration = "full_screen_image_load_time_duration";
        String fullScreenImageLoadTime = "full_screen_image_load_time";
        String fullScreenImageLoad = "full_screen_image_load";
        String timelineScrollScreenCount = "timeline_scroll_screen_count";
        String playExitAnimateFinishPreview = "play_exit_animate_finish_preview";
        String dragSelectUserCount = "drag_select_user_count";
        String longClickToMultiChoiceState = "long_click_to_multi_choice_state";
        String allSelectAndDeleteClick = "all_select_and_delete_click";
        String videoPauseCloseClick = "video_pause_close_click";
        String videoPauseClick = "video_pause_click";
        String videoPauseShow = "video_pause_show";
        String openFileBy3rd = "open_file_by_3rd";
        String clickToPlayVideo = "click_to_play_video";
        
        String intoPlayAdStatus = "into_play_ad_status";
        String intoPlayOriginalVideoStatus = "into_play_original_video_status";
        String intoPlaySmoothVideoStatus = "into_play_smooth_video_status";
        String clickBackAdStatus = "click_back_ad_status";
        String clickUnmuteAdStatus = "click_unmute_ad_status";
        String clickMuteAdStatus = "click_mute_ad_status";
        String clickSkipAd = "click_skip_ad";
        String clickVideoToDetail = "click_video_to_detail";
        
        //应用备份统计
        String guideOpenAppBackup = "guide_open_app_backup";
        String guideRefuseAppBackup = "guide_refuse_app_backup";
        String quickSettingsAppBackupOpen = "quick_settings_app_backup_open";
        String appBackupFinishFileError = "app_backup_finish_file_error";
        String appBackupPermissionDlgOkButtonClick = "app_backup_permission_dlg_ok_button_click";
        
        
        String realNameCertificationShow = "real_name_certification_show";
        String realNameCertificationAutoClose = "real_name_certification_auto_close";
        
        String cloudImageGuideDialogShow = "cloud_image_guide_dialog_show";
        String cloudImageGuideDialogClick = "cloud_image_guide_dialog_click";
        String myNetdiskCategoryImageClick = "my_netdisk_category_image_click";
        
        String imageDetailDrawerShow = "image_detail_drawer_show";
        String imageDetailMoreLocation = "image_detail_more_location";
        String imageDetailMoreDate = "image_detail_more_date";
        String imageDetailMoreFolder = "image_detail_more_folder";
        
        String spaceRecycleDialogClick = "space_recycle_dialog_click";
        
        String timeLineScaleToDateView = "time_line_scale_to_date_view";
        String timeLineScaleToMonthView = "time_line_scale_to_month_view";
        String timelineOpenAlbumbackup = "timeline_open_albumbackup";
        
        String cloudImageDownloadClick = "cloud_image_download_click";
        String cloudImageShareClick = "cloud_image_share_click";
        String cloudImageDeleteClick = "cloud_image_delete_click";
        String cloudImageRenameClick = "cloud_image_rename_click";
        String cloudImageSelectAllClick = "cloud_image_select_all_click";
        String cloudImageLocationClick = "cloud_image_location_click";
        String timelineFastscrollerDraged = "timeline_fastscroller_draged";
        
        String clickModifyRelation = "click_modify_relation";
        String clickFollowButtonFromShareDirectory = "click_follow_button_from_share_directory";
        String clickDeleteFollowButtonFromShareDirectory = "click_delete_follow_button_from_share_directory";
        String clickShareDirectoryDetail = "click_share_directory_detail";
        String clickCancelShareDirectory = "click_cancel_share_directory";
        
        String changeDirTypeOperation = "change_dir_type_operation";
        String changeToBabyDirTypeOperation = "change_to_baby_dir_type_operation";
        String changeToTravelDirTypeOperation = "change_to_travel_dir_type_operation";
        String changeToPhotoDirTypeOperation = "change_to_photo_dir_type_operation";
        String changeToNormalDirTypeOperation = "change_to_normal_dir_type_operation";
        
        String showMarkMyselfGuide = "show_mark_myself_guide";
        String clickCloseMarkMyselfGuide = "click_close_mark_myself_guide";
        String clickFirstSixFaceInMarkMyselfGuide = "click_first_six_face_in_mark_myself_guide";
        String clickNonOfTheseInMarkMyselfGuide = "click_non_of_these_in_mark_myself_guide";
        String needMergeFaceInMarkMyselfGuide = "need_merge_face_in_mark_myself_guide";
        String markSingleFaceFailedInMarkMyselfGuide = "mark_single_face_failed_in_mark_myself_guide";
        String mergeFaceFailedInMarkMyselfGuide = "merge_face_failed_in_mark_myself_guide";
        
        String showMarkOtherGuide = "show_mark_other_guide";
        String clickCloseMarkOtherGuide = "click_close_mark_other_guide";
        String markFaceSuccessInMarkOtherGuide = "mark_face_success_in_mark_other_guide";
        String clickViewMarkedPersonsInMarkOtherGuide = "click_view_marked_persons_in_mark_other_guide";
        
        String personTimelineShareClick = "person_timeline_share_click";
        String personTimelineRemovePersonClick = "person_timeline_remove_person_click";
        String imagePreviewRemovePersonClick = "image_preview_remove_person_click";
        String personTimelineRemovePersonExceedLimit = "person_timeline_remove_person_exceed_limit";
        String personTimelineChangeCover = "person_timeline_change_cover";
        
        String clickAdDetailButton = "click_ad_detail_button";
        String getAdFail = "get_ad_fail";
        String playVideoAdFile = "play_video_ad_file";
        
        /**
         * These contain "p2p" inside "not_p2p". A plain substring match on "p2p" counts them
         * together with the P2P playback keys declared earlier. Matching on "not_p2p" is what
         * separates the two sets.
         */
        String smoothNotP2pVideoShutter = "smooth_not_p2p_video_shutter";
        String originalNotP2pVideoShutter = "original_not_p2p_video_shutter";
        String videoSmoothNotP2pPlayError = "video_smooth_not_p2p_play_error";
        String videoOriginalNotP2pPlayError = "video_original_not_p2p_play_error";
        String playSmoothVideoAdToVideoTimeUsed = "play_smooth_video_ad_to_video_time_used";
        String playOriginalVideoAdToVideoTimeUsed = "play_original_video_ad_to_video_time_used";
        String videoSmoothNotP2pPlay = "video_smooth_not_p2p_play";
        String videoOriginalNotP2pPlay = "video_original_not_p2p_play";
        String videoAdvertiseLoopTimes = "video_advertise_loop_times";
        String videoAdvertiseTimeout = "video_advertise_timeout";
        String videoAdvertiseTimeoutRetry = "video_advertise_timeout_retry";
        
        String imagePreviewFreeIsp = "image_preview_free_isp";
        String downloadFreeIsp = "download_free_isp";
        String uploadFreeIsp = "upload_free_isp";
        String sendShareDirLinkWithWeixin = "send_share_dir_link_with_weixin";
        String sendShareDirLink = "send_share_dir_link";
        
        String clickAddShareDirMember = "click_add_share_dir_member";
        String clickRemoveShareDirMember = "click_remove_share_dir_member";
        String clickAcceptShareDirMember = "click_accept_share_dir_member";
        String clickShareDirOperationLog = "click_share_dir_operation_log";
        String createShareDirectorySuccess = "create_share_directory_success";
        String clickMoveInShareDirectory = "click_move_in_share_directory";
        String clickCopyShareDirectory = "click_copy_share_directory";
        
        String clickGuideCreateBabyAlbum = "click_guide_create_baby_album";
        String clickGuideCloseCreateBabyAlbum = "click_guide_close_create_baby_album";
        String failGuideCreateDirBabyAlbum = "fail_guide_create_dir_baby_album";
        String failGuideCopyFileBabyAlbum = "fail_guide_copy_file_baby_album";
        String failGuideSwitchPropertyBabyAlbum = "fail_guide_switch_property_baby_album";
        String successCreateBabyAlbum = "success_create_baby_album";
        String showCreateBabyAlbumTotalTime = "show_create_baby_album_total_time";
        
        String showShareGuideNormalAlbum = "show_share_guide_normal_album";
        String showShareGuideBabyAlbum = "show_share_guide_baby_album";
        String showShareGuideTravelAlbum = "show_share_guide_travel_album";
        String clickOkShareGuideAlbum = "click_ok_share_guide_album";
        
        String cardAddVolumeGuideDialogShow = "card_add_volume_guide_dialog_show";
        String cardNewUserGuideDialogShow = "card_new_user_guide_dialog_show";
        String cardAddVolumeGuideDialogClickBtn = "card_add_volume_guide_dialog_click_btn";
        String startPackageFromAddVolumeGuide = "start_package_from_add_volume_guide";
        String addPackageSuccessFromAddVolumeGuide = "add_package_success_from_add_volume_guide";
        String cardPackageImportDialogOneShow = "card_package_import_dialog_one_show";
        String cardPackageImportDialogOneClickBtn = "card_package_import_dialog_one_click_btn";
        String cardPackageImportDialogThreeShow = "card_package_import_dialog_three_show";
        String cardPackageImportDialogThreeClickBtn = "card_package_import_dialog_three_click_btn";
        String startPackageFromImportGuide = "start_package_from_import_guide";
        String addPackageSuccessFromImportGuide = "add_package_success_from_import_guide";
        String cardListImportHeadGuideShow = "card_list_import_head_guide_show";
        String cardListImportHeadGuideClickConfirmBtn = "card_list_import_head_guide_click_confirm_btn";
        String cardListImportHeadGuideClickCloseBtn = "card_list_import_head_guide_click_close_btn";
        String cardListEmptyViewClickImportBtn = "card_list_empty_view_click_import_btn";
        
        String personTimelineMarkName = "person_timeline_mark_name";
        String personTimelineMarkRelation = "person_timeline_mark_relation";
        String personTimelineInviteClick = "person_timeline_invite_click";
        String propertyAlbum = "property_album";
        String markPersonNameClick = "mark_person_name_click";
        String markPersonRelationClick = "mark_person_relation_click";
        String markNameSelectMarkedPerson = "mark_name_select_marked_person";
        String mergePersonSucess = "merge_person_sucess";
        String mergePersonFailed = "merge_person_failed";
        String mergePersonDlgCancelClick = "merge_person_dlg_cancel_click";
        String markPersonNameUseSearch = "mark_person_name_use_search";
        String personTimelineTotalTime = "person_timeline_total_time";
        String personTimelineTime = "person_timeline_time";
        String imagePreviewTotalCount80 = "image_preview_total_count_80";
        /**
         * This is a separate key from photo_file_success_all. The _80 suffix makes it a different
         * string, so the two count independently, and the same holds for
         * image_preview_total_count_80 beside it.
         */
        String photoFileSuccessAll80 = "photo_file_success_all_80";
        
        String showGuideNewVersion = "show_guide_new_version";

        //我的网盘正常相册改版
        String showGuideAllNetdiskNormalAlbum = "show_guide_all_netdisk_normal_album";
        String clickGuideOkAllNetdiskNormalAlbum = "click_guide_ok_all_netdisk_normal_album";
        String clickGuideCloseAllNetdiskNormalAlbum = "click_guide_close_all_netdisk_normal_album";
        String failGuideAllNetdiskNormalAlbum = "fail_guide_all_netdisk_normal_album";

        String showGuideSubDirNormalAlbum = "show_guide_sub_dir_normal_album";
        String clickGuideOkSubDirNormalAlbum = "click_guide_ok_sub_dir_normal_album";
        String clickGuideCloseSubDirNormalAlbum = "click_guide_close_sub_dir_normal_album";

        String clickGuideAllNetdiskNormalAlbumFormSubDir = "click_guide_all_netdisk_normal_album_form_sub_dir";
        String clickGuideCloseAllNetdiskNormalAlbumFormSubDir = "click_guide_close_all_netdisk_normal_album_form_sub_dir";

        //宝宝相册
        String showGuideBabyAlbum = "show_guide_baby_album";

        //版本升卡
        String editCardFromAddBackKeyClick = "edit_card_from_add_back_key_click";
        String editCardFromAddConfirmClickBtn = "edit_card_from_add_confirm_click_btn";
        String editCardFromAddAddCardSuccess = "edit_card_from_add_add_card_success";
        String cardListItemClick = "card_list_item_click";
        String cardDetailShow = "card_detail_show";
        String cardDetailDeleteClickBtn = "card_detail_delete_click_btn";
        String cardDetailDownloadClickBtn = "card_detail_download_click_btn";
        String cardDetailMoveClickBtn = "card_detail_move_click_btn";
        String cardDetailCircularClick = "card_detail_circular_click";
        String cardListPullDownRefresh = "card_list_pull_down_refresh";
        String cardPreviewImageDownload = "card_preview_image_download";
        String cardListVerifyCardItemClick = "card_list_verify_card_item_click";
        String newVersionGuideDialogShow = "new_version_guide_dialog_show";
        String newVersionGuideDialogBackAndCloseClick = "new_version_guide_dialog_back_and_close_click";
        String newVersionGuideDialogConfirmBtnClick = "new_version_guide_dialog_confirm_btn_click";
        String addVolumeGuideDialogShowTime = "add_volume_guide_dialog_show_time";
        String importGuideDialogOneShowTime = "import_guide_dialog_one_show_time";
        String newUserGuideDialogShowTime = "new_user_guide_dialog_show_time";
        String newVersionGuideDialogShowTime = "new_version_guide_dialog_show_time";
        
        //证件管理
        String newImageDetailDrawerShow = "new_image_detail_drawer_show";
        /**
         * With the field above, these repeat the image_detail_* keys declared earlier, adding a
         * new_ prefix. Because image_detail_more_location is a suffix of
         * new_image_detail_more_location, matching on the end of a key catches both sets.
         */
        String newImageDetailMoreLocation = "new_image_detail_more_location";
        String newImageDetailMoreDate = "new_image_detail_more_date";
        String newImageDetailMoreFolder = "new_image_detail_more_folder";

        String imageDetailPersonClick = "image_detail_person_click";
        String imageDetailThingClick = "image_detail_thing_click";
        String cloudImageAllPersonClick = "cloud_image_all_person_click";
        
        String importingCardDialogShow = "importing_card_dialog_show";
        String importingCardDialogClickBtn = "importing_card_dialog_click_btn";
        String importCardSuccessCount = "import_card_success_count";
        
        String recognizeCardFromVerifyShow = "recognize_card_from_verify_show";
        String recognizeCardFromVerifyClickMoveBtn = "recognize_card_from_verify_click_move_btn";
        String recognizeCardFromVerifyClickNextBtn = "recognize_card_from_verify_click_next_btn";
        
        String editCardFromVerifyShow = "edit_card_from_verify_show";
        String editCardFromVerifyAddSuccess = "edit_card_from_verify_add_success";
        
        String cardPackageHeadViewClick = "card_package_head_view_click";
        String cardPackageListShow = "card_package_list_show";
        
        String secondPwdSetActivityShow = "second_pwd_set_activity_show";
        String secondPwdSetPasswordSuccess = "second_pwd_set_password_success";
        String secondPwdUnlockActivityShow = "second_pwd_unlock_activity_show";
        String secondPwdUnlockFailedByPassword = "second_pwd_unlock_failed_by_password";
        String secondPwdBackKeyClick = "second_pwd_back_key_click";
        
        String lockCardPackageByOverdue = "lock_card_package_by_overdue";
        String cardListAddCardClickBtn = "card_list_add_card_click_btn";
        String cardListEmptyViewAddClickBtn = "card_list_empty_view_add_click_btn";
        
        String cardTypeListShow = "card_type_list_show";
        String recognizeCardFromAddShow = "recognize_card_from_add_show";
        String recognizeCardAddImage = "recognize_card_add_image";
        String addImageFromCamera = "add_image_from_camera";
        String addImageFromGallery = "add_image_from_gallery";
        String addImageFromNetdisk = "add_image_from_netdisk";
        String recognizeCardFromAddNextClickBtn = "recognize_card_from_add_next_click_btn";
        
        String editCardFromAddShow = "edit_card_from_add_show";
        
        //相册
        String enterDetailPageByClickAlbumCover = "enter_detail_page_by_click_album_cover";
        String cloudAndPropertyAlbumPreviewCount80 = "cloud_and_property_album_preview_count_80";
        String babyAlbumPreviewCount = "baby_album_preview_count";
        String travelAlbumPreviewCount = "travel_album_preview_count";
        String normalAlbumPreviewCount = "normal_album_preview_count";
        
        String normalAlbumManualUploadCount = "normal_album_manual_upload_count";
        String babyAlbumManualUploadCount = "baby_album_manual_upload_count";
        String travelAlbumManualUploadCount = "travel_album_manual_upload_count";
        String netdiskRootPathManualUploadCount = "netdisk_root_path_manual_upload_count";
        
        String netdiskFileOperateCopyClick = "netdisk_file_operate_copy_click";
        /**
         * This key and the six after it end in _80. Each is separate from any unsuffixed key with
         * the same stem.
         */
        String cloudImageOperateDeleteClick80 = "cloud_image_operate_delete_click_80";
        String cloudImageOperateMoveClick80 = "cloud_image_operate_move_click_80";
        String cloudImageOperateCopyClick80 = "cloud_image_operate_copy_click_80";
        String cloudImageOperateMoveToSafeBoxClick80 = "cloud_image_operate_move_to_safe_box_click_80";
        String cloudImageOperateRenameClick80 = "cloud_image_operate_rename_click_80";
        String cloudImageOperateDownloadClick80 = "cloud_image_operate_download_click_80";
        String cloudImageOperateShareClick80 = "cloud_image_operate_share_click_80";
        
        /**
         * Each album type has a _total_time key and a _time key. The normal-album pair is
         * normaAlbumTotalTime with "norma_album_total_time" and normalAlbumTime with
         * "normal_album_time". A lookup on the stem "normal_album_" picks up only the second of
         * these.
         */
        String propertyAlbumTotalTime = "property_album_total_time";
        String propertyAlbumTime = "property_album_time";
        String babyAlbumTotalTime = "baby_album_total_time";
        String babyAlbumTime = "baby_album_time";
        String travelAlbumTotalTime = "travel_album_total_time";
        String travelAlbumTime = "travel_album_time";
        String normaAlbumTotalTime = "norma_album_total_time";
        String normalAlbumTime = "normal_album_time";
        
        //分类识别
        String showApplyRecognitionView = "show_apply_recognition_view";
        String cloudImagePersonClick = "cloud_image_person_click";
        String cloudImagePersonClickDistribution = "cloud_image_person_click_distribution";
        String propertyAlbumAllPersonClick = "property_album_all_person_click";
        String propertyAlbumPersonClick = "property_album_person_click";
        String propertyAlbumPersonClickDistribution = "property_album_person_click_distribution";
        String cloudImageClassificationTabClick = "cloud_image_classification_tab_click";
        String propertyAlbumClassificationTabClick = "property_album_classification_tab_click";
        String propertyAlbumLatestImageTabClick = "property_album_latest_image_tab_click";
        String babyAlbumClassificationClick = "baby_album_classification_click";
        String travelAlbumClassificationClick = "travel_album_classification_click";
        String classificationThingClick = "classification_thing_click";
        /**
         * These fields are named ...Value rather than after an event. "all" is the only string in
         * this list that has no underscore.
         */
        String allCategoryValue = "all";
        String imageCategory = "image_category";
        String normalAlbumValue = "normal_album";
        String sharedDirectoryValue = "shared_directory";
        String classificationThingsTimelinePreview = "classification_things_timeline_preview";
        String classificationThingsTimelineRemoveTag = "classification_things_timeline_remove_tag";
        String classificationThingsPreviewRemoveTag = "classification_things_preview_remove_tag";
        String classificationLocationClick = "classification_location_click";
        String classificationAllLocationClick = "classification_all_location_click";
        String allLocationItemClick = "all_location_item_click";
        
        //亲情账户
        String enterPropertyAlbumCount = "enter_property_album_count";
        String enterBabyAlbumCount = "enter_baby_album_count";
        String enterTravelAlbumCount = "enter_travel_album_count";
        String enterNormalAlbumCount = "enter_normal_album_count";
        String albumPropertyClick = "album_property_click";
        String enterSharedToMePropertyAlbumCount = "enter_shared_to_me_property_album_count";
        String clickSharedToMePropertyAlbumClassification = "click_shared_to_me_property_album_classification";
        String clickSharedToMePersonAll = "click_shared_to_me_person_all";
        String clickSharedToMePerson = "click_shared_to_me_person";
        String clickSharedToPersonTimelineInvite = "click_shared_to_person_timeline_invite";
        
        //旅行时光
        String travelAlbumCoverClickCount = "travel_album_cover_click_count";
        
        //宝宝时光
        String babyAlbumCoverClickCount = "baby_album_cover_click_count";
        
        //共享目录P1
        String createShareDirectoryFailedCount = "create_share_directory_failed_count";
        
        //搜索P1
        String searchBoxClickCount = "search_box_click_count";
        
        //任务中心P1
        String missionCenterClickCount = "mission_center_click_count";
    }
    
}
