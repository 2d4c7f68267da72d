/*
 * Sends the "usericon" action request and turns its reply into a JSON object. getParams supplies
 * one "data" parameter holding {"taskType":"shelf"}. getParser hands the base request this same
 * object. parse then delegates to parseNovelData, which reads the reply's "novel" value as text
 * and parses that text again into a standalone object.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.text.TextUtils;

import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIconParser extends BaseActionRequest<JSONObject> implements NovelActionDataParser {

    public static final String USER_ICON_ACTION = "usericon";

    public static final String TASK_TYPE = "taskType";

    public static final String SHELF = "shelf";

    public static final String ACT_START_TIME = "actStartTime";

    public static final String ACT_END_TIME = "actEndTime";

    public static final String ICON = "icon";

    public static final String DARK_ICON = "dark_icon";

    public static final String NIGHT_ICON = "night_icon";

    public static final String RED_POINT_SHOW_ID = "red_point_show_ID";

    public static final String SHOW_FLAG = "1";


    public UserIconParser() {
        super(USER_ICON_ACTION);
    }

    /**
     * Returns null when the response, its data object or the "novel" value is missing or empty, or
     * when that value is not valid JSON. optString turns a nested object into its JSON text, so
     * "novel" can be either an embedded object or a JSON-encoded string; both reparse to the same
     * result.
     */
    public JSONObject parseNovelData(NetResponse response,
                                     ActionJsonData data) {
        if (response == null) {
            return null;
        }
        JSONObject result = response.getData();
        if (result == null) {
            return null;
        }
        String novelJson = result.optString("novel");
        if(TextUtils.isEmpty(novelJson)){
            return null;
        }

        try {
            result = new JSONObject(novelJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    @Override
    protected List<NetParam<?>> getParams() {
        // Capacity 1 because exactly one parameter is sent.
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildTaskParams()));
        return params;
    }

    /**
     * With a constant non-null key and value the put cannot fail, so the result is always
     * {"taskType":"shelf"}.
     */
    private String buildTaskParams() {
        JSONObject data = new JSONObject();
        try {
            data.put(TASK_TYPE, SHELF);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //build params
        return data.toString();
    }

    @Override
    protected NovelActionDataParser<JSONObject> getParser() {
        return this;
    }

    /**
     * Returns the reparsed "novel" object, or null in any of the cases rejected by parseNovelData.
     */
    @Override
    public Object parse(NetResponse response, ActionJsonData data) {
        return this.parseNovelData(response, data);
    }
}
