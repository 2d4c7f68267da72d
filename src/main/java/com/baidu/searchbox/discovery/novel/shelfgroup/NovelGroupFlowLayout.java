/*
 * A ViewGroup that lays out recommended-group tags in wrapping rows and keeps at most one tag
 * selected. setData builds one GroupTagView per RecommendGroupInfo and appends it to
 * mChildViewList, mGroupList and the children in the same order, so index i means the same item
 * everywhere. onMeasure measures the children, then calculateLayout works out each child's bounds
 * row by row into mChildLayoutList, and onLayout applies those bounds. A tag click toggles
 * selection through mLastSelectedView and mLastSelectedGroupInfo, then tells the listener the
 * item's index in mGroupList. GroupTagView draws its title and book-count subtitle itself with a
 * Paint, centred in the tag.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NovelGroupFlowLayout extends ViewGroup {
    /**
     * Spacing and size constants in dp. init converts them to pixels once.
     */
    private static final float ITEM_RIGHT_MARGIN = 4f;
    private static final float ITEM_BOTTOM_MARGIN = 10f;
    private static final float ITEM_HEIGHT = 35f;
    private static final float ITEM_MIN_WIDTH = 107f;
    private Context mContext;
    private float mItemRightMargin;
    private float mItemBottomMargin;
    private int mItemHeight;
    /**
     * Minimum tag width in pixels. calculateLayout also uses it when deciding whether a tag fits
     * and when setting its bounds.
     */
    private int mMinWidth;
    private ArrayList<View> mChildViewList;//childView列表
    private ArrayList<ChildBounds> mChildLayoutList;//childView坐标信息
    private ArrayList<RecommendGroupInfo> mGroupList;//数据模型列表
    private OnTagClickedListener mListener;
    /**
     * The selected tag and its data, both null when no tag is selected. They always change
     * together in operateItemSelected.
     */
    private View mLastSelectedView;
    private RecommendGroupInfo mLastSelectedGroupInfo;

    public NovelGroupFlowLayout(Context context) {
        this(context, null);
    }

    public NovelGroupFlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NovelGroupFlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Converts dp to pixels with the constructing context. The three lists are created here,
        // so they are never null afterwards.
        mItemRightMargin = DeviceUtil.ScreenInfo.dp2px(mContext, ITEM_RIGHT_MARGIN);
        mItemBottomMargin = DeviceUtil.ScreenInfo.dp2px(mContext, ITEM_BOTTOM_MARGIN);
        mItemHeight = DeviceUtil.ScreenInfo.dp2px(mContext, ITEM_HEIGHT);
        mMinWidth = DeviceUtil.ScreenInfo.dp2px(mContext, ITEM_MIN_WIDTH);
        mChildLayoutList = new ArrayList<ChildBounds>();
        mChildViewList = new ArrayList<>();
        mGroupList = new ArrayList<>();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first, because calculateLayout reads getMeasuredWidth() as the
        // right edge of each row. The width is the spec size; the height is the content height
        // that calculateLayout returns.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            // With no children the layout takes up no space at all.
            setMeasuredDimension(0, 0);
        } else {
            final int contentHeight = calculateLayout();
            setMeasuredDimension(width, contentHeight);
        }
    }

    /**
     * 计算childView的布局信息
     *
     * @return 内容高度
     */
    private int calculateLayout() {
        // Places children left to right and starts a new row when one doesn't fit. Every child is
        // made visible first, and mChildLayoutList is rebuilt from scratch so its index i matches
        // child i.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        mChildLayoutList.clear();
        int paddingStart = getPaddingLeft();
        int mParentRight = getMeasuredWidth();
        int mStartX = paddingStart;
        int mStartY = getPaddingTop();
        int maxHeight = 0;
        int childX;
        int childY;
        int i = 0;
        for (; i < count; i++) {
            View child = getChildAt(i);
            // Children must carry MarginLayoutParams or this cast throws. createNewView supplies
            // LinearLayout.LayoutParams, which are MarginLayoutParams.
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Narrow children are widened to mMinWidth for both the fit test and the bounds. A
            // child measured at 200 px with a 321 px minimum is laid out 321 px wide.
            childWidth = Math.max(childWidth, mMinWidth);
            // 当前行剩余宽度不足时换行
            if (mParentRight - mStartX < childWidth + layoutParams.leftMargin) {
                mStartX = paddingStart;
                if (i > 0) {
                    View previousView = getChildAt(i - 1);
                    // The new row's y is taken from the preceding child's height plus its bottom
                    // margin. Tags made here all share mItemHeight.
                    mStartY = mStartY + previousView.getMeasuredHeight() + ((MarginLayoutParams) previousView.getLayoutParams()).bottomMargin;
                }
            }
            childX = mStartX;
            childY = mStartY;
            mStartX = mStartX + childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            // The bottom of the last placed child, with no bottom margin or bottom padding,
            // becomes the reported content height.
            maxHeight = mStartY + child.getMeasuredHeight();
            // right equals left plus the widened width, so a child narrower than mMinWidth is
            // stretched by layout().
            int right = mStartX - layoutParams.rightMargin;
            int bottom = mStartY + childHeight;
            mChildLayoutList.add(new ChildBounds(childX, childY, right, bottom));
        }
        for (; i < count; i++) {
            View view = getChildAt(i);
            view.setVisibility(GONE);
        }
        return maxHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the bounds by index, relative to this view. A child without matching bounds is
        // not laid out here.
        if (mChildLayoutList != null) {
            for (int i = 0; i < mChildLayoutList.size(); i++) {
                View child = getChildAt(i);
                ChildBounds bounds = mChildLayoutList.get(i);
                if (child != null) {
                    child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }
            }
        }
    }

    /**
     * 设置数据
     *
     * @param groupList
     */
    public void setData(List<RecommendGroupInfo> groupList) {
        // A null or empty list is ignored and the current tags stay. Otherwise all children and
        // index lists are replaced, and one show event is logged per item.
        if (groupList != null && groupList.size() > 0) {
            removeAllViews();
            mChildViewList.clear();
            mGroupList.clear();
            mChildLayoutList.clear();
            for (RecommendGroupInfo info : groupList) {
                addNewItem(info);
                groupItemStat(info);
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * 单个item的统计
     *
     * @param info
     */
    private void groupItemStat(RecommendGroupInfo info) {
        if (info != null) {
            // Logs a show event under "edit_group" carrying the group's name in auto_group_name.
            HashMap<String, String> map = new HashMap();
            map.put("auto_group_name", info.groupName);
            NovelUbcLogger.statEvent("780", "show", "edit_group", "auto_group_name", map);
        }
    }

    /**
     * 添加新的标签
     *
     * @param groupInfo
     */
    private void addNewItem(final RecommendGroupInfo groupInfo) {
        // Appending to both lists in the same step as addView keeps the index alignment that
        // onLayout and operateItemSelected rely on.
        View view = createNewView(groupInfo);
        mChildViewList.add(view);
        mGroupList.add(groupInfo);
        addView(view);
    }

    /**
     * 创建新的View
     *
     * @param groupInfo 数据model
     * @return
     */
    private View createNewView(final RecommendGroupInfo groupInfo) {
        // The night flag is captured at creation, so later theme changes only reach the background
        // through setTheme. The 34 px padding is raw pixels, not dp. GroupTagView doubles the left
        // padding to get its width.
        GroupTagView mGroupTagView = new GroupTagView(mContext, SkinManager.isNightMode());
        mGroupTagView.setPadding(34, 0, 34, 0);
        setDefaultText(mGroupTagView, groupInfo);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mItemHeight);
        // calculateLayout reads these right and bottom margins for spacing between columns and
        // between rows.
        itemParams.setMargins(0, 0, (int) mItemRightMargin, (int) mItemBottomMargin);
        mGroupTagView.setLayoutParams(itemParams);
        if (SkinManager.isNightMode()) {
            mGroupTagView.setBackground(getResources().getDrawable(R.drawable.novel_group_tag_item_selector_night));
        } else {
            mGroupTagView.setBackground(getResources().getDrawable(R.drawable.novel_group_tag_item_selector));
        }
        mGroupTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler holds this tag's own RecommendGroupInfo, so the listener is
                // told about the tapped item.
                operateItemSelected(v, groupInfo);
            }
        });
        return mGroupTagView;
    }

    /**
     * 对标签进行操作
     *
     * @param currentSelectedView 当前选中item的view
     * @param currentGroupInfo    当前选中item的数据
     */
    private void operateItemSelected(View currentSelectedView, RecommendGroupInfo currentGroupInfo) {
        // Tapping the selected tag deselects it and restores its name and count. Tapping another
        // tag selects it, shows the selected label, and restores the previous tag. Tapping A, then
        // B, then B again gives (0, true), (1, true), (1, false).
        if (currentSelectedView == mLastSelectedView) {
            currentSelectedView.setSelected(false);
            if (currentSelectedView instanceof GroupTagView) {
                setDefaultText(((GroupTagView) currentSelectedView), currentGroupInfo);
            }
            mLastSelectedGroupInfo = null;
            mLastSelectedView = null;
        } else {
            currentSelectedView.setSelected(true);
            if (currentSelectedView instanceof GroupTagView) {
                setSelectedText(((GroupTagView) currentSelectedView));
            }
            if (mLastSelectedView != null) {
                mLastSelectedView.setSelected(false);
            }
            if (mLastSelectedView instanceof GroupTagView) {
                if (mLastSelectedGroupInfo != null) {
                    setDefaultText((GroupTagView) mLastSelectedView, mLastSelectedGroupInfo);
                }
            }
            mLastSelectedGroupInfo = currentGroupInfo;
            mLastSelectedView = currentSelectedView;
        }
        if (mListener != null) {
            // indexOf returns -1 if the item is no longer in mGroupList, for example after
            // clearView. isSelected() already holds the state after the click.
            int positon = mGroupList.indexOf(currentGroupInfo);
            mListener.onTagClicked(positon, currentSelectedView.isSelected(), currentGroupInfo);
        }
    }

    /**
     * 界面上所有元素clear掉
     */
    public void clearView() {
        // Removes each tracked tag and clears both index lists, then asks for a new layout. If no
        // children remain, onMeasure reports 0 by 0.
        mGroupList.clear();
        mChildLayoutList.clear();
        for (View view : mChildViewList) {
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
            removeView(view);
        }
        mChildViewList.clear();
        requestLayout();
        invalidate();
    }

    public void setOnTagClickedListener(OnTagClickedListener listener) {
        mListener = listener;
    }

    /**
     * 设置初始标题和内容
     *
     * @param tagView
     * @param info
     */
    private void setDefaultText(GroupTagView tagView, RecommendGroupInfo info) {
        // The title becomes the group name. The subtitle is set only when the group has at least
        // one book; otherwise it keeps its previous value.
        if (tagView != null && null != info) {
            int mBookCount = 0;
            if (info.bookIdList != null) {
                mBookCount = info.bookIdList.size();
            }
            tagView.setTitle(info.groupName);
            if (mBookCount > 0) {
                tagView.setSubtitle(String.format(getResources().getString(R.string.novel_recommend_group_book_count), mBookCount));
            }
        }
    }

    /**
     * 设置选中后的标题和内容
     *
     * @param tagView
     */
    private void setSelectedText(GroupTagView tagView) {
        // Replaces the title with the fixed selected label and clears the subtitle, so onDraw
        // shows only the label.
        if (tagView != null) {
            tagView.setTitle(getResources().getString(R.string.novel_group_selected));
            tagView.setSubtitle("");
        }
    }

    /**
     * Swaps only the backgrounds. Each tag's text colours stay on the night flag it was created
     * with.
     */
    public void setTheme(boolean isNight) {
        if (mChildViewList != null && mChildViewList.size() > 0) {
            for (View view : mChildViewList) {
                if (view != null) {
                    if (isNight) {
                        view.setBackground(getResources().getDrawable(R.drawable.novel_group_tag_item_selector_night));
                    } else {
                        view.setBackground(getResources().getDrawable(R.drawable.novel_group_tag_item_selector));
                    }
                }
            }
        }
    }

    /**
     * 子view的坐标
     */
    class ChildBounds {
        /**
         * Edges in this layout's coordinates, passed straight to View.layout.
         */
        public int left, top, right, bottom;

        ChildBounds(int l, int t, int r, int b) {
            left = l;
            top = t;
            right = r;
            bottom = b;
        }
    }

    /**
     * 标签选中回调
     */
    public interface OnTagClickedListener {
        /**
         * position is the item's index in the list given to setData, and isSelected is the tag's
         * state after the click.
         */
        void onTagClicked(int position, boolean isSelected, RecommendGroupInfo info);
    }

    /**
     * 标签item view
     */
    class GroupTagView extends TextView {
        /**
         * Titles longer than this many characters are cut and SUFFIX is appended.
         */
        private static final int MAX_SIZE = 14;//最大字数
        private static final String SUFFIX = "...";
        /**
         * Text size in dp, converted to pixels for the Paint in the constructor.
         */
        private static final float TEXT_SIZE = 12f;
        private String mTitle;
        private String mSubtitle;
        private boolean isNightMode;
        /**
         * The widest width measured so far. It never shrinks, so a tag measured at 400 px stays
         * 400 px even when shorter text would need only 321 px.
         */
        private int mWidth;
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public GroupTagView(Context context) {
            this(context, false);
        }

        public GroupTagView(Context context, boolean isNightMode) {
            super(context);
            this.isNightMode = isNightMode;
            mPaint.setTextSize(DeviceUtil.ScreenInfo.dp2px(getContext(), TEXT_SIZE));
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setSubtitle(String subtitle) {
            mSubtitle = subtitle;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super.onMeasure supplies only the height. The width is twice the left padding plus
            // the title and subtitle widths, at least ITEM_MIN_WIDTH: 68 + 200 + 90 = 358 px
            // against a 321 px minimum gives 358.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            float titleWidth = measureTextWidth(mPaint, truncateTitle(mTitle));
            float subtitleWidth = measureTextWidth(mPaint, mSubtitle);
            int layoutWidth = (int) (getPaddingLeft() * 2 + titleWidth + subtitleWidth);
            int minWidth = DeviceUtil.ScreenInfo.dp2px(getContext(), ITEM_MIN_WIDTH);
            layoutWidth = Math.max(layoutWidth, minWidth);
            if (layoutWidth > mWidth) {
                mWidth = layoutWidth;
            }
            int layoutHeight = getMeasuredHeight();
            setMeasuredDimension(mWidth, layoutHeight);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float titleWidth = measureTextWidth(mPaint, truncateTitle(mTitle));
            float subtitleWidth = measureTextWidth(mPaint, mSubtitle);
            // Centres title and subtitle together horizontally inside the padding.
            int startX = getPaddingLeft() + (int) (getMeasuredWidth() - getPaddingLeft() * 2 - titleWidth - subtitleWidth) / 2;
            // Centres the baseline vertically; ascent is negative. With height 105, ascent -33 and
            // descent 9, the result is (105 + 33 - 9) / 2 = 64.
            int startY = (int) ((getMeasuredHeight() - mPaint.ascent() - mPaint.descent()) / 2);
            if (!TextUtils.isEmpty(mTitle)) {
                if (isSelected()) {
                    int textColor = isNightMode ? getContext().getResources().getColor(R.color.novel_color_ee6420_night) : getContext().getResources().getColor(R.color.novel_color_ee6420_day);
                    mPaint.setColor(textColor);
                    // In the selected state the full title is drawn without truncation; it is the
                    // label set by setSelectedText.
                    canvas.drawText(mTitle, startX, startY, mPaint);
                } else {
                    if (isNightMode) {
                        mPaint.setColor(getContext().getResources().getColor(R.color.novel_color_000000_night));
                    } else {
                        mPaint.setColor(getContext().getResources().getColor(R.color.novel_color_000000));
                    }
                    canvas.drawText(truncateTitle(mTitle), startX, startY, mPaint);
                }
            }
            if (!TextUtils.isEmpty(mSubtitle)) {
                if (isNightMode) {
                    mPaint.setColor(getContext().getResources().getColor(R.color.novel_color_999999_night));
                } else {
                    mPaint.setColor(getContext().getResources().getColor(R.color.novel_color_999999));
                }
                // The subtitle starts right after the title's width, which was measured on the
                // truncated title.
                canvas.drawText(mSubtitle, startX + titleWidth, startY, mPaint);
            }
        }

        /**
         * 对标题超过限制的文字进行省略展示
         *
         * @param title
         * @return
         */
        private String truncateTitle(String title) {
            // A 20-character title keeps its first 14 characters plus "...", 17 characters in all.
            // Null, empty and short titles come back unchanged.
            if (!TextUtils.isEmpty(title) && title.length() > MAX_SIZE) {
                title = title.substring(0, MAX_SIZE) + SUFFIX;
            }
            return title;
        }

        /**
         * 测量标题的长度
         *
         * @param paint 画笔
         * @param title 内容
         * @return 长度
         */
        private float measureTextWidth(Paint paint, String title) {
            // Null or empty text measures as 0, so a missing title or subtitle adds no width and
            // no x offset.
            if (paint == null || TextUtils.isEmpty(title)) {
                return 0;
            }
            return paint.measureText(title);
        }

    }
}
