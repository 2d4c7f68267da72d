/*
 * Checks and changes whether the novel channel appears in the feed tab bar, opens the novel tab,
 * and records which source a novel was opened from. The status check and the insert both ask the
 * shared feed tab status manager about channel "32". An insert builds a small JSON command for the
 * feed tab update manager and treats a returned status of 0 as success.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.book.NovelReadRecordManager;
import com.baidu.searchbox.feed.tab.navigation.manager.FeedTabStatusManager;
import com.baidu.searchbox.feed.tab.navigation.manager.FeedTabUpdateManager;
import com.baidu.searchbox.novel.api.NovelContextDelegate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说Tab辅助工具类
 */
public class NovelTabUtils {

    /**
	 * 小说Tab的ID
	 */
	private static final String FEED_CHANNEL_ID_NOVEL = "32";

	/**
	 * 小说Tab的默认位置
	 */
    private static final int FEED_TAB_NOVEL_INDEX = 3;

	/**
	 * 插入Tab（添加到Feed）动作
	 */
	private static final String FEED_ACTION_INSERT = "insert";

	/**
	 * Keys of the JSON command that insertNovelTab hands to the feed tab update manager.
	 */
	private static final String KEY_FEED_TAB_ID = "tab_id";

	private static final String KEY_FEED_ACTION = "action";

	private static final String KEY_FEED_TAB_INDEX = "tabindex";

	public static final String novelTabName = "novel";

    public static final String novelTabUrl = "baiduboxapp://v11/appTab/select?item=home&upgrade=0&params=%7b%22channel%22%3a%2232%22%2c%22ceiling%22%3a%220%22%7d";

	/**
	 * 小说Tab在Feed中状态
	 */
	public static final int STATUS_ABSENT = 0;
	public static final int STATUS_PRESENT = 1;

	/**
	 * Returns true only when the status manager reports exactly STATUS_ABSENT, so any other status
	 * value counts as not hidden.
	 */
	public static boolean isNovelTabHidden() {
		FeedTabStatusManager mf = FeedTabStatusManager.getInstance();
		int status = mf.getTabStatus(FEED_CHANNEL_ID_NOVEL);
		return status == STATUS_ABSENT;
	}

	/**
	 *
	 * 指定位置插入小说Tab到Feed中
	 */
	public static boolean insertNovelTabDefault() {
		// Delegates with an empty target id, so the insert uses the fixed index set up in
		// insertNovelTab.
		return insertNovelTab("");
	}

	/**
	 *
	 * @return 返回是否插入成功
	 */
	public static boolean insertNovelTab(String dstId) {
		boolean isInsert = false;
		FeedTabStatusManager mf = FeedTabStatusManager.getInstance();
		int status = mf.getTabStatus(FEED_CHANNEL_ID_NOVEL);
		// The command is sent only when the status manager reports STATUS_PRESENT. For any other
		// status the method returns false without contacting the update manager.
		if (status == STATUS_PRESENT) {
			JSONObject jsonObject = new JSONObject();
			try {
				// Builds {"tab_id":"32","action":"insert","tabindex":3}. Each putOpt returns the
				// same object, so the calls chain.
				jsonObject.putOpt(KEY_FEED_TAB_ID, FEED_CHANNEL_ID_NOVEL).putOpt(KEY_FEED_ACTION, FEED_ACTION_INSERT).putOpt(KEY_FEED_TAB_INDEX, FEED_TAB_NOVEL_INDEX);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FeedTabUpdateManager mg = FeedTabUpdateManager.getInstance();
			// A reply without a "status" field reads as -1, so only an explicit 0 counts as a
			// successful insert.
			int res = mg.updateTab(jsonObject.toString()).optInt("status", -1);
			if (res == 0) {
				isInsert = true;
			}
		}
		return isInsert;
	}

	public static void openNovelFromParams(Context context, String url, HashMap<String, String> params) {
        String paramsStr;
        String source;
        if (params != null) {
            // remove both reads the entry and deletes it from the caller's map, so the map no
            // longer holds "params" after this call.
            paramsStr = params.remove("params");

            if (!TextUtils.isEmpty(paramsStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(paramsStr);
                    // optString gives an empty string when the "novel" key is missing, and that
                    // empty source is still passed to saveSourceStat.
                    source = jsonObject.optString("novel");
                    NovelReadRecordManager.saveSourceStat(context, source);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
	}

	public static void openNovelTab(Context context) {
		// Hands a fixed select-tab URI to the delegate, which performs the navigation.
		NovelContextDelegate.getInstance().invokeUri("baiduboxlite://v11/appTab/select?item=novel");
	}

}
