/*
 * Exposes static entry points that each look up an MCommonApiGen implementation through the
 * communication manager's proxy and, if one comes back, pass the caller's arguments to the
 * same-named method unchanged and in the same order. The lookup runs again inside every method.
 * The class has no fields, so it shares no state between calls and needs no setup or call order of
 * its own. When the lookup yields null, void methods return without effect, and value-returning
 * methods fall back to a fixed default: false for boolean, null for object types including the
 * boxed Boolean, and -1 for int. Because these defaults look like ordinary results, a caller
 * cannot learn from the return value alone whether an implementation ran.
 */
package com.baidu.netdisk.component.ocr.caller;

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
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards each call to the {@link MCommonApiGen} implementation obtained from the communication proxy;
 * when no implementation is available, nothing happens and a default value is returned.
 */
public final class CommonApiCaller {

    /**
     * The activity, permission array and request code reach the implementation as given; nothing
     * here checks the array for null or empty, so that handling is left to the implementation.
     */
    public static void startPermissionDialogActivity(final android.app.Activity fragmentActivity, String[] permissions, int requestCode) {
        // The implementation is held only in this local and is dropped when the method returns;
        // the next call looks it up again.
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        // A null lookup result means no implementation is available, and the call then ends
        // without effect or error.
        if (iApiGen != null) {
            // Nothing here catches exceptions, so anything the implementation throws reaches the
            // caller directly; the same holds for every method in this class.
            iApiGen.startPermissionDialogActivity(fragmentActivity, permissions, requestCode);
        }
    }


    /**
     * Only the activity is forwarded; with no implementation the call is a silent no-op, and the
     * caller gets no sign that nothing ran.
     */
    public static void startSettingActivity(final android.app.Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.startSettingActivity(activity);
        }
    }

    /**
     * The url string is not validated here, so null or empty values reach the implementation as
     * they are.
     */
    public static void shareNoteFavoriteUrl(final android.app.Activity activity, String url) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.shareNoteFavoriteUrl(activity, url);
        }
    }

    /**
     * Same shape as the note variant plus an int, which this class forwards with no meaning or
     * range check attached.
     */
    public static void shareFavoriteUrl(final android.app.Activity activity, String url, int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.shareFavoriteUrl(activity, url, i);
        }
    }

    /**
     * The item string and int are forwarded in the order received; no reordering or defaulting
     * happens at this layer.
     */
    public static void shareNoteImage(final android.app.Activity activity, final java.lang.String item, final int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.shareNoteImage(activity, item, i);
        }
    }


    /**
     * Six arguments, including a byte array, are handed over by position; the array is neither
     * checked nor sized here, so a null or empty array reaches the implementation.
     */
    public static void shareNoteLink(Activity activity, String item, String item1, String item2, byte[] bytes, int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.shareNoteLink(activity, item, item1, item2, bytes, i);
        }

    }

    /**
     * Forwards just the activity and returns normally whether or not the implementation exists.
     */
    public static void startNavigateActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * Takes a Context rather than an Activity, so any Context subclass can be passed through.
     */
    public static void collectSuccess(android.content.Context item) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.collectSuccess(item);
        }
    }

    /**
     * Returns the implementation's boolean directly; false comes back both when it reports false
     * and when no implementation was found.
     */
    public static boolean doTaskScore(Activity item, long item2, long item3) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            return iApiGen.doTaskScore(item, item2, item3);
        }
        // Fallback result when the lookup fails, identical to a genuine false from the
        // implementation.
        return false;
    }

    /**
     * Overload with an extra String; it maps to the four-argument overload on the implementation
     * rather than filling in a value for the three-argument form.
     */
    public static boolean doTaskScore(Activity item, long item2, long item3, String item4) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            return iApiGen.doTaskScore(item, item2, item3, item4);
        }
        return false;
    }

    /**
     * Overload keyed by a String taskType; Java picks this one or the long overload at compile
     * time from the argument's static type.
     */
    public static void completeTaskScore(android.content.Context context, java.lang.String taskType) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.completeTaskScore(context, taskType);
        }
    }

    /**
     * Overload keyed by a long taskId; an int argument such as 5 widens to long and selects this
     * overload, since no int version exists.
     */
    public static void completeTaskScore(android.content.Context context, long taskId) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.completeTaskScore(context, taskId);
        }
    }

    /**
     * Both trailing strings are forwarded without checks, so a null callback URL or ext is passed
     * on as null.
     */
    public static void completeSingleTaskScore(android.content.Context context, long taskId, String callbackNotificationUrl, String ext) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            iApiGen.completeSingleTaskScore(context, taskId, callbackNotificationUrl, ext);
        }
    }

    /**
     * Returns the implementation's JSONObject, or null when none is found; callers must null-check
     * it before reading from it.
     */
    public static org.json.JSONObject getTaskStatusByTaskIds(java.util.List<String> taskIds) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (iApiGen != null) {
            return iApiGen.getTaskStatusByTaskIds(taskIds);
        }
        return null;
    }


    /**
     * All four arguments go through unchanged; this method returns nothing, so any outcome must
     * reach the caller by some path other than this call.
     */
    public static void pickNetDiskFileForResult(Activity activity, int fileStorageType, int mode, boolean fromSecureManager) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.pickNetDiskFileForResult(activity, fileStorageType, mode, fromSecureManager);
        }
    }

    /**
     * Shortest of three overloads; each forwards to the same-arity overload on the implementation,
     * and none supplies values for isPublic or isSecureManager here.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String path) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.openNetDiskFile(activity, fsId, path);
        }
        return false;
    }

    /**
     * Adds isPublic, which is passed through without being read.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String path, boolean isPublic) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.openNetDiskFile(activity, fsId, path, isPublic);
        }
        return false;
    }

    /**
     * Adds isSecureManager as well, and falls back to false like the shorter overloads.
     */
    public static boolean openNetDiskFile(Activity activity, long fsId, String path, boolean isPublic, boolean isSecureManager) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.openNetDiskFile(activity, fsId, path, isPublic, isSecureManager);
        }
        return false;
    }

    /**
     * The file comes before the activity and is forwarded in that same order, along with the
     * string list.
     */
    public static void openActivityWithFiles(CloudFile file, Activity activity, ArrayList<String> strings) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openActivityWithFiles(file, activity, strings);
        }
    }

    /**
     * With no implementation the answer is false for every file, including null.
     */
    public static boolean isInMyResrouce(CloudFile file) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isInMyResrouce(file);
        }
        return false;
    }

    /**
     * The file goes through without being examined; with no implementation the call does nothing
     * and throws nothing.
     */
    public static void statisticMyResourcePreview(CloudFile file) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.statisticMyResourcePreview(file);
        }
    }

    /**
     * The int type comes before the file and is passed on without range checks.
     */
    public static void statisticPreviewAction(int type, CloudFile file) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.statisticPreviewAction(type, file);
        }
    }


    /**
     * Passes the file through without inspecting it; a null file is forwarded as null.
     */
    public static void reportZipOpen(CloudFile file) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.reportZipOpen(file);
        }
    }

    /**
     * Both path and fsid are strings and are forwarded as strings; no numeric conversion of fsid
     * takes place here.
     */
    public static void reportOpenDir(java.lang.String path, java.lang.String fsid) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.reportOpenDir(path, fsid);
        }
    }

    /**
     * The uri, default resource id and target view are forwarded in order; with no implementation
     * the ImageView is left as it was.
     */
    public static void displayAvatar(java.lang.String uri, int defaultResId, ImageView imageView) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.displayAvatar(uri, defaultResId, imageView);
        }
    }


    /**
     * Returns the implementation's Dialog, or null without one; callers must check for null before
     * calling show or anything else on it.
     */
    public static Dialog buildListDialog(Activity activity, int i, int i1, int i2, int i3, java.lang.String[] strings, int i4, android.widget.AdapterView.OnItemClickListener mOnItemClickListener) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.buildListDialog(activity, i, i1, i2, i3, strings, i4, mOnItemClickListener);
        }
        return null;
    }

    /**
     * Overload that adds two maps between the string array and the final int; the maps are
     * forwarded as given, with no null or key checks here.
     */
    public static Dialog buildListDialog(Activity activity, int i, int i1, int i2, int i3, java.lang.String[] strings, Map<String, java.lang.Integer> map, Map<String, java.lang.String> map1, int i4, android.widget.AdapterView.OnItemClickListener mOnItemClickListener) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.buildListDialog(activity, i, i1, i2, i3, strings, map, map1, i4, mOnItemClickListener);
        }
        return null;
    }

    /**
     * The three ints after the activity are forwarded in the same order; a null return means no
     * implementation was found and must be handled before showing.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int i, int i1, int i2) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.buildOneButtonDialog(activity, i, i1, i2);
        }
        return null;
    }

    /**
     * Forwards the activity; this and the OnResume variant below are independent calls with
     * separate lookups.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.showMyNetdiskActivityUserGuide(activity);
        }
    }

    /**
     * This class does not check that it is called from onResume; it forwards whenever it is
     * called.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.showMyNetdiskActivityUserGuideOnResume(activity);
        }
    }

    /**
     * Forwards the activity; this class keeps no record of whether tabs were last shown or hidden.
     */
    public static void showMainActivityTabs(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.showMainActivityTabs(activity);
        }
    }

    /**
     * Counterpart of the show call; repeated calls are each forwarded, since nothing here tracks
     * the current state.
     */
    public static void hideMainActivityTabs(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.hideMainActivityTabs(activity);
        }
    }

    /**
     * Returns the implementation's boolean; without an implementation it returns false and nothing
     * else happens.
     */
    public static boolean backMainActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.backMainActivity(activity);
        }
        return false;
    }

    /**
     * With no implementation every activity, including null, yields false.
     */
    public static boolean isMainActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isMainActivity(activity);
        }
        return false;
    }

    /**
     * A null Intent is returned when no implementation is found, so callers must check it before
     * use.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getMainActivityIntent(activity);
        }
        return null;
    }

    /**
     * Same false fallback as the other activity-type checks in this class.
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isMyNetdiskActivity(activity);
        }
        return false;
    }

    /**
     * Takes no arguments and returns a FragmentActivity from the implementation, or null without
     * one.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getMyNetdiskActivityTopActivity();
        }
        return null;
    }

    /**
     * Forwards only the activity; no result is reported back to the caller.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openMyNetdiskActivitySafeBox(activity);
        }

    }

    /**
     * A true result can only come from the implementation; the fallback is false.
     */
    public static boolean isAudioServiceMainActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isAudioServiceMainActivity(activity);
        }
        return false;
    }

    /**
     * The activity is tested by the implementation alone; this class adds no checks of its own.
     */
    public static boolean isHomeActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isHomeActivity(activity);
        }
        return false;
    }

    /**
     * Shares nothing with startNavigateActivity above; each performs its own lookup.
     */
    public static boolean isNavigateActivity(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isNavigateActivity(activity);
        }
        return false;
    }

    /**
     * The string array is forwarded with the context; an empty array is still forwarded, and null
     * entries are not filtered here.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] strings) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.deleteFilesRecentFileProviderHelper(context, strings);
        }
    }

    /**
     * Takes only the string array, no Context; entries are passed on as strings without parsing.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] strings) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.deleteByFsidRecentlyUsedDetailCache(strings);
        }
    }

    /**
     * The three strings are forwarded in the order str, str1, str2; all share one type, so swapped
     * arguments at a call site compile and pass through unnoticed.
     */
    public static void updateFileNameRecentlyUsedDetailCache(java.lang.String str, java.lang.String str1, java.lang.String str2) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.updateFileNameRecentlyUsedDetailCache(str, str1, str2);
        }
    }

    /**
     * Returns nothing, so the listener is the only way a caller can hear back; with no
     * implementation this path never invokes the listener.
     */
    public static void showVerifyCodeDialog(Context context, int i, int i1, int i2, String str, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.showVerifyCodeDialog(context, i, i1, i2, str, onVerifyCodeEditTextListener);
        }
    }

    /**
     * Requires a BaseActivity rather than a plain Activity, which narrows which callers can use
     * it.
     */
    public static void restartVideoBackupIfOpen(BaseActivity baseActivity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.restartVideoBackupIfOpen(baseActivity);
        }
    }

    /**
     * Same shape as the video variant; the two are independent, and calling one does not trigger
     * the other here.
     */
    public static void restartPhotoBackupIfOpen(BaseActivity baseActivity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.restartPhotoBackupIfOpen(baseActivity);
        }
    }

    /**
     * The transaction goes to the implementation with the activity and path; without one, null is
     * returned and this class leaves the transaction untouched, so callers must not assume a
     * fragment was added.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction, Activity activity, String path) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.initSecondPwdWebViewFragment(fragmentTransaction, activity, path);
        }
        return null;
    }


    /**
     * Forwards only the activity; whether anything finishes depends entirely on the
     * implementation.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.finishSwanPickLocalImagePagerActivityForResult(activity);
        }
    }

    /**
     * Seven arguments, including two booleans b and b1, go through by position; the Bundle is
     * forwarded as given even if null, and the result is null without an implementation.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String str, String str1, boolean b, boolean b1, Bundle bundle) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getConversationActivityStartIntent(context, uri, str, str1, b, b1, bundle);
        }
        return null;
    }

    /**
     * Registration and the unregister below each do their own lookup; if the implementation is
     * present for one call and absent for the other, only one of them takes effect.
     */
    public static void regActivityStackHelper(Handler handler) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.regActivityStackHelper(handler);
        }
    }

    /**
     * Callers should pass the same Handler they registered; this class keeps no list of registered
     * handlers to match against.
     */
    public static void unregActivityStackHelper(Handler handler) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.unregActivityStackHelper(handler);
        }
    }

    /**
     * Takes a Context, not a Handler, and is forwarded independently of the register and
     * unregister calls.
     */
    public static void finishAllActivityStackHelper(Context context) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.finishAllActivityStackHelper(context);
        }
    }

    /**
     * The method is void, so results can only come back through the ResultReceiver; with no
     * implementation nothing is sent to the receiver from here.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long fid, long uk, ResultReceiver resultReceiver) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.listCloudP2PServiceHelperShareDirectoryMembers(context, fid, uk, resultReceiver);
        }
    }


    /**
     * The receiver comes second here, before the int, boolean and int, unlike the list call above
     * where it comes last.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int i, boolean b, int i1) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, i, b, i1);
        }
    }


    /**
     * Four-argument overload with a second int; it goes to its own overload on the implementation
     * instead of delegating to the three-argument form.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int i, int i1) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, i, i1);
        }
    }

    /**
     * Three-argument overload, with the same lookup and silent no-op when the implementation is
     * missing.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, i);
        }
    }


    /**
     * Adds a long array of uks between uk and the receiver; the array is forwarded without length
     * or null checks.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long fid, long uk, long[] uks, ResultReceiver resultReceiver) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.getCloudP2PServiceHelperShareDirectoryMembers(context, fid, uk, uks, resultReceiver);
        }

    }

    /**
     * Formatting happens in the implementation; without one this returns null, not an empty or
     * placeholder string, so callers that display it must guard against null.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.formatXPanFormatUtilsLocalStorageSize(size);
        }
        return null;
    }

    /**
     * Forwards the context only; nothing is returned to confirm any change.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.checkAndUpdateRiceRightButtonState(context);
        }
    }

    /**
     * Returns the implementation's Intent for the path, or null without one.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity activity, String path) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getRichMediaPopupActivityStartIntent(activity, path);
        }
        return null;
    }

    /**
     * Two-argument overload; it does not fill in the int of the next overload, so each maps to its
     * own overload on the implementation.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String path) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getRichMediaActivityStartIntent(activity, path);
        }
        return null;
    }

    /**
     * Three-argument overload; the int is forwarded without checks.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String path, int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getRichMediaActivityStartIntent(activity, path, i);
        }
        return null;
    }

    /**
     * The taskId string is passed unparsed; false comes back both for a negative answer and for a
     * missing implementation.
     */
    public static boolean isShareTask(String taskId) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isShareTask(taskId);
        }
        return false;
    }

    /**
     * Here taskIds is a single String, unlike the List taken by getTaskStatusByTaskIds, and it is
     * forwarded as is along with the other five arguments.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long postTime, String taskIds, int status, int nums) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.reportTaskStatusToServer(context, resultReceiver, postTime, taskIds, status, nums);
        }
    }

    /**
     * Activity overload; an Activity-typed argument selects this overload because it is more
     * specific than the Context one.
     */
    public static boolean isAllPermissionGranted(Activity mActivity, String[] mNeededPermissions) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isAllPermissionGranted(mActivity, mNeededPermissions);
        }
        return false;
    }


    /**
     * Context overload, chosen when the argument's static type is a Context but not an Activity;
     * its false fallback reads to a caller as not all granted.
     */
    public static boolean isAllPermissionGranted(Context mActivity, String[] mNeededPermissions) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isAllPermissionGranted(mActivity, mNeededPermissions);
        }
        return false;
    }

    /**
     * Returns the implementation's boolean, or false without one; the request code passes through
     * untouched.
     */
    public static boolean requesetpermissions(Activity activity, String[] mNeededPermissions, int requestCode) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.requesetpermissions(activity, mNeededPermissions, requestCode);
        }
        return false;
    }


    /**
     * The ShareData object is forwarded with the receiver; the method returns nothing, so any
     * outcome must come through the receiver.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData item2) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.shareBySecret(context, resultReceiver, item2);
        }
    }


    /**
     * Same parameters as the previous method, but dispatched to a separate method on the
     * implementation.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData item2) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.enterpriseShareBySecret(context, resultReceiver, item2);
        }
    }

    /**
     * Twelve arguments, with runs of String and long, are forwarded strictly by position; mixing
     * up count, lastModifyTime and size at a call site would compile and pass through. Returns the
     * Intent or null.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int type, String name, String dir, long count, String md5, String slaceMd5, long lastModifyTime, long size, String thumbUrl, String sharePWD, CloudFile file) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.openUnzipShowDialogActivityForList(activity, type, name, dir, count, md5, slaceMd5, lastModifyTime, size, thumbUrl, sharePWD, file);
        }
        return null;
    }

    /**
     * Go by position: slaceMd5 is the Uri, item2 the Bundle and lastModifyTime the long, forwarded
     * in that order after the activity.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri slaceMd5, Bundle item2, long lastModifyTime) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startMboxShareLinkActivity(activity, slaceMd5, item2, lastModifyTime);
        }
    }


    /**
     * Five values follow the activity, four of them strings, and are forwarded by position;
     * nothing here checks that shareId or shareUk are non-empty.
     */
    public static void startShareLinkActivity(Activity activity, String shareId, String shareUk, String pwd, boolean from, String thumbUrl) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startShareLinkActivity(activity, shareId, shareUk, pwd, from, thumbUrl);
        }
    }

    /**
     * Returns a boxed Boolean whose fallback is null rather than false, so unboxing the result
     * into a boolean throws NullPointerException when no implementation was found.
     */
    public static Boolean isShowPdfTransform() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isShowPdfTransform();
        }
        return null;
    }


    /**
     * Takes a boxed Boolean, so null can be passed and is forwarded as null; returns null when no
     * implementation exists.
     */
    public static String getFileRecoveryBusinessUrl(Boolean isSaveFile) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getFileRecoveryBusinessUrl(isSaveFile);
        }
        return null;
    }

    /**
     * No arguments and no result; when the implementation is missing the call does nothing, and
     * callers get no signal of that.
     */
    public static void logout() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.logout();
        }
    }

    /**
     * The false fallback is the same value as a negative answer from the implementation.
     */
    public static boolean isDocumentBackUpOpen() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isDocumentBackUpOpen();
        }
        return false;
    }

    /**
     * The type string is forwarded with the context and is not checked against any set of values
     * here.
     */
    public static void startBaiduSearchActivity(Context context, String type) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startBaiduSearchActivity(context, type);
        }
    }

    /**
     * Here type holds an Intent; it is forwarded without being read.
     */
    public static void parsePushVersion610(Context context, Intent type) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.parsePushVersion610(context, type);
        }
    }

    /**
     * Three strings follow the activity and are forwarded by position; false comes back both for a
     * false answer and when no implementation exists.
     */
    public static boolean openByThirdPartyApp(Activity activity, String path, String event, String mTypeName) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.openByThirdPartyApp(activity, path, event, mTypeName);
        }
        return false;
    }


    /**
     * Forwards only the activity and returns nothing.
     */
    public static void startQRLoginScan(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startQRLoginScan(activity);
        }
    }


    /**
     * Four strings follow the context; the returned Intent comes from the implementation, or is
     * null without one.
     */
    public static Intent getShortShareLinkIntent(Context context, String shareId, String shareUk, String userName, String avatarUrl) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getShortShareLinkIntent(context, shareId, shareUk, userName, avatarUrl);
        }
        return null;
    }


    /**
     * Two-argument overload; the three-argument overload further down adds a boolean and maps to
     * its own overload on the implementation.
     */
    public static void openDirActivity(Activity activity, CloudFile file) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openDirActivity(activity, file);
        }
    }


    /**
     * The leading and trailing ints are forwarded unchanged; the boolean notNull is passed as a
     * plain value and nothing here enforces it.
     */
    public static boolean showTransferFileLimitGuide(int moveResult, Activity activity, boolean notNull, int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.showTransferFileLimitGuide(moveResult, activity, notNull, i);
        }
        return false;
    }


    /**
     * Requires a FragmentActivity rather than a plain Activity.
     */
    public static void showUserCouponGuide(FragmentActivity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.showUserCouponGuide(activity);
        }
    }


    /**
     * Returns the implementation's boolean; without one it is false, so a caller that gates on it
     * takes the false branch.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int i, Activity activity, boolean notNull) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.shouldShowSaveFileNoSpaceGuide(i, activity, notNull);
        }
        return false;
    }

    /**
     * Go by position: i is the Activity, activity is the boolean, and notNull and i1 are the two
     * strings; all are forwarded in that order.
     */
    public static boolean showSaveFileNoSpaceGuide(int spaceFullStrId, Activity i, boolean activity, String notNull, String i1) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.showSaveFileNoSpaceGuide(spaceFullStrId, i, activity, notNull, i1);
        }
        return false;

    }


    /**
     * Accepts any Context and returns false without an implementation.
     */
    public static boolean isStorgePermission(Context mActivity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isStorgePermission(mActivity);
        }
        return false;

    }


    /**
     * Takes a path string; the false fallback applies to every path, including null.
     */
    public static boolean isFileInXPanCustomize(String filePath) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isFileInXPanCustomize(filePath);
        }
        return false;
    }

    /**
     * -1 is the fallback with no implementation; a caller switching on the result should treat -1
     * as that case unless the implementation can also return it.
     */
    public static int getAudioDownloadType() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getAudioDownloadType();
        }
        return -1;
    }

    /**
     * Returns the implementation's string or null; no default URL is supplied here.
     */
    public static String getPrizeUrl() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getPrizeUrl();
        }
        return null;
    }

    /**
     * The callbacks object is forwarded on each call; this class keeps no reference to it and
     * offers no method to remove it.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

    }


    /**
     * Returns a Context, or null when no implementation exists; callers that need it for resources
     * must check first.
     */
    public static Context getNetdiskApplication() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getNetdiskApplication();
        }
        return null;
    }

    /**
     * Array overload; all views go over in one call, with no per-element null checks here.
     */
    public static void setEnjoyMode(View[] listViews) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.setEnjoyMode(listViews);
        }
    }


    /**
     * Context-and-Drawable overload; it shares only the name with the array overload and maps to
     * its own method on the implementation.
     */
    public static void setEnjoyMode(Context context, Drawable currentBtnDrawable) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.setEnjoyMode(context, currentBtnDrawable);
        }
    }

    /**
     * Returns an int despite the is prefix; the fallback is -1, the same as the other
     * int-returning methods here.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isRequestFromNewQuickSettingsActivity();
        }
        return -1;
    }


    /**
     * The three values are forwarded as received, and a null data Intent is passed as null; the
     * result is false without an implementation.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent data) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isRequestFromPermissionDialogActivity(requestCode, resultCode, data);
        }
        return false;
    }


    /**
     * The file comes first, then the context; the four-argument overload below adds a flag and a
     * URL list.
     */
    public static void openIntentActivity(CloudFile file, Context context) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openIntentActivity(file, context);
        }
    }


    /**
     * The removeImage flag and the list of remote URLs are forwarded unchanged; an empty list is
     * forwarded like any other.
     */
    public static void openIntentActivity(CloudFile file, Context context, boolean removeImage, ArrayList<String> remoteUrls) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openIntentActivity(file, context, removeImage, remoteUrls);
        }
    }

    /**
     * Adds the boolean from and is otherwise the same as the two-argument overload above.
     */
    public static void openDirActivity(Activity activity, CloudFile file, boolean from) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openDirActivity(activity, file, from);
        }
    }

    /**
     * The file and the CloudFile list are forwarded together; nothing checks that the list
     * contains the file.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile file, ArrayList<CloudFile> array) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openWorkspaceFiles(activity, file, array);
        }
    }

    /**
     * Eight arguments: two Strings, an int, a boolean i1 and startPage follow the list, all
     * forwarded by position.
     */
    public static void openWorkspaceFileHistory(Activity activity, CloudFile file, ArrayList<CloudFile> array, String tempTitle, String title, int i, boolean i1, String startPage) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.openWorkspaceFileHistory(activity, file, array, tempTitle, title, i, i1, startPage);
        }
    }


    /**
     * Here uploadPicCallback is a Context and is forwarded as such.
     */
    public static void startUFOFeedback(Context uploadPicCallback) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startUFOFeedback(uploadPicCallback);
        }
    }

    /**
     * Forwards the context only; nothing is returned.
     */
    public static void clearAlbumNotification(Context mContext) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.clearAlbumNotification(mContext);
        }
    }

    /**
     * No arguments; with no implementation the call does nothing.
     */
    public static void deleteFloatingBar() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.deleteFloatingBar();
        }
    }

    /**
     * Returns a class name string or null; calling equals on the null result throws
     * NullPointerException, so compare from a non-null string instead.
     */
    public static String getHomeActivityCanonicalName() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getHomeActivityCanonicalName();
        }
        return null;
    }


    /**
     * The boolean is forwarded with the context; null is returned when no implementation exists.
     */
    public static Intent getShareListActivityIntent(Context context, boolean from) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getShareListActivityIntent(context, from);
        }
        return null;
    }

    /**
     * The argument types are long, String, int, int and long, and the last long is named nickname;
     * each is forwarded by position.
     */
    public static void startUserInfoActivity(Context context, long uk, String userName, int role, int spaceUsed, long nickname) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startUserInfoActivity(context, uk, userName, role, spaceUsed, nickname);
        }
    }

    /**
     * Returns false without an implementation, for any activity.
     */
    public static boolean isVideoPlayerDelete(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isVideoPlayerDelete(activity);
        }
        return false;
    }

    /**
     * Returns the tip string or null; an empty giftCode is forwarded like any other.
     */
    public static String getGiftCodeTip(String giftCode) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getGiftCodeTip(giftCode);
        }
        return null;
    }


    /**
     * Here activity is a String; together with vipType and type it is forwarded by position.
     */
    public static void addLinkDownloadTask(String activity, long vipType, String type) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.addLinkDownloadTask(activity, vipType, type);
        }
    }


    /**
     * Returns a key string or null; callers that use it as a map or preference key must handle
     * null.
     */
    public static String getTransferUploadKey() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getTransferUploadKey();
        }
        return null;
    }

    /**
     * Counterpart to the upload key getter, with its own lookup and the same null fallback.
     */
    public static String getTransferDownloadKey() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getTransferDownloadKey();
        }
        return null;
    }


    /**
     * Returns an ISpaceReader for the given int, or null; the int is not range-checked here.
     */
    public static ISpaceReader calculateLocalStorageInfo(int i) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.calculateLocalStorageInfo(i);
        }
        return null;
    }

    /**
     * Returns a String key from the implementation, or null.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getDownloadSettingFragmentBackUpKey();
        }
        return null;
    }


    /**
     * Returns -1 without an implementation, so a caller comparing it with an incoming request code
     * gets a match only if that code is also -1.
     */
    public static int getDownloadSettingFragmentPickCode() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getDownloadSettingFragmentPickCode();
        }
        return -1;
    }


    /**
     * Passes the container view along; without an implementation null is returned, and this path
     * adds nothing to the container.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity fragmentActivity, ViewGroup topContainerView) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getYouaGuide(fragmentActivity, topContainerView);
        }
        return null;
    }

    /**
     * Forwards only the activity.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.downloadSettingFragmentGotoSetDefaultDir(activity);
        }
    }

    /**
     * The data Intent is forwarded with the activity; null data is passed as null.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(Activity activity, Intent data) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.downloadSettingFragmentUpdateDefaultDir(activity, data);
        }
    }

    /**
     * Both this getter and the local-type getter below return -1 without an implementation, so in
     * that case their results cannot be told apart.
     */
    public static int getSpaceOfCloudType() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getSpaceOfCloudType();
        }
        return -1;
    }

    /**
     * Same -1 fallback as the cloud-type getter above.
     */
    public static int getSpaceOfLocalType() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getSpaceOfLocalType();
        }
        return -1;
    }


    /**
     * The Kotlin two-argument callback is forwarded with the type; with no implementation null is
     * returned and this path never invokes the callback.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int type, Function2<Long, Long, Unit> uploadPicCallback) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getStorageSpaceChecker(type, uploadPicCallback);
        }
        return null;
    }

    /**
     * Returns a Class object or null; callers must check for null before building anything from
     * it.
     */
    public static Class<?> getGroupSendEditActivity() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.getGroupSendEditActivity();
        }
        return null;
    }


    /**
     * Forwards the PreviewBean without reading it.
     */
    public static void reportImagePreview(PreviewBean previewBean) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.reportImagePreview(previewBean);
        }

    }

    /**
     * Here previewBean is a plain int that is passed through.
     */
    public static void reportType(int previewBean) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.reportType(previewBean);
        }

    }

    /**
     * Returns false without an implementation, so the result does not report a disabled state in
     * that case.
     */
    public static boolean isAiAppsDisabled() {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.isAiAppsDisabled();
        }
        return false;
    }


    /**
     * The int comes first, then the activity, and they are forwarded in that order.
     */
    public static void startAlbumTimelineActivity(int i, Activity activity) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startAlbumTimelineActivity(i, activity);
        }
    }

    /**
     * The file and request code go through unchanged with the activity; nothing is returned.
     */
    public static void startModifyImageTagsActivityForResult(android.app.Activity activity, CloudFile file, int requestCode) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            iApiGen.startModifyImageTagsActivityForResult(activity, file, requestCode);
        }
    }

    /**
     * Returns LiveData or null; calling observe on the null fallback throws NullPointerException,
     * so callers must check before observing.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String entrance, CloudFile mFile) {
        final MCommonApiGen iApiGen = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (null != iApiGen) {
            return iApiGen.hasSupportAiApps(entrance, mFile);
        }
        return null;
    }
}
