/*
 * Shows the real-name certification web page in a web view fragment under a title bar that
 * finishes the activity on back. The start URL is built by PassportConfig from FORWARD_URL. When
 * the web client reports a title change for exactly FORWARD_URL, the activity closes itself and
 * records an auto-close event. A show event is recorded in onCreate.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.application.PassportConfig;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.CookiesSyncer;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.UrlLoadableWrapper;
import com.baidu.netdisk.ui.webview.WebViewFragmentBuilder;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

public class RealNameCertificationActivity extends BaseActivity implements
        ITitleChangeCallBack,
        ICommonTitleBarClickListener {

    private static final String TAG = "RealNameCertificationActivity";

    /**
     * Built once, when the class loads, from the base URL. Reaching this exact page is what closes
     * the activity.
     */
    public static final String FORWARD_URL = NetworkConfig.getBaseUrl() + "auth/emptyna";

    private BaseWebViewFragment mFragment;

    /**
     * This callback, not the activity's own empty onTitleChange, is handed to the web client. The
     * isFinishing check keeps repeated title changes from finishing the activity and logging the
     * event more than once.
     */
    private ITitleChangeCallBack mTitleChangeCallBack = new ITitleChangeCallBack() {
        @Override
        public void onTitleChange(String url, String title) {
            Logger2.d(TAG, " RNC DBG onTitleChange url:" + url);
            if (url.equals(FORWARD_URL) && !isFinishing()) {
                finish();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        "real_name_certification_auto_close");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "real_name_certification_show");
        initTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_realname;
    }

    private void initTitle() {
        // mTitleBar is inherited; a new one is created only if it is still null.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitleRes(R.string.real_name_certification_title);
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
    public void onRightButtonClicked(View v) {
    }

    @Override
    public void onTitleChange(String url, String title) {

    }

    public void initFragment() {
        // The third argument, null, is passed as the action manager.
        RealNameCertificationWebClient mRealNameCertificaionWebClient =
                new RealNameCertificationWebClient(this, mTitleChangeCallBack, null);
        mFragment = new WebViewFragmentBuilder()
                .setUrlLoadable(new UrlLoadableWrapper(new CookiesSyncer(getApplicationContext())))
                .setWebViewClient(mRealNameCertificaionWebClient)
                .build();
        Bundle args = new Bundle(1);
        // The fragment reads its page address from the "extra_url" argument.
        args.putString("extra_url",
                PassportConfig.getRealNameCertificationUrl(FORWARD_URL));
        try {
            // If setting the arguments throws, the error is logged and the fragment is still
            // added, but without its URL argument.
            mFragment.setArguments(args);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content, mFragment, "BaseWebViewFragment");
        // Commits even after the activity's state is saved instead of throwing. The cost is that
        // the transaction can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    public static void startRealNameCertificationActivity(final Activity activity, int requestCode) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, RealNameCertificationActivity.class);
        // A positive request code starts the activity for a result. Zero or a negative code uses a
        // plain start.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
