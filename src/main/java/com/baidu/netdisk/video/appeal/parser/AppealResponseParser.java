package com.baidu.netdisk.video.appeal.parser;

import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.JsonUtils;
import com.baidu.netdisk.video.appeal.model.AppealInfoResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Reads the appeal check answer; its errno is left to the job, which reports a non-zero one as a
 * failure.
 */
public class AppealResponseParser implements IApiResultParseable<AppealInfoResponse> {

    @Override
    public AppealInfoResponse parse(ApiResponse response) throws JSONException, IOException {
        AppealInfoResponse info = JsonUtils.fromJson(response.getContent(), AppealInfoResponse.class);
        if (info == null) {
            throw new JSONException("AppealResponseParser JsonParser is null");
        }
        return info;
    }
}
