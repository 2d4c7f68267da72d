/*
 * Tabbed screen: a subclass fills mFragmentMap and mFragmentCount in initFragment, and onCreate
 * checks that they agree before building views. The ViewPager gets a TabPagerAdapter that reads
 * fragments and tab views from the map by position. A MultitabTabStrip is then bound to that pager
 * and added to the title group. The strip forwards page changes back to this activity, which keeps
 * mCurrentTabIndex in step with the selected page. If the check fails, the screen finishes and no
 * pager or strip is created.
 */
package com.baidu.netdisk;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter;
import com.baidu.netdisk.widget.pagertabstrip.OnTabClickListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;

import java.util.TreeMap;

/**
 * 多标签切换的Activity
 */
public abstract class MultitabActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabClickListener {

    /**
     * Keys are page positions; each position from 0 to mFragmentCount - 1 needs an entry, or the
     * adapter throws when it asks for that page.
     */
    public TreeMap<Integer, TabEntry> mFragmentMap = new TreeMap<Integer, TabEntry>();

    /**
     * Page count reported by the adapter; must equal mFragmentMap.size() or onCreate finishes the
     * screen.
     */
    public int mFragmentCount;

    /**
     * Starts at 0 and changes only in onPageSelected; getCurrentFragment uses it as a map key.
     */
    protected int mCurrentTabIndex;

    private LinearLayout mTitleGroup;

    private NoScrollViewPager mViewPager;

    private MultitabTabStrip mPagerTabStrip;

    private TabPagerAdapter mViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        // Example: three entries with count 3 builds the tabs; count 0, or three entries with
        // count 2, finishes instead. Equal sizes alone do not prove the keys are 0..count-1.
        if (mFragmentMap.size() > 0 && mFragmentCount > 0 && mFragmentMap.size() == mFragmentCount) {
            // Content view must come first: setViewPager in initHeadView reads the pager's adapter
            // and throws IllegalStateException if none is set.
            initContentView();
            initHeadView();
            initBottomView();
        } else {
            // With no views built, getViewPager returns null after this path.
            finish();
        }
    }

    /**
     * 配置Fragment
     */
    public abstract void initFragment();

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multipletab_layout;
    }

    protected void initHeadView() {
        mTitleGroup = (LinearLayout) findViewById(R.id.common_service_middle_title_layout);
        mPagerTabStrip = new MultitabTabStrip(getContext());
        mPagerTabStrip.setViewPager(mViewPager);
        // The strip keeps this as a delegate; its own listener, registered on the pager, calls
        // onPageSelected here.
        mPagerTabStrip.setOnPageChangeListener(this);
        mPagerTabStrip.setOnTabClickListener(this);
        // 42dp converted to pixels for the strip height; width wraps the tabs and the strip is
        // centred in the title group.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtils.dip2px(getContext(), 42));
        layoutParams.gravity = Gravity.CENTER;
        mPagerTabStrip.setLayoutParams(layoutParams);
        mTitleGroup.addView(mPagerTabStrip);
    }

    protected void initBottomView() {

    }

    private void initContentView() {
        mViewPager = (NoScrollViewPager) findViewById(R.id.content);
        mViewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * 切换Tab
     */
    public void switchFragment(int position) {
        // Negative positions are ignored; there is no upper-bound check here.
        if (mViewPager != null && position >= 0) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * 获取当前的Fragment对象
     */
    public BaseFragment getCurrentFragment() {
        // Returns null when the current index has no entry or maps to null.
        if (mFragmentMap != null && mFragmentMap.containsKey(mCurrentTabIndex)
                && mFragmentMap.get(mCurrentTabIndex) != null) {
            return mFragmentMap.get(mCurrentTabIndex).getFragment();
        }

        return null;
    }


    @Override
    public void onPageSelected(int position) {
        mCurrentTabIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onClick(View v, int position) {

    }

    public NoScrollViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Holds a fixed title and fragment pair for one tab; neither value can be changed after
     * construction.
     */
    public class TabEntry {
        //标题
        private String title;
        //标签对应的Fragment
        private BaseFragment fragment;

        public TabEntry(String title, BaseFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public BaseFragment getFragment() {
            return fragment;
        }
    }

    class TabPagerAdapter extends BaseFragmentPagerAdapter implements PagerTabProvider {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance prepared in initFragment rather than creating a new one, so the
            // map owns the fragments.
            if (mFragmentMap != null && mFragmentMap.get(position) != null) {
                return mFragmentMap.get(position).getFragment();
            }

            throw new NullPointerException("getItem 页面位置 " + position + " fragment数据为空");
        }

        @Override
        public int getCount() {
            // Taken from the field, not from the map size; onCreate has already made sure the two
            // are equal.
            return mFragmentCount;
        }

        @Override
        public View getTabView(int position) {
            if (mFragmentMap != null && mFragmentMap.get(position) != null) {
                TextView tab = new TextView(getContext());
                tab.setText(mFragmentMap.get(position).title);
                tab.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                tab.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
                // 4dp converted to pixels as the gap between the title text and any compound
                // drawable.
                tab.setCompoundDrawablePadding(DimensionUtils.dpToPx(4));
                FrameLayout layout = new FrameLayout(getContext());
                layout.addView(tab);
                return layout;
            }

            throw new NullPointerException("getTab 页面位置 " + position + " fragment数据为空");
        }
    }
}
