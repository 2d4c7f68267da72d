/*
 * Decides which shelf-group guide to show and launches it, or falls back to an introduction event.
 * loadRecommendations first tries the most recently tagged local group, limited by a day interval
 * kept in BookSyncState. Otherwise it checks a 30-day interval and a show count, then asks the
 * server for a shelf analysis and merges the server's blue preset groups with the largest local
 * groups into at most three entries. Group tags recorded through the static methods are shared
 * process-wide and are consumed by getLatestGroupInfo. Each path ends by launching
 * NovelFloatGuideActivity or by posting NovelShowIntroductionEvent on the UI thread, except a
 * failed request or a null response.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.eventbus.NovelShowIntroductionEvent;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NovelRecommendManager {

    private static final int RECOMMEND_SHOW_LIMIT = 2;
    private static final int MIN_BOOKS_PER_GROUP = 5;

    private static final String BOOK_ID_SEPARATOR = ";";

    /**
     * Time units in milliseconds: DAY works out to 86,400,000, which fits in an int and is used to
     * divide elapsed-millisecond longs into whole days.
     */
    private static final int MILLISECOND = 1;
    private static final int SECOND = (int) (1000 * MILLISECOND);
    private static final int MINUTE = (int) (60 * SECOND);
    private static final int HOUR = (int) (60 * MINUTE);
    private static final int DAY = (int) (24 * HOUR);

    private static final String TAG = "NovelRecommendManager";

    private static final String BLUE_GROUP_COLOR = "blue";

    /**
     * Orders groups by how many book ids they hold, largest first, so index 0 after sorting is the
     * biggest group; equal sizes keep their order because Collections.sort is stable.
     */
    private Comparator<RecommendGroupInfo> mComparator = new Comparator<RecommendGroupInfo>() {
        @Override
        public int compare(RecommendGroupInfo o1, RecommendGroupInfo o2) {
            long sizeLeft = o1.bookIdList.size();
            long sizeRight = o2.bookIdList.size();
            if (sizeLeft > sizeRight) {
                return -1;
            } else if (sizeLeft < sizeRight) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    private NovelRecommendManager() {
    }

    /**
     * The holder class is initialised by the JVM on the first call, so the single instance is
     * created lazily without explicit locking.
     */
    public static NovelRecommendManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static and shared by every caller; it is created lazily by any of the three accessors below,
     * so none of them ever sees null.
     */
    private static Set<GroupTag> latestGroupInfoSet;

    public static Set<GroupTag> getLatestGroupInfoSet() {
        if (latestGroupInfoSet == null) {
            latestGroupInfoSet = new HashSet<>();
        }
        return latestGroupInfoSet;
    }

    public static void addLatestGroupInfo(GroupTag groupInfo) {
        if (latestGroupInfoSet == null) {
            latestGroupInfoSet = new HashSet<>();
        }
        latestGroupInfoSet.add(groupInfo);
    }

    public static void clearLatestGroupInfoSet() {
        if (latestGroupInfoSet == null) {
            latestGroupInfoSet = new HashSet<>();
        }
        latestGroupInfoSet.clear();
    }

    /**
     * Entry point: the group guide wins when it is due and a tagged group matches; otherwise the
     * server recommendation is requested only if both gates below pass, and each failed gate posts
     * the introduction event instead.
     */
    public void loadRecommendations() {
        // Runs before the due check, so a non-empty tag set is consumed on this call even when the
        // group guide turns out not to be due.
        RecommendGroupInfo latestGroupList = getLatestGroupInfo();
        if (isGroupRecommendDue() && latestGroupList != null) {
            NovelLog.d(TAG, "do group booklist");
            ArrayList<RecommendGroupInfo> groupInfoList = new ArrayList<>();
            groupInfoList.add(latestGroupList);
            startFloatGuide("group_book_list", groupInfoList);
        } else {
            NovelLog.d(TAG, "do recommend booklist");
            /**
             * 两层逻辑判断，第一个判断在间隔的天数内，第二个判断在匹配数内
             */
            if (!isRecommendDue()) {
                showIntroduction();
                return ;
            }
            // Stops once the recommend guide has been shown two or more times.
            if (BookSyncState.getRecommendBookListShowCount() >= 2) {
                showIntroduction();
                return ;
            }

            // Asynchronous; its result is handled later on the UI thread in applyRecommendResult.
            requestRecommendBookList();
        }
    }

    private void requestRecommendBookList() {
        RecommendGroupRequest request = new RecommendGroupRequest("booklist");
        // On failure only a log line is written, so neither a guide nor the introduction is shown
        // for that attempt.
        request.setCallback(new IResponseCallback<RecommendGroupResponse>() {
            @Override
            public void onSuccess(RecommendGroupResponse response) {
                handleResponse(response);
            }

            @Override
            public void onFail() {
                NovelLog.d(TAG, "requestRecommendBookList onFail");
            }

            // A null response is dropped silently; a non-null one is handed to the UI thread,
            // because applyRecommendResult starts an activity or posts an event.
            public void handleResponse(final RecommendGroupResponse response) {
                if (response != null) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyRecommendResult(response);
                        }
                    });
                }
            }
        });
        request.execute();
    }

    private void applyRecommendResult(RecommendGroupResponse response) {
        // When the server reports isCreateBooklistLess30 as true, the introduction is shown and no
        // guide is built.
        boolean hasRecommend = response.isCreateBooklistLess30;
        boolean hasBlueGroup = response.isBlueMore4;
        NovelLog.d(TAG, "hasRecommend=" + hasRecommend +
                ",hasBlueGroup=" + hasBlueGroup);

        if (hasRecommend) {
            showIntroduction();
            return;
        }
        // 找出服务端返回的预设分组
        List<RecommendGroupInfo> recommendGroups = null;
        // Server groups are used only when the blue flag is set; otherwise recommendGroups stays
        // null and the merge falls back to local groups alone.
        if (hasBlueGroup && response.groupsList != null) {
            recommendGroups = filterBlueGroups(response.groupsList);
        }
        // May be null when the group manager returns no group list; mergeRecommendGroups treats
        // null like an empty list.
        List<RecommendGroupInfo> groupInfoList = buildLocalRecommendGroups();
        List<RecommendGroupInfo> mergedGroups = mergeRecommendGroups(groupInfoList, recommendGroups);
        startFloatGuide("recommend_book_list", mergedGroups);
    }

    private void showIntroduction() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBusWrapper.post(new NovelShowIntroductionEvent());
            }
        });
    }

    /**
     * 过滤服务器预设分组数据
     */
    private List<RecommendGroupInfo> filterBlueGroups(List<RecommendGroupInfo> serverGroups) {
        // Keeps only server groups whose colour is "blue" and that hold at least
        // MIN_BOOKS_PER_GROUP (5) ids, largest first; a null or empty input gives an empty list.
        List<RecommendGroupInfo> ret = new ArrayList<RecommendGroupInfo>();
        if (serverGroups != null && serverGroups.size() > 0) {
            for (RecommendGroupInfo recommendInfo : serverGroups) {
                if (TextUtils.equals(BLUE_GROUP_COLOR, recommendInfo.groupColor)) {
                    if (recommendInfo.bookIdList.size() >= MIN_BOOKS_PER_GROUP) {
                        ret.add(recommendInfo);
                    }
                }
            }
        }

        Collections.sort(ret, mComparator);

        return ret;
    }

    /**
     * 构造本地分组列表
     */
    private List<RecommendGroupInfo> buildLocalRecommendGroups() {
        List<RecommendGroupInfo> ret = new ArrayList<>();

        // 将每个分组的所有书取出，放到弹框的引导数据内
        List<ShelfGroupInfo> localGroups = ShelfGroupManager.getInstance().getGroupList();
        // Unlike the empty result for too-small groups, a missing group list gives null here.
        if (localGroups == null) {
            return null;
        }
        for (ShelfGroupInfo groupInfo : localGroups) {
            if (groupInfo == null) {
                continue;
            }
            List<String> bookIdList = getGroupBookIds(groupInfo);
            // Groups with fewer than 5 counted ids are skipped; the count comes from
            // getGroupBookIds, so only books without an image URL are included.
            if (bookIdList == null || bookIdList.size() < MIN_BOOKS_PER_GROUP) {
                continue;
            }
            RecommendGroupInfo recommendGroupInfo = new RecommendGroupInfo();
            recommendGroupInfo.groupName = groupInfo.getGroupName();

            if (recommendGroupInfo.bookIdList == null) {
                recommendGroupInfo.bookIdList = new ArrayList<>();
            }

            recommendGroupInfo.bookIdList.addAll(bookIdList);
            ret.add(recommendGroupInfo);
        }

        Collections.sort(ret, mComparator);

        return ret;
    }

    /**
     * Returns the largest local group whose name or id matches a recorded tag and that has at
     * least two counted books, or null when no tags exist, the group list is null, or nothing
     * matches.
     */
    public RecommendGroupInfo getLatestGroupInfo() {
        NovelLog.d(TAG, "LatestGroupInfoSet size=" + getLatestGroupInfoSet().size());
        if (getLatestGroupInfoSet().size() <= 0) {
            return null;
        }
        List<RecommendGroupInfo> retGroups = new ArrayList<>();
        // 将每个分组的所有书取出，放到弹框的引导数据内
        List<ShelfGroupInfo> localGroups = ShelfGroupManager.getInstance().getGroupList();
        if (localGroups == null) {
            return null;
        }
        for (ShelfGroupInfo groupInfo : localGroups) {
            if (groupInfo == null) {
                continue;
            }

            if (hasLatestGroupMatch(groupInfo)) {
                RecommendGroupInfo recommendGroupInfo = new RecommendGroupInfo();
                recommendGroupInfo.groupName = groupInfo.getGroupName();
                recommendGroupInfo.groupDesc = groupInfo.getGroupDesc();
                if (recommendGroupInfo.bookIdList == null) {
                    recommendGroupInfo.bookIdList = new ArrayList<>();
                }
                List<String> bookIdList = getGroupBookIds(groupInfo);
                if (bookIdList != null) {
                    recommendGroupInfo.bookIdList.addAll(bookIdList);
                }
                retGroups.add(recommendGroupInfo);
            }
        }
        Collections.sort(retGroups, mComparator);
        // Clearing here makes each recorded tag usable by one scan only; the early returns above
        // leave the set untouched.
        clearLatestGroupInfoSet();
        if (retGroups.size() > 0) {
            return retGroups.get(0);
        } else {
            return null;
        }
    }

    /**
     * Builds at most three entries. Example: with local [L0, L1, L2] and server [S0], the result
     * is [L0, S0, L1]; with server [S0, S1] it is [L0, S0, S1]; with no server groups it is [L0,
     * L1, L2]; with no local groups it is [S0, S1, S2]. Both inputs are expected to be sorted
     * largest first already.
     */
    private List<RecommendGroupInfo> mergeRecommendGroups(List<RecommendGroupInfo> localGroups,
                                                                   List<RecommendGroupInfo> serverGroups) {
        List<RecommendGroupInfo> retGroups = new ArrayList<>();
        if (localGroups != null && localGroups.size() > 0) {
            retGroups.add(localGroups.get(0));
            if (serverGroups != null && serverGroups.size() > 0) {
                retGroups.add(serverGroups.get(0));
                if (serverGroups.size() > 1) {
                    retGroups.add(serverGroups.get(1));
                } else {
                    if (localGroups.size() > 1) {
                        retGroups.add(localGroups.get(1));
                    }
                }
            } else {
                if (localGroups.size() > 1) {
                    retGroups.add(localGroups.get(1));
                    if (localGroups.size() > 2) {
                        retGroups.add(localGroups.get(2));
                    }
                }
            }
        } else {
            if (serverGroups != null && serverGroups.size() > 0) {
                retGroups.add(serverGroups.get(0));
                if (serverGroups.size() > 1) {
                    retGroups.add(serverGroups.get(1));
                    if (serverGroups.size() > 2) {
                        retGroups.add(serverGroups.get(2));
                    }
                }
            }
        }
        return retGroups;
    }

    /**
     * 本地分组与最近的分组名称或id相同且包含至少两本书时匹配
     */
    private boolean hasLatestGroupMatch(ShelfGroupInfo local) {

        // Matches on either the group name or the group id, then requires at least two counted
        // books in the local group.
        Set<GroupTag> latestGroupInfoSet = getLatestGroupInfoSet();
        if (latestGroupInfoSet.size() > 0) {
            for (GroupTag latestGroupInfo : latestGroupInfoSet) {
                if (TextUtils.equals(local.getGroupName(), latestGroupInfo.getGroupName())
                        || TextUtils.equals(local.getGroupId(), latestGroupInfo.getGroupId())) {
                    if (countGroupBooks(local) >= 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private int countGroupBooks(ShelfGroupInfo groupInfo) {
        List<String> bookIdList = getGroupBookIds(groupInfo);
        if (bookIdList != null) {
            return bookIdList.size();
        } else {
            return 0;
        }
    }

    /**
     * 获得组内所有图书的bookid
     */
    private List<String> getGroupBookIds(ShelfGroupInfo groupInfo) {
        // Book ids are the gid values as strings, taken only from items whose image URL is empty;
        // a group with no books gives an empty list, not null.
        if (groupInfo == null) {
            return null;
        }
        List<NovelShelfItem> groupBooks;
        groupBooks = ShelfGroupManager.getInstance().getGroupBooks(groupInfo.getGroupId());
        List<String> gidList = new ArrayList<>();
        if (groupBooks != null && groupBooks.size() > 0) {
            for (NovelShelfItem groupBook : groupBooks) {
                if (TextUtils.isEmpty(groupBook.getImageUrl())) {
                    gidList.add(groupBook.getGid() + "");
                }
            }
        }
        return gidList;
    }

    /**
     * Due when nothing has been recorded yet (lastTime of 0 or less) or when more than one whole
     * day has passed. Example: 36 hours gives 36/24 = 1 with integer division, so not yet due; 48
     * hours gives 2, so due.
     */
    private boolean isGroupRecommendDue() {
        long lastTime = BookSyncState.getLastGroupBookListShown();
        if (lastTime > 0) {
            if ((System.currentTimeMillis() - lastTime) / DAY > 1) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Same rule with a 30-day threshold: the guide becomes due only after 31 whole days, since 30
     * full days divide to exactly 30, which is not greater than 30.
     */
    private boolean isRecommendDue() {
        long lastTime = BookSyncState.getLastRecommendBookListShown();
        if (lastTime > 0) {
            if ((System.currentTimeMillis() - lastTime) / DAY > 30) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * A null or empty list falls back to the introduction event instead of launching an activity.
     */
    private void startFloatGuide(String type, List<RecommendGroupInfo> groupInfoList) {
        if (groupInfoList != null && groupInfoList.size() > 0) {
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only ArrayList,
            // which also requires RecommendGroupInfo to be Parcelable.
            ArrayList<RecommendGroupInfo> arrayList = new ArrayList<>(groupInfoList);
            Intent intent = new Intent(NovelAppContext.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", type);
            intent.putParcelableArrayListExtra("extra_arraylist", arrayList);
            // Needed because the activity is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelAppContext.getAppContext().startActivity(intent);
        } else {
            showIntroduction();
        }
    }

    private static class InstanceHolder {
        private static final NovelRecommendManager INSTANCE = new NovelRecommendManager();
    }

}
