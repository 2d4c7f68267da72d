/*
 * Parses a multi-chapter purchase offer: counts of remaining and payable chapters, bean balance
 * and charge, a cash-back label, and a per-chapter breakdown. fromJson reads the top-level numbers
 * and hands the chapter_detail string to parseChapterDetails, which turns each object in its
 * detail array into a ChapterDetail. Each ChapterDetail in turn parses its discount string into a
 * DiscountInfo holding a table of rows and an optional sum-up. Nested data is passed between these
 * steps as JSON text and parsed again at each step.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutiBuyInfo implements Serializable {
    public int mReminChapterCount;

    public int mMaxPayChapterCount;

    public int mBeanBalance;

    public int mChargeBeans;

    public String mCashBackText;

    /**
     * Null when chapter_detail is missing, unparsable or has an empty detail array. Otherwise it
     * holds one entry per object element.
     */
    public List<ChapterDetail> mChapterDetails;

    /**
     * Returns null for null input or when anything throws. Otherwise it returns an instance in
     * which missing keys read as 0 or empty strings.
     */
    public static MutiBuyInfo fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                MutiBuyInfo info = new MutiBuyInfo();
                // optString returns the nested object as JSON text, or an empty string when it is
                // absent, and parseChapterDetails parses that text again.
                String chapterDetal = jsonObject.optString("chapter_detail");
                info.mChapterDetails = info.parseChapterDetails(chapterDetal);
                info.mReminChapterCount = jsonObject.optInt(
                        "remain_chapter_count");
                info.mMaxPayChapterCount = jsonObject.optInt(
                        "max_pay_chapter_count");
                info.mChargeBeans = jsonObject.optInt("charge_beans");
                info.mBeanBalance = jsonObject.optInt("bean_balance");
                info.mCashBackText = jsonObject.optString("cashback_icon_doc");
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    private List<ChapterDetail> parseChapterDetails(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject chapterDetailJson = new JSONObject(data);
            JSONArray detailJsonArray = chapterDetailJson.optJSONArray("detail");
            // An absent or empty detail array returns null, not an empty list.
            if (detailJsonArray != null && detailJsonArray.length() > 0) {
                List<ChapterDetail> chapterDetailDatas = new ArrayList<>();
                for (int i = 0, n = detailJsonArray.length(); i < n; i++) {
                    // Elements that are not objects, such as numbers or nulls, are skipped, so the
                    // list can be shorter than the array: [{...},3,{...}] gives two details.
                    JSONObject detailJson = detailJsonArray.optJSONObject(i);
                    if (detailJson != null) {
                        // Each element is serialised back to text because ChapterDetail parses
                        // from a string.
                        chapterDetailDatas.add(new ChapterDetail(
                                detailJson.toString()));
                    }
                }
                return chapterDetailDatas;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * One chapter's pricing within the offer, parsed from its JSON text. Fields keep their
     * defaults (null or 0) when the text is empty or invalid, and missing keys read as 0 or empty
     * strings.
     */
    public static class ChapterDetail {
        public String chapter; //章节id
        public int status; //章节状态
        public int mBeanCount; //鲸币数量
        public int needPayFreeBeans; //需要使用赠送的鲸币
        public int mNeedPayChargeBeans; // 需要使用充值的鲸币
        public int chapterInfo;
        public int bdPayChargeBeans; // 单独购买时候所需的鲸币数量
        public DiscountInfo discount; // 优惠信息
        public int affordable; // bean是否可负担
        public int shortOfBeans; // 不可负担时还差的鲸币数量

        public ChapterDetail(String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONObject detailJson = new JSONObject(data);
                chapter = detailJson.optString("chapter");
                status = detailJson.optInt("status");
                mBeanCount = detailJson.optInt("bean_count");
                needPayFreeBeans = detailJson.optInt("need_pay_free_beans");
                mNeedPayChargeBeans = detailJson.optInt("need_pay_charge_beans");
                chapterInfo = detailJson.optInt("chapter_info");
                bdPayChargeBeans = detailJson.optInt("bd_pay_charge_beans");
                // The discount object arrives as JSON text; when it is empty or missing, the
                // discount is null.
                String discountStr = detailJson.optString("discount");
                discount = parseDiscount(discountStr);
                affordable = detailJson.optInt("affordable");
                shortOfBeans = detailJson.optInt("short_of_beans");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a DiscountInfo in three steps: the title, then the details array as one row of
         * four strings per element, then an optional sum-up object. A failure in the details array
         * only leaves rowData unset, while invalid discount text returns null.
         */
        private DiscountInfo parseDiscount(String discountStr) {
            if (TextUtils.isEmpty(discountStr)) {
                return null;
            }
            try {
                JSONObject discountObj = new JSONObject(discountStr);
                DiscountInfo discountInfo = new DiscountInfo();
                discountInfo.mTitle = discountObj.optString("title");
                String detailStr = discountObj.optString("details");
                if (!TextUtils.isEmpty(detailStr)) {
                    try {
                        JSONArray detaiArrays = new JSONArray(detailStr);
                        if (detaiArrays.length() > 0) {
                            // One row per array element, each row holding desc, val, doc1 and
                            // doc2. For example, two detail objects give a 2×4 table.
                            String[][] details = new String[detaiArrays.length()][4];

                            for (int i = 0; i < detaiArrays.length(); i++) {
                                // An element that is not an object makes getJSONObject throw. The
                                // inner catch then skips the whole table, while the title and
                                // sum-up are still read.
                                JSONObject detail = detaiArrays.getJSONObject(i);
                                if (detail != null) {
                                    details[i][0] = detail.optString("desc");
                                    details[i][1] = detail.optString("val");
                                    details[i][2] = detail.optString("doc1");
                                    details[i][3] = detail.optString("doc2");

                                }
                            }
                            // Assigned only after every row is filled, so a failing element leaves
                            // rowData as it was.
                            discountInfo.rowData = details;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // sum-up is read as a nested object, not as text like details. When it is missing
                // or not an object, extra is left unset.
                JSONObject sumUJsonObj = discountObj.optJSONObject("sum-up");
                if (sumUJsonObj != null) {
                    ChapterContent.SumUpInfo sumUpInfo = new ChapterContent.SumUpInfo();
                    sumUpInfo.mDes = sumUJsonObj.optString("desc");
                    sumUpInfo.value = sumUJsonObj.optString("val");
                    discountInfo.extra = sumUpInfo;
                }
                return discountInfo;

            } catch (JSONException e) {
                e.printStackTrace();

            }
            return null;
        }
    }

}
