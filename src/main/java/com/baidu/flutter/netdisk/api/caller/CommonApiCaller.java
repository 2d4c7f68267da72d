/*
 * Routes each call through a static facade to an FSCommonApiGen implementation, which it gets from
 * the CommunicationManager proxy, so callers of these file, fragment, notification and sharing
 * operations never touch the implementation directly. Every method runs the same two steps. It
 * asks the proxy to create the implementation. If that gives a non-null object, the method
 * forwards its arguments unchanged and returns the result. If it gives null, the method falls back
 * to a fixed value: false for booleans, null for object returns, -1 for ints, and no action for
 * void methods. The class keeps no fields, so nothing is shared between calls and no call order is
 * required.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryParam;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.receiver.ErrorType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 此 API 调用者类，会将方法调用转发给 FSCommonApiGen 的实现；获取不到实现时返回默认值
 */
@SuppressWarnings("unused")
public final class CommonApiCaller {

    /**
     * Returns false in two cases: when the implementation says the fragment is not of this kind,
     * and when no implementation is found. The return value alone cannot tell these cases apart.
     */
    public static boolean isNetdiskFileFragment(@NonNull Fragment fragment) {
        // The lookup runs on every call instead of being kept in a field, so each call uses
        // whatever the proxy yields at that moment. The same holds for every method below.
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isNetdiskFileFragment(fragment);
        }
        return false;
    }

    /**
     * Void forwarder: if the lookup yields null, the refresh request is dropped and the caller
     * gets no signal that nothing happened.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * The false fallback means a missing implementation reads the same as a negative answer from a
     * present one.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * Gives false whenever no implementation is available, whatever the fragment's navigation
     * state is.
     */
    public static boolean backNetdiskFileFragmentToRoot(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * Both the fragment and the clicked view are passed through untouched. Nothing is invoked on
     * the view here, so with no implementation the click has no effect.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(@NonNull Fragment fragment, @NonNull View view) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    public static void updateNetdiskFileFragmentTitleBar(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * Nullable on purpose: when no implementation is found the result is null, so a caller must
     * check it before attaching it to a title bar.
     */
    @Nullable
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * The int passes through without any range check, so any value, including a negative one,
     * reaches the implementation as given.
     */
    public static void showCategoryFileFragmentEditModeView(@NonNull Fragment fragment, int which) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showCategoryFileFragmentEditModeView(fragment, which);
        }
    }

    /**
     * Same forwarding shape as the method above, but the int is passed on as a size. No bounds are
     * applied here, so 0 or a negative count is forwarded unchanged.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(@NonNull Fragment fragment, int size) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showDocumentCategoryFileFragmentEditModeView(fragment, size);
        }
    }

    /**
     * With no implementation this reports the fragment as not empty. A caller that shows an
     * empty-state view only on true will therefore not show it in that case.
     */
    public static boolean isCategoryFileFragmentEmpty(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * Same fallback as the general category check above: false, meaning not empty, when the lookup
     * fails.
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * A false result from this type check covers both a different fragment type and an unavailable
     * implementation.
     */
    public static boolean isDocumentCategoryFileFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    public static boolean isCategoryFileFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * The category int is forwarded as is. Whether a value is valid is left entirely to the
     * implementation, and this method cannot report a rejected value because it returns nothing.
     */
    public static void switchBaseNetdiskFragmentCategory(@NonNull Fragment fragment, int category) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    /**
     * False on a missing implementation, like the other fragment type checks in this class.
     */
    public static boolean isMyNetdiskFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * Returns null if the lookup fails, so the caller must handle a null listener.
     */
    @Nullable
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Activity-based counterpart of the fragment check below. Both fall back to false
     * independently, each after its own lookup.
     */
    public static boolean isMySafeBoxActivity(@NonNull Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMySafeBoxActivity(activity);
        }
        return false;
    }

    public static boolean isMySafeBoxFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * The listener type here is ITitleBarSelectedModeListener, not the
     * ICommonTitleBarClickListener that the other title bar getters return. It is null when the
     * lookup fails.
     */
    @Nullable
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Back key forwarder. With no implementation it returns false, so the press is reported as not
     * handled by this path.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        return false;
    }

    /**
     * Another type check that answers false when the implementation cannot be obtained.
     */
    public static boolean isAudioServiceFileFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * The back result is false on a missing implementation. That is the same value the
     * implementation could return, so the two cases look alike to the caller.
     */
    public static boolean backBaseNetdiskFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.backBaseNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * The url may be null. The counts and the finished flag are forwarded without validation, so
     * this code does not check, for example, that successCount is at most totalCount or that
     * progress lies in any range.
     */
    public static void showFileManagerOngoingNotify(@NonNull Context context,
                                                    @Nullable String url,
                                                    int progress,
                                                    int successCount,
                                                    int totalCount,
                                                    int finished) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerOngoingNotify(context, url, progress, successCount, totalCount, finished);
        }
    }

    /**
     * Message may be null. The progress and the two counts go through unchecked. If the lookup
     * fails, no success notice is produced and nothing is returned to say so.
     */
    public static void showFileManagerSuccess(@NonNull Context context,
                                              @Nullable String message,
                                              int progress,
                                              int successCount,
                                              int totalCount) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerSuccess(context, message, progress, successCount, totalCount);
        }
    }

    /**
     * Here msg and url are nullable but extra must be non-null. All six values are forwarded in
     * their declared order, and nothing is shown when the lookup fails.
     */
    public static void showFileManagerFailed(@NonNull Context context,
                                             @Nullable String msg,
                                             @Nullable String url,
                                             @NonNull FileManagerBroadcastBean extra,
                                             int progress,
                                             int totalCount) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerFailed(context, msg, url, extra, progress, totalCount);
        }
    }

    /**
     * All three ints are handed over without interpretation. Clearing is skipped entirely when no
     * implementation is found.
     */
    public static void clearFileManagerNotification(@NonNull Context context,
                                                    int type,
                                                    int size,
                                                    int appName) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.clearFileManagerNotification(context, type, size, appName);
        }
    }

    /**
     * fragmentActivity is declared nullable and is forwarded even when null. Accepting that value
     * is up to the implementation. msgId and change are non-null by contract.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(@Nullable FragmentActivity fragmentActivity,
                                                                                   @NonNull String msgId,
                                                                                   @NonNull IShareDirectoryChangeNoticeable change) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.onLoadChangeShareDirectoryNotificationPresenterNotification(fragmentActivity, msgId, change);
        }
    }


    /**
     * Returns null when the lookup fails even though the return type carries no Nullable
     * annotation. Callers must still check before starting the intent. The fsId long and the
     * isApply flag are forwarded unchanged.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int activityId,
                                                             long fsId,
                                                             boolean isApply,
                                                             @NonNull String path,
                                                             @NonNull  String msgId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getSelectShareDirectoryMemberIntent(activityId, fsId, isApply, path, msgId);
        }
        return null;
    }

    /**
     * The -1 fallback is an ordinary int, not a sentinel type. A caller that compares a count
     * against it, for example 3 > -1, sees every non-negative count as above the limit whenever no
     * implementation is present.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Despite the show prefix, this returns a String, and the result is null when the lookup
     * fails. The showTip int is forwarded unchanged.
     */
    @Nullable
    public static String showFileManagerHelperFailedMsg(@NonNull Activity activity, int showTip) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.showFileManagerHelperFailedMsg(activity, showTip);
        }
        return null;
    }

    /**
     * ctrListener has no nullness annotation and is passed along as given. If no implementation is
     * found, no dialog is shown and this code never calls the listener.
     */
    public static void showFileManagerHelperLimitDialog(@NonNull Activity activity,
                                                        int messageId,
                                                        int buttonMsgId,
                                                        DialogCtrListener ctrListener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerHelperLimitDialog(activity, messageId, buttonMsgId, ctrListener);
        }
    }

    /**
     * Null on a missing implementation, so check the intent before launching it.
     */
    @Nullable
    public static Intent getSelectImagesPageIntent(@NonNull Context context, int activityId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getSelectImagesPageIntent(context, activityId);
        }
        return null;
    }

    /**
     * Returns null when unavailable. The params object is forwarded by reference, without
     * inspection.
     */
    @Nullable
    public static Intent getAcceptShareDirectoryMemberActivityIntent(@NonNull Activity activity, @NonNull AcceptShareDirectoryParam params) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getAcceptShareDirectoryMemberActivityIntent(activity, params);
        }
        return null;
    }

    /**
     * Can return null although the return type is not annotated Nullable. The result receiver is
     * only handed over, so it receives nothing from this path when the lookup fails.
     */
    public static ICreateFolderHelper getCreateFolderHelper(@NonNull Activity activity,
                                                            @NonNull ResultReceiver mEntityResultReceiver,
                                                            @NonNull String appName,
                                                            @NonNull String appId,
                                                            int sign) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper(activity, mEntityResultReceiver, appName, appId, sign);
        }
        return null;
    }

    /**
     * False covers both a code the implementation did not handle and the case of no
     * implementation. The ecode int is not examined here.
     */
    public static boolean handleSecondPwdErrorMsg(@NonNull Activity activity, int ecode) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.handleSecondPwdErrorMsg(activity, ecode);
        }
        return false;
    }

    /**
     * Takes no arguments and returns nothing. When the lookup fails the timer setup simply does
     * not happen, and each call forwards again independently.
     */
    public static void initDiffDelayTimer() {

        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.initDiffDelayTimer();
        }
    }

    /**
     * Five-argument overload. It is picked over the two-argument form purely by parameter count.
     * It returns -1 when no implementation exists, so a caller that uses the result as a resource
     * id must handle -1 first.
     */
    public static int getFileIcon(@NonNull String filePath,
                                  boolean localFlag,
                                  @NonNull String fileName,
                                  int fileType,
                                  boolean isDir) {

        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileIcon(filePath, localFlag, fileName, fileType, isDir);
        }
        return -1;
    }

    /**
     * Short overload that takes only a path and a directory flag. It also falls back to -1.
     */
    public static int getFileIcon(@NonNull String path, boolean isDirType) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileIcon(path, isDirType);
        }
        return -1;
    }

    /**
     * The context is Nullable here but NonNull in copyForWorkSpace, and it is forwarded as given.
     * Results are expected on the ResultReceiver, not a return value, and when the lookup fails
     * this code sends nothing to that receiver.
     */
    public static void copy(@Nullable Context context,
                            @NonNull ResultReceiver mCopyResultResultReceiver,
                            @NonNull ArrayList<MoveCopyFile> moveCopyFile,
                            @NonNull String toPath,
                            @Nullable String requestId,
                            int type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.copy(context, mCopyResultResultReceiver, moveCopyFile, toPath, requestId, type);
        }
    }

    /**
     * The action string is passed through unchanged. A missing implementation makes every action
     * read as not a refresh.
     */
    public static boolean isRefreshAction(@NonNull String intentAction) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isRefreshAction(intentAction);
        }
        return false;
    }

    /**
     * Returns null when no implementation is found, so a caller that displays the message must
     * guard against null. All four ints and the error type are forwarded untouched.
     */
    @Nullable
    public static String getCopyFailedMessage(@NonNull ErrorType errorType,
                                              int errorCode,
                                              int progress,
                                              int errorStringId,
                                              @NonNull Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCopyFailedMessage(errorType, errorCode, progress, errorStringId, activity);
        }
        return null;
    }

    /**
     * The receiver is Nullable, so a caller may request the operation without a result channel.
     * The long value is forwarded as is.
     */
    public static void addCollection(@NonNull Context context,
                                     @Nullable ResultReceiver receiver,
                                     long message) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.addCollection(context, receiver, message);
        }
    }

    /**
     * Same shape as addCollection, but keyed by a file path string instead of a long. When the
     * lookup fails, nothing reaches the receiver from here.
     */
    public static void cancelCollection(@NonNull Context context,
                                        @Nullable ResultReceiver mResultResultReceiver,
                                        @NonNull String filePath) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.cancelCollection(context, mResultResultReceiver, filePath);
        }
    }

    /**
     * Falls back to -1 like the other icon lookups. The boolean and int parameters are forwarded
     * under their names as they stand.
     */
    public static int getFileTsBgIcon(@NonNull String hash,
                                      boolean type,
                                      @NonNull String extra,
                                      int key,
                                      boolean blockId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileTsBgIcon(hash, type, extra, key, blockId);
        }
        return -1;
    }

    /**
     * Neither parameter is annotated, so nulls can reach the implementation. The result is null
     * when no implementation exists.
     */
    @Nullable
    public static String getFilePreferPath(String extra, String blockId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFilePreferPath(extra, blockId);
        }
        return null;
    }

    /**
     * Despite the is prefix, this returns nothing. Any answer must come back through
     * mResultReceiver, and none arrives from this code when the lookup fails.
     */
    public static void isFilePathExist(@NonNull Context mActivity, @NonNull String localUrl, @NonNull ResultReceiver mResultReceiver) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.isFilePathExist(mActivity, localUrl, mResultReceiver);
        }
    }

    /**
     * Returns null on a missing implementation, so a caller must check the loader before starting
     * it.
     */
    @Nullable
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(@NonNull Context applicationContext, @NonNull ObserverCursorListener observerCursorListener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.addVideoBucketCursorLoader(applicationContext, observerCursorListener);
        }
        return null;
    }

    /**
     * Mirrors copy, with the same parameter order and type, but requires a non-null context. The
     * receiver likewise gets nothing from this method if no implementation is found.
     */
    public static void copyForWorkSpace(@NonNull Context context,
                                        @NonNull ResultReceiver mCopyResultResultReceiver,
                                        @NonNull ArrayList<MoveCopyFile> moveCopyFile,
                                        @NonNull String toPath,
                                        @Nullable String requestId,
                                        int type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.copyForWorkSpace(context, mCopyResultResultReceiver, moveCopyFile, toPath, requestId, type);
        }
    }

    /**
     * String overload. Passing a literal null as the second argument does not compile, because
     * Java cannot choose between this overload and the ArrayList one. A typed variable or a cast
     * is required.
     */
    public static void getFilesMeta(Context context, String url, GetFileMetaCallback getFileMetaCallback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.getFilesMeta(context, url, getFileMetaCallback);
        }
    }

    /**
     * ArrayList overload of getFilesMeta. The list is passed by reference without copying here,
     * and the callback gets nothing from this class when the lookup fails.
     */
    public static void getFilesMeta(Context context,
                                    ArrayList<String> fsid,
                                    GetFileMetaCallback getFileMetaCallback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.getFilesMeta(context, fsid, getFileMetaCallback);
        }
    }

    /**
     * linkType is forwarded unchecked, and the file list reference is handed over as is. This
     * method does nothing with either value itself.
     */
    public static void executeShareSelectionFunction(@NonNull Activity context,
                                                     int linkType,
                                                     List<CloudFile> selectedFiles) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeShareSelectionFunction(context, linkType, selectedFiles);
        }
    }

    /**
     * Passes the list straight through. With no implementation the selection is silently ignored.
     */
    public static void executeFileDetailSelectionFunction(@NonNull Activity context,
                                                          List<CloudFile> fileList) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeFileDetailSelectionFunction(context, fileList);
        }
    }

    /**
     * Same pattern as the other selection functions: the list goes through untouched, and nothing
     * happens if the lookup fails.
     */
    public static void executeDownloadSelectionFunction(@NonNull Activity context,
                                                        List<CloudFile> ids) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeDownloadSelectionFunction(context, ids);
        }
    }

    /**
     * The three booleans are forwarded in declared order: from-shared-file, sync, pman. Swapping
     * arguments at a call site would compile silently because they share a type.
     */
    public static void openDirActivity(@NonNull Activity context,
                                       @NonNull CloudFile mCloudFile,
                                       boolean isFromSharedFile,
                                       boolean isSync,
                                       boolean isPman) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.openDirActivity(context, mCloudFile, isFromSharedFile, isSync, isPman);
        }
    }

    /**
     * currentPath and the list are unannotated and forwarded as given, along with the long notice
     * value and the search-cache flag.
     */
    public static void localFileInfoDialogStartWithDim(@NonNull Activity context,
                                                       List<CloudFile> docList,
                                                       String currentPath,
                                                       long notice,
                                                       boolean isInSearchResultCache) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.localFileInfoDialogStartWithDim(context, docList, currentPath, notice, isInSearchResultCache);
        }
    }

    /**
     * Returns null both when no implementation exists and when the implementation has no directory
     * to report.
     */
    @Nullable
    public static CloudFile getCurrentFileListFragmentDir(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCurrentFileListFragmentDir(fragment);
        }
        return null;
    }

    /**
     * Void forwarder. A missing implementation means the list is left in its current order.
     */
    public static void rerankFileListFragment(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.rerankFileListFragment(fragment);
        }
    }

    /**
     * The title bar refresh is dropped when the lookup yields null, with no indication to the
     * caller.
     */
    public static void refreshFileListTitleBar(@NonNull Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * Three-argument icon lookup, separate from the getFileIcon overloads. It returns -1 on a
     * missing implementation.
     */
    public static int getYouthFileIcon(String filePath, boolean localFlag, boolean isDir) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getYouthFileIcon(filePath, localFlag, isDir);
        }
        return -1;
    }

    /**
     * Returns null when unavailable, even though the return type is not annotated Nullable. The
     * Kotlin Function2 callback may itself be null and is forwarded as such.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(@NonNull Context mContext,
                                                                @NonNull String appName,
                                                                @NonNull Handler mHandler,
                                                                @NonNull ResultReceiver mResultDeleteReceiver,
                                                                @Nullable Function2<String, String, Unit> mDeleteFileCallback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.createDeleteWrapResultReceiver(mContext, appName, mHandler, mResultDeleteReceiver, mDeleteFileCallback);
        }
        return null;
    }

    /**
     * Three-argument overload. The compiler tells it apart from the four-argument version by
     * parameter count. All values pass through unchanged.
     */
    public static void saveRecentFrequency(long fsid, String path, long notIncludePager) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.saveRecentFrequency(fsid, path, notIncludePager);
        }
    }

    /**
     * Four-argument overload with two long values after the type string. The parameter names are
     * kept as they stand, and nothing is recorded when the lookup fails.
     */
    public static void saveRecentFrequency(long packageSaveFile, String fileType, long avoidCrash, long mDuration) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.saveRecentFrequency(packageSaveFile, fileType, avoidCrash, mDuration);
        }
    }

    /**
     * Both longs are forwarded unchanged. When no implementation is found the duration is not
     * updated, and the void return gives the caller no way to detect that.
     */
    public static void updateDurationData(long uid, long mDuration) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.updateDurationData(uid, mDuration);
        }
    }
}
