/*
 * Declares parameterless accessors under a @Caller annotation that names a provider class,
 * returning int codes, String keys, Class<?> objects, one boolean and one BaseFragment. The
 * interface holds no state or logic of its own, so every value comes from the implementing class.
 * Because each value arrives through a method call, none of them is a compile-time constant in the
 * caller's code. That rules out using them as switch case labels or annotation arguments.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * The string names a provider class, and the Java compiler does not check it against any class.
 */
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * The int returned here is a runtime value, so code choosing a tag must compare it with == in
     * if/else rather than a switch case.
     */
    int getSettingChildActivity2AccountSecuritySettingTag();

    int getSettingChildActivity2AdvancedSettingTag();

    /**
     * A returned Class<?> can be passed to new Intent(context, cls) to start that component
     * without a compile-time reference to it.
     */
    Class<?> getSettingChildActivity();

    String getSettingChildActivity2FragmentTag();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();

    /**
     * These String keys come from method calls, so compare them with equals, not ==, since this
     * signature promises no shared instance.
     */
    String getShareKeyShareId();

    String getShareKeyExpireTime();

    String getShareKeyImageType();

    String getShareKeyQrcodeAdress();

    String getShareKeyShortUrl();

    String getShareKeyErrorDetail();

    int getShareTaskId();

    String getShareKeyShareData();

    String getShareExtraPassword();

    int getReportTypeImage();

    Class<?> getUnzipShowDialogActivity();

    int getStorgePermission();

    /**
     * The only boolean accessor in this interface; every other accessor returns int, String,
     * Class<?> or BaseFragment.
     */
    boolean getAiAppsInitUtilDisabled();

    String getAiAppsConfigKey2FileConvertShow();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();

    String getXPanStatisticsKeys2XpanSelectFileTransformShow();

    String getXPanStatisticsKeys2XpanSelectFileTransformClick();

    /**
     * The share method codes from here down to getShareMethodSecrect are separate runtime ints.
     * Code mapping a method to a code must use if/else comparisons, not a switch on these calls.
     */
    int getShareMethodDefault();

    int getShareMethodLink();

    int getShareMethodQQ();

    int getShareMethodWeiBo();

    int getShareMethodSQQZone();

    int getShareMethodWeixin();

    int getShareMethodWeixinQuan();

    int getShareMethodQRCode();

    int getShareMethodEmail();

    int getShareMethodMMS();

    int getShareMethodSecrect();

    String getTaskTypeTransfer();

    String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    String getKeyAllPermissionGranted();

    String getTaskTypeShareFiles();

    String getAiappsShareChannel();

    String getConversationActivity2ExtraFiles();

    String getConversationActivity2ExtraText();

    String getConversationActivity2ExtraFrom();

    String getConversationActivity2ExtraRichText();

    Class<?> getConversationActivity();

    String getConversationActivityActionCloudP2PShareFileSuccess();

    String getConversationActivityActionCloudP2PShareTextSuccess();

    int getConversationActivity2FromShareDirSendLink();

    String getConversationActivity2ShareDirectoryLink();

    int getConversationActivity2FromTransassistPage();

    int getImagePagerActivity2CloudImage();

    String getMainActivity2ActionSwitchTab();

    String getMainActivity2ExtraSwitchTabIndexKey();

    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    String getImagePagerForShareActivity2ActionSelect();

    String getImagePagerForShareActivity2ExtraPosition();

    /**
     * Request codes such as this one are usually matched in onActivityResult or
     * onRequestPermissionsResult. Since it is not a constant, the check has to be an ==
     * comparison.
     */
    int getPermissionRequestCode();

    String getConversationActivity2ExtraPushFiles();

    String getTaskTypeNewUserShareFiles();

    Class<?> getMainActivity();

    int getFollowListTabActivity2StyelAddShareDirectorMember();

    String getMyNetDiskActivityActionCreaterFolder();

    String getMyNetDiskActivityCreaterFolderDirPath();

    Class<?> getMyNetdiskActivity();

    Class<?> getRecentFileActivity();

    String getAiappsActivitiesShare();

    String getRecentDetailActivity2ExtraAction();

    String getRecentDetailActivity2ExtraActionData();

    String getRecentDetailActivity2ExtraTitle();

    String getRecentDetailActivity2ExtraMore();

    String getRecentDetailActivity2ExtraGroupid();

    String getFileBackupConfigKey2FileAutoBackup();

    Class<?> getHomeEntryActivity();

    String getHomeEntryFragment2SourceFrom();

    int getHomeEntryFragment2SourceFromSafebox();

    String getPimPersonalConfigKey2ConfigAddress();

    String getPimPersonalConfigKey2ConfigCalllogBackup();

    String getPimPersonalConfigKey2SmsBackupChecked();

    String getRecentStatistics2Recentuses();

    String getRecentStatistics2Myresource();

    Class<?> getAddToPlayListActivity();

    String getAddToPlayListActivity2ParamFileIds();

    String getAddToPlayListActivity2ResultSuccess();

    int getAddToPlayListActivity2ResultCode();

    int getCommonBackupListActivity2VoiceType();

    Class<?> getCameraActivity();

    String getCameraActivity2ContentTypeIdCardFront();

    String getCameraActivity2KeyContentType();

    String getCameraActivity2ContentTypeIdCardBack();

    String getCameraActivity2ContentTypeGeneral();

    String getCameraActivity2KeyOutputFilePath();


    Class<?> getShareListActivity();

    String getSearchCategoryImageFragmentTag();

    String getAiAppsContract2AiApps2EntranceFileConvert();

    String getExtrasPackageKey();

    int getStoryDetailActivityFromImagePager();

    String getAiAppsContractAiAppsEntranceImageEdit();

    String getAiAppsContractAiAppsEntranceImagePrint();

    String getAiAppsContractAiAppsEntranceCloudImgPrint();

    /**
     * The only accessor returning a fragment instance rather than a value or class.
     */
    BaseFragment getCameraFragment();

    String getTaskScoreBackupPhotoKey();

    String getBindPhoneActivity2ExtraBindSuccess();

    int getBindPhoneActivity2StartBindActivityRequestCode();

    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

    String getAiAppsConfigKey2FileMultiplePrintShow();

    String getAIAppsStatisticsKey2AiAppsFileListPrintClick();

    String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

    int getAlbumTimelineActivityAlbumTimelineIndex();

    int getConversationActivityFromAIAppsPage();

    Class<?> getContactsPickActivity();

    String getContactsPickActivityExtraName();

    int getContactsPickActivityPickByMMS();

    int getContactsPickActivityPickByEMAI();

    /**
     * Returns a String key like most accessors here, so read it with equals when matching extras.
     */
    String getP2PSkipActivity2ControllerRequestResult();
}
