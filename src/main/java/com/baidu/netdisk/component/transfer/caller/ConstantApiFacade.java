/*
 * Serves constants, activity classes and one fragment that sit behind an MConstantApiGen object,
 * so calling code reads them through plain static getters. Every getter repeats the same steps on
 * each call: take the CommunicationManager singleton, ask its proxy to create an MConstantApiGen,
 * and forward to the same-named method on what comes back. The class keeps no fields, so it shares
 * no state between calls and needs no call order. Each result reflects only what create yields at
 * that moment. Callers must treat every result as possibly a fallback and check it before use.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Static accessors for constants provided by {@link MConstantApiGen} through the communication layer.
 * Each accessor returns a default value (null, -1 or false) when no implementation is available.
 */
public final class ConstantApiFacade {

    /**
     * Nothing here is cached, so an earlier null result does not stick: the next call repeats the
     * lookup and returns the provider's value if create now yields one.
     */
    public static String getRecentStatistics2Myresource() {
        // The class token passed to create is the same in every getter, and the result is used as
        // an MConstantApiGen, so all getters reach the same kind of provider object.
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // This null check is the only guard. A non-null provider's answer is returned unchanged,
        // so a provider that itself returns null looks exactly like having no provider at all.
        if (kit != null) {
            return kit.getRecentStatistics2Myresource();
        }

        return null;
    }

    /**
     * Both recent-statistics getters fall back together when there is no provider, so code that
     * picks one of the two by context still gets null on either path and must handle it there.
     */
    public static String getRecentStatistics2Recentuses() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentStatistics2Recentuses();
        }

        return null;
    }

    /**
     * Returns the target only as Class<?>, so the caller never names the concrete type; a null
     * result leaves nothing to launch, and the caller must check for it before building an Intent
     * or using it in any other way.
     */
    public static Class<?> getAddToPlayListActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAddToPlayListActivity();
        }

        return null;
    }

    /**
     * Looked up separately from the class above, so each result needs its own null check even
     * though both come from the same kind of provider.
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAddToPlayListActivity2ParamFileIds();
        }

        return null;
    }

    /**
     * With no provider this yields -1, which is also the value of Android's Activity.RESULT_OK; an
     * equality test between an activity's result code and this fallback would therefore be true
     * for a successful result.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAddToPlayListActivity2ResultCode();
        }

        // The provider's own value is passed through even when it is -1, so -1 alone does not
        // prove the provider was missing.
        return -1;
    }

    public static String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAddToPlayListActivity2ResultSuccess();
        }

        return null;
    }

    /**
     * With no provider the caller receives null here and has no key to store or read a result
     * under, so the check belongs before any use as a key.
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getP2PSkipActivity2ControllerRequestResult();
        }

        return null;
    }

    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getTaskScoreUploadFiles2TaskTypeUploadFiles();
        }

        return null;
    }

    /**
     * An int comes back as a primitive, so there is no null to test; the only sign of absence is
     * the -1 sentinel below, which the caller has to compare against explicitly.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCommonBackupListActivity2VoiceType();
        }

        return -1;
    }

    /**
     * This class adds no fallback activity of its own, so a missing provider means no target at
     * all rather than some substitute screen.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getUnzipShowDialogActivity();
        }

        return null;
    }

    /**
     * The only getter typed as BaseFragment. It returns whatever object the provider gives, so
     * whether two calls share one fragment instance is decided by the provider, not here; a caller
     * attaching it must not assume a fresh instance.
     */
    public static BaseFragment getCameraFragment() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraFragment();
        }

        return null;
    }

    public static Class<?> getCameraActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraActivity();
        }

        return null;
    }

    /**
     * By their names, this key and the three ContentType getters below form a key and its possible
     * values; without a provider both sides are null, so a caller storing a value under the key
     * has neither part to work with.
     */
    public static String getCameraActivity2KeyContentType() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraActivity2KeyContentType();
        }

        return null;
    }

    /**
     * Fetched in its own call, so a non-null content-type key does not guarantee that this
     * output-path key is non-null too, and the reverse.
     */
    public static String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraActivity2KeyOutputFilePath();
        }

        return null;
    }

    public static String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraActivity2ContentTypeIdCardFront();
        }

        return null;
    }

    /**
     * Calling equals on this result directly throws NullPointerException when the fallback
     * applies; writing received.equals(getter()) or Objects.equals avoids that.
     */
    public static String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraActivity2ContentTypeIdCardBack();
        }

        return null;
    }

    public static String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getCameraActivity2ContentTypeGeneral();
        }

        return null;
    }

    /**
     * Returns the main activity's Class or null; the action and extra-key getters that follow are
     * separate lookups, so a launch that needs all three has to check all three.
     */
    public static Class<?> getMainActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMainActivity();
        }

        return null;
    }

    /**
     * Intent actions are plain strings, so a null fallback cannot serve as a meaningful action;
     * test it before calling setAction or comparing it against an incoming action.
     */
    public static String getMainActivity2ActionSwitchTab() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMainActivity2ActionSwitchTab();
        }

        return null;
    }

    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }

        return null;
    }

    /**
     * Names only the extra key; no getter in this class supplies the index values, so the caller
     * provides the int itself.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMainActivity2ExtraSwitchTabIndexKey();
        }

        return null;
    }

    /**
     * Each of the Class<?> getters from here on is an independent lookup with the same null
     * fallback; none falls back to another activity class.
     */
    public static Class<?> getMyNetdiskActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMyNetdiskActivity();
        }

        return null;
    }

    public static Class<?> getHomeEntryActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getHomeEntryActivity();
        }

        return null;
    }

    public static Class<?> getRecentFileActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentFileActivity();
        }

        return null;
    }

    public static Class<?> getShareListActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareListActivity();
        }

        return null;
    }

    /**
     * Returns the key under which a source value travels; getHomeEntryFragment2SourceFromSafebox
     * just below supplies one such value.
     */
    public static String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getHomeEntryFragment2SourceFrom();
        }

        return null;
    }

    /**
     * Example: if a caller reads an int extra with a default of -1 and compares it to this getter,
     * the -1 fallback here matches every intent that lacks the extra, so the comparison only means
     * something when a provider answered.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getHomeEntryFragment2SourceFromSafebox();
        }

        return -1;
    }

    /**
     * The five RecentDetailActivity extra keys are looked up one by one, so a caller packing
     * several extras repeats the provider lookup once per key.
     */
    public static String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentDetailActivity2ExtraAction();
        }

        return null;
    }

    public static String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentDetailActivity2ExtraGroupid();
        }

        return null;
    }

    public static String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentDetailActivity2ExtraMore();
        }

        return null;
    }

    public static String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentDetailActivity2ExtraActionData();
        }

        return null;
    }

    public static String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getRecentDetailActivity2ExtraTitle();
        }

        return null;
    }

    /**
     * Forwards to the identically named provider method, so a rename on MConstantApiGen must be
     * mirrored in the call on the line below or this class stops compiling.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getFollowListTabActivity2StyelAddShareDirectorMember();
        }

        return -1;
    }

    public static Class<?> getSettingChildActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getSettingChildActivity();
        }

        return null;
    }

    public static String getSettingChildActivity2FragmentTag() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getSettingChildActivity2FragmentTag();
        }

        return null;
    }

    /**
     * Example: without a provider, getSettingChildActivity2AdvancedSettingTag() ==
     * getSettingChildActivity2AccountSecuritySettingTag() is true because both fall back to -1, so
     * an if chain over the two tags always takes whichever branch it tests first.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getSettingChildActivity2AdvancedSettingTag();
        }

        return -1;
    }

    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getSettingChildActivity2AccountSecuritySettingTag();
        }

        return -1;
    }

    /**
     * The action key and the position key for this pager are separate lookups; a caller handling
     * the action should confirm both are non-null before reading a position.
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getImagePagerForShareActivity2ActionSelect();
        }

        return null;
    }

    public static String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getImagePagerForShareActivity2ExtraPosition();
        }

        return null;
    }

    /**
     * The extra key and the request code below are fetched independently; both are needed to start
     * the bind screen for a result and read the outcome back.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getBindPhoneActivity2ExtraBindSuccess();
        }

        return null;
    }

    /**
     * With no provider this is -1. Android only delivers onActivityResult for request codes of 0
     * or more, so starting an activity for a result with this fallback would never report back.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getBindPhoneActivity2StartBindActivityRequestCode();
        }

        return -1;
    }

    /**
     * A null here means there is no conversation screen to start; the extra-key getters after it
     * stay usable on their own and do not depend on this result.
     */
    public static Class<?> getConversationActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity();
        }

        return null;
    }

    public static String getConversationActivity2ExtraFiles() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2ExtraFiles();
        }

        return null;
    }

    public static String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2ShareDirectoryLink();
        }

        return null;
    }

    /**
     * Rich-text and plain-text keys are distinct getters; with no provider both are null, so a
     * caller choosing between them by null-ness cannot tell which one was meant.
     */
    public static String getConversationActivity2ExtraRichText() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2ExtraRichText();
        }

        return null;
    }

    public static String getConversationActivity2ExtraText() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2ExtraText();
        }

        return null;
    }

    /**
     * By name, getConversationActivity2FromShareDirSendLink, getConversationActivityFromAIAppsPage
     * and getConversationActivity2FromTransassistPage supply values for this key, and all three
     * collapse to -1 without a provider.
     */
    public static String getConversationActivity2ExtraFrom() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2ExtraFrom();
        }

        return null;
    }

    /**
     * Example: a sender backed by a provider puts 0 as the from-value; if this side has no
     * provider, the getter yields -1, the test 0 == -1 is false, and the send-link branch is
     * skipped.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2FromShareDirSendLink();
        }

        return -1;
    }

    /**
     * The boolean fallback is false, so a caller that treats true as disabled takes the enabled
     * path whenever no provider answers; the default is not a neutral unknown.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsInitUtilDisabled();
        }

        return false;
    }

    // pim配置空间key
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        // When no provider is present the caller has no config key to read or write the setting
        // under, so the null check must come before any lookup that uses it.
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getPimPersonalConfigKey2ConfigCalllogBackup();
        }

        return null;
    }

    // pim配置空间key
    public static String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getPimPersonalConfigKey2ConfigAddress();
        }

        return null;
    }

    // pim配置空间key
    public static String getPimPersonalConfigKey2SmsBackupChecked() {
        // The three configuration-space keys are fetched in three separate calls; a caller reading
        // them together gets a mix of values and nulls only if create's answer changes between
        // those calls.
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getPimPersonalConfigKey2SmsBackupChecked();
        }

        return null;
    }

    /**
     * Belongs to a different config group than the keys above, yet goes through the same provider
     * type; this class has no per-group provider.
     */
    public static String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getFileBackupConfigKey2FileAutoBackup();
        }

        return null;
    }

    // AiApps配置空间key
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        // Each feature key returns null on its own, so showing or hiding one feature by its key
        // needs its own check.
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsConfigKey2FileMultiplePrintShow();
        }

        return null;
    }

    // AiApps配置空间key
    public static String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsConfigKey2FileConvertShow();
        }

        return null;
    }

    // AiApps入口key
    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsContract2AiApps2EntranceImageMultiplePrint();
        }

        return null;
    }

    // AiApps入口key
    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsContract2AiApps2EntranceFileMultiplePrint();
        }

        return null;
    }

    // AiApps入口key
    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        // Example: without a provider, putting all three entrance keys into a HashMap leaves a
        // single null-keyed entry that holds the last value put, because each put replaces the
        // previous null key.
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsContract2AiApps2EntranceFileConvert();
        }

        return null;
    }

    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getXPanStatisticsKeys2XpanSelectFileTransformShow();
        }

        return null;
    }

    /**
     * Without a provider the show and click keys are both null, so Objects.equals on them is true
     * and a caller can no longer tell the two events apart by key.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getXPanStatisticsKeys2XpanSelectFileTransformClick();
        }

        return null;
    }

    // key for aiapps image print overlimit confirm
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        // This and the next five overlimit getters each make a separate forwarding call with their
        // own null fallback; one non-null key says nothing about the other five.
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
        }

        return null;
    }

    // key for aiapps print overlimit confirm
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
        }

        return null;
    }

    // key for aiapps image print overlimit cancel
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
        }

        return null;
    }

    // key for aiapps print overlimit cancel
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
        }

        return null;
    }

    // key for aiapps image print overlimit show
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
        }

        return null;
    }

    // key for aiapps print overlimit show
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
        }

        return null;
    }

    // key for converter aiapp from file list
    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsFileListConvertClick();
        }

        return null;
    }

    // key for print aiapp from file list
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        // A caller that builds an event name from this key must check for null first; Java string
        // concatenation turns a null reference into the text null, so a prefix plus the fallback
        // gives "prefixnull".
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAIAppsStatisticsKey2AiAppsFileListPrintClick();
        }

        return null;
    }

    /**
     * By their names, the two int getters below select a pick mode and the String getter names a
     * result field; all three are looked up independently of this class token.
     */
    public static Class<?> getContactsPickActivity() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getContactsPickActivity();
        }

        return null;
    }

    public static int getContactsPickActivityPickByMMS() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getContactsPickActivityPickByMMS();
        }

        return -1;
    }

    /**
     * Example: with no provider, getContactsPickActivityPickByMMS() and
     * getContactsPickActivityPickByEMAI() both return -1, so a mode passed as one of them matches
     * a test for the other.
     */
    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getContactsPickActivityPickByEMAI();
        }

        return -1;
    }

    public static String getContactsPickActivityExtraName() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getContactsPickActivityExtraName();
        }

        return null;
    }

    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivityActionCloudP2PShareFileSuccess();
        }

        return null;
    }

    /**
     * Comparing an incoming action against a null fallback with incoming.equals(getter()) returns
     * false, so the matching success branch is never taken without a provider.
     */
    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivityActionCloudP2PShareTextSuccess();
        }

        return null;
    }

    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivityFromAIAppsPage();
        }

        return -1;
    }

    public static String getTaskTypeShareFiles() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getTaskTypeShareFiles();
        }

        return null;
    }

    /**
     * Without a provider both share-related task types are null, so a caller that chooses between
     * them still needs a null check on whichever it picks.
     */
    public static String getTaskTypeNewUserShareFiles() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getTaskTypeNewUserShareFiles();
        }

        return null;
    }

    /**
     * Returns an int id rather than a String like the task types above, so its fallback is -1, not
     * null.
     */
    public static int getShareTaskId() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareTaskId();
        }

        return -1;
    }

    /**
     * These values arrive through method calls, so they are not compile-time constants and cannot
     * be Java switch case labels; callers compare with if chains, where the first test wins when
     * every share-method getter falls back to -1.
     */
    public static int getShareMethodDefault() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodDefault();
        }

        return -1;
    }

    public static int getShareMethodSecrect() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodSecrect();
        }

        return -1;
    }

    /**
     * The eleven share-method getters from getShareMethodDefault through getShareMethodQRCode each
     * forward separately, so reading all of them makes eleven create calls.
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodWeiBo();
        }

        return -1;
    }

    public static int getShareMethodEmail() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodEmail();
        }

        return -1;
    }

    public static int getShareMethodMMS() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodMMS();
        }

        return -1;
    }

    public static int getShareMethodWeixin() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodWeixin();
        }

        return -1;
    }

    public static int getShareMethodQQ() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodQQ();
        }

        return -1;
    }

    public static int getShareMethodWeixinQuan() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodWeixinQuan();
        }

        return -1;
    }

    public static int getShareMethodSQQZone() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodSQQZone();
        }

        return -1;
    }

    public static int getShareMethodLink() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodLink();
        }

        return -1;
    }

    public static int getShareMethodQRCode() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareMethodQRCode();
        }

        return -1;
    }

    /**
     * Each share key from here to getShareKeyShareData is a separate lookup; a null from any one
     * of them must be handled before it is used to read a value out of returned share data.
     */
    public static String getShareExtraPassword() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareExtraPassword();
        }

        return null;
    }

    public static String getShareKeyImageType() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyImageType();
        }

        return null;
    }

    public static String getShareKeyExpireTime() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyExpireTime();
        }

        return null;
    }

    public static String getShareKeyQrcodeAdress() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyQrcodeAdress();
        }

        return null;
    }

    public static String getShareKeyShortUrl() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyShortUrl();
        }

        return null;
    }

    public static String getShareKeyShareId() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyShareId();
        }

        return null;
    }

    public static String getShareKeyErrorDetail() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyErrorDetail();
        }

        return null;
    }

    public static String getShareKeyShareData() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getShareKeyShareData();
        }

        return null;
    }

    public static String getAiappsShareChannel() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiappsShareChannel();
        }

        return null;
    }

    public static String getAiappsActivitiesShare() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiappsActivitiesShare();
        }

        return null;
    }

    /**
     * Example: with no provider, getStorgePermission() and getPermissionRequestCode() are both -1,
     * so a result handler that tests the request code against either one cannot tell which request
     * it is answering.
     */
    public static int getStorgePermission() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getStorgePermission();
        }

        return -1;
    }

    public static int getPermissionRequestCode() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getPermissionRequestCode();
        }

        return -1;
    }

    /**
     * Only the key comes from the provider; a caller reading the flag under it with a default has
     * to choose that default itself.
     */
    public static String getKeyAllPermissionGranted() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getKeyAllPermissionGranted();
        }

        return null;
    }

    /**
     * Only the tag string comes from here; unlike getCameraFragment, no fragment object is
     * returned for it.
     */
    public static String getSearchCategoryImageFragmentTag() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getSearchCategoryImageFragmentTag();
        }

        return null;
    }

    /**
     * Separate from the key returned by getConversationActivity2ExtraFiles; without a provider
     * both are null and cannot be told apart.
     */
    public static String getConversationActivity2ExtraPushFiles() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2ExtraPushFiles();
        }

        return null;
    }

    public static int getConversationActivity2FromTransassistPage() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getConversationActivity2FromTransassistPage();
        }

        return -1;
    }

    /**
     * Example: if a provider answers 0 on one call and create yields null on a later one, the same
     * caller sees 0 and then -1, so the value should not be cached as if it were fixed.
     */
    public static int getImagePagerActivity2CloudImage() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getImagePagerActivity2CloudImage();
        }

        return -1;
    }

    public static String getTaskScoreBackupPhotoKey() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getTaskScoreBackupPhotoKey();
        }

        return null;
    }

    public static String getTaskTypeTransfer() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getTaskTypeTransfer();
        }

        return null;
    }

    public static String getExtrasPackageKey() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getExtrasPackageKey();
        }

        return null;
    }

    /**
     * A caller that sends the folder-creation action with a path needs both this action and the
     * path key below non-null, and each is fetched by its own call.
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMyNetDiskActivityActionCreaterFolder();
        }

        return null;
    }

    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getMyNetDiskActivityCreaterFolderDirPath();
        }

        return null;
    }

    public static int getReportTypeImage() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getReportTypeImage();
        }

        return -1;
    }

    /**
     * Without a provider this index is -1, which is out of range for any list; passing it to
     * List.get would throw IndexOutOfBoundsException.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAlbumTimelineActivityAlbumTimelineIndex();
        }

        return -1;
    }

    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getStoryDetailActivityFromImagePager();
        }

        return -1;
    }

    /**
     * These entrance getters have no 2 in their names, unlike the entrance getters earlier; they
     * are distinct methods on MConstantApiGen, not aliases, so swapping one for the other changes
     * which provider value is read.
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsContractAiAppsEntranceImagePrint();
        }

        return null;
    }

    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsContractAiAppsEntranceCloudImgPrint();
        }

        return null;
    }

    /**
     * Adding a getter means adding the matching method to MConstantApiGen as well, because each
     * forward call in this class compiles against that type.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen kit = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (kit != null) {
            return kit.getAiAppsContractAiAppsEntranceImageEdit();
        }

        return null;
    }
}
