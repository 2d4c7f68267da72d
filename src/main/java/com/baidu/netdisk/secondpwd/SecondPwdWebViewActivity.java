/*
 * Hosts a web page for recovering the second password by SMS or email, or for changing it, chosen
 * by the type extra given to startForgetPasswdWebActivity. initView sets the title from that type:
 * MODIFY_TYPE gets its own title and every other value gets the find title. It then calls
 * initFragment, which picks the page address and passes it to CommonApiCaller to attach the web
 * fragment in a new transaction.
 */
package com.baidu.netdisk.secondpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

/**
 * @function 通过WebView操作的活动界面，包括找回二级密码和修改二级密码(该差异在于顶部titlebar)
 */
public class SecondPwdWebViewActivity extends BaseActivity implements
        ICommonTitleBarClickListener {

    /**
     * Values carried in TYPE_EXTRA. Any other value, including the -1 used when the extra is
     * missing, makes initFragment finish the activity.
     */
    public static final int SMS_FIND_TYPE = 0;
    public static final int EMAIL_FIND_TYPE = 1;
    public static final int MODIFY_TYPE = 2;

    public static final String FORGET_PASS_WORD_SUCCESS = "safeboxforgetpassword:forgetpwd";

    public static final String MODIFY_PASS_WORD_SUCCESS = "safeboxmodifypassword:modifypwd";

    private static final String TAG = "SecondPwdWebViewActivity";

    private static final String TYPE_EXTRA = "type_extra";

    // 忘记安全密码通过短信找回的webview地址
    private static final String LOAD_URL_SMS = "https://netdisk.example/wap/sbox/forgetpwd?infotype=sms";
    // 忘记安全密码通过邮箱找回的webview地址
    private static final String LOAD_URL_EMAIL = "https://netdisk.example/wap/sbox/forgetpwd?infotype=mail";
    // 修改安全密码
    private static final String LOAD_URL_MODIFY_PASS_WORD = "https://netdisk.example/wap/sbox/modifypwd";

    /**
     * The empty final overrides skip the framework's saving and restoring of view and fragment
     * state, so a recreated screen rebuilds from its intent alone.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public static void startForgetPasswdWebActivity(Context context, int type) {
        Intent intent = new Intent(context, SecondPwdWebViewActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackButtonClicked() {
        this.finish();
    }

    @Override
    public void onRightButtonClicked(View rightView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safe_box_forget_passwd_webview_activity;
    }

    @Override
    protected void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setOnCommonClickListener(this);

        // The same value picks both the title here and the page address in initFragment.
        int type = getIntent().getIntExtra(TYPE_EXTRA, -1);
        if (type == MODIFY_TYPE) {
            mTitleBar.setTitleRes(R.string.modify_second_pwd_activity_title);
        } else {
            mTitleBar.setTitleRes(R.string.find_second_pwd_activity_title);
        }

        initFragment(type);
    }

    /**
     * 根据不同类型加载不同fragment
     */
    public void initFragment(int type) {
        String url = null;
        // Each known type maps to one fixed address: SMS and email both lead to the forgot page,
        // with different info types, and MODIFY_TYPE leads to the modify page.
        if (type == SMS_FIND_TYPE) {
            url = LOAD_URL_SMS;
        } else if (type == EMAIL_FIND_TYPE) {
            url = LOAD_URL_EMAIL;
        } else if (type == MODIFY_TYPE) {
            url = LOAD_URL_MODIFY_PASS_WORD;
        } else {
            this.finish();
        }
        CommonApiCaller.initSecondPwdWebViewFragment(getSupportFragmentManager().beginTransaction(), this, url);
    }

}
