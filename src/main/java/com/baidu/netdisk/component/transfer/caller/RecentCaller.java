/*
 * Routes actions on recent-file entries, such as download, share, print, convert, delete and open,
 * to a RecentApiGen resolved from the CommunicationManager proxy on every call. Each method keeps
 * no state and forwards its arguments unchanged. The two capability checks start from false and
 * overwrite it only with the implementation's answer, so when create returns null, print and
 * convert read as unavailable. In that case getFormatConvertImp returns null and the action
 * methods do nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.commonrecent.ICommonRecentView;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;
import com.baidu.netdisk.xpan.IFormatConvert;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class RecentCaller {

    public static boolean canShowPrint() {
        // Starting at false means a missing implementation reports print as not available rather
        // than offering an action that would not be forwarded.
        boolean flag = false;
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null){
            flag = api.canShowPrint();
        }
        return flag;
    }

    public static boolean canShowConvert() {
        boolean flag = false;
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null){
            flag = api.canShowConvert();
        }
        return flag;
    }

    /**
     * Returns null when no implementation exists, so callers must check before calling methods on
     * the IFormatConvert.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        return api != null ? api.getFormatConvertImp() : null;
    }

    public static void download(ICommonRecentView commonRecentView, DownloadGuideInfo downloadGuideInfo) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.download(commonRecentView, downloadGuideInfo);
        }
    }

    public static void share(Activity activity, ICommonRecentView commonRecentView) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.share(activity, commonRecentView);
        }
    }

    public static void openDir(Activity activity, CloudFile cloudFile) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.openDir(activity, cloudFile);
        }
    }

    /**
     * iDs is passed on as the same HashSet. It cannot hold duplicates by its type, and an empty
     * set is forwarded as is rather than short-circuited here.
     */
    public static void clearOperations(Activity activity, ICommonRecentView commonRecentView, HashSet<String> iDs) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.clearOperations(activity, commonRecentView, iDs);
        }
    }

    public static void print(Activity activity, ICommonRecentView commonRecentView) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.print(activity, commonRecentView);
        }
    }

    public static void viewDetail(Activity activity, CloudFile cloudFile) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.viewDetail(activity, cloudFile);
        }
    }

    public static void documentConvert(Context context, CloudFile cloudFile) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.documentConvert(context, cloudFile);
        }
    }

    /**
     * Both collections go through untouched. An empty files collection is not filtered out here,
     * so handling of the empty case rests with the implementation.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView commonRecentView, Collection<CloudFile> files, Set<String> fromMatchFiles){
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.deleteFiles(activity, commonRecentView, files, fromMatchFiles);
        }
    }

    public static void openDoc(CloudFile file, Context context) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.openDoc(file, context);
        }
    }

    /**
     * The report is dropped when no implementation exists; nothing is queued or retried later.
     */
    public static void reportCommonFileOpen(String type, String way) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.reportCommonFileOpen(type, way);
        }
    }
}
