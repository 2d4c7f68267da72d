/*
 * Parses the server reply for the novel new-user task into one object with public fields.
 * parseFromString turns text into JSON. parseFromNovelJson walks down to the "novel" object and
 * then to its "task" object. fromTaskJson copies the task-level flags and the display texts nested
 * in "activity_content". A missing level makes the first two methods return null before any result
 * is built, while fromTaskJson itself returns its result object even when a read inside it fails.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ReclaimResult {

    private static final String ACTION = "novel";

    private static final String TITLE = "title";

    private static final String SHARE_INFO = "share_info";

    private static final String TASK = "task";

    private static final String TASK_TYPE = "task_type";

    private static final String IS_NEW_USER = "is_new_user";

    private static final String ADOPTED = "adopted";

    private static final String ADOPTED_DESC = "adopted_desc";

    private static final String OLD_USER_LINK = "old_user_link";

    private static final String ACTIVITY_CONTENT = "activity_content";

    private static final String BONUS_DESCRIPTION = "bonus_description";

    private static final String BONUS_IMG_DAY = "bonus_img_day";

    private static final String BONUS_IMG_NIGHT = "bonus_img_night";

    private static final String NEXT_TASK_DESCRIPTION = "next_task_description";

    private static final String LEFT_BTN_DESCRIPTION = "left_btn_description";

    private static final String RIGHT_BTN_DESCRIPTION = "right_btn_description";

    private static final String LEFT_BTN_CMD = "left_btn_cmd";

    public int isNewUser;

    public String mTaskType;

    public int adopted;

    public String adoptedDesc;

    public String oldUserLink;

    public String mTitle;

    public String bonusDescription;

    public String bonusImgDay;

    public String bonusImgNight;

    public String nextTaskDescription;

    public String leftBtnDescription;

    public String rightBtnDescription;

    public String leftBtnCmd;

    public ShareInfo mShareInfo;

    public JSONObject taskJson;

    /**
     * Returns null for null or empty text and for malformed JSON; the JSONException is printed
     * rather than thrown.
     */
    public static ReclaimResult parseFromString(String data){
        if(TextUtils.isEmpty(data)){
            return null;
        }
        try {
            return parseFromNovelJson(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects the shape {"novel":{"task":{...}}}; returns null when the argument or either nested
     * level is missing or is not a JSON object.
     */
    public static ReclaimResult parseFromNovelJson(JSONObject data){
        if(data == null){
            return null;
        }
        JSONObject novelJson = data.optJSONObject(ACTION);
        if(novelJson == null){
            return null;
        }
        JSONObject task = novelJson.optJSONObject(TASK);
        if(task == null){
            return null;
        }
        return fromTaskJson(task);
    }

    /**
     * Fields are filled one by one inside a single try, so a failure part way keeps every field
     * set before it and leaves the later ones at their defaults.
     */
    public static ReclaimResult fromTaskJson(JSONObject taskJson) {
        ReclaimResult result = new ReclaimResult();
        try {
            // optInt yields 0 when the key is absent or not numeric, and optString yields "" when
            // it is absent, so these fields are never null after a normal run.
            result.isNewUser = taskJson.optInt(IS_NEW_USER);

            result.mTaskType = taskJson.optString(TASK_TYPE);

            result.adopted = taskJson.optInt(ADOPTED);

            result.adoptedDesc = taskJson.optString(ADOPTED_DESC);

            result.oldUserLink = taskJson.optString(OLD_USER_LINK);

            // Without activity_content an empty object is used, so the display texts become "".
            JSONObject activityContent = taskJson.optJSONObject(ACTIVITY_CONTENT);
            if (activityContent == null) {
                activityContent = new JSONObject();
            }

            result.mTitle = activityContent.optString(TITLE);

            result.bonusDescription = activityContent.optString(BONUS_DESCRIPTION);

            result.bonusImgDay = activityContent.optString(BONUS_IMG_DAY);

            result.bonusImgNight = activityContent.optString(BONUS_IMG_NIGHT);

            result.nextTaskDescription = activityContent.optString(NEXT_TASK_DESCRIPTION);

            result.leftBtnDescription = activityContent.optString(LEFT_BTN_DESCRIPTION);

            result.rightBtnDescription = activityContent.optString(RIGHT_BTN_DESCRIPTION);

            result.leftBtnCmd = activityContent.optString(LEFT_BTN_CMD);

            // Keeps the raw task object so callers can read keys that are not copied into fields.
            result.taskJson = taskJson;

            // Receives null when share_info is absent or not an object; it is assigned last, so a
            // failure here still leaves all the other fields filled.
            result.mShareInfo = ShareInfo.fromJson(taskJson.optJSONObject(SHARE_INFO));

        } catch (Exception e) {
            // Only logged; the partly filled result is still returned below.
            Log.e("parse newusertask error",e.getMessage());
        }

        return result;
    }
}
