/*
 * Exposes constants, classes and one fragment held by another module through static getters. Each
 * getter asks the CommunicationManager singleton's proxy to create an MConstantApiGen and forwards
 * a single call to it. No state is kept between calls, and no call order is required, because
 * every getter repeats the lookup. When create returns null, a getter falls back to a fixed value
 * chosen by its return type: null for String, Class<?> and BaseFragment, -1 for int, and false for
 * the single boolean.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * 提供api工程中的常量对外访问的方法
 */
public final class ApiConstantsProvider {

    /**
     * Every getter below has the same three steps: fetch the manager singleton, ask its proxy for
     * an MConstantApiGen, then either forward the call or return the fallback. A new getter added
     * here should keep the null check so it never dereferences a missing implementation.
     */
    public static String getRecentStatistics2Myresource() {
        // The lookup sits inside the method rather than in a static field. If create returns null
        // on one call and an implementation on a later one, the later call already gets the real
        // value.
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // With no implementation, this returns null rather than throwing, so any caller that
        // passes the result on, for example as a map key or a string to compare, has to handle
        // null first.
        return m != null ? m.getRecentStatistics2Myresource() : null;
    }

    /**
     * Resolves the proxy independently of the getter above. Reading both values therefore performs
     * two lookups, and each can fall back on its own.
     */
    public static String getRecentStatistics2Recentuses() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Returns null on the fallback path, the same as the previous getter, so two missing
        // values compare equal to each other when null-safe equality is used.
        return m != null ? m.getRecentStatistics2Recentuses() : null;
    }

    /**
     * The Class<?> getters return null on the fallback path, so callers must check for null before
     * they use the class reflectively or hand it to anything that requires a non-null class.
     */
    public static Class<?> getAddToPlayListActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAddToPlayListActivity() : null;
    }

    /**
     * The String paired with the class above comes from a separate create call, so the class can
     * be present while this key is null if the two lookups disagree.
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAddToPlayListActivity2ParamFileIds() : null;
    }

    /**
     * A primitive int cannot be null, so -1 stands for "no implementation". For example, if create
     * returns null, this yields -1 whatever result code the provider would have reported.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // A caller comparing an incoming result code against this value gets a comparison with -1
        // when no provider is found, so the match depends on whether the incoming code is also -1.
        return m != null ? m.getAddToPlayListActivity2ResultCode() : -1;
    }

    public static String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAddToPlayListActivity2ResultSuccess() : null;
    }

    /**
     * Like the other String getters, this forwards without transforming the value. Whatever the
     * provider returns, including an empty string or null, reaches the caller unchanged.
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getP2PSkipActivity2ControllerRequestResult() : null;
    }

    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getTaskScoreUploadFiles2TaskTypeUploadFiles() : null;
    }

    /**
     * Falls back to -1 like every int getter, so a caller cannot use the return value alone to
     * tell whether the provider was reached.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCommonBackupListActivity2VoiceType() : -1;
    }

    /**
     * Null on the fallback path; the same null check as for the other Class<?> getters applies
     * before the class is used.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getUnzipShowDialogActivity() : null;
    }

    /**
     * Returns whatever object the provider's getCameraFragment gives back, and this wrapper adds
     * no caching. Whether two calls yield the same fragment instance is decided by the provider,
     * not here.
     */
    public static BaseFragment getCameraFragment() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // BaseFragment is a reference type, so null is the fallback. Code that adds the result to
        // a fragment container must check for null first.
        return m != null ? m.getCameraFragment() : null;
    }

    public static Class<?> getCameraActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCameraActivity() : null;
    }

    /**
     * The key getter and the content-type value getters below are read with separate lookups. A
     * caller that builds a key/value pair from them can end up with a present key and a null
     * value, or the reverse.
     */
    public static String getCameraActivity2KeyContentType() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCameraActivity2KeyContentType() : null;
    }

    public static String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCameraActivity2KeyOutputFilePath() : null;
    }

    /**
     * Each content-type getter falls back to null. With no provider, comparing two of them with
     * null-safe equality gives true even though the names differ.
     */
    public static String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCameraActivity2ContentTypeIdCardFront() : null;
    }

    public static String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCameraActivity2ContentTypeIdCardBack() : null;
    }

    public static String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getCameraActivity2ContentTypeGeneral() : null;
    }

    /**
     * Null on the fallback path; callers that use this class must check for null before using it.
     */
    public static Class<?> getMainActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMainActivity() : null;
    }

    /**
     * An action string that is null on the fallback path cannot be matched against a non-null
     * action with equals called on the received value; compare null-safely.
     */
    public static String getMainActivity2ActionSwitchTab() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMainActivity2ActionSwitchTab() : null;
    }

    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMainActivity2ActionStartSafeBoxUnlockActivity() : null;
    }

    /**
     * This returns only the key string. The tab index stored under it is supplied by the caller,
     * not by this class.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMainActivity2ExtraSwitchTabIndexKey() : null;
    }

    public static Class<?> getMyNetdiskActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMyNetdiskActivity() : null;
    }

    /**
     * Each Class<?> getter in this run of three resolves the proxy on its own, so reading all
     * three costs three create calls.
     */
    public static Class<?> getHomeEntryActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getHomeEntryActivity() : null;
    }

    public static Class<?> getRecentFileActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getRecentFileActivity() : null;
    }

    public static Class<?> getShareListActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareListActivity() : null;
    }

    /**
     * A String key whose matching int value comes from the getter below. The two come from
     * independent lookups, so either can fall back without the other.
     */
    public static String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getHomeEntryFragment2SourceFrom() : null;
    }

    /**
     * Falls back to -1. For example, if create returns null, a caller comparing a stored source
     * value of -1 against this getter would find them equal.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getHomeEntryFragment2SourceFromSafebox() : -1;
    }

    /**
     * The five getters from here through the title getter each fall back to null independently. A
     * caller reading several extras performs one create call per getter.
     */
    public static String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getRecentDetailActivity2ExtraAction() : null;
    }

    public static String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getRecentDetailActivity2ExtraGroupid() : null;
    }

    public static String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getRecentDetailActivity2ExtraMore() : null;
    }

    public static String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getRecentDetailActivity2ExtraActionData() : null;
    }

    public static String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getRecentDetailActivity2ExtraTitle() : null;
    }

    /**
     * Returns the provider's int as is, or -1; this class does no range checking on the value.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getFollowListTabActivity2StyelAddShareDirectorMember() : -1;
    }

    public static Class<?> getSettingChildActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getSettingChildActivity() : null;
    }

    /**
     * The fragment-tag key here pairs with the two int tag getters below, which fall back to -1
     * while this one falls back to null.
     */
    public static String getSettingChildActivity2FragmentTag() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getSettingChildActivity2FragmentTag() : null;
    }

    /**
     * With no provider, this and the next getter both return -1, so a caller branching on which
     * tag it received cannot tell them apart in that case.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getSettingChildActivity2AdvancedSettingTag() : -1;
    }

    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getSettingChildActivity2AccountSecuritySettingTag() : -1;
    }

    /**
     * Null on the fallback path. A caller that registers this as an action must check for null
     * before using it.
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getImagePagerForShareActivity2ActionSelect() : null;
    }

    public static String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getImagePagerForShareActivity2ExtraPosition() : null;
    }

    /**
     * Uses the same lookup and null fallback as the other String getters; the missing space before
     * the brace does not change behaviour.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getBindPhoneActivity2ExtraBindSuccess() : null;
    }

    /**
     * A request code of -1 is returned when no provider is found. A caller that starts a request
     * with this code and later compares the returned code against it receives -1 in both places.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getBindPhoneActivity2StartBindActivityRequestCode() : -1;
    }

    /**
     * The class getter and the conversation extras below each resolve the proxy separately, so
     * they are not read from a single snapshot.
     */
    public static Class<?> getConversationActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity() : null;
    }

    /**
     * The five String extras from here through ExtraFrom each fall back to null, so with no
     * provider all of them compare equal when null-safe equality is used.
     */
    public static String getConversationActivity2ExtraFiles(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2ExtraFiles() : null;
    }

    public static String getConversationActivity2ShareDirectoryLink(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2ShareDirectoryLink() : null;
    }

    public static String getConversationActivity2ExtraRichText(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2ExtraRichText() : null;
    }

    public static String getConversationActivity2ExtraText(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2ExtraText() : null;
    }

    public static String getConversationActivity2ExtraFrom(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2ExtraFrom() : null;
    }

    /**
     * The int paired with ExtraFrom falls back to -1 while the key falls back to null, so a
     * missing provider gives a null key and a -1 value.
     */
    public static int getConversationActivity2FromShareDirSendLink(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2FromShareDirSendLink() : -1;
    }

    /**
     * The only boolean getter in the class. On the fallback path it returns false, so with no
     * provider the caller sees the same value as a provider that reports false.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // The ternary yields false when m is null; otherwise the provider's boolean is returned
        // unchanged.
        return m != null ? m.getAiAppsInitUtilDisabled() : false;
    }

    /**
     * The configuration-key getters from here through the file auto-backup key return only key
     * names, each null on the fallback path. Reading the stored settings themselves happens
     * elsewhere.
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getPimPersonalConfigKey2ConfigCalllogBackup() : null;
    }

    public static String getPimPersonalConfigKey2ConfigAddress(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getPimPersonalConfigKey2ConfigAddress() : null;
    }

    public static String getPimPersonalConfigKey2SmsBackupChecked(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getPimPersonalConfigKey2SmsBackupChecked() : null;
    }

    public static String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getFileBackupConfigKey2FileAutoBackup() : null;
    }

    /**
     * Two config-key getters are followed by three entrance strings. All five fall back to null
     * and are resolved one create call at a time.
     */
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiAppsConfigKey2FileMultiplePrintShow() : null;
    }

    public static String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiAppsConfigKey2FileConvertShow() : null;
    }

    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiAppsContract2AiApps2EntranceImageMultiplePrint() : null;
    }

    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiAppsContract2AiApps2EntranceFileMultiplePrint() : null;
    }

    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiAppsContract2AiApps2EntranceFileConvert() : null;
    }

    /**
     * These two statistics keys are read separately. With no provider, both return null, and a
     * caller that logs with them must handle the null keys.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getXPanStatisticsKeys2XpanSelectFileTransformShow() : null;
    }

    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getXPanStatisticsKeys2XpanSelectFileTransformClick() : null;
    }

    /**
     * The eight statistics-key getters from here through FileListPrintClick share the null
     * fallback. With no provider, any map keyed by several of them collapses into one null entry.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() : null;
    }

    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsFileListConvertClick() : null;
    }

    /**
     * The last of that group. Like the others, it forwards the provider's string without changing
     * it.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAIAppsStatisticsKey2AiAppsFileListPrintClick() : null;
    }


    /**
     * Null on the fallback path; check before using the class.
     */
    public static Class<?> getContactsPickActivity() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getContactsPickActivity() : null;
    }

    /**
     * Both pick-mode getters fall back to -1. With no provider, the MMS and email modes return the
     * same value, so a caller branching on them would take the first matching branch.
     */
    public static int getContactsPickActivityPickByMMS(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getContactsPickActivityPickByMMS() : -1;
    }

    public static int getContactsPickActivityPickByEMAI(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getContactsPickActivityPickByEMAI() : -1;
    }

    /**
     * The extra-name key falls back to null independently of the pick-mode ints above.
     */
    public static String getContactsPickActivityExtraName() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getContactsPickActivityExtraName() : null;
    }

    /**
     * These two action strings fall back to null. With no provider, a caller matching a received
     * action against both would see equal values.
     */
    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivityActionCloudP2PShareFileSuccess() : null;
    }

    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivityActionCloudP2PShareTextSuccess() : null;
    }

    /**
     * An int source value that falls back to -1, unlike the two String actions above, which fall
     * back to null.
     */
    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivityFromAIAppsPage() : -1;
    }

    /**
     * The task-type strings here and in the next getter each use their own lookup and fall back to
     * null.
     */
    public static String getTaskTypeShareFiles(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getTaskTypeShareFiles() : null;
    }

    public static String getTaskTypeNewUserShareFiles(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getTaskTypeNewUserShareFiles() : null;
    }

    /**
     * Returns -1 when no provider is found; a task id of -1 is what the caller sees in that case.
     */
    public static int getShareTaskId(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareTaskId() : -1;
    }

    /**
     * The eleven share-method getters from here through QRCode all fall back to -1. For example,
     * with no provider both getShareMethodQQ and getShareMethodWeixin return -1, so a comparison
     * between them reports a match.
     */
    public static int getShareMethodDefault(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodDefault() : -1;
    }

    public static int getShareMethodSecrect(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodSecrect() : -1;
    }

    public static int getShareMethodWeiBo(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodWeiBo() : -1;
    }

    public static int getShareMethodEmail(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodEmail() : -1;
    }

    /**
     * Like its neighbours, this returns the provider's int directly; the wrapper does no mapping
     * between methods.
     */
    public static int getShareMethodMMS(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodMMS() : -1;
    }

    public static int getShareMethodWeixin(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodWeixin() : -1;
    }

    public static int getShareMethodQQ(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodQQ() : -1;
    }

    public static int getShareMethodWeixinQuan(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodWeixinQuan() : -1;
    }

    public static int getShareMethodSQQZone(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodSQQZone() : -1;
    }

    public static int getShareMethodLink(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodLink() : -1;
    }

    /**
     * The last share-method getter, with the same -1 fallback as the ten before it.
     */
    public static int getShareMethodQRCode(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareMethodQRCode() : -1;
    }

    /**
     * The share key getters from here through ShareData return key names only, each null on the
     * fallback path.
     */
    public static String getShareExtraPassword(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareExtraPassword() : null;
    }

    public static String getShareKeyImageType(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyImageType() : null;
    }

    public static String getShareKeyExpireTime(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyExpireTime() : null;
    }

    /**
     * The name is used exactly as the provider method is spelled; renaming one side without the
     * other breaks compilation.
     */
    public static String getShareKeyQrcodeAdress(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyQrcodeAdress() : null;
    }

    public static String getShareKeyShortUrl(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyShortUrl() : null;
    }

    public static String getShareKeyShareId(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyShareId() : null;
    }

    public static String getShareKeyErrorDetail(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyErrorDetail() : null;
    }

    /**
     * The last share key; it falls back to null like the others in the group.
     */
    public static String getShareKeyShareData(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getShareKeyShareData() : null;
    }

    /**
     * The channel and activity strings here and below are independent lookups, each falling back
     * to null.
     */
    public static String getAiappsShareChannel(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiappsShareChannel() : null;
    }

    public static String getAiappsActivitiesShare(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getAiappsActivitiesShare() : null;
    }

    /**
     * Both permission ints fall back to -1. With no provider, this value and the request code
     * below are equal.
     */
    public static int getStorgePermission(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getStorgePermission() : -1;
    }

    public static int getPermissionRequestCode(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getPermissionRequestCode() : -1;
    }

    /**
     * A String key that falls back to null, unlike the two permission ints above, which fall back
     * to -1.
     */
    public static String getKeyAllPermissionGranted(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getKeyAllPermissionGranted() : null;
    }
    /**
     * Null on the fallback path; a caller that looks up a fragment by this tag must handle null
     * before passing it on.
     */
    public static String getSearchCategoryImageFragmentTag() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getSearchCategoryImageFragmentTag() : null;
    }

    /**
     * Another conversation extra key, resolved with its own create call and falling back to null.
     */
    public static String getConversationActivity2ExtraPushFiles(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2ExtraPushFiles() : null;
    }

    /**
     * Falls back to -1, the same value as the other source ints above such as the share-directory
     * and AI-apps page sources, so with no provider they cannot be told apart.
     */
    public static int getConversationActivity2FromTransassistPage(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getConversationActivity2FromTransassistPage() : -1;
    }

    /**
     * Returns -1 when no provider is found. A caller passing this as an image source type receives
     * -1 in that case.
     */
    public static int getImagePagerActivity2CloudImage(){
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getImagePagerActivity2CloudImage() : -1;
    }

    /**
     * The task-score key and the task-type string below are independent lookups that fall back to
     * null.
     */
    public static String getTaskScoreBackupPhotoKey() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getTaskScoreBackupPhotoKey() : null;
    }

    public static String getTaskTypeTransfer() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getTaskTypeTransfer() : null;
    }

    /**
     * Null on the fallback path; a caller reading a bundle with this key must check it first.
     */
    public static String getExtrasPackageKey() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getExtrasPackageKey() : null;
    }

    /**
     * The action string and the directory-path key below come from separate create calls, so one
     * can be null while the other is present.
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMyNetDiskActivityActionCreaterFolder() : null;
    }

    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null ? m.getMyNetDiskActivityCreaterFolderDirPath() : null;
    }

    /**
     * Same lookup as above despite the tighter spacing around the question mark; -1 is the
     * fallback.
     */
    public static int getReportTypeImage() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null? m.getReportTypeImage() : -1;
    }

    /**
     * Falls back to -1, which a caller may pass on as a timeline index; it is not range-checked
     * here.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null? m.getAlbumTimelineActivityAlbumTimelineIndex() : -1 ;
    }

    /**
     * Falls back to -1 like every other int getter in this class.
     */
    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null? m.getStoryDetailActivityFromImagePager() : -1;
    }

    /**
     * The three entrance strings from here to the end each fall back to null on their own lookup.
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null? m.getAiAppsContractAiAppsEntranceImagePrint() : null;
    }

    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null? m.getAiAppsContractAiAppsEntranceCloudImgPrint() : null;
    }

    /**
     * The final getter keeps the same pattern: one create call, a null check, then either the
     * provider's string or null.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen m = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return m != null? m.getAiAppsContractAiAppsEntranceImageEdit() : null;
    }

}
