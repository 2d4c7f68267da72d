/*
 * Holds the agent's tunable values for log printing, writing the log cache to disk, uploading, and
 * the upload connection and proxy. Gson maps each field to the JSON key in its @SerializedName.
 * Every field is a String, including numbers and on/off flags, so a reader must parse values such
 * as "300000" or "1" itself. The class keeps Java's implicit no-argument constructor, so when Gson
 * fills an instance the initializers run first. Any key missing from the JSON therefore keeps the
 * default shown here.
 */
package com.baidu.netdisk.minosagent.agentconfig;

import com.google.gson.annotations.SerializedName;

/**
 * Minos Agent的配置项
 */
public class AgentConfig {

    private static final String TAG = "MinosAgentConfig";

    /**
     * 日志打印相关
     */
    @SerializedName("print_log_level")
    public String printLogLevel = "0";  // 日志级别

    @SerializedName("print_time_interval_seconds")
    public String printTimeIntervalSeconds = "-1";  // 日志打印时间间隔

    @SerializedName("print_time_interval_amount")
    public String printTimeIntervalAmount = "-1";   // 日志打印数量间隔

    /**
     * 日志Cache写入磁盘相关
     */
    @SerializedName("cache_write_interval")
    public String cacheWriteInterval = "300000";    // 日志Cache写入磁盘的时间间隔

    @SerializedName("cache_write_cache_count")
    public String cacheWriteCacheCount = "30";      // 日志Cache写入磁盘的数量间隔

    @SerializedName("cache_cache_file_days")
    public String cacheCacheFileDays = "15";        // 日志文件的存活时间

    @SerializedName("cache_file_size")
    public String cacheFileSize = "8192000";        // 日志文件的最大大小

    @SerializedName("cache_file_count")
    public String cacheFileCount = "10";            // 日志文件的最大数量

    @SerializedName("cache_line_count")
    public String cacheLineCount = "10000";         // 日志的最大行数

    @SerializedName("cache_log_line_size")
    public String cacheLogLineSize = "2048";        // 日志的最大长度

    /**
     * 日志上传相关
     */
    @SerializedName("upload_interval")
    public String uploadInterval = "300";           // 上传日志的时间间隔

    @SerializedName("upload_count")
    public String uploadCount = "500";              // 上传日志的数量间隔

    /**
     * A string, not a boolean: Gson also accepts a JSON number or boolean here and stores its
     * text, so 1 and "1" both give "1".
     */
    @SerializedName("upload_enable")
    public String uploadEnable = "1";               // 日志是否上传的开关

    /**
     * 日志上传网络请求相关
     */
    @SerializedName("common_param_upload_connect_timeout")
    public String commonParamUploadConnectTimeout = "60";   // 日志上传连接超时

    @SerializedName("common_param_upload_timeout")
    public String commonParamUploadTimeout = "60";          // 日志上传超时

    @SerializedName("common_param_upload_connection_duration")
    public String commonParamUploadConnectionDuration = "600";      // 连接的时间限制

    @SerializedName("common_param_upload_proxy_type")
    public String commonParamUploadProxyType = "0";         // 代理类型

    @SerializedName("common_param_upload_proxy_host")
    public String commonParamUploadProxyHost = "8.8.8.8";   // 代理的ip地址

    @SerializedName("common_param_upload_proxy_port")
    public String commonParamUploadProxyPort = "8223";      // 代理的端口

    /**
     * User name and password default to empty strings, but an explicit JSON null for either key
     * replaces the default with null.
     */
    @SerializedName("common_param_upload_proxy_user")
    public String commonParamUploadProxyUser = "";          // 代理的用户名

    @SerializedName("common_param_upload_proxy_password")
    public String commonParamUploadProxyPassword = "";      // 代理的密码
}
