/*
 * Hosts a single fragment, built by ImageApiCaller, that lets the user choose among recent images,
 * and hands it the launch intent's extras as its arguments. When a result arrives for request code
 * PICK_IMAGE with RESULT_OK and non-null data, the activity passes that same intent back to its
 * own caller and finishes. Any other result leaves it open.
 */
package com.baidu.netdisk.safebox.secondpwd.cardpackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

/**
 * 展示最新图片列表界面
 */
public class LatestImageActivity extends BaseActivity implements ICommonTitleBarClickListener {

    private static final String TAG = "LatestImageActivity";

    /**
     * Request code checked in onActivityResult; SelectNetdiskImageActivity launches this screen
     * with its own PICK_IMAGE and forwards whatever this activity returns.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window, so this runs
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View rightView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_image_latest_activity;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setMiddleTitleRes(R.string.cloud_image_latest_activity_title);
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = ImageApiCaller.createSelectLatestImageFragment();
        // Extras are attached only when present, so a launch without extras leaves the fragment
        // with no arguments bundle.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fragment.setArguments(extras);
            }
        }
        transaction.replace(R.id.content, fragment, "LatestImageActivity");
        // Does not throw if the activity's state was already saved; in that case the replacement
        // can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE) {
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
