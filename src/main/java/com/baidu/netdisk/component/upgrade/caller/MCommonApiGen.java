/*
 * Declares the broad set of calls this component makes into the provider named in @Caller,
 * spanning navigation, permissions, dialogs, sharing, task scoring, reporting and storage checks.
 * Some methods act directly and return nothing. Others return a value such as an Intent, Dialog,
 * Fragment or Class for the caller to use. Still others report asynchronously through a
 * ResultReceiver, a Kotlin callback or LiveData. Several names are overloaded with different
 * argument lists, so choose the overload by its parameters. regActivityStackHelper and
 * unregActivityStackHelper both take a Handler and are meant to be used as a pair.
 */
package com.baidu.netdisk.component.upgrade.caller;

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

@Caller(value = "com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {

    /**
     * The Boolean parameter is boxed, so the signature also allows null here.
     */
    String getFileRecoveryBusinessUrl(Boolean appendRefreshToken);

    void restartVideoBackupIfOpen(BaseActivity activity);

    void restartPhotoBackupIfOpen(BaseActivity activity);

    boolean isStorgePermission(Context context);

    /**
     * Takes the text, the link, the file name, a boolean flag and a trace string, all supplied by
     * the caller.
     */
    void startShareLinkActivity(Activity activity, String text, String shareLink, String filename, boolean requestBackgroundReadOnly, String trace);

    void startMboxShareLinkActivity(Activity activity, Uri uri, Bundle bundle, long timestamp);

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);

    /**
     * Same as the four-argument overload below, but without the int default value.
     */
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type);

    /**
     * The extra int supplies a default value, and the answer arrives through the ResultReceiver,
     * not as a return value.
     */
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type, int defaultValue);

    /**
     * Writes the switch of the given int type with an enable flag and an int value, and reports
     * the outcome through the ResultReceiver.
     */
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type, boolean enable, int value);

    void startNavigateActivity(Activity activity);

    void startQRLoginScan(Activity activity);

    boolean isNavigateActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    boolean backMainActivity(Activity activity);

    void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int index);

    void startUFOFeedback(Context context);

    /**
     * Returns an ISpaceReader for local storage, chosen by the int argument.
     */
    ISpaceReader calculateLocalStorageInfo(int fromOftransword);

    /**
     * msgId is an array, so several message ids go in one call, and the results arrive through the
     * ResultReceiver.
     */
    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long shareId, long creatorUk, long[] msgId, ResultReceiver resultReceiver);

    /**
     * Same query as above, but without any message ids.
     */
    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long shareId, long creatorUk, ResultReceiver resultReceiver);

    /**
     * Call showMainActivityTabs on the same Activity to bring the tabs back.
     */
    void hideMainActivityTabs(Activity activity);

    void showMainActivityTabs(Activity activity);

    void finishSwanPickLocalImagePagerActivityForResult(Activity activity);

    String getDownloadSettingFragmentBackUpKey();

    /**
     * Takes the old path, the new path and the fs id, all as strings.
     */
    void updateFileNameRecentlyUsedDetailCache(String oldPath, String newPath, String fsId);

    /**
     * Accepts several fs ids at once as a String array.
     */
    void deleteByFsidRecentlyUsedDetailCache(String[] fsids);

    void displayAvatar(String url, int id, ImageView imageView);

    /**
     * Ten arguments, including maps from item to icon resource and from item to text. The overload
     * below takes a default index instead of these maps.
     */
    Dialog buildListDialog(Activity activity, int resTitle, int resStyle, int resIcon, int resSubTitle, String[] items, Map<String, Integer> itemIconMap, Map<String, String> itemTextMap, int iconId, AdapterView.OnItemClickListener listener);

    /**
     * defaultIndex picks which entry in items starts selected, and the listener receives item
     * clicks.
     */
    Dialog buildListDialog(Activity activity, int style, int positonResId, int resId, int msgResId, String[] items, int defaultIndex, AdapterView.OnItemClickListener listener);

    Dialog buildOneButtonDialog(Activity activity, int iconId, int titleId, int msgId);

    String getPrizeUrl();

    /**
     * The Kotlin callback receives two Long values and returns Unit, and the checker itself is
     * returned right away.
     */
    IStorageSpaceChecker getStorageSpaceChecker(int fromOftransword, Function2<Long, Long, Unit> callback);

    /**
     * Space type codes are ints, so compare them with this getter and the next one rather than
     * with literals.
     */
    int getSpaceOfCloudType();

    int getSpaceOfLocalType();

    /**
     * Returns only a boolean decision. showSaveFileNoSpaceGuide below takes two extra strings plus
     * an autoBackup flag.
     */
    boolean shouldShowSaveFileNoSpaceGuide(int fromOforganize, Activity activity, boolean fromWebSpace);

    boolean isFileInXPanCustomize(String path);

    void reportZipOpen(CloudFile cloudFile);

    Boolean isShowPdfTransform();

    /**
     * The answer is a LiveData holding a String and Boolean Pair, so the caller observes it
     * instead of receiving a value at once.
     */
    LiveData<Pair<String, Boolean>> hasSupportAiApps(String path, CloudFile cloudFile);

    boolean isAiAppsDisabled();

    int getAudioDownloadType();

    void showUserCouponGuide(FragmentActivity activity);

    /**
     * The outcome of sharing the ShareData comes back through the ResultReceiver.
     * enterpriseShareBySecret has the same parameter list.
     */
    void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData);

    String getTransferUploadKey();

    String getTransferDownloadKey();

    void finishAllActivityStackHelper(Context context);

    String formatXPanFormatUtilsLocalStorageSize(long size);

    boolean showSaveFileNoSpaceGuide(int fromOforganize, Activity activity, boolean autoBackup, String param, String from);

    /**
     * Takes a limit as an int, along with an isShared flag.
     */
    boolean showTransferFileLimitGuide(int fromOforganize, Activity activity, boolean isShared, int limit);

    void showMyNetdiskActivityUserGuide(Activity activity);

    /**
     * A separate entry point from showMyNetdiskActivityUserGuide, meant for the activity's resume
     * step.
     */
    void showMyNetdiskActivityUserGuideOnResume(Activity activity);

    int isRequestFromNewQuickSettingsActivity();

    void openMyNetdiskActivitySafeBox(Activity activity);

    /**
     * Register and unregister with the same Handler instance so the pair matches.
     */
    void regActivityStackHelper(Handler handler);

    void unregActivityStackHelper(Handler handler);

    void reportImagePreview(PreviewBean previewBean);

    void shareNoteImage(Activity activity, String path, int type);

    void shareNoteFavoriteUrl(Activity activity, String imageUrl);

    /**
     * body is passed as raw bytes, alongside the base URL, URL, title and an int flag.
     */
    void shareNoteLink(Activity activity, String baseUrl, String url, String title, byte[] body, int flag);

    void shareFavoriteUrl(Activity activity, String linkUrl, int type);

    void startSettingActivity(Activity activity);

    void startUserInfoActivity(Context context, long uk, String name, int from, int type, long groupId);

    /**
     * completeTaskScore is overloaded: this one identifies the task by a long id, and the other by
     * a String uuid.
     */
    void completeTaskScore(Context context, long taskId);

    void statisticMyResourcePreview(CloudFile cloudFile);

    void statisticPreviewAction(int fromOfbubbleEvent, CloudFile cloudFile);

    void showVerifyCodeDialog(Context context, int style, int positonResId, int resId, String title, VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    /**
     * Takes task ids as a list of strings and returns a JSONObject directly, not through a
     * callback.
     */
    JSONObject getTaskStatusByTaskIds(List<String> taskIds);

    void completeTaskScore(Context context, String uuid);

    /**
     * Adds a task name and an action name to the long task id.
     */
    void completeSingleTaskScore(Context context, long taskId, String taskName, String actionName);

    void collectSuccess(Context context);

    String getGiftCodeTip(String giftCode);

    /**
     * Returns an Intent built from the source, share key, encryption type and sub-path strings.
     */
    Intent getShortShareLinkIntent(Context context, String source, String shareKey, String encryType, String subFilePath);

    void reportOpenDir(String from, String fromPage);

    void reportType(int fromPage);

    /**
     * setEnjoyMode is overloaded: this form works on a Drawable with a Context, and the other on
     * an array of Views.
     */
    void setEnjoyMode(Context context, Drawable drawable);

    /**
     * doTaskScore overload without the uuid string. Both forms return a boolean.
     */
    boolean doTaskScore(Activity activity, long taskId, long score);

    /**
     * Status and task type are ints, and the outcome comes back through the ResultReceiver.
     */
    void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskId, String param, int status, int taskType);

    void setEnjoyMode(View[] views);

    /**
     * openIntentActivity has two overloads: this one adds a boolean flag and a file list to the
     * file and Context.
     */
    void openIntentActivity(CloudFile cloudFile, Context context, boolean fromOforganize, ArrayList<String> files);

    void openIntentActivity(CloudFile cloudFile, Context context);

    void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> files);

    /**
     * openDirActivity overload without the createPopup flag that the next one takes.
     */
    void openDirActivity(Activity activity, CloudFile cloudFile);

    void openDirActivity(Activity activity, CloudFile cloudFile, boolean createPopup);

    void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> path);

    /**
     * Takes eight arguments, including the file, its path as a list of CloudFile entries, several
     * strings, an int mode and a boolean.
     */
    void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> path, String openType, String subtext, int mode, boolean fromDoc, String enterType);

    /**
     * Returns an Intent built from twelve arguments that describe a zip file, its size, cover,
     * task id, progress value and the CloudFile.
     */
    Intent openUnzipShowDialogActivityForList(Activity activity,
                                              int titleId,
                                              String zipFileName,
                                              String zipFilePath,
                                              long zipSize,
                                              String startTime,
                                              String coverUrl,
                                              long taskId,
                                              long parsePrecent,
                                              String type,
                                              String homeWorkSubText,
                                              CloudFile cloudFile);

    boolean isAudioServiceMainActivity(Activity activity);

    /**
     * Three openNetDiskFile overloads share the Activity, fs id and md5, differ only in their
     * trailing boolean flags, and each returns a boolean.
     */
    boolean openNetDiskFile(Activity activity, long fsId, String md5, boolean fromSearchActivity);

    boolean openNetDiskFile(Activity activity, long fsId, String md5);

    boolean openNetDiskFile(Activity activity, long fsId, String md5, boolean resortToSafeBox, boolean canResortToClient);

    /**
     * Takes the permission names as a String array with an int code, and returns a boolean.
     */
    boolean requesetpermissions(Activity activity, String[] perm, int hostActivityCode);

    boolean isHomeActivity(Activity activity);

    boolean isDocumentBackUpOpen();

    /**
     * getRichMediaActivityStartIntent is overloaded: this form takes one string, and the other
     * adds a second string and an int.
     */
    Intent getRichMediaActivityStartIntent(Activity activity, String remark);

    Intent getRichMediaPopupActivityStartIntent(Activity activity, String startIntent);

    Intent getRichMediaActivityStartIntent(Activity activity, String bestodd, int transferActivity);

    Intent getMainActivityIntent(Activity activity);

    void checkAndUpdateRiceRightButtonState(Context context);

    /**
     * isAllPermissionGranted has a Context form here and an Activity form further down.
     */
    boolean isAllPermissionGranted(Context context, String[] requestPermission);

    boolean isInMyResrouce(CloudFile cloudFile);

    void startBaiduSearchActivity(Context context, String handlerString);

    boolean isShareTask(String taskId);

    /**
     * The first parameter is the fragment transaction the web view fragment is added with.
     */
    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction, Activity activity, String title);

    /**
     * Returns a boolean outcome from the file name, path and MIME type strings.
     */
    boolean openByThirdPartyApp(Activity activity, String fileName, String filePath, String mimeType);

    void clearAlbumNotification(Context context);

    void startAlbumTimelineActivity(int type, Activity activity);

    void addLinkDownloadTask(String linkUrl, long fsId, String md5);

    /**
     * Returns an ITransferYoua built for the given FragmentActivity and ViewGroup.
     */
    ITransferYoua getYouaGuide(FragmentActivity act, ViewGroup contentContainer);

    /**
     * Returns a plain Context, not an Application type.
     */
    Context getNetdiskApplication();

    FragmentActivity getMyNetdiskActivityTopActivity();

    void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData);

    Class<?> getGroupSendEditActivity();

    /**
     * Takes two int codes and a boolean, and returns nothing.
     */
    void pickNetDiskFileForResult(Activity activity, int pickDirectory, int from, boolean requestBackgroundReadOnly);

    boolean doTaskScore(Activity activity, long taskId, long score, String uuid);

    boolean isVideoPlayerDelete(Activity activity);

    String getHomeActivityCanonicalName();

    boolean isAllPermissionGranted(Activity activity, String[] requestPermission);

    boolean isMyNetdiskActivity(Activity activity);

    void parsePushVersion610(Context context, Intent intent);

    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent intent);

    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);

    int getDownloadSettingFragmentPickCode();

    /**
     * Takes the same three values an activity result delivers (request code, result code and
     * Intent), and returns whether they match.
     */
    boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data);

    /**
     * Returns an Intent built from seven arguments, including a Uri, two strings, three booleans
     * and a Bundle of extras.
     */
    Intent getConversationActivityStartIntent(Context context,
                                                                        Uri uri,
                                                                        String message,
                                                                        String startIntent,
                                                                        boolean fileFrom,
                                                                        boolean isReconnect,
                                                                        Bundle bundle);

    Intent getShareListActivityIntent(Context context, boolean backUpToCloud);

    /**
     * Takes the file names to delete as a String array.
     */
    void deleteFilesRecentFileProviderHelper(Context context, String[] fileName);

    void deleteFloatingBar();

    void logout();

}
