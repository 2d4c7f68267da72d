/*
 * Shows a screen for picking cloud files and chooses which picking fragment to host from a tag in
 * the intent. initView reads the title, an optional floating hint and the target tag. initFragment
 * adds the matching fragment under that same tag, and onKeyDown finds it by that tag so it can
 * consume back presses. A missing or unknown tag falls back to PickCloudFileFragment.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.audioservice.ui.view.PlayListFilePickFragment;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.xpan.file.XPanCategoryFilePickFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 选择云端文件的页面，按目标Fragment标签加载对应的选择界面
 */
public class PickCloudFileActivity extends BaseActivity {

    public static final String EXTRA_CALLBACK_INFO = "EXTRA_CALLBACK_INFO";
    public static final String EXTRA_TARGET_FRAGMENT_TAG = "extra_target_fragment_tag";

    private TextView mFloatingTextView;

    /**
     * Starts as the plain picker's tag; initView overwrites it only when the intent carries a
     * non-null tag.
     */
    private String mTargetFragmentTag = "PickCloudFileFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_netdisk;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Fragments are added only on a first create, avoiding a second copy after recreation.
        // initFragment reads mTargetFragmentTag, so unless initView has already set it from the
        // intent, the default picker is used.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent, the activity finishes at once and sets up nothing else.
        if (intent == null) {
            finish();
            return;
        }

        mTitleBar = new CommonTitleBar(this);
        int menuCategory = intent.getIntExtra("category_extra", 0);
        String defTitle = intent.getStringExtra("defined_title_extra");
        // A caller-defined title wins. Otherwise the category picks the title: for example, 2
        // gives the music title and 0 the generic pick title.
        mTitleBar.setTitle(TextUtils.isEmpty(defTitle) ? getMenuTitle(menuCategory) : defTitle);

        mFloatingTextView = (TextView) findViewById(R.id.floating_layout);
        String floatText = intent.getStringExtra("floating_text_extra");
        // The floating hint is hidden for a null or empty extra and shown with its text otherwise.
        if (TextUtils.isEmpty(floatText)) {
            mFloatingTextView.setVisibility(View.GONE);
        } else {
            mFloatingTextView.setVisibility(View.VISIBLE);
            mFloatingTextView.setText(floatText);
        }

        String targetTag = intent.getStringExtra(EXTRA_TARGET_FRAGMENT_TAG);
        if (targetTag != null) {
            mTargetFragmentTag = targetTag;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {

            PickCloudFileFragment fragment;

            // These tags mirror initFragment. Both special fragments are assigned to a
            // PickCloudFileFragment variable, so they are subclasses of it. If no fragment is
            // found, or it declines the key, normal back handling runs.
            if (mTargetFragmentTag.equals("PlayListFilePickFragment")) {
                fragment = (PlayListFilePickFragment) getSupportFragmentManager()
                        .findFragmentByTag("PlayListFilePickFragment");

            } else if (mTargetFragmentTag.equals("XPanCategoryFilePickFragment")) {
                fragment = (XPanCategoryFilePickFragment) getSupportFragmentManager()
                        .findFragmentByTag("XPanCategoryFilePickFragment");

            } else {
                fragment = (PickCloudFileFragment) getSupportFragmentManager()
                        .findFragmentByTag("PickCloudFileFragment");
            }

            if (fragment != null && fragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initFragment() {
        if (mTargetFragmentTag.equals("PlayListFilePickFragment")) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment openNetdiskDirFragment = new PlayListFilePickFragment();
            ft.replace(R.id.content, openNetdiskDirFragment, "PlayListFilePickFragment");
            ft.commit();

        } else if (mTargetFragmentTag.equals("XPanCategoryFilePickFragment")) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment openNetdiskDirFragment = new XPanCategoryFilePickFragment();
            ft.replace(R.id.content, openNetdiskDirFragment, "XPanCategoryFilePickFragment");
            ft.commit();

        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment openNetdiskDirFragment = new PickCloudFileFragment();
            ft.replace(R.id.content, openNetdiskDirFragment, "PickCloudFileFragment");
            ft.commit();
        }
    }

    private String getMenuTitle(int category) {
        // Category 6 has no case, so it falls to the generic pick title like any other unlisted
        // value.
        switch (category) {
            case 1:
                return getString(R.string.category_video);
            case 2:
                return getString(R.string.category_music);
            case 3:
                return getString(R.string.category_picture);
            case 4:
                return getString(R.string.category_document);
            case 5:
                return getString(R.string.category_application);
            case 7:
                return getString(R.string.category_bt);
            default:
                return getString(R.string.pick_netdisk_activity_title);
        }
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }
}
