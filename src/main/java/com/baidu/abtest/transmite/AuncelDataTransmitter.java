/*
 * Sends an already prepared record payload to the statistic URL as the "records" parameter of a
 * GET request that asks for gzip encoding. The JSON reply is turned into a TransmitResponse
 * holding its err_no. The payload comes from the constructor or from setData, so one instance can
 * send many payloads by resetting the data before each send. Server error statuses are only
 * logged.
 */
package com.baidu.abtest.transmite;

import android.text.TextUtils;

import com.baidu.abtest.transmite.response.TransmitResponse;
import com.baidu.abtest.util.AuncelLogger;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向后台服务上报A+实验数据的传输器
 */
public class AuncelDataTransmitter extends HttpGetDataTransmitter {
    private static final String TAG = "AuncelDataTransmitter";
    
    private String data;

    @Override
    protected Object parseResult(String aResponseText) {
        // The base class passes the reply text here, and the result is a TransmitResponse or null.
        return parseResponse(aResponseText);
    }

    public AuncelDataTransmitter(com.baidu.abtest.ExperimentConfig aConfig, String aData) {
        super(aConfig);
        this.data = aData;
    }

    public AuncelDataTransmitter(com.baidu.abtest.ExperimentConfig aConfig) {
        super(aConfig);
    }

    @Override
    protected String getUrl() {
        return EnvironmentTransmitter.getStatisticUrl();
    }

    public void setData(String aData) {
        this.data = aData;
    }

    @Override
    protected Map<String, Object> getParameters() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The payload is the single request parameter, and it is sent under the key "records".
        parameters.put("records", this.data);
        return parameters;
    }

    @Override
    protected void configureConnection(HttpURLConnection aConnection) {
        super.configureConnection(aConnection);
        // The base settings are applied first, then this header is added on top of them.
        aConnection.setRequestProperty("Accept-Encoding", "gzip");
    }

    /**
     * 解析后台服务返回的json，读取其中的err_no
     */
    protected TransmitResponse parseResponse(String aResponseText) {
        // An empty or null reply gives null, the same as a reply that is not valid JSON.
        if (TextUtils.isEmpty(aResponseText)) {
            return null;
        }
        TransmitResponse response = new TransmitResponse();
        try {
            JSONObject responseObj = new JSONObject(aResponseText);
            // optInt yields 0 when err_no is missing or not a number, so such a reply is stored
            // with error code 0.
            int retCode = responseObj.optInt("err_no");
            AuncelLogger.d(TAG, " response error code : " + retCode);
            response.setErrorCode(retCode);
        } catch (JSONException e) {
            AuncelLogger.e(TAG, "json parse exception", e);
            response = null;
        }
        return response;
    }

    @Override
    protected void onServerError(int aStatusCode) {
        AuncelLogger.d(TAG, " auncel transmit server error: " + aStatusCode);
    }

}
