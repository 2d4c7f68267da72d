/*
 * Gathers actions on recent files behind the provider named in the @Caller string. Several take an
 * ICommonRecentView together with an Activity, and CloudFile items arrive one at a time or as a
 * Collection. Two boolean getters answer whether print and convert apply, and getFormatConvertImp
 * returns an IFormatConvert.
 */
package com.baidu.netdisk.preview.image.component.caller;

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

    public abstract IFormatConvert getFormatConvertImp();


    public abstract void reportCommonFileOpen(String from, String category);


    public abstract boolean canShowPrint();


    public abstract void download(ICommonRecentView recentView, DownloadGuideInfo item);


    public abstract void share(Activity activity, ICommonRecentView shareView);


    public abstract boolean canShowConvert();


    /**
     * Takes the files twice: as a Collection of CloudFile and as a Set of Strings.
     */
    public abstract void deleteFiles(Activity activity, ICommonRecentView recentView, Collection<CloudFile> deleteFiles, Set<String> deleteList);


    public abstract void print(Activity activity, ICommonRecentView commonRecentView);


    public abstract void openDir(Activity activity, CloudFile cloudFile);


    /**
     * Declares a HashSet specifically rather than any Set, so callers must pass that concrete
     * type.
     */
    public abstract void clearOperations(Activity activity, ICommonRecentView commonRecentView, HashSet<String> deleteList);


    public abstract void viewDetail(Activity context, CloudFile item);


    /**
     * Puts the CloudFile before the Context, the reverse of documentConvert below.
     */
    public abstract void openDoc(CloudFile cloudFile, Context context);


    public abstract void documentConvert(Context mContext, CloudFile cloudFile);


}
