/*
 * Hosts one NetdiskOpenFragment as the file-picking screen for an open-service request. The
 * category list, session id and callback params travel as intent extras. The title bar's right
 * button either opens CategoryActivity directly (one category) or pops a category menu, and that
 * activity's results are forwarded back to the fragment. Back presses go to the fragment's back();
 * when it returns true, error -6 is sent through OpenServiceCaller using the activity's intent.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.filesystem.caller.OpenServiceCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.ui.widget.SortMenuItem;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;

public class NetdiskOpenActivity extends BaseActivity implements IOpenTitleBarClickListener, ICommonTitleBarClickListener {
    private static final String TAG = "NetdiskOpenActivity";
    private NetdiskOpenTitleBarImpl mOpenTitleBar;
    private ArrayList<Integer> mCategories;
    private PopupMenu mCategoriesPopupMenu;

    /**
     * Builds the launch intent. Later, the same intent is retargeted to CategoryActivity, so
     * SESSION_ID and CALLBACK_PARAMS are carried on to that screen as well.
     */
    public static Intent getIntent(Context _context, ArrayList<Integer> _categories, String sessionId, CallbackParams callbackParams) {
        return new Intent(_context, NetdiskOpenActivity.class).putIntegerArrayListExtra("com.baidu.netdisk.extra.CATEGORIES", _categories)
                                                                                .putExtra("SESSION_ID", sessionId)
                                                                                .putExtra("CALLBACK_PARAMS", callbackParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        // Read before super.onCreate so the field is already set if the base class sets up the
        // title bar during creation, since initView depends on it.
        mCategories = intent.getIntegerArrayListExtra("com.baidu.netdisk.extra.CATEGORIES");
        super.onCreate(savedInstanceState);
        initFragment();

        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        // Logging only happens for the GET_DLINK action with CHOOSE_TYPE 1, and this path expects
        // the CALLBACK_PARAMS extra to be present because its packageName is read directly.
        if ("com.baidu.netdisk.action.GET_DLINK".equals(action) && extras != null && 1 == extras.getInt("CHOOSE_TYPE")) {
            CallbackParams params = extras.getParcelable("CALLBACK_PARAMS");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_enter_get_single_dlink_activity", params.packageName);

        }
    }

    /**
     * The superclass call is skipped, so no view or fragment state is saved; onCreate installs a
     * fresh fragment each time instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception during restore is logged and swallowed, so a failed restore does not end
        // the activity.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Logger2.e(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_netdisk;
    }

    @Override
    protected void initView() {
        // The same object is kept twice: mOpenTitleBar for the open-specific calls (setIcons,
        // setTitle, setNickname, setClickListener) and the inherited mTitleBar for the common
        // title bar API.
        mOpenTitleBar = new NetdiskOpenTitleBarImpl(this);
        mTitleBar = mOpenTitleBar;
        mTitleBar.setBackButtonVisible(false);
        mTitleBar.setRightButtonVisible(false);
        // With several categories the button reads "all" and later opens a menu. With exactly one,
        // e.g. [3], it shows that label (picture) and the icons are cleared. A null or empty list
        // leaves the text untouched.
        if (CollectionUtils.isNotEmpty(mCategories)) {
            if (mCategories.size() > 1) {
                mTitleBar.setRightButtonTextRes(R.string.category_all);
            } else {
                mTitleBar.setRightButtonText(getMenuTitle(mCategories.get(0).intValue()));
                mOpenTitleBar.setIcons(null, null, null, null);
            }
        }
        mOpenTitleBar.setClickListener(this);
        mTitleBar.setEmptyHook(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume; setTitle is given the avatar URL and setNickname the
        // nickname.
        mOpenTitleBar.setTitle(AccountUtils.getInstance().getCloudAvatarURL());
        mOpenTitleBar.setNickname(AccountUtils.getInstance().getCloudNickName());
        mTitleBar.setOnCommonClickListener(this);
    }

    private void initFragment() {
        // Replaced under the tag "NetdiskOpenFragment" so getCurrentFragment can look it up; this
        // runs on every onCreate, including recreation.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final NetdiskOpenFragment fragment = new NetdiskOpenFragment();
        transaction.replace(R.id.content, fragment, "NetdiskOpenFragment");
        transaction.commit();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("NetdiskOpenFragment");
    }

    @Override
    public void onRightButtonClicked(View downView) {
    }

    @Override
    public void onRightButtonClicked(View downView, View parentView) {
        // A null or empty list does nothing. A single category goes straight to CategoryActivity
        // with request code 0. More than one shows the popup menu.
        if (CollectionUtils.isEmpty(mCategories)) {
            return;
        }
        if (mCategories.size() == 1) { // 只有一项，直接跳过菜单（甚至不显示菜单），并且显示按钮的文字
            // getIntent returns the stored Intent object, so setClass and the extra change it in
            // place, and later getIntent calls such as sendError see these changes.
            Intent intent = getIntent();
            intent.setClass(this, CategoryActivity.class);
            intent.putExtra("com.baidu.netdisk.ui.open.CategoryActivity.EXTRA_CATEGORY", mCategories.get(0));
            startActivityForResult(intent, 0);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_click_file_type");
        } else {
            showMenu(downView, parentView);
        }
    }

    @Override
    public void onBackButtonClicked() {
        // The tagged fragment is cast to BaseNetdiskFragment; a true result from back() makes the
        // activity report error -6 to the caller.
        BaseNetdiskFragment fragment = (BaseNetdiskFragment) getCurrentFragment();
        boolean result = fragment.back();
        if (result) {
            sendError(-6);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the title bar path, and super.onBackPressed is not called, so the
        // default finish does not happen here.
        onBackButtonClicked();
    }

    public void showMenu(View downView, View parentView) {
        if (downView == null || parentView == null) {
            return;
        }

        // A new menu is built on every call, replacing whatever the field held before.
        mCategoriesPopupMenu = new PopupMenu(NetdiskOpenActivity.this);
        mCategoriesPopupMenu.setUseCustomStyle(true);
        mCategoriesPopupMenu.setItemBackgroundResource(0);
        mCategoriesPopupMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        mCategoriesPopupMenu.setItemWidth(downView.getMeasuredWidth());
        // Centres the item vertically on the button: for example a parent of 120px and a button of
        // 80px give yoff 20.
        int yoff = (parentView.getMeasuredHeight() - downView.getMeasuredHeight()) / 2;
        mCategoriesPopupMenu.setMargins(0, yoff, 0, 0);
        // One item per category, using the category code as the item id and getMenuTitle as its
        // label.
        for (final int category : mCategories) {
            mCategoriesPopupMenu.addItem(new SortMenuItem(category, getMenuTitle(category)), true, false);
        }

        mCategoriesPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Only ids 1 through 7 launch CategoryActivity, with the chosen id passed as
                // EXTRA_CATEGORY and request code 0.
                if (id > 0 && id <= 7) {
                    Intent intent = getIntent();
                    intent.setClass(NetdiskOpenActivity.this, CategoryActivity.class);
                    intent.putExtra("com.baidu.netdisk.ui.open.CategoryActivity.EXTRA_CATEGORY", id);
                    startActivityForResult(intent, 0);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_click_file_type");
                }
            }
        });
        mCategoriesPopupMenu.show(downView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from CategoryActivity are handed to the fragment when it exists, so it can react
        // to what was chosen there.
        NetdiskOpenFragment fragment = (NetdiskOpenFragment) getCurrentFragment();
        if(fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    private String getMenuTitle(int category) {
        // Codes map to labels: 1 video, 2 music, 3 picture, 4 document, 5 application, 7 bt; any
        // other code, such as 6, yields null.
        switch (category) {
            case 1:
                return getString(R.string.category_video);
            case 3:
                return getString(R.string.category_picture);
            case 2:
                return getString(R.string.category_music);
            case 4:
                return getString(R.string.category_document);
            case 5:
                return getString(R.string.category_application);
            case 7:
                return getString(R.string.category_bt);
            default:
                return null;
        }
    }

    private void sendError(int errorType) {
        // Passes the activity's current intent so the callback can use the extras it carries.
        OpenServiceCaller.sendErrorCallback(this, errorType, getIntent());
    }

}
