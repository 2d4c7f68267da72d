/*
 * Forwards calls from this module to an MCommonApiGen implementation that CommunicationManager
 * supplies through its proxy, so callers here can reach screens, sharing, reporting, permissions
 * and storage features without linking to the code that provides them. Every method follows the
 * same path: fetch the manager singleton, ask its proxy to create an MCommonApiGen, and if that
 * result is non-null pass the arguments through unchanged and return whatever the implementation
 * returns. When create yields null, void methods do nothing and methods with results return a
 * fixed fallback: false for boolean, -1 for int, and null for every object type, boxed Boolean
 * included. The helper keeps no fields and no state between calls, and it imposes no order on its
 * methods.
 */
package com.baidu.netdisk.recent.main.caller;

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
 * Each method repeats the lookup instead of keeping the created MCommonApiGen in a field, so the
 * helper itself never holds a reference across calls. Because a missing implementation produces a
 * fallback value rather than an exception, a caller cannot tell "no implementation" apart from an
 * implementation that really answered false, -1 or null.
 */
public final class CommonApiHelper {

    /**
     * The permission names and request code are forwarded as given. When no implementation exists
     * nothing is started, so a caller waiting in onActivityResult for this requestCode receives
     * nothing.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        // The getInstance().getProxy().create chain runs on every call. Its null result is the
        // only signal this helper uses for "no implementation", and it is tested before any member
        // of commonApiGen is touched.
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Only the activity is forwarded. Without an implementation the call returns silently and no
     * screen opens.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startSettingActivity(activity);
        }
    }

    /**
     * The src string reaches the implementation untouched; the helper performs no null or empty
     * check on it, so any such handling belongs to the implementation.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String src) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.shareNoteFavoriteUrl(activity, src);
        }
    }

    /**
     * The int uploadFrom is passed through exactly as received, as it is in shareNoteImage and
     * shareNoteLink.
     */
    public static void shareFavoriteUrl(Activity activity, String filepath, int uploadFrom) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.shareFavoriteUrl(activity, filepath, uploadFrom);
        }
    }

    /**
     * The picture path is forwarded without any existence check on the file, and nothing is shared
     * when no implementation is registered.
     */
    public static void shareNoteImage(Activity activity, String picPath, int uploadFrom) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.shareNoteImage(activity, picPath, uploadFrom);
        }
    }

    /**
     * All six arguments, the image bytes included, are handed to the implementation in the order
     * received. With no implementation nothing is shared and no error reaches the caller.
     */
    public static void shareNoteLink(Activity activity, String linkTitle, String linkDescription,
                                     String linkUrl, byte[] imgByte, int uploadFrom) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.shareNoteLink(activity, linkTitle, linkDescription, linkUrl, imgByte, uploadFrom);
        }
    }

    /**
     * No-op when create returns null, so the caller's activity stays where it is.
     */
    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * Fire-and-forget: there is no return value, so the caller cannot learn whether the
     * implementation ran.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.collectSuccess(context);
        }
    }

    /**
     * Returns the implementation's boolean unchanged; score and latency are passed as longs with
     * no range check here.
     */
    public static  boolean doTaskScore(Activity activity, long score, long latency) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.doTaskScore(activity, score, latency);
        }
        // false here means only that no implementation was found. A caller treating false as "task
        // not scored" gets the same answer in both cases.
        return false;
    }

    /**
     * Same forwarding as the three-argument overload with an extra from string; Java picks the
     * overload by argument count, so adding a fourth String argument selects this one.
     */
    public static boolean doTaskScore(Activity activity, long score, long latency, String from) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.doTaskScore(activity, score, latency, from);
        }
        return false;
    }

    /**
     * Overloaded on the second parameter type. Java resolves it at compile time:
     * completeTaskScore(ctx, "share") calls this String version, while completeTaskScore(ctx, 10)
     * widens the int to long and calls the version below.
     */
    public static void completeTaskScore(Context context, String source) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.completeTaskScore(context, source);
        }
    }

    /**
     * The long-score variant of completeTaskScore; both overloads do nothing when no
     * implementation is registered.
     */
    public static void completeTaskScore(Context context, long score) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.completeTaskScore(context, score);
        }
    }

    /**
     * Score, source and clientId go through together in one call. The helper does not check that
     * the two strings are non-null.
     */
    public static void completeSingleTaskScore(Context context, long score,
                                               String source, String clientId) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.completeSingleTaskScore(context, score, source, clientId);
        }
    }

    /**
     * Returns the implementation's JSONObject as is. An empty task list is still forwarded rather
     * than short-circuited here.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> tasks) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getTaskStatusByTaskIds(tasks);
        }
        // Callers must null-check before reading fields, because calling optString or similar on
        // this fallback would throw NullPointerException.
        return null;
    }

    /**
     * contentType and loadAll are forwarded alongside requestCode. Any picked file can only come
     * back through the activity's onActivityResult, and only when an implementation exists.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int contentType,
                                                boolean loadAll) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.pickNetDiskFileForResult(activity, requestCode, contentType, loadAll);
        }
    }

    /**
     * First of three openNetDiskFile overloads, chosen at compile time by arity: three arguments
     * call this one, four call the next, and five call the last. Each returns false when no
     * implementation is present.
     */
    public static boolean openNetDiskFile(Activity output, long source, String filepath) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.openNetDiskFile(output, source, filepath);
        }
        return false;
    }

    /**
     * Four-argument overload ending in a boolean; arguments are forwarded in the order they
     * arrive.
     */
    public static boolean openNetDiskFile(Activity from, long requestCode, String resultCode, boolean path) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.openNetDiskFile(from, requestCode, resultCode, path);
        }
        return false;
    }

    /**
     * Five-argument overload with two trailing booleans. Two adjacent boolean parameters cannot be
     * told apart by the compiler, so the caller must keep their order as declared.
     */
    public static boolean openNetDiskFile(Activity activity, long id, String path, boolean option,
                                          boolean extraOption) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.openNetDiskFile(activity, id, path, option, extraOption);
        }
        return false;
    }

    /**
     * The directory comes first and the activity second here, unlike most methods in this helper;
     * the file list is forwarded as the same ArrayList reference the caller passed.
     */
    public static void openActivityWithFiles(CloudFile dir, Activity activity, ArrayList<String> fileList) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openActivityWithFiles(dir, activity, fileList);
        }
    }

    /**
     * The implementation's answer is returned unchanged; without one, every file is reported as
     * false.
     */
    public static boolean isInMyResrouce(CloudFile file) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isInMyResrouce(file);
        }
        return false;
    }

    /**
     * Statistics call with no result; skipped without an implementation.
     */
    public static void statisticMyResourcePreview(CloudFile file) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.statisticMyResourcePreview(file);
        }
    }

    /**
     * previewFrom is forwarded as a raw int with no validation here.
     */
    public static void statisticPreviewAction(int previewFrom, CloudFile file) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
           commonApiGen.statisticPreviewAction(previewFrom, file);
        }
    }

    /**
     * Reports on the given CloudFile; nothing is sent when no implementation exists.
     */
    public static void reportZipOpen(CloudFile file) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.reportZipOpen(file);
        }
    }

    /**
     * Both path strings are forwarded unchanged, with no normalisation or prefix check between
     * path and rootPath.
     */
    public static void reportOpenDir(String path, String rootPath) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.reportOpenDir(path, rootPath);
        }
    }

    /**
     * When no implementation exists, avatarImg keeps whatever image it already showed, since the
     * helper never touches the view itself.
     */
    public static void displayAvatar(String ukIdStr, int size, ImageView avatarImg) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.displayAvatar(ukIdStr, size, avatarImg);
        }
    }

    /**
     * Eight-argument overload; all int values and itemIds go through untouched. The result may be
     * null, so callers must check it before calling show().
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int itemTextId, int itemIconId,
                                         int selectedItemIndex, String[] itemIds, int colorId,
                                         AdapterView.OnItemClickListener onItemClickListener) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.buildListDialog(activity, titleId, itemTextId, itemIconId, selectedItemIndex,
                    itemIds, colorId, onItemClickListener);
        }
        return null;
    }

    /**
     * Ten-argument overload that adds an icon map and a text map between itemIds and colorId. Java
     * chooses between the two buildListDialog methods by argument count.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int itemTextId, int itemIconId,
                                         int selectedItemIndex, String[] itemIds, Map<String, Integer> itemIconMap,
                                         Map<String, String> itemTextMap,
                                         int colorId, AdapterView.OnItemClickListener onItemClickListener) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.buildListDialog(activity, titleId, itemTextId, itemIconId, selectedItemIndex,
                    itemIds, itemIconMap, itemTextMap, colorId, onItemClickListener);
        }
        // A null fallback, like the one in the other overload.
        return null;
    }

    /**
     * The three int values are forwarded as given; callers must check for a null Dialog before
     * showing it.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int titleId, int messageId, int btnTextId) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.buildOneButtonDialog(activity, titleId, messageId, btnTextId);
        }
        return null;
    }

    /**
     * No-op without an implementation. The helper enforces no relation between this call and the
     * OnResume variant below.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.showMyNetdiskActivityUserGuide(activity);
        }
    }

    /**
     * Separate entry point for the resume path; it forwards only the activity, exactly as the
     * method above does.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.showMyNetdiskActivityUserGuideOnResume(activity);
        }
    }

    /**
     * The helper tracks no visibility state, so each call to this method or hideMainActivityTabs
     * reaches the implementation, even when it repeats the previous one.
     */
    public static void showMainActivityTabs(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.showMainActivityTabs(activity);
        }
    }

    /**
     * Counterpart of showMainActivityTabs; the helper does not check that the tabs were shown
     * before.
     */
    public static void hideMainActivityTabs(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.hideMainActivityTabs(activity);
        }
    }

    /**
     * Returns the implementation's boolean; false when none is registered.
     */
    public static boolean backMainActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.backMainActivity(activity);
        }
        return false;
    }

    /**
     * Predicate on the given activity. With no implementation every activity reads as false.
     */
    public static boolean isMainActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Returns an Intent built by the implementation, or null. Callers must check before starting
     * it.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getMainActivityIntent(activity);
        }
        return null;
    }

    /**
     * Like the other is-activity checks here, this falls back to false.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Takes no arguments and returns the implementation's FragmentActivity, or null when there is
     * no implementation.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * Forwards the activity only; nothing opens without an implementation.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openMyNetdiskActivitySafeBox(activity);
        }
    }

    /**
     * Predicate with a false fallback, so with no implementation no activity counts as matching.
     */
    public static boolean isAudioServiceMainActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isAudioServiceMainActivity(activity);
        }
        return false;
    }

    /**
     * Same shape as isMainActivity, with a false fallback.
     */
    public static boolean isHomeActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isHomeActivity(activity);
        }
        return false;
    }

    /**
     * False fallback; the activity is not inspected by the helper itself.
     */
    public static boolean isNavigateActivity(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isNavigateActivity(activity);
        }
        return false;
    }

    /**
     * The string array is forwarded as given; an empty array is still passed on rather than
     * skipped.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] array) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.deleteFilesRecentFileProviderHelper(context, array);
        }
    }

    /**
     * Deletes by the fsid strings supplied; the helper does not filter nulls or duplicates out of
     * the array.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsids) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.deleteByFsidRecentlyUsedDetailCache(fsids);
        }
    }

    /**
     * Forwards the fsid with its new path and name as three separate strings, in that order.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String fsid, String path, String fileName) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.updateFileNameRecentlyUsedDetailCache(fsid, path, fileName);
        }
    }

    /**
     * The final modifiers on countDownTime and codeLength only stop reassignment inside this
     * method; the values reach the implementation unchanged. Listener l is only ever called back
     * if an implementation exists.
     */
    public static void showVerifyCodeDialog(Context context,  final int countDownTime, int messageId,
                                            final int codeLength, String phone, VerifyCodeEditText.OnVerifyCodeEditTextListener l) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.showVerifyCodeDialog(context,  countDownTime, messageId, codeLength, phone, l);
        }
    }

    /**
     * Requires a BaseActivity rather than any Activity, so callers holding a plain Activity must
     * cast or cannot use it.
     */
    public static void restartVideoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.restartVideoBackupIfOpen(activity);
        }
    }

    /**
     * Photo counterpart of restartVideoBackupIfOpen, with the same BaseActivity parameter and the
     * same no-op fallback.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.restartPhotoBackupIfOpen(activity);
        }
    }

    /**
     * Returns null when no implementation is registered, so the caller must not commit a fragment
     * it did not get.
     */
    public static Fragment initSecondPwdWebViewFragment (androidx.fragment.app.FragmentTransaction transaction, Activity activity,
                                                         String cdnName) {
        // The helper neither adds anything to the transaction nor otherwise uses it; it is handed
        // over together with activity and cdnName.
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.initSecondPwdWebViewFragment(transaction, activity, cdnName);
        }
        return null;
    }

    /**
     * Forwards the activity; it is not finished when no implementation exists.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.finishSwanPickLocalImagePagerActivityForResult(activity);
        }
    }

    /**
     * Seven arguments, including the optional extras Bundle, are forwarded in order. The result
     * may be null and must be checked before startActivity.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String name, String source,
                                                            boolean isGroup, boolean showKeyboard, Bundle extras) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getConversationActivityStartIntent(context, uri, name, source, isGroup, showKeyboard, extras);
        }
        return null;
    }

    /**
     * The helper keeps no record of registered handlers, so it cannot tell whether a given Handler
     * was ever registered.
     */
    public static void regActivityStackHelper(Handler handler) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.regActivityStackHelper(handler);
        }
    }

    /**
     * Forwarded like the registration call; if no implementation existed at registration time and
     * none exists now, both calls are skipped.
     */
    public static void unregActivityStackHelper(Handler handler) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.unregActivityStackHelper(handler);
        }
    }

    /**
     * Only the context is passed on; without an implementation no activity is finished.
     */
    public static void finishAllActivityStackHelper(Context context) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.finishAllActivityStackHelper(context);
        }
    }

    /**
     * Results arrive through res, not through a return value. Without an implementation res is
     * never called by this helper, so a caller waiting on it must not assume a reply will come.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(final Context context,
                                                                      long ownerId, long directoryId, final ResultReceiver res) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.listCloudP2PServiceHelperShareDirectoryMembers(context, ownerId, directoryId, res);
        }
    }

    /**
     * Forwards switchType and enabled together with from; the outcome is delivered only through
     * receiver.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, final ResultReceiver receiver,
                                                             int switchType, boolean enabled, int from) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.setCloudP2PServiceHelperAccountSwitch(context, receiver, switchType, enabled, from);
        }
    }

    /**
     * Four-argument read with a from value. Java picks between the two
     * getCloudP2PServiceHelperAccountSwitch methods by arity: four arguments call this one, three
     * call the next.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, final ResultReceiver receiver,
                                                             int switchType, int from) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.getCloudP2PServiceHelperAccountSwitch(context, receiver, switchType, from);
        }
    }

    /**
     * Three-argument read without from; it likewise answers only through the ResultReceiver.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, final ResultReceiver res, int type) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.getCloudP2PServiceHelperAccountSwitch(context, res, type);
        }
    }

    /**
     * The memberIds array is forwarded as given; the reply comes back through receiver, if an
     * implementation exists.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(final Context context,
                                                                     long ownerId, long directoryId, long[] memberIds, final ResultReceiver receiver) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.getCloudP2PServiceHelperShareDirectoryMembers(context, ownerId, directoryId, memberIds, receiver);
        }
    }

    /**
     * Returns the implementation's string for size. Without one the result is null for every
     * input, whether 0 or 1048576, so callers showing it must handle null.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.formatXPanFormatUtilsLocalStorageSize(size);
        }
        return null;
    }

    /**
     * Fire-and-forget update that passes only the context.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.checkAndUpdateRiceRightButtonState(context);
        }
    }

    /**
     * Returns the implementation's Intent or null; src is forwarded unchanged.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String src) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getRichMediaPopupActivityStartIntent(activity, src);
        }
        return null;
    }

    /**
     * Two-argument overload; the int dst version below is selected only when a third argument is
     * given.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String src) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getRichMediaActivityStartIntent(activity, src);
        }
        return null;
    }

    /**
     * Adds an int dst to the src-only overload; the fallback is null in both.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String src, int dst) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getRichMediaActivityStartIntent(activity, src, dst);
        }
        return null;
    }

    /**
     * False fallback, so with no implementation every src is reported as not a share task.
     */
    public static boolean isShareTask(String src) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isShareTask(src);
        }
        return false;
    }

    /**
     * taskId, taskKey, status and type are forwarded in order, and the outcome comes back through
     * receiver. The helper itself sends nothing to any server.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver receiver,
                                                long taskId, String taskKey, int status, int type) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.reportTaskStatusToServer(context, receiver, taskId, taskKey, status, type);
        }
    }

    /**
     * Overloaded on Activity versus Context. Java picks the most specific match at compile time: a
     * variable typed Activity calls this one, and a variable typed Context calls the next, even
     * when it holds an Activity.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isAllPermissionGranted(activity, permissions);
        }
        // Falling back to false means the permissions count as not granted when no implementation
        // is present.
        return false;
    }

    /**
     * Context overload with the same false fallback.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isAllPermissionGranted(context, permissions);
        }
        return false;
    }

    /**
     * Returns the implementation's boolean unchanged, with the int type passed through; false
     * without an implementation.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int type) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.requesetpermissions(activity, permissions, type);
        }
        return false;
    }

    /**
     * Signature identical to enterpriseShareBySecret; only the implementation method called
     * differs. The ShareData is forwarded unchanged.
     */
    public static void shareBySecret(Context context, ResultReceiver shareHelperOnShareAction, ShareData shareData) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.shareBySecret(context, shareHelperOnShareAction, shareData);
        }
    }

    /**
     * Same parameter list as shareBySecret, routed to the enterprise entry point of the
     * implementation.
     */
    public static void enterpriseShareBySecret(Context context,
                                               ResultReceiver shareHelperOnShareAction, ShareData shareData) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.enterpriseShareBySecret(context, shareHelperOnShareAction, shareData);
        }
    }

    /**
     * Twelve arguments are forwarded in declared order. Several neighbours share a type (String
     * path and subPath, long fsid and parentId), so the compiler cannot catch a swapped pair.
     * Returns null without an implementation.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int mode,
                                                            String path, String subPath, long size, String name,
                                                            String md5, long fsid, long parentId, String shareKey,
                                                            String extra, CloudFile cloudFile) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.openUnzipShowDialogActivityForList(activity, mode, path, subPath, size, name, md5,
                    fsid, parentId, shareKey, extra, cloudFile);
        }
        return null;
    }

    /**
     * Forwards the Uri, Bundle and long from unchanged; nothing starts without an implementation.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri uri, Bundle bd, long from) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startMboxShareLinkActivity(activity, uri, bd, from);
        }
    }

    /**
     * Six arguments are passed through; the boolean parameter sits between the string fields and
     * the session id.
     */
    public static void startShareLinkActivity(Activity activity,
                                              String groupMessageData, String fromName, String fromUK, boolean name, String sessionId) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startShareLinkActivity(activity, groupMessageData, fromName, fromUK, name, sessionId);
        }
    }

    /**
     * Returns a boxed Boolean whose fallback is null. A caller writing if (isShowPdfTransform())
     * would throw NullPointerException on unboxing when no implementation exists, so test with
     * Boolean.TRUE.equals(...) instead.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isShowPdfTransform();
        }
        return null;
    }

    /**
     * Takes a boxed Boolean, so null can be passed and is forwarded as is; the result may be null.
     */
    public static String getFileRecoveryBusinessUrl(Boolean title) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getFileRecoveryBusinessUrl(title);
        }
        return null;
    }

    /**
     * No arguments and no result; without an implementation this call does nothing.
     */
    public static void logout() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.logout();
        }
    }

    /**
     * False fallback, so with no implementation the feature reads as off.
     */
    public static boolean isDocumentBackUpOpen() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isDocumentBackUpOpen();
        }
        return false;
    }

    /**
     * Forwards the context and event string; nothing opens without an implementation.
     */
    public static void startBaiduSearchActivity(Context context, String event) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startBaiduSearchActivity(context, event);
        }
    }

    /**
     * The Intent is forwarded unchanged for the implementation to read.
     */
    public static void parsePushVersion610(Context context, Intent data) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.parsePushVersion610(context, data);
        }
    }

    /**
     * Path, title and type are forwarded in that order; false is returned both when no
     * implementation exists and when the implementation reports failure.
     */
    public static  boolean openByThirdPartyApp(Activity activity, String path, String title, String type) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.openByThirdPartyApp(activity, path, title, type);
        }
        return false;
    }

    /**
     * Only the activity is forwarded.
     */
    public static void startQRLoginScan(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startQRLoginScan(activity);
        }
    }

    /**
     * Four strings follow the context; returns the implementation's Intent or null.
     */
    public static Intent getShortShareLinkIntent(Context context, String from, String downloadurl, String string, String cache_name) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getShortShareLinkIntent(context, from, downloadurl, string, cache_name);
        }
        return null;
    }

    /**
     * Two-argument overload; the three-argument openDirActivity below adds isShowDialog.
     */
    public static void openDirActivity(Activity activity, CloudFile dir) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openDirActivity(activity, dir);
        }
    }

    /**
     * msg comes first, ahead of the activity; returns the implementation's boolean, or false.
     */
    public static boolean showTransferFileLimitGuide(int msg, Activity activity, boolean isDownload, int flag) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.showTransferFileLimitGuide(msg, activity, isDownload, flag);
        }
        return false;
    }

    /**
     * Requires a FragmentActivity; it is a no-op without an implementation.
     */
    public static void showUserCouponGuide(FragmentActivity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.showUserCouponGuide(activity);
        }
    }

    /**
     * Check-only counterpart of showSaveFileNoSpaceGuide. With no implementation it returns false,
     * so a caller that shows the guide only when this returns true never reaches the show call.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int type, Activity activity, boolean integrate) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.shouldShowSaveFileNoSpaceGuide(type, activity, integrate);
        }
        return false;
    }

    /**
     * Adds source and tag to the parameters of the check above. The helper does not require
     * shouldShowSaveFileNoSpaceGuide to be called first.
     */
    public static boolean showSaveFileNoSpaceGuide(int type, Activity activity, boolean integrate, String source,
                                                   String tag) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.showSaveFileNoSpaceGuide(type, activity, integrate, source, tag);
        }
        return false;
    }

    /**
     * False fallback, so storage permission reads as missing when no implementation exists.
     */
    public static boolean isStorgePermission(Context context) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isStorgePermission(context);
        }
        return false;
    }

    /**
     * The path string is forwarded; false without an implementation.
     */
    public static boolean isFileInXPanCustomize(String path) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isFileInXPanCustomize(path);
        }
        return false;
    }

    /**
     * -1 fallback. A caller switching over the returned type lands in its default branch unless it
     * handles -1 explicitly.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getAudioDownloadType();
        }
        return -1;
    }

    /**
     * Returns null when no implementation exists; callers must check before loading the value.
     */
    public static String getPrizeUrl() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getPrizeUrl();
        }
        return null;
    }

    /**
     * The helper does not register the callbacks with the Application itself, so without an
     * implementation they are never registered.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Returns a Context supplied by the implementation, or null.
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getNetdiskApplication();
        }
        return null;
    }

    /**
     * Overloaded: this version takes a View array, and the next takes a Context and a Drawable.
     * Both do nothing without an implementation.
     */
    public static void setEnjoyMode(View[] views) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.setEnjoyMode(views);
        }
    }

    /**
     * The Drawable is forwarded with the context; the helper does not modify it.
     */
    public static void setEnjoyMode(Context context, Drawable default_recycle_bin_from_gallery_disabled) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.setEnjoyMode(context, default_recycle_bin_from_gallery_disabled);
        }
    }

    /**
     * Returns an int despite its name; -1 when no implementation exists, so a caller comparing the
     * result with 0 or 1 matches neither.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isRequestFromNewQuickSettingsActivity();
        }
        return -1;
    }

    /**
     * Takes the same requestCode, resultCode and data triple that onActivityResult receives; false
     * without an implementation.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isRequestFromPermissionDialogActivity(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Two-argument overload; the four-argument version adds showDialog and fileList.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openIntentActivity(cloudFile, activity);
        }
    }

    /**
     * Forwards the flag and the list reference unchanged.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean showDialog,
                                          ArrayList<String> fileList) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openIntentActivity(cloudFile, context, showDialog, fileList);
        }
    }

    /**
     * Three-argument openDirActivity, picked over the two-argument version when isShowDialog is
     * supplied.
     */
    public static void openDirActivity(Activity activity, CloudFile dir, boolean isShowDialog) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openDirActivity(activity, dir, isShowDialog);
        }
    }

    /**
     * The current file and the list are passed together; nothing opens without an implementation.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile currentFile, ArrayList<CloudFile> workFiles) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openWorkspaceFiles(activity, currentFile, workFiles);
        }
    }

    /**
     * Eight arguments, including two stoken strings next to each other, are forwarded in order, so
     * callers must not swap currentStoken and prevStoken.
     */
    public static void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile,
                                                ArrayList<CloudFile> file, String currentStoken,
                                                String prevStoken, int type, boolean isHistory, String message) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.openWorkspaceFileHistory(activity, cloudFile, file, currentStoken, prevStoken, type, isHistory, message);
        }
    }

    /**
     * Forwards only the Context; no-op without an implementation.
     */
    public static void startUFOFeedback(Context activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startUFOFeedback(activity);
        }
    }

    /**
     * Fire-and-forget call with the context only.
     */
    public static void clearAlbumNotification(Context context) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.clearAlbumNotification(context);
        }
    }

    /**
     * No arguments; it does nothing when no implementation exists.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.deleteFloatingBar();
        }
    }

    /**
     * May return null. Comparing with knownName.equals(getHomeActivityCanonicalName()) stays safe,
     * whereas calling equals on the result itself would throw.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getHomeActivityCanonicalName();
        }
        return null;
    }

    /**
     * Returns an Intent or null, with isSession forwarded as given.
     */
    public static  Intent getShareListActivityIntent(Context context, boolean isSession) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getShareListActivityIntent(context, isSession);
        }
        return null;
    }

    /**
     * The six arguments go through in order; three of them are numeric (groupId, userMode,
     * category, userId), so the order must be kept.
     */
    public static void startUserInfoActivity(Context applicationContext, long groupId, String from, int userMode,
                                             int category, long userId) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startUserInfoActivity(applicationContext, groupId, from, userMode, category, userId);
        }
    }

    /**
     * False fallback, the same as every boolean method here.
     */
    public static boolean isVideoPlayerDelete(Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isVideoPlayerDelete(activity);
        }
        return false;
    }

    /**
     * Returns the implementation's text for tag, or null.
     */
    public static String getGiftCodeTip(String tag) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getGiftCodeTip(tag);
        }
        return null;
    }

    /**
     * Forwards src, the long value and name in order; no task is added without an implementation.
     */
    public static void addLinkDownloadTask(String src, long result, String name) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.addLinkDownloadTask(src, result, name);
        }
    }

    /**
     * Returns the key string, or null when no implementation exists; the download key below
     * follows the same rule.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getTransferUploadKey();
        }
        return null;
    }

    /**
     * Null fallback, like getTransferUploadKey.
     */
    public static String getTransferDownloadKey() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getTransferDownloadKey();
        }
        return null;
    }

    /**
     * Returns an ISpaceReader for the given type, or null; callers must check before reading from
     * it.
     */
    public static ISpaceReader calculateLocalStorageInfo(int type) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.calculateLocalStorageInfo(type);
        }
        return null;
    }

    /**
     * Null fallback for the key string.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getDownloadSettingFragmentBackUpKey();
        }
        return null;
    }

    /**
     * -1 fallback when no implementation exists.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getDownloadSettingFragmentPickCode();
        }
        return -1;
    }

    /**
     * Returns the implementation's ITransferYoua or null. The content view is forwarded and is not
     * altered by the helper.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity activity,
                                             ViewGroup contentView) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getYouaGuide(activity, contentView);
        }
        return null;
    }

    /**
     * Forwards the containing activity; it is a no-op without an implementation.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity containingActivity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.downloadSettingFragmentGotoSetDefaultDir(containingActivity);
        }
    }

    /**
     * Takes the Intent the caller received and forwards it unchanged. The helper enforces no order
     * between this call and downloadSettingFragmentGotoSetDefaultDir.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity containingActivity, Intent data) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.downloadSettingFragmentUpdateDefaultDir(containingActivity, data);
        }
    }

    /**
     * -1 fallback. With no implementation, this method and getSpaceOfLocalType both return -1, so
     * comparing the two results for equality yields true.
     */
    public static int getSpaceOfCloudType() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getSpaceOfCloudType();
        }
        return -1;
    }

    /**
     * -1 fallback, the same as getSpaceOfCloudType.
     */
    public static int getSpaceOfLocalType() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getSpaceOfLocalType();
        }
        return -1;
    }

    /**
     * The Kotlin Function2 callback is forwarded unchanged; a Java lambda for it must return
     * Unit.INSTANCE. Without an implementation the callback is never invoked and null is returned.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int type, final Function2<Long, Long, Unit> callback) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getStorageSpaceChecker(type, callback);
        }
        return null;
    }

    /**
     * Returns a Class or null, so callers must check before building an Intent from it.
     */
    public static Class<?> getGroupSendEditActivity() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.getGroupSendEditActivity();
        }
        return null;
    }

    /**
     * Forwards the PreviewBean; nothing is reported without an implementation.
     */
    public static void reportImagePreview(PreviewBean previewBean) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.reportImagePreview(previewBean);
        }
    }

    /**
     * The int type is forwarded unchanged.
     */
    public static void reportType(int type) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.reportType(type);
        }
    }

    /**
     * The false fallback reads as "not disabled" for this predicate, the opposite sense of the
     * false returned by permission checks such as isAllPermissionGranted.
     */
    public static boolean isAiAppsDisabled() {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.isAiAppsDisabled();
        }
        return false;
    }

    /**
     * type comes before the activity; no-op without an implementation.
     */
    public static void startAlbumTimelineActivity(int type, Activity activity) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startAlbumTimelineActivity(type, activity);
        }
    }

    /**
     * Any result can only come back through onActivityResult with requestCode, and only when an
     * implementation exists.
     */
    public static void startModifyImageTagsActivityForResult(Activity activity,
                                                             CloudFile cloudFile,
                                                             int requestCode) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            commonApiGen.startModifyImageTagsActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * Returns LiveData, or null when no implementation is registered. Calling observe on the null
     * result would throw NullPointerException, so check it first.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String path,
                                                                   CloudFile cloudFile) {
        MCommonApiGen commonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (commonApiGen != null) {
            return commonApiGen.hasSupportAiApps(path, cloudFile);
        }
        return null;
    }
}
