/*
 * Declares recent-file operations carried out by the provider named in @Caller. They cover
 * conversion and print checks, reporting opens, deleting, clearing, viewing details, downloading,
 * sharing, and opening files or folders. Several methods take an ICommonRecentView alongside the
 * Activity.
 */
package com.baidu.netdisk.preview.component.caller;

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

@Caller("com.baidu.netdisk.main.provider.RecentApi")
public interface RecentApiGen {

    boolean canShowConvert();

    void print(Activity activity, ICommonRecentView commonRecentView);

    boolean canShowPrint();

    void documentConvert(Context context, CloudFile cloudFile);

    IFormatConvert getFormatConvertImp();

    /**
     * 上报文件
     */
    void reportCommonFileOpen(String fsId, String category);

    /**
     * Receives the files to delete twice over: as CloudFile objects and as a separate set of id
     * strings.
     */
    void deleteFiles(Activity activity, ICommonRecentView commonRecentView, Collection<CloudFile> deleteFiles, Set<String> mDeleteFsidList);


    //清空最近列表
    void clearOperations(Activity activity, ICommonRecentView commonRecentView,HashSet<String> listItems);

    /**
     * 详情
     */
    void viewDetail(Activity activity, CloudFile cloudFile);

    /**
     * 下载
     */
    void download(ICommonRecentView commonRecentView, DownloadGuideInfo downloadGuideInfo);

    void share(Activity activity,ICommonRecentView commonRecentView);

    /**
     * The argument order differs between these two: openDoc takes the CloudFile then the Context,
     * while openDir takes the Activity then the CloudFile.
     */
    void openDoc(CloudFile cloudFile,Context context);

    void openDir(Activity activity,CloudFile cloudFile);
}
