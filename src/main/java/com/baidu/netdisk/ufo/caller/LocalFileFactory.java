/*
 * Gives callers local-file UI pieces supplied by an FSLocalFileApiGen implementation fetched from
 * CommunicationManager's proxy: ints and a projection for an adapter query, a cursor adapter, a
 * selection wrapper, activity classes, string values, intents, a bottom fragment, a cursor loader,
 * and starters for folder-picking and upload screens. Each method does the lookup again on every
 * call, forwards its arguments unchanged and returns the implementation's answer. When the lookup
 * yields null, int getters return -1, object getters return null and void starters do nothing, so
 * a requested screen may silently not open. The class keeps no state, so calls need no particular
 * order.
 */
package com.baidu.netdisk.ufo.caller;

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
 * Android 多处ui构建中介工具类
 *
 */

public final class LocalFileFactory {

    /**
     * Returns the implementation's int, or -1 as the fallback. A caller that uses it as a cursor
     * column index should reject -1 first, since -1 names no column.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2FileServerpath();
        } else {
            return -1;
        }
    }

    /**
     * Same -1 fallback as the server path getter above. With no implementation, both return -1 and
     * are equal.
     */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2FileName();
        } else {
            return -1;
        }
    }

    /**
     * Returns the array exactly as the implementation gives it, or null. Code that builds a query
     * from it needs a null check.
     */
    @Nullable
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2Projection();
        } else {
            return null;
        }
    }

    /**
     * Builds the adapter for the given context, or returns null. The adapter receives no cursor
     * here.
     */
    @Nullable
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createAbstractFileNetListAdapter(context);
        } else {
            return null;
        }
    }

    /**
     * Takes an ISelectionInterface and returns another one built by the implementation. With no
     * implementation the result is null, not the argument, so callers cannot count on getting
     * their own object back.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createSelectionImpl(iSelectionInterface);
        } else {
            return null;
        }
    }

    /**
     * Returns a Class meant for building an explicit Intent, or null. Check for null before
     * constructing the Intent.
     */
    @Nullable
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getPickBtFileActivity();
        } else {
            return null;
        }
    }

    /**
     * Activity class, or null; the same null check applies before use.
     */
    @Nullable
    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getBackupPathPickActivity();
        } else {
            return null;
        }
    }

    /**
     * Returns a String from the implementation, or null when unavailable. Any code using it with
     * an Intent must first handle null.
     */
    @Nullable
    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getBackupPathPickActivity2AddedPaths();
        } else {
            return null;
        }
    }

    /**
     * Activity class, or null when no implementation is found.
     */
    @Nullable
    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getDownloadPathPickActivity();
        } else {
            return null;
        }
    }

    /**
     * Builds an Intent from the activity and cloud file but does not start it. Compare
     * startBucketActivityForUpload, which hands the start to the implementation and returns
     * nothing.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getBucketActivity2ActivityForUpload(activity, cloudFile);
        } else {
            return null;
        }
    }

    /**
     * When no implementation exists, nothing is started. No result will then arrive for
     * requestCode, so a caller waiting in onActivityResult gets no callback.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startBucketActivityForUpload(activity, cloudFile, requestCode);
        }
    }

    /**
     * Returns an Intent, or null. The activity, cloud file and requestCode all go to the
     * implementation, which decides what happens with them.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.startUploadLocalPhotoActivity(activity, cloudFile, requestCode);
        } else {
            return null;
        }
    }

    /**
     * bottomType is forwarded without validation. The result is an IBucketBottomFragment, or null.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int bottomType) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createBucketBottomFragment(bottomType);
        } else {
            return null;
        }
    }

    /**
     * Returns the implementation's int, or -1 when unavailable.
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getTabFragment2UnUploadedFile();
        } else {
            return -1;
        }
    }

    /**
     * Also falls back to -1. With no implementation this and getTabFragment2UnUploadedFile both
     * return -1, so a comparison between them would match.
     */
    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getTabFragment2AllFile();
        } else {
            return -1;
        }
    }

    /**
     * Activity class, or null when no implementation is found.
     */
    @Nullable
    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getUploadFileSelectActivity();
        } else {
            return null;
        }
    }

    /**
     * Builds a PairCursorLoader for bucketName in the given context. The loader is not started
     * here; running it, for example through a LoaderManager, is up to the caller.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String bucketName) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createUploadFileVideoTimelineLoader(context, bucketName);
        } else {
            return null;
        }
    }

    /**
     * Returns a String from the implementation, or null. Pairs with getSelectFolderActivity and
     * the style getters below.
     */
    @Nullable
    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2SelectPath();
        } else {
            return null;
        }
    }

    /**
     * Each style getter here falls back to -1. For example, with no implementation
     * getSelectFolderActivity2CopyByUserStyle() and getSelectFolderActivity2UnzipByUserStyle()
     * both return -1 and cannot be told apart, so a switch on style values should handle -1 before
     * matching.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2CopyByUserStyle();
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 when no implementation is available, like the other style getters.
     */
    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2UnzipByUserStyle();
        } else {
            return -1;
        }
    }

    /**
     * Same -1 fallback; the value comes from the implementation otherwise.
     */
    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivityFileMoveStyle();
        } else {
            return -1;
        }
    }

    /**
     * Same delegate-or -1 path as the other style getters.
     */
    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2UploadPathSelectStyleWechat();
        } else {
            return -1;
        }
    }

    /**
     * Same delegate-or -1 path as the other style getters.
     */
    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2UploadPathSelectStyleB();
        } else {
            return -1;
        }
    }

    /**
     * Returns a String, or null, from the same implementation as the style int getters.
     */
    @Nullable
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2StyleType();
        } else {
            return null;
        }
    }

    /**
     * Activity class for the folder picker, or null. The startSelectFolderActivityForResult
     * overloads below start it through the implementation instead.
     */
    @Nullable
    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity();
        } else {
            return null;
        }
    }

    /**
     * Seven overloads share this name. Java picks one at compile time from the caller type
     * (BaseFragment, BaseActivity, FragmentActivity or Activity) and the remaining parameter
     * types, and each forwards to the implementation's overload of the same shape.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment,
                                                          int requestCode, Parcelable cloudFile, int filecategory) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    baseFragment, requestCode, cloudFile, filecategory);
        }
    }

    /**
     * Same parameters as the BaseFragment version, but chosen when the caller passes a
     * BaseActivity. The implementation receives the activity, not a fragment.
     */
    public static void startSelectFolderActivityForResult(BaseActivity baseActivity,
                                                          int requestCode, Parcelable cloudFile, int filecategory) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    baseActivity, requestCode, cloudFile, filecategory);
        }
    }

    /**
     * Takes a CloudFile plus a boolean isCopy and an int fileOperator. These are what set it apart
     * from the Parcelable-based overloads.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity fragmentActivity,
                                                          int requestCode, CloudFile cloudFile,
                                                          boolean isCopy, int fileOperator) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    fragmentActivity, requestCode, cloudFile, isCopy, fileOperator);
        }
    }

    /**
     * In this overload cloudFile comes before requestCode, unlike the Parcelable overloads.
     * Because CloudFile and int are different types, a swapped call would not compile.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile,
                                                          int requestCode, int styleWechat, boolean showHidden) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    activity, cloudFile, requestCode, styleWechat, showHidden);
        }
    }

    public static void startSelectFolderActivityForResult(Activity activity,
                                                          int requestCode, Parcelable file, int filecategory,
                                                          @NonNull String sourcePath) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    activity, requestCode, file, filecategory, sourcePath);
        }
    }

    /**
     * Same as the Activity and CloudFile overload above, with sourcePath added as a sixth
     * argument. The order of the other five is kept.
     */
    public static void startSelectFolderActivityForResult(Activity activity,
                                                          CloudFile cloudFile, int requestCode,
                                                          int styleWechat, boolean showHidden,
                                                          @NonNull String sourcePath) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    activity, cloudFile, requestCode, styleWechat,
                    showHidden, sourcePath);
        }
    }

    /**
     * BaseFragment version taking sourcePath. Its argument order matches the Activity overload
     * that takes a Parcelable file, so both reach the implementation the same way.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment,
                                                          int requestCode, Parcelable file, int fileCategory,
                                                          @NonNull String sourcePath) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(
                FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(
                    baseFragment, requestCode, file, fileCategory, sourcePath);
        }
    }
}
