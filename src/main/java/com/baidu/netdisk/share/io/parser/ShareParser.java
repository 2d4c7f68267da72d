/*
 * Parses the reply to creating a share and returns its result as a Bundle keyed by the KEY_
 * constants. parseShare logs the raw body, deserializes it with Gson into ShareResponse, maps Gson
 * failures to JSONException or IOException, and on a nonzero errno throws one of three exception
 * kinds chosen from the response. On success it fills a new Bundle from the response's getters.
 */
package com.baidu.netdisk.share.io.parser;

import android.os.Bundle;

import com.baidu.netdisk.SaveLogger;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.ShareResponse;
import com.baidu.netdisk.share.io.shareexception.ShareIllegalExceptionFactory;
import com.baidu.netdisk.share.io.shareexception.ShareRemoteExceptionFactory;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 解析创建分享的返回结果
 *
 */
public class ShareParser implements IApiResultParseable {

    private static final String TAG = "ShareParser";
    private static final String SHARE_LOG_TAG = "share";
    /**
     * Public Bundle keys; callers reading the result of parseShare must use these constants, and
     * changing a value breaks existing readers.
     */
    public static final String KEY_LINK = "key_link";
    public static final String KEY_PREMIS = "key_premis";
    public static final String KEY_QRCODE_ADDRESS = "key_qrcode_adress";
    public static final String KEY_EXPIRETIME = "key_expiretime";
    public static final String KEY_IMAGETYPE = "key_imagetype";
    public static final String KEY_SHORT_URL = "key_short_url";
    public static final String KEY_SHARE_ID = "key_share_id";
    public static final String KEY_SHARE_ERROR_DETAIL = "key_share_error_detail";
    public static final String KEY_SHARE_DATA = "key_share_data";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return this.parseShare(response);
    }

    public Bundle parseShare(final ApiResponse response) throws JSONException, RemoteException, IOException {
        String content = null;
        ShareResponse shareResponse = null;
        try {
            content = response.getContent();
            // Logged under the ShareDealTime tag right after the body is read.
            Logger2.debug("ShareDealTime", "get response");
            Logger2.debug(TAG, "response 内容： " + content);
            // Besides the debug log, the raw body also goes to SaveLogger under the share tag.
            SaveLogger.log(SHARE_LOG_TAG, "111000", "parse /pset response " + content);
            Gson gson = new Gson();
            // Catching JsonSyntaxException and JsonIOException before JsonParseException keeps
            // their own mapping; IllegalArgumentException from Gson is also reported as
            // JSONException.
            shareResponse = gson.fromJson(content, ShareResponse.class);
            Logger2.debug(TAG, "share 内容： " + shareResponse);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }  catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        Logger2.info(TAG, "share:" + shareResponse);
        // A null or empty body yields null from Gson and is treated as a parse error.
        if (shareResponse == null) {
            throw new JSONException("ShareParser JsonParser is null.");
        }

        if (shareResponse.errno != 0) {
            // Error kinds are tried in order: an error detail wins, then promptType 2, then the
            // generic handler; a reply with errno set, a detail and promptType 2 still gets the
            // illegal-share exception.
            if (shareResponse.getShareErrorDetail() != null) {
                ShareIllegalExceptionFactory factory = new ShareIllegalExceptionFactory();
                throw factory.toShareIllegalException(shareResponse.errno, shareResponse);
            } else if (shareResponse.promptType == 2) {
                ShareRemoteExceptionFactory factory = new ShareRemoteExceptionFactory();
                throw factory.toShareRemoteException(shareResponse.errno, shareResponse);
            } else {
                throw NetworkErrorHandler.createException(shareResponse.errno, null, shareResponse);
            }

        }

        // Link, premis, QR code address, expire time, image type, short URL and share ID are put
        // here; the error detail and share data keys are not.
        Bundle data = new Bundle();
        data.putString(KEY_LINK, shareResponse.getLink());
        data.putBoolean(KEY_PREMIS, shareResponse.isPremis());
        data.putString(KEY_QRCODE_ADDRESS, shareResponse.getQrcodeurl());
        data.putLong(KEY_EXPIRETIME, shareResponse.getExpiretime());
        data.putInt(KEY_IMAGETYPE, shareResponse.getImagetype());
        data.putString(KEY_SHORT_URL, shareResponse.getShorturl());
        data.putLong(KEY_SHARE_ID, shareResponse.getShareid());
        return data;
    }
}
