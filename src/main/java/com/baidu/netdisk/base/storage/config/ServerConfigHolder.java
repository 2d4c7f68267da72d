/*
 * Holds switches and limits read from a JSON config string and decides through isEnable whether
 * the feature applies on the current device. init copies a Gson-built instance onto this one.
 * Because of the public no-arg constructor, the bean keeps each initializer for keys the JSON
 * lacks. isEnable checks, in order, the master switch, an allow-list and a deny-list of device
 * models, and a minimum CPU count; the first failing check logs and returns false.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.CpuUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 免流特权配置.
 */

public class ServerConfigHolder {
    private static final String TAG = "ConfigFreePrivilegeSettings";

    @SerializedName("switch_on")
    private int switchOn = 0;

    @SerializedName(("trigger_count"))
    private int triggerCount = 50;

    /**
     * Default is 3 * 60 * 1000 = 180000.
     */
    @SerializedName(("group_internal"))
    private long groupInternal = 3 * 60 * 1000;

    /**
     * Deny-list of "MANUFACTURER-MODEL" strings checked in isEnable; null or empty skips the
     * check.
     */
    @SerializedName(("android_model"))
    private String[] androidModel;

    /**
     * Allow-list in the same format; when non-empty, an unlisted device is refused even if it is
     * absent from androidModel.
     */
    @SerializedName(("android_support_model"))
    private String[] androidSupportModel;

    @SerializedName(("min_cpu_num"))
    private int minCpuNum = 8;

    @SerializedName(("job_interval"))
    private long jobInterval = 1000;

    public ServerConfigHolder() {

    }

    public ServerConfigHolder(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    public int getTriggerCount() {
        return triggerCount;
    }

    public long getGroupInternal() {
        return groupInternal;
    }

    public long getJobInterval() {
        return jobInterval;
    }

    public boolean isEnable() {
        if (switchOn == 0) {
            Logger2.i(TAG, "总开关关闭");
            return false;
        }

        // Matching is exact and case-sensitive through List.contains; e.g. manufacturer "A" with
        // model "B1" must appear as "A-B1".
        String model = Build.MANUFACTURER + "-" + Build.MODEL;
        if (androidSupportModel != null && androidSupportModel.length > 0) {
            if (!Arrays.asList(androidSupportModel).contains(model)) {
                Logger2.i(TAG, "当前机型不支持 >> " + model);
                return false;
            }
        }

        if (androidModel != null && androidModel.length > 0) {
            if (Arrays.asList(androidModel).contains(model)) {
                Logger2.i(TAG, "当前机型不支持 >> " + model);
                return false;
            }
        }


        try {
            int cpus = CpuUtils.availableProcessors();
            Logger2.i(TAG, "当前cpu核数:" + cpus + " >> 最少CPU核数:" + minCpuNum);
            // With the default minCpuNum of 8, a device reporting 6 returns false and one
            // reporting 8 passes.
            if (cpus < minCpuNum) {
                Logger2.i(TAG, "当前cpu核数小于最小限制 >> " + cpus);
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.i(TAG, "当前cpu核数获取失败");
            return false;
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            ServerConfigHolder bean = gson.fromJson(data, this.getClass());
            if (bean == null) {
                return;
            }

            // Fields are copied unconditionally, but bean was built through the no-arg
            // constructor, so a missing key still carries its default; e.g. an absent
            // trigger_count gives 50.
            switchOn = bean.switchOn;
            triggerCount = bean.triggerCount;
            groupInternal = bean.groupInternal;
            androidModel = bean.androidModel;
            androidSupportModel = bean.androidSupportModel;
            minCpuNum = bean.minCpuNum;
            jobInterval = bean.jobInterval;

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
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()){
                throw e;
            }
        }
    }
}
