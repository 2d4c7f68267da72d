/*
 * Holds two mini-program switches, on by default, and a share path template, all read from a JSON
 * config string. The public no-arg constructor gives the defaults directly. The String constructor
 * parses non-empty input through init, which copies a Gson-built instance onto this one. JSON
 * errors are logged and keep the defaults, while other exceptions are rethrown when
 * Logger2.isDebug() returns true.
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
public class QQConfig {

    private static final String TAG = "ConfigQQ";


    @SerializedName("enable_qq_mini_program")
    public boolean enableQqMiniProgram = true;

    @SerializedName("enable_qq_zone_mini_program")
    public boolean enableQqZoneMiniProgram = true;

    @SerializedName("qq_mini_program_path")
    public String qqMiniProgramPath = "/pages/netdisk_share/share?surl=";



    /**
     * Gson also builds the bean through this constructor, so keys missing from the JSON keep their
     * initial values in it.
     */
    public QQConfig() {
    }

    public QQConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            QQConfig bean = gson.fromJson(data, this.getClass());
            if (bean == null) {
                return;
            }

            enableQqMiniProgram = bean.enableQqMiniProgram;
            enableQqZoneMiniProgram = bean.enableQqZoneMiniProgram;
            // Copied without an emptiness check, so an explicit "" in the JSON replaces the
            // default path.
            qqMiniProgramPath = bean.qqMiniProgramPath;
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
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()){
                throw e;
            }
        }
    }
}
