/*
 * Decides from server config whether an image may be compressed before upload, and gives callers
 * the Wi-Fi rule, interval, size lists and supported formats. The constructor passes non-empty
 * JSON to init, which copies every field from a Gson-built instance; any exception there sets
 * switchOn to 0. canCompress runs its gates in a fixed order and returns false at the first that
 * fails: master switch, SVIP and VIP permission, supported-model list, excluded-model list, then
 * CPU core count. isSupportFormat separately tests a file path's suffix against support_formats.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.terminalcalc.BusinessProvider;
import com.baidu.netdisk.utils.CpuUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 从服务器端配置文件中获取到的图片压缩配置信息
 */
public class CompressConfig {

    /**
     * LogTag
     */
    private static final String TAG = "compress_upload_config";

    /**
     * Any value other than 0 counts as on; 0 makes canCompress return false before any other gate.
     */
    @SerializedName("switch_on")
    private int switchOn = 0; // 总开关

    /**
     * For both membership flags, 0 blocks compression for that membership and any other value lets
     * it through the gate.
     */
    @SerializedName("user_SVIP")
    private int userSvip = 0; // 开通SVIP的用户，是否允许压缩

    @SerializedName("user_VIP")
    private int userVip = 0; // 开通VIP的用户，是否允许压缩

    /**
     * Only the value 1 makes isOnlyWifi return true.
     */
    @SerializedName("only_wifi")
    private int onlyWifi = 1; // 是否仅wifi压缩

    @SerializedName("interval")
    private int interval = 2000; // 时间间隔

    @SerializedName("size_type")
    private int[] sizeType;

    @SerializedName("size")
    private int[] sizes;

    @SerializedName("support_formats")
    private String[] supportFormats; // 支持的图片格式

    /**
     * Entries are compared with the exact MANUFACTURER-MODEL string built in canCompress.
     */
    @SerializedName("android_model")
    private String[] androidModels; //不支持的机型

    @SerializedName("android_support_model")
    private String[] androidSupportModels; //支持的机型

    @SerializedName("min_cpu_num")
    private int minCpuNum = 8; // 最少cpu核数限制

    public boolean isOnlyWifi() {
        return onlyWifi == 1;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show up here; null
     * becomes a new empty array on each call.
     */
    public int[] getSizeType() {
        return sizeType == null ? new int[0] : sizeType;
    }

    public int[] getSizes() {
        return sizes == null ? new int[0] : sizes;
    }

    public boolean isSupportFormat(String path) {
        // Without a format list from the server, no path counts as compressible.
        if (supportFormats == null) {
            return false;
        }
        if (path == null) {
            return false;
        }

        for (String format : supportFormats) {
            // This is a case-insensitive suffix test with no dot required. With format "jpg", both
            // "a.JPG" and "ajpg" match.
            if (path.toLowerCase().endsWith(format.toLowerCase())) {
                // 该后缀支持压缩
                return true;
            }
        }
        return false;
    }

    /**
     * 根据配置判断是否可以压缩上传
     *
     * @return true可以，false不可以
     */
    public boolean canCompress() {

        if (switchOn == 0) {
            // 总开关为关闭，不压缩
            KernelLog.i(TAG, "compress >> config >> 总开关关闭");
            return false;
        }

        // A user reported as both SVIP and VIP must pass both gates, so userSvip and userVip then
        // both need to be non-zero.
        if (BusinessProvider.getInstance().isSvip() && userSvip == 0) {
            // 具备SVIP不允许压缩
            KernelLog.i(TAG, "compress >> config >> svip could not compress");
            return false;
        }

        if (BusinessProvider.getInstance().isVip() && userVip == 0) {
            // 具备VIP不允许压缩
            KernelLog.i(TAG, "compress >> config >> vip could not compress");
            return false;
        }

        // The key is the manufacturer and model joined by a hyphen: M and X1 give "M-X1". List
        // entries must match it exactly, including case.
        String model = Build.MANUFACTURER + "-" + Build.MODEL;
        String tmp[] = this.androidSupportModels;
        // The supported list restricts devices only when the server sends one. A null list skips
        // this gate, while an empty list rejects every device.
        if (tmp != null && !Arrays.asList(tmp).contains(model)) {
            // 不在支持列表中，不允许压缩
            KernelLog.i(TAG, "compress >> config >> 当前机型不支持 >> " + model);
            return false;
        }

        tmp = this.androidModels;
        // The excluded list is checked after the supported list, so a model in both is rejected.
        if (tmp != null && Arrays.asList(tmp).contains(model)) {
            // 在不支持列表中，不允许压缩
            KernelLog.i(TAG, "compress >> config >> 当前机型不支持 could not compress >> " + model);
            return false;
        }

        try {
            // 判断机器cpu核数
            int cpu = CpuUtils.availableProcessors();
            KernelLog.i(TAG, "compress >> config >> 当前cpu核数:" + cpu + " >> 最少CPU核数:" + minCpuNum);
            // With min_cpu_num 8, a device reporting 4 cores stops here.
            if (cpu < minCpuNum) {
                KernelLog.i(TAG, "compress >> config >> 当前cpu核数小于最小限制 >> " + cpu);
                return false;
            }
        } catch (Exception e) {
            // 判断机器cpu失败
            KernelLog.i(TAG, "compress >> config >> 当前cpu核数获取失败");
            // A failure to read the core count is treated as not capable rather than passed
            // through.
            return false;
        }

        KernelLog.i(TAG, "compress >> config >> 通过 可以压缩");
        return true;
    }

    /**
     * 构造函数
     *
     * @param json json string
     */
    public CompressConfig(String json) {
        // Without JSON, init never runs and switchOn stays 0, so canCompress returns false.
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * 初始化配置项，并对其进行校验<br/>
     * 目前考虑使用GSON进行解析<br/>
     *
     * @param jsonText 服务器端返回的Json属性
     */
    private void init(final String jsonText) {
        try {
            CompressConfig config = new Gson().fromJson(jsonText, getClass());
            if (config == null) {
                return;
            }
            // start to copy all datas
            minCpuNum = config.minCpuNum;
            userSvip = config.userSvip;
            userVip = config.userVip;

            androidModels = config.androidModels;

            interval = config.interval;

            onlyWifi = config.onlyWifi;
            switchOn = config.switchOn;

            sizes = config.sizes;
            sizeType = config.sizeType;

            supportFormats = config.supportFormats;

            androidSupportModels = config.androidSupportModels;

            // The whole JSON text is written to the debug log once all fields are copied.
            KernelLog.d(TAG, "compress >> config >> init: " + jsonText);
        } catch (Exception e) {
            // 异常情况，不压缩
            switchOn = 0;
            // Because switchOn is cleared first, a release build gets an object whose canCompress
            // returns false, while a debug build rethrows out of the constructor.
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
