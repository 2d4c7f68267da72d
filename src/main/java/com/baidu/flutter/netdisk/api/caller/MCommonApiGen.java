/*
 * Declares, without bodies, a broad set of client operations: building dialogs, producing Intents
 * and activity classes, checking permissions, opening and sharing cloud files, scoring tasks,
 * reporting events and registering helpers. Nothing here holds state, calls another member or
 * needs a set call order, so any such rule comes from the implementing class. Results reach the
 * caller in one of three ways: a plain return value such as an Intent, Dialog, boolean or String;
 * a passed ResultReceiver or Kotlin function; or a LiveData the caller observes. Many methods are
 * overloaded, and Java picks among them by argument count and static type.
 */
package com.baidu.flutter.netdisk.api.caller;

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
 * Interface methods are implicitly public and abstract, so the modifiers written below change
 * nothing. Every method here has no body, and an implementing class must supply each one.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MCommonApi")
public interface MCommonApiGen {

  /**
   * The size is a primitive long, so it can never be null. The id and the name are Strings, so
   * they can be.
   */
  public abstract void addLinkDownloadTask(String fsid, long fileSize, String fileName);

  public abstract boolean backMainActivity(Activity activity);

  /**
   * This overload takes eight parameters: four int ids, the String array, an int, and the click
   * listener last.
   */
  public abstract Dialog buildListDialog(
      Activity activity,
      int titleRes,
      int msgRes,
      int viewRes,
      int negativeRes,
      String[] list,
      int checked,
      AdapterView.OnItemClickListener listener);

  /**
   * Matches the eight-parameter overload but inserts two maps between the array and the int: one
   * maps String to Integer, the other String to String. With 8 versus 10 parameters, a call can
   * never be ambiguous between the two.
   */
  public abstract Dialog buildListDialog(
      Activity activity,
      int titleRes,
      int msgRes,
      int viewRes,
      int negativeRes,
      String[] list,
      Map<String, Integer> iconList,
      Map<String, String> titleList,
      int checked,
      AdapterView.OnItemClickListener listener);

  public abstract Dialog buildOneButtonDialog(
      Activity activity, int title, int msg, int bottomBtn);

  /**
   * Takes a single int and returns an ISpaceReader object rather than a number, so the caller
   * reads values from that object.
   */
  public abstract ISpaceReader calculateLocalStorageInfo(int spaceStorageNumber);

  public abstract void checkAndUpdateRiceRightButtonState(Context context);

  public abstract void clearAlbumNotification(Context context);

  public abstract void collectSuccess(Context activity);

  /**
   * Needs both the long id and two Strings. The two completeTaskScore overloads below take only
   * one of these.
   */
  public abstract void completeSingleTaskScore(
      Context context, long taskId, String taskType, String taskStage);

  /**
   * A call such as completeTaskScore(ctx, null) binds to the String overload below, because a
   * primitive long cannot take null.
   */
  public abstract void completeTaskScore(Context context, long taskId);

  public abstract void completeTaskScore(Context context, String taskType);

  public abstract void deleteByFsidRecentlyUsedDetailCache(String[] allfsids);

  public abstract void deleteFilesRecentFileProviderHelper(Context context, String[] paths);

  public abstract void deleteFloatingBar();

  public abstract void displayAvatar(String gid, int sex, ImageView imageView);

  /**
   * The four-argument overload below adds a trailing String. Calls with three arguments always
   * resolve here.
   */
  public abstract boolean doTaskScore(Activity activity, long appID, long taskId);

  public abstract boolean doTaskScore(Activity activity, long appID, long taskId, String curTime);

  public abstract void downloadSettingFragmentGotoSetDefaultDir(Activity context);

  public abstract void downloadSettingFragmentUpdateDefaultDir(Activity context, Intent data);

  /**
   * Takes the same parameter list as shareBySecret further down: Context, ResultReceiver,
   * ShareData. Returning void leaves the receiver as the way an outcome can come back.
   */
  public abstract void enterpriseShareBySecret(
      Context context, ResultReceiver callback, ShareData shareData);

  public abstract void finishAllActivityStackHelper(Context context);

  public abstract void finishSwanPickLocalImagePagerActivityForResult(Activity activity);

  public abstract String formatXPanFormatUtilsLocalStorageSize(long size);

  public abstract int getAudioDownloadType();

  /**
   * Three overloads share this name family. The one below adds an int directoryOrgId, and the
   * setter further down also takes a boolean before that int.
   */
  public abstract void getCloudP2PServiceHelperAccountSwitch(
      Context context, ResultReceiver callback, int shareId);

  public abstract void getCloudP2PServiceHelperAccountSwitch(
      Context context, ResultReceiver callback, int shareId, int directoryOrgId);

  /**
   * Differs from listCloudP2PServiceHelperShareDirectoryMembers by the extra long[] uks, and it
   * puts the ResultReceiver last. Both take two longs first.
   */
  public abstract void getCloudP2PServiceHelperShareDirectoryMembers(
      Context context, long shareId, long directoryOrgId, long[] uks, ResultReceiver callback);

  /**
   * The two booleans sit next to each other, so swapping them still compiles. Argument order is
   * the only guard.
   */
  public abstract Intent getConversationActivityStartIntent(
      Context context,
      Uri uri,
      String tag,
      String tagFrom,
      boolean notifyRequest,
      boolean isFromShareDirector,
      Bundle bundle);

  public abstract String getDownloadSettingFragmentBackUpKey();

  public abstract int getDownloadSettingFragmentPickCode();

  /**
   * The parameter is a boxed Boolean, so null is a legal argument alongside true and false.
   */
  public abstract String getFileRecoveryBusinessUrl(Boolean isBaiduWorkSpace);

  public abstract String getGiftCodeTip(String typeName);

  public abstract Class<?> getGroupSendEditActivity();

  public abstract String getHomeActivityCanonicalName();

  public abstract Intent getMainActivityIntent(Activity activity);

  public abstract FragmentActivity getMyNetdiskActivityTopActivity();

  /**
   * Declared as Context, not Application, so callers that need Application methods must cast.
   */
  public abstract Context getNetdiskApplication();

  public abstract String getPrizeUrl();

  public abstract Intent getRichMediaActivityStartIntent(Activity activity, String url);

  /**
   * Same as the two-argument overload but with a trailing int flag. Java chooses between them by
   * argument count alone.
   */
  public abstract Intent getRichMediaActivityStartIntent(Activity activity, String url, int flag);

  public abstract Intent getRichMediaPopupActivityStartIntent(Activity context, String url);

  public abstract Intent getShareListActivityIntent(Context context, boolean isGoGif);

  public abstract Intent getShortShareLinkIntent(
      Context context, String isOnlyShare, String surl, String from, String uid);

  public abstract int getSpaceOfCloudType();

  public abstract int getSpaceOfLocalType();

  /**
   * A Java caller passing a lambda for Function2<Long, Long, Unit> must return Unit.INSTANCE,
   * since Kotlin's Unit is an object, not void.
   */
  public abstract IStorageSpaceChecker getStorageSpaceChecker(
      int sourceFrom, Function2<Long, Long, Unit> checkAction);

  public abstract JSONObject getTaskStatusByTaskIds(List<String> taskIdList);

  public abstract String getTransferDownloadKey();

  public abstract String getTransferUploadKey();

  public abstract ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup container);

  /**
   * The answer comes through LiveData, so a caller must observe it, usually with a LifecycleOwner,
   * instead of reading a return value on the spot.
   */
  public abstract LiveData<Pair<String, Boolean>> hasSupportAiApps(
      String filePath, CloudFile currFile);

  public abstract void hideMainActivityTabs(Activity context);

  /**
   * The first parameter's type is written fully qualified because it is not imported.
   */
  public abstract Fragment initSecondPwdWebViewFragment(
      androidx.fragment.app.l transaction, Activity activity, String url);

  public abstract boolean isAiAppsDisabled();

  /**
   * With an Activity argument, Java picks this overload over the Context one below because
   * Activity is the more specific type. A caller whose static type is Context always reaches the
   * other one.
   */
  public abstract boolean isAllPermissionGranted(Activity context, String[] permissionList);

  public abstract boolean isAllPermissionGranted(Context context, String[] permissionList);

  public abstract boolean isAudioServiceMainActivity(Activity context);

  public abstract boolean isDocumentBackUpOpen();

  public abstract boolean isFileInXPanCustomize(String path);

  public abstract boolean isHomeActivity(Activity context);

  public abstract boolean isInMyResrouce(CloudFile currFile);

  public abstract boolean isMainActivity(Activity context);

  public abstract boolean isMyNetdiskActivity(Activity context);

  public abstract boolean isNavigateActivity(Activity context);

  /**
   * Returns an int, not a boolean, despite the is-prefix, so callers compare the value instead of
   * testing it in a condition.
   */
  public abstract int isRequestFromNewQuickSettingsActivity();

  public abstract boolean isRequestFromPermissionDialogActivity(
      int granted, int requestCode, Intent data);

  public abstract boolean isShareTask(String shareToken);

  /**
   * Boxed Boolean: unboxing a null result in an if-test throws NullPointerException.
   */
  public abstract Boolean isShowPdfTransform();

  public abstract boolean isStorgePermission(Context context);

  public abstract boolean isVideoPlayerDelete(Activity context);

  public abstract void listCloudP2PServiceHelperShareDirectoryMembers(
      Context context, long shareId, long directoryOrgId, ResultReceiver callback);

  public abstract void logout();

  /**
   * CloudFile comes first here and in openIntentActivity. openDirActivity instead puts the
   * Activity first, so the argument order differs between these calls.
   */
  public abstract void openActivityWithFiles(
      CloudFile currFile, Activity context, ArrayList<String> ids);

  public abstract boolean openByThirdPartyApp(
      Activity activity, String openPath, String token, String localPath);

  public abstract void openDirActivity(Activity context, CloudFile currFile);

  public abstract void openDirActivity(Activity context, CloudFile currFile, boolean isPreview);

  public abstract void openIntentActivity(CloudFile currFile, Context context);

  public abstract void openIntentActivity(
      CloudFile currFile, Context context, boolean isAlbum, ArrayList<String> ids);

  public abstract void openMyNetdiskActivitySafeBox(Activity context);

  /**
   * Three overloads: (Activity, long, String); the next adds a boolean; the last adds two booleans
   * with a String between. For example, (act, 5L, "x", true) resolves to the four-parameter form.
   */
  public abstract boolean openNetDiskFile(Activity context, long location, String checkSum);

  public abstract boolean openNetDiskFile(
      Activity context, long location, String checkSum, boolean isShareFile);

  public abstract boolean openNetDiskFile(
      Activity context, long fid, String isoPath, boolean isShare, boolean fromNews);

  /**
   * Twelve parameters that mix Strings and longs, such as a long named localPath between Strings.
   * Several adjacent Strings can be swapped without a compile error. Returns an Intent for the
   * caller to use.
   */
  public abstract Intent openUnzipShowDialogActivityForList(
      Activity context,
      int fileType,
      String unZipOperateType,
      String openPath,
      long localPath,
      String file,
      String path,
      long checkedFileNum,
      long giftPkgPaid,
      String fid,
      String platformInfo,
      CloudFile currFile);

  /**
   * Eight parameters: three Strings, an int and a boolean follow the two file arguments, and
   * source is last.
   */
  public abstract void openWorkspaceFileHistory(
      Activity context,
      CloudFile currFile,
      ArrayList<CloudFile> files,
      String appName,
      String year,
      int level,
      boolean isShare,
      String source);

  public abstract void openWorkspaceFiles(
      Activity context, CloudFile currFile, ArrayList<CloudFile> files);

  public abstract void parsePushVersion610(Context context, Intent data);

  /**
   * Returns void; the requestCode parameter is what lets the caller tell this request apart in its
   * own result callback.
   */
  public abstract void pickNetDiskFileForResult(
      Activity activity, int requestCode, int from, boolean temp);

  /**
   * Takes a Handler, the same parameter type as unregActivityStackHelper near the end.
   */
  public abstract void regActivityStackHelper(Handler handler);

  /**
   * Takes the standard Android Application.ActivityLifecycleCallbacks interface.
   */
  public abstract void registerActivityLifecycleCallbacks(
      Application.ActivityLifecycleCallbacks helper);

  public abstract void reportImagePreview(PreviewBean bean);

  public abstract void reportOpenDir(String fs_id, String mActionSource);

  public abstract void reportTaskStatusToServer(
      Context context, ResultReceiver callback, long taskId, String taskType, int source, int func);

  public abstract void reportType(int mImageReportType);

  public abstract void reportZipOpen(CloudFile cloudFile);

  /**
   * Returns a boolean and takes an extra int flag, unlike isAllPermissionGranted.
   */
  public abstract boolean requesetpermissions(Activity context, String[] permissionList, int flag);

  /**
   * Takes BaseActivity rather than Activity, so a plain Activity reference needs a cast before it
   * can be passed. The same holds for restartVideoBackupIfOpen.
   */
  public abstract void restartPhotoBackupIfOpen(BaseActivity context);

  public abstract void restartVideoBackupIfOpen(BaseActivity context);

  /**
   * Five parameters: the boolean isOwner comes before the int directoryOrgId, after the int
   * shareId.
   */
  public abstract void setCloudP2PServiceHelperAccountSwitch(
      Context context, ResultReceiver callback, int shareId, boolean isOwner, int directoryOrgId);

  /**
   * Two overloads with no shared shape: (Context, Drawable) and (View[]). Java picks by argument
   * type.
   */
  public abstract void setEnjoyMode(Context view, Drawable drawable);

  public abstract void setEnjoyMode(View[] longClickableViewUnknowns);

  public abstract void shareBySecret(Context context, ResultReceiver callback, ShareData shareData);

  public abstract void shareFavoriteUrl(Activity context, String item2, int shareListEnum);

  public abstract void shareNoteFavoriteUrl(Activity context, String shareUrl);

  public abstract void shareNoteImage(Activity context, String shareUrl, int fileId);

  /**
   * The image travels as a raw byte[], not a path or Bitmap. The trailing int is a separate
   * argument.
   */
  public abstract void shareNoteLink(
      Activity context, String shareUrl, String title, String summary, byte[] imageBytes, int from);

  /**
   * The five-parameter showSaveFileNoSpaceGuide below takes the same first three types plus two
   * Strings.
   */
  public abstract boolean shouldShowSaveFileNoSpaceGuide(int path, Activity fid, boolean guide);

  public abstract void showMainActivityTabs(Activity context);

  public abstract void showMyNetdiskActivityUserGuide(Activity context);

  public abstract void showMyNetdiskActivityUserGuideOnResume(Activity context);

  public abstract boolean showSaveFileNoSpaceGuide(
      int path, Activity fid, boolean guide, String caseName, String showed);

  /**
   * The two ints sit at either end, with the Activity and boolean between them.
   */
  public abstract boolean showTransferFileLimitGuide(
      int shareId, Activity host, boolean isTransfer, int guide);

  public abstract void showUserCouponGuide(FragmentActivity activity);

  /**
   * Four positional values before the listener: three ints then a String. Swapping the ints still
   * compiles.
   */
  public abstract void showVerifyCodeDialog(
      Context context,
      int bindType,
      int type,
      int err_no,
      String ignore,
      VerifyCodeEditText.OnVerifyCodeEditTextListener msg);

  public abstract void startAlbumTimelineActivity(int dir, Activity context);

  public abstract void startBaiduSearchActivity(Context context, String shareUrl);

  public abstract void startMboxShareLinkActivity(
      Activity activity, Uri uri, Bundle item, long length);

  public abstract void startModifyImageTagsActivityForResult(
      Activity context, CloudFile currFile, int requestCode);

  public abstract void startNavigateActivity(Activity context);

  public abstract void startPermissionDialogActivity(
      Activity activity, String[] permissionList, int requestCode);

  public abstract void startQRLoginScan(Activity context);

  public abstract void startSettingActivity(Activity context);

  /**
   * Three Strings, then a boolean, then a String, all positional.
   */
  public abstract void startShareLinkActivity(
      Activity context, String quan, String btnName, String taskId, boolean isShare, String imgUrl);

  public abstract void startUFOFeedback(Context context);

  /**
   * Mixes long, String, int, int, long. The two ints are adjacent, so swapping them still
   * compiles.
   */
  public abstract void startUserInfoActivity(
      Context context, long shareId, String imgUrl, int gid, int param, long isMobile);

  public abstract void statisticMyResourcePreview(CloudFile cloudFile);

  public abstract void statisticPreviewAction(int invokeSource, CloudFile cloudFile);

  public abstract void unregActivityStackHelper(Handler handler);

  /**
   * All three parameters are Strings, so passing them in the wrong order still compiles.
   */
  public abstract void updateFileNameRecentlyUsedDetailCache(String userId, String newName, String fsid);
}
