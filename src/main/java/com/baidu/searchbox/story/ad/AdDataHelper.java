/*
 * Finds the ad for the page now on screen through the page id stored in AdDataCache, then reads
 * fixed positions in its container, slot and creative lists. The id, extra and tracking-URL
 * getters all follow one chain: page id, cached StoryAdData, first creative of a slot, then that
 * creative's first extra. Each missing link returns null, so callers get null when no ad is cached
 * for the page.
 */
package com.baidu.searchbox.story.ad;

import android.text.TextUtils;

import com.baidu.searchbox.story.data.StoryAdContainer;
import com.baidu.searchbox.story.data.StoryAdCreative;
import com.baidu.searchbox.story.data.StoryAdData;
import com.baidu.searchbox.story.data.StoryAdExtra;
import com.baidu.searchbox.story.data.StoryAdSlot;
import com.baidu.searchbox.story.data.StoryItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataHelper {

    /**
     * 获取当前页面的广告对象
     */
    public static StoryAdData getCurrentAdInfo() {
        String curPageId = AdDataCache.getInstance().getCurPageId();
        // With no page id set, the cache is not consulted.
        if (TextUtils.isEmpty(curPageId)) return null;
        return AdDataCache.getInstance().getCache(curPageId);
    }

    public static StoryItemData getCurrentVideoInfo() {
        String curPageId = AdDataCache.getInstance().getCurPageId();
        if (TextUtils.isEmpty(curPageId)) return null;
        return AdDataCache.getInstance().getLargeVideoInfo(curPageId);
    }

    public static boolean isCurrentLargeVideo() {
        // A vertical video always gives false here because getLargeVideoInfo filters it out; a
        // landscape one gives its own isLargeVideo flag.
        if (getCurrentVideoInfo() == null) {
            return false;
        }
        return getCurrentVideoInfo().isLargeVideo;
    }

    /**
     * 获取第一个广告对象
     */
    public static StoryAdCreative getFirstAdItem(StoryAdData adData) {
        if (adData == null) {
            return null;
        }
        StoryAdContainer container = adData.getContainer();
        if (container == null) {
            return null;
        }
        List<StoryAdSlot> slots = container.getSlots();
        if (slots == null || slots.size() == 0) {
            return null;
        }
        // Only the first slot and its first creative are used. Example: slots [A, B] give A's
        // first creative, and B is ignored.
        StoryAdSlot slot = slots.get(0);
        if (slot == null) {
            return null;
        }
        List<StoryAdCreative> creatives = slot.getCreatives();
        if (creatives == null || creatives.size() == 0) {
            return null;
        }
        return creatives.get(0);
    }

    /**
     * 获取第二个广告item
     */
    public static StoryAdCreative getSecondAdItem(StoryAdData adData) {
        if (adData == null) {
            return null;
        }
        StoryAdContainer container = adData.getContainer();
        if (container == null) {
            return null;
        }
        List<StoryAdSlot> slots = container.getSlots();
        // The second item is read only when the container has exactly two slots; one slot or three
        // slots give null.
        if (slots == null || slots.size() != 2) {
            return null;
        }
        StoryAdSlot slot = slots.get(1);
        if (slot == null) {
            return null;
        }
        List<StoryAdCreative> creatives = slot.getCreatives();
        if (creatives == null || creatives.size() == 0) {
            return null;
        }
        return creatives.get(0);
    }

    /**
     * 获取第一个广告ID
     */
    public static String getFirstAdId() {
        if (getCurrentAdInfo() != null && getFirstAdItem(getCurrentAdInfo()) != null) {
            return getFirstAdItem(getCurrentAdInfo()).getId();
        }
        return null;
    }

    /**
     * 获取第二个广告ID
     */
    public static String getSecondAdId() {
        if (getCurrentAdInfo() != null && getSecondAdItem(getCurrentAdInfo()) != null) {
            return getSecondAdItem(getCurrentAdInfo()).getId();
        }
        return null;
    }

    /**
     * 获取第一个广告对象的拓展内容对象
     */
    public static StoryAdExtra getFirstAdExtra() {
        if (getCurrentAdInfo() != null && getFirstAdItem(getCurrentAdInfo()) != null) {
            // Only the first extra of the first creative is read; an empty extras list gives null.
            List<StoryAdExtra> extras = getFirstAdItem(getCurrentAdInfo()).getExtras();
            if (extras == null || extras.size() == 0) {
                return null;
            }
            return extras.get(0);
        }
        return null;
    }

    /**
     * 获取展示原端的URL
     */
    public static List<String> getShowUrls() {
        // No extra or no urlInfos array gives null, but an array with no usable entries gives an
        // empty list, so callers must handle both.
        if (getFirstAdExtra() == null) return null;
        JSONArray urlInfos = getFirstAdExtra().urlInfos;
        if (urlInfos == null) return null;
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < urlInfos.length(); i++) {
            JSONObject object = urlInfos.optJSONObject(i);
            // Non-object entries are skipped, and optString yields an empty string for a missing
            // key, which is then dropped. Example: [{"show_url":"a"},{},"x"] yields ["a"].
            if (object == null) continue;
            String urlTag = object.optString("show_url");
            if (!TextUtils.isEmpty(urlTag)) {
                urls.add(urlTag);
            }
        }
        return urls;
    }


    /**
     * 获取展示clickUrl端的URL
     */
    public static List<String> getClickUrls() {
        if (getFirstAdExtra() == null) return null;
        JSONArray urlInfos = getFirstAdExtra().urlInfos;
        if (urlInfos == null)return null;
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < urlInfos.length(); i++) {
            JSONObject object = urlInfos.optJSONObject(i);
            if (object == null) continue;
            // Filters the same way as getShowUrls but reads click_url from the same entries, so
            // one entry can supply both a show URL and a click URL.
            String urlTag = object.optString("click_url");
            if (!TextUtils.isEmpty(urlTag)) {
                urls.add(urlTag);
            }
        }
        return urls;
    }
}
