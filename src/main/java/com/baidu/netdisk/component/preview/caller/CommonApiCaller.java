/*
 * Forwards calls to an MCommonApiGen implementation and hands its results back unchanged. Each
 * static method asks the CommunicationManager singleton's proxy to create that implementation and
 * passes its own arguments straight through. When create yields null, void methods do nothing,
 * boolean methods return false, object-returning methods return null, and int methods return -1.
 * The lookup is repeated on every call and nothing is stored, so the class shares no state and no
 * call order is needed between its methods. Because the fallbacks are ordinary values, callers
 * cannot tell "no implementation" apart from a real result equal to the fallback.
 */
package com.baidu.netdisk.component.preview.caller;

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
 * Holds no fields and only static methods, so every method reads only its parameters and the
 * result of its own lookup. There is no try/catch anywhere, so an exception from getInstance,
 * getProxy, create or the delegated call reaches the caller directly.
 */
public final class CommonApiCaller {

    /**
     * Passes the permissions array and requestCode on without checking them, so an empty array or
     * any requestCode value reaches the implementation as given. When no implementation is
     * created, this method launches nothing, so the caller's activity gets no result for
     * requestCode from this call.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        // This lookup is repeated in every method. Only a null result from create is handled, and
        // the instance is held in a local variable, so a later call may find an implementation
        // after an earlier call fell back.
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        // Null is the only signal that no implementation could be created. The method then ends as
        // a silent no-op, and the void return gives the caller no sign that nothing happened.
        if (mCommonApiGen != null) {
            mCommonApiGen.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Forwards the activity alone. With no implementation the method simply returns, and nothing
     * is opened.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startSettingActivity(activity);
        }
    }

    /**
     * Same as shareFavoriteUrl but without the type argument. Neither method checks url, so a null
     * or empty string reaches the implementation unchanged.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareNoteFavoriteUrl(activity, url);
        }
    }

    /**
     * The type int is passed through without a range check. Its meaning is set only by the
     * implementation.
     */
    public static void shareFavoriteUrl(Activity activity, String url, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareFavoriteUrl(activity, url, type);
        }
    }

    /**
     * Neither the existence nor the form of imagePath is checked here. The string is forwarded
     * exactly as received.
     */
    public static void shareNoteImage(Activity activity, String imagePath, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareNoteImage(activity, imagePath, type);
        }
    }

    /**
     * The thumbnail array is passed by reference and not copied by this method, along with the
     * three strings and the type.
     */
    public static void shareNoteLink(Activity activity, String title, String description, String url, byte[] thumbnail, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareNoteLink(activity, title, description, url, thumbnail, type);
        }
    }

    /**
     * Plain forward of the activity, with a no-op fallback.
     */
    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * Takes a Context rather than an Activity, so any context type can be passed. Nothing happens
     * when no implementation exists.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.collectSuccess(context);
        }
    }

    /**
     * Returns the implementation's answer. Example: if create returns null, doTaskScore(a, 5L, 7L)
     * returns false and never uses a, the same value as an implementation that reports false.
     */
    public static boolean doTaskScore(Activity activity, long taskId, long actionId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.doTaskScore(activity, taskId, actionId);
        }
        // This false covers the missing-implementation case only; a real false comes from the line
        // above.
        return false;
    }

    /**
     * Java picks this overload for any four-argument call, including one whose extra is null,
     * because it is the only doTaskScore with a trailing String.
     */
    public static boolean doTaskScore(Activity activity, long taskId, long actionId, String extra) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.doTaskScore(activity, taskId, actionId, extra);
        }
        return false;
    }

    /**
     * Overloaded on the taskId type. A String argument, or a literal null, selects this version; a
     * numeric argument selects the long version below.
     */
    public static void completeTaskScore(Context context, String taskId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.completeTaskScore(context, taskId);
        }
    }

    /**
     * Example: completeTaskScore(ctx, 12) compiles to this overload, because the int literal
     * widens to long, while completeTaskScore(ctx, "12") goes to the String version.
     */
    public static void completeTaskScore(Context context, long taskId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.completeTaskScore(context, taskId);
        }
    }

    /**
     * Forwards a long task id together with two strings; neither string is checked for null here.
     */
    public static void completeSingleTaskScore(Context context, long taskId, String action, String extra) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.completeSingleTaskScore(context, taskId, action, extra);
        }
    }

    /**
     * Returns the implementation's JSONObject, or null when none is found. Callers must null-check
     * before reading keys. The taskIds list is passed by reference, not copied.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> taskIds) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getTaskStatusByTaskIds(taskIds);
        }
        // Null fallback for the object return. An empty JSONObject is never produced by this
        // method itself.
        return null;
    }

    /**
     * fileType and multiSelect are forwarded untouched. Without an implementation, no picker
     * starts, so the activity receives no result for requestCode from this call.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int fileType, boolean multiSelect) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.pickNetDiskFileForResult(activity, requestCode, fileType, multiSelect);
        }
    }

    /**
     * Three overloads exist, chosen by argument count: three, four or five. Each forwards to the
     * implementation method with the same parameter list; the shorter forms do not call the longer
     * ones or fill in default flags here.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String path) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, fsId, path);
        }
        // False here means that no implementation was found, not that the file failed to open.
        return false;
    }

    /**
     * Adds one boolean, passed through as given.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String path, boolean flag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, fsId, path, flag);
        }
        return false;
    }

    /**
     * Adds a second boolean. The two flags are positional, so swapping them compiles without
     * warning.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String path, boolean flag, boolean secondFlag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, fsId, path, flag, secondFlag);
        }
        return false;
    }

    /**
     * Argument order is CloudFile first, then Activity, the reverse of openDirActivity. The paths
     * list is forwarded by reference.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> paths) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openActivityWithFiles(cloudFile, activity, paths);
        }
    }

    /**
     * Forwards the CloudFile and returns the implementation's answer, with false when no
     * implementation exists.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isInMyResrouce(cloudFile);
        }
        return false;
    }

    /**
     * Fire-and-forget: nothing comes back, and no event is recorded when no implementation exists.
     */
    public static void statisticMyResourcePreview(CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.statisticMyResourcePreview(cloudFile);
        }
    }

    /**
     * The action int is passed through with no range check.
     */
    public static void statisticPreviewAction(int action, CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.statisticPreviewAction(action, cloudFile);
        }
    }

    /**
     * Void forward of the CloudFile, with no fallback work.
     */
    public static void reportZipOpen(CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportZipOpen(cloudFile);
        }
    }

    /**
     * Forwards both strings as given. A missing implementation drops the report silently.
     */
    public static void reportOpenDir(String path, String source) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportOpenDir(path, source);
        }
    }

    /**
     * With no implementation, this code never touches imageView, so the view keeps whatever it
     * showed before. defaultResId is not applied here.
     */
    public static void displayAvatar(String url, int defaultResId, ImageView imageView) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.displayAvatar(url, defaultResId, imageView);
        }
    }

    /**
     * Eight-argument overload. checkedIndex is not checked against items.length here. Returns null
     * when no implementation exists, so callers must null-check before calling show().
     */
    public static Dialog buildListDialog(Activity activity, int titleRes, int contentRes, int confirmRes, int cancelRes, String[] items, int checkedIndex, AdapterView.OnItemClickListener onItemClickListener) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildListDialog(activity, titleRes, contentRes, confirmRes, cancelRes, items, checkedIndex, onItemClickListener);
        }
        // Null fallback for a missing implementation, not an empty dialog.
        return null;
    }

    /**
     * Ten-argument overload that adds the icon and tag maps between items and checkedIndex. Both
     * maps are passed by reference.
     */
    public static Dialog buildListDialog(Activity activity, int titleRes, int contentRes, int confirmRes, int cancelRes, String[] items, Map<String, Integer> iconMap, Map<String, String> tagMap, int checkedIndex, AdapterView.OnItemClickListener onItemClickListener) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildListDialog(activity, titleRes, contentRes, confirmRes, cancelRes, items, iconMap, tagMap, checkedIndex, onItemClickListener);
        }
        // Same null fallback as the shorter overload.
        return null;
    }

    /**
     * The three resource ids are forwarded as ints with no validation. A null return means no
     * implementation was found.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int titleRes, int contentRes, int buttonRes) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildOneButtonDialog(activity, titleRes, contentRes, buttonRes);
        }
        return null;
    }

    /**
     * Has a separate OnResume counterpart below. Each does its own lookup and forwards only the
     * activity.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showMyNetdiskActivityUserGuide(activity);
        }
    }

    /**
     * Independent of showMyNetdiskActivityUserGuide, since nothing here links the two calls.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showMyNetdiskActivityUserGuideOnResume(activity);
        }
    }

    /**
     * Paired with hideMainActivityTabs, but each call resolves the implementation separately and
     * keeps no visibility state here.
     */
    public static void showMainActivityTabs(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showMainActivityTabs(activity);
        }
    }

    /**
     * If no implementation exists, the call does nothing, so tabs shown earlier stay as they are.
     */
    public static void hideMainActivityTabs(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.hideMainActivityTabs(activity);
        }
    }

    /**
     * Returns the implementation's boolean, or false when there is none.
     */
    public static boolean backMainActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.backMainActivity(activity);
        }
        return false;
    }

    /**
     * The is*Activity checks below all follow one rule: false when no implementation exists. A
     * caller therefore treats every activity as "not that kind" in that case.
     */
    public static boolean isMainActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Null when no implementation exists. Check it before passing it to startActivity.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getMainActivityIntent(activity);
        }
        return null;
    }

    /**
     * False fallback, the same as the other activity-type checks.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Takes no arguments and returns a FragmentActivity, or null when no implementation exists.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * Forwards the activity alone; no-op when no implementation exists.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openMyNetdiskActivitySafeBox(activity);
        }
    }

    /**
     * Forwards the activity and returns the implementation's boolean, with a false fallback.
     */
    public static boolean isAudioServiceMainActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAudioServiceMainActivity(activity);
        }
        return false;
    }

    /**
     * Same false fallback as isMainActivity and the other type checks.
     */
    public static boolean isHomeActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isHomeActivity(activity);
        }
        return false;
    }

    /**
     * The last of the activity-type checks; the rule is unchanged.
     */
    public static boolean isNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isNavigateActivity(activity);
        }
        return false;
    }

    /**
     * Takes paths as a String array and forwards it without null or empty checks.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] paths) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.deleteFilesRecentFileProviderHelper(context, paths);
        }
    }

    /**
     * Here fsIds are Strings, while openNetDiskFile takes fsId as a long. Callers must convert
     * between the two themselves.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsIds) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.deleteByFsidRecentlyUsedDetailCache(fsIds);
        }
    }

    /**
     * fsId is again a String. newPath and newName are forwarded as two separate values, and this
     * method does not derive one from the other.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String fsId, String newPath, String newName) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.updateFileNameRecentlyUsedDetailCache(fsId, newPath, newName);
        }
    }

    /**
     * When no implementation exists, no dialog is shown and this code never invokes the listener,
     * so a caller waiting on it gets no callback.
     */
    public static void showVerifyCodeDialog(Context context, int titleRes, int confirmRes, int cancelRes, String imageUrl, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showVerifyCodeDialog(context, titleRes, confirmRes, cancelRes, imageUrl, onVerifyCodeEditTextListener);
        }
    }

    /**
     * Requires a BaseActivity rather than a plain Activity, which is narrower than most methods
     * here.
     */
    public static void restartVideoBackupIfOpen(BaseActivity baseActivity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.restartVideoBackupIfOpen(baseActivity);
        }
    }

    /**
     * Same shape as restartVideoBackupIfOpen, with its own lookup.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity baseActivity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.restartPhotoBackupIfOpen(baseActivity);
        }
    }

    /**
     * fragmentHost is forwarded untouched alongside the activity and url. A null return means no
     * implementation exists, so callers must check it before adding the fragment.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.l fragmentHost, Activity activity, String url) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.initSecondPwdWebViewFragment(fragmentHost, activity, url);
        }
        // Null fallback for the Fragment return.
        return null;
    }

    /**
     * Forwards the activity alone, with a no-op fallback.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.finishSwanPickLocalImagePagerActivityForResult(activity);
        }
    }

    /**
     * The two booleans are positional, so swapping flag and secondFlag compiles silently. The
     * bundle is passed by reference, and the method returns null when no implementation exists.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String name, String avatarUrl, boolean flag, boolean secondFlag, Bundle bundle) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getConversationActivityStartIntent(context, uri, name, avatarUrl, flag, secondFlag, bundle);
        }
        return null;
    }

    /**
     * Intended to pair with unregActivityStackHelper. Each call resolves separately, so if this
     * call found no implementation, the handler was never passed on.
     */
    public static void regActivityStackHelper(Handler handler) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.regActivityStackHelper(handler);
        }
    }

    /**
     * Forwards the same handler reference the caller passed to the register call.
     */
    public static void unregActivityStackHelper(Handler handler) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.unregActivityStackHelper(handler);
        }
    }

    /**
     * Forwards the context alone. Without an implementation, nothing is finished.
     */
    public static void finishAllActivityStackHelper(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.finishAllActivityStackHelper(context);
        }
    }

    /**
     * Results are expected through resultReceiver. When no implementation exists, this code sends
     * nothing to it, so callers must not block waiting for a reply.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long ownerId, long directoryId, ResultReceiver resultReceiver) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.listCloudP2PServiceHelperShareDirectoryMembers(context, ownerId, directoryId, resultReceiver);
        }
    }

    /**
     * Argument order is context, receiver, type, enabled, source, which differs from the
     * member-listing methods where the receiver comes last.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type, boolean enabled, int source) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, type, enabled, source);
        }
    }

    /**
     * Four-argument overload with source; the three-argument form below omits it.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type, int source) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, type, source);
        }
    }

    /**
     * Java selects this overload when no source int is given; it does not fill one in here.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, type);
        }
    }

    /**
     * memberIds is a long array forwarded by reference. Nothing reaches resultReceiver without an
     * implementation.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long ownerId, long directoryId, long[] memberIds, ResultReceiver resultReceiver) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.getCloudP2PServiceHelperShareDirectoryMembers(context, ownerId, directoryId, memberIds, resultReceiver);
        }
    }

    /**
     * Returns the implementation's formatted string, or null. A null result is not a formatted
     * zero, so display code must handle it.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.formatXPanFormatUtilsLocalStorageSize(size);
        }
        // Null fallback, even for a size of 0.
        return null;
    }

    /**
     * Void forward of the context.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.checkAndUpdateRiceRightButtonState(context);
        }
    }

    /**
     * Null when no implementation exists. The url is not checked or encoded here.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String url) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaPopupActivityStartIntent(activity, url);
        }
        return null;
    }

    /**
     * Two-argument overload. Java selects the three-argument version only when a type int is
     * supplied.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String url) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaActivityStartIntent(activity, url);
        }
        return null;
    }

    /**
     * Adds the type int, forwarded without validation.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String url, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaActivityStartIntent(activity, url, type);
        }
        return null;
    }

    /**
     * Forwards the taskId string; false when no implementation exists.
     */
    public static boolean isShareTask(String taskId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isShareTask(taskId);
        }
        return false;
    }

    /**
     * The two ints, status and type, sit side by side, so their order must match the parameter
     * list exactly. The receiver gets nothing from this code when there is no implementation.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskId, String taskKey, int status, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportTaskStatusToServer(context, resultReceiver, taskId, taskKey, status, type);
        }
    }

    /**
     * Overloaded on Activity and Context. Java picks by the static type of the argument: an
     * Activity-typed reference goes here, and a Context-typed reference goes to the next method,
     * even when that object is an Activity at runtime.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAllPermissionGranted(activity, permissions);
        }
        // False fallback, reported as "not all granted" when no implementation exists.
        return false;
    }

    /**
     * The Context version, with the same false fallback.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAllPermissionGranted(context, permissions);
        }
        return false;
    }

    /**
     * Returns the implementation's boolean, or false when no implementation exists. In that case
     * no request is made for requestCode.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.requesetpermissions(activity, permissions, requestCode);
        }
        return false;
    }

    /**
     * Forwards shareData by reference. Without an implementation the receiver gets no reply from
     * here.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareBySecret(context, resultReceiver, shareData);
        }
    }

    /**
     * Same parameters and fallback as shareBySecret.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.enterpriseShareBySecret(context, resultReceiver, shareData);
        }
    }

    /**
     * Twelve positional parameters, with three longs (size, fsId, time) and several Strings.
     * Mixing up same-typed arguments compiles without error. Returns an Intent, or null when no
     * implementation exists.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int mode, String path, String name, long size, String firstKey, String secondKey, long fsId, long time, String subPath, String extra, CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openUnzipShowDialogActivityForList(activity, mode, path, name, size, firstKey, secondKey, fsId, time, subPath, extra, cloudFile);
        }
        return null;
    }

    /**
     * Forwards uri, bundle and messageId unchanged. No-op fallback.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri uri, Bundle bundle, long messageId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startMboxShareLinkActivity(activity, uri, bundle, messageId);
        }
    }

    /**
     * The four strings and the flag are forwarded positionally, with no null checks on link or
     * password.
     */
    public static void startShareLinkActivity(Activity activity, String link, String password, String source, boolean flag, String extra) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startShareLinkActivity(activity, link, password, source, flag, extra);
        }
    }

    /**
     * Returns a boxed Boolean whose fallback is null. Unboxing that null, for example in an if
     * condition, throws NullPointerException, so compare with Boolean.TRUE or null-check first.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isShowPdfTransform();
        }
        // Null fallback, unlike the false fallback of the primitive boolean methods.
        return null;
    }

    /**
     * Takes a boxed Boolean, so a null flag is accepted and forwarded as is. Returns null when no
     * implementation exists.
     */
    public static String getFileRecoveryBusinessUrl(Boolean flag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getFileRecoveryBusinessUrl(flag);
        }
        return null;
    }

    /**
     * Takes no arguments. Without an implementation, nothing happens and the caller gets no error.
     */
    public static void logout() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.logout();
        }
    }

    /**
     * False fallback, reported as "not open" when no implementation exists.
     */
    public static boolean isDocumentBackUpOpen() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isDocumentBackUpOpen();
        }
        return false;
    }

    /**
     * Forwards the query string unchanged, with a no-op fallback.
     */
    public static void startBaiduSearchActivity(Context context, String query) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startBaiduSearchActivity(context, query);
        }
    }

    /**
     * Forwards the context and intent without reading any extras here.
     */
    public static void parsePushVersion610(Context context, Intent intent) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.parsePushVersion610(context, intent);
        }
    }

    /**
     * mimeType and fileName are forwarded as given. False covers both a missing implementation and
     * a failure reported by it.
     */
    public static boolean openByThirdPartyApp(Activity activity, String path, String mimeType, String fileName) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openByThirdPartyApp(activity, path, mimeType, fileName);
        }
        return false;
    }

    /**
     * Forwards the activity alone.
     */
    public static void startQRLoginScan(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startQRLoginScan(activity);
        }
    }

    /**
     * Null fallback. The password string is forwarded without any processing here.
     */
    public static Intent getShortShareLinkIntent(Context context, String link, String password, String source, String extra) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getShortShareLinkIntent(context, link, password, source, extra);
        }
        return null;
    }

    /**
     * Two-argument overload. The three-argument version at openDirActivity(activity, cloudFile,
     * flag) is a separate forward, not called from here.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openDirActivity(activity, cloudFile);
        }
    }

    /**
     * Forwards type, activity, flag and count. False when no implementation exists, which reads as
     * "no guide shown".
     */
    public static boolean showTransferFileLimitGuide(int type, Activity activity, boolean flag, int count) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.showTransferFileLimitGuide(type, activity, flag, count);
        }
        return false;
    }

    /**
     * Takes a FragmentActivity rather than an Activity. No-op fallback.
     */
    public static void showUserCouponGuide(FragmentActivity fragmentActivity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showUserCouponGuide(fragmentActivity);
        }
    }

    /**
     * The query counterpart of showSaveFileNoSpaceGuide. Both return false when no implementation
     * exists, so a caller that gates the show call on this one skips it.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int type, Activity activity, boolean flag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.shouldShowSaveFileNoSpaceGuide(type, activity, flag);
        }
        return false;
    }

    /**
     * Adds title and source strings to the query's parameters. False fallback.
     */
    public static boolean showSaveFileNoSpaceGuide(int type, Activity activity, boolean flag, String title, String source) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.showSaveFileNoSpaceGuide(type, activity, flag, title, source);
        }
        return false;
    }

    /**
     * Forwards the context and returns the implementation's boolean, with a false fallback.
     */
    public static boolean isStorgePermission(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isStorgePermission(context);
        }
        return false;
    }

    /**
     * Forwards the path string; false when no implementation exists.
     */
    public static boolean isFileInXPanCustomize(String path) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isFileInXPanCustomize(path);
        }
        return false;
    }

    /**
     * Returns the implementation's int, or -1. That fallback is indistinguishable from a real -1
     * result.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getAudioDownloadType();
        }
        return -1;
    }

    /**
     * Null fallback for the String return.
     */
    public static String getPrizeUrl() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getPrizeUrl();
        }
        return null;
    }

    /**
     * When no implementation exists, the callbacks object is never passed on. This class has no
     * matching unregister method.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * Returns a Context, or null when no implementation exists.
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getNetdiskApplication();
        }
        return null;
    }

    /**
     * Overloaded: this version takes a View array, and the next takes a Context and a Drawable.
     * Java selects by argument types.
     */
    public static void setEnjoyMode(View[] views) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.setEnjoyMode(views);
        }
    }

    /**
     * The drawable is forwarded by reference and not changed by this method.
     */
    public static void setEnjoyMode(Context context, Drawable drawable) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.setEnjoyMode(context, drawable);
        }
    }

    /**
     * Returns an int rather than a boolean, with -1 when no implementation exists.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isRequestFromNewQuickSettingsActivity();
        }
        return -1;
    }

    /**
     * Forwards the three onActivityResult-style values unchanged, including a null intent. False
     * fallback.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent intent) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isRequestFromPermissionDialogActivity(requestCode, resultCode, intent);
        }
        return false;
    }

    /**
     * Two-argument overload. The four-argument version below adds a flag and a paths list, and
     * neither calls the other.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openIntentActivity(cloudFile, context);
        }
    }

    /**
     * The paths list is forwarded by reference.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean flag, ArrayList<String> paths) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openIntentActivity(cloudFile, context, flag, paths);
        }
    }

    /**
     * Three-argument overload of openDirActivity that adds a flag.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile, boolean flag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openDirActivity(activity, cloudFile, flag);
        }
    }

    /**
     * Forwards files, a list of CloudFile, by reference with no empty check.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> files) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openWorkspaceFiles(activity, cloudFile, files);
        }
    }

    /**
     * Eight positional arguments, including two Strings (workspaceId, name) ahead of the int.
     * Their order must match the parameter list.
     */
    public static void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> files, String workspaceId, String name, int type, boolean flag, String extra) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openWorkspaceFileHistory(activity, cloudFile, files, workspaceId, name, type, flag, extra);
        }
    }

    /**
     * Forwards the context alone.
     */
    public static void startUFOFeedback(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startUFOFeedback(context);
        }
    }

    /**
     * Void forward; no-op fallback.
     */
    public static void clearAlbumNotification(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.clearAlbumNotification(context);
        }
    }

    /**
     * Takes no arguments; nothing happens when no implementation exists.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.deleteFloatingBar();
        }
    }

    /**
     * Null fallback. Calling equals on the result without a null check throws
     * NullPointerException.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getHomeActivityCanonicalName();
        }
        return null;
    }

    /**
     * Null when no implementation exists.
     */
    public static Intent getShareListActivityIntent(Context context, boolean flag) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getShareListActivityIntent(context, flag);
        }
        return null;
    }

    /**
     * The long userId and long extraId surround three other values, so their positions must match
     * the parameter list.
     */
    public static void startUserInfoActivity(Context context, long userId, String name, int type, int source, long extraId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startUserInfoActivity(context, userId, name, type, source, extraId);
        }
    }

    /**
     * Forwards the activity; false fallback.
     */
    public static boolean isVideoPlayerDelete(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isVideoPlayerDelete(activity);
        }
        return false;
    }

    /**
     * Returns the implementation's string for the code, or null.
     */
    public static String getGiftCodeTip(String code) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getGiftCodeTip(code);
        }
        return null;
    }

    /**
     * size is a long passed through without a range check, so zero or negative values reach the
     * implementation.
     */
    public static void addLinkDownloadTask(String url, long size, String fileName) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.addLinkDownloadTask(url, size, fileName);
        }
    }

    /**
     * Null fallback. The upload and download key getters each do their own lookup.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getTransferUploadKey();
        }
        return null;
    }

    /**
     * Same shape as getTransferUploadKey.
     */
    public static String getTransferDownloadKey() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getTransferDownloadKey();
        }
        return null;
    }

    /**
     * Returns an ISpaceReader, or null when no implementation exists. The type int is not
     * validated here.
     */
    public static ISpaceReader calculateLocalStorageInfo(int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.calculateLocalStorageInfo(type);
        }
        return null;
    }

    /**
     * Null fallback for the String return.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getDownloadSettingFragmentBackUpKey();
        }
        return null;
    }

    /**
     * -1 fallback, which callers cannot tell apart from a real -1 pick code.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getDownloadSettingFragmentPickCode();
        }
        return -1;
    }

    /**
     * Returns an ITransferYoua, or null when no implementation exists. Callers must check before
     * use.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity fragmentActivity, ViewGroup viewGroup) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getYouaGuide(fragmentActivity, viewGroup);
        }
        return null;
    }

    /**
     * Forwards the activity alone.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.downloadSettingFragmentGotoSetDefaultDir(activity);
        }
    }

    /**
     * Forwards the given intent unchanged, including null.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent intent) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.downloadSettingFragmentUpdateDefaultDir(activity, intent);
        }
    }

    /**
     * -1 fallback. Both space-type getters return -1 when no implementation exists, so they
     * compare equal in that case.
     */
    public static int getSpaceOfCloudType() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getSpaceOfCloudType();
        }
        return -1;
    }

    /**
     * Same -1 fallback as getSpaceOfCloudType.
     */
    public static int getSpaceOfLocalType() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getSpaceOfLocalType();
        }
        return -1;
    }

    /**
     * When no implementation exists, this method returns null and never invokes callback itself,
     * so code waiting on callback's two Long values gets nothing.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int type, Function2<Long, Long, Unit> callback) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getStorageSpaceChecker(type, callback);
        }
        return null;
    }

    /**
     * Returns a Class reference, or null. Check it before using it to build an Intent.
     */
    public static Class<?> getGroupSendEditActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getGroupSendEditActivity();
        }
        return null;
    }

    /**
     * Forwards previewBean by reference; no-op fallback.
     */
    public static void reportImagePreview(PreviewBean previewBean) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportImagePreview(previewBean);
        }
    }

    /**
     * Forwards the type int alone.
     */
    public static void reportType(int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportType(type);
        }
    }

    /**
     * False fallback, so when no implementation exists AI apps are reported as not disabled.
     */
    public static boolean isAiAppsDisabled() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAiAppsDisabled();
        }
        return false;
    }

    /**
     * Argument order is type first, then activity.
     */
    public static void startAlbumTimelineActivity(int type, Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startAlbumTimelineActivity(type, activity);
        }
    }

    /**
     * Without an implementation no activity starts, so no result for requestCode comes back from
     * this call.
     */
    public static void startModifyImageTagsActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startModifyImageTagsActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * Returns LiveData, or null when no implementation exists. A null result has nothing to
     * observe, so callers must null-check before calling observe.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String appKey, CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.hasSupportAiApps(appKey, cloudFile);
        }
        // Null fallback, not an empty LiveData.
        return null;
    }
}
