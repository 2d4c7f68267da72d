/*
 * Holds the default search words in two tiers, important and common, as read by Gson from the hint
 * object, and filters them for display. Each tier can be fetched as a list of the items that have
 * show text, or both tiers can be merged into one map from show text to tag. Both lists travel
 * through Parcel with writeList and readArrayList, common first and then important, and the
 * constructor must read them in that same order.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description: 搜索默认词分二级文案，重要和普通
 */

public class SearchDefaultContent implements Parcelable {

    @SerializedName("important")
    public ArrayList<SearchDefaultContentItem> mImportantList;

    @SerializedName("common")
    public ArrayList<SearchDefaultContentItem> mCommonList;

    public SearchDefaultContent(Parcel in) {
        // A list written as null by writeList reads back as null, so either tier may be null after
        // unparcelling.
        mCommonList = in.readArrayList(
            SearchDefaultContentItem.class.getClassLoader());
        mImportantList = in.readArrayList(
            SearchDefaultContentItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mCommonList);
        dest.writeList(mImportantList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchDefaultContent> CREATOR =
        new Creator<SearchDefaultContent>() {
        @Override
        public SearchDefaultContent createFromParcel(Parcel in) {
            return new SearchDefaultContent(in);
        }

        @Override
        public SearchDefaultContent[] newArray(int size) {
            return new SearchDefaultContent[size];
        }
    };

    /**
     * 获取一级文案中不为空的item
     */
    public ArrayList<SearchDefaultContentItem> getAllImportantItemWithText() {
        Logger2.d("SearchDefaultContentHelper", "获取一级文案中不为空的");
        return getAllItemWithText(mImportantList);
    }

    /**
     * 获取二级文案中不为空的item
     */
    public ArrayList<SearchDefaultContentItem> getAllCommonItemWithText() {
        Logger2.d("SearchDefaultContentHelper", "获取二级文案中不为空的");
        return getAllItemWithText(mCommonList);
    }

    /**
     * 可用于获取某个级别文案中不为空的item
     */
    private ArrayList<SearchDefaultContentItem> getAllItemWithText(
        ArrayList<SearchDefaultContentItem> currentList) {
        // Returns null for a null or empty tier, but an empty list when the tier has items and
        // none of them has show text.
        if (currentList == null || currentList.size() == 0) {
            Logger2.d("SearchDefaultContentHelper", "某级文案列表为空的");
            return null;
        }

        ArrayList<SearchDefaultContentItem> showResultList = new ArrayList<>();
        for (SearchDefaultContentItem item : currentList) {
            // Only a null show text is dropped; an empty string is kept.
            if (item.mShowText == null) {
                continue;
            }
            showResultList.add(item);
        }
        return showResultList;
    }

    /**
     * 获取所有级别文案中不为空的item
     */
    public HashMap<String, String> getAllItemWithText() {
        // Returns null only when both lists are empty. If just one of them is null, it is skipped
        // below.
        if (CollectionUtils.isEmpty(mImportantList) && CollectionUtils.isEmpty(mCommonList)) {
            Logger2.d("SearchDefaultContentHelper", "某级文案列表为空的");
            return null;
        }
        // Important items are added before common ones, so a common item with the same show text
        // later overwrites the important item's tag in the map.
        ArrayList<SearchDefaultContentItem> totalContentList = new ArrayList<>();
        if (mImportantList != null) {
            totalContentList.addAll(mImportantList);
        }
        if (mCommonList != null) {
            totalContentList.addAll(mCommonList);
        }
        HashMap<String, String> showResultList = new HashMap<>();

        for (SearchDefaultContentItem item : totalContentList) {
            if (item.mShowText == null) {
                continue;
            }
            // For duplicate show texts the last tag put wins. For example, important {show a, tag
            // x} and common {show a, tag y} give a single entry, a mapped to y. The HashMap keeps
            // no order.
            showResultList.put(item.mShowText, item.mTag);
        }
        return showResultList;
    }
}
