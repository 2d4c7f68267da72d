/*
 * Declares theme-skin operations: downloading a skin, selecting the current skin, and reading skin
 * status. Results of the download and selection calls come back through Kotlin function callbacks
 * rather than return values.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {

    void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> callBack);

    void startChainSkinManageActivity(Context context);

    /**
     * A Java implementation of the Function3 callback must return Unit.INSTANCE from invoke.
     */
    void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callBack);

    /**
     * Compare the returned int with the three status getters below, not with literal numbers.
     */
    int getCurrentSkinStatus(String skinId);

    String getCurrentSkinId();

    int getSkinStatusDefault();

    int getSkinStatusDownloading();

    int getSkinStatusDownloaded();

    ArrayList<String> getDownloadedSkinList();
}
