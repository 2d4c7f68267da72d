/*
 * Gives the rest of the app static entry points into local-file features without a compile-time
 * dependency on their implementation. These features are adapters, cursor loaders, selection
 * helpers, activity classes, intents and integer or string keys. Each method asks
 * CommunicationManager's proxy to create an FSLocalFileApiGen on that call, passes its arguments
 * through unchanged and returns what the implementation returns. When create yields null, int
 * getters return -1, object getters return null and void starters do nothing, so callers must
 * handle these fallback values. The class keeps no state, and its methods can be called in any
 * order.
 */
package com.baidu.netdisk.recent.main.caller;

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
 * Holds only static methods and no fields, so every lookup is repeated per call rather than
 * cached.
 */
public final class LocalFileCaller {

    /**
     * Returns the int the implementation reports for this key. The -1 fallback can't be told apart
     * from a real -1 coming from the implementation, so a caller that uses the value as a cursor
     * index must range-check it first.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        // The proxy is asked for a fresh FSLocalFileApiGen here and in every method below; nothing
        // is stored, so a null on one call says nothing about the next.
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2FileServerpath();
        }
        return -1;
    }

    /**
     * Same shape as the getter above: the implementation's value, or -1 when no implementation is
     * returned. With no implementation both getters return -1, so they compare equal to each
     * other.
     */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2FileName();
        }
        return -1;
    }

    /**
     * Hands back the implementation's array as is, or null on fallback. If a caller passes this
     * straight to a ContentResolver query, null there selects all columns rather than none, so the
     * fallback should be checked.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2Projection();
        }
        return null;
    }

    /**
     * The context is forwarded untouched. A null adapter means no implementation, and the caller
     * must check it before setting it on a list view.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createAbstractFileNetListAdapter(context);
        }
        return null;
    }

    /**
     * The given selection interface is passed through without being read here. A null result
     * leaves the caller with no selection helper at all.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createSelectionImpl(iSelectionInterface);
        }
        return null;
    }

    /**
     * Returns a Class rather than an instance so the caller can build its own explicit Intent. A
     * null class has to be caught before it reaches an Intent constructor.
     */
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getPickBtFileActivity();
        }
        return null;
    }

    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getBackupPathPickActivity();
        }
        return null;
    }

    /**
     * A string key from the implementation, or null on fallback.
     */
    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getBackupPathPickActivity2AddedPaths();
        }
        return null;
    }

    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getDownloadPathPickActivity();
        }
        return null;
    }

    /**
     * Only builds an Intent and launches nothing; the caller decides how to start it, and null
     * means there is nothing to launch.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getBucketActivity2ActivityForUpload(activity, cloudFile);
        }
        return null;
    }

    /**
     * When no proxy is available this does nothing: no activity starts and no result callback for
     * requestCode follows.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            // requestCode is forwarded unchanged for the caller to match against later results.
            fsLocalFileApiGen.startBucketActivityForUpload(activity, cloudFile, requestCode);
        }
    }

    /**
     * Despite the start prefix, what this method gives back is the Intent produced by the
     * implementation, or null on fallback.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int fileType) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.startUploadLocalPhotoActivity(activity, cloudFile, fileType);
        }
        return null;
    }

    /**
     * fileType is passed through unchecked; null means no bottom fragment can be added.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int fileType) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createBucketBottomFragment(fileType);
        }
        return null;
    }

    /**
     * With no implementation, this and the all-file tab getter below both return -1. Code that
     * switches on a tab value can then no longer tell the two tabs apart.
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getTabFragment2UnUploadedFile();
        }
        return -1;
    }

    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getTabFragment2AllFile();
        }
        return -1;
    }

    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getUploadFileSelectActivity();
        }
        return null;
    }

    /**
     * topPath is forwarded as given. A null loader on fallback must not be handed back to a loader
     * framework that expects a real instance.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String topPath) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.createUploadFileVideoTimelineLoader(context, topPath);
        }
        return null;
    }

    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2SelectPath();
        }
        return null;
    }

    /**
     * The four style getters that follow share the -1 fallback. For example, with no
     * implementation, style == getSelectFolderActivityFileMoveStyle() is true whenever style is
     * -1, and so is the same test against the copy, unzip and upload styles.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2CopyByUserStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2UnzipByUserStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivityFileMoveStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2UploadPathSelectStyleWechat();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2UploadPathSelectStyleB();
        }
        return -1;
    }

    /**
     * Unlike the int style getters above, this returns a String, and null on fallback.
     */
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity2StyleType();
        }
        return null;
    }

    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            return fsLocalFileApiGen.getSelectFolderActivity();
        }
        return null;
    }

    /**
     * Seven overloads of this launcher follow. They differ by host type (BaseFragment,
     * BaseActivity, FragmentActivity, Activity) and by extras such as a CloudFile, a share-to-me
     * flag or an operation string. Each forwards every argument in the same order to the matching
     * proxy overload.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int styleType, Parcelable parcelable, int requestCode) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(baseFragment, styleType, parcelable, requestCode);
        }
    }

    public static void startSelectFolderActivityForResult(BaseActivity baseActivity, int styleType, Parcelable parcelable, int requestCode) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(baseActivity, styleType, parcelable, requestCode);
        }
    }

    /**
     * Mind the argument order: here operationStyle comes before cloudFile and requestCode is last.
     * The Activity overloads below take cloudFile first and put requestCode before the boolean.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity fragmentActivity, int operationStyle, CloudFile cloudFile, boolean shareToMeDir, int requestCode) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(fragmentActivity, operationStyle, cloudFile, shareToMeDir, requestCode);
        }
    }

    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int styleType, int requestCode, boolean showShareToMeDir) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(activity, cloudFile, styleType, requestCode, showShareToMeDir);
        }
    }

    /**
     * Same as the BaseActivity form but for any Activity, with an operation string added at the
     * end.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int styleType, Parcelable parcelable, int requestCode, String operation) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(activity, styleType, parcelable, requestCode, operation);
        }
    }

    /**
     * Adds the operation string after showShareToMeDir; otherwise it matches the five-argument
     * CloudFile overload above.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int styleType, int requestCode, boolean showShareToMeDir, String operation) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(activity, cloudFile, styleType, requestCode, showShareToMeDir, operation);
        }
    }

    /**
     * BaseFragment form of the operation-string overload; with no implementation no result comes
     * back for requestCode.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int styleType, Parcelable parcelable, int requestCode, String operation) {
        FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (fsLocalFileApiGen != null) {
            fsLocalFileApiGen.startSelectFolderActivityForResult(baseFragment, styleType, parcelable, requestCode, operation);
        }
    }

}
