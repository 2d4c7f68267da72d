/*
 * Holds ten boolean activity switches read from a server JSON object, each with a default that
 * applies whenever its key is absent or the text cannot be parsed. The public constructor hands
 * non-empty text to init. init lets Gson build a temporary instance through the private no-arg
 * constructor, so field initializers run first and only keys present in the JSON overwrite them.
 * The values are then copied field by field into this object, and the getters expose them
 * read-only. Failures are logged, and unexpected ones are rethrown only in debug builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigActivitySettings {
    private static final String TAG = "ConfigActivitySettings";

    /**
     * 1T空间活动
     */
    @SerializedName("one_terabyte_space")
    private boolean oneTerabyteSpace = false;

    /**
     * 分享任务上报
     */
    @SerializedName("share_task_report")
    private boolean shareTaskReport = false;

    /**
     * 分享任务弹出框
     */
    @SerializedName("share_task_popup")
    private boolean shareTaskPopup = false;

    /**
     * hybrid 权限弹窗开关
     */
    @SerializedName("hybrid_permission_popup")
    private boolean hybridPermissionPopup = true;

    /**
     * 全屏充值引导
     */
    @SerializedName("fscreen_recharge")
    private boolean fscreenRecharge = false;

    /**
     * 角标充值引导
     */
    @SerializedName("corner_recharge")
    private boolean cornerRecharge = false;

    /**
     * 试用运营活动
     */
    @SerializedName("probationary_operating")
    private boolean probationaryOperating = false;

    /**
     * 加速特权
     */
    @SerializedName("speedup_privilege")
    private boolean speedupPrivilege = false;

    /**
     * 已购引导
     */
    @SerializedName("purchased_guide")
    private boolean purchasedGuide = true;

    /**
     * 解压特权
     */
    @SerializedName("unzip_privilege")
    private boolean unzipPrivilege = false;

    public boolean isOneTerabyteSpace() {
        return oneTerabyteSpace;
    }

    public boolean isShareTaskReport() {
        return shareTaskReport;
    }

    public boolean isShareTaskPopup() {
        return shareTaskPopup;
    }

    public boolean isHybridPermissionPopup() {
        return hybridPermissionPopup;
    }

    public boolean isFscreenRecharge() {
        return fscreenRecharge;
    }

    public boolean isCornerRecharge() {
        return cornerRecharge;
    }

    public boolean isProbationaryOperating() {
        return probationaryOperating;
    }

    public boolean isSpeedupPrivilege() {
        return speedupPrivilege;
    }

    public boolean isPurchasedGuide() {
        return purchasedGuide;
    }

    public boolean isUnzipPrivilege() {
        return unzipPrivilege;
    }

    // 供 Gson 使用，保证字段默认值生效
    private ConfigActivitySettings() {
    }

    /**
     * Empty or null text skips parsing, so hybridPermissionPopup and purchasedGuide stay true and
     * the other eight switches stay false.
     */
    public ConfigActivitySettings(String info) {
        if (!TextUtils.isEmpty(info)) {
            init(info);
        }
    }

    /**
     * Parsing into a separate object means this instance changes only after fromJson succeeds, so
     * malformed text never leaves a half-filled mix of parsed and default values.
     */
    private void init(String info) {
        try {
            Gson gson = new Gson();
            ConfigActivitySettings tempBean = gson.fromJson(info, getClass());
            if (tempBean == null) {
                return;
            }

            // Each field is copied whole from the parsed bean, not merged, yet a key missing from
            // the JSON still carries its initializer default through the temporary instance. For
            // example, {"share_task_popup":true} yields shareTaskPopup true, hybridPermissionPopup
            // true and oneTerabyteSpace false.
            this.oneTerabyteSpace = tempBean.oneTerabyteSpace;

            this.shareTaskReport = tempBean.shareTaskReport;

            this.shareTaskPopup = tempBean.shareTaskPopup;

            this.hybridPermissionPopup = tempBean.hybridPermissionPopup;

            this.fscreenRecharge = tempBean.fscreenRecharge;

            this.cornerRecharge = tempBean.cornerRecharge;

            this.probationaryOperating = tempBean.probationaryOperating;

            this.speedupPrivilege = tempBean.speedupPrivilege;

            this.unzipPrivilege = tempBean.unzipPrivilege;

            // The copy order carries no meaning because each assignment is independent. A new
            // field needs its own assignment in this block; otherwise it keeps its initializer
            // value whatever the JSON says.
            this.purchasedGuide = tempBean.purchasedGuide;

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
            // Anything not caught above is logged as a warning. Debug builds rethrow it so it
            // surfaces during development, while release builds keep the current values.
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }
}
