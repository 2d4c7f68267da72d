/*
 * Static facade that routes each call to an MCommonApiGen proxy obtained from
 * CommunicationManager, so callers reach these features without holding an implementation. Every
 * method follows one pattern: it asks CommunicationManager.getInstance().getProxy() to create an
 * MCommonApiGen. If that yields null, it returns a fixed fallback. Otherwise it passes its
 * arguments through in order and returns the proxy's result. The class has no fields and keeps no
 * state; each method repeats the lookup, so a proxy that becomes available later is used on the
 * next call. Fallbacks are false for boolean results, -1 for int, null for object types, and a
 * silent return for void methods.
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
 * 调用方法
 */
public final class CommonApiCaller2 {

    /**
     * Forwards the permission array and request code untouched; when no proxy exists nothing is
     * started, so this path produces no result for requestCode.
     */
    public static void startPermissionDialogActivity(
            Activity activity, String[] permissions, int requestCode) {
        // The proxy is looked up anew on every call rather than kept in a field, so each call
        // reflects whether MCommonApiGen is currently available.
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        // A null proxy means the lookup found no implementation; void methods like this one just
        // return, so the request is dropped with no error and no log.
        if (mGenProxy == null) {
            return;
        }
        // Arguments go through in declaration order; nothing here catches exceptions, so anything
        // the implementation throws reaches the caller.
        mGenProxy.startPermissionDialogActivity(activity, permissions, requestCode);
    }

    /**
     * Only the Activity is passed, so any choice of what to open is made by the implementation,
     * not here.
     */
    public static void startSettingActivity(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startSettingActivity(activity);
    }

    /**
     * The url reaches the implementation exactly as given; this wrapper does not test it for null
     * or emptiness.
     */
    public static void shareNoteFavoriteUrl(
            Activity activity, String url) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.shareNoteFavoriteUrl(activity, url);
    }

    /**
     * The String and int are passed straight through; their meaning and valid range are decided by
     * the implementation, not checked here.
     */
    public static void shareFavoriteUrl(
            Activity activity, String text, int paramInt) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.shareFavoriteUrl(activity, text, paramInt);
    }

    /**
     * Same shape as shareFavoriteUrl: Activity, String and int forwarded, and a silent return
     * without a proxy.
     */
    public static void shareNoteImage(
            Activity activity, String text, int paramInt) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.shareNoteImage(activity, text, paramInt);
    }

    /**
     * Five values follow the Activity and are forwarded by position; the three String parameters
     * share a type, so swapping two of them still compiles but changes what the implementation
     * receives.
     */
    public static void shareNoteLink(
            Activity activity, String text1, String text2, String text3, byte[] byteData, int paramInt) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.shareNoteLink(activity, text1, text2, text3, byteData, paramInt);
    }

    /**
     * Void wrapper; without a proxy no navigation happens and the caller is not told.
     */
    public static void startNavigateActivity(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startNavigateActivity(activity);
    }

    /**
     * Takes a Context rather than an Activity, so any Context the caller holds is accepted.
     */
    public static void collectSuccess(
            Context context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.collectSuccess(context);
    }

    /**
     * Returns false both when the proxy is missing and when the implementation answers false, so a
     * false result does not reveal which case occurred.
     */
    public static boolean doTaskScore(
            Activity activity, long taskId, long oneWeekStart) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.doTaskScore(activity, taskId, oneWeekStart);
    }

    /**
     * Overloads are chosen by argument count: doTaskScore(a, 7L, 1L, "x") reaches this version,
     * while doTaskScore(a, 7L, 1L) reaches the three-argument one above.
     */
    public static boolean doTaskScore(
            Activity activity, long taskId, long userType, String str) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.doTaskScore(activity, taskId, userType, str);
    }

    /**
     * The String and long overloads are resolved at compile time: completeTaskScore(ctx, "pkg")
     * and completeTaskScore(ctx, null) both land here, because null cannot convert to long.
     */
    public static void completeTaskScore(
            Context context, String packageName) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.completeTaskScore(context, packageName);
    }

    /**
     * An int argument widens to long, so completeTaskScore(ctx, 1024) lands here with fileSize
     * 1024L.
     */
    public static void completeTaskScore(
            Context context, long fileSize) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.completeTaskScore(context, fileSize);
    }

    /**
     * Size, name and path are forwarded together in one call; without a proxy nothing is recorded.
     */
    public static void completeSingleTaskScore(
            Context context, long fileSize, String fileName, String filePath) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.completeSingleTaskScore(context, fileSize, fileName, filePath);
    }

    /**
     * Returns null when no proxy exists, so callers must null-check before reading the JSONObject;
     * the list is forwarded with no check for null or emptiness.
     */
    public static JSONObject getTaskStatusByTaskIds(
            List<String> shareUk) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getTaskStatusByTaskIds(shareUk);
    }

    /**
     * requestCode is forwarded for the implementation to use; without a proxy no picker is
     * launched from this path.
     */
    public static void pickNetDiskFileForResult(
            Activity activity, int requestCode, int extraSize, boolean showTitle) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.pickNetDiskFileForResult(activity, requestCode, extraSize, showTitle);
    }

    /**
     * Three-argument overload of openNetDiskFile; false covers both a missing proxy and an
     * implementation that answers false.
     */
    public static boolean openNetDiskFile(
            Activity activity, long fsId, String path) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.openNetDiskFile(activity, fsId, path);
    }

    /**
     * Four-argument form adds one boolean; a call such as openNetDiskFile(a, id, p, true) resolves
     * here, not to the five-argument form.
     */
    public static boolean openNetDiskFile(
            Activity activity, long fsId, String path, boolean enable) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.openNetDiskFile(activity, fsId, path, enable);
    }

    /**
     * Five-argument form takes two booleans in a fixed order, isForceHttpDownload before
     * isUseThisPath; swapping them compiles without complaint.
     */
    public static boolean openNetDiskFile(
            Activity activity, long fsId, String path, boolean isForceHttpDownload, boolean isUseThisPath) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.openNetDiskFile(activity, fsId, path, isForceHttpDownload, isUseThisPath);
    }

    /**
     * The CloudFile comes before the Activity here, unlike most methods in this class; the list is
     * forwarded as given.
     */
    public static void openActivityWithFiles(
            CloudFile cloudFile, Activity activity, ArrayList<String> list) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openActivityWithFiles(cloudFile, activity, list);
    }

    /**
     * Without a proxy the answer is false, so callers treat the file as not matching.
     */
    public static boolean isInMyResrouce(
            CloudFile fileInfo) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isInMyResrouce(fileInfo);
    }

    /**
     * Reporting call with no return value; if the proxy is absent the event is dropped.
     */
    public static void statisticMyResourcePreview(
            CloudFile info) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.statisticMyResourcePreview(info);
    }

    /**
     * The int precedes the CloudFile; both are forwarded unchanged.
     */
    public static void statisticPreviewAction(
            int paramInt, CloudFile fileInfo) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.statisticPreviewAction(paramInt, fileInfo);
    }

    /**
     * Same no-return reporting pattern as statisticMyResourcePreview, with the CloudFile as the
     * only argument.
     */
    public static void reportZipOpen(
            CloudFile fileInfo) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.reportZipOpen(fileInfo);
    }

    /**
     * Both Strings are forwarded in the order extra, key; nothing is validated here.
     */
    public static void reportOpenDir(
            String extra, String key) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.reportOpenDir(extra, key);
    }

    /**
     * Passes the target ImageView along with the String and int; when no proxy exists the view is
     * left as it was.
     */
    public static void displayAvatar(
            String text, int id, ImageView textView) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.displayAvatar(text, id, textView);
    }

    /**
     * Returns null when no proxy exists, so callers must check the Dialog before showing it.
     */
    public static Dialog buildListDialog(
            Activity activity, int paramInt1, int paramInt2, int paramInt3, int paramInt4, String[] builder, int paramInt5, AdapterView.OnItemClickListener listener) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.buildListDialog(activity, paramInt1, paramInt2, paramInt3, paramInt4, builder, paramInt5, listener);
    }

    /**
     * Ten-parameter overload that inserts two maps between the String array and the final int;
     * argument count keeps it apart from the eight-parameter form above.
     */
    public static Dialog buildListDialog(
            Activity activity, int paramInt1, int paramInt2, int paramInt3, int paramInt4, String[] builder,
            Map<String, Integer> textView, Map<String, String> drawable, int paramInt5, AdapterView.OnItemClickListener listener) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        // The maps are forwarded in the order textView then drawable, matching the parameter list.
        return mGenProxy.buildListDialog(activity, paramInt1, paramInt2, paramInt3, paramInt4, builder, textView, drawable,
                paramInt5, listener);
    }

    /**
     * Null fallback as with the list dialogs; the three ints are forwarded in order.
     */
    public static Dialog buildOneButtonDialog(
            Activity activity, int paramInt1, int paramInt2, int paramInt3) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.buildOneButtonDialog(activity, paramInt1, paramInt2, paramInt3);
    }

    /**
     * Void wrapper; does nothing when the proxy is missing.
     */
    public static void showMyNetdiskActivityUserGuide(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.showMyNetdiskActivityUserGuide(activity);
    }

    /**
     * Separate entry point from showMyNetdiskActivityUserGuide; this class enforces no order
     * between the two calls.
     */
    public static void showMyNetdiskActivityUserGuideOnResume(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.showMyNetdiskActivityUserGuideOnResume(activity);
    }

    /**
     * Paired with hideMainActivityTabs, but each performs its own lookup, so one can run and the
     * other be skipped if proxy availability changes between calls.
     */
    public static void showMainActivityTabs(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.showMainActivityTabs(activity);
    }

    /**
     * Counterpart of showMainActivityTabs with the same silent fallback.
     */
    public static void hideMainActivityTabs(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.hideMainActivityTabs(activity);
    }

    /**
     * A false result can mean either that no proxy exists or that the implementation answered
     * false.
     */
    public static boolean backMainActivity(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.backMainActivity(activity);
    }

    /**
     * Activity check with a false fallback; the argument is forwarded unchanged.
     */
    public static boolean isMainActivity(
            Activity context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isMainActivity(context);
    }

    /**
     * Returns null without a proxy, so callers must check the Intent before using it.
     */
    public static Intent getMainActivityIntent(
            Activity context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getMainActivityIntent(context);
    }

    /**
     * Activity check with a false fallback.
     */
    public static boolean isMyNetdiskActivity(
            Activity context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isMyNetdiskActivity(context);
    }

    /**
     * Takes no arguments; returns null when no proxy exists, otherwise whatever FragmentActivity
     * the implementation supplies.
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getMyNetdiskActivityTopActivity();
    }

    /**
     * Void wrapper for the Activity; dropped silently without a proxy.
     */
    public static void openMyNetdiskActivitySafeBox(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openMyNetdiskActivitySafeBox(activity);
    }

    /**
     * Like isHomeActivity and isNavigateActivity, this reports false without a proxy, so all three
     * can be false at once for the same Activity.
     */
    public static boolean isAudioServiceMainActivity(
            Activity context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isAudioServiceMainActivity(context);
    }

    /**
     * False fallback, shared with the other Activity checks here.
     */
    public static boolean isHomeActivity(
            Activity context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isHomeActivity(context);
    }

    /**
     * False fallback, shared with the other Activity checks here.
     */
    public static boolean isNavigateActivity(
            Activity context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isNavigateActivity(context);
    }

    /**
     * The String array is forwarded whole; an empty array still reaches the implementation.
     */
    public static void deleteFilesRecentFileProviderHelper(
            Context context, String[] filePaths) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.deleteFilesRecentFileProviderHelper(context, filePaths);
    }

    /**
     * Takes an array of ids as Strings and needs no Context.
     */
    public static void deleteByFsidRecentlyUsedDetailCache(
            String[] fsId) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.deleteByFsidRecentlyUsedDetailCache(fsId);
    }

    /**
     * Parameters are fsId, oldName, newName in that order; all three are Strings, so an order
     * mistake still compiles.
     */
    public static void updateFileNameRecentlyUsedDetailCache(
            String fsId, String oldName, String newName) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.updateFileNameRecentlyUsedDetailCache(fsId, oldName, newName);
    }

    /**
     * The listener comes last; the four values between Context and listener are three ints and
     * then a String, forwarded by position.
     */
    public static void showVerifyCodeDialog(
            Context context, int buttonNegative, int titleId, int messageDp, String buttonPositive,
            VerifyCodeEditText.OnVerifyCodeEditTextListener phone) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.showVerifyCodeDialog(context, buttonNegative, titleId, messageDp, buttonPositive, phone);
    }

    /**
     * Requires a BaseActivity, narrower than Activity, so a plain Activity reference does not
     * compile here.
     */
    public static void restartVideoBackupIfOpen(
            BaseActivity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.restartVideoBackupIfOpen(activity);
    }

    /**
     * Same BaseActivity requirement and silent fallback as restartVideoBackupIfOpen.
     */
    public static void restartPhotoBackupIfOpen(
            BaseActivity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.restartPhotoBackupIfOpen(activity);
    }

    /**
     * Returns a Fragment or null; null occurs when no proxy exists, so check the result before
     * using it.
     */
    public static Fragment initSecondPwdWebViewFragment(
            androidx.fragment.app.l transaction, Activity activity, String firstShareLogPath) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.initSecondPwdWebViewFragment(transaction, activity, firstShareLogPath);
    }

    /**
     * Void; the Activity is forwarded unchanged.
     */
    public static void finishSwanPickLocalImagePagerActivityForResult(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.finishSwanPickLocalImagePagerActivityForResult(activity);
    }

    /**
     * Seven arguments are forwarded by position: Context, Uri, two Strings, two booleans, then a
     * Bundle; the Intent is null without a proxy.
     */
    public static Intent getConversationActivityStartIntent(
            Context uri, Uri targetUId, String source, String name, boolean isPrivateMessage, boolean ucenterauth, Bundle mediaUri) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getConversationActivityStartIntent(uri, targetUId, source, name, isPrivateMessage, ucenterauth, mediaUri);
    }

    /**
     * Registration takes a Handler; its lookup is independent of the one in
     * unregActivityStackHelper, so a skipped registration can be followed by an unregister that is
     * forwarded.
     */
    public static void regActivityStackHelper(
            Handler context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.regActivityStackHelper(context);
    }

    /**
     * Unregister counterpart; it is forwarded whenever a proxy exists, regardless of whether the
     * matching register call reached one.
     */
    public static void unregActivityStackHelper(
            Handler context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.unregActivityStackHelper(context);
    }

    /**
     * Context-based call with no return; dropped when no proxy exists.
     */
    public static void finishAllActivityStackHelper(
            Context context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.finishAllActivityStackHelper(context);
    }

    /**
     * Results come back through the ResultReceiver rather than a return value; without a proxy
     * this method returns and the receiver gets no callback from this call.
     */
    public static void listCloudP2PServiceHelperShareDirectoryMembers(
            Context context, long dirAndAlbumId, long groupId, ResultReceiver resultReceiver) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.listCloudP2PServiceHelperShareDirectoryMembers(context, dirAndAlbumId, groupId, resultReceiver);
    }

    /**
     * Here the ResultReceiver comes second, before accountType; an int, a boolean and an int
     * follow in that order.
     */
    public static void setCloudP2PServiceHelperAccountSwitch(
            Context context, ResultReceiver receiver, int accountType, boolean b, int ucenterSign) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.setCloudP2PServiceHelperAccountSwitch(context, receiver, accountType, b, ucenterSign);
    }

    /**
     * Four-argument overload adds accountId; getCloudP2PServiceHelperAccountSwitch(ctx, r, 2)
     * resolves to the three-argument form below instead.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(
            Context context, ResultReceiver receiver, int accountType, int accountId) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.getCloudP2PServiceHelperAccountSwitch(context, receiver, accountType, accountId);
    }

    /**
     * Three-argument form with no account id; results still arrive through the receiver.
     */
    public static void getCloudP2PServiceHelperAccountSwitch(
            Context context, ResultReceiver receiver, int accountType) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.getCloudP2PServiceHelperAccountSwitch(context, receiver, accountType);
    }

    /**
     * Takes the receiver last, after a long[] of user ids that is forwarded as given.
     */
    public static void getCloudP2PServiceHelperShareDirectoryMembers(
            Context context, long dirAndAlbumId, long shareType, long[] sharedUserId, ResultReceiver receiver) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.getCloudP2PServiceHelperShareDirectoryMembers(context, dirAndAlbumId, shareType, sharedUserId, receiver);
    }

    /**
     * Returns null without a proxy, so a caller placing the result in text should supply its own
     * fallback string.
     */
    public static String formatXPanFormatUtilsLocalStorageSize(
            long fileSize) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.formatXPanFormatUtilsLocalStorageSize(fileSize);
    }

    /**
     * Void Context call, dropped without a proxy.
     */
    public static void checkAndUpdateRiceRightButtonState(
            Context context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.checkAndUpdateRiceRightButtonState(context);
    }

    /**
     * Builds an Intent from the Activity and url; null without a proxy.
     */
    public static Intent getRichMediaPopupActivityStartIntent(
            Activity context, String url) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getRichMediaPopupActivityStartIntent(context, url);
    }

    /**
     * Two-argument form taking a url; adding an int argument resolves to the three-argument
     * overload below.
     */
    public static Intent getRichMediaActivityStartIntent(
            Activity context, String url) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getRichMediaActivityStartIntent(context, url);
    }

    /**
     * Three-argument form where the String is named title and the int is forwarded unchanged.
     */
    public static Intent getRichMediaActivityStartIntent(
            Activity context, String title, int isHiddenTitle) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getRichMediaActivityStartIntent(context, title, isHiddenTitle);
    }

    /**
     * The key is forwarded as given; false without a proxy.
     */
    public static boolean isShareTask(
            String key) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isShareTask(key);
    }

    /**
     * After the receiver, a long, a String and two ints are forwarded by position; nothing is
     * checked here.
     */
    public static void reportTaskStatusToServer(
            Context context, ResultReceiver receiver, long year, String duration, int source, int xPan) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.reportTaskStatusToServer(context, receiver, year, duration, source, xPan);
    }

    /**
     * With an Activity-typed argument this overload is the more specific match, so
     * isAllPermissionGranted(activity, perms) lands here.
     */
    public static boolean isAllPermissionGranted(
            Activity activity, String[] permissions) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isAllPermissionGranted(activity, permissions);
    }

    /**
     * A Context-typed variable selects this overload even when it holds an Activity at runtime,
     * because Java picks overloads by static type.
     */
    public static boolean isAllPermissionGranted(
            Context partnerPackage, String[] ucenterSign) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isAllPermissionGranted(partnerPackage, ucenterSign);
    }

    /**
     * False without a proxy; the request code is forwarded unchanged.
     */
    public static boolean requesetpermissions(
            Activity activity, String[] permissions, int requestCode) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.requesetpermissions(activity, permissions, requestCode);
    }

    /**
     * shareBySecret and enterpriseShareBySecret share a signature and differ only in which proxy
     * method they invoke.
     */
    public static void shareBySecret(
            Context context, ResultReceiver shareUk, ShareData payToken) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.shareBySecret(context, shareUk, payToken);
    }

    /**
     * Same argument order as shareBySecret: Context, ResultReceiver, ShareData.
     */
    public static void enterpriseShareBySecret(
            Context context, ResultReceiver shareUk, ShareData payToken) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.enterpriseShareBySecret(context, shareUk, payToken);
    }

    /**
     * Twelve arguments are forwarded by position with longs and Strings interleaved; the Intent is
     * null without a proxy.
     */
    public static Intent openUnzipShowDialogActivityForList(
            Activity activity, int showName, String path, String filePath, long imageWidth, String imageThumbnail,
            String md5, long autoPlayTime, long title, String fsId, String playPosition, CloudFile cloudFile) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.openUnzipShowDialogActivityForList(activity, showName, path, filePath, imageWidth, imageThumbnail,
                md5, autoPlayTime, title, fsId, playPosition, cloudFile);
    }

    /**
     * A Uri, a Bundle and a long follow the Activity; void, with a silent fallback.
     */
    public static void startMboxShareLinkActivity(
            Activity activity, Uri shorturl, Bundle longUrl, long localCtime) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startMboxShareLinkActivity(activity, shorturl, longUrl, localCtime);
    }

    /**
     * Four Strings and a boolean follow the Activity; keep the order url, shareLink, longUrl,
     * shorturl, secondPart, since swapped Strings still compile.
     */
    public static void startShareLinkActivity(
            Activity activity, String url, String shareLink, String longUrl, boolean shorturl, String secondPart) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startShareLinkActivity(activity, url, shareLink, longUrl, shorturl, secondPart);
    }

    /**
     * Returns a boxed Boolean whose fallback is null, not false; unboxing it directly, as in if
     * (isShowPdfTransform()), throws NullPointerException when no proxy exists.
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.isShowPdfTransform();
    }

    /**
     * Takes a boxed Boolean that may be null and forwards it as is; returns null without a proxy.
     */
    public static String getFileRecoveryBusinessUrl(
            Boolean isFlut) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getFileRecoveryBusinessUrl(isFlut);
    }

    /**
     * No arguments and no result; nothing happens without a proxy.
     */
    public static void logout() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.logout();
    }

    /**
     * False fallback when no proxy exists.
     */
    public static boolean isDocumentBackUpOpen() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isDocumentBackUpOpen();
    }

    /**
     * Context and url are forwarded unchanged.
     */
    public static void startBaiduSearchActivity(
            Context context, String url) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startBaiduSearchActivity(context, url);
    }

    /**
     * The Intent is handed to the implementation together with its Context.
     */
    public static void parsePushVersion610(
            Context context, Intent intent) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.parsePushVersion610(context, intent);
    }

    /**
     * Four arguments, three of them Strings, are forwarded by position; false without a proxy.
     */
    public static boolean openByThirdPartyApp(
            Activity activity, String support, String filePath, String fileName) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.openByThirdPartyApp(activity, support, filePath, fileName);
    }

    /**
     * Void; the Activity is forwarded unchanged.
     */
    public static void startQRLoginScan(
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startQRLoginScan(activity);
    }

    /**
     * Four String values follow the Context and are forwarded by position; the Intent is null
     * without a proxy.
     */
    public static Intent getShortShareLinkIntent(
            Context context, String pwd, String shortUrl, String sign, String filePathListJson) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getShortShareLinkIntent(context, pwd, shortUrl, sign, filePathListJson);
    }

    /**
     * Two-argument form; adding a boolean argument selects the three-argument overload further
     * down.
     */
    public static void openDirActivity(
            Activity activity, CloudFile cloudFile) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openDirActivity(activity, cloudFile);
    }

    /**
     * Arguments are int, Activity, boolean, int in that order; false without a proxy.
     */
    public static boolean showTransferFileLimitGuide(
            int ucenterTribe, Activity activity, boolean privacy, int id) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.showTransferFileLimitGuide(ucenterTribe, activity, privacy, id);
    }

    /**
     * Requires a FragmentActivity; silent fallback.
     */
    public static void showUserCouponGuide(
            FragmentActivity data) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.showUserCouponGuide(data);
    }

    /**
     * Shares its first three parameters with showSaveFileNoSpaceGuide; both return false when the
     * proxy is missing.
     */
    public static boolean shouldShowSaveFileNoSpaceGuide(
            int ucenterTribe, Activity activity, boolean privacy) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.shouldShowSaveFileNoSpaceGuide(ucenterTribe, activity, privacy);
    }

    /**
     * Adds two Strings after the shared three parameters.
     */
    public static boolean showSaveFileNoSpaceGuide(
            int ucenterTribe, Activity activity, boolean privacy, String ticket, String message) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.showSaveFileNoSpaceGuide(ucenterTribe, activity, privacy, ticket, message);
    }

    /**
     * False without a proxy, so callers see the permission as absent.
     */
    public static boolean isStorgePermission(
            Context activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isStorgePermission(activity);
    }

    /**
     * The path is forwarded unchanged; false without a proxy.
     */
    public static boolean isFileInXPanCustomize(
            String dirPath) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isFileInXPanCustomize(dirPath);
    }

    /**
     * -1 is the fallback, so a caller cannot tell a missing proxy from an implementation that also
     * returns -1.
     */
    public static int getAudioDownloadType() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return -1;
        }
        return mGenProxy.getAudioDownloadType();
    }

    /**
     * Null without a proxy.
     */
    public static String getPrizeUrl() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getPrizeUrl();
    }

    /**
     * The callbacks object is forwarded; with no proxy it is not registered, so its methods get no
     * events through this path.
     */
    public static void registerActivityLifecycleCallbacks(
            Application.ActivityLifecycleCallbacks callbacks) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Returns a Context or null; callers must null-check before using it.
     */
    public static Context getNetdiskApplication() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getNetdiskApplication();
    }

    /**
     * The setEnjoyMode overloads differ by type: a View[] lands here, while a Context plus a
     * Drawable lands on the version below.
     */
    public static void setEnjoyMode(
            View[] views) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.setEnjoyMode(views);
    }

    /**
     * Context and Drawable are forwarded unchanged.
     */
    public static void setEnjoyMode(
            Context context, Drawable parcelableExtra) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.setEnjoyMode(context, parcelableExtra);
    }

    /**
     * Returns an int, with -1 when no proxy exists.
     */
    public static int isRequestFromNewQuickSettingsActivity() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return -1;
        }
        return mGenProxy.isRequestFromNewQuickSettingsActivity();
    }

    /**
     * Two ints and an Intent are forwarded by position; false without a proxy.
     */
    public static boolean isRequestFromPermissionDialogActivity(
            int setting, int requestCode, Intent resultCode) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isRequestFromPermissionDialogActivity(setting, requestCode, resultCode);
    }

    /**
     * openIntentActivity(file, ctx) resolves here; adding a boolean and a list selects the
     * four-argument form.
     */
    public static void openIntentActivity(
            CloudFile paramFileInfo, Context paramActivity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openIntentActivity(paramFileInfo, paramActivity);
    }

    /**
     * The boolean and the list are forwarded as given after the file and Context.
     */
    public static void openIntentActivity(
            CloudFile paramFileInfo, Context paramActivity, boolean showTitle, ArrayList<String> paramBundle) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openIntentActivity(paramFileInfo, paramActivity, showTitle, paramBundle);
    }

    /**
     * Three-argument overload of openDirActivity that adds the enableTransfer flag.
     */
    public static void openDirActivity(
            Activity activity, CloudFile fileInfoParcelable, boolean enableTransfer) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openDirActivity(activity, fileInfoParcelable, enableTransfer);
    }

    /**
     * Takes a single CloudFile and a list of CloudFile and forwards both.
     */
    public static void openWorkspaceFiles(
            Activity activity, CloudFile cloudFile, ArrayList<CloudFile> fileInfoParcelablesToSend) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openWorkspaceFiles(activity, cloudFile, fileInfoParcelablesToSend);
    }

    /**
     * Eight arguments are forwarded by position; Strings, an int and a boolean interleave, so the
     * order matters.
     */
    public static void openWorkspaceFileHistory(
            Activity activity, CloudFile cloudFile, ArrayList<CloudFile> fileInfoParcelablesToSend, String title,
            String linkId, int title1, boolean b, String expirableToken) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.openWorkspaceFileHistory(activity, cloudFile, fileInfoParcelablesToSend, title, linkId, title1, b,
                expirableToken);
    }

    /**
     * Void Context call.
     */
    public static void startUFOFeedback(
            Context context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startUFOFeedback(context);
    }

    /**
     * Void Context call.
     */
    public static void clearAlbumNotification(
            Context context) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.clearAlbumNotification(context);
    }

    /**
     * No arguments and no result; silent without a proxy.
     */
    public static void deleteFloatingBar() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.deleteFloatingBar();
    }

    /**
     * Returns a String or null; calling equals on it without a null check would throw
     * NullPointerException when no proxy exists.
     */
    public static String getHomeActivityCanonicalName() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getHomeActivityCanonicalName();
    }

    /**
     * Returns an Intent or null.
     */
    public static Intent getShareListActivityIntent(
            Context context, boolean addItem) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getShareListActivityIntent(context, addItem);
    }

    /**
     * A long, a String, two ints and a long follow the Context and are forwarded by position.
     */
    public static void startUserInfoActivity(
            Context context, long addCom, String frontRegisterFrom, int addHotHeat, int addEncourageLabel, long uk) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startUserInfoActivity(context, addCom, frontRegisterFrom, addHotHeat, addEncourageLabel, uk);
    }

    /**
     * False fallback.
     */
    public static boolean isVideoPlayerDelete(
            Activity addForActivity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isVideoPlayerDelete(addForActivity);
    }

    /**
     * String in, String or null out.
     */
    public static String getGiftCodeTip(
            String addHotHeat) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getGiftCodeTip(addHotHeat);
    }

    /**
     * Arguments are a String, a long, then a String, forwarded by position.
     */
    public static void addLinkDownloadTask(
            String toStaticvalue, long context, String appendTextToStaticvalue) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.addLinkDownloadTask(toStaticvalue, context, appendTextToStaticvalue);
    }

    /**
     * Both key getters, this one and getTransferDownloadKey, return null without a proxy.
     */
    public static String getTransferUploadKey() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getTransferUploadKey();
    }

    /**
     * Null without a proxy, like getTransferUploadKey.
     */
    public static String getTransferDownloadKey() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getTransferDownloadKey();
    }

    /**
     * Takes an int and returns an ISpaceReader, or null without a proxy.
     */
    public static ISpaceReader calculateLocalStorageInfo(
            int calculateLocalStorageInfo) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.calculateLocalStorageInfo(calculateLocalStorageInfo);
    }

    /**
     * Returns a String or null.
     */
    public static String getDownloadSettingFragmentBackUpKey() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getDownloadSettingFragmentBackUpKey();
    }

    /**
     * -1 is the fallback value.
     */
    public static int getDownloadSettingFragmentPickCode() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return -1;
        }
        return mGenProxy.getDownloadSettingFragmentPickCode();
    }

    /**
     * Returns an ITransferYoua or null; both arguments are forwarded.
     */
    public static ITransferYoua getYouaGuide(
            FragmentActivity fragmentActivity, ViewGroup viewGroup) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getYouaGuide(fragmentActivity, viewGroup);
    }

    /**
     * Void; the Activity is forwarded unchanged.
     */
    public static void downloadSettingFragmentGotoSetDefaultDir(
            Activity startActivity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.downloadSettingFragmentGotoSetDefaultDir(startActivity);
    }

    /**
     * The result Intent is forwarded with the Activity.
     */
    public static void downloadSettingFragmentUpdateDefaultDir(
            Activity getActivity, Intent restoreResult) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.downloadSettingFragmentUpdateDefaultDir(getActivity, restoreResult);
    }

    /**
     * getSpaceOfCloudType and getSpaceOfLocalType both fall back to -1, so without a proxy they
     * return the same value and cannot be told apart.
     */
    public static int getSpaceOfCloudType() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return -1;
        }
        return mGenProxy.getSpaceOfCloudType();
    }

    /**
     * Same -1 fallback as getSpaceOfCloudType.
     */
    public static int getSpaceOfLocalType() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return -1;
        }
        return mGenProxy.getSpaceOfLocalType();
    }

    /**
     * The Function2 callback is forwarded, and the implementation decides if and when it runs;
     * without a proxy null is returned and the callback goes nowhere.
     */
    public static IStorageSpaceChecker getStorageSpaceChecker(
            int alpha, Function2<Long, Long, Unit> result) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getStorageSpaceChecker(alpha, result);
    }

    /**
     * Returns a Class<?> or null.
     */
    public static Class<?> getGroupSendEditActivity() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.getGroupSendEditActivity();
    }

    /**
     * The PreviewBean is forwarded unchanged.
     */
    public static void reportImagePreview(
            PreviewBean bean) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.reportImagePreview(bean);
    }

    /**
     * The int is forwarded unchanged.
     */
    public static void reportType(
            int bean) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.reportType(bean);
    }

    /**
     * A missing proxy yields false, which reads as not disabled.
     */
    public static boolean isAiAppsDisabled() {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return false;
        }
        return mGenProxy.isAiAppsDisabled();
    }

    /**
     * The int flag comes before the Activity, unlike most methods here.
     */
    public static void startAlbumTimelineActivity(int flag,
            Activity activity) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startAlbumTimelineActivity(flag, activity);
    }

    /**
     * requestCode is forwarded for the implementation to use; without a proxy nothing is started.
     */
    public static void startModifyImageTagsActivityForResult(
            Activity activity, CloudFile cloudFile, int requestCode) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return;
        }
        mGenProxy.startModifyImageTagsActivityForResult(activity, cloudFile, requestCode);
    }

    /**
     * Returns LiveData or null; calling observe on a null result throws NullPointerException, so
     * check first.
     */
    public static LiveData<Pair<String, Boolean>> hasSupportAiApps(
            String path, CloudFile cloudFile) {
        MCommonApiGen mGenProxy =  CommunicationManager.getInstance().getProxy().create(MCommonApiGen.class);
        if (mGenProxy == null) {
            return null;
        }
        return mGenProxy.hasSupportAiApps(path, cloudFile);
    }

}
