/*
 * Builds String URLs from lists of CloudFile through the provider named in the @Caller string.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.PdfProviderApi")
public interface PdfProviderApiGen {

    public abstract String buildArouterUrlWithCloudfiles(List<CloudFile> files, String source);


    /**
     * Replaces the single source string with three strings (from, sceneId and sceneValue). Since
     * all are Strings, swapped arguments still compile.
     */
    public abstract String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFile, String from, String sceneId, String sceneValue);


}
