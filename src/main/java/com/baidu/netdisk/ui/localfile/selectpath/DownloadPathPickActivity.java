/*
 * Lets the user pick one local folder as the download location and returns it as the data URI of a
 * RESULT_OK intent. It hosts the same SingleSelectionSdcardFileFragment as the backup picker but
 * tags it with type 1. The adapter uses that type to pre-highlight the folder passed in the
 * current_directory extra. Row taps only select the row and refresh the bottom button; no folder
 * checks are made. When the fragment is at the root with two SD cards, the bottom bar is hidden
 * and a text with the current download path is shown instead.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 *
 * 选择下载目录界面
 */
public class DownloadPathPickActivity extends BaseActivity implements View.OnClickListener,
        ICommonTitleBarClickListener {

    private static final String TAG = "DownloadPathPickActivity";

    private SingleSelectionSdcardFileFragment mContainerFragment;

    private Button mSelectOkBtn;

    private TextView mCurrentPath;//当前下载路径

    private FrameLayout mCurrentPathLayout;

    /**
     * Current download folder from the current_directory extra. showCurrentView displays it with
     * its storage root shortened.
     */
    private String mCurrentDirectory;

    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_file_path_activity;
    }

    @Override
    protected void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setOnCommonClickListener(this);

        mSelectOkBtn = (Button)findViewById(R.id.bottom_btn);
        mSelectOkBtn.setOnClickListener(this);
        // Disabled until a row is selected; setSelectAndRighButtonEnabled keeps it in step with
        // the adapter afterwards.
        mSelectOkBtn.setEnabled(false);

        mCurrentPath = (TextView)findViewById(R.id.currentPath);
        mCurrentPathLayout = (FrameLayout)findViewById(R.id.bottom_btn_layout);

        // initByIntent sets the text of mSelectOkBtn, so the button has to be looked up before it
        // runs.
        initByIntent();
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle fragmentArgs = intent.getExtras();
            if (fragmentArgs == null) {
                fragmentArgs = new Bundle();
            }
            // Type 1 marks the download picker. Only for this value does the adapter highlight the
            // row matching current_directory before anything is selected.
            fragmentArgs.putInt("com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM", 1);
            mContainerFragment = SingleSelectionSdcardFileFragment.newInstance(fragmentArgs);
        } else {
            mContainerFragment = new SingleSelectionSdcardFileFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, mContainerFragment);
        transaction.commit();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling is left entirely to the fragment.
        mContainerFragment.onBackKeyPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_btn) {
            onButtonSelectOkClicked();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initByIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(intent != null && bundle != null){
            mCurrentDirectory = bundle.getString("current_directory");
        }
        // The button text is set once here; unlike in the backup picker, it does not change with
        // the selection.
        mSelectOkBtn.setText(R.string.bind_alert_ok);
        mTitleBar.setTitleRes(R.string.selecte_default_download_position);
    }

    public void setSelectAndRighButtonEnabled() {
        boolean isCurPathSelected =
                mContainerFragment.getAdapter().getCurrentSelectedPosition() >= 0;
        mSelectOkBtn.setEnabled(isCurPathSelected);
        // At the root with two SD cards, the bottom bar gives way to the current-path text.
        // Anywhere else the text is hidden and the bar is shown.
        if (mContainerFragment.isDoubleSdcard()
                && mContainerFragment.isRootDir()) {
            showCurrentView(true);
            mCurrentPathLayout.setVisibility(View.GONE);
        } else {
            showCurrentView(false);
            mCurrentPathLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * list中的radio被点击了
     */
    public void onListRadioBtnClick(int position) {
        FileItem fileItem;
        try {
            fileItem = mContainerFragment.getAdapter().getFileAtPosition(position);
        } catch (CursorIndexOutOfBoundsException e) {
            Logger2.e(TAG, "", e);
            fileItem = null;
        }
        if (fileItem == null) {
            return;
        }
        // Any folder row is accepted as it is; this picker has no name, empty-folder or album
        // checks.
        mContainerFragment.selectCurrentItem(position);
        setSelectAndRighButtonEnabled();
    }

    private void onButtonSelectOkClicked() {
        final FileItem selectedItem = mContainerFragment.getAdapter().getCurrentSelectedItem();
        // Nothing happens when no row is selected.
        if (selectedItem == null) {
            return;
        }
        Intent data = new Intent();
        data.setData(FileUtils2.getUri(selectedItem.getFilePath()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 显示当前路径
     * @param isRoot 是否为根目录(非主存储)
     */
    private void showCurrentView(boolean isRoot) {
        // Called with true only from setSelectAndRighButtonEnabled, when the root of two SD cards
        // is being listed.
        if (!isRoot) {
            mCurrentPath.setVisibility(View.GONE);
        } else {
            String extralPath = mCurrentDirectory;
            DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(getContext());
            String firstPathName = deviceStorageManager.getInternalStoragePath();
            String secondPathName = deviceStorageManager.getExternalStoragePath();
            // The internal storage root is checked first. If the current directory starts with a
            // root, that root is replaced by FileUtils2.getFileName of the root, so the shown path
            // begins with the root's name instead of its full path.
            if (firstPathName != null && mCurrentDirectory.startsWith(firstPathName)){
                extralPath = extralPath.replace(firstPathName, FileUtils2.getFileName(firstPathName));
            } else if (secondPathName != null && mCurrentDirectory.startsWith(secondPathName)) {
                extralPath = extralPath.replace(secondPathName, FileUtils2.getFileName(secondPathName));
            }
            String str = null;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCurrentPath.getLayoutParams();
            // Landscape uses a 30dp bottom margin and the single-line string, and portrait uses a
            // 150dp margin and the other string. In any other orientation the margins stay as they
            // were and str stays null.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                layoutParams.setMargins(0, 0, 0, DimensionUtils.dip2px(
                        getApplicationContext(), 30.0F));
                str = getResources().getString(R.string.current_download_path_single_line, extralPath);
            }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.setMargins(0, 0, 0, DimensionUtils.dip2px(
                        getApplicationContext(), 150.0F));
                str = getResources().getString(R.string.current_download_path, extralPath);
            }
            mCurrentPath.setLayoutParams(layoutParams);
            mCurrentPath.setText(str);
            mCurrentPath.setVisibility(View.VISIBLE);
        }
    }


}
