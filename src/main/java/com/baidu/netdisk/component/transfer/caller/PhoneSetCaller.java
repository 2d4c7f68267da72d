/*
 * Forwards phone-number setting operations to a PhoneSetApiGen implementation from the
 * CommunicationManager proxy, looked up again on every call. openPhoneSetPage passes on the auth
 * token, the flag and the trigger source. The other three methods return strings, two of them read
 * from a given Intent. Without an implementation the page does not open and every getter returns
 * null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class PhoneSetCaller {

    public static void openPhoneSetPage(Context mContext, String authToken, boolean isFunctionNotSupport, String triggeredFrom){
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if(api != null){
            api.openPhoneSetPage( mContext,  authToken,  isFunctionNotSupport,  triggeredFrom);
        }
    }

    public static String getPhoneSetResultAction(){
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if(api != null){
            return api.getPhoneSetResultAction( );
        }
        return null;
    }

    /**
     * null means either that no implementation exists or that the implementation returned null for
     * this intent, so a null result does not say which.
     */
    public static String getCallbackId(Intent intent){
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if(api != null){
            return api.getCallbackId( intent);
        }
        return null;
    }

    public static String getPhoneNum(Intent intent){
        PhoneSetApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PhoneSetApiGen.class);
        if(api != null){
            return api.getPhoneNum( intent);
        }
        return null;
    }


}
