/*
 * Holds one comment's author name, publish time, content, praise count and id, with getters and
 * setters. The fromJson factory maps the keys uname, content, up_count, commentid and create_time
 * onto the five-argument constructor.
 */
package com.baidu.searchbox.story.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem implements Serializable {
    private String mUserName;
    private String mPublishTime;
    private String mContent;
    private int mPraiseNum;
    private String mCommentid;

    public String getCommentid() {
        return mCommentid;
    }

    public void setCommentid(String commentid) {
        mCommentid = commentid;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String publishTime) {
        mPublishTime = publishTime;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getPraiseNum() {
        return mPraiseNum;
    }

    public void setPraiseNum(int mPraiseNum) {
        this.mPraiseNum = mPraiseNum;
    }

    /**
     * The argument order is name, content, praise count, id, then publish time, which differs from
     * the field order. fromJson passes its values in this same order.
     */
    public CommentItem(String userName, String content, int praiseNum,
            String mCommentid, String publishTime) {
        this.mUserName = userName;
        this.mContent = content;
        this.mPraiseNum = praiseNum;
        this.mPublishTime = publishTime;
        this.mCommentid = mCommentid;
    }

    public CommentItem() {

    }

    /**
     * Unlike the opt methods, getString and getInt throw when a key is missing or has the wrong
     * type. An incomplete comment therefore yields null rather than a partial item, and null input
     * also gives null. A numeric string up_count such as "12" is still accepted by getInt.
     */
    public static CommentItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CommentItem commentItem = null;
        try{
            commentItem = new CommentItem(
                    json.getString("uname"), json.getString("content"),
                    json.getInt("up_count"), json.getString("commentid"),
                    json.getString("create_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commentItem;


    }
}
