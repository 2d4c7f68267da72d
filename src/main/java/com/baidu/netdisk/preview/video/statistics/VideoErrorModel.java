package com.baidu.netdisk.preview.video.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 视频播放过程中发生的错误的信息类
 * 描述视频播放过程中发生的错误。包括错误码以及错误码产生的原始详细信息2部分。
 *
 */

public class VideoErrorModel {

    private static final String TAG = "VideoErrorModel";

    /**
     * @Field @errorCode: 视频播放过程中发生的错误码
     */
    public int errorCode;

    /**
     * @Field @arg1: 产生该错误码的原始详细信息
     */
    public int arg1;

    /**
     * @Field @isInAd: 标识当前播放状态是否在插播广告状态中，1：播放状态，0：非播放状态.
     */
    public int isInAd = 0;

    /**
     * @param errorCode 视频播放过程中发生的错误码
     * @param arg1 产生该错误码的原始详细信息
     * @Description Constructor
     */
    public VideoErrorModel(int errorCode, int arg1) {
        this.errorCode = errorCode;
        this.arg1 = arg1;
    }

    /**
     * @return JSONObject
     * @Description 生成上报给cms服务器的json对象
     */
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            // The error code is written under the key arg0, not errorCode. Renaming the Java
            // fields does not change these keys.
            obj.put("arg0", errorCode);
            obj.put("arg1", arg1);
            obj.put("is_in_ad", isInAd);
        } catch (JSONException e) {
            // If put fails, the partly filled object is still returned, so the result is never
            // null.
            KernelLog.e(TAG, "JSONException", e);
        }
        return obj;
    }

}
