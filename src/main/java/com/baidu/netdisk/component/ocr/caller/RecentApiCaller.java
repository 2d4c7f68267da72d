/*
 * Forwards print, convert, share, download, delete, open-dir, detail and report requests to a
 * RecentApiGen implementation fetched from CommunicationManager's proxy. Each method repeats the
 * lookup on every call, null-checks the result and forwards its arguments unchanged; nothing is
 * cached or shared between calls. With no implementation, canShowPrint and canShowConvert return
 * false, getFormatConvertImp returns null, and the void actions do nothing.
 */
package com.baidu.netdisk.component.ocr.caller;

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

public final class RecentApiCaller {

    /**
     * False both when the implementation says no and when no RecentApiGen is found; a caller
     * gating a print option on this gets the same answer either way.
     */
    public static boolean canShowPrint() {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            return apiGen.canShowPrint();
        }
        return false;
    }

    public static boolean canShowConvert() {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            return apiGen.canShowConvert();
        }
        return false;
    }

    /**
     * Null when the lookup fails, so any caller using the returned IFormatConvert must check it
     * first.
     */
    public static IFormatConvert getFormatConvertImp() {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            return apiGen.getFormatConvertImp();
        }
        return null;
    }

    public static void download(ICommonRecentView iCommonRecentView,
                                 DownloadGuideInfo downloadGuideInfo) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.download(iCommonRecentView, downloadGuideInfo);
        }
    }

    public static void share(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.share(activity, iCommonRecentView);
        }
    }

    public static void openDir(Activity activity, CloudFile cloudFile) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.openDir(activity, cloudFile);
        }
    }

    /**
     * parentDirs must be a HashSet here; this method neither reads nor changes it and leaves any
     * updates to the implementation.
     */
    public static void clearOperations(Activity activity, ICommonRecentView iCommonRecentView,
                                  HashSet<String> parentDirs) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.clearOperations(activity, iCommonRecentView, parentDirs);
        }
    }

    public static void print(Activity activity, ICommonRecentView iCommonRecentView) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.print(activity, iCommonRecentView);
        }
    }

    public static void viewDetail(Activity activity, CloudFile cloudFile) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.viewDetail(activity, cloudFile);
        }
    }

    /**
     * Takes a Context rather than an Activity, unlike most actions in this class, so it accepts
     * any Context the caller holds.
     */
    public static void documentConvert(Context context, CloudFile cloudFile) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.documentConvert(context, cloudFile);
        }
    }

    /**
     * Accepts any Set for parentDirs, unlike clearOperations, which requires a HashSet; the
     * CloudFile collection is forwarded as the same reference.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView iCommonRecentView,
                                        Collection<CloudFile> deletePathCollection,
                                        Set<String> parentDirs) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.deleteFiles(activity, iCommonRecentView, deletePathCollection, parentDirs);
        }
    }

    public static void openDoc(CloudFile file, Context context) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.openDoc(file, context);
        }
    }

    /**
     * Neither path nor mimeType is checked here; if the lookup fails the report is dropped
     * silently.
     */
    public static void reportCommonFileOpen(String path, String mimeType) {
        RecentApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (apiGen != null) {
            apiGen.reportCommonFileOpen(path, mimeType);
        }
    }
}
