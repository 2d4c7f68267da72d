package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 文件申诉.
 *
 */
public class FileAppealSettings {
    private static final String TAG = "ConfigFileAppeal";

    /**
     * 是否打开视频审核申诉 默认:不打开.
     */
    @SerializedName("is_open_appeal_video")
    public boolean openAppealVideo = false;

    public FileAppealSettings(String jsonData) {
        if(!TextUtils.isEmpty(jsonData)) {
            init(jsonData);
        }
    }

    private void init(String result) {
        try {
            // If the key is absent, the parsed copy's boolean stays false, so the result matches
            // the default.
            FileAppealSettings context = new Gson().fromJson(result, getClass());

            if (context == null) {
                return;
            }

            openAppealVideo = context.openAppealVideo;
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

            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }
}
