/*
 * Shows a list of possible destinations for the books currently selected in NovelShelfDataManager,
 * and moves those books to the row the user taps. The first row stands for the shelf itself, and
 * the rows after it are the groups returned by ShelfGroupManager. onCreate fills mGroupInfoList
 * before building the ListView and its adapter, and each onResume after the first reloads that
 * list. A tap turns into a group id, which is null for the shelf row. A worker-thread task then
 * moves the books, and a UI-thread task reports success and closes the page. While binding rows,
 * the adapter puts a check mark on the row where the selected books already are.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.task.Task;
import com.baidu.android.util.concurrent.task.TaskManager;
import com.baidu.android.util.concurrent.task.TaskOperation;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelNativeBottomNavigationActivity;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.skin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 此页面是将选择加入到书架分组
 */

public class NovelShelfGroupSelectActivity extends NovelNativeBottomNavigationActivity {

    private ListView mGroupListView;
    private List<ShelfGroupInfo> mGroupInfoList;
    private GroupListAdapter mAdapter;
    private Context mContext;
    private BdActionBar mTitleBar;
    /**
     * Stays false until the end of the first onResume, so the resume that directly follows
     * onCreate does not load the data a second time.
     */
    private boolean isNeedRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeOnGlobalLayoutListener();
        mContext = this;
        // The data is loaded before initViews attaches the adapter, so the first layout already
        // has rows.
        initGroupData();
        initViews();
        // This runs after initViews because onNightModeChanged changes nothing while
        // mGroupListView is still null.
        onNightModeChanged(SkinManager.isNightModeEnabled());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as a return from another page, reload the groups and redraw, so
        // groups created or changed elsewhere show up.
        if (isNeedRefresh) {
            initGroupData();
            mAdapter.notifyDataSetChanged();
        }
        if (!isNeedRefresh) {
            isNeedRefresh = true;
        }
        NovelUbcLogger.sendStat("780", "show", "group_list", "group_list_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mGroupListView = null;
        mGroupInfoList = null;
    }

    private void initViews() {
        mGroupListView = new ListView(this);
        mGroupListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
        mGroupListView.setCacheColorHint(0);
        mGroupListView.setSelector(getResources().getDrawable(R.color.color_pure_white));
        mGroupListView.setHeaderDividersEnabled(false);
        mGroupListView.setDividerHeight(0);// 去除分割线
        setContentView(mGroupListView);
        mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moveTo(position);
            }
        });
        mAdapter = new GroupListAdapter();
        mGroupListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        initTitleBar();
    }

    /**
     * Refills the same list object that the adapter reads, so the adapter never needs to be
     * replaced. The clear call keeps reloads from adding duplicate rows. Index 0 is always a row
     * that has only a name and no id, and moveTo and getView both treat position 0 as the shelf.
     * Example: if the manager returns [A, B], the list becomes [shelf, A, B]; if it returns null,
     * the list is just [shelf].
     */
    private void initGroupData() {
        if (mGroupInfoList == null) {
            mGroupInfoList = new ArrayList<ShelfGroupInfo>();
        }
        mGroupInfoList.clear();
        List<ShelfGroupInfo> groupList = ShelfGroupManager.getInstance().getGroupList();
        if (groupList != null) {
            mGroupInfoList.addAll(groupList);
        }
        // 将书架移动到第一位
        ShelfGroupInfo allbookInfo = new ShelfGroupInfo();
        allbookInfo.setGroupName(getResources().getString(R.string.novel_shelf_list));
        mGroupInfoList.add(0, allbookInfo);
    }

    private void initTitleBar() {
        mTitleBar = getBdActionBar();
        setActionBarTitle(getResources().getString(R.string.novel_shelf_group_select_title));
        //设置标题栏背景色
        if (SkinManager.isNightModeEnabled()) {//夜间模式
            setActionBarBackgroundColor(getResources().getColor(R.color.white_night));
        } else {
            setActionBarBackgroundColor(getResources().getColor(R.color.white));
        }
        //滑动阴影
        showActionBarShadow(false);
        showActionBar(true);
    }

    /**
     * With no books selected, the page still reports success and closes. When the tapped group has
     * an empty id, nothing happens and the page stays open.
     */
    private void moveTo(int position) {
        Set<Long> books = NovelShelfDataManager.getSelectedBooks();
        if (hasSelectedBooks(books)) {
            List<String> bookNames = NovelShelfUtils.getNamesFromIds(books);
            if (position == 0) {
                moveToShelf(bookNames);
            } else {
                String groupId = mGroupInfoList.get(position).getGroupId();
                if (!TextUtils.isEmpty(groupId)) {
                    moveToGroup(groupId, bookNames);
                }
            }
        } else {
            moveSuccess();
        }
    }

    private void moveToShelf(List<String> bookNames) {
        // A null group id is how the shelf is passed on as the target.
        moveToGroup(null, bookNames);
    }

    /**
     * The two tasks run in order: moveBooks on a worker thread, then moveSuccess on the UI thread,
     * so the toast and finish only come after moveBooks returns. The statistics and the
     * recent-group record below do not depend on the result of either task.
     */
    private void moveToGroup(final String groupId, final List<String> bookNames) {
        new TaskManager("move_to_group", true)
                .next(new Task(Task.RunningStatus.WORK_THREAD) {
                    @Override
                    public TaskOperation onExecute(TaskOperation dependResult) {
                        ShelfGroupManager.getInstance().moveBooks(groupId, bookNames);
                        return dependResult;
                    }
                })
                .next(new Task(Task.RunningStatus.UI_THREAD) {
                    @Override
                    public TaskOperation onExecute(TaskOperation dependResult) {
                        moveSuccess();
                        return null;
                    }
                }).execute();
        if (TextUtils.isEmpty(groupId)) {
            NovelUbcLogger.sendStat("780", "click", "group_list", "default_cell");
        } else {
            // Only the id is recorded for the recent group; the name and color are left empty.
            NovelRecommendManager.addLatestGroupInfo(new GroupTag(groupId, "",""));
            NovelUbcLogger.sendStat("780", "click", "group_list", "group_cell");
        }
    }

    /**
     * Tells the shelf data manager that books were moved, shows a toast on the application
     * context, and closes this page.
     */
    private void moveSuccess() {
        NovelShelfDataManager.onBooksMoved();
        UniversalToast.makeText(NovelAppContext.getAppContext(), getResources().getString(R.string.novel_shelf_group_move_success))
                .showToast();
        finish();
    }

    /**
     * Returns false for a null set as well as for an empty one.
     */
    private boolean hasSelectedBooks(Set<Long> books) {
        if (books != null && books.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns str1 followed by str2, with only the str2 part drawn in grey. It returns null if
     * either part is empty. Example: with str1 of 7 characters and str2 of 7 characters, the span
     * covers offsets 7 to 14.
     */
    private SpannableString getSpannableStr(String str1, String str2) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return null;
        }
        int color = SkinManager.isNightModeEnabled() ? getResources().getColor(R.color.novel_color_999999_night) :
                getResources().getColor(R.color.novel_color_999999);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        String sourceStr = str1 + str2;
        SpannableString spannableStr = new SpannableString(sourceStr);
        spannableStr.setSpan(colorSpan, str1.length(), str1.length() + str2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    /**
     * Returns the group id shared by every book in movingBooks, or null when the books map to
     * different groups. It also returns null when none of the books has a group. The set must not
     * be empty, because the first element is read without a check. Example: {1→g1, 2→g1} gives g1,
     * and {1→g1, 2→g2} gives null.
     */
    private String getTargetGroupId(HashMap<String, String> bookToGroupMap, Set<Long> movingBooks) {
        String targetGid = null;
        List<Long> tempList = new ArrayList<Long>();
        //1、取出集合中的第一个值作为对比的基础
        tempList.addAll(movingBooks);
        targetGid = bookToGroupMap.get(String.valueOf(tempList.get(0)));
        //2、遍历，目标集合中的书本所在的组都一样，则返回组id，否则返回空
        for (Long id : tempList) {
            String temp = bookToGroupMap.get(String.valueOf(id));
            if (!TextUtils.equals(targetGid, temp)) {
                targetGid = null;
                break;
            }
        }
        return targetGid;
    }

    /**
     * A linear scan of the loaded rows. The shelf row is skipped because its id is empty.
     */
    private boolean isExistsGroup(String groupId) {
        boolean result = false;
        for (ShelfGroupInfo group : mGroupInfoList) {
            if (!TextUtils.isEmpty(group.getGroupId()) && group.getGroupId().equals(groupId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns true when no selected book maps to a group that is still in the list. A book that
     * maps to a group id which is no longer listed counts as not grouped. The set must be
     * non-null, since it is iterated directly.
     */
    private boolean isNotInGroup(HashMap<String, String> bookToGroupMap, Set<Long> books) {
        boolean result = true;
        for (Long id : books) {
            String temp = bookToGroupMap.get(String.valueOf(id));
            if (!TextUtils.isEmpty(temp) && isExistsGroup(temp)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Only the list, its selector and the action bar are recolored here. Each row reads the night
     * flag in getView, so rows take the new colors only the next time they are bound.
     */
    @Override
    public void onNightModeChanged(boolean isNightModeEnabled) {
        super.onNightModeChanged(isNightModeEnabled);
        Resources res = getResources();
        if (isNightModeEnabled) {
            if (mGroupListView != null) {
                mGroupListView.postInvalidate();
                mGroupListView.setSelector(res.getDrawable(R.color.color_pure_white_night));
                mGroupListView.setBackgroundColor(res.getColor(R.color.color_pure_white_night));
                setActionBarBackgroundColor(getResources().getColor(R.color.white_night));
            }
        } else {
            if (mGroupListView != null) {
                mGroupListView.postInvalidate();
                mGroupListView.setSelector(res.getDrawable(R.color.color_pure_white));
                mGroupListView.setBackgroundColor(res.getColor(R.color.color_pure_white));
                setActionBarBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    /**
     * 分组列表适配器
     */
    class GroupListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (mGroupInfoList != null) ? mGroupInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (mGroupInfoList != null) ? mGroupInfoList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Always 0; the click handler works from the position, not from this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            GroupViewHolder holder;
            // View-holder pattern: the child views are looked up once when a row is inflated and
            // reused when the row is recycled.
            if (view == null) {
                holder = new GroupViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.novel_bookshelf_select_group_item_layout, null);
                holder.mContainer = (LinearLayout) view.findViewById(R.id.ll_container);
                holder.descView = (TextView) view.findViewById(R.id.tv_group_desc);
                holder.checkedView = (ImageView) view.findViewById(R.id.iv_group_checked);
                holder.iconView = (ImageView) view.findViewById(R.id.iv_group_icon);
                holder.mDivideLine = view.findViewById(R.id.divide_line);
                view.setTag(holder);
            } else {
                holder = (GroupViewHolder) view.getTag();
            }
            if (holder.iconView != null) {
                holder.iconView.setImageDrawable(getResources().getDrawable(R.drawable.novel_shelf_icon_group));
            }
            if(holder.checkedView != null) {
                holder.checkedView.setImageDrawable(getResources().getDrawable(R.drawable.novel_shelf_icon_group_selected));
            }
            // Counts distinct book ids by turning the id string into a set, so repeated ids count
            // once. Example: "11;12;11" gives 2. When the count is 0, only the name is shown.
            ShelfGroupInfo groupInfo = mGroupInfoList.get(position);
            if (groupInfo != null) {
                int count = 0;
                String gidList = groupInfo.getGidList();
                if (!TextUtils.isEmpty(gidList)) {
                    count = NovelShelfUtils.toStringSet(gidList.split(ShelfGroupInfo.GID_SEPARATOR)).size();
                }
                String name = groupInfo.getGroupName();
                if (count > 0) {
                    String tempName = getResources().getString(R.string.novel_shelf_group_book_count);
                    // When the name is empty, getSpannableStr returns null and the row's text is
                    // not set here.
                    SpannableString temp = getSpannableStr(name + " ", String.format(tempName, count));
                    if (temp != null) {
                        holder.descView.setText(temp);
                    }
                } else {
                    holder.descView.setText(name);
                }
                // Builds the book-to-group map from a copy that leaves out the shelf row, so only
                // real groups are looked at. The map is rebuilt every time a row is bound.
                List<ShelfGroupInfo> groupList = new ArrayList<ShelfGroupInfo>();
                groupList.addAll(mGroupInfoList);
                groupList.remove(0);
                HashMap<String, String> bookToGroupMap = ShelfGroupHelper.buildBookToGroupMap(groupList);
                // When no book belongs to any group, only the shelf row gets the check mark.
                if (bookToGroupMap != null && bookToGroupMap.size() > 0) {
                    Set<Long> movingBooks = NovelShelfDataManager.getSelectedBooks();
                    // When none of the selected books is in a listed group, the shelf row is
                    // checked.
                    if (isNotInGroup(bookToGroupMap, movingBooks)) {
                        if (position == 0) {
                            holder.checkedView.setVisibility(View.VISIBLE);
                        } else {
                            holder.checkedView.setVisibility(View.GONE);
                        }
                    } else {
                        // When all selected books share one group, only that group's row is
                        // checked. When they span several groups, targetGid is null and this row's
                        // check visibility is not changed.
                        String targetGid = getTargetGroupId(bookToGroupMap, movingBooks);
                        if (targetGid != null) {
                            if (targetGid.equals(groupInfo.getGroupId())) {
                                holder.checkedView.setVisibility(View.VISIBLE);
                            } else {
                                holder.checkedView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (position == 0) {
                        holder.checkedView.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkedView.setVisibility(View.GONE);
                    }
                }
            }
            if (SkinManager.isNightModeEnabled()) {
                if (holder.mContainer != null) {
                    holder.mContainer.setBackground(getResources().
                            getDrawable(R.drawable.novel_item_button_selector_night));
                }
                if (holder.descView != null) {
                    holder.descView.setTextColor(getResources().getColor(R.color.novel_color_000000_night));
                }
                if (holder.mDivideLine != null) {
                    holder.mDivideLine.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6_night));
                }
            } else {
                if (holder.mContainer != null) {
                    holder.mContainer.setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
                }
                if (holder.descView != null) {
                    holder.descView.setTextColor(getResources().getColor(R.color.novel_color_000000));
                }
                if (holder.mDivideLine != null) {
                    holder.mDivideLine.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6));
                }
            }
            return view;
        }
    }

    /**
     * Caches the child views of one row; any of them can be null if the layout lacks that id,
     * which is why getView checks before using most of them.
     */
    static class GroupViewHolder {
        LinearLayout mContainer;
        TextView descView;
        ImageView checkedView;
        ImageView iconView;
        View mDivideLine;
    }
}
