/*
 * Writes each area of a MainConfigResponse to local storage and passes each area's cfgVersion to a
 * per-user PreferenceStore. saveResponse is the only public method; it calls 132 private savers in
 * a fixed order and gives every one the same force flag. Each saver logs its area first and does
 * nothing more when the area is null. Otherwise it puts the object under a snake_case key through
 * a newly built PersistentStoreCompat, then calls store.saveVersion with that same key. The store
 * field, built once from the constructor's context and uid, is the only state the savers share.
 * Nothing catches exceptions, so one failing saver stops the rest of the sequence.
 */
package com.torsavio.amis.persistence

import android.content.Context
import com.torsavio.amis.config2.PreferenceStore
import com.torsavio.amis.config.AbountmeServiceConfig
import com.torsavio.amis.config.AccountSettingArea
import com.torsavio.amis.config.ActivitiesChannel
import com.torsavio.amis.config.AgileKDocConversion
import com.torsavio.amis.config.AgileKDocPreview
import com.torsavio.amis.config.AgileKVideoDelivery
import com.torsavio.amis.config.AgileKVideoPlayer
import com.torsavio.amis.config.AgileResearch
import com.torsavio.amis.config.AgileResearchConfig
import com.torsavio.amis.config.MainConfigResponse
import com.torsavio.amis.config.AlbumCardArea
import com.torsavio.amis.config.AmisShareModuleConfig
import com.torsavio.amis.config.AmisTestArea
import com.torsavio.amis.config.AndroidCrashCatcherArea
import com.torsavio.amis.config.AndroidSwitchConfigArea
import com.torsavio.amis.config.AppListArea
import com.torsavio.amis.config.AppidSettingArea
import com.torsavio.amis.config.ApplicationArea
import com.torsavio.amis.config.AudioServiceConfigArea
import com.torsavio.amis.config.AutoAmisTestArea
import com.torsavio.amis.config.AutoBackupConfigArea
import com.torsavio.amis.config.AvHomeConfigArea
import com.torsavio.amis.config.BackgroundBackupConfigArea
import com.torsavio.amis.config.BatteryOptimizer
import com.torsavio.amis.config.BdncCommerceConfigArea
import com.torsavio.amis.config.BottomArea
import com.torsavio.amis.config.BrandConfigList
import com.torsavio.amis.config.BusinessAdConfigArea
import com.torsavio.amis.config.BusinessCommonConfigArea
import com.torsavio.amis.config.BusinessGiftCardArea
import com.torsavio.amis.config.BusinessQuotaLimitGuideArea
import com.torsavio.amis.config.BusinessUploadVideoGuideArea
import com.torsavio.amis.config.CertificationUserArea
import com.torsavio.amis.config.CloudImageScanArea
import com.torsavio.amis.config.ConfigWechatAppletStartupPath
import com.torsavio.amis.config.CrashArea
import com.torsavio.amis.config.CustomLoginArea
import com.torsavio.amis.config.DataPackArea
import com.torsavio.amis.config.Database
import com.torsavio.amis.config.DefineCardsArea
import com.torsavio.amis.config.DiffProcesssSetting
import com.torsavio.amis.config.DoveConfigArea
import com.torsavio.amis.config.DownloadConfigArea
import com.torsavio.amis.config.EnableRouterList
import com.torsavio.amis.config.EnterpriseBottomBanner
import com.torsavio.amis.config.EnterpriseCertEntrance
import com.torsavio.amis.config.EnterpriseCommonDialogConfig
import com.torsavio.amis.config.EnterprisePermitExplain
import com.torsavio.amis.config.EnterpriseProductIntroduceArea
import com.torsavio.amis.config.EnterpriseShareFileList
import com.torsavio.amis.config.EnterpriseSpaceArea
import com.torsavio.amis.config.ExternalLinkSplashArea
import com.torsavio.amis.config.FeedbackSettingArea
import com.torsavio.amis.config.FileTagArea
import com.torsavio.amis.config.FixCardsArea
import com.torsavio.amis.config.FlutterBusinessArea
import com.torsavio.amis.config.Foo
import com.torsavio.amis.config.FxActivityConfig
import com.torsavio.amis.config.GeoFenceConfig
import com.torsavio.amis.config.GlobalCardsArea
import com.torsavio.amis.config.GroupSendConfigArea
import com.torsavio.amis.config.HiddenFilesConfigArea
import com.torsavio.amis.config.HomeRecommendedServiceArea
import com.torsavio.amis.config.HomeToolAreaAllToolItemArea
import com.torsavio.amis.config.HugeUpgrade
import com.torsavio.amis.config.ImOfficialUserArea
import com.torsavio.amis.config.JobSchedulerStatisticsSwitch
import com.torsavio.amis.config.KeepAliveConfig
import com.torsavio.amis.config.MainVipTabConfigArea
import com.torsavio.amis.config.MessageNotificationSettingArea
import com.torsavio.amis.config.MonitorKey
import com.torsavio.amis.config.MyPersonalAssets
import com.torsavio.amis.config.MySettings
import com.torsavio.amis.config.MyShareTagArea
import com.torsavio.amis.config.MyShareTools
import com.torsavio.amis.config.NetdiskCloudApp
import com.torsavio.amis.config.NetdiskWangpanProtocal
import com.torsavio.amis.config.NetdiskWebVideoConfig
import com.torsavio.amis.config.NetdiskWxConfig
import com.torsavio.amis.config.NetdiskYouthProtocal
import com.torsavio.amis.config.NetworkCheckArea
import com.torsavio.amis.config.NewUserCard
import com.torsavio.amis.config.NotificationPermanentTools
import com.torsavio.amis.config.OcrAutoRecognize
import com.torsavio.amis.config.OcrEdgeAutoRecognize
import com.torsavio.amis.config.OcrLaboratory
import com.torsavio.amis.config.OcrSwitchArea
import com.torsavio.amis.config.OfflineHljTest
import com.torsavio.amis.config.OldUserDefineCards
import com.torsavio.amis.config.OpenOfficialWebsiteConfig
import com.torsavio.amis.config.OperationActivitiesConfigArea
import com.torsavio.amis.config.OperationalActivitiesArea
import com.torsavio.amis.config.PdfOfficePreviewH5ConfigArea
import com.torsavio.amis.config.PdfOfficePreviewH5OpenArea
import com.torsavio.amis.config.PdfWordFission
import com.torsavio.amis.config.PersonalActivityArea
import com.torsavio.amis.config.PlaneSettingArea
import com.torsavio.amis.config.PlusPanelEntranceConfig
import com.torsavio.amis.config.ProjectionConfigArea
import com.torsavio.amis.config.ProjectionTvGuide
import com.torsavio.amis.config.PublicAlbumConfig
import com.torsavio.amis.config.PublicGuideConfig
import com.torsavio.amis.config.PublicHomeConfig
import com.torsavio.amis.config.PublicImprintConfig
import com.torsavio.amis.config.PublicTinyTts
import com.torsavio.amis.config.PushActiveArea
import com.torsavio.amis.config.ScanListArea
import com.torsavio.amis.config.SchemeLaunchDirectlyArea
import com.torsavio.amis.config.SearchArea
import com.torsavio.amis.config.ShareFillPasswordConfigArea
import com.torsavio.amis.config.SharedTabArea
import com.torsavio.amis.config.SharelinkWapConfig
import com.torsavio.amis.config.SmartSortArea
import com.torsavio.amis.config.SpaceExchangeConfig
import com.torsavio.amis.config.SplashAdvertiseFetchConfigArea
import com.torsavio.amis.config.StaticWordArea
import com.torsavio.amis.config.TaskCardMoreArea
import com.torsavio.amis.config.ThemeSkinActiveArea
import com.torsavio.amis.config.ToolArea
import com.torsavio.amis.config.UerResearchConfig
import com.torsavio.amis.config.UniversalCardArea
import com.torsavio.amis.config.UploadConfigArea
import com.torsavio.amis.config.UploadGuideArea
import com.torsavio.amis.config.UploadSdk
import com.torsavio.amis.config.UserDefineTools
import com.torsavio.amis.config.VideoCompressArea
import com.torsavio.amis.config.VideoPlayerRule
import com.torsavio.amis.config.VipChannelCouponAlertArea
import com.torsavio.amis.config.WpDocumentArea
import com.torsavio.amis.config.WpsExchangeUsers
import com.torsavio.amis.config.WuLeiActivityArea
import com.torsavio.amis.config.YouthBusinessArea
import com.torsavio.amis.config.YouthDownloadArea
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.library.objectpersistence.PersistentStoreCompat

/**
 * Persists every config area of a response and records its version.
 */
@Tag("AmisPersistence")
class ConfigPersister(
    private val context: Context,
    private val uid: String
) {
    /**
     * Built once for each ConfigPersister from the context and uid, and shared by every saver
     * below. Only the version writes go through it. Each area object goes through a separate
     * PersistentStoreCompat, which is given the context but never the uid.
     */
    private val store = PreferenceStore(context, uid)

    /**
     * Runs all 132 savers in the order below and returns nothing. Every saver gets the same force
     * value: saveResponse(response) passes false to all of them and saveResponse(response, true)
     * passes true to all. A null field in response skips only that saver's writes, and the others
     * still run. No call is wrapped in try/catch, so an exception from any put or saveVersion ends
     * the method at that point. Every later area in the list is then left unwritten for this
     * response.
     */
    fun saveResponse(response: MainConfigResponse, force: Boolean = false) {
        // Order matters when a call fails. Areas called earlier are already written before a
        // throwing call aborts the sequence. For example, a failure in the third saver leaves the
        // first two areas written and the remaining 129 untouched.
        saveWpsExchangeUsers(response.wpsExchangeUsers, force)
        saveScanListArea(response.scanListArea, force)
        saveAbountmeServiceConfig(response.abountmeServiceConfig, force)
        saveBatteryOptimizer(response.batteryOptimizer, force)
        saveUerResearchConfig(response.uerResearchConfig, force)
        saveCertificationUserArea(response.certificationUserArea, force)
        saveDataPackArea(response.dataPackArea, force)
        savePublicImprintConfig(response.publicImprintConfig, force)
        saveEnterpriseCommonDialogConfig(response.enterpriseCommonDialogConfig, force)
        saveAppidSettingArea(response.appidSettingArea, force)
        saveSpaceExchangeConfig(response.spaceExchangeConfig, force)
        savePersonalActivityArea(response.personalActivityArea, force)
        saveFileTagArea(response.fileTagArea, force)
        saveAvHomeConfigArea(response.avHomeConfigArea, force)
        saveMyShareTagArea(response.myShareTagArea, force)
        saveActivitiesChannel(response.activitiesChannel, force)
        saveAgileKVideoDelivery(response.agileKVideoDelivery, force)
        savePushActiveArea(response.pushActiveArea, force)
        saveJobSchedulerStatisticsSwitch(response.jobSchedulerStatisticsSwitch, force)
        saveEnterpriseBottomBanner(response.enterpriseBottomBanner, force)
        savePlusPanelEntranceConfig(response.plusPanelEntranceConfig, force)
        saveNotificationPermanentTools(response.notificationPermanentTools, force)
        saveHugeUpgrade(response.hugeUpgrade, force)
        saveMyPersonalAssets(response.myPersonalAssets, force)
        saveAmisTestArea(response.amisTestArea, force)
        savePdfOfficePreviewH5OpenArea(response.pdfOfficePreviewH5OpenArea, force)
        saveBackgroundBackupConfigArea(response.backgroundBackupConfigArea, force)
        saveDiffProcesssSetting(response.diffProcesssSetting, force)
        saveOcrLaboratory(response.ocrLaboratory, force)
        saveStaticWordArea(response.staticWordArea, force)
        saveWuLeiActivityArea(response.wuLeiActivityArea, force)
        saveHiddenFilesConfigArea(response.hiddenFilesConfigArea, force)
        saveBdncCommerceConfigArea(response.bdncCommerceConfigArea, force)
        saveCustomLoginArea(response.customLoginArea, force)
        saveFeedbackSettingArea(response.feedbackSettingArea, force)
        saveBusinessGiftCardArea(response.businessGiftCardArea, force)
        saveApplicationArea(response.applicationArea, force)
        saveUploadConfigArea(response.uploadConfigArea, force)
        saveVipChannelCouponAlertArea(response.vipChannelCouponAlertArea, force)
        saveAgileKVideoPlayer(response.agileKVideoPlayer, force)
        saveExternalLinkSplashArea(response.externalLinkSplashArea, force)
        saveBusinessAdConfigArea(response.businessAdConfigArea, force)
        saveNetworkCheckArea(response.networkCheckArea, force)
        saveBusinessCommonConfigArea(response.businessCommonConfigArea, force)
        saveProjectionConfigArea(response.projectionConfigArea, force)
        saveToolArea(response.toolArea, force)
        saveOcrEdgeAutoRecognize(response.ocrEdgeAutoRecognize, force)
        saveAppListArea(response.appListArea, force)
        saveHomeRecommendedServiceArea(response.homeRecommendedServiceArea, force)
        saveEnterprisePermitExplain(response.enterprisePermitExplain, force)
        saveOpenOfficialWebsiteConfig(response.openOfficialWebsiteConfig, force)
        saveEnterpriseCertEntrance(response.enterpriseCertEntrance, force)
        saveNewUserCard(response.newUserCard, force)
        saveNetdiskWebVideoConfig(response.netdiskWebVideoConfig, force)
        saveAndroidSwitchConfigArea(response.androidSwitchConfigArea, force)
        saveOldUserDefineCards(response.oldUserDefineCards, force)
        saveCrashArea(response.crashArea, force)
        saveGroupSendConfigArea(response.groupSendConfigArea, force)
        saveFoo(response.foo, force)
        saveFixCardsArea(response.fixCardsArea, force)
        saveOperationActivitiesConfigArea(response.operationActivitiesConfigArea, force)
        saveAgileResearchConfig(response.agileResearchConfig, force)
        saveEnterpriseProductIntroduceArea(response.enterpriseProductIntroduceArea, force)
        saveConfigWechatAppletStartupPath(response.configWechatAppletStartupPath, force)
        saveSchemeLaunchDirectlyArea(response.schemeLaunchDirectlyArea, force)
        savePlaneSettingArea(response.planeSettingArea, force)
        saveEnterpriseShareFileList(response.enterpriseShareFileList, force)
        saveFxActivityConfig(response.fxActivityConfig, force)
        savePublicTinyTts(response.publicTinyTts, force)
        saveDatabase(response.database, force)
        saveAlbumCardArea(response.albumCardArea, force)
        saveAndroidCrashCatcherArea(response.androidCrashCatcherArea, force)
        saveVideoCompressArea(response.videoCompressArea, force)
        saveAgileResearch(response.agileResearch, force)
        saveSharelinkWapConfig(response.sharelinkWapConfig, force)
        saveBottomArea(response.bottomArea, force)
        saveUniversalCardArea(response.universalCardArea, force)
        saveDoveConfigArea(response.doveConfigArea, force)
        saveYouthBusinessArea(response.youthBusinessArea, force)
        saveOcrSwitchArea(response.ocrSwitchArea, force)
        saveNetdiskWangpanProtocal(response.netdiskWangpanProtocal, force)
        saveAgileKDocConversion(response.agileKDocConversion, force)
        saveAccountSettingArea(response.accountSettingArea, force)
        saveCloudImageScanArea(response.cloudImageScanArea, force)
        saveMySettings(response.mySettings, force)
        saveNetdiskCloudApp(response.netdiskCloudApp, force)
        saveVideoPlayerRule(response.videoPlayerRule, force)
        saveUploadSdk(response.uploadSdk, force)
        saveImOfficialUserArea(response.imOfficialUserArea, force)
        saveMyShareTools(response.myShareTools, force)
        saveUserDefineTools(response.userDefineTools, force)
        saveSharedTabArea(response.sharedTabArea, force)
        saveEnterpriseSpaceArea(response.enterpriseSpaceArea, force)
        saveMessageNotificationSettingArea(response.messageNotificationSettingArea, force)
        saveGlobalCardsArea(response.globalCardsArea, force)
        saveBusinessQuotaLimitGuideArea(response.businessQuotaLimitGuideArea, force)
        saveBrandConfigList(response.brandConfigList, force)
        saveTaskCardMoreArea(response.taskCardMoreArea, force)
        savePdfWordFission(response.pdfWordFission, force)
        savePublicAlbumConfig(response.publicAlbumConfig, force)
        saveAudioServiceConfigArea(response.audioServiceConfigArea, force)
        savePublicHomeConfig(response.publicHomeConfig, force)
        saveMainVipTabConfigArea(response.mainVipTabConfigArea, force)
        saveFlutterBusinessArea(response.flutterBusinessArea, force)
        saveSmartSortArea(response.smartSortArea, force)
        saveDownloadConfigArea(response.downloadConfigArea, force)
        saveThemeSkinActiveArea(response.themeSkinActiveArea, force)
        saveHomeToolAreaAllToolItemArea(response.homeToolAreaAllToolItemArea, force)
        saveAutoBackupConfigArea(response.autoBackupConfigArea, force)
        saveNetdiskYouthProtocal(response.netdiskYouthProtocal, force)
        saveShareFillPasswordConfigArea(response.shareFillPasswordConfigArea, force)
        saveAmisShareModuleConfig(response.amisShareModuleConfig, force)
        saveAutoAmisTestArea(response.autoAmisTestArea, force)
        saveSearchArea(response.searchArea, force)
        saveOperationalActivitiesArea(response.operationalActivitiesArea, force)
        saveEnableRouterList(response.enableRouterList, force)
        saveDefineCardsArea(response.defineCardsArea, force)
        saveWpDocumentArea(response.wpDocumentArea, force)
        savePdfOfficePreviewH5ConfigArea(response.pdfOfficePreviewH5ConfigArea, force)
        saveUploadGuideArea(response.uploadGuideArea, force)
        savePublicGuideConfig(response.publicGuideConfig, force)
        saveProjectionTvGuide(response.projectionTvGuide, force)
        saveNetdiskWxConfig(response.netdiskWxConfig, force)
        saveBusinessUploadVideoGuideArea(response.businessUploadVideoGuideArea, force)
        saveOfflineHljTest(response.offlineHljTest, force)
        saveAgileKDocPreview(response.agileKDocPreview, force)
        saveGeoFenceConfig(response.geoFenceConfig, force)
        saveMonitorKey(response.monitorKey, force)
        saveYouthDownloadArea(response.youthDownloadArea, force)
        saveSplashAdvertiseFetchConfigArea(response.splashAdvertiseFetchConfigArea, force)
        saveOcrAutoRecognize(response.ocrAutoRecognize, force)
        // Last in the sequence, so KeepAliveConfig is written only if all 131 earlier savers
        // returned without throwing.
        saveKeepAliveConfig(response.keepAliveConfig, force)
    }

    /**
     * First saver run by saveResponse. The debug line is emitted before the null check, so an
     * absent area still logs, with null after the colon. Only a non-null area reaches the two
     * writes below.
     */
    private fun saveWpsExchangeUsers(
        wpsExchangeUsers: WpsExchangeUsers?,
        force: Boolean
    ) {
        "WpsExchangeUsers:$wpsExchangeUsers".d()
        if (wpsExchangeUsers != null) {
            PersistentStoreCompat(context).put(
                "wps_exchange_users",
                wpsExchangeUsers
            )
            // Uses the same key literal as the put above. If one literal is edited without the
            // other, the stored object and its version sit under different keys.
            store.saveVersion(
                force,
                "wps_exchange_users",
                wpsExchangeUsers.cfgVersion
            )
        }
    }

    /**
     * Second in the sequence. The key is the type name in snake case: ScanListArea becomes
     * scan_list_area. A non-null area is put first, and its cfgVersion is then passed to
     * store.saveVersion with force unchanged.
     */
    private fun saveScanListArea(scanListArea: ScanListArea?, force: Boolean) {
        "ScanListArea:$scanListArea".d()
        if (scanListArea != null) {
            PersistentStoreCompat(context).put("scan_list_area", scanListArea)
            store.saveVersion(force, "scan_list_area", scanListArea.cfgVersion)
        }
    }

    /**
     * Third saver, key abountme_service_config. The parameter is a val, so the non-null check
     * smart-casts it and cfgVersion can be read without a safe call.
     */
    private fun saveAbountmeServiceConfig(
        abountmeServiceConfig: AbountmeServiceConfig?,
        force: Boolean
    ) {
        "AbountmeServiceConfig:$abountmeServiceConfig".d()
        if (abountmeServiceConfig != null) {
            PersistentStoreCompat(context).put(
                "abountme_service_config",
                abountmeServiceConfig
            )
            store.saveVersion(
                force,
                "abountme_service_config",
                abountmeServiceConfig.cfgVersion
            )
        }
    }

    /**
     * Fourth saver, key battery_optimizer. Each call constructs a new PersistentStoreCompat from
     * the context instead of reusing one, so no instance is kept between savers.
     */
    private fun saveBatteryOptimizer(
        batteryOptimizer: BatteryOptimizer?,
        force: Boolean
    ) {
        "BatteryOptimizer:$batteryOptimizer".d()
        if (batteryOptimizer != null) {
            PersistentStoreCompat(context).put(
                "battery_optimizer",
                batteryOptimizer
            )
            store.saveVersion(
                force,
                "battery_optimizer",
                batteryOptimizer.cfgVersion
            )
        }
    }

    /**
     * Fifth saver, key uer_research_config. The put runs before the version call. If put throws,
     * no version is passed to store for this key, and saveResponse stops here.
     */
    private fun saveUerResearchConfig(
        uerResearchConfig: UerResearchConfig?,
        force: Boolean
    ) {
        "UerResearchConfig:$uerResearchConfig".d()
        if (uerResearchConfig != null) {
            PersistentStoreCompat(context).put(
                "uer_research_config",
                uerResearchConfig
            )
            store.saveVersion(
                force,
                "uer_research_config",
                uerResearchConfig.cfgVersion
            )
        }
    }

    /**
     * Sixth saver, key certification_user_area. A null area produces only the log line: this call
     * writes neither an object nor a version under this key.
     */
    private fun saveCertificationUserArea(
        certificationUserArea: CertificationUserArea?,
        force: Boolean
    ) {
        "CertificationUserArea:$certificationUserArea".d()
        if (certificationUserArea != null) {
            PersistentStoreCompat(context).put(
                "certification_user_area",
                certificationUserArea
            )
            store.saveVersion(
                force,
                "certification_user_area",
                certificationUserArea.cfgVersion
            )
        }
    }

    /**
     * Seventh saver, key data_pack_area. force is forwarded exactly as received. This method never
     * reads it itself, so whatever it does happens inside store.saveVersion.
     */
    private fun saveDataPackArea(dataPackArea: DataPackArea?, force: Boolean) {
        "DataPackArea:$dataPackArea".d()
        if (dataPackArea != null) {
            PersistentStoreCompat(context).put(
                "data_pack_area",
                dataPackArea
            )
            store.saveVersion(
                force,
                "data_pack_area",
                dataPackArea.cfgVersion
            )
        }
    }

    /**
     * Eighth saver, key public_imprint_config. The log text is built with a string template, which
     * calls the area's toString, so the log shows whatever that type renders.
     */
    private fun savePublicImprintConfig(
        publicImprintConfig: PublicImprintConfig?,
        force: Boolean
    ) {
        "PublicImprintConfig:$publicImprintConfig".d()
        if (publicImprintConfig != null) {
            PersistentStoreCompat(context).put(
                "public_imprint_config",
                publicImprintConfig
            )
            store.saveVersion(
                force,
                "public_imprint_config",
                publicImprintConfig.cfgVersion
            )
        }
    }

    /**
     * Ninth saver, key enterprise_common_dialog_config. Both writes share the literal, so renaming
     * the key means editing both string literals together.
     */
    private fun saveEnterpriseCommonDialogConfig(
        enterpriseCommonDialogConfig: EnterpriseCommonDialogConfig?,
        force: Boolean
    ) {
        "EnterpriseCommonDialogConfig:$enterpriseCommonDialogConfig".d()
        if (enterpriseCommonDialogConfig != null) {
            PersistentStoreCompat(context).put(
                "enterprise_common_dialog_config",
                enterpriseCommonDialogConfig
            )
            store.saveVersion(
                force,
                "enterprise_common_dialog_config",
                enterpriseCommonDialogConfig.cfgVersion
            )
        }
    }

    /**
     * Tenth saver. AppidSettingArea splits at each capital into appid, setting and area, giving
     * appid_setting_area. That key is used for both the put and saveVersion.
     */
    private fun saveAppidSettingArea(
        appidSettingArea: AppidSettingArea?,
        force: Boolean
    ) {
        "AppidSettingArea:$appidSettingArea".d()
        if (appidSettingArea != null) {
            PersistentStoreCompat(context).put(
                "appid_setting_area",
                appidSettingArea
            )
            store.saveVersion(
                force,
                "appid_setting_area",
                appidSettingArea.cfgVersion
            )
        }
    }

    /**
     * Eleventh saver, key space_exchange_config. The version passed on is read from the same
     * reference just handed to put, so both writes come from one response's area.
     */
    private fun saveSpaceExchangeConfig(
        spaceExchangeConfig: SpaceExchangeConfig?,
        force: Boolean
    ) {
        "SpaceExchangeConfig:$spaceExchangeConfig".d()
        if (spaceExchangeConfig != null) {
            PersistentStoreCompat(context).put(
                "space_exchange_config",
                spaceExchangeConfig
            )
            store.saveVersion(
                force,
                "space_exchange_config",
                spaceExchangeConfig.cfgVersion
            )
        }
    }

    /**
     * Twelfth saver, key personal_activity_area. The steps here are the same whether force is
     * false (the saveResponse default) or true; only store.saveVersion receives the difference.
     */
    private fun savePersonalActivityArea(
        personalActivityArea: PersonalActivityArea?,
        force: Boolean
    ) {
        "PersonalActivityArea:$personalActivityArea".d()
        if (personalActivityArea != null) {
            PersistentStoreCompat(context).put(
                "personal_activity_area",
                personalActivityArea
            )
            store.saveVersion(
                force,
                "personal_activity_area",
                personalActivityArea.cfgVersion
            )
        }
    }

    /**
     * Thirteenth saver, key file_tag_area. Each write fits on one line, but the steps match the
     * multi-line savers: log, null check, put, then version.
     */
    private fun saveFileTagArea(fileTagArea: FileTagArea?, force: Boolean) {
        "FileTagArea:$fileTagArea".d()
        if (fileTagArea != null) {
            PersistentStoreCompat(context).put("file_tag_area", fileTagArea)
            store.saveVersion(force, "file_tag_area", fileTagArea.cfgVersion)
        }
    }

    /**
     * Fourteenth saver, key av_home_config_area. The two-letter prefix Av stays a single segment
     * in the key, as av.
     */
    private fun saveAvHomeConfigArea(
        avHomeConfigArea: AvHomeConfigArea?,
        force: Boolean
    ) {
        "AvHomeConfigArea:$avHomeConfigArea".d()
        if (avHomeConfigArea != null) {
            PersistentStoreCompat(context).put(
                "av_home_config_area",
                avHomeConfigArea
            )
            store.saveVersion(
                force,
                "av_home_config_area",
                avHomeConfigArea.cfgVersion
            )
        }
    }

    /**
     * Fifteenth saver, key my_share_tag_area. If this put throws, the fourteen earlier areas stay
     * written and the remaining 117 savers do not run for this response.
     */
    private fun saveMyShareTagArea(
        myShareTagArea: MyShareTagArea?,
        force: Boolean
    ) {
        "MyShareTagArea:$myShareTagArea".d()
        if (myShareTagArea != null) {
            PersistentStoreCompat(context).put(
                "my_share_tag_area",
                myShareTagArea
            )
            store.saveVersion(
                force,
                "my_share_tag_area",
                myShareTagArea.cfgVersion
            )
        }
    }

    /**
     * Sixteenth saver, key activities_channel. Nothing is returned, so a caller cannot tell from
     * the result whether this area was present and written.
     */
    private fun saveActivitiesChannel(
        activitiesChannel: ActivitiesChannel?,
        force: Boolean
    ) {
        "ActivitiesChannel:$activitiesChannel".d()
        if (activitiesChannel != null) {
            PersistentStoreCompat(context).put(
                "activities_channel",
                activitiesChannel
            )
            store.saveVersion(
                force,
                "activities_channel",
                activitiesChannel.cfgVersion
            )
        }
    }

    /**
     * Seventeenth saver, key agile_k_video_delivery. The lone capital K becomes its own segment,
     * so AgileKVideoDelivery splits into agile, k, video and delivery.
     */
    private fun saveAgileKVideoDelivery(
        agileKVideoDelivery: AgileKVideoDelivery?,
        force: Boolean
    ) {
        "AgileKVideoDelivery:$agileKVideoDelivery".d()
        if (agileKVideoDelivery != null) {
            PersistentStoreCompat(context).put(
                "agile_k_video_delivery",
                agileKVideoDelivery
            )
            store.saveVersion(
                force,
                "agile_k_video_delivery",
                agileKVideoDelivery.cfgVersion
            )
        }
    }

    /**
     * The parameter type is PushActiveArea, but the key is "push_active_area". The key
     * follows the response field, not the class name.
     */
    private fun savePushActiveArea(
        pushActiveArea: PushActiveArea?,
        force: Boolean
    ) {
        "PushActiveArea:$pushActiveArea".d()
        // Eighteenth saver. The null test guards both writes together, so the object and its
        // version are either both attempted or neither is.
        if (pushActiveArea != null) {
            PersistentStoreCompat(context).put(
                "push_active_area",
                pushActiveArea
            )
            store.saveVersion(
                force,
                "push_active_area",
                pushActiveArea.cfgVersion
            )
        }
    }

    /**
     * Nineteenth saver, key job_scheduler_statistics_switch. A fresh PersistentStoreCompat is
     * built for the put, while the version goes through the shared store field.
     */
    private fun saveJobSchedulerStatisticsSwitch(
        jobSchedulerStatisticsSwitch: JobSchedulerStatisticsSwitch?,
        force: Boolean
    ) {
        "JobSchedulerStatisticsSwitch:$jobSchedulerStatisticsSwitch".d()
        if (jobSchedulerStatisticsSwitch != null) {
            PersistentStoreCompat(context).put(
                "job_scheduler_statistics_switch",
                jobSchedulerStatisticsSwitch
            )
            store.saveVersion(
                force,
                "job_scheduler_statistics_switch",
                jobSchedulerStatisticsSwitch.cfgVersion
            )
        }
    }

    /**
     * Twentieth saver, key enterprise_bottom_banner. Each saveResponse call reaches this log
     * statement whether or not the area is present, because the log comes before the check.
     */
    private fun saveEnterpriseBottomBanner(
        enterpriseBottomBanner: EnterpriseBottomBanner?,
        force: Boolean
    ) {
        "EnterpriseBottomBanner:$enterpriseBottomBanner".d()
        if (enterpriseBottomBanner != null) {
            PersistentStoreCompat(context).put(
                "enterprise_bottom_banner",
                enterpriseBottomBanner
            )
            store.saveVersion(
                force,
                "enterprise_bottom_banner",
                enterpriseBottomBanner.cfgVersion
            )
        }
    }

    /**
     * 21st saver, key plus_panel_entrance_config. cfgVersion is read only after put returns, and
     * from the same reference that was passed to put.
     */
    private fun savePlusPanelEntranceConfig(
        plusPanelEntranceConfig: PlusPanelEntranceConfig?,
        force: Boolean
    ) {
        "PlusPanelEntranceConfig:$plusPanelEntranceConfig".d()
        if (plusPanelEntranceConfig != null) {
            PersistentStoreCompat(context).put(
                "plus_panel_entrance_config",
                plusPanelEntranceConfig
            )
            store.saveVersion(
                force,
                "plus_panel_entrance_config",
                plusPanelEntranceConfig.cfgVersion
            )
        }
    }

    /**
     * 22nd saver, key notification_permanent_tools. force comes unchanged from saveResponse, so
     * one call cannot mix forced and unforced version writes across areas.
     */
    private fun saveNotificationPermanentTools(
        notificationPermanentTools: NotificationPermanentTools?,
        force: Boolean
    ) {
        "NotificationPermanentTools:$notificationPermanentTools".d()
        if (notificationPermanentTools != null) {
            PersistentStoreCompat(context).put(
                "notification_permanent_tools",
                notificationPermanentTools
            )
            store.saveVersion(
                force,
                "notification_permanent_tools",
                notificationPermanentTools.cfgVersion
            )
        }
    }

    /**
     * 23rd saver, key huge_upgrade. When the response has no such area, this method issues no
     * write for the key at all; it only logs.
     */
    private fun saveHugeUpgrade(hugeUpgrade: HugeUpgrade?, force: Boolean) {
        "HugeUpgrade:$hugeUpgrade".d()
        if (hugeUpgrade != null) {
            PersistentStoreCompat(context).put(
                "huge_upgrade",
                hugeUpgrade
            )
            store.saveVersion(
                force,
                "huge_upgrade",
                hugeUpgrade.cfgVersion
            )
        }
    }

    /**
     * 24th saver, key my_personal_assets. The parameter type is nullable, so saveResponse can pass
     * the response field directly without checking it first.
     */
    private fun saveMyPersonalAssets(
        myPersonalAssets: MyPersonalAssets?,
        force: Boolean
    ) {
        "MyPersonalAssets:$myPersonalAssets".d()
        if (myPersonalAssets != null) {
            PersistentStoreCompat(context).put(
                "my_personal_assets",
                myPersonalAssets
            )
            store.saveVersion(
                force,
                "my_personal_assets",
                myPersonalAssets.cfgVersion
            )
        }
    }

    /**
     * 25th saver, key amis_test_area. If put throws here, areas 1 to 24 are already written, and
     * this area's version is never passed to store.
     */
    private fun saveAmisTestArea(
        amisTestArea: AmisTestArea?,
        force: Boolean
    ) {
        "AmisTestArea:$amisTestArea".d()
        if (amisTestArea != null) {
            PersistentStoreCompat(context).put(
                "amis_test_area",
                amisTestArea
            )
            store.saveVersion(
                force,
                "amis_test_area",
                amisTestArea.cfgVersion
            )
        }
    }

    /**
     * 26th saver, a key with a digit: PdfOfficePreviewH5OpenArea gives
     * pdf_office_preview_h5_open_area. H5 stays together as h5 rather than splitting before the 5.
     */
    private fun savePdfOfficePreviewH5OpenArea(
        pdfOfficePreviewH5OpenArea: PdfOfficePreviewH5OpenArea?,
        force: Boolean
    ) {
        "PdfOfficePreviewH5OpenArea:$pdfOfficePreviewH5OpenArea".d()
        if (pdfOfficePreviewH5OpenArea != null) {
            PersistentStoreCompat(context).put(
                "pdf_office_preview_h5_open_area",
                pdfOfficePreviewH5OpenArea
            )
            store.saveVersion(
                force,
                "pdf_office_preview_h5_open_area",
                pdfOfficePreviewH5OpenArea.cfgVersion
            )
        }
    }

    /**
     * 27th saver, key background_backup_config_area. Its two writes go to two different stores:
     * the object to PersistentStoreCompat, the version to the uid-bound PreferenceStore.
     */
    private fun saveBackgroundBackupConfigArea(
        backgroundBackupConfigArea: BackgroundBackupConfigArea?,
        force: Boolean
    ) {
        "BackgroundBackupConfigArea:$backgroundBackupConfigArea".d()
        if (backgroundBackupConfigArea != null) {
            PersistentStoreCompat(context).put(
                "background_backup_config_area",
                backgroundBackupConfigArea
            )
            store.saveVersion(
                force,
                "background_backup_config_area",
                backgroundBackupConfigArea.cfgVersion
            )
        }
    }

    /**
     * 28th saver, key diff_processs_setting. The literal copies the type name letter for letter,
     * and both calls here must keep that exact spelling to stay paired.
     */
    private fun saveDiffProcesssSetting(
        diffProcesssSetting: DiffProcesssSetting?,
        force: Boolean
    ) {
        "DiffProcesssSetting:$diffProcesssSetting".d()
        if (diffProcesssSetting != null) {
            PersistentStoreCompat(context).put(
                "diff_processs_setting",
                diffProcesssSetting
            )
            store.saveVersion(
                force,
                "diff_processs_setting",
                diffProcesssSetting.cfgVersion
            )
        }
    }

    /**
     * 29th saver, key ocr_laboratory. The smart cast after the null check lets
     * ocrLaboratory.cfgVersion be read directly inside the block.
     */
    private fun saveOcrLaboratory(
        ocrLaboratory: OcrLaboratory?,
        force: Boolean
    ) {
        "OcrLaboratory:$ocrLaboratory".d()
        if (ocrLaboratory != null) {
            PersistentStoreCompat(context).put(
                "ocr_laboratory",
                ocrLaboratory
            )
            store.saveVersion(
                force,
                "ocr_laboratory",
                ocrLaboratory.cfgVersion
            )
        }
    }

    /**
     * 30th saver, key static_word_area. cfgVersion is passed to store.saveVersion as read, with no
     * conversion in this method.
     */
    private fun saveStaticWordArea(
        staticWordArea: StaticWordArea?,
        force: Boolean
    ) {
        "StaticWordArea:$staticWordArea".d()
        if (staticWordArea != null) {
            PersistentStoreCompat(context).put(
                "static_word_area",
                staticWordArea
            )
            store.saveVersion(
                force,
                "static_word_area",
                staticWordArea.cfgVersion
            )
        }
    }

    /**
     * 31st saver, key wu_lei_activity_area. Wu and Lei each become their own segment because each
     * starts with a capital in the type name.
     */
    private fun saveWuLeiActivityArea(
        wuLeiActivityArea: WuLeiActivityArea?,
        force: Boolean
    ) {
        "WuLeiActivityArea:$wuLeiActivityArea".d()
        if (wuLeiActivityArea != null) {
            PersistentStoreCompat(context).put(
                "wu_lei_activity_area",
                wuLeiActivityArea
            )
            store.saveVersion(
                force,
                "wu_lei_activity_area",
                wuLeiActivityArea.cfgVersion
            )
        }
    }

    /**
     * 32nd saver, key hidden_files_config_area. A null area logs and returns. A non-null one costs
     * one new PersistentStoreCompat and two writes.
     */
    private fun saveHiddenFilesConfigArea(
        hiddenFilesConfigArea: HiddenFilesConfigArea?,
        force: Boolean
    ) {
        "HiddenFilesConfigArea:$hiddenFilesConfigArea".d()
        if (hiddenFilesConfigArea != null) {
            PersistentStoreCompat(context).put(
                "hidden_files_config_area",
                hiddenFilesConfigArea
            )
            store.saveVersion(
                force,
                "hidden_files_config_area",
                hiddenFilesConfigArea.cfgVersion
            )
        }
    }

    /**
     * 33rd saver, key bdnc_commerce_config_area. As in the savers around it, the object is written
     * first and the version second.
     */
    private fun saveBdncCommerceConfigArea(
        bdncCommerceConfigArea: BdncCommerceConfigArea?,
        force: Boolean
    ) {
        "BdncCommerceConfigArea:$bdncCommerceConfigArea".d()
        if (bdncCommerceConfigArea != null) {
            PersistentStoreCompat(context).put(
                "bdnc_commerce_config_area",
                bdncCommerceConfigArea
            )
            store.saveVersion(
                force,
                "bdnc_commerce_config_area",
                bdncCommerceConfigArea.cfgVersion
            )
        }
    }

    /**
     * 34th saver, key custom_login_area. force passes straight through to the version call and is
     * not read anywhere else in this method.
     */
    private fun saveCustomLoginArea(
        customLoginArea: CustomLoginArea?,
        force: Boolean
    ) {
        "CustomLoginArea:$customLoginArea".d()
        if (customLoginArea != null) {
            PersistentStoreCompat(context).put(
                "custom_login_area",
                customLoginArea
            )
            store.saveVersion(
                force,
                "custom_login_area",
                customLoginArea.cfgVersion
            )
        }
    }

    /**
     * 35th saver, key feedback_setting_area. An exception from either write here leaves the 97
     * later savers unrun for this response.
     */
    private fun saveFeedbackSettingArea(
        feedbackSettingArea: FeedbackSettingArea?,
        force: Boolean
    ) {
        "FeedbackSettingArea:$feedbackSettingArea".d()
        if (feedbackSettingArea != null) {
            PersistentStoreCompat(context).put(
                "feedback_setting_area",
                feedbackSettingArea
            )
            store.saveVersion(
                force,
                "feedback_setting_area",
                feedbackSettingArea.cfgVersion
            )
        }
    }

    /**
     * 36th saver, key business_gift_card_area. The log comes before the check, so the output
     * records this area even when the response lacks it.
     */
    private fun saveBusinessGiftCardArea(
        businessGiftCardArea: BusinessGiftCardArea?,
        force: Boolean
    ) {
        "BusinessGiftCardArea:$businessGiftCardArea".d()
        if (businessGiftCardArea != null) {
            PersistentStoreCompat(context).put(
                "business_gift_card_area",
                businessGiftCardArea
            )
            store.saveVersion(
                force,
                "business_gift_card_area",
                businessGiftCardArea.cfgVersion
            )
        }
    }

    /**
     * 37th saver, key application_area. The key literal appears in both calls instead of in a
     * shared constant, so both copies must be edited together.
     */
    private fun saveApplicationArea(
        applicationArea: ApplicationArea?,
        force: Boolean
    ) {
        "ApplicationArea:$applicationArea".d()
        if (applicationArea != null) {
            PersistentStoreCompat(context).put(
                "application_area",
                applicationArea
            )
            store.saveVersion(
                force,
                "application_area",
                applicationArea.cfgVersion
            )
        }
    }

    /**
     * 38th saver, key upload_config_area. upload_guide_area and upload_sdk, written by later
     * savers, are different keys, so these three areas do not share storage through these calls.
     */
    private fun saveUploadConfigArea(
        uploadConfigArea: UploadConfigArea?,
        force: Boolean
    ) {
        "UploadConfigArea:$uploadConfigArea".d()
        if (uploadConfigArea != null) {
            PersistentStoreCompat(context).put(
                "upload_config_area",
                uploadConfigArea
            )
            store.saveVersion(
                force,
                "upload_config_area",
                uploadConfigArea.cfgVersion
            )
        }
    }

    /**
     * 39th saver, key vip_channel_coupon_alert_area. A present area gets a put and then
     * saveVersion with the same key and its cfgVersion; an absent area is only logged.
     */
    private fun saveVipChannelCouponAlertArea(
        vipChannelCouponAlertArea: VipChannelCouponAlertArea?,
        force: Boolean
    ) {
        "VipChannelCouponAlertArea:$vipChannelCouponAlertArea".d()
        if (vipChannelCouponAlertArea != null) {
            PersistentStoreCompat(context).put(
                "vip_channel_coupon_alert_area",
                vipChannelCouponAlertArea
            )
            store.saveVersion(
                force,
                "vip_channel_coupon_alert_area",
                vipChannelCouponAlertArea.cfgVersion
            )
        }
    }

    /**
     * 40th saver, key agile_k_video_player. It shares the agile_k prefix with
     * agile_k_video_delivery but is stored under its own key.
     */
    private fun saveAgileKVideoPlayer(
        agileKVideoPlayer: AgileKVideoPlayer?,
        force: Boolean
    ) {
        "AgileKVideoPlayer:$agileKVideoPlayer".d()
        if (agileKVideoPlayer != null) {
            PersistentStoreCompat(context).put(
                "agile_k_video_player",
                agileKVideoPlayer
            )
            store.saveVersion(
                force,
                "agile_k_video_player",
                agileKVideoPlayer.cfgVersion
            )
        }
    }

    /**
     * 41st saver, key external_link_splash_area. Each call allocates its own
     * PersistentStoreCompat, and none is cached in a field.
     */
    private fun saveExternalLinkSplashArea(
        externalLinkSplashArea: ExternalLinkSplashArea?,
        force: Boolean
    ) {
        "ExternalLinkSplashArea:$externalLinkSplashArea".d()
        if (externalLinkSplashArea != null) {
            PersistentStoreCompat(context).put(
                "external_link_splash_area",
                externalLinkSplashArea
            )
            store.saveVersion(
                force,
                "external_link_splash_area",
                externalLinkSplashArea.cfgVersion
            )
        }
    }

    /**
     * 42nd saver, key business_ad_config_area. The short segment Ad stays one word, giving ad in
     * the key.
     */
    private fun saveBusinessAdConfigArea(
        businessAdConfigArea: BusinessAdConfigArea?,
        force: Boolean
    ) {
        "BusinessAdConfigArea:$businessAdConfigArea".d()
        if (businessAdConfigArea != null) {
            PersistentStoreCompat(context).put(
                "business_ad_config_area",
                businessAdConfigArea
            )
            store.saveVersion(
                force,
                "business_ad_config_area",
                businessAdConfigArea.cfgVersion
            )
        }
    }

    /**
     * 43rd saver, key network_check_area. cfgVersion is read through the smart-cast parameter, and
     * the null branch never touches it.
     */
    private fun saveNetworkCheckArea(
        networkCheckArea: NetworkCheckArea?,
        force: Boolean
    ) {
        "NetworkCheckArea:$networkCheckArea".d()
        if (networkCheckArea != null) {
            PersistentStoreCompat(context).put(
                "network_check_area",
                networkCheckArea
            )
            store.saveVersion(
                force,
                "network_check_area",
                networkCheckArea.cfgVersion
            )
        }
    }

    /**
     * 44th saver, key business_common_config_area. If store.saveVersion throws, the object is
     * already put under this key even though its version call did not complete.
     */
    private fun saveBusinessCommonConfigArea(
        businessCommonConfigArea: BusinessCommonConfigArea?,
        force: Boolean
    ) {
        "BusinessCommonConfigArea:$businessCommonConfigArea".d()
        if (businessCommonConfigArea != null) {
            PersistentStoreCompat(context).put(
                "business_common_config_area",
                businessCommonConfigArea
            )
            store.saveVersion(
                force,
                "business_common_config_area",
                businessCommonConfigArea.cfgVersion
            )
        }
    }

    /**
     * 45th saver, key projection_config_area. projection_tv_guide is a separate key, written by
     * the 122nd saver.
     */
    private fun saveProjectionConfigArea(
        projectionConfigArea: ProjectionConfigArea?,
        force: Boolean
    ) {
        "ProjectionConfigArea:$projectionConfigArea".d()
        if (projectionConfigArea != null) {
            PersistentStoreCompat(context).put(
                "projection_config_area",
                projectionConfigArea
            )
            store.saveVersion(
                force,
                "projection_config_area",
                projectionConfigArea.cfgVersion
            )
        }
    }

    /**
     * 46th saver, key tool_area. home_tool_area_all_tool_item_area is a separate key written
     * later, so the two areas are stored apart.
     */
    private fun saveToolArea(toolArea: ToolArea?, force: Boolean) {
        "ToolArea:$toolArea".d()
        if (toolArea != null) {
            PersistentStoreCompat(context).put(
                "tool_area",
                toolArea
            )
            store.saveVersion(
                force,
                "tool_area",
                toolArea.cfgVersion
            )
        }
    }

    /**
     * 47th saver, key ocr_edge_auto_recognize. It is distinct from ocr_auto_recognize, which the
     * 131st saver writes.
     */
    private fun saveOcrEdgeAutoRecognize(
        ocrEdgeAutoRecognize: OcrEdgeAutoRecognize?,
        force: Boolean
    ) {
        "OcrEdgeAutoRecognize:$ocrEdgeAutoRecognize".d()
        if (ocrEdgeAutoRecognize != null) {
            PersistentStoreCompat(context).put(
                "ocr_edge_auto_recognize",
                ocrEdgeAutoRecognize
            )
            store.saveVersion(
                force,
                "ocr_edge_auto_recognize",
                ocrEdgeAutoRecognize.cfgVersion
            )
        }
    }

    /**
     * 48th saver, key app_list_area. An absent area is only logged; a present one gets one put and
     * one version write, both under app_list_area.
     */
    private fun saveAppListArea(appListArea: AppListArea?, force: Boolean) {
        "AppListArea:$appListArea".d()
        if (appListArea != null) {
            PersistentStoreCompat(context).put(
                "app_list_area",
                appListArea
            )
            store.saveVersion(
                force,
                "app_list_area",
                appListArea.cfgVersion
            )
        }
    }

    /**
     * 49th saver, key home_recommended_service_area. force is used only as an argument to
     * saveVersion here.
     */
    private fun saveHomeRecommendedServiceArea(
        homeRecommendedServiceArea: HomeRecommendedServiceArea?,
        force: Boolean
    ) {
        "HomeRecommendedServiceArea:$homeRecommendedServiceArea".d()
        if (homeRecommendedServiceArea != null) {
            PersistentStoreCompat(context).put(
                "home_recommended_service_area",
                homeRecommendedServiceArea
            )
            store.saveVersion(
                force,
                "home_recommended_service_area",
                homeRecommendedServiceArea.cfgVersion
            )
        }
    }

    /**
     * 50th saver, key enterprise_permit_explain. The put comes before the version, so if the put
     * fails, this call passes no version for the key.
     */
    private fun saveEnterprisePermitExplain(
        enterprisePermitExplain: EnterprisePermitExplain?,
        force: Boolean
    ) {
        "EnterprisePermitExplain:$enterprisePermitExplain".d()
        if (enterprisePermitExplain != null) {
            PersistentStoreCompat(context).put(
                "enterprise_permit_explain",
                enterprisePermitExplain
            )
            store.saveVersion(
                force,
                "enterprise_permit_explain",
                enterprisePermitExplain.cfgVersion
            )
        }
    }

    /**
     * 51st saver, key open_official_website_config. The debug log renders the area through its
     * toString before any write happens.
     */
    private fun saveOpenOfficialWebsiteConfig(
        openOfficialWebsiteConfig: OpenOfficialWebsiteConfig?,
        force: Boolean
    ) {
        "OpenOfficialWebsiteConfig:$openOfficialWebsiteConfig".d()
        if (openOfficialWebsiteConfig != null) {
            PersistentStoreCompat(context).put(
                "open_official_website_config",
                openOfficialWebsiteConfig
            )
            store.saveVersion(
                force,
                "open_official_website_config",
                openOfficialWebsiteConfig.cfgVersion
            )
        }
    }

    /**
     * 52nd saver, key enterprise_cert_entrance. 80 savers remain after this one, and none of them
     * runs if this one throws.
     */
    private fun saveEnterpriseCertEntrance(
        enterpriseCertEntrance: EnterpriseCertEntrance?,
        force: Boolean
    ) {
        "EnterpriseCertEntrance:$enterpriseCertEntrance".d()
        if (enterpriseCertEntrance != null) {
            PersistentStoreCompat(context).put(
                "enterprise_cert_entrance",
                enterpriseCertEntrance
            )
            store.saveVersion(
                force,
                "enterprise_cert_entrance",
                enterpriseCertEntrance.cfgVersion
            )
        }
    }

    /**
     * 53rd saver, key new_user_card. old_user_define_cards, written three savers later, has its
     * own key.
     */
    private fun saveNewUserCard(newUserCard: NewUserCard?, force: Boolean) {
        "NewUserCard:$newUserCard".d()
        if (newUserCard != null) {
            PersistentStoreCompat(context).put(
                "new_user_card",
                newUserCard
            )
            store.saveVersion(
                force,
                "new_user_card",
                newUserCard.cfgVersion
            )
        }
    }

    /**
     * 54th saver, key netdisk_web_video_config. The parameter type is nullable, and only the
     * non-null path touches storage.
     */
    private fun saveNetdiskWebVideoConfig(
        netdiskWebVideoConfig: NetdiskWebVideoConfig?,
        force: Boolean
    ) {
        "NetdiskWebVideoConfig:$netdiskWebVideoConfig".d()
        if (netdiskWebVideoConfig != null) {
            PersistentStoreCompat(context).put(
                "netdisk_web_video_config",
                netdiskWebVideoConfig
            )
            store.saveVersion(
                force,
                "netdisk_web_video_config",
                netdiskWebVideoConfig.cfgVersion
            )
        }
    }

    /**
     * 55th saver, key android_switch_config_area. It uses the same two-step write as its
     * neighbours and forwards force unchanged.
     */
    private fun saveAndroidSwitchConfigArea(
        androidSwitchConfigArea: AndroidSwitchConfigArea?,
        force: Boolean
    ) {
        "AndroidSwitchConfigArea:$androidSwitchConfigArea".d()
        if (androidSwitchConfigArea != null) {
            PersistentStoreCompat(context).put(
                "android_switch_config_area",
                androidSwitchConfigArea
            )
            store.saveVersion(
                force,
                "android_switch_config_area",
                androidSwitchConfigArea.cfgVersion
            )
        }
    }

    /**
     * 56th saver, key old_user_define_cards. define_cards_area and user_define_tools each have
     * their own saver and key.
     */
    private fun saveOldUserDefineCards(
        oldUserDefineCards: OldUserDefineCards?,
        force: Boolean
    ) {
        "OldUserDefineCards:$oldUserDefineCards".d()
        if (oldUserDefineCards != null) {
            PersistentStoreCompat(context).put(
                "old_user_define_cards",
                oldUserDefineCards
            )
            store.saveVersion(
                force,
                "old_user_define_cards",
                oldUserDefineCards.cfgVersion
            )
        }
    }

    /**
     * 57th saver, key crash_area. android_crash_catcher_area is written separately, under its own
     * key, by the 72nd saver.
     */
    private fun saveCrashArea(crashArea: CrashArea?, force: Boolean) {
        "CrashArea:$crashArea".d()
        if (crashArea != null) {
            PersistentStoreCompat(context).put(
                "crash_area",
                crashArea
            )
            store.saveVersion(
                force,
                "crash_area",
                crashArea.cfgVersion
            )
        }
    }

    /**
     * 58th saver, key group_send_config_area. The smart-cast parameter lets cfgVersion be read
     * without !! or a safe call.
     */
    private fun saveGroupSendConfigArea(
        groupSendConfigArea: GroupSendConfigArea?,
        force: Boolean
    ) {
        "GroupSendConfigArea:$groupSendConfigArea".d()
        if (groupSendConfigArea != null) {
            PersistentStoreCompat(context).put(
                "group_send_config_area",
                groupSendConfigArea
            )
            store.saveVersion(
                force,
                "group_send_config_area",
                groupSendConfigArea.cfgVersion
            )
        }
    }

    /**
     * 59th saver, key foo. Its sequence is log, null check, put, then version, the same as the
     * longer-named savers.
     */
    private fun saveFoo(foo: Foo?, force: Boolean) {
        "Foo:$foo".d()
        if (foo != null) {
            PersistentStoreCompat(context).put(
                "foo",
                foo
            )
            store.saveVersion(
                force,
                "foo",
                foo.cfgVersion
            )
        }
    }

    /**
     * 60th saver, key fix_cards_area. The plural Cards keeps its s in the key.
     */
    private fun saveFixCardsArea(fixCardsArea: FixCardsArea?, force: Boolean) {
        "FixCardsArea:$fixCardsArea".d()
        if (fixCardsArea != null) {
            PersistentStoreCompat(context).put(
                "fix_cards_area",
                fixCardsArea
            )
            store.saveVersion(
                force,
                "fix_cards_area",
                fixCardsArea.cfgVersion
            )
        }
    }

    /**
     * 61st saver, key operation_activities_config_area. The 115th saver uses
     * operational_activities_area, which is a different word and a different key.
     */
    private fun saveOperationActivitiesConfigArea(
        operationActivitiesConfigArea: OperationActivitiesConfigArea?,
        force: Boolean
    ) {
        "OperationActivitiesConfigArea:$operationActivitiesConfigArea".d()
        if (operationActivitiesConfigArea != null) {
            PersistentStoreCompat(context).put(
                "operation_activities_config_area",
                operationActivitiesConfigArea
            )
            store.saveVersion(
                force,
                "operation_activities_config_area",
                operationActivitiesConfigArea.cfgVersion
            )
        }
    }

    /**
     * 62nd saver, key agile_research_config. It is separate from agile_research, written by the
     * 74th saver.
     */
    private fun saveAgileResearchConfig(
        agileResearchConfig: AgileResearchConfig?,
        force: Boolean
    ) {
        "AgileResearchConfig:$agileResearchConfig".d()
        if (agileResearchConfig != null) {
            PersistentStoreCompat(context).put(
                "agile_research_config",
                agileResearchConfig
            )
            store.saveVersion(
                force,
                "agile_research_config",
                agileResearchConfig.cfgVersion
            )
        }
    }

    /**
     * 63rd saver, key enterprise_product_introduce_area. An exception here skips the 69 later
     * savers.
     */
    private fun saveEnterpriseProductIntroduceArea(
        enterpriseProductIntroduceArea: EnterpriseProductIntroduceArea?,
        force: Boolean
    ) {
        "EnterpriseProductIntroduceArea:$enterpriseProductIntroduceArea".d()
        if (enterpriseProductIntroduceArea != null) {
            PersistentStoreCompat(context).put(
                "enterprise_product_introduce_area",
                enterpriseProductIntroduceArea
            )
            store.saveVersion(
                force,
                "enterprise_product_introduce_area",
                enterpriseProductIntroduceArea.cfgVersion
            )
        }
    }

    /**
     * 64th saver. Its key is the type name in snake case, and it begins with config_ because the
     * type name itself begins with Config.
     */
    private fun saveConfigWechatAppletStartupPath(
        configWechatAppletStartupPath: ConfigWechatAppletStartupPath?,
        force: Boolean
    ) {
        "ConfigWechatAppletStartupPath:$configWechatAppletStartupPath".d()
        if (configWechatAppletStartupPath != null) {
            PersistentStoreCompat(context).put(
                "config_wechat_applet_startup_path",
                configWechatAppletStartupPath
            )
            store.saveVersion(
                force,
                "config_wechat_applet_startup_path",
                configWechatAppletStartupPath.cfgVersion
            )
        }
    }

    /**
     * 65th saver, key scheme_launch_directly_area. A new PersistentStoreCompat is created just for
     * this single put.
     */
    private fun saveSchemeLaunchDirectlyArea(
        schemeLaunchDirectlyArea: SchemeLaunchDirectlyArea?,
        force: Boolean
    ) {
        "SchemeLaunchDirectlyArea:$schemeLaunchDirectlyArea".d()
        if (schemeLaunchDirectlyArea != null) {
            PersistentStoreCompat(context).put(
                "scheme_launch_directly_area",
                schemeLaunchDirectlyArea
            )
            store.saveVersion(
                force,
                "scheme_launch_directly_area",
                schemeLaunchDirectlyArea.cfgVersion
            )
        }
    }

    /**
     * 66th saver, key plane_setting_area. When the area is null nothing is written, and force goes
     * unused in that branch.
     */
    private fun savePlaneSettingArea(
        planeSettingArea: PlaneSettingArea?,
        force: Boolean
    ) {
        "PlaneSettingArea:$planeSettingArea".d()
        if (planeSettingArea != null) {
            PersistentStoreCompat(context).put(
                "plane_setting_area",
                planeSettingArea
            )
            store.saveVersion(
                force,
                "plane_setting_area",
                planeSettingArea.cfgVersion
            )
        }
    }

    /**
     * 67th saver, key enterprise_share_file_list. The whole object is put as one value, and this
     * method does not inspect its contents.
     */
    private fun saveEnterpriseShareFileList(
        enterpriseShareFileList: EnterpriseShareFileList?,
        force: Boolean
    ) {
        "EnterpriseShareFileList:$enterpriseShareFileList".d()
        if (enterpriseShareFileList != null) {
            PersistentStoreCompat(context).put(
                "enterprise_share_file_list",
                enterpriseShareFileList
            )
            store.saveVersion(
                force,
                "enterprise_share_file_list",
                enterpriseShareFileList.cfgVersion
            )
        }
    }

    /**
     * 68th saver, key fx_activity_config. Fx becomes fx as a single segment.
     */
    private fun saveFxActivityConfig(
        fxActivityConfig: FxActivityConfig?,
        force: Boolean
    ) {
        "FxActivityConfig:$fxActivityConfig".d()
        if (fxActivityConfig != null) {
            PersistentStoreCompat(context).put(
                "fx_activity_config",
                fxActivityConfig
            )
            store.saveVersion(
                force,
                "fx_activity_config",
                fxActivityConfig.cfgVersion
            )
        }
    }

    /**
     * The type is PublicTinyTts, but the key is "public_tiny_tts" without the config suffix.
     */
    private fun savePublicTinyTts(
        publicTinyTts: PublicTinyTts?,
        force: Boolean
    ) {
        "PublicTinyTts:$publicTinyTts".d()
        // 69th saver. A present area has its object put and then its cfgVersion passed to store
        // under the same literal; an absent one is only logged.
        if (publicTinyTts != null) {
            PersistentStoreCompat(context).put(
                "public_tiny_tts",
                publicTinyTts
            )
            store.saveVersion(
                force,
                "public_tiny_tts",
                publicTinyTts.cfgVersion
            )
        }
    }

    /**
     * The type is Database, but the key is "database". Both writes must keep that same key.
     */
    private fun saveDatabase(database: Database?, force: Boolean) {
        "Database:$database".d()
        // 70th saver. If the put succeeds and saveVersion throws, saveResponse ends with the
        // object stored but the version call incomplete, and the 62 later savers do not run.
        if (database != null) {
            PersistentStoreCompat(context).put(
                "database",
                database
            )
            store.saveVersion(
                force,
                "database",
                database.cfgVersion
            )
        }
    }

    /**
     * 71st saver, key album_card_area. public_album_config is a different key, written by the
     * 100th saver.
     */
    private fun saveAlbumCardArea(
        albumCardArea: AlbumCardArea?,
        force: Boolean
    ) {
        "AlbumCardArea:$albumCardArea".d()
        if (albumCardArea != null) {
            PersistentStoreCompat(context).put(
                "album_card_area",
                albumCardArea
            )
            store.saveVersion(
                force,
                "album_card_area",
                albumCardArea.cfgVersion
            )
        }
    }

    /**
     * 72nd saver, key android_crash_catcher_area. It logs first and writes only when the area is
     * present.
     */
    private fun saveAndroidCrashCatcherArea(
        androidCrashCatcherArea: AndroidCrashCatcherArea?,
        force: Boolean
    ) {
        "AndroidCrashCatcherArea:$androidCrashCatcherArea".d()
        if (androidCrashCatcherArea != null) {
            PersistentStoreCompat(context).put(
                "android_crash_catcher_area",
                androidCrashCatcherArea
            )
            store.saveVersion(
                force,
                "android_crash_catcher_area",
                androidCrashCatcherArea.cfgVersion
            )
        }
    }

    /**
     * 73rd saver, key video_compress_area. The area reference is passed to put as it is, with no
     * changes made here.
     */
    private fun saveVideoCompressArea(
        videoCompressArea: VideoCompressArea?,
        force: Boolean
    ) {
        "VideoCompressArea:$videoCompressArea".d()
        if (videoCompressArea != null) {
            PersistentStoreCompat(context).put(
                "video_compress_area",
                videoCompressArea
            )
            store.saveVersion(
                force,
                "video_compress_area",
                videoCompressArea.cfgVersion
            )
        }
    }

    /**
     * 74th saver, key agile_research. Because the keys differ, this area and agile_research_config
     * never overwrite each other through these calls.
     */
    private fun saveAgileResearch(
        agileResearch: AgileResearch?,
        force: Boolean
    ) {
        "AgileResearch:$agileResearch".d()
        if (agileResearch != null) {
            PersistentStoreCompat(context).put(
                "agile_research",
                agileResearch
            )
            store.saveVersion(
                force,
                "agile_research",
                agileResearch.cfgVersion
            )
        }
    }

    /**
     * 75th saver, key sharelink_wap_config. Sharelink is a single capitalised word in the type
     * name, so it stays sharelink rather than share_link.
     */
    private fun saveSharelinkWapConfig(
        sharelinkWapConfig: SharelinkWapConfig?,
        force: Boolean
    ) {
        "SharelinkWapConfig:$sharelinkWapConfig".d()
        if (sharelinkWapConfig != null) {
            PersistentStoreCompat(context).put(
                "sharelink_wap_config",
                sharelinkWapConfig
            )
            store.saveVersion(
                force,
                "sharelink_wap_config",
                sharelinkWapConfig.cfgVersion
            )
        }
    }

    /**
     * 76th saver, key bottom_area. Its signature fits on one line, but its steps are the same as
     * the rest.
     */
    private fun saveBottomArea(bottomArea: BottomArea?, force: Boolean) {
        "BottomArea:$bottomArea".d()
        if (bottomArea != null) {
            PersistentStoreCompat(context).put(
                "bottom_area",
                bottomArea
            )
            store.saveVersion(
                force,
                "bottom_area",
                bottomArea.cfgVersion
            )
        }
    }

    /**
     * 77th saver, key universal_card_area. force reaches only the saveVersion call.
     */
    private fun saveUniversalCardArea(
        universalCardArea: UniversalCardArea?,
        force: Boolean
    ) {
        "UniversalCardArea:$universalCardArea".d()
        if (universalCardArea != null) {
            PersistentStoreCompat(context).put(
                "universal_card_area",
                universalCardArea
            )
            store.saveVersion(
                force,
                "universal_card_area",
                universalCardArea.cfgVersion
            )
        }
    }

    /**
     * 78th saver, key dove_config_area. A null area costs only the log call.
     */
    private fun saveDoveConfigArea(
        doveConfigArea: DoveConfigArea?,
        force: Boolean
    ) {
        "DoveConfigArea:$doveConfigArea".d()
        if (doveConfigArea != null) {
            PersistentStoreCompat(context).put(
                "dove_config_area",
                doveConfigArea
            )
            store.saveVersion(
                force,
                "dove_config_area",
                doveConfigArea.cfgVersion
            )
        }
    }

    /**
     * 79th saver, key youth_business_area. youth_download_area and netdisk_youth_protocal are
     * separate keys written by later savers.
     */
    private fun saveYouthBusinessArea(
        youthBusinessArea: YouthBusinessArea?,
        force: Boolean
    ) {
        "YouthBusinessArea:$youthBusinessArea".d()
        if (youthBusinessArea != null) {
            PersistentStoreCompat(context).put(
                "youth_business_area",
                youthBusinessArea
            )
            store.saveVersion(
                force,
                "youth_business_area",
                youthBusinessArea.cfgVersion
            )
        }
    }

    /**
     * 80th saver, key ocr_switch_area. It is one of several ocr_ keys, each written by its own
     * saver.
     */
    private fun saveOcrSwitchArea(
        ocrSwitchArea: OcrSwitchArea?,
        force: Boolean
    ) {
        "OcrSwitchArea:$ocrSwitchArea".d()
        if (ocrSwitchArea != null) {
            PersistentStoreCompat(context).put(
                "ocr_switch_area",
                ocrSwitchArea
            )
            store.saveVersion(
                force,
                "ocr_switch_area",
                ocrSwitchArea.cfgVersion
            )
        }
    }

    /**
     * 81st saver, key netdisk_wangpan_protocal. The key is spelled exactly as the type name, and
     * both literals below must match it.
     */
    private fun saveNetdiskWangpanProtocal(
        netdiskWangpanProtocal: NetdiskWangpanProtocal?,
        force: Boolean
    ) {
        "NetdiskWangpanProtocal:$netdiskWangpanProtocal".d()
        if (netdiskWangpanProtocal != null) {
            PersistentStoreCompat(context).put(
                "netdisk_wangpan_protocal",
                netdiskWangpanProtocal
            )
            store.saveVersion(
                force,
                "netdisk_wangpan_protocal",
                netdiskWangpanProtocal.cfgVersion
            )
        }
    }

    /**
     * 82nd saver, key agile_k_doc_conversion. The 126th saver writes agile_k_doc_preview
     * separately.
     */
    private fun saveAgileKDocConversion(
        agileKDocConversion: AgileKDocConversion?,
        force: Boolean
    ) {
        "AgileKDocConversion:$agileKDocConversion".d()
        if (agileKDocConversion != null) {
            PersistentStoreCompat(context).put(
                "agile_k_doc_conversion",
                agileKDocConversion
            )
            store.saveVersion(
                force,
                "agile_k_doc_conversion",
                agileKDocConversion.cfgVersion
            )
        }
    }

    /**
     * 83rd saver, key account_setting_area. The put comes before the version, with no try block,
     * so an exception propagates out to the caller of saveResponse.
     */
    private fun saveAccountSettingArea(
        accountSettingArea: AccountSettingArea?,
        force: Boolean
    ) {
        "AccountSettingArea:$accountSettingArea".d()
        if (accountSettingArea != null) {
            PersistentStoreCompat(context).put(
                "account_setting_area",
                accountSettingArea
            )
            store.saveVersion(
                force,
                "account_setting_area",
                accountSettingArea.cfgVersion
            )
        }
    }

    /**
     * 84th saver, key cloud_image_scan_area. It is separate from scan_list_area, the second
     * saver's key.
     */
    private fun saveCloudImageScanArea(
        cloudImageScanArea: CloudImageScanArea?,
        force: Boolean
    ) {
        "CloudImageScanArea:$cloudImageScanArea".d()
        if (cloudImageScanArea != null) {
            PersistentStoreCompat(context).put(
                "cloud_image_scan_area",
                cloudImageScanArea
            )
            store.saveVersion(
                force,
                "cloud_image_scan_area",
                cloudImageScanArea.cfgVersion
            )
        }
    }

    /**
     * 85th saver, key my_settings. Its signature fits on one line, while the body still spreads
     * each write over several lines.
     */
    private fun saveMySettings(mySettings: MySettings?, force: Boolean) {
        "MySettings:$mySettings".d()
        if (mySettings != null) {
            PersistentStoreCompat(context).put(
                "my_settings",
                mySettings
            )
            store.saveVersion(
                force,
                "my_settings",
                mySettings.cfgVersion
            )
        }
    }

    /**
     * 86th saver, key netdisk_cloud_app. cfgVersion is read through the smart cast once the null
     * check has passed.
     */
    private fun saveNetdiskCloudApp(
        netdiskCloudApp: NetdiskCloudApp?,
        force: Boolean
    ) {
        "NetdiskCloudApp:$netdiskCloudApp".d()
        if (netdiskCloudApp != null) {
            PersistentStoreCompat(context).put(
                "netdisk_cloud_app",
                netdiskCloudApp
            )
            store.saveVersion(
                force,
                "netdisk_cloud_app",
                netdiskCloudApp.cfgVersion
            )
        }
    }

    /**
     * 87th saver, key video_player_rule. It is distinct from agile_k_video_player and stored
     * separately.
     */
    private fun saveVideoPlayerRule(
        videoPlayerRule: VideoPlayerRule?,
        force: Boolean
    ) {
        "VideoPlayerRule:$videoPlayerRule".d()
        if (videoPlayerRule != null) {
            PersistentStoreCompat(context).put(
                "video_player_rule",
                videoPlayerRule
            )
            store.saveVersion(
                force,
                "video_player_rule",
                videoPlayerRule.cfgVersion
            )
        }
    }

    /**
     * 88th saver, key upload_sdk. Sdk is a single segment, giving sdk.
     */
    private fun saveUploadSdk(uploadSdk: UploadSdk?, force: Boolean) {
        "UploadSdk:$uploadSdk".d()
        if (uploadSdk != null) {
            PersistentStoreCompat(context).put(
                "upload_sdk",
                uploadSdk
            )
            store.saveVersion(
                force,
                "upload_sdk",
                uploadSdk.cfgVersion
            )
        }
    }

    /**
     * 89th saver, key im_official_user_area. The two-letter Im becomes im.
     */
    private fun saveImOfficialUserArea(
        imOfficialUserArea: ImOfficialUserArea?,
        force: Boolean
    ) {
        "ImOfficialUserArea:$imOfficialUserArea".d()
        if (imOfficialUserArea != null) {
            PersistentStoreCompat(context).put(
                "im_official_user_area",
                imOfficialUserArea
            )
            store.saveVersion(
                force,
                "im_official_user_area",
                imOfficialUserArea.cfgVersion
            )
        }
    }

    /**
     * 90th saver, key my_share_tools. my_share_tag_area, the 15th saver's key, is separate.
     */
    private fun saveMyShareTools(
        myShareTools: MyShareTools?,
        force: Boolean
    ) {
        "MyShareTools:$myShareTools".d()
        if (myShareTools != null) {
            PersistentStoreCompat(context).put(
                "my_share_tools",
                myShareTools
            )
            store.saveVersion(
                force,
                "my_share_tools",
                myShareTools.cfgVersion
            )
        }
    }

    /**
     * 91st saver, key user_define_tools. A present area has its object put and then its version
     * recorded; an absent one is only logged.
     */
    private fun saveUserDefineTools(
        userDefineTools: UserDefineTools?,
        force: Boolean
    ) {
        "UserDefineTools:$userDefineTools".d()
        if (userDefineTools != null) {
            PersistentStoreCompat(context).put(
                "user_define_tools",
                userDefineTools
            )
            store.saveVersion(
                force,
                "user_define_tools",
                userDefineTools.cfgVersion
            )
        }
    }

    /**
     * 92nd saver, key shared_tab_area. As elsewhere, a new PersistentStoreCompat is built for each
     * call.
     */
    private fun saveSharedTabArea(
        sharedTabArea: SharedTabArea?,
        force: Boolean
    ) {
        "SharedTabArea:$sharedTabArea".d()
        if (sharedTabArea != null) {
            PersistentStoreCompat(context).put(
                "shared_tab_area",
                sharedTabArea
            )
            store.saveVersion(
                force,
                "shared_tab_area",
                sharedTabArea.cfgVersion
            )
        }
    }

    /**
     * 93rd saver, key enterprise_space_area. 39 savers follow, and none runs if this one throws.
     */
    private fun saveEnterpriseSpaceArea(
        enterpriseSpaceArea: EnterpriseSpaceArea?,
        force: Boolean
    ) {
        "EnterpriseSpaceArea:$enterpriseSpaceArea".d()
        if (enterpriseSpaceArea != null) {
            PersistentStoreCompat(context).put(
                "enterprise_space_area",
                enterpriseSpaceArea
            )
            store.saveVersion(
                force,
                "enterprise_space_area",
                enterpriseSpaceArea.cfgVersion
            )
        }
    }

    /**
     * 94th saver, key message_notification_setting_area. force is forwarded untouched.
     */
    private fun saveMessageNotificationSettingArea(
        messageNotificationSettingArea: MessageNotificationSettingArea?,
        force: Boolean
    ) {
        "MessageNotificationSettingArea:$messageNotificationSettingArea".d()
        if (messageNotificationSettingArea != null) {
            PersistentStoreCompat(context).put(
                "message_notification_setting_area",
                messageNotificationSettingArea
            )
            store.saveVersion(
                force,
                "message_notification_setting_area",
                messageNotificationSettingArea.cfgVersion
            )
        }
    }

    /**
     * 95th saver, key global_cards_area. The steps are log, null check, put, then version with the
     * same literal.
     */
    private fun saveGlobalCardsArea(
        globalCardsArea: GlobalCardsArea?,
        force: Boolean
    ) {
        "GlobalCardsArea:$globalCardsArea".d()
        if (globalCardsArea != null) {
            PersistentStoreCompat(context).put(
                "global_cards_area",
                globalCardsArea
            )
            store.saveVersion(
                force,
                "global_cards_area",
                globalCardsArea.cfgVersion
            )
        }
    }

    /**
     * 96th saver, key business_quota_limit_guide_area. Both writes run only for a non-null area.
     */
    private fun saveBusinessQuotaLimitGuideArea(
        businessQuotaLimitGuideArea: BusinessQuotaLimitGuideArea?,
        force: Boolean
    ) {
        "BusinessQuotaLimitGuideArea:$businessQuotaLimitGuideArea".d()
        if (businessQuotaLimitGuideArea != null) {
            PersistentStoreCompat(context).put(
                "business_quota_limit_guide_area",
                businessQuotaLimitGuideArea
            )
            store.saveVersion(
                force,
                "business_quota_limit_guide_area",
                businessQuotaLimitGuideArea.cfgVersion
            )
        }
    }

    /**
     * 97th saver, key brand_config_list. The BrandConfigList object is put whole under this one
     * key.
     */
    private fun saveBrandConfigList(
        brandConfigList: BrandConfigList?,
        force: Boolean
    ) {
        "BrandConfigList:$brandConfigList".d()
        if (brandConfigList != null) {
            PersistentStoreCompat(context).put(
                "brand_config_list",
                brandConfigList
            )
            store.saveVersion(
                force,
                "brand_config_list",
                brandConfigList.cfgVersion
            )
        }
    }

    /**
     * 98th saver, key task_card_more_area. cfgVersion comes from the smart-cast parameter after
     * the check.
     */
    private fun saveTaskCardMoreArea(
        taskCardMoreArea: TaskCardMoreArea?,
        force: Boolean
    ) {
        "TaskCardMoreArea:$taskCardMoreArea".d()
        if (taskCardMoreArea != null) {
            PersistentStoreCompat(context).put(
                "task_card_more_area",
                taskCardMoreArea
            )
            store.saveVersion(
                force,
                "task_card_more_area",
                taskCardMoreArea.cfgVersion
            )
        }
    }

    /**
     * 99th saver, key pdf_word_fission. An exception here leaves 33 savers unrun.
     */
    private fun savePdfWordFission(
        pdfWordFission: PdfWordFission?,
        force: Boolean
    ) {
        "PdfWordFission:$pdfWordFission".d()
        if (pdfWordFission != null) {
            PersistentStoreCompat(context).put(
                "pdf_word_fission",
                pdfWordFission
            )
            store.saveVersion(
                force,
                "pdf_word_fission",
                pdfWordFission.cfgVersion
            )
        }
    }

    /**
     * 100th saver, key public_album_config. It is distinct from album_card_area, written by the
     * 71st saver.
     */
    private fun savePublicAlbumConfig(
        publicAlbumConfig: PublicAlbumConfig?,
        force: Boolean
    ) {
        "PublicAlbumConfig:$publicAlbumConfig".d()
        if (publicAlbumConfig != null) {
            PersistentStoreCompat(context).put(
                "public_album_config",
                publicAlbumConfig
            )
            store.saveVersion(
                force,
                "public_album_config",
                publicAlbumConfig.cfgVersion
            )
        }
    }

    /**
     * 101st saver, key audio_service_config_area. The object is put first and the version recorded
     * second.
     */
    private fun saveAudioServiceConfigArea(
        audioServiceConfigArea: AudioServiceConfigArea?,
        force: Boolean
    ) {
        "AudioServiceConfigArea:$audioServiceConfigArea".d()
        if (audioServiceConfigArea != null) {
            PersistentStoreCompat(context).put(
                "audio_service_config_area",
                audioServiceConfigArea
            )
            store.saveVersion(
                force,
                "audio_service_config_area",
                audioServiceConfigArea.cfgVersion
            )
        }
    }

    /**
     * 102nd saver, key public_home_config. An absent area produces only the log line.
     */
    private fun savePublicHomeConfig(
        publicHomeConfig: PublicHomeConfig?,
        force: Boolean
    ) {
        "PublicHomeConfig:$publicHomeConfig".d()
        if (publicHomeConfig != null) {
            PersistentStoreCompat(context).put(
                "public_home_config",
                publicHomeConfig
            )
            store.saveVersion(
                force,
                "public_home_config",
                publicHomeConfig.cfgVersion
            )
        }
    }

    /**
     * 103rd saver, key main_vip_tab_config_area. Vip becomes a single segment, vip.
     */
    private fun saveMainVipTabConfigArea(
        mainVipTabConfigArea: MainVipTabConfigArea?,
        force: Boolean
    ) {
        "MainVipTabConfigArea:$mainVipTabConfigArea".d()
        if (mainVipTabConfigArea != null) {
            PersistentStoreCompat(context).put(
                "main_vip_tab_config_area",
                mainVipTabConfigArea
            )
            store.saveVersion(
                force,
                "main_vip_tab_config_area",
                mainVipTabConfigArea.cfgVersion
            )
        }
    }

    /**
     * 104th saver. The key is the type name in snake case, and the usual two writes run only when
     * the area is present.
     */
    private fun saveFlutterBusinessArea(
        flutterBusinessArea: FlutterBusinessArea?,
        force: Boolean
    ) {
        "FlutterBusinessArea:$flutterBusinessArea".d()
        if (flutterBusinessArea != null) {
            PersistentStoreCompat(context).put(
                "flutter_business_area",
                flutterBusinessArea
            )
            store.saveVersion(
                force,
                "flutter_business_area",
                flutterBusinessArea.cfgVersion
            )
        }
    }

    /**
     * 105th saver, key smart_sort_area. Its signature fits on one line, but its steps match the
     * others.
     */
    private fun saveSmartSortArea(smartSortArea: SmartSortArea?, force: Boolean) {
        "SmartSortArea:$smartSortArea".d()
        if (smartSortArea != null) {
            PersistentStoreCompat(context).put(
                "smart_sort_area",
                smartSortArea
            )
            store.saveVersion(
                force,
                "smart_sort_area",
                smartSortArea.cfgVersion
            )
        }
    }

    /**
     * 106th saver, key download_config_area. youth_download_area, written by the 129th saver, is a
     * separate key.
     */
    private fun saveDownloadConfigArea(
        downloadConfigArea: DownloadConfigArea?,
        force: Boolean
    ) {
        "DownloadConfigArea:$downloadConfigArea".d()
        if (downloadConfigArea != null) {
            PersistentStoreCompat(context).put(
                "download_config_area",
                downloadConfigArea
            )
            store.saveVersion(
                force,
                "download_config_area",
                downloadConfigArea.cfgVersion
            )
        }
    }

    /**
     * 107th saver, key theme_skin_active_area. force reaches only saveVersion.
     */
    private fun saveThemeSkinActiveArea(
        themeSkinActiveArea: ThemeSkinActiveArea?,
        force: Boolean
    ) {
        "ThemeSkinActiveArea:$themeSkinActiveArea".d()
        if (themeSkinActiveArea != null) {
            PersistentStoreCompat(context).put(
                "theme_skin_active_area",
                themeSkinActiveArea
            )
            store.saveVersion(
                force,
                "theme_skin_active_area",
                themeSkinActiveArea.cfgVersion
            )
        }
    }

    /**
     * 108th saver, and the longest segment chain: HomeToolAreaAllToolItemArea splits into home,
     * tool, area, all, tool, item and area, giving home_tool_area_all_tool_item_area.
     */
    private fun saveHomeToolAreaAllToolItemArea(
        homeToolAreaAllToolItemArea: HomeToolAreaAllToolItemArea?,
        force: Boolean
    ) {
        "HomeToolAreaAllToolItemArea:$homeToolAreaAllToolItemArea".d()
        if (homeToolAreaAllToolItemArea != null) {
            PersistentStoreCompat(context).put(
                "home_tool_area_all_tool_item_area",
                homeToolAreaAllToolItemArea
            )
            store.saveVersion(
                force,
                "home_tool_area_all_tool_item_area",
                homeToolAreaAllToolItemArea.cfgVersion
            )
        }
    }

    /**
     * 109th saver, key auto_backup_config_area. It is distinct from background_backup_config_area,
     * written by the 27th saver.
     */
    private fun saveAutoBackupConfigArea(
        autoBackupConfigArea: AutoBackupConfigArea?,
        force: Boolean
    ) {
        "AutoBackupConfigArea:$autoBackupConfigArea".d()
        if (autoBackupConfigArea != null) {
            PersistentStoreCompat(context).put(
                "auto_backup_config_area",
                autoBackupConfigArea
            )
            store.saveVersion(
                force,
                "auto_backup_config_area",
                autoBackupConfigArea.cfgVersion
            )
        }
    }

    /**
     * 110th saver, key netdisk_youth_protocal. It is spelled as the type name, and both literals
     * below must stay identical.
     */
    private fun saveNetdiskYouthProtocal(
        netdiskYouthProtocal: NetdiskYouthProtocal?,
        force: Boolean
    ) {
        "NetdiskYouthProtocal:$netdiskYouthProtocal".d()
        if (netdiskYouthProtocal != null) {
            PersistentStoreCompat(context).put(
                "netdisk_youth_protocal",
                netdiskYouthProtocal
            )
            store.saveVersion(
                force,
                "netdisk_youth_protocal",
                netdiskYouthProtocal.cfgVersion
            )
        }
    }

    /**
     * 111th saver, key share_fill_password_config_area. The area is logged through its toString
     * before the null check.
     */
    private fun saveShareFillPasswordConfigArea(
        shareFillPasswordConfigArea: ShareFillPasswordConfigArea?,
        force: Boolean
    ) {
        "ShareFillPasswordConfigArea:$shareFillPasswordConfigArea".d()
        if (shareFillPasswordConfigArea != null) {
            PersistentStoreCompat(context).put(
                "share_fill_password_config_area",
                shareFillPasswordConfigArea
            )
            store.saveVersion(
                force,
                "share_fill_password_config_area",
                shareFillPasswordConfigArea.cfgVersion
            )
        }
    }

    /**
     * 112th saver, key amis_share_module_config. A new PersistentStoreCompat is built for the put.
     */
    private fun saveAmisShareModuleConfig(
        amisShareModuleConfig: AmisShareModuleConfig?,
        force: Boolean
    ) {
        "AmisShareModuleConfig:$amisShareModuleConfig".d()
        if (amisShareModuleConfig != null) {
            PersistentStoreCompat(context).put(
                "amis_share_module_config",
                amisShareModuleConfig
            )
            store.saveVersion(
                force,
                "amis_share_module_config",
                amisShareModuleConfig.cfgVersion
            )
        }
    }

    /**
     * 113th saver, key auto_amis_test_area. It is separate from amis_test_area, written by the
     * 25th saver.
     */
    private fun saveAutoAmisTestArea(
        autoAmisTestArea: AutoAmisTestArea?,
        force: Boolean
    ) {
        "AutoAmisTestArea:$autoAmisTestArea".d()
        if (autoAmisTestArea != null) {
            PersistentStoreCompat(context).put(
                "auto_amis_test_area",
                autoAmisTestArea
            )
            store.saveVersion(
                force,
                "auto_amis_test_area",
                autoAmisTestArea.cfgVersion
            )
        }
    }

    /**
     * 114th saver, key search_area. An absent area is only logged; a present one gets a put and
     * then a version.
     */
    private fun saveSearchArea(searchArea: SearchArea?, force: Boolean) {
        "SearchArea:$searchArea".d()
        if (searchArea != null) {
            PersistentStoreCompat(context).put(
                "search_area",
                searchArea
            )
            store.saveVersion(
                force,
                "search_area",
                searchArea.cfgVersion
            )
        }
    }

    /**
     * The type is OperationalActivitiesArea, but the key is "operational_activities_area".
     */
    private fun saveOperationalActivitiesArea(
        operationalActivitiesArea: OperationalActivitiesArea?,
        force: Boolean
    ) {
        "OperationalActivitiesArea:$operationalActivitiesArea".d()
        // 115th saver. It differs from the 61st saver's operation_activities_config_area, so the
        // two areas never share a key here.
        if (operationalActivitiesArea != null) {
            PersistentStoreCompat(context).put(
                "operational_activities_area",
                operationalActivitiesArea
            )
            store.saveVersion(
                force,
                "operational_activities_area",
                operationalActivitiesArea.cfgVersion
            )
        }
    }

    /**
     * 116th saver, key enable_router_list. The object is put whole under one key.
     */
    private fun saveEnableRouterList(
        enableRouterList: EnableRouterList?,
        force: Boolean
    ) {
        "EnableRouterList:$enableRouterList".d()
        if (enableRouterList != null) {
            PersistentStoreCompat(context).put(
                "enable_router_list",
                enableRouterList
            )
            store.saveVersion(
                force,
                "enable_router_list",
                enableRouterList.cfgVersion
            )
        }
    }

    /**
     * 117th saver, key define_cards_area. old_user_define_cards is written separately by the 56th
     * saver.
     */
    private fun saveDefineCardsArea(
        defineCardsArea: DefineCardsArea?,
        force: Boolean
    ) {
        "DefineCardsArea:$defineCardsArea".d()
        if (defineCardsArea != null) {
            PersistentStoreCompat(context).put(
                "define_cards_area",
                defineCardsArea
            )
            store.saveVersion(
                force, "define_cards_area",
                defineCardsArea.cfgVersion
            )
        }
    }

    /**
     * 118th saver, key wp_document_area. The two-letter Wp becomes wp.
     */
    private fun saveWpDocumentArea(
        wpDocumentArea: WpDocumentArea?,
        force: Boolean
    ) {
        "WpDocumentArea:$wpDocumentArea".d()
        if (wpDocumentArea != null) {
            PersistentStoreCompat(context).put(
                "wp_document_area",
                wpDocumentArea
            )
            store.saveVersion(
                force,
                "wp_document_area",
                wpDocumentArea.cfgVersion
            )
        }
    }

    /**
     * 119th saver, key pdf_office_preview_h5_config_area. It differs from the 26th saver's key
     * only in config versus open.
     */
    private fun savePdfOfficePreviewH5ConfigArea(
        pdfOfficePreviewH5ConfigArea: PdfOfficePreviewH5ConfigArea?,
        force: Boolean
    ) {
        "PdfOfficePreviewH5ConfigArea:$pdfOfficePreviewH5ConfigArea".d()
        if (pdfOfficePreviewH5ConfigArea != null) {
            PersistentStoreCompat(context).put(
                "pdf_office_preview_h5_config_area",
                pdfOfficePreviewH5ConfigArea
            )
            store.saveVersion(
                force,
                "pdf_office_preview_h5_config_area",
                pdfOfficePreviewH5ConfigArea.cfgVersion
            )
        }
    }

    /**
     * 120th saver, key upload_guide_area. It is separate from upload_config_area and upload_sdk.
     */
    private fun saveUploadGuideArea(
        uploadGuideArea: UploadGuideArea?,
        force: Boolean
    ) {
        "UploadGuideArea:$uploadGuideArea".d()
        if (uploadGuideArea != null) {
            PersistentStoreCompat(context).put(
                "upload_guide_area",
                uploadGuideArea
            )
            store.saveVersion(
                force,
                "upload_guide_area",
                uploadGuideArea.cfgVersion
            )
        }
    }

    /**
     * 121st saver, key public_guide_config. cfgVersion is read from the smart-cast parameter.
     */
    private fun savePublicGuideConfig(
        publicGuideConfig: PublicGuideConfig?,
        force: Boolean
    ) {
        "PublicGuideConfig:$publicGuideConfig".d()
        if (publicGuideConfig != null) {
            PersistentStoreCompat(context).put(
                "public_guide_config",
                publicGuideConfig
            )
            store.saveVersion(
                force,
                "public_guide_config",
                publicGuideConfig.cfgVersion
            )
        }
    }

    /**
     * 122nd saver, key projection_tv_guide. It is separate from projection_config_area, written by
     * the 45th saver.
     */
    private fun saveProjectionTvGuide(
        projectionTvGuide: ProjectionTvGuide?,
        force: Boolean
    ) {
        "ProjectionTvGuide:$projectionTvGuide".d()
        if (projectionTvGuide != null) {
            PersistentStoreCompat(context).put(
                "projection_tv_guide",
                projectionTvGuide
            )
            store.saveVersion(
                force,
                "projection_tv_guide",
                projectionTvGuide.cfgVersion
            )
        }
    }

    /**
     * 123rd saver. The key is the type name in snake case; the object is put first, then the
     * version is passed with force.
     */
    private fun saveNetdiskWxConfig(
        netdiskWxConfig: NetdiskWxConfig?,
        force: Boolean
    ) {
        "NetdiskWxConfig:$netdiskWxConfig".d()
        if (netdiskWxConfig != null) {
            PersistentStoreCompat(context).put(
                "netdisk_wx_config",
                netdiskWxConfig
            )
            store.saveVersion(
                force,
                "netdisk_wx_config",
                netdiskWxConfig.cfgVersion
            )
        }
    }

    /**
     * 124th saver, key business_upload_video_guide_area. An exception here leaves the last eight
     * savers unrun.
     */
    private fun saveBusinessUploadVideoGuideArea(
        businessUploadVideoGuideArea: BusinessUploadVideoGuideArea?,
        force: Boolean
    ) {
        "BusinessUploadVideoGuideArea:$businessUploadVideoGuideArea".d()
        if (businessUploadVideoGuideArea != null) {
            PersistentStoreCompat(context).put(
                "business_upload_video_guide_area",
                businessUploadVideoGuideArea
            )
            store.saveVersion(
                force,
                "business_upload_video_guide_area",
                businessUploadVideoGuideArea.cfgVersion
            )
        }
    }

    /**
     * 125th saver, key offline_hlj_test. Hlj stays a single segment, hlj.
     */
    private fun saveOfflineHljTest(
        offlineHljTest: OfflineHljTest?,
        force: Boolean
    ) {
        "OfflineHljTest:$offlineHljTest".d()
        if (offlineHljTest != null) {
            PersistentStoreCompat(context).put(
                "offline_hlj_test",
                offlineHljTest
            )
            store.saveVersion(
                force,
                "offline_hlj_test",
                offlineHljTest.cfgVersion
            )
        }
    }

    /**
     * 126th saver, key agile_k_doc_preview. It is separate from agile_k_doc_conversion, written by
     * the 82nd saver.
     */
    private fun saveAgileKDocPreview(
        agileKDocPreview: AgileKDocPreview?,
        force: Boolean
    ) {
        "AgileKDocPreview:$agileKDocPreview".d()
        if (agileKDocPreview != null) {
            PersistentStoreCompat(context).put(
                "agile_k_doc_preview",
                agileKDocPreview
            )
            store.saveVersion(
                force,
                "agile_k_doc_preview",
                agileKDocPreview.cfgVersion
            )
        }
    }

    /**
     * 127th saver, key geo_fence_config. An absent area is only logged.
     */
    private fun saveGeoFenceConfig(
        geoFenceConfig: GeoFenceConfig?,
        force: Boolean
    ) {
        "GeoFenceConfig:$geoFenceConfig".d()
        if (geoFenceConfig != null) {
            PersistentStoreCompat(context).put(
                "geo_fence_config",
                geoFenceConfig
            )
            store.saveVersion(
                force,
                "geo_fence_config",
                geoFenceConfig.cfgVersion
            )
        }
    }

    /**
     * 128th saver, key monitor_key. The literal is a storage key like the others, and both calls
     * use it.
     */
    private fun saveMonitorKey(monitorKey: MonitorKey?, force: Boolean) {
        "MonitorKey:$monitorKey".d()
        if (monitorKey != null) {
            PersistentStoreCompat(context).put(
                "monitor_key",
                monitorKey
            )
            store.saveVersion(
                force,
                "monitor_key",
                monitorKey.cfgVersion
            )
        }
    }

    /**
     * 129th saver, key youth_download_area. It is separate from download_config_area and
     * youth_business_area.
     */
    private fun saveYouthDownloadArea(
        youthDownloadArea: YouthDownloadArea?,
        force: Boolean
    ) {
        "YouthDownloadArea:$youthDownloadArea".d()
        if (youthDownloadArea != null) {
            PersistentStoreCompat(context).put(
                "youth_download_area",
                youthDownloadArea
            )
            store.saveVersion(
                force,
                "youth_download_area",
                youthDownloadArea.cfgVersion
            )
        }
    }

    /**
     * 130th saver, key splash_advertise_fetch_config_area. It is distinct from
     * external_link_splash_area, written by the 41st saver.
     */
    private fun saveSplashAdvertiseFetchConfigArea(
        splashAdvertiseFetchConfigArea: SplashAdvertiseFetchConfigArea?,
        force: Boolean
    ) {
        "SplashAdvertiseFetchConfigArea:$splashAdvertiseFetchConfigArea".d()
        if (splashAdvertiseFetchConfigArea != null) {
            PersistentStoreCompat(context).put(
                "splash_advertise_fetch_config_area",
                splashAdvertiseFetchConfigArea
            )
            store.saveVersion(
                force,
                "splash_advertise_fetch_config_area",
                splashAdvertiseFetchConfigArea.cfgVersion
            )
        }
    }

    /**
     * 131st saver, key ocr_auto_recognize. It is separate from ocr_edge_auto_recognize, written by
     * the 47th saver.
     */
    private fun saveOcrAutoRecognize(
        ocrAutoRecognize: OcrAutoRecognize?,
        force: Boolean
    ) {
        "OcrAutoRecognize:$ocrAutoRecognize".d()
        if (ocrAutoRecognize != null) {
            PersistentStoreCompat(context).put(
                "ocr_auto_recognize",
                ocrAutoRecognize
            )
            store.saveVersion(
                force,
                "ocr_auto_recognize",
                ocrAutoRecognize.cfgVersion
            )
        }
    }

    /**
     * 132nd and final saver, key keep_alive_config. After it returns, saveResponse returns too.
     */
    private fun saveKeepAliveConfig(
        keepAliveConfig: KeepAliveConfig?,
        force: Boolean
    ) {
        "KeepAliveConfig:$keepAliveConfig".d()
        if (keepAliveConfig != null) {
            PersistentStoreCompat(context).put(
                "keep_alive_config",
                keepAliveConfig
            )
            store.saveVersion(
                force,
                "keep_alive_config",
                keepAliveConfig.cfgVersion
            )
        }
    }

}
