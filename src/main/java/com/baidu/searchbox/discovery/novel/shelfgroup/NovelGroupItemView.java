/*
 * Renders one bookshelf group entry as a view: a grid of up to four book covers, the group's name,
 * description, book names and book count, a new-update badge and, in edit state, a bubble with the
 * selected count. Every constructor calls init, which inflates the layout, binds the inherited
 * view fields, registers this view for clicks and long clicks and applies the current day or night
 * palette. setData then fills the views from a ShelfGroupItem, keeps it in mData and writes the
 * item's has-new flag back. Clicks and long clicks pass mData to mClickListener. onNightModeChange
 * and setNew pick their resources from SkinManager's night-mode state at the moment they are
 * called.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.skin.SkinManager;

import java.util.List;

public class NovelGroupItemView extends NovelBaseShelfItemView implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG = "NovelGroupItemView";
    /**
     * Resource ids of the four cover slots, matched by index to mCovers; init walks mCovers'
     * length to index this array, so both must keep the same size.
     */
    private static final int COVER_IDS[] = {R.id.novel_cover1, R.id.novel_cover2, R.id.novel_cover3, R.id.novel_cover4};
    private NovelTemplateImageCover mCovers[] = new NovelTemplateImageCover[4];
    private NovelBdBaseImageView mNoBookCover;
    private RelativeLayout mCoverContainer;
    private TextView mCountView;
    /**
     * The last ShelfGroupItem given to setData; it is handed to the click listener, so clicks
     * before any valid setData pass null.
     */
    private ShelfGroupItem mData;

    public NovelGroupItemView(Context context) {
        super(context);
        init(context);
    }

    public NovelGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so mBookShelfItem is the root
        // and the findViewById calls below search the newly inflated children.
        mBookShelfItem = (ViewGroup) inflater.inflate(R.layout.novel_group_item_layout, this, true);
        mContainer = (RelativeLayout) mBookShelfItem.findViewById(R.id.container);
        mCoverContainer = (RelativeLayout) mBookShelfItem.findViewById(R.id.novel_cover_container);
        mNoBookCover = (NovelBdBaseImageView) mBookShelfItem.findViewById(R.id.icon_nobook);
        for (int i = 0; i < mCovers.length; i++) {
            mCovers[i] = (NovelTemplateImageCover) mBookShelfItem.findViewById(COVER_IDS[i]);
            // Each slot gets a default image up front, so it shows something before setData
            // supplies a url.
            mCovers[i].setInnerDefaultImage(ClickThrottle.getDefaultCoverRes(getContext()));
        }
        mItemTitle = (TextView) mBookShelfItem.findViewById(R.id.group_name);
        mItemSubTitle = (TextView) mBookShelfItem.findViewById(R.id.group_desc);
        mItemState = (TextView) mBookShelfItem.findViewById(R.id.group_novel_names);
        mItemUpdateInfo = (TextView) mBookShelfItem.findViewById(R.id.group_novel_num);
        mNew = (TextView) mBookShelfItem.findViewById(R.id.mark_new);
        mCountView = (TextView) mBookShelfItem.findViewById(R.id.group_novel_float);
        // Turns off the font's extra ascent and descent padding, so the short count text is not
        // pushed around inside its small rounded background.
        mCountView.setIncludeFontPadding(false);

        setTextBold(mNew);

        mCheckboxLayout = mBookShelfItem.findViewById(R.id.checkbox_layout);
        mBookShelfItem.setOnClickListener(this);
        mBookShelfItem.setOnLongClickListener(this);
        views = new View[]{
                mItemTitle,
                mItemUpdateInfo
        };
        // Inherited edit-animation distance, read from the 32dp dimension and rounded to whole
        // pixels.
        mEditAnimTransitDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Called once here so a new view matches the current skin; a later mode switch only takes
        // effect when onNightModeChange is called again.
        onNightModeChange();
    }

    @Override
    public void setData(ShelfItem item) {
        // Any item that is not a ShelfGroupItem, including null, is ignored, leaving the earlier
        // content and mData untouched.
        if (item != null && item instanceof ShelfGroupItem) {
            boolean isNew = false;
            mData = (ShelfGroupItem) item;
            String[] urls = mData.getCoverUrls();
            List<NovelShelfItem> subItems = mData.getSubItems();
            mItemTitle.setText(mData.getGroupName());
            if (TextUtils.isEmpty(mData.getGroupDesc())) {
                mItemSubTitle.setVisibility(View.GONE);
            } else {
                mItemSubTitle.setVisibility(View.VISIBLE);
                mItemSubTitle.setText(mData.getGroupDesc());
            }
            mItemState.setText(mData.getNovelNames());
            mItemUpdateInfo.setText(mData.getNovelNumText());
            // In edit state an empty group's count text, set just above, is cleared again.
            if (mIsInEditState && (subItems == null || subItems.size() == 0)) {
                mItemUpdateInfo.setText("");
            }
            // A missing url array is treated as all-empty urls, so each cover falls back to the
            // default image.
            if (urls == null) {
                urls = new String[mCovers.length];
            }
            // The bubble shows only in edit state with at least one selection: 3 selected shows
            // "3", while 0 selected or normal state hides it.
            if (mIsInEditState && mData.getSelectedCount() > 0) {
                mCountView.setVisibility(View.VISIBLE);
                mCountView.setText(String.valueOf(mData.getSelectedCount()));
            } else {
                mCountView.setVisibility(View.GONE);
            }
            if (subItems != null && subItems.size() != 0) {
                // Visits at most four slots and no more than the url array holds. Slots past the
                // sub-item count become INVISIBLE rather than GONE, so they keep their place in
                // the grid; with 2 sub-items and 4 urls, slots 0 and 1 show covers and slots 2 and
                // 3 are hidden.
                for (int i = 0; i < urls.length && i < 4; i++) {
                    if (i >= subItems.size()) {
                        mCovers[i].setVisibility(View.INVISIBLE);
                    } else {
                        // Local txt books use a fixed cover
                        if (!TextUtils.isEmpty(subItems.get(i).getTxtPath())) {
                            mCovers[i].setImageResource(R.drawable.novel_bookshelf_txt_cover);
                        } else if (TextUtils.isEmpty(urls[i])) {
                            mCovers[i].setInnerDefaultImage(R.drawable.novel_bookshelf_cover);
                        } else {
                            mCovers[i].setImage(urls[i]);
                        }
                        mCovers[i].setVisibility(View.VISIBLE);
                        // The night filter is set or cleared on each bind, so a reused view does
                        // not keep the previous mode's tint.
                        if (SkinManager.isNightMode()) {
                            mCovers[i].setColorFilter(NightColorFilters.createNightColorFilter());
                        } else {
                            mCovers[i].clearColorFilter();
                        }
                        mNoBookCover.setVisibility(View.GONE);
                    }
                }
                // Cleared first, so the flag ends up true only when this pass, outside edit state,
                // finds a sub-item with an update.
                mData.setHasNew(false);
                if (!mIsInEditState) {
                    if (subItems != null && subItems.size() != 0) {
                        for (NovelShelfItem item2 : subItems) {
                            if (item2.hasUpdate()) {
                                isNew = true;
                                break;
                            }
                        }
                        // Outside edit state the badge follows whether any sub-item has an update.
                        setNew(isNew);
                        if (isNew) {
                            mData.setHasNew(true);
                        }
                    }
                } else {
                    // In edit state the badge stays hidden whatever updates the sub-items have.
                    setNew(false);
                }
            } else {
                // An empty group shows the no-book placeholder, removes all four covers and hides
                // the badge.
                setNew(false);
                mNoBookCover.setVisibility(View.VISIBLE);
                for (int i = 0; i < mCovers.length; i++) {
                    mCovers[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Takes resource ids, not values: radius is a dimension id and color a color id. The dimension
     * is cut to whole pixels and used for all eight corner radii, so every corner is rounded
     * alike, and with no inner rectangle the shape is filled solid.
     */
    public void setCountViewBackground(int radius, int color) {
        float curRadius = (int) getResources().getDimension(radius);
        RoundRectShape rectShape = new RoundRectShape(new float[]{curRadius, curRadius, curRadius, curRadius,
                curRadius, curRadius, curRadius, curRadius}, null, null);
        ShapeDrawable countBack = new ShapeDrawable(rectShape);
        countBack.getPaint().setColor(getResources().getColor(color));
        mCountView.setBackground(countBack);
    }

    @Override
    public boolean onLongClick(View v) {
        if (mClickListener != null) {
            mClickListener.onLongClick(this, mData);
        }
        // Returning true consumes the long press, so the platform does not follow it with a click.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(this, mData);
        }
    }

    @Override
    public void onNightModeChange() {
        // Fields are null-checked since this runs from init; each branch resets text colors,
        // backgrounds and the rebuilt 10dp count bubble, so one call repaints every bound view for
        // the current mode.
        if (SkinManager.isNightMode()) {
            if (mContainer != null) {
                mContainer.setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector_night));
            }
            if (mCoverContainer != null) {
                mCoverContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_welfare_bg_night));
            }
            if (mItemTitle != null) {
                mItemTitle.setTextColor(getResources().getColor(R.color.novel_color_000000_bookname_night));
            }
            if (mItemSubTitle != null) {
                mItemSubTitle.setTextColor(getResources().getColor(R.color.novel_color_666666_line_night));
            }
            if (mItemUpdateInfo != null) {
                mItemUpdateInfo.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf_night));
            }
            if (mItemState != null) {
                mItemState.setTextColor(getResources().getColor(R.color.novel_color_666666_line_night));
            }
            if (mNew != null) {
                mNew.setTextColor(getResources().getColor(R.color.novel_color_ffffff_new_night));
            }
            if (mCountView != null) {
                mCountView.setTextColor(getResources().getColor(R.color.novel_color_ffffff_night));
                setCountViewBackground(R.dimen.novel_dimens_10dp, R.color.novel_color_ee6420_night);
            }
        } else {
            if (mContainer != null) {
                mContainer.setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
            }
            if (mCoverContainer != null) {
                mCoverContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_shelf_welfare_bg));
            }
            if (mItemTitle != null) {
                mItemTitle.setTextColor(getResources().getColor(R.color.novel_color_000000_bookname));
            }
            if (mItemSubTitle != null) {
                mItemSubTitle.setTextColor(getResources().getColor(R.color.novel_color_666666_line));
            }
            if (mItemUpdateInfo != null) {
                mItemUpdateInfo.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf));
            }
            if (mItemState != null) {
                mItemState.setTextColor(getResources().getColor(R.color.novel_color_666666_line));
            }
            if (mNew != null) {
                mNew.setTextColor(getResources().getColor(R.color.novel_color_ffffff_new));
            }
            if (mCountView != null) {
                mCountView.setTextColor(getResources().getColor(R.color.novel_color_ffffff));
                setCountViewBackground(R.dimen.novel_dimens_10dp, R.color.novel_color_ee6420_day);
            }
        }
    }

    @Override
    protected void setNew(boolean isNew) {
        if (mNew != null) {
            if (SkinManager.isNightMode()) {
                mNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_update_rect_bg_night));
            } else {
                mNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_update_rect_bg));
            }
            mNew.setText(getContext().getResources().getString(R.string.novel_new));
            mNew.setVisibility(isNew ? View.VISIBLE : View.GONE);
        }
    }
}
