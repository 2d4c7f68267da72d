/*
 * Encodes, as one JSON string, the live.update bridge call, which lists the settings a live
 * component can carry. These are gesture, the hide flag, the identity fields slaveId, liveId,
 * viewId, componentId and parentId, the stream src, and layout through position. It also lists
 * autoplay, muted, orientation, objectFit, backgroundMute and the minCache and maxCache values.
 * The call goes to /live/update through the Bdbox_android_jsbridge.dispatch method with invoke
 * mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * Every one of the sixteen arguments ends in =, so all are optional and the descriptor lets a
 * caller send only some of them. Types are string, boolean or Object, and minCache and maxCache
 * are declared as strings, so their values travel as text. lkp is a static final String built only
 * from literals, so it is a compile-time constant that javac inlines into the classes reading it,
 * and an edit needs those readers recompiled.
 */
public class SwanLiveUpdateApi {

    // Descriptor of the swan API "live.update"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"gesture\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"hide\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"slaveId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"liveId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"viewId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"componentId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"parentId\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"src\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"position\"," +
                    "\"value\":\"Object=\"" +
                "}," +
                "{" +
                    "\"name\":\"autoplay\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"muted\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"orientation\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"objectFit\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"backgroundMute\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"minCache\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"maxCache\"," +
                    "\"value\":\"string=\"" +
                "}" +
            "]," +
            "\"path\":\"/live/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"live.update\"," +
            "\"invoke\":\"swan.method.url\"" +
         "}";
}
