/*
 * Base listener for PassportSDK web login and registration results, extended by the view managers.
 * Its onSuccess clears a first-login flag in AppConfig2 and sends a login_active growth event, so
 * subclasses that call super.onSuccess keep this behaviour; onFailure does nothing. The static
 * helpers build activation JSON from package install and update times, device identifiers, the
 * network address and account data. getActiveJson puts the output of getActiveExtJson under "ext",
 * together with a payload signed from getUssJson.
 */
package com.baidu.netdisk.ui.account;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.ubc.UbcSignUtils;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.netdisk.utils.album.DeviceInfoUtils;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

import org.json.JSONException;
import org.json.JSONObject;

public class NetdiskWebAuthListener extends WebAuthListener {
    private static final String TAG = "NetdiskWebAuthListener";

    @Override
    public void onSuccess(WebAuthResult result) {
        handleLoginSuccess();
    }

    @Override
    public void onFailure(WebAuthResult result) {}

    /**
     * SAPI 登录成功后的处理：标记首次登录，并上报登录激活
     */
    private void handleLoginSuccess() {
        // key_first_login_active defaults to true, so the first success clears it and it stays
        // false afterwards. The growth event is sent on every success, not only the first.
        if (isFirstLogin()) {
            markFirstLoginDone();
        }
        com.baidu.searchbox.datacollector.growth.GrowthCollector.collect(
                new com.baidu.searchbox.datacollector.growth.model.event.GrowthEventBuilder("1523a")
                        .setEventType("login_active").build(), BaseApplication.getContext());
    }

    /**
     * 判断app是否第一次登录
     */
    private boolean isFirstLogin() {
        return AppConfig2.getInstance().getBoolean("key_first_login_active", true);
    }

    /**
     * 标记已经登录过
     */
    private void markFirstLoginDone() {
        AppConfig2.getInstance().putBoolean("key_first_login_active", false);
    }

    /**
     * Adds from and type only when they are non-empty. It then adds Base64 of the install and
     * update times as decimal text, the aes_key and uss from signing getUssJson, and the ext
     * object. If the package lookup or a put throws, the exception is logged and the fields added
     * so far are returned, so a failed lookup gives an empty object.
     */
    public static JSONObject getActiveJson(String from, String cat) {
        JSONObject activeJson = new JSONObject();

        PackageInfo pi = null;
        long firstInstallTime = 0L;
        long lastUpdateTime = 0L;
        try {
            pi = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
            lastUpdateTime = pi.lastUpdateTime;

            if (!TextUtils.isEmpty(from)) {
                activeJson.put("from", from);
            }

            if (!TextUtils.isEmpty(cat)) {
                activeJson.put("type", cat);
            }
            UbcSignUtils.UbcSignResult ubcSignResult = UbcSignUtils.sign(getUssJson());
            // Times are encoded as text first: an install time of 0 becomes the Base64 of "0".
            activeJson.put("fit", Base64Util.encode(firstInstallTime + ""));
            activeJson.put("lut", Base64Util.encode(lastUpdateTime + ""));

            activeJson.put("aes_key", ubcSignResult.aesKey);
            activeJson.put("uss", ubcSignResult.uss);
            activeJson.put("ext", getActiveExtJson()); //扩展JsonObject
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getActiveJson exception:" + e.getMessage());
        }
        return activeJson;
    }

    /**
     * Serializes channel, imei (an empty string when none is found) and OAID into a JSON string
     * for UbcSignUtils.sign. A JSON error keeps the fields added so far.
     */
    private static String getUssJson(){
        JSONObject json = new JSONObject();
        try {
            String imei = DeviceInfoUtils.getImei(BaseApplication.getContext());
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
            json.put("channel", RequestCommonParams.getChannel());
            json.put("imei", imei);
            json.put("oaid", AppInfo.OAID);
        } catch (JSONException e) {
            Logger.e(TAG, "getUssJson exception:" + e.getMessage());

        }
        return json.toString();
    }
    /**
     * 获取激活上报用的扩展信息json
     */
    public static JSONObject getActiveExtJson() {

        // Collects device, account, network and version fields. The ip comes from the Wi-Fi local
        // address when on Wi-Fi, otherwise from IpAddressUtils. A failed package lookup leaves the
        // object empty, and the result is logged either way.
        JSONObject activeJson = new JSONObject();

        PackageInfo pi = null;
        long firstInstallTime = 0;
        long lastUpdateTime = 0;
        try {
            pi = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
            lastUpdateTime = pi.lastUpdateTime;

            String ip = NetworkState.isWifi(BaseApplication.getContext()) ? NetworkUtil
                    .getInstance().getWiFiLocalIP() : IpAddressUtils.getIpAddress();

            String imei = DeviceInfoUtils.getImei(BaseApplication.getContext());
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
            activeJson.put("cuid", DeviceId.getCUID(BaseApplication.getContext()));
            activeJson.put("oaid", AppInfo.OAID);
            activeJson.put("imei", imei);
            activeJson.put("userid", AccountUtils.getInstance().getUid());
            activeJson.put("ip", ip);
            activeJson.put("soft_version", AppInfo.VERSION);
            activeJson.put("ua", RequestCommonParams.getUserAgent());
            activeJson.put("os", "android");
            activeJson.put("os_version", RequestCommonParams.getOsVersion());
            activeJson.put("brand", Build.BRAND);
            activeJson.put("device", Build.DEVICE);
            activeJson.put("active_timestamp", TimeUtils2.getTime());
            // Raw millisecond values here, unlike the Base64 text that getActiveJson stores for
            // the same times.
            activeJson.put("first_install_time", firstInstallTime);
            activeJson.put("last_update_time", lastUpdateTime);

        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getActiveExtJson exception:" + e.getMessage());
        }
        Logger.d(TAG, "getActiveExtJson:" + activeJson.toString());
        return activeJson;
    }
}
