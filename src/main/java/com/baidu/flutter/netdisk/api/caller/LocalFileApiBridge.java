/*
 * Forwards local-file, upload and folder-picker requests to an FSLocalFileApiGen implementation
 * obtained from CommunicationManager's proxy. Every method runs the same two steps: ask the proxy
 * to create the API, then either forward the arguments unchanged and in the same order, or return
 * the fallback when create yields null. The class has no fields, and no method depends on another
 * having been called first, so the methods can be called in any order. Data flows only from the
 * caller, through the API, and back to the caller.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

/**
 * Static entry points to {@link FSLocalFileApiGen}. Each call returns -1 or null
 * (or does nothing) when the API is not available.
 */
public final class LocalFileApiBridge {

    /**
     * The API supplies this int for the adapter query. A real -1 from the API would look the same
     * as the unavailable fallback, so callers can't tell the two apart.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        // The proxy lookup is repeated on every call and its result is never stored. The bridge
        // therefore keeps no reference to the API between calls.
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getAbstractFileNetListAdapter2Query2FileServerpath() : -1;
    }

    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getAbstractFileNetListAdapter2Query2FileName() : -1;
    }

    /**
     * When the API is unavailable this returns null, not an empty array. Callers that iterate over
     * or index the projection must check for null first.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getAbstractFileNetListAdapter2Query2Projection() : null;
    }

    /**
     * The Context is handed straight to the API, which builds the adapter. A null result means
     * there is no adapter to attach, so the caller must check before using it.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createAbstractFileNetListAdapter(context) : null;
    }

    /**
     * The given selection object is passed to the API without a null check. The API's wrapping
     * object is returned, or null when the API is missing.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface selectionImpl) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createSelectionImpl(selectionImpl) : null;
    }

    /**
     * Returns a Class for an explicit launch, or null. Callers must check before building an
     * Intent from it.
     */
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getPickBtFileActivity() : null;
    }

    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getBackupPathPickActivity() : null;
    }

    /**
     * Returns a String value from the API, or null when the API is unavailable.
     */
    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getBackupPathPickActivity2AddedPaths() : null;
    }

    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getDownloadPathPickActivity() : null;
    }

    /**
     * Only builds and returns an Intent; nothing is launched here. The caller starts it and must
     * handle null.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile path) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getBucketActivity2ActivityForUpload(activity, path) : null;
    }

    /**
     * If the API is missing, no activity starts. No onActivityResult with this requestCode will
     * ever arrive, so callers waiting on it get nothing.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile path, int requestCode) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startBucketActivityForUpload(activity, path, requestCode);
        }
    }

    /**
     * Despite the name, this returns the API's Intent rather than launching anything itself.
     * Example: with no API, getTabFragment2AllFile() gives -1, and calling this with tabFragment
     * -1 returns null, because both calls hit the same null check.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile path, int tabFragment) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.startUploadLocalPhotoActivity(activity, path, tabFragment) : null;
    }

    /**
     * The int is forwarded unchanged. A null result means no fragment to add, so callers must
     * check before adding it to a transaction.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int pathBarProgressStatus) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createBucketBottomFragment(pathBarProgressStatus) : null;
    }

    /**
     * Returns an int from the API, or -1 when the API is unavailable.
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getTabFragment2UnUploadedFile() : -1;
    }

    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getTabFragment2AllFile() : -1;
    }

    /**
     * Returns the activity Class from the API, or null when it is missing.
     */
    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getUploadFileSelectActivity() : null;
    }

    /**
     * Context and uniqueTag go to the API unchanged. When the API is missing the result is null,
     * so no loader exists to start.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String uniqueTag) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createUploadFileVideoTimelineLoader(context, uniqueTag) : null;
    }

    /**
     * Returns a String from the API, or null when the API is unavailable.
     */
    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2SelectPath() : null;
    }

    /**
     * This and the next four getters return the API's int style values, or -1 each when the API is
     * missing.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2CopyByUserStyle() : -1;
    }

    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2UnzipByUserStyle() : -1;
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivityFileMoveStyle() : -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2UploadPathSelectStyleWechat() : -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2UploadPathSelectStyleB() : -1;
    }

    /**
     * Returns a String from the API, or null; unlike the int style getters above, the fallback
     * here is null rather than -1.
     */
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2StyleType() : null;
    }

    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity() : null;
    }

    /**
     * This is the first of seven startSelectFolderActivityForResult overloads. Java picks one at
     * compile time from the static argument types. Each overload forwards to the API method with
     * the matching parameter list and does nothing when the API is unavailable.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment,
                                                          int requestCode,
                                                          Parcelable folderPath,
                                                          int styleType) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(fragment, requestCode, folderPath, styleType);
        }
    }

    /**
     * This overload matches the Fragment version above except that the first argument is an
     * activity, so the static type of that argument decides which one is called.
     */
    public static void startSelectFolderActivityForResult(BaseActivity activity,
                                                          int requestCode,
                                                          Parcelable folderPath,
                                                          int styleType) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, folderPath, styleType);
        }
    }

    /**
     * requestCode comes before the CloudFile here, while the Activity overloads below put the
     * CloudFile first. Reordering arguments between these overloads would change which one
     * matches.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity activity,
                                                          int requestCode,
                                                          CloudFile cloudFile,
                                                          boolean showImageDir,
                                                          int styleType) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, cloudFile, showImageDir, styleType);
        }
    }

    /**
     * requestCode and type are adjacent ints, so swapping them still compiles and silently passes
     * the wrong values to the API.
     */
    public static void startSelectFolderActivityForResult(Activity activity,
                                                          CloudFile netDiskFolderPath,
                                                          int requestCode,
                                                          int type,
                                                          boolean showImageFolder) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, netDiskFolderPath, requestCode, type, showImageFolder);
        }
    }

    /**
     * Same as the Parcelable overloads, plus an action String forwarded as the last argument.
     */
    public static void startSelectFolderActivityForResult(Activity activity,
                                                          int requestCode,
                                                          Parcelable folderArray,
                                                          int styleType,
                                                          String action) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, folderArray, styleType, action);
        }
    }

    /**
     * Extends the CloudFile overload above with an action String. All six values are forwarded in
     * the order received.
     */
    public static void startSelectFolderActivityForResult(Activity activity,
                                                          CloudFile netDiskFolderPath,
                                                          int requestCode,
                                                          int type,
                                                          boolean showImageFolder,
                                                          String action) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, netDiskFolderPath, requestCode, type, showImageFolder, action);
        }
    }

    /**
     * The Fragment variant with an action String; it is chosen when the first argument's static
     * type is BaseFragment.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment,
                                                          int requestCode,
                                                          Parcelable folderPath,
                                                          int styleType,
                                                          String action) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(fragment, requestCode, folderPath, styleType, action);
        }
    }
}
