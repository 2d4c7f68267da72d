/*
 * Describes the novel.transReaderOpen call as a JSON string with five arguments.
 */
package com.baidu.pyramid;

/**
 * ReaderOpenRoute route define
 **/
public class ReaderOpenRoute {
    /**
     * All five arguments, jsParams, title, content, nextUrl and preUrl, are bare strings. Its
     * method names a transReaderOpen function with args-json invoke, while ReaderGetSettingRoute
     * and ReaderShelfInfoRoute use the dispatch method.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"jsParams\",\"value\":\"string\"}," +
                    "{\"name\":\"title\",\"value\":\"string\"}," +
                    "{\"name\":\"content\",\"value\":\"string\"}," +
                    "{\"name\":\"nextUrl\",\"value\":\"string\"}," +
                    "{\"name\":\"preUrl\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/transReaderOpen\"," +
            "\"method\":\"Bdbox_android_novel.transReaderOpen\"," +
            "\"authority\":\"novel\"," +
            "\"name\":\"novel.transReaderOpen\"," +
            "\"invoke\":\"method.args-json\"" +
        "}";
}
