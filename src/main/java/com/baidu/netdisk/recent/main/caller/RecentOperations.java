/*
 * Forwards actions on the recent-files list (download, share, print, document conversion, delete,
 * open, detail view, usage reporting) to whatever RecentApiGen implementation the
 * CommunicationManager proxy provides. Every method fetches that implementation at call time,
 * passes its arguments through unchanged and returns its answer as is. Nothing is stored between
 * calls. When the proxy yields null, void methods silently do nothing and queries answer false or
 * null, so callers see no error when no implementation is available.
 */
package com.baidu.netdisk.recent.main.caller;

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
 * Stateless holder of static methods; since the implementation is not cached, an earlier null
 * lookup does not stop a later call from reaching an implementation.
 */
public final class RecentOperations {
    /**
     * 是否显示打印的开关
     */
    public static boolean canShowPrint() {
        // A missing implementation reads as false, the same answer as a switched-off flag, so
        // callers cannot tell the two apart.
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            return commonFileOperate.canShowPrint();
        }
        return false;
    }

    /**
     * 是否显示格式转换的开关
     */
    public static boolean canShowConvert() {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            return commonFileOperate.canShowConvert();
        }
        return false;
    }

    /**
     * Null here means no implementation was found; check before calling methods on the returned
     * converter.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            return commonFileOperate.getFormatConvertImp();
        }
        return null;
    }

    /**
     * The request is dropped without any callback when no implementation exists, so the fragment
     * is never told that nothing happened.
     */
    public static void download(final ICommonRecentView fragment, DownloadGuideInfo finishTipInfo) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.download(fragment, finishTipInfo);
        }
    }

    public static void share(final Activity activity, final ICommonRecentView view) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.share(activity, view);
        }
    }

    public static void openDir(final Activity activity, CloudFile fileInfo) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.openDir(activity, fileInfo);
        }
    }

    /**
     * selectedSet goes through as the same object, so any change the implementation makes to it is
     * visible to the caller afterwards.
     */
    public static void clearOperations(final Activity activity, final ICommonRecentView view, HashSet<String> selectedSet) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.clearOperations(activity, view, selectedSet);
        }
    }

    public static void print(final Activity activity, ICommonRecentView view) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.print(activity, view);
        }
    }

    public static void viewDetail(final Activity activity, CloudFile fileInfo) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.viewDetail(activity, fileInfo);
        }
    }

    public static void documentConvert(Context activity, final CloudFile fileInfo) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.documentConvert(activity, fileInfo);
        }
    }

    /**
     * files and selectSet are passed as the caller's own objects, not copies, in the same order as
     * received.
     */
    public static void deleteFiles(final Activity activity, final ICommonRecentView view, final Collection<CloudFile> files, final Set<String> selectSet) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.deleteFiles(activity, view, files, selectSet);
        }
    }

    /**
     * Takes the file before the context, unlike openDir and viewDetail, and forwards them in that
     * same order.
     */
    public static void openDoc(CloudFile fileInfo, Context context) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.openDoc(fileInfo, context);
        }
    }

    /**
     * Reporting is best effort: with no implementation the opType and module values are not sent
     * anywhere.
     */
    public static void reportCommonFileOpen(String opType, String module) {
        RecentApiGen commonFileOperate = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (commonFileOperate != null) {
            commonFileOperate.reportCommonFileOpen(opType, module);
        }
    }
}
