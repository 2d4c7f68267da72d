/*
 * Exposes static getters that fetch string keys, int codes, activity classes, one boolean flag and
 * one fragment from whatever MConstantApiGen implementation the CommunicationManager proxy
 * supplies. Every getter follows the same path: take the CommunicationManager singleton, ask its
 * proxy to create an MConstantApiGen, and, if that result is non-null, forward the call and return
 * its value unchanged. When the result is null, the getter returns a fixed fallback: null for
 * String, Class and BaseFragment results, -1 for int results, and false for the single boolean
 * result. The class has no fields, so nothing is cached and each call repeats the lookup; no call
 * order is required.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Final and made only of static methods, so callers use it directly without creating an instance;
 * each method is a thin wrapper over one MConstantApiGen getter with the same name.
 */
public final class ConstantApiCaller {

    /**
     * Serves as the template for every getter below. A change to how the implementation is
     * obtained, or to the fallback policy, has to be made in each method the same way, or the
     * getters will start to behave differently from one another.
     */
    public static String getRecentStatistics2Myresource() {
        // Looks up the implementation on every call and stores the result only in this local, so
        // two calls to any getter each repeat the chain getInstance, getProxy, create.
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // A null result is the only failure this code handles; nothing catches exceptions, so
        // anything thrown by getInstance, getProxy or create reaches the caller unchanged.
        if (apiGen != null) {
            // Passes the implementation's value through unchanged, so a null returned by the
            // implementation looks the same to the caller as the fallback below.
            return apiGen.getRecentStatistics2Myresource();
        }

        // Null fallback when no implementation is available; callers must null-check the key
        // before using it, for example as a map or extra key.
        return null;
    }

    /**
     * Same lookup and null fallback as the getter above, for a different key.
     */
    public static String getRecentStatistics2Recentuses() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentStatistics2Recentuses();
        }

        return null;
    }

    /**
     * Returns a Class<?> rather than an instance; null when no implementation is available, so
     * code that uses the class as a target must check for null first.
     */
    public static java.lang.Class<?> getAddToPlayListActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAddToPlayListActivity();
        }

        return null;
    }

    /**
     * String key paired with the class getter above; null when no implementation is available.
     */
    public static java.lang.String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAddToPlayListActivity2ParamFileIds();
        }

        return null;
    }

    /**
     * Int getters fall back to -1. For example, with no implementation a check such as resultCode
     * == getAddToPlayListActivity2ResultCode() compares against -1.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAddToPlayListActivity2ResultCode();
        }

        return -1;
    }

    /**
     * Null fallback; a caller reading a result with this key must handle a null key.
     */
    public static java.lang.String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAddToPlayListActivity2ResultSuccess();
        }

        return null;
    }

    /**
     * Null when no implementation is available.
     */
    public static java.lang.String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getP2PSkipActivity2ControllerRequestResult();
        }

        return null;
    }

    /**
     * Null fallback, same pattern as the other String getters.
     */
    public static java.lang.String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getTaskScoreUploadFiles2TaskTypeUploadFiles();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available, so a caller comparing a type value against
     * this gets a match only when that value is also -1.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCommonBackupListActivity2VoiceType();
        }

        return -1;
    }

    /**
     * Class getter with a null fallback; callers need a null check before using the result.
     */
    public static java.lang.Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getUnzipShowDialogActivity();
        }

        return null;
    }

    /**
     * The only getter that returns a BaseFragment; the result comes straight from the
     * implementation, and when none is available it is null, so a caller must check before adding
     * or showing it.
     */
    public static BaseFragment getCameraFragment() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraFragment();
        }

        return null;
    }

    /**
     * Class getter; the String getters below go with it and each one falls back to null on its
     * own, so a caller can end up with a class but a null key if the implementation's answers
     * differ.
     */
    public static java.lang.Class<?> getCameraActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraActivity();
        }

        return null;
    }

    /**
     * Null fallback for the key that carries the content type.
     */
    public static java.lang.String getCameraActivity2KeyContentType() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraActivity2KeyContentType();
        }

        return null;
    }

    /**
     * Null fallback for the output-path key.
     */
    public static java.lang.String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraActivity2KeyOutputFilePath();
        }

        return null;
    }

    /**
     * One of three content-type values returned below; each falls back to null independently.
     */
    public static java.lang.String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraActivity2ContentTypeIdCardFront();
        }

        return null;
    }

    /**
     * Null when no implementation is available; with that fallback, comparing two of these
     * content-type values would treat them as equal, since both are null.
     */
    public static java.lang.String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraActivity2ContentTypeIdCardBack();
        }

        return null;
    }

    /**
     * Last of the three content-type values; null fallback like the others.
     */
    public static java.lang.String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getCameraActivity2ContentTypeGeneral();
        }

        return null;
    }

    /**
     * Class getter with a null fallback; the action and extra-key getters that follow go with it.
     */
    public static java.lang.Class<?> getMainActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity();
        }

        return null;
    }

    /**
     * Null fallback for the action string.
     */
    public static java.lang.String getMainActivity2ActionSwitchTab() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity2ActionSwitchTab();
        }

        return null;
    }

    /**
     * Null when no implementation is available, same as the sibling action getter.
     */
    public static java.lang.String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }

        return null;
    }

    /**
     * Null fallback for the extra key that holds the tab index.
     */
    public static java.lang.String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMainActivity2ExtraSwitchTabIndexKey();
        }

        return null;
    }

    /**
     * Class getter, null when no implementation is available.
     */
    public static java.lang.Class<?> getMyNetdiskActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMyNetdiskActivity();
        }

        return null;
    }

    /**
     * Class getter, null fallback.
     */
    public static java.lang.Class<?> getHomeEntryActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getHomeEntryActivity();
        }

        return null;
    }

    /**
     * Class getter, null fallback.
     */
    public static java.lang.Class<?> getRecentFileActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentFileActivity();
        }

        return null;
    }

    /**
     * Class getter, null fallback.
     */
    public static java.lang.Class<?> getShareListActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareListActivity();
        }

        return null;
    }

    /**
     * String key; the int value to use with it comes from the next getter.
     */
    public static java.lang.String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getHomeEntryFragment2SourceFrom();
        }

        return null;
    }

    /**
     * Falls back to -1. For example, with no implementation the key above is null and this value
     * is -1, so a caller would pair a null key with -1.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getHomeEntryFragment2SourceFromSafebox();
        }

        return -1;
    }

    /**
     * First of five extra keys; each one repeats the lookup on its own and falls back to null.
     */
    public static java.lang.String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentDetailActivity2ExtraAction();
        }

        return null;
    }

    /**
     * Null when no implementation is available.
     */
    public static java.lang.String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentDetailActivity2ExtraGroupid();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentDetailActivity2ExtraMore();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentDetailActivity2ExtraActionData();
        }

        return null;
    }

    /**
     * Null fallback; last key in this group.
     */
    public static java.lang.String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentDetailActivity2ExtraTitle();
        }

        return null;
    }

    /**
     * Int style value, -1 when no implementation is available.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getFollowListTabActivity2StyelAddShareDirectorMember();
        }

        return -1;
    }

    /**
     * Class getter followed by its fragment-tag key and two int tags; null fallback here.
     */
    public static java.lang.Class<?> getSettingChildActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity();
        }

        return null;
    }

    /**
     * Null fallback for the key under which a tag value is passed.
     */
    public static java.lang.String getSettingChildActivity2FragmentTag() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity2FragmentTag();
        }

        return null;
    }

    /**
     * Falls back to -1, like the next getter, so with no implementation both tags are -1 and
     * cannot be told apart.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity2AdvancedSettingTag();
        }

        return -1;
    }

    /**
     * -1 when no implementation is available.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSettingChildActivity2AccountSecuritySettingTag();
        }

        return -1;
    }

    /**
     * Null fallback for the action string.
     */
    public static java.lang.String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getImagePagerForShareActivity2ActionSelect();
        }

        return null;
    }

    /**
     * Null fallback for the position key.
     */
    public static java.lang.String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getImagePagerForShareActivity2ExtraPosition();
        }

        return null;
    }

    /**
     * Null fallback for the extra key.
     */
    public static java.lang.String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getBindPhoneActivity2ExtraBindSuccess();
        }

        return null;
    }

    /**
     * Request code with a -1 fallback. For example, with no implementation, passing this to a
     * start-for-result call and then comparing the returned request code against it compares both
     * sides against -1.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getBindPhoneActivity2StartBindActivityRequestCode();
        }

        return -1;
    }

    /**
     * Class getter with a null fallback; several extra keys and int values that follow go with it.
     */
    public static java.lang.Class<?> getConversationActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getConversationActivity2ExtraFiles() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2ExtraFiles();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2ShareDirectoryLink();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getConversationActivity2ExtraRichText() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2ExtraRichText();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getConversationActivity2ExtraText() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2ExtraText();
        }

        return null;
    }

    /**
     * Key for the "from" value; its int values come from separate getters, each with a -1
     * fallback.
     */
    public static java.lang.String getConversationActivity2ExtraFrom() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2ExtraFrom();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2FromShareDirSendLink();
        }

        return -1;
    }

    /**
     * The only boolean getter. With no implementation it returns false, so a caller that uses it
     * as a guard goes on as if the flag were not set.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsInitUtilDisabled();
        }

        return false;
    }

    /**
     * First of three personal-config keys; each falls back to null on its own.
     */
    public static java.lang.String getPimPersonalConfigKey2ConfigCalllogBackup() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getPimPersonalConfigKey2ConfigCalllogBackup();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getPimPersonalConfigKey2ConfigAddress();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getPimPersonalConfigKey2SmsBackupChecked() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getPimPersonalConfigKey2SmsBackupChecked();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getFileBackupConfigKey2FileAutoBackup();
        }

        return null;
    }

    /**
     * Null fallback; this key and the next are independent lookups.
     */
    public static java.lang.String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsConfigKey2FileMultiplePrintShow();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsConfigKey2FileConvertShow();
        }

        return null;
    }

    /**
     * One of three entrance strings; with no implementation all three are null and so compare as
     * equal.
     */
    public static java.lang.String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsContract2AiApps2EntranceImageMultiplePrint();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsContract2AiApps2EntranceFileMultiplePrint();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsContract2AiApps2EntranceFileConvert();
        }

        return null;
    }

    /**
     * Statistics key; null when no implementation is available, so code that records an event
     * under this key gets a null key.
     */
    public static java.lang.String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getXPanStatisticsKeys2XpanSelectFileTransformShow();
        }

        return null;
    }

    /**
     * Null fallback, same as the show key above.
     */
    public static java.lang.String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getXPanStatisticsKeys2XpanSelectFileTransformClick();
        }

        return null;
    }

    /**
     * Six statistics keys follow for the confirm, cancel and show cases; each falls back to null
     * independently.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
        }

        return null;
    }

    /**
     * Null fallback; last of the six keys in this group.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsFileListConvertClick();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAIAppsStatisticsKey2AiAppsFileListPrintClick();
        }

        return null;
    }

    /**
     * Class getter with a null fallback; the two pick modes below fall back to -1.
     */
    public static java.lang.Class<?> getContactsPickActivity() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getContactsPickActivity();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getContactsPickActivityPickByMMS() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getContactsPickActivityPickByMMS();
        }

        return -1;
    }

    /**
     * Also falls back to -1, so with no implementation this pick mode and the one above are equal
     * and a branch on them cannot tell them apart.
     */
    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getContactsPickActivityPickByEMAI();
        }

        return -1;
    }

    /**
     * Null fallback for the name key.
     */
    public static java.lang.String getContactsPickActivityExtraName() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getContactsPickActivityExtraName();
        }

        return null;
    }

    /**
     * Null fallback for the action string; the next getter is looked up separately.
     */
    public static java.lang.String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivityActionCloudP2PShareFileSuccess();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivityActionCloudP2PShareTextSuccess();
        }

        return null;
    }

    /**
     * Int "from" value, -1 when no implementation is available.
     */
    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivityFromAIAppsPage();
        }

        return -1;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getTaskTypeShareFiles() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getTaskTypeShareFiles();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getTaskTypeNewUserShareFiles() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getTaskTypeNewUserShareFiles();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getShareTaskId() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareTaskId();
        }

        return -1;
    }

    /**
     * The share-method getters from here on all fall back to -1. For example, with no
     * implementation getShareMethodDefault() and getShareMethodLink() both return -1, so a switch
     * over them would match only its first case for -1.
     */
    public static int getShareMethodDefault() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodDefault();
        }

        return -1;
    }

    /**
     * -1 fallback, like every share-method getter.
     */
    public static int getShareMethodSecrect() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodSecrect();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodWeiBo();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodEmail() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodEmail();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodMMS() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodMMS();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodWeixin() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodWeixin();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodQQ() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodQQ();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodWeixinQuan() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodWeixinQuan();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodSQQZone() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodSQQZone();
        }

        return -1;
    }

    /**
     * -1 fallback.
     */
    public static int getShareMethodLink() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodLink();
        }

        return -1;
    }

    /**
     * -1 fallback; last of the share-method values.
     */
    public static int getShareMethodQRCode() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareMethodQRCode();
        }

        return -1;
    }

    /**
     * Share extra and key strings follow; each falls back to null and is looked up on its own.
     */
    public static java.lang.String getShareExtraPassword() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareExtraPassword();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyImageType() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyImageType();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyExpireTime() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyExpireTime();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyQrcodeAdress() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyQrcodeAdress();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyShortUrl() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyShortUrl();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyShareId() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyShareId();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyErrorDetail() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyErrorDetail();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getShareKeyShareData() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getShareKeyShareData();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAiappsShareChannel() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiappsShareChannel();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAiappsActivitiesShare() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiappsActivitiesShare();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getStorgePermission() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getStorgePermission();
        }

        return -1;
    }

    /**
     * Request code with a -1 fallback; matching results against it compares against -1 when no
     * implementation exists.
     */
    public static int getPermissionRequestCode() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getPermissionRequestCode();
        }

        return -1;
    }

    /**
     * Null fallback for the key.
     */
    public static java.lang.String getKeyAllPermissionGranted() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getKeyAllPermissionGranted();
        }

        return null;
    }

    /**
     * Null fallback for the fragment tag; a lookup by a null tag has to be handled by the caller.
     */
    public static java.lang.String getSearchCategoryImageFragmentTag() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getSearchCategoryImageFragmentTag();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getConversationActivity2ExtraPushFiles() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2ExtraPushFiles();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getConversationActivity2FromTransassistPage() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getConversationActivity2FromTransassistPage();
        }

        return -1;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getImagePagerActivity2CloudImage() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getImagePagerActivity2CloudImage();
        }

        return -1;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getTaskScoreBackupPhotoKey() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getTaskScoreBackupPhotoKey();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getTaskTypeTransfer() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getTaskTypeTransfer();
        }

        return null;
    }

    /**
     * Null fallback for the key.
     */
    public static java.lang.String getExtrasPackageKey() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getExtrasPackageKey();
        }

        return null;
    }

    /**
     * Null fallback for the action string; the path key below is a separate lookup.
     */
    public static java.lang.String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMyNetDiskActivityActionCreaterFolder();
        }

        return null;
    }

    /**
     * Null fallback for the key that carries the directory path.
     */
    public static java.lang.String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getMyNetDiskActivityCreaterFolderDirPath();
        }

        return null;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getReportTypeImage() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getReportTypeImage();
        }

        return -1;
    }

    /**
     * Index value with a -1 fallback; a caller that uses it as a position must not use -1 as an
     * index without checking it.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAlbumTimelineActivityAlbumTimelineIndex();
        }

        return -1;
    }

    /**
     * Returns -1 when no implementation is available.
     */
    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getStoryDetailActivityFromImagePager();
        }

        return -1;
    }

    /**
     * First of three entrance strings that end the class; each falls back to null on its own.
     */
    public static java.lang.String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsContractAiAppsEntranceImagePrint();
        }

        return null;
    }

    /**
     * Null fallback.
     */
    public static java.lang.String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsContractAiAppsEntranceCloudImgPrint();
        }

        return null;
    }

    /**
     * Null fallback, same pattern as the other String getters.
     */
    public static java.lang.String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (apiGen != null) {
            return apiGen.getAiAppsContractAiAppsEntranceImageEdit();
        }

        return null;
    }

}
