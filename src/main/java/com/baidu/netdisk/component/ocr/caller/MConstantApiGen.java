/*
 * Declares getters that return fixed values from the main app's provider, named by a string in
 * @Caller. None of these methods takes an argument. Each returns one of an int, a String, a
 * Class<?>, a BaseFragment or a boolean, and no values appear in this file. Callers compare the
 * results with one another or pass them into platform calls rather than using literal numbers or
 * strings.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 提供和MConstantApi映射
 *
 * **/
@Caller(value = "com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

    int getPermissionRequestCode();

    String getConversationActivity2ExtraFiles();

    String getConversationActivity2ExtraText();

    String getHomeEntryFragment2SourceFrom();

    int getHomeEntryFragment2SourceFromSafebox();

    String getAiAppsContractAiAppsEntranceImageEdit();

    String getPimPersonalConfigKey2ConfigCalllogBackup();

    String getP2PSkipActivity2ControllerRequestResult();

    String getRecentDetailActivity2ExtraGroupid();

    /**
     * This is the only getter here that returns a BaseFragment object rather than a primitive,
     * String or Class.
     */
    com.baidu.netdisk.kernel.architecture.ui.BaseFragment getCameraFragment();

    String getConversationActivity2ExtraFrom();

    int getCommonBackupListActivity2VoiceType();

    int getStoryDetailActivityFromImagePager();

    String getBindPhoneActivity2ExtraBindSuccess();

    /**
     * This belongs to a family of int getShareMethod* getters (Default, QQ, Weixin, WeixinQuan,
     * WeiBo, Email, MMS, Link, QRCode, Secrect, SQQZone). Since their values are not shown here,
     * callers compare them through these getters.
     */
    int getShareMethodDefault();

    String getXPanStatisticsKeys2XpanSelectFileTransformClick();

    String getPimPersonalConfigKey2ConfigAddress();

    String getMyNetDiskActivityActionCreaterFolder();

    int getConversationActivityFromAIAppsPage();

    /**
     * An int result code is paired with two String getters for the same Activity, one for file ids
     * and one for success.
     */
    int getAddToPlayListActivity2ResultCode();

    String getAddToPlayListActivity2ParamFileIds();

    String getAddToPlayListActivity2ResultSuccess();

    String getKeyAllPermissionGranted();

    String getTaskTypeNewUserShareFiles();

    int getShareMethodSQQZone();

    String getSettingChildActivity2FragmentTag();

    int getShareTaskId();

    int getShareMethodLink();

    int getStorgePermission();

    String getFileBackupConfigKey2FileAutoBackup();

    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

    String getXPanStatisticsKeys2XpanSelectFileTransformShow();

    String getRecentStatistics2Myresource();

    String getAiAppsConfigKey2FileConvertShow();

    String getMainActivity2ExtraSwitchTabIndexKey();

    int getConversationActivity2FromTransassistPage();

    String getConversationActivity2ShareDirectoryLink();

    /**
     * A Class<?> can go straight into new Intent(context, cls) to start that Activity without this
     * module naming its type.
     */
    Class<?> getShareListActivity();

    String getMainActivity2ActionSwitchTab();

    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

    String getAiappsActivitiesShare();

    String getShareKeyQrcodeAdress();

    int getConversationActivity2FromShareDirSendLink();

    String getShareKeyErrorDetail();

    int getShareMethodQQ();

    String getRecentDetailActivity2ExtraMore();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();

    String getRecentDetailActivity2ExtraAction();

    String getRecentStatistics2Recentuses();

    Class<?> getHomeEntryActivity();

    Class<?> getCameraActivity();

    /**
     * This returns the int request code paired with the String from
     * getBindPhoneActivity2ExtraBindSuccess.
     */
    int getBindPhoneActivity2StartBindActivityRequestCode();

    String getSearchCategoryImageFragmentTag();

    String getImagePagerForShareActivity2ExtraPosition();

    int getShareMethodWeixinQuan();

    String getAIAppsStatisticsKey2AiAppsFileListPrintClick();

    String getRecentDetailActivity2ExtraActionData();

    String getShareKeyShareData();

    String getShareKeyExpireTime();

    int getImagePagerActivity2CloudImage();

    String getShareKeyShortUrl();

    int getFollowListTabActivity2StyelAddShareDirectorMember();

    String getCameraActivity2ContentTypeIdCardBack();

    String getMyNetDiskActivityCreaterFolderDirPath();

    String getConversationActivity2ExtraPushFiles();

    String getTaskTypeTransfer();

    String getCameraActivity2ContentTypeIdCardFront();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();

    int getShareMethodMMS();

    String getTaskTypeShareFiles();

    String getConversationActivityActionCloudP2PShareFileSuccess();

    String getConversationActivityActionCloudP2PShareTextSuccess();

    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();

    String getTaskScoreBackupPhotoKey();

    String getRecentDetailActivity2ExtraTitle();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();

    Class<?> getContactsPickActivity();

    String getAiAppsContractAiAppsEntranceCloudImgPrint();

    String getCameraActivity2KeyContentType();

    Class<?> getUnzipShowDialogActivity();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();

    String getShareExtraPassword();

    Class<?> getConversationActivity();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();

    int getReportTypeImage();

    String getShareKeyImageType();

    String getAiAppsContract2AiApps2EntranceFileConvert();

    String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

    int getShareMethodSecrect();

    String getPimPersonalConfigKey2SmsBackupChecked();

    int getShareMethodEmail();

    String getAiAppsContractAiAppsEntranceImagePrint();

    Class<?> getSettingChildActivity();

    Class<?> getMyNetdiskActivity();

    Class<?> getAddToPlayListActivity();

    Class<?> getMainActivity();

    String getAiappsShareChannel();

    String getExtrasPackageKey();

    String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    String getShareKeyShareId();

    String getImagePagerForShareActivity2ActionSelect();

    Class<?> getRecentFileActivity();

    String getContactsPickActivityExtraName();

    String getConversationActivity2ExtraRichText();

    /**
     * This int getter and getSettingChildActivity2AdvancedSettingTag return int tags, while
     * getSettingChildActivity2FragmentTag returns a String.
     */
    int getSettingChildActivity2AccountSecuritySettingTag();

    String getCameraActivity2KeyOutputFilePath();

    int getSettingChildActivity2AdvancedSettingTag();

    int getShareMethodQRCode();

    int getContactsPickActivityPickByEMAI();

    String getAiAppsConfigKey2FileMultiplePrintShow();

    int getAlbumTimelineActivityAlbumTimelineIndex();

    String getCameraActivity2ContentTypeGeneral();

    int getShareMethodWeiBo();

    int getContactsPickActivityPickByMMS();

    /**
     * This is the only method in this interface that returns a primitive boolean.
     */
    boolean getAiAppsInitUtilDisabled();

    int getShareMethodWeixin();

}
