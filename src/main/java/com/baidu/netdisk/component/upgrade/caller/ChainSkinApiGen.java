/*
 * Declares skin queries and actions routed to the provider named in @Caller. The outcomes of
 * downloads and skin changes come back through Kotlin function callbacks instead of return values.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@Caller(value = "com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {

    ArrayList<String> getDownloadedSkinList();

    /**
     * The callback receives a String and a Boolean and returns Unit.
     */
    void downloadThemeSkin(String themeId, Function2<String, Boolean, Unit> function);

    /**
     * The callback receives two Strings and a Boolean.
     */
    void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> function);

    void startChainSkinManageActivity(Context context);

    /**
     * Status codes are plain ints, so compare them with the values from the three getters below
     * rather than with literal numbers.
     */
    int getCurrentSkinStatus(String themeId);

    int getSkinStatusDefault();

    int getSkinStatusDownloading();

    int getSkinStatusDownloaded();

    String getCurrentSkinId();
}
