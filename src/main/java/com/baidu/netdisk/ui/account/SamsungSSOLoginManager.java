/*
 * Drives sign-in with the Samsung account along one of two paths, chosen by SDK level. On SDK 24,
 * 25 or 31 it binds the Samsung account app's service and registers samsungCallback under a
 * register code. It then runs checklist validation, disclaimer agreement and an auth-code request,
 * each started by the callback of the step before. Auth-code results are posted on the main thread
 * to every registered ISamsungLoginCallback. On other SDK levels it starts the Samsung account
 * activities for result, so their answers arrive through the hosting Activity. Auth codes can then
 * go to AccountService to fetch account info or to bind the account, and release() tears the
 * binding down and clears the single instance.
 */
package com.baidu.netdisk.ui.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.service.AccountService;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.sapi2.SapiAccountManager;
import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;

import java.util.ArrayList;
import java.util.List;

public class SamsungSSOLoginManager {

    private final String TAG = "SamsungSSOLoginManager";
    // 三星开放平台注册的 client_id
    private static final String CLIENT_ID = "YOUR_SAMSUNG_CLIENT_ID";

    // 登录验证成功后返回的 ResultCode
    public static final int RESULT_CODE_SUCCESS = -1;

    public static final String ACTION_ADD_SAMSUNG_ACCOUNT = "com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT";

    public static final String ACTION_REQUEST_THIRD_PARTY_INTEGRATION = "com.msc.action.samsungaccount.REQUEST_NEW_THIRD_PARTY_INTEGRATION_WITH_SAMSUNG_ACCOUNT";

    public static final String ACTION_REQUEST_ACCESS_TOKEN = "com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN";

    public static final String ACTION_REQUEST_AUTH_CODE = "com.samsung.android.samsungaccount.action.REQUEST_AUTHCODE";

    public static final String ACTION_REQUEST_SERVICE = "com.msc.action.samsungaccount.REQUEST_SERVICE";

    // 三星账号应用的包名
    private static final String SA_PACKAGE_NAME = "com.osp.app.signin";

    private static final String APP_PACKAGE_NAME = "com.baidu.netdisk.samsung";

    private static final String DUMMY_VALUE = "dummy";

    private static final String SCOPE_OFFLINE_ACCESS = "offline.access";

    private Activity mActivity;

    /**
     * Main-thread handler: service callbacks arrive on a binder thread, and work that starts
     * activities or reaches listeners is posted here first.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static final String EXTRA_CLIENT_ID = "client_id";

    private static final String EXTRA_API_SERVER_URL = "api_server_url";

    private static final String EXTRA_AUTH_SERVER_URL = "auth_server_url";

    private static final String EXTRA_ADDITIONAL = "additional";

    private static final String EXTRA_SCOPE = "scope";

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; release()
     * sets it back to null.
     */
    private static volatile SamsungSSOLoginManager instance;

    public static final int STATUS_SUCCESS_FLAG = 1;

    public static final int STATUS_FAILURE_FLAG = 0;

    public static final int STATUS_UNKNOWN_FLAG = 3;

    public static final int ERROR_NOT_SAMSUNG_PHONE = -200; // 三星错误码

    public static final String MSG_NOT_SAMSUNG_PHONE = "当前手机不是三星手机"; // 三星手机错误提示

    /**
     * Raw SDK level accepted next to 24 and 25 by isAndroidVersionSupported; only exact matches
     * count, so SDK 30 or 32 takes the activity path.
     */
    private static final int SUPPORTED_SDK_INT = 31;

    /**
     * Once bound, drops any registration left from an earlier connection and registers
     * samsungCallback; the returned code is what every later service request passes.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connected = true;
            saService = ISAService.Stub.asInterface(service);
            KernelLog.i(TAG, "onServiceConnected name:" + name);
            try {

                // The code is persisted in AppConfig2, so a registration made by an earlier
                // instance or run can be unregistered before a new one is made.
                String lastRegisterCode = AppConfig2.getInstance().getString("mRegisterCode");
                KernelLog.i(TAG, "onServiceConnected lastRegisterCode:" + lastRegisterCode);
                if(!TextUtils.isEmpty(lastRegisterCode)){
                    saService.unregisterCallback(lastRegisterCode);
                }

                registerCode = saService.registerCallback(CLIENT_ID, DUMMY_VALUE, APP_PACKAGE_NAME, samsungCallback);

                KernelLog.i(TAG, "onServiceConnected mRegisterCode:" + registerCode);

                // If registerCallback throws, this is skipped and registerCode keeps its previous
                // value (null on a fresh instance); the error is only logged.
                AppConfig2.getInstance().putString("mRegisterCode", registerCode);

            } catch (RemoteException e) {
                KernelLog.i(TAG, "registerCallback error");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing saService makes isServiceConnected() false, so startSAService() would bind
            // again; the register code is kept.
            KernelLog.i(TAG, "onServiceDisconnected name: " + name);
            connected = false;
            saService = null;
        }
    };

    /**
     * connected and saService are set by the ServiceConnection callbacks on the main thread and
     * read by the request methods; isServiceConnected() needs both.
     */
    private boolean connected;

    private ISAService saService;

    /**
     * Result of bindService; release() unbinds only when this is true, since unbinding a
     * connection that was never bound throws.
     */
    private boolean bound = false;

    /**
     * Request codes tell results apart: activity requests return them to the hosting Activity,
     * service requests return them in the ISACallback methods.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1001;

    public static final int REQUEST_CODE_DISCLAIMER = 1002;

    public static final int REQUEST_CODE_AUTH_CODE = 1003;

    public static final int REQUEST_CODE_BIND_AUTH_CODE = 1004;

    public static final int REQUEST_CODE_SMS_LOGIN = 1005;

    // requestChecklistValidation 的请求码
    private static final int REQUEST_CODE_CHECKLIST  = 1006;


    public static final String AUTH_CODE_KEY = "authcode";
    /**
     * Extra keys asked for on the activity path; the service path asks for the API and auth server
     * URLs instead.
     */
    private static final String[] ADDITIONAL_KEYS = {"user_id"};

    private String  registerCode ;

    /**
     * Auth-code listeners: created lazily by addCallback, guarded by this object's monitor, and
     * set to null by release().
     */
    private List<ISamsungLoginCallback> callbacks ;

    /**
     * Binds at once on supported SDK levels, but binding completes later, so a request made right
     * after construction can still find saService null.
     */
    private SamsungSSOLoginManager(Activity activity) {
        this.mActivity = activity;
        if (isAndroidVersionSupported()) {
            startSAService();
        }
    }

    /**
     * The activity argument is used only when no instance exists, so later callers get a manager
     * tied to the first Activity until release() clears it.
     */
    public static SamsungSSOLoginManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (SamsungSSOLoginManager.class) {
                if (instance == null) {
                    instance = new SamsungSSOLoginManager(activity);
                }
            }
        }
        return instance;
    }

    public synchronized void addCallback(ISamsungLoginCallback callback){

       KernelLog.d(TAG,"addCallBack callback:"+callback);
       // Ignored on SDK levels that take the activity path, and for null; duplicates are kept, so
       // a listener added twice is called twice per result.
       if(!isAndroidVersionSupported()){
           return ;
       }

       if(null == callback){
           return ;
       }

       if(null == callbacks){
           callbacks = new ArrayList<>();
       }

       callbacks.add(callback);
    }

    public synchronized void removeCallback(ISamsungLoginCallback callback){

        KernelLog.d(TAG,"removeCallBack callback:"+callback);
        if(null == callback ){
            return ;
        }

        if(null == callbacks){
            return ;
        }
        // Removes one occurrence per call, matched by equals().
        callbacks.remove(callback);

    }



    /**
     * 是否支持的三星SDK版本
     *
     * @return true-支持
     * false-不支持
     */
    private boolean isAndroidVersionSupported() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Example: SDK 25 gives true, SDK 28 false, SDK 31 true.
        boolean result = (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1 ||  sdkInt == SUPPORTED_SDK_INT);
        KernelLog.d(TAG,"isAndroidVersionSupport sdkInt:"+sdkInt + "  result:"+result);
        return  result ;
    }

    /**
     * Same check without SDK 31, so on SDK 31 this returns false while isAndroidVersionSupported
     * returns true.
     */
    public boolean isAndroidVersionSupportedBasic(){

        int sdkInt = Build.VERSION.SDK_INT;
        boolean result =  (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1 );
        KernelLog.d(TAG,"isAndroidVersionSupport sdkInt:"+sdkInt + "  result:"+result);
        return result;
    }

    /**
     * 使用三星登录
     */
    public void loginSamsung() {
        // isSamsungAccountAppSupported() runs here only for the log line; its result does not
        // steer the flow.
        KernelLog.d(TAG, "loginSamsung isSupport:" + isSamsungAccountAppSupported());
        // Service path starts the checklist chain continued in samsungCallback; activity path asks
        // for an auth code when an account is on the device, otherwise opens the add-account
        // screen.
        if (isAndroidVersionSupported()) {
            checkSamsungAccount();
        } else if (hasSamsungAccount()) {
            requestAuthCodeAndIdToken();
        } else {
            signInSamsungAccount();
        }

    }

    // 通过 SAService 发起 checklist 校验
    private void checkSamsungAccount(){

        try {
            KernelLog.i(TAG, "checkSamSungAccount");
            // The answer comes later in onReceiveChecklistValidation; the returned boolean is only
            // logged.
            boolean result = saService.requestChecklistValidation(REQUEST_CODE_CHECKLIST, registerCode, new Bundle());
            KernelLog.d(TAG, "checkSamSungAccount result: " + result);
        } catch (Exception e) {
            onFail(ERROR_NOT_SAMSUNG_PHONE, MSG_NOT_SAMSUNG_PHONE);
            KernelLog.d(TAG, "checkSamSungAccount result: " + e.getMessage());
        }
    }

    public boolean hasSamsungAccount() {
        Account[] accounts;
        KernelLog.d(TAG, "getSamsungAccount not signed in");
        AccountManager am = AccountManager.get(mActivity);

        // Find user's Samsung account
        accounts = am.getAccountsByType("com.osp.app.signin");
        // True for at least one account of the Samsung account type, whose names are only logged;
        // an empty array gives false.
        if (accounts.length > 0) {
            for (Account samsungAccount : accounts) {
                KernelLog.d(TAG,
                        "SamsungAccount name:" + samsungAccount.name + "type:" + samsungAccount.type);
            }
            return true;
        }
        KernelLog.d(TAG, "SamsungAccount not signed in");
        return false;
    }

    /**
     * True only when the Samsung account app is installed with versionCode at least 220267000; for
     * example 220266999 gives false, as does a missing package.
     */
    private boolean isSamsungAccountAppSupported() {
        boolean res = true;
        boolean packageExist = false;
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packageInfo =null;
        try {
            packageInfo = packageManager.getPackageInfo(SA_PACKAGE_NAME, 0);
            packageExist = true;
            KernelLog.i(TAG, "SA does exist");
        } catch (PackageManager.NameNotFoundException e) {
            res = false;
            KernelLog.i(TAG, "SA doesn't exist");
        } finally {
            if (packageExist) {
                if (packageInfo != null) {
                    KernelLog.i(TAG, "SA version = " + packageInfo.versionCode);
                    if (packageInfo.versionCode >= 220267000) {
                        KernelLog.i(TAG, "new SA version");
                    } else {
                        res = false;
                        KernelLog.i(TAG, "old SA version");
                    }
                }
            }
        }
        return res;
    }

    private boolean isServiceConnected() {
        return connected && saService != null;
    }

    /**
     * Returns early when connected; otherwise binds with an explicit package, so only the Samsung
     * account app can answer the action.
     */
    private void startSAService() {
        KernelLog.i(TAG, "startSAService connect:" + isServiceConnected());
        if (isServiceConnected()) {
            return;
        }
        Intent in = new Intent();
        in.setAction(ACTION_REQUEST_SERVICE);
        in.setPackage(SA_PACKAGE_NAME);

        bound = mActivity.bindService(in, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unregisters, unbinds, drops all listeners and clears the singleton, so the next getInstance
     * builds a fresh manager and binds again; this released instance can no longer reach the
     * service.
     */
    public void release() {
        KernelLog.i(TAG, "release");
        // Unregisters before unbinding, while the binder is still usable; a failure is only logged
        // so teardown goes on.
        if (saService != null) {
            try {
               saService.unregisterCallback(registerCode);
            } catch (RemoteException e) {
               KernelLog.d(TAG,"unregisterCallback error ");
            }
        }

        if(null!=mActivity && bound){
            mActivity.unbindService(mServiceConnection);
            bound = false ;
        }

        // Locked like addCallback and onReceiveAuthCode so a result being dispatched never sees
        // the list cleared midway.
        synchronized (this) {
            if(null!= callbacks){
                callbacks.clear();
                callbacks = null ;
            }
        }

        mServiceConnection = null;
        saService = null;
        connected = false;
        instance = null;

    }

    /**
     * Starts the add-account screen under REQUEST_CODE_SIGN_IN; with no activity for the action,
     * onFail shows the failure toast.
     */
    public void signInSamsungAccount() {


        KernelLog.d(TAG, "signInSamsungAccount");
        try {

            Intent intent = new Intent(ACTION_ADD_SAMSUNG_ACCOUNT);
            intent.putExtra(EXTRA_CLIENT_ID, CLIENT_ID);
            mActivity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            onFail(ERROR_NOT_SAMSUNG_PHONE, MSG_NOT_SAMSUNG_PHONE);
            KernelLog.d(TAG, "activityNotFoundException:" + e.toString());
        }
    }

    /**
     * Starts the third-party integration screen under REQUEST_CODE_DISCLAIMER; on the service path
     * it follows a passed checklist validation.
     */
    public void checkDisclaimerAgreement() {
        KernelLog.d(TAG, "checkDisclaimerAgreement");
        try {


            Intent intent = new Intent(ACTION_REQUEST_THIRD_PARTY_INTEGRATION);
            intent.putExtra(EXTRA_CLIENT_ID, CLIENT_ID);
            mActivity.startActivityForResult(intent, REQUEST_CODE_DISCLAIMER);
        } catch (ActivityNotFoundException e) {
            onFail(ERROR_NOT_SAMSUNG_PHONE, MSG_NOT_SAMSUNG_PHONE);
            KernelLog.d(TAG, "activityNotFoundException:" + e.toString());
        }
    }




    /**
     * Service path asks saService and gets the code in onReceiveAuthCode under
     * REQUEST_CODE_AUTH_CODE; activity path opens the auth-code screen with the client id, the
     * user_id key and the offline.access scope. Any exception, including saService still being
     * null, ends in onFail.
     */
    public void requestAuthCodeAndIdToken() {
        KernelLog.d(TAG, "requestAuthCodeAndIDToken");
        try {
            if(isAndroidVersionSupported()){

                Bundle bundle = new Bundle();
                bundle.putStringArray(EXTRA_ADDITIONAL,new String[]{EXTRA_API_SERVER_URL,EXTRA_AUTH_SERVER_URL});
                boolean result = saService.requestAuthCode(REQUEST_CODE_AUTH_CODE,registerCode, bundle);
                KernelLog.d(TAG,"requestAuthCodeAndIDToken : " + result);
            }else {

                Intent intent = new Intent(ACTION_REQUEST_AUTH_CODE);
                intent.putExtra(EXTRA_CLIENT_ID, CLIENT_ID);
                intent.putExtra(EXTRA_ADDITIONAL, ADDITIONAL_KEYS);
                intent.putExtra(EXTRA_SCOPE, SCOPE_OFFLINE_ACCESS);

                mActivity.startActivityForResult(intent, REQUEST_CODE_AUTH_CODE);
            }
        } catch (Exception e) {
            onFail(ERROR_NOT_SAMSUNG_PHONE, MSG_NOT_SAMSUNG_PHONE);
            KernelLog.d(TAG, "requestAuthCodeAndIDToken Exception: " + e.toString());
        }
    }

    /**
     * Same as requestAuthCodeAndIdToken but under REQUEST_CODE_BIND_AUTH_CODE, so the result can
     * be told apart as a binding; the activity path starts from the given Activity, not the stored
     * one.
     */
    public void requestBindAuthCodeAndIdToken(Activity activity) {

        try {
            KernelLog.d(TAG, "requestBindAuthCodeAndIDToken start");
            if(isAndroidVersionSupported()){
                KernelLog.d(TAG, "requestBindAuthCodeAndIDToken start 2");
                Bundle bundle = new Bundle();

                bundle.putStringArray(EXTRA_ADDITIONAL,new String[]{EXTRA_API_SERVER_URL,EXTRA_AUTH_SERVER_URL});
                boolean result = saService.requestAuthCode(REQUEST_CODE_BIND_AUTH_CODE, registerCode, bundle);
                KernelLog.d(TAG,"requestBindAuthCodeAndIDToken : " + result);
                // Returning here skips the end log, which only the activity path reaches.
                return;
            }else {
                Intent intent = new Intent(ACTION_REQUEST_AUTH_CODE);
                intent.putExtra(EXTRA_CLIENT_ID, CLIENT_ID);
                intent.putExtra(EXTRA_ADDITIONAL, ADDITIONAL_KEYS);
                intent.putExtra(EXTRA_SCOPE, SCOPE_OFFLINE_ACCESS);

                activity.startActivityForResult(intent, REQUEST_CODE_BIND_AUTH_CODE);
            }
            KernelLog.d(TAG, "requestBindAuthCodeAndIDToken end");
        } catch (Exception e) {
            onFail(ERROR_NOT_SAMSUNG_PHONE, MSG_NOT_SAMSUNG_PHONE);
            KernelLog.d(TAG, "requestBindAuthCodeAndIDToken Exception:" + e.toString());
        }

    }

    /**
     * The account-info answer of a Samsung sign-in arrived: the account is signed in or bound on
     * the SMS sign-in page next.
     */
    public void onLoginFinished() {
        requestSmsLogin();
    }

    /**
     * Whether the Samsung account is bound to an account of this app (stored on binding).
     */
    public boolean isSamsungBindBaidu() {
        return AppConfig2.getInstance().getBoolean("KEY_SAMSUNG_BIND_BAIDU", false);
    }

    /**
     * The app's own sign-in of a Samsung binding finished; the bind auth code asked for carries the
     * flow on, so only the end is logged.
     */
    public void finishLogin(AuthBean authBean, String msg) {
        KernelLog.d(TAG, "finishLogin " + msg);
    }

    /**
     * Only forwards to finishLogin, which logs the message; authBean is not used.
     */
    public void onCallback(AuthBean authBean, String msg) {
        finishLogin(authBean, msg);
    }

    /**
     * Opens SMSLoginRegisterActivity for result under REQUEST_CODE_SMS_LOGIN from the stored
     * Activity.
     */
    public void requestSmsLogin() {

        KernelLog.d(TAG, "requestSMSLogin ");
        Intent intent = new Intent(mActivity, SMSLoginRegisterActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE_SMS_LOGIN);
    }

    /**
     * errno and errMsg are only logged; the user sees the same failure toast whatever the cause.
     */
    public void onFail(final int errno, final String errMsg) {
        KernelLog.d(TAG, "onFail errno:" + errno + "errMsg:" + errMsg);
        ToastUtils2.showToast(R.string.samsung_login_failed_toast);

    }

    /**
     * The service calls these on a binder thread; only the checklist, disclaimer and auth-code
     * answers move the flow on, and the token callbacks only log.
     */
    private final ISACallback.Stub samsungCallback = new ISACallback.Stub() {

        @Override
        public void onReceiveAccessToken(final int requestCode, final boolean isSuccess, final Bundle resultInfo)
                throws RemoteException {
            KernelLog.i(TAG, "onReceiveAccessToken isSuccess : " + isSuccess);
        }

        // checklist 校验结果回调
        @Override
        public void onReceiveChecklistValidation(int requestCode, final boolean isSuccess, final Bundle resultInfo) throws RemoteException {
            KernelLog.d(TAG, "onReceiveChecklistValidation isSuccess : " + isSuccess);
            // Posted to the main thread because both branches start an activity: a passed check
            // goes on to the disclaimer screen, a failed one to the add-account screen.
            mHandler.post(() -> {
                if (isSuccess){
                    checkDisclaimerAgreement();
                }else {
                    signInSamsungAccount();
                }

            });

        }

        // 协议同意结果回调
        @Override
        public void onReceiveDisclaimerAgreement(int requestCode,boolean isSuccess, Bundle resultInfo) throws RemoteException {
            KernelLog.d(TAG,"onReceiveDisclaimerAgreement isSuccess : " + isSuccess);

            // Only a successful answer to the disclaimer request moves on to the auth-code
            // request, which is called here on the binder thread without the handler.
            if(isSuccess && requestCode == REQUEST_CODE_DISCLAIMER){
                requestAuthCodeAndIdToken();
            }

        }

        @Override
        public void onReceiveAuthCode(int requestCode,boolean isSuccess, Bundle resultInfo) throws RemoteException {
            KernelLog.d(TAG,"onReceiveAuthCode isSuccess : " + isSuccess);

            try{
                // Holds the manager's monitor so addCallback, removeCallback and release cannot
                // change the list while it is walked.
                synchronized (SamsungSSOLoginManager.this) {
                if(null == callbacks){
                    return ;
                }

                for (int i = 0; i < callbacks.size(); i++) {

                    ISamsungLoginCallback callback = callbacks.get(i);
                    if(null != callback){
                        // Each listener runs later on the main thread, after the lock is released;
                        // a listener removed in between is still called with this result.
                        mHandler.post(() -> callback.onReceiveAuthCode(requestCode,isSuccess,resultInfo));
                    }
                }
                }
            }catch (Exception e){
                KernelLog.d(TAG,"onReceiveAuthCode exception : "+e);
            }

        }

        @Override
        public void onReceiveSCloudAccessToken(int requestCode, boolean isSuccess, Bundle resultInfo)
                throws RemoteException {
            KernelLog.d(TAG, "onReceiveSCloudAccessToken isSuccess : " + isSuccess);
        }

    };

    /**
     * Sends the auth code with the current session's bduss and uid to AccountService under the
     * get-account-info action; the outcome comes back through resultReceiver, not as a return
     * value.
     */
    public void getSamsungAccountInfo(final ResultReceiver resultReceiver, String authCode) {

        KernelLog.d(TAG, "getSamsungAccountInfo resultReceiver："+resultReceiver +"  authCode："+authCode);
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        Intent getSamsungAccountInfoIntent = AccountService.buildIntent(BaseApplication.getContext(), bduss, uid, resultReceiver).setAction(
                "com.baidu.netdisk.ACTION_GET_SAMSUNG_ACCOUNT_INFO");
        // Both this and bindSamsungToBaidu put the code under the extra key AUTO_CODE.
        getSamsungAccountInfoIntent.putExtra("AUTO_CODE", authCode);
        ServiceErrorHandler.startService(BaseApplication.getContext(), getSamsungAccountInfoIntent);

    }

    /**
     * Same request under the bind action, but bduss and uid come from the SapiAccountManager
     * session instead of AccountUtils.
     */
    public void bindSamsungToBaidu(final ResultReceiver resultReceiver, String authCode) {


        KernelLog.d(TAG, "bindSamsungToBaidu resultReceiver："+resultReceiver +"  authCode："+authCode);
        String bduss = SapiAccountManager.getInstance().getSession("bduss");
        String uid = SapiAccountManager.getInstance().getSession("uid");

        Intent bindSamsungAccountIntent = AccountService.buildIntent(BaseApplication.getContext(), bduss, uid, resultReceiver).setAction(
                "com.baidu.netdisk.ACTION_BIND_SAMSUNG_ACCOUNT_TO_BAIDU_ACCOUNT");
        bindSamsungAccountIntent.putExtra("AUTO_CODE", authCode);
        ServiceErrorHandler.startService(BaseApplication.getContext(), bindSamsungAccountIntent);

    }

}
