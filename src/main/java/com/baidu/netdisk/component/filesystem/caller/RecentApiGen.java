/*
 * Declares the actions on recent-file lists. Most of them take an Activity together with the
 * ICommonRecentView they act on, or a CloudFile. canShowPrint and canShowConvert return booleans
 * that go with print and documentConvert. getFormatConvertImp hands back an IFormatConvert object
 * instead of carrying out the conversion.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    void download(ICommonRecentView view, DownloadGuideInfo guideInfo);

    void viewDetail(Activity activity, CloudFile cloudFile);

    void openDir(Activity activity, CloudFile cloudFile);

    boolean canShowPrint();

    void print(Activity activity, ICommonRecentView iCommonRecentView);

    void share(Activity activity, ICommonRecentView iCommonRecentView);

    /**
     * Takes a concrete HashSet, not a Set, so a caller holding any other Set type must copy it
     * first.
     */
    void clearOperations(Activity activity, ICommonRecentView iCommonRecentView,
                         HashSet<String> uninstallPackageNames);

    /**
     * Gets the files and their server paths as two separate collections, a Collection of CloudFile
     * and a Set of strings.
     */
    void deleteFiles(Activity activity, ICommonRecentView iCommonRecentView,
                     Collection<CloudFile> cloudFiles, Set<String> serverPaths);

    boolean canShowConvert();

    /**
     * 格式转换
     */
    void documentConvert(Context context, CloudFile cloudFile);

    void reportCommonFileOpen(String from, String sourcePath);

    void openDoc(CloudFile file, Context context);

    IFormatConvert getFormatConvertImp();
}
