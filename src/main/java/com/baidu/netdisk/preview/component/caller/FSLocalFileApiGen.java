/*
 * Offers local-file selection pieces: Class<?> objects for pick and select activities, int and
 * String values for styles and extras, a cursor loader and adapter, a bucket fragment, a selection
 * wrapper, and launch calls. The seven startSelectFolderActivityForResult overloads differ by
 * caller type (Activity, FragmentActivity, BaseActivity or BaseFragment), by whether the file is a
 * Parcelable or a CloudFile, and by argument order. The compiler picks among them from the static
 * types at each call site. Nothing here keeps state between calls.
 */
package com.baidu.netdisk.preview.component.caller;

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
    Class<?> getUploadFileSelectActivity();

    int getAbstractFileNetListAdapter2Query2FileName();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String sort);

    CursorAdapter createAbstractFileNetListAdapter(Context context);

    String[] getAbstractFileNetListAdapter2Query2Projection();


    Class<?> getBackupPathPickActivity();

    String getBackupPathPickActivity2AddedPaths();

    Class<?> getDownloadPathPickActivity();

    Class<?> getPickBtFileActivity();

    IBucketBottomFragment createBucketBottomFragment(int shareDirectory);

    /**
     * This form takes a Parcelable, puts resultCode second, and ends with a style int and a
     * style-type String.
     */
    void startSelectFolderActivityForResult(Activity activity, int resultCode, Parcelable file, int operateStyle,
                                            String operateStyleType);

    /**
     * It returns an Intent to the caller, as getBucketActivity2ActivityForUpload does, while
     * startBucketActivityForUpload returns void and takes an extra int.
     */
    Intent startUploadLocalPhotoActivity(Activity downloadActivity, CloudFile file, int fileCategoryActivity2FormPageTransAssist);

    void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int dirPathSelectStyleA);

    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile);

    /**
     * Here requestCode is second and the style int is last, while the next two overloads put the
     * CloudFile second and the ints after it. Swapped int arguments still compile, so check the
     * order.
     */
    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile cloudFile, boolean isB, int dirPathSelectedStyleB);

    void startSelectFolderActivityForResult(Activity downloadActivity, CloudFile download, int resultCodeSelectDownloadPath, int pathSelectStyleWechat, boolean isB);

    /**
     * This matches the previous overload except for a trailing selectPath String.
     */
    void startSelectFolderActivityForResult(Activity activity, CloudFile file, int resultCode, int pathSelectStyleB, boolean isB, String selectPath);

    /**
     * The BaseActivity and BaseFragment overloads take a Parcelable rather than a CloudFile, and
     * the two BaseFragment forms differ only by the trailing selectPath.
     */
    void startSelectFolderActivityForResult(BaseActivity baseActivity, int resultCodeSelectCopyPath, Parcelable file, int copyByUserStyle);

    void startSelectFolderActivityForResult(BaseFragment baseFragment, int resultCodeSelectCopyPath, Parcelable file, int copyByUserStyle, String selectPath);

    void startSelectFolderActivityForResult(BaseFragment baseFragment, int resultCodeSelectCopyPath, Parcelable file, int copyByUserStyle);

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    String getSelectFolderActivity2StyleType();

    String getSelectFolderActivity2SelectPath();

    int getSelectFolderActivity2UnzipByUserStyle();

    int getSelectFolderActivity2CopyByUserStyle();

    Class<?> getSelectFolderActivity();

    int getSelectFolderActivityFileMoveStyle();

    int getTabFragment2AllFile();

    int getTabFragment2UnUploadedFile();

    /**
     * It takes an ISelectionInterface and returns another one of the same type.
     */
    ISelectionInterface createSelectionImpl(ISelectionInterface listener);

}
