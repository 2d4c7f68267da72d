/*
 * JSON constant for requestWeChatPayment under BDWallet authority. src (string) and extraData
 * (Object) have no trailing =, while cb, from and version are string=, so its cb type differs from
 * the other payment schemas.
 */
package com.baidu.pyramid;

public class RequestWeChatPaymentSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"src\",\"value\":\"string\"}," +
            "{\"name\":\"extraData\",\"value\":\"Object\"},{\"name\":\"cb\",\"value\":\"string=\"}," +
            "{\"name\":\"from\",\"value\":\"string=\"},{\"name\":\"version\",\"value\":\"string=\"}]," +
            "\"path\":\"/requestWeChatPayment\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"BDWallet\",\"name\":\"requestWeChatPayment\",\"invoke\":\"swan.method.url\"}";




}
