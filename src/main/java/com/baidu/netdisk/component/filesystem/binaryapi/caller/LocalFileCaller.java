/*
 * Forwards local-file UI requests (adapters, selection helpers, activity classes, intents, loaders
 * and folder-picker launches) to the FSLocalFileApiGen implementation that CommunicationManager's
 * proxy creates. Every method calls create again on each call, so the class keeps no state and its
 * methods may be called in any order. When create yields null, int getters return -1, object
 * getters return null and void launchers do nothing, so callers must check results before using
 * them. No argument is checked or changed here; each goes to the implementation as given.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 本地文件接口类
 */
public final class LocalFileCaller {

    /**
     * Returns -1 instead of a real value when no implementation is available. Every int getter in
     * this class uses the same -1 sentinel, so a caller should test for it before using the value.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getAbstractFileNetListAdapter2Query2FileServerpath() : -1;
    }

    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getAbstractFileNetListAdapter2Query2FileName() : -1;
    }

    /**
     * The projection array comes straight from the implementation. Null means there is no
     * implementation, and callers get null rather than an empty array, so they must handle it.
     */
    @Nullable
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getAbstractFileNetListAdapter2Query2Projection() : null;
    }

    /**
     * The context is forwarded even when it is null; whether null is accepted is left to the
     * implementation.
     */
    @Nullable
    public static CursorAdapter createAbstractFileNetListAdapter(@Nullable Context context) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createAbstractFileNetListAdapter(context) : null;
    }

    /**
     * Hands the given selection interface to the implementation and returns what it builds from
     * it. With no implementation, the argument is ignored and null comes back.
     */
    @Nullable
    public static ISelectionInterface createSelectionImpl(@Nullable ISelectionInterface selectionInterface) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createSelectionImpl(selectionInterface) : null;
    }

    /**
     * A null Class means no activity can be addressed through this getter. A caller must check it
     * before passing it to an Intent; the other Class getters here follow the same rule.
     */
    @Nullable
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getPickBtFileActivity() : null;
    }

    @Nullable
    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getBackupPathPickActivity() : null;
    }

    @Nullable
    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getBackupPathPickActivity2AddedPaths() : null;
    }

    @Nullable
    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getDownloadPathPickActivity() : null;
    }

    /**
     * Unlike startBucketActivityForUpload below, this only obtains the Intent and leaves starting
     * it to the caller. Null means no implementation was found.
     */
    @Nullable
    public static Intent getBucketActivity2ActivityForUpload(@NonNull Activity activity, @NonNull CloudFile folder) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getBucketActivity2ActivityForUpload(activity, folder) : null;
    }

    /**
     * With no implementation nothing starts and no error is raised, so the caller cannot tell from
     * this call whether the upload screen opened.
     */
    public static void startBucketActivityForUpload(@NonNull Activity activity, @NonNull CloudFile folder,
                                                    int uploadFromType) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startBucketActivityForUpload(activity, folder, uploadFromType);
        }
    }


    /**
     * Despite the start prefix, this returns the Intent supplied by the implementation. parentFile
     * may be null and is forwarded as is.
     */
    @Nullable
    public static Intent startUploadLocalPhotoActivity(@NonNull Activity activity, @Nullable CloudFile parentFile, int fileFrom) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.startUploadLocalPhotoActivity(activity, parentFile, fileFrom) : null;
    }

    /**
     * buttonCount is forwarded unchecked, so zero or negative counts reach the implementation
     * unchanged.
     */
    @Nullable
    public static IBucketBottomFragment createBucketBottomFragment(int buttonCount) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createBucketBottomFragment(buttonCount) : null;
    }

    /**
     * Both tab getters share the -1 fallback. When no implementation is available, the two calls
     * return equal values (-1 and -1) and cannot be told apart.
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getTabFragment2UnUploadedFile() : -1;
    }

    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getTabFragment2AllFile() : -1;
    }

    @Nullable
    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getUploadFileSelectActivity() : null;
    }

    /**
     * Returns the loader the implementation builds from the context and privateKey. Null means the
     * caller has no loader to use.
     */
    @Nullable
    public static PairCursorLoader createUploadFileVideoTimelineLoader(@NonNull Context context,
                                                                       @NonNull String privateKey) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.createUploadFileVideoTimelineLoader(context, privateKey) : null;
    }

    @Nullable
    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2SelectPath() : null;
    }

    /**
     * This getter and the four style getters after it each return -1 without an implementation.
     * Comparing a style from one of them against another then matches (-1 == -1), even though
     * neither style was provided.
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
     * Returns null with no implementation, like the other String getters here.
     */
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity2StyleType() : null;
    }

    @Nullable
    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return api != null ? api.getSelectFolderActivity() : null;
    }

    /**
     * First of seven startSelectFolderActivityForResult overloads. Each passes its arguments
     * unchanged to the implementation method of the same name, and Java picks the overload from
     * the static argument types. This one takes a BaseFragment and an int showNewfolderButton.
     * Without an implementation no screen opens, so no result will reach the fragment for
     * requestCode.
     */
    public static void startSelectFolderActivityForResult(@NonNull BaseFragment fragment, int requestCode,
                                                          @NonNull Parcelable selectFolderInfo,
                                                          int showNewfolderButton) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(fragment, requestCode, selectFolderInfo, showNewfolderButton);
        }
    }

    public static void startSelectFolderActivityForResult(@NonNull BaseActivity activity,
                                                          int resultCode,
                                                          @NonNull Parcelable selectFolderInfo,
                                                          int showNewfolderButton) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, resultCode, selectFolderInfo, showNewfolderButton);
        }
    }

    /**
     * Here resultCode comes before currentFolder, while the Activity overload below takes
     * currentFolder first. Swapping that order selects a different overload. canSelectRoot is the
     * extra boolean this variant adds.
     */
    public static void startSelectFolderActivityForResult(@NonNull FragmentActivity activity,
                                                          int resultCode,
                                                          @NonNull CloudFile currentFolder,
                                                          boolean canSelectRoot,
                                                          int callerActivity) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, resultCode, currentFolder, canSelectRoot, callerActivity);
        }
    }

    /**
     * showNewfolderButton is a boolean here but an int in the Parcelable-based overloads, so the
     * value type also decides which overload runs.
     */
    public static void startSelectFolderActivityForResult(@NonNull Activity activity,
                                                          @NonNull CloudFile currentFolder,
                                                          int resultCode,
                                                          int callerActivity,
                                                          boolean showNewfolderButton) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, currentFolder, resultCode, callerActivity, showNewfolderButton);
        }
    }

    /**
     * Takes a plain Activity with the Parcelable-based arguments plus a trailing css string; css
     * is forwarded unchanged.
     */
    public static void startSelectFolderActivityForResult(@NonNull Activity activity, int requestCode,
                                                          @NonNull Parcelable selectFolderInfo,
                                                          int showNewfolderButton, @NonNull String css) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, selectFolderInfo, showNewfolderButton, css);
        }
    }

    /**
     * Same arguments as the boolean overload above plus css, forwarded in the same order.
     */
    public static void startSelectFolderActivityForResult(@NonNull Activity activity,
                                                          @NonNull CloudFile currentFolder,
                                                          int resultCode,
                                                          int callerActivity,
                                                          boolean showNewfolderButton,
                                                          @NonNull String css) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, currentFolder, resultCode, callerActivity,
                    showNewfolderButton, css);
        }
    }

    /**
     * The BaseFragment counterpart of the css variant, and the last of the seven overloads.
     */
    public static void startSelectFolderActivityForResult(@NonNull BaseFragment fragment, int requestCode,
                                                          @NonNull Parcelable selectFolderInfo,
                                                          int showNewfolderButton, @NonNull String css) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(fragment, requestCode, selectFolderInfo, showNewfolderButton, css);
        }
    }
}
