package com.baidu.flutter.netdisk.api.caller;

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
 * com.baidu.netdisk.main.provider.RecentApi
 */
@Caller("com.baidu.netdisk.main.provider.RecentApi")
public interface RecentApiGen {

    /**
     * 对应 {@link RecentApi#viewDetail(Activity, CloudFile)}
     *
     * @param activity
     * @param file struct element include file info
     */
    void viewDetail(Activity activity, CloudFile file);

    /**
     * 对应 {@link RecentApi#download(ICommonRecentView, DownloadGuideInfo)}
     *
     * @param view
     * @param downInfo
     */
    void download(ICommonRecentView view, DownloadGuideInfo downInfo);

    /**
     * 对应 {@link RecentApi#openDoc(CloudFile, Context)}
     *
     * @param file
     * @param context
     */
    void openDoc(CloudFile file, Context context);

    /**
     * 对应 {@link RecentApi#openDir(Activity, CloudFile)}
     *
     * @param activity
     * @param file
     */
    void openDir(Activity activity, CloudFile file);

    /**
     * 对应 {@link RecentApi#documentConvert(Context, CloudFile)}
     *
     * @param context
     * @param file
     */
    void documentConvert(Context context, CloudFile file);

    /**
     * 对应 {@link RecentApi#print(Activity, ICommonRecentView)}
     *
     * @param activity
     * @param recentView
     */
    void print(Activity activity, ICommonRecentView recentView);


    /**
     * 对应 {@link RecentApi#share(Activity, ICommonRecentView)}
     *
     * @param activity
     * @param recentView
     */
    void share(Activity activity, ICommonRecentView recentView);

    /**
     * 对应 {@link RecentApi#clearOperations(Activity, ICommonRecentView, HashSet)}
     *
     * @param activity
     * @param recentView
     * @param operations
     */
    void clearOperations(Activity activity, ICommonRecentView recentView, HashSet<String> operations);

    /**
     * 对应 {@link RecentApi#deleteFiles(Activity, ICommonRecentView, Collection, Set)}
     *
     * @param activity
     * @param recentView
     * @param cloudFiles
     * @param setFilePathExtra
     */
    void deleteFiles(Activity activity, ICommonRecentView recentView, Collection<CloudFile> cloudFiles, Set<String> setFilePathExtra);

    /**
     * 对应 {@link RecentApi#getFormatConvertImp()}
     *
     * @return
     */
    IFormatConvert getFormatConvertImp();

    /**
     * 对应 {@link RecentApi#reportCommonFileOpen(String, String)}
     * 上报相关
     *
     * @param pageSource 上报来源
     * @param fileExtension 文件扩展名类型
     */
    void reportCommonFileOpen(String pageSource, String fileExtension);

    /**
     * 对应 {@link RecentApi#canShowConvert()}
     * 是否展示文档转换
     * @return
     */
    boolean canShowConvert();

    /**
     * 对应 {@link RecentApi#canShowPrint()}
     * 是否有打印能力
     * @return
     */
    boolean canShowPrint();
}
