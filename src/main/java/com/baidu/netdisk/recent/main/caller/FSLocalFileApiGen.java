/*
 * Declares the calls this module uses to open folder and upload pickers, to obtain adapters,
 * loaders and fragments, and to read picker values from the provider named in @Caller. Several get
 * methods perform no action and only return an int, a String, a String array or a Class, which the
 * caller then uses itself. The start methods return void, except startUploadLocalPhotoActivity,
 * which returns an Intent.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
public interface FSLocalFileApiGen {

    /**
     * startSelectFolderActivityForResult has seven overloads that differ in host type
     * (BaseActivity, BaseFragment, Activity or FragmentActivity) and in argument order. In the
     * Parcelable and FragmentActivity forms, requestCode comes before the model. In the two
     * Activity-with-CloudFile forms, it comes after the CloudFile.
     */
    public void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable filteredModel,  int flag);

    public PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path);

    public void startBucketActivityForUpload(Activity activity, CloudFile remoteParent, int resultCode);

    public int getAbstractFileNetListAdapter2Query2FileName();

    public void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable filteredModel,  int flag);

    public void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable filteredModel,  int flag, String saveDir);

    public int getSelectFolderActivity2UnzipByUserStyle();

    public int getTabFragment2UnUploadedFile();

    public Class<?> getBackupPathPickActivity();

    public String getSelectFolderActivity2SelectPath();

    public void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile remoteParent, boolean saveMode,  int ctrTag);

    public ISelectionInterface createSelectionImpl(ISelectionInterface parent);

    public int getSelectFolderActivity2CopyByUserStyle();

    /**
     * This overload and the one taking a trailing String saveDir share their first five parameter
     * types. Adding or dropping the final String therefore switches overloads without a compile
     * error, and requestCode and flag are both int, so swapping them also compiles.
     */
    public void startSelectFolderActivityForResult(Activity activity, CloudFile remoteParent, int requestCode, int flag, boolean isOr);

    public String getSelectFolderActivity2StyleType();

    public int getSelectFolderActivity2UploadPathSelectStyleWechat();

    public int getAbstractFileNetListAdapter2Query2FileServerpath();

    public int getSelectFolderActivityFileMoveStyle();

    public String[] getAbstractFileNetListAdapter2Query2Projection();

    public Class<?> getSelectFolderActivity();

    public IBucketBottomFragment createBucketBottomFragment(int sourceTag);

    /**
     * The parameter is typed Context although it is named activity, so the compiler accepts any
     * Context.
     */
    public CursorAdapter createAbstractFileNetListAdapter(Context activity);

    public void startSelectFolderActivityForResult(Activity activity, CloudFile filteredModel, int requestCode, int flag, boolean isFileMultiSelect,  String saveDir);

    public int getTabFragment2AllFile();

    public Class<?> getUploadFileSelectActivity();

    public int getSelectFolderActivity2UploadPathSelectStyleB();

    public void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable filteredModel,  int flag, String saveDir);

    /**
     * Despite the start prefix, this returns an Intent, as getBucketActivity2ActivityForUpload
     * does below. startBucketActivityForUpload, with similar parameters, returns void.
     */
    public Intent startUploadLocalPhotoActivity(Activity activity, CloudFile remoteParent, int resultCode);

    public Class<?> getPickBtFileActivity();

    public String getBackupPathPickActivity2AddedPaths();

    public Intent getBucketActivity2ActivityForUpload(Activity context, CloudFile remoteParent);

    public Class<?> getDownloadPathPickActivity();
}
