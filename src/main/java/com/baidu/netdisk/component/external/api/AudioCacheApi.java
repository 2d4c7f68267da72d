/*
 * Exposes audio cache and m3u8/ts cache operations as static calls. Each call resolves an
 * AudioCacheUtilsGen through the CommunicationManager proxy at call time and forwards its
 * arguments unchanged. The class has no fields, so every call repeats the lookup and this layer
 * imposes no setup step or call order. When the proxy yields null the action is skipped: void
 * methods do nothing, String methods return null and boolean methods return false.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.io.File;

/**
 * 备份音乐专辑在线播放模块外部接口
 */
public final class AudioCacheApi {

    /**
     * Returns null rather than a path when no implementation is resolved, so a caller must check
     * before building a File from the result.
     */
    public static String getAudioDefaultCachePath() {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        // The proxy result can be null, as this check allows; without the check the delegate call
        // would throw NullPointerException, and every method below repeats the same guard.
        if(audioCacheUtilsGen != null){
            return audioCacheUtilsGen.getAudioDefaultCachePath(); 
        }
        return null;
    }
    
    public static void checkToClearPlayAudioCache(String dlinkCacheKey) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.checkToClearPlayAudioCache(dlinkCacheKey);
        }
    }
    
    public static void clearAllCache() {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.clearAllCache();
        }
    }
    
    /**
     * false is both the delegate's negative answer and the result when the implementation cannot
     * be resolved, so the two cases look the same to the caller.
     */
    public static boolean isM3u8Available(String videoDlink) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            return audioCacheUtilsGen.isM3u8Available(videoDlink);
        }
        
        return false;
    }
    
    /**
     * Same fallback as isM3u8Available: the dlink is forwarded as given and false comes back when
     * nothing is resolved.
     */
    public static boolean isM3u8AvailableNoTimeLimit(String videoDlink) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            return audioCacheUtilsGen.isM3u8AvailableNoTimeLimit(videoDlink);
        }
        
        return false;
    }
    
    /**
     * Adding and removing m3u8 files are separate forwards, and this class tracks nothing itself,
     * so any pairing between putM3u8File and removeM3u8FromMap is kept by the implementation.
     */
    public static void putM3u8File(File file) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.putM3u8File(file);
        }
    }
    
    public static void removeM3u8FromMap(File file) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.removeM3u8FromMap(file);
        }
    }
    
    /**
     * A missing implementation yields false, which reads the same as the implementation refusing
     * the write.
     */
    public static boolean isAllowWriteM3u8(String filename) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            return audioCacheUtilsGen.isAllowWriteM3u8(filename);
        }
        
        return false;
    }
    
    public static void setCurrentPlayVideoMd5(String md5) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.setCurrentPlayVideoMd5(md5);
        }
    }
    
    public static void putTsFile(File file) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.putTsFile(file);
        }
    }
    
    /**
     * Returns null when unresolved; a caller chaining this into getM3u8CacheFilePath would then
     * pass null as the cache key, and that call also returns null if the lookup fails again.
     */
    public static String getM3u8CacheKey(String fsId) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            return audioCacheUtilsGen.getM3u8CacheKey(fsId);
        }
        
        return null;
    }
    
    public static String getM3u8CacheFilePath(String cacheKey) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            return audioCacheUtilsGen.getM3u8CacheFilePath(cacheKey);
        }
        
        return null;
    }
    
    /**
     * key and dlink are passed through in this order and nothing is returned, so neither a skipped
     * call nor a failed task is visible here.
     */
    public static void addFirstTsPreloadTask(String key, String dlink) {
        AudioCacheUtilsGen audioCacheUtilsGen = CommunicationManager.getInstance().getProxy()
                .create(AudioCacheUtilsGen.class);
        
        if(audioCacheUtilsGen != null){
            audioCacheUtilsGen.addFirstTsPreloadTask(key,dlink);
        }
        
    }


}
