/*
 * Parses video resolution settings from a JSON string with Gson: two label texts, a
 * super-resolution bean and an auto-switch flag. The constructor logs the raw string, parses it
 * into a second instance and copies values onto this one. The labels are copied only when non-null
 * so their default text survives, while the other two fields are copied as parsed.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.account.model.SuperResolutionBean;
import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 视频分辨率信息
 * 
 */
public class VideoResolutionInfo {
    
    private static final String TAG = "VideoResolutionInfo";
    
    @SerializedName("1080P_text")
    public String text1080P = "SVIP尊享";
    
    @SerializedName("720P_text")
    public String text720P = "SVIP尊享";

    @SerializedName("video_super_resolution")
    public SuperResolutionBean videoSuperResolution;

    @SerializedName("start_play_can_auto_change_resolution")
    public boolean startPlayCanAutoChangeResolution;

    /**
     * This is the only constructor, so the parsed copy skips field initializers. An empty string
     * leaves both labels at their default, videoSuperResolution null and the flag false.
     */
    public VideoResolutionInfo(final String jsonContent) {
        KernelLog.d(TAG, "VideoResolutionInfo:" + jsonContent);
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }
    
    private void init(final String jsonContent) {
        try {
            // Gson builds this instance without a no-arg constructor, so a missing label key
            // yields null; the default text is then kept.
            VideoResolutionInfo info = new Gson().fromJson(jsonContent, getClass());
            if (info == null) {
                return;
            }
            // Only null is filtered. {"720P_text":""} sets an empty label, while
            // {"720P_text":"HD"} sets text720P to HD and leaves text1080P at its default.
            if (info.text1080P != null) {
                text1080P = info.text1080P;
            }
            if (info.text720P != null) {
                text720P = info.text720P;
            }
            // Copied even when null, so a missing video_super_resolution key leaves this field
            // null for callers.
            videoSuperResolution = info.videoSuperResolution;
            startPlayCanAutoChangeResolution = info.startPlayCanAutoChangeResolution;
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
