/*
 * Hosts a fragment for choosing netdisk files, picked by the pick_type extra: 1, also the default,
 * hosts PickToPushFragment, and 2 hosts PickToSendFragment. The chosen tag is kept in mFragmentTag
 * so activity results and back presses can be forwarded to that fragment. pickToPush passes the
 * target device id and category, which PickToPushFragment reads. Search is turned off on this
 * screen.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

public class PickNetdiskActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Returns 0 because initView sets the layout itself.
        return 0;
    }

    public static final String TAG = "PickNetdiskActivity";

    public static final String PICK_TYPE = "pick_type";

    /**
     * PickToPushFragment reads these extra keys back from this activity's intent.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_CATEGORY = "deviceCategory";
    /**
     * 从网盘选择文件的类型
     */
    private static final int PUSH_TO_DEVICE = 1;
    private static final int SEND_FILE = 2;
    private String mFragmentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Runs on every create, recreations included, replacing whatever fragment is in the
        // content container.
        initFragment();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_category);

        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setTitle(getResources().getString(R.string.pick_netdisk_activity_title));
        mTitleBar.setRightButtonVisible(false);
    }

    public void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        BaseNetdiskFragment f = null;
        int pickType = getIntent().getIntExtra(PICK_TYPE, PUSH_TO_DEVICE);
        switch (pickType) {
            case PUSH_TO_DEVICE:
                mFragmentTag = PickToPushFragment.TAG;
                f = new PickToPushFragment();
                break;
            case SEND_FILE:
                mFragmentTag = "PickToSendFragment";
                f = new PickToSendFragment();
                break;
        }

        FragmentTransaction ft = fm.beginTransaction();
        // getFragment and onActivityResult look the fragment up by the tag stored here.
        ft.replace(R.id.content, f, mFragmentTag);
        ft.commit();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            KernelLog.e(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(mFragmentTag);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private BaseNetdiskFragment getFragment() {
        return (BaseNetdiskFragment) getSupportFragmentManager().findFragmentByTag(mFragmentTag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back key-down is always consumed here; what back does is left entirely to the
            // fragment's back method.
            getFragment().back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void pickToPush(Context context, String deviceId, int category) {
        Intent intent = new Intent(context, PickNetdiskActivity.class);
        intent.putExtra(PICK_TYPE, PUSH_TO_DEVICE);
        intent.putExtra(DEVICE_ID, deviceId);
        intent.putExtra(DEVICE_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false keeps the search key from opening search on this screen.
        return false;
    }

}
