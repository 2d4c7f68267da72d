/*
 * Declares, under a @Caller annotation whose value names a provider class, about 130 abstract
 * methods that take Android objects such as Activity, Context, Intent, Handler and ResultReceiver.
 * They return booleans, Strings, Intents, Dialogs, Fragments, LiveData or helper interfaces. The
 * interface holds no state and no method bodies, so every behaviour and any order of calls is set
 * by the implementing class. Many operations come as overloads that repeat the same leading
 * arguments and add trailing flags or data. Void methods that take a ResultReceiver or a Kotlin
 * function leave those objects as the caller's only channel for a reply.
 */
package com.baidu.netdisk.component.transfer.caller;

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
 * The value is a plain string, and the Java compiler does not tie it to any class, so renaming the
 * named provider class leaves this value stale unless it is edited by hand.
 */
@Caller("com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {
    /**
     * fileSize is a long, so sizes past the int range fit without overflow. No nullability
     * annotation is present, so the interface itself does not rule out null for url or fileName.
     */
    void addLinkDownloadTask(String url, long fileSize, String fileName);

    boolean isAudioServiceMainActivity(Activity host);

    boolean backMainActivity(Activity host);

    void shareBySecret(final Context context, ResultReceiver resultReceiver, ShareData shareData);

    void enterpriseShareBySecret(final Context context, ResultReceiver resultReceiver, ShareData shareData);

    ITransferYoua getYouaGuide(FragmentActivity fragmentActivity, ViewGroup totalLayout);

    /**
     * Returns LiveData, so the String and Boolean pair reaches observers, possibly after this call
     * returns. LiveData.getValue gives null until a value has been set, so read it only with that
     * case handled.
     */
    LiveData<Pair<String, Boolean>> hasSupportAiApps(String path, CloudFile cloudFile);

    String getPrizeUrl();

    void completeSingleTaskScore(Context context, long uk, String taskType, String downloadType);

    void setEnjoyMode(Context context, Drawable avatarDrawable);

    void setEnjoyMode(View[] views);

    String getTransferUploadKey();

    String getTransferDownloadKey();

    void restartVideoBackupIfOpen(BaseActivity host);

    void restartPhotoBackupIfOpen(BaseActivity host);

    void reportZipOpen(CloudFile cloudFile);

    FragmentActivity getMyNetdiskActivityTopActivity();

    void showMyNetdiskActivityUserGuide(Activity activity);

    void showMyNetdiskActivityUserGuideOnResume(Activity activity);

    /**
     * This method and the next both return void and take a ResultReceiver, so any member data must
     * come back through that receiver. The next one adds a memberUks array to the same uk and fsId
     * arguments.
     */
    void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long uk, long fsId, ResultReceiver resultReceiver);

    void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long uk, long fsId, long[] memberUks, ResultReceiver resultReceiver);

    void statisticPreviewAction(int whichPage, CloudFile cloudFile);

    void updateFileNameRecentlyUsedDetailCache(String action, String fileName, String fsidStr);

    void deleteByFsidRecentlyUsedDetailCache(String[] fsidList);

    boolean isFileInXPanCustomize(String uri);

    ISpaceReader calculateLocalStorageInfo(int type);

    int getSpaceOfLocalType();

    int getSpaceOfCloudType();

    /**
     * Function2<Long, Long, Unit> is a Kotlin function of two Long values. A Java lambda passed
     * here must end with return Unit.INSTANCE to satisfy the Unit return type.
     */
    IStorageSpaceChecker getStorageSpaceChecker(int type, Function2<Long, Long, Unit> function2);

    void shareNoteImage(Activity activity, String newData, int shareType);

    void shareNoteLink(Activity activity, String title, String content, String url, byte[] thumbData, int shareType);

    void shareNoteFavoriteUrl(Activity activity, String shareUrl);

    void shareFavoriteUrl(Activity activity, String itemId, int source);

    boolean isHomeActivity(Activity activity);

    String formatXPanFormatUtilsLocalStorageSize(long totalSize);

    /**
     * The three openNetDiskFile overloads share activity, fsId and xpsAid. The later ones add
     * downloadAndOpen and then showDownloadDialog, and each returns a boolean.
     */
    boolean openNetDiskFile(Activity activity, long fsId, String xpsAid);

    boolean openNetDiskFile(Activity activity, long fsId, String xpsAid, boolean downloadAndOpen);

    boolean openNetDiskFile(Activity activity, long fsId, String xpsAid, boolean downloadAndOpen, boolean showDownloadDialog);

    boolean isMainActivity(Activity activity);

    boolean isMyNetdiskActivity(Activity activity);

    void openMyNetdiskActivitySafeBox(Activity activity);

    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCOde);

    boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data);

    /**
     * Takes a boxed Boolean, so null can be passed as well as true or false.
     */
    String getFileRecoveryBusinessUrl(Boolean isVIP);

    void showUserCouponGuide(FragmentActivity activity);

    String getGiftCodeTip(String url);

    void displayAvatar(String avatarUrl, int placeHolder, ImageView imageView);

    void showVerifyCodeDialog(Context context, int phoneType, int titleId, int hintId, String accountName, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener);

    boolean showTransferFileLimitGuide(int type, Activity activity, boolean fromShareList, int count);

    boolean shouldShowSaveFileNoSpaceGuide(int availableShowToast, Activity activity, boolean downloaded);

    boolean showSaveFileNoSpaceGuide(int availableShowToast, Activity activity, boolean downloaded, String fsId, String productId);

    void deleteFloatingBar();

    /**
     * Takes twelve parameters, and several same-typed ones sit side by side, such as shareId and
     * shareUk or fsId and serverTime. Swapping either pair still compiles, so check argument order
     * at each call.
     */
    Intent openUnzipShowDialogActivityForList(Activity activity, int fromOther, String serverPath, String fileName, long fileSize, String shareId, String shareUk, long fsId, long serverTime, String md5, String dlink, CloudFile cloudFile);

    void pickNetDiskFileForResult(Activity activity, int pickCode, int maxCount, boolean showSelectedCount);

    String getHomeActivityCanonicalName();

    void startSettingActivity(Activity activity);

    void finishAllActivityStackHelper(Context context);

    void clearAlbumNotification(Context context);

    int getAudioDownloadType();

    void collectSuccess(Context context);

    Class<?> getGroupSendEditActivity();

    /**
     * Declared to return Context, not Application, so a caller needing Application-only methods
     * must cast the result.
     */
    Context getNetdiskApplication();

    void startNavigateActivity(Activity activity);

    void reportType(int type);

    boolean isDocumentBackUpOpen();

    void openIntentActivity(CloudFile cloudFile, Context context);

    boolean requesetpermissions(Activity activity, String[] permissions, int requestCode);

    /**
     * Activity is a subclass of Context, so a call whose argument has static type Activity
     * resolves to the next overload, and any other Context resolves here.
     */
    boolean isAllPermissionGranted(Context context, String[] permissions);

    boolean isAllPermissionGranted(Activity activity, String[] permissions);

    boolean isStorgePermission(Context context);

    void parsePushVersion610(Context context, Intent intent);

    void logout();

    void startQRLoginScan(Activity activity);

    void startUFOFeedback(Context context);

    Intent getShortShareLinkIntent(Context context, String shareId, String errno, String errMsg, String requestId);

    /**
     * Returns an int rather than a boolean, so a caller must compare the result with a value
     * instead of using it as a condition.
     */
    int isRequestFromNewQuickSettingsActivity();

    boolean isShareTask(String key);

    void startShareLinkActivity(Activity activity, String shareId, String errno, String errMsg, boolean autoCopy, String requestId);

    void hideMainActivityTabs(Activity activity);

    void showMainActivityTabs(Activity activity);

    Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction ft, Activity activity, String style);

    void finishSwanPickLocalImagePagerActivityForResult(Activity activity);

    void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int sumCount);


    void openActivityWithFiles(CloudFile cloudFile, Activity splashActivity, ArrayList<String> paths);

    Intent getMainActivityIntent(Activity activity);

    void startMboxShareLinkActivity(Activity activity, Uri url, Bundle extras, long timeOut);

    void regActivityStackHelper(Handler mQuickLoginHandler);

    void unregActivityStackHelper(Handler handler);

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);

    void completeTaskScore(Context context, String key);

    /**
     * An int or long argument for uk selects this overload, and a String selects the one above.
     */
    void completeTaskScore(Context context, long uk);

    boolean doTaskScore(Activity activity, long taskType, long uk);

    boolean doTaskScore(Activity activity, long taskType, long uk, String extra);

    JSONObject getTaskStatusByTaskIds(List<String> taskList);

    void deleteFilesRecentFileProviderHelper(Context pickupFragment, String[] array);

    Dialog buildOneButtonDialog(Activity activity, int icon, int checkedItem, int titleId);

    /**
     * The two buildListDialog overloads differ in arity, eight parameters here and ten in the
     * next. The longer form replaces the three view ints with a drawable id and two padding
     * values, and adds icon and permission maps.
     */
    Dialog buildListDialog(Activity activity, int titleId, int viewId, int viewId2, int viewId3, String[] saveType, int length, AdapterView.OnItemClickListener onItemClickListener);

    Dialog buildListDialog(Activity activity, int titleId, int drawableId, int paddingValue1, int paddingValue2, String[] rights, Map<String, Integer> iconMap, Map<String, String> permissionMap, int length, AdapterView.OnItemClickListener onItemClickListener);

    void checkAndUpdateRiceRightButtonState(Context privacyShareHelper);

    void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> shareId);

    void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> shareId, String path, String fileName, int shareType, boolean isFromMyShare, String requestId);

    Intent getShareListActivityIntent(Context pickupFragment, boolean isMyShare);

    boolean isInMyResrouce(CloudFile cloudFile);

    void statisticMyResourcePreview(CloudFile cloudFile);

    void reportImagePreview(PreviewBean previewBean);

    void reportOpenDir(String pathString, String from);

    Intent getRichMediaActivityStartIntent(Activity activity, String photoPath, int cloudImage);

    Intent getRichMediaActivityStartIntent(Activity activity, String photoPath);

    Intent getRichMediaPopupActivityStartIntent(Activity activity, String photoPath);

    void openDirActivity(Activity activity, CloudFile cloudFile, boolean reload_after_create_dir);

    void openDirActivity(Activity activity, CloudFile cloudFile);

    Intent getConversationActivityStartIntent(Context context, Uri url, String pkey, String sourceIp, boolean fromOtherApp, boolean push, Bundle bundle);

    boolean openByThirdPartyApp(Activity activity, String path, String name, String localPath);

    void openIntentActivity(CloudFile cloudFile, Context context, boolean mutiselect, ArrayList<String> selections);

    void startAlbumTimelineActivity(int pageIndex, Activity activity);

    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver mControllerResultReceiver, int downloadType, int what);

    void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver mControllerResultReceiver, int downloadType);

    void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskId, String path, int isFavorite, int state);

    boolean isNavigateActivity(Activity activity);

    /**
     * uk is an int here, while other methods in this interface take uk as a long. Passing a long
     * value needs an explicit narrowing cast, which drops high bits above the int range.
     */
    void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver mControllerResultReceiver, int downloadType, boolean enable, int uk);

    void startBaiduSearchActivity(Context context, String s);

    void startUserInfoActivity(Context context, long uk, String name, int source, int style, long groupId);

    void downloadSettingFragmentGotoSetDefaultDir(Activity activity);

    void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data);

    String getDownloadSettingFragmentBackUpKey();

    int getDownloadSettingFragmentPickCode();

    boolean isAiAppsDisabled();

    /**
     * Returns a boxed Boolean. Auto-unboxing a null result in an if test or a boolean assignment
     * throws NullPointerException, so check for null first.
     */
    Boolean isShowPdfTransform();

    boolean isVideoPlayerDelete(Activity activity);
}
