/*
 * Runs the combined login and registration screen: it wires the layout's buttons and links, picks
 * one primary login path, and reports the outcome either to its caller or to AccountEventManager.
 * When isSamsungLoginAvailable() is true, the central button drives mSamsungSSOLoginManager, whose
 * steps advance through request codes in onActivityResult and end in
 * GetSamsungAccountInfoReceiver. Otherwise onResume starts an interflow lookup, and only an
 * unavailable interflow result triggers the one-key phone check. Both of those paths publish
 * availability, loading and success through LiveData observers that rewrite the same shared phone,
 * tip and button views. onClick routes every tap by view id behind double-click, loading and
 * agreement-checkbox guards.
 */
package com.baidu.netdisk.ui.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.startup.StartupTimer;
import com.baidu.netdisk.doubleclick.ClickUtils2;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.caller.UpgradeCommonCaller;
import com.baidu.netdisk.account.service.SamsungAccountBean;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.PhotoConfig;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.bean.LottieItemView;
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder;
import com.baidu.netdisk.ui.view.helper.UIViewGroupHelper;
import com.baidu.netdisk.ui.view.layout.UIRelativeLayout;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.ui.view.widget.viewpager.ItemPagerAdapter;
import com.baidu.netdisk.ui.view.widget.viewpager.UIViewPager;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.banner.BannerIndicator;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.widget.DoubleClickGuard;
import com.baidu.sapi2.SapiAccountManager;
import com.bralatec.themeskin.util.SkinResourcesUtils;
import com.bralatec.themeskin.util.StatusBarUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 登录注册统一页面
 *
 */

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the launcher overload taking QuickSettingExtra stores its
     * settings.
     */
    public static final String KEY_CONFIG = "config";
    /**
     * Intent extra key for the screen mode; both launchers write NORMAL_STYLE, and initView reads
     * it into style, defaulting to NORMAL_STYLE when the extra is absent.
     */
    public static final String KEY_STYLE = "type";
    public static final int NORMAL_STYLE = 100;
    private static final String TAG = "LoginRegisterActivity";

    /**
     * Extra name and value that an ACTION_CLOSE_SYSTEM_DIALOGS broadcast carries when the home key
     * dismissed system dialogs; mHomeReceiver matches on both.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    /**
     * Corner radius applied to the login button only in the youth app variant, together with its
     * own background color.
     */
    public static final Float LOGIN_BTN_CORNER_RADIUS = 2.0f;

    // 整体登录注册模式
    private int style = NORMAL_STYLE;

    // 手机号登录登录注册、运营商协议、运营商logo、手机号、切换按钮
    private OneKeyLogin mOneKeyLogin = new OneKeyLogin();
    // 内流登录
    private InterFlowLogin mInterFlowLogin = new InterFlowLogin();
    /**
     * Container shared by the one-key and interflow paths: whichever reports available shows it
     * and fills mOneKeyLoginPhone and mOneKeyLoginTip with its own account text.
     */
    private View mOneKeyLoginContainer;
    private TextView mOneKeyLoginPhone;
    private TextView mOneKeyLoginTip;

    // 登录注册按钮
    private UIRelativeLayout mLoginBtn;
    /**
     * Secondary account-login entry, shown only while one-key or interflow login owns the central
     * button, because then that button no longer leads to account login.
     */
    private View mBaiduLogin;
    private UITextView mLoginBtnText;
    // 不同平台登录注册
    private LoginViewManager mLoginViewManager;
    // 注册管理器
    private RegisterViewManager mRegisterViewManager;
    /**
     * Operator agreement link and its prefix text; both are visible only while one-key login is
     * available, and the link gets a click listener only outside the SSO path.
     */
    private TextView mOperatorPolicy;
    private TextView mOperatorPolicyPrefix;

    /**
     * Agreement checkbox that gates the interflow, one-key and third-party logins through
     * isAgreementChecked(); the SSO route and the account-login routes do not consult it.
     */
    private CheckBox mChooseAgreementButton;

    /**
     * Row that shakes when a gated login is tapped while the checkbox is unchecked.
     */
    private LinearLayout mAgreementText;

    /**
     * Assigned only when isSamsungLoginAvailable() is true in initView and null otherwise, which
     * is why onDestroy and the auth-code callback check it before use.
     */
    private SamsungSSOLoginManager mSamsungSSOLoginManager;
    /**
     * Overlay shown when the SSO login starts. It is hidden on every onActivityResult outcome
     * except the OK results for codes 1001, 1002 and 1003, and it is assigned only in
     * initSamsungLogin.
     */
    private ImageView mSamsungBackgroudView;

    /**
     * Per-view-id double-tap filter, consulted in onClick after the global ClickUtils2 check.
     */
    private DoubleClickGuard mClickUtils;
    /**
     * Intro pager shown only on first install; on later launches mLoginTopPhoto shows a
     * server-configured image instead.
     */
    private UIViewPager mUiViewPager;
    private ImageView mLoginTopPhoto;

    /**
     * log_mode values sent with the login statistics: inter for interflow, fast for one-key, pass
     * for account login.
     */
    private String loginModelInter = "inter";
    private String loginModelFast = "fast";
    private String loginModelPass = "pass";

    float lastX = 0.0F;

    /**
     * requestWindowFeature must run before any content view is set, so these window calls come
     * before super.onCreate. markDiscardStart pairs with endDiscard in finish(), each called on a
     * fresh StartupTimer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        StartupTimer startupTimer = new StartupTimer();
        startupTimer.markDiscardStart();
        super.onCreate(savedInstanceState);
        KernelLog.d(TAG, "taskId = " + getTaskId());
    }

    /**
     * Applies the status-bar styling itself and returns true to report that it has done so.
     */
    @Override
    public boolean customStatusBar() {
        StatusBarUtils2.applyStatusBar(this, true, null);
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view looked up by id throughout this activity.
        return R.layout.layout_login_register_activity;
    }

    /**
     * Wires every control, then chooses the login mode. The youth variant recolors the login
     * button, hides the three third-party buttons, and swaps the agreement text and checkbox
     * drawable. Without a network connection, the policy and agreement links are disabled and
     * greyed instead of getting listeners. At the end, the SSO-or-not branch decides whether the
     * central button belongs to mSamsungSSOLoginManager or to the interflow and one-key observers.
     */
    @Override
    protected void initView() {
        findViewById(R.id.phone_regsiter_container).setOnClickListener(this);
        mOneKeyLoginContainer = findViewById(R.id.one_key_login_container);
        mOneKeyLoginPhone = (TextView) findViewById(R.id.one_key_login_phone);
        mOneKeyLoginTip = (TextView) findViewById(R.id.one_key_login_tip);
        findViewById(R.id.one_key_login_edit).setOnClickListener(this);
        mLoginBtn = (UIRelativeLayout) findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);
        // This first display event assumes account login (pass); the availability observers send
        // another display event with inter or fast when those modes turn on.
        UBCStatistics.onEventStatistics("5140", "yanfa", "display", "login",
                "login_dsp", "",getLoginTypeExtJson(loginModelPass));
        if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
            UIViewGroupHelper<UIRelativeLayout> helper = mLoginBtn.getHelper();
            helper.setBackgroundColor(getResources().getColor(R.color.color_09D4F6));
            helper.setCornerRadius(LOGIN_BTN_CORNER_RADIUS);
        }
        mLoginBtnText = (UITextView) findViewById(R.id.login_btn_text);
        mBaiduLogin = findViewById(R.id.baidu_login_btn);
        mBaiduLogin.setOnClickListener(this);
        final View wechatLoginBtn = findViewById(R.id.wechat_login_btn);
        wechatLoginBtn.setOnClickListener(this);
        final View weiboLoginBtn = findViewById(R.id.weibo_login_btn);
        weiboLoginBtn.setOnClickListener(this);
        final View qqLoginBtn = findViewById(R.id.qq_login_btn);
        qqLoginBtn.setOnClickListener(this);
        if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
            weiboLoginBtn.setVisibility(View.GONE);
            qqLoginBtn.setVisibility(View.GONE);
            wechatLoginBtn.setVisibility(View.GONE);
        }
        // Only the agreement text differs in the youth variant; the click wiring below is the same
        // for both variants.
        UITextView userAgreement = (UITextView) findViewById(R.id.user_agreement_btn);
        if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
            userAgreement.setText(R.string.user_agreement_youth);
        } else {
            userAgreement.setText(R.string.user_agreement);
        }
        // Connectivity is read once here, so reconnecting later does not re-enable the links while
        // this view setup stands.
        if (NetworkState.isConnected(getApplicationContext())) {
            findViewById(R.id.privacy_policy_btn).setOnClickListener(this);
            userAgreement.setOnClickListener(this);
        } else {
            findViewById(R.id.privacy_policy_btn).setEnabled(false);
            ((UITextView) findViewById(R.id.privacy_policy_btn)).setTextColor(getResources().getColor(R.color.dark_gray_de));
            userAgreement.setEnabled(false);
            userAgreement.setTextColor(getResources().getColor(R.color.dark_gray_de));
        }
        mOperatorPolicy = (TextView) findViewById(R.id.operator_policy_btn);
        mOperatorPolicyPrefix = (TextView) findViewById(R.id.operator_policy_prefix);
        //隐私协议选择按钮
        mAgreementText = (LinearLayout) findViewById(R.id.agreement_container);
        mChooseAgreementButton = (CheckBox) findViewById((R.id.choose_agreement_btn));
        mChooseAgreementButton.setOnClickListener(this);
        if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
            Drawable drawable = getResources().getDrawable(R.drawable.edit_checkbox_selector_login_youth);
            // setCompoundDrawables does not size the drawable, so its bounds are set to its
            // minimum width and height first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mChooseAgreementButton.setCompoundDrawables(drawable,null,null,null);
        }
        //顶部默认动效
        mLoginTopPhoto = (ImageView) findViewById(R.id.login_top_photo);
        // First install shows the three-page animated intro with its indicator and hides the
        // static photo; later launches load the photo instead.
        if (UpgradeCommonCaller.isFirstInstall()) {//用户初次安装
            mLoginTopPhoto.setVisibility(View.GONE);
            findViewById(R.id.login_view_paper).setVisibility(View.VISIBLE);
            findViewById(R.id.login_slide).setVisibility(View.VISIBLE);
            initLoginAnimals();
            UBCStatistics.onEventStatistics("5140", "yanfa", "display", "login", "intropic_dsp", "");
        } else {
            // PhotoConfig wraps the LOGIN_PHOTO_CONFIG server value. Its photo URL loads into the
            // top image, with the variant-specific drawable id as placeholder.
            final PhotoConfig configValue = new PhotoConfig(ServerConfigKey
                    .getConfigValue(ServerConfigKey.ConfigType.LOGIN_PHOTO_CONFIG));
            int id;
            if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
                id = R.drawable.login_top_photo_youth;
            } else {
                id = R.drawable.login_top_photo;
            }
            ImageLoader.getInstance().displayImageWithPlaceholder(configValue.getPhotoUrl(), id,
                    mLoginTopPhoto, true);
        }
        Intent intent = getIntent();
        style = intent.getIntExtra(KEY_STYLE, NORMAL_STYLE);
        mLoginViewManager = new LoginViewManager(this);
        // A Samsung package build hides the QQ button whichever login mode is chosen below.
        if (mLoginViewManager.isSamsungPackage()) {
            //隐藏qq登录
            findViewById(R.id.qq_login_btn).setVisibility(View.GONE);
        }
        mRegisterViewManager = new RegisterViewManager(this);
        mClickUtils = new DoubleClickGuard();

        //init title
        initTitle();
        //init welcome
        initWelcome();
        //init one key login or samsung login
        if (mLoginViewManager.isSamsungLoginAvailable()) {
            // SSO path: the shared manager instance gets this activity's callback. The one-key and
            // interflow observers are never registered in this branch, so nothing here reacts to
            // their LiveData.
            mSamsungSSOLoginManager = SamsungSSOLoginManager.getInstance(this);
            mSamsungSSOLoginManager.addCallback(mSamSungLoginCallback);
            initSamsungLogin();
        } else {
            // Both observer sets are tied to getLifecycleOwner(). Interflow availability turning
            // false is what later starts the one-key check.
            initOneKeyLogin();
            initInterFlowLogin();
            mOperatorPolicy.setOnClickListener(this);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_activity_shown");
        UBCStatistics.onEventStatistics("4502", "net_basics", "display", "sign_in_page", "display", "");
        UBCStatistics.onEventStatistics("5140", "yanfa", "display", "login",
                "login", "");

    }

    /**
     * Shows the welcome block until the privacy dialog's agree flag is stored as true in
     * SharedGlobalConfig. If reading the preference throws, the flag stays false and the welcome
     * block is shown.
     */
    private void initWelcome() {
        boolean privacyDialogAgreeBtnClicked = false;
        try {
            privacyDialogAgreeBtnClicked = getApplicationContext().getSharedPreferences("SharedGlobalConfig", MODE_PRIVATE)
                    .getBoolean("privacy_dialog_agree_btn_clicked", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (privacyDialogAgreeBtnClicked) {
            hideWelcome();
        } else {
            showWelcome();
        }
    }

    private void showWelcome() {
        findViewById(R.id.ll_welcome).setVisibility(View.VISIBLE);
    }

    private void hideWelcome() {
        findViewById(R.id.ll_welcome).setVisibility(View.GONE);
    }

    /**
     * Closes the startup-timer discard window opened in onCreate; each explicit finish() in this
     * class, including those in onResume and the success observers, passes through here.
     */
    @Override
    public void finish() {
        super.finish();
        StartupTimer startupTimer = new StartupTimer();
        startupTimer.endDiscard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KernelLog.d(TAG, "onResume begin");
        // Registration here pairs with unregisterReceiver in onPause. Moving one without the other
        // would leave the receiver registered after pause, or unregister one that is not
        // registered, which throws.
        registerReceiver(mHomeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // Runs on every resume, including a return from an external login screen. An app-level
        // login already in place returns RESULT_OK and closes. A SAPI login without the app-level
        // one is forwarded to AccountEventManager. With no login at all, the interflow lookup
        // starts, and it may in turn start the one-key check.
        if (AccountUtils.getInstance().isLogin()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (SapiAccountManager.getInstance().isLogin()) {
            AccountEventManager.getInstance().onSuccess(null, LoginRegisterActivity.this);
            AccountEventManager.getInstance().onSuccess();
        } else {
            mInterFlowLogin.fetchShareModels();
        }

        // 设备登出
        if (AppConfig2.getInstance().getBoolean("key_device_logout", false)) {
            new ConfirmDialogBuilder().buildOneButtonDialog(this, R.string.device_has_been_logout,
                    R.string.device_logout_tips, R.string.device_logout_relogin).show();
            AppConfig2.getInstance().putBoolean("key_device_logout", false);
        }
    }

    /**
     * Only counts a finish statistic when the home key closed system dialogs and the login is not
     * temporary; it does not close the screen. An empty or missing action returns early.
     */
    private BroadcastReceiver mHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null && SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    if (!AccountUtils.getInstance().isTempLogin()) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_register_activity_finish");
                    }
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mHomeReceiver);
    }

    /**
     * Three early exits come before dispatch: the global fast-click check, the per-id double-click
     * check, and a one-key login already loading. mOneKeyLogin is created at field init, so the
     * loading check also runs on the SSO path. A LiveData value that was never set is null and
     * does not compare equal to Boolean.TRUE.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils2.isFastDoubleClick()) {
            return;
        }
        if (mClickUtils.isDoubleClick(v.getId())) {
            return;
        }
        if (mOneKeyLogin.getLoadingLiveData().getValue() == Boolean.TRUE) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.privacy_policy_btn) {//隐私政策
            KernelLog.d(TAG, "onclick R.id.privacy_policy_btn");
            AccountEventManager.getInstance().showPrivacyPolicy(this, true);
        } else if (id == R.id.choose_agreement_btn) {//点击复选框
            if (mChooseAgreementButton.isChecked()) {
                UBCStatistics.onEventStatistics("4502", "net_basics", "clk", "sign_in_page", "clk_chose", "");
            }
        } else if (id == R.id.user_agreement_btn) {//用户协议
            KernelLog.d(TAG, "onclick R.id.user_agreement_btn");
            AccountEventManager.getInstance().showPrivacyPolicy(LoginRegisterActivity.this, false);
        } else if (id == R.id.phone_regsiter_container) {//手机注册
            KernelLog.d(TAG, "onclick R.id.phone_regsiter_container");
            mRegisterViewManager.register();
            NetdiskStatisticsLog.logEventOnly("mtj_l_11");//统计
            UBCStatistics.onEventStatistics("4502", "net_basics", "clk", "", "register_clk", "");
        } else if (id == R.id.baidu_login_btn || id == R.id.one_key_login_edit) {//帐号登录、换成其他登录方式
            KernelLog.d(TAG, "onclick R.id.one_key_login_edit || R.id.baidu_login_btn");
            mLoginViewManager.startLogin2(mSamsungSSOLoginManager, mLoginViewManager.isSamsungLoginAvailable(), null);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "bd");
            if (id == R.id.baidu_login_btn && mLoginViewManager.isSamsungLoginAvailable()) {
                UBCStatistics.onEventStatistics("3016", "netdisk_samsung", "clk", "choose_account", "baidu_account", "");
            }
        } else if (id == R.id.login_btn) {//中间登录按钮
            // The central button takes the first available mode: SSO, then interflow, then
            // one-key, then account login. Each earlier branch returns, so one tap starts only one
            // login.
            if (mLoginViewManager.isSamsungLoginAvailable()) {
                KernelLog.d(TAG, "onclick R.id.login_btn isSupportSamsungLogin true");
                mSamsungSSOLoginManager.loginSamsung();
                // The overlay stays up until an onActivityResult outcome hides it.
                mSamsungBackgroudView.setVisibility(View.VISIBLE);
                UBCStatistics.onEventStatistics("3016", "netdisk_samsung", "clk", "choose_account", "samsung_account", "");
                return;
            }
            // Interflow is tried before one-key, matching initInterFlowLogin, which only asks for
            // one-key when interflow reports unavailable.
            if (mInterFlowLogin.getAvailableLiveData().getValue() == Boolean.TRUE) {
                // An unchecked agreement shakes the row and aborts before any login call or
                // statistics event.
                if (!isAgreementChecked()) {
                    return;
                }
                mInterFlowLogin.startShareLogin(this);//内流登陆
                UBCStatistics.onEventStatistics("2363", "net_basics", "clk", "", "", "");
                UBCStatistics.onEventStatistics("4502", "net_basics", "clk", "", "interflow_clk", "");
                UBCStatistics.onEventStatistics("5140", "yanfa", "clk", "login",
                        "login_btn", "",getLoginTypeExtJson( loginModelInter));
                return;
            }
            if (mOneKeyLogin.getAvailableLiveData().getValue() == Boolean.TRUE) {//一键登录
                if (!isAgreementChecked()) {
                    return;
                }
                mOneKeyLogin.login();
                UBCStatistics.onEventStatistics("4502", "net_basics", "clk", "", "phonenum_clk", "");
                UBCStatistics.onEventStatistics("5140", "yanfa", "clk", "login",
                        "login_btn", "",getLoginTypeExtJson( loginModelFast ));
                return;
            }
            // Neither quick mode is available, so the tap falls through to account login, which
            // does not consult the agreement checkbox.
            KernelLog.d(TAG, "onclick R.id.login_btn else");
            mLoginViewManager.startLogin2(mSamsungSSOLoginManager, mLoginViewManager.isSamsungLoginAvailable(), null);
            UBCStatistics.onEventStatistics("2365", "net_basics", "clk", "", "", "");
            UBCStatistics.onEventStatistics("4502", "net_basics", "clk", "", "baidu_clk", "");
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "bd");
            UBCStatistics.onEventStatistics("5140", "yanfa", "clk", "login",
                    "login_btn", "",getLoginTypeExtJson( loginModelPass ));
        } else if (id == R.id.weibo_login_btn) {
            // Each third-party login requires the agreement checkbox, then counts its entry type
            // (wb, qq or wx) and sends a login_switch event.
            if (!isAgreementChecked()) {
                return;
            }
            mLoginViewManager.loginWithWeibo();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "wb");
            UBCStatistics.onEventStatistics("5140", "yanfa", "clk", "login",
                    "login_switch", "",getLoginChangeExtJson("weibo"));
        } else if (id == R.id.qq_login_btn) {
            if (!isAgreementChecked()) {
                return;
            }
            mLoginViewManager.loginWithQq();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "qq");
            UBCStatistics.onEventStatistics("5140", "yanfa", "clk", "login",
                    "login_switch", "",getLoginChangeExtJson("qq"));
        } else if (id == R.id.wechat_login_btn) {
            if (!isAgreementChecked()) {
                return;
            }
            mLoginViewManager.loginWithWeixin();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_entrance_button_click_type",
                    true, CommonParam.getCUID(this), "wx");
            UBCStatistics.onEventStatistics("5140", "yanfa", "clk", "login",
                    "login_switch", "",getLoginChangeExtJson("wechat"));
        } else if (id == R.id.operator_policy_btn) {
            // The protocol URL comes from the one-key provider; while it is null or empty, the tap
            // does nothing.
            String operatorPolicyUrl = mOneKeyLogin.getProtocolUrl();
            KernelLog.d(TAG, "onclick R.id.operator_policy_btn url: " + operatorPolicyUrl);
            if (!TextUtils.isEmpty(operatorPolicyUrl)) {
                AccountEventManager.getInstance().showOperatorPolicy(LoginRegisterActivity.this, operatorPolicyUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KernelLog.d(TAG, "onDestroy");
        // Releases the manager only when the SSO path created it.
        if (mSamsungSSOLoginManager != null) {
            mSamsungSSOLoginManager.release();
        }
    }

    //初始化是否首次使用动效
    private void initLoginAnimals() {
        // Builds three Lottie pages from asset JSON files and image folders; each page's view is
        // created by its own LottieItemView.
        final List<LottieItemView> animals = new ArrayList<>();
        LottieItemView lottieItemView1 = new LottieItemView(this, "login_lottie/auto_backup/data.json",
                "login_lottie/auto_backup/images");
        animals.add(lottieItemView1);
        LottieItemView lottieItemView2 = new LottieItemView(this, "login_lottie/smooth_video/data.json",
                "login_lottie/smooth_video/images");
        animals.add(lottieItemView2);
        LottieItemView lottieItemView3 = new LottieItemView(this, "login_lottie/super_space/data.json",
                "login_lottie/super_space/images");
        animals.add(lottieItemView3);
        final BannerIndicator slideIndicator = (BannerIndicator) findViewById(R.id.login_slide);
        // The indicator starts at page 0 of 3 and afterwards follows onPageSelected.
        slideIndicator.updatePos(0, animals.size());
        mUiViewPager = (UIViewPager) findViewById(R.id.login_view_paper);
        mUiViewPager.setAdapter(new ItemPagerAdapter<LottieItemView>(animals) {
            @Override
            protected View createView(ViewGroup container, LottieItemView item, int position) {
                return item.createView();
            }

            @Override
            protected void onItemChanged(View view, LottieItemView item, int position, boolean isActive) {
            }
        });
        // The indicator is refreshed only on page selection; the scroll callbacks do nothing.
        mUiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                slideIndicator.updatePos(position, animals.size());//显示选中位置
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Attaches three observers to mOneKeyLogin, all bound to getLifecycleOwner(). The availability
     * observer rewrites the shared views, the loading observer enables or disables the button, and
     * the success observer finishes or forwards the login.
     */
    private void initOneKeyLogin() {
        KernelLog.d(TAG, "initOneKeyLogin");
        mOneKeyLogin.getAvailableLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onLoginAvailableChanged(aBoolean);
            }

            public void onLoginAvailableChanged(Boolean aBoolean) {
                KernelLog.d(TAG, "initOneKeyLogin  onChanged: " + aBoolean);
                //aBoolean参数为该判断是否支持一键登录
                if (aBoolean) {
                    // The phone text comes from the provider. The central button then switches to
                    // the one-key label and drops its icon.
                    mOneKeyLoginPhone.setText(mOneKeyLogin.getPhoneNumber());//获取到手机号
                    String OpType = mOneKeyLogin.getOperatorType();
                    KernelLog.d(TAG, "initOneKeyLogin  opType: " + OpType);
                    // The operator type selects matching tip and policy strings, compared
                    // case-insensitively. A type other than CM, CU or CT leaves both texts as they
                    // were.
                    if ("CM".equalsIgnoreCase(OpType)) {
                        mOneKeyLoginTip.setText(R.string.one_key_login_service_cm);//设置登录的运营商提示
                        mOperatorPolicy.setText(R.string.login_china_mobile_policy);
                    } else if ("CU".equalsIgnoreCase(OpType)) {
                        mOneKeyLoginTip.setText(R.string.one_key_login_service_cu);//设置登录的运营商提示
                        mOperatorPolicy.setText(R.string.login_china_unicom_policy);
                    } else if ("CT".equalsIgnoreCase(OpType)) {
                        mOneKeyLoginTip.setText(R.string.one_key_login_service_ct);//设置登录的运营商提示
                        mOperatorPolicy.setText(R.string.login_china_telecom_policy);
                    }
                    mLoginBtnText.setText(R.string.one_key_login_or_register);
                    mLoginBtnText.getHelper().setIcon((Drawable) null);
                    UBCStatistics.onEventStatistics("2366", "net_basics", "display", "", "", "");
                    UBCStatistics.onEventStatistics("5140", "yanfa", "display", "login",
                            "login_dsp", "",getLoginTypeExtJson( loginModelFast));
                } else {
                    // When unavailable, the central button gets back its account-login label and
                    // icon.
                    mLoginBtnText.getHelper().setIcon(SkinResourcesUtils.getDrawable(R.drawable.login_icon_baidu));
                    mLoginBtnText.setText(R.string.baidu_account_login);
                }
                // These four views follow the availability flag together: true shows the
                // account-login fallback, the operator link, its prefix and the one-key container;
                // false hides all four.
                mBaiduLogin.setVisibility(aBoolean ? View.VISIBLE : View.GONE);//百度账号登录可见/不可见
                mOperatorPolicy.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                mOperatorPolicyPrefix.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                mOneKeyLoginContainer.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });

        mOneKeyLogin.getLoadingLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onLoginProcessingChanged(aBoolean);
            }

            public void onLoginProcessingChanged(Boolean aBoolean) {
                KernelLog.d(TAG, "isLoginProcessing  aBoolean: " + aBoolean);
                // Toggles the button only while one-key is the available mode, so its loading
                // state cannot disable a button another mode owns. Example: loading true with
                // availability true disables the button; with availability false or null, nothing
                // changes.
                if (mOneKeyLogin.getAvailableLiveData().getValue() == Boolean.TRUE) {//手机号登录注册按钮是否可点击
                    mLoginBtn.setEnabled(!aBoolean);
                }
            }

        });
        mOneKeyLogin.getSuccessLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onLoginResultChanged(aBoolean);
                }
            public void onLoginResultChanged(Boolean aBoolean) {
                // Success counts only when SAPI also reports a login. An app-level login then
                // finishes with RESULT_OK; otherwise AccountEventManager is told. When success is
                // false, the button is re-enabled; when success is true but SAPI has no login, the
                // button is disabled.
                if (aBoolean && SapiAccountManager.getInstance().isLogin()) {
                    if (AccountUtils.getInstance().isLogin()) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        return;
                    }

                    if (SapiAccountManager.getInstance().isLogin()) {
                        AccountEventManager.getInstance().onSuccess(null, LoginRegisterActivity.this);
                        AccountEventManager.getInstance().onSuccess();
                    }
                } else {
                    mLoginBtn.setEnabled(!aBoolean);
                }
            }
        });
    }

    /**
     * Plays the shake animation on the given view, then vibrates for 400 ms when a vibrator
     * service is returned.
     */
    private void startShakeAnimation(View view, Context context){
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        view.startAnimation(shakeAnimation);
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(400);
    }

    /**
     * Returns the checkbox state and triggers the shake-and-vibrate feedback only when it is
     * unchecked.
     */
    private boolean agreementCLickChecked(CheckBox agreementCLick,View view, Context context) {
        if (!agreementCLick.isChecked()) {
            startShakeAnimation(view, context);
            return false;
        }
        return true;
    }

    /**
     * Checks mChooseAgreementButton and shakes mAgreementText; callers abort their login when this
     * returns false.
     */
    private boolean isAgreementChecked(){
        if (!agreementCLickChecked(mChooseAgreementButton, mAgreementText, this)){
            return false;
        }
        return true;
    }

    /**
     * Acts only on a successful result for request 1003: the authcode from the bundle goes, with
     * getDeviceSwitchReceiver, to the account-info request. Other request ids and failures are
     * only logged. The same request code can also arrive through onActivityResult, which reads the
     * authcode from the intent instead.
     */
    private final ISamsungLoginCallback mSamSungLoginCallback = new ISamsungLoginCallback() {
        @Override
        public void onReceiveAuthCode(int requestID, boolean isSuccess, Bundle bundle) {
            KernelLog.d(TAG, "mSamSungLoginCallback onReceiveAuthCode requestID" + requestID + " isSuccess:" + isSuccess);
            if (isSuccess) {
                if (requestID == 1003) {
                    String authCode = bundle.getString("authcode");
                    if (mSamsungSSOLoginManager != null)
                        mSamsungSSOLoginManager.getSamsungAccountInfo(getDeviceSwitchReceiver, authCode);
                    KernelLog.d(TAG, "LoginRegisterActivity onReceiveAuthCode  auth code:" + authCode);
                }
            }
        }
    };

    /**
     * Created at field initialization with a no-argument Handler, so it uses the looper of the
     * thread that constructs the activity. Both auth-code routes pass this one instance.
     */
    private GetSamsungAccountInfoReceiver getDeviceSwitchReceiver = new GetSamsungAccountInfoReceiver(this, new Handler());

    /**
     * Receives the result of the account-info request started from either auth-code route; a
     * failure always ends the flow through onLoginFinished.
     */
    class GetSamsungAccountInfoReceiver extends BaseResultReceiver<Activity> {

        public GetSamsungAccountInfoReceiver(Activity target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        protected void onSuccess(Activity target, Bundle resultData) {
            super.onSuccess(target, resultData);

            KernelLog.d(TAG, "LoginRegisterActivity GetSamsungAccountInfoReceiver onSuccess ");
            // When the bundle has no "com.torsavio.RESULT" entry, onLoginFinished is not called. A
            // status other than 1 clears the stored Samsung–Baidu bind flag and commits it at
            // once.
            if (resultData != null && resultData.containsKey("com.torsavio.RESULT")) {
                SamsungAccountBean samsungAccountBean = resultData.getParcelable("com.torsavio.RESULT");
                if (samsungAccountBean != null) {
                    KernelLog.d(TAG, "LoginRegisterActivity samsungAccountBean onSuccess status:" + samsungAccountBean.getStatus());
                    // Status 1 only logs the returned mobile value and changes no stored state.
                    if (samsungAccountBean.getStatus() == 1) {
                        KernelLog.d(TAG, "LoginRegisterActivity GetSamsungAccountInfoReceiver baidumobile:" + samsungAccountBean.getBaidu_mobile());
                    } else {
                        AppConfig2.getInstance().putBoolean("KEY_SAMSUNG_BIND_BAIDU", false);
                        AppConfig2.getInstance().commit();
                    }
                }
                // Runs even when the parcelable is null, as long as the key is present.
                mSamsungSSOLoginManager.onLoginFinished();
            }
        }

        @Override
        protected boolean onFailed(Activity target, ErrorType error, int status, Bundle resultData) {
            KernelLog.d(TAG, "LoginRegisterActivity GetSamsungAccountInfoReceiver onFailed " + status);
            mSamsungSSOLoginManager.onLoginFinished();
            return true;
        }
    }

    /**
     * Swaps the login layout for the loading view. VISIBLE hides the login layout and shows the
     * loading text; any other value restores the login layout and hides the loading view. A
     * request equal to the loading view's current visibility returns early. Example: INVISIBLE
     * while loading is GONE differs, so the else branch runs and the login layout shows.
     */
    public void setloadingViewVisibility(int visibility) {
        final LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.empty_layout);
        if (loadingLayout.getVisibility() == visibility) {
            return;
        }
        if (visibility == View.VISIBLE) {
            this.findViewById(R.id.login_layout).setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            EmptyView emptyLoading = (EmptyView) this.findViewById(R.id.empty_loading);
            emptyLoading.setLoading(R.string.loading);
        } else {
            this.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Launches the screen with the given settings. When AppInfo.isForceExit() is true and the
     * user-instruction flag is unset, the flags become NEW_TASK, plus CLEAR_TASK if a new-user
     * flow is pending. From a non-Activity context, NEW_TASK is added and startActivity is used,
     * so requestCode is ignored and no result comes back.
     */
    public static void startActivityForResult(Context context, int requestCode, QuickSettingExtra settings) {
        KernelLog.d(TAG, "startActivityForResult onReceiveAuthCode requestCode" + requestCode + "  settings:" + settings);
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra(KEY_STYLE, NORMAL_STYLE);
        intent.putExtra(KEY_CONFIG, settings);
        if (AppInfo.isForceExit()
                && !context.getSharedPreferences("SharedGlobalConfig", MODE_PRIVATE).getBoolean("is_not_notify_user_instruction", false)) {
            // setFlags replaces any flags already on this intent, while addFlags below only adds
            // to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AccountUtils.getInstance().hasNewUserFlow()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same launch rules as the overload above, without the settings extra.
     */
    public static void startActivityForResult(Context context, int requestCode) {
        KernelLog.d(TAG, "startActivityForResult onReceiveAuthCode requestCode" + requestCode);
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra(KEY_STYLE, NORMAL_STYLE);
        if (AppInfo.isForceExit()
                && !context.getSharedPreferences("SharedGlobalConfig", MODE_PRIVATE).getBoolean("is_not_notify_user_instruction", false)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AccountUtils.getInstance().hasNewUserFlow()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Force-exit mode kills the process outright. Otherwise, back leaves the screen only when
        // the loading view is gone, counting a finish statistic for non-temporary logins. While
        // the loading view shows, back just returns to the login layout.
        if (AppInfo.isForceExit()) {
            Process.killProcess(Process.myPid());
        } else if (findViewById(R.id.empty_layout).getVisibility() == View.GONE) {
            super.onBackPressed();
            if (!AccountUtils.getInstance().isTempLogin()) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("login_register_activity_finish");
            }
        } else {
            setloadingViewVisibility(View.GONE);
        }
    }

    /**
     * Advances the SSO steps by request code: 1001 calls checkDisclaimerAgreement, 1002 calls
     * requestAuthCodeAndIdToken, 1003 fetches account info with the returned authcode, and 1005
     * completes the login and closes. Every non-OK result hides the overlay: CANCELED stops there,
     * result 3 reports -201, and 1 or any other code reports -202.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KernelLog.d(TAG, "LoginRegisterActivity  onActivityResult requestCode:" + requestCode + "resultCode:" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                mSamsungSSOLoginManager.checkDisclaimerAgreement();
            } else if (requestCode == 1002) {
                mSamsungSSOLoginManager.requestAuthCodeAndIdToken();
            } else if (requestCode == 1003) {
                String authCode = data.getStringExtra("authcode");
                mSamsungSSOLoginManager.getSamsungAccountInfo(getDeviceSwitchReceiver, authCode);
                KernelLog.d(TAG, "LoginRegisterActivity onActivityResult  authCode: " + authCode);
            } else if (requestCode == 1005) {
                mSamsungBackgroudView.setVisibility(View.GONE);
                AccountEventManager.getInstance().onSuccess(null, LoginRegisterActivity.this);
                AccountEventManager.getInstance().onSuccess();
                // The bind flag is read after AccountEventManager has been notified, and only a
                // bound account sends the display event; finish() follows without a setResult
                // call.
                boolean isBindBaiduAccount = (mSamsungSSOLoginManager != null && mSamsungSSOLoginManager.isSamsungBindBaidu());
                if (isBindBaiduAccount) {
                    // 绑定成功
                    UBCStatistics.onEventStatistics("4715", "index", "display", "", "pagedisp", "");
                }
                finish();
            }
        } else {
            if (resultCode == 1) {
                mSamsungBackgroudView.setVisibility(View.GONE);
                mSamsungSSOLoginManager.onFail(-202, "网络连接失败，请检查网络设置");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mSamsungBackgroudView.setVisibility(View.GONE);
            } else if (resultCode == 3) {
                mSamsungBackgroudView.setVisibility(View.GONE);
                mSamsungSSOLoginManager.onFail(-201, "网络连接不可用，请检查网络设置");
            } else {
                mSamsungBackgroudView.setVisibility(View.GONE);
                mSamsungSSOLoginManager.onFail(-202, "网络连接失败，请检查网络设置");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back-key press is consumed here by moving the whole task to the background instead of
        // finishing. Every other key event returns false without calling super.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * Creates the inherited title bar only if it is absent; its back button dismisses the loading
     * view instead of leaving the screen.
     */
    private void initTitle() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(LoginRegisterActivity.this);
        }
        mTitleBar.setTitleRes(R.string.third_login_certification_title);
        mTitleBar.setOnCommonClickListener(new ICommonTitleBarClickListener() {
            @Override
            public void onBackButtonClicked() {
                setloadingViewVisibility(View.GONE);
            }

            @Override
            public void onRightButtonClicked(View view) {

            }
        });
    }

    /**
     * Turns the central button into the SSO entry and hides the one-key container and the operator
     * links. mSamsungBackgroudView is looked up only here, so the SSO click and result handlers
     * rely on this having run.
     */
    private void initSamsungLogin() {
        KernelLog.d(TAG, "initSamsungLogin");
        //手机号一键登录容器隐藏
        mOneKeyLoginContainer.setVisibility(View.GONE);
        mLoginBtnText.setText(R.string.samsuang_login_or_register);//设置文本
        mLoginBtnText.getHelper().setIcon((Drawable) null);
        mSamsungBackgroudView = (ImageView) findViewById(R.id.samsung_login_backgroud);
        //手机提示
        findViewById(R.id.samsung_login_tips).setVisibility(View.VISIBLE);
        mOperatorPolicy.setVisibility(View.GONE);
        mOperatorPolicyPrefix.setVisibility(View.GONE);
    }

    /**
     * Mirrors initOneKeyLogin for interflow and writes the same shared views. Its availability
     * observer is the only caller of checkOneKeyLoginAvailable, so one-key is checked only after
     * interflow reports false.
     */
    private void initInterFlowLogin() {
        KernelLog.d(TAG, "initInterFlowLogin()");
        mInterFlowLogin.getAvailableLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onInterFlowProcessingChanged(aBoolean);
            }

            public void onInterFlowProcessingChanged(Boolean aBoolean) {
                KernelLog.d(TAG, "initInterFlowLogin() isAvailable onChanged: " + aBoolean);
                // This block runs only when available is true, so each ternary below takes its
                // first branch: the operator link is hidden, and the account-login fallback and
                // the container are shown.
                if (aBoolean) {
                    mOneKeyLoginPhone.setText(mInterFlowLogin.getUserName());
                    mOneKeyLoginTip.setText(getString(R.string.interflow_login_tip, mInterFlowLogin.getAppName()));
                    mLoginBtnText.setText(R.string.one_key_login);
                    mLoginBtnText.getHelper().setIcon((Drawable) null);
                    mOperatorPolicy.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                    mBaiduLogin.setVisibility(aBoolean ? View.VISIBLE : View.GONE);//提供百度账号登录
                    mOneKeyLoginContainer.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    UBCStatistics.onEventStatistics("2364", "net_basics", "display", "", "", "");
                    UBCStatistics.onEventStatistics("5140", "yanfa", "display", "login",
                            "login_dsp", "",getLoginTypeExtJson( loginModelInter));
                } else {
                    // 内流不可用，改用一键登录
                    mOneKeyLogin.checkOneKeyLoginAvailable();
                }
            }
        });

        mInterFlowLogin.getLoadingLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onInterFlowLoginProcessingChanged(aBoolean);
            }

            public void onInterFlowLoginProcessingChanged(Boolean aBoolean) {
                // As with one-key, loading toggles the button only while interflow is the
                // available mode.
                if (mInterFlowLogin.getAvailableLiveData().getValue() == Boolean.TRUE) {
                    mLoginBtn.setEnabled(!aBoolean);
                }
            }

        });
        mInterFlowLogin.getSuccessLiveData().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onInterFlowResultChanged(aBoolean);
            }

            public void onInterFlowResultChanged(Boolean aBoolean) {
                // Handles the outcome the same way as the one-key success observer: finish,
                // forward to AccountEventManager, or set the button's enabled state from the flag.
                if (aBoolean && SapiAccountManager.getInstance().isLogin()) {
                    if (AccountUtils.getInstance().isLogin()) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        return;
                    }
                    if (SapiAccountManager.getInstance().isLogin()) {
                        AccountEventManager.getInstance().onSuccess(null, LoginRegisterActivity.this);
                        AccountEventManager.getInstance().onSuccess();
                    }
                } else {
                    mLoginBtn.setEnabled(!aBoolean);
                }
            }
        });
    }

    /**
     * Builds an object mapping log_mode to the given type for statistics. If put throws, the error
     * is logged and the object is returned without that entry.
     */
    private JSONObject getLoginTypeExtJson(String type){
        JSONObject js = new JSONObject();
        try {
            js.put("log_mode", type);
        } catch (JSONException e) {
            KernelLog.e(TAG,"login ext info is wrong");
        }
        return  js;
    }
    /**
     * Same shape under the key login_switch, naming the third-party target.
     */
    private JSONObject getLoginChangeExtJson(String type){
        JSONObject js = new JSONObject();
        try {
            js.put("login_switch", type);
        } catch (JSONException e) {
            KernelLog.e(TAG,"login ext info is wrong");
        }
        return  js;
    }


}
