/*
 * Holds a switch, two category lists, a probability threshold and a check count parsed from JSON.
 * It answers whether checking is on, whether a category is in either list, and whether a
 * probability reaches the threshold. The string constructor parses into a second instance and
 * copies every field from it. A parse failure is logged and leaves the defaults: switch off, null
 * lists, threshold 0 and count 3.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class FreePrivilegeSettings2 {
    private static final String TAG = "ConfigFreePrivilegeSettings";
    /**
     * 检查开关<br>
     * 0 关<br>
     * 1 开<br>
     */
    @SerializedName("switch_on")
    private int switchOn = 0;

    /**
     * 色情检测类别
     */
    @SerializedName("porn_check_category")
    private int[] pornCheckCategory;

    /**
     * 暴恐检测类别
     */
    @SerializedName("terror_check_category")
    private int[] terrorCheckCategory;

    /**
     * 概率阈值<br>
     */
    @SerializedName("probability")
    private float probability;

    /**
     * 检测次数<br>
     */
    @SerializedName("check_count")
    private float checkCount = 3;

    /**
     * 构造方法，默认值
     */
    public FreePrivilegeSettings2() {
    }

    public FreePrivilegeSettings2(String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }

    public float getCheckCount() {
        // Gson builds its copy through the no-arg constructor, so a JSON without check_count keeps
        // 3 from the field initializer.
        return checkCount;
    }

    /**
     * 判断概率是否大于等于参考概率
     * 
     * @return true:大于等于
     */
    public boolean isOverProbability(float probability) {
        // Inclusive: with threshold 0.8, 0.8 gives true and 0.79 false; with the default 0, any
        // non-negative probability passes.
        return probability >= this.probability;
    }

    /**
     * 判断检测类别是否包含在色情检测类别数组中
     * 
     * @return true:包含
     */
    public boolean isPornCategory(int category) {
        boolean result = false;
        // Returns false when porn_check_category was never set, such as after the
        // no-arg constructor or when the key is absent.
        if (pornCheckCategory == null) {
            return false;
        }
        // Linear scan; an empty array gives false and duplicate entries make no difference.
        for (int i = 0; i < pornCheckCategory.length; i++) {
            if (category == pornCheckCategory[i]) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 判断检测类别是否包含在暴恐检测类别数组中
     * 
     * @return true:包含
     */
    public boolean isTerrorCategory(int category) {
        boolean result = false;
        // Same as the porn check: returns false when terror_check_category was never
        // parsed.
        if (terrorCheckCategory == null) {
            return false;
        }
        // Same scan as the porn list, over the terror categories.
        for (int i = 0; i < terrorCheckCategory.length; i++) {
            if (category == terrorCheckCategory[i]) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 开关
     * 
     * @return true:开启
     */
    public boolean isEnable() {
        // Any nonzero value, negative included, counts as on; the off case is logged on every
        // call.
        if (switchOn == 0) {
            Logger.i(TAG, "开关关闭");
            return false;
        }
        return true;
    }

    /**
     * 根据json串进行初始化
     * 
     * @param jsonContent 配置文件
     */
    private void init(String jsonContent) {
        // JsonSyntaxException and JsonIOException extend JsonParseException, which extends
        // RuntimeException, so the narrower handlers must come first for this to compile.
        try {
            Gson gson = new Gson();
            FreePrivilegeSettings2 config = gson.fromJson(jsonContent, getClass());
            if (config == null) {
                return;
            }
            // Fields are copied only after fromJson returns, so a failed parse never leaves this
            // object half updated.
            switchOn = config.switchOn;
            pornCheckCategory = config.pornCheckCategory;
            terrorCheckCategory = config.terrorCheckCategory;
            probability = config.probability;
            checkCount = config.checkCount;
        } catch (JsonSyntaxException e) {
            Logger.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "配置项初始化错误", e);
            // Rethrown only in debug builds; otherwise the object keeps its defaults. The rethrow
            // needs no throws clause because the try body throws only unchecked exceptions.
            if (Logger.isDebug()) {
                throw e;
            }
        }
    }
}
