/*
 * Declares actions for a recent-files view: opening, deleting, downloading, sharing, printing and
 * converting CloudFile items, plus the two boolean checks canShowConvert and canShowPrint. Most
 * calls take the Activity or Context and the ICommonRecentView they act on. The @Caller value
 * names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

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

    boolean canShowPrint();

    void clearOperations(Activity activity, ICommonRecentView view, HashSet<String> ids);

    /**
     * Takes both the CloudFile collection and a Set of ids, whereas clearOperations takes only a
     * HashSet of ids.
     */
    void deleteFiles(Activity activity, ICommonRecentView view, Collection<CloudFile> files, Set<String> ids);

    void documentConvert(Context context, CloudFile file);

    void download(ICommonRecentView view, DownloadGuideInfo info);

    IFormatConvert getFormatConvertImp();

    void openDir(Activity activity, CloudFile file);

    void openDoc(CloudFile file, Context context);

    void print(Activity activity, ICommonRecentView view);

    void reportCommonFileOpen(String path, String from);

    void share(Activity activity, ICommonRecentView view);

    void viewDetail(Activity activity, CloudFile file);
}
