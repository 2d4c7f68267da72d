/*
 * Fetches two string constants from a DCConstantApiGen that the CommunicationManager proxy creates
 * anew on each call. Each returns null when no proxy is available, so comparisons against them
 * need a null check first.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DCConstantCaller {
    public static String getFromLink(){
        DCConstantApiGen dcConstantApiGen = CommunicationManager.getInstance().getProxy().create(DCConstantApiGen.class);
        return dcConstantApiGen == null ? null  : dcConstantApiGen.getFromLink();
    }
    
    public static String getActionStart(){
        DCConstantApiGen dcConstantApiGen = CommunicationManager.getInstance().getProxy().create(DCConstantApiGen.class);
        return dcConstantApiGen == null ? null  : dcConstantApiGen.getActionStart();
    }
}
