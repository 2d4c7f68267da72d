package com.baidu.netdisk.statistics;

/**
 * Holds only the nested StatisticsKeys interface. Every field in that interface is implicitly
 * public, static and final, and is set from a string literal, so each one is a compile-time
 * constant. Java copies such constants into every class that reads them. After any value is
 * edited, every caller must be recompiled, or it keeps emitting the old text.
 */
public class NetdiskStatisticsLogForMutilFields {

    /**
     * 有多个value的需要上报的key
     */
    public interface StatisticsKeys {

        /**
         * 文档预览-界面切换-输页码切页
         */
        String documentPageFlipModeFlipByInputPageNumber = "document_page_flip_mode_flip_by_input_page_number";

        /**
         * 文档预览-点击编辑
         */
        String documentPageClickEdit = "document_page_click_edit";

        /**
         * 文档预览-点击播放
         */
        String documentPageClickPlay = "document_page_click_play";

        /**
         * 文档预览-点击转存到网盘
         */
        String documentPageClickSaveToNetdisk = "document_page_click_save_to_netdisk";

        /**
         * 文档预览-点击转存到网盘成功
         */
        String documentPageClickSaveToNetdiskSucceed = "document_page_click_save_to_netdisk_SUCCEED";

        /**
         * 硬件升级弹框-点击确认
         */
        String hardwareUpgradeDialogYesClick = "hardware_upgrade_dialog_yes_click";

        /**
         * 硬件升级弹框-点击拒绝
         */
        String hardwareUpgradeDialogNoClick = "hardware_upgrade_dialog_no_click";

        /**
         * PDF引导购买页面展示
         */
        String pdfPayGuidePageShown = "pdf_pay_guide_page_shown";

        /**
         * PDF引导购买页面-支付按钮点击
         */
        String pdfPayGuidePagePayBtnClick = "pdf_pay_guide_page_pay_btn_click";

        /**
         * PDF引导购买页面-试用按钮点击
         */
        String pdfPayGuidePageTrialBtnClick = "pdf_pay_guide_page_trial_btn_click";

        /**
         * PDF引导购买页面-关闭按钮点击
         */
        String pdfPayGuidePageCloseBtnClick = "pdf_pay_guide_page_close_btn_click";

        /**
         * PDF转Word入口-曝光量（含文档类型）
         */
        String pdfToWordEnterShow = "pdf_to_word_enter_show";

        /**
         * PDF转Word入口-点击量（含文档类型）
         */
        String pdfToWordEnterClick = "pdf_to_word_enter_click";

        /**
         * PDF转Word产品首次进入弹窗展示
         */
        String pdfToAutoDialogShow = "pdf_to_auto_dialog_show";

        /**
         * PDF转Word产品首次进入弹窗同意
         */
        String pdfToAutoDialogShowAgree = "pdf_to_auto_dialog_show_agree";

        /**
         * PDF转Word产品首次进入弹窗拒绝
         */
        String pdfToAutoDialogShowUnagree = "pdf_to_auto_dialog_show_unagree";

        /**
         * PDF转Word正在转换弹窗展示
         */
        String pdfToProgressingShow = "pdf_to_progressing_show";

        /**
         * PDF转Word正在转换弹窗，空白区域点击量
         */
        String pdfToProgressingShowBgClick = "pdf_to_progressing_show_bg_click";

        /**
         * PDF转Word正在转换弹窗，取消点击次数
         */
        String pdfToProgressingShowCancelClick = "pdf_to_progressing_show_cancel_click";

        /**
         * PDF转Word正在转换弹窗，取消点击次数选是（放弃转换）
         */
        String pdfToProgressingShowCancelClickYes = "pdf_to_progressing_show_cancel_click_yes";

        /**
         * PDF转Word正在转换弹窗，取消点击次数选否（继续转换）
         */
        String pdfToProgressingShowCancelClickNo = "pdf_to_progressing_show_cancel_click_no";

        /**
         * PDF转Word转换成功弹窗展示
         */
        String pdfToWordSuccess = "pdf_to_word_success";

        /**
         * PDF转Word转换成功弹窗打开文档
         */
        String pdfToWordSuccessOpen = "pdf_to_word_success_open";

        /**
         * PDF转Word转换成功弹窗打开文档失败
         */
        String pdfToWordSuccessOpenFail = "pdf_to_word_success_open_fail";

        /**
         * PDF转Word转换失败弹窗展示
         */
        String pdfToWordFail = "pdf_to_word_fail";

        /**
         * PDF转Word转换失败弹窗重试
         */
        String pdfToWordFailRetry = "pdf_to_word_fail_retry";

        /**
         * PDF横屏展示
         */
        String pdfShowLandscape = "pdf_show_landscape";

        /**
         * PDF转Word处理中页面引导购买
         */
        String pdfProcessingWordBuy = "pdf_processing_word_buy";

        /**
         * PDF转Word处理中页面引导购买按钮
         */
        String pdfProcessingWordBuyClick = "pdf_processing_word_buy_click";

        /**
         * PDF转Word处理中页面引导购买按钮点击展示PDF转Word单次支付页点击PDF转Word1次购买
         */
        String pdfProcessingWordBuyClickPdftoword1 = "pdf_processing_word_buy_click_pdftoword1";

        /**
         * PDF转Word处理中页面引导购买按钮点击展示PDF转Word单次支付页点击PDF转Word5次购买
         */
        String pdfProcessingWordBuyClickPdftoword5 = "pdf_processing_word_buy_click_pdftoword5";

        /**
         * PDF转Word展示
         */
        String pdfToWordShow = "pdf_to_word_show";

        /**
         * 文件预览-点击取消加载
         */
        String filePreviewCancleLoadingClick = "file_preview_cancle_loading_click";

        /**
         * 文件预览-点击退回按钮触发量
         */
        String filePreviewBackClick = "file_preview_back_click";

        /**
         * 文件预览-流量环境预览量
         */
        String filePreviewFlowPreview = "file_preview_flow_preview";

        /**
         * 文件预览-wifi环境预览量
         */
        String filePreviewWifiPreview = "file_preview_wifi_preview";

        /**
         * 文档预览进入预览页面的量
         */
        String documentFilePreviewPageShow = "document_file_preview_page_show";
        /**
         * 文档类导航页，弹出详情页的量
         */
        String documentDetailShow = "document_detail_show";
        /**
         * 文档类导航页，点击详情页预览按钮量
         */
        String documentDetailShowPreview = "document_detail_show_preview";
        /**
         * 文档类导航页，点击详情页播放音频按钮量
         */
        String documentDetailShowAudioPlay = "document_detail_show_audio_play";
        /**
         * 文档类导航页，点击详情页目录按钮量
         */
        String documentDetailShowCategory = "document_detail_show_category";
        /**
         * 文档类导航页，点击详情页重命名按钮量
         */
        String documentDetailRename = "document_detail_rename";
        /**
         * 文档类导航页，详情页目录
         */
        String documentDetailDir = "document_detail_dir";
        /**
         *在详情页目录点击返回按钮指标
         */
        String documentDetailDirBack = "document_detail_dir_back";
        /**
         *在详情页目录点击关闭按钮指标
         */
        String documentDetailDirClose = "document_detail_dir_close";
        /**
         * 服务页条目点击
         */
        String servicePageItemClick = "service_page_item_click";
        /**
         * 服务页条目展示
         */
        String servicePageItemDisplay = "service_page_item_display";
        /**
         * This run of album keys uses trailing notes instead of doc comments. In each one the
         * value is the field name written in lower snake_case. Only the value is visible outside
         * the source, so renaming a field is safe, but editing a value changes what every caller
         * emits.
         */
        String albumEnterImageLibraryTab = "album_enter_image_library_tab";// 进入图库tab
        String clickAlbumChangeSortButton = "click_album_change_sort_button";// 切换排序
        /**
         * Per its note, this is the detailed counterpart of clickAlbumChangeSortButton above. It
         * has its own value, so the coarse and the detailed sort actions never fall under one key.
         */
        String clickTimelineSortType = "click_timeline_sort_type";// 详细的切换排序
        /**
         * Covers the hide-or-show toggle as a whole. clickAlbumSectionHide two lines down covers
         * only the hide choice, under its own key.
         */
        String clickSectionHideOrShow = "click_section_hide_or_show";// 点击部分隐藏或显示
        String clickAlbumMaskItem = "click_album_mask_item";// 点击对应的部分
        String clickAlbumSectionHide = "click_album_section_hide";// 点击隐藏部分
        String clickOnlyShowImage = "click_only_show_image";// 只显示图片
        String clickOnlyShowVideo = "click_only_show_video";// 只显示视频
        /**
         * Forms a show/click pair with clickTimelineSortType. The "show_" and "click_" prefixes
         * keep display and tap under separate keys.
         */
        String showTimelineSortType = "show_timeline_sort_type";// 时间线排序方式展示
        /**
         * 硬件升级弹框展示量
         */
        String showHardwareUpgradeDialogCount = "show_hardware_upgrade_dialog_count";

        /**
         * This is the first of several keys with the "share_send_" prefix. More with the same
         * prefix follow at shareSendAddFile further down. Nothing groups them apart from the
         * shared prefix.
         */
        String shareSendClickDeleteFile = "share_send_click_delete_file"; // 删除共享文件
        /**
         * Records starting a share with a specific person. It is kept apart from choosing a file
         * on the next line.
         */
        String shareSendClickSendFriend = "share_send_click_send_friend"; // 向某人发起共享
        String shareSendClickChoseFile = "share_send_click_chose_file"; // 共享内容里选择文件
        /**
         * The "share_tips_head_" prefix marks the header prompt. The next five keys use
         * "share_tips_dialog_" for the popup, so the two surfaces stay on separate keys.
         */
        String shareTipsHeadClickCancelShare = "share_tips_head_click_cancel_share"; // 共享提示框点击取消共享
        /**
         * The display key for the tips popup. The four keys after it are the choices offered
         * inside that popup, each on its own key.
         */
        String shareTipsDialogShow = "share_tips_dialog_show"; // 共享tips弹出
        /**
         * The "not notice me" choice has its own key, separate from continue, close and manage.
         * This keeps each exit from the popup apart.
         */
        String shareTipsDialogNotNoticeMe = "share_tips_dialog_not_notice_me"; // 共享tips点击不再提示
        String shareTipsDialogContinueShare = "share_tips_dialog_continue_share"; // 共享tips点击继续共享
        String shareTipsDialogClose = "share_tips_dialog_close"; // 共享tips点击关闭
        String shareTipsDialogManageShare = "share_tips_dialog_manage_share"; // 共享tips点击管理共享
        /**
         * This starts four keys for actions on a share the user joined. Together they cover
         * download, save, view detail and quit.
         */
        String myJoinedShareDownload = "my_joined_share_download"; // 我参与的分享-下载
        String myJoinedShareSaveToNetdisk = "my_joined_share_save_to_netdisk"; // 我参与的分享-保存到网盘
        String myJoinedShareViewDetail = "my_joined_share_view_detail"; // 我参与的分享-查看详情
        String myJoinedShareQuit = "my_joined_share_quit"; // 我参与的分享-退出分享
        /**
         * The value ends in "_diplay" and the field name matches it. Callers see only the value,
         * so any change has to keep the two in step.
         */
        String shareDialogPeriodSettingDiplay = "share_dialog_period_setting_diplay"; // 分享对话框有效期显示
        /**
         * Forms a pair with the next line. The modify action and its success are on separate keys,
         * so a tap that does not end in success is still recorded.
         */
        String shareDetailPeriodModifyClick = "share_detail_period_modify_click"; // 分享详情页，修改有效期操作
        /**
         * Records only success. The modify key on the line above records every tap, whatever the
         * outcome.
         */
        String shareDetailPeriodModifySuccess = "share_detail_period_modify_success"; // 分享详情页，修改有效期成功
        /**
         * This starts a run of keys with the "share_panel_c2c_release_" prefix. The release tap is
         * followed by the prompts and the limit dialog that can come after it.
         */
        String sharePanelC2cReleaseClick = "share_panel_c2c_release_click"; // 分享dialog c2c发布操作
        /**
         * The three toast keys that start here differ only in their middle word: all_support,
         * size_limit and singer_support. Each prompt therefore has its own key.
         */
        String sharePanelC2cReleaseAllSupportToast = "share_panel_c2c_release_all_support_toast"; // c2c发布全部支持提示
        String sharePanelC2cReleaseSizeLimitToast = "share_panel_c2c_release_size_limit_toast"; // c2c发布大小限制提示
        String sharePanelC2cReleaseSingerSupportToast = "share_panel_c2c_release_singer_support_toast"; // c2c发布单选支持提示
        /**
         * Records the limit dialog, as opposed to the size-limit toast two lines up. A dialog and
         * a toast are never counted under one key.
         */
        String sharePanelC2cReleaseLimitDialog = "share_panel_c2c_release_limit_dialog"; // c2c发布限制弹窗
        /**
         * The value keeps "manger" exactly as the field name does. Any lookup by text must use
         * this spelling.
         */
        String myTabC2cMangerClick = "my_tab_c2c_manger_click"; //我tab点击C2c管理
        /**
         * Opens the password-input group for PDFs. pdfInputPasswordClickCancelCount comes after
         * the two digit values, and pdfInputPasswordSuccessCount is further down. All three end in
         * "_count" as part of the value.
         */
        String pdfShowInputPasswordDialogCount = "pdf_show_input_password_dialog_count"; // 展示输入密码弹框的量
        /**
         * Unlike the fields around it, this value and the next one are bare digits rather than
         * snake_case event names. They have the same String type as the keys, so the compiler will
         * not stop one from being passed where a key is expected.
         */
        String valueOne = "1";
        /**
         * This is the second of the two digit values. It sits between the password-dialog keys,
         * but it is not itself a key.
         */
        String valueTwo = "2";
        /**
         * Belongs to the same password-input group as pdfShowInputPasswordDialogCount. It is
         * separated from that key only by the two digit values.
         */
        String pdfInputPasswordClickCancelCount = "pdf_input_password_click_cancel_count"; // 输入密码点击取消
        /**
         * This starts three keys with the "free_file_backup_" prefix. They differ by what follows
         * the prefix: plain count, checked count and file count.
         */
        String freeFileBackupCount = "free_file_backup_count"; // 免费文件备份量
        /**
         * Per its note, this records the checked state of the free backup option. It is kept apart
         * from the plain backup count on the line above.
         */
        String freeFileBackupCheckedCount = "free_file_backup_checked_count"; // 免费文件备份勾选量

        /**
         * Per its note, this measures a number of files rather than a number of actions. That is
         * why it has its own key instead of sharing one with the backup count.
         */
        String freeFileBackupFileCount = "free_file_backup_file_count";// 免费文件备份文件数

        /**
         * Forms a pair with the next line. The tab and the popup are separate places where
         * document upload is shown.
         */
        String documentUploadTabShow = "document_upload_tab_show"; // 文档上传Tab展示量
        /**
         * The two click keys further down, for all documents and for documents not yet uploaded,
         * are choices inside this popup.
         */
        String documentUploadDialogShow = "document_upload_dialog_show"; // 文档上传弹窗展示量
        /**
         * This starts the novel keys. The prefix tells the reader apart: "novel_" for the online
         * reader, "local_novel_" for the local reader and "share_novel_" for the shared reader.
         */
        String novelSaveInNetdisk = "novel_save_in_netdisk";// 小说在线阅读器，点击保存到网盘
        String localNovelAddInShelf = "local_novel_add_in_shelf";// 小说本地阅读器，点击加入书架
        /**
         * The "_of_toast" suffix separates adding to the shelf from the toast from adding it from
         * the plain button on the line above. The same holds for the shared-reader pair below.
         */
        String localNovelAddInShelfOfToast = "local_novel_add_in_shelf_of_toast"; // 小说本地阅读器，点击toast加入书架
        /**
         * Records adding to the shelf from the shared reader. It is distinct from both the online
         * and local reader keys above.
         */
        String shareNovelAddInShelf = "share_novel_add_in_shelf"; // 小说分享阅读器，点击加入书架
        /**
         * Mirrors localNovelAddInShelfOfToast for the shared reader. The only difference between
         * the two is the prefix.
         */
        String shareNovelAddInShelfOfToast = "share_novel_add_in_shelf_of_toast"; // 小说分享阅读器，点击toast加入书架

        /**
         * These two clicks come from the popup counted by documentUploadDialogShow. Their values
         * add "_all_files_click" and "_unupload_click" to the "document_upload_dialog_" prefix.
         */
        String documentUploadDialogAllFilesClick = "document_upload_dialog_all_files_click"; // 弹窗点击所有文档
        /**
         * Records choosing documents not yet uploaded. The line above records choosing all
         * documents.
         */
        String documentUploadDialogUnuploadClick = "document_upload_dialog_unupload_click"; // 弹窗点击未上传文档
        /**
         * Records a cancelled document open. It has its own key, separate from the document_page_
         * click keys at the top of the interface.
         */
        String documentPageOpenCancel = "document_page_open_cancel"; // 文档打开取消

        /**
         * This starts three keys for the header guide of the share list. One key is kept per
         * target, so each entry can be told apart.
         */
        String shareListGuideOwnShareClick = "share_list_guide_own_share_click"; // 头部引导的点击"我的分享"
        String shareListGuideJoinedShareClick = "share_list_guide_joined_share_click"; // 头部引导的点击"我参与的分享"
        /**
         * Records the third header-guide target. Its value ends in "_click" like the other two.
         */
        String shareListGuideTransferHelperClick = "share_list_guide_transfer_helper_click"; // 头部引导的点击"转存精灵"

        /**
         * Forms a show/click pair with the next line. The tip shown at the end of a document and a
         * tap on it use separate keys.
         */
        String documentEndTipShow = "document_end_tip_show"; // 文档划到尾部出现的次数
        /**
         * Records only taps. The line above records every appearance of the tip.
         */
        String documentEndTipClick = "document_end_tip_click"; // 划到尾部提示点击次数
        /**
         * Records only that a presentation file has notes, per the comment. This key is not tied
         * to any user action.
         */
        String documentPptHasNote = "document_ppt_has_note"; // ppt有备注
        /**
         * Records the display of document bookmarks. It shares the "document_page_" prefix with
         * the preview keys at the top of the interface.
         */
        String documentPageBookmarkShow = "document_page_bookmark_show"; // 文档书签展示


        /**
         * This starts the second "share_send_" group. Its keys, like the earlier ones, differ only
         * in the suffix after that prefix.
         */
        String shareSendAddFile = "share_send_add_file"; // 添加文件到分享中的次数
        String shareSendClickMenu = "share_send_click_menu"; // 升级分享中点击菜单的次数
        String shareSendClickFileDetail = "share_send_click_file_detail"; // 详情中点击文件的次数
        /**
         * "add_people" is a different suffix from the "send_friend" suffix in the earlier
         * share_send_ group. The two actions stay on separate keys.
         */
        String shareSendClickAddPeople = "share_send_click_add_people"; // 分享中点击添加成员的次数
        String shareSendClickShareDetail = "share_send_click_share_detail"; // 升级分享中点击分享详情的次数
        /**
         * Separate from shareTipsHeadClickCancelShare, which counts cancelling from the header
         * prompt rather than from inside the share.
         */
        String shareSendClickCancelShare = "share_send_click_cancel_share"; // 升级分享中点击取消分享的次数

        /**
         * 长图分享页面分享到网盘成功
         */
        String longPicShareDialogNetdiskSuccess = "long_pic_share_dialog_netdisk_success";
        /**
         * 长图分享页面QQ分享成功
         */
        String longPicShareDialogQqSuccess = "long_pic_share_dialog_qq_success";

        /**
         * 文档转换弹窗展示
         */
        String documentConversionPopShown = "document_conversion_pop_shown";
        /**
         * 文档转换弹窗条目点击
         */
        String documentConversionPopItemClick = "document_conversion_pop_item_click";
        /**
         * 批量生成长图成功页面展示量
         */
        String longPicSuccessPageShown = "long_pic_success_page_shown";
        /**
         * 批量生成长图成功页面单击生成长图预览
         */
        String longPicSuccessPageImagePreview = "long_pic_success_page_image_preview";
        /**
         * 批量生成长图成功页面点击保存到手机相册
         */
        String longPicSuccessPageSaveToLocal = "long_pic_success_page_save_to_local";
        /**
         * 批量生成长图成功页面点击分享
         */
        String longPicSuccessPageShare = "long_pic_success_page_share";

        /**
         * 入口简化，单菜单选项展示
         */
        String documentConversionSingleEntranceShown = "document_conversion_single_entrance_shown";
        /**
         * 入口简化，单菜单条目点击量
         */
        String documentConversionSingleEntranceClick = "document_conversion_single_entrance_click";

        /**
         *服务页文档Tab展示量
         */
        String serviceDocTabShow = "service_doc_tab_show";
        /**
         *编辑模式打开目录
         */
        String serviceDocEditModeOpenDir = "service_doc_edit_mode_open_dir";
        /**
         *标题栏更多点击量
         */
        String serviceDocTitleBarMoreClick = "service_doc_title_bar_more_click";
        /**
         *时间排序确定量
         */
        String serviceDocMoreSortTimeClick = "service_doc_more_sort_time_click";
        /**
         *名称排序确定量
         */
        String serviceDocMoreSortNameClick = "service_doc_more_sort_name_click";
        /**
         *多选操作量
         */
        String serviceDocMoreSelectFileClick = "service_doc_more_select_file_click";

        /**
         * PDF文档展示量
         */
        String pdfDocumentShow = "pdf_document_show";
        /**
         *  PDF文档展示-保存点击量
         */
        String pdfDocumentShowSaveClick = "pdf_document_show_save_click";
        /**
         *  PDF-转长图页面-选择页面的页数
         */
        String pdfToLongPicSelectPagesCount = "pdf_to_long_pic_select_pages_count";
        /**
         * PDF-转长图页面-选择页面的量
         */
        String pdfToLongPicSelectPageShowCount = "pdf_to_long_pic_select_page_show_count";
        /**
         * PDF-转长图页面-选择页面点击下一步的量
         */
        String pdfPageSelectNextStepClickCount = "pdf_page_select_next_step_click_count";
        /**
         * PDF-转长图页面-预览长图次数
         */
        String pdfPreviewLongPicCount = "pdf_preview_long_pic_count";
        /**
         * PDF-转长图页面-导出长图次数
         */
        String pdfPreviewExportLongPicClickCount = "pdf_preview_export_long_pic_click_count";
        /**
         * PDF-转长图页面-长图导出耗时
         */
        String pdfConvertLongPictureTime = "pdf_convert_long_picture_time";

        /**
         * 相册-上传本地媒体
         */
        String albumUploadLocalMedia = "album_upload_local_media";
        /**
         * 相册上传-展示业务引导
        */
        String albumUploadShowBusinessGuide = "album_upload_show_business_guide";

        /**
         * PDF输入密码成功量
         */
        String pdfInputPasswordSuccessCount = "pdf_input_password_success_count";

        /**
         * PDF展示编辑密码弹框的量
         */
        String pdfShowEditPasswordDialogCount = "pdf_show_edit_password_dialog_count";

        /**
         * PDF编辑密码点击取消的量
         */
        String pdfEditPasswordClickCancelCount = "pdf_edit_password_click_cancel_count";

        /**
         * PDF编辑密码成功量
         */
        String pdfEditPasswordSuccessCount = "pdf_edit_password_success_count";

        /**
         * 本地搜索耗时
         */
        String localSearchTime = "local_search_time";

        /**
         * 本地搜索无结果
         */
        String srhNoret = "srh_noret";

        /**
         * 本地搜索有结果
         */
        String srhHasret = "srh_hasret";

        /**
         * 本地搜索点击结果
         */
        String localSearchClickResult = "local_search_click_result";

        /**
         * PDF转Word卡券弹窗展示的次数
         */
        String showPdfToWordCouponDialogCount = "show_pdf_to_word_coupon_dialog_count";
        /**
         * PDF转Word卡券弹窗：点击‘购买卡券’
         */
        String showPdfToWordPurchaseCouponClick = "show_pdf_to_word_purchase_coupon_click";
        /**
         * PDF转Word卡券弹窗：点击‘购买SVIP’
         */
        String showPdfToWordPurchaseVipClick = "show_pdf_to_word_purchase_vip_click";

        /**
         * PDF转Word格式转换券展示次数
         */
        String pdfToWordFormatconversionCouponShow = "pdf_to_word_formatconversion_coupon_show";

        /**
         * PDF转Word格式转换券使用量
         */
        String pdfToWordFormatconversionCouponUse = "pdf_to_word_formatconversion_coupon_use";

        /**
         * PDF转Word格式转换券不使用量
         */
        String pdfToWordFormatconversionCouponUnuse = "pdf_to_word_formatconversion_coupon_unuse";

        /**
         * 转存链接成功弹窗显示量
         */
        String pdfToSaveLinkSuccessDialog = "pdf_to_save_link_success_dialog";

        /**
         * 转存链接成功弹窗点击量
         */
        String pdfToSaveLinkSuccessDialodClick = "pdf_to_save_link_success_dialod_click";

        /**
         * 转存成功弹窗曝光量
         */
        String pdfToSaveDocumentSuccessDialog = "pdf_to_save_document_success_dialog";

        /**
         * 转存成功弹窗点击量
         */
        String pdfToSaveDocumentSuccessDialogClick = "pdf_to_save_document_success_dialog_click";

        /**
         * 长图分享弹窗
         */
        String longPicShareDialog = "long_pic_share_dialog";
        /**
         * 长图分享页面微信好友分享
         */
        String longPicShareDialogWechat = "long_pic_share_dialog_wechat";
        /**
         * 长图分享页面新浪微博分享
         */
        String longPicShareDialogSina = "long_pic_share_dialog_sina";
        /**
         * 长图分享页面分享到网盘
         */
        String longPicShareDialogNetdisk = "long_pic_share_dialog_netdisk";
        /**
         * 长图分享页面QQ分享
         */
        String longPicShareDialogQq = "long_pic_share_dialog_qq";
        /**
         * 长图分享页面分享更多
         */
        String longPicShareDialogMore = "long_pic_share_dialog_more";
        /**
         * 长图分享页面微信好友分享成功
         */
        String longPicShareDialogWechatSuccess = "long_pic_share_dialog_wechat_success";
        /**
         * 长图分享页面新浪微博分享成功
         */
        String longPicShareDialogSinaSuccess = "long_pic_share_dialog_sina_success";

        /**
         * 打开自动播放视频
         */
        String openVideoAutoPlay = "open_video_auto_play";
        /**
         * 关闭自动播放视频
         */
        String closeVideoAutoPlay = "close_video_auto_play";

        /*
        *快捷开关显示量
         */
        String quickSettingsShow = "quick_settings_show";

        /*
        *快捷开关-第一次安装展示量
         */
        String quickSettingsNewInstallShow = "quick_settings_new_install_show";

        /*
        *快捷开关-覆盖安装展示量
         */
        String quickSettingsCoverInstallShow = "quick_settings_cover_install_show";

        /*
        *快捷开关照片与视频自动备份打开量
         */
        String quickSettingsPhotoOpen = "quick_settings_photo_open";

        /**
         * 快捷开关-压缩视频打开量
         */
        String quickSettingsVideoCompressOpen = "quick_settings_video_compress_open";

        /**
         * 快捷开关-原视频打开量
         */
        String quickSettingsVideoOriginOpen = "quick_settings_video_origin_open";

        /**
         * 快捷开关-微信文件打开量
         */
        String quickSettingsWechatFileOpen = "quick_settings_wechat_file_open";

        /**
         * 快捷开关-音频打开量
         */
        String quickSettingsAudioOpen = "quick_settings_audio_open";

        /**
         * 快捷开关-手机文件打开量
         */
        String quickSettingsFileOpen = "quick_settings_file_open";

        /**
         * 快捷开关-文档打开量
         */
        String quickSettingsDocOpen = "quick_settings_doc_open";

        /**
         *新版快捷开关显示量
         */
        String newQuickSettingsShow = "new_quick_settings_show";

        /**
         *新版快捷开关-第一次安装展示量
         */
        String newQuickSettingsNewInstallShow = "new_quick_settings_new_install_show";
        /**
         *新版快捷开关-覆盖安装展示量
         */
        String newQuickSettingsCoverInstallShow = "new_quick_settings_cover_install_show";

        /**
         *新版快捷开关照片与视频自动备份打开量
         */
        String newQuickSettingsPhotoOpen = "new_quick_settings_photo_open";

        /**
         * 新版快捷开关-压缩视频打开量
         */
        String newQuickSettingsVideoCompressOpen = "new_quick_settings_video_compress_open";

        /**
         * 新版快捷开关-原视频打开量
         */
        String newQuickSettingsVideoOriginOpen = "new_quick_settings_video_origin_open";

        /**
         * 新版快捷开关-微信文件打开量
         */
        String newQuickSettingsWechatFileOpen = "new_quick_settings_wechat_file_open";

        /**
         * 新版快捷开关-音频打开量
         */
        String newQuickSettingsAudioOpen = "new_quick_settings_audio_open";

        /**
         * 新版快捷开关-手机文件打开量
         */
        String newQuickSettingsFileOpen = "new_quick_settings_file_open";

        /**
         * 新版快捷开关-文档打开量
         */
        String newQuickSettingsDocOpen = "new_quick_settings_doc_open";

        /**
         * 新版快捷开关-跳过点击量
         */
        String newQuickSettingsSkipClick = "new_quick_settings_skip_click";

        /**
         * 新版快捷开关-确定点击量
         */
        String newQuickSettingsDoneClick = "new_quick_settings_done_click";

        /**
         * 相册-拉起一刻app
         */
        String albumLaunchYikeApp = "album_launch_yike_app";

        /**
         * 相册-打开下载一刻的wap页面
         */
        String albumOpenDownloadWapPage = "album_open_download_wap_page";

        /**
         * 图库一刻引导头部展示
         */
        String showImageLibYikeGuideHeader = "show_image_lib_yike_guide_header";

        /**
         * 图库一刻引导头部点击
         */
        String clickImageLibYikeGuideHeader = "click_image_lib_yike_guide_header";

        /**
         * 故事详情一刻引导展示
         */
        String showStoryDetailYikeGuide = "show_story_detail_yike_guide";

        /**
         * 故事详情-拉起一刻app
         */
        String storyDetailLaunchYikeApp = "story_detail_launch_yike_app";

        /**
         * 故事详情-打开下载wap页面
         */
        String storyDetailOpenDownloadWapPage = "story_detail_open_download_wap_page";

        /**
         * 故事列表引导卡片展示
         */
        String showStoryListGuideCard = "show_story_list_guide_card";

        /**
         * 故事列表-拉起一刻app
         */
        String storyListLaunchYikeApp = "story_list_launch_yike_app";

        /**
         * 故事列表-打开下载wap页面
         */
        String storyListOpenDownloadWapPage = "story_list_open_download_wap_page";

        /**
         * 相册备份引导展示
         */
        String albumBackupGuideShow = "album_backup_guide_show";

        /**
         * 相册备份引导开启点击
         */
        String albumBackupGuideOpenClick = "album_backup_guide_open_click";

        /**
         * 图片预览引导展示
         */
        String imagePreviewGuideShow = "image_preview_guide_show";

        /**
         * 图片预览引导点击
         */
        String imagePreviewGuideClick = "image_preview_guide_click";

        /**
         * 相册列表创建点击
         */
        String albumListCreateClick = "album_list_create_click";

        /**
         * 图库创建点击
         */
        String imageLibCreateClick = "image_lib_create_click";

        /**
         * album_action_timeline_scale_times
         * 相册时间线缩放次数
         */
        String albumActionTimelineScaleTimes = "album_action_timeline_scale_times";

        /**
         * album_loading_time
         * 相册首屏加载耗时
         */
        String albumLoadingTime = "album_loading_time";

        /**
         * PDF转长图，选择页面的返回点击量
         */
        String pdfSelectPageBackClickCount = "pdf_select_page_back_click_count";
        /**
         * PDF转长图，预览页面的返回点击量
         */
        String pdfPreviewPageBackClickCount = "pdf_preview_page_back_click_count";

        /**
         * titan成功
         */
        String titanSuccess = "titan_success";

        /**
         * titan失败
         */
        String titanFail = "titan_fail";

        /**
         * 分享链接已存在反馈
         */
        String shareLinkExistFeedback = "share_link_exist_feedback";
        /**
         * 分享链接反馈展示量
         */
        String showShareLinkFeedback = "show_share_link_feedback";
        /**
         * 分享链接反馈点击量
         */
        String clickShareLinkFeedback = "click_share_link_feedback";
        /**
         * 点击设置界面的消息提醒量
         */
        String clickSettingMessageEntry = "click_setting_message_entry";
        /**
         * 分享链接设置是否开启
         */
        String shareLinkSettingIsOpen = "share_link_setting_is_open";

        /**
         * 小程序选择分类文件点击量
         */
        String aiappsSelectCategoryFileClick = "aiapps_select_category_file_click";
        /**
         * 回收站顶部引导
         */
        String recycleBinTopGuide = "recycle_bin_top_guide";

        /**
         * 回收站底部提示引导展示量
         */
        String recycleBinBottomTipsGuidePreview = "recycle_bin_bottom_tips_guide_preview";

        /**
         * 回收站底部提示引导点击量
         */
        String recycleBinBottomTipsGuideClick = "recycle_bin_bottom_tips_guide_click";

        /**
         * 回收站底部引导
         */
        String recycleBinBottomGuide = "recycle_bin_bottom_guide";


        /**
         * 上传入口页面展示
         */
        String uploadEntryActivityShow = "upload_entry_activity_show";

        /**
         * 点击搜索
         */
        String clickSearch = "click_search";

        /**
         * qq分享小程序成功
         */
        String shareClickQqMiniProgramSucc = "share_click_qq_mini_program_succ";


        /**
         * qq分享小程序失败
         */
        String shareClickQqMiniProgramFaild = "share_click_qq_mini_program_faild";


        /**
         * qq分享小程序取消
         */
        String shareClickQqMiniProgramCancel = "share_click_qq_mini_program_cancel";


        /**
         * qq分享失败
         */
        String shareClickQqFaild = "share_click_qq_faild";


        /**
         * qq分享取消
         */
        String shareClickQqCancel = "share_click_qq_cancel";


        /**
         * qqwap分享
         */
        String shareClickQqWap = "share_click_qq_wap";


        /**
         * play_video_with_auto
         *
         * 开启自动播放下的播放指标
         *
         */
        String playVideoWithAuto = "play_video_with_auto";


        /**
         * play_video_with_close_auto
         *
         * 关闭自动播放下的播放指标
         */
        String playVideoWithCloseAuto = "play_video_with_close_auto";


        /**
         * ubc_show_share_file_settingpage
         *
         * 文件分享设置页展示-协作版本
         */
        String ubcShowShareFileSettingpage = "ubc_show_share_file_settingpage";

        /**
         * ubc_show_share_photo_settingpage
         *
         * 照片分享设置页展示-协作版本
         */
        String ubcShowSharePhotoSettingpage = "ubc_show_share_photo_settingpage";

        /**
         * ubc_click_share_settingpage_addmember
         *
         * 分享设置首页点击添加成员-协作版本
         */
        String ubcClickShareSettingpageAddmember = "ubc_click_share_settingpage_addmember";


        /**
         * ubc_click_share_settingpage_deletemember
         *
         * 分享设置首页点击删除成员-协作版本
         */
        String ubcClickShareSettingpageDeletemember ="ubc_click_share_settingpage_deletemember";


        /**
         * ubc_click_share_settingpage_operationlog
         *
         * 分享设置首页点击查看操作日志-协作版本
         */
        String ubcClickShareSettingpageOperationlog ="ubc_click_share_settingpage_operationlog";

        /**
         * ubc_click_share_settingpage_modifyname
         *
         * 分享设置首页点击分享名称修改-协作版本
         */
        String ubcClickShareSettingpageModifyname ="ubc_click_share_settingpage_modifyname";


        /**
         * ubc_click_share_settingpage_cancleshare
         *
         * 分享设置首页点击取消分享-协作版本
         */
        String ubcClickShareSettingpageCancleshare ="ubc_click_share_settingpage_cancleshare";


        /**
         * ubc_click_share_settingpage_quitshare
         *
         * 分享设置首页点击退出分享按钮-协作版本
         */
        String ubcClickShareSettingpageQuitshare ="ubc_click_share_settingpage_quitshare";


        /**
         * ubc_click_share_settingpage_moremember
         *
         * 分享设置首页点击更多成员按钮-协作版本
         */
        String ubcClickShareSettingpageMoremember ="ubc_click_share_settingpage_moremember";

        /**
         * ubc_click_share_morememberpage_addmember
         *
         * 更多成员页面点击添加成员-协作版本
         */
        String ubcClickSharemorememberpageAddmember ="ubc_click_share_morememberpage_addmember";

        /**
         * ubc_click_share_morememberpage_deletemember
         *
         * 更多成员页面点击删除成员-协作版本
         */
        String ubcClickSharemorememberpageDeletemember ="ubc_click_share_morememberpage_deletemember";

        /**
         * ubc_show_share_deletememberpage
         *
         * 展示删除成员页面-协作版本
         */
        String ubcShowShareDeletememberpage ="ubc_show_share_deletememberpage";


        /**
         * ubc_click_share_deletememberpage_delete
         *
         * 点击删除成员页面删除按钮-协作版本
         */
        String ubcClickShareDeletememberpageDelete ="ubc_click_share_deletememberpage_delete";

        /**
         *     "ubc_show_mycreateshare_file",文件页展示-协作版本
         */
        String ubcShowMycreateshareFile ="ubc_show_mycreateshare_file";

        /**
         * ubc_show_mycreateshare_file_empty
         *
         * 文件页空态页面展示-协作版本
         */
        String ubcShowMycreateshareFileEmpty ="ubc_show_mycreateshare_file_empty";


        /**
         * ubc_show_mycreateshare_photo
         *
         * 照片页展示-协作版本
         */
        String ubcShowMycreatesharePhoto ="ubc_show_mycreateshare_photo";

        /**
         * ubc_show_mycreateshare_photo_empty
         *
         * 照片页空态页面展示-协作版本
         */
        String ubcShowMycreatesharePhotoEmpty ="ubc_show_mycreateshare_photo_empty";


        /**
         * ubc_show_joinshare_file
         *
         * 文件页展示-协作版本
         */
        String ubcShowJoinshareFile ="ubc_show_joinshare_file";


        /**
         * ubc_show_joinshare_file_empty
         *
         * 文件页空态页面展示-协作版本
         */
        String ubcShowJoinshareFileEmpty ="ubc_show_joinshare_file_empty";

        /**
         * ubc_show_joinshare_photo
         *
         * 照片页展示-协作版本
         */
        String ubcShowJoinsharePhoto ="ubc_show_joinshare_photo";

        /**
         * ubc_show_joinshare_photo_empty
         *
         * 照片页空态展示-协作版本
         */
        String ubcShowJoinsharePhotoEmpty ="ubc_show_joinshare_photo_empty";


        /**
         * ubc_click_file_operationlog
         *
         * 文件快捷方式点击查看操作日志-协作版本
         */
        String ubcClickFileOperationlog = "ubc_click_file_operationlog";

        /**
         * ubc_click_file_addmember
         *
         * 文件快捷方式点击添加成员-协作版本
         * */
        String ubcClickFileAddmember ="ubc_click_file_addmember";


        /**
         * ubc_click_file_plus
         *
         * 文件快捷方式点击加号按钮-协作版本
         */
        String ubcClickFilePlus ="ubc_click_file_plus";


        /**
         * ubc_click_file_setting
         *
         * 文件快捷方式点击设置按钮-协作版本
         */
        String ubcClickFileSetting = "ubc_click_file_setting";

        /**
         * ubc_click_file_empty_add
         *
         * 文件空状态下的添加文件按钮-协作版本
         */
        String ubcClickFileEmptyAdd = "ubc_click_file_empty_add";


        /**
         *     "ubc_click_photo_operationlog",照片快捷方式点击查看操作日志-协作版本
         */
        String ubcClickPhotoOperationlog ="ubc_click_photo_operationlog";


        /**
         * ubc_click_photo_addmember
         *
         * 照片快捷方式点击添加成员-协作版本
         */
        String ubcClickPhotoAddmember = "ubc_click_photo_addmember";

        /**
         * ubc_click_photo_plus
         * 照片快捷方式点击加号按钮-协作版本
         */
        String ubcClickPhotoPlus = "ubc_click_photo_plus";

        /**
         * ubc_click_photo_setting
         *
         * 照片快捷方式点击设置按钮-协作版本
         */
        String ubcClickPhotoSetting ="ubc_click_photo_setting";

        /**
         * ubc_click_photo_empty_add
         * 照片空状态下的添加文件按钮-协作版本
         */
        String ubcClickPhotoEmptyAdd = "ubc_click_photo_empty_add";


        /**
         * ubc_show_mycreateshare
         * <p>
         * 我创建的分享默认页展示-协作版本
         */
        String ubcShowMycreateshare = "ubc_show_mycreateshare";

        /**
         * ubc_show_joinshare_empty
         *
         * 我参与的分享空态页面展示-协作版本
         */
        String ubcShowJoinshareEmpty = "ubc_show_joinshare_empty";

        /**
         * ubc_show_joinshare
         *
         * 我参与的分享默认页展示-协作版本
         */
        String ubcShowJoinshare = "ubc_show_joinshare";

        /**
         * ubc_click_mycreateshare_new
         *
         * 我创建的分享新建分享页按钮-协作版本
         */
        String ubcClickMycreateshareNew = "ubc_click_mycreateshare_new";

        /**
         * ubc_click_mycreateshare_newfile
         *
         * 我创建的分享新建分享页新分享按钮-协作版本
         */
        String ubcClickMycreateshareNewfile = "ubc_click_mycreateshare_newfile";

        /**
         * ubc_click_mycreateshare_newphoto
         *
         * 我创建的分享新建分享页新相册按钮-协作版本
         */
        String ubcClickMycreateshareNewphoto = "ubc_click_mycreateshare_newphoto";

        /**
         * ubc_click_mycreateshare_exist
         *
         * 我创建的分享新建分享页添加到原有分享按钮-协作版本
         */
        String ubcClickMycreateshareExist = "ubc_click_mycreateshare_exist";

        /**
         * ubc_show_mycreateshare_empty
         *
         * 我创建的分享空态页面展示-协作版本
         */
        String ubcShowMycreateshareEmpty = "ubc_show_mycreateshare_empty";

        /**
         * ubc_click_mycreateshare_empty_newfile
         *
         * 我创建的分享空态页新分享按钮-协作版本
         */
        String ubcClickMycreateshareEmptyNewfile = "ubc_click_mycreateshare_empty_newfile";

        /**
         * ubc_click_mycreateshare_empty_newphoto
         *
         * 我创建的分享空态页新相册按钮-协作版本
         */
        String ubcClickMycreateshareEmptyNewphoto = "ubc_click_mycreateshare_empty_newphoto";

        /**
         * ubc_click_mycreateshare_empty_exist
         *
         * 我创建的分享空态页添加到原有分享按钮-协作版本
         */
        String ubcClickMycreateshareEmptyExist = "ubc_click_mycreateshare_empty_exist";

        /**
         * ubc_show_newfile
         *
         * 新建文件分享展示-协作版本
         */
        String ubcShowNewfile = "ubc_show_newfile";

        /**
         * ubc_show_newphoto
         *
         * 新建照片分享展示-协作版本
         */
        String ubcShowNewphoto = "ubc_show_newphoto";

        /**
         * ubc_show_newfile_create
         *
         * 新建文件分享创建-协作版本
         */
        String ubcShowNewfileCreate = "ubc_show_newfile_create";

        /**
         * ubc_show_newphoto_create
         *
         * 新建照片分享创建-协作版本
         */
        String ubcShowNewphotoCreate = "ubc_show_newphoto_create";

        /**
         * ubc_show_file_uploadpage
         *
         * 新分享选择内容页展示-协作版本
         */
        String ubcShowFileUploadpage = "ubc_show_file_uploadpage";

        /**
         * ubc_click_file_uploadpage_clould
         *
         * 新分享选择内容页选择文件进入云盘-协作版本
         */
        String ubcClickFileUploadpageClould = "ubc_click_file_uploadpage_clould";

        /**
         * ubc_click_file_uploadpage_new
         *
         * 新分享选择内容页选择文件直接上传-协作版本
         */
        String ubcClickFileUploadpageNew = "ubc_click_file_uploadpage_new";

        /**
         * ubc_click_file_uploadpage_local
         *
         * 新分享选择内容页文件页点击本地-协作版本
         */
        String ubcClickFileUploadpageLocal = "ubc_click_file_uploadpage_local";

        /**
         * ubc_show_addfile_clouldpage
         *
         * 选择分享中的文件展示-协作版本
         */
        String ubcShowAddfileClouldpage = "ubc_show_addfile_clouldpage";

        /**
         * ubc_click_addfile_clouldpage_add
         *
         * 选择分享中的文件页面选中文件添加-协作版本
         */
        String ubcClickAddfileClouldpageAdd = "ubc_click_addfile_clouldpage_add";

        /**
         * ubc_show_photo_uploadpage
         *
         * 新分享选择内容照片页展示-协作版本
         */
        String ubcShowPhotoUploadpage = "ubc_show_photo_uploadpage";

        /**
         * ubc_click_photo_uploadpage_clould
         *
         * 新分享选择内容页照片页点击云盘-协作版本
         */
        String ubcClickPhotoUploadpageClould = "ubc_click_photo_uploadpage_clould";

        /**
         * ubc_click_photo_uploadpage_local
         *
         * 新分享选择内容页照片页点击本地-协作版本
         */
        String ubcClickPhotoUploadpageLocal = "ubc_click_photo_uploadpage_local";

        /**
         * ubc_show_addphoto_clouldpage
         *
         * 选择分享中的照片页面展示-协作版本
         */
        String ubcShowAddphotoClouldpage = "ubc_show_addphoto_clouldpage";

        /**
         * ubc_click_addphoto_clouldpage_add
         *
         * 选择分享中的照片页面选中文件添加-协作版本
         */
        String ubcClickAddphotoClouldpageAdd = "ubc_click_addphoto_clouldpage_add";

        /**
         * ubc_click_addpage_copy
         *
         * 新建分享/相册的弹窗点击复制到网盘-协作版本
         */
        String ubcClickAddpageCopy = "ubc_click_addpage_copy";

        /**
         * ubc_click_addpage_move
         *
         * 新建分享/相册的弹窗点击直接移动-协作版本
         */
        String ubcClickAddpageMove = "ubc_click_addpage_move";

        /**
         * ubc_show_create_space_noenough
         *
         * 新建并添加文件页面空间不足展示-协作版本
         */
        String ubcShowCreateSpaceNoenough = "ubc_show_create_space_noenough";

        /**
         * ubc_show_join_space_noenough
         *
         * 加入文件空间不足页面展示-协作版本
         */
        String ubcShowJoinSpaceNoenough = "ubc_show_join_space_noenough";

        /**
         * ubc_show_share_operationlogpage
         *
         * 分享操作日志页展示-协作版本
         */
        String ubcShowShareOperationlogpage = "ubc_show_share_operationlogpage";

        /**
         * ubc_play_Instructionalvideo
         *
         * 播放教学视频-协作版本
         */
        String ubcPlayInstructionalvideo = "ubc_play_Instructionalvideo";

        /**
         * ubc_click_mycreateshare_file
         *
         * 我创建的分享点击文件-协作版本
         */
        String ubcClickMycreateshareFile = "ubc_click_mycreateshare_file";

        /**
         * ubc_click_mycreateshare_photo
         *
         * 我创建的分享点击照片-协作版本
         */
        String ubcClickMycreatesharePhoto = "ubc_click_mycreateshare_photo";

        /**
         * ubc_click_share_sort
         *
         * 分享点击排序-协作版本
         */
        String ubcClickShareSort = "ubc_click_share_sort";

        /**
         * ubc_click_share_sort_time
         *
         * 分享按时间排序-协作版本
         */
        String ubcClickShareSortTime = "ubc_click_share_sort_time";

        /**
         * ubc_click_share_sort_name
         *
         * 分享按名称排序-协作版本
         */
        String ubcClickShareSortName = "ubc_click_share_sort_name";

        /**
         * ubc_click_share_file_more
         *
         * 分享文件点击更多-协作版本
         */
        String ubcClickShareFileMore = "ubc_click_share_file_more";

        /**
         * ubc_click_share_photo_more
         *
         * 分享照片点击更多-协作版本
         */
        String ubcClickSharePhotoMore = "ubc_click_share_photo_more";

        /**
         * 分享文件/照片更多菜单-文件详情-协作版本
         */
        String ubcClickShareFilephotoMoreFiledetails = "ubc_click_share_filephoto_more_filedetails";

        /**
         * 分享文件/照片更多菜单-添加成员-协作版本
         */
        String ubcClickShareFilephotoMoreAddmember = "ubc_click_share_filephoto_more_addmember";

        /**
         * 分享文件/照片更多菜单-分享详情-协作版本
         */
        String ubcClickShareFilephotoMoreSharedetails = "ubc_click_share_filephoto_more_sharedetails";

        /**
         * 分享文件/照片更多菜单-取消-协作版本
         */
        String ubcClickShareFilephotoMoreCancle = "ubc_click_share_filephoto_more_cancle";

        /**
         * 分享文件/照片更多菜单-删除-协作版本
         */
        String ubcClickShareFilephotoMoreDelete = "ubc_click_share_filephoto_more_delete";

        /**
         * 分享文件/照片更多菜单-下载-协作版本
         */
        String ubcClickShareFilephotoMoreDownload = "ubc_click_share_filephoto_more_download";

        /**
         * 分享文件/照片更多菜单-保存-协作版本
         */
        String ubcClickShareFilephotoMoreSave = "ubc_click_share_filephoto_more_save";

        /**
         * 分享文件/照片更多菜单-分享详情2-协作版本
         */
        String ubcClickShareFilephotoMoreSharedetails2 = "ubc_click_share_filephoto_more_sharedetails2";

        /**
         * 分享文件/照片更多菜单-退出-协作版本
         */
        String ubcClickShareFilephotoMoreQuit = "ubc_click_share_filephoto_more_quit";

        /**
         * 点击进入分享目录
         */
        String clickIntoShareDirectory = "click_into_share_directory";

        /**
         * 书架底部进入在线书架
         */
        String novelShelfBottomGotoOnlineShelf = "novel_shelf_bottom_goto_online_shelf";
        /**
        *书架-更多-进入在线书架
        */
        String novelShelfShowMoreGotoOnlineShelf = "novel_shelf_show_more_goto_online_shelf";
        /**
        *书架-滑动-进入在线书架
        */
        String novelShelfSlideGotoOnlineShelf = "novel_shelf_slide_goto_online_shelf";
        /**
        *书架点击推荐书籍
        */
        String novelShelfClickSugBook = "novel_shelf_click_sug_book";

        /*
        相册引导（图片）弹窗展示
         */
        String albumGuideImageDialogShow = "album_guide_image_dialog_show";

        /*
        相册引导（图片）弹窗ok点击
         */
        String albumGuideImageDialogOkClick = "album_guide_image_dialog_ok_click";

        /*
        相册引导（图片）弹窗cancel点击
         */
        String albumGuideImageDialogCancelClick = "album_guide_image_dialog_cancel_click";

        /*
        相册引导（文案和图片）弹窗展示
         */
        String albumGuideTextAndImageDialogShow = "album_guide_text_and_image_dialog_show";

        /*
        相册引导（文案和图片）弹窗ok点击
         */
        String albumGuideTextAndImageDialogOkClick = "album_guide_text_and_image_dialog_ok_click";

        /*
        相册引导（文案和图片）弹窗cancel点击
         */
        String albumGuideTextAndImageDialogCancelClick = "album_guide_text_and_image_dialog_cancel_click";

        /**
         * 云盘首页Banner展示
         */
        String cloudHomeBannerShow = "cloud_home_banner_show";
        /**
         * 云盘首页Banner点击
         */
        String cloudHomeBannerClick = "cloud_home_banner_click";
        /**
         * 云盘首页Banner点击下载
         */
        String cloudHomeBannerDownload = "cloud_home_banner_download";
        /**
         * 云盘首页Banner跳转wap展示
         */
        String cloudHomeBannerWapShow = "cloud_home_banner_wap_show";

        /**
         * Forms a show/click pair with the next line under the "splash_advertise_fix_" prefix.
         * Neither key has a note, so their meaning rests on the value text alone.
         */
        String splashAdvertiseFixClick = "splash_advertise_fix_click";
        String splashAdvertiseFixShow = "splash_advertise_fix_show";

        /**
         * The two "base_webview_client_" keys split errors into unknown and render. A failure
         * reported under one is never reported under the other by key alone.
         */
        String baseWebviewClientUnknownError = "base_webview_client_unknown_error";
        String baseWebviewClientRenderError = "base_webview_client_render_error";

        /**
         * Mirrors the srh_noret and srh_hasret keys declared earlier, with the "mixsrh" prefix in
         * front. The two searches' results therefore stay under different keys.
         */
        String mixsrhNoret = "mixsrh_noret";
        /**
         * The "has result" counterpart of the line above. Only the "_noret" and "_hasret" suffixes
         * tell the pair apart.
         */
        String mixsrhHasret = "mixsrh_hasret";

        /**
         * album_add_pic_page_show
         * 添加图片页面展示量
         */
        String albumAddPicPageShow = "album_add_pic_page_show";
        /**
         * album_add_pic_classification_list_show
         * 添加图片分类列表页展示量
         */
        String albumAddPicClassificationListShow = "album_add_pic_classification_list_show";

        /**
         * album_add_pic_classification_detail_show
         * 添加图片分类详情页展示量
         */
        String albumAddPicClassificationDetailShow = "album_add_pic_classification_detail_show";

        /**
         * album_add_pic_classification_list_into_selected
         * 添加图片分类列表页进入已选页量
         */
        String albumAddPicClassificationListIntoSelected = "album_add_pic_classification_list_into_selected";

        /**
         * album_add_pic_page_btn_click
         * 添加图片页面按钮点击量
         */
        String albumAddPicPageBtnClick = "album_add_pic_page_btn_click";

        /**
         * album_add_pic_classification_list_btn_click
         * 分类列表页添加按钮点击量
         */
        String albumAddPicClassificationListBtnClick = "album_add_pic_classification_list_btn_click";
        /**
         * 图片分类详情页添加按钮点击量
         */
        String albumAddPicClassificationDetailBtnClick = "album_add_pic_classification_detail_btn_click";

        /**
         * 视频超分辨率状态
         */
        String videoSuperResolutionStatus = "video_super_resolution_status";

        /**
         * 视频超分辨率开启
         */
        String videoSuperResolutionEnable = "video_super_resolution_enable";

        /**
         * 视频播放时长（时间区间：0-1min）
         */
        String videoSuperResolutionDuration0To1Min = "video_super_resolution_duration_0_1_min";

        /**
         * 视频播放时长（时间区间：1-5min）
         */
        String videoSuperResolutionDuration1To5Min = "video_super_resolution_duration_1_5_min";

        /**
         * 视频播放时长（时间区间：5-10min）
         */
        String videoSuperResolutionDuration5To10Min = "video_super_resolution_duration_5_10_min";

        /**
         * 视频播放时长（时间区间：10-30min）
         */
        String videoSuperResolutionDuration10To30Min = "video_super_resolution_duration_10_30_min";

        /**
         * 视频播放时长（时间区间：30-60min）
         */
        String videoSuperResolutionDuration30To60Min = "video_super_resolution_duration_30_60_min";

        /**
         * video_super_resolution_duration_over_60_min
         * 视频播放时长（时间区间：超60min）
         */
        String videoSuperResolutionDurationOver60Min = "video_super_resolution_duration_over_60_min";

        /**
         * file_backup_click
         * 文件备份入口点击量
         */
        String fileBackupClick = "file_backup_click";

        /**
         * backup_page_all_file_backup_click
         * 备份页全部文件备份点击
         */
        String backupPageAllFileBackupClick = "backup_page_all_file_backup_click";

        /**
         * backup_other_document_execute
         * 其它文档备份执行量
         */
        String backupOtherDocumentExecute = "backup_other_document_execute";

        /**
         * document_backup_one_more_execute
         * 文档备份再次执行量
         */
        String documentBackupOneMoreExecute = "document_backup_one_more_execute";

        /**
         * document_back_up_turn_on
         * 文档备份开启量
         */
        String documentBackUpTurnOn = "document_back_up_turn_on";

        /**
         * video_share_portrait_click 竖屏视频分享点击
         */
        String videoSharePortraitClick = "video_share_portrait_click";

        /**
         * video_share_portrait_show 竖屏视频分享展示
         */
        String videoSharePortraitShow = "video_share_portrait_show";

        /**
         * video_portrait_show 竖屏视频展示
         */
        String videoPortraitShow = "video_portrait_show";
        /**
         * 竖屏视频分享成功数
         */
        String videoSharePortraitSuccess = "video_share_portrait_success";
        /**
         * 竖屏视频分享列表条目点击
         */
        String videoSharePortraitClickItem = "video_share_portrait_click_item";
        /**
         * 极速试用引导结束展示
         * speed_probationary_guide_end_show
         */
        String speedProbationaryGuideEndShow = "speed_probationary_guide_end_show";
        /**
         * speed_probationary_guide_end_click
         */
        String speedProbationaryGuideEndClick = "speed_probationary_guide_end_click";

        /**
         * 广告请求tab信息
         */
        String advertiseRequestTabInfo = "advertise_request_tab_info";

        /**
         * 广告资源下载成功量
         */
        String advertiseDownloadMaterialsSuccess = "advertise_download_materials_success";

        /**
         * 广告添加展示监听
         */
        String advertiseAddShowListener = "advertise_add_show_listener";

        /**
         * 广告sdk本地查询开始
         */
        String advertiseLocalQueryStart = "advertise_local_query_start";

        /**
         * 广告本地查询完成并且有广告
         */
        String advertiseLocalQuerySuccess = "advertise_local_query_success";

        /**
         * 书架展示所有书籍
         */
        String novelShelfShowAll = "novel_shelf_show_all";

        /**
         * 点击胶囊进入商城
         */
        String newnovelCapsuleGomall = "newnovel_capsule_gomall";

        /**
         * 云书架滑动到更多
         */
        String newnovelClouldshelfMoreSlide = "newnovel_clouldshelf_more_slide";

        /**
         * 云书架点击更多
         */
        String newnovelClouldshelfMore = "newnovel_clouldshelf_more";

        /**
         * 相册-新人引导页-展示量
         */
        String albumNewuserPageShow = "album_newuser_page_show";

        /**
         * 相册-新人引导页-进入量
         */
        String albumNewuserPageClick = "album_newuser_page_click";

        /**
         * novel_shelf_empty
         * 书架为空
         */
        String novelShelfEmpty = "novel_shelf_empty";

        /**
         * novel_shelf_not_empty
         * 书架不为空
         */
        String novelShelfNotEmpty = "novel_shelf_not_empty";

        /**
         * 激励视频广告-广告sdk展示量
         */
        String rewardVideoLoadAdSdkShow = "reward_video_load_ad_sdk_show";

        /**
         * 激励视频广告-广告关闭量
         */
        String rewardVideoLoadAdClose = "reward_video_load_ad_close";

        /**
         * 激励视频广告-广告点击量
         */
        String rewardVideoLoadAdClick = "reward_video_load_ad_click";

        /**
         * 激励视频广告-广告跳过量
         */
        String rewardVideoLoadAdSkipClick = "reward_video_load_ad_skip_click";

        /**
         * 激励视频广告-广告播放完成量
         */
        String rewardVideoLoadAdFinish = "reward_video_load_ad_finish";

        /**
         * 激励视频广告-广告奖励领取量
         */
        String rewardVideoLoadAdReward = "reward_video_load_ad_reward";

        /**
         * 免费极速下载-奖励领取弹窗-奖励领取按钮点击量
         */
        String speedDownloadRewardClick = "speed_download_reward_click";

        /**
         * 免费极速下载-奖励领取弹窗-今日头条领取按钮点击量
         */
        String speedDownloadRewardBytedanceClick = "speed_download_reward_bytedance_click";

        /**
         * This starts five keys with the "share_cancel_" prefix. They cover the show, the ad load
         * request, load success, item ad show and item ad click.
         */
        String shareCancelShow = "share_cancel_show";
        /**
         * Records the ad load request. The next key records only loads that succeed.
         */
        String shareCancelLoadAd = "share_cancel_load_ad";
        /**
         * The success key for this group ends in "_succ", not the "_success" used by other groups
         * in this interface. Callers get exactly this text, with no normalisation, so a search
         * must use the suffix as written.
         */
        String shareCancelLoadAdSucc = "share_cancel_load_ad_succ";
        /**
         * The "item_ad_" keys are about the ad inside the list item. They are separate from the
         * load keys above, so a load with no display stays visible as a gap between the two.
         */
        String shareCancelItemAdShow = "share_cancel_item_ad_show";
        /**
         * Forms a show/click pair with the line above for the same item ad.
         */
        String shareCancelItemAdClick = "share_cancel_item_ad_click";

        /**
         * This line and the next start with "geo_frnce_", while the three keys after them start
         * with "geo_fence_". A filter or search on either prefix alone misses part of this group.
         * The field names mirror the values letter for letter, so a value can be found by
         * searching for its field name.
         */
        String geoFrnceHmsCoreVeriosn = "geo_frnce_hms_core_veriosn";
        /**
         * Shares the "geo_frnce_" prefix with the line above. It records the missing-permission
         * case under a key of its own.
         */
        String geoFrnceNoPermission = "geo_frnce_no_permission";
        /**
         * The last three geo keys share the "geo_fence_" prefix. The two lines above use a
         * different spelling of that prefix.
         */
        String geoFenceWakeUpOutPeriod = "geo_fence_wake_up_out_period";
        /**
         * Records errors separately from the result key on the next line.
         */
        String geoFenceError = "geo_fence_error";
        /**
         * The general result key for the group. Errors are not recorded here, because they have
         * their own key on the line above.
         */
        String geoFenceResult = "geo_fence_result";

        /**
         * moreServiceRedDotShow
         * 更多服务-推荐服务-角标展示量
        */
        String moreServiceRedDotShow = "more_service_red_dot_show";
        /**
         * moreServiceRedDotClick
         * 更多服务-推荐服务-角标点击量
         */
        String moreServiceRedDotClick = "more_service_red_dot_click";

        /**
         * videoSpeedPanelIncentiveEntranceShow
         *
         * 视频播放倍速面板激励-入口曝光量
         */
        String videoSpeedPanelIncentiveEntranceShow = "video_speed_panel_incentive_entrance_show";

        /**
         * videoSpeedPanelIncentiveEntranceClick
         *
         * 视频播放倍速面板激励-入口点击量
         */
        String videoSpeedPanelIncentiveEntranceClick = "video_speed_panel_incentive_entrance_click";

        /**
         * downProbationaryQuery
         *
         * 下载速度体验引导——请求
         */
        String downProbationaryQuery = "down_probationary_query";

        /**
         * downProbationaryGuideShow
         *
         * 下载速度体验引导——展示
         */
        String downProbationaryGuideShow = "down_probationary_guide_show";

        /**
         * downProbationaryGuideNotShow
         *
         * 下载速度体验引导——不展示
         */
        String downProbationaryGuideNotShow = "down_probationary_guide_not_show";

        /**
         * 下载加速激励视频结束
         */
        String downloadSpeedIncentiveVideoEnd = "download_speed_incentive_video_end";

        /**
         * 下载加速可购买特权
         */
        String downloadSpeedCanBuyPrivilege = "download_speed_can_buy_privilege";

        /**
         * 空间不足 复制异常次数
         */
        String spaceFullCopyFailed = "space_full_copy_failed";

        /**
         *
         * 文档打开失败错误码
         *
         */
        String documentPageOpenFailedErrCode="document_page_open_failed_err_code";

        /**
         * 云端图片数量不一致
         */
        String cloudImageCountDifferent = "cloud_image_count_different";

        /**
         * 电池白名单引导弹框展示
         */
        String batteryPrivilegeGuideShow = "battery_privilege_guide_show";

        /**
         * 电池白名单引导弹框确定点击
         */
        String batteryPrivilegeGuideOkClick = "battery_privilege_guide_ok_click";

        /**
         * 电池白名单引导弹框取消点击
         */
        String batteryPrivilegeGuideCancelClick = "battery_privilege_guide_cancel_click";

        /**
         * 保活通知展示
         */
        String keepActiveNotificationShow = "keep_active_notification_show";

        /**
         * 保活通知点击回到桌面
         */
        String keepActiveNotificationLauncherHome = "keep_active_notification_launcher_home";

        /**
         * 批量备份文件耗费时间统计
         */
        String mergeBackupFileConsuming = "merge_Backup_file_consuming";
        /**
         * 视频暂停广告请求
         */
        String videoPauseLoadAd = "video_pause_load_ad";

        /**
         * 视频暂停广告请求成功
         */
        String videoPauseLoadAdSuccess = "video_pause_load_ad_success";

        /**
         * 视频暂停广告请求失败
         */
        String videoPauseLoadAdFail = "video_pause_load_ad_fail";

        /**
         * 视频暂停广告准备完毕
         */
        String videoPauseLoadAdPrepare = "video_pause_load_ad_prepare";

        /**
         * 视频暂停广告广告展示量
         */
        String videoPauseLoadAdShow = "video_pause_load_ad_show";

        /**
         * 视频暂停广告sdk展示量
         */
        String videoPauseLoadAdSdkShow = "video_pause_load_ad_sdk_show";

        /**
         * 视频暂停广告关闭量
         */
        String videoPauseLoadAdClose = "video_pause_load_ad_close";

        /**
         * 视频暂停广告点击关闭图标量
         */
        String videoPauseLoadAdIconClose = "video_pause_load_ad_icon_close";

        /**
         * 视频暂停广告点击量
         */
        String videoPauseLoadAdClick = "video_pause_load_ad_click";

        /**
         * 视频暂停广告点击静音量
         */
        String videoPauseLoadAdMuteClick = "video_pause_load_ad_mute_click";

        /**
         * 激励视频广告请求量
         */
        String rewardVideoLoadAd = "reward_video_load_ad";

        /**
         * 激励视频广告请求成功量
         */
        String rewardVideoLoadAdSuccess = "reward_video_load_ad_success";

        /**
         * 激励视频广告请求失败量
         */
        String rewardVideoLoadAdFail = "reward_video_load_ad_fail";

        /**
         * 激励视频广告播放失败量
         */
        String rewardVideoLoadAdPlayFail = "reward_video_load_ad_play_fail";

        /**
         * 激励视频广告展示量
         */
        String rewardVideoLoadAdShow = "reward_video_load_ad_show";

        /**
         *
         * 空间不足 还原异常次数
         */
        String spaceFullRestoreFailed = "space_full_restore_failed";

        /*
        *
        *文件复制功能点击量
         */
        String filesCopyFunctionClick = "files_copy_function_click";

        /*
        *
        *文件复制到目标路径点击量
         */
        String filesCopyToDestenationClick = "files_copy_to_destenation_click";

        /*
        *
        *文件保存到目标路径点击量
         */
        String filesSaveToDestenationClick = "files_save_to_destenation_click";

        /**
         * ad_m_splash_show
         * 开屏广告曝光量
         */
        String adMSplashShow = "ad_m_splash_show";

        /**
         * ad_m_svip_splash_show
         * 超级会员开屏广告曝光量
         */
        String adMSvipSplashShow = "ad_m_svip_splash_show";

        /**
         * ad_m_splash_error_show
         * 开屏广告错误展示量
         */
        String adMSplashErrorShow = "ad_m_splash_error_show";


        /**
         * 渠道推广弹出框展示时间
         */
        String vipChannelPromotionDialogShowTime="vip_channel_promotion_dialog_show_time";

        /**
         * 会员页结束时同步产品信息
         */
        String vipPageSyncProductWhenFinish="vip_page_sync_product_when_finish";

        /**
         * 统计野生线程启动
         */
        String netdiskWildThreadStart = "netdisk_wild_thread_start";

        /**
         * 统计线程池拒绝的次数
         */
        String netdiskThreadPoolRejected = "netdisk_thread_pool_rejected";

        /**
         * 统计列表页展示次数
         */
        String pagingShow = "paging_show";

        /**
         * 统计列表页加载首屏时间
         */
        String pagingLoadTime = "paging_load_time";
        /**
         * 统计webview退出时进行gpu缓存清理的次数
         */
        String webviewGpuCacheClean = "webview_gpu_cache_clean";

        /**
         * 统计使用arm32位架构设备的量
         */
        String arm32Device = "arm_32_device";

        /**
         * 统计使用arm64位架构设备的量
         */
        String arm64Device = "arm_64_device";

        /**
         * 统计P2P失败，普通下载成功的成功率
         */
        String p2pFailNaSuccessDownload = "p2p_fail_na_success_download";
        /**
         *
         * 媒体加速信息请求的量
         */
        String netdiskMediaSpeedInfoRequst = "netdisk_media_speed_info_requst";

        /**
         * 媒体加速信息网络请求的量
         */
        String netdiskMediaSpeedInfoNetRequst = "netdisk_media_speed_info_net_requst";

        /**
         * 媒体加速信息签名校验
         */
        String netdiskMediaSpeedInfoCheckSign = "netdisk_media_speed_info_check_sign";

        /**
         * 媒体加速信息下载模式
         */
        String netdiskMediaSpeedInfoMode = "netdisk_media_speed_info_mode";

        /**
         * 下载完成文件的后缀完备性
         */
        String downloadFinishWithExtension="download_finish_with_extension";
    }
}
