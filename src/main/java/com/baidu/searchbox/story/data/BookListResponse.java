/*
 * Plain result holder made of public fields: recent and online record lists, records keyed by
 * group, a sign-in status and a link.
 */
package com.baidu.searchbox.story.data;

import com.baidu.android.util.io.ActionJsonData;

import java.util.List;
import java.util.Map;

/**
 * 图书列表结果
 */
public class BookListResponse {
    public List<NovelRecord> recentBooks;
    public List<NovelRecord> onlineBooks;
    public int mSignInStatus;
    public Map<String, List<NovelRecord>> booksByGroup;
    public ActionJsonData.Link mLink;
}
