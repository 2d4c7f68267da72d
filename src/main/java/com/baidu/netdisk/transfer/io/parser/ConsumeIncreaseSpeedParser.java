/*
 * Turns the body of an ApiResponse into a ConsumeIncreaseSpeedResponse with Gson, logging both the
 * raw content and the parsed object. parse delegates to the typed method, which maps Gson failures
 * onto the checked JSONException or IOException. It then rejects a null result and any nonzero
 * error code, so callers only receive a successful response.
 */
package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.ConsumeIncreaseSpeedResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 资质消耗解析
 *
 */
public class ConsumeIncreaseSpeedParser implements IApiResultParseable {
    
    private static final String TAG = "ConsumeIncreaseSpeedParser";
    
    @Override
    public Object parse(ApiResponse res) throws JSONException, RemoteException, IOException {
        // Delegating keeps interface callers and direct callers under the same checks.
        return parseConsumeIncreaseSpeedResponse(res);
    }
    
    public ConsumeIncreaseSpeedResponse parseConsumeIncreaseSpeedResponse(ApiResponse res)
            throws JSONException, RemoteException, IOException {
        ConsumeIncreaseSpeedResponse consumeIncreaseSpeedResponse;
        
        try {
            String result = res.getContent();
            KernelLog.d(TAG, "content = " + result);
            Gson gson = new Gson();
            consumeIncreaseSpeedResponse = gson.fromJson(result, ConsumeIncreaseSpeedResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        } catch (IllegalArgumentException ill) {
            throw new JSONException(ill.getMessage());
        }
        KernelLog.d(TAG, "consumeIncreaseSpeedResponse:" + consumeIncreaseSpeedResponse);
        
        // Gson returns null for null or empty content instead of throwing, so this check reports a
        // missing body.
        if (consumeIncreaseSpeedResponse == null) {
            throw new JSONException("ConsumeIncreaseSpeedParser JsonParser is null.");
        }
        // Zero is the only success value; a code of, say, 2 raises RemoteException(2, null).
        if (consumeIncreaseSpeedResponse.mErrorCode != 0) {
            throw new RemoteException(consumeIncreaseSpeedResponse.mErrorCode, null);
        }
        
        return consumeIncreaseSpeedResponse;
        
    }
    
}
