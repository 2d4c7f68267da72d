/*
 * Forwards static calls to an FSLocalFileApiGen implementation that CommunicationManager's proxy
 * creates, so callers need no reference to the class that provides it. Every method follows the
 * same two steps: request an implementation with create(FSLocalFileApiGen.class), then either pass
 * the arguments through in the same order or, when create returns null, fall back to a fixed
 * value. The fallback is -1 for int results, null for array, Class, String, Intent and other
 * object results, and no action for void methods. No field keeps the implementation, so each call
 * does its own lookup and the methods can be called in any order.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

public final class LocalFileApiCaller {

    /**
     * Returns the implementation's int, or -1 when the proxy gives no implementation; every int
     * getter below uses the same -1 fallback.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        // The null check sits between lookup and call because calling through a null reference
        // would throw NullPointerException instead of returning -1.
        return fslocalfileapigen != null ? fslocalfileapigen.getAbstractFileNetListAdapter2Query2FileServerpath() : -1;

    }

    public static int getAbstractFileNetListAdapter2Query2FileName() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getAbstractFileNetListAdapter2Query2FileName() : -1;

    }

    /**
     * No copy is made here: the caller gets the same array reference the implementation returns,
     * or null, so check for null before reading its length or elements.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getAbstractFileNetListAdapter2Query2Projection() : null;

    }

    /**
     * The context goes through unchanged; a null result means no implementation was found, not an
     * adapter with zero rows.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.createAbstractFileNetListAdapter(context) : null;

    }

    /**
     * The given selection goes to the implementation, which produces the returned object; without
     * an implementation the input is not handed back, the result is null.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface selection) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.createSelectionImpl(selection) : null;

    }

    /**
     * Class getters like this one return null when no implementation exists, so check the result
     * before building an Intent with it.
     */
    public static Class<?> getPickBtFileActivity() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getPickBtFileActivity() : null;

    }

    public static Class<?> getBackupPathPickActivity() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getBackupPathPickActivity() : null;

    }

    /**
     * String getters fall back to null, not to an empty string, so compare by calling equals on
     * the other operand or check for null first.
     */
    public static String getBackupPathPickActivity2AddedPaths() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getBackupPathPickActivity2AddedPaths() : null;

    }

    public static Class<?> getDownloadPathPickActivity() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getDownloadPathPickActivity() : null;

    }

    /**
     * Returns whatever Intent the implementation builds from the activity and file, or null when
     * create returns null.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile file) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getBucketActivity2ActivityForUpload(activity, file) : null;

    }

    /**
     * A void delegation has no return value to report a missing implementation: with none, nothing
     * is started here and this call triggers no result for requestCode.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile file, int requestCode) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startBucketActivityForUpload(activity, file, requestCode);

        }

    }

    /**
     * Takes a request code yet also returns an Intent; both depend on the implementation, and
     * without one the call starts nothing and yields null.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile file, int requestCode) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.startUploadLocalPhotoActivity(activity, file, requestCode) : null;

    }

    /**
     * The type int is forwarded unchanged; which values it accepts is decided by the
     * implementation, and the result is null when create returns null.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int type) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.createBucketBottomFragment(type) : null;

    }

    /**
     * With no implementation this returns -1 instead of the implementation's value, the same as
     * the getter that follows.
     */
    public static int getTabFragment2UnUploadedFile() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getTabFragment2UnUploadedFile() : -1;

    }

    public static int getTabFragment2AllFile() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getTabFragment2AllFile() : -1;

    }

    public static Class<?> getUploadFileSelectActivity() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getUploadFileSelectActivity() : null;

    }

    /**
     * The context and path pass through as given; a null loader comes back when no implementation
     * is found, so callers need a path for that case.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.createUploadFileVideoTimelineLoader(context, path) : null;

    }

    public static String getSelectFolderActivity2SelectPath() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity2SelectPath() : null;

    }

    /**
     * Each style getter from here falls back to -1 on its own, so with no implementation the copy,
     * unzip, move and upload styles all read -1 and cannot be told apart.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity2CopyByUserStyle() : -1;

    }

    public static int getSelectFolderActivity2UnzipByUserStyle() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity2UnzipByUserStyle() : -1;

    }

    public static int getSelectFolderActivityFileMoveStyle() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivityFileMoveStyle() : -1;

    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity2UploadPathSelectStyleWechat() : -1;

    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity2UploadPathSelectStyleB() : -1;

    }

    /**
     * Unlike the int style getters around it, this one returns a String and so falls back to null.
     */
    public static String getSelectFolderActivity2StyleType() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity2StyleType() : null;

    }

    public static Class<?> getSelectFolderActivity() {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        return fslocalfileapigen != null ? fslocalfileapigen.getSelectFolderActivity() : null;

    }

    /**
     * The overloads of startSelectFolderActivityForResult differ in host type and argument order;
     * each forwards its arguments to the implementation method with the same parameter list, in
     * the same order.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int type, Parcelable extra, int requestCode) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(fragment, type, extra, requestCode);

        }

    }

    /**
     * Same shape as the BaseFragment form above but hosted by a BaseActivity; the Parcelable and
     * request code reach the implementation as given.
     */
    public static void startSelectFolderActivityForResult(BaseActivity activity, int type, Parcelable extra, int requestCode) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(activity, type, extra, requestCode);

        }

    }

    /**
     * Takes a CloudFile and a boolean instead of a Parcelable, with requestCode last; the file and
     * flag are passed through without inspection.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity activity, int type, CloudFile file, boolean flag, int requestCode) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(activity, type, file, flag, requestCode);

        }

    }

    /**
     * Here file precedes type and requestCode precedes flag, unlike the FragmentActivity form;
     * swapping the two adjacent ints would still compile, so keep call sites in this order.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile file, int type, int requestCode, boolean flag) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(activity, file, type, requestCode, flag);

        }

    }

    /**
     * Extends the Parcelable form with a trailing String that is forwarded unchanged.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int type, Parcelable extra, int requestCode,
                                                          String text) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(activity, type, extra, requestCode, text);

        }

    }

    /**
     * Extends the Activity and CloudFile form above with a trailing String; the same type and
     * requestCode ordering applies.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile file, int type, int requestCode,
                                                          boolean flag, String text) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(activity, file, type, requestCode, flag, text);

        }

    }

    /**
     * Fragment-hosted counterpart of the text-taking Activity form; without an implementation
     * nothing is launched for the fragment.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int type, Parcelable extra, int requestCode,
                                                          String text) {

        FSLocalFileApiGen fslocalfileapigen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);

        if (fslocalfileapigen != null) {

            fslocalfileapigen.startSelectFolderActivityForResult(fragment, type, extra, requestCode, text);

        }

    }

}
