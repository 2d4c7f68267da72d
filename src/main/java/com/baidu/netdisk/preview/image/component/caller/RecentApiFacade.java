/*
 * Forwards recent-file actions and queries to a RecentApiGen obtained from CommunicationManager's
 * proxy, passing every argument through unchanged. Each method repeats the same steps: it asks the
 * proxy to create the interface, checks the result for null, then calls the same-named method on
 * it. Nothing is stored between calls, so the methods share no state here and may be called in any
 * order. When the proxy yields null, void methods return without doing anything and query methods
 * return false or null.
 */
package com.baidu.netdisk.preview.image.component.caller;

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

public final class RecentApiFacade {
    /**
     * Returns false when no implementation is found, so a caller that shows a print entry only on
     * true also hides it in that case.
     */
    public static boolean canShowPrint() {
        boolean result = false;
        // The interface is looked up on every call rather than cached in a field, so an
        // implementation that becomes available later is used from the next call on.
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            result = api.canShowPrint();
        }
        return result;
    }

    public static boolean canShowConvert() {
        boolean result = false;
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            result = api.canShowConvert();
        }
        return result;
    }

    /**
     * A null result means either that there is no implementation or that the implementation itself
     * returned null. Callers cannot tell these apart and must null-check.
     */
    public static IFormatConvert getFormatConvertImp() {
        IFormatConvert result = null;
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            result = api.getFormatConvertImp();
        }
        return result;
    }

    /**
     * With no implementation the call returns silently, and the caller gets no sign that nothing
     * ran.
     */
    public static void download(ICommonRecentView view, DownloadGuideInfo guideInfo) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.download(view, guideInfo);
        }
    }

    public static void share(Activity activity, ICommonRecentView view) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.share(activity, view);
        }
    }

    public static void openDir(Activity activity, CloudFile file) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.openDir(activity, file);
        }
    }

    /**
     * keys is handed over as the caller's own HashSet object, and this method does not copy it.
     */
    public static void clearOperations(Activity activity, ICommonRecentView view, HashSet<String> keys) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.clearOperations(activity, view, keys);
        }
    }

    public static void print(Activity activity, ICommonRecentView view) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.print(activity, view);
        }
    }

    public static void viewDetail(Activity activity, CloudFile file) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.viewDetail(activity, file);
        }
    }

    public static void documentConvert(Context context, CloudFile file) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.documentConvert(context, file);
        }
    }

    /**
     * No null or empty checks happen here, so an empty files collection or keys set reaches the
     * implementation as is.
     */
    public static void deleteFiles(Activity activity, ICommonRecentView view, Collection<CloudFile> files, Set<String> keys) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.deleteFiles(activity, view, files, keys);
        }
    }

    public static void openDoc(CloudFile file, Context context) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.openDoc(file, context);
        }
    }

    public static void reportCommonFileOpen(String fileInfo, String source) {
        RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
        if (api != null) {
            api.reportCommonFileOpen(fileInfo, source);
        }
    }
}
