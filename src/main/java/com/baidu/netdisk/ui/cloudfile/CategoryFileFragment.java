/*
 * Category page under the cloud files tab, built on the netdisk file list. It reads display flags
 * from the fragment arguments, hides the create-folder button and optionally the bottom empty
 * view, and opens the transfer list from the right button. It also records a statistic when file
 * details are viewed in certain categories. Card package, purchased, auto-start guide, safe box
 * and share header features are turned off.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.TransferListApiCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 云盘文件tab下的类目页面
 *
 */

public class CategoryFileFragment extends NetdiskFileFragment {

    public static final String TAG = "CategoryFileFragment";

    protected boolean mShowBottomBarView = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to false, -1 and 0. With no arguments bundle, these fields
            // are left untouched.
            mShowBottomBarView = bundle.getBoolean("extra_show_bottom_empty_view");
            mCategoryFrom = bundle.getInt("category_extra", -1);
            mCategoryExtraFrom = bundle.getInt("category_extra_from", 0);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The bottom empty view stays visible only when the argument asked for it.
        if (!mShowBottomBarView) {
            mBottomEmptyView.setVisibility(View.GONE);
        }
        rootView.findViewById(com.baidu.netdisk.filesystemcommon.R.id.button_create_folder_for_empty).setVisibility(View.GONE);
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
    }

    @Override
    public void onRightButtonClicked(View v) {
        Intent intent = TransferListApiCaller.getTransferListTabIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isEmpty() {
        // Counts as empty whenever the empty scroll view is anything but GONE.
        boolean isEmpty = mEmptySrcollView.getVisibility() != View.GONE;
        return isEmpty;
    }

    @Override
    protected void onViewDetailClick(CloudFile cloudFile) {
        super.onViewDetailClick(cloudFile);
        // The base class handles the detail view first. Only categories 1, 2, 4 and 5 record the
        // category value.
        if (mCategory == 2
                || mCategory == 1
                || mCategory == 5
                || mCategory == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue("document_detail_show_category", mCategory);
        }
    }

    /**
     * These overrides turn off base-list extras that this category page does not show.
     */
    @Override
    public boolean isShowCardPackage() {
        return false;
    }

    @Override
    public boolean isShowPurchased() {
        return false;
    }

    @Override
    public boolean isShowAutoStartGuide() {
        return false;
    }

    @Override
    public boolean isShowSafeBox() {
        return false;
    }

    @Override
    public boolean isShowShareHeadView() {
        return false;
    }
}
