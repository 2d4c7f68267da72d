package com.baidu.netdisk.uiframe.container;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述(Description):Activity的一些配置信息<br>
 */
public class CommonActivityInfo implements Serializable {

    // 页面是否跟随主题变化
    @SerializedName("isDark")
    public Boolean mIsDark = false;

    // 弹出键盘，页面自适应模式
    @SerializedName("softInputMode")
    public int mSoftInputMode = 0;

    // 页面打开时入场动画ResId
    @SerializedName("onCreateEnterAnimRes")
    public int mOnCreateEnterAnimID = 0;

    // 页面打开时退场动画ResId
    @SerializedName("onCreateExitAnimRes")
    public int mOnCreateExitAnimID = 0;

    // 页面关闭时入场动画ResId
    @SerializedName("onFinishEnterAnimID")
    public int mOnFinishEnterAnimID = 0;

    // 页面关闭时退场动画ResId
    @SerializedName("onFinishExitAnimID")
    public int mOnFinishExitAnimID = 0;

    // 主题
    @SerializedName("themeID")
    public int mThemeID = 0;
}
