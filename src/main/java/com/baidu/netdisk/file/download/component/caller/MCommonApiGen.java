/*
 * Declares the widest set of calls on the class named in @Caller, with no bodies. They cover
 * opening files and directories, building dialogs, permission checks, storage-space queries,
 * sharing, task scoring and returning Intents or Class objects. Results come back in three ways:
 * directly as return values; through a ResultReceiver for the void methods that take one; or later
 * through LiveData. Many names are overloaded, and some overloads differ only in one trailing
 * argument or in Context versus Activity. Java resolves them from static types at compile time, so
 * editing a parameter list can silently redirect existing calls.
 */
package com.baidu.netdisk.file.download.component.caller;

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
    void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> fileList);

    Dialog buildOneButtonDialog(Activity activity, int backUpFileOpenContent, int sourceId, int resId);

    boolean isNavigateActivity(Activity activity);

    void openDirActivity(Activity activity, CloudFile folder, boolean isFromDocument);

    void openIntentActivity(CloudFile fileFromLocal, Context context, boolean isDocument, ArrayList<String> picList);

    ISpaceReader calculateLocalStorageInfo(int cloudCache);

    void deleteByFsidRecentlyUsedDetailCache(String[] arrayList);

    void deleteFilesRecentFileProviderHelper(Context context, String[] fsIds);

    void finishSwanPickLocalImagePagerActivityForResult(Activity context);

    void restartVideoBackupIfOpen(BaseActivity activity);

    boolean requesetpermissions(Activity activity, String[] stringArray, int sourceCode);

    ITransferYoua getYouaGuide(FragmentActivity project, ViewGroup view);

    /**
     * The answer arrives as LiveData, so it is not ready when the call returns. An observer
     * receives the Pair once a value is set, and getValue() returns null until then.
     */
    LiveData<Pair<String, Boolean>> hasSupportAiApps(String itemPath, CloudFile cloudFile);

    /**
     * Takes a boxed Boolean, so null is a legal argument that is distinct from true and false.
     */
    String getFileRecoveryBusinessUrl(Boolean isVideo);

    void reportImagePreview(PreviewBean targetBean);

    void updateFileNameRecentlyUsedDetailCache(String uri, String itemPath, String oldFileName);

    void openMyNetdiskActivitySafeBox(Activity activity);

    void showVerifyCodeDialog(Context sourceId, int titleResId, int assignName, int layoutConfigId,String itemPath, VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    boolean isRequestFromPermissionDialogActivity(int resultCode, int requestCode, Intent data);

    void startUserInfoActivity(Context context, long itemSource, String referer, int requestCode, int isClick, long uri);

    boolean isShareTask(String shareTaskId);

    void reportType(int isTransAudioOrVideo);

    void startAlbumTimelineActivity(int uri, Activity activity);

    FragmentActivity getMyNetdiskActivityTopActivity();

    Intent getConversationActivityStartIntent(Context context, Uri uri, String path, String confPageSource, boolean isConversationOrCircle, boolean isFrom, Bundle bundle);

    void startMboxShareLinkActivity(Activity activity, Uri newDir, Bundle uritypemp, long uristrPid);

    void startShareLinkActivity(Activity activity, String source, String shareId, String shareLink, boolean isFrom, String shortUrl);

    boolean isFileInXPanCustomize(String cloudFile);

    Intent openUnzipShowDialogActivityForList(Activity context, int sourceCf, String source, String conId, long modifyTime, String conIdS, String itemSource, long isGroup, long isClick, String id, String fileName, CloudFile cloudFile);

    String getTransferDownloadKey();

    void deleteFloatingBar();

    /**
     * One of three openNetDiskFile overloads that all begin with an Activity, a long and a String.
     * This one adds two booleans, another adds one boolean and the third adds none, so the
     * argument count alone selects the overload.
     */
    boolean openNetDiskFile(Activity activity, long path, String memberId, boolean isPaused, boolean size );

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    boolean isDocumentBackUpOpen();

    void startNavigateActivity(Activity topActivity);

    boolean showSaveFileNoSpaceGuide(int cloudCache, Activity activity, boolean isContinue, String sourceId, String fromPage);

    void hideMainActivityTabs(Activity activity);

    String getDownloadSettingFragmentBackUpKey();

    Context getNetdiskApplication();

    boolean showTransferFileLimitGuide(int actionType, Activity sourceId, boolean isDocument, int imgCount);

    void showUserCouponGuide(FragmentActivity activity);

    /**
     * Returns a boxed Boolean, so a null result assigned to a boolean or tested directly in an if
     * throws NullPointerException when it is unboxed.
     */
    Boolean isShowPdfTransform();

    void clearAlbumNotification(Context context);

    void shareNoteImage(Activity activity, String link, int id);

    void shareNoteFavoriteUrl(Activity activity, String url);

    void reportOpenDir(String parentPath, String targetPath);

    String getTransferUploadKey();

    boolean isInMyResrouce(CloudFile cloudFile);

    /**
     * Returns void, so any status or reply reaches the caller only through the ResultReceiver
     * passed in.
     */
    void reportTaskStatusToServer(Context context, ResultReceiver resultCallback, long status, String method, int mTaskid, int args);

    boolean openByThirdPartyApp(Activity activity, String extension, String type, String openMod);

    String getHomeActivityCanonicalName();

    /**
     * Shares the Activity, long, long prefix with the three-argument doTaskScore overload, and
     * dropping the trailing String selects that one.
     */
    boolean doTaskScore(Activity itemSource, long mask, long groupId, String androidId);

    boolean isVideoPlayerDelete(Activity activity);

    void parsePushVersion610(Context itemSource, Intent msgidLong);

    int getSpaceOfLocalType();

    void statisticPreviewAction(int launchMode, CloudFile cloudFile);

    void addLinkDownloadTask(String sourceUrlString, long url, String fileName);

    void startSettingActivity(Activity activity);

    void displayAvatar(String uk, int meizuMode, ImageView mRichmediaSmallHead);

    void restartPhotoBackupIfOpen(BaseActivity activity);

    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int methodName, boolean index, int inputTypemp);

    void startPermissionDialogActivity(Activity activity, String[] permissionManifest, int extraPermission);

    void reportZipOpen(CloudFile computerFile);

    void showMyNetdiskActivityUserGuideOnResume(Activity activity);

    void showMyNetdiskActivityUserGuide(Activity activity);

    void shareBySecret(Context context, ResultReceiver resultCallback, ShareData shareDataImpl);

    int getSpaceOfCloudType();

    /**
     * Overload choice uses the static type. An Activity variable picks the Activity overload
     * further down, but the same object held in a Context variable picks this one.
     */
    boolean isAllPermissionGranted(Context context, String[] str);

    String formatXPanFormatUtilsLocalStorageSize(long localUsed);

    void collectSuccess(Context context);

    boolean isMainActivity(Activity activity);

    /**
     * The other setEnjoyMode overload takes only a View array. The two share no parameter types,
     * so the argument list alone picks the overload.
     */
    void setEnjoyMode(Context context, Drawable drawable);

    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int keyName, int index);

    /**
     * The get overloads differ only by the trailing int index, and like the setter above, each
     * returns void and reports back through the ResultReceiver.
     */
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int keyName);

    String getGiftCodeTip(String requestKey);

    void enterpriseShareBySecret(Context context, ResultReceiver resultCallback, ShareData shareDataImpl);

    void startBaiduSearchActivity(Context context, String uri);

    void setEnjoyMode(View[] targetView);

    boolean backMainActivity(Activity activity);

    boolean isHomeActivity(Activity activity);

    void startUFOFeedback(Context context);

    /**
     * The two buildListDialog overloads share their first six parameters. This one then takes the
     * int position and the click listener, while the longer one puts two Maps before those same
     * two.
     */
    Dialog buildListDialog(Activity activity, int groupName, int selectIndex, int type, int groupIndex, String[] uri, int position, AdapterView.OnItemClickListener fileName);
    Dialog buildListDialog(Activity activity, int groupName, int selectIndex, int type, int groupIndex, String[] uri, Map<String, Integer> fileName, Map<String, String> isFile, int position, AdapterView.OnItemClickListener uri1);

    void openWorkspaceFiles(Activity activity, CloudFile newFileName, ArrayList<CloudFile> cloudFile);

    int getAudioDownloadType();

    void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int requestCode);

    void openIntentActivity(CloudFile fileFromLocal, Context context);

    void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> cloudFileModify, String cloudFile1, String cloudFileExtraId, int version, boolean cloudFileStream, String tmpPath);

    String getPrizeUrl();

    void logout();

    boolean isAudioServiceMainActivity(Activity activity);

    void shareFavoriteUrl(Activity activity, String url, int type);

    /**
     * From Java, the callback is a Kotlin Function2: implement invoke(Long, Long) and return
     * Unit.INSTANCE. Its arguments are boxed Long objects, so compare them with equals rather than
     * ==.
     */
    IStorageSpaceChecker getStorageSpaceChecker(int itemPos, Function2<Long, Long, Unit> path);

    boolean shouldShowSaveFileNoSpaceGuide(int count, Activity activity, boolean isContinue);

    void checkAndUpdateRiceRightButtonState(Context context);

    boolean isAllPermissionGranted(Activity activity, String[] stringArry);

    boolean openNetDiskFile(Activity activity, long testId, String testName, boolean enterDir);

    JSONObject getTaskStatusByTaskIds(List<String> taskIdList);

    Intent getShareListActivityIntent(Context context, boolean isFile);

    Intent getMainActivityIntent(Activity mainActivity);

    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction, Activity activity, String url);

    void finishAllActivityStackHelper(Context activity);

    boolean isStorgePermission(Context context);

    void shareNoteLink(Activity activity, String url, String sharePath, String thumbUrl, byte[] title, int remoteFilePath);

    boolean isAiAppsDisabled();

    void startQRLoginScan(Activity activity);

    void showMainActivityTabs(Activity activity);

    void pickNetDiskFileForResult(Activity activity, int requestCode, int fileCount, boolean fromBackup);

    void regActivityStackHelper(Handler handler);

    boolean openNetDiskFile(Activity activity, long logIndex, String fsId);

    int isRequestFromNewQuickSettingsActivity();

    void statisticMyResourcePreview(CloudFile cloudFile);

    void unregActivityStackHelper(Handler handler);

    Intent getRichMediaActivityStartIntent(Activity activity, String conversationName);

    /**
     * Both getRichMediaActivityStartIntent overloads take an Activity and a String, and the int
     * here is what separates them. getRichMediaPopupActivityStartIntent has the same shape as the
     * two-argument one under a different name.
     */
    Intent getRichMediaActivityStartIntent(Activity activity, String filePath, int fromType);

    Intent getRichMediaPopupActivityStartIntent(Activity activity, String conversationName);

    Intent getShortShareLinkIntent(Context context, String fileList, String shareMode, String password, String tempSid);

    Class<?> getGroupSendEditActivity();

    void completeSingleTaskScore(Context context, long taskId, String taskType, String extra);

    void completeTaskScore(Context context, long taskId);

    /**
     * Overload by second argument: completeTaskScore(ctx, 5L) or an int such as 5 (widened to
     * long) goes to the long overload, while a String or a bare null goes to this one, because a
     * primitive long cannot be null.
     */
    void completeTaskScore(Context context, String taskType);

    boolean doTaskScore(Activity activity, long taskId, long score);

    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);

    void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data);

    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long ownerUk, long directoryId, long[] uks, ResultReceiver resultReceiver);

    int getDownloadSettingFragmentPickCode();

    boolean isMyNetdiskActivity(Activity activity);

    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long ownerUk, long directoryId, ResultReceiver resultReceiver);

    /**
     * The two openDirActivity overloads differ only by the trailing boolean isFromDocument, which
     * this one omits.
     */
    void openDirActivity(Activity activity, CloudFile folder);
}
