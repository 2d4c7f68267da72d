/*
 * Process-wide singleton that packs event fields into a JSON string and sends it through a
 * NovelStatistics request.
 */
package com.baidu.searchbox.novel.operate.litereader.data.recommend;

import android.text.TextUtils;

import com.baidu.searchbox.story.net.NovelStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class StatManager {
    private static StatManager instance;

    private StatManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    public void uploadLog(String infocont) {

        // Null or empty payloads are dropped without sending a request.
        if (!TextUtils.isEmpty(infocont)) {
            NovelStatistics statistics = new NovelStatistics(infocont);
            statistics.execute();
        }
    }

    public void recordEvent(String module, String step, String caseId, String type, JSONObject objInfo) {
        JSONObject objectInfo = new JSONObject();
        try {
            objectInfo.put("module", module);
            objectInfo.put("code", step);
            objectInfo.put("step", caseId);
            objectInfo.put("step_name", type);
            // A null objInfo is sent as the string "{}", and a non-null one as its string form,
            // not as a nested object. Arguments map in order: step to code, caseId to step, type
            // to step_name.
            objectInfo.put("intfo", objInfo == null ? "{}" : objInfo.toString());
        } catch (JSONException e) {
            // On failure, the fields put so far are still uploaded.
            e.printStackTrace();
        }
        uploadLog(objectInfo.toString());
    }

}
