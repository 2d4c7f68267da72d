/*
 * Serves constants, Activity classes and one fragment that come from an MConstantApiGen
 * implementation, through static one-line getters. Each getter takes CommunicationManager's
 * singleton, asks its proxy to create an MConstantApiGen, and forwards exactly one call to it.
 * When create hands back null, the getter returns a fixed fallback instead: null for String,
 * Class<?> and BaseFragment results, -1 for every int result, and false for the single boolean.
 * The class declares no fields, so no state is shared and the getters can be called in any order.
 * Every call repeats the lookup from scratch.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * 常量调用辅助类
 */
public final class ConstantApiCaller {
    
    /**
     * 最近使用-我的资源的主题标识
     * @return
     */
    public static String getRecentStatistics2Myresource() {
        // Nothing is cached between calls, so whether this getter returns a real value depends
        // only on what create yields at the moment it runs.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Only an absent implementation is mapped to the fallback. A present implementation's own
        // result passes through untouched, so a null here can come from either case.
        return api != null ? api.getRecentStatistics2Myresource() : null;
    }
    
    /**
     * 最近使用主题
     * @return
     */
    public static String getRecentStatistics2Recentuses() {
        // This is looked up independently of the resource topic above. If create's result differs
        // between the two calls, one topic string can be null while the other is set.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentStatistics2Recentuses() : null;
    }
    
    /**
     * 添加文件到播放列表activity
     * @return
     */
    public static Class<?> getAddToPlayListActivity() {
        // This returns a Class<?> rather than an instance, and the result is null whenever create
        // gives nothing. A caller must check it before using it anywhere a concrete class is
        // required.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAddToPlayListActivity() : null;
    }
    
    /**
     * 添加文件到播放列表的文件id参数key
     * @return
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
        // This is a separate lookup from the activity class. Code that needs both the class and
        // this file id key has to null-check each one on its own.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAddToPlayListActivity2ParamFileIds() : null;
    }
    
    /**
     * 添加文件到播放列表的结果code
     * @return
     */
    public static int getAddToPlayListActivity2ResultCode() {
        // A primitive int can't carry null, so the conditional below signals a missing
        // implementation with a chosen value instead.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Example: with create returning null this yields -1. A caller comparing a returned result
        // code against it would then only match a code of -1, and a real -1 from the
        // implementation looks identical.
        return api != null ? api.getAddToPlayListActivity2ResultCode() : -1;
    }
    
    /**
     * 添加文件到播放列表的结果成功标识key
     * @return
     */
    public static String getAddToPlayListActivity2ResultSuccess() {
        // This is the key for the success flag that goes with the result code above. With no
        // implementation, callers get null, not an empty string.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAddToPlayListActivity2ResultSuccess() : null;
    }
    
    /**
     * P2P控制请求返回结果
     * @return
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
        // The result string for the P2P controller request comes only from the implementation.
        // With none present, the caller receives null like every String getter here.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getP2PSkipActivity2ControllerRequestResult() : null;
    }
    
    /**
     * 新手任务-上传文件任务标识type常量字符串
     * @return
     */
    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
        // A task type string is often compared with equals. If the fallback applies,
        // "x".equals(result) is simply false, while result.equals("x") would throw a
        // NullPointerException.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getTaskScoreUploadFiles2TaskTypeUploadFiles() : null;
    }
    
    /**
     * 备份列表语音类型常量
     * @return
     */
    public static int getCommonBackupListActivity2VoiceType() {
        // This is an int constant, so an absent implementation shows up as -1. A voice type check
        // would treat -1 as no match unless the implementation itself uses -1.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCommonBackupListActivity2VoiceType() : -1;
    }
    
    /**
     * 解压缩展示对话框Activity Class
     * @return
     */
    public static Class<?> getUnzipShowDialogActivity() {
        // This is the dialog activity class. It is null when no implementation is created, the
        // same as every other Class<?> getter in this class.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getUnzipShowDialogActivity() : null;
    }
    
    /**
     * 相机Fragment
     * @return
     */
    public static BaseFragment getCameraFragment() {
        // Unlike the Class<?> getters, this hands out an object. This class neither builds nor
        // keeps it, so whoever receives it owns it from then on.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraFragment() : null;
    }
    
    /**
     * 相机Activity Class
     * @return
     */
    public static Class<?> getCameraActivity() {
        // This is the camera activity class. The content-type key and output path key below come
        // from their own lookups, so each may be null independently of this one.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraActivity() : null;
    }
    
    /**
     * 相机类型信息Intent参数Key
     * @return
     */
    public static String getCameraActivity2KeyContentType() {
        // The result is a String key, and the three content-type getters further down supply
        // String values. All four fall back to null independently of each other.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraActivity2KeyContentType() : null;
    }
    
    /**
     * 相机输出文件路径信息Intent参数Key
     * @return
     */
    public static String getCameraActivity2KeyOutputFilePath() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraActivity2KeyOutputFilePath() : null;
    }
    
    /**
     * 相机内容类型标识-身份证正面
     * @return
     */
    public static String getCameraActivity2ContentTypeIdCardFront() {
        // The ID card front and back identifiers come from two separate calls. If both fall back
        // to null they compare equal, so code telling them apart must guard against null first.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraActivity2ContentTypeIdCardFront() : null;
    }
    
    /**
     * 相机内容类型标识-身份证反面
     * @return
     */
    public static String getCameraActivity2ContentTypeIdCardBack() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraActivity2ContentTypeIdCardBack() : null;
    }
    
    /**
     * 相机内容类型标识-常规
     * @return
     */
    public static String getCameraActivity2ContentTypeGeneral() {
        // This is the general content type, with the same null fallback. A null content type
        // therefore can't be told apart from any other missing identifier.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getCameraActivity2ContentTypeGeneral() : null;
    }
    
    /**
     * 主框架Activity
     * @return
     */
    public static Class<?> getMainActivity() {
        // This is the main frame activity class. The switch-tab action and the tab index key below
        // are fetched one call each, apart from this one.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMainActivity() : null;
    }
    
    /**
     * 切换主界面tab Action
     * @return
     */
    public static String getMainActivity2ActionSwitchTab() {
        // This is an action string, null when absent. Comparing an incoming action with equals
        // against a null result is simply false.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMainActivity2ActionSwitchTab() : null;
    }
    
    /**
     * 启动安全文件夹解锁页Action
     * @return
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMainActivity2ActionStartSafeBoxUnlockActivity() : null;
    }
    
    /**
     * 传递切换主界面tab index的key
     * @return
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
        // This only supplies the key for the tab index extra. The index value itself is not
        // provided by this class and must come from the caller.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMainActivity2ExtraSwitchTabIndexKey() : null;
    }
    
    /**
     * 我的网盘Activity
     * @return
     */
    public static Class<?> getMyNetdiskActivity() {
        // This is another Class<?> lookup. It returns null rather than throwing when create gives
        // nothing.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMyNetdiskActivity() : null;
    }
    
    /**
     * 首页入口Activity
     * @return
     */
    public static Class<?> getHomeEntryActivity() {
        // This is the home entry class. The source-from key and the safebox source value further
        // down are fetched separately from it.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getHomeEntryActivity() : null;
    }
    
    /**
     * This follows the shared pattern exactly: one create, one forwarded call, and null for a
     * missing implementation.
     */
    public static Class<?> getRecentFileActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentFileActivity() : null;
    }
    
    /**
     * This is the share list activity class. A null return only reflects what create or the
     * implementation gave back.
     */
    public static Class<?> getShareListActivity() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareListActivity() : null;
    }
    
    /**
     * 来源标识Intent-from
     * @return
     */
    public static String getHomeEntryFragment2SourceFrom() {
        // This returns the String key, while the matching safebox source value comes from an int
        // getter. The two therefore use different fallbacks, null and -1.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getHomeEntryFragment2SourceFrom() : null;
    }
    
    /**
     * 来源标识Intent-from（从安全文件夹跳转而来）
     * @return
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Example: an absent implementation makes this -1. An equality test against it then holds
        // only for a source value of -1.
        return api != null ? api.getHomeEntryFragment2SourceFromSafebox() : -1;
    }
    
    /**
     * 最近使用详情Action
     * @return
     */
    public static String getRecentDetailActivity2ExtraAction() {
        // The five RecentDetailActivity2 getters from here on each make their own create call, so
        // filling all five extras takes five lookups.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentDetailActivity2ExtraAction() : null;
    }
    
    /**
     * 数据组key
     * @return
     */
    public static String getRecentDetailActivity2ExtraGroupid() {
        // This is the group id key, null on absence like the rest of this group.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentDetailActivity2ExtraGroupid() : null;
    }
    
    /**
     * 数据more
     * @return
     */
    public static String getRecentDetailActivity2ExtraMore() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentDetailActivity2ExtraMore() : null;
    }
    
    /**
     * 数据action_data
     * @return
     */
    public static String getRecentDetailActivity2ExtraActionData() {
        // This is the key for the action data extra. It is distinct from the action key above,
        // though both fall back to the same null.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentDetailActivity2ExtraActionData() : null;
    }
    
    /**
     * 页面标题
     * @return
     */
    public static String getRecentDetailActivity2ExtraTitle() {
        // This is the title key. A null result leaves a caller with no key to read a title under.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getRecentDetailActivity2ExtraTitle() : null;
    }
    
    /**
     * This is an int value with a -1 fallback. The method name must match the MConstantApiGen
     * method it forwards to, spelling included.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getFollowListTabActivity2StyelAddShareDirectorMember() : -1;
    }
    
    /**
     * 设置子页Activity Class
     * @return
     */
    public static Class<?> getSettingChildActivity() {
        // This is the settings child activity class. It goes with the fragment tag key and the two
        // int tags that follow, and each of those is a separate lookup.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getSettingChildActivity() : null;
    }
    
    /**
     * 启动Fragment标识Tag Intent参数Key
     * @return
     */
    public static String getSettingChildActivity2FragmentTag() {
        // The key is a String, while the tags that follow are ints. A caller putting a tag under
        // this key needs both lookups to succeed.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getSettingChildActivity2FragmentTag() : null;
    }
    
    /**
     * 高级设置Fragment Tag
     * @return
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // Example: with no implementation, both the advanced and the account security tags are -1.
        // The two then compare equal, and an equality check can't separate them.
        return api != null ? api.getSettingChildActivity2AdvancedSettingTag() : -1;
    }
    
    /**
     * 账户与安全Fragment Tag
     * @return
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getSettingChildActivity2AccountSecuritySettingTag() : -1;
    }
    
    /**
     * 图片预览分享选择Action
     * @return
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
        // This is the select action for image pager sharing. The fallback is null, like every
        // action string here.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getImagePagerForShareActivity2ActionSelect() : null;
    }
    
    /**
     * 位置信息
     * @return
     */
    public static String getImagePagerForShareActivity2ExtraPosition() {
        // This supplies only the position extra key. The position value is not provided by this
        // class.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getImagePagerForShareActivity2ExtraPosition() : null;
    }
    
    /**
     * 是否已绑定参数key
     * @return
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
        // This is the key for the bind-success extra, null when the interface is absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getBindPhoneActivity2ExtraBindSuccess() : null;
    }
    
    /**
     * 启动手机绑定的request code
     * @return
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
        // This request code falls back to -1. A result handler comparing its request code to this
        // value would then match only a request made with -1.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getBindPhoneActivity2StartBindActivityRequestCode() : -1;
    }
    
    /**
     * 会话窗口Actiivty
     * @return
     */
    public static Class<?> getConversationActivity() {
        // This is the conversation activity class. The extras getters after it are looked up one
        // per call and may each be null.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity() : null;
    }
    
    /**
     * 文件列表参数Intent key
     * @return
     */
    public static String getConversationActivity2ExtraFiles() {
        // This is the files extra key. The push-files key further down is a different getter and a
        // different interface call.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2ExtraFiles() : null;
    }
    
    /**
     * 共享目录链接参数Intent key
     * @return
     */
    public static String getConversationActivity2ShareDirectoryLink() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2ShareDirectoryLink() : null;
    }
    
    /**
     * 附带发送的富文本信息
     * @return
     */
    public static String getConversationActivity2ExtraRichText() {
        // The rich text and plain text keys are separate calls. When both fall back to null they
        // become equal, so storing both extras under them would collide.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2ExtraRichText() : null;
    }
    
    /**
     * 附带发送的纯文本信息
     * @return
     */
    public static String getConversationActivity2ExtraText() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2ExtraText() : null;
    }
    
    /**
     * 会话来源标识Intent key
     * @return
     */
    public static String getConversationActivity2ExtraFrom() {
        // This is the key for the conversation source. The source values come from int getters,
        // such as the share-dir link, AI apps page and transfer assistant ones, which fall back to
        // -1.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2ExtraFrom() : null;
    }
    
    /**
     * 会话来源from-分享目录发送链接
     * @return
     */
    public static int getConversationActivity2FromShareDirSendLink() {
        // Example: an absent implementation returns -1 here, and the other conversation
        // source-value getters also return -1. All of them would then compare equal to each other.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2FromShareDirSendLink() : -1;
    }
    
    /**
     * AI应用初始化是否禁用
     * @return
     */
    public static boolean getAiAppsInitUtilDisabled() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        // This is the only boolean getter, and its fallback is false. A check on this result
        // therefore treats init as not disabled whenever no implementation exists.
        return api != null ? api.getAiAppsInitUtilDisabled() : false;
    }
    
    /**
     * PIM个人配置中通话记录备份配置key
     * @return
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
        // The three PIM personal config key getters starting here each fall back to null,
        // independently of each other.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getPimPersonalConfigKey2ConfigCalllogBackup() : null;
    }
    
    /**
     * PIM个人配置中地址簿配置key
     * @return
     */
    public static String getPimPersonalConfigKey2ConfigAddress() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getPimPersonalConfigKey2ConfigAddress() : null;
    }
    
    /**
     * PIM个人配置中短信备份是否勾选配置key
     * @return
     */
    public static String getPimPersonalConfigKey2SmsBackupChecked() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getPimPersonalConfigKey2SmsBackupChecked() : null;
    }
    
    /**
     * 文件自动备份配置key
     * @return
     */
    public static String getFileBackupConfigKey2FileAutoBackup() {
        // This is the file auto backup config key, null when absent like the PIM keys above.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getFileBackupConfigKey2FileAutoBackup() : null;
    }
    
    /**
     * This config key has the shared null fallback. It goes with the file convert show key below,
     * and each comes from its own lookup.
     */
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsConfigKey2FileMultiplePrintShow() : null;
    }
    
    public static String getAiAppsConfigKey2FileConvertShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsConfigKey2FileConvertShow() : null;
    }
    
    /**
     * This and the two entrance getters after it all return null on absence. In that case the
     * three entrances can't be told apart.
     */
    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsContract2AiApps2EntranceImageMultiplePrint() : null;
    }
    
    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsContract2AiApps2EntranceFileMultiplePrint() : null;
    }
    
    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsContract2AiApps2EntranceFileConvert() : null;
    }
    
    /**
     * 选择文件转换弹框显示统计key
     * @return
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
        // The show and click statistics keys come from two calls. With no implementation, both are
        // null.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getXPanStatisticsKeys2XpanSelectFileTransformShow() : null;
    }
    
    /**
     * 选择文件转换弹框点击统计key
     * @return
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getXPanStatisticsKeys2XpanSelectFileTransformClick() : null;
    }
    
    /**
     * AI应用统计：超量确认统计常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
        // The image-print and print over-limit keys differ only by Image in their names. Each is a
        // separate interface method, so swapping the two getters would send the wrong key.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() : null;
    }
    
    /**
     * AI应用统计：超量确认统计常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() : null;
    }
    
    /**
     * AI应用统计：超量取消统计常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
        // The cancel keys mirror the confirm keys above one for one, with the same null fallback.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() : null;
    }
    
    /**
     * AI应用统计：超量取消统计常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() : null;
    }
    
    /**
     * AI应用统计：超量弹框弹出统计常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
        // These show keys complete the confirm, cancel and show trio for both print variants.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() : null;
    }
    
    /**
     * AI应用统计：超量弹框弹出统计常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() : null;
    }
    
    /**
     * AI应用统计：文件列表点击转换常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
        // The file list convert and print click keys are each null when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsFileListConvertClick() : null;
    }
    
    /**
     * AI应用统计：文件列表点击打印常量
     * @return
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAIAppsStatisticsKey2AiAppsFileListPrintClick() : null;
    }
    
    /**
     * 通讯录选择Activity Class
     * @return
     */
    public static Class<?> getContactsPickActivity() {
        // This is the contacts pick activity class. The pick-by values and the name key below are
        // fetched separately from it.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getContactsPickActivity() : null;
    }
    
    /**
     * 通讯录选择功能位整型值（短信）
     * @return
     */
    public static int getContactsPickActivityPickByMMS() {
        // The pick-by values are ints. On absence, both the MMS and EMAI values come back as -1
        // and so equal each other.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getContactsPickActivityPickByMMS() : -1;
    }
    
    /**
     * 通讯录选择功能位整型值（邮件）
     * @return
     */
    public static int getContactsPickActivityPickByEMAI() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getContactsPickActivityPickByEMAI() : -1;
    }
    
    /**
     * 通讯录选择结果姓名参数key
     * @return
     */
    public static String getContactsPickActivityExtraName() {
        // This is the name extra key for the pick result, with a null fallback.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getContactsPickActivityExtraName() : null;
    }
    
    /**
     * 云P2P文件分享成功Action。
     * @return
     */
    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
        // The file and text share success actions are two calls. Both are null when absent, so an
        // action check against either can't tell them apart.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivityActionCloudP2PShareFileSuccess() : null;
    }
    
    /**
     * 云P2P文本分享成功Action。
     * @return
     */
    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivityActionCloudP2PShareTextSuccess() : null;
    }
    
    /**
     * 会话来源from-AI应用页面
     * @return
     */
    public static int getConversationActivityFromAIAppsPage() {
        // This is the AI apps page source value, -1 on absence like the other conversation source
        // values.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivityFromAIAppsPage() : -1;
    }
    
    /**
     * 分享文件新手任务type。
     * @return
     */
    public static String getTaskTypeShareFiles() {
        // Both task type strings here can be null on absence. Put the possibly null result on the
        // argument side of equals so the comparison can't throw.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getTaskTypeShareFiles() : null;
    }
    
    /**
     * 新用户分享文件新手任务type。
     * @return
     */
    public static String getTaskTypeNewUserShareFiles() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getTaskTypeNewUserShareFiles() : null;
    }
    
    /**
     * 分享任务id。
     * @return
     */
    public static int getShareTaskId() {
        // This task id is an int with a -1 fallback.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareTaskId() : -1;
    }
    
    /**
     * 默认分享方式。value-int。
     * @return
     */
    public static int getShareMethodDefault() {
        // The share method getters from here through the QR code one are all ints with a -1
        // fallback. With no implementation all eleven return -1, so any mapping from method to
        // behavior collapses to one value.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodDefault() : -1;
    }
    
    /**
     * 私密分享方式。value-int。
     * @return
     */
    public static int getShareMethodSecrect() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodSecrect() : -1;
    }
    
    /**
     * 微博分享方式。value-int。
     * @return
     */
    public static int getShareMethodWeiBo() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodWeiBo() : -1;
    }
    
    /**
     * 邮件分享方式。value-int。
     * @return
     */
    public static int getShareMethodEmail() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodEmail() : -1;
    }
    
    /**
     * 短信分享方式。value-int。
     * @return
     */
    public static int getShareMethodMMS() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodMMS() : -1;
    }
    
    /**
     * 微信分享方式。value-int。
     * @return
     */
    public static int getShareMethodWeixin() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodWeixin() : -1;
    }
    
    /**
     * qq分享方式。value-int。
     * @return
     */
    public static int getShareMethodQQ() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodQQ() : -1;
    }
    
    /**
     * 微信朋友圈分享方式。value-int。
     * @return
     */
    public static int getShareMethodWeixinQuan() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodWeixinQuan() : -1;
    }
    
    /**
     * qq空间分享方式。value-int。
     * @return
     */
    public static int getShareMethodSQQZone() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodSQQZone() : -1;
    }
    
    /**
     * 链接分享方式。value-int。
     * @return
     */
    public static int getShareMethodLink() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodLink() : -1;
    }
    
    /**
     * 二维码分享方式。value-int。
     * @return
     */
    public static int getShareMethodQRCode() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareMethodQRCode() : -1;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareExtraPassword() {
        // The eight String share keys from here on each fall back to null when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareExtraPassword() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyImageType() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyImageType() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyExpireTime() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyExpireTime() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyQrcodeAdress() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyQrcodeAdress() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyShortUrl() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyShortUrl() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyShareId() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyShareId() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyErrorDetail() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyErrorDetail() : null;
    }
    
    /**
     * 公共分享key值。value-String。
     * @return
     */
    public static String getShareKeyShareData() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getShareKeyShareData() : null;
    }
    
    /**
     * 分享渠道
     * @return
     */
    public static String getAiappsShareChannel() {
        // The share channel and activities share strings are null on absence.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiappsShareChannel() : null;
    }
    
    /**
     * 活动分享
     * @return
     */
    public static String getAiappsActivitiesShare() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiappsActivitiesShare() : null;
    }
    
    /**
     * 存储权限
     * @return
     */
    public static int getStorgePermission() {
        // The storage permission value and the request code below are both ints. When absent they
        // both fall back to -1 and equal each other.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getStorgePermission() : -1;
    }
    
    /**
     * 获取权限request Code
     * @return
     */
    public static int getPermissionRequestCode() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getPermissionRequestCode() : -1;
    }
    
    /**
     * 所有权限是否已经授权
     * @return
     */
    public static String getKeyAllPermissionGranted() {
        // This is the key for the all-granted flag, with a null fallback. No default flag value is
        // supplied here.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getKeyAllPermissionGranted() : null;
    }
    
    /**
     * 搜索- 图片类型Fragment标签
     * @return
     */
    public static String getSearchCategoryImageFragmentTag() {
        // This is the fragment tag string for the image search category, null on absence.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getSearchCategoryImageFragmentTag() : null;
    }
    
    /**
     * 推送文件列表参数Intent key
     * @return
     */
    public static String getConversationActivity2ExtraPushFiles() {
        // This push files key is separate from the plain files key of the same activity.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2ExtraPushFiles() : null;
    }
    
    /**
     * 会话来源from-传输助手页面
     * @return
     */
    public static int getConversationActivity2FromTransassistPage() {
        // This is the transfer assistant source value, -1 when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getConversationActivity2FromTransassistPage() : -1;
    }
    
    /**
     * 图片预览来源---云端图片
     * @return
     */
    public static int getImagePagerActivity2CloudImage() {
        // This is the cloud image source value for the image pager, with a -1 fallback.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getImagePagerActivity2CloudImage() : -1;
    }
    
    /**
     * 新手任务- 备份图片任务type param key
     * @return
     */
    public static String getTaskScoreBackupPhotoKey() {
        // This backup photo task param key is null when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getTaskScoreBackupPhotoKey() : null;
    }

    /**
     * 新手任务 -转存文件任务type常量
     * @return
     */
    public static String getTaskTypeTransfer() {
        // This transfer task type is null when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getTaskTypeTransfer() : null;
    }

    /**
     * 包名 Intent传递 key
     * @return
     */
    public static String getExtrasPackageKey() {
        // This package name extra key is null when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getExtrasPackageKey() : null;
    }

    /**
     * 新建文件夹常量
     * @return
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
        // The create-folder action and its target directory key each come from a separate lookup.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMyNetDiskActivityActionCreaterFolder() : null;
    }

    /**
     * 新建文件夹的目的目录
     * @return
     */
    public static String getMyNetDiskActivityCreaterFolderDirPath() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getMyNetDiskActivityCreaterFolderDirPath() : null;
    }

    /**
     * 需要上报的图片相关错误类型
     * @return
     */
    public static int getReportTypeImage() {
        // This image error report type is -1 when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getReportTypeImage() : -1;
    }

    /**
     * This index falls back to -1, which lies outside any zero-based list. Check it before using
     * it as a position.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAlbumTimelineActivityAlbumTimelineIndex() : -1;
    }

    /**
     * 从图片预览进入到故事详情界面
     * @return
     */
    public static int getStoryDetailActivityFromImagePager() {
        // This is the source value for entering story detail from the image pager, -1 when absent.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getStoryDetailActivityFromImagePager() : -1;
    }

    /**
     * AI应用图片打印入口常量
     * @return
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
        // The image print, cloud image print and image edit entrance strings are each null when
        // absent. A caller reading all three makes three lookups.
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsContractAiAppsEntranceImagePrint() : null;
    }

    /**
     * 云图片打印入口常量
     * @return
     */
    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsContractAiAppsEntranceCloudImgPrint() : null;
    }

    /**
     * 图片编辑入口
     * @return
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
        MConstantApiGen api = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
        return api != null ? api.getAiAppsContractAiAppsEntranceImageEdit() : null;
    }
}
