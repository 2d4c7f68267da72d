/*
 * Opens commercial guide dialogs by resolving a BusinessGuideExtApiGen through the
 * CommunicationManager proxy on each call and passing the activity and arguments straight to it.
 * If the proxy returns null the call silently does nothing, so no dialog appears and a supplied
 * callback is never invoked from this layer.
 */
package com.baidu.netdisk.component.external.api;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Map;

/**
 * 商业化引导（SVIP, 空间限制）
 */
public final class BusinessGuideApi {

    public static void showSVIPGuideDialog(FragmentActivity activity, int svipCode, String suffix, 
            String svipTraceFrom, IBusinessGuideCallback callback) {
        
        BusinessGuideExtApiGen businessGuideExtApiGen = CommunicationManager.getInstance()
                .getProxy().create(BusinessGuideExtApiGen.class);
        
        if(businessGuideExtApiGen != null){
            businessGuideExtApiGen.showSVIPGuideDialog(activity,svipCode, suffix, svipTraceFrom, callback);
        }
    }
    
    /**
     * extraParams, filterMode, title, msg and jumpMode are forwarded untouched in this order; this
     * layer does not validate any of them.
     */
    public static void showGuideDialog(FragmentActivity activity, int productCode, 
            Map<String, String> extraParams, int filterMode, String title, String msg, String jumpMode, 
            IBusinessGuideCallback callback) {
        
        BusinessGuideExtApiGen businessGuideExtApiGen = CommunicationManager.getInstance()
                .getProxy().create(BusinessGuideExtApiGen.class);
        
        if(businessGuideExtApiGen != null){
            businessGuideExtApiGen.showGuideDialog(activity,productCode, extraParams, 
                    filterMode, title, msg, jumpMode, callback);
        }
    }
     
    /**
     * Unlike the two methods above this one takes no callback, so the caller gets no result or
     * outcome back.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String msg, String jumpMode) {
        BusinessGuideExtApiGen businessGuideExtApiGen = CommunicationManager.getInstance()
                .getProxy().create(BusinessGuideExtApiGen.class);
        
        if(businessGuideExtApiGen != null){
            businessGuideExtApiGen.showSpaceLimitGuideDialog(activity,title,msg,jumpMode);
        }
    }

}
