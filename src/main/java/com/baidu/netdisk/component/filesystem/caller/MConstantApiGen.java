/*
 * Declares a getter-only interface, marked @Caller with the name of a provider class, through
 * which this package reads values held elsewhere: String keys and action names, int codes and
 * tags, Class objects for screens, one boolean flag and one fragment. No getter takes arguments,
 * so each result depends only on the implementation behind the interface. The interface fixes no
 * values, so callers cannot assume that any two ints differ or that the Strings are unique.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * The provider is named by a plain string, so the compiler does not check it against any class,
 * and renaming that class does not update it.
 */
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

    /**
     * This is the only boolean getter. Nothing here says whether its value can change between
     * calls, so callers should read it each time they need it.
     */
    boolean getAiAppsInitUtilDisabled();

    String getExtrasPackageKey();

    /**
     * Returns a Class object, not an instance. The wildcard gives callers no compile-time type, so
     * any cast or use as a target is checked only at run time.
     */
    Class<?> getMainActivity();

    String getSearchCategoryImageFragmentTag();

    Class<?> getCameraActivity();

    /**
     * Unlike its neighbours, this returns an object rather than a constant. Whether each call
     * yields a new fragment or the same one rests with the implementation.
     */
    BaseFragment getCameraFragment();

    /**
     * Three content-type strings and two camera key strings follow. The interface does not tie any
     * value to any key, so callers decide which value goes under which key.
     */
    String getCameraActivity2ContentTypeGeneral();

    String getCameraActivity2ContentTypeIdCardBack();

    String getCameraActivity2ContentTypeIdCardFront();

    String getCameraActivity2KeyContentType();

    String getCameraActivity2KeyOutputFilePath();

    Class<?> getMyNetdiskActivity();

    Class<?> getHomeEntryActivity();

    Class<?> getContactsPickActivity();

    Class<?> getConversationActivity();

    Class<?> getShareListActivity();

    Class<?> getUnzipShowDialogActivity();

    Class<?> getRecentFileActivity();

    Class<?> getSettingChildActivity();

    Class<?> getAddToPlayListActivity();

    String getAddToPlayListActivity2ParamFileIds();

    /**
     * One int result code and one String result flag for the same screen. A caller that checks a
     * returned code should compare it with this getter's value rather than with a copied literal.
     */
    int getAddToPlayListActivity2ResultCode();

    String getAddToPlayListActivity2ResultSuccess();

    int getCommonBackupListActivity2VoiceType();

    String getConversationActivityActionCloudP2PShareFileSuccess();

    int getConversationActivity2FromTransassistPage();

    String getConversationActivity2ExtraFrom();

    int getConversationActivityFromAIAppsPage();

    String getConversationActivity2ExtraPushFiles();

    String getConversationActivity2ExtraFiles();

    int getConversationActivity2FromShareDirSendLink();

    String getConversationActivity2ExtraText();

    String getConversationActivityActionCloudP2PShareTextSuccess();

    String getConversationActivity2ExtraRichText();

    String getMainActivity2ActionSwitchTab();

    String getMainActivity2ExtraSwitchTabIndexKey();

    String getConversationActivity2ShareDirectoryLink();

    int getImagePagerActivity2CloudImage();

    String getImagePagerForShareActivity2ActionSelect();

    String getImagePagerForShareActivity2ExtraPosition();

    String getBindPhoneActivity2ExtraBindSuccess();

    int getBindPhoneActivity2StartBindActivityRequestCode();

    int getReportTypeImage();

    /**
     * The share-method ints from here to getShareMethodQRCode form one group of codes. Nothing
     * guarantees that they differ, so comparisons should use values read from these getters.
     */
    int getShareMethodSecrect();

    int getShareMethodSQQZone();

    int getShareMethodWeixin();

    int getShareMethodQQ();

    int getShareMethodWeixinQuan();

    int getShareMethodWeiBo();

    int getShareMethodMMS();

    int getShareMethodEmail();

    int getShareMethodDefault();

    int getShareMethodLink();

    int getShareMethodQRCode();

    String getTaskScoreBackupPhotoKey();

    String getTaskTypeTransfer();

    String getTaskTypeShareFiles();

    String getTaskTypeNewUserShareFiles();

    String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    int getContactsPickActivityPickByMMS();

    int getContactsPickActivityPickByEMAI();

    String getContactsPickActivityExtraName();

    String getShareExtraPassword();

    String getShareKeyShareId();

    String getShareKeyQrcodeAdress();

    String getShareKeyImageType();

    String getShareKeyShareData();

    String getShareKeyShortUrl();

    String getShareKeyExpireTime();

    String getShareKeyErrorDetail();

    /**
     * A String key sits next to int permission and request codes. An int request code only matches
     * a result if the same getter supplies the code both for the request and for the check.
     */
    String getKeyAllPermissionGranted();

    int getStorgePermission();

    int getShareTaskId();

    int getPermissionRequestCode();

    String getXPanStatisticsKeys2XpanSelectFileTransformShow();

    String getXPanStatisticsKeys2XpanSelectFileTransformClick();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();

    String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();

    String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();

    String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

    String getAIAppsStatisticsKey2AiAppsFileListPrintClick();

    String getAiAppsContractAiAppsEntranceImagePrint();

    String getAiAppsContractAiAppsEntranceCloudImgPrint();

    String getAiAppsContractAiAppsEntranceImageEdit();

    String getAiAppsContract2AiApps2EntranceFileConvert();

    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

    String getAiappsShareChannel();

    String getAiappsActivitiesShare();

    String getRecentStatistics2Recentuses();

    String getRecentStatistics2Myresource();

    String getAiAppsConfigKey2FileConvertShow();

    String getAiAppsConfigKey2FileMultiplePrintShow();

    String getSettingChildActivity2FragmentTag();

    int getSettingChildActivity2AccountSecuritySettingTag();

    int getSettingChildActivity2AdvancedSettingTag();

    int getAlbumTimelineActivityAlbumTimelineIndex();

    int getStoryDetailActivityFromImagePager();

    String getFileBackupConfigKey2FileAutoBackup();

    String getPimPersonalConfigKey2SmsBackupChecked();

    String getPimPersonalConfigKey2ConfigCalllogBackup();

    String getPimPersonalConfigKey2ConfigAddress();

    String getRecentDetailActivity2ExtraGroupid();

    String getRecentDetailActivity2ExtraTitle();

    String getRecentDetailActivity2ExtraMore();

    String getRecentDetailActivity2ExtraAction();

    String getRecentDetailActivity2ExtraActionData();

    int getFollowListTabActivity2StyelAddShareDirectorMember();

    String getP2PSkipActivity2ControllerRequestResult();

    String getMyNetDiskActivityActionCreaterFolder();

    String getMyNetDiskActivityCreaterFolderDirPath();

    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    int getHomeEntryFragment2SourceFromSafebox();

    String getHomeEntryFragment2SourceFrom();
}
