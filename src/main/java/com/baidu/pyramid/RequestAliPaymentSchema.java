/*
 * JSON constant for requestAliPayment with orderInfo and cb as string and from and version as
 * string=. Like the other payment schemas, its authority is BDWallet rather than swanAPI.
 */
package com.baidu.pyramid;

public class RequestAliPaymentSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"orderInfo\",\"value\":\"string\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"},{\"name\":\"from\",\"value\":\"string=\"}," +
            "{\"name\":\"version\",\"value\":\"string=\"}],\"path\":\"/requestAliPayment\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"BDWallet\",\"name\":\"requestAliPayment\"," +
            "\"invoke\":\"swan.method.url\"}";




}
