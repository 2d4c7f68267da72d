/*
 * Serves constants, activity classes and one fragment through static lookups that all forward to
 * an MConstantApiGen instance. Every method follows the same path: it gets the
 * CommunicationManager singleton, takes its proxy, asks that proxy to create an MConstantApiGen,
 * and calls the one matching getter. Nothing is stored between calls, so each lookup repeats the
 * proxy request, and callers need no setup or call order. When create returns null, the fallback
 * depends on the return type: null for String, Class and BaseFragment results, -1 for int results,
 * and false for the single boolean result.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Has only static methods and no fields, so every lookup is reached through the class name; being
 * final, it cannot be subclassed to change that behaviour.
 */
public final class MConstantApiFacade {
    
    /**
     * Gives back the implementation's string, or null when create yields no instance, so callers
     * must check for null before using it as a key.
     */
    public static String getRecentStatistics2Myresource() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        // The null check on gen lets a missing implementation produce null instead of a
        // NullPointerException from calling a getter on null.
        return null != gen ? gen.getRecentStatistics2Myresource() : null;
    }
    
    /**
     * Uses the same lookup chain as the method above but forwards to the recent-uses getter; null
     * again means create returned null.
     */
    public static String getRecentStatistics2Recentuses() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentStatistics2Recentuses() : null;
    }
    
    /**
     * Returns a Class of unchecked wildcard type, so the compiler does not check which class comes
     * back; null when no instance is available.
     */
    public static Class<?> getAddToPlayListActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAddToPlayListActivity() : null;
    }
    
    /**
     * A string result, or null when the proxy creates nothing; nothing here checks that the value
     * is non-empty.
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAddToPlayListActivity2ParamFileIds() : null;
    }
    
    /**
     * Int lookup: if create returns null the caller gets -1, so a real value of -1 looks the same
     * as the fallback.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        // Example: with no implementation, gen is null and the expression returns -1 without
        // calling anything further.
        return null != gen ? gen.getAddToPlayListActivity2ResultCode() : -1;
    }
    
    /**
     * A string lookup paired with the result-code lookup above; each issues its own proxy request,
     * so two calls may each hit a null path on their own.
     */
    public static String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAddToPlayListActivity2ResultSuccess() : null;
    }
    
    /**
     * Forwards to the matching getter, or returns null when gen is null.
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getP2PSkipActivity2ControllerRequestResult() : null;
    }
    
    /**
     * String lookup with a null fallback; a caller comparing it with equals should call equals on
     * a non-null value, not on this result.
     */
    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getTaskScoreUploadFiles2TaskTypeUploadFiles() : null;
    }
    
    /**
     * Returns -1 when create yields null; otherwise it returns whatever int the implementation
     * reports, unchanged.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCommonBackupListActivity2VoiceType() : -1;
    }
    
    /**
     * Class lookup that returns null on the missing-implementation path, so code that starts an
     * activity from it must check for null first.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getUnzipShowDialogActivity() : null;
    }
    
    /**
     * Unlike the constant lookups, this returns a BaseFragment object; whether a new instance
     * comes back on each call depends on the implementation, and null comes back when gen is null.
     */
    public static BaseFragment getCameraFragment() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        // The ternary returns null as a BaseFragment reference on the fallback path, so a caller
        // adding it to a fragment transaction needs a null check first.
        return null != gen ? gen.getCameraFragment() : null;
    }
    
    /**
     * Class lookup with a null fallback; it makes its own proxy request, separate from the
     * fragment lookup above.
     */
    public static Class<?> getCameraActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCameraActivity() : null;
    }
    
    /**
     * String lookup; null when no implementation is created.
     */
    public static String getCameraActivity2KeyContentType() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCameraActivity2KeyContentType() : null;
    }
    
    /**
     * Passes the implementation's string through unchanged, or returns null if create gave nothing
     * back.
     */
    public static String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCameraActivity2KeyOutputFilePath() : null;
    }
    
    /**
     * One of three related string lookups; each of the three calls create separately, so a caller
     * reading all three makes three proxy requests.
     */
    public static String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCameraActivity2ContentTypeIdCardFront() : null;
    }
    
    /**
     * Same path as the lookup above; a null result marks the missing-implementation case.
     */
    public static String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCameraActivity2ContentTypeIdCardBack() : null;
    }
    
    /**
     * Third of the related string lookups, with the same null fallback.
     */
    public static String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getCameraActivity2ContentTypeGeneral() : null;
    }
    
    /**
     * Returns a Class or null; the wildcard type leaves any cast to the caller.
     */
    public static Class<?> getMainActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMainActivity() : null;
    }
    
    /**
     * String lookup with a null fallback when the proxy yields no gen.
     */
    public static String getMainActivity2ActionSwitchTab() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMainActivity2ActionSwitchTab() : null;
    }
    
    /**
     * Forwards to its getter; returns null instead of throwing when gen is absent.
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMainActivity2ActionStartSafeBoxUnlockActivity() : null;
    }
    
    /**
     * String lookup; if it is used as a map or bundle key, a null result must be handled before
     * use.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMainActivity2ExtraSwitchTabIndexKey() : null;
    }
    
    /**
     * Class lookup; null means no implementation was created.
     */
    public static Class<?> getMyNetdiskActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMyNetdiskActivity() : null;
    }
    
    /**
     * Returns the Class from the implementation, or null on the fallback path.
     */
    public static Class<?> getHomeEntryActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getHomeEntryActivity() : null;
    }
    
    /**
     * Class lookup with the same null fallback as the others of its type.
     */
    public static Class<?> getRecentFileActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentFileActivity() : null;
    }
    
    /**
     * Class lookup; like every method here it builds the proxy chain again instead of reusing one.
     */
    public static Class<?> getShareListActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareListActivity() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getHomeEntryFragment2SourceFrom() : null;
    }
    
    /**
     * Int lookup with a -1 fallback; a comparison against the real value fails on the fallback
     * path unless the real value is also -1.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getHomeEntryFragment2SourceFromSafebox() : -1;
    }
    
    /**
     * String lookup; null when create gives no instance.
     */
    public static String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentDetailActivity2ExtraAction() : null;
    }
    
    /**
     * Forwards to its getter; a null return marks the missing-implementation case.
     */
    public static String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentDetailActivity2ExtraGroupid() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentDetailActivity2ExtraMore() : null;
    }
    
    /**
     * String lookup; null on the fallback path.
     */
    public static String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentDetailActivity2ExtraActionData() : null;
    }
    
    /**
     * Last of a run of string lookups that share one prefix; each follows the same null-fallback
     * rule.
     */
    public static String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getRecentDetailActivity2ExtraTitle() : null;
    }
    
    /**
     * Int lookup; with no gen it reports -1.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getFollowListTabActivity2StyelAddShareDirectorMember() : -1;
    }
    
    /**
     * Class lookup returning null when the proxy yields nothing.
     */
    public static Class<?> getSettingChildActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getSettingChildActivity() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getSettingChildActivity2FragmentTag() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getSettingChildActivity2FragmentTag() : null;
    }
    
    /**
     * Int lookup with a -1 fallback; two related int lookups that both fall back would return the
     * same -1, so comparing them would show a match that the implementation may not have.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getSettingChildActivity2AdvancedSettingTag() : -1;
    }
    
    /**
     * Example: if create returns null, both this method and the one above return -1, and a switch
     * on the value goes to whichever case matches -1, or to default.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getSettingChildActivity2AccountSecuritySettingTag() : -1;
    }
    
    /**
     * String lookup; null when no instance exists.
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getImagePagerForShareActivity2ActionSelect() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getImagePagerForShareActivity2ExtraPosition() : null;
    }
    
    /**
     * String lookup; a caller that uses it as an extra key must handle null.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getBindPhoneActivity2ExtraBindSuccess() : null;
    }
    
    /**
     * Int lookup; -1 on fallback, which is also what a caller comparing request codes will see
     * when no implementation exists.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getBindPhoneActivity2StartBindActivityRequestCode() : -1;
    }
    
    /**
     * Class lookup, null on fallback.
     */
    public static Class<?> getConversationActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity() : null;
    }
    
    /**
     * String lookup; null when create returns null.
     */
    public static String getConversationActivity2ExtraFiles() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2ExtraFiles() : null;
    }
    
    /**
     * Forwards to the matching getter; null when gen is absent.
     */
    public static String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2ShareDirectoryLink() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getConversationActivity2ExtraRichText() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2ExtraRichText() : null;
    }
    
    /**
     * String lookup; null on the fallback path.
     */
    public static String getConversationActivity2ExtraText() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2ExtraText() : null;
    }
    
    /**
     * String lookup, null on fallback; it pairs with the int lookups below only by name, since the
     * two calls are independent.
     */
    public static String getConversationActivity2ExtraFrom() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2ExtraFrom() : null;
    }
    
    /**
     * Int lookup; -1 when no implementation exists.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2FromShareDirSendLink() : -1;
    }
    
    /**
     * The only boolean lookup here: it returns false when create yields null, so a caller cannot
     * tell a missing implementation from a real false.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        // The false literal fills the boolean branch of the ternary; with gen present the getter's
        // value is returned as is.
        return null != gen ? gen.getAiAppsInitUtilDisabled() : false;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getPimPersonalConfigKey2ConfigCalllogBackup() : null;
    }
    
    /**
     * String lookup; null when gen is null.
     */
    public static String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getPimPersonalConfigKey2ConfigAddress() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getPimPersonalConfigKey2SmsBackupChecked() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getPimPersonalConfigKey2SmsBackupChecked() : null;
    }
    
    /**
     * String lookup; if it is used as a config key, a null result must be checked first.
     */
    public static String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getFileBackupConfigKey2FileAutoBackup() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsConfigKey2FileMultiplePrintShow() : null;
    }
    
    /**
     * String lookup; null when create returns null.
     */
    public static String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsConfigKey2FileConvertShow() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsContract2AiApps2EntranceImageMultiplePrint() : null;
    }
    
    /**
     * Forwards to its getter; returns null without calling it when gen is null.
     */
    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsContract2AiApps2EntranceFileMultiplePrint() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsContract2AiApps2EntranceFileConvert() : null;
    }
    
    /**
     * String lookup; null when no implementation is created.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getXPanStatisticsKeys2XpanSelectFileTransformShow() : null;
    }
    
    /**
     * String lookup; paired by name with the one above, but each call makes its own proxy request.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getXPanStatisticsKeys2XpanSelectFileTransformClick() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() : null;
    }
    
    /**
     * String lookup; null when gen is absent.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() : null;
    }
    
    /**
     * String lookup; null on the fallback path.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() : null;
    }
    
    /**
     * String lookup; null when create gives nothing.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsFileListConvertClick() : null;
    }
    
    /**
     * String lookup; null when gen is null.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAIAppsStatisticsKey2AiAppsFileListPrintClick() : null;
    }
    
    /**
     * Class lookup, null on fallback.
     */
    public static Class<?> getContactsPickActivity() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getContactsPickActivity() : null;
    }
    
    /**
     * Int lookup; -1 when no implementation exists.
     */
    public static int getContactsPickActivityPickByMMS() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getContactsPickActivityPickByMMS() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback; when both this and the lookup above fall back, they return
     * equal values.
     */
    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getContactsPickActivityPickByEMAI() : -1;
    }
    
    /**
     * String lookup; null on the fallback path.
     */
    public static String getContactsPickActivityExtraName() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getContactsPickActivityExtraName() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivityActionCloudP2PShareFileSuccess() : null;
    }
    
    /**
     * String lookup; null when create returns null.
     */
    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivityActionCloudP2PShareTextSuccess() : null;
    }
    
    /**
     * Int lookup; -1 on fallback.
     */
    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivityFromAIAppsPage() : -1;
    }
    
    /**
     * String lookup, null when gen is absent.
     */
    public static String getTaskTypeShareFiles() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getTaskTypeShareFiles() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getTaskTypeNewUserShareFiles() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getTaskTypeNewUserShareFiles() : null;
    }
    
    /**
     * Int lookup; -1 when the proxy gives no instance.
     */
    public static int getShareTaskId() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareTaskId() : -1;
    }
    
    /**
     * First of a run of int lookups that share a prefix; each falls back to -1 on its own.
     */
    public static int getShareMethodDefault() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodDefault() : -1;
    }
    
    /**
     * Int lookup; -1 on fallback.
     */
    public static int getShareMethodSecrect() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodSecrect() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback.
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodWeiBo() : -1;
    }
    
    /**
     * Int lookup; -1 when gen is null.
     */
    public static int getShareMethodEmail() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodEmail() : -1;
    }
    
    /**
     * Int lookup, -1 on fallback.
     */
    public static int getShareMethodMMS() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodMMS() : -1;
    }
    
    /**
     * Int lookup; -1 when create gives nothing.
     */
    public static int getShareMethodWeixin() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodWeixin() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback.
     */
    public static int getShareMethodQQ() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodQQ() : -1;
    }
    
    /**
     * Int lookup; -1 on the fallback path.
     */
    public static int getShareMethodWeixinQuan() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodWeixinQuan() : -1;
    }
    
    /**
     * Int lookup, -1 when no instance exists.
     */
    public static int getShareMethodSQQZone() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodSQQZone() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback.
     */
    public static int getShareMethodLink() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodLink() : -1;
    }
    
    /**
     * Example: a caller that matches a chosen value against this and the other lookups in the run
     * sees -1 from every one of them when no implementation exists.
     */
    public static int getShareMethodQRCode() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareMethodQRCode() : -1;
    }
    
    /**
     * String lookup; null on fallback.
     */
    public static String getShareExtraPassword() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareExtraPassword() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getShareKeyImageType() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyImageType() : null;
    }
    
    /**
     * String lookup; null when gen is null.
     */
    public static String getShareKeyExpireTime() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyExpireTime() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getShareKeyQrcodeAdress() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyQrcodeAdress() : null;
    }
    
    /**
     * String lookup; null when create returns null.
     */
    public static String getShareKeyShortUrl() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyShortUrl() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getShareKeyShareId() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyShareId() : null;
    }
    
    /**
     * String lookup; null on the fallback path.
     */
    public static String getShareKeyErrorDetail() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyErrorDetail() : null;
    }
    
    /**
     * String lookup, null when gen is absent.
     */
    public static String getShareKeyShareData() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getShareKeyShareData() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getAiappsShareChannel() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiappsShareChannel() : null;
    }
    
    /**
     * String lookup; null on fallback.
     */
    public static String getAiappsActivitiesShare() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiappsActivitiesShare() : null;
    }
    
    /**
     * Int lookup; -1 when no implementation exists.
     */
    public static int getStorgePermission() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getStorgePermission() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback; a caller comparing a result code against it must allow for -1
     * on that path.
     */
    public static int getPermissionRequestCode() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getPermissionRequestCode() : -1;
    }
    
    /**
     * String lookup; null when create yields null.
     */
    public static String getKeyAllPermissionGranted() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getKeyAllPermissionGranted() : null;
    }
    
    /**
     * String lookup; a fragment lookup by this tag needs a null check first.
     */
    public static String getSearchCategoryImageFragmentTag() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getSearchCategoryImageFragmentTag() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getConversationActivity2ExtraPushFiles() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2ExtraPushFiles() : null;
    }
    
    /**
     * Int lookup; -1 on fallback.
     */
    public static int getConversationActivity2FromTransassistPage() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getConversationActivity2FromTransassistPage() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback.
     */
    public static int getImagePagerActivity2CloudImage() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getImagePagerActivity2CloudImage() : -1;
    }
    
    /**
     * String lookup; null when gen is null.
     */
    public static String getTaskScoreBackupPhotoKey() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getTaskScoreBackupPhotoKey() : null;
    }
    
    /**
     * String lookup, null on fallback.
     */
    public static String getTaskTypeTransfer() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getTaskTypeTransfer() : null;
    }
    
    /**
     * String lookup; null when no implementation is created.
     */
    public static String getExtrasPackageKey() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getExtrasPackageKey() : null;
    }
    
    /**
     * String lookup with a null fallback.
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMyNetDiskActivityActionCreaterFolder() : null;
    }
    
    /**
     * String lookup; null on the fallback path.
     */
    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getMyNetDiskActivityCreaterFolderDirPath() : null;
    }
    
    /**
     * Int lookup; -1 when create returns null.
     */
    public static int getReportTypeImage() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getReportTypeImage() : -1;
    }
    
    /**
     * Int lookup with a -1 fallback; a -1 used as a position would be out of range.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAlbumTimelineActivityAlbumTimelineIndex() : -1;
    }
    
    /**
     * Int lookup; -1 on fallback.
     */
    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getStoryDetailActivityFromImagePager() : -1;
    }

    /**
     * String lookup, null when gen is absent.
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsContractAiAppsEntranceImagePrint() : null;
    }

    /**
     * String lookup with a null fallback.
     */
    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsContractAiAppsEntranceCloudImgPrint() : null;
    }

    /**
     * Last lookup in the class; it follows the same chain and returns null when the proxy creates
     * no instance.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen gen = CommunicationManager.getInstance()
                .getProxy()
                .create(MConstantApiGen.class);
        return null != gen ? gen.getAiAppsContractAiAppsEntranceImageEdit() : null;
    }
    
}
