package com.baidu.netdisk.secondpwd;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.baidu.netdisk.secondpwd.base.network.parser.InitSecondPwdParser;
import com.baidu.netdisk.secondpwd.base.network.parser.UserInfoSecondPwdParser;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;
import com.baidu.netdisk.secondpwd.safebox.network.parser.FileListParser;
import com.baidu.netdisk.secondpwd.safebox.network.parser.LockResponseParser;
import com.baidu.netdisk.secondpwd.safebox.network.parser.UnlockResponseParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

/**
 * The second password's server calls: the account's second-password info, setting the password,
 * unlocking and locking the safe box or card package, and listing a safe box folder.
 */
public class SecondPwdApi extends BaseNetworkApi {

    private static final String PATH = "safebox/";

    public SecondPwdApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildCookie(bduss));
    }

    private static String url(String method) {
        return NetworkConfig.getBaseUrl() + PATH + method;
    }

    private static void put(RequestParams params, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.add(name, value);
        }
    }

    public UserInfoSecondPwd queryUserInfo() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        return (UserInfoSecondPwd) new RequestExecutor().execute(buildGetRequest(url("userinfo")),
                new UserInfoSecondPwdParser());
    }

    public boolean initSecondPwd(String password) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        RequestParams params = new RequestParams();
        params.add("pwd", password);
        return (Boolean) new RequestExecutor().execute(buildPostRequest(url("init"), params),
                new InitSecondPwdParser());
    }

    /**
     * type: 0 the safe box, 1 the card package. A verify code and key answer a captcha; a verify
     * type other than 0 unlocks by another check (face id) whose result verifyExtra carries.
     */
    public UnLockSafeBoxResponse unlockSafeBox(String password, String verifyCode, String verifyKey, int type,
                                               int verifyType, String verifyExtra) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        RequestParams params = new RequestParams();
        put(params, "pwd", password);
        put(params, "vcode", verifyCode);
        put(params, "vcode_str", verifyKey);
        params.add("type", String.valueOf(type));
        params.add("verify_type", String.valueOf(verifyType));
        put(params, "verify_extra", verifyExtra);
        return (UnLockSafeBoxResponse) new RequestExecutor().execute(buildPostRequest(url("unlock"), params),
                new UnlockResponseParser());
    }

    public boolean lockSafeBox(int type) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        RequestParams params = new RequestParams();
        params.add("type", String.valueOf(type));
        return (Boolean) new RequestExecutor().execute(buildPostRequest(url("lock"), params),
                new LockResponseParser());
    }

    @SuppressWarnings("unchecked")
    public List<CloudFile> listSafeBoxFiles(String dir, int start, int limit, String order, boolean desc,
                                            boolean useThumb) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        RequestParams params = new RequestParams();
        params.add("dir", dir);
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        params.add("order", order);
        params.add("desc", desc ? "1" : "0");
        params.add("web", useThumb ? "1" : "0");
        return (List<CloudFile>) new RequestExecutor().execute(buildGetRequest(url("list"), params),
                new FileListParser());
    }
}
