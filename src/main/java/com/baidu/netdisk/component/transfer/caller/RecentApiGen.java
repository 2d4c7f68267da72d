/*
 * Declares the recent-files operations for the provider named in @Caller. These are deleting,
 * downloading, sharing, printing and converting files, opening their folder or details, and
 * reporting opens. Most take a CloudFile or an ICommonRecentView, while canShowPrint and
 * canShowConvert are plain boolean queries.
 */
package com.baidu.netdisk.component.transfer.caller;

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


    /**
     * 删除文件 异步删除
     */
    void deleteFiles(Activity activity, ICommonRecentView view, Collection<CloudFile> files, Set<String> extensions);

    /**
     * 下载js传统的页面
     * @param information
     */
    void download(ICommonRecentView view, DownloadGuideInfo information);
    /**
     * 打开文件所在文件夹
     * @param applicationContext
     * @param data
     */
    void openDir(Activity applicationContext, CloudFile data);

    /**
     * 查看详情
     * @param applicationContext
     * @param cloudFile
     */
    void viewDetail(Activity applicationContext, CloudFile cloudFile);

    /**
     * 分享操作
     * @param pmallActivity
     * @param view
     */
    void share(Activity pmallActivity, ICommonRecentView view);

    /**
     * 是否显示了打印
     * @return
     */
    boolean canShowPrint();

    /**
     * 是否显示转换
     * @return
     */
    boolean canShowConvert();

    /**
     * 打印功能
     * @param pmallActivity
     * @param fragment
     */
    void print(Activity pmallActivity, ICommonRecentView fragment);


    /**
     *  文档转换
     * @param applicationContext
     * @param data
     */
    void documentConvert(Context applicationContext, CloudFile data);

    /**
     * Returns an IFormatConvert, the same type that PdfSwitchProviderGen.getSwanConvertImpl
     * returns.
     */
    IFormatConvert getFormatConvertImp();

    /**
     * Takes a HashSet of extensions, whereas deleteFiles accepts any Set.
     */
    void clearOperations(Activity pmallActivity, ICommonRecentView mView2, HashSet<String> mExtensionsList);

    void openDoc(CloudFile data, Context applicationContext);

    /**
     * Takes only two strings, with no Context or view.
     */
    void reportCommonFileOpen(String eventName, String value);
}
