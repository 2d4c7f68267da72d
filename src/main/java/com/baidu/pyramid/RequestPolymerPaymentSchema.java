/*
 * JSON constant for requestPolymerPayment under BDWallet authority. Its orderInfo is typed object,
 * and it adds bannedChannels (string[]=), slaveId, componentId and __plugin__ (string=), and error
 * (Object=). Only orderInfo and cb lack the trailing =.
 */
package com.baidu.pyramid;

public class RequestPolymerPaymentSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"orderInfo\",\"value\":\"object\"}," +
            "{\"name\":\"bannedChannels\",\"value\":\"string[]=\"},{\"name\":\"cb\",\"value\":\"string\"}," +
            "{\"name\":\"from\",\"value\":\"string=\"},{\"name\":\"version\",\"value\":\"string=\"}," +
            "{\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"}," +
            "{\"name\":\"__plugin__\",\"value\":\"string=\"},{\"name\":\"error\",\"value\":\"Object=\"}]," +
            "\"path\":\"/requestPolymerPayment\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"BDWallet\",\"name\":\"requestPolymerPayment\",\"invoke\":\"swan.method.url\"}";




}
