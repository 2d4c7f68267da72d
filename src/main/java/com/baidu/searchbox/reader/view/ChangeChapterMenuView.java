/*
 * Catalog-and-bookmark menu panel built on BMenuView. Its footer is a ReaderPagerTabHost with two
 * tabs, whose pages are a DirectoryFragment and a BookMarkFragment, and it supplies no header.
 * getFooterContentView creates the fragments, tabs, listeners and pager adapter, and the other
 * methods depend on the fields it sets. The e() override refreshes the directory, re-themes the
 * tabs, updates the tab host height and returns to the directory tab before calling the
 * superclass. Page selections and tab clicks are logged to statistics, and page selections are
 * also sent to a NetDiskEvent listener.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.searchbox.novel.base.AbsFragmentActivity;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.view.fragment.BookMarkFragment;
import com.baidu.searchbox.reader.view.fragment.DirectoryFragment;
import com.baidu.searchbox.reader.view.viewpager.DrawablePageIndicator;
import com.baidu.searchbox.reader.view.viewpager.PagerTab;
import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;

import java.util.ArrayList;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public class ChangeChapterMenuView extends BMenuView implements
        ReaderPagerTabHost.OnTabHostChangeListener {

    public static final int TITLE_VERTICAL_MAX_LENGTH = 12;
    public static final int TITLE_HORIZONTAL_MAX_LENGTH = 24;
    private ReaderPagerTabHost tabHost;

    private PagerTab directoryTab;
    private PagerTab bookmarkTab;

    private DirectoryFragment directoryFragment;
    private BookMarkFragment bookMarkFragment;

    private ArrayList<Fragment> fragments;

    private FragmentManager fragmentManager;

    /**
     * Calls tabHost without a null check, so it relies on getFooterContentView having already
     * created the tab host.
     */
    private void updateTabHostHeight() {
        tabHost.updateMenuHight();
    }

    /**
     * The ordinals serve as tab ids and as pager positions: DIRECTORY is 0 and BOOKMARK is 1. This
     * matches the order in which the fragments are added.
     */
    public static enum Tabs {
        DIRECTORY, BOOKMARK
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    /**
     * Only two cases change the tabs. If F() equals "defaultDark" and the alpha mode is Day, the
     * tabs get the dark palette: ff666666 titles, a #191919 bar, and the night close icon and
     * indicator. If F() is any other value and the mode is Night, they get the light palette. The
     * other two cases, and a null reader or F(), leave the tab colors unchanged.
     */
    private void applyTheme() {
        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication.Instance();
        if (reader != null && reader.F() != null) {
            if (reader.F().equals("defaultDark") && getAlphaMode() == AlphaMode.Day) {
                directoryTab.setTitileColorRes(R.color.ff666666);
                directoryTab.setSelectedTitleColorRes(R.color.FFA6DA4);
                bookmarkTab.setTitileColorRes(R.color.ff666666);
                bookmarkTab.setSelectedTitleColorRes(R.color.FFA6DA4);
                tabHost.setTabBarBackgroundColor(Color.parseColor("#191919"));
                tabHost.setTabbarUnderLineBgColor(Color.parseColor("#303030"));
                tabHost.setCloseImgResource(R.drawable.bdreader_chapter_menu_night_close);
                tabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator_night);
            } else if (!reader.F().equals("defaultDark") && getAlphaMode() == AlphaMode.Night) {
                directoryTab.setTitileColorRes(R.color.ff333333);
                directoryTab.setSelectedTitleColorRes(R.color.FF06A7FF);
                bookmarkTab.setTitileColorRes(R.color.ff333333);
                bookmarkTab.setSelectedTitleColorRes(R.color.FF06A7FF);
                tabHost.setTabBarBackgroundColor(Color.parseColor("#FFFFFF"));
                tabHost.setTabbarUnderLineBgColor(Color.parseColor("#e6e6e6"));
                tabHost.setCloseImgResource(R.drawable.bdreader_chapter_menu_close);
                tabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator);
            }
        }

        // The fragments are updated on the reader activity's UI thread, and only when both the
        // library instance and its activity are non-null.
        ZLAndroidLibrary androidLibrary = (ZLAndroidLibrary) ZLibrary.Instance();
        if (androidLibrary != null) {
            AbsFragmentActivity activity = androidLibrary.getFBReader();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (directoryFragment != null) {
                            directoryFragment.updateMode(getContext());
                        }
                        if (bookMarkFragment != null) {
                            bookMarkFragment.updateMode(getContext());
                        }
                    }
                });
            }
        }
    }

    /**
     * Skips the refresh while the fragment is not attached, which is when getActivity() returns
     * null.
     */
    private void refreshDirectory() {
        if (directoryFragment != null && directoryFragment.getActivity() != null) {
            directoryFragment.updateView();
        }
    }

    @Override
    public void changeAlphaMode() {
        super.changeAlphaMode();
    }

    @Override
    protected View getHeaderContentView() {
        return null;
    }

    /**
     * The steps run in a fixed order: refresh, theme, height, then select the directory tab.
     * super.e() runs only after all of this panel's own updates.
     */
    @Override
    protected void e() {
        refreshDirectory();
        applyTheme();
        updateTabHostHeight();
        if (tabHost != null) {
            tabHost.selectTabAndScroll(Tabs.DIRECTORY.ordinal());
        }
        super.e();
    }

    @Override
    protected View getFooterContentView() {

        setBgColorAnimEnabled(true);

        fragments = new ArrayList<>();

        directoryFragment = new DirectoryFragment();

        bookMarkFragment = new BookMarkFragment();
        directoryFragment.setChapterView(this);
        bookMarkFragment.setChapterView(this);

        fragments.add(directoryFragment);
        fragments.add(bookMarkFragment);

        // The context must be a FragmentActivity. Any other context throws ClassCastException
        // here.
        fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();

        tabHost = new ReaderPagerTabHost(getContext());

        // Tab ids come from the Tabs ordinals, so each tab lines up with the fragment at the same
        // index in fragments.
        directoryTab = new PagerTab(Tabs.DIRECTORY.ordinal(), getResources().getString(
                R.string.bdreader_pager_tab_dirctory), getContext());
        directoryTab.setTitleTextSize(R.dimen.dimen_14dp);
        directoryTab.setTitileColorRes(R.color.ff333333);
        directoryTab.setSelectedTitleColorRes(R.color.FF06A7FF);
        tabHost.addTab(directoryTab);

        bookmarkTab = new PagerTab(Tabs.BOOKMARK.ordinal(), getResources().getString(
                R.string.bdreader_pager_tab_bookmark), getContext());
        bookmarkTab.setTitleTextSize(R.dimen.dimen_14dp);
        bookmarkTab.setTitileColorRes(R.color.ff333333);
        bookmarkTab.setSelectedTitleColorRes(R.color.FF06A7FF);
        tabHost.addTab(bookmarkTab);

        tabHost.setTabBarBackgroundColor(Color.parseColor("#FFFFFF"));
        tabHost.setBoldWhenSelected(true);
        tabHost.setIndicatorWrapTab(true);
        tabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator);
        tabHost.setTabChangeListener(this);
        // The close button passes "menu_hide" and an empty argument array to the reader's a().
        // Nothing happens when the application instance is null.
        tabHost.setCloseListener(new ReaderPagerTabBar.OnCloseListener() {
            @Override
            public void onClickClose() {
                FBReaderApp readerApp = (FBReaderApp) ReaderBaseApplication.Instance();
                if (readerApp != null) {
                    readerApp.a("menu_hide", new Object[0]);
                }
            }
        });

        DrawablePageIndicator drawablePageIndicator = tabHost.getPageIndicator();
        if (drawablePageIndicator != null) {
            // Clicks on tab 0 and tab 1 log the catalog and bookmark tab events. Any other index
            // logs nothing.
            drawablePageIndicator.setOnTabClickedListener(new DrawablePageIndicator.OnTabClickedListener() {
                @Override
                public void onTabClicked(int tabIndex) {
                    if (tabIndex == 0) {
                        StatisticUtils.logUbcStatisticEvent(
                                StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                "catalog_bookmark",
                                "catalog_tab");
                    } else if (tabIndex == 1) {
                        StatisticUtils.logUbcStatisticEvent(
                                StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                "catalog_bookmark",
                                "bookmark_tab");
                    }
                }
            });
        }
        // getItem looks fragments up by position, and getCount comes from the tab host. The tab
        // count must therefore never exceed the size of fragments; both are two here.
        FragmentStPagerAdapterImpl pagerAdapter = new FragmentStPagerAdapterImpl(fragmentManager) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabHost.getTabCount();
            }
        };

        // Attaches the adapter and opens on the directory page.
        tabHost.setPagerAdapter(pagerAdapter, Tabs.DIRECTORY.ordinal());

        return tabHost;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Selecting page 0 or page 1 sends a NetDiskEvent JSON with its own event code (2 or 3) to the
     * static listener, if one is registered. It also logs a page-show statistic. Other positions
     * are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            IBDReaderEventListener listener = NetDiskEvent.ibdReaderEventListener;
            if (listener != null) {
                listener.bdreaderEvent(NetDiskEvent.createEventJSON(2, -1));
            }
            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW,
                    "catalog_bookmark",
                    "catalog_page");
        } else if (position == 1) {
            IBDReaderEventListener listener = NetDiskEvent.ibdReaderEventListener;
            if (listener != null) {
                listener.bdreaderEvent(NetDiskEvent.createEventJSON(3, -1));
            }
            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW,
                    "catalog_bookmark",
                    "bookmark_page");
        }
    }

    @Override
    public AlphaMode getAlphaMode() {
        return super.getAlphaMode();
    }

    /**
     * Only the directory fragment receives the listener. The call, like setReloadListener, is
     * dropped if the fragment has not been created yet.
     */
    @Override
    public void setMenuClickListener(MenuClickListener listener) {
        if (directoryFragment != null) {
            directoryFragment.setMenuClickListener(listener, getContext());
        }
    }

    public void setReloadListener(View.OnClickListener listener) {
        if (directoryFragment != null) {
            directoryFragment.setReloadListener(listener);
        }
    }
}
