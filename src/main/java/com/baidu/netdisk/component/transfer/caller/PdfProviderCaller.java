/*
 * Builds URL strings from a list of CloudFile objects by forwarding to a PdfProviderApiGen
 * implementation taken from the CommunicationManager proxy. Both overloads return null when no
 * implementation is found.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class PdfProviderCaller {
    public static  String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFiles, String mimeType, String path, String fs){
        PdfProviderApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfProviderApiGen.class);
        if(api != null){
            return api.buildArouterUrlWithCloudfiles( cloudFiles,  mimeType,  path,  fs);
        }
        return null;
    }

    /**
     * Short form taking only the file list and path; mimeType and fs are not passed here, and the
     * two-argument method of the implementation is called instead.
     */
    public static  String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFiles, String path){
        PdfProviderApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PdfProviderApiGen.class);
        if(api != null){
            return api.buildArouterUrlWithCloudfiles( cloudFiles,  path);
        }
        return null;
    }


}
