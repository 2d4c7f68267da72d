/*
 * Gives callers static access to a set of app-wide features without holding a reference to
 * whatever provides them. These features include permission and settings screens, sharing, task
 * scores, dialogs, activity-type checks, cache updates, peer-to-peer helpers, transfer and storage
 * settings, and usage reports. Each method asks CommunicationManager's proxy for an MCommonApiGen
 * instance at call time, keeps nothing between calls, and forwards its arguments unchanged and in
 * the same order. When the proxy yields null, the call falls back instead of failing: void methods
 * do nothing, boolean methods return false, int methods return -1, and object methods return null.
 * Callers cannot tell these fallbacks from the same values returned by a working delegate, so they
 * must handle them.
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
 * Declares no fields, so calls share no state inside this class. Because nothing is cached, a
 * provider that becomes available later is picked up on the next call, and one that disappears
 * makes the next call fall back.
 */
public final class CommonApiFacade {
    /**
     * Passes the permission array and requestCode through untouched. The method returns nothing,
     * so the caller learns nothing here about whether a dialog was started. With no proxy the
     * request is simply dropped.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] needPermissions, int requestCode) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        // A null proxy means no provider could be reached. Returning here keeps the caller
        // running, where the next line would otherwise throw a NullPointerException.
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startPermissionDialogActivity(activity, needPermissions, requestCode);
    }

    /**
     * Without a proxy nothing opens and nothing reports it, so a caller waiting for this screen to
     * come back must not rely on it having started.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startSettingActivity(activity);
    }

    /**
     * The note string is forwarded without any null or empty check, so any validation of it
     * happens past this point, not here.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String note) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.shareNoteFavoriteUrl(activity, note);
    }

    /**
     * shareType is an int code that is forwarded as is, with no range check in this class.
     */
    public static void shareFavoriteUrl(Activity activity, String url, int shareType) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.shareFavoriteUrl(activity, url, shareType);
    }

    /**
     * path and type reach the delegate in the same order they arrive. Nothing here checks that the
     * path exists before forwarding it.
     */
    public static void shareNoteImage(Activity activity, String path, int type) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.shareNoteImage(activity, path, type);
    }

    /**
     * The binary array is handed over by reference and is not copied here. If the delegate keeps
     * it, later changes the caller makes to the array would be visible through it.
     */
    public static void shareNoteLink(Activity activity, String title, String description, String url,
                                     byte[] binary, int type) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.shareNoteLink(activity, title, description, url, binary, type);
    }

    /**
     * Like the other void launchers, this has no return value, so a missing proxy and a successful
     * start look the same to the caller.
     */
    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startNavigateActivity(activity);
    }

    /**
     * Takes a Context rather than an Activity, so any Context, including one that is not an
     * Activity, can be passed.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.collectSuccess(context);
    }

    /**
     * Overload whose second and third arguments are named taskId and taskType. A false result
     * covers two cases: the delegate answered false, or no proxy was found.
     */
    public static boolean doTaskScore(Activity context, long taskId, long taskType) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.doTaskScore(context, taskId, taskType);
    }

    /**
     * Overload with a callback string. Here the two longs are named taskType and sorce, while the
     * shorter overload's two longs are named taskId and taskType. Both are plain longs, so
     * swapping them compiles without complaint.
     */
    public static boolean doTaskScore(Activity context, long taskType, long sorce, String callback) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.doTaskScore(context, taskType, sorce, callback);
    }

    /**
     * The argument type picks the overload. A String key selects this one, while a long selects
     * the taskType variant below. For example, completeTaskScore(ctx, "k") lands here.
     */
    public static void completeTaskScore(Context context, String key) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.completeTaskScore(context, key);
    }

    /**
     * A call such as completeTaskScore(ctx, 3) widens the int literal 3 to long and arrives here,
     * not at the String overload.
     */
    public static void completeTaskScore(Context context, long taskType) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.completeTaskScore(context, taskType);
    }

    /**
     * The path and key Strings sit next to each other, so swapping them still compiles. Order must
     * follow the parameter list exactly.
     */
    public static void completeSingleTaskScore(Context context, long taskType, String path, String key) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.completeSingleTaskScore(context, taskType, path, key);
    }

    /**
     * Returns null both when there is no proxy and when the delegate itself returns null. Callers
     * must null-check before reading any field of the JSONObject.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> taskIds) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getTaskStatusByTaskIds(taskIds);
    }

    /**
     * The fully qualified android.app.Activity is the same type as the imported Activity, so the
     * qualification changes nothing.
     */
    public static void pickNetDiskFileForResult(android.app.Activity activity, int requestCode, int flag, boolean isOnline) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.pickNetDiskFileForResult(activity, requestCode, flag, isOnline);
    }

    /**
     * The shortest of three openNetDiskFile overloads. Each longer one appends one trailing
     * boolean, and no defaults are filled in here: each form forwards to the delegate method with
     * the same arguments.
     */
    public static boolean openNetDiskFile(Activity context, long uk, String shareId) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.openNetDiskFile(context, uk, shareId);
    }

    /**
     * Adds isFromSchemeHandler. A call with three arguments never reaches this form, because this
     * class does not chain overloads.
     */
    public static boolean openNetDiskFile(Activity context, long uk, String shareId, boolean isFromSchemeHandler) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.openNetDiskFile(context, uk, shareId, isFromSchemeHandler);
    }

    /**
     * Adds isDirectLogin after isFromSchemeHandler. Both are booleans, so exchanging them compiles
     * without error.
     */
    public static boolean openNetDiskFile(Activity context, long uk, String shareId,
                                          boolean isFromSchemeHandler, boolean isDirectLogin) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.openNetDiskFile(context, uk, shareId, isFromSchemeHandler, isDirectLogin);
    }

    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> parentIds) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openActivityWithFiles(cloudFile, activity, parentIds);
    }

    /**
     * With no proxy the answer is false, which a caller would read the same way as a file not
     * being in that resource set.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isInMyResrouce(cloudFile);
    }

    /**
     * A fire-and-forget report. If the proxy is missing, the event is lost and nothing records the
     * loss.
     */
    public static void statisticMyResourcePreview(CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.statisticMyResourcePreview(cloudFile);
    }

    /**
     * The int type comes first and the CloudFile second, which is the reverse of most other
     * methods here, where the object leads.
     */
    public static void statisticPreviewAction(int type, CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.statisticPreviewAction(type, cloudFile);
    }

    /**
     * Forwards only the CloudFile. Nothing here checks that it is an archive before reporting.
     */
    public static void reportZipOpen(CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.reportZipOpen(cloudFile);
    }

    /**
     * path and from are both Strings, so passing them in the wrong order compiles and sends the
     * wrong values through.
     */
    public static void reportOpenDir(String path, String from) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.reportOpenDir(path, from);
    }

    /**
     * The ImageView is passed straight through. With no proxy, this method leaves the view showing
     * whatever it held before.
     */
    public static void displayAvatar(String headUrl, int resId, ImageView imageView) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.displayAvatar(headUrl, resId, imageView);
    }

    /**
     * Returns the delegate's Dialog or null. Calling a method on the result, such as show(),
     * without a null check throws a NullPointerException when no proxy exists.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int msgId, int cancelBtn,
                                         int fileBtnName, String[] fileBtns, int ignore, AdapterView.OnItemClickListener listener) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.buildListDialog(activity, titleId, msgId, cancelBtn, fileBtnName, fileBtns,
                ignore, listener);
    }

    /**
     * In this longer overload, iconMap and iconTextMap sit between fileBtns and ignore. In the
     * shorter one, ignore follows fileBtns directly, so the int at that position means something
     * different in each.
     */
    public static Dialog buildListDialog(Activity activity, int titleId, int msgId, int cancelBtn,
                                         int fileBtnName, String[] fileBtns, Map<String, Integer> iconMap,
                                         Map<String, String> iconTextMap,int ignore, AdapterView.OnItemClickListener listener) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.buildListDialog(activity, titleId, msgId, cancelBtn, fileBtnName, fileBtns,iconMap, iconTextMap,
                ignore, listener);
    }

    /**
     * cancelable is an int rather than a boolean here, and it is forwarded unchanged together with
     * msg and title.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int cancelable, int msg, int title) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.buildOneButtonDialog(activity, cancelable, msg, title);
    }

    /**
     * This class keeps no flag for guides already shown, so every call is forwarded, including
     * repeated ones.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.showMyNetdiskActivityUserGuide(activity);
    }

    /**
     * A separate entry point from showMyNetdiskActivityUserGuide. Calling both forwards both
     * calls, because nothing here coordinates them.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.showMyNetdiskActivityUserGuideOnResume(activity);
    }

    /**
     * Showing and hiding are independent pass-throughs. If the proxy is missing, the tabs stay as
     * they were.
     */
    public static void showMainActivityTabs(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.showMainActivityTabs(activity);
    }

    /**
     * Pairs with showMainActivityTabs, but this class does not track visibility. Two hides in a
     * row both reach the delegate.
     */
    public static void hideMainActivityTabs(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.hideMainActivityTabs(activity);
    }

    /**
     * A false result can mean the delegate declined the action or that no proxy existed. The
     * caller cannot tell which, so any fallback navigation must cover both.
     */
    public static boolean backMainActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.backMainActivity(activity);
    }

    /**
     * A missing proxy returns false, so the activity is treated as not matching rather than
     * causing an error.
     */
    public static boolean isMainActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isMainActivity(activity);
    }

    /**
     * The Intent can be null when no proxy exists, so it must be checked before it is passed to
     * startActivity.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getMainActivityIntent(activity);
    }

    /**
     * Same fallback as the other activity-type checks: false when no provider can be reached.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isMyNetdiskActivity(activity);
    }

    /**
     * Takes no arguments, so the result depends only on what the delegate holds. It is null when
     * no proxy is found.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getMyNetdiskActivityTopActivity();
    }

    /**
     * A void launcher. Without a proxy, the activity passed in is left as it was.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openMyNetdiskActivitySafeBox(activity);
    }

    /**
     * Another activity-type check. A false result does not guarantee the provider was consulted.
     */
    public static boolean isAudioServiceMainActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isAudioServiceMainActivity(activity);
    }

    /**
     * Returns false with no proxy, just as it would for any activity the delegate does not
     * recognise.
     */
    public static boolean isHomeActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isHomeActivity(activity);
    }

    /**
     * The last of the activity-type checks. Its fallback also reads as a plain "no".
     */
    public static boolean isNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isNavigateActivity(activity);
    }

    /**
     * The array of paths goes through as is; this method does not check whether it is empty or
     * null.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] threadDeletePaths) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.deleteFilesRecentFileProviderHelper(context, threadDeletePaths);
    }

    /**
     * Without a proxy the cache entries are not removed, and the caller gets no signal of that.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsIds) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.deleteByFsidRecentlyUsedDetailCache(fsIds);
    }

    /**
     * The three String parameters are positional. If this call is skipped because no proxy exists,
     * the cache keeps the old name.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String oldFilePath, String newFilePath, String newFileName) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.updateFileNameRecentlyUsedDetailCache(oldFilePath, newFilePath, newFileName);
    }

    /**
     * cancelable is an int, as in buildOneButtonDialog. The listener is passed on without being
     * wrapped.
     */
    public static void showVerifyCodeDialog(Context context, int icon, int title,
                                            int cancelable, String phoneText,
                                            VerifyCodeEditText.OnVerifyCodeEditTextListener codeListener) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.showVerifyCodeDialog(context, icon, title, cancelable,
                phoneText, codeListener);
    }

    /**
     * Requires a BaseActivity rather than any Activity, so a plain Activity reference does not
     * compile here.
     */
    public static void restartVideoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.restartVideoBackupIfOpen(activity);
    }

    /**
     * The photo counterpart of the video call above, with the same BaseActivity requirement and
     * the same silent no-op when no proxy exists.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.restartPhotoBackupIfOpen(activity);
    }

    /**
     * Adds nothing to the transaction and does not commit it. With no proxy, the transaction is
     * left untouched and null is returned, so callers must null-check before using the Fragment.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction,
                                                        Activity fromActivity, String secondPwdUrl) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.initSecondPwdWebViewFragment(fragmentTransaction, fromActivity, secondPwdUrl);
    }

    /**
     * Forwards the activity only. Without a proxy that activity is not finished.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.finishSwanPickLocalImagePagerActivityForResult(activity);
    }

    /**
     * The two booleans ismeAction and isadd sit next to each other and can be swapped without a
     * compile error. A null Intent means no proxy was found.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String pubfname,
                                                            String icon, boolean ismeAction, boolean isadd,
                                                            Bundle bundle) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getConversationActivityStartIntent(context, uri, pubfname, icon, ismeAction, isadd, bundle);
    }

    /**
     * Meant to be paired with unregActivityStackHelper using the same Handler. If the proxy is
     * null here but present at unregister time, the unregister call still reaches the delegate for
     * a Handler this method never registered.
     */
    public static void regActivityStackHelper(Handler netdiskUiHandler) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.regActivityStackHelper(netdiskUiHandler);
    }

    /**
     * Mirrors regActivityStackHelper. This class keeps no record of registrations, so every call
     * is forwarded whatever happened earlier.
     */
    public static void unregActivityStackHelper(Handler netdiskUiHandler) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.unregActivityStackHelper(netdiskUiHandler);
    }

    /**
     * Void, so the caller cannot confirm that anything was closed.
     */
    public static void finishAllActivityStackHelper(Context context) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.finishAllActivityStackHelper(context);
    }

    /**
     * param and appId are both longs and are forwarded in this order. Any result is expected
     * through the ResultReceiver, not through a return value.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long param, long appId, ResultReceiver resultReceiver) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.listCloudP2PServiceHelperShareDirectoryMembers(context, param, appId, resultReceiver);
    }

    /**
     * Unlike the getters below, the ResultReceiver comes second here, before type, isOpen and
     * position.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver  cp2pResultReceiver, int type,
                                                             boolean isOpen, int position) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.setCloudP2PServiceHelperAccountSwitch(context, cp2pResultReceiver, type, isOpen, position);
    }

    /**
     * Four-argument form that includes position. A call such as (ctx, receiver, 1, 0) picks this
     * overload, with position 1 and defaultState 0.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver  cp2pResultReceiver,
                                                             int position, int defaultState) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.getCloudP2PServiceHelperAccountSwitch(context, cp2pResultReceiver, position, defaultState);
    }

    /**
     * Three-argument form without position. A call with a single int after the receiver lands
     * here, and that int is taken as defaultState.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context,
                                                        ResultReceiver  cp2pResultReceiver, int defaultState) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.getCloudP2PServiceHelperAccountSwitch(context, cp2pResultReceiver, defaultState);
    }

    /**
     * The appIds array is forwarded by reference. fsId and shareId are both longs and must not be
     * swapped.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long fsId,
                                        long shareId, long[] appIds, ResultReceiver resultReceiver) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.getCloudP2PServiceHelperShareDirectoryMembers(context, fsId, shareId, appIds, resultReceiver);
    }

    /**
     * Returns null with no proxy. String concatenation such as "size: " + result would then show
     * the text "null".
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.formatXPanFormatUtilsLocalStorageSize(size);
    }

    /**
     * Takes only a Context and returns nothing, so the caller gets no result back.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.checkAndUpdateRiceRightButtonState(context);
    }

    /**
     * Two-argument form. The three-argument overload below adds rightBtnVisibility, and neither
     * calls the other.
     */
    public static Intent getRichMediaActivityStartIntent(android.app.Activity activity, String url) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getRichMediaActivityStartIntent(activity, url);
    }

    /**
     * Returns null when no provider can be reached, like the other intent builders here.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String url) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getRichMediaPopupActivityStartIntent(activity, url);
    }

    /**
     * rightBtnVisibility is an int forwarded unchanged. A null result must be checked before the
     * Intent is started.
     */
    public static Intent getRichMediaActivityStartIntent(android.app.Activity activity, String url,
                                                         int rightBtnVisibility) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getRichMediaActivityStartIntent(activity, url, rightBtnVisibility);
    }

    /**
     * A false result covers both a negative answer and a missing proxy.
     */
    public static boolean isShareTask(String powerUrl) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isShareTask(powerUrl);
    }

    /**
     * Results are delivered, if at all, through the ResultReceiver. taskStatus and flowType are
     * both ints and are positional.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long taskType,
                                                String powerUrl, int taskStatus, int flowType) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.reportTaskStatusToServer(context, resultReceiver, taskType, powerUrl, taskStatus, flowType);
    }

    /**
     * When the reference's static type is Activity, Java picks this overload over the Context one
     * as the more specific match. False also covers the case with no proxy, so a caller may go on
     * to request permissions that are already granted.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissionArray) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isAllPermissionGranted(activity, permissionArray);
    }

    /**
     * Reached when the static type is Context or a subtype other than Activity, for example an
     * Application reference.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissionArray) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isAllPermissionGranted(context, permissionArray);
    }

    /**
     * A false result does not tell the caller whether the request was refused by the delegate or
     * never sent.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions,
                                              int code) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.requesetpermissions(activity, permissions, code);
    }

    /**
     * The ShareData object is forwarded by reference. The outcome is expected through the
     * ResultReceiver.
     */
    public static void shareBySecret(Context context, ResultReceiver shareResultReceiver, ShareData shareData) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.shareBySecret(context, shareResultReceiver, shareData);
    }

    /**
     * Same argument shape as shareBySecret. Only the method called on the delegate differs.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver enterpriseResultReceiver,
                                               ShareData shareData) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.enterpriseShareBySecret(context, enterpriseResultReceiver, shareData);
    }


    /**
     * Twelve parameters are forwarded positionally. Several adjacent Strings and longs share a
     * type, so a misordered call compiles and passes wrong values.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int unzip, String cruuentSelectServerPaath, String cruuentSelectServerFsid, long quota, String roomName, String roomId, long currentUK, long Osid, String uBaseTag, String vfrom, CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.openUnzipShowDialogActivityForList(activity, unzip, cruuentSelectServerPaath, cruuentSelectServerFsid, quota, roomName, roomId, currentUK, Osid, uBaseTag, vfrom, cloudFile);
    }

    /**
     * from is a long and parent a Bundle. Both go through unchanged.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri data, Bundle parent, long from) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startMboxShareLinkActivity(activity, data, parent, from);
    }

    /**
     * In this method cloudFile is a String, not a CloudFile, and maxSelectCount is a String as
     * well.
     */
    public static void startShareLinkActivity(Activity activity, String path, String cloudFile, String extra, boolean status, String maxSelectCount) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startShareLinkActivity(activity, path, cloudFile, extra, status, maxSelectCount);
    }

    /**
     * Returns a boxed Boolean, which is null with no proxy. Using the result directly in an if
     * condition unboxes it and throws a NullPointerException, so it must be null-checked first.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.isShowPdfTransform();
    }

    /**
     * isOpen is a boxed Boolean, so null can be passed and is forwarded as is.
     */
    public static String getFileRecoveryBusinessUrl(Boolean isOpen) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getFileRecoveryBusinessUrl(isOpen);
    }

    /**
     * Without a proxy the logout does not happen, and the caller is not told.
     */
    public static void logout() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.logout();
    }

    /**
     * A missing proxy reads the same as the backup being off.
     */
    public static boolean isDocumentBackUpOpen(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isDocumentBackUpOpen();
    }

    /**
     * fromToXml is just a Context and the keyword a String. Both are forwarded untouched.
     */
    public static void startBaiduSearchActivity(Context fromToXml, String sogouKeyword) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startBaiduSearchActivity(fromToXml, sogouKeyword);
    }

    /**
     * Forwards the Context and Intent only. Nothing is read from the Intent here.
     */
    public static void parsePushVersion610(Context context, Intent intent) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.parsePushVersion610(context, intent);
    }

    /**
     * Three String parameters in a row: fsId, filePath, businessUrl. A false result also covers
     * the no-proxy case.
     */
    public static boolean openByThirdPartyApp(Activity activity, String fsId, String filePath, String businessUrl){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.openByThirdPartyApp(activity, fsId, filePath, businessUrl);
    }

    /**
     * Void launcher; without a proxy nothing is started.
     */
    public static void startQRLoginScan(Activity activity) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startQRLoginScan(activity);
    }

    /**
     * Four String parameters are forwarded positionally. A null result must be handled before the
     * Intent is used.
     */
    public static Intent getShortShareLinkIntent(Context context, String serverFsId, String serverFileName, String extra, String otherFrom){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getShortShareLinkIntent(context,serverFsId,serverFileName,extra,otherFrom);
    }

    /**
     * Two-argument form. The three-argument overload further down adds isXpan, and this one does
     * not forward to it.
     */
    public static void openDirActivity(Activity activity,CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openDirActivity(activity, cloudFile);
    }

    /**
     * errCode and fromType are both ints at opposite ends of the list. False may mean no guide was
     * shown or that there was no proxy.
     */
    public static boolean showTransferFileLimitGuide(int errCode, Activity activity, boolean isClose, int fromType) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.showTransferFileLimitGuide(errCode, activity, isClose, fromType);
    }

    /**
     * Accepts only a FragmentActivity, which is narrower than the Activity most other methods
     * take.
     */
    public static void showUserCouponGuide(FragmentActivity activity){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.showUserCouponGuide(activity);
    }


    /**
     * Same first three parameters as showSaveFileNoSpaceGuide, but without fileName and extra.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int errCode, Activity activity, boolean isClose){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.shouldShowSaveFileNoSpaceGuide(errCode, activity, isClose);
    }


    /**
     * Extends the previous signature with fileName and extra. The booleans returned by the two
     * methods come from different delegate calls.
     */
    public static boolean showSaveFileNoSpaceGuide(int errCode, Activity activity,
                                                   boolean isClose, String fileName, String extra) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.showSaveFileNoSpaceGuide(errCode, activity, isClose, fileName, extra);
    }


    /**
     * Takes a Context and returns false with no proxy, the same result as a missing permission.
     */
    public static boolean isStorgePermission(Context context) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isStorgePermission(context);
    }


    /**
     * Forwards a server path. False covers both "not in" and "no provider".
     */
    public static boolean isFileInXPanCustomize(String serverPath){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isFileInXPanCustomize(serverPath);
    }


    /**
     * Returns -1 when there is no proxy, so callers should treat -1 as "unknown" and not as a
     * valid type.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return -1;
        }
        return mCommonApi.getAudioDownloadType();
    }


    /**
     * A null URL means no proxy or no URL from the delegate. It must be checked before it is
     * loaded or parsed.
     */
    public static String getPrizeUrl(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getPrizeUrl();
    }

    /**
     * With no proxy the callback is never registered, so it receives no lifecycle events, and
     * nothing here reports that.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Returns the delegate's Context or null. Code that stores the result for later use must check
     * for null first.
     */
    public static Context getNetdiskApplication(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getNetdiskApplication();
    }

    /**
     * The View array overload. A Context-and-Drawable call picks the overload below instead.
     */
    public static void setEnjoyMode(View[] buttons){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.setEnjoyMode(buttons);
    }

    /**
     * Two-argument form that takes a Drawable. Neither setEnjoyMode overload calls the other.
     */
    public static void setEnjoyMode(Context context, Drawable drawable){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.setEnjoyMode(context, drawable);
    }

    /**
     * Despite the is prefix, this returns an int, with -1 when no proxy exists, so it cannot be
     * used directly as a condition.
     */
    public static int isRequestFromNewQuickSettingsActivity(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return -1;
        }
        return mCommonApi.isRequestFromNewQuickSettingsActivity();
    }

    /**
     * Takes the three values from onActivityResult in that order. False means either no match or
     * no provider.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode,int resultCode,Intent data){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isRequestFromPermissionDialogActivity(requestCode,resultCode,data);
    }

    /**
     * Two-argument form. The four-argument overload below adds isforNet and parentPaths, and
     * neither delegates to the other.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context activity){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openIntentActivity(cloudFile,activity);
    }

    /**
     * parentPaths is an ArrayList forwarded by reference and not copied here.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context activity, boolean isforNet, ArrayList<String> parentPaths) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openIntentActivity(cloudFile,activity,isforNet,parentPaths);
    }

    /**
     * Adds isXpan to the two-argument openDirActivity. The CloudFile parameter is named doc here
     * but has the same type.
     */
    public static void openDirActivity(Activity activity,CloudFile doc, boolean isXpan) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openDirActivity(activity,doc,isXpan);
    }

    /**
     * The list is passed by reference; any changes the delegate makes to it are visible to the
     * caller.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> mCloudFileList) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openWorkspaceFiles(activity, cloudFile,mCloudFileList);
    }

    /**
     * Eight positional arguments. srceenPath and serverPath are adjacent Strings, so mixing them
     * up compiles.
     */
    public static void openWorkspaceFileHistory(Activity activity, CloudFile cloudFile,ArrayList<CloudFile> mCloudFileList , String srceenPath , String serverPath
    , int openType , boolean isDirList,String vFrom){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.openWorkspaceFileHistory(activity , cloudFile , mCloudFileList , srceenPath , serverPath , openType ,isDirList , vFrom);
    }

    /**
     * Takes a Context despite the parameter being named activity, so any Context is accepted.
     */
    public static void startUFOFeedback(Context activity){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startUFOFeedback(activity);
    }

    /**
     * Void call on a Context; without a proxy no notification is cleared.
     */
    public static void clearAlbumNotification(Context activity){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.clearAlbumNotification(activity);
    }

    /**
     * Takes no arguments and returns nothing, so its effect lies entirely with the delegate.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.deleteFloatingBar();
    }

    /**
     * A null name means no proxy. Comparing it with equals on the null side throws, so call equals
     * on the known string instead.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getHomeActivityCanonicalName();
    }

    /**
     * The isSecondRequest flag is forwarded unchanged. A null Intent must be checked before it is
     * started.
     */
    public static Intent getShareListActivityIntent(Context context, boolean isSecondRequest) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getShareListActivityIntent(context, isSecondRequest);
    }

    /**
     * mHomePrivate and mFromForISF are adjacent ints, and mIsPrivate is a long. All are forwarded
     * positionally.
     */
    public static void startUserInfoActivity(Context context, long uk, String homeUrl, int mHomePrivate, int mFromForISF,
                                             long mIsPrivate) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.startUserInfoActivity(context, uk, homeUrl,mHomePrivate,mFromForISF,mIsPrivate);
    }

    /**
     * False also covers the case with no proxy.
     */
    public static boolean isVideoPlayerDelete(Activity activitySend) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isVideoPlayerDelete(activitySend);
    }

    /**
     * The parameter is a String even though its name starts with is. A null return must be handled
     * before the result is displayed.
     */
    public static String getGiftCodeTip(String isGiftCodeTip){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getGiftCodeTip(isGiftCodeTip);
    }

    /**
     * path and serverFileName are Strings on either side of a long, so swapping the two Strings
     * compiles.
     */
    public static void addLinkDownloadTask(String path, long fileSize, String serverFileName){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.addLinkDownloadTask(path, fileSize, serverFileName);
    }


    /**
     * Returns null when no proxy is found. A caller using the key for a map or preference lookup
     * must check for null first.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getTransferUploadKey();
    }


    /**
     * The download counterpart of getTransferUploadKey, with the same null fallback.
     */
    public static String getTransferDownloadKey() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getTransferDownloadKey();
    }

    /**
     * Returns an ISpaceReader or null. dataType is forwarded without validation.
     */
    public static ISpaceReader calculateLocalStorageInfo(int dataType){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.calculateLocalStorageInfo(dataType);
    }

    /**
     * The String key is null when no provider is reachable.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getDownloadSettingFragmentBackUpKey();
    }


    /**
     * Returns -1 with no proxy. A request code of -1 used with startActivityForResult makes the
     * platform deliver no result, so a caller must not pass it on.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return -1;
        }
        return mCommonApi.getDownloadSettingFragmentPickCode();
    }



    /**
     * outTurn is a ViewGroup passed through unchanged. A null ITransferYoua must be handled before
     * it is used.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity activity , ViewGroup outTurn){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getYouaGuide(activity,outTurn);
    }

    /**
     * Void launcher taking an Activity; nothing happens without a proxy.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.downloadSettingFragmentGotoSetDefaultDir(activity);
    }

    /**
     * Forwards the result Intent as is. Nothing here checks it for null or inspects it.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity,Intent data){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.downloadSettingFragmentUpdateDefaultDir(activity,data);
    }


    /**
     * Returns -1 with no proxy. If getSpaceOfLocalType also falls back, both return -1, so a
     * comparison between the two would wrongly report them equal.
     */
    public static int getSpaceOfCloudType(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return -1;
        }
        return mCommonApi.getSpaceOfCloudType();
    }

    /**
     * Shares the -1 fallback with getSpaceOfCloudType.
     */
    public static int getSpaceOfLocalType(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return -1;
        }
        return mCommonApi.getSpaceOfLocalType();
    }

    /**
     * The Kotlin Function2 takes two Longs and returns Unit, so a Java lambda passed here must
     * return Unit.INSTANCE. The result is null with no proxy.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(final int storageType, final Function2<Long, Long, Unit> function){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getStorageSpaceChecker(storageType,function);
    }


    /**
     * Returns a Class object or null. Building an Intent from a null Class would fail, so it must
     * be checked first.
     */
    public static Class<?> getGroupSendEditActivity(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.getGroupSendEditActivity();
    }

    /**
     * The PreviewBean is forwarded by reference. Without a proxy the report is dropped.
     */
    public static void reportImagePreview(PreviewBean previewBean) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.reportImagePreview(previewBean);

    }

    /**
     * A bare int code with no range check here.
     */
    public static void reportType(int type){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return;
        }
        mCommonApi.reportType(type);

    }

    /**
     * A missing proxy returns false, which reads as "not disabled". It is the only check here
     * whose fallback points toward enabling.
     */
    public static boolean isAiAppsDisabled(){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return false;
        }
        return mCommonApi.isAiAppsDisabled();
    }

    /**
     * modeSelect comes before the activity, the reverse of most launchers in this class.
     */
    public static void startAlbumTimelineActivity(int modeSelect, Activity activity){
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return ;
        }
        mCommonApi.startAlbumTimelineActivity(modeSelect,activity);
    }

    /**
     * Despite its name, the first parameter is an Activity. requestCode is forwarded unchanged.
     */
    public static void startModifyImageTagsActivityForResult(Activity fragment, CloudFile cloudFile, int requestCode) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return ;
        }
        mCommonApi.startModifyImageTagsActivityForResult(fragment,cloudFile,requestCode);
    }



    /**
     * Returns LiveData or null. Calling observe on the result requires a null check, since a
     * missing proxy yields no LiveData to observe.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String previewAppId, CloudFile cloudFile) {
        MCommonApiGen mCommonApi = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApi == null) {
            return null;
        }
        return mCommonApi.hasSupportAiApps(previewAppId,cloudFile);
    }

}
