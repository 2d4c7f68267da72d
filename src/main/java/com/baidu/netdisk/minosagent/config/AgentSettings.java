/*
 * Parses a JSON settings string into typed fields, starting from the defaults declared here. The
 * fields cover the agent's file names, cache-to-disk limits, upload pacing and upload endpoint.
 * The constructor parses only non-empty text, so null or "" leaves every default in place. Parsing
 * goes through Gson into a second instance whose fields are then copied onto this one. Parse
 * errors are logged rather than thrown, and the builders in this package read the resulting
 * fields.
 */
package com.baidu.netdisk.minosagent.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class AgentSettings {

    private static final String TAG = "ConfigMinosAgent";

    public AgentSettings(String settings) {
        if (!TextUtils.isEmpty(settings)) {
            init(settings);
        }
    }

    @SerializedName("init_name")
    public String initName = "at";

    /**
     * InitConfig writes this value under the "name" key.
     */
    @SerializedName("new_name")
    public String newName = "at1";

    /**
     * 30 * 1000 gives 30000, which CacheConfig emits as the quoted string "30000".
     */
    @SerializedName("write_interval")
    public long writeInterval = 30 * 1000;

    @SerializedName("write_cache_count")
    public int writeCacheCount = 100;

    @SerializedName("cache_file_days")
    public int cacheFileDays = 15;

    @SerializedName("cache_file_size")
    public long cacheFileSize = 8192000;

    @SerializedName("cache_file_count")
    public int cacheFileCount = 5;

    @SerializedName("cache_line_count")
    public int cacheLineCount = 20000;

    @SerializedName("log_line_size")
    public long logLineSize = 1024;

    @SerializedName("upload_interval")
    public int uploadInterval = 30;

    @SerializedName("upload_count")
    public int uploadCount = 500;

    @SerializedName("upload_server_url")
    public String uploadServerUrl = "https://upload-api.example/traces/set";

    @SerializedName("upload_key")
    public String uploadKey = "YOUR_UPLOAD_KEY";

    private void init(String settings) {
        try {
            Gson gson = new Gson();
            // The class has no no-argument constructor, so Gson creates the parsed copy without
            // running these initializers. A key absent from the JSON therefore arrives as 0 or
            // null and is copied over the default below. For example, {"upload_count":100} leaves
            // uploadInterval at 0 and uploadKey null.
            AgentSettings result = gson.fromJson(settings, getClass());
            // Gson returns null for a JSON null literal, and the defaults are then kept.
            if (result == null) {
                return;
            }

            this.initName = result.initName;
            this.newName = result.newName;
            this.writeInterval = result.writeInterval;
            this.writeCacheCount = result.writeCacheCount;
            this.cacheFileDays = result.cacheFileDays;
            this.cacheFileSize = result.cacheFileSize;
            this.cacheFileCount = result.cacheFileCount;
            this.cacheLineCount = result.cacheLineCount;
            this.logLineSize = result.logLineSize;
            this.uploadInterval = result.uploadInterval;
            this.uploadCount = result.uploadCount;
            this.uploadServerUrl = result.uploadServerUrl;
            this.uploadKey = result.uploadKey;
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
        }
    }
}
