/*
 * Exposes constants and classes owned by another module through static getters, so code in this
 * package can read them without holding a direct reference to that module. Each getter asks
 * CommunicationManager's singleton for its proxy, has the proxy create an MConstantApiGen, and
 * forwards the one matching call to that object. When create returns null, the getter returns a
 * fixed fallback instead: null for String, Class<?> and BaseFragment results, -1 for int results,
 * and false for the single boolean result. The class keeps no fields and caches nothing, so its
 * methods share no state, can be called in any order, and each call does a fresh lookup.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * 常量参数接口访问器
 */
public final class ConstantApiAccessor {

    /**
     * Returns the value read straight from MConstantApiGen. The lookup is repeated on every call
     * rather than stored, so the answer reflects whatever the proxy hands back at that moment.
     */
    public static String getRecentStatistics2Myresource() {
        // The interface class passed to create decides which object the proxy builds. Every getter
        // in this class passes the same MConstantApiGen.class, so all of them read from the same
        // kind of object.
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Without this check, the forwarding call below would throw a NullPointerException
        // whenever create has no object to return.
        if (constantApiGen != null) {
            return constantApiGen.getRecentStatistics2Myresource();
        }
        // Null is the fallback for every String getter. A caller therefore cannot tell a missing
        // provider from a provider that itself returns null, and must null-check the result before
        // using it as a key.
        return null;
    }

    /**
     * Follows the same lookup-and-forward steps as getRecentStatistics2Myresource. The two methods
     * make separate lookups and keep nothing in common.
     */
    public static String getRecentStatistics2Recentuses() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentStatistics2Recentuses();
        }
        return null;
    }

    /**
     * Returns a Class<?> object obtained through the proxy rather than a compile-time class
     * reference. With no provider the result is null, so callers must check it before using it as
     * a class.
     */
    public static Class<?> getAddToPlayListActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAddToPlayListActivity();
        }
        // A null fallback here means no class is available at all, not some default class. Code
        // that starts or names the class must handle that case on its own.
        return null;
    }

    /**
     * Independent of getAddToPlayListActivity: each method does its own lookup. With no provider
     * both return null, so a caller that uses the two together has to check each result.
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAddToPlayListActivity2ParamFileIds();
        }
        return null;
    }

    /**
     * First of the int getters. A primitive int cannot be null, so this method and the other int
     * getters fall back to the sentinel -1.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAddToPlayListActivity2ResultCode();
        }
        // -1 is also a legal int, so a caller cannot tell the fallback from a provider that really
        // returns -1. Example: with no provider, this method and
        // getCommonBackupListActivity2VoiceType both return -1 and so compare equal.
        return -1;
    }

    /**
     * String counterpart read alongside getAddToPlayListActivity2ResultCode. It does its own
     * lookup, so with no provider the code comes back as -1 and this one as null.
     */
    public static String getAddToPlayListActivity2ResultSuccess() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAddToPlayListActivity2ResultSuccess();
        }
        return null;
    }

    /**
     * Forwards to the matching MConstantApiGen method. It returns null whenever create yields no
     * object.
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getP2PSkipActivity2ControllerRequestResult();
        }
        return null;
    }

    /**
     * Same pattern as the other String getters. It adds no checks or defaults beyond the null
     * fallback.
     */
    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getTaskScoreUploadFiles2TaskTypeUploadFiles();
        }
        return null;
    }

    /**
     * Int getter that falls back to -1. A caller switching on this value needs a branch for -1 if
     * the provider can be absent.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCommonBackupListActivity2VoiceType();
        }
        return -1;
    }

    /**
     * Class<?> getter. It shares nothing with getAddToPlayListActivity except the lookup steps,
     * and each returns null on its own when the provider is missing.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getUnzipShowDialogActivity();
        }
        return null;
    }

    /**
     * The only getter here that returns a BaseFragment object rather than a constant or class.
     * Whether the provider builds a new instance on each call is decided by MConstantApiGen, not
     * here.
     */
    public static BaseFragment getCameraFragment() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraFragment();
        }
        // Null fallback for the fragment. A caller must check it before adding the fragment
        // anywhere, since no placeholder fragment is supplied.
        return null;
    }

    /**
     * Class<?> for the camera activity as the provider reports it. It is looked up separately from
     * getCameraFragment, so one may be null while the other is not only if the provider itself
     * returns null for one of them.
     */
    public static Class<?> getCameraActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraActivity();
        }
        return null;
    }

    /**
     * Key string read separately from getCameraActivity. With no provider, this key and the class
     * are both null, so code that pairs them has nothing usable to work with.
     */
    public static String getCameraActivity2KeyContentType() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraActivity2KeyContentType();
        }
        return null;
    }

    /**
     * Same lookup as the other camera getters. The result is null when no MConstantApiGen is
     * created.
     */
    public static String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraActivity2KeyOutputFilePath();
        }
        return null;
    }

    /**
     * One of three content-type values, along with IdCardBack and General. With no provider all
     * three return null and so compare equal, which a caller matching on them must allow for.
     */
    public static String getCameraActivity2ContentTypeIdCardFront() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraActivity2ContentTypeIdCardFront();
        }
        return null;
    }

    /**
     * Null fallback, like its sibling getCameraActivity2ContentTypeIdCardFront. Comparing the two
     * when both are null with equals would throw, so callers should compare against a non-null
     * value.
     */
    public static String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraActivity2ContentTypeIdCardBack();
        }
        return null;
    }

    /**
     * Third content-type getter. Its fallback is also null, so the three are indistinguishable
     * when the provider is missing.
     */
    public static String getCameraActivity2ContentTypeGeneral() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getCameraActivity2ContentTypeGeneral();
        }
        return null;
    }

    /**
     * Class<?> getter. Nothing in this class ties it to the MainActivity key getters that follow;
     * each performs its own proxy lookup.
     */
    public static Class<?> getMainActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMainActivity();
        }
        return null;
    }

    /**
     * String read per call from the proxy. It returns null with no provider.
     */
    public static String getMainActivity2ActionSwitchTab() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMainActivity2ActionSwitchTab();
        }
        return null;
    }

    /**
     * Forwards to the matching MConstantApiGen method and falls back to null.
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return null;
    }

    /**
     * Key string from the same provider as getMainActivity2ActionSwitchTab. Both are null when
     * create returns null.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return null;
    }

    /**
     * Class<?> getter with a null fallback. No caching happens, so a second call repeats the full
     * lookup.
     */
    public static Class<?> getMyNetdiskActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMyNetdiskActivity();
        }
        return null;
    }

    /**
     * Same Class<?> pattern. A caller receiving null has no class to use.
     */
    public static Class<?> getHomeEntryActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getHomeEntryActivity();
        }
        return null;
    }

    /**
     * Class<?> getter that forwards unchanged and falls back to null.
     */
    public static Class<?> getRecentFileActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentFileActivity();
        }
        return null;
    }

    /**
     * Class<?> getter that forwards unchanged and falls back to null.
     */
    public static Class<?> getShareListActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareListActivity();
        }
        return null;
    }

    /**
     * String getter paired by name with getHomeEntryFragment2SourceFromSafebox. The two differ in
     * type, so their fallbacks differ too: null here and -1 there.
     */
    public static String getHomeEntryFragment2SourceFrom() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getHomeEntryFragment2SourceFrom();
        }
        return null;
    }

    /**
     * Int fallback -1. If the provider is missing, a comparison of a source value against this
     * result only matches a source value of -1.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getHomeEntryFragment2SourceFromSafebox();
        }
        return -1;
    }

    /**
     * First of five RecentDetailActivity string getters. Each does its own lookup and each falls
     * back to null.
     */
    public static String getRecentDetailActivity2ExtraAction() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentDetailActivity2ExtraAction();
        }
        return null;
    }

    /**
     * Forwards to the matching MConstantApiGen method, with a null fallback.
     */
    public static String getRecentDetailActivity2ExtraGroupid() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentDetailActivity2ExtraGroupid();
        }
        return null;
    }

    /**
     * Forwards to the matching MConstantApiGen method, with a null fallback.
     */
    public static String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentDetailActivity2ExtraMore();
        }
        return null;
    }

    /**
     * Forwards to the matching MConstantApiGen method, with a null fallback.
     */
    public static String getRecentDetailActivity2ExtraActionData() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentDetailActivity2ExtraActionData();
        }
        return null;
    }

    /**
     * The last of the RecentDetailActivity getters. Like the others, it returns null with no
     * provider.
     */
    public static String getRecentDetailActivity2ExtraTitle() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getRecentDetailActivity2ExtraTitle();
        }
        return null;
    }

    /**
     * The name is used exactly as it is spelled, and it must match the MConstantApiGen method of
     * the same spelling. The fallback is -1.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getFollowListTabActivity2StyelAddShareDirectorMember();
        }
        return -1;
    }

    /**
     * Class<?> getter whose null fallback must be checked before use.
     */
    public static Class<?> getSettingChildActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getSettingChildActivity();
        }
        return null;
    }

    /**
     * String tag read from the proxy. It is null when the provider is absent.
     */
    public static String getSettingChildActivity2FragmentTag() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getSettingChildActivity2FragmentTag();
        }
        return null;
    }

    /**
     * Int getter. With no provider, this and getSettingChildActivity2AccountSecuritySettingTag
     * both return -1, so code that tells the two tags apart by value would see them as equal.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getSettingChildActivity2AdvancedSettingTag();
        }
        return -1;
    }

    /**
     * Int getter with the same -1 fallback as getSettingChildActivity2AdvancedSettingTag.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getImagePagerForShareActivity2ActionSelect();
        }
        return null;
    }

    /**
     * String getter. Even though the name mentions a position, the value returned is a String, not
     * an int.
     */
    public static String getImagePagerForShareActivity2ExtraPosition() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getImagePagerForShareActivity2ExtraPosition();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getBindPhoneActivity2ExtraBindSuccess();
        }
        return null;
    }

    /**
     * Int getter. With no provider it returns -1, which a caller using it as a request code would
     * pass along unchanged.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return -1;
    }

    /**
     * Class<?> getter. The ConversationActivity key getters below each do their own lookup.
     */
    public static Class<?> getConversationActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getConversationActivity2ExtraFiles() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2ExtraFiles();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2ShareDirectoryLink();
        }
        return null;
    }

    /**
     * String getter with a null fallback, separate from getConversationActivity2ExtraText.
     */
    public static String getConversationActivity2ExtraRichText() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2ExtraRichText();
        }
        return null;
    }

    /**
     * String getter with a null fallback. With no provider this and
     * getConversationActivity2ExtraRichText are both null.
     */
    public static String getConversationActivity2ExtraText() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2ExtraText();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getConversationActivity2ExtraFrom() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2ExtraFrom();
        }
        return null;
    }

    /**
     * Int getter with a -1 fallback. It shares that sentinel with
     * getConversationActivityFromAIAppsPage and getConversationActivity2FromTransassistPage, so
     * all three read -1 when the provider is missing.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2FromShareDirSendLink();
        }
        return -1;
    }

    /**
     * The only boolean getter in the class. Its value comes from the proxy when one is available.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsInitUtilDisabled();
        }
        // With no provider the answer is false, so a missing provider reads the same as a provider
        // that reports this flag as not set.
        return false;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getPimPersonalConfigKey2ConfigCalllogBackup();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getPimPersonalConfigKey2ConfigAddress();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getPimPersonalConfigKey2SmsBackupChecked() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getPimPersonalConfigKey2SmsBackupChecked();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getFileBackupConfigKey2FileAutoBackup() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getFileBackupConfigKey2FileAutoBackup();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsConfigKey2FileMultiplePrintShow();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsConfigKey2FileConvertShow();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsContract2AiApps2EntranceImageMultiplePrint();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsContract2AiApps2EntranceFileMultiplePrint();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsContract2AiApps2EntranceFileConvert();
        }
        return null;
    }

    /**
     * Statistics key read from the proxy. A null result means no key is available, so a caller
     * recording it should skip the record or handle null.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getXPanStatisticsKeys2XpanSelectFileTransformShow();
        }
        return null;
    }

    /**
     * Statistics key with a null fallback, read separately from the Show key above.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getXPanStatisticsKeys2XpanSelectFileTransformClick();
        }
        return null;
    }

    /**
     * First of six overlimit statistics keys. All six fall back to null independently.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
        }
        return null;
    }

    /**
     * The last of the six overlimit keys. Its fallback is null, like the rest.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
        }
        return null;
    }

    /**
     * Statistics key with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsFileListConvertClick();
        }
        return null;
    }

    /**
     * Statistics key with a null fallback.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAIAppsStatisticsKey2AiAppsFileListPrintClick();
        }
        return null;
    }

    /**
     * Class<?> getter with a null fallback.
     */
    public static Class<?> getContactsPickActivity() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getContactsPickActivity();
        }
        return null;
    }

    /**
     * Int getter. With no provider both this and getContactsPickActivityPickByEMAI return -1, so a
     * branch choosing between them cannot separate the two cases.
     */
    public static int getContactsPickActivityPickByMMS() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getContactsPickActivityPickByMMS();
        }
        return -1;
    }

    /**
     * The name is used as it stands and must match the MConstantApiGen method. The fallback is -1.
     */
    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getContactsPickActivityPickByEMAI();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getContactsPickActivityExtraName() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getContactsPickActivityExtraName();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivityActionCloudP2PShareFileSuccess();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivityActionCloudP2PShareTextSuccess();
        }
        return null;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getConversationActivityFromAIAppsPage() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivityFromAIAppsPage();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getTaskTypeShareFiles() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getTaskTypeShareFiles();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getTaskTypeNewUserShareFiles() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getTaskTypeNewUserShareFiles();
        }
        return null;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareTaskId() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareTaskId();
        }
        return -1;
    }

    /**
     * First of eleven share-method int getters, running to getShareMethodQRCode. Each falls back
     * to -1 on its own, so with no provider all eleven return the same value.
     */
    public static int getShareMethodDefault() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodDefault();
        }
        return -1;
    }

    /**
     * The name is spelled as it stands and must match MConstantApiGen. The fallback is -1.
     */
    public static int getShareMethodSecrect() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodSecrect();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodWeiBo();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodEmail() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodEmail();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodMMS() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodMMS();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodWeixin() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodWeixin();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodQQ() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodQQ();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodWeixinQuan() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodWeixinQuan();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodSQQZone() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodSQQZone();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getShareMethodLink() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodLink();
        }
        return -1;
    }

    /**
     * The last of the share-method ints. With no provider it returns -1, like the ten before it.
     */
    public static int getShareMethodQRCode() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareMethodQRCode();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getShareExtraPassword() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareExtraPassword();
        }
        return null;
    }

    /**
     * First of the share key strings, running to getShareKeyShareData. Each is fetched separately
     * and is null when no provider exists.
     */
    public static String getShareKeyImageType() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyImageType();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getShareKeyExpireTime() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyExpireTime();
        }
        return null;
    }

    /**
     * The name is spelled as it stands and must match MConstantApiGen. The fallback is null.
     */
    public static String getShareKeyQrcodeAdress() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyQrcodeAdress();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getShareKeyShortUrl() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyShortUrl();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getShareKeyShareId() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyShareId();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getShareKeyErrorDetail() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyErrorDetail();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getShareKeyShareData() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getShareKeyShareData();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiappsShareChannel() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiappsShareChannel();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiappsActivitiesShare() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiappsActivitiesShare();
        }
        return null;
    }

    /**
     * The name is spelled as it stands. This is an int getter with a -1 fallback.
     */
    public static int getStorgePermission() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getStorgePermission();
        }
        return -1;
    }

    /**
     * Int getter. With no provider it returns -1, the same value getStorgePermission returns.
     */
    public static int getPermissionRequestCode() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getPermissionRequestCode();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getKeyAllPermissionGranted() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getKeyAllPermissionGranted();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getSearchCategoryImageFragmentTag() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getSearchCategoryImageFragmentTag();
        }
        return null;
    }

    /**
     * String getter with a null fallback, read separately from getConversationActivity2ExtraFiles.
     */
    public static String getConversationActivity2ExtraPushFiles() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2ExtraPushFiles();
        }
        return null;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getConversationActivity2FromTransassistPage() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getConversationActivity2FromTransassistPage();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getImagePagerActivity2CloudImage() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getImagePagerActivity2CloudImage();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getTaskScoreBackupPhotoKey() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getTaskScoreBackupPhotoKey();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getTaskTypeTransfer() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getTaskTypeTransfer();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getExtrasPackageKey() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getExtrasPackageKey();
        }
        return null;
    }

    /**
     * The name is spelled as it stands. This is a String getter with a null fallback.
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMyNetDiskActivityActionCreaterFolder();
        }
        return null;
    }

    /**
     * String getter with a null fallback. With no provider it is null together with
     * getMyNetDiskActivityActionCreaterFolder.
     */
    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getMyNetDiskActivityCreaterFolderDirPath();
        }
        return null;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getReportTypeImage() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getReportTypeImage();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback. A caller using it as an index would get -1 when no provider
     * exists.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAlbumTimelineActivityAlbumTimelineIndex();
        }
        return -1;
    }

    /**
     * Int getter with a -1 fallback.
     */
    public static int getStoryDetailActivityFromImagePager() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getStoryDetailActivityFromImagePager();
        }
        return -1;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsContractAiAppsEntranceImagePrint();
        }
        return null;
    }

    /**
     * String getter with a null fallback.
     */
    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsContractAiAppsEntranceCloudImgPrint();
        }
        return null;
    }

    /**
     * The last getter in the class. It follows the same lookup, check and null fallback as every
     * other String getter.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen constantApiGen = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApiGen != null) {
            return constantApiGen.getAiAppsContractAiAppsEntranceImageEdit();
        }
        return null;
    }

}
