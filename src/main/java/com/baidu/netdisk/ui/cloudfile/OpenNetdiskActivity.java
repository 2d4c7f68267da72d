/*
 * Hosts one cloud-directory browsing fragment, OpenNetdiskFragment, under the tag
 * "OpenNetdiskDirFragment" and routes activity events to it. onCreate gives that fragment the
 * launching intent's extras as arguments. Later intents, activity results and back presses reach
 * whatever getCurrentFragment finds under that tag. initView builds the title bar, whose more
 * button also calls into the fragment. A remote config switch sends search requests to a native or
 * a Flutter search page, and the task-query tip is enabled only between onResume and onPause.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filelist.FileListNavigation;
import com.baidu.netdisk.filelist.controller.FileListController;
import com.baidu.netdisk.filelist.view.FileListFragment;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.titlebar.TitleBarView;

public class OpenNetdiskActivity extends BaseActivity {

    public static final String TAG = "OpenNetdiskActivity";

    // 分类的Extra Key
    private static final String EXTRA_CATEGORY = "com.baidu.netdisk" + ".ui.cloudfile.MyCategoryActivity" + ".EXTRA_CATEGORY";
    public static final String EXTRA_OPEN_DIR_PATH = "extra_open_dir_path";
    // 打开文件的intent-action
    public static final String ACTION_OPEN_FILE = "action_open_file";

    public static final String EXTRA_NEED_LIST_FILES = "extra_need_list_files";

    protected boolean isFromFileInfo = false;
    protected TitleBarView mFileTitleBar;

    /**
     * Launches only for a category from 1 to 7; for example, 0 or 8 returns without starting
     * anything.
     */
    public static void startActivity(Context context, int category) {
        if (category <= 0 || category > 7) {
            return;
        }
        Intent intent = new Intent(context, OpenNetdiskActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is added, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment openNetdiskDirFragment = new OpenNetdiskFragment();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            openNetdiskDirFragment.setArguments(getIntent().getExtras());
            boolean isFromMyShare = intent.getExtras().getBoolean("extra_from_my_share", false);
            // The custom back handler is attached only if the title bar exists at this point and
            // the caller did not set extra_from_my_share. A click logs a close event when
            // extra_from_fileinfo is set, then goes through onBackPressed so the result is still
            // set.
            if (mFileTitleBar != null && !isFromMyShare) {
                mFileTitleBar.setTitleBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (intent.getBooleanExtra("extra_from_fileinfo", false)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_dir_close");
                        }
                        onBackPressed();
                    }
                });
            }
        }
        // A fixed tag lets getCurrentFragment find this fragment later; the replace runs on every
        // create, including a recreated activity.
        ft.replace(R.id.content, openNetdiskDirFragment, "OpenNetdiskDirFragment");
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception during restore is logged and swallowed, so the activity carries on with
        // the fragment onCreate added.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            KernelLog.e(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    public boolean onSearchRequested() {
        startSearchActivity();
        return true;
    }

    /**
     * 启动搜索，区分原生或flutter
     */
    private void startSearchActivity() {
        // Only a config value of exactly 1 opens the Flutter search page; the default 0, or any
        // other value, opens the native SearchActivity.
        boolean toFltSearchPage = AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1;
        if (toFltSearchPage) {
            FlutterNavigationCaller.openSearchActivity(this);
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // The flag is switched on while this screen is in the foreground and off again in onPause.
        TaskQueryCaller.setShowTaskQueryTip(true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        TaskQueryCaller.setShowTaskQueryTip(false);
        super.onPause();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("OpenNetdiskDirFragment");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance passes the new intent to the fragment so it can reinitialise the
        // directory to open; the cast requires the tagged fragment to be an OpenNetdiskFragment.
        OpenNetdiskFragment fragment = (OpenNetdiskFragment) getCurrentFragment();
        if (fragment != null) {
            fragment.initOpenDirIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cloudfile_netdisk);
        mFileTitleBar = new TitleBarView(this);
        mFileTitleBar.setBackgroundColor(R.color.bg_dn_home_page);
        mFileTitleBar.setBackButtonVisible(true);
        // Also assigned to the inherited mTitleBar field, so code using that field sees this same
        // title bar.
        mTitleBar = mFileTitleBar;

        // The more button is added only outside enterprise space. A click goes to the controller
        // if the current fragment is a FileListFragment whose controller implements
        // FileListNavigation; otherwise the fragment is treated as a MyNetdiskFragment.
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mFileTitleBar.setRightOneButton(R.drawable.bg_dn_common_titlebar_icon_more,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Fragment current = getCurrentFragment();
                            if (current != null && current instanceof FileListFragment) {
                                FileListController controller = FileListController.from(current);
                                if (controller instanceof FileListNavigation) {
                                    ((FileListNavigation) controller).onNavigationMoreClick(v);
                                }
                            } else {
                                ((MyNetdiskFragment) getCurrentFragment()).onNavigationMoreClick(v);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On back key-down, the current fragment gets the first chance and must implement
            // IBackKeyListener. If it returns true the key is consumed; otherwise default handling
            // runs.
            IBackKeyListener fragment = (IBackKeyListener) getCurrentFragment();
            if (fragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the base back handling, so a caller that started this screen for
        // a result gets OK when the screen closes by back.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }
}
