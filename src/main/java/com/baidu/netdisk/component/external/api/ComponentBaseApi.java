/*
 * Gives other components access to shared base helpers by resolving a ComponentBaseHelperApiGen
 * through the CommunicationManager proxy on every call. The helpers cover identifiers, skin theme,
 * user agent and cookie strings, toasts, error reporting and message coding. Each method forwards
 * its arguments unchanged and returns the delegate's result. The class keeps no fields, so no
 * value is cached and no call order is required. When the proxy yields null, String methods return
 * null, boolean methods return false and reportErrorToXray does nothing.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 外提的接口
 */
public final class ComponentBaseApi {
    
    /**
     * Returns null when the helper is missing, so any value built from the CUID must handle null.
     */
    public static String getCUID(Context context) {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getCUID(context); 
        }
        return null;
    }
    
    public static String getZid() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getZid(); 
        }
        return null;
    }
    
    /**
     * getSkinTheme falls back to null while isDefaultSkinTheme falls back to false, so without the
     * helper a caller sees no theme name and a non-default answer at the same time.
     */
    public static String getSkinTheme(Context context) {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getSkinTheme(context); 
        }
        return null;
    }
    
    public static boolean isDefaultSkinTheme(Context context) {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.isDefaultSkinTheme(context); 
        }
        return false;
    }
    
    /**
     * Nothing reports whether the error was passed on, whether the call is dropped for a missing
     * helper or handled by it.
     */
    public static void reportErrorToXray(String category, String message) {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            componentBaseHelperApiGen.reportErrorToXray(category,message);
        }
    }
    
    /**
     * Returns null, not the input url, when the helper is missing, so a caller that uses the
     * result as its request address would get null instead of its original string.
     */
    public static String appendCommonParams(String url){
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.appendCommonParams(url);
        }
        return null;
    }
    
    /**
     * getUserAgent and getCookie take no arguments and both yield null without the helper, so
     * request code using them must allow for a missing header value.
     */
    public static String getUserAgent() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getUserAgent();
        }
        return null;
    }
    
    public static String getCookie() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getCookie();
        }
        return null;
    }
    
    /**
     * getIMEI, getMacAddress, getDeviceId and getCid follow the same shape and all yield null
     * without the helper.
     */
    public static String getIMEI() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getIMEI();
        }
        return null;
    }
    
    public static String getMacAddress() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getMacAddress();
        }
        return null;
    }
    
    public static String getDeviceId() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getDeviceId();
        }
        return null;
    }
    
    public static String getCid() {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.getCid();
        }
        return null;
    }
    
    /**
     * A false result covers both a false from the helper and no helper at all.
     */
    public static boolean showToast(String message, int icon) {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.showToast(message, icon); 
        }
        return false;
    }
    
    /**
     * msg and code go to the helper as given and its result is returned unchanged; what code
     * selects is decided there, and null comes back when the helper is missing.
     */
    public static String methodRC4Coding(String msg, int code) {
        ComponentBaseHelperApiGen componentBaseHelperApiGen = CommunicationManager.getInstance().getProxy()
                .create(ComponentBaseHelperApiGen.class);
        
        if(componentBaseHelperApiGen != null){
            return componentBaseHelperApiGen.methodRC4Coding(msg, code); 
        }
        return null;
    }
}
