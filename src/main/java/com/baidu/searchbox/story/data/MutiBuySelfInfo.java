/*
 * Parses a server quote for buying several chapters at once into counts and flags, plus an
 * optional discount. The discount block arrives as a string and is parsed by parseDiscount into a
 * title, detail rows and a summary pair.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutiBuySelfInfo implements Serializable {

    public int mChapterCount;
    public int mBeanCount;
    public int mAffordalble;
    public int mShortOfBeans;
    public int mNeedPayChargeBeans;
    public DiscountInfo discount;

    public MutiBuySelfInfo() {

    }

    /**
     * Returns null for null input; missing keys read as 0 because of optInt.
     */
    public static MutiBuySelfInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null){
            return null;
        }
        MutiBuySelfInfo info = null;
        try {
            info = new MutiBuySelfInfo();

            // The chapter count is read from the "chapter_info" key as an int.
            info.mChapterCount = jsonObject.optInt("chapter_info");
            // A missing key gives "", for which parseDiscount returns null, so discount stays
            // null.
            info.discount = parseDiscount(jsonObject.optString("discount"));
            info.mBeanCount = jsonObject.optInt("bean_count");
            info.mNeedPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
            info.mAffordalble = jsonObject.optInt("affordable");
            info.mShortOfBeans = jsonObject.optInt("short_of_beans");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    /**
     * Returns null for an empty string or text that is not a JSON object. A "details" string that
     * fails to parse is logged and leaves rowData unset, but the title and sum-up are still
     * returned.
     */
    public static DiscountInfo parseDiscount(String json) {
        if (!TextUtils.isEmpty(json)){
            try {
                JSONObject object = new JSONObject(json);
                DiscountInfo detailObj = new DiscountInfo();
                detailObj.mTitle = object.optString("title");
                String detailsJson = object.optString("details");
                if (!TextUtils.isEmpty(detailsJson)){
                    try {
                        JSONArray details = new JSONArray(detailsJson);
                        if (details.length()>0){
                            // One row per detail entry with four columns: desc, val, doc1 and
                            // doc2. For example, two entries give a 2 by 4 array. An empty array
                            // leaves rowData null.
                            String[][] rowData = new String[details.length()][4];
                            for (int i = 0; i < details.length(); i++) {
                                JSONObject rowObject = details.getJSONObject(i);
                                if (rowObject != null){
                                    rowData[i][0] = rowObject.optString("desc");
                                    rowData[i][1] = rowObject.optString("val");
                                    rowData[i][2] = rowObject.optString("doc1");
                                    rowData[i][3] = rowObject.optString("doc2");
                                }
                            }

                            detailObj.rowData = rowData;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Optional "sum-up" object; when present its "desc" and "val" become the extra
                // summary, otherwise extra stays unset.
                JSONObject sumObj = object.optJSONObject("sum-up");
                if (sumObj != null){
                    ChapterContent.SumUp sumUp = new ChapterContent.SumUp();
                    sumUp.mDes = sumObj.optString("desc");
                    sumUp.value = sumObj.optString("val");
                    detailObj.extra = sumUp;
                }
                return detailObj;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
