/*
 * Exposes, through the provider named in @Caller, values that callers need: String keys, int
 * codes, boolean flags, Class<?> objects and one BaseFragment. Each value comes from a method call
 * rather than a field, so none is a compile-time constant. An int such as getShareMethodEmail()
 * therefore cannot appear as a switch case label and has to be compared with == in an if/else
 * chain. Strings are compared with equals. The interface keeps no state and needs no call order.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * As with the other caller interfaces, the provider is named only by a string, so the compiler
 * does not tie this interface to any real class.
 */
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

    java.lang.String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

    java.lang.String getAIAppsStatisticsKey2AiAppsFileListPrintClick();

    java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();

    java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();

    java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();

    java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();

    java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();

    java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();

    /**
     * Returns a Class<?> that fits new Intent(context, cls); each related key and result code
     * below it needs a call of its own.
     */
    java.lang.Class<?> getAddToPlayListActivity();

    java.lang.String getAddToPlayListActivity2ParamFileIds();

    int getAddToPlayListActivity2ResultCode();

    java.lang.String getAddToPlayListActivity2ResultSuccess();

    java.lang.String getAiAppsConfigKey2FileConvertShow();

    java.lang.String getAiAppsConfigKey2FileMultiplePrintShow();

    java.lang.String getAiAppsContract2AiApps2EntranceFileConvert();

    java.lang.String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

    java.lang.String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

    java.lang.String getAiAppsContractAiAppsEntranceCloudImgPrint();

    java.lang.String getAiAppsContractAiAppsEntranceImageEdit();

    java.lang.String getAiAppsContractAiAppsEntranceImagePrint();

    /**
     * Returns a primitive boolean, so unlike the boxed Boolean answers in MCommonApiGen there is
     * no null case.
     */
    boolean getAiAppsInitUtilDisabled();

    java.lang.String getAiappsActivitiesShare();

    java.lang.String getAiappsShareChannel();

    int getAlbumTimelineActivityAlbumTimelineIndex();

    java.lang.String getBindPhoneActivity2ExtraBindSuccess();

    int getBindPhoneActivity2StartBindActivityRequestCode();

    java.lang.Class<?> getCameraActivity();

    java.lang.String getCameraActivity2ContentTypeGeneral();

    java.lang.String getCameraActivity2ContentTypeIdCardBack();

    java.lang.String getCameraActivity2ContentTypeIdCardFront();

    java.lang.String getCameraActivity2KeyContentType();

    java.lang.String getCameraActivity2KeyOutputFilePath();

    /**
     * Returns a BaseFragment object rather than a key or a class; a single Fragment instance can
     * be added to only one container at a time.
     */
    com.baidu.netdisk.kernel.architecture.ui.BaseFragment getCameraFragment();

    int getCommonBackupListActivity2VoiceType();

    java.lang.Class<?> getContactsPickActivity();

    java.lang.String getContactsPickActivityExtraName();

    /**
     * Pick modes come back as ints from method calls, so compare them with == instead of using
     * them as switch labels.
     */
    int getContactsPickActivityPickByEMAI();

    int getContactsPickActivityPickByMMS();

    java.lang.Class<?> getConversationActivity();

    java.lang.String getConversationActivity2ExtraFiles();

    java.lang.String getConversationActivity2ExtraFrom();

    java.lang.String getConversationActivity2ExtraPushFiles();

    java.lang.String getConversationActivity2ExtraRichText();

    java.lang.String getConversationActivity2ExtraText();

    int getConversationActivity2FromShareDirSendLink();

    int getConversationActivity2FromTransassistPage();

    java.lang.String getConversationActivity2ShareDirectoryLink();

    java.lang.String getConversationActivityActionCloudP2PShareFileSuccess();

    java.lang.String getConversationActivityActionCloudP2PShareTextSuccess();

    int getConversationActivityFromAIAppsPage();

    java.lang.String getExtrasPackageKey();

    java.lang.String getFileBackupConfigKey2FileAutoBackup();

    int getFollowListTabActivity2StyelAddShareDirectorMember();

    java.lang.Class<?> getHomeEntryActivity();

    java.lang.String getHomeEntryFragment2SourceFrom();

    int getHomeEntryFragment2SourceFromSafebox();

    int getImagePagerActivity2CloudImage();

    java.lang.String getImagePagerForShareActivity2ActionSelect();

    java.lang.String getImagePagerForShareActivity2ExtraPosition();

    java.lang.String getKeyAllPermissionGranted();

    java.lang.Class<?> getMainActivity();

    java.lang.String getMainActivity2ActionStartSafeBoxUnlockActivity();

    java.lang.String getMainActivity2ActionSwitchTab();

    java.lang.String getMainActivity2ExtraSwitchTabIndexKey();

    java.lang.String getMyNetDiskActivityActionCreaterFolder();

    java.lang.String getMyNetDiskActivityCreaterFolderDirPath();

    java.lang.Class<?> getMyNetdiskActivity();

    java.lang.String getP2PSkipActivity2ControllerRequestResult();

    int getPermissionRequestCode();

    java.lang.String getPimPersonalConfigKey2ConfigAddress();

    java.lang.String getPimPersonalConfigKey2ConfigCalllogBackup();

    java.lang.String getPimPersonalConfigKey2SmsBackupChecked();

    java.lang.String getRecentDetailActivity2ExtraAction();

    java.lang.String getRecentDetailActivity2ExtraActionData();

    java.lang.String getRecentDetailActivity2ExtraGroupid();

    java.lang.String getRecentDetailActivity2ExtraMore();

    java.lang.String getRecentDetailActivity2ExtraTitle();

    java.lang.Class<?> getRecentFileActivity();

    java.lang.String getRecentStatistics2Myresource();

    java.lang.String getRecentStatistics2Recentuses();

    int getReportTypeImage();

    java.lang.String getSearchCategoryImageFragmentTag();

    java.lang.Class<?> getSettingChildActivity();

    int getSettingChildActivity2AccountSecuritySettingTag();

    int getSettingChildActivity2AdvancedSettingTag();

    java.lang.String getSettingChildActivity2FragmentTag();

    java.lang.String getShareExtraPassword();

    java.lang.String getShareKeyErrorDetail();

    java.lang.String getShareKeyExpireTime();

    java.lang.String getShareKeyImageType();

    java.lang.String getShareKeyQrcodeAdress();

    java.lang.String getShareKeyShareData();

    java.lang.String getShareKeyShareId();

    java.lang.String getShareKeyShortUrl();

    java.lang.Class<?> getShareListActivity();

    /**
     * The eleven getters from here through getShareMethodWeixinQuan return ints; because each is a
     * method result, dispatching on a share method needs an if/else chain.
     */
    int getShareMethodDefault();

    int getShareMethodEmail();

    int getShareMethodLink();

    int getShareMethodMMS();

    int getShareMethodQQ();

    int getShareMethodQRCode();

    int getShareMethodSQQZone();

    int getShareMethodSecrect();

    int getShareMethodWeiBo();

    int getShareMethodWeixin();

    int getShareMethodWeixinQuan();

    int getShareTaskId();

    /**
     * Returns an int, while MCommonApiGen.isStorgePermission takes a Context and returns a
     * boolean; the two share a name stem but not a type.
     */
    int getStorgePermission();

    int getStoryDetailActivityFromImagePager();

    java.lang.String getTaskScoreBackupPhotoKey();

    java.lang.String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    java.lang.String getTaskTypeNewUserShareFiles();

    java.lang.String getTaskTypeShareFiles();

    java.lang.String getTaskTypeTransfer();

    java.lang.Class<?> getUnzipShowDialogActivity();

    java.lang.String getXPanStatisticsKeys2XpanSelectFileTransformClick();

    java.lang.String getXPanStatisticsKeys2XpanSelectFileTransformShow();
}
