/*
 * Exposes static getters that each read one value from an MConstantApiGen instance obtained
 * through CommunicationManager. The value is a string, an int, a boolean, a Class<?> or a
 * BaseFragment. Every getter follows the same three steps: ask
 * CommunicationManager.getInstance().getProxy() to create an MConstantApiGen, forward the
 * same-named call when that result is non-null, and otherwise return a default for the type. The
 * class keeps no fields, so the getters share no state and may be called in any order. The
 * defaults are null for object results, -1 for int results and false for the single boolean
 * getter.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Has only static methods and no state, so each getter is independent; two calls to the same
 * getter run two separate create lookups.
 */
public final class ConstantApiAccessor {
    /**
     * The string is returned as the implementation gives it, so null can mean either that no
     * MConstantApiGen was created or that the implementation itself returned null.
     */
    public static java.lang.String getRecentStatistics2Myresource() {
        // The instance is looked up again on every call and never stored here, so an
        // implementation that becomes available later is used by the next call.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Without this check a missing implementation would throw NullPointerException; exceptions
        // thrown by getInstance, getProxy, create or the forwarded call are not caught and reach
        // the caller.
        if (api != null) {
            return api.getRecentStatistics2Myresource();
        }
        return null;
    }

    /**
     * Runs its own create lookup, independent of getRecentStatistics2Myresource, so the two
     * results can differ if create's answer changes between the calls.
     */
    public static java.lang.String getRecentStatistics2Recentuses() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentStatistics2Recentuses();
        }
        return null;
    }

    /**
     * Returns a Class<?> object rather than an instance; a caller must check for null before using
     * it, for example before calling getName() on it.
     */
    public static java.lang.Class<?> getAddToPlayListActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAddToPlayListActivity();
        }
        return null;
    }

    /**
     * Fetched through a separate lookup from getAddToPlayListActivity, so one of the pair can be
     * null while the other is not.
     */
    public static java.lang.String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAddToPlayListActivity2ParamFileIds();
        }
        return null;
    }

    /**
     * An int cannot be null, so -1 is returned when create gives no implementation.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAddToPlayListActivity2ResultCode();
        }
        // A real code of -1 from the implementation and this fallback look identical to a caller,
        // so -1 alone does not show that the lookup failed.
        return -1;
    }

    /**
     * Null when no implementation is available; compare it with a null-aware check such as
     * Objects.equals.
     */
    public static java.lang.String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAddToPlayListActivity2ResultSuccess();
        }
        return null;
    }

    /**
     * Same forward-or-null pattern; the string passes through unchanged from the implementation.
     */
    public static java.lang.String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getP2PSkipActivity2ControllerRequestResult();
        }
        return null;
    }

    /**
     * Returns null on a failed lookup, so callers building anything from this string must guard
     * against null first.
     */
    public static java.lang.String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getTaskScoreUploadFiles2TaskTypeUploadFiles();
        }
        return null;
    }

    /**
     * Worked case: if the implementation returns 3, the caller gets 3; if create returns null, the
     * caller gets -1.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCommonBackupListActivity2VoiceType();
        }
        return -1;
    }

    /**
     * A null Class<?> here means nothing can be built from it; check the result before use.
     */
    public static java.lang.Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getUnzipShowDialogActivity();
        }
        return null;
    }

    /**
     * The only getter typed as BaseFragment; whatever object the implementation returns is handed
     * back as is, and nothing is created or cached in this class.
     */
    public static com.baidu.netdisk.kernel.architecture.ui.BaseFragment getCameraFragment() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraFragment();
        }
        // Null is the only fallback for the fragment, so a caller must not assume a usable
        // fragment is always returned.
        return null;
    }

    /**
     * Each camera getter below makes its own lookup, so reading the class and then its keys costs
     * one create call per getter.
     */
    public static java.lang.Class<?> getCameraActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraActivity();
        }
        return null;
    }

    /**
     * Null on a failed lookup, like every string getter in this class.
     */
    public static java.lang.String getCameraActivity2KeyContentType() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraActivity2KeyContentType();
        }
        return null;
    }

    /**
     * Returns the implementation's string; a null result must be checked before it is used to
     * store or read a value.
     */
    public static java.lang.String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraActivity2KeyOutputFilePath();
        }
        return null;
    }

    /**
     * With no implementation, the front, back and general content types below all return null and
     * so compare equal under Objects.equals.
     */
    public static java.lang.String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraActivity2ContentTypeIdCardFront();
        }
        return null;
    }

    /**
     * Worked case: when create yields null,
     * Objects.equals(getCameraActivity2ContentTypeIdCardFront(),
     * getCameraActivity2ContentTypeIdCardBack()) is true because both are null.
     */
    public static java.lang.String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraActivity2ContentTypeIdCardBack();
        }
        return null;
    }

    /**
     * Null fallback like its two siblings above; a caller telling the content types apart should
     * first make sure the result is non-null.
     */
    public static java.lang.String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getCameraActivity2ContentTypeGeneral();
        }
        return null;
    }

    /**
     * Returns the class object from the implementation, or null when none was created.
     */
    public static java.lang.Class<?> getMainActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMainActivity();
        }
        return null;
    }

    /**
     * Forward-or-null string getter; the value comes only from MConstantApiGen.
     */
    public static java.lang.String getMainActivity2ActionSwitchTab() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMainActivity2ActionSwitchTab();
        }
        return null;
    }

    /**
     * Separate lookup from getMainActivity2ActionSwitchTab; both return null if create yields
     * nothing.
     */
    public static java.lang.String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return null;
    }

    /**
     * Null on a failed lookup, so a null check is needed before this is used to read or write a
     * value.
     */
    public static java.lang.String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return null;
    }

    /**
     * Class<?> result is passed through unchanged, or null.
     */
    public static java.lang.Class<?> getMyNetdiskActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMyNetdiskActivity();
        }
        return null;
    }

    /**
     * Returns null when no MConstantApiGen is available; otherwise it returns whatever class the
     * implementation reports.
     */
    public static java.lang.Class<?> getHomeEntryActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getHomeEntryActivity();
        }
        return null;
    }

    /**
     * Same forward-or-null pattern for a Class<?> result.
     */
    public static java.lang.Class<?> getRecentFileActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentFileActivity();
        }
        return null;
    }

    /**
     * Null must be handled before the class is used.
     */
    public static java.lang.Class<?> getShareListActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareListActivity();
        }
        return null;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getHomeEntryFragment2SourceFrom();
        }
        return null;
    }

    /**
     * Worked case: with no implementation this returns -1, and no error is signalled.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getHomeEntryFragment2SourceFromSafebox();
        }
        return -1;
    }

    /**
     * The recent-detail string getters below each return null when create yields no
     * implementation.
     */
    public static java.lang.String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentDetailActivity2ExtraAction();
        }
        return null;
    }

    /**
     * Forwarded call; null passes through if the implementation returns it.
     */
    public static java.lang.String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentDetailActivity2ExtraGroupid();
        }
        return null;
    }

    /**
     * Separate lookup; its result does not depend on the other recent-detail getters having been
     * called.
     */
    public static java.lang.String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentDetailActivity2ExtraMore();
        }
        return null;
    }

    /**
     * Null fallback like the others in this group.
     */
    public static java.lang.String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentDetailActivity2ExtraActionData();
        }
        return null;
    }

    /**
     * String from the implementation or null; callers handle both.
     */
    public static java.lang.String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getRecentDetailActivity2ExtraTitle();
        }
        return null;
    }

    /**
     * Int result with a fallback of -1 when no implementation is created.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getFollowListTabActivity2StyelAddShareDirectorMember();
        }
        return -1;
    }

    /**
     * Returns the class object or null.
     */
    public static java.lang.Class<?> getSettingChildActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getSettingChildActivity();
        }
        return null;
    }

    /**
     * String result or null.
     */
    public static java.lang.String getSettingChildActivity2FragmentTag() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getSettingChildActivity2FragmentTag();
        }
        return null;
    }

    /**
     * The advanced and account-security tags both fall back to -1.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getSettingChildActivity2AdvancedSettingTag();
        }
        return -1;
    }

    /**
     * Worked case: without an implementation, getSettingChildActivity2AdvancedSettingTag() ==
     * getSettingChildActivity2AccountSecuritySettingTag() is true, since both return -1, so a
     * switch on these tags cannot tell them apart then.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return -1;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getImagePagerForShareActivity2ActionSelect();
        }
        return null;
    }

    /**
     * Returns null when the lookup fails.
     */
    public static java.lang.String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getImagePagerForShareActivity2ExtraPosition();
        }
        return null;
    }

    /**
     * Forward-or-null string getter.
     */
    public static java.lang.String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getBindPhoneActivity2ExtraBindSuccess();
        }
        return null;
    }

    /**
     * Falls back to -1, so a result code checked against this value would be compared with -1 when
     * no implementation exists.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return -1;
    }

    /**
     * Class<?> result; null means none was available.
     */
    public static java.lang.Class<?> getConversationActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity();
        }
        return null;
    }

    /**
     * The conversation string getters below share the null fallback but each does its own lookup.
     */
    public static java.lang.String getConversationActivity2ExtraFiles() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2ExtraFiles();
        }
        return null;
    }

    /**
     * Returns the implementation's string or null.
     */
    public static java.lang.String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2ShareDirectoryLink();
        }
        return null;
    }

    /**
     * Null must be checked before the result is used.
     */
    public static java.lang.String getConversationActivity2ExtraRichText() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2ExtraRichText();
        }
        return null;
    }

    /**
     * Forwarded string; no transformation is applied here.
     */
    public static java.lang.String getConversationActivity2ExtraText() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2ExtraText();
        }
        return null;
    }

    /**
     * Null on a failed lookup.
     */
    public static java.lang.String getConversationActivity2ExtraFrom() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2ExtraFrom();
        }
        return null;
    }

    /**
     * Int getter with -1 fallback; compare with getConversationActivity2FromTransassistPage, which
     * also yields -1 in that case.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2FromShareDirSendLink();
        }
        return -1;
    }

    /**
     * The only boolean getter; a missing implementation reads as false, the same as the
     * implementation answering false.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsInitUtilDisabled();
        }
        // Returning false here means a caller treats a failed lookup as "not disabled".
        return false;
    }

    /**
     * Configuration-key string, or null without an implementation.
     */
    public static java.lang.String getPimPersonalConfigKey2ConfigCalllogBackup() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getPimPersonalConfigKey2ConfigCalllogBackup();
        }
        return null;
    }

    /**
     * Null on a failed lookup, like the other configuration-key getters.
     */
    public static java.lang.String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getPimPersonalConfigKey2ConfigAddress();
        }
        return null;
    }

    /**
     * Forward-or-null pattern for this key.
     */
    public static java.lang.String getPimPersonalConfigKey2SmsBackupChecked() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getPimPersonalConfigKey2SmsBackupChecked();
        }
        return null;
    }

    /**
     * Returns the implementation's key or null.
     */
    public static java.lang.String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getFileBackupConfigKey2FileAutoBackup();
        }
        return null;
    }

    /**
     * String from the implementation or null; each key getter makes its own create call.
     */
    public static java.lang.String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsConfigKey2FileMultiplePrintShow();
        }
        return null;
    }

    /**
     * Null when no implementation is available.
     */
    public static java.lang.String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsConfigKey2FileConvertShow();
        }
        return null;
    }

    /**
     * Forwarded string or null.
     */
    public static java.lang.String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsContract2AiApps2EntranceImageMultiplePrint();
        }
        return null;
    }

    /**
     * Same pattern; null must be handled by the caller.
     */
    public static java.lang.String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsContract2AiApps2EntranceFileMultiplePrint();
        }
        return null;
    }

    /**
     * Null fallback on a failed lookup.
     */
    public static java.lang.String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsContract2AiApps2EntranceFileConvert();
        }
        return null;
    }

    /**
     * Statistics-key string, or null without an implementation.
     */
    public static java.lang.String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getXPanStatisticsKeys2XpanSelectFileTransformShow();
        }
        return null;
    }

    /**
     * Separate lookup from the show getter above; both return null if create yields nothing.
     */
    public static java.lang.String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getXPanStatisticsKeys2XpanSelectFileTransformClick();
        }
        return null;
    }

    /**
     * The overlimit statistics getters below all return null when no implementation exists, so any
     * of them compares equal to the others under Objects.equals then.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
        }
        return null;
    }

    /**
     * Forward-or-null string getter.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
        }
        return null;
    }

    /**
     * Returns the implementation's string or null.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
        }
        return null;
    }

    /**
     * Null on a failed lookup.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
        }
        return null;
    }

    /**
     * Forwarded string; no caching, so each call repeats the lookup.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
        }
        return null;
    }

    /**
     * Null fallback like its siblings.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
        }
        return null;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsFileListConvertClick();
        }
        return null;
    }

    /**
     * Null when create yields no MConstantApiGen.
     */
    public static java.lang.String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAIAppsStatisticsKey2AiAppsFileListPrintClick();
        }
        return null;
    }

    /**
     * Class<?> result or null.
     */
    public static java.lang.Class<?> getContactsPickActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getContactsPickActivity();
        }
        return null;
    }

    /**
     * Falls back to -1, as does getContactsPickActivityPickByEMAI.
     */
    public static int getContactsPickActivityPickByMMS() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getContactsPickActivityPickByMMS();
        }
        return -1;
    }

    /**
     * Worked case: with no implementation, this and getContactsPickActivityPickByMMS both return
     * -1, so the two pick modes cannot be told apart by value.
     */
    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getContactsPickActivityPickByEMAI();
        }
        return -1;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getContactsPickActivityExtraName() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getContactsPickActivityExtraName();
        }
        return null;
    }

    /**
     * Forward-or-null string getter.
     */
    public static java.lang.String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivityActionCloudP2PShareFileSuccess();
        }
        return null;
    }

    /**
     * Separate lookup from the file-success getter; either may be null.
     */
    public static java.lang.String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivityActionCloudP2PShareTextSuccess();
        }
        return null;
    }

    /**
     * Int result with -1 fallback.
     */
    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivityFromAIAppsPage();
        }
        return -1;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getTaskTypeShareFiles() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getTaskTypeShareFiles();
        }
        return null;
    }

    /**
     * Null on a failed lookup.
     */
    public static java.lang.String getTaskTypeNewUserShareFiles() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getTaskTypeNewUserShareFiles();
        }
        return null;
    }

    /**
     * Int from the implementation, otherwise -1.
     */
    public static int getShareTaskId() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareTaskId();
        }
        return -1;
    }

    /**
     * All ten share-method getters from here fall back to -1, so without an implementation they
     * all return the same value.
     */
    public static int getShareMethodDefault() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodDefault();
        }
        return -1;
    }

    /**
     * Worked case: if the implementation returns 2, the caller gets 2; with create returning null,
     * the caller gets -1.
     */
    public static int getShareMethodSecrect() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodSecrect();
        }
        return -1;
    }

    /**
     * Same -1 fallback; a switch over share methods would match only a case labelled -1 when the
     * lookup fails.
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodWeiBo();
        }
        return -1;
    }

    /**
     * Forwarded int or -1.
     */
    public static int getShareMethodEmail() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodEmail();
        }
        return -1;
    }

    /**
     * Returns -1 when no implementation is created.
     */
    public static int getShareMethodMMS() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodMMS();
        }
        return -1;
    }

    /**
     * Worked case: without an implementation, getShareMethodWeixin() == getShareMethodQQ() is
     * true, since both are -1.
     */
    public static int getShareMethodWeixin() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodWeixin();
        }
        return -1;
    }

    /**
     * Int result passed through from the implementation, otherwise -1.
     */
    public static int getShareMethodQQ() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodQQ();
        }
        return -1;
    }

    /**
     * Same -1 fallback as the other share-method getters.
     */
    public static int getShareMethodWeixinQuan() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodWeixinQuan();
        }
        return -1;
    }

    /**
     * Forwarded int or -1.
     */
    public static int getShareMethodSQQZone() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodSQQZone();
        }
        return -1;
    }

    /**
     * Returns -1 on a failed lookup.
     */
    public static int getShareMethodLink() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodLink();
        }
        return -1;
    }

    /**
     * Last of the share-method ints; it also falls back to -1.
     */
    public static int getShareMethodQRCode() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareMethodQRCode();
        }
        return -1;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getShareExtraPassword() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareExtraPassword();
        }
        return null;
    }

    /**
     * The share-key string getters below each return null when no implementation exists.
     */
    public static java.lang.String getShareKeyImageType() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyImageType();
        }
        return null;
    }

    /**
     * Forward-or-null pattern.
     */
    public static java.lang.String getShareKeyExpireTime() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyExpireTime();
        }
        return null;
    }

    /**
     * Returns the implementation's string or null.
     */
    public static java.lang.String getShareKeyQrcodeAdress() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyQrcodeAdress();
        }
        return null;
    }

    /**
     * Null on a failed lookup.
     */
    public static java.lang.String getShareKeyShortUrl() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyShortUrl();
        }
        return null;
    }

    /**
     * Forwarded string; null must be checked by the caller.
     */
    public static java.lang.String getShareKeyShareId() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyShareId();
        }
        return null;
    }

    /**
     * Null fallback like the other share keys.
     */
    public static java.lang.String getShareKeyErrorDetail() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyErrorDetail();
        }
        return null;
    }

    /**
     * Separate lookup; its result does not depend on earlier calls.
     */
    public static java.lang.String getShareKeyShareData() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getShareKeyShareData();
        }
        return null;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getAiappsShareChannel() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiappsShareChannel();
        }
        return null;
    }

    /**
     * Null when create yields nothing.
     */
    public static java.lang.String getAiappsActivitiesShare() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiappsActivitiesShare();
        }
        return null;
    }

    /**
     * Int result with -1 fallback.
     */
    public static int getStorgePermission() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getStorgePermission();
        }
        return -1;
    }

    /**
     * Returns -1 without an implementation; a request code compared with it would then be compared
     * with -1.
     */
    public static int getPermissionRequestCode() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getPermissionRequestCode();
        }
        return -1;
    }

    /**
     * String key, or null on a failed lookup.
     */
    public static java.lang.String getKeyAllPermissionGranted() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getKeyAllPermissionGranted();
        }
        return null;
    }

    /**
     * Forward-or-null string getter.
     */
    public static java.lang.String getSearchCategoryImageFragmentTag() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getSearchCategoryImageFragmentTag();
        }
        return null;
    }

    /**
     * Null when no implementation is available.
     */
    public static java.lang.String getConversationActivity2ExtraPushFiles() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2ExtraPushFiles();
        }
        return null;
    }

    /**
     * Int result, otherwise -1; equal to getConversationActivity2FromShareDirSendLink in that
     * case.
     */
    public static int getConversationActivity2FromTransassistPage() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getConversationActivity2FromTransassistPage();
        }
        return -1;
    }

    /**
     * Returns -1 when the lookup fails.
     */
    public static int getImagePagerActivity2CloudImage() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getImagePagerActivity2CloudImage();
        }
        return -1;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getTaskScoreBackupPhotoKey() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getTaskScoreBackupPhotoKey();
        }
        return null;
    }

    /**
     * Null on a failed lookup.
     */
    public static java.lang.String getTaskTypeTransfer() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getTaskTypeTransfer();
        }
        return null;
    }

    /**
     * Forwarded string or null.
     */
    public static java.lang.String getExtrasPackageKey() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getExtrasPackageKey();
        }
        return null;
    }

    /**
     * Returns the implementation's string or null.
     */
    public static java.lang.String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMyNetDiskActivityActionCreaterFolder();
        }
        return null;
    }

    /**
     * Separate lookup from the action getter above; either may be null on its own.
     */
    public static java.lang.String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getMyNetDiskActivityCreaterFolderDirPath();
        }
        return null;
    }

    /**
     * Int result with -1 fallback.
     */
    public static int getReportTypeImage() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getReportTypeImage();
        }
        return -1;
    }

    /**
     * Returns -1 when no implementation is created; an index of -1 should not be used to look
     * anything up.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAlbumTimelineActivityAlbumTimelineIndex();
        }
        return -1;
    }

    /**
     * Int from the implementation, otherwise -1.
     */
    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getStoryDetailActivityFromImagePager();
        }
        return -1;
    }

    /**
     * String from the implementation, or null.
     */
    public static java.lang.String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsContractAiAppsEntranceImagePrint();
        }
        return null;
    }

    /**
     * Null on a failed lookup, like the other entrance getters.
     */
    public static java.lang.String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsContractAiAppsEntranceCloudImgPrint();
        }
        return null;
    }

    /**
     * Last getter; same forward-or-null pattern, with one create call per invocation.
     */
    public static java.lang.String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (api != null) {
            return api.getAiAppsContractAiAppsEntranceImageEdit();
        }
        return null;
    }
}
