/*
 * Exposes constant values held by the provider class named in the @Caller annotation, as interface
 * getters with no bodies. The values include Intent extra keys and actions, request and result
 * codes, activity classes, statistics and config keys, and share method codes. Because each value
 * arrives through a method call, code that writes an Intent extra and code that reads it should
 * use the same getter so the keys match. Class<?> results fit new Intent(context, cls).
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * A component api gen class.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {
    /**
     * First of eight statistics-key getters whose names differ only in the event they name, so
     * picking the wrong neighbour still compiles.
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
     * Returns a Class<?> that fits new Intent(context, cls); the three getters that follow supply
     * a file-ids parameter key, a result code and a success key.
     */
    Class<?> getAddToPlayListActivity();

    String getAddToPlayListActivity2ParamFileIds();

    /**
     * An int result code, to be compared with the resultCode received in onActivityResult.
     */
    int getAddToPlayListActivity2ResultCode();

    String getAddToPlayListActivity2ResultSuccess();

    /** getAiAppsConfigKey2FileConvertShow **/
    String getAiAppsConfigKey2FileConvertShow();

    /** getAiAppsConfigKey2FileMultiplePrintShow **/
    String getAiAppsConfigKey2FileMultiplePrintShow();

    /** getAiAppsContract2AiApps2EntranceFileConvert **/
    String getAiAppsContract2AiApps2EntranceFileConvert();

    /** getAiAppsContract2AiApps2EntranceFileMultiplePrint **/
    String getAiAppsContract2AiApps2EntranceFileMultiplePrint();

    /** getAiAppsContract2AiApps2EntranceImageMultiplePrint **/
    String getAiAppsContract2AiApps2EntranceImageMultiplePrint();

    /** getAiAppsContractAiAppsEntranceCloudImgPrint **/
    String getAiAppsContractAiAppsEntranceCloudImgPrint();

    /** getAiAppsContractAiAppsEntranceImageEdit **/
    String getAiAppsContractAiAppsEntranceImageEdit();

    /** getAiAppsContractAiAppsEntranceImagePrint **/
    String getAiAppsContractAiAppsEntranceImagePrint();

    /**
     * Returns a boolean rather than a key, unlike its String neighbours.
     */
    boolean getAiAppsInitUtilDisabled();

    /** getAiappsActivitiesShare **/
    String getAiappsActivitiesShare();

    /** getAiappsShareChannel **/
    String getAiappsShareChannel();

    /**相册时间线的索引**/
    int getAlbumTimelineActivityAlbumTimelineIndex();

    /** getBindPhoneActivity2ExtraBindSuccess **/
    String getBindPhoneActivity2ExtraBindSuccess();

    /** getBindPhoneActivity2StartBindActivityRequestCode **/
    int getBindPhoneActivity2StartBindActivityRequestCode();

    /**相机**/
    Class<?> getCameraActivity();

    /**通用类型**/
    String getCameraActivity2ContentTypeGeneral();

    /**身份证反面**/
    String getCameraActivity2ContentTypeIdCardBack();

    /**身份证正面**/
    String getCameraActivity2ContentTypeIdCardFront();

    /**类型**/
    String getCameraActivity2KeyContentType();

    /**输出路径**/
    String getCameraActivity2KeyOutputFilePath();

    /**相机Fragment**/
    BaseFragment getCameraFragment();

    /**
     * An int code, not a String key.
     */
    int getCommonBackupListActivity2VoiceType();

    /**通讯录**/
    Class<?> getContactsPickActivity();

    /**名称extra key**/
    String getContactsPickActivityExtraName();

    /**
     * One of two int pick codes for the contacts pick activity; the next getter returns the other
     * one.
     */
    int getContactsPickActivityPickByEMAI();

    int getContactsPickActivityPickByMMS();

    /** getConversationActivity **/
    Class<?> getConversationActivity();

    /**
     * First of five String extra keys for the conversation screen; write and read each extra with
     * the same getter.
     */
    String getConversationActivity2ExtraFiles();

    String getConversationActivity2ExtraFrom();

    String getConversationActivity2ExtraPushFiles();

    String getConversationActivity2ExtraRichText();

    String getConversationActivity2ExtraText();

    /**
     * An int value; together with getConversationActivity2FromTransassistPage below, these are the
     * From-named int values next to the From extra key.
     */
    int getConversationActivity2FromShareDirSendLink();

    int getConversationActivity2FromTransassistPage();

    /** getConversationActivity2ShareDirectoryLink **/
    String getConversationActivity2ShareDirectoryLink();

    /**ACTION**/
    String getConversationActivityActionCloudP2PShareFileSuccess();

    /**ACTION**/
    String getConversationActivityActionCloudP2PShareTextSuccess();

    /** getConversationActivityFromAIAppsPage **/
    int getConversationActivityFromAIAppsPage();

    /**EXTRAS_PACKAGE_KEY**/
    String getExtrasPackageKey();

    /** getFileBackupConfigKey2FileAutoBackup **/
    String getFileBackupConfigKey2FileAutoBackup();

    /**
     * Returns an int rather than a key.
     */
    int getFollowListTabActivity2StyelAddShareDirectorMember();

    /**
     * A Class<?> to use with an explicit Intent.
     */
    Class<?> getHomeEntryActivity();

    /**HomeEntryFragment2SourceKey**/
    String getHomeEntryFragment2SourceFrom();

    /**HomeEntryFragment2SourceValueSafebox**/
    int getHomeEntryFragment2SourceFromSafebox();

    /**
     * Returns an int code.
     */
    int getImagePagerActivity2CloudImage();

    /** getImagePagerForShareActivity2ActionSelect **/
    String getImagePagerForShareActivity2ActionSelect();

    /** getImagePagerForShareActivity2ExtraPosition **/
    String getImagePagerForShareActivity2ExtraPosition();

    String getKeyAllPermissionGranted();

    /**
     * A Class<?>; the next three getters give a safe-box action, a switch-tab action and the extra
     * key for the tab index.
     */
    Class<?> getMainActivity();

    /** getMainActivity2ActionStartSafeBoxUnlockActivity **/
    String getMainActivity2ActionStartSafeBoxUnlockActivity();

    /**网盘主界面切换tab**/
    String getMainActivity2ActionSwitchTab();

    /** getMainActivity2ExtraSwitchTabIndexKey **/
    String getMainActivity2ExtraSwitchTabIndexKey();

    /**
     * An action string that goes with the directory-path key returned just below.
     */
    String getMyNetDiskActivityActionCreaterFolder();

    String getMyNetDiskActivityCreaterFolderDirPath();

    /**
     * A Class<?> to use with an explicit Intent.
     */
    Class<?> getMyNetdiskActivity();

    String getP2PSkipActivity2ControllerRequestResult();

    /**联合权限请求码**/
    int getPermissionRequestCode();

    /**
     * First of three PimPersonalConfig key Strings.
     */
    String getPimPersonalConfigKey2ConfigAddress();

    String getPimPersonalConfigKey2ConfigCalllogBackup();

    String getPimPersonalConfigKey2SmsBackupChecked();

    /**
     * First of five String extra keys named for RecentDetailActivity.
     */
    String getRecentDetailActivity2ExtraAction();

    String getRecentDetailActivity2ExtraActionData();

    String getRecentDetailActivity2ExtraGroupid();

    String getRecentDetailActivity2ExtraMore();

    String getRecentDetailActivity2ExtraTitle();

    /**
     * A Class<?> to use with an explicit Intent.
     */
    Class<?> getRecentFileActivity();

    /**我的资源统计**/
    String getRecentStatistics2Myresource();

    /**最近统计**/
    String getRecentStatistics2Recentuses();

    /**
     * An int; the reportType method in MCommonApiGen takes an int parameter named typeimage.
     */
    int getReportTypeImage();

    /** getSearchCategoryImageFragmentTag **/
    String getSearchCategoryImageFragmentTag();

    /**设置子页面**/
    Class<?> getSettingChildActivity();

    /**账号安全设置页的tag**/
    int getSettingChildActivity2AccountSecuritySettingTag();

    /**高级设置页的tag**/
    int getSettingChildActivity2AdvancedSettingTag();

    /**
     * A String key, while the account security and advanced setting tags above are ints.
     */
    String getSettingChildActivity2FragmentTag();

    /** getShareExtraPassword **/
    String getShareExtraPassword();

    /**
     * First of seven share key Strings; reading and writing a bundle with the same getters keeps
     * both sides in step.
     */
    String getShareKeyErrorDetail();

    String getShareKeyExpireTime();

    String getShareKeyImageType();

    String getShareKeyQrcodeAdress();

    String getShareKeyShareData();

    String getShareKeyShareId();

    String getShareKeyShortUrl();

    /**分享列表页**/
    Class<?> getShareListActivity();

    /** 默认分享渠道 **/
    int getShareMethodDefault();

    /** 拓展分享渠道: email **/
    int getShareMethodEmail();

    /** 拓展分享渠道: copy link **/
    int getShareMethodLink();

    /** 拓展分享渠道: mms **/
    int getShareMethodMMS();

    /** 分享到QQ **/
    int getShareMethodQQ();

    /** 分享到二维码 **/
    int getShareMethodQRCode();

    /** 分享到QQZone **/
    int getShareMethodSQQZone();

    /** 拓展分享渠道: 密送 **/
    int getShareMethodSecrect();

    /** 拓展分享渠道: 微博 **/
    int getShareMethodWeiBo();

    /** 分享到微信 **/
    int getShareMethodWeixin();

    /** 分享到朋友圈 **/
    int getShareMethodWeixinQuan();

    /**
     * Returns an int.
     */
    int getShareTaskId();

    /**存储权限**/
    int getStorgePermission();

    /**
     * Returns an int.
     */
    int getStoryDetailActivityFromImagePager();

    /**备份相册任务key**/
    String getTaskScoreBackupPhotoKey();

    /**上传文件任务type**/
    String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    /**
     * One of three task type Strings; getTaskScoreUploadFiles2TaskTypeUploadFiles above is a
     * fourth.
     */
    String getTaskTypeNewUserShareFiles();

    String getTaskTypeShareFiles();

    String getTaskTypeTransfer();

    /** getUnzipShowDialogActivity **/
    Class<?> getUnzipShowDialogActivity();

    /**xpan转换点击**/
    String getXPanStatisticsKeys2XpanSelectFileTransformClick();

    /**
     * The show counterpart of the click key above.
     */
    String getXPanStatisticsKeys2XpanSelectFileTransformShow();
}
