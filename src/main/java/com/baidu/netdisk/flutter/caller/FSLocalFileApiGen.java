/*
 * Declares the calls that code in this package makes into the local file component. It returns
 * loaders, list adapters, fragments and activity classes; it launches folder pickers, bucket
 * screens and upload screens; and it reads int and String constants that those screens use. Every
 * member is abstract, so the interface holds no state and needs no call order. The @Caller value
 * names the provider class as a plain string.
 */
package com.baidu.netdisk.flutter.caller;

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
public interface FSLocalFileApiGen{
    /**
     * Builds a PairCursorLoader from a context and a path string. The caller gets only the loader
     * back and decides when it loads.
     */
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context,
                                                         String path);

    CursorAdapter createAbstractFileNetListAdapter(Context context);

    Class<?> getUploadFileSelectActivity();

    Class<?> getDownloadPathPickActivity();

    Class<?> getSelectFolderActivity();

    Class<?> getPickBtFileActivity();

    /**
     * This Activity overload takes the CloudFile before the style and the request code before the
     * flag. The FragmentActivity overload below swaps both pairs. A FragmentActivity is an
     * Activity, so a FragmentActivity call written in this order binds here. Argument order alone
     * decides which overload runs.
     */
    void startSelectFolderActivityForResult(Activity activity,
                                            CloudFile file, int style,
                                            int requestCode, boolean flag);

    void startSelectFolderActivityForResult(FragmentActivity activity,
                                            int style,
                                            CloudFile file,
                                            boolean flag, int requestCode);

    /**
     * The BaseActivity and BaseFragment overloads carry their payload as a Parcelable rather than
     * a CloudFile. Neither takes a boolean flag.
     */
    void startSelectFolderActivityForResult(BaseActivity activity,
                                            int style,
                                            Parcelable data, int requestCode);

    void startSelectFolderActivityForResult(BaseFragment fragment,
                                            int style,
                                            Parcelable data, int requestCode);

    int getSelectFolderActivityFileMoveStyle();

    String getSelectFolderActivity2StyleType();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UnzipByUserStyle();

    String getSelectFolderActivity2SelectPath();

    /**
     * Takes and returns the same interface type, so the result can be used wherever the argument
     * was.
     */
    ISelectionInterface createSelectionImpl(ISelectionInterface selection);

    /**
     * Matches the four-argument Parcelable overloads above, with a trailing path string added.
     * This one takes a plain Activity.
     */
    void startSelectFolderActivityForResult(Activity activity,
                                            int style,
                                            Parcelable data, int requestCode,
                                            String path);

    void startSelectFolderActivityForResult(BaseFragment fragment,
                                            int style,
                                            Parcelable data, int requestCode,
                                            String path);

    /**
     * Extends the first Activity overload with a trailing path string. The flag stays in its place
     * just before the path.
     */
    void startSelectFolderActivityForResult(Activity activity,
                                            CloudFile file, int style,
                                            int requestCode,
                                            boolean flag, String path);

    /**
     * Returns a whole array of strings. The two int getters after it are separate calls, so a
     * caller needs three calls to get all three values.
     */
    String[] getAbstractFileNetListAdapter2Query2Projection();

    int getAbstractFileNetListAdapter2Query2FileName();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    IBucketBottomFragment createBucketBottomFragment(int type);

    /**
     * Despite its start prefix, this method returns an Intent and takes a request code.
     * getBucketActivity2ActivityForUpload returns an Intent but takes no request code.
     * startBucketActivityForUpload takes the same arguments but returns void.
     */
    Intent startUploadLocalPhotoActivity(Activity activity,
                                         CloudFile file, int requestCode);

    Intent getBucketActivity2ActivityForUpload(Activity activity,
                                               CloudFile file);

    Class<?> getBackupPathPickActivity();

    void startBucketActivityForUpload(Activity activity,
                                      CloudFile file, int requestCode);

    String getBackupPathPickActivity2AddedPaths();

    int getTabFragment2UnUploadedFile();

    int getTabFragment2AllFile();
}
