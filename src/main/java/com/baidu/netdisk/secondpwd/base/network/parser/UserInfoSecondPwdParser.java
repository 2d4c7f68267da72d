/*
 * Parses the response to the second-password user info query into a UserInfoSecondPwd. parse
 * delegates to parseUserInfo, which uses Gson. Gson syntax and parse errors, and
 * IllegalArgumentException, become JSONException; JsonIOException becomes IOException. A null
 * result also becomes JSONException. When errno is not zero, errno 21 or 22 first clears the local
 * second-password cache, and every non-zero errno is then raised through
 * NetworkErrorHandler.createException.
 */
package com.baidu.netdisk.secondpwd.base.network.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 查询二级密码用户信息
 *
 */
public class UserInfoSecondPwdParser implements IApiResultParseable {

    private static final String TAG = "InitSecondPwdParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseUserInfo(apiResponse);
    }

    public UserInfoSecondPwd parseUserInfo(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        UserInfoSecondPwd response = null;

        try {
            String resultStr = apiResponse.getContent();
            Logger2.d(TAG,resultStr);
            // The same Gson object is both the error carrier and the return value, so errno is
            // part of the model.
            response = new Gson().fromJson(resultStr, UserInfoSecondPwd.class);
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
        if(response == null) {
            throw new JSONException("InitSecondPwdParser JsonParser is null.");
        }
        if(response.errno != 0) {
            // 错误码为22或21时，清除本地缓存
            if(response.errno == 22 || response.errno == 21){
                SecondPwdInfoCatchHelper catchHelper = new SecondPwdInfoCatchHelper();
                catchHelper.clearCache();
            }
            // The exception is thrown after the cache is cleared, so the caller gets no user info
            // for these codes.
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }

        // The object is returned only when errno is zero.
        return response;
    }
}
