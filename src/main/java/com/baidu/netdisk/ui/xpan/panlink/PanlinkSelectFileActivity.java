/*
 * Hosts PanlinkSelectFileFragment for choosing files to send to a device identified by a uuid.
 * startActivity puts the uuid under EXTRA_UUID, and initView passes all intent extras to the
 * fragment as arguments, where the fragment reads the uuid back. The fragment is tagged
 * "BaseNetdiskFragment" and is reused when already present, for example after the activity is
 * recreated, instead of being added a second time.
 */
package com.baidu.netdisk.ui.xpan.panlink;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

public class PanlinkSelectFileActivity extends BaseActivity {

    public static final String EXTRA_UUID = "extra_uuid";

    public static void startActivity(Context context, String uuid) {
        Intent intent = new Intent(context, PanlinkSelectFileActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloudfile_netdisk;
    }


    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    protected void initView() {
        // A title bar is created, in edit mode, only when none is set yet.
        if (null == mTitleBar) {
            mTitleBar = new CommonTitleBar(this);
            mTitleBar.enterEditMode();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment cloudFileFragment = getSupportFragmentManager().
                findFragmentByTag("BaseNetdiskFragment");
        if (null == cloudFileFragment) {
            cloudFileFragment = new PanlinkSelectFileFragment();
            cloudFileFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.content, cloudFileFragment, "BaseNetdiskFragment");
        } else {
            transaction.show(cloudFileFragment);
        }
        // The commit goes through even after the state has been saved, accepting that this
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
