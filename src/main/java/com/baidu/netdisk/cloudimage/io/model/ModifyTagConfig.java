/*
 * Builds itself from a raw JSON string. The constructor hands non-empty text to init, which parses
 * it with Gson into a second instance and copies only the tag groups across. Parse failures are
 * logged and leave groups null, so the caller gets an object instead of an error.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 修改标签response
 */
public class ModifyTagConfig extends BaseResponse {

    private static final String TAG = "ModifyTagConfig";

    @SerializedName("tags")
    public ArrayList<ImageTagGroup> groups;

    /**
     *  构造函数
     * @param content response内容
     */
    public ModifyTagConfig(String content) {
        if (!TextUtils.isEmpty(content)) {
            init(content);
        }
    }

    /**
     * Parses into the runtime class of this object, and a null result, which Gson gives for blank
     * input, leaves groups untouched. The listed Gson and argument errors are only logged at debug
     * level, and JsonSyntaxException is caught before its parent JsonParseException. Any other
     * exception is logged as a warning and rethrown only when KernelLog.isDebug() is true;
     * otherwise groups stays null.
     */
    private void init(String content) {
        try {
            Gson gson = new Gson();
            ModifyTagConfig config = gson.fromJson(content, this.getClass());
            if (config == null) {
                return;
            }
            this.groups = config.groups;
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
