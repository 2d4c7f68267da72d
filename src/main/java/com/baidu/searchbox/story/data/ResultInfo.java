/*
 * Holds a name and a status read from a JSON result object.
 */
package com.baidu.searchbox.story.data;

import org.json.JSONObject;

public class ResultInfo {

    private String mName;
    private int mStatus;

    public String getName() {
        return mName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setName(String name) {
        mName = name;
    }

    public static ResultInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ResultInfo resultInfo = new ResultInfo();
        String name = jsonObject.optString("name");
        // The status comes from the errcode key and defaults to 0. {"name":"a"} therefore yields
        // status 0, the same as an explicit errcode 0.
        int error = jsonObject.optInt("errcode");
        resultInfo.setName(name);
        resultInfo.setStatus(error);

        return resultInfo;
    }
}
