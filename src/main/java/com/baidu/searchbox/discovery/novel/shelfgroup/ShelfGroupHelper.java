/*
 * Turns stored group records into shelf rows and keeps group ownership consistent between the
 * anonymous account and a logged-in one. buildShelfList maps each book id to a group id through
 * buildBookToGroupMap. Loose books are emitted as they are, grouped books are folded into one tile
 * per group by buildGroupItem, and empty groups get tiles of their own. The login and logout
 * helpers run on ElasticTaskExecutor. They copy the last cloud user's groups to the anonymous
 * account, or move anonymous groups and their books under the current uid, reusing a same-named
 * group when one exists.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.database.GroupDatabaseManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 书架分组工具类（静态工具）.
 */
public class ShelfGroupHelper {

    /**
     * A null input gives null. Any exception is printed and the rows gathered so far are returned,
     * possibly unsorted.
     */
    public static List<ShelfItem> buildShelfList(List<NovelShelfItem> list) {
        if (list == null) {
            return null;
        }

        // 最终结果集
        ArrayList<ShelfItem> result = new ArrayList<>();

        // 过滤出未分组的分组
        HashMap<String, ArrayList<String>> unGroupBooks = new HashMap<>();

        HashMap<String, ShelfGroupItem> finalResult = new HashMap<>();

        try {
            // 获取用户所有分组信息
            String uid = NovelUtility.getAnonymousUid();
            List<ShelfGroupInfo> groupList = GroupDatabaseManager.getInstance().queryGroupsByUid(uid);
            // key:bookId
            HashMap<String, String> gidToGroupId = buildBookToGroupMap(groupList);

            String groupId;
            for (NovelShelfItem item : list) {
                // 使用 gid 匹配,若匹配不到使用 url 匹配
                groupId = gidToGroupId.get(item.getGid() + "");
                if (TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(item.getImageUrl())) {
                    groupId = gidToGroupId.get(item.getImageUrl());
                }
                if (TextUtils.isEmpty(groupId)) {
                    // 未分组的书
                    item.setViewType(0);
                    result.add(item);
                } else if (!NovelShelfDataManager.getInstance().isInGroup(item.getGid())) {
                    // 未分组的分组
                    result.add(item);
                    ArrayList<String> ungroupedIds = null;
                    if (unGroupBooks.containsKey(groupId)) {
                        ungroupedIds = unGroupBooks.get(groupId);
                    }
                    if (ungroupedIds == null) {
                        ungroupedIds = new ArrayList<>();
                        unGroupBooks.put(groupId, ungroupedIds);
                    }
                    ungroupedIds.add(String.valueOf(item.getGid()));

                } else {
                    // 已经有分组的分组
                    ShelfGroupItem shelfGroupItem;
                    if (finalResult.containsKey(groupId)) {
                        shelfGroupItem = finalResult.get(groupId);
                    } else {
                        shelfGroupItem = new ShelfGroupItem(groupId);
                    }

                    item.setViewType(1);
                    shelfGroupItem.addBook(item);
                    // Putting the item back is harmless for an existing entry and needed for a new
                    // one.
                    finalResult.put(groupId, shelfGroupItem);
                }
            }

            // 生成书架分组item,填充数据
            for (String key : finalResult.keySet()) {
                // buildGroupItem returns null when the group id is no longer in the database, and
                // such tiles are dropped.
                ShelfGroupItem groupItem = ShelfGroupHelper.buildGroupItem(key, finalResult.get(key));
                if (groupItem != null) {
                    result.add(groupItem);
                }
            }

            // 过滤出未分组的分组数据
            List<ShelfGroupInfo> ungroupedGroups = filterUngroupedBooks(groupList);
            if (ungroupedGroups != null && ungroupedGroups.size() != 0) {
                ShelfGroupItem localNullGroup;
                for (ShelfGroupInfo group : ungroupedGroups) {
                    localNullGroup = buildGroupItem(group.getGroupId(), null);
                    if (localNullGroup != null) {
                        result.add(localNullGroup);
                    }
                }
            }

            // 重新修改本地未分组的分组列表
            if (unGroupBooks.size() > 0) {
                for (String key : unGroupBooks.keySet()) {
                    // Runs after the rows are built, so the moved books still show as loose rows
                    // in this result.
                    ShelfGroupManager.getInstance().moveBooks(key, unGroupBooks.get(key));
                }
            }

            // One comparator orders loose books and group tiles together.
            Collections.sort(result, NovelShelfDataManager.getInstance().getComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fills a tile from the stored group record. Its times come from the first book after sorting,
     * or from the group's create time when it has no books. The cover list holds up to four
     * entries, and the count text uses the total book count. Example: six books give four cover
     * URLs and the count format applied to 6. Returns null when the group is missing; on an
     * exception it returns the tile as filled so far.
     */
    public static ShelfGroupItem buildGroupItem(String gid, ShelfGroupItem groupItem) {
        try {
            if (groupItem == null) {
                groupItem = new ShelfGroupItem(gid);
            }

            groupItem.setViewType(1);

            // Queried after the view type is set, so a tile created here for a missing group is
            // discarded via the null return.
            ShelfGroupInfo group = GroupDatabaseManager.getInstance().queryGroupById(gid);
            if (group == null) {
                return null;
            }

            groupItem.setOperateTime(group.getCreateTime());

            String itemTitle = group.getGroupName();
            String desc = group.getGroupDesc();
            groupItem.setItemTitle(itemTitle);
            groupItem.setItemKey(desc);

            List<NovelShelfItem> books = groupItem.getBooks();
            if (books == null || books.isEmpty()) {
                return applyEmptyGroupInfo(groupItem, group);
            }

            Collections.sort(books, NovelShelfDataManager.getInstance().getComparator());

            NovelShelfItem bookItem = books.get(0);
            if (bookItem != null) {
                long readTime = bookItem.getReadTime();
                long operateTime = bookItem.getOperateTime();
                groupItem.setReadTime(readTime);
                // Overrides the create time set above with the first sorted book's operate time.
                groupItem.setOperateTime(operateTime);
            }

            Context appContext = NovelAppContext.getAppContext();
            String desBook = appContext.getResources().getString(R.string.novel_desc_book_num);

            groupItem.setItemState(buildBookNameDesc(books));
            groupItem.setItemUpdateInfo(String.format(desBook, books.size()));

            String[] coverArray = new String[4];
            NovelShelfItem item;
            // Slots with no book or an empty URL stay null, so the array always has four slots.
            for (int i = 0; i < books.size() && i < 4; i++) {
                item = books.get(i);
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    coverArray[i] = item.getUrl();
                } else {
                    coverArray[i] = null;
                }
            }
            groupItem.setCovers(coverArray);
            return groupItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupItem;
    }

    public static ShelfGroupItem applyEmptyGroupInfo(ShelfGroupItem groupItem, ShelfGroupInfo group) {
        groupItem.setOperateTime(group.getCreateTime());
        groupItem.setItemState("");
        groupItem.setItemUpdateInfo("");
        return groupItem;
    }

    /**
     * Joins the book titles with the string resources: the prefix goes before index 0 and the
     * separator before each later entry, each title wrapped in the left and right marks. Example:
     * titles A and B give prefix, marked A, separator, marked B. Null entries are skipped.
     */
    private static String buildBookNameDesc(List<NovelShelfItem> books) {
        StringBuilder desc = new StringBuilder();
        Context appContext = NovelAppContext.getAppContext();

        String leftMark = appContext.getResources().getString(R.string.novel_left_book_name_mark);
        String rightMark = appContext.getResources().getString(R.string.novel_right_book_name_mark);
        String separator = appContext.getResources().getString(R.string.novel_book_name_separator);
        String prefix = appContext.getResources().getString(R.string.novel_desc_book_name);

        NovelShelfItem item;
        for (int i = 0; i < books.size(); i++) {
            item = books.get(i);
            if (item != null) {
                if (i == 0) {
                    desc.append(prefix);
                } else {
                    desc.append(separator);
                }
                desc.append(leftMark).append(item.getItemTitle()).append(rightMark);
            }
        }
        return desc.toString();
    }

    /**
     * Maps each book id to a group id across both accounts; on a conflict the current user's group
     * wins. Example: book 7 in anonymous group X and current group Y maps to Y. With no logged-in
     * uid or no current mappings, the anonymous map is returned unchanged, and it may be null.
     */
    public static HashMap<String, String> getMergedGroupIdMap() {
        String anonymousUid = "anonymous";
        List<ShelfGroupInfo> anonymousGroupList = GroupDatabaseManager.getInstance().queryGroupsByUid(anonymousUid);

        String currUid = NovelUtility.getUid();
        List<ShelfGroupInfo> currGroupList = null;
        if (!TextUtils.isEmpty(currUid)) {
            currGroupList = GroupDatabaseManager.getInstance().queryGroupsByUid(currUid);
        }

        // gid作为key;groupId作为value
        HashMap<String, String> anonymousMap = buildBookToGroupMap(anonymousGroupList);
        HashMap<String, String> currMap = buildBookToGroupMap(currGroupList);

        if (currMap == null || currMap.size() == 0) {
            return anonymousMap;
        }

        if (anonymousMap != null && !anonymousMap.isEmpty()) {
            for (String gid : anonymousMap.keySet()) {
                if (!currMap.containsKey(gid)) {
                    // Only ids absent from the current user's map are added, so anonymous entries
                    // never overwrite current ones.
                    currMap.put(gid, anonymousMap.get(gid));
                }
            }
        }

        return currMap;
    }

    /**
     * Returns the group records of both accounts that hold no book ids; anonymous groups come
     * first.
     */
    public static List<ShelfGroupInfo> getUngroupedBooks() {
        List<ShelfGroupInfo> resultList = new ArrayList<>();
        String anonymousUid = "anonymous";
        List<ShelfGroupInfo> anonymousGroupList = GroupDatabaseManager.getInstance().queryGroupsByUid(anonymousUid);
        List<ShelfGroupInfo> currGroupList = null;
        if (!TextUtils.isEmpty(NovelUtility.getUid())) {
            currGroupList = GroupDatabaseManager.getInstance().queryGroupsByUid(NovelUtility.getUid());
        }

        if (anonymousGroupList != null) {
            resultList.addAll(anonymousGroupList);
        }

        if (currGroupList != null) {
            resultList.addAll(currGroupList);
        }
        return filterUngroupedBooks(resultList);
    }

    /**
     * Expects a non-null list; it keeps groups whose gid list is empty.
     */
    public static List<ShelfGroupInfo> filterUngroupedBooks(List<ShelfGroupInfo> list) {
        // 未分组的分组（不包含书的分组）
        List<ShelfGroupInfo> resultList = new ArrayList<>();
        if (list.size() != 0) {
            for (ShelfGroupInfo groupInfo : list) {
                // getGidList 可以理解为包含的书
                if (TextUtils.isEmpty(groupInfo.getGidList())) {
                    resultList.add(groupInfo);
                }
            }
        }
        return resultList;
    }

    /**
     * Builds a map from book id to group id; a null list gives null. Groups with an empty id or
     * gid list are skipped, and when an id appears in several groups the later group in list order
     * wins through HashMap.put.
     */
    public static HashMap<String, String> buildBookToGroupMap(List<ShelfGroupInfo> list) {
        if (list == null) {
            return null;
        }
        // bid作为key;groupId作为value
        HashMap<String, String> ret = new HashMap<>();
        for (ShelfGroupInfo groupInfo : list) {
            String groupId = groupInfo.getGroupId();
            String gids = groupInfo.getGidList();
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(gids)) {
                // Gid lists are stored as one string separated by ";".
                String bidArr[] = gids.split(";");
                for (String bid : NovelShelfUtils.toStringSet(bidArr)) {
                    ret.put(bid, groupId);
                }
            }
        }
        return ret;
    }

    /**
     * With a logged-in uid, the last-copied marker is reset and anonymous groups are merged into
     * that user; without one, the last cloud user's groups are copied to the anonymous account.
     */
    public static void syncGroupsOnLogin() {
        if (!TextUtils.isEmpty(NovelUtility.getUid())) {
            BookSyncState.setLastCopiedUid("");
            mergeAnonymousToCurrent();
        } else {
            copyLastGroupToAnonymous();
        }
    }

    public static void copyLastGroupToAnonymous() {
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String lastUid = BookSyncState.getCloudUid();
                // Skips the copy when it already ran for this cloud uid. The marker is set only
                // after at least one group is copied, so if every name already exists under the
                // anonymous account it stays unset.
                if (BookSyncState.isLastCopiedUid(lastUid)) {
                    return;
                }

                List<ShelfGroupInfo> lastGroupList;
                lastGroupList = GroupDatabaseManager.getInstance().queryGroupsByUid(lastUid);
                if (lastGroupList == null || lastGroupList.size() == 0) {
                    return;
                }

                for (ShelfGroupInfo lastGroup : lastGroupList) {
                    String groupName = lastGroup.getGroupName();
                    //查询匿名用户分组信息
                    String uid = "anonymous";
                    // Groups whose name already exists under the anonymous account are left alone,
                    // so names stay unique there.
                    ShelfGroupInfo anonymousGroup = GroupDatabaseManager.getInstance().queryGroupByName(uid, groupName);
                    if (anonymousGroup != null) {
                        continue;
                    }

                    // group 分组 id
                    lastGroup.setGroupId(ShelfGroupManager.generateGroupId(uid));
                    // 匿名用户
                    lastGroup.setUid(uid);
                    GroupDatabaseManager.getInstance().updateGroupWithCallback(lastGroup, null);
                    BookSyncState.setLastCopiedUid(lastUid);
                }
            }
        }, "copyLastToAniWhenLogout", 1);
    }

    public static void mergeAnonymousToCurrent() {
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Re-read inside the task, since login state may change before the background task
                // runs.
                String currUid = NovelUtility.getUid();
                if (TextUtils.isEmpty(currUid)) {
                    return;
                }

                //查询所有匿名用户分组信息
                String anonymousUid = "anonymous";
                List<ShelfGroupInfo> anonymousGroupList = GroupDatabaseManager.getInstance().queryGroupsByUid(anonymousUid);
                if (anonymousGroupList == null || anonymousGroupList.size() == 0) {
                    return;
                }

                // key:bookId
                // value:对应的groupId(查询本地数据库)
                HashMap<String, String> mergedGroupIdMap = getMergedGroupIdMap();

                for (String gid : mergedGroupIdMap.keySet()) {
                    String groupId = mergedGroupIdMap.get(gid);
                    ShelfGroupInfo anonymousGroup = GroupDatabaseManager.getInstance().queryGroupById(groupId);
                    if (anonymousGroup != null) {
                        // Called once per book, so an anonymous group with several books is
                        // recreated on the first call and then extended. Groups already owned by
                        // the current uid are skipped inside moveGroupToUser.
                        moveGroupToUser(gid, anonymousGroup);
                    }
                }

                // 未分组的分组（不包含书的分组）
                List<ShelfGroupInfo> ungroupedBooks = getUngroupedBooks();
                if (ungroupedBooks != null && ungroupedBooks.size() != 0) {
                    for (ShelfGroupInfo group : ungroupedBooks) {
                        String groupName = group.getGroupName();
                        ShelfGroupInfo currGroup = GroupDatabaseManager.getInstance().queryGroupByName(currUid, groupName);
                        // Empty groups move to the current uid only when that user has no group of
                        // the same name and does not already own this one.
                        if (currGroup != null || TextUtils.equals(currUid, group.getUid())) {
                            continue;
                        }
                        group.setUid(currUid);
                        GroupDatabaseManager.getInstance().updateGroup(group);
                    }
                }

                // Applies to each anonymous group record fetched at the start of the task.
                for (ShelfGroupInfo group : anonymousGroupList) {
                    GroupDatabaseManager.getInstance().updateGroupOwner(group.getUid(), group.getGroupId(), null);
                }
            }
        }, "mergeAnoToCurWhenLogin", 1);
    }

    /**
     * 将匿名用户的分组移动到现在登录的用户名下
     */
    public static void moveGroupToUser(String gid, ShelfGroupInfo anonymousGroup) {
        // The passed record is changed in place; the caller supplies a fresh database read for
        // each call. Example: anonymous group "Fantasy" with books 1 and 2: the call for 1 inserts
        // a new current-user "Fantasy" holding only "1", and the call for 2 finds it by name and
        // appends 2.
        String currUid = NovelUtility.getUid();
        if (TextUtils.equals(currUid, anonymousGroup.getUid())) {
            return;
        }

        ShelfGroupInfo currGroup = GroupDatabaseManager.getInstance().queryGroupByName(currUid, anonymousGroup.getGroupName());
        if (currGroup == null) {
            anonymousGroup.setGroupId(ShelfGroupManager.generateGroupId(currUid));
            anonymousGroup.setUid(currUid);
            // The gid list is replaced by this single id; any other books of the group are added
            // by later calls.
            anonymousGroup.setGidList(gid);
            GroupDatabaseManager.getInstance().insertGroup(anonymousGroup);
        } else {
            currGroup.appendGid(gid);
            GroupDatabaseManager.getInstance().updateGroup(currGroup);
        }
    }

}
