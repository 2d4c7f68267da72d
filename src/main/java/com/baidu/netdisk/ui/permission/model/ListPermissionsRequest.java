/*
 * Builds and sends the device-model config query: the device's model, ROM key, SDK level and
 * brand, plus the caller's business type, go as parameters to devicemodel/getconfig under the
 * configured base URL. The reply is turned into a ListPermissionsResponse by
 * ListPermissionsParser, and every checked exception is passed up to the caller unchanged.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Build;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.storage.config.DeviceModelConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ListPermissionsRequest extends BaseNetworkApi {

    protected ListPermissionsRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The session cookie is built from the same bduss that was passed to the base class.
        setCookie(CookieUtils.buildCookie(bduss));
    }

    public ListPermissionsResponse requestPermissionConfig(int businessType) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getBaseUrl() + "devicemodel/getconfig";
        RequestParams params = new RequestParams();
        params.add("deviceName", Build.MODEL);
        DeviceModelConfig deviceModelConfig = new DeviceModelConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DEVICE_MODEL));
        // The ROM key comes from the DEVICE_MODEL server config entry looked up by this brand,
        // passed through buildDeviceKey.
        String deviceRom = deviceModelConfig.buildDeviceKey(deviceModelConfig.getDeviceModelInfo(Build.BRAND));
        params.add("deviceRom", deviceRom);
        // Sent as decimal text, so API level 29 becomes "29"; businessType is converted the same
        // way.
        params.add("deviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        params.add("deviceBrand", Build.BRAND);
        params.add("businessType", String.valueOf(businessType));
        RequestExecutor<ListPermissionsResponse> requestExecutor = new RequestExecutor<>();
        return requestExecutor.execute(buildRequest(url, params), new ListPermissionsParser());
    }
}
