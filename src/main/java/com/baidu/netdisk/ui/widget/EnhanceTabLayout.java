/*
 * Builds a tab strip by inflating a layout that holds a Material TabLayout and giving every tab a
 * custom view with a text label and an indicator. Style attributes set the tab mode, text size and
 * whether the indicator shows. An internal selection listener restyles the custom views: the
 * selected tab gets colour, bold text and either an indicator or a rounded background, and the
 * unselected tab loses them. Callers add tabs by title, may link a ViewPager so tab selection
 * changes its page, and can block taps through reflection on the tab's internal view.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.ui.view.widget.UIView;
import com.baidu.netdisk.utils.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 增强型tab_layout
 */
public class EnhanceTabLayout extends FrameLayout {

    /**
     * Inflated in init; every public method except getCustomViewList reaches tabs through it.
     */
    private TabLayout mTabLayout;

    private List<String> mTabList;

    /**
     * Holds each custom view in the order addTab created it, so index i matches tab position i
     * when tabs are only added through addTab.
     */
    private List<View> mCustomViewList;

    private int mTabMode;

    /**
     * Pixel size read from attributes and later applied with COMPLEX_UNIT_PX, so it must not be
     * converted again.
     */
    private float mTextSize;

    /**
     * 是否展示指示器
     */
    private boolean hasIndicator;

    /**
     * Default text size when the attribute is absent: 12 dp turned into pixels once, when the
     * class loads.
     */
    private static final int NORMAL_SIZE = SizeUtils.dp2px(12.0F);

    /**
     * tab选中时切换viewpager页面
     */
    public static class ViewPagerTabSelectedListener implements TabLayout.OnTabSelectedListener {
        /**
         * Links one way only: selecting a tab moves the pager, but swiping the pager does not
         * select a tab.
         */
        private final ViewPager mViewPager;

        public ViewPagerTabSelectedListener(ViewPager viewPager) {
            this.mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public EnhanceTabLayout(Context context) {
        super(context);
        hasIndicator = false;
        init(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasIndicator = false;
        init(context, attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hasIndicator = false;
        init(context, attrs);

    }

    /**
     * 解析资源文件
     */
    private void readAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        // The default of 2 is kept as it stands; init treats any value other than
        // TabLayout.MODE_FIXED as scrollable.
        mTabMode = typedArray.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2);
        mTextSize = typedArray.getDimensionPixelOffset(R.styleable.EnhanceTabLayout_text_size, NORMAL_SIZE);
        // Overwrites the false set in each constructor, so the attribute decides whether
        // indicators show.
        hasIndicator = typedArray.getBoolean(R.styleable.EnhanceTabLayout_has_indicator, false);
        typedArray.recycle();
    }

    /**
     * 初始化参数
     */
    private void init(Context context, AttributeSet attrs) {
        //解析属性
        readAttr(context, attrs);

        // 初始化tab
        mTabList = new ArrayList<>();
        mCustomViewList = new ArrayList<>();
        //加载布局到自身继承的viewgroup和this相连，this是enhance tab layout
        final View tabRoot = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true);
        //拿到tab layout控件
        mTabLayout = (TabLayout) tabRoot.findViewById(R.id.enhance_tab_view);
        // Sets TabLayout's own colours for the unselected and selected states; tabs with custom
        // views are then restyled by hand in the listener below.
        mTabLayout.setTabTextColors(SkinResourcesUtils.getColor(R.color.ui_color_gc47),
                SkinResourcesUtils.getColor(R.color.ui_color_gc32));
        //TABMODE_SCROLLABLE 表示tab是可滚动的
        mTabLayout.setTabMode(mTabMode == TabLayout.MODE_FIXED ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // Registered first, so the restyling runs before listeners added later through
        // addOnTabSelectedListener or setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateSelectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateUnselectedTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 更新已选中tab
     */
    private void updateSelectedTab(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // Tabs without a custom view, for example ones added directly to getTabLayout(), are left
        // as they are.
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tab_item_text);
        UIView uiView = (UIView) view.findViewById(R.id.tab_item_indicator);
        uiView.setVisibility(hasIndicator ? VISIBLE : GONE);
        // The youth-app check picks skin colours for text and indicator; other builds use the
        // regular resource colour.
        if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
            textView.setTextColor(SkinResourcesUtils.getColor(R.color.color_0EC3E2));
        } else {
            textView.setTextColor(getResources().getColor(R.color.ui_color_gc32));
        }
        if (hasIndicator) {
            if (PackageChecks.isYouthApp(BaseApplication.getAppContext())) {
                uiView.setBackgroundColor(SkinResourcesUtils.getColor(R.color.color_09D4F6));
                // Square corners are set only for the youth indicator; the other branch leaves the
                // corner radius as it is.
                uiView.getHelper().setCornerRadius(0.0F);
            } else {
                uiView.setBackgroundColor(getResources().getColor(R.color.ui_color_gc32));
            }
        } else {
            // Without an indicator, the selected state shows as a rounded background behind the
            // text, which updateUnselectedTab clears again.
            textView.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
        }
        // Fake bold thickens the paint stroke, so the tab font needs no bold weight.
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * 更新未选中tab
     */
    private void updateUnselectedTab(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tab_item_text);
        UIView uiView = (UIView) view.findViewById(R.id.tab_item_indicator);
        // Visibility is reapplied here too, so unselected tabs follow the same indicator setting
        // as the selected one.
        uiView.setVisibility(hasIndicator ? VISIBLE : GONE);
        textView.setTextColor(getResources().getColor(R.color.ui_color_gc47));
        textView.setBackground(null);
        uiView.setBackground(null);
        textView.getPaint().setFakeBoldText(false);
    }

    /**
     * 获取布局view list
     */
    public List<View> getCustomViewList() {
        return mCustomViewList;
    }

    /**
     * tab选中监听
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * 为viewpager添加tab监听
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.addOnTabSelectedListener(new ViewPagerTabSelectedListener(viewPager));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * 向tab 中添加tab
     */
    public void addTab(String title) {
        mTabList.add(title);
        View view = getTabView(getContext(), title);
        mCustomViewList.add(view);
        // The custom view is attached before the tab is added, so any selection event fired during
        // addTab already finds the text and indicator.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        // Set to non-clickable once attached, so the label view does not consume taps meant for
        // the tab's own view.
        view.setClickable(false);
    }

    /**
     * tab 设置选中
     */
    public void setTabSelect(int position) {
        //当前tablayout 不存在
        if (mTabLayout == null) {
            return;
        }
        // Only restyles the tab at that position; TabLayout's selection, other listeners and a
        // linked ViewPager do not change, and an out-of-range position yields null and is ignored.
        updateSelectedTab(mTabLayout.getTabAt(position));
    }

    /**
     * .拿到tab view
     */
    private View getTabView(Context context, String label) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null, true);
        final TextView tabLabel = (TextView) view.findViewById(R.id.tab_item_text);
        // Sizes text in raw pixels to match how mTextSize was read.
        tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tabLabel.setText(label);
        return view;
    }

    /**
     * 设置所有tab可点击型
     */
    public void setAllTabClickable(boolean isClickable) {
        if (mTabLayout == null) {
            return;
        }
        int tabCount = mTabLayout.getTabCount();
        // Walks every current tab; tabs added later keep their own touch behaviour until this is
        // called again.
        for (int i = 0; i < tabCount; i++) {
            setTabClickable(isClickable, i);
        }
    }

    /**
     * 设置单个tab可点击性
     */
    private void setTabClickable(final boolean isClickable, int position) {
        if (mTabLayout == null) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        //当前tab 不存在
        if (tab == null) {
            return;
        }
        // Each lookup checks fields declared on the tab's runtime class itself, not on its
        // superclasses.
        Class classOfTab = tab.getClass();
        try {
            // The tab's internal view field has been named either view or mView, so both names are
            // tried one after the other; a missing name only prints a stack trace.
            Field fieldView = classOfTab.getDeclaredField("view");
            fieldView.setAccessible(true);
            View tabView = (View) fieldView.get(tab);
            tabView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so isClickable false blocks taps on the
                    // tab; false lets the tab handle them as usual.
                    return !isClickable;
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            // The second lookup runs even when the first succeeded; at most one of the two names
            // is expected to exist.
            Field fieldView = classOfTab.getDeclaredField("mView");
            fieldView.setAccessible(true);
            View tabView = (View) fieldView.get(tab);
            tabView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !isClickable;
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
