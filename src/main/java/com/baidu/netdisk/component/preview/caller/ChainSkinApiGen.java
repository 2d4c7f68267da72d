/*
 * Declares skin download, selection and status calls reached through the class named in @Caller.
 * Results of the download and selection calls arrive through Kotlin function callbacks rather than
 * return values.
 */
package com.baidu.netdisk.component.preview.caller;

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

    /**
     * The getSkinStatus* methods hand back ints by call, not as constants, so they cannot serve as
     * switch case labels and must be compared with if or equals.
     */
    int getSkinStatusDefault();

    int getSkinStatusDownloaded();

    int getSkinStatusDownloading();

    /**
     * Function3 takes String, Boolean and String and returns Unit; Java callers return
     * Unit.INSTANCE from invoke.
     */
    void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callback);

    void startChainSkinManageActivity(Context context);
}
