/*
 * Decodes an enterprise share response into an EnterpriseShareResponse with Gson and flattens the
 * share details into an Android Bundle. On success the Bundle holds seven entries under the public
 * KEY_ constants, which callers use to read them back. On a non-zero errno, promptType picks where
 * the exception comes from: 2 goes to ShareRemoteExceptionFactory, anything else to
 * NetworkErrorHandler. parse delegates to parseEnterpriseShare.
 */
package com.baidu.netdisk.share.io.parser;

import android.os.Bundle;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.EnterpriseShareResponse;
import com.baidu.netdisk.share.io.shareexception.ShareRemoteExceptionFactory;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class EnterpriseShareParser implements IApiResultParseable {
    private static final String TAG = "EnterpriseShareParser";
    /**
     * These strings are the Bundle keys written below; readers must use the same constants, so
     * changing a value changes what existing readers look up.
     */
    public static final String KEY_LINK = "key_link";
    public static final String KEY_PREMIS = "key_premis";
    public static final String KEY_QRCODE_ADDRESS = "key_qrcode_adress";
    public static final String KEY_EXPIRETIME = "key_expiretime";
    public static final String KEY_IMAGETYPE = "key_imagetype";
    public static final String KEY_SHORT_URL = "key_short_url";
    public static final String KEY_SHARE_ID= "key_share_id";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseEnterpriseShare(response);
    }

    public Bundle parseEnterpriseShare(ApiResponse response) throws JSONException, RemoteException, IOException {
        EnterpriseShareResponse enterpriseShareList;
        try {
            String result = response.getContent();
            // This line goes to a separate ShareDealTime log tag, apart from the parser's own TAG.
            KernelLog.d("ShareDealTime", "get response");
            KernelLog.d(TAG, "response 内容： " + result);
            enterpriseShareList= new Gson().fromJson(result, EnterpriseShareResponse.class);
            KernelLog.d(TAG, "share 内容： " + enterpriseShareList);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.i(TAG, "share:" + enterpriseShareList);
        if (enterpriseShareList == null) {
            throw new JSONException("EnterpriseShareParser JsonParser is null.");
        }
        // Only errno decides failure here, unlike the task parsers, which also test errorCode.
        if(enterpriseShareList.errno != 0){
            // For example, errno 7 with promptType 2 throws the share-specific exception, while
            // errno 7 with promptType 0 throws the generic one.
            if(enterpriseShareList.promptType== 2){
                throw new ShareRemoteExceptionFactory().toShareRemoteException(enterpriseShareList.errno,enterpriseShareList);
            }else{
                throw NetworkErrorHandler.createException(enterpriseShareList.errno,null,enterpriseShareList);
            }
        }

        // Each getter result is copied into the Bundle under its key; the long, int and boolean
        // values use the typed put methods, so readers must call the matching typed get.
        Bundle result = new Bundle();
        result.putString(KEY_LINK,enterpriseShareList.getLink());
        result.putBoolean(KEY_PREMIS,enterpriseShareList.isPremis());
        result.putString(KEY_QRCODE_ADDRESS,enterpriseShareList.getQrcodeurl());
        result.putLong(KEY_EXPIRETIME,enterpriseShareList.getExpiretime());
        result.putInt(KEY_IMAGETYPE,enterpriseShareList.getImagetype());
        result.putString(KEY_SHORT_URL,enterpriseShareList.getShorturl());
        result.putLong(KEY_SHARE_ID,enterpriseShareList.getShareid());
        return result;
    }
}
