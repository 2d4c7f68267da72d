/*
 * Builds route URL strings for a list of cloud files by forwarding to a PdfProviderApiGen
 * implementation from the CommunicationManager proxy; both overloads return null when none is
 * available.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class PdfProviderCaller {

    public static String buildArouterUrlWithCloudfiles(List<CloudFile> files, String first, String second, String third) {
        PdfProviderApiGen api = CommunicationManager.getInstance().getProxy().create(PdfProviderApiGen.class);
        return api == null ? null : api.buildArouterUrlWithCloudfiles(files, first, second, third);
    }

    /**
     * This shorter overload calls its own interface method rather than the four-string one with
     * defaults.
     */
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> files, String value) {
        PdfProviderApiGen api = CommunicationManager.getInstance().getProxy().create(PdfProviderApiGen.class);
        return api == null ? null : api.buildArouterUrlWithCloudfiles(files, value);
    }
}
