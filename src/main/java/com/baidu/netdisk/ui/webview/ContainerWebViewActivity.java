package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

/**
 * A screen that holds a web page fragment: the subclass builds the fragment (mFragment) and the
 * manager that answers the page's calls to the app.
 */
public abstract class ContainerWebViewActivity extends BaseActivity implements IBaseView {

    protected BaseWebViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    /** Builds the page fragment when the screen opens. */
    protected void initFragment() {
    }

    public abstract IActionManager getActionManager();

    /** Called when the page's title changes. */
    public void onTitleChange(String url, String title) {
    }

    public WebView getWebView() {
        return mFragment == null ? null : mFragment.getWebView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
