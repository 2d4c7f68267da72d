/*
 * Each public method forwards one request to whatever MCommonApiGen proxy ComponentCommunication's
 * singleton supplies at that moment. Every method repeats the same steps: ask for the proxy, pass
 * the arguments on unchanged and in order, and return the proxy's result. When the lookup yields
 * null, void methods do nothing, and the others return false, null or -1 according to their return
 * type. The class has no fields, so calls share no state and need no particular order. Exceptions
 * thrown by a proxy method are not caught here and reach the caller.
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
import com.baidu.netdisk.component.core.communication.ComponentCommunication;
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
 * 通用接口调用转发类，接口实现不可用时返回默认值
 */
public final class CommonApiFacade {

    /**
     * The permission array and request code are forwarded untouched. When no proxy is found, this
     * method launches nothing, so a caller waiting for a result under requestCode gets none from
     * this call.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        // The lookup chain runs again on every invocation instead of being stored, so availability
        // is checked at call time. The same lookup-and-null-check steps repeat in every method
        // below.
        MCommonApiGen proxy = ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        // A null proxy is the only failure case handled. The method then returns silently, so a
        // void method gives the caller no sign that nothing happened.
        if (proxy != null) {
            proxy.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Void forwarder. With no proxy the call is a silent no-op and the activity is left as it was.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen genProxy = ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startSettingActivity(activity);
        }
    }

    /**
     * Passes only the activity and URL. Compare shareFavoriteUrl, which also carries a share mode
     * integer that this variant does not pass.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.shareNoteFavoriteUrl(activity, url);
        }
    }

    /**
     * shareMode is forwarded as a raw int with no range check here, so any value the caller
     * supplies reaches the implementation unchanged.
     */
    public static void shareFavoriteUrl(Activity activity, String url, int shareMode) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.shareFavoriteUrl(activity, url, shareMode);
        }
    }

    /**
     * imageNamePath is passed on as given. Nothing here checks that the path is non-null or points
     * at an existing file.
     */
    public static void shareNoteImage(Activity activity, String imageNamePath, int shareAction) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.shareNoteImage(activity, imageNamePath, shareAction);
        }
    }

    /**
     * imageData is handed over as the same array reference, with no copy made by this method.
     * Changes the caller later makes to the array are visible to an implementation that keeps it.
     */
    public static void shareNoteLink(
            Activity activity, String title, String url, String content, byte[] imageData, int shareMode) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.shareNoteLink(activity, title, url, content, imageData, shareMode);
        }
    }

    /**
     * The parameter is named context but typed Activity, so a plain Context cannot be passed.
     */
    public static void startNavigateActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startNavigateActivity(context);
        }
    }

    /**
     * Void forwarder that accepts any Context. With no proxy nothing is recorded and the caller is
     * not told.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.collectSuccess(context);
        }
    }

    /**
     * Returns false when no proxy is found, and a caller cannot tell that apart from the
     * implementation answering false. Example: doTaskScore(a, 10, 1) with no proxy gives false
     * without ever using score or numbers.
     */
    public static boolean doTaskScore(Activity context, long score, long numbers) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.doTaskScore(context, score, numbers);
        }
        return false;
    }

    /**
     * Same as the three-argument overload plus tplNo. The compiler picks the overload by argument
     * count, and each one maps to its own MCommonApiGen method with the same parameters.
     */
    public static boolean doTaskScore(Activity context, long score, long numbers, String tplNo) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.doTaskScore(context, score, numbers,tplNo);
        }
        return false;
    }

    /**
     * Overloaded with completeTaskScore(Context, long). A literal null as the second argument can
     * only bind to this String version, because null cannot convert to long.
     */
    public static void completeTaskScore(Context context, String source) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.completeTaskScore(context, source);
        }
    }

    /**
     * An int argument, as in completeTaskScore(ctx, 3), widens to long and selects this overload
     * rather than the String one.
     */
    public static void completeTaskScore(Context context, long numbers) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.completeTaskScore(context, numbers);
        }
    }

    /**
     * The two task strings are forwarded as strings. No parsing or validation of them happens in
     * this class.
     */
    public static void completeSingleTaskScore(Context context, long numbers, String integralTaskExecution,
                                               String integralTaskNumbers) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.completeSingleTaskScore(context, numbers, integralTaskExecution, integralTaskNumbers);
        }
    }

    /**
     * Returns null rather than an empty JSONObject when no proxy exists, so callers must
     * null-check before reading any key.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> taskIds) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getTaskStatusByTaskIds(taskIds);
        }
        // This null is the no-proxy sentinel. It is not produced by the implementation path, which
        // returns the proxy's value directly.
        return null;
    }

    /**
     * Forwards the task id, the file-count limit and isSystemCall in that order. With no proxy
     * this method starts nothing, and the activity receives no result from it.
     */
    public static void pickNetDiskFileForResult(Activity activity, int singleBottomTaskId,
                                                int maxViewFileNumbers,
                                                boolean isSystemCall) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.pickNetDiskFileForResult(activity, singleBottomTaskId, maxViewFileNumbers,isSystemCall);
        }
    }

    /**
     * This is the shortest of three openNetDiskFile overloads. All three return false on a missing
     * proxy, and each forwards to the MCommonApiGen method with the same parameter list.
     */
    public static boolean openNetDiskFile(Activity context, long fromTTSpace, String serverPath) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.openNetDiskFile(context, fromTTSpace, serverPath);
        }
        return false;
    }

    /**
     * The five-argument form adds isNeedClearTop and isShowParentFolder. Both booleans are
     * positional, so swapping them at a call site still compiles but changes what is requested.
     */
    public static boolean openNetDiskFile(Activity context, long fromTTSpace, String serverPath, boolean isNeedClearTop, boolean isShowParentFolder) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.openNetDiskFile(context, fromTTSpace, serverPath, isNeedClearTop, isShowParentFolder);
        }
        return false;
    }

    /**
     * The four-argument form carries only isNeedClearTop. It calls the matching four-argument
     * proxy method and does not delegate to the five-argument form with a chosen
     * isShowParentFolder.
     */
    public static boolean openNetDiskFile(Activity context, long fromTTSpace, String serverPath, boolean isNeedClearTop) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.openNetDiskFile(context, fromTTSpace, serverPath, isNeedClearTop);
        }
        return false;
    }

    /**
     * The CloudFile comes before the Activity here, unlike most methods in this class. The list
     * reference is forwarded as is.
     */
    public static void openActivityWithFiles(CloudFile file, Activity activity,
                                             ArrayList<String> filesPassedToScannerNotification) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openActivityWithFiles(file, activity, filesPassedToScannerNotification);
        }
    }

    /**
     * The name is spelled isInMyResrouce, as on MCommonApiGen. False is returned both for a
     * missing proxy and for a negative answer.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isInMyResrouce(cloudFile);
        }
        return false;
    }

    /**
     * Void reporting call. With no proxy nothing is reported and no error surfaces.
     */
    public static void statisticMyResourcePreview(CloudFile cloudFile) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.statisticMyResourcePreview(cloudFile);
        }
    }

    /**
     * action is forwarded as a plain int. This class defines no constants for it, so the accepted
     * values are whatever the implementation accepts.
     */
    public static void statisticPreviewAction(int action, CloudFile cloudFile) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.statisticPreviewAction(action, cloudFile);
        }
    }

    /**
     * Single-argument forwarder for a CloudFile. A missing proxy silently drops the report.
     */
    public static void reportZipOpen(CloudFile cloudFile) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.reportZipOpen(cloudFile);
        }
    }

    /**
     * Both strings pass through unchecked, so a null serverPath or category reaches the
     * implementation unchanged.
     */
    public static void reportOpenDir(String serverPath, String category) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.reportOpenDir(serverPath, category);
        }
    }

    /**
     * viewWidth is forwarded without adjustment. With no proxy the ImageView is not touched and
     * keeps whatever it already shows.
     */
    public static void displayAvatar(String avatarUrl, int viewWidth, ImageView imageView) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.displayAvatar(avatarUrl, viewWidth, imageView);
        }
    }

    /**
     * The four int ids are positional, in the order titleId, messageId, positiveButtonId,
     * negativeButtonId. Since all are int, a misordered call compiles and passes the wrong ids.
     */
    public static Dialog buildListDialog(
            Activity activity,
            int titleId,
            int messageId,
            int positiveButtonId,
            int negativeButtonId,
            String[] items,
            int selectedPosition,
            AdapterView.OnItemClickListener listener) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.buildListDialog(
                    activity,
                    titleId,
                    messageId,
                    positiveButtonId,
                    negativeButtonId, items, selectedPosition, listener);
        }
        // A null Dialog comes back when no proxy exists, so calling a method such as show() on the
        // result without a check throws NullPointerException.
        return null;
    }

    /**
     * Extends the shorter overload with two String-keyed maps, itemIds and newIcons, both
     * forwarded by reference. selectedPosition and listener keep their trailing positions.
     */
    public static Dialog buildListDialog(
            Activity activity, int titleId,
            int messageId,
            int positiveButtonId,
            int negativeButtonId, String[] items,
            Map<String, Integer> itemIds, Map<String, String> newIcons,
            int selectedPosition, AdapterView.OnItemClickListener listener) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.buildListDialog(
                    activity,
                    titleId,
                    messageId,
                    positiveButtonId,
                    negativeButtonId,
                    items, itemIds, newIcons, selectedPosition, listener);
        }
        return null;
    }

    /**
     * Forwards the three int ids positionally and returns null when no proxy exists.
     */
    public static Dialog buildOneButtonDialog(
            Activity activity, int titleId,int messageId,int positiveButtonId) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.buildOneButtonDialog(activity, titleId, messageId, positiveButtonId);
        }
        return null;
    }

    /**
     * This guide entry point and the OnResume variant map to distinct proxy methods, and neither
     * calls the other.
     */
    public static void showMyNetdiskActivityUserGuide(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.showMyNetdiskActivityUserGuide(context);
        }
    }

    /**
     * Forwards to its own proxy method. With no proxy, this and showMyNetdiskActivityUserGuide are
     * both no-ops.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.showMyNetdiskActivityUserGuideOnResume(context);
        }
    }

    /**
     * Paired with hideMainActivityTabs. Each call looks up the proxy independently, so a show and
     * a later hide are forwarded separately and this class remembers neither.
     */
    public static void showMainActivityTabs(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.showMainActivityTabs(context);
        }
    }

    /**
     * Counterpart of showMainActivityTabs. With no proxy nothing is hidden.
     */
    public static void hideMainActivityTabs(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.hideMainActivityTabs(context);
        }
    }

    /**
     * False means either that no proxy exists or that the implementation returned false, and a
     * caller cannot tell which.
     */
    public static boolean backMainActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.backMainActivity(context);
        }
        return false;
    }

    /**
     * Type check answered by the implementation. With no proxy, every activity is reported as not
     * matching.
     */
    public static boolean isMainActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isMainActivity(context);
        }
        return false;
    }

    /**
     * Returns null when no proxy is found, so an activity launch from this result needs a null
     * check first.
     */
    public static Intent getMainActivityIntent(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getMainActivityIntent(context);
        }
        return null;
    }

    /**
     * Returns false for every activity when no proxy exists, the same default as the other
     * is-activity checks here.
     */
    public static boolean isMyNetdiskActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isMyNetdiskActivity(context);
        }
        return false;
    }

    /**
     * Takes no arguments and returns null with no proxy. Otherwise it returns whatever
     * FragmentActivity the implementation supplies.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * Void forwarder. With no proxy nothing opens and the caller is not told.
     */
    public static void openMyNetdiskActivitySafeBox(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openMyNetdiskActivitySafeBox(context);
        }
    }

    /**
     * With no proxy the answer is false for any activity passed.
     */
    public static boolean isAudioServiceMainActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isAudioServiceMainActivity(context);
        }
        return false;
    }

    /**
     * Same false default as isMainActivity and isNavigateActivity when no proxy is available.
     */
    public static boolean isHomeActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isHomeActivity(context);
        }
        return false;
    }

    /**
     * Returns false whenever the proxy lookup yields null.
     */
    public static boolean isNavigateActivity(Activity context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isNavigateActivity(context);
        }
        return false;
    }

    /**
     * The string array is forwarded by reference. Nothing here filters null or duplicate entries.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] strings) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.deleteFilesRecentFileProviderHelper(context, strings);
        }
    }

    /**
     * Declared with the C-style array syntax String fsIds[], which Java treats exactly like
     * String[] fsIds.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String fsIds[]) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.deleteByFsidRecentlyUsedDetailCache(fsIds);
        }
    }

    /**
     * The three strings are positional: path first, then old name, then new name. Swapping oldName
     * and newName compiles but reverses the update.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String currentServerPath,
                                                             String oldName, String newName) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.updateFileNameRecentlyUsedDetailCache(currentServerPath, oldName, newName);
        }
    }

    /**
     * length, inputType and inputTypePassword are all ints passed positionally, so they must
     * follow this order. The listener is forwarded, and this class never calls it itself.
     */
    public static void showVerifyCodeDialog(Context context, int length, int inputType,
                                            int inputTypePassword, String initialValue,
                                            VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.showVerifyCodeDialog(context, length, inputType,
                    inputTypePassword, initialValue, onVerifyCodeEditTextListener);
        }
    }

    /**
     * Requires a BaseActivity rather than any Activity, and forwards it unchanged.
     */
    public static void restartVideoBackupIfOpen(BaseActivity baseActivity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.restartVideoBackupIfOpen(baseActivity);
        }
    }

    /**
     * Same shape as restartVideoBackupIfOpen but forwards to the photo variant on the proxy.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity baseActivity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.restartPhotoBackupIfOpen(baseActivity);
        }
    }

    /**
     * FragmentTransaction is written with its full package name because only Fragment and
     * FragmentActivity are imported. With no proxy this method adds nothing to the transaction and
     * returns null.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction transaction, Activity context, String url) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.initSecondPwdWebViewFragment(transaction, context, url);
        }
        return null;
    }

    /**
     * Void forwarder. With no proxy the activity is not finished by this call.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.finishSwanPickLocalImagePagerActivityForResult(activity);
        }
    }

    /**
     * Seven arguments go through in declared order, including two adjacent booleans that a swap
     * would silently confuse. Returns null when no proxy exists.
     */
    public static Intent getConversationActivityStartIntent(
            Context context, Uri data, String targetId, String title, boolean addToPrivateGroupByWay,
            boolean afterJoinGroup, Bundle extras) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getConversationActivityStartIntent(
                    context, data, targetId, title, addToPrivateGroupByWay, afterJoinGroup, extras);
        }
        return null;
    }


    /**
     * The Handler is forwarded for registration. The proxy is looked up afresh here and again in
     * unregActivityStackHelper, so the two calls are forwarded independently.
     */
    public static void regActivityStackHelper(Handler handler) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.regActivityStackHelper(handler);
        }
    }

    /**
     * Counterpart of regActivityStackHelper. With no proxy the handler is not unregistered by this
     * call.
     */
    public static void unregActivityStackHelper(Handler handler) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.unregActivityStackHelper(handler);
        }
    }

    /**
     * Void forwarder taking a Context. With no proxy no activity is finished.
     */
    public static void finishAllActivityStackHelper(Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.finishAllActivityStackHelper(context);
        }
    }

    /**
     * fsId and parentFsId are adjacent longs passed positionally. Any results come back through
     * resultReceiver, which this class never invokes itself.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(
            Context context, long fsId, long parentFsId, ResultReceiver resultReceiver) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.listCloudP2PServiceHelperShareDirectoryMembers(context, fsId, parentFsId, resultReceiver);
        }
    }

    /**
     * The parameter order here is receiver, code, recommend, from, while the four-argument getter
     * takes from before code. Mixing them up still compiles because both are int.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(
            Context context, ResultReceiver resultReceiver, int code, boolean recommend, int from) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, code, recommend, from);
        }
    }

    /**
     * This four-argument getter takes from and then code, and the proxy's matching overload
     * receives them in that same order.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(
            Context context, ResultReceiver resultReceiver, int from, int code) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, from, code);
        }
    }

    /**
     * This three-argument getter has no code parameter. It calls its own proxy overload instead of
     * filling in a code value.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(
            Context context, ResultReceiver resultReceiver, int from) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, from);
        }
    }

    /**
     * shareUk and shareId are adjacent longs, followed by the fsIds array, which is passed by
     * reference.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers
            (Context context, long shareUk, long shareId, long[] fsIds, ResultReceiver resultReceiver) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.getCloudP2PServiceHelperShareDirectoryMembers(context, shareUk, shareId, fsIds, resultReceiver);
        }
    }

    /**
     * Returns null with no proxy rather than a formatted zero. The long space value is forwarded
     * without scaling.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long space) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.formatXPanFormatUtilsLocalStorageSize(space);
        }
        return null;
    }

    /**
     * Void forwarder. With no proxy no state is checked or updated.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.checkAndUpdateRiceRightButtonState(context);
        }
    }

    /**
     * Returns null with no proxy. uploadFilePath is forwarded unchecked.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity context, String uploadFilePath) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getRichMediaPopupActivityStartIntent(context, uploadFilePath);
        }
        return null;
    }

    /**
     * The two-argument overload calls its own proxy method and supplies no sourceType of its own.
     */
    public static Intent getRichMediaActivityStartIntent(Activity context, String labelName) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getRichMediaActivityStartIntent(context, labelName);
        }
        return null;
    }

    /**
     * Adds sourceType as a trailing int and otherwise matches the two-argument form, including the
     * null default.
     */
    public static Intent getRichMediaActivityStartIntent(Activity context, String labelName, int sourceType) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getRichMediaActivityStartIntent(context, labelName, sourceType);
        }
        return null;
    }

    /**
     * False doubles as the no-proxy answer, so with no implementation every path looks like a
     * non-share task.
     */
    public static boolean isShareTask(String newFilePath) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isShareTask(newFilePath);
        }
        return false;
    }

    /**
     * shareUk is a String here although shareId is a long. url_explain is forwarded as the final
     * int.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver receiver, long shareId,
                                                String shareUk, int action, int url_explain) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.reportTaskStatusToServer(context, receiver, shareId, shareUk, action, url_explain);
        }
    }

    /**
     * The Activity overload is chosen at compile time whenever the argument's static type is
     * Activity or a subclass.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isAllPermissionGranted(activity, permissions);
        }
        return false;
    }

    /**
     * A Context-typed variable selects this overload even if it holds an Activity at run time.
     * Both overloads return false with no proxy.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isAllPermissionGranted(context, permissions);
        }
        return false;
    }


    /**
     * The name is spelled requesetpermissions, as on MCommonApiGen. With no proxy it returns
     * false, which a caller cannot tell apart from a false reported by the implementation.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions,int requestCode){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.requesetpermissions(activity, permissions, requestCode);
        }
        return false;
    }

    /**
     * The ResultReceiver and ShareData are forwarded by reference. With no proxy nothing is shared
     * and the receiver is never called from here.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.shareBySecret(context, resultReceiver, shareData);
        }
    }

    /**
     * Same argument list as shareBySecret, but routed to enterpriseShareBySecret on the proxy.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.enterpriseShareBySecret(context, resultReceiver, shareData);
        }
    }

    /**
     * Twelve positional arguments mixing ints, strings and longs. Three longs (password,
     * fileCache, streamBlocks) sit among several strings, so the order must match the proxy
     * exactly. Returns null with no proxy and uses none of the arguments.
     */
    public static Intent openUnzipShowDialogActivityForList(
            Activity activity, int singleBottomTaskId,
            String extra,
            String destinationDir,
            long password,
            String dirs,
            String allType,
            long fileCache,
            long streamBlocks,
            String tasks,
            String failedTask,
            CloudFile cloudFile) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.openUnzipShowDialogActivityForList(
                    activity, singleBottomTaskId, extra, destinationDir, password, dirs,
                    allType, fileCache, streamBlocks, tasks, failedTask, cloudFile);
        }
        return null;
    }

    /**
     * currentServerPath is declared as a long here and is forwarded as that long unchanged.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri data, Bundle extras,
                                                  long currentServerPath) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startMboxShareLinkActivity(activity, data, extras, currentServerPath);
        }
    }

    /**
     * Six arguments are forwarded in order, with the boolean placed between two strings.
     */
    public static void startShareLinkActivity(Activity context, String url, String vCode, String localPath,
                                              boolean shouldSupportOffline, String constraints) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startShareLinkActivity(context, url, vCode, localPath, shouldSupportOffline, constraints);
        }
    }

    /**
     * Returns the boxed Boolean, which is null when no proxy exists. Assigning the result to a
     * boolean unboxes it and then throws NullPointerException, so compare with
     * Boolean.TRUE.equals(...) or check for null first.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isShowPdfTransform();
        }
        return null;
    }

    /**
     * The parameter is a boxed Boolean, so a null argument reaches the implementation as null
     * rather than false.
     */
    public static String getFileRecoveryBusinessUrl(Boolean shouldSupportOffline) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getFileRecoveryBusinessUrl(shouldSupportOffline);
        }
        return null;
    }

    /**
     * Takes no arguments. With no proxy nothing is logged out and the caller is not told.
     */
    public static void logout() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.logout();
        }
    }

    /**
     * Returns false when no proxy exists, the same value as an implementation reporting the
     * feature off.
     */
    public static boolean isDocumentBackUpOpen() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isDocumentBackUpOpen();
        }
        return false;
    }

    /**
     * The string parameter exteral is forwarded unchanged and unchecked.
     */
    public static void startBaiduSearchActivity(Context context, String exteral) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startBaiduSearchActivity(context, exteral);
        }
    }

    /**
     * The Intent is handed over as is. With no proxy it is never read.
     */
    public static void parsePushVersion610(Context context, Intent intent) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.parsePushVersion610(context, intent);
        }
    }

    /**
     * Returns false both when no proxy exists and when the implementation answers false. The three
     * strings are forwarded positionally.
     */
    public static boolean openByThirdPartyApp(Activity activity, String successCallback, String localPath, String lang) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.openByThirdPartyApp(activity, successCallback, localPath, lang);
        }
        return false;
    }

    /**
     * Void forwarder. With no proxy nothing is launched.
     */
    public static void startQRLoginScan(Activity activity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startQRLoginScan(activity);
        }
    }

    /**
     * Five arguments, four of them strings, are forwarded positionally. Returns null with no
     * proxy.
     */
    public static Intent getShortShareLinkIntent(Context context, String uploadFilePath, String shareUk,
                                                 String labelName, String sourceType) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getShortShareLinkIntent(context, uploadFilePath, shareUk, labelName, sourceType);
        }
        return null;
    }

    /**
     * The two-argument overload maps to the matching two-argument proxy method.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openDirActivity(activity, cloudFile);
        }
    }

    /**
     * The int maxFileNameLength comes before the Activity, and another int, fileNames, comes last.
     * Both ints are positional, so swapping them compiles.
     */
    public static boolean showTransferFileLimitGuide(
            int maxFileNameLength,
            Activity activity,
            boolean forceValidate,
            int fileNames) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.showTransferFileLimitGuide(maxFileNameLength, activity, forceValidate, fileNames);
        }
        return false;
    }

    /**
     * Takes a FragmentActivity rather than a plain Activity. With no proxy this is a no-op.
     */
    public static void showUserCouponGuide(FragmentActivity activity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.showUserCouponGuide(activity);
        }
    }

    /**
     * Query form with three arguments. It returns false with no proxy, and a caller reading false
     * does not go on to show the guide.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int fileSize, Activity activity, boolean state) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.shouldShowSaveFileNoSpaceGuide(fileSize, activity, state);
        }
        return false;
    }

    /**
     * Adds errMsg and csrfToken to the query's arguments. This method does not call
     * shouldShowSaveFileNoSpaceGuide, so a caller that wants that check must make it separately.
     */
    public static boolean showSaveFileNoSpaceGuide(
            int fileSize, Activity activity, boolean status, String errMsg, String csrfToken) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.showSaveFileNoSpaceGuide(fileSize, activity, status, errMsg, csrfToken);
        }
        return false;
    }

    /**
     * The name is spelled isStorgePermission, as on MCommonApiGen. Returns false with no proxy.
     */
    public static boolean isStorgePermission(Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isStorgePermission(context);
        }
        return false;
    }

    /**
     * filePath is forwarded unchecked. False is the default when no proxy exists.
     */
    public static boolean isFileInXPanCustomize(String filePath) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isFileInXPanCustomize(filePath);
        }
        return false;
    }

    /**
     * -1 is the no-proxy sentinel for this int result, so a caller branching on the type should
     * treat -1 as no answer.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getAudioDownloadType();
        }
        return -1;
    }

    /**
     * Returns null with no proxy, so callers must check before loading the URL.
     */
    public static String getPrizeUrl() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getPrizeUrl();
        }
        return null;
    }

    /**
     * The callback is forwarded for registration. With no proxy it is not registered and receives
     * no lifecycle events through this path.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.registerActivityLifecycleCallbacks(callback);
        }
    }

    /**
     * Returns a Context that is null when no proxy exists, so using it without a check throws
     * NullPointerException.
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getNetdiskApplication();
        }
        return null;
    }

    /**
     * The View array overload is chosen for a View[] argument. The array is passed by reference.
     */
    public static void setEnjoyMode(View[] views) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.setEnjoyMode(views);
        }
    }

    /**
     * The two-argument overload takes a Context and a single Drawable and maps to its own proxy
     * method.
     */
    public static void setEnjoyMode(Context context, Drawable drawables) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.setEnjoyMode(context, drawables);
        }
    }

    /**
     * Despite the is prefix, this returns an int, and -1 when no proxy exists.
     */
    public static int isRequestFromNewQuickSettingsActivity(){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isRequestFromNewQuickSettingsActivity();
        }
        return -1;
    }

    /**
     * The requestCode, resultCode and Intent triple is forwarded unchanged. Returns false with no
     * proxy.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent resultData) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isRequestFromPermissionDialogActivity(requestCode, resultCode, resultData);
        }
        return false;
    }

    /**
     * The CloudFile comes before the Context here. This two-argument form maps to its own proxy
     * overload.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openIntentActivity(cloudFile, context);
        }
    }

    /**
     * The four-argument form adds isShowToast and the list reference, and forwards them in this
     * order.
     */
    public static void openIntentActivity(
            CloudFile cloudFile,
            Context context,
            boolean isShowToast,
            ArrayList<String> filesPassedToScannerNotification) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openIntentActivity(
                    cloudFile,
                    context,
                    isShowToast,
                    filesPassedToScannerNotification);
        }
    }

    /**
     * The three-argument overload adds a boolean named b and maps to the matching three-argument
     * proxy method.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile, boolean b) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openDirActivity(activity, cloudFile, b);
        }
    }

    /**
     * The filesInSameDir list reference is forwarded as is, with no copy made here.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> filesInSameDir) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openWorkspaceFiles(activity, cloudFile, filesInSameDir);
        }
    }

    /**
     * Eight positional arguments. pageExt and extra are adjacent strings, so swapping them
     * compiles, while a swap of a string with the int or boolean would not.
     */
    public static void openWorkspaceFileHistory(
            Activity activity,
            CloudFile cloudFile,
            ArrayList<CloudFile> allFiles,
            String pageExt,
            String extra,
            int singleBottomTaskId,
            boolean isSystemCall,
            String size) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.openWorkspaceFileHistory(
                    activity,
                    cloudFile,
                    allFiles,
                    pageExt,
                    extra,
                    singleBottomTaskId,
                    isSystemCall,
                    size);
        }
    }

    /**
     * Void forwarder. With no proxy nothing opens.
     */
    public static void startUFOFeedback(Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startUFOFeedback(context);
        }
    }

    /**
     * Void forwarder taking a Context. With no proxy nothing is cleared.
     */
    public static void clearAlbumNotification(Context context) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.clearAlbumNotification(context);
        }
    }

    /**
     * Takes no arguments. With no proxy the call does nothing.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.deleteFloatingBar();
        }
    }
    /**
     * Returns a class name string, or null with no proxy. Comparing a name against this result
     * needs a null-safe equals.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getHomeActivityCanonicalName();
        }
        return null;
    }

    /**
     * Returns null with no proxy. The boolean is forwarded unchanged.
     */
    public static Intent getShareListActivityIntent(Context context, boolean isIntentNavigateActivity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getShareListActivityIntent(context,isIntentNavigateActivity);
        }
        return null;
    }

    /**
     * ownerUk and fansCount are longs, while shareCount and pubCount are ints. All values pass
     * through without range checks.
     */
    public static void startUserInfoActivity(Context context,
                                             long ownerUk,
                                             String ownerNick,
                                             int shareCount,
                                             int pubCount,
                                             long fansCount) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startUserInfoActivity(context, ownerUk, ownerNick, shareCount, pubCount, fansCount);
        }
    }

    /**
     * Returns false with no proxy.
     */
    public static boolean isVideoPlayerDelete(Activity activity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isVideoPlayerDelete(activity);
        }
        return false;
    }

    /**
     * giftIds is passed as a single string. Returns null with no proxy.
     */
    public static String getGiftCodeTip(String giftIds) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getGiftCodeTip(giftIds);
        }
        return null;
    }


    /**
     * expireTime is a long forwarded as is. This class neither converts its unit nor compares it
     * with the clock.
     */
    public static void addLinkDownloadTask(String url, long expireTime, String parentGroup) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.addLinkDownloadTask(url,expireTime,parentGroup);
        }
    }

    /**
     * Returns null with no proxy, so using the key in a map lookup returns no entry, or throws in
     * maps that reject null keys.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getTransferUploadKey();
        }
        return null;
    }

    /**
     * Same null default as getTransferUploadKey.
     */
    public static String getTransferDownloadKey() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getTransferDownloadKey();
        }
        return null;
    }

    /**
     * type is forwarded unchanged. Returns a null ISpaceReader with no proxy.
     */
    public static ISpaceReader calculateLocalStorageInfo(int type) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.calculateLocalStorageInfo(type);
        }
        return null;
    }

    /**
     * Returns null with no proxy.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getDownloadSettingFragmentBackUpKey();
        }
        return null;
    }

    /**
     * Returns -1 with no proxy, so comparing it to a requestCode in onActivityResult matches only
     * if the code itself is -1.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getDownloadSettingFragmentPickCode();
        }
        return -1;
    }

    /**
     * The anchor ViewGroup is forwarded by reference. Returns null with no proxy.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity activity, ViewGroup downloadTabAnchor) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getYouaGuide(activity, downloadTabAnchor);
        }
        return null;
    }

    /**
     * Void forwarder. With no proxy nothing opens.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.downloadSettingFragmentGotoSetDefaultDir(activity);
        }
    }

    /**
     * The result Intent is forwarded as is. With no proxy it is never read.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.downloadSettingFragmentUpdateDefaultDir(activity, data);
        }
    }

    /**
     * Returns -1 with no proxy. getSpaceOfCloudType and getSpaceOfLocalType share this sentinel,
     * so without a proxy both return -1 and cannot be told apart.
     */
    public static int getSpaceOfCloudType() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getSpaceOfCloudType();
        }
        return -1;
    }

    /**
     * Same -1 default as getSpaceOfCloudType.
     */
    public static int getSpaceOfLocalType() {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getSpaceOfLocalType();
        }
        return -1;
    }

    /**
     * The Kotlin Function2 callback takes two Long values and returns Unit. This class never
     * invokes it, so with no proxy it is dropped and null is returned.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int type, Function2<Long, Long, Unit> success) {
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getStorageSpaceChecker(type, success);
        }
        return null;
    }

    /**
     * Returns a Class object rather than an instance, or null with no proxy, so building an Intent
     * from it needs a check first.
     */
    public static Class<?> getGroupSendEditActivity(){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.getGroupSendEditActivity();
        }
        return null;
    }

    /**
     * The PreviewBean is forwarded by reference. With no proxy nothing is reported.
     */
    public static void reportImagePreview(PreviewBean previewBean){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.reportImagePreview(previewBean);
        }
    }
    /**
     * type is forwarded as a plain int. With no proxy nothing is reported.
     */
    public static void reportType(int type){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.reportType(type);
        }
    }

    /**
     * Returns false with no proxy, the same value as an implementation answering false.
     */
    public static boolean isAiAppsDisabled(){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.isAiAppsDisabled();
        }
        return false;
    }
    /**
     * tags comes before the Activity in this signature. Both are forwarded in that order.
     */
    public static void startAlbumTimelineActivity(int tags, Activity context){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startAlbumTimelineActivity(tags,context);
        }
    }

    /**
     * requestCode is forwarded unchanged. With no proxy nothing is started, so no result arrives
     * under that code from this call.
     */
    public static void startModifyImageTagsActivityForResult(Activity activity, CloudFile file, int requestCode){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            genProxy.startModifyImageTagsActivityForResult(activity,file,requestCode);
        }
    }

    /**
     * Returns null rather than an empty LiveData when no proxy exists, so observing the result
     * without a check throws NullPointerException.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String ext, CloudFile cloudFile){
        MCommonApiGen genProxy =
                ComponentCommunication.getInstance().getProxy().create(MCommonApiGen.class);
        if (genProxy != null) {
            return genProxy.hasSupportAiApps(ext,cloudFile);
        }
        return null;
    }

}
