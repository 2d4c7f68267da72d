/*
 * Holds a promotion config parsed from a JSON string. The constructor sets sentinel defaults, then
 * init has Gson build a separate instance, copies its four JSON fields, and turns the start and
 * end strings into numeric times with TimeUtils.parseTime. Callers then query the show flag, and
 * check the stored time window against TimeUtils2.getTime.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.NoProguard;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.TimeUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigGiveFreeSpaceActivity implements NoProguard {

    private static final String TAG = "ConfigGiveFreeSpaceActivity";

    /**
     * Sentinel for a flag never set from JSON; isConfigFail relies on it differing from 0 and 1.
     */
    public static final int SHOW_BINDCARD_DEFAULT = -1;

    public static final int SHOW_BINDCARD_DONOT_SHOW = 0;

    public static final int SHOW_BINDCARD_SHOW = 1;

    public static final int DEFAULT_ACTIVITY_ID = -1;

    @SerializedName("show_bind_card")
    public int showBindCard;

    @SerializedName("act_id")
    public long activityId;

    @SerializedName("act_start")
    public String activityStart;

    @SerializedName("act_end")
    public String activityEnd;

    /**
     * Parsed form of activityStart; stays 0 when init is skipped or fails before parsing.
     */
    private long lActivityStart;

    private long lActivityEnd;

    public ConfigGiveFreeSpaceActivity(String configString) {
        // Defaults go in first so an empty or unparsable string still leaves isConfigFail true.
        showBindCard = SHOW_BINDCARD_DEFAULT;
        activityId = DEFAULT_ACTIVITY_ID;

        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        } else {
            Logger2.d(TAG, "give space config is empty");
        }
    }

    /**
     * 初始化数据
     */
    private void init(String configString) {
        try {
            Gson gson = new Gson();
            // Gson fills a separate instance of the runtime class, and fields are copied only when
            // it returns non-null, so a Gson failure leaves this object untouched.
            ConfigGiveFreeSpaceActivity temp = gson.fromJson(
                    configString, this.getClass());
            if (null == temp) {
                Logger2.d(TAG, "give space config to entity fail, return null");
            } else {
                showBindCard = temp.showBindCard;
                activityId = temp.activityId;
                activityStart = temp.activityStart;
                activityEnd = temp.activityEnd;

                lActivityStart = TimeUtils.parseTime(activityStart);
                lActivityEnd = TimeUtils.parseTime(activityEnd);

                String str = String.format("give space activity config info:【 "
                        + "showBindCard: %s, "
                        + "activityId: %s, "
                        + "activityStart: %s, "
                        + "activityEnd: %s 】",
                        showBindCard,
                        activityId,
                        activityStart,
                        activityEnd);

                Logger2.v(TAG, str);
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Other exceptions are logged and swallowed in release builds, keeping the defaults.
            Logger2.w(TAG, "绑卡送空间与做任务送空间相关配置项初始化错误", e);

            // Debug包时直接抛出异常
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }

    public boolean shouldShowBindCard() {
        return showBindCard == SHOW_BINDCARD_SHOW;
    }

    public boolean isConfigFail() {
        return showBindCard == SHOW_BINDCARD_DEFAULT;
    }

    /**
     * 活动是否已结束或尚未开始
     */
    public boolean isActivityOutOfDate() {
        // The bounds themselves count as inside. Example: start 1000, end 2000, now 2500 gives
        // true; now 1500 gives false.
        return lActivityEnd < TimeUtils2.getTime() || lActivityStart > TimeUtils2.getTime();
    }

}
