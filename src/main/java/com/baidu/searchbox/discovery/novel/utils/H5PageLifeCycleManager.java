/*
 * Times how long H5 pages are open. parseNovelUrl takes a page JSON, reads the url from its "ext"
 * part and stores the whole JSON under that url. The lifecycle callbacks look up the current url
 * in that map to decide whether to start or end a flow. At most one flow is open at a time, in
 * mCurrentFlow. startNextFlow records the page JSON and begins a flow with UbcHolder only when
 * none is open. endPrevFlow attaches the recorded JSON with its duration, ends the flow and clears
 * it.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.novel.ubc.provider.DurationSessionHolder;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class H5PageLifeCycleManager {

    public static final String FLOW_ID = "868";
    private static final String PARAM_URL = "url";
    public static final String TAG = "H5PageLifeCycle";

    private static H5PageLifeCycleManager sInstance;

    private INovelFlow mCurrentFlow;
    private String mCurrentPage;

    private String mParsedUrl;
    private HashMap<String, String> mUrlJsonMap = new HashMap<>();

    /**
     * Created on the first call; the class lock keeps two threads that both see null from each
     * building an instance.
     */
    public static H5PageLifeCycleManager getInstance() {
        if (sInstance == null) {
            synchronized (H5PageLifeCycleManager.class) {
                if (sInstance == null) {
                    sInstance = new H5PageLifeCycleManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts a flow only for urls registered by parseNovelUrl; an unknown url leaves any open flow
     * as it is.
     */
    public void onResume(String curUrl) {
        NovelLog.d(TAG, "onResume, curUrl = " + curUrl);
        String jsonStr = getJsonByUrl(curUrl);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        startNextFlow(jsonStr);
    }

    public void onPause(String curUrl) {
        NovelLog.d(TAG, "onPause, curUrl = " + curUrl);
        endPrevFlow();
    }

    /**
     * Moving forward to a registered page keeps the current flow running and starts none; moving
     * to an unregistered page ends it.
     */
    public void onPageForward(String fromUrl, String toUrl) {
        NovelLog.d(TAG, "onPageForward, fromUrl = " + fromUrl
                + ", toUrl = " + toUrl);
        String jsonStr = getJsonByUrl(toUrl);
        if (TextUtils.isEmpty(jsonStr)) {
            endPrevFlow();
        }
    }

    /**
     * Ends the open flow first, so the page returned to gets a fresh flow if it is registered.
     */
    public void onPageBackward(String fromUrl, String toUrl) {
        NovelLog.d(TAG, "onPageBackward, fromUrl = " + fromUrl
                + ", toUrl = " + toUrl);
        endPrevFlow();
        String toJson = getJsonByUrl(toUrl);
        if (TextUtils.isEmpty(toJson)) {
            return;
        }
        startNextFlow(toJson);
    }

    /**
     * Returns null for any url never stored; parseNovelUrl never stores an empty url.
     */
    private String getJsonByUrl(String url) {
        if (mUrlJsonMap.get(url) == null) {
            return null;
        }
        return mUrlJsonMap.get(url);
    }

    /**
     * Example: {"ext":"{\"url\":\"u\"}"} maps "u" to the whole outer string. An "ext" object also
     * works, because optString returns its JSON text and that parses again. A later JSON with the
     * same url replaces the earlier one, and a parse failure is printed and leaves the map
     * unchanged.
     */
    public void parseNovelUrl(String json) {
        NovelLog.d(TAG, "parseNovelUrl: " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String ext = jsonObject.optString("ext");
            if (TextUtils.isEmpty(ext)) {
                return;
            }
            jsonObject = new JSONObject(ext);
            mParsedUrl = jsonObject.optString(PARAM_URL);
            if (!TextUtils.isEmpty(mParsedUrl)) {
                mUrlJsonMap.put(mParsedUrl, json);
            }
            NovelLog.d(TAG, "parseNovelUrl: url = " + mParsedUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startNextFlow(String jsonStr) {
        /* while a duration session is active, its id is written into the ext object of the page json */
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.equals("null", jsonStr)) {
            // The JSON replaces mCurrentPage only when it differs from the one stored; an empty or
            // "null" string keeps the previous page.
            if (!TextUtils.equals(mCurrentPage, jsonStr)) {
                try {
                    if(DurationSessionHolder.getDurationSession().isSessionEnabled()) {
                        JSONObject json = new JSONObject(jsonStr);
                        JSONObject ext = json.optJSONObject("ext");
                        // "ext" may arrive as an object or as a string holding JSON; the flag
                        // records which, so it is written back in the same form.
                        boolean extIsString = ext == null && !TextUtils.isEmpty(json.optString("ext"));
                        if (extIsString) {
                            ext = new JSONObject(json.optString("ext"));
                        }
                        if (ext == null) {
                            ext = new JSONObject();
                        }
                        ext.put("s_session", DurationSessionHolder.getDurationSession().getSessionId());
                        json.put("ext", extIsString ? ext.toString() : ext);
                        jsonStr = json.toString();
                    }
                } catch (JSONException e) {
                    // On a parse failure jsonStr is not reassigned, so the unmodified string still
                    // becomes the current page.
                    e.printStackTrace();
                }
                mCurrentPage = jsonStr;
            }
        }
        // With no page ever recorded there is nothing to report, so no flow begins.
        if (mCurrentPage == null) {
            return;
        }
        // Only one flow is kept, so calling this twice in a row opens a single flow.
        if (mCurrentFlow == null) {
            NovelLog.e(TAG, "startNextFlow jsonStr " + jsonStr);
            mCurrentFlow = UbcHolder.getUbc().beginFlow(FLOW_ID);
        }
    }

    /**
     * mCurrentPage is not cleared here, so a later startNextFlow with the same JSON still begins a
     * new flow that reuses it.
     */
    public synchronized void endPrevFlow() {
        if (mCurrentFlow != null) {
            mCurrentFlow.setValueWithDuration(mCurrentPage);
            mCurrentFlow.end();
            mCurrentFlow = null;
        }
    }
}
