/*
 * Declares getters, with no bodies, for the int codes, String keys, Class objects, a fragment and
 * a few flags that code in this package reads from the provider named by @Caller. Because each
 * value comes from a method call rather than a static final field, none is a compile-time
 * constant: none can serve as a switch case label or an annotation value, and each is read at call
 * time. String keys must be compared with equals, not ==. Getters appear in groups that share a
 * name prefix, and a group can mix types, so check each return type before use.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Names the provider class that supplies every value below.
 */
@Caller("com.baidu.netdisk.main.provider.MConstantApi")
public interface MConstantApiGen {

    /**
     * Twelve int getters for one share task id and eleven share methods; no values are shown, so
     * do not assume any two codes differ.
     */
    public int getShareTaskId();//分享任务
    public int getShareMethodSecrect();//加密分享
    public int getShareMethodDefault();//分享到其他应用
    public int getShareMethodQQ();
    public int getShareMethodWeixinQuan();
    public int getShareMethodWeixin();
    public int getShareMethodQRCode();//二维码分享
    public int getShareMethodLink();//短链分享
    public int getShareMethodWeiBo();
    public int getShareMethodSQQZone();
    public int getShareMethodMMS();//彩信分享
    public int getShareMethodEmail();//邮箱分享

    /**
     * The storage permission and the permission request code are ints, while
     * getKeyAllPermissionGranted returns a String key.
     */
    public int getStorgePermission();//存储权限检查
    public int getPermissionRequestCode();
    public String getKeyAllPermissionGranted();
    /**
     * These Class getters return the class object itself, which fits Android's Intent(Context,
     * Class) constructor.
     */
    public Class<?> getUnzipShowDialogActivity();//解压列表
    public Class<?> getConversationActivity();//信息界面
    public String getExtrasPackageKey();
    public String getConversationActivityActionCloudP2PShareTextSuccess();
    public String getConversationActivityActionCloudP2PShareFileSuccess();

    /**
     * Seven share key getters, all returning Strings, kept apart from the int share-method codes
     * above.
     */
    String getShareKeyShortUrl();

    String getShareKeyShareData();

    String getShareKeyShareId();

    String getShareKeyExpireTime();

    String getShareKeyErrorDetail();

    String getShareKeyQrcodeAdress();

    String getShareKeyImageType();

    public String getAiAppsContractAiAppsEntranceImageEdit();
    public String getAiAppsContractAiAppsEntranceImagePrint();
    public String getAiAppsContractAiAppsEntranceCloudImgPrint();
    /**
     * Unlike its String neighbours this getter returns a boolean.
     */
    public boolean getAiAppsInitUtilDisabled();

    /**
     * Two action strings and one extra-key string; the tab index value itself is not supplied
     * here.
     */
    public String getMainActivity2ActionSwitchTab();
    public String getMainActivity2ExtraSwitchTabIndexKey();
    public String getMainActivity2ActionStartSafeBoxUnlockActivity();

    /**
     * getMyNetdiskActivity returns a Class; the two int pick modes and the extra-name key share
     * the ContactsPickActivity prefix.
     */
    public Class<?> getMyNetdiskActivity();
    public Class<?> getContactsPickActivity();
    public int getContactsPickActivityPickByEMAI();
    public int getContactsPickActivityPickByMMS();
    public String getContactsPickActivityExtraName();

    public Class<?> getMainActivity();
    public Class<?> getRecentFileActivity();
    public int getCommonBackupListActivity2VoiceType();
    public String getShareExtraPassword();

    public String getAiAppsContract2AiApps2EntranceImageMultiplePrint();
    public String getAiAppsContract2AiApps2EntranceFileMultiplePrint();
    public String getAiAppsContract2AiApps2EntranceFileConvert();

    public String getAIAppsStatisticsKey2AiAppsFileListPrintClick();
    public String getAIAppsStatisticsKey2AiAppsFileListConvertClick();

    public String getAiappsShareChannel();

    public String getTaskTypeNewUserShareFiles();
    public String getAiappsActivitiesShare();

    /**
     * Int source codes and String extra keys are mixed under the ConversationActivity and
     * ConversationActivity2 prefixes.
     */
    public int getConversationActivityFromAIAppsPage();
    public String getConversationActivity2ExtraFrom();// 来往分享页面 来源
    public String getConversationActivity2ExtraPushFiles();// 来往分享页面 文件
    public String getConversationActivity2ExtraFiles();
    public String getConversationActivity2ExtraText();
    public String getConversationActivity2ExtraRichText();
    public int getConversationActivity2FromTransassistPage();
    public int getConversationActivity2FromShareDirSendLink();
    public String getConversationActivity2ShareDirectoryLink();
    public String getRecentStatistics2Myresource();// 统计渠道
    public String getRecentStatistics2Recentuses();// 统计渠道

    public String getRecentDetailActivity2ExtraTitle();
    public String getRecentDetailActivity2ExtraAction();
    public String getRecentDetailActivity2ExtraActionData();
    public String getRecentDetailActivity2ExtraMore();
    public String getRecentDetailActivity2ExtraGroupid();

    /**
     * A Class, a String param key, an int result code and a String result key, all under the
     * AddToPlayListActivity prefix.
     */
    public Class<?> getAddToPlayListActivity();
    public String getAddToPlayListActivity2ParamFileIds();
    public int getAddToPlayListActivity2ResultCode();
    public String getAddToPlayListActivity2ResultSuccess();

    public String getAiAppsConfigKey2FileConvertShow();
    public String getAiAppsConfigKey2FileMultiplePrintShow();
    public String getFileBackupConfigKey2FileAutoBackup();

    public int getFollowListTabActivity2StyelAddShareDirectorMember();

    /**
     * A String extra key and an int request code under the BindPhoneActivity prefix.
     */
    public String getBindPhoneActivity2ExtraBindSuccess();
    public int getBindPhoneActivity2StartBindActivityRequestCode();

    /**
     * getCameraFragment returns a BaseFragment object, not a Class, unlike getCameraActivity just
     * above it.
     */
    public Class<?> getCameraActivity();
    public BaseFragment getCameraFragment();
    public String getCameraActivity2KeyOutputFilePath();
    public String getCameraActivity2KeyContentType();
    public String getCameraActivity2ContentTypeGeneral();
    public String getCameraActivity2ContentTypeIdCardFront();
    public String getCameraActivity2ContentTypeIdCardBack();
    /**
     * An int source code and a String key share the HomeEntryFragment prefix.
     */
    public int getHomeEntryFragment2SourceFromSafebox();
    public String getHomeEntryFragment2SourceFrom();

    /**
     * Two String tags, then two int setting tags under the SettingChildActivity prefix.
     */
    public String getSearchCategoryImageFragmentTag();
    public String getSettingChildActivity2FragmentTag();
    public int getSettingChildActivity2AdvancedSettingTag();
    public int getSettingChildActivity2AccountSecuritySettingTag();

    public Class<?> getSettingChildActivity();
    public String getXPanStatisticsKeys2XpanSelectFileTransformShow();
    public String getXPanStatisticsKeys2XpanSelectFileTransformClick();
    /**
     * Returns an int, the same type as the reportType parameter of reportType in the common API.
     */
    public int getReportTypeImage();

    public String getPimPersonalConfigKey2ConfigCalllogBackup();
    public String getPimPersonalConfigKey2SmsBackupChecked();
    public String getPimPersonalConfigKey2ConfigAddress();
    public String getMyNetDiskActivityActionCreaterFolder();
    public String getMyNetDiskActivityCreaterFolderDirPath();

    public Class<?> getHomeEntryActivity();
    public int getAlbumTimelineActivityAlbumTimelineIndex();
    public String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
    public String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
    public String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
    public String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();// 打印超限弹框 曝光
    public String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();// 打印超限弹框 取消按钮 点击
    public String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();// 打印超限弹框 打印按钮 点击

    public int getImagePagerActivity2CloudImage();

    public Class<?> getShareListActivity();

    public String getP2PSkipActivity2ControllerRequestResult();

    public int getStoryDetailActivityFromImagePager();

    public String getImagePagerForShareActivity2ExtraPosition();

    /**
     * The task type and task key getters return Strings, unlike the int share task id at the top.
     */
    public String getTaskScoreUploadFiles2TaskTypeUploadFiles();

    public String getTaskScoreBackupPhotoKey();

    public String getImagePagerForShareActivity2ActionSelect();

    public String getTaskTypeShareFiles();

    public String getTaskTypeTransfer();
}
