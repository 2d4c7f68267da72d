/*
 * Static wrappers over an OfflineResourcesApiGen implementation for counting, listing, deleting
 * and updating offline resource records, building a server URL and opening an image preview. Each
 * call looks the implementation up through the CommunicationManager proxy, forwards the arguments
 * as given and keeps nothing between calls. The fallback when no implementation comes back depends
 * on the return type. The int counters give -1, the list and URL give null, and the boolean
 * deletes and update give false. The void methods simply do nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;

import java.util.ArrayList;
import java.util.List;

public final class OfflineResourcesCaller {

    /**
     * Returns -1 when no implementation is found, so a caller should check for -1 before treating
     * the result as a size.
     */
    public static int getTaskSizeByStatus(Context context) {
        OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if(api != null){
            return api.getTaskSizeByStatus( context);
        }
        return -1;
    }

        /**
         * Returns null, not an empty list, when no implementation is found, so iterating the
         * result without a null check can throw.
         */
        public static ArrayList<String> getOfflineResourcesIdByStatus(Context context, OfflineResourceEnum status) {
            OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                    .create(OfflineResourcesApiGen.class);
            if(api != null){
                return api.getOfflineResourcesIdByStatus( context,  status);
            }
            return null;
        }

    public static void deleteOfflineResourceByTaskId(Context context, String originTaskId){
        OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if(api != null){
            api.deleteOfflineResourceByTaskId( context,  originTaskId);
        }
    }

        public static boolean deleteOfflineResourceByTaskType(Context context, int type) {
            OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                    .create(OfflineResourcesApiGen.class);
            if(api != null){
                return api.deleteOfflineResourceByTaskType( context,  type);
            }
            return false;
        }

        /**
         * false is returned both when no implementation is found and when the implementation
         * itself returns false.
         */
        public static boolean deleteOfflineResourceByTaskIds(Context context, List<String> originTaskIds) {
            OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                    .create(OfflineResourcesApiGen.class);
            if(api != null){
                return api.deleteOfflineResourceByTaskIds( context,  originTaskIds);
            }
            return false;
        }

        /**
         * Like getOfflineBtTask below, this takes no arguments and returns -1 when no
         * implementation is found.
         */
        public static int getOfflineTransferTask() {
            OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                    .create(OfflineResourcesApiGen.class);
            if(api != null){
                return api.getOfflineTransferTask();
            }
            return -1;
        }

        public static int getOfflineBtTask() {
            OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                    .create(OfflineResourcesApiGen.class);
            if(api != null){
                return api.getOfflineBtTask();
            }
            return -1;
        }

    public static String getServerUrl(Context context, Bundle bundle){
        OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if(api != null){
            return api.getServerUrl( context,  bundle);
        }
        return null;
    }

        public static boolean updateOfflineResourceByServerPath(Context context, ArrayList<CloudFile> list) {
            OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                    .create(OfflineResourcesApiGen.class);
            if(api != null){
                return api.updateOfflineResourceByServerPath( context,  list);
            }
            return false;
        }

    /**
     * The callback is handed to the implementation as is. When none is found, no preview opens and
     * the callback is never passed on, so it will not be invoked through this path.
     */
    public static void openImagePreviewActivity(Context context,final String mPath,
            final List<String> imgPaths, IOfflineLoaderCallBack iOfflineLoaderCallBack){
        OfflineResourcesApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if(api != null){
            api.openImagePreviewActivity( context,  mPath,
             imgPaths,  iOfflineLoaderCallBack);
        }
    }


}
