/*
 * Builds a dialog-style view showing a reward summary parsed from a JSON string: a title, a
 * total-rewards line, two button labels, a "more" URL and a list of reward rows. The constructor
 * inflates the layout, wires both buttons and a list scroll listener, then calls setDataToView,
 * which parses the JSON, fills the views and a RewardAdapter, and applies colors through
 * onThemeChanged. When there are more than LIST_MAX_ITEMS rows, the list gets a fixed height and
 * the scroll listener toggles top and bottom fade overlays. Empty data, a parse failure and a tap
 * on either button all finish the hosting Activity.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.story.NovelUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NovelNewActAdoptView extends FrameLayout implements View.OnClickListener {

    private static final String KEY_REWARDS_LIST = "rewards";

    private static final String KEY_TOTAL_REWARDS = "totalRewardsText";

    private static final String KEY_TASK_TITLE = "title";

    private static final String KEY_TASK_NAME = "text";

    private static final String KEY_TASK_REWARD = "subtext";

    private static final String KEY_TASK_MORE_URL = "moreUrl";

    private static final String KEY_TASK_LEFT = "leftBtnText";

    private static final String KEY_TASK_RIGHT = "rightBtnText";

    /**
     * Row-count threshold: with 4 or more rewards the list height is fixed and the fade overlays
     * become active, while with 3 or fewer the list keeps its layout height and onScroll returns
     * at once.
     */
    private static final int LIST_MAX_ITEMS = 3;

    private TextView mTitleView;

    private TextView mContentView;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private View mRootView;
    private View mLineH;
    private View mLineV;

    /**
     * Raw JSON handed to the constructor; setDataToView parses it on each call.
     */
    private String mRewards;
    /**
     * Filled from the "moreUrl" key and rewritten through UrlProcessor in onClick before it is
     * opened.
     */
    private String mMoreUrl;

    /**
     * Always the Activity passed to the constructor, so the casts to Activity before finish()
     * hold.
     */
    private Context mContext;


    private ListView mRewardListView;
    private RewardAdapter mRewardAdapter;
    private View mGradientTop;
    private View mGradientBottom;


    public NovelNewActAdoptView(Activity context, String data) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.novel_new_act_adopt_dlg_layout, this, true);
        mContext = context;
        mRewards = data;
        mRootView = (View) view.findViewById(R.id.new_act_dlg_root);

        mTitleView = (TextView) view.findViewById(R.id.new_act_title);
        mContentView = (TextView) view.findViewById(R.id.new_act_subtitle);
        mRewardListView = (ListView) view.findViewById(R.id.new_act_reward_list);
        mGradientTop = view.findViewById(R.id.new_act_list_gradient_top);
        mGradientBottom = view.findViewById(R.id.new_act_list_gradient_bottom);
        // With overscroll off, the list cannot be dragged past its ends, which the edge checks in
        // onScroll compare against.
        mRewardListView.setOverScrollMode(OVER_SCROLL_NEVER);
        mLeftBtn = (TextView) view.findViewById(R.id.new_act_reward_more);
        mLeftBtn.setOnClickListener(this);
        mRightBtn = (TextView) view.findViewById(R.id.new_act_reward_known);
        mRightBtn.setOnClickListener(this);
        mLineH = view.findViewById(R.id.new_act_div_line);
        mLineV = view.findViewById(R.id.new_act_div_line_ver);

        mRewardListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            // Only the two edge cases change the overlays; while neither the first nor the last
            // item is reached, they keep their last visibility.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 处理渐变背景
                if (mGradientTop == null || mGradientBottom == null
                        || mRewardAdapter == null
                        || mRewardListView == null || mRewardAdapter.getCount() <= LIST_MAX_ITEMS) {
                    return;
                }
                // First item visible: a first child top of 0 means fully at the top, so only the
                // bottom fade shows; any other offset means partly scrolled, so both show.
                if (firstVisibleItem == 0) {
                    View child = mRewardListView.getChildAt(0);
                    if (child != null && child.getTop()==0) {
                        mGradientTop.setVisibility(GONE);
                        mGradientBottom.setVisibility(View.VISIBLE);
                    } else {
                        mGradientTop.setVisibility(VISIBLE);
                        mGradientBottom.setVisibility(VISIBLE);
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) { // 滑到底部
                    View child = mRewardListView.getChildAt(mRewardListView.getChildCount() - 1);
                    if (child != null
                            && child.getBottom() == mRewardListView.getHeight()) {
                        mGradientBottom.setVisibility(View.GONE);
                        mGradientTop.setVisibility(View.VISIBLE);
                    } else {
                        mGradientBottom.setVisibility(VISIBLE);
                        mGradientTop.setVisibility(VISIBLE);
                    }
                }
            }
        });
        setDataToView();
    }

    /**
     * An empty string finishes the Activity and returns before any view is filled; missing keys
     * read as empty text through optString.
     */
    public void setDataToView() {
        if (TextUtils.isEmpty(mRewards)) {
            ((Activity)mContext).finish();
            return;
        }
        List<RewardItem> itemList = new ArrayList<>();
        try {
            JSONObject dataObj = new JSONObject(mRewards);
            mTitleView.setText(dataObj.optString(KEY_TASK_TITLE));
            mContentView.setText(dataObj.optString(KEY_TOTAL_REWARDS));
            mLeftBtn.setText(dataObj.optString(KEY_TASK_LEFT));
            mRightBtn.setText(dataObj.optString(KEY_TASK_RIGHT));
            mMoreUrl = dataObj.optString(KEY_TASK_MORE_URL);
            JSONArray jsonArray = dataObj.optJSONArray(KEY_REWARDS_LIST);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws for a non-object element, which jumps to the catch;
                    // rows added before it stay in itemList.
                    JSONObject item = jsonArray.getJSONObject(i);
                    RewardItem rewardItem = new RewardItem();
                    rewardItem.setTitle(item.optString(KEY_TASK_NAME));
                    rewardItem.setSubtitle(item.optString(KEY_TASK_REWARD));
                    itemList.add(rewardItem);
                }
            }
        } catch (Exception e) {
            ((Activity)mContext).finish();
            e.printStackTrace();
        }
        mRewardAdapter = new RewardAdapter();
        // Example: 5 rewards exceed 3, so the list height is set from the novel_dimens_175dp
        // resource; the cast requires the list's parent to be a RelativeLayout.
        if (itemList.size() > LIST_MAX_ITEMS) {
            // 特殊处理高度
            int listHeight = (int) getResources().getDimension(R.dimen.novel_dimens_175dp);
            ViewGroup.LayoutParams layoutParams = mRewardListView.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).height = listHeight;
            mRewardListView.setLayoutParams(layoutParams);
        }
        mRewardAdapter.setItemList(itemList);
        mRewardListView.setAdapter(mRewardAdapter);
        // Colors are applied only after the adapter is set, so the header, buttons and dividers
        // are themed even when the list is empty.
        onThemeChanged();

        // Logs a show event each time the data is bound, including after a caught parse failure.
        NovelUbcLogger.logEvent("835", "show", "view_rewards", "");
    }

    /**
     * The "more" button opens the rewritten URL in a light browser and logs a details click; the
     * other button only logs a close. Both then finish the Activity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.new_act_reward_more) {
            mMoreUrl = UrlProcessor.with(NovelAppContext.getAppContext()).processUrl(mMoreUrl);
            NovelUtility.openLightBrowser(mContext, mMoreUrl);
            NovelUbcLogger.logEvent("835", "click", "view_rewards", "view_details");
        } else if (view.getId() == R.id.new_act_reward_known) {
            NovelUbcLogger.logEvent("835", "click", "view_rewards", "close");
        }
        if (mContext != null && mContext instanceof Activity) {
            ((Activity)mContext).finish();
        }
    }

    /**
     * Reapplies fixed drawables and colors; each null check lets it run safely even if a view was
     * not found in the layout.
     */
    public void onThemeChanged() {

        if (mRootView != null) {
            mRootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_reward_dlg_bg));
        }
        if (mTitleView != null) {
            mTitleView.setTextColor(getResources().getColor(R.color.novel_color_000000));
        }
        if (mLeftBtn != null) {
            mLeftBtn.setTextColor(getResources().getColor(R.color.novel_color_000000));
        }
        if (mRightBtn != null) {
            mRightBtn.setTextColor(getResources().getColor(R.color.novel_color_000000));
        }
        if (mContentView != null) {
            mContentView.setTextColor(getResources().getColor(R.color.novel_color_ee6420_day));
        }
        if (mGradientBottom != null) {
            mGradientBottom.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.novel_reward_list_gradient_bottom));
        }
        if (mGradientTop != null) {
            mGradientTop.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.novel_reward_list_gradient_top));
        }
        if (mLineH != null) {
            mLineH.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6));
        }
        if (mLineV != null) {
            mLineV.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6));
        }
    }


    /**
     * One reward row: title comes from the item's "text" key and subtitle from "subtext".
     */
    class RewardItem {
        private String title;
        private String subtitle;

        /**
         * Private constructor, reachable from the enclosing view that builds rows in
         * setDataToView.
         */
        private RewardItem() {}

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    /**
     * Binds RewardItem rows by position straight from mItemList; getItem and getItemId return
     * fixed placeholders, so callers must not rely on them.
     */
    class RewardAdapter extends BaseAdapter {
        private List<RewardItem> mItemList;

        @Override
        public int getCount() {
            // A null list reports 0 rows, which also keeps onScroll at its early return.
            int count = 0;
            if (mItemList != null) {
                count = mItemList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent when no recycled view is offered; recycled views are
                // rebound below.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.novel_new_act_adopt_dlg_item, null);
            }
            // Text and colors are rewritten on every bind so a recycled row never shows the
            // previous row's content.
            if (mItemList != null && mItemList.size() > 0) {
                ((TextView) convertView.findViewById(R.id.reward_item_title)).setText(mItemList.get(position).getTitle());
                ((TextView) convertView.findViewById(R.id.reward_item_title)).setTextColor(
                        getResources().getColor(R.color.download_item_title_color));
                ((TextView) convertView.findViewById(R.id.reward_item_subtitle)).setText(mItemList.get(position).getSubtitle());
                ((TextView) convertView.findViewById(R.id.reward_item_subtitle)).setTextColor(
                        getResources().getColor(R.color.novel_color_999999_shelf));
            }
            // Background is reset on every bind, recycled or new.
            convertView.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_reward_item_bg));
            return convertView;
        }

        public void setItemList(List<RewardItem> itemList) {
            mItemList = itemList;
        }
    }
}
