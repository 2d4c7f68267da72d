/*
 * Holds comment items with a total count and builds them from two JSON shapes. parseCommentList
 * reads a "rec" array plus "totalnum". parseSingleComment wraps only a "commentid" into a one-item
 * list. Parsing of each item is delegated to CommentItem.fromJson.
 */
package com.baidu.searchbox.story.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentList {

    private List<CommentItem> mCommentList;
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<CommentItem> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<CommentItem> mCommentList) {
        this.mCommentList = mCommentList;
    }

    /**
     * For non-null input the list is never null: a missing or empty rec array gives an empty list,
     * and totalNum defaults to 0.
     */
    public static CommentList parseCommentList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CommentList commentList = new CommentList();

        JSONArray recs = jsonObject.optJSONArray("rec");
        int totalNum = jsonObject.optInt("totalnum", 0);

        List<CommentItem> commentItemList = new ArrayList<CommentItem>();
        if (recs != null && recs.length() > 0) {
            int count = recs.length();
            for (int i = 0; i < count; i++) {
                // Entries that are not objects come out of optJSONObject as null. Entries for
                // which CommentItem.fromJson returns null are dropped, so the list can be shorter
                // than rec or totalNum.
                CommentItem item = CommentItem.fromJson(recs.optJSONObject(i));
                if (item != null)
                    commentItemList.add(item);
            }
        }

        commentList.setCommentList(commentItemList);
        commentList.setTotalNum(totalNum);

        return commentList;
    }

    public static CommentList parseSingleComment(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            // getString throws when commentid is absent, which makes the method return null.
            // totalNum is left at 0 on this path.
            String cid = jsonObject.getString("commentid");
            CommentList commentList = new CommentList();
            CommentItem commentItem = new CommentItem();
            commentItem.setCommentid(cid);
            List<CommentItem> list = new ArrayList<CommentItem>();
            list.add(commentItem);
            commentList.setCommentList(list);
            return commentList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
