/*
 * Parses a sale-activity JSON string into public fields for its name, subtitle, rule, bean cost,
 * price, validity and end time. The raw text is kept in metaData.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookSaleActInfo implements Serializable {
    public String mActName;

    public String mSubtitle;
    public String mActRule;
    public String mCostBeans;
    public String mActPrice;
    public String mValidityPeriod;
    public long mActEndTimeMillions;
    public String metaData;
    public String mBeanDoc;
    public int mBeansAffordable;

    public BookSaleActInfo(String data) {
        // Empty text or the literal "null" leaves all fields null or 0, including metaData.
        if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data)) {
            return;
        }
        // Stored before parsing, so metaData holds the text even when it is not valid JSON and the
        // other fields stay unset.
        metaData = data;
        try {
            JSONObject bookSaleActJson = new JSONObject(data);
            mActName = bookSaleActJson.optString("act_name");
            mSubtitle = bookSaleActJson.optString("act_subtitle");
            mActRule = bookSaleActJson.optString("act_rule");
            mCostBeans = bookSaleActJson.optString("beans");
            mActPrice = bookSaleActJson.optString("price");
            mValidityPeriod = bookSaleActJson.optString("validity_period");
            // Missing or non-numeric expire_time and affordable read as 0 through optLong and
            // optInt.
            mActEndTimeMillions = bookSaleActJson.optLong("expire_time");
            mBeanDoc = bookSaleActJson.optString("bean_doc");
            mBeansAffordable = bookSaleActJson.optInt("affordable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
