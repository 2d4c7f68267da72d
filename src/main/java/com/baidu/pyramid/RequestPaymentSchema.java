/*
 * Same argument list (orderInfo, cb, from and version) and BDWallet authority as
 * requestAliPayment, differing only in the name and path requestPayment.
 */
package com.baidu.pyramid;

public class RequestPaymentSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"orderInfo\",\"value\":\"string\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"},{\"name\":\"from\",\"value\":\"string=\"}," +
            "{\"name\":\"version\",\"value\":\"string=\"}],\"path\":\"/requestPayment\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"BDWallet\",\"name\":\"requestPayment\"," +
            "\"invoke\":\"swan.method.url\"}";




}
