/*
 * Declares no-argument getters on the class named in @Caller that hand back Class objects, String
 * keys, int codes, one boolean and one BaseFragment instance. Callers in this package use these
 * values in place of referencing the provider's own classes and constants. Every method is
 * abstract, and each value is fetched anew through a call on the implementation, so nothing here
 * is a compile-time constant and none of these values can be used as a switch case label.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * A Class<?> like this can be passed to Android's Intent(Context, Class<?>) constructor to
     * target an activity without a compile-time reference to that class.
     */
    Class<?> getRecentFileActivity();
    String getExtrasPackageKey();
    Class<?> getAddToPlayListActivity();
    String getAddToPlayListActivity2ParamFileIds();
    int getAddToPlayListActivity2ResultCode();
    String getAddToPlayListActivity2ResultSuccess();
    String getAIAppsStatisticsKey2AiAppsFileListConvertClick();
    String getAIAppsStatisticsKey2AiAppsFileListPrintClick();
    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
    int getConversationActivity2FromShareDirSendLink();
    String getPimPersonalConfigKey2ConfigCalllogBackup();
    String getPimPersonalConfigKey2ConfigAddress();
    String getPimPersonalConfigKey2SmsBackupChecked();
    Class<?> getConversationActivity();
    String getConversationActivity2ExtraText();
    String getConversationActivity2ExtraRichText();
    String getConversationActivity2ExtraFiles();
    String getConversationActivity2ExtraFrom();
    Class<?> getCameraActivity();
    String getCameraActivity2KeyContentType();
    String getCameraActivity2ContentTypeIdCardFront();
    String getCameraActivity2ContentTypeIdCardBack();
    String getCameraActivity2ContentTypeGeneral();
    String getCameraActivity2KeyOutputFilePath();
    /**
     * Unlike the Class getters, this returns a BaseFragment object rather than a Class, so it
     * hands over an instance.
     */
    BaseFragment getCameraFragment();
    Class<?> getUnzipShowDialogActivity();
    String getKeyAllPermissionGranted();
    int getShareMethodLink();
    int getAlbumTimelineActivityAlbumTimelineIndex();
    Class<?> getSettingChildActivity();
    int getSettingChildActivity2AccountSecuritySettingTag();
    int getShareMethodWeiBo();
    int getCommonBackupListActivity2VoiceType();
    Class<?> getContactsPickActivity();
    String getContactsPickActivityExtraName();
    int getContactsPickActivityPickByEMAI();
    int getContactsPickActivityPickByMMS();
    String getRecentStatistics2Recentuses();
    String getRecentStatistics2Myresource();
    int getImagePagerActivity2CloudImage();
    String getP2PSkipActivity2ControllerRequestResult();
    String getRecentDetailActivity2ExtraMore();
    String getRecentDetailActivity2ExtraAction();
    String getRecentDetailActivity2ExtraActionData();
    String getRecentDetailActivity2ExtraTitle();
    String getRecentDetailActivity2ExtraGroupid();
    Class<?> getMyNetdiskActivity();
    String getShareExtraPassword();
    String getShareKeyQrcodeAdress();
    String getSearchCategoryImageFragmentTag();
    int getHomeEntryFragment2SourceFromSafebox();
    String getImagePagerForShareActivity2ActionSelect();
    String getImagePagerForShareActivity2ExtraPosition();
    String getFileBackupConfigKey2FileAutoBackup();
    String getAiAppsConfigKey2FileConvertShow();
    String getAiAppsConfigKey2FileMultiplePrintShow();
    String getXPanStatisticsKeys2XpanSelectFileTransformShow();
    String getXPanStatisticsKeys2XpanSelectFileTransformClick();
    String getShareKeyImageType();
    String getShareKeyShortUrl();
    String getShareKeyExpireTime();
    String getShareKeyErrorDetail();
    String getTaskScoreBackupPhotoKey();


    String getShareKeyShareData();
    /**
     * Two declarations share this line; both are ordinary no-argument String getters.
     */
    String getShareKeyShareId();  String getTaskScoreUploadFiles2TaskTypeUploadFiles();
    String getTaskTypeShareFiles();
    Class<?> getShareListActivity();
    int getShareTaskId();
    int getShareMethodEmail();
    int getShareMethodMMS();
    int getShareMethodQQ();
    int getShareMethodQRCode();
    int getShareMethodSQQZone();
    int getShareMethodSecrect();
    int getShareMethodWeixinQuan();
    int getShareMethodWeixin();
    String getAiappsShareChannel();
    String getAiAppsContractAiAppsEntranceCloudImgPrint();
    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();
    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();
    String getAiAppsContract2AiApps2EntranceFileConvert();
    String getTaskTypeNewUserShareFiles();
    /**
     * Two String getters are declared on this one line.
     */
    String getAiappsActivitiesShare();    String getAiAppsContractAiAppsEntranceImagePrint();
    String getAiAppsContractAiAppsEntranceImageEdit();
    String getConversationActivity2ExtraPushFiles();
    int getReportTypeImage();
    int getConversationActivity2FromTransassistPage();
    /**
     * Interface methods are implicitly public and abstract, so the explicit public here and on the
     * few lines like it changes nothing.
     */
    public String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
    public String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
    public String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
    String getTaskTypeTransfer();
    int getFollowListTabActivity2StyelAddShareDirectorMember();
    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
    String getMyNetDiskActivityCreaterFolderDirPath();
    public int getStoryDetailActivityFromImagePager();
    String getMainActivity2ExtraSwitchTabIndexKey();
    String getMyNetDiskActivityActionCreaterFolder();
    Class<?> getMainActivity();
    String getMainActivity2ActionSwitchTab();
    String getMainActivity2ActionStartSafeBoxUnlockActivity();
    boolean getAiAppsInitUtilDisabled();
    int getStorgePermission();
    int getShareMethodDefault();
    String getHomeEntryFragment2SourceFrom();
    String getConversationActivityActionCloudP2PShareFileSuccess();
    String getConversationActivityActionCloudP2PShareTextSuccess();
    Class<?> getHomeEntryActivity();
    String getBindPhoneActivity2ExtraBindSuccess();
    int getBindPhoneActivity2StartBindActivityRequestCode();
    String getConversationActivity2ShareDirectoryLink();
    int getConversationActivityFromAIAppsPage();
    int getPermissionRequestCode();
    int getSettingChildActivity2AdvancedSettingTag();
    String getSettingChildActivity2FragmentTag();
}
