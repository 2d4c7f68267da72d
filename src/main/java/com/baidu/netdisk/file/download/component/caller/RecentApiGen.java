/*
 * Declares recent-file actions for the class named in its @Caller annotation: capability checks,
 * download, convert, delete, open, print, share, report and detail views. Most take an Activity or
 * Context along with an ICommonRecentView or CloudFile.
 */
package com.baidu.netdisk.file.download.component.caller;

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
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.RecentApi
 */
@Caller("com.baidu.netdisk.main.provider.RecentApi")
public interface RecentApiGen {

    boolean canShowConvert();

    boolean canShowPrint();

    void download(ICommonRecentView commonRecent, DownloadGuideInfo info);

    void documentConvert(Context ctx, CloudFile displayItem);

    /**
     * Accepts any Collection of files and any Set of types, whereas clearOperations below demands
     * a HashSet, so a Set of another kind will not compile there.
     */
    void deleteFiles(Activity parentActivity, ICommonRecentView baseFragment, Collection<CloudFile> dataList, final Set<String> fileInfoTypes);

    void openDir(Activity parentActivity, CloudFile displayItem);

    void reportCommonFileOpen(String module, String operationType);

    void print(Activity activity, ICommonRecentView baseFragment);

    void share(Activity parentActivity, ICommonRecentView baseFragment);

    /**
     * Puts CloudFile before Context, the reverse of documentConvert.
     */
    void openDoc(CloudFile displayItem, Context context);

    IFormatConvert getFormatConvertImp();

    void clearOperations(Activity parentActivity, ICommonRecentView mBaseFragment, HashSet<String> currentShowFileInfoTypes);

    void viewDetail(Activity parentActivity, CloudFile cloudFile);

}
