/*
 * Reads and writes key-value settings in a personal and a global store, and also offers read-only
 * server and Mispan lookups and two switch checks. Each method resolves a ConfigApiGen through the
 * CommunicationManager proxy at call time and forwards the key, value or default and the
 * immediately flag unchanged. Puts return nothing and are dropped without notice when the proxy
 * yields null. In that case getters do not return the caller's default: booleans give false, int,
 * long and float give -1, and Strings give null. No state is kept here, so whether a put is seen
 * by a later get depends entirely on the implementation.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 配置文件相关的操作
 */
public final class ConfigApi {

    /**
     * immediately is forwarded as given; when and how the value is stored is decided by the
     * implementation.
     */
    public static void personalConfigPutBoolean(String key, boolean value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.personalConfigPutBoolean(key,value,immediately);
        }
    }
    
    public static void personalConfigPutInt(String key, int value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.personalConfigPutInt(key,value,immediately);
        }
    }
    
    public static void personalConfigPutFloat(String key, float value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.personalConfigPutFloat(key,value,immediately);
        }
    }
    
    public static void personalConfigPutLong(String key, long value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.personalConfigPutLong(key,value,immediately);
        }
    }
    
    /**
     * A null value is passed straight through; this layer does not reject it.
     */
    public static void personalConfigPutString(String key, String value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.personalConfigPutString(key,value,immediately);
        }
    }
    
    /**
     * Without an implementation this returns false even when defValue is true;
     * personalConfigGetBoolean("k", true, false) then yields false.
     */
    public static boolean personalConfigGetBoolean(String key, boolean defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.personalConfigGetBoolean(key,defValue,immediately);
        }
        return false;
    }
    
    /**
     * The fallback -1 ignores defValue: personalConfigGetInt("k", 5, true) returns -1 when the
     * proxy gives null, and that result cannot be told apart from a stored -1.
     */
    public static int personalConfigGetInt(String key, int defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.personalConfigGetInt(key,defValue,immediately);
        }
        
        return -1;
    }
    
    /**
     * The int literal -1 widens to -1.0f here, again in place of defValue.
     */
    public static float personalConfigGetFloat(String key, float defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.personalConfigGetFloat(key,defValue,immediately);
        }
        
        return -1;
    }
    
    /**
     * -1 widens to -1L; a stored -1 and a missing implementation give the same result.
     */
    public static long personalConfigGetLong(String key, long defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.personalConfigGetLong(key,defValue,immediately);
        }
        
        return -1;
    }
    
    /**
     * Returns null instead of defValue when unresolved, so a caller passing a non-null default
     * still needs a null check.
     */
    public static String personalConfigGetString(String key, String defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.personalConfigGetString(key,defValue,immediately);
        }
        return null;
    }
    
    /**
     * false here means either that the implementation reports the key absent or that the
     * implementation could not be resolved.
     */
    public static boolean personalConfigHas(String key, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.personalConfigHas(key,immediately);
        }
        
        return false;
    }
    
    /**
     * The global setters mirror the personal ones one for one, with the same arguments and the
     * same silent drop when unresolved.
     */
    public static void globalConfigPutBoolean(String key, boolean value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.globalConfigPutBoolean(key,value,immediately);
        }
    }
    
    public static void globalConfigPutInt(String key, int value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.globalConfigPutInt(key,value,immediately);
        }
    }
    
    public static void globalConfigPutFloat(String key, float value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.globalConfigPutFloat(key,value,immediately);
        }
    }
    
    public static void globalConfigPutLong(String key, long value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.globalConfigPutLong(key,value,immediately);
        }
    }
    
    public static void globalConfigPutString(String key, String value, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            configApiGen.globalConfigPutString(key,value,immediately);
        }
    }
    
    /**
     * Same fallback rule as the personal getters: false, not defValue.
     */
    public static boolean globalConfigGetBoolean(String key, boolean defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.globalConfigGetBoolean(key,defValue,immediately);
        }
        return false;
    }
    
    /**
     * globalConfigGetInt("k", 3, false) gives -1 without an implementation, not 3.
     */
    public static int globalConfigGetInt(String key, int defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.globalConfigGetInt(key,defValue,immediately);
        }
        
        return -1;
    }
    
    public static float globalConfigGetFloat(String key, float defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.globalConfigGetFloat(key,defValue,immediately);
        }
        
        return -1;
    }
    
    public static long globalConfigGetLong(String key, long defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.globalConfigGetLong(key,defValue,immediately);
        }
        
        return -1;
    }
    
    /**
     * null replaces defValue when unresolved, as with personalConfigGetString.
     */
    public static String globalConfigGetString(String key, String defValue, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.globalConfigGetString(key,defValue,immediately);
        }
        return null;
    }
    
    /**
     * Like personalConfigHas, false covers both a missing key and a missing implementation.
     */
    public static boolean globalConfigHas(String key, boolean immediately) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.globalConfigHas(key,immediately);
        }
        
        return false;
    }
    
    /**
     * Takes no immediately flag, unlike the personal and global getters, and still returns null
     * rather than defValue when unresolved.
     */
    public static String serverConfigGetString(String key, String defValue) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.serverConfigGetString(key,defValue);
        }
        
        return null;
    }
    
    /**
     * Looks up by key only, with no default; null comes back both when the implementation returns
     * null and when it is missing.
     */
    public static String getMispanConfig(String key) {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.getMispanConfig(key);
        }
        
        return null;
    }
    
    /**
     * Both switch checks here default to false, so any behaviour they gate stays off when the
     * implementation is missing.
     */
    public static boolean getEnabledCustomSQLite() {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.getEnabledCustomSQLite();
        }
        
        return false;
    }
    
    public static boolean isFilePermissionsSwitchOpen() {
        ConfigApiGen configApiGen = CommunicationManager.getInstance().getProxy()
                .create(ConfigApiGen.class);
        
        if(configApiGen != null){
            return configApiGen.isFilePermissionsSwitchOpen();
        }
        
        return false;
    }
}
