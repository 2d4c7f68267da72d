/*
 * Fetches the remote configuration for the logged-in account and spreads it into local stores.
 * performExecute first checks that the current account's uid and bduss equal the ones held in
 * evidence. It then calls MainConfigApi.fetchSysConfig; on success it persists the response with
 * ConfigPersister and runs one apply method per configuration area, and on failure it only makes
 * sure three tool tables have local default rows. Most apply methods read their area back from
 * PersistentStoreCompat under an AmisKey, turn the items into app-side node types, and write
 * switches or Gson JSON into AppConfig4; a few write database tables through operator objects, or
 * write to AmisCloudFileHolder or AppConfig2 instead. The boolean outcome goes to resultReceiver,
 * and success or failure is also marked in PersistentStoreCompat.
 */
package com.baidu.netdisk.main.job

import android.content.Context
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.data.AccountConfig
import com.baidu.netdisk.account.data.FaceConfig
import com.baidu.netdisk.advertise.AdvertiseConfig
import com.baidu.netdisk.amis.AmisCloudFileHolder
import com.baidu.netdisk.appid.AppIdConfig
import com.baidu.netdisk.appid.AppIdOperationConfig
import com.baidu.netdisk.audio.AndroidAudioTranscriptNode
import com.baidu.netdisk.audio.AudioServiceConfigArea
import com.baidu.netdisk.business.activities.VipChannelPromotion
import com.baidu.netdisk.business.guide.BusinessUploadVideoGuide
import com.baidu.netdisk.business.main.VipTabSkin
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.crash.CrashNode
import com.baidu.netdisk.diff.DiffProcessConfig
import com.baidu.netdisk.diff.DiffProcessOperationConfig
import com.baidu.netdisk.document.WpsExchangeNode
import com.baidu.netdisk.document.WpsExchangeUsers
import com.baidu.netdisk.download.YouthDownloadArea
import com.baidu.netdisk.download.YouthDownloadConfig
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.enterprise.model.EnterpriseShareFileList
import com.baidu.netdisk.enterprise.model.EnterpriseShareFileListNode
import com.baidu.netdisk.enterprise.model.EnterpriseSpaceArea
import com.baidu.netdisk.enterprise.model.EnterpriseSpaceFileTabNode
import com.baidu.netdisk.filetag.FileTagNode
import com.baidu.netdisk.filetag.job.FileTagOperation
import com.baidu.netdisk.gaea.CrashCatcherConfig
import com.baidu.netdisk.group.GroupSendConfigArea
import com.baidu.netdisk.group.GroupSendConfigNode
import com.baidu.netdisk.homepage.data.HomeConfig
import com.baidu.netdisk.homepage.data.HomeOperationConfig
import com.baidu.netdisk.homepage.module.AlbumCardConfig
import com.baidu.netdisk.lib.app.LibHelper
import com.baidu.netdisk.main.AmisParms
import com.baidu.netdisk.main.job.config.MainConfigApi
import com.baidu.netdisk.main.model.data.setting.MessageNotificationItem
import com.baidu.netdisk.main.model.data.setting.MessageNotificationNode
import com.baidu.netdisk.main.model.data.setting.MessageNotificationSettingArea
import com.baidu.netdisk.main.model.data.tool.BottomTabArea
import com.baidu.netdisk.main.model.data.tool.BottomTabNode
import com.baidu.netdisk.main.model.data.tool.CardScanArea
import com.baidu.netdisk.main.model.data.tool.OcrScanAreaNode
import com.baidu.netdisk.projection.ProjectionDeviceGuideConfig
import com.baidu.netdisk.projection.ProjectionTvDeviceOperationConfig
import com.baidu.netdisk.projection.ProjectionTvGuideConfig
import com.baidu.netdisk.projection.ProjectionTvOperationConfig
import com.baidu.netdisk.push.guide.PushGuideNode
import com.baidu.netdisk.push.guide.PushGuideNodeArea
import com.baidu.netdisk.push.guide.WuLeiActivityConfig
import com.baidu.netdisk.push.tools.PermanentToolConfig
import com.baidu.netdisk.push.tools.PermanentToolsConfig
import com.baidu.netdisk.search.OperationalNode
import com.baidu.netdisk.search.SearchToolsArea
import com.baidu.netdisk.share.ShareModuleConfig
import com.baidu.netdisk.share.ShareModuleNode
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ubc.UBCStatistics as UBCEventRecorder
import com.baidu.netdisk.ubc.log.task.MonitorJsonException
import com.baidu.netdisk.ubc.log.task.MonitorLogEntry
import com.baidu.netdisk.ui.aboutme.model.data.MyServerConfig
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNode
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNode
import com.baidu.netdisk.ui.aboutme.model.operation.MySettingsOperation
import com.baidu.netdisk.ui.aboutme.model.operation.PersonalAssetsOperation
import com.baidu.netdisk.ui.cloudimage.config.CloudImageArea
import com.baidu.netdisk.ui.cloudimage.config.CloudImageNode
import com.baidu.netdisk.ui.cloudp2p.config.ShareTabCfgNode
import com.baidu.netdisk.ui.cloudp2p.config.SharedTabArea
import com.baidu.netdisk.ui.cloudp2p.tools.model.GetConfigFailed
import com.baidu.netdisk.ui.cloudp2p.tools.model.GetConfigSucceed
import com.baidu.netdisk.ui.cloudp2p.tools.model.ShareToolNode
import com.baidu.netdisk.ui.cloudp2p.tools.model.ShareToolsManager
import com.baidu.netdisk.ui.imprint.config.ImprintTabConfig
import com.baidu.netdisk.ui.selfstarting.BrandConfig
import com.baidu.netdisk.ui.selfstarting.BrandConfigCover
import com.baidu.netdisk.usersurvey.job.UserSurveyStore
import com.baidu.netdisk.usersurvey.module.AgileResearchNode
import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torsavio.united.json.efficiency.JsonTools
import com.torsavio.amis.config.AbountmeServiceConfig
import com.torsavio.amis.config.AccountSettingArea
import com.torsavio.amis.config.AgileResearch
import com.torsavio.amis.config.AlbumCardArea
import com.torsavio.amis.config.AudioServiceConfigArea as AmisAudioServiceConfigArea
import com.torsavio.amis.config.EnterpriseShareFileList as AmisEnterpriseShareFileList
import com.torsavio.amis.config.EnterpriseSpaceArea as AmisEnterpriseSpaceArea
import com.torsavio.amis.config.GroupSendConfigArea as AmisGroupSendConfigArea
import com.torsavio.amis.config.MessageNotificationSettingArea as AmisMessageNotificationSettingArea
import com.torsavio.amis.config.AmisShareModuleConfig
import com.torsavio.amis.config.SharedTabArea as AmisSharedTabArea
import com.torsavio.amis.config.WpsExchangeUsers as AmisWpsExchangeUsers
import com.torsavio.amis.config.YouthDownloadArea as AmisYouthDownloadArea
import com.torsavio.amis.config.AndroidCrashCatcherArea
import com.torsavio.amis.config.AndroidSwitchConfigArea
import com.torsavio.amis.config.AppListArea
import com.torsavio.amis.config.AppidSettingArea
import com.torsavio.amis.config.AutoBackupConfigArea
import com.torsavio.amis.config.BackgroundBackupConfigArea
import com.torsavio.amis.config.BottomArea
import com.torsavio.amis.config.BrandConfigList
import com.torsavio.amis.config.BusinessAdConfigArea
import com.torsavio.amis.config.BusinessGiftCardArea
import com.torsavio.amis.config.BusinessUploadVideoGuideArea
import com.torsavio.amis.config.CertificationUserArea
import com.torsavio.amis.config.ConfigWechatAppletStartupPath
import com.torsavio.amis.config.CrashArea
import com.torsavio.amis.config.Database as Database2
import com.torsavio.amis.config.DiffProcesssSetting
import com.torsavio.amis.config.DoveConfigArea
import com.torsavio.amis.config.DownloadConfigArea
import com.torsavio.amis.config.EnableRouterList
import com.torsavio.amis.config.EnterpriseProductIntroduceArea
import com.torsavio.amis.config.FileTagArea
import com.torsavio.amis.config.FlutterBusinessArea
import com.torsavio.amis.config.GeoFenceConfig
import com.torsavio.amis.config.HiddenFilesConfigArea
import com.torsavio.amis.config.KeepAliveConfig
import com.torsavio.amis.config.MainVipTabConfigArea
import com.torsavio.amis.config.MyPersonalAssets
import com.torsavio.amis.config.MySettings
import com.torsavio.amis.config.MyShareTagArea
import com.torsavio.amis.config.MyShareTools
import com.torsavio.amis.config.NetworkCheckArea
import com.torsavio.amis.config.NewUserCard
import com.torsavio.amis.config.NotificationPermanentTools
import com.torsavio.amis.config.OcrAutoRecognize
import com.torsavio.amis.config.OcrEdgeAutoRecognize
import com.torsavio.amis.config.OperationalActivitiesArea
import com.torsavio.amis.config.PdfOfficePreviewH5ConfigArea
import com.torsavio.amis.config.PdfOfficePreviewH5OpenArea
import com.torsavio.amis.config.PdfWordFission
import com.torsavio.amis.config.PersonalActivityArea
import com.torsavio.amis.config.PlusPanelEntranceConfig
import com.torsavio.amis.config.ProjectionConfigArea
import com.torsavio.amis.config.ProjectionTvGuide
import com.torsavio.amis.config.PublicAlbumConfig
import com.torsavio.amis.config.PublicGuideConfig
import com.torsavio.amis.config.PublicHomeConfig
import com.torsavio.amis.config.PublicImprintConfig
import com.torsavio.amis.config.PushActiveArea as PushActiveAreaConfig
import com.torsavio.amis.config.ScanListArea
import com.torsavio.amis.config.SchemeLaunchDirectlyArea
import com.torsavio.amis.config.SearchArea
import com.torsavio.amis.config.ShareFillPasswordConfigArea
import com.torsavio.amis.config.SplashAdvertiseFetchConfigArea
import com.torsavio.amis.config.StaticWordArea
import com.torsavio.amis.config.TaskCardMoreArea
import com.torsavio.amis.config.ThemeSkinActiveArea
import com.torsavio.amis.config.UniversalCardArea
import com.torsavio.amis.config.UploadConfigArea
import com.torsavio.amis.config.VideoCompressArea
import com.torsavio.amis.config.VipChannelCouponAlertArea
import com.torsavio.amis.config.WpDocumentArea
import com.torsavio.amis.config.WuLeiActivityArea
import com.torsavio.amis.key.AmisKey
import com.torsavio.amis.persistence.ConfigPersister
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.bralatec.library.objectpersistence.PersistentStoreCompat
import java.util.ArrayList

/**
 * A BaseReportJob whose work all happens in performExecute. context feeds every store and
 * operator. evidence is the account snapshot the job was created for; it is compared with the live
 * account, passed to the API, and used to scope the survey and file tag tables. params supplies
 * the cookie, the firstInstall flag given to saveResponse and the accountLevel used in failure
 * logging. resultReceiver gets the boolean result.
 */
@Tag("MainConfigJob")
class MainConfigSyncJob constructor(
    private val context: Context,
    private val evidence: Evidence,
    private val params: AmisParms,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("MainConfigJob") {

    /**
     * These three operators are built once per job because both the success path (the apply
     * methods for settings, personal assets and share tools) and the failure path (the useLocal
     * helpers) use them, and refreshAboutMeOperations reads the first two after either path.
     */
    private val settingsOperator = MySettingsOperation(context)
    private val personalAssetsOperator = PersonalAssetsOperation(context)
    private val shareToolsOperator = ShareToolsManager(context)

    /**
     * Order matters here: the account check comes before any network call, the response is saved
     * before any area is applied, and refreshAboutMeOperations runs last, after whichever branch
     * ran, so its notice checks see the rows that branch left. The early return on an account
     * mismatch skips all of this, including the notice refresh.
     */
    override fun performExecute() {
        super.performExecute()
        "MainConfigJob".d()

        // 当前登录账号与任务凭证一致时才拉取配置
        val uid = AccountUtils.getInstance().uid
        // Both the live uid and bduss are read once, before the check below, so the comparison
        // uses a single snapshot of the current account.
        val bduss = AccountUtils.getInstance().bduss
        // Any empty value on either side, or any difference, counts as a stale job. For example,
        // if evidence holds uid A but the current account is B, uid != evidence.uid is true and no
        // request is made for B with A's credentials.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss
        ) {
            // False is reported and the method returns before refreshAboutMeOperations, so neither
            // remote nor local fallback data is written for a mismatched account.
            resultReceiver.right(false)
            return
        }

        // fetchSysConfig returns an Either: Right holds the parsed response and Left holds a
        // throwable. The request is built from evidence and the cookie in params.
        when (val result = MainConfigApi(evidence, params.cookie).fetchSysConfig(context)) {
            is Either.Right -> {
                // response is used below only to decide which areas to apply; no apply method
                // takes it as an argument.
                val response = result.value
                // ConfigPersister is scoped to the current enterprise spaceId. saveResponse runs
                // before every apply call, and those calls read their areas from
                // PersistentStoreCompat by AmisKey rather than from response, so keep this save
                // ahead of them.
                val configPersister = ConfigPersister(context, EnterpriseSpaceUtils.instance.spaceId)
                configPersister.saveResponse(response, params.firstInstall)

                // These three calls run even when their areas are absent, because each one falls
                // back to local defaults when its stored area or item list is null. Every call
                // after them is gated on the matching response field being non-null, and the field
                // value itself is ignored.
                applyMySettingsArea()
                applyPersonalAssetsArea()
                applyShareToolsArea()
                // From here on, each area is applied only when the response contains it; an absent
                // area leaves whatever earlier syncs stored under its keys.
                response.newUserCard?.let {
                    applyNewUserCardArea()
                }
                response.universalCardArea?.let { applyHomeCommonCardArea() }
                response.agileResearch?.let { applyUserSurveyArea() }
                response.fileTagArea?.let { applyFileTagArea() }

                response.albumCardArea?.let { applyAlbumCardArea() }
                response.wpDocumentArea?.let { applyWpDocumentArea() }
                response.searchArea?.let { applySearchArea() }
                response.certificationUserArea?.let { applyCertificationUserArea() }

                response.sharedTabArea?.let { applySharedTabArea() }
                response.staticWordArea?.let { applyStaticWordArea() }

                response.operationalActivitiesArea?.let { applyOperationalActivitiesArea() }
                response.publicGuideConfig?.let { applyPublicGuideArea() }

                response.pushActiveArea?.let { applyPushActiveArea() }

                response.pdfWordFission?.let { applyPdfWordFissionArea() }

                response.personalActivityArea?.let { applyMissionCenterCardArea() }
                response.businessUploadVideoGuideArea?.let { applyBusinessUploadVideoGuideArea() }
                response.vipChannelCouponAlertArea?.let { applyVipChannelCouponArea() }

                response.splashAdvertiseFetchConfigArea?.let { applySplashAdvertiseArea() }
                response.wuLeiActivityArea?.let { applyWuLeiActivityArea() }
                response.bottomArea?.let { applyBottomTabArea() }
                response.myShareTagArea?.let { applyMyShareTagArea() }

                // Areas are applied one after another in this order; each writes its own keys, so
                // their relative order only matters where two methods share a target.
                response.crashArea?.let { applyCrashArea() }

                response.plusPanelEntranceConfig?.let { applyPlusPanelEntranceArea() }

                response.keepAliveConfig?.let { applyKeepAliveArea() }

                response.brandConfigList?.let { applyBrandConfigArea() }

                response.geoFenceConfig?.let { applyGeoFenceArea() }

                response.ocrAutoRecognize?.let { applyOcrAutoRecognizeArea() }

                response.networkCheckArea?.let { applyNetworkCheckArea() }

                response.publicImprintConfig?.let { applyImprintTabArea() }

                response.enterpriseSpaceArea?.let { applyEnterpriseSpaceArea() }
                response.enterpriseProductIntroduceArea?.let { applyEnterpriseProductIntroduceArea() }
                response.enterpriseShareFileList?.let { applyEnterpriseShareFileArea() }
                response.publicHomeConfig?.let {
                    applyHomeTabArea()
                }

                response.publicAlbumConfig?.let {
                    applyPublicAlbumArea()
                }
                response.accountSettingArea?.let {
                    applyAccountSettingArea()
                }
                response.diffProcesssSetting?.let {
                    applyDiffProcessArea()
                }
                response.projectionTvGuide?.let {
                    applyProjectionTvGuideArea()
                }
                response.projectionConfigArea?.let {
                    applyProjectionTvDeviceArea()
                }

                response.videoCompressArea?.let {
                    applyVideoCompressArea()
                }
                response.wpsExchangeUsers?.let {
                    applyWpsExchangeUsersArea()
                }
                response.amisShareModuleConfig?.let {
                    applyShareModuleArea()
                }
                // The database area and the diff process area both write into AmisCloudFileHolder
                // rather than AppConfig4.
                response.database?.let {
                    applyDatabaseArea()
                }
                response.abountmeServiceConfig?.let {
                    applyAboutMeServiceArea()
                }
                response.businessAdConfigArea?.let {
                    applyBusinessAdArea()
                }
                response.mainVipTabConfigArea?.let {
                    applyMainVipTabSkinArea()
                }
                response.messageNotificationSettingArea?.let {
                    applyMessageNotificationArea()
                }
                // The dove area is the only one here that writes to AppConfig2 instead of
                // AppConfig4.
                response.doveConfigArea?.let {
                    applyDoveArea()
                }
                response.androidCrashCatcherArea?.let {
                    applyAndroidCrashCatcherArea()
                }
                response.notificationPermanentTools?.let {
                    applyPermanentToolsArea()
                }
                response.uploadConfigArea?.let {
                    applyUploadConfigArea()
                }
                response.backgroundBackupConfigArea?.let {
                    applyBackgroundBackupArea()
                }
                response.autoBackupConfigArea?.let {
                    applyAutoBackupArea()
                }
                response.enableRouterList?.let {
                    applyEnableRouterListArea()
                }
                response.androidSwitchConfigArea?.let {
                    applyAndroidSwitchConfigArea()
                }
                response.pdfOfficePreviewH5ConfigArea?.let {
                    applyPdfOfficePreviewH5Area()
                }
                response.pdfOfficePreviewH5OpenArea?.let {
                    applyPdfOfficePreviewH5OpenArea()
                }
                response.themeSkinActiveArea?.let {
                    applyThemeSkinActiveArea()
                }
                response.appListArea?.let {
                    applyDarkAppListArea()
                }
                response.shareFillPasswordConfigArea?.let {
                    applyShareFillPasswordArea()
                }
                response.schemeLaunchDirectlyArea?.let {
                    applySchemeLaunchArea()
                }
                response.hiddenFilesConfigArea?.let {
                    applyHiddenFilesArea()
                }
                response.downloadConfigArea?.let {
                    applyDownloadConfigArea()
                }
                response.audioServiceConfigArea?.let {
                    applyAudioServiceArea()
                }
                response.configWechatAppletStartupPath?.let {
                    applyWechatAppletPathArea()
                }
                response.appidSettingArea?.let {
                    applyAppIdConfigArea()
                }
                response.taskCardMoreArea?.let {
                    applyGoodsMoreArea()
                }
                response.groupSendConfigArea?.let {
                    applyGroupSendConfigArea()
                }
                response.ocrEdgeAutoRecognize?.let {
                    applyOcrEdgeArea()
                }
                response.scanListArea?.let {
                    applyOcrScanListArea()
                }
                response.flutterBusinessArea?.let {
                    applyFlutterBusinessArea()
                }
                response.businessGiftCardArea?.let {
                    applyBusinessGiftCardArea()
                }
                response.youthDownloadArea?.let {
                    applyYouthDownloadArea()
                }

                "接口拉取成功".d()

                // This success flag and the true result are reached only after every apply call
                // above has returned.
                PersistentStoreCompat(context).put("config_job_succeed", GetConfigSucceed(true))
                resultReceiver.right(true)
            }
            is Either.Left -> {
                // On failure no remote area is touched; only the settings, personal asset and
                // share tool tables are filled with local defaults, and each helper leaves an
                // already filled table as it is.
                useLocalFallbackConfigs()
                "接口拉取失败".d()

                // The failure flag sits under its own key, separate from the success flag, so a
                // later success does not clear it here.
                PersistentStoreCompat(context).put("config_job_failed", GetConfigFailed(true))
                resultReceiver.right(false)

                // On Left the value is the throwable. Only a MonitorJsonException, which carries
                // an errorNumber, is recorded as a statistics event with the parse error message
                // and params.accountLevel; other throwables are not recorded.
                val throwable = result.value
                if (throwable is MonitorJsonException) {
                    val errorNumber = throwable.errorNumber
                    UBCEventRecorder.onEventStatistics(
                        "3322", "retrieve_log", "", "", "", "",
                        MonitorLogEntry("106000", "110001", 1, -1003,
                            "全部配置接口解析失败: ${throwable.message}", params.accountLevel, errorNumber, null).toJSONObject()
                    )
                }
            }
            else -> {}
        }

        // Runs after both branches, so the notice checks see either freshly applied remote rows or
        // the local fallback rows.
        refreshAboutMeOperations()
    }

    /**
     * The personal assets check runs only when checkAndSaveNotice returns false; a true result
     * from the settings check skips checkAndMarkNotice.
     */
    private fun refreshAboutMeOperations() {
        if (!settingsOperator.checkAndSaveNotice()) {
            personalAssetsOperator.checkAndMarkNotice()
        }
    }

    /**
     * Each helper returns at once in the youth app or when its table already has rows, so calling
     * this on every failure does not overwrite data left by an earlier successful sync.
     */
    private fun useLocalFallbackConfigs() {
        useLocalSettingsData()
        useLocalPersonalAssetsData()
        useLocalShareToolsData()
    }

    private fun useLocalSettingsData() {
        // In the youth app the settings table is left untouched by this fallback.
        if (LibHelper.isYouthApp(context)) {
            return
        }

        // Existing rows win over defaults: refreshSettingsContract runs only when hasSettingsData
        // is false, so settings from an earlier sync survive a later failure.
        if (settingsOperator.hasSettingsData()) {
            return
        }

        settingsOperator.refreshSettingsContract()
    }

    /**
     * Same rule as the settings fallback: personal assets are reloaded only outside the youth app
     * and only when isAssetTableFilled is false.
     */
    private fun useLocalPersonalAssetsData() {
        if (LibHelper.isYouthApp(context)) {
            return
        }

        if (personalAssetsOperator.isAssetTableFilled()) {
            return
        }

        personalAssetsOperator.reloadPersonalAssets()
    }

    /**
     * Same rule for share tools: local share tools are inserted only outside the youth app and
     * only when hasLocalShareTools is false.
     */
    private fun useLocalShareToolsData() {
        if (LibHelper.isYouthApp(context)) {
            return
        }

        if (shareToolsOperator.hasLocalShareTools()) {
            return
        }

        shareToolsOperator.insertLocalShareTools()
    }

    /**
     * Replaces the settings table with the remote items. A missing area or a null item list falls
     * back to local data. A false delete returns and leaves the table as delete left it. Any throw
     * during delete, mapping or insert is logged and followed by the local fallback.
     */
    private fun applyMySettingsArea() {
        val mySettingsArea = PersistentStoreCompat(context).get(AmisKey.MY_SETTINGS.value, MySettings::class.java)
        // The null check on settingsItems also covers a missing area, since the safe call yields
        // null for both.
        if (mySettingsArea?.settingsItems == null) {
            "云端没有数据".d()
            useLocalSettingsData()
            "设置 云端没有数据 显示本地数据".d()
            return
        }

        "MySettingsArea:$mySettingsArea".d()

        try {
            // Rows are deleted before the items are mapped, so a toInt throw on cfgVersion or a
            // red dot field happens after the delete; the catch then calls useLocalSettingsData,
            // which refills the table when hasSettingsData reports it empty.
            if (!settingsOperator.deleteSettingsContract()) {
                return
            }

            settingsOperator.insertSettingsContract(mySettingsArea.settingsItems
                .map {
                    // cfgVersion must convert with toInt, red dot type fields stay null when
                    // absent, and the last argument is fixed at 0L for every row built here.
                    SettingsToolNode(it.nodeKey, it.nodeName, it.protocol, it.cfgVersion.toInt(), it.redDotCornerDisappearType?.toInt(),
                        it.redDotCornerType?.toInt(), it.redDotCornerText, it.redDotCornerStartTime, it.redDotCornerEndTime, it.nodeHint, 0L)
                })
        } catch (t: Throwable) {
            // A throw here can come from the delete, a toInt conversion or the insert; in each
            // case the fallback only inserts local rows when the table has none.
            t.e()
            useLocalSettingsData()
        }
    }

    /**
     * Same replace pattern as the settings area, for personal assets: missing area or null cfgList
     * falls back to local data, a false clear returns, and a throw logs and falls back.
     */
    private fun applyPersonalAssetsArea() {
        val area = PersistentStoreCompat(context).get(AmisKey.MY_PERSONAL_ASSETS.value, MyPersonalAssets::class.java)
        if (area?.cfgList == null) {
            useLocalPersonalAssetsData()
            "个人资产 云端没有数据 显示本地数据".d()
            return
        }

        "MyPersonalAssetsArea:$area".d()

        try {
            // Clearing happens before mapping, so a conversion failure inside the map reaches the
            // catch with the table already cleared and the fallback reload can fill it.
            if (!personalAssetsOperator.clearPersonalAssets()) {
                return
            }

            personalAssetsOperator.insertPersonalAssets(area.cfgList
                .map {
                    // protocol and iconUrl become empty strings when absent, while iconDarkUrl and
                    // the red dot times pass through as they are; the last argument is fixed at 0.
                    PersonalAssetsToolNode(it.nodeKey, it.nodeName, it.protocol ?: "", it.cfgVersion.toInt(),
                        it.redDotCornerDisappearType?.toInt(), it.redDotCornerType?.toInt(),
                        it.redDotCornerText, it.redDotCornerStartTime, it.redDotCornerEndTime, it.iconDarkUrl, it.iconUrl ?: "", 0)
                })
        } catch (t: Throwable) {
            t.e()
            useLocalPersonalAssetsData()
        }
    }

    /**
     * Same replace pattern again for share tools: missing area or null item list gives local share
     * tools, a false clear returns, and a throw logs and falls back.
     */
    private fun applyShareToolsArea() {
        val myShareTools = PersistentStoreCompat(context).get(AmisKey.MY_SHARE_TOOLS.value, MyShareTools::class.java)
        if (myShareTools?.shareToolsItems == null) {
            useLocalShareToolsData()
            "共享页面 工具栏 显示本地数据".d()
            return
        }
        myShareTools.toString().d()

        try {
            // As in the two methods above, the clear comes before the mapping, so a failing
            // conversion lands in the catch after the old rows are gone.
            if (!shareToolsOperator.clearShareToolsData()) {
                return
            }

            shareToolsOperator.insertShareTools(myShareTools.shareToolsItems
                .map {
                    // The first argument is fixed at 0L. dynamicEffectType falls back to 0, while
                    // dynamicEffectDisappearType and the red dot types stay null when absent.
                    ShareToolNode(0L, it.cfgVersion.toInt(), it.nodeKey, it.nodeName, it.protocol, it.redDotCornerDisappearType?.toInt()
                        , it.redDotCornerType?.toInt(), it.redDotCornerText, it.redDotCornerStartTime
                        , it.redDotCornerEndTime, it.iconUrl, it.iconDarkUrl, it.dynamicEffectType?.toInt() ?: 0
                        , it.dynamicEffectDisappearType?.toInt(), it.dynamicEffectStartTime
                        , it.dynamicEffectEndTime, it.dynamicEffectGifUrl, it.dynamicEffectDarkGifUrl)
                })
        } catch (t: Throwable) {
            t.e()
            useLocalShareToolsData()
        }
    }

    /**
     * For each card, writes two AppConfig4 strings keyed by the card id: the introduction text and
     * the whole item as Gson JSON. With cardId 3 the keys are new_user_card_config_info3 and
     * new_user_card_info3; a later card with the same id overwrites an earlier one.
     */
    private fun applyNewUserCardArea() {
        val newUserCard = PersistentStoreCompat(context).get(
            AmisKey.NEW_USER_CARD.value, NewUserCard::class.java
        )
        newUserCard?.run {
            "universalCardProcess:$this".d()
            cfgList.forEach {
                AppConfig4.getInstance()
                    .putString("new_user_card_config_info" + it.cardId?.toInt(), it.newUserCardIntroduction)
                AppConfig4.getInstance()
                    .putString("new_user_card_info" + it.cardId?.toInt(), Gson().toJson(it))
            }
        }
    }

    /**
     * Writes each card's homeCommonCard string under home_common_card_config_info plus the cardId
     * as it is, with no toInt; cardId 7 gives the key home_common_card_config_info7, and repeated
     * ids keep the last value.
     */
    private fun applyHomeCommonCardArea() {
        val universalCard =
            PersistentStoreCompat(context).get(AmisKey.UNIVERSAL_CARD_AREA.value, UniversalCardArea::class.java)
        universalCard?.run {
            "universalCardProcess:${this}".d()
            cfgList.forEach {
                AppConfig4.getInstance()
                    .putString(
                        "home_common_card_config_info" + it.cardId,
                        it.homeCommonCard
                    )
            }
        }
    }

    /**
     * Replaces the stored user surveys for this evidence. The nodes are mapped before
     * deleteUserSurveyInfo, so a failing toInt on cfgVersion throws before anything is deleted and
     * the old surveys stay. A false delete skips the insert, and any throw is only logged, with no
     * fallback.
     */
    private fun applyUserSurveyArea() {
        val agileResearch = PersistentStoreCompat(context).get(
            AmisKey.AGILE_RESEARCH.value, AgileResearch::class.java
        )

        agileResearch?.apply {
            try {
                val userSurveyNodes = cfgList.map {
                    // The first argument is fixed at 0; a null title or subTitle becomes an empty
                    // string and a null expireTime becomes 0.
                    AgileResearchNode(
                        0,
                        it.cfgVersion.toInt(),
                        it.nodeKey,
                        it.nodeName,
                        it.title ?: "",
                        it.expireTime ?: 0,
                        it.subTitle ?: ""
                    )
                }

                "handleUserSurvey:$this".d()
                // Both the delete and the insert take evidence, so the survey rows are tied to the
                // account the job was created for.
                val userSurveyOperator = UserSurveyStore(context)
                if (!userSurveyOperator.deleteUserSurveyInfo(evidence)) {
                    return
                }

                userSurveyOperator.insertUserSurvey(evidence, userSurveyNodes)
            } catch (t: Throwable) {
                t.e()
            }
        }
    }

    /**
     * Replaces the stored file tags for this evidence with the same order as the survey method:
     * nodes are built first, so a conversion failure leaves the old tags; then deleteTags runs,
     * and only a true result lets insertTags run. Any throw is logged and nothing else happens.
     */
    private fun applyFileTagArea() {
        val fileTagArea = PersistentStoreCompat(context).get(AmisKey.FILE_TAG_AREA.value, FileTagArea::class.java)
        fileTagArea?.apply {

            "handleFileTag:$this".d()
            try {
                val nodes = cfgList.map {
                    // The first argument is fixed at 0; fileTagSysDir falls back to 0 and
                    // matchRule to an empty string when absent.
                    FileTagNode(
                        0,
                        it.nodeKey,
                        it.nodeName,
                        it.cfgVersion.toInt(),
                        it.fileTagSysDir?.toInt() ?: 0,
                        it.matchRule ?: ""
                    )
                }

                val fileTagOperation = FileTagOperation(context)
                if (!fileTagOperation.deleteTags(evidence)) {
                    return
                }

                fileTagOperation.insertTags(evidence, nodes)
            } catch (t: Throwable) {
                t.e()
            }
        }
    }

    /**
     * Each item holds a JSON array string that Gson parses into AlbumCardConfig lists; the lists
     * are flattened and each config stores expiredTime under key_album_page_expired_time plus its
     * ruleType. With ruleType 2 and expiredTime 7, the int 7 lands at
     * key_album_page_expired_time2, and a later config with the same ruleType overwrites it.
     */
    private fun applyAlbumCardArea() {
        val configArea = PersistentStoreCompat(context).get(AmisKey.ALBUM_CARD_AREA.value, AlbumCardArea::class.java)
        configArea?.apply {
            "handleAlbumCardArea: $this".d()
            // The anonymous TypeToken subclass keeps the generic ArrayList<AlbumCardConfig> type
            // available to Gson at runtime, which a plain class literal would lose to erasure.
            val listType = object : TypeToken<ArrayList<AlbumCardConfig>>() {}.type
            // The sequence is lazy, so each JSON string is parsed only as forEach reaches it.
            val albumListSeq = items.asSequence().map { item ->
                val albumJson = item.albumCardJson
                val albumData = Gson().fromJson<List<AlbumCardConfig>>(albumJson, listType)
                albumData
            }.flatten()
            albumListSeq.forEach {
                AppConfig4.getInstance().putInt("key_album_page_expired_time" + it.ruleType, it.expiredTime)
            }
        }
    }

    /**
     * Builds a JSON array by hand: each entry becomes a WpDocumentTypeNode with its wpType (empty
     * when absent) and the fixed values -1, false and an empty string, JsonTools serializes each
     * node, and joinToString wraps them. Two entries give [node1,node2], an empty list gives [],
     * and a null cfgList writes nothing.
     */
    private fun applyWpDocumentArea() {
        val configArea = PersistentStoreCompat(context).get(AmisKey.WP_DOCUMENT_AREA.value, WpDocumentArea::class.java)
        configArea?.apply {
            cfgList?.apply {
                val documentJsonStr = map {
                    WpDocumentTypeNode(it.wpType ?: "", -1, false, "")
                }.joinToString(",", "[", "]") { JsonTools.toJson(it) }

                "handleWpDocument:$configArea".d()
                AppConfig4.getInstance().putString("wp_document_config_info", documentJsonStr)
            }
        }
    }

    /**
     * Only two nodeKeys are acted on and other items are skipped. The home_search item sets the
     * interval, with 30 when absent; the second key sets three int switches that default to 0 and
     * the flutter config string, which defaults to empty. If the list repeats a key, the last item
     * wins.
     */
    private fun applySearchArea() {
        val configArea = PersistentStoreCompat(context).get(AmisKey.SEARCH_AREA.value, SearchArea::class.java)
        configArea?.apply {
            searchAreaItems?.apply {
                try {
                    forEach { item ->

                        if (TextUtils.equals(item.nodeKey, "home_search")) {
                            AppConfig4.getInstance().putInt("search_time_interval",
                                item.timeInterval?.toInt() ?: 30)
                        } else if (TextUtils.equals(item.nodeKey, "search_to_baiduapp")) {
                            AppConfig4.getInstance().putInt("search_to_baiduapp_switch",
                                item.searchToBaiduappSwitch?.toInt() ?: 0)
                            AppConfig4.getInstance().putInt("search_to_flt_search_switch",
                                item.searchToFltSearchSwitch?.toInt() ?: 0)
                            AppConfig4.getInstance().putInt("max_search_result_count_to_request_novels",
                                item.maxSearchResultCountToRequestNovels?.toInt() ?: 0)
                            AppConfig4.getInstance().putString("flutter_amis_config",
                                item.flutterConfig ?: "")
                        }
                    }
                } catch (t: Throwable) {
                    t.e()
                    // Because apply and forEach are inline, this return leaves applySearchArea
                    // itself; values written before the throw stay written.
                    return
                }
            }
        }
    }

    /**
     * Only the first item of the list is read; a null list writes nothing and an empty list
     * returns before writing. The int switches default to 0 when absent, and the string fields are
     * passed to putString as they are.
     */
    private fun applyCertificationUserArea() {
        val configArea = PersistentStoreCompat(context).get(AmisKey.CERTIFICATION_USER_AREA.value, CertificationUserArea::class.java)
        configArea?.apply {
            certificationUserAreaItems?.apply {
                val areaItem = this.firstOrNull() ?: return
                "handleCertificationUser: $configArea".d()
                AppConfig4.getInstance().putString("certification_user_enter_tips",
                        areaItem.certificationUserEnterTips)
                AppConfig4.getInstance().putInt("certification_user_enter_switch",
                        areaItem.certificationUserEnterSwitch?.toInt() ?: 0)
                AppConfig4.getInstance().putString("key_certification_user_enter_status_text",
                        areaItem.certificationUserEnterStatusText)
                AppConfig4.getInstance().putString("key_certification_user_enter_underlined_price",
                        areaItem.certificationUserEnterUnderlinedPrice)
                AppConfig4.getInstance().putString("key_certification_user_enter_label_text",
                        areaItem.certificationUserEnterLabelText)

                AppConfig4.getInstance().putInt("enterprise_entrance_switch",
                        areaItem.enterpriseRightsEntranceSwitch?.toInt() ?: 0)

                AppConfig4.getInstance().putString("enterprise_coupon_dialog_content", areaItem.enterpriseDownloadCouponDialogContent)
                AppConfig4.getInstance().putString("enterprise_coupon_dialog_title", areaItem.enterpriseCouponDialogTitle)
                AppConfig4.getInstance().putString("enterprise_description", areaItem.enterpriseRightsDescription)
                AppConfig4.getInstance().putString("enterprise_personal_tips", areaItem.enterpriseRightsPersonalTip)
                AppConfig4.getInstance().putString("enterprise_entrance_buy_url", areaItem.enterpriseEntranceBuyUrl)
                AppConfig4.getInstance().putString("enterprise_entrance_tips_buy_url", areaItem.enterpriseEntranceTipsBuyUrl)

                AppConfig4.getInstance().putInt("key_enterprise_sapce_enter_switch", areaItem.enterprisespaceEnterSwitch?.toInt() ?: 0)
                AppConfig4.getInstance().putString("certification_user_enter_value_text", areaItem.certificationUserEnterValueText)
                AppConfig4.getInstance().putString("enterprise_certification_adjustment_url", areaItem.enterpriseCertificationAdjustmentUrl)
                AppConfig4.getInstance().putString("enterprise_certification_not_unauthenticated_url", areaItem.enterpriseCertificationNotUnauthenticatedUrl)
                AppConfig4.getInstance().putString("personal_page_enterprise_unauthenticated_title", areaItem.personalPageEnterpriseUnauthenticatedTitle2)
                AppConfig4.getInstance().putString("personal_page_enterprise_authenticated_title", areaItem.personalPageEnterpriseAuthenticatedTitle)
                AppConfig4.getInstance().putString("personal_page_enterprise_unauthenticated_subtitle", areaItem.personalPageEnterpriseUnauthenticatedSubtitle)
                AppConfig4.getInstance().putString("personal_page_enterprise_authenticated_subtitle", areaItem.personalPageEnterpriseAuthenticatedSubtitle)
                AppConfig4.getInstance().putString("personal_page_enterprise_unauthenticated_jump_content", areaItem.personalPageEnterpriseUnauthenticatedJumpContent)
                AppConfig4.getInstance().putString("personal_page_enterprise_authenticated_jump_content", areaItem.personalPageEnterpriseAuthenticatedJumpContent)
                AppConfig4.getInstance().putString("personal_page_enterprise_unauthenticated_icon", areaItem.personalPageEnterpriseUnauthenticatedIcon)
                AppConfig4.getInstance().putString("personal_page_enterprise_authenticated_icon", areaItem.personalPageEnterpriseAuthenticatedIcon)
            }
        }
    }

    /**
     * Reads only the first configuration entry and stores its open flag as an int, 0 when absent;
     * a missing area, list or entry writes nothing.
     */
    private fun applyOcrAutoRecognizeArea() {
        PersistentStoreCompat(context).get(AmisKey.OCR_AUTO_RECOGNIZE.value, OcrAutoRecognize::class.java)
            ?.cfgList
            ?.firstOrNull()
            ?.let {
                AppConfig4.getInstance().putInt("ocr_auto_recognize_switch", it.open?.toInt() ?: 0)
            }
    }

    /**
     * Writes six values from the first entry: the edge switch, scan switch and filter index
     * default to 0, the area proportion to 0.1, and the compress height and width to 4500 when
     * absent. A missing area or empty list writes nothing.
     */
    private fun applyOcrEdgeArea() {
        val edgeArea = PersistentStoreCompat(context).get(AmisKey.OCR_EDGE_AUTO_RECOGNIZE.value, OcrEdgeAutoRecognize::class.java)
        edgeArea
            ?.cfgList
            ?.firstOrNull()
            ?.let {
                "handleOCREdgeArea: $edgeArea".d()
                AppConfig4.getInstance().putInt("ocr_auto_edge_recognize_switch", it.filterEnable?.toInt() ?: 0)
                AppConfig4.getInstance().putFloat("ocr_auto_edge_recognize_flag", it.areaProportion?.toFloat() ?: 0.1F)

                AppConfig4.getInstance().putInt("key_ocr_auto_scan_switch", it.open?.toInt() ?: 0)
                AppConfig4.getInstance().putInt("key_ocr_scan_filter_index", it.docScanFilterIndex?.toInt() ?: 0)
                AppConfig4.getInstance().putFloat("key_ocr_scan_compress_height", it.ocrCompressHeight?.toFloat() ?: 4500F)
                AppConfig4.getInstance().putFloat("key_ocr_scan_compress_width", it.ocrCompressWidth?.toFloat() ?: 4500F)
            }
    }

    /**
     * From the first entry, stores the check switch (0 when absent) and the host list string as it
     * is; nothing is written for an empty list.
     */
    private fun applyNetworkCheckArea() {
        val networkCheckArea = PersistentStoreCompat(context).get(AmisKey.NETWORK_CHECK_AREA.value, NetworkCheckArea::class.java)
        networkCheckArea
            ?.configList
            ?.firstOrNull()
            ?.let {
                "handleNetworkCheck: $networkCheckArea".d()
                AppConfig4.getInstance().putInt("network_check_switch", it.networkCheckSwitch?.toInt() ?: 0)
                AppConfig4.getInstance().putString("network_check_host_list_info", it.networkCheckHosts)
            }
    }

    /**
     * Converts the remote tab items into ShareTabCfgNode values, with uk turned into a string,
     * buttonList defaulting to an empty string and imButtonType to 0, then stores the wrapped list
     * as JSON. AmisSharedTabArea is the input type and SharedTabArea the stored one; the import
     * alias keeps the two apart.
     */
    private fun applySharedTabArea() {
        val configArea = PersistentStoreCompat(context).get(AmisKey.SHARED_TAB_AREA.value, AmisSharedTabArea::class.java)
        configArea?.apply {
            val list = mutableListOf<ShareTabCfgNode>()

            sharedTabAreaItems.forEach { shareTag ->
                val shareTabNode = ShareTabCfgNode(shareTag.nodeKey,
                    shareTag.uk.toString(),
                    shareTag.buttonList ?: "",
                    shareTag.imButtonType?.toInt() ?: 0)
                list.add(shareTabNode)
            }

            val sharedTabArea = SharedTabArea(list)

            AppConfig4.getInstance().putString("key_shared_tab_area", Gson().toJson(sharedTabArea))

        }
    }

    /**
     * Stores the remote object itself as Gson JSON, without conversion, so its own field names
     * become the stored format.
     */
    private fun applyStaticWordArea() {
        PersistentStoreCompat(context).get(AmisKey.STATIC_WORD_AREA.value, StaticWordArea::class.java)?.apply {

            "handleStaticWordArea:$this".d()
            AppConfig4.getInstance().putString("key_search_static_words_area", Gson().toJson(this))
        }
    }

    /**
     * Copies every entry into an OperationalNode, replacing each absent text or URL field with an
     * empty string, wraps the list in SearchToolsArea and stores the JSON under the operational
     * activities key.
     */
    private fun applyOperationalActivitiesArea() {
        PersistentStoreCompat(context).get(AmisKey.OPERATIONAL_ACTIVITIES_AREA.value, OperationalActivitiesArea::class.java)
            ?.apply {
                "handleOperationalActivitiesArea:$this".d()

                val operationalList = mutableListOf<OperationalNode>()
                configList.forEach { operational ->
                    val operationalNode = OperationalNode(operational.nodeKey, operational.nodeName, operational.cfgVersion,
                        operational.matchWords ?: "", operational.imageUrl ?: "", operational.skipUrl ?: "", operational.title ?: "",
                        operational.desc ?: "", operational.labelImageUrl ?: "")
                    operationalList.add(operationalNode)
                }

                val searchToolList = SearchToolsArea(operationalList)

                val json = Gson().toJson(searchToolList)
                AppConfig4.getInstance().putString("key_operational_activities_area", json)
            }
    }

    /**
     * Uses the same OperationalNode mapping and SearchToolsArea wrapper as the operational
     * activities method, but reads a different area and writes a different key, so the two stored
     * lists are independent.
     */
    private fun applyEnableRouterListArea() {
        PersistentStoreCompat(context).get(AmisKey.ENABLE_ROUTER_LIST.value, EnableRouterList::class.java)
            ?.apply {
                "handleSearchToolsArea:$this".d()

                val operationalList = mutableListOf<OperationalNode>()
                cfgList.forEach { operational ->
                    val operationalNode = OperationalNode(
                        operational.nodeKey, operational.nodeName, operational.cfgVersion,
                        operational.matchWords ?: "", operational.imageUrl ?: "", operational.skipUrl ?: "",
                        operational.title ?: "", operational.desc ?: "", operational.labelImageUrl ?: ""
                    )
                    operationalList.add(operationalNode)
                }

                val searchToolList = SearchToolsArea(operationalList)

                val json = Gson().toJson(searchToolList)
                AppConfig4.getInstance().putString("key_enable_router_list_area", json)
            }
    }

    /**
     * Each item is matched against fixed nodeKeys and unknown keys write nothing. The first six
     * keys store switchFlag as an int, 0 when absent; the last five store a boolean that is true
     * only when switchFlag converts to exactly 1, so null gives 0 and false, and 2 also gives
     * false.
     */
    private fun applyAndroidSwitchConfigArea() {
        PersistentStoreCompat(context).get(
            AmisKey.ANDROID_SWITCH_CONFIG_AREA.value,
            AndroidSwitchConfigArea::class.java
        )?.apply {
            try {
                androidSwitchConfigAreaItems.forEach { item ->
                    if (item.nodeKey == "anr_monitor_init_switch") {
                        AppConfig4.getInstance().putInt(
                            "is_need_init_anr_monitor ",
                            item.switchFlag?.toInt() ?: 0
                        )
                    } else if (item.nodeKey == "enterprise_buy_enter_config") {
                        AppConfig4.getInstance().putInt(
                            "enterprise_buy_enter ",
                            item.switchFlag?.toInt() ?: 0
                        )
                    } else if (item.nodeKey == "setting_recent_tab_config") {
                        AppConfig4.getInstance().putInt(
                            "recent_card_use_new ",
                            item.switchFlag?.toInt() ?: 0
                        )
                    } else if (item.nodeKey == "current_chase_read_switch") {
                        AppConfig4.getInstance().putInt(
                            "key_current_chase_read_switch",
                            item.switchFlag?.toInt() ?: 0
                        )
                    } else if (item.nodeKey == "current_chase_listen_switch") {
                        AppConfig4.getInstance().putInt(
                            "key_current_chase_listen_switch",
                            item.switchFlag?.toInt() ?: 0
                        )
                    }
                    // This chain of separate if blocks is checked for every item, after the
                    // else-if chain above; each key still matches at most one block.
                    if (item.nodeKey == "home_page_title_gif_count_config") {
                        AppConfig4.getInstance().putInt(
                            "home_page_title_gif_count_config",
                            item.switchFlag?.toInt() ?: 0
                        )
                    }
                    if (item.nodeKey == "app_init_incentive_video_switch") {
                        AppConfig4.getInstance().putBoolean(
                            "app_init_incentive_video_switch",
                            (item.switchFlag?.toInt() ?: 0 == 1)
                        )
                    }
                    if (item.nodeKey == "wallet_sdk_switch") {
                        AppConfig4.getInstance().putBoolean(
                            "wallet_sdk_switch",
                            (item.switchFlag?.toInt() ?: 0 == 1)
                        )
                    }
                    if (item.nodeKey == "push_sdk_init_switch") {
                        AppConfig4.getInstance().putBoolean(
                            "push_sdk_init_switch",
                            (item.switchFlag?.toInt() ?: 0 == 1)
                        )
                    }
                    if (item.nodeKey == "video_dash_switch") {
                        AppConfig4.getInstance().putBoolean(
                            "video_dash_switch",
                            (item.switchFlag?.toInt() ?: 0 == 1)
                        )
                    }
                    if (item.nodeKey == "default_video_auto_switch") {
                        AppConfig4.getInstance().putBoolean(
                            "default_video_auto_switch",
                            (item.switchFlag?.toInt() ?: 0 == 1)
                        )
                    }
                }
            } catch (t: Throwable) {
                t.e()
                // The return leaves the whole method, so items after the one that threw are not
                // applied, while earlier writes remain.
                return
            }
        }
    }

    /**
     * Stores the apps string of the item keyed dark_app_list_config; a null item list or no
     * matching key writes nothing, and a repeated key keeps the last value.
     */
    private fun applyDarkAppListArea() {
        PersistentStoreCompat(context).get(AmisKey.APP_LIST_AREA.value, AppListArea::class.java)
            ?.apply {
                try {
                    appListAreaItems?.forEach { item ->
                        if (item.nodeKey == "dark_app_list_config") {
                            AppConfig4.getInstance().putString(
                                "key_dark_app_list",
                                item.apps
                            )
                        }
                    }
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Two guide nodes each write their own switch, interval and close count: the photo
     * authorization guide and the auto backup guide. Absent values default to 1 for the switch, 14
     * for the interval and 2 for the close count, so an item with only a nodeKey enables the guide
     * with those defaults.
     */
    private fun applyPublicGuideArea() {
        PersistentStoreCompat(context).get(AmisKey.PUBLIC_GUIDE_CONFIG.value, PublicGuideConfig::class.java)?.apply {
            try {
                configList?.forEach { operational ->
                    if (operational.nodeKey == "photo_authoration_guide_bar") {
                        AppConfig4.getInstance().putInt("backup_permission_guide_switch",
                            operational.switchFlag?.toInt() ?: 1)
                        AppConfig4.getInstance().putInt("backup_permission_guide_interval",
                            operational.intervalDay?.toInt() ?: 14)
                        AppConfig4.getInstance().putInt("backup_permission_guide_max_count",
                            operational.closeMaxCount?.toInt() ?: 2)
                        "handlePublicGuide - backupPermissionGuide [switch: ${operational.switchFlag}, interval: ${operational.intervalDay}, closeCount: ${operational.closeMaxCount}]".d()
                    }
                    if (operational.nodeKey == "auto_backup_guide_bar") {
                        AppConfig4.getInstance().putInt("albumbackup_guide_switch",
                            operational.switchFlag?.toInt() ?: 1)
                        AppConfig4.getInstance().putInt("albumbackup_guide_interval",
                            operational.intervalDay?.toInt() ?: 14)
                        AppConfig4.getInstance().putInt("albumbackup_guide_max_count",
                            operational.closeMaxCount?.toInt() ?: 2)
                        "handlePublicGuide - backupPermissionGuide [switch: ${operational.switchFlag}, interval: ${operational.intervalDay}, closeCount: ${operational.closeMaxCount}]".d()
                    }
                }
            } catch (t: Throwable) {
                t.e()
                return
            }
        }
    }

    /**
     * Converts every push guide item into a PushGuideNode, with most absent strings becoming empty
     * and switchFlag defaulting to 0, then sets two booleans from the nodes and stores the whole
     * list as JSON.
     */
    private fun applyPushActiveArea() {
        PersistentStoreCompat(context).get(AmisKey.PUSH_ACTIVE_AREA.value, PushActiveAreaConfig::class.java)
            ?.apply {
                val guideList = mutableListOf<PushGuideNode>()
                configItems.forEach { guide ->
                    val guideNode = PushGuideNode(
                        guide.nodeKey,
                        guide.nodeName,
                        guide.cfgVersion,
                        guide.switchFlag?.toInt() ?: 0,
                        guide.labelText ?: "",
                        guide.labelImageUrl,
                        guide.matchWords ?: "",
                        guide.imageUrl ?: "",
                        guide.bgImageUrl ?: "",
                        guide.title ?: "",
                        guide.description ?: "",
                        guide.btnText ?: ""
                    )
                    guideList.add(guideNode)
                }

                val guideListArea = PushGuideNodeArea(guideList)
                "handlePushActiveArea:$guideListArea".d()
                try {
                    // Only the two named nodes set booleans, each true when the node's switch
                    // equals 1; other nodes are kept only in the stored JSON list.
                    guideListArea.list.forEach {
                        if (it.nodeKey == "push_active_switch") {
                            AppConfig4.getInstance().putBoolean("key_push_active_open", it.switch == 1)
                        } else if (it.nodeKey == "push_new_install_switch") {
                            AppConfig4.getInstance().putBoolean("key_push_new_install_open", it.switch == 1)
                        }
                    }
                } catch (t: Throwable) {
                    t.e()
                }
                // The catch above does not return, so the full list is stored as JSON even when
                // writing a switch threw.
                val json = Gson().toJson(guideListArea)
                AppConfig4.getInstance().putString("key_push_active_area", json)
            }
    }

    /**
     * For the pdf_word_active item, stores a boolean that is true only when switchFlag converts to
     * 1, plus its skipUrl; other items are ignored.
     */
    private fun applyPdfWordFissionArea() {
        PersistentStoreCompat(context).get(AmisKey.PDF_WORD_FISSION.value, PdfWordFission::class.java)
            ?.apply {
                val pdfWordFissionArea = items
                "handlePdfWordFission:$this".d()
                try {
                    pdfWordFissionArea.forEach { item ->
                        if (item.nodeKey == "pdf_word_active") {
                            AppConfig4.getInstance().putBoolean("key_pdf_activity_switch",
                                item.switchFlag?.toInt() ?: 0 == 1)
                            AppConfig4.getInstance().putString("key_pdf_activity_url", item.skipUrl)
                        }
                    }
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps every bottom tab item into a BottomTabNode, wraps the list in BottomTabArea and stores
     * it as JSON. Unlike the settings rows, the red dot and dynamic effect types default to 0
     * here; two positions are always empty strings and vipPageLog defaults to empty.
     */
    private fun applyBottomTabArea() {
        PersistentStoreCompat(context).get(AmisKey.BOTTOM_AREA.value, BottomArea::class.java)
            ?.apply {
                "handleBottomArea:$this".d()
                val tabAreaList = mutableListOf<BottomTabNode>()
                bottomAreaItems.forEach { bottom ->
                    val tabNode = BottomTabNode(
                        bottom.nodeKey, bottom.nodeName, bottom.protocol ?: "", bottom.cfgVersion.toInt(),
                        bottom.redDotCornerDisappearType?.toInt() ?: 0, bottom.redDotCornerType?.toInt() ?: 0,
                        bottom.redDotCornerStartTime, bottom.redDotCornerEndTime, bottom.iconDarkUrl, bottom.iconUrl,
                        bottom.dynamicEffectType?.toInt() ?: 0, bottom.dynamicEffectDisappearType?.toInt() ?: 0,
                        bottom.dynamicEffectStartTime, bottom.dynamicEffectEndTime, bottom.dynamicEffectGifUrl,
                        bottom.dynamicEffectDarkGifUrl, bottom.redDotCornerText, "", "", bottom.vipPageLog ?: ""
                    )
                    tabAreaList.add(tabNode)
                }
                val bottomTabArea = BottomTabArea(tabAreaList)
                val json = Gson().toJson(bottomTabArea)
                AppConfig4.getInstance().putString("key_bottom_area", json)
            }
    }

    /**
     * Only the first item is examined: if its nodeKey is not mission_center_card the method
     * returns, even if a later item has that key. A match stores the raw item as JSON.
     */
    private fun applyMissionCenterCardArea() {
        PersistentStoreCompat(context).get(AmisKey.PERSONAL_ACTIVITY_AREA.value, PersonalActivityArea::class.java)
            ?.items
            ?.firstOrNull()
            ?.let {
                if(it.nodeKey != "mission_center_card") return
                try {
                    AppConfig4.getInstance().putString("key_me_mission_center_card", Gson().toJson(it))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * All items are mapped to BusinessUploadVideoGuide, but only the first is checked; it is
     * stored as JSON only when its nodeKey is business_upload_video_guide, and the guide value
     * defaults to 0.
     */
    private fun applyBusinessUploadVideoGuideArea() {
        PersistentStoreCompat(context).get(AmisKey.BUSINESS_UPLOAD_VIDEO_GUIDE_AREA.value, BusinessUploadVideoGuideArea::class.java)
            ?.apply {
                uploadVideoGuideItems
                    .map { BusinessUploadVideoGuide(it.uploadVideoGuideKey, it.uploadVideoGuideName, it.uploadVideoGuide?.toInt() ?: 0) }
                    .firstOrNull()
                    ?.let {
                        if(it.nodeKey != "business_upload_video_guide") return
                        try {
                            AppConfig4.getInstance().putString("key_upload_video_business_guide", Gson().toJson(it))
                        } catch (t: Throwable) {
                            t.e()
                            return
                        }
                    }
            }
    }

    /**
     * Maps the coupon list to VipChannelPromotion values, with the countdown defaulting to 0, and
     * stores the first one as JSON only when its nodeKey is vip_channel_coupon_alert_info; a null
     * cfgList, empty list or other key writes nothing. Any throw, including one from the toInt
     * conversion, is logged.
     */
    private fun applyVipChannelCouponArea() {
        val couponArea = PersistentStoreCompat(context).get(AmisKey.VIP_CHANNEL_COUPON_ALERT_AREA.value, VipChannelCouponAlertArea::class.java)
        if (couponArea != null) {
            try {
                couponArea.cfgList
                    ?.map {
                        VipChannelPromotion(it.sourceNodKey, it.sourceName, it.vipChannelCouponTitle, it.vipChannelCouponButton,
                            it.vipChannelCouponAlertCountdown?.toInt() ?: 0, it.vipChannelCouponJumpUrl, it.vipChannelCouponShowUrl,
                            it.vipChannelCouponAlertInterval)
                    }
                    ?.firstOrNull()
                    ?.let { channelPromotion ->
                        if(channelPromotion.nodeKey != "vip_channel_coupon_alert_info") return
                        AppConfig4.getInstance().putString("key_vip_channel_promotion", Gson().toJson(channelPromotion))
                    }
            } catch (t: Throwable) {
                t.e()
            }
        }
    }

    /**
     * The also block logs the first item before the null checks, so it runs even when the area is
     * missing. Every item is mapped, but only the first is stored, and only when its nodeKey is
     * splash_advertise_config.
     */
    private fun applySplashAdvertiseArea() {
        PersistentStoreCompat(context).get(AmisKey.SPLASH_ADVERTISE_FETCH_CONFIG_AREA.value, SplashAdvertiseFetchConfigArea::class.java)
            .also {
                "start save ${it?.splashAdvertiseFetchConfigAreaItems?.firstOrNull()}".d()
            }
            ?.splashAdvertiseFetchConfigAreaItems
            ?.map {
                // Fields read with toIntOrNull or toLongOrNull fall back to their default when the
                // text does not parse, so a minSplashTime of abc gives 0; fields read with toInt
                // have no such fallback. Other defaults: timeout 3500, retry 120, enable 1, cache
                // 2000L, load 1000L, splash timeout and gap 2000L, show type and mode 1, cache
                // count 3.
                AdvertiseConfig(it.nodeKey, it.nodeName, it.delayTime ?: 0, it.validTime ?: 0, it.frequency ?: 0,
                    it.type?.toInt() ?: 0, it.timeoutMillis ?: 3500, it.retryInterval?.toInt() ?: 120, it.priority?.toInt() ?: 0,
                    it.enable?.toInt() ?: 1, it.sourceType?.toInt() ?: 0, it.imageType?.toInt() ?: 0, it.videoType?.toInt() ?: 0,
                    it.cacheTimeout ?: 2000L, it.loadTimeout ?: 1000L, it.minSplashTime?.toIntOrNull() ?: 0, it.maxSplashTime?.toIntOrNull() ?: 0,
                    it.splashTimeout?.toLongOrNull() ?: 2000L, it.splashGap?.toLongOrNull() ?: 2000L, it.splashShowType?.toIntOrNull() ?: 1,
                    it.splashMode?.toIntOrNull() ?: 1, it.adShowType?.toInt() ?: 0, it.adClickType?.toInt() ?: 0, it.adReportType?.toInt() ?: 0,
                    it.adCacheCount?.toInt() ?: 3, it.imageUrl ?: "", it.videoUrl ?: "", it.jumpUrl ?: "", it.extra ?: "")
            }
            ?.firstOrNull()
            ?.let {
                if(it.nodeKey != "splash_advertise_config") return
                try {
                    "saveAdvertiseArea $it".d()
                    AppConfig4.getInstance().putString("key_splash_advertise_config", Gson().toJson(it))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps the activity list with absent texts and links set to empty strings and a fixed literal
     * default for the official uk, then stores the first entry as JSON only when its nodeKey is
     * wu_lei_activity_config.
     */
    private fun applyWuLeiActivityArea() {
        PersistentStoreCompat(context).get(AmisKey.WU_LEI_ACTIVITY_AREA.value, WuLeiActivityArea::class.java)
            ?.cfgList
            ?.map {
                WuLeiActivityConfig(it.nodeKey, it.nodeName, it.unlockVoiceTip ?: "", it.unlockVoiceJumpUrl ?: "", it.wuLeiOfficialUk ?: "1102166856937")
            }
            ?.firstOrNull()
            ?.let {
                if(it.nodeKey != "wu_lei_activity_config") return
                try {
                    AppConfig4.getInstance().putString("key_wu_lei_activity_config", Gson().toJson(it))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Stores the commonJsonString of the theme_skin_active_config item as is, or an empty string
     * when absent; a null cfgList writes nothing.
     */
    private fun applyThemeSkinActiveArea() {
        PersistentStoreCompat(context).get(AmisKey.THEME_SKIN_ACTIVE_AREA.value, ThemeSkinActiveArea::class.java)
            ?.apply {
                cfgList?.let { list ->
                    "handleThemeSkinActiveArea:$this".d()
                    try {
                        list.forEach { item ->
                            if (item.nodeKey == "theme_skin_active_config") {
                                AppConfig4.getInstance().putString(
                                    "key_theme_skin_activity_config",
                                    item.commonJsonString ?: ""
                                )
                            }
                        }
                    } catch (t: Throwable) {
                        t.e()
                        return
                    }
                }
            }
    }

    /**
     * takeIf drops an area whose tagAreaItems is null, so only an area with items is serialized,
     * and it is stored whole as Gson JSON.
     */
    private fun applyMyShareTagArea() {
        PersistentStoreCompat(context).get(AmisKey.MY_SHARE_TAG_AREA.value, MyShareTagArea::class.java)
            ?.takeIf {
                it.tagAreaItems != null
            }
            ?.apply {
                "handleMyShareTagArea:$tagAreaItems".d()
                AppConfig4.getInstance().putString("my_share_area", Gson().toJson(this))
            }
    }

    /**
     * Reads only the first crash item and stores its hours and times as ints, each 0 when absent.
     */
    private fun applyCrashArea() {
        val crashArea = PersistentStoreCompat(context).get(AmisKey.CRASH_AREA.value, CrashArea::class.java)
        crashArea
            ?.items
            ?.map {
                CrashNode(it.crashHours?.toInt() ?: 0, it.crashTimes?.toInt() ?: 0)
            }
            ?.firstOrNull()
            ?.let {
                "handleCrashArea: $crashArea".d()
                AppConfig4.getInstance().putInt("crash_hours", it.hours)
                AppConfig4.getInstance().putInt("crash_times", it.times)
            }
    }

    /**
     * Maps the four document creation nodes to their own show keys, storing open as a string via
     * toString, or 0 as text when absent; other nodeKeys are ignored and the log line runs once
     * per item.
     */
    private fun applyPlusPanelEntranceArea() {
        PersistentStoreCompat(context).get(AmisKey.PLUS_PANEL_ENTRANCE_CONFIG.value, PlusPanelEntranceConfig::class.java)
            ?.run {
                cfgList.forEach {
                    "handlePlusPanelEntranceConfig: $this".d()
                    when (it.nodeKey) {
                        "doc_create_edit" ->
                            AppConfig4.getInstance().putString("create_edit_show", it.open?.toString() ?: "0")
                        "doc_create_word" ->
                            AppConfig4.getInstance().putString("create_word_show", it.open?.toString() ?: "0")
                        "doc_create_ppt" ->
                            AppConfig4.getInstance().putString("create_ppt_show", it.open?.toString() ?: "0")
                        "doc_create_excel" ->
                            AppConfig4.getInstance().putString("create_excel_show", it.open?.toString() ?: "0")
                    }
                }
            }
    }

    /**
     * From the first entry, stores the geofence switch as true only for a flag of 1 and the delay
     * alive flag the same way, and the interval as a long.
     */
    private fun applyGeoFenceArea() {
        PersistentStoreCompat(context).get(AmisKey.GEO_FENCE_CONFIG.value, GeoFenceConfig::class.java)
            ?.cfgList
            ?.firstOrNull()
            ?.let {
                "handleGeoFenceConfig: $it".d()
                AppConfig4.getInstance().putBoolean("key_geo_fence_switch", it.switchFlag?.toInt() ?: 0 == 1)
                val huaweiGeoFenceInterval = it.huaweiGeoFenceInterval ?: 0L
                // A negative interval is not written, so the previously stored value stays; a null
                // interval becomes 0 and is written.
                if (huaweiGeoFenceInterval >= 0) {
                    AppConfig4.getInstance().putLong("key_geo_fence_interval", huaweiGeoFenceInterval)
                }
                AppConfig4.getInstance().putBoolean("key_geo_fence_delay_alive", it.huaweiGeoFenceDelayAlive?.toInt() ?: 0 == 1)
            }
    }

    /**
     * Reads the first item of the keep alive area and writes eight values; absent intervals
     * default to 360, the geofence interval to 21600L, the notification type to 1 and the home
     * guide interval to 14.
     */
    private fun applyKeepAliveArea() {
        PersistentStoreCompat(context).get(AmisKey.KEEP_ALIVE_CONFIG.value, KeepAliveConfig::class.java)
            ?.d()
            ?.run {
                items?.firstOrNull()
            }
            ?.let {
                "handleKeepAliveConfig : ${it.toString()}".d()
                // These two switches compare with > 1, so a value of 2 stores true while 1, 0 or
                // null store false; the backup flag below instead needs exactly 1.
                AppConfig4.getInstance().putBoolean("enable_account_sync", ((it.enableAccountSync ?: 0L) > 1))
                AppConfig4.getInstance().putLong("account_sync_interval", it.accountSyncInterval ?: 360)
                AppConfig4.getInstance().putLong("job_scheduler_interval", it.jobSchedulerInterval ?: 360)
                AppConfig4.getInstance().putBoolean("enable_huawei_geo_fence", ((it.enableHuaweiGeoFence ?: 0L) > 1))
                AppConfig4.getInstance().putLong("huawei_geo_fence_interval", it.huaweiGeoFenceInterval ?: 21600L)
                AppConfig4.getInstance().putInt("permanent_notification_type", it.permanentNotificationType?.toInt() ?: 1)
                AppConfig4.getInstance().putBoolean("is_keep_alive_need_backup", it.isKeepAliveByBackup?.toInt() ?: 0 == 1)
                AppConfig4.getInstance().putInt("key_home_guide_interval", it.homeSelfStartGuideInterval?.toInt() ?: 14)
            }
    }

    /**
     * Builds a BrandConfig for every list entry, hands the list to BrandConfigCover, and stores
     * whatever getMatch returns; a null match writes nothing, leaving the previous guide value.
     */
    private fun applyBrandConfigArea() {
        PersistentStoreCompat(context).get(AmisKey.BRAND_CONFIG_LIST.value, BrandConfigList::class.java)
            ?.run {
                brandConfigListItems
                    .map {
                        BrandConfig(it.brand, it.androidVer, it.osName, it.osVer, it.selfStartingPermissionGuide)
                    }
                    .let {
                        BrandConfigCover(it)
                    }
                    .apply {
                        getMatch()?.apply {
                            AppConfig4.getInstance().putString("selfstarting_permission_guide", this)
                        }
                    }
            }
    }

    /**
     * Maps every imprint item, stores the full list as JSON, and also stores the first config with
     * nodeKey imprint_config and its creates string; unlike the first-item methods above, the
     * match can be anywhere in the list.
     */
    private fun applyImprintTabArea() {
        PersistentStoreCompat(context).get(AmisKey.PUBLIC_IMPRINT_CONFIG.value, PublicImprintConfig::class.java)
            ?.apply {
                configItems.map {
                    ImprintTabConfig(
                        it.nodeKey,
                        it.nodeName,
                        it.yikeUrlDefault,
                        it.yikeUrlNewuser,
                        it.yikeRedDotOlduserSwitch?.toInt(),
                        it.yikeRedDotOlduserText,
                        it.yikeRedDotNewuserSwitch?.toInt(),
                        it.yikeRedDotNewuserText,
                        it.yikeRedDotNewuserSleepTime,
                        it.yikeRedDotOlduserSleepTime,
                        it.imprintCreateList,
                        it.yikeUrlCreate
                    )
                }.let {
                    // firstOrNull with a predicate returns the first matching config, or null when
                    // none matches.
                    val item = it.firstOrNull { config -> config.nodeKey == "imprint_config" }
                    try {
                        AppConfig4.getInstance().putString("key_imprint_tab_all_config", Gson().toJson(it))
                        AppConfig4.getInstance().putString("key_imprint_tab_config", Gson().toJson(item))
                        AppConfig4.getInstance().putString("key_imprint_tab_create_config", item?.creates)
                    } catch (t: Throwable) {
                        t.e()
                        return
                    }
                }
            }
    }

    /**
     * Converts every enterprise space entry into EnterpriseSpaceFileTabNode, with protocol and
     * imageUrl defaulting to empty strings and the free flag left null when absent, and stores the
     * wrapped EnterpriseSpaceArea as JSON.
     */
    private fun applyEnterpriseSpaceArea() {
        PersistentStoreCompat(context).get(AmisKey.ENTERPRISE_SPACE_AREA.value, AmisEnterpriseSpaceArea::class.java)
            ?.apply {
                cfgList.map { enterpriseSpace ->
                    EnterpriseSpaceFileTabNode(
                        enterpriseSpace.nodeKey,
                        enterpriseSpace.nodeName,
                        enterpriseSpace.cfgVersion,
                        enterpriseSpace.enterpriseSpaceBuyUrl,
                        enterpriseSpace.enterpriseSpaceFree?.toInt(),
                        enterpriseSpace.protocol ?: "",
                        enterpriseSpace.imageUrl ?: ""
                    )
                }.let {
                    val enterpriseSpaceAreaConfig = EnterpriseSpaceArea(it)
                    "handleEnterpriseSpaceFileTabAreaConfig: ${enterpriseSpaceAreaConfig.list}".d()
                    AppConfig4.getInstance().putString("enterprise_space_area_config", Gson().toJson(enterpriseSpaceAreaConfig))
                }
            }
    }

    /**
     * Reads docLink and the entrance display flag from the first entry; an empty list still
     * writes, storing 0 and an empty link.
     */
    private fun applyEnterpriseProductIntroduceArea() {
        PersistentStoreCompat(context).get(AmisKey.ENTERPRISE_PRODUCT_INTRODUCE_AREA.value, EnterpriseProductIntroduceArea::class.java)
            ?.apply {
                val docLink = cfgList.firstOrNull()?.docLink ?: ""
                val docEntranceDisplay = cfgList.firstOrNull()?.docEntranceDisplay?.toInt() ?: 0
                AppConfig4.getInstance().putInt("key_enterprise_product_introduce_doc_switch", docEntranceDisplay)
                AppConfig4.getInstance().putString("key_enterprise_product_introduce_doc_link", docLink)
            }
    }

    /**
     * Converts every share file entry into EnterpriseShareFileListNode, with
     * allowDisplayAfterClose defaulting to 0, wraps them in EnterpriseShareFileList and stores the
     * result of the d call as JSON.
     */
    private fun applyEnterpriseShareFileArea() {
        PersistentStoreCompat(context).get(AmisKey.ENTERPRISE_SHARE_FILE_LIST.value, AmisEnterpriseShareFileList::class.java)
            ?.apply {
                cfgList.map { shareFile ->
                    EnterpriseShareFileListNode(
                        shareFile.nodeKey,
                        shareFile.nodeName,
                        shareFile.cfgVersion,
                        shareFile.title,
                        shareFile.subTitle,
                        shareFile.btnText,
                        shareFile.imageUrl,
                        shareFile.allowDisplayAfterClose?.toInt() ?: 0
                    )
                }.let {
                    val enterpriseShareFileList = EnterpriseShareFileList(it).d("handleEnterpriseShareFileList")
                    AppConfig4.getInstance().putString("enterprise_share_file_config", Gson().toJson(enterpriseShareFileList))
                }
            }
    }

    /**
     * Maps each home item to HomeOperationConfig with timeInterval and imageBackupMinCount
     * defaulting to 0, and stores the wrapped HomeConfig as JSON.
     */
    private fun applyHomeTabArea() {
        val configArea = PersistentStoreCompat(context).get(AmisKey.PUBLIC_HOME_CONFIG.value, PublicHomeConfig::class.java)
        configArea?.apply {
            val list = mutableListOf<HomeOperationConfig>()
            configItems.forEach { homeTag ->
                val homeNode = HomeOperationConfig(homeTag.nodeKey,
                        homeTag.nodeName,
                        homeTag.cfgVersion,
                        homeTag.timeInterval ?: 0,
                        homeTag.imageBackupMinCount ?: 0)
                homeNode.let { list.add(it) }
            }
            val homeTabArea = HomeConfig(list)
            "handleHomeTabAreaConfig: $homeTabArea".d()
            AppConfig4.getInstance().putString("key_home_area_config", Gson().toJson(homeTabArea))
        }
    }

    /**
     * Maps each album item to CloudImageNode and stores the wrapped CloudImageArea as JSON. The
     * seventh argument is always an empty string; the new user sleep times, red dot switch and the
     * show, story, face and thing limits default to 0, while the default user fields stay null
     * when absent.
     */
    private fun applyPublicAlbumArea() {
        val publicAlbumArea = PersistentStoreCompat(context).get(AmisKey.PUBLIC_ALBUM_CONFIG.value, PublicAlbumConfig::class.java)
        publicAlbumArea?.apply {
            val list = mutableListOf<CloudImageNode>()
            configItems.forEach { it ->
                val cloudImageNode = CloudImageNode(it.nodeKey,
                    it.nodeName,
                    it.funcSwitch?.toInt(),
                    it.funcText,
                    it.funcDesc,
                    it.funcBtn,
                    "",
                    it.funcPageUrlDefault,
                    it.funcSleepTimeDefault,
                    it.redDotSwitchDefault?.toInt(),
                    it.redDotTextDefault,
                    it.redDotSleepTimeDefault,
                    it.funcPageUrlNew,
                    it.funcSleepTimeNew ?: 0,
                    it.redDotSwitchNew?.toInt() ?: 0,
                    it.redDotTextNew,
                    it.redDotSleepTimeNew ?: 0,
                    it.funcPageUrlBaby,
                    it.funcPageUrlTravel,
                    it.imprintConfig,
                    it.imagePreviewPage,
                    it.funcShowSleep ?: 0,
                    it.funcShowDuration ?: 0,
                    it.imagePreviewStoryMax ?: 0,
                    it.imagePreviewFaceMax ?: 0,
                    it.imagePreviewThingMax ?: 0,
                    it.localMediaDefaultDes)
                list.add(cloudImageNode)
            }
            val cloudImageAre = CloudImageArea(list)
            try {
                AppConfig4.getInstance().putString("key_cloud_image_config", Gson().toJson(cloudImageAre))
            } catch (t: Throwable) {
                t.e()
                return
            }
        }
    }

    /**
     * Maps every account setting item to a FaceConfig with open defaulting to 0, wraps the list in
     * AccountConfig and stores it as JSON.
     */
    private fun applyAccountSettingArea() {
        val accountSettingArea = PersistentStoreCompat(context).get(AmisKey.ACCOUNT_SETTING_AREA.value, AccountSettingArea::class.java)
        accountSettingArea?.apply {
            "handleAccountSettingAreaConfig: $items".d()
            items
                .map {
                    FaceConfig(it.nodeKey, it.nodeName, it.cfgVersion, it.open?.toInt() ?: 0)
                }
                .let {
                    AccountConfig(it)
                }.let {
                    AppConfig4.getInstance().putString("key_account_setting_area_config", Gson().toJson(it))
                }
        }
    }

    /**
     * Maps every item to DiffProcessOperationConfig with the switch defaulting to 0, then, for the
     * diff_process_sync_switch node only, pushes its values into the AmisCloudFileHolder singleton
     * instead of AppConfig4.
     */
    private fun applyDiffProcessArea() {
        val areaConfig = PersistentStoreCompat(context).get(AmisKey.DIFF_PROCESSS_SETTING.value, DiffProcesssSetting::class.java)
        areaConfig?.apply {
            diffProcessSettingItems
                .map {
                    DiffProcessOperationConfig(it.nodeKey, it.switchFlag?.toInt() ?: 0,
                        it.quickDiffEnabled?.toInt(), it.cloudFileResetable?.toInt(), it.subprocess?.toInt(),
                        it.cloudImageQuickDiffEnabled?.toInt())
                }
                .let {
                    DiffProcessConfig(it)
                }
                .apply {
                    "handleDiffProcessAreaConfig: $list".d()
                    try {
                        list.forEach {
                            if (it.nodeKey == "diff_process_sync_switch") {
                                // The editable flag is true only when the node's switch equals 1.
                                AmisCloudFileHolder.getInstance().setEditable(it.switch == 1)
                                // These two values reset the holder to 0 when absent; the two
                                // below are only set when present, so a missing value leaves the
                                // holder's current one.
                                it.quickDiffEnabled?.apply {
                                    AmisCloudFileHolder.getInstance().setSortType(this)
                                } ?: let {
                                    AmisCloudFileHolder.getInstance().setSortType(0)
                                }
                                it.cloudImageQuickDiffEnabled?.apply {
                                    AmisCloudFileHolder.getInstance().setPageSize(this)
                                } ?: let {
                                    AmisCloudFileHolder.getInstance().setPageSize(0)
                                }
                                it.resetable?.apply {
                                    AmisCloudFileHolder.getInstance().setViewMode(this)
                                }
                                it.subprocess?.apply {
                                    AmisCloudFileHolder.getInstance().setPageIndex(this)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.e()
                        return
                    }
                }
        }
    }

    /**
     * Maps the guide items with absent strings set to empty and the switch to 0, sets two values
     * from named nodes, then stores the whole ProjectionTvGuideConfig as JSON.
     */
    private fun applyProjectionTvGuideArea() {
        PersistentStoreCompat(context).get(
            AmisKey.PROJECTION_TV_GUIDE.value, ProjectionTvGuide::class.java
        )?.apply {
            ProjectionTvGuideConfig(cfgList.map {
                ProjectionTvOperationConfig(it.nodeKey, it.imageUrl ?: "", it.title ?: "", it.description ?: "", it.switchValue?.toInt() ?: 0, it.btnUrl ?: "",it.projectionTvFullGuideSubtitle ?: "",it.projectionTvFullGuideMainTitle ?: "")
            }).let {
                "handleProjectionTvGuideConfig: ${it.list}".d()
                try {
                    it.list.forEach {
                        if (it.nodeKey == "projection_tv_guide_switch") {
                            AppConfig4.getInstance().putBoolean("key_projection_tv_active_open", it.switch == 1)
                        }
                        if (it.nodeKey == "projection_tv_task_score") {
                            AppConfig4.getInstance().putString("key_projection_tv_active_login", it.skipUrl)
                        }
                    }
                } catch (t: Throwable) {
                    // The catch does not return, so the whole guide config is still stored below
                    // after a failed switch write.
                    t.e()
                }

                AppConfig4.getInstance().putString("key_projection_tv_active_area", Gson().toJson(it))
            }
        }
    }

    /**
     * Maps each device entry to ProjectionTvDeviceOperationConfig, turning every absent field into
     * an empty string and the device type into text via toString, and stores the wrapped list as
     * JSON.
     */
    private fun applyProjectionTvDeviceArea() {
        PersistentStoreCompat(context).get(
            AmisKey.PROJECTION_CONFIG_AREA.value, ProjectionConfigArea::class.java
        )?.apply {
            val template = cfgList.map {
                val projectionTvFullGuideDeviceImageUrl = it.projectionTvFullGuideDeviceImageUrl ?: ""
                val projectionTvFullGuideDeviceName = it.projectionTvFullGuideDeviceName ?: ""
                val projectionTvFullGuideDeviceType = it.projectionTvFullGuideDeviceType?.toString() ?: ""
                val projectionTvFullGuideDeviceActionUrl = it.projectionTvFullGuideDeviceActionUrl ?: ""
                ProjectionTvDeviceOperationConfig(it.nodeKey, projectionTvFullGuideDeviceImageUrl, projectionTvFullGuideDeviceName, projectionTvFullGuideDeviceType ,projectionTvFullGuideDeviceActionUrl)
            }
            ProjectionDeviceGuideConfig(template).let {
                "handleProjectionTvDevideConfig: $it".d()
                AppConfig4.getInstance().putString("key_projection_tv_big_active_area", Gson().toJson(it))
            }
        }
    }

    /**
     * For the video_compress_detect item, stores true only when switchValue converts to 1; a null
     * switchValue compares unequal to 1 and stores false.
     */
    private fun applyVideoCompressArea() {
        PersistentStoreCompat(context).get(AmisKey.VIDEO_COMPRESS_AREA.value, VideoCompressArea::class.java)?.apply {
            "handleVideoCompressConfig: $this".d()
            compressAreaItems.forEach { item ->
                if (item.nodeKey == "video_compress_detect") {
                    AppConfig4.getInstance().putBoolean("key_video_compress_detect_switch_open", item.switchValue?.toInt() == 1)
                }
            }
        }
    }

    /**
     * Maps each entry to WpsExchangeNode, with the package name defaulting to empty and the entry
     * flag stored as text, 0 when absent, and stores the wrapped list as JSON.
     */
    private fun applyWpsExchangeUsersArea() {
        PersistentStoreCompat(context).get(AmisKey.WPS_EXCHANGE_USERS.value, AmisWpsExchangeUsers::class.java)?.apply {
            WpsExchangeUsers(cfgList.map {
                WpsExchangeNode(it.nodeKey, it.wpsPackageName ?: "", it.wpsDownloadUrl, it.wpsShowEntry?.toString() ?: "0")
            }).apply {
                "handleWPSExchangeUsers: $this".d()
                try {
                    AppConfig4.getInstance().putString("key_wps_exchange_users", Gson().toJson(this))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
        }
    }

    /**
     * Maps each item to ShareModuleNode, turning each of the eight expire day values into text
     * with its own fixed default, the switch and share types into ints defaulting to 0 and the
     * texts into empty strings when absent, then stores the list as JSON.
     */
    private fun applyShareModuleArea() {
        PersistentStoreCompat(context).get(
            AmisKey.AMIS_SHARE_MODULE_CONFIG.value, AmisShareModuleConfig::class.java
        )?.apply {
            ShareModuleConfig(items.map {
                ShareModuleNode(
                    it.nodeKey,
                    it.expireDays1?.toString() ?: "30",
                    it.expireDays2?.toString() ?: "7",
                    it.expireDays3?.toString() ?: "14",
                    it.expireDays4?.toString() ?: "30",
                    it.expireDays5?.toString() ?: "30",
                    it.expireDays6?.toString() ?: "7",
                    it.expireDays7?.toString() ?: "14",
                    it.expireDays8?.toString() ?: "30",
                    it.switchType?.toInt() ?: 0,
                    it.shareTitle ?: "",
                    it.shareSubtitle ?: "",
                    it.shareTips ?: "",
                    it.shareIcon,
                    it.shareType?.toInt() ?: 0
                )
            }).apply {
                "handleShareModuleConfig: $this".d()
                try {
                    AppConfig4.getInstance().putString("key_share_module_config", Gson().toJson(this))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
        }
    }

    /**
     * Maps each tool to PermanentToolConfig, with protocol and iconUrl defaulting to empty
     * strings, and stores the wrapped list as JSON.
     */
    private fun applyPermanentToolsArea() {
        PersistentStoreCompat(context).get(
            AmisKey.NOTIFICATION_PERMANENT_TOOLS.value,
            NotificationPermanentTools::class.java
        )?.apply {
            PermanentToolsConfig(cfgList.map {
                PermanentToolConfig(it.nodeKey, it.nodeName, it.protocol ?: "", it.iconUrl ?: "")
            }).apply {
                "handlePermanentToolsConfig: $list".d()
                try {
                    AppConfig4.getInstance().putString("key_permanent_tools_config", Gson().toJson(this))

                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
        }
    }

    /**
     * Only the first item is read, and only when its switchFlag is present: the holder's
     * selectable flag is then true for 1 and false for any other value; a missing flag leaves the
     * holder unchanged.
     */
    private fun applyDatabaseArea() {
        val database = PersistentStoreCompat(context).get(AmisKey.DATABASE.value, Database2::class.java)
        database?.items?.firstOrNull()?.apply {
            switchFlag?.let {
                val releaseStandardLevelAvailable = it.toInt() == 1
                "handleDatabaseConfig: $database".d()
                AmisCloudFileHolder.getInstance().setSelectable(releaseStandardLevelAvailable)
            }
        }
    }

    /**
     * Maps every item to MyServerConfig with both show keys defaulting to 1, then stores the first
     * one as JSON only when its nodeKey is aboutme_server_config_key.
     */
    private fun applyAboutMeServiceArea() {
        val aboutMeServiceArea = PersistentStoreCompat(context).get(AmisKey.ABOUNTME_SERVICE_CONFIG.value, AbountmeServiceConfig::class.java)
        aboutMeServiceArea?.apply {
            "saveAboutMeService start save ${items.firstOrNull()}".d()
            items.map {
                MyServerConfig(it.nodeKey, it.nodeName, it.showText, it.showText2, it.showKey?.toInt()
                    ?: 1, it.showText1, it.showKey1?.toInt() ?: 1)
            }.firstOrNull()?.let {
                if (it.nodeKey != "aboutme_server_config_key") return
                try {
                    "saveAboutMeService $it".d()
                    AppConfig4.getInstance().putString("key_aboutme_server_config", Gson().toJson(it))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
        }
    }

    /**
     * Each item with a non-empty nodeKey has its commonJsonString written under its own nodeKey,
     * so the AppConfig4 keys come from the configuration itself; two items with the same nodeKey
     * keep the last value, and a null or empty list returns before writing.
     */
    private fun applyBusinessAdArea() {
        val businessADConfigArea = PersistentStoreCompat(context).get(AmisKey.BUSINESS_AD_CONFIG_AREA.value, BusinessAdConfigArea::class.java)
        businessADConfigArea?.run {
            if (items.isNullOrEmpty()) {
                return
            }
            "handleBusinessADConfigArea $items".d()
            try {
                items.asSequence()
                    .filter {
                        !it.nodeKey.isNullOrEmpty()
                    }
                    .forEach {
                        "handleBusinessADConfigArea key:${it.nodeKey} value:${it.commonJsonString}".d()
                        AppConfig4.getInstance().putString(it.nodeKey, it.commonJsonString)
                    }
            } catch (t: Throwable) {
                t.e()
                return
            }
        }
        return
    }

    /**
     * Runs only when the item list is non-empty; maps every item to VipTabSkin with the skin
     * source, theme times and guide interval defaulting to 0, and stores the plain list as JSON
     * with no wrapper.
     */
    private fun applyMainVipTabSkinArea() {
        PersistentStoreCompat(context).get(AmisKey.MAIN_VIP_TAB_CONFIG_AREA.value, MainVipTabConfigArea::class.java)
            ?.takeIf { it.items.isNotEmpty() }
            ?.apply {
                val mainVipTabs = items.map {
                    VipTabSkin(it.nodeKey, it.nodeName, it.vipTabSkinFrom?.toInt() ?: 0, it.text,
                        it.imgSelect, it.darkImgSelect, it.imgUnselect, it.darkImgUnselect,
                        it.lottieAnimationSelect, it.darkLottieAnimationSelect, it.vipThemeStartTime ?: 0,
                        it.vipThemeEndTime ?: 0, it.vipThemeUnselectImg, it.vipThemeUnselectDarkImg,
                        it.vipThemeAnimation, it.vipThemeAnimationDark, it.vipThemeSelectImg,
                        it.vipThemeSelectDarkImg, it.vipTabGuideImg, it.vipTabGuideInterval?.toInt() ?: 0)
                }

                try {
                    AppConfig4.getInstance().putString("key_main_vip_tab_skin_config", Gson().toJson(mainVipTabs))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps each category to a MessageNotificationNode holding its own MessageNotificationItem
     * list, with versions and endTime defaulting to 0, and stores the wrapped
     * MessageNotificationSettingArea as JSON.
     */
    private fun applyMessageNotificationArea() {
        PersistentStoreCompat(context).get(AmisKey.MESSAGE_NOTIFICATION_SETTING_AREA.value, AmisMessageNotificationSettingArea::class.java)
            ?.run {
                "handleWPSExchangeUsers: $this".d()
                val messageNotificationNodes = cfgList.map { notificationSettingArea ->
                    MessageNotificationNode(notificationSettingArea.cfgCategoryKey, notificationSettingArea.nodeList.map { item ->
                        MessageNotificationItem(item.messageSettingTip, item.messageSettingTipVersion?.toInt() ?: 0,
                            item.downloadAlertToneSettingTip, item.downloadAlertToneSettingTipVersion?.toInt() ?: 0,
                            item.downloadAlertToneBottomTip, item.toneKey, item.toneName,
                            item.toneVersion?.toInt() ?: 0, item.toneIconUrl, item.toneDownloadUrl, item.endTime ?: 0)
                    })
                }
                val messageNotificationSettingArea = MessageNotificationSettingArea(messageNotificationNodes)
                try {
                    AppConfig4.getInstance().putString("key_message_notification_setting", Gson().toJson(messageNotificationSettingArea))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Reads the first entry and writes to AppConfig2: both switches are true only for exactly 1,
     * the threshold time defaults to 0L and the white list to an empty string.
     */
    private fun applyDoveArea() {
        PersistentStoreCompat(context).get(AmisKey.DOVE_CONFIG_AREA.value, DoveConfigArea::class.java)
            ?.cfgList
            ?.firstOrNull()
            ?.let {
                "handleDoveArea: $it".d()
                AppConfig2.getInstance().putBoolean("key_dove_switch", (it.switchFlag?.toInt() ?: 0) == 1)
                AppConfig2.getInstance().putLong("key_dove_background_threshold_time", it.timeInterval ?: 0L)
                AppConfig2.getInstance().putString("key_dove_white_list", it.whitelist ?: "")
                AppConfig2.getInstance().putBoolean("key_dove_fix_switch", (it.fixDoveTriggerSwitch?.toInt() ?: 0) == 1)
            }
    }

    /**
     * Every item is mapped to CrashCatcherConfig, with looperKey and gaeaKey defaulting to 1 and
     * wildThreadSta to 0, but only the first is stored as JSON.
     */
    private fun applyAndroidCrashCatcherArea() {
        PersistentStoreCompat(context).get(AmisKey.ANDROID_CRASH_CATCHER_AREA.value, AndroidCrashCatcherArea::class.java)
            ?.apply {
                val getSandCrashAreaCondition = items.map {
                    CrashCatcherConfig(
                        it.nodeKey, it.nodeName, it.cfgVersion, it.looperKey?.toInt() ?: 1, it.gaeaKey?.toInt()
                            ?: 1, it.wildThreadSta?.toInt()
                            ?: 0, it.gaeaWhiteList
                    )
                }.firstOrNull()
                getSandCrashAreaCondition?.let { catcherConfig ->
                    "handleAndroidCrashCatcherArea: $items".d()
                    try {
                        AppConfig4.getInstance().putString("android_crash_catcher_config_area", Gson().toJson(catcherConfig))
                    } catch (t: Throwable) {
                        t.e()
                        return
                    }
                }
            }
    }

    /**
     * 网盘大文件上传配置
     */
    private fun applyUploadConfigArea() {
        // Reads the first entry and stores both upload values as strings, each an empty string
        // when absent.
        PersistentStoreCompat(context)
            .get(AmisKey.UPLOAD_CONFIG_AREA.value, UploadConfigArea::class.java)
            ?.configList
            ?.firstOrNull()
            ?.let {
                "handleUploadConfigArea: $it".d()
                try {
                    AppConfig4.getInstance().putString("key_upload_big_file_switch", it.bigFileSwitch ?: "")
                    AppConfig4.getInstance().putString("key_upload_adjust_running_task_num", it.uploadAdjustRunningTaskNum ?: "")
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * 后台自动备份配置
     */
    private fun applyBackgroundBackupArea() {
        // Stores the same boolean under two keys, true when backgroundBackupSwitch converts to
        // more than 0, so 1 or 2 gives true and null gives false.
        PersistentStoreCompat(context).get(AmisKey.BACKGROUND_BACKUP_CONFIG_AREA.value, BackgroundBackupConfigArea::class.java)
            ?.backgroundBackupConfigList
            ?.firstOrNull()
            ?.let {
                "handleBackgroundBackupConfigArea: $it".d()
                try {
                    AppConfig4.getInstance().putBoolean("key_background_backup_switch", (it.backgroundBackupSwitch?.toInt() ?: 0) > 0)
                    AppConfig4.getInstance().putBoolean("KEY_BACKGROUND_BACKUP_SWITCH_OPEN_UNSELECT",
                        (it.backgroundBackupSwitch?.toInt() ?: 0) > 0)
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
        return
    }

    /**
     * Reads the first auto backup entry and stores three booleans, each true when its value
     * converts to more than 0 and false when absent.
     */
    private fun applyAutoBackupArea() {
        PersistentStoreCompat(context).get(
            AmisKey.AUTO_BACKUP_CONFIG_AREA.value, AutoBackupConfigArea::class.java
        )
            ?.autoBackupConfigList?.firstOrNull()
            ?.let {
                "handleAutoBackupConfigArea: $it".d()
                try {
                    AppConfig4.getInstance().putBoolean("KEY_BACKORFORGROUND_BACKUP",
                        (it.backorforgroundBackup?.toInt() ?: 0) > 0)
                    AppConfig4.getInstance()
                        .putBoolean("KEY_GEO_FENCE_BACKUP", (it.geoFenceBackup?.toInt() ?: 0) > 0)
                    AppConfig4.getInstance().putBoolean("KEY_ENABLE_ACCOUNT_BACKUP",
                        (it.enableAccountBackup?.toInt() ?: 0) > 0)
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Reads the first entry and stores three booleans, each true when its value converts to more
     * than 0.
     */
    private fun applyPdfOfficePreviewH5Area() {
        PersistentStoreCompat(context).get(AmisKey.PDF_OFFICE_PREVIEW_H5_CONFIG_AREA.value, PdfOfficePreviewH5ConfigArea::class.java)
            ?.cfgList
            ?.firstOrNull()
            ?.let {
                "handlePdfOfficePreviewH5ConfigArea: $it".d()
                try {
                    AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_switch",
                        (it.pdfOfficePreviewH5Switch?.toInt() ?: 0) > 0)
                    AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_edit_switch",
                        (it.pdfOfficePreviewH5EditSwitch?.toInt() ?: 0) > 0)
                    AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_open_type_switch",
                        (it.pdfOfficePreviewH5OpenTypeSwitch?.toInt() ?: 0) > 0)
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Reads the first entry and stores one boolean per document type, each true when its value
     * converts to more than 0 and false when absent.
     */
    private fun applyPdfOfficePreviewH5OpenArea() {
        PersistentStoreCompat(context).get(AmisKey.PDF_OFFICE_PREVIEW_H5_OPEN_AREA.value, PdfOfficePreviewH5OpenArea::class.java)
            ?.cfgList
            ?.firstOrNull()
            ?.let {
                "handlePdfOfficePreviewH5OpenArea: $it".d()
                try {
                    AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_pdf", (it.pdfOfficePreviewH5Pdf?.toInt()
                        ?: 0) > 0)
                    AppConfig4.getInstance()
                        .putBoolean("key_pdf_office_preview_h5_ppt", (it.pdfOfficePreviewH5Ppt?.toInt()
                            ?: 0) > 0)
                    AppConfig4.getInstance()
                        .putBoolean("key_pdf_office_preview_h5_word", (it.pdfOfficePreviewH5Word?.toInt()
                            ?: 0) > 0)
                    AppConfig4.getInstance()
                        .putBoolean("key_pdf_office_preview_h5_excel", (it.pdfOfficePreviewH5Excel?.toInt()
                            ?: 0) > 0)
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Stores the first item's open value as text, or an empty string when absent.
     */
    private fun applyShareFillPasswordArea() {
        PersistentStoreCompat(context).get(AmisKey.SHARE_FILL_PASSWORD_CONFIG_AREA.value, ShareFillPasswordConfigArea::class.java)
            ?.items
            ?.firstOrNull()
            ?.apply {
                try {
                    val openValue = open?.toString() ?: ""
                    AppConfig4.getInstance().putString("key_auto_fill_password_config", openValue)
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Stores the schemeValue of the scheme_launch item, or an empty string when absent; other
     * items are ignored and a repeated key keeps the last value.
     */
    private fun applySchemeLaunchArea() {
        PersistentStoreCompat(context).get(AmisKey.SCHEME_LAUNCH_DIRECTLY_AREA.value, SchemeLaunchDirectlyArea::class.java)
            ?.apply {
                "handleLunchDirectlyArea: $items".d()
                try {
                    items.forEach {
                        if (it.nodeKey == "scheme_launch") {
                            AppConfig4.getInstance().putString("key_schema_lunch_directly", it.schemeValue ?: "")
                        }
                    }

                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Reads the first item and stores one boolean, true when the switch converts to more than 0.
     */
    private fun applyHiddenFilesArea() {
        PersistentStoreCompat(context).get(AmisKey.HIDDEN_FILES_CONFIG_AREA.value, HiddenFilesConfigArea::class.java)
            ?.items
            ?.firstOrNull()
            ?.apply {
                "handleHiddenFilesConfigArea: $this".d()
                try {
                    AppConfig4.getInstance().putBoolean("key_hidden_files_smart_devices_switch",
                        (hiddenFilesSmartDevicesSwitch?.toInt() ?: 0) > 0)
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * For the device_overrun_config item, stores the switch and the device count as ints, each 0
     * when absent; a null cfgList writes nothing.
     */
    private fun applyDownloadConfigArea() {
        PersistentStoreCompat(context).get(AmisKey.DOWNLOAD_CONFIG_AREA.value, DownloadConfigArea::class.java)
            ?.cfgList
            ?.apply {
                "handleDownloadConfigArea: $this".d()
                try {
                    forEach {
                        if (it.nodeKey == "device_overrun_config") {
                            AppConfig4.getInstance().putInt("key_device_overrun_switch", it.open?.toInt() ?: 0)
                            AppConfig4.getInstance().putInt("key_device_overrun_count", it.downloadDevCount?.toInt() ?: 0)
                        }
                    }

                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps each entry to AndroidAudioTranscriptNode with the switch defaulting to 1, so an absent
     * value counts as on, and stores the wrapped AudioServiceConfigArea as JSON.
     */
    private fun applyAudioServiceArea() {
        PersistentStoreCompat(context).get(AmisKey.AUDIO_SERVICE_CONFIG_AREA.value, AmisAudioServiceConfigArea::class.java)
            ?.run {
                cfgList.map {
                    AndroidAudioTranscriptNode(it.cfgVersion, it.nodeKey, it.nodeName, it.switchValue?.toInt() ?: 1)
                }.let {
                    AudioServiceConfigArea(it)
                }.apply {
                    "handleAudioServiceConfigArea: $cfgList".d()
                    try {
                        AppConfig4.getInstance().putString("key_audio_service_config", Gson().toJson(this))
                    } catch (t: Throwable) {
                        t.e()
                        return
                    }
                }
            }
    }

    /**
     * Stores the first item's applet startup path, or an empty string when absent.
     */
    private fun applyWechatAppletPathArea() {
        PersistentStoreCompat(context).get(AmisKey.CONFIG_WECHAT_APPLET_STARTUP_PATH.value, ConfigWechatAppletStartupPath::class.java)
            ?.items
            ?.firstOrNull()
            ?.apply {
                try {
                    AppConfig4.getInstance().putString("KEY_WECHAT_APPLET_STARTUP_PATH", keyWechatAppletStartupPath ?: "")
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps each item to AppIdOperationConfig with ints defaulting to 0 and strings to empty, then
     * stores the finger_print_node entry as JSON; if that key repeats, the last one wins.
     */
    private fun applyAppIdConfigArea() {
        PersistentStoreCompat(context).get(
            AmisKey.APPID_SETTING_AREA.value, AppidSettingArea::class.java
        )?.apply {
            val items = appidSettingAreaItems.map {
                AppIdOperationConfig(
                    it.nodeKey, it.fingerPrintIsOnKey?.toInt() ?: 0,
                    it.switchOpenType?.toInt() ?: 0, it.fingerPrintLimitTimeKey?.toString() ?: "",
                    it.btnUrl ?: ""
                )
            }

            AppIdConfig(items).apply {
                "handleAppIDConfig: $list".d()
                list.forEach {
                    if (it.nodeKey == "finger_print_node") {
                        AppConfig4.getInstance().putString("app_id_config", Gson().toJson(it))
                    }
                }
            }
        }
    }

    /**
     * Stores the first entry's jump URL, or an empty string when absent; a null or empty cfgList
     * writes nothing.
     */
    private fun applyGoodsMoreArea() {
        PersistentStoreCompat(context).get(AmisKey.TASK_CARD_MORE_AREA.value, TaskCardMoreArea::class.java)
            ?.apply {
                cfgList?.firstOrNull()?.apply {
                    "handleGoodsMoreArea:$this".d()
                    try {
                        AppConfig4.getInstance().putString("key_goods_more_jump_url", goodsMoreJumpUrl ?: "")
                    } catch (t: Throwable) {
                        t.e()
                        return
                    }
                }
            }
    }

    /**
     * Maps each item to GroupSendConfigNode, leaving the two limits null when absent, and stores
     * the wrapped GroupSendConfigArea as JSON.
     */
    private fun applyGroupSendConfigArea() {
        PersistentStoreCompat(context).get(AmisKey.GROUP_SEND_CONFIG_AREA.value, AmisGroupSendConfigArea::class.java)
            ?.apply {
                "handleGroupSendConfigArea: $groupSendConfigAreaItems".d()
                val list = mutableListOf<GroupSendConfigNode>()
                groupSendConfigAreaItems.forEach {
                    val configNode = GroupSendConfigNode(
                        it.groupSendSelectMaxNum?.toInt(), it.groupSendSelectMaxTips,
                        it.groupSendSelectMaxFiles?.toInt(), it.cfgVersion,
                        it.nodeKey, it.nodeName
                    )
                    list.add(configNode)
                }

                val sendConfigArea = GroupSendConfigArea(list)
                try {
                    AppConfig4.getInstance().putString("key_group_send_config", Gson().toJson(sendConfigArea))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps each scan item to OcrScanAreaNode, with the text defaulting to empty, and stores the
     * wrapped CardScanArea as JSON.
     */
    private fun applyOcrScanListArea() {
        PersistentStoreCompat(context).get(AmisKey.SCAN_LIST_AREA.value, ScanListArea::class.java)
            ?.apply {
                "handleOCRScanConfigArea: $items".d()
                val scanList = mutableListOf<OcrScanAreaNode>()
                items.forEach {
                    val scanNode = OcrScanAreaNode(it.nodeKey, it.nodeName, it.ocrScanText ?: "")
                    scanList.add(scanNode)
                }

                val cardScanArea = CardScanArea(scanList)
                try {
                    AppConfig4.getInstance().putString("key_card_scan_area_config", Gson().toJson(cardScanArea))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Like the business ad area, each entry's nodeKey becomes its AppConfig4 key and its content,
     * or an empty string, becomes the value; duplicate nodeKeys keep the last content.
     */
    private fun applyFlutterBusinessArea() {
        PersistentStoreCompat(context).get(AmisKey.FLUTTER_BUSINESS_AREA.value, FlutterBusinessArea::class.java)
            ?.apply {
                try {
                    cfgList.forEach {
                        AppConfig4.getInstance().putString(it.nodeKey, it.flutterBizNodeContent ?: "")
                    }
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Takes the first gift card item and stores it as Gson JSON under a fixed key.
     */
    private fun applyBusinessGiftCardArea() {
        PersistentStoreCompat(context).get(AmisKey.BUSINESS_GIFT_CARD_AREA.value, BusinessGiftCardArea::class.java)
            ?.giftCardItems?.firstOrNull().apply {
                "handleBusinessGiftCardArea: $this".d()
                try {
                    AppConfig4.getInstance().putString("bdnc_commerce_gift_card_config_node", Gson().toJson(this))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }

    /**
     * Maps each item to YouthDownloadConfig, with absent key and name becoming empty strings and
     * the count 0, and stores the wrapped YouthDownloadArea as JSON.
     */
    private fun applyYouthDownloadArea() {
        PersistentStoreCompat(context).get(AmisKey.YOUTH_DOWNLOAD_AREA.value, AmisYouthDownloadArea::class.java)
            ?.apply {
                "handleYouthDownloadConfigArea: $this".d()
                val list = mutableListOf<YouthDownloadConfig>()
                youthDownloadAreaItems.forEach {
                    val youthDownloadConfigNode = YouthDownloadConfig(it.nodeKey ?: "", it.nodeName ?: "", it.cfgVersion, it.youthDownloadCount?.toInt() ?: 0)
                    list.add(youthDownloadConfigNode)
                }

                val youthDownloadArea = YouthDownloadArea(list)
                try {
                    AppConfig4.getInstance().putString("key_youth_download_config", Gson().toJson(youthDownloadArea))
                } catch (t: Throwable) {
                    t.e()
                    return
                }
            }
    }
}
