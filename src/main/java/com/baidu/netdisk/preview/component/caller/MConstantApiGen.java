/*
 * Serves keys, request and result codes, share and task identifiers, and activity Class objects
 * through getters, while the implementation behind the @Caller class name holds the values.
 * Because every value arrives through a method call, none of them is a Java compile-time constant,
 * so they cannot serve as switch case labels or annotation arguments. Callers combine them with
 * the methods of MCommonApiGen, for example passing a share-method int to its sharing calls or a
 * returned Class to an Intent.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * 模块提供的接口class类，业务方使用@apt自动生成实现类
 */
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * The AI-apps statistics getters all return String; as method results they should be compared
     * with equals rather than ==, since two calls need not return the same instance.
     */
    String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

    String getAIAppsStatisticsKey2AiAppsFileListPrintClick();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();

    /**
     * The getters that follow with the same AddToPlayListActivity prefix supply a String parameter
     * key, an int result code and a String success key, while this getter returns a Class for new
     * Intent(context, cls).
     */
    Class<?> getAddToPlayListActivity();

    String getAddToPlayListActivity2ParamFileIds();

    int getAddToPlayListActivity2ResultCode();

    String getAddToPlayListActivity2ResultSuccess();

    String getAiAppsConfigKey2FileConvertShow();

    String getAiAppsConfigKey2FileMultiplePrintShow();

    String getAiAppsContract2AiApps2EntranceFileConvert();

    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

    String getAiAppsContractAiAppsEntranceCloudImgPrint();

    String getAiAppsContractAiAppsEntranceImageEdit();

    String getAiAppsContractAiAppsEntranceImagePrint();

    /**
     * Returns a primitive boolean, unlike MCommonApiGen.isShowPdfTransform, so no null check is
     * needed.
     */
    boolean getAiAppsInitUtilDisabled();

    String getAiappsActivitiesShare();

    String getAiappsShareChannel();

    int getAlbumTimelineActivityAlbumTimelineIndex();

    String getBindPhoneActivity2ExtraBindSuccess();

    int getBindPhoneActivity2StartBindActivityRequestCode();

    Class<?> getCameraActivity();

    String getCameraActivity2ContentTypeGeneral();

    String getCameraActivity2ContentTypeIdCardBack();

    String getCameraActivity2ContentTypeIdCardFront();

    String getCameraActivity2KeyContentType();

    String getCameraActivity2KeyOutputFilePath();

    /**
     * Returns a BaseFragment object rather than a Class, unlike the neighbouring activity getters.
     */
    BaseFragment getCameraFragment();

    int getCommonBackupListActivity2VoiceType();

    Class<?> getContactsPickActivity();

    String getContactsPickActivityExtraName();

    int getContactsPickActivityPickByEMAI();

    int getContactsPickActivityPickByMMS();

    Class<?> getConversationActivity();

    String getConversationActivity2ExtraFiles();

    String getConversationActivity2ExtraFrom();

    String getConversationActivity2ExtraPushFiles();

    String getConversationActivity2ExtraRichText();

    String getConversationActivity2ExtraText();

    int getConversationActivity2FromShareDirSendLink();

    int getConversationActivity2FromTransassistPage();

    String getConversationActivity2ShareDirectoryLink();

    String getConversationActivityActionCloudP2PShareFileSuccess();

    String getConversationActivityActionCloudP2PShareTextSuccess();

    int getConversationActivityFromAIAppsPage();

    String getExtrasPackageKey();

    String getFileBackupConfigKey2FileAutoBackup();

    int getFollowListTabActivity2StyelAddShareDirectorMember();

    Class<?> getHomeEntryActivity();

    String getHomeEntryFragment2SourceFrom();

    int getHomeEntryFragment2SourceFromSafebox();

    int getImagePagerActivity2CloudImage();

    String getImagePagerForShareActivity2ActionSelect();

    String getImagePagerForShareActivity2ExtraPosition();

    String getKeyAllPermissionGranted();

    Class<?> getMainActivity();

    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    String getMainActivity2ActionSwitchTab();

    String getMainActivity2ExtraSwitchTabIndexKey();

    String getMyNetDiskActivityActionCreaterFolder();

    String getMyNetDiskActivityCreaterFolderDirPath();

    Class<?> getMyNetdiskActivity();

    String getP2PSkipActivity2ControllerRequestResult();

    /**
     * The int returned here can be passed to the int request-code parameter of
     * MCommonApiGen.requesetpermissions or startPermissionDialogActivity.
     */
    int getPermissionRequestCode();

    String getPimPersonalConfigKey2ConfigAddress();

    String getPimPersonalConfigKey2ConfigCalllogBackup();

    String getPimPersonalConfigKey2SmsBackupChecked();

    String getRecentDetailActivity2ExtraAction();

    String getRecentDetailActivity2ExtraActionData();

    String getRecentDetailActivity2ExtraGroupid();

    String getRecentDetailActivity2ExtraMore();

    String getRecentDetailActivity2ExtraTitle();

    Class<?> getRecentFileActivity();

    String getRecentStatistics2Myresource();

    String getRecentStatistics2Recentuses();

    /**
     * The int returned here fits the int parameter of MCommonApiGen.reportType.
     */
    int getReportTypeImage();

    String getSearchCategoryImageFragmentTag();

    Class<?> getSettingChildActivity();

    int getSettingChildActivity2AccountSecuritySettingTag();

    int getSettingChildActivity2AdvancedSettingTag();

    String getSettingChildActivity2FragmentTag();

    String getShareExtraPassword();

    String getShareKeyErrorDetail();

    String getShareKeyExpireTime();

    String getShareKeyImageType();

    String getShareKeyQrcodeAdress();

    String getShareKeyShareData();

    String getShareKeyShareId();

    String getShareKeyShortUrl();

    Class<?> getShareListActivity();

    /**
     * The getShareMethod group returns int codes for the shareMethod parameters of MCommonApiGen's
     * sharing calls; compare them by value with if chains, since runtime values cannot be case
     * labels.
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

    int getStorgePermission();

    int getStoryDetailActivityFromImagePager();

    /**
     * Task identifiers here are Strings, while MCommonApiGen.doTaskScore takes a long taskType;
     * completeTaskScore(Context, String) and isShareTask(String) are the calls with String
     * parameters.
     */
    String getTaskScoreBackupPhotoKey();

    String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    String getTaskTypeNewUserShareFiles();

    String getTaskTypeShareFiles();

    String getTaskTypeTransfer();

    Class<?> getUnzipShowDialogActivity();

    String getXPanStatisticsKeys2XpanSelectFileTransformClick();

    String getXPanStatisticsKeys2XpanSelectFileTransformShow();
}
