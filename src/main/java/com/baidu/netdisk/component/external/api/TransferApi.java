/*
 * Lets callers drive transfer-related behaviour by resolving a TransferExtApiGen through the
 * CommunicationManager proxy on each call. The methods forward upload activity results, read task
 * counts and tab values, register a change callback and open transfer screens. Arguments pass
 * through unchanged and results come straight back. When the proxy yields null, void methods do
 * nothing and the numeric methods return -1.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 传输相关的操作
 */
public final class TransferApi {

    /**
     * Takes the three values of an activity result as received and passes them on with the
     * activity; no request code is filtered at this layer.
     */
    public static void handlerUploadActivityResult(FragmentActivity activity, int requestCode,
                                                   int resultCode, Intent data) {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            transferExtApiGen.handlerUploadActivityResult(activity,requestCode,resultCode,data);
        }
    }
    
    /**
     * Returns the implementation's count, or -1 widened to long when it cannot be resolved.
     */
    public static long transferTaskNumber() {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            return transferExtApiGen.transferTaskNumber(); 
        }
        
        return -1;
    }
    
    /**
     * The callback is handed over only when the implementation exists; otherwise it is never
     * registered and will not be called.
     */
    public static void listenTransferTaskChange(ITransferTaskChangeCallback callback) {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            transferExtApiGen.listenTransferTaskChange(callback);
        }
    }
    
    /**
     * Returns the implementation's long result, or -1 when unresolved.
     */
    public static long fireHideIndicator() {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            return transferExtApiGen.fireHideIndicator(); 
        }
        
        return -1;
    }
    
    /**
     * -1 is the fallback when the implementation is missing.
     */
    public static int getFinishedTab() {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            return transferExtApiGen.getFinishedTab(); 
        }
        
        return -1;
    }
    
    /**
     * Both screen-opening methods need an Activity and do nothing when the implementation cannot
     * be resolved.
     */
    public static void showBatteryPrivilegeGuide(Activity activity) {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            transferExtApiGen.showBatteryPrivilegeGuide(activity); 
        }
    }
    
    public static void openTransferListTabIntent(Activity activity) {
        TransferExtApiGen transferExtApiGen = CommunicationManager.getInstance().getProxy()
                .create(TransferExtApiGen.class);
        
        if(transferExtApiGen != null){
            transferExtApiGen.openTransferListTabIntent(activity);
        }
    }
}
