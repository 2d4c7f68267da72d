/*
 * Keeps download entries in memory, keyed by each entry's cache key, and mirrors them into the
 * AdDownloadPrefs store. Entries arrive through putEntry, which stamps the update time and marks
 * the map dirty. Event-bus actions run on a background thread and trigger the loading and saving.
 * Each stored key is the cache key plus "_" and the update time, and each value is JSON under
 * "ad_download". On load, entries older than two days are dropped, and so are values that fail to
 * parse.
 */
package com.baidu.searchbox.ad.download.manager;

import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadEvent;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class AdDownloadCache {
    private static final String TAG = "AdDownloadSpControl";

    private static class SingletonHolder {
        private static final com.baidu.searchbox.ad.download.manager.AdDownloadCache INSTANCE = new com.baidu.searchbox.ad.download.manager.AdDownloadCache();
    }

    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which fits in int before widening to long.
     */
    private final long expireDurationMs = 2 * 24 * 60 * 60 * 1000; // 2 days
    /**
     * Keyed by AdClickInfo.getCacheKey(); putEntry and the copy step in saveToPrefs both lock on
     * this instance.
     */
    private final HashMap<String, AdClickInfo> entries = new HashMap<>();
    /**
     * Set by putEntry and cleared when saveToPrefs takes its copy, so a save with no new puts
     * writes nothing.
     */
    private boolean dirty = false;

    private AdDownloadCache() {
    }

    public static com.baidu.searchbox.ad.download.manager.AdDownloadCache getInstance() {
        return com.baidu.searchbox.ad.download.manager.AdDownloadCache.SingletonHolder.INSTANCE;
    }

    /**
     * Subscribes this singleton to AdDownloadEvent on a background thread; "ad_download_read"
     * loads stored entries, "ad_download_write" persists them, and "ad_download_unregister_event"
     * removes the subscription.
     */
    public void registerEvent() {
        EventBusWrapper.registerOnBackgroundThread(this, AdDownloadEvent.class, new Action1<AdDownloadEvent>() {
            @Override
            public void call(AdDownloadEvent event) {
                handleEvent(event);
            }

            public void handleEvent(AdDownloadEvent event) {
                if (TextUtils.equals(event.action, "ad_download_write")) {
                    getInstance().saveToPrefs();
                } else if (TextUtils.equals(event.action, "ad_download_unregister_event")) {
                    EventBusWrapper.unregister(com.baidu.searchbox.ad.download.manager.AdDownloadCache.this);
                } else if (TextUtils.equals(event.action, "ad_download_read")) {
                    getInstance().loadFromPrefs();
                }
            }
        });
    }

    // Stored keys end with "_<updateTime>"; expired or unreadable entries are removed
    private void loadFromPrefs() {
        AdDownloadPrefs prefs = AdDownloadPrefs.getInstance();
        Map<String, ?> all = prefs.getAll();
        if (all != null && !all.isEmpty()) {
            Set<String> keys = all.keySet();
            for (String key : keys) {
                // For "pkg_abc_5000" the parts are ["pkg","abc","5000"]; the last part is the
                // timestamp and the cache key is "pkg_abc".
                String[] paramArray = key.split("_");
                int length = paramArray.length;
                // A key with no underscore has one part and is skipped without being removed.
                if (length < 2) continue;
                try {
                    // A suffix that is not a number throws NumberFormatException; the catch
                    // ignores it and leaves the key in storage.
                    long timestamp = Long.parseLong(paramArray[length - 1]);
                    // With now = 10,000 and timestamp 5,000 the age is 5,000 ms, under the limit,
                    // so the entry is kept; anything 172,800,000 ms old or older is removed from
                    // storage.
                    if (System.currentTimeMillis() - timestamp < expireDurationMs) {
                        String normalKey = key.substring(0, key.lastIndexOf("_"));
                        String jsonStr = (String) all.get(key);
                        AdClickInfo info = parseEntry(jsonStr);
                        // parseEntry returns null only when parsing throws; a JSON object without
                        // "ad_download" still yields an empty AdClickInfo, which is loaded.
                        if (info == null) {
                            prefs.remove(key);
                        } else {
                            entries.put(normalKey, info);
                        }
                    } else {
                        prefs.remove(key);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    // Replaces all stored entries with the in-memory ones
    private void saveToPrefs() {
        // Nothing is written unless putEntry changed the map since the last save; an empty map
        // also leaves stored data alone.
        // Iterates over a copy so a concurrent putEntry cannot break the loop.
        Map<String, AdClickInfo> temp;
        synchronized (this) {
            if (entries.isEmpty() || !dirty) return;
            temp = new HashMap<>(entries);
            dirty = false;
        }

        // Every stored key is removed before writing, so storage ends up holding exactly the
        // copied entries, each under a key with its current timestamp.
        AdDownloadPrefs prefs = AdDownloadPrefs.getInstance();
        Map<String, ?> all = prefs.getAll();
        if (all != null && !all.isEmpty()) {
            Set<String> keys = all.keySet();
            for (String key : keys) {
                prefs.remove(key);
            }
        }

        for (String key : temp.keySet()) {
            if (TextUtils.isEmpty(key))
                continue;
            AdClickInfo info = temp.get(key);
            if (info == null)
                continue;

            // putEntry always stamps updateTime, so the suffix normally records the last put; an
            // entry with updateTime 5000 under key "k" is stored as "k_5000".
            long timestamp = info.updateTime > 0 ? info.updateTime : System.currentTimeMillis();
            String compoundKey = key + "_" + timestamp;
            String value = toJsonString(info);
            // toJsonString returns "" when a JSONException occurs, and such entries are not
            // written.
            if (TextUtils.isEmpty(value)) continue;
            prefs.putString(compoundKey, value);
        }
    }

    /**
     * Returns null for an unknown key; the map is filled only by putEntry and loadFromPrefs.
     */
    public AdClickInfo getEntry(String key) {
        return entries.get(key);
    }

    /**
     * A null entry or an empty cache key is ignored. An existing key is replaced only when the new
     * entry has needsRefresh set; the flag is then cleared.
     */
    public synchronized void putEntry(AdClickInfo entry) {
        if (entry == null) return;
        String key = entry.getCacheKey();
        if (TextUtils.isEmpty(key)) return;
        if (entries.containsKey(key) && !entry.needsRefresh) return;

        entry.updateTime = System.currentTimeMillis();
        entries.put(key, entry);
        dirty = true;
        entry.needsRefresh = false;
    }


    /**
     * Reads pkgname, key, download_url, update_time (default 0) and extra from the "ad_download"
     * object; any exception, including a null string, yields null.
     */
    private AdClickInfo parseEntry(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject cmd = root.optJSONObject("ad_download");
            AdClickInfo info = new AdClickInfo();
            if (cmd != null) {
                info.packageName = cmd.optString("pkgname");
                info.key = cmd.optString("key");
                info.downloadUrl = cmd.optString("download_url");
                info.updateTime = cmd.optLong("update_time", 0L);
                info.extra = AdDownloadExtra.fromJson(info, cmd.optJSONObject("extra"));
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the same fields parseEntry reads; "extra" is included only when extra.uri is set.
     */
    private String toJsonString(AdClickInfo entry) {
        JSONObject root = new JSONObject();
        JSONObject cmd = new JSONObject();
        try {
            cmd.put("pkgname", entry.packageName);
            cmd.put("download_url", entry.downloadUrl);
            cmd.put("update_time", entry.updateTime);
            cmd.put("key", entry.key);

            if (entry.extra.uri != null) {
                cmd.put("extra", entry.extra.toJson());
            }

            root.put("ad_download", cmd);
        } catch (JSONException e) {
            return "";
        }
        return root.toString();
    }
}
