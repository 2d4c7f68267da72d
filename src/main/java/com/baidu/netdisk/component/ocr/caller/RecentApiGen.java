/*
 * Declares the operations that the shared recent-files screen delegates through a @Caller
 * interface: capability checks, download, share, print, delete, conversion, navigation and an
 * open-event report. The two canShow methods are plain boolean queries. Most actions also receive
 * the ICommonRecentView that issued them.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.commonrecent.ICommonRecentView;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;
import com.baidu.netdisk.xpan.IFormatConvert;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * clearOperations requires a HashSet rather than any Set, unlike deleteFiles, so a caller holding
 * another Set type must copy it into a HashSet first.
 */
@Caller(value = "com.baidu.netdisk.main.provider.RecentApi")
public interface RecentApiGen {

    /**
     * 格式转换的实现
     */
    IFormatConvert getFormatConvertImp();

    /**
     * 在公共最近文件页调用
     */
    boolean canShowConvert();

    /**
     * 在公共最近文件页调用
     */
    boolean canShowPrint();

    /**
     * 在公共最近文件页调用
     */
    void download(ICommonRecentView iCommonRecentView, DownloadGuideInfo downloadGuideInfo);

    /**
     * 在公共最近文件页调用
     */
    void share(Activity activity, ICommonRecentView iCommonRecentView);

    /**
     * 在公共最近文件页调用
     */
    void print(Activity activity, ICommonRecentView iCommonRecentView);

    /**
     * 在公共最近文件页调用
     */
    void deleteFiles(Activity activity, ICommonRecentView iCommonRecentView, Collection<CloudFile> selectedCollection,
                     Set<String> filePaths);

    /**
     * 在公共最近文件页调用
     */
    void clearOperations(Activity activity, ICommonRecentView iCommonRecentView, HashSet<String> applySucceedFilePaths);

    /**
     * 全能转换，阅读转换
     */
    void documentConvert(Context context, CloudFile cloudFile);

    /**
     * 查看详情
     */
    void viewDetail(Activity activity, CloudFile cloudFile);

    /**
     * 文件所在目录
     */
    void openDir(Activity activity, CloudFile file);

    /**
     * 公共最近文件页，打开文档
     */
    void openDoc(CloudFile cloudFile, Context context);

    /**
     * 公共最近文件打开按钮点击事件打点
     */
    void reportCommonFileOpen(String filePath, String from);
}
