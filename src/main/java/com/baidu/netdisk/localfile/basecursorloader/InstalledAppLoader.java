/*
 * Loads the installed non-system applications as AppInfoEntry objects sorted by label, through the
 * AsyncTaskLoader lifecycle. The list is kept after delivery and handed back on the next start. A
 * new load runs only when no list is kept or a content change was flagged.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.localfile.model.AppInfoEntry;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class InstalledAppLoader extends AsyncTaskLoader<List<AppInfoEntry>> {
    private static final String TAG = "AppLoader";

    private List<AppInfoEntry> appList;

    public InstalledAppLoader(Context context) {
        super(context);
    }

    public List<AppInfoEntry> loadInstalledApps() {
        final Context context = getContext();
        // GET_UNINSTALLED_PACKAGES also returns packages that were removed with their data kept. A
        // null list from the package manager is replaced by an empty one so the loop below still
        // runs.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        if (packages == null) {
            packages = new ArrayList<>();
        }

        List<AppInfoEntry> listEntry = new ArrayList<>();
        Iterator<PackageInfo> itr = packages.iterator();
        while (itr.hasNext()) {
            PackageInfo p = itr.next();
            // Only packages without FLAG_SYSTEM in their application flags become entries.
            if (isSystemApp(p.applicationInfo)) {
                itr.remove();
            } else {
                listEntry.add(new AppInfoEntry(p));
            }
        }
        Collections.sort(listEntry, new AppLabelComparator());
        return listEntry;
    }

    private boolean isSystemApp(ApplicationInfo appInfo) {
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }


    /**
     * A list holds nothing that needs closing, so a list that arrives after reset is simply
     * ignored and the replaced list is not released.
     */
    public void deliverAppList(List<AppInfoEntry> apps) {
        if (isReset()) {
            // An async query came in while the loader is reset
            return;
        }
        appList = apps;

        if (isStarted()) {
            // If the Loader is currently started, we can immediately
            // deliver its results.
            super.deliverResult(apps);
        }
    }

    @Override
    protected void onStartLoading() {
        if (appList != null) {
            deliverAppList(appList);
        }

        if (takeContentChanged() || appList == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }

    @Override
    public List<AppInfoEntry> loadInBackground() {
        return loadInstalledApps();
    }

    @Override
    public void deliverResult(List<AppInfoEntry> data) {
        deliverAppList(data);
    }

    private class AppLabelComparator implements Comparator<AppInfoEntry> {
        /**
         * Labels are lower-cased and then compared with a Chinese-locale collator, so Latin labels
         * order without regard to case.
         */
        public Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(AppInfoEntry applicationInfo,
                           AppInfoEntry applicationInfo2) {
            return compareLabels(applicationInfo, applicationInfo2);
        }

        public int compareLabels(AppInfoEntry applicationInfo,
                                 AppInfoEntry applicationInfo2) {
            final String label1 = applicationInfo.label;
            final String label2 = applicationInfo2.label;
            return collator.compare(label1.toLowerCase(), label2.toLowerCase());
        }
    }
}
