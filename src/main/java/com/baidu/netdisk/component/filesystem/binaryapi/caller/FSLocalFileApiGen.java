/*
 * Exposes local-file and folder-selection support. It has getters for int and String constants,
 * Activity classes returned as Class<?>, and factories for an adapter, a cursor loader, a fragment
 * and a selection wrapper. It also has launchers that start folder selection and upload screens.
 * Callers get each value and class only through these getters, so the provider class named in
 * @Caller decides what each one is.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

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
    int getAbstractFileNetListAdapter2Query2FileServerpath();

    int getAbstractFileNetListAdapter2Query2FileName();

    String getBackupPathPickActivity2AddedPaths();

    String getSelectFolderActivity2SelectPath();

    int getTabFragment2AllFile();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2UnzipByUserStyle();

    String getSelectFolderActivity2StyleType();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivityFileMoveStyle();

    int getTabFragment2UnUploadedFile();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    /**
     * Returns a String array, while the two query getters above return ints.
     */
    String[] getAbstractFileNetListAdapter2Query2Projection();

    /**
     * Returning Class<?> lets a caller build an explicit Intent with new Intent(context, cls)
     * without a compile-time reference to the Activity type.
     */
    Class<?> getUploadFileSelectActivity();

    Class<?> getSelectFolderActivity();

    Class<?> getPickBtFileActivity();

    Class<?> getBackupPathPickActivity();

    Class<?> getDownloadPathPickActivity();

    /**
     * Takes the client's ISelectionInterface and returns another object of the same interface
     * type.
     */
    ISelectionInterface createSelectionImpl(ISelectionInterface clientInterface);

    /**
     * The startSelectFolderActivityForResult overloads differ in host type (Activity,
     * BaseActivity, BaseFragment or FragmentActivity) and in where requestCode sits. Here it comes
     * second, but in the next overload it comes third, after a CloudFile. requestCode and
     * targetOpenWay are both int, so swapping them compiles silently.
     */
    void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable file, int targetOpenWay, String mimeType);

    void startSelectFolderActivityForResult(Activity activity, CloudFile file, int requestCode, int targetOpenWay, boolean isMove);

    void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable file, int targetOpenWay);

    void startSelectFolderActivityForResult(BaseFragment target, int requestCode, Parcelable file, int targetOpenWay);

    void startSelectFolderActivityForResult(BaseFragment target, int requestCode, Parcelable file, int targetOpenWay, String mimeType);

    /**
     * Returns the Intent to the caller and also takes a resCode.
     */
    Intent startUploadLocalPhotoActivity(Activity activity, CloudFile aim, int resCode);

    void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int index);

    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile selectDirectory, boolean isLatestImagePage, int selectDirectoryCount);

    /**
     * judgeType and reqcode are both int, and isUPathSelB is a boolean that sits before
     * defaultPath. The order must match exactly.
     */
    void startSelectFolderActivityForResult(Activity activity, CloudFile destFile, int reqcode, int judgeType, boolean isUPathSelB, String defaultPath);

    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile destFile);

    CursorAdapter createAbstractFileNetListAdapter(Context context);

    /**
     * Builds a PairCursorLoader for the given Context, filtered by a directory path String.
     */
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String filterDirPath);

    IBucketBottomFragment createBucketBottomFragment(int selectCount);
}
