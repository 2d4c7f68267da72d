/*
 * Forwards calls from this package to an MCommonApiGen implementation that is looked up at run
 * time through CommunicationManager's proxy. Callers can reach screens, dialogs, sharing,
 * permission checks, reporting and storage helpers without referring to the code that provides
 * them. Every static method takes the same path: fetch the proxy, ask it to create an
 * MCommonApiGen, stop early if nothing came back, otherwise cast and pass every argument through
 * unchanged and in the same order. No state is kept between calls, so the lookup runs again on
 * every call and the methods can be called in any order. When no implementation is returned, void
 * methods do nothing, boolean methods return false, int methods return -1 and object-returning
 * methods return null.
 */
package com.baidu.netdisk.file.download.component.caller;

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
 * Holds only static methods and no fields, so the result of one lookup is never reused by a later
 * call. Each method stands alone, and nothing here records which calls went through.
 */
public final class CommonApiFacade {

    /**
     * Does nothing when no MCommonApiGen implementation is available, so the caller gets no dialog
     * and no callback tied to requestCode.
     */
    public static void startPermissionDialogActivity(Activity anchor, String[] permissions, int requestCode) {
        // The lookup is keyed by the MCommonApiGen interface class, but its result is typed
        // Object. That is why the value is cast only after the null check below.
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        // The null test has to come before the cast and the call. Without it, the case where no
        // implementation is found would throw a NullPointerException at the call instead of
        // quietly returning.
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startPermissionDialogActivity(anchor, permissions, requestCode);
    }

    /**
     * Follows the shared lookup-and-forward path. If no implementation is found, no screen is
     * opened and the activity is left untouched.
     */
    public static void startSettingActivity(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startSettingActivity(activity);
    }

    /**
     * The url is forwarded exactly as given; this class neither checks nor encodes it. Without an
     * implementation, nothing is shared.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).shareNoteFavoriteUrl(activity, url);
    }

    /**
     * Same as shareNoteFavoriteUrl, plus an extra int that is passed through unchanged. It is a
     * separate method, not an overload of that one.
     */
    public static void shareFavoriteUrl(Activity activity, String url, int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).shareFavoriteUrl(activity, url, i);
    }

    public static void shareNoteImage(Activity activity, String str, int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).shareNoteImage(activity, str, i);
    }

    /**
     * All six arguments, including the byte array, are forwarded by reference in the same order.
     * The array is not copied here.
     */
    public static void shareNoteLink(Activity activity, String str, String str2, String str3, byte[] bArr, int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).shareNoteLink(activity, str, str2, str3, bArr, i);
    }

    public static void startNavigateActivity(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startNavigateActivity(activity);
    }

    /**
     * Without an implementation, nothing happens on the context.
     */
    public static void collectSuccess(Context context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).collectSuccess(context);
    }

    /**
     * The && short-circuits: when opt is null, the cast and call are skipped and false is
     * returned. A false result can therefore mean either that the delegate returned false or that
     * no implementation was found.
     */
    public static boolean doTaskScore(Activity activity, long j, long j2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).doTaskScore(activity, j, j2);
    }

    /**
     * Overload with an extra String. It follows the same rule of returning false when no
     * implementation is found and forwards all four arguments to the delegate overload of the same
     * shape.
     */
    public static boolean doTaskScore(Activity activity, long j, long j2, String str) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).doTaskScore(activity, j, j2, str);
    }

    /**
     * Overload chosen when the second argument is a String. Java resolves it by static type:
     * completeTaskScore(ctx, "x") lands here, while completeTaskScore(ctx, 5) widens the int 5 to
     * long and lands on the long overload below.
     */
    public static void completeTaskScore(Context context, String taskType) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).completeTaskScore(context, taskType);
    }

    /**
     * Overload that takes a long; plain int arguments also reach this one through widening.
     */
    public static void completeTaskScore(Context context, long j) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).completeTaskScore(context, j);
    }

    /**
     * Forwards one long and two Strings after the context.
     */
    public static void completeSingleTaskScore(Context context, long j, String str, String str2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).completeSingleTaskScore(context, j, str, str2);
    }

    /**
     * Returns null rather than an empty JSONObject when no implementation is found. Callers must
     * check for null before reading fields. The list of ids is passed through as is.
     */
    public static JSONObject getTaskStatusByTaskIds(List<String> taskIds) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        // The delegate's JSONObject is returned directly; it is not wrapped or copied.
        return ((MCommonApiGen) opt).getTaskStatusByTaskIds(taskIds);
    }

    /**
     * The two ints and the flag are forwarded untouched. If no implementation is found nothing is
     * started, so the activity gets no result back for this request.
     */
    public static void pickNetDiskFileForResult(Activity activity, int i, int i2, boolean z) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).pickNetDiskFileForResult(activity, i, i2, z);
    }

    /**
     * The first of three openNetDiskFile overloads. Each forwards to the delegate overload with
     * the same argument list and returns false when no implementation is found.
     */
    public static boolean openNetDiskFile(Activity activity, long j, String str) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).openNetDiskFile(activity, j, str);
    }

    /**
     * Adds one boolean to the two-argument form. It returns false when the lookup fails, just like
     * its siblings.
     */
    public static boolean openNetDiskFile(Activity activity, long j, String str, boolean z) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).openNetDiskFile(activity, j, str, z);
    }

    /**
     * Adds a second boolean. The arguments keep their order, so the two flags must not be swapped
     * at call sites.
     */
    public static boolean openNetDiskFile(Activity activity, long j, String str, boolean z, boolean z2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).openNetDiskFile(activity, j, str, z, z2);
    }

    /**
     * The list is handed to the delegate by reference, so later changes made by the caller are
     * visible to whatever keeps it.
     */
    public static void openActivityWithFiles(CloudFile cloudFile, Activity activity, ArrayList<String> conList) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openActivityWithFiles(cloudFile, activity, conList);
    }

    /**
     * Returns false when no implementation is found, so every file then counts as outside the
     * checked set.
     */
    public static boolean isInMyResrouce(CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isInMyResrouce(cloudFile);
    }

    public static void statisticMyResourcePreview(CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).statisticMyResourcePreview(cloudFile);
    }

    /**
     * Unlike the other reporting methods, this one takes the int first and the CloudFile second.
     * Swapping them will not compile, so the order is enforced at call sites.
     */
    public static void statisticPreviewAction(int i, CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).statisticPreviewAction(i, cloudFile);
    }

    /**
     * Fire-and-forget: nothing is returned, and the report is dropped if no implementation is
     * found.
     */
    public static void reportZipOpen(CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).reportZipOpen(cloudFile);
    }

    /**
     * Both identifiers are plain Strings forwarded unchanged; this class does not parse the path
     * or the fsid.
     */
    public static void reportOpenDir(String path, String fsid) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).reportOpenDir(path, fsid);
    }

    /**
     * If no implementation is found, the ImageView is left exactly as it was. Even defaultResId is
     * not applied, because only the delegate uses it.
     */
    public static void displayAvatar(String uri, int defaultResId, ImageView imageView) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).displayAvatar(uri, defaultResId, imageView);
    }

    /**
     * Returns null when no implementation is found, so a caller that goes on to show the dialog
     * must check first. The item listener is only passed on, never called here.
     */
    public static Dialog buildListDialog(Activity activity, int i, int i2, int i3, int i4, String[] strArr, int i5, AdapterView.OnItemClickListener onItemClickListener) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).buildListDialog(activity, i, i2, i3, i4, strArr, i5, onItemClickListener);
    }

    /**
     * Overload that adds two maps between the string array and the int. Its behaviour when no
     * implementation is found matches the shorter form.
     */
    public static Dialog buildListDialog(Activity activity, int i, int i2, int i3, int i4, String[] strArr, Map<String,Integer> map, Map<String,String> map2, int i5, AdapterView.OnItemClickListener onItemClickListener) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).buildListDialog(activity, i, i2, i3, i4, strArr, map, map2, i5, onItemClickListener);
    }

    /**
     * Returns null rather than a default dialog when the lookup fails.
     */
    public static Dialog buildOneButtonDialog(Activity activity, int i, int i2, int i3) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).buildOneButtonDialog(activity, i, i2, i3);
    }

    /**
     * The two user-guide methods are independent calls. Each does its own lookup, and neither one
     * tracks whether the guide was already shown.
     */
    public static void showMyNetdiskActivityUserGuide(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).showMyNetdiskActivityUserGuide(activity);
    }

    /**
     * Separate entry point for the resume case. This class holds no flag linking it to
     * showMyNetdiskActivityUserGuide.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).showMyNetdiskActivityUserGuideOnResume(activity);
    }

    /**
     * showMainActivityTabs and hideMainActivityTabs share no state here. Each call is its own
     * lookup and forward, so their effect depends only on the delegate.
     */
    public static void showMainActivityTabs(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).showMainActivityTabs(activity);
    }

    public static void hideMainActivityTabs(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).hideMainActivityTabs(activity);
    }

    /**
     * Returns false when no implementation is found, so callers that treat true as "handled" will
     * go on with their own handling.
     */
    public static boolean backMainActivity(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).backMainActivity(activity);
    }

    /**
     * All the isXxxActivity checks return false when no implementation is found, so every activity
     * is then reported as not matching.
     */
    public static boolean isMainActivity(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isMainActivity(activity);
    }

    /**
     * Returns null when no implementation is found. Callers must check before starting or changing
     * the intent.
     */
    public static Intent getMainActivityIntent(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getMainActivityIntent(activity);
    }

    public static boolean isMyNetdiskActivity(Activity anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isMyNetdiskActivity(anchor);
    }

    /**
     * Takes no arguments and returns a FragmentActivity or null. A null result can also come
     * straight from the delegate.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getMyNetdiskActivityTopActivity();
    }

    /**
     * No-op when no implementation is found; the activity is not touched.
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openMyNetdiskActivitySafeBox(activity);
    }

    /**
     * Another type check on the given activity that returns false when no implementation is found.
     */
    public static boolean isAudioServiceMainActivity(Activity anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isAudioServiceMainActivity(anchor);
    }

    public static boolean isHomeActivity(Activity anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isHomeActivity(anchor);
    }

    public static boolean isNavigateActivity(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isNavigateActivity(activity);
    }

    /**
     * The array of paths is forwarded by reference. An empty array is passed on as is, with no
     * short-circuit in this class.
     */
    public static void deleteFilesRecentFileProviderHelper(Context context, String[] paths) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).deleteFilesRecentFileProviderHelper(context, paths);
    }

    /**
     * Like deleteFilesRecentFileProviderHelper, but keyed by fsid strings and with no context. It
     * too does nothing when no implementation is found.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(String[] fsids) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).deleteByFsidRecentlyUsedDetailCache(fsids);
    }

    /**
     * Three Strings forwarded in order. This class does not check how they relate to each other.
     */
    public static void updateFileNameRecentlyUsedDetailCache(String str, String str2, String str3) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).updateFileNameRecentlyUsedDetailCache(str, str2, str3);
    }

    /**
     * The listener is only passed to the delegate. If no implementation is found, no dialog
     * appears and the listener is never called.
     */
    public static void showVerifyCodeDialog(Context context, int i, int i2, int i3, String str, VerifyCodeEditText.OnVerifyCodeEditTextListener onVerifyCodeEditTextListener) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).showVerifyCodeDialog(context, i, i2, i3, str, onVerifyCodeEditTextListener);
    }

    /**
     * The video and photo variants are separate calls with their own lookups. Calling one does not
     * trigger the other.
     */
    public static void restartVideoBackupIfOpen(BaseActivity baseActivity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).restartVideoBackupIfOpen(baseActivity);
    }

    public static void restartPhotoBackupIfOpen(BaseActivity baseActivity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).restartPhotoBackupIfOpen(baseActivity);
    }

    /**
     * Returns null when no implementation is found. The transaction passed in is not used by this
     * class, so nothing is added to it in that case.
     */
    public static Fragment initSecondPwdWebViewFragment(androidx.fragment.app.FragmentTransaction fragmentTransaction, Activity activity, String str) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).initSecondPwdWebViewFragment(fragmentTransaction, activity, str);
    }

    public static void finishSwanPickLocalImagePagerActivityForResult(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).finishSwanPickLocalImagePagerActivityForResult(activity);
    }

    /**
     * Forwards all seven arguments, including the two booleans and the Bundle, in the same order.
     * The result is null when no implementation is found.
     */
    public static Intent getConversationActivityStartIntent(Context context, Uri uri, String str, String str2, boolean z, boolean z2, Bundle bundle) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getConversationActivityStartIntent(context, uri, str, str2, z, z2, bundle);
    }

    /**
     * Registration is only forwarded and not recorded here. A later unregActivityStackHelper call
     * reaches the delegate on its own lookup.
     */
    public static void regActivityStackHelper(Handler handler) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).regActivityStackHelper(handler);
    }

    /**
     * Pairs with regActivityStackHelper. If no implementation is found, this is also a no-op,
     * whether or not the earlier registration went through.
     */
    public static void unregActivityStackHelper(Handler handler) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).unregActivityStackHelper(handler);
    }

    /**
     * Fire-and-forget; whether any activity is finished depends entirely on the delegate.
     */
    public static void finishAllActivityStackHelper(Context context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).finishAllActivityStackHelper(context);
    }

    /**
     * Results, if any, come back through the ResultReceiver. This class never calls it, so when no
     * implementation is found the receiver never fires and a caller waiting on it gets nothing.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(Context context, long fid, long uk, ResultReceiver resultReceiver) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).listCloudP2PServiceHelperShareDirectoryMembers(context, fid, uk, resultReceiver);
    }

    /**
     * Here the receiver comes second, after the context, unlike
     * listCloudP2PServiceHelperShareDirectoryMembers where it comes last. The two ints sit on
     * either side of the boolean.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int i, boolean z, int i2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).setCloudP2PServiceHelperAccountSwitch(context, resultReceiver, i, z, i2);
    }

    /**
     * Overload with two ints; the one-int form below goes to a different delegate overload.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int i, int i2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, i, i2);
    }

    /**
     * One-int overload of getCloudP2PServiceHelperAccountSwitch. When no implementation is found,
     * its receiver is likewise never called.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context, ResultReceiver resultReceiver, int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).getCloudP2PServiceHelperAccountSwitch(context, resultReceiver, i);
    }

    /**
     * Like listCloudP2PServiceHelperShareDirectoryMembers but with an array of uks before the
     * receiver. The array is passed by reference and not checked here.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(Context context, long fid, long uk, long[] uks, ResultReceiver resultReceiver) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).getCloudP2PServiceHelperShareDirectoryMembers(context, fid, uk, uks, resultReceiver);
    }

    /**
     * Returns null, not a formatted string such as "0B", when no implementation is found. Display
     * code must allow for null.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(long size) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).formatXPanFormatUtilsLocalStorageSize(size);
    }

    /**
     * Void and stateless here; nothing is returned to show whether a button changed.
     */
    public static void checkAndUpdateRiceRightButtonState(Context context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).checkAndUpdateRiceRightButtonState(context);
    }

    /**
     * The three rich-media methods return a ready-made Intent or null. None of them starts
     * anything itself; the caller must start the Intent.
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity anchor, String url) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getRichMediaPopupActivityStartIntent(anchor, url);
    }

    public static Intent getRichMediaActivityStartIntent(Activity activity, String url) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getRichMediaActivityStartIntent(activity, url);
    }

    /**
     * Adds an int to getRichMediaActivityStartIntent(Activity, String); it is forwarded untouched.
     */
    public static Intent getRichMediaActivityStartIntent(Activity activity, String url, int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getRichMediaActivityStartIntent(activity, url, i);
    }

    /**
     * Returns false when no implementation is found, so every task string is then treated as not a
     * share task.
     */
    public static boolean isShareTask(String str) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isShareTask(str);
    }

    /**
     * Forwards a receiver, a long, a String and two ints. If no implementation is found, nothing
     * is sent and the receiver is not called.
     */
    public static void reportTaskStatusToServer(Context context, ResultReceiver resultReceiver, long j, String str, int i, int i2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).reportTaskStatusToServer(context, resultReceiver, j, str, i, i2);
    }

    /**
     * Activity overload. Because Activity extends Context, a call with an Activity argument picks
     * this one as the more specific match, while any other Context picks the overload below.
     */
    public static boolean isAllPermissionGranted(Activity activity, String[] permissions) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isAllPermissionGranted(activity, permissions);
    }

    /**
     * Context overload. Both overloads return false when no implementation is found, so callers
     * then treat the permissions as not granted.
     */
    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isAllPermissionGranted(context, permissions);
    }

    /**
     * Returns the delegate's boolean, or false when no implementation is found. The requestCode is
     * forwarded as given.
     */
    public static boolean requesetpermissions(Activity activity, String[] permissions, int requestCode) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).requesetpermissions(activity, permissions, requestCode);
    }

    /**
     * The ShareData object is passed by reference. Any result goes through the receiver, which
     * stays silent when the lookup fails.
     */
    public static void shareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).shareBySecret(context, resultReceiver, shareData);
    }

    /**
     * Same shape as shareBySecret but forwarded to a different delegate method.
     */
    public static void enterpriseShareBySecret(Context context, ResultReceiver resultReceiver, ShareData shareData) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).enterpriseShareBySecret(context, resultReceiver, shareData);
    }

    /**
     * Twelve arguments are forwarded in order, so adjacent values of the same type must not be
     * swapped: the String pairs and the two longs j2 and j3. Returns null when no implementation
     * is found.
     */
    public static Intent openUnzipShowDialogActivityForList(Activity activity, int i, String str, String str2, long j, String str3, String str4, long j2, long j3, String str5, String str6, CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).openUnzipShowDialogActivityForList(activity, i, str, str2, j, str3, str4, j2, j3, str5, str6, cloudFile);
    }

    /**
     * Without an implementation, no screen is opened and the Bundle is not read.
     */
    public static void startMboxShareLinkActivity(Activity activity, Uri uri, Bundle bundle, long j) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startMboxShareLinkActivity(activity, uri, bundle, j);
    }

    /**
     * Forwards four Strings and a boolean; str4 comes after the flag.
     */
    public static void startShareLinkActivity(Activity activity, String str, String str2, String str3, boolean z, String str4) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startShareLinkActivity(activity, str, str2, str3, z, str4);
    }

    /**
     * Returns a boxed Boolean that is null when no implementation is found. Unboxing it directly,
     * as in if (isShowPdfTransform()), would throw a NullPointerException, so compare with
     * Boolean.TRUE or check for null first.
     */
    public static Boolean isShowPdfTransform() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).isShowPdfTransform();
    }

    /**
     * The Boolean argument may be null and is forwarded as is. The String result is null when no
     * implementation is found.
     */
    public static String getFileRecoveryBusinessUrl(Boolean bool) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getFileRecoveryBusinessUrl(bool);
    }

    /**
     * Takes no arguments and returns nothing. Without an implementation, the call has no effect at
     * all.
     */
    public static void logout() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).logout();
    }

    /**
     * Returns false when no implementation is found, so the feature then reads as off.
     */
    public static boolean isDocumentBackUpOpen() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isDocumentBackUpOpen();
    }

    public static void startBaiduSearchActivity(Context context, String str) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startBaiduSearchActivity(context, str);
    }

    /**
     * The intent is passed through unread; this class does not inspect its extras.
     */
    public static void parsePushVersion610(Context context, Intent intent) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).parsePushVersion610(context, intent);
    }

    /**
     * Returns false both when the delegate reports failure and when no implementation is found.
     */
    public static boolean openByThirdPartyApp(Activity activity, String str, String str2, String str3) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).openByThirdPartyApp(activity, str, str2, str3);
    }

    public static void startQRLoginScan(Activity activity) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startQRLoginScan(activity);
    }

    /**
     * Returns an Intent or null; it does not start the Intent itself.
     */
    public static Intent getShortShareLinkIntent(Context context, String str, String str2, String str3, String str4) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getShortShareLinkIntent(context, str, str2, str3, str4);
    }

    /**
     * Two-argument openDirActivity; the three-argument overload further down adds a boolean.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openDirActivity(activity, cloudFile);
    }

    /**
     * Note the argument order: the int index first, then the activity, the flag and the count.
     * Returns false when no implementation is found.
     */
    public static boolean showTransferFileLimitGuide(int index, Activity activity, boolean z, int count) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).showTransferFileLimitGuide(index, activity, z, count);
    }

    public static void showUserCouponGuide(FragmentActivity anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).showUserCouponGuide(anchor);
    }

    /**
     * The boolean parameter is named index and sits third; it is forwarded unchanged. Returns
     * false when no implementation is found.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(int i, Activity anchor, boolean index) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).shouldShowSaveFileNoSpaceGuide(i, anchor, index);
    }

    /**
     * The shouldShow form checks and this form shows. Each is its own lookup, so calling one does
     * not trigger the other.
     */
    public static boolean showSaveFileNoSpaceGuide(int index, Activity activity, boolean b, String s, String s2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).showSaveFileNoSpaceGuide(index, activity, b, s, s2);
    }

    public static boolean isStorgePermission(Context anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isStorgePermission(anchor);
    }

    /**
     * The path string is forwarded unchanged, and the result is false when no implementation is
     * found.
     */
    public static boolean isFileInXPanCustomize(String filePath) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isFileInXPanCustomize(filePath);
    }

    /**
     * Returns -1 when no implementation is found. Callers comparing against real type codes should
     * treat -1 as "unknown".
     */
    public static int getAudioDownloadType() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return -1;
        }
        return ((MCommonApiGen) opt).getAudioDownloadType();
    }

    public static String getPrizeUrl() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getPrizeUrl();
    }

    /**
     * The callbacks object is only forwarded. If no implementation is found it is never
     * registered, so its lifecycle methods will not fire through this route.
     */
    public static void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Declared to return Context rather than Application. Null when no implementation is found.
     */
    public static Context getNetdiskApplication() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getNetdiskApplication();
    }

    /**
     * Array overload of setEnjoyMode; the views are forwarded by reference.
     */
    public static void setEnjoyMode(View[] viewArr) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).setEnjoyMode(viewArr);
    }

    /**
     * Context-and-Drawable overload, chosen by argument types. It has no link to the array form
     * apart from its name.
     */
    public static void setEnjoyMode(Context context, Drawable drawable) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).setEnjoyMode(context, drawable);
    }

    /**
     * Despite the is-prefix it returns an int, and -1 when no implementation is found, not a
     * boolean.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return -1;
        }
        return ((MCommonApiGen) opt).isRequestFromNewQuickSettingsActivity();
    }

    /**
     * Returns false when no implementation is found, so onActivityResult code then treats the
     * result as coming from somewhere else.
     */
    public static boolean isRequestFromPermissionDialogActivity(int requestCode, int resultCode, Intent intent) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isRequestFromPermissionDialogActivity(requestCode, resultCode, intent);
    }

    /**
     * Two-argument openIntentActivity; the four-argument overload adds a flag and a list of urls.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openIntentActivity(cloudFile, context);
    }

    /**
     * The url list is passed by reference together with the boolean. Behaviour when no
     * implementation is found matches the shorter overload.
     */
    public static void openIntentActivity(CloudFile cloudFile, Context context, boolean removeImage, ArrayList<String> remoteUrls) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openIntentActivity(cloudFile, context, removeImage, remoteUrls);
    }

    /**
     * Adds a boolean to openDirActivity(Activity, CloudFile).
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile, boolean b) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openDirActivity(activity, cloudFile, b);
    }

    /**
     * The file list is forwarded by reference; nothing happens when no implementation is found.
     */
    public static void openWorkspaceFiles(Activity activity, CloudFile cloudFile, ArrayList<CloudFile> fileList) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openWorkspaceFiles(activity, cloudFile, fileList);
    }

    /**
     * Eight arguments in order: three Strings split by an int and a boolean. The values are only
     * passed through.
     */
    public static void openWorkspaceFileHistory(Activity anchor, CloudFile cloudFile, ArrayList<CloudFile> fileList, String str, String str2, int i, boolean b, String str3) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).openWorkspaceFileHistory(anchor, cloudFile, fileList, str, str2, i, b, str3);
    }

    public static void startUFOFeedback(Context context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startUFOFeedback(context);
    }

    public static void clearAlbumNotification(Context context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).clearAlbumNotification(context);
    }

    /**
     * Takes no arguments and does nothing when no implementation is found.
     */
    public static void deleteFloatingBar() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).deleteFloatingBar();
    }

    /**
     * Returns a class name String, or null when no implementation is found.
     */
    public static String getHomeActivityCanonicalName() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getHomeActivityCanonicalName();
    }

    public static Intent getShareListActivityIntent(Context context, boolean b) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getShareListActivityIntent(context, b);
    }

    /**
     * The fifth parameter j2 is an int while j and j3 are longs, so a long value in that position
     * needs an explicit cast.
     */
    public static void startUserInfoActivity(Context context, long j, String s, int i, int j2, long j3) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startUserInfoActivity(context, j, s, i, j2, j3);
    }

    public static boolean isVideoPlayerDelete(Activity anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isVideoPlayerDelete(anchor);
    }

    /**
     * Returns the delegate's tip text, or null when no implementation is found.
     */
    public static String getGiftCodeTip(String giftCode) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getGiftCodeTip(giftCode);
    }

    /**
     * Without an implementation, no task is added and nothing signals the failure.
     */
    public static void addLinkDownloadTask(String str, long j, String str2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).addLinkDownloadTask(str, j, str2);
    }

    /**
     * The upload and download keys come from separate lookups. Both are null when no
     * implementation is found.
     */
    public static String getTransferUploadKey() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getTransferUploadKey();
    }

    public static String getTransferDownloadKey() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getTransferDownloadKey();
    }

    /**
     * Returns an ISpaceReader or null. Callers must check before reading storage figures.
     */
    public static ISpaceReader calculateLocalStorageInfo(int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).calculateLocalStorageInfo(i);
    }

    public static String getDownloadSettingFragmentBackUpKey() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getDownloadSettingFragmentBackUpKey();
    }

    /**
     * Returns -1 when no implementation is found.
     */
    public static int getDownloadSettingFragmentPickCode() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return -1;
        }
        return ((MCommonApiGen) opt).getDownloadSettingFragmentPickCode();
    }

    /**
     * Returns the guide object or null. The container is handed to the delegate and is not changed
     * here.
     */
    public static ITransferYoua getYouaGuide(FragmentActivity anchor, ViewGroup container) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getYouaGuide(anchor, container);
    }

    /**
     * Pairs with downloadSettingFragmentUpdateDefaultDir, which takes the result Intent. The two
     * calls share no state here.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(Activity anchor) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).downloadSettingFragmentGotoSetDefaultDir(anchor);
    }

    public static void downloadSettingFragmentUpdateDefaultDir(Activity anchor, Intent intent) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).downloadSettingFragmentUpdateDefaultDir(anchor, intent);
    }

    /**
     * When no implementation is found, this and getSpaceOfLocalType both return -1. So
     * getSpaceOfCloudType() == getSpaceOfLocalType() is then true, and a type compared against
     * either one cannot be told apart.
     */
    public static int getSpaceOfCloudType() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return -1;
        }
        return ((MCommonApiGen) opt).getSpaceOfCloudType();
    }

    public static int getSpaceOfLocalType() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return -1;
        }
        return ((MCommonApiGen) opt).getSpaceOfLocalType();
    }

    /**
     * The Kotlin callback takes two Longs and returns Unit. It is only passed on, so when no
     * implementation is found it is never called and the result is null.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(int type, Function2<Long, Long, Unit> function2) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getStorageSpaceChecker(type, function2);
    }

    /**
     * Returns a Class object for the caller to use, for example when building an Intent. Null when
     * no implementation is found.
     */
    public static Class<?> getGroupSendEditActivity() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).getGroupSendEditActivity();
    }

    public static void reportImagePreview(PreviewBean previewBean) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).reportImagePreview(previewBean);
    }

    /**
     * The int is forwarded unchanged; nothing is reported when no implementation is found.
     */
    public static void reportType(int i) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).reportType(i);
    }

    /**
     * Returns false when no implementation is found, so the feature then reads as enabled.
     */
    public static boolean isAiAppsDisabled() {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        return opt != null && ((MCommonApiGen) opt).isAiAppsDisabled();
    }

    /**
     * The Activity parameter is named context and comes after the int.
     */
    public static void startAlbumTimelineActivity(int i, Activity context) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startAlbumTimelineActivity(i, context);
    }

    /**
     * The requestCode is forwarded unchanged. If no implementation is found nothing is started, so
     * no result with that code comes back.
     */
    public static void startModifyImageTagsActivityForResult(Activity context, CloudFile cloudFile, int requestCode) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return;
        }
        ((MCommonApiGen) opt).startModifyImageTagsActivityForResult(context, cloudFile, requestCode);
    }

    /**
     * Returns null, not an empty LiveData, when no implementation is found. Callers must check
     * before calling observe on it.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(String entrance, CloudFile cloudFile) {
        Object opt = CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (opt == null) {
            return null;
        }
        return ((MCommonApiGen) opt).hasSupportAiApps(entrance, cloudFile);
    }
}
