/*
 * Sends a "comment" sub-action request and parses its reply into a CommentList. The constructor
 * fixes the book id and sub type, and the setters fill optional fields. buildParams reads those
 * fields when it runs and packs them into one JSON string under the "data" parameter, so any
 * setter called later does not reach that body. The task is also its own response parser, so
 * replies come back through parse to parseComment, which picks a single-comment or list parse by
 * sub type.
 */
package com.baidu.searchbox.story.net;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.story.data.CommentList;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentTask extends BaseActionRequest<CommentList> implements NovelActionDataParser {
    private static final String TAG = "NovelCommentTask";

    public static final String SUB_ACTION = "comment";

    public static final int SUB_TYPE_0 = 0;
    public static final int SUB_TYPE_1 = 1;
    public static final int SUB_TYPE_2 = 2;
    public static final int SUB_TYPE_3 = 3;
    public static final int SUB_TYPE_4 = 4;
    public static final int SUB_TYPE_5 = 5;

    public static final String SORT_LIKE = "like";
    public static final String SORT_DISLIKE = "dislike";
    public static final String SORT_TIME_ASC = "time_asc"; // 按评论时间升序
    public static final String SORT_TIME_DESC = "time_desc"; // 按评论时间降序
    public static final String SORT_COMPLEX = "complex"; //综合排序
    public static final String SORT_UPDATE_TIME = "update_time";

    private final long gid;
    private final int mSubType;
    private String mUserName;
    private String mContent;
    private String mCommentid;
    private String mSort;
    /**
     * count and pageNum are boxed so that null can mean "not set"; buildPostBody leaves either key
     * out of the body while it is null.
     */
    private Integer count;
    private Integer pageNum;
    private String fromAction;

    /**
     * Returning this routes the response back into this object's parse, so parseComment can use
     * mSubType to choose how to read the reply.
     */
    @Override
    protected NovelActionDataParser<CommentList> getDataParser() {
        return this;
    }

    @Override
    public Object parse(NetResponse netResponse, ActionJsonData actionJsonData) {
        return parseComment(netResponse, actionJsonData);
    }

    public String getCommentid() {
        return mCommentid;
    }

    public void setCommentid(String commentid) {
        this.mCommentid = commentid;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setPagenum(int pagenum) {
        this.pageNum = pagenum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUsername() {
        return mUserName;
    }
    public void setFromAction(String fromAction) {
        this.fromAction = fromAction;
    }

    public void setUsername(String username) {
        this.mUserName = username;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        this.mSort = sort;
    }

    public CommentTask(long gid, int subType) {
        super(SUB_ACTION);
        this.gid = gid;
        this.mSubType = subType;
    }

    /**
     * Returns null if either input is null, or if the dataset is null or empty. SUB_TYPE_4 always
     * gets an empty CommentList without the dataset being read. For any other sub type only the
     * first dataset element is parsed, as a single comment for SUB_TYPE_1 and as a list otherwise.
     */
    public CommentList parseComment(NetResponse netResponse, ActionJsonData actionJsonData) {
        if (netResponse == null || actionJsonData == null) {
            return null;
        }

        if (mSubType == SUB_TYPE_4) {
            return new CommentList();
        }

        List<JSONObject> jsons = actionJsonData.getDataset();
        if (jsons != null && jsons.size() > 0) {
            if (mSubType == SUB_TYPE_1) {
                return CommentList.parseSingleComment(jsons.get(0));
            } else {
                return CommentList.parseCommentList(jsons.get(0));
            }

        }
        return null;
    }

    private String buildPostBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("subType", mSubType);
            // uname, commentid and sort are sent only when non-empty, but content is sent whenever
            // it is non-null, so an empty string still adds "content":"" to the body.
            if (!TextUtils.isEmpty(mUserName)) {
                json.put("uname", mUserName);
            }
            if (count != null) {
                json.put("count", count.intValue());
            }
            if (pageNum != null) {
                json.put("pagenum", pageNum.intValue());
            }
            if (mContent != null) {
                json.put("content", mContent);
            }
            if (!TextUtils.isEmpty(mCommentid)) {
                json.put("commentid", mCommentid);
            }
            if (!TextUtils.isEmpty(mSort)) {
                json.put("sort", mSort);
            }
            // fromaction is added only for SUB_TYPE_0; a value set for any other sub type is
            // ignored.
            if (mSubType == SUB_TYPE_0 && fromAction != null) {
				json.put("fromaction", fromAction);
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d(TAG, "post data: " + json.toString());
        }
        return json.toString();
    }

    @Override
    protected List<NetParam<?>> buildParams() {
        // The whole request payload is this one "data" parameter holding the JSON text.
        List<NetParam<?>> params = new ArrayList<NetParam<?>>(1);
        params.add(new NetParam<String>("data", buildPostBody()));
        return params;
    }
}
