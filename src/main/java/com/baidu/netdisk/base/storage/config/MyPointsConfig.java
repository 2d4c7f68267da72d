/*
 * Holds display texts for in-progress, success and failure states and for membership and purchase
 * success messages, taken from server JSON. The constructor sends non-empty text to init, which
 * parses a second instance with Gson and copies its texts onto this one. The three state texts are
 * copied as sent. The joint VIP, VIP, SVIP, auto-renew SVIP and volume-order texts are replaced
 * only by non-empty values, so their current text survives a blank entry. Parse errors are logged
 * and ignored; other exceptions are rethrown only in debug builds.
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
 * 从服务器端配置文件中获取到的"我的积分配置"信息
 */
public class MyPointsConfig {
    /**
     * LogTag
     */
    private static final String TAG = "ConfigMyPoints";

    /**
     * 处理中状态的描述文字
     */
    @SerializedName("operating_des_text")
    public String operatingDesText;

    /**
     * 联合会员处理中状态的描述文字
     */
    @SerializedName("joint_vip_operating_des_text")
    public String jointVipOperatingDesText = "稍后请在会员中心-个人资产中查看\n爱奇艺黄金VIP月卡的发放情况";

    /**
     * 成功的描述文字
     */
    @SerializedName("success_des_text")
    public String successDesText;

    /**
     * 失败的描述文字
     */
    @SerializedName("fail_des_text")
    public String failDesText;

    /**
     * 是否显示新的支付结果
     */
    @SerializedName("is_show_new_pay_result")
    public boolean showNewPayResult = true;

    /**
     * VIP开通成功的描述
     */
    @SerializedName("vip_success_desc")
    public String vipSuccessDesc = "即将享受视频备份、在线解压2G内压缩包等特权~";

    /**
     * SVIP开通成功的描述
     */
    @SerializedName("svip_success_desc")
    public String svipSuccessDesc = "即将享受极速下载、5T超大空间等特权~";

    /**
     * 自动续费SVIP开通成功的描述
     */
    @SerializedName("auto_svip_success_desc")
    public String autoSvipSuccessDesc = "即将享受极速下载、5T超大空间等特权~";

    /**
     * 购买扩容包成功的描述
     */
    @SerializedName("volume_order_success_desc")
    public String volumeOrderSuccessDesc;

    /**
     * Null or empty text leaves the built-in texts. operatingDesText, successDesText, failDesText
     * and volumeOrderSuccessDesc then stay null.
     */
    public MyPointsConfig(String jsonText) {
        if (!TextUtils.isEmpty(jsonText)) {
            init(jsonText);
        }
    }

    /**
     * 无参构造
     */
    public MyPointsConfig() {

    }

    /**
     * 初始化配置项，并对其进行校验<br/>
     * 目前考虑使用GSON进行解析<br/>
     * @param jsonText 服务器端返回的Json属性
     */
    private void init(final String jsonText) {
        try {
            MyPointsConfig config = new Gson().fromJson(jsonText, getClass());
            // A null parse result, from whitespace-only text or the literal null, returns before
            // showNewPayResult or any text is touched.
            if (config == null) {
                return;
            }
            // start to copy all datas
            showNewPayResult = true;
            // These three texts are copied even when null or empty, so they are null whenever the
            // JSON omits them.
            successDesText = config.successDesText;
            failDesText = config.failDesText;
            operatingDesText = config.operatingDesText;
            // A blank or null value keeps the current text. For example, "vip_success_desc": ""
            // leaves the built-in VIP message in place.
            if (!TextUtils.isEmpty(config.jointVipOperatingDesText)) {
                jointVipOperatingDesText = config.jointVipOperatingDesText;
            }
            if (!TextUtils.isEmpty(config.vipSuccessDesc)) {
                vipSuccessDesc = config.vipSuccessDesc;
            }
            if (!TextUtils.isEmpty(config.svipSuccessDesc)) {
                svipSuccessDesc = config.svipSuccessDesc;
            }
            if (!TextUtils.isEmpty(config.autoSvipSuccessDesc)) {
                autoSvipSuccessDesc = config.autoSvipSuccessDesc;
            }
            // volumeOrderSuccessDesc has no built-in text, so it stays null unless the server
            // sends a non-empty one.
            if (!TextUtils.isEmpty(config.volumeOrderSuccessDesc)) {
                volumeOrderSuccessDesc = config.volumeOrderSuccessDesc;
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON or a wrong value type ends here, and no field has been changed yet.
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
                // Only debug builds let this escape the constructor; release builds keep the texts
                // as they were.
                throw e;
            }
        }
    }

}
