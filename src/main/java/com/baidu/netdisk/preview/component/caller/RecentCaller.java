/*
 * Static forwarders that route actions such as print, convert, share, delete and open to a
 * RecentApiGen obtained from the CommunicationManager proxy on each call. With no api, the two
 * boolean checks answer false, getFormatConvertImp answers null, and each void action returns
 * without calling anything, so the view passed in is never touched. Arguments are passed on in
 * their declared order.
 */
package com.baidu.netdisk.preview.component.caller;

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
    /**
     * false without an api, so any feature gated on this result is treated as unavailable whenever
     * the api is missing.
     */
    public static boolean canShowPrint() {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return false;
        }
        return api.canShowPrint();
    }

    public static boolean canShowConvert() {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return false;
        }
        return api.canShowConvert();
    }

    /**
     * Can return null in two ways: no api, or a null from the api.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return null;
        }
        return  api.getFormatConvertImp();
    }

    public static void download(ICommonRecentView view, DownloadGuideInfo info) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.download(view, info);
    }

    public static void share(Activity activity, ICommonRecentView view) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.share(activity, view);
    }

    public static void openDir(Activity activity, CloudFile file) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.openDir(activity, file);
    }

    /**
     * keys is forwarded as the same HashSet object; the wrapper neither copies nor empties it.
     */
    public static void clearOperations(Activity activity, ICommonRecentView view, HashSet<String> keys) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.clearOperations(activity, view, keys);
    }

    public static void print(Activity activity, ICommonRecentView view) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.print(activity, view);
    }

    public static void viewDetail(Activity activity, CloudFile file) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.viewDetail(activity, file);
    }

    public static void documentConvert(Context context, CloudFile file) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.documentConvert(context, file);
    }

    /**
     * items and set are passed as the same objects; any change the api makes to them is visible to
     * the caller.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView view, Collection<CloudFile> items, Set<String> set) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.deleteFiles(activity, view, items, set);
    }

    /**
     * Unlike the other methods, this takes the file before the context, and the forward call keeps
     * that order.
     */
    public static void openDoc(CloudFile file, Context context) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.openDoc(file, context);
    }

    /**
     * Both strings go through unchecked; nothing here validates reportType or from.
     */
    public static void reportCommonFileOpen(String reportType, String from) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if(api == null) {
            return;
        }
        api.reportCommonFileOpen(reportType, from);
    }

}
