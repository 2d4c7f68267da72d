/*
 * Builds route URL strings from a list of cloud files and a source tag. The longer overload adds a
 * title and a path.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.PdfProviderApi")
public interface PdfProviderApiGen {
    String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFiles, String from);
    String  buildArouterUrlWithCloudfiles(List<CloudFile> cloudFiles, String from, String title, String path);
}
