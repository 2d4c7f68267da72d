package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

data class MainConfigResponse(
    @SerializedName("abountme_service_config")
    val amisAbountmeServiceConfig: AbountmeServiceConfig?,
    @SerializedName("account_setting_area")
    val amisAccountSettingArea: AccountSettingArea?,
    @SerializedName("activities_channel")
    val amisActivitiesChannel: ActivitiesChannel?,
    @SerializedName("agile_k_doc_conversion")
    val amisAgileKDocConversion: AgileKDocConversion?,
    @SerializedName("agile_k_doc_preview")
    val amisAgileKDocPreview: AgileKDocPreview?,
    @SerializedName("agile_k_video_delivery")
    val amisAgileKVideoDelivery: AgileKVideoDelivery?,
    @SerializedName("agile_k_video_player")
    val amisAgileKVideoPlayer: AgileKVideoPlayer?,
    @SerializedName("agile_research")
    val amisAgileResearch: AgileResearch?,
    @SerializedName("agile_research_config")
    val amisAgileResearchConfig: AgileResearchConfig?,
    @SerializedName("album_card_area")
    val amisAlbumCardArea: AlbumCardArea?,
    @SerializedName("amis_share_module_config")
    val amisAmisShareModuleConfig: AmisShareModuleConfig?,
    @SerializedName("amis_test_area")
    val amisAmisTestArea: AmisTestArea?,
    @SerializedName("android_crash_catcher_area")
    val amisAndroidCrashCatcherArea: AndroidCrashCatcherArea?,
    @SerializedName("android_switch_config_area")
    val amisAndroidSwitchConfigArea: AndroidSwitchConfigArea?,
    @SerializedName("app_list_area")
    val amisAppListArea: AppListArea?,
    @SerializedName("appid_setting_area")
    val amisAppidSettingArea: AppidSettingArea?,
    @SerializedName("application_area")
    val amisApplicationArea: ApplicationArea?,
    @SerializedName("audio_service_config_area")
    val amisAudioServiceConfigArea: AudioServiceConfigArea?,
    @SerializedName("auto_amis_test_area")
    val amisAutoAmisTestArea: AutoAmisTestArea?,
    @SerializedName("auto_backup_config_area")
    val amisAutoBackupConfigArea: AutoBackupConfigArea?,
    @SerializedName("av_home_config_area")
    val amisAvHomeConfigArea: AvHomeConfigArea?,
    @SerializedName("background_backup_config_area")
    val amisBackgroundBackupConfigArea: BackgroundBackupConfigArea?,
    @SerializedName("battery_optimizer")
    val amisBatteryOptimizer: BatteryOptimizer?,
    @SerializedName("bdnc_commerce_config_area")
    val amisBdncCommerceConfigArea: BdncCommerceConfigArea?,
    @SerializedName("bottom_area")
    val amisBottomArea: BottomArea?,
    @SerializedName("brand_config_list")
    val amisBrandConfigList: BrandConfigList?,
    @SerializedName("business_ad_config_area")
    val amisBusinessAdConfigArea: BusinessAdConfigArea?,
    @SerializedName("business_common_config_area")
    val amisBusinessCommonConfigArea: BusinessCommonConfigArea?,
    @SerializedName("business_gift_card_area")
    val amisBusinessGiftCardArea: BusinessGiftCardArea?,
    @SerializedName("business_quota_limit_guide_area")
    val amisBusinessQuotaLimitGuideArea: BusinessQuotaLimitGuideArea?,
    @SerializedName("business_upload_video_guide_area")
    val amisBusinessUploadVideoGuideArea: BusinessUploadVideoGuideArea?,
    @SerializedName("certification_user_area")
    val amisCertificationUserArea: CertificationUserArea?,
    @SerializedName("cloud_image_scan_area")
    val amisCloudImageScanArea: CloudImageScanArea?,
    @SerializedName("config_wechat_applet_startup_path")
    val amisConfigWechatAppletStartupPath: ConfigWechatAppletStartupPath?,
    @SerializedName("crash_area")
    val amisCrashArea: CrashArea?,
    @SerializedName("custom_login_area")
    val amisCustomLoginArea: CustomLoginArea?,
    @SerializedName("data_pack_area")
    val amisDataPackArea: DataPackArea?,
    @SerializedName("database")
    val amisDatabase: Database?,
    @SerializedName("define_cards_area")
    val amisDefineCardsArea: DefineCardsArea?,
    @SerializedName("diff_processs_setting")
    val amisDiffProcesssSetting: DiffProcesssSetting?,
    @SerializedName("dove_config_area")
    val amisDoveConfigArea: DoveConfigArea?,
    @SerializedName("download_config_area")
    val amisDownloadConfigArea: DownloadConfigArea?,
    @SerializedName("enable_router_list")
    val amisEnableRouterList: EnableRouterList?,
    @SerializedName("enterprise_bottom_banner")
    val amisEnterpriseBottomBanner: EnterpriseBottomBanner?,
    @SerializedName("enterprise_cert_entrance")
    val amisEnterpriseCertEntrance: EnterpriseCertEntrance?,
    @SerializedName("enterprise_common_dialog_config")
    val amisEnterpriseCommonDialogConfig: EnterpriseCommonDialogConfig?,
    @SerializedName("enterprise_permit_explain")
    val amisEnterprisePermitExplain: EnterprisePermitExplain?,
    @SerializedName("enterprise_product_introduce_area")
    val amisEnterpriseProductIntroduceArea: EnterpriseProductIntroduceArea?,
    @SerializedName("enterprise_share_file_list")
    val amisEnterpriseShareFileList: EnterpriseShareFileList?,
    @SerializedName("enterprise_space_area")
    val amisEnterpriseSpaceArea: EnterpriseSpaceArea?,
    @SerializedName("external_link_splash_area")
    val amisExternalLinkSplashArea: ExternalLinkSplashArea?,
    @SerializedName("feedback_setting_area")
    val amisFeedbackSettingArea: FeedbackSettingArea?,
    @SerializedName("file_tag_area")
    val amisFileTagArea: FileTagArea?,
    @SerializedName("fix_cards_area")
    val amisFixCardsArea: FixCardsArea?,
    @SerializedName("flutter_business_area")
    val amisFlutterBusinessArea: FlutterBusinessArea?,
    @SerializedName("foo")
    val amisFoo: Foo?,
    @SerializedName("fx_activity_config")
    val amisFxActivityConfig: FxActivityConfig?,
    @SerializedName("geo_fence_config")
    val amisGeoFenceConfig: GeoFenceConfig?,
    @SerializedName("global_cards_area")
    val amisGlobalCardsArea: GlobalCardsArea?,
    @SerializedName("group_send_config_area")
    val amisGroupSendConfigArea: GroupSendConfigArea?,
    @SerializedName("hidden_files_config_area")
    val amisHiddenFilesConfigArea: HiddenFilesConfigArea?,
    @SerializedName("home_recommended_service_area")
    val amisHomeRecommendedServiceArea: HomeRecommendedServiceArea?,
    @SerializedName("home_tool_area_all_tool_item_area")
    val amisHomeToolAreaAllToolItemArea: HomeToolAreaAllToolItemArea?,
    @SerializedName("huge_upgrade")
    val amisHugeUpgrade: HugeUpgrade?,
    @SerializedName("im_official_user_area")
    val amisImOfficialUserArea: ImOfficialUserArea?,
    @SerializedName("job_scheduler_statistics_switch")
    val amisJobSchedulerStatisticsSwitch: JobSchedulerStatisticsSwitch?,
    @SerializedName("keep_alive_config")
    val amisKeepAliveConfig: KeepAliveConfig?,
    @SerializedName("main_vip_tab_config_area")
    val amisMainVipTabConfigArea: MainVipTabConfigArea?,
    @SerializedName("message_notification_setting_area")
    val amisMessageNotificationSettingArea: MessageNotificationSettingArea?,
    @SerializedName("monitor_key")
    val amisMonitorKey: MonitorKey?,
    @SerializedName("my_personal_assets")
    val amisMyPersonalAssets: MyPersonalAssets?,
    @SerializedName("my_settings")
    val amisMySettings: MySettings?,
    @SerializedName("my_share_tag_area")
    val amisMyShareTagArea: MyShareTagArea?,
    @SerializedName("my_share_tools")
    val amisMyShareTools: MyShareTools?,
    @SerializedName("netdisk_cloud_app")
    val amisNetdiskCloudApp: NetdiskCloudApp?,
    @SerializedName("netdisk_wangpan_protocal")
    val amisNetdiskWangpanProtocal: NetdiskWangpanProtocal?,
    @SerializedName("netdisk_web_video_config")
    val amisNetdiskWebVideoConfig: NetdiskWebVideoConfig?,
    @SerializedName("netdisk_wx_config")
    val amisNetdiskWxConfig: NetdiskWxConfig?,
    @SerializedName("netdisk_youth_protocal")
    val amisNetdiskYouthProtocal: NetdiskYouthProtocal?,
    @SerializedName("network_check_area")
    val amisNetworkCheckArea: NetworkCheckArea?,
    @SerializedName("new_user_card")
    val amisNewUserCard: NewUserCard?,
    @SerializedName("notification_permanent_tools")
    val amisNotificationPermanentTools: NotificationPermanentTools?,
    @SerializedName("ocr_auto_recognize")
    val amisOcrAutoRecognize: OcrAutoRecognize?,
    @SerializedName("ocr_edge_auto_recognize")
    val amisOcrEdgeAutoRecognize: OcrEdgeAutoRecognize?,
    @SerializedName("ocr_laboratory")
    val amisOcrLaboratory: OcrLaboratory?,
    @SerializedName("ocr_switch_area")
    val amisOcrSwitchArea: OcrSwitchArea?,
    @SerializedName("offline_hlj_test")
    val amisOfflineHljTest: OfflineHljTest?,
    @SerializedName("old_user_define_cards")
    val amisOldUserDefineCards: OldUserDefineCards?,
    @SerializedName("open_official_website_config")
    val amisOpenOfficialWebsiteConfig: OpenOfficialWebsiteConfig?,
    @SerializedName("operation_activities_config_area")
    val amisOperationActivitiesConfigArea: OperationActivitiesConfigArea?,
    @SerializedName("operational_activities_area")
    val amisOperationalActivitiesArea: OperationalActivitiesArea?,
    @SerializedName("pdf_office_preview_h5_config_area")
    val amisPdfOfficePreviewH5ConfigArea: PdfOfficePreviewH5ConfigArea?,
    @SerializedName("pdf_office_preview_h5_open_area")
    val amisPdfOfficePreviewH5OpenArea: PdfOfficePreviewH5OpenArea?,
    @SerializedName("pdf_word_fission")
    val amisPdfWordFission: PdfWordFission?,
    @SerializedName("personal_activity_area")
    val amisPersonalActivityArea: PersonalActivityArea?,
    @SerializedName("plane_setting_area")
    val amisPlaneSettingArea: PlaneSettingArea?,
    @SerializedName("plus_panel_entrance_config")
    val amisPlusPanelEntranceConfig: PlusPanelEntranceConfig?,
    @SerializedName("projection_config_area")
    val amisProjectionConfigArea: ProjectionConfigArea?,
    @SerializedName("projection_tv_guide")
    val amisProjectionTvGuide: ProjectionTvGuide?,
    @SerializedName("public_album_config")
    val amisPublicAlbumConfig: PublicAlbumConfig?,
    @SerializedName("public_guide_config")
    val amisPublicGuideConfig: PublicGuideConfig?,
    @SerializedName("public_home_config")
    val amisPublicHomeConfig: PublicHomeConfig?,
    @SerializedName("public_imprint_config")
    val amisPublicImprintConfig: PublicImprintConfig?,
    @SerializedName("public_tiny_tts")
    val amisPublicTinyTts: PublicTinyTts?,
    @SerializedName("push_active_area")
    val amisPushActiveArea: PushActiveArea?,
    @SerializedName("scan_list_area")
    val amisScanListArea: ScanListArea?,
    @SerializedName("scheme_launch_directly_area")
    val amisSchemeLaunchDirectlyArea: SchemeLaunchDirectlyArea?,
    @SerializedName("search_area")
    val amisSearchArea: SearchArea?,
    @SerializedName("share_fill_password_config_area")
    val amisShareFillPasswordConfigArea: ShareFillPasswordConfigArea?,
    @SerializedName("shared_tab_area")
    val amisSharedTabArea: SharedTabArea?,
    @SerializedName("sharelink_wap_config")
    val amisSharelinkWapConfig: SharelinkWapConfig?,
    @SerializedName("smart_sort_area")
    val amisSmartSortArea: SmartSortArea?,
    @SerializedName("space_exchange_config")
    val amisSpaceExchangeConfig: SpaceExchangeConfig?,
    @SerializedName("splash_advertise_fetch_config_area")
    val amisSplashAdvertiseFetchConfigArea: SplashAdvertiseFetchConfigArea?,
    @SerializedName("static_word_area")
    val amisStaticWordArea: StaticWordArea?,
    @SerializedName("task_card_more_area")
    val amisTaskCardMoreArea: TaskCardMoreArea?,
    @SerializedName("theme_skin_active_area")
    val amisThemeSkinActiveArea: ThemeSkinActiveArea?,
    @SerializedName("tool_area")
    val amisToolArea: ToolArea?,
    @SerializedName("uer_research_config")
    val amisUerResearchConfig: UerResearchConfig?,
    @SerializedName("universal_card_area")
    val amisUniversalCardArea: UniversalCardArea?,
    @SerializedName("upload_config_area")
    val amisUploadConfigArea: UploadConfigArea?,
    @SerializedName("upload_guide_area")
    val amisUploadGuideArea: UploadGuideArea?,
    @SerializedName("upload_sdk")
    val amisUploadSdk: UploadSdk?,
    @SerializedName("user_define_tools")
    val amisUserDefineTools: UserDefineTools?,
    @SerializedName("video_compress_area")
    val amisVideoCompressArea: VideoCompressArea?,
    @SerializedName("video_player_rule")
    val amisVideoPlayerRule: VideoPlayerRule?,
    @SerializedName("vip_channel_coupon_alert_area")
    val amisVipChannelCouponAlertArea: VipChannelCouponAlertArea?,
    @SerializedName("wp_document_area")
    val amisWpDocumentArea: WpDocumentArea?,
    @SerializedName("wps_exchange_users")
    val amisWpsExchangeUsers: WpsExchangeUsers?,
    @SerializedName("wu_lei_activity_area")
    val amisWuLeiActivityArea: WuLeiActivityArea?,
    @SerializedName("youth_business_area")
    val amisYouthBusinessArea: YouthBusinessArea?,
    @SerializedName("youth_download_area")
    val amisYouthDownloadArea: YouthDownloadArea?,
    @SerializedName("errmsg")
    val errmsg: String,
    @SerializedName("errno")
    val errno: Int,
    @SerializedName("request_id")
    val request_id: Long
)
