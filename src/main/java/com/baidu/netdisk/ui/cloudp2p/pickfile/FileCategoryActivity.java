package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

/**
 * Picks files to share by where they lie, one tab each: the cloud files (CloudP2PNetdiskFileFragment)
 * and the phone's files by category (LocalFileCategoryFragment). Both pages read the caller's
 * extras (the page it comes from, the limits, the guide flag) and hand the chosen files back the way
 * that page asks.
 */
public class FileCategoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG_CLOUD = "CloudP2PNetdiskFileFragment";
    private static final String TAG_LOCAL = "LocalFileCategoryFragment";

    private CloudP2PNetdiskFileFragment mCloudFragment;
    private LocalFileCategoryFragment mLocalFragment;

    public static Intent getIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, FileCategoryActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.file_category_activity;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setTitleRes(R.string.cloudp2p_pick_file_title);
        FragmentManager fm = getSupportFragmentManager();
        mCloudFragment = (CloudP2PNetdiskFileFragment) fm.findFragmentByTag(TAG_CLOUD);
        mLocalFragment = (LocalFileCategoryFragment) fm.findFragmentByTag(TAG_LOCAL);
        if (mCloudFragment == null) {
            Bundle extras = getIntent().getExtras();
            mCloudFragment = new CloudP2PNetdiskFileFragment();
            mCloudFragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            mLocalFragment = new LocalFileCategoryFragment();
            mLocalFragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            fm.beginTransaction()
                    .add(R.id.fragment_container, mCloudFragment, TAG_CLOUD)
                    .add(R.id.fragment_container, mLocalFragment, TAG_LOCAL)
                    .hide(mLocalFragment)
                    .commitAllowingStateLoss();
        }
        RadioGroup tabs = findViewById(R.id.file_category_tabs);
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean cloud = checkedId == R.id.file_category_cloud;
        getSupportFragmentManager().beginTransaction()
                .show(cloud ? mCloudFragment : mLocalFragment)
                .hide(cloud ? mLocalFragment : mCloudFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The cloud tab goes up a folder first; at its root it closes the screen.
        if (mCloudFragment.isHidden()) {
            finish();
        } else {
            mCloudFragment.back();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cloud page starts its pickers (upload, cloud pictures) from this screen, so their
        // results are handed on to it.
        mCloudFragment.onActivityResult(requestCode, resultCode, data);
    }
}
