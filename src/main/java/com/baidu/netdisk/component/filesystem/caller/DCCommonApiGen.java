/*
 * Declares document conversion entry points: three startDocumentSwitchActivity overloads, tip
 * pages for pdf and ptf files, status checks, a local conversion, and helpers mapping source paths
 * to converted output names. Activity-based calls pass the CloudFile being handled along with
 * source and container strings. The path helpers work on plain Strings and String lists.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.component.conversation.provider.DCCommonApi")
public interface DCCommonApiGen {

    /**
     * 启动文档转换的Activity
     */
    void startDocumentSwitchActivity(Activity activity, String requestUrl, CloudFile cloudFile, int reconvert, String linkFrom, String gid, int docTransferType, boolean offLineFile, String containerType);

    /**
     * Shorter overload taking a path and a start String in place of the request URL, reconvert int
     * and transfer type used by the first overload.
     */
    void startDocumentSwitchActivity(Activity activity, String path, CloudFile mSelectedItem, String start);

    /**
     * Same as the four-argument form, plus two report Strings for link source and link id.
     */
    void startDocumentSwitchActivity(Activity activity, String path, CloudFile mSelectedItem, String start, String reportLinkSource, String reportLinkId);

    /**
     * 启动 pdf 下载、预览、转换页面
     */
    void startPdfTipActivity(Activity activity, CloudFile cloudFile, String localPath);

    /**
     * 启动 ptf 下载、预览、转换页面
     */
    void startPtfTipActivity(Activity activity, CloudFile file, String from, String containerType);

    /**
     * 能否显示 pdf 转 word 功能
     */
    Boolean canShowPdfToWord();

    /**
     * 检测是否可以转器，针对pdf到word
     */
    void checkStatus(Activity activity, int docType, String source, String fileId, String fileType, CloudFile file, String processId, String linkFlag);

    /**
     * 本地转换
     */
    void doConvertByNative(Activity activity, CloudFile mSelectedItem);
    /**
     * 获取转换文件名
     */
    String getDonePath(String filePath, String fileType);

    /**
     * // 获得多个文件的转换存储格式
     */
    ArrayList<String> getDonePaths(ArrayList<String> filePath, String fileType);

    /**
     * // 检测pdf，docx下载转换的状态
     */
    void checkStatusWithBundle(Activity activity, int processCode, String path, String parent, String start, CloudFile file, String bundle, String linkFlag, Bundle execution);
}
