/*
 * Shows a cloud directory passed in by the caller as the starting folder of a browse screen built
 * on NetdiskOpenFragment. onViewCreated reads that directory from the arguments, and
 * initOpenDirIntent makes it both mCurrentDir and the only entry in historyDir before listing it.
 * processBack then walks back through historyDir. Once the current folder is the starting
 * directory again, it leaves edit mode or finishes the activity.
 */
package com.baidu.netdisk.ui.open;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class OpenDirFragment extends NetdiskOpenFragment {

    public static final String TAG = "OpenDirFragment";

    private CloudFile mNeedOpenDir;

    public OpenDirFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments initOpenDirIntent is never run, so mNeedOpenDir stays null and
        // mCurrentDir keeps whatever the base class gave it.
        if (bundle != null) {
            mNeedOpenDir = bundle.getParcelable("com.baidu.netdisk.ui.open.extra.open_dir");
            initOpenDirIntent();
        }
    }

    /**
     * 返回键事件
     *
     * @return 是否被处理
     */
    @Override
    protected boolean processBack() {
        // The starting directory is the floor of navigation. Back from here first leaves edit
        // mode, and only in view mode closes the activity. Either way the event counts as handled.
        if (mCurrentDir.equals(mNeedOpenDir)) {
            if (!isViewMode) {
                cancelEditMode();
            } else {
                getActivity().finish();
            }

            return true;
        }

        CloudFile cloudFile = mCurrentDir;
        // 判断是不是编辑模式
        if (!isViewMode) {
            cancelEditMode();
        } else {
            // On an empty history nothing is popped, so the current folder is just shown again.
            if (historyDir.size() > 0) {
                mCurrentDir = historyDir.pop();
            }
            showDirFile(mCurrentDir, false);
        }
        updateTitleBar();
        return true;
    }

    /**
     * 点击搜索，finish Activity
     */
    @Override
    protected void onButtonSearchClick() {
        getActivity().finish();
    }

    /**
     * 初始化CloudFragment参数
     */
    private void initOpenDirIntent() {
        // A missing directory or empty path falls back to mRoot. Otherwise a path such as "docs",
        // which lacks the leading File.separator, is rewritten in place on the passed object to
        // FileUtils2.PATH_CONNECTOR + "docs".
        if (mNeedOpenDir == null || TextUtils.isEmpty(mNeedOpenDir.getFilePath())) {
            mNeedOpenDir = mRoot;
        } else {
            Logger2.d(TAG, "mNeedOpenDir=" + mNeedOpenDir);
            // 路径不以分隔符开头时补上路径连接符
            if (!mNeedOpenDir.getFilePath().startsWith(File.separator)) {
                mNeedOpenDir.setFilePath(FileUtils2.PATH_CONNECTOR + mNeedOpenDir.getFilePath());
            }
        }
        mCurrentDir = mNeedOpenDir;
        // 清空HistoryDir
        historyDir.clear();
        // After the clear, the starting folder is the sole history entry, matching the equality
        // check in processBack.
        historyDir.add(mCurrentDir);
        updateTitleBar();

        mBottomEmptyView.setVisibility(View.GONE);

        showDirFile(mCurrentDir, false);
    }

}
