/*
 * Describes the novel.transReaderGetSetting call as a JSON string with one argument.
 */
package com.baidu.pyramid;

/**
 * ReaderGetSettingRoute route define
 **/
public class ReaderGetSettingRoute {
    /**
     * settingType is a bare string. This reader route goes through the dispatch method, not
     * through a transReader function as ReaderOpenRoute does.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"settingType\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/transReaderGetSetting\"," +
            "\"method\":\"Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"novel\"," +
            "\"name\":\"novel.transReaderGetSetting\"," +
            "\"invoke\":\"method.bdboxURL\"" +
        "}";
}
