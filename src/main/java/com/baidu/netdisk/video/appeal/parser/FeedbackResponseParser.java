package com.baidu.netdisk.video.appeal.parser;

import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.JsonUtils;
import com.baidu.netdisk.video.appeal.model.FeedbackInfoResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Reads the video feedback answer, which the feedback job only logs; its errno is not checked
 * here.
 */
public class FeedbackResponseParser implements IApiResultParseable<FeedbackInfoResponse> {

    @Override
    public FeedbackInfoResponse parse(ApiResponse response) throws JSONException, IOException {
        FeedbackInfoResponse info = JsonUtils.fromJson(response.getContent(), FeedbackInfoResponse.class);
        if (info == null) {
            throw new JSONException("FeedbackResponseParser JsonParser is null");
        }
        return info;
    }
}
