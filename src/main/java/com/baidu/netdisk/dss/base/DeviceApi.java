/*
 * Wraps the DSS device HTTP endpoints for registering a device, reporting its version, binding and
 * unbinding it, checking registration and reporting push binding. Each method builds a URL from
 * NetworkConfig.getDssBaseUrl() and fills RequestParams. It then hands a POST or GET request built
 * by the base class to a new RequestExecutor, together with a parser that turns the reply into a
 * response object or a Boolean. The bduss given to the constructor becomes the login cookie, and
 * bind also hashes it into bdstoken. Failures surface as the checked exceptions each method
 * declares.
 */
package com.baidu.netdisk.dss.base;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
import com.baidu.netdisk.device.devicepush.network.parser.BaseDeviceParser;
import com.baidu.netdisk.device.devicepush.network.parser.BindPushToDeviceParser;
import com.baidu.netdisk.device.devicepush.network.parser.DeviceBindParser;
import com.baidu.netdisk.device.devicepush.network.parser.DeviceRegisterParser;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.permission.PermissionHelper;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.crypto.FileNameUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 设备相关的API
 *
 */
public class DeviceApi extends BaseNetworkApi {
    private static final String TAG = "DeviceApi";
    /**
     * Sent as device_type by checkRegistered.
     */
    public static final String PRODUCT_ID = "20140311347827024";
    /**
     * Register types sent as the type parameter; register's switch groups them: 0 and 4 send
     * device_type and device_addr, 3 sends device_addr and register_code, and 1 and 2 send
     * register_code only.
     */
    public static final int REGISTER_TYPE_DEVICE_TYPE_ADDR = 0;
    public static final int REGISTER_TYPE_CODE = 1;
    public static final int REGISTER_TYPE_CODE_2 = 2;
    public static final int REGISTER_TYPE_ADDR_CODE = 3;
    public static final int REGISTER_TYPE_DEVICE_TYPE_ADDR_ALT = 4;
    /**
     * Has the same value as REGISTER_TYPE_CODE, so it takes the branch that sends only
     * register_code.
     */
    public static final int REGISTER_TYPE_CODE_ALT = 1;


    /**
     * 构造方法
     *
     * @param bduss 登录时的bduss
     */
    public DeviceApi(String bduss, String uid) {
        // Hands bduss, uid and a DefaultFallbackInterceptor to the base class, then sets a cookie
        // built from bduss for the requests this instance sends.
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildCookie(bduss));
    }

    /**
     * register接口，注册DSS设备。
     * 按type决定上传的参数：device_type设备类型，device_addr设备的物理地址，register_code注册验证码
     */
    public DeviceRegisterResponse register(int type, String device_type, String device_addr, String register_code) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getDssBaseUrl() + "device?method=register";
        RequestParams params = new RequestParams();
        params.add("type", String.valueOf(type));
        // A type outside 0 to 4 matches no case, so only type is sent. String.valueOf turns a null
        // address or code into the text "null", while device_type is added as given.
        switch (type) {
            case REGISTER_TYPE_DEVICE_TYPE_ADDR:
            case REGISTER_TYPE_DEVICE_TYPE_ADDR_ALT:
                params.add("device_type", device_type);
                params.add("device_addr", String.valueOf(device_addr));
                break;
            case REGISTER_TYPE_ADDR_CODE:
                params.add("device_addr", String.valueOf(device_addr));
                params.add("register_code", String.valueOf(register_code));
                break;
            case REGISTER_TYPE_CODE:
            case REGISTER_TYPE_CODE_2:
                params.add("register_code", String.valueOf(register_code));
                break;
        }

        RequestExecutor<DeviceRegisterResponse> executor = new RequestExecutor<DeviceRegisterResponse>();
        // DeviceRegisterParser turns the POST reply into the returned DeviceRegisterResponse.
        return executor.execute(buildPostRequest(url, params), new DeviceRegisterParser());
    }

    /**
     * version接口，上报设备ID与设备token。
     */
    public boolean checkVersion(String deviceId, String deviceToken) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getDssBaseUrl() + "device?method=version";
        RequestParams params = new RequestParams();
        params.add("device_token", deviceToken);
        params.add("device_id", deviceId);

        RequestExecutor<Boolean> executor = new RequestExecutor<Boolean>();
        // BaseDeviceParser reduces the reply to a Boolean, which is unboxed for the boolean return
        // type.
        return executor.execute(buildPostRequest(url, params), new BaseDeviceParser());
    }

    /**
     * bind，将DSS设备绑定到当前帐号。 deviceToken 设备token。 deviceId 设备的ID。 desc 可选的设备描述。
     */
    public DeviceBindResponse bind(String deviceId, String deviceToken, String desc) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getDssBaseUrl() + "device?method=bind";
        RequestParams params = new RequestParams();
        params.add("appid", AppInfo.APP_ID);
        params.add("device_id", deviceId);
        params.add("device_token", deviceToken);
        params.add("save_token", "1");
        // bdstoken is an MD5 of bduss and is added only when the constructor received a non-empty
        // bduss; desc is likewise sent only when it is non-empty.
        if (mBduss != null && !"".equals(mBduss)){
            String bdstoken = FileNameUtils.md5(mBduss, false);
            params.add("bdstoken", bdstoken);
        }
        if (!TextUtils.isEmpty(desc)){
            params.add("desc", desc);
        }
        RequestExecutor<DeviceBindResponse> executor = new RequestExecutor<DeviceBindResponse>();
        return executor.execute(buildPostRequest(url, params), new DeviceBindParser());
    }

    /**
     * unbind，将DSS设备与当前帐号取消绑定。 deviceToken 设备token。 deviceId 设备的ID。
     */
    public DeviceBindResponse unbind(String deviceId, String deviceToken) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getDssBaseUrl() + "device?method=unbind";
        RequestParams params = new RequestParams();
        params.add("device_id", deviceId);
        params.add("device_token", deviceToken);
        RequestExecutor<DeviceBindResponse> executor = new RequestExecutor<DeviceBindResponse>();
        // Reuses DeviceBindParser, so it returns the same DeviceBindResponse type as bind, but it
        // sends no appid, bdstoken or desc.
        return executor.execute(buildPostRequest(url, params), new DeviceBindParser());
    }

    /**
     * Joins the strings into a bracketed comma list, so "a" and "b" give "[a,b]". The length check
     * drops the trailing comma only when at least one item was appended, so an empty list gives
     * "[]".
     */
    private String listToString(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (String str : list) {
            sb.append(str);
            sb.append(",");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * @return 查询设备是否注册
     */
    public Boolean checkRegistered() throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Asks by GET whether this device is registered. It writes method ckreg, the address from
        // AppInfo.deviceAddr and PRODUCT_ID as device_type straight into the query string and
        // sends no body parameters.
        String address = AppInfo.deviceAddr;
        String url = NetworkConfig.getDssBaseUrl() + "device?" +
                String.format("method=%s&device_addr=%s&device_type=%s", "ckreg", address, PRODUCT_ID);
        RequestExecutor<Boolean> executor = new RequestExecutor<Boolean>();
        return executor.execute(buildGetRequest(url, null), new BaseDeviceParser());
    }

    /**
     * 推送绑定上报接口
     * @param push_id 推送uid
     * @param behavior 绑定推送的类型
     * @param bswitch 备份状态
     */
    public Boolean reportBehavior(String push_id, String behavior, int bswitch) throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getDssBaseUrl() + "collaborativepush?method=report";
        RequestParams params = new RequestParams();
        params.add("push_id", push_id);
        params.add("behavior", behavior);

        // st is TimeUtils2.getTime() divided by 1000. sign is the MD5 of channel, st and
        // netdisk_dss joined by underscores, so a channel abc with st 1000 hashes
        // "abc_1000_netdisk_dss".
        long st = TimeUtils2.getTime() / 1000;
        String sign = RequestCommonParams.getChannel() + "_" + st + "_" + "netdisk_dss";
        params.add("st", String.valueOf(st));
        params.add("sign", FileNameUtils.md5(sign, false));
        // switch is "1" when PermissionHelper reports the permission granted for the application,
        // otherwise "0". The device id and token are read from AppConfig2 under dss_device_id and
        // dss_device_token rather than taken from arguments, so this call sends whatever those
        // keys hold.
        params.add("switch", new PermissionHelper().isGranted(BaseApplication.getInstance())?"1":"0");
        params.add("device_id", AppConfig2.getInstance().getString("dss_device_id"));
        params.add("device_token", AppConfig2.getInstance().getString("dss_device_token"));
        // bswitch carries the backup status the caller passes in.
        params.add("bswitch", String.valueOf(bswitch));
        RequestExecutor<Boolean> executor = new RequestExecutor<Boolean>();
        return executor.execute(buildPostRequest(url, params), new BindPushToDeviceParser());
    }

}
