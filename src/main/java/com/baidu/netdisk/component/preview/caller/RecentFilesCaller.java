/*
 * Static facade over RecentApiGen for the recent-files list. It covers visibility checks for print
 * and convert, plus actions such as download, share, delete, open and reporting. Each method
 * obtains RecentApiGen from CommunicationManager's singleton proxy at call time and forwards its
 * arguments unchanged, keeping no state of its own. If no implementation is found, the boolean
 * checks return false, getFormatConvertImp returns null, and every action silently does nothing.
 */
package com.baidu.netdisk.component.preview.caller;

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

public final class RecentFilesCaller {

    /**
     * False also results when no implementation exists. A caller using this check to decide
     * whether to offer printing will therefore not offer it in that case.
     */
    public static boolean canShowPrint() {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            return caller.canShowPrint();
        }
        return false;
    }

    public static boolean canShowConvert() {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            return caller.canShowConvert();
        }
        return false;
    }

    /**
     * Returns null when no implementation is found, so callers must check the result before using
     * it.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            return caller.getFormatConvertImp();
        }
        return null;
    }

    /**
     * This and the other action methods below return nothing. Callers cannot learn from them
     * whether a request was handled or dropped.
     */
    public static void download(ICommonRecentView iCommonRecentView, DownloadGuideInfo downloadGuideInfo) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.download(iCommonRecentView, downloadGuideInfo);
        }
    }

    public static void share(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.share(activity, iCommonRecentView);
        }
    }

    public static void openDir(Activity activity, CloudFile cloudFile) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.openDir(activity, cloudFile);
        }
    }

    /**
     * stringHashSet is handed over as the same set object, not a copy. Whether it gets changed is
     * up to the implementation.
     */
    public static void clearOperations(Activity activity, ICommonRecentView iCommonRecentView, HashSet<String> stringHashSet) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.clearOperations(activity, iCommonRecentView, stringHashSet);
        }
    }

    public static void print(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.print(activity, iCommonRecentView);
        }
    }

    public static void viewDetail(Activity activity, CloudFile mFiles) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.viewDetail(activity, mFiles);
        }
    }

    public static void documentConvert(Context context, CloudFile mCloudFile) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.documentConvert(context, mCloudFile);
        }
    }

    /**
     * fids holds CloudFile objects and mdlSet holds strings. Both are handed over as the same
     * objects, not copies.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView iCommonRecentView, Collection<CloudFile> fids, Set<String> mdlSet) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.deleteFiles(activity, iCommonRecentView, fids, mdlSet);
        }
    }

    /**
     * The arguments come in the order cloudFile then context, unlike viewDetail and
     * documentConvert. That order is kept when forwarding.
     */
    public static void openDoc(CloudFile cloudFile, Context context) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.openDoc(cloudFile, context);
        }
    }

    /**
     * statistics and tag pass straight through. With no implementation, nothing is reported.
     */
    public static void reportCommonFileOpen(String statistics, String tag) {
        RecentApiGen caller = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (null != caller) {
            caller.reportCommonFileOpen(statistics, tag);
        }
    }
}
