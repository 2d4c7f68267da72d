/*
 * Hosts a file-list fragment that browses a directory shared with the current user, under a title
 * bar that shows only a back button. On first creation it places a NetdiskFileFragment under the
 * tag TAG. That fragment points at the directory from the launching intent, or at a fixed share
 * root when the intent gives none. Back-key presses and activity results go to the fragment found
 * under that tag, and getCurrentPath asks the same fragment for the directory it shows. The static
 * helpers build or launch the intent that carries the starting directory.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filelist.FileListNavigation;
import com.baidu.netdisk.filelist.facade.FileListController;
import com.baidu.netdisk.filelist.view.FileListFragment;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

/**
 * 分享给我的用户详情内部浏览目录
 *
 */
public class ShareToMeDirectoryActivity extends BaseActivity {
    private static final String TAG = "ShareToMeDirectoryActivity";
    /**
     * Intent extra key under which startActivity stores the starting directory and initFragment
     * reads it back.
     */
    private static final String EXTRA_SHARE_DIR = "share_directory";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_to_me_directory;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightButtonVisible(false);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setMiddleTitleRes(R.string.share_directory_to_me);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 必须在 super.onCreate 之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String backKey = TAG;
        // Key code 4 is Android's back key; only its key-down action is offered to the fragment,
        // and all other events fall through to the default handling.
        if (4 == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The fragment added in initFragment under TAG is cast to IBackKeyListener; when it
            // reports the press as consumed, the event stops here.
            IBackKeyListener listener = (IBackKeyListener) getSupportFragmentManager().findFragmentByTag(backKey);
            if (listener.onBackKeyPressed()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String backKey = TAG;
        // Hands the result to the tagged fragment so results for activities it started reach it;
        // skipped while no fragment holds the tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(backKey);
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the tagged fragment, so
        // returning here avoids adding a second copy.
        if (null != fragmentManager.findFragmentByTag(TAG)) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NetdiskFileFragment netdiskFileFragment = new NetdiskFileFragment();
        CloudFile directory = null;
        if (null != getIntent()) {
            directory = getIntent().getParcelableExtra(EXTRA_SHARE_DIR);
        }
        // Falls back to the fixed share root when the intent carries no directory, as with the
        // intent from start(Context), which adds no extra.
        if (null == directory) {
            directory = new CloudFile("/<share>");
        }
        Bundle args = new Bundle(1);
        // NetdiskFileFragment reads these keys; the two flags mark the list as opened from the
        // share directory and hide its bottom empty view.
        args.putParcelable("EXTRA_DIRECTORY", directory);
        args.putBoolean("EXTRA_PARAM_FROM_SHARE_DIRECTORY", true);
        args.putBoolean("com.baidu.netdisk.EXTRA_HIDE_BOTTOM_EMPTY_VIEW", true);
        netdiskFileFragment.setArguments(args);
        // replace puts the fragment into the content container under TAG, the tag that the
        // back-key, result and path lookups all rely on.
        transaction.replace(R.id.content, netdiskFileFragment, TAG);
        transaction.commit();
    }

    /**
     * Returns the path shown by the tagged fragment. A NetdiskFileFragment answers directly, and a
     * plain FileListFragment is asked through its controller when that controller supports
     * navigation. No fragment, another fragment type or no current directory yields null.
     */
    public String getCurrentPath() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment backStackFragment = fragmentManager.findFragmentByTag(TAG);
        if (backStackFragment instanceof NetdiskFileFragment) {
            NetdiskFileFragment fragment = (NetdiskFileFragment) backStackFragment;
            return fragment.getCurrentPath();
        } else if (backStackFragment instanceof FileListFragment) {
            FileListController<?> controller = FileListController.fromFragment(backStackFragment);
            if (controller instanceof FileListNavigation) {
                CloudFile file = ((FileListNavigation) controller).getCurrentDirectory();
                return null == file ? null : file.path;
            }
        }
        return null;
    }

    /**
     * Builds the intent without starting it and adds no directory extra, so the activity opens at
     * the fallback share root.
     */
    public static Intent start(Context context) {
        return new Intent(context, ShareToMeDirectoryActivity.class);
    }

    public static void startActivity(Activity activity, CloudFile directory) {
        Intent intent = new Intent(activity, ShareToMeDirectoryActivity.class);
        intent.putExtra(EXTRA_SHARE_DIR, directory);
        activity.startActivity(intent);
    }
}
