/*
 * Shows a bottom-sheet dialog with two tabs inside a pager: page thumbnails at index 0 and the
 * bookmark directory at index 1, with a tab strip in the title bar. Callers hand in the document
 * fragment, the bookmark list and the click listener through the setters before the view is
 * created. onViewCreated builds both child fragments from those values, then lays out the pager,
 * the close button and the tab strip in that order. Each tab is stored in mFragmentMap under its
 * index, and the pager adapter reads it back by position. The sheet's peek height is measured once
 * when the dialog is shown, and onStart pins the window to the bottom at the width of the shorter
 * screen side.
 */
package com.baidu.netdisk.document.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.MultitabTabStrip;
import com.baidu.netdisk.NoScrollViewPager;
import com.baidu.netdisk.document.ui.bookmark.Bookmark;
import com.baidu.netdisk.document.ui.view.adapter.IRecyViewThumbListener;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.office.util.ScreenMetrics;
import com.baidu.netdisk.preview.R;
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter;
import com.baidu.netdisk.widget.pagertabstrip.OnTabClickListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;
import java.util.TreeMap;

public class BookMarkDialogFragment extends BottomSheetDialogFragment
        implements ViewPager.OnPageChangeListener, OnTabClickListener {
    public final static String TAG = "BookMarkDialogFragment";
    /**
     * Keys in mFragmentMap and positions in the pager at the same time; they must match because
     * getItem looks tabs up by position.
     */
    private static final int INDEX_THUMB = 0;
    private static final int INDEX_DIRECTORY = 1;
    /**
     * Updated by onPageSelected and read by getCurrentFragment; starts at 0, the thumbnail tab.
     */
    private int mCurrentTabIndex;
    private NoScrollViewPager mViewPager;
    private MultitabTabStrip mPagerTabStrip;
    private BookmarkPagerAdapter mViewPagerAdapter;
    /**
     * TreeMap keeps the tabs ordered by index; filled by initFragment.
     */
    private TreeMap<Integer, BookmarkTab> mFragmentMap = new TreeMap<>();
    private BottomSheetBehavior mDialogBehavior;
    private LinearLayout mTitleGroup;
    /**
     * Number of pages the adapter reports; copied from the map size, so it is 2 after
     * initFragment.
     */
    private int mFragmentCount;
    private BookMarkThumbNailFragment mThumbFragment;
    private BookMarkDirectoryFragment mDirectoryFragment;
    private IRecyViewThumbListener mListener;
    private List<Bookmark> mBookmarks;
    /**
     * Document fragment handed to the thumbnail tab; set through setDocumentFragment.
     */
    DocumentFragment mCurrentFragment ;
    /**
     * 0 means not yet measured; show() measures only while it is still 0, so the value is computed
     * once per instance.
     */
    private int peekHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // built.
        setStyle(android.app.DialogFragment.STYLE_NO_TITLE, R.style.BaiduNetDiskCompatDialogTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the tabs from the values passed to the setters, so those setters must be called
        // before the view exists.
        initFragment();
        // Views are built only when every counted tab is present in the map.
        if ((mFragmentMap.size() > 0 && mFragmentCount > 0 && mFragmentMap.size() == mFragmentCount) || getDialog() == null) {
            // The pager must exist before initHeadView attaches the tab strip to it, and before
            // switchFragment, which does nothing while mViewPager is null.
            initContentView(view);
            initClose(view);
            initHeadView(view);
            switchFragment(INDEX_THUMB);
        } else {
            getDialog().dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置背景透明
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background means only the inflated layout's own background is
            // visible.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        // Inflated without a parent, so the root element's layout params are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.bookmark_dialog_fragment, null, false);
        return view;
    }

    private void initFragment() {
        mThumbFragment = new BookMarkThumbNailFragment();
        mThumbFragment.setDocumentFragment(mCurrentFragment);
        mThumbFragment.setListener(mListener);
        // Each tab is a title plus its fragment; keys 0 and 1 double as pager positions.
        BookmarkTab thumbTab = new BookmarkTab(getString(R.string.thumb), mThumbFragment);
        mFragmentMap.put(INDEX_THUMB, thumbTab);
        mDirectoryFragment = new BookMarkDirectoryFragment();
        // The directory fragment keeps this list reference and reads it when its own view is
        // built.
        mDirectoryFragment.setBookmarks(mBookmarks);
        mDirectoryFragment.setListener(mListener);
        BookmarkTab directoryTab = new BookmarkTab(getString(R.string.doc_bookmark), mDirectoryFragment);
        mFragmentMap.put(INDEX_DIRECTORY, directoryTab);
        mFragmentCount = mFragmentMap.size();
    }

    private void initHeadView(View root) {
        mTitleGroup = root.findViewById(R.id.middle_title_layout);
        // The strip is created in code and added to the title layout; it reports page changes and
        // tab clicks back to this fragment.
        mPagerTabStrip = new MultitabTabStrip(getContext());
        mPagerTabStrip.setViewPager(mViewPager);
        mPagerTabStrip.setOnPageChangeListener(this);
        mPagerTabStrip.setOnTabClickListener(this);
        mPagerTabStrip.initTabPosition(INDEX_THUMB);

        // Height is 42dp converted to pixels; the width wraps the tabs, and the strip is centered
        // in the title row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtils.dip2px(getContext(), 42.0f));
        params.gravity = Gravity.CENTER;
        mPagerTabStrip.setLayoutParams(params);
        mTitleGroup.addView(mPagerTabStrip);
    }

    private void initContentView(View root) {
        mViewPager = root.findViewById(R.id.content);
        // The child fragment manager ties the tab fragments to this dialog fragment's lifecycle.
        mViewPagerAdapter = new BookmarkPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    private void initClose(View root) {
        root.findViewById(R.id.close_document_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        // If the dialog is not available after the base show, the peek height stays unset and is
        // tried again on the next show.
        super.show(manager, tag);
        if(getDialog() == null){
            return;
        }
        if(peekHeight == 0){
            View view = getDialog().findViewById(R.id.content_layout);
            // measure(0, 0) passes UNSPECIFIED specs and so yields the layout's full natural
            // height; using that as the peek height lets the collapsed sheet show the whole
            // content.
            view.measure(0,0);
            peekHeight = view.getMeasuredHeight();
            // The behavior is read from the material library's bottom sheet container inside the
            // dialog.
            mDialogBehavior = BottomSheetBehavior.from((FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet));
            mDialogBehavior.setPeekHeight(peekHeight);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Window attributes are applied here, after super.onStart, once the dialog's window
        // exists.
        updateWindow();
    }

    private void updateWindow() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Bottom gravity and zero decor padding keep the sheet flush with the bottom and sides
            // of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Falls back to new params if the window returns none.
            if (lp == null) {
                lp = new WindowManager.LayoutParams();
            }
            // The width comes from getSuggestWidth, and the height wraps the content.
            lp.width = getSuggestWidth();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Uses the shorter screen side so the sheet keeps its portrait width in landscape; on a 1080 x
     * 2340 screen the width is 1080 in either orientation. MATCH_PARENT is returned when there is
     * no context or the shorter side is not positive.
     */
    private int getSuggestWidth() {
        Context context = getContext();
        if (context == null)
            return ViewGroup.LayoutParams.MATCH_PARENT;
        int min = Math.min(ScreenMetrics.getScreenWidth(getContext()),ScreenMetrics.getScreenHeight(getContext()));
        int suggestWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        if (min > 0) {
            suggestWidth = min;
        }
        return suggestWidth;
    }

    /**
     * Pairs a tab title with its fragment; the title feeds getTab and the fragment feeds getItem.
     */
    static class BookmarkTab {
        private String title;
        private BaseFragment fragment;

        private BookmarkTab(String title, BaseFragment fragment) {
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

    /**
     * Serves the pages to the pager and the tab views to the strip, looking both up in
     * mFragmentMap by position.
     */
    class BookmarkPagerAdapter extends BaseFragmentPagerAdapter implements PagerTabProvider {


        private BookmarkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position with no tab throws with the position in the message instead of handing
            // null to the pager.
            if (mFragmentMap == null || mFragmentMap.get(position) == null) {
                throw new NullPointerException("getItem 页面位置 " + position + " fragment数据为空");
            }
            return mFragmentMap.get(position).getFragment();
        }

        @Override
        public int getCount() {
            // Returns the count recorded by initFragment, not the live map size.
            return mFragmentCount;
        }

        @Override
        public View getTab(int position) {
            if (mFragmentMap == null || mFragmentMap.get(position) == null) {
                throw new NullPointerException("getTab 页面位置 " + position + " fragment数据为空");
            }
            if (getContext() == null) {
                throw new NullPointerException("getTab 页面位置 " + position + " context为空");
            }
            // Each tab is a centered single-line label wrapped in a FrameLayout, built anew on
            // every call.
            TextView textView = new TextView(getContext());
            textView.setText(mFragmentMap.get(position).title);
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setTextAppearance(getContext(),
                    com.baidu.netdisk.component.base.R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
            textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(4));
            FrameLayout layout = new FrameLayout(getContext());
            layout.addView(textView);
            return layout;
        }
    }

    /**
     * ViewPager#OnPageChangeListener#onPageSelected
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps mCurrentTabIndex in step with the pager so that getCurrentFragment reports the
        // visible tab.
        mCurrentTabIndex = position;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 切换Fragment
     *
     * @param position Fragment位置
     */
    public void switchFragment(int position) {
        // Calls made before initContentView, or with a negative position, are ignored.
        if (mViewPager == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * 获取当前fragment
     */
    public BaseFragment getCurrentFragment() {
        // Returns null when the current index has no tab in the map.
        if (mFragmentMap != null && mFragmentMap.containsKey(mCurrentTabIndex)
                && mFragmentMap.get(mCurrentTabIndex) != null) {
            return mFragmentMap.get(mCurrentTabIndex).getFragment();
        }
        return null;
    }

    @Override
    public void onClick(View v, int position) {

    }

    /**
     * Passed to both tabs in initFragment, so it must be set before the view is created.
     */
    public void setListener(IRecyViewThumbListener listener) {
        this.mListener = listener;
    }


    /**
     * Reaches the directory tab only if set before the view is created; later calls do not refresh
     * the shown list.
     */
    public void setBookmarks(List<Bookmark> Bookmarks) {
        this.mBookmarks = Bookmarks;
    }

    /**
     * Given to the thumbnail tab when the tabs are built in onViewCreated.
     */
    public void setDocumentFragment(DocumentFragment fragment) {
        this.mCurrentFragment = fragment;
    }
}
