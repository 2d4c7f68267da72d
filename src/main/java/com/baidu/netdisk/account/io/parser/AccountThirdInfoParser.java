/*
 * Turns a third-party account info API reply into an AccountThirdInfo. parse delegates to
 * parseSafely, which calls parseJson. parseSafely converts Gson and argument exceptions to
 * JSONException; any other exception is only logged, and the method then returns null. parseJson
 * reads the body text, parses it with org.json, and fills fields step by step depending on errno
 * and type.
 */
package com.baidu.netdisk.account.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountThirdInfoParser implements IApiResultParseable {

    private static final String TAG = "GetAccountThirdInfoParser";
    private static final String TYPE = "type";
    private static final String FIRST_LOGIN = "first_login";
    private static final String PASS_NAME = "pass_name";
    private static final String ERRNO = "errno";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseSafely(response);
    }

    /**
     * Callers must handle a null return, which comes from any exception outside the three rethrown
     * types. The JsonSyntaxException catch must stay before JsonParseException because it is a
     * subclass, and the reverse order would not compile. IllegalArgumentException is the path
     * parseJson uses to report bad JSON, so it ends up as JSONException here.
     */
    public AccountThirdInfo parseSafely(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        AccountThirdInfo accountThirdInfo = null;
        try {
            accountThirdInfo = parseJson(response);
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, e.toString());
            throw new JSONException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        } catch (Exception e) {
            KernelLog.d(TAG, e.toString());
        }
        KernelLog.d(TAG, "accountThirdInfo:"+accountThirdInfo);
        return accountThirdInfo;
    }

    /**
     * A malformed body, or one lacking a required key, throws IllegalArgumentException. A failed
     * read leaves the text null, which then fails parsing.
     */
    public AccountThirdInfo parseJson(ApiResponse response) {
        String rawText = null;
        try {
            rawText = response.getContent();
            KernelLog.d(TAG, "response:" + rawText);
        } catch (IOException e) {
            KernelLog.d(TAG, "IOException:e:" + e.toString());
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Created before parsing and filled in as the fields are read.
        AccountThirdInfo responseEntity = new AccountThirdInfo();

        try {
            JSONObject jsonObj = new JSONObject(rawText);

            // getInt throws if errno is missing.
            responseEntity.errno = jsonObj.getInt(ERRNO);

            // 如果errno !=0 ,不能获取type
            if (responseEntity.errno == 0) {
                responseEntity.type = jsonObj.getInt(TYPE);
                // A type of 0 leaves pass_name null and first_login 0. Any other type needs both
                // keys present, because getString and getInt throw when a key is absent.
                if (responseEntity.type != 0) {
                    if (!TextUtils.isEmpty(PASS_NAME)) {
                        responseEntity.pass_name = jsonObj.getString(PASS_NAME);
                    }
                    if (!TextUtils.isEmpty(FIRST_LOGIN)) {
                        responseEntity.first_login = jsonObj.getInt(FIRST_LOGIN);
                    }
                }
            }

            KernelLog.d(TAG, "responseEntity::" + responseEntity);
        } catch (JSONException e) {
            KernelLog.e(TAG, "e1:" + e.toString(), e);
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return responseEntity;
    }
}
