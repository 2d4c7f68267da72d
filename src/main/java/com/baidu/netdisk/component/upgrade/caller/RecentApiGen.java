/*
 * Declares file actions for the provider named in its Caller annotation: opening, sharing,
 * printing, deleting, converting and downloading, plus two boolean checks and a report call.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
    void documentConvert(Context context , CloudFile f );

    void viewDetail(Activity context , CloudFile file );

    void print(Activity activity , ICommonRecentView iCommonRecentView );

    void openDir(Activity activity , CloudFile file );

    void share(Activity activity , ICommonRecentView iCommonRecentView );

    /**
     * Takes the files twice, as a CloudFile collection and as a path set, alongside the view.
     */
    void deleteFiles(Activity activity , ICommonRecentView iCommonRecentView , Collection<CloudFile> collectin , Set<String> selectedFilePath );

    void clearOperations(Activity activity , ICommonRecentView iCommonRecentView , HashSet<String> stringHashSet );

    /**
     * Puts the CloudFile before the Context, unlike documentConvert above.
     */
    void openDoc(CloudFile cloudFile , Context context );

    boolean canShowConvert();

    /**
     * Returns the same IFormatConvert type as PdfSwitchProviderGen.getSwanConvertImpl.
     */
    IFormatConvert getFormatConvertImp();

    boolean canShowPrint();

    void download(ICommonRecentView iCommonRecentView , DownloadGuideInfo downloadGuideInfo );

    void reportCommonFileOpen(String path , String fileCategory );

}
