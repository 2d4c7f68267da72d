/*
 * Reads a ProbationaryQualificationsResponse from an ApiResponse body with Gson. It logs the
 * content, parses it, logs the result, then rejects a null object or a nonzero mErrorCode. parse
 * delegates to the typed method, so both entry points apply identical checks.
 */
package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.ProbationaryQualificationsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 资质信息解析.
 *
 */
public class ProbationaryQualificationsParser implements IApiResultParseable {
    
    private static final String TAG = "ProbationaryQualificationsParser";
    
    @Override
    public Object parse(ApiResponse res) throws JSONException, RemoteException, IOException {
        return parseProbationaryQualifications(res);
    }
    
    public ProbationaryQualificationsResponse parseProbationaryQualifications(ApiResponse res)
            throws JSONException, RemoteException, IOException {
        ProbationaryQualificationsResponse probationaryQualificationsResponse;
        try {
            String result = res.getContent();// 获取完整的报文内容
            KernelLog.d(TAG, "content = " + result);
            Gson gson = new Gson();
            probationaryQualificationsResponse = gson.fromJson(result, ProbationaryQualificationsResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        } catch (IllegalArgumentException ill) {
            throw new JSONException(ill.getMessage());
        } catch (NullPointerException ill) {
            throw new JSONException(ill.getMessage());
        }
        KernelLog.d(TAG, "probationaryResponse:" + probationaryQualificationsResponse);
        
        if (probationaryQualificationsResponse == null) {
            throw new JSONException("ProbationaryQualificationsParser JsonParser is null.");
        }
        // Zero is the only success code; any other, for instance 5, raises RemoteException(5,
        // null) with no message.
        if (probationaryQualificationsResponse.mErrorCode != 0) {
            throw new RemoteException(probationaryQualificationsResponse.mErrorCode, null);
        }
        
        return probationaryQualificationsResponse;
        
    }
    
}
