/*
 * Declares two overloads that build a URL string from selected CloudFiles. One takes a single
 * extra string, and the other takes a parent path and ordering values.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.PdfProviderApi")
public interface PdfProviderApiGen {

    String buildArouterUrlWithCloudfiles(List<CloudFile> selectFiles, String junkString);

    String buildArouterUrlWithCloudfiles(List<CloudFile> selectFiles, String parentServerPath, String orderKey, String desc);
}
