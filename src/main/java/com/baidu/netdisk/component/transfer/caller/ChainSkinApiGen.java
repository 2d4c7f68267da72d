/*
 * Reads and changes the skin through the named provider. Status codes are ints, and selection and
 * download report back through Kotlin function callbacks.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@Caller("com.baidu.netdisk.main.provider.ChainSkinApi")
public interface ChainSkinApiGen {
    /**
     * Compare this int with the values from getSkinStatusDownloading, getSkinStatusDefault and
     * getSkinStatusDownloaded rather than with literals, since the provider supplies those values.
     */
    int getCurrentSkinStatus(final String from);
    int getSkinStatusDownloading();
    int getSkinStatusDefault();
    void startChainSkinManageActivity(final Context context);
    ArrayList<String> getDownloadedSkinList();
    /**
     * Function3 callback: a Java implementation of invoke must return Unit.INSTANCE.
     */
    void setCurrentSkinId(final String path, final Function3<String, Boolean, String, Unit> callback);
    String getCurrentSkinId();
    void downloadThemeSkin(final String path, final Function2<String, Boolean, Unit> callback);
    int getSkinStatusDownloaded();

}
