/*
 * Static entry points that let other modules reach the local-file component without depending on
 * its classes directly. Every method asks the CommunicationManager singleton's proxy for an
 * FSLocalFileApiGen implementation. It then forwards its arguments unchanged and returns whatever
 * that implementation returns. When the proxy yields null, int methods give -1, object methods
 * give null, and void methods do nothing. The class has no fields, so no state is shared between
 * calls, the lookup is repeated on every call, and the methods may be called in any order.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Callers must check each result against its fallback. This wrapper returns -1 or null both when
 * no implementation is obtained and when the implementation itself returns that value, and it
 * cannot tell the two apart.
 */
public final class LocalFileCaller {
    /**
     * The ternary keeps a null result from create from being dereferenced. For example, when
     * create yields null, this returns -1 instead of throwing a NullPointerException.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getAbstractFileNetListAdapter2Query2FileServerpath() : -1;
    }

    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getAbstractFileNetListAdapter2Query2FileName() : -1;
    }

    /**
     * Returns the array exactly as the implementation provides it, or null. The wrapper neither
     * copies nor checks it, so its length and column order are whatever the implementation
     * defines.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getAbstractFileNetListAdapter2Query2Projection() : null;
    }

    /**
     * The context is forwarded without checks. A null result leaves callers with no adapter to
     * attach, so test it before handing it to a list view.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.createAbstractFileNetListAdapter(context) : null;
    }

    /**
     * The given selection is forwarded as is, including null. A null return can come either from a
     * missing implementation or from the implementation's own result.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface selection) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.createSelectionImpl(selection) : null;
    }

    /**
     * Returns an activity class object for callers to use as an Intent target. Check it for null
     * first, because it is null whenever no implementation is obtained.
     */
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getPickBtFileActivity() : null;
    }

    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getBackupPathPickActivity() : null;
    }

    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getBackupPathPickActivity2AddedPaths() : null;
    }

    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getDownloadPathPickActivity() : null;
    }

    /**
     * Only returns the implementation's Intent, or null. The wrapper itself starts nothing, so the
     * caller decides whether and how to launch it.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getBucketActivity2ActivityForUpload(activity, cloudFile) : null;
    }

    /**
     * When create yields null this returns without doing anything. No activity is started by this
     * call, so no result for requestCode arrives from it.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startBucketActivityForUpload(activity, cloudFile, requestCode);
        }
    }

    /**
     * Although it takes a requestCode, this wrapper just returns the implementation's Intent or
     * null. It starts nothing itself, so check the returned value before use.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.startUploadLocalPhotoActivity(activity, cloudFile, requestCode) : null;
    }

    /**
     * The type value is forwarded without range checks, so the implementation alone decides which
     * values are valid.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int type) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.createBucketBottomFragment(type) : null;
    }

    /**
     * Int getters like this one fall back to -1, so a test such as value != 0 would treat the
     * fallback as a valid result. Compare against the expected value or against -1 instead.
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getTabFragment2UnUploadedFile() : -1;
    }

    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getTabFragment2AllFile() : -1;
    }

    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getUploadFileSelectActivity() : null;
    }

    /**
     * Both context and path are forwarded unchecked. With no implementation the loader is null, so
     * check it before passing it to a LoaderManager.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.createUploadFileVideoTimelineLoader(context, path) : null;
    }

    /**
     * Returns a String from the implementation, or null, which callers must check before using it
     * with an Intent.
     */
    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity2SelectPath() : null;
    }

    /**
     * When no implementation is obtained, every style getter here returns -1. An if-else chain
     * comparing a style that is also -1 against them would then match the first branch it tests.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity2CopyByUserStyle() : -1;
    }

    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity2UnzipByUserStyle() : -1;
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivityFileMoveStyle() : -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity2UploadPathSelectStyleWechat() : -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity2UploadPathSelectStyleB() : -1;
    }

    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity2StyleType() : null;
    }

    /**
     * Like the other Class getters, this returns null without an implementation, so check it
     * before building an Intent from it.
     */
    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        return instance != null ? instance.getSelectFolderActivity() : null;
    }

    /**
     * These overloads differ by host type (BaseFragment, BaseActivity, FragmentActivity, Activity)
     * and by argument order. The compiler picks one from the static argument types, and each one
     * forwards to the implementation's overload with the same parameters.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int style, Parcelable parcelable, int requestCode) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(fragment, style, parcelable, requestCode);
        }
    }

    public static void startSelectFolderActivityForResult(BaseActivity activity, int style, Parcelable parcelable, int requestCode) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(activity, style, parcelable, requestCode);
        }
    }

    /**
     * Here style comes before cloudFile, and the boolean sits before requestCode.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity activity, int style, CloudFile cloudFile, boolean flag, int requestCode) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(activity, style, cloudFile, flag, requestCode);
        }
    }

    /**
     * Here cloudFile comes before style, and requestCode directly follows style. Both are int, so
     * swapping them still compiles and passes the wrong values.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int style, int requestCode, boolean flag) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(activity, cloudFile, style, requestCode, flag);
        }
    }

    /**
     * The trailing String is forwarded as given, including null. As with every void wrapper here,
     * a null proxy result means nothing starts and no error is reported.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int style, Parcelable parcelable, int requestCode, String extra) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(activity, style, parcelable, requestCode, extra);
        }
    }

    /**
     * This matches the overload above with an extra trailing String; argument order is otherwise
     * identical.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int style, int requestCode, boolean flag, String extra) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(activity, cloudFile, style, requestCode, flag, extra);
        }
    }

    /**
     * This is the fragment-hosted variant with a trailing String, forwarded in the same order it
     * is received.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int style, Parcelable parcelable, int requestCode, String extra) {
        FSLocalFileApiGen instance = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (instance != null) {
            instance.startSelectFolderActivityForResult(fragment, style, parcelable, requestCode, extra);
        }
    }
}
