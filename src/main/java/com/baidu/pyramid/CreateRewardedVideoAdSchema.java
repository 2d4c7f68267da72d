/*
 * Describes a rewarded video ad call with three required identifiers, a required action and a
 * callback.
 */
package com.baidu.pyramid;

public class CreateRewardedVideoAdSchema {
    /**
     * cb carries the optional marker here. adUnitId, appSid, appId and action have no trailing
     * equals sign, so all four are required.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"adUnitId\",\"value\":\"string\"}," +
                    "{\"name\":\"appSid\",\"value\":\"string\"}," +
                    "{\"name\":\"appId\",\"value\":\"string\"}," +
                    "{\"name\":\"action\",\"value\":\"string\"}," +
                    "{\"name\":\"cb\",\"value\":\"string=\"}" +
                    "]," +
                    "\"path\":\"/rewardedVideoAd\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"createRewardedVideoAd\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function createRewardedVideoAd (
        adUnitId: string,
        appSid: string,
        appId: string,
        action: string,
        cb: string=
        );*/
