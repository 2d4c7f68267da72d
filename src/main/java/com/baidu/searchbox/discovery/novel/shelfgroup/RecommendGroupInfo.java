/*
 * Holds one recommended group parsed from a JSON object: its name, its color, and parallel lists
 * of book ids and book names. It can also be carried through a Parcel. fromJson fills every field
 * except groupDesc. writeToParcel and the CREATOR write and read the same five fields in the same
 * order.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐书籍包名相关实体类
 */

public class RecommendGroupInfo implements Parcelable {

    /**
     * 接口返回中用到的key值
     */
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_COLOR = "group_color";
    public static final String GROUP_DETAIL = "group_detail";
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_NAME = "book_name";

    /**
     * 包名的名称
     */
    public String groupName;
    /**
     * 包名描述
     */
    public String groupDesc;
    /**
     * 包名图标颜色
     */
    public String groupColor;
    /**
     * 此包名中的书籍id列表
     */
    public List<String> bookIdList;
    /**
     * 此包名中的书籍名称列表
     */
    public List<String> bookNameList;

    /**
     * Both lists start out empty, so fromJson can add to them without a null check.
     */
    public RecommendGroupInfo() {
        bookIdList = new ArrayList<>();
        bookNameList = new ArrayList<>();
    }

    /**
     * 将接口返回的json格式转换成RecommendGroupInfo并返回
     */
    public static RecommendGroupInfo fromJson(JSONObject jsonObject) {
        RecommendGroupInfo info = new RecommendGroupInfo();
        // A null object gives an info with null strings and empty lists.
        if (jsonObject != null) {
            try {
                info.groupName = jsonObject.optString(GROUP_NAME);
                info.groupColor = jsonObject.optString(GROUP_COLOR);
                // getJSONArray throws when the key is missing or is not an array. The catch below
                // then leaves the name and color already read, with empty book lists.
                JSONArray bookIdList = jsonObject.getJSONArray(GROUP_DETAIL);
                if (bookIdList != null) {
                    int length = bookIdList.length();
                    for (int i = 0; i < length; i++) {
                        // Entries that are not objects are skipped in both lists together, so
                        // index i in bookIdList and in bookNameList always refer to the same book.
                        // A missing key adds an empty string.
                        JSONObject book = bookIdList.optJSONObject(i);
                        if (book != null) {
                            info.bookIdList.add(book.optString(BOOK_ID));
                            info.bookNameList.add(book.optString(BOOK_NAME));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createInfo exactly, or the fields will be read back into the wrong
        // members.
        dest.writeString(groupName);
        dest.writeString(groupDesc);
        dest.writeString(groupColor);
        dest.writeStringList(bookIdList);
        dest.writeStringList(bookNameList);
    }

    public static final Parcelable.Creator<RecommendGroupInfo> CREATOR = new Parcelable.Creator<RecommendGroupInfo>() {

        @Override
        public RecommendGroupInfo createFromParcel(Parcel source) {
            return createInfo(source);
        }

        @Override
        public RecommendGroupInfo[] newArray(int size) {
            return createInfoArray(size);
        }

        public RecommendGroupInfo createInfo(Parcel source) {
            RecommendGroupInfo groupInfo = new RecommendGroupInfo();
            groupInfo.groupName = source.readString();
            groupInfo.groupDesc = source.readString();
            groupInfo.groupColor = source.readString();
            // Creates new lists rather than filling the ones made by the constructor.
            groupInfo.bookIdList = source.createStringArrayList();
            groupInfo.bookNameList = source.createStringArrayList();
            return groupInfo;
        }

        public RecommendGroupInfo[] createInfoArray(int size) {
            return new RecommendGroupInfo[size];
        }
    };
}
