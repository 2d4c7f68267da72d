/*
 * Hosts the personal-info screen. The static starters build the launching Intent and record how
 * the screen was opened. onCreate reads that origin and sets up a title bar that shows only a back
 * button. initView then places a PersonalInfoFragment built from the origin into the layout. The
 * origin travels from an Intent extra to mFrom and then to the fragment's arguments, where the
 * fragment decides whether to open the nickname dialog at once. Activity results are passed on to
 * that fragment, so initView must have run before any result arrives.
 */
package com.baidu.netdisk.mysettings.personinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.plugins.accessor.helper.ActivityLauncher;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

public class PersonalInfoActivity extends BaseActivity implements ICommonTitleBarClickListener {

    private static final String TAG = "PersonalInfoActivity";

    public static final String EXTRA_IS_FROM_SET_NICK_NAME = "extra_is_from_set_nick_name";
    public static final String EXTAR_FROM = "extar_from";

    public static final String FROM_MY_NETDISK_HEAD = "from_my_netdisk_head";
    public static final String FROM_MY_NETDISK_NICK_NAME = "from_my_netdisk_nick_name";
    public static final String FROM_SHARE_HEAD = "from_share_head";
    public static final String FROM_SHARE_NICK_NAME = "from_share_nick_name";
    public static final String FROM_ABOUT_ME_HEAD = "from_about_me_head";
    public static final String FROM_ABOUT_ME_NICK_NAME = "from_about_me_nick_name";
    public static final String FROM_TASK_LIST = "from_task_list";

    public static final String FROM_PLUGIN = "from_plugin";
    /**
     * 从设置昵称进入
     */
    public static final String FROM_SET_NICK_NAME = "from_set_nick_name";

    private PersonalInfoFragment mFragment;

    private String mFrom = "";

    /**
     * Only FROM_SET_NICK_NAME leaves a trace in the Intent, as the boolean
     * EXTRA_IS_FROM_SET_NICK_NAME. Any other from value, including null, is dropped. The display
     * statistic is sent after the start has been requested.
     */
    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        if (null != from && from.equals(FROM_SET_NICK_NAME)) {
            intent.putExtra(EXTRA_IS_FROM_SET_NICK_NAME, true);
        }
        context.startActivity(intent);
        UBCStatistics.onEventStatistics("5018", "home", "display", "infopage", "infopage_dis", "");
    }

    /**
     * Unlike startActivity, the origin is stored as the EXTAR_FROM string, so FROM_TASK_LIST makes
     * the fragment open the nickname dialog. No display statistic is sent here.
     */
    public static void startActivityFromTask(Context context, String from) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra(EXTAR_FROM, from);
        context.startActivity(intent);
    }

    /**
     * The launcher starts a bare Intent, so the screen opens with an empty origin and no nickname
     * dialog.
     */
    public static void startActivityFromPlatform(final Context context, ActivityLauncher launcher) {
        launcher.startIntent(context, new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_info_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before the window's content is set, so it comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mFrom is filled before super.onCreate so that it is already set if the base class runs
        // initView during its own onCreate. Without the extra it stays the empty string.
        if (getIntent().hasExtra(EXTAR_FROM)) {
            mFrom = getIntent().getStringExtra(EXTAR_FROM);
        }

        super.onCreate(savedInstanceState);

        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setRightButtonVisible(false);
        mTitleBar.setMiddleTitleRes(R.string.personal_info);
        mTitleBar.setOnCommonClickListener(this);
    }

    @Override
    protected void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = PersonalInfoFragment.newInstance(mFrom);
        // replace is used rather than add, so a fragment restored from saved state is swapped for
        // a fresh one built from the current origin.
        transaction.replace(R.id.personal_info_fragment, mFragment);
        // commitAllowingStateLoss does not throw when the activity has already saved its state, at
        // the cost that this change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment owns the avatar flow, so results go on to it. mFragment is null until
        // initView has run.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }
}
