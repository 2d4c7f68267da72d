/*
 * Declares argument-free getters that hand out values owned by another module. These values are
 * intent actions and extra keys, statistics and config keys, share-method, request and tab codes,
 * Activity classes and one fragment. Every method takes no arguments and returns a single value,
 * so the methods share no state and need no call order. The @Caller annotation names the provider
 * class as a string, so this interface holds no compile-time reference to that class or to the
 * classes whose keys it exposes.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * The provider is named by its fully qualified name inside a string, so the compiler does not
 * notice when that class is renamed or moved; the string has to be changed along with it.
 */
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * String keys are returned by getters instead of being declared as constants here, so their
     * values are decided wholly by the implementation; callers should always fetch a key through
     * its getter rather than copying its literal.
     */
    String getRecentStatistics2Myresource();
    /**
     * The getShareMethod getters return int codes whose values this interface does not fix.
     * Comparing a stored code against the getter's result, never against a literal, keeps callers
     * in step with whatever the implementation returns.
     */
    int getShareMethodQRCode();
    boolean getAiAppsInitUtilDisabled();
    String getMainActivity2ActionStartSafeBoxUnlockActivity();
    String getMainActivity2ActionSwitchTab();
    String getMainActivity2ExtraSwitchTabIndexKey();
    String getHomeEntryFragment2SourceFrom();
    String getTaskTypeShareFiles();
    String getFileBackupConfigKey2FileAutoBackup();
    int getShareTaskId();
    String getImagePagerForShareActivity2ActionSelect();
    String getCameraActivity2ContentTypeIdCardBack();
    int getShareMethodWeiBo();
    String getMyNetDiskActivityCreaterFolderDirPath();
    int getShareMethodSecrect();
    String getCameraActivity2ContentTypeGeneral();
    String getCameraActivity2KeyOutputFilePath();
    String getCameraActivity2KeyContentType();
    int getHomeEntryFragment2SourceFromSafebox();
    String getTaskScoreBackupPhotoKey();
    String getTaskTypeNewUserShareFiles();
    int getShareMethodLink();
    String getAIAppsStatisticsKey2AiAppsFileListConvertClick();
    String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
    String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
    int getStoryDetailActivityFromImagePager();
    int getReportTypeImage();
    String getShareKeyErrorDetail();
    String getShareKeyShareData();
    int getShareMethodSQQZone();
    String getShareKeyExpireTime();
    String getShareKeyShareId();
    String getShareKeyQrcodeAdress();
    int getFollowListTabActivity2StyelAddShareDirectorMember();
    int getShareMethodMMS();
    /**
     * Getters returning Class<?> let callers name these classes, for example to build an explicit
     * Intent, without importing them. The wildcard gives the caller no compile-time check of what
     * kind of class comes back.
     */
    Class<?> getCameraActivity();
    String getRecentDetailActivity2ExtraAction();
    String getRecentDetailActivity2ExtraActionData();
    String getRecentDetailActivity2ExtraMore();
    String getRecentDetailActivity2ExtraTitle();
    String getMyNetDiskActivityActionCreaterFolder();
    String getRecentDetailActivity2ExtraGroupid();
    int getConversationActivity2FromShareDirSendLink();
    Class<?> getRecentFileActivity();
    String getRecentStatistics2Recentuses();
    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();
    String getAiAppsContractAiAppsEntranceImagePrint();
    String getXPanStatisticsKeys2XpanSelectFileTransformShow();
    String getXPanStatisticsKeys2XpanSelectFileTransformClick();
    String getShareKeyShortUrl();
    String getContactsPickActivityExtraName();
    int getCommonBackupListActivity2VoiceType();
    Class<?> getContactsPickActivity();
    int getContactsPickActivityPickByEMAI();
    int getContactsPickActivityPickByMMS();
    Class<?> getConversationActivity();
    String getConversationActivity2ExtraFiles();
    String getConversationActivity2ExtraFrom();
    String getKeyAllPermissionGranted();
    String getConversationActivity2ExtraPushFiles();
    int getConversationActivity2FromTransassistPage();
    String getConversationActivity2ExtraText();
    String getConversationActivity2ExtraRichText();
  String getBindPhoneActivity2ExtraBindSuccess();
  String getConversationActivity2ShareDirectoryLink();
  String getConversationActivityActionCloudP2PShareFileSuccess();
  String getConversationActivityActionCloudP2PShareTextSuccess();
  int getConversationActivityFromAIAppsPage();
  String getP2PSkipActivity2ControllerRequestResult();
  int getBindPhoneActivity2StartBindActivityRequestCode();
    String getPimPersonalConfigKey2ConfigAddress();
    int getShareMethodDefault();
    String getPimPersonalConfigKey2ConfigCalllogBackup();
    String getPimPersonalConfigKey2SmsBackupChecked();
    int getShareMethodEmail();
    Class<?> getHomeEntryActivity();
    int getImagePagerActivity2CloudImage();
    int getShareMethodQQ();
    int getAlbumTimelineActivityAlbumTimelineIndex();
    String getShareExtraPassword();
    Class<?> getMainActivity();
    int getShareMethodWeixinQuan();
    /**
     * Unlike the other getters, this one returns an object rather than a constant or a class. The
     * interface does not say whether each call yields a new fragment or a shared one, so callers
     * should not assume either.
     */
    BaseFragment getCameraFragment();
    Class<?> getMyNetdiskActivity();
    String getSettingChildActivity2FragmentTag();
    String getTaskTypeTransfer();
    int getSettingChildActivity2AccountSecuritySettingTag();
    int getSettingChildActivity2AdvancedSettingTag();
    String getTaskScoreUploadFiles2TaskTypeUploadFiles();
    String getCameraActivity2ContentTypeIdCardFront();
    /**
     * Request codes such as this one come back in the matching result callback of the Activity
     * that made the request. Any two codes used by the same Activity must therefore differ.
     */
    int getPermissionRequestCode();
    Class<?> getAddToPlayListActivity();
    String getAddToPlayListActivity2ParamFileIds();
    String getSearchCategoryImageFragmentTag();
    int getAddToPlayListActivity2ResultCode();
    String getAddToPlayListActivity2ResultSuccess();
    String getImagePagerForShareActivity2ExtraPosition();
    int getStorgePermission();
    Class<?> getUnzipShowDialogActivity();
    Class<?> getSettingChildActivity();
    int getShareMethodWeixin();
    String getShareKeyImageType();
    Class<?> getShareListActivity();
    String getAiAppsConfigKey2FileMultiplePrintShow();
    String getAiAppsContract2AiApps2EntranceFileConvert();
    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();
    String getAiAppsConfigKey2FileConvertShow();
    String getAiAppsContractAiAppsEntranceImageEdit();
    String getAiAppsContractAiAppsEntranceCloudImgPrint();
    String getAiappsActivitiesShare();
    String getAiappsShareChannel();
    String getAIAppsStatisticsKey2AiAppsFileListPrintClick();
    String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
    String getExtrasPackageKey();
}
