/*
 * Holds one parsed main-config response from the server, with one property per top-level JSON key
 * naming a configuration area for a feature of the app. Gson reads each key and builds the
 * matching area object, whose own fields are handled by that area's class. The properties are
 * read-only and are not linked to each other, so a consumer reads only the areas it needs. The
 * class adds no behaviour of its own beyond what it inherits from BaseResponse.
 */
package com.baidu.netdisk.main.model.data

import com.baidu.netdisk.GoodsMoreConfig
import com.baidu.netdisk.PublicGuideArea
import com.baidu.netdisk.account.data.AccountConfig
import com.baidu.netdisk.advertise.io.model.AdvertiseArea
import com.baidu.netdisk.advertise.io.model.BusinessADConfigArea
import com.baidu.netdisk.appid.AppIdConfig
import com.baidu.netdisk.audio.AudioServiceConfigArea
import com.baidu.netdisk.background.backup.AutoBackupConfigArea
import com.baidu.netdisk.background.backup.BackgroundBackupConfigArea
import com.baidu.netdisk.backup.album.VideoCompressArea
import com.baidu.netdisk.base.storage.config.WechatAppletStartupPathConfig
import com.baidu.netdisk.business.activities.VipChannelPromotionArea
import com.baidu.netdisk.business.guide.BusinessQuotaLimitGuideArea
import com.baidu.netdisk.business.guide.BusinessUploadVideoGuideArea
import com.baidu.netdisk.business.main.MainVipTabConfigArea
import com.baidu.netdisk.certuser.CertificationUserArea
import com.baidu.netdisk.crash.CrashArea
import com.baidu.netdisk.database.DatabaseConfigs
import com.baidu.netdisk.diff.DiffProcessConfig
import com.baidu.netdisk.document.PdfOfficePreviewH5Config
import com.baidu.netdisk.document.PdfOfficePreviewH5Open
import com.baidu.netdisk.document.WpsExchangeUsers
import com.baidu.netdisk.documentcreate.PlusPanelEntranceConfig
import com.baidu.netdisk.download.DownloadConfigArea
import com.baidu.netdisk.download.YouthDownloadArea
import com.baidu.netdisk.dove.DoveConfig
import com.baidu.netdisk.enterprise.model.EnterpriseProductIntroduce
import com.baidu.netdisk.enterprise.model.EnterpriseShareFileList
import com.baidu.netdisk.enterprise.model.EnterpriseSpaceArea
import com.baidu.netdisk.fence.GeoFenceConfig
import com.baidu.netdisk.filetag.FileTagArea
import com.baidu.netdisk.gaea.AndroidCrashCatcherConfigArea
import com.baidu.netdisk.group.GroupSendConfigArea
import com.baidu.netdisk.hidden.files.HiddenFilesConfigArea
import com.baidu.netdisk.homepage.data.HomeConfig
import com.baidu.netdisk.homepage.module.AlbumCardArea
import com.baidu.netdisk.homepage.module.ThemeSkinActiveArea
import com.baidu.netdisk.list.AppListConfigArea
import com.baidu.netdisk.main.model.data.fission.PdfWordFissionArea
import com.baidu.netdisk.main.model.data.card.HomeCardsArea
import com.baidu.netdisk.main.model.data.card.HomeCommonCardArea
import com.baidu.netdisk.main.model.data.card.NewUserCardArea
import com.baidu.netdisk.main.model.data.setting.MessageNotificationSettingArea
import com.baidu.netdisk.main.model.data.tool.BottomArea
import com.baidu.netdisk.main.model.data.tool.FlutterBizArea
import com.baidu.netdisk.main.model.data.tool.HomeAllToolCorner
import com.baidu.netdisk.main.model.data.tool.OcrAutoRecognizeConfig
import com.baidu.netdisk.main.model.data.tool.OcrEdgeAutoRecognizeConfig
import com.baidu.netdisk.main.model.data.tool.OcrScanArea
import com.baidu.netdisk.main.model.data.tool.ServiceArea
import com.baidu.netdisk.main.model.data.tool.ToolArea
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.projection.ProjectionDeviceGuideConfig
import com.baidu.netdisk.projection.ProjectionTvGuideConfig
import com.baidu.netdisk.push.guide.PushActiveArea
import com.baidu.netdisk.push.guide.WuLeiActivityArea
import com.baidu.netdisk.push.tools.PermanentToolsConfig
import com.baidu.netdisk.search.OperationalActivitiesArea
import com.baidu.netdisk.search.SearchToolsArea
import com.baidu.netdisk.search.config.SearchArea
import com.baidu.netdisk.search.config.StaticWordsArea
import com.baidu.netdisk.share.ShareFillPasswordConfig
import com.baidu.netdisk.share.ShareModuleConfig
import com.baidu.netdisk.switch_.SwitchConfigArea
import com.baidu.netdisk.ui.SchemeLaunchDirectlyConfig
import com.baidu.netdisk.ui.aboutme.model.data.MyPersonalAssetsArea
import com.baidu.netdisk.ui.aboutme.model.data.MyServerArea
import com.baidu.netdisk.ui.aboutme.model.data.MySettingsArea
import com.baidu.netdisk.ui.aboutme.model.data.PersonalActivityArea
import com.baidu.netdisk.ui.cloudimage.config.CloudImageArea
import com.baidu.netdisk.ui.cloudp2p.config.SharedTabArea
import com.baidu.netdisk.ui.cloudp2p.sharelink.model.ShareLinkTagArea
import com.baidu.netdisk.ui.cloudp2p.tools.model.ShareToolsArea
import com.baidu.netdisk.ui.imprint.config.ImprintTabArea
import com.baidu.netdisk.ui.preview.video.NetCheckConfig
import com.baidu.netdisk.ui.selfstarting.BrandConfigCover
import com.baidu.netdisk.ui.selfstarting.KeepAliveConfigCover
import com.baidu.netdisk.upload.UploadConfigArea
import com.baidu.netdisk.usersurvey.module.AgileResearch
import com.baidu.netdisk.wpfile.data.WpDocumentArea
import com.google.gson.annotations.SerializedName

class MainConfigResponse(
    @SerializedName("tool_area")
    val toolArea: ToolArea?,
    @SerializedName("application_area")
    val serviceArea: ServiceArea?,
    @SerializedName("new_user_card")
    val newUserCardArea: NewUserCardArea?,
    @SerializedName("universal_card_area")
    val homeCommonCardArea: HomeCommonCardArea?,
    @SerializedName("my_personal_assets")
    val myPersonalAssets: MyPersonalAssetsArea?,
    @SerializedName("my_share_tools")
    val myShareToolsArea: ShareToolsArea?,
    @SerializedName("my_settings")
    val mySettingsArea: MySettingsArea?,
    @SerializedName("agile_research")
    val mAgileResearch: AgileResearch?,
    @SerializedName("album_card_area")
    val albumCardArea: AlbumCardArea?,
    @SerializedName("wp_document_area")
    val wpDocumentArea: WpDocumentArea?,
    @SerializedName("file_tag_area")
    val fileTagArea: FileTagArea,
    @SerializedName("search_area")
    val searchArea: SearchArea?,
    @SerializedName("certification_user_area")
    val certificationUserArea: CertificationUserArea?,
    @SerializedName("cards_area")
    val cardsArea: HomeCardsArea?,
    @SerializedName("shared_tab_area")
    val sharedTabArea: SharedTabArea?,
    @SerializedName("static_word_area")
    val staticWordArea: StaticWordsArea?,
    @SerializedName("operational_activities_area")
    val operationalActivitiesArea: OperationalActivitiesArea?,
    @SerializedName("public_guide_config")
    val publicGuideArea: PublicGuideArea?,
    @SerializedName("push_active_area")
    val pushActiveArea: PushActiveArea?,
    @SerializedName("pdf_word_fission")
    val pdfWordFission: PdfWordFissionArea?,
    @SerializedName("personal_activity_area")
    val personalActivityArea: PersonalActivityArea?,
    @SerializedName("business_upload_video_guide_area")
    val businessUploadVideoGuideArea: BusinessUploadVideoGuideArea?,
    @SerializedName("business_quota_limit_guide_area")
    val businessQuotaLimitGuide: BusinessQuotaLimitGuideArea?,
    @SerializedName("vip_channel_coupon_alert_area")
    val vipChannelPromotionArea: VipChannelPromotionArea?,
    @SerializedName("splash_advertise_fetch_config_area")
    val advertiseArea: AdvertiseArea,
    @SerializedName("wu_lei_activity_area")
    val wuLeiActivityArea: WuLeiActivityArea,
    @SerializedName("bottom_area")
    val bottomArea: BottomArea?,
    @SerializedName("my_share_tag_area")
    val myShareTagArea: ShareLinkTagArea?,
    @SerializedName("crash_area")
    val crashArea: CrashArea?,
    @SerializedName("ocr_auto_recognize")
    val ocrAutoRecognizeArea: OcrAutoRecognizeConfig,
    @SerializedName("ocr_edge_auto_recognize")
    val ocrEdgeAutoRecognizeArea: OcrEdgeAutoRecognizeConfig,
    @SerializedName("plus_panel_entrance_config")
    val plusPanelEntranceConfig: PlusPanelEntranceConfig?,
    @SerializedName("geo_fence_config")
    val geoFenceConfig: GeoFenceConfig?,
    @SerializedName("keep_alive_config")
    val keepAliveConfig: KeepAliveConfigCover?,
    @SerializedName("brand_config_list")
    val brandConfigCover: BrandConfigCover?,
    @SerializedName("network_check_area")
    val networkCheckArea: NetCheckConfig?,
    @SerializedName("public_imprint_config")
    val imprintTabArea: ImprintTabArea?,
    @SerializedName("enterprise_space_area")
    val enterpriseSpaceArea: EnterpriseSpaceArea?,
    @SerializedName("enterprise_product_introduce_area")
    val enterpriseProductIntroduce: EnterpriseProductIntroduce?,
    @SerializedName("enterprise_share_file_list")
    val enterpriseShareFileList: EnterpriseShareFileList?,
    @SerializedName("public_home_config")
    val homeConfig: HomeConfig?,
    @SerializedName("account_setting_area")
    val accountConfig: AccountConfig?,
    @SerializedName("projection_tv_guide")
    val projectionTvGuide: ProjectionTvGuideConfig?,
    @SerializedName("projection_config_area")
    val projectionTvBigGuide: ProjectionDeviceGuideConfig?,
    @SerializedName("video_compress_area")
    val videoCompressArea: VideoCompressArea?,
    @SerializedName("wps_exchange_users")
    val wpsExchangeUsers: WpsExchangeUsers?,
    @SerializedName("amis_share_module_config")
    val shareModuleConfig: ShareModuleConfig?,
    @SerializedName("public_album_config")
    val cloudImageConfig: CloudImageArea?,
    @SerializedName("diff_processs_setting")
    val diffProcessConfig: DiffProcessConfig?,
    @SerializedName("dove_config_area")
    val doveArea: DoveConfig?,
    @SerializedName("database")
    val databaseConfig: DatabaseConfigs?,
    @SerializedName("abountme_service_config")
    val myServerArea: MyServerArea?,
    @SerializedName("business_ad_config_area")
    val businessADConfigArea: BusinessADConfigArea?,
    @SerializedName("main_vip_tab_config_area")
    val mainVipTabConfigArea: MainVipTabConfigArea,
    @SerializedName("message_notification_setting_area")
    val messageNotificationSettingArea: MessageNotificationSettingArea?,
    @SerializedName("android_crash_catcher_area")
    val crashCatcherConfigArea: AndroidCrashCatcherConfigArea?,
    @SerializedName("notification_permanent_tools")
    val permanentToolsConfig: PermanentToolsConfig?,
    @SerializedName("home_tool_area_all_tool_item_area")
    val homeAllToolCorner: HomeAllToolCorner?,
    @SerializedName("upload_config_area")
    val uploadConfigArea: UploadConfigArea?,
    @SerializedName("background_backup_config_area")
    val backgroundBackupConfigArea: BackgroundBackupConfigArea?,
    @SerializedName("auto_backup_config_area")
    val autoBackupConfigArea: AutoBackupConfigArea?,
    @SerializedName("enable_router_list")
    val searchTools: SearchToolsArea?,
    @SerializedName("android_switch_config_area")
    val switchConfig: SwitchConfigArea?,
    @SerializedName("theme_skin_active_area")
    val themeSkinActiveArea: ThemeSkinActiveArea?,
    @SerializedName("pdf_office_preview_h5_config_area")
    val pdfOfficePreviewH5Config: PdfOfficePreviewH5Config?,
    @SerializedName("pdf_office_preview_h5_open_area")
    val pdfOfficePreviewH5Open: PdfOfficePreviewH5Open?,
    @SerializedName("app_list_area")
    val appListConfig: AppListConfigArea?,
    @SerializedName("share_fill_password_config_area")
    val shareFillPasswordConfig: ShareFillPasswordConfig?,
    @SerializedName("scheme_launch_directly_area")
    val schemaLaunchConfig: SchemeLaunchDirectlyConfig?,
    @SerializedName("hidden_files_config_area")
    val hiddenFilesConfigArea: HiddenFilesConfigArea?,
    @SerializedName("download_config_area")
    val dowanloadConfigArea: DownloadConfigArea?,
    @SerializedName("audio_service_config_area")
    val audioServiceConfigArea: AudioServiceConfigArea?,
    @SerializedName("config_wechat_applet_startup_path")
    val wechatAppletStartupPathConfig: WechatAppletStartupPathConfig?,
    @SerializedName("appid_setting_area")
    val appIdConfig: AppIdConfig?,
    @SerializedName("task_card_more_area")
    val goodsMoreConfig: GoodsMoreConfig?,
    @SerializedName("group_send_config_area")
    val groupSendConfigArea: GroupSendConfigArea?,
    @SerializedName("scan_list_area")
    val ocrScanArea: OcrScanArea?,
    @SerializedName("flutter_business_area")
    val flutterBizArea: FlutterBizArea?,
    @SerializedName("youth_download_area")
    val youthDownloadArea: YouthDownloadArea?,
) : BaseResponse()
