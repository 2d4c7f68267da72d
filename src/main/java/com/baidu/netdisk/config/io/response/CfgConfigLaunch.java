/*
 * Holds the launch configuration read from a JSON string. The String constructor fills fields from
 * the JSON through Gson. A null or empty string, or JSON that fails to parse, leaves the defaults:
 * enabled true, ver 0, level 0, avatarVisible true and apps null. Parse errors are logged as
 * warnings and never thrown.
 */
package com.baidu.netdisk.config.io.response;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 启动配置
 */
public class CfgConfigLaunch {
    private static final String TAG = "CfgConfigLaunch";
    /**
     * 授信列表开关情况
     */
    public static final int STATE_DISABLED = 0;    // 关闭
    public static final int STATE_ENABLED = 1;     // 打开

    /**
     * 开关,默认为打开
     */
    @SerializedName("is_enabled")
    public boolean enabled = true;

    /**
     * 策略版本号
     */
    public int ver;
    /**
     * 策略等级,默认为0
     */
    public int level = 0;

    public List<AppInfoResponse> apps;

    /**
     * 是否显示用户头像
     * true:显示, false:不显示
     * 默认显示
     */
    @SerializedName("is_avatar_visible")
    public boolean avatarVisible = true;

    public CfgConfigLaunch() {
    }

    public CfgConfigLaunch(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // Gson builds a new object rather than filling this one, so its fields are copied
            // below. Because there is a no-arg constructor, Gson keeps the field initializers for
            // absent keys: {"ver":2} gives ver 2 with enabled and avatarVisible still true.
            CfgConfigLaunch result = new Gson().fromJson(jsonString, getClass());
            if (result != null) {
                ver = result.ver;
                enabled = result.enabled;
                level = result.level;
                avatarVisible = result.avatarVisible;
                apps = result.apps;
            }
        } catch (JsonSyntaxException e) {
            Logger2.w(TAG, "init.JsonSyntaxException.e:", e);
        } catch (JsonIOException e) {
            Logger2.w(TAG, "init.IOException.e:", e);
        } catch (NullPointerException e) {
            Logger2.w(TAG, "init.NullPointerException.e:", e);
        } catch (JsonParseException e) {
            // Placed after its subclasses JsonSyntaxException and JsonIOException so those keep
            // their own log messages.
            Logger2.w(TAG, "init.JsonParseException.e:", e);
        } catch (IllegalArgumentException e) {
            Logger2.w(TAG, "init.IllegalArgumentException.:", e);
        }
    }

    @Override
    public String toString() {
        return "apps:" + apps;
    }
}
