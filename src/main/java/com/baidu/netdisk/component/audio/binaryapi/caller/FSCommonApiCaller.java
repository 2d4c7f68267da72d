/*
 * Forwards each call it receives to an FSCommonApiGen implementation, which it obtains at call
 * time from the proxy held by the CommunicationManager singleton. Every static method takes the
 * same steps: get the manager, ask its proxy to create an FSCommonApiGen, and, when the result is
 * non-null, pass the arguments through unchanged and return whatever comes back. When the proxy
 * yields null, the method falls back to a fixed default: false for booleans, null for object
 * results, -1 for ints, and nothing at all for void methods. The class keeps no fields, so callers
 * need no particular call order, and every call looks up the implementation again.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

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
 * Final, with only static members and no fields, so every call is independent and nothing here
 * needs to be reset or torn down between uses.
 */
public final class FSCommonApiCaller {
    /**
     * Returns false in two cases: when the implementation says no, and when no implementation is
     * reached. A false result therefore cannot tell the caller which of the two happened.
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        // This null check keeps the caller from throwing when the proxy has no FSCommonApiGen to
        // hand out. Every method below repeats the same guard before it touches the
        // implementation.
        if (api != null) {
            return api.isNetdiskFileFragment(fragment);
        }
        return false;
    }

    /**
     * This is a void forwarder. With no implementation the refresh is skipped silently, and the
     * caller gets no sign that the header view was left as it was.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * The boolean comes straight from the implementation. Without one the answer is false, so a
     * caller that branches on true takes its false path.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * Callers that treat true as "handled" will see false when the proxy returns null, and then
     * carry on with their own handling of the back action.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * Both the fragment and the anchor view are passed on untouched. This class does no null check
     * on either argument, so any such check is up to the implementation.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View anchor) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.onNetdiskFileFragmentNavigationMoreClick(fragment, anchor);
        }
    }

    /**
     * The title bar update happens only when an implementation exists; otherwise the call does
     * nothing.
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * This can return null in two ways: from the implementation itself, or as the fallback when
     * none is reached. Callers must null-check the listener before using it.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(
            Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * The int auditError is forwarded as is, with no range check here, so the implementation
     * decides what each value means.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int auditError) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showCategoryFileFragmentEditModeView(fragment, auditError);
        }
    }

    /**
     * This has the same shape as the category variant above and forwards the same pair of
     * arguments to a separately named implementation method. Keep the two in step when their
     * signatures change.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int auditError) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showDocumentCategoryFileFragmentEditModeView(fragment, auditError);
        }
    }

    /**
     * The false fallback reads as "not empty". A caller that shows an empty state only on true
     * will therefore not show it when the implementation is missing.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * Like the check above, but routed to the document variant. Missing implementation again
     * yields false, meaning "not empty".
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * These type checks each return the implementation's answer, or false. In practice, a fragment
     * is treated as not being of the queried kind whenever no implementation is present.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * This one forwards to isCategoryFileFragment. It is distinct from the document check above
     * even though the arguments are identical.
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * The category int is passed through unchanged. If no implementation is reached, the fragment
     * keeps whatever category it already had.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    /**
     * Falls back to false, so a caller choosing between screens will take its non-matching branch
     * when the proxy yields null.
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * Returns the implementation's listener or null. Callers attaching it to a title bar need to
     * guard against the null fallback.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(
            Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * This is the only type check here that takes an Activity instead of a Fragment. It otherwise
     * follows the same false fallback.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMySafeBoxActivity(activity);
        }
        return false;
    }

    /**
     * The Fragment counterpart of the Activity check above. Both answer false when no
     * implementation is reached.
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * The return type is ITitleBarSelectedModeListener, not the ICommonTitleBarClickListener
     * returned by the two getters above. Callers must not assume the two kinds of listener are
     * interchangeable.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(
            Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Without an implementation this returns false, which callers may read as the back key not
     * being consumed.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        return false;
    }

    /**
     * Answers false when the proxy yields null, like the other fragment type checks.
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * Its result is the implementation's boolean, or false. The same fallback value is shared with
     * the other back-navigation forwarder, backNetdiskFileFragmentToRoot.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.backBaseNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * All six arguments go through in the same order. currentSize and totalSize are not compared
     * or clamped here, so a currentSize larger than totalSize reaches the implementation
     * unchanged.
     */
    public static void showFileManagerOngoingNotify(Context context, String category, int type, int operateType, int currentSize, int totalSize) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerOngoingNotify(context, category, type, operateType, currentSize, totalSize);
        }
    }

    /**
     * Only totalSize is passed, with no current count, unlike the ongoing notification above.
     */
    public static void showFileManagerSuccess(Context context, String category, int type, int operateType, int totalSize) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerSuccess(context, category, type, operateType, totalSize);
        }
    }

    /**
     * The extra String and the FileManagerBroadcastBean go to the implementation as given. Both
     * may be null from this class's point of view, because neither is checked.
     */
    public static void showFileManagerFailed(Context context, String category, String egg, FileManagerBroadcastBean mFileManagerBroadcastBean, int type, int operateType) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerFailed(context, category, egg, mFileManagerBroadcastBean, type, operateType);
        }
    }

    /**
     * Here category is an int, whereas the show methods above take a String category. The two are
     * not interchangeable, so callers must pass the int form when clearing.
     */
    public static void clearFileManagerNotification(Context context, int category, int type, int operateType) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.clearFileManagerNotification(context, category, type, operateType);
        }
    }

    /**
     * This is void and takes a callback object. Any result can only reach the caller through the
     * noticeable argument, and only if an implementation exists.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String path, IShareDirectoryChangeNoticeable noticeable) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, path, noticeable);
        }
    }

    /**
     * The int, long, boolean and two String arguments are forwarded in declared order. A null
     * Intent comes back when no implementation is reached, so callers must check it before
     * starting an activity.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int path, long disk, boolean file, String category, String type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getSelectShareDirectoryMemberIntent(path, disk, file, category, type);
        }
        return null;
    }

    /**
     * -1 is returned when no implementation is available. A caller using the value as a count
     * limit should treat -1 as "unavailable" rather than as a real bound.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Despite its name starting with "show", this returns a String. The result is null when no
     * implementation is reached.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int bizType) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.showFileManagerHelperFailedMsg(activity, bizType);
        }
        return null;
    }

    /**
     * The listener is handed to the implementation. With no implementation no dialog appears, and
     * the listener is never called.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int bizType, int oldLimit, DialogCtrListener dialogCtrListener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerHelperLimitDialog(activity, bizType, oldLimit, dialogCtrListener);
        }
    }

    /**
     * Null when the proxy yields no implementation. Starting an activity with a null Intent would
     * throw, so check the result first.
     */
    public static Intent getSelectImagesPageIntent(Context context, int saveType) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getSelectImagesPageIntent(context, saveType);
        }
        return null;
    }

    /**
     * Another Intent-returning forwarder with the same null fallback and the same need to check
     * before use.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam param) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getAcceptShareDirectoryMemberActivityIntent(activity, param);
        }
        return null;
    }

    /**
     * Every argument is forwarded, including the ResultReceiver. A null return means no helper
     * exists, so nothing will ever report to that receiver.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String tag, String fileName, int path) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper(activity, receiver, tag, fileName, path);
        }
        return null;
    }

    /**
     * The boolean comes from the implementation, or is false when the proxy gives null. Callers
     * that fall back to generic error handling on false will do so in both cases.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errorCode) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.handleSecondPwdErrorMsg(activity, errorCode);
        }
        return false;
    }

    /**
     * This takes no arguments and returns nothing. It has an effect only when an implementation is
     * present.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.initDiffDelayTimer();
        }
    }

    /**
     * This five-argument overload and the two-argument one below share the -1 fallback. Either
     * way, -1 means no icon value was produced through this route.
     */
    public static int getFileIcon(String path, boolean file, String category, int fileSize, boolean subpath) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileIcon(path, file, category, fileSize, subpath);
        }
        return -1;
    }

    /**
     * The shorter overload forwards just the path and the boolean. It resolves to the two-argument
     * method on FSCommonApiGen, not to the five-argument one.
     */
    public static int getFileIcon(String path, boolean file) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileIcon(path, file);
        }
        return -1;
    }

    /**
     * memberCount is declared final, but it is only read once when passed on, so the modifier
     * changes nothing at runtime. The list is forwarded as the same ArrayList reference.
     */
    public static void copy(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> path, String size,
                            String memberNum, final int memberCount) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            // Arguments keep their declared order: context, receiver, list, size, memberNum,
            // memberCount. Reordering them would silently swap the two String values.
            api.copy(context,receiver,path,size,memberNum,memberCount);
        }
    }

    /**
     * Tests an action string through the implementation. It returns false when none is reached, so
     * the action is then not treated as a refresh.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isRefreshAction(action);
        }
        return false;
    }

    /**
     * Four scalar values and the activity go through untouched. The message is null when no
     * implementation is reached, so callers must guard before displaying it.
     */
    public static String getCopyFailedMessage(ErrorType errorType, int time, int errno, int audioBitRate,
                                              Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCopyFailedMessage(errorType, time, errno, audioBitRate, activity);
        }
        return null;
    }

    /**
     * Takes a long id, while cancelCollection below takes a String id. Callers must convert
     * between the two forms themselves.
     */
    public static void addCollection(Context context, ResultReceiver receiver, long fileId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.addCollection(context, receiver, fileId);
        }
    }

    /**
     * The String id is forwarded unchanged. With no implementation nothing happens, and the
     * receiver gets no result.
     */
    public static void cancelCollection(Context context, ResultReceiver receiver, String fsId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.cancelCollection(context, receiver, fsId);
        }
    }

    /**
     * Returns -1 when the proxy yields null, matching the other icon getters.
     */
    public static int getFileTsBgIcon(String category, boolean channel, String sampleRate,
                                      int extInfo, boolean evtId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileTsBgIcon(category, channel, sampleRate, extInfo, evtId);
        }
        return -1;
    }

    /**
     * The path is null when no implementation is reached, so callers must null-check it before
     * building on it.
     */
    public static String getFilePreferPath(String filepath, String timestamp) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFilePreferPath(filepath, timestamp);
        }
        return null;
    }

    /**
     * The answer is delivered only through the ResultReceiver, not through a return value. With no
     * implementation the receiver is never called.
     */
    public static void isFilePathExist(Context context, String category, ResultReceiver receiver) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.isFilePathExist(context, category, receiver);
        }
    }

    /**
     * Null when no implementation is reached. A loader manager given this result would have no
     * loader to run, so callers need to check for null.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(
            Context context, ObserverCursorListener listener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.addVideoBucketCursorLoader(context, listener);
        }
        return null;
    }
    /**
     * Forwards the same six arguments as copy, in the same order, to the implementation's
     * copyForWorkSpace method.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> path,
                                        String size, String memberNum, final int memberCount){
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.copyForWorkSpace(context,receiver,path,size,memberNum,memberCount);
        }
    }

    /**
     * The single-path overload. Results come only through the callback, and the callback is never
     * invoked if the proxy yields null.
     */
    public static void getFilesMeta(Context context, String path, GetFileMetaCallback callback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.getFilesMeta(context, path, callback);
        }
    }

    /**
     * The list overload forwards the ArrayList reference as is. It shares the single-path
     * overload's callback-only reporting.
     */
    public static void getFilesMeta(Context context, ArrayList<String> filePaths, GetFileMetaCallback callback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.getFilesMeta(context, filePaths, callback);
        }
    }

    /**
     * inviteType and the selected files go through unchanged. An empty list is not rejected here.
     */
    public static void executeShareSelectionFunction(Activity activity, int inviteType, List<CloudFile> selectCloudFiles) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeShareSelectionFunction(activity, inviteType, selectCloudFiles);
        }
    }

    /**
     * The same shape as the share forwarder, minus the invite type. It does nothing without an
     * implementation.
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> selectCloudFiles) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeFileDetailSelectionFunction(activity, selectCloudFiles);
        }
    }

    /**
     * Forwards the selected files for download and returns nothing. Success or failure is not
     * reported back through this class.
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> selectCloudFiles) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeDownloadSelectionFunction(activity, selectCloudFiles);
        }
    }

    /**
     * The three boolean flags are passed positionally, so swapping two of them at a call site
     * would compile but change behaviour.
     */
    public static void openDirActivity(Activity activity, CloudFile clickCloudFile, boolean isSmartSearch, boolean isAiAssistant, boolean isFromDocument) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.openDirActivity(activity, clickCloudFile, isSmartSearch, isAiAssistant, isFromDocument);
        }
    }

    /**
     * The long and the boolean go through in their declared positions, with no validation in this
     * class.
     */
    public static void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> cloudFileList, String tsId, long isShowFlag, boolean ts) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.localFileInfoDialogStartWithDim(activity, cloudFileList, tsId, isShowFlag, ts);
        }
    }

    /**
     * The returned CloudFile is null either when the implementation returns null or when no
     * implementation is reached.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment hotLocalSongListFragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCurrentFileListFragmentDir(hotLocalSongListFragment);
        }
        return null;
    }

    /**
     * A void forwarder that takes the same fragment argument as the getter above. It is skipped
     * when the proxy yields null.
     */
    public static void rerankFileListFragment(Fragment hotLocalSongListFragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.rerankFileListFragment(hotLocalSongListFragment);
        }
    }

    /**
     * Like the rerank forwarder, this does nothing when there is no implementation.
     */
    public static void refreshFileListTitleBar(Fragment hotLocalSongListFragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.refreshFileListTitleBar(hotLocalSongListFragment);
        }
    }

    /**
     * Returns the implementation's int, or -1. This matches the fallback of the other icon
     * methods.
     */
    public static int getYouthFileIcon(String filepath, boolean category, boolean fileSize) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getYouthFileIcon(filepath, category, fileSize);
        }
        return -1;
    }

    /**
     * The handler, the inner receiver and the Kotlin Function2 are passed as is. When no
     * implementation exists, no wrapping receiver is built and null is returned, so the callback
     * cannot fire.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context context, String filepath, Handler handler,
                                                                ResultReceiver receiver,
                                                                Function2<String, String, Unit> funOnDeleteSuccess) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.createDeleteWrapResultReceiver(context, filepath, handler, receiver, funOnDeleteSuccess);
        }
        return null;
    }

    /**
     * The three-argument overload. It routes to the matching three-argument method on
     * FSCommonApiGen.
     */
    public static void saveRecentFrequency(long mediaId, String order, long size) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.saveRecentFrequency(mediaId, order, size);
        }
    }
    /**
     * Adds a duration to the overload above and routes to the four-argument implementation method.
     */
    public static void saveRecentFrequency(long mediaId, String order, long size,  long duration) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.saveRecentFrequency(mediaId, order, size, duration);
        }
    }

    /**
     * Passes the duration first and the id second. The two longs share a type, so swapping them at
     * a call site would compile without complaint.
     */
    public static void updateDurationData(long duration, long fsId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.updateDurationData(duration, fsId);
        }
    }
}
