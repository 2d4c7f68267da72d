/*
 * Screen where the user picks how to recover a forgotten second password: by email or by mobile.
 * initView shows a loading view and then calls requestServer. The server reply reaches
 * RefreshResultReceiver. Its onSuccess shows one row for each contact that mSecondPwdCheckHelper
 * reports as non-empty, and its onFailed shows a retry-later empty view. Tapping a row opens
 * SecondPwdWebViewActivity, passing 1 for email or 0 for mobile, and closes this screen. mFromType
 * comes from the launching intent and only decides whether a statistics event is recorded first.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

public class ForgetSecondPwdSelectActivity extends BaseActivity implements View.OnClickListener, ICommonTitleBarClickListener {
    private static final String TAG = "ForgetSecondPwdSelectActivity";

    private SecondPwdCheckHelper mSecondPwdCheckHelper;
    private LinearLayout mContentLayout;
    private EmptyView mEmptyView;
    private LinearLayout mEmailLayout;
    private TextView mEmailSubtitle;
    private LinearLayout mMobileLayout;
    private TextView mMobileSubtitle;

    /**
     * Intent extra key that carries DEFAULT_TYPE or CARD_PACKAGE_TYPE; when the extra is missing
     * it reads as DEFAULT_TYPE.
     */
    public static final String FORGET_SECOND_PWD_FROM_TYEP = "forget_seconde_pwd_from_type";
    public static final int DEFAULT_TYPE = 0;
    public static final int CARD_PACKAGE_TYPE = 1;
    /**
     * Compared only against CARD_PACKAGE_TYPE in onClick, so any other value, including 0 when the
     * intent is null, just skips the statistics events.
     */
    private int mFromType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before a content view is added, so this call comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getIntent() != null){
            mFromType = getIntent().getIntExtra(FORGET_SECOND_PWD_FROM_TYEP, DEFAULT_TYPE);
        }
        super.onCreate(savedInstanceState);

    }

    private void requestServer() {
        // The new Handler binds to the calling thread's looper, and initView calls this from the
        // UI thread; the receiver also gets mRefreshResultView as its callback.
        BindStatusCallback statusCallback = new BindStatusCallback(this,
                new RefreshResultReceiver(this, new Handler(), mRefreshResultView));
        SafeBoxApiHelper.querySecondPwdInfo(statusCallback);
    }

    /**
     * Only the error text is customised: onComplete does nothing, NETWORK_ERROR maps to the
     * generic network message, and every other error type falls back to the base message.
     */
    private final ReceiverCallback mRefreshResultView = new ReceiverCallback(this) {
        @Override
        protected void onComplete(Bundle resultData) {
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int code, Bundle resultData, Activity context) {
            // 断网、超时等服务器无法访问的错误
            if (errorType == ErrorType.NETWORK_ERROR) {
                return context.getString(R.string.network_exception_message);
            }
            return super.getErrorMessage(errorType, code, resultData, context);
        }
    };

    @Override
    protected void initView() {
        // mTitleBar comes from BaseActivity; a new one is created only when the base class left it
        // null, so the title and click listener below always have a target.
        if(mTitleBar==null){
            mTitleBar=new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitleRes(R.string.find_second_pwd_activity_title);
        mTitleBar.setOnCommonClickListener(this);
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(this);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        // The loading state stays up until the query answers; showContentLayout or showEmptyLayout
        // then replaces it.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.loading);

        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        mEmailLayout = (LinearLayout) findViewById(R.id.email_layout);
        mEmailSubtitle = (TextView) findViewById(R.id.email_subtitle);
        mEmailLayout.setOnClickListener(this);
        mMobileLayout = (LinearLayout) findViewById(R.id.mobile_layout);
        mMobileSubtitle = (TextView) findViewById(R.id.mobile_subtitle);
        mMobileLayout.setOnClickListener(this);
        // Sent last, after every view field is assigned, because the result callbacks touch
        // mEmptyView, mContentLayout and the row views.
        requestServer();
    }

    /**
     * Called on every failure: the content stays hidden and the empty view switches from loading
     * to a retry-later message.
     */
    private void showEmptyLayout() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoadNoData(R.string.net_error_retry_later);
        mContentLayout.setVisibility(View.GONE);
    }

    private void showContentLayout() {
        mEmptyView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // A contact counts as bound when its string is neither null nor empty, as
        // TextUtils.isEmpty decides.
        boolean isBoundEmail = !TextUtils.isEmpty(mSecondPwdCheckHelper.getEmail());
        boolean isBoundMobile = !TextUtils.isEmpty(mSecondPwdCheckHelper.getMobile());
        // Example: email set and mobile empty takes the second branch, which shows only the email
        // row. Mobile set and email empty takes the third branch, which also gives the mobile row
        // the single-item background because it stands alone.
        if (isBoundEmail && isBoundMobile) {
            mEmailLayout.setVisibility(View.VISIBLE);
            mEmailSubtitle.setText(getString(R.string.safe_box_find_passwd_email_subtitle,
                    mSecondPwdCheckHelper.getEmail()));

            mMobileLayout.setVisibility(View.VISIBLE);
            mMobileSubtitle.setText(getString(R.string.safe_box_find_passwd_mobile_subtitle,
                    mSecondPwdCheckHelper.getMobile()));
        } else if (isBoundEmail) {
            mEmailLayout.setVisibility(View.VISIBLE);
            mEmailSubtitle.setText(getString(R.string.safe_box_find_passwd_email_subtitle,
                    mSecondPwdCheckHelper.getEmail()));

            mMobileLayout.setVisibility(View.GONE);
        } else if (isBoundMobile) {
            mEmailLayout.setVisibility(View.GONE);
            mMobileLayout.setVisibility(View.VISIBLE);
            mMobileLayout.setBackgroundResource(R.drawable.background_common_setting_item_single);
            mMobileSubtitle.setText(getString(R.string.safe_box_find_passwd_mobile_subtitle,
                    mSecondPwdCheckHelper.getMobile()));
        } else {
            // With neither contact bound there is nothing to choose, so the screen closes without
            // showing any row.
            this.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safe_box_forget_passwd_select_activity;
    }

    @Override
    public void onBackButtonClicked() {
        this.finish();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.email_layout) {
            if(mFromType == CARD_PACKAGE_TYPE){
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("my_card_forget_password_get_by_email");
            }
            // The second argument picks the recovery channel: 1 here for email, 0 below for
            // mobile. This chooser then finishes, so going back does not return to it.
            SecondPwdWebViewActivity.startForgetPasswdWebActivity(this, 1);
            finish();
        } else if (id == R.id.mobile_layout) {
            if(mFromType == CARD_PACKAGE_TYPE){
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("my_card_forget_password_get_by_mobile");
            }
            SecondPwdWebViewActivity.startForgetPasswdWebActivity(this, 0);
            finish();
        }
    }

    /**
     * A static nested class, so it reaches the activity only as BaseResultReceiver's target, never
     * through an implicit outer reference.
     */
    private static class RefreshResultReceiver extends BaseResultReceiver<ForgetSecondPwdSelectActivity> {
        public RefreshResultReceiver(ForgetSecondPwdSelectActivity target, Handler uiHandler,
                                     ReceiverCallback receiverCallBack) {
            super(target, uiHandler, receiverCallBack);
        }

        @Override
        protected boolean onInterceptResult(ForgetSecondPwdSelectActivity target, int resultCode,
                                            Bundle resultData) {
            // While the activity is finishing, the base decision is inverted; otherwise it is
            // returned unchanged.
            if (target.isFinishing()){
                return !super.onInterceptResult(target, resultCode, resultData);
            }
            return super.onInterceptResult(target, resultCode, resultData);
        }

        @Override
        protected void onSuccess(ForgetSecondPwdSelectActivity target, Bundle resultData) {
            super.onSuccess(target, resultData);
            target.showContentLayout();
        }

        @Override
        protected boolean onFailed(ForgetSecondPwdSelectActivity target, ErrorType errorType,
                                   int errorCode, Bundle resultData) {
            // The empty view is shown before any branch, so every failure leaves the retry-later
            // message up, even when a handler below also reacts.
            target.showEmptyLayout();
            // When SecondPwdErrorHandler handles the code, or the error is an account ban or
            // another account error, the base onFailed still runs but its result is inverted. All
            // other errors return the base result as is.
            if (SecondPwdErrorHandler.handleError(target, errorCode)) {
                return !super.onFailed(target, errorType, errorCode, resultData);
            }


            // 账号被封禁或其他账号错误
            if (errorType == ErrorType.ACCOUNT_BAN_ERROR || errorType == ErrorType.ACCOUNT_COMMON_ERROR){
                return !super.onFailed(target, errorType, errorCode, resultData);
            }
            return super.onFailed(target, errorType, errorCode, resultData);
        }
    }

}
