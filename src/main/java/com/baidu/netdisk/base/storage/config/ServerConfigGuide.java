/*
 * Parses a server-sent JSON string with Gson into preview-guide, album, import and guide settings.
 * Because the String constructor is the only one, Gson builds the parsed copy without running
 * field initializers. init copies the plain fields straight across, but copies fields with
 * non-trivial defaults only when the parsed value is set, so those defaults survive absent keys.
 * On empty, malformed or JSON null input every field keeps its initializer.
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
 * 服务端配置描述信息类，用于解析图片预览引导、相册及导入引导等配置项
 */
public class ServerConfigGuide {
    private static String TAG = "ConfigYouaGuide";

    /**
     * 24*60*60*1000 = 86,400,000 is computed in int arithmetic, fits below Integer.MAX_VALUE, and
     * is then widened to long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;

    public static final int GUIDE_TYPE_1 = 1;
    public static final int GUIDE_TYPE_2 = 2;

    @SerializedName("show_album_refresh_view_bg")
    public boolean showAlbumRefreshViewBg = false;
    @SerializedName("need_open_wap_page")
    public boolean needOpenWapPage = false;
    @SerializedName("show_image_preview_guide")
    public boolean showImagePreviewGuide;
    @SerializedName("preview_count_for_guide")
    public int previewCountForGuide;
    @SerializedName("preview_guide_display_interval")
    public int previewGuideDisplayInterval;
    @SerializedName("preview_guide_title")
    public String previewGuideTitle;
    @SerializedName("preview_guide_desc")
    public String previewGuideDesc;
    @SerializedName("preview_guide_btn_text")
    public String previewGuideBtnText;
    @SerializedName("preview_guide_jump_url")
    public String previewGuideJumpUrl;
    @SerializedName("preview_guide_bg_url")
    public String previewGuideBgUrl;
    /**
     * Starts as a fresh YiKeTabConfig, and init never replaces it with null, even when parsing
     * fails.
     */
    @SerializedName("yike_tab_config")
    public YiKeTabConfig yikeTabConfig = new YiKeTabConfig();
    /**
     * Has no initializer, so it stays null unless the JSON carries a backup_tip_config object.
     */
    @SerializedName("backup_tip_config")
    public BackupTipConfig backupTipConfig;
    @SerializedName("max_import_count")
    public int maxImportCount = 10;
    @SerializedName("guide_type")
    public int guideType = GUIDE_TYPE_1;
    @SerializedName("guide_url")
    public String guideUrl = "https://pan.baidu.com/component/view/1778?from=baocun1";

    public ServerConfigGuide(final String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            init(jsonContent);
        }
    }


    /**
     * 解析配置项并逐条赋值
     */
    private void init(final String jsonContent) {
        try {
            ServerConfigGuide config = new Gson().fromJson(jsonContent, getClass());
            if (config == null) {
                return;
            }

            // These ten fields are copied unconditionally. A missing key gives false, 0 or null,
            // which matches their own defaults.
            showAlbumRefreshViewBg = config.showAlbumRefreshViewBg;
            needOpenWapPage = config.needOpenWapPage;
            showImagePreviewGuide = config.showImagePreviewGuide;
            previewCountForGuide = config.previewCountForGuide;
            previewGuideDisplayInterval = config.previewGuideDisplayInterval;
            previewGuideTitle = config.previewGuideTitle;
            previewGuideDesc = config.previewGuideDesc;
            previewGuideBtnText = config.previewGuideBtnText;
            previewGuideJumpUrl = config.previewGuideJumpUrl;
            previewGuideBgUrl = config.previewGuideBgUrl;

            // A parsed tab config replaces the default only when isValid() accepts it. Otherwise
            // the YiKeTabConfig built by this instance's initializer stays.
            if (config.yikeTabConfig != null && config.yikeTabConfig.isValid()) {
                yikeTabConfig = config.yikeTabConfig;
            }

            if (config.backupTipConfig != null) {
                backupTipConfig = config.backupTipConfig;
            }

            // If maxImportCount or guideType is absent, it arrives as 0, so the built-in default
            // is kept in that case.
            if (config.maxImportCount != 0) {
                // An explicit 0 cannot be told apart from a missing key, so 0 can never be set.
                // For example, {"max_import_count":0,"guide_type":2} yields maxImportCount 10 and
                // guideType 2.
                maxImportCount = config.maxImportCount;
            }
            if (config.guideType != 0) {
                guideType = config.guideType;
            }
            // TextUtils.isEmpty rejects both null and an empty string, so "guide_url":"" also
            // keeps the built-in link.
            if (!TextUtils.isEmpty(config.guideUrl)) {
                guideUrl = config.guideUrl;
            }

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
            KernelLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }

}
