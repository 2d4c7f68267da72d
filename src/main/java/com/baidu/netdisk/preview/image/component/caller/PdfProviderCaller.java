/*
 * Builds a routing URL string for a list of CloudFile objects by delegating to a PdfProviderApiGen
 * implementation from the CommunicationManager proxy. Both overloads return null when no
 * implementation is found, so callers must check the result before using the URL.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class PdfProviderCaller {
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> fileList, String parentDirPath, String channel, String pdfMetaInfo) {
        PdfProviderApiGen pdfProviderApiGen = CommunicationManager.getInstance().getProxy().create(PdfProviderApiGen.class);
        if (pdfProviderApiGen != null) {
            return pdfProviderApiGen.buildArouterUrlWithCloudfiles(fileList, parentDirPath, channel, pdfMetaInfo);
        }
        return null;
    }

    /**
     * This shorter overload passes only the file list and pathfrom. No parent directory, channel
     * or pdfMetaInfo is supplied.
     */
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> files, String pathfrom) {
        PdfProviderApiGen pdfProviderApiGen = CommunicationManager.getInstance().getProxy().create(PdfProviderApiGen.class);
        if (pdfProviderApiGen != null) {
            return pdfProviderApiGen.buildArouterUrlWithCloudfiles(files, pathfrom);
        }
        return null;
    }

}
