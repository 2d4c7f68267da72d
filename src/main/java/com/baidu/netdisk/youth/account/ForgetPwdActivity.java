/*
 * Hosts a SAPI web view that runs the forgotten-password flow under a common title bar. Both the
 * title bar's back button and the web view's own back callback go through goBack, which steps back
 * in the page history before closing the activity. The activity finishes when the web view signals
 * finish or a successful password change.
 */
package com.baidu.netdisk.youth.account;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.youth.main.R;
import com.baidu.sapi2.SapiWebView;

public class ForgetPwdActivity extends BaseActivity implements ICommonTitleBarClickListener {
    private static final String TAG = "ForgetPwdActivity";

    private SapiWebView mSapiWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because Android accepts window feature requests only before
        // the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_netdisk_sapi_webview_with_title_bar;
    }

    @Override
    protected void initView() {
        // Creates a title bar here if the base class has not supplied one, so the calls below
        // never meet a null.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTitle(getResources().getString(R.string.retrieve_pwd));
        mTitleBar.setOnCommonClickListener(this);

        mSapiWebView = (SapiWebView)findViewById(R.id.sapi_webview);
        // Prepares the SAPI web view for use in this activity
        SapiWebViewUtil.attachProgressBar(this, mSapiWebView);
        mSapiWebView.setOnBackCallback(new SapiWebView.OnBackCallback() {
            @Override
            public void onBack() {
                goBack();
            }
        });

        mSapiWebView.setOnFinishCallback(new SapiWebView.OnFinishCallback() {
            @Override
            public void onFinish() {
                finish();
            }
        });

        mSapiWebView.setChangePwdCallback(new SapiWebView.ChangePwdCallback() {
            @Override
            public void onSuccess() {
                finish();
            }
        });

        // Called after all callbacks are registered, so events from the loaded page reach them.
        mSapiWebView.loadForgetPwd();
    }

    @Override
    public void onBackButtonClicked() {
        Logger2.d(TAG,"onBackClick::finish():onBackClick:");
        goBack();
    }

    /**
     * The right button has no action on this screen.
     */
    @Override
    public void onRightButtonClicked(View v) {

    }

    /**
     * Falls back to finish when the web view is absent or has no earlier page, so repeated back
     * presses end up leaving the activity.
     */
    private void goBack(){
        if (mSapiWebView == null){
            finish();
            return;
        }
        if (mSapiWebView.canGoBack()){
            mSapiWebView.goBack();
        } else {
            finish();
        }
    }

}
