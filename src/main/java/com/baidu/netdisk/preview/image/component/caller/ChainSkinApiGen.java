/*
 * Declares skin operations: opening the skin management page, reading and setting the current skin
 * id, reading the skin status codes, downloading a theme, and listing downloaded themes.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Status values are exposed as methods returning ints rather than constants. Setting a skin and
 * downloading one report back through Kotlin function callbacks instead of return values.
 */
@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {
    /**
     * 启动 皮肤风格设置页面
     * @param act
     */
    void startChainSkinManageActivity(Context act);


    /**
     * 获取当前皮肤状态
     * @param currentSkinId
     */
    int getCurrentSkinStatus(String currentSkinId);

    /**
     * 获取当前皮肤id
     */
    String getCurrentSkinId();

    /**
     * 设置当前的皮肤
     */
    void setCurrentSkinId(String currentSkinId, Function3<String, Boolean, String, Unit> callback);

    /**
     * 获取皮肤已下载状态
     */
    int getSkinStatusDownloaded();
    /**
     * 获取皮肤默认状态
     */
    int getSkinStatusDefault();
    /**
     * 获取皮肤下载状态
     */
    int getSkinStatusDownloading();

    /**
     * 下载主题
     * @param themeId id
     * @param onResult 下载结果回调
     */
    void downloadThemeSkin(String themeId, Function2<String, Boolean, Unit> onResult);

    /**
     * 获取已经下载的主题列表
     */
    ArrayList<String> getDownloadedSkinList();
}
