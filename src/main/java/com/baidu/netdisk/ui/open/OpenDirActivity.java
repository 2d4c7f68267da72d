/*
 * Hosts one OpenDirFragment under the tag "OpenDirFragment" and forwards activity results and
 * back-key presses to it. The static startActivity only builds the intent; onCreate reads the
 * categories, session id and directory from it and passes them to the fragment as arguments. A
 * fragment is added only when none was restored, and a search request opens either a Flutter
 * search or SearchActivity depending on a remote config switch.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

import java.util.ArrayList;

public class OpenDirActivity extends BaseActivity implements ICommonTitleBarClickListener {

    private static final String TAG = "OpenDirActivity";

    private String mSessionId;
    private ArrayList<Integer> mSupportCategories;
    private String mAction;
    private CloudFile mNeedOpenDir;


    /**
     * Returns the intent without starting anything. callbackParams goes into the intent, but
     * getData does not read it back, so the fragment's arguments carry no callback params.
     */
    public static Intent startActivity(Context context,
                                       ArrayList<Integer> supportCategories,
                                       String sessionId,
                                       CallbackParams callbackParams,
                                       CloudFile needOpenDir) {
        return new Intent(context, OpenDirActivity.class)
                .putIntegerArrayListExtra("com.baidu.netdisk.extra.CATEGORIES", supportCategories)
                .putExtra("SESSION_ID", sessionId)
                .putExtra("CALLBACK_PARAMS", callbackParams)
                .putExtra("com.baidu.netdisk.ui.open.extra.open_dir", needOpenDir);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content is added, so it runs ahead of
        // super.onCreate; the intent data is read first as well.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getData();
        super.onCreate(savedInstanceState);
        // A new fragment is added only when none was restored under the same tag.
        if (getCurrentFragment() == null) {
            initFragment();
        }

    }
    private void getData(){
        Intent intent = getIntent();
        mAction = intent.getAction();
        mSupportCategories = intent.getIntegerArrayListExtra("com.baidu.netdisk.extra.CATEGORIES");
        mSessionId = intent.getStringExtra("SESSION_ID");
        mNeedOpenDir = intent.getParcelableExtra("com.baidu.netdisk.ui.open.extra.open_dir");
    }

    private void initFragment(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment localFragment;
        localFragment = new OpenDirFragment();
        Bundle localBundle = new Bundle();
        localBundle.putIntegerArrayList("com.baidu.netdisk.extra.CATEGORIES", mSupportCategories);
        localBundle.putString("SESSION_ID", mSessionId);
        localBundle.putParcelable("com.baidu.netdisk.ui.open.extra.open_dir", mNeedOpenDir);
        localFragment.setArguments(localBundle);
        // The tag must match the one getCurrentFragment looks up; results, back presses and the
        // restore check all depend on it.
        ft.add(R.id.content, localFragment, "OpenDirFragment");
        ft.commit();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception during restore is logged and swallowed, and the activity carries on with
        // whatever state was restored.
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
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setRightButtonVisible(false);

    }

    @Override
    public boolean onSearchRequested() {
        startSearchActivity();

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The cast assumes the tagged fragment is an OpenDirFragment. When none is attached, the
        // result is not forwarded.
        OpenDirFragment mNetdiskFragment = (OpenDirFragment) getCurrentFragment();
        if (mNetdiskFragment != null) {
            mNetdiskFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The title bar's back button does nothing here; system back goes through onKeyDown.
     */
    @Override
    public void onBackButtonClicked() {

    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    private void startSearchActivity() {
        // Only a stored value of 1 switches on Flutter search; a missing key reads as 0.
        boolean mFlutterSearchSwitch = AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1;
        if (mFlutterSearchSwitch) {
            FlutterNavigationCaller.openSearchActivity(this);
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean isBackKey = KeyEvent.KEYCODE_BACK == event.getKeyCode();
        final boolean isActionDown = KeyEvent.ACTION_DOWN == event.getAction();
        // The fragment is asked only on a back-key down, thanks to short-circuit evaluation. If it
        // returns true the event is consumed; otherwise the base activity handles the key.
        final boolean backIntercept = isBackKey && isActionDown &&
                ((IBackKeyListener) getCurrentFragment()).onBackKeyPressed();
        boolean recover;
        if (backIntercept) {
            recover = true;
        } else {
            recover = super.onKeyDown(keyCode, event);
        }
        return recover;
    }
    private Fragment getCurrentFragment() {

        FragmentManager localFragmentManager = getSupportFragmentManager();
        return localFragmentManager.findFragmentByTag("OpenDirFragment");

    }

}
