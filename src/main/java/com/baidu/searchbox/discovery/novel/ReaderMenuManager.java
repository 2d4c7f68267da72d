/*
 * Enum singleton that builds reader menus and handles two of their footer items. getInstance
 * stores the application context once in a static field, and every later step uses it. For books
 * of any type but 4, getReaderMenu attaches a listener that starts an offline download for request
 * code 4. For code 5 it opens the personal page, but only for books whose free field is "0". The
 * offline download is blocked by two activity modes, which show a guide page instead. Otherwise it
 * reads download info from the book's extra JSON, falls back to the stored record, and then sends
 * either that intent or a new download intent built from the stored URL.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.SearchBoxHelper;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.view.OnReaderFooterMenuItemClickListener;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.baidu.searchbox.reader.view.ReaderMenuItem;
import com.baidu.searchbox.story.DownloadStoryReceiver;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.StoryDownloadManager;
import com.baidu.searchbox.story.data.NovelRecord;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public enum ReaderMenuManager {
    /**
     * The single enum constant is the shared instance.
     */
    sInstance;

    private static final String TAG = "ReaderMenuManger";
    private static final boolean DEBUG = NovelAppContext.DEBUG;

    /**
     * Static and set only by the first getInstance call, to the application context, so later
     * contexts are ignored.
     */
    private static Context mContext;

    /**
     * Footer request codes that this manager handles: 4 for offline download, 5 for the personal
     * page.
     */
    private static final int OFFLINE_INDEX = 4;
    private static final int PERSONAL_INFO_INDEX = 5;

    public static ReaderMenuManager getInstance(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * getInstance must run first, since the menu is built with mContext. Books of type 4 get no
     * footer listener.
     */
    public ReaderMenu getReaderMenu(BookInfo bookInfo) {
        ReaderMenu readerMenu = new ReaderMenu(mContext);

        if (bookInfo.getType() != 4) {
            readerMenu.setFooterMenuItemClickListener(new OnReaderFooterMenuItemClickListener() {
                @Override
                public boolean onClick(
                        int requestCode, Context context, BookInfo bookInfo) {
                    boolean consumed = false;
                    switch (requestCode) {
                    case OFFLINE_INDEX:
                        onClickOfflineBook(null, context, bookInfo);
                        consumed = true;
                        break;
                    case PERSONAL_INFO_INDEX:
                        // Only books whose free field is exactly "0" open the page. Otherwise
                        // consumed stays false and false is returned.
                        if (TextUtils.equals(bookInfo.getFree(), "0")) {
                            onClickPersonalInfo(context, bookInfo);
                            consumed = true;
                        }
                        break;
                    default:
                        break;
                    }
                    return consumed;
                }
            });
        }

        return readerMenu;
    }

    private void onClickOfflineBook(
            ReaderMenuItem readerMenuItem, Context context, BookInfo bookInfo) {

        String actMode = ReaderAdBridge.getActMode();
        // 如果活动模式不支持下载,提示用户
        if (TextUtils.equals(actMode, "7daysfree")
                || TextUtils.equals(actMode, "membership")) {
            // In these two modes no download is attempted. A guide page is shown instead.
            showDisallowOfflineDlg(mContext);
            return;
        }

        // 1. 获取带有download info的scheme
        String downloadInfo = "";
        String downloadUrl = "";
        String gid = bookInfo.getId();
        String extraInfo = bookInfo.getExtraInfo();
        // With empty extra info, nothing happens: no lookup and no download.
        if (!TextUtils.isEmpty(extraInfo)) {
            try {
                JSONObject obj = new JSONObject(extraInfo);
                // getString throws when the key is missing. downloadInfo then stays empty and the
                // database fallback runs.
                downloadInfo = obj.getString("download_info");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Fallback that reads both the download info and the URL from the stored record for
            // this gid. downloadUrl is set only here.
            if (TextUtils.isEmpty(downloadInfo)) {
                // 直接从数据库中再取一次
                try {
                    long longGid = NovelUtility.safeToLong(gid);
                    NovelRecord novelRecord =
                            NovelSqlOperator.getInstance().queryRecordById(longGid);
                    if (novelRecord != null) {
                        downloadInfo = novelRecord.getDownloadInfo();
                        downloadUrl = novelRecord.getDownloadUrl();
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }

            }
            // 2. 使用download info下载
            if (!TextUtils.isEmpty(downloadInfo)) {
                Intent intent = null;
                try {
                    // The download info is an intent URI. A malformed one is printed, and nothing
                    // is sent or handled.
                    intent = Intent.parseUri(downloadInfo, 0);
                    String hostPackage = SearchBoxHelper.getHostPackageName(context);
                    intent.setPackage(hostPackage);
                    intent.putExtra("key_download_from", 2);
                    intent.putExtra("key_random", DownloadStoryReceiver.UNI_RANDOM_VALUE);
                    // The same intent is both broadcast to the host package and handed directly to
                    // the download manager.
                    mContext.sendBroadcast(intent);
                    StoryDownloadManager.getInstance(mContext).handleDownloadIntent(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                // start new download request
                if (!TextUtils.isEmpty(downloadUrl)) {
                    Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
                    intent.putExtra("filename", bookInfo.getDisplayName());
                    intent.putExtra("gid", gid);
                    intent.putExtra("download_url", downloadUrl);
                    intent.putExtra("key_download_from", 2);
                    String hostPackage = SearchBoxHelper.getHostPackageName(context);
                    intent.setPackage(hostPackage);
                    StoryDownloadManager.getInstance(mContext).handleDownloadIntent(intent);
                }
            }

        }
    }

    public static void showDisallowOfflineDlg(Context context) {
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "disallow_offline");
        // Needed because the call above passes the application context, and starting an activity
        // from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onClickPersonalInfo(Context context, BookInfo bookInfo) {
        // When offline, a network error toast is shown and the page is not opened.
        if (!ConnectManager.isNetworkConnected(mContext)) {
            UniversalToast.makeText(mContext, R.string.novel_net_error).showToast();
            return;
        }

        NovelUtility.openNovelPersonalPage(context);
    }
}
