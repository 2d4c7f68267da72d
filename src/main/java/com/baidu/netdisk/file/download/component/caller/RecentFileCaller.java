/*
 * Exposes recent-file checks and actions as static calls into a RecentApiGen implementation
 * created by the communication proxy. Each method asks the proxy afresh and forwards its arguments
 * unchanged. When no implementation is created, the boolean checks answer false,
 * getFormatConvertImp answers null and the actions do nothing. Nothing is shared between methods,
 * so a show check and a later action are separate lookups.
 */
package com.baidu.netdisk.file.download.component.caller;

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
     * False when no implementation exists, so by default printing is not shown.
     */
    public static boolean canShowPrint() {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            return recentApiGen.canShowPrint();
        }
        return false;
    }

    public static boolean canShowConvert() {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            return recentApiGen.canShowConvert();
        }
        return false;
    }

    /**
     * Null both when no implementation exists and when the implementation returns null, so check
     * it before use.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            return recentApiGen.getFormatConvertImp();
        }
        return null;
    }

    /**
     * The view and guide info go straight to the implementation; nothing happens here if none is
     * created.
     */
    public static void download(ICommonRecentView iCommonRecentView, DownloadGuideInfo info) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.download(iCommonRecentView, info);
        }
    }

    public static void share(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.share(activity, iCommonRecentView);
        }
    }

    public static void openDir(Activity activity, CloudFile file) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.openDir(activity, file);
        }
    }

    /**
     * hideClearDirSet is typed HashSet here but plain Set in deleteFiles; in both methods the same
     * set reference is handed on.
     */
    public static void clearOperations(Activity activity, ICommonRecentView iCommonRecentView, HashSet<String> hideClearDirSet) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.clearOperations(activity, iCommonRecentView, hideClearDirSet);
        }
    }

    public static void print(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.print(activity, iCommonRecentView);
        }
    }

    public static void viewDetail(Activity activity, CloudFile file) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.viewDetail(activity, file);
        }
    }

    public static void documentConvert(Context context, CloudFile file) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.documentConvert(context, file);
        }
    }

    /**
     * files and hideClearDirSet are forwarded by reference, and an empty collection goes through
     * as is, with no check here.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView iCommonRecentView, Collection<CloudFile> files, Set<String> hideClearDirSet) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.deleteFiles(activity, iCommonRecentView, files, hideClearDirSet);
        }
    }

    /**
     * The argument order here is file then context, the reverse of documentConvert.
     */
    public static void openDoc(CloudFile cloudFile, Context context) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.openDoc(cloudFile, context);
        }
    }

    /**
     * The report is skipped silently when no implementation exists.
     */
    public static void reportCommonFileOpen(String action, String path) {
        RecentApiGen recentApiGen = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (recentApiGen != null) {
            recentApiGen.reportCommonFileOpen(action, path);
        }
    }
}
