/*
 * Shows the device's photo albums (buckets) in one of three modes taken from the "type" extra. In
 * upload mode, tapping an album opens UploadFileSelectActivity limited to images; an OK result
 * from it that carries data is passed back to this activity's caller. In photo or video backup
 * mode, several albums can be selected; the bottom button saves their paths with nested folders
 * collapsed to the outermost one and restarts that backup if the saved paths changed. initView
 * runs initIntent before initFragment because the fragments chosen depend on currentType.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.model.BucketItem;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.cloudp2p.BucketFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.IOnBucketSelectListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 上传文件，并可选择上传路径入口
 */
public class BucketActivity extends BaseActivity implements BucketFragment.IOnBucketClickListener, IOnBucketSelectListener, IOnBottomClickListener, ICommonTitleBarClickListener {

    private static final String TAG = "BucketActivity";

    /**
     * 上传文件
     */
    private static final int UPLOAD_TYPE = 100;

    /**
     * 选择照片备份列表
     */
    public static final int PHOTO_TYPE = 101;

    /**
     * 选择视频备份列表
     */
    private static final int VIDEO_TYPE = 102;

    private static final String TYPE = "type";

    public static final String BUCKET_ID = "buket_id";

    /**
     * 当前上传类型
     */
    private int currentType = 100;

    /**
     * 来源页面标识
     */
    private int from = -1;

    private BucketBottomFragment mBucketBottomFragment;

    private BucketFragment mBucketFragment;

    private CloudFile mCurrentUploadPath;

    /**
     * Static, so it is shared by all instances: startActivityForUpload sets it, and launchChild
     * and onActivityResult reuse it. Starting through getActivityForUpload leaves it at its last
     * value, which is 0 at first.
     */
    private static int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the base onCreate sets the content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * 启动BucketActivity用于上传
     */
    public static void startActivityForUpload(Activity activity, CloudFile currentUploadPath, final int requestCode) {
        Intent intent = new Intent(activity, BucketActivity.class);
        intent.putExtra(TYPE, UPLOAD_TYPE);
        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", currentUploadPath);
        activity.startActivityForResult(intent, requestCode);
        // Stored after the launch so that the child launched from launchChild uses the same code
        // and its result can be matched in onActivityResult.
        BucketActivity.requestCode = requestCode;
    }

    /**
     * 获取用于上传的BucketActivity Intent
     */
    public static Intent getActivityForUpload(Activity activity, CloudFile currentUploadPath) {
        Intent intent = new Intent(activity, BucketActivity.class);
        intent.putExtra(TYPE, UPLOAD_TYPE);
        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", currentUploadPath);
        return intent;
    }

    /**
     * 照片备份
     */
    public static void startActivityForPhoto(Context context) {
        Intent intent = new Intent(context, BucketActivity.class);
        intent.putExtra(TYPE, PHOTO_TYPE);
        context.startActivity(intent);
    }

    /**
     * 视频备份
     */
    public static void startActivityForVideo(Context context) {
        Intent intent = new Intent(context, BucketActivity.class);
        intent.putExtra(TYPE, VIDEO_TYPE);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_bucket_activity;
    }

    @Override
    protected void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        mTitleBar.setOnCommonClickListener(this);
        initIntent();
        initFragment();
    }

    private void initIntent() {
        // Closes the picker at once when the permission-group check passes.
        if (PrivilegeApiCaller.isPermissionGroupPermission(this)) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // A missing extra defaults to upload mode; the upload path is read only in that mode.
        currentType = intent.getIntExtra(TYPE, UPLOAD_TYPE);
        from = intent.getIntExtra("com.baidu.netdisk.FROM_PAGE", -1);
        if (UPLOAD_TYPE == currentType) {
            mCurrentUploadPath = intent.getParcelableExtra("com.baidu.netdisk.FROM_UPLOAD_PATH");
            mTitleBar.setTitleRes(R.string.choose_album);
        } else {
            mTitleBar.setTitleRes((PHOTO_TYPE == currentType) ? R.string.select_album_path_title : R.string.select_video_path_title);
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Backup modes attach both the multi-select album list and the bottom confirm button. The
        // bottom fragment gets PHOTO_TYPE for video too, so both modes use the album wording.
        if (PHOTO_TYPE == currentType || VIDEO_TYPE == currentType) {
            mBucketFragment = BucketFragment.newInstanceForBackup(1, (VIDEO_TYPE == currentType));
            mBucketFragment.setOnBucketSelectListener(this);
            mBucketBottomFragment = BucketBottomFragment.newInstance(PHOTO_TYPE);
            mBucketBottomFragment.setOnBottomClickListener(this);
            fragmentTransaction.replace(R.id.fragment_container, mBucketFragment);
            fragmentTransaction.replace(R.id.fragment_bottom, mBucketBottomFragment);
        } else {
            mBucketFragment = BucketFragment.newInstance(0);
            mBucketFragment.setOnBucketClickListener(this);
            fragmentTransaction.replace(R.id.fragment_container, mBucketFragment);
        }
        // Allowing state loss keeps the commit from throwing if the activity state was already
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onRightButtonClicked(View v) {
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onClick(String bucketId, String bucketName) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_choose_photo");
        launchChild(bucketId);
    }

    private void launchChild(String bucketId) {
        KernelLog.d("BucketActivity", "launch");
        Intent intent = new Intent(this, UploadFileSelectActivity.class);
        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", mCurrentUploadPath);
        // The child is limited to images by passing the ordinal of the image filter.
        intent.putExtra("com.baidu.netdisk.FITER_TYPE", FilterType.EImage.ordinal());
        intent.putExtra(BUCKET_ID, bucketId);
        intent.putExtra("com.baidu.netdisk.FROM_PAGE", from);
        // Started with the shared requestCode so onActivityResult can recognize this child's
        // result.
        startActivityForResult(intent, requestCode);
        KernelLog.d("BucketActivity", "bucketId = " + bucketId);
    }

    @Override
    public void onBottomClick() {
        onBottomBtnClick();
    }

    @Override
    public void onSelect(int count) {
        if (mBucketBottomFragment != null) {
            // Called with the selected album count; a count of 0 shows the "please select" text
            // and disables the button.
            mBucketBottomFragment.setBottomBtnText(count, R.string.alread_selected_album, R.string.please_select_one_album);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful child result that carries data closes this picker too, and goes on to
        // this picker's caller.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    /**
     * 底部确认按钮点击操作
     */
    private void onBottomBtnClick() {
        IMediaBackupPathProcessor processor = getPathProcessor(currentType);
        // Upload mode has no path processor, so the confirm action does nothing there.
        if (processor == null) {
            return;
        }
        // savePaths reports whether the saved set changed; the backup is restarted only in that
        // case.
        final boolean pathsChanged = AlbumBackupCaller.createMediaPathHelper(processor).savePaths(getSelectedItemPaths());
        if (pathsChanged) {
            restartBackupIfOpen(currentType);
        }
        ToastUtils2.showToast(R.string.set_ablum_done);
        this.finish();
    }

    private IMediaBackupPathProcessor getPathProcessor(int pageFrom) {
        if (VIDEO_TYPE == pageFrom) {
            return AlbumBackupCaller.createVideoBackupPathProcessor();
        } else if (PHOTO_TYPE == pageFrom) {
            return AlbumBackupCaller.createPhotoBackupPathProcessor();
        }
        return null;
    }

    private void restartBackupIfOpen(int pageFrom) {
        if (VIDEO_TYPE == pageFrom) {
            CommonApiCaller.restartVideoBackupIfOpen(this);
        } else if (PHOTO_TYPE == pageFrom) {
            CommonApiCaller.restartPhotoBackupIfOpen(this);
        }
    }

    /**
     * 如果备份目录之间有重复的（子目录），则取最外层父目录，作为备份目录
     */
    private List<String> getSelectedItemPaths() {
        // Walks the selected albums in the SparseArray's key order and merges each path with
        // removeDuplicatePaths, so the list never holds one path inside another.
        List<String> paths = new ArrayList<String>();
        SparseArray<BucketItem> items = mBucketFragment.getSelectedItems();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            removeDuplicatePaths(paths, items.valueAt(i).getPath());
        }
        return paths;
    }

    /**
     * Keeps baseLists free of duplicates and nested paths. If newPath is a parent of kept paths,
     * those are removed and newPath is added. If a kept path already contains newPath, newPath is
     * dropped. Otherwise it is added. Example: with [P + sep + "x"], adding P removes that entry
     * and leaves [P]; adding P + sep + "y" after that is dropped.
     */
    private void removeDuplicatePaths(List<String> baseLists, String newPath) {
        if (baseLists.size() == 0) {
            baseLists.add(newPath);
            return;
        }

        if (baseLists.contains(newPath)) {
            return;
        }

        boolean needAdd = false;
        for (ListIterator<String> iterator = baseLists.listIterator(); iterator.hasNext(); ) {
            String oldPath = iterator.next();
            // This branch means the kept path lies under newPath, so the broader newPath replaces
            // it.
            if (isParentPath(newPath, oldPath)) {
                needAdd = true;
                iterator.remove();
            } else if (isParentPath(oldPath, newPath) || oldPath.equals(newPath)) {
                // This branch means newPath lies under a kept path or equals it, so nothing is
                // added and the scan stops.
                needAdd = false;
                break;
            } else {
                needAdd = true;
            }
        }
        if (needAdd) {
            baseLists.add(newPath);
        }
    }

    /**
     * @param newPath 当前路径
     * @param oldPath 已经存在的有效路径
     */
    private boolean isParentPath(String newPath, String oldPath) {
        // Appends PATH_CONNECTOR before the prefix test, so a sibling whose name merely starts
        // with newPath's text does not count as a child. Example: "/a" becomes "/a" +
        // PATH_CONNECTOR, which "/ab" does not start with. Equal paths return false.
        StringBuilder sb = new StringBuilder();
        if (!newPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            sb.append(newPath).append(FileUtils2.PATH_CONNECTOR);
        } else {
            sb.append(newPath);
        }
        return oldPath.startsWith(sb.toString());
    }

    @Override
    protected void onDestroy() {
        // Clears the album fragment's selection before the activity is torn down; mBucketFragment
        // is always set by initFragment.
        mBucketFragment.clearSelectItem();
        super.onDestroy();
    }
}
