/*
 * Shows an appeal web page inside a web view fragment. A caller uses
 * startNewServerBanAppealActivity to pass code, action and sign extras. onCreate sets up the title
 * bar, removes the stored PANPSC_KEY and reports a display event. initView then builds the
 * fragment, whose URL getNewAppealUrl assembles from the pan root URL plus those values.
 * passVerifyCallback sets RESULT_OK for the caller, and empty final overrides turn off state
 * saving and restoring.
 */
package com.baidu.netdisk.youth.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.web.HybridWebViewClient;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.UrlLoadableWrapper;
import com.baidu.netdisk.ui.webview.WebViewFragmentBuilder;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.youth.statistics.YouthStatistics;
import com.baidu.netdisk.youth.main.R;

public class NewServerBanAppealActivity extends BaseActivity implements ITitleChangeCallBack, ICommonTitleBarClickListener {

    private static final String TAG = "ServerBanAppealActivity";

    public static final String EXTRA_TPL = "extra_ban_code";

    public static final String EXTRA_RAND = "extra_action";

    public static final String EXTRA_SIGN = "extra_sign";

    private BaseWebViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because Android accepts window feature requests only before
        // the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initTitle();
        AppConfig4.getInstance().remove("PANPSC_KEY");
        AppConfig4.getInstance().asyncCommit();
        YouthStatistics.reportNetBasicsDisplay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_ban_appeal;
    }

    private void initTitle() {
        // Reuses an existing title bar and creates one only when none is present, then sets the
        // title text and click listener.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitleRes(R.string.appeal_content);
        mTitleBar.setOnCommonClickListener(this);
    }

    @Override
    protected void initView() {
        initFragment();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onTitleChange(String cururl, String title) {
    }

    public void initFragment() {

        // The fragment gets a UrlLoadableWrapper around CookiesSyncer and a HybridWebViewClient;
        // the page URL reaches it only through the "extra_url" argument.
        mFragment = new WebViewFragmentBuilder().setUrlLoadable(new UrlLoadableWrapper(new CookiesSyncer(getApplicationContext())))
                .setWebViewClient(new HybridWebViewClient(this, null, null)).build();

        Bundle bundle = new Bundle(1);

        String url = null;
        Intent intent = getIntent();
        String code = null;
        String randv = null;
        String signv = null;
        // A missing intent or missing extras leave the values null, and getNewAppealUrl then
        // leaves out the matching parameters.
        if (intent != null) {
            code = intent.getStringExtra(EXTRA_TPL);
            randv = intent.getStringExtra(EXTRA_RAND);
            signv = intent.getStringExtra(EXTRA_SIGN);
        }
        url = getNewAppealUrl(code, randv, signv);
        Logger2.d("AuthWidget", "Activity loading url: " + url);
        bundle.putString("extra_url", url);
        // A failure while setting arguments is only logged, and the fragment is still added.
        try {
            mFragment.setArguments(bundle);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, mFragment, "BaseWebViewFragment");
        // commitAllowingStateLoss lets the transaction run even after state has been saved, which
        // matches the empty onSaveInstanceState.
        transaction.commitAllowingStateLoss();

    }

    // 供 JS 回调，验证通过后设置结果为 RESULT_OK
    @JavascriptInterface
    public void passVerifyCallback() {
        // The activity stays open after this call; the caller receives RESULT_OK only once the
        // activity finishes, and only if it was started with a positive request code.
        Logger2.d(TAG, " BAN DBG  passVerifyCallback ");
        setResult(RESULT_OK);
    }

    public static void startNewServerBanAppealActivity(Activity activity, int requestCode, String code, String action, String sign) {

        // A null or finishing activity starts nothing.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, NewServerBanAppealActivity.class);
            intent.putExtra(EXTRA_TPL, code);
            intent.putExtra(EXTRA_RAND, action);
            intent.putExtra(EXTRA_SIGN, sign);
            // A requestCode of 0 or less uses plain startActivity, so no result comes back to the
            // caller.
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Parameters are appended as given after the '#'. For example, code "a", action null and sign
     * "s" give root + "/youth/disk/appeal#/?from=android&type=youth&safetpl=a&safesign=s".
     */
    private static String getNewAppealUrl(String code, String action, String sign) {
        StringBuilder stringBuilder = new StringBuilder(ServerUrl.getPanRootUrl());
        stringBuilder.append("/youth/disk/appeal#/?from=android&type=youth");
        if (code != null) {
            stringBuilder.append("&safetpl=").append(code);
        }
        if (action != null) {
            stringBuilder.append("&saferand=").append(action);
        }
        if (sign != null) {
            stringBuilder.append("&safesign=").append(sign);
        }

        return stringBuilder.toString();
    }

    /**
     * These final overrides skip super, so neither the activity nor its fragments keep any saved
     * state across recreation, and subclasses cannot change this.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
