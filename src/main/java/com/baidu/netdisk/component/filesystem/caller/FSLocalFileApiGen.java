/*
 * Declares local-file and folder-selection calls on the provider named in @Caller, together with
 * getters for ints, Strings, a String array and Class objects. Seven
 * startSelectFolderActivityForResult overloads differ by host type (Activity, BaseActivity,
 * FragmentActivity, BaseFragment), by whether the target is a CloudFile or a Parcelable, and by an
 * optional trailing String. The Class getters let callers refer to Activity classes without
 * importing them. Adapter, loader, selection and bottom-fragment objects are handed out as library
 * or interface types.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
public interface FSLocalFileApiGen {
    /**
     * The Activity and CloudFile overloads put style before requestCode and end with the flag,
     * with or without a trailing String.
     */
    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int style, int requestCode, boolean flag,
            String text);

    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int style, int requestCode, boolean flag);

    /**
     * The Parcelable overloads put style before the Parcelable, which is the reverse of the
     * CloudFile overloads' order.
     */
    void startSelectFolderActivityForResult(Activity activity, int style, Parcelable parcelable, int requestCode, String text);

    void startSelectFolderActivityForResult(BaseActivity baseActivity, int style, Parcelable parcelable, int requestCode);

    /**
     * Argument order differs from the Activity overload: here style comes before the CloudFile,
     * and requestCode comes last, after the boolean.
     */
    void startSelectFolderActivityForResult(FragmentActivity fragmentActivity, int style, CloudFile cloudFile, boolean flag,
            int requestCode);

    /**
     * The BaseFragment overloads mirror the Activity and BaseActivity Parcelable forms, with a
     * fragment as the host.
     */
    void startSelectFolderActivityForResult(BaseFragment baseFragment, int style, Parcelable parcelable, int requestCode, String text);

    void startSelectFolderActivityForResult(BaseFragment baseFragment, int style, Parcelable parcelable, int requestCode);

    void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int requestCode);

    /**
     * This getter and the getter for the file name return ints, unlike the Projection getter,
     * which returns a String array.
     */
    int getAbstractFileNetListAdapter2Query2FileServerpath();

    String[] getAbstractFileNetListAdapter2Query2Projection();

    String getBackupPathPickActivity2AddedPaths();

    String getSelectFolderActivity2SelectPath();

    String getSelectFolderActivity2StyleType();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    int getSelectFolderActivityFileMoveStyle();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UnzipByUserStyle();

    int getAbstractFileNetListAdapter2Query2FileName();

    Class<?> getBackupPathPickActivity();

    /**
     * Takes the same Activity and CloudFile as startBucketActivityForUpload but returns an Intent
     * instead of taking a request code.
     */
    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile);

    Class<?> getPickBtFileActivity();

    Class<?> getSelectFolderActivity();

    int getTabFragment2AllFile();

    int getTabFragment2UnUploadedFile();

    Class<?> getUploadFileSelectActivity();

    /**
     * Returns the concrete PairCursorLoader type, so callers compile against that class and not an
     * interface.
     */
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String text);

    IBucketBottomFragment createBucketBottomFragment(int value);

    CursorAdapter createAbstractFileNetListAdapter(Context context);

    /**
     * Takes an ISelectionInterface and returns one, so the result can be used wherever the
     * argument was.
     */
    ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface);

    /**
     * Unlike the other start methods, this one returns an Intent while also taking a requestCode.
     */
    Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int requestCode);

    Class<?> getDownloadPathPickActivity();
}
