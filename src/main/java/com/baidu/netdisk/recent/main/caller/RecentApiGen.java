/*
 * Declares the calls the recent-files code makes into the provider named in the @Caller
 * annotation. Actions on a whole view take an ICommonRecentView, while single-file actions take a
 * CloudFile. The two canShow methods return booleans, and getFormatConvertImp hands back an
 * IFormatConvert object instead of acting directly.
 */
package com.baidu.netdisk.recent.main.caller;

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
 * 最近模块api
 */
@Caller("com.baidu.netdisk.main.provider.RecentApi")
public interface RecentApiGen {
    void share(Activity activity, ICommonRecentView commonRecentView);
    void print(Activity activity, ICommonRecentView commonRecentView);
    void documentConvert(Context context, CloudFile cloudFile);
    /**
     * Receives both a CloudFile collection and a separate set of strings. The signature alone does
     * not tie the two together.
     */
    void deleteFiles(Activity activity, ICommonRecentView commonRecentView, Collection<CloudFile> cloudFiles, Set<String> fileSet);
    boolean canShowPrint();
    boolean canShowConvert();
    IFormatConvert getFormatConvertImp();
    void download(ICommonRecentView commonRecentView, DownloadGuideInfo downloadGuideInfo);
    void viewDetail(Activity activity, CloudFile cloudFile);
    /**
     * Declares the concrete HashSet type rather than Set, so callers must pass a HashSet or copy
     * into one.
     */
    void clearOperations(Activity activity, ICommonRecentView commonRecentView, HashSet<String> fileIdList);
    void openDoc(CloudFile cloudFile, Context context);
    void openDir(Activity activity, CloudFile cloudFile);
    void reportCommonFileOpen(String filePath, String reportFrom);

}
