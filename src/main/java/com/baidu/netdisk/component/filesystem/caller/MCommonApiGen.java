/*
 * Declares a broad set of main-app services that filesystem code reaches through the provider
 * named in @Caller. These include dialogs, permission checks, navigation to main screens,
 * recent-file cache upkeep, sharing, task scoring, storage-space checks and activity-stack hooks.
 * Many calls return void and report results through a ResultReceiver. Others return an Intent for
 * the caller to start, or a boolean telling whether the call handled the case.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

@Caller("com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {
    void addLinkDownloadTask(String shareUrl, long size, String pwd);
    boolean backMainActivity(Activity activity);
    /**
     * Two buildListDialog overloads exist: this one takes two Maps and an item-click listener, and
     * the other takes an int and a listener.
     */
    Dialog buildListDialog(Activity activity, int titleId, int progress, int resultCode, int maxLength, String[] minLength,
                           Map<String, Integer> maxProgressLength, Map<String, String> progressLength, int ok, AdapterView.OnItemClickListener btnSure);
    Dialog buildListDialog(Activity activity, int titleId, int progress, int resultCode, int maxLength, String[] minLength,
                           int maxProgressLength, AdapterView.OnItemClickListener progressLength);
    Dialog buildOneButtonDialog(Activity activity, int lastPosition, int title, int ok);
    boolean isAudioServiceMainActivity(Activity activity);
    void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> mDocPathCollect, String workspace, String longRepo, int directionalShareId, boolean fileStatic, String currentPath);
    String formatXPanFormatUtilsLocalStorageSize(long pathTotal);
    void restartVideoBackupIfOpen(BaseActivity myNetdiskActivity);
    void restartPhotoBackupIfOpen(BaseActivity myNetdiskActivity);
    /**
     * These three methods keep recent-file data in step with deletes and renames. Callers changing
     * files by fsid or path are expected to call the matching one.
     */
    void deleteByFsidRecentlyUsedDetailCache(String[] fsIds);

    void updateFileNameRecentlyUsedDetailCache(String currentFilePath, String mMoveCurrentDirPath, String path);
    void deleteFilesRecentFileProviderHelper(Context context, String[] paths);

    void hideMainActivityTabs(Activity activity);

    void showMainActivityTabs(Activity activity);
    int isRequestFromNewQuickSettingsActivity();
    /**
     * Takes the same three values an onActivityResult handler receives.
     */
    boolean isRequestFromPermissionDialogActivity(int requestCode1, int resultCode1, Intent data1);

    /**
     * Receives the result Intent for a default-directory pick. The matching pick code comes from
     * getDownloadSettingFragmentPickCode.
     */
    void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data);
    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);
    String getDownloadSettingFragmentBackUpKey();
    int getDownloadSettingFragmentPickCode();
    Intent getMainActivityIntent(Activity activity);
    void deleteFloatingBar();
    /**
     * The set and get account-switch calls return void and report through receiverForResult. The
     * get call has an overload that adds an offset.
     */
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiverForResult, int pickType, boolean isOn, int enshrinedUk);
    void showVerifyCodeDialog(Context context, int invalidInfoDialogTitle, int title, int ok, String localPath, VerifyCodeEditText.OnVerifyCodeEditTextListener cb);
    void finishSwanPickLocalImagePagerActivityForResult(Activity activity);
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiverForResult, int serverPath);
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiverForResult, int serverPath, int offset);
    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long shareUk, long transferUk, ResultReceiver receiverForResult);
    /**
     * Takes an array of friend uk values in a single call, not one call per friend.
     */
    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long accountSwitch, long transferUk, long[] friendsUk, ResultReceiver receiverForResult);

    /**
     * Same parameter shape as shareBySecret, with the result sent to receiverForResult.
     */
    void enterpriseShareBySecret(Context context, ResultReceiver receiverForResult, ShareData mShareDataTemp);


    void shareNoteFavoriteUrl(Activity activity, String url);

    void shareFavoriteUrl(Activity activity, String url, int pickImageVersion);

    void shareNoteImage(Activity activity, String path, int pickImageVersion);

    /**
     * Passes the image as a raw byte array along with paths and pickImageVersion.
     */
    void shareNoteLink(Activity activity, String path, String extra, String diskPath, byte[] bmp, int pickImageVersion);

    void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> mResultFsIdArrayList);
    ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup container);
    /**
     * handler is a Kotlin Function2 returning Unit, so Java lambdas passed here must return
     * Unit.INSTANCE.
     */
    IStorageSpaceChecker getStorageSpaceChecker(int spaceOfLocalType,Function2<Long, Long, Unit> handler);
    ISpaceReader calculateLocalStorageInfo(int handler);
    void collectSuccess(Context context);
    void openWorkspaceFiles(Activity activity,CloudFile where,ArrayList<CloudFile> cloudFiles);
    boolean isNavigateActivity(Activity activity);
    void reportOpenDir(String dir, String key);
    void logout();
    void openDirActivity(Activity mActivity, CloudFile mCloudFile, boolean fromAudioPlayer);
    void openDirActivity(Activity mActivity, CloudFile mCloudFile);
    void openIntentActivity(CloudFile intentCloudFile, Context context);
    void reportZipOpen(CloudFile mCloudFile);
    void parsePushVersion610(Context context, Intent data);
    void shareBySecret(Context context, ResultReceiver receiverForResult, ShareData mShareDataTemp);
    /**
     * The three openNetDiskFile overloads add check-out and lingo flags. Each returns a boolean
     * the caller can branch on.
     */
    boolean openNetDiskFile(Activity activity, long fsId, String path);
    boolean openNetDiskFile(Activity activity, long fsId, String path,boolean ischeckout);
    boolean openNetDiskFile(Activity activity, long fsId, String path,boolean isLingo,boolean isCheckout);
    /**
     * Takes the caller's FragmentTransaction and returns the Fragment it sets up.
     */
    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction transaction, Activity activity, String localPath);




    void reportType(int type);
    Class<?> getGroupSendEditActivity();
    boolean isStorgePermission(Context context);
    boolean isInMyResrouce(CloudFile f);
    void reportTaskStatusToServer(Context context, ResultReceiver receiverForResult, long uk, String posId, int extentionNum, int position);
    void finishAllActivityStackHelper(Context context);
    void startShareLinkActivity(Activity mContext, String uri, String title,String parentTitle,boolean isMainActivityVisible,String avatar);

    void startUserInfoActivity(Context baseContext, long mForbiddenUid, String name, int avatar, int visitMode, long mForbiddenUk);
    /**
     * Returns a JSONObject directly, so status is fetched synchronously for the whole list of ids.
     */
    JSONObject getTaskStatusByTaskIds(List<String> identifier);

    Intent openUnzipShowDialogActivityForList(Activity activity, int top, String breadCrumb, String titleMore, long serverMtime, String sign, String surl, long position, long loop, String title, String path, CloudFile fromAudioPlayer);

    void openMyNetdiskActivitySafeBox(Activity activity);
    /**
     * Register and unregister both take a Handler, so callers pass the same instance to stop
     * updates.
     */
    void regActivityStackHelper(Handler handler);
    void unregActivityStackHelper(Handler handler);
    void showMyNetdiskActivityUserGuideOnResume(Activity activity);
    String getFileRecoveryBusinessUrl(Boolean userVIP);
    void showMyNetdiskActivityUserGuide(Activity activity);

    void startNavigateActivity(Activity activity);
    boolean isAllPermissionGranted(Context context, String[] stringArrayExtraKey);
    /**
     * With overload resolution, an argument whose static type is Activity binds to this overload,
     * and any other Context binds to the one above.
     */
    boolean isAllPermissionGranted(Activity activity, String[] stringArrayExtraKey);


    void checkAndUpdateRiceRightButtonState(Context context);

    /**
     * Permissions are passed as a String array, with an int that is forwarded to the dialog
     * activity.
     */
    void startPermissionDialogActivity(Activity activity, String[] stringArrayExtraKey, int bundleExtraKey);

    boolean requesetpermissions(Activity activity, String[] possibleResults, int code);
    int getAudioDownloadType();
    int getSpaceOfLocalType();
    int getSpaceOfCloudType();
    Intent getShareListActivityIntent(Context context, boolean mHasGroupCard);
    boolean isMyNetdiskActivity(Activity activity);
    void pickNetDiskFileForResult(Activity activity, int requestCode, int enshrinedUk, boolean intentExtraFsids);
    void startBaiduSearchActivity(Context context, String uri);
    void setEnjoyMode(View[] views);
    void setEnjoyMode(Context context, Drawable backgroundColor);
    /**
     * The save-file and transfer-limit guide methods return a boolean, which reports whether a
     * guide applies or was shown for the given requestCode.
     */
    boolean shouldShowSaveFileNoSpaceGuide(int requestCode, Activity activity, boolean android16);

    boolean showSaveFileNoSpaceGuide(int requestCode, Activity activity, boolean mAllowBackgroundDownload, String rapidSign, String fileId);

    boolean showTransferFileLimitGuide(int requestCode, Activity activity, boolean mAllowBackgroundDownload, int state);

    String getGiftCodeTip(String errorMsg);
    /**
     * The overloads differ only by the trailing pid; the popup variant below takes only uk.
     */
    Intent getRichMediaActivityStartIntent(Activity activity, String uk, int pid);
    Intent getRichMediaActivityStartIntent(Activity activity, String uk);

    Intent getRichMediaPopupActivityStartIntent(Activity activity, String uk);
    boolean isFileInXPanCustomize(String localPath);

    String getHomeActivityCanonicalName();

    void startQRLoginScan(Activity activity);

    void showUserCouponGuide(FragmentActivity activity);

    void statisticPreviewAction(int fragmentSendMessageRequestCode,CloudFile cloudFile);
    void startSettingActivity(Activity activity);
    boolean openByThirdPartyApp(Activity activity,String localPath,String fsId,String shardId);
    void startAlbumTimelineActivity(int code,Activity activity);
    boolean isMainActivity(Activity activity);
    boolean isHomeActivity(Activity activity);

    /**
     * Returns an Intent for the caller to start, and carries an extra Bundle through to the
     * conversation screen.
     */
    Intent getConversationActivityStartIntent(Context mContext, Uri extraMsgId, String name, String width, boolean isGroupChat, boolean id, Bundle str);

    void startMboxShareLinkActivity(Activity activity, Uri parse, Bundle arguments, long backgroundTaskId);
    void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int extentionNum);
    boolean isShareTask(String taskIdString);

    /**
     * Task score can be completed by numeric taskId or by taskType string. completeSingleTaskScore
     * takes both together with a specialType.
     */
    void completeTaskScore(Context context, long taskId);
    void completeTaskScore(Context context, String taskType);

    void displayAvatar(String uk, int dip2px, ImageView iv_global_networkImageView);

    /**
     * Boxed return: if an implementation returns null, unboxing it into a boolean throws
     * NullPointerException.
     */
    Boolean isShowPdfTransform();

    void completeSingleTaskScore(Context context,long taskId,String taskType,String specialType);

    /**
     * The second overload adds a data1 string. Both return a boolean result to the caller.
     */
    boolean doTaskScore(Activity activity,long accessType,long currentTimeMillis);

    boolean doTaskScore(Activity  activity,long accessType,long currentTimeMillis,String data1);

    void reportImagePreview(PreviewBean mPictureBean);

    boolean isVideoPlayerDelete(Activity activity);
    void statisticMyResourcePreview(CloudFile mCloudFile);

    /**
     * 获取抽奖Url
     *      */
    String getPrizeUrl();

    boolean isAiAppsDisabled();

    /**
     * The answer arrives asynchronously: callers observe the returned LiveData and read the Pair
     * once it is set.
     */
    LiveData<Pair<String, Boolean>> hasSupportAiApps(String uri, CloudFile legacyCloudFile);

    /**
     * 获取传輸页面keyWord上传显示内容
     *      */
    String getTransferUploadKey();

    /**
     * 获取传輸页面keyWord下载显示内容
     *      */
    String getTransferDownloadKey();

    void clearAlbumNotification(Context context);

    /**
     * Home 页面资源页，是否展示文档自动备份的 tooltip
     * 用于首页资源页面tooltip提示
     */
    boolean isDocumentBackUpOpen() ;

    /**
     * Overload of openIntentActivity that adds a checked flag and a list of fsid strings.
     */
    void openIntentActivity(CloudFile entryType,Context mContext,boolean isChecked,ArrayList<String> mResultFsIdArrayList);

    FragmentActivity getMyNetdiskActivityTopActivity();

    /**
     * Returns the application as a plain Context, so callers cast it if they need the concrete
     * type.
     */
    Context getNetdiskApplication();

    Intent getShortShareLinkIntent(Context context, String surl, String pwd, String title, String from);

    /**
     * Forwards an Application.ActivityLifecycleCallbacks so it receives lifecycle events for the
     * app's activities.
     */
    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    void startUFOFeedback(Context context);
}
