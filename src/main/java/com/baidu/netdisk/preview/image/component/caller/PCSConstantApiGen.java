/*
 * Supplies values through getters instead of constants: two String names, an int default and a
 * content Uri, each resolved by the provider named in the @Caller string.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {

    public abstract String getExtraInfoNum();


    public abstract String getDownloadState();


    public abstract int getDefaultStatue();


    /**
     * Returns an android.net.Uri, a form that ContentResolver queries accept.
     */
    public abstract Uri getContentUri();


}
