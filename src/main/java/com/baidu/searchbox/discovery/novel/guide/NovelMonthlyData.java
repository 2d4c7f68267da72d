/*
 * Holds the content of a monthly prize popup, filled from a JSON string: a title, a prize name and
 * tip, button text, a bottom tip, and a list of prize items. parseFromJson reads each text field
 * with a blank default and rebuilds the item list. PrizeItem.parse turns each array entry into one
 * item.
 */
package com.baidu.searchbox.discovery.novel.guide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelMonthlyData {
    private String title;
    private String prizeName;
    private String prizeTip;
    private String btnContent;
    private String bottomTip;
    /**
     * Null until parseFromJson or setContainerList assigns it; after a parse that gets past the
     * JSON parsing step it is never null.
     */
    private List<PrizeItem> containerList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeTip() {
        return prizeTip;
    }

    public void setPrizeTip(String prizeTip) {
        this.prizeTip = prizeTip;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public List<PrizeItem> getContainerList() {
        return containerList;
    }

    public void setContainerList(List<PrizeItem> containerList) {
        this.containerList = containerList;
    }

    /**
     * Only the JSONObject constructor can throw here; if it does, the exception is printed and
     * every field keeps its previous value. Missing keys give empty strings rather than null, and
     * containerList is replaced by a new list even when the array is absent.
     */
    public void parseFromJson(String extData) {
        JSONObject json = null;
        try {
            json = new JSONObject(extData);
            title = json.optString("title");
            prizeName = json.optString("prizeName");
            prizeTip = json.optString("prizeTip");
            btnContent = json.optString("btnContent");
            bottomTip = json.optString("bottomTip");
            JSONArray containerArray = json.optJSONArray("containerList");
            containerList = new ArrayList<>();
            if (containerArray != null) {
                for (int i=0;i<containerArray.length();i++) {
                    // A non-object entry yields null here, and parse then returns an item whose
                    // fields stay null, so the list length always equals the array length.
                    // Example: [{"title":"a"}, 5] gives two items, the first with title "a" and
                    // detail "", the second with both fields null.
                    JSONObject item = containerArray.optJSONObject(i);
                    PrizeItem prizeItem = new PrizeItem();
                    prizeItem = prizeItem.parse(item);
                    containerList.add(prizeItem);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class PrizeItem {
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Does not read or change this instance; it always returns a new item, left empty when the
         * object is null.
         */
        public PrizeItem parse(JSONObject object) {
            PrizeItem item = new PrizeItem();
            if (object!=null) {
                item.title = object.optString("title");
                item.detail = object.optString("detail");
            }
            return item;
        }
    }
}
