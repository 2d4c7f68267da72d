package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 群组皮肤相关接口
 */
@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {

    /**
     * 获得当前群组皮肤ID
     * */
    public String getCurrentSkinId();
    /**
     * 设置当前群组皮肤
     * */
    public void setCurrentSkinId(String newSkinId, Function3<String, Boolean, String, Unit> block);

    /**
     * 获取指定id的群组皮肤设置状态
     * */
    public int getCurrentSkinStatus(String skinId);

    /**
     * 获取当前已经下载的群组皮肤列表
     * */
    public ArrayList<String> getDownloadedSkinList();

    /**
     * 下载群组皮肤
     * */
    public void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> block);

    /**
     * 启动群组皮肤管理activity
     * */
    public void startChainSkinManageActivity(Context context);

    /**
     * 获取皮肤为未设置状态的常量
     * */
    public int getSkinStatusDefault();
    /**
     * 获取皮肤已下载的常量
     * */
    public int getSkinStatusDownloaded();
    /**
     * 获取皮肤下载中的常量
     * */
    public int getSkinStatusDownloading();

}
