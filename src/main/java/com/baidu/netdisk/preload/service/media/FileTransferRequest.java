/*
 * Collects a sender, a recipient, a message id and a growing list of file ids, and serializes them
 * into one JSON object keyed by the public constants.
 */
package com.baidu.netdisk.preload.service.media;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileTransferRequest {
    public static final String FROM_UK = "from_uk";
    public static final String TO = "to";
    public static final String MSG_ID = "msg_id";
    public static final String FS_IDS = "fs_ids";
    /**
     * Private and only appended to through addFsId, so duplicates and insertion order carry
     * through into the fs_ids array.
     */
    private ArrayList<Long> fsIds;

    public long fromUk;
    public long to;
    public long msgId;

    public FileTransferRequest(long fromUk, long to, long msgId) {
        this.fromUk = fromUk;
        this.to = to;
        this.msgId = msgId;
        fsIds = new ArrayList<>();
    }

    public void addFsId(long fsId) {
        fsIds.add(fsId);
    }

    /**
     * Builds a new object on each call, so later addFsId calls do not show up in earlier results.
     * On JSONException the error is printed and the partly filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(FROM_UK, fromUk);
            result.put(TO, to);
            result.put(MSG_ID, msgId);
            JSONArray array = new JSONArray();
            for (Long fsId : fsIds) {
                array.put(fsId.longValue());
            }
            result.put(FS_IDS, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
