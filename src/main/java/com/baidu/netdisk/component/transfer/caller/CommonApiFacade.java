/*
 * Exposes a flat set of static calls that let this component reach features implemented elsewhere
 * through ComponentCommunication rather than through direct references. Every method follows one
 * pattern: ask the shared API provider to create an MCommonApiGen, forward the arguments unchanged
 * to the method of the same name when the result is non-null, and otherwise do nothing or return a
 * fixed fallback. The fallbacks are false for boolean results, -1 for int results, and null for
 * every object result, including Boolean, Intent, Dialog, Context, String and LiveData. The class
 * holds no fields, so nothing is cached between calls and the provider is asked again on every
 * invocation. Callers therefore need no setup order here, but must handle the fallback values
 * whenever the implementation may be absent.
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
import com.baidu.netdisk.component.core.communication.ComponentCommunication;
import com.baidu.netdisk.preview.image.PreviewBean;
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
 * Static entry points that forward to the MCommonApiGen implementation when one is available.
 */
public final class CommonApiFacade {

    /**
     * Forwards the permission array and request code untouched; when no implementation is found no
     * dialog is started, so nothing from this call will arrive under requestCode.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        // The lookup runs inside each method instead of being stored, so whatever the provider
        // returns at the moment of the call is what gets used.
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        // A null result means the feature is unavailable; every method below branches on this same
        // check and never throws on its own when it fails.
        if (method != null) {
            method.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Silently skipped when no implementation exists; the void return gives the caller no way to
     * learn that nothing was opened.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startSettingActivity(activity);
        }
    }

    /**
     * The url is passed through without checks, so a null or empty value reaches the
     * implementation exactly as given.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.shareNoteFavoriteUrl(activity, url);
        }
    }

    /**
     * sourceType is forwarded as a plain int; this facade attaches no meaning or range check to
     * it.
     */
    public static void shareFavoriteUrl(Activity activity, String url,
                                        int sourceType) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.shareFavoriteUrl(activity, url, sourceType);
        }
    }

    /**
     * Same forwarding shape as shareFavoriteUrl, carrying an image URL instead; nothing happens
     * when the implementation is missing.
     */
    public static void shareNoteImage(Activity activity, String imageUrl,
                                      int sourceType) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.shareNoteImage(activity, imageUrl, sourceType);
        }
    }

    /**
     * thumbByte is forwarded as the same array reference, not copied here, so the caller should
     * not change its contents while the implementation may still use them.
     */
    public static void shareNoteLink(Activity activity, String title, String subTitle,
                                     String url, byte[] thumbByte, int sourceType) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.shareNoteLink(activity, title, subTitle, url, thumbByte, sourceType);
        }
    }

    /**
     * Needs only the Activity; when unavailable the call returns at once and no screen is started.
     */
    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startNavigateActivity(activity);
        }
    }

    /**
     * Takes a Context rather than an Activity, so it can be called from non-UI code such as a
     * service.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.collectSuccess(context);
        }
    }

    /**
     * Returns the implementation's answer, or false when none exists, so a false result cannot
     * tell "declined" apart from "not available".
     */
    public static boolean doTaskScore(Activity activity, long taskScore, long tipTime) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.doTaskScore(activity, taskScore, tipTime);
        }
        return false;
    }

    /**
     * Four-argument overload chosen by arity at compile time; coins and type are both long and
     * come before taskId, and the fallback is again false.
     */
    public static boolean doTaskScore(Activity activity, long coins, long type, String taskId) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.doTaskScore(activity, coins, type, taskId);
        }
        return false;
    }

    /**
     * String overload; Java picks it over the long overload from the static type of the second
     * argument.
     */
    public static void completeTaskScore(Context context, String taskScore) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.completeTaskScore(context, taskScore);
        }
    }

    /**
     * Long overload; an int argument such as 5 widens to long and lands here rather than in the
     * String version.
     */
    public static void completeTaskScore(Context context, long defaultError) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.completeTaskScore(context, defaultError);
        }
    }

    /**
     * The two String arguments are forwarded in the order received, so swapping offlineTaskSource
     * and source at the call site is not caught here.
     */
    public static void completeSingleTaskScore(Context context, long updateTime, String offlineTaskSource, String source) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.completeSingleTaskScore(context, updateTime, offlineTaskSource, source);
        }
    }

    /**
     * Returns null, not an empty JSONObject, when unavailable, so callers must null-check before
     * reading any task status from it.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> taskScoreWait) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getTaskStatusByTaskIds(taskScoreWait);
        }
        return null;
    }

    /**
     * Any picked file arrives later through the activity's result handling under requestCode;
     * without an implementation no picker opens and no result follows.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int typeBaiduAccess, boolean cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.pickNetDiskFileForResult(activity, requestCode, typeBaiduAccess, cloudFile);
        }
    }

    /**
     * Shortest openNetDiskFile overload; the file is identified by fsId and md5, and false is
     * returned both on failure and when no implementation exists.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String md5) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.openNetDiskFile(activity, fsId, md5);
        }
        return false;
    }

    /**
     * Adds one boolean to the previous overload; all three overloads share the same false
     * fallback.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String md5, boolean from) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.openNetDiskFile(activity, fsId, md5, from);
        }
        return false;
    }

    /**
     * Longest overload with two booleans; arguments keep their positions, so from is
     * third-from-last and meta is last.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String md5, boolean from, boolean meta) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.openNetDiskFile(activity, fsId, md5, from, meta);
        }
        return false;
    }

    /**
     * containFiles is forwarded as the same list reference; the facade neither copies it nor
     * checks it for null.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> containFiles) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openActivityWithFiles(cloudFile, activity, containFiles);
        }
    }

    /**
     * False when unavailable, so every cloudFile, including null, reads as not matching when no
     * implementation is registered.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isInMyResrouce(cloudFile);
        }
        return false;
    }

    /**
     * Reporting call with no return value; the event is dropped when no implementation exists.
     */
    public static void statisticMyResourcePreview(CloudFile cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.statisticMyResourcePreview(cloudFile);
        }
    }

    /**
     * The int comes first and the CloudFile second here, the reverse of most CloudFile-taking
     * methods in this class.
     */
    public static void statisticPreviewAction(int pdfTransformEnter, CloudFile cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.statisticPreviewAction(pdfTransformEnter, cloudFile);
        }
    }

    /**
     * Another fire-and-forget report; a missing implementation means the event is simply not
     * recorded.
     */
    public static void reportZipOpen(CloudFile cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.reportZipOpen(cloudFile);
        }
    }

    /**
     * Both strings are forwarded in order; nothing is reported when unavailable.
     */
    public static void reportOpenDir(String notepadComment, String comment) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.reportOpenDir(notepadComment, comment);
        }
    }

    /**
     * When no implementation exists, avatarView is left showing whatever it already had.
     */
    public static void displayAvatar(String headPic, int dimension, ImageView avatarView) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.displayAvatar(headPic, dimension, avatarView);
        }
    }

    /**
     * Returns null when unavailable, so callers must check before calling show() or registering
     * listeners on the result.
     */
    public static Dialog buildListDialog(Activity activity, int uploading, int message, int checkEnable, int id, String[] items, int selectedIndex, AdapterView.OnItemClickListener listener) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.buildListDialog(activity, uploading, message, checkEnable, id, items, selectedIndex, listener);
        }
        return null;
    }

    /**
     * Overload that adds two maps between items and selectedIndex; the maps are forwarded as the
     * same references, and the null fallback applies here too.
     */
    public static Dialog buildListDialog(Activity activity, int uploading, int message, int errComorRename, int id, String[] items, Map<String, Integer> fileSource, Map<String, String> stringStringMap, int selectedIndex, AdapterView.OnItemClickListener listener) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.buildListDialog(activity, uploading, message, errComorRename, id, items, fileSource, stringStringMap, selectedIndex, listener);
        }
        return null;
    }

    /**
     * Same null fallback as the list dialogs; the three ints are forwarded in the order given.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int uploading, int message, int id) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.buildOneButtonDialog(activity, uploading, message, id);
        }
        return null;
    }

    /**
     * No-op without an implementation; no guide appears and no error is raised.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.showMyNetdiskActivityUserGuide(activity);
        }
    }

    /**
     * Separate entry from showMyNetdiskActivityUserGuide so callers can choose which one to
     * trigger from their resume path; both are skipped when unavailable.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.showMyNetdiskActivityUserGuideOnResume(activity);
        }
    }

    /**
     * Paired with hideMainActivityTabs; because each call does its own lookup, the two calls are
     * independent and neither relies on the other having run.
     */
    public static void showMainActivityTabs(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.showMainActivityTabs(activity);
        }
    }

    /**
     * When unavailable the tabs keep their current visibility.
     */
    public static void hideMainActivityTabs(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.hideMainActivityTabs(activity);
        }
    }

    /**
     * False is returned both when the implementation reports false and when it is missing.
     */
    public static boolean backMainActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.backMainActivity(activity);
        }
        return false;
    }

    /**
     * Fallback false means any activity, including the real main one, reads as not main when no
     * implementation is registered.
     */
    public static boolean isMainActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Returns null when unavailable; callers must null-check before starting or modifying the
     * returned Intent.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getMainActivityIntent(activity);
        }
        return null;
    }

    /**
     * Same false fallback as the other activity-type checks below.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Takes no argument; returns null both when unavailable and whenever the implementation itself
     * has no activity to return.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * Void forward; nothing opens when the implementation is missing.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openMyNetdiskActivitySafeBox(activity);
        }
    }

    /**
     * Boolean activity check; false when no implementation is found.
     */
    public static boolean isAudioServiceMainActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isAudioServiceMainActivity(activity);
        }
        return false;
    }

    /**
     * Another activity-type predicate with the same false fallback.
     */
    public static boolean isHomeActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isHomeActivity(activity);
        }
        return false;
    }

    /**
     * False is the only fallback, matching the other activity-type predicates above.
     */
    public static boolean isNavigateActivity(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isNavigateActivity(activity);
        }
        return false;
    }

    /**
     * The paths array is forwarded as-is; a missing implementation leaves any stored entries
     * untouched.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] paths) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.deleteFilesRecentFileProviderHelper(context, paths);
        }
    }

    /**
     * Works on identifiers only, with no Context; nothing is removed when unavailable.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsIdList) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.deleteByFsidRecentlyUsedDetailCache(fsIdList);
        }
    }

    /**
     * Three strings forwarded in order; no change is made when no implementation exists.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String oldFileName, String oldPrefix, String newFileName) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.updateFileNameRecentlyUsedDetailCache(oldFileName, oldPrefix, newFileName);
        }
    }

    /**
     * When unavailable no dialog is shown and this facade never calls the listener, so code
     * waiting on it gets no callback.
     */
    public static void showVerifyCodeDialog(Context context, int titleResId, int messageResId, int buttonResId, String positiveButtonMessageResId,
                                            VerifyCodeEditText.OnVerifyCodeEditTextListener listener) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.showVerifyCodeDialog(context, titleResId, messageResId, buttonResId, positiveButtonMessageResId, listener);
        }
    }

    /**
     * Takes BaseActivity rather than Activity, so only that subtype can be passed; skipped when
     * unavailable.
     */
    public static void restartVideoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.restartVideoBackupIfOpen(activity);
        }
    }

    /**
     * Photo counterpart of restartVideoBackupIfOpen with the same BaseActivity parameter and
     * silent no-op fallback.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.restartPhotoBackupIfOpen(activity);
        }
    }

    /**
     * The FragmentTransaction is only forwarded; this facade neither adds to nor commits it, so on
     * the null fallback the caller's transaction is left as it was.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction ft, Activity activity, String url) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.initSecondPwdWebViewFragment(ft, activity, url);
        }
        return null;
    }

    /**
     * Void forward; when unavailable the activity is not finished by this call.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.finishSwanPickLocalImagePagerActivityForResult(activity);
        }
    }

    /**
     * Seven arguments forwarded in order; returns null when unavailable, so the returned Intent
     * must be checked before use.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri data, String targetId, String mRefId, boolean isConvertType, boolean isSubscribe, Bundle args) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getConversationActivityStartIntent(context, data, targetId, mRefId, isConvertType, isSubscribe, args);
        }
        return null;
    }

    /**
     * Registration and the matching unregister call each do their own lookup, so availability is
     * checked separately for each.
     */
    public static void regActivityStackHelper(Handler handler) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.regActivityStackHelper(handler);
        }
    }

    /**
     * Unregister counterpart; does nothing when no implementation is found.
     */
    public static void unregActivityStackHelper(Handler handler) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.unregActivityStackHelper(handler);
        }
    }

    /**
     * Needs only a Context; no activities are finished when unavailable.
     */
    public static void finishAllActivityStackHelper(Context context) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.finishAllActivityStackHelper(context);
        }
    }

    /**
     * Results are delivered through receiver by the implementation; when unavailable this facade
     * sends nothing to it.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long uk, long dirId, ResultReceiver receiver) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.listCloudP2PServiceHelperShareDirectoryMembers(context, uk, dirId, receiver);
        }
    }

    /**
     * Forwards accountType, on and total after the receiver; no result is sent when unavailable.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int accountType, boolean on, int total) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, accountType, on, total);
        }
    }

    /**
     * Four-argument overload taking index and count; the receiver gets nothing from this facade
     * when no implementation exists.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int index, int count) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, index, count);
        }
    }

    /**
     * Three-argument overload taking only count; Java picks it over the index overload by arity.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int count) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, count);
        }
    }

    /**
     * Like listCloudP2PServiceHelperShareDirectoryMembers but with a long[] path before the
     * receiver; the array is forwarded as the same reference.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long uk, long dirId, long[] path, ResultReceiver receiver) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.getCloudP2PServiceHelperShareDirectoryMembers(context, uk, dirId, path, receiver);
        }
    }

    /**
     * Returns null, not an empty string, when unavailable, so concatenating or displaying the
     * result needs a null check.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long length) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.formatXPanFormatUtilsLocalStorageSize(length);
        }
        return null;
    }

    /**
     * Void forward with only a Context; skipped when unavailable.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.checkAndUpdateRiceRightButtonState(context);
        }
    }

    /**
     * Returns null when unavailable; otherwise whatever Intent the implementation builds for
     * targetUserId.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String targetUserId) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getRichMediaPopupActivityStartIntent(activity, targetUserId);
        }
        return null;
    }

    /**
     * Two-argument form; Java selects it over the three-argument form when no groupId is passed.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String targetUserId) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getRichMediaActivityStartIntent(activity, targetUserId);
        }
        return null;
    }

    /**
     * Adds an int groupId; the same null fallback applies.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String targetUserId, int groupId) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getRichMediaActivityStartIntent(activity, targetUserId, groupId);
        }
        return null;
    }

    /**
     * False when unavailable, so any shareId, including null, reads as not matching.
     */
    public static boolean isShareTask(String shareId) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isShareTask(shareId);
        }
        return false;
    }

    /**
     * Status and message ints are forwarded after id and timestamp; the receiver gets nothing from
     * this facade when unavailable.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver mTaskStatusReceiver, long id, String timestamp, int taskStatus, int taskMsg) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.reportTaskStatusToServer(context, mTaskStatusReceiver, id, timestamp, taskStatus, taskMsg);
        }
    }

    /**
     * Activity overload; false when unavailable, which callers may read as "not granted" and act
     * on.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isAllPermissionGranted(activity, permissions);
        }
        return false;
    }

    /**
     * Context overload; Java picks it when the argument's static type is not Activity.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isAllPermissionGranted(context, permissions);
        }
        return false;
    }

    /**
     * Fallback false; when unavailable no request is made, so no permission result will follow for
     * requestCode.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.requesetpermissions(activity, permissions, requestCode);
        }
        return false;
    }

    /**
     * ShareData is forwarded as the same reference; when unavailable no result is sent to
     * receiver.
     */
    public static void shareBySecret(Context context, ResultReceiver receiver, ShareData shareData) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.shareBySecret(context, receiver, shareData);
        }
    }

    /**
     * Same shape as shareBySecret with its own target method; same silent fallback.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver receiver, ShareData shareData) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.enterpriseShareBySecret(context, receiver, shareData);
        }
    }

    /**
     * Returns an Intent despite the open prefix; null when unavailable, and twelve arguments are
     * forwarded in exactly the order received.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int requestCode, String filePath, String fileName, long fsId, String inPath, String fileSize, long fileLength, long fileTime, String fid, String uk, CloudFile cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.openUnzipShowDialogActivityForList(activity, requestCode, filePath, fileName, fsId, inPath, fileSize, fileLength, fileTime, fid, uk, cloudFile);
        }
        return null;
    }

    /**
     * Void forward; uk is the last argument and nothing starts when unavailable.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri data, Bundle args, long uk) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startMboxShareLinkActivity(activity, data, args, uk);
        }
    }

    /**
     * Six arguments forwarded in order; no screen starts when unavailable.
     */
    public static void startShareLinkActivity(Activity activity, String outsidePath, String shareid, String entrance, boolean navi, String outside) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startShareLinkActivity(activity, outsidePath, shareid, entrance, navi, outside);
        }
    }

    /**
     * Returns a boxed Boolean whose fallback is null, so assigning it straight to a boolean would
     * throw NullPointerException when unavailable.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isShowPdfTransform();
        }
        return null;
    }

    /**
     * shareFile is a boxed Boolean forwarded as-is, so null may be passed; the String result is
     * null when unavailable.
     */
    public static String getFileRecoveryBusinessUrl(Boolean shareFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getFileRecoveryBusinessUrl(shareFile);
        }
        return null;
    }

    /**
     * No arguments and no result; when unavailable nothing is done.
     */
    public static void logout() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.logout();
        }
    }

    /**
     * False when unavailable, which reads the same as "not open".
     */
    public static boolean isDocumentBackUpOpen() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isDocumentBackUpOpen();
        }
        return false;
    }

    /**
     * Context and content forwarded in order; silent no-op when unavailable.
     */
    public static void startBaiduSearchActivity(Context context, String content) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startBaiduSearchActivity(context,content);
        }
    }

    /**
     * The Intent is forwarded unread; nothing is parsed here when unavailable.
     */
    public static void parsePushVersion610(Context context,Intent intent) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.parsePushVersion610(context, intent);
        }
    }

    /**
     * False covers both an implementation that reports failure and a missing implementation.
     */
    public static boolean openByThirdPartyApp(Activity activity,String localUrl, final String mime, final String offlineLink) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.openByThirdPartyApp(activity,localUrl,mime,offlineLink);
        }
        return false;
    }

    /**
     * Void forward taking only the Activity; nothing starts when unavailable.
     */
    public static void startQRLoginScan(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startQRLoginScan(activity);
        }
    }

    /**
     * Five arguments forwarded in order; returns null when unavailable.
     */
    public static Intent getShortShareLinkIntent(Context context,String url,String filename,String ext,String entry) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getShortShareLinkIntent(context,url,filename,ext,entry);
        }
        return null;
    }

    /**
     * Two-argument form; the three-argument overload further down adds showNewDirBtn.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openDirActivity(activity,cloudFile);
        }
    }

    /**
     * fileCount comes before the Activity, unlike most methods here; false when unavailable.
     */
    public static boolean showTransferFileLimitGuide(int fileCount, Activity activity, boolean isPersonalNetdisk, int setCount) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.showTransferFileLimitGuide(fileCount,activity,isPersonalNetdisk,setCount);
        }
        return false;
    }

    /**
     * Requires FragmentActivity rather than Activity; skipped when unavailable.
     */
    public static void showUserCouponGuide(FragmentActivity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.showUserCouponGuide(activity);
        }
    }

    /**
     * Query counterpart of showSaveFileNoSpaceGuide with the same first three arguments; false
     * when unavailable.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int status, Activity activity, boolean dealErrCode) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.shouldShowSaveFileNoSpaceGuide(status,activity,dealErrCode);
        }
        return false;
    }

    public static boolean showSaveFileNoSpaceGuide(int status, Activity activity, boolean dealErrCode, String fsId, String method) {
        // The local is named fileMethod because the String parameter is already called method,
        // which would otherwise clash with the usual local name.
        MCommonApiGen fileMethod = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (fileMethod != null) {
            return fileMethod.showSaveFileNoSpaceGuide(status,activity,dealErrCode,fsId,method);
        }
        return false;
    }

    /**
     * False when unavailable, which callers cannot tell apart from "not granted".
     */
    public static boolean isStorgePermission(Context context) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isStorgePermission(context);
        }
        return false;
    }

    /**
     * The String is forwarded unchanged; false when unavailable.
     */
    public static boolean isFileInXPanCustomize(String finalFileName) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isFileInXPanCustomize(finalFileName);
        }
        return false;
    }

    /**
     * Returns -1 when unavailable, the int fallback used by every int-returning method here.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getAudioDownloadType();
        }
        return -1;
    }

    /**
     * Null when unavailable, not an empty URL.
     */
    public static String getPrizeUrl() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getPrizeUrl();
        }
        return null;
    }

    /**
     * When unavailable the callbacks are never registered, so none of their lifecycle methods will
     * be called through this path.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks fileActivityLifecycleCallbacks) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.registerActivityLifecycleCallbacks(fileActivityLifecycleCallbacks);
        }
    }

    /**
     * Returns Context despite the name; null when unavailable, so callers must check before using
     * it.
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getNetdiskApplication();
        }
        return null;
    }

    /**
     * Array overload; the View array is forwarded as the same reference.
     */
    public static void setEnjoyMode(View[] views) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.setEnjoyMode(views);
        }
    }

    /**
     * Context-and-Drawable overload; Java selects between the two by argument types, and both are
     * silent no-ops when unavailable.
     */
    public static void setEnjoyMode(Context context, Drawable mBottomOutVersionUpdate) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.setEnjoyMode(context,mBottomOutVersionUpdate);
        }
    }

    /**
     * Returns an int, not a boolean; -1 when unavailable.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isRequestFromNewQuickSettingsActivity();
        }
        return -1;
    }

    /**
     * Returns boolean; the two ints come before the Intent and are forwarded as given, with false
     * when unavailable.
     */
    public static boolean isRequestFromPermissionDialogActivity(int capacity , int itemType, Intent data) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isRequestFromPermissionDialogActivity(capacity,itemType,data);
        }
        return false;
    }

    /**
     * Four-argument form; the Context is the second argument and the boolean and list follow it.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context notAllowSharePath, boolean shouldCreateNewTask, ArrayList<String> lanApis) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openIntentActivity(cloudFile, notAllowSharePath, shouldCreateNewTask, lanApis);
        }
    }

    /**
     * Two-argument form taking only the CloudFile and Context; Java picks it by arity.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context preparePath) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openIntentActivity(cloudFile, preparePath);
        }
    }

    /**
     * Overload of openDirActivity adding showNewDirBtn as the last argument.
     */
    public static void openDirActivity(Activity activity, CloudFile notepadDir, boolean showNewDirBtn) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openDirActivity(activity,notepadDir,showNewDirBtn);
        }
    }

    /**
     * The CloudFile list is forwarded as the same reference; nothing opens when unavailable.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> getterPanLinksPath) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openWorkspaceFiles(activity,cloudFile,getterPanLinksPath);
        }
    }

    /**
     * Eight arguments forwarded in exactly the order received, with int markTime sitting between
     * the String arguments.
     */
    public static void openWorkspaceFileHistory(Activity activity, CloudFile workpace, ArrayList<CloudFile> deletePath, String notepadIsAddStarMark, String starMark, int markTime, boolean species, String addSucc) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.openWorkspaceFileHistory(activity,workpace,deletePath,notepadIsAddStarMark,starMark,markTime,species,addSucc);
        }
    }

    /**
     * Takes only a Context; skipped when unavailable.
     */
    public static void startUFOFeedback(Context quotaInfo) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startUFOFeedback(quotaInfo);
        }
    }

    /**
     * Void forward; no notification is cleared when unavailable.
     */
    public static void clearAlbumNotification(Context applicationContext) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.clearAlbumNotification(applicationContext);
        }
    }

    /**
     * No arguments; silent no-op when unavailable.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.deleteFloatingBar();
        }
    }

    /**
     * Returns null, not an empty string, when unavailable, so comparing it to a class name needs a
     * null check.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getHomeActivityCanonicalName();
        }
        return null;
    }

    /**
     * Null when unavailable; the boolean is forwarded unchanged.
     */
    public static Intent getShareListActivityIntent(Context context, boolean isOutSideTransferShare) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getShareListActivityIntent(context,isOutSideTransferShare);
        }
        return null;
    }

    /**
     * Six mixed long, String and int arguments are forwarded by position, so their order at the
     * call site must match this signature.
     */
    public static void startUserInfoActivity(Context context, long deleteOnExit, String switchUserGuide, int showSwitchUser, int businessTransformVault, long safebox) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startUserInfoActivity(context,deleteOnExit,switchUserGuide,showSwitchUser,businessTransformVault,safebox);
        }
    }

    /**
     * False when unavailable.
     */
    public static boolean isVideoPlayerDelete(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isVideoPlayerDelete(activity);
        }
        return false;
    }

    /**
     * The regex string is forwarded unread; the result is null when unavailable.
     */
    public static String getGiftCodeTip(String regex) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getGiftCodeTip(regex);
        }
        return null;
    }

    /**
     * Void forward of url, time and path; no task is added when unavailable.
     */
    public static void addLinkDownloadTask(String url, long time, String path) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.addLinkDownloadTask(url,time,path);
        }
    }

    /**
     * Null when unavailable, so using the result as a map or preference key needs a null check.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getTransferUploadKey();
        }
        return null;
    }

    /**
     * Download counterpart of getTransferUploadKey with the same null fallback.
     */
    public static String getTransferDownloadKey() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getTransferDownloadKey();
        }
        return null;
    }

    /**
     * Returns an ISpaceReader or null when unavailable.
     */
    public static ISpaceReader calculateLocalStorageInfo(int quotaInfo) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.calculateLocalStorageInfo(quotaInfo);
        }
        return null;
    }

    /**
     * Null when unavailable, like the other key getters.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getDownloadSettingFragmentBackUpKey();
        }
        return null;
    }

    /**
     * Returns -1 when unavailable, so callers must not pass it on as a real request code without a
     * check.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getDownloadSettingFragmentPickCode();
        }
        return -1;
    }

    /**
     * Returns null when unavailable; callers must check before using the returned ITransferYoua.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup viewGroup) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getYouaGuide(activity,viewGroup);
        }
        return null;
    }

    /**
     * Void forward; paired with downloadSettingFragmentUpdateDefaultDir, which takes the Intent
     * produced afterwards.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.downloadSettingFragmentGotoSetDefaultDir(activity);
        }
    }

    /**
     * Passes the Intent along unread; nothing is updated when unavailable.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.downloadSettingFragmentUpdateDefaultDir(activity,data);
        }
    }

    /**
     * -1 when unavailable; callers comparing it to getSpaceOfLocalType see -1 from both when
     * neither value can be obtained.
     */
    public static int getSpaceOfCloudType() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getSpaceOfCloudType();
        }
        return -1;
    }

    /**
     * Same -1 fallback as getSpaceOfCloudType.
     */
    public static int getSpaceOfLocalType() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getSpaceOfLocalType();
        }
        return -1;
    }

    /**
     * The Kotlin Function2 callback is forwarded unchanged; when unavailable null is returned and
     * this facade never invokes the callback.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int noSpaceLevel, Function2<Long, Long, Unit> unitFunction2) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getStorageSpaceChecker(noSpaceLevel,unitFunction2);
        }
        return null;
    }

    /**
     * Returns a Class object, or null when unavailable, so building an Intent from it needs a null
     * check.
     */
    public static Class<?> getGroupSendEditActivity() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.getGroupSendEditActivity();
        }
        return null;
    }

    /**
     * The PreviewBean is forwarded as the same reference; nothing is reported when unavailable.
     */
    public static void reportImagePreview(PreviewBean previewBean) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.reportImagePreview(previewBean);
        }
    }

    /**
     * Single int forwarded unchanged; dropped when unavailable.
     */
    public static void reportType(int reportType) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.reportType(reportType);
        }
    }

    /**
     * False when unavailable, so a missing implementation reads as "not disabled".
     */
    public static boolean isAiAppsDisabled() {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.isAiAppsDisabled();
        }
        return false;
    }

    /**
     * Argument order is int then Activity, the reverse of startModifyImageTagsActivityForResult
     * below; both are forwarded in the order given.
     */
    public static void startAlbumTimelineActivity(int albumTimelineActivityRequestCode, Activity albumTimelineActivityRequestCode1) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startAlbumTimelineActivity(albumTimelineActivityRequestCode,albumTimelineActivityRequestCode1);
        }
    }

    /**
     * Activity, CloudFile and requestCode are forwarded in order; without an implementation no
     * screen starts and no result follows for requestCode.
     */
    public static void startModifyImageTagsActivityForResult(Activity activity, CloudFile mImageTagsData, int requestCode) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            method.startModifyImageTagsActivityForResult(activity,mImageTagsData,requestCode);
        }
    }

    /**
     * Returns null rather than an empty LiveData when unavailable, so callers must null-check
     * before observing it.
     */
    public static LiveData<com.baidu.netdisk.sns.util.Pair<String, Boolean>> hasSupportAiApps(String invite, CloudFile syncedFile) {
        MCommonApiGen method = ComponentCommunication.getInstance().getApiProvider().create(MCommonApiGen.class);
        if (method != null) {
            return method.hasSupportAiApps(invite,syncedFile);
        }
        return null;
    }
}
