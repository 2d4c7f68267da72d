/*
 * Sends the three audio-to-document transform requests: one for a plain file by fs id, one for a
 * file in a message box, and one for a file in a share. Each method builds a RequestParams set for
 * a path under ServerUrl.getPanRootUrl() and wraps it with requestWithFallback, which it inherits
 * from BaseNetworkApi. A new RequestExecutor then runs the request, and an AudioToDocParser turns
 * the reply into an AudioToDocResponse. The constructor gives the base class bduss, uid and a
 * DefaultFallbackInterceptor, and it sets the session id, so every request on an instance uses
 * that one account.
 */
package com.baidu.netdisk.audioservice.network.transform;

import com.baidu.netdisk.audioservice.network.parser.AudioToDocParser;
import com.baidu.netdisk.audioservice.network.response.AudioToDocResponse;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;

/**
 * 语音转文档接口
 */

public class AudioToDocApi extends BaseNetworkApi {

    public AudioToDocApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The session id comes from the same bduss given to the base constructor, passed through
        // CookieUtils.encodeBduss.
        setSessionId(CookieUtils.encodeBduss(bduss));
    }

    /**
     * isFirst becomes is_first "1" or "0". For example, isFirst=true, fsId "123" and page 2 send
     * is_first=1, fs_id=123 and page=2. Any exception from the executor or the parser passes
     * straight to the caller.
     */
    public AudioToDocResponse requestAudioToDoc(boolean isFirst, String fsId, int page)
            throws Exception {
        String url = ServerUrl.getPanRootUrl() + "/api/audio/transform";
        RequestParams params = new RequestParams();
        if (isFirst) {
            params.add("is_first", "1");
        } else {
            params.add("is_first", "0");
        }
        params.add("fs_id", fsId);
        params.add("page", String.valueOf(page));
        RequestExecutor<AudioToDocResponse> requestExecutor = new RequestExecutor<AudioToDocResponse>();
        return requestExecutor.execute(requestWithFallback(url, params),
                new AudioToDocParser());
    }

    /**
     * Sends the same is_first, fs_id and page fields as requestAudioToDoc, plus from_uk, to_user,
     * mbox_type and msg_id. Numbers are sent as decimal strings, so msgId 42 becomes "42".
     */
    public AudioToDocResponse requestMboxAudioToDoc(boolean isFirst, String fsId, int page,
            String fromUk, String toUser, int mboxType,
            long msgId) throws Exception {
        String url = ServerUrl.getPanRootUrl() + "/basembox/audio/transform";
        RequestParams params = new RequestParams();
        if (isFirst) {
            params.add("is_first", "1");
        } else {
            params.add("is_first", "0");
        }
        params.add("fs_id", fsId);
        params.add("page", String.valueOf(page));
        params.add("from_uk", fromUk);
        params.add("to_user", toUser);
        params.add("mbox_type", String.valueOf(mboxType));
        params.add("msg_id", String.valueOf(msgId));
        RequestExecutor<AudioToDocResponse> requestExecutor = new RequestExecutor<AudioToDocResponse>();
        return requestExecutor.execute(requestWithFallback(url, params),
                new AudioToDocParser());
    }

    /**
     * Posts to /share/audiotransform with share_id and from_uk in addition to the common is_first,
     * fs_id and page fields.
     */
    public AudioToDocResponse requestShareAudioToDoc(boolean isFirst, String fsId, int page, String shareId, String fromUk, String seKey)
            throws Exception {
        String url = ServerUrl.getPanRootUrl() + "/share/audiotransform";
        RequestParams params = new RequestParams();
        if (isFirst) {
            params.add("is_first", "1");
        } else {
            params.add("is_first", "0");
        }
        params.add("fs_id", fsId);
        params.add("page", String.valueOf(page));
        params.add("share_id", shareId);
        params.add("from_uk", fromUk);
        // sekey is optional and is left out entirely when null. When present it goes in through
        // addRaw, while every other field in this file uses add.
        if (seKey != null) {
            params.addRaw("sekey", seKey);
        }
        RequestExecutor<AudioToDocResponse> requestExecutor = new RequestExecutor<AudioToDocResponse>();
        return requestExecutor.execute(requestWithFallback(url, params),
                new AudioToDocParser());
    }
}
