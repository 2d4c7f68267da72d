/*
 * Shows application icons in list image views and keeps a process-wide cache of icons by package
 * name. loadIcon records which package each view last asked for. It then either sets a cached icon
 * at once or shows a placeholder APK icon and starts an IconLoadTask. The task loads the icon
 * through the package manager and stores it in the cache. It sets the icon on the view only if the
 * view still maps to the same package, so a recycled row does not get an icon meant for an earlier
 * item. Both maps are static and shared by every instance, and each access is synchronized on the
 * map itself.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.localfile.model.AppInfoEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * APK文件图标加载<br/>
 * 缓存包名和图标<br/>
 * 简单处理重复加载图片， 先缓存SparseArray<View.hashCode(), PackageName><br/>
 * 缺陷：如果ListView分两页加载，且页面2跟页面1相同的项，之前创建的Task，不会加载到缓存当中。<br/>
 */
public class AppIconLoader {
    private static final String TAG = "AppInfoLoader";
    /**
     * Cache of loaded icons keyed by package name; it grows until destroy clears it for all
     * instances.
     */
    private static Map<String, Drawable> iconCache = new HashMap<String, Drawable>();
    /**
     * Keyed by ImageView.hashCode() and holding the package most recently requested for that view;
     * a later loadIcon on the same view overwrites the entry.
     */
    private static SparseArray<String> pendingPackages = new SparseArray<String>();

    public void loadIcon(Context context, AppInfoEntry info, ImageView imageView) {
        final String packageName = info.packageName;
        synchronized (pendingPackages) {
            // Recorded before the cache lookup so that any task already running for this view sees
            // a different package and drops its result.
            pendingPackages.put(imageView.hashCode(), packageName);
        }
        Drawable currentDrawable;
        synchronized (iconCache) {
            currentDrawable = iconCache.get(packageName);
        }
        if (currentDrawable != null) {
            imageView.setImageDrawable(currentDrawable);
        } else {
            imageView.setImageResource(R.drawable.icon_list_apk);
            new IconLoadTask(context, info.appInfo, imageView).execute();
        }
    }

    private class IconLoadTask extends CompatAsyncTask {
        private Context mContext;
        private ApplicationInfo appInfo;
        private String mKey;
        private ImageView mImageView;

        public IconLoadTask(Context context, ApplicationInfo appInfo,
                            ImageView imageView) {
            mContext = context;
            this.appInfo = appInfo;
            this.mKey = appInfo.packageName;
            this.mImageView = imageView;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            return loadIconInBackground(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((Boolean) result);
        }

        protected Boolean loadIconInBackground(Object... objects) {
            // Skips the package manager call when the view was rebound to another package before
            // this step ran.
            if (isViewStale()) {
                return false;
            }
            PackageManager pm = mContext.getPackageManager();
            Drawable icon = appInfo.loadIcon(pm);
            synchronized (iconCache) {
                iconCache.put(mKey, icon);
            }
            return true;
        }

        private boolean isViewStale() {
            synchronized (pendingPackages) {
                return !mKey.equals(pendingPackages.get(mImageView.hashCode()));
            }
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The second staleness check covers a rebind that happened while the icon was loading;
            // the icon stays cached either way.
            if (result && !isViewStale()) {
                synchronized (iconCache) {
                    mImageView.setImageDrawable(iconCache.get(mKey));
                }
            }
        }
    }

    public void destroy() {
        synchronized (iconCache) {
            iconCache.clear();
        }
        synchronized (pendingPackages) {
            pendingPackages.clear();
        }
    }
}
