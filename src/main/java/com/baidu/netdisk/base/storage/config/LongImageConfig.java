package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's definition of a long picture (LONG_IMAGE_DEF): at least minWidth pixels wide and
 * at least minAspectRatio times as tall as wide. An empty or unreadable value keeps the defaults.
 */
public class LongImageConfig {

    private static final int DEFAULT_MIN_WIDTH = 300;
    private static final int DEFAULT_MIN_ASPECT_RATIO = 3;

    public int minWidth = DEFAULT_MIN_WIDTH;

    public int minAspectRatio = DEFAULT_MIN_ASPECT_RATIO;

    public LongImageConfig(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonContent);
            minWidth = json.optInt("min_width", minWidth);
            minAspectRatio = json.optInt("min_aspect_ratio", minAspectRatio);
        } catch (JSONException e) {
            // keeps the defaults
        }
    }
}
