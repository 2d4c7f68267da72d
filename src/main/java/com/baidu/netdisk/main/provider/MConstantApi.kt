package com.baidu.netdisk.main.provider

import com.baidu.netdisk.audioservice.ui.AddToPlayListActivity
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.main.HomeEntryActivity
import com.baidu.netdisk.main.SettingChildActivity
import com.baidu.netdisk.ui.ITabSwitchable
import com.baidu.netdisk.ui.cloudfile.SearchCategoryImageFragment
import com.baidu.netdisk.ui.permission.view.PermissionBaseActivity
import com.baidu.netdisk.youth.HomeActivity

/**
 * Constants provider of the modules' MConstantApiGen callers. The screens the file lists open are
 * this app's own: the new/upload entry for a folder and the settings child screen (advanced
 * settings, account security) with the extras they read. The mini-app (AI apps) host is not part
 * of this app, so its switch reads disabled and the print entries stay hidden. The storage
 * permission's request type is 11, the type every storage request of the app passes; the
 * permission dialog answers under its request code with the all-granted extra. The file lists
 * (BaseNetdiskFragment) listen for the tab-switch action and read the tab index, ITabSwitchable's.
 * The main activity is the home screen; the safe box's exit brings it up with its unlock action.
 * The file lists' "add to playlist" opens AddToPlayListActivity with its keys and codes, and the
 * category search's picture category is SearchCategoryImageFragment.
 *
 * The other constants name screens, keys and statistics of modules this app does not have (or
 * that no built caller asks for); they answer the plain default.
 */
class MConstantApi {

    fun getHomeEntryActivity(): Class<*>? = HomeEntryActivity::class.java
    fun getHomeEntryFragment2SourceFrom(): String? = HomeEntryActivity.EXTRA_SOURCE_FROM
    fun getSettingChildActivity(): Class<*>? = SettingChildActivity::class.java
    fun getSettingChildActivity2FragmentTag(): String? = SettingChildActivity.EXTRA_TAG
    fun getSettingChildActivity2AdvancedSettingTag(): Int = SettingChildActivity.TAG_ADVANCED_SETTING
    fun getSettingChildActivity2AccountSecuritySettingTag(): Int = SettingChildActivity.TAG_ACCOUNT_SECURITY
    fun getAiAppsInitUtilDisabled(): Boolean = true
    fun getAddToPlayListActivity(): Class<*>? = AddToPlayListActivity::class.java
    fun getAddToPlayListActivity2ParamFileIds(): String? = AddToPlayListActivity.EXTRA_FILE_IDS
    fun getAddToPlayListActivity2ResultCode(): Int = AddToPlayListActivity.RESULT_CODE
    fun getAddToPlayListActivity2ResultSuccess(): String? = AddToPlayListActivity.EXTRA_SUCCESS

    fun getRecentFileActivity(): Class<*>? = null
    fun getExtrasPackageKey(): String? = null
    fun getAIAppsStatisticsKey2AiAppsFileListConvertClick(): String? = null
    fun getAIAppsStatisticsKey2AiAppsFileListPrintClick(): String? = null
    fun getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm(): String? = null
    fun getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel(): String? = null
    fun getConversationActivity2FromShareDirSendLink(): Int = 0
    fun getPimPersonalConfigKey2ConfigCalllogBackup(): String? = null
    fun getPimPersonalConfigKey2ConfigAddress(): String? = null
    fun getPimPersonalConfigKey2SmsBackupChecked(): String? = null
    fun getConversationActivity(): Class<*>? = null
    fun getConversationActivity2ExtraText(): String? = null
    fun getConversationActivity2ExtraRichText(): String? = null
    fun getConversationActivity2ExtraFiles(): String? = null
    fun getConversationActivity2ExtraFrom(): String? = null
    fun getCameraActivity(): Class<*>? = null
    fun getCameraActivity2KeyContentType(): String? = null
    fun getCameraActivity2ContentTypeIdCardFront(): String? = null
    fun getCameraActivity2ContentTypeIdCardBack(): String? = null
    fun getCameraActivity2ContentTypeGeneral(): String? = null
    fun getCameraActivity2KeyOutputFilePath(): String? = null
    fun getCameraFragment(): BaseFragment? = null
    fun getUnzipShowDialogActivity(): Class<*>? = null
    fun getKeyAllPermissionGranted(): String? = PermissionBaseActivity.KEY_ALL_PERMISSION_GRANTED
    fun getShareMethodLink(): Int = 0
    fun getAlbumTimelineActivityAlbumTimelineIndex(): Int = 0
    fun getShareMethodWeiBo(): Int = 0
    fun getCommonBackupListActivity2VoiceType(): Int = 0
    fun getContactsPickActivity(): Class<*>? = null
    fun getContactsPickActivityExtraName(): String? = null
    fun getContactsPickActivityPickByEMAI(): Int = 0
    fun getContactsPickActivityPickByMMS(): Int = 0
    fun getRecentStatistics2Recentuses(): String? = null
    fun getRecentStatistics2Myresource(): String? = null
    fun getImagePagerActivity2CloudImage(): Int = 0
    fun getP2PSkipActivity2ControllerRequestResult(): String? = null
    fun getRecentDetailActivity2ExtraMore(): String? = null
    fun getRecentDetailActivity2ExtraAction(): String? = null
    fun getRecentDetailActivity2ExtraActionData(): String? = null
    fun getRecentDetailActivity2ExtraTitle(): String? = null
    fun getRecentDetailActivity2ExtraGroupid(): String? = null
    fun getMyNetdiskActivity(): Class<*>? = null
    fun getShareExtraPassword(): String? = null
    fun getShareKeyQrcodeAdress(): String? = null
    fun getSearchCategoryImageFragmentTag(): String? = SearchCategoryImageFragment.TAG
    fun getHomeEntryFragment2SourceFromSafebox(): Int = 0
    fun getImagePagerForShareActivity2ActionSelect(): String? = null
    fun getImagePagerForShareActivity2ExtraPosition(): String? = null
    fun getFileBackupConfigKey2FileAutoBackup(): String? = null
    fun getAiAppsConfigKey2FileConvertShow(): String? = null
    fun getAiAppsConfigKey2FileMultiplePrintShow(): String? = null
    fun getXPanStatisticsKeys2XpanSelectFileTransformShow(): String? = null
    fun getXPanStatisticsKeys2XpanSelectFileTransformClick(): String? = null
    fun getShareKeyImageType(): String? = null
    fun getShareKeyShortUrl(): String? = null
    fun getShareKeyExpireTime(): String? = null
    fun getShareKeyErrorDetail(): String? = null
    fun getTaskScoreBackupPhotoKey(): String? = null
    fun getShareKeyShareData(): String? = null
    fun getShareKeyShareId(): String? = null
    fun getTaskScoreUploadFiles2TaskTypeUploadFiles(): String? = null
    fun getTaskTypeShareFiles(): String? = null
    fun getShareListActivity(): Class<*>? = null
    fun getShareTaskId(): Int = 0
    fun getShareMethodEmail(): Int = 0
    fun getShareMethodMMS(): Int = 0
    fun getShareMethodQQ(): Int = 0
    fun getShareMethodQRCode(): Int = 0
    fun getShareMethodSQQZone(): Int = 0
    fun getShareMethodSecrect(): Int = 0
    fun getShareMethodWeixinQuan(): Int = 0
    fun getShareMethodWeixin(): Int = 0
    fun getAiappsShareChannel(): String? = null
    fun getAiAppsContractAiAppsEntranceCloudImgPrint(): String? = null
    fun getAiAppsContract2AiApps2EntranceImageMultiplePrint(): String? = null
    fun getAiAppsContract2AiApps2EntranceFileMultiplePrint(): String? = null
    fun getAiAppsContract2AiApps2EntranceFileConvert(): String? = null
    fun getTaskTypeNewUserShareFiles(): String? = null
    fun getAiappsActivitiesShare(): String? = null
    fun getAiAppsContractAiAppsEntranceImagePrint(): String? = null
    fun getAiAppsContractAiAppsEntranceImageEdit(): String? = null
    fun getConversationActivity2ExtraPushFiles(): String? = null
    fun getReportTypeImage(): Int = 0
    fun getConversationActivity2FromTransassistPage(): Int = 0
    fun getAIAppsStatisticsKey2AiAppsPrintOverlimitShow(): String? = null
    fun getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm(): String? = null
    fun getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel(): String? = null
    fun getTaskTypeTransfer(): String? = null
    fun getFollowListTabActivity2StyelAddShareDirectorMember(): Int = 0
    fun getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow(): String? = null
    fun getMyNetDiskActivityCreaterFolderDirPath(): String? = null
    fun getStoryDetailActivityFromImagePager(): Int = 0
    fun getMainActivity2ExtraSwitchTabIndexKey(): String? = ITabSwitchable.Extra.TAB_INDEX_EXTRA
    fun getMyNetDiskActivityActionCreaterFolder(): String? = null
    fun getMainActivity(): Class<*>? = HomeActivity::class.java
    fun getMainActivity2ActionSwitchTab(): String? = ITabSwitchable.Action.SWITCH_TAB_ACTION
    fun getMainActivity2ActionStartSafeBoxUnlockActivity(): String? = HomeActivity.ACTION_START_SAFE_BOX_UNLOCK
    fun getStorgePermission(): Int = 11
    fun getShareMethodDefault(): Int = 0
    fun getConversationActivityActionCloudP2PShareFileSuccess(): String? = null
    fun getConversationActivityActionCloudP2PShareTextSuccess(): String? = null
    fun getBindPhoneActivity2ExtraBindSuccess(): String? = null
    fun getBindPhoneActivity2StartBindActivityRequestCode(): Int = 0
    fun getConversationActivity2ShareDirectoryLink(): String? = null
    fun getConversationActivityFromAIAppsPage(): Int = 0
    fun getPermissionRequestCode(): Int = PermissionBaseActivity.ACTIVITY_REQUEST_CODE
}
