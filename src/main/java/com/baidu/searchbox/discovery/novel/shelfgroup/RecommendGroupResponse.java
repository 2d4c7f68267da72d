/*
 * Parses the shelf-analysis reply nested under the "novel" object into two flags and a list of
 * server groups. A null input or a missing "novel" object gives null; a missing "shelfanalysis"
 * object gives a response with both flags false and an empty group list.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendGroupResponse {

    private static final String ACTION = "novel";
    public static final String KEY_SHELF_ANALYSIS = "shelfanalysis";
    public static final String KEY_IS_BLUE_MORE4 = "is_blue_more4";
    public static final String KEY_IS_CREATE_BOOKLIST_LESS30 = "is_create_booklist_less30";
    public static final String KEY_GROUPS_LIST = "groups_list";

    public boolean isBlueMore4;
    public boolean isCreateBooklistLess30;

    /**
     * Starts empty, so callers can read the list without a null check even when parsing stops
     * early.
     */
    public List<RecommendGroupInfo> groupsList = new ArrayList<RecommendGroupInfo>();

    public static RecommendGroupResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        JSONObject jsonData = json.optJSONObject(ACTION);
        if (jsonData == null) {
            return null;
        }

        JSONObject jsonShelfAnalysis = jsonData.optJSONObject(KEY_SHELF_ANALYSIS);
        RecommendGroupResponse response = new RecommendGroupResponse();
        if (jsonShelfAnalysis != null) {
            try {
                // optBoolean yields false for an absent or non-boolean key, and both flags are set
                // before the array is read.
                response.isBlueMore4 = jsonShelfAnalysis.optBoolean(KEY_IS_BLUE_MORE4);
                response.isCreateBooklistLess30 = jsonShelfAnalysis.optBoolean(KEY_IS_CREATE_BOOKLIST_LESS30);

                // getJSONArray throws when the key is missing; the catch below then keeps the
                // flags already set and whatever groups were added so far.
                JSONArray jsonArray = jsonShelfAnalysis.getJSONArray(KEY_GROUPS_LIST);
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // Entries that are not JSON objects are skipped.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            RecommendGroupInfo recommendInfo = RecommendGroupInfo.fromJson(jsonObject);
                            response.groupsList.add(recommendInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

}
