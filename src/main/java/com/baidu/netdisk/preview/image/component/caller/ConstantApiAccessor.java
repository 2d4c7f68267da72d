/*
 * Exposes, as static methods, constant values owned by another module: action and extra key
 * strings, integer codes, activity classes, one fragment and one boolean flag. Each method obtains
 * an MConstantApiGen proxy from the API factory of CommunicationManager, forwards to the proxy's
 * method of the same name, and returns that value. When the factory yields no proxy, the method
 * returns a fixed fallback instead: null for String, Class and BaseFragment results, -1 for int
 * results and false for the boolean. The methods share no state and need no call order, so any of
 * them may be called at any time.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Holds no fields, so nothing is cached between calls. Each accessor repeats the same three steps:
 * get the factory, create the proxy, then forward or fall back. A new accessor must be added with
 * the same name and return type as a method on MConstantApiGen. Its fallback must follow the
 * per-type convention used here, so callers can rely on one rule for the "no provider" case.
 */
public final class ConstantApiAccessor {

    /**
     * Returns the proxy's string, or null when the factory gives no proxy. Callers that use the
     * result as a map key, an intent extra name or a statistics key should check for null first,
     * because null here only means the provider was not reached.
     */
    public static String getRecentStatistics2Myresource() {
        // The proxy is requested again on every call and kept only in this local variable.
        // Whatever the factory returns at the moment of the call decides the result, so one call
        // may get a null proxy and a later call a working one. That holds for every accessor in
        // this class.
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // The null check comes before the call on the proxy. Without it, a missing provider would
        // throw a NullPointerException inside this accessor instead of handing the caller a null
        // it can test.
        return (null != proxy) ? proxy.getRecentStatistics2Myresource() : null;
    }

    public static String getRecentStatistics2Recentuses() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentStatistics2Recentuses() : null;
    }

    /**
     * Returns an activity Class, or null when no proxy is available. A caller that builds an
     * explicit intent from this value has to handle the null case itself, because this method
     * passes no other signal that the target class is unknown.
     */
    public static Class<?> getAddToPlayListActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAddToPlayListActivity() : null;
    }

    public static String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAddToPlayListActivity2ParamFileIds() : null;
    }

    /**
     * Int accessors such as this one return -1 when there is no proxy. If the provider's own code
     * is also -1, a caller cannot tell the two cases apart from the value alone.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // The fallback -1 is a literal in each int accessor, not a shared constant. Changing the
        // convention means editing every int method in the class so that they stay consistent.
        return (null != proxy) ? proxy.getAddToPlayListActivity2ResultCode() : -1;
    }

    public static String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAddToPlayListActivity2ResultSuccess() : null;
    }

    public static String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getP2PSkipActivity2ControllerRequestResult() : null;
    }

    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getTaskScoreUploadFiles2TaskTypeUploadFiles() : null;
    }

    /**
     * Same int pattern as the other codes. With no proxy this yields -1, the same value as every
     * other int accessor in that state. Comparing two such codes then gives equal where the
     * provider would give distinct values.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCommonBackupListActivity2VoiceType() : -1;
    }

    public static Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getUnzipShowDialogActivity() : null;
    }

    /**
     * The only accessor whose result is a fragment instance rather than a constant. Whether each
     * call yields a fresh BaseFragment or a shared one is decided entirely by the proxy, since
     * this method only forwards. With no proxy it returns null, so a caller adding the result to a
     * fragment transaction has to test for null first.
     */
    public static BaseFragment getCameraFragment() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraFragment() : null;
    }

    /**
     * Class result; the fallback is null, as for every Class<?> accessor here. The value is
     * re-fetched through the factory on each call, so holding it in a caller-side variable is the
     * only way to avoid repeated factory lookups.
     */
    public static Class<?> getCameraActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraActivity() : null;
    }

    public static String getCameraActivity2KeyContentType() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraActivity2KeyContentType() : null;
    }

    public static String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraActivity2KeyOutputFilePath() : null;
    }

    public static String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraActivity2ContentTypeIdCardFront() : null;
    }

    public static String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraActivity2ContentTypeIdCardBack() : null;
    }

    public static String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getCameraActivity2ContentTypeGeneral() : null;
    }

    /**
     * Returns the activity class used alongside the action and extra key accessors just below,
     * which are fetched separately. Each of those calls makes its own factory lookup, so in
     * principle one can find the provider while another does not. A caller combining them should
     * check each result.
     */
    public static Class<?> getMainActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getMainActivity() : null;
    }

    public static String getMainActivity2ActionSwitchTab() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getMainActivity2ActionSwitchTab() : null;
    }

    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getMainActivity2ActionStartSafeBoxUnlockActivity() : null;
    }

    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getMainActivity2ExtraSwitchTabIndexKey() : null;
    }

    public static Class<?> getMyNetdiskActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getMyNetdiskActivity() : null;
    }

    public static Class<?> getHomeEntryActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getHomeEntryActivity() : null;
    }

    public static Class<?> getRecentFileActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentFileActivity() : null;
    }

    public static Class<?> getShareListActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareListActivity() : null;
    }

    public static String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getHomeEntryFragment2SourceFrom() : null;
    }

    /**
     * This int pairs with the string key from getHomeEntryFragment2SourceFrom. When the proxy is
     * missing, the caller gets a null key and a -1 value. Putting those into a bundle would store
     * -1 under a null key, so both results should be checked together.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getHomeEntryFragment2SourceFromSafebox() : -1;
    }

    public static String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentDetailActivity2ExtraAction() : null;
    }

    public static String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentDetailActivity2ExtraGroupid() : null;
    }

    public static String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentDetailActivity2ExtraMore() : null;
    }

    public static String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentDetailActivity2ExtraActionData() : null;
    }

    public static String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getRecentDetailActivity2ExtraTitle() : null;
    }

    /**
     * Int code with the -1 fallback. The spelling in the method name is kept exactly as it is
     * because the call goes to the proxy method of the same name. Renaming one side alone would
     * break compilation.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getFollowListTabActivity2StyelAddShareDirectorMember() : -1;
    }

    public static Class<?> getSettingChildActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getSettingChildActivity() : null;
    }

    public static String getSettingChildActivity2FragmentTag() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getSettingChildActivity2FragmentTag() : null;
    }

    /**
     * Both setting tag accessors, this one and the next, fall back to -1. Without a proxy they
     * therefore return equal values, so a switch on the tag cannot reach the case that would tell
     * advanced from account-security settings.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getSettingChildActivity2AdvancedSettingTag() : -1;
    }

    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getSettingChildActivity2AccountSecuritySettingTag() : -1;
    }

    public static String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getImagePagerForShareActivity2ActionSelect() : null;
    }

    public static String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getImagePagerForShareActivity2ExtraPosition() : null;
    }

    public static String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getBindPhoneActivity2ExtraBindSuccess() : null;
    }

    /**
     * Request code accessor with the -1 fallback. A caller that starts an activity for result with
     * this value and later matches the returned request code against a second call to this method
     * gets -1 both times when the provider is absent. The match then still succeeds even though
     * the real code was never known.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getBindPhoneActivity2StartBindActivityRequestCode() : -1;
    }

    public static Class<?> getConversationActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity() : null;
    }

    public static String getConversationActivity2ExtraFiles() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2ExtraFiles() : null;
    }

    public static String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2ShareDirectoryLink() : null;
    }

    public static String getConversationActivity2ExtraRichText() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2ExtraRichText() : null;
    }

    public static String getConversationActivity2ExtraText() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2ExtraText() : null;
    }

    public static String getConversationActivity2ExtraFrom() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2ExtraFrom() : null;
    }

    public static int getConversationActivity2FromShareDirSendLink() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2FromShareDirSendLink() : -1;
    }

    /**
     * The single boolean accessor in the class. Its fallback is false, so a missing provider reads
     * as "not disabled". Code that gates work on this flag would then go ahead as if the feature
     * were enabled.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        // The false literal in this ternary matches the primitive boolean return type. A Boolean
        // proxy result would be auto-unboxed here, and for a null Boolean that unboxing throws
        // instead of falling back.
        return (null != proxy) ? proxy.getAiAppsInitUtilDisabled() : false;
    }

    /**
     * Returns a configuration key string, or null without a proxy. A null key passed to a
     * key-value store can throw or be treated as a distinct entry depending on the store. Check
     * for null before reading or writing with it.
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getPimPersonalConfigKey2ConfigCalllogBackup() : null;
    }

    public static String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getPimPersonalConfigKey2ConfigAddress() : null;
    }

    public static String getPimPersonalConfigKey2SmsBackupChecked() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getPimPersonalConfigKey2SmsBackupChecked() : null;
    }

    public static String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getFileBackupConfigKey2FileAutoBackup() : null;
    }

    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiAppsConfigKey2FileMultiplePrintShow() : null;
    }

    public static String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiAppsConfigKey2FileConvertShow() : null;
    }

    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiAppsContract2AiApps2EntranceImageMultiplePrint() : null;
    }

    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiAppsContract2AiApps2EntranceFileMultiplePrint() : null;
    }

    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiAppsContract2AiApps2EntranceFileConvert() : null;
    }

    /**
     * Statistics key accessor. Like the other key strings, it is fetched per call and falls back
     * to null. Code that records an event with it should skip the event when the key is null,
     * rather than report under a missing name.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getXPanStatisticsKeys2XpanSelectFileTransformShow() : null;
    }

    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getXPanStatisticsKeys2XpanSelectFileTransformClick() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsFileListConvertClick() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAIAppsStatisticsKey2AiAppsFileListPrintClick() : null;
    }

    public static Class<?> getContactsPickActivity() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getContactsPickActivity() : null;
    }

    /**
     * Two pick modes, by MMS and by e-mail, are read through separate calls. With no proxy both
     * are -1, so a caller that chooses behaviour by comparing a received mode against both values
     * matches the first comparison it makes.
     */
    public static int getContactsPickActivityPickByMMS() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getContactsPickActivityPickByMMS() : -1;
    }

    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getContactsPickActivityPickByEMAI() : -1;
    }

    public static String getContactsPickActivityExtraName() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getContactsPickActivityExtraName() : null;
    }

    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivityActionCloudP2PShareFileSuccess() : null;
    }

    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivityActionCloudP2PShareTextSuccess() : null;
    }

    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivityFromAIAppsPage() : -1;
    }

    public static String getTaskTypeShareFiles() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getTaskTypeShareFiles() : null;
    }

    public static String getTaskTypeNewUserShareFiles() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getTaskTypeNewUserShareFiles() : null;
    }

    /**
     * Int identifier with the -1 fallback, following the same convention as the request codes and
     * modes elsewhere in the class.
     */
    public static int getShareTaskId() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareTaskId() : -1;
    }

    /**
     * The share-method accessors from here through getShareMethodQRCode each return the proxy's
     * own code. For example, with a proxy present getShareMethodWeixin and getShareMethodQQ return
     * whatever distinct codes the provider defines. With no proxy both return -1 and compare
     * equal, so a lookup keyed by these codes collapses to a single entry.
     */
    public static int getShareMethodDefault() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodDefault() : -1;
    }

    public static int getShareMethodSecrect() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodSecrect() : -1;
    }

    /**
     * Same forwarding as the neighbouring share-method accessors; only the proxy method called
     * differs.
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodWeiBo() : -1;
    }

    public static int getShareMethodEmail() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodEmail() : -1;
    }

    public static int getShareMethodMMS() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodMMS() : -1;
    }

    public static int getShareMethodWeixin() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodWeixin() : -1;
    }

    public static int getShareMethodQQ() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodQQ() : -1;
    }

    /**
     * Name kept identical to the proxy method it calls; the fallback stays -1.
     */
    public static int getShareMethodWeixinQuan() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodWeixinQuan() : -1;
    }

    public static int getShareMethodSQQZone() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodSQQZone() : -1;
    }

    public static int getShareMethodLink() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodLink() : -1;
    }

    public static int getShareMethodQRCode() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareMethodQRCode() : -1;
    }

    /**
     * The share key accessors from here through getShareKeyShareData return extra names as
     * strings. Each falls back to null independently, so reading several extras by these keys
     * needs a null check per key.
     */
    public static String getShareExtraPassword() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareExtraPassword() : null;
    }

    public static String getShareKeyImageType() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyImageType() : null;
    }

    public static String getShareKeyExpireTime() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyExpireTime() : null;
    }

    public static String getShareKeyQrcodeAdress() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyQrcodeAdress() : null;
    }

    public static String getShareKeyShortUrl() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyShortUrl() : null;
    }

    public static String getShareKeyShareId() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyShareId() : null;
    }

    public static String getShareKeyErrorDetail() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyErrorDetail() : null;
    }

    public static String getShareKeyShareData() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getShareKeyShareData() : null;
    }

    public static String getAiappsShareChannel() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiappsShareChannel() : null;
    }

    public static String getAiappsActivitiesShare() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getAiappsActivitiesShare() : null;
    }

    /**
     * The permission-related code here and the request code next are separate int calls, each with
     * the -1 fallback. Passing both -1 values on to a permission request would lose the provider's
     * intended codes.
     */
    public static int getStorgePermission() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getStorgePermission() : -1;
    }

    public static int getPermissionRequestCode() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getPermissionRequestCode() : -1;
    }

    /**
     * Key string for a "permissions granted" result; null when there is no proxy. A caller reading
     * a boolean extra under a null key will not find the provider's value.
     */
    public static String getKeyAllPermissionGranted() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getKeyAllPermissionGranted() : null;
    }

    public static String getSearchCategoryImageFragmentTag() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getSearchCategoryImageFragmentTag() : null;
    }

    public static String getConversationActivity2ExtraPushFiles() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2ExtraPushFiles() : null;
    }

    public static int getConversationActivity2FromTransassistPage() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return (null != proxy) ? proxy.getConversationActivity2FromTransassistPage() : -1;
    }

    /**
     * From here to the end, the ternaries are written without parentheses around the condition.
     * Because != binds more tightly than ?:, the expression groups as (null != proxy) ? … : …,
     * which is the same as in the earlier methods.
     */
    public static int getImagePagerActivity2CloudImage() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getImagePagerActivity2CloudImage() : -1;
    }

    public static String getTaskScoreBackupPhotoKey() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getTaskScoreBackupPhotoKey() : null;
    }

    public static String getTaskTypeTransfer() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getTaskTypeTransfer() : null;
    }

    public static String getExtrasPackageKey() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getExtrasPackageKey() : null;
    }

    public static String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getMyNetDiskActivityActionCreaterFolder() : null;
    }

    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getMyNetDiskActivityCreaterFolderDirPath() : null;
    }

    /**
     * Report type code with the same -1 fallback as the other int accessors.
     */
    public static int getReportTypeImage() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getReportTypeImage() : -1;
    }

    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getAlbumTimelineActivityAlbumTimelineIndex() : -1;
    }

    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getStoryDetailActivityFromImagePager() : -1;
    }

    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getAiAppsContractAiAppsEntranceImagePrint() : null;
    }

    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getAiAppsContractAiAppsEntranceCloudImgPrint() : null;
    }

    /**
     * Last accessor: a string entrance key fetched through a new proxy lookup, with a null
     * fallback like every other String method here.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MConstantApiGen.class);
        return null != proxy ? proxy.getAiAppsContractAiAppsEntranceImageEdit() : null;
    }

}
