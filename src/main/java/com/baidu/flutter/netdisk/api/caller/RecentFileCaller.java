/*
 * Static bridge to a RecentApiGen proxy for recent-file actions: capability checks, opening,
 * sharing, printing, converting, deleting and reporting. Every method asks the
 * CommunicationManager singleton to create the proxy anew, keeps no state, and forwards its
 * arguments unchanged and in order. When the proxy is null, the two boolean checks answer false,
 * getFormatConvertImp answers null, and every other method returns without doing anything, so no
 * UI or follow-up appears.
 */
package com.baidu.flutter.netdisk.api.caller;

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

public final class RecentFileCaller {

    /**
     * Returns false both when the proxy is missing and when the implementation says no, so a false
     * result does not tell the caller which case applied.
     */
    public static boolean canShowPrint() {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return false;
        }
        return recentApi.canShowPrint();
    }

    /**
     * Uses the same fallback as canShowPrint: a missing proxy reads as convert not allowed.
     */
    public static boolean canShowConvert() {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return false;
        }
        return recentApi.canShowConvert();
    }

    /**
     * Callers must null-check the result, because a missing proxy yields null rather than some
     * default converter.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return null;
        }
        return recentApi.getFormatConvertImp();
    }


    /**
     * Neither argument is read or checked here; both go straight to the proxy.
     */
    public static void download(ICommonRecentView iCommonRecentView, DownloadGuideInfo downloadGuideInfo) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.download(iCommonRecentView, downloadGuideInfo);
    }

    public static void share(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.share(activity, iCommonRecentView);
    }

    public static void openDir(Activity activity, CloudFile item) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.openDir(activity, item);
    }

    /**
     * Requires a HashSet of paths, whereas deleteFiles accepts any Set, so a caller holding
     * another Set type must first copy it into a HashSet.
     */
    public static void clearOperations(Activity activity, ICommonRecentView widget, HashSet<String> paths) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.clearOperations(activity, widget, paths);
    }

    public static void print(Activity activity, ICommonRecentView widget) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.print(activity, widget);
    }

    public static void viewDetail(Activity activity, CloudFile item) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.viewDetail(activity, item);
    }

    /**
     * Takes a Context rather than an Activity, as openDoc does, so any Context can be passed.
     */
    public static void documentConvert(Context context, CloudFile currentFile) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.documentConvert(context, currentFile);
    }


    /**
     * items and paths are forwarded as two separate collections; nothing here checks that they
     * describe the same files.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView widget, Collection<CloudFile> items, Set<String> paths) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.deleteFiles(activity, widget, items, paths);
    }

    /**
     * The argument order is file then context, the reverse of documentConvert, and the same order
     * is kept when forwarding.
     */
    public static void openDoc(CloudFile item, Context context) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.openDoc(item, context);
    }

    /**
     * Returns nothing, so a report dropped because the proxy is null goes unnoticed by the caller.
     */
    public static void reportCommonFileOpen(String fileId, String openFrom) {
        RecentApiGen recentApi = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApi == null) {
            return;
        }
        recentApi.reportCommonFileOpen(fileId, openFrom);
    }
}
