/*
 * Declares local-file calls: factories for an adapter, a fragment, a selection object and a
 * loader; getters for constants and activity classes; and launchers that take a request code. The
 * @Caller annotation names the FSLocalFileApi provider class only as a string, and nothing here
 * holds state.
 */
package com.baidu.netdisk.component.preview.caller;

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
  CursorAdapter createAbstractFileNetListAdapter(final Context context);

  IBucketBottomFragment createBucketBottomFragment(final int type);

  ISelectionInterface createSelectionImpl(final ISelectionInterface selection);

  PairCursorLoader createUploadFileVideoTimelineLoader(final Context context, final String bucketId);

  int getAbstractFileNetListAdapter2Query2FileName();

  int getAbstractFileNetListAdapter2Query2FileServerpath();

  String[] getAbstractFileNetListAdapter2Query2Projection();

  Class<?> getBackupPathPickActivity();

  String getBackupPathPickActivity2AddedPaths();

  /**
   * Takes the same Activity and CloudFile as startBucketActivityForUpload, without the
   * requestCode, and returns an Intent instead of void.
   */
  Intent getBucketActivity2ActivityForUpload(final Activity activity, final CloudFile dir);

  Class<?> getDownloadPathPickActivity();

  Class<?> getPickBtFileActivity();

  Class<?> getSelectFolderActivity();

  int getSelectFolderActivity2CopyByUserStyle();

  String getSelectFolderActivity2SelectPath();

  String getSelectFolderActivity2StyleType();

  int getSelectFolderActivity2UnzipByUserStyle();

  int getSelectFolderActivity2UploadPathSelectStyleB();

  int getSelectFolderActivity2UploadPathSelectStyleWechat();

  int getSelectFolderActivityFileMoveStyle();

  int getTabFragment2AllFile();

  int getTabFragment2UnUploadedFile();

  Class<?> getUploadFileSelectActivity();

  void startBucketActivityForUpload(final Activity activity, final CloudFile dir, final int requestCode);

  /**
   * One of seven startSelectFolderActivityForResult overloads. They differ in host type (Activity,
   * FragmentActivity, BaseActivity, BaseFragment) and in argument order, and the compiler picks
   * one from the static types of the arguments.
   */
  void startSelectFolderActivityForResult(final Activity activity, final int requestCode, final Parcelable file, final int style, final String path);

  void startSelectFolderActivityForResult(final Activity activity, final CloudFile dir, final int requestCode, final int style, final boolean showCreate);

  void startSelectFolderActivityForResult(final Activity activity, final CloudFile dir, final int requestCode, final int style, final boolean showCreate, final String title);

  /**
   * Here requestCode comes before dir and style comes last, the reverse of the Activity overloads.
   * Both are ints, so a call with them swapped still compiles.
   */
  void startSelectFolderActivityForResult(final FragmentActivity activity, final int requestCode, final CloudFile dir, final boolean showCreate, final int style);

  void startSelectFolderActivityForResult(final BaseActivity activity, final int requestCode, final Parcelable file, final int style);

  void startSelectFolderActivityForResult(final BaseFragment fragment, final int requestCode, final Parcelable file, final int style);

  void startSelectFolderActivityForResult(final BaseFragment fragment, final int requestCode, final Parcelable file, final int style, final String path);

  /**
   * Named like a launcher, yet returns an Intent, unlike startBucketActivityForUpload, which
   * returns void.
   */
  Intent startUploadLocalPhotoActivity(final Activity activity, final CloudFile dir, final int requestCode);
}
