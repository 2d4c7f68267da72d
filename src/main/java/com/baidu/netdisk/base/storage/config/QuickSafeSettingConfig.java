/*
 * Reads one integer switch from a JSON config string and exposes it as an on/off answer through
 * isEnable. Parsing happens only for non-empty input; init copies switch_on from a Gson-built
 * instance. JSON errors leave the switch at 0, which reads as off.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 配置项
 */
public class QuickSafeSettingConfig {

    private static final String TAG = "ConfigQuickSafeSetting";

    @SerializedName("switch_on")
    private int switchOn = 0;


    /**
     * Gson uses this constructor for the bean, so a missing switch_on stays 0.
     */
    public QuickSafeSettingConfig() {
    }

    public QuickSafeSettingConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    /**
     * Any non-zero value counts as on, e.g. 1 or -1 returns true; only 0 returns false, after
     * logging.
     */
    public boolean isEnable() {
        if (switchOn == 0) {
            Logger2.i(TAG, "开关关闭");
            return false;
        }
        return true;
    }
    private void init(String data) {
        try {
            Gson gson = new Gson();
            QuickSafeSettingConfig bean = gson.fromJson(data, this.getClass());
            if (bean == null) {
                return;
            }

            switchOn = bean.switchOn;
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Exceptions outside the JSON cases above are logged here and rethrown from the
            // constructor only when Logger2.isDebug() returns true.
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()){
                throw e;
            }
        }
    }
}
