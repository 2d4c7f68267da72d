/*
 * Exposes the recent-documents actions (capability checks, download, share, print, convert,
 * delete, open and usage reporting) by forwarding each to a RecentApiGen proxy created from
 * CommunicationManager on every call. canShowPrint and canShowConvert answer false and
 * getFormatConvertImp answers null when no proxy exists; every other method returns void and
 * simply does nothing then. The ICommonRecentView and the selection sets are handed to the proxy
 * without being read or copied here.
 */
package com.baidu.netdisk.component.upgrade.caller;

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

/**
 * 最近文档相关操作
 */
public final class RecentCaller {
    /**
     * False therefore stands for both "not allowed" and "no implementation present".
     */
    public static boolean canShowPrint() {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            return proxy.canShowPrint();
        }
        return false;
    }

    /**
     * Same fallback as canShowPrint: false when the proxy is missing.
     */
    public static boolean canShowConvert() {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            return proxy.canShowConvert();
        }
        return false;
    }

    /**
     * Returns null when no proxy exists, so callers must null-check before using the converter.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            return proxy.getFormatConvertImp();
        }
        return null;
    }

    public static void download(ICommonRecentView view, DownloadGuideInfo guideInfo) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.download(view, guideInfo);
        }
    }

    public static void share(Activity activity, ICommonRecentView view) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.share(activity, view);
        }
    }

    public static void openDir(Activity activity, CloudFile file) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.openDir(activity, file);
        }
    }

    /**
     * The selection here is a HashSet while deleteFiles accepts any Set; both are handed to the
     * proxy as they are.
     */
    public static void clearOperations(Activity activity, ICommonRecentView view, HashSet<String> selected) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.clearOperations(activity, view, selected);
        }
    }

    public static void print(Activity activity, ICommonRecentView view) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.print(activity, view);
        }
    }

    public static void viewDetail(Activity activity, CloudFile file) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.viewDetail(activity, file);
        }
    }

    public static void documentConvert(Context context, CloudFile file) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.documentConvert(context, file);
        }
    }

    /**
     * Passes the file collection and the selection set through together; this wrapper does not
     * check that they match.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView view, Collection<CloudFile> files, Set<String> selected) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.deleteFiles(activity, view, files, selected);
        }
    }

    /**
     * Argument order is file first, then context, unlike documentConvert, which takes context
     * first.
     */
    public static void openDoc(CloudFile file, Context context) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.openDoc(file, context);
        }
    }

    /**
     * Reporting returns nothing, and when the proxy is missing the report is dropped without
     * notice.
     */
    public static void reportCommonFileOpen(String path, String source) {
        RecentApiGen proxy = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (proxy != null) {
            proxy.reportCommonFileOpen(path, source);
        }
    }
}
