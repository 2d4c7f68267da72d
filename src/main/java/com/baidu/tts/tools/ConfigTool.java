/*
 * Holds process-wide settings in static fields, so every caller in the process reads and writes
 * the same identifiers and keys through the paired static getters and setters, or directly.
 */
package com.baidu.tts.tools;

public class ConfigTool {
    public static final String OFFLINE_SPEAKER_RESOURCE_NAME = "offline_speaker_resource.conf";
    /**
     * Each string starts as an empty string, so its getter returns "" rather than null until a
     * setter runs.
     */
    public static String pid = "";
    public static String appId = "";
    public static String authSn = "";
    public static String key = "";
    public static String apiKey = "";
    public static String secretKey = "";
    /**
     * Has no accessor and defaults to 0 until assigned directly.
     */
    public static int sPlayStreamType;


    public static String getApiKey() {
        return apiKey;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAuthSn() {
        return authSn;
    }

    public static String getKey() {
        return key;
    }

    public static String getPid() {
        return pid;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    /**
     * Each setter overwrites the shared value for all later readers and stores whatever it is
     * given, null included.
     */
    public static void setApiKey(String apiKey) {
        ConfigTool.apiKey = apiKey;
    }

    public static void setAppId(String appId) {
        ConfigTool.appId = appId;
    }

    public static void setAuthSn(String authSn) {
        ConfigTool.authSn = authSn;
    }

    public static void setKey(String key) {
        ConfigTool.key = key;
    }

    public static void setPid(String pid) {
        ConfigTool.pid = pid;
    }

    public static void setSecretKey(String secretKey) {
        ConfigTool.secretKey = secretKey;
    }
    
}
