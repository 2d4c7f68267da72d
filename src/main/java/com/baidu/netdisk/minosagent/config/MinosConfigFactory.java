/*
 * Maps a ConfigType constant to a section builder sharing the given context and upload config;
 * each call yields a fresh builder with its own empty buffer.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

public class MinosConfigFactory {

    private static final String TAG = "MinosConfigFactory";

    /**
     * T is an unchecked cast, so a mismatched target type fails with ClassCastException at the
     * caller; an unknown type such as 0 throws IllegalArgumentException.
     */
    public static <T> T create(Context context, int type, ConfigMinosUpload minosUpload) {
        switch (type) {
            case ConfigType.INIT:
                return (T) new InitConfig(context, minosUpload);
            case ConfigType.PRINT:
                return (T) new PrintConfig(context, minosUpload);
            case ConfigType.CACHE:
                return (T) new CacheConfig(context, minosUpload);
            case ConfigType.UPLOAD:
                return (T) new UploadConfig(context, minosUpload);
            case ConfigType.COMMON:
                return (T) new CommonConfig(context, minosUpload);
            default:
                throw new IllegalArgumentException("invalid type");
        }
    }
}
