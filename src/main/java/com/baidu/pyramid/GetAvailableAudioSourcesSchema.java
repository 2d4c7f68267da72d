/*
 * Describes an audio source query under /audio that takes no arguments.
 */
package com.baidu.pyramid;

public class GetAvailableAudioSourcesSchema {
    /**
     * It declares no arguments, not even cb, and goes through the shared dispatch method with the
     * url invoke mode.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/audio/getAvailableAudioSources\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getAvailableAudioSources\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getAvailableAudioSources (

        );*/
