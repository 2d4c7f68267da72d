/*
 * Hosts a netdisk file picker, PickOneNetdiskFileFragment, under the tag BaseNetdiskFragment. The
 * launch helpers put the maximum count, folder support, JSON and thumbnail flags into the intent,
 * and the intent extras become the fragment's arguments. Back presses go to the fragment first,
 * and the activity closes only when the fragment does not handle them.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

public class PickOneNetdiskFileActivity extends BaseActivity {

    private static final String TAG = "PickOneNetdiskFileActivity";
    /**
     * 传递参数，int值，最大文件选择数
     */
    public static final String EXTRA_SELECT_MAX_COUNT = "extra_select_max_count";
    /**
     * 传递参数，boolean值，是否支持选择文件夹
     */
    public static final String EXTRA_SELECT_SUPPORT_DIR = "extra_select_support_dir";
    /**
     * 返回参数，返回选择的文件
     */
    public static final String EXTRA_SELECT_FILES = "extra_select_files";
    /**
     * 返回参数，选择图片带缩略图的数据
     */
    public static final String EXTRA_SELECT_IMAGE_THUMBNAILS = "extra_select_image_thumbnails";
    /**
     * 传递参数，是否以json格式返回数据
     */
    public static final String EXTRA_RETURN_DATA_IN_JSON = "extra_return_data_in_json";
    /**
     * 传递参数，是否需要缩略图的地址
     */
    public static final String EXTRA_RETURN_NEED_THUMBNAIL = "extra_return_need_thumbnail";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloudfile_netdisk;
    }

    /**
     * Defaults to a maximum of one file.
     */
    public static void startActivityForResult(Activity activity, int reqCode) {
        startActivityForResult(activity, reqCode, 1);
    }

    public static void startActivityForResult(Activity activity, int reqCode, int count) {
        // Folders, JSON output and thumbnails are all turned off.
        startActivityForResult(activity, reqCode, count, false, false, false);
    }

    public static void startActivityForResult(Activity activity, int reqCode, int maxCount, boolean
            showDir, boolean dataAsJson, boolean needThumbnail) {
        Intent intent = new Intent(activity, PickOneNetdiskFileActivity.class);
        intent.putExtra(EXTRA_SELECT_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SELECT_SUPPORT_DIR, showDir);
        intent.putExtra(EXTRA_RETURN_DATA_IN_JSON, dataAsJson);
        intent.putExtra(EXTRA_RETURN_NEED_THUMBNAIL, needThumbnail);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initView() {
        // Creates a title bar in edit mode only when none exists yet.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
            mTitleBar.enterEditMode();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment already registered under the tag, for example after recreation, is shown
        // again instead of being added a second time.
        Fragment netdiskFragment = fm.findFragmentByTag("BaseNetdiskFragment");
        if (netdiskFragment == null) {
            netdiskFragment = new PickOneNetdiskFileFragment();
            netdiskFragment.setArguments(getIntent().getExtras());
            ft.replace(R.id.content, netdiskFragment, "BaseNetdiskFragment");
        } else {
            ft.show(netdiskFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        PickOneNetdiskFileFragment netdiskFragment = (PickOneNetdiskFileFragment)
                getSupportFragmentManager().findFragmentByTag("BaseNetdiskFragment");
        // The default back action runs only when there is no fragment or the fragment's
        // onBackKeyPressed returns false.
        if (netdiskFragment == null || !netdiskFragment.onBackKeyPressed()) {
            super.onBackPressed();
        }
    }

    /***
     * 是否以黑色为主
     *
     * @return true 是黑色，false是白色
     */
    @Override
    public boolean isActivityDark() {
        return true;
    }
}
