/*
 * Declares, for callers in this preview module, a wide set of operations whose implementation sits
 * behind the class named in the @Caller value. The operations cover recent-file cache upkeep, task
 * scoring, usage reports, activity navigation and Intent building, permission checks,
 * storage-space checks, dialog building, peer-to-peer account calls and sharing. The interface
 * holds no state and sets no call order of its own, so each call goes straight to whatever
 * implementation is bound to it. Results come back as direct return values, as Intents, Dialogs or
 * Fragments handed to the caller, or later through a ResultReceiver, LiveData or Kotlin function
 * callbacks.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * 模块提供的接口class类，业务方使用@apt自动生成实现类
 */
@Caller("com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {
    /**
     * Recent-file upkeep is split by identifier: this call takes an fsid together with a path and
     * name, deleteFilesRecentFileProviderHelper takes paths plus a Context, and
     * deleteByFsidRecentlyUsedDetailCache takes fsids alone, so a caller must pick the method that
     * matches the identifiers it holds.
     */
    void updateFileNameRecentlyUsedDetailCache(String fsid, String path, String name);

    void deleteFilesRecentFileProviderHelper(Context context, String[] paths);

    void deleteByFsidRecentlyUsedDetailCache(String[] fsids);

    /**
     * Takes a whole list of task ids and returns one JSONObject, so the results for several ids
     * arrive in a single object rather than in a list.
     */
    JSONObject getTaskStatusByTaskIds(List<String> taskIds);

    void displayAvatar(String url, int defaultResId, ImageView imageView);

    /**
     * Overloaded: the second form takes the same activity, type and score plus a trailing source
     * string, and task types are long values in both forms.
     */
    boolean doTaskScore(Activity activity, long taskType, long taskScore);

    boolean doTaskScore(Activity activity, long taskType, long taskScore, String source);

    /**
     * completeTaskScore accepts either a long task type or a String key, and
     * completeSingleTaskScore takes both at once with an extra string.
     */
    void completeTaskScore(Context context, long taskType);

    void completeTaskScore(Context context, String taskKey);

    void completeSingleTaskScore(Context context, long taskType, String taskKey, String extra);

    void reportOpenDir(String path, String source);

    void reportZipOpen(CloudFile file);

    /**
     * The reporting calls take a PreviewBean, a CloudFile or a bare int and all return void, so a
     * caller gets nothing back from them.
     */
    void reportImagePreview(PreviewBean previewBean);

    void reportType(int type);

    String getPrizeUrl();

    /**
     * shareId is a long here, whereas MFileOptionProviderGen.saveFile takes its share id as a
     * String, so code that bridges the two must convert.
     */
    void startMboxShareLinkActivity(Activity activity, Uri uri, Bundle extras, long shareId);

    void startBaiduSearchActivity(Context context, String keyword);

    boolean isVideoPlayerDelete(Activity activity);

    void regActivityStackHelper(Handler handler);

    void unregActivityStackHelper(Handler handler);

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    void startShareLinkActivity(Activity activity, String shortUrl, String password, String source, boolean autoOpen, String extra);

    boolean isAudioServiceMainActivity(Activity activity);

    /**
     * Hands back an Intent, which the caller can pass to startActivity or startActivityForResult;
     * the extras travel as a Bundle.
     */
    Intent getConversationActivityStartIntent(Context context, Uri uri, String title, String avatarUrl, boolean isGroup, boolean showKeyboard, Bundle extras);

    Intent getShortShareLinkIntent(Context context, String shortUrl, String password, String title, String source);

    /**
     * Overloaded: the second form adds an int type after the url.
     */
    Intent getRichMediaActivityStartIntent(Activity activity, String url);

    Intent getRichMediaActivityStartIntent(Activity activity, String url, int type);

    Intent getRichMediaPopupActivityStartIntent(Activity activity, String url);

    boolean isStorgePermission(Context context);

    boolean requesetpermissions(Activity activity, String[] permissions, int requestCode);

    /**
     * Because Activity extends Context, a call whose argument is typed as Activity binds to this
     * overload at compile time, while a Context-typed variable that holds an activity still binds
     * to the Context overload below.
     */
    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    boolean isAllPermissionGranted(Context context, String[] permissions);

    void addLinkDownloadTask(String url, long size, String fileName);

    /**
     * The three guide methods share errorCode, activity and isVip as leading parameters;
     * showSaveFileNoSpaceGuide adds from and extra strings, and showTransferFileLimitGuide adds an
     * int limit.
     */
    boolean shouldShowSaveFileNoSpaceGuide(int errorCode, Activity activity, boolean isVip);

    boolean showSaveFileNoSpaceGuide(int errorCode, Activity activity, boolean isVip, String from, String extra);

    boolean showTransferFileLimitGuide(int errorCode, Activity activity, boolean isVip, int limit);

    int getSpaceOfCloudType();

    int getSpaceOfLocalType();

    ISpaceReader calculateLocalStorageInfo(int storageType);

    void checkAndUpdateRiceRightButtonState(Context context);

    /**
     * Returns void, so any outcome of the share can reach the caller only through the
     * ResultReceiver; enterpriseShareBySecret takes the same three arguments.
     */
    void shareBySecret(Context context, ResultReceiver receiver, ShareData shareData);

    void parsePushVersion610(Context context, Intent intent);

    Intent getShareListActivityIntent(Context context, boolean fromPush);

    /**
     * The callback is a Kotlin Function2 over two Long values returning Unit, so a Java lambda
     * passed here must end with return Unit.INSTANCE, and its Long arguments are boxed.
     */
    IStorageSpaceChecker getStorageSpaceChecker(int spaceType, Function2<Long, Long, Unit> onSpaceChecked);

    /**
     * The dialog builders take their title, content and button text as int resource ids rather
     * than strings, and each returns a Dialog to the caller.
     */
    Dialog buildOneButtonDialog(Activity activity, int titleResId, int contentResId, int buttonTextResId);

    /**
     * The longer overload adds itemIcons and itemTips maps keyed by String, the same type as the
     * entries of items; the listener receives a click position through AdapterView's onItemClick.
     */
    Dialog buildListDialog(Activity activity, int titleResId, int contentResId, int confirmResId, int cancelResId, String[] items, int selectedIndex, AdapterView.OnItemClickListener listener);

    Dialog buildListDialog(Activity activity, int titleResId, int contentResId, int confirmResId, int cancelResId, String[] items, Map<String, Integer> itemIcons, Map<String, String> itemTips, int selectedIndex, AdapterView.OnItemClickListener listener);

    /**
     * Returns void, so no Dialog is handed back through this interface; entered input arrives
     * through the VerifyCodeEditText listener.
     */
    void showVerifyCodeDialog(Context context, int titleResId, int contentResId, int buttonTextResId, String imageUrl, VerifyCodeEditText.OnVerifyCodeEditTextListener listener);

    void deleteFloatingBar();

    void pickNetDiskFileForResult(Activity activity, int requestCode, int fileType, boolean multiSelect);

    /**
     * All peer-to-peer helper calls here return void and report through the ResultReceiver; the
     * account-switch getter exists with and without a trailing int source, and the setter always
     * takes a source.
     */
    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type);

    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type, int source);

    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int type, boolean enabled, int source);

    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long ownerUk, long directoryId, ResultReceiver receiver);

    /**
     * Members are identified by long uk values, one as ownerUk and several as the memberUks array.
     */
    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long ownerUk, long directoryId, long[] memberUks, ResultReceiver receiver);

    void showUserCouponGuide(FragmentActivity activity);

    void enterpriseShareBySecret(Context context, ResultReceiver receiver, ShareData shareData);

    int getAudioDownloadType();

    void finishAllActivityStackHelper(Context context);

    void startQRLoginScan(Activity activity);

    /**
     * taskType is a String here, while doTaskScore takes a long task type.
     */
    void reportTaskStatusToServer(Context context, ResultReceiver receiver, long taskId, String taskType, int status, int source);

    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    Intent getMainActivityIntent(Activity activity);

    String getTransferUploadKey();

    String getTransferDownloadKey();

    /**
     * isVip is a boxed Boolean, so null is a legal argument at the language level.
     */
    String getFileRecoveryBusinessUrl(Boolean isVip);

    void startSettingActivity(Activity activity);

    /**
     * Takes exactly the requestCode, resultCode and Intent that Activity.onActivityResult
     * receives, so it can be called from inside that callback with the values as received.
     */
    boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data);

    /**
     * The result is typed only as Context, so a caller that needs the Application type must cast
     * it.
     */
    Context getNetdiskApplication();

    String formatXPanFormatUtilsLocalStorageSize(long size);

    boolean isFileInXPanCustomize(String path);

    boolean backMainActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    boolean isNavigateActivity(Activity activity);

    boolean isHomeActivity(Activity activity);

    String getHomeActivityCanonicalName();

    boolean isMyNetdiskActivity(Activity activity);

    void showMainActivityTabs(Activity activity);

    void hideMainActivityTabs(Activity activity);

    FragmentActivity getMyNetdiskActivityTopActivity();

    void openMyNetdiskActivitySafeBox(Activity activity);

    void startNavigateActivity(Activity activity);

    void startUFOFeedback(Context context);

    void showMyNetdiskActivityUserGuide(Activity activity);

    void showMyNetdiskActivityUserGuideOnResume(Activity activity);

    /**
     * openIntentActivity has a short form and one that adds openDirectly and a list of paths,
     * taken as ArrayList, the type Intent.putStringArrayListExtra accepts.
     */
    void openIntentActivity(CloudFile file, Context context);

    void openIntentActivity(CloudFile file, Context context, boolean openDirectly, ArrayList<String> paths);

    void openActivityWithFiles(CloudFile file, Activity activity, ArrayList<String> paths);

    /**
     * openDirActivity is overloaded, with a second form that adds fromSearch; note that it takes
     * the activity before the file, while openIntentActivity takes the file first.
     */
    void openDirActivity(Activity activity, CloudFile file);

    void statisticMyResourcePreview(CloudFile file);

    void statisticPreviewAction(int action, CloudFile file);

    void collectSuccess(Context context);

    void openWorkspaceFileHistory(Activity activity, CloudFile file, ArrayList<CloudFile> files, String workspaceId, String spaceName, int role, boolean editable, String source);

    void openWorkspaceFiles(Activity activity, CloudFile file, ArrayList<CloudFile> files);

    /**
     * The caller supplies its own androidx FragmentTransaction along with the activity and url,
     * and receives the Fragment back.
     */
    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction transaction, Activity activity, String url);

    boolean openByThirdPartyApp(Activity activity, String path, String fileName, String mimeType);

    /**
     * The openNetDiskFile overloads add trailing booleans one at a time, first fromSearch and then
     * showBottomBar.
     */
    boolean openNetDiskFile(Activity activity, long fsid, String path);

    boolean openNetDiskFile(Activity activity, long fsid, String path, boolean fromSearch);

    boolean openNetDiskFile(Activity activity, long fsid, String path, boolean fromSearch, boolean showBottomBar);

    /**
     * Returns an Intent and takes the file's details both as separate values and as a CloudFile;
     * shareUk is a String here, while uk values elsewhere in this interface are long.
     */
    Intent openUnzipShowDialogActivityForList(Activity activity, int requestCode, String serverPath, String fileName, long fileSize, String md5, String downloadLink, long fsid, long shareId, String shareUk, String password, CloudFile file);

    void openDirActivity(Activity activity, CloudFile file, boolean fromSearch);

    void startModifyImageTagsActivityForResult(Activity activity, CloudFile file, int requestCode);

    void startUserInfoActivity(Context context, long uk, String name, int source, int relation, long groupId);

    /**
     * Returns LiveData, so the answer must be observed rather than read at once; getValue()
     * returns null until a first value is set.
     */
    LiveData<Pair<String, Boolean>> hasSupportAiApps(String entrance, CloudFile file);

    ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup container);

    boolean isDocumentBackUpOpen();

    void startAlbumTimelineActivity(int albumType, Activity activity);

    void clearAlbumNotification(Context context);

    /**
     * Returns a Class object rather than an instance, in the form new Intent(context, cls)
     * expects.
     */
    Class<?> getGroupSendEditActivity();

    void finishSwanPickLocalImagePagerActivityForResult(Activity activity);

    boolean isInMyResrouce(CloudFile file);

    boolean isAiAppsDisabled();

    boolean isShareTask(String taskType);

    /**
     * Returns a boxed Boolean, so unboxing a null result, as in if (isShowPdfTransform()), throws
     * NullPointerException.
     */
    Boolean isShowPdfTransform();

    /**
     * updateDefaultDir takes an activity plus an Intent, the same shape as the data received in
     * onActivityResult.
     */
    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);

    void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data);

    String getDownloadSettingFragmentBackUpKey();

    int getDownloadSettingFragmentPickCode();

    /**
     * The sharing calls take int shareMethod codes, a set of which MConstantApiGen exposes through
     * its getShareMethod getters; the link share also takes its thumbnail as raw bytes.
     */
    void shareNoteLink(Activity activity, String url, String title, String description, byte[] thumbnail, int shareMethod);

    void shareNoteImage(Activity activity, String imagePath, int shareMethod);

    void shareNoteFavoriteUrl(Activity activity, String url);

    void shareFavoriteUrl(Activity activity, String url, int shareMethod);

    int isRequestFromNewQuickSettingsActivity();

    /**
     * setEnjoyMode is overloaded on unrelated inputs: a Context with a Drawable, or an array of
     * Views.
     */
    void setEnjoyMode(Context context, Drawable drawable);

    void setEnjoyMode(View[] views);

    /**
     * Both restart methods require the app's BaseActivity, not just any Activity.
     */
    void restartPhotoBackupIfOpen(BaseActivity activity);

    void restartVideoBackupIfOpen(BaseActivity activity);

    void logout();

    String getGiftCodeTip(String giftCode);
}
