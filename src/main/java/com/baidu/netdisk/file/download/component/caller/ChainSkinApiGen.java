/*
 * Declares skin (theme) calls on the named provider: reading and setting the current skin,
 * downloading a skin, listing downloaded skins and reading skin status codes.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {
    String getCurrentSkinId(); // 获取当前皮肤id

    /**
     * The callback's three arguments are a string, a boolean and a string, and it returns Unit.
     */
    void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> function1);// 设置当前皮肤id

    void startChainSkinManageActivity(Context mContext);

    int getCurrentSkinStatus(String skinId);


    void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> function1);// 下载皮肤

    ArrayList<String> getDownloadedSkinList();// 获取已下载皮肤id列表

    /**
     * The three status getters return the int codes that getCurrentSkinStatus results can be
     * compared with, in place of literal numbers.
     */
    int getSkinStatusDefault();

    int getSkinStatusDownloading();

    int getSkinStatusDownloaded();
}
