/*
 * Declares calls on the provider class named in the @Caller annotation, as a Java interface with
 * no bodies and no state. The calls cover building dialogs and Intents, starting screens, sharing,
 * task scoring, storage and permission checks, and reporting. Every result depends on that
 * provider, so these declarations fix only names, parameter order and return types. Methods that
 * return an Intent leave launching it to the caller. Many entries are overloads that add trailing
 * parameters, and several come in counterpart pairs such as reg/unreg and show/hide.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.transfer.ITransferYoua;
import com.baidu.netdisk.ui.transfer.diskspace.ISpaceReader;
import com.baidu.netdisk.ui.transfer.diskspace.IStorageSpaceChecker;
import com.baidu.share.ShareData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * A component api gen class.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {
    /** 添加链接下载任务 **/
    void addLinkDownloadTask(String url, long size, String fileName);

    /** 返回主页 **/
    boolean backMainActivity(Activity activity);

    /** 通用弹框 **/
    Dialog buildListDialog(Activity activity, int dialogType, int listLayout, int iconIds, int titleIds, String[] orderString, int validationValue, AdapterView.OnItemClickListener listener);

    /** 通用弹框 **/
    Dialog buildListDialog(Activity activity, int dialogType, int listLayout, int iconIds, int titleIds, String[] orderString, Map<String, Integer> entryTypes, Map<String, String> orderMaps, int validationValue, AdapterView.OnItemClickListener listener);

    /** 通用弹框 **/
    Dialog buildOneButtonDialog(Activity activity, int dialogType, int msgId, int buttonId);

    /**
     * Returns an ISpaceReader for the int type given; this interface also exposes
     * getSpaceOfLocalType and getSpaceOfCloudType, which return int codes.
     */
    ISpaceReader calculateLocalStorageInfo(int type);

    /**检查并更新米粒按钮状态**/
    void checkAndUpdateRiceRightButtonState(Context context);

    /**清除相册提醒**/
    void clearAlbumNotification(Context context);

    /**收藏成功**/
    void collectSuccess(Context context);

    /**完成单个任务**/
    void completeSingleTaskScore(Context context, long taskId, String flag, String extra);

    /**完成任务**/
    void completeTaskScore(Context context, long taskId);

    /**完成任务**/
    void completeTaskScore(Context context, String flag);

    /** 修改最近使用缓存中的文件名 **/
    void updateFileNameRecentlyUsedDetailCache(String fsid, String srcFileName, String targetFileName);

    /** 按fsid删除最近使用缓存 **/
    void deleteByFsidRecentlyUsedDetailCache(String[] fsid);

    /**删除最近文件列表中的文件**/
    void deleteFilesRecentFileProviderHelper(Context context, String[] fsids);

    /**关闭悬浮窗**/
    void deleteFloatingBar();

    /**显示用户头像**/
    void displayAvatar(String url, int size, ImageView imageView);

    /**执行对应任务**/
    boolean doTaskScore(Activity activity, long scoreId, long taskId);

    /**
     * Overload of the doTaskScore above that adds a String flag. Both forms return a boolean and
     * take the score id before the task id; these are two longs, so passing them swapped still
     * compiles.
     */
    boolean doTaskScore(Activity activity, long scoreId, long taskId, String flag);

    /** 设置默认保存路径 **/
    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);

    /** 更新默认保存路径 **/
    void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data);

    /** 密送分享 **/
    void enterpriseShareBySecret(Context context, ResultReceiver receiver, ShareData shareData);

    /**全部finish**/
    void finishAllActivityStackHelper(Context context);

    /**finish掉SwanPickLocalImagePagerActivity**/
    void finishSwanPickLocalImagePagerActivityForResult(Activity activity);

    /**存储容量格式化**/
    String formatXPanFormatUtilsLocalStorageSize(long size);

    /** getAudioDownloadType **/
    int getAudioDownloadType();

    /**获取账号切换开关**/
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type);

    /**
     * Overload that adds an int shareId after type. Both forms return void, so any answer has to
     * arrive through the ResultReceiver.
     */
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type, int shareId);

    /**获取分享目录成员**/
    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long userId, long shareId, long[] memberIds, ResultReceiver receiver);

    /**获取会话页面的Intent**/
    Intent getConversationActivityStartIntent(Context context, Uri uri, String sharePrefs, String url, boolean isSuccess, boolean isConvert2Image, Bundle bundle);

    /** getBackUpKey **/
    String getDownloadSettingFragmentBackUpKey();

    /** getPickCode **/
    int getDownloadSettingFragmentPickCode();

    /** 获取FileRecoveryWebViewBusinessUrl **/
    String getFileRecoveryBusinessUrl(Boolean isReCycleBin);

    /** getGiftCodeTip **/
    String getGiftCodeTip(String pop);

    /** 发群消息 **/
    Class<?> getGroupSendEditActivity();

    /** getHomeActivityCanonicalName **/
    String getHomeActivityCanonicalName();

    /** 获取MainActivityIntent **/
    Intent getMainActivityIntent(Activity activity);

    /**获取当前顶部Activity**/
    FragmentActivity getMyNetdiskActivityTopActivity();

    /** getNetdiskApplication **/
    Context getNetdiskApplication();

    /** 获取奖品URL **/
    String getPrizeUrl();

    /**获取打开富媒体页面的intent**/
    Intent getRichMediaActivityStartIntent(Activity activity, String url);

    /**
     * Overload that adds an int hlsRuleLevel. Like the two-argument form it only returns the
     * Intent, so the caller must still start it.
     */
    Intent getRichMediaActivityStartIntent(Activity activity, String url, int hlsRuleLevel);

    /**
     * Popup variant that takes the same activity and url arguments and also returns an unstarted
     * Intent.
     */
    Intent getRichMediaPopupActivityStartIntent(Activity activity, String url);

    /**
     * Takes a Context rather than an Activity; the boolean cloudp2p is the only other input to the
     * Intent it returns.
     */
    Intent getShareListActivityIntent(Context context, boolean cloudp2p);

    /**获取短链分享Intent**/
    Intent getShortShareLinkIntent(Context context, String uk, String albumId, String title, String topword);

    /** getSpaceOfCloudType **/
    int getSpaceOfCloudType();

    /** getSpaceOfLocalType **/
    int getSpaceOfLocalType();

    /**
     * The callback is a Kotlin Function2 that takes two Long values and returns Unit, so a Java
     * lambda passed here must end with return Unit.INSTANCE. The dir argument is a plain int.
     */
    IStorageSpaceChecker getStorageSpaceChecker(int dir, Function2<Long, Long, Unit> type);

    /**
     * Takes a List of String task ids in one call and answers with a single org.json JSONObject
     * rather than a typed result.
     */
    JSONObject getTaskStatusByTaskIds(List<String> taskid);

    /**转存跳转key值**/
    String getTransferDownloadKey();

    /**转存跳转key值**/
    String getTransferUploadKey();

    /**
     * Needs a FragmentActivity plus the parent ViewGroup, and returns an ITransferYoua.
     */
    ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup parent);

    /**文件是否支持AI能力**/
    LiveData<Pair<String, Boolean>> hasSupportAiApps(String id, CloudFile cloudFile);

    /**
     * Counterpart of showMainActivityTabs; both take only the Activity.
     */
    void hideMainActivityTabs(Activity activity);

    /**
     * Takes an androidx.fragment.app.l as its first argument, then the Activity and a String, and
     * returns a Fragment.
     */
    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.l fragmentTransaction, Activity activity,
        String declareNoPasswordRequest);

    /** AI应用是否禁用 **/
    boolean isAiAppsDisabled();

    /**全部已赋权**/
    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    /**全部已赋权**/
    boolean isAllPermissionGranted(Context context, String[] permissions);

    /**
     * One of several boolean checks on a single Activity argument, alongside isHomeActivity,
     * isMainActivity, isMyNetdiskActivity and isNavigateActivity.
     */
    boolean isAudioServiceMainActivity(Activity activity);


    /** isDocumentBackUpOpen **/
    boolean isDocumentBackUpOpen();

    /**是否是自定义xpan文件**/
    boolean isFileInXPanCustomize(String serverPath);

    /**
     * Boolean check on the given Activity, declared separately from isMainActivity, which takes
     * the same argument.
     */
    boolean isHomeActivity(Activity activity);

    /**是否属于我的资源**/
    boolean isInMyResrouce(CloudFile cloudFile);

    boolean isMainActivity(Activity activity);

    boolean isMyNetdiskActivity(Activity topForegroundActivity);

    /**
     * Takes the Activity to check; startNavigateActivity further down takes an Activity as well.
     */
    boolean isNavigateActivity(Activity currentActivity);

    /** isRequestFromNewQuickSettingsActivity **/
    int isRequestFromNewQuickSettingsActivity();

    /**是否联合权限请求返回**/
    boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data);

    /**
     * Decides from a String transfer id alone whether that transfer is a share task.
     */
    boolean isShareTask(String transferId);

    /**
     * Returns a boxed Boolean, unlike most is-methods here, which return a primitive boolean. The
     * type allows a null result, and unboxing null in a condition throws NullPointerException.
     */
    Boolean isShowPdfTransform();

    /**存储权限**/
    boolean isStorgePermission(Context context);

    /**
     * Takes an Activity and returns a boolean.
     */
    boolean isVideoPlayerDelete(Activity activity);

    /**列出指定目录的分享目录成员**/
    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long userId, long shareId, ResultReceiver receiver);

    /**
     * Takes nothing and returns void, so a caller gets no result to check.
     */
    void logout();

    /**
     * Takes the CloudFile first, then the Activity, then a list of String paths, which differs
     * from openDirActivity, where the Activity comes first.
     */
    void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> paths);

    /**用第三方应用打开**/
    boolean openByThirdPartyApp(Activity activity, String dFsid, String dLlocalPath, String reqFrom);

    /**打开目录**/
    void openDirActivity(Activity context, CloudFile cloudFile);

    /**
     * Overload that adds a boolean anniversary after the CloudFile.
     */
    void openDirActivity(Activity context, CloudFile cloudFile, boolean anniversary);

    /**
     * Takes the CloudFile before the Context, which is the reverse of openDirActivity.
     */
    void openIntentActivity(CloudFile cloudFile, Context context);

    /**
     * Overload that adds an isDownload flag and a list of String paths.
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean isDownload, ArrayList<String> paths);

    /** openMyNetdiskActivitySafeBox **/
    void openMyNetdiskActivitySafeBox(Activity filter);

    /**打开云端文件**/
    boolean openNetDiskFile(Activity activity, long dFsid, String dFilePath);

    /**
     * Overload that adds a boolean manName; like the other forms it returns a boolean.
     */
    boolean openNetDiskFile(Activity activity, long dFsid, String dFilePath, boolean manName);

    /**
     * Adds a second boolean, isactivity, after manName; two adjacent booleans still compile if
     * passed in the wrong order.
     */
    boolean openNetDiskFile(Activity activity, long dFsid, String dFilePath, boolean manName, boolean isactivity);

    /**列表中打开解压弹框页**/
    Intent openUnzipShowDialogActivityForList(Activity activity, int dRequestCode, String dId, String Dkey, long dSize, String dTrue, String dWarsePwd, long dUk, long dLongFsid, String dStr2, String str, CloudFile cloudFile);

    /**
     * Takes three String parameters (documentType, initializeData, hidePluginLayer) with an int
     * and a boolean between them. The compiler cannot catch two Strings that are swapped, so match
     * the declared order exactly.
     */
    void openWorkspaceFileHistory(Activity activity, CloudFile file, ArrayList<CloudFile> path, String documentType, String initializeData, int showInfo, boolean num, String hidePluginLayer);

    /**
     * Takes an Activity, one CloudFile and a list of CloudFile, in that order.
     */
    void openWorkspaceFiles(Activity deletePlaceholderStack, CloudFile presetImage, ArrayList<CloudFile> showPdFTransform);

    /**
     * Takes a Context and an Intent and returns nothing.
     */
    void parsePushVersion610(Context mContext, Intent it);

    /**选择网盘文件**/
    void pickNetDiskFileForResult(Activity activity, int requestcode, int maxcount, boolean auPath);

    /**
     * Counterpart of unregActivityStackHelper; both take a Handler.
     */
    void regActivityStackHelper(Handler mHandler);

    /**
     * The argument is the Android interface whose methods are called on activity lifecycle events
     * once it is registered with an Application.
     */
    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    /**
     * Reports from a PreviewBean alone.
     */
    void reportImagePreview(PreviewBean previewBean);

    /**
     * 上报打开目录
     *
     * @param serverPath 打开目录时的服务器路径
     */
    void reportOpenDir(String serverPath, String paths);

    /**上报任务状态**/
    void reportTaskStatusToServer(Context context, ResultReceiver receiver, long taskId, String status, int size, int fsid);

    /**上报类型**/
    void reportType(int typeimage);

    /**
     * Takes only the CloudFile being reported.
     */
    void reportZipOpen(CloudFile cloudFile);

    /**请求权限**/
    boolean requesetpermissions(Activity context, String[] mPermissions, int FirstTransRequestCode);

    /**
     * Requires a BaseActivity rather than a plain Activity, as does restartVideoBackupIfOpen
     * below.
     */
    void restartPhotoBackupIfOpen(BaseActivity activity);

    /**重新启动视频备份**/
    void restartVideoBackupIfOpen(BaseActivity activity);

    /**设置账号切换开关**/
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int userId, boolean status, int shareId);

    /**
     * Overload that takes a Context and a Drawable.
     */
    void setEnjoyMode(Context container, Drawable drawable);

    /**
     * Overload that takes an array of View instead.
     */
    void setEnjoyMode(View[] views);

    /** 密送分享 **/
    void shareBySecret(Context context, ResultReceiver receiver, ShareData shareData);

    /**分享收藏链接**/
    void shareFavoriteUrl(Activity activity, String url, int type);

    /**笔记分享收藏**/
    void shareNoteFavoriteUrl(Activity activity, String content);

    /**
     * The int parameter follows the summary String.
     */
    void shareNoteImage(Activity activity, String summary, int news_summary);

    /**
     * Takes a raw byte array and an int resource id alongside three String values (content, url,
     * summary), so the Strings must be passed in that order.
     */
    void shareNoteLink(Activity activity, String content, String url, String summary, byte[] um, int iconResId);

    /**
     * Takes an int, the Activity and a boolean. showSaveFileNoSpaceGuide further down adds two
     * Strings to the same leading types and also returns a boolean.
     */
    boolean shouldShowSaveFileNoSpaceGuide(int mUk, Activity dialogActivity, boolean isMultiSelected);

    /**
     * Counterpart of hideMainActivityTabs.
     */
    void showMainActivityTabs(Activity activity);

    /**
     * Has the same single Activity argument as the onResume-named variant that follows.
     */
    void showMyNetdiskActivityUserGuide(Activity activity);

    void showMyNetdiskActivityUserGuideOnResume(Activity activity);

    /**显示保存文件空间不足引导**/
    boolean showSaveFileNoSpaceGuide(int meta, Activity activity, boolean isRequesting, String path, String callback);

    /**转存文件超限引导**/
    boolean showTransferFileLimitGuide(int mSendMethodSMS, Activity fragmentActivity, boolean isolatedTreeObserver, int size);

    /**
     * Needs a FragmentActivity rather than a plain Activity.
     */
    void showUserCouponGuide(FragmentActivity activity);

    /**显示验证码弹框**/
    void showVerifyCodeDialog(Context activity, int page, int dialogType, int lang, String requestCode, VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    /**
     * Takes the int page source before the Activity, unlike most start methods here, which take
     * the Activity first.
     */
    void startAlbumTimelineActivity(int pageSource, Activity curActivity);

    void startBaiduSearchActivity(Context activity, String replace);

    /**
     * Takes a long as its last argument, after the Uri and the Bundle.
     */
    void startMboxShareLinkActivity(Activity context, Uri uri, Bundle bundle, long language);

    /**
     * Under Android's for-result contract, requestCode comes back to the starting activity's
     * onActivityResult, so it should differ from that activity's other request codes.
     */
    void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int requestCode);

    void startNavigateActivity(Activity activity);

    /**联合请求权限**/
    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    /**启动扫码登录入口**/
    void startQRLoginScan(Activity activity);

    void startSettingActivity(Activity activity);

    /**正常分享提示页**/
    void startShareLinkActivity(Activity activity, String message, String share_url, String share_password, boolean opType, String number);

    /**启动UFO反馈**/
    void startUFOFeedback(Context context);

    /**打开用户信息页**/
    void startUserInfoActivity(Context context, long mCloudP2PUId, String mAfid, int source, int mSource, long mCloudP2PBduss);

    /**
     * Takes only the CloudFile.
     */
    void statisticMyResourcePreview(CloudFile cloudFile);

    /**
     * Takes an int before the CloudFile.
     */
    void statisticPreviewAction(int openImagePlayActivity, CloudFile cloudFile);

    /**
     * Counterpart of regActivityStackHelper; it also takes a Handler.
     */
    void unregActivityStackHelper(Handler Keep);
}
