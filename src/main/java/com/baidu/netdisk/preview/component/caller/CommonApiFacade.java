/*
 * Gives static entry points for app-wide actions such as permissions, sharing, navigation,
 * dialogs, task scores, transfers and reporting, each forwarded to an MCommonApiGen implementation
 * obtained from the CommunicationManager proxy. Each method asks the proxy for that implementation
 * again on every call and skips the call when create returns null. In that case void methods do
 * nothing, and the rest give null, false or -1 by return type. The class keeps no fields, so calls
 * share no state here and need no particular order. Arguments pass through unchanged with no
 * checks, so callers must be ready for each fallback value.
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
 * Facade类,将调用统一转发给MCommonApiGen
 * <p>
 * 取不到MCommonApiGen实现时,返回默认值(null、false或-1)
 */
public final class CommonApiFacade {

    /**
     * The requestCode is handed on unchanged. When the lookup fails, no dialog is started and
     * nothing signals that, so a caller expecting a result under requestCode gets none from this
     * call.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Follows the same pattern as every method here: look up, null-check, forward. A failed lookup
     * makes this a silent no-op, with no exception and no log.
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startSettingActivity(activity);
        }
    }

    /**
     * favId goes through untouched. This class does not test it for null or empty, so any such
     * check belongs to the caller or the implementation.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String favId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareNoteFavoriteUrl(activity, favId);
        }
    }

    /**
     * link and fileNum are forwarded as they are. A fileNum of zero or below is not rejected here.
     */
    public static void shareFavoriteUrl(Activity activity, String link, int fileNum) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareFavoriteUrl(activity, link, fileNum);
        }
    }

    /**
     * imagelocalpath and type reach the implementation unvalidated. The void return gives the
     * caller no way to learn whether sharing started.
     */
    public static void shareNoteImage(Activity activity, String imagelocalpath, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareNoteImage(activity, imagelocalpath, type);
        }
    }

    /**
     * The avatar byte array is passed on as the same object, with no copy made here. title and
     * link are Strings next to each other, so a swapped pair would compile and go through
     * unnoticed.
     */
    public static void shareNoteLink(Activity activity, String imagelocalpath, String link, String title, byte[] avatar, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareNoteLink(activity, imagelocalpath, link, title, avatar, type);
        }
    }


    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * Accepts any Context, not only an Activity, and forwards it as given.
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.collectSuccess(context);
        }
    }

    /**
     * Returns the implementation's answer, or false when the lookup fails. For example,
     * doTaskScore(activity, 5, 100) with create returning null yields false. An implementation
     * could give that same value, so false alone does not show whether the lookup worked.
     */
    public static boolean doTaskScore(Activity activity, long action_num, long fileId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.doTaskScore(activity, action_num, fileId);
        }
        return false;
    }

    /**
     * Differs from the three-argument form only by fileName, which goes to the four-argument
     * method on MCommonApiGen. The false fallback is the same.
     */
    public static boolean doTaskScore(Activity activity, long action_num, long fileId, String fileName) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.doTaskScore(activity, action_num, fileId, fileName);
        }
        return false;
    }

    /**
     * Two completeTaskScore overloads exist: this one takes task ids as one String, and the next
     * takes a long action_num. Java picks by the static argument type, so a long argument reaches
     * the second.
     */
    public static void completeTaskScore(Context context, String taskIds) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.completeTaskScore(context, taskIds);
        }
    }

    public static void completeTaskScore(Context context, long action_num) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.completeTaskScore(context, action_num);
        }
    }

    /**
     * Unlike doTaskScore, fileId here is a String rather than a long, and nothing is returned. The
     * caller gets no outcome either way.
     */
    public static void completeSingleTaskScore(Context context, long action_num, String fileId, String fileName) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.completeSingleTaskScore(context, action_num, fileId, fileName);
        }
    }

    /**
     * Yields the JSONObject from the implementation, or null when the lookup fails, so callers
     * must null-check before reading fields. An empty tasks list is forwarded rather than
     * short-circuited.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> tasks) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getTaskStatusByTaskIds(tasks);
        }
        return null;
    }

    /**
     * Whether a picker opens depends on the implementation. When the lookup fails this call starts
     * nothing, so no result for this pick arrives from it.
     */
    public static void pickNetDiskFileForResult(Activity activity, int roleType, int fileType, boolean isSwitchFileType) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.pickNetDiskFileForResult(activity, roleType, fileType, isSwitchFileType);
        }
    }

    /**
     * Three openNetDiskFile overloads each forward to the MCommonApiGen method with the same
     * parameter list. This one takes a long and a path, the next adds one boolean, and the third
     * adds two. All of them return false when the lookup fails.
     */
    public static boolean openNetDiskFile(Activity activity, long pickFileRole, String filePath) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, pickFileRole, filePath);
        }
        return false;
    }

    public static boolean openNetDiskFile(Activity activity, long fileChooserType, String key, boolean locationType) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, fileChooserType, key, locationType);
        }
        return false;
    }

    public static boolean openNetDiskFile(Activity activity, long pickFileRole, String key, boolean locationType, boolean isMedia) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openNetDiskFile(activity, pickFileRole, key, locationType, isMedia);
        }
        // A false result here covers both a failed lookup and a false answer from the
        // implementation, and the caller cannot tell the two apart.
        return false;
    }

    /**
     * The CloudFile comes before the Activity here, the reverse of openDirActivity. The list is
     * forwarded as the same object.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> list) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openActivityWithFiles(cloudFile, activity, list);
        }
    }

    /**
     * Falls back to false. Without an implementation, callers that branch on this treat every file
     * as outside that set.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isInMyResrouce(cloudFile);
        }
        return false;
    }

    /**
     * This and the next three reporting calls return nothing. When the lookup fails they drop the
     * event, and nothing is queued here for later delivery.
     */
    public static void statisticMyResourcePreview(CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.statisticMyResourcePreview(cloudFile);
        }
    }

    public static void statisticPreviewAction(int type, CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.statisticPreviewAction(type, cloudFile);
        }
    }

    public static void reportZipOpen(CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportZipOpen(cloudFile);
        }
    }

    /**
     * fsid is a String here, while several other methods take file ids as long, so callers convert
     * before calling.
     */
    public static void reportOpenDir(String fsid, String path) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportOpenDir(fsid, path);
        }
    }

    /**
     * With no implementation the ImageView is left untouched and keeps whatever it showed before.
     * size is forwarded without range checks.
     */
    public static void displayAvatar(String uid, int size, ImageView icon) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.displayAvatar(uid, size, icon);
        }
    }

    /**
     * Returns a Dialog the caller still has to show, or null on a failed lookup. In that case a
     * chained buildListDialog(...).show() would throw NullPointerException.
     */
    public static Dialog buildListDialog(Activity activity, int theme, int titleId, int messageId, int dialog, String[] items, int position, AdapterView.OnItemClickListener l) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildListDialog(activity, theme, titleId, messageId, dialog, items, position, l);
        }
        return null;
    }

    /**
     * The wider overload adds two maps and forwards both as the same objects. Null maps are passed
     * through unchanged.
     */
    public static Dialog buildListDialog(Activity activity, int theme, int titleId, int messageId, int dialog, String[] items, Map<String, Integer> map, Map<String, String> map2, int position, AdapterView.OnItemClickListener l) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildListDialog(activity, theme, titleId, messageId, dialog, items, map, map2, position, l);
        }
        return null;
    }


    /**
     * Has the same null fallback as buildListDialog. theme, messageId and dialog are plain ints
     * forwarded without checks.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int theme, int messageId, int dialog) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.buildOneButtonDialog(activity, theme, messageId, dialog);
        }
        return null;
    }

    /**
     * This and the onResume variant below are independent forwards. This class imposes no order
     * between them.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showMyNetdiskActivityUserGuide(activity);
        }
    }

    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showMyNetdiskActivityUserGuideOnResume(activity);
        }
    }

    /**
     * Showing and hiding the tabs are separate lookups with no shared flag here, so the visible
     * state rests with the implementation. A show with no implementation is simply lost.
     */
    public static void showMainActivityTabs(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showMainActivityTabs(activity);
        }
    }

    public static void hideMainActivityTabs(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.hideMainActivityTabs(activity);
        }
    }

    /**
     * Returns false when the lookup fails, the same value as an implementation answering false.
     */
    public static boolean backMainActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.backMainActivity(activity);
        }
        return false;
    }

    /**
     * This and the other is...Activity checks below all answer false without an implementation. A
     * caller cannot tell "not that screen" from "could not ask".
     */
    public static boolean isMainActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isMainActivity(activity);
        }
        return false;
    }

    /**
     * Returns null on a failed lookup, so check the Intent before passing it to startActivity.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getMainActivityIntent(activity);
        }
        return null;
    }

    public static boolean isMyNetdiskActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Takes no arguments and can return null, either from the implementation or from the fallback.
     * Null-check before using the FragmentActivity.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openMyNetdiskActivitySafeBox(activity);
        }
    }

    public static boolean isAudioServiceMainActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAudioServiceMainActivity(activity);
        }
        return false;
    }

    public static boolean isHomeActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isHomeActivity(activity);
        }
        return false;
    }

    public static boolean isNavigateActivity(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isNavigateActivity(activity);
        }
        return false;
    }

    /**
     * The paths array is forwarded as the same object. An empty array is passed on rather than
     * skipped.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] paths) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.deleteFilesRecentFileProviderHelper(context, paths);
        }
    }

    /**
     * Takes fsids as Strings. As with the paths variant, nothing is filtered or de-duplicated
     * here.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsids) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.deleteByFsidRecentlyUsedDetailCache(fsids);
        }
    }

    /**
     * Arguments are forwarded in the order path, oldName, newName with no checks, so a mix-up
     * between the two names is not caught here.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String path, String oldName, String newName) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.updateFileNameRecentlyUsedDetailCache(path, oldName, newName);
        }

    }

    /**
     * title, cancelBtnId and okBtnId are ints passed straight through. When the lookup fails, the
     * listener is never called from this method.
     */
    public static void showVerifyCodeDialog(Context context, int title, int cancelBtnId, int okBtnId, String mobile, VerifyCodeEditText.OnVerifyCodeEditTextListener listener) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showVerifyCodeDialog(context, title, cancelBtnId, okBtnId, mobile, listener);
        }
    }

    /**
     * Requires BaseActivity rather than a plain Activity. Photo and video backup restarts are
     * separate calls with no shared state here.
     */
    public static void restartVideoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.restartVideoBackupIfOpen(activity);
        }
    }

    public static void restartPhotoBackupIfOpen(BaseActivity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.restartPhotoBackupIfOpen(activity);
        }
    }

    /**
     * This class does not commit the FragmentTransaction, so committing stays with the caller or
     * the implementation. The result is null on a failed lookup and must be checked before it is
     * used.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction, Activity activity, String path) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.initSecondPwdWebViewFragment(fragmentTransaction, activity, path);
        }
        return null;
    }

    /**
     * When the lookup fails, nothing here finishes the Activity, and the screen stays open.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.finishSwanPickLocalImagePagerActivityForResult(activity);
        }
    }

    /**
     * The seven arguments map one to one onto the MCommonApiGen method. The Bundle is forwarded as
     * the same object, and the result is null on a failed lookup.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String sessionId, String sessionName, boolean isFobid, boolean isFobidFeed, Bundle bundle) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getConversationActivityStartIntent(context, uri, sessionId, sessionName, isFobid, isFobidFeed, bundle);
        }
        return null;
    }


    /**
     * The lookup is repeated for every call, so nothing here ties this registration to the later
     * unregistration. Pairing the same Handler in both calls is the caller's job.
     */
    public static void regActivityStackHelper(Handler handler) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.regActivityStackHelper(handler);
        }
    }

    public static void unregActivityStackHelper(Handler handler) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.unregActivityStackHelper(handler);
        }
    }

    /**
     * When the lookup fails, no activity is finished. Code that expects an emptied stack after
     * this call cannot rely on it.
     */
    public static void finishAllActivityStackHelper(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.finishAllActivityStackHelper(context);
        }

    }

    /**
     * Any result comes back through the ResultReceiver, not a return value. With no implementation
     * the receiver gets nothing from this call, so a caller should not wait on it indefinitely.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long fsidLong, long pageSize, ResultReceiver resultReceiver) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.listCloudP2PServiceHelperShareDirectoryMembers(context, fsidLong, pageSize, resultReceiver);
        }
    }

    /**
     * key is a boolean and value an int, and both go through unchanged alongside
     * intentRequestCode.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int intentRequestCode, boolean key, int value) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, intentRequestCode, key, value);
        }
    }

    /**
     * Two get overloads exist. This one takes intentRequestCode and resultCode, the next a single
     * int value. Java chooses between them by argument count.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int intentRequestCode, int resultCode) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, intentRequestCode, resultCode);
        }
    }

    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int value) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, value);
        }
    }

    /**
     * Adds the uks array to the list form above, forwarding it as the same object with the
     * ResultReceiver last.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long fsidLong, long pageSize, long[] uks, ResultReceiver resultReceiver) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.getCloudP2PServiceHelperShareDirectoryMembers(context, fsidLong, pageSize, uks, resultReceiver);
        }
    }

    /**
     * Returns the implementation's formatted text, or null on a failed lookup. For example, size
     * 1024 with no implementation gives null, so callers displaying it need their own fallback
     * string.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.formatXPanFormatUtilsLocalStorageSize(size);
        }
        return null;
    }

    public static void checkAndUpdateRiceRightButtonState(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.checkAndUpdateRiceRightButtonState(context);
        }
    }

    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String xiHashKey) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaPopupActivityStartIntent(activity, xiHashKey);
        }
        return null;
    }

    /**
     * The two getRichMediaActivityStartIntent overloads differ only by the int type. Both return
     * null when the lookup fails, as does the popup variant above.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String xiHashKey) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaActivityStartIntent(activity, xiHashKey);
        }
        return null;
    }

    public static Intent getRichMediaActivityStartIntent(Activity activity, String xiHashKey, int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getRichMediaActivityStartIntent(activity, xiHashKey, type);
        }
        return null;
    }

    public static boolean isShareTask(String imagepath) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isShareTask(imagepath);
        }
        return false;
    }

    /**
     * The six arguments are forwarded in the same order. Since the method is void, any outcome can
     * only arrive through resultReceiver.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long action_num, String xshareId, int type, int status) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportTaskStatusToServer(context, resultReceiver, action_num, xshareId, type, status);
        }

    }

    /**
     * Overloads for Activity and Context exist. An argument typed as Activity picks this one and a
     * Context-typed variable picks the next. Either gives false on a failed lookup, which callers
     * read as not granted even though nothing was checked.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAllPermissionGranted(activity, permissions);
        }
        return false;
    }

    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAllPermissionGranted(context, permissions);
        }
        return false;
    }

    /**
     * Returns false on a failed lookup. request_code is forwarded unchanged and permissions as the
     * same array.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int request_code) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.requesetpermissions(activity, permissions, request_code);
        }
        return false;
    }

    /**
     * This and enterpriseShareBySecret share one signature and differ only in which MCommonApiGen
     * method receives the ShareData.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.shareBySecret(context, resultReceiver, shareData);
        }
    }

    public static void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.enterpriseShareBySecret(context, resultReceiver, shareData);
        }
    }

    /**
     * Twelve arguments are forwarded by position, and several neighbours share a type: deleteTitle
     * and deleteContent, imagePath and folderName, fsId and remainingSpace, packageName and
     * zipName. A swapped pair would compile. Returns an Intent, or null on a failed lookup.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int showListType, String deleteTitle, String deleteContent, long size, String imagePath, String folderName, long fsId, long remainingSpace, String packageName, String zipName, CloudFile cloudFile) {

        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openUnzipShowDialogActivityForList(activity, showListType, deleteTitle, deleteContent, size, imagePath, folderName, fsId, remainingSpace, packageName, zipName, cloudFile);
        }
        return null;
    }

    /**
     * requestId is a long here, while startShareLinkActivity below takes requestId and requestCode
     * as Strings, so the two are not interchangeable.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri uri, Bundle bundle, long requestId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startMboxShareLinkActivity(activity, uri, bundle, requestId);
        }
    }

    public static void startShareLinkActivity(Activity activity, String requestCode, String type, String requestType, boolean needResult, String requestId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startShareLinkActivity(activity, requestCode, type, requestType, needResult, requestId);
        }
    }

    /**
     * Returns a boxed Boolean, and the fallback is null. Assigning the result straight to a
     * boolean would throw NullPointerException on unboxing, so compare with Boolean.TRUE or check
     * for null first.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isShowPdfTransform();
        }
        return null;
    }

    /**
     * The parameter is a boxed Boolean that may be null. It is forwarded without unboxing, so this
     * class does not throw on null.
     */
    public static String getFileRecoveryBusinessUrl(Boolean isTipVisible) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getFileRecoveryBusinessUrl(isTipVisible);
        }
        return null;
    }

    /**
     * Is a silent no-op when the lookup fails, so a caller cannot assume the session ended once
     * this returns.
     */
    public static void logout() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.logout();
        }
    }

    public static boolean isDocumentBackUpOpen() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isDocumentBackUpOpen();
        }
        return false;
    }

    /**
     * keyword is forwarded without trimming or an empty check.
     */
    public static void startBaiduSearchActivity(Context context, String keyword) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startBaiduSearchActivity(context, keyword);
        }
    }

    /**
     * The Intent is forwarded as received, and nothing here reads its extras.
     */
    public static void parsePushVersion610(Context context, Intent intent) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.parsePushVersion610(context, intent);
        }
    }

    /**
     * Returns false both when no implementation exists and when the implementation reports
     * failure. filePath, mimeType and md5 are passed unchecked.
     */
    public static boolean openByThirdPartyApp(Activity activity, String filePath, String mimeType, String md5) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.openByThirdPartyApp(activity, filePath, mimeType, md5);
        }
        return false;
    }

    public static void startQRLoginScan(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startQRLoginScan(activity);
        }
    }

    /**
     * bduss, xpancode and ut are adjacent Strings forwarded in order, so their positions must
     * match the signature. Returns null on a failed lookup.
     */
    public static Intent getShortShareLinkIntent(Context context, String url, String bduss, String xpancode, String ut) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getShortShareLinkIntent(context, url, bduss, xpancode, ut);
        }
        return null;
    }

    /**
     * This openDirActivity overload has no resultToMain flag, and the overload further down adds
     * it.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openDirActivity(activity, cloudFile);
        }
    }

    /**
     * Returns the implementation's boolean, or false when the lookup fails. fileNum is forwarded
     * without bounds checks.
     */
    public static boolean showTransferFileLimitGuide(int showListType, Activity activity, boolean onlyNormalGuide, int fileNum) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.showTransferFileLimitGuide(showListType, activity, onlyNormalGuide, fileNum);
        }
        return false;
    }

    /**
     * Needs a FragmentActivity, not a plain Activity.
     */
    public static void showUserCouponGuide(FragmentActivity fragmentActivity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.showUserCouponGuide(fragmentActivity);
        }
    }

    /**
     * shouldShowSaveFileNoSpaceGuide and showSaveFileNoSpaceGuide use separate lookups that this
     * class does not link. Calling the check first is the caller's choice, and each method can
     * fall back to false on its own.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int showListType, Activity activity, boolean onlyNormalGuide) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.shouldShowSaveFileNoSpaceGuide(showListType, activity, onlyNormalGuide);
        }
        return false;
    }

    public static boolean showSaveFileNoSpaceGuide(int showListType, Activity activity, boolean onlyNormalGuide, String fsid, String namePath) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.showSaveFileNoSpaceGuide(showListType, activity, onlyNormalGuide, fsid, namePath);
        }
        return false;
    }

    public static boolean isStorgePermission(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isStorgePermission(context);
        }
        return false;
    }

    /**
     * filePath is forwarded unchecked, and the result is false on a failed lookup.
     */
    public static boolean isFileInXPanCustomize(String filePath) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isFileInXPanCustomize(filePath);
        }
        return false;
    }

    /**
     * Gives -1 when the lookup fails. A caller switching on the result reaches its default branch
     * unless it has a case for -1.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getAudioDownloadType();
        }
        return -1;
    }

    public static String getPrizeUrl() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getPrizeUrl();
        }
        return null;
    }

    /**
     * When the lookup fails the callbacks are not registered. This class offers only the register
     * side.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Returns a Context or null, so code needing a Context from here must handle null.
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getNetdiskApplication();
        }
        return null;
    }

    /**
     * Two setEnjoyMode overloads exist: one takes an array of Views, the other a Context and a
     * Drawable. Both are silent no-ops on a failed lookup and leave their arguments as they were.
     */
    public static void setEnjoyMode(View[] views) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.setEnjoyMode(views);
        }
    }

    public static void setEnjoyMode(Context context, Drawable image) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.setEnjoyMode(context, image);
        }
    }

    /**
     * Returns an int rather than a boolean, and -1 when the lookup fails. Compare it against the
     * implementation's values instead of treating it as a flag.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isRequestFromNewQuickSettingsActivity();
        }
        return -1;
    }

    /**
     * Takes requestCode, resultCode and data in the onActivityResult order and forwards them
     * unchanged. It answers false on a failed lookup.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isRequestFromPermissionDialogActivity(requestCode, resultCode, data);
        }
        return false;
    }

    public static void openIntentActivity(CloudFile cloudFile, Context mContext) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openIntentActivity(cloudFile, mContext);
        }
    }

    /**
     * The longer openIntentActivity overload adds isAPP and a paths list, and forwards the list as
     * the same object.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context mContext, boolean isAPP, ArrayList<String> paths) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openIntentActivity(cloudFile, mContext, isAPP, paths);
        }

    }

    public static void openDirActivity(Activity activity, CloudFile item, boolean resultToMain) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openDirActivity(activity, item, resultToMain);
        }
    }

    /**
     * The items list is forwarded as the same object, alongside the chosen itemCloudFile.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile itemCloudFile, ArrayList<CloudFile> items) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openWorkspaceFiles(activity, itemCloudFile, items);
        }
    }

    /**
     * Eight arguments are forwarded by position. selectPath, serverFileId and md5 are all Strings,
     * so they must follow the signature order.
     */
    public static void openWorkspaceFileHistory(Activity activity, CloudFile fileHistoryOfFsid, ArrayList<CloudFile> items, String selectPath, String serverFileId, int type, boolean isNeedShowDialog, String md5) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.openWorkspaceFileHistory(activity, fileHistoryOfFsid, items, selectPath, serverFileId, type, isNeedShowDialog, md5);
        }
    }

    public static void startUFOFeedback(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startUFOFeedback(context);
        }
    }

    public static void clearAlbumNotification(Context context) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.clearAlbumNotification(context);
        }
    }

    /**
     * Takes no arguments. A failed lookup leaves any floating bar in place.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.deleteFloatingBar();
        }
    }

    /**
     * Returns a class name String or null. Calling equals on the result would throw when it is
     * null, so call equals on the other operand.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getHomeActivityCanonicalName();
        }
        return null;
    }

    public static Intent getShareListActivityIntent(Context context, boolean isOfflineShare) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getShareListActivityIntent(context, isOfflineShare);
        }
        return null;
    }

    /**
     * type and uk are long, while userRole and userSrc are int. All are forwarded in order without
     * checks.
     */
    public static void startUserInfoActivity(Context context, long type, String username, int userRole, int userSrc, long uk) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startUserInfoActivity(context, type, username, userRole, userSrc, uk);
        }
    }

    public static boolean isVideoPlayerDelete(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isVideoPlayerDelete(activity);
        }
        return false;
    }

    public static String getGiftCodeTip(String shareId) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getGiftCodeTip(shareId);
        }
        return null;
    }

    /**
     * md5 is declared as a long here and is forwarded as a long. This class does not convert it.
     */
    public static void addLinkDownloadTask(String filename, long md5, String path) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.addLinkDownloadTask(filename, md5, path);
        }
    }

    /**
     * The upload key here and the download key below come from separate lookups, and each is null
     * on failure.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getTransferUploadKey();
        }
        return null;
    }

    public static String getTransferDownloadKey() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getTransferDownloadKey();
        }
        return null;
    }

    /**
     * Returns an ISpaceReader, or null on a failed lookup. listType is forwarded as given.
     */
    public static ISpaceReader calculateLocalStorageInfo(int listType) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.calculateLocalStorageInfo(listType);
        }
        return null;
    }

    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getDownloadSettingFragmentBackUpKey();
        }
        return null;
    }

    /**
     * Gives -1 when the lookup fails.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getDownloadSettingFragmentPickCode();
        }
        return -1;
    }

    public static ITransferYoua getYouaGuide(FragmentActivity parentActivity, ViewGroup rootView) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getYouaGuide(parentActivity, rootView);
        }
        return null;
    }

    /**
     * Setting and updating the default directory are separate lookups. The update receives data as
     * given, null included.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.downloadSettingFragmentGotoSetDefaultDir(activity);
        }
    }

    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.downloadSettingFragmentUpdateDefaultDir(activity, data);
        }
    }

    /**
     * Both the cloud and the local space type fall back to -1. When the lookup fails the two are
     * equal, so they cannot tell the types apart.
     */
    public static int getSpaceOfCloudType() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getSpaceOfCloudType();
        }
        return -1;
    }

    public static int getSpaceOfLocalType() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getSpaceOfLocalType();
        }
        return -1;
    }

    /**
     * fileSize is an int, so values above Integer.MAX_VALUE, 2147483647, cannot be passed.
     * confirmCallback takes two Long values and returns Unit, and it is never invoked from here
     * when the lookup fails.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int fileSize, Function2<Long, Long, Unit> confirmCallback) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getStorageSpaceChecker(fileSize, confirmCallback);
        }
        return null;
    }

    /**
     * Returns a Class object or null, so callers building an Intent from it need a null check.
     */
    public static Class<?> getGroupSendEditActivity() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.getGroupSendEditActivity();
        }
        return null;
    }


    public static void reportImagePreview(PreviewBean previewBean) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportImagePreview(previewBean);
        }
    }

    public static void reportType(int type) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.reportType(type);
        }
    }

    /**
     * The false fallback means that without an implementation, callers branching on this take the
     * not-disabled path.
     */
    public static boolean isAiAppsDisabled() {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.isAiAppsDisabled();
        }
        return false;
    }

    /**
     * transitionAnim comes before the Activity here, the reverse of the Activity-first order most
     * methods use.
     */
    public static void startAlbumTimelineActivity( int transitionAnim, Activity activity) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startAlbumTimelineActivity(transitionAnim, activity);
        }
    }

    /**
     * requestCode is forwarded unchanged. With no implementation nothing starts, so no result for
     * it comes from this call.
     */
    public static void startModifyImageTagsActivityForResult( Activity activity, CloudFile cloudFile, int requestCode){
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            mCommonApiGen.startModifyImageTagsActivityForResult(activity, cloudFile, requestCode);
        }
    }


    /**
     * Returns LiveData or null. Calling observe on a null result would throw NullPointerException,
     * so check it first.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String appId, CloudFile file) {
        MCommonApiGen mCommonApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mCommonApiGen != null) {
            return mCommonApiGen.hasSupportAiApps(appId, file);
        }
        return null;
    }

}
