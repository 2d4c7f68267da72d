/*
 * A bookshelf ad card that shows ranked book lists as pager tabs, plus a link that opens the rank
 * tab of NovelHomeActivity. setViewData turns each key of the ad item's rankMap into one tab title
 * and one NovelShelfRankView, added in the same loop so tab index and mTabList index match. The
 * pager adapter and the tab change listener both index mTabList by page position. mSelectedTab
 * records the current page so onPageSelected can unselect it before selecting the new one. While
 * attached to a window, the card listens on the event bus for night mode events and recolors its
 * background, tab text and every rank view.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.tab.NovelShelfRankView;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novelui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novelui.viewpager.BookShelfPagerTabHost;
import com.baidu.searchbox.novelui.viewpager.PagerAdapterImpl;
import com.baidu.searchbox.novelui.viewpager.TabBuilder;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.ShelfAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public class ShelfAdItemRank extends ShelfAdItemBasePic implements Action1<NovelNightEvent> {

    private BookShelfPagerTabHost mTabHost;
    private List<NovelShelfRankView> mTabList;
    /**
     * Index of the selected tab; -1 until setViewData builds tabs, which makes onPageSelected skip
     * the unselect step.
     */
    private int mSelectedTab = -1;

    public ShelfAdItemRank(Context context) {
        super(context);
    }

    public ShelfAdItemRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfAdItemRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.novel_bookshelf_layout_ad_rank;
    }

    @Override
    protected void findViewByIds() {
        mTabHost = (BookShelfPagerTabHost) findViewById(R.id.bookShelfPagerTabHost);
        // Opens NovelHomeActivity on its rank tab, clearing activities above it; the slide
        // transition is set only when NovelFlags.isLoaded.
        findViewById(R.id.text_go_shelf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NovelHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
                intent.putExtra("key_novel_from_params", "0_0");
                intent.putExtra("key_targetPage_activity", NovelHomeActivity.NovelTabs.RANK.ordinal());
                getContext().startActivity(intent);

                if (NovelFlags.isLoaded) {
                    NovelBaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                }
            }
        });
    }

    @Override
    protected void setViewData(ShelfAdRequest.ShelfAdItem entity) {
        // A null item or a null or empty rankMap builds nothing, so the tab host and mTabList stay
        // as they were.
        if (entity == null || entity.rankMap == null || entity.rankMap.size() == 0) {
            return;
        }

        final boolean isNight = SkinManager.isNightModeEnabled();

        Map<String, List<NovelRecord>> categories = entity.rankMap;
        
        if (categories == null || categories.size() == 0) {
            return;
        }
        mTabList = new ArrayList<>();

        Set<String> keys = categories.keySet();
        // Keys are taken in the map's iteration order; with three keys, tabs 0 to 2 line up with
        // mTabList entries 0 to 2.
        for (String key : keys) {
            mTabHost.addTab(new TabBuilder().setTitle(key));
            NovelShelfRankView shelfRankView = new NovelShelfRankView(getContext(), categories.get(key), isNight);
            mTabList.add(shelfRankView);
        }

        mTabHost.showOrHideDivider(true);
        mTabHost.setBoldWhenSelect(true);
        mTabHost.setTabTextSize((int) getResources().getDimension(R.dimen.dimens_14dp));
        mTabHost.setPageIndicatorDrawable(R.drawable.book_shelf_pager_indicator);

        // The night flag read once above picks the initial tab text colors; later switches arrive
        // through notifyNightModeChanged.
        ColorStateList tabTextColorStateList = isNight ?
                getResources().getColorStateList(R.color.book_shelf_tab_item_color_night) :
                getResources().getColorStateList(R.color.book_shelf_tab_item_color);
        mTabHost.setTabTextColor(tabTextColorStateList);
        mTabHost.setTabBarBackgroundColor(Color.TRANSPARENT);

        mTabHost.layoutTabs();
        mTabHost.invalidate();
        mTabHost.setTabChangeListener(onTabHostChangeListener);

        // The first page is selected when the adapter is attached, so the next onPageSelected
        // unselects tab 0 first.
        mSelectedTab = 0;

        PagerAdapterImpl pagerAdapter = new PagerAdapterImpl() {
            @Override
            public int getCount() {
                // The page count comes from the tab host, while onInstantiateItem and destroyItem
                // check each position against mTabList and return null or do nothing when it is
                // out of range.
                return mTabHost.getTabCount();
            }

            @Override
            protected View onInstantiateItem(ViewGroup container, int position) {
                if (position >= 0 && position < mTabList.size()) {
                    NovelTab tab = mTabList.get(position);
                    if (tab == null) {
                        return null;
                    }
                    // Each page's view is created by its rank view, with the pager as container.
                    return tab.onCreateView(null, container, null);
                }
                return null;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                // After the base removal, the rank view for that page is detached.
                if (position >= 0 && position < mTabList.size()) {
                    NovelTab tab = mTabList.get(position);
                    if (tab == null) {
                        return;
                    }
                    tab.onDetach();
                }
            }

            @Override
            protected void onConfigItem(View convertView, int position) {

            }

        };
        mTabHost.setPagerAdapter(pagerAdapter, mSelectedTab);

    }

    private BdPagerTabHost.OnTabHostChangeListener onTabHostChangeListener = new BdPagerTabHost.OnTabHostChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Ignores positions outside mTabList, including calls made before setViewData has
            // built it.
            if (mTabList == null || position < 0 || position >= mTabList.size()) {
                return;
            }
            // The old tab is notified first, then the new one, and only then is the new index
            // stored.
            if (mSelectedTab >= 0) {
                NovelTab novelTab = mTabList.get(mSelectedTab);
                if (novelTab != null) {
                    novelTab.onTabUnSelected();
                }
            }
            NovelTab novelTab = mTabList.get(position);
            if (novelTab != null) {
                novelTab.onTabSelected();
            }

            mSelectedTab = position;
        }
    };

    @Override
    protected void onShelfAdItemClick(View view) {

    }

    @Override
    public void call(NovelNightEvent novelNightEvent) {
        // Event bus callback, delivered on the main thread because of the registration in
        // onAttachedToWindow.
        notifyNightModeChanged(novelNightEvent.getNight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration lasts only while attached, so a detached card gets no night mode events.
        EventBusWrapper.unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class, this);
    }

    /**
     * Night mode uses a black background and the night tab colors, day mode a light background and
     * the day colors; layoutTabs reapplies the text colors, and then each rank view is told.
     */
    private void notifyNightModeChanged(boolean isNightMode) {
        Resources mResource = this.getContext().getResources();
        if (isNightMode) {
            mContentView.setBackgroundColor(mResource.getColor(R.color.black));
            if (mTabHost != null) {
                mTabHost.setTabTextColor(mResource.getColorStateList(R.color.book_shelf_tab_item_color_night));
                mTabHost.layoutTabs();
            }
        } else {
            mContentView.setBackgroundColor(mResource.getColor(R.color.book_shelf_wangpan_content_view_bg));
            if (mTabHost != null) {
                mTabHost.setTabTextColor(mResource.getColorStateList(R.color.book_shelf_tab_item_color));
                mTabHost.layoutTabs();
            }
        }

        if (mTabList != null && mTabList.size() > 0) {
            for (int i = 0; i < mTabList.size(); i++) {
                // The cast holds because setViewData adds only NovelShelfRankView instances.
                NovelShelfRankView novelShelfRankView = (NovelShelfRankView) mTabList.get(i);
                if (novelShelfRankView != null) {
                    novelShelfRankView.onNightModeChanged(isNightMode);
                }
            }
        }
    }
}
