/*
 * Parses an ad payload into a command map and per-key Crius render results, validates them and can
 * write them back into JSON. parseWithKeys reads the command map first, and only when that map
 * exists does it parse each content key. Each content string has every command key replaced by its
 * URL-encoded value before CriusData is built. getValidateResult reads the maps these steps leave:
 * a null command map means nothing was requested, and an empty one means empty data. Parsing also
 * consults global Crius switches and may initialise Crius and prefetch URLs as side effects.
 */
package com.baidu.searchbox.ad.crius.model;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.crius.CriusSwitch;
import com.baidu.searchbox.crius.parser.CriusData;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CriusModel {

    /**
     * Command key whose value setDeferUrl copies into a click's page URL.
     */
    public static final String CMD_DEFFER = "__CMD_DEFFER__";

    public static final String KEY_CMD_MAP = "cmd_map";
    public static final String KEY_CRIUS = "crius";
    public static final String KEY_CRIUS_POP = "crius_pop";
    public static final String KEY_CRIUS_CONTENT = "crius_content";

    /**
     * Null when the command key is missing or not a JSON object, and empty when it has no entries
     * with a non-empty key and value; validation treats these two cases differently.
     */
    public Map<String, String> cmdMap;
    public String cmdMapKey;
    /**
     * Keyed by content key. It stays null when the command map is null, because parseWithKeys
     * skips content parsing then.
     */
    public Map<String, CriusResult> criusMap;

    public static CriusModel create(JSONObject criusData) {
        CriusModel model = new CriusModel();
        model.parse(criusData);
        return model;
    }

    /**
     * Uses the default command key and the three default content keys, in this order: main, pop,
     * content.
     */
    public CriusModel parse(JSONObject data) {
        List<String> mCriusKey = Arrays.asList(
                KEY_CRIUS,
                KEY_CRIUS_POP,
                KEY_CRIUS_CONTENT);
        return parseWithKeys(data, KEY_CMD_MAP, mCriusKey);
    }

    /**
     * Records cmdKey so toJson can write the command map back under the same key.
     */
    public CriusModel parseWithKeys(JSONObject data, String cmdKey, List<String> criusDataKeys) {
        cmdMapKey = cmdKey;
        cmdMap = parseCmdMap(data, cmdKey);
        if (cmdMap != null) {
            criusMap = parseCriusMap(data, criusDataKeys, cmdMap);
        }
        return this;
    }

    /**
     * Writes into and returns the caller's object. Results without CriusData are skipped. A
     * JSONException stops the writing but still returns data with whatever was already added.
     */
    public JSONObject toJson(JSONObject data) {
        try {
            if (cmdMap != null) {
                JSONObject parsedCmdMap = new JSONObject();
                Iterator<Map.Entry<String, String>> cmdIt = cmdMap.entrySet().iterator();
                while (cmdIt.hasNext()) {
                    Map.Entry<String, String> cmd = cmdIt.next();
                    parsedCmdMap.put(cmd.getKey(), cmd.getValue());
                }
                data.put(cmdMapKey, parsedCmdMap);
            }
            if (criusMap != null) {
                Iterator<Map.Entry<String, CriusResult>> it =  criusMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, CriusResult> entry = it.next();
                    if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        JSONObject criusJson = getJsonData(entry.getValue().criusData);
                        if (criusJson != null) {
                            data.put(entry.getKey(), criusJson);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Drops entries whose key or value is empty, so {"a":"", "b":"x"} yields {b=x}.
     */
    final private Map<String, String> parseCmdMap(JSONObject data, String cmdKey) {
        JSONObject cmdMapJson = data.optJSONObject(cmdKey);
        if (cmdMapJson != null) {
            Map<String, String> cmdMap = new HashMap<>();
            Iterator<String> it = cmdMapJson.keys();
            while (it != null && it.hasNext()) {
                String key = it.next();
                String value = cmdMapJson.optString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    cmdMap.put(key, value);
                }
            }
            return cmdMap;
        }
        return null;
    }

    /**
     * parseCriusResult never returns null, so every non-empty key gets an entry, even when its
     * CriusData could not be built.
     */
    final private Map<String, CriusResult> parseCriusMap(JSONObject data, List<String> criusKeys,
            Map<String, String> cmdMap) {
        Map<String, CriusResult> criusMap = null;
        for (String key : criusKeys ) {
            if (!TextUtils.isEmpty(key)) {
                CriusResult res = parseCriusResult(data, key, cmdMap);
                if (res != null) {
                    if (criusMap == null) {
                        criusMap = new HashMap<>();
                    }
                    criusMap.put(key, res);
                }
            }
        }
        return criusMap;
    }


    /**
     * A missing key gives an empty string; new JSONObject then throws, the exception is caught,
     * and criusData stays null.
     */
    public CriusResult parseCriusResult(JSONObject data, String key, Map<String, String> cmdMap) {
        CriusResult res = new CriusResult();
        String jsonString = data.optString(key);
        // Keeps the string as it was before any command substitution.
        res.json = jsonString;

        Iterator<Map.Entry<String, String>> it = cmdMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> cmd = it.next();
            if (!TextUtils.isEmpty(cmd.getKey()) && !TextUtils.isEmpty(cmd.getValue())) {
                if (jsonString != null) {
                    // String.replaceAll treats each key as a regular expression. Values are passed
                    // through Uri.encode, so a value "a b" is inserted as "a%20b".
                    jsonString = jsonString.replaceAll(cmd.getKey(), Uri.encode(cmd.getValue()));
                }
            }
        }
        // Runs before the enabled check, so preloading can start even when rendering is switched
        // off.
        if (CriusSwitch.isPreloadEnabled()) {
            // 提前初始化 crius
            AdServiceLocator.getAdRuntime().initCrius(AdServiceLocator.getAdRuntime().context());
        }
        // When Crius is disabled, the result carries only the JSON text and no CriusData.
        if (!CriusSwitch.isCriusEnabled()) {
            return res;
        }
        try {
            JSONObject js = new JSONObject(jsonString);
            res.criusData = buildCriusData(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each prefetch URL declared by the parsed data is handed to the shared prefetcher.
        if (res.criusData != null && res.criusData.getPrefetchUrls() != null) {
            prefetchUrls(res.criusData.getPrefetchUrls());
        }
        return res;
    }

    /**
     * Any Throwable from the CriusData constructor is turned into null, which callers treat as
     * content that cannot be rendered.
     */
    public CriusData buildCriusData(JSONObject criusData) {
        if (criusData == null) {
            return null;
        }
        try {
            return new CriusData(AdServiceLocator.getAdRuntime().context(), criusData, null, true);
        } catch (Throwable e) {
            return null;
        }
    }

    private void prefetchUrls(Set<String> urls) {
        if (urls == null) {
            return;
        }
        Iterator<String> it = urls.iterator();
        while (it.hasNext()) {
            String nextUrl = it.next();
            AdServiceLocator.getPrefetcher().prefetch(nextUrl);
        }
    }

    public static final class CriusResult {
        public CriusData criusData;
        public String mKey;
        public String json;
    }

    /**
     * Checks run in a fixed order, so the Crius switch wins over every other state; for example, a
     * disabled switch returns 4 even when no data was requested.
     */
    @CriusFilter.ValidateResult
    public int getValidateResult() {
        if (!CriusSwitch.isCriusEnabled()) {
           return CriusFilter.ERROR_CRIUS_UNAVAILABLE;
        }
        if (cmdMap == null) {
            return CriusFilter.ERROR_NOT_REQUESTED;
        }
        if (cmdMap.isEmpty()) {
            return CriusFilter.ERROR_EMPTY_DATA;
        }
        // Because each non-empty key always gets an entry, this is reached mainly when no
        // non-empty content keys were given.
        if (criusMap == null || criusMap.isEmpty()) {
           return CriusFilter.ERROR_CRIUS_EMPTY;
        }
        return CriusFilter.ERROR_NONE;
    }

    /**
     * Leaves clickInfo untouched unless the deferred command was parsed; when it was, clickInfo
     * must be non-null.
     */
    public void setDeferUrl(AdClickInfo clickInfo) {
        if (cmdMap != null && cmdMap.containsKey(CMD_DEFFER)) {
            clickInfo.pageUrl =  cmdMap.get(CMD_DEFFER);
        }
    }
    public boolean isValid() {
        return getValidateResult() == CriusFilter.ERROR_NONE;
    }

    public JSONObject getJsonData(CriusData criusData) {
        if (criusData == null) {
            return null;
        }
        return criusData.rawJson;
    }
}
