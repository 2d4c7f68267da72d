/*
 * Parses the response to the second-password setup call and reports success as true. parse
 * delegates to parseInitResponse, which reads the body with Gson. Gson syntax and parse errors,
 * and IllegalArgumentException, become JSONException; JsonIOException becomes IOException. A null
 * result, which Gson returns for empty input, also becomes JSONException. Any errno other than
 * zero is raised through NetworkErrorHandler.createException.
 */
package com.baidu.netdisk.secondpwd.base.network.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.base.network.model.InitSecondPwdResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 初始化二级密码
 *
 */
public class InitSecondPwdParser implements IApiResultParseable {

    private static final String TAG = "InitSecondPwdParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseInitResponse(apiResponse);
    }

    /**
     * The method never returns false: every failure is raised as an exception.
     */
    public Boolean parseInitResponse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        InitSecondPwdResponse response = null;

        try {
            String resultStr = apiResponse.getContent();
            Logger2.d(TAG,resultStr);
            // The body is logged in full before parsing.
            response = new Gson().fromJson(resultStr, InitSecondPwdResponse.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(TAG,e.getMessage(), e);
            throw new JSONException(e.getMessage());
        }catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        }catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // The null check runs before errno is read, so errno is never read from a null response.
        if(response == null) {
            throw new JSONException("InitSecondPwdParser JsonParser is null.");
        }
        if(response.errno != 0) {
            // The whole parsed response goes into the exception along with the errno.
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        return true;
    }
}
