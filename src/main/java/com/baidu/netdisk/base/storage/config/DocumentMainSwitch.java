package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Main entry switch parsed from JSON; defaults to open (1) when the input is empty or invalid.
 */
public class DocumentMainSwitch {

    private static String TAG = "ConfigDocumentMainSwitch";

    /**
     * 主入口开关, 0:关闭; 1:开启
     */
    @SerializedName("open")
    public int open = 1;

    // 供 Gson 使用，保证字段默认值生效
    private DocumentMainSwitch() {
    }

    public DocumentMainSwitch(String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    /**
     * 根据json串进行初始化
     *
     * @param jsonContent 配置文件
     */
    private void init(String jsonContent) {
        try {
            Gson gson = new Gson();
            // If the JSON omits "open", the parsed instance still runs the field initializer, so
            // open stays 1.
            DocumentMainSwitch config = gson.fromJson(jsonContent, getClass());
            if (config == null) {
                return;
            }
            open = config.open;
        } catch (JsonSyntaxException e) {
            Logger.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "配置项初始化错误", e);
            // Fails fast in debug builds only; release keeps the default switch state.
            if (Logger.isDebug()) {
                throw e;
            }
        }
    }

}
