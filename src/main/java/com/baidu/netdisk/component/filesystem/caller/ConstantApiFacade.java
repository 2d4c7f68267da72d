/*
 * Exposes constants, activity classes and one fragment that another component provides, each
 * through a static getter that takes no arguments. Every getter takes the same three steps: get
 * CommunicationManager's singleton, ask its proxy to create an MConstantApiGen implementation, and
 * forward the call only if that object is not null. Nothing is cached or kept in fields, so each
 * call repeats the lookup and reflects what the proxy yields at that moment. The getters do not
 * depend on one another and need no call order.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * Reads constants through the component communication proxy; each getter
 * returns a default (null, -1 or false) when the proxy is unavailable.
 */
public final class ConstantApiFacade {

    /**
     * Returns a string from the created MConstantApiGen. The local starts at null, so a null
     * create() result passes straight through to the caller.
     */
    public static String getRecentStatistics2Myresource() {
        // Set to the fallback before the lookup, so only the guarded branch below can replace it.
        String result = null;
        // The proxy is asked for a new MConstantApiGen on every call. No instance is kept between
        // calls, so two getters called back to back make two create() requests.
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Guards only the created object. A null from create() skips the forwarded call, which
        // avoids a NullPointerException and leaves the fallback in place.
        if (constantApi != null) {
            result = constantApi.getRecentStatistics2Myresource();
        }
        return result;
    }

    /**
     * Same lookup as the getter above, forwarding to a different member. Null means either that
     * create() gave nothing or that the member itself returned null, and the caller cannot tell
     * which.
     */
    public static String getRecentStatistics2Recentuses() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentStatistics2Recentuses();
        }
        return result;
    }

    /**
     * Returns a Class object rather than an instance. A null result must be checked before the
     * class is used anywhere a non-null type is required.
     */
    public static Class<?> getAddToPlayListActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAddToPlayListActivity();
        }
        return result;
    }

    /**
     * Makes its own create() call instead of reusing the one from the Class getter above. Nothing
     * ties the results of the two together.
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAddToPlayListActivity2ParamFileIds();
        }
        return result;
    }

    /**
     * Int getter that returns -1 when create() yields null. If the real constant were also -1, a
     * caller could not tell it from a failed lookup. For example, when create() returns null the
     * branch is skipped and -1 is returned unchanged.
     */
    public static int getAddToPlayListActivity2ResultCode() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAddToPlayListActivity2ResultCode();
        }
        return result;
    }

    /**
     * The string fallback is null, not an empty string. A caller comparing with equals should call
     * it on a known string rather than on this result.
     */
    public static String getAddToPlayListActivity2ResultSuccess() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAddToPlayListActivity2ResultSuccess();
        }
        return result;
    }

    /**
     * Forwards to getP2PSkipActivity2ControllerRequestResult on the created object. Null comes
     * back both when the lookup fails and when that member returns null.
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getP2PSkipActivity2ControllerRequestResult();
        }
        return result;
    }

    /**
     * Makes one create() call and at most one forwarded call per invocation. Repeated calls repeat
     * the whole lookup.
     */
    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getTaskScoreUploadFiles2TaskTypeUploadFiles();
        }
        return result;
    }

    /**
     * Returns -1 when create() yields null. The result is a plain int, so there is no null to
     * test, only the -1 fallback.
     */
    public static int getCommonBackupListActivity2VoiceType() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCommonBackupListActivity2VoiceType();
        }
        return result;
    }

    /**
     * Class getter. When create() gives null, the local stays at null and reaches the caller
     * unchanged.
     */
    public static Class<?> getUnzipShowDialogActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getUnzipShowDialogActivity();
        }
        return result;
    }

    /**
     * The only getter here that returns a BaseFragment object instead of a Class or a key. It
     * returns whatever the implementation hands back, or null when create() gives null.
     */
    public static BaseFragment getCameraFragment() {
        BaseFragment result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraFragment();
        }
        return result;
    }

    /**
     * Class getter for the camera group. Each of the string getters that follow does its own
     * independent lookup.
     */
    public static Class<?> getCameraActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraActivity();
        }
        return result;
    }

    /**
     * String from the same MConstantApiGen interface. If create() yields null, the caller gets
     * null rather than an exception.
     */
    public static String getCameraActivity2KeyContentType() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraActivity2KeyContentType();
        }
        return result;
    }

    /**
     * The forwarded call runs only inside the null check, so a missing implementation never throws
     * here. It just yields null.
     */
    public static String getCameraActivity2KeyOutputFilePath() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraActivity2KeyOutputFilePath();
        }
        return result;
    }

    /**
     * If the lookup fails, this getter and the two content-type getters after it all return null.
     * Objects.equals on any two of them is then true.
     */
    public static String getCameraActivity2ContentTypeIdCardFront() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraActivity2ContentTypeIdCardFront();
        }
        return result;
    }

    /**
     * Second of the three content-type getters. Its result depends only on its own create() call.
     */
    public static String getCameraActivity2ContentTypeIdCardBack() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraActivity2ContentTypeIdCardBack();
        }
        return result;
    }

    /**
     * Third content-type getter. Like the other two, it returns null when create() yields null.
     */
    public static String getCameraActivity2ContentTypeGeneral() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getCameraActivity2ContentTypeGeneral();
        }
        return result;
    }

    /**
     * Class getter. A caller passing the result on must handle null, which comes back whenever
     * create() gives null.
     */
    public static Class<?> getMainActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMainActivity();
        }
        return result;
    }

    /**
     * String getter whose body is the shared pattern, with getMainActivity2ActionSwitchTab as the
     * only call that differs.
     */
    public static String getMainActivity2ActionSwitchTab() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMainActivity2ActionSwitchTab();
        }
        return result;
    }

    /**
     * Returns the string from the created implementation, or the initial null when there is none.
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMainActivity2ActionStartSafeBoxUnlockActivity();
        }
        return result;
    }

    /**
     * Using this together with getMainActivity2ActionSwitchTab costs two separate proxy lookups,
     * one per getter.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMainActivity2ExtraSwitchTabIndexKey();
        }
        return result;
    }

    /**
     * Class getter. The returned Class is not inspected, so a null from the implementation itself
     * is passed on as well.
     */
    public static Class<?> getMyNetdiskActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMyNetdiskActivity();
        }
        return result;
    }

    /**
     * Forwards to getHomeEntryActivity. Like every Class getter in this class, it falls back to
     * null.
     */
    public static Class<?> getHomeEntryActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getHomeEntryActivity();
        }
        return result;
    }

    /**
     * Class getter with the null fallback. No state carries over from earlier calls.
     */
    public static Class<?> getRecentFileActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentFileActivity();
        }
        return result;
    }

    /**
     * Last of the consecutive Class getters, with the same single create() call and null check.
     */
    public static Class<?> getShareListActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareListActivity();
        }
        return result;
    }

    /**
     * String getter paired with the int getter below. The two can fail independently, because each
     * performs its own create().
     */
    public static String getHomeEntryFragment2SourceFrom() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getHomeEntryFragment2SourceFrom();
        }
        return result;
    }

    /**
     * The int result starts at -1. When create() returns null, the branch is skipped and -1 is
     * returned.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getHomeEntryFragment2SourceFromSafebox();
        }
        return result;
    }

    /**
     * First of five string getters in this group. Each returns null when create() yields null.
     */
    public static String getRecentDetailActivity2ExtraAction() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentDetailActivity2ExtraAction();
        }
        return result;
    }

    /**
     * Does its own lookup, so a null here says nothing about whether the neighbouring getters
     * succeed.
     */
    public static String getRecentDetailActivity2ExtraGroupid() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentDetailActivity2ExtraGroupid();
        }
        return result;
    }

    /**
     * Forwards to getRecentDetailActivity2ExtraMore and returns null when create() gives null.
     */
    public static String getRecentDetailActivity2ExtraMore() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentDetailActivity2ExtraMore();
        }
        return result;
    }

    /**
     * Same guard. The string returned is exactly what the implementation returns, with no changes
     * here.
     */
    public static String getRecentDetailActivity2ExtraActionData() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentDetailActivity2ExtraActionData();
        }
        return result;
    }

    /**
     * Last getter of this group. Like the others, it can signal failure only through null.
     */
    public static String getRecentDetailActivity2ExtraTitle() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getRecentDetailActivity2ExtraTitle();
        }
        return result;
    }

    /**
     * Int getter. When create() yields null the caller receives -1, and a real constant of -1
     * would look the same.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getFollowListTabActivity2StyelAddShareDirectorMember();
        }
        return result;
    }

    /**
     * Class getter that returns null when create() does.
     */
    public static Class<?> getSettingChildActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getSettingChildActivity();
        }
        return result;
    }

    /**
     * String getter. Together with the two int getters below, a failed lookup yields null, -1 and
     * -1.
     */
    public static String getSettingChildActivity2FragmentTag() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getSettingChildActivity2FragmentTag();
        }
        return result;
    }

    /**
     * If the lookup fails, this getter and the next both return -1, so they compare equal.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getSettingChildActivity2AdvancedSettingTag();
        }
        return result;
    }

    /**
     * When create() returns null, this returns -1, and so does
     * getSettingChildActivity2AdvancedSettingTag. The two values are then indistinguishable.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getSettingChildActivity2AccountSecuritySettingTag();
        }
        return result;
    }

    /**
     * Each call performs its own create(), so calling this inside a loop repeats the lookup on
     * every pass.
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getImagePagerForShareActivity2ActionSelect();
        }
        return result;
    }

    /**
     * Returns null when create() gives null, and the implementation's value otherwise.
     */
    public static String getImagePagerForShareActivity2ExtraPosition() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getImagePagerForShareActivity2ExtraPosition();
        }
        return result;
    }

    /**
     * String getter. The null check covers only the created object, not the returned string.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getBindPhoneActivity2ExtraBindSuccess();
        }
        return result;
    }

    /**
     * Int getter. A caller using the result as a request code should expect -1 when the lookup
     * fails.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getBindPhoneActivity2StartBindActivityRequestCode();
        }
        return result;
    }

    /**
     * Class getter that returns null when create() yields null.
     */
    public static Class<?> getConversationActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity();
        }
        return result;
    }

    /**
     * First of several string getters in this group. Each does its own lookup and returns null on
     * failure.
     */
    public static String getConversationActivity2ExtraFiles() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2ExtraFiles();
        }
        return result;
    }

    /**
     * Forwards to getConversationActivity2ShareDirectoryLink. Null is returned when create() gives
     * null.
     */
    public static String getConversationActivity2ShareDirectoryLink() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2ShareDirectoryLink();
        }
        return result;
    }

    /**
     * Independent lookup. A failure here does not affect the other getters in this group.
     */
    public static String getConversationActivity2ExtraRichText() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2ExtraRichText();
        }
        return result;
    }

    /**
     * String getter with the shared guard. It never throws because of a missing implementation.
     */
    public static String getConversationActivity2ExtraText() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2ExtraText();
        }
        return result;
    }

    /**
     * String getter. Its null fallback sits alongside the -1 fallback of the int getter below.
     */
    public static String getConversationActivity2ExtraFrom() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2ExtraFrom();
        }
        return result;
    }

    /**
     * Returns -1 when create() yields null. A caller comparing this against a received int would
     * then compare against -1.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2FromShareDirSendLink();
        }
        return result;
    }

    /**
     * The only boolean getter, with false as its fallback. With no MConstantApiGen object it
     * reports false, the same as a real false from the implementation.
     */
    public static boolean getAiAppsInitUtilDisabled() {
        boolean result = false;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsInitUtilDisabled();
        }
        return result;
    }

    /**
     * First of three string getters in this group. Each returns null when create() gives null.
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getPimPersonalConfigKey2ConfigCalllogBackup();
        }
        return result;
    }

    /**
     * Same single lookup and guard, forwarding to getPimPersonalConfigKey2ConfigAddress.
     */
    public static String getPimPersonalConfigKey2ConfigAddress() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getPimPersonalConfigKey2ConfigAddress();
        }
        return result;
    }

    /**
     * Returns the implementation's string, or null when there is no created object.
     */
    public static String getPimPersonalConfigKey2SmsBackupChecked() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getPimPersonalConfigKey2SmsBackupChecked();
        }
        return result;
    }

    /**
     * String getter. If the lookup fails, a caller using the result as a map or preference key
     * would pass null.
     */
    public static String getFileBackupConfigKey2FileAutoBackup() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getFileBackupConfigKey2FileAutoBackup();
        }
        return result;
    }

    /**
     * Forwards to getAiAppsConfigKey2FileMultiplePrintShow and returns null on a null create()
     * result.
     */
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsConfigKey2FileMultiplePrintShow();
        }
        return result;
    }

    /**
     * Does its own lookup. Its result is unrelated to the getter above, even though both follow
     * the same pattern.
     */
    public static String getAiAppsConfigKey2FileConvertShow() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsConfigKey2FileConvertShow();
        }
        return result;
    }

    /**
     * String getter. Null means create() failed or the member returned null.
     */
    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsContract2AiApps2EntranceImageMultiplePrint();
        }
        return result;
    }

    /**
     * Same guard. Each of the three getters in this group makes its own proxy request.
     */
    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsContract2AiApps2EntranceFileMultiplePrint();
        }
        return result;
    }

    /**
     * Returns null when the lookup gives no object, otherwise the forwarded value.
     */
    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsContract2AiApps2EntranceFileConvert();
        }
        return result;
    }

    /**
     * String getter that shares the null fallback with the click getter below.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getXPanStatisticsKeys2XpanSelectFileTransformShow();
        }
        return result;
    }

    /**
     * If the lookup fails, this and getXPanStatisticsKeys2XpanSelectFileTransformShow both return
     * null, so Objects.equals on them is true.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getXPanStatisticsKeys2XpanSelectFileTransformClick();
        }
        return result;
    }

    /**
     * First of six string getters in this group. Each makes a fresh create() call and returns null
     * without one.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
        }
        return result;
    }

    /**
     * Forwards to getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm under the same null check.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
        }
        return result;
    }

    /**
     * String getter that is independent of the confirm getters above and falls back to null.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
        }
        return result;
    }

    /**
     * Returns the forwarded string, or null when create() gives null.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
        }
        return result;
    }

    /**
     * Same pattern. Null is the only failure signal available to the caller.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
        }
        return result;
    }

    /**
     * Last of this group of six. Calling all six performs six separate proxy lookups.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
        }
        return result;
    }

    /**
     * String getter. The result comes straight from
     * getAIAppsStatisticsKey2AiAppsFileListConvertClick, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsFileListConvertClick();
        }
        return result;
    }

    /**
     * Returns null when create() yields null. Otherwise it passes through whatever the
     * implementation gives.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAIAppsStatisticsKey2AiAppsFileListPrintClick();
        }
        return result;
    }

    /**
     * Class getter that falls back to null, as in the other Class getters.
     */
    public static Class<?> getContactsPickActivity() {
        Class<?> result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getContactsPickActivity();
        }
        return result;
    }

    /**
     * Int getter. If the lookup fails, this and the next getter both return -1.
     */
    public static int getContactsPickActivityPickByMMS() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getContactsPickActivityPickByMMS();
        }
        return result;
    }

    /**
     * When create() returns null, both this and getContactsPickActivityPickByMMS give -1. A caller
     * switching on the value would then match neither real case, or the same case for both.
     */
    public static int getContactsPickActivityPickByEMAI() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getContactsPickActivityPickByEMAI();
        }
        return result;
    }

    /**
     * String getter that returns null when create() yields null.
     */
    public static String getContactsPickActivityExtraName() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getContactsPickActivityExtraName();
        }
        return result;
    }

    /**
     * Forwards to getConversationActivityActionCloudP2PShareFileSuccess under the shared guard.
     */
    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivityActionCloudP2PShareFileSuccess();
        }
        return result;
    }

    /**
     * String getter with its own lookup, independent of the file variant above.
     */
    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivityActionCloudP2PShareTextSuccess();
        }
        return result;
    }

    /**
     * Returns -1 when create() gives null, and the implementation's int otherwise.
     */
    public static int getConversationActivityFromAIAppsPage() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivityFromAIAppsPage();
        }
        return result;
    }

    /**
     * String getter. Null is returned when no MConstantApiGen object is created.
     */
    public static String getTaskTypeShareFiles() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getTaskTypeShareFiles();
        }
        return result;
    }

    /**
     * Same single create() call and null guard, forwarding to getTaskTypeNewUserShareFiles.
     */
    public static String getTaskTypeNewUserShareFiles() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getTaskTypeNewUserShareFiles();
        }
        return result;
    }

    /**
     * Int getter that starts at -1. With no created object, -1 is returned as is.
     */
    public static int getShareTaskId() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareTaskId();
        }
        return result;
    }

    /**
     * First of eleven consecutive int getters. Each falls back to -1, so after a failed lookup all
     * eleven return the same value.
     */
    public static int getShareMethodDefault() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodDefault();
        }
        return result;
    }

    /**
     * Separate lookup with the same -1 fallback as its neighbours.
     */
    public static int getShareMethodSecrect() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodSecrect();
        }
        return result;
    }

    /**
     * Returns the implementation's int, or -1 when create() gives null.
     */
    public static int getShareMethodWeiBo() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodWeiBo();
        }
        return result;
    }

    /**
     * Int getter. A failed lookup here returns -1, the same as every getter in this group.
     */
    public static int getShareMethodEmail() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodEmail();
        }
        return result;
    }

    /**
     * Int getter with the same pattern and its own lookup.
     */
    public static int getShareMethodMMS() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodMMS();
        }
        return result;
    }

    /**
     * When create() returns null, getShareMethodWeixin() == getShareMethodQQ() becomes true,
     * because both return -1.
     */
    public static int getShareMethodWeixin() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodWeixin();
        }
        return result;
    }

    /**
     * Forwards to getShareMethodQQ. It returns -1 without a created object.
     */
    public static int getShareMethodQQ() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodQQ();
        }
        return result;
    }

    /**
     * Int getter with the -1 fallback. It does not depend on the results of the other getters in
     * this group.
     */
    public static int getShareMethodWeixinQuan() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodWeixinQuan();
        }
        return result;
    }

    /**
     * Makes its own create() call, so its success does not imply that the getter above succeeded.
     */
    public static int getShareMethodSQQZone() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodSQQZone();
        }
        return result;
    }

    /**
     * Returns -1 on lookup failure and the forwarded value otherwise.
     */
    public static int getShareMethodLink() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodLink();
        }
        return result;
    }

    /**
     * Last of the eleven int getters. It returns -1 when create() yields null, like the rest.
     */
    public static int getShareMethodQRCode() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareMethodQRCode();
        }
        return result;
    }

    /**
     * String getter that returns null when create() gives null.
     */
    public static String getShareExtraPassword() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareExtraPassword();
        }
        return result;
    }

    /**
     * First of seven consecutive string getters. Each makes its own lookup and falls back to null.
     */
    public static String getShareKeyImageType() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyImageType();
        }
        return result;
    }

    /**
     * Forwards to getShareKeyExpireTime under the shared null check.
     */
    public static String getShareKeyExpireTime() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyExpireTime();
        }
        return result;
    }

    /**
     * Returns the implementation's string, or null. The method name is forwarded exactly as
     * written.
     */
    public static String getShareKeyQrcodeAdress() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyQrcodeAdress();
        }
        return result;
    }

    /**
     * String getter with an independent lookup and a null fallback.
     */
    public static String getShareKeyShortUrl() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyShortUrl();
        }
        return result;
    }

    /**
     * Null comes back both on lookup failure and when the member returns null.
     */
    public static String getShareKeyShareId() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyShareId();
        }
        return result;
    }

    /**
     * String getter that gives null when no object is created.
     */
    public static String getShareKeyErrorDetail() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyErrorDetail();
        }
        return result;
    }

    /**
     * Last of these seven string getters, with the same create() call and guard.
     */
    public static String getShareKeyShareData() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getShareKeyShareData();
        }
        return result;
    }

    /**
     * Forwards to getAiappsShareChannel and returns null without a created object.
     */
    public static String getAiappsShareChannel() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiappsShareChannel();
        }
        return result;
    }

    /**
     * String getter that makes a fresh proxy request on every call.
     */
    public static String getAiappsActivitiesShare() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiappsActivitiesShare();
        }
        return result;
    }

    /**
     * Int getter that returns -1 when create() gives null.
     */
    public static int getStorgePermission() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getStorgePermission();
        }
        return result;
    }

    /**
     * If the lookup fails, this and getStorgePermission both return -1. A caller cannot then tell
     * the two values apart.
     */
    public static int getPermissionRequestCode() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getPermissionRequestCode();
        }
        return result;
    }

    /**
     * String getter. Null is returned when no MConstantApiGen object is available from create().
     */
    public static String getKeyAllPermissionGranted() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getKeyAllPermissionGranted();
        }
        return result;
    }

    /**
     * Returns the forwarded string, or the initial null.
     */
    public static String getSearchCategoryImageFragmentTag() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getSearchCategoryImageFragmentTag();
        }
        return result;
    }

    /**
     * String getter with its own lookup, unrelated to the earlier getters for this activity.
     */
    public static String getConversationActivity2ExtraPushFiles() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2ExtraPushFiles();
        }
        return result;
    }

    /**
     * Int getter. The -1 fallback also applies when create() yields null.
     */
    public static int getConversationActivity2FromTransassistPage() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getConversationActivity2FromTransassistPage();
        }
        return result;
    }

    /**
     * Returns -1 when there is no created object, otherwise the implementation's int.
     */
    public static int getImagePagerActivity2CloudImage() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getImagePagerActivity2CloudImage();
        }
        return result;
    }

    /**
     * String getter that falls back to null.
     */
    public static String getTaskScoreBackupPhotoKey() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getTaskScoreBackupPhotoKey();
        }
        return result;
    }

    /**
     * Forwards to getTaskTypeTransfer under the shared guard.
     */
    public static String getTaskTypeTransfer() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getTaskTypeTransfer();
        }
        return result;
    }

    /**
     * String getter. Without a created object the caller gets null, not an empty string.
     */
    public static String getExtrasPackageKey() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getExtrasPackageKey();
        }
        return result;
    }

    /**
     * First of two string getters in this group. Each does its own lookup.
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMyNetDiskActivityActionCreaterFolder();
        }
        return result;
    }

    /**
     * Returns null when create() gives null, independently of the getter above.
     */
    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getMyNetDiskActivityCreaterFolderDirPath();
        }
        return result;
    }

    /**
     * Int getter with the -1 fallback.
     */
    public static int getReportTypeImage() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getReportTypeImage();
        }
        return result;
    }

    /**
     * If the lookup fails, this returns -1 along with the int getters before and after it.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAlbumTimelineActivityAlbumTimelineIndex();
        }
        return result;
    }

    /**
     * Returns -1 when create() yields null. A caller comparing it with another source value must
     * allow for that case.
     */
    public static int getStoryDetailActivityFromImagePager() {
        int result = -1;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getStoryDetailActivityFromImagePager();
        }
        return result;
    }

    /**
     * First of the final three string getters. Each falls back to null.
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsContractAiAppsEntranceImagePrint();
        }
        return result;
    }

    /**
     * Same single lookup and null check, forwarding to
     * getAiAppsContractAiAppsEntranceCloudImgPrint.
     */
    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsContractAiAppsEntranceCloudImgPrint();
        }
        return result;
    }

    /**
     * Last getter in the class. Like every getter here, it repeats the whole create() lookup and
     * returns its fallback, null, when no object comes back.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        String result = null;
        MConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        if (constantApi != null) {
            result = constantApi.getAiAppsContractAiAppsEntranceImageEdit();
        }
        return result;
    }
}
