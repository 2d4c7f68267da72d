/*
 * Builds the reader's bottom menu bar with return, star and share buttons, inflating the bar
 * layout into itself. Each button tap goes to an OnBottomBarClickListener, and a click statistic
 * for that action is recorded afterwards. onNightModeChange reloads and tints the icons for day or
 * night, then hands off to onStarStatusChange, which picks the star icon for the current starred
 * state. The starred state is read from the listener whenever it is needed, with the last value
 * kept as a fallback. Each constructor binds the views before the first mode pass, since that pass
 * writes into them.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.utils.UIUtils;
import com.baidu.searchbox.reader.view.ReaderUtility;

/**
 * 阅读器阅读界面菜单view BottomBarFrameLayout
 *
 */
public class BottomBarView extends FrameLayout implements View.OnClickListener {

    /**
     * 打开lite Reader的参数
     */
    public static final String OPEN_LITE_READER_PARAM_KEY_CONTENT = "content";

    public static final String OPEN_LITE_READER_PARAM_KEY_IMAGE = "image";
    public static final String OPEN_LITE_READER_PARAM_KEY_WEBSITE = "webSite";
    public static final String OPEN_LITE_READER_PARAM_KEY_WEBURL = "cpsrc";

    /**
     * Static, so one value is shared by every instance; this class only stores it through the
     * setter and returns it.
     */
    private static int bottomBarHeight;

    public static String SHARE_BOOK_INFO_TITLE = "title";
    public static String SHARE_BOOK_INFO_LINK_URL = "linkUrl";
    public static String SHARE_BOOK_INFO_ICON_URL = "iconUrl";


    public static final String sTAG = "BottomBarView";
    /**
     * 底部 Menu 中间的view 的背景
     */
    private ViewGroup containerView;

    /**
     *  底部menu bar布局view
     */
    private  ViewGroup barLayout;
    private OnBottomBarClickListener clickListener;
    private ImageView returnButton;
    private ImageView starButton;
    private ImageView shareButton;

    private int dayBackgroundColor;
    private int nightBackgroundColor;

    private Drawable starredNightDrawable;
    private Drawable starDrawable;
    private Drawable starredDrawable;
    private Drawable returnDrawable;
    private Drawable shareDrawable;
    private ColorFilter nightColorFilter;

    /**
     * Last starred state reported by the listener; stays false until a listener answers isStar.
     */
    private boolean starred = false;
    /**
     * Index 0 holds the unstarred icon and index 1 the starred icon for the current mode;
     * onStarStatusChange swaps index 1 between the day and night starred icons.
     */
    private Drawable[] starDrawables = new Drawable[2];

    private Context context;

    public BottomBarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * bindViews must run first because onNightModeChange sets backgrounds and images on the bound
     * views.
     */
    private void init() {
        nightColorFilter = UIUtils.createMenuNightColorFilter(0.4F);
        bindViews();
        loadDrawables();
        onNightModeChange(ReaderUtility.isNightMode());
    }

    private void loadDrawables() {
        Resources res = getResources();
        dayBackgroundColor = res.getColor(R.color.ffffff);
        nightBackgroundColor = res.getColor(R.color.ff191919);
        // mutate gives these drawables their own state, so the night color filter set later does
        // not spread to other drawables loaded from the same resource.
        returnDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_return_day_selector).mutate();
        shareDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_share_day_selector).mutate();
        starDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_star_day_selector).mutate();
        starredDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_starred_day_selector);
        starredNightDrawable = res.getDrawable(R.drawable.na_novel_bottom_bar_starred_night_selector);

        starDrawables[0] = starDrawable;
        starDrawables[1] = starredDrawable;
    }

    private void bindViews() {
        //menu 布局引用
        LayoutInflater inflater = LayoutInflater.from(context);
        // Before attachment getRootView returns this view itself, so the layout's root attributes
        // resolve against this FrameLayout without attaching; addView below attaches it.
        barLayout = (ViewGroup) inflater.inflate(R.layout.na_novel_bottom_bar, (ViewGroup) getRootView(), false);
        containerView = (ViewGroup) barLayout.findViewById(R.id.na_novel_bottom_bar_container);
        returnButton = (ImageView) barLayout.findViewById(R.id.na_novel_bottom_bar_return);
        starButton = (ImageView) barLayout.findViewById(R.id.na_novel_bottom_bar_star);
        shareButton = (ImageView) barLayout.findViewById(R.id.na_novel_bottom_bar_share);
        addView(barLayout);
        returnButton.setOnClickListener(this);
        starButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Listening on the whole bar makes it clickable, so taps on empty bar space are consumed
        // here; onClick ignores them because their id matches no button.
        this.setOnClickListener(this);
    }

    public static int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public static void setBottomBarHeight(int bottomBarHeight) {
        BottomBarView.bottomBarHeight = bottomBarHeight;
    }

    public OnBottomBarClickListener getOnBottomBarClickListener() {
        return clickListener;
    }

    /**
     * Asks the listener for the current state when one is set and caches the answer; without a
     * listener the last cached value is returned.
     */
    public boolean getStarredStatus() {
        if (clickListener != null) {
            starred = clickListener.isStar();
        }
        return starred;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        String action = null;
        // The icon switches before the listener runs, showing the state the tap leads to: if
        // currently starred, index 0 (unstarred) is shown, otherwise index 1 (starred). This
        // happens even when no listener is set.
        if (v.getId() ==  R.id.na_novel_bottom_bar_star) {
            ReaderLog.d(sTAG, "onClick: star");

            ((ImageView)v).setImageDrawable(starDrawables[getStarredStatus() ? 0 : 1]);
            // Returning here skips the statistic call, so clicks are only counted when a listener
            // handled them.
            if (getOnBottomBarClickListener() == null) {
                return;
            }
            getOnBottomBarClickListener().onStar();
            action = "collect";
        } else if (v.getId() ==  R.id.na_novel_bottom_bar_return) {
            ReaderLog.d(sTAG, "onClick: return");

            if (getOnBottomBarClickListener() == null) {
                return;
            }
            getOnBottomBarClickListener().onReturn();
            action = "back";
        } else if (v.getId() ==  R.id.na_novel_bottom_bar_share) {
            ReaderLog.d(sTAG, "onClick: share");

            if (getOnBottomBarClickListener() == null) {
                return;
            }
            getOnBottomBarClickListener().onShare();
            action = "share";

        } else {
            return;
        }

        // Reached only for the three buttons with a listener present, so action is one of collect,
        // back or share.
        StatisticUtils.ubcSearchboxClick(action);
    }

    public void onNightModeChange(boolean isNightMode) {
        // Reloading gives fresh, unfiltered drawables; without it, switching back to day would
        // keep the night color filter on the return, share and star icons.
        loadDrawables();
        if (isNightMode) {
            containerView.setBackgroundColor(nightBackgroundColor);

            returnDrawable.setColorFilter(nightColorFilter);
            shareDrawable.setColorFilter(nightColorFilter);

        } else {
            containerView.setBackgroundColor(dayBackgroundColor);
        }
        returnButton.setImageDrawable(returnDrawable);
        shareButton.setImageDrawable(shareDrawable);

        onStarStatusChange(isNightMode);

    }

    /**
     * Relies on the starDrawable just loaded in the same pass; in night mode the unstarred icon
     * gets the night filter, while the starred one uses its own night resource instead.
     */
    public void onStarStatusChange(boolean isNightMode) {
        if (isNightMode) {
            starDrawable.setColorFilter(nightColorFilter);
            starButton.setImageDrawable(getStarredStatus() ? starredNightDrawable : starDrawable);
            starDrawables[0] = starDrawable;
            starDrawables[1] = starredNightDrawable;
        } else {
            starButton.setImageDrawable(getStarredStatus() ? starredDrawable : starDrawable);
            starDrawables[0] = starDrawable;
            starDrawables[1] = starredDrawable;
        }

    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnBottomBarClickListener {
        /**
         * menu中star菜单项的点击事件
         */
        public void onStar();

        /**
         * Queried by getStarredStatus on each star click and each mode change to decide which star
         * icon is shown.
         */
        public boolean isStar();

        /**
         * menu中share分享菜单项的点击事件
         */
        public void onShare();


        public void onReturn();
    }
}
