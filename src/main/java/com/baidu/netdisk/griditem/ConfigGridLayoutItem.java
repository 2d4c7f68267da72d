/*
 * Holds one entry of a grid-layout configuration, filled from JSON by Gson through the
 * @SerializedName keys, so field names in code differ from their JSON keys. Entries nest, because
 * grid_config_child holds a list of this same type and so builds a tree of items. Implementing
 * Serializable lets an item and its children go through Java serialization.
 */
package com.baidu.netdisk.griditem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfigGridLayoutItem implements Serializable {

    private static final String TAG = "GridLayoutItem";
    // GridLayoutItem list json
    @SerializedName("class_name")
    public String mItemEntrance;
    @SerializedName("item_title")
    public String mItemTitle;
    @SerializedName("icon_url")
    public String mItemIconUrl;
    @SerializedName("is_show_red_point")
    public boolean mIsShowRedPoint;
    @SerializedName("key_of_is_show_tooltip")
    public String mKeyOfIsShowToolTip;
    @SerializedName("tooltip_decs")
    public String mTooltipDecs;
    @SerializedName("item_ribbon_version")
    public String mRibbonVersion;
    @SerializedName("item_ribbon_start_time")
    public String mRibbonStartTime;
    @SerializedName("item_ribbon_end_time")
    public String mRibbonEndTime;
    @SerializedName("item_single_click_ribbon_des")
    public String mSingleClickRibbonDecs;
    @SerializedName("item_persistent_show_ribbon_des")
    public String mPersistentShowRibbonDecs;
    @SerializedName("is_white_list")
    public boolean isWhiteList;
    @SerializedName("is_min_version_limit")
    public boolean isMinVersionLimit;
    @SerializedName("is_max_version_limit")
    public boolean isMaxVersionLimit;
    @SerializedName("min_version")
    public String minVersion;
    @SerializedName("max_version")
    public String maxVersion;
    @SerializedName("white_list")
    public List<String> whiteList;
    /**
     * Child entries use the same schema recursively. The list stays null when the JSON has no
     * grid_config_child key.
     */
    @SerializedName("grid_config_child")
    public List<ConfigGridLayoutItem> childList;
    @SerializedName("red_point_version")
    public String mRedPointVersion;
    @SerializedName("key_of_new")
    public String mKeyOfNew;
    /**
     * The class has a no-argument constructor, so Gson keeps this initializer when url_target_type
     * is missing and the target type defaults to the string "0".
     */
    @SerializedName("url_target_type")
    public String mUrlTargetType = "0";
    @SerializedName("target_pkg_name")
    public String mTargetPkgName;
    @SerializedName("target_error_url")
    public String mTargetErrorUrl;
    @SerializedName("app_id")
    public String mAppId;
    @SerializedName("extra_from")
    public String mExtraFrom;
    @SerializedName("item_name")
    public String mItemName;
    @SerializedName("status_info")
    public String mStatusInfo;
    @SerializedName("statistics")
    public String mKeyOfStatistics;
    @SerializedName("show_statistics")
    public String mKeyOfShowStatistics;
    @SerializedName("path")
    public String mPath;
    @SerializedName("title_child")
    public String childTitle;
    @SerializedName("key_to_remove_after_click")
    public String mKeyToRemove;
    /**
     * This flag defaults to false when is_show_tooltip is absent. The other boolean flags also
     * fall back to false in that case, since that is their Java default.
     */
    @SerializedName("is_show_tooltip")
    public boolean isShowToolTip = false;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("is_need_refresh_tab_new")
    public boolean mIsNeedRefreshTabNew;
    @SerializedName("is_just_for_url")
    public boolean mIsJustForUrl;
    @SerializedName("request_code")
    public String mRequestCode;
    @SerializedName("ismanual_click")
    public boolean mIsManualClick;
}
