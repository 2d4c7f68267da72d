/*
 * Builds the texts, links and display limits for the duplicate-file and empty-folder cleanup
 * prompts from a JSON string, with built-in defaults for each field. The constructor passes a
 * non-empty body to init. init has Gson parse the body into a second instance of the same class,
 * then copies over only the strings that are non-empty and the ints that are non-zero. The class
 * has no no-argument constructor, so Gson creates that second instance without running field
 * initializers. Absent keys therefore arrive as null or 0, and the filter in init is what keeps
 * the defaults. Parse errors are logged and leave the defaults in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class GarbageConfig {

    /**
     * Tag for every message init logs.
     */
    private static final String TAG = "ConfigGarbageFile";

    // 一个G
    public static final long G = 1024 * 1024 * 1024;
    // 一天
    public static final long oneDayMillis = 24 * 3600 * 1000;

    /** 扫描引导文案*/
    @SerializedName("scan_garbage_times_guide_desc")
    public String scanGarbageTimesGuideDesc = "想要马上清理？";
    /**
     * Second line of the scan prompt. Each group below has a plain variant and a Vip variant, and
     * init treats both alike.
     */
    @SerializedName("scan_garbage_times_guide_desc_mid")
    public String scanGarbageTimesGuideDescMid = "开通超级会员，立刻清理重复文件";
    @SerializedName("scan_garbage_times_button")
    public String scanGarbageTimesButton = "开通超级会员";
    /**
     * Null by default, so readers get null here unless the body supplies a non-empty link.
     */
    @SerializedName("scan_garbage_times_guide_url")
    public String scanGarbageTimesGuideUrl = null;

    @SerializedName("scan_garbage_times_guide_desc_vip")
    public String scanGarbageTimesGuideDescVip = "想要马上清理？";
    @SerializedName("scan_garbage_times_guide_desc_vip_mid")
    public String scanGarbageTimesGuideDescVipMid = "升级为超级会员，立刻清理重复文件";
    @SerializedName("scan_garbage_times_button_vip")
    public String scanGarbageTimesButtonVip = "升级超级会员";
    /**
     * Also null unless the body supplies a non-empty link; the plain and Vip links are filled
     * independently.
     */
    @SerializedName("scan_garbage_times_guide_url_vip")
    public String scanGarbageTimesGuideUrlVip = null;


    /** 查看所有重复文件引导文案*/
    @SerializedName("show_all_dup_files_guide_desc")
    public String showAllDupFilesGuideDesc = "开通超级会员，查看所有重复文件";
    @SerializedName("show_all_dup_files_button")
    public String showAllDupFilesButton = "开通超级会员";
    /**
     * Null unless the body gives a non-empty value.
     */
    @SerializedName("show_all_dup_files_guide_url")
    public String showAllDupFilesGuideUrl = null;

    @SerializedName("show_all_dup_files_guide_desc_vip")
    public String showAllDupFilesGuideDescVip = "升级为超级会员，查看所有重复文件";
    @SerializedName("show_all_dup_files_button_vip")
    public String showAllDupFilesButtonVip = "升级超级会员";
    @SerializedName("show_all_dup_files_guide_url_vip")
    public String showAllDupFilesGuideUrlVip = null;


    /** 删除重复文件引导文案*/
    @SerializedName("delete_dup_files_guide_desc")
    public String deleteDupFilesGuideDesc = "开通超级会员，快速清理重复文件";
    /**
     * The default text contains a literal X that nothing in this class replaces.
     */
    @SerializedName("delete_dup_files_guide_desc_with_size")
    public String deleteDupFilesGuideDescWithSize = "本次最多可释放X空间";
    @SerializedName("delete_dup_files_button")
    public String deleteDupFilesButton = "开通超级会员";
    @SerializedName("delete_dup_files_guide_url")
    public String deleteDupFilesGuideUrl = null;

    @SerializedName("delete_dup_files_guide_desc_vip")
    public String deleteDupFilesGuideDescVip = "升级为超级会员，快速清理重复文件";
    /**
     * Vip counterpart of the with-size text; it also keeps its literal X unless the body replaces
     * the whole string.
     */
    @SerializedName("delete_dup_files_guide_desc_vip_with_size")
    public String deleteDupFilesGuideDescVipWithSize = "升级为超级会员，快速清理重复文件，最多可释放X空间";
    @SerializedName("delete_dup_files_button_vip")
    public String deleteDupFilesButtonVip = "升级超级会员";
    @SerializedName("delete_dup_files_guide_url_vip")
    public String deleteDupFilesGuideUrlVip = null;


    /** 引导最大展示次数*/
    @SerializedName("max_show_garbage_guide_times")
    public int maxShowGarbageGuideTimes = 3;


    /** 引导展示频率 */
    @SerializedName("show_garbage_guide_frequency")
    public int showGarbageGuideFrequency = 7;


    /** 引导展示阈值 */
    @SerializedName("show_garbage_guide_threshold")
    public int showGarbageGuideThreshold = 50;


    /** 引导弹框展示上限等级*/
    @SerializedName("max_show_garbage_guide_level")
    public int maxShowGarbageGuideLevel = 1;


    /** 展示释放大小文案的最小阈值*/
    @SerializedName("show_delete_size_desc_threshold")
    public int showDeleteSizeDescThreshold = 1;

    /*************************************空文件夹引导文件*************************************/

    /** 查看所有空文件夹引导文案*/
    @SerializedName("show_all_empty_folder_guide_desc")
    public String showAllEmptyFolderGuideDesc = "开通超级会员，查看所有空文件夹";
    /**
     * Empty-folder group, laid out the same way as the duplicate-file group: description, button
     * and link, then the Vip trio.
     */
    @SerializedName("show_all_empty_folder_button")
    public String showAllEmptyFolderButton = "开通超级会员";
    @SerializedName("show_all_empty_folder_guide_url")
    public String showAllEmptyFolderGuideUrl = null;

    @SerializedName("show_all_empty_folder_guide_desc_vip")
    public String showAllEmptyFolderGuideDescVip = "升级为超级会员，查看所有空文件夹";
    @SerializedName("show_all_empty_folder_button_vip")
    public String showAllEmptyFolderButtonVip = "升级超级会员";
    @SerializedName("show_all_empty_folder_guide_url_vip")
    public String showAllEmptyFolderGuideUrlVip = null;


    /** 删除空文件夹引导文案*/
    @SerializedName("delete_empty_folder_guide_desc")
    public String deleteEmptyFolderGuideDesc = "开通超级会员，快速清理空文件夹";
    /**
     * Count-based text, with the same literal X as the size texts above.
     */
    @SerializedName("delete_empty_folder_guide_desc_with_size")
    public String deleteEmptyFolderGuideDescWithSize = "本次最多可清理X个空文件夹";
    @SerializedName("delete_empty_folder_button")
    public String deleteEmptyFolderButton = "开通超级会员";
    @SerializedName("delete_empty_folder_guide_url")
    public String deleteEmptyFolderGuideUrl = null;

    @SerializedName("delete_empty_folder_guide_desc_vip")
    public String deleteEmptyFolderGuideDescVip = "升级为超级会员，快速清理空文件夹";
    @SerializedName("delete_empty_folder_guide_desc_vip_with_size")
    public String deleteEmptyFolderGuideDescVipWithSize = "升级为超级会员，快速清理X个空文件夹";
    @SerializedName("delete_empty_folder_button_vip")
    public String deleteEmptyFolderButtonVip = "升级超级会员";
    @SerializedName("delete_empty_folder_guide_url_vip")
    public String deleteEmptyFolderGuideUrlVip = null;


    /** 展示带数量文案的最小阈值*/
    @SerializedName("show_delete_empty_size_desc_threshold")
    public int showDeleteEmptySizeDescThreshold = 10;


    /** 空文件夹扫描引导文案*/
    @SerializedName("scan_empty_times_guide_desc")
    public String scanEmptyTimesGuideDesc = "想要马上清理？";
    @SerializedName("scan_empty_times_guide_desc_mid")
    public String scanEmptyTimesGuideDescMid = "开通超级会员，立刻清理空文件夹";
    @SerializedName("scan_empty_times_button")
    public String scanEmptyTimesButton = "开通超级会员";
    /**
     * Null unless the body gives a non-empty link.
     */
    @SerializedName("scan_empty_times_guide_url")
    public String scanEmptyTimesGuideUrl = null;

    @SerializedName("scan_empty_times_guide_desc_vip")
    public String scanEmptyTimesGuideDescVip = "想要马上清理？";
    @SerializedName("scan_empty_times_guide_desc_vip_mid")
    public String scanEmptyTimesGuideDescVipMid = "升级为超级会员，立刻清理空文件夹";
    @SerializedName("scan_empty_times_button_vip")
    public String scanEmptyTimesButtonVip = "升级超级会员";
    @SerializedName("scan_empty_times_guide_url_vip")
    public String scanEmptyTimesGuideUrlVip = null;

    /**
     * GarbageConfig 构造函数
     *
     * @param body 配置信息的jsonString
     */
    public GarbageConfig(String body) {
        // A null or empty body skips parsing entirely, so every field keeps its default;
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(body)) {
            init(body);
        }
    }

    /**
     * 初始化
     */
    private void init(String body) {
        // One try covers both parse and copy. If anything throws, the catches below log it: fields
        // copied before the throw keep their new values, and the rest keep their defaults.
        try {
            Gson gson = new Gson();
            // Parsing into getClass() makes Gson build an instance of the runtime class. With no
            // no-argument constructor, this instance skips field initializers. For example, the
            // body {"scan_garbage_times_button":"x"} yields config.scanGarbageTimesButton = "x"
            // and every other string null.
            GarbageConfig config = gson.fromJson(body, getClass());
            if (config == null) {
                // Gson returns null for a body that is only whitespace or the JSON literal null;
                // the defaults then stand untouched.
                return;
            }
            ////////////////////////////////////重复文件引导文件
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDesc)) {
                // Rule for every string below: a non-empty parsed value replaces the current one.
                // An absent key, a JSON null or "" keeps the default, so a body cannot blank out a
                // text.
                scanGarbageTimesGuideDesc = config.scanGarbageTimesGuideDesc;
            }

            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDescMid)) {
                scanGarbageTimesGuideDescMid = config.scanGarbageTimesGuideDescMid;
            }

            // Button labels follow the same rule; sending "" leaves the default label in place.
            if (!TextUtils.isEmpty(config.scanGarbageTimesButton)) {
                scanGarbageTimesButton = config.scanGarbageTimesButton;
            }

            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideUrl)) {
                // For links the rule means a null default stays null until the body gives a
                // non-empty URL.
                scanGarbageTimesGuideUrl = config.scanGarbageTimesGuideUrl;
            }

            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDescVip)) {
                scanGarbageTimesGuideDescVip = config.scanGarbageTimesGuideDescVip;
            }

            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDescVipMid)) {
                scanGarbageTimesGuideDescVipMid = config.scanGarbageTimesGuideDescVipMid;
            }

            if (!TextUtils.isEmpty(config.scanGarbageTimesButtonVip)) {
                scanGarbageTimesButtonVip = config.scanGarbageTimesButtonVip;
            }

            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideUrlVip)) {
                scanGarbageTimesGuideUrlVip = config.scanGarbageTimesGuideUrlVip;
            }

            // Duplicate-file list texts, copied one by one under the same non-empty rule.
            if (!TextUtils.isEmpty(config.showAllDupFilesGuideDesc)) {
                showAllDupFilesGuideDesc = config.showAllDupFilesGuideDesc;
            }

            if (!TextUtils.isEmpty(config.showAllDupFilesButton)) {
                showAllDupFilesButton = config.showAllDupFilesButton;
            }

            if (!TextUtils.isEmpty(config.showAllDupFilesGuideUrl)) {
                showAllDupFilesGuideUrl = config.showAllDupFilesGuideUrl;
            }

            if (!TextUtils.isEmpty(config.showAllDupFilesGuideDescVip)) {
                showAllDupFilesGuideDescVip = config.showAllDupFilesGuideDescVip;
            }

            if (!TextUtils.isEmpty(config.showAllDupFilesButtonVip)) {
                showAllDupFilesButtonVip = config.showAllDupFilesButtonVip;
            }

            if (!TextUtils.isEmpty(config.showAllDupFilesGuideUrlVip)) {
                showAllDupFilesGuideUrlVip = config.showAllDupFilesGuideUrlVip;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDesc)) {
                deleteDupFilesGuideDesc = config.deleteDupFilesGuideDesc;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDescWithSize)) {
                // Each with-size text is independent of its plain text. A body containing only
                // delete_dup_files_guide_desc_with_size changes that string and leaves
                // deleteDupFilesGuideDesc at its default.
                deleteDupFilesGuideDescWithSize = config.deleteDupFilesGuideDescWithSize;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesButton)) {
                deleteDupFilesButton = config.deleteDupFilesButton;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesGuideUrl)) {
                deleteDupFilesGuideUrl = config.deleteDupFilesGuideUrl;
            }

            // Vip texts are not derived from the plain ones; each needs its own key in the body.
            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDescVip)) {
                deleteDupFilesGuideDescVip = config.deleteDupFilesGuideDescVip;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDescVipWithSize)) {
                deleteDupFilesGuideDescVipWithSize = config.deleteDupFilesGuideDescVipWithSize;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesButtonVip)) {
                deleteDupFilesButtonVip = config.deleteDupFilesButtonVip;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesGuideUrlVip)) {
                deleteDupFilesGuideUrlVip = config.deleteDupFilesGuideUrlVip;
            }

            // Zero counts as unset for these four, so a missing key or a 0 keeps the defaults
            // 3, 7, 50 and 1.
            if (config.maxShowGarbageGuideTimes != 0) {
                // Only 0 is filtered, so a negative value is copied; for example, -1 replaces the
                // default 3.
                maxShowGarbageGuideTimes = config.maxShowGarbageGuideTimes;
            }
            if (config.showGarbageGuideFrequency != 0) {
                showGarbageGuideFrequency = config.showGarbageGuideFrequency;
            }
            if (config.showGarbageGuideThreshold != 0) {
                showGarbageGuideThreshold = config.showGarbageGuideThreshold;
            }
            if (config.maxShowGarbageGuideLevel != 0) {
                maxShowGarbageGuideLevel = config.maxShowGarbageGuideLevel;
            }

            // Same zero-as-unset rule for a fifth int: a body value of 0 keeps the default 1.
            if (config.showDeleteSizeDescThreshold != 0) {
                showDeleteSizeDescThreshold = config.showDeleteSizeDescThreshold;
            }

            ////////////////////////////////////空文件夹引导文件
            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideDesc)) {
                // Empty-folder texts follow the same non-empty-wins rule as the duplicate-file
                // texts above.
                showAllEmptyFolderGuideDesc = config.showAllEmptyFolderGuideDesc;
            }

            if (!TextUtils.isEmpty(config.showAllEmptyFolderButton)) {
                showAllEmptyFolderButton = config.showAllEmptyFolderButton;
            }

            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideUrl)) {
                showAllEmptyFolderGuideUrl = config.showAllEmptyFolderGuideUrl;
            }

            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideDescVip)) {
                showAllEmptyFolderGuideDescVip = config.showAllEmptyFolderGuideDescVip;
            }

            if (!TextUtils.isEmpty(config.showAllEmptyFolderButtonVip)) {
                showAllEmptyFolderButtonVip = config.showAllEmptyFolderButtonVip;
            }

            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideUrlVip)) {
                showAllEmptyFolderGuideUrlVip = config.showAllEmptyFolderGuideUrlVip;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDesc)) {
                deleteEmptyFolderGuideDesc = config.deleteEmptyFolderGuideDesc;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDescWithSize)) {
                // The count text is replaced as a whole string; its X is not filled in here.
                deleteEmptyFolderGuideDescWithSize = config.deleteEmptyFolderGuideDescWithSize;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderButton)) {
                deleteEmptyFolderButton = config.deleteEmptyFolderButton;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideUrl)) {
                deleteEmptyFolderGuideUrl = config.deleteEmptyFolderGuideUrl;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDescVip)) {
                deleteEmptyFolderGuideDescVip = config.deleteEmptyFolderGuideDescVip;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDescVipWithSize)) {
                deleteEmptyFolderGuideDescVipWithSize = config.deleteEmptyFolderGuideDescVipWithSize;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderButtonVip)) {
                deleteEmptyFolderButtonVip = config.deleteEmptyFolderButtonVip;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideUrlVip)) {
                deleteEmptyFolderGuideUrlVip = config.deleteEmptyFolderGuideUrlVip;
            }

            // A 0 here keeps the default 10; any non-zero value, negative included, replaces it.
            if (config.showDeleteEmptySizeDescThreshold != 0) {
                showDeleteEmptySizeDescThreshold = config.showDeleteEmptySizeDescThreshold;
            }


            ////////////////////////////////////空文件夹扫描触发引导文件
            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDesc)) {
                // Last group, the empty-folder scan prompt, again copied only when non-empty.
                scanEmptyTimesGuideDesc = config.scanEmptyTimesGuideDesc;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDescMid)) {
                scanEmptyTimesGuideDescMid = config.scanEmptyTimesGuideDescMid;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesButton)) {
                scanEmptyTimesButton = config.scanEmptyTimesButton;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideUrl)) {
                scanEmptyTimesGuideUrl = config.scanEmptyTimesGuideUrl;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDescVip)) {
                scanEmptyTimesGuideDescVip = config.scanEmptyTimesGuideDescVip;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDescVipMid)) {
                scanEmptyTimesGuideDescVipMid = config.scanEmptyTimesGuideDescVipMid;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesButtonVip)) {
                scanEmptyTimesButtonVip = config.scanEmptyTimesButtonVip;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideUrlVip)) {
                scanEmptyTimesGuideUrlVip = config.scanEmptyTimesGuideUrlVip;
            }

        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so these two
            // catches must stay ahead of that one or the code will not compile. Malformed JSON is
            // only logged, and the defaults remain.
            Logger.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            // Logged at debug level like the Gson errors, and not rethrown.
            Logger.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Any other runtime exception is logged as a warning. Because the try block throws no
            // checked exceptions, Java's precise rethrow lets throw e compile without a throws
            // clause.
            Logger.w(TAG, "配置项初始化错误", e);
            if (Logger.isDebug()) {
                // The exception leaves the constructor only when Logger.isDebug() is true.
                // Otherwise the object is returned holding its defaults plus whatever was already
                // copied.
                throw e;
            }
        }
    }
}
