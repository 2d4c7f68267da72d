package com.baidu.netdisk.statistics;

/**
 * Holder class with no fields or methods of its own. Every key is declared in the nested
 * StatisticsKeys interface, so callers reach a key as
 * NetdiskStatisticsLogForMutilFields.StatisticsKeys.name.
 */
public class NetdiskStatisticsLogForMutilFields {
    /**
     * Interface fields are implicitly public, static and final. Each one here is set from a string
     * literal, which makes it a compile-time constant, so the compiler copies the text into every
     * class that references it. After changing a value, recompile all referencing classes, or they
     * keep sending the old string. The value is the key that gets reported, and the field name is
     * only a handle. Renaming a field changes nothing that is reported, but editing a value starts
     * a separate key.
     */
    public interface StatisticsKeys {
        /**
         * Most values are the field name written in lowercase snake_case. Spellings inside values,
         * such as "sence", "timiline", "deatil", "swith", "cancle" and "diaglog", are part of the
         * key, so keep them exactly as they are. This key has no matching display key in this
         * interface, unlike the recycle page and share feed pairs that follow.
         */
        String uploadListNotEnoughStorageDialogBtnClicked = "upload_list_not_enough_storage_dialog_btn_clicked";

        String recyclePageNotEnoughStorageDialogDisplay = "recycle_page_not_enough_storage_dialog_display";

        String recyclePageNotEnoughStorageDialogBtnClicked = "recycle_page_not_enough_storage_dialog_btn_clicked";

        String shareFeedNotEnoughStorageDialogDisplay = "share_feed_not_enough_storage_dialog_display";

        String shareFeedNotEnoughStorageDialogBtnClicked = "share_feed_not_enough_storage_dialog_btn_clicked";

        /**
         * The plain homeTabCollectionClick key and the Download and Share variants are declared
         * further down, apart from this block. Search the whole interface before adding a
         * collection action, or the same value may be added twice.
         */
        String homeTabCollectionClickDelete = "home_tab_collection_click_delete";

        String homeTabCollectionClickDetail = "home_tab_collection_click_detail";

        String homeTabCollectionClickRename = "home_tab_collection_click_rename";

        String homeTabCollectionClickMove = "home_tab_collection_click_move";

        String homeTabCollectionClickCopy = "home_tab_collection_click_copy";

        String homeTabCollectionClickOpenDir = "home_tab_collection_click_open_dir";

        String homeTabCollectionClickMoveSafebox = "home_tab_collection_click_move_safebox";

        String homeTabCollectionClickAddShareMember = "home_tab_collection_click_add_share_member";

        String homeTabCollectionClickPreviewAll = "home_tab_collection_click_preview_all";

        String homeTabCollectionClickPreviewImage = "home_tab_collection_click_preview_image";

        String homeTabCollectionClickPreviewVideo = "home_tab_collection_click_preview_video";

        String homeTabCollectionClickPreviewAudio = "home_tab_collection_click_preview_audio";

        String homeTabCollectionClickPreviewFile = "home_tab_collection_click_preview_file";

        String previewImageClickDownload = "preview_image_click_download";

        String previewImageClickShare = "preview_image_click_share";

        String previewImageClickDelete = "preview_image_click_delete";

        String previewImageViewDetail = "preview_image_view_detail";

        /**
         * A key with this value is declared only once in this interface. Other transfer entry
         * points are tracked by the openFileIn and playVideoIn families, not by this key.
         */
        String enterTransferClick = "enter_transfer_click";

        String shareDialogShow = "share_dialog_show";

        String quickSettingsAlbumBackupCoverInstallClose = "quick_settings_album_backup_cover_install_close";

        String schemeLaunchOpenWechatBackup = "scheme_launch_open_wechat_backup";

        String everyScreenLoadTime = "every_screen_load_time";

        String storyDetailVideoShareClick = "story_detail_video_share_click";

        String storyDetailVideoPlayPageShareCircle = "story_detail_video_play_page_share_circle";

        String storyDetailVideoPlayPageShareWechat = "story_detail_video_play_page_share_wechat";

        String storyDetailVideoPlayPageShareNetdisk = "story_detail_video_play_page_share_netdisk";

        String audioPageClickAlarm = "audio_page_click_alarm";

        /**
         * Each timer option has its own key, with the minute count written into the string as 10,
         * 20, 30, 60 or 90. A new duration needs a new key, because the length is not passed as a
         * separate value.
         */
        String audioPageSetAlarmFinishAfter10Min = "audio_page_set_alarm_finish_after_10_min";

        String audioPageSetAlarmFinishAfter20Min = "audio_page_set_alarm_finish_after_20_min";

        String audioPageSetAlarmFinishAfter30Min = "audio_page_set_alarm_finish_after_30_min";

        String audioPageSetAlarmFinishAfter60Min = "audio_page_set_alarm_finish_after_60_min";

        String audioPageSetAlarmFinishAfter90Min = "audio_page_set_alarm_finish_after_90_min";

        String audioPageSetAlarmFinishThis = "audio_page_set_alarm_finish_this";

        String audioPageCancelSetAlarm = "audio_page_cancel_set_alarm";

        String audioPageClickAdd15Seconds = "audio_page_click_add_15_seconds";

        String audioPageClickMinus15Seconds = "audio_page_click_minus_15_seconds";

        String noSpaceDialogClose = "no_space_dialog_close";

        String noSpaceVippayClose = "no_space_vippay_close";

        /**
         * The scheme and command launches each have a default and an alert key. Together these
         * four give a 2 by 2 split of source against outcome, so any new source needs both
         * variants to stay comparable.
         */
        String schemeLaunchExternalActivityDefault = "scheme_launch_external_activity_default";

        String schemeLaunchExternalActivityAlert = "scheme_launch_external_activity_alert";

        String commandLaunchExternalActivityDefault = "command_launch_external_activity_default";

        String commandLaunchExternalActivityAlert = "command_launch_external_activity_alert";

        String openPopupWebviewByExternalActivity = "open_popup_webview_by_external_activity";

        String tabFileCollection = "tab_file_collection";

        String tabFileCancelCollection = "tab_file_cancel_collection";

        String vastVideoClickSwitchOrientation = "vast_video_click_switch_orientation";

        /**
         * The suffixed homeTabCollectionClick keys declared near the top of the interface extend
         * this base value. This one is a separate key, not a prefix that a reporting side can be
         * assumed to group on.
         */
        String homeTabCollectionClick = "home_tab_collection_click";

        String homeTabRecentClick = "home_tab_recent_click";

        String homeTabCollectionDisplay = "home_tab_collection_display";

        String homeTabRecentDisplay = "home_tab_recent_display";

        String homeTabCollectionClickDownload = "home_tab_collection_click_download";

        String homeTabCollectionClickShare = "home_tab_collection_click_share";

        String visitImageFromRecentCount = "visit_image_from_recent_count";

        String homeRecentCloudDetailImagePreview = "home_recent_cloud_detail_image_preview";

        String homeStoryEnterCloudStoryPreview = "home_story_enter_cloud_story_preview";

        String storyDetailCloudStoryPreview = "story_detail_cloud_story_preview";

        String previewImageStoryDownload = "preview_image_story_download";

        String recentStatusDisplayData = "recent_status_display_data";

        String homeCategoryCloudImageLocationClick = "home_category_cloud_image_location_click";

        /**
         * The value repeats the "timiline" spelling of the field name. Correcting it on one side
         * only would make the name and the value disagree.
         */
        String homeCategoryCloudImageTimilineImagePreview = "home_category_cloud_image_timiline_image_preview";

        String clickAddFollowByPhoneContacts = "click_add_follow_by_phone_contacts";

        String homeCategoryPhotoStoryTabStoryClick = "home_category_photo_story_tab_story_click";

        String filelistCategoryPhotoStoryTabStoryClick = "filelist_category_photo_story_tab_story_click";

        /**
         * The value starts with uppercase "QRcode", unlike the lowercase field name and the
         * lowercase my_qrcode values. Java string comparison is case-sensitive, so lowercasing it
         * would report under a different key.
         */
        String qrcodeDialogWindowShow = "QRcode_dialog_window_show";

        String qrcodeDialogWindowAddFriend = "QRcode_dialog_window_add_friend";

        String qrcodeDialogWindowClickCancel = "QRcode_dialog_window_click_cancel";

        String qrcodeDialogWindowClickViewFriend = "QRcode_dialog_window_click_view_friend";

        String timeLineAutoBackupNoteShow = "time_line_auto_backup_note_show";

        String timeLineAutoBackupNoteClick = "time_line_auto_backup_note_click";

        String shareEntranceClick = "share_entrance_click";

        String shareEventTrigger = "share_event_trigger";

        String shareEventTriggerOnFail = "share_event_trigger_on_fail";

        String externalOpenNetdiskPage = "external_open_netdisk_page";

        String externalOpenUkTipClickSwitch = "external_open_uk_tip_click_switch";

        String externalOpenUkTipClickCancel = "external_open_uk_tip_click_cancel";

        /**
         * The value is one fixed string. Whatever distinguishes the type and open state is not
         * encoded in the key itself.
         */
        String albumBackupFromTypeAndIsOpen = "album_backup_from_type_and_is_open";

        String albumBackupHasNotification = "album_backup_has_notification";

        String albumBackupNotificationClick = "album_backup_notification_click";

        String previewStoryAlbumImageClickShare = "preview_story_album_image_click_share";

        String previewTimeAlbumImageClickShare = "preview_time_album_image_click_share";

        String previewStoryShareToFriendShareShow = "preview_story_share_to_friend_share_show";

        String previewStoryShareToFriendShareClick = "preview_story_share_to_friend_share_click";

        String myQrcodeButtonClick = "my_qrcode_button_click";

        String myQrcodeSaveToMyAlbum = "my_qrcode_save_to_my_album";

        String myQrcodeShareByWeixin = "my_qrcode_share_by_weixin";

        String myQrcodeShareByWeixinQuan = "my_qrcode_share_by_weixin_quan";

        String myQrcodeShareByQq = "my_qrcode_share_by_qq";

        String myQrcodeShareByQqZone = "my_qrcode_share_by_qq_zone";

        String myQrcodeShareBySina = "my_qrcode_share_by_sina";

        String myQrcodeRecognizeUserInfo = "my_qrcode_recognize_user_info";

        String myPanCommandButtonClick = "my_pan_command_button_click";

        String pcodePasteToQq = "pcode_paste_to_qq";

        String pcodePasteToWechat = "pcode_paste_to_wechat";

        String pcodeDialogWindowShow = "pcode_dialog_window_show";

        String pcodeDialogWindowAddFriend = "pcode_dialog_window_add_friend";

        String pcodeDialogWindowClickCancel = "pcode_dialog_window_click_cancel";

        String pcodeDialogWindowClickViewFriend = "pcode_dialog_window_click_view_friend";

        String wechatBackupDeleteClick = "wechat_backup_delete_click";

        String wechatBackupDeleteSuccess = "wechat_backup_delete_success";

        String homeTabDisplay = "home_tab_display";

        String homeCategoryCloudPersonFacePreview = "home_category_cloud_person_face_preview";

        String imageCategoryShowCount = "image_category_show_count";

        String homeCategoryCloudPersonLocationPreview = "home_category_cloud_person_location_preview";

        String homeCategoryCloudStoryPreview = "home_category_cloud_story_preview";

        String cloudUnzipSenceDialogUseButton = "cloud_unzip_sence_dialog_use_button";

        String cloudUnzipSenceDialogFriendButton = "cloud_unzip_sence_dialog_friend_button";

        String cloudUnzipSenceDialogMoreButton = "cloud_unzip_sence_dialog_more_button";

        String videoSenceShowDialog = "video_sence_show_dialog";

        String videoSenceDialogClose = "video_sence_dialog_close";

        String videoSenceDialogSeeButton = "video_sence_dialog_see_button";

        String videoSenceDialogFriendButton = "video_sence_dialog_friend_button";

        String videoSenceDialogMoreButton = "video_sence_dialog_more_button";

        String audioSenceShowDialog = "audio_sence_show_dialog";

        String audioSenceDialogClose = "audio_sence_dialog_close";

        String audioSenceDialogSeeButton = "audio_sence_dialog_see_button";

        String audioSenceDialogFriendButton = "audio_sence_dialog_friend_button";

        String audioSenceDialogMoreButton = "audio_sence_dialog_more_button";

        String clickOfBackupNotification = "click_of_backup_notification";

        String displayOfBackupNotification = "display_of_backup_notification";

        String displayOfUserBehaviorOfAudioBuyOrReceiveInContentMall = "display_of_user_behavior_of_audio_buy_or_receive_in_content_mall";

        String displayOfUserBehaviorOfAudioPlayInContentMall = "display_of_user_behavior_of_audio_play_in_content_mall";

        String clickOfUserBehaviorOfAudioBuyOrReceiveInContentMall = "click_of_user_behavior_of_audio_buy_or_receive_in_content_mall";

        String clickOfUserBehaviorOfAudioPlayInContentMall = "click_of_user_behavior_of_audio_play_in_content_mall";

        String displayOfUserBehaviorOfVideoBuyOrReceiveInContentMall = "display_of_user_behavior_of_video_buy_or_receive_in_content_mall";

        String displayOfUserBehaviorOfVideoPlayInContentMall = "display_of_user_behavior_of_video_play_in_content_mall";

        String clickOfUserBehaviorOfVideoBuyOrReceiveInContentMall = "click_of_user_behavior_of_video_buy_or_receive_in_content_mall";

        String clickOfUserBehaviorOfVideoPlayInContentMall = "click_of_user_behavior_of_video_play_in_content_mall";

        String scanShareQuickResponse = "scan_share_quick_response";

        String chainInfoPageShow = "chain_info_page_show";

        String chainInfoPageSave = "chain_info_page_save";

        String albumBackupDayHasNotification = "album_backup_day_has_notification";

        String homeTextBannerLaunchPage = "home_text_banner_launch_page";

        String uploadEntryActivityLaunchPage = "upload_entry_activity_launch_page";

        String clickPushNotificationCloudp2p = "click_push_notification_cloudp2p";

        String showOpenNotificationGuideDialog = "show_open_notification_guide_dialog";

        String closeOpenNotificationGuideDialog = "close_open_notification_guide_dialog";

        String clickOkOpenNotificationGuideDialog = "click_ok_open_notification_guide_dialog";

        String showOpenNotificationGuideTip = "show_open_notification_guide_tip";

        String closeOpenNotificationGuideTip = "close_open_notification_guide_tip";

        String clickOkOpenNotificationGuideTip = "click_ok_open_notification_guide_tip";

        /**
         * The digits are part of the key string itself, so changing or dropping them produces a
         * different key.
         */
        String clickNotificationFromPush9620 = "click_notification_from_push_9620";


        String clickAddFollowAddFriendPage = "click_add_follow_add_friend_page";

        String shareRecommendShowCountAddFriendPage = "share_recommend_show_count_add_friend_page";

        String clickRecommendEntryPointContactsPage = "click_recommend_entry_point_contacts_page";

        String clickAddFollowMayKnowPage = "click_add_follow_may_know_page";

        String storyDetailVideoShareMenuClick = "story_detail_video_share_menu_click";

        String backupItemUploadPageShowCount = "backup_item_upload_page_show_count";

        String backupItemUploadPageClickCount = "backup_item_upload_page_click_count";

        String backupItemUploadPagePauseCount = "backup_item_upload_page_pause_count";

        String backupItemUploadPageRestartCount = "backup_item_upload_page_restart_count";

        String backupDetailUploadPageShowCount = "backup_detail_upload_page_show_count";

        String backupDetailUploadPageClickCount = "backup_detail_upload_page_click_count";

        String backupDetailUploadPageClearCount = "backup_detail_upload_page_clear_count";

        /**
         * "deatil" appears in both the name and the value. Keep them matching, because the value
         * is what is reported.
         */
        String backupDetailUploadPageDeatilCount = "backup_detail_upload_page_deatil_count";

        String cloudUnzipSenceShowDialog = "cloud_unzip_sence_show_dialog";

        String cloudUnzipSenceDialogClose = "cloud_unzip_sence_dialog_close";

        /**
         * The matching open key for this video backup page,
         * clickToOpenVideoBackupPageUsePhoneNetwork, is declared further down, next to the photo
         * page pair.
         */
        String clickToCloseVideoBackupPageUsePhoneNetwork = "click_to_close_video_backup_page_use_phone_network";

        String clickSettingPagePhoneNetworkEntry = "click_setting_page_phone_network_entry";

        String phoneNetworkBackupPageShow = "phone_network_backup_page_show";

        String clickToOpenSettingPageUsePhoneNetworkBackupPhoto = "click_to_open_setting_page_use_phone_network_backup_photo";

        String clickToCloseSettingPageUsePhoneNetworkBackupPhoto = "click_to_close_setting_page_use_phone_network_backup_photo";

        String clickToOpenSettingPageUsePhoneNetworkBackupVideo = "click_to_open_setting_page_use_phone_network_backup_video";

        String clickToCloseSettingPageUsePhoneNetworkBackupVideo = "click_to_close_setting_page_use_phone_network_backup_video";

        String settingPageOpenAutoPhotoBackupDialogShow = "setting_page_open_auto_photo_backup_dialog_show";

        String settingPageOpenAutoVideoBackupDialogShow = "setting_page_open_auto_video_backup_dialog_show";

        String appBackupCloudButtonClick = "app_backup_cloud_button_click";

        String appBackupDeleteButtonClick = "app_backup_delete_button_click";

        String storyDetailClickAddPhoto = "story_detail_click_add_photo";

        String storyDetailClickShare = "story_detail_click_share";

        String storyDetailClickPhotoPreview = "story_detail_click_photo_preview";

        String abiSupportList = "abi_support_list";

        String defaultVerticalScreenPlay = "default_vertical_screen_play";

        /**
         * "Swith" is kept in both the name and the value. Only the value matters for reporting,
         * but changing only one of them hides the pairing when searching.
         */
        String defaultVerticalSwithHorizontalScreen = "default_vertical_swith_horizontal_screen";

        // 相册页中《全部》和《精选》tab页面出现
        String albumAllFragmentShow = "album_all_fragment_show";

        // 相册页中《全部》和《精选》tab按钮被点击
        String albumAllFragmentClick = "album_all_fragment_click";

        /**
         * The featured tab has its own show and click keys here, separate from
         * albumAllFragmentShow and albumAllFragmentClick above.
         */
        String albumFeaturedFragmentShow = "album_featured_fragment_show";

        String albumFeaturedFragmentClick = "album_featured_fragment_click";

        // 时间轴页面点击除底部bar按钮和返回键以外的关闭按钮
        String albumTimeLineClose = "album_time_line_close";

        // 时间轴页面点击更多按钮
        String albumTimeLineMore = "album_time_line_more";

        // 时间轴页面点击选择按钮
        String albumTimeLineChoosePicture = "album_time_line_choose_picture";

        // 时间轴页面点击备份设置按钮
        String albumTimeLineBackupSetting = "album_time_line_backup_setting";

        // 时间轴页面点击tab时的统计
        String timeLineTabClick = "time_line_tab_click";

        /**
         * This completes the chainInfoPage family started by chainInfoPageShow and
         * chainInfoPageSave earlier in the interface.
         */
        String chainInfoPageDownload = "chain_info_page_download";

        String fileProviderOpenCopyResult = "file_provider_open_copy_result";

        /**
         * The upload, download, preview and video flow prompts each have their own show, confirm
         * and cancel keys. Only upload and download also have a wait-for-Wi-Fi key. The
         * confirm*ForIsp keys are separate from the dialog confirm clicks, so the two are counted
         * apart.
         */
        String showUploadFlowAlertDialog = "show_upload_flow_alert_dialog";

        String clickConfirmUploadMobileFlow = "click_confirm_upload_mobile_flow";

        String clickCancelUploadFlowAlertDialog = "click_cancel_upload_flow_alert_dialog";

        String clickWaitWifiForUpload = "click_wait_wifi_for_upload";

        String showDownloadFlowAlertDialog = "show_download_flow_alert_dialog";

        String clickConfirmDownloadMobileFlow = "click_confirm_download_mobile_flow";

        String clickCancelDownloadFlowAlertDialog = "click_cancel_download_flow_alert_dialog";

        String clickWaitWifiForDownload = "click_wait_wifi_for_download";

        String confirmUploadForIsp = "confirm_upload_for_isp";

        String confirmDownloadForIsp = "confirm_download_for_isp";

        String showPreviewFlowAlertDialog = "show_preview_flow_alert_dialog";

        String clickConfirmPreviewOnline = "click_confirm_preview_online";

        String clickDownloadPreview = "click_download_preview";

        String clickCancelPreview = "click_cancel_preview";

        String confirmPlayVideoForIsp = "confirm_play_video_for_isp";

        String confirmPreviewForIsp = "confirm_preview_for_isp";

        String showVideoFlowAlertDialog = "show_video_flow_alert_dialog";

        String clickPlayVideoFlowAlertDialog = "click_play_video_flow_alert_dialog";

        String clickCancelVideoFlowAlertDialog = "click_cancel_video_flow_alert_dialog";

        /**
         * These join the phone network backup keys declared earlier for the settings page. Open
         * and close are separate keys, so each toggle direction is counted on its own.
         */
        String clickToOpenUsePhoneNetworkBackup = "click_to_open_use_phone_network_backup";

        String clickUsingPhoneNetworkBackup = "click_using_phone_network_backup";

        String clickToOpenPhotoBackupPageUsePhoneNetwork = "click_to_open_photo_backup_page_use_phone_network";

        String clickToClosePhotoBackupPageUsePhoneNetwork = "click_to_close_photo_backup_page_use_phone_network";

        String clickToOpenVideoBackupPageUsePhoneNetwork = "click_to_open_video_backup_page_use_phone_network";

        /**
         * Each place a file can be opened from gets its own key, with no shared key plus a
         * parameter. A new entry point needs a new key here. The single conversation variant is
         * declared further down.
         */
        String openFileInGroupConversation = "open_file_in_group_conversation";

        String openFileInFileList = "open_file_in_file_list";

        String openFileInTransferList = "open_file_in_transfer_list";

        String openFileInSearchResultList = "open_file_in_search_result_list";

        String openFileInSafeBox = "open_file_in_safe_box";

        String openFileInShareToMeDirectory = "open_file_in_share_to_me_directory";

        String openFileInRecent = "open_file_in_recent";

        String chainVerifyExtraction = "chain_verify_extraction";

        String saveFileInSingleConversation = "save_file_in_single_conversation";

        String saveFileInGroupConversation = "save_file_in_group_conversation";

        String playVideoInFileList = "play_video_in_file_list";

        String myNetdiskCategoryVideoClick = "my_netdisk_category_video_click";

        String albumTimeLineSearch = "album_time_line_search";

        String tabStoryIntoStoryDetail = "tab_story_into_story_detail";

        String homePageNewStoryShow = "home_page_new_story_show";

        String homePageOldStoryShow = "home_page_old_story_show";

        String homePageNewStoryIntoStoryDetail = "home_page_new_story_into_story_detail";

        String homePageOldStoryIntoStoryDetail = "home_page_old_story_into_story_detail";

        /**
         * Each launch source is a separate key, so a launch is attributed to exactly one source
         * only if the calling side picks one of them.
         */
        String launchAppFromLauncher = "launch_app_from_launcher";

        String launchAppFromPush = "launch_app_from_push";

        String launchAppFromMessage = "launch_app_from_message";

        String manualEntryUploadPhoto = "manual_entry_upload_photo";

        String manualEntryUploadChoosePhoto = "manual_entry_upload_choose_photo";

        String manualEntryUploadChoosePhotoPreview = "manual_entry_upload_choose_photo_preview";

        String manualEntryUploadChoosePhotoUpload = "manual_entry_upload_choose_photo_upload";

        String manualEntryUploadVideo = "manual_entry_upload_video";

        // 开启智能分类后，分析成功后点开时间轴出现的金刚区中“识物”按钮被点击。
        String intelligentClassificationTabClick = "intelligent_classification_tab_click";

        // 开启时光机后，“时光机”按钮被点击；点击进具体故事中某张照片，视频后被点击。
        String storyTabClick = "story_tab_click";

        // 展示达到数量门槛后，“精选”tab页中“相册”按钮被长按。
        String albumFeaturedFragmentLongClickEdit = "album_featured_fragment_long_click_edit";

        // 展示达到数量门槛后，“全部”tab页中“相册”按钮被长按。
        String albumAllFragmentLongClickEdit = "album_all_fragment_long_click_edit";

        // “全部”tab页中“视频”的大按钮和小按钮被点击。
        String albumFragmentVideoClick = "album_fragment_video_click";

        // 在全部人物页面中的“全部人物”按钮被点击时。
        String classificationFragmentAllPeopleClick = "classification_fragment_all_people_click";

        // 在全部地点页面中的“全部地点”按钮被点击时。
        String classificationFragmentAllLocationClick = "classification_fragment_all_location_click";

        // 在人物具体页面中的“选择”按钮被点击时。
        String classificationFragmentPeopleClick = "classification_fragment_people_click";

        // 在地点具体页面中的“选择”按钮被点击时。
        String classificationFragmentLocationClick = "classification_fragment_location_click";

        // 在物品具体页面中的“选择”按钮被点击时。
        String classificationFragmentThingClick = "classification_fragment_thing_click";

        // 展示达到数量门槛后，全部地点中时间轴中的“相册”、“整理”和“选择”菜单被点击。
        String classificationLocationFragmentLongClickEdit = "classification_location_fragment_long_click_edit";

        // 展示达到数量门槛后，全部物品中时间轴中的“相册”、“整理”和“选择”菜单被点击。
        String thingTimeLineFragmentLongClickEdit = "thing_time_line_fragment_long_click_edit";

        // “全部”tab页中，同时有视频和照片的展示。
        String albumAllFragmentShowVideo = "album_all_fragment_show_video";

        // “精选”tab页中，同时有视频和照片的展示。
        String albumFeaturedFragmentShowVideo = "album_featured_fragment_show_video";

        // “全部”tab页中，只有照片的展示。
        String albumAllFragmentShowPicture = "album_all_fragment_show_picture";

        // “精选”tab页中，只有照片的展示。
        String albumFeaturedFragmentShowPicture = "album_featured_fragment_show_picture";

        // 时间轴页面出现
        String newTimeLineActivityShow = "new_time_line_activity_show";

        // 时间轴页面点击选择按钮
        String albumChooseOpen = "album_choose_open";

        // 时间轴页面点击关闭按钮
        String albumChooseClose = "album_choose_close";

        // 从发通知栏打开相册备份设置页面
        String backupPhotoOpenFromNotification = "backup_photo_open_from_notification";

        // 从发通知栏打开视频备份设置页面
        String backupVideoOpenFromNotification = "backup_video_open_from_notification";

        /**
         * This sits apart from the other image preview keys. Its value does not share a prefix
         * with previewImage or homeRecentCloudDetailImagePreview.
         */
        String imagePreviewWithFileDetail = "image_preview_with_file_detail";

        /**
         * These extend the playVideoInFileList key declared earlier, one key per place a video is
         * played from.
         */
        String playVideoInSingleConversation = "play_video_in_single_conversation";

        String playVideoInGroupConversation = "play_video_in_group_conversation";

        String playVideoInShareToMeDirectory = "play_video_in_share_to_me_directory";

        /**
         * This completes the openFileIn family declared earlier, adding the single conversation
         * entry point.
         */
        String openFileInSingleConversation = "open_file_in_single_conversation";

        // 我的卡包密码错误
        String myCardPasswordError = "my_card_password_error";

        // 我的卡包添加卡点击
        String safeBoxPlusClick = "safe_box_plus_click";

        // 我的卡包回话列表扫码次数
        String safeBoxEntryQrScanCount = "safe_box_entry_qr_scan_count";

        // 我的卡包会话列表新建文件夹次数
        String safeBoxEntryNewFolderCount = "safe_box_entry_new_folder_count";

        // 我的卡包会话列表上传照片次数
        String safeBoxEntryUploadPhotoCount = "safe_box_entry_upload_photo_count";

        // 我的卡包会话列表上传录像次数
        String safeBoxEntryUploadVideoCount = "safe_box_entry_upload_video_count";

        // 设置身份对话框显示
        String cardIdentityDialogShow = "card_identity_dialog_show";

        // 设置身份对话框不再显示
        String cardIdentityDialogNeverShow = "card_identity_dialog_never_show";

        // 卡包导入文件夹识别卡对话框不显示关闭
        String cardPackageImportDialogXClick = "card_package_import_dialog_x_click";

        // 卡包导入文件夹识别卡对话框马上识别
        String cardPackageImportDialogIdentityNow = "card_package_import_dialog_identity_now";

        // 卡包导入文件夹识别卡对话框导入卡包
        String cardPackageImportDialogImportCard = "card_package_import_dialog_import_card";

        // 卡包导入文件夹识别卡对话框不显示关闭
        String cardPackageImportDialogImportXClick = "card_package_import_dialog_import_x_click";

        // 联合会员规则浮层url启动 启动
        String webLaunchJointVip = "web_launch_joint_vip";

        // 双Vip联合收费页面marketinfo返回码为-23点完成，自动执行购买操作
        String newAutoJointVipClickDone = "new_auto_joint_vip_click_done";

        // 传输列表-正在上传-点击进去-视频文件不存在
        String transferFragmentPreviewVideoFileNotExist = "transfer_fragment_preview_video_file_not_exist";

        // 外部传输入口打开任务进度页成功时统计（与externalOpenNetdiskPage日志功能类似，后者包含所有跳转到任务进度页时的日志）
        String taskCompleteFromActivity = "task_complete_from_activity";

        // 从默认入口打开任务进度页成功时统计
        String taskCompleteFromDefault = "task_complete_from_default";

        // 任务完成提醒吐司展示时
        String taskCompleteToastShow = "task_complete_toast_show";

        // 任务完成提醒气泡点击时
        String taskCompleteToastClick = "task_complete_toast_click";

        // 任务完成提醒Alert展示时
        String taskCompleteAlertShow = "task_complete_alert_show";

        // 任务完成提醒Alert关闭时
        String taskCompleteAlertClose = "task_complete_alert_close";

        // 任务未完成优惠浮层展示时
        String taskNotCompleteFloatShow = "task_not_complete_float_show";

        // 任务未完成优惠浮层关闭时
        String taskNotCompleteFloatClose = "task_not_complete_float_close";

        // 任务未完成优惠浮层活动图点击时
        String taskNotCompleteFloatImage = "task_not_complete_float_image";

        // 任务完成优惠浮层展示时
        String taskCompleteFloatShow = "task_complete_float_show";

        // 任务完成优惠浮层关闭时
        String taskCompleteFloatClose = "task_complete_float_close";

        // 手动录入页面-视频-点进去-使用该视频
        String manualEntryUploadChooseVideo = "manual_entry_upload_choose_video";

        // 手动录入页面-视频-点进去-预览区域点击
        String manualEntryUploadChooseVideoPreview = "manual_entry_upload_choose_video_preview";

        // 手动录入页面-视频-点进去-发送按钮
        String manualEntryUploadChooseVideoUpload = "manual_entry_upload_choose_video_upload";

        // 配置人设置页面显示
        String quickSettingDisplay = "quick_setting_display";

        // 配置人设置页面点击完成按钮
        String quickSettingClickFinish = "quick_setting_click_finish";

        /**
         * The photo and video backup choices each have a choose key and a cancel key. The photo
         * cancel key is not declared in this block.
         */
        String chooseBackupPhotoClick = "choose_backup_photo_click";

        /**
         * Its value is identical to cancelBackupVideoClickAgain, so events sent under either name
         * arrive as the same key and cannot be told apart afterwards.
         */
        String cancelBackupVideoClick = "cancel_backup_video_click";

        String chooseBackupVideoClick = "choose_backup_video_click";

        // 与cancelBackupVideoClick取值相同
        String cancelBackupVideoClickAgain = "cancel_backup_video_click";

        // 完成用网络备份按钮被打开
        String chooseBackupPhotoUseInternetClick = "choose_backup_photo_use_internet_click";

        // 照片备份完成用网络备份按钮被关闭
        String cancelBackupPhotoCloseInternetClick = "cancel_backup_photo_close_internet_click";

        // 自动备份开启指引弹窗显示
        String displayBackupPhotoDialog = "display_backup_photo_dialog";

        // 自动备份开启指引弹窗显示确定
        String displayBackupPhotoDialogConfirm = "display_backup_photo_dialog_confirm";

        // 自动备份开启指引弹窗显示取消
        String displayBackupPhotoDialogCancle = "display_backup_photo_dialog_cancle";

        // 照片备份成功
        String chooseBackupPhotoSuccess = "choose_backup_photo_success";

        // 照片备份失败
        String chooseBackupPhotoFail = "choose_backup_photo_fail";

        // 视频备份成功
        String chooseBackupVideoSuccess = "choose_backup_video_success";

        // 视频备份失败
        String chooseBackupVideoFail = "choose_backup_video_fail";

        // 通讯录备份成功
        String chooseBackupContactSuccess = "choose_backup_contact_success";

        // 通讯录备份失败
        String chooseBackupContactFail = "choose_backup_contact_fail";

        // 我的卡包导入卡片点击
        String cardListAddCardClick = "card_list_add_card_click";

        // 扫码导卡点击
        String autoScanAndImportClick = "auto_scan_and_import_click";

        // 新忘记密码弹框点击忘记密码
        String myCardForgetPassword = "my_card_forget_password";

        // 新忘记密码弹窗点击确定
        String myCardConfirmPassword = "my_card_confirm_password";

        // 忘记密码页面通过手机号找回
        String myCardForgetPasswordGetByMobile = "my_card_forget_password_get_by_mobile";

        // 忘记密码页面通过邮箱找回
        String myCardForgetPasswordGetByEmail = "my_card_forget_password_get_by_email";

        // 微信分享
        String shareNoteShareByWeixin = "share_note_share_by_weixin";

        // 微信朋友圈分享
        String shareNoteShareByWeixinQuan = "share_note_share_by_weixin_quan";

        // QQ分享
        String shareNoteShareByQq = "share_note_share_by_qq";

        // QQ空间分享
        String shareNoteShareByQqZone = "share_note_share_by_qq_zone";

        // 新浪微博分享
        String shareNoteShareBySina = "share_note_share_by_sina";

        // 首页《新建便签》的按钮被点击。
        String editorNoteCreateClick = "editor_note_create_click";

        // 便签页面首页输入框有输入时时间的产生。
        String editorNoteModify = "editor_note_modify";

        // 便签页面点击待办按钮。
        String editorNoteTodoClick = "editor_note_todo_click";

        // 便签页面上的相册按钮被点击，相册打开。
        String editorNoteImageClick = "editor_note_image_click";

        // 便签页面上的相机按钮被点击，相机打开。
        String editorNotePhotoClick = "editor_note_photo_click";

        // 便签主页面打开。
        String mainNoteListShow = "main_note_list_show";

        // 便签主页面底部便签运作区域中的某便签被点击时打开具体便签。
        String mainNoteListNoteClick = "main_note_list_note_click";

        // 便签页面底部的便签内区域被长按或是便签编辑页面右上角“更多”被点击后出现的浮层。
        String mainNoteMoreMenuClick = "main_note_more_menu_click";

        // 便签主页面底部的同步按钮被点击后。
        String mainNoteBottomMenuSyncClick = "main_note_bottom_menu_sync_click";

        // 便签主页面底部菜单的“设置”按钮被点击后。
        String mainNoteBottomMenuSettingClick = "main_note_bottom_menu_setting_click";

        // 便签主页面底部菜单的“回收站”按钮被点击后。
        String mainNoteBottomMenuRecycleClick = "main_note_bottom_menu_recycle_click";

        // 便签主页面底部菜单的“选择”按钮被点击后。
        String mainNoteBottomMenuChooseClick = "main_note_bottom_menu_choose_click";

        // 便签批量操作页面的底部对某些便签的操作。
        String mainNoteBatchViewShow = "main_note_batch_view_show";

        // 便签首页批量删除菜单被点击，便签退避到回收站。
        String mainNoteDelete = "main_note_delete";

        // 便签首页长按便签后出现的弹出菜单中的“置顶”被点击。
        String mainNoteTop = "main_note_top";

        // 便签首页长按便签后出现的弹出菜单中的“取消置顶”被点击。
        String mainNoteUnTop = "main_note_un_top";

        // 便签首页长按便签后出现的弹出菜单中的“设置”按钮被点击。
        String mainNoteSetting = "main_note_setting";

        // 底部浮层出现的“分享”被点击。
        String editorNoteShare = "editor_note_share";

        // 便签回收站界面出现。
        String noteRecycleBinShow = "note_recycle_bin_show";

        // 回收站页面上的“清空”按钮被点击。
        String noteRecycleBinClearClick = "note_recycle_bin_clear_click";

        // 回收站页面上某一便签的“删除”被点击后的动作；或是回收站页面下，便签被依附在下方的“删除”按钮被点击后的动作。
        String noteRecycleBinDeleteClick = "note_recycle_bin_delete_click";

        /**
         * This pairs with taskCompleteFloatShow and taskCompleteFloatClose declared earlier, and
         * mirrors taskNotCompleteFloatImage for the not-complete float.
         */
        String taskCompleteFloatImage = "task_complete_float_image";

        //传输列表全部--播放--视频service内部
        String videoServiceAllPlayVideo = "video_service_all_play_video";
        //点击主界面列表的视频缩略图
        String videoServiceMainListPlayVideo = "video_service_main_list_play_video";
        //点击home 界面中最近字段点击一下，去掉括号中的数字
        String videoServiceHomeRecentPlayVideo = "video_service_home_recent_play_video";
        //最近播放列表--点击播放video
        String videoServiceRecentPlayVideo = "video_service_recent_play_video";
        //最近播放列表--点击查看全部
        String videoServiceClickCheckAllRecent = "video_service_click_check_all_recent";
        //标题栏右侧图标（从右到左），列表-更多
        String videoServiceClickTitleBarMoreIcon = "video_service_click_title_bar_more_icon";
        //值为筛选后展示文件类型，例：“视频”、“图片
        String videoServiceFilterClick = "video_service_filter_click";
        //点击排序，在点击排序菜单，传参”fileName”表示文件名称"createTime"表示上传时间"fileSize"表示文件大小
        String videoServiceSortClick = "video_service_sort_click";
        //弹出排序菜单
        String videoServiceSortMenuClick = "video_service_sort_menu_click";
        //清空播放记录
        String videoServiceCleanRecentRecordAll = "video_service_clean_recent_record_all";
        //联合会员-我知道了
        String incentiveVideoDownloadGetPrivilege = "incentive_video_download_get_privilege";
        //联合会员-立即体验
        String incentiveVideoDownloadTry = "incentive_video_download_try";
        //悬浮窗播放--选集--播放视频
        String videoPlayingPageSelectListPlayVideo = "video_playing_page_select_list_play_video";
        //视频在线加载成功时视频开始到播放的时间
        String cloudVideoLoadSourceTime = "cloud_video_load_source_time";
        //点击选集按钮
        String videoPlayingPageClickSelectBtn = "video_playing_page_click_select_btn";

        // 会员价格展示
        String vipPageEntry = "vip_page_entry";

        // 便签推荐截取弹框显示
        String noteCutDialogShow = "note_cut_dialog_show";

        // 便签推荐截取弹框-保存到云收藏
        String noteCutDialogSaveClick = "note_cut_dialog_save_click";

        // 便签推荐截取弹框-不再提示
        String noteCutDialogNotShowClick = "note_cut_dialog_not_show_click";

        // 便签推荐截取-截取
        String noteCutClick = "note_cut_click";

        // 便签推荐截取-分享到云收藏按钮点击
        String noteShareToCutFavorite = "note_share_to_cut_favorite";

        // 分享到云收藏-完成
        String noteCutFavoriteDoneClick = "note_cut_favorite_done_click";

        // 分享到云收藏-失败
        String noteCutFavoriteFail = "note_cut_favorite_fail";

        // 分享编辑页面-日志上报页面的展示次数
        String shareNoteShowNumber = "share_note_show_number";

        // 分享编辑页面-点击保存到相册按钮
        String shareNoteSaveToMyAlbum = "share_note_save_to_my_album";

        // 时间轴-选择-开始选择照片
        String albumTimeLineDiaglogChoosePicture = "album_time_line_diaglog_choose_picture";

        // 时间轴-选择-开始备份照片
        String albumTimeLineDiaglogBackupSetting = "album_time_line_diaglog_backup_setting";

        // 时间轴-选择-删除近期备份照片
        String albumTimeLineDiaglogRecentDelete = "album_time_line_diaglog_recent_delete";

        // 回收站页面选择文件
        String recycleBinFileSelect = "recycle_bin_file_select";

        // 回收站页面切换至“相册”tab页
        String recycleBinSwitchAlbumTab = "recycle_bin_switch_album_tab";

        // 回收站页面切换至“全部”tab页
        String recycleBinSwitchAllTab = "recycle_bin_switch_all_tab";

        // 首页点击备份照片，并打开《已不在上传范围照片继续备份》
        String backupPhotoSuccessExcludeUpload = "backup_photo_success_exclude_upload";

        // 首页点击备份照片，并打开《已不在上传范围照片继续备份》
        String backupPhotoFailExcludeUpload = "backup_photo_fail_exclude_upload";

        // 首页点击备份视频，并打开《已不在上传范围视频继续备份》
        String backupVideoSuccessExcludeUpload = "backup_video_success_exclude_upload";

        // 首页点击备份视频，并打开《已不在上传范围视频继续备份》
        String backupVideoFailExcludeUpload = "backup_video_fail_exclude_upload";

        /**
         * Like everyScreenLoadTime and cloudVideoLoadSourceTime, this key only names the
         * measurement. Nothing here fixes its unit or start point.
         */
        String appStartTime = "app_start_time";

        // 分享文件大小超限操作
        String shareFileSizeLimit = "share_file_size_limit";

        // 首页更多服务页面列表样式入口的点击
        String homePageMoreServiceEntryClick = "home_page_more_service_entry_click";

        // 首页内方格样式的服务的点击
        String homePageServiceClick = "home_page_service_click";

        // 搜索预览展示
        String searchPagePreviewShow = "search_page_preview_show";

        // 搜索预览个人入口点击
        String searchPagePersonAvatarClick = "search_page_person_avatar_click";

        // 搜索预览地址入口点击
        String searchPageAddressClick = "search_page_address_click";

        // 搜索预览物品入口点击
        String searchPageThingsClick = "search_page_things_click";

        // 阿拉丁入口展示
        String searchPageAladdinShow = "search_page_aladdin_show";

        // 阿拉丁入口点击
        String searchPageAladdinClick = "search_page_aladdin_click";

        // 阿拉丁入口全部点击
        String searchPageAladdinMoreClick = "search_page_aladdin_more_click";

        // 全部服务页面，左侧的常用服务点击
        String allServicePageCommonItemClick = "all_service_page_common_item_click";

        // 全部服务页面，右侧的其他服务点击
        String allServicePageOtherItemClick = "all_service_page_other_item_click";

        // 全部服务页面，编辑按钮点击
        String allServicePageEditClick = "all_service_page_edit_click";

        // 全部服务页面，完成按钮点击
        String allServicePageEditFinishClick = "all_service_page_edit_finish_click";

        // 全部服务页面，返回按钮点击
        String allServicePageReturnClick = "all_service_page_return_click";

        // 便签回收站点击恢复时
        String noteRecycleBinRecoverClick = "note_recycle_bin_recover_click";
        // 首页 类目栏 便签点击
        String homeCategoryBarNoteClick = "home_category_bar_note_click";
        // 用户点击便签收藏引导页面的立即收藏时进行统计
        String noteGuideFavoriteClick = "note_guide_favorite_click";
        // 用户点击便签收藏引导页面的使用说明时进行统计
        String noteGuideUseInstructionsClick = "note_guide_use_instructions_click";
        // 用户点击便签收藏引导页面的去列表查看时进行统计
        String noteGuideListCheckClick = "note_guide_list_check_click";
        //新建便签按钮点击
        String noteCreateNewNote = "note_create_new_note";
        //新建收藏便签按钮点击
        String noteCreateNewFavoriteNote = "note_create_new_favorite_note";
        // Context null 监控
        String mainNoteContextNull = "main_note_context_null";
        // 首页展示全屏活动推荐
        String homePageShowFullScreenPopup = "home_page_show_full_screen_popup";
        // 首页关闭全屏活动推荐
        String homePageCloseFullScreenPopup = "home_page_close_full_screen_popup";
        // 首页展示即将过期时光机故事
        String storyClusterShow = "story_cluster_show";
        // 首页点击“全部”tab页Tab
        String allStoryTabClick = "all_story_tab_click";
        // 监测分享电子名片点击次数
        String editShareClick = "edit_share_click";
        /**
         * This dialog has only show and cancel keys in this interface. A confirm or accept action
         * would need a new key.
         */
        String agreementDialogShown = "agreement_dialog_shown";
        String agreementDialogCancelBtnClicked = "agreement_dialog_cancel_btn_clicked";
        // 编辑界面-美图 点击
        String editMeituClick = "edit_meitu_click";
        // 编辑界面-删除 点击
        String editDeleteClick = "edit_delete_click";
        // 编辑界面-更多 点击
        String editMoreClick = "edit_more_click";
        // 编辑界面-更多-移入私密空间 点击
        String editMoreMoveIntoHiddenSpaceClick = "edit_more_move_into_hidden_space_click";
        // 编辑界面-更多-重新下载 点击
        String editMoreDownloadClick = "edit_more_download_click";
        // setting页 屏蔽推荐好友
        String cloudp2pSettingBlockRecommendFriends ="cloudp2p_setting_block_recommend_friends";
        // setting页 解除屏蔽推荐好友
        String cloudp2pSettingUnblockRecommendFriends ="cloudp2p_setting_unblock_recommend_friends";
        // 手机通讯录 点击打开
        String cloudp2pPhoneContactsClickOpen="cloudp2p_phone_contacts_click_open";

        /***************************************************以下是保存文件收特权优惠统计相关********************************************************************/

        // 保存文件首页弹框中备份开启按钮被点击
        String guidePageBackupConfirmClick = "guide_page_backup_confirm_click";

        // 保存文件首页弹框中暂不备份按钮被点击
        String guidePageNotOpenBackupClick = "guide_page_not_open_backup_click";

        // 保存文件开启备份页中点击"暂不备份"
        String guidePageNotBackupConfirmClick = "guide_page_not_backup_confirm_click";

        // 试用引导激励页展示
        String probationaryGuideIncentiveShow = "probationary_guide_incentive_show";

        // 试用引导页-开始前展示
        String probationaryGuidePrebeginShow = "probationary_guide_prebegin_show";

        // 试用引导页-倒计时展示
        String probationaryGuideRunningShow = "probationary_guide_running_show";

        // 试用引导页-倒计时-点击使用特权
        String probationaryGuideConsumeClick = "probationary_guide_consume_click";

        // 试用引导页-倒计时-点击购买
        String probationaryGuideRunningBuySvipClick = "probationary_guide_running_buy_svip_click";

        // 试用引导页-试用结束页的展示
        String probationaryGuideEndShow = "probationary_guide_end_show";

        // 试用引导页-试用结束-点击购买
        String probationaryGuideEndBuySvipClick = "probationary_guide_end_buy_svip_click";

        // 试用引导页-试用结束-点击使用会员特权
        String probationaryGuideEndBuyPrivilegeClick = "probationary_guide_end_buy_privilege_click";

        // 无可用特权包，点击已有权益-不同联合会员权益可见范围
        String probationaryPrivilegeClickNoRunningTask = "probationary_privilege_click_no_running_task";

        // 试用引导页-购买成功页展示
        String probationaryGuidePurchaseEndShow = "probationary_guide_purchase_end_show";

        // 试用引导页-购买成功页-点击购买
        String probationaryGuidePurchaseEndBuySvipClick = "probationary_guide_purchase_end_buy_svip_click";

    }
}
