/*
 * Gives other components static entry points to operations that live behind an MCommonApiGen
 * interface, which they reach without linking to its implementation. Each method asks the
 * CommunicationManager singleton's proxy to create an MCommonApiGen and forwards its arguments
 * unchanged and in the same order. No state is kept here, and the proxy is looked up again on
 * every call, so whether the target is reachable is decided call by call. When create yields null,
 * void methods do nothing and value methods return a fixed fallback: false for boolean, null for
 * object types and -1 for int. Nothing here catches exceptions, so any thrown by the lookup or the
 * delegate reach the caller.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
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
 * CommonApiGen统一收拢
 */
public final class CommonApiCaller {


    /**
     * The permission array and request code are handed over as given. If the proxy is missing, no
     * dialog is started, so a caller waiting for a result under RequestCode receives nothing from
     * this path.
     */
    public static void startPermissionDialogActivity(Activity activity, String [] permissions, int RequestCode){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.startPermissionDialogActivity( activity, permissions, RequestCode);
        }
    }

    /**
     * The method returns void, so a caller cannot tell whether the settings screen was opened or
     * the call was dropped because the proxy was missing.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.startSettingActivity( activity);
        }
    }

    /**
     * The url is forwarded without a null or empty check. Any validation of it happens in the
     * delegate, not here.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.shareNoteFavoriteUrl( activity,  url);
        }
    }

    /**
     * The index is passed through with no range check. A negative or out-of-range value reaches
     * the delegate unchanged.
     */
    public static void shareFavoriteUrl(Activity context, String text, int index) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.shareFavoriteUrl(context, text, index);
        }
    }

    /**
     * imagePath is forwarded as a plain String. This layer does not open or check the file, so a
     * path that does not exist is not caught here.
     */
    public static void shareNoteImage(Activity activity, String imagePath, int shareFlag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.shareNoteImage(activity,  imagePath, shareFlag);
        }
    }

    /**
     * imgData is passed by reference, not copied. If the delegate keeps the array, changes the
     * caller makes to it after the call are visible to the delegate.
     */
    public static void shareNoteLink(Activity activity, String title, String content, String description, byte[] imgData, int shareFlag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.shareNoteLink(activity, title, content,  description,  imgData,  shareFlag);
        }
    }

    /**
     * Like the other start methods, nothing here confirms that a screen opened; a missing proxy
     * makes this a silent no-op.
     */
    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * Takes a Context rather than an Activity, so it can be called from code that holds only an
     * application or service context.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.collectSuccess(context);
        }
    }

    public static boolean doTaskScore(Activity activity, long activityId, long adType){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            return mCommonApiGen.doTaskScore(activity, activityId, adType);
        }
        // false here means the proxy was missing. The delegate can also return false, so a false
        // result alone does not tell the caller which of the two happened.
        return false;
    }

    /**
     * Java picks between the two doTaskScore overloads by argument count. Leaving out successWord
     * calls the three-argument delegate method; it does not pass null to this four-argument one.
     */
    public static boolean doTaskScore(Activity activity, long activityId, long adType, String successWord){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            return mCommonApiGen.doTaskScore(activity, activityId,  adType,  successWord);
        }
        return false;
    }

    /**
     * The overloads are told apart by the type of the second argument: completeTaskScore(ctx, 42L)
     * binds here. completeTaskScore(ctx, null) cannot bind here because long is primitive, so it
     * goes to the String overload.
     */
    public static void completeTaskScore(Context context, long activityId){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.completeTaskScore(context, activityId);
        }
    }

    /**
     * A String, including a literal null, selects this overload and is forwarded as the condition
     * without any check.
     */
    public static void completeTaskScore(Context context, String condition){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.completeTaskScore(context, condition);
        }
    }

    /**
     * Carries both the numeric id and the condition string in one call, plus entertype. It is a
     * separate delegate method, not a combination of the two completeTaskScore overloads.
     */
    public static void completeSingleTaskScore(Context context,long activityId,String condition, String entertype){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.completeSingleTaskScore(context, activityId, condition, entertype);
        }
    }

    /**
     * 查询任务状态
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> activityIDs){
        // The list is forwarded as the caller's own object. An empty or null list reaches the
        // delegate unchanged.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            return mCommonApiGen.getTaskStatusByTaskIds(activityIDs);
        }
        // Returns null rather than an empty JSONObject when the proxy is missing. Calling
        // optString or similar on the result without a null check would throw
        // NullPointerException.
        return null;
    }


    /**
     * maxCount and the boolean flag are forwarded without validation, so a count of 0 or a
     * negative count reaches the delegate as is.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestId, int maxCount, boolean is_aty_to_view){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        // From here on most wrappers use an if without braces. Only the single statement that
        // follows is guarded, so a line added below it would run even when the proxy is null.
        if(mCommonApiGen != null)
            mCommonApiGen.pickNetDiskFileForResult(activity,  requestId,  maxCount,  is_aty_to_view);
    }

    /**
     * Binds when there are exactly three arguments. Here the long is a size paired with a cloud
     * URL, while in the four- and five-argument forms the long is a time value.
     */
    public static boolean openNetDiskFile(Activity activity, long size, String cloudUrl){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.openNetDiskFile(activity, size,  cloudUrl);
        // false covers both a missing proxy and a delegate refusal. Callers should not treat it as
        // proof that the file cannot be opened.
        return false;
    }

    /**
     * Differs from the three-argument form only by the trailing boolean. Because both longs share
     * a type, passing a size where fileInfoCtime is expected compiles without any warning.
     */
    public static boolean openNetDiskFile(Activity activity, long fileInfoCtime, String filePath, boolean isAutoCloseResource){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.openNetDiskFile(activity, fileInfoCtime,  filePath, isAutoCloseResource);
        return false;
    }

    /**
     * The five-argument form does not call the four-argument one with a default for useShareTask.
     * Each overload maps to its own delegate method.
     */
    public static boolean openNetDiskFile(Activity activity, long fileInfoCtime, String filePath, boolean isAutoCloseResource, boolean useShareTask){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.openNetDiskFile(activity, fileInfoCtime,  filePath,  isAutoCloseResource,  useShareTask);
        return false;
    }


    /**
     * extensionList is typed as ArrayList, not List, so a caller holding another List
     * implementation must copy it into an ArrayList before calling.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> extensionList){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openActivityWithFiles(cloudFile, activity, extensionList);
    }

    /**
     * Returns false both when the proxy is missing and when the delegate reports the file is
     * outside the set, so false is not a confirmed answer.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isInMyResrouce(cloudFile);
        return false;
    }

    /**
     * A reporting call with no return value. If the proxy is missing, the event is dropped and
     * nothing is queued for later.
     */
    public static void statisticMyResourcePreview(CloudFile file){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.statisticMyResourcePreview( file);
    }

    /**
     * 对文件进行stat统计
     */
    public static void statisticPreviewAction(int actionType, CloudFile file){
        // actionType is a bare int with no range or constants defined here. Whatever values are
        // meaningful are decided by the delegate.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.statisticPreviewAction(actionType, file);
    }

    /**
     * zip等压缩文件的打开操作
     */
    public static void reportZipOpen(CloudFile file){
        // Like the other report methods, a missing proxy loses this event silently; no retry or
        // buffering happens in this class.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.reportZipOpen( file);
    }

    /**
     * 目录打开操作
     */
    public static void reportOpenDir(String dirPath, String title){
        // dirPath and title are forwarded as given. Nothing here requires dirPath to exist or to
        // be non-null.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.reportOpenDir( dirPath,  title);
    }

    /**
     * turn is passed through untouched. The ImageView is handed over by reference, so any image
     * the delegate loads targets the caller's own view.
     */
    public static void displayAvatar(String uri, int turn, ImageView view){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.displayAvatar(uri,  turn,  view);
    }

    /**
     * Several int arguments sit next to each other. Swapping two of them compiles without error
     * and only shows up at run time.
     */
    public static Dialog buildListDialog(Activity context, int theme, int listener, int message, int positive, String[] name, int negative, AdapterView.OnItemClickListener longOnClickListener) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.buildListDialog( context,  theme,  listener,  message,  positive,  name,  negative,  longOnClickListener);
        // A null Dialog comes back when the proxy is missing, so calling show() on the result
        // without a check throws NullPointerException.
        return null;
    }

    /**
     * The ten-argument overload is told apart from the eight-argument one by count and by its two
     * Map parameters. Both maps are passed by reference, not copied.
     */
    public static Dialog buildListDialog(Activity context, int title, int message, int positive, int negative, String[] name, Map<String, Integer> icon, Map<String, String> text, int longname, AdapterView.OnItemClickListener longOnClickListener) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.buildListDialog( context,  title,  message,  positive,  negative,  name,  icon,  text,  longname,  longOnClickListener);
        // Same null fallback as the other dialog builders: check the result before showing or
        // configuring it.
        return null;
    }

    /**
     * theme, text and positive are all ints and positional. This layer cannot detect a wrong
     * order.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int theme, int text, int positive){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.buildOneButtonDialog( activity,  theme,  text,  positive);
        // A null return means no dialog was built. It does not mean a dialog was built and
        // dismissed.
        return null;
    }

    /**
     * A void forward with no return value. The caller learns nothing about whether a guide was
     * shown.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activityCaller) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.showMyNetdiskActivityUserGuide( activityCaller);
    }

    /**
     * A separate delegate entry from showMyNetdiskActivityUserGuide. Calling one here never
     * triggers the other.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activityCaller){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.showMyNetdiskActivityUserGuideOnResume( activityCaller);
    }

    /**
     * No tab visibility state is recorded here. Repeated show or hide calls are each forwarded as
     * they come, without deduplication.
     */
    public static void showMainActivityTabs(Activity callActivity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.showMainActivityTabs( callActivity);
    }

    /**
     * Pairs with showMainActivityTabs only by convention. This class does not check that a hide is
     * matched by a later show.
     */
    public static void hideMainActivityTabs(Activity callActivity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.hideMainActivityTabs( callActivity);
    }

    public static boolean backMainActivity(Activity callActivity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.backMainActivity( callActivity);
        // With no proxy, the false result reads the same as the delegate declining to go back, so
        // callers cannot tell the two apart.
        return false;
    }

    /**
     * All of the is…Activity checks fall back to false. With no proxy, code that branches on them
     * takes the "not this activity" path for every activity.
     */
    public static boolean isMainActivity(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isMainActivity( activity);
        return false;
    }

    public static Intent getMainActivityIntent(Activity callActivity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getMainActivityIntent( callActivity);
        // Returns a null Intent when the proxy is missing. Passing it to startActivity would fail,
        // so check it first.
        return null;
    }

    /**
     * The same false fallback as isMainActivity applies; a missing proxy makes every activity look
     * like a non-match.
     */
    public static boolean isMyNetdiskActivity(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isMyNetdiskActivity( activity);
        return false;
    }

    /**
     * Takes no arguments, so the activity returned comes entirely from the delegate. It is null
     * when the proxy is missing.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getMyNetdiskActivityTopActivity();
        return null;
    }
    /**
     * A void forward; whether anything opens is decided in the delegate.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openMyNetdiskActivitySafeBox(activity);
    }

    /**
     * Returns false on a missing proxy, matching the other identity checks.
     */
    public static boolean isAudioServiceMainActivity(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isAudioServiceMainActivity(activity);
        return false;
    }

    /**
     * Returns false on a missing proxy, matching the other identity checks.
     */
    public static boolean isHomeActivity(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isHomeActivity(activity);
        return false;
    }

    /**
     * Returns false on a missing proxy, matching the other identity checks.
     */
    public static boolean isNavigateActivity(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isNavigateActivity(activity);
        return false;
    }

    /**
     * This Context-taking delete and the context-free one below are separate delegate calls.
     * Calling one does not perform the other.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] fsIds){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.deleteFilesRecentFileProviderHelper(context, fsIds);
    }

    /**
     * The fsIds array is passed by reference; an empty or null array is forwarded unchanged.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsIds){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.deleteByFsidRecentlyUsedDetailCache(fsIds);
    }

    /**
     * Arguments run newName, oldName, fsid. Swapping the two name arguments compiles because both
     * are String.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String newName, String oldName, String fsid){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.updateFileNameRecentlyUsedDetailCache(newName,  oldName,  fsid);
    }

    /**
     * The listener is handed over by reference. Callbacks, if any, come from the delegate; with no
     * proxy this code never invokes the listener.
     */
    public static void showVerifyCodeDialog(Context context, int type, int resId, int messageId, String verifyFailed, VerifyCodeEditText.OnVerifyCodeEditTextListener listener){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.showVerifyCodeDialog( context,  type,  resId,  messageId,  verifyFailed,  listener);
    }

    /**
     * Takes a BaseActivity rather than a plain Activity, so only BaseActivity subclasses can be
     * passed.
     */
    public static void restartVideoBackupIfOpen(BaseActivity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.restartVideoBackupIfOpen(activity);
    }

    /**
     * Mirrors the video variant but is its own delegate call. Restarting one does not restart the
     * other here.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.restartPhotoBackupIfOpen(activity);
    }

    /**
     * The FragmentTransaction is passed in but not committed by this wrapper. With no proxy it is
     * left untouched and null is returned.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction transaction, Activity activity, String secondPwdLoginUrl){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.initSecondPwdWebViewFragment( transaction,  activity,  secondPwdLoginUrl);
        return null;
    }

    /**
     * A void forward. If the proxy is missing, the activity is not finished by this path.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity callActivity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.finishSwanPickLocalImagePagerActivityForResult(callActivity);
    }

    /**
     * The extras Bundle is passed by reference, so the delegate may read or change the caller's
     * own Bundle.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String title, String userName, boolean isSessionExist, boolean isSchoolSimilar, Bundle extras){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getConversationActivityStartIntent( context,  uri,  title,  userName,  isSessionExist,  isSchoolSimilar,  extras);
        return null;
    }

    /**
     * No record of registered handlers is kept here. If the proxy is present for registration but
     * missing for the matching unregister, the pair is left unbalanced.
     */
    public static void regActivityStackHelper(Handler handler){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.regActivityStackHelper(handler);
    }
    /**
     * Unregistering forwards the same Handler instance; this class does nothing to match it
     * against earlier registrations.
     */
    public static void unregActivityStackHelper(Handler handler){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.unregActivityStackHelper(handler);
    }
    /**
     * A void forward with no return value; nothing here confirms how many activities, if any, were
     * finished.
     */
    public static void finishAllActivityStackHelper(Context context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.finishAllActivityStackHelper(context);
    }

    /**
     * SHARE_ID and UK are adjacent longs, so swapping them compiles. Results travel through
     * mReceiver; with no proxy this code never calls the receiver.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context mContext, long SHARE_ID, long UK, ResultReceiver mReceiver){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.listCloudP2PServiceHelperShareDirectoryMembers( mContext, SHARE_ID, UK,  mReceiver);
    }

    /**
     * Four of the five arguments after the context are positional ints and a boolean. The receiver
     * is the only channel for any result.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int userAccount, boolean isOpen, int loginType){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.setCloudP2PServiceHelperAccountSwitch(context, receiver, userAccount, isOpen, loginType);
    }

    /**
     * The four-argument overload with loginType maps to its own delegate method. The
     * three-argument form below does not supply a default here.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int userAccount, int loginType){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, receiver, userAccount, loginType);
    }

    /**
     * Binds when loginType is left out and forwards only the three values it receives.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver receiver, int userAccount){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, receiver, userAccount);
    }

    /**
     * memberUKs is passed by reference. An empty array is forwarded as is, not treated as "no
     * members".
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context mContext, long SHARE_ID, long UK, long[] memberUKs, ResultReceiver mReceiver){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.getCloudP2PServiceHelperShareDirectoryMembers( mContext,  SHARE_ID,  UK, memberUKs, mReceiver);
    }

    /**
     * 获取文件大小的字符串
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.formatXPanFormatUtilsLocalStorageSize(size);
        // Returns null, not an empty string, when the proxy is missing. For example, "Size: " +
        // result would yield "Size: null".
        return null;
    }

    /**
     * A void forward; any button state change happens in the delegate.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.checkAndUpdateRiceRightButtonState(context);
    }

    /**
     * A null Intent comes back if the proxy is missing, the same as the two rich-media variants
     * below.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity callActivity, String url){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getRichMediaPopupActivityStartIntent( callActivity,  url);
        return null;
    }

    /**
     * The two-argument form maps to its own delegate method rather than calling the three-argument
     * one with a default from.
     */
    public static Intent getRichMediaActivityStartIntent(Activity callActivity, String url){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getRichMediaActivityStartIntent( callActivity,  url);
        return null;
    }

    /**
     * from is an int forwarded as given; this layer defines no allowed values for it.
     */
    public static Intent getRichMediaActivityStartIntent(Activity callActivity, String url, int from){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getRichMediaActivityStartIntent( callActivity,  url,  from);
        return null;
    }

    /**
     * Returns false when the proxy is missing, so an unreachable delegate makes every taskId look
     * like a non-share task.
     */
    public static boolean isShareTask(String taskId){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isShareTask(taskId);
        return false;
    }

    /**
     * taskId is long but finishTime is int. A caller holding a long time must narrow it, and
     * values above 2147483647 cannot be represented.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver receiver, long taskId, String errorMsg, int finishTime, int taskExcuteRecord){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.reportTaskStatusToServer(context, receiver, taskId, errorMsg, finishTime, taskExcuteRecord);
        }
    }

    /**
     * Overloads are chosen by static type: an Activity-typed argument binds here. A Context
     * variable that holds an Activity binds to the Context form below.
     */
    public static boolean isAllPermissionGranted(Activity context, String[] permissions){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            return mCommonApiGen.isAllPermissionGranted(context, permissions);
        }
        return false;
    }

    /**
     * Returns false when the proxy is missing, so code gated on this check treats the permissions
     * as not granted.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            return mCommonApiGen.isAllPermissionGranted(context, permissions);
        }
        return false;
    }

    /**
     * The boolean result comes from the delegate. false on a missing proxy means no request was
     * started.
     */
    public static boolean requesetpermissions(Activity context, String[] permissions, int RequestCode){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            return mCommonApiGen.requesetpermissions(context, permissions, RequestCode);
        }
        return false;
    }

    /**
     * shareData is forwarded by reference. Any outcome reaches the caller only through receiver.
     */
    public static void shareBySecret(Context context, ResultReceiver receiver, ShareData shareData){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.shareBySecret(context, receiver, shareData);
        }
    }

    /**
     * A separate delegate call from shareBySecret with the same argument shape. Choosing between
     * them is the caller's decision.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver receiver, ShareData shareData){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null){
            mCommonApiGen.enterpriseShareBySecret(context, receiver, shareData);
        }
    }

    /**
     * Twelve positional arguments, several sharing a type (widgetId, title_res and size are all
     * long), so a wrong order compiles. Returns null with no proxy.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int createDir, String notificationUrl, String server, long widgetId, String isSpecificDate, String s_Subpage_Register_Cancle, long title_res, long size,  String name, String pwd, CloudFile stopLogin) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null)
          return mCommonApiGen.openUnzipShowDialogActivityForList(activity, createDir, notificationUrl, server, widgetId, isSpecificDate, s_Subpage_Register_Cancle, title_res, size, name, pwd, stopLogin);
        return null;
    }

    /**
     * mbox主动分享链接入口
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri thirdpartyapp, Bundle innerLinkIntent, long state) {
        // The Bundle and Uri are handed over as given, and state is a long. A void return means
        // success is not reported back.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startMboxShareLinkActivity(activity, thirdpartyapp, innerLinkIntent, state);
    }


    /**
     * 外链接入方法
     */
    public static void startShareLinkActivity(Activity mActivity, String id, String s_Forgot_Pwd_Select_Mode, String s_Subpage_Register_SecondPwd, boolean b, String s_Subpage_Register_Age_Alpha) {
        // All five values after the activity are forwarded in order; four are String plus one
        // boolean, so misordered strings compile without error.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startShareLinkActivity( mActivity,  id,  s_Forgot_Pwd_Select_Mode,  s_Subpage_Register_SecondPwd,  b,  s_Subpage_Register_Age_Alpha);
    }

    /**
     * pdf转换的开关
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isShowPdfTransform();
        // The return type is the boxed Boolean, so the fallback is null. if (isShowPdfTransform())
        // would unbox null and throw; Boolean.TRUE.equals(...) avoids that.
        return null;
    }

    /**
     * The parameter is a boxed Boolean, so null can be passed and is forwarded unchanged.
     */
    public static String getFileRecoveryBusinessUrl(Boolean body) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getFileRecoveryBusinessUrl(body);
        return null;
    }

    /**
     * Returns void, so callers cannot confirm from here that anything was done; a missing proxy
     * drops the call silently.
     */
    public static void logout(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.logout();
    }

    /**
     * Returns false on a missing proxy, so an unreachable delegate reads as "off".
     */
    public static boolean isDocumentBackUpOpen(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isDocumentBackUpOpen();
        return false;
    }

    /**
     * A void forward; keyWord is passed through without a null or empty check.
     */
    public static void startBaiduSearchActivity(Context context, String keyWord){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startBaiduSearchActivity(context, keyWord);

    }

    /**
     * The Intent is forwarded by reference; nothing here reads or changes its extras.
     */
    public static void parsePushVersion610(Context context,Intent intent){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.parsePushVersion610(context,intent);
   }

    /**
     * params is one String handed over as is. false covers both a missing proxy and a delegate
     * that could not open the app.
     */
    public static boolean openByThirdPartyApp(Activity activity, String packageName, String activityName,
                                                 String params){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.openByThirdPartyApp(activity, packageName, activityName, params);
        return false;
    }

    /**
     * A void forward; with no proxy nothing starts.
     */
    public static void startQRLoginScan(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startQRLoginScan(activity);
    }

    /**
     * Returns a null Intent when the proxy is missing; check it before starting an activity.
     */
    public static Intent getShortShareLinkIntent(Context mContext, String id, String s_too_many_network_error, String isHasOrg, String s_auth_timeout){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getShortShareLinkIntent( mContext,  id,  s_too_many_network_error,  isHasOrg,  s_auth_timeout);
        return null;
    }

    /**
     * The two-argument openDirActivity binds here. Adding isSearched selects the three-argument
     * delegate method further down instead.
     */
    public static void openDirActivity(Activity activity, CloudFile file){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openDirActivity(activity, file);
    }

    /**
     * dialogType and loginType are both int and not adjacent, yet swapping them still compiles.
     * Returns false if nothing can be asked.
     */
    public static boolean showTransferFileLimitGuide(int dialogType, Activity activity, boolean isFromAlbum, int loginType){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.showTransferFileLimitGuide( dialogType,  activity,  isFromAlbum,  loginType);
        return false;
    }

    /**
     * Requires a FragmentActivity, so a plain Activity cannot be passed.
     */
    public static void showUserCouponGuide(FragmentActivity context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.showUserCouponGuide(context);
    }

    /**
     * Only returns the delegate's boolean. This method does not call showSaveFileNoSpaceGuide on
     * its own.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int errorCode,Activity activity,boolean canTip){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.shouldShowSaveFileNoSpaceGuide(errorCode, activity, canTip);
        return false;
    }

    /**
     * Adds fileName and from to the three leading arguments. It is a separate delegate call, so no
     * should-show check is run here first.
     */
    public static boolean showSaveFileNoSpaceGuide(int errorCode,Activity activity,boolean canTip,String fileName,String from){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.showSaveFileNoSpaceGuide(errorCode, activity, canTip, fileName, from);
        return false;
    }

    /**
     * Returns false on a missing proxy, so callers gated on it treat storage permission as absent.
     */
    public static boolean isStorgePermission(Context context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isStorgePermission( context);
        return false;
    }

    /**
     *  定制文件夹
     */
    public static boolean isFileInXPanCustomize(String path) {
        // path is forwarded unchanged; false is returned when no proxy is available.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isFileInXPanCustomize( path);
        return false;
    }

    public static int getAudioDownloadType(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getAudioDownloadType();
        // -1 is returned only when the proxy is missing. A delegate that itself returns -1 cannot
        // be told apart from that case.
        return -1;
    }

    public static String getPrizeUrl(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getPrizeUrl();
        // Returns a null URL when the proxy is missing; string use without a check can fail.
        return null;
    }

    /**
     * 注册activity的监听
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // The callbacks object is forwarded as given; nothing here keeps a reference to it or
        // unregisters it later.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.registerActivityLifecycleCallbacks(callbacks);

    }


    /**
     * 获取网盘的context
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getNetdiskApplication();
        // A null Context comes back if the proxy is missing. Any call on it, such as getString,
        // would throw NullPointerException.
        return null;
    }

    /**
     * The View[] and (Context, Drawable) overloads differ in count and types, so Java never
     * confuses them. The array is passed by reference.
     */
    public static void setEnjoyMode(View[] defaultViews) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.setEnjoyMode(defaultViews);
    }

    /**
     * backIcon is forwarded as the caller's own Drawable instance.
     */
    public static void setEnjoyMode(Context mContext, Drawable backIcon) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.setEnjoyMode(mContext, backIcon);
    }

    /**
     * Returns an int despite its name, so callers compare values rather than test a boolean. -1
     * marks the missing-proxy fallback.
     */
    public static int isRequestFromNewQuickSettingsActivity(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isRequestFromNewQuickSettingsActivity();
        return -1;
    }

    /**
     * The three arguments have the shape of an onActivityResult callback and are forwarded
     * unchanged. The result is false with no proxy.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isRequestFromPermissionDialogActivity(requestCode,resultCode,data);
        return false;
    }

    /**
     * The two-argument form maps to its own delegate method; it does not call the four-argument
     * one with defaults.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context c){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openIntentActivity(cloudFile, c);
    }

    /**
     * bundletag is an ArrayList passed by reference; isTag is forwarded without being checked
     * against it.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context c,boolean isTag, ArrayList<String> bundletag){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openIntentActivity(cloudFile, c, isTag, bundletag);
    }

    /**
     * The three-argument overload with isSearched is a distinct delegate call from the
     * two-argument openDirActivity.
     */
    public static void openDirActivity(Activity context, CloudFile cloudFile, boolean isSearched){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openDirActivity(context, cloudFile, isSearched);
    }

    /**
     * mFileDataList is passed by reference, so the delegate sees the caller's live list.
     */
    public static void openWorkspaceFiles(Activity context, CloudFile cloudFile, ArrayList<CloudFile> mFileDataList) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openWorkspaceFiles(context, cloudFile, mFileDataList);
    }

    /**
     * Eight positional arguments, several of them String, so a wrong order compiles. Nothing is
     * returned to confirm the screen opened.
     */
    public static void openWorkspaceFileHistory(Activity context, CloudFile mCurrentFile, ArrayList<CloudFile> mFileDataList, String mOrgId, String mOrgNwe, int inspection_pwd_set, boolean is_remove_binding_alpha, String forgot_pwd_Account_Login) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.openWorkspaceFileHistory(context, mCurrentFile, mFileDataList, mOrgId, mOrgNwe, inspection_pwd_set, is_remove_binding_alpha, forgot_pwd_Account_Login);
    }

    /**
     * A void forward; with no proxy nothing starts.
     */
    public static void startUFOFeedback(Context context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startUFOFeedback(context);
    }

    /**
     * A void forward; with no proxy no notification is cleared by this path.
     */
    public static void clearAlbumNotification(Context context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.clearAlbumNotification(context);
    }

    /**
     * Takes no arguments and returns nothing; the call is dropped silently when the proxy is
     * missing.
     */
    public static void deleteFloatingBar(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.deleteFloatingBar();
    }

    /**
     * Returns null when the proxy is missing, so an equals comparison should call equals on the
     * known name, not on this result.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getHomeActivityCanonicalName();
        return null;
    }

    /**
     * The boolean is forwarded as given; a null Intent comes back on a missing proxy.
     */
    public static Intent getShareListActivityIntent(Context context, boolean pEnjoyURL) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getShareListActivityIntent(context,pEnjoyURL);
        return null;
    }

    /**
     * uk and activityFrom are both long, and swapping them compiles. userImgUrl is forwarded
     * without a null check.
     */
    public static void startUserInfoActivity(Context context, long uk, String userImgUrl, int userSex, int type, long activityFrom) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startUserInfoActivity(context, uk,  userImgUrl,  userSex,  type,  activityFrom);
    }

    /**
     * Returns false on a missing proxy.
     */
    public static boolean isVideoPlayerDelete(Activity context){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isVideoPlayerDelete(context);
        return false;
    }

    /**
     * The String argument is forwarded unchanged; the result is null on a missing proxy.
     */
    public static String getGiftCodeTip(String titleResId){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getGiftCodeTip(titleResId);
        return null;
    }

    /**
     * size is a long forwarded as given, so 0 or a negative value reaches the delegate unchanged.
     */
    public static void addLinkDownloadTask(String subdir, long size, String messageResId){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.addLinkDownloadTask(subdir, size, messageResId);
    }

    /**
     * The upload and download keys come from two separate lookups. If availability changes between
     * calls, one can be non-null while the other is null.
     */
    public static String getTransferUploadKey(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getTransferUploadKey();
        return null;
    }

    /**
     * Returns null on a missing proxy, the same as the upload key.
     */
    public static String getTransferDownloadKey(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getTransferDownloadKey();
        return null;
    }

    /**
     * 计算本地磁盘信息
     */
    public static ISpaceReader calculateLocalStorageInfo(int minType) {
        // minType is an int forwarded as given. A null ISpaceReader must be checked before any
        // read.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.calculateLocalStorageInfo(minType);
        return null;
    }


    /**
     * Returns null on a missing proxy, like the other key getters.
     */
    public static String getDownloadSettingFragmentBackUpKey(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getDownloadSettingFragmentBackUpKey();
        return null;
    }

    /**
     * -1 is the missing-proxy fallback and cannot be told apart from a delegate that also returns
     * -1.
     */
    public static int getDownloadSettingFragmentPickCode(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getDownloadSettingFragmentPickCode();
        return -1;
    }

    /**
     * The rootView is handed over by reference. A null ITransferYoua comes back if the proxy is
     * missing.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup rootView){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getYouaGuide(activity, rootView);
        return null;
    }

    /**
     * A void forward; with no proxy no screen is opened.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.downloadSettingFragmentGotoSetDefaultDir(activity);
    }

    /**
     * Forwards the result Intent unchanged; nothing here reads its data.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.downloadSettingFragmentUpdateDefaultDir(activity, data);
    }

    /**
     * Each space-type getter does its own lookup and falls back to -1 independently of the other.
     */
    public static int getSpaceOfCloudType(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getSpaceOfCloudType();
        return -1;
    }

    /**
     * Returns -1 if the proxy is missing, so comparing the cloud and local types could then find
     * the two equal.
     */
    public static int getSpaceOfLocalType(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getSpaceOfLocalType();
        return -1;
    }

    /**
     * checker is a Kotlin Function2 returning Unit, so a Java lambda must return Unit.INSTANCE.
     * The final modifier affects only this method's body, not callers.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int minType, final Function2<Long, Long, Unit> checker) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getStorageSpaceChecker(minType, checker);
        return null;
    }

    /**
     * Returns a null Class when the proxy is missing, so building an Intent with it needs a null
     * check first.
     */
    public static Class<?> getGroupSendEditActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.getGroupSendEditActivity();
        return null;
    }

    /**
     * previewBean is passed by reference; this layer neither copies nor validates it.
     */
    public static void reportImagePreview(PreviewBean previewBean){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.reportImagePreview(previewBean);
    }

    /**
     * status is a bare int with no allowed values defined here.
     */
    public static void reportType(int status) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.reportType(status);
    }

    /**
     * With no proxy this reports false, meaning "not disabled". That is the opposite of the
     * conservative answer a missing delegate might suggest.
     */
    public static boolean isAiAppsDisabled(){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.isAiAppsDisabled();
        return false;
    }

    /**
     * view_height comes first and the activity second, the reverse of most methods here; the order
     * is fixed by the delegate's signature.
     */
    public static void startAlbumTimelineActivity(int view_height, Activity proxy){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startAlbumTimelineActivity(view_height, proxy);
    }

    /**
     * requestCode is forwarded unchanged. With no proxy no activity starts, so no result arrives
     * under that code.
     */
    public static void startModifyImageTagsActivityForResult(Activity activity, CloudFile file,int requestCode) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            mCommonApiGen.startModifyImageTagsActivityForResult(activity, file, requestCode);
    }

    /**
     * A null LiveData comes back when the proxy is missing. Calling observe on it without a check
     * throws NullPointerException.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String fsString,CloudFile file){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if(mCommonApiGen != null)
            return mCommonApiGen.hasSupportAiApps(fsString,file);
        return null;
    }
}
