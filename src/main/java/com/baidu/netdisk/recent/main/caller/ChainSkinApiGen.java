/*
 * Declares theme-skin operations: download, read and set the current skin, list downloaded skins
 * and open the skin manager. Status codes are exposed as methods, so callers read them here
 * instead of holding constants. Download and switch results arrive through Kotlin function
 * callbacks, which Java implementations must end by returning Unit.INSTANCE.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {
    void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> callback);

    String getCurrentSkinId();

    int getCurrentSkinStatus(String skinId);

    ArrayList<String> getDownloadedSkinList();

    int getSkinStatusDefault();

    int getSkinStatusDownloaded();

    int getSkinStatusDownloading();

    void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callback);

    void startChainSkinManageActivity(Context context);
}
