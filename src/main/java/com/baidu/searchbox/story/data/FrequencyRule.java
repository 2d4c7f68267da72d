/*
 * Frequency settings mapped by Gson from a JSON object through the serialized names "freq_type",
 * "freq", "max_show_times", "doc", "protect_time" and "force_time".
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FrequencyRule {
    @SerializedName("freq_type")
    public String freqType;
    @SerializedName("freq")
    public int freq;
    @SerializedName("max_show_times")
    public int maxShowTimes;
    @SerializedName("doc")
    public String doc;
    @SerializedName("protect_time")
    public int protectTime;
    @SerializedName("force_time")
    public int forceTime;

    /**
     * The object is turned into a string and parsed again with Gson. Missing int keys stay 0, and
     * any parse failure is swallowed and returns null, as does a null input.
     */
    public static FrequencyRule fromJson(JSONObject cutdown) {
        try{
            if (cutdown != null && !TextUtils.isEmpty(cutdown.toString()))
                return new Gson().fromJson(cutdown.toString(), FrequencyRule.class);
        } catch (Exception e){

        }
        return null;
    }
}
