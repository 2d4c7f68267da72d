/*
 * Declares skin status queries, skin download and selection, and a management screen, all bound
 * through @Caller to the named provider. Skin status comes back as int codes, and three getters
 * expose the default, downloading and downloaded codes by name.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {
    int getSkinStatusDefault();
    int getSkinStatusDownloading();
    int getSkinStatusDownloaded();
    ArrayList<String> getDownloadedSkinList();
    String getCurrentSkinId();
    int getCurrentSkinStatus(String skinId);
    /**
     * Completion is reported through a Function2 of String and Boolean. setCurrentSkinId instead
     * takes a Function3 that adds a second String.
     */
    void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> callback);
    void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callback);
    void startChainSkinManageActivity(Context context);
}
