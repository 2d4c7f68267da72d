/*
 * Performs file actions for a Cloud P2p context (move, rename, delete, save, download, open and
 * preview) by resolving a CloudP2pFileApiGen through the CommunicationManager proxy at each call.
 * Each method delegates with the same arguments in the same order. Results travel back only
 * through the CloudP2pCallBack given to move, rename and delete; the other methods return nothing.
 * When the proxy yields null the call is dropped, so no callback fires and the caller is not told.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;
import java.util.Map;

/**
 * Cloud P2p 文件操作API
 */
public final class CloudP2pFileApi {

    /**
     * The two id arrays are handed over as they are; no length, null or empty check is made here,
     * so any such rule lives in the implementation.
     */
    public static void move(Activity context, long uk, long fromDirId, long toDirId,
            long[] fromFids, long[] toFids, CloudP2pCallBack<Boolean> componentCallBack) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.move(context, uk, fromDirId, toDirId, fromFids, toFids, componentCallBack); 
        }
    }
   
    public static void rename(Activity context, long uk, long fileId, String newname,
            CloudP2pCallBack<Boolean> componentCallBack) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.rename(context, uk, fileId,newname, componentCallBack);
        }
    }
    
    /**
     * fsIds and srcFids reach the implementation unchanged, including when they are null or empty.
     */
    public static void delete(Activity context, long uk, long[] fsIds, long[] srcFids, 
            CloudP2pCallBack<Boolean> componentCallBack) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.delete(context, uk, fsIds,srcFids, componentCallBack);
        }
    }
    
    /**
     * save and download take the same shareType, fileId, shareId and filePathList arguments and
     * differ only in the delegate method they reach.
     */
    public static void save(Activity context, String shareType, long fileId, long shareId, 
            List<Map<String, Object>> filePathList) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.save(context, shareType, fileId, shareId,filePathList);
        }
    }
    
    public static void download(Activity activity, String shareType, long fileId, long shareId, 
            List<Map<String, Object>> filePathList) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.download(activity, shareType, fileId, shareId,filePathList);
        }
    }
   
    /**
     * fileMetaData is a loosely typed map whose keys are read by the implementation, not here;
     * openDir and previewFile share this shape.
     */
    public static void openDir(Activity context, Map<String, Object> fileMetaData) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.openDir(context, fileMetaData);
        }
    }
    
    public static void previewFile(Activity context, Map<String, Object> fileMetaData) {
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.previewFile(context, fileMetaData);
        }
    }
    /**
     * uk and the paging values currentPageNum, startPageNum and haveNextPage arrive as Strings and
     * are forwarded without parsing, so any number or flag format is checked only by the
     * implementation.
     */
    public static void previewImage(Activity context, Map<String, Object> currentMetaData,List<Map<String, Object>> allMetaDataList,
                                    String currentPageNum, String startPageNum, String orderType,String uk,String haveNextPage){
        CloudP2pFileApiGen cloudP2pFileApiGen = CommunicationManager.getInstance().getProxy()
                .create(CloudP2pFileApiGen.class);
        if(cloudP2pFileApiGen != null){
            cloudP2pFileApiGen.previewImage(context,currentMetaData,allMetaDataList,currentPageNum,startPageNum,orderType,uk,haveNextPage);
        }
    }

}
