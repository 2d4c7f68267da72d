/*
 * Holds the parsed reply of a configuration request in one immutable object, with Gson filling it
 * from a JSON object. Each named config section in the reply maps to its own nullable type, so
 * code reading the result first picks a section and then checks it for null. Each section type
 * parses on its own, so this class only decides which JSON key feeds which property. Three status
 * values sit at the end: a message, a numeric error code and a request id, which callers can check
 * before they trust the sections.
 */
package com.torsavio.amis.config

import com.google.gson.annotations.SerializedName

/**
 * Gson picks each JSON key from its SerializedName string, not from the Kotlin property name, so a
 * property can be renamed freely, but changing an annotation string makes Gson read another key,
 * and that section then comes back null. Gson sets the fields directly, so a key missing from the
 * JSON leaves its field null, or 0 for errno and request_id, even where the Kotlin type is
 * non-null. errno is an Int, so a code outside the Int range makes the parse fail, while
 * request_id takes any 64-bit value. As a data class it compares, hashes and copies by all
 * properties together.
 */
data class MainConfigResponse(
    @SerializedName("abountme_service_config")
    val abountmeServiceConfig: AbountmeServiceConfig?,
    @SerializedName("account_setting_area")
    val accountSettingArea: AccountSettingArea?,
    @SerializedName("activities_channel")
    val activitiesChannel: ActivitiesChannel?,
    @SerializedName("agile_k_doc_conversion")
    val agileKDocConversion: AgileKDocConversion?,
    @SerializedName("agile_k_doc_preview")
    val agileKDocPreview: AgileKDocPreview?,
    @SerializedName("agile_k_video_delivery")
    val agileKVideoDelivery: AgileKVideoDelivery?,
    @SerializedName("agile_k_video_player")
    val agileKVideoPlayer: AgileKVideoPlayer?,
    @SerializedName("agile_research")
    val agileResearch: AgileResearch?,
    @SerializedName("agile_research_config")
    val agileResearchConfig: AgileResearchConfig?,
    @SerializedName("album_card_area")
    val albumCardArea: AlbumCardArea?,
    @SerializedName("amis_share_module_config")
    val amisShareModuleConfig: AmisShareModuleConfig?,
    @SerializedName("amis_test_area")
    val amisTestArea: AmisTestArea?,
    @SerializedName("android_crash_catcher_area")
    val androidCrashCatcherArea: AndroidCrashCatcherArea?,
    @SerializedName("android_switch_config_area")
    val androidSwitchConfigArea: AndroidSwitchConfigArea?,
    @SerializedName("app_list_area")
    val appListArea: AppListArea?,
    @SerializedName("appid_setting_area")
    val appidSettingArea: AppidSettingArea?,
    @SerializedName("application_area")
    val applicationArea: ApplicationArea?,
    @SerializedName("audio_service_config_area")
    val audioServiceConfigArea: AudioServiceConfigArea?,
    @SerializedName("auto_amis_test_area")
    val autoAmisTestArea: AutoAmisTestArea?,
    @SerializedName("auto_backup_config_area")
    val autoBackupConfigArea: AutoBackupConfigArea?,
    @SerializedName("av_home_config_area")
    val avHomeConfigArea: AvHomeConfigArea?,
    @SerializedName("background_backup_config_area")
    val backgroundBackupConfigArea: BackgroundBackupConfigArea?,
    @SerializedName("battery_optimizer")
    val batteryOptimizer: BatteryOptimizer?,
    @SerializedName("bdnc_commerce_config_area")
    val bdncCommerceConfigArea: BdncCommerceConfigArea?,
    @SerializedName("bottom_area")
    val bottomArea: BottomArea?,
    @SerializedName("brand_config_list")
    val brandConfigList: BrandConfigList?,
    @SerializedName("business_ad_config_area")
    val businessAdConfigArea: BusinessAdConfigArea?,
    @SerializedName("business_common_config_area")
    val businessCommonConfigArea: BusinessCommonConfigArea?,
    @SerializedName("business_gift_card_area")
    val businessGiftCardArea: BusinessGiftCardArea?,
    @SerializedName("business_quota_limit_guide_area")
    val businessQuotaLimitGuideArea: BusinessQuotaLimitGuideArea?,
    @SerializedName("business_upload_video_guide_area")
    val businessUploadVideoGuideArea: BusinessUploadVideoGuideArea?,
    @SerializedName("certification_user_area")
    val certificationUserArea: CertificationUserArea?,
    @SerializedName("cloud_image_scan_area")
    val cloudImageScanArea: CloudImageScanArea?,
    @SerializedName("config_wechat_applet_startup_path")
    val configWechatAppletStartupPath: ConfigWechatAppletStartupPath?,
    @SerializedName("crash_area")
    val crashArea: CrashArea?,
    @SerializedName("custom_login_area")
    val customLoginArea: CustomLoginArea?,
    @SerializedName("data_pack_area")
    val dataPackArea: DataPackArea?,
    @SerializedName("database")
    val database: Database?,
    @SerializedName("define_cards_area")
    val defineCardsArea: DefineCardsArea?,
    @SerializedName("diff_processs_setting")
    val diffProcesssSetting: DiffProcesssSetting?,
    @SerializedName("dove_config_area")
    val doveConfigArea: DoveConfigArea?,
    @SerializedName("download_config_area")
    val downloadConfigArea: DownloadConfigArea?,
    @SerializedName("enable_router_list")
    val enableRouterList: EnableRouterList?,
    @SerializedName("enterprise_bottom_banner")
    val enterpriseBottomBanner: EnterpriseBottomBanner?,
    @SerializedName("enterprise_cert_entrance")
    val enterpriseCertEntrance: EnterpriseCertEntrance?,
    @SerializedName("enterprise_common_dialog_config")
    val enterpriseCommonDialogConfig: EnterpriseCommonDialogConfig?,
    @SerializedName("enterprise_permit_explain")
    val enterprisePermitExplain: EnterprisePermitExplain?,
    @SerializedName("enterprise_product_introduce_area")
    val enterpriseProductIntroduceArea: EnterpriseProductIntroduceArea?,
    @SerializedName("enterprise_share_file_list")
    val enterpriseShareFileList: EnterpriseShareFileList?,
    @SerializedName("enterprise_space_area")
    val enterpriseSpaceArea: EnterpriseSpaceArea?,
    @SerializedName("external_link_splash_area")
    val externalLinkSplashArea: ExternalLinkSplashArea?,
    @SerializedName("feedback_setting_area")
    val feedbackSettingArea: FeedbackSettingArea?,
    @SerializedName("file_tag_area")
    val fileTagArea: FileTagArea?,
    @SerializedName("fix_cards_area")
    val fixCardsArea: FixCardsArea?,
    @SerializedName("flutter_business_area")
    val flutterBusinessArea: FlutterBusinessArea?,
    @SerializedName("foo")
    val foo: Foo?,
    @SerializedName("fx_activity_config")
    val fxActivityConfig: FxActivityConfig?,
    @SerializedName("geo_fence_config")
    val geoFenceConfig: GeoFenceConfig?,
    @SerializedName("global_cards_area")
    val globalCardsArea: GlobalCardsArea?,
    @SerializedName("group_send_config_area")
    val groupSendConfigArea: GroupSendConfigArea?,
    @SerializedName("hidden_files_config_area")
    val hiddenFilesConfigArea: HiddenFilesConfigArea?,
    @SerializedName("home_recommended_service_area")
    val homeRecommendedServiceArea: HomeRecommendedServiceArea?,
    @SerializedName("home_tool_area_all_tool_item_area")
    val homeToolAreaAllToolItemArea: HomeToolAreaAllToolItemArea?,
    @SerializedName("huge_upgrade")
    val hugeUpgrade: HugeUpgrade?,
    @SerializedName("im_official_user_area")
    val imOfficialUserArea: ImOfficialUserArea?,
    @SerializedName("job_scheduler_statistics_switch")
    val jobSchedulerStatisticsSwitch: JobSchedulerStatisticsSwitch?,
    @SerializedName("keep_alive_config")
    val keepAliveConfig: KeepAliveConfig?,
    @SerializedName("main_vip_tab_config_area")
    val mainVipTabConfigArea: MainVipTabConfigArea?,
    @SerializedName("message_notification_setting_area")
    val messageNotificationSettingArea: MessageNotificationSettingArea?,
    @SerializedName("monitor_key")
    val monitorKey: MonitorKey?,
    @SerializedName("my_personal_assets")
    val myPersonalAssets: MyPersonalAssets?,
    @SerializedName("my_settings")
    val mySettings: MySettings?,
    @SerializedName("my_share_tag_area")
    val myShareTagArea: MyShareTagArea?,
    @SerializedName("my_share_tools")
    val myShareTools: MyShareTools?,
    @SerializedName("netdisk_cloud_app")
    val netdiskCloudApp: NetdiskCloudApp?,
    @SerializedName("netdisk_wangpan_protocal")
    val netdiskWangpanProtocal: NetdiskWangpanProtocal?,
    @SerializedName("netdisk_web_video_config")
    val netdiskWebVideoConfig: NetdiskWebVideoConfig?,
    @SerializedName("netdisk_wx_config")
    val netdiskWxConfig: NetdiskWxConfig?,
    @SerializedName("netdisk_youth_protocal")
    val netdiskYouthProtocal: NetdiskYouthProtocal?,
    @SerializedName("network_check_area")
    val networkCheckArea: NetworkCheckArea?,
    @SerializedName("new_user_card")
    val newUserCard: NewUserCard?,
    @SerializedName("notification_permanent_tools")
    val notificationPermanentTools: NotificationPermanentTools?,
    @SerializedName("ocr_auto_recognize")
    val ocrAutoRecognize: OcrAutoRecognize?,
    @SerializedName("ocr_edge_auto_recognize")
    val ocrEdgeAutoRecognize: OcrEdgeAutoRecognize?,
    @SerializedName("ocr_laboratory")
    val ocrLaboratory: OcrLaboratory?,
    @SerializedName("ocr_switch_area")
    val ocrSwitchArea: OcrSwitchArea?,
    @SerializedName("offline_hlj_test")
    val offlineHljTest: OfflineHljTest?,
    @SerializedName("old_user_define_cards")
    val oldUserDefineCards: OldUserDefineCards?,
    @SerializedName("open_official_website_config")
    val openOfficialWebsiteConfig: OpenOfficialWebsiteConfig?,
    @SerializedName("operation_activities_config_area")
    val operationActivitiesConfigArea: OperationActivitiesConfigArea?,
    @SerializedName("operational_activities_area")
    val operationalActivitiesArea: OperationalActivitiesArea?,
    @SerializedName("pdf_office_preview_h5_config_area")
    val pdfOfficePreviewH5ConfigArea: PdfOfficePreviewH5ConfigArea?,
    @SerializedName("pdf_office_preview_h5_open_area")
    val pdfOfficePreviewH5OpenArea: PdfOfficePreviewH5OpenArea?,
    @SerializedName("pdf_word_fission")
    val pdfWordFission: PdfWordFission?,
    @SerializedName("personal_activity_area")
    val personalActivityArea: PersonalActivityArea?,
    @SerializedName("plane_setting_area")
    val planeSettingArea: PlaneSettingArea?,
    @SerializedName("plus_panel_entrance_config")
    val plusPanelEntranceConfig: PlusPanelEntranceConfig?,
    @SerializedName("projection_config_area")
    val projectionConfigArea: ProjectionConfigArea?,
    @SerializedName("projection_tv_guide")
    val projectionTvGuide: ProjectionTvGuide?,
    @SerializedName("public_album_config")
    val publicAlbumConfig: PublicAlbumConfig?,
    @SerializedName("public_guide_config")
    val publicGuideConfig: PublicGuideConfig?,
    @SerializedName("public_home_config")
    val publicHomeConfig: PublicHomeConfig?,
    @SerializedName("public_imprint_config")
    val publicImprintConfig: PublicImprintConfig?,
    @SerializedName("public_tiny_tts")
    val publicTinyTts: PublicTinyTts?,
    @SerializedName("push_active_area")
    val pushActiveArea: PushActiveArea?,
    @SerializedName("scan_list_area")
    val scanListArea: ScanListArea?,
    @SerializedName("scheme_launch_directly_area")
    val schemeLaunchDirectlyArea: SchemeLaunchDirectlyArea?,
    @SerializedName("search_area")
    val searchArea: SearchArea?,
    @SerializedName("share_fill_password_config_area")
    val shareFillPasswordConfigArea: ShareFillPasswordConfigArea?,
    @SerializedName("shared_tab_area")
    val sharedTabArea: SharedTabArea?,
    @SerializedName("sharelink_wap_config")
    val sharelinkWapConfig: SharelinkWapConfig?,
    @SerializedName("smart_sort_area")
    val smartSortArea: SmartSortArea?,
    @SerializedName("space_exchange_config")
    val spaceExchangeConfig: SpaceExchangeConfig?,
    @SerializedName("splash_advertise_fetch_config_area")
    val splashAdvertiseFetchConfigArea: SplashAdvertiseFetchConfigArea?,
    @SerializedName("static_word_area")
    val staticWordArea: StaticWordArea?,
    @SerializedName("task_card_more_area")
    val taskCardMoreArea: TaskCardMoreArea?,
    @SerializedName("theme_skin_active_area")
    val themeSkinActiveArea: ThemeSkinActiveArea?,
    @SerializedName("tool_area")
    val toolArea: ToolArea?,
    @SerializedName("uer_research_config")
    val uerResearchConfig: UerResearchConfig?,
    @SerializedName("universal_card_area")
    val universalCardArea: UniversalCardArea?,
    @SerializedName("upload_config_area")
    val uploadConfigArea: UploadConfigArea?,
    @SerializedName("upload_guide_area")
    val uploadGuideArea: UploadGuideArea?,
    @SerializedName("upload_sdk")
    val uploadSdk: UploadSdk?,
    @SerializedName("user_define_tools")
    val userDefineTools: UserDefineTools?,
    @SerializedName("video_compress_area")
    val videoCompressArea: VideoCompressArea?,
    @SerializedName("video_player_rule")
    val videoPlayerRule: VideoPlayerRule?,
    @SerializedName("vip_channel_coupon_alert_area")
    val vipChannelCouponAlertArea: VipChannelCouponAlertArea?,
    @SerializedName("wp_document_area")
    val wpDocumentArea: WpDocumentArea?,
    @SerializedName("wps_exchange_users")
    val wpsExchangeUsers: WpsExchangeUsers?,
    @SerializedName("wu_lei_activity_area")
    val wuLeiActivityArea: WuLeiActivityArea?,
    @SerializedName("youth_business_area")
    val youthBusinessArea: YouthBusinessArea?,
    @SerializedName("youth_download_area")
    val youthDownloadArea: YouthDownloadArea?,
    @SerializedName("errmsg")
    val errmsg: String,
    @SerializedName("errno")
    val errno: Int,
    @SerializedName("request_id")
    val request_id: Long
)
