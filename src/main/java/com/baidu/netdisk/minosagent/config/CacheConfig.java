/*
 * Writes the seven cache-to-disk settings from AgentSettings into one JSON object, turning each
 * number into a quoted string with String.valueOf. With the defaults the result begins
 * {"write_interval":"30000","write_cache_count":"100", and ends "log_line_size":"1024"}.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

/**
 * Cache的操作
 */
public class CacheConfig extends BaseConfig implements IConfigGenerator {

    private static final String TAG = "MinosCacheConfig";

    private static final String writeIntervalKey = "write_interval";

    private static final String writeCacheCountKey = "write_cache_count";

    private static final String cacheFileDaysKey = "cache_file_days";

    private static final String cacheFileSizeKey = "cache_file_size";

    private static final String cacheFileCountKey = "cache_file_count";

    private static final String cacheLineCountKey = "cache_line_count";

    private static final String logLineSizeKey = "log_line_size";

    CacheConfig(Context context, ConfigMinosUpload minosUpload) {
        super(context, minosUpload);
    }

    @Override
    public String generate(Object config) {
        // Any argument that is not an AgentSettings throws ClassCastException here.
        AgentSettings settings = (AgentSettings) config;
        return build(settings);
    }

    public String build(AgentSettings settings) {
        addStringField(writeIntervalKey, String.valueOf(settings.writeInterval), false);
        addStringField(writeCacheCountKey, String.valueOf(settings.writeCacheCount), false);
        addStringField(cacheFileDaysKey, String.valueOf(settings.cacheFileDays), false);
        addStringField(cacheFileSizeKey, String.valueOf(settings.cacheFileSize), false);
        addStringField(cacheFileCountKey, String.valueOf(settings.cacheFileCount), false);
        addStringField(cacheLineCountKey, String.valueOf(settings.cacheLineCount), false);
        // Only this last field passes true, which closes the object; a field added after it would
        // fall outside the braces.
        addStringField(logLineSizeKey, String.valueOf(settings.logLineSize), true);
        return json.toString();
    }
}
