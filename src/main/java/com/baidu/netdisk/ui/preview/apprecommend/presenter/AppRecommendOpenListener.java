/*
 * Passes a chosen recommended app to OpenServiceCaller and reports the result to the
 * recommendation view. onDlinkOpened asks OpenServiceCaller to open the stored paths and
 * categories with the stored package, and passes itself as the bind listener. A false result or a
 * later onBind both end in onOpenFileFinish, with the stored extension and package and a null
 * class name. Errors are forwarded unchanged, and every view call is skipped when the view is
 * null.
 */
package com.baidu.netdisk.ui.preview.apprecommend.presenter;

import com.baidu.netdisk.component.preview.caller.OpenServiceCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.open.sdk.OnBindListener;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenDlinkListener;
import com.baidu.netdisk.ui.preview.apprecommend.ui.IAppRecommendView;

import java.util.ArrayList;

class AppRecommendOpenListener implements OnBindListener, IAppRecommendOpenDlinkListener {
    private final ArrayList<Integer> mCategories;
    private final String mExtension;
    private final ArrayList<String> mPaths;
    private final String mPackageName;

    private final IAppRecommendView view;

    AppRecommendOpenListener(ArrayList<String> mPaths, ArrayList<Integer> mCategories, String mExtension, String mPackageName, IAppRecommendView view) {
        this.mPaths = mPaths;
        this.mCategories = mCategories;
        this.mExtension = mExtension;
        this.mPackageName = mPackageName;
        this.view = view;
    }

    @Override
    public void onDlinkOpened(String dlinkUrl) {
        if (BaseApplication.getContext().getApplicationContext() == null) {
            return;
        }
        // A false result finishes at once; otherwise nothing more happens here until onBind is
        // called.
        if (!OpenServiceCaller.open(this.mPaths, this.mCategories, this.mPackageName, this)) {
            finishWithoutDlink();
        }
    }

    private void finishWithoutDlink() {
        IAppRecommendView recommendView = this.view;
        if (recommendView != null) {
            recommendView.onOpenFileFinish(this.mExtension, this.mPackageName, null);
        }
    }

    @Override
    public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
        IAppRecommendView recommendView = this.view;
        if (recommendView != null) {
            recommendView.onOpenFileError(error);
        }
    }

    @Override
    public void onBind() {
        finishWithoutDlink();
    }
}
