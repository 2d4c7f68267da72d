/*
 * Declares two overloads that build a URL String from a list of CloudFile; they take four and two
 * arguments, so calls always resolve by count.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.PdfProviderApi")
public interface PdfProviderApiGen {
    String buildArouterUrlWithCloudfiles(List<CloudFile> resId, String resId2, String resId3, String resId4);

    String buildArouterUrlWithCloudfiles(List<CloudFile> resId, String resId2);

}
