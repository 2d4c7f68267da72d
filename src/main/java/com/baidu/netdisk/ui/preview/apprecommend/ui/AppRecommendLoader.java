/*
 * Builds, on a background thread, the cursor of apps offered to open a file or directory. Every
 * row has the twelve projection columns and is filled by one of the row builders. For the novel
 * open type only server recommendations are listed. Otherwise sourceType decides whether swan
 * apps, local apps or both are added, and server recommendations are merged with installed
 * activities of the same package. The result is then wrapped in a TypeSectionCursor that groups
 * rows by app_type. Each start forces a new load and each stop cancels it.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.XpanCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.network.model.RecommendApp;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.xpan.io.appinfo.SwanAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRecommendLoader extends AsyncTaskLoader<Cursor> {
    /**
     * Matches either an ASCII comma or a full-width comma, for splitting the dark app list.
     */
    private static final String REGEX = "[,，]";
    private static final String TAG = "AppRecommendLoader";
    public static final int OPEN_TYPE_DEFAULT = 0;
    public static final int OPEN_TYPE_NOVEL = 1;
    /**
     * The source tests below use !=, so SOURCE_BOTH (2) gets both swan and app rows.
     */
    static final int SOURCE_SWAN = 0;
    static final int SOURCE_APP = 1;
    static final int SOURCE_BOTH = 2;
    /**
     * Values of the app_type column; TypeSectionCursor starts a new section wherever this value
     * changes between rows.
     */
    static final int APP_TYPE_APP = 0;
    static final int APP_TYPE_SWAN = 1;
    static final int APP_TYPE_NOVEL = 2;
    private int mOpenType = 0;
    /**
     * Read from config once per loader; entries are matched as substrings of activity class names
     * in isDarkApp.
     */
    private final String[] darkAppList = AppConfig4.getInstance().getString("key_dark_app_list").split(REGEX);
    private String mExtension;
    private int sourceType;

    AppRecommendLoader(Context context, int mOpenType, String mExtension, int sourceType) {
        super(context);
        this.mOpenType = mOpenType;
        this.mExtension = mExtension;
        this.sourceType = sourceType;
    }

    int getSourceType() {
        return this.sourceType;
    }

    @Override
    public Cursor loadInBackground() {
        // Column order is fixed: index 7 is status, 8 is_recommend and 9 app_type, and each row
        // builder fills all twelve in this order.
        String[] projections = {"_id", "title", "dl_url", "icon_url", "pkg_name", "class_name", "open_type", "status", "is_recommend", "app_type", "desc", "tags"};
        MatrixCursor results = new MatrixCursor(projections);
        // Fetched for every open type; used either as the whole novel list or merged into the app
        // rows.
        ArrayList<RecommendApp> recommendAppList = new AppRecommendProviderHelper().getRecommendsByFileType(this.mOpenType, this.mExtension);
        // The novel list holds only recommendations and is returned without sections.
        if (this.mOpenType == 1) {
            if (recommendAppList != null) {
                for (RecommendApp recommendApp : recommendAppList) {
                    results.addRow(buildRecommendRow(recommendApp));
                }
            }
            return results;
        }
        List<ResolveInfo> resolveInfos = null;
        // Swan rows are added before app rows, so they come first in the cursor.
        if (this.sourceType != 1) {
            List<SwanAppInfo> swanAppInfos = XpanCaller.getSwanApps(this.mExtension);
            sortSwanApps(swanAppInfos);
            for (SwanAppInfo item : swanAppInfos) {
                results.addRow(buildSwanRow(item));
            }
        }
        if (this.sourceType != 0) {
            if (this.mOpenType == 2) {
                // Open type 2 lists apps able to open a directory instead of a file type.
                resolveInfos = new AppRecommendHelper().queryOpenDirApps(getContext());
            } else {
                resolveInfos = new AppRecommendHelper().queryOpenFileApps(getContext(), this.mExtension);
            }
            if (recommendAppList != null) {
                for (RecommendApp recommendApp : recommendAppList) {
                    boolean hasSameApp = false;
                    // Walks backwards so removing a match from resolveInfos does not skip the next
                    // entry.
                    int i = resolveInfos.size() - 1;
                    while (true) {
                        if (i < 0) {
                            break;
                        }
                        ResolveInfo resolveInfo = resolveInfos.get(i);
                        // an installed local app takes the place of the recommendation entry
                        if (resolveInfo.activityInfo.packageName.equals(recommendApp.packageName)) {
                            Object[] row = buildAppRow(resolveInfo, 1);
                            // Index 7 holds the install status buildAppRow looked up, because the
                            // recommend flag is 1.
                            int status = ((Integer) row[7]).intValue();
                            // When several activities share the package, the last one visited
                            // (lowest index) decides hasSameApp. Each match is removed even if its
                            // status is not 1, so it never reappears in the plain list below.
                            hasSameApp = status == 1;
                            if (hasSameApp) {
                                results.addRow(row);
                            }
                            resolveInfos.remove(resolveInfo);
                        }
                        i--;
                    }
                    // Example: a recommendation for package P and an installed P activity with
                    // status 1 give one local row flagged 1; with any other status the
                    // recommendation row is listed instead.
                    if (!hasSameApp) {
                        results.addRow(buildRecommendRow(recommendApp));
                    }
                }
            }
            for (ResolveInfo resolveInfo : resolveInfos) {
                // Remaining activities are listed unflagged only if exported and not on the dark
                // list.
                if (resolveInfo.activityInfo.exported && !isDarkApp(resolveInfo.activityInfo.name)) {
                    results.addRow(buildAppRow(resolveInfo, 0));
                }
            }
        }
        // Only the non-novel lists get sections.
        TypeSectionCursor typeSectionCursor = new TypeSectionCursor(getContext(), results);
        typeSectionCursor.buildSections();
        return typeSectionCursor;
    }

    private boolean isDarkApp(String className) {
        // An empty name or an empty list never matches.
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        String[] strArr = this.darkAppList;
        if (strArr.length == 0) {
            return false;
        }
        for (String darkApp : strArr) {
            // Empty entries are skipped; otherwise a substring match, e.g. entry "Foo" hides an
            // activity named "com.example.FooActivity".
            if (!TextUtils.isEmpty(darkApp) && className.contains(darkApp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deliverResult(Cursor data) {
        // Results arriving after reset are dropped, and a stopped loader does not deliver them.
        if (isReset()) {
            return;
        }
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh query; no earlier result is kept for redelivery.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Reset also cancels any load still running.
        super.onReset();
        onStopLoading();
    }

    private Object[] buildAppRow(ResolveInfo resolveInfo, int recommendFlag) {
        // Local apps get _id 0 and no download or icon URL; status is 1 unless the row stands in
        // for a recommendation, when AppRecommendHelper supplies it.
        CharSequence appTitle = resolveInfo.loadLabel(getContext().getPackageManager());
        String appPackageName = resolveInfo.activityInfo.packageName;
        String appClassName = resolveInfo.activityInfo.name;
        int appStatus = 1;
        if (recommendFlag == 1) {
            appStatus = new AppRecommendHelper().getAppInstallStatus(getContext(), appPackageName, this.mOpenType);
        }
        return new Object[]{0, appTitle, null, null, appPackageName, appClassName, 0, Integer.valueOf(appStatus), Integer.valueOf(recommendFlag), 0, null, null};
    }

    private Object[] buildRecommendRow(RecommendApp recommendApp) {
        long recommendId = recommendApp.recommendId;
        String title = recommendApp.title;
        String dlinkUrl = recommendApp.downloadUrl;
        String iconUrl = recommendApp.iconUrl;
        String packageName = recommendApp.packageName;
        int openType = recommendApp.openType;
        // This install status later decides whether isAppReady opens the app or asks for a
        // download.
        int status = new AppRecommendHelper().getAppInstallStatus(getContext(), packageName, this.mOpenType);
        // class_name is null and is_recommend 1; app_type 0 keeps recommendations in the app
        // section.
        return new Object[]{Long.valueOf(recommendId), title, dlinkUrl, iconUrl, packageName, null, Integer.valueOf(openType), Integer.valueOf(status), 1, 0, null, null};
    }

    private Object[] buildSwanRow(SwanAppInfo swanAppInfo) {
        Object[] row = new Object[12];
        // _id carries the swan app id, pkg_name the home URL and class_name the jump info;
        // openWithAiApps reads the columns back in that sense.
        row[0] = swanAppInfo.id;
        row[1] = swanAppInfo.name;
        row[2] = null;
        row[3] = swanAppInfo.icon;
        row[4] = swanAppInfo.homeUrl;
        row[5] = swanAppInfo.jumpInfo;
        row[6] = 0;
        // Status 1 marks swan rows as ready, and app_type 1 puts them in the ai-apps section.
        row[7] = 1;
        row[8] = 0;
        row[9] = 1;
        row[10] = swanAppInfo.desc;
        row[11] = swanAppInfo.tags;
        return row;
    }

    private Object[] buildNovelRow() {
        Object[] row = new Object[12];
        // _id "1" is the value openNovelFromCursor checks before opening the novel reader;
        // app_type 2 shares the ai-apps section title.
        row[0] = "1";
        row[1] = getContext().getResources().getString(R.string.app_recommend_netdisk_novel);
        row[2] = null;
        row[3] = null;
        row[4] = null;
        row[5] = null;
        row[6] = 0;
        row[7] = 1;
        row[8] = 0;
        row[9] = 2;
        row[10] = getContext().getResources().getString(R.string.app_recommend_netdisk_novel_desc);
        row[11] = null;
        return row;
    }

    // Orders swan apps: the last used one first, then the configured ids, then the rest.
    private void sortSwanApps(List<SwanAppInfo> allSwans) {
        String[] appIds;
        String recommendList = XpanCaller.getSwanRecommendList();
        // Without a recommend config or without swan apps the list keeps its given order.
        if (TextUtils.isEmpty(recommendList)) {
            return;
        }
        if (CollectionUtils.isEmpty(allSwans)) {
            return;
        }
        SwanAppInfo swanAppInfo = allSwans.get(0);
        String historyAppId = null;
        // Only the first app can be the history entry, recognised by its tag.
        if (TextUtils.equals(swanAppInfo.tags, "上次使用")) {
            historyAppId = swanAppInfo.id;
            Logger2.d(TAG, "has history:" + historyAppId);
        }
        try {
            JSONObject jsonConfig = new JSONObject(recommendList);
            // The config is JSON keyed by extension with comma-separated ids. Example:
            // {"pdf":"a,b"} with apps [h(history), b, c, a] becomes [h, a, b, c].
            String appIdList = jsonConfig.optString(this.mExtension);
            if (!TextUtils.isEmpty(appIdList) && (appIds = appIdList.split(",")).length > 0) {
                List<SwanAppInfo> topList = new ArrayList<>();
                for (String appId : appIds) {
                    // An id equal to the history app is skipped so that app is not listed twice.
                    if (historyAppId == null || !TextUtils.equals(historyAppId, appId)) {
                        Iterator<SwanAppInfo> itor = allSwans.iterator();
                        while (itor.hasNext()) {
                            SwanAppInfo app = itor.next();
                            // Only the first app with each id moves up; ids with no app are
                            // ignored.
                            if (TextUtils.equals(app.id, appId)) {
                                topList.add(app);
                                itor.remove();
                                break;
                            }
                        }
                    }
                }
                if (historyAppId != null) {
                    allSwans.remove(swanAppInfo);
                }
                List<SwanAppInfo> bottomList = null;
                if (allSwans.size() > 0) {
                    Logger2.d(TAG, "has no config:" + allSwans.size());
                    bottomList = new ArrayList<>(allSwans);
                }
                allSwans.clear();
                if (historyAppId != null) {
                    allSwans.add(swanAppInfo);
                }
                allSwans.addAll(topList);
                if (bottomList != null) {
                    allSwans.addAll(bottomList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Column names of the loader's cursor; _id comes from BaseColumns.
     */
    public interface AppsColumns extends BaseColumns {
        public static final String APP_TYPE = "app_type";
        public static final String CLASS_NAME = "class_name";
        public static final String DESC = "desc";
        public static final String DL_URL = "dl_url";
        public static final String ICON_URL = "icon_url";
        public static final String IS_RECOMMEND = "is_recommend";
        public static final String OPEN_TYPE = "open_type";
        public static final String PKG_NAME = "pkg_name";
        public static final String STATUS = "status";
        public static final String TAGS = "tags";
        public static final String TITLE = "title";
    }
}
