/*
 * Declares, with no bodies or fields, the calls that code in this package makes into the provider
 * class named by its @Caller annotation. Many methods hand back an object for the caller to use,
 * such as an Intent, a Class, a Dialog, a Fragment, a checker or LiveData. The rest are void, so
 * any outcome can reach the caller only through a passed ResultReceiver, Handler or callback, or
 * as a side effect. Related operations come as overloads that differ in the arguments they take,
 * and as pairs such as register and unregister, show and hide, or should-show and show. No state
 * is kept here; whatever those pairs rely on lives behind the provider.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * The value string names the provider class behind every method below; since nothing here has a
 * body, all behavior, including handling of null arguments, is decided there.
 */
@Caller("com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {

    /**
     * Typed as Context, not Application, so callers get only the Context API from it unless they
     * cast.
     */
    public Context getNetdiskApplication();

    public String getPrizeUrl();

    /**
     * One of two setEnjoyMode overloads: this one takes a Context with a Drawable, the other an
     * array of Views, so they share a name but no inputs.
     */
    public void setEnjoyMode(Context context, Drawable drawable);

    public void setEnjoyMode(View[] view);

    //分享收藏的url
    public void shareFavoriteUrl(Activity activity, String text, int taskId);

    /**
     * The thumbnail arrives as raw bytes in thumbBuf, alongside the same kind of int taskId that
     * shareFavoriteUrl takes.
     */
    public void shareNoteLink(Activity activity, String title, String desc, String url, byte[] thumbBuf, int taskId);

    public void shareNoteFavoriteUrl(Activity activity, String shareTitle);

    public void shareNoteImage(Activity activity, String filePath, int type);

    /**
     * Returns an Intent; the only input besides the Context is the startFromSwanApp flag.
     */
    public Intent getShareListActivityIntent(Context context, boolean startFromSwanApp);

    /**
     * The three predicates below each take the Activity to test and answer with a primitive
     * boolean.
     */
    public boolean isHomeActivity(Activity activity);

    public boolean isMyNetdiskActivity(Activity activity);

    public boolean isMainActivity(Activity activity);

    public Intent getMainActivityIntent(Activity activity);

    /**
     * Takes no argument, so which FragmentActivity comes back is decided entirely behind the
     * provider.
     */
    public FragmentActivity getMyNetdiskActivityTopActivity();

    public void openMyNetdiskActivitySafeBox(Activity activity);

    /**
     * These five sit together without blank lines: an int-typed report, two calls that start
     * activities, and two that return a boolean for a given Activity.
     */
    public void reportType(int reportType);
    public boolean backMainActivity(Activity activity);
    public void startNavigateActivity(Activity activity);
    public boolean isNavigateActivity(Activity activity);
    public void startSettingActivity(Activity activity);
    //领取码提示语
    public String getGiftCodeTip(String giftCode);

    public void showUserCouponGuide(FragmentActivity activity);

    public void checkAndUpdateRiceRightButtonState(Context context);

    /**
     * Receives the Intent as is, with its Context; being void, it hands nothing parsed back to the
     * caller.
     */
    public void parsePushVersion610(Context context, Intent intent);

    /**
     * Both secret-share calls take the same Context, ResultReceiver and ShareData; as they return
     * void, the receiver is the only parameter that can carry a result back.
     */
    public void enterpriseShareBySecret(Context context, ResultReceiver receiver,
                                    ShareData data);

    public void shareBySecret(Context context, ResultReceiver receiver, ShareData data);

    /**
     * 获取文件恢复url
     */
    public String getFileRecoveryBusinessUrl(Boolean available);

    /**
     * Tests a single CloudFile and answers with a primitive boolean, so the result itself is never
     * null.
     */
    public boolean isInMyResrouce(CloudFile file);

    public void showMyNetdiskActivityUserGuide(Activity activity);

    public void reportZipOpen(CloudFile file);

    public void showMyNetdiskActivityUserGuideOnResume(Activity activity);

    /**
     * Takes every path in one array, so several deletions go through a single call.
     */
    public void deleteFilesRecentFileProviderHelper(Context context, String[] filePaths);

    /**
     * Returns the name as a String rather than as a Class object.
     */
    public String getHomeActivityCanonicalName();

    /**
     * Note the argument order: the current directory comes before the Activity, and the paths
     * travel as an ArrayList of String.
     */
    public void openActivityWithFiles(CloudFile curDir, Activity activity, ArrayList<String> filePathList);

        /**
         * 验证码弹框
         */
        public void showVerifyCodeDialog(Context context, int title, int message, int length, String phoneNum,
                                         VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

        /**
         * Returns an Intent built from the Context and four strings: file path, extra, data and
         * file name.
         */
        public Intent getShortShareLinkIntent(Context context, String filePath, String extra, String data,
                                              String fileName);

    /**
     * The fromNotification flag and the extras Bundle are taken along with the conversation Uri,
     * name, avatar URL and isGroup flag.
     */
    public Intent getConversationActivityStartIntent(Context context, Uri uri, String name, String avatarUrl,
                                                     boolean isGroup, boolean fromNotification, Bundle extras);

    /**
     * Three rich-media Intent builders: this one takes only a URL, the next adds an int type, and
     * the popup variant again takes only a URL.
     */
    public Intent getRichMediaActivityStartIntent(Activity activity, String url);

    public Intent getRichMediaActivityStartIntent(Activity activity, String url, int type);

    public Intent getRichMediaPopupActivityStartIntent(Activity activity, String url);

    /**
     * Returns a Class rather than an Intent, which fits Android's Intent(Context, Class)
     * constructor when the caller builds its own Intent.
     */
    public Class<?> getGroupSendEditActivity();

    public int getAudioDownloadType();

    public boolean isShareTask(String operationType);

    public void reportOpenDir(String type,String fromType);

    /**
     * The parent ViewGroup is supplied by the caller; the returned ITransferYoua is the only
     * handle given back.
     */
    public ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup parent);
    /**
     * Three String keys, an int pick code and two booleans follow; only the last takes an
     * argument, a Context.
     */
    public String getDownloadSettingFragmentBackUpKey();
    public int getDownloadSettingFragmentPickCode();
    public String getTransferDownloadKey();
    public String getTransferUploadKey();
    public boolean isDocumentBackUpOpen();
    public boolean isStorgePermission(Context context);

    /**
     * The caller passes in its own FragmentTransaction and the tag string, and gets a Fragment
     * back.
     */
    public Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction, Activity activity,
                                                 String secondPwdWebViewFragmentTag);

    /**
     * Takes two request codes and the result Intent together and reduces them to a single boolean.
     */
    public boolean isRequestFromPermissionDialogActivity(int normalRequestCode,
                                                         int simpleRequestCode, Intent data);

    /**
     * Returns an ISpaceReader selected by an int request code rather than by a path.
     */
    public ISpaceReader calculateLocalStorageInfo(int requestCode);

    public void startBaiduSearchActivity(Context context, String wap);

    public boolean openByThirdPartyApp(Activity activity, String permissionWorkPath, String mimeType, String selfPackName);

    /**
     * The int returned here has the same type as the spaceOfCloudType parameter of
     * getStorageSpaceChecker and can be passed straight to it.
     */
    public int getSpaceOfCloudType();

    public int getSpaceOfLocalType();

    // 是否显示PDF转换的入口
    public Boolean isShowPdfTransform();

    /**
     * Show and hide are declared as a pair taking the same Activity argument.
     */
    public void showMainActivityTabs(Activity currentActivity);

    public void hideMainActivityTabs(Activity currentActivity);

    public boolean isAudioServiceMainActivity(Activity activity);

    public void reportImagePreview(PreviewBean previewBean);
    /**
     * Takes the permission names and a requestCode, and returns a boolean at once.
     */
    public boolean requesetpermissions(Activity activity, String[] permissions, int requestCode);

    /**
     * The longer openIntentActivity overload adds shouldCreateDir and a list of cloud path
     * strings; the two-argument form below takes neither.
     */
    public void openIntentActivity(CloudFile cloudFile, Context context, boolean shouldCreateDir, ArrayList<String> clouds);

    public void openIntentActivity(CloudFile cloudFile, Context context);

    /**
     * The last argument is a ctime as a long, given after the data Uri and the extras Bundle.
     */
    public void startMboxShareLinkActivity(Activity activity, Uri dataUri,Bundle extras,long reportShareEventHelperCloudFileCtime);

    void clearAlbumNotification(Context context);

    void collectSuccess(Context context);

    /**
     * defaultResId is an int resource id, passed beside the url string and the target ImageView.
     */
    void displayAvatar(String url, int defaultResId, ImageView imageView);

    /**
     * Answers with a boolean; isUploadOrDownload and fileCount come alongside the cloud type and
     * the Activity.
     */
    public boolean showTransferFileLimitGuide(int cloudType,Activity activity,boolean isUploadOrDownload,int fileCount);
    public void statisticPreviewAction(int var_attr, CloudFile file);
    /**
     * The two recently-used cache calls key entries by fsId strings: a rename passes the old and
     * new names, and a delete passes all fsids in one array.
     */
    public void updateFileNameRecentlyUsedDetailCache(String fsId, String oldName, String newName);
    public void deleteByFsidRecentlyUsedDetailCache(String[] fsids);

    public void finishSwanPickLocalImagePagerActivityForResult(Activity activity);

    public void finishAllActivityStackHelper(Context context);

    public void statisticMyResourcePreview(CloudFile file);

    /**
     * Takes an Application.ActivityLifecycleCallbacks, so the caller registers it without holding
     * an Application reference of its own.
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);

    /**
     * Both backup restarts need a BaseActivity, not a plain Activity, and return nothing.
     */
    public void restartVideoBackupIfOpen(BaseActivity baseActivity);

    public void restartPhotoBackupIfOpen(BaseActivity baseActivity);

    public void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);
    /**
     * spaceCheckCallback is a Kotlin Function2 over two Longs returning Unit; a Java lambda for it
     * must end by returning Unit.INSTANCE.
     */
    public IStorageSpaceChecker getStorageSpaceChecker(int spaceOfCloudType, Function2<Long, Long, Unit> spaceCheckCallback);

    public void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent intent);

    public boolean showSaveFileNoSpaceGuide(int source, Activity activity, boolean isDir, String filePath, String fileName);

    /**
     * Takes the same source, Activity and isDir as showSaveFileNoSpaceGuide but no path or name,
     * and answers with a boolean.
     */
    public boolean shouldShowSaveFileNoSpaceGuide(int source, Activity activity, boolean isDir);

    /**
     * Returns an int, not a boolean, and takes no argument.
     */
    public int isRequestFromNewQuickSettingsActivity();

    /**
     * Registration and unregistration each take a Handler, so the caller keeps the Handler it
     * registered in order to pass it back later.
     */
    void regActivityStackHelper(Handler handler);
    void unregActivityStackHelper(Handler handler);

    /**
     * Takes eight arguments, including the file list, a workspace id, a path, an int revision, a
     * fromSwan flag and a rid string.
     */
    void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> mCloudFiles, String workspaceId, String path, int revision, boolean fromSwan, String rid);

    void openWorkspaceFiles(Activity activity, CloudFile findDir, ArrayList<CloudFile> files);

    void logout();

    /**
     * Two openDirActivity overloads; the second adds a fromFavorite flag.
     */
    void openDirActivity(Activity activity, CloudFile cloudFile);

    void openDirActivity(Activity activity, CloudFile currentFile, boolean fromFavorite);

    /**
     * Void, so any answer comes back only through the ResultReceiver; uk is a long while taskId is
     * a String.
     */
    void reportTaskStatusToServer(Context context, ResultReceiver receiver, long uk, String taskId, int taskType, int taskStatus);

    /**
     * completeTaskScore is overloaded on its second argument, a long uk here and a String shareid
     * below; completeSingleTaskScore adds appKey and tiid to the uk form.
     */
    void completeTaskScore(Context context, long uk);

    void completeSingleTaskScore(Context context, long uk, String appKey,String tiid);

    void completeTaskScore(Context context, String shareid);

    void deleteFloatingBar();

    void startQRLoginScan(Activity xpanFileListActivity);

    void pickNetDiskFileForResult(Activity mActivity, int tabListOpenDir, int requestCode, boolean b);

    /**
     * Overloaded with this Context version and an Activity version further down; both take the
     * same String array of permissions.
     */
    boolean isAllPermissionGranted(Context context, String[] permissions);

    /**
     * Returns an Intent from twelve positional arguments whose names, extra through extra8, give
     * no hint of order, so callers must match each position and its String or long type exactly.
     */
    Intent openUnzipShowDialogActivityForList(Activity mActivity, int tabMyResource, String extra, String extra1, long extra2, String extra3, String extra4, long extra5, long extra6, String extra7, String extra8, CloudFile file);

    /**
     * Both buildListDialog overloads return a Dialog; the longer one adds a Map of String to
     * Integer and a Map of String to String before checkedPosition.
     */
    Dialog buildListDialog(Activity activity, int titleResId, int messageResId, int confirmResId, int cancelResId,
                           String[] items, int checkedPosition, AdapterView.OnItemClickListener listener);

    Dialog buildListDialog(Activity activity, int titleResId, int messageResId, int confirmResId, int cancelResId,
                           String[] items, Map<String, Integer> msgIconResMap, Map<String, String> otherMapData,
                           int checkedPosition, AdapterView.OnItemClickListener listener);

    /**
     * Returns a Dialog built from title, message and button resource ids, with no listener
     * parameter.
     */
    Dialog buildOneButtonDialog(Activity activity, int titleResId, int messageResId, int buttonResId);

    /**
     * Three openNetDiskFile overloads share the Activity, fsid and path; this one adds isFavor and
     * isReload, the next a preDowanloadNetdiskSDK flag, and the last nothing more.
     */
    boolean openNetDiskFile(
            Activity activity, long fsid, String path, boolean isFavor, boolean isReload
    );

    boolean openNetDiskFile(
            Activity activity, long fsid, String filePath, boolean preDowanloadNetdiskSDK);
    boolean openNetDiskFile(
            Activity activity, long fsid, String filePath
    );

    boolean isVideoPlayerDelete(Activity activity);

    void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int requestCode);

    /**
     * The account-switch get and set calls are void, so values come back only through the
     * ResultReceiver; the get form exists with and without a source int.
     */
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int switchType);

    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int switchType, int source);

    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int switchType, boolean isOpen, int source);

    /**
     * The list call takes the uk and fsid; the get call below also takes an array of member uks.
     */
    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long uk, long fsid, ResultReceiver receiver);

    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long uk, long fsid, long[] memberUks, ResultReceiver receiver);

    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);

    void startUserInfoActivity(Context context, long uk, String baiduName, int userSex, int userType, long followCount);

    void startAlbumTimelineActivity(int albumType, Activity activity);

    void startUFOFeedback(Context context);

    void startShareLinkActivity(Activity activity, String url, String shorturl, String pwd, boolean finish, String sharemsg);

    /**
     * Returns LiveData, so the answer reaches observers rather than arriving as a plain value;
     * Pair here is the project's own sns.util.Pair type.
     */
    LiveData<Pair<String,Boolean>> hasSupportAiApps(String path, CloudFile file);

    boolean isFileInXPanCustomize(String xpanPath);

    /**
     * Turns a long size into a String.
     */
    String formatXPanFormatUtilsLocalStorageSize(long size);

    boolean isAiAppsDisabled();

    /**
     * doTaskScore is overloaded, with the later form adding an appKey String; both return a
     * boolean.
     */
    boolean doTaskScore(Activity activity, long task_id, long totalScore);

    /**
     * Returns a JSONObject directly for a list of task ids, so the answer is given synchronously.
     */
    JSONObject getTaskStatusByTaskIds(List<String> taskIds);

    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    /**
     * Takes the link, an fsid and a savePath; being void, it returns no handle to the added task.
     */
    void addLinkDownloadTask(String link, long fsid, String savePath);

    boolean doTaskScore(Activity activity, long task_id, long totalScore, String appKey);
}
