/*
 * Exposes constant values through methods rather than static fields: String keys, int codes,
 * Class<?> references to activities, one boolean and one BaseFragment. The implementing class
 * supplies every value, so a caller reads each one through a call. Nothing here shares state or
 * needs an order of calls, and the @Caller value names the provider string this interface is
 * paired with.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Since these are methods, not compile-time constants, their values cannot appear as case labels
 * in a switch statement.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

  public abstract String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

  public abstract String getAIAppsStatisticsKey2AiAppsFileListPrintClick();

  public abstract String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();

  public abstract String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();

  public abstract String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();

  public abstract String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();

  public abstract String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();

  public abstract String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();

  /**
   * A Class<?> result here can be passed to the Intent(Context, Class) constructor to target that
   * component. The same applies to the other Class<?> getters below.
   */
  public abstract Class<?> getAddToPlayListActivity();

  public abstract String getAddToPlayListActivity2ParamFileIds();

  /**
   * The int getters such as this one return codes that a caller compares against, for example in
   * onActivityResult. Their values are defined only by the implementation.
   */
  public abstract int getAddToPlayListActivity2ResultCode();

  public abstract String getAddToPlayListActivity2ResultSuccess();

  public abstract String getAiAppsConfigKey2FileConvertShow();

  public abstract String getAiAppsConfigKey2FileMultiplePrintShow();

  public abstract String getAiAppsContract2AiApps2EntranceFileConvert();

  public abstract String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

  public abstract String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

  public abstract String getAiAppsContractAiAppsEntranceCloudImgPrint();

  public abstract String getAiAppsContractAiAppsEntranceImageEdit();

  public abstract String getAiAppsContractAiAppsEntranceImagePrint();

  /**
   * Returns a primitive boolean, so unlike the Boolean methods elsewhere it can never yield null.
   */
  public abstract boolean getAiAppsInitUtilDisabled();

  public abstract String getAiappsActivitiesShare();

  public abstract String getAiappsShareChannel();

  public abstract int getAlbumTimelineActivityAlbumTimelineIndex();

  public abstract String getBindPhoneActivity2ExtraBindSuccess();

  public abstract int getBindPhoneActivity2StartBindActivityRequestCode();

  public abstract Class<?> getCameraActivity();

  public abstract String getCameraActivity2ContentTypeGeneral();

  public abstract String getCameraActivity2ContentTypeIdCardBack();

  public abstract String getCameraActivity2ContentTypeIdCardFront();

  public abstract String getCameraActivity2KeyContentType();

  public abstract String getCameraActivity2KeyOutputFilePath();

  /**
   * getCameraFragment is the only method in this interface that returns an object other than a
   * String, int, boolean or Class; it hands back a BaseFragment.
   */
  public abstract BaseFragment getCameraFragment();

  public abstract int getCommonBackupListActivity2VoiceType();

  public abstract Class<?> getContactsPickActivity();

  public abstract String getContactsPickActivityExtraName();

  /**
   * This method and the next one both return ints from the same activity, so callers must not mix
   * them up.
   */
  public abstract int getContactsPickActivityPickByEMAI();

  public abstract int getContactsPickActivityPickByMMS();

  public abstract Class<?> getConversationActivity();

  public abstract String getConversationActivity2ExtraFiles();

  public abstract String getConversationActivity2ExtraFrom();

  public abstract String getConversationActivity2ExtraPushFiles();

  public abstract String getConversationActivity2ExtraRichText();

  public abstract String getConversationActivity2ExtraText();

  public abstract int getConversationActivity2FromShareDirSendLink();

  public abstract int getConversationActivity2FromTransassistPage();

  public abstract String getConversationActivity2ShareDirectoryLink();

  public abstract String getConversationActivityActionCloudP2PShareFileSuccess();

  public abstract String getConversationActivityActionCloudP2PShareTextSuccess();

  public abstract int getConversationActivityFromAIAppsPage();

  /**
   * The String getters such as this return keys. Producer and consumer must both read the key
   * through the same getter so the two sides agree.
   */
  public abstract String getExtrasPackageKey();

  public abstract String getFileBackupConfigKey2FileAutoBackup();

  public abstract int getFollowListTabActivity2StyelAddShareDirectorMember();

  public abstract Class<?> getHomeEntryActivity();

  public abstract String getHomeEntryFragment2SourceFrom();

  public abstract int getHomeEntryFragment2SourceFromSafebox();

  public abstract int getImagePagerActivity2CloudImage();

  public abstract String getImagePagerForShareActivity2ActionSelect();

  public abstract String getImagePagerForShareActivity2ExtraPosition();

  public abstract String getKeyAllPermissionGranted();

  public abstract Class<?> getMainActivity();

  public abstract String getMainActivity2ActionStartSafeBoxUnlockActivity();

  public abstract String getMainActivity2ActionSwitchTab();

  public abstract String getMainActivity2ExtraSwitchTabIndexKey();

  public abstract String getMyNetDiskActivityActionCreaterFolder();

  public abstract String getMyNetDiskActivityCreaterFolderDirPath();

  public abstract Class<?> getMyNetdiskActivity();

  public abstract String getP2PSkipActivity2ControllerRequestResult();

  public abstract int getPermissionRequestCode();

  public abstract String getPimPersonalConfigKey2ConfigAddress();

  public abstract String getPimPersonalConfigKey2ConfigCalllogBackup();

  public abstract String getPimPersonalConfigKey2SmsBackupChecked();

  public abstract String getRecentDetailActivity2ExtraAction();

  public abstract String getRecentDetailActivity2ExtraActionData();

  public abstract String getRecentDetailActivity2ExtraGroupid();

  public abstract String getRecentDetailActivity2ExtraMore();

  public abstract String getRecentDetailActivity2ExtraTitle();

  public abstract Class<?> getRecentFileActivity();

  public abstract String getRecentStatistics2Myresource();

  public abstract String getRecentStatistics2Recentuses();

  public abstract int getReportTypeImage();

  public abstract String getSearchCategoryImageFragmentTag();

  public abstract Class<?> getSettingChildActivity();

  public abstract int getSettingChildActivity2AccountSecuritySettingTag();

  public abstract int getSettingChildActivity2AdvancedSettingTag();

  public abstract String getSettingChildActivity2FragmentTag();

  public abstract String getShareExtraPassword();

  public abstract String getShareKeyErrorDetail();

  public abstract String getShareKeyExpireTime();

  public abstract String getShareKeyImageType();

  public abstract String getShareKeyQrcodeAdress();

  public abstract String getShareKeyShareData();

  public abstract String getShareKeyShareId();

  public abstract String getShareKeyShortUrl();

  public abstract Class<?> getShareListActivity();

  /**
   * The eleven getShareMethod getters that follow each return an int. This interface does not say
   * whether their values are distinct.
   */
  public abstract int getShareMethodDefault();

  public abstract int getShareMethodEmail();

  public abstract int getShareMethodLink();

  public abstract int getShareMethodMMS();

  public abstract int getShareMethodQQ();

  public abstract int getShareMethodQRCode();

  public abstract int getShareMethodSQQZone();

  public abstract int getShareMethodSecrect();

  public abstract int getShareMethodWeiBo();

  public abstract int getShareMethodWeixin();

  public abstract int getShareMethodWeixinQuan();

  /**
   * Returns an int, while the getTaskType getters below return Strings.
   */
  public abstract int getShareTaskId();

  public abstract int getStorgePermission();

  public abstract int getStoryDetailActivityFromImagePager();

  public abstract String getTaskScoreBackupPhotoKey();

  public abstract String getTaskScoreUploadFiles2TaskTypeUploadFiles();

  public abstract String getTaskTypeNewUserShareFiles();

  public abstract String getTaskTypeShareFiles();

  public abstract String getTaskTypeTransfer();

  public abstract Class<?> getUnzipShowDialogActivity();

  public abstract String getXPanStatisticsKeys2XpanSelectFileTransformClick();

  public abstract String getXPanStatisticsKeys2XpanSelectFileTransformShow();
}
