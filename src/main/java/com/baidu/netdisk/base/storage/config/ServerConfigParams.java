/*
 * Parses the server's capacity bar settings: a red dot type with begin and end times, capacity
 * figures, state texts, and the manage-space and space-recycle links and switches. The public
 * constructor passes non-empty JSON to init. init lets Gson build an instance through the private
 * no-arg constructor and copies it field by field into this one. Most fields are copied as sent,
 * but the two space-recycle texts are replaced only by non-empty values. Parse errors are logged
 * and leave the defaults, and other exceptions are rethrown only in debug builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 处理Json属性，方便获得配置信息
 */
public class ServerConfigParams {

    /**
     * LogTag
     */
    private static final String TAG = "ConfigCapacityBar";

    /**
     * 红点类型
     */
    @SerializedName("reddot_type")
    public int reddotType = -1;

    /**
     * 开始时间
     */
    @SerializedName("reddot_begintime")
    public long reddotBeginTime = 0L;

    /**
     * 结束时间
     */
    @SerializedName("reddot_endtime")
    public long reddotEndTime = 0L;

    /**
     * 用户最大容量
     */
    @SerializedName("user_max_capacity")
    public int userMaxCapacity = -1;

    /**
     * 剩余容量
     */
    @SerializedName("remain_capacity")
    public int remainCapacity = -1;

    /**
     * 空间使用率
     */
    @SerializedName("capacity_usage_rate")
    public int capacityUsageRate = -1;

    /**
     * 正常使用-说明文字
     */
    @SerializedName("normal_text")
    public String normalText;

    /**
     * 空间已满-说明文字
     */
    @SerializedName("already_full_text")
    public String alreadyFullText;

    /**
     * 空间快满-说明文字
     */
    @SerializedName("will_full_text")
    public String willFullText;

    /**
     * 空间管理链接地址
     */
    @SerializedName("manage_space_url")
    public String manageSpaceUrl;

    /**
     * 管理空间 开关
     */
    @SerializedName("is_show_manage_space")
    public boolean showManageSpace;

    /**
     * 空间收回-说明文字
     */
    @SerializedName("space_recycle_text")
    public String spaceRecycleText = "空间被回收";

    /**
     * 空间收回铺底文字
     */
    @SerializedName("space_recycle_home_page_notice")
    public String spaceRecycleHomePageNotice = "因超过一年未登录，空间已被回收至100G";

    /**
     * 空间回收 跳转链接地址
     */
    @SerializedName("check_space_recycle_url")
    public String checkSpaceRecycleUrl;

    /**
     * 空间回收 开关
     */
    @SerializedName("is_show_space_recycle")
    public boolean showSpaceRecycle;

    // 供 Gson 使用，保证字段默认值生效
    private ServerConfigParams() {
    }

    /**
     * 构造函数
     * @param json json string
     */
    public ServerConfigParams(String json) {
        // Null or empty input leaves the -1 markers, the 0 times, null texts and URLs, both
        // switches false, and the built-in recycle texts.
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * 初始化配置项，并对其进行校验<br/>
     * 目前考虑使用GSON进行解析<br/>
     * @param json 服务器端返回的Json属性
     */
    private void init(String json) {
        try {
            // Gson builds config through the no-arg constructor, so a key missing from the JSON
            // keeps its default there: -1 or the default text.
            ServerConfigParams config = new Gson().fromJson(json, getClass());
            // Whitespace-only text or the literal null gives a null result, and every field keeps
            // its default.
            if (config == null) {
                return;
            }
            // start to copy all datas
            reddotType = config.reddotType;
            reddotBeginTime = config.reddotBeginTime;
            reddotEndTime = config.reddotEndTime;

            userMaxCapacity = config.userMaxCapacity;
            remainCapacity = config.remainCapacity;
            capacityUsageRate = config.capacityUsageRate;

            // An explicit JSON null or "" for these texts and the URL is copied as is, unlike the
            // recycle texts below.
            normalText = config.normalText;
            alreadyFullText = config.alreadyFullText;
            willFullText = config.willFullText;
            manageSpaceUrl = config.manageSpaceUrl;
            showManageSpace = config.showManageSpace;

            // An empty or null space_recycle_text keeps the built-in text rather than blanking it;
            // only a non-empty string replaces it.
            if (!TextUtils.isEmpty(config.spaceRecycleText)) {
                spaceRecycleText = config.spaceRecycleText;
            }

            if (!TextUtils.isEmpty(config.spaceRecycleHomePageNotice)) {
                spaceRecycleHomePageNotice = config.spaceRecycleHomePageNotice;
            }
            // The recycle URL gets no emptiness check, so it is null whenever the key is absent or
            // null.
            checkSpaceRecycleUrl = config.checkSpaceRecycleUrl;
            // Both switches start false, so a key absent from the JSON leaves showManageSpace or
            // showSpaceRecycle false.
            showSpaceRecycle = config.showSpaceRecycle;

        } catch (JsonSyntaxException e) {
            // Text that is not valid JSON lands here before any copying, so every field keeps its
            // earlier value.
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
                // The warning is always logged; the rethrow happens only when KernelLog.isDebug()
                // is true, and it aborts the constructor.
                throw e;
            }
        }
    }
}
