/*
 * Wraps the cloud peer-to-peer account and user endpoints as blocking calls, each sharing one
 * bduss-bound session. Every public method follows the same path: build a URL from
 * ServerUrl.getCloudP2pUrl() plus a fixed path, fill a RequestParams, send it through the
 * fallback-aware request helper inherited from BaseNetworkApi, and have a fresh RequestExecutor
 * turn the reply into a typed result with an endpoint-specific parser. The user-info parsers also
 * get the inherited mBduss. Network, TLS, JSON and remote errors are not caught here. They reach
 * the caller as the declared checked exceptions.
 */
package com.baidu.netdisk.personinfo;

import android.content.ContentProviderOperation;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.personinfo.parser.CheckNicknameParser;
import com.baidu.netdisk.personinfo.parser.GetAccountSwitchParser;
import com.baidu.netdisk.personinfo.parser.GetSelfInfoParser;
import com.baidu.netdisk.personinfo.parser.GetUserInfoFromUkParser;
import com.baidu.netdisk.personinfo.parser.GetUserInfoParser;
import com.baidu.netdisk.personinfo.parser.SearchUserParser;
import com.baidu.netdisk.personinfo.parser.SetAccountSwitchParser;
import com.baidu.netdisk.personinfo.parser.SetNicknameParser;
import com.baidu.netdisk.personinfo.response.SearchUserResponse;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.netdisk.utils.crypto.Rc4Decryptor;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Client for switches, nicknames and user lookups. Each call is independent and keeps no state
 * beyond what the constructor hands to BaseNetworkApi.
 */
public class NicknameRequest extends BaseNetworkApi {
    public static final String KEY_SOURCE = "source";

    private static final int SWITCH_ON_VALUE = 1;
    private static final int SWITCH_OFF_VALUE = 0;

    private static final int RELATION_FLAG_ON = 1;
    private static final int RELATION_FLAG_TWO = 2;

    private static final int ENCRYPT_FLAG_ON = 1;
    private static final int NEED_RELATION_ON = 1;
    private static final int NEED_RELATION_OFF = 0;

    public static final int DIST_TYPE_ZERO = 0;
    public static final int DIST_TYPE_ONE = 1;
    public static final int DIST_TYPE_TWO = 2;

    /**
     * The DefaultFallbackInterceptor given here is what the requestWithFallback and
     * requestGetWithFallback calls below run through.
     */
    public NicknameRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The session id is derived from the same bduss given to the superclass, so requests and
        // session stay tied to one account.
        setSessionId(CookieUtils.encodeBduss(bduss));
    }

    /**
     * 设置开关
     *
     * @param is 是否是开启
     * @param data 开关的值
     */
    public boolean setSwitch(int distType, boolean is, int data)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // The same dist_type and appid pair goes with both setting and reading a switch, so
        // setSwitch and getSwitch must be given matching values to address the same switch.
        String url =  ServerUrl.getCloudP2pUrl() + "api/account/setswitch";
        RequestParams params = new RequestParams();
        params.add("appid", AppInfo.userSource);
        params.add("dist_type", String.valueOf(distType));

        // Exactly one of switch_on or switch_off is sent, carrying data. For example, is=false
        // with data=3 sends switch_off=3 and no switch_on key.
        if (is) {
            params.add("switch_on", String.valueOf(data));
        } else {
            params.add("switch_off", String.valueOf(data));
        }

        RequestExecutor<Boolean> requester = new RequestExecutor<>();
        return requester.execute(requestWithFallback(url, params), new SetAccountSwitchParser());
    }

    /**
     * 获取开关
     */
    public AccountSwitchBean getSwitch(int switchValue, int distType)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
                IOException, JSONException, RemoteException {
        String url =  ServerUrl.getCloudP2pUrl() + "api/account/getswitch";
        RequestParams params = new RequestParams();
        params.add("appid", AppInfo.userSource);
        params.add("dist_type", String.valueOf(distType));
        // switchValue picks which switch to read. The result is whatever GetAccountSwitchParser
        // builds from the reply.
        params.add("switch", String.valueOf(switchValue));

        RequestExecutor<AccountSwitchBean> requester = new RequestExecutor<>();
        return requester.execute(requestWithFallback(url, params), new GetAccountSwitchParser());
    }

    /**
     * Returns null, without any request, for a null or empty uk array. Otherwise returns the
     * parser's pair of content-provider operations and a UserInfoBean.
     */
    public Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getSelfAndRelationInfo(long[] user_list, boolean need_relation)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // This guard also keeps an empty "[]" user_list from ever being sent.
        if (user_list == null || user_list.length == 0) {
            return null;
        }

        String url =  ServerUrl.getCloudP2pUrl() + "api/user/getinfo";

        // The uks are serialised as a JSON array string, so {12, 34} becomes the parameter
        // user_list=[12,34].
        JSONArray array = new JSONArray();
        for (int i = 0; i < user_list.length; i++) {
            array.put(user_list[i]);
        }

        RequestParams params = new RequestParams();
        params.add("appid", AppInfo.userSource);
        params.add("user_list", array.toString());
        // The boolean is mapped to the server's numeric flag: true sends need_relation=1 and false
        // sends need_relation=0.
        if (need_relation) {
            params.add("need_relation", String.valueOf(NEED_RELATION_ON));
        } else {
            params.add("need_relation", String.valueOf(NEED_RELATION_OFF));
        }

        RequestExecutor<Pair<ArrayList<ContentProviderOperation>, UserInfoBean>> requester = new RequestExecutor<>();
        // GetUserInfoParser receives the session bduss, unlike the switch and nickname parsers.
        return requester.execute(requestWithFallback(url, params), new GetUserInfoParser(mBduss));
    }

    /**
     * 传入多个人的uk
     *
     * @param user_list 人的ID
     */
    public ArrayList<UserInfoBean> getUserInfoList(long[] user_list, int need_relation)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
                KeyStoreException, IOException, JSONException, RemoteException {
        // Same empty-input rule as getSelfAndRelationInfo: a null or empty array returns null and
        // nothing is sent.
        if (user_list == null || user_list.length == 0) {
            return null;
        }

        String url =  ServerUrl.getCloudP2pUrl() + "api/user/getinfo";

        JSONArray array = new JSONArray();
        for (int i = 0; i < user_list.length; i++) {
            array.put(user_list[i]);
        }

        RequestParams params = new RequestParams();
        params.add("appid", AppInfo.userSource);
        params.add("user_list", array.toString());
        // Unlike getSelfAndRelationInfo, the int is passed through unchanged, so the caller is
        // responsible for using the values the server accepts.
        params.add("need_relation", String.valueOf(need_relation));

        RequestExecutor<ArrayList<UserInfoBean>> requester = new RequestExecutor<>();
        // Same endpoint as above, but GetUserInfoFromUkParser yields a plain list of beans with no
        // content-provider operations.
        return requester.execute(requestWithFallback(url, params), new GetUserInfoFromUkParser(mBduss));
    }

    /**
     * Asks the getinfo endpoint about the current session's own account. No user_list is sent.
     */
    public Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getSelfInfo() 
    		throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
    	
    	String url =  ServerUrl.getCloudP2pUrl() + "api/user/getinfo";
    	
    	RequestParams params = new RequestParams();
        params.add("appid", AppInfo.userSource);
        // Both need_selfinfo and need_relation are sent as 1. The constant is reused for both
        // flags.
        params.add("need_selfinfo", String.valueOf(RELATION_FLAG_ON));
        params.add("need_relation", String.valueOf(RELATION_FLAG_ON));
        
        RequestExecutor<Pair<ArrayList<ContentProviderOperation>, UserInfoBean>> requester = new RequestExecutor<>();
        return requester.execute(requestWithFallback(url, params), new GetSelfInfoParser(mBduss));
    }

    public boolean setNickname(String nickName)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
                KeyStoreException, JSONException, IOException, RemoteException{
        // A null or empty nickname returns false without contacting the server, so false can mean
        // either rejected input or a server refusal.
        if (TextUtils.isEmpty(nickName)) {
            return false;
        }

        String url =  ServerUrl.getCloudP2pUrl() + "api/user/setnk";
        RequestParams params = new RequestParams();
        // Only the nickname is sent. This call adds no appid, unlike the other methods.
        params.add("nickname", nickName);

        RequestExecutor<Boolean> requester = new RequestExecutor<>();
        // This call and checkNickname use requestGetWithFallback, while every other method here
        // uses requestWithFallback.
        return requester.execute(requestGetWithFallback(url, params), new SetNicknameParser());

    }

    public boolean checkNickname()
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
                KeyStoreException, JSONException, RemoteException, IOException {
        // The path sits under mbox/ rather than api/. Apart from the session, the request carries
        // no parameters.
        String url =  ServerUrl.getCloudP2pUrl() + "mbox/user/checknk";
        RequestParams params = new RequestParams();

        RequestExecutor<Boolean> requester = new RequestExecutor<>();
        return requester.execute(requestGetWithFallback(url, params), new CheckNicknameParser());
    }

    /**
     *  搜索用户，并且可以获取关系
     *
     * @param userName encrypt==1 时为 base64(rc4)，否则为原文
     * @param encrypt 是否要rc4
     * @param vcode    验证码的code值
     * @param input    验证码的input值
     */
    public Pair<SearchUserResponse, ArrayList<ContentProviderOperation>> searchUser(String userName,
                                                                                    int needRelation,
                                                                                    int encrypt,
                                                                                    String vcode,
                                                                                    String input)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
                KeyStoreException, IOException, JSONException, RemoteException {
        // An empty or null name returns null before any work, so callers must treat null as "not
        // searched".
        if (TextUtils.isEmpty(userName)) {
            return null;
        }

        String url =  ServerUrl.getCloudP2pUrl() + "api/user/search";

        // The name is wrapped in a one-element JSON array, so "alice" becomes ["alice"], and that
        // text is what is sent or encrypted.
        JSONArray array = new JSONArray();
        array.put(userName);
        String data = array.toString();
        // Only encrypt == 1 triggers encryption. The JSON text is run through Rc4Decryptor.encrypt
        // and then Base64-encoded. Any other encrypt value leaves user_list as the plain JSON
        // text, but that value is still sent in the encrypt parameter.
        if (ENCRYPT_FLAG_ON == encrypt) {
            data = Base64Util.encode(Rc4Decryptor.encrypt(array.toString(), "UTF-8"));
        }

        RequestParams params = new RequestParams();
        params.add("appid", AppInfo.userSource);
        params.add("user_list", data);
        params.add("need_relation", String.valueOf(needRelation));
        params.add("encrypt", String.valueOf(encrypt));
        // The captcha fields are added only when non-empty, so a first search without a captcha
        // sends neither key.
        if (!TextUtils.isEmpty(vcode)) {
            params.add("vcode", vcode);
        }
        if (!TextUtils.isEmpty(input)) {
            params.add("input", input);
        }

        RequestExecutor<Pair<SearchUserResponse, ArrayList<ContentProviderOperation>>> requester = new RequestExecutor<>();
        // The parser is told whether encryption was applied, using the same encrypt == 1 test as
        // the request side.
        return requester.execute(requestWithFallback(url, params),
                new SearchUserParser(mBduss, ENCRYPT_FLAG_ON == encrypt));
    }
}
