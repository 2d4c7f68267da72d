/*
 * Manages the current user's bookshelf groups as rows in GroupDatabaseManager, keyed by
 * NovelUtility.getAnonymousUid(). Each group stores its member books as one semicolon-joined
 * string of gids. Creating, appending, removing and moving books all read that string, split it
 * into a set, rebuild it and save the group back. moveBooks first takes each book out of whichever
 * group currently holds it, then appends the whole list to the target. The same singleton also
 * decides whether to launch the shelf-group guide screen, records in default shared preferences
 * that it was shown, and creates or fills the recommended group named by a string resource.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.database.GroupDatabaseManager;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.OnSqlOperateCallback;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.codec.digest4util.MD5Utils;

public class ShelfGroupManager {

    private static final String TAG = "NovelShelfGroupHelper";

    private static final String ANONYMOUS_UID = "anonymous";

    private Context mContext;

    public static final String SHELF_GROUP_TYPE = "shelfgroup";

    public static final String LAST_COPIED_UID_KEY = "lastCopiedUid";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ShelfGroupManager sInstance;

    /**
     * Orders groups newest first. Create times 200 and 100 compare as -1, so the group created at
     * 200 sorts ahead; equal times give 0.
     */
    private Comparator<ShelfGroupInfo> mComparator =  new Comparator<ShelfGroupInfo>() {

        @Override
        public int compare(ShelfGroupInfo o1, ShelfGroupInfo o2) {
            return compareByCreateTime(o1, o2);
        }

        public int compareByCreateTime(ShelfGroupInfo lhs, ShelfGroupInfo rhs) {
            long lhsDate = lhs.getCreateTime();
            long rhsDate = rhs.getCreateTime();
            return lhsDate > rhsDate ? -1 : (lhsDate < rhsDate) ? 1 : 0;
        }
    };

    public ShelfGroupManager() {
        // Always the application context, which is why showGuideIfNeeded has to add
        // FLAG_ACTIVITY_NEW_TASK.
        mContext = NovelAppContext.getAppContext();
    }

    public static ShelfGroupManager getInstance() {
        if (sInstance == null) {
            synchronized (ShelfGroupManager.class) {
                if (sInstance == null) {
                    sInstance = new ShelfGroupManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns false when the name is empty or a group with that name already exists for the
     * current uid. Otherwise it inserts a group with no books, whose create and edit times are the
     * same moment. The name lookup runs before the emptiness check, so the database is queried
     * even for an empty name.
     */
    public synchronized boolean addGroup(String name, String desc) {
        if (hasGroup(NovelUtility.getAnonymousUid(), name) || TextUtils.isEmpty(name)) {
            return false;
        }
        ShelfGroupInfo info = new ShelfGroupInfo();
        info.setGroupId(generateGroupId(NovelUtility.getAnonymousUid()));
        info.setUid(NovelUtility.getAnonymousUid());
        info.setGroupName(name);
        info.setGroupDesc(desc);
        long curTimeInMilliSeconds = System.currentTimeMillis();
        info.setCreateTime(curTimeInMilliSeconds);
        info.setEditTime(curTimeInMilliSeconds);
        GroupDatabaseManager.getInstance().insertGroup(info, null);
        return true;
    }

    /**
     * Applies the same checks and insert as addGroup, but also stores the given gids as the
     * group's first members.
     */
    public synchronized boolean createGroup(String name, String desc, List<String> gidList) {
        if (hasGroup(NovelUtility.getAnonymousUid(), name) || TextUtils.isEmpty(name)) {
            return false;
        }
        ShelfGroupInfo info = new ShelfGroupInfo();
        info.setGroupId(generateGroupId(NovelUtility.getAnonymousUid()));
        info.setUid(NovelUtility.getAnonymousUid());
        info.setGroupName(name);
        info.setGroupDesc(desc);
        long curTimeInMilliSeconds = System.currentTimeMillis();
        info.setCreateTime(curTimeInMilliSeconds);
        info.setEditTime(curTimeInMilliSeconds);
        if (gidList != null) {
            // A separator is added only when something is already written and the next gid is
            // non-empty: ["a","","b"] gives "a;b" and ["","b"] gives "b".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < gidList.size(); i++) {
                if (builder.length() != 0 && !TextUtils.isEmpty(gidList.get(i))) {
                    builder.append(";");
                }
                builder.append(gidList.get(i));
            }
            info.setGidList(builder.toString());
        }
        GroupDatabaseManager.getInstance().insertGroup(info, null);
        return true;
    }

    /**
     * Renaming is refused when another group of the current uid already uses groupName, but a
     * group may keep its own name. An unknown groupId also returns false. Only name, description,
     * uid and edit time change; the member list and create time are kept.
     */
    public boolean updateGroup(String groupId, String groupName, String groupDesc) {
        final String uid = NovelUtility.getAnonymousUid();

        ShelfGroupInfo existGroup = GroupDatabaseManager.getInstance().queryGroupByName(uid, groupName);
        if (existGroup != null && !TextUtils.equals(groupId, existGroup.getGroupId())) {
            return false;
        }

        ShelfGroupInfo info = GroupDatabaseManager.getInstance().queryGroupById(groupId);
        if (info == null) {
            return false;
        }

        info.setUid(uid);
        info.setGroupName(groupName);
        info.setGroupDesc(groupDesc);
        info.setEditTime(System.currentTimeMillis());
        GroupDatabaseManager.getInstance().updateGroup(info, null);

        return true;
    }

    public void queryGroupList(String type, OnSqlOperateCallback callback) {
        String uid = NovelUtility.getAnonymousUid();
        GroupDatabaseManager.getInstance().queryGroups(uid, type, callback);
    }

    /**
     * Returns false for an empty group id, an empty list or an unknown group. Otherwise it returns
     * true even if saving throws, since the exception is only logged.
     */
    public synchronized boolean appendBooksToGroup(String groupId, List<String> gidList) {
        if (TextUtils.isEmpty(groupId) || gidList == null || gidList.size() == 0) {
            return false;
        }

        ShelfGroupInfo groupInfo = GroupDatabaseManager.getInstance().queryGroupById(groupId);
        if (groupInfo == null) {
            return false;
        }
        String exist = groupInfo.getGidList();
        if (exist != null) {
            // drop books that are already in the group
            Set<String> existSet = NovelShelfUtils.toStringSet(exist.split(";"));
            // Removes already-present gids from the caller's own list, so after the call gidList
            // holds only the gids that were newly added.
            Iterator<String> iterator = gidList.iterator();
            while (iterator.hasNext()) {
                if (existSet.contains(iterator.next())) {
                    iterator.remove();
                }
            }
        }

        String uid = NovelUtility.getAnonymousUid();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < gidList.size(); i++) {
            if (builder.length() != 0 && !TextUtils.isEmpty(gidList.get(i))) {
                builder.append(";");
            }
            builder.append(gidList.get(i));
        }
        try {
            // Appends to the stored string instead of rewriting it: stored "a;b" plus new ["c"]
            // gives "a;b;c".
            String newExist = TextUtils.isEmpty(exist) ? builder.toString() : (exist + ";" + builder.toString());
            groupInfo.setGidList(newExist);
            groupInfo.setUid(uid);
            GroupDatabaseManager.getInstance().saveGroup(groupInfo);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.d(TAG, e);
        }
        return true;
    }

    /**
     * With an empty target group id, the books are only removed from fromGroupId.
     */
    public void moveBooksToGroup(String fromGroupId, String toGroupId, List<String> gidList) {
        removeBooksFromGroup(fromGroupId, gidList);
        if (TextUtils.isEmpty(toGroupId)) {
            return;
        }
        appendBooksToGroup(toGroupId, gidList);
    }

    public void moveSingleBook(String targetGroupId, String gid) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        List<String> gidList = new ArrayList<>();
        gidList.add(gid);
        moveBooks(targetGroupId, gidList);
    }

    /**
     * Looks up each book's current group across all of the uid's groups and removes it from there
     * one gid at a time, then appends the whole list to targetGroupId. An empty target id just
     * takes the books out of their groups. When no book-to-group mapping exists, the books are
     * only appended.
     */
    public void moveBooks(String targetGroupId, List<String> gidList) {
        if (gidList == null || gidList.size() == 0) {
            return;
        }

        HashMap<String, String> bookGroupMap = ShelfGroupHelper.buildBookToGroupMap(getGroupList());
        if (bookGroupMap == null || bookGroupMap.size() == 0) {
            if (!TextUtils.isEmpty(targetGroupId)) {
                appendBooksToGroup(targetGroupId, gidList);
            }
            return;
        }

        for (String gid : gidList) {
            List<String> booklist = new ArrayList<>();
            booklist.add(gid);

            // Books not found in any group are skipped here but are still appended below.
            String gidInGroup = bookGroupMap.get(gid);

            if (TextUtils.isEmpty(gidInGroup)) {
                continue;
            }

            removeBooksFromGroup(gidInGroup, booklist);
        }

        if (!TextUtils.isEmpty(targetGroupId)) {
            appendBooksToGroup(targetGroupId, gidList);
        }
    }

    /**
     * Rebuilds the member string from the stored set minus gidList, using the same separator rule
     * as createGroup: stored "a;b;c" minus ["b"] gives "a;c". Returns false for an empty id, a
     * null list, an unknown group or a group with no members; exceptions are logged and the method
     * still returns true. Because the stored string passes through a set, duplicate gids collapse
     * to one.
     */
    public synchronized boolean removeBooksFromGroup(String groupId, List<String> gidList) {
        if (!TextUtils.isEmpty(groupId) && gidList != null) {
            NovelLog.d("NovelShelfGroup-->", "removeNovelFromGroup:" + gidList);
            String uid = NovelUtility.getAnonymousUid();
            try {
                ShelfGroupInfo groupInfo = GroupDatabaseManager.getInstance().queryGroupById(groupId);
                if (groupInfo == null) {
                    return false;
                }
                String gidGroupStr = groupInfo.getGidList();
                if (TextUtils.isEmpty(gidGroupStr)) {
                    return false;
                }
                Set<String> gidSet = NovelShelfUtils.toStringSet(gidGroupStr.split(";"));
                StringBuilder builder = new StringBuilder();
                for (String gid : gidSet) {
                    if (gidList.contains(gid)) {
                        continue;
                    }
                    if (builder.length() != 0 && !TextUtils.isEmpty(gid)) {
                        builder.append(";");
                    }
                    builder.append(gid);
                }
                groupInfo.setGidList(builder.toString());
                groupInfo.setUid(uid);
                GroupDatabaseManager.getInstance().saveGroup(groupInfo);
            } catch (Exception e) {
                e.printStackTrace();
                NovelLog.d(TAG, e);
            }
        } else {
            return false;
        }
        return true;
    }

    public boolean hasGroup(String uid, String title) {
        ShelfGroupInfo info =  GroupDatabaseManager.getInstance().queryGroupByName(uid, title);
        return info != null;
    }

    /**
     * Returns null when the group is unknown or has no members; otherwise returns a new list
     * sorted by the shelf comparator. Each gid is looked up both as a book and as a reading
     * record. The record wins when both exist, and a gid with neither is left out.
     */
    public List<NovelShelfItem> getGroupBooks(String groupId) {
        ShelfGroupInfo groupInfo = GroupDatabaseManager.getInstance().queryGroupById(groupId);
        if (groupInfo == null) {
            return null;
        }
        List<NovelShelfItem> books = new ArrayList<>();
        String gidGroupStr = groupInfo.getGidList();
        if (TextUtils.isEmpty(gidGroupStr)) {
            return null;
        }
        Set<String> gidSet = NovelShelfUtils.toStringSet(gidGroupStr.split(";"));
        for (String gid : gidSet) {
            if (TextUtils.isEmpty(gid)) {
                continue;
            }
            NovelBookBase bookBase = NovelSqlOperator.getInstance().queryBook(gid);
            long gidLong = NovelUtility.safeToLong(gid);
            NovelRecord record = NovelSqlOperator.getInstance().queryRecord(gidLong);
            if (record == null && bookBase == null) {
                continue;
            }
            //_book 和 record 都存在取record
            if (record == null) {
                books.add(NovelShelfDataManager.getInstance().bookToShelfItem(bookBase));
            } else {
                books.add(NovelShelfDataManager.getInstance().recordToShelfItem(record));
            }
        }
        Collections.sort(books, NovelShelfDataManager.getInstance().getShelfComparator());
        return books;
    }

    /**
     * Returns null rather than an empty list when the uid has no groups, so callers must check for
     * null. Otherwise the list from the database is sorted in place by mComparator.
     */
    public List<ShelfGroupInfo> getGroupList() {
        List<ShelfGroupInfo> infoList;
        String uid = NovelUtility.getAnonymousUid();
        infoList = GroupDatabaseManager.getInstance().queryGroupsByUid(uid);

        if (infoList == null || infoList.size() == 0) {
            return null;
        }

        Collections.sort(infoList, mComparator);

        return infoList;
    }

    /**
     * The id is the MD5 of the uid followed by the current time in milliseconds, so uid "u" at
     * 1000 hashes "u1000". It depends only on these two values.
     */
    public static String generateGroupId(String uid) {
        String source = uid + System.currentTimeMillis();
        return MD5Utils.toMd5(source.getBytes(), false);
    }

    /**
     * Returns true only when it launched the guide. For that, the runtime must enable guides, and
     * the new-user bonus popup must not be due unless the home screen was opened from
     * "feedtabnovel". The top activity must also be NovelHomeActivity, and the guide must not
     * already be marked shown. This method does not mark the guide itself; markGuideShown does
     * that.
     */
    public synchronized boolean showGuideIfNeeded() {
        if (!NovelAppContext.getRuntime().isGuideEnabled()
                || (NovelNewUserBonusTask.shouldShowPopup() && !"feedtabnovel".equals(NovelHomeActivity.sFromAction))) {
            return false;
        }
        Activity topActivity = NovelActivityHelper.getTopActivity();
        if (!(topActivity instanceof NovelHomeActivity)) {
            return false;
        }
        if (!isGuideShown()) {
            Intent intent = new Intent(mContext, NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "shelf_group_guide");
            // Needed because mContext is the application context, not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    public boolean isGuideShown() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        return pref.getBoolean("shelf_group_guide", false);
    }
    public void markGuideShown() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("shelf_group_guide", true);
        editor.apply();
    }

    /**
     * Unlike getGroupList, this returns 0 rather than null when the uid has no groups.
     */
    public static int getGroupCount() {
        String uid = NovelUtility.getAnonymousUid();
        List<ShelfGroupInfo> infoList = GroupDatabaseManager.getInstance().queryGroupsByUid(uid);
        if (infoList == null) {
            return 0;
        } else {
            return infoList.size();
        }
    }

    /**
     * Only fills the recommended group if it already exists, so createRecommendGroupIfAbsent has
     * to run first. A null or empty list does nothing.
     */
    public void addRecommendBooks(List<String> gidList) {
        Context context = NovelAppContext.getAppContext();
        String name = context.getResources().getString(R.string.novel_shelf_group_recom_name);
        String uid = NovelUtility.getAnonymousUid();

        ShelfGroupInfo existGroup = GroupDatabaseManager.getInstance().queryGroupByName(uid, name);
        if (existGroup != null && gidList != null && gidList.size() > 0) {
            appendBooksToGroup(existGroup.getGroupId(), gidList);
        }
    }

    /**
     * Goes through addGroup, so the new group gets a fresh id, the current uid and no books.
     */
    public void createRecommendGroupIfAbsent() {
        Context context = NovelAppContext.getAppContext();

        String name = context.getResources().getString(R.string.novel_shelf_group_recom_name);
        String desc = context.getResources().getString(R.string.novel_shelf_group_recom_desc);

        String uid = NovelUtility.getAnonymousUid();
        ShelfGroupInfo existGroup = GroupDatabaseManager.getInstance().queryGroupByName(uid, name);

        if (existGroup == null) {
            addGroup(name, desc);
        }
    }
}
