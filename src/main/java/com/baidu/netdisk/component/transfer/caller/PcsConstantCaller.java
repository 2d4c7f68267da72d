/*
 * Reads PCS constants from a PCSConstantApiGen implementation, fetched through the
 * CommunicationManager proxy afresh on each call. The constants are a download state string, a
 * default status, an extra info string and a content Uri. Without an implementation the String and
 * Uri getters return null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PcsConstantCaller {

    public static String getDownloadState(){
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if(api != null){
           return api.getDownloadState();
        }
        return null;
    }

    /**
     * Falls back to -1 when no implementation is found, unlike the other getters in this class,
     * which fall back to null.
     */
    public static int getDefaultStatue(){
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if(api != null){
            return api.getDefaultStatue();
        }
        return -1;
    }

    public static String getExtraInfoNum(){
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if(api != null){
            return api.getExtraInfoNum();
        }
        return null;
    }

    public static Uri getContentUri(){
        PCSConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSConstantApiGen.class);
        if(api != null){
            return api.getContentUri();
        }
        return null;
    }


}
