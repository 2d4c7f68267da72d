/*
 * Sends personal-profile requests to the pcloud user endpoints. getBaseUrl picks the host, and
 * each call builds RequestParams, wraps them with buildRequest and hands the request to a
 * RequestExecutor. Each request goes with a parser that turns the reply into a result or throws on
 * a nonzero errno. The constructor installs the session cookie before any call, and editInfo and
 * setBirthday share the editinfo endpoint, told apart by their parameters.
 */
package com.baidu.netdisk.share.personalinfo.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.share.personalinfo.io.parser.GetUserInfoParser;
import com.baidu.netdisk.share.personalinfo.io.parser.PersonSignatureParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 网络请求接口真正实现类
 */
public class PersonalInfoApi extends BaseNetworkApi {

    public static final String PCLOUD_BASE_URL = "https://pan.baidu.com/pcloud/";

    public PersonalInfoApi(String cookie, String deviceID) {
        // setCookie runs after super, so the cookie built by CookieUtils.buildBdussCookie replaces
        // the raw value given to the base class.
        super(cookie, deviceID, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildBdussCookie(cookie));
    }

    public static String getBaseUrl() {
        String baseUrl = PCLOUD_BASE_URL;
        String configDomain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (configDomain != null && !"".equals(configDomain)) {
            String domain = configDomain.trim();
            baseUrl = baseUrl.replace("https://", "http://").replace("pan.baidu.com", domain);
        }
        return baseUrl;
    }

    /**
     * 获取用户个人信息
     * @return UserInfo
     * @throws UnsupportedOperationException
     * @throws IOException
     * @throws JSONException
     * @throws UnrecoverableKeyException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws RemoteException
     */
    public UserInfo getUserInfo(String shareUK) throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = getBaseUrl() + "user/getinfo";
        RequestParams params = new RequestParams();
        params.add("query_uk", shareUK);
        // GetUserInfoParser returns the nested UserInfo only when errno is 0 and throws otherwise,
        // so the cast matches what the parser yields.
        return (UserInfo) new RequestExecutor<>().execute(buildRequest(url, params), new GetUserInfoParser());
    }

    public DefaultResponse editInfo(String editPara, String Para) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = getBaseUrl() + "user/editinfo";
        RequestParams params = new RequestParams();
        params.add("intro", editPara);
        params.add("action", Para);
        // PersonSignatureParser returns the DefaultResponse only for errno 0; a malformed reply
        // becomes a JSONException and a nonzero errno becomes the exception from
        // NetworkErrorHandler.
        return (DefaultResponse) new RequestExecutor<>().execute(buildRequest(url, params),
                new PersonSignatureParser());
    }

    public DefaultResponse setBirthday(String editPara) throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = getBaseUrl() + "user/editinfo";
        RequestParams params = new RequestParams();
        // Same endpoint as editInfo, distinguished by the method parameter instead of action.
        params.add("method", "setBirthday");
        params.add("birthday", editPara);
        return (DefaultResponse) new RequestExecutor<>().execute(buildRequest(url, params),
                new PersonSignatureParser());
    }
}
